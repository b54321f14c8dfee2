/*
 * Defines a one-value catalog export type set, with database name "CONTENT_ALL", a message index
 * for its display text and integer code 0, kept in parallel arrays. Class initialization builds
 * the single instance and two lookup maps. Display texts are fetched through AustinContext on each
 * call to feed drop-down construction and the reverse lookup from text to instance.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class CatalogCatalogExportTypeEnum extends common.enum_.Enum
{
   /**
    * Only entry, so any added entry needs a matching strIndices, intValues and enums element at
    * the same position.
    */
   public final static String[] dbNames =
   {
      "CONTENT_ALL"
   };

   public final static int[] strIndices =
   {
      ResourceList.CATALOGCATALOGEXPORTTYPEENUM_ENUM_STR_CONTENT_ALL
   };

   public final static int[] intValues =
   {
      0
   };

   /**
    * Must stay below the three arrays it reads, since static fields initialize in textual order.
    */
   private static final CatalogCatalogExportTypeEnum[] enums =
   {
      new CatalogCatalogExportTypeEnum(dbNames[0], strIndices[0], intValues[0])
   };

   /**
    * Equals both intValues[0] and the index of CONTENT_ALL_ENUM in enums.
    */
   public final static int CONTENT_ALL = 0;

   public final static CatalogCatalogExportTypeEnum CONTENT_ALL_ENUM = enums[0];

   private static Map dbNameToEnum = new HashMap();
   private static Map intValueToEnum = new HashMap();

   static
   {
      for (int i = 0; i < dbNames.length; i++)
      {
         dbNameToEnum.put(dbNames[i], enums[i]);
         // The key is the string "0", matching the key getEnumFromIntValue builds from 0.
         intValueToEnum.put("" + intValues[i], enums[i]);
      }
   }

   private CatalogCatalogExportTypeEnum(String dbName, int strIndex, int intValue)
   {
      super(dbName, strIndex, intValue);
   }

   /********************************************************************************
   *
   * Method: newDropDown
   *    No initial value
   *
   ********************************************************************************/
   public final static SelectInputCtrl newDropDown
   (
      AustinContext context,
      String name
   )
   {
      // Passing null leaves the control without a value set.
      return newDropDown(context,name,null);
   }


   /********************************************************************************
   *
   * Method: newDropDown
   *
   ********************************************************************************/
   public final static SelectInputCtrl newDropDown
   (
      AustinContext context,
      String name,
      String value
   )
   {
      // The control receives one-element arrays: the resolved display text and "CONTENT_ALL".
      SelectInputCtrl ctrl = new SelectInputCtrl(context,name,getStrValues(context),getDbNames());

      if (value != null)
         ctrl.setValue(value);

      return ctrl;
   }

   /********************************************************************************
   *
   * Accessor functions
   *
   ********************************************************************************/
   public final static CatalogCatalogExportTypeEnum[] getEnums()
   {
      return enums;
   }

   public final static String[] getDbNames()
   {
      return dbNames;
   }

   public final static int[] getIntValues()
   {
      return intValues;
   }

   public final static CatalogCatalogExportTypeEnum getEnumFromDbName
   (
      String dbName
   )
   {
      // Returns null for any name other than "CONTENT_ALL", including null.
      return (CatalogCatalogExportTypeEnum)dbNameToEnum.get(dbName);
   }

   public final static CatalogCatalogExportTypeEnum getEnumFromIntValue
   (
      int intValue
   )
   {
      // Any code other than 0 returns null.
      return (CatalogCatalogExportTypeEnum)intValueToEnum.get(intValue + "");
   }

   /********************************************************************************
   *
   * Method: getStrValues
   *   Obtains the string values based on the context.
   *
   ********************************************************************************/
   public final static String[] getStrValues
   (
      AustinContext context
   )
   {
      // Rebuilt on each call from the given context.
      String[] values = new String[strIndices.length];

      for (int i = 0; i < strIndices.length; i++)
         values[i] = context.getMessage(strIndices[i],null);

      return values;
   }

   /********************************************************************************
   *
   * Method: getEnumFromStrValue
   *   Obtains an enum from a string, given the appropriate context
   *
   ********************************************************************************/
   public final static CatalogCatalogExportTypeEnum getEnumFromStrValue
   (
      AustinContext context,
      String strValue
   )
      throws AustinException
   {
      for (int i = 0; i < strIndices.length; i++)
      {
         // With one entry this is a single comparison, and a mismatch falls through to the
         // exception.
         if (context.getMessage(strIndices[i],null).equals(strValue))
            return enums[i];
      }

      // The error message is looked up with strValue as its argument.
      throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
   }
}
