/*
 * Defines two attribute-group-type values, each pairing a database code, a resource index for its
 * localized label and an integer equal to its position. Class initialization fills hash maps keyed
 * by code and by integer. Labels are resolved through the caller's AustinContext each time they
 * are requested, both for the drop-down and for reverse lookup by label.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class AttributeGroupTypeEnum extends common.enum_.Enum
{
	public static final String[] dbNames = { "GENERAL", "INHERITANCE" };
	public static final int[]	 strIndices = { 
		ResourceList.ATTRIBUTEGROUPTYPEENUM_ENUM_STR_GENERAL,
		ResourceList.ATTRIBUTEGROUPTYPEENUM_ENUM_STR_INHERITANCE
	};
	public static final int[]	 intValues = { 0, 1 };

	/**
	 * The order of these entries fixes both the drop-down order and what getEnumFromIntValue(0)
	 * and getEnumFromIntValue(1) return.
	 */
	private static final AttributeGroupTypeEnum[] enums =
	{
		new AttributeGroupTypeEnum(
			/* dbName     = */ dbNames[AttributeGroupTypeEnum.GENERAL],
			/* strIndex = */ strIndices[AttributeGroupTypeEnum.GENERAL],
			/* intValue   = */ intValues[AttributeGroupTypeEnum.GENERAL]),
		new AttributeGroupTypeEnum(
			/* dbName     = */ dbNames[AttributeGroupTypeEnum.INHERITANCE],
			/* strIndex = */ strIndices[AttributeGroupTypeEnum.INHERITANCE],
			/* intValue   = */ intValues[AttributeGroupTypeEnum.INHERITANCE])
	};

	public static final int		 GENERAL = 0;
	public static final int		 INHERITANCE = 1;

	public static final AttributeGroupTypeEnum GENERAL_ENUM = enums[GENERAL];
	public static final AttributeGroupTypeEnum INHERITANCE_ENUM = enums[INHERITANCE];

	/**
	 * Initialized before the static block below fills them; moving them below that block would
	 * leave them null while it runs.
	 */
	private static Map dbNameToEnum = new HashMap();
	private static Map intValueToEnum = new HashMap();

	private AttributeGroupTypeEnum(
		String dbName,
		int    strIndex,
		int	   intValue)
	{
		super(dbName, strIndex, intValue);
	}
	
	static
	{
		for (int i = 0; i < dbNames.length; i++)
		{
			dbNameToEnum.put(dbNames[i], enums[i]);
			intValueToEnum.put(intValues[i]+"", enums[i]);

		}
	}

	public static final SelectInputCtrl newDropDown(AustinContext context, String name)
	{
		return newDropDown(context, name, null);
	}

	public static final SelectInputCtrl newDropDown(AustinContext context, String name, String initVal)
	{
		SelectInputCtrl dropDown = new SelectInputCtrl(
			/* context    = */ context,
			/* name         = */ name,
			/* labels = */ getStrValues(context),
			/* values    = */ getDbNames());
		if (initVal != null)
		{
			dropDown.setValue(initVal);
		}
		return dropDown;
	}

	public static final AttributeGroupTypeEnum[] getEnums()
	{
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

	public static final AttributeGroupTypeEnum getEnumFromDbName(String dbName)
	{
		return (AttributeGroupTypeEnum)dbNameToEnum.get(dbName);
	}

	public static final AttributeGroupTypeEnum getEnumFromIntValue(int intValue)
	{
		return (AttributeGroupTypeEnum)intValueToEnum.get(intValue+"");
	}

	public static final String[] getStrValues(AustinContext context)
	{
		// Resolves each label through the context on every call, so the result follows that
		// context's messages and nothing is cached.
		String[] strValues = new String[strIndices.length];
		for (int i = 0; i < strIndices.length; i++)
		{
			strValues[i] = context.getMessage(strIndices[i], null);
		}
		return strValues;
	}

	public static final AttributeGroupTypeEnum getEnumFromStrValue(AustinContext context, String strValue)
		throws AustinException
	{
		// Scans both labels in order and returns the first exact match. A null or unknown strValue
		// ends in an AustinException whose message includes strValue.
		for (int i = 0; i < strIndices.length; i++)
		{
			String stringValue = context.getMessage(strIndices[i], null);
			if (stringValue.equals(strValue))
			{
				return enums[i];
			}
		}
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
	}
}
