package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed set of container attributes. Each entry takes its db name, message key and int value from
 * the same index of the three parallel arrays below, so all three must keep the same length and
 * order.
 */
public final class ContainerAttributeEnum
    extends common.enum_.Enum
{
    /**
     * Values as stored in the database. They are keys of dbNameToEnum, so they must stay distinct
     * or a later entry replaces an earlier one in the map.
     */
    public static final String[] dbNames =
        {
         "SPEC_ID", // 0
         "SEQUENCE_START", // 1
         "SCRIPT_NAME", // 2
         "PRE_SCRIPT_NAME", // 3
         "POST_SAVE_SCRIPT_NAME", // 4
         "ENTRY_BUILD_SCRIPT", // 5
         "DISPLAY_ATTRIBUTE", // 6
         "CORE_ATTRIBUTE_GROUP", // 7
         "USER_DEFINED_CORE_ATTRIBUTE_GROUP", // 8
         "SCRIPT_RESTRICT_LOCALES", // 9
        };

    /**
     * Message keys for the display text, in the same order as dbNames. getStrValues and
     * getEnumFromStrValue resolve them through the context's current locale.
     */
    public static final int[] strIndices =
        {
         ResourceList.CONTAINERATTRIBUTEENUM_ENUM_STR_SPEC_ID, // 0
         ResourceList.CONTAINERATTRIBUTEENUM_ENUM_STR_SEQUENCE_START, // 1
         ResourceList.CONTAINERATTRIBUTEENUM_ENUM_STR_SCRIPT_NAME, // 2
         ResourceList.CONTAINERATTRIBUTEENUM_ENUM_STR_PRE_SCRIPT_NAME, // 3
         ResourceList.CONTAINERATTRIBUTEENUM_ENUM_STR_POST_SAVE_SCRIPT_NAME, // 4
         ResourceList.CONTAINERATTRIBUTEENUM_ENUM_STR_ENTRY_BUILD_SCRIPT, // 5
         ResourceList.CONTAINERATTRIBUTEENUM_ENUM_STR_DISPLAY_ATTRIBUTE, // 6
         ResourceList.CONTAINERATTRIBUTEENUM_ENUM_STR_CORE_ATTRIBUTE_GROUP, // 7
         ResourceList.CONTAINERATTRIBUTEENUM_ENUM_STR_USER_DEFINED_CORE_ATTRIBUTE_GROUP, // 8
         ResourceList.CONTAINERATTRIBUTEENUM_ENUM_STR_SCRIPT_RESTRICT_LOCALES, // 9
        };

    /**
     * Each value here equals its own array index. The int constants below and the intValueToEnum
     * keys depend on that match.
     */
    public static final int[] intValues =
        {
         0, // 0
         1, // 1
         2, // 2
         3, // 3
         4, // 4
         5, // 5
         6, // 6
         7, // 7
         8, // 8
         9, // 9
        };

    /**
     * Built from the parallel arrays above, so those arrays must be initialised first. Java runs
     * static initialisers in textual order, so this declaration must stay below them.
     */
    private static final ContainerAttributeEnum[] enums =
        {
         new ContainerAttributeEnum(dbNames[0], strIndices[0], intValues[0]), // 0
         new ContainerAttributeEnum(dbNames[1], strIndices[1], intValues[1]), // 1
         new ContainerAttributeEnum(dbNames[2], strIndices[2], intValues[2]), // 2
         new ContainerAttributeEnum(dbNames[3], strIndices[3], intValues[3]), // 3
         new ContainerAttributeEnum(dbNames[4], strIndices[4], intValues[4]), // 4
         new ContainerAttributeEnum(dbNames[5], strIndices[5], intValues[5]), // 5
         new ContainerAttributeEnum(dbNames[6], strIndices[6], intValues[6]), // 6
         new ContainerAttributeEnum(dbNames[7], strIndices[7], intValues[7]), // 7
         new ContainerAttributeEnum(dbNames[8], strIndices[8], intValues[8]), // 8
         new ContainerAttributeEnum(dbNames[9], strIndices[9], intValues[9]), // 9
        };

    /**
     * Each int constant must equal the intValues entry at the same index. For example, SCRIPT_NAME
     * is 2 because "SCRIPT_NAME" sits at index 2.
     */
    public static final int SPEC_ID = 0; // SPEC_ID
    public static final int SEQUENCE_START = 1; // SEQUENCE_START
    public static final int SCRIPT_NAME = 2; // SCRIPT_NAME
    public static final int PRE_SCRIPT_NAME = 3; // PRE_SCRIPT_NAME
    public static final int POST_SAVE_SCRIPT_NAME = 4; // POST_SAVE_SCRIPT_NAME
    public static final int ENTRY_BUILD_SCRIPT = 5; // ENTRY_BUILD_SCRIPT
    public static final int DISPLAY_ATTRIBUTE = 6; // DISPLAY_ATTRIBUTE
    public static final int CORE_ATTRIBUTE_GROUP = 7; // CORE_ATTRIBUTE_GROUP
    public static final int USER_DEFINED_CORE_ATTRIBUTE_GROUP = 8; // USER_DEFINED_CORE_ATTRIBUTE_GROUP
    public static final int SCRIPT_RESTRICT_LOCALES = 9; // SCRIPT_RESTRICT_LOCALES

    /**
     * These refer to the shared instances in enums, so the same entry compared by reference is
     * always identical.
     */
    public static final ContainerAttributeEnum SPEC_ID_ENUM = enums[0]; // SPEC_ID
    public static final ContainerAttributeEnum SEQUENCE_START_ENUM = enums[1]; // SEQUENCE_START
    public static final ContainerAttributeEnum SCRIPT_NAME_ENUM = enums[2]; // SCRIPT_NAME
    public static final ContainerAttributeEnum PRE_SCRIPT_NAME_ENUM = enums[3]; // PRE_SCRIPT_NAME
    public static final ContainerAttributeEnum POST_SAVE_SCRIPT_NAME_ENUM = enums[4]; // POST_SAVE_SCRIPT_NAME
    public static final ContainerAttributeEnum ENTRY_BUILD_SCRIPT_ENUM = enums[5]; // ENTRY_BUILD_SCRIPT
    public static final ContainerAttributeEnum DISPLAY_ATTRIBUTE_ENUM = enums[6]; // DISPLAY_ATTRIBUTE
    public static final ContainerAttributeEnum CORE_ATTRIBUTE_GROUP_ENUM = enums[7]; // CORE_ATTRIBUTE_GROUP
    public static final ContainerAttributeEnum USER_DEFINED_CORE_ATTRIBUTE_GROUP_ENUM = enums[8]; // USER_DEFINED_CORE_ATTRIBUTE_GROUP
    public static final ContainerAttributeEnum SCRIPT_RESTRICT_LOCALES_ENUM = enums[9]; // SCRIPT_RESTRICT_LOCALES

    private static Map dbNameToEnum;
    private static Map intValueToEnum;

    /**
     * Builds both lookup maps once, when the class loads. It must run after enums is filled, which
     * its position below the arrays ensures.
     */
    static
    {
        dbNameToEnum = new HashMap();
        intValueToEnum = new HashMap();
        int index;
        for (index = 0; index < dbNames.length; index++)
        {
            dbNameToEnum.put(dbNames[index],
                             enums[index]);

            // Keys are the decimal text of the int value, so 7 is stored under "7".
            // getEnumFromIntValue must build its key the same way.
            intValueToEnum.put((new StringBuffer()).append("")
              .append(intValues[index])
              .toString(),
              enums[index]);
        }
    }

    private ContainerAttributeEnum(String dbName,
                                   int strIndex,
                                   int intValue)
    {
        super(dbName,
              strIndex,
              intValue);
    }

    /**
     * newDropDown(AustinContext,String)
     *
     * Constructs and returns a drop-down control which contains the string value for this enum<br>
     * as the value of its displayed options and the db name for this enum as the value of its choices.
     *
     * @param context <code>AustinContext</code>
     * @param name a <code>String</code> value.
     * @return the <code>SelectInputCtrl</code> which is created, its options initialised with the appropriate values.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context,
                                                    String name)
    {
        // A null value leaves the control with no preset choice.
        return (newDropDown(context,
                            name,
                            null));
    } // newDropDown(...)

    /**
     * newDropDown(AustinContext,String,String)
     *
     * Constructs and returns a drop-down control which contains the string value for this enum<br>
     * as the value of its displayed options and the db name for this enum as the value of its choices.
     * This drop-down is initialised with the choice which is specified by the given db name.
     *
     * @param context <code>AustinContext</code>
     * @param name a <code>String</code> value.
     * @param value a <code>String</code> value.
     * @return the <code>SelectInputCtrl</code> which is created, its options initialised with the appropriate values.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context,
                                                    String name,
                                                    String value)
    {
        // Labels and choices come from two parallel arrays, so label i always pairs with db name
        // i. The labels are looked up again on every call, so they follow the context's locale.
        SelectInputCtrl inputCtrl = new SelectInputCtrl(context,
                                                        name,
                                                        getStrValues(context),
                                                        getDbNames());

        // The preset is matched against db names such as "SCRIPT_NAME", not against the localised
        // labels.
        if (value != null)
        {
            inputCtrl.setValue(value);
        }

        return (inputCtrl);
    } // newDropDown(...)

    /**
     * getEnums()
     *
     * Getter for <code>ContainerAttributeEnum []</code> enums.
     *
     * @return <code>ContainerAttributeEnum []</code>
     */
    public static final ContainerAttributeEnum[] getEnums()
    {
        // Returns the internal array itself, so writing into it changes the shared table for every
        // caller.
        return (enums);
    } // getEnums()


    /**
     * getDbNames()
     *
     * Getter for <code>String []</code> dbNames.
     *
     * @return <code>String []</code>
     */
    public static final String[] getDbNames()
    {
        // Returns the public static array itself, not a copy.
        return (dbNames);
    } // getDbNames()


    /**
     * getIntValues()
     *
     * Getter for <code>int []</code> intValues.
     *
     * @return <code>int []</code>
     */
    public static final int[] getIntValues()
    {
        return (intValues);
    } // getIntValues()


    /**
     * getEnumFromDbName(String)
     *
     * Returns the enum which has the given String value as its db name.
     *
     * @param dbName <code>String</code>
     * @return <code>ContainerAttributeEnum</code>
     */
    public static final ContainerAttributeEnum getEnumFromDbName(String dbName)
    {
        // Returns null for an unknown or null db name. The match is exact and case-sensitive.
        return ((ContainerAttributeEnum) dbNameToEnum.get(dbName));
    } // getEnumFromDbName(String)

    /**
     * getEnumFromIntValue(int)
     *
     * Returns the enum which has the given int value as its int value.
     *
     * @param intValue <code>int</code>
     * @return <code>ContainerAttributeEnum</code>
     */
    public static final ContainerAttributeEnum getEnumFromIntValue(int intValue)
    {
        // Builds the same decimal text key used when the map was filled. A value outside 0 to 9
        // returns null.
        return ((ContainerAttributeEnum) intValueToEnum.get((new StringBuffer()).append("")
          .append(intValue)
          .toString()));
    } // getEnumFromIntValue(int)

    /**
     * getStrValues(AustinContext)
     *
     * Returns a <code>String</code> array containing the localisation of the dbNames
     * in this enum which are retrieved using resource bundle lookups.
     *
     * @param context <code>AustinContext</code>
     * @return <code>String []</code>
     */
    public static final String[] getStrValues(AustinContext context)
    {
        // The array is rebuilt on every call, so callers may change their copy safely.
        String[] strValues = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++)
        {
            strValues[i] = context.getMessage(strIndices[i], null);
        } // for

        return (strValues);
    } // getStrValues(AustinContext)

    /**
     * getEnumFromStrValue(AustinContext,String)
     *
     * Returns the enum which has the given String value as its localised string value.
     *
     * @param context <code>AustinContext</code>
     * @param strValue <code>String</code>
     * @return <code>ContainerAttributeEnum</code>
     * @exception AustinException if no String is found corresponding to the given <code>strValue</code>.
     */
    public static final ContainerAttributeEnum getEnumFromStrValue(AustinContext context,
                                                                   String strValue)
        throws
            AustinException
    {
        for (int i = 0; i < strIndices.length; i++)
        {
            // Compares against the current locale's text, so a label in another locale does not
            // match. If two messages resolve to the same text, the lower index wins.
            if (context.getMessage(strIndices[i], null).equals(strValue))
            {
                return (enums[i]);
            }
        } // for

        // The error message receives the unmatched value as its single argument.
        throw (new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
            new Object[]{strValue})));
    } // getEnumFromStrValue(AustinContext,String)
} // ContainerAttributeEnum
