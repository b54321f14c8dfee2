/*
 * Script operation that sets a relationship attribute on an entry from a related item's catalog
 * and primary key. _init takes four operands in a fixed order: entry, attribute path, catalog and
 * primary key. _invoke evaluates each against the parameter map and asks RelationshipCtrl.getItmId
 * for the item id within that catalog. It writes the id as a string at the given path on the entry
 * itself rather than through a node, and returns the written string or null to the script.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.controls.RelationshipCtrl;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p> This class is used for setting a relationship attribute of an entry using the related item's catalog and primary key. </p> 
 *
 */
public class GenSetEntryRelationshipAttribOperation extends COperation {
	
	protected IOperation m_iopEntry = null;
	protected IOperation m_iopSEntryAttribPath = null;
	protected IOperation m_iopRelatedItemCtg = null;
	protected IOperation m_iopSRelatedItemPrimaryKey = null;
	
	protected void _init(ArrayList operands) throws AustinException{
		m_iopEntry = (IOperation)operands.get(0);
		m_iopSEntryAttribPath = (IOperation)operands.get(1);
		m_iopRelatedItemCtg = (IOperation)operands.get(2);
		m_iopSRelatedItemPrimaryKey = (IOperation)operands.get(3);
	}
	
	protected Object _invoke(HashMap mapParam) throws AustinException{
		AustinContext ctx	= (AustinContext)(COperation.getVariable(mapParam,ScriptContextEnum.CTX_ENUM.db));
		
		IEntry entry 		 	 = (IEntry) (m_iopEntry != null ? m_iopEntry.invoke(mapParam) : null);
		String sEntryAttribPath	 = (String) (m_iopSEntryAttribPath != null ? m_iopSEntryAttribPath.invoke(mapParam) : null);
		IUnique iCtg 			= (ICatalog) (m_iopRelatedItemCtg != null ? m_iopRelatedItemCtg.invoke(mapParam) : null);
		String sRelatedItemPK 		= (String) (m_iopSRelatedItemPrimaryKey!= null ? m_iopSRelatedItemPrimaryKey.invoke(mapParam) : null);
		// The lookup combines the catalog's id with the primary key string and uses the
		// AustinContext read from the parameter map.
		int pId = RelationshipCtrl.getItmId(ctx, iCtg.getId(), sRelatedItemPK); 
		String itemId = null;
		// When Checks rejects the looked-up id, itemId stays null, so null is both written to the
		// attribute and returned.
		if (Checks.isItemIdValid(pId)){
			itemId = pId+"";
		}
		entry.setAttributeValueUsingPath(sEntryAttribPath, itemId, false);
		return itemId;
    }
}
