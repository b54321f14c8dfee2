/*
 * Script operation that maps one attribute keyword, taken from its single child, to a value: a
 * fresh payload id or the current time from CxmlUtils, or one of two fixed strings. Keyword
 * matching ignores case, so "payloadId" and "PAYLOADID" reach the same branch.
 */
package common.interpreter.operation;

import com.ibm.ccd.connectivity.ariba.CxmlUtils;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class GetAribaAttributeOperation extends COperation
//=============================================================
{
	public static final String copyright =
        "Licensed Material - Property of Example Corp " +
        ", 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/GetAribaAttributeOperation.java#1 $";
	private static final String cvsTagName = "$Name$";
    protected IOperation m_iopString;

	private static Logger logger =
	   Logger.getLogger(GetAribaAttributeOperation.class.getName());

    protected void _init(ArrayList alChildren)
             throws AustinException
    //----------------------------------------------------------------
    {
        m_iopString = (IOperation) alChildren.get(0);
    }

    protected Object _invoke(HashMap scheduledVariables)
        throws AustinException
    //-----------------------------------------------
    {
        // Returned only when the keyword matches none of the four branches, after an error is
        // logged, so callers get this string rather than null or an exception.
        String result = "unknown";
        // A null child result throws a NullPointerException at the first equalsIgnoreCase call,
        // because the keyword is the receiver.
        String sAttribute = (String)m_iopString.invoke(scheduledVariables);
        if (sAttribute.equalsIgnoreCase("PAYLOADID"))
        {
            return CxmlUtils.newPayloadId();
        }
        else if (sAttribute.equalsIgnoreCase("SHAREDSECRET"))
        {
            return "SHARED_SECRET_PLACEHOLDER";
        }
        else if (sAttribute.equalsIgnoreCase("TRIGODUNS"))
        {
            return "000000000";
        }
        else if (sAttribute.equalsIgnoreCase("TIMESTAMP"))
        {
            return CxmlUtils.Now();
        }
        else
        {
            logger.error("unknown ariba attribute name");
        }

        return result;
    }

}
