/*
 * Defines three view settings whose display strings are fixed rather than localized. Each is built
 * from matching positions in a one-letter stored-name array, a string array and an integer array.
 * Three maps built in the static block turn a stored name, an integer or a display string back
 * into the shared instance. Drop-downs show the fixed strings and submit the stored names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class CtgViewSettingsEnum extends NonLocalizedEnum
{

    /**
     * Position i here, in nonLocalizedStrValues, intValues and enums describes one member; for
     * example "V" pairs with "VIEWABLE" and 1.
     */
    public static final String[] dbNames = {
        "N",
        "V",
        "E"
    };

    public static final String[] nonLocalizedStrValues = {
        "NOT_IN_VIEW",
        "VIEWABLE",
        "EDITABLE"
    };

    public static final int[] intValues = {
        0,1,2
    };

    private static final CtgViewSettingsEnum[] enums = {
        new CtgViewSettingsEnum(dbNames[0],nonLocalizedStrValues[0],intValues[0]),
        new CtgViewSettingsEnum(dbNames[1],nonLocalizedStrValues[1],intValues[1]),
        new CtgViewSettingsEnum(dbNames[2],nonLocalizedStrValues[2],intValues[2])
    };

    public static final int NOT_IN_VIEW = 0;
    public static final int VIEWABLE = 1;
    public static final int EDITABLE = 2;

    public static final CtgViewSettingsEnum NOT_IN_VIEW_ENUM =
        getEnums()[NOT_IN_VIEW];
    public static final CtgViewSettingsEnum VIEWABLE_ENUM =
        getEnums()[VIEWABLE];
    public static final CtgViewSettingsEnum EDITABLE_ENUM =
        getEnums()[EDITABLE];

    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;

    static { // initializations

        for (int i=0; i < dbNames.length; ++i)
        {
            dbNameToEnum.put(dbNames[i],enums[i]);
            intValueToEnum.put(""+intValues[i],enums[i]);
        }

        strValueToEnum = new HashMap();
        // Bounded by dbNames.length while indexing nonLocalizedStrValues, so both arrays must keep
        // the same length.
        for (int i = 0; i < dbNames.length; ++i)
        {
            strValueToEnum.put(nonLocalizedStrValues[i],enums[i]);
        }

    }// end initializations

    private CtgViewSettingsEnum(
        String dbName,
        String nonLocalizedStrValue,
        int intValue)
    {
        super(dbName,nonLocalizedStrValue,intValue);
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
        // Needs no context for the labels because getStrValues returns fixed strings.
        SelectInputCtrl ctrl = new SelectInputCtrl(context,
            name,
            getStrValues(),
            dbNames);
        if (value != null)
        {
            ctrl.setValue(value);
        }

        return ctrl;
    }

    public static final CtgViewSettingsEnum[] getEnums()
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

    public static final CtgViewSettingsEnum getEnumFromDbName(String dbName)
    {
        return (CtgViewSettingsEnum)dbNameToEnum.get(dbName);
    }

    public static final CtgViewSettingsEnum getEnumFromIntValue(int intValue)
    {
        // Keys are strings, so 2 is looked up as "2"; unmapped integers give null.
        return (CtgViewSettingsEnum)intValueToEnum.get(""+intValue);
    }

    public static final String[] getStrValues()
    {
        // Returns the class's own array rather than a copy, the same one used as drop-down labels.
        return nonLocalizedStrValues;
    }

    public static final CtgViewSettingsEnum getEnumFromStrValue(
        String strValue)
    {
        // Matches the fixed string exactly and returns null on a miss, where the localized enums
        // throw.
        return (CtgViewSettingsEnum)strValueToEnum.get(strValue);
    }
}
