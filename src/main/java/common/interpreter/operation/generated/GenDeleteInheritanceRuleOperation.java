package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.InheritanceRule;

import common.context.AustinContext;
import common.enum_.gen.DatabaseActionEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation,that deletes an inheritance rule.
 */
public class GenDeleteInheritanceRuleOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopRule = null;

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
		// This is the only argument: the inheritance rule to delete.
		m_iopRule = (IOperation)args.get(0);
	}

	/**
	 * Delete an inheritance rule.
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
		InheritanceRule rule = (m_iopRule != null ?
								(InheritanceRule)m_iopRule.invoke(vars):null);
		
		// Unlike the other delete operations, a null rule raises an AustinException here, not a
		// NullPointerException.
		if (rule != null) {
			try {
				// The delete is expressed as a toDB call with DELETE_ENUM.
				rule.toDB(DatabaseActionEnum.DELETE_ENUM);
				return null;
			}
			catch (InheritanceRule.ValidationException avo) {
				// A validation failure is wrapped so that callers see only AustinException.
				throw new AustinException(avo);
			}
		}
		else {
			throw new AustinException("Inheritance Rule is NULL");
		}
	}
}
