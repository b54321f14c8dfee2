/*
 * Describes the tsch_scp_params table and reads and writes its rows as GenSchScpParams objects. A
 * static block fills shared maps once at class load with the column list, the drop, create and
 * synonym DDL, and one index on scp_job_id, and the IGenDBTable getters hand those shared maps and
 * lists out. As the IRsProcessor, process walks a ResultSet and calls processRecord on each row to
 * build a typed GenSchScpParams array. The static insert, delete, lookup and update methods pack
 * int and String argument arrays with a QueryXML statement id and pass them to the context's DB
 * layer, using inst() to read results back.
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

public class GenSchScpParamsTable implements IRsProcessor,IGenDBTable
{
        private static Logger logger = Logger.getLogger(GenSchScpParamsTable.class.getName());

        /**
         * Keyed by index name in upper case; index column names here are upper case too, while
         * tableColumns holds lower-case names.
         */
        public static HashMap indexes = new HashMap();
        public static ArrayList indexList = new ArrayList();
        /**
         * Each entry is a HashMap with NAME, TYPE and LENGTH, and LENGTH is empty for number
         * columns. The list order matches CREATE_STMT and the column positions 1 to 4 that
         * processRecord reads.
         */
        public static ArrayList tableColumns = new ArrayList();
        public static HashMap tableInfo = new HashMap();
        public static HashMap indexInfo = new HashMap();
        
        static
        {
           HashMap hash = null;
          
           
          //------------ Setup table columns --------//
            
               //----- Column -----//
                   hash = new HashMap();
               
                hash.put("NAME","scp_job_id");
                hash.put("TYPE","number");
                hash.put("LENGTH","");
                 tableColumns.add(hash);
               //----- Column -----//
                   hash = new HashMap();
               
                hash.put("NAME","scp_company_id");
                hash.put("TYPE","number");
                hash.put("LENGTH","");
                 tableColumns.add(hash);
               //----- Column -----//
                   hash = new HashMap();
               
                hash.put("NAME","scp_param_name");
                hash.put("TYPE","varchar2");
                hash.put("LENGTH","100");
                 tableColumns.add(hash);
               //----- Column -----//
                   hash = new HashMap();
               
                hash.put("NAME","scp_param_value");
                hash.put("TYPE","varchar2");
                hash.put("LENGTH","1000");
                 tableColumns.add(hash);
            
              
           //------------ Setup table information --------//
             tableInfo.put("DROP_STMT","\n drop table tsch_scp_params cascade constraints;");
             // The create text ends with a {0} placeholder after the closing parenthesis, as do
             // the index create statements; nothing in this class fills it.
             tableInfo.put("CREATE_STMT","\n create table tsch_scp_params\n ( \n     scp_job_id                    number,\n     scp_company_id                number,\n     scp_param_name                varchar2(100),\n     scp_param_value               varchar2(1000)\n ) {0};\n \n ");
             // One string holds two statements: it drops synonym scp, then creates it again for
             // tsch_scp_params.
             tableInfo.put("SYNONYM_STMT","\n drop synonym scp;\n create synonym scp for tsch_scp_params;\n \n ");
              

           //------------ Setup table indexes --------//
          
            ArrayList arrayListIndexColumns = null;
            HashMap indexInfoHash = null;
            arrayListIndexColumns = new ArrayList();  
            indexInfoHash = new HashMap();
                
 
                        arrayListIndexColumns.add("SCP_JOB_ID");
                    		
                    		
                indexes.put("ISCH_SCP_0", arrayListIndexColumns);
                indexList.add("ISCH_SCP_0");  
                     
                indexInfoHash.put("TYPE","NON_UNIQUE_INDEX");
                indexInfoHash.put("DROP_STMT","drop index isch_scp_0;");
                
 
           indexInfoHash.put("CREATE_STMT","create index isch_scp_0 on tsch_scp_params (\n         scp_job_id\n )\n {0};");
          indexInfo.put("ISCH_SCP_0",indexInfoHash);
              
            
        }
       




        public String getTableName()
        {
          return "tsch_scp_params";
        }

        /**
         * Returns the shared static list itself, so a caller that changes it changes what every
         * instance reports.
         */
        public ArrayList getColumns()
        {
          return tableColumns;
        }

        public HashMap getIndexes()
        {
          return indexes;
        }
        
        public ArrayList getIndexList()
        {
          return indexList;
        }

        /**
         * Returns null when the name has no entry in indexInfo.
         */
        public String getIndexType(String idxName)
        {
          HashMap hash = null;
          String result = null;

          hash = (HashMap) indexInfo.get(idxName);

          if (null != hash)
            result = (String) hash.get("TYPE");

          return result;
        }

        /**
         * True only for UNIQUE_INDEX or UNIQUE_KEY. This table's only index, ISCH_SCP_0, is
         * NON_UNIQUE_INDEX, and unknown names give null, so here it returns false for every name.
         */
        public boolean isIndexUnique(String idxName)
        {
          String idxType = getIndexType(idxName);

          return ("UNIQUE_INDEX".equals(idxType) || "UNIQUE_KEY".equals(idxType));
        }

        /**
         * Returns null for an unknown index name.
         */
        public ArrayList getIndexColumns(String idxName)
        {
          return (ArrayList) getIndexes().get(idxName);
        }

        public String getDropSql()
        {
          String sql = null;

          if (null != tableInfo)
            sql = (String) tableInfo.get("DROP_STMT");

          return sql;
        }

        public String getCreateSql()
        {
          String sql = null;

          if (null != tableInfo)
            sql = (String) tableInfo.get("CREATE_STMT");

          return sql;
        }

        public String getSynonymSql()
        {
          String sql = null;

          if (null != tableInfo)
            sql = (String) tableInfo.get("SYNONYM_STMT");

          return sql;
        }
        /**
         * Both index SQL getters return null for an unknown index name.
         */
        public String getIndexDropSql(String idxName)
        {
          String sql = null;
          HashMap hash = null;
          
          hash = (HashMap) indexInfo.get(idxName);
          
          if (null != hash)
            sql = (String) hash.get("DROP_STMT");

          return sql;
        }
        
        public String getIndexCreateSql(String idxName)
        {
          String sql = null;
          HashMap hash = null;
          
          hash = (HashMap) indexInfo.get(idxName);
          
          if (null != hash)
            sql = (String) hash.get("CREATE_STMT");

          return sql;
        }

        /**
         * This typed empty array is passed to toArray, so the result's runtime type is
         * GenSchScpParams[] and the casts in execDynQuery and getByJobId succeed. With zero rows,
         * toArray returns this shared empty array itself.
         */
        private Object[] _arrayTypeObj = (Object[]) GenSchScpParams.EMPTY_ARRAY;

        

           /**
            * A single instance serves every query; process keeps its working state in locals and
            * never writes _arrayTypeObj.
            */
           private static GenSchScpParamsTable _inst = new GenSchScpParamsTable();

        public static IRsProcessor inst()
        {
          return _inst;
        }

        public Object process(AustinContext cntx, ResultSet rs)
          throws AustinException, SQLException
        {
          ArrayList result = new ArrayList();
          GenSchScpParams or = (GenSchScpParams) null;
          Object[] retArray = (Object[]) null;
          int resultCount = 0;

          // The perf log brackets the row loop with one label, so the timing covers reading and
          // converting every row.
          cntx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
          while (rs.next())
          {
            resultCount++;
            or = processRecord(cntx, rs);
            // processRecord always returns a new object, so every row read ends up in the result.
            if (or != null) {
              result.add(or);
            }
          }

          retArray = (Object[]) result.toArray(this._arrayTypeObj);

          cntx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

          return retArray;
        }

        public static GenSchScpParams processRecord(AustinContext cntx, ResultSet rs)
          throws AustinException, SQLException
        {
                          int jobId;
              
              // getInt gives 0 for SQL NULL, so wasNull tells them apart: a stored 0 stays 0, a
              // NULL becomes JOB_ID_DEFAULT_VALUE (-1). wasNull must follow the getInt with no
              // other getter in between.
              jobId = rs.getInt(1);
              if (jobId == 0)
                  jobId = rs.wasNull() ? JOB_ID_DEFAULT_VALUE : jobId;
            
                          int companyId;
              
              companyId = rs.getInt(2);
              if (companyId == 0)
                  companyId = rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId;
            
                 String paramName;
              
              // A NULL string column becomes the empty-string default.
              paramName = rs.getString(3);
              if (paramName == null)
                  paramName = PARAM_NAME_DEFAULT_VALUE; 
            
                 String paramValue;
              
              paramValue = rs.getString(4);
              if (paramValue == null)
                  paramValue = PARAM_VALUE_DEFAULT_VALUE; 
            
          // The constructor runs the string values through its checkString and checkStringLength
          // calls.
          return new GenSchScpParams(jobId, companyId, paramName, paramValue);
        }

        public static GenSchScpParams[] execDynQuery(AustinContext cntx, String sql)
          throws AustinException
        {
          // Runs caller-built SQL with no bind arrays; rows are read through the same processor.
          IQuery query = cntx.getDBContext().newQuery(sql);
          GenSchScpParams[] result = (GenSchScpParams[]) query.execute(inst());
          return result;
        }

        /**
         * These defaults are public and non-final, so reassigning one changes what processRecord
         * puts in for NULL on every later read.
         */
        public static int JOB_ID_DEFAULT_VALUE  = -1;
                
                  
            public static int COMPANY_ID_DEFAULT_VALUE  = -1;
                
                  
            public static String PARAM_NAME_DEFAULT_VALUE  ="";
                
                  
            public static String PARAM_VALUE_DEFAULT_VALUE  ="";
                
                  
                
              
                          
          // INSERT
              
                
            public static int insert(AustinContext cntx, GenSchScpParams genSchScpParams)
             throws AustinException {
          
              // Binds ints in the order job id, company id and strings in the order name, value. A
              // zero result from executeUpdate throws with errMsg; any other value is returned
              // as-is.
              GenSchScpParams p = genSchScpParams;
              int sql = QueryXML.GEN_SCH_SCP_PARAMS_INSERT;
              String errMsg = "Failed to insert 'GenSchScpParams' object.";
              int[] intArgs = {
                p.getJobId(),p.getCompanyId()
              };
              String[] strArgs = {
                p.getParamName(),p.getParamValue()
              };
              int newSequence = 0;
                            
                
            
                
                  newSequence = cntx.getDBContext().executeUpdate(sql, intArgs, strArgs, errMsg);
                 if (newSequence == 0) { throw new AustinException(errMsg); }
              return newSequence;
            }
           
                
            
          // DEL BY JOB ID
              
                
                  public static int delByJobId(AustinContext cntx, int jobId)
                  throws AustinException {
                  
                  // Returns the count from executeUpdate; unlike insert and updParamValue, zero is
                  // not treated as an error.
                  int sql = QueryXML.GEN_SCH_SCP_PARAMS_DELBYJOBID;
                   String errMsg = "Failed to execute 'delByJobId' on 'GenSchScpParams'.";
                  
                  int[] intArgs = { jobId  };
                  String[] strArgs = null;
                  int recsUpdated = 0;
                  
                  recsUpdated = cntx.getDBContext().executeUpdate(sql,intArgs,strArgs,errMsg);
                    
                    
                    return recsUpdated;
                    
                  }
                
                  
                
            
          // GET BY JOB ID
              
                
                  public static GenSchScpParams[] getByJobId(AustinContext cntx, int jobId)
                  throws AustinException {
                  
                  // The cast to GenSchScpParams[] depends on process building its array from
                  // GenSchScpParams.EMPTY_ARRAY.
                  int sql = QueryXML.GEN_SCH_SCP_PARAMS_GETBYJOBID;
                   String errMsg = "Failed to execute 'getByJobId' on 'GenSchScpParams'.";
                  
                  int[] intArgs = { jobId  };
                  String[] strArgs = null;
                  
                  GenSchScpParams[] result = null;
                  IQuery query = cntx.getDBContext().newQuery(sql,intArgs,strArgs);
                  query.setErrMsg(errMsg);
                    result = (GenSchScpParams[])query.execute(inst());
                     return result;
                  }
                
                  
                  
                
            
          // UPD PARAM VALUE
              
                
                  public static int updParamValue(AustinContext cntx, GenSchScpParams genSchScpParams)
                  throws AustinException {
                  
                  // Sends only the job id as an int, and the strings in the order value, then
                  // name; the company id is not sent. Zero rows updated throws, so updating a
                  // parameter that does not exist fails rather than adding it.
                  int sql = QueryXML.GEN_SCH_SCP_PARAMS_UPDPARAMVALUE;
                   String errMsg = "Failed to execute 'updParamValue' on 'GenSchScpParams'.";
                  
                  int[] intArgs = { genSchScpParams.getJobId()  };
                  String[] strArgs = { genSchScpParams.getParamValue(),genSchScpParams.getParamName()  };
                  int recsUpdated = 0;
                  
                  recsUpdated = cntx.getDBContext().executeUpdate(sql,intArgs,strArgs,errMsg);
                   if (recsUpdated == 0) { throw new AustinException(errMsg); }
                    return recsUpdated;
                    
                  }
          
    }
