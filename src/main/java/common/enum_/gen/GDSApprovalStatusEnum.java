package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Two statuses whose labels are fixed strings, not resource keys, so this type needs no context
 * for its labels and matches without regard to locale.
 */
public final class GDSApprovalStatusEnum extends NonLocalizedEnum {

	private GDSApprovalStatusEnum(String dbName, String nonLocalizedStrValue, int intValue) {
		super(dbName, nonLocalizedStrValue, intValue);
	}

	public static final String[] dbNames = {
		"Approved",
		"Rejected"
	};
	
	/**
	 * Entry i is the fixed label for dbNames[i]; it differs from the DB name only in case, so
	 * match each lookup to its own map.
	 */
	public static final String[] nonLocalizedStrValues = {
		"APPROVED",
		"REJECTED"
	};
	
	public static final int[] intValues = {
		0,
		1
	};
	
	/**
	 * Built by position, so enums[i] has intValues[i].
	 */
	private static final GDSApprovalStatusEnum[] enums = {

		new GDSApprovalStatusEnum(
			dbNames[0],
			nonLocalizedStrValues[0],
			intValues[0]
		),
		
		new GDSApprovalStatusEnum(
			dbNames[1],
			nonLocalizedStrValues[1],
			intValues[1]
		)
	};

	// enum int values
	public static final int APPROVED = 0;
	public static final int REJECTED = 1;
	
	// convenience constants for the enums
	public static final GDSApprovalStatusEnum APPROVED_ENUM = enums[0];
	public static final GDSApprovalStatusEnum REJECTED_ENUM = enums[1];
	
	// maps for retrieving enum objects from DB names and int values
	private static Map dbNameToEnum = new HashMap();
	private static Map intValueToEnum = new HashMap();
	static {
		for (int i = 0 ; i < dbNames.length; i++) {
			dbNameToEnum.put(dbNames[i], enums[i]); 
			intValueToEnum.put(intValues[i] + "", enums[i]); 
		}
	}
	/**
	 * Filled in its own block after enums exists; labels must be unique, or a later entry replaces
	 * an earlier one.
	 */
	private static Map strValueToEnum;
	static {
		strValueToEnum = new HashMap();
		// Loops over the length of dbNames, so nonLocalizedStrValues must be at least as long.
		for (int i = 0; i < dbNames.length; i++) {
			strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
		}
	}
	

	/**
	 * Creates and returns a new SelectInputCtrl for this Enum.
	 * 
	 * @param context
	 * @param ctrlName
	 * @return the new control
	 */
	public static final SelectInputCtrl newDropDown(AustinContext context, String ctrlName) {
		return GDSApprovalStatusEnum.newDropDown(context, ctrlName, null);
	}
	
	
	/**
	 * Creates and returns a new SelectInputCtrl for this Enum, set to the given value if it is not null.
	 * 
	 * @param context
	 * @param ctrlName
	 * @param value
	 * @return the new control
	 */
	public static final SelectInputCtrl newDropDown(AustinContext context, String ctrlName, String value) {
		// Options show the fixed labels but submit DB names, for example "APPROVED" shown and
		// "Approved" sent.
		SelectInputCtrl ctrl = new SelectInputCtrl(context, ctrlName, GDSApprovalStatusEnum.getStrValues(), GDSApprovalStatusEnum.getDbNames());
		if (value != null) {
			ctrl.setValue(value);
		}
		return ctrl;
	}
	
	/**
	 * Returns an array of all the enum objects, indexed by the int value.
	 * 
	 * @return enums
	 */
	public static final GDSApprovalStatusEnum[] getEnums() {
		return enums;
	}

	/**
	 * Returns an array of all the enum DB names.
	 * 
	 * @return dbNames
	 */
	public static final String[] getDbNames() {
		return dbNames;
	}

	/**
	 * Returns an array of all the enum int values.
	 * 
	 * @return intValues
	 */
	public static final int[] getIntValues() {
		return intValues;
	}
	
	/**
	 * Given an enum DB name, return the corresponding enum object from our maps.
	 * 
	 * @param dbName
	 * @return the enum object
	 */
	public static final GDSApprovalStatusEnum getEnumFromDbName(String dbName) {
		return (GDSApprovalStatusEnum)dbNameToEnum.get(dbName);
	}

	/**
	 * Given an enum int value, return the corresponding enum object from our maps.
	 * 
	 * @param intValue
	 * @return the enum object
	 */
	public static final GDSApprovalStatusEnum getEnumFromIntValue(int intValue) {
		return (GDSApprovalStatusEnum)intValueToEnum.get(intValue + "");
	}

	/**
	 * Returns an array of all the enum string values.
	 * 
	 * @return strValues
	 */
	public static final String[] getStrValues() {
		// Returns the shared public array, not a copy.
		return nonLocalizedStrValues;
	}
	
	/**
	 * Returns the enum object that matches the given string value.
	 * 
	 * @return the matching enum object, or null if there is none
	 */
	public static final GDSApprovalStatusEnum getEnumFromStrValue(String strValue) {
		// Case-sensitive map lookup: "APPROVED" matches, "Approved" gives null; unlike the
		// localized enums, a miss returns null without throwing.
		return (GDSApprovalStatusEnum)strValueToEnum.get(strValue);
	}
}
