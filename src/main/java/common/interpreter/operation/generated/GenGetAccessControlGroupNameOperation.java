/*
 * Script operation that returns the name of the access control group object passed as its single
 * argument. The group is expected to be a record already obtained by another operation, such as a
 * lookup by name.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecObgObjectGroup;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetAccessControlGroupNameOperation
    extends common.interpreter.operation.COperation
{

    /**
     * No-arg constructor.
     */
    public GenGetAccessControlGroupNameOperation()
    {
        super();
    }



    protected IOperation m_iopAcg   = null;

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopAcg = (IOperation) listArgParseInfo.get(0);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        AustinContext clctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);
        // The argument must evaluate to a GenSecObgObjectGroup, or the cast throws
        // ClassCastException.
        GenSecObgObjectGroup loObgObjectGroup = (m_iopAcg != null ? (GenSecObgObjectGroup) m_iopAcg.invoke(mpVariables) : null);

        // The name is read from the record itself; no database lookup happens here.
        return loObgObjectGroup.getName();
    }

}
