package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * The two container types, held in parallel arrays that share one index per entry. The arrays must
 * keep equal length and the same order.
 */
public final class ContainerTypeEnum
    extends common.enum_.Enum
{
    /**
     * Database values used as keys of dbNameToEnum. They must stay distinct.
     */
    public static final String[] dbNames =
        {
         "CATALOG", // 0
         "CATEGORY_TREE", // 1
        };

    /**
     * Message keys in the same order as dbNames. They are resolved per locale when labels are
     * needed.
     */
    public static final int[] strIndices =
        {
         ResourceList.CONTAINERTYPEENUM_ENUM_STR_CATALOG, // 0
         ResourceList.CONTAINERTYPEENUM_ENUM_STR_CATEGORY_TREE, // 1
        };

    /**
     * Each int value equals its index, so getEnumFromIntValue and the int constants stay aligned.
     */
    public static final int[] intValues =
        {
         0, // 0
         1, // 1
        };

    /**
     * Must be declared after the arrays it reads, because static fields initialise in textual
     * order.
     */
    private static final ContainerTypeEnum[] enums =
        {
         new ContainerTypeEnum(dbNames[0], strIndices[0], intValues[0]), // 0
         new ContainerTypeEnum(dbNames[1], strIndices[1], intValues[1]), // 1
        };

    /**
     * Must match intValues. CATEGORY_TREE is 1 because "CATEGORY_TREE" sits at index 1.
     */
    public static final int CATALOG = 0; // CATALOG
    public static final int CATEGORY_TREE = 1; // CATEGORY_TREE

    public static final ContainerTypeEnum CATALOG_ENUM = enums[0]; // CATALOG
    public static final ContainerTypeEnum CATEGORY_TREE_ENUM = enums[1]; // CATEGORY_TREE

    private static Map dbNameToEnum;
    private static Map intValueToEnum;

    /**
     * Fills the lookup maps once, when the class loads.
     */
    static
    {
        dbNameToEnum = new HashMap();
        intValueToEnum = new HashMap();
        int index;
        for (index = 0; index < dbNames.length; index++)
        {
            dbNameToEnum.put(dbNames[index],
                             enums[index]);

            // The key is the decimal text, so 1 is stored under "1". It must match the key built
            // in getEnumFromIntValue.
            intValueToEnum.put((new StringBuffer()).append("")
              .append(intValues[index])
              .toString(),
              enums[index]);
        }
    }

    private ContainerTypeEnum(String dbName,
                              int strIndex,
                              int intValue)
    {
        super(dbName,
              strIndex,
              intValue);
    }

    /**
     * newDropDown(AustinContext,String)
     *
     * Constructs and returns a drop-down control which contains the string value for this enum<br>
     * as the value of its displayed options and the db name for this enum as the value of its choices.
     *
     * @param context <code>AustinContext</code>
     * @param name a <code>String</code> value.
     * @return the <code>SelectInputCtrl</code> which is created, its options initialised with the appropriate values.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context,
                                                    String name)
    {
        return (newDropDown(context,
                            name,
                            null));
    } // newDropDown(...)

    /**
     * newDropDown(AustinContext,String,String)
     *
     * Constructs and returns a drop-down control which contains the string value for this enum<br>
     * as the value of its displayed options and the db name for this enum as the value of its choices.
     * This drop-down is initialised with the choice which is specified by the given db name.
     *
     * @param context <code>AustinContext</code>
     * @param name a <code>String</code> value.
     * @param value a <code>String</code> value.
     * @return the <code>SelectInputCtrl</code> which is created, its options initialised with the appropriate values.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context,
                                                    String name,
                                                    String value)
    {
        // Option labels are localised and the submitted values are db names, paired by index.
        SelectInputCtrl inputCtrl = new SelectInputCtrl(context,
                                                        name,
                                                        getStrValues(context),
                                                        getDbNames());

        // Without a value, the control shows no preselected choice.
        if (value != null)
        {
            inputCtrl.setValue(value);
        }

        return (inputCtrl);
    } // newDropDown(...)

    /**
     * getEnums()
     *
     * Getter for <code>ContainerTypeEnum []</code> enums.
     *
     * @return <code>ContainerTypeEnum []</code>
     */
    public static final ContainerTypeEnum[] getEnums()
    {
        // Returns the shared internal array, not a copy.
        return (enums);
    } // getEnums()


    /**
     * getDbNames()
     *
     * Getter for <code>String []</code> dbNames.
     *
     * @return <code>String []</code>
     */
    public static final String[] getDbNames()
    {
        return (dbNames);
    } // getDbNames()


    /**
     * getIntValues()
     *
     * Getter for <code>int []</code> intValues.
     *
     * @return <code>int []</code>
     */
    public static final int[] getIntValues()
    {
        return (intValues);
    } // getIntValues()


    /**
     * getEnumFromDbName(String)
     *
     * Returns the enum which has the given String value as its db name.
     *
     * @param dbName <code>String</code>
     * @return <code>ContainerTypeEnum</code>
     */
    public static final ContainerTypeEnum getEnumFromDbName(String dbName)
    {
        // Returns null if no db name matches.
        return ((ContainerTypeEnum) dbNameToEnum.get(dbName));
    } // getEnumFromDbName(String)

    /**
     * getEnumFromIntValue(int)
     *
     * Returns the enum which has the given int value as its int value.
     *
     * @param intValue <code>int</code>
     * @return <code>ContainerTypeEnum</code>
     */
    public static final ContainerTypeEnum getEnumFromIntValue(int intValue)
    {
        // Returns null for any value other than 0 or 1.
        return ((ContainerTypeEnum) intValueToEnum.get((new StringBuffer()).append("")
          .append(intValue)
          .toString()));
    } // getEnumFromIntValue(int)

    /**
     * getStrValues(AustinContext)
     *
     * Returns a <code>String</code> array containing the localisation of the dbNames
     * in this enum which are retrieved using resource bundle lookups.
     *
     * @param context <code>AustinContext</code>
     * @return <code>String []</code>
     */
    public static final String[] getStrValues(AustinContext context)
    {
        // Builds a new array on each call, translated with the context's locale.
        String[] strValues = new String[strIndices.length];
        for (int i = 0; i < strIndices.length; i++)
        {
            strValues[i] = context.getMessage(strIndices[i], null);
        } // for

        return (strValues);
    } // getStrValues(AustinContext)

    /**
     * getEnumFromStrValue(AustinContext,String)
     *
     * Returns the enum which has the given String value as its localised string value.
     *
     * @param context <code>AustinContext</code>
     * @param strValue <code>String</code>
     * @return <code>ContainerTypeEnum</code>
     * @exception AustinException if no String is found corresponding to the given <code>strValue</code>.
     */
    public static final ContainerTypeEnum getEnumFromStrValue(AustinContext context,
                                                              String strValue)
        throws
            AustinException
    {
        for (int i = 0; i < strIndices.length; i++)
        {
            // Only an exact match with the current locale's text succeeds.
            if (context.getMessage(strIndices[i], null).equals(strValue))
            {
                return (enums[i]);
            }
        } // for

        // Thrown when no label matches, including when strValue is null.
        throw (new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
            new Object[]{strValue})));
    } // getEnumFromStrValue(AustinContext,String)
} // ContainerTypeEnum
