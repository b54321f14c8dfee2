package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**************************************************************************
 * Object: SupAttribEnum
 * Package: common.enum_.gen
 **************************************************************************/
public final class SupAttribEnum extends common.enum_.Enum
{
   /** Constants defined for db */
   public static final String[] dbNames = { "IMAGES_URL" };

   /** Constants defined for strings */
   public static final int[] strIndices = { ResourceList.SUPATTRIBENUM_ENUM_STR_IMAGES_URL };

   /** Constants defined for integers */
   public static final int[] intValues = { 0 };

   /** Array containing a single instance of each enum defined here. */
   private static final SupAttribEnum[] enums =
      { new SupAttribEnum(dbNames[0], strIndices[0], intValues[0])
      };

   /** Constants for each enum defined here. */
   public static final int IMAGES_URL = 0;

   /** static references to each enum defined here. */
   public static final SupAttribEnum IMAGES_URL_ENUM = enums[0];

   /* Mappings from db names and int values to enums */
   private static Map dbNameToEnum = new HashMap();
   /**
    * Each map holds a single entry, keyed by "IMAGES_URL" and by "0".
    */
   private static Map intValueToEnum = new HashMap();

   /* Fill the lookup maps; int values are keyed by their string form. */
   static
   {
      // The arrays hold one element each, so this loop runs exactly once; any new entry must be
      // added to all four arrays.
      for (int ii = 0; ii < dbNames.length; ii++)
      {
         dbNameToEnum.put(dbNames[ii], enums[ii]);
         // The int 0 is stored under the key "0".
         intValueToEnum.put("" + intValues[ii], enums[ii]);
      }
   }

   /** 
    * Private constructor. There should only ever be one of each enum defined here.
    * @param dbName the value stored in the database.
    * @param strIndex the resource index used for the String representation of this enum.
    * @param intValue an int to identify this enum.
    */
   private SupAttribEnum(String dbName, int strIndex, int intValue)
   {
      // The constructor is private, so IMAGES_URL_ENUM is the only instance.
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
      // Passing null keeps the control's initial selection.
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
      // This builds a dropdown with a single option.
      SelectInputCtrl ctrl = new SelectInputCtrl(context, controlName, getStrValues(context), getDbNames());
      // value must be the db name "IMAGES_URL" to select that option.
      if (value != null)
         ctrl.setValue(value);
      return ctrl;
   }

   /**
    * Return an array with of all the enums defined here - one per enum.
    * @return array of all enums defined.
    */
   public static final SupAttribEnum[] getEnums()
   {
      // The shared array is returned directly, not a copy.
      return enums;
   }   

   /**
    * Return an array with of all the values defined here - one per enum.
    * @return array of all values defined here - one per enum.
    */
   public static final String[] getDbNames()
   {
      // The public static array is returned and is not copied.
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
   public static final SupAttribEnum getEnumFromDbName(String dbName)
   {
      // Any name other than "IMAGES_URL", including null, returns null.
      return (SupAttribEnum)dbNameToEnum.get(dbName);
   }

   /**
    * Retrieve an enumeration from its intValue.
    * @param intValue the int value of the enumeration to retrieve.
    * @return enumeration corresponding to the supplied intValue, or null if no enumerations defined for the 
    * supplied value.
    */
   public static final SupAttribEnum getEnumFromIntValue(int intValue)
   {
      // Every int except 0 returns null.
      return (SupAttribEnum)intValueToEnum.get(intValue+"");
   }

   /** Return an array containing String representations of all values defined here for the context's locale. */
   public static final String[] getStrValues(AustinContext context)
   {
      String[] strValues = new String[strIndices.length];
      for (int ii = 0; ii < strIndices.length; ii++)
      {
         // The label is resolved for the context's locale.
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
   public static final SupAttribEnum getEnumFromStrValue(AustinContext context, String strValue) 
      throws AustinException
   {
      for (int ii  = 0; ii < strIndices.length; ii++)
      {
         // The match is exact against the single localized label, and a null strValue never
         // matches.
         if (context.getMessage(strIndices[ii], null).equals(strValue))
            return enums[ii];
      }
      // Reached whenever strValue differs from that one label.
      throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
   }  

}
