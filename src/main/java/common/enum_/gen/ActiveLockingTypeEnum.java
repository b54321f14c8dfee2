package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * <CODE>ActiveLockingTypeEnum</CODE> tells if app is locking/unlocking 
 */
public final class ActiveLockingTypeEnum extends common.enum_.Enum {

    // Database names
    public static final String[] dbNames = { "RESERVE", "RELEASE" };
    // String indices for the drop down elements
    public static final int[] strIndices = { ResourceList.ACTIVELOCKINGTYPEENUM_ENUM_STR_RESERVE, ResourceList.ACTIVELOCKINGTYPEENUM_ENUM_STR_RELEASE };
    // Integer values
    public static final int[] intValues = { 0, 1 };
    // Enumerations
    private static final ActiveLockingTypeEnum[] enums = { new ActiveLockingTypeEnum(dbNames[0], strIndices[0], intValues[0]), new ActiveLockingTypeEnum(dbNames[1], strIndices[1], intValues[1]) };

    // Static constants
    public static final int RESERVE = 0;

    /**
     * Each constant is the index of its entry in enums and the parallel arrays, so their order
     * must match.
     */
    public static final int RELEASE = 1;

    /**
     * enums is declared above, so these fields are never null.
     */
    public static final ActiveLockingTypeEnum RESERVE_ENUM = enums[RESERVE];

    public static final ActiveLockingTypeEnum RELEASE_ENUM = enums[RELEASE];

    // Mapping from keys to enums
    private static Map dbNameToEnum = new HashMap();
    /**
     * Keys are decimal strings, for example 0 as "0".
     */
    private static Map intValueToEnum = new HashMap();

    // Initialize the maps
    static {
        // Runs after enums is built; a repeated key would keep only the later entry.
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Produces the same key text that getEnumFromIntValue builds.
            intValueToEnum.put((new StringBuffer().append("").append(intValues[i]).toString()), enums[i]);
        }
    }

    /**
     * Private constructor to bind the database values
     */
    private ActiveLockingTypeEnum(String dbName, int strValueIndex, int intValue) {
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
        // The control submits RESERVE or RELEASE, not the localized label.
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
    public static final ActiveLockingTypeEnum[] getEnums() {
        // Returns the shared array, not a copy.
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
    public static final ActiveLockingTypeEnum getEnumFromDbName(String dbName) {
        // Gives null for an unknown or null name.
        return (ActiveLockingTypeEnum) dbNameToEnum.get(dbName);
    }

    /**
     * Get enum by value
     * @param intValue intValue
     * @return the enum
     */
    public static final ActiveLockingTypeEnum getEnumFromIntValue(int intValue) {
        // Gives null for any value other than 0 or 1.
        return (ActiveLockingTypeEnum) intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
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
    public static final ActiveLockingTypeEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            // Matching uses the label in the given context, exactly and case-sensitively.
            if (context.getMessage(strIndices[i], null).equals(strValue)) {
                return enums[i];
            }
        }
        // Thrown after no label matches; the unmatched string appears in the message.
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
    }

}
