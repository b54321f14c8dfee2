/*
 * Exports attribute collections to XML and imports them back, with a second pass that retries
 * collections whose import failed. _export walks every group id and name from AttrGroup, keeps the
 * requested names (or all of them for "*"), writes each one through writeAttrColsToXML, and then
 * reports requested names that matched nothing. _import hands each collection node to
 * buildAttrColsFromXML, which builds the group inside a database transaction; failures are queued
 * in m_envPendingObjects. importPendingObjects fills alPendingObjList from that queue and calls
 * _import again, which then handles only those names and removes each success from the queue.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.AttributeGroupTypeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Checks;
import common.util.IdName;
import common.util.SQLConstJava;
import common.util.XMLUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.Vector;

public class AttrColsExporterImporter extends AbstractExporterImporter
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	private static Logger logger = Logger.getLogger (AttrColsExporterImporter.class.getName());
	
	private static final String XML_ATTR_COLS		="AttributeCollections";
	/**
	 * Each collection element is named after the export type's db value, so export and import
	 * agree on the tag.
	 */
	private static final String XML_ATTR_COL		=ExportTypeEnum.ATTR_COLS_ENUM.db;
	private static final String XML_NAME			="Name";
	private static final String XML_TYPE			= "Type";
	private static final String XML_DESCRIPTION		= "Description";
	private static final String XML_LOCALES			= "Locales";
	private static final String XML_VALUE			= "Value";
	private static final String XML_SPEC_LIST		= "SpecList";
	private static final String XML_SPEC			= "Spec";
	private static final String XML_ATTR			= "Attr";
	private static final String XML_DYNAMIC			= "Dynamic";
	
	/**
	 * Assigned at the start of each entry point, so the private helpers log through whichever
	 * logger the current call supplied.
	 */
	private ExportImportLogger	expimpLogger;
	
	/**
	 * Null during a normal import; importPendingObjects sets it to the names being retried, which
	 * switches _import into retry mode.
	 */
	private ArrayList alPendingObjList=null;

	protected String getExportImportType() {
		return XML_ATTR_COLS;
	}

	protected String getEntityType() {
		return XML_ATTR_COL;
	}
	

	/**
	 * Processes every collection node under oNode, or in retry mode only those whose Name is in
	 * alPendingObjList, logging progress as count out of totalNodes.
	 */
	protected void _import(AustinContext oContext, AustinNode oNode,ExportImportLogger	expimpLogger)throws AustinException {
		this.expimpLogger=expimpLogger;
		AustinNode[] attrColNodes= oNode.getNodes(XML_ATTR_COL);
		
		String origName=null;
		
		int count=1;
		int totalNodes=0;
		// In retry mode the progress total is the number of pending names rather than the number
		// of nodes in the file, so "n of total" matches the work actually attempted.
		if(alPendingObjList!=null)
		{
			totalNodes = alPendingObjList.size();
		}
		else
			totalNodes = attrColNodes.length;
		
		for (int i = 0; i < attrColNodes.length; i++) {
			origName = attrColNodes[i].getValue(XML_NAME);
			if(alPendingObjList!=null &&
			   !this.alPendingObjList.contains(origName))
			{
				continue;
			}
			
			oContext.getPerfLog().beginIteration(new StringBuffer("AttributeCollection Import: [").append(origName).append("]").toString());
			boolean bStatus = buildAttrColsFromXML(oContext,attrColNodes[i]);
            
			if(bStatus)
			{
				if(alPendingObjList!=null)
				{
					PendingImportObjInfo obj = new PendingImportObjInfo("filename is not important",origName);
					m_envPendingObjects.removeObjectFromList(ExportTypeEnum.ATTR_COLS_ENUM.db,obj);
				}
				this.expimpLogger.logMessage(oContext,new StringBuffer().append("imported [").append(origName).append("]").toString(),count++,totalNodes);
			}
			else
			{
				// Only the first pass queues a failure, with the current file path; a failure
				// during a retry is logged but not queued again.
				if(alPendingObjList==null)
				{
					PendingImportObjInfo obj = new PendingImportObjInfo(super.m_sFileName,origName);
					m_envPendingObjects.addObject(ExportTypeEnum.ATTR_COLS_ENUM.db,obj);
				}
				
				this.expimpLogger.logError(oContext,new StringBuffer().append("importing [").append(origName).append("]").toString());
			}
			oContext.getPerfLog().endIteration(new StringBuffer("AttributeCollection Export: [").append(origName).append("]").toString());
		}
	}
	

	protected void _export(AustinContext oContext, Writer oWriter, Collection attributeGroupIds,ExportImportLogger	expimpLogger)throws AustinException 
	{
		this.expimpLogger=expimpLogger;
		// A "*" entry anywhere in the requested ids selects every collection, and the other
		// entries are then ignored.
		boolean selectAll = attributeGroupIds.contains("*");
		
		// The inherited abort flag starts true and is cleared only when at least one collection is
		// written, so an export that writes nothing stays marked for abort.
		abortXML=true;
				
		Set attributeSet = AttrGroup.getAllAttrGroupIdName(oContext);
		
		// With no collections defined, the method returns before the loop and abortXML stays true.
		if((attributeSet!=null && attributeSet.size()==0) || attributeSet==null) 
		{
			this.expimpLogger.logInfo(oContext,"No Attribute Collections defined");
			return;
		}

		int totalNodes=0;
		int count=1;
		if(selectAll)
			totalNodes = attributeSet.size();
		else
			totalNodes = attributeGroupIds.size();
	
		ArrayList attributesFound = new ArrayList();		
		
		IdName attrColIdName = null;	
		Iterator iterator = attributeSet.iterator();
		while(iterator.hasNext())
		{
			try
			{
				attrColIdName = (IdName)iterator.next();		
			
				if(!selectAll)
				{
					// Names that pass the filter are recorded before the "[*]" check, so a skipped
					// "[*]" name still counts as found and is not reported as invalid below.
					if(!attributeGroupIds.contains(attrColIdName.getName())) continue;
					
					attributesFound.add(attrColIdName.getName());
				}
				
				// Names containing "[*]" are never exported; import also refuses to create groups
				// with such names.
				if (attrColIdName.getName().indexOf("[*]")!=-1)
				{
					this.expimpLogger.logInfo(oContext,new StringBuffer().append("skipping export of [").append(attrColIdName.getName()).append("]").toString());
					continue;
				}

				oContext.getPerfLog().beginIteration(new StringBuffer("AttributeCollection Export: [").append(attrColIdName.getName()).append("]").toString());

				boolean bStatus=writeAttrColsToXML(oContext,oWriter,attrColIdName);
				
				if(bStatus)
				{
					this.expimpLogger.logMessage(oContext,new StringBuffer().append("exported [").append(attrColIdName.getName()).append("]").toString(),count++,totalNodes);
					abortXML=false;
				}
				else
					this.expimpLogger.logError(oContext,new StringBuffer().append("exporting [").append(attrColIdName.getName()).append("]").toString());

				oContext.getPerfLog().endIteration(new StringBuffer("AttributeCollection Export: [").append(attrColIdName.getName()).append("]").toString());
			}
			catch(AustinException aEx)
			{
				this.expimpLogger.logError(oContext,new StringBuffer().append("exporting [").append(attrColIdName.getName()).append("]").toString());
			}
		}
		
		
		// Reports requested names that matched no existing collection; for example, if "A" and "B"
		// are requested and only "A" exists, an error is logged for "B".
		if(!selectAll)
		{
			String nameNotFound = null;
			iterator = attributeGroupIds.iterator();
			while(iterator.hasNext())
			{
				nameNotFound = (String)iterator.next();
				if(!attributesFound.contains(nameNotFound))
				{
					this.expimpLogger.logError(oContext,new StringBuffer().append("Invalid AttributeCollection name [").append(nameNotFound).append("]").toString());
				}
			}
		}
	}
	

	/**
	 * Retries the attribute-collection entries queued in m_envPendingObjects by re-reading the XML
	 * file and running _import in retry mode.
	 */
	public void importPendingObjects(AustinContext oContext, EnvObjectContainer m_envPendingObjects,ExportImportLogger expimpLogger) throws AustinException
	{		
		try
		{
			this.expimpLogger=expimpLogger;
			Iterator it = m_envPendingObjects.getObjIterator(ExportTypeEnum.ATTR_COLS_ENUM.db);
			// A null iterator means nothing was queued for this type, and the method returns
			// before alPendingObjList is set.
			if(it==null) return;
			
			this.alPendingObjList= new ArrayList();
			PendingImportObjInfo obj;
			int i=0;
			String fileName=null;
			while(it.hasNext())
			{
				obj= (PendingImportObjInfo)it.next();
				this.alPendingObjList.add(obj.sObjName);
				// Only the first entry's file path is kept, so every pending name is looked up in
				// that one file.
				if(i==0)
				{
					fileName=obj.sFilePath;
					i++;
				}
			}
			AustinReader reader = new AustinReader(fileName);
			AustinNode austinNode = new AustinNode(XMLUtils.read(reader,false).getDocumentElement());
			_import(oContext,austinNode,expimpLogger);
		
		}

		catch (IOException iex)
		{
			this.expimpLogger.logError(oContext," An IO Error has occured ");
		}
	}
	
	
	/**
	 * Writes one collection entity with its name, type, optional description, locales and spec
	 * list; it returns false only when the writer throws IOException.
	 */
	private boolean writeAttrColsToXML(AustinContext oContext,Writer w, IdName attrColIdName)
	{
		int count=0;
		boolean rv = true;
		try
		{
			writeEntityHeader(w);
			
			IAttrGroup attrCol = AttrGroup.getById(oContext,attrColIdName.getId());
					
			writeEntityAttribute(w,XML_NAME,attrColIdName.getName());
				
			writeEntityAttribute(w,XML_TYPE,attrCol.getType().toString(oContext));
			
			String desc = attrCol.getDescription();
			if(desc!=null && !desc.equals(""))
				writeEntityAttribute(w,XML_DESCRIPTION,desc);
			
			Set localeSet = AttrGroup.getLocalesFromDb(oContext,attrColIdName.getId(),999999999);

			if (localeSet != null && localeSet.size() != 0)
			{				
				java.util.Locale locale = null;
				
				writeGroupHeader(w,XML_LOCALES);
				Iterator iLocale = localeSet.iterator();
				while(iLocale.hasNext())
				{
					locale = (java.util.Locale)iLocale.next();
					// Each locale is written as language, underscore, country; for example, en and
					// US give "en_US".
					writeEntityAttribute(w,XML_VALUE,new StringBuffer(locale.getLanguage()).append("_").append(locale.getCountry()).toString());
				}
				writeGroupFooter(w,XML_LOCALES);
			}
			
			Set specNodesSet = AttrGroup.getSpecNodeIdSet(oContext,attrColIdName.getId(),999999999);
			int[] dspecs = AttrGroup.getDynamicSpecIdsForVersion(oContext, attrColIdName.getId(), 999999999);
			
			// comma-delimited list of dynamic spec ids, e.g. ",12,34,"
			String stringDynSpecIds="";
			// The list is wrapped in commas so the indexOf test below matches whole ids only; ids
			// 12 and 34 give ",12,34,", and a lookup of ",3," finds nothing.
			if(dspecs!=null && dspecs.length!=0)
			{
				StringBuffer dynSpecIds = new StringBuffer(",");			
				for(int k=0;k<dspecs.length;k++)
					dynSpecIds.append(dspecs[k]+",");
				stringDynSpecIds=dynSpecIds.toString();
			}
			
			if(specNodesSet!=null && specNodesSet.size()!=0)
			{
				SpecNodeId specNode = null;	
				
				Vector specsList = new Vector();
				int specId = -1;
				String lastSpecId = null;
				String lastAttrGroupId = null;
				
				writeGroupHeader(w,XML_SPEC_LIST);
				
				Iterator iNodes = specNodesSet.iterator();
				while(iNodes.hasNext())
				{
					specNode  = (SpecNodeId)iNodes.next();
					specId = specNode.getSpecId();
					
					// The set holds one entry per spec node, so several nodes share a spec id;
					// specsList makes sure each spec is written once.
					if(!specsList.contains(specId+""))
					{
						specsList.add(specId+"");
						
						String name= oContext.getCatalogMgr().getSpecById(specId).getName();
						writeGroupHeader(w,XML_SPEC,name);
						// A dynamic spec is written with Dynamic=true and no Attr children; on
						// import, that element makes the whole spec be added as dynamic.
						if(stringDynSpecIds.indexOf(","+specId+",")!=-1)
						{
							writeEntityAttribute(w,XML_DYNAMIC,"true");
							writeGroupFooter(w,XML_SPEC);
							continue;
						}

						// Column 0 of each row is used as the attribute name and column 2 as its
						// kind.
						String[][] result = ((String[][])oContext.getDBContext().newQuery(SQLConstJava.attributeGroupServerGetAttrsForSpecQuery(specId,attrColIdName.getId()
																										,999999999,"N")).execute());
						for(int i=0;i<result.length;i++)
						{
							// The row whose name equals the spec name is skipped, so the spec
							// itself is not listed as one of its own attributes.
							if(result[i][0].equals(name))
							continue;
								
							writeGroupHeader(w,XML_ATTR,result[i][0]);
							
							// Dynamic is written as "false" only when column 2 is "L", and as
							// "true" for any other value, including null.
							boolean flag = !"L".equals(result[i][2]);
							writeEntityAttribute(w,XML_DYNAMIC,new StringBuffer().append(flag).append("").toString());
							
						
							writeGroupFooter(w,XML_ATTR);
						}
						writeGroupFooter(w,XML_SPEC);
					}
					else
						continue;					
				}
			
				writeGroupFooter(w,XML_SPEC_LIST);
			}	
			writeEntityFooter(w);
		}
		catch(IOException ioExep)
		{
			rv= false;
			expimpLogger.logError(oContext,new StringBuffer().append("exporting [").append(attrColIdName.getName()).append("]").toString());
		}
		
		return rv;

	}
	
	/**
	 * Creates the group if needed and links its specs and nodes in one transaction; it returns
	 * true only if every step succeeds.
	 */
	private boolean buildAttrColsFromXML(AustinContext oContext,AustinNode node)
	{
		AttrGroup activeAttrGroup = null;
		boolean result = false;
		boolean commit = false;
		oContext.getDBContext().useTransaction();
		try
		{
			String attrColName = node.getValue(XML_NAME);	
			String attrGroupType = node.getValue(XML_TYPE);		
			// The description is optional, but Name and Type are read with the default getValue
			// form.
			String attrGroupDesc = node.getValue(XML_DESCRIPTION, false);	

			String locale=null,errorText=null,name=null;
			String specName =null;
			ISpec spec = null;
			INode iAttr=null;
			int k=0,m=0,i=0,j=0;
			
			AustinNode localesNode = null;
			AustinNode specListNode = null;	
			AustinNode[] specNodes = null;
			AustinNode[] attrNodes = null;
			
			localesNode = node.getNode(XML_LOCALES, false);
	
			specListNode = node.getNode(XML_SPEC_LIST, false);
	
			activeAttrGroup = new AttrGroup(oContext.getCompanyId(),attrColName,AttributeGroupTypeEnum.getEnumFromDbName(attrGroupType),attrGroupDesc);
	
			int attrGroupId = AttrGroup.getIdByName(oContext,attrColName);
			// A new group is saved and committed only when no group with this name exists and the
			// name has no "[*]"; setting commit lets the finally block delete it if a later step
			// fails.
			if(attrGroupId==Checks.ATTR_GROUP_ID_DEFAULT_VALUE && activeAttrGroup.getId()==Checks.ATTR_GROUP_ID_DEFAULT_VALUE && !(activeAttrGroup.getName().indexOf("[*]")!=-1))
			{
				activeAttrGroup.save(oContext);
				oContext.getDBContext().commit();
				commit=true;
			}
			else
			{
				// Otherwise the object is rebuilt around the id found by name, so the links below
				// attach to the existing group.
				activeAttrGroup = new AttrGroup(oContext.getCompanyId(),attrGroupId,attrColName,AttributeGroupTypeEnum.getEnumFromDbName(attrGroupType),attrGroupDesc);
			}

			if(specListNode!=null)
			{
				specNodes= specListNode.getNodes(XML_SPEC);
				for(j=0;j<specNodes.length;j++)
				{
					// The spec name comes from the Spec element's name attribute.
					specName = specNodes[j].getValue("@name", false, true);
					spec = null;
				
					// The return inside finally replaces any exception from the lookup, so the
					// outer catch and its rollback do not run; the outer finally still deletes a
					// newly created group and cleans up.
					try{
						spec=oContext.getCatalogMgr().getSpecByName(specName,oContext.getCompanyId());
					}finally{
						if (spec == null)
						{
							expimpLogger.logError(oContext,new StringBuffer("Spec [").append(specName).append("] not found ").toString());
							return false;
						}
					}
					
					String sDynamic = specNodes[j].getValue(XML_DYNAMIC, false);
					// When a spec has no Dynamic element, its listed Attr nodes are added one at a
					// time; when it has one, the whole spec is added as dynamic.
					if(sDynamic==null)
					{
						attrNodes = specNodes[j].getNodes(XML_ATTR);
						for(int l1=0;l1<attrNodes.length;l1++)
						{
							name = attrNodes[l1].getValue("@name", false, true);
							
							
							iAttr = spec.getINode(new StringBuffer(spec.getName()).append("/").append(name).toString());
							// Outside a retry pass, a node that is missing from the spec is logged
							// and fails the whole collection.
							if(iAttr==null && alPendingObjList==null)
							{
								expimpLogger.logError(oContext,new StringBuffer(" Node [").append(name).append("] ").append(" not found in Spec [").append(spec.getName()).append("] ").toString());
								return false;
							}
							// Each Attr element must carry Dynamic; only the exact value "true"
							// gives a dynamic grouping node.
							sDynamic = attrNodes[l1].getValue(XML_DYNAMIC);
							if(sDynamic.equals("true"))
								AttrGroup.addDynamicGroupingNode(oContext,activeAttrGroup.getId(),spec.getId(),iAttr.getId(),true);
							else
								AttrGroup.add(oContext,activeAttrGroup.getId(),new SpecNodeId(spec.getId(),iAttr.getId()),true);
						}
					}
					else
					{
						AttrGroup.addDynamicSpec(oContext,activeAttrGroup.getId(),spec.getId(),true);
					}
				}
				// Links for all specs are committed together, after the last spec is processed.
				oContext.getDBContext().commit();
			}

			result = true;
		}
		catch(Exception ex)
		{
			// Any exception undoes the uncommitted links; the group committed earlier is handled
			// in finally.
			oContext.getDBContext().rollback();
			result = false;
		}
		finally
		{
			// a group newly created by this import is removed again when the import fails
			if(!result && commit)
			{
				try{
					AttrGroup.delete(oContext,activeAttrGroup.getId());
					oContext.getDBContext().commit();
				}
				catch(Exception ex){
					oContext.getDBContext().rollback();
				}
			}
			// cleanUp runs on every path, including the early returns, and pairs with the
			// useTransaction call at the top.
			oContext.getDBContext().cleanUp();
		}
		return result;
	}

}
