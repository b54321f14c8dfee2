/*
 * Defines a closed set of 79 named values, each carrying a db name, a string value and an int
 * value, and resolves them in both directions. Three parallel arrays hold the raw data, and each
 * instance in the enums array is built from the same position in all three. Int constants and
 * *_ENUM fields name those positions. Static blocks then index the instances by db name, by int
 * value and by string value for the getEnumFrom* lookups, and newDropDown builds a select control
 * over the whole set. Every lookup depends on the arrays staying aligned position by position.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Final, and its only constructor is private, so the 79 objects built in enums are the only
 * instances that can exist. Code can therefore compare them by reference as well as by their
 * values.
 */
public final class SessionBeanEnum extends NonLocalizedEnum {
  /**
   * Position i of this array must describe the same member as position i of nonLocalizedStrValues,
   * intValues and enums. Every static initializer below pairs the arrays by index, so inserting or
   * removing a name here without the same change elsewhere shifts every later member. The int
   * constants hard-code these positions, for example FILE = 28 because "FILE" sits at index 28.
   * The array is public and mutable, and getDbNames hands out this same instance.
   */
  public final static String[] dbNames = { "ALERTDESCRIPTION", "ATTR_GROUP",
                                           "BOOLEAN_BEAN", "CAT", "CATTREE",
                                           "CHART", "COLLABORATION_AREA",
                                           "CONTAINER_TYPE", "CTG",
                                           "PK_SPEC",
                                           "MUTABLE_CTGSPEC",
                                           "CTGSPECATTRIBUTEBEAN", "CTGVER",
                                           "CTG_VIEW", "CUSTOMERS", "DATAFEED",
                                           "DATASOURCE", "DATE", "DIFF",
                                           "DIFFTYPE", "DISTRIBUTION",
                                           "DISTRIBUTIONGROUP", "ENTRY",
                                           "EVENTCONDITION", "EVENTGROUP",
                                           "EVENTTYPE", "EXECUTABLE",
                                           "FEED_CHARSET",
                                           "FILE", "FILESPEC",
                                           "MUTABLE_FILESPEC",
                                           "INPUTPARAMSDOC",
                                           "ITEM", "ITEMNODE", "JOBSTATUS",
                                           "LOOKUPTABLE",
                                           "MKT", "MKTCATEGTREE", "MKTS",
                                           "MKTSPEC",
                                           "MUTABLE_MKTSPEC", "OBJECT",
                                           "OBJECT_GROUP", "OBJECT_TYPE",
                                           "ORDERIMPORT", "ORGANIZATION",
                                           "ORGANIZATION_TYPE", "PAGE_LAYOUT",
                                           "POSELECTION", "POSTATUS",
                                           "REMOTEDATA", "REPORT", "ROLE",
                                           "SCHEDULE", "SCRIPT", "SCRIPT_TYPE_BEAN",
                                           "SEARCHBEAN",
                                           "SEARCH_PARAMETERS",
                                           "SELECTION", "SEQUENCE", "SERVERINFO",
                                           "SPEC",
                                           "SPEC_DISPLAY_ATTRIBUTE",
                                           "SPEC_PATH_ATTRIBUTE",
                                           "MUTABLE_SPEC",
                                           "SPECMAP",
                                           "SPECMAPTYPE", "SPECTYPE",
                                           "STRINGBEAN", "SYNDICATION",
                                           "SYNTYPE", "EXPORTTYPE",
                                           "UNIQUE_OBJECT_VERSION",
                                           "USERIDS", "WORKFLOW",
                                           "WORKFLOW_STEP", "WORKFLOW_STEP_OBJECT",
                                           "WORKFLOW_INSTANCE",
                                           "ZIP_PATH_BEAN"
  };
  /**
   * Holds the same 79 strings in the same order as dbNames, so a member's string value and db name
   * are currently equal. The string-value lookup and the drop-down read from this array, while the
   * db-name lookup reads from dbNames. Keeping the two separate lets one change without touching
   * the other, provided the order stays aligned.
   */
  public final static String[] nonLocalizedStrValues =
    {
    "ALERTDESCRIPTION", "ATTR_GROUP",
    "BOOLEAN_BEAN", "CAT", "CATTREE",
    "CHART", "COLLABORATION_AREA",
    "CONTAINER_TYPE", "CTG",
    "PK_SPEC",
    "MUTABLE_CTGSPEC",
    "CTGSPECATTRIBUTEBEAN", "CTGVER",
    "CTG_VIEW", "CUSTOMERS", "DATAFEED",
    "DATASOURCE", "DATE", "DIFF",
    "DIFFTYPE", "DISTRIBUTION",
    "DISTRIBUTIONGROUP", "ENTRY",
    "EVENTCONDITION", "EVENTGROUP",
    "EVENTTYPE", "EXECUTABLE",
    "FEED_CHARSET",
    "FILE", "FILESPEC",
    "MUTABLE_FILESPEC",
    "INPUTPARAMSDOC",
    "ITEM", "ITEMNODE", "JOBSTATUS",
    "LOOKUPTABLE",
    "MKT", "MKTCATEGTREE", "MKTS",
    "MKTSPEC",
    "MUTABLE_MKTSPEC", "OBJECT",
    "OBJECT_GROUP", "OBJECT_TYPE",
    "ORDERIMPORT", "ORGANIZATION",
    "ORGANIZATION_TYPE", "PAGE_LAYOUT",
    "POSELECTION", "POSTATUS",
    "REMOTEDATA", "REPORT", "ROLE",
    "SCHEDULE", "SCRIPT", "SCRIPT_TYPE_BEAN",
    "SEARCHBEAN",
    "SEARCH_PARAMETERS",
    "SELECTION", "SEQUENCE", "SERVERINFO",
    "SPEC",
    "SPEC_DISPLAY_ATTRIBUTE",
    "SPEC_PATH_ATTRIBUTE",
    "MUTABLE_SPEC",
    "SPECMAP",
    "SPECMAPTYPE", "SPECTYPE",
    "STRINGBEAN", "SYNDICATION",
    "SYNTYPE", "EXPORTTYPE",
    "UNIQUE_OBJECT_VERSION",
    "USERIDS", "WORKFLOW",
    "WORKFLOW_STEP", "WORKFLOW_STEP_OBJECT",
    "WORKFLOW_INSTANCE",
    "ZIP_PATH_BEAN"
    };
  /**
   * Each entry equals its own index, 0 through 78. Because of that, an int constant such as CHART
   * (5) works both as an index into enums and as a key for getEnumFromIntValue. If an entry here
   * ever differed from its position, the two uses would no longer agree.
   */
  public final static int[] intValues = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18,
                                          19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39,
                                          40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 58, 59, 60, 61,
                                          62, 63, 64, 65, 66, 67, 68, 69, 70, 71, 72, 73, 74, 75, 76, 77, 78
  };

  /**
   * The three data arrays must be declared above this initializer, because each element reads all
   * three by index. Java initializes statics in text order and rejects these forward references,
   * so the arrays cannot be moved below it. Element i is built from position i of each array, for
   * example enums[28] from ("FILE", "FILE", 28).
   */
  private static final SessionBeanEnum[] enums = {
      new SessionBeanEnum(dbNames[0],nonLocalizedStrValues[0],intValues[0]),
      new SessionBeanEnum(dbNames[1],nonLocalizedStrValues[1],intValues[1]),
      new SessionBeanEnum(dbNames[2],nonLocalizedStrValues[2],intValues[2]),
      new SessionBeanEnum(dbNames[3],nonLocalizedStrValues[3],intValues[3]),
      new SessionBeanEnum(dbNames[4],nonLocalizedStrValues[4],intValues[4]),
      new SessionBeanEnum(dbNames[5],nonLocalizedStrValues[5],intValues[5]),
      new SessionBeanEnum(dbNames[6],nonLocalizedStrValues[6],intValues[6]),
      new SessionBeanEnum(dbNames[7],nonLocalizedStrValues[7],intValues[7]),
      new SessionBeanEnum(dbNames[8],nonLocalizedStrValues[8],intValues[8]),
      new SessionBeanEnum(dbNames[9],nonLocalizedStrValues[9],intValues[9]),
      new SessionBeanEnum(dbNames[10],nonLocalizedStrValues[10],intValues[10]),
      new SessionBeanEnum(dbNames[11],nonLocalizedStrValues[11],intValues[11]),
      new SessionBeanEnum(dbNames[12],nonLocalizedStrValues[12],intValues[12]),
      new SessionBeanEnum(dbNames[13],nonLocalizedStrValues[13],intValues[13]),
      new SessionBeanEnum(dbNames[14],nonLocalizedStrValues[14],intValues[14]),
      new SessionBeanEnum(dbNames[15],nonLocalizedStrValues[15],intValues[15]),
      new SessionBeanEnum(dbNames[16],nonLocalizedStrValues[16],intValues[16]),
      new SessionBeanEnum(dbNames[17],nonLocalizedStrValues[17],intValues[17]),
      new SessionBeanEnum(dbNames[18],nonLocalizedStrValues[18],intValues[18]),
      new SessionBeanEnum(dbNames[19],nonLocalizedStrValues[19],intValues[19]),
      new SessionBeanEnum(dbNames[20],nonLocalizedStrValues[20],intValues[20]),
      new SessionBeanEnum(dbNames[21],nonLocalizedStrValues[21],intValues[21]),
      new SessionBeanEnum(dbNames[22],nonLocalizedStrValues[22],intValues[22]),
      new SessionBeanEnum(dbNames[23],nonLocalizedStrValues[23],intValues[23]),
      new SessionBeanEnum(dbNames[24],nonLocalizedStrValues[24],intValues[24]),
      new SessionBeanEnum(dbNames[25],nonLocalizedStrValues[25],intValues[25]),
      new SessionBeanEnum(dbNames[26],nonLocalizedStrValues[26],intValues[26]),
      new SessionBeanEnum(dbNames[27],nonLocalizedStrValues[27],intValues[27]),
      new SessionBeanEnum(dbNames[28],nonLocalizedStrValues[28],intValues[28]),
      new SessionBeanEnum(dbNames[29],nonLocalizedStrValues[29],intValues[29]),
      new SessionBeanEnum(dbNames[30],nonLocalizedStrValues[30],intValues[30]),
      new SessionBeanEnum(dbNames[31],nonLocalizedStrValues[31],intValues[31]),
      new SessionBeanEnum(dbNames[32],nonLocalizedStrValues[32],intValues[32]),
      new SessionBeanEnum(dbNames[33],nonLocalizedStrValues[33],intValues[33]),
      new SessionBeanEnum(dbNames[34],nonLocalizedStrValues[34],intValues[34]),
      new SessionBeanEnum(dbNames[35],nonLocalizedStrValues[35],intValues[35]),
      new SessionBeanEnum(dbNames[36],nonLocalizedStrValues[36],intValues[36]),
      new SessionBeanEnum(dbNames[37],nonLocalizedStrValues[37],intValues[37]),
      new SessionBeanEnum(dbNames[38],nonLocalizedStrValues[38],intValues[38]),
      new SessionBeanEnum(dbNames[39],nonLocalizedStrValues[39],intValues[39]),
      new SessionBeanEnum(dbNames[40],nonLocalizedStrValues[40],intValues[40]),
      new SessionBeanEnum(dbNames[41],nonLocalizedStrValues[41],intValues[41]),
      new SessionBeanEnum(dbNames[42],nonLocalizedStrValues[42],intValues[42]),
      new SessionBeanEnum(dbNames[43],nonLocalizedStrValues[43],intValues[43]),
      new SessionBeanEnum(dbNames[44],nonLocalizedStrValues[44],intValues[44]),
      new SessionBeanEnum(dbNames[45],nonLocalizedStrValues[45],intValues[45]),
      new SessionBeanEnum(dbNames[46],nonLocalizedStrValues[46],intValues[46]),
      new SessionBeanEnum(dbNames[47],nonLocalizedStrValues[47],intValues[47]),
      new SessionBeanEnum(dbNames[48],nonLocalizedStrValues[48],intValues[48]),
      new SessionBeanEnum(dbNames[49],nonLocalizedStrValues[49],intValues[49]),
      new SessionBeanEnum(dbNames[50],nonLocalizedStrValues[50],intValues[50]),
      new SessionBeanEnum(dbNames[51],nonLocalizedStrValues[51],intValues[51]),
      new SessionBeanEnum(dbNames[52],nonLocalizedStrValues[52],intValues[52]),
      new SessionBeanEnum(dbNames[53],nonLocalizedStrValues[53],intValues[53]),
      new SessionBeanEnum(dbNames[54],nonLocalizedStrValues[54],intValues[54]),
      new SessionBeanEnum(dbNames[55],nonLocalizedStrValues[55],intValues[55]),
      new SessionBeanEnum(dbNames[56],nonLocalizedStrValues[56],intValues[56]),
      new SessionBeanEnum(dbNames[57],nonLocalizedStrValues[57],intValues[57]),
      new SessionBeanEnum(dbNames[58],nonLocalizedStrValues[58],intValues[58]),
      new SessionBeanEnum(dbNames[59],nonLocalizedStrValues[59],intValues[59]),
      new SessionBeanEnum(dbNames[60],nonLocalizedStrValues[60],intValues[60]),
      new SessionBeanEnum(dbNames[61],nonLocalizedStrValues[61],intValues[61]),
      new SessionBeanEnum(dbNames[62],nonLocalizedStrValues[62],intValues[62]),
      new SessionBeanEnum(dbNames[63],nonLocalizedStrValues[63],intValues[63]),
      new SessionBeanEnum(dbNames[64],nonLocalizedStrValues[64],intValues[64]),
      new SessionBeanEnum(dbNames[65],nonLocalizedStrValues[65],intValues[65]),
      new SessionBeanEnum(dbNames[66],nonLocalizedStrValues[66],intValues[66]),
      new SessionBeanEnum(dbNames[67],nonLocalizedStrValues[67],intValues[67]),
      new SessionBeanEnum(dbNames[68],nonLocalizedStrValues[68],intValues[68]),
      new SessionBeanEnum(dbNames[69],nonLocalizedStrValues[69],intValues[69]),
      new SessionBeanEnum(dbNames[70],nonLocalizedStrValues[70],intValues[70]),
      new SessionBeanEnum(dbNames[71],nonLocalizedStrValues[71],intValues[71]),
      new SessionBeanEnum(dbNames[72],nonLocalizedStrValues[72],intValues[72]),
      new SessionBeanEnum(dbNames[73],nonLocalizedStrValues[73],intValues[73]),
      new SessionBeanEnum(dbNames[74],nonLocalizedStrValues[74],intValues[74]),
      new SessionBeanEnum(dbNames[75],nonLocalizedStrValues[75],intValues[75]),
      new SessionBeanEnum(dbNames[76],nonLocalizedStrValues[76],intValues[76]),
      new SessionBeanEnum(dbNames[77],nonLocalizedStrValues[77],intValues[77]),
      new SessionBeanEnum(dbNames[78],nonLocalizedStrValues[78],intValues[78])
  };

  /**
   * Each constant is the position of its member in enums and, because intValues[i] == i, also that
   * member's int value. As compile-time constants they are copied into calling classes, so
   * renumbering requires recompiling those callers as well.
   */
  public final static int ALERTDESCRIPTION = 0;
  public final static int ATTR_GROUP = 1;
  public final static int BOOLEAN_BEAN = 2;
  public final static int CAT = 3;
  public final static int CATTREE = 4;
  public final static int CHART = 5;
  public final static int COLLABORATION_AREA = 6;
  public final static int CONTAINER_TYPE = 7;
  public final static int CTG = 8;
  public final static int PK_SPEC = 9;
  public final static int MUTABLE_CTGSPEC = 10;
  public final static int CTGSPECATTRIBUTEBEAN = 11;
  public final static int CTGVER = 12;
  public final static int CTG_VIEW = 13;
  public final static int CUSTOMERS = 14;
  public final static int DATAFEED = 15;
  public final static int DATASOURCE = 16;
  public final static int DATE = 17;
  public final static int DIFF = 18;
  public final static int DIFFTYPE = 19;
  public final static int DISTRIBUTION = 20;
  public final static int DISTRIBUTIONGROUP = 21;
  public final static int ENTRY = 22;
  public final static int EVENTCONDITION = 23;
  public final static int EVENTGROUP = 24;
  public final static int EVENTTYPE = 25;
  public final static int EXECUTABLE = 26;
  public final static int FEED_CHARSET = 27;
  public final static int FILE = 28;
  public final static int FILESPEC = 29;
  public final static int MUTABLE_FILESPEC = 30;
  public final static int INPUTPARAMSDOC = 31;
  public final static int ITEM = 32;
  public final static int ITEMNODE = 33;
  public final static int JOBSTATUS = 34;
  public final static int LOOKUPTABLE = 35;
  public final static int MKT = 36;
  public final static int MKTCATEGTREE = 37;
  public final static int MKTS = 38;
  public final static int MKTSPEC = 39;
  public final static int MUTABLE_MKTSPEC = 40;
  public final static int OBJECT = 41;
  public final static int OBJECT_GROUP = 42;
  public final static int OBJECT_TYPE = 43;
  public final static int ORDERIMPORT = 44;
  public final static int ORGANIZATION = 45;
  public final static int ORGANIZATION_TYPE = 46;
  public final static int PAGE_LAYOUT = 47;
  public final static int POSELECTION = 48;
  public final static int POSTATUS = 49;
  public final static int REMOTEDATA = 50;
  public final static int REPORT = 51;
  public final static int ROLE = 52;
  public final static int SCHEDULE = 53;
  public final static int SCRIPT = 54;
  public final static int SCRIPT_TYPE_BEAN = 55;
  public final static int SEARCHBEAN = 56;
  public final static int SEARCH_PARAMETERS = 57;
  public final static int SELECTION = 58;
  public final static int SEQUENCE = 59;
  public final static int SERVERINFO = 60;
  public final static int SPEC = 61;
  public final static int SPEC_DISPLAY_ATTRIBUTE = 62;
  public final static int SPEC_PATH_ATTRIBUTE = 63;
  public final static int MUTABLE_SPEC = 64;
  public final static int SPECMAP = 65;
  public final static int SPECMAPTYPE = 66;
  public final static int SPECTYPE = 67;
  public final static int STRINGBEAN = 68;
  public final static int SYNDICATION = 69;
  public final static int SYNTYPE = 70;
  public final static int EXPORTTYPE = 71;
  public final static int UNIQUE_OBJECT_VERSION = 72;
  public final static int USERIDS = 73;
  public final static int WORKFLOW = 74;
  public final static int WORKFLOW_STEP = 75;
  public final static int WORKFLOW_STEP_OBJECT = 76;
  public final static int WORKFLOW_INSTANCE = 77;
  public final static int ZIP_PATH_BEAN = 78;

  /**
   * Each field holds the shared instance at the position given by the matching int constant, for
   * example FILE_ENUM = enums[28], which matches FILE = 28. These fields must stay below the enums
   * initializer, since Java initializes static fields in order.
   */
  public final static SessionBeanEnum ALERTDESCRIPTION_ENUM = enums[0];
  public final static SessionBeanEnum ATTR_GROUP_ENUM = enums[1];
  public final static SessionBeanEnum BOOLEAN_BEAN_ENUM = enums[2];
  public final static SessionBeanEnum CAT_ENUM = enums[3];
  public final static SessionBeanEnum CATTREE_ENUM = enums[4];
  public final static SessionBeanEnum CHART_ENUM = enums[5];
  public final static SessionBeanEnum COLLABORATION_AREA_ENUM = enums[6];
  public final static SessionBeanEnum CONTAINER_TYPE_ENUM = enums[7];
  public final static SessionBeanEnum CTG_ENUM = enums[8];
  public final static SessionBeanEnum PK_SPEC_ENUM = enums[9];
  public final static SessionBeanEnum MUTABLE_CTGSPEC_ENUM = enums[10];
  public final static SessionBeanEnum CTGSPECATTRIBUTEBEAN_ENUM = enums[11];
  public final static SessionBeanEnum CTGVER_ENUM = enums[12];
  public final static SessionBeanEnum CTG_VIEW_ENUM = enums[13];
  public final static SessionBeanEnum CUSTOMERS_ENUM = enums[14];
  public final static SessionBeanEnum DATAFEED_ENUM = enums[15];
  public final static SessionBeanEnum DATASOURCE_ENUM = enums[16];
  public final static SessionBeanEnum DATE_ENUM = enums[17];
  public final static SessionBeanEnum DIFF_ENUM = enums[18];
  public final static SessionBeanEnum DIFFTYPE_ENUM = enums[19];
  public final static SessionBeanEnum DISTRIBUTION_ENUM = enums[20];
  public final static SessionBeanEnum DISTRIBUTIONGROUP_ENUM = enums[21];
  public final static SessionBeanEnum ENTRY_ENUM = enums[22];
  public final static SessionBeanEnum EVENTCONDITION_ENUM = enums[23];
  public final static SessionBeanEnum EVENTGROUP_ENUM = enums[24];
  public final static SessionBeanEnum EVENTTYPE_ENUM = enums[25];
  public final static SessionBeanEnum EXECUTABLE_ENUM = enums[26];
  public final static SessionBeanEnum FEED_CHARSET_ENUM = enums[27];
  public final static SessionBeanEnum FILE_ENUM = enums[28];
  public final static SessionBeanEnum FILESPEC_ENUM = enums[29];
  public final static SessionBeanEnum MUTABLE_FILESPEC_ENUM = enums[30];
  public final static SessionBeanEnum INPUTPARAMSDOC_ENUM = enums[31];
  public final static SessionBeanEnum ITEM_ENUM = enums[32];
  public final static SessionBeanEnum ITEMNODE_ENUM = enums[33];
  public final static SessionBeanEnum JOBSTATUS_ENUM = enums[34];
  public final static SessionBeanEnum LOOKUPTABLE_ENUM = enums[35];
  public final static SessionBeanEnum MKT_ENUM = enums[36];
  public final static SessionBeanEnum MKTCATEGTREE_ENUM = enums[37];
  public final static SessionBeanEnum MKTS_ENUM = enums[38];
  public final static SessionBeanEnum MKTSPEC_ENUM = enums[39];
  public final static SessionBeanEnum MUTABLE_MKTSPEC_ENUM = enums[40];
  public final static SessionBeanEnum OBJECT_ENUM = enums[41];
  public final static SessionBeanEnum OBJECT_GROUP_ENUM = enums[42];
  public final static SessionBeanEnum OBJECT_TYPE_ENUM = enums[43];
  public final static SessionBeanEnum ORDERIMPORT_ENUM = enums[44];
  public final static SessionBeanEnum ORGANIZATION_ENUM = enums[45];
  public final static SessionBeanEnum ORGANIZATION_TYPE_ENUM = enums[46];
  public final static SessionBeanEnum PAGE_LAYOUT_ENUM = enums[47];
  public final static SessionBeanEnum POSELECTION_ENUM = enums[48];
  public final static SessionBeanEnum POSTATUS_ENUM = enums[49];
  public final static SessionBeanEnum REMOTEDATA_ENUM = enums[50];
  public final static SessionBeanEnum REPORT_ENUM = enums[51];
  public final static SessionBeanEnum ROLE_ENUM = enums[52];
  public final static SessionBeanEnum SCHEDULE_ENUM = enums[53];
  public final static SessionBeanEnum SCRIPT_ENUM = enums[54];
  public final static SessionBeanEnum SCRIPT_TYPE_BEAN_ENUM = enums[55];
  public final static SessionBeanEnum SEARCHBEAN_ENUM = enums[56];
  public final static SessionBeanEnum SEARCH_PARAMETERS_ENUM = enums[57];
  public final static SessionBeanEnum SELECTION_ENUM = enums[58];
  public final static SessionBeanEnum SEQUENCE_ENUM = enums[59];
  public final static SessionBeanEnum SERVERINFO_ENUM = enums[60];
  public final static SessionBeanEnum SPEC_ENUM = enums[61];
  public final static SessionBeanEnum SPEC_DISPLAY_ATTRIBUTE_ENUM = enums[62];
  public final static SessionBeanEnum SPEC_PATH_ATTRIBUTE_ENUM = enums[63];
  public final static SessionBeanEnum MUTABLE_SPEC_ENUM = enums[64];
  public final static SessionBeanEnum SPECMAP_ENUM = enums[65];
  public final static SessionBeanEnum SPECMAPTYPE_ENUM = enums[66];
  public final static SessionBeanEnum SPECTYPE_ENUM = enums[67];
  public final static SessionBeanEnum STRINGBEAN_ENUM = enums[68];
  public final static SessionBeanEnum SYNDICATION_ENUM = enums[69];
  public final static SessionBeanEnum SYNTYPE_ENUM = enums[70];
  public final static SessionBeanEnum EXPORTTYPE_ENUM = enums[71];
  public final static SessionBeanEnum UNIQUE_OBJECT_VERSION_ENUM = enums[72];
  public final static SessionBeanEnum USERIDS_ENUM = enums[73];
  public final static SessionBeanEnum WORKFLOW_ENUM = enums[74];
  public final static SessionBeanEnum WORKFLOW_STEP_ENUM = enums[75];
  public final static SessionBeanEnum WORKFLOW_STEP_OBJECT_ENUM = enums[76];
  public final static SessionBeanEnum WORKFLOW_INSTANCE_ENUM = enums[77];
  public final static SessionBeanEnum ZIP_PATH_BEAN_ENUM = enums[78];

  /**
   * Runs only from the enums initializer. Each instance passes its three values to
   * NonLocalizedEnum unchanged, and this class does no checking of its own.
   */
  private SessionBeanEnum(String dbName, String strValue, int intValue) {
    super(dbName,strValue,intValue);
  }

  /**
   * Delegates with a null value, so the returned control receives no setValue call and keeps
   * whatever initial selection SelectInputCtrl gives it.
   */
  public final static SelectInputCtrl newDropDown(AustinContext context, String name) {
    return newDropDown(context, name, null);
  }
  /**
   * Builds a control over all 79 members, taking the arrays through the public getters. It then
   * applies the given value only when one is supplied.
   */
  public final static SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
    // Passes the string values and the db names in that order, as two parallel arrays of the same
    // length. The control reads the same array instances that this class holds, not copies of
    // them.
    SelectInputCtrl ctrl = new SelectInputCtrl(context, name, SessionBeanEnum.getStrValues(), SessionBeanEnum.getDbNames());
    // With a null value, setValue is skipped entirely rather than being called with null.
    if (value != null) {
      ctrl.setValue(value);
    }
    return ctrl;
  }

  /**
   * Returns the internal array itself, so writing to an element changes what every later caller
   * sees. The lookup maps are filled once at class load and do not follow such writes.
   */
  public final static SessionBeanEnum[] getEnums() {
    return enums;
  }

  /**
   * Returns the live public array, which newDropDown also reads. Changing an entry alters the
   * drop-down, but getEnumFromDbName still answers with the names present at class load.
   */
  public final static String[] getDbNames() {
    return dbNames;
  }

  /**
   * Returns the live array, whose entries equal their positions 0 through 78. The int-value map is
   * built from the values present at class load.
   */
  public final static int[] getIntValues() {
    return intValues;
  }

  /**
   * Holds db name to instance, filled once by the static block below. A raw HashMap stores Object
   * keys and values, so the getters cast their results back to SessionBeanEnum.
   */
  private static Map dbNameToEnum = new HashMap();
  /**
   * Keys are the int values turned into decimal strings, so 5 is stored under "5". Lookups must
   * build keys the same way, and getEnumFromIntValue does so with ""+intValue.
   */
  private static Map intValueToEnum = new HashMap();
  static {
    // Runs after enums and both maps are initialized, because static initializers execute in text
    // order. The loop uses dbNames.length as the bound for every array, so enums and intValues
    // must be at least that long. A shorter array throws ArrayIndexOutOfBoundsException, and class
    // loading then fails with ExceptionInInitializerError. A repeated db name would overwrite the
    // earlier entry, leaving the later member as the one found.
    for (int index = 0; index < dbNames.length; index++) {
      dbNameToEnum.put(dbNames[index], enums[index]);
      // Converts the int to a string key here, for example intValues[28] = 28 becomes "28" and
      // maps to FILE_ENUM.
      intValueToEnum.put(""+intValues[index], enums[index]);
    }
  }

  /**
   * A single hash lookup with no fallback. A null, unknown or differently cased name returns null,
   * and callers must handle that result.
   */
  public final static SessionBeanEnum getEnumFromDbName(String dbName) {
    return (SessionBeanEnum)dbNameToEnum.get(dbName);
  }

  /**
   * Builds the same decimal-string key used when the map was filled. For example,
   * getEnumFromIntValue(SessionBeanEnum.CHART) looks up "5" and returns CHART_ENUM. Any int
   * outside 0 through 78, including negative values, returns null.
   */
  public final static SessionBeanEnum getEnumFromIntValue(int intValue) {
    return (SessionBeanEnum)intValueToEnum.get(""+intValue);
  }

  /**
   * Returns the live string-value array, the same instance newDropDown passes to the control.
   */
  public final static String[] getStrValues() {
    return nonLocalizedStrValues;
  }

  /**
   * Declared after the first static block, so it is filled by the second block, which comes after
   * it in the text. If the initializer on this line were moved below that block, it would replace
   * the filled map with an empty one.
   */
  private static Map strValueToEnum = new HashMap();
  static {
    // Uses dbNames.length as the bound while reading nonLocalizedStrValues and enums, which relies
    // on all three arrays having 79 entries. A repeated string value would keep only the later
    // member.
    for (int index = 0; index < dbNames.length; index++)
      strValueToEnum.put(nonLocalizedStrValues[index], enums[index]);
  }

  /**
   * Matches the exact string, including case. A null or unlisted value returns null, and the
   * lookup sees the strings present at class load rather than later writes to the array.
   */
  public final static SessionBeanEnum getEnumFromStrValue(String strValue) {
    return (SessionBeanEnum)strValueToEnum.get(strValue);
  }
}
