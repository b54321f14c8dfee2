/*
 * Describes the tctg_cta_categ_tree_attribute table and reads and writes its rows. The static
 * initializer fills column descriptors, table and synonym DDL, and two non-unique index
 * definitions, which the IGenDBTable getters hand back by name. As an IRsProcessor, one shared
 * instance turns each ResultSet row into a GenCtgCtaCategTreeAttribute and maps SQL NULLs to the
 * public default values. The static insert, delete and get helpers pass int and String parameter
 * arrays with a QueryXML key to the DBContext of the given AustinContext. The get helpers run
 * their query through inst(), so each select must return the six columns in processRecord's order.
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
import java.util.ArrayList;
import java.util.HashMap;

public class GenCtgCtaCategTreeAttributeTable
   implements IRsProcessor, IGenDBTable
{
   /**
    * The Class is looked up through classForName on first use and cached in gendbTableClass. This
    * works only because gendbTableClass, declared further down, has no initializer; giving it one
    * would reset the cache after this line runs.
    */
   private static Logger logger =
      Logger.getLogger((GenCtgCtaCategTreeAttributeTable.gendbTableClass != null? GenCtgCtaCategTreeAttributeTable.gendbTableClass :
                       (GenCtgCtaCategTreeAttributeTable.gendbTableClass = classForName("common.gendb.GenCtgCtaCategTreeAttributeTable"))).getName());

   // indexes: index name -> list of its column names
   // indexInfo: index name -> HashMap with TYPE (UNIQUE_INDEX, NON_UNIQUE_INDEX or UNIQUE_KEY),
   // DROP_STMT and CREATE_STMT

   public static HashMap indexes = new HashMap();
   /**
    * Index names in the order they were defined, since the indexes HashMap keeps no order.
    */
   public static ArrayList indexList = new ArrayList();
   /**
    * One HashMap per column with NAME, TYPE and LENGTH, in table column order. LENGTH is the text
    * that goes inside the type's parentheses, for example "9, 0" for number(9, 0).
    */
   public static ArrayList tableColumns = new ArrayList();
   /**
    * Holds the DROP_STMT, CREATE_STMT and SYNONYM_STMT strings returned by getDropSql,
    * getCreateSql and getSynonymSql.
    */
   public static HashMap   tableInfo = new HashMap();
   public static HashMap   indexInfo = new HashMap();

   static
   {
      HashMap hm;

      hm    = new HashMap();
      hm.put("NAME", "cta_company_id");
      hm.put("TYPE", "number");
      hm.put("LENGTH", "9");
      tableColumns.add(hm);

      hm    = new HashMap();
      hm.put("NAME", "cta_cat_tree_id");
      hm.put("TYPE", "number");
      hm.put("LENGTH", "9");
      tableColumns.add(hm);

      hm    = new HashMap();
      hm.put("NAME", "cta_name");
      hm.put("TYPE", "varchar2");
      hm.put("LENGTH", "100");
      tableColumns.add(hm);

      hm    = new HashMap();
      hm.put("NAME", "cta_value");
      hm.put("TYPE", "varchar2");
      hm.put("LENGTH", "880");
      tableColumns.add(hm);

      hm    = new HashMap();
      hm.put("NAME", "cta_version_id");
      hm.put("TYPE", "number");
      hm.put("LENGTH", "9, 0");
      tableColumns.add(hm);

      hm    = new HashMap();
      hm.put("NAME", "cta_next_version_id");
      hm.put("TYPE", "number");
      hm.put("LENGTH", "9, 0");
      tableColumns.add(hm);

      tableInfo.put("DROP_STMT", "\n drop table tctg_cta_categ_tree_attribute cascade constraints;");
      // The {0} after the closing parenthesis is left in the text for the caller to substitute.
      tableInfo.put(
         "CREATE_STMT",
         "\n create table tctg_cta_categ_tree_attribute\n ( \n" +
         "     cta_company_id                number(9),\n" +
         "     cta_cat_tree_id               number(9),\n" +
         "     cta_name                      varchar2(100),\n" +
         "     cta_value                     varchar2(880),\n" +
         "     cta_version_id                number(9, 0),\n" +
         "     cta_next_version_id           number(9, 0)\n" +
         " ) {0};\n \n ");
      // Drops any existing synonym cta, then recreates it for the table, so both statements run as
      // one unit.
      tableInfo.put(
         "SYNONYM_STMT",
         "\n drop synonym cta;\n" +
         " create synonym cta for tctg_cta_categ_tree_attribute;\n \n ");


      // Column names in the list are upper case while the CREATE_STMT uses lower case, so
      // getIndexColumns returns upper-case names. This index covers all six columns and leads with
      // cta_cat_tree_id and cta_next_version_id.
      ArrayList    idxCols0 = new ArrayList();
HashMap       index0 = new HashMap();
idxCols0.add("CTA_CAT_TREE_ID");
idxCols0.add("CTA_NEXT_VERSION_ID");
idxCols0.add("CTA_VERSION_ID");
idxCols0.add("CTA_COMPANY_ID");
idxCols0.add("CTA_NAME");
idxCols0.add("CTA_VALUE");
indexes.put("ICTG_CTA_0", idxCols0);
indexList.add("ICTG_CTA_0");
index0.put("TYPE", "NON_UNIQUE_INDEX");
index0.put("DROP_STMT", "drop index ictg_cta_0;");
index0.put("CREATE_STMT",
            "create index ictg_cta_0 on tctg_cta_categ_tree_attribute (\n" +
            "         cta_cat_tree_id,\n" +
            "         cta_next_version_id,\n" +
            "         cta_version_id,\n" +
            "         cta_company_id,\n" +
            "         cta_name,\n" +
            "         cta_value\n" +
            " )\n" +
            " {0};");
indexInfo.put("ICTG_CTA_0", index0);

 
// The second index leads with cta_name, followed by tree, next version and company.
ArrayList    idxCols1 = new ArrayList();
HashMap       index1 = new HashMap();
idxCols1.add("CTA_NAME");
idxCols1.add("CTA_CAT_TREE_ID");
idxCols1.add("CTA_NEXT_VERSION_ID");
idxCols1.add("CTA_COMPANY_ID");
indexes.put("ICTG_CTA_1", idxCols1);
indexList.add("ICTG_CTA_1");
index1.put("TYPE", "NON_UNIQUE_INDEX");
index1.put("DROP_STMT", "drop index ictg_cta_1;");
index1.put("CREATE_STMT",
            "create index ictg_cta_1 on tctg_cta_categ_tree_attribute (\n" +
            "         cta_name,\n" +
            "         cta_cat_tree_id,\n" +
            "         cta_next_version_id,\n" +
            "         cta_company_id\n" +
            " )\n" +
            " {0};");
indexInfo.put("ICTG_CTA_1", index1);


   }


   /**
    * These getters return the shared static collections themselves, so a caller that changes them
    * changes them for every instance.
    */
   public String getTableName()               { return "tctg_cta_categ_tree_attribute"; }
   public ArrayList getColumns()                 { return tableColumns; }
   public HashMap getIndexes()               { return indexes;}
   public ArrayList getIndexList()               { return indexList;}

   /** Returns the INDEX TYPE
    * @param  indexName name of index
    * @return value of index type.
    */
   public String getIndexType(String indexName)
   {
      // Stays null when indexName is not one of the keys in indexInfo.
      String indexType = null;
      HashMap indexDetail = (HashMap) indexInfo.get(indexName);
      if (null != indexDetail)
      {
         indexType = (String)indexDetail.get("TYPE");
      }
      return indexType;
   }

   /** Returns true if index is ane of UNIQUE type
    *  @return true if unique, false otherwise
    */
   public boolean isIndexUnique(String indexName)
   {
      // An unknown name gives a null type and so false. Both indexes defined here are
      // NON_UNIQUE_INDEX, so this returns false for each of them.
      String indexType = getIndexType(indexName);
      return (("UNIQUE_INDEX".equals(indexType) ||
               "UNIQUE_KEY".equals(indexType)) ? true : false);
   }


   public ArrayList getIndexColumns(String indexName)
   {
      // Returns null for a name that is not in the map.
      return (ArrayList) getIndexes().get(indexName);
   }

   public String getDropSql()
   {
      String dropStmt = null;
      // tableInfo is filled at class load, so this check fails only if the public field is later
      // set to null.
      if (null != tableInfo)
      {
         dropStmt = (String)tableInfo.get("DROP_STMT");
      }
      return dropStmt;
   }

   public String getCreateSql()
   {
      String createStmt = null;
      if (null != tableInfo)
      {
         createStmt = (String)tableInfo.get("CREATE_STMT");
      }
      return createStmt;
   }

   public String getSynonymSql()
   {
      String synStmt = null;
      if (null != tableInfo)
      {
         synStmt = (String)tableInfo.get("SYNONYM_STMT");
      }
      return synStmt;
   }

   public String getIndexDropSql(String indexName)
   {
      String dropStmt = null;
      HashMap indexDetail = (HashMap) indexInfo.get(indexName);
      if (null != indexDetail)
      {
         dropStmt = (String)indexDetail.get("DROP_STMT");
      }
      return dropStmt;
   }

   public String getIndexCreateSql(String indexName)
   {
      String createStmt = null;
      HashMap indexDetail = (HashMap) indexInfo.get(indexName);
      if (null != indexDetail)
      {
         createStmt = (String)indexDetail.get("CREATE_STMT");
      }
      return createStmt;
   }


   /**
    * A typed empty array for toArray, so process returns a GenCtgCtaCategTreeAttribute[] at
    * runtime and the casts in the get helpers succeed.
    */
   private Object[] _arrayTypeObj = GenCtgCtaCategTreeAttribute.EMPTY_ARRAY;

   /** The static inst() method returns a shared instance
    *  of this class.
    */
   private static GenCtgCtaCategTreeAttributeTable _inst =
                                 new GenCtgCtaCategTreeAttributeTable();

   /**
    * Every query helper passes this single shared instance to IQuery.execute.
    */
   public static IRsProcessor inst()
   {
      return _inst;
   }

   public Object process(AustinContext context, ResultSet rs)
         throws AustinException, java.sql.SQLException
   {
      // counter counts every row read, but only the rows it keeps go into result.
      ArrayList result = new ArrayList();
      int counter = 0;

      context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      while (rs.next())
      {
         counter++;
         GenCtgCtaCategTreeAttribute rec = processRecord(context, rs);
         if (null != rec)
         {
            result.add(rec);
         }
      }
      // With no rows this yields an empty array, not null.
      Object objArray[] = result.toArray(_arrayTypeObj);
      context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
      return objArray;
   }

public static GenCtgCtaCategTreeAttribute processRecord(AustinContext context, ResultSet rs)
   throws AustinException, java.sql.SQLException
{
   int tmpInt;
   String tmpString;
   GenCtgCtaCategTreeAttribute rec = null;

      // col is pre-incremented inside the arguments, and Java evaluates arguments left to right,
      // so it reads columns 1 to 6 in constructor parameter order.
      int col = 0;

 
      // getInt returns 0 for SQL NULL, so wasNull is checked only when 0 comes back. A NULL
      // company id becomes -1, while a stored 0 stays 0. A NULL name or value becomes "".
      rec = new GenCtgCtaCategTreeAttribute(
	(tmpInt = rs.getInt(++col)) == 0? (rs.wasNull()? COMPANY_ID_DEFAULT_VALUE : tmpInt) : tmpInt,
	(tmpInt = rs.getInt(++col)) == 0? (rs.wasNull()? CAT_TREE_ID_DEFAULT_VALUE : tmpInt) : tmpInt,
	(tmpString = rs.getString(++col)) == null? NAME_DEFAULT_VALUE : tmpString,
	(tmpString = rs.getString(++col)) == null? VALUE_DEFAULT_VALUE : tmpString,
	(tmpInt = rs.getInt(++col)) == 0? (rs.wasNull()? VERSION_ID_DEFAULT_VALUE : tmpInt) : tmpInt,
	(tmpInt = rs.getInt(++col)) == 0? (rs.wasNull()? NEXT_VERSION_ID_DEFAULT_VALUE : tmpInt) : tmpInt
      );

      return rec;
   }

   public static GenCtgCtaCategTreeAttribute[] execDynQuery(AustinContext context, String query)
   throws AustinException
   {
      // The query text goes to newQuery unchanged, with no parameters and no error message set.
      IQuery q = context.getDBContext().newQuery(query);
      return (GenCtgCtaCategTreeAttribute[]) q.execute(inst());
   }

   /**
    * These are public and not final, so changing one changes what NULL maps to for every later
    * read.
    */
   public static int COMPANY_ID_DEFAULT_VALUE = -1;
   public static int CAT_TREE_ID_DEFAULT_VALUE = -1;
   public static String NAME_DEFAULT_VALUE = "";
   public static String VALUE_DEFAULT_VALUE = "";
   public static int VERSION_ID_DEFAULT_VALUE = -1;
   public static int NEXT_VERSION_ID_DEFAULT_VALUE = -1;
   public static int insert(AustinContext context, GenCtgCtaCategTreeAttribute rec)
   throws AustinException
   {
      GenCtgCtaCategTreeAttribute recObj = rec;
      String errMsg = "Failed to insert 'GenCtgCtaCategTreeAttribute' object.";
 
      // Ints and strings travel in separate arrays, and each order must match the placeholders of
      // the INSERT statement under this QueryXML key.
      int[] iParams =
      {
         recObj.getCompanyId(),
         recObj.getCatTreeId(),
         recObj.getVersionId(),
         recObj.getNextVersionId(),
      };
      String[] sParams = {
         recObj.getName(),
         recObj.getValue(),
      };
      int result =
         context.getDBContext().executeUpdate(
            QueryXML.GEN_CTG_CTA_CATEG_TREE_ATTRIBUTE_INSERT, iParams, sParams, errMsg);
      // A zero update count is treated as failure and reported with the same message as a database
      // error.
      if (result == 0)
      {
         throw new AustinException(errMsg);
      }
      return result;
   }
 

 
 

 
   public static int delByCatTreeId(
	AustinContext context,
	int CompanyId,
	int CatTreeId
    )
      throws AustinException
   {
      int[] iParams =
      {
        CompanyId,
        CatTreeId,
      };
 
      // Returns the number of rows deleted; unlike insert, zero is not an error here. The string
      // parameter array is null.
      return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTA_CATEG_TREE_ATTRIBUTE_DELBYCATTREEID, iParams, null,
         "Failed to execute 'delByCatTreeId' on 'GenCtgCtaCategTreeAttribute'.");
   }


 
   public static int delByCategoryTreeVersion(
	AustinContext context,
	int CompanyId,
	int CatTreeId,
	int VersionId,
	int NextVersionId
    )
      throws AustinException
   {
      int[] iParams =
      {
        CompanyId,
        CatTreeId,
        VersionId,
        NextVersionId,
      };
 
      // Deletes only the rows of one company, tree, version and next version; a zero count is
      // returned and not treated as an error.
      return context.getDBContext().executeUpdate(QueryXML.GEN_CTG_CTA_CATEG_TREE_ATTRIBUTE_DELBYCATEGORYTREEVERSION, iParams, null,
         "Failed to execute 'delByCategoryTreeVersion' on 'GenCtgCtaCategTreeAttribute'.");
   }


 
   public static GenCtgCtaCategTreeAttribute[] getByCategoryTreeVersion(
	AustinContext context,
	int CompanyId,
	int CatTreeId,
	int VersionId,
	int NextVersionId
    )
      throws AustinException
   {
      int[] iParams =
      {
        CompanyId,
        CatTreeId,
        VersionId,
        NextVersionId,
      };
 
      String[] sParams = null;
      String errMsg = "Failed to execute 'getByCategoryTreeVersion' on 'GenCtgCtaCategTreeAttribute'.";
      IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_CTA_CATEG_TREE_ATTRIBUTE_GETBYCATEGORYTREEVERSION, iParams, sParams);
      // The message is set on the query before it runs.
      q.setErrMsg(errMsg);
 
      return (GenCtgCtaCategTreeAttribute[]) q.execute(inst());
   }


 
   public static GenCtgCtaCategTreeAttribute[] getByCompanyNameVersion(
	AustinContext context,
	int CompanyId,
	String Name,
	int VersionId,
	int NextVersionId
    )
      throws AustinException
   {
      // Name is a String, so it goes into sParams and this int array holds three values, not four.
      int[] iParams =
      {
        CompanyId,
        VersionId,
        NextVersionId,
      };
 
      String[] sParams = {
        Name,
      };
 
      String errMsg = "Failed to execute 'getByCompanyNameVersion' on 'GenCtgCtaCategTreeAttribute'.";
      IQuery q = context.getDBContext().newQuery(QueryXML.GEN_CTG_CTA_CATEG_TREE_ATTRIBUTE_GETBYCOMPANYNAMEVERSION, iParams, sParams);
      q.setErrMsg(errMsg);
 
      return (GenCtgCtaCategTreeAttribute[]) q.execute(inst());
   }


   static Class gendbTableClass;
   /**
    * Turns ClassNotFoundException into NoClassDefFoundError, an Error, so the static logger
    * initializer needs no try block.
    */
   static Class classForName(String className)
   {
      try
      {
         return Class.forName(className);
      }
      catch (ClassNotFoundException cnfe)
      {
         throw new NoClassDefFoundError(cnfe.getMessage());
      }
   }

}
