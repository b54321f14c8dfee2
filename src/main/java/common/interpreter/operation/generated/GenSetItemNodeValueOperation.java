/*
 * Script operation that writes an arbitrary value into the attribute an entry node points at.
 * _invoke evaluates the node and value operands and converts the value with toString. It wraps the
 * result in an AttrValue typed by the node's own attribute type and stores it through the node's
 * entry at the node's exact path.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting/ fetching item node value. </p> 
 *
 */
public class GenSetItemNodeValueOperation extends COperation {
	
	protected IOperation m_iopItemNode = null;
	protected IOperation m_iopValue = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopItemNode = (IOperation)operands.get(0);
		m_iopValue = (IOperation)operands.get(1);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		AustinContext ctx = (AustinContext)(COperation.getVariable(mapParam,ScriptContextEnum.CTX_ENUM.db));
		EntryNode itemNode = (EntryNode) (m_iopItemNode != null ? m_iopItemNode.invoke(mapParam) : null);
		Object objValue = (Object) (m_iopValue != null ? m_iopValue.invoke(mapParam) : null);
		
		AttrValue attValue = new AttrValue(objValue.toString(),itemNode.getNode().getAttrType());
		itemNode.getEntry().setAttributeValueUsingPath(itemNode.getExactPath(), attValue, false);
		// The node itself is returned, not the value that was written.
		return itemNode;
    }
}
