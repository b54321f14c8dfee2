/*
 * Script operation that takes no arguments, calls InheritanceRule.flattenRules with the
 * AustinContext from the variable map, and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.InheritanceRule;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'reflattenAllInheritanceRules'():
   reflattens all existing inheritance rules in the company. */
public class GenReflattenAllInheritanceRulesOperation extends COperation {
	public GenReflattenAllInheritanceRulesOperation(){
		super();
		
	}
	/**
	 * No arguments are read, so anything passed in the list is ignored.
	 */
	protected void _init(ArrayList args) throws AustinException{
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		AustinContext ctx = (common.context.AustinContext)COperation.getVariable(ht, common.enum_.gen.ScriptContextEnum.CTX_ENUM.getName());
		
		// All the work happens inside flattenRules; nothing is caught here, so whatever it throws
		// reaches the caller.
		InheritanceRule.flattenRules(ctx);
		
		return null;

	}
	
}
