/*
 * Sets or adds a string attribute value on an element produced by a child operation. _init stores
 * three or four child operations: object, attribute name, value and an optional add flag. _invoke
 * evaluates them in that order against the same context and rejects a node or spec that is not
 * mutable. A mutable node always gets addToAttributeValues, whatever the flag says; a mutable spec
 * uses the flag to choose between adding and setting. An object that is neither a node nor a spec
 * is left untouched.
 */
package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class SetAttributeOperation extends COperation
{
        public static final String copyright =
            "Licensed Material - Property of Acme , 5724-I68. " +
            "(C) Copyright Acme Corp. 2000, 2004 " +
            "- All Rights Reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Acme Corp.";
        private static final String cvsHeader =
            "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/SetAttributeOperation.java#1 $";
        private static final String cvsTagName =
            "$Name$";

	/**
	 * Filled by _init; m_addToAttr stays null when only three parameters are given, which makes
	 * _invoke treat the flag as false.
	 */
	IOperation m_iopObj = null;
	IOperation m_iopAttribName = null;
	IOperation m_iopAttribValue = null;
	IOperation m_addToAttr = null;

    protected void _init(ArrayList alParams) throws AustinException
    {
		// alParams needs at least three IOperation entries, or ArrayList.get throws
		// IndexOutOfBoundsException.
		m_iopObj = (IOperation)alParams.get(0);
		m_iopAttribName = (IOperation)alParams.get(1);
		m_iopAttribValue = (IOperation)alParams.get(2);
		if (alParams.size() > 3)
			m_addToAttr = (IOperation)alParams.get(3);
    }

    protected Object _invoke(HashMap hmContext) throws AustinException
        {
        	// The name and value children must return String (or null), or the casts below throw
        	// ClassCastException.
        	Object objElement = m_iopObj.invoke(hmContext);
			String sAttrib = (String) m_iopAttribName.invoke(hmContext);
			String sAttribValue = (String) m_iopAttribValue.invoke(hmContext);
			boolean addToAttr = false;
			if (m_addToAttr != null)
			{
				// The flag child must return a Boolean; a null result fails at booleanValue.
				Boolean b = (Boolean) m_addToAttr.invoke(hmContext);
				addToAttr = b.booleanValue();
			}

           
            // The checks run before any write, so a read-only element is never partly changed.
            if((objElement instanceof INode) && !(objElement instanceof IMutableNode))
            {
            	throw new AustinException("Node is not editable");
            }
            if((objElement instanceof ISpec) && !(objElement instanceof IMutableSpec))
            {
            	throw new AustinException("Node is not editable");
	        }
            

	        // The node branch never reads addToAttr.
	        if (objElement instanceof IMutableNode)	// IMutableNode
	        	((IMutableNode)objElement).addToAttributeValues(sAttrib, sAttribValue);
	        else if (objElement instanceof IMutableSpec)	// IMutableSpec
	        {
	        	if (addToAttr)
							((IMutableSpec)objElement).addToAttributeValues(sAttrib, sAttribValue);
	        	else
	        		((IMutableSpec)objElement).setAttributeValue(sAttrib, sAttribValue);
	        }

			return null;
        }
}
