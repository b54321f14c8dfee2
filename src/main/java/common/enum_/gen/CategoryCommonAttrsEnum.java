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
public final class CategoryCommonAttrsEnum extends common.enum_.Enum {
 
 /**
  * dbNames, strIndices and intValues are parallel arrays indexed like ENUMS and must stay the same
  * length and order.
  */
 public static final String[] dbNames = new String[] {"PARENT_PATH","LEVEL"};
public static final int[] strIndices = new int[] {ResourceList.CATEGORYCOMMONATTRSENUM_ENUM_STR_PARENT_PATH,ResourceList.CATEGORYCOMMONATTRSENUM_ENUM_STR_LEVEL};
/**
 * Int values match array positions, so LEVEL is 1 here, unlike LEVEL in CategoryAttributeEnum,
 * which is 3.
 */
public static final int[] intValues = new int[] {0,1};
private static final CategoryCommonAttrsEnum[] ENUMS = 
         new CategoryCommonAttrsEnum[] {
  new CategoryCommonAttrsEnum(dbNames[0], strIndices[0], intValues[0]), // PARENT_PATH
  new CategoryCommonAttrsEnum(dbNames[1], strIndices[1], intValues[1]) // LEVEL
};

 public static final int PARENT_PATH = 0;
public static final int LEVEL = 1;
 /**
  * Initialized from ENUMS during class loading, so they depend on array order and on ENUMS being
  * declared first.
  */
 public static final CategoryCommonAttrsEnum PARENT_PATH_ENUM = ENUMS[0];
public static final CategoryCommonAttrsEnum LEVEL_ENUM = ENUMS[1];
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
  // Duplicate keys would silently replace earlier entries in either map.
  for (int i = 0; i < dbNames.length; i ++) {
   DB_NAME_TO_ENUM.put(dbNames[i], ENUMS[i]);
   // Key is the decimal string form, so 0 becomes "0".
   INT_VALUE_TO_ENUM.put("" + intValues[i], ENUMS[i]);
  }
 }

 /**
  *    Constructor is private. Get instances from ENUMS collection, add new one and 
  *  update it if necessary.
  */
 private CategoryCommonAttrsEnum(String dbString, int strIndex, int intValue) {
  super(dbString, strIndex, intValue);
 }
 
 /**
  *    Creates drop down with translated strings and uses CategoryCommonAttrsEnum.getDbNames() as values;
  */
 public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
  return newDropDown(context, name, null);
 }
 
 /**
  *    Creates drop down with translated strings and given value.
  */
 public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
  // Option labels are translations and option values are db names, matched by index.
  SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
  
  if (value != null) {
   ctrl.setValue(value);
  }
  
  return ctrl;
 }
 
 /**
  *    Getter for instances of the class.
  */
 public static final CategoryCommonAttrsEnum[] getEnums() {
  // The internal array is handed out directly, so writes to it are shared.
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
 public static final CategoryCommonAttrsEnum getEnumFromDbName(String dbName) {
  // Unknown or null names give null.
  return (CategoryCommonAttrsEnum) DB_NAME_TO_ENUM.get(dbName);
 }
 
 /**
  *    Returns instance with a given integer value.
  */
 public static final CategoryCommonAttrsEnum getEnumFromIntValue(int intValue) {
  // Anything other than 0 or 1 gives null.
  return (CategoryCommonAttrsEnum) INT_VALUE_TO_ENUM.get("" + intValue);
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
 public static final CategoryCommonAttrsEnum getEnumFromStrValue(AustinContext context,
  String strValue) throws AustinException {
  for (int i = 0; i < strIndices.length; i ++) {
   // Only the active locale's translation is matched; the first equal entry wins.
   if (context.getMessage(strIndices[i], null).equals(strValue)) {
    return ENUMS[i];
   }
  }
  // Reached only when no translation equals strValue.
  throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
 }
 
}
