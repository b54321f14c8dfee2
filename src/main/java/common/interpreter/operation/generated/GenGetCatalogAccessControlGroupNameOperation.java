/*
 * Script operation that returns the name of the access control group assigned to a catalog. It
 * reads the catalog's object group id and loads that group through
 * GenSecObgObjectGroupTable.getById. It then returns the group's name.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetCatalogAccessControlGroupNameOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetCatalogAccessControlGroupNameOperation()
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
        AustinContext ctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);
        ICatalog catalog = (m_iopCatalog != null ? (ICatalog) m_iopCatalog.invoke(mpVariables) : null);
        // The group is resolved by the catalog's stored object group id, with no company scoping
        // applied here.
        GenSecObgObjectGroup acg =  GenSecObgObjectGroupTable.getById(ctx, catalog.getObjectGroupId());
        String sName = null;
        // When no group exists for that id, the script gets null instead of an error.
        if (acg == null) return sName;
        sName = acg.getName();
        return sName;
    }

}
