package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Mixes attribute names (ATTR_*) and file kinds (TYPE_*) in one set; the 14 entries in each
 * parallel array pair up by position to build enums[i].
 */
public final class FileEnum extends common.enum_.Enum {

	private FileEnum(String dbName, int strIndex, int intValue) {
		super(dbName, strIndex, intValue);
	}

	/**
	 * Entry i pairs with strIndices[i] and intValues[i]. The last two codes are kinds, not
	 * attribute names, so the drop-down offers all 14 together.
	 */
	public static final String[] dbNames = {
		"type",
		"company_id",
		"date_created",
		"mkplace_id",
		"mkplace_spec_name",
		"mktplace_file_name",
		"script_path",
		"file_path",
		"wrn_file_path",
		"err_file_path",
		"summary",
		"syndication_type",
		"u",
		"g"
	};
	
	/**
	 * Label keys in the same order as dbNames; adding an entry means adding to all three arrays
	 * and to enums.
	 */
	public static final int[] strIndices = {
		ResourceList.FILEENUM_ENUM_STR_ATTR_TYPE,
		ResourceList.FILEENUM_ENUM_STR_ATTR_COMPANY_ID,
		ResourceList.FILEENUM_ENUM_STR_ATTR_DATE_CREATED,
		ResourceList.FILEENUM_ENUM_STR_ATTR_MKTPLACE_ID,
		ResourceList.FILEENUM_ENUM_STR_ATTR_MKTPLACE_SPEC_NAME,
		ResourceList.FILEENUM_ENUM_STR_ATTR_MKTPLACE_FILE_NAME,
		ResourceList.FILEENUM_ENUM_STR_ATTR_SCRIPT_PATH,
		ResourceList.FILEENUM_ENUM_STR_ATTR_FILE_PATH,
		ResourceList.FILEENUM_ENUM_STR_ATTR_WRN_FILE_PATH,
		ResourceList.FILEENUM_ENUM_STR_ATTR_ERR_FILE_PATH,
		ResourceList.FILEENUM_ENUM_STR_ATTR_SUMMARY,
		ResourceList.FILEENUM_ENUM_STR_ATTR_SYNDICATION_TYPE,
		ResourceList.FILEENUM_ENUM_STR_TYPE_UPLOADED_FILE,
		ResourceList.FILEENUM_ENUM_STR_TYPE_GENERATED_CATALOG
	};
	
	public static final int[] intValues = {
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8,
		9,
		10,
		11,
		12,
		13
	};
	
	/**
	 * enums[i] holds intValues[i]; getEnums indexing by int value holds while the values stay 0 to
	 * 13 in order.
	 */
	private static final FileEnum[] enums = {

		new FileEnum(
			dbNames[0],
			strIndices[0],
			intValues[0]
		),
		
		new FileEnum(
			dbNames[1],
			strIndices[1],
			intValues[1]
		),
		
		new FileEnum(
			dbNames[2],
			strIndices[2],
			intValues[2]
		),
		
		new FileEnum(
			dbNames[3],
			strIndices[3],
			intValues[3]
		),
		
		new FileEnum(
			dbNames[4],
			strIndices[4],
			intValues[4]
		),
		
		new FileEnum(
			dbNames[5],
			strIndices[5],
			intValues[5]
		),
		
		new FileEnum(
			dbNames[6],
			strIndices[6],
			intValues[6]
		),
		
		new FileEnum(
			dbNames[7],
			strIndices[7],
			intValues[7]
		),
		
		new FileEnum(
			dbNames[8],
			strIndices[8],
			intValues[8]
		),
		
		new FileEnum(
			dbNames[9],
			strIndices[9],
			intValues[9]
		),
		
		new FileEnum(
			dbNames[10],
			strIndices[10],
			intValues[10]
		),
		
		new FileEnum(
			dbNames[11],
			strIndices[11],
			intValues[11]
		),
		
		new FileEnum(
			dbNames[12],
			strIndices[12],
			intValues[12]
		),
		
		new FileEnum(
			dbNames[13],
			strIndices[13],
			intValues[13]
		)
	};

	// enum int values
	public static final int ATTR_TYPE = 0;
	/**
	 * Each constant must equal its entry's position, for example ATTR_SUMMARY = 10 selects
	 * enums[10] with code "summary".
	 */
	public static final int ATTR_COMPANY_ID = 1;
	public static final int ATTR_DATE_CREATED = 2;
	public static final int ATTR_MKTPLACE_ID = 3;
	public static final int ATTR_MKTPLACE_SPEC_NAME = 4;
	public static final int ATTR_MKTPLACE_FILE_NAME = 5;
	public static final int ATTR_SCRIPT_PATH = 6;
	public static final int ATTR_FILE_PATH = 7;
	public static final int ATTR_WRN_FILE_PATH = 8;
	public static final int ATTR_ERR_FILE_PATH = 9;
	public static final int ATTR_SUMMARY = 10;
	public static final int ATTR_SYNDICATION_TYPE = 11;
	public static final int TYPE_UPLOADED_FILE = 12;
	public static final int TYPE_GENERATED_CATALOG = 13;
	
	// convenience constants for the enums
	public static final FileEnum ATTR_TYPE_ENUM = enums[0];
	public static final FileEnum ATTR_COMPANY_ID_ENUM = enums[1];
	public static final FileEnum ATTR_DATE_CREATED_ENUM = enums[2];
	public static final FileEnum ATTR_MKTPLACE_ID_ENUM = enums[3];
	public static final FileEnum ATTR_MKTPLACE_SPEC_NAME_ENUM = enums[4];
	public static final FileEnum ATTR_MKTPLACE_FILE_NAME_ENUM = enums[5];
	public static final FileEnum ATTR_SCRIPT_PATH_ENUM = enums[6];
	public static final FileEnum ATTR_FILE_PATH_ENUM = enums[7];
	public static final FileEnum ATTR_WRN_FILE_PATH_ENUM = enums[8];
	public static final FileEnum ATTR_ERR_FILE_PATH_ENUM = enums[9];
	public static final FileEnum ATTR_SUMMARY_ENUM = enums[10];
	public static final FileEnum ATTR_SYNDICATION_TYPE_ENUM = enums[11];
	public static final FileEnum TYPE_UPLOADED_FILE_ENUM = enums[12];
	public static final FileEnum TYPE_GENERATED_CATALOG_ENUM = enums[13];
	
	// maps for retrieving enum objects from DB names and int values
	private static Map dbNameToEnum = new HashMap();
	/**
	 * Keyed by the int as a String, such as "13".
	 */
	private static Map intValueToEnum = new HashMap();
	static {
		// Runs after enums exists because static initializers run in text order; placed earlier,
		// it would store nulls.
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
		return FileEnum.newDropDown(context, ctrlName, null);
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
		// Submitted option values are DB names such as "file_path", so a preset value must be one
		// of those.
		SelectInputCtrl ctrl = new SelectInputCtrl(context, ctrlName, FileEnum.getStrValues(context), FileEnum.getDbNames());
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
	public static final FileEnum[] getEnums() {
		// The shared array is returned directly, so callers must not modify it.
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
	public static final FileEnum getEnumFromDbName(String dbName) {
		// Null for an unknown name.
		return (FileEnum)dbNameToEnum.get(dbName);
	}

	/**
	 * Given an enum int value, return the corresponding enum object from our maps.
	 * 
	 * @param intValue
	 * @return the enum object
	 */
	public static final FileEnum getEnumFromIntValue(int intValue) {
		// Null outside 0 to 13.
		return (FileEnum)intValueToEnum.get(intValue + "");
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
			// Resolved with the context's locale on each call.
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
	public static final FileEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
		for (int i = 0; i < strIndices.length; i++) {
			// Looks up each label again for every entry, up to 14 message lookups per call;
			// matches only the current locale.
			if (context.getMessage(strIndices[i], null).equals(strValue)) {
				return enums[i];
			}
		}
		// A miss throws, while the other lookups return null.
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {strValue}));
	}
}
