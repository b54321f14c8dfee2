/*
 * Defines six fixed request statuses stored as one-letter codes, each joined by array index to a
 * label resource key and an int from 0 to 5. Two maps filled at class load turn a stored code or
 * int back into the shared instance and give null on a miss. Labels come from the caller's context
 * each time. They fill a dropdown that posts the one-letter codes, or map a shown label back,
 * where a miss raises an exception.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class RequestStatusEnum extends common.enum_.Enum {

    // STATIC FIELDS
    public static final String[] dbNames = {
        "P",
        "R",
        "A",
        "C",
        "G",
        "N"
    };
    /**
     * Read by index alongside dbNames: index 4, for example, pairs code "G" with the RUNNING
     * resource and, through intValues, with int 4.
     */
    public static final int[] strIndices = {
        ResourceList.REQUESTSTATUSENUM_ENUM_STR_PENDING,
        ResourceList.REQUESTSTATUSENUM_ENUM_STR_REJECTED,
        ResourceList.REQUESTSTATUSENUM_ENUM_STR_APPROVED,
        ResourceList.REQUESTSTATUSENUM_ENUM_STR_CANCELED,
        ResourceList.REQUESTSTATUSENUM_ENUM_STR_RUNNING,
        ResourceList.REQUESTSTATUSENUM_ENUM_STR_NEW
    };
    public static final int[] intValues = {
        0,
        1,
        2,
        3,
        4,
        5
    };
    /**
     * The constructor is private, so instances are created only here; the named constants and both
     * maps refer to these same objects, so a looked-up value and its constant are the same
     * reference.
     */
    private static final RequestStatusEnum[] enums = {
        new RequestStatusEnum(dbNames[0], strIndices[0], intValues[0]),
        new RequestStatusEnum(dbNames[1], strIndices[1], intValues[1]),
        new RequestStatusEnum(dbNames[2], strIndices[2], intValues[2]),
        new RequestStatusEnum(dbNames[3], strIndices[3], intValues[3]),
        new RequestStatusEnum(dbNames[4], strIndices[4], intValues[4]),
        new RequestStatusEnum(dbNames[5], strIndices[5], intValues[5])
    };

    // ENUM ITEM VALUES
    public static final int PENDING = 0;
    public static final int REJECTED = 1;
    public static final int APPROVED = 2;
    public static final int CANCELED = 3;
    public static final int RUNNING = 4;
    public static final int NEW = 5;

    // ENUM ITEMS (typesafe names)
    public static final RequestStatusEnum PENDING_ENUM = enums[PENDING];
    public static final RequestStatusEnum REJECTED_ENUM = enums[REJECTED];
    public static final RequestStatusEnum APPROVED_ENUM = enums[APPROVED];
    public static final RequestStatusEnum CANCELED_ENUM = enums[CANCELED];
    public static final RequestStatusEnum RUNNING_ENUM = enums[RUNNING];
    public static final RequestStatusEnum NEW_ENUM = enums[NEW];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // For i = 5 this maps "N" to NEW_ENUM and the string "5" to that same instance.
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }

    private RequestStatusEnum(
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
        // Delegates with a null selection, which makes the three-argument form skip setValue.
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
    public static final RequestStatusEnum[] getEnums() { return enums; }
    public static final String[] getDbNames() { return dbNames; }
    public static final int[] getIntValues() { return intValues; }

    public static final RequestStatusEnum getEnumFromDbName(String dbName) {
        return (RequestStatusEnum)dbNameToEnum.get(dbName);
    }
    public static final RequestStatusEnum getEnumFromIntValue(int intValue) {
        // An int outside 0 to 5 yields null, so callers reading stored ints must check the result.
        return (RequestStatusEnum)intValueToEnum.get("" + intValue);
    }

    public static final String[] getStrValues(AustinContext ctx) {
        String[] localizedStrValues = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            localizedStrValues[i] = ctx.getMessage(strIndices[i], null);
        }
        return localizedStrValues;
    }

    public static final RequestStatusEnum getEnumFromStrValue(
        AustinContext ctx,
        String strValue
    ) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            String localizedStr = ctx.getMessage(strIndices[i], null);
            // A label shared by two entries resolves to the lower index, because the loop returns
            // on the first hit.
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
