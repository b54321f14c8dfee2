/*
 * Defines a fixed set of 16 workflow step types as instances of this class, each holding a
 * database name, a non-localized string key and an int code. Entry i of the three parallel arrays
 * builds the instance at enums[i], so all four arrays must stay in the same order and have the
 * same length. A static block then fills three lookup maps from those arrays. The lookup, getter
 * and drop-down methods all read that shared static state.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class WorkflowStepTypeEnum extends NonLocalizedEnum {
    public static final   String[] dbNames = { "INITIAL", "FAILURE", "SUCCESS", "FIXIT", "AND_APPROVAL", "OR_APPROVAL", "MODIFY", "DISPATCH", "MERGE", "GENERAL", "AUTOMATED", "WAIT", "MAKE_UNIQUE", "PARTIAL_UNDO", "CONDENSER", "NESTED_WORKFLOW" };
    public static final   String[] nonLocalizedStrValues = { "WORKFLOWSTEPTYPEENUM_ENUM_STR_INITIAL", "WORKFLOWSTEPTYPEENUM_ENUM_STR_FAILURE", "WORKFLOWSTEPTYPEENUM_ENUM_STR_SUCCESS", "WORKFLOWSTEPTYPEENUM_ENUM_STR_FIXIT", "WORKFLOWSTEPTYPEENUM_ENUM_STR_AND_APPROVAL", "WORKFLOWSTEPTYPEENUM_ENUM_STR_OR_APPROVAL", "WORKFLOWSTEPTYPEENUM_ENUM_STR_MODIFY", "WORKFLOWSTEPTYPEENUM_ENUM_STR_DISPATCH", "WORKFLOWSTEPTYPEENUM_ENUM_STR_MERGE", "WORKFLOWSTEPTYPEENUM_ENUM_STR_GENERAL", "WORKFLOWSTEPTYPEENUM_ENUM_STR_AUTOMATED", "WORKFLOWSTEPTYPEENUM_ENUM_STR_WAIT", "WORKFLOWSTEPTYPEENUM_ENUM_STR_MAKE_UNIQUE", "WORKFLOWSTEPTYPEENUM_ENUM_STR_PARTIAL_UNDO", "WORKFLOWSTEPTYPEENUM_ENUM_STR_CONDENSER", "WORKFLOWSTEPTYPEENUM_ENUM_STR_NESTED_WORKFLOW" };
    public static final   int[] intValues = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15 };
    /**
     * Each instance is built from the same index in all three arrays. These arrays must be
     * declared above this line, because static fields are initialized in textual order.
     */
    private static final WorkflowStepTypeEnum[] enums = { new WorkflowStepTypeEnum( dbNames[0], nonLocalizedStrValues[0], intValues[0] ), new WorkflowStepTypeEnum( dbNames[1], nonLocalizedStrValues[1], intValues[1] ), new WorkflowStepTypeEnum( dbNames[2], nonLocalizedStrValues[2], intValues[2] ), new WorkflowStepTypeEnum( dbNames[3], nonLocalizedStrValues[3], intValues[3] ), new WorkflowStepTypeEnum( dbNames[4], nonLocalizedStrValues[4], intValues[4] ), new WorkflowStepTypeEnum( dbNames[5], nonLocalizedStrValues[5], intValues[5] ), new WorkflowStepTypeEnum( dbNames[6], nonLocalizedStrValues[6], intValues[6] ), new WorkflowStepTypeEnum( dbNames[7], nonLocalizedStrValues[7], intValues[7] ), new WorkflowStepTypeEnum( dbNames[8], nonLocalizedStrValues[8], intValues[8] ), new WorkflowStepTypeEnum( dbNames[9], nonLocalizedStrValues[9], intValues[9] ), new WorkflowStepTypeEnum( dbNames[10], nonLocalizedStrValues[10], intValues[10] ), new WorkflowStepTypeEnum( dbNames[11], nonLocalizedStrValues[11], intValues[11] ), new WorkflowStepTypeEnum( dbNames[12], nonLocalizedStrValues[12], intValues[12] ), new WorkflowStepTypeEnum( dbNames[13], nonLocalizedStrValues[13], intValues[13] ), new WorkflowStepTypeEnum( dbNames[14], nonLocalizedStrValues[14], intValues[14] ), new WorkflowStepTypeEnum( dbNames[15], nonLocalizedStrValues[15], intValues[15] ) };
    /**
     * Each int constant equals both its index into enums and its entry in intValues. For example,
     * FIXIT = 3 selects enums[3], whose database name is "FIXIT".
     */
    public static final int INITIAL = 0;
    public static final int FAILURE = 1;
    public static final int SUCCESS = 2;
    public static final int FIXIT = 3;
    public static final int AND_APPROVAL = 4;
    public static final int OR_APPROVAL = 5;
    public static final int MODIFY = 6;
    public static final int DISPATCH = 7;
    public static final int MERGE = 8;
    public static final int GENERAL = 9;
    public static final int AUTOMATED = 10;
    public static final int WAIT = 11;
    public static final int MAKE_UNIQUE = 12;
    public static final int PARTIAL_UNDO = 13;
    public static final int CONDENSER = 14;
    public static final int NESTED_WORKFLOW = 15;

    /**
     * These constants are the same objects that the lookup maps return, so a lookup result can be
     * compared to them with ==.
     */
    public static final WorkflowStepTypeEnum INITIAL_ENUM = WorkflowStepTypeEnum.enums[0];
    public static final WorkflowStepTypeEnum FAILURE_ENUM = WorkflowStepTypeEnum.enums[1];
    public static final WorkflowStepTypeEnum SUCCESS_ENUM = WorkflowStepTypeEnum.enums[2];
    public static final WorkflowStepTypeEnum FIXIT_ENUM = WorkflowStepTypeEnum.enums[3];
    public static final WorkflowStepTypeEnum AND_APPROVAL_ENUM = WorkflowStepTypeEnum.enums[4];
    public static final WorkflowStepTypeEnum OR_APPROVAL_ENUM = WorkflowStepTypeEnum.enums[5];
    public static final WorkflowStepTypeEnum MODIFY_ENUM = WorkflowStepTypeEnum.enums[6];
    public static final WorkflowStepTypeEnum DISPATCH_ENUM = WorkflowStepTypeEnum.enums[7];
    public static final WorkflowStepTypeEnum MERGE_ENUM = WorkflowStepTypeEnum.enums[8];
    public static final WorkflowStepTypeEnum GENERAL_ENUM = WorkflowStepTypeEnum.enums[9];
    public static final WorkflowStepTypeEnum AUTOMATED_ENUM = WorkflowStepTypeEnum.enums[10];
    public static final WorkflowStepTypeEnum WAIT_ENUM = WorkflowStepTypeEnum.enums[11];
    public static final WorkflowStepTypeEnum MAKE_UNIQUE_ENUM = WorkflowStepTypeEnum.enums[12];
    public static final WorkflowStepTypeEnum PARTIAL_UNDO_ENUM = WorkflowStepTypeEnum.enums[13];
    public static final WorkflowStepTypeEnum CONDENSER_ENUM = WorkflowStepTypeEnum.enums[14];
    public static final WorkflowStepTypeEnum NESTED_WORKFLOW_ENUM = WorkflowStepTypeEnum.enums[15];

    /**
     * The maps are set to null here and then filled by the static block below. Since static
     * initializers run in textual order, the block must stay after these declarations, or the null
     * assignments would overwrite its maps.
     */
    private static  Map dbNameToEnum = null;
    private static  Map intValueToEnum = null;
    private static  Map strValueToEnum = null;

    static {
        dbNameToEnum = new HashMap();
        intValueToEnum = new HashMap();
        // The loop bound comes from dbNames.length, so it relies on intValues and enums having the
        // same 16 entries.
        for (int i=0; i < dbNames.length; i++) {
            dbNameToEnum.put( dbNames[i], enums[i] );
            // Int codes are stored under their decimal string, so 3 becomes the key "3".
            // getEnumFromIntValue builds its key the same way.
            intValueToEnum.put( "" + intValues[i], enums[i] );
        }
        strValueToEnum = new HashMap();
        // The string-key map is keyed by the untranslated constants, not display text.
        for (int i=0; i < dbNames.length; i++) {
            strValueToEnum.put( nonLocalizedStrValues[i], enums[i] );
        }
    }

    /**
     * Because the constructor is private, the 16 entries of enums are the only instances.
     */
    private WorkflowStepTypeEnum(String dbName, String strValue, int intValue) {
        super(dbName, strValue, intValue);
    }

    public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName ) {
        return newDropDown( context, ctrlName, null );
    }

    public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName, String selectedValue ) {
        // The string keys and database names are passed in matching index order, so entry i of
        // each describes the same step type. When selectedValue is null, no value is set.
        SelectInputCtrl ctrl = new SelectInputCtrl( context, ctrlName, getStrValues(), getDbNames() );
        if (selectedValue != null) {
            ctrl.setValue( selectedValue );
        }
        return ctrl;
    }

    public static final WorkflowStepTypeEnum[] getEnums() {
        // These getters return the shared static arrays themselves, not copies.
        return enums;
    }

    public static final String[] getDbNames() {
        return dbNames;
    }

    public static final int[] getIntValues() {
        return intValues;
    }

    public static final WorkflowStepTypeEnum getEnumFromDbName( String dbName ) {
        // An unknown or null database name returns null rather than throwing.
        return (WorkflowStepTypeEnum) dbNameToEnum.get( dbName );
    }

    public static final WorkflowStepTypeEnum getEnumFromIntValue( int intValue ) {
        // A code outside 0 to 15 has no key in the map, so the result is null.
        return (WorkflowStepTypeEnum) intValueToEnum.get( "" + intValue );
    }

    public static final String[] getStrValues() {
        return nonLocalizedStrValues;
    }

    public static final WorkflowStepTypeEnum getEnumFromStrValue( String strValue ) {
        return (WorkflowStepTypeEnum) strValueToEnum.get( strValue );
    }
}
