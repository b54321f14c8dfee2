/*
 * Defines four fixed extra-attribute kinds, each an instance holding a database name, a
 * non-localized string and an integer drawn from parallel arrays at the same index. Static
 * initialization fills the arrays, builds the instance table and points the named constants into
 * it. It then fills the maps used by the lookup methods, which return null for unknown keys. The
 * drop-down factories pass the string values and database names, in matching order, to a select
 * control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration of the extra attributes.
 */
public final class ExtraAttribsEnum extends NonLocalizedEnum
{
    //------------------------------------------------------------------------
    //
    // Static field declaration.
    //
    //------------------------------------------------------------------------

    // Database Name Values.
    public static final String[] dbNames = {
                                               "ZIP_KEEP_PATH", 
                                               "ZIP_DOCSTORE_PATH", 
                                               "ZIP_FILE_ACTION", 
                                               "WORKFLOW_STEP_PATH"
                                           };

    // Non Localized String Values. 
    public static final String[] nonLocalizedStrValues = {
                                                             "ZIP_KEEP_PATH",
                                                             "ZIP_DOCSTORE_PATH",
                                                             "ZIP_FILE_ACTION",
                                                             "WORKFLOW_STEP_PATH"
                                                         };

    // Integer Values.
    public static final int[] intValues = {
                                              0, 
                                              1,
                                              2,
                                              3
                                          };

    // All the enum values.
    private static final ExtraAttribsEnum[] enums = {
                                                      new ExtraAttribsEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]), 
                                                      new ExtraAttribsEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]), 
                                                      new ExtraAttribsEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]), 
                                                      new ExtraAttribsEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3])
                                                  };

    //------------------------------------------------------------------------
    //
    // Static const declaration for ease of use.
    //
    //------------------------------------------------------------------------

    public static final int ZIP_KEEP_PATH = 0;
    /**
     * Each int constant equals both the index into enums and the stored integer, so
     * ZIP_FILE_ACTION = 2 pairs with "ZIP_FILE_ACTION" and intValues[2]. A new entry needs the
     * next integer, 4, in every array.
     */
    public static final int ZIP_DOCSTORE_PATH = 1;
    public static final int ZIP_FILE_ACTION = 2;
    public static final int WORKFLOW_STEP_PATH = 3;

    //------------------------------------------------------------------------
    //
    // Static enum constants.
    //
    //------------------------------------------------------------------------

    public static final ExtraAttribsEnum ZIP_KEEP_PATH_ENUM = enums[0];
    /**
     * These constants read enums by index after it has been filled, since static fields are
     * initialized in textual order; for example, WORKFLOW_STEP_PATH_ENUM is enums[3].
     */
    public static final ExtraAttribsEnum ZIP_DOCSTORE_PATH_ENUM = enums[1];
    public static final ExtraAttribsEnum ZIP_FILE_ACTION_ENUM = enums[2];
    public static final ExtraAttribsEnum WORKFLOW_STEP_PATH_ENUM = enums[3];

    //------------------------------------------------------------------------
    //
    // Reverse static lookups by db name, integer value and string value.
    //
    //------------------------------------------------------------------------
    private static Map dbNameToEnum = new HashMap();
    /**
     * Integer keys are stored as decimal strings, so 3 is kept under "3", and getEnumFromIntValue
     * must build its key the same way.
     */
    private static Map intValueToEnum = new HashMap();
    private static Map strValueToEnum;

    //------------------------------------------------------------------------
    //
    // Initialize the reverse look up of integer and string values.
    //
    //------------------------------------------------------------------------
    static {

        // The block runs after all field initializers above, so the maps and enums already exist.
        // The bound is dbNames.length, so the other arrays must be no shorter.
        for (int index = 0; index < dbNames.length; ++index) {
            dbNameToEnum.put(dbNames[index], enums[index]);
            intValueToEnum.put(intValues[index] + "", enums[index]);
        }

        // This map is filled in its own pass. Since each string value equals its database name, it
        // holds the same four keys as dbNameToEnum.
        strValueToEnum = new HashMap();
        for (int index = 0; index < dbNames.length; ++index) {
            strValueToEnum.put(nonLocalizedStrValues[index], enums[index]);
        }

    }

    //------------------------------------------------------------------------
    //
    // Private constructor to prevent object creation.
    //
    //------------------------------------------------------------------------
    private ExtraAttribsEnum(String aDbName, String aNonLocalizedStrValue, int anIntValue)
    {
        // Private, so the four table entries are the only instances, and every lookup returns one
        // of the named constants.
        super(aDbName, aNonLocalizedStrValue, anIntValue);
    }

    public static final SelectInputCtrl newDropDown(AustinContext context, String dropDownName)
    {
        // Passes null, which makes the overload skip setValue.
        return newDropDown(context, dropDownName, null);
    }

    public static final SelectInputCtrl newDropDown(AustinContext context, String dropDownName, String selectedDbName)
    {

        // Entry i of the string values lines up with entry i of the database names; for example,
        // index 1 pairs "ZIP_DOCSTORE_PATH" with itself.
        SelectInputCtrl selectBox = new SelectInputCtrl(context,
                                                        dropDownName,
                                                        getStrValues(),
                                                        getDbNames());
        // A non-null name goes to setValue without being checked against dbNames.
        if (selectedDbName != null) {
            selectBox.setValue(selectedDbName);
        }
        return selectBox;
    }

    //------------------------------------------------------------------------
    //
    // Method declarations.
    //
    //------------------------------------------------------------------------
    public static final ExtraAttribsEnum[] getEnums()
    {
        // Returns the shared field itself, not a copy.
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

    public static final ExtraAttribsEnum getEnumFromDbName(String dbName)
    {
        return (ExtraAttribsEnum) dbNameToEnum.get(dbName);
    }

    public static final ExtraAttribsEnum getEnumFromIntValue(int intValue)
    {
        // 2 becomes "2" and returns ZIP_FILE_ACTION_ENUM; any int outside 0 to 3 yields null.
        return (ExtraAttribsEnum) intValueToEnum.get(intValue + "");
    }

    public static final String[] getStrValues()
    {
        return nonLocalizedStrValues;
    }

    public static final ExtraAttribsEnum getEnumFromStrValue(String strValue)
    {
        // Matching is exact and case-sensitive, and a null or unknown string returns null.
        return (ExtraAttribsEnum) strValueToEnum.get(strValue);
    }

} // class
