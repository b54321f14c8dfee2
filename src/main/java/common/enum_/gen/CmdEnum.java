/*
 * Defines a fixed set of three commands, each tying a stored name, a message key for its display
 * label and an int code, and offers lookups between these forms plus a drop-down control listing
 * them. At class load the parallel arrays feed the enums array, and the static block then indexes
 * those instances by stored name and by code. Labels are resolved on each call through the
 * caller's context, so the same instance can show different text under different contexts.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class CmdEnum extends common.enum_.Enum {

	/**
	 * Entry i of dbNames, strIndices and intValues together describe one constant, so all three
	 * arrays must keep the same length and order.
	 */
	public static final String[] dbNames = { "SET_CMP_FOR_ARIBA", "CREATE_ACME", "UPDATE_PRIVILEGES" };

	public static final int[] strIndices = { ResourceList.CMDENUM_ENUM_STR_SET_CMP_FOR_ARIBA,
			ResourceList.CMDENUM_ENUM_STR_CREATE_ACME, ResourceList.CMDENUM_ENUM_STR_UPDATE_PRIVILEGES, };

	public static final int[] intValues = { 0, 1, 2 };

    private static final CmdEnum[] enums = {
                new CmdEnum( dbNames[0], strIndices[0], intValues[0] ),
                new CmdEnum( dbNames[1], strIndices[1], intValues[1] ),
                new CmdEnum( dbNames[2], strIndices[2], intValues[2] ),
        };
    public static final int SET_CMP_FOR_ARIBA = 0;
	public static final int CREATE_ACME = 1;
	public static final int UPDATE_PRIVILEGES = 2;
    /**
     * These fields use the int constants as array positions, which works only because intValues
     * run 0, 1, 2 in order; UPDATE_PRIVILEGES = 2 picks enums[2].
     */
    public static final CmdEnum SET_CMP_FOR_ARIBA_ENUM = enums[ SET_CMP_FOR_ARIBA ];
	public static final CmdEnum CREATE_ACME_ENUM = enums[ CREATE_ACME ];
	public static final CmdEnum UPDATE_PRIVILEGES_ENUM = enums[ UPDATE_PRIVILEGES ];

    private static Map dbNameToEnum = new HashMap();
    // keyed by the int value written as a decimal string
    private static Map intValueToEnum = new HashMap();

    static {
		// Static initializers run in source order, so this block runs after the map fields are
		// initialized; moving it above them would make the puts fail on null maps.
		for( int i = 0; i < dbNames.length; i++ ) {
			dbNameToEnum.put( dbNames[i], enums[i] );
			intValueToEnum.put( "" + intValues[i], enums[i] );
		}
	}

    private CmdEnum( String dbName, int strIndex, int intValue ) {
		super( dbName, strIndex, intValue );
	}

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

	public static final CmdEnum[] getEnums() {
		return enums;
	}

	public static final String[] getDbNames() {
		return dbNames;
	}

	public static final int[] getIntValues() {
		return intValues;
	}

	public static final CmdEnum getEnumFromDbName( String dbName ) {
		return( (CmdEnum) dbNameToEnum.get( dbName ) );
	}

	public static final CmdEnum getEnumFromIntValue( int intValue ) {
		return( (CmdEnum) intValueToEnum.get( "" + intValue ) );
	}

	public static final String[] getStrValues( AustinContext context ) {
		String[] values = new String[ strIndices.length ];
		for( int i=0; i<strIndices.length; i++ ) {
			values[i] = context.getMessage( strIndices[i], null );
		}
		return( values );
	}

	public static final CmdEnum getEnumFromStrValue( AustinContext context, String strValue )
	throws AustinException {
		for( int i=0; i<strIndices.length; i++ ) {
			if( context.getMessage( strIndices[i], null ).equals( strValue ) ) {
				return( enums[i] );
			}
		}
		throw new AustinException( context.getMessage(
				ResourceList.ENUM_ERROR_NO_STRING_FOUND,
				new Object[]{strValue} ) );
	}

}
