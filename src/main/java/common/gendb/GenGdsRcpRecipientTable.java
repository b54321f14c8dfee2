/*
 * Describes the tgds_rcp_recipient table and reads and writes its rows. A static initializer fills
 * shared maps once, at class load, with column metadata, DDL text for the table, its synonym and
 * two indexes, and the getters look values up in those maps. The single instance from inst() is
 * the result-set processor for every read, turning each row into a GenGdsRcpRecipient through
 * processRecord. The static insert, delete, update and get methods pack int and String parameters
 * into separate arrays and run named QueryXML statements through the context's DB context.
 */
package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class GenGdsRcpRecipientTable implements IRsProcessor, IGenDBTable{

           private static Logger logger = Logger.getLogger (GenGdsRcpRecipientTable.class.getName());



           /**
            * Maps each index name to its ordered list of upper-case column names, in index key
            * order.
            */
           public static HashMap indexes = new HashMap();

           /**
            * Index names in the order they are defined, so callers can walk the indexes in a fixed
            * order instead of the HashMap's order.
            */
           public static ArrayList indexList = new ArrayList();

           /**
            * One map per column with NAME, TYPE and LENGTH keys, in table order; this is the same
            * order processRecord reads the columns by position.
            */
           public static ArrayList tableColumns = new ArrayList();

           /**
            * Holds the table-level statements under DROP_STMT, CREATE_STMT and SYNONYM_STMT.
            */
           public static HashMap tableInfo = new HashMap();

           /**
            * Maps each index name to a map with its TYPE, DROP_STMT and CREATE_STMT.
            */
           public static HashMap indexInfo = new HashMap();

    static {
        // enclosing table columnInfo...
        HashMap rcpCompanyIdColumn = new HashMap();
        // LENGTH keeps precision and scale together as text, matching the number(9, 0) written in
        // the create statement.
        rcpCompanyIdColumn.put ("NAME", "rcp_company_id");
        rcpCompanyIdColumn.put ("TYPE", "number");
        rcpCompanyIdColumn.put ("LENGTH", "9, 0");
       tableColumns.add (rcpCompanyIdColumn);
        HashMap rcpNtfIdColumn = new HashMap();
        rcpNtfIdColumn.put ("NAME", "rcp_ntf_id");
        rcpNtfIdColumn.put ("TYPE", "number");
        rcpNtfIdColumn.put ("LENGTH", "9, 0");
       tableColumns.add (rcpNtfIdColumn);
        HashMap rcpRcpIdColumn = new HashMap();
        rcpRcpIdColumn.put ("NAME", "rcp_rcp_id");
        rcpRcpIdColumn.put ("TYPE", "number");
        rcpRcpIdColumn.put ("LENGTH", "9, 0");
       tableColumns.add (rcpRcpIdColumn);
        HashMap rcpRcpTypeColumn = new HashMap();
        rcpRcpTypeColumn.put ("NAME", "rcp_rcp_type");
        rcpRcpTypeColumn.put ("TYPE", "varchar2");
        rcpRcpTypeColumn.put ("LENGTH", "100");
       tableColumns.add (rcpRcpTypeColumn);
        HashMap rcpNtfStatusColumn = new HashMap();
        rcpNtfStatusColumn.put ("NAME", "rcp_ntf_status");
        rcpNtfStatusColumn.put ("TYPE", "varchar2");
        rcpNtfStatusColumn.put ("LENGTH", "100");
       tableColumns.add (rcpNtfStatusColumn);
        // enclosing table...
        tableInfo.put ("DROP_STMT", "\n drop table tgds_rcp_recipient "
            + "cascade constraints;");
        // The {0} placeholder after the closing parenthesis stays in the stored text, so a caller
        // must replace it before executing the statement.
        tableInfo.put ("CREATE_STMT", "\n create table tgds_rcp_recipient\n "
            + "( \n     rcp_company_id                number(9, 0),\n "
            + "    rcp_ntf_id                    number(9, 0),\n     rcp_rcp_id                    "
            + "number(9, 0),\n     rcp_rcp_type                  varchar2(100),\n     rcp_ntf_status "
            + "               varchar2(100)\n ) {0};\n \n ");
        // Drops synonym rcp and then recreates it against the table, so the text holds two
        // statements.
        tableInfo.put ("SYNONYM_STMT", "\n drop synonym rcp;\n "
            + "create synonym rcp for tgds_rcp_recipient;\n \n ");

        // enclosing table index columns
        ArrayList IGDS_RCP_0Columns = new ArrayList();
        HashMap IGDS_RCP_0IndexInfo = new HashMap();
            // index column: rcp_rcp_id
            IGDS_RCP_0Columns.add("RCP_RCP_ID");
            // index column: rcp_company_id
            IGDS_RCP_0Columns.add("RCP_COMPANY_ID");
        // Column names are stored upper case here, while the DDL below spells them in lower case.
        indexes.put("IGDS_RCP_0", IGDS_RCP_0Columns);
        indexList.add ("IGDS_RCP_0");
            // A NON_UNIQUE_INDEX type makes isIndexUnique return false for this index.
            IGDS_RCP_0IndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
            IGDS_RCP_0IndexInfo.put("DROP_STMT", "drop index igds_rcp_0;");
            IGDS_RCP_0IndexInfo.put("CREATE_STMT", "create index igds_rcp_0 on tgds_rcp_recipient (\n"
                + "         rcp_rcp_id,\n         rcp_company_id\n )\n {0};");

        indexInfo.put ("IGDS_RCP_0", IGDS_RCP_0IndexInfo);

        // enclosing table index columns
        ArrayList IGDS_RCP_1Columns = new ArrayList();
        HashMap IGDS_RCP_1IndexInfo = new HashMap();
            // index column: rcp_ntf_id
            IGDS_RCP_1Columns.add("RCP_NTF_ID");
            // index column: rcp_company_id
            IGDS_RCP_1Columns.add("RCP_COMPANY_ID");
        indexes.put("IGDS_RCP_1", IGDS_RCP_1Columns);
        indexList.add ("IGDS_RCP_1");
            IGDS_RCP_1IndexInfo.put("TYPE", "NON_UNIQUE_INDEX");
            IGDS_RCP_1IndexInfo.put("DROP_STMT", "drop index igds_rcp_1;");
            IGDS_RCP_1IndexInfo.put("CREATE_STMT", "create index igds_rcp_1 on tgds_rcp_recipient (\n"
                + "         rcp_ntf_id,\n         rcp_company_id\n )\n {0};");

        indexInfo.put ("IGDS_RCP_1", IGDS_RCP_1IndexInfo);



        // end columns, indexes, table definitions
    }

        public String getTableName(){

                return "tgds_rcp_recipient";

        }


        public ArrayList getColumns(){

                return tableColumns;

        }


        public HashMap getIndexes(){

                return indexes;

        }

        public ArrayList getIndexList(){

                return indexList;

        }


        /**
         * Returns null when indexName is not in indexInfo, for example "IGDS_RCP_9".
         */
        public String getIndexType(String indexName){

                String ret = null;

                HashMap index = (HashMap)indexInfo.get(indexName);
                if (null!=index){

                        ret = (String)index.get ("TYPE");

                }

                return ret;

        }

        /**
         * True only for the types UNIQUE_INDEX or UNIQUE_KEY; an unknown name gives a null type
         * and so false, and both indexes defined here give false.
         */
        public boolean isIndexUnique (String indexName){

          String indexType = this.getIndexType(indexName);
          return "UNIQUE_INDEX".equals(indexType) || "UNIQUE_KEY".equals(indexType);

        }


        /**
         * Returns null for an unknown index name; otherwise the list stored in indexes itself, so
         * changes to it are seen by every caller.
         */
        public ArrayList getIndexColumns(String indexName){

                return (ArrayList)this.getIndexes().get(indexName);

        }



        /**
         * Returns null if no DROP_STMT entry is present.
         */
        public String getDropSql(){

                String ret = null;

                if (null!=tableInfo){

                        ret = (String)tableInfo.get("DROP_STMT");

                }

                return ret;

        }


       public String getCreateSql(){

                String ret = null;

                if (null!=tableInfo){

                        ret = (String)tableInfo.get("CREATE_STMT");

                }

                return ret;

        }


        public String getSynonymSql(){

                String ret = null;

                if (null!=tableInfo){

                        ret = (String)tableInfo.get("SYNONYM_STMT");
                }

                return ret;

        }

        /**
         * Looks the index up in indexInfo and returns null for an unknown name or a missing
         * DROP_STMT.
         */
        public String getIndexDropSql(String indexName){

                String ret = null;

                HashMap index = (HashMap)indexInfo.get(indexName);

                if (null!=index){

                        ret = (String)index.get("DROP_STMT");

                }

                return ret;

        }


        /**
         * Same lookup as getIndexDropSql but for CREATE_STMT; the returned text still contains the
         * {0} placeholder.
         */
        public String getIndexCreateSql(String indexName){

                String ret = null;

                HashMap index = (HashMap)indexInfo.get(indexName);

                if (null!=index){

                        ret = (String)index.get("CREATE_STMT");

                }

                return ret;

       }

        /**
         * toArray builds its result with the same runtime type as this array, and the casts to
         * GenGdsRcpRecipient[] in the query methods below rely on that.
         */
        private Object[] _arrayTypeObj = GenGdsRcpRecipient.EMPTY_ARRAY;

        /**
         * Shared by every query; process keeps its working data in locals, not fields.
         */
        private static GenGdsRcpRecipientTable _this = new GenGdsRcpRecipientTable();

        public static IRsProcessor inst(){

                return _this;

        }

        /**
         * Reads every remaining row in order, turns each into an object and returns them as an
         * array; no rows gives an empty array, not null.
         */
        public Object process(AustinContext context, ResultSet rs) throws AustinException, SQLException {

                ArrayList tmpArray = new ArrayList();

                int rowCount = 0;

                // Times the whole read loop under one perf-log iteration, which is ended just
                // before returning.
                context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");

                while (rs.next()) {

                       rowCount++;

                       GenGdsRcpRecipient obj = processRecord (context, rs);

                       if (null!=obj) {

                         tmpArray.add(obj);

                       }

               }

               Object[] result = tmpArray.toArray(_arrayTypeObj);

               context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

               return result;

        }

        /**
         * Reads the five columns by position 1 to 5 through ++index, so any query using this must
         * select rcp_company_id, rcp_ntf_id, rcp_rcp_id, rcp_rcp_type and rcp_ntf_status in
         * exactly that order.
         */
        public static GenGdsRcpRecipient processRecord (AustinContext context, ResultSet rs) throws AustinException, SQLException {

                int index = 0;


                // enclosing data object.

                // column 0: rcp_company_id
                int cell_rcpCompanyId;
                // getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back: a
                // stored 0 stays 0, while a NULL becomes COMPANY_ID_DEFAULT_VALUE, which is -1.
                if (0==(cell_rcpCompanyId=rs.getInt (++index))){

                        if (rs.wasNull ()){

                                cell_rcpCompanyId = COMPANY_ID_DEFAULT_VALUE;

                        }

                }

                // column 1: rcp_ntf_id
                int cell_rcpNtfId;
                if (0==(cell_rcpNtfId=rs.getInt (++index))){

                        if (rs.wasNull ()){

                                cell_rcpNtfId = NTF_ID_DEFAULT_VALUE;

                        }

                }

                // column 2: rcp_rcp_id
                int cell_rcpRcpId;
                if (0==(cell_rcpRcpId=rs.getInt (++index))){

                        if (rs.wasNull ()){

                                cell_rcpRcpId = RCP_ID_DEFAULT_VALUE;

                        }

                }

                // column 3: rcp_rcp_type
                String cell_rcpRcpType;
                // getString returns null for SQL NULL, so a NULL type becomes
                // RCP_TYPE_DEFAULT_VALUE, the empty string.
                if (null==(cell_rcpRcpType=rs.getString (++index))){

                                cell_rcpRcpType = RCP_TYPE_DEFAULT_VALUE;

                }

                // column 4: rcp_ntf_status
                String cell_rcpNtfStatus;
                if (null==(cell_rcpNtfStatus=rs.getString (++index))){

                                cell_rcpNtfStatus = NTF_STATUS_DEFAULT_VALUE;

                }

                GenGdsRcpRecipient enclosingObj = new GenGdsRcpRecipient(cell_rcpCompanyId,
cell_rcpNtfId,
cell_rcpRcpId,
cell_rcpRcpType,
cell_rcpNtfStatus);

               return enclosingObj;

         }

         /**
          * Replacement values for NULL columns; they are public and not final, so changing them
          * changes how every later row is read.
          */
         public static int COMPANY_ID_DEFAULT_VALUE = -1;

         public static int NTF_ID_DEFAULT_VALUE = -1;

         public static int RCP_ID_DEFAULT_VALUE = -1;

         public static String RCP_TYPE_DEFAULT_VALUE = "";

         public static String NTF_STATUS_DEFAULT_VALUE = "";

         /**
          * Runs caller-supplied SQL text; its select list must follow the column order
          * processRecord expects.
          */
         public static GenGdsRcpRecipient[] execDynQuery(AustinContext context, String dynQuery) throws AustinException {

                 IQuery query = context.getDBContext().newQuery(dynQuery);

                 Object result = query.execute(inst());

                 return (GenGdsRcpRecipient[])result;

         }

         /**
          * The ints and Strings go to the named insert statement in array order, so that order
          * must match its parameters; an update count of 0 is turned into an AustinException.
          */
         public static int insert(AustinContext context, GenGdsRcpRecipient obj) throws AustinException {

                GenGdsRcpRecipient param = (GenGdsRcpRecipient)obj;

                String errMsg = "Failed to insert 'GenGdsRcpRecipient' object.";

                // Ints are passed as companyId, ntfId, rcpId, and Strings as rcpType, ntfStatus.
                int[] _int = new int[]{ param.getCompanyId(),param.getNtfId(),param.getRcpId()};
                String[] _string = new String[]{ param.getRcpType(),param.getNtfStatus()};
                int returnCode = 0;

                returnCode = context.getDBContext().executeUpdate(QueryXML.GEN_GDS_RCP_RECIPIENT_INSERT, _int, _string, errMsg);

                if (returnCode==0) {

                   throw new AustinException(errMsg);

                } else {

                 return returnCode;

                }

         }

         /**
          * Returns the update count unchanged, so deleting no rows gives 0 rather than an
          * exception, unlike insert and updByRcp.
          */
         public static int delByRcp(AustinContext context, int rcpCompanyId, int rcpRcpId) throws AustinException {

                int[] _int= new int[]{ rcpCompanyId,rcpRcpId};

                String[] _string= null;

                String errMsg = "Failed to execute 'delByRcp' on 'GenGdsRcpRecipient'.";

                return context.getDBContext().executeUpdate(QueryXML.GEN_GDS_RCP_RECIPIENT_DELBYRCP, _int, _string, errMsg);

         }

         public static int delByRcpNtf(AustinContext context, int rcpCompanyId, int rcpRcpId, int rcpNtfId) throws AustinException {

                int[] _int= new int[]{ rcpCompanyId,rcpRcpId,rcpNtfId};

                String[] _string= null;

                String errMsg = "Failed to execute 'delByRcpNtf' on 'GenGdsRcpRecipient'.";

                return context.getDBContext().executeUpdate(QueryXML.GEN_GDS_RCP_RECIPIENT_DELBYRCPNTF, _int, _string, errMsg);

         }

         public static int updByRcp(AustinContext context, GenGdsRcpRecipient member) throws AustinException {

                GenGdsRcpRecipient param = member;

                // ntfId comes first here, unlike the order in insert, and must follow the
                // parameter order of the update statement.
                int[] _int= new int[]{ param.getNtfId(), param.getCompanyId(), param.getRcpId()};

                String[] _string= new String[]{ param.getRcpType(),param.getNtfStatus()};

                String errMsg = "Failed to execute 'updByRcp' on 'GenGdsRcpRecipient'.";

                int returnCode = 0;

                returnCode = context.getDBContext().executeUpdate(QueryXML.GEN_GDS_RCP_RECIPIENT_UPDBYRCP, _int, _string, errMsg);

                // An update that touches no rows is reported as an error.
                if (returnCode==0){
                  throw new AustinException(errMsg);
                }else{
                  return returnCode;
                }
         }

         /**
          * Returns every matching row, or an empty array when none match.
          */
         public static GenGdsRcpRecipient[] getByRcp(AustinContext context, int rcpCompanyId,int rcpRcpId) throws AustinException {

                int[] _int= new int[]{ rcpCompanyId,rcpRcpId};

                String[] _string= null;

                String errMsg = "Failed to execute 'getByRcp' on 'GenGdsRcpRecipient'.";


                 IQuery query = context.getDBContext().newQuery(QueryXML.GEN_GDS_RCP_RECIPIENT_GETBYRCP, _int, _string);

                 query.setErrMsg(errMsg);

                 Object result = query.execute(inst());

                 return (GenGdsRcpRecipient[])result;

         }

         public static GenGdsRcpRecipient[] getByNtfId(AustinContext context, int rcpCompanyId, int rcpNtfId) throws AustinException {

                int[] _int= new int[]{ rcpCompanyId, rcpNtfId};

                String[] _string= null;

                String errMsg = "Failed to execute 'getByNtfId' on 'GenGdsRcpRecipient'.";


                 IQuery query = context.getDBContext().newQuery(QueryXML.GEN_GDS_RCP_RECIPIENT_GETBYNTFID, _int, _string);

                 query.setErrMsg(errMsg);

                 Object result = query.execute(inst());

                 return (GenGdsRcpRecipient[])result;

         }

         /**
          * Expects at most one row: more than one throws, and none returns null.
          */
         public static GenGdsRcpRecipient getByRcpNtf(AustinContext context, int rcpCompanyId, int rcpRcpId, int rcpNtfId) throws AustinException {

                int[] _int= new int[]{ rcpCompanyId, rcpRcpId, rcpNtfId};

                String[] _string= null;

                String errMsg = "Failed to execute 'getByRcpNtf' on 'GenGdsRcpRecipient'.";


                 IQuery query = context.getDBContext().newQuery(QueryXML.GEN_GDS_RCP_RECIPIENT_GETBYRCPNTF, _int, _string);

                 query.setErrMsg(errMsg);

                 Object result = query.execute(inst());

                 GenGdsRcpRecipient[] resultArr = (GenGdsRcpRecipient[])result;

                 if (resultArr.length>1) throw new AustinException("Too many values returned by GenGdsRcpRecipient.getByRcpNtf(...).");

                 return resultArr.length==1?resultArr[0]:null;

         }

}//end class
