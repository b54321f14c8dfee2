/*
 * Maps workflow event statuses between a stored database name, an integer value and a localized
 * label, which share one index across the parallel arrays dbNames, strIndices and intValues and
 * the private enums instances. Java runs static initializers in textual order, so the static block
 * at the end runs after every field is set. That block fills two lookup maps, which lead from a
 * database name or an integer back to the shared instance. Label lookups resolve messages through
 * an AustinContext each time they are called, and newDropDown pairs those labels with database
 * names to build a select control.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Enum of the database values for the status of a workflow event:
 * NEW, PROCESSING, DONE and ERROR.
*/
public final class WorkflowEventStatusEnum extends common.enum_.Enum
	{

	//
	// Static Data
	//
	public static final String[] dbNames = new String[]
		{
		"NEW",
		"PROCESSING",
		"DONE",
		"ERROR"
		};
	/**
	 * Resource message keys for the labels, in the same order as dbNames; getStrValues and
	 * getEnumFromStrValue rely on that alignment.
	 */
	public static final int[] strIndices = new int[]
		{
		ResourceList.WORKFLOWEVENTSTATUSENUM_ENUM_STR_NEW,
		ResourceList.WORKFLOWEVENTSTATUSENUM_ENUM_STR_PROCESSING,
		ResourceList.WORKFLOWEVENTSTATUSENUM_ENUM_STR_DONE,
		ResourceList.WORKFLOWEVENTSTATUSENUM_ENUM_STR_ERROR
		};
	/**
	 * Integer value of each entry; here each equals its position, so ERROR is 3 at index 3.
	 */
	public static final int[] intValues = new int[]
		{
		0,
		1,
		2,
		3
		};

	//Object instantiations
	private static final WorkflowEventStatusEnum[] enums = new WorkflowEventStatusEnum[]
		{
		new WorkflowEventStatusEnum(dbNames[0],strIndices[0],intValues[0]),
		new WorkflowEventStatusEnum(dbNames[1],strIndices[1],intValues[1]),
		new WorkflowEventStatusEnum(dbNames[2],strIndices[2],intValues[2]),
		new WorkflowEventStatusEnum(dbNames[3],strIndices[3],intValues[3])
		};

	//Index constants into the dbNames, strIndices, intValues and enums arrays
	public static final int NEW = 0;
	public static final int PROCESSING = 1;
	public static final int DONE = 2;
	public static final int ERROR = 3;


	//Object references
	public static final WorkflowEventStatusEnum NEW_ENUM = enums[0];
	public static final WorkflowEventStatusEnum PROCESSING_ENUM = enums[1];
	public static final WorkflowEventStatusEnum DONE_ENUM = enums[2];
	public static final WorkflowEventStatusEnum ERROR_ENUM = enums[3];

	/**
	 * Keyed by database name and filled only by the static block, which must stay below these
	 * declarations or its put calls would find the maps still null.
	 */
	private static Map dbNameToEnum = new HashMap();
	/**
	 * Keys are the decimal text of each int value, for example "3" for ERROR, not boxed integers.
	 */
	private static Map intValueToEnum = new HashMap();

	//
	// Constructor
	//
	private WorkflowEventStatusEnum(String dbName,int strIndex,int intValue)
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
		// Labels and submitted values come from arrays in the same order, so the label at position
		// i submits dbNames[i].
		SelectInputCtrl ctrl = new SelectInputCtrl(context,name,getStrValues(context),getDbNames());
		// With a null value no selection is set on the control.
		if (value != null)
			{
			ctrl.setValue(value);
			}
		return ctrl;
		}

	//
	// Enum static methods
	//
	public static final WorkflowEventStatusEnum[] getEnums()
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
	public static final WorkflowEventStatusEnum getEnumFromDbName(String detailLevelSetting)
		{
		// HashMap lookup with String equality, so the match is exact and case-sensitive; an
		// unknown name returns null instead of throwing.
		return (WorkflowEventStatusEnum)dbNameToEnum.get(detailLevelSetting);
		}
	public static final WorkflowEventStatusEnum getEnumFromIntValue(int detailLevelSetting)
		{
		// Turns the int into its decimal text to match the map keys: 1 becomes "1" and yields
		// PROCESSING_ENUM, while 7 finds no key and returns null.
		return (WorkflowEventStatusEnum)intValueToEnum.get(""+detailLevelSetting);
		}
	public static final String[] getStrValues(AustinContext context)
		{
		String[] strValues = new String[strIndices.length];
		for (int i = 0 ; i < strIndices.length ; i++)
			{
			// Labels are resolved with no message arguments.
			strValues[i] = context.getMessage(strIndices[i],null);
			}
		return strValues;
		}
	public static final WorkflowEventStatusEnum getEnumFromStrValue(AustinContext context,String detailLevelSetting) throws AustinException
		{
		// Linear scan that resolves every label again and compares it with the input, so the
		// result depends on the context's messages; the first match wins.
		for (int i = 0 ; i < strIndices.length ; i++)
			{
			if (context.getMessage(strIndices[i],null).equals(detailLevelSetting))
				{
				return enums[i];
				}
			}
		// Reached when no label matches, including a null input; the message carries the unmatched
		// text.
		throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND,new Object[]{detailLevelSetting}));
		}


	static
		{
		// Registers every entry under both keys; a repeated name or value would keep only the
		// later entry.
		for (int i = 0 ; i < dbNames.length ; i++)
			{
			dbNameToEnum.put(dbNames[i],enums[i]);
			intValueToEnum.put(""+intValues[i],enums[i]);
			}
		}
	}
