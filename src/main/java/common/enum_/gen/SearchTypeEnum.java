package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
* Class which represents Basic search, Advanced search
* and aggregated searches.
*/
public final class SearchTypeEnum extends common.enum_.Enum {

	/** Represents Strings which types code uses.*/
	public static final String dbNames[] = {"BASIC_SEARCH", "ADVANCED_SEARCH", "AGGREGATE_SEARCH", "INVALID_SEARCH_TYPE"};

	/** Represents resource indices of the Strings which user sees.*/
	public static final int strIndices[] = { ResourceList.SEARCHTYPEENUM_ENUM_STR_BASIC_SEARCH, ResourceList.SEARCHTYPEENUM_ENUM_STR_ADVANCED_SEARCH, ResourceList.SEARCHTYPEENUM_ENUM_STR_AGGREGATE_SEARCH, ResourceList.SEARCHTYPEENUM_ENUM_STR_INVALID_SEARCH_TYPE };

	/** Represents integer values which this enumeration represents.*/
	public static final int intValues[] = { 0, 1, 2, 3 };

	/** Represents enums.*/
	private static final SearchTypeEnum enums[] = {
											new SearchTypeEnum(dbNames[0], strIndices[0], intValues[0]),
											new SearchTypeEnum(dbNames[1], strIndices[1], intValues[1]),
											new SearchTypeEnum(dbNames[2], strIndices[2], intValues[2]),
											new SearchTypeEnum(dbNames[3], strIndices[3], intValues[3])

									};

	/** Constant which is for basic search.*/
	public static final int BASIC_SEARCH = 0;

	/** Constant which is for advanced search.*/
	public static final int ADVANCED_SEARCH = 1;

	/** Constant which is for aggregate search.*/
	public static final int AGGREGATE_SEARCH = 2;

	/** Constant which is for an invalid search type.*/
	public static final int INVALID_SEARCH_TYPE = 3;

	/** Represents Basic search type.*/
	public static final SearchTypeEnum BASIC_SEARCH_ENUM = enums[0];

	/** Represents Advanced Search type.*/
	public static final SearchTypeEnum ADVANCED_SEARCH_ENUM = enums[1];

	/** Represents Aggregate search type.*/
	public static final SearchTypeEnum AGGREGATE_SEARCH_ENUM = enums[2];

	/** Represents an invalid search type.*/
	public static final SearchTypeEnum INVALID_SEARCH_TYPE_ENUM = enums[3];

	/** Map used to store dbName => enum mapping.*/
	private static Map dbNameToEnum = new HashMap();

	/** Map used to store intValue => enum mapping.*/
	private static Map intValueToEnum = new HashMap();

	/** Loading Maps of dbName => object, intValue => object mapping*/
	static {
		// One pass fills both maps. This relies on dbNames, strIndices, intValues and enums having
		// equal length and matching order; a shorter array would throw
		// ArrayIndexOutOfBoundsException while the class loads.
		for(int i=0;i<dbNames.length;i++)
		{
			dbNameToEnum.put(dbNames[i],enums[i]);
			// The int key is stored as its string form, such as 2 becoming "2", and
			// getEnumFromIntValue must build keys the same way.
			intValueToEnum.put(intValues[i]+"",enums[i]);
		}
	}

	/**
	* The constructor is private.
	* @param dbName String representation of this object.
	* @param strIndex resource index of the String value of this object.
	* @param intValue integer value associated with this Object.
	*/
	private SearchTypeEnum(String dbName,int strIndex, int intValue)
	{
		super(dbName,strIndex,intValue);
	}

	/**
	 * Creates a new SelectInputCtrl for the SearchTypeEnum.
	 * @param ac AustinContext to use.
	 * @param inputName name of control.
	 */
	public static final SelectInputCtrl newDropDown( final AustinContext ac
													,final String inputName
												)
	{
		// null leaves the control with no preselected option.
		return (newDropDown(ac,inputName,null));
	}

	/**
	 * Creates a new SelectInputCtrl for the SearchTypeEnum, initially selecting a particular
	 * option.
	 * @param ac AustinContext to use.
	 * @param inputName name of control.
	 * @param defaultVal default Option to be selected.
	 */
	public static final SelectInputCtrl newDropDown( final AustinContext ac
													,final String inputName
													,final String defaultVal)
	{
		// Labels and option values are parallel arrays, so the localized text at position i is
		// sent back as dbNames[i].
		SelectInputCtrl selCtrl =
			new SelectInputCtrl(ac
								,inputName
								,getStrValues(ac)
								,getDbNames());

		// defaultVal should be a dbName such as "BASIC_SEARCH", since those are the option values.
		if ( defaultVal != null )
			selCtrl.setValue(defaultVal);
			
		return(selCtrl);
	}	

	/**
	* Returns array of enums.
	*/
	public static final SearchTypeEnum[] getEnums()
	{
		// This is the shared array with no copy, so changing an element changes what every caller
		// sees.
		return(enums);
	}

	/**
	* Returns array of String represenations as dbName.
	*/
	public static final String[] getDbNames()
	{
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
	public static final SearchTypeEnum getEnumFromDbName(String dbName)
	{
		// An unknown or null name returns null. INVALID_SEARCH_TYPE is a real entry, so looking up
		// its name does not return null.
		SearchTypeEnum type = (SearchTypeEnum)dbNameToEnum.get(dbName);

		return(type);
	}

	/**
	* Returns enumeration for this integer value.
	* @param intValue integer value.
	*/
	public static final SearchTypeEnum getEnumFromIntValue(int intValue)
	{
		// An int outside 0 to 3 returns null instead of INVALID_SEARCH_TYPE_ENUM.
		SearchTypeEnum type = (SearchTypeEnum)intValueToEnum.get(intValue+"");
		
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
	public static final SearchTypeEnum getEnumFromStrValue(AustinContext ac, String strValue)
		throws AustinException
	{
		// Input is matched against labels in the context's locale, so a label from another locale
		// throws.
		for(int i=0;i<strIndices.length;i++)
		{
			String str = ac.getMessage(strIndices[i],null);
			// A null strValue never matches and leads to the exception.
			if ( str.equals(strValue))
			{
				return( enums[i] );
			}
		}

		throw new AustinException(ac.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[]{strValue}));
	}	
}
