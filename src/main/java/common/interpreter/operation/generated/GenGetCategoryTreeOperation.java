package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/** <p>The operation getCategoryTree.
  * <p>Return the category tree that the category belongs to.
  * <p>This operation takes one parameter.
  * <ul>
  * <li><p>common.interpreter.interfaces.IOperation category whose category tree is returned
  * </ul>
 */
public class GenGetCategoryTreeOperation extends COperation {

	protected IOperation m_iopCateg = null;

	/**
	 * The single required parameter is the category.
	 */
	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCateg = (IOperation) fParams.get(0);
	}
	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		ICategory categ = (m_iopCateg != null) ? (ICategory) m_iopCateg.invoke(paramInvokeInput) : null;
		// A null category throws a NullPointerException.
		return categ.getCategoryTree();
	}
}
