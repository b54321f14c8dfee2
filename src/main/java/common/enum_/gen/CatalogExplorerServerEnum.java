package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>An enumeration of tokens that specify different opcodes for Catalog Explorer.</p>
 * <p>The enumeration is implemented as a set of
 * {@link CatalogExplorerServerEnum} objects.</p>
 *
 */
public final class CatalogExplorerServerEnum extends NonLocalizedEnum {
    //-------------------- Static Attributes --------------------

    /**
     * Database names. No synchronization.
     */
    public static final String[] dbNames = {
        "RENDER_CONFIGURATION",
        "RENDER_SEARCH",
        "MOVE_ITEM",
        "DELETE_ITEM",
        "REMOVE_ITEM",
        "MOVE_CATEGORY",
        "REORDER_CATEGORY",
        "COPY_CATEGORY",
        "REMOVE_CATEGORY",
        "DELETE_CATEGORY",
        "COPY_ITEM",
        "ITEM_SEARCH",
        "CATEGORY_SEARCH",
        "DISPLAY_TREE",
        "REFRESH_MODULE",
        "BROWSE_TO_CATEGORY_PATH",
        "GET_PATHS_FOR_CATEGORY",
        "GET_PATHS_FOR_ITEM",
        "BROWSE_CATEGORY",
        "SET_USER_ACTIVE"
    };

    /**
     * Non-localized strings corresponding to the enumeration.
     */
    public static final String[] nonLocalizedStrValues = {
        "RENDER_CONFIGURATION",
        "RENDER_SEARCH",
        "MOVE_ITEM",
        "DELETE_ITEM",
        "REMOVE_ITEM",
        "MOVE_CATEGORY",
        "REORDER_CATEGORY",
        "COPY_CATEGORY",
        "REMOVE_CATEGORY",
        "DELETE_CATEGORY",
        "COPY_ITEM",
        "ITEM_SEARCH",
        "CATEGORY_SEARCH",
        "DISPLAY_TREE",
        "REFRESH_MODULE",
        "BROWSE_TO_CATEGORY_PATH",
        "GET_PATHS_FOR_CATEGORY",
        "GET_PATHS_FOR_ITEM",
        "BROWSE_CATEGORY",
        "SET_USER_ACTIVE"
    };

    /**
     * Non-localized integers corresponding to the enumeration.
     */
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
        19
    };


    /**
     * The actual enum object instances. No synchronization.
     */
    private static final CatalogExplorerServerEnum[] enums = {
        new CatalogExplorerServerEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]),
        new CatalogExplorerServerEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]),
        new CatalogExplorerServerEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]),
        new CatalogExplorerServerEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]),
        new CatalogExplorerServerEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]),
        new CatalogExplorerServerEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]),
        new CatalogExplorerServerEnum(dbNames[6], nonLocalizedStrValues[6], intValues[6]),
        new CatalogExplorerServerEnum(dbNames[7], nonLocalizedStrValues[7], intValues[7]),
        new CatalogExplorerServerEnum(dbNames[8], nonLocalizedStrValues[8], intValues[8]),
        new CatalogExplorerServerEnum(dbNames[9], nonLocalizedStrValues[9], intValues[9]),
        new CatalogExplorerServerEnum(dbNames[10], nonLocalizedStrValues[10], intValues[10]),
        new CatalogExplorerServerEnum(dbNames[11], nonLocalizedStrValues[11], intValues[11]),
        new CatalogExplorerServerEnum(dbNames[12], nonLocalizedStrValues[12], intValues[12]),
        new CatalogExplorerServerEnum(dbNames[13], nonLocalizedStrValues[13], intValues[13]),
        new CatalogExplorerServerEnum(dbNames[14], nonLocalizedStrValues[14], intValues[14]),
        new CatalogExplorerServerEnum(dbNames[15], nonLocalizedStrValues[15], intValues[15]),
        new CatalogExplorerServerEnum(dbNames[16], nonLocalizedStrValues[16], intValues[16]),
        new CatalogExplorerServerEnum(dbNames[17], nonLocalizedStrValues[17], intValues[17]),
        new CatalogExplorerServerEnum(dbNames[18], nonLocalizedStrValues[18], intValues[18]),
        new CatalogExplorerServerEnum(dbNames[19], nonLocalizedStrValues[19], intValues[19])
    };




    //-------------------- Public Static Attributes --------------------

    /**
     * <code>CatalogExplorerServerEnum</code> database name index positions.
     * These enumeration constants should be used to obtain the
     * appropriate enumeration objects.
     */
    public static final int RENDER_CONFIGURATION = 0;
    /**
     * Each index constant must equal the position of the matching entry in dbNames,
     * nonLocalizedStrValues, intValues and enums, because the _ENUM constants below index enums by
     * it. Adding an opcode in the middle shifts every later position, so all four arrays and these
     * constants have to be changed together.
     */
    public static final int RENDER_SEARCH = 1;
    public static final int MOVE_ITEM = 2;
    public static final int DELETE_ITEM = 3;
    public static final int REMOVE_ITEM = 4;
    public static final int MOVE_CATEGORY = 5;
    public static final int REORDER_CATEGORY = 6;
    public static final int COPY_CATEGORY = 7;
    public static final int REMOVE_CATEGORY = 8;
    public static final int DELETE_CATEGORY = 9;
    public static final int COPY_ITEM = 10;
    public static final int ITEM_SEARCH = 11;
    public static final int CATEGORY_SEARCH = 12;
    public static final int DISPLAY_TREE = 13;
    public static final int REFRESH_MODULE = 14;
    public static final int BROWSE_TO_CATEGORY_PATH = 15;
    public static final int GET_PATHS_FOR_CATEGORY = 16;
    public static final int GET_PATHS_FOR_ITEM = 17;
    public static final int BROWSE_CATEGORY = 18;
    public static final int SET_USER_ACTIVE = 19;

    /**
     * <code>CatalogExplorerServerEnum</code> enumeration constants.
     * These are the static objects that clients can use.
     */
    public static final CatalogExplorerServerEnum RENDER_CONFIGURATION_ENUM = enums[RENDER_CONFIGURATION];
    /**
     * These lookups run during static initialization in textual order, so they depend on enums
     * already being built above. If they were moved before the enums array, they would index a
     * null array and class loading would fail.
     */
    public static final CatalogExplorerServerEnum RENDER_SEARCH_ENUM = enums[RENDER_SEARCH];
    public static final CatalogExplorerServerEnum MOVE_ITEM_ENUM = enums[MOVE_ITEM];
    public static final CatalogExplorerServerEnum DELETE_ITEM_ENUM = enums[DELETE_ITEM];
    public static final CatalogExplorerServerEnum REMOVE_ITEM_ENUM = enums[REMOVE_ITEM];
    public static final CatalogExplorerServerEnum MOVE_CATEGORY_ENUM = enums[MOVE_CATEGORY];
    public static final CatalogExplorerServerEnum REORDER_CATEGORY_ENUM = enums[REORDER_CATEGORY];
    public static final CatalogExplorerServerEnum COPY_CATEGORY_ENUM = enums[COPY_CATEGORY];
    public static final CatalogExplorerServerEnum REMOVE_CATEGORY_ENUM = enums[REMOVE_CATEGORY];
    public static final CatalogExplorerServerEnum DELETE_CATEGORY_ENUM = enums[DELETE_CATEGORY];
    public static final CatalogExplorerServerEnum COPY_ITEM_ENUM = enums[COPY_ITEM];
    public static final CatalogExplorerServerEnum ITEM_SEARCH_ENUM = enums[ITEM_SEARCH];
    public static final CatalogExplorerServerEnum CATEGORY_SEARCH_ENUM = enums[CATEGORY_SEARCH];
    public static final CatalogExplorerServerEnum DISPLAY_TREE_ENUM = enums[DISPLAY_TREE];
    public static final CatalogExplorerServerEnum REFRESH_MODULE_ENUM = enums[REFRESH_MODULE];
    public static final CatalogExplorerServerEnum BROWSE_TO_CATEGORY_PATH_ENUM = enums[BROWSE_TO_CATEGORY_PATH];
    public static final CatalogExplorerServerEnum GET_PATHS_FOR_CATEGORY_ENUM = enums[GET_PATHS_FOR_CATEGORY];
    public static final CatalogExplorerServerEnum GET_PATHS_FOR_ITEM_ENUM = enums[GET_PATHS_FOR_ITEM];
    public static final CatalogExplorerServerEnum BROWSE_CATEGORY_ENUM = enums[BROWSE_CATEGORY];
    public static final CatalogExplorerServerEnum SET_USER_ACTIVE_ENUM = enums[SET_USER_ACTIVE];


    //-------------------- Private Static Attributes --------------------

    /**
     * Map to obtain enumeration objects using database name strings.
     */
    private static Map dbNameToEnum = new HashMap();

    /**
     * Map to obtain enumeration objects using integer values in String form.
     */
    private static Map intValueToEnum = new HashMap();

    /**
     * Map to obtain enumeration objects using non-localized String values.
     */
    private static Map strValueToEnum;




    //-------------------- Static Initializer Block --------------------

    static {
        // Initialize database name and integer value lookup maps.
        for (int i = 0; i < dbNames.length; i++) {
            // Keys are the database names; a duplicate name would overwrite the earlier entry, so
            // the later constant would win and the earlier one could no longer be found by name.
            dbNameToEnum.put(dbNames[i], enums[i]);
            // The integer is stored as its decimal string, for example 15 becomes "15", so lookups
            // must convert in the same way. The loop bound is dbNames.length, so intValues and
            // enums must be at least that long or an ArrayIndexOutOfBoundsException is raised
            // while the class loads.
            intValueToEnum.put(intValues[i] + "", enums[i]);
        }

        //Initialize non localized string lookup map
        strValueToEnum = new HashMap();
        // This map is keyed by the non-localized strings, which here are identical to the database
        // names, so it returns the same object as dbNameToEnum for the same key. It reuses the
        // dbNames length, so both string arrays must keep the same size.
        for (int i = 0; i < dbNames.length; i++) {
            strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
        }
    }



    //-------------------- Constructor --------------------

    /**
     * Constructs a <code>CatalogExplorerServerEnum</code> object.
     */
    private CatalogExplorerServerEnum(String dbName, String nonLocalizedStrValue, int intValue) {
        // Because the constructor is private, only the twenty instances in enums exist. Code that
        // holds two references to the same opcode can therefore compare them with ==.
        super(dbName, nonLocalizedStrValue, intValue);
    }


    //-------------------- Public Static Methods --------------------

    /**
     * Creates a new HTML select input control populated with the dropdown options corresponding to enumeration
     * object string values.
     *
     * @param  context the session context; may not be <code>null</code>.
     *
     * @param  name the control name; the name may not be <code>null</code>
     *         (it may be empty).
     *
     * @return a dropdown select input control object.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        // A null value means that no option is preselected.
        return newDropDown(context, name, null);
    }

    /**
     * Creates a new HTML select input dropdown control populated with the dropdown options corresponding to enumeration
     * object string values, and preselects the specified option.
     *
     * @param  context the session context; may not be <code>null</code>.
     *
     * @param  name the control name; the name may not be <code>null</code>
     *         (it may be empty).
     *
     * @param  value the enumeration object string to select; if this is
     *         <code>null</code>, no option is preselected.
     *
     * @return a dropdown select input control object.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        // Options are paired by index: the displayed text comes from getStrValues() and the
        // submitted value from getDbNames(). The two arrays must stay aligned, and in this class
        // they hold identical strings.
        SelectInputCtrl dropDown = new SelectInputCtrl(context, name, getStrValues(), getDbNames());

        // The given value is passed through without any check that it names an existing option.
        if(value != null) {
            dropDown.setValue(value);
        }

        return dropDown;
    }

    /**
     * Gets the list of enumeration objects.
     *
     * @return the enumeration objects.
     */
    public static final CatalogExplorerServerEnum[] getEnums() {
        // This returns the internal array itself, not a copy. A caller writing into it would
        // change what later calls see, although the _ENUM constants and the maps keep their
        // original objects.
        return enums;
    }

    /**
     * Gets the list of database names.
     *
     * @return the database names.
     */
    public static final String[] getDbNames() {
        // This is the same public array held in dbNames, not a copy.
        return dbNames;
    }

    /**
     * Gets the list of integer values.
     *
     * @return the integer values.
     */
    public static final int[] getIntValues() {
        return intValues;
    }

    /**
     * Gets the enumeration object from the database name.
     *
     * @param  dbName the database name.
     *
     * @return the enumeration object.
     */
    public static final CatalogExplorerServerEnum getEnumFromDbName(String dbName) {
        // An unknown name, or null, returns null instead of throwing.
        return (CatalogExplorerServerEnum) dbNameToEnum.get(dbName);
    }

    /**
     * Gets the enumeration object from the integer value.
     *
     * @param  intValue the integer value.
     *
     * @return the enumeration that has the corresponding integer value.
     */
    public static final CatalogExplorerServerEnum getEnumFromIntValue(int intValue) {
        // The integer is converted to a string to match the map keys, for example 7 becomes "7". A
        // value outside 0 to 19 returns null.
        return (CatalogExplorerServerEnum) intValueToEnum.get(intValue + "");
    }

    /**
     * Gets the non-localized strings for this enumeration.
     *
     * @return the array of non-localized strings for this enumeration.
     */
    public static final String[] getStrValues() {
        return nonLocalizedStrValues;
    }

    /**
     * Gets the enumeration from the non localized String.
     *
     * @param  strValue the non localized string.
     *
     * @return the enumeration that has the corresponding non localized string.
     */
    public static final CatalogExplorerServerEnum getEnumFromStrValue(String strValue) {
        // Matching is exact and case-sensitive. An unknown string returns null, unlike the
        // localized lookups in the other enumerations, which throw.
        return (CatalogExplorerServerEnum) strValueToEnum.get(strValue);
    }

}
//End CatalogExplorerServerEnum
