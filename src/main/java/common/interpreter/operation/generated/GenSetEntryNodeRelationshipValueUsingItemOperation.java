/*
 * Script operation that writes the id of a related item into the attribute an entry node points
 * at. _init takes the entry node from operand 0 and the related item from operand 1. _invoke
 * evaluates both against the same parameter map and turns the item's id into a string only when
 * Checks accepts it. It then wraps that string as a number-typed AttrValue, stores it through the
 * node's entry at the node's exact path, and returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting entry node based on the item id. </p> 
 *
 */
public class GenSetEntryNodeRelationshipValueUsingItemOperation extends COperation {
	
	protected IOperation m_iopEntryNode = null;
	protected IOperation m_iopRelatedItem = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopEntryNode = (IOperation)operands.get(0);
		m_iopRelatedItem = (IOperation)operands.get(1);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		AustinContext ctx	= (AustinContext)getVariable(mapParam, ScriptContextEnum.CTX_ENUM.db);
		EntryNode entryNode	= (EntryNode)  (m_iopEntryNode != null ? m_iopEntryNode.invoke(mapParam) : null);
		IItem iParam		= (IItem) 	   (m_iopRelatedItem != null ? m_iopRelatedItem.invoke(mapParam) : null);
		int pId				= iParam.getId();
		String stringVal = null;
		// An id that Checks rejects leaves stringVal null, so the AttrValue is built from null.
		if (Checks.isItemIdValid(pId)){
			stringVal = pId+"";
		}
		AttrValue attVal = new AttrValue(stringVal, BasicTypeEnum.NUMBER_ENUM);
		entryNode.getEntry().setAttributeValueUsingPath(entryNode.getExactPath(), attVal, false);
		return null;
    }
}
