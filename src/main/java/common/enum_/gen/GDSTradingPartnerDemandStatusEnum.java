/*
 * Defines five demand statuses for trading partners, each holding a database name, an upper-case
 * string value and an int code that correspond by array index. The instances are built from the
 * three arrays. The static block then maps each name, string and code back to its single shared
 * instance for the lookup getters. The dropdown helpers pass the string values and names to a
 * select control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSTradingPartnerDemandStatusEnum extends NonLocalizedEnum
{
   /**
    * Parallel arrays: index i in each describes one status, so order and length must stay in step.
    * DRAFT here is code 0, while the trade item supply statuses use 2 for DRAFT, so codes cannot
    * be mixed between the two classes.
    */
   public static final String dbNames[] = {"Draft","Approved","Not Approved","Edited","Deleted"};
   public static final String nonLocalizedStrValues[] = {"DRAFT","APPROVED","NOT_APPROVED","EDITED","DELETED"};
   public static final int intValues[] = {0,1,2,3,4};

   private static final GDSTradingPartnerDemandStatusEnum enums[] = {
      new GDSTradingPartnerDemandStatusEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),        // 0
      new GDSTradingPartnerDemandStatusEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),        // 1
      new GDSTradingPartnerDemandStatusEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),        // 2
      new GDSTradingPartnerDemandStatusEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]),        // 3
      new GDSTradingPartnerDemandStatusEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]),        // 4
   };

   public static final int DRAFT = 0;
   public static final int APPROVED = 1;
   public static final int NOT_APPROVED = 2;
   public static final int EDITED = 3;
   public static final int DELETED = 4;

   public static final GDSTradingPartnerDemandStatusEnum DRAFT_ENUM = enums[0];
   public static final GDSTradingPartnerDemandStatusEnum APPROVED_ENUM = enums[1];
   public static final GDSTradingPartnerDemandStatusEnum NOT_APPROVED_ENUM = enums[2];
   public static final GDSTradingPartnerDemandStatusEnum EDITED_ENUM = enums[3];
   public static final GDSTradingPartnerDemandStatusEnum DELETED_ENUM = enums[4];

   private static Map dbNameToEnum;
   private static Map intValueToEnum;
   private static Map strValueToEnum;

   static
   {
      dbNameToEnum = new HashMap();
      intValueToEnum = new HashMap();

      for (int i = 0; i < dbNames.length; i++)
      {
         dbNameToEnum.put(dbNames[i], enums[i]);
         // Keys are decimal strings, so getEnumFromIntValue(4) looks up "4" and returns
         // DELETED_ENUM.
         intValueToEnum.put("" + intValues[i], enums[i]);
      }

      strValueToEnum = new HashMap();
      for (int i = 0; i < dbNames.length; i++)
         strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
   }

   private GDSTradingPartnerDemandStatusEnum(String dbName, String nonLocalizedStrValue, int intValue)
   {
      super(dbName, nonLocalizedStrValue, intValue);
   }

   public static final SelectInputCtrl newDropDown(AustinContext context, String name)
   {
      return newDropDown(context, name, null);
   }

   /**
    * A null value leaves the control's selection as SelectInputCtrl sets it; any other value is
    * set as given, without checking.
    */
   public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value)
   {
      SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(), getDbNames());
      if (value != null)
         ctrl.setValue(value);

      return ctrl;
   }

   public static final GDSTradingPartnerDemandStatusEnum[] getEnums() { return enums; }
   public static final String[] getDbNames() { return dbNames; }
   public static final int[] getIntValues() { return intValues; }
   public static final GDSTradingPartnerDemandStatusEnum getEnumFromDbName(String dbName) { return (GDSTradingPartnerDemandStatusEnum) dbNameToEnum.get(dbName); }
   /**
    * Any code outside 0 to 4 gives null rather than an exception.
    */
   public static final GDSTradingPartnerDemandStatusEnum getEnumFromIntValue(int intValue) { return (GDSTradingPartnerDemandStatusEnum) intValueToEnum.get("" + intValue); }

   public static final String[] getStrValues() { return nonLocalizedStrValues; }
   /**
    * Lookup is exact, so "NOT_APPROVED" finds index 2, while the database name "Not Approved"
    * gives null here and must go through getEnumFromDbName.
    */
   public static final GDSTradingPartnerDemandStatusEnum getEnumFromStrValue(String strValue) { return (GDSTradingPartnerDemandStatusEnum) strValueToEnum.get(strValue); }
}
