package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * This class has all of the roles values defined
 */
public final class RolesEnum extends NonLocalizedEnum
{
    /**
     * role String values for the database
     */
    public static final String[] dbNames = new String[]{"Supplier", "Retailer", "Information Provider"};
    /**
     * non-localized role values
     */
    public static final String[] nonLocalizedStrValues = new String[]{"SUPPLIER", "RETAILER", "INFORMATION_PROVIDER"};
    /**
     * role int values for comparisons
     */
    public static final int[] intValues = new int[]{0, 1, 2};

    /**
     * Private array of class Enums
     */
    private static final RolesEnum[] enums = new RolesEnum[]{
        new RolesEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
        new RolesEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
        new RolesEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
    };

    /**
     * constant for supplier
     */
    public static final int SUPPLIER = 0;
    /**
     * constant for retailer
     */
    public static final int RETAILER = 1;
    /**
     * constant for information provider
     */
    public static final int IP = 2;

    /**
     * constant for supplier
     */
    public final static RolesEnum SUPPLIER_ENUM = enums[0];
    /**
     * constant for retailer
     */
    public final static RolesEnum RETAILER_ENUM = enums[1];
    /**
     * constant for information provider
     */
    public final static RolesEnum IP_ENUM = enums[2];

    // Maps
    private static Map dbNameToEnum = new HashMap();    //maps from a dbName to its enum
    /**
     * The int is stored as its decimal text, such as "2", and getEnumFromIntValue builds the same
     * key.
     */
    private static Map intValueToEnum = new HashMap();    //maps from an int to its enum

    /**
     * Depends on enums and both maps being initialized above it. The loop indexes intValues and
     * enums by dbNames.length, so the three arrays must stay parallel.
     */
    static
    {
        //set up the maps
        for ( int i = 0; i < dbNames.length; i++ )
        {
            // If two dbNames were the same, only the later enum could be found by that name.
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put(intValues[i] + "", enums[i]);
        }
    }
    /**
     * Filled only by the following static block, which must come after enums in the source.
     */
    private static Map strValueToEnum;

    /**
     * Maps the upper-case constants, such as "INFORMATION_PROVIDER", not the display dbNames.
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
    private RolesEnum(String dbName, String nonLocalizedStrValue, int intValue)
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
        // Passing null leaves the control's initial selection unset.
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
    public final static RolesEnum[] getEnums()
    {
        // The caller gets the internal array, not a copy.
        return enums;
    }

    /**
     * This method returns an array containing the dbNames of this Enum class
     * @return    an array containing the dbNames of this Enum class
     */
    public final static String[] getDbNames()
    {
        // The caller gets the public array. Later edits to it are not reflected in the lookup
        // maps.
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
     * This takes the dbName and returns the appropriate RolesEnum
     * @param dbName    the dbName to look for the enum for
     * @return          the appropriate RolesEnum
     */
    public final static RolesEnum getEnumFromDbName(String dbName)
    {
        // Matching is exact and case-sensitive. Unknown names return null.
        return (RolesEnum)dbNameToEnum.get(dbName);
    }

    /**
     * This takes the intValue and returns the appropriate RolesEnum
     * @param intValue  the intValue to look for the enum for
     * @return          the appropriate RolesEnum
     */
    public final static RolesEnum getEnumFromIntValue(int intValue)
    {
        // getEnumFromIntValue(2) looks up "2" and returns IP_ENUM. Values outside 0 to 2 return
        // null.
        return (RolesEnum)intValueToEnum.get(intValue + "");
    }

    /**
     * This method returns an array containing the non-localized string values of this Enum class
     * @return an array containing the non-localized string values of this Enum class
     */
    public final static String[] getStrValues()
    {
        // The same array is passed to SelectInputCtrl by newDropDown.
        return nonLocalizedStrValues;
    }

    /**
     * This takes the String value and returns the appropriate RolesEnum
     * @param strValue  the non-localized strValue to look for the enum for
     * @return          the appropriate RolesEnum
     */
    public final static RolesEnum getEnumFromStrValue(String strValue)
    {
        // Unknown strings and null return null.
        return (RolesEnum)strValueToEnum.get(strValue);
    }
}
