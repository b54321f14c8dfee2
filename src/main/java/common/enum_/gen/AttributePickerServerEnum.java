/*
 * Defines eleven non-localized values in which the database name and the fixed string are the same
 * text, so getEnumFromDbName and getEnumFromStrValue return the same instance for a given name.
 * Class initialization builds the instances from three parallel arrays and then fills three hash
 * maps, for lookup by name, by integer and by string. newDropDown shows this same text as both
 * label and value.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class AttributePickerServerEnum extends NonLocalizedEnum
{
	/**
	 * These codes must stay identical, entry for entry, to nonLocalizedStrValues, because the two
	 * lookups are interchangeable only while the arrays agree.
	 */
	public static final String[] dbNames = {
		"INIT",
		"SEARCH",
		"SEARCH_PAGE_LIST",
		"SEARCH_PAGE_BROWSERS",
		"REFINE_SEARCH_TO_NODE",
		"BROWSE_NODE",
		"VIEW_GROUP",
		"BROWSE_NODE_FOR_GROUP",
		"GET_COMPANY_LOCALES",
		"SAVE_GROUP",
		"BROWSE_TO_NODE"
	};
	public static final String[]	nonLocalizedStrValues = {	
		"INIT",
		"SEARCH",
		"SEARCH_PAGE_LIST",
		"SEARCH_PAGE_BROWSERS",
		"REFINE_SEARCH_TO_NODE",
		"BROWSE_NODE",
		"VIEW_GROUP",
		"BROWSE_NODE_FOR_GROUP",
		"GET_COMPANY_LOCALES",
		"SAVE_GROUP",
		"BROWSE_TO_NODE"
	};
	/**
	 * intValues[i] equals i, so getEnumFromIntValue(9) returns SAVE_GROUP_ENUM and
	 * getEnumFromIntValue(11) returns null.
	 */
	public static final int[]	 intValues = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10 };

	/**
	 * Java array initializers allow the trailing comma after the last entry, and it adds no
	 * element, so the array holds eleven instances matching the eleven constants.
	 */
	private static final AttributePickerServerEnum[] enums =
	{
		new AttributePickerServerEnum(
			/* dbName     = */ dbNames[AttributePickerServerEnum.INIT],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributePickerServerEnum.INIT],
			/* intValue   = */ intValues[AttributePickerServerEnum.INIT]),
		new AttributePickerServerEnum(
			/* dbName     = */ dbNames[AttributePickerServerEnum.SEARCH],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributePickerServerEnum.SEARCH],
			/* intValue   = */ intValues[AttributePickerServerEnum.SEARCH]),
		new AttributePickerServerEnum(
			/* dbName     = */ dbNames[AttributePickerServerEnum.SEARCH_PAGE_LIST],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributePickerServerEnum.SEARCH_PAGE_LIST],
			/* intValue   = */ intValues[AttributePickerServerEnum.SEARCH_PAGE_LIST]),
		new AttributePickerServerEnum(
			/* dbName     = */ dbNames[AttributePickerServerEnum.SEARCH_PAGE_BROWSERS],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributePickerServerEnum.SEARCH_PAGE_BROWSERS],
			/* intValue   = */ intValues[AttributePickerServerEnum.SEARCH_PAGE_BROWSERS]),
		new AttributePickerServerEnum(
			/* dbName     = */ dbNames[AttributePickerServerEnum.REFINE_SEARCH_TO_NODE],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributePickerServerEnum.REFINE_SEARCH_TO_NODE],
			/* intValue   = */ intValues[AttributePickerServerEnum.REFINE_SEARCH_TO_NODE]),
		new AttributePickerServerEnum(
			/* dbName     = */ dbNames[AttributePickerServerEnum.BROWSE_NODE],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributePickerServerEnum.BROWSE_NODE],
			/* intValue   = */ intValues[AttributePickerServerEnum.BROWSE_NODE]),
		new AttributePickerServerEnum(
			/* dbName     = */ dbNames[AttributePickerServerEnum.VIEW_GROUP],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributePickerServerEnum.VIEW_GROUP],
			/* intValue   = */ intValues[AttributePickerServerEnum.VIEW_GROUP]),
		new AttributePickerServerEnum(
			/* dbName     = */ dbNames[AttributePickerServerEnum.BROWSE_NODE_FOR_GROUP],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributePickerServerEnum.BROWSE_NODE_FOR_GROUP],
			/* intValue   = */ intValues[AttributePickerServerEnum.BROWSE_NODE_FOR_GROUP]),
		new AttributePickerServerEnum(
			/* dbName     = */ dbNames[AttributePickerServerEnum.GET_COMPANY_LOCALES],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributePickerServerEnum.GET_COMPANY_LOCALES],
			/* intValue   = */ intValues[AttributePickerServerEnum.GET_COMPANY_LOCALES]),
		new AttributePickerServerEnum(
			/* dbName     = */ dbNames[AttributePickerServerEnum.SAVE_GROUP],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributePickerServerEnum.SAVE_GROUP],
			/* intValue   = */ intValues[AttributePickerServerEnum.SAVE_GROUP]),
		new AttributePickerServerEnum(
			/* dbName     = */ dbNames[AttributePickerServerEnum.BROWSE_TO_NODE],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributePickerServerEnum.BROWSE_TO_NODE],
			/* intValue   = */ intValues[AttributePickerServerEnum.BROWSE_TO_NODE]),
	};

	/**
	 * Positions into the parallel arrays. Changing one of these without reordering the arrays
	 * would make a constant, its _ENUM field and the integer lookup point at different entries.
	 */
	public static final int		 INIT = 0;
	public static final int		 SEARCH = 1;
	public static final int		 SEARCH_PAGE_LIST = 2;
	public static final int		 SEARCH_PAGE_BROWSERS = 3;
	public static final int		 REFINE_SEARCH_TO_NODE = 4;
	public static final int		 BROWSE_NODE = 5;
	public static final int		 VIEW_GROUP = 6;
	public static final int		 BROWSE_NODE_FOR_GROUP = 7;
	public static final int		 GET_COMPANY_LOCALES = 8;
	public static final int		 SAVE_GROUP = 9;
	public static final int		 BROWSE_TO_NODE = 10;

	public static final AttributePickerServerEnum INIT_ENUM = enums[INIT];
	public static final AttributePickerServerEnum SEARCH_ENUM = enums[SEARCH];
	public static final AttributePickerServerEnum SEARCH_PAGE_LIST_ENUM = enums[SEARCH_PAGE_LIST];
	public static final AttributePickerServerEnum SEARCH_PAGE_BROWSERS_ENUM = enums[SEARCH_PAGE_BROWSERS];
	public static final AttributePickerServerEnum REFINE_SEARCH_TO_NODE_ENUM = enums[REFINE_SEARCH_TO_NODE];
	public static final AttributePickerServerEnum BROWSE_NODE_ENUM = enums[BROWSE_NODE];
	public static final AttributePickerServerEnum VIEW_GROUP_ENUM = enums[VIEW_GROUP];
	public static final AttributePickerServerEnum BROWSE_NODE_FOR_GROUP_ENUM = enums[BROWSE_NODE_FOR_GROUP];
	public static final AttributePickerServerEnum GET_COMPANY_LOCALES_ENUM = enums[GET_COMPANY_LOCALES];
	public static final AttributePickerServerEnum SAVE_GROUP_ENUM = enums[SAVE_GROUP];
	public static final AttributePickerServerEnum BROWSE_TO_NODE_ENUM = enums[BROWSE_TO_NODE];

	/**
	 * Filled by the static block, which must stay below these initializers so the maps exist when
	 * it runs.
	 */
	private static Map dbNameToEnum = new HashMap();
	private static Map intValueToEnum = new HashMap();
	/**
	 * Assigned only inside the static block, after the other two maps are filled.
	 */
	private static Map strValueToEnum;

	private AttributePickerServerEnum(
		String dbName,
		String	nonLocalizedStrValue,
		int	   intValue)
	{
		super(dbName, nonLocalizedStrValue, intValue);
	}

	/**
	 * Both loops run to dbNames.length and index nonLocalizedStrValues, intValues and enums with
	 * the same i. All four arrays must therefore have equal length for class initialization to
	 * succeed.
	 */
	static
	{
		for (int i = 0; i < dbNames.length; i++)
		{
			dbNameToEnum.put(dbNames[i], enums[i]);
			intValueToEnum.put(intValues[i]+"", enums[i]);
		}

		strValueToEnum = new HashMap();
		for (int i = 0; i < dbNames.length; i++)
		{
			strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
		}
	}

	public static final SelectInputCtrl newDropDown(AustinContext context, String name)
	{
		return newDropDown(context, name, null);
	}

	public static final SelectInputCtrl newDropDown(AustinContext context, String name, String initVal)
	{
		// Labels and values are the same strings here, so the control's visible text matches its
		// values. initVal is passed on only when it is non-null.
		SelectInputCtrl dropDown = new SelectInputCtrl(
			/* context    = */ context,
			/* name         = */ name,
			/* labels = */ getStrValues(),
			/* values    = */ getDbNames());
		if (initVal != null)
		{
			dropDown.setValue(initVal);
		}
		return dropDown;
	}

	public static final AttributePickerServerEnum[] getEnums()
	{
		// Returns the internal array without copying, so a caller writing into it would change
		// what later getEnums calls return.
		return enums;
	}

	public static final String[] getDbNames()
	{
		return dbNames;
	}

	public static final int[] getIntValues()
	{
		return intValues;
	}

	public static final AttributePickerServerEnum getEnumFromDbName(String dbName)
	{
		// Returns null when dbName matches no code, including a null argument.
		return (AttributePickerServerEnum)dbNameToEnum.get(dbName);
	}

	public static final AttributePickerServerEnum getEnumFromIntValue(int intValue)
	{
		// Keys were stored as decimal strings, so intValue is converted the same way; for example,
		// 5 looks up "5" and yields BROWSE_NODE_ENUM.
		return (AttributePickerServerEnum)intValueToEnum.get(intValue+"");
	}

	public static final String[] getStrValues()
	{
		// Returns the shared fixed-string array, the same array newDropDown uses as labels.
		return nonLocalizedStrValues;
	}

	public static final AttributePickerServerEnum getEnumFromStrValue(String strValue)
	{
		// Case-sensitive exact match: "init" returns null while "INIT" returns INIT_ENUM, and a
		// miss never throws.
		return (AttributePickerServerEnum)strValueToEnum.get(strValue);
	}
}
