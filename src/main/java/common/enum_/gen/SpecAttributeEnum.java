/*
 * Defines a closed set of thirteen spec attribute values, each built from the same position in
 * three parallel arrays: a database name, a message index for its display label, and an int code.
 * Index constants and ready-made references point into the private enums array, and a static block
 * fills two maps so a value can be found by database name or by int code. Display labels are never
 * stored; every label lookup asks the supplied context for its message, so results follow that
 * context's locale. Drop-down controls are built by pairing those labels with the database names
 * by position.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class SpecAttributeEnum extends common.enum_.Enum {

    /**
     * The order here fixes each entry's position, and the static loop indexes enums, strIndices
     * and intValues with dbNames.length, so all four arrays must stay the same length or class
     * initialization fails with an index error.
     */
    public static final String [] dbNames = {"DELIMITER", "IGNORE_HEADER", "FILE_TYPE", "LINK_TYPE", "LINKED_ATTRIBUTE_ID", "MASTER_SPEC_ID", "PRIMARY_KEY", "TYPE", "CHARSET", "LOCALIZED", "LOCALE_IDENTIFIER", "DEFAULT_LOCALE", "DEFAULT_CORE_GROUP"};
    public static final int []     strIndices = {ResourceList.SPECATTRIBUTEENUM_ENUM_STR_DELIMITER, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_IGNORE_HEADER, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_FILE_TYPE, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_LINK_TYPE, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_LINKED_ATTRIBUTE_ID, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_MASTER_SPEC_ID, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_PRIMARY_KEY, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_TYPE, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_CHARSET, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_LOCALIZED, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_LOCALE_IDENTIFIER, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_DEFAULT_LOCALE, ResourceList.SPECATTRIBUTEENUM_ENUM_STR_DEFAULT_CORE_GROUP};
    /**
     * Each code equals its array position, so the index constants below and the int codes
     * coincide, e.g. CHARSET is 8 and enums[8] carries int value 8.
     */
    public static final int []     intValues ={0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12};


    //create the enum objects
    private static final SpecAttributeEnum [] enums = {
        new SpecAttributeEnum( dbNames[0], strIndices[0], intValues[0]), 
        new SpecAttributeEnum( dbNames[1], strIndices[1], intValues[1]), 
        new SpecAttributeEnum( dbNames[2], strIndices[2], intValues[2]), 
        new SpecAttributeEnum( dbNames[3], strIndices[3], intValues[3]), 
        new SpecAttributeEnum( dbNames[4], strIndices[4], intValues[4]), 
        new SpecAttributeEnum( dbNames[5], strIndices[5], intValues[5]), 
        new SpecAttributeEnum( dbNames[6], strIndices[6], intValues[6]), 
        new SpecAttributeEnum( dbNames[7], strIndices[7], intValues[7]), 
        new SpecAttributeEnum( dbNames[8], strIndices[8], intValues[8]), 
        new SpecAttributeEnum( dbNames[9], strIndices[9], intValues[9]), 
        new SpecAttributeEnum( dbNames[10], strIndices[10], intValues[10]), 
        new SpecAttributeEnum( dbNames[11], strIndices[11], intValues[11]), 
        new SpecAttributeEnum( dbNames[12], strIndices[12], intValues[12])
    };

    //used to index the members
    public static final int DELIMITER = 0;
    /**
     * Each constant selects the enums slot built from the same position in the parallel arrays,
     * e.g. IGNORE_HEADER = 1 picks the entry made from dbNames[1] "IGNORE_HEADER".
     */
    public static final int IGNORE_HEADER = 1;
    public static final int FILE_TYPE = 2;
    public static final int LINK_TYPE = 3;
    public static final int LINKED_ATTRIBUTE_ID = 4;
    public static final int MASTER_SPEC_ID = 5;
    public static final int PRIMARY_KEY = 6;
    public static final int TYPE = 7;
    public static final int CHARSET = 8;
    public static final int LOCALIZED = 9;
    public static final int LOCALE_IDENTIFIER = 10;
    public static final int DEFAULT_LOCALE = 11;
    public static final int DEFAULT_CORE_GROUP = 12;

    //member references
    public static final SpecAttributeEnum DELIMITER_ENUM = enums[0];
    /**
     * These read from enums, so they must stay declared after it; static fields initialize top to
     * bottom.
     */
    public static final SpecAttributeEnum IGNORE_HEADER_ENUM = enums[1];
    public static final SpecAttributeEnum FILE_TYPE_ENUM = enums[2];
    public static final SpecAttributeEnum LINK_TYPE_ENUM = enums[3];
    public static final SpecAttributeEnum LINKED_ATTRIBUTE_ID_ENUM = enums[4];
    public static final SpecAttributeEnum MASTER_SPEC_ID_ENUM = enums[5];
    public static final SpecAttributeEnum PRIMARY_KEY_ENUM = enums[6];
    public static final SpecAttributeEnum TYPE_ENUM = enums[7];
    public static final SpecAttributeEnum CHARSET_ENUM = enums[8];
    public static final SpecAttributeEnum LOCALIZED_ENUM = enums[9];
    public static final SpecAttributeEnum LOCALE_IDENTIFIER_ENUM = enums[10];
    public static final SpecAttributeEnum DEFAULT_LOCALE_ENUM = enums[11];
    public static final SpecAttributeEnum DEFAULT_CORE_GROUP_ENUM = enums[12];

    //for easy reference look-up
    private static Map<String, SpecAttributeEnum> dbNameToEnum = new HashMap<String, SpecAttributeEnum>();
    /**
     * Keys are the decimal text of the int code, e.g. 8 becomes "8", and getEnumFromIntValue must
     * build its key the same way.
     */
    private static Map<String, SpecAttributeEnum> intValueToEnum = new HashMap<String, SpecAttributeEnum>();
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put( dbNames[i], enums[i]);
            // If two entries shared a database name or code, the later put would replace the
            // earlier one in that map.
            intValueToEnum.put( ""+intValues[i], enums[i]);
        }
    }


    /**
     * Private constructor of the enum
     * 
     */
    private SpecAttributeEnum(String dbName, int strIndex, int intValue) {
        // Only the static enums array calls this, and the class is final, so these thirteen
        // objects are the only instances.
        super(dbName, strIndex, intValue);
    }


    /**
     * Creates and returns a SelectInputCtrl control that has all of the enum values in it.
     * 
     * @param context
     * @param name the name to give to the SelectInputCtrl
     * @return the newly created SelectInputCtrl.
     */
    public static final SelectInputCtrl newDropDown( AustinContext context, String name) {
        // Passing null skips setValue, leaving the control's own default selection.
        return SpecAttributeEnum.newDropDown(  context, name, null);
    }

    /**
     * Creates and returns a SelectInputCtrl control that has all of the enum values in it.
     * 
     * @param context
     * @param name the name to give to the SelectInputCtrl
     * @param value the default value of the select box
     * @return the newly created SelectInputCtrl.
     */
    public static final SelectInputCtrl newDropDown( AustinContext context, String name, String value) {
        // Labels are resolved through this context at call time and matched to database names by
        // position.
        SelectInputCtrl ctrl = new SelectInputCtrl( context, name, SpecAttributeEnum.getStrValues(context), SpecAttributeEnum.getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }


    public static final SpecAttributeEnum[] getEnums() {
        return enums;
    }
    public static final String[] getDbNames() {
        return dbNames;
    }
    public static final int[] getIntValues() {
        return intValues;
    }
    public static final SpecAttributeEnum getEnumFromDbName( String dbName) {
        // Exact, case-sensitive match; an unknown name gives null rather than an exception.
        return  dbNameToEnum.get(dbName);
    }

    public static final SpecAttributeEnum getEnumFromIntValue( int intVal ){

        // For example 12 becomes "12" and yields DEFAULT_CORE_GROUP_ENUM, while 13 or -1 find no
        // key and give null.
        return  intValueToEnum.get( ""+intVal );
    }

    /**
     * Builds a new array on each call, fetching every label from the context with no message
     * arguments.
     */
    public static final String[] getStrValues(AustinContext context) {
        String [] vals = new String[ strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            vals[i] = context.getMessage( strIndices[i], null);
        }
        return vals;
    }

    /**
     * Scans in array order, fetching each label again and returning the first entry whose label
     * equals val, so duplicate labels resolve to the lower index.
     */
    public static final SpecAttributeEnum getEnumFromStrValue( AustinContext context, String val) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            if ( context.getMessage( strIndices[i],null).equals( val) ) {
                return enums[i];
            }
        }
        // Unlike the map lookups, a miss here throws, with a localized message that has val filled
        // in.
        throw new AustinException(context.getMessage( ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { val }));
    }


}
