/*
 * Defines one protocol instance whose display text is not stored but resolved through the
 * context's message lookup, alongside its lookup name and int code. Static maps answer lookups by
 * name or by code. Lookup by display text instead resolves each message index and compares,
 * throwing when nothing matches. newDropDown shows the resolved texts and pairs them with the
 * lookup names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;

import java.util.HashMap;
import java.util.Map;

public final class WebServiceProtocolEnum extends common.enum_.Enum {
    public static final String dbNames[] = {
        "SOAP_HTTP",};

    /**
     * Holds message indexes, not text; getStrValues and getEnumFromStrValue resolve them through
     * the context on each call, so the text follows the context given.
     */
    public static final int strIndices[] = {
        common.locale.ResourceList.WEBSERVICEPROTOCOLENUM_ENUM_STR_SOAP_HTTP,};

    public static final int intValues[] = { 0, };

    private static final WebServiceProtocolEnum enums[] = new WebServiceProtocolEnum[] {
        new WebServiceProtocolEnum(dbNames[0], strIndices[0], intValues[0]),};

    public static final int SOAP_HTTP = 0;

    public static final WebServiceProtocolEnum SOAP_HTTP_ENUM = enums[0];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        for (int i = 0; i < dbNames.length; ++i) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Code 0 is stored under the key "0"; getEnumFromIntValue rebuilds the same string, so
            // any other code returns null.
            intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
        }
    }

    private WebServiceProtocolEnum(String dbName, int strIndex, int intValue) {
        super(dbName, strIndex, intValue);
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
            getStrValues(context),
            getDbNames());
        if (defaultDbName != null)
            si.setValue(defaultDbName);
        return si;
    }

    public static final WebServiceProtocolEnum[] getEnums() {
        return enums;
    }

    public static final String[] getDbNames() {
        return dbNames;
    }

    public static final int[] getIntValues() {
        return intValues;
    }

    public static final WebServiceProtocolEnum getEnumFromDbName(String dbName) {
        return (WebServiceProtocolEnum) dbNameToEnum.get(dbName);
    }

    public static final WebServiceProtocolEnum getEnumFromIntValue(
        int intValue) {
        return (WebServiceProtocolEnum) intValueToEnum.get(
            new StringBuffer().append("").append(intValue).toString());
    }

    public static final String[] getStrValues(AustinContext context) {
        String[] strValues = new String[strIndices.length];
        // Builds a fresh array on every call, one resolved message per index, in the same order as
        // dbNames, so the control pairs label and name by position.
        for (int i = 0; i < strIndices.length; ++i)
            strValues[i] = context.getMessage(strIndices[i], null);
        return strValues;
    }

    public static final WebServiceProtocolEnum getEnumFromStrValue(
        AustinContext context,
        String strValue)
        throws AustinException {
        // Uses equals on the resolved message, so a null strValue matches nothing and reaches the
        // throw.
        for (int i = 0; i < strIndices.length; ++i) {
            if (context
                .getMessage(strIndices[i], null)
                .equals(strValue))
                return enums[i];
        }
        // The error text comes from the ENUM_ERROR_NO_STRING_FOUND message, with the unmatched
        // string as its only argument.
        throw new AustinException(
            context.getMessage(
                common.locale.ResourceList.ENUM_ERROR_NO_STRING_FOUND,
                new Object[] { strValue }));
    }
}
