/*
 * Defines four pipeline states, each built from the same position in arrays of stored names,
 * message indexes for localized labels, and integers. Int constants index the instance array. Maps
 * filled in the static block turn stored names and integers back into instances, and label lookups
 * resolve messages through the caller's context. Drop-downs display the localized labels and
 * submit the stored names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class DataPipelineStateEnum extends common.enum_.Enum
{
    /**
     * Entry i here lines up with strIndices[i], intValues[i], enums[i] and the int constant equal
     * to i, so changes must touch all of them.
     */
    public static final String[] dbNames = {
        "RUNNING",
        "COMPLETED",
        "ERRORS",
        "WARNINGS"
    };

    public static final int[] strIndices = {
        ResourceList.DATAPIPELINESTATEENUM_ENUM_STR_RUNNING,
        ResourceList.DATAPIPELINESTATEENUM_ENUM_STR_COMPLETED,
        ResourceList.DATAPIPELINESTATEENUM_ENUM_STR_ERRORS,
        ResourceList.DATAPIPELINESTATEENUM_ENUM_STR_WARNINGS
    };

    public static final int[] intValues = {
        0,1,2,3
    };

    /**
     * Built before the *_ENUM fields, which read it through getEnums() as the class initializes;
     * moved below them, the array would still be null at that point.
     */
    private static final DataPipelineStateEnum[] enums = {
        new DataPipelineStateEnum(dbNames[0],strIndices[0],intValues[0]),
        new DataPipelineStateEnum(dbNames[1],strIndices[1],intValues[1]),
        new DataPipelineStateEnum(dbNames[2],strIndices[2],intValues[2]),
        new DataPipelineStateEnum(dbNames[3],strIndices[3],intValues[3])
    };

    /**
     * For example ERRORS is 2, so ERRORS_ENUM is getEnums()[2], built from "ERRORS" and integer 2.
     */
    public static final int RUNNING = 0;
    public static final int COMPLETED = 1;
    public static final int ERRORS = 2;
    public static final int WARNINGS = 3;

    public static final DataPipelineStateEnum RUNNING_ENUM =
        getEnums()[RUNNING];
    public static final DataPipelineStateEnum COMPLETED_ENUM =
        getEnums()[COMPLETED];
    public static final DataPipelineStateEnum ERRORS_ENUM =
        getEnums()[ERRORS];
    public static final DataPipelineStateEnum WARNINGS_ENUM =
        getEnums()[WARNINGS];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();

    static { // initializations
        // Runs after every field above is set, so both maps hold the four built instances.
        for (int i=0; i < dbNames.length; i++)
        {
            dbNameToEnum.put(dbNames[i],enums[i]);
            intValueToEnum.put(""+intValues[i],enums[i]);
        }
    }// end initializations

    private DataPipelineStateEnum(
        String dbName,
        int strIndex,
        int intValue)
    {
        super(dbName,strIndex,intValue);
    }

    /** Creates a new drop down control filled with values from this enum.
    */
    public static final SelectInputCtrl newDropDown(AustinContext context,
        String name)
    {
        return newDropDown(context,name,null);
    }

    /** Creates a new drop down control filled with values from this enum.
    */
    public static final SelectInputCtrl newDropDown(AustinContext context,
        String name,
        String value)
    {
        SelectInputCtrl ctrl = new SelectInputCtrl(context,
            name,
            getStrValues(context),
            dbNames);
        // A null value leaves the control without setValue being called.
        if (value != null)
        {
            ctrl.setValue(value);
        }

        return ctrl;
    }

    public static final DataPipelineStateEnum[] getEnums()
    {
        return enums;
    }

    public static final String[] getDbNames()
    {
        return dbNames;
    }

    public static final int[] getIntValues()
    {
        return intValues;
    }

    public static final DataPipelineStateEnum getEnumFromDbName(String dbName)
    {
        // An unknown or null name gives null instead of an exception.
        return (DataPipelineStateEnum)dbNameToEnum.get(dbName);
    }

    public static final DataPipelineStateEnum getEnumFromIntValue(int intValue)
    {
        // Looks up the integer's string form, so 3 finds WARNINGS_ENUM through key "3" and 4 gives
        // null.
        return (DataPipelineStateEnum)intValueToEnum.get(""+intValue);
    }

    public static final String[] getStrValues(AustinContext context)
    {
        String[] values = new String[strIndices.length];
        for (int i=0; i < strIndices.length; ++i)
        {
            values[i] = context.getMessage(strIndices[i],null);
        }
        return values;
    }

    public static final DataPipelineStateEnum getEnumFromStrValue(
        AustinContext context,
        String strValue) throws AustinException
    {
        for (int i=0; i < strIndices.length; ++i)
        {
            // Each label is resolved again for each comparison, in array order; a miss over all
            // four throws an error whose text carries the unmatched string.
            if (context.getMessage(strIndices[i],null).equals(strValue))
            {
                return enums[i];
            }
        }
        throw new AustinException(
            context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
                new Object[] { strValue }));
    }

}
