/*
 * Maps rows of table tctg_agn_attr_group_node to GenCtgAgnAttrGroupNode objects and describes the
 * table's schema for generic table handling. A static initializer fills shared static maps and
 * lists with column definitions, index column lists, index types and DDL statements, and the
 * IGenDBTable getters read them. Query methods put their int arguments in arrays, give them to the
 * DBContext with a QueryXML statement id, and pass the singleton from inst() as the row processor.
 * process then loops over the ResultSet and calls processRecord on each row. Insert and delete
 * methods go through executeUpdate and return its row count.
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

/**
 * Table description class for GenCtgAgnAttrGroupNode objects (table tctg_agn_attr_group_node).
 */
public class GenCtgAgnAttrGroupNodeTable
   implements IRsProcessor, IGenDBTable {
   private static Logger logger=Logger.getLogger(GenCtgAgnAttrGroupNodeTable.class.getName());


/////// exposed statics

/** Indexes for this table */
   public static HashMap indexes;

/** Indexes for this table */
   public static ArrayList indexList;

/** Columns for this table */
   public static ArrayList tableColumns;

/** Table level info about this table */
   public static HashMap tableInfo;

/** Index level info about indexes on this table */
   public static HashMap indexInfo;

   /**
    * The typed zero-length array passed to toArray makes process return a real
    * GenCtgAgnAttrGroupNode[], so the casts in execDynQuery and the getBy methods succeed.
    */
   private Object[] _arrayTypeObj=GenCtgAgnAttrGroupNode.EMPTY_ARRAY;
   /**
    * A single instance serves every query. The shown code never reassigns its only instance field.
    */
   private static GenCtgAgnAttrGroupNodeTable _inst=new GenCtgAgnAttrGroupNodeTable();
   public String getTableName() { return "tctg_agn_attr_group_node";}
   public ArrayList getColumns() { return tableColumns;}
   public HashMap getIndexes() { return indexes;}
   public ArrayList getIndexList() { return indexList;}
   /**
    * Looks up the per-index map in indexInfo. An unknown index name gives null. For example,
    * "ICTG_AGN_0" gives "NON_UNIQUE_INDEX" and "AGN_0_UK" gives "UNIQUE_KEY".
    */
   public String getIndexType(String indexName) { 
      HashMap h=(HashMap)indexInfo.get(indexName); if (null!=h) { return (String)h.get("TYPE");}
      return null;
   }

   /**
    * Both unique kinds count as unique, so this returns true for AGN_0_UK and false for ICTG_AGN_0
    * and ICTG_AGN_1. An unknown name yields a null type, which matches neither constant, so the
    * result is false.
    */
   public boolean isIndexUnique(String indexName) {
      final String type=getIndexType(indexName);
      return "UNIQUE_INDEX".equals(type) || "UNIQUE_KEY".equals(type);
   }

   /**
    * Returns the ordered upper-case column names stored in the static initializer, or null for an
    * unknown index.
    */
   public ArrayList getIndexColumns(String indexName) { 
      return (ArrayList)getIndexes().get(indexName);
   }

   /**
    * Returns null only if tableInfo is null. Otherwise it returns whatever was stored under
    * DROP_STMT.
    */
   public String getDropSql() { 
      if (null!=tableInfo) { return (String)tableInfo.get("DROP_STMT");}
      return null;
   }
   /**
    * The stored statement ends with a {0} placeholder after the column list. It is returned as
    * stored, with the placeholder not filled in.
    */
   public String getCreateSql() { 
      if (null!=tableInfo) { return (String)tableInfo.get("CREATE_STMT");}
      return null;
   }
   /**
    * The stored text holds two statements, a drop synonym followed by a create synonym.
    */
   public String getSynonymSql() { 
      if (null!=tableInfo) { return (String)tableInfo.get("SYNONYM_STMT");}
      return null;
   }
   /**
    * For AGN_0_UK this gives an alter table ... drop constraint statement rather than a drop index
    * statement, because that entry describes a unique key.
    */
   public String getIndexDropSql(String indexName) { 
      HashMap h=(HashMap)indexInfo.get(indexName); if (null!=h) { return (String)h.get("DROP_STMT");}
      return null;
   }
   /**
    * Returns null for unknown names. The ICTG_AGN entries also end with an unfilled {0}
    * placeholder.
    */
   public String getIndexCreateSql(String indexName) { 
      HashMap h=(HashMap)indexInfo.get(indexName); if (null!=h) { return (String)h.get("CREATE_STMT");}
      return null;
   }

   /**
    * Typed as IRsProcessor so it can be handed straight to IQuery.execute. Every query method in
    * this class uses it.
    */
   public static IRsProcessor inst() {
     return _inst;
   }

   /** implementation of the process(...) function.  This function is called from the DBContext to process a ResultSet object.
    * Its job is to map each row of the ResultSet to an object of this table.
    */

   public Object process(AustinContext cntx,ResultSet rs) throws AustinException, java.sql.SQLException {
         int iCnt=0;
         final ArrayList allRslts=new ArrayList();
         // The perf-log iteration brackets the whole read loop and the array copy, and is closed
         // by the matching endIteration call below.
         cntx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
         while (rs.next()) {

            iCnt++;
            final GenCtgAgnAttrGroupNode node=processRecord(cntx,rs);
            if (null != node ) { allRslts.add(node);}
         }
         // An empty ResultSet yields a zero-length array, not null.
         final Object[] retval= allRslts.toArray(_arrayTypeObj);
         cntx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
         return retval;
   }

   /**
    * Reads only the current row and never calls rs.next(). Columns are read by position 1 to 7, so
    * the query's select list must give attr group, company, spec, node, included, version and next
    * version in that order.
    */
   public static GenCtgAgnAttrGroupNode processRecord(AustinContext cntx,ResultSet rs) throws AustinException, java.sql.SQLException {
   final GenCtgAgnAttrGroupNode newObj;

         int intTmpVal;
         String strTmpVal;

      // read in the value for key m_attrGroupId
         intTmpVal=rs.getInt(1); if (0==intTmpVal) { if (rs.wasNull()) { intTmpVal=ATTR_GROUP_ID_DEFAULT_VALUE;} }
         // getInt returns 0 for SQL NULL, so wasNull is checked only when 0 is read. A NULL
         // becomes the default of -1, while a stored 0 stays 0. The same rule applies to each int
         // column below.
         final int attr_group_id=intTmpVal;

      // read in the value for key m_companyId
         intTmpVal=rs.getInt(2); if (0==intTmpVal) { if (rs.wasNull()) { intTmpVal=COMPANY_ID_DEFAULT_VALUE;} }
         final int company_id=intTmpVal;

      // read in the value for key m_specId
         intTmpVal=rs.getInt(3); if (0==intTmpVal) { if (rs.wasNull()) { intTmpVal=SPEC_ID_DEFAULT_VALUE;} }
         final int spec_id=intTmpVal;

      // read in the value for key m_nodeId
         intTmpVal=rs.getInt(4); if (0==intTmpVal) { if (rs.wasNull()) { intTmpVal=NODE_ID_DEFAULT_VALUE;} }
         final int node_id=intTmpVal;

      // read in the value for key m_included
         strTmpVal=rs.getString(5); char cTmp=( null != strTmpVal ? strTmpVal.charAt(0) : INCLUDED_DEFAULT_VALUE ); 
         // A NULL string gives INCLUDED_DEFAULT_VALUE, and a non-null string gives its first
         // character. An empty string would make charAt(0) throw StringIndexOutOfBoundsException.
         final char included=cTmp;

      // read in the value for key m_versionId
         intTmpVal=rs.getInt(6); if (0==intTmpVal) { if (rs.wasNull()) { intTmpVal=VERSION_ID_DEFAULT_VALUE;} }
         final int version_id=intTmpVal;

      // read in the value for key m_nextVersionId
         intTmpVal=rs.getInt(7); if (0==intTmpVal) { if (rs.wasNull()) { intTmpVal=NEXT_VERSION_ID_DEFAULT_VALUE;} }
         final int next_version_id=intTmpVal;
         // The constructor arguments follow the same order as the column positions read above.
         newObj=new GenCtgAgnAttrGroupNode(attr_group_id,company_id,spec_id,node_id,included,version_id,next_version_id);
       return newObj;
   }

   /**
    * The where_clause string is handed to newQuery as given. The cast works because process builds
    * the array with the element type from _arrayTypeObj.
    */
   public static GenCtgAgnAttrGroupNode[] execDynQuery(AustinContext cntx,String where_clause) throws AustinException
   {
      return (GenCtgAgnAttrGroupNode[])cntx.getDBContext().newQuery(where_clause).execute( GenCtgAgnAttrGroupNodeTable.inst());
   }

/** statics for default values */

  public static int  ATTR_GROUP_ID_DEFAULT_VALUE = -1;
  /**
   * These defaults are public static and not final. Changing one alters what processRecord
   * substitutes for NULL on every later read.
   */
  public static int  COMPANY_ID_DEFAULT_VALUE = -1;
  public static int  SPEC_ID_DEFAULT_VALUE = -1;
  public static int  NODE_ID_DEFAULT_VALUE = -1;
  /**
   * The NUL character stands for a NULL included column in the object.
   */
  public static char  INCLUDED_DEFAULT_VALUE = (char)0;
  public static int  VERSION_ID_DEFAULT_VALUE = -1;
  public static int  NEXT_VERSION_ID_DEFAULT_VALUE = -1;

   /**
    * Int values and the single char value travel in separate arrays. The order inside each array
    * must match the placeholders of the INSERT statement.
    */
   public static int insert(AustinContext context,GenCtgAgnAttrGroupNode value) throws AustinException
   {
      int retval=0;
      final GenCtgAgnAttrGroupNode param=value;
         final String failMsg="Failed to insert 'GenCtgAgnAttrGroupNode' object.";

         final int[]iParams= {
           param.getAttrGroupId(),
           param.getCompanyId(),
           param.getSpecId(),
           param.getNodeId(),
           param.getVersionId(),
           param.getNextVersionId()
         };

         // The char is sent as a one-character string, so the default (char)0 is sent as a string
         // holding that character rather than as null.
         final String[]sParams={
           String.valueOf(param.getIncluded())
         };

         retval=context.getDBContext().executeUpdate(QueryXML.GEN_CTG_AGN_ATTR_GROUP_NODE_INSERT,iParams,sParams,failMsg); 

      // A row count of 0 raises an AustinException with the same message that was given to
      // executeUpdate. Any other count is returned.
      if (retval==0) { throw new AustinException(failMsg);}
      return retval;
   }

   /**
    * Returns every matching row as an array, which is empty when nothing matches.
    */
   public static GenCtgAgnAttrGroupNode[] getByAttrGroupVersion(
       AustinContext context, 
       int attrGroupId, 
       int versionId, 
       int nextVersionId) throws AustinException
   {
      final int[] iParams={
         attrGroupId
,         versionId
,         nextVersionId
      };

      // Every bound value is an int, so no string parameters are passed.
      final String[] sParams=null;

      final String exceptionMessage="Failed to execute 'getByAttrGroupVersion' on 'GenCtgAgnAttrGroupNode'.";

      final IQuery q=context.getDBContext().newQuery(QueryXML.GEN_CTG_AGN_ATTR_GROUP_NODE_GETBYATTRGROUPVERSION,iParams,sParams);
      // The message must be set before execute so that it applies to this query's failures.
      q.setErrMsg(exceptionMessage);

     return (GenCtgAgnAttrGroupNode[])q.execute(GenCtgAgnAttrGroupNodeTable.inst());
   }

   /**
    * Expects at most one matching row. It returns that row, or null when there are none.
    */
   public static GenCtgAgnAttrGroupNode getByAttrGroupSpecNodeVersion(
       AustinContext context, 
       int attrGroupId, 
       int specId, 
       int nodeId,
       int versionId, 
       int nextVersionId) throws AustinException
   {
      final int[] iParams={
         attrGroupId
,         specId
,         nodeId
,         versionId
,         nextVersionId
      };

      final String[] sParams=null;

      final String exceptionMessage="Failed to execute 'getByAttrGroupSpecNodeVersion' on 'GenCtgAgnAttrGroupNode'.";

      final IQuery q=context.getDBContext().newQuery(QueryXML.GEN_CTG_AGN_ATTR_GROUP_NODE_GETBYATTRGROUPSPECNODEVERSION,iParams,sParams);
      q.setErrMsg(exceptionMessage);
      GenCtgAgnAttrGroupNode[] retvals= (GenCtgAgnAttrGroupNode[])q.execute(GenCtgAgnAttrGroupNodeTable.inst());

      // For example, 2 rows raise an AustinException and 0 rows lead to a null return.
      if (retvals.length > 1) { throw new AustinException("Too many values returned by GenCtgAgnAttrGroupNode.getByAttrGroupSpecNodeVersion(...).");}

      if (retvals.length == 1) { return retvals[0];}
      else { return null;}
   }

   /**
    * Returns the affected-row count. Unlike insert, a count of 0 is returned rather than thrown.
    */
   public static int delByAttrGroupId(AustinContext context, int attrGroupId) throws AustinException
   {
      final int[] iParams={
         attrGroupId
      };

      final String[] sParams=null;

      final String exceptionMessage="Failed to execute 'delByAttrGroupId' on 'GenCtgAgnAttrGroupNode'.";

      final int q=context.getDBContext().executeUpdate(QueryXML.GEN_CTG_AGN_ATTR_GROUP_NODE_DELBYATTRGROUPID,iParams,sParams,exceptionMessage);

      return q;
   }

   /**
    * Binds attrGroupId, versionId and nextVersionId in that order and returns the delete count.
    */
   public static int delByAttrGroupIdVerId(
       AustinContext context, 
       int attrGroupId, 
       int versionId, 
       int nextVersionId) throws AustinException
   {
      final int[] iParams={
         attrGroupId
,         versionId
,         nextVersionId
      };

      final String[] sParams=null;

      final String exceptionMessage="Failed to execute 'delByAttrGroupIdVerId' on 'GenCtgAgnAttrGroupNode'.";

      final int q=context.getDBContext().executeUpdate(QueryXML.GEN_CTG_AGN_ATTR_GROUP_NODE_DELBYATTRGROUPIDVERID,iParams,sParams,exceptionMessage);

      return q;
   }

   /**
    * Binds five ints in the order attrGroupId, specId, nodeId, versionId, nextVersionId, matching
    * the statement's placeholders.
    */
   public static int delByAttrGroupSpecNodeId(
       AustinContext context,
       int attrGroupId,
       int specId, 
       int nodeId, 
       int versionId, 
       int nextVersionId) throws AustinException
   {
      final int[] iParams={
         attrGroupId
,         specId
,         nodeId
,         versionId
,         nextVersionId
      };

      final String[] sParams=null;

      final String exceptionMessage="Failed to execute 'delByAttrGroupSpecNodeId' on 'GenCtgAgnAttrGroupNode'.";

      final int q=context.getDBContext().executeUpdate(QueryXML.GEN_CTG_AGN_ATTR_GROUP_NODE_DELBYATTRGROUPSPECNODEID,iParams,sParams,exceptionMessage);

      return q;
   }

   /**
    * This delete takes no versionId. The three bound values are attrGroupId, specId and
    * nextVersionId.
    */
   public static int delByAttrGroupSpecId(AustinContext context, int attrGroupId, int specId, int nextVersionId) throws AustinException
   {
      final int[] iParams={
         attrGroupId
,         specId
,         nextVersionId
      };

      final String[] sParams=null;

      final String exceptionMessage="Failed to execute 'delByAttrGroupSpecId' on 'GenCtgAgnAttrGroupNode'.";

      final int q=context.getDBContext().executeUpdate(QueryXML.GEN_CTG_AGN_ATTR_GROUP_NODE_DELBYATTRGROUPSPECID,iParams,sParams,exceptionMessage);

      return q;
   }

   static {
     // init all statics for this table

     indexes=new HashMap();
     // Runs once when the class loads, before any getter can read these statics. Each container
     // starts empty and is filled below.
     indexList=new ArrayList();
     tableColumns=new ArrayList();
     tableInfo=new HashMap();
     indexInfo=new HashMap();


  /** constraint section */

     java.util.HashMap _cons;

  /** Build up the constraint AGN_0_UK */
     _cons=new HashMap();
     // The type is stored as UNIQUE_KEY, which isIndexUnique accepts. The column list for this
     // constraint is added at the end under the same key, so getIndexType and getIndexColumns
     // agree.
     _cons.put("TYPE","UNIQUE_KEY");
     _cons.put("DROP_STMT","alter table tctg_agn_attr_group_node drop \n     constraint agn_0_uk;");
     _cons.put("CREATE_STMT","alter table tctg_agn_attr_group_node add \n     constraint agn_0_uk\n         unique (agn_attr_group_id, agn_spec_id, agn_node_id, agn_next_version_id);");
     indexInfo.put("AGN_0_UK",_cons);


     // Columns are appended in the same order as the positions processRecord reads, 1 to 7. LENGTH
     // "9, 0" matches number(9, 0) in the create statement.
     final HashMap column_attr_group_id=new HashMap();
     column_attr_group_id.put("NAME","agn_attr_group_id");
     column_attr_group_id.put("TYPE","number");
     column_attr_group_id.put("LENGTH","9, 0");
     tableColumns.add(column_attr_group_id);
     final HashMap column_company_id=new HashMap();
     column_company_id.put("NAME","agn_company_id");
     column_company_id.put("TYPE","number");
     column_company_id.put("LENGTH","9, 0");
     tableColumns.add(column_company_id);
     final HashMap column_spec_id=new HashMap();
     column_spec_id.put("NAME","agn_spec_id");
     column_spec_id.put("TYPE","number");
     column_spec_id.put("LENGTH","9, 0");
     tableColumns.add(column_spec_id);
     final HashMap column_node_id=new HashMap();
     column_node_id.put("NAME","agn_node_id");
     column_node_id.put("TYPE","number");
     column_node_id.put("LENGTH","9, 0");
     tableColumns.add(column_node_id);
     final HashMap column_included=new HashMap();
     column_included.put("NAME","agn_included");
     column_included.put("TYPE","char");
     column_included.put("LENGTH","");
     tableColumns.add(column_included);
     final HashMap column_version_id=new HashMap();
     column_version_id.put("NAME","agn_version_id");
     column_version_id.put("TYPE","number");
     column_version_id.put("LENGTH","9, 0");
     tableColumns.add(column_version_id);
     final HashMap column_next_version_id=new HashMap();
     column_next_version_id.put("NAME","agn_next_version_id");
     column_next_version_id.put("TYPE","number");
     column_next_version_id.put("LENGTH","9, 0");
     tableColumns.add(column_next_version_id);

 //  add table level info
     tableInfo.put("DROP_STMT","\n drop table tctg_agn_attr_group_node cascade constraints;");
     // Marks attr group, spec, node and next version as not null and declares the same unique key
     // as AGN_0_UK. The trailing {0} is left for the caller.
     tableInfo.put("CREATE_STMT","\n create table tctg_agn_attr_group_node\n ( \n     agn_attr_group_id             number(9, 0) not null,\n     agn_company_id                number(9, 0),\n     agn_spec_id                   number(9, 0) not null,\n     agn_node_id                   number(9, 0) not null,\n     agn_included                  char,\n     agn_version_id                number(9, 0),\n     agn_next_version_id           number(9, 0) not null,\n     constraint agn_0_uk\n         unique (agn_attr_group_id, agn_spec_id, agn_node_id, agn_next_version_id)\n ) {0};\n \n ");
     tableInfo.put("SYNONYM_STMT","\n drop synonym agn;\n create synonym agn for tctg_agn_attr_group_node;\n \n ");


 // add index 0

    final ArrayList ictg_agn0_slots=new ArrayList();
    final java.util.HashMap _ictg_agn0_info=new java.util.HashMap();
    // The slot order must match the column order in this index's CREATE_STMT.
    ictg_agn0_slots.add("AGN_ATTR_GROUP_ID");
    ictg_agn0_slots.add("AGN_NEXT_VERSION_ID");
    ictg_agn0_slots.add("AGN_VERSION_ID");
    ictg_agn0_slots.add("AGN_SPEC_ID");
    ictg_agn0_slots.add("AGN_NODE_ID");
    indexes.put("ICTG_AGN_0",ictg_agn0_slots);
    // indexList keeps insertion order (ICTG_AGN_0, ICTG_AGN_1, AGN_0_UK), whereas the indexes
    // HashMap has no defined order.
    indexList.add("ICTG_AGN_0");


  //  add index level info for index 0
   _ictg_agn0_info.put("TYPE","NON_UNIQUE_INDEX");
   _ictg_agn0_info.put("DROP_STMT","drop index ictg_agn_0;");
   _ictg_agn0_info.put("CREATE_STMT","create index ictg_agn_0 on tctg_agn_attr_group_node (\n         agn_attr_group_id,\n         agn_next_version_id,\n         agn_version_id,\n         agn_spec_id,\n         agn_node_id\n )\n {0};");
   indexInfo.put("ICTG_AGN_0",_ictg_agn0_info);



 // add index 1

    final ArrayList ictg_agn1_slots=new ArrayList();
    final java.util.HashMap _ictg_agn1_info=new java.util.HashMap();
    ictg_agn1_slots.add("AGN_NODE_ID");
    ictg_agn1_slots.add("AGN_NEXT_VERSION_ID");
    ictg_agn1_slots.add("AGN_VERSION_ID");
    ictg_agn1_slots.add("AGN_ATTR_GROUP_ID");
    indexes.put("ICTG_AGN_1",ictg_agn1_slots);
    indexList.add("ICTG_AGN_1");


  //  add index level info for index 1
   _ictg_agn1_info.put("TYPE","NON_UNIQUE_INDEX");
   _ictg_agn1_info.put("DROP_STMT","drop index ictg_agn_1;");
   _ictg_agn1_info.put("CREATE_STMT","create index ictg_agn_1 on tctg_agn_attr_group_node (\n         agn_node_id,\n         agn_next_version_id,\n         agn_version_id,\n         agn_attr_group_id\n )\n {0};");
   indexInfo.put("ICTG_AGN_1",_ictg_agn1_info);



 // add index 2

    final ArrayList agn_0_uk_slots=new ArrayList();

    // No new info map is built here, because AGN_0_UK's info was registered in the constraint
    // section above.
    agn_0_uk_slots.add("AGN_ATTR_GROUP_ID");
    agn_0_uk_slots.add("AGN_SPEC_ID");
    agn_0_uk_slots.add("AGN_NODE_ID");
    agn_0_uk_slots.add("AGN_NEXT_VERSION_ID");
    indexes.put("AGN_0_UK",agn_0_uk_slots);
    indexList.add("AGN_0_UK");



   }
}
