package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Closed set of four members, built once at class load, each tying a database name, a message
 * index and an int value. The arrays below are parallel and must stay in the same order.
 */
public final class SpecEntryType extends common.enum_.Enum {

    public static final String [] dbNames = {"SRC_OBJECT_ID", "SRC_ENTRY_NAME", "DST_OBJECT_ID", "DST_ENTRY_NAME"};
    public static final int []     strIndices = {ResourceList.SPECENTRYTYPE_ENUM_STR_SRC_OBJECT_ID, ResourceList.SPECENTRYTYPE_ENUM_STR_SRC_ENTRY_NAME, ResourceList.SPECENTRYTYPE_ENUM_STR_DST_OBJECT_ID, ResourceList.SPECENTRYTYPE_ENUM_STR_DST_ENTRY_NAME};
    /**
     * Each int value equals its position, so the index constants and getEnumFromIntValue address
     * the same member.
     */
    public static final int []     intValues ={0, 1, 2, 3};


    //create the enum objects
    private static final SpecEntryType [] enums = {
        new SpecEntryType( dbNames[0], strIndices[0], intValues[0]), 
        new SpecEntryType( dbNames[1], strIndices[1], intValues[1]), 
        new SpecEntryType( dbNames[2], strIndices[2], intValues[2]), 
        new SpecEntryType( dbNames[3], strIndices[3], intValues[3])
    };

    //used to index the members
    public static final int SRC_OBJECT_ID = 0;
    public static final int SRC_ENTRY_NAME = 1;
    public static final int DST_OBJECT_ID = 2;
    public static final int DST_ENTRY_NAME = 3;

    //member references
    public static final SpecEntryType SRC_OBJECT_ID_ENUM = enums[0];
    public static final SpecEntryType SRC_ENTRY_NAME_ENUM = enums[1];
    public static final SpecEntryType DST_OBJECT_ID_ENUM = enums[2];
    public static final SpecEntryType DST_ENTRY_NAME_ENUM = enums[3];

    //for easy reference look-up
    private static Map<String, SpecEntryType> dbNameToEnum = new HashMap<String, SpecEntryType>();
    /**
     * Keys are the int values as strings, so getEnumFromIntValue(2) looks up "2".
     */
    private static Map<String, SpecEntryType> intValueToEnum = new HashMap<String, SpecEntryType>();
    static {
        // Must follow the enums array in source order, or every map value would be null.
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put( dbNames[i], enums[i]);
            intValueToEnum.put( ""+intValues[i], enums[i]);
        }
    }


    /**
     * Private constructor of the enum
     * 
     */
    private SpecEntryType(String dbName, int strIndex, int intValue) {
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
        return SpecEntryType.newDropDown(  context, name, null);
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
        // Labels and submitted database names are paired by position.
        SelectInputCtrl ctrl = new SelectInputCtrl( context, name, SpecEntryType.getStrValues(context), SpecEntryType.getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }


    /**
     * Returns the shared array, not a copy, so writes into it are seen by every caller.
     */
    public static final SpecEntryType[] getEnums() {
        return enums;
    }
    public static final String[] getDbNames() {
        return dbNames;
    }
    public static final int[] getIntValues() {
        return intValues;
    }
    /**
     * Unknown or null names give null.
     */
    public static final SpecEntryType getEnumFromDbName( String dbName) {
        return  dbNameToEnum.get(dbName);
    }

    public static final SpecEntryType getEnumFromIntValue( int intVal ){

        return  intValueToEnum.get( ""+intVal );
    }

    /**
     * Builds a fresh array of labels from the context on every call.
     */
    public static final String[] getStrValues(AustinContext context) {
        String [] vals = new String[ strIndices.length];
        for (int i = 0; i < strIndices.length; i++) {
            vals[i] = context.getMessage( strIndices[i], null);
        }
        return vals;
    }

    /**
     * Compares against labels in the context's locale. When nothing matches, including null, it
     * throws instead of returning null.
     */
    public static final SpecEntryType getEnumFromStrValue( AustinContext context, String val) throws AustinException {
        for (int i = 0; i < strIndices.length; i++) {
            if ( context.getMessage( strIndices[i],null).equals( val) ) {
                return enums[i];
            }
        }
        throw new AustinException(context.getMessage( ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { val }));
    }


}
