/*
 * Describes the twbs_wtr_transaction table and moves its rows into and out of GenWbsWtrTransaction
 * objects. Static initializers fill shared maps with the column definitions, the primary-key index
 * and the drop, create and synonym DDL, which the IGenDBTable getters hand out. Reading goes
 * through the singleton returned by inst(): the DB context runs a query and calls process, and
 * process turns each row into an object via processRecord, which reads columns by position. The
 * static insert, update and lookup methods bind object values as separate int and String arrays to
 * statements named in QueryXML, and raise AustinException when the result is not what they
 * require.
 */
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
import java.util.Date;
import java.util.HashMap;

public class GenWbsWtrTransactionTable implements IRsProcessor, IGenDBTable {

  private static Logger logger = Logger.getLogger(GenWbsWtrTransactionTable.class.getName());

  /**
   * These static collections are shared by every instance and returned directly by the getters, so
   * a caller that modifies them changes the schema description for all users.
   */
  public static HashMap indexes = new HashMap();
  public static ArrayList indexList = new ArrayList();
  public static ArrayList tableColumns = new ArrayList();
  public static HashMap tableInfo = new HashMap();
  public static HashMap indexInfo = new HashMap();

  private Object[] _arrayTypeObj = GenWbsWtrTransaction.EMPTY_ARRAY;
  /**
   * Single processor instance handed out by inst(); it holds no per-query state, since process
   * keeps its row list local.
   */
  private static GenWbsWtrTransactionTable _inst = new GenWbsWtrTransactionTable();

  // static initializer for indexes
  static {
    HashMap index = new HashMap();
    index.put("TYPE", "PRIMARY_KEY");
    index.put("DROP_STMT",   "alter table twbs_wtr_transaction drop \n"
                                  + "     constraint wtr_0_pk;");
    index.put("CREATE_STMT", "alter table twbs_wtr_transaction add \n"
                                  + "     constraint wtr_0_pk\n"
                                  + "         primary key (wtr_id);");
    // Index entries are keyed by the upper-case name WTR_0_PK, so lookups through getIndexType,
    // getIndexDropSql and getIndexCreateSql must use that exact case.
    indexInfo.put("WTR_0_PK", index);
  }


  // static initializer for columns in the table
  static {
    HashMap column;

    // Columns are listed in the same order as the create statement and as the positional reads in
    // processRecord.
    column = new HashMap();
    column.put("NAME", "wtr_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "wtr_wbs_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "wtr_cmp_id");
    column.put("TYPE", "number");
    column.put("LENGTH", "9, 0");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "wtr_incoming_path");
    column.put("TYPE", "varchar2");
    column.put("LENGTH", "2000");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "wtr_outgoing_path");
    column.put("TYPE", "varchar2");
    column.put("LENGTH", "2000");
    tableColumns.add(column);

    column = new HashMap();
    column.put("NAME", "wtr_arrival_time");
    column.put("TYPE", "date");
    column.put("LENGTH", "");
    tableColumns.add(column);
  }


  // static initializer for table info
  static {
    tableInfo.put("DROP_STMT", "\n"
                            + " drop table twbs_wtr_transaction cascade constraints;");

    // The statement ends with a {0} token after the closing parenthesis, which is not valid SQL as
    // written, so whatever runs it has to substitute that token first.
    tableInfo.put("CREATE_STMT",   "\n"
                            + " create table twbs_wtr_transaction\n"
                            + " ( \n"
                            + "     wtr_id                        number(9, 0) not null,\n"
                            + "     wtr_wbs_id                    number(9, 0),\n"
                            + "     wtr_cmp_id                    number(9, 0),\n"
                            + "     wtr_incoming_path             varchar2(2000),\n"
                            + "     wtr_outgoing_path             varchar2(2000),\n"
                            + "     wtr_arrival_time              date,\n"
                            + "     constraint wtr_0_pk\n"
                            + "         primary key (wtr_id)\n"
                            + " ) {0};\n \n ");

    tableInfo.put("SYNONYM_STMT", "\n"
                            + " drop synonym wtr;\n"
                            + " create synonym wtr for twbs_wtr_transaction;\n \n ");
  }

  // static initializer for index columns
  static {
    ArrayList col = null;

		col = new ArrayList();
		col.add("WTR_ID");
		indexes.put("WTR_0_PK", col);
  }

  // static initializer for indexList
  static {
    indexList.add("WTR_0_PK");
  }

  public String getTableName(){
		return "twbs_wtr_transaction";
	}

	public ArrayList getColumns() {
		return tableColumns;
	}

	public HashMap getIndexes() {
		return indexes;
	}

	public ArrayList getIndexList() {
		return indexList;
	}

	public String getIndexType(String indexName) {
    HashMap index = (HashMap) indexInfo.get(indexName);
    if( null != index ) {
      return (String)index.get("TYPE");
    }
    return null;
	}

	public boolean isIndexUnique(String indexName) {
    String indexType = getIndexType(indexName);
		// Only UNIQUE_INDEX and UNIQUE_KEY count as unique; the sole index here is typed
		// PRIMARY_KEY, so isIndexUnique("WTR_0_PK") returns false, and an unknown name also gives
		// false via the null type.
		return ("UNIQUE_INDEX".equals(indexType) ||
            "UNIQUE_KEY".equals(indexType));
	}

	public ArrayList getIndexColumns(String indexName) {
		// Returns null when indexName has no entry; for WTR_0_PK it is the one-element list
		// holding WTR_ID.
		return (ArrayList)getIndexes().get(indexName);
	}

	public String getDropSql() {
		return null != tableInfo ? (String)tableInfo.get("DROP_STMT") : null;
	}

	public String getCreateSql() {
		return null != tableInfo ? (String)tableInfo.get("CREATE_STMT") : null;
	}

	public String getSynonymSql() {
		return null != tableInfo ? (String)tableInfo.get("SYNONYM_STMT") : null;
	}

	public String getIndexDropSql(String indexName) {
    HashMap index = (HashMap) indexInfo.get(indexName);
    if( null != index ) {
      return (String)index.get("DROP_STMT");
    }
    return null;
	}

	public String getIndexCreateSql(String indexName) {
    HashMap index = (HashMap) indexInfo.get(indexName);
    if( null != index ) {
      return (String)index.get("CREATE_STMT");
    }
    return null;
	}

  public static IRsProcessor inst() {
    return _inst;
  }

  /**
   * Reads the whole result set and skips any null record; the perf-log iteration wraps only the
   * row loop and the array conversion.
   */
  public Object process(AustinContext cntx, ResultSet rs) throws AustinException, SQLException
  {
    ArrayList v = new ArrayList();
    int count = 0;
    
    cntx.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
    
    GenWbsWtrTransaction obj;
    while(rs.next()) {
      ++count;
      obj = processRecord(cntx, rs);
      if( null != obj ) {
        v.add(obj);
      }
    }

    // Passing the typed empty array makes toArray return a GenWbsWtrTransaction[], which is what
    // lets execDynQuery and getTransactionByWbsId cast the result; with no rows the shared
    // EMPTY_ARRAY itself comes back.
    Object[] returnValue = v.toArray(_arrayTypeObj);
    
    cntx.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
    
    return returnValue;
  }

  /**
   * Values put in place of SQL NULL columns by processRecord; they are public and not final, so
   * reassigning one changes the mapping for every later read.
   */
  public static int ID_DEFAULT_VALUE = -1;
  public static int WBS_ID_DEFAULT_VALUE = -1;
  public static int CMP_ID_DEFAULT_VALUE = -1;
  public static String INCOMING_PATH_DEFAULT_VALUE = "";
  public static String OUTGOING_PATH_DEFAULT_VALUE = "";
  public static Date ARRIVAL_TIME_DEFAULT_VALUE = null;


  public static GenWbsWtrTransaction processRecord(AustinContext cntx, ResultSet rs)  throws AustinException, SQLException
  {
    int idx=1, tempInt;
    String tempString;
    // Columns are read strictly by position 1 to 6, so the query must select id, wbs id, cmp id,
    // incoming path, outgoing path and arrival time in that order. getInt returns 0 for NULL, so
    // wasNull is consulted only when 0 comes back: a row (7, NULL, 0, ...) yields id 7, wbsId -1
    // and cmpId 0. The arrival time is fetched as text and converted by the date context, with
    // NULL giving a null Date.
    return new GenWbsWtrTransaction(
        ((tempInt = rs.getInt(idx++)) == 0 && rs.wasNull()) ? ID_DEFAULT_VALUE : tempInt,
        ((tempInt = rs.getInt(idx++)) == 0 && rs.wasNull()) ? WBS_ID_DEFAULT_VALUE : tempInt,
        ((tempInt = rs.getInt(idx++)) == 0 && rs.wasNull()) ? CMP_ID_DEFAULT_VALUE : tempInt,
        ((tempString = rs.getString(idx++)) == null) ? INCOMING_PATH_DEFAULT_VALUE : tempString,
        ((tempString = rs.getString(idx++)) == null) ? OUTGOING_PATH_DEFAULT_VALUE : tempString,
        ((tempString = rs.getString(idx++)) == null) ? ARRIVAL_TIME_DEFAULT_VALUE : cntx.getDateContext().dateFromDB( tempString+""));
  }

  // runs the given SQL and maps each row to a GenWbsWtrTransaction
  public static GenWbsWtrTransaction[] execDynQuery(AustinContext cntx, String sql) throws AustinException
  {
    return (GenWbsWtrTransaction[]) cntx.getDBContext()
                                     .newQuery(sql)
                                     .execute(inst());
  }

   public static int insert(AustinContext cntx, GenWbsWtrTransaction o) throws AustinException {
       GenWbsWtrTransaction obj = o;
       
       int params=0;
       int affect = 0;
       String errMsg = "Failed to insert 'GenWbsWtrTransaction' object.";
       
       // The object's id is not sent; only wbsId and cmpId go as ints, and the two paths plus the
       // formatted arrival time as strings, in the order the statement's placeholders expect.
       affect = cntx.getDBContext().executeUpdate(QueryXML.GEN_WBS_WTR_TRANSACTION_INSERT, 
                                                   new int[] {
                                                   			  obj.getWbsId(), 
                                                              obj.getCmpId()
                                                             }, 
                                                   new String[] {
                                                                  obj.getIncomingPath(), 
                                                                  obj.getOutgoingPath(), 
                                                                  cntx.getDateContext().formatJava4DBDateTime (obj.getArrivalTime())
                                                                }, 
                                                  errMsg);
     
      // A statement that runs but touches no row is still treated as failure and reported with the
      // same message.
      if(0==affect) throw new AustinException(errMsg);
      
      return affect;
  }
  
 
   public static int insertAll(AustinContext cntx, GenWbsWtrTransaction o) throws AustinException {
       String errMsg = "Failed to insert 'GenWbsWtrTransaction' object using insertAll().";
       
       GenWbsWtrTransaction obj = o;
       
       int affect=0;
       
       // Unlike insert, the id is bound first, so the row is stored under the key the caller put
       // on the object.
       affect = cntx.getDBContext().executeUpdate(QueryXML.GEN_WBS_WTR_TRANSACTION_INSERTALL, 
                                                   new int[] { 
                                                   			obj.getId(),
                                                   			obj.getWbsId(),                                                            
                                                            obj.getCmpId() 
                                                            }, 
                                                   new String[] {                                                                  
                                                                  obj.getIncomingPath(), 
                                                                  obj.getOutgoingPath(), 
                                                                  cntx.getDateContext().formatJava4DBDateTime (obj.getArrivalTime())
                                                                }, 
                                                  errMsg);
     
     if(0==affect) throw new AustinException(errMsg);
     
     return affect;
     
  }
  
   public static int getSequence(AustinContext ac) throws AustinException {
		String errMsg = "Failed to get sequence for 'GenWbsWtrTransaction'";
		IQuery query  = ac.getDBContext().newQuery(QueryXML.GEN_WBS_WTR_TRANSACTION_GETSEQUENCE, null, null);
		query.setErrMsg(errMsg);
		// getting the result
		int[] res = (int[])query.execute(Int1DProcessor.inst());
		
		// Exactly one value must come back; none or several raises the error instead of returning
		// one of them.
		if (res.length != 1)
			throw new AustinException(errMsg);
	
		return res[0];
     } 
     
   
   /**
    * Returns every row the lookup statement yields for the single bound wbs id, built through
    * process, which gives the shared empty array when no row matches.
    */
   public static GenWbsWtrTransaction[] getTransactionByWbsId(AustinContext cntx,	int wbsId) throws AustinException {
		//prepare params
		int 	p1   = wbsId;  
	
	    int[]    iQueryParams = new int[] { p1};
		String[] sQueryParams = null;
		String	 sErrMsg      = "Failed to execute 'getTransactionByWbsId' on 'GenWbsWtrTransaction'.";
		
		// creating query
		IQuery query = cntx.getDBContext().newQuery(QueryXML.GEN_WBS_WTR_TRANSACTION_GETTRANSACTIONBYWBSID, iQueryParams, sQueryParams);
		query.setErrMsg(sErrMsg);
		
		// getting the result
		GenWbsWtrTransaction[] result = (GenWbsWtrTransaction[])query.execute(inst());
				
		return result;
	}
	
  public static int updateAllById(AustinContext cntx, GenWbsWtrTransaction obj) throws AustinException {
		//prepare params
		int p1  = obj.getWbsId();
		int p2  = obj.getId();  
		
		// The ints go as wbsId then id, so the statement's integer placeholders must take the new
		// wbs id first and the key second; cmpId is not bound at all.
		int[] iQueryParams = new int[] {
								 		p1, 
								 		p2
							   		   };
							   		   
		String p3 = obj.getIncomingPath();
		String p4 = obj.getOutgoingPath();
		String p5 = cntx.getDateContext().formatJava4DBDateTime( obj.getArrivalTime() );
		
		String[] sQueryParams = new String[] {
										 p3,
										 p4,
										 p5
									 	};
						
		String sErrMsg = "Failed to execute 'updateAllById' on 'GenWbsWtrTransaction'.";
		
		// getting the result
		int result = -1;
		
		result = cntx.getDBContext().executeUpdate(QueryXML.GEN_WBS_WTR_TRANSACTION_UPDATEALLBYID, iQueryParams, sQueryParams, sErrMsg);

		// An id with no matching row means zero rows updated, which raises AustinException rather
		// than returning 0.
		if(0==result) throw new AustinException(sErrMsg);
		return result;
  }
  
  
  
}
