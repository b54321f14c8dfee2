package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * A no-op operation that accepts any parameters and always returns null.
 */
public class GenDummyOperation extends COperation
{

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        return null;
    }

}
