/*
 * Script operation that returns, as a script map, the attribute groups that a catalog or hierarchy
 * container reports for processing.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetAttributeGroupsToProcessOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetAttributeGroupsToProcessOperation()
    {
        super();
    }



    protected IOperation m_iopCatalogOrHierarchy   = null;   

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopCatalogOrHierarchy = (IOperation) listArgParseInfo.get(0);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        // The argument is cast to IContainer, so any object implementing that interface is
        // accepted, whether a catalog or a hierarchy.
        IContainer catalogorhierarchy = (m_iopCatalogOrHierarchy != null ? (IContainer) m_iopCatalogOrHierarchy.invoke(mpVariables) : null);

        // The result is converted with the collection helper, not the array helper used by the
        // other operations.
        return common.interpreter.util.ScriptUtils.buildHashMapFromCollection(catalogorhierarchy.getAttributeGroupsToProcess());
    }

}
