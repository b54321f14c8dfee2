package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * The database holds single letters: "C" for CATEGORIES and "I" for ITEMS. The same index ties
 * dbNames, strIndices, intValues and enums together.
 */
public final class CatDifferenceEnum extends common.enum_.Enum {
	
	/** DB names
	* For each value a pointer to the database value*/
	public final static String dbNames[] = {"C", "I"};
	/** String index
	 * For each value a pointer to the resource bundle*/
	public final static int strIndices[] = {ResourceList.CATDIFFERENCEENUM_ENUM_STR_CATEGORIES ,ResourceList.CATDIFFERENCEENUM_ENUM_STR_ITEMS};
	/**
	 * For each value its integer value
	 */
	public static final int[] intValues =  {0, 1};
	/** Enum Objects private to CatDifferenceEnum. */
	private static final CatDifferenceEnum enums[]=
	{
		new CatDifferenceEnum(dbNames[0], strIndices[0], intValues[0]),
		new CatDifferenceEnum(dbNames[1], strIndices[1], intValues[1])
	};
	
//	***********************************************************************************************
//	enum constants
//	***********************************************************************************************
	public static final int CATEGORIES = 0;
	/**
	 * The constants are used directly as indexes into enums below, so they must equal each value's
	 * position.
	 */
	public static final int ITEMS = 1;
	
//	***********************************************************************************************
//	enum variables
//	***********************************************************************************************

	public static final CatDifferenceEnum CATEGORIES_ENUM = enums[CATEGORIES];
	/**
	 * This indexes enums by the constant, so the constants and the array order must agree. It must
	 * stay below enums because static fields are set in textual order.
	 */
	public static final CatDifferenceEnum ITEMS_ENUM = enums[ITEMS];

	/**
	 * A HashMap for mapping dbNames to enums.
	 */
	private static Map dbNameToEnum=new HashMap();
	/**
	 * A HashMap for mapping int value to enums.
	 */
	private static Map intValueToEnum=new HashMap();

	/**
	 * This static block adds all predefined CatDifferenceEnums into the maps. So we can convert a db name or an int value to a specific enum.
	 */
	static	{
		// This block runs after the maps and enums are set, because it comes later in the file.
		// dbNames sets the loop bound.
		for (int i = 0; i < dbNames.length; i++)
		{
			// A lookup by db name uses the one-letter code, for example "C" gives CATEGORIES_ENUM.
			dbNameToEnum.put(dbNames[i], enums[i]);
			// Int keys are stored as strings, for example 1 becomes "1". getEnumFromIntValue
			// builds its key the same way.
			intValueToEnum.put(intValues[i] + "", enums[i]);
		}
	}

	private CatDifferenceEnum(String dbName,  int strIndex, int intValue)
	{
		super(dbName,  strIndex, intValue);
	}

	/**
	 * Static method to create an SelectInputCtrl for CatDifferenceEnum
	 * @param ctx information of the user including locale
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String name){
		// Passing null leaves the control without a preset value.
		return newDropDown(ctx, name, null);
	}
	/**
	 * Static method to create an SelectInputCtrl for CatDifferenceEnum
	 * @param ctx information of the user including locale
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ctx, String name, String initialValue){
		// The control shows localized labels and holds the one-letter db names, paired by index.
		SelectInputCtrl d = new SelectInputCtrl(ctx,name, getStrValues(ctx), getDbNames());
		if(initialValue!=null) d.setValue(initialValue);
		return d;
	}
	/**
	 * static method returns the enums for CatDifferenceEnum
	 * @return {@linkplain CatDifferenceEnum}[]
	 */
	public static final  CatDifferenceEnum[] getEnums() {
		// This returns the shared array, not a copy.
		return enums;
	}
	/**
	 * static method returns the db names for CatDifferenceEnum
	 * @return {@linkplain String}[]
	 */
	public static final String[] getDbNames(){
		return dbNames;
	}
	/**
	 * static method returns the int values for CatDifferenceEnum
	 * @return int[]
	 */
	public static final int[] getIntValues(){
		return intValues;
	}
	/**
	 * static method to get enum from a database value
	 * @param   dbName   database value of enum
	 * @return  {@linkplain CatDifferenceEnum} with specific Dbname
	 */
	public static final CatDifferenceEnum getEnumFromDbName(String dbName) {
		// Any string other than "C" or "I", including null, gives null.
		return (CatDifferenceEnum)dbNameToEnum.get(dbName);
	}
	/**
	 * static method to get enum from a int value
	 * @param   intValue   int value of enum
	 * @return  {@linkplain CatDifferenceEnum} with specific int value
	 */
	public static final CatDifferenceEnum getEnumFromIntValue(int intValue) {
		// Only 0 and 1 are mapped. Any other int gives null.
		return (CatDifferenceEnum)intValueToEnum.get(intValue + "");
	}
	/**
	 * static method returns the localized string values for CatDifferenceEnum
	 * @param ctx information of the user
	 * @return String[]
	 */
	public static final String[] getStrValues(AustinContext ctx){
		String[] res = new String[strIndices.length];
		for (int i = 0; i < strIndices.length; i++) {
			res[i] = ctx.getMessage(strIndices[i], null);
		}
		return res;
	}
	/**
	 * static method returns an enum object for a string value
	 * @param ctx information of the user
	 * @return CatDifferenceEnum
	 */
	public static final CatDifferenceEnum getEnumFromStrValue(AustinContext ctx, String strValue) throws AustinException {
		for (int i = 0; i < strIndices.length; i++) {
			// The first entry whose localized text equals strValue is returned. A null strValue
			// never matches.
			if (ctx.getMessage(strIndices[i], null).equals(strValue))
				return enums[i];
		}
		// Reached when no label matched. The message includes the unmatched text.
		throw new AustinException(ctx.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND ,new Object[] {strValue}));
	}	
}
