/*
 * Defines a fixed two-member enumeration in which each member carries a database name, a
 * resource-message index for its localized label, and an int value, all held in parallel arrays
 * that share one index. The static block at the end runs after the member array is built and fills
 * the lookup maps from these arrays. Lookup methods resolve a member from a db name, an int or a
 * localized label, and newDropDown turns the labels and db names into a selection control. The
 * label methods need an AustinContext because the text comes from its message resources.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class EntryTypeEnum
    extends common.enum_.Enum
{
    /**
     * Position i in dbNames, strIndices, intValues and enums describes one member, so all four
     * arrays must keep the same length and order.
     */
    public static final String[] dbNames = {
        "ITEM",
        "CATEGORY"
    };
    public static final int[] strIndices = {
        ResourceList.ENTRYTYPEENUM_ENUM_STR_ITEM,
        ResourceList.ENTRYTYPEENUM_ENUM_STR_CATEGORY
    };
    public static final int[] intValues = {
        0,
        1
    };
    /**
     * Field initializers run in textual order before the static block, which is why the block can
     * read this array when it fills the maps.
     */
    private static final EntryTypeEnum enums[] = {
        new EntryTypeEnum(dbNames[0], strIndices[0], intValues[0]),
        new EntryTypeEnum(dbNames[1], strIndices[1], intValues[1])
    };
    public static final int ITEM = 0;
    public static final int CATEGORY = 1;
    public static final EntryTypeEnum ITEM_ENUM;
    public static final EntryTypeEnum CATEGORY_ENUM;
    /**
     * Filled only in the static block, so a lookup for a name not in dbNames returns null.
     */
    private static Map dbNameToEnum;
    // keyed by the int value as a string
    private static Map intValueToEnum;

    private EntryTypeEnum(String dbName, int strIndex, int intValue)
    {
        super(dbName, strIndex, intValue);
    }

    public static final SelectInputCtrl newDropDown(AustinContext context, String name)
    {
        return newDropDown(context, name, null);
    }

    /**
     * The control is built from the localized labels and the db names, and selectedValue is
     * applied only when it is non-null.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String selectedValue)
    {
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
        if(selectedValue != null)
            ctrl.setValue(selectedValue);
        return ctrl;
    }

    public static final EntryTypeEnum[] getEnums()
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

    public static final EntryTypeEnum getEnumFromDbName(String dbName)
    {
        return (EntryTypeEnum)dbNameToEnum.get(dbName);
    }

    public static final EntryTypeEnum getEnumFromIntValue(int intValue)
    {
        // Turns the int into its decimal string to match the map keys, so 1 becomes "1" and yields
        // CATEGORY_ENUM, while 7 finds no key and returns null.
        return (EntryTypeEnum)intValueToEnum.get((new StringBuffer()).append("").append(intValue).toString());
    }

    public static final String[] getStrValues(AustinContext context)
    {
        String strValues[] = new String[strIndices.length];
        for(int i = 0; i < strIndices.length; i++)
            strValues[i] = context.getMessage(strIndices[i], null);

        return strValues;
    }

    /**
     * Scans the labels in index order and returns the first whose message text equals strValue, so
     * the match depends on the context's locale. When nothing matches, including a null strValue,
     * it raises AustinException with the unmatched text in its message.
     */
    public static final EntryTypeEnum getEnumFromStrValue(AustinContext context, String strValue)
        throws AustinException
    {
        for(int i = 0; i < strIndices.length; i++)
            if(context.getMessage(strIndices[i], null).equals(strValue))
                return enums[i];

        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {
            strValue
        }));
    }

    static 
    {
        ITEM_ENUM = enums[0];
        CATEGORY_ENUM = enums[1];
        dbNameToEnum = new HashMap();
        intValueToEnum = new HashMap();
        for(int i = 0; i < dbNames.length; i++)
        {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put((new StringBuffer()).append("").append(intValues[i]).toString(), enums[i]);
        }

    }
}
