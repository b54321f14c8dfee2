package common.gendb;

import common.context.AustinContext;
import common.db.IGenDBTable;
import common.db.IQuery;
import common.db.IRsProcessor;
import common.db.Int1DProcessor;
import common.db.QueryXML;
import common.error.AustinException;
import common.logger.Logger;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class GenSchScjJobTable implements IRsProcessor,IGenDBTable
{
        private static Logger logger = Logger.getLogger(GenSchScjJobTable.class.getName());

        public static HashMap indexes = new HashMap();
        public static ArrayList indexList = new ArrayList();
        public static ArrayList tableColumns = new ArrayList();
        public static HashMap tableInfo = new HashMap();
        public static HashMap indexInfo = new HashMap();
        
        static
        {
           HashMap hash = null;
          
           
          //------------ Setup table columns --------//
            
               //----- Column -----//
                   hash = new HashMap();
               
                hash.put("NAME","scj_job_id");
                hash.put("TYPE","number");
                hash.put("LENGTH","");
                 tableColumns.add(hash);
               //----- Column -----//
                   hash = new HashMap();
               
                hash.put("NAME","scj_description");
                hash.put("TYPE","varchar2");
                hash.put("LENGTH","1000");
                 tableColumns.add(hash);
               //----- Column -----//
                   hash = new HashMap();
               
                hash.put("NAME","scj_user_id");
                hash.put("TYPE","number");
                hash.put("LENGTH","");
                 tableColumns.add(hash);
               //----- Column -----//
                   hash = new HashMap();
               
                hash.put("NAME","scj_executable");
                hash.put("TYPE","varchar2");
                hash.put("LENGTH","100");
                 tableColumns.add(hash);
               //----- Column -----//
                   hash = new HashMap();
               
                hash.put("NAME","scj_company_id");
                hash.put("TYPE","number");
                hash.put("LENGTH","");
                 tableColumns.add(hash);
               //----- Column -----//
                   hash = new HashMap();
               
                hash.put("NAME","scj_recurring");
                hash.put("TYPE","char");
                hash.put("LENGTH","");
                 tableColumns.add(hash);
            
              
           //------------ Setup table information --------//
             tableInfo.put("DROP_STMT","\n drop table tsch_scj_job cascade constraints;");
             tableInfo.put("CREATE_STMT","\n create table tsch_scj_job\n ( \n     scj_job_id                    number,\n     scj_description               varchar2(1000),\n     scj_user_id                   number,\n     scj_executable                varchar2(100),\n     scj_company_id                number,\n     scj_recurring                 char\n ) {0};\n \n ");
             tableInfo.put("SYNONYM_STMT","\n drop synonym scj;\n create synonym scj for tsch_scj_job;\n \n ");
              

           //------------ Setup table indexes --------//
          
            ArrayList arrayListIndexColumns = null;
            HashMap indexInfoHash = null;
            arrayListIndexColumns = new ArrayList();  
            indexInfoHash = new HashMap();
                
 
                        arrayListIndexColumns.add("SCJ_JOB_ID");
                    		
                    		
                indexes.put("ISCH_SCJ_0", arrayListIndexColumns);
                indexList.add("ISCH_SCJ_0");  
                     
                indexInfoHash.put("TYPE","NON_UNIQUE_INDEX");
                indexInfoHash.put("DROP_STMT","drop index isch_scj_0;");
                
 
           indexInfoHash.put("CREATE_STMT","create index isch_scj_0 on tsch_scj_job (\n         scj_job_id\n )\n {0};");
          indexInfo.put("ISCH_SCJ_0",indexInfoHash);
              
            arrayListIndexColumns = new ArrayList();  
            indexInfoHash = new HashMap();
                
 
                        arrayListIndexColumns.add("SCJ_USER_ID");
                    		
                        arrayListIndexColumns.add("SCJ_COMPANY_ID");
                    		
                    		
                indexes.put("ISCH_SCJ_1", arrayListIndexColumns);
                indexList.add("ISCH_SCJ_1");  
                     
                indexInfoHash.put("TYPE","NON_UNIQUE_INDEX");
                indexInfoHash.put("DROP_STMT","drop index isch_scj_1;");
                
 
           indexInfoHash.put("CREATE_STMT","create index isch_scj_1 on tsch_scj_job (\n         scj_user_id,\n         scj_company_id\n )\n {0};");
          indexInfo.put("ISCH_SCJ_1",indexInfoHash);
              
            
        }
       




        public String getTableName()
        {
          return "tsch_scj_job";
        }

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

        public String getIndexType(String idxName)
        {
          HashMap hash = null;
          String result = null;

          hash = (HashMap) indexInfo.get(idxName);

          if (null != hash)
            result = (String) hash.get("TYPE");

          return result;
        }

        public boolean isIndexUnique(String idxName)
        {
          String idxType = getIndexType(idxName);

          return ("UNIQUE_INDEX".equals(idxType) || "UNIQUE_KEY".equals(idxType));
        }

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

        private Object[] _arrayTypeObj = (Object[]) GenSchScjJob.EMPTY_ARRAY;

        

           private static GenSchScjJobTable _inst = new GenSchScjJobTable();

        public static IRsProcessor inst()
        {
          return _inst;
        }

        public Object process(AustinContext cntx, ResultSet rs)
          throws AustinException, SQLException
        {
          ArrayList result = new ArrayList();
          GenSchScjJob or = (GenSchScjJob) null;
          Object[] retArray = (Object[]) null;
          int resultCount = 0;

          cntx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
          while (rs.next())
          {
            resultCount++;
            or = processRecord(cntx, rs);
            if (or != null) {
              result.add(or);
            }
          }

          retArray = (Object[]) result.toArray(this._arrayTypeObj);

          cntx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");

          return retArray;
        }

        public static GenSchScjJob processRecord(AustinContext cntx, ResultSet rs)
          throws AustinException, SQLException
        {
                          int jobId;
              
              jobId = rs.getInt(1);
              if (jobId == 0)
                  jobId = rs.wasNull() ? JOB_ID_DEFAULT_VALUE : jobId;
            
                 String description;
              
              description = rs.getString(2);
              if (description == null)
                  description = DESCRIPTION_DEFAULT_VALUE; 
            
                          int userId;
              
              userId = rs.getInt(3);
              if (userId == 0)
                  userId = rs.wasNull() ? USER_ID_DEFAULT_VALUE : userId;
            
                 String executable;
              
              executable = rs.getString(4);
              if (executable == null)
                  executable = EXECUTABLE_DEFAULT_VALUE; 
            
                          int companyId;
              
              companyId = rs.getInt(5);
              if (companyId == 0)
                  companyId = rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : companyId;
            
                 char recurring;
              
              {
                 String s = rs.getString(6);
                 recurring = s == null ? RECURRING_DEFAULT_VALUE : s.charAt(0);
              }
            
          return new GenSchScjJob(jobId, description, userId, executable, companyId, recurring);
        }

        public static GenSchScjJob[] execDynQuery(AustinContext cntx, String sql)
          throws AustinException
        {
          IQuery query = cntx.getDBContext().newQuery(sql);
          GenSchScjJob[] result = (GenSchScjJob[]) query.execute(inst());
          return result;
        }

        public static int JOB_ID_DEFAULT_VALUE  = -1;
                
                  
            public static String DESCRIPTION_DEFAULT_VALUE  ="";
                
                  
            public static int USER_ID_DEFAULT_VALUE  = -1;
                
                  
            public static String EXECUTABLE_DEFAULT_VALUE  ="";
                
                  
            public static int COMPANY_ID_DEFAULT_VALUE  = -1;
                
                  
            public static char RECURRING_DEFAULT_VALUE  ='\u0000';
                
                  
                
              
                          
          // INSERT
              
                
            public static int insert(AustinContext cntx, GenSchScjJob genSchScjJob)
             throws AustinException {
          
              GenSchScjJob p = genSchScjJob;
              int sql = QueryXML.GEN_SCH_SCJ_JOB_INSERT;
              String errMsg = "Failed to insert 'GenSchScjJob' object.";
              int[] intArgs = {
                p.getUserId(),p.getCompanyId()
              };
              String[] strArgs = {
                p.getDescription(),p.getExecutable(),String.valueOf(p.getRecurring())
              };
              int newSequence = 0;
                            
              
                  newSequence = cntx.getDBContext().executeUpdate(sql, intArgs, strArgs, errMsg);
                 if (newSequence == 0) { throw new AustinException(errMsg); }
              return newSequence;
            }
              
            public static int insertAll(AustinContext cntx, GenSchScjJob genSchScjJob)
             throws AustinException {
          
              GenSchScjJob p = genSchScjJob;
              int sql = QueryXML.GEN_SCH_SCJ_JOB_INSERTALL;
              String errMsg = "Failed to insert 'GenSchScjJob' object using insertAll().";
              int[] intArgs = {
                p.getJobId(),p.getUserId(),p.getCompanyId()
              };
              String[] strArgs = {
                p.getDescription(),p.getExecutable(),String.valueOf(p.getRecurring())
              };
              int newSequence = 0;
                            
                
              newSequence = cntx.getDBContext().executeUpdate(sql, intArgs, strArgs, errMsg);
                 if (newSequence == 0) { throw new AustinException(errMsg); }
              return newSequence;
            }
           
                
            
          // GET SEQUENCE
              
                
            public static int getSequence(AustinContext cntx)
             throws AustinException {
          
              int sql = QueryXML.GEN_SCH_SCJ_JOB_GETSEQUENCE;
              String errMsg = "Failed to get sequence for 'GenSchScjJob'";
                          
                   
              IQuery query = cntx.getDBContext().newQuery(sql, null, null);
              int[] newSequence = null;
              query.setErrMsg(errMsg);
              newSequence = (int[])query.execute(Int1DProcessor.inst());
            
                if (newSequence.length != 1) { throw new AustinException(errMsg); }
                return newSequence[0];
                  
            }
          
              
                
                  
            
          // DEL BY ID
              
                
                  public static int delById(AustinContext cntx, int jobId)
                  throws AustinException {
                  
                  int sql = QueryXML.GEN_SCH_SCJ_JOB_DELBYID;
                   String errMsg = "Failed to execute 'delById' on 'GenSchScjJob'.";
                  
                  int[] intArgs = { jobId  };
                  String[] strArgs = null;
                  int recsUpdated = 0;
                  
                  recsUpdated = cntx.getDBContext().executeUpdate(sql,intArgs,strArgs,errMsg);
                    
                    
                    return recsUpdated;
                    
                  }
                
                  
                
            
          // GET BY ID
              
                
                  public static GenSchScjJob getById(AustinContext cntx, int jobId)
                  throws AustinException {
                  
                  int sql = QueryXML.GEN_SCH_SCJ_JOB_GETBYID;
                   String errMsg = "Failed to execute 'getById' on 'GenSchScjJob'.";
                  
                  int[] intArgs = { jobId  };
                  String[] strArgs = null;
                  
                  GenSchScjJob[] result = null;
                  GenSchScjJob genSchScjJob = null;
                  IQuery query = cntx.getDBContext().newQuery(sql,intArgs,strArgs);
                  query.setErrMsg(errMsg);
                    result = (GenSchScjJob[])query.execute(inst());
                     
                     
                    if (result.length > 1)
                      throw new AustinException("Too many values returned by GenSchScjJob.getById(...).");
                      
                    if (result.length == 1)
                      genSchScjJob = result[0];
                      
                    return genSchScjJob;
                    
                  }
                
                  
                  
                
            
          // GET BY USER CMP ID
              
                
                  public static GenSchScjJob[] getByUserCmpId(AustinContext cntx, int userId, int companyId)
                  throws AustinException {
                  
                  int sql = QueryXML.GEN_SCH_SCJ_JOB_GETBYUSERCMPID;
                   String errMsg = "Failed to execute 'getByUserCmpId' on 'GenSchScjJob'.";
                  
                  int[] intArgs = { userId, companyId  };
                  String[] strArgs = null;
                  
                  GenSchScjJob[] result = null;
                  IQuery query = cntx.getDBContext().newQuery(sql,intArgs,strArgs);
                  query.setErrMsg(errMsg);
                    result = (GenSchScjJob[])query.execute(inst());
                     return result;
                  }
                
                  
                  
                
            
          // GET BY CMP ID
              
                
                  public static GenSchScjJob[] getByCmpId(AustinContext cntx, int companyId)
                  throws AustinException {
                  
                  int sql = QueryXML.GEN_SCH_SCJ_JOB_GETBYCMPID;
                   String errMsg = "Failed to execute 'getByCmpId' on 'GenSchScjJob'.";
                  
                  int[] intArgs = { companyId  };
                  String[] strArgs = null;
                  
                  GenSchScjJob[] result = null;
                  IQuery query = cntx.getDBContext().newQuery(sql,intArgs,strArgs);
                  query.setErrMsg(errMsg);
                    result = (GenSchScjJob[])query.execute(inst());
                     return result;
                  }
                
                  
                  
                
            
          // GET BY JOB DESC CMP ID
              
                
                  public static GenSchScjJob getByJobDescCmpId(AustinContext cntx, int companyId, String description)
                  throws AustinException {
                  
                  int sql = QueryXML.GEN_SCH_SCJ_JOB_GETBYJOBDESCCMPID;
                   String errMsg = "Failed to execute 'getByJobDescCmpId' on 'GenSchScjJob'.";
                  
                  int[] intArgs = { companyId  };
                  String[] strArgs = { description  };
                  
                  GenSchScjJob[] result = null;
                  GenSchScjJob genSchScjJob = null;
                  IQuery query = cntx.getDBContext().newQuery(sql,intArgs,strArgs);
                  query.setErrMsg(errMsg);
                    result = (GenSchScjJob[])query.execute(inst());
                     
                     
                    if (result.length > 1)
                      throw new AustinException("Too many values returned by GenSchScjJob.getByJobDescCmpId(...).");
                      
                    if (result.length == 1)
                      genSchScjJob = result[0];
                      
                    return genSchScjJob;
                    
                  }
          
    }
