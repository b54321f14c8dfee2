/*
 * Saves a spec produced by the script under its name, then reloads it and rebinds the script
 * variable to the reloaded copy. The child operation at index 0 yields the spec, and whether a
 * spec with the same name already exists for the company decides the save action.
 */
package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class SaveSpecOperation extends COperation {
	public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/SaveSpecOperation.java#1 $";

	private static final String cvsTagName = "$Name$";

	IOperation m_iopSpecObj = null;

	protected void _init(ArrayList alOps) throws AustinException {
		m_iopSpecObj = (IOperation) alOps.get(0);
	}

	protected Object _invoke(HashMap hCxt) throws AustinException {
		AustinContext ctx = (AustinContext) COperation.getVariable(hCxt,
				ScriptContextEnum.CTX_ENUM.db);
		Object obj = m_iopSpecObj.invoke(hCxt);
		// Only a mutable spec can be saved; anything else stops the script with an AustinException
		// before any database call.
		if (!(obj instanceof IMutableSpec))
			throw new AustinException("This spec is not editable");

		IMutableSpec mSpec = (IMutableSpec) obj;
		IMutableSpec dbSpec = null;
		int action = 2;
		boolean bFound = true;
		ISpec spec;
		// See if the same named spec already exists
		spec = ctx.getCatalogMgr().getMutableSpecByName(mSpec.getName(),
													    ctx.getCompanyId());
		// With no stored spec of this name for the company, the action becomes 0; otherwise it
		// stays 2 and the stored spec's id is copied onto the new one before saving.
		if (null == spec) {
			action = 0;
		} else {
			mSpec.setId(spec.getId());
		}

		// The reload just below depends on this save having finished, since it fetches the spec
		// again by the same name and company.
		mSpec.toDB(action);

		// Load up the newly saved spec so that it will be flushed into the
		// current environment

		dbSpec = ctx.getCatalogMgr().getMutableSpecByName(mSpec.getName(), ctx.getCompanyId());

		// Now flush the spec reference into the current enviroment
		COperation.setVariable(hCxt, ((GetOperation) m_iopSpecObj).getObjName(), dbSpec);

		return null;
	}
}
