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
public final class CategoryTreeAttributeEnum extends common.enum_.Enum {
 
 /**
  * The three arrays run in parallel with ENUMS; entry i of each builds ENUMS[i], so edits must
  * keep them aligned.
  */
 public static final String[] dbNames = new String[] {"ROOT_CATEGORY_ID","ITEMS_ONLY_ON_LEAVES","INHERITANCE_ON","PATH_ATTRIBUTE"};
public static final int[] strIndices = new int[] {ResourceList.CATEGORYTREEATTRIBUTEENUM_ENUM_STR_ROOT_CATEGORY_ID,ResourceList.CATEGORYTREEATTRIBUTEENUM_ENUM_STR_ITEMS_ONLY_ON_LEAVES,ResourceList.CATEGORYTREEATTRIBUTEENUM_ENUM_STR_INHERITANCE_ON,ResourceList.CATEGORYTREEATTRIBUTEENUM_ENUM_STR_PATH_ATTRIBUTE};
/**
 * Int values are the array positions, so INHERITANCE_ON is 2 and ENUMS[2] is INHERITANCE_ON_ENUM.
 */
public static final int[] intValues = new int[] {0,1,2,3};
private static final CategoryTreeAttributeEnum[] ENUMS = 
         new CategoryTreeAttributeEnum[] {
  new CategoryTreeAttributeEnum(dbNames[0], strIndices[0], intValues[0]), // ROOT_CATEGORY_ID
  new CategoryTreeAttributeEnum(dbNames[1], strIndices[1], intValues[1]), // ITEMS_ONLY_ON_LEAVES
  new CategoryTreeAttributeEnum(dbNames[2], strIndices[2], intValues[2]), // INHERITANCE_ON
  new CategoryTreeAttributeEnum(dbNames[3], strIndices[3], intValues[3]) // PATH_ATTRIBUTE
};

 public static final int ROOT_CATEGORY_ID = 0;
public static final int ITEMS_ONLY_ON_LEAVES = 1;
public static final int INHERITANCE_ON = 2;
public static final int PATH_ATTRIBUTE = 3;
 /**
  * These index into ENUMS at class initialization and must follow its declaration and order.
  */
 public static final CategoryTreeAttributeEnum ROOT_CATEGORY_ID_ENUM = ENUMS[0];
public static final CategoryTreeAttributeEnum ITEMS_ONLY_ON_LEAVES_ENUM = ENUMS[1];
public static final CategoryTreeAttributeEnum INHERITANCE_ON_ENUM = ENUMS[2];
public static final CategoryTreeAttributeEnum PATH_ATTRIBUTE_ENUM = ENUMS[3];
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
  // A duplicate db name or int value would hide an instance from lookup.
  for (int i = 0; i < dbNames.length; i ++) {
   DB_NAME_TO_ENUM.put(dbNames[i], ENUMS[i]);
   // Ints are keyed as strings, 3 as "3", matching getEnumFromIntValue.
   INT_VALUE_TO_ENUM.put("" + intValues[i], ENUMS[i]);
  }
 }

 /**
  *    Constructor is private. Get instances from ENUMS collection, add new one and 
  *  update it if necessary.
  */
 private CategoryTreeAttributeEnum(String dbString, int strIndex, int intValue) {
  super(dbString, strIndex, intValue);
 }
 
 /**
  *    Creates drop down with translated strings and uses CategoryTreeAttributeEnum.getDbNames() as values;
  */
 public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
  return newDropDown(context, name, null);
 }
 
 /**
  *    Creates drop down with translated strings and given value.
  */
 public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
  // Label i and value i both come from position i, so label and submitted db name stay paired.
  SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
  
  if (value != null) {
   ctrl.setValue(value);
  }
  
  return ctrl;
 }
 
 /**
  *    Getter for instances of the class.
  */
 public static final CategoryTreeAttributeEnum[] getEnums() {
  // Returns the same array every time; modifying it alters the shared instances list.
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
 public static final CategoryTreeAttributeEnum getEnumFromDbName(String dbName) {
  // Null for unknown or null names.
  return (CategoryTreeAttributeEnum) DB_NAME_TO_ENUM.get(dbName);
 }
 
 /**
  *    Returns instance with a given integer value.
  */
 public static final CategoryTreeAttributeEnum getEnumFromIntValue(int intValue) {
  // Null for values outside 0 to 3.
  return (CategoryTreeAttributeEnum) INT_VALUE_TO_ENUM.get("" + intValue);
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
 public static final CategoryTreeAttributeEnum getEnumFromStrValue(AustinContext context,
  String strValue) throws AustinException {
  for (int i = 0; i < strIndices.length; i ++) {
   // Compares translations in the context's locale; the earliest match in array order is returned.
   if (context.getMessage(strIndices[i], null).equals(strValue)) {
    return ENUMS[i];
   }
  }
  // No translation matched; the message includes the given text.
  throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
 }
 
}
