package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class CompanyTypeEnum extends NonLocalizedEnum {
   // All definitions
   public static final String[] dbNames = {
       "TRIGO", 
       "MARKETPLACE", 
       "SUPPLIER"};
   
   /**
    * These short codes are shown as is with no locale lookup, and must stay unique because they
    * also key strValueToEnum.
    */
   public static final String[] nonLocalizedStrValues = {"T", "M", "S"};
   public static final int[] intValues = {0, 1, 2};

   
   /**
    * Entry i uses dbNames[i], nonLocalizedStrValues[i] and intValues[i], so the three arrays must
    * stay aligned.
    */
   private static final CompanyTypeEnum[] enums = 
      {new CompanyTypeEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]), new CompanyTypeEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]), new CompanyTypeEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2])};
   
   // Position definitions
   public static final int TRIGO = 0;
   public static final int MARKETPLACE = 1;
   public static final int SUPPLIER = 2;
   
   // Convenience definitions
   public static final CompanyTypeEnum TRIGO_ENUM = enums[0];
   public static final CompanyTypeEnum MARKETPLACE_ENUM = enums[1];
   public static final CompanyTypeEnum SUPPLIER_ENUM = enums[2];
   
   // Maps for different lookups
   private static Map dbNameToEnum = new HashMap();
   private static Map intValueToEnum = new HashMap();
   private static Map strValueToEnum;
   
   // initialize maps
   static {
      // Placed after enums so its entries are already built; static fields are set in source
      // order.
      for (int i=0; i<dbNames.length; i++) {
         dbNameToEnum.put(dbNames[i], enums[i]);
         intValueToEnum.put("" + intValues[i], enums[i]);
      }
      strValueToEnum = new HashMap();
      // Uses dbNames.length as the bound, so nonLocalizedStrValues must be at least as long.
      for (int i=0; i<dbNames.length; i++) {
         strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
      }
   }
   
   private CompanyTypeEnum(String dbName, String nonLocalizedStrValue, int intValue) {
      super(dbName, nonLocalizedStrValue, intValue);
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
      // The drop down shows the fixed codes such as "M" and submits the dbName such as
      // "MARKETPLACE".
      SelectInputCtrl retVal = new SelectInputCtrl(ctx, name, getStrValues(), getDbNames());
      if (value != null) {
         retVal.setValue(value);
      }

	  return retVal;
   }
   
   
   
   // Static methods that are used for references to different values of the enum
   public static final CompanyTypeEnum[] getEnums() {
      return enums;
   }
   
   public static final String[] getDbNames() {
      return dbNames;
   }
   
   public static final int[] getIntValues() {
      return intValues;
   }
   
   public static final CompanyTypeEnum getEnumFromDbName(String name) {
      return (CompanyTypeEnum) dbNameToEnum.get(name);
   }
   
   public static final CompanyTypeEnum getEnumFromIntValue(int intValue) {
      return (CompanyTypeEnum) intValueToEnum.get(""+intValue);
   }
   
   /**
    * Returns the shared static array, not a copy.
    */
   public static final String[] getStrValues() {
      return nonLocalizedStrValues;
   }
   
   public static final CompanyTypeEnum getEnumFromStrValue(String s) {
      // Matching is exact and case sensitive; "m" or an unknown code returns null rather than
      // throwing.
      return (CompanyTypeEnum) strValueToEnum.get(s);
   }
}
