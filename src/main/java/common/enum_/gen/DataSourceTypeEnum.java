/*
 * Defines five data-source type values, each with a stored name, a message-resource index and an
 * integer value, using the same parallel-array pattern as DataSourceEnum. Instances are built once
 * at class initialization. They are reached through index constants, through maps keyed by stored
 * name and by int value in string form, or by comparing localized labels from an AustinContext.
 * newDropDown offers those labels with the stored names as option values.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class DataSourceTypeEnum extends common.enum_.Enum {

    /**
     * Positions 0 to 4 line up across all three arrays; adding a type means appending to each
     * array and adding constants for the new index.
     */
    public final static String[] dbNames = new String[] {"PULL_FTP", "PULL_DB", "PUSH_WWW", "DOC_STORE", "STAGING_AREA"};
    public final static int[] strIndices = new int[] {ResourceList.DATASOURCETYPEENUM_ENUM_STR_PULL_FTP, ResourceList.DATASOURCETYPEENUM_ENUM_STR_PULL_DB, ResourceList.DATASOURCETYPEENUM_ENUM_STR_PUSH_WWW, ResourceList.DATASOURCETYPEENUM_ENUM_STR_DOC_STORE, ResourceList.DATASOURCETYPEENUM_ENUM_STR_STAGING_AREA};
    public final static int[] intValues = new int[] {0, 1, 2, 3, 4};

    private static final DataSourceTypeEnum[] enums = new DataSourceTypeEnum[] {
        new DataSourceTypeEnum(dbNames[0], strIndices[0], intValues[0]),
new DataSourceTypeEnum(dbNames[1], strIndices[1], intValues[1]),
new DataSourceTypeEnum(dbNames[2], strIndices[2], intValues[2]),
new DataSourceTypeEnum(dbNames[3], strIndices[3], intValues[3]),
new DataSourceTypeEnum(dbNames[4], strIndices[4], intValues[4])
    };

    /**
     * Indices into enums: PULL_DB is 1, so PULL_DB_ENUM is the entry with stored name "PULL_DB"
     * and intValue 1.
     */
    public static final int PULL_FTP = 0;
public static final int PULL_DB = 1;
public static final int PUSH_WWW = 2;
public static final int DOC_STORE = 3;
public static final int STAGING_AREA = 4;

    
public static final DataSourceTypeEnum PULL_FTP_ENUM = enums[PULL_FTP];
public static final DataSourceTypeEnum PULL_DB_ENUM = enums[PULL_DB];
public static final DataSourceTypeEnum PUSH_WWW_ENUM = enums[PUSH_WWW];
public static final DataSourceTypeEnum DOC_STORE_ENUM = enums[DOC_STORE];
public static final DataSourceTypeEnum STAGING_AREA_ENUM = enums[STAGING_AREA];


    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    
    static {
        // Runs after enums is built; int values are stored as strings, so 2 becomes key "2".
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }

    private DataSourceTypeEnum(String dbName, int strIndex, int intValue) {
        super (dbName, strIndex, intValue);
    }


    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        return newDropDown(context, name, null);
    }

    /**
     * value goes to setValue only when non-null; the option values are stored names such as
     * "DOC_STORE", not labels.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
        if (value != null)
            ctrl.setValue(value);
        return ctrl;
    }

    public static final DataSourceTypeEnum[] getEnums() {
        return enums;
    }

    public static final String[] getDbNames() {
        return dbNames;
    }

    public static final int[] getIntValues() {
        return intValues;
    }

    public static final DataSourceTypeEnum getEnumFromDbName(String dbName) {
        return (DataSourceTypeEnum)DataSourceTypeEnum.dbNameToEnum.get(dbName);
    }

    /**
     * 4 looks up "4" and returns STAGING_AREA_ENUM; 5 or any negative value returns null.
     */
    public static final DataSourceTypeEnum getEnumFromIntValue(int intValue) {
        return (DataSourceTypeEnum)DataSourceTypeEnum.intValueToEnum.get("" + intValue);
    }
    
    public static final String[] getStrValues(AustinContext context) {
        String[] strValues = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            strValues[i] = context.getMessage(strIndices[i], null);
        }
        return strValues;
    }
    
    /**
     * Unlike the map lookups, this throws rather than returning null when no label in positions 0
     * to 4 equals strValue.
     */
    public static final DataSourceTypeEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            if (context.getMessage(strIndices[i], null).equals(strValue))
                return enums[i];
        }
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {strValue}));
    }
    
}
