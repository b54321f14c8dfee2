/*
 * Defines three fixed recipient kinds stored as "USER", "ROLE" and "ALL", each also carrying a
 * label resource key and an int at the same array index. Lookups by stored code or int go through
 * hash maps filled once at class load. Lookups by label resolve every label through the given
 * context and compare. The dropdown methods pair those labels with the stored codes, so the value
 * an option carries is a key getEnumFromDbName accepts.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class RecipientTypeEnum extends common.enum_.Enum {

    // STATIC FIELDS
    public static final String[] dbNames = {
        "USER",
        "ROLE",
        "ALL"
    };
    public static final int[] strIndices = {
        ResourceList.RECIPIENTTYPEENUM_ENUM_STR_USER,
        ResourceList.RECIPIENTTYPEENUM_ENUM_STR_ROLE,
        ResourceList.RECIPIENTTYPEENUM_ENUM_STR_ALL
    };
    public static final int[] intValues = {
        0,
        1,
        2
    };
    private static final RecipientTypeEnum[] enums = {
        new RecipientTypeEnum(dbNames[0], strIndices[0], intValues[0]),
        new RecipientTypeEnum(dbNames[1], strIndices[1], intValues[1]),
        new RecipientTypeEnum(dbNames[2], strIndices[2], intValues[2])
    };

    // ENUM ITEM VALUES
    public static final int USER = 0;
    public static final int ROLE = 1;
    public static final int ALL = 2;

    // ENUM ITEMS (typesafe names)
    public static final RecipientTypeEnum USER_ENUM = enums[USER];
    public static final RecipientTypeEnum ROLE_ENUM = enums[ROLE];
    /**
     * Picks by the int constants, so ALL_ENUM is enums[2], the instance built from "ALL", its
     * label resource and int 2.
     */
    public static final RecipientTypeEnum ALL_ENUM = enums[ALL];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Each map holds one entry per stored code; were two codes or two ints equal, the
            // later index would replace the earlier in that map.
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }

    private RecipientTypeEnum(
        String dbName,
        int strIndex,
        int intValue
    ) {
        super(dbName, strIndex, intValue);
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
        SelectInputCtrl s = new SelectInputCtrl(ctx, ctrlName, getStrValues(ctx), getDbNames());
        if (selectedDbName != null) {
            s.setValue(selectedDbName);
        }
        return s;
    }

    // ACCESSOR METHODS
    public static final RecipientTypeEnum[] getEnums() { return enums; }
    public static final String[] getDbNames() { return dbNames; }
    public static final int[] getIntValues() { return intValues; }

    public static final RecipientTypeEnum getEnumFromDbName(String dbName) {
        return (RecipientTypeEnum)dbNameToEnum.get(dbName);
    }
    public static final RecipientTypeEnum getEnumFromIntValue(int intValue) {
        return (RecipientTypeEnum)intValueToEnum.get("" + intValue);
    }

    /**
     * Builds a fresh array on every call, filled in the same order as dbNames, so a caller can
     * change it without touching the class's data.
     */
    public static final String[] getStrValues(AustinContext ctx) {
        String[] localizedStrValues = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            localizedStrValues[i] = ctx.getMessage(strIndices[i], null);
        }
        return localizedStrValues;
    }

    public static final RecipientTypeEnum getEnumFromStrValue(
        AustinContext ctx,
        String strValue
    ) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            String localizedStr = ctx.getMessage(strIndices[i], null);
            if (localizedStr.equals(strValue)) { return enums[i]; }
        }
        
        // Reached only when no label matched; the error text is itself a localized message with
        // the rejected string as its argument.
        throw new AustinException(
            ctx.getMessage(
                ResourceList.ENUM_ERROR_NO_STRING_FOUND,
                new Object[] { strValue }
            )
        );
    }

}
