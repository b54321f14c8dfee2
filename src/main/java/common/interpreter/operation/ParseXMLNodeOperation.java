/*
 * Reads a value from the script's current XML document: the single parameter yields a sub-path,
 * which is looked up on the root node stored in the script variables, and the value found is
 * returned as a string.
 */
package common.interpreter.operation;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.AustinNode;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class ParseXMLNodeOperation extends COperation {
	
	// Development/Debug information
	public static final String copyright = "Licensed Material - Property of Acme " + 
	", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights " + 
	"Reserved. US Government Users Restricted Rights - Use, duplication" + 
	" or disclosure restricted by GSA ADP Schedule Contract with Acme" + 
	" Corp.";
	private static final String cvsHeader = //$NON-NLS-1$
		("$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ParseXMLNodeOperation.java#1 $");
	private static final String cvsTagName = "$Name$";
	// Development/Debug information
	
	//---------------------------------------------------------------------
	// Members
	//---------------------------------------------------------------------

	protected IOperation                m_iopXMLSubPath = null;
	
	//---------------------------------------------------------------------
	// COperation Overrides
	//---------------------------------------------------------------------

	protected void _init(ArrayList alParams) throws AustinException {
		m_iopXMLSubPath = (IOperation) alParams.get(0);
	}

	protected Object _invoke(HashMap hMap) throws AustinException {
		String sNode = (String) m_iopXMLSubPath.invoke(hMap);
        Object output = null;

		AustinNode xmlData = (AustinNode) getVariable(hMap, ScriptContextEnum.XML_ROOT_ENUM.db);
		// The result is cast to String on the next line, so getValue must return a String or null
		// here.
		output = xmlData.getValue(sNode, false);
		// StringUtils.checkString is given an empty fallback, the same helper the self tests use
		// to supply a default when an argument is absent, so a null value reaches the script as an
		// empty string rather than null.
		output = StringUtils.checkString((String) output,"");
		return output;
	}
}
