/*
 * Defines three fixed relationship directions whose stored codes and display strings are the same
 * fixed texts, "TO", "FROM" and "UNDEFINED", so no locale lookup is involved. Three maps built at
 * class load resolve a code, an int or a display string to the shared instance, each returning
 * null on a miss. The dropdown takes a context only to build the control, showing the fixed
 * strings and posting the codes.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class RelationshipDirectionEnum extends NonLocalizedEnum {

    // STATIC FIELDS
    public static final String[] dbNames = {
        "TO",
        "FROM",
        "UNDEFINED"
    };
    public static final String[] nonLocalizedStrValues = {
        "TO",
        "FROM",
        "UNDEFINED"
    };
    public static final int[] intValues = {
        0,
        1,
        2
    };
    private static final RelationshipDirectionEnum[] enums = {
        new RelationshipDirectionEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
        new RelationshipDirectionEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
        new RelationshipDirectionEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2])
    };

    // ENUM ITEM VALUES
    public static final int TO = 0;
    public static final int FROM = 1;
    public static final int UNDEFINED = 2;

    // ENUM ITEMS (typesafe names)
    public static final RelationshipDirectionEnum TO_ENUM = enums[TO];
    public static final RelationshipDirectionEnum FROM_ENUM = enums[FROM];
    public static final RelationshipDirectionEnum UNDEFINED_ENUM = enums[UNDEFINED];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
        strValueToEnum = new HashMap();
        // Bounded by dbNames.length, so this relies on nonLocalizedStrValues having the same
        // length as dbNames.
        for (int i = 0; i < dbNames.length; i++) {
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
        }
    }

    private RelationshipDirectionEnum(
        String dbName,
        String nonLocalizedStrValue,
        int intValue
    ) {
        // The parent constructor here receives the display string itself instead of a resource
        // key.
        super(dbName, nonLocalizedStrValue, intValue);
    }

    // DROPDOWN METHODS
    public static final SelectInputCtrl newDropDown(
        AustinContext ctx,
        String ctrlName
    ) {
        return newDropDown(ctx, ctrlName, null);
    }

    public static final SelectInputCtrl newDropDown(
        AustinContext ctx,
        String ctrlName,
        String selectedDbName
    ) {
        // getStrValues takes no context here, so option labels are identical for every caller.
        SelectInputCtrl s = new SelectInputCtrl(ctx, ctrlName, getStrValues(), getDbNames());
        if (selectedDbName != null) {
            s.setValue(selectedDbName);
        }
        return s;
    }

    // ACCESSOR METHODS
    public static final RelationshipDirectionEnum[] getEnums() { return enums; }
    public static final String[] getDbNames() { return dbNames; }
    public static final int[] getIntValues() { return intValues; }

    public static final RelationshipDirectionEnum getEnumFromDbName(String dbName) {
        return (RelationshipDirectionEnum)dbNameToEnum.get(dbName);
    }
    public static final RelationshipDirectionEnum getEnumFromIntValue(int intValue) {
        return (RelationshipDirectionEnum)intValueToEnum.get("" + intValue);
    }

    public static final String[] getStrValues() {
        // Returns the class's own array, unlike the localized classes, which build a new array per
        // call.
        return nonLocalizedStrValues;
    }

    public static final RelationshipDirectionEnum getEnumFromStrValue(String strValue) {
        // Exact, case-sensitive match on the fixed string; "to" or any unknown text gives null,
        // not the exception the localized classes throw.
        return (RelationshipDirectionEnum)strValueToEnum.get(strValue);
    }

}
