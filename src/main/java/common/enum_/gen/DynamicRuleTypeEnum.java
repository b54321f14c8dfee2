package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
	The enumeration for DynamicRuleTypeEnum
**/
public final class DynamicRuleTypeEnum extends common.enum_.Enum
{

	/**
		The dbNames of the enums in DynamicRuleTypeEnum.
	**/
	public static final String [] dbNames = {
		"EXPRESSION",
		"SELECTION_RULE",
		"SCRIPTLET",
		"VALIDATION_RULE",
		"VALUE_RULE",
		"NON_PERSISTED_ATTRIBUTE_RULE",
		"STRING_ENUMERATION_RULE",
		"AGGREGATE_UPDATE_SCRIPT",
		"CATALOG_SCRIPT"
	};

	/**
		The string resource indices for the display names of the enums in
		DynamicRuleTypeEnum.
	**/
	public static final int [] strIndices = {
		ResourceList.DYNAMICRULETYPEENUM_ENUM_STR_EXPRESSION,
		ResourceList.DYNAMICRULETYPEENUM_ENUM_STR_SELECTION_RULE,
		ResourceList.DYNAMICRULETYPEENUM_ENUM_STR_SCRIPTLET,
		ResourceList.DYNAMICRULETYPEENUM_ENUM_STR_VALIDATION_RULE,
		ResourceList.DYNAMICRULETYPEENUM_ENUM_STR_VALUE_RULE,
		ResourceList.DYNAMICRULETYPEENUM_ENUM_STR_NON_PERSISTED_ATTRIBUTE_RULE,
		ResourceList.DYNAMICRULETYPEENUM_ENUM_STR_STRING_ENUMERATION_RULE,
		ResourceList.DYNAMICRULETYPEENUM_ENUM_STR_AGGREGATE_UPDATE_SCRIPT,
		ResourceList.DYNAMICRULETYPEENUM_ENUM_STR_CATALOG_SCRIPT
	};

	/**
		The unique int values of the enums in DynamicRuleTypeEnum.
	**/
	public static final int [] intValues = {0, 1, 2, 3, 4, 5, 6, 7, 8};

	/**
	 * Must precede the *_ENUM fields and the static block, which read it during class
	 * initialization.
	 */
	private static final DynamicRuleTypeEnum [] enums =
	{
		new DynamicRuleTypeEnum(DynamicRuleTypeEnum.dbNames[0], DynamicRuleTypeEnum.strIndices[0], DynamicRuleTypeEnum.intValues[0]),
		new DynamicRuleTypeEnum(DynamicRuleTypeEnum.dbNames[1], DynamicRuleTypeEnum.strIndices[1], DynamicRuleTypeEnum.intValues[1]),
		new DynamicRuleTypeEnum(DynamicRuleTypeEnum.dbNames[2], DynamicRuleTypeEnum.strIndices[2], DynamicRuleTypeEnum.intValues[2]),
		new DynamicRuleTypeEnum(DynamicRuleTypeEnum.dbNames[3], DynamicRuleTypeEnum.strIndices[3], DynamicRuleTypeEnum.intValues[3]),
		new DynamicRuleTypeEnum(DynamicRuleTypeEnum.dbNames[4], DynamicRuleTypeEnum.strIndices[4], DynamicRuleTypeEnum.intValues[4]),
		new DynamicRuleTypeEnum(DynamicRuleTypeEnum.dbNames[5], DynamicRuleTypeEnum.strIndices[5], DynamicRuleTypeEnum.intValues[5]),
		new DynamicRuleTypeEnum(DynamicRuleTypeEnum.dbNames[6], DynamicRuleTypeEnum.strIndices[6], DynamicRuleTypeEnum.intValues[6]),
		new DynamicRuleTypeEnum(DynamicRuleTypeEnum.dbNames[7], DynamicRuleTypeEnum.strIndices[7], DynamicRuleTypeEnum.intValues[7]),
		new DynamicRuleTypeEnum(DynamicRuleTypeEnum.dbNames[8], DynamicRuleTypeEnum.strIndices[8], DynamicRuleTypeEnum.intValues[8])
	};

	/**
	 * Each constant must equal its entry's position in enums. For example, CATALOG_SCRIPT = 8
	 * selects enums[8], whose dbName is "CATALOG_SCRIPT".
	 */
	public static final int EXPRESSION 					= 0;
	public static final int SELECTION_RULE 				= 1;
	public static final int SCRIPTLET 					= 2;
	public static final int VALIDATION_RULE 			= 3;
	public static final int VALUE_RULE 					= 4;
	public static final int NON_PERSISTED_ATTRIBUTE_RULE = 5;
	public static final int STRING_ENUMERATION_RULE 	= 6;
	public static final int AGGREGATE_UPDATE_SCRIPT 	= 7;
	public static final int CATALOG_SCRIPT 				= 8;

	public static final  DynamicRuleTypeEnum EXPRESSION_ENUM 					= DynamicRuleTypeEnum.enums[DynamicRuleTypeEnum.EXPRESSION];
	public static final  DynamicRuleTypeEnum SELECTION_RULE_ENUM 				= DynamicRuleTypeEnum.enums[DynamicRuleTypeEnum.SELECTION_RULE];
	public static final  DynamicRuleTypeEnum SCRIPTLET_ENUM 					= DynamicRuleTypeEnum.enums[DynamicRuleTypeEnum.SCRIPTLET];
	public static final  DynamicRuleTypeEnum VALIDATION_RULE_ENUM 				= DynamicRuleTypeEnum.enums[DynamicRuleTypeEnum.VALIDATION_RULE];
	public static final  DynamicRuleTypeEnum VALUE_RULE_ENUM 					= DynamicRuleTypeEnum.enums[DynamicRuleTypeEnum.VALUE_RULE];
	public static final  DynamicRuleTypeEnum NON_PERSISTED_ATTRIBUTE_RULE_ENUM 	= DynamicRuleTypeEnum.enums[DynamicRuleTypeEnum.NON_PERSISTED_ATTRIBUTE_RULE];
	public static final  DynamicRuleTypeEnum STRING_ENUMERATION_RULE_ENUM 		= DynamicRuleTypeEnum.enums[DynamicRuleTypeEnum.STRING_ENUMERATION_RULE];
	public static final  DynamicRuleTypeEnum AGGREGATE_UPDATE_SCRIPT_ENUM 		= DynamicRuleTypeEnum.enums[DynamicRuleTypeEnum.AGGREGATE_UPDATE_SCRIPT];
	public static final  DynamicRuleTypeEnum CATALOG_SCRIPT_ENUM 				= DynamicRuleTypeEnum.enums[DynamicRuleTypeEnum.CATALOG_SCRIPT];

	/**
	 * Declared above the static block so they exist when it fills them. No string map is kept,
	 * because display strings depend on the context's locale.
	 */
	private static Map dbNameToEnum = new HashMap();
	private static Map intValueToEnum = new HashMap();

	static
	{
		for (int i = 0; i < dbNames.length; i++)
		{
			DynamicRuleTypeEnum.dbNameToEnum.put(dbNames[i], DynamicRuleTypeEnum.enums[i]);
			// The key is the decimal text of the int, so 7 is stored as "7". getEnumFromIntValue
			// builds the same text.
			DynamicRuleTypeEnum.intValueToEnum.put("" + intValues[i], DynamicRuleTypeEnum.enums[i]);
		}
	}

	private DynamicRuleTypeEnum(String dbName, int strIndex, int intValue)
	{
		super(dbName, strIndex, intValue);
	}

	/**
		Returns a newly instantiated SelectInputCtrl object created from the set
		of enums in DynamicRuleTypeEnum. The names of all options are localized display values.
		@param context AustinContext
		@param name The name to assign to the SelectInputCtrl.
		@return A newly instantiated SelectInputCtrl object.
	**/
	public static final SelectInputCtrl newDropDown(AustinContext context, String name)
	{
		return DynamicRuleTypeEnum.newDropDown(context, name, null);
	}

	/**
		Returns a newly instantiated SelectInputCtrl object created from the set
		of enums in DynamicRuleTypeEnum. The names of all options are localized display values.
		@param context AustinContext
		@param name The name to assign to the SelectInputCtrl.
		@param value The value that should be the default selected option.
		@return A newly instantiated SelectInputCtrl object.
	**/
	public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value)
	{
		// Labels are resolved through the given context on every call. Option i pairs the display
		// string for strIndices[i] with dbNames[i].
		SelectInputCtrl ctrl =
			new SelectInputCtrl(context, name,
					DynamicRuleTypeEnum.getStrValues(context), DynamicRuleTypeEnum.getDbNames());

		// With null, the control keeps whatever it selects by default.
		if (value != null)
			ctrl.setValue(value);

		return ctrl;
	}

	/**
		Returns a reference to all of the enums in DynamicRuleTypeEnum.
		@return A reference to all of the enums in DynamicRuleTypeEnum.
	**/
	public static final DynamicRuleTypeEnum [] getEnums()
	{
		// Returns the shared static array, not a copy.
		return DynamicRuleTypeEnum.enums;
	}

	/**
		Returns array of all dbNames of the enums in DynamicRuleTypeEnum.
		@return A reference to all of the dbNames of the enum strings in
			DynamicRuleTypeEnum.
	**/
	public static final String [] getDbNames()
	{
		return DynamicRuleTypeEnum.dbNames;
	}

	/**
		Returns array of all int values of the enums in DynamicRuleTypeEnum.
		@return A reference to all of the int values of the enums in
		DynamicRuleTypeEnum.
	**/
	public static final int [] getIntValues()
	{
		return DynamicRuleTypeEnum.intValues;
	}

	/**
	 * Returns null for an unknown dbName. The match is case sensitive.
	 */
	public static final DynamicRuleTypeEnum getEnumFromDbName(String dbName)
	{
		return (DynamicRuleTypeEnum) DynamicRuleTypeEnum.dbNameToEnum.get(dbName);
	}

	/**
	 * Returns null for any int outside 0..8.
	 */
	public static final DynamicRuleTypeEnum getEnumFromIntValue(int intValue)
	{
		return (DynamicRuleTypeEnum) DynamicRuleTypeEnum.intValueToEnum.get("" + intValue);
	}

	/**
		Returns a copy of all display String values corresponding to the enums in
		DynamicRuleTypeEnum. The order will match the order of the enums in DynamicRuleTypeEnum.
		@return Display String values corresponding to the enums in DynamicRuleTypeEnum.
	**/
	public static final String [] getStrValues(AustinContext context)
	{
		// A new array on each call, so callers may modify it without affecting the class.
		String [] values = new String[DynamicRuleTypeEnum.strIndices.length];

		for (int i = 0; i < DynamicRuleTypeEnum.strIndices.length; i++)
			values[i] = context.getMessage(DynamicRuleTypeEnum.strIndices[i], null);

		return values;
	}

	/**
		Returns a specific enum instance, by looking up its corresponding
		display String value.
		@param context AustinContext
		@param strValue Display String value of the enum to retrieve.
		@return The specific enum instance corresponding to the specified display String value.
	**/
	public static final DynamicRuleTypeEnum getEnumFromStrValue(AustinContext context, String strValue)
		throws AustinException
	{
		// Resolves each message through the context and compares with equals. The first match wins
		// if two entries share a display string. A null strValue never matches, so it ends in the
		// exception below.
		for (int i = 0; i < DynamicRuleTypeEnum.strIndices.length; i++)
			if (context.getMessage(DynamicRuleTypeEnum.strIndices[i], null).equals(strValue))
				return DynamicRuleTypeEnum.enums[i];

		// Unlike the map lookups, a miss here throws instead of returning null. The unmatched
		// value is passed as the message argument.
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,
												new Object [] {strValue}));
	}
}
