/*
 * Script operation that stores a related item's id into the attribute an entry node points at,
 * finding the item by catalog and primary key. _invoke evaluates the node, catalog and key
 * operands in order. It asks RelationshipCtrl.getItmId for the id using the AustinContext from the
 * map, then wraps the id string as a number-typed AttrValue and writes it through the node's entry
 * at the node's exact path. It returns the id string or null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.controls.RelationshipCtrl;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IUnique;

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
 * <p> This class is used for setting a relationship value on a node using the related item's catalog and primary key. </p> 
 *
 */
public class GenSetItemNodeRelationshipValueOperation extends COperation {
	
	protected IOperation m_iopItemNode = null;
	protected IOperation m_iopRelatedItemCtg = null;
	protected IOperation m_iopSRelatedItemPrimaryKey = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopItemNode = (IOperation)operands.get(0);
		m_iopRelatedItemCtg = (IOperation)operands.get(1);
		m_iopSRelatedItemPrimaryKey = (IOperation)operands.get(2);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		AustinContext ctx 		= (AustinContext)(COperation.getVariable(mapParam,ScriptContextEnum.CTX_ENUM.db));
		EntryNode itemNode		= (EntryNode) (m_iopItemNode != null ? m_iopItemNode.invoke(mapParam) : null);
		IUnique iCtg 			= (ICatalog) (m_iopRelatedItemCtg != null ? m_iopRelatedItemCtg.invoke(mapParam) : null);
		String sRelatedItemPK 	= (String) (m_iopSRelatedItemPrimaryKey!= null ? m_iopSRelatedItemPrimaryKey.invoke(mapParam) : null);
		int pId = RelationshipCtrl.getItmId(ctx, iCtg.getId(), sRelatedItemPK); 
		String itemId = null;
		// When Checks rejects the id, a null string is wrapped and stored, and null is returned.
		if (Checks.isItemIdValid(pId)){
			itemId = pId+"";
		}
		// The value is typed as a number regardless of the node's own attribute type.
		AttrValue attVal = new AttrValue(itemId, BasicTypeEnum.NUMBER_ENUM);
		itemNode.getEntry().setAttributeValueUsingPath(itemNode.getExactPath(), attVal, false);
		return itemId;
    }
}
