/*
 * Script operation that builds a CategorySet from a selection only when that selection is static.
 * It evaluates its argument to a selection and compares the selection's type with the
 * static-selection db value. It then wraps the static selection's category ids over its category
 * tree, together with the AustinContext from the script map. Every other case returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CategorySet;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ISelection;
import com.ibm.ccd.content.interfaces.IStaticSelection;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Operation metier generique qui retourne le CategorySet des categories
 * d'une selection statique
 * 
 * Parameters :
 *  ISelection _selection_
 * 
 * Return value :
 *  CategorySet (null si la selection n'est pas statique)
 */
public class GenGetHierarchyNodeSetForSelectionOperation extends COperation {

	/*
	 * Impl
	 */
	protected IOperation m_iopSelection = null;

	protected void _init(ArrayList alParams) throws AustinException {
        m_iopSelection = (IOperation) alParams.get(0);
	}

	protected Object _invoke(HashMap hmContext) throws AustinException { 
        // The context is read from the script map under the context key because the CategorySet
        // constructor needs it.
        AustinContext ctx = (AustinContext)getVariable(hmContext,  ScriptContextEnum.CTX_ENUM.db);
		ISelection selection = m_iopSelection != null ? (ISelection)m_iopSelection.invoke(hmContext) : null;
		
		// Putting the enum's db string on the left keeps a null type from throwing; a null
		// selection still throws here.
		if (SelectionTypeEnum.STATICSELECTION_ENUM.db.equals(selection.getType())) {
            IStaticSelection selec = (IStaticSelection)selection.getSelection();
            ICategoryTree hierarchy = selec != null ? selec.getCategoryTree() : null;
            // Both the static selection and its tree must be non-null; otherwise control falls
            // through to the null return.
            if(selec != null && hierarchy != null) {
	            // The category ids are turned into an int array for the CategorySet, and the last
	            // constructor flag is always false.
	            MultiTypeList categoryIds = ((IStaticSelection)selection.getSelection()).getCategoryIds();
	            return new CategorySet(ctx, hierarchy, categoryIds.toArrayInt(), false);
            }
		}
        // Reached for non-static selections and for static ones that have no selection object or
        // no tree.
        return null;
	}

}
