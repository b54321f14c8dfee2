/*
 * Defines a fixed set of export kinds as a closed table of 37 instances. Each instance pairs a
 * database name, a non-localized string and an integer, all taken from three parallel arrays at
 * the same index. Static initialization runs in textual order: first the arrays, then the instance
 * table, then the named constants that point into it, and last three hash maps for reverse lookup
 * by database name, integer and string. The lookup methods only read those maps and return null
 * for a key they do not hold. The drop-down factories pass the string values and database names,
 * in their shared index order, to a select control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Enumeration of the export types.
 */
public final class ExportTypeEnum extends NonLocalizedEnum
{
    //------------------------------------------------------------------------
    //
    // Static field declaration.
    //
    //------------------------------------------------------------------------

    // Database Name Values.
    public static final String[] dbNames = {
                                               "COMPANY_ATTRIBUTES",
                                               "SPEC",
                                               "SUB_SPEC",
                                               "PRIMARY_SPEC",
                                               "DESTINATION_SPEC",
                                               "SECONDARY_SPEC",
                                               "LOOKUP_TABLE_SPEC",
                                               "SCRIPT_INPUT_SPEC",
                                               "FILE_SPEC",
                                               "LOOKUP_TABLE",
                                               "ACG",
                                               "ROLES",
                                               "USERS",
                                               "ATTRIBUTE_COLS",
                                               "HIERARCHY",
                                               "CATALOG",
                                               "CONTAINER_ACCESSPRV",
                                               "DOC_STORE",
                                               "WORKFLOW",
                                               "COLLABORATION_AREA",
                                               "MAPS",
                                               "DATASOURCE",
                                               "FEEDS",
                                               "INHERITANCE_RULES",
                                               "LOOKUP_TABLE_CONTENT",
                                               "HIERARCHY_CONTENT",
                                               "CATALOG_CONTENT",
                                               "HIERARCHY_MAPS",
                                               "ITEM_CATEGORY_MAPS",
                                               "COLLABORATION_AREA_CONTENT",
                                               "JOBS",
                                               "DISTRIBUTION",
                                               "EXPORTS",
                                               "REPORTS",
                                               "HIERARCHY_VIEW", 
                                               "CATALOG_VIEW", 
                                               "MY_SETTINGS"
                                           };

    // Non Localized String Values. 
    public static final String[] nonLocalizedStrValues = {
                                                             "COMPANY_ATTRIBUTES",
                                                             "SPEC",
                                                             "SUB_SPEC",
                                                             "PRIMARY_SPEC",
                                                             "DESTINATION_SPEC",
                                                             "SECONDARY_SPEC",
                                                             "LOOKUP_TABLE_SPEC",
                                                             "SCRIPT_INPUT_SPEC",
                                                             "FILE_SPEC",
                                                             "LOOKUP_TABLE",
                                                             "ACG",
                                                             "ROLES",
                                                             "USERS",
                                                             "ATTRIBUTE_COLS",
                                                             "HIERARCHY",
                                                             "CATALOG",
                                                             "CONTAINER_ACCESSPRV",
                                                             "DOC_STORE",
                                                             "WORKFLOW",
                                                             "COLLABORATION_AREA",
                                                             "MAPS",
                                                             "DATASOURCE",
                                                             "FEEDS",
                                                             "INHERITANCE_RULES",
                                                             "LOOKUP_TABLE_CONTENT",
                                                             "HIERARCHY_CONTENT",
                                                             "CATALOG_CONTENT",
                                                             "HIERARCHY_MAPS",
                                                             "ITEM_CATEGORY_MAPS",
                                                             "COLLABORATION_AREA_CONTENT",
                                                             "JOBS",
                                                             "DISTRIBUTION",
                                                             "EXPORTS",
                                                             "REPORTS",
                                                             "HIERARCHY_VIEW", 
                                                             "CATALOG_VIEW", 
                                                             "MY_SETTINGS"
                                                         };

    // Integer Values.
    public static final int[] intValues = {
                                              0,
                                              1,
                                              2,
                                              3,
                                              4,
                                              5,
                                              6,
                                              7,
                                              8,
                                              9,
                                              10,
                                              11,
                                              12,
                                              13,
                                              14,
                                              15,
                                              16,
                                              17,
                                              18,
                                              19,
                                              20,
                                              21,
                                              22,
                                              23,
                                              24,
                                              25,
                                              26,
                                              27,
                                              28,
                                              29,
                                              30,
                                              31,
                                              32,
                                              33,
                                              34, 
                                              35, 
                                              36
                                          };

    // All the enum values.
    private static final ExportTypeEnum[] enums = {
                                                      new ExportTypeEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
                                                      new ExportTypeEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
                                                      new ExportTypeEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
                                                      new ExportTypeEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]),
                                                      new ExportTypeEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]),
                                                      new ExportTypeEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]),
                                                      new ExportTypeEnum(dbNames[6], nonLocalizedStrValues[6], intValues[6]),
                                                      new ExportTypeEnum(dbNames[7], nonLocalizedStrValues[7], intValues[7]),
                                                      new ExportTypeEnum(dbNames[8], nonLocalizedStrValues[8], intValues[8]),
                                                      new ExportTypeEnum(dbNames[9], nonLocalizedStrValues[9], intValues[9]),
                                                      new ExportTypeEnum(dbNames[10], nonLocalizedStrValues[10], intValues[10]),
                                                      new ExportTypeEnum(dbNames[11], nonLocalizedStrValues[11], intValues[11]),
                                                      new ExportTypeEnum(dbNames[12], nonLocalizedStrValues[12], intValues[12]),
                                                      new ExportTypeEnum(dbNames[13], nonLocalizedStrValues[13], intValues[13]),
                                                      new ExportTypeEnum(dbNames[14], nonLocalizedStrValues[14], intValues[14]),
                                                      new ExportTypeEnum(dbNames[15], nonLocalizedStrValues[15], intValues[15]),
                                                      new ExportTypeEnum(dbNames[16], nonLocalizedStrValues[16], intValues[16]),
                                                      new ExportTypeEnum(dbNames[17], nonLocalizedStrValues[17], intValues[17]),
                                                      new ExportTypeEnum(dbNames[18], nonLocalizedStrValues[18], intValues[18]),
                                                      new ExportTypeEnum(dbNames[19], nonLocalizedStrValues[19], intValues[19]),
                                                      new ExportTypeEnum(dbNames[20], nonLocalizedStrValues[20], intValues[20]),
                                                      new ExportTypeEnum(dbNames[21], nonLocalizedStrValues[21], intValues[21]),
                                                      new ExportTypeEnum(dbNames[22], nonLocalizedStrValues[22], intValues[22]),
                                                      new ExportTypeEnum(dbNames[23], nonLocalizedStrValues[23], intValues[23]),
                                                      new ExportTypeEnum(dbNames[24], nonLocalizedStrValues[24], intValues[24]),
                                                      new ExportTypeEnum(dbNames[25], nonLocalizedStrValues[25], intValues[25]),
                                                      new ExportTypeEnum(dbNames[26], nonLocalizedStrValues[26], intValues[26]),
                                                      new ExportTypeEnum(dbNames[27], nonLocalizedStrValues[27], intValues[27]),
                                                      new ExportTypeEnum(dbNames[28], nonLocalizedStrValues[28], intValues[28]),
                                                      new ExportTypeEnum(dbNames[29], nonLocalizedStrValues[29], intValues[29]),
                                                      new ExportTypeEnum(dbNames[30], nonLocalizedStrValues[30], intValues[30]),
                                                      new ExportTypeEnum(dbNames[31], nonLocalizedStrValues[31], intValues[31]),
                                                      new ExportTypeEnum(dbNames[32], nonLocalizedStrValues[32], intValues[32]),
                                                      new ExportTypeEnum(dbNames[33], nonLocalizedStrValues[33], intValues[33]),
                                                      new ExportTypeEnum(dbNames[34], nonLocalizedStrValues[34], intValues[34]),
                                                      new ExportTypeEnum(dbNames[35], nonLocalizedStrValues[35], intValues[35]),
                                                      new ExportTypeEnum(dbNames[36], nonLocalizedStrValues[36], intValues[36])
                                                  };

    //------------------------------------------------------------------------
    //
    // Static const declaration for ease of use.
    //
    //------------------------------------------------------------------------

    public static final int COMPANYATTR = 0;
    /**
     * Each int constant equals the index of its entry in enums and the matching intValues element,
     * so COMPANYATTR = 0 and SPEC = 1 line up with dbNames[0] "COMPANY_ATTRIBUTES" and dbNames[1]
     * "SPEC". The constant names are shortened and do not always match the database name: DISTRIB
     * = 31 selects "DISTRIBUTION" and HIERVIEW = 34 selects "HIERARCHY_VIEW". Adding an entry
     * means appending to dbNames, nonLocalizedStrValues, intValues and enums at the same position
     * and giving it the next integer, 37.
     */
    public static final int SPEC = 1;
    public static final int SUBSPEC = 2;
    public static final int PRIMARYSPEC = 3;
    public static final int DESTINATIONSPEC = 4;
    public static final int SECONDARYSPEC = 5;
    public static final int LOOKUPTBLSPEC = 6;
    public static final int SCRIPTINPUTSPEC = 7;
    public static final int FILESPEC = 8;
    public static final int LOOKUPTABLE = 9;
    public static final int ACG = 10;
    public static final int ROLES = 11;
    public static final int USERS = 12;
    public static final int ATTR_COLS = 13;
    public static final int HIERARCHY = 14;
    public static final int CATALOG = 15;
    public static final int CONTAINERACCESSPRV = 16;
    public static final int DOCSTORE = 17;
    public static final int WORKFLOW = 18;
    public static final int COLLABAREA = 19;
    public static final int MAPS = 20;
    public static final int DATASOURCE = 21;
    public static final int FEEDS = 22;
    public static final int INHERITRULES = 23;
    public static final int LKPTBLCONTENT = 24;
    public static final int HIERCONTENT = 25;
    public static final int CTGCONTENT = 26;
    public static final int HIERARCHYMAPS = 27;
    public static final int ITEMCATEGORYMAPS = 28;
    public static final int COLLABAREACONTENT = 29;
    public static final int JOBS = 30;
    public static final int DISTRIB = 31;
    public static final int EXPORTS = 32;
    public static final int REPORTS = 33;
    public static final int HIERVIEW = 34; 
    public static final int CATALOGVIEW = 35; 
    /**
     * MYSETTINGS is the last index, 36, so the valid range for these constants and for
     * getEnumFromIntValue is 0 to 36, one less than the 37 array elements.
     */
    public static final int MYSETTINGS = 36;

    //------------------------------------------------------------------------
    //
    // Static enum constants.
    //
    //------------------------------------------------------------------------

    public static final ExportTypeEnum COMPANYATTR_ENUM = enums[0];
    /**
     * These constants read enums by index, which works because static fields are initialized in
     * textual order and enums is declared and filled above. Each index matches the int constant of
     * the same name; for example, CATALOGVIEW_ENUM = enums[35] is the entry with database name
     * "CATALOG_VIEW" and integer 35, and it is the very object the lookup maps return for that
     * entry.
     */
    public static final ExportTypeEnum SPEC_ENUM = enums[1];
    public static final ExportTypeEnum SUBSPEC_ENUM = enums[2];
    public static final ExportTypeEnum PRIMARYSPEC_ENUM = enums[3];
    public static final ExportTypeEnum DESTINATIONSPEC_ENUM = enums[4];
    public static final ExportTypeEnum SECONDARYSPEC_ENUM = enums[5];
    public static final ExportTypeEnum LOOKUPTBLSPEC_ENUM = enums[6];
    public static final ExportTypeEnum SCRIPTINPUTSPEC_ENUM = enums[7];
    public static final ExportTypeEnum FILESPEC_ENUM = enums[8];
    public static final ExportTypeEnum LOOKUPTABLE_ENUM = enums[9];
    public static final ExportTypeEnum ACG_ENUM = enums[10];
    public static final ExportTypeEnum ROLES_ENUM = enums[11];
    public static final ExportTypeEnum USERS_ENUM = enums[12];
    public static final ExportTypeEnum ATTR_COLS_ENUM = enums[13];
    public static final ExportTypeEnum HIERARCHY_ENUM = enums[14];
    public static final ExportTypeEnum CATALOG_ENUM = enums[15];
    public static final ExportTypeEnum CONTAINERACCESSPRV_ENUM = enums[16];
    public static final ExportTypeEnum DOCSTORE_ENUM = enums[17];
    public static final ExportTypeEnum WORKFLOW_ENUM = enums[18];
    public static final ExportTypeEnum COLLABAREA_ENUM = enums[19];
    public static final ExportTypeEnum MAPS_ENUM = enums[20];
    public static final ExportTypeEnum DATASOURCE_ENUM = enums[21];
    public static final ExportTypeEnum FEEDS_ENUM = enums[22];
    public static final ExportTypeEnum INHERITRULES_ENUM = enums[23];
    public static final ExportTypeEnum LKPTBLCONTENT_ENUM = enums[24];
    public static final ExportTypeEnum HIERCONTENT_ENUM = enums[25];
    public static final ExportTypeEnum CTGCONTENT_ENUM = enums[26];
    public static final ExportTypeEnum HIERARCHYMAPS_ENUM = enums[27];
    public static final ExportTypeEnum ITEMCATEGORYMAPS_ENUM = enums[28];
    public static final ExportTypeEnum COLLABAREACONTENT_ENUM = enums[29];
    public static final ExportTypeEnum JOBS_ENUM = enums[30];
    public static final ExportTypeEnum DISTRIB_ENUM = enums[31];
    public static final ExportTypeEnum EXPORTS_ENUM = enums[32];
    public static final ExportTypeEnum REPORTS_ENUM = enums[33];
    public static final ExportTypeEnum HIERVIEW_ENUM = enums[34]; 
    public static final ExportTypeEnum CATALOGVIEW_ENUM = enums[35]; 
    public static final ExportTypeEnum MYSETTINGS_ENUM = enums[36];

    //------------------------------------------------------------------------
    //
    // Reverse static lookups by db name, integer value and string value.
    //
    //------------------------------------------------------------------------
    private static Map dbNameToEnum = new HashMap();
    /**
     * Keys of intValueToEnum are the decimal strings of the integers, not Integer objects, so 36
     * is stored under "36". getEnumFromIntValue builds its key the same way, so the two
     * conversions must change together or every integer lookup returns null.
     */
    private static Map intValueToEnum = new HashMap();
    /**
     * Unlike the two maps above, strValueToEnum is left null here and only created inside the
     * static block. Any code that reads it during class initialization before that block runs
     * would see null.
     */
    private static Map strValueToEnum;

    //------------------------------------------------------------------------
    //
    // Initialize the reverse look up of integer and string values.
    //
    //------------------------------------------------------------------------
    static {

        // The block runs after every field initializer above, so the arrays, enums and the two
        // maps already exist when it starts. The loop bound comes from dbNames alone, so intValues
        // and enums must be at least as long, or class initialization fails with an index error.
        // For index 21 it maps "DATASOURCE" and "21" to enums[21].
        for (int index = 0; index < dbNames.length; ++index) {
            dbNameToEnum.put(dbNames[index], enums[index]);
            // Appending "" turns the int into its decimal string, for example 7 becomes "7". A
            // duplicate integer in intValues would replace the earlier entry, because HashMap.put
            // overwrites the value for an existing key, and the later index would win.
            intValueToEnum.put(intValues[index] + "", enums[index]);
        }

        // This map is created here and then filled in a second pass over the same index range.
        strValueToEnum = new HashMap();
        // The bound again comes from dbNames, so nonLocalizedStrValues must be no shorter. Each
        // string value currently equals its database name, so this map ends up with the same 37
        // keys as dbNameToEnum.
        for (int index = 0; index < dbNames.length; ++index) {
            strValueToEnum.put(nonLocalizedStrValues[index], enums[index]);
        }

    }

    //------------------------------------------------------------------------
    //
    // Private constructor to prevent object creation.
    //
    //------------------------------------------------------------------------
    private ExportTypeEnum(String aDbName, String aNonLocalizedStrValue, int anIntValue)
    {
        // Passes the three values to NonLocalizedEnum. Because the constructor is private, the
        // only instances are the 37 built in the enums table. Every lookup therefore returns the
        // same object as the matching _ENUM constant.
        super(aDbName, aNonLocalizedStrValue, anIntValue);
    }

    /**
     * Delegates with a null selection, which makes the three-argument overload skip setValue.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String dropDownName)
    {
        return newDropDown(context, dropDownName, null);
    }

    /**
     * The selectedDbName argument is expected to be one of dbNames; the string values are not used
     * for the initial selection.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String dropDownName, String selectedDbName)
    {

        // The string values and database names are passed as two arrays in the same index order,
        // so position 15 pairs the string "CATALOG" with the database name "CATALOG". Both arrays
        // are the class's own fields, returned by getStrValues and getDbNames without copying.
        SelectInputCtrl selectBox = new SelectInputCtrl(context,
                                                        dropDownName,
                                                        getStrValues(),
                                                        getDbNames());
        // Only a non-null database name is applied. It is handed to setValue as given, without
        // checking that it appears in dbNames.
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
    public static final ExportTypeEnum[] getEnums()
    {
        // Returns the class's own array rather than a copy, the same one the maps and _ENUM
        // constants were built from, so it is shared by every caller.
        return enums;
    }

    public static final String[] getDbNames()
    {
        // This is the same shared array that newDropDown passes to the select control as its
        // second list.
        return dbNames;
    }

    public static final int[] getIntValues()
    {
        // Element i equals i here, so getIntValues()[i] agrees with the int constants and with
        // getEnumFromIntValue(i).
        return intValues;
    }

    public static final ExportTypeEnum getEnumFromDbName(String dbName)
    {
        // Matching is exact and case-sensitive: "catalog" finds nothing, while "CATALOG" returns
        // CATALOG_ENUM. A null or unknown name returns null, because no null key is ever stored.
        return (ExportTypeEnum) dbNameToEnum.get(dbName);
    }

    public static final ExportTypeEnum getEnumFromIntValue(int intValue)
    {
        // Converts the int to the same decimal-string key used when filling the map. So 36 becomes
        // "36" and returns MYSETTINGS_ENUM, while a value outside 0 to 36, such as -1 or 37,
        // returns null.
        return (ExportTypeEnum) intValueToEnum.get(intValue + "");
    }

    public static final String[] getStrValues()
    {
        // Returns the non-localized strings in table order. This is the array newDropDown passes
        // as its first list.
        return nonLocalizedStrValues;
    }

    public static final ExportTypeEnum getEnumFromStrValue(String strValue)
    {
        // Lookup is exact and case-sensitive. Because each string here equals its database name,
        // getEnumFromStrValue("JOBS") and getEnumFromDbName("JOBS") return the same instance,
        // JOBS_ENUM. An unknown or null string returns null.
        return (ExportTypeEnum) strValueToEnum.get(strValue);
    }

} // class
