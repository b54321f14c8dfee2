/*
 * Ties four search screen choices together in three parallel forms: a database name, a
 * non-localized string and an int, where index i of dbNames, nonLocalizedStrValues and intValues
 * describes one value. Class loading builds one shared instance per index and exposes it as an int
 * constant and an _ENUM field. It then fills three maps so that each form can be turned back into
 * that same instance. The newDropDown methods pass the string and database name arrays to a select
 * control for web forms.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

// This is a generated class to use database level enums

public final class GDSLocalItemSearchScreensEnum extends NonLocalizedEnum{
    /**
     * The three arrays are read together by index, so they must keep the same length and order.
     * The static block loops up to dbNames.length and would throw during class loading if another
     * array were shorter.
     */
    public static final String[] dbNames = {"GDS_TradeItem_Local_Default", "GDS_TradeItem_Local_Search1", "GDS_TradeItem_Local_Search2", "GDS_Report_Publish_Local"};
    public static final String[] nonLocalizedStrValues = {"TRADEITEM_DEFAULT", "TRADEITEM_SCREEN1", "TRADEITEM_SCREEN2", "PUBLISH_REPORT"};
    public static final int[] intValues = {0, 1, 2, 3};

    /**
     * This must stay below the arrays, because static fields are initialized in text order and an
     * earlier position would read null arrays.
     */
    private static final GDSLocalItemSearchScreensEnum[] enums = {
        new GDSLocalItemSearchScreensEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
        new GDSLocalItemSearchScreensEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
        new GDSLocalItemSearchScreensEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
        new GDSLocalItemSearchScreensEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3])
    };

    /**
     * Each constant equals the index of its instance in enums and of its entry in intValues; for
     * example, TRADEITEM_SCREEN2 is 2 and TRADEITEM_SCREEN2_ENUM is enums[2].
     */
    public static final int TRADEITEM_DEFAULT = 0;
    public static final int TRADEITEM_SCREEN1 = 1;
    public static final int TRADEITEM_SCREEN2 = 2;
    public static final int PUBLISH_REPORT = 3;

    public static final GDSLocalItemSearchScreensEnum TRADEITEM_DEFAULT_ENUM = enums[0];
    public static final GDSLocalItemSearchScreensEnum TRADEITEM_SCREEN1_ENUM = enums[1];
    public static final GDSLocalItemSearchScreensEnum TRADEITEM_SCREEN2_ENUM = enums[2];
    public static final GDSLocalItemSearchScreensEnum PUBLISH_REPORT_ENUM = enums[3];
    
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;
    
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Ints are stored under their decimal text, so 3 becomes "3". getEnumFromIntValue
            // builds the same text before it looks up.
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
        strValueToEnum = new HashMap();
        for (int i = 0; i < dbNames.length; i++) {
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
        }
    }

    private GDSLocalItemSearchScreensEnum(String dbName, String nonLocalizedStrValue, int intValue) {
        super(dbName, nonLocalizedStrValue, intValue);
    }

    /**
     * @param context Austin Context
     * @param name Name of the select tag
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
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

    public static final GDSLocalItemSearchScreensEnum[] getEnums() {    
        return enums;
    }

    public static final String[] getDbNames() {    
        return dbNames;
    }

    public static final int[] getIntValues() {    
        return intValues;
    }

    public static final GDSLocalItemSearchScreensEnum getEnumFromDbName(String dbName) {    
        // Returns null for any name not in dbNames. The match is exact, so "TRADEITEM_DEFAULT"
        // finds nothing here and is found only through getEnumFromStrValue.
        return (GDSLocalItemSearchScreensEnum)dbNameToEnum.get(dbName);
    }

    public static final GDSLocalItemSearchScreensEnum getEnumFromIntValue(int intValue) {    
        return (GDSLocalItemSearchScreensEnum)intValueToEnum.get("" + intValue);
    }
    
    public static final String[] getStrValues() {    
        return nonLocalizedStrValues;
    }

    public static final GDSLocalItemSearchScreensEnum getEnumFromStrValue(String nonLocalizedStrValue) {    
        return (GDSLocalItemSearchScreensEnum)strValueToEnum.get(nonLocalizedStrValue);
    }
}
