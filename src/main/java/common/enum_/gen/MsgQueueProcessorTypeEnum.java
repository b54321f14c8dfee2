package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed set of two processor types. Entry i of dbNames, strIndices and intValues together make up
 * enums[i], so all four arrays must stay the same length and in the same order.
 */
public final class MsgQueueProcessorTypeEnum extends common.enum_.Enum{

   /** the database names of the enums */
   public static final String dbNames[] = {
      "NONE", "SCRIPT"
   };

   /** the string indices */
   public static final int strIndices[] = {
      ResourceList.MSGQUEUEPROCESSORTYPEENUM_ENUM_STR_NONE, 
      ResourceList.MSGQUEUEPROCESSORTYPEENUM_ENUM_STR_SCRIPT
   };

   /** the integer values assigned to the enums */
   public static final int intValues[] = {0,1}; 
   
   /** the enums represented by this Enum */
   private static final MsgQueueProcessorTypeEnum enums[] = {
      new MsgQueueProcessorTypeEnum(
            dbNames[0], strIndices[0], intValues[0]),
      new MsgQueueProcessorTypeEnum(
            dbNames[1], strIndices[1], intValues[1])
   };

   /**
    * Each int constant must equal intValues at the same index, so NONE is 0 and SCRIPT is 1.
    * Nothing checks that these stay in step.
    */
   public static final int           NONE = 0;
   public static final int           SCRIPT = 1;

   /**
    * These read enums after it is built because static fields initialise in source order. If they
    * moved above the enums array they would be null.
    */
   public static final MsgQueueProcessorTypeEnum NONE_ENUM = enums[0];
   public static final MsgQueueProcessorTypeEnum SCRIPT_ENUM = enums[1];

   /**
    * lookup tables
    */
   private static Map dbNameToEnum    = new HashMap();
   /**
    * Keys are the decimal string of the int value, so 1 is stored under "1". Lookups must build
    * the key the same way.
    */
   private static Map intValueToEnum  = new HashMap();

   
   /**
    * static initialization
    */
   static {
      // Both maps are filled after every field above is set. A duplicate db name or int value
      // would keep only the last entry.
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
   private MsgQueueProcessorTypeEnum(String dbName, int strIndex, int intValue) {

      // call the base class
      super(dbName, strIndex, intValue);
   }

   /**
    * Builds a drop-down with nothing preselected.
    */
   public static final SelectInputCtrl newDropDown(
         AustinContext context,
         String name) {
      return newDropDown(context, name, null);
   }

   public static final SelectInputCtrl newDropDown(
         AustinContext context,
         String name, String value) {
      // Labels are localised text, while the submitted values are the db names at the same
      // indices.
      SelectInputCtrl ctrl = new SelectInputCtrl(context, name,
            getStrValues(context), getDbNames());

      if(value != null) ctrl.setValue(value);

      return ctrl;
   }

   /**
    * returnst reference to 'enums'
    */
   public static final MsgQueueProcessorTypeEnum[] getEnums() {
      // Returns the shared array itself, so a caller that writes to it changes what every later
      // lookup sees.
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
   public static final MsgQueueProcessorTypeEnum getEnumFromDbName(String dbName) {
      return (MsgQueueProcessorTypeEnum)dbNameToEnum.get(dbName);
   }

   /**
    * returns the enum corresponding to a give integer value;
    * returns null if no match found.
    */
   public static final MsgQueueProcessorTypeEnum getEnumFromIntValue(int intValue) {
      // Any int without an entry, such as 2, gives null.
      return (MsgQueueProcessorTypeEnum)intValueToEnum.get(""+intValue);
   }

   /**
    * returns an array of the strValues 
    *
    * @param context the context for internationalization support
    */
   public static final String[] getStrValues(AustinContext context) {

      String strValues[] = new String[strIndices.length];

      for(int i = 0; i < strIndices.length; i++) {
         // Localised labels depend on the context's locale, so they are built again on every call.
         strValues[i] = context.getMessage(strIndices[i], null);
      }

      return strValues;
   }


   /**
    * gets the enum for the given string
    */
   public static final MsgQueueProcessorTypeEnum getEnumFromStrValue(
      AustinContext context, String strValue
   ) throws AustinException {
      // Linear match on the localised label, so it only works for text in the current context's
      // locale. The first match wins if two labels are equal.
      for(int i = 0; i < strIndices.length; i++) {
         if(context.getMessage(strIndices[i], null).equals(strValue)) {
            return enums[i];
         }
      }
      // An unmatched label, including null, throws rather than returning null, which is not how
      // the other lookups behave.
      throw new AustinException(
            context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
            new Object[]{strValue}));
   }
}
