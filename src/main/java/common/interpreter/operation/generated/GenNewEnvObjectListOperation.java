/*
 * Returns a new EnvObjectContainer on each call; the operation takes no operands and reads nothing
 * from the scope.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.envexpimp.common.EnvObjectContainer;

import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewEnvObjectListOperation extends COperation
{
   protected void _init( ArrayList operands ) throws AustinException
   {
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        return new EnvObjectContainer();
        
    }



}
