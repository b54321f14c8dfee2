/*
 * Script operation, taking no arguments, that returns CurrencyEnum.dbNames converted by
 * ScriptUtils.buildHashMapFromArray into a map for scripts.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetAllCurrenciesOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetAllCurrenciesOperation()
    {
        super();
    }



    /**
     * No argument operations are stored, so any arguments parsed for this call are ignored.
     */
    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        return common.interpreter.util.ScriptUtils.buildHashMapFromArray(common.enum_.gen.CurrencyEnum.dbNames);
    }

}
