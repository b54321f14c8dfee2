/*
 * Script operation that detaches a named attribute collection from an inheritance rule. _invoke
 * evaluates the rule and name arguments, then looks up the collection by name through the context
 * from the variable map. It returns, as a Boolean, whatever removeGroup reports.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.InheritanceRule;
import com.ibm.ccd.element.interfaces.IAttrGroup;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'removeAttributeGroup'(pContainer, sAttrGroupName):
   removes the named attribute collection from the given inheritance rule.
   Throws AustinException if the rule is null or the collection is not found. */
public class GenRemoveAttributeGroupOperation extends COperation {
	protected IOperation m_iopRule = null;
	protected IOperation m_iopSAttrGroupName = null;
	public GenRemoveAttributeGroupOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopRule = (IOperation) args.get(0);
		m_iopSAttrGroupName = (IOperation) args.get(1);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		AustinContext ctx = (common.context.AustinContext)COperation.getVariable(ht, common.enum_.gen.ScriptContextEnum.CTX_ENUM.getName());
		InheritanceRule ir = (m_iopRule != null) ? (InheritanceRule)m_iopRule.invoke(ht) : null;
		String S_AttrGroupName = (m_iopSAttrGroupName != null) ? (String)m_iopSAttrGroupName.invoke(ht) : null;
		boolean result = false;
        if (ir != null){
			// The collection is found by name alone, then removed from the rule by its id.
			IAttrGroup ag = AttrGroup.getByName(ctx, S_AttrGroupName);
			if (ag ==  null){
				throw new AustinException("Attribute Collection not found");
			}
			// removeGroup's boolean is returned as it is; the not-found and null-rule cases throw
			// rather than returning FALSE.
			result = ir.removeGroup(ag.getId());
			return new Boolean(result);
		} else {
			throw new AustinException("Rule / Container is null");
		}
	}
	
}
