/*
 * Defines a fixed set of nine version kinds. Each is built once from the same position in three
 * parallel arrays: a stored name, a message index for its localized label, and an integer. Callers
 * reach an instance by int constant, stored name, integer value or localized label. The drop-down
 * methods show the labels and submit the stored names. Lookup maps are filled in a static block
 * from the already built instance array, so declaration order matters during class initialization.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class CtgVersionEnum extends common.enum_.Enum
{
    /**
     * Position i here, in strIndices, intValues and enums, and the int constant equal to i all
     * describe one member, so adding or reordering an entry means editing every array together.
     */
    public static final String[] dbNames = {
        "FIRST_VERSION",
        "LATEST_VERSION",
        "NON_TAGGED_VERSION",
        "CATALOG_UPLOAD",
        "MANUAL_MODIFICATIONS",
        "AGGREGATE_UPDATE",
        "SYNDICATION",
        "CHECKOUT",
        "CHECKIN"
    };

    public static final int[] strIndices = {
        ResourceList.CTGVERSIONENUM_ENUM_STR_FIRST_VERSION,
        ResourceList.CTGVERSIONENUM_ENUM_STR_LATEST_VERSION,
        ResourceList.CTGVERSIONENUM_ENUM_STR_NON_TAGGED_VERSION,
        ResourceList.CTGVERSIONENUM_ENUM_STR_CATALOG_UPLOAD,
        ResourceList.CTGVERSIONENUM_ENUM_STR_MANUAL_MODIFICATIONS,
        ResourceList.CTGVERSIONENUM_ENUM_STR_AGGREGATE_UPDATE,
        ResourceList.CTGVERSIONENUM_ENUM_STR_SYNDICATION,
        ResourceList.CTGVERSIONENUM_ENUM_STR_CHECKOUT,
        ResourceList.CTGVERSIONENUM_ENUM_STR_CHECKIN
    };

    public static final int[] intValues = {
        0,1,2,3,4,5,6,7,8
    };

    /**
     * Declared before the *_ENUM fields because those call getEnums() while the class initializes;
     * placed below them, the array would still be null and initialization would fail with a
     * NullPointerException.
     */
    private static final CtgVersionEnum[] enums = {
        new CtgVersionEnum(dbNames[0],strIndices[0],intValues[0]),
        new CtgVersionEnum(dbNames[1],strIndices[1],intValues[1]),
        new CtgVersionEnum(dbNames[2],strIndices[2],intValues[2]),
        new CtgVersionEnum(dbNames[3],strIndices[3],intValues[3]),
        new CtgVersionEnum(dbNames[4],strIndices[4],intValues[4]),
        new CtgVersionEnum(dbNames[5],strIndices[5],intValues[5]),
        new CtgVersionEnum(dbNames[6],strIndices[6],intValues[6]),
        new CtgVersionEnum(dbNames[7],strIndices[7],intValues[7]),
        new CtgVersionEnum(dbNames[8],strIndices[8],intValues[8])
    };

    /**
     * Each constant is the member's index in enums, which here also equals its int value; for
     * example CATALOG_UPLOAD is 3, so getEnums()[3] is the member built from "CATALOG_UPLOAD" and
     * integer 3.
     */
    public static final int FIRST_VERSION = 0;
    public static final int LATEST_VERSION = 1;
    public static final int NON_TAGGED_VERSION = 2;
    public static final int CATALOG_UPLOAD = 3;
    public static final int MANUAL_MODIFICATIONS = 4;
    public static final int AGGREGATE_UPDATE = 5;
    public static final int SYNDICATION = 6;
    public static final int CHECKOUT = 7;
    public static final int CHECKIN = 8;

    public static final CtgVersionEnum FIRST_VERSION_ENUM =
        getEnums()[FIRST_VERSION];
    public static final CtgVersionEnum LATEST_VERSION_ENUM =
        getEnums()[LATEST_VERSION];
    public static final CtgVersionEnum NON_TAGGED_VERSION_ENUM =
        getEnums()[NON_TAGGED_VERSION];
    public static final CtgVersionEnum CATALOG_UPLOAD_ENUM =
        getEnums()[CATALOG_UPLOAD];
    public static final CtgVersionEnum MANUAL_MODIFICATIONS_ENUM =
        getEnums()[MANUAL_MODIFICATIONS];
    public static final CtgVersionEnum AGGREGATE_UPDATE_ENUM =
        getEnums()[AGGREGATE_UPDATE];
    public static final CtgVersionEnum SYNDICATION_ENUM =
        getEnums()[SYNDICATION];
    public static final CtgVersionEnum CHECKOUT_ENUM =
        getEnums()[CHECKOUT];
    public static final CtgVersionEnum CHECKIN_ENUM =
        getEnums()[CHECKIN];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();

    static { // initializations
        for (int i=0; i < dbNames.length; i++)
        {
            dbNameToEnum.put(dbNames[i],enums[i]);
            // Integer keys are stored as strings, so getEnumFromIntValue must convert the same
            // way: 5 becomes "5".
            intValueToEnum.put(""+intValues[i],enums[i]);
        }
    }// end initializations

    private CtgVersionEnum(
        String dbName,
        int strIndex,
        int intValue)
    {
        super(dbName,strIndex,intValue);
    }

    /** Creates a new drop down control filled with values from this enum.
    */
    public static final SelectInputCtrl newDropDown(AustinContext context,
        String name)
    {
        // Passes a null value, which makes the other overload skip setValue.
        return newDropDown(context,name,null);
    }

    /** Creates a new drop down control filled with values from this enum.
    */
    public static final SelectInputCtrl newDropDown(AustinContext context,
        String name,
        String value)
    {
        // Labels and stored names go in as parallel arrays, so label i is paired with dbNames[i].
        SelectInputCtrl ctrl = new SelectInputCtrl(context,
            name,
            getStrValues(context),
            dbNames);
        if (value != null)
        {
            ctrl.setValue(value);
        }

        return ctrl;
    }

    public static final CtgVersionEnum[] getEnums()
    {
        return enums;
    }

    public static final String[] getDbNames()
    {
        return dbNames;
    }

    public static final int[] getIntValues()
    {
        return intValues;
    }

    public static final CtgVersionEnum getEnumFromDbName(String dbName)
    {
        // Returns null for a name that is not mapped, including null, rather than throwing.
        return (CtgVersionEnum)dbNameToEnum.get(dbName);
    }

    public static final CtgVersionEnum getEnumFromIntValue(int intValue)
    {
        // Gives null for any integer outside 0 to 8.
        return (CtgVersionEnum)intValueToEnum.get(""+intValue);
    }

    public static final String[] getStrValues(AustinContext context)
    {
        // Builds a new array on every call and resolves each label through the context, in the
        // same order as dbNames.
        String[] values = new String[strIndices.length];
        for (int i=0; i < strIndices.length; ++i)
        {
            values[i] = context.getMessage(strIndices[i],null);
        }
        return values;
    }

    public static final CtgVersionEnum getEnumFromStrValue(
        AustinContext context,
        String strValue) throws AustinException
    {
        // Compares the exact resolved text in array order and returns the first match; unlike the
        // name and integer lookups, a miss throws instead of returning null.
        for (int i=0; i < strIndices.length; ++i)
        {
            if (context.getMessage(strIndices[i],null).equals(strValue))
            {
                return enums[i];
            }
        }

        // The error text comes from the context's messages, with the unmatched string as its only
        // argument.
        throw new AustinException(
            context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
                new Object[] { strValue }));
    }
}
