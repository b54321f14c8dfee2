package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

// THIS FILE IS AUTO-GENERATED
public final class MapTypeEnum extends common.enum_.Enum
{
  // The database names for the enum values.  These are the values that are in the
  // database and are used when searching and retrieving from the database.
  public final static String[] dbNames = { "IIM", "IOM", "ICM", "CCM", "COM", "UOM" };

  // This is an array of the resource indices of the string values for the enum parameters.
  public final static int[] strIndices =
  {
    ResourceList.MAPTYPEENUM_ENUM_STR_IIM,
    ResourceList.MAPTYPEENUM_ENUM_STR_IOM,
    ResourceList.MAPTYPEENUM_ENUM_STR_ICM,
    ResourceList.MAPTYPEENUM_ENUM_STR_CCM,
    ResourceList.MAPTYPEENUM_ENUM_STR_COM,
    ResourceList.MAPTYPEENUM_ENUM_STR_UOM
  };

  // The integer value of the enum intValues.  This is the value that is stored when
  // storing in an int.
  public final static int[] intValues =
  {
    0,
    1,
    2,
    3,
    4,
    5
  };

  // An array of all the MapTypeEnum values for this enum.
  private final static MapTypeEnum[] enums =
  {
    new MapTypeEnum(dbNames[0], strIndices[0], intValues[0]),
    new MapTypeEnum(dbNames[1], strIndices[1], intValues[1]),
    new MapTypeEnum(dbNames[2], strIndices[2], intValues[2]),
    new MapTypeEnum(dbNames[3], strIndices[3], intValues[3]),
    new MapTypeEnum(dbNames[4], strIndices[4], intValues[4]),
    new MapTypeEnum(dbNames[5], strIndices[5], intValues[5])
  };

  // Array indexes for each enum.
  public final static int IIM = 0;
  /**
   * Each index constant must equal the position of its entry in dbNames, strIndices, intValues and
   * enums.
   */
  public final static int IOM = 1;
  public final static int ICM = 2;
  public final static int CCM = 3;
  public final static int COM = 4;
  public final static int UOM = 5;

  // The enum values that can be directly used.
  public final static MapTypeEnum IIM_ENUM = enums[IIM];
  /**
   * Bound once during class initialization, so each of these refers to the same object that the
   * lookup maps return.
   */
  public final static MapTypeEnum IOM_ENUM = enums[IOM];
  public final static MapTypeEnum ICM_ENUM = enums[ICM];
  public final static MapTypeEnum CCM_ENUM = enums[CCM];
  public final static MapTypeEnum COM_ENUM = enums[COM];
  public final static MapTypeEnum UOM_ENUM = enums[UOM];

  // A map of all the enum values from their database names to the enum values.
  private static Map dbNameToEnum = new HashMap();

  // A map of all the enum values from their integer values to the enum values.
  private static Map intValueToEnum = new HashMap();
  /**
   * Static initialization follows source order, so this block sees the maps already created and
   * enums already filled. If it were moved above the map declarations, the maps would still be
   * null here.
   */
  static
  {
    // Set values in the maps
    for (int i = 0; i < dbNames.length; i++)
    {
      // Duplicate dbNames would silently replace earlier entries, so each of the six codes must
      // stay distinct.
      dbNameToEnum.put(dbNames[i], enums[i]);
      // The key is the int converted to text, for example 5 becomes "5". getEnumFromIntValue
      // converts its argument the same way.
      intValueToEnum.put("" + intValues[i], enums[i]);
    }
  }

  /**
   * Private, so only the six entries of enums ever exist.
   */
  private MapTypeEnum(String dbName, int strIndex, int intValue)
  { super(dbName, strIndex, intValue); }

  // Create a new drop down listing the enum values.
  public final static SelectInputCtrl newDropDown(AustinContext context, String controlName)
  { return newDropDown(context, controlName, null); }

  /**
   * Labels and option values are paired by index, so the four arrays must stay in the same order.
   * initialSelectedValue is matched against the dbNames, for example "ICM".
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
  public final static MapTypeEnum[] getEnums() { return enums; }

  // Returns an array of all the dbNames for the enum.  The returned array will have the
  // exact number of values as the enums array.  The value of dbNames[i] will hold the
  // database name of enums[i].
  public final static String[] getDbNames() { return dbNames; }

  // Returns an array of all the intValues for the enum.
  public final static int[] getIntValues() { return intValues; }

  // Gets the enum based on the passed in dbName.  If null is passed in or there is no
  // enum in the enum class for a particular passed in dbName then null is returned.
  public final static MapTypeEnum getEnumFromDbName(String dbName)
  { return (MapTypeEnum)dbNameToEnum.get(dbName); }

  // Gets the enum based on the passed in int value.  If there is no enum in the enum
  // class for a particular passed in int value then null is returned.
  public final static MapTypeEnum getEnumFromIntValue(int intValue)
  { return (MapTypeEnum)intValueToEnum.get("" + intValue); }

  // Returns an array of all the localized string values for the enums in the enum.
  // The returned array will have the exact number of values as the enums array.  The
  // value of strValues[i] will hold the string value of enums[i].
  public final static String[] getStrValues(AustinContext context)
  {
    // The labels are resolved through the given context on each call, so they follow its locale.
    String[] strValues = new String[strIndices.length];
    for (int i = 0; i < strIndices.length; i++)
      strValues[i] = context.getMessage(strIndices[i], null);
    return strValues;
  }

  // Gets the enum based on the passed in string value.  If null is passed in or there is no
  // enum in the enum class for a particular passed in string value then an exception is thrown.
  public final static MapTypeEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException
  {
    // Comparison is against localized text, so the same strValue can match in one locale and fail
    // in another. A null strValue always ends in the exception below.
    for (int i = 0; i < strIndices.length; i++)
      if (context.getMessage(strIndices[i], null).equals(strValue))
        return enums[i];
    // The unmatched input is placed into the error message as its only argument.
    throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
  }
}
