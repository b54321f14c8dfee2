package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**************************************************************************
 * Object: SpecTypeEnum
 * Package: common.enum_.gen
 **************************************************************************/
public final class SpecTypeEnum extends common.enum_.Enum
{
   /** Constants defined for db */
   public static final String[] dbNames = { "FILE_SPEC", "PRIMARY_SPEC", "SECONDARY_SPEC", "MKT_SPEC", "LKP_SPEC", "SCRIPT_INPUT_SPEC", "SUB_SPEC" };

   /** Constants defined for strings */
   public static final int[] strIndices = { ResourceList.SPECTYPEENUM_ENUM_STR_FILE_SPEC, ResourceList.SPECTYPEENUM_ENUM_STR_PRIMARY_SPEC, ResourceList.SPECTYPEENUM_ENUM_STR_SECONDARY_SPEC, ResourceList.SPECTYPEENUM_ENUM_STR_MKT_SPEC, ResourceList.SPECTYPEENUM_ENUM_STR_LKP_SPEC, ResourceList.SPECTYPEENUM_ENUM_STR_SCRIPT_INPUT_SPEC, ResourceList.SPECTYPEENUM_ENUM_STR_SUB_SPEC };

   /** Constants defined for integers */
   public static final int[] intValues = { 0, 1, 2, 3, 4, 5, 6 };

   /** Array containing a single instance of each enum defined here. */
   private static final SpecTypeEnum[] enums =
      { new SpecTypeEnum(dbNames[0], strIndices[0], intValues[0]),
        new SpecTypeEnum(dbNames[1], strIndices[1], intValues[1]),
        new SpecTypeEnum(dbNames[2], strIndices[2], intValues[2]),
        new SpecTypeEnum(dbNames[3], strIndices[3], intValues[3]),
        new SpecTypeEnum(dbNames[4], strIndices[4], intValues[4]),
        new SpecTypeEnum(dbNames[5], strIndices[5], intValues[5]),
        new SpecTypeEnum(dbNames[6], strIndices[6], intValues[6])
      };

   /** Constants for each enum defined here. */
   public static final int FILE_SPEC = 0;
   /**
    * Each constant is the index of its enum in enums, running from 0 to 6.
    */
   public static final int PRIMARY_SPEC = 1;
   public static final int SECONDARY_SPEC = 2;
   public static final int MKT_SPEC = 3;
   public static final int LKP_SPEC = 4;
   public static final int SCRIPT_INPUT_SPEC = 5;
   public static final int SUB_SPEC = 6;

   /** static references to each enum defined here. */
   public static final SpecTypeEnum FILE_SPEC_ENUM = enums[0];
   /**
    * This depends on enums being initialized earlier in the file.
    */
   public static final SpecTypeEnum PRIMARY_SPEC_ENUM = enums[1];
   public static final SpecTypeEnum SECONDARY_SPEC_ENUM = enums[2];
   public static final SpecTypeEnum MKT_SPEC_ENUM = enums[3];
   public static final SpecTypeEnum LKP_SPEC_ENUM = enums[4];
   public static final SpecTypeEnum SCRIPT_INPUT_SPEC_ENUM = enums[5];
   public static final SpecTypeEnum SUB_SPEC_ENUM = enums[6];

   /* Mappings from db names and int values to enums */
   private static Map dbNameToEnum = new HashMap();
   /**
    * Filled once in the static block; the keys are "0" through "6".
    */
   private static Map intValueToEnum = new HashMap();

   /* Fill the lookup maps; int values are keyed by their string form. */
   static
   {
      // dbNames, strIndices, intValues and enums must all be seven entries long and in the same
      // order.
      for (int ii = 0; ii < dbNames.length; ii++)
      {
         dbNameToEnum.put(dbNames[ii], enums[ii]);
         // The int is stored as its string form, for example 5 becomes "5", to match
         // getEnumFromIntValue.
         intValueToEnum.put("" + intValues[ii], enums[ii]);
      }
   }

   /** 
    * Private constructor. There should only ever be one of each enum defined here.
    * @param dbName the value stored in the database.
    * @param strIndex the resource index used for the String representation of this enum.
    * @param intValue an int to identify this enum.
    */
   private SpecTypeEnum(String dbName, int strIndex, int intValue)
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
      // A null value leaves the control's initial selection.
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
      // Display labels and submitted values are paired by array position.
      SelectInputCtrl ctrl = new SelectInputCtrl(context, controlName, getStrValues(context), getDbNames());
      // value must match a db name such as "MKT_SPEC".
      if (value != null)
         ctrl.setValue(value);
      return ctrl;
   }

   /**
    * Return an array with of all the enums defined here - one per enum.
    * @return array of all enums defined.
    */
   public static final SpecTypeEnum[] getEnums()
   {
      // The internal array is returned without a copy, so changes made to it are shared.
      return enums;
   }   

   /**
    * Return an array with of all the values defined here - one per enum.
    * @return array of all values defined here - one per enum.
    */
   public static final String[] getDbNames()
   {
      // The same public array is returned, not a copy.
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
   public static final SpecTypeEnum getEnumFromDbName(String dbName)
   {
      // Returns null for a null or unknown db name.
      return (SpecTypeEnum)dbNameToEnum.get(dbName);
   }

   /**
    * Retrieve an enumeration from its intValue.
    * @param intValue the int value of the enumeration to retrieve.
    * @return enumeration corresponding to the supplied intValue, or null if no enumerations defined for the 
    * supplied value.
    */
   public static final SpecTypeEnum getEnumFromIntValue(int intValue)
   {
      // An int outside 0..6 returns null rather than throwing.
      return (SpecTypeEnum)intValueToEnum.get(intValue+"");
   }

   /** Return an array containing String representations of all values defined here for the context's locale. */
   public static final String[] getStrValues(AustinContext context)
   {
      String[] strValues = new String[strIndices.length];
      for (int ii = 0; ii < strIndices.length; ii++)
      {
         // Each label is fetched from the context's locale on every call.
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
   public static final SpecTypeEnum getEnumFromStrValue(AustinContext context, String strValue) 
      throws AustinException
   {
      for (int ii  = 0; ii < strIndices.length; ii++)
      {
         // Every call looks up all seven messages again; the match is exact, and a null strValue
         // never matches.
         if (context.getMessage(strIndices[ii], null).equals(strValue))
            return enums[ii];
      }
      // Thrown only when no localized label matched.
      throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
   }  

}
