/*
 * Defines three fixed instances, each pairing a lookup name, an attribute path string and an int
 * code, and builds static maps so a caller holding any one of the three gets back the same shared
 * instance. The instances are built from the parallel arrays by index, and static blocks then fill
 * the maps from those same indexes, so the declaration order must stay as it is. The newDropDown
 * overloads give a select control the path strings and the lookup names.
 */
package common.enum_.gen;

import common.context.AustinContext;

import java.util.HashMap;
import java.util.Map;

public final class ValidationTradeItemEnum extends common.enum_.NonLocalizedEnum {
    public static final String dbNames[] = {
        "validateGlobalTradeItemNumber",
        "validateGTINName",
        "validateGLN",
    };

    public static final String nonLocalizedStrValues[] = {
        "Global_Attributes_Spec/GlobalTradeItemNumber", "Global_Attributes_Spec/GTINName/Text", "Global_Attributes_Spec/InformationProvider",
    };

    /**
     * Each code equals its position, so GTIN, GTIN_NAME and GLN below also serve as indexes into
     * enums and the arrays; a new entry must extend every array at the same position.
     */
    public static final int intValues[] = { 0, 1, 2, };

    private static final ValidationTradeItemEnum enums[] = new ValidationTradeItemEnum[] {
        new ValidationTradeItemEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
        new ValidationTradeItemEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
        new ValidationTradeItemEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
    };

    public static final int GTIN = 0;
    public static final int GTIN_NAME = 1;
    public static final int GLN = 2;

    public static final ValidationTradeItemEnum GTIN_ENUM = enums[0];
    public static final ValidationTradeItemEnum GTIN_NAME_ENUM = enums[1];
    public static final ValidationTradeItemEnum GLN_ENUM = enums[2];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        for (int i = 0; i < dbNames.length; ++i) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Codes are keyed as decimal strings, so 2 becomes "2"; getEnumFromIntValue builds the
            // same text, and an unmapped code such as 3 yields null.
            intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
        }
    }
    private static Map strValueToEnum;
    static {
        strValueToEnum = new HashMap();
        for (int i = 0; i < dbNames.length; ++i)
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);

    }

    private ValidationTradeItemEnum(String dbName, String strValue, int intValue) {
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
        // A null default skips setValue; otherwise the lookup name, not the path text, is passed,
        // matching the values array given to the control.
        if (defaultDbName != null)
            si.setValue(defaultDbName);
        return si;
    }

    public static final ValidationTradeItemEnum[] getEnums() {
        // Returns the internal array itself, so a caller writing into it changes it for every
        // user; the other array getters do the same.
        return enums;
    }

    public static final String[] getDbNames() {
        return dbNames;
    }

    public static final int[] getIntValues() {
        return intValues;
    }

    public static final ValidationTradeItemEnum getEnumFromDbName(
        String dbName) {
        return (ValidationTradeItemEnum) dbNameToEnum.get(dbName);
    }

    public static final ValidationTradeItemEnum getEnumFromIntValue(
        int intValue) {
        return (ValidationTradeItemEnum) intValueToEnum.get(
            new StringBuffer().append("").append(intValue).toString());
    }

    public static final String[] getStrValues() {
        return nonLocalizedStrValues;
    }

    public static final ValidationTradeItemEnum getEnumFromStrValue(
        String strValue) {
        return (ValidationTradeItemEnum) strValueToEnum.get(strValue);
    }
}
