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
public final class CategoryTreeTypeEnum extends common.enum_.Enum {
 
 /**
  * Positions in dbNames, strIndices and intValues must line up with ENUMS; change all three
  * together.
  */
 public static final String[] dbNames = new String[] {"CATEGORY_TREE","ORGANIZATION_TREE","COLLABORATION_AREA"};
public static final int[] strIndices = new int[] {ResourceList.CATEGORYTREETYPEENUM_ENUM_STR_CATEGORY_TREE,ResourceList.CATEGORYTREETYPEENUM_ENUM_STR_ORGANIZATION_TREE,ResourceList.CATEGORYTREETYPEENUM_ENUM_STR_COLLABORATION_AREA};
/**
 * Int values equal positions, so COLLABORATION_AREA is 2 and maps to ENUMS[2].
 */
public static final int[] intValues = new int[] {0,1,2};
private static final CategoryTreeTypeEnum[] ENUMS = 
         new CategoryTreeTypeEnum[] {
  new CategoryTreeTypeEnum(dbNames[0], strIndices[0], intValues[0]), // CATEGORY_TREE
  new CategoryTreeTypeEnum(dbNames[1], strIndices[1], intValues[1]), // ORGANIZATION_TREE
  new CategoryTreeTypeEnum(dbNames[2], strIndices[2], intValues[2]) // COLLABORATION_AREA
};

 public static final int CATEGORY_TREE = 0;
public static final int ORGANIZATION_TREE = 1;
public static final int COLLABORATION_AREA = 2;
 /**
  * Taken from ENUMS by index at class load, so they depend on ENUMS order and on its earlier
  * declaration.
  */
 public static final CategoryTreeTypeEnum CATEGORY_TREE_ENUM = ENUMS[0];
public static final CategoryTreeTypeEnum ORGANIZATION_TREE_ENUM = ENUMS[1];
public static final CategoryTreeTypeEnum COLLABORATION_AREA_ENUM = ENUMS[2];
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
  // Repeated names or int values would overwrite earlier map entries.
  for (int i = 0; i < dbNames.length; i ++) {
   DB_NAME_TO_ENUM.put(dbNames[i], ENUMS[i]);
   // Keys are decimal strings, 1 stored as "1".
   INT_VALUE_TO_ENUM.put("" + intValues[i], ENUMS[i]);
  }
 }

 /**
  *    Constructor is private. Get instances from ENUMS collection, add new one and 
  *  update it if necessary.
  */
 private CategoryTreeTypeEnum(String dbString, int strIndex, int intValue) {
  super(dbString, strIndex, intValue);
 }
 
 /**
  *    Creates drop down with translated strings and uses CategoryTreeTypeEnum.getDbNames() as values;
  */
 public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
  return newDropDown(context, name, null);
 }
 
 /**
  *    Creates drop down with translated strings and given value.
  */
 public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
  // Translated labels are shown and db names are submitted, paired by position.
  SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
  
  if (value != null) {
   ctrl.setValue(value);
  }
  
  return ctrl;
 }
 
 /**
  *    Getter for instances of the class.
  */
 public static final CategoryTreeTypeEnum[] getEnums() {
  // Callers receive the internal array, so writes to it are visible everywhere.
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
 public static final CategoryTreeTypeEnum getEnumFromDbName(String dbName) {
  // Returns null when no instance has this name, including for null.
  return (CategoryTreeTypeEnum) DB_NAME_TO_ENUM.get(dbName);
 }
 
 /**
  *    Returns instance with a given integer value.
  */
 public static final CategoryTreeTypeEnum getEnumFromIntValue(int intValue) {
  // Returns null for values other than 0, 1 or 2.
  return (CategoryTreeTypeEnum) INT_VALUE_TO_ENUM.get("" + intValue);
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
 public static final CategoryTreeTypeEnum getEnumFromStrValue(AustinContext context,
  String strValue) throws AustinException {
  for (int i = 0; i < strIndices.length; i ++) {
   // Uses the current locale's translation; the first equal label wins.
   if (context.getMessage(strIndices[i], null).equals(strValue)) {
    return ENUMS[i];
   }
  }
  // Thrown when strValue matches no translation, with the text in the message.
  throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
 }
 
}
