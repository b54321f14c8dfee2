package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
* Represents Search Predicates.
*/
public final class SearchPredicateEnum extends common.enum_.Enum {

	/** Represents Strings which types code uses.*/
	public static final String dbNames[] = {"EXACT_MATCH", "CONTAINS", "BEGINS_WITH", "ENDS_WITH", "EMPTY", "GE", "LE", "GT", "LT", "EQ", "BEFORE", "AFTER", "EXACT_DATE", "IN", "NONE"};

	/** Represents resource indices of the Strings which user sees.*/
	public static final int strIndices[] = { ResourceList.SEARCHPREDICATEENUM_ENUM_STR_EXACT_MATCH, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_CONTAINS, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_BEGINS_WITH, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_ENDS_WITH, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_EMPTY, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_GE, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_LE, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_GT, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_LT, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_EQ, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_BEFORE, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_AFTER, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_EXACT_DATE, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_IN, ResourceList.SEARCHPREDICATEENUM_ENUM_STR_NONE };

	/** Represents integer values which this enumeration represents.*/
	public static final int intValues[] = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14 };

	/** Represents enums.*/
	private static final SearchPredicateEnum enums[] = {
											new SearchPredicateEnum(dbNames[0], strIndices[0], intValues[0]),
											new SearchPredicateEnum(dbNames[1], strIndices[1], intValues[1]),
											new SearchPredicateEnum(dbNames[2], strIndices[2], intValues[2]),
											new SearchPredicateEnum(dbNames[3], strIndices[3], intValues[3]),
											new SearchPredicateEnum(dbNames[4], strIndices[4], intValues[4]),
											new SearchPredicateEnum(dbNames[5], strIndices[5], intValues[5]),
											new SearchPredicateEnum(dbNames[6], strIndices[6], intValues[6]),
											new SearchPredicateEnum(dbNames[7], strIndices[7], intValues[7]),
											new SearchPredicateEnum(dbNames[8], strIndices[8], intValues[8]),
											new SearchPredicateEnum(dbNames[9], strIndices[9], intValues[9]),
											new SearchPredicateEnum(dbNames[10], strIndices[10], intValues[10]),
											new SearchPredicateEnum(dbNames[11], strIndices[11], intValues[11]),
											new SearchPredicateEnum(dbNames[12], strIndices[12], intValues[12]),
											new SearchPredicateEnum(dbNames[13], strIndices[13], intValues[13]),
											new SearchPredicateEnum(dbNames[14], strIndices[14], intValues[14])
									};

	/** Represents string EXACT_MATCH.*/
	public static final int EXACT_MATCH = 0;

	/** Represents string CONTAINS.*/
	public static final int CONTAINS = 1;

	/** Represents string BEGINS_WITH.*/
	public static final int BEGINS_WITH = 2;

	/** Represents string ENDS_WITH.*/
	public static final int ENDS_WITH = 3;

	/** Represents string EMPTY.*/
	public static final int EMPTY = 4;

	/** Represents string GE.*/
	public static final int GE = 5;

	/** Represents string LE.*/
	public static final int LE = 6;

	/** Represents string GT.*/
	public static final int GT = 7;

	/** Represents string LT.*/
	public static final int LT = 8;

	/** Represents string EQ.*/
	public static final int EQ = 9;

	/** Represents string BEFORE.*/
	public static final int BEFORE = 10;

	/** Represents string AFTER.*/
	public static final int AFTER = 11;

	/** Represents string EXACT_DATE.*/
	public static final int EXACT_DATE = 12;

	/** Represents string IN.*/
	public static final int IN = 13;

	/** Represents string NONE.*/
	public static final int NONE = 14;

	/** Represents EXACT_MATCH predicate.*/
	public static final SearchPredicateEnum EXACT_MATCH_ENUM = enums[0];

	/** Represents CONTAINS predicate.*/
	public static final SearchPredicateEnum CONTAINS_ENUM = enums[1];

	/** Represents BEGINS_WITH predicate.*/
	public static final SearchPredicateEnum BEGINS_WITH_ENUM = enums[2];

	/** Represents ENDS_WITH predicate.*/
	public static final SearchPredicateEnum ENDS_WITH_ENUM = enums[3];

	/** Represents EMPTY predicate.*/
	public static final SearchPredicateEnum EMPTY_ENUM = enums[4];

	/** Represents GE predicate.*/
	public static final SearchPredicateEnum GE_ENUM = enums[5];

	/** Represents LE predicate.*/
	public static final SearchPredicateEnum LE_ENUM = enums[6];

	/** Represents GT predicate.*/
	public static final SearchPredicateEnum GT_ENUM = enums[7];

	/** Represents LT predicate.*/
	public static final SearchPredicateEnum LT_ENUM = enums[8];

	/** Represents EQ predicate.*/
	public static final SearchPredicateEnum EQ_ENUM = enums[9];

	/** Represents BEFORE predicate.*/
	public static final SearchPredicateEnum BEFORE_ENUM = enums[10];

	/** Represents AFTER predicate.*/
	public static final SearchPredicateEnum AFTER_ENUM = enums[11];

	/** Represents EXACT_DATE predicate.*/
	public static final SearchPredicateEnum EXACT_DATE_ENUM = enums[12];

	/** Represents IN predicate.*/
	public static final SearchPredicateEnum IN_ENUM = enums[13];

	/** Represents NONE predicate.*/
	public static final SearchPredicateEnum NONE_ENUM = enums[14];

	/** Map used to store dbName => enum mapping.*/
	private static Map dbNameToEnum = new HashMap();

	/** Map used to store intValue => enum mapping.*/
	private static Map intValueToEnum = new HashMap();

	/** Loading Maps of dbName => object, intValue => object mapping*/
	static {
		// The loop is driven by dbNames.length but also indexes enums and intValues, so all four
		// parallel arrays must have the same length and order. Adding a predicate means appending
		// to dbNames, strIndices and intValues together.
		for(int i=0;i<dbNames.length;i++)
		{
			// A repeated dbName would silently replace the earlier entry, and only the last enum
			// with that name could then be found.
			dbNameToEnum.put(dbNames[i],enums[i]);
			// Keys are the decimal string of the int, for example 13 becomes "13".
			// getEnumFromIntValue builds its key the same way, so both sides must keep the same
			// conversion.
			intValueToEnum.put(intValues[i]+"",enums[i]);
		}
	}

	/**
	* The constructor is private.
	* @param dbName String representation of this object.
	* @param strIndex resource index of the String value of this object.
	* @param intValue integer value associated with this Object.
	*/
	private SearchPredicateEnum(String dbName,int strIndex, int intValue)
	{
		// Values are passed through in array order, so each entry's position in enums matches its
		// position in dbNames, strIndices and intValues.
		super(dbName,strIndex,intValue);
	}

	/**
	 * Creates a new SelectInputCtrl for the SearchPredicateEnum.
	 * @param ac AustinContext to use.
	 * @param inputName name of control.
	 */
	public static final SelectInputCtrl newDropDown( final AustinContext ac
													,final String inputName
												)
	{
		// Passing null means no option is preselected, because the three-argument form only calls
		// setValue when a default is given.
		return (newDropDown(ac,inputName,null));
	}

	/**
	 * Creates a new SelectInputCtrl for the SearchPredicateEnum, pre-selecting a particular
	 * option.
	 * @param ac AustinContext to use.
	 * @param inputName name of control.
	 * @param defaultVal initially selected option.
	 */
	public static final SelectInputCtrl newDropDown( final AustinContext ac
													,final String inputName
													,final String defaultVal)
	{
		// Labels come from getStrValues and option values come from dbNames, both taken index by
		// index. So the label at position i belongs to the predicate whose dbName is at position
		// i.
		SelectInputCtrl selCtrl =
			new SelectInputCtrl(ac
								,inputName
								,getStrValues(ac)
								,getDbNames());

		// defaultVal is compared with the option values, which are dbNames such as "CONTAINS", not
		// the localized labels.
		if ( defaultVal != null )
			selCtrl.setValue(defaultVal);
			
		return(selCtrl);		
	}

	/**
	* Returns array of enums.
	*/
	public static final SearchPredicateEnum[] getEnums()
	{
		// The internal array is returned without a copy, so anything a caller writes into it
		// changes the shared table for every later lookup.
		return(enums);
	}

	/**
	* Returns array of String represenations as dbName.
	*/
	public static final String[] getDbNames()
	{
		// This shared array is also what the dropdown uses for option values, so writing into it
		// changes future controls too.
		return(dbNames);
	}

	/**
	* Returns array of integer values.
	*/
	public static final int[] getIntValues()
	{
		return(intValues);
	}

	/**
	* Returns object associated this String representation as dbName.
	* @param dbName String representation as dbName.
	*/
	public static final SearchPredicateEnum getEnumFromDbName(String dbName)
	{
		// Matching is exact and case-sensitive. An unknown name or null gives null rather than an
		// exception, so callers must check the result.
		SearchPredicateEnum type = (SearchPredicateEnum)dbNameToEnum.get(dbName);

		return(type);
	}

	/**
	* Returns enumeration for this integer value.
	* @param intValue integer value.
	*/
	public static final SearchPredicateEnum getEnumFromIntValue(int intValue)
	{
		// A value outside 0 to 14 gives null, for example getEnumFromIntValue(15).
		SearchPredicateEnum type = (SearchPredicateEnum)intValueToEnum.get(intValue+"");
		
		return(type);
	}

	/**
	* Returns the localized string values of all enums.
	* @param ac AustinContext to use.
	* @return string values.
	*/
	public static final String[] getStrValues(AustinContext ac)
	{
		String strValues[] = new String[strIndices.length];
		for(int i=0;i<strIndices.length;i++)
		{
			// Labels are resolved through the context on every call, so they follow that context's
			// locale and are never cached here.
			strValues[i] = ac.getMessage(strIndices[i],null);
		}
		
		return(strValues);
	}
	
	/**
	* Returns enum for this String representation.
	* @param strValue String value.
	* @param ac AustinContext to use.
	* @return enum.
	* @throws AustinException if no enum exists for this String.
	*/
	public static final SearchPredicateEnum getEnumFromStrValue(AustinContext ac, String strValue)
		throws AustinException
	{
		// The scan is linear and compares localized labels, so it only succeeds for text in the
		// context's current locale. If two labels are equal, the earlier entry wins.
		for(int i=0;i<strIndices.length;i++)
		{
			String str = ac.getMessage(strIndices[i],null);
			// str is the receiver, so a null strValue matches nothing and ends in the exception
			// rather than a NullPointerException here.
			if ( str.equals(strValue))
			{
				return( enums[i] );
			}
		}

		// The unmatched input is handed to the error message as its only argument.
		throw new AustinException(ac.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[]{strValue}));
	}	
}
