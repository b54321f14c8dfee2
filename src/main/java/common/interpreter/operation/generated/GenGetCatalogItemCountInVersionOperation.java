/*
 * Script operation that counts the items of a catalog in a given catalog version. It evaluates the
 * catalog and version arguments. It then runs QueryExec.getItemCountInCtgVer with the context's
 * company id, the catalog id and the version id. The first cell of the result is parsed into an
 * Integer.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCatalogItemCountInVersionOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetCatalogItemCountInVersionOperation()
    {
        super();
    }



    protected IOperation m_iopCatalog   = null;   
    protected IOperation m_iopVersion   = null;   

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopCatalog = (IOperation) listArgParseInfo.get(0);
        m_iopVersion = (IOperation) listArgParseInfo.get(1);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        AustinContext clctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);
        // The value is cast to ICatalog but held as IUnique, since only its id is used.
        IUnique catalog = (m_iopCatalog != null ? (ICatalog) m_iopCatalog.invoke(mpVariables) : null);
        common.gendb.GenCtgVerVersion version = (m_iopVersion != null ? (GenCtgVerVersion) m_iopVersion.invoke(mpVariables) : null);

        // The version id fills both of the last two query parameters.
        String[][] results = QueryExec.getItemCountInCtgVer(clctx, clctx.getCompanyId(), catalog.getId(), version.getId(), version.getId());
        // The query returns a table of strings, and new Integer parses cell [0][0]. A result of
        // {{"42"}} yields 42, while a non-numeric cell throws NumberFormatException.
        return new Integer(results[0][0]);
    }

}
