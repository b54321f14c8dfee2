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
public final class CatalogViewEnum extends common.enum_.Enum {
 
 /**
  * The dbNames, strIndices and intValues arrays are parallel: entry i of each describes ENUMS[i],
  * so all three must keep the same length and order or the static block and lookups pair the wrong
  * values.
  */
 public static final String[] dbNames = new String[] {"ITEM_EDIT","BULK_EDIT","ITEM_LIST","ITEM_POPUP","CATEGORY_EDIT","CATEGORY_BULK_EDIT","ITEM_RICH_SEARCH","CATEGORY_RICH_SEARCH"};
public static final int[] strIndices = new int[] {ResourceList.CATALOGVIEWENUM_ENUM_STR_ITEM_EDIT,ResourceList.CATALOGVIEWENUM_ENUM_STR_BULK_EDIT,ResourceList.CATALOGVIEWENUM_ENUM_STR_ITEM_LIST,ResourceList.CATALOGVIEWENUM_ENUM_STR_ITEM_POPUP,ResourceList.CATALOGVIEWENUM_ENUM_STR_CATEGORY_EDIT,ResourceList.CATALOGVIEWENUM_ENUM_STR_CATEGORY_BULK_EDIT,ResourceList.CATALOGVIEWENUM_ENUM_STR_ITEM_RICH_SEARCH,ResourceList.CATALOGVIEWENUM_ENUM_STR_CATEGORY_RICH_SEARCH};
/**
 * Each int value equals its position in ENUMS, and the int constants below repeat these numbers,
 * so ITEM_LIST is 2 and ENUMS[2] is ITEM_LIST_ENUM.
 */
public static final int[] intValues = new int[] {0,1,2,3,4,5,6,7};
private static final CatalogViewEnum[]ENUMS = 
         new CatalogViewEnum[] {
  new CatalogViewEnum(dbNames[0], strIndices[0], intValues[0]), // ITEM_EDIT
  new CatalogViewEnum(dbNames[1], strIndices[1], intValues[1]), // BULK_EDIT
  new CatalogViewEnum(dbNames[2], strIndices[2], intValues[2]), // ITEM_LIST
  new CatalogViewEnum(dbNames[3], strIndices[3], intValues[3]), // ITEM_POPUP
  new CatalogViewEnum(dbNames[4], strIndices[4], intValues[4]), // CATEGORY_EDIT
  new CatalogViewEnum(dbNames[5], strIndices[5], intValues[5]), // CATEGORY_BULK_EDIT
  new CatalogViewEnum(dbNames[6], strIndices[6], intValues[6]), // ITEM_RICH_SEARCH
  new CatalogViewEnum(dbNames[7], strIndices[7], intValues[7]) // CATEGORY_RICH_SEARCH
};

 public static final int ITEM_EDIT = 0;
public static final int BULK_EDIT = 1;
public static final int ITEM_LIST = 2;
public static final int ITEM_POPUP = 3;
public static final int CATEGORY_EDIT = 4;
public static final int CATEGORY_BULK_EDIT = 5;
public static final int ITEM_RICH_SEARCH = 6;
public static final int CATEGORY_RICH_SEARCH = 7;
 /**
  * These fields read ENUMS by index during class initialization, so they must stay below the ENUMS
  * declaration and match the order of the arrays.
  */
 public static final CatalogViewEnum ITEM_EDIT_ENUM = ENUMS[0];
public static final CatalogViewEnum BULK_EDIT_ENUM = ENUMS[1];
public static final CatalogViewEnum ITEM_LIST_ENUM = ENUMS[2];
public static final CatalogViewEnum ITEM_POPUP_ENUM = ENUMS[3];
public static final CatalogViewEnum CATEGORY_EDIT_ENUM = ENUMS[4];
public static final CatalogViewEnum CATEGORY_BULK_EDIT_ENUM = ENUMS[5];
public static final CatalogViewEnum ITEM_RICH_SEARCH_ENUM = ENUMS[6];
public static final CatalogViewEnum CATEGORY_RICH_SEARCH_ENUM = ENUMS[7];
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
  // A duplicate db name or int value would overwrite the earlier entry, leaving one instance
  // unreachable through that lookup.
  for (int i = 0; i < dbNames.length; i ++) {
   DB_NAME_TO_ENUM.put(dbNames[i], ENUMS[i]);
   // Keys are strings, so int 3 is stored as "3"; getEnumFromIntValue must build its key the same
   // way.
   INT_VALUE_TO_ENUM.put("" + intValues[i], ENUMS[i]);
  }
 }

 /**
  *    Constructor is private. Get instances from ENUMS collection, add new one and 
  *  update it if necessary.
  */
 private CatalogViewEnum(String dbString, int strIndex, int intValue) {
  super(dbString, strIndex, intValue);
 }
 
 /**
  *    Creates drop down with translated strings and uses CatalogViewEnum.getDbNames() as values;
  */
 public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
  return newDropDown(context, name, null);
 }
 
 /**
  *    Creates drop down with translated strings and given value.
  */
 public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
  // Labels and option values line up by index: label i is the translation of strIndices[i] and
  // value i is dbNames[i].
  SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
  
  // A null value leaves the control at its own default selection.
  if (value != null) {
   ctrl.setValue(value);
  }
  
  return ctrl;
 }
 
 /**
  *    Getter for instances of the class.
  */
 public static final CatalogViewEnum[] getEnums() {
  // The shared array is returned, not a copy, so callers that write into it change what every
  // later caller sees.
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
 public static final CatalogViewEnum getEnumFromDbName(String dbName) {
  // Returns null for an unknown or null name rather than throwing.
  return (CatalogViewEnum) DB_NAME_TO_ENUM.get(dbName);
 }
 
 /**
  *    Returns instance with a given integer value.
  */
 public static final CatalogViewEnum getEnumFromIntValue(int intValue) {
  // Returns null for any value outside 0..7.
  return (CatalogViewEnum) INT_VALUE_TO_ENUM.get("" + intValue);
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
 public static final CatalogViewEnum getEnumFromStrValue(AustinContext context,
  String strValue) throws AustinException {
  for (int i = 0; i < strIndices.length; i ++) {
   // Matching uses the translation in the context's locale, so a label from another locale is not
   // found; if two translations are equal, the first in array order wins.
   if (context.getMessage(strIndices[i], null).equals(strValue)) {
    return ENUMS[i];
   }
  }
  // No label matched, so the error message carries the unmatched text.
  throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
 }
 
}
