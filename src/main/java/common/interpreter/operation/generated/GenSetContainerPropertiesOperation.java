/*
 * Sets several configuration properties on a catalog or hierarchy from a name-to-value map, then
 * saves the container. _invoke resolves each map key to a ContainerAttributeEnum constant and
 * applies the value in the way chosen by that constant's num. After the loop it writes the
 * container once with toDB. For hierarchies the save reports failed item ids, which turn into an
 * error.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.SaveEventTypeEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GenSetContainerPropertiesOperation extends COperation
{
	protected IOperation m_iopContainer = null;
	protected IOperation m_iopProperties = null;

	protected void _init(ArrayList iops) throws AustinException
	{
		m_iopContainer = (IOperation)iops.get(0);
		m_iopProperties = (IOperation)iops.get(1);
	}

	protected Object _invoke(HashMap hVB) throws AustinException
	{
		Object retVal = null;
		/////////////////////////////////////////////
		// INPUT AND OUTPUT PROPERTIES
		/////////////////////////////////////////////
		//Input Variables.
		AustinContext ctxAustin = (AustinContext)COperation.getVariable(hVB, ScriptContextEnum.CTX_ENUM.db); //generated

		// Container to set the properties in.
		IContainer container = null; //generated
		if (m_iopContainer!=null)
		{
		 container = (IContainer)m_iopContainer.invoke(hVB);
		};

		// HashMap of properties and values to set.
		HashMap properties = null; //generated
		if (m_iopProperties!=null)
		{
		 properties = (HashMap)m_iopProperties.invoke(hVB);
		};

		//OPERATION BODY
		String name, value;
		Object objVal = null;
		// Properties are applied in the HashMap's iteration order, which is unspecified.
		for(Iterator itr = properties.keySet().iterator(); itr.hasNext(); ){
			name = (String)itr.next(); //Name.
			objVal = properties.get(name); //get value.
			//Resolve the property name to its enum.
			ContainerAttributeEnum cae = null;
			try
			{
				// A key X is resolved to the enum constant named X_ENUM; a lookup failure becomes
				// an AustinException naming the key, with the cause attached.
				cae = (ContainerAttributeEnum)ScriptUtils.getEnumFromStringName("ContainerAttributeEnum", name+"_ENUM");
			}
			catch(Exception ex)
			{	//Un-defined property, throw an exception.
				throw new AustinException("Invalid property specified ["+name+"]", ex);
			}
			switch(cae.num)
			{
				// For nums 2 to 5 the value is treated as a script name: it must exist in the
				// document store under the container's script directory for that property, or the
				// operation fails before setting it.
				case 2:
				case 3:
				case 4:
				case 5:
					{
						//Validate this value.
						if(ctxAustin.getDocStoreMgr().get(container.getScriptDirectory(cae)+objVal, false) == null){
							throw new AustinException("Script '"+objVal+"' of type '"+cae.db+"' not found.");
						}
						container.setAttributeValue(cae.db,(String)objVal);
					}
					break;
				case 9:
					{
						value = (String)objVal;
						container.setAttributeValue(cae.db,value);
					}
					break;
				// The attribute group is stored by its id rendered as a string.
				case 8:
					{
						IAttrGroup aGrp = (IAttrGroup)objVal;
						container.setAttributeValue(cae.db,aGrp.getId()+"");
					}
					break;
				// This case sets the display attribute from the node and does not use cae.db.
				case 6:
					{
						INode pNode = (INode)objVal;
						container.setDisplayAttribute(pNode);
					}
					break;
				// Constants with any other num are rejected, so a name that resolves to a valid
				// constant can still fail here.
				default:
					throw new AustinException("Invalid property specified");
			}
		}
		// The save runs only after every property was applied; an exception inside the loop stops
		// before it is reached.
		if(container instanceof ICatalog)
		{	//Save the catalog.
			ICatalog pCtg = (ICatalog)container;
			pCtg.toDB(2);
		}
		else if(container instanceof ICategoryTree)
		{	//Save the hierarchy.
			ArrayList failedItemIds = new ArrayList(); //Failed item-ids.
			ICategoryTree pCTree = (ICategoryTree)container;
			pCTree.toDB(2, failedItemIds, SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
			// Any failed item id makes the save count as failed, reported with the hierarchy's
			// name.
			if(failedItemIds.size() > 0)
			{
				throw new AustinException("Unable to set properties for hierarchy ["+container.getName()+"]");
			}
		}

		return retVal;
	}
}
