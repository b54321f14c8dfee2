package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>An enumeration of the different Catalog lock types.</p>
 * <p>The enumeration is implemented as a set of
 * {@link CatalogLock} objects.</p>
 *
 */
public final class CatalogLock extends common.enum_.Enum {
    //-------------------- Static Attributes --------------------

    /**
     * Database names. No synchronization.
     */
    public static final String[] dbNames = {
        "A",
        "S",
        "N"
    };

    /**
     * Indices into the MessageSource.
     */
    public static final int[] strIndices = {
        ResourceList.CATALOGLOCK_ENUM_STR_AGGREGATION,
        ResourceList.CATALOGLOCK_ENUM_STR_SYNDICATION,
        ResourceList.CATALOGLOCK_ENUM_STR_NONE
    };

    /**
     * Non-localized integers corresponding to the enumeration.
     */
    public static final int[] intValues = {
        0,
        1,
        2
    };


    /**
     * The actual enum object instances. No synchronization.
     */
    private static final CatalogLock[] enums = {
        new CatalogLock(dbNames[0], strIndices[0], intValues[0]),
        new CatalogLock(dbNames[1], strIndices[1], intValues[1]),
        new CatalogLock(dbNames[2], strIndices[2], intValues[2])
    };




    //-------------------- Public Static Attributes --------------------

    /**
     * <code>CatalogLock</code> database name index positions.
     * These enumeration constants should be used to obtain the
     * appropriate enumeration objects.
     */
    public static final int AGGREGATION = 0;
    /**
     * Each position must match the entry in dbNames, strIndices, intValues and enums, since the
     * _ENUM constants index enums by it. Keep all of them in step when adding a lock type.
     */
    public static final int SYNDICATION = 1;
    public static final int NONE = 2;

    /**
     * <code>CatalogLock</code> enumeration constants.
     * These are the static objects that clients can use.
     */
    public static final CatalogLock AGGREGATION_ENUM = enums[AGGREGATION];
    /**
     * These lookups depend on enums being initialized earlier in textual order.
     */
    public static final CatalogLock SYNDICATION_ENUM = enums[SYNDICATION];
    public static final CatalogLock NONE_ENUM = enums[NONE];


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
            // The single-letter database names are the map keys. A duplicate letter would leave
            // only the later constant reachable by name.
            dbNameToEnum.put(dbNames[i], enums[i]);
            // The integer is stored as a string, so 2 is looked up under "2".
            intValueToEnum.put(intValues[i] + "", enums[i]);
        }


    }



    //-------------------- Constructor --------------------

    /**
     * Constructs a <code>CatalogLock</code> object.
     */
    private CatalogLock(String dbName, int strIndex, int intValue) {
        // The second argument is a message index, not display text. The displayed text is resolved
        // for each context when it is needed.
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
        // The option labels are localized for this context while the option values stay the fixed
        // database letters. Labels and values are paired by index.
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
    public static final CatalogLock[] getEnums() {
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
    public static final CatalogLock getEnumFromDbName(String dbName) {
        // An unknown or null name returns null.
        return (CatalogLock) dbNameToEnum.get(dbName);
    }

    /**
     * Gets the enumeration object from the integer value.
     *
     * @param  intValue the integer value.
     *
     * @return the enumeration that has the corresponding integer value.
     */
    public static final CatalogLock getEnumFromIntValue(int intValue) {
        // A value other than 0, 1 or 2 returns null.
        return (CatalogLock) intValueToEnum.get(intValue + "");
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
            // A new array is built on every call, so the result reflects the context's locale at
            // the time of the call. Passing null as the argument list means each message is
            // fetched without substitution.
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
    public static final CatalogLock getEnumFromStrValue(AustinContext context, String strValue)
    throws AustinException {
        for(int i = 0; i < strIndices.length; i++) {
            // Text is matched against the localized message for this context, so the same string
            // can resolve differently in another locale. If two messages were equal, the lower
            // index would win. A message that came back null would cause a NullPointerException
            // here.
            if(context.getMessage(strIndices[i], null).equals(strValue)) {
                // Lookup is a linear scan because the localized text is not cached in any map.
                return enums[i];
            }
        }

        // No enumeration object matches the specified string.
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, 
                                                     new Object[] {strValue}));
    }

}
//End CatalogLock
