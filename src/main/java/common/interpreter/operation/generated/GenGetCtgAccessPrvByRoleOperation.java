package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgAccessPrv;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCtgAccessPrvByRole
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCtgAccessPrvByRoleOperation extends COperation
{
    protected IOperation    m_iopContainer  = null;
    protected IOperation    m_iopSRoleName  = null;

    public GenGetCtgAccessPrvByRoleOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        // The role name param is optional; without it sRoleName stays null and no role name can
        // match.
        m_iopContainer = (IOperation)params.get(0);
        
        if (params.size() > 1) {
        	m_iopSRoleName = (IOperation)params.get(1);
        }
    }

    /*
     * For every Control Class defined two functions are defined 
     * one is init and other is invoke.
     * _init is called and initialized the member varibles , and
     * _invoke() is used to execute the function.
     */
    
	protected Object _invoke(HashMap varMap) throws AustinException
    {
    	AustinContext context = (AustinContext)COperation.getVariable(varMap, ScriptContextEnum.CTX_ENUM.db);
                                
		IContainer container = null;
		String sRoleName = null;
		
		{
			//get input params
				if(m_iopContainer != null)  container = (IContainer) m_iopContainer.invoke(varMap);
				if(m_iopSRoleName != null)  sRoleName = (String) m_iopSRoleName.invoke(varMap);
		}
		
		CtgAccessPrv ctgAccessPrv = null;
        GenSecRolRole[] asecrolrole = null;
		// MIN_VALUE marks "no matching role"; it is passed on as is when nothing matches.
		int roleId=Integer.MIN_VALUE;
        
        // Admins pick from every role of the company; other users only from roles assigned to
        // them.
        if (context.getSecurityContext().isAdmin()) {
            asecrolrole = GenSecRolRoleTable.getByCompany(context, context.getCompanyId());
        } else {
            asecrolrole = context.getSecurityContext().getRolesForUser(context.getSecurityContext().getUserId(),context.getCompanyId());
        }
        if(asecrolrole != null){
            // "All Roles" maps to role id -1 instead of a name match.
            if (!"All Roles".equals(sRoleName)){
                for (int i=0; i<asecrolrole.length;i++){
                    // Admin roles are skipped; with duplicate names the last matching role in the
                    // array wins.
                    if (asecrolrole[i].getRoleName().equals(sRoleName) && !(context.getSecurityContext().isAdminRole(asecrolrole[i].getRoleId())))
                        roleId = asecrolrole[i].getRoleId();
                }
            }  else{
                roleId=-1;
            }
            // Only reached when a role array was found; otherwise null is returned.
            ctgAccessPrv = CtgAccessPrv.getByCtgRole(context,container,roleId);
        }  
        
        return ctgAccessPrv;
    }
}
