/*
 * Evaluates each argument and joins the results into one comma-separated line. A value that
 * contains a comma, a line break or a double quote is quoted and its inner quotes are doubled.
 * Example: a, b"c and 1 give a,"b""c",1.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class BuildCSVOperation extends COperation
{
    public static final String copyright = "Licensed Material - "
            + "Property of IBM , 5724-I68."
            + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = 
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildCSVOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    protected void _init(ArrayList alArgs)
        throws AustinException
    {
        // The argument list itself becomes the children, so each entry must be an IOperation.
        m_alChildren = alArgs;
    }

    protected Object _invoke(HashMap hmParameters)
        throws AustinException
    {
        StringBuffer sbRes = new StringBuffer();
        // With no arguments the result is an empty string.
        for (int i = 0; i < m_alChildren.size(); i++)
        {
            // A null result is written as the text null, since it is joined by string
            // concatenation.
            String s = ""+((IOperation)m_alChildren.get(i)).invoke(hmParameters);
            if (i > 0)
            {
                sbRes.append(",");
            }
            if ((s.indexOf(",") >= 0) || (s.indexOf("\n") >= 0)
                || (s.indexOf("\r") >= 0) || (s.indexOf("\"") >= 0))
            {
                sbRes.append("\"");
                sbRes.append(StringUtils.replaceString(s, "\"", "\"\""));
                sbRes.append("\"");
            }
            else
            {    
                sbRes.append(s);
            }
        }
        return sbRes.toString();
    }

}
