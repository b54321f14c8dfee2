/*
 * Defines four text-direction choices as fixed instances. Each one links a database name, a
 * message key for its label and an int code that share an array position. Lookups by database name
 * or int code read maps filled once at class initialization. Label lookups go through the
 * AustinContext each time, so they reflect that context's messages, and newDropDown offers those
 * labels while submitting database names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class BidiOrientationEnum extends common.enum_.Enum {

  /** array of values as stored to DB, only intended to use with getEnumFromDbName and DB access */
  public static final String[] dbNames = {
    "LTR",
    "RTL",
    "CONTEXTUAL_LTR",
    "CONTEXTUAL_RTL"
  };
  /**
   * Label keys in dbNames order. Reordering one array without the others would attach labels to
   * the wrong values.
   */
  public static final int strIndices[] = {
    ResourceList.BIDIORIENTATIONENUM_ENUM_STR_LTR,
    ResourceList.BIDIORIENTATIONENUM_ENUM_STR_RTL,
    ResourceList.BIDIORIENTATIONENUM_ENUM_STR_CONTEXTUAL_LTR,
    ResourceList.BIDIORIENTATIONENUM_ENUM_STR_CONTEXTUAL_RTL
    };
  /**
   * Each code equals its index, so, for example, code 3 resolves to CONTEXTUAL_RTL_ENUM.
   */
  public static final int[] intValues = {
    0,
    1,
    2,
    3
  };
  
  /** enumerated type instances */
  private static final BidiOrientationEnum[] enums = {
    new BidiOrientationEnum(dbNames[0], strIndices[0], intValues[0]),
    new BidiOrientationEnum(dbNames[1], strIndices[1], intValues[1]),
    new BidiOrientationEnum(dbNames[2], strIndices[2], intValues[2]),
    new BidiOrientationEnum(dbNames[3], strIndices[3], intValues[3])
  };

  /** enum value indices */
  public static final int LTR = 0;
  public static final int RTL = 1;
  public static final int CONTEXTUAL_LTR = 2;
  public static final int CONTEXTUAL_RTL = 3;

  /** one variable for each enum value for easier referencing */
  public static final BidiOrientationEnum LTR_ENUM = enums[LTR];
  public static final BidiOrientationEnum RTL_ENUM = enums[RTL];
  public static final BidiOrientationEnum CONTEXTUAL_LTR_ENUM = enums[CONTEXTUAL_LTR];
  /**
   * Declared after enums on purpose, because earlier placement would read the array before it is
   * built.
   */
  public static final BidiOrientationEnum CONTEXTUAL_RTL_ENUM = enums[CONTEXTUAL_RTL];

  /** data structures to facilitate referencing enum values */
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();

  /** fill the lookup maps */
  static {
  for (int i = 0; i < dbNames.length; i++) {
        dbNameToEnum.put(dbNames[i], enums[i]);
        // The key is the code as a String, matching the ""+value text built in
        // getEnumFromIntValue.
        intValueToEnum.put(""+intValues[i], enums[i]);
    }
  }

  /** class constructor */
  private BidiOrientationEnum(String dbName, int strIndice, int value) {
    super(dbName, strIndice, value);
  }

  /** factory method for creating a drop down box control for enumerated list */
  public static final SelectInputCtrl newDropDown(AustinContext ctx, String inputName) {
    return BidiOrientationEnum.newDropDown(ctx, inputName, null);
  }
  public static final SelectInputCtrl newDropDown(AustinContext ctx, String inputName, String selectedDbValue) {
    // Labels and dbNames are paired by position, so the control submits database names rather than
    // labels.
    SelectInputCtrl ctrl = new SelectInputCtrl(ctx, inputName, getStrValues(ctx), getDbNames());
    if (selectedDbValue != null) ctrl.setValue(selectedDbValue);
    return ctrl;
  }
  
  /** finder and getter methods */
  public static final BidiOrientationEnum[] getEnums() { return enums; }
  public static final String[] getDbNames() { return dbNames; }
  public static final int[] getIntValues() { return intValues; }
  /**
   * Names outside dbNames, including null, give null.
   */
  public static final BidiOrientationEnum getEnumFromDbName(String dbName) { return (BidiOrientationEnum) dbNameToEnum.get(dbName); }
  /**
   * Codes other than 0 to 3 give null.
   */
  public static final BidiOrientationEnum getEnumFromIntValue(int value) { return (BidiOrientationEnum) intValueToEnum.get(""+value); }
  public static final String[] getStrValues(AustinContext ctx) {
    String[] strValues = new String[strIndices.length];
    for (int i=0; i < strIndices.length; i++) {
      strValues[i] = ctx.getMessage(strIndices[i], null); 
    }
    return strValues;
  }
  /**
   * Compares the given text to each label as resolved now, case-sensitively, and returns the
   * earliest match. An unmatched label raises AustinException instead of returning null.
   */
  public static final BidiOrientationEnum getEnumFromStrValue(AustinContext ctx, String localizedStrValue) throws AustinException {
    String testVal;
    for (int i = 0; i < strIndices.length; i++) {
      testVal = ctx.getMessage(strIndices[i], null);
      if (testVal.equals(localizedStrValue)) {
        return enums[i];
      }
    }
    // The error message is localized and carries the unmatched text as its argument.
    throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {localizedStrValue})); 
  }
  
}
