/*
 * Sets an item's primary key to the string produced by the second operand, with the item given by
 * the first.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public  class GenSetCtgItemPrimaryKeyOperation extends COperation
{
	protected IOperation m_iopItem = null;
	protected IOperation m_iopPk = null;

	/**
	 * iops needs at least two entries: the item first, the key second.
	 */
	protected void _init(ArrayList iops) throws AustinException
	{
		m_iopItem = (IOperation)iops.get(0);
		m_iopPk = (IOperation)iops.get(1);
	}

	protected Object _invoke(HashMap hVB) throws AustinException
	{
		Object retVal = null;
		/////////////////////////////////////////////
		// INPUT AND OUTPUT PROPERTIES
		/////////////////////////////////////////////
		//Input Variables.

		// Item to work with.
		IItem item = null; //generated
		if (m_iopItem!=null)
		{
		 item = (IItem)m_iopItem.invoke(hVB);
		};

		// Primary key for the item.
		String pk = null; //generated
		if (m_iopPk!=null)
		{
		 pk = (String)m_iopPk.invoke(hVB);
		};

		//OPERATION BODY
		item.setPrimaryKey(pk);

		// Always returns null; a missing key operand passes null to setPrimaryKey.
		return retVal;
	}
}
