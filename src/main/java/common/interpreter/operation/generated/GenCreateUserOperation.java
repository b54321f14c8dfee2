package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;
import common.security.SecurityUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This class defines a generic operation, that builds a user based on the parameters
 * passed in ArrayList args.  
 * 
 * To generate operations on top of this generic operation, include
 * this XAML definition, where X is any name desired for the operation:
 * 
 * --------------------- 
 * X ::= ( SecurityOperation, User,
 *  common.interpreter.operation.generated.GenCreateUserOperation,
 *  [sUsername String],
 *  [sFirstname String],
 *  [sLastname String],
 *  [sEmail String],
 *  [bEnabled Boolean],
 *  [sPassword String],
 *  [roleHash HashMap],
 *  [defaultOrg ICategory] )
 *  [bEncrytPassword Boolean]
 *  [bEnableLdap Boolean]
 * 
 * 
 * 
 */
public class GenCreateUserOperation extends COperation
{
	// declared parameters
	protected IOperation m_iopUsername = null;
	/**
	 * The ten fields follow the XAML order. The last two are optional and remain null for
	 * eight-argument definitions.
	 */
	protected IOperation m_iopFirstname = null;
	protected IOperation m_iopLastname = null;
	protected IOperation m_iopEmail = null;
	protected IOperation m_iopEnabled = null;
	protected IOperation m_iopPassword = null;
	protected IOperation m_iopRoles = null;
	protected IOperation m_iopOrganization = null;
	protected IOperation m_iopEncryptPassword = null;
	protected IOperation m_iopEnableLdap = null;
	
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
		// The first eight arguments are mandatory. Fewer than eight throws
		// IndexOutOfBoundsException.
		m_iopUsername = (IOperation)args.get(0);
		m_iopFirstname = (IOperation)args.get(1);
		m_iopLastname = (IOperation)args.get(2);
		m_iopEmail = (IOperation)args.get(3);
		m_iopEnabled = (IOperation)args.get(4);
		m_iopPassword = (IOperation)args.get(5);
		m_iopRoles = (IOperation)args.get(6);
		m_iopOrganization = (IOperation)args.get(7);
		// Encrypt-password and enable-LDAP may be omitted; their absence is resolved to defaults
		// in _invoke.
		if (args.size() > 8)
			m_iopEncryptPassword = (IOperation)args.get(8);
		if (args.size() > 9)
			m_iopEnableLdap = (IOperation)args.get(9);
		
	}

	/**
	 * Create a user based on the parameters passed in.
	 * 
	 * @param vars Hash of available variables.
	 * @return Object Instance of IUser
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap vars)
		throws AustinException
	{
		// Austin context
		AustinContext ctx = (AustinContext)COperation.getVariable(vars, ScriptContextEnum.CTX_ENUM.db);
		// declared parameters
		String  username = (m_iopUsername != null ? (String)m_iopUsername.invoke(vars):null);
		// Every operand is evaluated before the user is created, even if a later one fails. Any
		// side effects of the operands happen first.
		String  firstname = (m_iopFirstname != null ? (String)m_iopFirstname.invoke(vars):null);
		String  lastname = (m_iopLastname != null ? (String)m_iopLastname.invoke(vars):null);
		String  email = (m_iopEmail != null ? (String)m_iopEmail.invoke(vars):null);
		// The enabled flag has no default. It is unboxed below, so a null value throws
		// NullPointerException.
		Boolean enabled = (m_iopEnabled != null ? (Boolean)m_iopEnabled.invoke(vars):null);
		String  password = (m_iopPassword != null ? (String)m_iopPassword.invoke(vars):null);
		// The role hash is converted to a list by ScriptUtils.buildArrayListFromHashMap before the
		// call.
		HashMap roleHash = (m_iopRoles != null ? (HashMap)m_iopRoles.invoke(vars):null);
		ICategory defaultOrg = (m_iopOrganization != null ? (ICategory)m_iopOrganization.invoke(vars):null);
		Boolean encryptPassword = (m_iopEncryptPassword != null ? (Boolean)m_iopEncryptPassword.invoke(vars):null);
		Boolean enableLdap = (m_iopEnableLdap != null ? (Boolean)m_iopEnableLdap.invoke(vars):null);
		
		// The call passes password before first and last name, which differs from the XAML order.
		// Keep this mapping when editing either side.
		return SecurityUtils.createUser(ctx, 
				username, 
				password, 
				firstname, 
				lastname, 
				email, 
				enabled.booleanValue(), 				
				(null == enableLdap ? false: enableLdap.booleanValue()),
				defaultOrg,
				ScriptUtils.buildArrayListFromHashMap(roleHash),
				(null == encryptPassword ? true: encryptPassword.booleanValue()));
	}
}
