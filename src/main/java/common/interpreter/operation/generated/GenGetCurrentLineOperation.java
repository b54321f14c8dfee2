/*
 * Returns the value stored in the global context map under LINE_ENUM, cast to String, with no
 * arguments and no further processing; any non-string value under that key throws
 * ClassCastException.
 */
package common.interpreter.operation.generated;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * getCurrentLine
 */
public class GenGetCurrentLineOperation extends COperation {

	protected void _init(ArrayList al) throws AustinException {
	}

	protected Object _invoke(HashMap hmGlobalCtx) throws AustinException {

		return (String) COperation.getVariable(hmGlobalCtx, ScriptContextEnum.LINE_ENUM.db);
	}
}
