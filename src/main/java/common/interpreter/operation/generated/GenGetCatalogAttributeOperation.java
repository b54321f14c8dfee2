/*
 * Script operation that returns the values of one named catalog attribute as a script map. Its two
 * positional arguments are the catalog and then the attribute name.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCatalogAttributeOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetCatalogAttributeOperation()
    {
        super();
    }



    protected IOperation m_iopCatalog   = null;   
    protected IOperation m_iopSAttribName   = null;   

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopCatalog = (IOperation) listArgParseInfo.get(0);
        m_iopSAttribName = (IOperation) listArgParseInfo.get(1);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        ICatalog catalog = (m_iopCatalog != null ? (ICatalog) m_iopCatalog.invoke(mpVariables) : null);
        java.lang.String sAttribName = (m_iopSAttribName != null ? (java.lang.String) m_iopSAttribName.invoke(mpVariables) : null);



        // The values come back as an ArrayList, which buildHashMapFromArray turns into the map the
        // script receives.
        ArrayList attrValues = catalog.getAttributeValues(sAttribName);  


        return common.interpreter.util.ScriptUtils.buildHashMapFromArray(attrValues);
    }

}
