/*
 * Maps each of three entry processor statuses between a one-letter stored code, a localized
 * display label and an int code. The three parallel arrays line up by position. The instance array
 * is built from them when the class loads, and a static block then fills the code and int lookup
 * maps. Labels are fetched through the AustinContext on every call, so drop-downs and label
 * lookups follow the caller's locale.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class EntryProcessorStatusEnum extends common.enum_.Enum
{

	public static final String [] dbNames = {
		"C",
		"R",
		"E"
	};

	/**
	 * Holds message resource keys, not text, and each entry must sit at the same position as its
	 * code in dbNames, because getStrValues and getEnumFromStrValue pair them by index.
	 */
	public static final int [] strIndices = {
		ResourceList.ENTRYPROCESSORSTATUS_ENUM_STR_COMPLETED,
		ResourceList.ENTRYPROCESSORSTATUS_ENUM_STR_RUNNING,
		ResourceList.ENTRYPROCESSORSTATUS_ENUM_STR_ERROR
	};

	public static final int [] intValues = {0, 1, 2};

	/**
	 * Built by index from the three arrays, so COMPLETED takes "C", its completed label key and 0.
	 */
	private static final EntryProcessorStatusEnum [] enums =
	{
		new EntryProcessorStatusEnum(EntryProcessorStatusEnum.dbNames[0], EntryProcessorStatusEnum.strIndices[0], EntryProcessorStatusEnum.intValues[0]),
		new EntryProcessorStatusEnum(EntryProcessorStatusEnum.dbNames[1], EntryProcessorStatusEnum.strIndices[1], EntryProcessorStatusEnum.intValues[1]),
		new EntryProcessorStatusEnum(EntryProcessorStatusEnum.dbNames[2], EntryProcessorStatusEnum.strIndices[2], EntryProcessorStatusEnum.intValues[2])
	};

	/**
	 * These ints are also positions in enums and in the arrays above, which is why the *_ENUM
	 * fields below can index with them.
	 */
	public static final int COMPLETED = 0;
	public static final int RUNNING = 1;
	public static final int ERROR = 2;

	public static final  EntryProcessorStatusEnum COMPLETED_ENUM = EntryProcessorStatusEnum.enums[EntryProcessorStatusEnum.COMPLETED];

	public static final  EntryProcessorStatusEnum RUNNING_ENUM = EntryProcessorStatusEnum.enums[EntryProcessorStatusEnum.RUNNING];

	public static final  EntryProcessorStatusEnum ERROR_ENUM = EntryProcessorStatusEnum.enums[EntryProcessorStatusEnum.ERROR];

	private static Map dbNameToEnum = new HashMap();
	/**
	 * Keyed by the int turned into a String, so 2 is stored under "2".
	 */
	private static Map intValueToEnum = new HashMap();

	/**
	 * Runs after the enums array and both maps are initialised, since static initialisers run in
	 * textual order.
	 */
	static
	{
		for (int i = 0; i < dbNames.length; i++)
		{
			EntryProcessorStatusEnum.dbNameToEnum.put(dbNames[i], EntryProcessorStatusEnum.enums[i]);
			EntryProcessorStatusEnum.intValueToEnum.put("" + intValues[i], EntryProcessorStatusEnum.enums[i]);
		}
	}

	private EntryProcessorStatusEnum(String dbName, int strIndex, int intValue)
	{
		super(dbName, strIndex, intValue);
	}

	public static final SelectInputCtrl newDropDown(AustinContext context, String name)
	{
		return EntryProcessorStatusEnum.newDropDown(context, name, null);
	}

	/**
	 * Options show localized labels but submit the one-letter codes. A null value skips setValue
	 * and leaves the control's own default selection.
	 */
	public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value)
	{
		SelectInputCtrl ctrl =
			new SelectInputCtrl(context, name,
					EntryProcessorStatusEnum.getStrValues(context), EntryProcessorStatusEnum.getDbNames());

		if (value != null)
			ctrl.setValue(value);

		return ctrl;
	}

	/**
	 * Returns the shared array itself, so any write by a caller changes it for every other user.
	 */
	public static final EntryProcessorStatusEnum [] getEnums()
	{
		return EntryProcessorStatusEnum.enums;
	}

	public static final String [] getDbNames()
	{
		return EntryProcessorStatusEnum.dbNames;
	}

	public static final int [] getIntValues()
	{
		return EntryProcessorStatusEnum.intValues;
	}

	/**
	 * An exact map lookup: "R" returns RUNNING_ENUM, and an unknown code returns null.
	 */
	public static final EntryProcessorStatusEnum getEnumFromDbName(String dbName)
	{
		return (EntryProcessorStatusEnum) EntryProcessorStatusEnum.dbNameToEnum.get(dbName);
	}

	/**
	 * Builds the same string key as the static block, so 1 looks up "1" and returns RUNNING_ENUM,
	 * while 3 returns null.
	 */
	public static final EntryProcessorStatusEnum getEnumFromIntValue(int intValue)
	{
		return (EntryProcessorStatusEnum) EntryProcessorStatusEnum.intValueToEnum.get("" + intValue);
	}

	/**
	 * Returns a new array on each call, in enum order, so callers may change it freely.
	 */
	public static final String [] getStrValues(AustinContext context)
	{
		String [] values = new String[EntryProcessorStatusEnum.strIndices.length];

		for (int i = 0; i < EntryProcessorStatusEnum.strIndices.length; i++)
			values[i] = context.getMessage(EntryProcessorStatusEnum.strIndices[i], null);

		return values;
	}

	/**
	 * Localizes each label again and compares it with strValue by position, so the match depends
	 * on the context's locale.
	 */
	public static final EntryProcessorStatusEnum getEnumFromStrValue(AustinContext context, String strValue)
		throws AustinException
	{
		for (int i = 0; i < EntryProcessorStatusEnum.strIndices.length; i++)
			if (context.getMessage(EntryProcessorStatusEnum.strIndices[i], null).equals(strValue))
				return EntryProcessorStatusEnum.enums[i];

		// Reached only when no label matched; the unmatched string is passed as the message
		// argument.
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
												new Object [] {strValue}));
	}
}
