/*
 * Removes a set of validation processing options from a container when the script runs. `_init`
 * keeps two sub-operations. `_invoke` evaluates them against the script context, strips each
 * option named in the map from the container's validate options, and stores the result back.
 * Outside an aggregation it then has the container's entry populator and entry validator
 * recalculate. The operation always returns null, and nothing changes when the container or the
 * map evaluates to null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.ProcessingOptions;
import com.ibm.ccd.element.interfaces.IContainer;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class GenDisableContainerProcessingOptionsOperation extends COperation
{
    protected IOperation m_iopContainer = null;
    protected IOperation m_iopAOptions = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        // Parameter order is fixed: index 0 is the container expression and index 1 the options
        // map; a list shorter than two makes `get` throw.
        m_iopContainer = (IOperation) _params.get(0);
        m_iopAOptions = (IOperation) _params.get(1);
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        AustinContext db = (AustinContext)COperation.getVariable(_ctx, ScriptContextEnum.CTX_ENUM.db);
        // Return data
        IContainer container= null;
        // Operations parameters' data
        IContainer oContainerTmp = null;
        HashMap hmOptions = null;
        oContainerTmp = (m_iopContainer!=null)? (IContainer) m_iopContainer.invoke(_ctx) : null;
        container = oContainerTmp;
        // Evaluated after the container, against the same context map.
        hmOptions = (m_iopAOptions!=null)? (HashMap) m_iopAOptions.invoke(_ctx) : null;

        //The code to be run:
        if (container!= null && hmOptions!= null)
        {
        	ProcessingOptions options = container.getValidateOptions();
        	// Only the map's values are read and its keys are ignored, so a map {0:"X", 1:"Y"}
        	// tries to remove the options named "X" and "Y".
        	for (String value : (Collection<String>) hmOptions.values())
			{
            	final ProcessingOptions option = ProcessingOptions.getOptionForStr(value);

				// A string that matches no option yields null and is skipped; otherwise the value
				// returned by `remove` replaces `options`.
				if (option != null)
					options = options.remove(option);
			}
        	// The container is untouched until this point, so an exception inside the loop leaves
        	// its options unchanged.
        	container.setValidateOptions(options);
        	
        	// Inside an aggregation only the stored options change, and neither helper is told to
        	// recalculate.
        	if (!ScriptUtils.isInAggregation(_ctx))
        	{
	        	// Both helpers recompute from the container itself, so they pick up the options
	        	// set just above.
	        	container.getEntryPopulator().recalculateValidateOptions(container);
	        	container.getEntryValidator().recalculateValidateOptions(container);
        	}
        }

        return null;
    }
}
