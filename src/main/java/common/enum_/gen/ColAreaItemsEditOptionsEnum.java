package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class ColAreaItemsEditOptionsEnum extends common.enum_.Enum {
   // All definitions
   public static final String[] dbNames = {
       "VIEW_ALL_RECORDS_IN_STEP", 
       "VIEW_ALL_MY_RECORDS", 
       "VIEW_ALL_RECORDS_NOT_YET_RESERVED", 
       "VIEW_ALL_RECORDS_RESERVED_BY_OTHERS"};
   
   public static final int[] strIndices = {
       ResourceList.COLAREAITEMSEDITOPTIONSENUM_ENUM_STR_VIEW_ALL_RECORDS_IN_STEP, 
       ResourceList.COLAREAITEMSEDITOPTIONSENUM_ENUM_STR_VIEW_ALL_MY_RECORDS, 
       ResourceList.COLAREAITEMSEDITOPTIONSENUM_ENUM_STR_VIEW_ALL_RECORDS_NOT_YET_RESERVED, 
       ResourceList.COLAREAITEMSEDITOPTIONSENUM_ENUM_STR_VIEW_ALL_RECORDS_RESERVED_BY_OTHERS};
   
   public static final int[] intValues = {0, 1, 2, 3};

   
   /**
    * The four arrays above are parallel: entry i of dbNames, strIndices and intValues together
    * build enums[i], so their lengths and order must match.
    */
   private static final ColAreaItemsEditOptionsEnum[] enums = 
      {new ColAreaItemsEditOptionsEnum(dbNames[0], strIndices[0], intValues[0]), new ColAreaItemsEditOptionsEnum(dbNames[1], strIndices[1], intValues[1]), new ColAreaItemsEditOptionsEnum(dbNames[2], strIndices[2], intValues[2]), new ColAreaItemsEditOptionsEnum(dbNames[3], strIndices[3], intValues[3])};
   
   // Position definitions
   public static final int VIEW_ALL_RECORDS_IN_STEP = 0;
   public static final int VIEW_ALL_MY_RECORDS = 1;
   public static final int VIEW_ALL_RECORDS_NOT_YET_RESERVED = 2;
   public static final int VIEW_ALL_RECORDS_RESERVED_BY_OTHERS = 3;
   
   // Convenience definitions
   public static final ColAreaItemsEditOptionsEnum VIEW_ALL_RECORDS_IN_STEP_ENUM = enums[0];
   public static final ColAreaItemsEditOptionsEnum VIEW_ALL_MY_RECORDS_ENUM = enums[1];
   public static final ColAreaItemsEditOptionsEnum VIEW_ALL_RECORDS_NOT_YET_RESERVED_ENUM = enums[2];
   public static final ColAreaItemsEditOptionsEnum VIEW_ALL_RECORDS_RESERVED_BY_OTHERS_ENUM = enums[3];
   
   // Maps for different lookups
   private static Map dbNameToEnum = new HashMap();
   private static Map intValueToEnum = new HashMap();
   
   // initialize maps
   static {
      for (int i=0; i<dbNames.length; i++) {
         dbNameToEnum.put(dbNames[i], enums[i]);
         // Int values are keyed as decimal strings, so getEnumFromIntValue must build the same
         // key; for example 2 becomes "2".
         intValueToEnum.put("" + intValues[i], enums[i]);
      }
   }
   
   private ColAreaItemsEditOptionsEnum(String dbName, int strValue, int intValue) {
      super(dbName, strValue, intValue);
   }

   /**
    * Method that creates a new drop down equal to specified name. All the differen
    * enum values are added in the same particular order
    * @param ctx the common.context.AustinContext object
    * @param name of the control
    */
   public static final SelectInputCtrl newDropDown(AustinContext ctx, String name) {
      return newDropDown(ctx, name, null);
   }
   
   /**
    * Method that creates a new drop down equal to specified name. All the differen
    * enum values are added in the same particular order
    * @param ctx the common.context.AustinContext object
    * @param name of the control
    */
   public static final SelectInputCtrl newDropDown(AustinContext ctx, String name, String value) {
      // Labels are localized per request through ctx, while the submitted option values are the
      // dbNames, so a posted value feeds getEnumFromDbName.
      SelectInputCtrl retVal = new SelectInputCtrl(ctx, name, getStrValues(ctx), getDbNames());
      // A null value leaves the control's default selection untouched.
      if (value != null) {
         retVal.setValue(value);
      }

	  return retVal;
   }
   
   
   
   // Static methods that are used for references to different values of the enum
   public static final ColAreaItemsEditOptionsEnum[] getEnums() {
      return enums;
   }
   
   public static final String[] getDbNames() {
      return dbNames;
   }
   
   public static final int[] getIntValues() {
      return intValues;
   }
   
   public static final ColAreaItemsEditOptionsEnum getEnumFromDbName(String name) {
      // Returns null for an unknown or null name rather than throwing.
      return (ColAreaItemsEditOptionsEnum) dbNameToEnum.get(name);
   }
   
   public static final ColAreaItemsEditOptionsEnum getEnumFromIntValue(int intValue) {
      // Returns null when no entry has this int value, for example 7.
      return (ColAreaItemsEditOptionsEnum) intValueToEnum.get(""+intValue);
   }
   
   public static final String[] getStrValues(AustinContext ctx) {
      String[] values = new String[strIndices.length];
      for (int i=0; i<strIndices.length; i++)
         values[i] = ctx.getMessage(strIndices[i], null);
      
      return values;
   }
   
   /**
    * Compares against labels in the ctx locale, so a label from another locale is not found.
    */
   public static final ColAreaItemsEditOptionsEnum getEnumFromStrValue(AustinContext ctx, String s) 
         throws AustinException {
      
      // Each label is fetched again on every call, one message lookup per entry until a match.
      for (int i=0; i<strIndices.length; i++) {
         if (ctx.getMessage(strIndices[i], null).equals(s))
            return enums[i];
      }
      
      // The unmatched string is passed as the message argument so the error shows it.
      throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, 
                                               new Object[] {s}));
   }   
}
