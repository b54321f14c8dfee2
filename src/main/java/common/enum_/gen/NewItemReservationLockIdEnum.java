package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Eight lock ids, all with negative int values. Entry i of dbNames, strIndices and intValues
 * together make up enums[i], so all arrays must keep the same length and order.
 */
public final class NewItemReservationLockIdEnum extends common.enum_.Enum{

   /** the database names of the enums */
   public static final String dbNames[] = {
      "DEFAULT", "SCRIPT_SAVE_CTG_ITEM", "SCRIPT_CTG_IMPORT", 
      "MASS_UPDATE", "CTG_TO_CTG_EXPORT", "UNIT_TEST", "ENTRY_SET_QUEUE", 
      "COMMAND_LINE_IMPORT"
   };

   /** the string indices */
   public static final int strIndices[] = {
      ResourceList.NEWITEMRESERVATIONLOCKIDENUM_ENUM_STR_DEFAULT, 
      ResourceList.NEWITEMRESERVATIONLOCKIDENUM_ENUM_STR_SCRIPT_SAVE_CTG_ITEM, 
      ResourceList.NEWITEMRESERVATIONLOCKIDENUM_ENUM_STR_SCRIPT_CTG_IMPORT, 
      ResourceList.NEWITEMRESERVATIONLOCKIDENUM_ENUM_STR_MASS_UPDATE, 
      ResourceList.NEWITEMRESERVATIONLOCKIDENUM_ENUM_STR_CTG_TO_CTG_EXPORT, 
      ResourceList.NEWITEMRESERVATIONLOCKIDENUM_ENUM_STR_UNIT_TEST, 
      ResourceList.NEWITEMRESERVATIONLOCKIDENUM_ENUM_STR_ENTRY_SET_QUEUE, 
      ResourceList.NEWITEMRESERVATIONLOCKIDENUM_ENUM_STR_COMMAND_LINE_IMPORT
   };

   /** the integer values assigned to the enums */
   public static final int intValues[] = {-3,-4,-5,-6,-7,-8,-9,-10}; 
   
   /** the enums represented by this Enum */
   private static final NewItemReservationLockIdEnum enums[] = {
      new NewItemReservationLockIdEnum(
            dbNames[0], strIndices[0], intValues[0]),
      new NewItemReservationLockIdEnum(
            dbNames[1], strIndices[1], intValues[1]),
      new NewItemReservationLockIdEnum(
            dbNames[2], strIndices[2], intValues[2]),
      new NewItemReservationLockIdEnum(
            dbNames[3], strIndices[3], intValues[3]),
      new NewItemReservationLockIdEnum(
            dbNames[4], strIndices[4], intValues[4]),
      new NewItemReservationLockIdEnum(
            dbNames[5], strIndices[5], intValues[5]),
      new NewItemReservationLockIdEnum(
            dbNames[6], strIndices[6], intValues[6]),
      new NewItemReservationLockIdEnum(
            dbNames[7], strIndices[7], intValues[7])
   };

   /**
    * The values run from -3 for DEFAULT down to -10, one step per index, and must match intValues
    * at the same position. None of them is zero or positive.
    */
   public static final int           DEFAULT = -3;
   public static final int           SCRIPT_SAVE_CTG_ITEM = -4;
   public static final int           SCRIPT_CTG_IMPORT = -5;
   public static final int           MASS_UPDATE = -6;
   public static final int           CTG_TO_CTG_EXPORT = -7;
   public static final int           UNIT_TEST = -8;
   public static final int           ENTRY_SET_QUEUE = -9;
   public static final int           COMMAND_LINE_IMPORT = -10;

   /**
    * These read enums, which is initialised earlier in source order. Moving them above it would
    * leave them null.
    */
   public static final NewItemReservationLockIdEnum DEFAULT_ENUM = enums[0];
   public static final NewItemReservationLockIdEnum SCRIPT_SAVE_CTG_ITEM_ENUM = enums[1];
   public static final NewItemReservationLockIdEnum SCRIPT_CTG_IMPORT_ENUM = enums[2];
   public static final NewItemReservationLockIdEnum MASS_UPDATE_ENUM = enums[3];
   public static final NewItemReservationLockIdEnum CTG_TO_CTG_EXPORT_ENUM = enums[4];
   public static final NewItemReservationLockIdEnum UNIT_TEST_ENUM = enums[5];
   public static final NewItemReservationLockIdEnum ENTRY_SET_QUEUE_ENUM = enums[6];
   public static final NewItemReservationLockIdEnum COMMAND_LINE_IMPORT_ENUM = enums[7];

   /**
    * lookup tables
    */
   private static Map dbNameToEnum    = new HashMap();
   /**
    * Negative keys keep their sign as a string, so -3 is stored under "-3".
    */
   private static Map intValueToEnum  = new HashMap();

   
   /**
    * static initialization
    */
   static {
      // Fills both maps after all the arrays are set. A duplicate int or db name would silently
      // keep only the last entry.
      for(int i = 0; i < dbNames.length; i++) {
         dbNameToEnum.put(dbNames[i], enums[i]);
         intValueToEnum.put(""+intValues[i], enums[i]);
      }
   }

   /**
    * constructor
    *
    * @param dbName the database value of the Enum
    * @param strIndex the index in the properties file where the description of the Enum is located
    * @param intValue the numeric integer value for the Enum
    */
   private NewItemReservationLockIdEnum(String dbName, int strIndex, int intValue) {

      // call the base class
      super(dbName, strIndex, intValue);
   }

   /**
    * Builds a drop-down with no preselected lock id.
    */
   public static final SelectInputCtrl newDropDown(
         AustinContext context,
         String name) {
      return newDropDown(context, name, null);
   }

   public static final SelectInputCtrl newDropDown(
         AustinContext context,
         String name, String value) {
      // Labels are localised and the submitted values are db names such as "SCRIPT_CTG_IMPORT".
      SelectInputCtrl ctrl = new SelectInputCtrl(context, name,
            getStrValues(context), getDbNames());

      if(value != null) ctrl.setValue(value);

      return ctrl;
   }

   /**
    * returnst reference to 'enums'
    */
   public static final NewItemReservationLockIdEnum[] getEnums() {
      // Shared array, not a copy.
      return enums;
   }

   /**
    * returnst reference to 'dbNames'
    */
   public static final String[] getDbNames() {
      return dbNames;
   }

   /**
    * returnst reference to 'intValues'
    */
   public static final int[] getIntValues() {
      return intValues;
   }

   /**
    * returns the enum corresponding to a given database name;
    * returns null if no match is found.
    */
   public static final NewItemReservationLockIdEnum getEnumFromDbName(String dbName) {
      return (NewItemReservationLockIdEnum)dbNameToEnum.get(dbName);
   }

   /**
    * returns the enum corresponding to a give integer value;
    * returns null if no match found.
    */
   public static final NewItemReservationLockIdEnum getEnumFromIntValue(int intValue) {
      // 0, positive numbers, or anything below -10 return null. For example,
      // getEnumFromIntValue(-6) returns MASS_UPDATE_ENUM.
      return (NewItemReservationLockIdEnum)intValueToEnum.get(""+intValue);
   }

   /**
    * returns an array of the strValues 
    *
    * @param context the context for internationalization support
    */
   public static final String[] getStrValues(AustinContext context) {

      String strValues[] = new String[strIndices.length];

      for(int i = 0; i < strIndices.length; i++) {
         // Looked up on every call in the context's locale.
         strValues[i] = context.getMessage(strIndices[i], null);
      }

      return strValues;
   }


   /**
    * gets the enum for the given string
    */
   public static final NewItemReservationLockIdEnum getEnumFromStrValue(
      AustinContext context, String strValue
   ) throws AustinException {
      // Linear search over eight localised labels. The first equal label wins.
      for(int i = 0; i < strIndices.length; i++) {
         if(context.getMessage(strIndices[i], null).equals(strValue)) {
            return enums[i];
         }
      }
      // Throws when no label matches instead of returning null.
      throw new AustinException(
            context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
            new Object[]{strValue}));
   }
}
