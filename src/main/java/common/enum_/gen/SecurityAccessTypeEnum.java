package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
* Represents security access types: object types and privileges.
*/
public final class SecurityAccessTypeEnum extends common.enum_.Enum {

	/** Represents Strings which types code uses.*/
	public static final String dbNames[] = {"object_types", "privileges"};

	/** Represents resource indices of the Strings which user sees.*/
	public static final int strIndices[] = { ResourceList.SECURITYACCESSTYPEENUM_ENUM_STR_OBJECT_TYPES, ResourceList.SECURITYACCESSTYPEENUM_ENUM_STR_PRIVILEGES };

	/** Represents integer values which this enumeration represents.*/
	public static final int intValues[] = { 0, 1 };

	/** Represents enums.*/
	private static final SecurityAccessTypeEnum enums[] = {
											new SecurityAccessTypeEnum(dbNames[0], strIndices[0], intValues[0]),
											new SecurityAccessTypeEnum(dbNames[1], strIndices[1], intValues[1])
									};

	/** Represents string OBJECT_TYPES.*/
	public static final int OBJECT_TYPES = 0;

	/** Represents string PRIVILEGES.*/
	public static final int PRIVILEGES = 1;

	/** Represents Object Types enum.*/
	public static final SecurityAccessTypeEnum OBJECT_TYPES_ENUM = enums[0];

	/** Represents Privileges enum.*/
	public static final SecurityAccessTypeEnum PRIVILEGES_ENUM = enums[1];

	/** Map used to store dbName => enum mapping.*/
	private static Map dbNameToEnum = new HashMap();

	/** Map used to store intValue => enum mapping.*/
	private static Map intValueToEnum = new HashMap();

	/** Loading Maps of dbName => object, intValue => object mapping*/
	static {
		// Both maps are filled from the same index, so the four parallel arrays must stay equal in
		// length and matching in order.
		for(int i=0;i<dbNames.length;i++)
		{
			dbNameToEnum.put(dbNames[i],enums[i]);
			// The key is the decimal string of the int, such as "1" for PRIVILEGES, to match how
			// getEnumFromIntValue looks it up.
			intValueToEnum.put(intValues[i]+"",enums[i]);
		}
	}

	/**
	* The constructor is private.
	* @param dbName String representation of this object.
	* @param strIndex resource index of the String value of this object.
	* @param intValue integer value associated with this Object.
	*/
	private SecurityAccessTypeEnum(String dbName,int strIndex, int intValue)
	{
		super(dbName,strIndex,intValue);
	}

	/**
	 * Creates a new SelectInputCtrl for the SecurityAccessTypeEnum.
	 * @param ac AustinContext to use.
	 * @param inputName name of control.
	 */
	public static final SelectInputCtrl newDropDown( final AustinContext ac
													,final String inputName
												)
	{
		// With null, no option is selected initially.
		return (newDropDown(ac,inputName,null));
	}

	/**
	 * Creates a new SelectInputCtrl for the SecurityAccessTypeEnum 
	 * with a particular option selected initially.
	 * @param ac AustinContext to use.
	 * @param inputName name of control.
	 * @param defaultVal default option selected for this control.
	 */
	public static final SelectInputCtrl newDropDown( final AustinContext ac
													,final String inputName
													,final String defaultVal)
	{
		// The options are the localized labels paired by position with the lowercase dbNames
		// "object_types" and "privileges".
		SelectInputCtrl selCtrl =
			new SelectInputCtrl(ac
								,inputName
								,getStrValues(ac)
								,getDbNames());

		// defaultVal must be one of the dbNames, not a label.
		if ( defaultVal != null )
			selCtrl.setValue(defaultVal);
			
		return(selCtrl);		
	}

	/**
	* Returns array of enums.
	*/
	public static final SecurityAccessTypeEnum[] getEnums()
	{
		// The shared array is returned without a copy.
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
	public static final SecurityAccessTypeEnum getEnumFromDbName(String dbName)
	{
		// The lookup is case-sensitive, so "OBJECT_TYPES" returns null because only the lowercase
		// names are keys.
		SecurityAccessTypeEnum type = (SecurityAccessTypeEnum)dbNameToEnum.get(dbName);

		return(type);
	}

	/**
	* Returns enumeration for this integer value.
	* @param intValue integer value.
	*/
	public static final SecurityAccessTypeEnum getEnumFromIntValue(int intValue)
	{
		// Only 0 and 1 give an enum; any other value returns null.
		SecurityAccessTypeEnum type = (SecurityAccessTypeEnum)intValueToEnum.get(intValue+"");
		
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
	public static final SecurityAccessTypeEnum getEnumFromStrValue(AustinContext ac, String strValue)
		throws AustinException
	{
		// Localized labels are compared in order and the first exact match wins.
		for(int i=0;i<strIndices.length;i++)
		{
			String str = ac.getMessage(strIndices[i],null);
			if ( str.equals(strValue))
			{
				return( enums[i] );
			}
		}

		// This is reached for null or unmatched input, with strValue passed into the message.
		throw new AustinException(ac.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[]{strValue}));
	}	
}
