/*
 * Defines sixteen attribute-group values whose display strings are fixed text rather than resource
 * lookups. Each value pairs a database name, that fixed string and an integer equal to its
 * position. Class initialization builds the instances from three parallel arrays, then fills three
 * hash maps for lookup by database name, by integer and by fixed string. The drop-down, label and
 * lookup methods read only these arrays and maps and need no locale, though newDropDown still
 * hands the context to the control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class AttributeGroupEnum extends NonLocalizedEnum
{
	/**
	 * Database names can contain spaces and mixed case and differ from the fixed strings below, so
	 * the two lookups are not interchangeable. For example, getEnumFromDbName("TM Specific") finds
	 * TM_ENUM, while getEnumFromStrValue("TM Specific") returns null.
	 */
	public static final String[] dbNames = {
		"Global",
		"Basic",
		"General",
		"TM Specific",
		"Retailer",
		"Links",
		"Nutrition",
		"Hazardous Materials",
		"Language",
		"Logistics",
		"Measures",
		"Additional Descriptions",
		"DSD Attributes",
		"UDEX_UK Interoperability Attributes",		
		"Global Brand Information",
		"Global Organization Information"
	};
	/**
	 * One fixed string per database name, in the same order. These strings are also the drop-down
	 * labels and the keys of strValueToEnum, so each must be unique; HashMap.put would let a later
	 * duplicate replace an earlier entry.
	 */
	public static final String[]	nonLocalizedStrValues = {	
		"GLOBAL",
		"BASIC",
		"GENERAL",
		"TM_SPECIFIC",
		"RETAILER",
		"LINKS",
		"NUTRITION",
		"HAZARDOUS_MATERIALS",
		"LANGUAGE",
		"LOGISTICS",
		"MEASURES",
		"ADDITIONAL_DESCRIPTIONS",
		"DSD_ATTRIBUTES",
		"UDEX_UK_Interoperability_Attributes",		
		"Global_Brand_Information",
		"Global_Organization_Information"
	};
	/**
	 * intValues[i] equals i, so getEnumFromIntValue(12) returns enums[12], which is
	 * DSD_ATTRIBUTES_ENUM.
	 */
	public static final int[]	 intValues = {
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
		13,
		14,
		15
	};

	/**
	 * Entries follow the order of the index constants below. Adding a group means extending all
	 * three arrays, the constants and this list together, because the static block walks
	 * dbNames.length entries and indexes the other arrays by the same position.
	 */
	private static final AttributeGroupEnum[] enums =
	{
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.GLOBAL],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.GLOBAL],
			/* intValue   = */ intValues[AttributeGroupEnum.GLOBAL]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.BASIC],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.BASIC],
			/* intValue   = */ intValues[AttributeGroupEnum.BASIC]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.GENERAL],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.GENERAL],
			/* intValue   = */ intValues[AttributeGroupEnum.GENERAL]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.TM],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.TM],
			/* intValue   = */ intValues[AttributeGroupEnum.TM]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.RETAILER],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.RETAILER],
			/* intValue   = */ intValues[AttributeGroupEnum.RETAILER]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.LINKS],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.LINKS],
			/* intValue   = */ intValues[AttributeGroupEnum.LINKS]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.NUTRITION],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.NUTRITION],
			/* intValue   = */ intValues[AttributeGroupEnum.NUTRITION]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.HAZMAT],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.HAZMAT],
			/* intValue   = */ intValues[AttributeGroupEnum.HAZMAT]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.LANG],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.LANG],
			/* intValue   = */ intValues[AttributeGroupEnum.LANG]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.LOGIS],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.LOGIS],
			/* intValue   = */ intValues[AttributeGroupEnum.LOGIS]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.MEASURES],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.MEASURES],
			/* intValue   = */ intValues[AttributeGroupEnum.MEASURES]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.ADDL],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.ADDL],
			/* intValue   = */ intValues[AttributeGroupEnum.ADDL]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.DSD_ATTRIBUTES],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.DSD_ATTRIBUTES],
			/* intValue   = */ intValues[AttributeGroupEnum.DSD_ATTRIBUTES]),
		new AttributeGroupEnum(
			/* dbName     = */				dbNames[AttributeGroupEnum.UDEX_UK_INTEROPERABILITY_ATTRIBUTES],
			/* nonLocalizedStrValue = */	nonLocalizedStrValues[AttributeGroupEnum.UDEX_UK_INTEROPERABILITY_ATTRIBUTES],
			/* intValue   = */				intValues[AttributeGroupEnum.UDEX_UK_INTEROPERABILITY_ATTRIBUTES]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.GLOBAL_BRAND_INFORMATION],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.GLOBAL_BRAND_INFORMATION],
			/* intValue   = */ intValues[AttributeGroupEnum.GLOBAL_BRAND_INFORMATION]),
		new AttributeGroupEnum(
			/* dbName     = */ dbNames[AttributeGroupEnum.GLOBAL_ORGANIZATION_INFORMATION],
			/* nonLocalizedStrValue = */ nonLocalizedStrValues[AttributeGroupEnum.GLOBAL_ORGANIZATION_INFORMATION],
			/* intValue   = */ intValues[AttributeGroupEnum.GLOBAL_ORGANIZATION_INFORMATION])
	};

	/**
	 * These are indices into the parallel arrays, and each one also equals the intValue stored at
	 * that index.
	 */
	public static final int		 GLOBAL = 0;
	public static final int		 BASIC = 1;
	public static final int		 GENERAL = 2;
	public static final int		 TM = 3;
	public static final int		 RETAILER = 4;
	public static final int		 LINKS = 5;
	public static final int		 NUTRITION = 6;
	public static final int		 HAZMAT = 7;
	public static final int		 LANG = 8;
	public static final int		 LOGIS = 9;
	public static final int		 MEASURES = 10;
	public static final int		 ADDL = 11;
	public static final int		 DSD_ATTRIBUTES = 12;
	public static final int		 UDEX_UK_INTEROPERABILITY_ATTRIBUTES = 13;
	public static final int		 GLOBAL_BRAND_INFORMATION = 14;
	public static final int		 GLOBAL_ORGANIZATION_INFORMATION = 15;
	
	/**
	 * These are the same objects the lookup maps hold, so a lookup result can be compared with one
	 * of these constants using ==.
	 */
	public static final AttributeGroupEnum GLOBAL_ENUM = enums[GLOBAL];
	public static final AttributeGroupEnum BASIC_ENUM = enums[BASIC];
	public static final AttributeGroupEnum GENERAL_ENUM = enums[GENERAL];
	public static final AttributeGroupEnum TM_ENUM = enums[TM];
	public static final AttributeGroupEnum RETAILER_ENUM = enums[RETAILER];
	public static final AttributeGroupEnum LINKS_ENUM = enums[LINKS];
	public static final AttributeGroupEnum NUTRITION_ENUM = enums[NUTRITION];
	public static final AttributeGroupEnum HAZMAT_ENUM = enums[HAZMAT];
	public static final AttributeGroupEnum LANG_ENUM = enums[LANG];
	public static final AttributeGroupEnum LOGIS_ENUM = enums[LOGIS];
	public static final AttributeGroupEnum MEASURES_ENUM = enums[MEASURES];
	public static final AttributeGroupEnum ADDL_ENUM = enums[ADDL];
	public static final AttributeGroupEnum DSD_ATTRIBUTES_ENUM = enums[DSD_ATTRIBUTES];
	public static final AttributeGroupEnum UDEX_UK_INTEROPERABILITY_ATTRIBUTES_ENUM = enums[UDEX_UK_INTEROPERABILITY_ATTRIBUTES];
	public static final AttributeGroupEnum GLOBAL_BRAND_INFORMATION_ENUM = enums[GLOBAL_BRAND_INFORMATION];
	public static final AttributeGroupEnum GLOBAL_ORGANIZATION_INFORMATION_ENUM = enums[GLOBAL_ORGANIZATION_INFORMATION];
	
	
	private static Map dbNameToEnum = new HashMap();
	private static Map intValueToEnum = new HashMap();
	/**
	 * Stays null until the static block assigns it, which happens after the other two maps are
	 * filled.
	 */
	private static Map strValueToEnum;

	private AttributeGroupEnum(
		String dbName,
		String	nonLocalizedStrValue,
		int	   intValue)
	{
		super(dbName, nonLocalizedStrValue, intValue);
	}

	/**
	 * Runs after every field initializer above it, so the arrays, enums and the first two maps
	 * already exist. Both loops take their bound from dbNames.length, so a shorter parallel array
	 * would make class initialization fail with an index error.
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

	/**
	 * Labels are the fixed strings and values are the database names, paired by position. initVal
	 * is applied only when it is non-null, so the two-argument form never calls setValue.
	 */
	public static final SelectInputCtrl newDropDown(AustinContext context, String name, String initVal)
	{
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

	public static final AttributeGroupEnum[] getEnums()
	{
		// Returns the shared array itself, not a copy, so writing into it would change what every
		// later getEnums caller sees.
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

	public static final AttributeGroupEnum getEnumFromDbName(String dbName)
	{
		return (AttributeGroupEnum)dbNameToEnum.get(dbName);
	}

	public static final AttributeGroupEnum getEnumFromIntValue(int intValue)
	{
		// Looks up the decimal text of intValue, matching how the static block stored its keys.
		// Any int outside 0 to 15 yields null.
		return (AttributeGroupEnum)intValueToEnum.get(intValue+"");
	}

	public static final String[] getStrValues()
	{
		return nonLocalizedStrValues;
	}

	public static final AttributeGroupEnum getEnumFromStrValue(String strValue)
	{
		// Exact, case-sensitive match on the fixed strings. A miss returns null instead of
		// throwing, unlike the context-based lookups.
		return (AttributeGroupEnum)strValueToEnum.get(strValue);
	}
}
