/*
 * Defines eight trade-item database actions as instances of a NonLocalizedEnum subclass. Each
 * instance is built from one index of three parallel arrays: a display name, a non-localized
 * string and an int. Static initialization runs in textual order: first the arrays, then the
 * instance array, then the named constants that read it, then the lookup maps filled from the same
 * indices. The lookup methods map a name, string or int back to its shared instance, and
 * newDropDown builds a select control from the two string arrays.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class GDSTradeItemDBActionsEnum extends NonLocalizedEnum {

    /**
     * Index i of this array, nonLocalizedStrValues and intValues describe one entry. Adding an
     * entry means extending all three, plus enums and the constants below. The loops walk
     * dbNames.length, so a shorter array would fail class initialization with an index error.
     */
    public static final String[] dbNames = { "InsertGTIN", "InsertTMIP", "UpdateGTIN",
            "UpdateTMIP", "UpdateTradeItem", "DeleteGTIN", "DeleteTMIP",
            "Delete TMIP And TradeCtgItem"};

    public static final String[] nonLocalizedStrValues = { "INSERT_GTIN",
            "INSERT_TMIP", "UPDATE_GTIN", "UPDATE_TMIP", "UPDATE_TRADEITEM",
            "DELETE_GTIN", "DELETE_TMIP", "DELETE_TMIP_AND_TRADECTGITEM"};

    /**
     * Each value equals its index, so the int constants below also serve as indexes into enums;
     * for example, getEnums()[UPDATE_GTIN] is UPDATE_GTIN_ENUM.
     */
    public static final int[] intValues = { 0, 1, 2, 3, 4, 5, 6, 7};

    /**
     * This must stay after the three arrays, because static fields initialize in textual order and
     * moving it up would read null arrays.
     */
    private static final GDSTradeItemDBActionsEnum[] enums = {
            new GDSTradeItemDBActionsEnum(dbNames[0], nonLocalizedStrValues[0],
                    intValues[0]),
            new GDSTradeItemDBActionsEnum(dbNames[1], nonLocalizedStrValues[1],
                    intValues[1]),
            new GDSTradeItemDBActionsEnum(dbNames[2], nonLocalizedStrValues[2],
                    intValues[2]),
            new GDSTradeItemDBActionsEnum(dbNames[3], nonLocalizedStrValues[3],
                    intValues[3]),
            new GDSTradeItemDBActionsEnum(dbNames[4], nonLocalizedStrValues[4],
                    intValues[4]),
            new GDSTradeItemDBActionsEnum(dbNames[5], nonLocalizedStrValues[5],
                    intValues[5]),
            new GDSTradeItemDBActionsEnum(dbNames[6], nonLocalizedStrValues[6],
                    intValues[6]),
            new GDSTradeItemDBActionsEnum(dbNames[7], nonLocalizedStrValues[7],
                    intValues[7])};

    public static final int INSERT_GTIN = 0;
    public static final int INSERT_TMIP = 1;
    public static final int UPDATE_GTIN = 2;
    public static final int UPDATE_TMIP = 3;
    public static final int UPDATE_TRADEITEM = 4;
    public static final int DELETE_GTIN = 5;
    public static final int DELETE_TMIP = 6;
    public static final int DELETE_TMIP_AND_TRADECTGITEM = 7;

    public static final GDSTradeItemDBActionsEnum INSERT_GTIN_ENUM = enums[0];
    public static final GDSTradeItemDBActionsEnum INSERT_TMIP_ENUM = enums[1];
    public static final GDSTradeItemDBActionsEnum UPDATE_GTIN_ENUM = enums[2];
    public static final GDSTradeItemDBActionsEnum UPDATE_TMIP_ENUM = enums[3];
    public static final GDSTradeItemDBActionsEnum UPDATE_TRADEITEM_ENUM = enums[4];
    public static final GDSTradeItemDBActionsEnum DELETE_GTIN_ENUM = enums[5];
    public static final GDSTradeItemDBActionsEnum DELETE_TMIP_ENUM = enums[6];
    public static final GDSTradeItemDBActionsEnum DELETE_TMIP_AND_TRADECTGITEM_ENUM = enums[7];

    /**
     * Keys are the display name and the int rendered as a string, so 4 is stored as "4". If a key
     * repeated, the later entry would replace the earlier one in the map.
     */
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        for (int i = 0; i < dbNames.length; ++i) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }

    private static Map strValueToEnum = null;
    static {
        strValueToEnum = new HashMap();
        for (int i = 0; i < dbNames.length; ++i) {
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
        }
    }

    /**
     * The constructor is private, so the entries of enums are the only instances and can be
     * compared with ==.
     */
    private GDSTradeItemDBActionsEnum(String dbName, String strValue, int intValue) {
        super(dbName, strValue, intValue);
    }

    public final static SelectInputCtrl newDropDown(AustinContext context, String name) {
        return newDropDown(context, name, null);
    }
    /**
     * A null value skips setValue, leaving the control's own initial selection.
     */
    public final static SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(), getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }

    /**
     * The array itself is returned rather than a copy, so every caller shares it.
     */
    public final static GDSTradeItemDBActionsEnum[] getEnums() {
        return enums;
    }

    public final static String[] getDbNames() {
        return dbNames;
    }

    public final static int[] getIntValues() {
        return intValues;
    }

    public final static GDSTradeItemDBActionsEnum getEnumFromDbName(String name) {
        return (GDSTradeItemDBActionsEnum)dbNameToEnum.get(name);
    }

    /**
     * The int is converted the same way the map was filled, so 4 becomes "4" and returns
     * UPDATE_TRADEITEM_ENUM. An int with no entry, such as 8, returns null.
     */
    public final static GDSTradeItemDBActionsEnum getEnumFromIntValue(int value) {
        return (GDSTradeItemDBActionsEnum)intValueToEnum.get("" + value);
    }

    public final static String[] getStrValues() {
        return nonLocalizedStrValues;
    }

    /**
     * The match is exact and case-sensitive: "DELETE_GTIN" returns DELETE_GTIN_ENUM, while a
     * lowercase spelling or null returns null.
     */
    public final static GDSTradeItemDBActionsEnum getEnumFromStrValue(String value) {
        return (GDSTradeItemDBActionsEnum)strValueToEnum.get(value);
    }
}
