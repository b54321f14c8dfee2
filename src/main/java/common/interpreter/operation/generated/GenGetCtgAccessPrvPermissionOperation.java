package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICtgAccessPrv;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupHolder;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * This Class Represents an Generated Control of Type getCtgAccessPrvPermission
 * this is a contorl node and can have Childern param 0, param 1 etc
 */

public class GenGetCtgAccessPrvPermissionOperation extends COperation
{
    protected IOperation    m_iopCap   = null;
    protected IOperation    m_iopAcName    = null;

    public GenGetCtgAccessPrvPermissionOperation()
    {
    }

	protected void _init(ArrayList params) throws AustinException
    {
        // Both the access privilege and the attribute collection name params are required.
        m_iopCap              = (IOperation)params.get(0);
        m_iopAcName           = (IOperation)params.get(1);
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
                                
		ICtgAccessPrv cap = null;
		String sAcName = null; 
		
		{
			//get input params
				if(m_iopCap != null)  cap = (ICtgAccessPrv) m_iopCap.invoke(varMap);
				if(m_iopAcName != null)  sAcName = (String) m_iopAcName.invoke(varMap);
		}
		
		String value=null;
        try {            
            // An empty name skips the lookup and returns null; a null name is not skipped and goes
            // to the lookup.
            if(!"".equals(sAcName)) {
                int aId = AttrGroup.getIdByName(context, sAcName);
                // The holder map is keyed by the attribute group id as a string, e.g. id 42 is
                // looked up as "42".
                AttrGroupHolder  agh = (AttrGroupHolder) cap.getHmAttrGroupHolder().get(aId+"");
                // The viewable flag is returned as a string, e.g. "true".
                value = agh.getViewable() + "";
            } 
        } catch (Exception ae) {
            // Any failure, including a missing holder, is only logged and the method returns null.
            Logger.getLogger("GEnGetCtgAccessPrvPermission").error("Exception caught",ae);
        } 
        return value;
    }
}
