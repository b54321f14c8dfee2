/*
 * Returns the secondary specs that define a category's attributes, as a map built by
 * ScriptUtils.buildHashMapFromArray. The category comes from the single argument operation. Its
 * secondary spec ids, converted to an int array, and its version id are passed to the catalog
 * manager's bulkGetMutableSpecs.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSecondarySpecsForCategoryOperation extends COperation {

	protected IOperation m_iopCategory = null;

	protected void _init(ArrayList al) throws AustinException {
		m_iopCategory = (IOperation) al.get(0);
	}

	protected Object _invoke(HashMap hm) throws AustinException {
		AustinContext ctx = (AustinContext) getVariable(hm, ScriptContextEnum.CTX_ENUM.db);
		ICategory category = (ICategory) ((null != m_iopCategory) ? (ICategory) (m_iopCategory.invoke(hm)) : null);
		return ScriptUtils.buildHashMapFromArray(ctx.getCatalogMgr().bulkGetMutableSpecs(category.getSecondarySpecIdsDefiningMyAttrs().toArrayInt(), category.getVersionId()));
	}

}
