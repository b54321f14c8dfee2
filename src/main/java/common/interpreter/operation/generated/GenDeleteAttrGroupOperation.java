package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.interfaces.IAttrGroup;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that deletes an "attribute group"
 * based on the parameters passed in ArrayList args. To generate operations on
 * top of this generic operation, include this XAML definition, where X is any
 * name desired for the operation:
 * 
 * --------------------- 
 * X ::= ( ElementOperation,
 * 			Delete,
 *			common.interpreter.operation.generated
 *			.GenDeleteAttrGroupOperation,
 *			[attrGroup AttrGroup] )
 */
public class GenDeleteAttrGroupOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopAttrGroup = null;
	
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
		// This is the only argument: the attribute group to delete.
		m_iopAttrGroup = (IOperation)args.get(0);
	}


	/**
	 * Delete the attrGroup object.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object null
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// Austin context
		AustinContext ctx = (AustinContext)COperation.getVariable(vars, ScriptContextEnum.CTX_ENUM.db);
		// declared parameters
		IAttrGroup obj = (m_iopAttrGroup != null ? (IAttrGroup)m_iopAttrGroup.invoke(vars):null);

		// The deletion is done by id through the static AttrGroup.delete with the context. A null
		// group throws NullPointerException before the delete.
		AttrGroup.delete(ctx, obj.getId());

		// The result is always null. Failures surface only as exceptions from AttrGroup.delete.
		return(null);
	}
	
}
