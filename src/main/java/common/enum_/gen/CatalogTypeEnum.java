package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>An enumeration of the different Catalog Types.</p>
 * <p>The enumeration is implemented as a set of
 * {@link CatalogTypeEnum} objects.</p>
 *
 */
public final class CatalogTypeEnum extends common.enum_.Enum {
    //-------------------- Static Attributes --------------------

    /**
     * Database names. No synchronization.
     */
    public static final String[] dbNames = {
        "LOOKUP_TABLE",
        "CATALOG",
        "COLLABORATION_AREA",
        "ORGANIZATION"
    };

    /**
     * Indices into the MessageSource.
     */
    public static final int[] strIndices = {
        ResourceList.CATALOGTYPEENUM_ENUM_STR_LOOKUP_TABLE,
        ResourceList.CATALOGTYPEENUM_ENUM_STR_CATALOG,
        ResourceList.CATALOGTYPEENUM_ENUM_STR_COLLABORATION_AREA,
        ResourceList.CATALOGTYPEENUM_ENUM_STR_ORGANIZATION
    };

    /**
     * Non-localized integers corresponding to the enumeration.
     */
    public static final int[] intValues = {
        0,
        1,
        2,
        3
    };


    /**
     * The actual enum object instances. No synchronization.
     */
    private static final CatalogTypeEnum[] enums = {
        new CatalogTypeEnum(dbNames[0], strIndices[0], intValues[0]),
        new CatalogTypeEnum(dbNames[1], strIndices[1], intValues[1]),
        new CatalogTypeEnum(dbNames[2], strIndices[2], intValues[2]),
        new CatalogTypeEnum(dbNames[3], strIndices[3], intValues[3])
    };




    //-------------------- Public Static Attributes --------------------

    /**
     * <code>CatalogTypeEnum</code> database name index positions.
     * These enumeration constants should be used to obtain the
     * appropriate enumeration objects.
     */
    public static final int LOOKUP_TABLE = 0;
    /**
     * Each position must match the entries in dbNames, strIndices, intValues and enums, since the
     * _ENUM constants index enums by it. Change all of them together.
     */
    public static final int CATALOG = 1;
    public static final int COLLABORATION_AREA = 2;
    public static final int ORGANIZATION = 3;

    /**
     * <code>CatalogTypeEnum</code> enumeration constants.
     * These are the static objects that clients can use.
     */
    public static final CatalogTypeEnum LOOKUP_TABLE_ENUM = enums[LOOKUP_TABLE];
    /**
     * These lookups depend on enums already having been built during static initialization.
     */
    public static final CatalogTypeEnum CATALOG_ENUM = enums[CATALOG];
    public static final CatalogTypeEnum COLLABORATION_AREA_ENUM = enums[COLLABORATION_AREA];
    public static final CatalogTypeEnum ORGANIZATION_ENUM = enums[ORGANIZATION];


    //-------------------- Private Static Attributes --------------------

    /**
     * Map to obtain enumeration objects using database name strings.
     */
    private static Map dbNameToEnum = new HashMap();

    /**
     * Map to obtain enumeration objects using integer values in String form.
     */
    private static Map intValueToEnum = new HashMap();






    //-------------------- Static Initializer Block --------------------

    static {
        // Initialize database name and integer value lookup maps.
        for (int i = 0; i < dbNames.length; i++) {
            // A duplicate database name would replace the earlier entry in the map.
            dbNameToEnum.put(dbNames[i], enums[i]);
            // The key is the decimal string of the integer, for example 3 becomes "3".
            intValueToEnum.put(intValues[i] + "", enums[i]);
        }


    }



    //-------------------- Constructor --------------------

    /**
     * Constructs a <code>CatalogTypeEnum</code> object.
     */
    private CatalogTypeEnum(String dbName, int strIndex, int intValue) {
        // Because the constructor is private, the four instances in enums are the only ones, so
        // identity comparison is possible.
        super(dbName, strIndex, intValue);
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
        // The displayed labels are localized for the context, and the submitted values are
        // database names, paired by index.
        SelectInputCtrl dropDown = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());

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
    public static final CatalogTypeEnum[] getEnums() {
        return enums;
    }

    /**
     * Gets the list of database names.
     *
     * @return the database names.
     */
    public static final String[] getDbNames() {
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
    public static final CatalogTypeEnum getEnumFromDbName(String dbName) {
        // An unknown or null name returns null.
        return (CatalogTypeEnum) dbNameToEnum.get(dbName);
    }

    /**
     * Gets the enumeration object from the integer value.
     *
     * @param  intValue the integer value.
     *
     * @return the enumeration that has the corresponding integer value.
     */
    public static final CatalogTypeEnum getEnumFromIntValue(int intValue) {
        // A value outside 0 to 3 returns null.
        return (CatalogTypeEnum) intValueToEnum.get(intValue + "");
    }

    /**
     * Gets the localized strings for this enumeration.
     *
     * @param  context the session context; may not be <code>null</code>.
     *
     * @return the array of localized strings for this enumeration.
     */
    public static final String[] getStrValues(AustinContext context) {
        String[] strValues = new String[strIndices.length];

        for(int i = 0; i < strIndices.length; i++) {
            // Labels are resolved again from the context on every call, without caching, so they
            // follow the caller's locale.
            strValues[i] = context.getMessage(strIndices[i], null);
        }

        return strValues;
    }

    /**
     * Gets the enumeration from the localized String.
     *
     * @param  context the session context; may not be <code>null</code>.
     *
     * @param  strValue the localized string.
     *
     * @return the enumeration that has the corresponding localized string.
     *
     * @throws AustinException if the specified string has no
     *         corresponding enumeration.
     */
    public static final CatalogTypeEnum getEnumFromStrValue(AustinContext context, String strValue)
    throws AustinException {
        for(int i = 0; i < strIndices.length; i++) {
            // The comparison uses the localized text of this context, so input from another locale
            // does not match and the method throws. The first matching index wins.
            if(context.getMessage(strIndices[i], null).equals(strValue)) {
                // The match is exact and case-sensitive. A null message returned by the context
                // would raise a NullPointerException before the loop could continue.
                return enums[i];
            }
        }

        // No enumeration object matches the specified string.
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, 
                                                     new Object[] {strValue}));
    }

}
//End CatalogTypeEnum
