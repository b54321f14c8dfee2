package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.WebService;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * <p>
 * 
 * Gets the specified web service object.
 * 
 * <p>
 * @param	  String	wsvcName[IN] - name of the web service
 * @return	  WebService  - the web service object
 * @exception AustinException 
 */
public class GenGetWebServiceByNameOperation extends COperation
{
    /**
     * Operand that yields the web service name; it stays null if _init is never called.
     */
    protected IOperation    m_iopName   = null;

    /**
     * super function
     */
    protected void _init(ArrayList args)
            throws AustinException
    {
        // Only the first argument is read; extra arguments are ignored, and an empty list throws
        // IndexOutOfBoundsException here.
        m_iopName   = (IOperation)args.get(0);
    }
    
    /**
     * This operation gets the specified web service object.
     */
    protected Object _invoke(HashMap args)
            throws AustinException
    {
        // get the austin context
        AustinContext austinCtx = (AustinContext)getVariable(args,ScriptContextEnum.CTX_ENUM.db);
        
        // run the operation
        return (Object)WebService.getWebServiceByName(austinCtx,
                (String)(m_iopName!=null?m_iopName.invoke(args):null));
    }

}
