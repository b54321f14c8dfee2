/*
 * Returns the name of the ICatalog stored in the global context map under CTG_ENUM; the operation
 * takes no arguments and relies on that entry being present and of that type.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDefaultCatalogNameOperation extends COperation {

	protected void _init(ArrayList al) throws AustinException {
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {
		ICatalog ctg = (ICatalog) COperation.getVariable(hmGlobalCtx,
				ScriptContextEnum.CTG_ENUM.db);

		return ctg.getName();
	}
}
