package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Each value is defined by the same index across dbNames, strIndices and intValues, and the enums
 * array and the int constants follow that index. All six entries must stay in the same order in
 * every array.
 */
public final class BidiTextShapesEnum extends common.enum_.Enum {

	/**
	 * These are the values as they will be stored in the database
	 */
	public static final String[] dbNames = { "NOMINAL", "SHAPED", "INITIAL", "MIDDLE", "FINAL", "ISOLATED" };
	/**
	 * For each value a pointer to the resource key of its string representation
	 */
	public static final int[] strIndices = 
	{
	ResourceList.BIDITEXTSHAPESENUM_ENUM_STR_NOMINAL, 
	ResourceList.BIDITEXTSHAPESENUM_ENUM_STR_SHAPED, 
	ResourceList.BIDITEXTSHAPESENUM_ENUM_STR_INITIAL, 
	ResourceList.BIDITEXTSHAPESENUM_ENUM_STR_MIDDLE, 
	ResourceList.BIDITEXTSHAPESENUM_ENUM_STR_FINAL, 
	ResourceList.BIDITEXTSHAPESENUM_ENUM_STR_ISOLATED
	};

	/**
	 * For each value its integer value
	 */
	public static final int[] intValues = { 0, 1, 2, 3, 4, 5};

	/**
	 * These are the enum objects private to BidiTextShapesEnum.
	 */
	private static final BidiTextShapesEnum enums[] =
	{
		new BidiTextShapesEnum(BidiTextShapesEnum.dbNames[0], BidiTextShapesEnum.strIndices[0], BidiTextShapesEnum.intValues[0]),
		new BidiTextShapesEnum(BidiTextShapesEnum.dbNames[1], BidiTextShapesEnum.strIndices[1], BidiTextShapesEnum.intValues[1]),
		new BidiTextShapesEnum(BidiTextShapesEnum.dbNames[2], BidiTextShapesEnum.strIndices[2], BidiTextShapesEnum.intValues[2]),
		new BidiTextShapesEnum(BidiTextShapesEnum.dbNames[3], BidiTextShapesEnum.strIndices[3], BidiTextShapesEnum.intValues[3]),
		new BidiTextShapesEnum(BidiTextShapesEnum.dbNames[4], BidiTextShapesEnum.strIndices[4], BidiTextShapesEnum.intValues[4]),
		new BidiTextShapesEnum(BidiTextShapesEnum.dbNames[5], BidiTextShapesEnum.strIndices[5], BidiTextShapesEnum.intValues[5]),
	};

	/**
	 * Each constant equals the index of its object in enums and its entry in intValues, for
	 * example MIDDLE is 3 and gives enums[3]. Any reordering has to change these numbers too.
	 */
	public static final int NOMINAL = 0;
	public static final int SHAPED = 1;
	public static final int INITIAL = 2;
	public static final int MIDDLE = 3;
	public static final int FINAL = 4;
	public static final int ISOLATED = 5;

	/**
	 * These read from enums, so they must stay below its declaration. Static fields are set in
	 * textual order.
	 */
	public static final BidiTextShapesEnum NOMINAL_ENUM = BidiTextShapesEnum.enums[0];
	public static final BidiTextShapesEnum SHAPED_ENUM = BidiTextShapesEnum.enums[1];
	public static final BidiTextShapesEnum INITIAL_ENUM = BidiTextShapesEnum.enums[2];
	public static final BidiTextShapesEnum MIDDLE_ENUM = BidiTextShapesEnum.enums[3];
	public static final BidiTextShapesEnum FINAL_ENUM = BidiTextShapesEnum.enums[4];
	public static final BidiTextShapesEnum ISOLATED_ENUM = BidiTextShapesEnum.enums[5];

	/**
	 * A HashMap for mapping dbNames to enums.
	 */
	private static Map dbNameToEnum = new HashMap();

	/**
	 * A HashMap for mapping integer values to enums.
	 */
	private static Map intValueToEnum = new HashMap();

	/**
	 * This static block adds all predefined BidiTextShapesEnums into the maps.
	 * So we can convert a db name or an int value to a specific enum.
	 */
	static
	{
		// This block runs after the maps and enums are set, because of its place in the file. The
		// loop bound comes from dbNames alone, so the other arrays must match its length of six.
		for(int i = 0; i < dbNames.length; i++)
		{
			BidiTextShapesEnum.dbNameToEnum.put(BidiTextShapesEnum.dbNames[i], BidiTextShapesEnum.enums[i]);
			// Int keys are stored as strings, for example 4 becomes "4". getEnumFromIntValue
			// builds its key the same way.
			BidiTextShapesEnum.intValueToEnum.put(intValues[i] + "", BidiTextShapesEnum.enums[i]);
		}
	}

	/**
	 * The constructor is private.
	 * Use the predefined constants or the lookup methods to get BidiTextShapesEnums.
	 */
	private BidiTextShapesEnum(String dbName, int strIndex, int intValue)
	{
		super(dbName, strIndex, intValue);
	}

	/**
	 * Static method to create an SelectInputCtrl for BidiTextShapesEnum
	 * @param ctx information of the user including locale
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String name)
	{
		// Passing null leaves the control without a preset value.
		return newDropDown(ctx, name, null);
	}
	/**
	 * Static method to create an SelectInputCtrl for BidiTextShapesEnum
	 * @param ctx information of the user including locale
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String name, String initialValue)
	{
		// Localized labels and db names are paired by index. The control shows the text and
		// carries the db name, such as "SHAPED".
		SelectInputCtrl d = new SelectInputCtrl(ctx, name, BidiTextShapesEnum.getStrValues(ctx), BidiTextShapesEnum.getDbNames());

		// A null initial value is skipped.
		if(initialValue != null) d.setValue(initialValue);
		return d;
	}
	
	/**
	 * static method returns the enums for BidiTextShapesEnum
	 * @return {@linkplain BidiTextShapesEnum}[]
	 */
	public static final BidiTextShapesEnum[] getEnums()
	{
		// This returns the shared array, not a copy. A change made by a caller affects every other
		// user.
		return BidiTextShapesEnum.enums;
	}

	/**
	 * static method returns the db names for BidiTextShapesEnum
	 * @return {@linkplain String}[]
	 */
	public static final String[] getDbNames()
	{
		// This is the same array the maps were filled from. Changing it later does not update the
		// maps, so the two would disagree.
		return BidiTextShapesEnum.dbNames;
	}
	
	/**
	 * static method returns the int values for BidiTextShapesEnum
	 * @return int[]
	 */
	public static final int[] getIntValues()
	{
		return BidiTextShapesEnum.intValues;
	}

	/**
	 * static method to get enum from a database value
	 * @param   dbName   database value of enum
	 * @return  {@linkplain BidiTextShapesEnum} with specific db value
	 */
	public static final BidiTextShapesEnum getEnumFromDbName(String dbName)
	{
		// An unknown or null db name gives null.
		return (BidiTextShapesEnum)BidiTextShapesEnum.dbNameToEnum.get(dbName);
	}

	/**
	 * static method to get enum from a int value
	 * @param   intValue   int value of enum
	 * @return  {@linkplain BidiTextShapesEnum} with specific int value
	 */
	public static final BidiTextShapesEnum getEnumFromIntValue(int intValue)
	{
		// Only 0..5 are mapped. Any other int gives null.
		return (BidiTextShapesEnum)BidiTextShapesEnum.intValueToEnum.get(intValue + "");
	}
	
	/**
	 * static method returns the localized string values for BidiTextShapesEnum
	 * @param ctx information of the user
	 * @return String[]
	 */
	public static final String[] getStrValues(AustinContext ctx)
	{
		// The texts are fetched again for each call from the locale in ctx.
		String[] res = new String[strIndices.length];
		for(int i = 0; i < BidiTextShapesEnum.strIndices.length; i++)
			res[i] = ctx.getMessage(BidiTextShapesEnum.strIndices[i], null);
		return res;
	}
	
	/**
	 * static method returns an enum object for a string value
	 * @param ctx information of the user
	 * @return BidiTextShapesEnum
	 */
	public static final BidiTextShapesEnum getEnumFromStrValue(AustinContext ctx, String strValue) throws AustinException
	{
		for(int i = 0; i < BidiTextShapesEnum.strIndices.length; i++)
			if(ctx.getMessage(BidiTextShapesEnum.strIndices[i], null).equals(strValue)) return BidiTextShapesEnum.enums[i];
		// Reached when no label equals strValue, including when strValue is null.
		throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND ,new Object[] {strValue}));
	}
}
