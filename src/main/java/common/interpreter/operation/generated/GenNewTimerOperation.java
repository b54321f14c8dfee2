/*
 * Returns a new AustinTimer on each call; the operation takes no operands and does not read the
 * scope.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.perf.common.AustinTimer;

import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewTimerOperation extends COperation
{
   protected void _init( ArrayList operands ) throws AustinException
   {
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        AustinTimer rtn = new AustinTimer();
        return rtn;
        
    }



}
