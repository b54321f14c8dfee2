package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed set of feed types, each entry joining a DB code, a localized label key and an int value;
 * the parallel arrays below must stay the same length and order, since entry i of each builds
 * enums[i].
 */
public final class FeedTypeEnum extends common.enum_.Enum {

	private FeedTypeEnum(String dbName, int strIndex, int intValue) {
		super(dbName, strIndex, intValue);
	}

	public static final String[] dbNames = {
		"ITM",
		"ICM",
		"CTR",
		"IMG"
	};
	
	/**
	 * Entry i is the resource key for the label of dbNames[i]; labels are looked up through the
	 * context on every call, so they follow its locale.
	 */
	public static final int[] strIndices = {
		ResourceList.FEEDTYPEENUM_ENUM_STR_ITEM_FEED,
		ResourceList.FEEDTYPEENUM_ENUM_STR_ITEM_TO_CATEGORY_MAP_FEED,
		ResourceList.FEEDTYPEENUM_ENUM_STR_CATEGORY_TREE_FEED,
		ResourceList.FEEDTYPEENUM_ENUM_STR_BINARY_FEED
	};
	
	public static final int[] intValues = {
		0,
		1,
		2,
		3
	};
	
	/**
	 * Built by position, so enums[i] has intValues[i]; getEnums promises indexing by int value,
	 * which holds only while intValues stays 0, 1, 2, 3.
	 */
	private static final FeedTypeEnum[] enums = {

		new FeedTypeEnum(
			dbNames[0],
			strIndices[0],
			intValues[0]
		),
		
		new FeedTypeEnum(
			dbNames[1],
			strIndices[1],
			intValues[1]
		),
		
		new FeedTypeEnum(
			dbNames[2],
			strIndices[2],
			intValues[2]
		),
		
		new FeedTypeEnum(
			dbNames[3],
			strIndices[3],
			intValues[3]
		)
	};

	// enum int values
	public static final int ITEM_FEED = 0;
	/**
	 * Must equal the index of the matching entry in intValues;
	 * getEnumFromIntValue(ITEM_TO_CATEGORY_MAP_FEED) relies on it.
	 */
	public static final int ITEM_TO_CATEGORY_MAP_FEED = 1;
	public static final int CATEGORY_TREE_FEED = 2;
	public static final int BINARY_FEED = 3;
	
	// convenience constants for the enums
	public static final FeedTypeEnum ITEM_FEED_ENUM = enums[0];
	public static final FeedTypeEnum ITEM_TO_CATEGORY_MAP_FEED_ENUM = enums[1];
	public static final FeedTypeEnum CATEGORY_TREE_FEED_ENUM = enums[2];
	public static final FeedTypeEnum BINARY_FEED_ENUM = enums[3];
	
	// maps for retrieving enum objects from DB names and int values
	private static Map dbNameToEnum = new HashMap();
	/**
	 * Keys are the int value turned into a String, for example 2 becomes "2", so lookups must
	 * convert the same way.
	 */
	private static Map intValueToEnum = new HashMap();
	static {
		// Runs after enums is set, because static initializers run in text order; moving this
		// block above the array would put null values in the maps.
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
		return FeedTypeEnum.newDropDown(context, ctrlName, null);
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
		// Labels are the shown options and DB names the submitted values, matched by position;
		// value must therefore be a DB name such as "CTR", not a label.
		SelectInputCtrl ctrl = new SelectInputCtrl(context, ctrlName, FeedTypeEnum.getStrValues(context), FeedTypeEnum.getDbNames());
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
	public static final FeedTypeEnum[] getEnums() {
		// Returns the shared array itself, so writing into it changes every later lookup by index.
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
	public static final FeedTypeEnum getEnumFromDbName(String dbName) {
		// Returns null for an unknown or null code instead of throwing.
		return (FeedTypeEnum)dbNameToEnum.get(dbName);
	}

	/**
	 * Given an enum int value, return the corresponding enum object from our maps.
	 * 
	 * @param intValue
	 * @return the enum object
	 */
	public static final FeedTypeEnum getEnumFromIntValue(int intValue) {
		// Returns null for any value outside 0 to 3.
		return (FeedTypeEnum)intValueToEnum.get(intValue + "");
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
			// A fresh array is filled on each call, so callers may change it.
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
	public static final FeedTypeEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
		for (int i = 0; i < strIndices.length; i++) {
			// Compares against labels in the context's current locale; a label saved under another
			// locale will not match. A null strValue never matches and ends in the exception.
			if (context.getMessage(strIndices[i], null).equals(strValue)) {
				return enums[i];
			}
		}
		// Unlike the DB name and int lookups, a miss here throws instead of returning null.
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] {strValue}));
	}
}
