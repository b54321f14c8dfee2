package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class UsageReportDataTypeEnum extends common.enum_.Enum { 

	//-----------------------------------------------------
	// Static data

	// Enum values as strings in db.
	public static final String[] dbNames = {"DB_TO_MKT", "CTG_FILE_TO_DB_UPLOADED", "PO_STATUS_NEW", "PO_STATUS_CLOSED", "ITEM_ADDED", "ITEM_DELETED", "ITEM_MODIFIED", "CATALOG_ITEMS"};
	// Related resource string indicies.
	public static final int[] strIndices = {ResourceList.USAGEREPORTDATATYPEENUM_ENUM_STR_DB_TO_MKT, ResourceList.USAGEREPORTDATATYPEENUM_ENUM_STR_CTG_FILE_TO_DB_UPLOADED, ResourceList.USAGEREPORTDATATYPEENUM_ENUM_STR_PO_STATUS_NEW, ResourceList.USAGEREPORTDATATYPEENUM_ENUM_STR_PO_STATUS_CLOSED, ResourceList.USAGEREPORTDATATYPEENUM_ENUM_STR_ITEM_ADDED, ResourceList.USAGEREPORTDATATYPEENUM_ENUM_STR_ITEM_DELETED, ResourceList.USAGEREPORTDATATYPEENUM_ENUM_STR_ITEM_MODIFIED, ResourceList.USAGEREPORTDATATYPEENUM_ENUM_STR_CATALOG_ITEMS};
	// Integer values.
	public static final int[] intValues = {0, 1, 2, 3, 4, 5, 6, 7};

	// Static instantiations.
	private static final UsageReportDataTypeEnum[] enums = {
	new UsageReportDataTypeEnum(UsageReportDataTypeEnum.dbNames[0], UsageReportDataTypeEnum.strIndices[0], UsageReportDataTypeEnum.intValues[0]),
	new UsageReportDataTypeEnum(UsageReportDataTypeEnum.dbNames[1], UsageReportDataTypeEnum.strIndices[1], UsageReportDataTypeEnum.intValues[1]),
	new UsageReportDataTypeEnum(UsageReportDataTypeEnum.dbNames[2], UsageReportDataTypeEnum.strIndices[2], UsageReportDataTypeEnum.intValues[2]),
	new UsageReportDataTypeEnum(UsageReportDataTypeEnum.dbNames[3], UsageReportDataTypeEnum.strIndices[3], UsageReportDataTypeEnum.intValues[3]),
	new UsageReportDataTypeEnum(UsageReportDataTypeEnum.dbNames[4], UsageReportDataTypeEnum.strIndices[4], UsageReportDataTypeEnum.intValues[4]),
	new UsageReportDataTypeEnum(UsageReportDataTypeEnum.dbNames[5], UsageReportDataTypeEnum.strIndices[5], UsageReportDataTypeEnum.intValues[5]),
	new UsageReportDataTypeEnum(UsageReportDataTypeEnum.dbNames[6], UsageReportDataTypeEnum.strIndices[6], UsageReportDataTypeEnum.intValues[6]),
	new UsageReportDataTypeEnum(UsageReportDataTypeEnum.dbNames[7], UsageReportDataTypeEnum.strIndices[7], UsageReportDataTypeEnum.intValues[7])
	};

	// Integer values of static instantiations.
	public static final int DB_TO_MKT = 0;
	/**
	 * These constants must equal the matching entries of intValues, e.g. CTG_FILE_TO_DB_UPLOADED
	 * is 1 because intValues[1] is 1.
	 */
	public static final int CTG_FILE_TO_DB_UPLOADED = 1;
	public static final int PO_STATUS_NEW = 2;
	public static final int PO_STATUS_CLOSED = 3;
	public static final int ITEM_ADDED = 4;
	public static final int ITEM_DELETED = 5;
	public static final int ITEM_MODIFIED = 6;
	public static final int CATALOG_ITEMS = 7;

	// Static instantiation pointers.
	public static final UsageReportDataTypeEnum DB_TO_MKT_ENUM = UsageReportDataTypeEnum.enums[0];
	/**
	 * Each pointer indexes enums at the position of its integer value, so it stays correct only
	 * while intValues equals the array index.
	 */
	public static final UsageReportDataTypeEnum CTG_FILE_TO_DB_UPLOADED_ENUM = UsageReportDataTypeEnum.enums[1];
	public static final UsageReportDataTypeEnum PO_STATUS_NEW_ENUM = UsageReportDataTypeEnum.enums[2];
	public static final UsageReportDataTypeEnum PO_STATUS_CLOSED_ENUM = UsageReportDataTypeEnum.enums[3];
	public static final UsageReportDataTypeEnum ITEM_ADDED_ENUM = UsageReportDataTypeEnum.enums[4];
	public static final UsageReportDataTypeEnum ITEM_DELETED_ENUM = UsageReportDataTypeEnum.enums[5];
	public static final UsageReportDataTypeEnum ITEM_MODIFIED_ENUM = UsageReportDataTypeEnum.enums[6];
	public static final UsageReportDataTypeEnum CATALOG_ITEMS_ENUM = UsageReportDataTypeEnum.enums[7];

	// Maps to support database name / integer lookups into this enum.
	private static Map dbNameToEnum = new HashMap();
	private static Map intValueToEnum = new HashMap();

	// Static block to pre-populate the maps.
	static {
		// The arrays dbNames, strIndices, intValues and enums are parallel: index i in each
		// describes the same constant, so all four must keep the same length and order when a
		// value is added or moved.
		for (int i=0; i < dbNames.length; i++) {
			UsageReportDataTypeEnum.dbNameToEnum.put(UsageReportDataTypeEnum.dbNames[i], UsageReportDataTypeEnum.enums[i]);
			// The int lookup map is keyed by the decimal string of the value, not an Integer, so
			// getEnumFromIntValue must build its key the same way; e.g. value 3 is stored under
			// "3".
			UsageReportDataTypeEnum.intValueToEnum.put(new StringBuffer().append("").append(UsageReportDataTypeEnum.intValues[i]).toString(), UsageReportDataTypeEnum.enums[i]);
		}
	}

	//-----------------------------------------------------
	// Constructor

	private UsageReportDataTypeEnum(String dbName, int strIndex, int intValue) {
		super(dbName, strIndex, intValue);
	}

	//-----------------------------------------------------
	// Static methods

	/**
	 * Factory method that returns a UsageReportDataTypeEnum drop down control.
	 * @param ctx Contains values needed to retrieve i18n resources.
	 * @param controlName Name to assign to the control.
	 * @return A ready to use drop down control.
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String controlName) {
		return UsageReportDataTypeEnum.newDropDown(ctx, controlName, null);
	}		

	/**
	 * Factory method that returns a UsageReportDataTypeEnum drop down control.
	 * @param ctx Contains values needed to retrieve i18n resources.
	 * @param controlName Name to assign to the control.
	 * @param initialDbValue Initial value of the drop down.
	 * @return A ready to use drop down control.
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String controlName, String initialDbValue) {
		// Labels are translated for the given context while the option values are the database
		// names, so the selected value read back from the control is a db name, not display text.
		SelectInputCtrl dropdown = new SelectInputCtrl(ctx, controlName, UsageReportDataTypeEnum.getStrValues(ctx), UsageReportDataTypeEnum.getDbNames());
		// Accept initial choice.
		if (initialDbValue != null) {
			dropdown.setValue(initialDbValue);
		}
		return dropdown;
	}

	/**
	 * @return Static array of enum instances.
	 */
	public static final UsageReportDataTypeEnum[] getEnums() {
		// This hands out the shared static array itself, so writing into it would change the
		// constants seen by every caller.
		return UsageReportDataTypeEnum.enums;
	}
	
	/**
	 * @return All the Database names for this enumeration.
	 */
	public static final String[] getDbNames() {
		// This is the same shared array used to build the lookup maps, so it must not be modified.
		return UsageReportDataTypeEnum.dbNames;
	}

	/**
	 * @return All integer values for this enumeration.
	 */
	public static final int[] getIntValues() {
		return UsageReportDataTypeEnum.intValues;
	}

	/**
	 * This method provides access to the enumerated objects statically via 
	 * a look up of the database name.
	 * @param dbName Name of object desired from the enum.
	 * @return The enum object requested.
	 */
	public static final UsageReportDataTypeEnum getEnumFromDbName(String dbName) {
		// Returns null for an unknown or null database name; the name must match exactly,
		// including case.
		return (UsageReportDataTypeEnum)UsageReportDataTypeEnum.dbNameToEnum.get(dbName);
	}

	/**
	 * This method provides access to the enumerated objects statically via 
	 * a look up of the integer value.
	 * @param intValue object desired from the enum.
	 * @return The enum object requested.
	 */
	public static final UsageReportDataTypeEnum getEnumFromIntValue(int intValue) {
		// Returns null, not an exception, for a value outside 0 to 7, since the map simply has no
		// entry for it.
		return (UsageReportDataTypeEnum)UsageReportDataTypeEnum.intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
	}

	/**
	 * @param ctx Contains values needed to retrieve i18n resources.
	 * @return An array of strings of the translated values of this enumerated list.
	 */
	public static final String[] getStrValues(AustinContext ctx) {
		// The labels come out in the same order as getDbNames, which newDropDown relies on to pair
		// each shown label with its stored name.
		String[] strValues = new String[UsageReportDataTypeEnum.strIndices.length];
		for (int i=0; i < UsageReportDataTypeEnum.strIndices.length; i++) {
			strValues[i] = ctx.getMessage(UsageReportDataTypeEnum.strIndices[i], null);
		}
		return strValues;
	}

	/**
	 * This method provides access to the enumerated objects statically via 
	 * a look up of the localized string value.
	 * @param strValue Translated value of the desired object. Must match 
	 * one of the translated strings exactly.
	 * @return The enum object requested.
	 * @throws AustinException Thrown if "strValue" matches none of the translated strings. 
	 */
	public static final UsageReportDataTypeEnum getEnumFromStrValue(AustinContext ctx, String strValue) throws AustinException {
		UsageReportDataTypeEnum result = null;
		// Each call fetches every translation again and the first match wins, so two constants
		// translated to the same text in one locale would always resolve to the lower index.
		for (int i=0; i < UsageReportDataTypeEnum.strIndices.length; i++) {
			String currStr = ctx.getMessage(UsageReportDataTypeEnum.strIndices[i], null);
			// Calling equals on the translated string means a null strValue finds no match and
			// ends in the exception below, not in a NullPointerException here.
			if (currStr.equals(strValue)) {
				result = UsageReportDataTypeEnum.enums[i];
				break;
			}
		}
		// Unlike the db name and int lookups, an unmatched string is an error rather than a null
		// result.
		if (result == null) {
			throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
		}
		return result;
	}
}
