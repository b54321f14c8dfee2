package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IUnique;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getContainerLocalesForRole
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetContainerLocalesForRoleOperation extends COperation
{
    protected IOperation    m_iopContainer  = null;
    protected IOperation    m_iopRole       = null;
    
    public GenGetContainerLocalesForRoleOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        // Both params 0 and 1 are required here; a list shorter than two throws at init time.
        m_iopContainer                          = (IOperation)params.get(0);
        m_iopRole                               = (IOperation)params.get(1);
   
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
                                
		IUnique container = null;
		GenSecRolRole role = null;
		
		{
			//get input params
				if(m_iopContainer != null)  container = (IContainer) m_iopContainer.invoke(varMap);
				// The role operand must evaluate to a GenSecRolRole, otherwise the cast throws
				// ClassCastException.
				if(m_iopRole != null)  role = (GenSecRolRole) m_iopRole.invoke(varMap);
		}
		
        // Starts as an empty string so that a missing role or container yields "" rather than
        // null.
        String locales = "";
        
        // Catalogs look up role locales per catalog; any other container is treated as a category
        // tree and uses the tree lookup.
        if (role != null && container != null) {
            if (container instanceof ICatalog) {
            	locales = LocaleUtils.getCSVLocaleStringForLocales(LocaleUtils.getRoleLocalesForCatalog(context, role.getRoleId(), container.getId()));
            	
            } else {
            	locales = LocaleUtils.getCSVLocaleStringForLocales(LocaleUtils.getRoleLocalesForCategoryTree(context, role.getRoleId(), container.getId()));
            }
        }
                                
        return locales;
    }
}
