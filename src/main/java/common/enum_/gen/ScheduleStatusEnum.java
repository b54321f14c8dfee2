package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * This class has all of the schedule status values defined
 */
public final class ScheduleStatusEnum extends common.enum_.Enum
{
    /**
     * ScheduleStatus String values for the database
     */
    public static final String[] dbNames = new String[]{"C", "R", "S", "E"};
    /**
     * index for actual values for each enum
     */
    public static final int[] strIndices = new int[]{ResourceList.SCHEDULESTATUSENUM_ENUM_STR_COMPLETED, ResourceList.SCHEDULESTATUSENUM_ENUM_STR_RUNNING, ResourceList.SCHEDULESTATUSENUM_ENUM_STR_SYSTEM, ResourceList.SCHEDULESTATUSENUM_ENUM_STR_ERROR};
    /**
     * ScheduleStatus int values for comparisons
     */
    public static final int[] intValues = new int[]{0, 1, 2, 3};

    /**
     * Private array of class Enums
     */
    private static final ScheduleStatusEnum[] enums = new ScheduleStatusEnum[]{
        new ScheduleStatusEnum(dbNames[0], strIndices[0], intValues[0]),
        new ScheduleStatusEnum(dbNames[1], strIndices[1], intValues[1]),
        new ScheduleStatusEnum(dbNames[2], strIndices[2], intValues[2]),
        new ScheduleStatusEnum(dbNames[3], strIndices[3], intValues[3]),
    };

    /**
     * constant for C - Completed
     */
    public static final int COMPLETED = 0;
    /**
     * constant for R - Running
     */
    public static final int RUNNING = 1;
    /**
     * constant for S - System
     */
    public static final int SYSTEM = 2;
    /**
     * constant for E - Error
     */
    public static final int ERROR = 3;

    /**
     * constant for C - Completed
     */
    public final static ScheduleStatusEnum COMPLETED_ENUM = enums[0];
    /**
     * constant for R - Running
     */
    public final static ScheduleStatusEnum RUNNING_ENUM = enums[1];
    /**
     * constant for S - System
     */
    public final static ScheduleStatusEnum SYSTEM_ENUM = enums[2];
    /**
     * constant for E - Error
     */
    public final static ScheduleStatusEnum ERROR_ENUM = enums[3];

    // Maps
    private static Map dbNameToEnum = new HashMap();    //maps from a dbName to its enum
    /**
     * Keys are decimal strings, "0" to "3".
     */
    private static Map intValueToEnum = new HashMap();    //maps from an int to its enum

    /**
     * Must follow the enums array and map fields in the source. Uses dbNames.length to index
     * intValues and enums, so the arrays must stay parallel.
     */
    static
    {
        //set up the maps
        for ( int i = 0; i < dbNames.length; i++ )
        {
            // The single-letter codes "C", "R", "S" and "E" are the keys, so lookups must use the
            // exact case.
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put(intValues[i] + "", enums[i]);
        }
    }


    /**
     * Constructor
     * @param dbName        the dbName for this enum.
     * @param labelIndex    the lable index for the string value.
     */
    private ScheduleStatusEnum(String dbName, int labelIndex, int intValue)
    {
        // The label is kept as a ResourceList index and resolved per context, so display text
        // depends on the AustinContext.
        super(dbName, labelIndex, intValue);
    }

    /**
     * This method creates a new SelectInputCtrl dropDown menu with the appropriate
     * string values.
     * @pre  None
     * @post A new SelectInputCtrl will be created
     * @param austinContext   the AustinContext of the invoking bean
     * @param name            name of the dropdown menu
     * @return                the SelectInputCtrl dropdown menu
     */
    public final static SelectInputCtrl newDropDown(AustinContext austinContext, String name)
    {
        // Null leaves the initial value unset.
        return newDropDown(austinContext, name, null);
    }

    /**
     * This method creates a new SelectInputCtrl dropDown menu with the appropriate
     * string values.
     * @pre  None
     * @post A new SelectInputCtrl will be created
     * @param austinContext   the AustinContext of the invoking bean
     * @param name            name of the dropdown menu
     * @param value           initial value of the dropdown menu
     * @return                the SelectInputCtrl dropdown menu
     */
    public final static SelectInputCtrl newDropDown(AustinContext austinContext, String name, String value)
    {
        //Create the select input
        SelectInputCtrl dropDown = new SelectInputCtrl(austinContext, name, getStrValues(austinContext), getDbNames());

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
    public final static ScheduleStatusEnum[] getEnums()
    {
        // The caller gets the internal array, not a copy.
        return enums;
    }

    /**
     * This method returns an array containing the dbNames of this Enum class
     * @return    an array containing the dbNames of this Enum class
     */
    public final static String[] getDbNames()
    {
        // Returns the public array of codes, which also serves as the lookup keys.
        return dbNames;
    }

    /**
     * This method returns an array containing the intValues of this Enum class
     * @return    an array containing the intValues of this Enum class
     */
    public final static int[] getIntValues()
    {
        // Each value equals its index.
        return intValues;
    }

    /**
     * This takes the dbName and returns the appropriate ScheduleStatusEnum
     * @param dbName    the dbName to look for the enum for
     * @return          the appropriate ScheduleStatusEnum
     */
    public final static ScheduleStatusEnum getEnumFromDbName(String dbName)
    {
        // An unknown code or null returns null.
        return (ScheduleStatusEnum)dbNameToEnum.get(dbName);
    }

    /**
     * This takes the intValue and returns the appropriate ScheduleStatusEnum
     * @param intValue  the intValue to look for the enum for
     * @return          the appropriate ScheduleStatusEnum
     */
    public final static ScheduleStatusEnum getEnumFromIntValue(int intValue)
    {
        // getEnumFromIntValue(3) looks up "3" and returns ERROR_ENUM. Values outside 0 to 3 return
        // null.
        return (ScheduleStatusEnum)intValueToEnum.get(intValue + "");
    }

    /**
     * This method returns an array containing the string values of this Enum class
     * @return an array containing the string values of this Enum class
     */
    public final static String[] getStrValues(AustinContext austinContext)
    {
        // Builds a new array on each call, because the text is looked up per context and is not
        // cached.
        String strValues[] = new String[strIndices.length]; //init the return string values

        //grab values from the resource file
        for ( int i = 0; i < strIndices.length; i++ )
            strValues[i] = austinContext.getMessage(strIndices[i], null);

        //return the values
        return strValues;
    }

    /**
     * This takes the String value and returns the appropriate ScheduleStatusEnum
     * @param strValue  the strValue to look for the enum for
     * @return          the appropriate ScheduleStatusEnum
     */
    public final static ScheduleStatusEnum getEnumFromStrValue(AustinContext austinContext, String strValue) throws AustinException
    {
        //get the strValues and check for a match
        for ( int i = 0; i < strIndices.length; i++ )
            if ( austinContext.getMessage(strIndices[i], null).equals(strValue) )
                return enums[i];

        // Reached when no localized label equals strValue, including a null strValue. Unlike the
        // other lookups, a miss throws rather than returning null.
        throw new AustinException(austinContext.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
    }
}
