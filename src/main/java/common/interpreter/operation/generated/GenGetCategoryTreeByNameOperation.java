/*
 * Script operation that returns a category tree by name, reusing the tree already in the script
 * context when the name matches it. _invoke reads the version, the AustinContext and the current
 * tree from the invocation input, then evaluates the optional name and read-only operands. Only a
 * non-empty name that differs from the current tree's name triggers a lookup through the catalog
 * manager, using the context's version when one is set. The looked-up container gets the read-only
 * flag, which defaults to false.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Both operands are optional, so a call with no operands returns the current context tree.
 */
public class GenGetCategoryTreeByNameOperation extends COperation {

	protected IOperation m_iopSCtrName = null;
	protected IOperation m_iopBReadOnly = null;
	
	protected void _init(ArrayList fParams) throws AustinException {
		
		if (fParams.size() > 0) { 
			m_iopSCtrName = (IOperation) fParams.get(0);
		}
		if (fParams.size() > 1) { 
			m_iopBReadOnly = (IOperation) fParams.get(1);
		}
	}
	protected Object _invoke(HashMap paramInvokeInput) throws AustinException {
		// Version stored in the script context, if any; it chooses which version of the named tree
		// is loaded.
		GenCtgVerVersion version = (GenCtgVerVersion) getVariable(paramInvokeInput, ScriptContextEnum.END_VER_ENUM.db );
		AustinContext context = (AustinContext) getVariable(paramInvokeInput, ScriptContextEnum.CTX_ENUM.db );

		// Tree already held in the script context, returned unchanged when no different tree is
		// asked for.
		ICategoryTree ctr = (ICategoryTree) getVariable(paramInvokeInput, ScriptContextEnum.CTR_ENUM.db );
				
		// Perform operation
		String sCtrName = (m_iopSCtrName != null) ? (String) m_iopSCtrName.invoke(paramInvokeInput) : null;
		Boolean BbReadOnly = (m_iopBReadOnly != null) ? (Boolean) m_iopBReadOnly.invoke(paramInvokeInput) : null;

		// A lookup happens only for a non-empty name that differs from the context tree's name, or
		// when the context holds no tree; e.g. asking for the context tree's own name returns that
		// tree as is, and its read-only flag is left untouched.
		if (sCtrName != null &&
				! "".equals(sCtrName) && 
				(ctr == null || !ctr.getName().equals(sCtrName))) {
			
			boolean bReadOnly = false;
			if (BbReadOnly != null) {
				bReadOnly = BbReadOnly.booleanValue();
			}
			IContainer container = null;
			int nVersionId = 999999999; // Use default version of 999999999
			if (version != null) {
				nVersionId = version.getId();
			}
			// An AustinException from the lookup is caught, so the method then returns null
			// instead of failing the script.
			try {
				container = context.getCatalogMgr().getCategoryTreeByNameVersion(sCtrName, nVersionId);
				container.setReadOnly(bReadOnly);
			}
			catch (AustinException e) {
			}
			return container;
		}
		// Reached for a null or empty name, or a name equal to the context tree's name.
		return ctr;
	}

}
