/*
 * Grants a role a named access control group of object actions from a script call whose three
 * child operations give the role, the group name and a list of privilege names. _invoke evaluates
 * them in that order and checks that the caller may modify roles. If the group already exists, the
 * role's current system-wide actions and the new ones are merged. If it does not, the group is
 * inserted and gets only the new actions. The resulting array is then set both on the role and on
 * the group's object types.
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
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.security.ObjectActionInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * usage example: SetACGForRole( Admin, "Some_Access_Name", ["Catalog__preview_catalogs","BrandingConsole__view_branding_xml",...] );
 */
public class SetACGForRoleOperation extends COperation
{
    public final static String copyright =
    "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(SetACGForRoleOperation.class.getName());

    IOperation     m_iopRole=null;
    IOperation     m_iopACGName=null;
    IOperation     m_iopPrivs=null;

    /**
     * Overwritten on every _invoke; they hold that run's evaluated arguments only.
     */
    GenSecRolRole  m_role=null;
    String         m_acgName=null;
    ArrayList      m_alPrivs=null;

    protected void _init( ArrayList alOps )
        throws AustinException
    {
        m_iopRole = (IOperation)alOps.get(0);
        m_iopACGName = (IOperation)alOps.get(1);
        m_iopPrivs = (IOperation)alOps.get(2);
    }

    protected Object _invoke( HashMap hCxt )
        throws AustinException
    {
        AustinContext ctx = (AustinContext)COperation.getVariable(hCxt, ScriptContextEnum.CTX_ENUM.db );
        m_role = (GenSecRolRole)m_iopRole.invoke(hCxt);
        m_acgName = (String)m_iopACGName.invoke(hCxt);

        // need to build the m_alPrivs list - ["Catalog__preview_catalogs","BrandingConsole__view_branding_xml",...]
        m_alPrivs = ScriptUtils.buildArrayListFromHashMap( (HashMap)m_iopPrivs.invoke(hCxt) );

        try
        {
            if(false==ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access))
            {
                throw new AustinException("User not authorized to perform set ACG for role.");
            }

            int companyId = ctx.getCompanyId();

            // does the obj group given as the second param already exist ?
            GenSecObgObjectGroup obg = GenSecObgObjectGroupTable.getByName( ctx, m_acgName, ctx.getCompanyId() );

            if ( obg != null )
            {
            	// merge the role's existing actions with the new ones
            	int newAccessId = obg.getId();
            	// Merging starts from the role's system-wide actions; new ones are appended after
            	// them with no de-duplication.
            	GenSecOacObjectAction[] oldActionsAry = ctx.getSecurityContext().getSystemWideObjectTypeActionsForRole( m_role.getRoleId() );
            	ArrayList alCacheForMerger = new ArrayList( oldActionsAry.length );
            	alCacheForMerger.addAll( Arrays.asList(oldActionsAry) );
                alCacheForMerger.addAll( Arrays.asList(buildAccess( m_alPrivs ) ) );
                // Defaults to the old actions so that a failed array conversion still leaves the
                // role with what it had.
                GenSecOacObjectAction[] updateActions = oldActionsAry;

                try
                {
                    updateActions = (GenSecOacObjectAction[])alCacheForMerger.toArray( new GenSecOacObjectAction[0] );
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
                // For an existing group the role's actions are replaced by the merged set, while
                // the new-group branch uses updateObjectActionsForRole with only the new actions.
                ctx.getSecurityContext().replaceObjectActionsForRole( companyId, m_role.getRoleId(), updateActions, newAccessId );
                ctx.getSecurityContext().updateObjectTypesForObjectGroup( companyId, updateActions, newAccessId );
            }
            else
            {
            	// it doesn't exist, so create a new obg  and associate to the role
                int newAccessId = ctx.getSecurityContext().insertObjectGroup( m_acgName, m_acgName, ctx.getCompanyId());
                GenSecOacObjectAction[] updateActions = buildAccess( m_alPrivs );
                ctx.getSecurityContext().updateObjectActionsForRole( companyId, m_role.getRoleId(), updateActions, newAccessId );
                ctx.getSecurityContext().updateObjectTypesForObjectGroup( companyId, updateActions, newAccessId );
            }
        }
        catch( AustinException e )
        {
            e.printStackTrace();
            throw e;
        }
        catch( Exception e )
        {
            e.printStackTrace();
            throw new AustinException( String.valueOf( e.getMessage() ) );
        }
        return( null );
    }

    /**
     * Names are looked up exactly as given, with no renaming. A name whose lookup throws a
     * RuntimeException, or that maps to no action, is left out, so two names with one unknown give
     * a one-element array.
     */
    GenSecOacObjectAction[] buildAccess( ArrayList alPrivs )
    {
        ArrayList alOACs = new ArrayList( alPrivs.size() );
        for ( int i = 0; i < alPrivs.size(); i++ )
        {
            String privNameActionName = (String)alPrivs.get(i); // ie, {Category__browse_catalog, Category__edit_stockstatus}
            GenSecOacObjectAction retOAC=null;
            try
            {
            	retOAC = ObjectActionInfo.getObjectAction( ObjectActionInfo.getObjectActionId(privNameActionName) );
            }
            catch ( RuntimeException oops )
            {
                oops.printStackTrace();
            }
            if ( null != retOAC )
              alOACs.add(retOAC);
        }
        return( (GenSecOacObjectAction[])alOACs.toArray( new GenSecOacObjectAction[0]) );
    }

}
