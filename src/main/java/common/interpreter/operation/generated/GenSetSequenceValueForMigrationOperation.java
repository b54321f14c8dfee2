/*
 * Script operation that forces a named sequence to a given value, creating the sequence first if
 * it does not exist yet. _init takes four positional arguments: sequence name, object name, object
 * type and new value. _invoke looks the sequence up by name, and on a miss starts it for migration
 * with the object name and type, then looks it up again. It then sets the integer value and
 * returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.Sequence;
import com.ibm.ccd.element.interfaces.ISequence;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetSequenceValueForMigrationOperation extends COperation{
     
    protected IOperation m_iopSeqName = null;
    protected IOperation m_iopObjName = null;
    protected IOperation m_iopObjType = null;
    protected IOperation m_iopNewValue = null;
    
    protected void _init(ArrayList alArgs) throws AustinException {
    	int counter = 0;
    	m_iopSeqName = ((IOperation)alArgs.get(counter++));
    	m_iopObjName = ((IOperation)alArgs.get(counter++));
    	m_iopObjType = ((IOperation)alArgs.get(counter++));
    	m_iopNewValue = ((IOperation)alArgs.get(counter++));
    
    }
    
    protected Object _invoke(HashMap hmVariables) throws AustinException {
     Object obj_invoke;
     
     AustinContext ctxDOMINANTGENfac = ((AustinContext)getVariable(hmVariables,ScriptContextEnum.CTX_ENUM.db));
     
     String seqnameGENfad = (m_iopSeqName != null) ? (String)m_iopSeqName.invoke(hmVariables) : null;
     
     String objnameGENf77f4hg = (m_iopObjName != null) ? (String)m_iopObjName.invoke(hmVariables) : null;
     
     String typeGENfae = (m_iopObjType != null) ? (String)m_iopObjType.invoke(hmVariables) : null;
     
     Integer newValueGENfaf = (m_iopNewValue != null) ? (Integer)m_iopNewValue.invoke(hmVariables) : null;
     
     ISequence seqGENfb0 = Sequence.getSequenceByName(ctxDOMINANTGENfac, seqnameGENfad);
     
     // The object name and type are used only on this creation path. For an existing sequence they
     // are evaluated but not used.
     if(null == seqGENfb0){
       Sequence.startSequenceForMigration(ctxDOMINANTGENfac, seqnameGENfad, objnameGENf77f4hg, typeGENfae);
       
       seqGENfb0 = Sequence.getSequenceByName(ctxDOMINANTGENfac, seqnameGENfad);
     }
     
     // The new value replaces the current one outright; for example, 500 sets the sequence to 500
     // whatever it held before.
     seqGENfb0.setValue(newValueGENfaf.intValue());
     
     obj_invoke = null;
     
     return obj_invoke;
    }

    
   
}
