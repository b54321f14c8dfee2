package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**************************************************************************
 * Object: SpecMapType
 * Package: common.enum_.gen
 **************************************************************************/
public final class SpecMapType extends common.enum_.Enum
{
   /** Constants defined for db */
   public static final String[] dbNames = { "FILE_CAT_MAP", "CAT_MKT_MAP", "FILE_CATALOG_MAP", "CATALOG_MKT_MAP", "CATALOG_CATALOG_MAP" };

   /** Constants defined for strings */
   public static final int[] strIndices = { ResourceList.SPECMAPTYPE_ENUM_STR_FILE_SPEC_CATALOG_SPEC_MAP, ResourceList.SPECMAPTYPE_ENUM_STR_CATALOG_SPEC_MARKET_SPEC_MAP, ResourceList.SPECMAPTYPE_ENUM_STR_FILE_SPEC_CATALOG_MAP, ResourceList.SPECMAPTYPE_ENUM_STR_CATALOG_MARKET_SPEC_MAP, ResourceList.SPECMAPTYPE_ENUM_STR_CATALOG_CATALOG_MAP };

   /** Constants defined for integers */
   public static final int[] intValues = { 0, 1, 2, 3, 4 };

   /** Array containing a single instance of each enum defined here. */
   private static final SpecMapType[] enums =
      { new SpecMapType(dbNames[0], strIndices[0], intValues[0]),
        new SpecMapType(dbNames[1], strIndices[1], intValues[1]),
        new SpecMapType(dbNames[2], strIndices[2], intValues[2]),
        new SpecMapType(dbNames[3], strIndices[3], intValues[3]),
        new SpecMapType(dbNames[4], strIndices[4], intValues[4])
      };

   /** Constants for each enum defined here. */
   public static final int FILE_SPEC_CATALOG_SPEC_MAP = 0;
   /**
    * Each constant equals the index of its instance in enums and in the other parallel arrays.
    */
   public static final int CATALOG_SPEC_MARKET_SPEC_MAP = 1;
   public static final int FILE_SPEC_CATALOG_MAP = 2;
   public static final int CATALOG_MARKET_SPEC_MAP = 3;
   public static final int CATALOG_CATALOG_MAP = 4;

   /** static references to each enum defined here. */
   public static final SpecMapType FILE_SPEC_CATALOG_SPEC_MAP_ENUM = enums[0];
   /**
    * This reads from enums, which is initialized earlier in the file; moving these fields above it
    * would leave them null.
    */
   public static final SpecMapType CATALOG_SPEC_MARKET_SPEC_MAP_ENUM = enums[1];
   public static final SpecMapType FILE_SPEC_CATALOG_MAP_ENUM = enums[2];
   public static final SpecMapType CATALOG_MARKET_SPEC_MAP_ENUM = enums[3];
   public static final SpecMapType CATALOG_CATALOG_MAP_ENUM = enums[4];

   /* Mappings from db names and int values to enums */
   private static Map dbNameToEnum = new HashMap();
   /**
    * Filled only by the static block; the int keys are "0" through "4".
    */
   private static Map intValueToEnum = new HashMap();

   /* Fill the lookup maps; int values are keyed by their string form. */
   static
   {
      // dbNames, strIndices, intValues and enums must all have five entries in the same order, or
      // the loop mismatches entries or throws.
      for (int ii = 0; ii < dbNames.length; ii++)
      {
         dbNameToEnum.put(dbNames[ii], enums[ii]);
         // The int is stored under its string form, for example 2 becomes "2".
         intValueToEnum.put("" + intValues[ii], enums[ii]);
      }
   }

   /** 
    * Private constructor. There should only ever be one of each enum defined here.
    * @param dbName the value stored in the database.
    * @param strIndex the resource index used for the String representation of this enum.
    * @param intValue an int to identify this enum.
    */
   private SpecMapType(String dbName, int strIndex, int intValue)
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
      // Passing null leaves the control's initial selection unchanged.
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
      // The labels come from strIndices and the submitted values from dbNames, both at the same
      // position.
      SelectInputCtrl ctrl = new SelectInputCtrl(context, controlName, getStrValues(context), getDbNames());
      // value must be a db name such as "CAT_MKT_MAP", not a translated label.
      if (value != null)
         ctrl.setValue(value);
      return ctrl;
   }

   /**
    * Return an array with of all the enums defined here - one per enum.
    * @return array of all enums defined.
    */
   public static final SpecMapType[] getEnums()
   {
      // The shared array is returned, so a caller that changes it affects every user of this
      // class.
      return enums;
   }   

   /**
    * Return an array with of all the values defined here - one per enum.
    * @return array of all values defined here - one per enum.
    */
   public static final String[] getDbNames()
   {
      // The public static array is returned directly and is not copied.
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
   public static final SpecMapType getEnumFromDbName(String dbName)
   {
      // Returns null for a null or unrecognized name.
      return (SpecMapType)dbNameToEnum.get(dbName);
   }

   /**
    * Retrieve an enumeration from its intValue.
    * @param intValue the int value of the enumeration to retrieve.
    * @return enumeration corresponding to the supplied intValue, or null if no enumerations defined for the 
    * supplied value.
    */
   public static final SpecMapType getEnumFromIntValue(int intValue)
   {
      // An int outside 0..4, for example 7, gives key "7" and returns null.
      return (SpecMapType)intValueToEnum.get(intValue+"");
   }

   /** Return an array containing String representations of all values defined here for the context's locale. */
   public static final String[] getStrValues(AustinContext context)
   {
      String[] strValues = new String[strIndices.length];
      for (int ii = 0; ii < strIndices.length; ii++)
      {
         // Labels are resolved again for the context's locale on every call.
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
   public static final SpecMapType getEnumFromStrValue(AustinContext context, String strValue) 
      throws AustinException
   {
      for (int ii  = 0; ii < strIndices.length; ii++)
      {
         // The comparison is exact and case sensitive against the localized text; a null strValue
         // never matches.
         if (context.getMessage(strIndices[ii], null).equals(strValue))
            return enums[ii];
      }
      // The exception is thrown only after all five labels have failed to match.
      throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
   }  

}
