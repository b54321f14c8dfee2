/*
 * Defines two fixed request types stored as "AGG" and "SYN", each joined by index to a label
 * resource key and an int. Instances are created once in a private array, and two maps filled at
 * class load give the instance for a stored code or int. Localized labels, fetched through the
 * caller's context per call, fill a dropdown that posts the codes. They are also compared to map a
 * shown label back, raising an exception when none match.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class RequestTypeEnum extends common.enum_.Enum {

    // STATIC FIELDS
    public static final String[] dbNames = {
        "AGG",
        "SYN"
    };
    public static final int[] strIndices = {
        ResourceList.REQUESTTYPEENUM_ENUM_STR_AGGREGATION,
        ResourceList.REQUESTTYPEENUM_ENUM_STR_SYNDICATION
    };
    public static final int[] intValues = {
        0,
        1
    };
    private static final RequestTypeEnum[] enums = {
        new RequestTypeEnum(dbNames[0], strIndices[0], intValues[0]),
        new RequestTypeEnum(dbNames[1], strIndices[1], intValues[1])
    };

    // ENUM ITEM VALUES
    public static final int AGGREGATION = 0;
    /**
     * Constants equal the entries' positions and intValues, so SYNDICATION = 1 both indexes enums
     * and matches the int stored with "SYN".
     */
    public static final int SYNDICATION = 1;

    // ENUM ITEMS (typesafe names)
    public static final RequestTypeEnum AGGREGATION_ENUM = enums[AGGREGATION];
    public static final RequestTypeEnum SYNDICATION_ENUM = enums[SYNDICATION];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }

    private RequestTypeEnum(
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
    public static final RequestTypeEnum[] getEnums() { return enums; }
    /**
     * Returns the array itself rather than a copy.
     */
    public static final String[] getDbNames() { return dbNames; }
    public static final int[] getIntValues() { return intValues; }

    public static final RequestTypeEnum getEnumFromDbName(String dbName) {
        // A null or unknown code, such as "agg" in lower case, returns null because the map holds
        // only the two exact codes.
        return (RequestTypeEnum)dbNameToEnum.get(dbName);
    }
    public static final RequestTypeEnum getEnumFromIntValue(int intValue) {
        return (RequestTypeEnum)intValueToEnum.get("" + intValue);
    }

    public static final String[] getStrValues(AustinContext ctx) {
        String[] localizedStrValues = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            localizedStrValues[i] = ctx.getMessage(strIndices[i], null);
        }
        return localizedStrValues;
    }

    /**
     * Each call resolves both labels again through ctx, so the result depends on that context's
     * messages rather than on a cached list.
     */
    public static final RequestTypeEnum getEnumFromStrValue(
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
