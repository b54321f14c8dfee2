/*
 * Returns a new SystemDB built on the context found in the scope; it takes no operands, and each
 * call produces a separate instance.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;
import common.util.SystemDB;

import java.util.ArrayList;
import java.util.HashMap;

public class GenNewSystemDBOperation extends COperation
{
   protected void _init( ArrayList operands ) throws AustinException
   {
   }


    protected Object _invoke(HashMap scope) throws AustinException
    {
        AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);
        SystemDB rtn = new SystemDB(ctx);
        return rtn;
    }



}
