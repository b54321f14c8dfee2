package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting entry node value as value of an attribute. </p> 
 *
 */
public class GenSetEntryNodeValueOperation extends COperation {
	
	protected IOperation m_iopEntryNode = null;
	protected IOperation m_iopValue = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopEntryNode = (IOperation)operands.get(0);
		m_iopValue = (IOperation)operands.get(1);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		AustinContext ctx  = (AustinContext)(COperation.getVariable(mapParam,ScriptContextEnum.CTX_ENUM.db));
		
		// Both operands are optional at invoke time, but a null entry node fails at getNode below.
		EntryNode eNode = (EntryNode)(m_iopEntryNode!=null ? m_iopEntryNode.invoke(mapParam):null);
		//Value to be set.May be null.
		Object attrVal  = (m_iopValue!=null ? m_iopValue.invoke(mapParam):  null);
		
		AttrValue attValue = null;
		INode node = eNode.getNode();
		// Nothing is written when the node has no attribute type, yet the raw value is still
		// returned.
		if(node != null && node.getAttrType()!=null){
			if(attrVal!=null){
				if(attrVal.equals("")){
					//An empty value is handled the same way as a null value
					attValue = AttrValue.getAttrValue(node.getAttrType(), true);
				}else{
					// Any non-empty value is stored through its string form, e.g. Integer 5
					// becomes "5" under the node's type.
					attValue = new AttrValue(""+attrVal, node.getAttrType());
				}
			}else{
				attValue = AttrValue.getAttrValue(node.getAttrType(), true);
			}
			eNode.getEntry().setAttributeValueUsingPath(eNode.getExactPath(), attValue, false);
		}
		
		// Returns the value as given, not the converted attribute value, so an empty string comes
		// back unchanged.
		return attrVal;
    }
}
