/*
 * Defines a fixed set of 23 basic data types. Each value ties together a name stored in the
 * database, a message key for its localized label and an int code, all matched by array position.
 * Class initialization builds the instances from three parallel arrays and then fills maps from
 * database name and from int code to instance, so those lookups are single map reads. Labels are
 * not cached: getStrValues and getEnumFromStrValue ask the AustinContext for each message on every
 * call, so the results follow the caller's context. newDropDown joins the two sides, showing
 * labels and submitting database names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class BasicTypeEnum extends common.enum_.Enum {

  /** array of values as stored to DB, only intended to use with getEnumFromDbName and DB access */
  public static final String[] dbNames = {
    "BINARY",
    "CATEGORY",
    "CURRENCY",
    "DATE",
    "TIMEZONE",
    "FLAG",
    "GROUPING",
    "IMAGE",
    "IMAGE_URL",
    "INTEGER",
    "LOOKUP_TABLE",
    "NUMBER",
    "NUMBER_ENUMERATION",
    "PASSWORD",
    "PERIOD",
    "RELATIONSHIP",
    "SEQUENCE",
    "STRING",
    "STRING_ENUMERATION",
    "THUMBNAIL_IMAGE",
    "THUMBNAIL_IMAGE_URL",
    "URL",
    "LONG_TEXT"
  };
  /**
   * Message keys for each value's display label, in the same order as dbNames. Entry i must
   * describe dbNames[i], because getStrValues and getEnumFromStrValue pair them only by position.
   */
  public static final int strIndices[] = {
    ResourceList.BASICTYPEENUM_ENUM_STR_BINARY,
    ResourceList.BASICTYPEENUM_ENUM_STR_CATEGORY,
    ResourceList.BASICTYPEENUM_ENUM_STR_CURRENCY,
    ResourceList.BASICTYPEENUM_ENUM_STR_DATE,
    ResourceList.BASICTYPEENUM_ENUM_STR_TIMEZONE,
    ResourceList.BASICTYPEENUM_ENUM_STR_FLAG,
    ResourceList.BASICTYPEENUM_ENUM_STR_GROUPING,
    ResourceList.BASICTYPEENUM_ENUM_STR_IMAGE,
    ResourceList.BASICTYPEENUM_ENUM_STR_IMAGE_URL,
    ResourceList.BASICTYPEENUM_ENUM_STR_INTEGER,
    ResourceList.BASICTYPEENUM_ENUM_STR_LOOKUP_TABLE,
    ResourceList.BASICTYPEENUM_ENUM_STR_NUMBER,
    ResourceList.BASICTYPEENUM_ENUM_STR_NUMBER_ENUMERATION,
    ResourceList.BASICTYPEENUM_ENUM_STR_PASSWORD,
    ResourceList.BASICTYPEENUM_ENUM_STR_PERIOD,
    ResourceList.BASICTYPEENUM_ENUM_STR_RELATIONSHIP,
    ResourceList.BASICTYPEENUM_ENUM_STR_SEQUENCE,
    ResourceList.BASICTYPEENUM_ENUM_STR_STRING,
    ResourceList.BASICTYPEENUM_ENUM_STR_STRING_ENUMERATION,
    ResourceList.BASICTYPEENUM_ENUM_STR_THUMBNAIL_IMAGE,
    ResourceList.BASICTYPEENUM_ENUM_STR_THUMBNAIL_IMAGE_URL,
    ResourceList.BASICTYPEENUM_ENUM_STR_URL,
    ResourceList.BASICTYPEENUM_ENUM_STR_LONG_TEXT
    };
  /**
   * Each code equals its position, so the index constants below and getEnumFromIntValue agree; for
   * example, code 9 sits at position 9, which is INTEGER.
   */
  public static final int[] intValues = {
    0,
    1,
    2,
    3,
    4,
    5,
    6,
    7,
    8,
    9,
    10,
    11,
    12,
    13,
    14,
    15,
    16,
    17,
    18,
    19,
    20,
    21,
    22
  };
  
  /** enumerated type instances */
  private static final BasicTypeEnum[] enums = {
    new BasicTypeEnum(dbNames[0], strIndices[0], intValues[0]),
    new BasicTypeEnum(dbNames[1], strIndices[1], intValues[1]),
    new BasicTypeEnum(dbNames[2], strIndices[2], intValues[2]),
    new BasicTypeEnum(dbNames[3], strIndices[3], intValues[3]),
    new BasicTypeEnum(dbNames[4], strIndices[4], intValues[4]),
    new BasicTypeEnum(dbNames[5], strIndices[5], intValues[5]),
    new BasicTypeEnum(dbNames[6], strIndices[6], intValues[6]),
    new BasicTypeEnum(dbNames[7], strIndices[7], intValues[7]),
    new BasicTypeEnum(dbNames[8], strIndices[8], intValues[8]),
    new BasicTypeEnum(dbNames[9], strIndices[9], intValues[9]),
    new BasicTypeEnum(dbNames[10], strIndices[10], intValues[10]),
    new BasicTypeEnum(dbNames[11], strIndices[11], intValues[11]),
    new BasicTypeEnum(dbNames[12], strIndices[12], intValues[12]),
    new BasicTypeEnum(dbNames[13], strIndices[13], intValues[13]),
    new BasicTypeEnum(dbNames[14], strIndices[14], intValues[14]),
    new BasicTypeEnum(dbNames[15], strIndices[15], intValues[15]),
    new BasicTypeEnum(dbNames[16], strIndices[16], intValues[16]),
    new BasicTypeEnum(dbNames[17], strIndices[17], intValues[17]),
    new BasicTypeEnum(dbNames[18], strIndices[18], intValues[18]),
    new BasicTypeEnum(dbNames[19], strIndices[19], intValues[19]),
    new BasicTypeEnum(dbNames[20], strIndices[20], intValues[20]),
    new BasicTypeEnum(dbNames[21], strIndices[21], intValues[21]),
    new BasicTypeEnum(dbNames[22], strIndices[22], intValues[22])
  };

  /** enum value indices */
  public static final int BINARY = 0;
  public static final int CATEGORY = 1;
  public static final int CURRENCY = 2;
  public static final int DATE = 3;
  public static final int TIMEZONE = 4;
  public static final int FLAG = 5;
  public static final int GROUPING = 6;
  public static final int IMAGE = 7;
  public static final int IMAGE_URL = 8;
  public static final int INTEGER = 9;
  public static final int LOOKUP_TABLE = 10;
  public static final int NUMBER = 11;
  public static final int NUMBER_ENUMERATION = 12;
  public static final int PASSWORD = 13;
  public static final int PERIOD = 14;
  public static final int RELATIONSHIP = 15;
  public static final int SEQUENCE = 16;
  public static final int STRING = 17;
  public static final int STRING_ENUMERATION = 18;
  public static final int THUMBNAIL_IMAGE = 19;
  public static final int THUMBNAIL_IMAGE_URL = 20;
  public static final int URL = 21;
  /**
   * The last index is 22, one less than the 23 entries in each array. Adding a value means
   * extending dbNames, strIndices, intValues, enums and these constants together.
   */
  public static final int LONG_TEXT = 22;

  /** one variable for each enum value for easier referencing */
  public static final BasicTypeEnum BINARY_ENUM = enums[BINARY];
  /**
   * Java runs static initializers top to bottom, so these fields must stay below the enums array;
   * placed above it they would read a null array during initialization and fail.
   */
  public static final BasicTypeEnum CATEGORY_ENUM = enums[CATEGORY];
  public static final BasicTypeEnum CURRENCY_ENUM = enums[CURRENCY];
  public static final BasicTypeEnum DATE_ENUM = enums[DATE];
  public static final BasicTypeEnum TIMEZONE_ENUM = enums[TIMEZONE];
  public static final BasicTypeEnum FLAG_ENUM = enums[FLAG];
  public static final BasicTypeEnum GROUPING_ENUM = enums[GROUPING];
  public static final BasicTypeEnum IMAGE_ENUM = enums[IMAGE];
  public static final BasicTypeEnum IMAGE_URL_ENUM = enums[IMAGE_URL];
  public static final BasicTypeEnum INTEGER_ENUM = enums[INTEGER];
  public static final BasicTypeEnum LOOKUP_TABLE_ENUM = enums[LOOKUP_TABLE];
  public static final BasicTypeEnum NUMBER_ENUM = enums[NUMBER];
  public static final BasicTypeEnum NUMBER_ENUMERATION_ENUM = enums[NUMBER_ENUMERATION];
  public static final BasicTypeEnum PASSWORD_ENUM = enums[PASSWORD];
  public static final BasicTypeEnum PERIOD_ENUM = enums[PERIOD];
  public static final BasicTypeEnum RELATIONSHIP_ENUM = enums[RELATIONSHIP];
  public static final BasicTypeEnum SEQUENCE_ENUM = enums[SEQUENCE];
  public static final BasicTypeEnum STRING_ENUM = enums[STRING];
  public static final BasicTypeEnum STRING_ENUMERATION_ENUM = enums[STRING_ENUMERATION];
  public static final BasicTypeEnum THUMBNAIL_IMAGE_ENUM = enums[THUMBNAIL_IMAGE];
  public static final BasicTypeEnum THUMBNAIL_IMAGE_URL_ENUM = enums[THUMBNAIL_IMAGE_URL];
  public static final BasicTypeEnum URL_ENUM = enums[URL];
  public static final BasicTypeEnum LONG_TEXT_ENUM = enums[LONG_TEXT];

  /** data structures to facilitate referencing enum values */
  private static Map dbNameToEnum = new HashMap();
  /**
   * Keys are the int code turned into text, so 9 becomes "9". getEnumFromIntValue builds the same
   * text, so the lookup matches.
   */
  private static Map intValueToEnum = new HashMap();

  /** fill the lookup maps */
  static {
  // The bound comes from dbNames alone, so enums and intValues must be at least as long, or class
  // initialization throws ArrayIndexOutOfBoundsException.
  for (int i = 0; i < dbNames.length; i++) {
        dbNameToEnum.put(dbNames[i], enums[i]);
        intValueToEnum.put(""+intValues[i], enums[i]);
    }
  }

  /** class constructor */
  private BasicTypeEnum(String dbName, int strIndice, int value) {
    super(dbName, strIndice, value);
  }

  /** factory method for creating a drop down box control for enumerated list */
  public static final SelectInputCtrl newDropDown(AustinContext ctx, String inputName) {
    // Passes a null selection, so the three-argument form skips setValue.
    return BasicTypeEnum.newDropDown(ctx, inputName, null);
  }
  public static final SelectInputCtrl newDropDown(AustinContext ctx, String inputName, String selectedDbValue) {
    // Option labels come from the caller's context and option values from dbNames, paired by
    // position. A submitted value is therefore a database name that getEnumFromDbName can resolve.
    SelectInputCtrl ctrl = new SelectInputCtrl(ctx, inputName, getStrValues(ctx), getDbNames());
    if (selectedDbValue != null) ctrl.setValue(selectedDbValue);
    return ctrl;
  }
  
  /** finder and getter methods */
  public static final BasicTypeEnum[] getEnums() { return enums; }
  public static final String[] getDbNames() { return dbNames; }
  public static final int[] getIntValues() { return intValues; }
  /**
   * Returns null rather than throwing for any name not in dbNames, and also for null input.
   */
  public static final BasicTypeEnum getEnumFromDbName(String dbName) { return (BasicTypeEnum) dbNameToEnum.get(dbName); }
  /**
   * Any code outside 0 to 22 gives null.
   */
  public static final BasicTypeEnum getEnumFromIntValue(int value) { return (BasicTypeEnum) intValueToEnum.get(""+value); }
  /**
   * Builds a new array on each call, one resolved message per key in enum order, passing no format
   * arguments.
   */
  public static final String[] getStrValues(AustinContext ctx) {
    String[] strValues = new String[strIndices.length];
    for (int i=0; i < strIndices.length; i++) {
      strValues[i] = ctx.getMessage(strIndices[i], null); 
    }
    return strValues;
  }
  /**
   * Resolves every label again and returns the first exact, case-sensitive match. If two labels
   * resolve to the same text, the earlier value wins. Unlike the database-name and int-code
   * lookups, an unknown label throws instead of returning null.
   */
  public static final BasicTypeEnum getEnumFromStrValue(AustinContext ctx, String localizedStrValue) throws AustinException {
    String testVal;
    for (int i = 0; i < strIndices.length; i++) {
      testVal = ctx.getMessage(strIndices[i], null);
      if (testVal.equals(localizedStrValue)) {
        return enums[i];
      }
    }
    // The error text is itself a localized message, with the searched string as its only argument.
    throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {localizedStrValue})); 
  }


}
