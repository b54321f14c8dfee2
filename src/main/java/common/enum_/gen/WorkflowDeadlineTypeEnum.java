/*
 * Defines two deadline kinds, date and duration, whose display text is resolved per call through
 * the context's message lookup rather than stored. Static maps answer lookups by lookup name or
 * int code and return null on a miss. Lookup by display text resolves every message and compares,
 * throwing an AustinException when none matches. newDropDown labels a select control with the
 * resolved texts and pairs them with the lookup names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.HashMap;
import java.util.Map;

public final class WorkflowDeadlineTypeEnum extends common.enum_.Enum {
    public static final String dbNames[] = {
        "DATE", "DURATION",};

    /**
     * One message index per lookup name, in the same order: DATE resolves through the first and
     * DURATION through the second, so the text can differ between contexts.
     */
    public static final int strIndices[] = {
        common.locale.ResourceList.WORKFLOWDEADLINETYPEENUM_ENUM_STR_DATE,
        common.locale.ResourceList.WORKFLOWDEADLINETYPEENUM_ENUM_STR_DURATION,};

    /**
     * Codes 0 and 1 match the DATE and DURATION constants and the array positions, which the enums
     * array and the lookups rely on.
     */
    public static final int intValues[] = { 0, 1, };

    private static final WorkflowDeadlineTypeEnum enums[] = new WorkflowDeadlineTypeEnum[] {
        new WorkflowDeadlineTypeEnum(dbNames[0], strIndices[0], intValues[0]),
        new WorkflowDeadlineTypeEnum(dbNames[1], strIndices[1], intValues[1]),};

    public static final int DATE = 0;
    public static final int DURATION = 1;

    public static final WorkflowDeadlineTypeEnum DATE_ENUM = enums[0];
    public static final WorkflowDeadlineTypeEnum DURATION_ENUM = enums[1];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        for (int i = 0; i < dbNames.length; ++i) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Codes are keyed as decimal text; for example, 1 is stored as "1". A lookup for 2 or
            // a negative code finds no key and gets null.
            intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
        }
    }

    private WorkflowDeadlineTypeEnum(String dbName, int strIndex, int intValue) {
        super(dbName, strIndex, intValue);
    }

    public static final common.web.webobjects.controls.SelectInputCtrl newDropDown(
        AustinContext context,
        String tabIndex) {
        // Passes a null default, so the control is returned without setValue being called.
        return newDropDown(context, tabIndex, null);
    }

    public static final common.web.webobjects.controls.SelectInputCtrl newDropDown(
        AustinContext context,
        String tabIndex,
        String defaultDbName) {
        common.web.webobjects.controls.SelectInputCtrl si = new common.web.webobjects.controls.SelectInputCtrl(
            context,
            tabIndex,
            getStrValues(context),
            getDbNames());
        if (defaultDbName != null)
            si.setValue(defaultDbName);
        return si;
    }

    public static final WorkflowDeadlineTypeEnum[] getEnums() {
        return enums;
    }

    public static final String[] getDbNames() {
        return dbNames;
    }

    public static final int[] getIntValues() {
        return intValues;
    }

    public static final WorkflowDeadlineTypeEnum getEnumFromDbName(
        String dbName) {
        return (WorkflowDeadlineTypeEnum) dbNameToEnum.get(dbName);
    }

    public static final WorkflowDeadlineTypeEnum getEnumFromIntValue(
        int intValue) {
        return (WorkflowDeadlineTypeEnum) intValueToEnum.get(
            new StringBuffer().append("").append(intValue).toString());
    }

    /**
     * Resolves each message anew on every call and keeps dbNames order, so index i labels
     * dbNames[i] in the drop-down.
     */
    public static final String[] getStrValues(AustinContext context) {
        String[] strValues = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; ++i)
            strValues[i] = context.getMessage(strIndices[i], null);
        return strValues;
    }

    public static final WorkflowDeadlineTypeEnum getEnumFromStrValue(
        AustinContext context,
        String strValue)
        throws AustinException {
        // Scans in index order and returns the first match, so if both messages resolved to the
        // same text, DATE_ENUM would be returned.
        for (int i = 0; i < strIndices.length; ++i) {
            if (context
                .getMessage(strIndices[i], null)
                .equals(strValue))
                return enums[i];
        }
        // Reached only when no resolved text equals strValue, including when strValue is null; the
        // message takes strValue as its only argument.
        throw new AustinException(
            context.getMessage(
                common.locale.ResourceList.ENUM_ERROR_NO_STRING_FOUND,
                new Object[] { strValue }));
    }
}
