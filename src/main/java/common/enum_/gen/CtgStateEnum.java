package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Catalogue state, with localised labels. Entries pair across three parallel arrays by index, so
 * those arrays must keep the same length and order.
 */
public final class CtgStateEnum
    extends common.enum_.Enum
{
    /**
     * Single-letter database codes. They are keys of dbNameToEnum and must stay distinct.
     */
    public static final String[] dbNames =
        {
         "C", // 0
         "D", // 1
         "O", // 2
        };

    /**
     * Message keys in the same order as dbNames. For example, index 1 is the label for "D".
     */
    public static final int[] strIndices =
        {
         ResourceList.CTGSTATEENUM_ENUM_STR_CURRENT, // 0
         ResourceList.CTGSTATEENUM_ENUM_STR_DELETED, // 1
         ResourceList.CTGSTATEENUM_ENUM_STR_OLD_AND_NOT_CURRENT, // 2
        };

    /**
     * Each value equals its index, which keeps the int constants and intValueToEnum in step.
     */
    public static final int[] intValues =
        {
         0, // 0
         1, // 1
         2, // 2
        };

    /**
     * Declared after the arrays because static initialisation follows textual order.
     */
    private static final CtgStateEnum[] enums =
        {
         new CtgStateEnum(dbNames[0], strIndices[0], intValues[0]), // 0
         new CtgStateEnum(dbNames[1], strIndices[1], intValues[1]), // 1
         new CtgStateEnum(dbNames[2], strIndices[2], intValues[2]), // 2
        };

    /**
     * The comment gives the db code. For example, OLD_AND_NOT_CURRENT is 2 and stored as "O".
     */
    public static final int CURRENT = 0; // C
    public static final int DELETED = 1; // D
    public static final int OLD_AND_NOT_CURRENT = 2; // O

    public static final CtgStateEnum CURRENT_ENUM = enums[0]; // C
    public static final CtgStateEnum DELETED_ENUM = enums[1]; // D
    public static final CtgStateEnum OLD_AND_NOT_CURRENT_ENUM = enums[2]; // O

    private static Map dbNameToEnum;
    private static Map intValueToEnum;

    /**
     * Runs once, when the class loads, after enums is built.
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

            // The key is the value as decimal text, so 0 is stored under "0".
            intValueToEnum.put((new StringBuffer()).append("")
              .append(intValues[index])
              .toString(),
              enums[index]);
        }
    }

    private CtgStateEnum(String dbName,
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
        // Labels are localised through the context, and the choices are db codes at the same
        // index.
        SelectInputCtrl inputCtrl = new SelectInputCtrl(context,
                                                        name,
                                                        getStrValues(context),
                                                        getDbNames());

        // A null value leaves nothing preselected.
        if (value != null)
        {
            inputCtrl.setValue(value);
        }

        return (inputCtrl);
    } // newDropDown(...)

    /**
     * getEnums()
     *
     * Getter for <code>CtgStateEnum []</code> enums.
     *
     * @return <code>CtgStateEnum []</code>
     */
    public static final CtgStateEnum[] getEnums()
    {
        // Returns the internal array, not a copy.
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
     * @return <code>CtgStateEnum</code>
     */
    public static final CtgStateEnum getEnumFromDbName(String dbName)
    {
        // Returns null for an unknown or null code.
        return ((CtgStateEnum) dbNameToEnum.get(dbName));
    } // getEnumFromDbName(String)

    /**
     * getEnumFromIntValue(int)
     *
     * Returns the enum which has the given int value as its int value.
     *
     * @param intValue <code>int</code>
     * @return <code>CtgStateEnum</code>
     */
    public static final CtgStateEnum getEnumFromIntValue(int intValue)
    {
        // The key is built the same way as in the static block. An unmapped value returns null.
        return ((CtgStateEnum) intValueToEnum.get((new StringBuffer()).append("")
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
        // Returns a new array on each call, holding the context locale's labels.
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
     * @return <code>CtgStateEnum</code>
     * @exception AustinException if no String is found corresponding to the given <code>strValue</code>.
     */
    public static final CtgStateEnum getEnumFromStrValue(AustinContext context,
                                                         String strValue)
        throws
            AustinException
    {
        for (int i = 0; i < strIndices.length; i++)
        {
            // Matches only the current locale's text exactly. The first equal label wins.
            if (context.getMessage(strIndices[i], null).equals(strValue))
            {
                return (enums[i]);
            }
        } // for

        // Thrown when no label matches. The unmatched value is passed as the message argument.
        throw (new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
            new Object[]{strValue})));
    } // getEnumFromStrValue(AustinContext,String)
} // CtgStateEnum
