/*
 * Maps the two workflow statuses, running and completed, between a database name, an integer and a
 * localized label. The static block runs after all field initializers and indexes the two private
 * instances by name and by integer. Label conversions resolve messages through an AustinContext
 * each time they are called. newDropDown pairs those labels with the database names in a select
 * control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum of the database values for the status of a workflow.
*/
public final class WorkflowStatusEnum extends common.enum_.Enum
	{

	//
	// Static Data
	//
	public static final String[] dbNames = new String[]
		{
		"RUNNING",
		"COMPLETED"
		};
	/**
	 * Message keys for the labels, in dbNames order.
	 */
	public static final int[] strIndices = new int[]
		{
		ResourceList.WORKFLOWSTATUSENUM_ENUM_STR_RUNNING,
		ResourceList.WORKFLOWSTATUSENUM_ENUM_STR_COMPLETED
		};
	/**
	 * RUNNING is 0 and COMPLETED is 1, each equal to its position.
	 */
	public static final int[] intValues = new int[]
		{
		0,
		1
		};

	//Object instantiations
	private static final WorkflowStatusEnum[] enums = new WorkflowStatusEnum[]
		{
		new WorkflowStatusEnum(dbNames[0],strIndices[0],intValues[0]),
		new WorkflowStatusEnum(dbNames[1],strIndices[1],intValues[1])
		};

	//Index constants into the dbNames, strIndices, intValues and enums arrays
	public static final int RUNNING = 0;
	public static final int COMPLETED = 1;


	//Object references
	public static final WorkflowStatusEnum RUNNING_ENUM = enums[0];
	public static final WorkflowStatusEnum COMPLETED_ENUM = enums[1];

	/**
	 * Populated by the static block, which must come after this declaration.
	 */
	private static Map dbNameToEnum = new HashMap();
	/**
	 * Keyed by the decimal text of each int value.
	 */
	private static Map intValueToEnum = new HashMap();

	//
	// Constructor
	//
	private WorkflowStatusEnum(String dbName,int strIndex,int intValue)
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
		// The select shows the translated labels and submits the matching database names.
		SelectInputCtrl ctrl = new SelectInputCtrl(context,name,getStrValues(context),getDbNames());
		// Without a value the control gets no preselection.
		if (value != null)
			{
			ctrl.setValue(value);
			}
		return ctrl;
		}

	//
	// Enum static methods
	//
	public static final WorkflowStatusEnum[] getEnums()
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
	public static final WorkflowStatusEnum getEnumFromDbName(String detailLevelSetting)
		{
		// Case-sensitive exact lookup; an unknown name yields null.
		return (WorkflowStatusEnum)dbNameToEnum.get(detailLevelSetting);
		}
	public static final WorkflowStatusEnum getEnumFromIntValue(int detailLevelSetting)
		{
		// 1 becomes "1" and yields COMPLETED_ENUM; any other int besides 0 returns null.
		return (WorkflowStatusEnum)intValueToEnum.get(""+detailLevelSetting);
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
	public static final WorkflowStatusEnum getEnumFromStrValue(AustinContext context,String detailLevelSetting) throws AustinException
		{
		for (int i = 0 ; i < strIndices.length ; i++)
			{
			// Resolves each label again and compares it with the input; the first equal label
			// decides the result.
			if (context.getMessage(strIndices[i],null).equals(detailLevelSetting))
				{
				return enums[i];
				}
			}
		// Thrown when neither label matches, including a null input.
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[]{detailLevelSetting}));
		}


	static
		{
		// Adds each instance to both maps under keys taken from the same index.
		for (int i = 0 ; i < dbNames.length ; i++)
			{
			dbNameToEnum.put(dbNames[i],enums[i]);
			intValueToEnum.put(""+intValues[i],enums[i]);
			}
		}
	}
