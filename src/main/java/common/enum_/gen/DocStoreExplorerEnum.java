package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
	A non-localized enumeration of String values.
**/
public final class DocStoreExplorerEnum extends NonLocalizedEnum
{

	/**
		The dbNames of the enums in DocStoreExplorerEnum.
	**/
	public static final String [] dbNames = {"LIST"};

	/**
		Non-localized String values corresponding to the enums in DocStoreExplorerEnum.
	**/
	public static final String [] nonLocalizedStrValues = {"LIST"};

	/**
		The unique int values of the enums in DocStoreExplorerEnum.
	**/
	public static final int [] intValues = {0};

	/**
	 * Built from index 0 of the three parallel arrays, so those arrays must keep the same length
	 * and order.
	 */
	private static final DocStoreExplorerEnum [] enums =
	{
		new DocStoreExplorerEnum(DocStoreExplorerEnum.dbNames[0], DocStoreExplorerEnum.nonLocalizedStrValues[0], DocStoreExplorerEnum.intValues[0])
	};

	/**
	 * Must stay 0, the position of the only entry in enums.
	 */
	public static final int LIST = 0;

	public static final  DocStoreExplorerEnum LIST_ENUM 	= DocStoreExplorerEnum.enums[DocStoreExplorerEnum.LIST];

	/**
	 * Declared above the static block so they exist before it fills them. The int key is text, so
	 * 0 is stored as "0".
	 */
	private static Map dbNameToEnum = new HashMap();
	private static Map intValueToEnum = new HashMap();
	private static Map strValueToEnum;

	static
	{
		for (int i = 0; i < dbNames.length; i++)
		{
			DocStoreExplorerEnum.dbNameToEnum.put(dbNames[i], DocStoreExplorerEnum.enums[i]);
			DocStoreExplorerEnum.intValueToEnum.put("" + intValues[i], DocStoreExplorerEnum.enums[i]);
		}

		// Filled in a separate loop over dbNames.length, so nonLocalizedStrValues must be at least
		// that long.
		DocStoreExplorerEnum.strValueToEnum = new HashMap();

		for (int i = 0; i < dbNames.length; i++)
			DocStoreExplorerEnum.strValueToEnum.put(DocStoreExplorerEnum.nonLocalizedStrValues[i], DocStoreExplorerEnum.enums[i]);
	}

	private DocStoreExplorerEnum(String dbName, String strValue, int intValue)
	{
		super(dbName, strValue, intValue);
	}

	/**
		Returns a newly instantiated SelectInputCtrl object created from the set
		of enums in DocStoreExplorerEnum. The names of all options are non-localized English values.
		@param context AustinContext
		@param name The name to assign to the SelectInputCtrl.
		@return A newly instantiated SelectInputCtrl object.
	**/
	public static final SelectInputCtrl newDropDown(AustinContext context, String name)
	{
		return DocStoreExplorerEnum.newDropDown(context, name, null);
	}

	/**
		Returns a newly instantiated SelectInputCtrl object created from the set
		of enums in DocStoreExplorerEnum. The names of all options are non-localized English values.
		@param context AustinContext
		@param name The name to assign to the SelectInputCtrl.
		@param value The value that should be the default selected option.
		@return A newly instantiated SelectInputCtrl object.
	**/
	public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value)
	{
		// Option i pairs nonLocalizedStrValues[i] with dbNames[i].
		SelectInputCtrl ctrl =
			new SelectInputCtrl(context, name,
					DocStoreExplorerEnum.getStrValues(), DocStoreExplorerEnum.getDbNames());

		// With null, the control keeps whatever it selects by default.
		if (value != null)
			ctrl.setValue(value);

		return ctrl;
	}

	/**
		Returns a reference to all of the enums in DocStoreExplorerEnum.
		@return A reference to all of the enums in DocStoreExplorerEnum.
	**/
	public static final DocStoreExplorerEnum [] getEnums()
	{
		// Returns the shared array, not a copy. Writes by a caller affect all later callers.
		return DocStoreExplorerEnum.enums;
	}

	/**
		Returns array of all dbNames of the enums in DocStoreExplorerEnum.
		@return A reference to all of the dbNames of the enum strings in
			DocStoreExplorerEnum.
	**/
	public static final String [] getDbNames()
	{
		return DocStoreExplorerEnum.dbNames;
	}

	/**
		Returns array of all int values of the enums in DocStoreExplorerEnum.
		@return A reference to all of the int values of the enums in
		DocStoreExplorerEnum.
	**/
	public static final int [] getIntValues()
	{
		return DocStoreExplorerEnum.intValues;
	}

	/**
		Returns a specific enum instance, by looking up its corresponding
		dbName.
		@param dbName DB String value of the enum to retrieve.
		@return The specific enum instance corresponding to the specified DB String value.
	**/
	public static final DocStoreExplorerEnum getEnumFromDbName(String dbName)
	{
		// Returns null for anything other than "LIST".
		return (DocStoreExplorerEnum) DocStoreExplorerEnum.dbNameToEnum.get(dbName);
	}

	/**
		Returns a specific enum instance, by looking up its corresponding
		int value.
		@param intValue intValue of the enum to retrieve.
		@return The specific enum instance corresponding to the specified int value.
	**/
	public static final DocStoreExplorerEnum getEnumFromIntValue(int intValue)
	{
		// Only 0 finds an entry. Any other int gives null.
		return (DocStoreExplorerEnum) DocStoreExplorerEnum.intValueToEnum.get("" + intValue);
	}

	/**
		Returns the non-localized String values corresponding to the enums in
		DocStoreExplorerEnum.
		@return Non-localized String values corresponding to the enums in DocStoreExplorerEnum.
	**/
	public static final String [] getStrValues()
	{
		return DocStoreExplorerEnum.nonLocalizedStrValues;
	}


	/**
		Returns a specific enum instance, by looking up its corresponding
		String value. The String will not be localized, they will be Strings in
		English.
		@param strValue String value of the enum to retrieve.
		@return The specific enum instance corresponding to the specified String value.
	**/
	public static final DocStoreExplorerEnum getEnumFromStrValue(String strValue)
	{
		// The match is exact and case sensitive. Unmatched input gives null, not an exception.
		return (DocStoreExplorerEnum) DocStoreExplorerEnum.strValueToEnum.get(strValue);
	}

}
