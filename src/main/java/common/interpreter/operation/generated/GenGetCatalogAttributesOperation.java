/*
 * Script operation that returns all user-visible attributes of a catalog. The result is a map from
 * attribute name to a script map of that attribute's values. Each value list in the map from
 * getUserVisibleAttributes is replaced in place by the map that buildHashMapFromArray builds from
 * it.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GenGetCatalogAttributesOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetCatalogAttributesOperation()
    {
        super();
    }



    protected IOperation m_iopCatalog   = null;   

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopCatalog = (IOperation) listArgParseInfo.get(0);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        ICatalog catalog = (m_iopCatalog != null ? (ICatalog) m_iopCatalog.invoke(mpVariables) : null);

        java.util.HashMap attribs = catalog.getUserVisibleAttributes();


        // Each put targets a key that already exists, so it is not a structural change, and
        // iterating the key set meanwhile does not throw ConcurrentModificationException.
        for (Iterator iAttribsIter = attribs.keySet().iterator(); iAttribsIter.hasNext(); ) 
        {
            Object sNameKey = iAttribsIter.next();
            // Every value must be an ArrayList, or the cast throws.
            ArrayList lstvalues = (ArrayList) attribs.get(sNameKey);
            HashMap lstvaluesScript = common.interpreter.util.ScriptUtils.buildHashMapFromArray(lstvalues);
            attribs.put(sNameKey,lstvaluesScript);
        }


        // The same map object that the catalog returned is handed back, now holding converted
        // values.
        return attribs;
    }

}
