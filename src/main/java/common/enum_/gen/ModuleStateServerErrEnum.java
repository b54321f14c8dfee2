package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

// THIS FILE IS AUTO-GENERATED
public final class ModuleStateServerErrEnum extends NonLocalizedEnum
{
  // The database names for the enum values.  These are the values that are in the
  // database and are used when searching and retrieving from the database.
  public final static String[] dbNames = { "E_OK", "E_UNKNOWN_METHOD", "E_GENERIC", "E_TIMEOUT" };

  // This is an array of all the non localized string values for the enum parameters.
  public final static String[] nonLocalizedStrValues =
  {
    "E_OK",
    "E_UNKNOWN_METHOD",
    "E_GENERIC",
    "E_TIMEOUT"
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

  // An array of all the ModuleStateServerErrEnum values for this enum.
  private final static ModuleStateServerErrEnum[] enums =
  {
    new ModuleStateServerErrEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
    new ModuleStateServerErrEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
    new ModuleStateServerErrEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
    new ModuleStateServerErrEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3])
  };

  // Array indexes for each enum.
  public final static int E_OK = 0;
  /**
   * Positions must match the order of every parallel array and of enums.
   */
  public final static int E_UNKNOWN_METHOD = 1;
  public final static int E_GENERIC = 2;
  public final static int E_TIMEOUT = 3;

  // The enum values that can be directly used.
  public final static ModuleStateServerErrEnum E_OK_ENUM = enums[E_OK];
  /**
   * These are identical to the instances that the lookup maps return, so == comparisons hold.
   */
  public final static ModuleStateServerErrEnum E_UNKNOWN_METHOD_ENUM = enums[E_UNKNOWN_METHOD];
  public final static ModuleStateServerErrEnum E_GENERIC_ENUM = enums[E_GENERIC];
  public final static ModuleStateServerErrEnum E_TIMEOUT_ENUM = enums[E_TIMEOUT];

  // A map of all the enum values from their database names to the enum values.
  private static Map dbNameToEnum = new HashMap();

  // A map of all the enum values from their integer values to the enum values.
  private static Map intValueToEnum = new HashMap();
  /**
   * Static initialization follows source order, so the maps and enums are already built when this
   * runs.
   */
  static
  {
    // Set values in the maps
    for (int i = 0; i < dbNames.length; i++)
    {
      // dbNames must be unique, or the later entry replaces the earlier one.
      dbNameToEnum.put(dbNames[i], enums[i]);
      // The int is keyed as text, for example 0 becomes "0", and the int lookup converts its
      // argument the same way.
      intValueToEnum.put("" + intValues[i], enums[i]);
    }
  }

  /**
   * Private, so only the four entries of enums exist.
   */
  private ModuleStateServerErrEnum(String dbName, String nonLocalizedStrValue, int intValue)
  { super(dbName, nonLocalizedStrValue, intValue); }

  // Create a new drop down listing the enum values.
  public final static SelectInputCtrl newDropDown(AustinContext context, String controlName)
  { return newDropDown(context, controlName, null); }

  /**
   * The labels are the fixed strings from nonLocalizedStrValues and the option values are the
   * dbNames. An initial value should be one of those, for example "E_TIMEOUT".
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
  public final static ModuleStateServerErrEnum[] getEnums() { return enums; }

  // Returns an array of all the dbNames for the enum.  The returned array will have the
  // exact number of values as the enums array.  The value of dbNames[i] will hold the
  // database name of enums[i].
  public final static String[] getDbNames() { return dbNames; }

  // Returns an array of all the intValues for the enum.
  public final static int[] getIntValues() { return intValues; }

  // Gets the enum based on the passed in dbName.  If null is passed in or there is no
  // enum in the enum class for a particular passed in dbName then null is returned.
  public final static ModuleStateServerErrEnum getEnumFromDbName(String dbName)
  { return (ModuleStateServerErrEnum)dbNameToEnum.get(dbName); }

  // Gets the enum based on the passed in int value.  If there is no enum in the enum
  // class for a particular passed in int value then null is returned.
  public final static ModuleStateServerErrEnum getEnumFromIntValue(int intValue)
  { return (ModuleStateServerErrEnum)intValueToEnum.get("" + intValue); }

  // Returns an array of all the non localized string values for the enums in the enum.
  // The returned array will have the exact number of values as the enums array.  The
  // value of strValues[i] will hold the string value of enums[i].
  public final static String[] getStrValues()
  { return nonLocalizedStrValues; }

  // A map of all the enum values from their non localized string values to the enum
  // values.
  private static Map strValueToEnum;
  /**
   * Loops over dbNames.length, so nonLocalizedStrValues must be at least that long. This block
   * depends on enums being initialized earlier in source order.
   */
  static
  {
    // Create a new string value to enum map
    strValueToEnum = new HashMap();
    // A repeated string value would replace an earlier mapping. A null input to
    // getEnumFromStrValue finds no entry and returns null.
    for (int i = 0; i < dbNames.length; i++)
      strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
  }

  // Gets the enum based on the passed in non localized string.  If null is passed in or there is no
  // enum in the enum class for a particular passed in string then null is returned.
  public final static ModuleStateServerErrEnum getEnumFromStrValue(String strValue)
  { return (ModuleStateServerErrEnum)strValueToEnum.get(strValue); }
}
