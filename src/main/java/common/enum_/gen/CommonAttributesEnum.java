package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class CommonAttributesEnum extends common.enum_.Enum {
   // All definitions
   public static final String[] dbNames = {
       "SKU", 
       "PRIMARY_KEY", 
       "SHORT_DESCRIPTION", 
       "LONG_DESCRIPTION"};
   
   public static final int[] strIndices = {
       ResourceList.COMMONATTRIBUTESENUM_ENUM_STR_SKU, 
       ResourceList.COMMONATTRIBUTESENUM_ENUM_STR_PRIMARY_KEY, 
       ResourceList.COMMONATTRIBUTESENUM_ENUM_STR_SHORT_DESCRIPTION, 
       ResourceList.COMMONATTRIBUTESENUM_ENUM_STR_LONG_DESCRIPTION};
   
   public static final int[] intValues = {0, 1, 2, 3};

   
   /**
    * Entry i is built from dbNames[i], strIndices[i] and intValues[i]; the arrays above must stay
    * the same length and in the same order.
    */
   private static final CommonAttributesEnum[] enums = 
      {new CommonAttributesEnum(dbNames[0], strIndices[0], intValues[0]), new CommonAttributesEnum(dbNames[1], strIndices[1], intValues[1]), new CommonAttributesEnum(dbNames[2], strIndices[2], intValues[2]), new CommonAttributesEnum(dbNames[3], strIndices[3], intValues[3])};
   
   // Position definitions
   public static final int SKU = 0;
   public static final int PRIMARY_KEY = 1;
   public static final int SHORT_DESCRIPTION = 2;
   public static final int LONG_DESCRIPTION = 3;
   
   // Convenience definitions
   public static final CommonAttributesEnum SKU_ENUM = enums[0];
   public static final CommonAttributesEnum PRIMARY_KEY_ENUM = enums[1];
   public static final CommonAttributesEnum SHORT_DESCRIPTION_ENUM = enums[2];
   public static final CommonAttributesEnum LONG_DESCRIPTION_ENUM = enums[3];
   
   // Maps for different lookups
   private static Map dbNameToEnum = new HashMap();
   private static Map intValueToEnum = new HashMap();
   
   // initialize maps
   static {
      for (int i=0; i<dbNames.length; i++) {
         dbNameToEnum.put(dbNames[i], enums[i]);
         // The int key is stored as a string, so lookups must convert the int the same way, such
         // as 3 to "3".
         intValueToEnum.put("" + intValues[i], enums[i]);
      }
   }
   
   private CommonAttributesEnum(String dbName, int strValue, int intValue) {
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
      // The visible labels come from the ctx locale, but the option values are the dbNames that
      // getEnumFromDbName accepts.
      SelectInputCtrl retVal = new SelectInputCtrl(ctx, name, getStrValues(ctx), getDbNames());
      if (value != null) {
         retVal.setValue(value);
      }

	  return retVal;
   }
   
   
   
   // Static methods that are used for references to different values of the enum
   public static final CommonAttributesEnum[] getEnums() {
      return enums;
   }
   
   public static final String[] getDbNames() {
      return dbNames;
   }
   
   public static final int[] getIntValues() {
      return intValues;
   }
   
   public static final CommonAttributesEnum getEnumFromDbName(String name) {
      // Yields null for a name not in dbNames, including null.
      return (CommonAttributesEnum) dbNameToEnum.get(name);
   }
   
   public static final CommonAttributesEnum getEnumFromIntValue(int intValue) {
      // Yields null for any int outside 0 to 3.
      return (CommonAttributesEnum) intValueToEnum.get(""+intValue);
   }
   
   public static final String[] getStrValues(AustinContext ctx) {
      String[] values = new String[strIndices.length];
      for (int i=0; i<strIndices.length; i++)
         values[i] = ctx.getMessage(strIndices[i], null);
      
      return values;
   }
   
   public static final CommonAttributesEnum getEnumFromStrValue(AustinContext ctx, String s) 
         throws AustinException {
      
      // Matching uses the labels of the ctx locale, looked up again on each call.
      for (int i=0; i<strIndices.length; i++) {
         if (ctx.getMessage(strIndices[i], null).equals(s))
            return enums[i];
      }
      
      // Reached only when no label equals s, including when s is null.
      throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, 
                                               new Object[] {s}));
   }   
}
