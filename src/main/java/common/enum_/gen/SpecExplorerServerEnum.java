/*
 * Defines twelve fixed server action values whose labels are plain strings identical to their
 * database names, so no message lookup or locale is involved. Each value is built from the same
 * position in three parallel arrays and reached through index constants, ready-made references, or
 * three maps keyed by database name, by int code as decimal text, and by label. Two static blocks
 * fill those maps after the enums array exists, and a drop-down builder pairs the labels with the
 * database names by position.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class SpecExplorerServerEnum extends NonLocalizedEnum {

    /**
     * Position fixes the entry's index; both static loops run to dbNames.length and index the
     * other arrays with it, so all must keep the same length.
     */
    public static final String [] dbNames = {"SEARCH", "BROWSE_NODE", "DYNAMIC_SELECTION_BROWSE_NODE", "VIEW_GROUP", "BROWSE_NODE_FOR_GROUP", "GET_COMPANY_LOCALES", "SAVE_GROUP", "BROWSE_TO_NODE", "DELETE_NODE", "MOVE_NODE_UP", "MOVE_NODE_DOWN", "MOVE_BEFORE"};
    /**
     * Each label repeats the database name at the same position, so label and name lookups agree
     * for every entry.
     */
    public static final String []     nonLocalizedStrValues = {"SEARCH", "BROWSE_NODE", "DYNAMIC_SELECTION_BROWSE_NODE", "VIEW_GROUP", "BROWSE_NODE_FOR_GROUP", "GET_COMPANY_LOCALES", "SAVE_GROUP", "BROWSE_TO_NODE", "DELETE_NODE", "MOVE_NODE_UP", "MOVE_NODE_DOWN", "MOVE_BEFORE"};
    /**
     * Codes equal array positions, e.g. SAVE_GROUP is 6 and enums[6] has int value 6.
     */
    public static final int []     intValues ={0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11};


    //create the enum objects
    private static final SpecExplorerServerEnum [] enums = {
        new SpecExplorerServerEnum( dbNames[0], nonLocalizedStrValues[0], intValues[0]), 
        new SpecExplorerServerEnum( dbNames[1], nonLocalizedStrValues[1], intValues[1]), 
        new SpecExplorerServerEnum( dbNames[2], nonLocalizedStrValues[2], intValues[2]), 
        new SpecExplorerServerEnum( dbNames[3], nonLocalizedStrValues[3], intValues[3]), 
        new SpecExplorerServerEnum( dbNames[4], nonLocalizedStrValues[4], intValues[4]), 
        new SpecExplorerServerEnum( dbNames[5], nonLocalizedStrValues[5], intValues[5]), 
        new SpecExplorerServerEnum( dbNames[6], nonLocalizedStrValues[6], intValues[6]), 
        new SpecExplorerServerEnum( dbNames[7], nonLocalizedStrValues[7], intValues[7]), 
        new SpecExplorerServerEnum( dbNames[8], nonLocalizedStrValues[8], intValues[8]), 
        new SpecExplorerServerEnum( dbNames[9], nonLocalizedStrValues[9], intValues[9]), 
        new SpecExplorerServerEnum( dbNames[10], nonLocalizedStrValues[10], intValues[10]), 
        new SpecExplorerServerEnum( dbNames[11], nonLocalizedStrValues[11], intValues[11])
    };

    //used to index the members
    public static final int SEARCH = 0;
    /**
     * Each constant selects the enums slot of the same position, e.g. DELETE_NODE = 8 picks the
     * entry made from "DELETE_NODE".
     */
    public static final int BROWSE_NODE = 1;
    public static final int DYNAMIC_SELECTION_BROWSE_NODE = 2;
    public static final int VIEW_GROUP = 3;
    public static final int BROWSE_NODE_FOR_GROUP = 4;
    public static final int GET_COMPANY_LOCALES = 5;
    public static final int SAVE_GROUP = 6;
    public static final int BROWSE_TO_NODE = 7;
    public static final int DELETE_NODE = 8;
    public static final int MOVE_NODE_UP = 9;
    public static final int MOVE_NODE_DOWN = 10;
    public static final int MOVE_BEFORE = 11;

    //member references
    public static final SpecExplorerServerEnum SEARCH_ENUM = enums[0];
    /**
     * These read from enums and must stay below it, since static fields initialize top to bottom.
     */
    public static final SpecExplorerServerEnum BROWSE_NODE_ENUM = enums[1];
    public static final SpecExplorerServerEnum DYNAMIC_SELECTION_BROWSE_NODE_ENUM = enums[2];
    public static final SpecExplorerServerEnum VIEW_GROUP_ENUM = enums[3];
    public static final SpecExplorerServerEnum BROWSE_NODE_FOR_GROUP_ENUM = enums[4];
    public static final SpecExplorerServerEnum GET_COMPANY_LOCALES_ENUM = enums[5];
    public static final SpecExplorerServerEnum SAVE_GROUP_ENUM = enums[6];
    public static final SpecExplorerServerEnum BROWSE_TO_NODE_ENUM = enums[7];
    public static final SpecExplorerServerEnum DELETE_NODE_ENUM = enums[8];
    public static final SpecExplorerServerEnum MOVE_NODE_UP_ENUM = enums[9];
    public static final SpecExplorerServerEnum MOVE_NODE_DOWN_ENUM = enums[10];
    public static final SpecExplorerServerEnum MOVE_BEFORE_ENUM = enums[11];

    //for easy reference look-up
    private static Map<String, SpecExplorerServerEnum> dbNameToEnum = new HashMap<String, SpecExplorerServerEnum>();
    /**
     * Keys are the int code as decimal text, e.g. 11 is stored under "11".
     */
    private static Map<String, SpecExplorerServerEnum> intValueToEnum = new HashMap<String, SpecExplorerServerEnum>();
    static {
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put( dbNames[i], enums[i]);
            // A repeated name or code would let the later entry replace the earlier one in that
            // map.
            intValueToEnum.put( ""+intValues[i], enums[i]);
        }
    }

    /**
     * Left unassigned here and filled by the next static block, which has to follow the enums
     * array.
     */
    private static Map<String, SpecExplorerServerEnum> strValueToEnum; 
    static {
        strValueToEnum= new HashMap<String, SpecExplorerServerEnum>();
        for (int i = 0; i < dbNames.length; i++) {
            // Keyed by label; a repeated label would keep only the later entry.
            strValueToEnum.put( nonLocalizedStrValues[i], enums[i]);
        }
    }

    /**
     * Private constructor of the enum
     * 
     */
    private SpecExplorerServerEnum(String dbName, String nonLocalizedStrValue, int intValue) {
        // Only the enums array calls this, and the class is final, so these twelve objects are the
        // only instances.
        super(dbName, nonLocalizedStrValue, intValue);
    }


    /**
     * Creates and returns a SelectInputCtrl control that has all of the enum values in it.
     * 
     * @param context
     * @param name the name to give to the SelectInputCtrl
     * @return the newly created SelectInputCtrl.
     */
    public static final SelectInputCtrl newDropDown( AustinContext context, String name) {
        // A null value skips setValue, leaving the control's own default selection.
        return SpecExplorerServerEnum.newDropDown(  context, name, null);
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
        // The context is only handed to the control; the labels come from the fixed array, not
        // from it.
        SelectInputCtrl ctrl = new SelectInputCtrl( context, name, SpecExplorerServerEnum.getStrValues(), SpecExplorerServerEnum.getDbNames());
        if (value != null) {
            ctrl.setValue(value);
        }
        return ctrl;
    }


    public static final SpecExplorerServerEnum[] getEnums() {
        // Hands out the class's own array rather than a copy, and the other lookups read the same
        // objects, so callers must not write into it.
        return enums;
    }
    public static final String[] getDbNames() {
        return dbNames;
    }
    public static final int[] getIntValues() {
        return intValues;
    }
    public static final SpecExplorerServerEnum getEnumFromDbName( String dbName) {
        return  dbNameToEnum.get(dbName);
    }

    public static final SpecExplorerServerEnum getEnumFromIntValue( int intVal ){

        // For example 3 becomes "3" and finds VIEW_GROUP_ENUM; a code outside 0 to 11 gives null.
        return  intValueToEnum.get( ""+intVal );
    }

    public static final String[] getStrValues() {
        // Returns the fixed label array itself, identical on every call.
        return nonLocalizedStrValues;
    }

    public static final SpecExplorerServerEnum getEnumFromStrValue( String val) {

        // Exact, case-sensitive match returning null on a miss, e.g. "MOVE_BEFORE" finds
        // MOVE_BEFORE_ENUM but "move_before" gives null; no exception is thrown.
        return strValueToEnum.get(val);
    }


}
