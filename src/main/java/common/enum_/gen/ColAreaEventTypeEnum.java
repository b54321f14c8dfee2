/*
 * Holds thirteen event types as shared instances, each joining a stored name, a message key for
 * its label and an int code. Class loading builds the instances from three parallel arrays, then
 * fills two maps so that stored names and codes resolve by hash lookup. Labels resolve by scanning
 * through the caller's context, because their text depends on that context. A select control built
 * from the labels and stored names lets a form offer the same set.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class ColAreaEventTypeEnum extends common.enum_.Enum {

	/**
	 * Position in this array pairs each name with the entry at the same position in strIndices and
	 * intValues. Inserting a name anywhere but the end shifts that pairing for every later entry,
	 * so all three arrays must change together.
	 */
	public static final String[] dbNames = { "LEAVESTEP", "ENTERSTEPS", "CHECKIN", "CHECKOUT", "TIMEOUT", "DROP",
			"SAVEENTRY", "BEGINNESTEDWORKFLOW", "ENDNESTEDWORKFLOW", "FAILEDCHECKIN", "RESERVE_ACTIVE_LOCK",
			"RELEASE_ACTIVE_LOCK", "MOVETOOTHERCOLLABORATIONAREA", };

	public static final int[] strIndices = { ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_LEAVESTEP,
			ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_ENTERSTEPS, ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_CHECKIN,
			ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_CHECKOUT, ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_TIMEOUT,
			ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_DROP, ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_SAVEENTRY,
			ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_BEGINNESTEDWORKFLOW,
			ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_ENDNESTEDWORKFLOW,
			ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_FAILEDCHECKIN,
			ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_RESERVEACTIVELOCK,
			ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_RELEASEACTIVELOCK,
			ResourceList.COLAREAEVENTTYPEENUM_ENUM_STR_MOVETOOTHERCOLLABORATIONAREA, };

	/**
	 * Each code equals its array position, and the *_ENUM fields below rely on this when they
	 * index enums by code.
	 */
	public static final int[] intValues = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12 };

    private static final ColAreaEventTypeEnum[] enums = {
    		new ColAreaEventTypeEnum( dbNames[0], strIndices[0], intValues[0] ),
    		new ColAreaEventTypeEnum( dbNames[1], strIndices[1], intValues[1] ),
    		new ColAreaEventTypeEnum( dbNames[2], strIndices[2], intValues[2] ),
    		new ColAreaEventTypeEnum( dbNames[3], strIndices[3], intValues[3] ),
    		new ColAreaEventTypeEnum( dbNames[4], strIndices[4], intValues[4] ),
    		new ColAreaEventTypeEnum( dbNames[5], strIndices[5], intValues[5] ),
    		new ColAreaEventTypeEnum( dbNames[6], strIndices[6], intValues[6] ),
    		new ColAreaEventTypeEnum( dbNames[7], strIndices[7], intValues[7] ),
    		new ColAreaEventTypeEnum( dbNames[8], strIndices[8], intValues[8] ),
    		new ColAreaEventTypeEnum( dbNames[9], strIndices[9], intValues[9] ),
    		new ColAreaEventTypeEnum( dbNames[10], strIndices[10], intValues[10] ),
    		new ColAreaEventTypeEnum( dbNames[11], strIndices[11], intValues[11] ),
    		new ColAreaEventTypeEnum( dbNames[12], strIndices[12], intValues[12] ),
        };
    public static final int LEAVESTEP = 0;
	public static final int ENTERSTEPS = 1;
	public static final int CHECKIN = 2;
	public static final int CHECKOUT = 3;
	public static final int TIMEOUT = 4;
	public static final int DROP = 5;
	public static final int SAVEENTRY = 6;
	public static final int BEGINNESTEDWORKFLOW = 7;
	public static final int ENDNESTEDWORKFLOW = 8;
	public static final int FAILEDCHECKIN = 9;
	public static final int RESERVE_ACTIVE_LOCK = 10;
	public static final int RELEASE_ACTIVE_LOCK = 11;
	public static final int MOVETOOTHERCOLLABORATIONAREA = 12;
    /**
     * For example, MOVETOOTHERCOLLABORATIONAREA = 12 selects enums[12], the thirteenth instance,
     * which is built from dbNames[12].
     */
    public static final ColAreaEventTypeEnum LEAVESTEP_ENUM = enums[ LEAVESTEP ];
	public static final ColAreaEventTypeEnum ENTERSTEPS_ENUM = enums[ ENTERSTEPS ];
	public static final ColAreaEventTypeEnum CHECKIN_ENUM = enums[ CHECKIN ];
	public static final ColAreaEventTypeEnum CHECKOUT_ENUM = enums[ CHECKOUT ];
	public static final ColAreaEventTypeEnum TIMEOUT_ENUM = enums[ TIMEOUT ];
	public static final ColAreaEventTypeEnum DROP_ENUM = enums[ DROP ];
	public static final ColAreaEventTypeEnum SAVEENTRY_ENUM = enums[ SAVEENTRY ];
	public static final ColAreaEventTypeEnum BEGINNESTEDWORKFLOW_ENUM = enums[ BEGINNESTEDWORKFLOW ];
	public static final ColAreaEventTypeEnum ENDNESTEDWORKFLOW_ENUM = enums[ ENDNESTEDWORKFLOW ];
	public static final ColAreaEventTypeEnum FAILEDCHECKIN_ENUM = enums[ FAILEDCHECKIN ];
	public static final ColAreaEventTypeEnum RESERVE_ACTIVE_LOCK_ENUM = enums[ RESERVE_ACTIVE_LOCK ];
	public static final ColAreaEventTypeEnum RELEASE_ACTIVE_LOCK_ENUM = enums[ RELEASE_ACTIVE_LOCK ];
	public static final ColAreaEventTypeEnum MOVETOOTHERCOLLABORATIONAREA_ENUM = enums[ MOVETOOTHERCOLLABORATIONAREA ];

    private static Map dbNameToEnum = new HashMap();
    // keyed by the int value written as a decimal string
    private static Map intValueToEnum = new HashMap();

    static {
		// Both maps get one entry per position. Because the stored names are all distinct and the
		// codes are all distinct, no later put overwrites an earlier one.
		for( int i = 0; i < dbNames.length; i++ ) {
			dbNameToEnum.put( dbNames[i], enums[i] );
			intValueToEnum.put( "" + intValues[i], enums[i] );
		}
	}

    private ColAreaEventTypeEnum( String dbName, int strIndex, int intValue ) {
		super( dbName, strIndex, intValue );
	}

    /**
     * Same as the three-argument form with a null value, so no selection is set on the new
     * control.
     */
    public static final SelectInputCtrl newDropDown( AustinContext context, String name ) {
		return newDropDown( context, name, null );
	}

	public static final SelectInputCtrl newDropDown( AustinContext context, String name, String value ) {
		SelectInputCtrl ctrl = new SelectInputCtrl( context, name, getStrValues( context ), getDbNames() );
		if( value != null ) {
			ctrl.setValue( value );
		}
		return ctrl;
	}

	public static final ColAreaEventTypeEnum[] getEnums() {
		return enums;
	}

	public static final String[] getDbNames() {
		return dbNames;
	}

	public static final int[] getIntValues() {
		return intValues;
	}

	public static final ColAreaEventTypeEnum getEnumFromDbName( String dbName ) {
		return( (ColAreaEventTypeEnum) dbNameToEnum.get( dbName ) );
	}

	/**
	 * Codes 0 to 12 resolve; any other int, including a negative one, gives null.
	 */
	public static final ColAreaEventTypeEnum getEnumFromIntValue( int intValue ) {
		return( (ColAreaEventTypeEnum) intValueToEnum.get( "" + intValue ) );
	}

	/**
	 * Builds a new array on each call, asking the context for every label key with no message
	 * arguments. Entry i is the label of enums[i], in the same order as getDbNames.
	 */
	public static final String[] getStrValues( AustinContext context ) {
		String[] values = new String[ strIndices.length ];
		for( int i=0; i<strIndices.length; i++ ) {
			values[i] = context.getMessage( strIndices[i], null );
		}
		return( values );
	}

	public static final ColAreaEventTypeEnum getEnumFromStrValue( AustinContext context, String strValue )
	throws AustinException {
		// Compares each resolved label with strValue in code order and returns the first instance
		// whose label equals it exactly. A null strValue never matches and ends in the exception.
		for( int i=0; i<strIndices.length; i++ ) {
			if( context.getMessage( strIndices[i], null ).equals( strValue ) ) {
				return( enums[i] );
			}
		}
		// Unlike the map lookups, which return null, an unmatched label is reported by throwing,
		// with strValue passed as the message argument.
		throw new AustinException( context.getMessage(
				ResourceList.ENUM_ERROR_NO_STRING_FOUND,
				new Object[]{strValue} ) );
	}

}
