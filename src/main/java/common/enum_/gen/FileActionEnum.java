package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Three case actions, each joining a one-letter DB code, a localized label key and an int value;
 * the arrays must stay the same length and in the same order.
 */
public final class FileActionEnum extends common.enum_.Enum {

	private FileActionEnum(String dbName, int strIndex, int intValue) {
		super(dbName, strIndex, intValue);
	}

	public static final String[] dbNames = {
		"U",
		"L",
		"N"
	};
	
	/**
	 * Entry i is the label key for dbNames[i]; reordering one array without the others pairs codes
	 * with the wrong labels.
	 */
	public static final int[] strIndices = {
		ResourceList.FILEACTIONENUM_ENUM_STR_UPPERCASE,
		ResourceList.FILEACTIONENUM_ENUM_STR_LOWERCASE,
		ResourceList.FILEACTIONENUM_ENUM_STR_NEITHER
	};
	
	public static final int[] intValues = {
		0,
		1,
		2
	};
	
	/**
	 * enums[i] has intValues[i], so indexing by int value works only while the values run 0, 1, 2.
	 */
	private static final FileActionEnum[] enums = {

		new FileActionEnum(
			dbNames[0],
			strIndices[0],
			intValues[0]
		),
		
		new FileActionEnum(
			dbNames[1],
			strIndices[1],
			intValues[1]
		),
		
		new FileActionEnum(
			dbNames[2],
			strIndices[2],
			intValues[2]
		)
	};

	// enum int values
	public static final int UPPERCASE = 0;
	/**
	 * Must equal the position of the matching entry, since the maps and getEnums depend on it.
	 */
	public static final int LOWERCASE = 1;
	public static final int NEITHER = 2;
	
	// convenience constants for the enums
	public static final FileActionEnum UPPERCASE_ENUM = enums[0];
	public static final FileActionEnum LOWERCASE_ENUM = enums[1];
	public static final FileActionEnum NEITHER_ENUM = enums[2];
	
	// maps for retrieving enum objects from DB names and int values
	private static Map dbNameToEnum = new HashMap();
	/**
	 * Keys are Strings such as "1", not Integers.
	 */
	private static Map intValueToEnum = new HashMap();
	static {
		// Must stay below the enums array, because static initializers run in text order.
		for (int i = 0 ; i < dbNames.length; i++) {
			dbNameToEnum.put(dbNames[i], enums[i]); 
			intValueToEnum.put(intValues[i] + "", enums[i]); 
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
		return FileActionEnum.newDropDown(context, ctrlName, null);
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
		// Options show localized labels but submit DB codes; a preset value must be "U", "L" or
		// "N".
		SelectInputCtrl ctrl = new SelectInputCtrl(context, ctrlName, FileActionEnum.getStrValues(context), FileActionEnum.getDbNames());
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
	public static final FileActionEnum[] getEnums() {
		// Hands out the shared array, not a copy.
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
	public static final FileActionEnum getEnumFromDbName(String dbName) {
		// Null for an unknown code.
		return (FileActionEnum)dbNameToEnum.get(dbName);
	}

	/**
	 * Given an enum int value, return the corresponding enum object from our maps.
	 * 
	 * @param intValue
	 * @return the enum object
	 */
	public static final FileActionEnum getEnumFromIntValue(int intValue) {
		// Null for values outside 0 to 2.
		return (FileActionEnum)intValueToEnum.get(intValue + "");
	}

	/**
	 * Returns an array of all the enum string values.
	 * 
	 * @param context
	 * @return strValues
	 */
	public static final String[] getStrValues(AustinContext context) {
		String[] strValues = new String[strIndices.length];
		for (int i = 0; i < strIndices.length; i++) {
			strValues[i] = context.getMessage(strIndices[i], null);
		}
		return strValues;
	}
	
	/**
	 * Returns the enum object that matches the given string value.  Note that if the string value is based
	 * on the current locale (i.e. it is a localized value), the input string value must also be based on
	 * the current locale.
	 * 
	 * @return the matching enum object
	 */
	public static final FileActionEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
		for (int i = 0; i < strIndices.length; i++) {
			// Matches only labels in the context's current locale; null input falls through to the
			// exception.
			if (context.getMessage(strIndices[i], null).equals(strValue)) {
				return enums[i];
			}
		}
		// Throws where the other lookups return null.
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {strValue}));
	}
}
