package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.security.ObjectActionInfo;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that builds a role based on the parameters
 * passed in ArrayList args. To generate operations on top of this generic operation, include
 * this XAML definition, where X is any name desired for the operation:
 * 
 * --------------------- 
 * X ::= ( SecurityOperation, Role,
 *  common.interpreter.operation.generated.GenCreateRoleOperation,
 *  [sRoleName String],
 *  [sRoleDesc String] )
 */
public class GenCreateRoleOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopSRoleName = null;
	/**
	 * The description is optional in the XAML; the field stays null when only the name is given.
	 */
	protected IOperation m_iopSRoleDesc = null;
	
	/**
	 * Initialize this operation instance.
	 * 
	 * @param args ArrayList containing the elements specified in the XAML
	 * definition.
	 * @throws AustinException
	 */
	protected void _init(ArrayList args)
		throws AustinException
	{
		// The role name is required. The description is read only if a second argument exists, so
		// a one-argument definition is valid.
		m_iopSRoleName = (IOperation)args.get(0);
		if (args.size() > 1)
			m_iopSRoleDesc = (IOperation)args.get(1);
	}

	/**
	 * Create a role based on the parameters passed in.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object Instance of IRole
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// Austin context
		AustinContext ctx = (AustinContext)COperation.getVariable(vars, ScriptContextEnum.CTX_ENUM.db);
		// declared parameters
		String  sRoleName = (m_iopSRoleName != null ? (String)m_iopSRoleName.invoke(vars):null);
		// When the description is absent, this stays null and the name is used as the description
		// further down.
		String  sRoleDesc = (m_iopSRoleDesc != null ? (String)m_iopSRoleDesc.invoke(vars):null);
		
		// An empty or absent name yields null rather than an error, so callers must check the
		// result.
		if (null == sRoleName || sRoleName.equals("") ) 		
			return null;		
		else {
			// This value is read but not used afterwards.
			int company_id = ctx.getCompanyId();
			
			// A caller lacking the modify-roles right gets null, not an exception. A null result
			// therefore cannot be told apart from an empty name.
			if(!ctx.getSecurityContext().hasAccess(ObjectActionInfo.Security__modify_roles_access)) {
				return null;
			}		

			int		role_id;
			// For example, name "Editor" with description "" gives "Editor" as the description.
			String description = ( (null == sRoleDesc || sRoleDesc.equals("")) ? sRoleName: sRoleDesc);
			role_id = ctx.getSecurityContext().addRole(sRoleName, description);

			// The result is the role info re-read by the id returned from addRole, not the
			// arguments as given.
			return ctx.getSecurityContext().getRoleInfo(role_id);			
		}
	}
	
}
