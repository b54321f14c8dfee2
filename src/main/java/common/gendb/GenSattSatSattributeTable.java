/*
 * Describes the Oracle table tsatt_sat_sattribute and turns its rows into GenSattSatSattribute
 * objects. The static block fills the column list and the drop, create and synonym statements
 * returned by the IGenDBTable getters. No entries are added to the index maps here, so index
 * lookups return null. Rows are read through the shared instance from inst(), whose process method
 * calls processRecord once per row, and insert writes one object through a named QueryXML
 * statement.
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

public class GenSattSatSattributeTable implements IRsProcessor, IGenDBTable
{
   private static Logger logger = Logger.getLogger(GenSattSatSattributeTable.class.getName());

   public static HashMap indexes = new HashMap();

   public static ArrayList indexList = new ArrayList();

   /**
    * One map per column with NAME, TYPE and LENGTH keys, in the order of the create statement and
    * of the positions processRecord reads.
    */
   public static ArrayList tableColumns = new ArrayList();

   public static HashMap tableInfo = new HashMap();

   public static HashMap indexInfo = new HashMap();

   //================================================
   // dbtype: Oracle
   // table: tsatt_sat_sattribute

   static
   {
	   HashMap hashMap;

		// Each column gets its own map, since the list holds references and a reused map would
		// make every entry the last column.
		hashMap = new HashMap();
		hashMap.put( "NAME", "sat_supplier_id" );
		hashMap.put( "TYPE", "number" );
		// LENGTH for the number column holds precision and scale, written here without a space
		// after the comma.
		hashMap.put( "LENGTH", "9,0" );
		tableColumns.add( hashMap );

		hashMap = new HashMap();
		hashMap.put( "NAME", "sat_name" );
		hashMap.put( "TYPE", "varchar2" );
		hashMap.put( "LENGTH", "100" );
		tableColumns.add( hashMap );

		hashMap = new HashMap();
		hashMap.put( "NAME", "sat_value1" );
		hashMap.put( "TYPE", "varchar2" );
		hashMap.put( "LENGTH", "100" );
		tableColumns.add( hashMap );

		hashMap = new HashMap();
		hashMap.put( "NAME", "sat_value2" );
		hashMap.put( "TYPE", "varchar2" );
		hashMap.put( "LENGTH", "100" );
		tableColumns.add( hashMap );

		//================================================
		// Table Information
		//================================================
		tableInfo.put( "DROP_STMT", "\n drop table tsatt_sat_sattribute cascade constraints;" );
		// The {0} after the column list is left for the caller to substitute before running the
		// statement.
		tableInfo.put( "CREATE_STMT", "\n create table tsatt_sat_sattribute\n ( \n     sat_supplier_id               number(9,0),\n     sat_name                      varchar2(100),\n     sat_value1                    varchar2(100),\n     sat_value2                    varchar2(100)\n ) {0};\n \n " );
		tableInfo.put( "SYNONYM_STMT", "\n drop synonym sat;\n create synonym sat for tsatt_sat_sattribute;\n \n " );
   }

   public String getTableName()
   {
      return "tsatt_sat_sattribute";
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

   public String getIndexType( String indexName )
   {
      HashMap hash = (HashMap)indexInfo.get( indexName );
      if ( null != hash )
      {
         return (String)hash.get( "TYPE" );
      }
      return null;
   }

   public boolean isIndexUnique( String indexName )
   {
      String indexType = getIndexType( indexName );
      // Only UNIQUE_INDEX and UNIQUE_KEY count as unique; an index without an entry gives a null
      // type and so false.
      return ( indexType != null && ( "UNIQUE_INDEX".equals( indexType ) || "UNIQUE_KEY".equals( indexType ) ) );
   }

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
    * process keeps its row list in local variables and only reads _arrayTypeObj, so this one
    * shared instance serves every query that returns these rows.
    */
   public static IRsProcessor inst()
   {
      return _inst;
   }

   /**
    * Collects every remaining row into a GenSattSatSattribute[] in result-set order, empty when
    * there are no rows; a SQLException thrown while reading leaves before endIteration is called.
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
         GenSattSatSattribute record = (GenSattSatSattribute)processRecord( austinContext, rs );
         if ( record != null )
         {
            records.add( record );
         }
      }

      // The zero-length typed array makes toArray build a new GenSattSatSattribute[], so callers
      // can cast the result to that type.
      Object[] objects = (Object[])records.toArray( _arrayTypeObj );

      // end iteration
      austinContext.getPerfLog().endIteration( "RsProcessor::ReadingResultSet" );
      return objects;      
   }

   /**
    * Reads the current row by position. getInt gives 0 for SQL NULL, so only a 0 is checked with
    * wasNull: a NULL supplier id becomes -1, while a stored 0 stays 0. NULL strings become the
    * empty string.
    */
   public static GenSattSatSattribute processRecord( AustinContext austinContext, ResultSet rs )
      throws AustinException, SQLException
   {
      // The four columns are read at idx to idx+3, so the select list must name them in
      // tableColumns order.
      int idx = 1;
      int supplierId;
      String name;
      String value1;
      String value2;

      // each column is read once; SQL NULL values are replaced by the column's default value
      GenSattSatSattribute record = new GenSattSatSattribute(

	                      ( ( ( supplierId = rs.getInt( idx ) ) != 0)?supplierId:
	                          (
	                             ( rs.wasNull() )?
	                             SUPPLIER_ID_DEFAULT_VALUE:
	                             supplierId
	                          )
                      ),

                      (((name = rs.getString( idx + 1 )) == null)?NAME_DEFAULT_VALUE:name),

                      (((value1 = rs.getString( idx + 2 )) == null)?VALUE1_DEFAULT_VALUE:value1),

                      (((value2 = rs.getString( idx + 3 )) == null)?VALUE2_DEFAULT_VALUE:value2)
);

      return record;
   }

   /**
    * Runs the SQL text as given; its select list must follow the column positions processRecord
    * reads.
    */
   public static GenSattSatSattribute[] execDynQuery( AustinContext austinContext, String query )
      throws AustinException
   {
      IQuery q = austinContext.getDBContext().newQuery( query );
      return (GenSattSatSattribute[])q.execute( inst() );
   }

   /**
    * Writes one row; the int array carries the supplier id and the String array carries name,
    * value1 and value2 in that order, which must match the named statement's placeholders. A zero
    * update count throws AustinException.
    */
   public static int insert( AustinContext austinContext, GenSattSatSattribute obj )
      throws AustinException
   {
      GenSattSatSattribute tempObj = obj;
      int count = 0;
      String errMsg = "Failed to insert 'GenSattSatSattribute' object.";
      int[] is = new int[]{ tempObj.getSupplierId() };
      String[] ss = new String[]{ tempObj.getName(), tempObj.getValue1(), tempObj.getValue2() };

      count = austinContext.getDBContext().executeUpdate( QueryXML.GEN_SATT_SAT_SATTRIBUTE_INSERT,
         is, ss, errMsg );

      if ( 0 == count ) throw new AustinException( errMsg );

      return count;
   }

   private Object[] _arrayTypeObj = GenSattSatSattribute.EMPTY_ARRAY;

   private static GenSattSatSattributeTable _inst = new GenSattSatSattributeTable();

   /**
    * Public and not final, these are read on each processRecord call; since -1 and the empty
    * string stand for NULL, a stored -1 or empty string cannot be told from NULL after reading.
    */
   public static int SUPPLIER_ID_DEFAULT_VALUE = -1;

   public static String NAME_DEFAULT_VALUE = "";

   public static String VALUE1_DEFAULT_VALUE = "";

   public static String VALUE2_DEFAULT_VALUE = "";

}
