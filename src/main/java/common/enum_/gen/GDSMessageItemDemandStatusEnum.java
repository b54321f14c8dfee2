/*
 * Holds the eight states of a message item demand as shared instances, each carrying a database
 * name, a non-localized string and an int taken from the same index of three parallel arrays.
 * Class loading creates the instances in index order, publishes them as int constants and _ENUM
 * fields, and then fills three lookup maps. Here the database names and the strings are identical,
 * so getEnumFromDbName and getEnumFromStrValue return the same instance for the same text.
 * newDropDown turns the value set into a select control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

// This is a generated class to use database level enums

public final class GDSMessageItemDemandStatusEnum extends NonLocalizedEnum{
    /**
     * All three arrays have eight entries, and entry i of each belongs to the same status. A new
     * status needs an entry in every array, a new enums element, an int constant and an _ENUM
     * field, all at the same index.
     */
    public static final String[] dbNames = {"DRAFT", "VALIDATION_FAILED", "VALIDATION_PASSED", "AWAITING_CHANGES", "DONE", "INTERNAL_SYNC_PENDING", "INTERNAL_SYNC_DONE", "GOT_RECTIFICATION"};
    public static final String[] nonLocalizedStrValues = {"DRAFT", "VALIDATION_FAILED", "VALIDATION_PASSED", "AWAITING_CHANGES", "DONE", "INTERNAL_SYNC_PENDING", "INTERNAL_SYNC_DONE", "GOT_RECTIFICATION"};
    public static final int[] intValues = {0, 1, 2, 3, 4, 5, 6, 7};

    private static final GDSMessageItemDemandStatusEnum[] enums = {
        new GDSMessageItemDemandStatusEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
        new GDSMessageItemDemandStatusEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
        new GDSMessageItemDemandStatusEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
        new GDSMessageItemDemandStatusEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]),
        new GDSMessageItemDemandStatusEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]),
        new GDSMessageItemDemandStatusEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]),
        new GDSMessageItemDemandStatusEnum(dbNames[6], nonLocalizedStrValues[6], intValues[6]),
        new GDSMessageItemDemandStatusEnum(dbNames[7], nonLocalizedStrValues[7], intValues[7])
    };

    /**
     * These numbers must match intValues and the positions in enums; DONE is 4 because DONE_ENUM
     * is enums[4].
     */
    public static final int DRAFT = 0;
    public static final int VALIDATION_FAILED = 1;
    public static final int VALIDATION_PASSED = 2;
    public static final int AWAITING_CHANGES = 3;
    public static final int DONE = 4;
    public static final int INTERNAL_SYNC_PENDING = 5;
    public static final int INTERNAL_SYNC_DONE = 6;
    public static final int GOT_RECTIFICATION = 7;

    public static final GDSMessageItemDemandStatusEnum DRAFT_ENUM = enums[0];
    public static final GDSMessageItemDemandStatusEnum VALIDATION_FAILED_ENUM = enums[1];
    public static final GDSMessageItemDemandStatusEnum VALIDATION_PASSED_ENUM = enums[2];
    public static final GDSMessageItemDemandStatusEnum AWAITING_CHANGES_ENUM = enums[3];
    public static final GDSMessageItemDemandStatusEnum DONE_ENUM = enums[4];
    public static final GDSMessageItemDemandStatusEnum INTERNAL_SYNC_PENDING_ENUM = enums[5];
    public static final GDSMessageItemDemandStatusEnum INTERNAL_SYNC_DONE_ENUM = enums[6];
    public static final GDSMessageItemDemandStatusEnum GOT_RECTIFICATION_ENUM = enums[7];
    
    /**
     * The first two maps exist before the static block runs. strValueToEnum is created inside the
     * block, before the loop that fills it.
     */
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;
    
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Keys are strings, not Integers, so a lookup must use the same "" + int form; 5 is
            // stored as "5".
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
        strValueToEnum = new HashMap();
        for (int i = 0; i < dbNames.length; i++) {
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
        }
    }

    private GDSMessageItemDemandStatusEnum(String dbName, String nonLocalizedStrValue, int intValue) {
        super(dbName, nonLocalizedStrValue, intValue);
    }

    /**
     * @param context Austin Context
     * @param name Name of the select tag
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        // Passing null makes the three-argument form skip setValue, so no value is chosen here.
        return newDropDown(context, name, null);
    }

    /**
     * @param context Austin Context
     * @param name Name of the select tag
     * @param value String to be selected
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        // The control gets the strings and the database names in matching order, so position i in
        // both arrays refers to one status.
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(), getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }

    public static final GDSMessageItemDemandStatusEnum[] getEnums() {    
        return enums;
    }

    public static final String[] getDbNames() {    
        return dbNames;
    }

    public static final int[] getIntValues() {    
        return intValues;
    }

    public static final GDSMessageItemDemandStatusEnum getEnumFromDbName(String dbName) {    
        return (GDSMessageItemDemandStatusEnum)dbNameToEnum.get(dbName);
    }

    public static final GDSMessageItemDemandStatusEnum getEnumFromIntValue(int intValue) {    
        // For example, 7 becomes "7" and gives GOT_RECTIFICATION_ENUM, while 8 or any negative
        // number has no key and gives null.
        return (GDSMessageItemDemandStatusEnum)intValueToEnum.get("" + intValue);
    }
    
    public static final String[] getStrValues() {    
        return nonLocalizedStrValues;
    }

    public static final GDSMessageItemDemandStatusEnum getEnumFromStrValue(String nonLocalizedStrValue) {    
        return (GDSMessageItemDemandStatusEnum)strValueToEnum.get(nonLocalizedStrValue);
    }
}
