/*
 * Moves container access privileges between the database and XML, where each privilege is a
 * catalog or hierarchy, a role, and view or edit rights per attribute collection. Export reads the
 * current company's privilege rows, resolves each to its container and a CtgAccessPrv, filters
 * them by the requested names or "*", and writes one entity per row through the inherited writer
 * helpers. Import walks the entity nodes under the root and rebuilds each privilege in its own
 * transaction, queuing failures as pending objects. importPendingObjects later rereads a file and
 * retries only the pending names. The fields expimpLogger and alPendingObjList carry state from
 * the entry methods to the helpers.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.content.common.CtgAccessPrv;
import com.ibm.ccd.content.interfaces.ICtgAccessPrv;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupHolder;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.CtgAccessPrvEnum;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecCmaCapRoleObjectMap;
import common.gendb.GenSecCmaCapRoleObjectMapTable;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Checks;
import common.util.XMLUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Document;

/**
 * The CAPExporterImporter class is used to export and import the ContainerAccessPrivileges from/to xml.
 * 
 *
 */
public class CAPExporterImporter extends AbstractExporterImporter
{
	public static final String copyright = 
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static Logger logger = Logger.getLogger( CAPExporterImporter.class.getName());

	/**
	 * Root element name, returned as the export/import type.
	 */
	private static final String XML_CAPS = "ContainerAccessPrivileges";
	
	/**
	 * Element name of each privilege entry, also the key under which pending objects are looked
	 * up, added and removed.
	 */
	private static final String XML_CAP = ExportTypeEnum.CONTAINERACCESSPRV_ENUM.db;
	private static final String XML_TYPE = "Type";
	
	private static final String XML_NAME = "Name";
	private static final String XML_ROLE = "Role";
	
	private static final String XML_ATTRCOLLECTION = "AttrCollection";
	private static final String XML_ATTRCOLLECTION_VIEW = "View";
	private static final String XML_ATTRCOLLECTION_EDIT = "Edit";
	
	
	/**
	 * Assigned at the start of every entry point so buildCAPFromXML can log without taking the
	 * logger as a parameter.
	 */
	private ExportImportLogger          expimpLogger;
	
	/**
	 * Null during a normal import, which processes every node. When importPendingObjects sets it
	 * to the pending container names, _import handles only those names and keeps failures queued
	 * instead of adding them. It stays set on this instance after the call.
	 */
	private ArrayList alPendingObjList = null;
	
	/**
	 * return the exportimport type
	 * @return
	 */
	protected String getExportImportType()
	{
		return XML_CAPS;
	}
	/**
	 * return the CAP export type
	 * @return
	 */
	protected String getEntityType()
	{
		return XML_CAP;
	}
	
	/**
	 * Collects every pending name for this entity type but parses only the file path of the first
	 * entry, so pending names are matched against that one file. Returns early if nothing is
	 * pending for the type. An IOException is logged, not rethrown.
	 */
	public void importPendingObjects(AustinContext context,EnvObjectContainer objectContainer,ExportImportLogger expimpLogger) throws AustinException
	{
		try{
			this.expimpLogger = expimpLogger;
			
			Iterator objIterator = objectContainer.getObjIterator(XML_CAP);
			if (objIterator == null)
				return;
			// Must be assigned before calling _import so that _import runs in retry mode.
			alPendingObjList = new ArrayList();
			int firstFileFlag = 0;
			String sFileName = null;
			while(objIterator.hasNext())
			{
				PendingImportObjInfo objInfo = (PendingImportObjInfo) objIterator.next();
				
				alPendingObjList.add(objInfo.sObjName);
				
				if (firstFileFlag == 0)
				{
					sFileName = objInfo.sFilePath;
					firstFileFlag ++;
				}
			}
			AustinReader reader = new AustinReader(sFileName);
			Document doc = XMLUtils.read(reader,false);
			AustinNode capsNode = new AustinNode(doc.getDocumentElement());
			_import(context,capsNode,expimpLogger);
		}
		catch(IOException ioe){
			this.expimpLogger.logError(context," An IO Error has occured ");
		}
	}
	
	/**
	 * imports the CAP object from xml
	 * @param context
	 * @param capsNode
	 * @param expimpLogger
	 * @throws AustinException
	 */
	protected void _import(AustinContext context,AustinNode capsNode,ExportImportLogger expimpLogger) throws AustinException
	{
	
		this.expimpLogger = expimpLogger;
	
		AustinNode [] capNodes = capsNode.getNodes(XML_CAP);
		
		
		
		// i counts only successful imports and is the progress number passed to logMessage. With 3
		// pending names in a file of 10 nodes, progress counts toward 3 rather than 10.
		int i = 1;
		
		int iTotalObjects = 0;
		if (alPendingObjList == null)
		{
			iTotalObjects = capNodes.length;
		}
		else
			iTotalObjects = alPendingObjList.size();
		
		for(int capCtr = 0;capCtr < capNodes.length;capCtr++)
		{
			String capName = capNodes[capCtr].getValue(XML_NAME);
			// In retry mode, nodes whose name is not pending are skipped without any log entry.
			if (alPendingObjList != null && !alPendingObjList.contains(capName))
				continue;
			context.getPerfLog().beginIteration("CAP Import: [" + capName + "]");
			
			if ( buildCAPFromXML(context,capNodes[capCtr]))
			{
				// After a successful retry, the name is removed from the shared pending objects
				// under this entity type.
				if (alPendingObjList != null)
					m_envPendingObjects.removeObjectFromList(XML_CAP,new PendingImportObjInfo("filename is not important",capName));
				
				expimpLogger.logMessage(context,"imported [" + capName + "]",i++,iTotalObjects);
			}
			else
			{
				// A failure in a normal import is queued with the current file so a later retry
				// can reread it. In retry mode the entry is left as it is and stays pending.
				if (alPendingObjList == null)
				{
					m_envPendingObjects.addObject(XML_CAP,new PendingImportObjInfo(m_sFileName,capName));
				}
				expimpLogger.logError(context,"importing [" + capName + "]");
			}
			
			context.getPerfLog().endIteration("CAP Import: [" + capName + "]");
		}
	}
	/**
	 * exports the CAPS
	 * @param context
	 * @param pwriter
	 * @param capList
	 * @param expimpLogger
	 * @throws AustinException
	 */
	protected void _export(AustinContext context,Writer pwriter,Collection capList,ExportImportLogger expimpLogger) throws AustinException
	{
		this.expimpLogger = expimpLogger;
		
		// A "*" anywhere in capList selects every row, and any other names in the list are then
		// ignored.
		boolean expAll = capList.contains("*")? true: false;

		// Stays true unless at least one entity is written. The early return below therefore
		// leaves it true.
		abortXML = true;
		
		GenSecCmaCapRoleObjectMap [] caps = GenSecCmaCapRoleObjectMapTable.getByCompany(context,context.getCompanyId());

		if( caps == null || (caps != null && caps.length == 0))
		{
			expimpLogger.logInfo(context,"No Container Acesss Privileges defined");
			return;
		}
		
		// totalCount becomes the denominator of the progress messages, and exportCounter counts
		// successful writes only.
		int totalCount = 0;

		int exportCounter = 1;
		
		List containerList = new ArrayList();
		int capId = 0;
		try{
			
			// This pass only computes totalCount and containerList. For each requested name it
			// counts the rows whose container has that name, and counts a name with no match once.
			// For example, requesting "A" and "X", where catalog A has rows for two roles, gives a
			// total of 3.
			if (!expAll)
			{
				for(Iterator iterList = capList.iterator();iterList.hasNext();)
				{
					
					String capName = (String ) iterList.next();
					boolean bFlag = false;
					for(capId = 0; capId < caps.length; capId++)
					{
						IContainer ctr = null;
						if (caps[capId].getObjectType().equals("CATTREE"))
						{
							try
							{
								ctr = context.getCatalogMgr().getContainerByIdType(caps[capId].getObjectId(),ContainerTypeEnum.CATEGORY_TREE_ENUM);
							}
							finally{
								// The continue inside finally discards any exception from the
								// lookup, so a missing container is logged and its row skipped
								// without ending the export.
								if ( ctr == null)
								{
									expimpLogger.logError(context,"Hierarchy not found");				
									continue;
								}
							}
						}
						else
						{
							try
							{
								ctr = context.getCatalogMgr().getContainerByIdType(caps[capId].getObjectId(),ContainerTypeEnum.CATALOG_ENUM);
							}
							finally{
								if ( ctr == null)
								{
									expimpLogger.logError(context,"Catalog not found");				
									continue;
								}
							}
						}
						CtgAccessPrv prv = CtgAccessPrv.getByCtgRole(context,ctr,caps[capId].getRoleId());
						// Requested names are compared with the container name, so one name
						// selects every role's row for that container.
						if (capName.equals(prv.getContainer().getName()))
						{
							if (!bFlag)
							{
								containerList.add(prv.getContainer().getName());
								bFlag = true;
							}
							
							totalCount ++;
						}
					}
					if (!bFlag)
						totalCount ++;
				}
			}
			else
				totalCount = caps.length;
			
			// Writes matching rows in the order the table returned them, not in the order of
			// capList.
			for(capId = 0; capId < caps.length; capId++)
			{
				IContainer ctr = null;
				if (caps[capId].getObjectType().equals("CATTREE"))
				{
					try
					{
						ctr = context.getCatalogMgr().getContainerByIdType(caps[capId].getObjectId(),ContainerTypeEnum.CATEGORY_TREE_ENUM);
					}
					finally{
						if ( ctr == null)
						{
							expimpLogger.logError(context,"Hierarchy not found");				
							continue;
						}
					}
				}
				else
				{
					try
					{
						ctr = context.getCatalogMgr().getContainerByIdType(caps[capId].getObjectId(),ContainerTypeEnum.CATALOG_ENUM);
					}
					finally{
						if ( ctr == null)
						{
							expimpLogger.logError(context,"Catalog not found");				
							continue;
						}
					}
				}
				CtgAccessPrv prv = CtgAccessPrv.getByCtgRole(context,ctr,caps[capId].getRoleId());
				
				if (expAll || (capList.contains(prv.getContainer().getName())))
				{
					context.getPerfLog().beginIteration("CAP Export: [" + prv.getContainer().getName() + "]");
					
					if (writeCAPToXML(context,pwriter,prv))
					{
						expimpLogger.logMessage(context,"exported [" + prv.getContainer().getName() + "]",exportCounter ++,totalCount);
						abortXML = false;
						
					}
					else
					{
						expimpLogger.logError(context,"exporting [" + prv.getContainer().getName() + "]");
					}
					context.getPerfLog().endIteration("CAP Export: [" + prv.getContainer().getName() + "]");
				}
			}
			// Requested names that matched no container are reported only after all writing is
			// done.
			if (!expAll)
			{
				for(Iterator iterList = capList.iterator();iterList.hasNext();)
				{
					String capName = (String ) iterList.next();
					if(!containerList.contains(capName))
						expimpLogger.logError(context,"Invalid Container Access Privileges name [" + capName + "]");
				}
			}
			
		}
		catch (Exception e)
		{
			logger.error("Error while exporting Container Access Privileges " + e);
			
			// capId still holds the index reached by whichever pass was running, so the failing
			// row is logged when the index is in range.
			if ( capId < caps.length)
				expimpLogger.logError(context,"exporting [" + caps[capId]+ "]");
					
			expimpLogger.logError(context,"exporting [" + caps+ "]");
		}
	}
	

	/**
	 * writes the CAP Object to xml
	 * @param context
	 * @param writer
	 * @param prv
	 * @return
	 */
	private boolean writeCAPToXML(AustinContext context,Writer writer, CtgAccessPrv prv)
	{
		try
		{
		
			// Type is the catalog code for catalogs and the category-tree code for every other
			// container type. Role id -1 is written as "All Roles", which buildCAPFromXML maps
			// back to -1.
			String containerName = prv.getContainer().getName();
			String type = null;
			if (prv.getContainer().getContainerType() == ContainerTypeEnum.CATALOG_ENUM)
				type = ContainerTypeEnum.CATALOG_ENUM.db;
			else
				type = ContainerTypeEnum.CATEGORY_TREE_ENUM.db;
			
			
			String roleName = null;
			if (prv.getRoleId() == -1)
			{
				roleName = "All Roles";
			}
			else
			{
				GenSecRolRole secRole = GenSecRolRoleTable.getById(context,prv.getRoleId());
				roleName = secRole.getRoleName();
			}
				
			
			writeEntityHeader(writer);
			
			writeEntityAttribute(writer,XML_NAME,containerName);
			writeEntityAttribute(writer,XML_TYPE,type);
			writeEntityAttribute(writer,XML_ROLE,roleName);
		
			// Each attribute-group holder becomes an AttrCollection group named after the group,
			// with exactly one of View and Edit set to true.
			Iterator iter = prv.getHmAttrGroupHolder().entrySet().iterator();
			
			while( iter.hasNext() )
			{
			
				Map.Entry entry = (Map.Entry ) iter.next();	
				AttrGroupHolder holder = (AttrGroupHolder)entry.getValue();	
			
				writeGroupHeader(writer,XML_ATTRCOLLECTION,context.getCatalogMgr().getAttrGroupById(holder.getAttrGroupId()).getName());

				// The holder's viewable value is turned into a string so it can be compared with
				// the enum's db code. Any value other than the view code is written as editable.
				String viewable = holder.getViewable() + "";
				
				if ( viewable.equals(CtgAccessPrvEnum.VIEW_ENUM.db))
				{	
					writeEntityAttribute(writer,XML_ATTRCOLLECTION_VIEW,"true");
					writeEntityAttribute(writer,XML_ATTRCOLLECTION_EDIT,"false");
				}
				else
				{
					writeEntityAttribute(writer,XML_ATTRCOLLECTION_VIEW,"false");
					writeEntityAttribute(writer,XML_ATTRCOLLECTION_EDIT,"true");
				}
				writeGroupFooter(writer,XML_ATTRCOLLECTION);
			}
			writeEntityFooter(writer);
			return true;
		} 
		catch (Exception se)
		{
			// Any exception, including a missing role or attribute group, makes the row count as
			// failed.
			return false;
		} 
	}
	
	/**
	 * Rebuilds one privilege inside a transaction. It commits and returns true on success, rolls
	 * back and returns false on any exception, and always cleans up the DB context. The explicit
	 * false returns skip both commit and rollback.
	 */
	private boolean buildCAPFromXML(AustinContext context,AustinNode node)
	{
		try
		{
			context.getDBContext().useTransaction();
			
			String containerName = node.getValue(XML_NAME);
			String type = node.getValue(XML_TYPE);
			
			String roleName = node.getValue(XML_ROLE);
			
			IContainer ctr = null;
			try{
				// A type other than the catalog code is looked up as a category tree by name.
				if (type.equals(ContainerTypeEnum.CATALOG_ENUM.db))
				{
					ctr = context.getCatalogMgr().getCatalogByName(containerName);
				}
				else
				{
					ctr = context.getCatalogMgr().getCategoryTreeByNameVersion(containerName,999999999);
				}
			}
			finally
			{
				// Returning from finally also discards any exception thrown by the lookup, so the
				// result is the same "does not exist" failure.
				if (ctr == null)
				{
					expimpLogger.logError(context,"Container [" + containerName + "] does not exist");
					return false;	
				}
			}
			
			ICtgAccessPrv prv= null;
			GenSecRolRole [] roles = null;
			// Admins may match any role of the company, while other users may match only their own
			// roles.
			if ( context.getSecurityContext().isAdmin() )
			{
				roles = GenSecRolRoleTable.getByCompany(context,context.getCompanyId());
			}
			else
			{
				roles = context.getSecurityContext().getRolesForUser(context.getSecurityContext().getUserId(),context.getCompanyId());	
			}
			
			if(roles != null && ctr != null)
			{
				// If no non-admin role matches the name, roleId stays Integer.MIN_VALUE and the
				// row is reported as failed.
				int roleId = Integer.MIN_VALUE;
				if (!"All Roles".equals(roleName))
				{
					for(int i = 0; i < roles.length; i++)
					{
						// Admin roles never match. If several roles share the name, the last one
						// in the array is used.
						if (roles[i].getRoleName().equals(roleName) && !context.getSecurityContext().isAdminRole(roles[i].getRoleId()))
						{
							roleId = roles[i].getRoleId();
						}
					}
				}
				else
					roleId = -1;
				
				if (roleId == Integer.MIN_VALUE)
				{
					expimpLogger.logError(context,"Role [" + roleName + "] not found");
					return false;
				}
				
				// This first object carries only the container and role. The rights are attached
				// to a second object below.
				prv = new CtgAccessPrv(context,ctr,roleId,new HashMap<>(),true);
			} 
			if (prv !=  null)
			{
				HashMap hmAttrGroupHolder = new HashMap();
				AustinNode [] attrGroupNodes = null;
				
				attrGroupNodes = node.getNodes(XML_ATTRCOLLECTION);
				
				if ( attrGroupNodes != null && attrGroupNodes.length !=  0)
				{
					for(int attrCtr = 0;attrCtr < attrGroupNodes.length;attrCtr++)
					{
						// The collection name is read from the node's name attribute, while View
						// and Edit are read from child values.
						String attrCollName = attrGroupNodes[attrCtr].getValue("@name",false,true);
						String viewable = attrGroupNodes[attrCtr].getValue(XML_ATTRCOLLECTION_VIEW);
						String editable = attrGroupNodes[attrCtr].getValue(XML_ATTRCOLLECTION_EDIT);
						
						int attrGroupId = AttrGroup.getIdByName(context,attrCollName);
						
						if ( attrGroupId == Checks.ATTR_GROUP_ID_DEFAULT_VALUE)
						{
							expimpLogger.logError(context," Attribute Collection [" + attrCollName + "] not found ");
							return false;
						}
						
						AttrGroupHolder holder = null;
						// View wins when both are true. When neither is true, a null holder is
						// still stored for the group, and a missing View value throws and rolls
						// back.
						if( viewable.equals("true") ) 
						{	
							holder = new AttrGroupHolder(attrGroupId,'V');
						}
						else if( editable.equals("true") )
						{
							holder = new AttrGroupHolder(attrGroupId,'E');
						}
						// Keyed by group id as a string, so a repeated collection overwrites the
						// earlier one.
						hmAttrGroupHolder.put(attrGroupId + "",holder);
					}
				}
				new CtgAccessPrv(context,prv.getContainer(),prv.getRoleId(),hmAttrGroupHolder,true).toDB(2);
			}

			context.getDBContext().commit();
			return true;
		} catch (Exception e)
		{			
			context.getDBContext().rollback();
			return false;
		} finally
		{
			context.getDBContext().cleanUp();
		}
	}
	
	
}
