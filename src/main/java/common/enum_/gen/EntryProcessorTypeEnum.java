/*
 * Maps each of five entry processor types between a stored name, a localized display label and an
 * int code. It keeps three parallel arrays whose positions must line up. The class builds one
 * instance per position when it loads, exposes them through int constants that double as array
 * indexes, and fills two lookup maps in a static block. Lookup by stored name or int reads those
 * maps, while label lookup and drop-down building ask the AustinContext for localized text on
 * every call.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class EntryProcessorTypeEnum extends common.enum_.Enum
{

	/**
	 * These are the values a drop-down submits and the keys of dbNameToEnum, so each must stay
	 * unique and in step with strIndices.
	 */
	public static final String [] dbNames = {
		"ITEM_SAVE",
		"ITEM_MACRO",
		"CATEGORY_SAVE",
		"CATEGORY_MACRO",
		"CHECK_OUT"
	};

	public static final int [] strIndices = {
		ResourceList.ENTRYPROCESSORTYPE_ENUM_STR_ITEM_SAVE,
		ResourceList.ENTRYPROCESSORTYPE_ENUM_STR_ITEM_MACRO,
		ResourceList.ENTRYPROCESSORTYPE_ENUM_STR_CATEGORY_SAVE,
		ResourceList.ENTRYPROCESSORTYPE_ENUM_STR_CATEGORY_MACRO,
		ResourceList.ENTRYPROCESSORTYPE_ENUM_STR_CHECK_OUT
	};

	/**
	 * Each value equals its position, so the int constants below can index both this array and
	 * enums.
	 */
	public static final int [] intValues = {0, 1, 2, 3, 4};

	private static final EntryProcessorTypeEnum [] enums =
	{
		new EntryProcessorTypeEnum(EntryProcessorTypeEnum.dbNames[0], EntryProcessorTypeEnum.strIndices[0], EntryProcessorTypeEnum.intValues[0]),
		new EntryProcessorTypeEnum(EntryProcessorTypeEnum.dbNames[1], EntryProcessorTypeEnum.strIndices[1], EntryProcessorTypeEnum.intValues[1]),
		new EntryProcessorTypeEnum(EntryProcessorTypeEnum.dbNames[2], EntryProcessorTypeEnum.strIndices[2], EntryProcessorTypeEnum.intValues[2]),
		new EntryProcessorTypeEnum(EntryProcessorTypeEnum.dbNames[3], EntryProcessorTypeEnum.strIndices[3], EntryProcessorTypeEnum.intValues[3]),
		new EntryProcessorTypeEnum(EntryProcessorTypeEnum.dbNames[4], EntryProcessorTypeEnum.strIndices[4], EntryProcessorTypeEnum.intValues[4])
	};

	/**
	 * Reordering or adding entries means keeping these numbers, the arrays and the enums
	 * initialiser in step, or the *_ENUM fields will point at the wrong instance.
	 */
	public static final int ITEM_SAVE = 0;
	public static final int ITEM_MACRO = 1;
	public static final int CATEGORY_SAVE = 2;
	public static final int CATEGORY_MACRO = 3;
	public static final int CHECK_OUT = 4;

	public static final  EntryProcessorTypeEnum ITEM_SAVE_ENUM = EntryProcessorTypeEnum.enums[EntryProcessorTypeEnum.ITEM_SAVE];

	public static final  EntryProcessorTypeEnum ITEM_MACRO_ENUM = EntryProcessorTypeEnum.enums[EntryProcessorTypeEnum.ITEM_MACRO];

	public static final  EntryProcessorTypeEnum CATEGORY_SAVE_ENUM = EntryProcessorTypeEnum.enums[EntryProcessorTypeEnum.CATEGORY_SAVE];

	public static final  EntryProcessorTypeEnum CATEGORY_MACRO_ENUM = EntryProcessorTypeEnum.enums[EntryProcessorTypeEnum.CATEGORY_MACRO];

	public static final  EntryProcessorTypeEnum CHECK_OUT_ENUM = EntryProcessorTypeEnum.enums[EntryProcessorTypeEnum.CHECK_OUT];

	/**
	 * Both maps are filled once by the static block below. Their keys are the stored names and the
	 * int values written as Strings.
	 */
	private static Map dbNameToEnum = new HashMap();
	private static Map intValueToEnum = new HashMap();

	/**
	 * Must come after the enums array and both map initialisers, because static initialisers run
	 * in textual order.
	 */
	static
	{
		for (int i = 0; i < dbNames.length; i++)
		{
			EntryProcessorTypeEnum.dbNameToEnum.put(dbNames[i], EntryProcessorTypeEnum.enums[i]);
			EntryProcessorTypeEnum.intValueToEnum.put("" + intValues[i], EntryProcessorTypeEnum.enums[i]);
		}
	}

	private EntryProcessorTypeEnum(String dbName, int strIndex, int intValue)
	{
		super(dbName, strIndex, intValue);
	}

	/**
	 * Passes a null value, so the control keeps whatever selection it sets by default.
	 */
	public static final SelectInputCtrl newDropDown(AustinContext context, String name)
	{
		return EntryProcessorTypeEnum.newDropDown(context, name, null);
	}

	/**
	 * Pairs localized labels with stored names by position, so the label at index 2 submits
	 * "CATEGORY_SAVE".
	 */
	public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value)
	{
		SelectInputCtrl ctrl =
			new SelectInputCtrl(context, name,
					EntryProcessorTypeEnum.getStrValues(context), EntryProcessorTypeEnum.getDbNames());

		if (value != null)
			ctrl.setValue(value);

		return ctrl;
	}

	/**
	 * Returns the shared array itself, not a copy.
	 */
	public static final EntryProcessorTypeEnum [] getEnums()
	{
		return EntryProcessorTypeEnum.enums;
	}

	/**
	 * Returns the shared array itself, not a copy; the maps filled at load time do not change if
	 * it is later edited.
	 */
	public static final String [] getDbNames()
	{
		return EntryProcessorTypeEnum.dbNames;
	}

	public static final int [] getIntValues()
	{
		return EntryProcessorTypeEnum.intValues;
	}

	/**
	 * An exact, case-sensitive map lookup: "CHECK_OUT" returns CHECK_OUT_ENUM, and an unknown name
	 * returns null.
	 */
	public static final EntryProcessorTypeEnum getEnumFromDbName(String dbName)
	{
		return (EntryProcessorTypeEnum) EntryProcessorTypeEnum.dbNameToEnum.get(dbName);
	}

	/**
	 * Converts the int to the same String key used at load time, so 4 finds "4" and returns
	 * CHECK_OUT_ENUM, while -1 or 5 returns null.
	 */
	public static final EntryProcessorTypeEnum getEnumFromIntValue(int intValue)
	{
		return (EntryProcessorTypeEnum) EntryProcessorTypeEnum.intValueToEnum.get("" + intValue);
	}

	/**
	 * Builds a new array on each call, in the order of enums, with labels localized for this
	 * context.
	 */
	public static final String [] getStrValues(AustinContext context)
	{
		String [] values = new String[EntryProcessorTypeEnum.strIndices.length];

		for (int i = 0; i < EntryProcessorTypeEnum.strIndices.length; i++)
			values[i] = context.getMessage(EntryProcessorTypeEnum.strIndices[i], null);

		return values;
	}

	/**
	 * Unlike the map lookups, this scans all five labels, fetching each one from the context, and
	 * returns the first exact match.
	 */
	public static final EntryProcessorTypeEnum getEnumFromStrValue(AustinContext context, String strValue)
		throws AustinException
	{
		for (int i = 0; i < EntryProcessorTypeEnum.strIndices.length; i++)
			if (context.getMessage(EntryProcessorTypeEnum.strIndices[i], null).equals(strValue))
				return EntryProcessorTypeEnum.enums[i];

		// Signals a miss with an exception rather than null, and puts the unmatched string into
		// the localized error message.
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
												new Object [] {strValue}));
	}
}
