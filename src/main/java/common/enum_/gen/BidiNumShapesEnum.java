/*
 * Defines four number-shaping choices as fixed instances, each pairing a database name, a label
 * message key and an int code by array position. Static setup fills maps keyed by database name
 * and by int code text, while localized labels are resolved through the AustinContext on every
 * call. newDropDown builds a select control whose visible labels are localized and whose submitted
 * values are the database names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class BidiNumShapesEnum extends common.enum_.Enum {

  /** array of values as stored to DB, only intended to use with getEnumFromDbName and DB access */
  public static final String[] dbNames = {
    "NOMINAL",
    "NATIONAL",
    "CONTEXTUAL",
    "ANY"
  };
  /**
   * Keys must stay in the same order as dbNames, since labels are matched to values only by index.
   */
  public static final int strIndices[] = {
    ResourceList.BIDINUMSHAPESENUM_ENUM_STR_NOMINAL,
    ResourceList.BIDINUMSHAPESENUM_ENUM_STR_NATIONAL,
    ResourceList.BIDINUMSHAPESENUM_ENUM_STR_CONTEXTUAL,
    ResourceList.BIDINUMSHAPESENUM_ENUM_STR_ANY
    };
  /**
   * The codes 0 to 3 equal the array positions, so the index constants and getEnumFromIntValue
   * stay in step.
   */
  public static final int[] intValues = {
    0,
    1,
    2,
    3
  };
  
  /** enumerated type instances */
  private static final BidiNumShapesEnum[] enums = {
    new BidiNumShapesEnum(dbNames[0], strIndices[0], intValues[0]),
    new BidiNumShapesEnum(dbNames[1], strIndices[1], intValues[1]),
    new BidiNumShapesEnum(dbNames[2], strIndices[2], intValues[2]),
    new BidiNumShapesEnum(dbNames[3], strIndices[3], intValues[3])
  };

  /** enum value indices */
  public static final int NOMINAL = 0;
  public static final int NATIONAL = 1;
  public static final int CONTEXTUAL = 2;
  public static final int ANY = 3;

  /** one variable for each enum value for easier referencing */
  public static final BidiNumShapesEnum NOMINAL_ENUM = enums[NOMINAL];
  public static final BidiNumShapesEnum NATIONAL_ENUM = enums[NATIONAL];
  public static final BidiNumShapesEnum CONTEXTUAL_ENUM = enums[CONTEXTUAL];
  /**
   * This must follow the enums array, because static fields are initialized in textual order.
   */
  public static final BidiNumShapesEnum ANY_ENUM = enums[ANY];

  /** data structures to facilitate referencing enum values */
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();

  /** fill the lookup maps */
  static {
  for (int i = 0; i < dbNames.length; i++) {
        dbNameToEnum.put(dbNames[i], enums[i]);
        // A code is stored as its decimal text, so 2 is stored as "2" and maps to CONTEXTUAL_ENUM.
        intValueToEnum.put(""+intValues[i], enums[i]);
    }
  }

  /** class constructor */
  private BidiNumShapesEnum(String dbName, int strIndice, int value) {
    super(dbName, strIndice, value);
  }

  /** factory method for creating a drop down box control for enumerated list */
  public static final SelectInputCtrl newDropDown(AustinContext ctx, String inputName) {
    return BidiNumShapesEnum.newDropDown(ctx, inputName, null);
  }
  public static final SelectInputCtrl newDropDown(AustinContext ctx, String inputName, String selectedDbValue) {
    // Position i of the label array pairs with position i of dbNames, so the submitted value is a
    // database name.
    SelectInputCtrl ctrl = new SelectInputCtrl(ctx, inputName, getStrValues(ctx), getDbNames());
    if (selectedDbValue != null) ctrl.setValue(selectedDbValue);
    return ctrl;
  }
  
  /** finder and getter methods */
  public static final BidiNumShapesEnum[] getEnums() { return enums; }
  public static final String[] getDbNames() { return dbNames; }
  public static final int[] getIntValues() { return intValues; }
  /**
   * An unknown or null name yields null, not an exception.
   */
  public static final BidiNumShapesEnum getEnumFromDbName(String dbName) { return (BidiNumShapesEnum) dbNameToEnum.get(dbName); }
  public static final BidiNumShapesEnum getEnumFromIntValue(int value) { return (BidiNumShapesEnum) intValueToEnum.get(""+value); }
  public static final String[] getStrValues(AustinContext ctx) {
    String[] strValues = new String[strIndices.length];
    for (int i=0; i < strIndices.length; i++) {
      strValues[i] = ctx.getMessage(strIndices[i], null); 
    }
    return strValues;
  }
  /**
   * This is a linear scan that fetches each label from the context anew and compares it exactly.
   * The first match wins, and if nothing matches it throws.
   */
  public static final BidiNumShapesEnum getEnumFromStrValue(AustinContext ctx, String localizedStrValue) throws AustinException {
    String testVal;
    for (int i = 0; i < strIndices.length; i++) {
      testVal = ctx.getMessage(strIndices[i], null);
      if (testVal.equals(localizedStrValue)) {
        return enums[i];
      }
    }
    // Reports the unmatched text through a localized error message.
    throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {localizedStrValue})); 
  }
  
}
