/*
 * Grants a role a named access control group of object actions, as the plain variant does, but
 * first passes each privilege name through a fixed table that renames old names to new ones. _init
 * keeps three child operations: the role, the group name and the privilege list. _invoke evaluates
 * them in that order against the script context. After a permission check, an existing group gets
 * the role's current system-wide actions plus the new ones, while a missing group is inserted and
 * gets only the new actions. In both paths the same action array is applied to the role and to the
 * group's object types.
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
 * Variant of SetACGForRoleOperation that converts old privilege names to
 * their new names before looking up the object actions.
 */
public class SetACGForRoleMigrationOperation extends COperation
{
    public final static String copyright =
    "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(SetACGForRoleMigrationOperation.class.getName());

    IOperation     m_iopRole=null;
    IOperation     m_iopACGName=null;
    IOperation     m_iopPrivs=null;

    /**
     * Results of the last _invoke, held on the instance and overwritten on every run rather than
     * passed between methods.
     */
    GenSecRolRole  m_role=null;
    String         m_acgName=null;
    ArrayList      m_alPrivs=null;
	/**
	 * Static and shared by all instances, filled once in the static block below; names not in it
	 * are used unchanged.
	 */
	static HashMap m_hmOldPrivNameToNew = null;

	static
	{
		m_hmOldPrivNameToNew = new HashMap();
		m_hmOldPrivNameToNew.put( "CategoryTree__list", "Hierarchy__list" );
		m_hmOldPrivNameToNew.put( "CategoryTree__edit_category_tree_views", "Hierarchy__edit_hierarchy_views" );
		m_hmOldPrivNameToNew.put( "CategoryTree__view_categories", "Hierarchy__view_hierarchy_nodes" );
		m_hmOldPrivNameToNew.put( "CategoryTree__add_categories", "Hierarchy__add_hierarchy_nodes" );
		m_hmOldPrivNameToNew.put( "CategoryTree__modify_category_attributes", "Hierarchy__modify_hierarchy_node_attributes" );
		m_hmOldPrivNameToNew.put( "CategoryTree__delete_categories", "Hierarchy__delete_hierarchy_nodes" );
		m_hmOldPrivNameToNew.put( "CategoryTree__recategorize_categories", "Hierarchy__recategorize_hierarchy_nodes" );
		m_hmOldPrivNameToNew.put( "CategoryTree__summary_categories", "Hierarchy__summary_hierarchy_nodes" );
		m_hmOldPrivNameToNew.put( "CategoryTree__specmap_categories", "Hierarchy__specmap_hierarchy_nodes" );
		m_hmOldPrivNameToNew.put( "CategoryTree__attributes", "Hierarchy__attributes" );
		m_hmOldPrivNameToNew.put( "CategoryTree__rollback", "Hierarchy__rollback" );
		m_hmOldPrivNameToNew.put( "CategoryTree__delete", "Hierarchy__delete" );
		m_hmOldPrivNameToNew.put( "PAGE_OBJ_CAT_CONSOLE__view", "PAGE_OBJ_CTG_CONSOLE__view" );

	}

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
            // The caller needs the modify-roles access; without it an AustinException is thrown
            // before anything is read or written.
            if(false==ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access))
            {
                throw new AustinException("User not authorized to perform set ACG for role.");
            }

            int companyId = ctx.getCompanyId();

            // does the obj group given as the second param already exist ?
            GenSecObgObjectGroup obg = GenSecObgObjectGroupTable.getByName( ctx, m_acgName, ctx.getCompanyId() );

            // A group found by name and company is merged into; otherwise the else branch creates
            // it.
            if ( obg != null )
            {
            	// merge the role's existing actions with the new ones
            	int newAccessId = obg.getId();
            	GenSecOacObjectAction[] oldActionsAry = ctx.getSecurityContext().getSystemWideObjectTypeActionsForRole( m_role.getRoleId() );
            	// Sized for the old actions only; the list grows when the new ones are added.
            	// addAll does no de-duplication, so an action the role already holds and that is
            	// requested again appears twice.
            	ArrayList alCacheForMerger = new ArrayList( oldActionsAry.length );
            	alCacheForMerger.addAll( Arrays.asList(oldActionsAry) );
                alCacheForMerger.addAll( Arrays.asList(buildAccess( m_alPrivs ) ) );
                // Starts as the old array, so if the conversion below throws, the role is given
                // back only its existing actions.
                GenSecOacObjectAction[] updateActions = oldActionsAry;

                try
                {
                    updateActions = (GenSecOacObjectAction[])alCacheForMerger.toArray( new GenSecOacObjectAction[0] );
                }
                catch ( Exception e )
                {
                    e.printStackTrace();
                }
                // The existing group replaces the role's actions with the merged array; the
                // new-group branch instead calls updateObjectActionsForRole with just the new
                // actions.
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
        catch( Exception e )
        {
            e.printStackTrace();
            if ( e instanceof AustinException )
                throw (AustinException)e;
            throw new AustinException( e.toString() );
        }
        return( null );
    }

    /**
     * Turns privilege names into object actions: each name is renamed, mapped to an action id and
     * then to an action. A name whose lookup throws a RuntimeException is printed and skipped, as
     * is one that yields null, so the result can be shorter than the input; an empty list gives an
     * empty array. For example ["CategoryTree__list"] is looked up as "Hierarchy__list".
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
            	retOAC = ObjectActionInfo.getObjectAction( ObjectActionInfo.getObjectActionId(convertPrivNameToNewName(privNameActionName)) );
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
    
    /**
     * Returns the new name from the static table, or the input when the table has no entry. For
     * example "CategoryTree__rollback" returns "Hierarchy__rollback", while
     * "Catalog__preview_catalogs" comes back as it is.
     */
    String convertPrivNameToNewName( String oldPrivName )
    {
    	String privName = (String)m_hmOldPrivNameToNew.get( oldPrivName );
    	if(privName == null)
    		return oldPrivName;
    	
    	// Each rename is printed to standard output instead of going through the class logger.
    	System.out.println( "+++ Converting " + oldPrivName + " to " + privName );
    	return privName; 
    }

}
