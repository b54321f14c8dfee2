/*
 * Maps the nine exit values of a workflow step between a stored database name, an integer and a
 * localized label. Entry i of dbNames, strIndices and intValues builds the private instance at
 * enums[i], and each index constant names that position. The static block runs after all field
 * initializers and fills the name and integer maps used for reverse lookup. Label conversions
 * resolve messages through an AustinContext on each call, and newDropDown pairs those labels with
 * the database names to build a select control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum of the database values for the exit value of a workflow step.
*/
public final class WorkflowStepExitValueEnum extends common.enum_.Enum
	{

	//
	// Static Data
	//
	public static final String[] dbNames = new String[]
		{
		"SUCCESS",
		"FAILURE",
		"APPROVED",
		"REJECTED",
		"DONE",
		"TIMEOUT",
		"CHECKIN",
		"DROP",
		"FIXIT"
		};
	/**
	 * Message keys for the labels; adding or reordering an entry needs the same change in dbNames,
	 * intValues and the enums array.
	 */
	public static final int[] strIndices = new int[]
		{
		ResourceList.WORKFLOWSTEPEXITVALUEENUM_ENUM_STR_SUCCESS,
		ResourceList.WORKFLOWSTEPEXITVALUEENUM_ENUM_STR_FAILURE,
		ResourceList.WORKFLOWSTEPEXITVALUEENUM_ENUM_STR_APPROVED,
		ResourceList.WORKFLOWSTEPEXITVALUEENUM_ENUM_STR_REJECTED,
		ResourceList.WORKFLOWSTEPEXITVALUEENUM_ENUM_STR_DONE,
		ResourceList.WORKFLOWSTEPEXITVALUEENUM_ENUM_STR_TIMEOUT,
		ResourceList.WORKFLOWSTEPEXITVALUEENUM_ENUM_STR_CHECKIN,
		ResourceList.WORKFLOWSTEPEXITVALUEENUM_ENUM_STR_DROP,
		ResourceList.WORKFLOWSTEPEXITVALUEENUM_ENUM_STR_FIXIT
		};
	/**
	 * Values run from 0 to 8, each equal to its position, so intValues[TIMEOUT] is 5.
	 */
	public static final int[] intValues = new int[]
		{
		0,
		1,
		2,
		3,
		4,
		5,
		6,
		7,
		8
		};

	//Object instantiations
	private static final WorkflowStepExitValueEnum[] enums = new WorkflowStepExitValueEnum[]
		{
		new WorkflowStepExitValueEnum(dbNames[0],strIndices[0],intValues[0]),
		new WorkflowStepExitValueEnum(dbNames[1],strIndices[1],intValues[1]),
		new WorkflowStepExitValueEnum(dbNames[2],strIndices[2],intValues[2]),
		new WorkflowStepExitValueEnum(dbNames[3],strIndices[3],intValues[3]),
		new WorkflowStepExitValueEnum(dbNames[4],strIndices[4],intValues[4]),
		new WorkflowStepExitValueEnum(dbNames[5],strIndices[5],intValues[5]),
		new WorkflowStepExitValueEnum(dbNames[6],strIndices[6],intValues[6]),
		new WorkflowStepExitValueEnum(dbNames[7],strIndices[7],intValues[7]),
		new WorkflowStepExitValueEnum(dbNames[8],strIndices[8],intValues[8])
		};

	//Index constants into the dbNames, strIndices, intValues and enums arrays
	public static final int SUCCESS = 0;
	/**
	 * These constants index the arrays; for example dbNames[DROP] is "DROP" and enums[DROP] is
	 * DROP_ENUM.
	 */
	public static final int FAILURE = 1;
	public static final int APPROVED = 2;
	public static final int REJECTED = 3;
	public static final int DONE = 4;
	public static final int TIMEOUT = 5;
	public static final int CHECKIN = 6;
	public static final int DROP = 7;
	public static final int FIXIT = 8;


	//Object references
	public static final WorkflowStepExitValueEnum SUCCESS_ENUM = enums[0];
	/**
	 * Each reference reads the enums array, so the array must be built above these lines.
	 */
	public static final WorkflowStepExitValueEnum FAILURE_ENUM = enums[1];
	public static final WorkflowStepExitValueEnum APPROVED_ENUM = enums[2];
	public static final WorkflowStepExitValueEnum REJECTED_ENUM = enums[3];
	public static final WorkflowStepExitValueEnum DONE_ENUM = enums[4];
	public static final WorkflowStepExitValueEnum TIMEOUT_ENUM = enums[5];
	public static final WorkflowStepExitValueEnum CHECKIN_ENUM = enums[6];
	public static final WorkflowStepExitValueEnum DROP_ENUM = enums[7];
	public static final WorkflowStepExitValueEnum FIXIT_ENUM = enums[8];

	/**
	 * Filled only by the static block; moving that block above these declarations would leave the
	 * maps null when it runs.
	 */
	private static Map dbNameToEnum = new HashMap();
	/**
	 * Int values are stored as decimal strings, so 8 is stored under "8".
	 */
	private static Map intValueToEnum = new HashMap();

	//
	// Constructor
	//
	private WorkflowStepExitValueEnum(String dbName,int strIndex,int intValue)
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
		// Option i shows the label for strIndices[i] and submits dbNames[i], giving nine options
		// in array order.
		SelectInputCtrl ctrl = new SelectInputCtrl(context,name,getStrValues(context),getDbNames());
		// A null value leaves the control without a selection.
		if (value != null)
			{
			ctrl.setValue(value);
			}
		return ctrl;
		}

	//
	// Enum static methods
	//
	public static final WorkflowStepExitValueEnum[] getEnums()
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
	public static final WorkflowStepExitValueEnum getEnumFromDbName(String detailLevelSetting)
		{
		// Exact, case-sensitive name match; "Done" or an unknown name returns null.
		return (WorkflowStepExitValueEnum)dbNameToEnum.get(detailLevelSetting);
		}
	public static final WorkflowStepExitValueEnum getEnumFromIntValue(int detailLevelSetting)
		{
		// Converts the int to decimal text: 6 becomes "6" and returns CHECKIN_ENUM, while 9 finds
		// no key and returns null.
		return (WorkflowStepExitValueEnum)intValueToEnum.get(""+detailLevelSetting);
		}
	public static final String[] getStrValues(AustinContext context)
		{
		String[] strValues = new String[strIndices.length];
		// The result has one label per entry, in the same order as getDbNames.
		for (int i = 0 ; i < strIndices.length ; i++)
			{
			// Labels are resolved without message arguments.
			strValues[i] = context.getMessage(strIndices[i],null);
			}
		return strValues;
		}
	public static final WorkflowStepExitValueEnum getEnumFromStrValue(AustinContext context,String detailLevelSetting) throws AustinException
		{
		// Resolves all nine labels again as it scans and returns the earliest entry whose label
		// equals the input.
		for (int i = 0 ; i < strIndices.length ; i++)
			{
			if (context.getMessage(strIndices[i],null).equals(detailLevelSetting))
				{
				return enums[i];
				}
			}
		// No label matched; the error text is built from a message that includes the input.
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[]{detailLevelSetting}));
		}


	static
		{
		// Indexes every entry by database name and by int value text, using one index so both maps
		// point to the same instances.
		for (int i = 0 ; i < dbNames.length ; i++)
			{
			dbNameToEnum.put(dbNames[i],enums[i]);
			intValueToEnum.put(""+intValues[i],enums[i]);
			}
		}
	}
