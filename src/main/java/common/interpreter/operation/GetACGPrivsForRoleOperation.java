/*
 * Script operation that takes a role object and an access-control-group name from its two child
 * operations, looks the group up by name within the context's company, and returns the names of
 * the object actions the security context grants that role on that group. _init must run first so
 * both child operations are set; _invoke then refills the m_alPrivs field on each call and turns
 * it into a map through StringUtils. Any exception during the lookup is printed and the list as it
 * stood is returned, so a group that is not found yields the map built from an empty list.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecOacObjectAction;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecRolRole;
import common.interpreter.interfaces.IOperation;
import common.logger.Logger;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GetACGPrivsForRoleOperation
    extends COperation
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp " +
        ", 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger =
        Logger.getLogger(GetACGPrivsForRoleOperation.class.getName());

    IOperation m_iopRole = null;
    IOperation m_iopACGName = null;

    GenSecRolRole m_role = null;
    String m_acgName = null;
    ArrayList m_alPrivs = null;

    protected void _init(ArrayList alChildren)
        throws AustinException
    {
        // Children are positional: index 0 must yield the role and index 1 the group name. With
        // fewer than two children, ArrayList.get throws an index exception here.
        m_iopRole = (IOperation) alChildren.get(0);
        m_iopACGName = (IOperation) alChildren.get(1);
    }

    /**
     * Return a map of the names of all the object actions
     * assigned to a role for a given ACG
     */
    protected Object _invoke(HashMap scheduledVariables)
        throws AustinException
    {
        AustinContext context = (AustinContext) getVariable(scheduledVariables, ScriptContextEnum.CTX_ENUM.db);

        // evaluate
        m_role = (GenSecRolRole) m_iopRole.invoke(scheduledVariables);
        m_acgName = (String) m_iopACGName.invoke(scheduledVariables);
        // Reset on every call so a previous invocation's names never reach this result when the
        // group lookup finds nothing.
        m_alPrivs = new ArrayList();

        //
        // GET ACG
        //
        try
        {
            context.getSecurityContext().getCompanyId();
            GenSecObgObjectGroup acg = GenSecObgObjectGroupTable.getByName
                (
                    context,
                    m_acgName,
                    context.getCompanyId()
                );
            if (null != acg)
            {
                int acgId = acg.getId();
                GenSecOacObjectAction[] acgPrivs = context.getSecurityContext().getObjectTypeActionsForRole
                    (m_role.getRoleId(), acgId);
                m_alPrivs = new ArrayList(acgPrivs.length);
                for (int i = 0; i < acgPrivs.length; i++)
                {
                    String priv = acgPrivs[i].getName();
                    m_alPrivs.add(priv);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }


        return StringUtils.convertArrayListToHashMap(m_alPrivs);
    } // _invoke


} // class GetACGPrivsForRoleOperation
