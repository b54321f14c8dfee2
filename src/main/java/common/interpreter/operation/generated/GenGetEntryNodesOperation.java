package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.EntryNode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * GenGetEntryNodesOperation is responsible for invoking an F_ COperation as defined by the
 * rule interpreter framework.
 *
 * Function Class : EntryNode
 * Function Name  : getEntryNodes
 */
public class GenGetEntryNodesOperation extends COperation{
	
	//Parameters for this operation.
	protected IOperation m_iopEntryNode = null;
	protected IOperation m_iopSPath = null;

	//Constructor
	public  GenGetEntryNodesOperation(){
		
	}
	/**
	 * _init is called during the initialization of this operation.
	 * 
	 * @param al - Contains the arguments to pass this operation.
	 * @throws AustinException
	 */
	protected void _init(ArrayList al) throws AustinException {
		// The base node comes first and the path second; both arguments are required.
		m_iopEntryNode = (IOperation)al.get(0);
		m_iopSPath = (IOperation)al.get(1);
	}
	
	/**
	 * _invoke is called during the invocation of this operation.
	 * 
	 * @param ruleVars - Contains variables defined by the script.
	 * @return One of a following: ArrayList, String, Object
	 * @throws AustinException
	 */
	protected Object _invoke(HashMap ruleVars)	throws AustinException{
		//Set up operation return.
		ArrayList retEntryNodesAL = null;
		
		//Convert parameters to their respective data types.
		EntryNode EntryNode0 = (m_iopEntryNode != null ?(EntryNode)m_iopEntryNode.invoke(ruleVars) : null);
		// A null path operation passes a null path to getEntryNodes.
		String path = (m_iopSPath != null ?(String)m_iopSPath.invoke(ruleVars) : null);
		
		//Call the operation
		retEntryNodesAL = EntryNode0.getEntryNodes(path);
		
		//Convert the returned arraylist to a hashmap.
		HashMap returnDM = null;
		// The node list is converted unguarded, so a null list is passed straight into the map
		// builder.
		returnDM = ScriptUtils.buildHashMapFromArray(retEntryNodesAL);
		
		// Scripts receive the matching nodes as a map.
		return returnDM;
	}
}
