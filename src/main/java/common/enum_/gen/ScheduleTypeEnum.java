/*
 * Defines eight fixed schedule-type values as the only instances of a closed class. Each instance
 * is built from the same position in three parallel arrays: a stored code, a message-resource
 * index for its label, and an integer value. A static block indexes the instances by code and by
 * integer, so stored data can be turned back into the shared instance. Labels are resolved through
 * an AustinContext on each call, and the drop-down factory pairs those labels with the codes.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * A generated enum for schedule types
 */
public final class ScheduleTypeEnum extends common.enum_.Enum {
    /**
     * Position i in this array, strIndices and intValues describes one instance, so the three
     * arrays must keep the same length and order.
     */
    public static final String[] dbNames = {
        "I",
        "O",
        "N",
        "H",
        "D",
        "W",
        "M",
        "Y"
    };
    public static final int[] strIndices = {
        ResourceList.SCHEDULETYPEENUM_ENUM_STR_IMMEDIATE,
        ResourceList.SCHEDULETYPEENUM_ENUM_STR_ONE_TIME,
        ResourceList.SCHEDULETYPEENUM_ENUM_STR_MINUTE,
        ResourceList.SCHEDULETYPEENUM_ENUM_STR_HOURLY,
        ResourceList.SCHEDULETYPEENUM_ENUM_STR_DAILY,
        ResourceList.SCHEDULETYPEENUM_ENUM_STR_WEEKLY,
        ResourceList.SCHEDULETYPEENUM_ENUM_STR_MONTHLY,
        ResourceList.SCHEDULETYPEENUM_ENUM_STR_YEARLY
    };
    public static final int[] intValues = {
        0,
        1,
        2,
        3,
        4,
        5,
        6,
        7
    };
    /**
     * This line must stay below the three arrays because static fields initialize in text order.
     * Moved above them, it would index null arrays and class loading would fail.
     */
    private static final ScheduleTypeEnum[] enums = {new ScheduleTypeEnum(dbNames[0],strIndices[0],intValues[0]),new ScheduleTypeEnum(dbNames[1],strIndices[1],intValues[1]),new ScheduleTypeEnum(dbNames[2],strIndices[2],intValues[2]),new ScheduleTypeEnum(dbNames[3],strIndices[3],intValues[3]),new ScheduleTypeEnum(dbNames[4],strIndices[4],intValues[4]),new ScheduleTypeEnum(dbNames[5],strIndices[5],intValues[5]),new ScheduleTypeEnum(dbNames[6],strIndices[6],intValues[6]),new ScheduleTypeEnum(dbNames[7],strIndices[7],intValues[7])};
    public static final int IMMEDIATE=0;
    public static final int ONE_TIME=1;
    public static final int MINUTE=2;
    public static final int HOURLY=3;
    public static final int DAILY=4;
    public static final int WEEKLY=5;
    public static final int MONTHLY=6;
    public static final int YEARLY=7;
    public static final ScheduleTypeEnum IMMEDIATE_ENUM= enums[0];
    public static final ScheduleTypeEnum ONE_TIME_ENUM= enums[1];
    public static final ScheduleTypeEnum MINUTE_ENUM= enums[2];
    public static final ScheduleTypeEnum HOURLY_ENUM= enums[3];
    public static final ScheduleTypeEnum DAILY_ENUM= enums[4];
    public static final ScheduleTypeEnum WEEKLY_ENUM= enums[5];
    public static final ScheduleTypeEnum MONTHLY_ENUM= enums[6];
    public static final ScheduleTypeEnum YEARLY_ENUM= enums[7];
    private static Map dbNameToEnum = new HashMap();
    /**
     * Keys are the decimal string of each integer, not the int itself, so every lookup must build
     * the same string form.
     */
    private static Map intValueToEnum = new HashMap();
    
    static {
        for(int i=0;i<dbNames.length;i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }
    
    private ScheduleTypeEnum(String dbName, int strIndex, int intValue) {
        super(dbName, strIndex, intValue);
    }
    
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        return newDropDown(context, name, null);
    }
    
    /**
     * The labels from getStrValues and the codes from getDbNames are passed in the same order.
     * value goes to setValue only when non-null, and the two-argument overload always passes null.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }
    
    public static final ScheduleTypeEnum[] getEnums()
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
    
    /**
     * Returns null for a code not in dbNames. For example, "W" gives WEEKLY_ENUM and "N" gives
     * MINUTE_ENUM.
     */
    public static final ScheduleTypeEnum getEnumFromDbName(String dbName)
    {
        return (ScheduleTypeEnum) dbNameToEnum.get(dbName);
    }
    
    /**
     * HOURLY (3) becomes the key "3", which yields enums[3], whose code is "H". A number outside 0
     * to 7 yields null.
     */
    public static final ScheduleTypeEnum getEnumFromIntValue(int intValue)
    {
        return (ScheduleTypeEnum) intValueToEnum.get("" + intValue);
    }
    
    public static final String[] getStrValues(AustinContext context)
    {
        String[] strValues = new String[strIndices.length];
        for(int i=0;i<strIndices.length;i++) {
            strValues[i] = context.getMessage(strIndices[i], null);
        }
        return strValues;
    }
    
    /**
     * Each label is re-resolved and compared exactly with strValue. Unlike the code and integer
     * lookups, a miss throws an AustinException whose message is built from strValue instead of
     * returning null.
     */
    public static final ScheduleTypeEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
        for(int i=0;i<strIndices.length;i++) {
            if(context.getMessage(strIndices[i],null).equals(strValue)) {
                return enums[i];
            }
        }
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[]{strValue}));
    }
}
