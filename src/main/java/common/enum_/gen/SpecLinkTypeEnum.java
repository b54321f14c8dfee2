package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**************************************************************************
 * Object: SpecLinkTypeEnum
 * Package: common.enum_.gen
 **************************************************************************/
public final class SpecLinkTypeEnum extends common.enum_.Enum
{
   /** Constants defined for db */
   public static final String[] dbNames = { "MASTER", "LINK" };

   /** Constants defined for strings */
   public static final int[] strIndices = { ResourceList.SPECLINKTYPEENUM_ENUM_STR_MASTER, ResourceList.SPECLINKTYPEENUM_ENUM_STR_LINK };

   /** Constants defined for integers */
   public static final int[] intValues = { 0, 1 };

   /** Array containing a single instance of each enum defined here. */
   private static final SpecLinkTypeEnum[] enums =
      { new SpecLinkTypeEnum(dbNames[0], strIndices[0], intValues[0]),
        new SpecLinkTypeEnum(dbNames[1], strIndices[1], intValues[1])
      };

   /** Constants for each enum defined here. */
   public static final int MASTER = 0;
   /**
    * LINK must stay equal to the position of LINK_ENUM in enums.
    */
   public static final int LINK = 1;

   /** static references to each enum defined here. */
   public static final SpecLinkTypeEnum MASTER_ENUM = enums[0];
   /**
    * This reads enums[1], so enums must be initialized before this field.
    */
   public static final SpecLinkTypeEnum LINK_ENUM = enums[1];

   /* Mappings from db names and int values to enums */
   private static Map dbNameToEnum = new HashMap();
   /**
    * Filled once in the static block; the keys are "0" and "1".
    */
   private static Map intValueToEnum = new HashMap();

   /* Fill the lookup maps; int values are keyed by their string form. */
   static
   {
      // dbNames, strIndices, intValues and enums are parallel arrays and must keep the same length
      // and order.
      for (int ii = 0; ii < dbNames.length; ii++)
      {
         dbNameToEnum.put(dbNames[ii], enums[ii]);
         // The int key is stored as a string, for example 1 becomes "1", to match the key built in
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
   private SpecLinkTypeEnum(String dbName, int strIndex, int intValue)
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
      // The option labels and the submitted values are matched by position.
      SelectInputCtrl ctrl = new SelectInputCtrl(context, controlName, getStrValues(context), getDbNames());
      // value has to be a db name, "MASTER" or "LINK".
      if (value != null)
         ctrl.setValue(value);
      return ctrl;
   }

   /**
    * Return an array with of all the enums defined here - one per enum.
    * @return array of all enums defined.
    */
   public static final SpecLinkTypeEnum[] getEnums()
   {
      // The internal array is returned as it is, so a change made to it is seen by every caller.
      return enums;
   }   

   /**
    * Return an array with of all the values defined here - one per enum.
    * @return array of all values defined here - one per enum.
    */
   public static final String[] getDbNames()
   {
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
   public static final SpecLinkTypeEnum getEnumFromDbName(String dbName)
   {
      // Returns null for a null or unknown name.
      return (SpecLinkTypeEnum)dbNameToEnum.get(dbName);
   }

   /**
    * Retrieve an enumeration from its intValue.
    * @param intValue the int value of the enumeration to retrieve.
    * @return enumeration corresponding to the supplied intValue, or null if no enumerations defined for the 
    * supplied value.
    */
   public static final SpecLinkTypeEnum getEnumFromIntValue(int intValue)
   {
      // Any int other than 0 or 1 returns null.
      return (SpecLinkTypeEnum)intValueToEnum.get(intValue+"");
   }

   /** Return an array containing String representations of all values defined here for the context's locale. */
   public static final String[] getStrValues(AustinContext context)
   {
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
   public static final SpecLinkTypeEnum getEnumFromStrValue(AustinContext context, String strValue) 
      throws AustinException
   {
      for (int ii  = 0; ii < strIndices.length; ii++)
      {
         // The comparison is exact against the current locale's text, and a null strValue falls
         // through to the exception.
         if (context.getMessage(strIndices[ii], null).equals(strValue))
            return enums[ii];
      }
      // The exception is raised only when no label matched.
      throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
   }  

}
