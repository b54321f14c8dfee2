/*
 * Script operation that strips HTML tags from the text form of its single argument using
 * StringUtils.removeHTML.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/* Operation 'removeHTML'(sInputString):
   removes all HTML tags from a string, e.g. <b>hello</b> -> hello */
public class GenRemoveHTMLOperation extends COperation {
	protected IOperation m_iopO = null;
	public GenRemoveHTMLOperation(){
		super();
		
	}
	protected void _init(ArrayList args) throws AustinException{
		m_iopO = (IOperation) args.get(0);
	}
	
	protected Object _invoke(HashMap ht) throws AustinException{
		Object obj = (m_iopO != null) ? m_iopO.invoke(ht) : null;
		// Concatenating with "" turns any value into text first, so a null argument becomes the
		// text "null" rather than raising an exception here.
		return StringUtils.removeHTML("" + obj);
	}
	
}
