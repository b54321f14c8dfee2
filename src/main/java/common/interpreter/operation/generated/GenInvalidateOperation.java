/*
 * Invalidates the widget bound as the current object of the script; it takes no operands and
 * returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenInvalidateOperation extends COperation
{

	protected void _init(ArrayList p_alParams)
	
		throws AustinException
	{
	}

	protected Object _invoke(HashMap p_hmBindings)
	
		throws AustinException
	{
		// The widget is read from the bindings under the this-variable key, so that variable must
		// hold a widget for the cast to succeed.
		IWidget ivlwidgetF_this = (IWidget) COperation.getVariable(p_hmBindings, ScriptContextEnum.THIS_ENUM.db);
		ivlwidgetF_this.invalidate();

		return null;

	}

}
