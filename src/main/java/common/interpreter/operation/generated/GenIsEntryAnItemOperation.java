/*
 * Tests whether an entry, given as the single operand, is an item.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenIsEntryAnItemOperation extends COperation
{
	protected IOperation m_iopEntry = null;

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
		m_iopEntry = (IOperation)(p_alParams.get(0));
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		IEntry ientryF_entry = null;

		ientryF_entry = (IEntry)((m_iopEntry == null)? null : m_iopEntry.invoke(p_hmBindings));

		// instanceof yields false for null, so a missing entry gives false rather than an error;
		// an entry of any other kind also gives false.
		return (new Boolean (ientryF_entry instanceof IItem));
	}

}
