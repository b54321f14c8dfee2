package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Script operation that sets inheritance disabled on a container. It always returns null.
 */
public class GenDisableInheritanceOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopContainer = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        m_iopContainer = (IOperation) _params.get(0);
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        // Operations parameters' data
        IContainer oContainerTmp = null;
        // If the parameter is missing or yields null, the next call throws a NullPointerException;
        // no null check is made.
        oContainerTmp = (m_iopContainer!=null)? (IContainer) m_iopContainer.invoke(_ctx) : null;

        //The code to be run:
        oContainerTmp.setInheritanceDisabled(true);


        return null;
    }

}
