/*
 * Defines a single feed-semantics member with stored name "U", a localized label looked up through
 * a message index, and integer 0. Lookups by stored name and integer go through maps filled in the
 * static block. Label lookups resolve each message through the caller's context. Drop-downs built
 * here therefore offer exactly one option.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class CtrFeedSemanticsEnum extends common.enum_.Enum
{
    public static final String[] dbNames = {
        "U"/*
UPDATE*/
    };

    public static final int[] strIndices = {
        ResourceList.CTRFEEDSEMANTICSENUM_ENUM_STR_FEED_UPDATE
    };

    public static final int[] intValues = {
        0
    };

    /**
     * Must stay above FEED_UPDATE_ENUM, which reads it through getEnums() during class
     * initialization.
     */
    private static final CtrFeedSemanticsEnum[] enums = {
        new CtrFeedSemanticsEnum(dbNames[0],strIndices[0],intValues[0])
    };

    public static final int FEED_UPDATE = 0;

    public static final CtrFeedSemanticsEnum FEED_UPDATE_ENUM =
        getEnums()[FEED_UPDATE];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();

    static { // initializations
        for (int i=0; i < dbNames.length; i++)
        {
            dbNameToEnum.put(dbNames[i],enums[i]);
            // The integer is stored under its string form, so 0 is kept as key "0" and
            // getEnumFromIntValue converts the same way.
            intValueToEnum.put(""+intValues[i],enums[i]);
        }
    }// end initializations

    private CtrFeedSemanticsEnum(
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
        return newDropDown(context,name,null);
    }

    /** Creates a new drop down control filled with values from this enum.
    */
    public static final SelectInputCtrl newDropDown(AustinContext context,
        String name,
        String value)
    {
        // With one member the control gets one label, paired with "U" as its submitted value.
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

    public static final CtrFeedSemanticsEnum[] getEnums()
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

    public static final CtrFeedSemanticsEnum getEnumFromDbName(String dbName)
    {
        // Only "U" maps to a member; any other name, null included, returns null.
        return (CtrFeedSemanticsEnum)dbNameToEnum.get(dbName);
    }

    public static final CtrFeedSemanticsEnum getEnumFromIntValue(int intValue)
    {
        return (CtrFeedSemanticsEnum)intValueToEnum.get(""+intValue);
    }

    public static final String[] getStrValues(AustinContext context)
    {
        String[] values = new String[strIndices.length];
        for (int i=0; i < strIndices.length; ++i)
        {
            // Resolved fresh on each call, so the label follows the context's messages.
            values[i] = context.getMessage(strIndices[i],null);
        }
        return values;
    }

    public static final CtrFeedSemanticsEnum getEnumFromStrValue(
        AustinContext context,
        String strValue) throws AustinException
    {
        for (int i=0; i < strIndices.length; ++i)
        {
            // The label must match the resolved text exactly; otherwise the loop ends and an error
            // naming the given string is thrown.
            if (context.getMessage(strIndices[i],null).equals(strValue))
            {
                return enums[i];
            }
        }
        throw new AustinException(
            context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
                new Object[] { strValue }));
    }
}
