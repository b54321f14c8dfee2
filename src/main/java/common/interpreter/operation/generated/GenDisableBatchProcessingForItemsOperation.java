package common.interpreter.operation.generated;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation,
 * that disables batch processing when adding category items
 */
public class GenDisableBatchProcessingForItemsOperation extends COperation
{
	/**
	 * Initialize this operation instance.
	 * 
	 * @param args ArrayList containing the elements specified in the XAML
	 * definition.
	 * @throws AustinException
	 */
	protected void _init(ArrayList args)
		throws AustinException
	{
	}
	/**
	 * Set the item merge set variable to null.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object null
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// Clearing the item merge set in the shared variables is what turns batch processing off.
		// Later item operations in the same script run see null.
		COperation.setVariable(vars, ScriptContextEnum.ITEM_MERGE_SET_ENUM.db, null);
		
		// The operation takes no arguments and always returns null.
		return null;
	}	
}
