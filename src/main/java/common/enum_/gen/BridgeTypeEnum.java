package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Each value is defined by the same index across dbNames, strIndices and intValues, and the enums
 * array and the int constants follow that index. All ten entries must be kept in step across every
 * array.
 */
public final class BridgeTypeEnum extends common.enum_.Enum {

	/**
	 * The stored names do not always match the constant names. Index 3 is stored as
	 * "FILE_CATALOG_MAP" and index 4 as "CATALOG_MKT_MAP". Stored data depends on these exact
	 * strings.
	 */
	public static final String[] dbNames = { "SPEC", "CAT_MKT_MAP", "FILE_CAT_MAP", "FILE_CATALOG_MAP", "CATALOG_MKT_MAP", "CATALOG_CATALOG_MAP", "OLD_FILE_SPEC", "OLD_CAT_SPEC", "OLD_MKT_SPEC", "INHERITANCE_RULE" };
	/**
	 * Index 3 uses the resource key named for FILE_SPEC_CATALOG_MAP and index 4 the key named for
	 * CATALOG_MARKET_SPEC_MAP. Each entry keeps its position by index, not by name.
	 */
	public static final int[] strIndices = 
	{
	ResourceList.BRIDGETYPEENUM_ENUM_STR_SPEC, 
	ResourceList.BRIDGETYPEENUM_ENUM_STR_CAT_MKT_MAP, 
	ResourceList.BRIDGETYPEENUM_ENUM_STR_FILE_CAT_MAP, 
	ResourceList.BRIDGETYPEENUM_ENUM_STR_FILE_SPEC_CATALOG_MAP, 
	ResourceList.BRIDGETYPEENUM_ENUM_STR_CATALOG_MARKET_SPEC_MAP, 
	ResourceList.BRIDGETYPEENUM_ENUM_STR_CATALOG_CATALOG_MAP, 
	ResourceList.BRIDGETYPEENUM_ENUM_STR_OLD_FILE_SPEC, 
	ResourceList.BRIDGETYPEENUM_ENUM_STR_OLD_CAT_SPEC, 
	ResourceList.BRIDGETYPEENUM_ENUM_STR_OLD_MKT_SPEC, 
	ResourceList.BRIDGETYPEENUM_ENUM_STR_INHERITANCE_RULE
	};

	/**
	 * For each value its integer value
	 */
	public static final int[] intValues = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9};

	/**
	 * These are the enum objects private to BridgeTypeEnum.
	 */
	private static final BridgeTypeEnum enums[] =
	{
		new BridgeTypeEnum(BridgeTypeEnum.dbNames[0], BridgeTypeEnum.strIndices[0], BridgeTypeEnum.intValues[0]),
		new BridgeTypeEnum(BridgeTypeEnum.dbNames[1], BridgeTypeEnum.strIndices[1], BridgeTypeEnum.intValues[1]),
		new BridgeTypeEnum(BridgeTypeEnum.dbNames[2], BridgeTypeEnum.strIndices[2], BridgeTypeEnum.intValues[2]),
		new BridgeTypeEnum(BridgeTypeEnum.dbNames[3], BridgeTypeEnum.strIndices[3], BridgeTypeEnum.intValues[3]),
		new BridgeTypeEnum(BridgeTypeEnum.dbNames[4], BridgeTypeEnum.strIndices[4], BridgeTypeEnum.intValues[4]),
		new BridgeTypeEnum(BridgeTypeEnum.dbNames[5], BridgeTypeEnum.strIndices[5], BridgeTypeEnum.intValues[5]),
		new BridgeTypeEnum(BridgeTypeEnum.dbNames[6], BridgeTypeEnum.strIndices[6], BridgeTypeEnum.intValues[6]),
		new BridgeTypeEnum(BridgeTypeEnum.dbNames[7], BridgeTypeEnum.strIndices[7], BridgeTypeEnum.intValues[7]),
		new BridgeTypeEnum(BridgeTypeEnum.dbNames[8], BridgeTypeEnum.strIndices[8], BridgeTypeEnum.intValues[8]),
		new BridgeTypeEnum(BridgeTypeEnum.dbNames[9], BridgeTypeEnum.strIndices[9], BridgeTypeEnum.intValues[9])
	};

	/**
	 * Each constant equals the index of its object in enums, for example CATALOG_CATALOG_MAP is 5
	 * and gives enums[5]. Reordering any array means renumbering these.
	 */
	public static final int SPEC = 0;
	public static final int CAT_MKT_MAP = 1;
	public static final int FILE_CAT_MAP = 2;
	/**
	 * This constant is index 3, whose db name is "FILE_CATALOG_MAP". Looking it up by the
	 * constant's own name through getEnumFromDbName finds nothing.
	 */
	public static final int FILE_SPEC_CATALOG_MAP = 3;
	/**
	 * This constant is index 4, whose db name is "CATALOG_MKT_MAP".
	 */
	public static final int CATALOG_MARKET_SPEC_MAP = 4;
	public static final int CATALOG_CATALOG_MAP = 5;
	public static final int OLD_FILE_SPEC = 6;
	public static final int OLD_CAT_SPEC = 7;
	public static final int OLD_MKT_SPEC = 8;
	public static final int INHERITANCE_RULE = 9;

	/**
	 * These read from enums and must stay below it. Static fields are set in textual order.
	 */
	public static final BridgeTypeEnum SPEC_ENUM = BridgeTypeEnum.enums[0];
	public static final BridgeTypeEnum CAT_MKT_MAP_ENUM = BridgeTypeEnum.enums[1];
	public static final BridgeTypeEnum FILE_CAT_MAP_ENUM = BridgeTypeEnum.enums[2];
	public static final BridgeTypeEnum FILE_SPEC_CATALOG_MAP_ENUM = BridgeTypeEnum.enums[3];
	public static final BridgeTypeEnum CATALOG_MARKET_SPEC_MAP_ENUM = BridgeTypeEnum.enums[4];
	public static final BridgeTypeEnum CATALOG_CATALOG_MAP_ENUM = BridgeTypeEnum.enums[5];
	public static final BridgeTypeEnum OLD_FILE_SPEC_ENUM = BridgeTypeEnum.enums[6];
	public static final BridgeTypeEnum OLD_CAT_SPEC_ENUM = BridgeTypeEnum.enums[7];
	public static final BridgeTypeEnum OLD_MKT_SPEC_ENUM = BridgeTypeEnum.enums[8];
	public static final BridgeTypeEnum INHERITANCE_RULE_ENUM = BridgeTypeEnum.enums[9];

	/**
	 * A HashMap for mapping dbNames to enums.
	 */
	private static Map dbNameToEnum = new HashMap();

	/**
	 * A HashMap for mapping integer values to enums.
	 */
	private static Map intValueToEnum = new HashMap();

	/**
	 * This static block adds all predefined BridgeTypeEnums into the maps.
	 * So we can convert a db name or an int value to a specific enum.
	 */
	static
	{
		// This block runs after the maps and enums are set, because of its place in the file. The
		// bound comes from dbNames alone, so all arrays must hold ten entries.
		for(int i = 0; i < dbNames.length; i++)
		{
			BridgeTypeEnum.dbNameToEnum.put(BridgeTypeEnum.dbNames[i], BridgeTypeEnum.enums[i]);
			// Int keys are stored as strings, for example 9 becomes "9". getEnumFromIntValue
			// builds its key the same way.
			BridgeTypeEnum.intValueToEnum.put(intValues[i] + "", BridgeTypeEnum.enums[i]);
		}
	}

	/**
	 * The constructor is private.
	 * Use the predefined constants or the lookup methods to get BridgeTypeEnums.
	 */
	private BridgeTypeEnum(String dbName, int strIndex, int intValue)
	{
		super(dbName, strIndex, intValue);
	}

	/**
	 * Static method to create an SelectInputCtrl for BridgeTypeEnum
	 * @param ctx information of the user including locale
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String name)
	{
		// Passing null leaves the control without a preset value.
		return newDropDown(ctx, name, null);
	}
	/**
	 * Static method to create an SelectInputCtrl for BridgeTypeEnum
	 * @param ctx information of the user including locale
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String name, String initialValue)
	{
		// Labels and values are paired by index. The control holds the db name, so index 3 holds
		// "FILE_CATALOG_MAP".
		SelectInputCtrl d = new SelectInputCtrl(ctx, name, BridgeTypeEnum.getStrValues(ctx), BridgeTypeEnum.getDbNames());

		// A null initial value is skipped.
		if(initialValue != null) d.setValue(initialValue);
		return d;
	}
	
	/**
	 * static method returns the enums for BridgeTypeEnum
	 * @return {@linkplain BridgeTypeEnum}[]
	 */
	public static final BridgeTypeEnum[] getEnums()
	{
		// This returns the shared array, not a copy.
		return BridgeTypeEnum.enums;
	}

	/**
	 * static method returns the db names for BridgeTypeEnum
	 * @return {@linkplain String}[]
	 */
	public static final String[] getDbNames()
	{
		// This is the same array used to fill dbNameToEnum. Changing its contents later does not
		// update the map.
		return BridgeTypeEnum.dbNames;
	}
	
	/**
	 * static method returns the int values for BridgeTypeEnum
	 * @return int[]
	 */
	public static final int[] getIntValues()
	{
		return BridgeTypeEnum.intValues;
	}

	/**
	 * static method to get enum from a database value
	 * @param   dbName   database value of enum
	 * @return  {@linkplain BridgeTypeEnum} with specific db value
	 */
	public static final BridgeTypeEnum getEnumFromDbName(String dbName)
	{
		// Only the ten strings in dbNames match. Anything else, or null, gives null.
		return (BridgeTypeEnum)BridgeTypeEnum.dbNameToEnum.get(dbName);
	}

	/**
	 * static method to get enum from a int value
	 * @param   intValue   int value of enum
	 * @return  {@linkplain BridgeTypeEnum} with specific int value
	 */
	public static final BridgeTypeEnum getEnumFromIntValue(int intValue)
	{
		// Only 0..9 are mapped. Any other int gives null.
		return (BridgeTypeEnum)BridgeTypeEnum.intValueToEnum.get(intValue + "");
	}
	
	/**
	 * static method returns the localized string values for BridgeTypeEnum
	 * @param ctx information of the user
	 * @return String[]
	 */
	public static final String[] getStrValues(AustinContext ctx)
	{
		// Labels are fetched again for each call in the locale of ctx.
		String[] res = new String[strIndices.length];
		for(int i = 0; i < BridgeTypeEnum.strIndices.length; i++)
			res[i] = ctx.getMessage(BridgeTypeEnum.strIndices[i], null);
		return res;
	}
	
	/**
	 * static method returns an enum object for a string value
	 * @param ctx information of the user
	 * @return BridgeTypeEnum
	 */
	public static final BridgeTypeEnum getEnumFromStrValue(AustinContext ctx, String strValue) throws AustinException
	{
		for(int i = 0; i < BridgeTypeEnum.strIndices.length; i++)
			if(ctx.getMessage(BridgeTypeEnum.strIndices[i], null).equals(strValue)) return BridgeTypeEnum.enums[i];
		// Reached when no label matched, including when strValue is null.
		throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND ,new Object[] {strValue}));
	}
}
