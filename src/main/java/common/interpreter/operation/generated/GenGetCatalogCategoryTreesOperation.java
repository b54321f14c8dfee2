/*
 * Script operation that returns the category trees linked to a catalog, converted from the
 * catalog's list into a script map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCatalogCategoryTreesOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetCatalogCategoryTreesOperation()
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
        AustinContext clctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);
        // The catalog is the single argument and must evaluate to an ICatalog.
        ICatalog catalog = (m_iopCatalog != null ? (ICatalog) m_iopCatalog.invoke(mpVariables) : null);


        // The list goes to buildHashMapFromArray with no filtering or conversion of its elements.
        ArrayList list = catalog.getCategoryTreeList();


        return common.interpreter.util.ScriptUtils.buildHashMapFromArray(list);
    }

}
