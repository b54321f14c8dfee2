/*
 * Script operation that removes a secondary item spec from a category. The spec is named by the
 * second argument and converted to an id through the catalog manager of the AustinContext in the
 * variable map. The category then removes the spec by that id, and the operation returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'removeItemSecondarySpecFromCategory'(pCategory, sSecSpec):
   removes the named secondary spec from the category. */
public class GenRemoveItemSecondarySpecFromCategoryOperation extends COperation {
	protected IOperation m_iopCategory = null;
	protected IOperation m_iopSSpecName = null;
	public GenRemoveItemSecondarySpecFromCategoryOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopCategory = (IOperation) args.get(0);
		m_iopSSpecName = (IOperation) args.get(1);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		AustinContext ctx = (common.context.AustinContext)COperation.getVariable(ht, common.enum_.gen.ScriptContextEnum.CTX_ENUM.getName());
		ICategory category = (m_iopCategory != null) ? (ICategory)m_iopCategory.invoke(ht) : null;
		String S_SSpecName = (m_iopSSpecName != null) ? (String)m_iopSSpecName.invoke(ht) : null;
		
		// The spec name is turned into an id before the call, so the category works only with the
		// id and never sees the name.
		category.removeItemSpecById(ctx.getCatalogMgr().getSpecIdByName(S_SSpecName));
		return null;
	}
	
}
