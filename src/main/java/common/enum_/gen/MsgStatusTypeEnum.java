package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Two status types. Entry i of dbNames, strIndices and intValues together make up enums[i], so the
 * arrays must line up by index.
 */
public final class MsgStatusTypeEnum extends common.enum_.Enum{

   /** the database names of the enums */
   public static final String dbNames[] = {
      "STRING", "DOC"
   };

   /** the string indices */
   public static final int strIndices[] = {
      ResourceList.MSGSTATUSTYPEENUM_ENUM_STR_STATUS_TYPE_STRING, 
      ResourceList.MSGSTATUSTYPEENUM_ENUM_STR_STATUS_TYPE_DOC
   };

   /** the integer values assigned to the enums */
   public static final int intValues[] = {0,1}; 
   
   /** the enums represented by this Enum */
   private static final MsgStatusTypeEnum enums[] = {
      new MsgStatusTypeEnum(
            dbNames[0], strIndices[0], intValues[0]),
      new MsgStatusTypeEnum(
            dbNames[1], strIndices[1], intValues[1])
   };

   /**
    * These equal intValues by position: STRING is 0 and DOC is 1.
    */
   public static final int           STATUS_TYPE_STRING = 0;
   public static final int           STATUS_TYPE_DOC = 1;

   /**
    * Declared after enums so that they read constructed instances and not null.
    */
   public static final MsgStatusTypeEnum STATUS_TYPE_STRING_ENUM = enums[0];
   public static final MsgStatusTypeEnum STATUS_TYPE_DOC_ENUM = enums[1];

   /**
    * lookup tables
    */
   private static Map dbNameToEnum    = new HashMap();
   /**
    * The key is the string form of the int, "0" or "1".
    */
   private static Map intValueToEnum  = new HashMap();

   
   /**
    * static initialization
    */
   static {
      // Builds both lookup maps once the arrays exist. Repeated keys would keep only the later
      // entry.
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
   private MsgStatusTypeEnum(String dbName, int strIndex, int intValue) {

      // call the base class
      super(dbName, strIndex, intValue);
   }

   /**
    * Builds a drop-down with no preselection.
    */
   public static final SelectInputCtrl newDropDown(
         AustinContext context,
         String name) {
      return newDropDown(context, name, null);
   }

   public static final SelectInputCtrl newDropDown(
         AustinContext context,
         String name, String value) {
      // Shows localised labels but submits "STRING" or "DOC".
      SelectInputCtrl ctrl = new SelectInputCtrl(context, name,
            getStrValues(context), getDbNames());

      if(value != null) ctrl.setValue(value);

      return ctrl;
   }

   /**
    * returnst reference to 'enums'
    */
   public static final MsgStatusTypeEnum[] getEnums() {
      // Returns the live internal array.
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
   public static final MsgStatusTypeEnum getEnumFromDbName(String dbName) {
      return (MsgStatusTypeEnum)dbNameToEnum.get(dbName);
   }

   /**
    * returns the enum corresponding to a give integer value;
    * returns null if no match found.
    */
   public static final MsgStatusTypeEnum getEnumFromIntValue(int intValue) {
      // Any value other than 0 or 1 returns null.
      return (MsgStatusTypeEnum)intValueToEnum.get(""+intValue);
   }

   /**
    * returns an array of the strValues 
    *
    * @param context the context for internationalization support
    */
   public static final String[] getStrValues(AustinContext context) {

      String strValues[] = new String[strIndices.length];

      for(int i = 0; i < strIndices.length; i++) {
         // Labels follow the context's locale.
         strValues[i] = context.getMessage(strIndices[i], null);
      }

      return strValues;
   }


   /**
    * gets the enum for the given string
    */
   public static final MsgStatusTypeEnum getEnumFromStrValue(
      AustinContext context, String strValue
   ) throws AustinException {
      // Matches the localised label, so the text must be in the same locale as the context.
      for(int i = 0; i < strIndices.length; i++) {
         if(context.getMessage(strIndices[i], null).equals(strValue)) {
            return enums[i];
         }
      }
      // Throws if nothing matches, including a null label.
      throw new AustinException(
            context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
            new Object[]{strValue}));
   }
}
