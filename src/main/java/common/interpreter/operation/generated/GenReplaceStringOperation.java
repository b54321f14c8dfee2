/*
 * Replaces a match string inside a source string and returns the result of
 * StringUtils.replaceString, with the three operands giving source, match and replacement in that
 * order.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenReplaceStringOperation extends COperation
{
    protected IOperation m_iopS = null;
    protected IOperation m_iopSMatch = null;
    protected IOperation m_iopSReplace = null;    

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopS = (IOperation)alParms.get(0);
        m_iopSMatch = (IOperation)alParms.get(1);
        m_iopSReplace = (IOperation)alParms.get(2);        
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
    	String s = (String) ((m_iopS != null) ? (Object) m_iopS.invoke(hmVars) : null);
        // An operand that is absent yields a null argument, and such nulls go to replaceString
        // unchanged.
        String sMatch = (String) ((m_iopSMatch == null) ? null : m_iopSMatch.invoke(hmVars));
        String sReplace = (String) ((m_iopSReplace == null) ? null : m_iopSReplace.invoke(hmVars));
        
        return StringUtils.replaceString(s, sMatch, sReplace);
    }
}
