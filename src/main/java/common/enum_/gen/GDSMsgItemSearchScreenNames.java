/*
 * Defines a value set with a single search screen entry, whose database name, string and int (0)
 * come from one-element parallel arrays. Class loading builds the one instance and fills the three
 * lookup maps from it. The lookup and drop-down methods work as they do for the other generated
 * value sets.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

// This is a generated class to use database level enums

public final class GDSMsgItemSearchScreenNames extends NonLocalizedEnum{
    /**
     * Each array has one element, so each static loop runs once. A second screen needs a matching
     * entry at index 1 in all three arrays, in enums and in the constants.
     */
    public static final String[] dbNames = {"CIC_SEARCH"};
    public static final String[] nonLocalizedStrValues = {"CIC_SEARCH"};
    public static final int[] intValues = {0};

    private static final GDSMsgItemSearchScreenNames[] enums = {
        new GDSMsgItemSearchScreenNames(dbNames[0], nonLocalizedStrValues[0], intValues[0])
    };

    public static final int CIC_SEARCH = 0;

    /**
     * This is the same object every lookup map returns, so callers can compare it with ==.
     */
    public static final GDSMsgItemSearchScreenNames CIC_SEARCH_ENUM = enums[0];
    
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;
    
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
        strValueToEnum = new HashMap();
        for (int i = 0; i < dbNames.length; i++) {
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
        }
    }

    private GDSMsgItemSearchScreenNames(String dbName, String nonLocalizedStrValue, int intValue) {
        super(dbName, nonLocalizedStrValue, intValue);
    }

    /**
     * @param context Austin Context
     * @param name Name of the select tag
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        // The control is built with no value set.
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

    public static final GDSMsgItemSearchScreenNames[] getEnums() {    
        return enums;
    }

    public static final String[] getDbNames() {    
        return dbNames;
    }

    public static final int[] getIntValues() {    
        return intValues;
    }

    public static final GDSMsgItemSearchScreenNames getEnumFromDbName(String dbName) {    
        return (GDSMsgItemSearchScreenNames)dbNameToEnum.get(dbName);
    }

    public static final GDSMsgItemSearchScreenNames getEnumFromIntValue(int intValue) {    
        // Only 0 is a key, so any other int returns null.
        return (GDSMsgItemSearchScreenNames)intValueToEnum.get("" + intValue);
    }
    
    public static final String[] getStrValues() {    
        return nonLocalizedStrValues;
    }

    public static final GDSMsgItemSearchScreenNames getEnumFromStrValue(String nonLocalizedStrValue) {    
        // Only the exact text "CIC_SEARCH" matches; any other text, including other letter case,
        // returns null.
        return (GDSMsgItemSearchScreenNames)strValueToEnum.get(nonLocalizedStrValue);
    }
}
