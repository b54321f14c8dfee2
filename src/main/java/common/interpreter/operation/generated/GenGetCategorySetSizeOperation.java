package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategorySet;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/** <br>Use to return the size of a ICategory set  ( categSet.getSize() )
  * <br>This method does not participate in the category tree script context (getICategoryTree())
 */
public class GenGetCategorySetSizeOperation extends COperation {

	protected IOperation m_iopCategorySet = null;

	/**
	 * Exactly one parameter is used, the set whose size is returned.
	 */
	protected void _init(ArrayList fParams) throws AustinException {
		m_iopCategorySet = (IOperation) fParams.get(0);
	}

	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		// The value must be an ICategorySet, even though it is only used through ITrigoObjectSet.
		ITrigoObjectSet categSet = (m_iopCategorySet != null) ? (ICategorySet) m_iopCategorySet.invoke(paramInvokeInput) : null;
		// The size is boxed so the interpreter receives an Object.
		return new Integer(categSet.getSize());
	}
}
