/*
 * Defines two kinds of trading party, a trading partner and an information provider. Each has a
 * database name, an upper-case string value and an int code that line up by index. The static
 * block maps each of those three forms back to the two shared instances. The dropdown helpers
 * build a select control from the string values and names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSTradingPartnerItemType extends NonLocalizedEnum
{
   /**
    * Parallel to the two arrays below. Adding a type means adding to all three arrays and to
    * enums, plus a matching constant whose value is its index.
    */
   public static final String dbNames[] = {"Trading Partner","Information Provider"};
   public static final String nonLocalizedStrValues[] = {"TRADING_PARTNER","INFORMATION_PROVIDER"};
   public static final int intValues[] = {0,1};

   private static final GDSTradingPartnerItemType enums[] = {
      new GDSTradingPartnerItemType(dbNames[0], nonLocalizedStrValues[0], intValues[0]),              // 0
      new GDSTradingPartnerItemType(dbNames[1], nonLocalizedStrValues[1], intValues[1]),              // 1
   };

   public static final int TRADING_PARTNER = 0;
   public static final int INFORMATION_PROVIDER = 1;

   public static final GDSTradingPartnerItemType TRADING_PARTNER_ENUM = enums[0];
   public static final GDSTradingPartnerItemType INFORMATION_PROVIDER_ENUM = enums[1];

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
         // Codes are stored as strings, so 1 becomes "1" and maps to INFORMATION_PROVIDER_ENUM.
         intValueToEnum.put("" + intValues[i], enums[i]);
      }

      strValueToEnum = new HashMap();
      for (int i = 0; i < dbNames.length; i++)
         strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
   }

   private GDSTradingPartnerItemType(String dbName, String nonLocalizedStrValue, int intValue)
   {
      super(dbName, nonLocalizedStrValue, intValue);
   }

   public static final SelectInputCtrl newDropDown(AustinContext context, String name)
   {
      return newDropDown(context, name, null);
   }

   public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value)
   {
      SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(), getDbNames());
      if (value != null)
         ctrl.setValue(value);

      return ctrl;
   }

   public static final GDSTradingPartnerItemType[] getEnums() { return enums; }
   public static final String[] getDbNames() { return dbNames; }
   public static final int[] getIntValues() { return intValues; }
   public static final GDSTradingPartnerItemType getEnumFromDbName(String dbName) { return (GDSTradingPartnerItemType) dbNameToEnum.get(dbName); }
   /**
    * Only 0 and 1 resolve; any other code returns null.
    */
   public static final GDSTradingPartnerItemType getEnumFromIntValue(int intValue) { return (GDSTradingPartnerItemType) intValueToEnum.get("" + intValue); }

   public static final String[] getStrValues() { return nonLocalizedStrValues; }
   /**
    * Exact match: "TRADING_PARTNER" resolves here, while "Trading Partner" does not and must go
    * through getEnumFromDbName.
    */
   public static final GDSTradingPartnerItemType getEnumFromStrValue(String strValue) { return (GDSTradingPartnerItemType) strValueToEnum.get(strValue); }
}
