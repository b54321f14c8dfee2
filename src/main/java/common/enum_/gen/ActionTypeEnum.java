package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * <CODE>ActionTypeEnum</CODE> wraps the action types: creation, checkout,
 * aggregation, add, deletion, checkin and drop
 */
public final class ActionTypeEnum extends common.enum_.Enum {

    // Database names
    public static final String[] dbNames = { "CREATION", "CHECKOUT", "AGGREGATION", "ADD", "DELETION", "CHECKIN", "DROP" };
    // String indices for the drop down elements
    public static final int[] strIndices = { ResourceList.ACTIONTYPEENUM_ENUM_STR_CREATION, ResourceList.ACTIONTYPEENUM_ENUM_STR_CHECKOUT, ResourceList.ACTIONTYPEENUM_ENUM_STR_AGGREGATION,
            ResourceList.ACTIONTYPEENUM_ENUM_STR_ADD, ResourceList.ACTIONTYPEENUM_ENUM_STR_DELETION, ResourceList.ACTIONTYPEENUM_ENUM_STR_CHECKIN, ResourceList.ACTIONTYPEENUM_ENUM_STR_DROP };
    // Integer values
    public static final int[] intValues = { 0, 1, 2, 3, 4, 5, 6 };
    // Enumerations
    private static final ActionTypeEnum[] enums = { new ActionTypeEnum(dbNames[0], strIndices[0], intValues[0]), new ActionTypeEnum(dbNames[1], strIndices[1], intValues[1]),
            new ActionTypeEnum(dbNames[2], strIndices[2], intValues[2]), new ActionTypeEnum(dbNames[3], strIndices[3], intValues[3]),
            new ActionTypeEnum(dbNames[4], strIndices[4], intValues[4]), new ActionTypeEnum(dbNames[5], strIndices[5], intValues[5]),
            new ActionTypeEnum(dbNames[6], strIndices[6], intValues[6]) };

    // Static constants
    public static final int CREATION = 0;

    /**
     * Each constant equals the position of its entry in enums and in the three parallel arrays;
     * keep the arrays and these constants in the same order when adding an entry.
     */
    public static final int CHECKOUT = 1;

    public static final int AGGREGATION = 2;

    public static final int ADD = 3;

    public static final int DELETION = 4;

    public static final int CHECKIN = 5;

    public static final int DROP = 6;

    /**
     * These fields read enums, so enums must be declared above them; moving it below would leave
     * them null during static initialization.
     */
    public static final ActionTypeEnum CREATION_ENUM = enums[CREATION];

    public static final ActionTypeEnum CHECKOUT_ENUM = enums[CHECKOUT];

    public static final ActionTypeEnum AGGREGATION_ENUM = enums[AGGREGATION];

    public static final ActionTypeEnum ADD_ENUM = enums[ADD];

    public static final ActionTypeEnum DELETION_ENUM = enums[DELETION];

    public static final ActionTypeEnum CHECKIN_ENUM = enums[CHECKIN];

    public static final ActionTypeEnum DROP_ENUM = enums[DROP];

    // Mapping from keys to enums
    private static Map dbNameToEnum = new HashMap();
    /**
     * Int values are keyed by their decimal string, for example 4 is stored under "4", so lookups
     * must build the key the same way.
     */
    private static Map intValueToEnum = new HashMap();

    // Initialize the maps
    static {
        // The maps are filled after enums, which is declared earlier in the class, so every entry
        // is already built; a duplicate database name or value would keep only the later entry.
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Appending to an empty string turns the int into its decimal text, matching the key
            // built in getEnumFromIntValue.
            intValueToEnum.put((new StringBuffer().append("").append(intValues[i]).toString()), enums[i]);
        }
    }

    /**
     * Private constructor to bind the database values
     */
    private ActionTypeEnum(String dbName, int strValueIndex, int intValue) {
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
        // Labels are resolved again on every call, so the control follows the given context's
        // locale.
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
    public static final ActionTypeEnum[] getEnums() {
        // The shared array is returned itself; writing into it changes the lookup results for
        // every caller.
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
    public static final ActionTypeEnum getEnumFromDbName(String dbName) {
        // An unknown or null name returns null rather than throwing.
        return (ActionTypeEnum) dbNameToEnum.get(dbName);
    }

    /**
     * Get enum by value
     * @param intValue intValue
     * @return the enum
     */
    public static final ActionTypeEnum getEnumFromIntValue(int intValue) {
        // A value with no entry, such as 7, returns null.
        return (ActionTypeEnum) intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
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
    public static final ActionTypeEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            // Matching is exact and case-sensitive against the label in the given context, so a
            // label from another locale will not match.
            if (context.getMessage(strIndices[i], null).equals(strValue)) {
                return enums[i];
            }
        }
        // The unmatched string is passed into the error message so it can be shown to the user.
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
    }

}
