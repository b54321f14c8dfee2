/*
 * Defines five fixed values for statistics over elapsed time plus a count, stored as codes such as
 * "AVG_ELAPSED_TIME". Each value joins the entries at one index of the code, label-resource and
 * int arrays. Two maps filled at class load turn a stored code or an int back into the shared
 * instance. Localized labels are fetched through the caller's context whenever a dropdown is built
 * or a label is mapped back, so what is shown follows that context.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class PerfLogEnum extends common.enum_.Enum {

    // STATIC FIELDS
    public static final String[] dbNames = {
        "MIN_ELAPSED_TIME",
        "MAX_ELAPSED_TIME",
        "AVG_ELAPSED_TIME",
        "STDDEV_ELAPSED_TIME",
        "COUNT"
    };
    public static final int[] strIndices = {
        ResourceList.PERFLOGENUM_ENUM_STR_MIN_ELAPSED_TIME,
        ResourceList.PERFLOGENUM_ENUM_STR_MAX_ELAPSED_TIME,
        ResourceList.PERFLOGENUM_ENUM_STR_AVG_ELAPSED_TIME,
        ResourceList.PERFLOGENUM_ENUM_STR_STDDEV_ELAPSED_TIME,
        ResourceList.PERFLOGENUM_ENUM_STR_COUNT
    };
    /**
     * Each int equals the entry's position, so a constant such as STDDEV_ELAPSED_TIME = 3 serves
     * both as an index into enums and as the value stored with that entry.
     */
    public static final int[] intValues = {
        0,
        1,
        2,
        3,
        4
    };
    private static final PerfLogEnum[] enums = {
        new PerfLogEnum(dbNames[0], strIndices[0], intValues[0]),
        new PerfLogEnum(dbNames[1], strIndices[1], intValues[1]),
        new PerfLogEnum(dbNames[2], strIndices[2], intValues[2]),
        new PerfLogEnum(dbNames[3], strIndices[3], intValues[3]),
        new PerfLogEnum(dbNames[4], strIndices[4], intValues[4])
    };

    // ENUM ITEM VALUES
    public static final int MIN_ELAPSED_TIME = 0;
    public static final int MAX_ELAPSED_TIME = 1;
    public static final int AVG_ELAPSED_TIME = 2;
    public static final int STDDEV_ELAPSED_TIME = 3;
    public static final int COUNT = 4;

    // ENUM ITEMS (typesafe names)
    public static final PerfLogEnum MIN_ELAPSED_TIME_ENUM = enums[MIN_ELAPSED_TIME];
    public static final PerfLogEnum MAX_ELAPSED_TIME_ENUM = enums[MAX_ELAPSED_TIME];
    public static final PerfLogEnum AVG_ELAPSED_TIME_ENUM = enums[AVG_ELAPSED_TIME];
    public static final PerfLogEnum STDDEV_ELAPSED_TIME_ENUM = enums[STDDEV_ELAPSED_TIME];
    public static final PerfLogEnum COUNT_ENUM = enums[COUNT];

    /**
     * Created at declaration, which runs before the static block below because static initializers
     * execute in textual order; placed after the block, these would still be null when it writes
     * to them.
     */
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }

    private PerfLogEnum(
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
        // Passing null makes the three-argument form skip setValue, so this class chooses no
        // option.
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
    public static final PerfLogEnum[] getEnums() { return enums; }
    /**
     * Returns the class's own array, not a copy, listed in the same order as the index constants.
     */
    public static final String[] getDbNames() { return dbNames; }
    public static final int[] getIntValues() { return intValues; }

    public static final PerfLogEnum getEnumFromDbName(String dbName) {
        return (PerfLogEnum)dbNameToEnum.get(dbName);
    }
    public static final PerfLogEnum getEnumFromIntValue(int intValue) {
        // A value with no entry, such as 5 or -1, becomes a key absent from the map and yields
        // null rather than an exception.
        return (PerfLogEnum)intValueToEnum.get("" + intValue);
    }

    public static final String[] getStrValues(AustinContext ctx) {
        String[] localizedStrValues = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            localizedStrValues[i] = ctx.getMessage(strIndices[i], null);
        }
        return localizedStrValues;
    }

    public static final PerfLogEnum getEnumFromStrValue(
        AustinContext ctx,
        String strValue
    ) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            String localizedStr = ctx.getMessage(strIndices[i], null);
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
