/*
 * Defines a fixed set of 54 schema facet constants, each built from the same position in three
 * parallel arrays: a database name, a message resource index and an integer value. Java runs
 * static initializers in textual order, so the arrays must be declared before enums, enums before
 * the named *_ENUM fields, and the two lookup maps before the static block that fills them.
 * Lookups by database name and by integer value go through those maps. Localized labels are
 * fetched from an AustinContext on every call, and they feed both the drop-down builder and the
 * reverse lookup by label.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class SchemaFacetEnum extends common.enum_.Enum {

    /**
     * Database names, one per constant; position i here pairs with strIndices[i], intValues[i] and
     * enums[i], so an entry added or moved here must be added or moved at the same position in
     * every other array.
     */
    public static final String[] dbNames = {
        "CATEGORY_DELIMITER","DEFAULT_VALUE","DURATION","ENCODING","LINK_TO_CATALOG","MAXLENGTH","MAX_EXCLUSIVE","MAX_INCLUSIVE","MAX_OCCURRENCE","MINLENGTH","MIN_EXCLUSIVE","MIN_INCLUSIVE","MIN_OCCURRENCE","NAME","NUMBER_ENUMERATION","PATTERN","PERIOD","PRECISION","SCALE","STRING_ENUMERATION","TYPE","WHITESPACE","VALIDATION_RULE","VALUE_RULE","NON_PERSISTED_ATTRIBUTE_RULE","STRING_ENUMERATION_RULE","EDITABLE","UNIQUE","LOOKUP_TABLE","SEQUENCE_NAME","SEQUENCE_INCREMENT","SEQUENCE_START","GROUP","DATE_FORMAT","TIMEZONE_DEFAULT","NUMBER_FORMAT","BIDI_TYPEOFTEXT","BIDI_ORIENTATION","BIDI_SWAP","BIDI_NUMSHAPES","BIDI_TEXTSHAPES","LOCALE","LANGUAGE_CODE","COUNTRY_CODE","LOCALIZED","LOCALE_IDENTIFIER","LOCALE_NODE","DISPLAY_NAME","HELP_URL","HIDDEN","NON_PERSISTED","OCCURRENCES_TO_DISPLAY","CASCADE","CURRENCY"    };

    /**
     * Message resource indices for the localized label of each constant, in the same order as
     * dbNames. getStrValues and getEnumFromStrValue read them through context.getMessage rather
     * than holding the text, so labels follow the context's locale.
     */
    public static final int[] strIndices = {
        ResourceList.SCHEMAFACETENUM_ENUM_STR_CATEGORY_DELIMITER,ResourceList.SCHEMAFACETENUM_ENUM_STR_DEFAULT_VALUE,ResourceList.SCHEMAFACETENUM_ENUM_STR_DURATION,ResourceList.SCHEMAFACETENUM_ENUM_STR_ENCODING,ResourceList.SCHEMAFACETENUM_ENUM_STR_LINK_TO_CATALOG,ResourceList.SCHEMAFACETENUM_ENUM_STR_MAXLENGTH,ResourceList.SCHEMAFACETENUM_ENUM_STR_MAX_EXCLUSIVE,ResourceList.SCHEMAFACETENUM_ENUM_STR_MAX_INCLUSIVE,ResourceList.SCHEMAFACETENUM_ENUM_STR_MAX_OCCURRENCE,ResourceList.SCHEMAFACETENUM_ENUM_STR_MINLENGTH,ResourceList.SCHEMAFACETENUM_ENUM_STR_MIN_EXCLUSIVE,ResourceList.SCHEMAFACETENUM_ENUM_STR_MIN_INCLUSIVE,ResourceList.SCHEMAFACETENUM_ENUM_STR_MIN_OCCURRENCE,ResourceList.SCHEMAFACETENUM_ENUM_STR_NAME,ResourceList.SCHEMAFACETENUM_ENUM_STR_NUMBER_ENUMERATION,ResourceList.SCHEMAFACETENUM_ENUM_STR_PATTERN,ResourceList.SCHEMAFACETENUM_ENUM_STR_PERIOD,ResourceList.SCHEMAFACETENUM_ENUM_STR_PRECISION,ResourceList.SCHEMAFACETENUM_ENUM_STR_SCALE,ResourceList.SCHEMAFACETENUM_ENUM_STR_STRING_ENUMERATION,ResourceList.SCHEMAFACETENUM_ENUM_STR_TYPE,ResourceList.SCHEMAFACETENUM_ENUM_STR_WHITESPACE,ResourceList.SCHEMAFACETENUM_ENUM_STR_VALIDATION_RULE,ResourceList.SCHEMAFACETENUM_ENUM_STR_VALUE_RULE,ResourceList.SCHEMAFACETENUM_ENUM_STR_NON_PERSISTED_ATTRIBUTE_RULE,ResourceList.SCHEMAFACETENUM_ENUM_STR_STRING_ENUMERATION_RULE,ResourceList.SCHEMAFACETENUM_ENUM_STR_EDITABLE,ResourceList.SCHEMAFACETENUM_ENUM_STR_UNIQUE,ResourceList.SCHEMAFACETENUM_ENUM_STR_LOOKUP_TABLE,ResourceList.SCHEMAFACETENUM_ENUM_STR_SEQUENCE_NAME,ResourceList.SCHEMAFACETENUM_ENUM_STR_SEQUENCE_INCREMENT,ResourceList.SCHEMAFACETENUM_ENUM_STR_SEQUENCE_START,ResourceList.SCHEMAFACETENUM_ENUM_STR_GROUP,ResourceList.SCHEMAFACETENUM_ENUM_STR_DATE_FORMAT,ResourceList.SCHEMAFACETENUM_ENUM_STR_TIMEZONE_DEFAULT,ResourceList.SCHEMAFACETENUM_ENUM_STR_NUMBER_FORMAT,ResourceList.SCHEMAFACETENUM_ENUM_STR_BIDI_TYPEOFTEXT,ResourceList.SCHEMAFACETENUM_ENUM_STR_BIDI_ORIENTATION,ResourceList.SCHEMAFACETENUM_ENUM_STR_BIDI_SWAP,ResourceList.SCHEMAFACETENUM_ENUM_STR_BIDI_NUMSHAPES,ResourceList.SCHEMAFACETENUM_ENUM_STR_BIDI_TEXTSHAPES,ResourceList.SCHEMAFACETENUM_ENUM_STR_LOCALE,ResourceList.SCHEMAFACETENUM_ENUM_STR_LANGUAGE_CODE,ResourceList.SCHEMAFACETENUM_ENUM_STR_COUNTRY_CODE,ResourceList.SCHEMAFACETENUM_ENUM_STR_LOCALIZED,ResourceList.SCHEMAFACETENUM_ENUM_STR_LOCALE_IDENTIFIER,ResourceList.SCHEMAFACETENUM_ENUM_STR_LOCALE_NODE,ResourceList.SCHEMAFACETENUM_ENUM_STR_DISPLAY_NAME,ResourceList.SCHEMAFACETENUM_ENUM_STR_HELP_URL,ResourceList.SCHEMAFACETENUM_ENUM_STR_HIDDEN,ResourceList.SCHEMAFACETENUM_ENUM_STR_NON_PERSISTED,ResourceList.SCHEMAFACETENUM_ENUM_STR_OCCURRENCES_TO_DISPLAY,ResourceList.SCHEMAFACETENUM_ENUM_STR_CASCADE,ResourceList.SCHEMAFACETENUM_ENUM_STR_CURRENCY
    };

    /**
     * Integer values equal their own positions (0 through 53), which is why each int constant
     * below serves both as a value and as an index into enums.
     */
    public static final int[] intValues = {
        0,1,2,3,4,5,6,7,8,9,10,11,12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,30,31,32,33,34,35,36,37,38,39,40,41,42,43,44,45,46,47,48,49,50,51,52,53    };

    /**
     * The only instances of this class, since the constructor is private; each is built from the
     * three array entries at one position, so the arrays above must already be filled when this
     * line runs.
     */
    private static final SchemaFacetEnum[] enums = {
        new SchemaFacetEnum(dbNames[0],strIndices[0], intValues[0]),new SchemaFacetEnum(dbNames[1],strIndices[1], intValues[1]),new SchemaFacetEnum(dbNames[2],strIndices[2], intValues[2]),new SchemaFacetEnum(dbNames[3],strIndices[3], intValues[3]),new SchemaFacetEnum(dbNames[4],strIndices[4], intValues[4]),new SchemaFacetEnum(dbNames[5],strIndices[5], intValues[5]),new SchemaFacetEnum(dbNames[6],strIndices[6], intValues[6]),new SchemaFacetEnum(dbNames[7],strIndices[7], intValues[7]),new SchemaFacetEnum(dbNames[8],strIndices[8], intValues[8]),new SchemaFacetEnum(dbNames[9],strIndices[9], intValues[9]),new SchemaFacetEnum(dbNames[10],strIndices[10], intValues[10]),new SchemaFacetEnum(dbNames[11],strIndices[11], intValues[11]),new SchemaFacetEnum(dbNames[12],strIndices[12], intValues[12]),new SchemaFacetEnum(dbNames[13],strIndices[13], intValues[13]),new SchemaFacetEnum(dbNames[14],strIndices[14], intValues[14]),new SchemaFacetEnum(dbNames[15],strIndices[15], intValues[15]),new SchemaFacetEnum(dbNames[16],strIndices[16], intValues[16]),new SchemaFacetEnum(dbNames[17],strIndices[17], intValues[17]),new SchemaFacetEnum(dbNames[18],strIndices[18], intValues[18]),new SchemaFacetEnum(dbNames[19],strIndices[19], intValues[19]),new SchemaFacetEnum(dbNames[20],strIndices[20], intValues[20]),new SchemaFacetEnum(dbNames[21],strIndices[21], intValues[21]),new SchemaFacetEnum(dbNames[22],strIndices[22], intValues[22]),new SchemaFacetEnum(dbNames[23],strIndices[23], intValues[23]),new SchemaFacetEnum(dbNames[24],strIndices[24], intValues[24]),new SchemaFacetEnum(dbNames[25],strIndices[25], intValues[25]),new SchemaFacetEnum(dbNames[26],strIndices[26], intValues[26]),new SchemaFacetEnum(dbNames[27],strIndices[27], intValues[27]),new SchemaFacetEnum(dbNames[28],strIndices[28], intValues[28]),new SchemaFacetEnum(dbNames[29],strIndices[29], intValues[29]),new SchemaFacetEnum(dbNames[30],strIndices[30], intValues[30]),new SchemaFacetEnum(dbNames[31],strIndices[31], intValues[31]),new SchemaFacetEnum(dbNames[32],strIndices[32], intValues[32]),new SchemaFacetEnum(dbNames[33],strIndices[33], intValues[33]),new SchemaFacetEnum(dbNames[34],strIndices[34], intValues[34]),new SchemaFacetEnum(dbNames[35],strIndices[35], intValues[35]),new SchemaFacetEnum(dbNames[36],strIndices[36], intValues[36]),new SchemaFacetEnum(dbNames[37],strIndices[37], intValues[37]),new SchemaFacetEnum(dbNames[38],strIndices[38], intValues[38]),new SchemaFacetEnum(dbNames[39],strIndices[39], intValues[39]),new SchemaFacetEnum(dbNames[40],strIndices[40], intValues[40]),new SchemaFacetEnum(dbNames[41],strIndices[41], intValues[41]),new SchemaFacetEnum(dbNames[42],strIndices[42], intValues[42]),new SchemaFacetEnum(dbNames[43],strIndices[43], intValues[43]),new SchemaFacetEnum(dbNames[44],strIndices[44], intValues[44]),new SchemaFacetEnum(dbNames[45],strIndices[45], intValues[45]),new SchemaFacetEnum(dbNames[46],strIndices[46], intValues[46]),new SchemaFacetEnum(dbNames[47],strIndices[47], intValues[47]),new SchemaFacetEnum(dbNames[48],strIndices[48], intValues[48]),new SchemaFacetEnum(dbNames[49],strIndices[49], intValues[49]),new SchemaFacetEnum(dbNames[50],strIndices[50], intValues[50]),new SchemaFacetEnum(dbNames[51],strIndices[51], intValues[51]),new SchemaFacetEnum(dbNames[52],strIndices[52], intValues[52]),new SchemaFacetEnum(dbNames[53],strIndices[53], intValues[53])    };

    /**
     * Each int constant equals its position in enums and intValues, for example MAX_INCLUSIVE is 7
     * and enums[7] holds dbNames[7], "MAX_INCLUSIVE"; these numbers must change together with the
     * arrays.
     */
    public static final int CATEGORY_DELIMITER = 0;
    public static final int DEFAULT_VALUE = 1;
    public static final int DURATION = 2;
    public static final int ENCODING = 3;
    public static final int LINK_TO_CATALOG = 4;
    public static final int MAXLENGTH = 5;
    public static final int MAX_EXCLUSIVE = 6;
    public static final int MAX_INCLUSIVE = 7;
    public static final int MAX_OCCURRENCE = 8;
    public static final int MINLENGTH = 9;
    public static final int MIN_EXCLUSIVE = 10;
    public static final int MIN_INCLUSIVE = 11;
    public static final int MIN_OCCURRENCE = 12;
    public static final int NAME = 13;
    public static final int NUMBER_ENUMERATION = 14;
    public static final int PATTERN = 15;
    public static final int PERIOD = 16;
    public static final int PRECISION = 17;
    public static final int SCALE = 18;
    public static final int STRING_ENUMERATION = 19;
    public static final int TYPE = 20;
    public static final int WHITESPACE = 21;
    public static final int VALIDATION_RULE = 22;
    public static final int VALUE_RULE = 23;
    public static final int NON_PERSISTED_ATTRIBUTE_RULE = 24;
    public static final int STRING_ENUMERATION_RULE = 25;
    public static final int EDITABLE = 26;
    public static final int UNIQUE = 27;
    public static final int LOOKUP_TABLE = 28;
    public static final int SEQUENCE_NAME = 29;
    public static final int SEQUENCE_INCREMENT = 30;
    public static final int SEQUENCE_START = 31;
    public static final int GROUP = 32;
    public static final int DATE_FORMAT = 33;
    public static final int TIMEZONE_DEFAULT = 34;
    public static final int NUMBER_FORMAT = 35;
    public static final int BIDI_TYPEOFTEXT = 36;
    public static final int BIDI_ORIENTATION = 37;
    public static final int BIDI_SWAP = 38;
    public static final int BIDI_NUMSHAPES = 39;
    public static final int BIDI_TEXTSHAPES = 40;
    public static final int LOCALE = 41;
    public static final int LANGUAGE_CODE = 42;
    public static final int COUNTRY_CODE = 43;
    public static final int LOCALIZED = 44;
    public static final int LOCALE_IDENTIFIER = 45;
    public static final int LOCALE_NODE = 46;
    public static final int DISPLAY_NAME = 47;
    public static final int HELP_URL = 48;
    public static final int HIDDEN = 49;
    public static final int NON_PERSISTED = 50;
    public static final int OCCURRENCES_TO_DISPLAY = 51;
    public static final int CASCADE = 52;
    public static final int CURRENCY = 53;

    /**
     * Named handles onto the shared instances, read by index from enums; they reuse the same
     * objects that the lookup maps return, so a lookup of "NAME" yields NAME_ENUM itself.
     */
    public static final SchemaFacetEnum CATEGORY_DELIMITER_ENUM = enums[0];
    public static final SchemaFacetEnum DEFAULT_VALUE_ENUM = enums[1];
    public static final SchemaFacetEnum DURATION_ENUM = enums[2];
    public static final SchemaFacetEnum ENCODING_ENUM = enums[3];
    public static final SchemaFacetEnum LINK_TO_CATALOG_ENUM = enums[4];
    public static final SchemaFacetEnum MAXLENGTH_ENUM = enums[5];
    public static final SchemaFacetEnum MAX_EXCLUSIVE_ENUM = enums[6];
    public static final SchemaFacetEnum MAX_INCLUSIVE_ENUM = enums[7];
    public static final SchemaFacetEnum MAX_OCCURRENCE_ENUM = enums[8];
    public static final SchemaFacetEnum MINLENGTH_ENUM = enums[9];
    public static final SchemaFacetEnum MIN_EXCLUSIVE_ENUM = enums[10];
    public static final SchemaFacetEnum MIN_INCLUSIVE_ENUM = enums[11];
    public static final SchemaFacetEnum MIN_OCCURRENCE_ENUM = enums[12];
    public static final SchemaFacetEnum NAME_ENUM = enums[13];
    public static final SchemaFacetEnum NUMBER_ENUMERATION_ENUM = enums[14];
    public static final SchemaFacetEnum PATTERN_ENUM = enums[15];
    public static final SchemaFacetEnum PERIOD_ENUM = enums[16];
    public static final SchemaFacetEnum PRECISION_ENUM = enums[17];
    public static final SchemaFacetEnum SCALE_ENUM = enums[18];
    public static final SchemaFacetEnum STRING_ENUMERATION_ENUM = enums[19];
    public static final SchemaFacetEnum TYPE_ENUM = enums[20];
    public static final SchemaFacetEnum WHITESPACE_ENUM = enums[21];
    public static final SchemaFacetEnum VALIDATION_RULE_ENUM = enums[22];
    public static final SchemaFacetEnum VALUE_RULE_ENUM = enums[23];
    public static final SchemaFacetEnum NON_PERSISTED_ATTRIBUTE_RULE_ENUM = enums[24];
    public static final SchemaFacetEnum STRING_ENUMERATION_RULE_ENUM = enums[25];
    public static final SchemaFacetEnum EDITABLE_ENUM = enums[26];
    public static final SchemaFacetEnum UNIQUE_ENUM = enums[27];
    public static final SchemaFacetEnum LOOKUP_TABLE_ENUM = enums[28];
    public static final SchemaFacetEnum SEQUENCE_NAME_ENUM = enums[29];
    public static final SchemaFacetEnum SEQUENCE_INCREMENT_ENUM = enums[30];
    public static final SchemaFacetEnum SEQUENCE_START_ENUM = enums[31];
    public static final SchemaFacetEnum GROUP_ENUM = enums[32];
    public static final SchemaFacetEnum DATE_FORMAT_ENUM = enums[33];
    public static final SchemaFacetEnum TIMEZONE_DEFAULT_ENUM = enums[34];
    public static final SchemaFacetEnum NUMBER_FORMAT_ENUM = enums[35];
    public static final SchemaFacetEnum BIDI_TYPEOFTEXT_ENUM = enums[36];
    public static final SchemaFacetEnum BIDI_ORIENTATION_ENUM = enums[37];
    public static final SchemaFacetEnum BIDI_SWAP_ENUM = enums[38];
    public static final SchemaFacetEnum BIDI_NUMSHAPES_ENUM = enums[39];
    public static final SchemaFacetEnum BIDI_TEXTSHAPES_ENUM = enums[40];
    public static final SchemaFacetEnum LOCALE_ENUM = enums[41];
    public static final SchemaFacetEnum LANGUAGE_CODE_ENUM = enums[42];
    public static final SchemaFacetEnum COUNTRY_CODE_ENUM = enums[43];
    public static final SchemaFacetEnum LOCALIZED_ENUM = enums[44];
    public static final SchemaFacetEnum LOCALE_IDENTIFIER_ENUM = enums[45];
    public static final SchemaFacetEnum LOCALE_NODE_ENUM = enums[46];
    public static final SchemaFacetEnum DISPLAY_NAME_ENUM = enums[47];
    public static final SchemaFacetEnum HELP_URL_ENUM = enums[48];
    public static final SchemaFacetEnum HIDDEN_ENUM = enums[49];
    public static final SchemaFacetEnum NON_PERSISTED_ENUM = enums[50];
    public static final SchemaFacetEnum OCCURRENCES_TO_DISPLAY_ENUM = enums[51];
    public static final SchemaFacetEnum CASCADE_ENUM = enums[52];
    public static final SchemaFacetEnum CURRENCY_ENUM = enums[53];

    /**
     * Maps a database name to its instance; keys are matched exactly, so case or spacing
     * differences find nothing.
     */
    private static Map dbNameToEnum = new HashMap();
    /**
     * Keyed by the decimal string of the integer value rather than by an Integer, for example 7 is
     * stored under "7"; getEnumFromIntValue must build its key the same way.
     */
    private static Map intValueToEnum = new HashMap();

    static {
        // Walks all 54 positions once at class load, registering each instance under both its
        // database name and its integer value. A repeated name or value would leave only the later
        // instance in the map.
        for(int i = 0; i < SchemaFacetEnum.dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            intValueToEnum.put("" + intValues[i], enums[i]);
        }
    }

    /**
     * Private so that enums holds the only instances; the superclass receives the name, resource
     * index and integer value.
     */
    private SchemaFacetEnum(String dbName, int strIndex, int intValue) {
        super(dbName, strIndex, intValue);
    }

    /**
     * Builds the drop-down with no preset value by passing null to the three-argument form.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        return newDropDown(context, name, null);
    }

    /**
     * Builds a select control whose labels come from getStrValues and whose option values come
     * from getDbNames; both arrays share the same order, so label i pairs with database name i. A
     * null value skips setValue and leaves the control with whatever value it starts with.
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
        SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
        if(value != null) ctrl.setValue(value);
        return ctrl;
    }

    /**
     * Returns the shared enums array itself, not a copy, so writes into it would change what the
     * named *_ENUM lookups by index see.
     */
    public static final SchemaFacetEnum[] getEnums() {return enums;}

    /**
     * Returns the same dbNames array that the drop-down uses for option values, not a copy.
     */
    public static final String[] getDbNames() {return dbNames;}

    /**
     * Returns the shared intValues array, whose entries equal their positions.
     */
    public static final int[] getIntValues() {return intValues;}

    /**
     * Looks up the instance registered in the static block; an unknown name, or null, finds no key
     * and returns null rather than throwing.
     */
    public static final SchemaFacetEnum getEnumFromDbName(String dbName) {
        return (SchemaFacetEnum)dbNameToEnum.get(dbName);
    }

    /**
     * Converts the int to the same string key used when the map was filled, so 7 becomes "7" and
     * returns MAX_INCLUSIVE_ENUM; a value outside 0 to 53 returns null.
     */
    public static final SchemaFacetEnum getEnumFromIntValue(int intValue) {
        return (SchemaFacetEnum)intValueToEnum.get("" + intValue);
    }

    /**
     * Fetches every label afresh from the context on each call, returning a new array in
     * strIndices order; the result therefore reflects the context's current locale and lines up
     * with dbNames by position.
     */
    public static final String[] getStrValues(AustinContext context) {
        String[] values = new String[strIndices.length];
        for(int i = 0; i < strIndices.length; i++)
            values[i] = context.getMessage(strIndices[i], null);
        return values;
    }

    /**
     * Scans the labels in array order, translating each through the context, and returns the first
     * instance whose label equals strValue exactly; if two indices resolve to the same text, the
     * lower position wins. A null strValue never matches, because equals is called on the label,
     * so the call reaches the throw.
     */
    public static final SchemaFacetEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
        for(int i = 0; i < strIndices.length; i++)
            if((context.getMessage(strIndices[i], null)).equals(strValue)) return enums[i];

        // No label matched, so this throws an AustinException whose message comes from the
        // ENUM_ERROR_NO_STRING_FOUND resource with strValue as its only argument.
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
    }

}
