/*
 * Holds three notification modes as shared instances, each built from the same index of the
 * database name, string and int arrays. Static initialization creates the instances, exposes them
 * by int and as _ENUM fields, and indexes them in three maps. The getters return the arrays, the
 * lookups turn a name, string or int back into an instance, and newDropDown builds a select
 * control from the string and name arrays.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

// This is a generated class to use database level enums

public final class GDSNotificationModeEnum extends NonLocalizedEnum{
    /**
     * Names and strings are identical here, and index i of each array belongs to the same mode.
     */
    public static final String[] dbNames = {"EMAIL", "WORKLIST", "ALL"};
    public static final String[] nonLocalizedStrValues = {"EMAIL", "WORKLIST", "ALL"};
    public static final int[] intValues = {0, 1, 2};

    private static final GDSNotificationModeEnum[] enums = {
        new GDSNotificationModeEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
        new GDSNotificationModeEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
        new GDSNotificationModeEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2])
    };

    /**
     * These numbers match intValues and the positions in enums; ALL is 2 and ALL_ENUM is enums[2].
     */
    public static final int EMAIL = 0;
    public static final int WORKLIST = 1;
    public static final int ALL = 2;

    public static final GDSNotificationModeEnum EMAIL_ENUM = enums[0];
    public static final GDSNotificationModeEnum WORKLIST_ENUM = enums[1];
    public static final GDSNotificationModeEnum ALL_ENUM = enums[2];
    
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;
    
    static {
        // A repeated key would overwrite the earlier put, leaving one instance unreachable through
        // that map, so every name, string and int must stay unique within its array.
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
        strValueToEnum = new HashMap();
        for (int i = 0; i < dbNames.length; i++) {
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
        }
    }

    private GDSNotificationModeEnum(String dbName, String nonLocalizedStrValue, int intValue) {
        super(dbName, nonLocalizedStrValue, intValue);
    }

    /**
     * @param context Austin Context
     * @param name Name of the select tag
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        // No initial value is set, because null makes the other overload skip setValue.
        return newDropDown(context, name, null);
    }

    /**
     * @param context Austin Context
     * @param name Name of the select tag
     * @param value String to be selected
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(), getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }

    public static final GDSNotificationModeEnum[] getEnums() {    
        return enums;
    }

    public static final String[] getDbNames() {    
        return dbNames;
    }

    public static final int[] getIntValues() {    
        return intValues;
    }

    public static final GDSNotificationModeEnum getEnumFromDbName(String dbName) {    
        return (GDSNotificationModeEnum)dbNameToEnum.get(dbName);
    }

    public static final GDSNotificationModeEnum getEnumFromIntValue(int intValue) {    
        // For example, 1 becomes "1" and gives WORKLIST_ENUM, while 3 has no key and gives null.
        return (GDSNotificationModeEnum)intValueToEnum.get("" + intValue);
    }
    
    public static final String[] getStrValues() {    
        return nonLocalizedStrValues;
    }

    public static final GDSNotificationModeEnum getEnumFromStrValue(String nonLocalizedStrValue) {    
        // The match is exact and case-sensitive, so "email" returns null and only "EMAIL" gives
        // EMAIL_ENUM.
        return (GDSNotificationModeEnum)strValueToEnum.get(nonLocalizedStrValue);
    }
}
