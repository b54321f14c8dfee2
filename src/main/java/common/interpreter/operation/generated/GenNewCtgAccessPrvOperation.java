/*
 * Builds a catalog access privilege object for a container and a role name. The candidate roles
 * come from the security context: all company roles for an admin, otherwise the current user's
 * roles. The named role is resolved to an id, and a CtgAccessPrv is constructed with an empty map.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgAccessPrv;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewCtgAccessPrvOperation extends COperation
{
	protected IOperation m_iopContainer = null;
	protected IOperation m_iopSRoleName = null;

	protected void _init(ArrayList args) throws AustinException
	{
		m_iopContainer = (IOperation) args.get(0);
		m_iopSRoleName = (IOperation) args.get(1);
	}

	protected Object _invoke(HashMap inputs) throws AustinException
	{
		AustinContext ctx = (AustinContext)getVariable(inputs,ScriptContextEnum.CTX_ENUM.db);
		com.ibm.ccd.element.interfaces.IContainer i_container=(m_iopContainer==null? (null) : (com.ibm.ccd.element.interfaces.IContainer) m_iopContainer.invoke(inputs));
		java.lang.String s_RoleName=(m_iopSRoleName==null? (null) : (java.lang.String) m_iopSRoleName.invoke(inputs));
		GenSecRolRole[] roles;
		CtgAccessPrv prv=null;
		Object obj=null;
		// Admins search every role of the company. Other users can only match roles they hold
		// themselves.
		if(ctx.getSecurityContext().isAdmin())
		{
			roles=GenSecRolRoleTable.getByCompany(ctx,ctx.getCompanyId());
		}else{
			roles=ctx.getSecurityContext().getRolesForUser(ctx.getSecurityContext().getUserId(),ctx.getCompanyId());
		}
		// If either the role list or the container is null, no privilege is built and null is
		// returned.
		if((roles!=null)&&(i_container!=null))
		{
			int roleId;
			// The literal name "All Roles" maps to id -1. Any other name is searched for among the
			// roles.
			if(!"All Roles".equals(s_RoleName))
			{
				roleId=Integer.MIN_VALUE;
				for(int i=0;i<roles.length;i++)
				{
					// Admin roles are skipped, and the last matching role wins. If nothing
					// matches, roleId stays Integer.MIN_VALUE.
					if(roles[i].getRoleName().equals(s_RoleName)&&(!ctx.getSecurityContext().isAdminRole(roles[i].getRoleId())))
					{
						roleId=roles[i].getRoleId();
					}
				}
			}else{
				roleId=-1;
			}
			prv=new CtgAccessPrv(ctx,i_container,roleId,new HashMap(),true);
		}
		return prv;
	}
}
