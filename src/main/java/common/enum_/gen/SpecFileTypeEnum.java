package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**************************************************************************
 * Object: SpecFileTypeEnum
 * Package: common.enum_.gen
 **************************************************************************/
public final class SpecFileTypeEnum extends common.enum_.Enum
{
   /** Constants defined for db */
   public static final String[] dbNames = { "D", "T", "C", "F", "X", "G" };

   /** Constants defined for strings */
   public static final int[] strIndices = { ResourceList.SPECFILETYPEENUM_ENUM_STR_DELIMITED, ResourceList.SPECFILETYPEENUM_ENUM_STR_TAB_DELIMITED, ResourceList.SPECFILETYPEENUM_ENUM_STR_CSV, ResourceList.SPECFILETYPEENUM_ENUM_STR_FIXEDWIDTH, ResourceList.SPECFILETYPEENUM_ENUM_STR_XML, ResourceList.SPECFILETYPEENUM_ENUM_STR_GENERATED_DURING_FEED };

   /** Constants defined for integers */
   public static final int[] intValues = { 0, 1, 2, 3, 4, 5 };

   /** Array containing a single instance of each enum defined here. */
   private static final SpecFileTypeEnum[] enums =
      { new SpecFileTypeEnum(dbNames[0], strIndices[0], intValues[0]),
        new SpecFileTypeEnum(dbNames[1], strIndices[1], intValues[1]),
        new SpecFileTypeEnum(dbNames[2], strIndices[2], intValues[2]),
        new SpecFileTypeEnum(dbNames[3], strIndices[3], intValues[3]),
        new SpecFileTypeEnum(dbNames[4], strIndices[4], intValues[4]),
        new SpecFileTypeEnum(dbNames[5], strIndices[5], intValues[5])
      };

   /** Constants for each enum defined here. */
   public static final int DELIMITED = 0;
   /**
    * Each int constant must equal the index of its instance in enums, so that enums[TAB_DELIMITED]
    * and TAB_DELIMITED_ENUM refer to the same object.
    */
   public static final int TAB_DELIMITED = 1;
   public static final int CSV = 2;
   public static final int FIXEDWIDTH = 3;
   public static final int XML = 4;
   public static final int GENERATED_DURING_FEED = 5;

   /** static references to each enum defined here. */
   public static final SpecFileTypeEnum DELIMITED_ENUM = enums[0];
   /**
    * These references are read from enums after the array initializer above, so enums must stay
    * declared before them or these fields would stay null.
    */
   public static final SpecFileTypeEnum TAB_DELIMITED_ENUM = enums[1];
   public static final SpecFileTypeEnum CSV_ENUM = enums[2];
   public static final SpecFileTypeEnum FIXEDWIDTH_ENUM = enums[3];
   public static final SpecFileTypeEnum XML_ENUM = enums[4];
   public static final SpecFileTypeEnum GENERATED_DURING_FEED_ENUM = enums[5];

   /* Mappings from db names and int values to enums */
   private static Map dbNameToEnum = new HashMap();
   /**
    * Both maps are filled only by the static block below; a dbName that appears twice would leave
    * the map holding the later enum.
    */
   private static Map intValueToEnum = new HashMap();

   /* Fill the lookup maps; int values are keyed by their string form. */
   static
   {
      // The loop bound is dbNames.length, so dbNames, strIndices, intValues and enums must be the
      // same length and in the same order, or a lookup returns the wrong enum or the loop throws.
      for (int ii = 0; ii < dbNames.length; ii++)
      {
         dbNameToEnum.put(dbNames[ii], enums[ii]);
         // The int is turned into a string key, for example 3 becomes "3", and getEnumFromIntValue
         // must build its key the same way.
         intValueToEnum.put("" + intValues[ii], enums[ii]);
      }
   }

   /** 
    * Private constructor. There should only ever be one of each enum defined here.
    * @param dbName the value stored in the database.
    * @param strIndex the resource index used for the String representation of this enum.
    * @param intValue an int to identify this enum.
    */
   private SpecFileTypeEnum(String dbName, int strIndex, int intValue)
   {
      super(dbName, strIndex, intValue);
   }

   /**
    * Create a new select dropdown which has the values in this enumeration.
    * @param context the AustinContext of the request being processed.
    * @param controlName the name of the control.
    * @return a new SelectInputCtrl which can be used to display a dropdown with values for this
    * enum.
    */
   public static final SelectInputCtrl newDropDown(AustinContext context, String controlName)
   {
      // A null value leaves the control's initial selection as it is.
      return newDropDown(context, controlName, null);
   }
   
   /**
    * Create a new select dropdown which has the values in this enumeration.
    * @param context the AustinContext of the request being processed.
    * @param controlName the name of the control.
    * @param value the value of the object being updated or null if this is a new object.
    * @return a new SelectInputCtrl which can be used to display a dropdown with values for this
    * enum.
    */
   public static final SelectInputCtrl newDropDown(AustinContext context, String controlName, String value)
   {
      // The labels and the db names are passed as parallel arrays, so the option at position i
      // shows strValues[i] and submits dbNames[i].
      SelectInputCtrl ctrl = new SelectInputCtrl(context, controlName, getStrValues(context), getDbNames());
      // value is compared against the db names such as "C", not against the translated labels.
      if (value != null)
         ctrl.setValue(value);
      return ctrl;
   }

   /**
    * Return an array with of all the enums defined here - one per enum.
    * @return array of all enums defined.
    */
   public static final SpecFileTypeEnum[] getEnums()
   {
      // The shared array itself is returned, so a caller that writes into it changes it for every
      // other caller.
      return enums;
   }   

   /**
    * Return an array with of all the values defined here - one per enum.
    * @return array of all values defined here - one per enum.
    */
   public static final String[] getDbNames()
   {
      // The public static array is returned directly, so a change made through it also alters what
      // the dropdown and the lookups see.
      return dbNames;
   }
   
   /**
    * Return an array with of all the ints defined here - one per enum.
    * @return array of  all ints defined here - one per enum.
    */
   public static final int[] getIntValues()
   {
      return intValues;
   }

   /**
    * Retrieve an enumeration from its db Name.
    * @param dbName the db name of the enumeration to retrieve.
    * @return enumeration corresponding to the supplied dbName, or null if no enumerations defined for the 
    * supplied dbName.
    */
   public static final SpecFileTypeEnum getEnumFromDbName(String dbName)
   {
      // A null or unknown name, for example "Z", returns null rather than throwing.
      return (SpecFileTypeEnum)dbNameToEnum.get(dbName);
   }

   /**
    * Retrieve an enumeration from its intValue.
    * @param intValue the int value of the enumeration to retrieve.
    * @return enumeration corresponding to the supplied intValue, or null if no enumerations defined for the 
    * supplied value.
    */
   public static final SpecFileTypeEnum getEnumFromIntValue(int intValue)
   {
      // An int outside 0..5, for example 9, gives key "9" and returns null.
      return (SpecFileTypeEnum)intValueToEnum.get(intValue+"");
   }

   /** Return an array containing String representations of all values defined here for the context's locale. */
   public static final String[] getStrValues(AustinContext context)
   {
      // The result follows strIndices order, so label i belongs to enums[i].
      String[] strValues = new String[strIndices.length];
      for (int ii = 0; ii < strIndices.length; ii++)
      {
         strValues[ii] = context.getMessage(strIndices[ii], null);
      }
      return strValues;
   }

   /**
    * <summary>
    * Return the enumeration that represents the given string value for enumeration within the context's locale.
    * This is a less efficient way of looking up the enumeration than using the db name, and should be used with
    * care.
    * </summary>   
    *
    * @param strValue
    *        The String value of the enumeration required.
    *
    * @return
    *  the enumeration which corresponds to the locale specific value.
    */
   public static final SpecFileTypeEnum getEnumFromStrValue(AustinContext context, String strValue) 
      throws AustinException
   {
      for (int ii  = 0; ii < strIndices.length; ii++)
      {
         // The match is exact and case sensitive against the current locale's text, and each call
         // looks up every message again; a null strValue never matches and ends in the exception.
         if (context.getMessage(strIndices[ii], null).equals(strValue))
            return enums[ii];
      }
      // The exception message is also localized, with strValue passed as its argument.
      throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
   }  

}
