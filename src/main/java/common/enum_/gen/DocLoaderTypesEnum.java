package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed set of document loader types. Entry i is built from dbNames[i], nonLocalizedStrValues[i]
 * and intValues[i], so these three arrays must stay the same length and in the same order.
 */
public final class DocLoaderTypesEnum extends NonLocalizedEnum
{
	/**
	 * Lookups by dbName are case sensitive: "script" matches, "SCRIPT" does not. The static block
	 * sizes its loops by this array.
	 */
	public static final String [] dbNames = {"script", "lkp", "feed", "params", "other", "any"};

	public static final String [] nonLocalizedStrValues = {"TYPE_SCRIPT", "TYPE_LKP", "TYPE_FEED", "TYPE_PARAMS", "TYPE_OTHER", "TYPE_ANY"};

	/**
	 * Each value must equal its position in the array, because the TYPE_*_ENUM fields index enums
	 * with the int constants below. For example, TYPE_FEED = 2 picks enums[2], built with
	 * intValues[2] = 2.
	 */
	public static final int [] intValues = {0, 1, 2, 3, 4, 5};

	/**
	 * Must come before the TYPE_*_ENUM fields and the static block, since static initializers run
	 * in textual order and those read this array.
	 */
	private static final DocLoaderTypesEnum [] enums =
	{
		new DocLoaderTypesEnum(DocLoaderTypesEnum.dbNames[0], DocLoaderTypesEnum.nonLocalizedStrValues[0], DocLoaderTypesEnum.intValues[0]),
		new DocLoaderTypesEnum(DocLoaderTypesEnum.dbNames[1], DocLoaderTypesEnum.nonLocalizedStrValues[1], DocLoaderTypesEnum.intValues[1]),
		new DocLoaderTypesEnum(DocLoaderTypesEnum.dbNames[2], DocLoaderTypesEnum.nonLocalizedStrValues[2], DocLoaderTypesEnum.intValues[2]),
		new DocLoaderTypesEnum(DocLoaderTypesEnum.dbNames[3], DocLoaderTypesEnum.nonLocalizedStrValues[3], DocLoaderTypesEnum.intValues[3]),
		new DocLoaderTypesEnum(DocLoaderTypesEnum.dbNames[4], DocLoaderTypesEnum.nonLocalizedStrValues[4], DocLoaderTypesEnum.intValues[4]),
		new DocLoaderTypesEnum(DocLoaderTypesEnum.dbNames[5], DocLoaderTypesEnum.nonLocalizedStrValues[5], DocLoaderTypesEnum.intValues[5])
	};

	public static final int TYPE_SCRIPT 	= 0;
	public static final int TYPE_LKP 	= 1;
	public static final int TYPE_FEED 	= 2;
	public static final int TYPE_PARAMS 	= 3;
	public static final int TYPE_OTHER 	= 4;
	public static final int TYPE_ANY 	= 5;

	/**
	 * Each constant must match the position of its entry in enums, or the field points to a
	 * different type.
	 */
	public static final  DocLoaderTypesEnum TYPE_SCRIPT_ENUM 	= DocLoaderTypesEnum.enums[DocLoaderTypesEnum.TYPE_SCRIPT];
	public static final  DocLoaderTypesEnum TYPE_LKP_ENUM 	= DocLoaderTypesEnum.enums[DocLoaderTypesEnum.TYPE_LKP];
	public static final  DocLoaderTypesEnum TYPE_FEED_ENUM 	= DocLoaderTypesEnum.enums[DocLoaderTypesEnum.TYPE_FEED];
	public static final  DocLoaderTypesEnum TYPE_PARAMS_ENUM 	= DocLoaderTypesEnum.enums[DocLoaderTypesEnum.TYPE_PARAMS];
	public static final  DocLoaderTypesEnum TYPE_OTHER_ENUM 	= DocLoaderTypesEnum.enums[DocLoaderTypesEnum.TYPE_OTHER];
	public static final  DocLoaderTypesEnum TYPE_ANY_ENUM 	= DocLoaderTypesEnum.enums[DocLoaderTypesEnum.TYPE_ANY];

	/**
	 * Declared above the static block so they exist before it fills them. Keys are the decimal
	 * text of the int value, so 3 is stored as "3".
	 */
	private static Map dbNameToEnum = new HashMap();
	private static Map intValueToEnum = new HashMap();
	private static Map strValueToEnum;

	static
	{
		for (int i = 0; i < dbNames.length; i++)
		{
			DocLoaderTypesEnum.dbNameToEnum.put(dbNames[i], DocLoaderTypesEnum.enums[i]);
			DocLoaderTypesEnum.intValueToEnum.put("" + intValues[i], DocLoaderTypesEnum.enums[i]);
		}

		DocLoaderTypesEnum.strValueToEnum = new HashMap();

		// A repeated string value would overwrite the earlier entry, and the last one would win.
		for (int i = 0; i < dbNames.length; i++)
			DocLoaderTypesEnum.strValueToEnum.put(DocLoaderTypesEnum.nonLocalizedStrValues[i], DocLoaderTypesEnum.enums[i]);
	}

	private DocLoaderTypesEnum(String dbName, String strValue, int intValue)
	{
		super(dbName, strValue, intValue);
	}

	public static final SelectInputCtrl newDropDown(AustinContext context, String name)
	{
		return DocLoaderTypesEnum.newDropDown(context, name, null);
	}

	public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value)
	{
		// Display strings and dbNames are passed in the same order, so option i pairs
		// nonLocalizedStrValues[i] with dbNames[i].
		SelectInputCtrl ctrl =
			new SelectInputCtrl(context, name,
					DocLoaderTypesEnum.getStrValues(), DocLoaderTypesEnum.getDbNames());

		// With null, the control keeps whatever it selects by default.
		if (value != null)
			ctrl.setValue(value);

		return ctrl;
	}


	/**
	 * Returns the shared static array, not a copy. A caller that writes into it changes what every
	 * later caller sees.
	 */
	public static final DocLoaderTypesEnum [] getEnums()
	{
		return DocLoaderTypesEnum.enums;
	}

	public static final String [] getDbNames()
	{
		return DocLoaderTypesEnum.dbNames;
	}

	public static final int [] getIntValues()
	{
		return DocLoaderTypesEnum.intValues;
	}

	/**
		Returns a specific enum instance, by looking up its corresponding
		dbName.
		@param dbName DB String value of the enum to retrieve.
		@return The specific enum instance corresponding to the specified DB String value.
	**/
	public static final DocLoaderTypesEnum getEnumFromDbName(String dbName)
	{
		// Returns null for an unknown or null dbName, because HashMap accepts a null key.
		return (DocLoaderTypesEnum) DocLoaderTypesEnum.dbNameToEnum.get(dbName);
	}

	/**
		Returns a specific enum instance, by looking up its corresponding
		int value.
		@param intValue int value of the enum to retrieve.
		@return The specific enum instance corresponding to the specified int value, or
			   null if none matches.
	**/
	public static final DocLoaderTypesEnum getEnumFromIntValue(int intValue)
	{
		// The int is turned into the same decimal string used as the key. A value outside 0..5
		// gives null.
		return (DocLoaderTypesEnum) DocLoaderTypesEnum.intValueToEnum.get("" + intValue);
	}

	/**
		Returns the non-localized String values corresponding to the enums in
		DocLoaderTypesEnum.
		@return Non-localized String values corresponding to the enums in DocLoaderTypesEnum.
	**/
	public static final String [] getStrValues()
	{
		return DocLoaderTypesEnum.nonLocalizedStrValues;
	}


	/**
		Returns a specific enum instance, by looking up its corresponding
		String value.
		@param strValue String value of the enum to retrieve.
		@return The specific enum instance corresponding to the specified String value, or
			   null if none matches.
	**/
	public static final DocLoaderTypesEnum getEnumFromStrValue(String strValue)
	{
		return (DocLoaderTypesEnum) DocLoaderTypesEnum.strValueToEnum.get(strValue);
	}

}
