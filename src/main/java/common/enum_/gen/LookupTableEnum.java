package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

// THIS FILE IS AUTO-GENERATED
public final class LookupTableEnum extends common.enum_.Enum
{
  // The database names for the enum values.  These are the values that are in the
  // database and are used when searching and retrieving from the database.
  public final static String[] dbNames = { "R" };

  // This is an array of the resource indices of the string values for the enum parameters.
  public final static int[] strIndices =
  {
    ResourceList.LOOKUPTABLEENUM_ENUM_STR_SINGLE_STRING_KEY
  };

  // The integer value of the enum intValues.  This is the value that is stored when
  // storing in an int.
  public final static int[] intValues =
  {
    0
  };

  // An array of all the LookupTableEnum values for this enum.
  private final static LookupTableEnum[] enums =
  { new LookupTableEnum(dbNames[0], strIndices[0], intValues[0]) };

  // Array indexes for each enum.
  public final static int SINGLE_STRING_KEY = 0;

  // The enum values that can be directly used.
  public final static LookupTableEnum SINGLE_STRING_KEY_ENUM = enums[SINGLE_STRING_KEY];

  // A map of all the enum values from their database names to the enum values.
  private static Map dbNameToEnum = new HashMap();

  // A map of all the enum values from their integer values to the enum values.
  private static Map intValueToEnum = new HashMap();
  /**
   * Runs after the field initializers above it because static initialization follows source order,
   * so both maps already exist and enums is filled. Moving this block above the map declarations
   * would leave the maps null here.
   */
  static
  {
    // Set values in the maps
    for (int i = 0; i < dbNames.length; i++)
    {
      // A repeated dbName would overwrite the earlier entry, so each dbName must be unique for
      // lookup to return the right value.
      dbNameToEnum.put(dbNames[i], enums[i]);
      // The int key is stored as its decimal string, for example 0 becomes "0", so
      // getEnumFromIntValue must build its key the same way.
      intValueToEnum.put("" + intValues[i], enums[i]);
    }
  }

  /**
   * Private, so the entries of enums are the only instances and identity comparison between them
   * holds.
   */
  private LookupTableEnum(String dbName, int strIndex, int intValue)
  { super(dbName, strIndex, intValue); }

  // Create a new drop down listing the enum values.
  public final static SelectInputCtrl newDropDown(AustinContext context, String controlName)
  { return newDropDown(context, controlName, null); }

  /**
   * Option labels come from getStrValues and option values from getDbNames, paired by index.
   * initialSelectedValue should therefore be a dbName such as "R", not the localized text.
   */
  public final static SelectInputCtrl newDropDown(AustinContext context, String controlName, String initialSelectedValue)
  {
    // Create the control
    SelectInputCtrl control = new SelectInputCtrl(context, controlName, getStrValues(context), getDbNames());

    // Set the initial value
    if (initialSelectedValue != null)
      control.setValue(initialSelectedValue);

    // Return the newly created control
    return control;
  }

  // The getEnums method returns an array of all the enum parameters for this class.
  public final static LookupTableEnum[] getEnums() { return enums; }

  // Returns an array of all the dbNames for the enum.  The returned array will have the
  // exact number of values as the enums array.  The value of dbNames[i] will hold the
  // database name of enums[i].
  public final static String[] getDbNames() { return dbNames; }

  // Returns an array of all the intValues for the enum.
  public final static int[] getIntValues() { return intValues; }

  // Gets the enum based on the passed in dbName.  If null is passed in or there is no
  // enum in the enum class for a particular passed in dbName then null is returned.
  public final static LookupTableEnum getEnumFromDbName(String dbName)
  { return (LookupTableEnum)dbNameToEnum.get(dbName); }

  // Gets the enum based on the passed in int value.  If there is no enum in the enum
  // class for a particular passed in int value then null is returned.
  public final static LookupTableEnum getEnumFromIntValue(int intValue)
  { return (LookupTableEnum)intValueToEnum.get("" + intValue); }

  // Returns an array of all the localized string values for the enums in the enum.
  // The returned array will have the exact number of values as the enums array.  The
  // value of strValues[i] will hold the string value of enums[i].
  public final static String[] getStrValues(AustinContext context)
  {
    // Messages are fetched from the context on each call, so the labels follow that context's
    // locale and are not cached.
    String[] strValues = new String[strIndices.length];
    for (int i = 0; i < strIndices.length; i++)
      strValues[i] = context.getMessage(strIndices[i], null);
    return strValues;
  }

  // Gets the enum based on the passed in string value.  If null is passed in or there is no
  // enum in the enum class for a particular passed in string value then an exception is thrown.
  public final static LookupTableEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException
  {
    // Linear scan comparing against the localized text in the context's locale. A null strValue
    // never matches, so it ends in the exception below.
    for (int i = 0; i < strIndices.length; i++)
      if (context.getMessage(strIndices[i], null).equals(strValue))
        return enums[i];
    // The unmatched value is passed to the error message as its single argument.
    throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
  }
}
