package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * ActionableStatusEnum
 * 
 */
public final class ActionableStatusEnum extends common.enum_.Enum {

    // Database names
    public static final String[] dbNames = { "UNREAD", "READ", "ACKNOWLEDGED", "PROCESSED", "DELETED" };
    // String indices for the drop down elements
    public static final int[] strIndices = { ResourceList.ACTIONABLESTATUSENUM_ENUM_STR_UNREAD, ResourceList.ACTIONABLESTATUSENUM_ENUM_STR_READ, ResourceList.ACTIONABLESTATUSENUM_ENUM_STR_ACKNOWLEDGED,
            ResourceList.ACTIONABLESTATUSENUM_ENUM_STR_PROCESSED, ResourceList.ACTIONABLESTATUSENUM_ENUM_STR_DELETED };
    // Integer values
    public static final int[] intValues = { 0, 1, 2, 3, 4 };
    // Enumerations
    private static final ActionableStatusEnum[] enums = { new ActionableStatusEnum(dbNames[0], strIndices[0], intValues[0]), new ActionableStatusEnum(dbNames[1], strIndices[1], intValues[1]),
            new ActionableStatusEnum(dbNames[2], strIndices[2], intValues[2]), new ActionableStatusEnum(dbNames[3], strIndices[3], intValues[3]),
            new ActionableStatusEnum(dbNames[4], strIndices[4], intValues[4]) };

    // Static constants

    public static final int UNREAD = 0;

    /**
     * Each constant is the index of its entry in enums and the parallel arrays, so all must keep
     * the same order.
     */
    public static final int READ = 1;

    public static final int ACKNOWLEDGED = 2;

    public static final int PROCESSED = 3;

    public static final int DELETED = 4;

    /**
     * enums is declared above, so these fields are set from already built entries.
     */
    public static final ActionableStatusEnum UNREAD_ENUM = enums[UNREAD];

    public static final ActionableStatusEnum READ_ENUM = enums[READ];

    public static final ActionableStatusEnum ACKNOWLEDGED_ENUM = enums[ACKNOWLEDGED];

    public static final ActionableStatusEnum PROCESSED_ENUM = enums[PROCESSED];

    public static final ActionableStatusEnum DELETED_ENUM = enums[DELETED];

    // Mapping from keys to enums
    private static Map dbNameToEnum = new HashMap();
    /**
     * Keys are the decimal strings of the int values, for example 2 as "2".
     */
    private static Map intValueToEnum = new HashMap();

    // Initialize the maps
    static {
        // Runs after enums is built; a repeated database name or value keeps only the last entry.
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Builds the same decimal key text that getEnumFromIntValue uses.
            intValueToEnum.put((new StringBuffer().append("").append(intValues[i]).toString()), enums[i]);
        }
    }

    /**
     * Private constructor to bind the database values
     */
    private ActionableStatusEnum(String dbName, int strValueIndex, int intValue) {
        super(dbName, strValueIndex, intValue);
    }

    /**
     * Returns a drop-down element
     * @param name name
     * @return the control
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        return newDropDown(context, name, null);
    }

    /**
     * Returns a drop-down element
     * @param name name
     * @param value value
     * @return the control
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        // Labels and database names are in matching order, so the control submits the database
        // name for the chosen label.
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }

    // Accessor methods
    /**
     * Static accessor method for enums
     * @return the enums
     */
    public static final ActionableStatusEnum[] getEnums() {
        // Returns the shared array, not a copy; changes to it are seen by all callers.
        return enums;
    }

    /**
     * Static accessor method for dbNames
     * @return the names
     */
    public static final String[] getDbNames() {
        return dbNames;
    }

    /**
     * Static accessor method for intValues
     * @return the values
     */
    public static final int[] getIntValues() {
        return intValues;
    }

    // Lookups from the static constants
    /**
     * Get enum by db name
     * @param dbName dbName
     * @return the enum
     */
    public static final ActionableStatusEnum getEnumFromDbName(String dbName) {
        // Returns null when the name is unknown or null.
        return (ActionableStatusEnum) dbNameToEnum.get(dbName);
    }

    /**
     * Get enum by value
     * @param intValue intValue
     * @return the enum
     */
    public static final ActionableStatusEnum getEnumFromIntValue(int intValue) {
        // Returns null for any value outside 0 to 4.
        return (ActionableStatusEnum) intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
    }

    /**
     * Gets the string values
     * @param context the context
     * @return from string values
     */
    public static final String[] getStrValues(AustinContext context) {
        String[] values = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            values[i] = context.getMessage(strIndices[i], null);
        }
        return values;
    }

    /**
     * Get enum by localized string
     * @param context the context
     * @param strValue strValue
     * @return the enum
     * @throws AustinException if no entry matches
     */
    public static final ActionableStatusEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            // The label is compared exactly in the given context's language.
            if (context.getMessage(strIndices[i], null).equals(strValue)) {
                return enums[i];
            }
        }
        // Thrown only after every label fails to match.
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
    }

}
