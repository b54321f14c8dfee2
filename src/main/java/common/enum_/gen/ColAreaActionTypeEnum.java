/*
 * Describes seven action types, each an instance pairing a stored name, a message key for its
 * display label and an int code equal to its position. Callers can turn a value into an instance
 * by stored name, by code or by localized label. The class also builds a select control whose
 * options show the labels and carry the stored names. Instances are created once at class load
 * from the parallel arrays and are shared by every lookup.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class ColAreaActionTypeEnum extends common.enum_.Enum {

	public static final String[] dbNames = { "CREATION", "CHECKOUT", "AGGREGATION", "ADD", "DELETION", "CHECKIN", "DROP" };

	public static final int[] strIndices = { ResourceList.ACTIONTYPEENUM_ENUM_STR_CREATION,
			ResourceList.ACTIONTYPEENUM_ENUM_STR_CHECKOUT, ResourceList.ACTIONTYPEENUM_ENUM_STR_AGGREGATION,
			ResourceList.ACTIONTYPEENUM_ENUM_STR_ADD, ResourceList.ACTIONTYPEENUM_ENUM_STR_DELETION,
			ResourceList.ACTIONTYPEENUM_ENUM_STR_CHECKIN, ResourceList.ACTIONTYPEENUM_ENUM_STR_DROP, };

	public static final int[] intValues = { 0, 1, 2, 3, 4, 5, 6 };

    private static final ColAreaActionTypeEnum[] enums = {
    		new ColAreaActionTypeEnum( dbNames[0], strIndices[0], intValues[0] ),
                new ColAreaActionTypeEnum( dbNames[1], strIndices[1], intValues[1] ),
                new ColAreaActionTypeEnum( dbNames[2], strIndices[2], intValues[2] ),
        		new ColAreaActionTypeEnum( dbNames[3], strIndices[3], intValues[3] ),
        		new ColAreaActionTypeEnum( dbNames[4], strIndices[4], intValues[4] ),
        		new ColAreaActionTypeEnum( dbNames[5], strIndices[5], intValues[5] ),
        		new ColAreaActionTypeEnum( dbNames[6], strIndices[6], intValues[6] ),
        };
    public static final int CREATION = 0;
	public static final int CHECKOUT = 1;
	public static final int AGGREGATION = 2;
	public static final int ADD = 3;
	public static final int DELETION = 4;
	public static final int CHECKIN = 5;
	public static final int DROP = 6;
    public static final ColAreaActionTypeEnum CREATION_ENUM = enums[ CREATION ];
	public static final ColAreaActionTypeEnum CHECKOUT_ENUM = enums[ CHECKOUT ];
	public static final ColAreaActionTypeEnum AGGREGATION_ENUM = enums[ AGGREGATION ];
	public static final ColAreaActionTypeEnum ADD_ENUM = enums[ ADD ];
	public static final ColAreaActionTypeEnum DELETION_ENUM = enums[ DELETION ];
	public static final ColAreaActionTypeEnum CHECKIN_ENUM = enums[ CHECKIN ];
	public static final ColAreaActionTypeEnum DROP_ENUM = enums[ DROP ];

    private static Map dbNameToEnum = new HashMap();
    // keyed by the int value written as a decimal string
    private static Map intValueToEnum = new HashMap();

    static {
		for( int i = 0; i < dbNames.length; i++ ) {
			dbNameToEnum.put( dbNames[i], enums[i] );
			intValueToEnum.put( "" + intValues[i], enums[i] );
		}
	}

    /**
     * Private, so the seven instances built in enums are the only ones the class creates, and
     * every lookup hands back one of those same objects.
     */
    private ColAreaActionTypeEnum( String dbName, int strIndex, int intValue ) {
		super( dbName, strIndex, intValue );
	}

    public static final SelectInputCtrl newDropDown( AustinContext context, String name ) {
		return newDropDown( context, name, null );
	}

	/**
	 * Labels and stored names are passed as two arrays built in the same order, so option i shows
	 * the label of enums[i] and holds its stored name. A null value skips setValue, which leaves
	 * the control's own initial selection.
	 */
	public static final SelectInputCtrl newDropDown( AustinContext context, String name, String value ) {
		SelectInputCtrl ctrl = new SelectInputCtrl( context, name, getStrValues( context ), getDbNames() );
		if( value != null ) {
			ctrl.setValue( value );
		}
		return ctrl;
	}

	/**
	 * Returns the class's own array rather than a copy, so every caller shares the same array,
	 * holding the instances in code order.
	 */
	public static final ColAreaActionTypeEnum[] getEnums() {
		return enums;
	}

	public static final String[] getDbNames() {
		return dbNames;
	}

	public static final int[] getIntValues() {
		return intValues;
	}

	/**
	 * The match on the stored name is exact and case-sensitive. An unknown name returns null
	 * instead of throwing, unlike getEnumFromStrValue.
	 */
	public static final ColAreaActionTypeEnum getEnumFromDbName( String dbName ) {
		return( (ColAreaActionTypeEnum) dbNameToEnum.get( dbName ) );
	}

	/**
	 * Converts the code to its decimal string to match the map keys, so 3 becomes "3" and yields
	 * ADD_ENUM; a code outside 0 to 6 finds no key and returns null.
	 */
	public static final ColAreaActionTypeEnum getEnumFromIntValue( int intValue ) {
		return( (ColAreaActionTypeEnum) intValueToEnum.get( "" + intValue ) );
	}

	public static final String[] getStrValues( AustinContext context ) {
		String[] values = new String[ strIndices.length ];
		for( int i=0; i<strIndices.length; i++ ) {
			values[i] = context.getMessage( strIndices[i], null );
		}
		return( values );
	}

	public static final ColAreaActionTypeEnum getEnumFromStrValue( AustinContext context, String strValue )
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
