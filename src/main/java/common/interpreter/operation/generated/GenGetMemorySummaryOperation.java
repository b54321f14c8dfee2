package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Get string snapshot of total, free and used memory in JVM, in kilobytes
 * 
 * 
 *//*
   * ++++++ generated - do not add any logic in this file ++++++
   */
public class GenGetMemorySummaryOperation extends COperation
{

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {
        // A collection and a short pause come before reading, so the figures reflect memory after
        // GC. This makes every call slow and can pause the JVM.
        System.gc();
        try
        {
            Thread.sleep(5);
        }
        catch (InterruptedException ex)
        {
            // ignore
        }

        // Values are whole kilobytes cast to int, and used is total minus free. For example, total
        // 2048000 bytes and free 1024000 bytes give "MEMORY:used:1000:free:1000:total:2000\n".
        return "MEMORY:" + "used:"
                + (int) ((Runtime.getRuntime().totalMemory() - Runtime
                        .getRuntime().freeMemory()) / 1024) + ":free:"
                + (int) (Runtime.getRuntime().freeMemory() / 1024) + ":total:"
                + (int) (Runtime.getRuntime().totalMemory() / 1024) + "\n";
    }

}
