package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Access level whose display text is fixed and not localised. Db names, texts and int values are
 * parallel arrays indexed together.
 */
public final class CtgAccessPrvEnum
    extends NonLocalizedEnum
{
    /**
     * Single-letter codes as stored. They are keys of dbNameToEnum and must stay distinct.
     */
    public static final String[] dbNames =
        {
         "V", // 0
         "E", // 1
         "N", // 2
        };

    /**
     * Fixed labels that are also keys of strValueToEnum, so they too must stay distinct.
     */
    public static final String[] nonLocalizedStrValues =
        {
         "VIEW", // 0
         "EDIT", // 1
         "NONE", // 2
        };

    public static final int[] intValues =
        {
         0, // 0
         1, // 1
         2, // 2
        };

    private static final CtgAccessPrvEnum[] enums =
        {
         new CtgAccessPrvEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]), // 0
         new CtgAccessPrvEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]), // 1
         new CtgAccessPrvEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]), // 2
        };

    /**
     * The trailing comment shows each entry's db code. For example, EDIT is 1 and stored as "E".
     */
    public static final int VIEW = 0; // V
    public static final int EDIT = 1; // E
    public static final int NONE = 2; // N

    public static final CtgAccessPrvEnum VIEW_ENUM = enums[0]; // V
    public static final CtgAccessPrvEnum EDIT_ENUM = enums[1]; // E
    public static final CtgAccessPrvEnum NONE_ENUM = enums[2]; // N

    private static Map dbNameToEnum;
    private static Map intValueToEnum;
    private static Map strValueToEnum;

    /**
     * Java runs the two static blocks in order, and both need enums to be filled already.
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

            // The key is the int value as decimal text, such as "2" for NONE.
            intValueToEnum.put((new StringBuffer()).append("")
              .append(intValues[index])
              .toString(),
              enums[index]);
        }
    }

    /**
     * Walks over dbNames.length, which is correct only while nonLocalizedStrValues has the same
     * length.
     */
    static
    {
        strValueToEnum = new HashMap();
        int index;
        for (index = 0; index < dbNames.length; index++)
        {
            strValueToEnum.put(nonLocalizedStrValues[index],
                enums[index]);
        }
    }

    private CtgAccessPrvEnum(String dbName,
                             String nonLocalizedStrValue,
                             int intValue)
    {
        super(dbName,
              nonLocalizedStrValue,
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
        // Labels are the fixed texts, so they look the same whatever the context's locale.
        SelectInputCtrl inputCtrl = new SelectInputCtrl(context,
                                                        name,
                                                        getStrValues(),
                                                        getDbNames());

        // The preset must be a db code such as "V", not a label such as "VIEW".
        if (value != null)
        {
            inputCtrl.setValue(value);
        }

        return (inputCtrl);
    } // newDropDown(...)

    /**
     * getEnums()
     *
     * Getter for <code>CtgAccessPrvEnum []</code> enums.
     *
     * @return <code>CtgAccessPrvEnum []</code>
     */
    public static final CtgAccessPrvEnum[] getEnums()
    {
        // Returns the shared array. Changes to it affect every caller.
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
        // Returns the public array itself.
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
     * @return <code>CtgAccessPrvEnum</code>
     */
    public static final CtgAccessPrvEnum getEnumFromDbName(String dbName)
    {
        // Returns null for an unknown code. The match is case-sensitive.
        return ((CtgAccessPrvEnum) dbNameToEnum.get(dbName));
    } // getEnumFromDbName(String)

    /**
     * getEnumFromIntValue(int)
     *
     * Returns the enum which has the given int value as its int value.
     *
     * @param intValue <code>int</code>
     * @return <code>CtgAccessPrvEnum</code>
     */
    public static final CtgAccessPrvEnum getEnumFromIntValue(int intValue)
    {
        // Returns null for any value outside 0 to 2.
        return ((CtgAccessPrvEnum) intValueToEnum.get((new StringBuffer()).append("")
          .append(intValue)
          .toString()));
    } // getEnumFromIntValue(int)


    /**
     * getStrValues()
     *
     * Returns a <code>String</code> array containing the non-localised equivalent
     * of the localised values for this enumeration.
     *
     * @return <code>String []</code>
     */
    public static final String[] getStrValues()
    {
        // Returns the public array itself, not a copy.
        return (nonLocalizedStrValues);
    } // getStrValues()

    /**
     * getEnumFromStrValue(String)
     *
     * Returns the enum which has the given String value as its non-localised string value,
     * or <code>null</code> if there is none.
     *
     * @param strValue <code>String</code>
     * @return <code>CtgAccessPrvEnum</code>
     */
    public static final CtgAccessPrvEnum getEnumFromStrValue(String strValue)
    {
        // Unlike the localised enums, this returns null rather than throwing when nothing matches.
        return ((CtgAccessPrvEnum) strValueToEnum.get(strValue));
    } // getEnumFromStrValue(String)
} // CtgAccessPrvEnum
