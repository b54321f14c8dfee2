/*
 * Script operation that finds an attribute group by name through AttrGroup.getByName, using the
 * database context taken from the variable map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetAttrGroupByNameOperation
    extends common.interpreter.operation.COperation
{

    /**
     * No-arg constructor.
     */
    public GenGetAttrGroupByNameOperation()
    {
        super();
    }



    protected IOperation m_iopName   = null;

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopName = (IOperation) listArgParseInfo.get(0);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        AustinContext clctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);
        // The name is null when no argument operation was parsed, and it is passed to getByName
        // unchanged.
        java.lang.String sName = (m_iopName != null ? (java.lang.String) m_iopName.invoke(mpVariables) : null);

        // The group object itself is returned, so scripts can pass it on to the attribute group
        // name and type operations.
        return AttrGroup.getByName(clctx, sName);
    }

}
