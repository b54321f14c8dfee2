package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 *      This class represents an enumerated type helper class.
 *    If you need to add a new value then first add it to the <code>dbNames</code> and 
 *    <code>strIndices</code>, <code>intValues</code> static final arrays of the class 
 *    and update the collection <code>ENUMS</code> that stores instances of the class itself.
 */
public final class CategoryAttributeEnum extends common.enum_.Enum {
 
 /**
  * Entry i of dbNames, strIndices and intValues together define ENUMS[i]; add to or reorder all
  * three at once.
  */
 public static final String[] dbNames = new String[] {"ITEM_SPEC_ID","CATEGORY_SPEC_ID","PATH_FULL_PATH","LEVEL"};
public static final int[] strIndices = new int[] {ResourceList.CATEGORYATTRIBUTEENUM_ENUM_STR_ITEM_SPEC_ID,ResourceList.CATEGORYATTRIBUTEENUM_ENUM_STR_CATEGORY_SPEC_ID,ResourceList.CATEGORYATTRIBUTEENUM_ENUM_STR_PATH_FULL_PATH,ResourceList.CATEGORYATTRIBUTEENUM_ENUM_STR_LEVEL};
/**
 * Int values equal array positions, so PATH_FULL_PATH is 2 and maps to ENUMS[2].
 */
public static final int[] intValues = new int[] {0,1,2,3};
private static final CategoryAttributeEnum[] ENUMS = 
         new CategoryAttributeEnum[] {
  new CategoryAttributeEnum(dbNames[0], strIndices[0], intValues[0]), // ITEM_SPEC_ID
  new CategoryAttributeEnum(dbNames[1], strIndices[1], intValues[1]), // CATEGORY_SPEC_ID
  new CategoryAttributeEnum(dbNames[2], strIndices[2], intValues[2]), // PATH_FULL_PATH
  new CategoryAttributeEnum(dbNames[3], strIndices[3], intValues[3]) // LEVEL
};

 public static final int ITEM_SPEC_ID = 0;
public static final int CATEGORY_SPEC_ID = 1;
public static final int PATH_FULL_PATH = 2;
public static final int LEVEL = 3;
 /**
  * These read ENUMS by index at class initialization and depend on the order of the arrays above.
  */
 public static final CategoryAttributeEnum ITEM_SPEC_ID_ENUM = ENUMS[0];
public static final CategoryAttributeEnum CATEGORY_SPEC_ID_ENUM = ENUMS[1];
public static final CategoryAttributeEnum PATH_FULL_PATH_ENUM = ENUMS[2];
public static final CategoryAttributeEnum LEVEL_ENUM = ENUMS[3];
 /**
  *    Map that takes enum database name as a map key and
  *  returns enumeration constants.
  */
 private static Map DB_NAME_TO_ENUM = new HashMap();
 /**
  *    Map that takes int value as a map key (in string form)
  *  and returns enumeration constants.
  */
 private static Map INT_VALUE_TO_ENUM = new HashMap();

 /**
  *    Fill the maps.
  */
 static {
  // A repeated name or int value would overwrite the earlier map entry.
  for (int i = 0; i < dbNames.length; i ++) {
   DB_NAME_TO_ENUM.put(dbNames[i], ENUMS[i]);
   // The int value is stored as a string key, for example 1 becomes "1".
   INT_VALUE_TO_ENUM.put("" + intValues[i], ENUMS[i]);
  }
 }

 /**
  *    Constructor is private. Get instances from ENUMS collection, add new one and 
  *  update it if necessary.
  */
 private CategoryAttributeEnum(String dbString, int strIndex, int intValue) {
  super(dbString, strIndex, intValue);
 }
 
 /**
  *    Creates drop down with translated strings and uses CategoryAttributeEnum.getDbNames() as values;
  */
 public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
  return newDropDown(context, name, null);
 }
 
 /**
  *    Creates drop down with translated strings and given value.
  */
 public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
  // Translated labels become the visible text and db names the submitted values, paired by index.
  SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
  
  if (value != null) {
   ctrl.setValue(value);
  }
  
  return ctrl;
 }
 
 /**
  *    Getter for instances of the class.
  */
 public static final CategoryAttributeEnum[] getEnums() {
  // Returns the shared array itself; changing its elements affects all callers.
  return ENUMS;
 }
 
 /**
  *    Getter for enumeration database names.
  */
 public static final String[] getDbNames() {
  return dbNames;
 }
 
 /**
  *    Getter for enumeration integer values.
  */
 public static final int[] getIntValues() {
  return intValues;
 }
 
 /**
  *    Returns instance with a given database name.
  */
 public static final CategoryAttributeEnum getEnumFromDbName(String dbName) {
  // Yields null when the name is unknown or null.
  return (CategoryAttributeEnum) DB_NAME_TO_ENUM.get(dbName);
 }
 
 /**
  *    Returns instance with a given integer value.
  */
 public static final CategoryAttributeEnum getEnumFromIntValue(int intValue) {
  // Yields null for values other than 0 to 3.
  return (CategoryAttributeEnum) INT_VALUE_TO_ENUM.get("" + intValue);
 }
 
 /**
  *    Getter for translated enumeration string values.
  */
 public static final String[] getStrValues(AustinContext context) {
  // Reads all necessary string from resource list.
  String[] strValues = new String[strIndices.length];
  for (int i = 0; i < strIndices.length; i ++) {
   strValues[i] = context.getMessage(strIndices[i], null);
  }
  return strValues;
 }
  
 /**
  *    Returns Enum object with given description.
  */
 public static final CategoryAttributeEnum getEnumFromStrValue(AustinContext context,
  String strValue) throws AustinException {
  for (int i = 0; i < strIndices.length; i ++) {
   // Compares against the current locale's translation; the first equal label in array order is
   // returned.
   if (context.getMessage(strIndices[i], null).equals(strValue)) {
    return ENUMS[i];
   }
  }
  // Thrown when no translation equals strValue, naming the unmatched text.
  throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
 }
 
}
