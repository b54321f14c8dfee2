package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

// THIS FILE IS AUTO-GENERATED
public final class MktAttribEnum extends common.enum_.Enum
{
  // The database names for the enum values.  These are the values that are in the
  // database and are used when searching and retrieving from the database.
  public final static String[] dbNames = { "IMAGE_WIDTH", "IMAGE_HEIGHT", "MAX_IMAGE_SIZE" };

  // This is an array of the resource indices of the string values for the enum parameters.
  public final static int[] strIndices =
  {
    ResourceList.MKTATTRIBENUM_ENUM_STR_IMAGE_WIDTH,
    ResourceList.MKTATTRIBENUM_ENUM_STR_IMAGE_HEIGHT,
    ResourceList.MKTATTRIBENUM_ENUM_STR_MAX_IMAGE_SIZE
  };

  // The integer value of the enum intValues.  This is the value that is stored when
  // storing in an int.
  public final static int[] intValues =
  {
    0,
    1,
    2
  };

  // An array of all the MktAttribEnum values for this enum.
  private final static MktAttribEnum[] enums =
  {
    new MktAttribEnum(dbNames[0], strIndices[0], intValues[0]),
    new MktAttribEnum(dbNames[1], strIndices[1], intValues[1]),
    new MktAttribEnum(dbNames[2], strIndices[2], intValues[2])
  };

  // Array indexes for each enum.
  public final static int IMAGE_WIDTH = 0;
  /**
   * Index constants must match each entry's position in the parallel arrays and in enums.
   */
  public final static int IMAGE_HEIGHT = 1;
  public final static int MAX_IMAGE_SIZE = 2;

  // The enum values that can be directly used.
  public final static MktAttribEnum IMAGE_WIDTH_ENUM = enums[IMAGE_WIDTH];
  /**
   * These are resolved once from enums, so they are identical to what getEnumFromDbName and
   * getEnumFromIntValue return.
   */
  public final static MktAttribEnum IMAGE_HEIGHT_ENUM = enums[IMAGE_HEIGHT];
  public final static MktAttribEnum MAX_IMAGE_SIZE_ENUM = enums[MAX_IMAGE_SIZE];

  // A map of all the enum values from their database names to the enum values.
  private static Map dbNameToEnum = new HashMap();

  // A map of all the enum values from their integer values to the enum values.
  private static Map intValueToEnum = new HashMap();
  /**
   * This block depends on source order: both maps and enums must already be initialized above it.
   */
  static
  {
    // Set values in the maps
    for (int i = 0; i < dbNames.length; i++)
    {
      // A repeated dbName would overwrite the earlier entry in the map.
      dbNameToEnum.put(dbNames[i], enums[i]);
      // The key is the decimal text of the int, for example 2 becomes "2". The int lookup must use
      // the same conversion.
      intValueToEnum.put("" + intValues[i], enums[i]);
    }
  }

  /**
   * Private, so only the three entries in enums exist.
   */
  private MktAttribEnum(String dbName, int strIndex, int intValue)
  { super(dbName, strIndex, intValue); }

  // Create a new drop down listing the enum values.
  public final static SelectInputCtrl newDropDown(AustinContext context, String controlName)
  { return newDropDown(context, controlName, null); }

  /**
   * Option values are the dbNames, for example "IMAGE_WIDTH", so initialSelectedValue should be
   * one of those rather than a label.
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
  public final static MktAttribEnum[] getEnums() { return enums; }

  // Returns an array of all the dbNames for the enum.  The returned array will have the
  // exact number of values as the enums array.  The value of dbNames[i] will hold the
  // database name of enums[i].
  public final static String[] getDbNames() { return dbNames; }

  // Returns an array of all the intValues for the enum.
  public final static int[] getIntValues() { return intValues; }

  // Gets the enum based on the passed in dbName.  If null is passed in or there is no
  // enum in the enum class for a particular passed in dbName then null is returned.
  public final static MktAttribEnum getEnumFromDbName(String dbName)
  { return (MktAttribEnum)dbNameToEnum.get(dbName); }

  // Gets the enum based on the passed in int value.  If there is no enum in the enum
  // class for a particular passed in int value then null is returned.
  public final static MktAttribEnum getEnumFromIntValue(int intValue)
  { return (MktAttribEnum)intValueToEnum.get("" + intValue); }

  // Returns an array of all the localized string values for the enums in the enum.
  // The returned array will have the exact number of values as the enums array.  The
  // value of strValues[i] will hold the string value of enums[i].
  public final static String[] getStrValues(AustinContext context)
  {
    // The context supplies the text on each call, and the result is in the same order as enums.
    String[] strValues = new String[strIndices.length];
    for (int i = 0; i < strIndices.length; i++)
      strValues[i] = context.getMessage(strIndices[i], null);
    return strValues;
  }

  // Gets the enum based on the passed in string value.  If null is passed in or there is no
  // enum in the enum class for a particular passed in string value then an exception is thrown.
  public final static MktAttribEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException
  {
    // Compares localized labels in the context's locale. A null input never matches.
    for (int i = 0; i < strIndices.length; i++)
      if (context.getMessage(strIndices[i], null).equals(strValue))
        return enums[i];
    // Reached when nothing matched, including a null input. The input is passed as the message
    // argument.
    throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
  }
}
