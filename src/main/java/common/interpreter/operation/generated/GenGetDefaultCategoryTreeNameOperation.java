/*
 * Returns the name of the ICategoryTree stored in the global context map under CTR_ENUM; no
 * arguments are taken, and the entry must be present and of that type.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDefaultCategoryTreeNameOperation extends COperation {

	protected void _init(ArrayList al) throws AustinException {
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		ICategoryTree ctg = (ICategoryTree) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTR_ENUM.db);

		return ctg.getName();

	}
}
