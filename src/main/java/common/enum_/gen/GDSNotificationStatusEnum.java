/*
 * Holds four notification statuses, each built from the same index of three parallel arrays: a
 * database name, a non-localized string and an int. Class loading creates the instances, publishes
 * them as int constants and _ENUM fields, and fills three lookup maps. Unlike some sibling value
 * sets, the database names here differ in case from the strings, so the map a caller uses depends
 * on which form of the text it holds. newDropDown builds a select control from both arrays.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

// This is a generated class to use database level enums

public final class GDSNotificationStatusEnum extends NonLocalizedEnum{
    /**
     * The names use mixed case ("New"), while the strings use upper case ("NEW"). Each form is
     * only found through its own map.
     */
    public static final String[] dbNames = {"New", "Completed", "Success", "Failure"};
    public static final String[] nonLocalizedStrValues = {"NEW", "COMPLETED", "SUCCESS", "FAILURE"};
    public static final int[] intValues = {0, 1, 2, 3};

    private static final GDSNotificationStatusEnum[] enums = {
        new GDSNotificationStatusEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
        new GDSNotificationStatusEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
        new GDSNotificationStatusEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
        new GDSNotificationStatusEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3])
    };

    /**
     * Each number is the index of its instance in enums; FAILURE is 3 and FAILURE_ENUM is
     * enums[3].
     */
    public static final int NEW = 0;
    public static final int COMPLETED = 1;
    public static final int SUCCESS = 2;
    public static final int FAILURE = 3;

    public static final GDSNotificationStatusEnum NEW_ENUM = enums[0];
    public static final GDSNotificationStatusEnum COMPLETED_ENUM = enums[1];
    public static final GDSNotificationStatusEnum SUCCESS_ENUM = enums[2];
    public static final GDSNotificationStatusEnum FAILURE_ENUM = enums[3];
    
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;
    
    static {
        // Both loops go up to dbNames.length, so the string and int arrays must be at least as
        // long as it.
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
        strValueToEnum = new HashMap();
        for (int i = 0; i < dbNames.length; i++) {
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
        }
    }

    private GDSNotificationStatusEnum(String dbName, String nonLocalizedStrValue, int intValue) {
        super(dbName, nonLocalizedStrValue, intValue);
    }

    /**
     * @param context Austin Context
     * @param name Name of the select tag
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        return newDropDown(context, name, null);
    }

    /**
     * @param context Austin Context
     * @param name Name of the select tag
     * @param value String to be selected
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        // The value passed in is handed on unchanged; nothing here checks it against either array.
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(), getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }

    public static final GDSNotificationStatusEnum[] getEnums() {    
        return enums;
    }

    public static final String[] getDbNames() {    
        return dbNames;
    }

    public static final int[] getIntValues() {    
        return intValues;
    }

    public static final GDSNotificationStatusEnum getEnumFromDbName(String dbName) {    
        // For example, "Completed" gives COMPLETED_ENUM, but "COMPLETED" gives null here and is
        // found only through getEnumFromStrValue.
        return (GDSNotificationStatusEnum)dbNameToEnum.get(dbName);
    }

    public static final GDSNotificationStatusEnum getEnumFromIntValue(int intValue) {    
        // The int is turned into its text before the lookup, so 2 gives SUCCESS_ENUM, and any int
        // outside 0 to 3 gives null.
        return (GDSNotificationStatusEnum)intValueToEnum.get("" + intValue);
    }
    
    public static final String[] getStrValues() {    
        return nonLocalizedStrValues;
    }

    public static final GDSNotificationStatusEnum getEnumFromStrValue(String nonLocalizedStrValue) {    
        return (GDSNotificationStatusEnum)strValueToEnum.get(nonLocalizedStrValue);
    }
}
