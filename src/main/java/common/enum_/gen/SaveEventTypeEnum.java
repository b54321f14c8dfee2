package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * This class has all of the save event type values defined
 */
public final class SaveEventTypeEnum extends NonLocalizedEnum
{
    /**
     * save event type String values for the database
     */
    public static final String[] dbNames = new String[]{"DATA_ENTRY", "IMPORT", "IMPORT_EXPORT_TOOL", "RECATEGORIZE", "LEFT_PANE_COPY", "SCRIPT_SAVE_ITEM", "SCRIPT_SAVE_CTR", "CA_WORKFLOW", "LOOKUP_TABLE", "OTHER", "DELETE", "GDS", "REMOVE"};


    /**
     * non-localized save event type values
     */
    public static final String[] nonLocalizedStrValues = new String[]       {"SAVEEVENTTYPEENUM_ENUM_STR_DATA_ENTRY",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_IMPORT",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_IMPORT_EXPORT_TOOL",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_RECATEGORIZE",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_LEFT_PANE_COPY",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_SCRIPT_SAVE_ITEM",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_SCRIPT_SAVE_CTR",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_CA_WORKFLOW",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_LOOKUP_TABLE",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_OTHER",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_DELETE",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_GDS",
                                                                             "SAVEEVENTTYPEENUM_ENUM_STR_REMOVE"};




    /**
     * save event type int values for comparisons
     */
    public static final int[] intValues = new int[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};

    /**
     * Private array of class Enums
     */
    private static final SaveEventTypeEnum[] enums = new SaveEventTypeEnum[]{
        new SaveEventTypeEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),  //DATA_ENTRY
        new SaveEventTypeEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),  //IMPORT
        new SaveEventTypeEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),  //IMPORT_EXPORT_TOOL
        new SaveEventTypeEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]),  //RECATEGORIZE
        new SaveEventTypeEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]),  //LEFT_PANE_COPY
        new SaveEventTypeEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]),  //SCRIPT_SAVE_ITEM
        new SaveEventTypeEnum(dbNames[6], nonLocalizedStrValues[6], intValues[6]),  //SCRIPT_SAVE_CTR
        new SaveEventTypeEnum(dbNames[7], nonLocalizedStrValues[7], intValues[7]),  //CA_WORKFLOW
        new SaveEventTypeEnum(dbNames[8], nonLocalizedStrValues[8], intValues[8]),  //LOOKUP_TABLE
        new SaveEventTypeEnum(dbNames[9], nonLocalizedStrValues[9], intValues[9]),  //OTHER
        new SaveEventTypeEnum(dbNames[10], nonLocalizedStrValues[10], intValues[10]),
        new SaveEventTypeEnum(dbNames[11], nonLocalizedStrValues[11], intValues[11]),
        new SaveEventTypeEnum(dbNames[12], nonLocalizedStrValues[12], intValues[12]),

    };

    /**
     * constant for DATA_ENTRY
     */
    public static final int DATA_ENTRY = 0;
    /**
     * constant for IMPORT
     */
    public static final int IMPORT = 1;
    /**
     * constant for IMPORT_EXPORT_TOOL
     */
    public static final int IMPORT_EXPORT_TOOL = 2;
    /**
     * constant for RECATEGORIZE
     */
    public static final int RECATEGORIZE = 3;
    /**
     * constant for LEFT_PANE_COPY
     */
    public static final int LEFT_PANE_COPY = 4;
    /**
     * constant for SCRIPT_SAVE_ITEM
     */
    public static final int SCRIPT_SAVE_ITEM = 5;
    /**
     * constant for SCRIPT_SAVE_CTR
     */
    public static final int SCRIPT_SAVE_CTR = 6;
    /**
     * constant for CA_WORKFLOW
     */
    public static final int CA_WORKFLOW = 7;
    /**
     * constant for LOOKUP_TABLE
     */
    public static final int LOOKUP_TABLE = 8;
    /**
     * constant for OTHER
     */
    public static final int OTHER = 9;
    /**
     * These values must equal the matching enums index and intValues entry. DELETE is 10, so it
     * must match enums[10].
     */
    public static final int DELETE = 10;
    public static final int GDS = 11;
    public static final int REMOVE = 12;

    /**
     * constant for DATA_ENTRY
     */
    public final static SaveEventTypeEnum DATA_ENTRY_ENUM = enums[0];
    /**
     * constant for IMPORT
     */
    public final static SaveEventTypeEnum IMPORT_ENUM = enums[1];
    /**
     * constant for IMPORT_EXPORT_TOOL
     */
    public final static SaveEventTypeEnum IMPORT_EXPORT_TOOL_ENUM = enums[2];
    /**
     * constant for RECATEGORIZE
     */
    public final static SaveEventTypeEnum RECATEGORIZE_ENUM = enums[3];
    /**
     * constant for LEFT_PANE_COPY
     */
    public final static SaveEventTypeEnum LEFT_PANE_COPY_ENUM = enums[4];
    /**
     * constant for SCRIPT_SAVE_ITEM
     */
    public final static SaveEventTypeEnum SCRIPT_SAVE_ITEM_ENUM = enums[5];
    /**
     * constant for SCRIPT_SAVE_CTR
     */
    public final static SaveEventTypeEnum SCRIPT_SAVE_CTR_ENUM = enums[6];
    /**
     * constant for CA_WORKFLOW
     */
    public final static SaveEventTypeEnum CA_WORKFLOW_ENUM = enums[7];
    /**
     * constant for LOOKUP_TABLE
     */
    public final static SaveEventTypeEnum LOOKUP_TABLE_ENUM = enums[8];
    /**
     * constant for OTHER
     */
    public final static SaveEventTypeEnum OTHER_ENUM = enums[9];
    /**
     * These take positions 10 to 12. New types must be added to every parallel array in the same
     * position.
     */
    public final static SaveEventTypeEnum DELETE_ENUM = enums[10];
    public final static SaveEventTypeEnum GDS_ENUM = enums[11];
    public final static SaveEventTypeEnum REMOVE_ENUM = enums[12];
    // Maps
    private static Map dbNameToEnum = new HashMap();    //maps from a dbName to its enum
    /**
     * The keys are decimal strings, from "0" to "12".
     */
    private static Map intValueToEnum = new HashMap();    //maps from an int to its enum

    /**
     * Static blocks and field initializers run in source order, so enums must already be built
     * here. All parallel arrays are indexed by dbNames.length, which is 13.
     */
    static
    {
        //set up the maps
        for ( int i = 0; i < dbNames.length; i++ )
        {
            // The dbNames here are upper-case codes. A duplicate would hide the earlier enum from
            // getEnumFromDbName.
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put(intValues[i] + "", enums[i]);
        }
    }
    /**
     * Assigned only in the next static block.
     */
    private static Map strValueToEnum;

    /**
     * Keys carry the SAVEEVENTTYPEENUM_ENUM_STR_ prefix, so "DELETE" alone finds nothing, but
     * "SAVEEVENTTYPEENUM_ENUM_STR_DELETE" does.
     */
    static
    {
        // Holds the same 13 enums as the other two maps, keyed by a third string.
        strValueToEnum = new HashMap();    //maps from a non-localized string value to its enum
        for ( int i = 0; i < dbNames.length; i++ )
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
    }

    /**
     * Constructor
     * @param dbName         the dbName of the Enum
     * @param nonLocalizedStrValue        the nonLocalizedStrValue of the Enum
     */
    private SaveEventTypeEnum(String dbName, String nonLocalizedStrValue, int intValue)
    {
        // The private constructor keeps the enums array as the only set of instances, so
        // comparisons by reference hold.
        super(dbName, nonLocalizedStrValue, intValue);
    }

    /**
     * This method creates a new SelectInputCtrl dropDown menu with the
     * non-localized values of this enum
     * @pre  None
     * @post A new SelectInputCtrl will be created with the non-localized values of this enum
     * @param austinContext   the AustinContext of the invoking bean
     * @param name            name of the dropdown menu
     * @return                the SelectInputCtrl dropdown menu
     */
    public final static SelectInputCtrl newDropDown(AustinContext austinContext, String name)
    {
        // Null skips setValue in the overload below.
        return newDropDown(austinContext, name, null);
    }

    /**
     * This method creates a new SelectInputCtrl dropDown menu with the
     * non-localized values of this enum
     * @pre  None
     * @post A new SelectInputCtrl will be created with the non-localized values of this enum
     * @param austinContext   the AustinContext of the invoking bean
     * @param name            name of the dropdown menu
     * @param value           initial value of the dropdown menu
     * @return                the SelectInputCtrl dropdown menu
     */
    public final static SelectInputCtrl newDropDown(AustinContext austinContext, String name, String value)
    {
        //Create the select input
        SelectInputCtrl dropDown = new SelectInputCtrl(austinContext, name, getStrValues(), getDbNames());

        //set the value of the dropDown to the sent in value
        if ( value != null )
            dropDown.setValue(value);

        //return the dropDown
        return dropDown;
    }

    /**
     * This method returns the enums of this Enum class
     * @return the enums of this Enum class
     */
    public final static SaveEventTypeEnum[] getEnums()
    {
        // Returns the internal array, so callers must not modify it.
        return enums;
    }

    /**
     * This method returns an array containing the dbNames of this Enum class
     * @return    an array containing the dbNames of this Enum class
     */
    public final static String[] getDbNames()
    {
        // This is the same array used as keys in dbNameToEnum. Editing it breaks the match between
        // the array and lookups.
        return dbNames;
    }

    /**
     * This method returns an array containing the intValues of this Enum class
     * @return    an array containing the intValues of this Enum class
     */
    public final static int[] getIntValues()
    {
        // Each value equals its index, from 0 to 12.
        return intValues;
    }

    /**
     * This takes the dbName and returns the appropriate SaveEventTypeEnum
     * @param dbName    the dbName to look for the enum for
     * @return          the appropriate SaveEventTypeEnum
     */
    public final static SaveEventTypeEnum getEnumFromDbName(String dbName)
    {
        // Matching is exact and case-sensitive. Unknown names and null return null.
        return (SaveEventTypeEnum)dbNameToEnum.get(dbName);
    }

    /**
     * This takes the intValue and returns the appropriate SaveEventTypeEnum
     * @param intValue  the intValue to look for the enum for
     * @return          the appropriate SaveEventTypeEnum
     */
    public final static SaveEventTypeEnum getEnumFromIntValue(int intValue)
    {
        // getEnumFromIntValue(11) looks up "11" and returns GDS_ENUM. Values outside 0 to 12
        // return null.
        return (SaveEventTypeEnum)intValueToEnum.get(intValue + "");
    }

    /**
     * This method returns an array containing the non-localized string values of this Enum class
     * @return an array containing the non-localized string values of this Enum class
     */
    public final static String[] getStrValues()
    {
        // These are the prefixed constant strings, not display text.
        return nonLocalizedStrValues;
    }

    /**
     * This takes the String value and returns the appropriate SaveEventTypeEnum
     * @param strValue  the non-localized strValue to look for the enum for
     * @return          the appropriate SaveEventTypeEnum
     */
    public final static SaveEventTypeEnum getEnumFromStrValue(String strValue)
    {
        // Returns null when there is no match, unlike ScheduleStatusEnum, which throws.
        return (SaveEventTypeEnum)strValueToEnum.get(strValue);
    }
}
