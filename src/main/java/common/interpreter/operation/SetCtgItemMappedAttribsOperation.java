package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptLog;
import common.interpreter.util.ScriptStats;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.Separator;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * The SetCtgItemMappedAttribsOperation class is responsible for copying 
 * the attributes from a source object to a destination content item
 */
public class SetCtgItemMappedAttribsOperation extends COperation
{
        public static final String copyright =
            "Licensed Material - Property of Acme , 5724-I68. " +
            "(C) Copyright Acme Corp. 2000, 2004 " +
            "- All Rights Reserved. US Government Users Restricted Rights - " +
            "Use, duplication or disclosure restricted by GSA ADP Schedule " +
            "Contract with Acme Corp.";
        private static final String cvsHeader =
            "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/SetCtgItemMappedAttribsOperation.java#1 $";
        private static final String cvsTagName =
            "$Name$";

	/**
	 * Only the source type decides which branch runs; a source that is none of item, HashMap or
	 * AustinNode sets nothing except what the spec map script returns.
	 */
	IOperation m_iopItemObj = null;			// An AUSTIN IItem
	IOperation m_iopItemAttribs = null;		// Another AUSTIN IItem, a HashMap with attributes or an AustinNode
	IOperation m_iopSpecmap = null;			// Spec Map
	IOperation m_iopOccurrencePath = null;	// occurrence path to use if updating SECONDARY stuff
	IOperation m_iopOccurrenceNumber = null;	// occurrence number associated with path above

	private static Logger logger = Logger.getLogger( SetCtgItemMappedAttribsOperation.class.getName() );

    protected void _init(ArrayList alParams) throws AustinException
    {
		m_iopItemObj = (IOperation)alParams.get(0);
		m_iopItemAttribs = (IOperation)alParams.get(1);
		// Only the spec map is guarded by this check; the occurrence pair is read only when five
		// or more parameters are present.
		if (alParams.size() > 2)
			m_iopSpecmap = (IOperation)alParams.get(2);
			// Path and number are taken together, so four parameters leave both null.
			if (alParams.size() > 4)
			{
				m_iopOccurrencePath = (IOperation)alParams.get(3);
				m_iopOccurrenceNumber = (IOperation)alParams.get(4);
			}
    }

    /**
     * Copies values from the source into the item, collects failures as warnings, then runs any
     * spec map script and applies its results.
     */
    protected Object _invoke(HashMap hmContext) throws AustinException
        {
			AustinContext actx = (AustinContext)COperation.getVariable( hmContext, ScriptContextEnum.CTX_ENUM.db);
			String sFunc = "Script::run::SetCtgItemMappedAttribsOperation";

			// TIMING
			actx.getPerfLog().beginIteration( sFunc );

        	ISpecMap specmap = null;
			// An explicit spec map parameter takes precedence over the one stored in the context.
			if(m_iopSpecmap != null)
				specmap = (ISpecMap)m_iopSpecmap.invoke(hmContext);
			else
				specmap = (ISpecMap)COperation.getVariable( hmContext, ScriptContextEnum.SPECMAP_ENUM.db );

			IItem item = (IItem)m_iopItemObj.invoke(hmContext);
			Object objChildItem = m_iopItemAttribs.invoke(hmContext);
			
			HashMap hmValuesToSet = null;
			IItem cihChildItem = null;
			AustinNode childNode = null;
			
			String sOccurrencePath = ((null==m_iopOccurrencePath)?null:(String)m_iopOccurrencePath.invoke(hmContext));
			Integer iOccurrenceNumber = ((null==m_iopOccurrenceNumber)?null:(Integer)m_iopOccurrenceNumber.invoke(hmContext));

			// decide whether we got an item, a hashmap or a node
			if(objChildItem instanceof IItem)
				cihChildItem = (IItem)objChildItem;
			else if(objChildItem instanceof HashMap)
				hmValuesToSet = (HashMap)objChildItem;
			else if( objChildItem instanceof AustinNode )
				childNode = (AustinNode)objChildItem;
			
        	//gather info that we need during the loop
			Script specmapScript = (Script)COperation.getVariable( hmContext, ScriptContextEnum.SPECMAP_SCRIPT_ENUM.db );
			Writer wrn = (Writer)COperation.getVariable( hmContext, ScriptContextEnum.WRN_ENUM.db );
			ScriptStats stats = (ScriptStats)hmContext.get( ScriptContextEnum.SCRIPT_STATS_ENUM.db );

			//maintain a list of values we failed to set
			HashMap failedValues = new HashMap();

	    //if we have something that looks like a hashmap
		if (null != hmValuesToSet)
		{
			Set entries = hmValuesToSet.keySet();
			Iterator i = entries.iterator();
			while(i.hasNext())
			{
				String ctgPath = (String)i.next();
				Object ctgPathValue = hmValuesToSet.get(ctgPath);
				// Null map values are written as an empty string rather than skipped.
				String sCtgPathValue = (ctgPathValue != null) ? ctgPathValue.toString() : "";

				try
				{
					item.setAttributeForMappedSpecAttributePath(specmap, ctgPath, sCtgPathValue);
				}
				catch(Exception e)
				{
					logger.debug( "caught exception", e );
					// A failing path is recorded and the loop continues, so one bad value does not
					// stop the rest.
					failedValues.put(ctgPath, sCtgPathValue);
				}
			}
		}


		// if its an AUSTIN Item
		if(null != cihChildItem)
		{
			Hashtable htItemAttrs;
			
			// go through the attributes tied between the specs
			Iterator itAttrsToMap = specmap.getAttributeMap().keySet().iterator();

			while(itAttrsToMap.hasNext())
			{
				htItemAttrs = new Hashtable();
				
				String name = (String)itAttrsToMap.next();
				String value = (String)specmap.getAttributeMap().get(name);
				// Map keys and values have the form specAttrId|attrId; the part after the bar is
				// the attribute id used.
				Separator sepName = new Separator(name, "|");
				Separator sepValue = new Separator(value, "|");
				
				AttrValue attr = null;

				if(null != value)
				{
					// A missing or non-numeric part becomes -1.
					int sourceSpecAttrId = StringUtils.checkInt(sepValue.sBefore, -1);
					int destSpecAttrId = StringUtils.checkInt(sepName.sBefore, -1);
					int sourceAttrId = StringUtils.checkInt(sepValue.sAfter, -1);
					int destAttrId = StringUtils.checkInt(sepName.sAfter, -1);

					attr = cihChildItem.getAttributeValue(sourceAttrId);

					try 
					{
						item.setAttributeValue(destAttrId, attr);
					}
					catch (Exception e) 
					{
						logger.debug( "caught exception", e );
						INode nodeOfItemAttribThatFailed = item.getNode(destAttrId);
						// When the destination node cannot be found the failure is keyed
						// "Undefined", so several such failures overwrite one another.
						failedValues.put((null==nodeOfItemAttribThatFailed ? "Undefined" : nodeOfItemAttribThatFailed.getPath()), attr);
					}
				}
			}
		}
		// if its an austin node
		if( null != childNode )
		{
			// get the node path
			ISpec sSpec = specmap.getSrcObject().getSpec();
			String xmlSpecName = sSpec.getName();
			
			String sourceNodePath = childNode.getPath();
			// A path with no slash maps to the spec name itself; otherwise the leading segment is
			// replaced, e.g. "root/a/b" with spec "S" becomes "S/a/b".
			int firstSlashInPath = sourceNodePath.indexOf( "/" );
			String sourceFullNodePath = "";
			if( firstSlashInPath < 0 )
			{
				sourceFullNodePath = xmlSpecName;
			}
			else
			{
				// the source node path is relative. make it fully qualified
				sourceFullNodePath = xmlSpecName + sourceNodePath.substring( firstSlashInPath );
			}
			                        
			System.out.println( "XML PATH   '" + sourceNodePath + "'" );
			System.out.println( "MAPPED TO  '" + sourceFullNodePath + "'" );
			
			// go through the attributes tied between the specs
			Iterator itAttrsToMap = specmap.getAttributeMap().keySet().iterator();
			
			while(itAttrsToMap.hasNext())
			{
				Hashtable htItemAttrs = new Hashtable();
				
				String destPath = (String)itAttrsToMap.next();
				String sourcePath = (String)specmap.getAttributeMap().get(destPath);
				Separator sepName = new Separator(destPath, "|");
				Separator sepValue = new Separator(sourcePath, "|");
				
				if(null != sourcePath)
				{
					int sourceSpecAttrId = StringUtils.checkInt( sepValue.sBefore, -1);
					int destSpecAttrId = StringUtils.checkInt( sepName.sBefore, -1);
					int sourceAttrId = StringUtils.checkInt( sepValue.sAfter, -1 );
					int destAttrId = StringUtils.checkInt( sepName.sAfter, -1 );

					INode specNode = sSpec.getINode( sourceAttrId );
					INode itemNode = item.getNode( destAttrId );
					if( null == itemNode )
						continue;

					String sItemNodePath = itemNode.getPath();
					// HACK. if we got an occurrence number, swap out path for the one with the occurrence number on it (for secondaries)
					if( ( null != iOccurrenceNumber) && (null != sOccurrencePath) )
					{
						// For secondaries the occurrence path gets "#n" appended, e.g. "/x" with
						// number 2 becomes "/x#2".
						sItemNodePath = StringUtils.replaceString( sItemNodePath, sOccurrencePath, sOccurrencePath + "#" + iOccurrenceNumber );
					}

					String sSpecNodePath = specNode.getPath();

					String sSourcePath = "";
					if( (null != sSpecNodePath) && (null != sourceFullNodePath) )
					{
						// get the path relative to server node
						// +1 here is to compensate for trailing slash.
						sSourcePath = ( sSpecNodePath.length() > sourceFullNodePath.length() ) ? sSpecNodePath.substring( sourceFullNodePath.length() + 1 ) : null;
					}
					
					if( null != sSourcePath )
					{
						String sAttrValue = childNode.getValue( sSourcePath, specNode.isRequired(), true );

						try 
						{
							item.setAttributeValueUsingPath(sItemNodePath, sAttrValue );
						}
						catch (Exception e) 
						{
							logger.debug( "caught exception", e );
							failedValues.put((null==itemNode ? "Undefined" : itemNode.getPath()), sAttrValue);
						}
					}
				}
			}
		}
		// Failures are reported only after all copying is done, one warning per path.
		Iterator itrFailures = failedValues.keySet().iterator();
		while(itrFailures.hasNext())
		{
			String path = (String)itrFailures.next();
			Object oValue = failedValues.get(path);
			ScriptLog.writeWarning( stats,wrn,StringUtils.checkString(item.getPrimaryKey(false), ""), "Failed to set [" + path + "] = [" + oValue + "]");
		}

		// if specmap script
		if(null != specmapScript )
    	{
			// since we are using the same context for running the specmap script as we do running the archive script
			// we need to set up a separate hashmap do to pass destination attributes back forth
    		HashMap hm = new HashMap();
    		// The spec map script shares this context, so its destination values come back through
    		// this separate map.
    		hmContext.put( ScriptContextEnum.SPECMAP_SCRIPT_DEST_ATTRIB_ENUM.db, hm );

    		//run it
    		specmapScript.run( (AustinContext)hmContext.get( ScriptContextEnum.CTX_ENUM.db ), hmContext);

    		// now actually set the attributes
    		Iterator itDestAttrs = hm.entrySet().iterator();
    		while(itDestAttrs.hasNext())
    		{
    			Map.Entry entry = (Map.Entry)itDestAttrs.next();
    			String attrPath = (String)entry.getKey();
    			Object attrPathValue = entry.getValue();
    			// Unlike the map branch above, null values stay null here.
    			String sAttrPathValue = (attrPathValue != null)?attrPathValue.toString():null;

    			// set it on the child item
    			try 
    			{
    				// treat it as an attrb path here (specmapScript will return one)
					item.setAttributeValueUsingPath( attrPath, sAttrPathValue );
				}
    			catch (Exception e) 
    			{
					logger.debug( "caught exception", e );
	    			ScriptLog.writeWarning( stats, wrn,StringUtils.checkString(item.getPrimaryKey(false), ""), "Failed to set [" + attrPath + "] = [" + sAttrPathValue + "]");
				}
    		}
    	}
			
        
 		// TIMING
        actx.getPerfLog().endIteration( sFunc );

			// Always returns null; failures appear only as warnings.
			return null;
        }
}
