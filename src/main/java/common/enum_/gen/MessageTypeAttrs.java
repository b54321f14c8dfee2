package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

// THIS FILE IS AUTO-GENERATED
public final class MessageTypeAttrs extends common.enum_.Enum
{
  // The database names for the enum values.  These are the values that are in the
  // database and are used when searching and retrieving from the database.
  public final static String[] dbNames = { "ROLES", "MESSAGE_ACTIONS" };

  // This is an array of the resource indices of the string values for the enum parameters.
  public final static int[] strIndices =
  {
    ResourceList.MESSAGETYPEATTRS_ENUM_STR_ROLES,
    ResourceList.MESSAGETYPEATTRS_ENUM_STR_MESSAGE_ACTIONS
  };

  // The integer value of the enum intValues.  This is the value that is stored when
  // storing in an int.
  public final static int[] intValues =
  {
    0,
    1
  };

  // An array of all the MessageTypeAttrs values for this enum.
  private final static MessageTypeAttrs[] enums =
  {
    new MessageTypeAttrs(dbNames[0], strIndices[0], intValues[0]),
    new MessageTypeAttrs(dbNames[1], strIndices[1], intValues[1])
  };

  // Array indexes for each enum.
  public final static int ROLES = 0;
  /**
   * These positions must line up with the order of dbNames, strIndices, intValues and enums.
   */
  public final static int MESSAGE_ACTIONS = 1;

  // The enum values that can be directly used.
  public final static MessageTypeAttrs ROLES_ENUM = enums[ROLES];
  /**
   * These are the same instances that the lookup maps return, so comparing with == works.
   */
  public final static MessageTypeAttrs MESSAGE_ACTIONS_ENUM = enums[MESSAGE_ACTIONS];

  // A map of all the enum values from their database names to the enum values.
  private static Map dbNameToEnum = new HashMap();

  // A map of all the enum values from their integer values to the enum values.
  private static Map intValueToEnum = new HashMap();
  /**
   * Source order of static initialization guarantees that both maps and enums exist before this
   * block runs.
   */
  static
  {
    // Set values in the maps
    for (int i = 0; i < dbNames.length; i++)
    {
      // dbNames must stay unique, because a repeated name would replace the earlier mapping.
      dbNameToEnum.put(dbNames[i], enums[i]);
      // The int is keyed as a string, for example 1 becomes "1", and the int lookup builds its key
      // the same way.
      intValueToEnum.put("" + intValues[i], enums[i]);
    }
  }

  /**
   * Private, so ROLES_ENUM and MESSAGE_ACTIONS_ENUM are the only instances.
   */
  private MessageTypeAttrs(String dbName, int strIndex, int intValue)
  { super(dbName, strIndex, intValue); }

  // Create a new drop down listing the enum values.
  public final static SelectInputCtrl newDropDown(AustinContext context, String controlName)
  { return newDropDown(context, controlName, null); }

  /**
   * Labels come from localized strings and option values from dbNames, both in enum order. An
   * initial value should be "ROLES" or "MESSAGE_ACTIONS".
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
  public final static MessageTypeAttrs[] getEnums() { return enums; }

  // Returns an array of all the dbNames for the enum.  The returned array will have the
  // exact number of values as the enums array.  The value of dbNames[i] will hold the
  // database name of enums[i].
  public final static String[] getDbNames() { return dbNames; }

  // Returns an array of all the intValues for the enum.
  public final static int[] getIntValues() { return intValues; }

  // Gets the enum based on the passed in dbName.  If null is passed in or there is no
  // enum in the enum class for a particular passed in dbName then null is returned.
  public final static MessageTypeAttrs getEnumFromDbName(String dbName)
  { return (MessageTypeAttrs)dbNameToEnum.get(dbName); }

  // Gets the enum based on the passed in int value.  If there is no enum in the enum
  // class for a particular passed in int value then null is returned.
  public final static MessageTypeAttrs getEnumFromIntValue(int intValue)
  { return (MessageTypeAttrs)intValueToEnum.get("" + intValue); }

  // Returns an array of all the localized string values for the enums in the enum.
  // The returned array will have the exact number of values as the enums array.  The
  // value of strValues[i] will hold the string value of enums[i].
  public final static String[] getStrValues(AustinContext context)
  {
    // The message lookup runs on every call against the given context, so the result reflects that
    // context's locale.
    String[] strValues = new String[strIndices.length];
    for (int i = 0; i < strIndices.length; i++)
      strValues[i] = context.getMessage(strIndices[i], null);
    return strValues;
  }

  // Gets the enum based on the passed in string value.  If null is passed in or there is no
  // enum in the enum class for a particular passed in string value then an exception is thrown.
  public final static MessageTypeAttrs getEnumFromStrValue(AustinContext context, String strValue) throws AustinException
  {
    // Matches the localized label only, not the dbName. A null input never matches and falls
    // through to the exception.
    for (int i = 0; i < strIndices.length; i++)
      if (context.getMessage(strIndices[i], null).equals(strValue))
        return enums[i];
    // The failed input is reported as the single message argument.
    throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
  }
}
