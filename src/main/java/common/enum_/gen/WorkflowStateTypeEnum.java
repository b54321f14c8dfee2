/*
 * Maps workflow state types (start, user, system and end) between a database name, an integer and
 * a localized label. The three parallel arrays and the private instances share positions, and the
 * index constants name those positions. The static block runs after all field initializers and
 * fills the name and integer maps used for reverse lookup. Label conversion goes through an
 * AustinContext on every call, and newDropDown builds a select control that shows the labels and
 * submits the database names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum of the database values for a workflow state type.
*/
public final class WorkflowStateTypeEnum extends common.enum_.Enum
	{

	//
	// Static Data
	//
	public static final String[] dbNames = new String[]
		{
		"START",
		"USER",
		"SYSTEM",
		"END"
		};
	/**
	 * Message keys for the labels, aligned by position with dbNames.
	 */
	public static final int[] strIndices = new int[]
		{
		ResourceList.WORKFLOWSTATETYPEENUM_ENUM_STR_START,
		ResourceList.WORKFLOWSTATETYPEENUM_ENUM_STR_USER,
		ResourceList.WORKFLOWSTATETYPEENUM_ENUM_STR_SYSTEM,
		ResourceList.WORKFLOWSTATETYPEENUM_ENUM_STR_END
		};
	/**
	 * Each value equals its position, from START at 0 to END at 3.
	 */
	public static final int[] intValues = new int[]
		{
		0,
		1,
		2,
		3
		};

	//Object instantiations
	private static final WorkflowStateTypeEnum[] enums = new WorkflowStateTypeEnum[]
		{
		new WorkflowStateTypeEnum(dbNames[0],strIndices[0],intValues[0]),
		new WorkflowStateTypeEnum(dbNames[1],strIndices[1],intValues[1]),
		new WorkflowStateTypeEnum(dbNames[2],strIndices[2],intValues[2]),
		new WorkflowStateTypeEnum(dbNames[3],strIndices[3],intValues[3])
		};

	//Index constants into the dbNames, strIndices, intValues and enums arrays
	public static final int START = 0;
	/**
	 * This USER is position 1 here, a value unrelated to any other enum's constant of the same
	 * name.
	 */
	public static final int USER = 1;
	public static final int SYSTEM = 2;
	public static final int END = 3;


	//Object references
	public static final WorkflowStateTypeEnum START_ENUM = enums[0];
	public static final WorkflowStateTypeEnum USER_ENUM = enums[1];
	public static final WorkflowStateTypeEnum SYSTEM_ENUM = enums[2];
	public static final WorkflowStateTypeEnum END_ENUM = enums[3];

	/**
	 * Filled only by the static block; it must be initialized before that block runs.
	 */
	private static Map dbNameToEnum = new HashMap();
	/**
	 * Stores ints as decimal strings, so lookups must convert the same way.
	 */
	private static Map intValueToEnum = new HashMap();

	//
	// Constructor
	//
	private WorkflowStateTypeEnum(String dbName,int strIndex,int intValue)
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
		// Labels and values line up by position: the entry showing the END label submits "END".
		SelectInputCtrl ctrl = new SelectInputCtrl(context,name,getStrValues(context),getDbNames());
		// A null value leaves the control with no selection set.
		if (value != null)
			{
			ctrl.setValue(value);
			}
		return ctrl;
		}

	//
	// Enum static methods
	//
	public static final WorkflowStateTypeEnum[] getEnums()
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
	public static final WorkflowStateTypeEnum getEnumFromDbName(String detailLevelSetting)
		{
		// Exact string match on the stored name; a miss returns null.
		return (WorkflowStateTypeEnum)dbNameToEnum.get(detailLevelSetting);
		}
	public static final WorkflowStateTypeEnum getEnumFromIntValue(int detailLevelSetting)
		{
		// 2 becomes "2" and yields SYSTEM_ENUM; a negative or out-of-range int returns null.
		return (WorkflowStateTypeEnum)intValueToEnum.get(""+detailLevelSetting);
		}
	public static final String[] getStrValues(AustinContext context)
		{
		String[] strValues = new String[strIndices.length];
		for (int i = 0 ; i < strIndices.length ; i++)
			{
			// Labels take no message arguments.
			strValues[i] = context.getMessage(strIndices[i],null);
			}
		return strValues;
		}
	public static final WorkflowStateTypeEnum getEnumFromStrValue(AustinContext context,String detailLevelSetting) throws AustinException
		{
		// Resolves and compares labels in array order and returns the first match.
		for (int i = 0 ; i < strIndices.length ; i++)
			{
			if (context.getMessage(strIndices[i],null).equals(detailLevelSetting))
				{
				return enums[i];
				}
			}
		// The thrown message includes the label that matched nothing.
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[]{detailLevelSetting}));
		}


	static
		{
		// Both maps are keyed from the same index i, which keeps them aligned with the enums
		// array.
		for (int i = 0 ; i < dbNames.length ; i++)
			{
			dbNameToEnum.put(dbNames[i],enums[i]);
			intValueToEnum.put(""+intValues[i],enums[i]);
			}
		}
	}
