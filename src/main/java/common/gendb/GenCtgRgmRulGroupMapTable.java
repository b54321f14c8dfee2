/*
 * Describes the tctg_rgm_rul_group_map table (five integer columns, two non-unique indexes and
 * their DDL) and maps its rows to GenCtgRgmRulGroupMap objects. The static initializer fills the
 * shared column, index and DDL maps, sets the NULL defaults and creates the singleton last, so
 * inst() hands out a ready processor. Queries built from the shared query definitions run through
 * that singleton: process walks the ResultSet and processRecord builds one object per row. insert,
 * getByRuleIdVersion and delByRuleId bind int parameters in the order their named queries expect.
 */
package common.gendb;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;

public class GenCtgRgmRulGroupMapTable implements common.db.IRsProcessor, common.db.IGenDBTable {
   static Class class$common$gendb$GenCtgRgmRulGroupMapTable;
   /**
    * The class object is resolved through class$ on first use and cached in the static field, so
    * the logger is named after this class.
    */
   private static common.logger.Logger logger = common.logger.Logger.getLogger((class$common$gendb$GenCtgRgmRulGroupMapTable == null ? (class$common$gendb$GenCtgRgmRulGroupMapTable = class$("common.gendb.GenCtgRgmRulGroupMapTable")) : class$common$gendb$GenCtgRgmRulGroupMapTable).getName());
   /**
    * These static collections are shared by every instance and returned directly by the getters
    * below, so any change a caller makes is seen everywhere.
    */
   public static HashMap indexes = new HashMap();
   public static ArrayList indexList = new ArrayList();
   /**
    * Each entry is a map with NAME, TYPE and LENGTH keys, added in the same order that
    * processRecord reads columns by position.
    */
   public static ArrayList tableColumns = new ArrayList();
   public static HashMap tableInfo = new HashMap();
   public static HashMap indexInfo = new HashMap();
   /**
    * Holds a zero-length GenCtgRgmRulGroupMap array so that toArray in process yields an array of
    * that element type.
    */
   private Object[] _arrayTypeObj;
   private static GenCtgRgmRulGroupMapTable _inst;
   /**
    * These values replace SQL NULL during row mapping; they are public, non-final and set to -1 in
    * the static block.
    */
   public static int COMPANY_ID_DEFAULT_VALUE;
   public static int RULE_ID_DEFAULT_VALUE;
   public static int ATTR_GROUP_ID_DEFAULT_VALUE;
   public static int VERSION_ID_DEFAULT_VALUE;
   public static int NEXT_VERSION_ID_DEFAULT_VALUE;

   static {
      HashMap _rgmCompanyId = new HashMap();
      _rgmCompanyId.put("NAME", "rgm_company_id");
      _rgmCompanyId.put("TYPE", "number");
      _rgmCompanyId.put("LENGTH", "9, 0");
      tableColumns.add(_rgmCompanyId);
      HashMap _rgmRuleId = new HashMap();
      _rgmRuleId.put("NAME", "rgm_rule_id");
      _rgmRuleId.put("TYPE", "number");
      _rgmRuleId.put("LENGTH", "9, 0");
      tableColumns.add(_rgmRuleId);
      HashMap _rgmAttrGroupId = new HashMap();
      _rgmAttrGroupId.put("NAME", "rgm_attr_group_id");
      _rgmAttrGroupId.put("TYPE", "number");
      _rgmAttrGroupId.put("LENGTH", "9, 0");
      tableColumns.add(_rgmAttrGroupId);
      HashMap _rgmVersionId = new HashMap();
      _rgmVersionId.put("NAME", "rgm_version_id");
      _rgmVersionId.put("TYPE", "number");
      _rgmVersionId.put("LENGTH", "9, 0");
      tableColumns.add(_rgmVersionId);
      HashMap _rgmNextVersionId = new HashMap();
      _rgmNextVersionId.put("NAME", "rgm_next_version_id");
      _rgmNextVersionId.put("TYPE", "number");
      _rgmNextVersionId.put("LENGTH", "9, 0");
      tableColumns.add(_rgmNextVersionId);
      tableInfo.put("DROP_STMT", "\n drop table tctg_rgm_rul_group_map cascade constraints;");
      // The create statement keeps a {0} placeholder after the column list, so it is a template
      // that needs the slot filled before it is valid SQL.
      tableInfo.put("CREATE_STMT", "\n create table tctg_rgm_rul_group_map\n ( \n     rgm_company_id                number(9, 0),\n     rgm_rule_id                   number(9, 0),\n     rgm_attr_group_id             number(9, 0),\n     rgm_version_id                number(9, 0),\n     rgm_next_version_id           number(9, 0)\n ) {0};\n \n ");
      tableInfo.put("SYNONYM_STMT", "\n drop synonym rgm;\n create synonym rgm for tctg_rgm_rul_group_map;\n \n ");
      ArrayList _ictgRgm0 = new ArrayList();
      HashMap _indexFieldsIctgRgm0 = new HashMap();
      // Index column names are stored in upper case here, while the matching DDL strings use lower
      // case.
      _ictgRgm0.add("RGM_RULE_ID");
      _ictgRgm0.add("RGM_NEXT_VERSION_ID");
      _ictgRgm0.add("RGM_VERSION_ID");
      _ictgRgm0.add("RGM_ATTR_GROUP_ID");
      indexes.put("ICTG_RGM_0", _ictgRgm0);
      indexList.add("ICTG_RGM_0");
      _indexFieldsIctgRgm0.put("TYPE", "NON_UNIQUE_INDEX");
      _indexFieldsIctgRgm0.put("DROP_STMT", "drop index ictg_rgm_0;");
      _indexFieldsIctgRgm0.put("CREATE_STMT", "create index ictg_rgm_0 on tctg_rgm_rul_group_map (\n         rgm_rule_id,\n         rgm_next_version_id,\n         rgm_version_id,\n         rgm_attr_group_id\n )\n {0};");
      indexInfo.put("ICTG_RGM_0", _indexFieldsIctgRgm0);
      // This index carries the same four columns as ICTG_RGM_0, but it leads with the attribute
      // group id and ends with the rule id.
      ArrayList _ictgRgm1 = new ArrayList();
      HashMap _indexFieldsIctgRgm1 = new HashMap();
      _ictgRgm1.add("RGM_ATTR_GROUP_ID");
      _ictgRgm1.add("RGM_NEXT_VERSION_ID");
      _ictgRgm1.add("RGM_VERSION_ID");
      _ictgRgm1.add("RGM_RULE_ID");
      indexes.put("ICTG_RGM_1", _ictgRgm1);
      indexList.add("ICTG_RGM_1");
      _indexFieldsIctgRgm1.put("TYPE", "NON_UNIQUE_INDEX");
      _indexFieldsIctgRgm1.put("DROP_STMT", "drop index ictg_rgm_1;");
      _indexFieldsIctgRgm1.put("CREATE_STMT", "create index ictg_rgm_1 on tctg_rgm_rul_group_map (\n         rgm_attr_group_id,\n         rgm_next_version_id,\n         rgm_version_id,\n         rgm_rule_id\n )\n {0};");
      indexInfo.put("ICTG_RGM_1", _indexFieldsIctgRgm1);
      COMPANY_ID_DEFAULT_VALUE = -1;
      RULE_ID_DEFAULT_VALUE = -1;
      ATTR_GROUP_ID_DEFAULT_VALUE = -1;
      VERSION_ID_DEFAULT_VALUE = -1;
      NEXT_VERSION_ID_DEFAULT_VALUE = -1;
   }

   public GenCtgRgmRulGroupMapTable() {
      this._arrayTypeObj = GenCtgRgmRulGroupMap.EMPTY_ARRAY;
   }

   public String getTableName() {
      return "tctg_rgm_rul_group_map";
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

   /**
    * Returns null both for an unknown index name and for an entry that has no TYPE key.
    */
   public String getIndexType(String indexName) {
      HashMap _index = (HashMap)indexInfo.get(indexName);
      return null != _index ? (String)_index.get("TYPE") : null;
   }

   /**
    * Both indexes defined here are NON_UNIQUE_INDEX, so this yields false for them, and also false
    * for an unknown name, because the type is then null.
    */
   public boolean isIndexUnique(String indexName) {
      String _type = this.getIndexType(indexName);
      return "UNIQUE_INDEX".equals(_type) || "UNIQUE_KEY".equals(_type);
   }

   public ArrayList getIndexColumns(String indexName) {
      return (ArrayList)this.getIndexes().get(indexName);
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
      HashMap _index = (HashMap)indexInfo.get(indexName);
      return null != _index ? (String)_index.get("DROP_STMT") : null;
   }

   public String getIndexCreateSql(String indexName) {
      HashMap _index = (HashMap)indexInfo.get(indexName);
      return null != _index ? (String)_index.get("CREATE_STMT") : null;
   }

   /**
    * Relies on the final static block having run, which happens when the class is initialized,
    * before any static method can be called.
    */
   public static common.db.IRsProcessor inst() {
      return _inst;
   }

   public Object process(common.context.AustinContext context, ResultSet rs) throws common.error.AustinException, SQLException {
      ArrayList _temp = new ArrayList();

      int _numRecords;
      GenCtgRgmRulGroupMap _tempObj;
      // The perf-log iteration is closed only on the normal path; if rs.next or processRecord
      // throws, endIteration is skipped.
      context.getPerfLog().beginIteration("RsProcessor::ReadingResultSet");
      for(_numRecords = 0; rs.next(); ++_numRecords) {
         _tempObj = processRecord(context, rs);
         if (_tempObj != null) {
            _temp.add(_tempObj);
         }
      }

      // Because the target array has the GenCtgRgmRulGroupMap element type, the result can be cast
      // to GenCtgRgmRulGroupMap[], and the casts in execDynQuery and getByRuleIdVersion rely on
      // that.
      Object[] _result = _temp.toArray(this._arrayTypeObj);
      context.getPerfLog().endIteration("RsProcessor::ReadingResultSet");
      return _result;
   }

   /**
    * Reads columns 1 to 5 by position (company, rule, attribute group, version, next version), so
    * any query passed here must select them in that order. The one int local is reused for every
    * column. For example, a NULL in column 4 reads as 0 with wasNull true and becomes -1, while a
    * stored 0 stays 0.
    */
   public static GenCtgRgmRulGroupMap processRecord(common.context.AustinContext context, ResultSet rs) throws common.error.AustinException, SQLException {
      int _rgmCompanyId;
      // a zero read from a NULL column is replaced with the column's default value
      return new GenCtgRgmRulGroupMap(
            (_rgmCompanyId = rs.getInt(1)) == 0 ? (rs.wasNull() ? COMPANY_ID_DEFAULT_VALUE : _rgmCompanyId) : _rgmCompanyId,
            (_rgmCompanyId = rs.getInt(2)) == 0 ? (rs.wasNull() ? RULE_ID_DEFAULT_VALUE : _rgmCompanyId) : _rgmCompanyId,
            (_rgmCompanyId = rs.getInt(3)) == 0 ? (rs.wasNull() ? ATTR_GROUP_ID_DEFAULT_VALUE : _rgmCompanyId) : _rgmCompanyId,
            (_rgmCompanyId = rs.getInt(4)) == 0 ? (rs.wasNull() ? VERSION_ID_DEFAULT_VALUE : _rgmCompanyId) : _rgmCompanyId,
            (_rgmCompanyId = rs.getInt(5)) == 0 ? (rs.wasNull() ? NEXT_VERSION_ID_DEFAULT_VALUE : _rgmCompanyId) : _rgmCompanyId);
   }

   /**
    * The query text is run as given, and its select list must match the column order processRecord
    * expects.
    */
   public static GenCtgRgmRulGroupMap[] execDynQuery(common.context.AustinContext ctx, String query) throws common.error.AustinException {
      common.db.IQuery qry = ctx.getDBContext().newQuery(query);
      return (GenCtgRgmRulGroupMap[])qry.execute(inst());
   }

   public static int insert(common.context.AustinContext ctx, GenCtgRgmRulGroupMap rgmRulGroupMap) throws common.error.AustinException {
      // The parameter order matches the table's column order; string parameters are null because
      // every column is numeric.
      int[] int_params = new int[]{rgmRulGroupMap.getCompanyId(), rgmRulGroupMap.getRuleId(), rgmRulGroupMap.getAttrGroupId(), rgmRulGroupMap.getVersionId(), rgmRulGroupMap.getNextVersionId()};
      String[] string_params = null;
      String errMsg = "Failed to insert 'GenCtgRgmRulGroupMap' object.";
      int num_rows = ctx.getDBContext().executeUpdate(common.db.QueryXML.GEN_CTG_RGM_RUL_GROUP_MAP_INSERT, int_params, string_params, errMsg);
      // A zero row count is turned into an AustinException carrying the same message given to
      // executeUpdate, so a successful return is always at least 1.
      if (num_rows == 0) {
         throw new common.error.AustinException(errMsg);
      } else {
         return num_rows;
      }
   }

   public static GenCtgRgmRulGroupMap[] getByRuleIdVersion(common.context.AustinContext ctx, int ruleId, int rgmAttrGroupId, int rgmVersionId, int rgmNextVersionId) throws common.error.AustinException {
      // The parameters are bound in the order rule id, attribute group id, version id, next
      // version id, which the named query's placeholders must follow.
      int[] int_params = new int[]{ruleId, rgmAttrGroupId, rgmVersionId, rgmNextVersionId};
      String[] string_params = null;
      String errMsg = "Failed to execute 'getByRuleIdVersion' on 'GenCtgRgmRulGroupMap'.";
      common.db.IQuery _qry = ctx.getDBContext().newQuery(common.db.QueryXML.GEN_CTG_RGM_RUL_GROUP_MAP_GETBYRULEIDVERSION, int_params, string_params);
      _qry.setErrMsg(errMsg);
      return (GenCtgRgmRulGroupMap[])_qry.execute(inst());
   }

   public static int delByRuleId(common.context.AustinContext ctx, int ruleId, int rgmVersionId) throws common.error.AustinException {
      int[] int_params = new int[]{ruleId, rgmVersionId};
      String errMsg = "Failed to execute 'delByRuleId' on 'GenCtgRgmRulGroupMap'.";
      // Unlike insert, a zero row count is returned as is, so deleting nothing is not an error
      // here.
      return ctx.getDBContext().executeUpdate(common.db.QueryXML.GEN_CTG_RGM_RUL_GROUP_MAP_DELBYRULEID, int_params, (String[])null, errMsg);
   }

   /**
    * Converts a ClassNotFoundException into a NoClassDefFoundError, so a failed lookup during
    * static initialization stops the class from loading.
    */
   static Class class$(String className) {
      try {
         return Class.forName(className);
      } catch (ClassNotFoundException ex) {
         throw new NoClassDefFoundError(ex.getMessage());
      }
   }

   static {
      // This block comes after the one that fills the metadata and defaults, so the singleton is
      // created only once those are set.
      _inst = new GenCtgRgmRulGroupMapTable();
   }
}
