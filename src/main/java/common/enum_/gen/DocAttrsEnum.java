/*
 * Defines a fixed set of 57 document attribute values, each carrying a database name, a
 * non-localized string and an integer code. The three public arrays are parallel: index i in each
 * describes the same value. The class builds one instance per index at load time and fills three
 * lookup maps from them. Callers then resolve an instance by name, string or integer, or build a
 * drop-down control whose choices come from the same arrays.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class DocAttrsEnum extends NonLocalizedEnum {
    /**
     * Entry i here, in nonLocalizedStrValues and in intValues describes one value, so all three
     * arrays must keep the same length and order. The entries are the keys of dbNameToEnum and the
     * second list handed to SelectInputCtrl in newDropDown.
     */
    public static final String[] dbNames = {"ATTR_AUTO_GEN_SPEC", "ATTR_COL_COUNT", "ATTR_INPUT_TYPE", "ATTR_JSPLIKE", "ATTR_LOOKUP_ID", "ATTR_LOOKUP_NAME", "ATTR_MARKETPLACE_ID", "ATTR_MARKETPLACE_NAME", "ATTR_PO_STATUS", "ATTR_PO_STATUS_POST_URL", "ATTR_SCRIPT", "ATTR_SCRIPT_INPUT_SPEC_ID", "ATTR_SCRIPT_INPUT_SPEC_NAME", "ATTR_SEARCHPARAMETERS_INPUT_SPEC_ID", "ATTR_SEARCHPARAMETERS_INPUT_SPEC_NAME", "ATTR_SEARCHPARAMETERS_NUMBER_OF_PARAMS", "ATTR_SEARCHPARAMETERS_SEARCH_TYPE", "ATTR_SPEC_ID", "ATTR_SPEC_NAME", "ATTR_TYPE", "CATALOG_ID", "CATALOG_NAME", "CATEGORY_TREE_ID", "CATEGORY_TREE_NAME", "CHARSET", "COMPRESSED", "CONTENT_TYPE", "DATA_SOURCE_ID", "DATA_SOURCE_NAME", "DATE_UPLOADED", "DELETE_AFTER_DISTRIBUTION", "DELIMITER", "DOCUMENT_PERMISSION", "FEED_ID", "FEED_NAME", "FIELD_SEPARATOR", "FILESYSTEM_TIMESTAMP", "FILE_NAME", "FILE_PATH", "FILE_SEMANTICS", "GENERATED", "IGNORE_HEADER", "LAST_MODIFIED_TIMESTAMP", "LAST_MODIFIED_USERNAME", "SOURCE_TIMESTAMP_FOR_FEED", "SPEC_ID", "SPEC_NAME", "CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_ID", "CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_NAME", "CATALOG_CATALOG_EXPORT_DEST_CATALOG_ID", "CATALOG_CATALOG_EXPORT_DEST_CATALOG_NAME", "MSG_NAME", "MSG_ID", "MSG_ATTACHMENT_NAME", "CONTAINER_ID", "CONTAINER_NAME", "CONTAINER_TYPE"};
    /**
     * Holds the same text as dbNames, entry by entry, but it feeds a separate map and is the first
     * list handed to the drop-down, so it can be changed without touching the database names.
     */
    public static final String[] nonLocalizedStrValues = {"ATTR_AUTO_GEN_SPEC", "ATTR_COL_COUNT", "ATTR_INPUT_TYPE", "ATTR_JSPLIKE", "ATTR_LOOKUP_ID", "ATTR_LOOKUP_NAME", "ATTR_MARKETPLACE_ID", "ATTR_MARKETPLACE_NAME", "ATTR_PO_STATUS", "ATTR_PO_STATUS_POST_URL", "ATTR_SCRIPT", "ATTR_SCRIPT_INPUT_SPEC_ID", "ATTR_SCRIPT_INPUT_SPEC_NAME", "ATTR_SEARCHPARAMETERS_INPUT_SPEC_ID", "ATTR_SEARCHPARAMETERS_INPUT_SPEC_NAME", "ATTR_SEARCHPARAMETERS_NUMBER_OF_PARAMS", "ATTR_SEARCHPARAMETERS_SEARCH_TYPE", "ATTR_SPEC_ID", "ATTR_SPEC_NAME", "ATTR_TYPE", "CATALOG_ID", "CATALOG_NAME", "CATEGORY_TREE_ID", "CATEGORY_TREE_NAME", "CHARSET", "COMPRESSED", "CONTENT_TYPE", "DATA_SOURCE_ID", "DATA_SOURCE_NAME", "DATE_UPLOADED", "DELETE_AFTER_DISTRIBUTION", "DELIMITER", "DOCUMENT_PERMISSION", "FEED_ID", "FEED_NAME", "FIELD_SEPARATOR", "FILESYSTEM_TIMESTAMP", "FILE_NAME", "FILE_PATH", "FILE_SEMANTICS", "GENERATED", "IGNORE_HEADER", "LAST_MODIFIED_TIMESTAMP", "LAST_MODIFIED_USERNAME", "SOURCE_TIMESTAMP_FOR_FEED", "SPEC_ID", "SPEC_NAME", "CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_ID", "CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_NAME", "CATALOG_CATALOG_EXPORT_DEST_CATALOG_ID", "CATALOG_CATALOG_EXPORT_DEST_CATALOG_NAME", "MSG_NAME", "MSG_ID", "MSG_ATTACHMENT_NAME", "CONTAINER_ID", "CONTAINER_NAME", "CONTAINER_TYPE"};
    /**
     * Each code equals its own index, 0 through 56, which is why the int constants below can also
     * serve as indexes into enums.
     */
    public static final int[] intValues = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36, 37, 38, 39, 40, 41, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54, 55, 56};
    /**
     * Must stay below the three arrays because Java runs static initializers in text order, and
     * each element reads index i of all three. Slot i gets the triple at index i; for example,
     * slot 33 is built from "FEED_ID", "FEED_ID" and 33.
     */
    private static final DocAttrsEnum[] enums = {new DocAttrsEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]), new DocAttrsEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]), new DocAttrsEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]), new DocAttrsEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]), new DocAttrsEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]), new DocAttrsEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]), new DocAttrsEnum(dbNames[6], nonLocalizedStrValues[6], intValues[6]), new DocAttrsEnum(dbNames[7], nonLocalizedStrValues[7], intValues[7]), new DocAttrsEnum(dbNames[8], nonLocalizedStrValues[8], intValues[8]), new DocAttrsEnum(dbNames[9], nonLocalizedStrValues[9], intValues[9]), new DocAttrsEnum(dbNames[10], nonLocalizedStrValues[10], intValues[10]), new DocAttrsEnum(dbNames[11], nonLocalizedStrValues[11], intValues[11]), new DocAttrsEnum(dbNames[12], nonLocalizedStrValues[12], intValues[12]), new DocAttrsEnum(dbNames[13], nonLocalizedStrValues[13], intValues[13]), new DocAttrsEnum(dbNames[14], nonLocalizedStrValues[14], intValues[14]), new DocAttrsEnum(dbNames[15], nonLocalizedStrValues[15], intValues[15]), new DocAttrsEnum(dbNames[16], nonLocalizedStrValues[16], intValues[16]), new DocAttrsEnum(dbNames[17], nonLocalizedStrValues[17], intValues[17]), new DocAttrsEnum(dbNames[18], nonLocalizedStrValues[18], intValues[18]), new DocAttrsEnum(dbNames[19], nonLocalizedStrValues[19], intValues[19]), new DocAttrsEnum(dbNames[20], nonLocalizedStrValues[20], intValues[20]), new DocAttrsEnum(dbNames[21], nonLocalizedStrValues[21], intValues[21]), new DocAttrsEnum(dbNames[22], nonLocalizedStrValues[22], intValues[22]), new DocAttrsEnum(dbNames[23], nonLocalizedStrValues[23], intValues[23]), new DocAttrsEnum(dbNames[24], nonLocalizedStrValues[24], intValues[24]), new DocAttrsEnum(dbNames[25], nonLocalizedStrValues[25], intValues[25]), new DocAttrsEnum(dbNames[26], nonLocalizedStrValues[26], intValues[26]), new DocAttrsEnum(dbNames[27], nonLocalizedStrValues[27], intValues[27]), new DocAttrsEnum(dbNames[28], nonLocalizedStrValues[28], intValues[28]), new DocAttrsEnum(dbNames[29], nonLocalizedStrValues[29], intValues[29]), new DocAttrsEnum(dbNames[30], nonLocalizedStrValues[30], intValues[30]), new DocAttrsEnum(dbNames[31], nonLocalizedStrValues[31], intValues[31]), new DocAttrsEnum(dbNames[32], nonLocalizedStrValues[32], intValues[32]), new DocAttrsEnum(dbNames[33], nonLocalizedStrValues[33], intValues[33]), new DocAttrsEnum(dbNames[34], nonLocalizedStrValues[34], intValues[34]), new DocAttrsEnum(dbNames[35], nonLocalizedStrValues[35], intValues[35]), new DocAttrsEnum(dbNames[36], nonLocalizedStrValues[36], intValues[36]), new DocAttrsEnum(dbNames[37], nonLocalizedStrValues[37], intValues[37]), new DocAttrsEnum(dbNames[38], nonLocalizedStrValues[38], intValues[38]), new DocAttrsEnum(dbNames[39], nonLocalizedStrValues[39], intValues[39]), new DocAttrsEnum(dbNames[40], nonLocalizedStrValues[40], intValues[40]), new DocAttrsEnum(dbNames[41], nonLocalizedStrValues[41], intValues[41]), new DocAttrsEnum(dbNames[42], nonLocalizedStrValues[42], intValues[42]), new DocAttrsEnum(dbNames[43], nonLocalizedStrValues[43], intValues[43]), new DocAttrsEnum(dbNames[44], nonLocalizedStrValues[44], intValues[44]), new DocAttrsEnum(dbNames[45], nonLocalizedStrValues[45], intValues[45]), new DocAttrsEnum(dbNames[46], nonLocalizedStrValues[46], intValues[46]), new DocAttrsEnum(dbNames[47], nonLocalizedStrValues[47], intValues[47]), new DocAttrsEnum(dbNames[48], nonLocalizedStrValues[48], intValues[48]), new DocAttrsEnum(dbNames[49], nonLocalizedStrValues[49], intValues[49]), new DocAttrsEnum(dbNames[50], nonLocalizedStrValues[50], intValues[50]), new DocAttrsEnum(dbNames[51], nonLocalizedStrValues[51], intValues[51]), new DocAttrsEnum(dbNames[52], nonLocalizedStrValues[52], intValues[52]), new DocAttrsEnum(dbNames[53], nonLocalizedStrValues[53], intValues[53]), new DocAttrsEnum(dbNames[54], nonLocalizedStrValues[54], intValues[54]), new DocAttrsEnum(dbNames[55], nonLocalizedStrValues[55], intValues[55]), new DocAttrsEnum(dbNames[56], nonLocalizedStrValues[56], intValues[56])};

    /**
     * Each constant equals both the integer code and the index of its instance in enums. Adding a
     * value means appending at the same new index in the three arrays, in enums, here and among
     * the _ENUM fields.
     */
    public static final int ATTR_AUTO_GEN_SPEC = 0;
    public static final int ATTR_COL_COUNT = 1;
    public static final int ATTR_INPUT_TYPE = 2;
    public static final int ATTR_JSPLIKE = 3;
    public static final int ATTR_LOOKUP_ID = 4;
    public static final int ATTR_LOOKUP_NAME = 5;
    public static final int ATTR_MARKETPLACE_ID = 6;
    public static final int ATTR_MARKETPLACE_NAME = 7;
    public static final int ATTR_PO_STATUS = 8;
    public static final int ATTR_PO_STATUS_POST_URL = 9;
    public static final int ATTR_SCRIPT = 10;
    public static final int ATTR_SCRIPT_INPUT_SPEC_ID = 11;
    public static final int ATTR_SCRIPT_INPUT_SPEC_NAME = 12;
    public static final int ATTR_SEARCHPARAMETERS_INPUT_SPEC_ID = 13;
    public static final int ATTR_SEARCHPARAMETERS_INPUT_SPEC_NAME = 14;
    public static final int ATTR_SEARCHPARAMETERS_NUMBER_OF_PARAMS = 15;
    public static final int ATTR_SEARCHPARAMETERS_SEARCH_TYPE = 16;
    public static final int ATTR_SPEC_ID = 17;
    public static final int ATTR_SPEC_NAME = 18;
    public static final int ATTR_TYPE = 19;
    public static final int CATALOG_ID = 20;
    public static final int CATALOG_NAME = 21;
    public static final int CATEGORY_TREE_ID = 22;
    public static final int CATEGORY_TREE_NAME = 23;
    public static final int CHARSET = 24;
    public static final int COMPRESSED = 25;
    public static final int CONTENT_TYPE = 26;
    public static final int DATA_SOURCE_ID = 27;
    public static final int DATA_SOURCE_NAME = 28;
    public static final int DATE_UPLOADED = 29;
    public static final int DELETE_AFTER_DISTRIBUTION = 30;
    public static final int DELIMITER = 31;
    public static final int DOCUMENT_PERMISSION = 32;
    public static final int FEED_ID = 33;
    public static final int FEED_NAME = 34;
    public static final int FIELD_SEPARATOR = 35;
    public static final int FILESYSTEM_TIMESTAMP = 36;
    public static final int FILE_NAME = 37;
    public static final int FILE_PATH = 38;
    public static final int FILE_SEMANTICS = 39;
    public static final int GENERATED = 40;
    public static final int IGNORE_HEADER = 41;
    public static final int LAST_MODIFIED_TIMESTAMP = 42;
    public static final int LAST_MODIFIED_USERNAME = 43;
    public static final int SOURCE_TIMESTAMP_FOR_FEED = 44;
    public static final int SPEC_ID = 45;
    public static final int SPEC_NAME = 46;
    public static final int CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_ID = 47;
    public static final int CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_NAME = 48;
    public static final int CATALOG_CATALOG_EXPORT_DEST_CATALOG_ID = 49;
    public static final int CATALOG_CATALOG_EXPORT_DEST_CATALOG_NAME = 50;
    public static final int MSG_NAME = 51;
    public static final int MSG_ID = 52;
    public static final int MSG_ATTACHMENT_NAME = 53;
    public static final int CONTAINER_ID = 54;
    public static final int CONTAINER_NAME = 55;
    public static final int CONTAINER_TYPE = 56;

    /**
     * These fields point at the same objects the lookup methods return, because the maps are
     * filled from enums. So an instance found by name, string or code is identical to its named
     * field and can be compared with ==.
     */
    public static final DocAttrsEnum ATTR_AUTO_GEN_SPEC_ENUM = enums[0];
    public static final DocAttrsEnum ATTR_COL_COUNT_ENUM = enums[1];
    public static final DocAttrsEnum ATTR_INPUT_TYPE_ENUM = enums[2];
    public static final DocAttrsEnum ATTR_JSPLIKE_ENUM = enums[3];
    public static final DocAttrsEnum ATTR_LOOKUP_ID_ENUM = enums[4];
    public static final DocAttrsEnum ATTR_LOOKUP_NAME_ENUM = enums[5];
    public static final DocAttrsEnum ATTR_MARKETPLACE_ID_ENUM = enums[6];
    public static final DocAttrsEnum ATTR_MARKETPLACE_NAME_ENUM = enums[7];
    public static final DocAttrsEnum ATTR_PO_STATUS_ENUM = enums[8];
    public static final DocAttrsEnum ATTR_PO_STATUS_POST_URL_ENUM = enums[9];
    public static final DocAttrsEnum ATTR_SCRIPT_ENUM = enums[10];
    public static final DocAttrsEnum ATTR_SCRIPT_INPUT_SPEC_ID_ENUM = enums[11];
    public static final DocAttrsEnum ATTR_SCRIPT_INPUT_SPEC_NAME_ENUM = enums[12];
    public static final DocAttrsEnum ATTR_SEARCHPARAMETERS_INPUT_SPEC_ID_ENUM = enums[13];
    public static final DocAttrsEnum ATTR_SEARCHPARAMETERS_INPUT_SPEC_NAME_ENUM = enums[14];
    public static final DocAttrsEnum ATTR_SEARCHPARAMETERS_NUMBER_OF_PARAMS_ENUM = enums[15];
    public static final DocAttrsEnum ATTR_SEARCHPARAMETERS_SEARCH_TYPE_ENUM = enums[16];
    public static final DocAttrsEnum ATTR_SPEC_ID_ENUM = enums[17];
    public static final DocAttrsEnum ATTR_SPEC_NAME_ENUM = enums[18];
    public static final DocAttrsEnum ATTR_TYPE_ENUM = enums[19];
    public static final DocAttrsEnum CATALOG_ID_ENUM = enums[20];
    public static final DocAttrsEnum CATALOG_NAME_ENUM = enums[21];
    public static final DocAttrsEnum CATEGORY_TREE_ID_ENUM = enums[22];
    public static final DocAttrsEnum CATEGORY_TREE_NAME_ENUM = enums[23];
    public static final DocAttrsEnum CHARSET_ENUM = enums[24];
    public static final DocAttrsEnum COMPRESSED_ENUM = enums[25];
    public static final DocAttrsEnum CONTENT_TYPE_ENUM = enums[26];
    public static final DocAttrsEnum DATA_SOURCE_ID_ENUM = enums[27];
    public static final DocAttrsEnum DATA_SOURCE_NAME_ENUM = enums[28];
    public static final DocAttrsEnum DATE_UPLOADED_ENUM = enums[29];
    public static final DocAttrsEnum DELETE_AFTER_DISTRIBUTION_ENUM = enums[30];
    public static final DocAttrsEnum DELIMITER_ENUM = enums[31];
    public static final DocAttrsEnum DOCUMENT_PERMISSION_ENUM = enums[32];
    public static final DocAttrsEnum FEED_ID_ENUM = enums[33];
    public static final DocAttrsEnum FEED_NAME_ENUM = enums[34];
    public static final DocAttrsEnum FIELD_SEPARATOR_ENUM = enums[35];
    public static final DocAttrsEnum FILESYSTEM_TIMESTAMP_ENUM = enums[36];
    public static final DocAttrsEnum FILE_NAME_ENUM = enums[37];
    public static final DocAttrsEnum FILE_PATH_ENUM = enums[38];
    public static final DocAttrsEnum FILE_SEMANTICS_ENUM = enums[39];
    public static final DocAttrsEnum GENERATED_ENUM = enums[40];
    public static final DocAttrsEnum IGNORE_HEADER_ENUM = enums[41];
    public static final DocAttrsEnum LAST_MODIFIED_TIMESTAMP_ENUM = enums[42];
    public static final DocAttrsEnum LAST_MODIFIED_USERNAME_ENUM = enums[43];
    public static final DocAttrsEnum SOURCE_TIMESTAMP_FOR_FEED_ENUM = enums[44];
    public static final DocAttrsEnum SPEC_ID_ENUM = enums[45];
    public static final DocAttrsEnum SPEC_NAME_ENUM = enums[46];
    public static final DocAttrsEnum CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_ID_ENUM = enums[47];
    public static final DocAttrsEnum CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_NAME_ENUM = enums[48];
    public static final DocAttrsEnum CATALOG_CATALOG_EXPORT_DEST_CATALOG_ID_ENUM = enums[49];
    public static final DocAttrsEnum CATALOG_CATALOG_EXPORT_DEST_CATALOG_NAME_ENUM = enums[50];
    public static final DocAttrsEnum MSG_NAME_ENUM = enums[51];
    public static final DocAttrsEnum MSG_ID_ENUM = enums[52];
    public static final DocAttrsEnum MSG_ATTACHMENT_NAME_ENUM = enums[53];
    public static final DocAttrsEnum CONTAINER_ID_ENUM = enums[54];
    public static final DocAttrsEnum CONTAINER_NAME_ENUM = enums[55];
    public static final DocAttrsEnum CONTAINER_TYPE_ENUM = enums[56];

    /**
     * Raw maps filled once in the static block below and never written again anywhere in this
     * class. The second map uses the code as a decimal string key rather than an Integer.
     */
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    static {
        {
            // Bounded by dbNames.length alone. A shorter nonLocalizedStrValues or intValues would
            // throw ArrayIndexOutOfBoundsException while the class loads. A repeated name or code
            // would leave only the later instance in the map.
            for (int i = 0; i < dbNames.length; i++) {
                dbNameToEnum.put(dbNames[i], enums[i]);
                // Concatenating with an empty string turns the int into its decimal text, so code
                // 5 is stored under "5". getEnumFromIntValue must build its key the same way or
                // every lookup returns null.
                intValueToEnum.put("" + intValues[i], enums[i]);
            }
        }
    }

    /**
     * Declared without an initializer and assigned in the block that follows. Because that block
     * runs during class loading, the map is full before any static method below can be called.
     */
    private static Map strValueToEnum;
    static {
        {
            strValueToEnum = new HashMap();
            for (int i = 0; i < dbNames.length; i++) {
                // The keys are the non-localized strings. With the current data these equal the
                // database names, so this map holds the same pairs as dbNameToEnum.
                strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
            }
        }
    }

    /**
     * Private, so the only instances are the 57 built in enums. The three values are passed
     * unchanged to the NonLocalizedEnum constructor.
     */
    private DocAttrsEnum(String dbName, String strValue, int intValue) {
        super(dbName, strValue, intValue);
    }

    /**
     * Same as the three-argument form with a null value, so no value is set on the new control.
     */
    public final static SelectInputCtrl newDropDown(AustinContext context, String name) {
        return newDropDown(context, name, null);
    }

    /**
     * Lists the strings first and the database names second, both in array order, so option i of
     * the control matches enums[i]. setValue runs only for a non-null value, so a null leaves the
     * control as its constructor made it.
     */
    public final static SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        SelectInputCtrl ctrl;
        ctrl = new SelectInputCtrl(context, name, getStrValues(), getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }

    /**
     * Returns the internal array, not a copy. Writing into it would change what later callers see,
     * while the lookup maps would still hold the original instances.
     */
    public final static DocAttrsEnum[] getEnums() {
        return enums;
    }

    /**
     * Returns the same array newDropDown passes to each control and the static blocks read from.
     * An element a caller replaces would appear in later drop-downs but not in dbNameToEnum, which
     * was built at load time.
     */
    public final static String[] getDbNames() {
        return dbNames;
    }

    /**
     * Returns the internal array itself. Its entries equal their indexes, so intValues[i] == i for
     * every i from 0 to 56.
     */
    public final static int[] getIntValues() {
        return intValues;
    }

    /**
     * Matching is exact and case-sensitive. "FEED_ID" yields FEED_ID_ENUM at index 33, while
     * "feed_id", an unknown name or null yields null, since the map holds no null key.
     */
    public final static DocAttrsEnum getEnumFromDbName(String dbName) {
        return (DocAttrsEnum)dbNameToEnum.get(dbName);
    }

    /**
     * Builds the same decimal-string key used when the map was filled. For example, 33 becomes
     * "33" and yields FEED_ID_ENUM, while -1 or 57 finds no entry and returns null.
     */
    public final static DocAttrsEnum getEnumFromIntValue(int intValue) {
        return (DocAttrsEnum)intValueToEnum.get("" + intValue);
    }

    /**
     * Returns the internal array that newDropDown uses for the control's first list. Changes made
     * through it show up in later drop-downs but not in strValueToEnum.
     */
    public final static String[] getStrValues() {
        return nonLocalizedStrValues;
    }

    /**
     * An exact, case-sensitive map lookup. "CHARSET" yields CHARSET_ENUM at index 24, and any
     * string not in nonLocalizedStrValues yields null.
     */
    public final static DocAttrsEnum getEnumFromStrValue(String strValue) {
        return (DocAttrsEnum)strValueToEnum.get(strValue);
    }
}
