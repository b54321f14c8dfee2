package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
* Represents object types or group or actions. 
*/
final public class SecurityEntityEnum extends common.enum_.Enum {

	/** Represents Strings which types code uses.*/
	public static final String dbNames[] = {"object_type", "object_group", "object_action"};

	/** Represents resource indices of the Strings which user sees.*/
	public static final int strIndices[] = { ResourceList.SECURITYENTITYENUM_ENUM_STR_OBJECT_TYPE, ResourceList.SECURITYENTITYENUM_ENUM_STR_OBJECT_GROUP, ResourceList.SECURITYENTITYENUM_ENUM_STR_OBJECT_ACTION };

	/** Represents integer values which this enumeration represents.*/
	public static final int intValues[] = { 0, 1, 2 };

	/** Represents enums.*/
	private static final SecurityEntityEnum enums[] = {
											new SecurityEntityEnum(dbNames[0], strIndices[0], intValues[0]),
											new SecurityEntityEnum(dbNames[1], strIndices[1], intValues[1]),
											new SecurityEntityEnum(dbNames[2], strIndices[2], intValues[2])

									};

	/** Represents string OBJECT_TYPE.*/
	public static final int OBJECT_TYPE = 0;

	/** Represents string OBJECT_GROUP.*/
	public static final int OBJECT_GROUP = 1;

	/** Represents string OBJECT_ACTION.*/
	public static final int OBJECT_ACTION = 2;

	/** Represents Object Type entity.*/
	public static final SecurityEntityEnum OBJECT_TYPE_ENUM = enums[0];

	/** Represents Object Group entity.*/
	public static final SecurityEntityEnum OBJECT_GROUP_ENUM = enums[1];

	/** Represents Object action entity.*/
	public static final SecurityEntityEnum OBJECT_ACTION_ENUM = enums[2];

	/** Map used to store dbName => enum mapping.*/
	private static Map dbNameToEnum = new HashMap();

	/** Map used to store intValue => enum mapping.*/
	private static Map intValueToEnum = new HashMap();

	/** Loading Maps of dbName => object, intValue => object mapping*/
	static {
		// Entries are paired by position, so the arrays must grow together. Index 2 gives
		// "object_action", the action label and the value 2.
		for(int i=0;i<dbNames.length;i++)
		{
			dbNameToEnum.put(dbNames[i],enums[i]);
			// The key is the string form of the int to match getEnumFromIntValue, for example "2".
			intValueToEnum.put(intValues[i]+"",enums[i]);
		}
	}

	/**
	 * Creates a new SelectInputCtrl for the SecurityEntityEnum.
	 * @param ac AustinContext to use.
	 * @param inputName name of control.
	 */
	public static final SelectInputCtrl newDropDown( final AustinContext ac
													,final String inputName
												)
	{
		// Delegates with null so no option is preselected.
		return (newDropDown(ac,inputName,null));
	}

	/**
	 * Creates a new SelectInputCtrl for the SecurityEntityEnum.
	 * @param ac AustinContext to use.
	 * @param inputName name of control.
	 * @param defaultVal initially selected option of this Control.
	 */
	public static final SelectInputCtrl newDropDown( final AustinContext ac
													,final String inputName
													,final String defaultVal)
	{
		// The control shows localized labels but submits the lowercase dbNames at the same index.
		SelectInputCtrl selCtrl =
			new SelectInputCtrl(ac
								,inputName
								,getStrValues(ac)
								,getDbNames());

		// defaultVal is matched against dbNames such as "object_group".
		if ( defaultVal != null )
			selCtrl.setValue(defaultVal);
			
		return(selCtrl);
	}

	/**
	* The constructor is private.
	* @param dbName String representation of this object.
	* @param strIndex resource index of the String value of this object.
	* @param intValue integer value associated with this Object.
	*/
	private SecurityEntityEnum(String dbName,int strIndex, int intValue)
	{
		super(dbName,strIndex,intValue);
	}

	/**
	* Returns array of enums.
	*/
	public static final SecurityEntityEnum[] getEnums()
	{
		// The internal array is exposed directly, not copied.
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
	public static final SecurityEntityEnum getEnumFromDbName(String dbName)
	{
		// Returns null for null, unknown or differently cased names.
		SecurityEntityEnum type = (SecurityEntityEnum)dbNameToEnum.get(dbName);

		return(type);
	}

	/**
	* Returns enumeration for this integer value.
	* @param intValue integer value.
	*/
	public static final SecurityEntityEnum getEnumFromIntValue(int intValue)
	{
		// Values other than 0, 1 and 2 return null.
		SecurityEntityEnum type = (SecurityEntityEnum)intValueToEnum.get(intValue+"");
		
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
	public static final SecurityEntityEnum getEnumFromStrValue(AustinContext ac, String strValue)
		throws AustinException
	{
		// Each call resolves the labels again in the context's locale and compares them to
		// strValue.
		for(int i=0;i<strIndices.length;i++)
		{
			String str = ac.getMessage(strIndices[i],null);
			// A null strValue falls through to the exception.
			if ( str.equals(strValue))
			{
				return( enums[i] );
			}
		}

		throw new AustinException(ac.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[]{strValue}));
	}	
}
