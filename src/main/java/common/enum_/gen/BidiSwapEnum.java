package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Each value is defined by the same index across dbNames, strIndices and intValues, so the three
 * arrays must keep the same length and order. The enums array and the int constants follow that
 * index too.
 */
public final class BidiSwapEnum extends common.enum_.Enum {

	/**
	 * These are the values as they will be stored in the database
	 */
	public static final String[] dbNames = { "YES", "NO" };
	/**
	 * For each value a pointer to the resource key of its string representation
	 */
	public static final int[] strIndices = 
	{
	ResourceList.BIDISWAPENUM_ENUM_STR_YES, 
	ResourceList.BIDISWAPENUM_ENUM_STR_NO
	};

	/**
	 * For each value its integer value
	 */
	public static final int[] intValues = { 0, 1};

	/**
	 * These are the enum objects private to BidiSwapEnum.
	 */
	private static final BidiSwapEnum enums[] =
	{
		new BidiSwapEnum(BidiSwapEnum.dbNames[0], BidiSwapEnum.strIndices[0], BidiSwapEnum.intValues[0]),
		new BidiSwapEnum(BidiSwapEnum.dbNames[1], BidiSwapEnum.strIndices[1], BidiSwapEnum.intValues[1]),
	};

	/**
	 * The int constants equal the index of their object in enums and its entry in intValues.
	 * Adding a value means appending to every array and keeping these numbers in step.
	 */
	public static final int YES = 0;
	public static final int NO = 1;

	/**
	 * These read from enums, so they must stay below its declaration. Static fields are set in
	 * textual order, and moving them higher would leave them null.
	 */
	public static final BidiSwapEnum YES_ENUM = BidiSwapEnum.enums[0];
	public static final BidiSwapEnum NO_ENUM = BidiSwapEnum.enums[1];

	/**
	 * A HashMap for mapping dbNames to enums.
	 */
	private static Map dbNameToEnum = new HashMap();

	/**
	 * A HashMap for mapping integer values to enums.
	 */
	private static Map intValueToEnum = new HashMap();

	/**
	 * This static block adds all predefined BidiSwapEnums into the maps.
	 * So we can convert a db name or an int value to a specific enum.
	 */
	static
	{
		// This block runs after both maps and the enums array are set, because it comes after them
		// in the file. Only dbNames.length is checked, so the other arrays must be at least as
		// long.
		for(int i = 0; i < dbNames.length; i++)
		{
			BidiSwapEnum.dbNameToEnum.put(BidiSwapEnum.dbNames[i], BidiSwapEnum.enums[i]);
			// Int keys are stored as their decimal string, for example 1 becomes "1".
			// getEnumFromIntValue must build its key the same way or no lookup will match.
			BidiSwapEnum.intValueToEnum.put(intValues[i] + "", BidiSwapEnum.enums[i]);
		}
	}

	/**
	 * The constructor is private.
	 * Use the predefined constants or the lookup methods to get BidiSwapEnums.
	 */
	private BidiSwapEnum(String dbName, int strIndex, int intValue)
	{
		super(dbName, strIndex, intValue);
	}

	/**
	 * Static method to create an SelectInputCtrl for BidiSwapEnum
	 * @param ctx information of the user including locale
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String name)
	{
		// Passing null leaves the control without a preset value.
		return newDropDown(ctx, name, null);
	}
	/**
	 * Static method to create an SelectInputCtrl for BidiSwapEnum
	 * @param ctx information of the user including locale
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String name, String initialValue)
	{
		// Labels and values are paired by index: the user sees the localized text, and the control
		// holds the db name. Labels are fetched for each call, so they follow the locale of ctx.
		SelectInputCtrl d = new SelectInputCtrl(ctx, name, BidiSwapEnum.getStrValues(ctx), BidiSwapEnum.getDbNames());

		// A null initial value is skipped instead of being passed to setValue.
		if(initialValue != null) d.setValue(initialValue);
		return d;
	}
	
	/**
	 * static method returns the enums for BidiSwapEnum
	 * @return {@linkplain BidiSwapEnum}[]
	 */
	public static final BidiSwapEnum[] getEnums()
	{
		// This returns the shared static array itself, not a copy. Writing into it changes what
		// every caller sees.
		return BidiSwapEnum.enums;
	}

	/**
	 * static method returns the db names for BidiSwapEnum
	 * @return {@linkplain String}[]
	 */
	public static final String[] getDbNames()
	{
		return BidiSwapEnum.dbNames;
	}
	
	/**
	 * static method returns the int values for BidiSwapEnum
	 * @return int[]
	 */
	public static final int[] getIntValues()
	{
		return BidiSwapEnum.intValues;
	}

	/**
	 * static method to get enum from a database value
	 * @param   dbName   database value of enum
	 * @return  {@linkplain BidiSwapEnum} with specific db value
	 */
	public static final BidiSwapEnum getEnumFromDbName(String dbName)
	{
		// An unknown or null db name gives null, not an exception.
		return (BidiSwapEnum)BidiSwapEnum.dbNameToEnum.get(dbName);
	}

	/**
	 * static method to get enum from a int value
	 * @param   intValue   int value of enum
	 * @return  {@linkplain BidiSwapEnum} with specific int value
	 */
	public static final BidiSwapEnum getEnumFromIntValue(int intValue)
	{
		// Any int outside 0..1 gives null.
		return (BidiSwapEnum)BidiSwapEnum.intValueToEnum.get(intValue + "");
	}
	
	/**
	 * static method returns the localized string values for BidiSwapEnum
	 * @param ctx information of the user
	 * @return String[]
	 */
	public static final String[] getStrValues(AustinContext ctx)
	{
		String[] res = new String[strIndices.length];
		for(int i = 0; i < BidiSwapEnum.strIndices.length; i++)
			res[i] = ctx.getMessage(BidiSwapEnum.strIndices[i], null);
		return res;
	}
	
	/**
	 * static method returns an enum object for a string value
	 * @param ctx information of the user
	 * @return BidiSwapEnum
	 */
	public static final BidiSwapEnum getEnumFromStrValue(AustinContext ctx, String strValue) throws AustinException
	{
		for(int i = 0; i < BidiSwapEnum.strIndices.length; i++)
			if(ctx.getMessage(BidiSwapEnum.strIndices[i], null).equals(strValue)) return BidiSwapEnum.enums[i];
		// The message is built from the unmatched text so the error can show it.
		throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND ,new Object[] {strValue}));
	}
}
