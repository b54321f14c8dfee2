/*
 * Script operation that records how many items a script deleted. _invoke fetches the stats object
 * from the variable map under the script-stats key. It evaluates the count argument, stores its
 * integer value and returns null.
 */
package common.interpreter.operation.generated;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptStats;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetScriptStatsDeletedCntOperation extends COperation{
     
    protected IOperation m_iopCount = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopCount = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     ScriptStats scriptStatsGEN9s = (ScriptStats) getVariable(hmVariables, ScriptContextEnum.SCRIPT_STATS_ENUM.db);
     
     // Any Number is accepted; for example, a count of 7.0 is stored as 7 through intValue.
     Number countGEN9safryjkfhg = (m_iopCount != null) ? (Number) m_iopCount.invoke(hmVariables) : null;
     
     scriptStatsGEN9s.setItemsDeletedCnt(countGEN9safryjkfhg.intValue());
     
     obj_invoke = null;
     
     return obj_invoke;
    }

    
   
}
