/*
 * Replaces a user's roles with the roles listed in a script HashMap. _invoke evaluates the user
 * and roles children and turns the map into a list with ScriptUtils. After checking that the
 * caller has modify-roles access, it maps each entry to a role id string. An entry can be a
 * GenSecRolRole or a role name String, and each is looked up by name within the current company.
 * The id array goes to modifyUserRoles. The result is TRUE on success and FALSE for any exception
 * inside the try.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.security.ObjectActionInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class SetUserRolesOperation extends COperation
{
        public static final String copyright =
            "Licensed Material - Property of Acme , 5724-I68. " +
            "(C) Copyright Acme Corp. 2000, 2004 " +
            "- All Rights Reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Acme Corp.";
        private static final String cvsHeader =
            "$Header: //depot/dev/main/src/java/common/interpreter/operation/SetUserRolesOperation.java#2 $";
        private static final String cvsTagName =
            "$Name:  $";
	private static Logger logger = Logger.getLogger( SetUserRolesOperation.class.getName() );
	IOperation m_iopUser = null;
	IOperation m_iopRoles = null;
	/**
	 * Rebuilt on every _invoke, so it only holds the roles of the latest call.
	 */
	ArrayList m_alRoles = null;

    protected void _init(ArrayList alParams) throws AustinException
    {
		m_iopUser = (IOperation)alParams.get(0);
		m_iopRoles = (IOperation)alParams.get(1);
		
    }


    protected Object _invoke(HashMap hmContext) throws AustinException
    {        
            AustinContext actx = (AustinContext) COperation.getVariable( hmContext, ScriptContextEnum.CTX_ENUM.db);
			GenSecScuUser scuUser = (GenSecScuUser) m_iopUser.invoke(hmContext);
			// A null user keeps userId at -1, and that value is still passed to modifyUserRoles.
			int userId = -1;
			if(null != scuUser)
				userId = scuUser.getUserId();
			// This runs outside the try, so a roles value that is not a HashMap throws
			// ClassCastException to the caller instead of returning FALSE.
			m_alRoles = ScriptUtils.buildArrayListFromHashMap((HashMap)m_iopRoles.invoke( hmContext ));
			try
			{    
				// See if the request(actually the user) has access to do this
				if(actx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access))
				{
					// roles[c] matches list position c; for example, a list [admin, editor] gives
					// ids in that order.
					String roles[] = new String[m_alRoles.size()];
	
					for(int c = 0; c < m_alRoles.size(); c++)
					{
						Object role = m_alRoles.get(c);
						String sRole = "";
	
						// Look up ID for the role with this name
						if(role instanceof GenSecRolRole)
							sRole = ((GenSecRolRole)role).getRoleName();
						else
							sRole = (String)role;
	                
						// A GenSecRolRole entry is looked up again by its name, so the id comes
						// from the company-scoped lookup, not from the given object.
						GenSecRolRole dbRole = GenSecRolRoleTable.getByRoleName(actx, sRole, actx.getCompanyId());
						roles[c] = Integer.toString(dbRole.getRoleId());
	
					}
					// call secondary api
					// get the context securityInfo
					actx.getSecurityContext().modifyUserRoles(userId, roles);
					return Boolean.TRUE;
	       		 }
				else
					throw new AustinException("User not authorized to modify roles.");
			}
			catch(Exception e)
			{
				// This also catches the authorization AustinException thrown just above, so an
				// unauthorized caller gets FALSE rather than an exception.
				e.printStackTrace();
				return Boolean.FALSE;
	 		   }
       	}

}
