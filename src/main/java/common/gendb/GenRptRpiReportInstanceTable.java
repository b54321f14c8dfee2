/*
 * Describes the Oracle table trpt_rpi_report_instance and reads and writes its rows as
 * GenRptRpiReportInstance objects. The static block fills the shared column list and the drop,
 * create and synonym statements that the IGenDBTable getters hand out. Nothing here adds entries
 * to the index maps, so while they stay empty the index getters return null or empty results. The
 * static data-access methods run named QueryXML statements through the context's DB context,
 * passing int and String parameter arrays. They give the shared instance from inst() to
 * IQuery.execute, which calls process to turn the result set into a typed array.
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
import java.util.HashMap;

public class GenRptRpiReportInstanceTable implements IRsProcessor, IGenDBTable
{
   private static Logger logger = Logger.getLogger(GenRptRpiReportInstanceTable.class.getName());

   /**
    * Maps an index name to the ArrayList of its column names, as getIndexColumns casts it; the
    * getters return these static objects themselves, so a caller's changes are seen by every
    * instance.
    */
   public static HashMap indexes = new HashMap();

   public static ArrayList indexList = new ArrayList();

   /**
    * Holds one map per column with NAME, TYPE and LENGTH keys, in the same order as the create
    * statement and the positions processRecord reads.
    */
   public static ArrayList tableColumns = new ArrayList();

   public static HashMap tableInfo = new HashMap();

   /**
    * Maps an index name to a map whose TYPE, DROP_STMT and CREATE_STMT keys are read by the index
    * getters below.
    */
   public static HashMap indexInfo = new HashMap();

   //================================================
   // dbtype: Oracle
   // table: trpt_rpi_report_instance

   static
   {
	   HashMap hashMap;

		// A new map is made for each column because tableColumns stores the reference; reusing one
		// map would leave every entry showing the last column.
		hashMap = new HashMap();
		hashMap.put( "NAME", "rpi_company_id" );
		hashMap.put( "TYPE", "number" );
		// For number columns LENGTH holds precision and scale, here nine digits with no decimals.
		hashMap.put( "LENGTH", "9, 0" );
		tableColumns.add( hashMap );

		hashMap = new HashMap();
		hashMap.put( "NAME", "rpi_report_instance_id" );
		hashMap.put( "TYPE", "number" );
		hashMap.put( "LENGTH", "9, 0" );
		tableColumns.add( hashMap );

		hashMap = new HashMap();
		hashMap.put( "NAME", "rpi_type" );
		hashMap.put( "TYPE", "varchar2" );
		hashMap.put( "LENGTH", "80" );
		tableColumns.add( hashMap );

		hashMap = new HashMap();
		hashMap.put( "NAME", "rpi_name" );
		hashMap.put( "TYPE", "varchar2" );
		hashMap.put( "LENGTH", "80" );
		tableColumns.add( hashMap );

		hashMap = new HashMap();
		hashMap.put( "NAME", "rpi_destination_id" );
		hashMap.put( "TYPE", "number" );
		hashMap.put( "LENGTH", "9, 0" );
		tableColumns.add( hashMap );

		hashMap = new HashMap();
		hashMap.put( "NAME", "rpi_job_id" );
		hashMap.put( "TYPE", "number" );
		hashMap.put( "LENGTH", "9, 0" );
		tableColumns.add( hashMap );

		//================================================
		// Table Information
		//================================================
		tableInfo.put( "DROP_STMT", "\n drop table trpt_rpi_report_instance cascade constraints;" );
		// The {0} after the column list is left for the caller to substitute before the statement
		// is run.
		tableInfo.put( "CREATE_STMT", "\n create table trpt_rpi_report_instance\n ( \n     rpi_company_id                number(9, 0),\n     rpi_report_instance_id        number(9, 0),\n     rpi_type                      varchar2(80),\n     rpi_name                      varchar2(80),\n     rpi_destination_id            number(9, 0),\n     rpi_job_id                    number(9, 0)\n ) {0};\n \n " );
		// Holds two statements, dropping and then re-creating the short alias rpi for the table.
		tableInfo.put( "SYNONYM_STMT", "\n drop synonym rpi;\n create synonym rpi for trpt_rpi_report_instance;\n \n " );
   }

   public String getTableName()
   {
      return "trpt_rpi_report_instance";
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

   /**
    * Returns the TYPE entry of the named index, or null when indexInfo has no entry for that name.
    */
   public String getIndexType( String indexName )
   {
      HashMap hash = (HashMap)indexInfo.get( indexName );
      if ( null != hash )
      {
         return (String)hash.get( "TYPE" );
      }
      return null;
   }

   /**
    * Only the types UNIQUE_INDEX and UNIQUE_KEY count as unique; an unknown index name gives a
    * null type and so false.
    */
   public boolean isIndexUnique( String indexName )
   {
      String indexType = getIndexType( indexName );
      return ( indexType != null && ( "UNIQUE_INDEX".equals( indexType ) || "UNIQUE_KEY".equals( indexType ) ) );
   }

   /**
    * Goes through getIndexes rather than the field, and returns null for a name with no entry.
    */
   public ArrayList getIndexColumns( String indexName )
   {
      return (ArrayList)getIndexes().get( indexName );
   }

   public String getDropSql()
   {
      if ( null != tableInfo )
      {
         return (String)tableInfo.get( "DROP_STMT" );
      }
      else
      {
         return null;
      }
   }

   public String getCreateSql()
   {
      if ( null != tableInfo )
      {
         return (String)tableInfo.get( "CREATE_STMT" );
      }
      else
      {
         return null;
      }
   }

   public String getSynonymSql()
   {
      if ( null != tableInfo )
      {
         return (String)tableInfo.get( "SYNONYM_STMT" );
      }
      else
      {
         return null;
      }
   }

   /**
    * Returns null when the index name has no entry in indexInfo; getIndexCreateSql behaves the
    * same way.
    */
   public String getIndexDropSql( String indexName )
   {
      HashMap hash = (HashMap)indexInfo.get( indexName );
      if ( null != hash )
      {
         return (String)hash.get( "DROP_STMT" );
      }
      else
      {
         return null;
      }
   }

   public String getIndexCreateSql( String indexName )
   {
      HashMap hash = (HashMap)indexInfo.get( indexName );
      if ( null != hash )
      {
         return (String)hash.get( "CREATE_STMT" );
      }
      else
      {
         return null;
      }
   }

   /**
    * process keeps its row list in locals and only reads _arrayTypeObj, so this single instance
    * serves every query that turns rows into GenRptRpiReportInstance objects.
    */
   public static IRsProcessor inst()
   {
      return _inst;
   }

   /**
    * Reads every remaining row through processRecord and returns the records in result-set order;
    * an empty result set gives an empty array. A SQLException from the reads leaves the method
    * before endIteration is called.
    */
   public Object process( AustinContext austinContext, ResultSet rs )
      throws AustinException, SQLException
   {
      ArrayList records = new ArrayList();
      int i = 0;
      
      austinContext.getPerfLog().beginIteration( "RsProcessor::ReadingResultSet" );
      while( rs.next() )
      {
         i++;
         GenRptRpiReportInstance record = (GenRptRpiReportInstance)processRecord( austinContext, rs );
         if ( record != null )
         {
            records.add( record );
         }
      }

      // Passing the zero-length typed array makes toArray allocate a new GenRptRpiReportInstance[]
      // of the list's size, which is what lets callers cast the result to that array type.
      Object[] objects = (Object[])records.toArray( _arrayTypeObj );

      // end iteration
      austinContext.getPerfLog().endIteration( "RsProcessor::ReadingResultSet" );
      return objects;      
   }

   /**
    * Builds one record from the current row without moving the cursor. getInt returns 0 for SQL
    * NULL, so a nonzero value is used as is, and only a 0 triggers wasNull to tell a stored 0 from
    * NULL. For example, a NULL company id gives 0, wasNull is true and -1 is used, while a stored
    * 0 stays 0. wasNull refers to the last column read, which holds because Java evaluates the
    * constructor arguments left to right and each test follows its own getInt.
    */
   public static GenRptRpiReportInstance processRecord( AustinContext austinContext, ResultSet rs )
      throws AustinException, SQLException
   {
      // idx is the 1-based JDBC position of the first column and the others follow at idx+1 to
      // idx+5, so any query handed to this processor must select the six columns in tableColumns
      // order.
      int idx = 1;
      int companyId;
      int reportInstanceId;
      String type;
      String name;
      int destinationId;
      int jobId;

      // each column is read once; SQL NULL values are replaced by the column's default value
      GenRptRpiReportInstance record = new GenRptRpiReportInstance(

	                      ( ( ( companyId = rs.getInt( idx ) ) != 0)?companyId:
	                          (
	                             ( rs.wasNull() )?
	                             COMPANY_ID_DEFAULT_VALUE:
	                             companyId
	                          )
                      ),

                      ( ( ( reportInstanceId = rs.getInt( idx + 1 ) ) != 0)?reportInstanceId:
                          (
                             ( rs.wasNull() )?
                             REPORT_INSTANCE_ID_DEFAULT_VALUE:
                             reportInstanceId
                          )
                      ),

                      (((type = rs.getString( idx + 2 )) == null)?TYPE_DEFAULT_VALUE:type),

                      (((name = rs.getString( idx + 3 )) == null)?NAME_DEFAULT_VALUE:name),

                      ( ( ( destinationId = rs.getInt( idx + 4 ) ) != 0)?destinationId:
                          (
                             ( rs.wasNull() )?
                             DESTINATION_ID_DEFAULT_VALUE:
                             destinationId
                          )
                      ),

                      ( ( ( jobId = rs.getInt( idx + 5 ) ) != 0)?jobId:
                          (
                             ( rs.wasNull() )?
                             JOB_ID_DEFAULT_VALUE:
                             jobId
                          )
                      )
);

      return record;
   }

   /**
    * Runs the given SQL text as is; its select list must match the column positions processRecord
    * reads.
    */
   public static GenRptRpiReportInstance[] execDynQuery( AustinContext austinContext, String query )
      throws AustinException
   {
      IQuery q = austinContext.getDBContext().newQuery( query );
      return (GenRptRpiReportInstance[])q.execute( inst() );
   }

   /**
    * Inserts one row without passing the report instance id, unlike insertAll; the order of values
    * in the two arrays must match the placeholders of the named statement. A zero update count is
    * raised as an AustinException, and a null obj fails on the first getter call.
    */
   public static int insert( AustinContext austinContext, GenRptRpiReportInstance obj )
      throws AustinException
   {
      GenRptRpiReportInstance tempObj = obj;
      int count = 0;
      String errMsg = "Failed to insert 'GenRptRpiReportInstance' object.";
      int[] is = new int[]{ tempObj.getCompanyId(), tempObj.getDestinationId(), tempObj.getJobId() };
      String[] ss = new String[]{ tempObj.getType(), tempObj.getName() };

      count = austinContext.getDBContext().executeUpdate( QueryXML.GEN_RPT_RPI_REPORT_INSTANCE_INSERT,
         is, ss, errMsg );

      if ( 0 == count ) throw new AustinException( errMsg );

      return count;
   }

   /**
    * Same as insert but also passes the report instance id, second among the int parameters, for
    * callers that already hold it.
    */
   public static int insertAll( AustinContext austinContext, GenRptRpiReportInstance obj )
      throws AustinException
   {
      String errMsg = "Failed to insert 'GenRptRpiReportInstance' object using insertAll().";
      GenRptRpiReportInstance tempObj = obj;
      int[] is = new int[]{ tempObj.getCompanyId(), tempObj.getReportInstanceId(), tempObj.getDestinationId(), tempObj.getJobId() };
      String[] ss = new String[]{ tempObj.getType(), tempObj.getName() };

      int count = 0;

      count = austinContext.getDBContext().executeUpdate( QueryXML.GEN_RPT_RPI_REPORT_INSTANCE_INSERTALL,
         is, ss, errMsg );

      if ( 0 == count ) throw new AustinException( errMsg );

      return count;
   }

   /**
    * Runs the named sequence query without parameters and reads its first column as ints; anything
    * other than exactly one value, such as an empty result, throws with the same message.
    */
   public static int getSequence( AustinContext austinContext )
      throws AustinException
   {
      String errMsg = "Failed to get sequence for 'GenRptRpiReportInstance'";
      IQuery q = austinContext.getDBContext().newQuery( QueryXML.GEN_RPT_RPI_REPORT_INSTANCE_GETSEQUENCE, null, null );
      q.setErrMsg( errMsg );

      int[] ints = (int[])q.execute( Int1DProcessor.inst() );

      if ( ints.length != 1 ) throw new AustinException( errMsg );

      return ints[ 0 ];
   }

   /**
    * Looks up one row by company and report instance id; no row gives null, one row gives that
    * record and more than one throws.
    */
   public static GenRptRpiReportInstance getById( AustinContext austinContext, int companyId, int reportInstanceId )
      throws AustinException
   {
      int[] is = new int[]{ companyId, reportInstanceId };
      String[] ss = null;

      String errMsg = "Failed to execute 'getById' on 'GenRptRpiReportInstance'.";

      IQuery query = austinContext.getDBContext().newQuery( QueryXML.GEN_RPT_RPI_REPORT_INSTANCE_GETBYID, is, ss );
      query.setErrMsg( errMsg );
      
      GenRptRpiReportInstance objs[] = (GenRptRpiReportInstance[])query.execute( inst() );

      if ( objs.length > 1 ) throw new AustinException( "Too many values returned by GenRptRpiReportInstance.getById(...)." );
      if ( objs.length == 1 ) return objs[ 0 ];

      return null;
   }

   /**
    * Same as getById but matches on company and name, so two rows with the same name throw rather
    * than one being picked.
    */
   public static GenRptRpiReportInstance getByName( AustinContext austinContext, int companyId, String name )
      throws AustinException
   {
      int[] is = new int[]{ companyId };
      String[] ss = new String[]{ name };

      String errMsg = "Failed to execute 'getByName' on 'GenRptRpiReportInstance'.";

      IQuery query = austinContext.getDBContext().newQuery( QueryXML.GEN_RPT_RPI_REPORT_INSTANCE_GETBYNAME, is, ss );
      query.setErrMsg( errMsg );
      
      GenRptRpiReportInstance objs[] = (GenRptRpiReportInstance[])query.execute( inst() );

      if ( objs.length > 1 ) throw new AustinException( "Too many values returned by GenRptRpiReportInstance.getByName(...)." );
      if ( objs.length == 1 ) return objs[ 0 ];

      return null;
   }

   /**
    * Returns the update count as is, so 0 means no row matched; unlike insert, nothing is thrown
    * for zero.
    */
   public static int delById( AustinContext austinContext, int companyId, int reportInstanceId )
      throws AustinException
   {
      int[] is = new int[]{ companyId, reportInstanceId };
      return austinContext.getDBContext().executeUpdate( QueryXML.GEN_RPT_RPI_REPORT_INSTANCE_DELBYID, is, null, "Failed to execute 'delById' on 'GenRptRpiReportInstance'." );
   }

   /**
    * Returns every row of the company, as an empty array when there are none.
    */
   public static GenRptRpiReportInstance[] getByCompany( AustinContext austinContext, int companyId )
      throws AustinException
   {
      int[] is = new int[]{ companyId };
      String[] ss = null;

      String errMsg = "Failed to execute 'getByCompany' on 'GenRptRpiReportInstance'.";

      IQuery query = austinContext.getDBContext().newQuery( QueryXML.GEN_RPT_RPI_REPORT_INSTANCE_GETBYCOMPANY, is, ss );
      query.setErrMsg( errMsg );
      
      return (GenRptRpiReportInstance[])query.execute( inst() );
   }

   /**
    * The typed empty array handed to toArray in process; it sets the runtime type of the returned
    * array.
    */
   private Object[] _arrayTypeObj = GenRptRpiReportInstance.EMPTY_ARRAY;

   private static GenRptRpiReportInstanceTable _inst = new GenRptRpiReportInstanceTable();

   /**
    * The defaults are public and not final and are read on each processRecord call, so a change
    * applies to later reads. Because -1 stands for NULL, a stored -1 and a NULL id look the same
    * after reading.
    */
   public static int COMPANY_ID_DEFAULT_VALUE = -1;

   public static int REPORT_INSTANCE_ID_DEFAULT_VALUE = -1;

   /**
    * A NULL type or name is read as the empty string, so NULL and an empty value look the same.
    */
   public static String TYPE_DEFAULT_VALUE = "";

   public static String NAME_DEFAULT_VALUE = "";

   public static int DESTINATION_ID_DEFAULT_VALUE = -1;

   public static int JOB_ID_DEFAULT_VALUE = -1;

}
