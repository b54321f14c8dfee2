/*
 * Script operation that returns the name part of a path string, as computed by StringUtils. _init
 * stores the path sub-operation and, if a second parameter exists, a delimiter sub-operation.
 * _invoke evaluates both and chooses between getNameFromPath and getNameFromDelimitedPath,
 * depending on whether a delimiter was obtained.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Return only the name of the file name given a path
 * 
 * 
 */
//getNameFromPath = require path token?;   
public class GenGetNameFromPathOperation extends COperation
{
    protected IOperation m_iopS = null;
    protected IOperation m_iopDelimiter = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        m_iopS = (IOperation) iParams.get(0);
        // The delimiter is optional; with a single parameter it stays null.
        if (iParams.size() > 1)
        {
            m_iopDelimiter = (IOperation) iParams.get(1);
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {
        String param0 = null;
        if (null != m_iopS)
        {
            param0 = (String) m_iopS.invoke(iVars);
        }

        String param1 = null;
        if (null != m_iopDelimiter)
        {
            param1 = (String) m_iopDelimiter.invoke(iVars);
        }

        // A delimiter that evaluates to null is treated the same as an omitted one, so the default
        // path handling is used.
        if (null == param1)
        {
            return StringUtils.getNameFromPath(param0);
        }
        else
        {
            return StringUtils.getNameFromDelimitedPath(param0, param1);
        }
    }

}
