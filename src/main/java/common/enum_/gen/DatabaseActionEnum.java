/*
 * Defines ten database action values, each with a stored name, a message-resource index and an
 * integer value, following the same parallel-array pattern as the other enums in this package.
 * Static initialization builds the instances and fills maps keyed by stored name and by int value
 * in string form. Callers resolve an action from its constant, stored name, int value or localized
 * label. Unlike the other two classes, several stored names here differ from their constant names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class DatabaseActionEnum extends common.enum_.Enum {

    /**
     * Indices 4, 5, 6, 8 and 9 store the short names "D", "R", "U", "X" and "CCE", while their
     * constants are FEED_DELETE, FEED_REPLACE, FEED_UPDATE, FEED_UNKNOWN and
     * CATALOG_TO_CATALOG_EXPORT. All three arrays must stay aligned by position.
     */
    public final static String[] dbNames = new String[] {"INSERT", "DELETE", "UPDATE", "REPLACE", "D", "R", "U", "AGGREGATE_UPDATE", "X", "CCE"};
    public final static int[] strIndices = new int[] {ResourceList.DATABASEACTIONENUM_ENUM_STR_INSERT, ResourceList.DATABASEACTIONENUM_ENUM_STR_DELETE, ResourceList.DATABASEACTIONENUM_ENUM_STR_UPDATE, ResourceList.DATABASEACTIONENUM_ENUM_STR_REPLACE, ResourceList.DATABASEACTIONENUM_ENUM_STR_FEED_DELETE, ResourceList.DATABASEACTIONENUM_ENUM_STR_FEED_REPLACE, ResourceList.DATABASEACTIONENUM_ENUM_STR_FEED_UPDATE, ResourceList.DATABASEACTIONENUM_ENUM_STR_AGGREGATE_UPDATE, ResourceList.DATABASEACTIONENUM_ENUM_STR_FEED_UNKNOWN, ResourceList.DATABASEACTIONENUM_ENUM_STR_CATALOG_TO_CATALOG_EXPORT};
    public final static int[] intValues = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

    /**
     * Built in array order, so enums[i] takes dbNames[i], strIndices[i] and intValues[i].
     */
    private static final DatabaseActionEnum[] enums = new DatabaseActionEnum[] {
        new DatabaseActionEnum(dbNames[0], strIndices[0], intValues[0]),
new DatabaseActionEnum(dbNames[1], strIndices[1], intValues[1]),
new DatabaseActionEnum(dbNames[2], strIndices[2], intValues[2]),
new DatabaseActionEnum(dbNames[3], strIndices[3], intValues[3]),
new DatabaseActionEnum(dbNames[4], strIndices[4], intValues[4]),
new DatabaseActionEnum(dbNames[5], strIndices[5], intValues[5]),
new DatabaseActionEnum(dbNames[6], strIndices[6], intValues[6]),
new DatabaseActionEnum(dbNames[7], strIndices[7], intValues[7]),
new DatabaseActionEnum(dbNames[8], strIndices[8], intValues[8]),
new DatabaseActionEnum(dbNames[9], strIndices[9], intValues[9])
    };

    /**
     * Constants give positions, not stored names: FEED_DELETE is 4, and enums[4] has stored name
     * "D".
     */
    public static final int INSERT = 0;
public static final int DELETE = 1;
public static final int UPDATE = 2;
public static final int REPLACE = 3;
public static final int FEED_DELETE = 4;
public static final int FEED_REPLACE = 5;
public static final int FEED_UPDATE = 6;
public static final int AGGREGATE_UPDATE = 7;
public static final int FEED_UNKNOWN = 8;
public static final int CATALOG_TO_CATALOG_EXPORT = 9;

    
public static final DatabaseActionEnum INSERT_ENUM = enums[INSERT];
public static final DatabaseActionEnum DELETE_ENUM = enums[DELETE];
public static final DatabaseActionEnum UPDATE_ENUM = enums[UPDATE];
public static final DatabaseActionEnum REPLACE_ENUM = enums[REPLACE];
public static final DatabaseActionEnum FEED_DELETE_ENUM = enums[FEED_DELETE];
public static final DatabaseActionEnum FEED_REPLACE_ENUM = enums[FEED_REPLACE];
public static final DatabaseActionEnum FEED_UPDATE_ENUM = enums[FEED_UPDATE];
public static final DatabaseActionEnum AGGREGATE_UPDATE_ENUM = enums[AGGREGATE_UPDATE];
public static final DatabaseActionEnum FEED_UNKNOWN_ENUM = enums[FEED_UNKNOWN];
public static final DatabaseActionEnum CATALOG_TO_CATALOG_EXPORT_ENUM = enums[CATALOG_TO_CATALOG_EXPORT];


    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    
    static {
        for (int i = 0; i < dbNames.length; i++) {
            // Keys are the stored names, so "D" maps to FEED_DELETE_ENUM, while "FEED_DELETE" is
            // not a key.
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }

    private DatabaseActionEnum(String dbName, int strIndex, int intValue) {
        super (dbName, strIndex, intValue);
    }


    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        return newDropDown(context, name, null);
    }

    /**
     * Option values are the stored names, so the FEED_UPDATE entry's option value is "U" rather
     * than "FEED_UPDATE".
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
        if (value != null)
            ctrl.setValue(value);
        return ctrl;
    }

    public static final DatabaseActionEnum[] getEnums() {
        return enums;
    }

    public static final String[] getDbNames() {
        return dbNames;
    }

    public static final int[] getIntValues() {
        return intValues;
    }

    /**
     * getEnumFromDbName("CCE") returns CATALOG_TO_CATALOG_EXPORT_ENUM; any name not in dbNames
     * returns null.
     */
    public static final DatabaseActionEnum getEnumFromDbName(String dbName) {
        return (DatabaseActionEnum)DatabaseActionEnum.dbNameToEnum.get(dbName);
    }

    /**
     * 7 becomes key "7" and returns AGGREGATE_UPDATE_ENUM; anything outside 0 to 9 returns null.
     */
    public static final DatabaseActionEnum getEnumFromIntValue(int intValue) {
        return (DatabaseActionEnum)DatabaseActionEnum.intValueToEnum.get("" + intValue);
    }
    
    /**
     * Output order follows strIndices, so label i belongs to enums[i] and dbNames[i].
     */
    public static final String[] getStrValues(AustinContext context) {
        String[] strValues = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            strValues[i] = context.getMessage(strIndices[i], null);
        }
        return strValues;
    }
    
    /**
     * Checks labels in array order and returns the first match; with no match, it throws
     * AustinException carrying strValue in its message.
     */
    public static final DatabaseActionEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            if (context.getMessage(strIndices[i], null).equals(strValue))
                return enums[i];
        }
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {strValue}));
    }
    
}
