/*
 * Writes a list of values for one named attribute on a catalog or hierarchy container. _init
 * stores three operands in order: container, attribute name, value map. _invoke evaluates them and
 * returns early when the container or the values are missing. Otherwise it converts the map to an
 * ArrayList with ScriptUtils and passes it to the container's setAttributeValues.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IContainer;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetContainerAttributeOperation extends COperation
{
	protected IOperation m_iopContainer = null;
	protected IOperation m_iopSAttribName = null;
	protected IOperation m_iopSAttribValues = null;

	/**
	 * iops needs at least three entries: index 0 is the container, 1 the attribute name, 2 the
	 * value map.
	 */
	protected void _init(ArrayList iops) throws AustinException
	{
		m_iopContainer = (IOperation)iops.get(0);
		m_iopSAttribName = (IOperation)iops.get(1);
		m_iopSAttribValues = (IOperation)iops.get(2);
	}

	protected Object _invoke(HashMap hVB) throws AustinException
	{
		Object retVal = null;
		/////////////////////////////////////////////
		// INPUT AND OUTPUT PROPERTIES
		/////////////////////////////////////////////
		//Input Variables.

		// Container to work with.
		IContainer container = null; //generated
		if (m_iopContainer!=null)
		{
		 container = (IContainer)m_iopContainer.invoke(hVB);
		};

		// Name of the attribute.
		String sAttribName = null; //generated
		if (m_iopSAttribName!=null)
		{
		 sAttribName = (String)m_iopSAttribName.invoke(hVB);
		};

		// HashMap of the values for the given attribute.
		HashMap attribValues = null; //generated
		if (m_iopSAttribValues!=null)
		{
		 attribValues = (HashMap)m_iopSAttribValues.invoke(hVB);
		};
		//Temp Variables
		ArrayList aAttribValues = null;

		//PRE-CONDITIONS

		if(attribValues == null || container == null)
		{
			return retVal;
		}

		//OPERATION BODY
		aAttribValues = ScriptUtils.buildArrayListFromHashMap(attribValues);
		// Only catalogs and category trees are handled; any other container type falls through
		// with nothing set, and no save call is made here.
		if(container instanceof ICatalog)
		{	//Container is a catalog.
			ICatalog pCtg = (ICatalog)container;
			pCtg.setAttributeValues(sAttribName,aAttribValues);
		}
		else if(container instanceof ICategoryTree)
		{	//Container is a hierarchy.
			ICategoryTree pCTree = (ICategoryTree)container;
			pCTree.setAttributeValues(sAttribName,aAttribValues);
		}

		// Always returns null, on the early exit as well.
		return retVal;
	}
}
