package common.interpreter.operation;

import com.ibm.ccd.element.interfaces.IEntrySet;
import com.ibm.ccd.workflow.common.CollaborationArea;
import com.ibm.ccd.workflow.common.events.MoveToOtherCollaborationAreaEvent;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/***
 * An operation that moves entries from source col area to another one.
 */
public class MoveEntriesToColAreaOperation extends COperation {
	
		
	public static final String copyright = "Licensed Material - Property of Acme " + //Austin-Ignore
	", 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights " +
	"Reserved. US Government Users Restricted Rights - Use, duplication" +
	" or disclosure restricted by GSA ADP Schedule Contract with Acme" +
	" Corp.";
	private static final String cvsHeader = "$Header$"; //$NON-NLS-1$
	private static final String cvsTagName = "$Name:  $";
	/***
	 * The logger
	 * @see Logger
	 */
	protected static Logger	logger = Logger.getLogger(CollaborationArea.class.getName());	

  	protected IOperation m_iopSourceColAreaObj;
    protected IOperation m_iopEntrySetObj;
    protected IOperation m_iopDestColAreaNameObj;
    protected IOperation m_iopDropNotCheckinObj;
    
    protected IOperation m_iopDestWflStepPathObj;
    
    protected ArrayList alParams = new ArrayList();
	/***
	 * Initializing the script runtime operation with parsed XML info
	 * @param alParameters an <code>Arraylist</code> of arguments
	 * @exception <code>AustinException</code> for parsing validation and 
	 * checks
	 */
	public void _init(ArrayList alParameters) throws AustinException {	
    	// Parameters are positional: source area, entry set, destination area name, each read once
    	// here; fewer than three throws at init.
    	m_iopSourceColAreaObj = (IOperation) alParameters.get(0);
        m_iopEntrySetObj = (IOperation) alParameters.get(1);
        m_iopDestColAreaNameObj  = (IOperation) alParameters.get(2);
        this.alParams = alParameters; 
	}
	
	/** 
	 * Called by the script interpreter to execute the operation
	 * according to it settings.
	 * <code>invoke</code> has been over-loaded to call the _invoke
	 * method in a generic way
	 * @param hMap the table hold the script variable
	 * @return <code>Boolean</code> TRUE if the move event was posted,
	 * FALSE if posting it failed
	 * @exception AustinException 
	*/
    protected Object _invoke(HashMap hMap) throws AustinException {
    	ICollaborationArea srcColArea = (ICollaborationArea) m_iopSourceColAreaObj.invoke(hMap); 
        IEntrySet entrySet = (IEntrySet) m_iopEntrySetObj.invoke(hMap);
        // Ids are taken before the try block, so a null entry set fails here with an exception
        // rather than returning FALSE.
        int[] entryIds = entrySet.getIdSource().getIds();
        
        String destColAreaName = (String) m_iopDestColAreaNameObj.invoke(hMap);
        
        boolean bSuccess = true;
		
        AustinContext ctx = (AustinContext) getVariable(hMap, ScriptContextEnum.CTX_ENUM.db); 
		
        try {
        	System.out.println("colArea=" + srcColArea.getName() + ", entrySet.size=" + entrySet.getSize() + ", destColAreaName=" + destColAreaName);
        	
        	// The event only carries the ids and the destination name; the move happens when the
        	// workflow manager handles it, not during this call.
        	MoveToOtherCollaborationAreaEvent wfEvent = new MoveToOtherCollaborationAreaEvent(srcColArea, entryIds, destColAreaName, null);
        	ctx.getWorkflowMgr().postEvent(wfEvent);
        	
        	
		} catch (Exception e) {
			e.printStackTrace(System.err);
			
            // log exception
            logger.error("*** moveEntriesToColAreaOperation CRITICAL WORKFLOW SCRIPT OPERATION EXCEPTION *** =" + e);
			
			// Any failure while building or posting the event becomes FALSE for the script instead
			// of an exception.
			return (Boolean.FALSE);
		}
		
		// bSuccess never changes, so reaching here always yields TRUE.
		return (new Boolean(bSuccess));		
    }
}
