package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Each value is defined by the same index across dbNames, strIndices and intValues, and the enums
 * array and the int constants follow that index. Both entries must keep the same position in every
 * array.
 */
public final class BidiTypeOfTextEnum extends common.enum_.Enum {

	/**
	 * These are the values as they will be stored in the database
	 */
	public static final String[] dbNames = { "IMPLICIT", "VISUAL" };
	/**
	 * For each value a pointer to the resource key of its string representation
	 */
	public static final int[] strIndices = 
	{
	ResourceList.BIDITYPEOFTEXTENUM_ENUM_STR_IMPLICIT, 
	ResourceList.BIDITYPEOFTEXTENUM_ENUM_STR_VISUAL
	};

	/**
	 * For each value its integer value
	 */
	public static final int[] intValues = { 0, 1};

	/**
	 * These are the enum objects private to BidiTypeOfTextEnum.
	 */
	private static final BidiTypeOfTextEnum enums[] =
	{
		new BidiTypeOfTextEnum(BidiTypeOfTextEnum.dbNames[0], BidiTypeOfTextEnum.strIndices[0], BidiTypeOfTextEnum.intValues[0]),
		new BidiTypeOfTextEnum(BidiTypeOfTextEnum.dbNames[1], BidiTypeOfTextEnum.strIndices[1], BidiTypeOfTextEnum.intValues[1]),
	};

	/**
	 * Each constant equals the index of its object in enums, so IMPLICIT is 0 and VISUAL is 1.
	 * These numbers are also the keys used by getEnumFromIntValue.
	 */
	public static final int IMPLICIT = 0;
	public static final int VISUAL = 1;

	/**
	 * These read from enums and must stay below it. Static fields are set in textual order.
	 */
	public static final BidiTypeOfTextEnum IMPLICIT_ENUM = BidiTypeOfTextEnum.enums[0];
	public static final BidiTypeOfTextEnum VISUAL_ENUM = BidiTypeOfTextEnum.enums[1];

	/**
	 * A HashMap for mapping dbNames to enums.
	 */
	private static Map dbNameToEnum = new HashMap();

	/**
	 * A HashMap for mapping integer values to enums.
	 */
	private static Map intValueToEnum = new HashMap();

	/**
	 * This static block adds all predefined BidiTypeOfTextEnums into the maps.
	 * So we can convert a db name or an int value to a specific enum.
	 */
	static
	{
		// This block runs after the maps and enums are set, because it comes later in the file.
		// Only dbNames sets the bound, so the other arrays must be as long.
		for(int i = 0; i < dbNames.length; i++)
		{
			BidiTypeOfTextEnum.dbNameToEnum.put(BidiTypeOfTextEnum.dbNames[i], BidiTypeOfTextEnum.enums[i]);
			// Int keys are stored as decimal strings, for example 0 becomes "0". The lookup method
			// must build its key the same way.
			BidiTypeOfTextEnum.intValueToEnum.put(intValues[i] + "", BidiTypeOfTextEnum.enums[i]);
		}
	}

	/**
	 * The constructor is private.
	 * Use the predefined constants or the lookup methods to get BidiTypeOfTextEnums.
	 */
	private BidiTypeOfTextEnum(String dbName, int strIndex, int intValue)
	{
		super(dbName, strIndex, intValue);
	}

	/**
	 * Static method to create an SelectInputCtrl for BidiTypeOfTextEnum
	 * @param ctx information of the user including locale
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String name)
	{
		// Passing null leaves the control without a preset value.
		return newDropDown(ctx, name, null);
	}
	/**
	 * Static method to create an SelectInputCtrl for BidiTypeOfTextEnum
	 * @param ctx information of the user including locale
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String name, String initialValue)
	{
		// The control shows localized labels but holds db names, paired by index.
		SelectInputCtrl d = new SelectInputCtrl(ctx, name, BidiTypeOfTextEnum.getStrValues(ctx), BidiTypeOfTextEnum.getDbNames());

		// A null initial value is skipped.
		if(initialValue != null) d.setValue(initialValue);
		return d;
	}
	
	/**
	 * static method returns the enums for BidiTypeOfTextEnum
	 * @return {@linkplain BidiTypeOfTextEnum}[]
	 */
	public static final BidiTypeOfTextEnum[] getEnums()
	{
		// This returns the shared static array, not a copy.
		return BidiTypeOfTextEnum.enums;
	}

	/**
	 * static method returns the db names for BidiTypeOfTextEnum
	 * @return {@linkplain String}[]
	 */
	public static final String[] getDbNames()
	{
		return BidiTypeOfTextEnum.dbNames;
	}
	
	/**
	 * static method returns the int values for BidiTypeOfTextEnum
	 * @return int[]
	 */
	public static final int[] getIntValues()
	{
		return BidiTypeOfTextEnum.intValues;
	}

	/**
	 * static method to get enum from a database value
	 * @param   dbName   database value of enum
	 * @return  {@linkplain BidiTypeOfTextEnum} with specific db value
	 */
	public static final BidiTypeOfTextEnum getEnumFromDbName(String dbName)
	{
		// An unknown or null db name gives null, not an exception.
		return (BidiTypeOfTextEnum)BidiTypeOfTextEnum.dbNameToEnum.get(dbName);
	}

	/**
	 * static method to get enum from a int value
	 * @param   intValue   int value of enum
	 * @return  {@linkplain BidiTypeOfTextEnum} with specific int value
	 */
	public static final BidiTypeOfTextEnum getEnumFromIntValue(int intValue)
	{
		// Only 0 and 1 are mapped. Any other int gives null.
		return (BidiTypeOfTextEnum)BidiTypeOfTextEnum.intValueToEnum.get(intValue + "");
	}
	
	/**
	 * static method returns the localized string values for BidiTypeOfTextEnum
	 * @param ctx information of the user
	 * @return String[]
	 */
	public static final String[] getStrValues(AustinContext ctx)
	{
		// The texts depend on the locale in ctx, so results can differ between users.
		String[] res = new String[strIndices.length];
		for(int i = 0; i < BidiTypeOfTextEnum.strIndices.length; i++)
			res[i] = ctx.getMessage(BidiTypeOfTextEnum.strIndices[i], null);
		return res;
	}
	
	/**
	 * static method returns an enum object for a string value
	 * @param ctx information of the user
	 * @return BidiTypeOfTextEnum
	 */
	public static final BidiTypeOfTextEnum getEnumFromStrValue(AustinContext ctx, String strValue) throws AustinException
	{
		for(int i = 0; i < BidiTypeOfTextEnum.strIndices.length; i++)
			if(ctx.getMessage(BidiTypeOfTextEnum.strIndices[i], null).equals(strValue)) return BidiTypeOfTextEnum.enums[i];
		// Reached when nothing matched, including when strValue is null.
		throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND ,new Object[] {strValue}));
	}
}
