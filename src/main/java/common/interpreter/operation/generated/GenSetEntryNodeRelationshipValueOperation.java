/*
 * Points a relationship attribute at an item identified by a catalog and a primary key. It
 * resolves the item id through RelationshipCtrl, wraps it as a NUMBER attribute value and writes
 * it at the entry node's exact path on the node's entry. Three child operations give the node, the
 * catalog and the primary key. The string id that is written is also returned.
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

public class GenSetEntryNodeRelationshipValueOperation extends COperation {
	protected void _init(ArrayList operations) throws AustinException {
		m_iopEntryNode = (IOperation)operations.get(0);
		m_iopRelatedItemCtg = (IOperation)operations.get(1);
		m_iopSRelatedItemPrimaryKey = (IOperation)operations.get(2);
	}
	protected Object _invoke(HashMap ctx) throws AustinException {
		AustinContext actx = (AustinContext)getVariable(ctx, ScriptContextEnum.CTX_ENUM.db);

		EntryNode entryNode = null;
		if (m_iopEntryNode != null) { entryNode = (EntryNode)m_iopEntryNode.invoke(ctx); }
		IUnique relatedItemCtg = null;
		// The variable is declared as IUnique but cast to ICatalog, so the child operation must
		// yield a catalog; only its id is used.
		if (m_iopRelatedItemCtg != null) { relatedItemCtg = (ICatalog)m_iopRelatedItemCtg.invoke(ctx); }
		String sPK = null;
		if (m_iopSRelatedItemPrimaryKey != null) { sPK = (String)m_iopSRelatedItemPrimaryKey.invoke(ctx); }
		// The item is looked up by the catalog's id together with the primary key string.
		int item_id = RelationshipCtrl.getItmId( actx, relatedItemCtg.getId() , sPK);
		// An id that Checks.isItemIdValid rejects becomes null, so both the written value and the
		// return value are null rather than that id. An id of 42 becomes "42".
		String sROWId =(Checks.isItemIdValid(item_id) ? ""+item_id : null) ;
		// The value is typed NUMBER although it is held as a string, and it is written to the
		// node's own exact path on its entry.
		AttrValue value = new AttrValue(sROWId, BasicTypeEnum.NUMBER_ENUM);
		(entryNode.getEntry()).setAttributeValueUsingPath(entryNode.getExactPath(), value, false);
		return sROWId;
	}

	protected IOperation m_iopEntryNode = null;
	protected IOperation m_iopRelatedItemCtg = null;
	protected IOperation m_iopSRelatedItemPrimaryKey = null;
}
