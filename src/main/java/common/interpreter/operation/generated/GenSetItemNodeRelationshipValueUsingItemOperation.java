/*
 * Script operation that stores a given item's id into the attribute an entry node points at,
 * without any catalog lookup. _invoke evaluates the node and item operands and converts the item's
 * id to a string when Checks accepts it. It wraps that string as a number-typed AttrValue, writes
 * it through the node's entry at the node's exact path, and returns null.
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
 * <p> This class is used for setting a relationship value on a node to the id of the given item. </p> 
 *
 */
public class GenSetItemNodeRelationshipValueUsingItemOperation extends COperation {
	
	protected IOperation m_iopItemNode = null;
	protected IOperation m_iopRelatedItem = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopItemNode = (IOperation)operands.get(0);
		m_iopRelatedItem = (IOperation)operands.get(1);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		AustinContext ctx 	= (AustinContext)(COperation.getVariable(mapParam,ScriptContextEnum.CTX_ENUM.db));
		EntryNode itemNode	= (EntryNode) 	  (m_iopItemNode != null ? m_iopItemNode.invoke(mapParam) : null);
		IItem iParam		= (IItem) 	  (m_iopRelatedItem != null ? m_iopRelatedItem.invoke(mapParam) : null);
		int pId				= iParam.getId();
		String stringVal = null;
		if (Checks.isItemIdValid(pId)){
			stringVal = pId+"";
		}
		// A rejected id is stored as a number-typed value built from null.
		AttrValue attVal = new AttrValue(stringVal, BasicTypeEnum.NUMBER_ENUM);
		itemNode.getEntry().setAttributeValueUsingPath(itemNode.getExactPath(), attVal, false);
		return null;
    }
}
