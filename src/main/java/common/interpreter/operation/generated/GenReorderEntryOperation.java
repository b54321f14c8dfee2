/*
 * Moves an entry to a position under a parent category within a catalog and returns the Integer
 * that reorderEntry reports, or null. _init takes four or five operands, the fifth carrying the
 * insert-before flag. _invoke evaluates them, skips the reorder when any of the first four values
 * is null, and turns any exception from the reorder into a null result.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenReorderEntryOperation extends COperation
{
    protected IOperation m_iopParent = null;
    protected IOperation m_iopCtg = null;
    protected IOperation m_iopChild = null;
    protected IOperation m_iopPosition = null;
    protected IOperation m_iopBInsertBefore = null;

    protected void _init(ArrayList alParms) throws AustinException
    {
        m_iopParent        = (IOperation)alParms.get(0);
        m_iopCtg           = (IOperation)alParms.get(1);
        m_iopChild         = (IOperation)alParms.get(2);
        m_iopPosition      = (IOperation)alParms.get(3);
        
        // The insert-before operand is optional; with only four parameters its field stays null
        // and the default below applies.
        if (alParms.size() > 4)
        {
            m_iopBInsertBefore = (IOperation)alParms.get(4);
        }
    }

    protected Object _invoke(HashMap hmVars) throws AustinException
    {
        Integer nResult = null;
        
        com.ibm.ccd.content.interfaces.ICategory oParent = (m_iopParent != null) ?  (ICategory) m_iopParent.invoke(hmVars) : null;
        com.ibm.ccd.content.interfaces.ICatalog oCtg = (m_iopCtg != null) ?  (ICatalog) m_iopCtg.invoke(hmVars) : null;
        com.ibm.ccd.element.interfaces.IEntry oChild = (m_iopChild != null) ?  (IEntry) m_iopChild.invoke(hmVars) : null;
        Integer nPosition  = (m_iopPosition != null) ?  (Integer) m_iopPosition.invoke(hmVars) : null;
        Boolean bInsertBefore  = (m_iopBInsertBefore != null) ?  (Boolean) m_iopBInsertBefore.invoke(hmVars) : null;
        
        // Insert-before defaults to true; only a non-null Boolean from the fifth operand replaces
        // it, so an operand that yields null keeps true.
        boolean bInserBefore = true;
        
        // All four required values must be non-null, otherwise nothing is reordered and null comes
        // back, the same result as a failed reorder.
        if ((oParent != null) && (oCtg != null) && (oChild != null) && (nPosition != null))
        {
            if (bInsertBefore != null)
            {
                bInserBefore = bInsertBefore.booleanValue();
            }
            
            try
            {
                nResult = new Integer(oParent.reorderEntry(oCtg, oChild, nPosition.intValue(), bInserBefore));
            }
            catch (Exception e)
            {
                // Every exception, runtime ones included, ends here and yields null rather than
                // propagating to the script.
                nResult = null;
            }
        }
        
        return nResult;
    }
}
