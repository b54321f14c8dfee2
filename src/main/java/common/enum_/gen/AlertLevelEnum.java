/*
 * Defines five fixed alert-level values, each pairing a short database code, a resource index for
 * its display text and an integer equal to its position. Class initialization builds the instances
 * from three parallel arrays and then fills two hash maps, so callers can find an instance by
 * database code or by integer. Display text is not stored: the text methods resolve it through the
 * caller's AustinContext on every call. newDropDown passes the resolved labels and the database
 * codes to a SelectInputCtrl in the same order.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class AlertLevelEnum extends common.enum_.Enum
{
	public static final String[] dbNames = { "SYS", "INF", "WAR", "ERR", "ACT" };
	public static final int[]	 strIndices = { 
		ResourceList.ALERTLEVELENUM_ENUM_STR_SYSTEM,
		ResourceList.ALERTLEVELENUM_ENUM_STR_INFORMATION,
		ResourceList.ALERTLEVELENUM_ENUM_STR_WARNING,
		ResourceList.ALERTLEVELENUM_ENUM_STR_ERROR,
		ResourceList.ALERTLEVELENUM_ENUM_STR_ACTIONABLE		
	};
	public static final int[]	 intValues = { 0, 1, 2, 3, 4 };

	/**
	 * Built during class initialization after the three arrays above, so each entry reads values
	 * that are already set. The int constants it indexes by are compile-time constants and are
	 * inlined, which is why they can be used before their declaration. Position i here must match
	 * index i in every parallel array.
	 */
	private static final AlertLevelEnum[] enums =
	{
		new AlertLevelEnum(
			/* dbName     = */ dbNames[AlertLevelEnum.SYSTEM],
			/* strIndex = */ strIndices[AlertLevelEnum.SYSTEM],
			/* intValue   = */ intValues[AlertLevelEnum.SYSTEM]),
		new AlertLevelEnum(
			/* dbName     = */ dbNames[AlertLevelEnum.INFORMATION],
			/* strIndex = */ strIndices[AlertLevelEnum.INFORMATION],
			/* intValue   = */ intValues[AlertLevelEnum.INFORMATION]),
		new AlertLevelEnum(
			/* dbName     = */ dbNames[AlertLevelEnum.WARNING],
			/* strIndex = */ strIndices[AlertLevelEnum.WARNING],
			/* intValue   = */ intValues[AlertLevelEnum.WARNING]),
		new AlertLevelEnum(
			/* dbName     = */ dbNames[AlertLevelEnum.ERROR],
			/* strIndex = */ strIndices[AlertLevelEnum.ERROR],
			/* intValue   = */ intValues[AlertLevelEnum.ERROR]),
		new AlertLevelEnum(
			/* dbName     = */ dbNames[AlertLevelEnum.ACTIONABLE],
			/* strIndex = */ strIndices[AlertLevelEnum.ACTIONABLE],
			/* intValue   = */ intValues[AlertLevelEnum.ACTIONABLE])
	};

	public static final int		 SYSTEM = 0;
	public static final int		 INFORMATION = 1;
	public static final int		 WARNING = 2;
	public static final int		 ERROR = 3;
	public static final int		 ACTIONABLE = 4;

	public static final AlertLevelEnum SYSTEM_ENUM = enums[SYSTEM];
	public static final AlertLevelEnum INFORMATION_ENUM = enums[INFORMATION];
	public static final AlertLevelEnum WARNING_ENUM = enums[WARNING];
	public static final AlertLevelEnum ERROR_ENUM = enums[ERROR];
	public static final AlertLevelEnum ACTIONABLE_ENUM = enums[ACTIONABLE];

	/**
	 * These initializers must stay above the static block. Static initializers run in source
	 * order, so moving these maps below the block would leave them null when the block fills them.
	 */
	private static Map dbNameToEnum = new HashMap();
	private static Map intValueToEnum = new HashMap();

	private AlertLevelEnum(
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
			// Keys are the decimal text of each int, so 3 is stored as "3". getEnumFromIntValue
			// must build the same string form to find ERROR_ENUM.
			intValueToEnum.put(intValues[i]+"", enums[i]);

		}
	}

	public static final SelectInputCtrl newDropDown(AustinContext context, String name)
	{
		return newDropDown(context, name, null);
	}

	/**
	 * Labels come from getStrValues(context) and values from getDbNames(), paired by position.
	 * initVal reaches setValue only when it is non-null.
	 */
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

	public static final AlertLevelEnum[] getEnums()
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

	public static final AlertLevelEnum getEnumFromDbName(String dbName)
	{
		// Returns null for any code not in dbNames, including a null argument.
		return (AlertLevelEnum)dbNameToEnum.get(dbName);
	}

	public static final AlertLevelEnum getEnumFromIntValue(int intValue)
	{
		return (AlertLevelEnum)intValueToEnum.get(intValue+"");
	}

	public static final String[] getStrValues(AustinContext context)
	{
		String[] strValues = new String[strIndices.length];
		for (int i = 0; i < strIndices.length; i++)
		{
			strValues[i] = context.getMessage(strIndices[i], null);
		}
		return strValues;
	}

	/**
	 * Compares strValue with the text this context yields for each level, in array order, so the
	 * result depends on that context's messages. When nothing matches, including when strValue is
	 * null, the method throws an AustinException whose message carries strValue.
	 */
	public static final AlertLevelEnum getEnumFromStrValue(AustinContext context, String strValue)
		throws AustinException
	{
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
