/*
 * Maps workflow performer types, a user or a role, between a database name, an integer and a
 * localized label, which share one index across the parallel arrays and the two private instances.
 * The static block runs last in textual order and builds name and integer lookup maps over those
 * instances. Label conversions call the AustinContext each time. newDropDown builds a select
 * control that shows the labels and submits the database names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum of the database values for a workflow performer type.
*/
public final class WorkflowPerformerTypeEnum extends common.enum_.Enum
	{

	//
	// Static Data
	//
	public static final String[] dbNames = new String[]
		{
		"USER",
		"ROLE"
		};
	/**
	 * Message keys for the labels, in the same order as dbNames.
	 */
	public static final int[] strIndices = new int[]
		{
		ResourceList.WORKFLOWPERFORMERTYPEENUM_ENUM_STR_USER,
		ResourceList.WORKFLOWPERFORMERTYPEENUM_ENUM_STR_ROLE
		};
	/**
	 * Integer values equal to their positions: USER is 0, ROLE is 1.
	 */
	public static final int[] intValues = new int[]
		{
		0,
		1
		};

	//Object instantiations
	private static final WorkflowPerformerTypeEnum[] enums = new WorkflowPerformerTypeEnum[]
		{
		new WorkflowPerformerTypeEnum(dbNames[0],strIndices[0],intValues[0]),
		new WorkflowPerformerTypeEnum(dbNames[1],strIndices[1],intValues[1])
		};

	//Index constants into the dbNames, strIndices, intValues and enums arrays
	public static final int USER = 0;
	public static final int ROLE = 1;


	//Object references
	public static final WorkflowPerformerTypeEnum USER_ENUM = enums[0];
	public static final WorkflowPerformerTypeEnum ROLE_ENUM = enums[1];

	/**
	 * Filled by the static block, which depends on this initializer having run first.
	 */
	private static Map dbNameToEnum = new HashMap();
	/**
	 * String keys: each int value is stored as its decimal text.
	 */
	private static Map intValueToEnum = new HashMap();

	//
	// Constructor
	//
	private WorkflowPerformerTypeEnum(String dbName,int strIndex,int intValue)
		{
		super(dbName,strIndex,intValue);
		}

	//
	// Enum static methods
	//

	public static final SelectInputCtrl newDropDown(AustinContext context,String name)
		{
		return newDropDown(context,name,null);
		}

	public static final SelectInputCtrl newDropDown(AustinContext context,String name,String value)
		{
		// Option i shows the label from strIndices[i] and submits dbNames[i].
		SelectInputCtrl ctrl = new SelectInputCtrl(context,name,getStrValues(context),getDbNames());
		// A null value means no preselected option.
		if (value != null)
			{
			ctrl.setValue(value);
			}
		return ctrl;
		}

	//
	// Enum static methods
	//
	public static final WorkflowPerformerTypeEnum[] getEnums()
		{
		return enums;
		}
	public static final String[] getDbNames()
		{
		return dbNames;
		}
	public static final int[] getIntValues()
		{
		return intValues;
		}
	public static final WorkflowPerformerTypeEnum getEnumFromDbName(String detailLevelSetting)
		{
		// Exact, case-sensitive key match; "role" in lowercase gives null.
		return (WorkflowPerformerTypeEnum)dbNameToEnum.get(detailLevelSetting);
		}
	public static final WorkflowPerformerTypeEnum getEnumFromIntValue(int detailLevelSetting)
		{
		// Builds the string key: 0 becomes "0" and returns USER_ENUM; an int not in intValues
		// returns null.
		return (WorkflowPerformerTypeEnum)intValueToEnum.get(""+detailLevelSetting);
		}
	public static final String[] getStrValues(AustinContext context)
		{
		String[] strValues = new String[strIndices.length];
		for (int i = 0 ; i < strIndices.length ; i++)
			{
			strValues[i] = context.getMessage(strIndices[i],null);
			}
		return strValues;
		}
	public static final WorkflowPerformerTypeEnum getEnumFromStrValue(AustinContext context,String detailLevelSetting) throws AustinException
		{
		for (int i = 0 ; i < strIndices.length ; i++)
			{
			// Compares against labels resolved on this call, so a label change in the context
			// changes what matches.
			if (context.getMessage(strIndices[i],null).equals(detailLevelSetting))
				{
				return enums[i];
				}
			}
		// No entry's label equals the input; the error message includes the input.
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[]{detailLevelSetting}));
		}


	static
		{
		// Indexes each instance by name and by int value text.
		for (int i = 0 ; i < dbNames.length ; i++)
			{
			dbNameToEnum.put(dbNames[i],enums[i]);
			intValueToEnum.put(""+intValues[i],enums[i]);
			}
		}
	}
