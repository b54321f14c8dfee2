/*
 * Defines a fixed set of twenty-one supply statuses for trade items. Each status carries a
 * database name, an upper-case string value and an int code, and these line up by array index. The
 * three public arrays come first, the private instances are built from them index by index, and a
 * static block then fills three hash maps. Those maps let callers turn a name, string value or
 * code back into the single shared instance. The dropdown helpers pass the string values and
 * database names, in the same order, to a select control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSTradeItemSupplyStatusEnum extends NonLocalizedEnum
{
   /**
    * The three arrays are parallel: entry i of each describes the same status, so all three must
    * keep the same length and order. The loops below stop at dbNames.length and would fail at
    * class load with an index error if another array were shorter.
    */
   public static final String dbNames[] = {"Edited","Submitted For Registration","Draft","Registered","Global Attributes Modified Locally","Deleted Locally","Global Enrichment Completed","Pending Variant Creation","Draft With Variant","Complete","Compliant","Valid","Ready for Registration","Approved","Not Approved","Modified Compliant","Modified Compliant Approval Pending","Modified Locally","Deleted","Rejected","Modify Rejected"};
   public static final String nonLocalizedStrValues[] = {"EDITED","SUBMITTED_FOR_REGISTRATION","DRAFT","REGISTERED","GLOBAL_ATTRIBUTES_MODIFIED_LOCAL","DELETED_LOCAL","GLOBAL_ENRICHMENT_COMPLETED","PENDING_VARIANT_CREATION","DRAFT WITH VARIANT","COMPLETE","COMPLIANT","VALID","READY_FOR_REGISTRATION","APPROVED","NOT_APPROVED","MODIFIED_COMPLIENT","MODIFIED_COMPLIENT_APPROVAL_PENDING","MODIFIED_LOCAL","DELETED","REJECTED","MODIFY REJECTED"};
   /**
    * Each int value equals its own index, which is what lets the int constants below double as
    * positions in enums.
    */
   public static final int intValues[] = {0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20};

   /**
    * Instances are built here, ahead of the static block, because Java runs static initializers in
    * textual order and the maps below read this array.
    */
   private static final GDSTradeItemSupplyStatusEnum enums[] = {
      new GDSTradeItemSupplyStatusEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),         // 0
      new GDSTradeItemSupplyStatusEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),         // 1
      new GDSTradeItemSupplyStatusEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),         // 2
      new GDSTradeItemSupplyStatusEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]),         // 3
      new GDSTradeItemSupplyStatusEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]),         // 4
      new GDSTradeItemSupplyStatusEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]),         // 5
      new GDSTradeItemSupplyStatusEnum(dbNames[6], nonLocalizedStrValues[6], intValues[6]),         // 6
      new GDSTradeItemSupplyStatusEnum(dbNames[7], nonLocalizedStrValues[7], intValues[7]),         // 7
      new GDSTradeItemSupplyStatusEnum(dbNames[8], nonLocalizedStrValues[8], intValues[8]),         // 8
      new GDSTradeItemSupplyStatusEnum(dbNames[9], nonLocalizedStrValues[9], intValues[9]),         // 9
      new GDSTradeItemSupplyStatusEnum(dbNames[10], nonLocalizedStrValues[10], intValues[10]),      // 10
      new GDSTradeItemSupplyStatusEnum(dbNames[11], nonLocalizedStrValues[11], intValues[11]),      // 11
      new GDSTradeItemSupplyStatusEnum(dbNames[12], nonLocalizedStrValues[12], intValues[12]),      // 12
      new GDSTradeItemSupplyStatusEnum(dbNames[13], nonLocalizedStrValues[13], intValues[13]),      // 13
      new GDSTradeItemSupplyStatusEnum(dbNames[14], nonLocalizedStrValues[14], intValues[14]),      // 14
      new GDSTradeItemSupplyStatusEnum(dbNames[15], nonLocalizedStrValues[15], intValues[15]),      // 15
      new GDSTradeItemSupplyStatusEnum(dbNames[16], nonLocalizedStrValues[16], intValues[16]),      // 16
      new GDSTradeItemSupplyStatusEnum(dbNames[17], nonLocalizedStrValues[17], intValues[17]),      // 17
      new GDSTradeItemSupplyStatusEnum(dbNames[18], nonLocalizedStrValues[18], intValues[18]),      // 18
      new GDSTradeItemSupplyStatusEnum(dbNames[19], nonLocalizedStrValues[19], intValues[19]),      // 19
      new GDSTradeItemSupplyStatusEnum(dbNames[20], nonLocalizedStrValues[20], intValues[20]),      // 20
   };

   /**
    * Plain int codes matching intValues; for example REGISTERED is 3, and getEnumFromIntValue(3)
    * returns REGISTERED_ENUM, the same object as enums[3].
    */
   public static final int EDITED = 0;
   public static final int SUBMITTED_FOR_REGISTRATION = 1;
   public static final int DRAFT = 2;
   public static final int REGISTERED = 3;
   public static final int GLOBAL_ATTRIBUTES_MODIFIED_LOCAL = 4;
   public static final int DELETED_LOCAL = 5;
   public static final int GLOBAL_ENRICHMENT_COMPLETED = 6;
   public static final int PENDING_VARIANT_CREATION = 7;
   public static final int DRAFT_WITH_VARIANT = 8;
   public static final int COMPLETE = 9;
   public static final int COMPLIANT = 10;
   public static final int VALID = 11;
   public static final int READY_FOR_REGISTRATION = 12;
   public static final int APPROVED = 13;
   public static final int NOT_APPROVED = 14;
   public static final int MODIFIED_COMPLIENT = 15;
   public static final int MODIFIED_COMPLIENT_APPROVAL_PENDING = 16;
   public static final int MODIFIED_LOCAL = 17;
   public static final int DELETED = 18;
   public static final int REJECTED = 19;
   public static final int MODIFY_REJECTED = 20;

   /**
    * Since the constructor is private, these twenty-one objects are the only instances of the
    * class, so a status read back through any lookup is one of them.
    */
   public static final GDSTradeItemSupplyStatusEnum EDITED_ENUM = enums[0];
   public static final GDSTradeItemSupplyStatusEnum SUBMITTED_FOR_REGISTRATION_ENUM = enums[1];
   public static final GDSTradeItemSupplyStatusEnum DRAFT_ENUM = enums[2];
   public static final GDSTradeItemSupplyStatusEnum REGISTERED_ENUM = enums[3];
   public static final GDSTradeItemSupplyStatusEnum GLOBAL_ATTRIBUTES_MODIFIED_LOCAL_ENUM = enums[4];
   public static final GDSTradeItemSupplyStatusEnum DELETED_LOCAL_ENUM = enums[5];
   public static final GDSTradeItemSupplyStatusEnum GLOBAL_ENRICHMENT_COMPLETED_ENUM = enums[6];
   public static final GDSTradeItemSupplyStatusEnum PENDING_VARIANT_CREATION_ENUM = enums[7];
   public static final GDSTradeItemSupplyStatusEnum DRAFT_WITH_VARIANT_ENUM = enums[8];
   public static final GDSTradeItemSupplyStatusEnum COMPLETE_ENUM = enums[9];
   public static final GDSTradeItemSupplyStatusEnum COMPLIANT_ENUM = enums[10];
   public static final GDSTradeItemSupplyStatusEnum VALID_ENUM = enums[11];
   public static final GDSTradeItemSupplyStatusEnum READY_FOR_REGISTRATION_ENUM = enums[12];
   public static final GDSTradeItemSupplyStatusEnum APPROVED_ENUM = enums[13];
   public static final GDSTradeItemSupplyStatusEnum NOT_APPROVED_ENUM = enums[14];
   public static final GDSTradeItemSupplyStatusEnum MODIFIED_COMPLIENT_ENUM = enums[15];
   public static final GDSTradeItemSupplyStatusEnum MODIFIED_COMPLIENT_APPROVAL_PENDING_ENUM = enums[16];
   public static final GDSTradeItemSupplyStatusEnum MODIFIED_LOCAL_ENUM = enums[17];
   public static final GDSTradeItemSupplyStatusEnum DELETED_ENUM = enums[18];
   public static final GDSTradeItemSupplyStatusEnum REJECTED_ENUM = enums[19];
   public static final GDSTradeItemSupplyStatusEnum MODIFY_REJECTED_ENUM = enums[20];

   /**
    * Reverse lookups filled once in the static block; the maps are raw, so each getter casts the
    * stored value back to this type.
    */
   private static Map dbNameToEnum;
   private static Map intValueToEnum;
   private static Map strValueToEnum;

   static
   {
      dbNameToEnum = new HashMap();
      intValueToEnum = new HashMap();

      for (int i = 0; i < dbNames.length; i++)
      {
         // If two database names were equal, put would keep only the instance with the later
         // index.
         dbNameToEnum.put(dbNames[i], enums[i]);
         // The int key is stored as its decimal string, so lookups must build the same string:
         // code 12 is stored under "12".
         intValueToEnum.put("" + intValues[i], enums[i]);
      }

      strValueToEnum = new HashMap();
      // This second loop is also bounded by dbNames.length, so nonLocalizedStrValues must be at
      // least that long.
      for (int i = 0; i < dbNames.length; i++)
         strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
   }

   /**
    * Private so no instances beyond those in enums can be made; the three values go to the
    * superclass unchanged.
    */
   private GDSTradeItemSupplyStatusEnum(String dbName, String nonLocalizedStrValue, int intValue)
   {
      super(dbName, nonLocalizedStrValue, intValue);
   }

   /**
    * Same as the three-argument form with a null value, so setValue is never called and the
    * initial selection is whatever SelectInputCtrl starts with.
    */
   public static final SelectInputCtrl newDropDown(AustinContext context, String name)
   {
      return newDropDown(context, name, null);
   }

   public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value)
   {
      // The string values and database names go in as two arrays in matching order, index i of one
      // pairing with index i of the other.
      SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(), getDbNames());
      // A null value skips setValue; any non-null string is passed through without being checked
      // against the string values.
      if (value != null)
         ctrl.setValue(value);

      return ctrl;
   }

   /**
    * These getters return the class's own arrays, not copies.
    */
   public static final GDSTradeItemSupplyStatusEnum[] getEnums() { return enums; }
   public static final String[] getDbNames() { return dbNames; }
   public static final int[] getIntValues() { return intValues; }
   /**
    * Lookup is exact and case-sensitive; an unknown or null name gives null, as HashMap.get does
    * for a missing key.
    */
   public static final GDSTradeItemSupplyStatusEnum getEnumFromDbName(String dbName) { return (GDSTradeItemSupplyStatusEnum) dbNameToEnum.get(dbName); }
   /**
    * Converts the int to a string to match the stored keys; a code outside 0 to 20, such as 21 or
    * -1, gives null.
    */
   public static final GDSTradeItemSupplyStatusEnum getEnumFromIntValue(int intValue) { return (GDSTradeItemSupplyStatusEnum) intValueToEnum.get("" + intValue); }

   public static final String[] getStrValues() { return nonLocalizedStrValues; }
   /**
    * Matches the string values exactly, so "Draft" returns null while "DRAFT" returns DRAFT_ENUM.
    */
   public static final GDSTradeItemSupplyStatusEnum getEnumFromStrValue(String strValue) { return (GDSTradeItemSupplyStatusEnum) strValueToEnum.get(strValue); }
}
