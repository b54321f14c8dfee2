/*
 * Defines eight values, each tying together a database name, a message resource index and an
 * integer code by array position. Instances exist only in the enums array, and a static
 * initializer indexes them by database name and by code. Localized labels are resolved through the
 * context whenever a drop-down or text lookup needs them.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class TableRowsPerPageEnum extends common.enum_.Enum {
  /**
   * Each name is matched exactly by getEnumFromDbName, so renaming an entry here changes which
   * strings resolve.
   */
  public static final String[] dbNames = new String[] {
     "table_rows_per_page_specs_console",
     "table_rows_per_page_scripts_console",
     "table_rows_per_page_item_set",
     "table_rows_per_page_multi_edit",
     "table_rows_per_page_alerts_display",
     "table_rows_per_page_lookup_table",
     "table_rows_per_page_textarea_rows",
     "table_rows_per_page_textarea_cols"
   };

   public static final int[] strIndices = new int[] {
     ResourceList.TABLEROWSPERPAGEENUM_ENUM_STR_SPECS_CONSOLE,
     ResourceList.TABLEROWSPERPAGEENUM_ENUM_STR_SCRIPTS_CONSOLE,
     ResourceList.TABLEROWSPERPAGEENUM_ENUM_STR_ITEM_SET,
     ResourceList.TABLEROWSPERPAGEENUM_ENUM_STR_MULTI_EDIT,
     ResourceList.TABLEROWSPERPAGEENUM_ENUM_STR_ALERTS_DISPLAY,
     ResourceList.TABLEROWSPERPAGEENUM_ENUM_STR_LOOKUP_TABLE,
     ResourceList.TABLEROWSPERPAGEENUM_ENUM_STR_TEXTAREA_ROWS,
     ResourceList.TABLEROWSPERPAGEENUM_ENUM_STR_TEXTAREA_COLS
   };

   /**
    * Codes run 0 to 7 with no gaps, matching the index constants below; adding an entry means
    * extending all three arrays and enums at the same position.
    */
   public static final int[] intValues = new int[] {
     0,
     1,
     2,
     3,
     4,
     5,
     6,
     7
   };

   //array of the items which are used to create the typesafe enums
   private static final TableRowsPerPageEnum[] enums =
   {
     new TableRowsPerPageEnum(dbNames[0], strIndices[0], intValues[0]),
     new TableRowsPerPageEnum(dbNames[1], strIndices[1], intValues[1]),
     new TableRowsPerPageEnum(dbNames[2], strIndices[2], intValues[2]),
     new TableRowsPerPageEnum(dbNames[3], strIndices[3], intValues[3]),
     new TableRowsPerPageEnum(dbNames[4], strIndices[4], intValues[4]),
     new TableRowsPerPageEnum(dbNames[5], strIndices[5], intValues[5]),
     new TableRowsPerPageEnum(dbNames[6], strIndices[6], intValues[6]),
     new TableRowsPerPageEnum(dbNames[7], strIndices[7], intValues[7])
   };

  /**
   * Each constant is both a code and an index into enums; for example LOOKUP_TABLE is 5, enums[5]
   * was built from dbNames[5], and its code is intValues[5], also 5.
   */
  public static final int SPECS_CONSOLE = 0;
  public static final int SCRIPTS_CONSOLE = 1;
  public static final int ITEM_SET = 2;
  public static final int MULTI_EDIT = 3;
  public static final int ALERTS_DISPLAY = 4;
  public static final int LOOKUP_TABLE = 5;
  public static final int TEXTAREA_ROWS = 6;
  public static final int TEXTAREA_COLS = 7;

  public static final TableRowsPerPageEnum SPECS_CONSOLE_ENUM =
    enums[SPECS_CONSOLE];
  public static final TableRowsPerPageEnum SCRIPTS_CONSOLE_ENUM =
    enums[SCRIPTS_CONSOLE];
  public static final TableRowsPerPageEnum ITEM_SET_ENUM =
    enums[ITEM_SET];
  public static final TableRowsPerPageEnum MULTI_EDIT_ENUM =
    enums[MULTI_EDIT];
  public static final TableRowsPerPageEnum ALERTS_DISPLAY_ENUM =
    enums[ALERTS_DISPLAY];
  public static final TableRowsPerPageEnum LOOKUP_TABLE_ENUM =
    enums[LOOKUP_TABLE];
  public static final TableRowsPerPageEnum TEXTAREA_ROWS_ENUM =
    enums[TEXTAREA_ROWS];
  public static final TableRowsPerPageEnum TEXTAREA_COLS_ENUM =
    enums[TEXTAREA_COLS];


  static private Map dbNameToEnum = new HashMap();
  static private Map intValueToEnum = new HashMap();
  /**
   * Must follow the declarations of enums and both maps, since static initializers run in source
   * order. The code key is a decimal string, so TEXTAREA_COLS is stored under "7".
   */
  static
  {
    for (int i = 0; i < dbNames.length; i++)
    {
      dbNameToEnum.put(dbNames[i], enums[i]);
      intValueToEnum.put(""+ intValues[i], enums[i]);
    }
  }



  private TableRowsPerPageEnum
  (String dbName, int strIndex, int intValue)
  {
    super(dbName, strIndex, intValue);
  }


  /**
   * Passes a null initial value, so the control is created without calling setValue.
   */
  public static final SelectInputCtrl newDropDown
    (AustinContext context, String name)
  {
    return newDropDown(context, name, null);
  }



  public static final SelectInputCtrl newDropDown
    (AustinContext context, String name, String initVal)
  {
    SelectInputCtrl ctrl = new SelectInputCtrl
      (context, name, getStrValues(context), getDbNames());

    if (initVal != null)
    {
      ctrl.setValue(initVal);
    }

    return ctrl;
  }



  /**
   * Returns the static array itself, not a copy, so every caller shares one instance with the
   * constants and maps.
   */
  static public final TableRowsPerPageEnum[] getEnums()
  {
    return enums;
  }



  static public final String[] getDbNames()
  {
    return dbNames;
  }



  static public final int[] getIntValues()
  {
    return intValues;
  }



  static public final  TableRowsPerPageEnum getEnumFromDbName(String dbname)
  {
    return (TableRowsPerPageEnum)dbNameToEnum.get(dbname);
  }



  /**
   * Converts the code to the same string form used at load time; 2 finds ITEM_SET_ENUM, and 8 or
   * -1 return null.
   */
  static public final  TableRowsPerPageEnum getEnumFromIntValue(int value)
  {
    return (TableRowsPerPageEnum) intValueToEnum.get("" + value);
  }



  /**
   * Reads one message per resource index, keeping array order so label i lines up with dbNames[i].
   */
  static public final  String[] getStrValues(AustinContext context)
  {
    String[] strValues = new String[strIndices.length];
    for (int i = 0; i < strIndices.length; i++)
    {
      strValues[i] = context.getMessage(strIndices[i], null);
    }

    return strValues;
  }



  static public final TableRowsPerPageEnum getEnumFromStrValue
    (AustinContext context, String value)
    throws AustinException
  {
    // Linear scan that resolves every label again on each call; the first equal label wins, and no
    // match throws an exception whose message includes value.
    for (int i = 0; i < strIndices.length; i++)
    {
      if (context.getMessage(strIndices[i], null).equals(value))
        return enums[i];
    }

    throw new AustinException(context.getMessage(
      ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {value}));
  }


}// end TableRowsPerPageEnum
