/*
 * Defines a fixed set of fifteen data-source field values, each with a stored name, a
 * message-resource index and an integer value, built from three parallel arrays. The instances are
 * created once during static initialization. They are then reached by integer constant, by stored
 * name or int value through two lookup maps, and by localized label resolved through an
 * AustinContext. Dropdown controls are built from the same arrays, pairing the localized labels
 * with the stored names as option values.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class DataSourceEnum extends common.enum_.Enum {

    /**
     * Parallel arrays: position i in dbNames, strIndices and intValues describes the same entry,
     * so all three must keep the same length and order. They are declared before enums because
     * static initializers run in textual order, so enums reads them already filled.
     */
    public final static String[] dbNames = new String[] {"SOURCE_ID", "SOURCE_NAME", "SERVER_ADDRESS", "SERVER_PORT", "USERNAME", "PASSWORD", "FILENAME", "DIRECTORY", "DOC_STORE_PATH", "DB_SELECTION_TYPE", "DB_SERVER_TYPE", "DB_INSTANCE", "DB_TABLES", "DB_QUERY", "SOURCE_TYPE"};
    public final static int[] strIndices = new int[] {ResourceList.DATASOURCEENUM_ENUM_STR_SOURCE_ID, ResourceList.DATASOURCEENUM_ENUM_STR_SOURCE_NAME, ResourceList.DATASOURCEENUM_ENUM_STR_SERVER_ADDRESS, ResourceList.DATASOURCEENUM_ENUM_STR_SERVER_PORT, ResourceList.DATASOURCEENUM_ENUM_STR_USERNAME, ResourceList.DATASOURCEENUM_ENUM_STR_PASSWORD, ResourceList.DATASOURCEENUM_ENUM_STR_FILENAME, ResourceList.DATASOURCEENUM_ENUM_STR_DIRECTORY, ResourceList.DATASOURCEENUM_ENUM_STR_DOC_STORE_PATH, ResourceList.DATASOURCEENUM_ENUM_STR_DB_SELECTION_TYPE, ResourceList.DATASOURCEENUM_ENUM_STR_DB_SERVER_TYPE, ResourceList.DATASOURCEENUM_ENUM_STR_DB_INSTANCE, ResourceList.DATASOURCEENUM_ENUM_STR_DB_TABLES, ResourceList.DATASOURCEENUM_ENUM_STR_DB_QUERY, ResourceList.DATASOURCEENUM_ENUM_STR_SOURCE_TYPE};
    public final static int[] intValues = new int[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14};

    /**
     * One instance per position; the constructor is private and the class final, so these fifteen
     * are the only DataSourceEnum objects and can be compared by reference.
     */
    private static final DataSourceEnum[] enums = new DataSourceEnum[] {
        new DataSourceEnum(dbNames[0], strIndices[0], intValues[0]),
new DataSourceEnum(dbNames[1], strIndices[1], intValues[1]),
new DataSourceEnum(dbNames[2], strIndices[2], intValues[2]),
new DataSourceEnum(dbNames[3], strIndices[3], intValues[3]),
new DataSourceEnum(dbNames[4], strIndices[4], intValues[4]),
new DataSourceEnum(dbNames[5], strIndices[5], intValues[5]),
new DataSourceEnum(dbNames[6], strIndices[6], intValues[6]),
new DataSourceEnum(dbNames[7], strIndices[7], intValues[7]),
new DataSourceEnum(dbNames[8], strIndices[8], intValues[8]),
new DataSourceEnum(dbNames[9], strIndices[9], intValues[9]),
new DataSourceEnum(dbNames[10], strIndices[10], intValues[10]),
new DataSourceEnum(dbNames[11], strIndices[11], intValues[11]),
new DataSourceEnum(dbNames[12], strIndices[12], intValues[12]),
new DataSourceEnum(dbNames[13], strIndices[13], intValues[13]),
new DataSourceEnum(dbNames[14], strIndices[14], intValues[14])
    };

    /**
     * Each constant is its entry's position in the arrays, which here also equals its intValue;
     * SERVER_PORT is 3, so enums[3] has stored name "SERVER_PORT".
     */
    public static final int SOURCE_ID = 0;
public static final int SOURCE_NAME = 1;
public static final int SERVER_ADDRESS = 2;
public static final int SERVER_PORT = 3;
public static final int USERNAME = 4;
public static final int PASSWORD = 5;
public static final int FILENAME = 6;
public static final int DIRECTORY = 7;
public static final int DOC_STORE_PATH = 8;
public static final int DB_SELECTION_TYPE = 9;
public static final int DB_SERVER_TYPE = 10;
public static final int DB_INSTANCE = 11;
public static final int DB_TABLES = 12;
public static final int DB_QUERY = 13;
public static final int SOURCE_TYPE = 14;

    
/**
 * Picked from enums by the index constants above, so these depend on enums being initialized
 * earlier in the class.
 */
public static final DataSourceEnum SOURCE_ID_ENUM = enums[SOURCE_ID];
public static final DataSourceEnum SOURCE_NAME_ENUM = enums[SOURCE_NAME];
public static final DataSourceEnum SERVER_ADDRESS_ENUM = enums[SERVER_ADDRESS];
public static final DataSourceEnum SERVER_PORT_ENUM = enums[SERVER_PORT];
public static final DataSourceEnum USERNAME_ENUM = enums[USERNAME];
public static final DataSourceEnum PASSWORD_ENUM = enums[PASSWORD];
public static final DataSourceEnum FILENAME_ENUM = enums[FILENAME];
public static final DataSourceEnum DIRECTORY_ENUM = enums[DIRECTORY];
public static final DataSourceEnum DOC_STORE_PATH_ENUM = enums[DOC_STORE_PATH];
public static final DataSourceEnum DB_SELECTION_TYPE_ENUM = enums[DB_SELECTION_TYPE];
public static final DataSourceEnum DB_SERVER_TYPE_ENUM = enums[DB_SERVER_TYPE];
public static final DataSourceEnum DB_INSTANCE_ENUM = enums[DB_INSTANCE];
public static final DataSourceEnum DB_TABLES_ENUM = enums[DB_TABLES];
public static final DataSourceEnum DB_QUERY_ENUM = enums[DB_QUERY];
public static final DataSourceEnum SOURCE_TYPE_ENUM = enums[SOURCE_TYPE];


    /**
     * Filled once by the static block below; intValueToEnum is keyed by decimal strings, not
     * Integer objects.
     */
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    
    static {
        // Stored names and int values are all distinct here, so each key maps to one entry; a
        // duplicate would let the later entry replace the earlier one.
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }

    private DataSourceEnum(String dbName, int strIndex, int intValue) {
        super (dbName, strIndex, intValue);
    }


    /**
     * Passes null, so no value is set on the control.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        return newDropDown(context, name, null);
    }

    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        // Labels and option values are matched by position, so each option value is a stored name
        // that getEnumFromDbName can resolve.
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
        if (value != null)
            ctrl.setValue(value);
        return ctrl;
    }

    public static final DataSourceEnum[] getEnums() {
        return enums;
    }

    public static final String[] getDbNames() {
        return dbNames;
    }

    public static final int[] getIntValues() {
        return intValues;
    }

    /**
     * Exact-match lookup: "DB_QUERY" gives DB_QUERY_ENUM, while an unknown or differently cased
     * name gives null.
     */
    public static final DataSourceEnum getEnumFromDbName(String dbName) {
        return (DataSourceEnum)DataSourceEnum.dbNameToEnum.get(dbName);
    }

    /**
     * Builds the same string form used as the map key, so 3 looks up "3" and yields
     * SERVER_PORT_ENUM; values outside 0 to 14 yield null.
     */
    public static final DataSourceEnum getEnumFromIntValue(int intValue) {
        return (DataSourceEnum)DataSourceEnum.intValueToEnum.get("" + intValue);
    }
    
    /**
     * Resolves every label through the context on each call; nothing is cached.
     */
    public static final String[] getStrValues(AustinContext context) {
        String[] strValues = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            strValues[i] = context.getMessage(strIndices[i], null);
        }
        return strValues;
    }
    
    /**
     * Compares each entry's resolved label with strValue in array order and returns the first
     * match. If none matches, it throws AustinException with a message built from
     * ENUM_ERROR_NO_STRING_FOUND and strValue.
     */
    public static final DataSourceEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            if (context.getMessage(strIndices[i], null).equals(strValue))
                return enums[i];
        }
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {strValue}));
    }
    
}
