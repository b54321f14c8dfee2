package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed set of four message statuses. Entry i of dbNames, strIndices and intValues together make
 * up enums[i], so the arrays must stay the same length and in the same order.
 */
public final class MsgStatusEnum extends common.enum_.Enum{

   /** the database names of the enums */
   public static final String dbNames[] = {
      "MSG_ARRIVED", "MSG_PICKED_UP_FOR_SEND", "MSG_SYNC_PROCESSING", 
      "MSG_SYNC_PROCESSING_DONE"
   };

   /** the string indices */
   public static final int strIndices[] = {
      ResourceList.MSGSTATUSENUM_ENUM_STR_MSG_ARRIVED, 
      ResourceList.MSGSTATUSENUM_ENUM_STR_MSG_PICKED_UP_FOR_SEND, 
      ResourceList.MSGSTATUSENUM_ENUM_STR_MSG_SYNC_PROCESSING, 
      ResourceList.MSGSTATUSENUM_ENUM_STR_MSG_SYNC_PROCESSING_DONE
   };

   /** the integer values assigned to the enums */
   public static final int intValues[] = {0,1,2,3}; 
   
   /** the enums represented by this Enum */
   private static final MsgStatusEnum enums[] = {
      new MsgStatusEnum(
            dbNames[0], strIndices[0], intValues[0]),
      new MsgStatusEnum(
            dbNames[1], strIndices[1], intValues[1]),
      new MsgStatusEnum(
            dbNames[2], strIndices[2], intValues[2]),
      new MsgStatusEnum(
            dbNames[3], strIndices[3], intValues[3])
   };

   /**
    * These must match intValues by position, from 0 to 3. The code does not check that.
    */
   public static final int           MSG_ARRIVED = 0;
   public static final int           MSG_PICKED_UP_FOR_SEND = 1;
   public static final int           MSG_SYNC_PROCESSING = 2;
   public static final int           MSG_SYNC_PROCESSING_DONE = 3;

   /**
    * These are taken from enums, which must already be initialised. That holds because enums is
    * declared above them.
    */
   public static final MsgStatusEnum MSG_ARRIVED_ENUM = enums[0];
   public static final MsgStatusEnum MSG_PICKED_UP_FOR_SEND_ENUM = enums[1];
   public static final MsgStatusEnum MSG_SYNC_PROCESSING_ENUM = enums[2];
   public static final MsgStatusEnum MSG_SYNC_PROCESSING_DONE_ENUM = enums[3];

   /**
    * lookup tables
    */
   private static Map dbNameToEnum    = new HashMap();
   /**
    * Keys are int values turned into strings, for example "2" for MSG_SYNC_PROCESSING.
    */
   private static Map intValueToEnum  = new HashMap();

   
   /**
    * static initialization
    */
   static {
      // Runs after all the arrays are set. A duplicate key would silently overwrite the earlier
      // mapping.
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
   private MsgStatusEnum(String dbName, int strIndex, int intValue) {

      // call the base class
      super(dbName, strIndex, intValue);
   }

   /**
    * Builds a drop-down with no preselected status.
    */
   public static final SelectInputCtrl newDropDown(
         AustinContext context,
         String name) {
      return newDropDown(context, name, null);
   }

   public static final SelectInputCtrl newDropDown(
         AustinContext context,
         String name, String value) {
      // Labels come from the locale and the option values are the db names at the same index.
      SelectInputCtrl ctrl = new SelectInputCtrl(context, name,
            getStrValues(context), getDbNames());

      if(value != null) ctrl.setValue(value);

      return ctrl;
   }

   /**
    * returnst reference to 'enums'
    */
   public static final MsgStatusEnum[] getEnums() {
      // Shared internal array, so callers must not change it.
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
   public static final MsgStatusEnum getEnumFromDbName(String dbName) {
      return (MsgStatusEnum)dbNameToEnum.get(dbName);
   }

   /**
    * returns the enum corresponding to a give integer value;
    * returns null if no match found.
    */
   public static final MsgStatusEnum getEnumFromIntValue(int intValue) {
      // Unknown ints such as 4 or -1 return null.
      return (MsgStatusEnum)intValueToEnum.get(""+intValue);
   }

   /**
    * returns an array of the strValues 
    *
    * @param context the context for internationalization support
    */
   public static final String[] getStrValues(AustinContext context) {

      String strValues[] = new String[strIndices.length];

      for(int i = 0; i < strIndices.length; i++) {
         // Localised each call, in the context's locale.
         strValues[i] = context.getMessage(strIndices[i], null);
      }

      return strValues;
   }


   /**
    * gets the enum for the given string
    */
   public static final MsgStatusEnum getEnumFromStrValue(
      AustinContext context, String strValue
   ) throws AustinException {
      // Matches the localised label. The first equal label in array order is chosen.
      for(int i = 0; i < strIndices.length; i++) {
         if(context.getMessage(strIndices[i], null).equals(strValue)) {
            return enums[i];
         }
      }
      // Throws when no label matches, unlike the db-name and int lookups, which return null.
      throw new AustinException(
            context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
            new Object[]{strValue}));
   }
}
