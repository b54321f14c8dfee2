package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

// THIS FILE IS AUTO-GENERATED
public final class ModuleStateServerEnum extends NonLocalizedEnum
{
  // The database names for the enum values.  These are the values that are in the
  // database and are used when searching and retrieving from the database.
  public final static String[] dbNames = { "WINDOW_STATE", "ADD", "REMOVE", "REFRESH_MODULE_LIST" };

  // This is an array of all the non localized string values for the enum parameters.
  public final static String[] nonLocalizedStrValues =
  {
    "WINDOW_STATE",
    "ADD",
    "REMOVE",
    "REFRESH_MODULE_LIST"
  };

  // The integer value of the enum intValues.  This is the value that is stored when
  // storing in an int.
  public final static int[] intValues =
  {
    0,
    1,
    2,
    3
  };

  // An array of all the ModuleStateServerEnum values for this enum.
  private final static ModuleStateServerEnum[] enums =
  {
    new ModuleStateServerEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
    new ModuleStateServerEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
    new ModuleStateServerEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
    new ModuleStateServerEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3])
  };

  // Array indexes for each enum.
  public final static int WINDOW_STATE = 0;
  /**
   * Each index must equal the position of its entry in dbNames, nonLocalizedStrValues, intValues
   * and enums.
   */
  public final static int ADD = 1;
  public final static int REMOVE = 2;
  public final static int REFRESH_MODULE_LIST = 3;

  // The enum values that can be directly used.
  public final static ModuleStateServerEnum WINDOW_STATE_ENUM = enums[WINDOW_STATE];
  /**
   * Bound once from enums, so these are the same objects that all three lookups return.
   */
  public final static ModuleStateServerEnum ADD_ENUM = enums[ADD];
  public final static ModuleStateServerEnum REMOVE_ENUM = enums[REMOVE];
  public final static ModuleStateServerEnum REFRESH_MODULE_LIST_ENUM = enums[REFRESH_MODULE_LIST];

  // A map of all the enum values from their database names to the enum values.
  private static Map dbNameToEnum = new HashMap();

  // A map of all the enum values from their integer values to the enum values.
  private static Map intValueToEnum = new HashMap();
  /**
   * Runs after the map and enums initializers because static initialization follows source order.
   * The second static block below fills strValueToEnum later in that same sequence.
   */
  static
  {
    // Set values in the maps
    for (int i = 0; i < dbNames.length; i++)
    {
      // dbNames must be unique, or a later entry replaces an earlier one.
      dbNameToEnum.put(dbNames[i], enums[i]);
      // The key is the int as text, for example 3 becomes "3", matching the conversion in
      // getEnumFromIntValue.
      intValueToEnum.put("" + intValues[i], enums[i]);
    }
  }

  /**
   * Private, so only the four entries of enums exist.
   */
  private ModuleStateServerEnum(String dbName, String nonLocalizedStrValue, int intValue)
  { super(dbName, nonLocalizedStrValue, intValue); }

  // Create a new drop down listing the enum values.
  public final static SelectInputCtrl newDropDown(AustinContext context, String controlName)
  { return newDropDown(context, controlName, null); }

  /**
   * Labels are the fixed non-localized strings, so the context is passed to the control but is not
   * used to build them. Option values are the dbNames.
   */
  public final static SelectInputCtrl newDropDown(AustinContext context, String controlName, String initialSelectedValue)
  {
    // Create the control
    SelectInputCtrl control = new SelectInputCtrl(context, controlName, getStrValues(), getDbNames());

    // Set the initial value
    if (initialSelectedValue != null)
      control.setValue(initialSelectedValue);

    // Return the newly created control
    return control;
  }

  // The getEnums method returns an array of all the enum parameters for this class.
  public final static ModuleStateServerEnum[] getEnums() { return enums; }

  // Returns an array of all the dbNames for the enum.  The returned array will have the
  // exact number of values as the enums array.  The value of dbNames[i] will hold the
  // database name of enums[i].
  public final static String[] getDbNames() { return dbNames; }

  // Returns an array of all the intValues for the enum.
  public final static int[] getIntValues() { return intValues; }

  // Gets the enum based on the passed in dbName.  If null is passed in or there is no
  // enum in the enum class for a particular passed in dbName then null is returned.
  public final static ModuleStateServerEnum getEnumFromDbName(String dbName)
  { return (ModuleStateServerEnum)dbNameToEnum.get(dbName); }

  // Gets the enum based on the passed in int value.  If there is no enum in the enum
  // class for a particular passed in int value then null is returned.
  public final static ModuleStateServerEnum getEnumFromIntValue(int intValue)
  { return (ModuleStateServerEnum)intValueToEnum.get("" + intValue); }

  // Returns an array of all the non localized string values for the enums in the enum.
  // The returned array will have the exact number of values as the enums array.  The
  // value of strValues[i] will hold the string value of enums[i].
  public final static String[] getStrValues()
  { return nonLocalizedStrValues; }

  // A map of all the enum values from their non localized string values to the enum
  // values.
  private static Map strValueToEnum;
  /**
   * Loops over dbNames.length, so nonLocalizedStrValues must be at least that long. It must also
   * come after the enums initializer in source order.
   */
  static
  {
    // Create a new string value to enum map
    strValueToEnum = new HashMap();
    // Duplicate string values would replace earlier mappings.
    for (int i = 0; i < dbNames.length; i++)
      strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
  }

  // Gets the enum based on the passed in non localized string.  If null is passed in or there is no
  // enum in the enum class for a particular passed in string then null is returned.
  public final static ModuleStateServerEnum getEnumFromStrValue(String strValue)
  { return (ModuleStateServerEnum)strValueToEnum.get(strValue); }
}
