/*
 * Defines a fixed set of twenty-two catalog attribute values. Each value carries a database name,
 * a message index for its display text and an integer code, held in three parallel arrays where
 * position i always describes the same value. Class initialization builds one instance per
 * position and then fills two lookup maps, so lookups by database name or integer code need no
 * scan. Display texts are fetched through the supplied AustinContext on every call. They feed the
 * SelectInputCtrl built by newDropDown and the reverse lookup in getEnumFromStrValue.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class CatalogAttributeEnum extends common.enum_.Enum
{
   /**
    * Database names, where entry i pairs with strIndices[i] and intValues[i]. Reordering or
    * inserting here must be mirrored in the other two arrays, in enums and in the int constants
    * below.
    */
   public final static String[] dbNames =
   {
      "PRIMARY_CATEGORY_TREE_ID",
      "CATEGORY_TREE_ID",
      "CHILD_CATALOG_IDS",
      "MASTER_CATALOG_ID",
      "LOOKUP_KEY_TYPE",
      "LOOKUP_SINGLE_STRING",
      "LOOKUP_STRING_RANGE",
      "LOOKUP_NUMBER_RANGE",
      "CATALOG_TYPE",
      "PREVIEW_SCRIPT_NAME",
      "COLLABORATION_AREA_SOURCE_CTG_ID",
      "COLLABORATION_AREA_WFL_ID",
      "COLLABORATION_AREA_DESC",
      "COLLABORATION_AREA_CAN_ADD_ENTRIES",
      "COLLABORATION_AREA_DELETE_ON_EXIT",
      "COLLABORATION_AREA_DEADLINE_DATE",
      "COLLABORATION_AREA_DEADLINE_DURATION",
      "COLLABORATION_AREA_ADMIN_USERS",
      "COLLABORATION_AREA_ADMIN_ROLES",
      "INHERITANCE_KEY_NODE_ID",
      "ORDERED",
      "LAST_MODIFIED"
   };

   /**
    * Message indexes that AustinContext.getMessage resolves into each value's display text, in the
    * same order as dbNames.
    */
   public final static int[] strIndices =
   {
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_PRIMARY_CATEGORY_TREE_ID,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_CATEGORY_TREE_ID,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_CHILD_CATALOG_IDS,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_MASTER_CATALOG_ID,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_LOOKUP_KEY_TYPE,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_LOOKUP_SINGLE_STRING,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_LOOKUP_STRING_RANGE,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_LOOKUP_NUMBER_RANGE,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_CATALOG_TYPE,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_PREVIEW_SCRIPT_NAME,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_COLLABORATION_AREA_SOURCE_CTG_ID,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_COLLABORATION_AREA_WFL_ID,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_COLLABORATION_AREA_DESC,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_COLLABORATION_AREA_CAN_ADD_ENTRIES,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_COLLABORATION_AREA_DELETE_ON_EXIT,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_COLLABORATION_AREA_DEADLINE_DATE,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_COLLABORATION_AREA_DEADLINE_DURATION,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_COLLABORATION_AREA_ADMIN_USERS,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_COLLABORATION_AREA_ADMIN_ROLES,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_INHERITANCE_KEY_NODE_ID,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_ORDERED,
      ResourceList.CATALOGATTRIBUTEENUM_ENUM_STR_LAST_MODIFIED
   };

   /**
    * Integer codes equal to each entry's position, so intValues[21] is 21 for "LAST_MODIFIED"; the
    * int constants below repeat these numbers.
    */
   public final static int[] intValues =
   {
      0,
      1,
      2,
      3,
      4,
      5,
      6,
      7,
      8,
      9,
      10,
      11,
      12,
      13,
      14,
      15,
      16,
      17,
      18,
      19,
      20,
      21
   };

   /**
    * Static fields initialize in textual order, so this array must stay below the three arrays it
    * reads or it would index into null arrays. The private constructor means these are the only
    * instances.
    */
   private static final CatalogAttributeEnum[] enums =
   {
      new CatalogAttributeEnum(dbNames[0], strIndices[0], intValues[0]),
      new CatalogAttributeEnum(dbNames[1], strIndices[1], intValues[1]),
      new CatalogAttributeEnum(dbNames[2], strIndices[2], intValues[2]),
      new CatalogAttributeEnum(dbNames[3], strIndices[3], intValues[3]),
      new CatalogAttributeEnum(dbNames[4], strIndices[4], intValues[4]),
      new CatalogAttributeEnum(dbNames[5], strIndices[5], intValues[5]),
      new CatalogAttributeEnum(dbNames[6], strIndices[6], intValues[6]),
      new CatalogAttributeEnum(dbNames[7], strIndices[7], intValues[7]),
      new CatalogAttributeEnum(dbNames[8], strIndices[8], intValues[8]),
      new CatalogAttributeEnum(dbNames[9], strIndices[9], intValues[9]),
      new CatalogAttributeEnum(dbNames[10], strIndices[10], intValues[10]),
      new CatalogAttributeEnum(dbNames[11], strIndices[11], intValues[11]),
      new CatalogAttributeEnum(dbNames[12], strIndices[12], intValues[12]),
      new CatalogAttributeEnum(dbNames[13], strIndices[13], intValues[13]),
      new CatalogAttributeEnum(dbNames[14], strIndices[14], intValues[14]),
      new CatalogAttributeEnum(dbNames[15], strIndices[15], intValues[15]),
      new CatalogAttributeEnum(dbNames[16], strIndices[16], intValues[16]),
      new CatalogAttributeEnum(dbNames[17], strIndices[17], intValues[17]),
      new CatalogAttributeEnum(dbNames[18], strIndices[18], intValues[18]),
      new CatalogAttributeEnum(dbNames[19], strIndices[19], intValues[19]),
      new CatalogAttributeEnum(dbNames[20], strIndices[20], intValues[20]),
      new CatalogAttributeEnum(dbNames[21], strIndices[21], intValues[21])
   };

   /**
    * Each constant is both an intValue and the index into enums, so CATALOG_TYPE (8) matches
    * enums[8], whose dbName is "CATALOG_TYPE".
    */
   public final static int PRIMARY_CATEGORY_TREE_ID = 0;
   public final static int CATEGORY_TREE_ID = 1;
   public final static int CHILD_CATALOG_IDS = 2;
   public final static int MASTER_CATALOG_ID = 3;
   public final static int LOOKUP_KEY_TYPE = 4;
   public final static int LOOKUP_SINGLE_STRING = 5;
   public final static int LOOKUP_STRING_RANGE = 6;
   public final static int LOOKUP_NUMBER_RANGE = 7;
   public final static int CATALOG_TYPE = 8;
   public final static int PREVIEW_SCRIPT_NAME = 9;
   public final static int COLLABORATION_AREA_SOURCE_CTG_ID = 10;
   public final static int COLLABORATION_AREA_WFL_ID = 11;
   public final static int COLLABORATION_AREA_DESC = 12;
   public final static int COLLABORATION_AREA_CAN_ADD_ENTRIES = 13;
   public final static int COLLABORATION_AREA_DELETE_ON_EXIT = 14;
   public final static int COLLABORATION_AREA_DEADLINE_DATE = 15;
   public final static int COLLABORATION_AREA_DEADLINE_DURATION = 16;
   public final static int COLLABORATION_AREA_ADMIN_USERS = 17;
   public final static int COLLABORATION_AREA_ADMIN_ROLES = 18;
   public final static int INHERITANCE_KEY_NODE_ID = 19;
   public final static int ORDERED = 20;
   public final static int LAST_MODIFIED = 21;

   /**
    * Taken straight from enums, so these are the same objects the lookup methods return and can be
    * compared by reference.
    */
   public final static CatalogAttributeEnum PRIMARY_CATEGORY_TREE_ID_ENUM = enums[0];
   public final static CatalogAttributeEnum CATEGORY_TREE_ID_ENUM = enums[1];
   public final static CatalogAttributeEnum CHILD_CATALOG_IDS_ENUM = enums[2];
   public final static CatalogAttributeEnum MASTER_CATALOG_ID_ENUM = enums[3];
   public final static CatalogAttributeEnum LOOKUP_KEY_TYPE_ENUM = enums[4];
   public final static CatalogAttributeEnum LOOKUP_SINGLE_STRING_ENUM = enums[5];
   public final static CatalogAttributeEnum LOOKUP_STRING_RANGE_ENUM = enums[6];
   public final static CatalogAttributeEnum LOOKUP_NUMBER_RANGE_ENUM = enums[7];
   public final static CatalogAttributeEnum CATALOG_TYPE_ENUM = enums[8];
   public final static CatalogAttributeEnum PREVIEW_SCRIPT_NAME_ENUM = enums[9];
   public final static CatalogAttributeEnum COLLABORATION_AREA_SOURCE_CTG_ID_ENUM = enums[10];
   public final static CatalogAttributeEnum COLLABORATION_AREA_WFL_ID_ENUM = enums[11];
   public final static CatalogAttributeEnum COLLABORATION_AREA_DESC_ENUM = enums[12];
   public final static CatalogAttributeEnum COLLABORATION_AREA_CAN_ADD_ENTRIES_ENUM = enums[13];
   public final static CatalogAttributeEnum COLLABORATION_AREA_DELETE_ON_EXIT_ENUM = enums[14];
   public final static CatalogAttributeEnum COLLABORATION_AREA_DEADLINE_DATE_ENUM = enums[15];
   public final static CatalogAttributeEnum COLLABORATION_AREA_DEADLINE_DURATION_ENUM = enums[16];
   public final static CatalogAttributeEnum COLLABORATION_AREA_ADMIN_USERS_ENUM = enums[17];
   public final static CatalogAttributeEnum COLLABORATION_AREA_ADMIN_ROLES_ENUM = enums[18];
   public final static CatalogAttributeEnum INHERITANCE_KEY_NODE_ID_ENUM = enums[19];
   public final static CatalogAttributeEnum ORDERED_ENUM = enums[20];
   public final static CatalogAttributeEnum LAST_MODIFIED_ENUM = enums[21];

   /**
    * Raw maps filled once by the static block below; both must be declared above it so they exist
    * when it runs.
    */
   private static Map dbNameToEnum = new HashMap();
   private static Map intValueToEnum = new HashMap();

   static
   {
      // Walks dbNames' length and indexes enums and intValues with it, so the three arrays must
      // stay the same length.
      for (int i = 0; i < dbNames.length; i++)
      {
         // A repeated dbName would leave only the later instance in the map.
         dbNameToEnum.put(dbNames[i], enums[i]);
         // Integer keys are stored as decimal strings, and getEnumFromIntValue builds its key the
         // same way, so 21 becomes "21" on both sides.
         intValueToEnum.put("" + intValues[i], enums[i]);
      }
   }

   /**
    * Hands all three values to common.enum_.Enum; being private, it is only called from the enums
    * initializer above.
    */
   private CatalogAttributeEnum(String dbName, int strIndex, int intValue)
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
      // Passing null means the three-argument overload never calls setValue.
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
      // Display texts and database names go in as two arrays built in the same order, so the
      // control receives text i alongside dbNames[i].
      SelectInputCtrl ctrl = new SelectInputCtrl(context,name,getStrValues(context),getDbNames());

      // Only a non-null value is applied; otherwise the control keeps whatever SelectInputCtrl
      // starts with.
      if (value != null)
         ctrl.setValue(value);

      return ctrl;
   }

   /********************************************************************************
   *
   * Accessor functions
   *
   ********************************************************************************/
   public final static CatalogAttributeEnum[] getEnums()
   {
      // Returns the class's own array, not a copy.
      return enums;
   }

   public final static String[] getDbNames()
   {
      // This is the same array the static block used to fill dbNameToEnum and that newDropDown
      // passes to the control.
      return dbNames;
   }

   public final static int[] getIntValues()
   {
      return intValues;
   }

   public final static CatalogAttributeEnum getEnumFromDbName
   (
      String dbName
   )
   {
      // Exact, case-sensitive match on the stored name; an unknown or null name returns null
      // instead of throwing.
      return (CatalogAttributeEnum)dbNameToEnum.get(dbName);
   }

   public final static CatalogAttributeEnum getEnumFromIntValue
   (
      int intValue
   )
   {
      // Builds the same decimal-string key the static block stored, and returns null for any code
      // outside 0 to 21.
      return (CatalogAttributeEnum)intValueToEnum.get(intValue + "");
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
      // A fresh array is built on each call, so the texts follow whichever context is passed in,
      // and nothing is cached between calls.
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
   public final static CatalogAttributeEnum getEnumFromStrValue
   (
      AustinContext context,
      String strValue
   )
      throws AustinException
   {
      // Linear scan in array order that fetches each text again. The first entry whose text equals
      // strValue exactly wins, so two entries sharing a text would always resolve to the lower
      // index.
      for (int i = 0; i < strIndices.length; i++)
      {
         if (context.getMessage(strIndices[i],null).equals(strValue))
            return enums[i];
      }

      // Reached when no text matches, including when strValue is null; the error text is itself a
      // looked-up message with strValue as its argument.
      throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
   }
}
