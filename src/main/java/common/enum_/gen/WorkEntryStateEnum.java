/*
 * Defines eighteen fixed work-entry states, each with a lookup name, a string value and an int
 * code, and static maps that turn any of those back into the shared instance. Static fields and
 * blocks run in textual order: the three arrays come first, then enums built from them by index,
 * then the named constants and the maps. Lookups by name, code or string return null on a miss
 * instead of throwing. newDropDown hands the string values and lookup names to a select control
 * and can preselect one.
 */
package common.enum_.gen;

import common.context.AustinContext;

import java.util.HashMap;
import java.util.Map;

public final class WorkEntryStateEnum extends common.enum_.NonLocalizedEnum {
    /**
     * The order here sets each state's code: index i gets intValues[i], which is i. The int
     * constants below repeat those indexes, so a name inserted anywhere but at the end would shift
     * every later code.
     */
    public static final String dbNames[] = {
        "DIRTY",
        "VALIDATION_FAILED",
        "ENTRY_LOCKED",
        "SAVE_FAILED",
        "DB_SYNC",
        "PROCESSING",
        "NEW",
        "RESERVE_SUCCESSFUL",
        "RESERVE_FAILED",
        "ALREADY_RESERVED",
        "RELEASE_SUCCESSFUL",
        "RELEASE_FAILED",
        "CHECKOUT_SUCCESSFUL",
        "CHECKOUT_FAILED",
        "ALREADY_CHECKEDOUT",
        "LOCKED",
        "ATTRIBUTE_LOCKED",
        "MOVEOUT_FAILED",
    };

    /**
     * Same text as dbNames in the same order, so getEnumFromStrValue and getEnumFromDbName accept
     * the same strings and return the same instance; for example, "LOCKED" gives LOCKED_ENUM
     * either way.
     */
    public static final String nonLocalizedStrValues[] = {
        "DIRTY", "VALIDATION_FAILED", "ENTRY_LOCKED", "SAVE_FAILED", "DB_SYNC", "PROCESSING", "NEW", "RESERVE_SUCCESSFUL", "RESERVE_FAILED", "ALREADY_RESERVED", "RELEASE_SUCCESSFUL", "RELEASE_FAILED", "CHECKOUT_SUCCESSFUL", "CHECKOUT_FAILED", "ALREADY_CHECKEDOUT", "LOCKED", "ATTRIBUTE_LOCKED", "MOVEOUT_FAILED",
    };

    public static final int intValues[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, };

    /**
     * Must stay after the three arrays, since it reads them by index. The *_ENUM constants and the
     * maps depend on it in turn.
     */
    private static final WorkEntryStateEnum enums[] = new WorkEntryStateEnum[] {
        new WorkEntryStateEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
        new WorkEntryStateEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
        new WorkEntryStateEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
        new WorkEntryStateEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]),
        new WorkEntryStateEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]),
        new WorkEntryStateEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]),
        new WorkEntryStateEnum(dbNames[6], nonLocalizedStrValues[6], intValues[6]),
        new WorkEntryStateEnum(dbNames[7], nonLocalizedStrValues[7], intValues[7]),
        new WorkEntryStateEnum(dbNames[8], nonLocalizedStrValues[8], intValues[8]),
        new WorkEntryStateEnum(dbNames[9], nonLocalizedStrValues[9], intValues[9]),
        new WorkEntryStateEnum(dbNames[10], nonLocalizedStrValues[10], intValues[10]),
        new WorkEntryStateEnum(dbNames[11], nonLocalizedStrValues[11], intValues[11]),
        new WorkEntryStateEnum(dbNames[12], nonLocalizedStrValues[12], intValues[12]),
        new WorkEntryStateEnum(dbNames[13], nonLocalizedStrValues[13], intValues[13]),
        new WorkEntryStateEnum(dbNames[14], nonLocalizedStrValues[14], intValues[14]),
        new WorkEntryStateEnum(dbNames[15], nonLocalizedStrValues[15], intValues[15]),
        new WorkEntryStateEnum(dbNames[16], nonLocalizedStrValues[16], intValues[16]),
        new WorkEntryStateEnum(dbNames[17], nonLocalizedStrValues[17], intValues[17]),
    };

    public static final int DIRTY = 0;
    public static final int VALIDATION_FAILED = 1;
    public static final int ENTRY_LOCKED = 2;
    public static final int SAVE_FAILED = 3;
    public static final int DB_SYNC = 4;
    public static final int PROCESSING = 5;
    public static final int NEW = 6;
    public static final int RESERVE_SUCCESSFUL = 7;
    public static final int RESERVE_FAILED = 8;
    public static final int ALREADY_RESERVED = 9;
    public static final int RELEASE_SUCCESSFUL = 10;
    public static final int RELEASE_FAILED = 11;
    public static final int CHECKOUT_SUCCESSFUL = 12;
    public static final int CHECKOUT_FAILED = 13;
    public static final int ALREADY_CHECKEDOUT = 14;
    public static final int LOCKED = 15;
    public static final int ATTRIBUTE_LOCKED = 16;
    public static final int MOVEOUT_FAILED = 17;

    /**
     * Each constant is the instance at the same index as its int constant; for example, PROCESSING
     * is 5 and PROCESSING_ENUM is enums[5]. So an instance returned by any lookup is identical to
     * the matching constant here.
     */
    public static final WorkEntryStateEnum DIRTY_ENUM = enums[0];
    public static final WorkEntryStateEnum VALIDATION_FAILED_ENUM = enums[1];
    public static final WorkEntryStateEnum ENTRY_LOCKED_ENUM = enums[2];
    public static final WorkEntryStateEnum SAVE_FAILED_ENUM = enums[3];
    public static final WorkEntryStateEnum DB_SYNC_ENUM = enums[4];
    public static final WorkEntryStateEnum PROCESSING_ENUM = enums[5];
    public static final WorkEntryStateEnum NEW_ENUM = enums[6];
    public static final WorkEntryStateEnum RESERVE_SUCCESSFUL_ENUM = enums[7];
    public static final WorkEntryStateEnum RESERVE_FAILED_ENUM = enums[8];
    public static final WorkEntryStateEnum ALREADY_RESERVED_ENUM = enums[9];
    public static final WorkEntryStateEnum RELEASE_SUCCESSFUL_ENUM = enums[10];
    public static final WorkEntryStateEnum RELEASE_FAILED_ENUM = enums[11];
    public static final WorkEntryStateEnum CHECKOUT_SUCCESSFUL_ENUM = enums[12];
    public static final WorkEntryStateEnum CHECKOUT_FAILED_ENUM = enums[13];
    public static final WorkEntryStateEnum ALREADY_CHECKEDOUT_ENUM = enums[14];
    public static final WorkEntryStateEnum LOCKED_ENUM = enums[15];
    public static final WorkEntryStateEnum ATTRIBUTE_LOCKED_ENUM = enums[16];
    public static final WorkEntryStateEnum MOVEOUT_FAILED_ENUM = enums[17];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        for (int i = 0; i < dbNames.length; ++i) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Codes are keyed as decimal strings, so 17 is stored as "17". getEnumFromIntValue
            // builds the same text, so any code outside 0 to 17 finds no key and returns null.
            intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
        }
    }
    private static Map strValueToEnum;
    static {
        strValueToEnum = new HashMap();
        // Runs after the block above and loops up to dbNames.length, which requires
        // nonLocalizedStrValues to be at least that long.
        for (int i = 0; i < dbNames.length; ++i)
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);

    }

    private WorkEntryStateEnum(String dbName, String strValue, int intValue) {
        super(dbName, strValue, intValue);
    }

    public static final common.web.webobjects.controls.SelectInputCtrl newDropDown(
        AustinContext context,
        String tabIndex) {
        return newDropDown(context, tabIndex, null);
    }

    public static final common.web.webobjects.controls.SelectInputCtrl newDropDown(
        AustinContext context,
        String tabIndex,
        String defaultDbName) {
        common.web.webobjects.controls.SelectInputCtrl si = new common.web.webobjects.controls.SelectInputCtrl(
            context,
            tabIndex,
            getStrValues(),
            getDbNames());
        // A null default skips setValue; otherwise the lookup name is passed, matching the values
        // array given to the control.
        if (defaultDbName != null)
            si.setValue(defaultDbName);
        return si;
    }

    public static final WorkEntryStateEnum[] getEnums() {
        // Returns the internal array itself rather than a copy, so a caller writing into it
        // changes what every other caller sees; the other array getters do the same.
        return enums;
    }

    public static final String[] getDbNames() {
        return dbNames;
    }

    public static final int[] getIntValues() {
        return intValues;
    }

    public static final WorkEntryStateEnum getEnumFromDbName(String dbName) {
        // An unknown or null name gives null, not an exception, so callers must check the result.
        return (WorkEntryStateEnum) dbNameToEnum.get(dbName);
    }

    public static final WorkEntryStateEnum getEnumFromIntValue(int intValue) {
        return (WorkEntryStateEnum) intValueToEnum.get(
            new StringBuffer().append("").append(intValue).toString());
    }

    public static final String[] getStrValues() {
        return nonLocalizedStrValues;
    }

    public static final WorkEntryStateEnum getEnumFromStrValue(String strValue) {
        // Matching is exact, so "locked" does not find LOCKED_ENUM; a miss returns null.
        return (WorkEntryStateEnum) strValueToEnum.get(strValue);
    }
}
