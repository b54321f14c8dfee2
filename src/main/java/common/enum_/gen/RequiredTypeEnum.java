package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * This class has all of the requiredType values defined
 */
public final class RequiredTypeEnum extends NonLocalizedEnum
{
    /**
     * requiredType String values for the database
     */
    public static final String[] dbNames = new String[]{"Mandatory", "Default", "Optional", "Conditional", "Dependent", "UCCnet Mandatory Attributes"};
    /**
     * non-localized requiredType values
     */
    public static final String[] nonLocalizedStrValues = new String[]{"MANDATORY", "DEFAULT", "OPTIONAL", "CONDITIONAL", "DEPENDENT", "UCCNET_MANDATORY_ATTRIBUTES"};
    /**
     * requiredType int values for comparisons
     */
    public static final int[] intValues = new int[]{0, 1, 2, 3, 4, 5};

    /**
     * Private array of class Enums
     */
    private static final RequiredTypeEnum[] enums = new RequiredTypeEnum[]{
        new RequiredTypeEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
        new RequiredTypeEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
        new RequiredTypeEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
        new RequiredTypeEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]),
        new RequiredTypeEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]),
        new RequiredTypeEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]),
    };

    /**
     * constant for MANDATORY
     */
    public static final int MANDATORY = 0;
    /**
     * constant for DEFAULT
     */
    public static final int DEFAULT = 1;
    /**
     * constant for OPTIONAL
     */
    public static final int OPTIONAL = 2;
    /**
     * constant for CONDITIONAL
     */
    public static final int CONDITIONAL = 3;
    /**
     * constant for DEPENDENT
     */
    public static final int DEPENDENT = 4;
    /**
     * constant for UCCNET_MANDATORY_ATTRIBUTES
     */
    public static final int UCCNET_MANDATORY_ATTRIBUTES = 5;

    /**
     * constant for MANDATORY
     */
    public final static RequiredTypeEnum MANDATORY_ENUM = enums[0];
    /**
     * constant for DEFAULT
     */
    public final static RequiredTypeEnum DEFAULT_ENUM = enums[1];
    /**
     * constant for OPTIONAL
     */
    public final static RequiredTypeEnum OPTIONAL_ENUM = enums[2];
    /**
     * constant for CONDITIONAL
     */
    public final static RequiredTypeEnum CONDITIONAL_ENUM = enums[3];
    /**
     * constant for DEPENDENT
     */
    public final static RequiredTypeEnum DEPENDENT_ENUM = enums[4];
    /**
     * constant for UCCNET_MANDATORY_ATTRIBUTES
     */
    public final static RequiredTypeEnum UCCNET_MANDATORY_ATTRIBUTES_ENUM = enums[5];

    // Maps
    private static Map dbNameToEnum = new HashMap();    //maps from a dbName to its enum
    /**
     * Keys are the decimal text of the int, such as "3", so lookups must build the key the same
     * way.
     */
    private static Map intValueToEnum = new HashMap();    //maps from an int to its enum

    /**
     * Runs after the enums array and both map fields above are set, since static initializers run
     * in source order. The loop uses dbNames.length for intValues and enums too, so all three
     * arrays must have the same length and order.
     */
    static
    {
        //set up the maps
        for ( int i = 0; i < dbNames.length; i++ )
        {
            // A duplicate dbName would replace the earlier entry, so the first enum could no
            // longer be found by that name.
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put(intValues[i] + "", enums[i]);
        }
    }
    /**
     * Declared after the first static block, so it is only filled by the block below.
     */
    private static Map strValueToEnum;

    /**
     * Keys are the upper-case nonLocalizedStrValues, not the dbNames. "MANDATORY" finds
     * MANDATORY_ENUM, but "Mandatory" does not.
     */
    static
    {
        strValueToEnum = new HashMap();    //maps from a non-localized string value to its enum
        for ( int i = 0; i < dbNames.length; i++ )
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
    }

    /**
     * Constructor
     * @param dbName         the dbName of the Enum
     * @param nonLocalizedStrValue        the nonLocalizedStrValue of the Enum
     */
    private RequiredTypeEnum(String dbName, String nonLocalizedStrValue, int intValue)
    {
        super(dbName, nonLocalizedStrValue, intValue);
    }

    /**
     * This method creates a new SelectInputCtrl dropDown menu with the
     * non-localized values of this enum
     * @pre  None
     * @post A new SelectInputCtrl will be created with the non-localized values of this enum
     * @param austinContext   the AustinContext of the invoking bean
     * @param name            name of the dropdown menu
     * @return                the SelectInputCtrl dropdown menu
     */
    public final static SelectInputCtrl newDropDown(AustinContext austinContext, String name)
    {
        // A null value makes the overload skip setValue, so the control keeps its own default
        // selection.
        return newDropDown(austinContext, name, null);
    }

    /**
     * This method creates a new SelectInputCtrl dropDown menu with the
     * non-localized values of this enum
     * @pre  None
     * @post A new SelectInputCtrl will be created with the non-localized values of this enum
     * @param austinContext   the AustinContext of the invoking bean
     * @param name            name of the dropdown menu
     * @param value           initial value of the dropdown menu
     * @return                the SelectInputCtrl dropdown menu
     */
    public final static SelectInputCtrl newDropDown(AustinContext austinContext, String name, String value)
    {
        //Create the select input
        SelectInputCtrl dropDown = new SelectInputCtrl(austinContext, name, getStrValues(), getDbNames());

        //set the value of the dropDown to the sent in value
        if ( value != null )
            dropDown.setValue(value);

        //return the dropDown
        return dropDown;
    }

    /**
     * This method returns the enums of this Enum class
     * @return the enums of this Enum class
     */
    public final static RequiredTypeEnum[] getEnums()
    {
        // Returns the internal array itself, so a caller that changes an element changes it for
        // every later caller.
        return enums;
    }

    /**
     * This method returns an array containing the dbNames of this Enum class
     * @return    an array containing the dbNames of this Enum class
     */
    public final static String[] getDbNames()
    {
        // Returns the public static array itself. Changing it after class load does not update
        // dbNameToEnum.
        return dbNames;
    }

    /**
     * This method returns an array containing the intValues of this Enum class
     * @return    an array containing the intValues of this Enum class
     */
    public final static int[] getIntValues()
    {
        return intValues;
    }

    /**
     * This takes the dbName and returns the appropriate RequiredTypeEnum
     * @param dbName    the dbName to look for the enum for
     * @return          the appropriate RequiredTypeEnum
     */
    public final static RequiredTypeEnum getEnumFromDbName(String dbName)
    {
        // Matching is exact and case-sensitive. An unknown name or null returns null.
        return (RequiredTypeEnum)dbNameToEnum.get(dbName);
    }

    /**
     * This takes the intValue and returns the appropriate RequiredTypeEnum
     * @param intValue  the intValue to look for the enum for
     * @return          the appropriate RequiredTypeEnum
     */
    public final static RequiredTypeEnum getEnumFromIntValue(int intValue)
    {
        // Converts the int the same way the map was filled, so 5 gives "5". Values outside 0 to 5
        // return null.
        return (RequiredTypeEnum)intValueToEnum.get(intValue + "");
    }

    /**
     * This method returns an array containing the non-localized string values of this Enum class
     * @return an array containing the non-localized string values of this Enum class
     */
    public final static String[] getStrValues()
    {
        // Returns the internal array, which newDropDown also uses for the control's options.
        return nonLocalizedStrValues;
    }

    /**
     * This takes the String value and returns the appropriate RequiredTypeEnum
     * @param strValue  the non-localized strValue to look for the enum for
     * @return          the appropriate RequiredTypeEnum
     */
    public final static RequiredTypeEnum getEnumFromStrValue(String strValue)
    {
        // An unknown value or null returns null rather than throwing.
        return (RequiredTypeEnum)strValueToEnum.get(strValue);
    }
}
