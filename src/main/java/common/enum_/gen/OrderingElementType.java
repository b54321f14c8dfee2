/*
 * Defines two fixed ordering-element values, each tying a stored code, a localized label resource
 * and an int by shared array index. A static block indexes the shared instances by code and by
 * int, so stored data maps back to them, and unknown keys return null. Labels are looked up
 * through the caller's context on each call. They fill a dropdown that posts the codes, or map a
 * displayed label back to an instance, which throws when nothing matches.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class OrderingElementType extends common.enum_.Enum {

    // STATIC FIELDS
    public static final String[] dbNames = {
        "CC",
        "CI"
    };
    public static final int[] strIndices = {
        ResourceList.ORDERINGELEMENTTYPE_ENUM_STR_CATEGORY_CATEGORY,
        ResourceList.ORDERINGELEMENTTYPE_ENUM_STR_CATEGORY_ITEM
    };
    public static final int[] intValues = {
        0,
        1
    };
    /**
     * Reads the three arrays above and is read by the constants and maps below; static fields
     * initialize in textual order, so this declaration must stay between them.
     */
    private static final OrderingElementType[] enums = {
        new OrderingElementType(dbNames[0], strIndices[0], intValues[0]),
        new OrderingElementType(dbNames[1], strIndices[1], intValues[1])
    };

    // ENUM ITEM VALUES
    public static final int CATEGORY_CATEGORY = 0;
    public static final int CATEGORY_ITEM = 1;

    // ENUM ITEMS (typesafe names)
    public static final OrderingElementType CATEGORY_CATEGORY_ENUM = enums[CATEGORY_CATEGORY];
    public static final OrderingElementType CATEGORY_ITEM_ENUM = enums[CATEGORY_ITEM];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // Keys are the int rendered as a string, so 1 becomes "1"; getEnumFromIntValue builds
            // its key the same way, and both sides must keep that form.
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }

    private OrderingElementType(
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
        // Labels and submitted values come from arrays in the same index order, so option i shows
        // the localized label of entry i and carries its stored code.
        SelectInputCtrl s = new SelectInputCtrl(ctx, ctrlName, getStrValues(ctx), getDbNames());
        if (selectedDbName != null) {
            s.setValue(selectedDbName);
        }
        return s;
    }

    // ACCESSOR METHODS
    public static final OrderingElementType[] getEnums() { return enums; }
    public static final String[] getDbNames() { return dbNames; }
    public static final int[] getIntValues() { return intValues; }

    public static final OrderingElementType getEnumFromDbName(String dbName) {
        return (OrderingElementType)dbNameToEnum.get(dbName);
    }
    public static final OrderingElementType getEnumFromIntValue(int intValue) {
        return (OrderingElementType)intValueToEnum.get("" + intValue);
    }

    public static final String[] getStrValues(AustinContext ctx) {
        String[] localizedStrValues = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            localizedStrValues[i] = ctx.getMessage(strIndices[i], null);
        }
        return localizedStrValues;
    }

    public static final OrderingElementType getEnumFromStrValue(
        AustinContext ctx,
        String strValue
    ) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            String localizedStr = ctx.getMessage(strIndices[i], null);
            // Each label is fetched afresh and the first entry whose label equals the input wins;
            // a null input matches nothing and falls through to the exception.
            if (localizedStr.equals(strValue)) { return enums[i]; }
        }
        
        throw new AustinException(
            ctx.getMessage(
                ResourceList.ENUM_ERROR_NO_STRING_FOUND,
                new Object[] { strValue }
            )
        );
    }

}
