package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed set of four protocols. Entry i of dbNames, strIndices and intValues together make up
 * enums[i], so the arrays must keep the same length and order.
 */
public final class MsgQueueProtocolEnum extends common.enum_.Enum{

   /** the database names of the enums */
   public static final String dbNames[] = {
      "JMS POINT-TO-POINT", "JMS PUBLISH-SUBSCRIBE", "HTTP", "HTTPS"
   };

   /** the string indices */
   public static final int strIndices[] = {
      ResourceList.MSGQUEUEPROTOCOLENUM_ENUM_STR_JMS_POINT_TO_POINT, 
      ResourceList.MSGQUEUEPROTOCOLENUM_ENUM_STR_JMS_PUBLISH_SUBSCRIBE, 
      ResourceList.MSGQUEUEPROTOCOLENUM_ENUM_STR_HTTP, 
      ResourceList.MSGQUEUEPROTOCOLENUM_ENUM_STR_HTTPS
   };

   /** the integer values assigned to the enums */
   public static final int intValues[] = {0,1,2,3}; 
   
   /** the enums represented by this Enum */
   private static final MsgQueueProtocolEnum enums[] = {
      new MsgQueueProtocolEnum(
            dbNames[0], strIndices[0], intValues[0]),
      new MsgQueueProtocolEnum(
            dbNames[1], strIndices[1], intValues[1]),
      new MsgQueueProtocolEnum(
            dbNames[2], strIndices[2], intValues[2]),
      new MsgQueueProtocolEnum(
            dbNames[3], strIndices[3], intValues[3])
   };

   /**
    * These constants mirror intValues by index, from 0 to 3. Changing one without changing the
    * array breaks the switch-style use of ints versus getEnumFromIntValue.
    */
   public static final int           JMS_POINT_TO_POINT = 0;
   public static final int           JMS_PUBLISH_SUBSCRIBE = 1;
   public static final int           HTTP = 2;
   public static final int           HTTPS = 3;

   /**
    * These rely on enums being built first. Java runs static initialisers in source order.
    */
   public static final MsgQueueProtocolEnum JMS_POINT_TO_POINT_ENUM = enums[0];
   public static final MsgQueueProtocolEnum JMS_PUBLISH_SUBSCRIBE_ENUM = enums[1];
   public static final MsgQueueProtocolEnum HTTP_ENUM = enums[2];
   public static final MsgQueueProtocolEnum HTTPS_ENUM = enums[3];

   /**
    * lookup tables
    */
   private static Map dbNameToEnum    = new HashMap();
   /**
    * The key is the int converted to a string, for example 3 becomes "3".
    */
   private static Map intValueToEnum  = new HashMap();

   
   /**
    * static initialization
    */
   static {
      // The maps are filled only once the arrays exist. If a db name or int value were repeated,
      // the later entry would replace the earlier one without any error.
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
   private MsgQueueProtocolEnum(String dbName, int strIndex, int intValue) {

      // call the base class
      super(dbName, strIndex, intValue);
   }

   /**
    * Overload that preselects no value.
    */
   public static final SelectInputCtrl newDropDown(
         AustinContext context,
         String name) {
      return newDropDown(context, name, null);
   }

   public static final SelectInputCtrl newDropDown(
         AustinContext context,
         String name, String value) {
      // The options show localised labels but submit the db names, such as "JMS POINT-TO-POINT",
      // which contain spaces and hyphens.
      SelectInputCtrl ctrl = new SelectInputCtrl(context, name,
            getStrValues(context), getDbNames());

      if(value != null) ctrl.setValue(value);

      return ctrl;
   }

   /**
    * returnst reference to 'enums'
    */
   public static final MsgQueueProtocolEnum[] getEnums() {
      // Returns the internal array and not a copy.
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
   public static final MsgQueueProtocolEnum getEnumFromDbName(String dbName) {
      return (MsgQueueProtocolEnum)dbNameToEnum.get(dbName);
   }

   /**
    * returns the enum corresponding to a give integer value;
    * returns null if no match found.
    */
   public static final MsgQueueProtocolEnum getEnumFromIntValue(int intValue) {
      // Values outside 0 to 3 return null.
      return (MsgQueueProtocolEnum)intValueToEnum.get(""+intValue);
   }

   /**
    * returns an array of the strValues 
    *
    * @param context the context for internationalization support
    */
   public static final String[] getStrValues(AustinContext context) {

      String strValues[] = new String[strIndices.length];

      for(int i = 0; i < strIndices.length; i++) {
         // Each call looks the labels up through the context, so the result follows its locale.
         strValues[i] = context.getMessage(strIndices[i], null);
      }

      return strValues;
   }


   /**
    * gets the enum for the given string
    */
   public static final MsgQueueProtocolEnum getEnumFromStrValue(
      AustinContext context, String strValue
   ) throws AustinException {
      // Compares against localised labels in array order, so it depends on the current locale.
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
