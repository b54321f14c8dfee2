/*
 * Moves container views (catalog views or hierarchy views, chosen by m_sCurrentExportType) between
 * a company's database and an XML file. Export reads the company's view rows and keeps those of
 * the matching object type and requested names. It writes one ContainerView element per view, with
 * a section for each view type holding its attribute collections and tabs. Import walks the
 * ContainerView elements, resolves each named container, and stores one view per section present,
 * or an empty view when none is present, each save in its own database transaction. Views that
 * fail in a normal import are queued as pending objects; importPendingObjects rereads their file
 * and runs the same import with alPendingObjList set, so successes are removed from the pending
 * list instead.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.content.common.CtgView;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.AttrGroupHolder;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenSecCviCtgView;
import common.gendb.GenSecCviCtgViewTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Checks;
import common.util.IdName;
import common.util.XMLUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.w3c.dom.Document;

public class ContainerViewExporterImporter extends AbstractExporterImporter
{
	  public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	  private static Logger logger = Logger.getLogger(ContainerViewExporterImporter.class.getName());

	  /**
	   * Element names for the per-view-type sections; catalog views use the first five, hierarchy
	   * views the three Category ones.
	   */
	  private static final String XML_EDIT_ITEM = "EditItem";
	  private static final String XML_BULK_EDIT = "BulkEdit";
	  private static final String XML_ITEM_LIST = "ItemList";
	  private static final String XML_ITEM_POPUP = "ItemPopup";
	  private static final String XML_ITEM_RICH_SEARCH = "ItemRichSearch";
	  private static final String XML_CATEGORY_EDIT = "CategoryEdit";
	  private static final String XML_CATEGORY_BULK_EDIT = "CategoryBulkEdit";
	  private static final String XML_CATEGORY_RICH_SEARCH = "CategoryRichSearch";
	  
	  private static final String XML_CONTAINER_VIEWS = "ContainerViews";
	  private static final String XML_CONTAINER_VIEW = "ContainerView";
	  private static final String XML_CONTAINER_NAME = "ContainerName";
	  private static final String XML_DEFAULT = "Default";

	  /**
	   * AttributeCollection appears as a group with View and Edit children in edit and bulk edit
	   * sections, and as a plain named entry elsewhere, including inside tabs.
	   */
	  private static final String XML_ATTRCOLLECTION = "AttributeCollection";
	  private static final String XML_ATTRCOLLECTION_VIEW = "View";
	  private static final String XML_ATTRCOLLECTION_EDIT = "Edit";
	  
	  private static final String XML_ATTR_GROUP = "AttributeGroup";
	  private static final String XML_EDITABLE = "Editable";
	  private static final String XML_VIEWABLE = "Viewable";
	  private static final String XML_TABGROUP = "TabGroup";
	  private static final String XML_TAB = "Tab";
	  
	  /**
	   * Set by the latest call to importPendingObjects, _import or _export;
	   * buildContainerViewFromXML reports through it, so one of those must run first.
	   */
	  private ExportImportLogger expimpLogger ;
	  
	  // names of the views still pending import; null for a normal import
	  private ArrayList alPendingObjList = null;
	  
	  /**
	   * Both this and getEntityType return the current export type string, which the rest of the
	   * class compares with the catalog view type to choose between catalog and hierarchy
	   * handling.
	   */
	  protected String getExportImportType(){
			return m_sCurrentExportType;
		}
	  
	  protected String getEntityType(){
			return m_sCurrentExportType;
		}



	  /**
	   * Retries the pending views of the current type. It collects their names into
	   * alPendingObjList, takes the file path from the first pending entry only, parses that whole
	   * file and passes its root to _import. A null iterator means nothing to do, and an empty one
	   * leaves filName null and logs an error. Any exception during reading or import is logged
	   * and not rethrown.
	   */
	  public void importPendingObjects(AustinContext ctx, EnvObjectContainer envObjCon, ExportImportLogger expimpLogger)throws AustinException
	  {
		 
		  try
		  {
			  this.expimpLogger = expimpLogger;
			  Iterator it = null;
			  if(m_sCurrentExportType.equals(ExportTypeEnum.CATALOGVIEW_ENUM.db) == true)
			  {
				  it = envObjCon.getObjIterator(ExportTypeEnum.CATALOGVIEW_ENUM.db);
			  }
			  else
			  {
				  it = envObjCon.getObjIterator(ExportTypeEnum.HIERVIEW_ENUM.db);
			  }
			  if(it == null)
				  return;
			  // Setting the list switches _import into retry mode, which also holds for later
			  // calls on this instance since nothing resets it to null.
			  alPendingObjList = new ArrayList();
			  boolean flag = false;
			  String filName = null;
			  while(it.hasNext())
			  {
				  PendingImportObjInfo  pndObj = (PendingImportObjInfo)it.next();
				  
				  alPendingObjList.add(pndObj.sObjName);
				  if(flag == false)
				  {
					  filName = pndObj.sFilePath;
				    flag = true;
				  }
			  }
			  
			  if(filName == null)
			  {
				  this.expimpLogger.logError(ctx," Filename not found ");
				  return;
			  }
			  
			  // Every ContainerView in the file is imported again, not only the pending names; the
			  // names only serve as the progress total.
			  AustinReader ar = new AustinReader(filName);
			  Document document =  XMLUtils.read(ar,false);
			  AustinNode austinNode =  new AustinNode(document.getDocumentElement());
			  _import(ctx , austinNode, expimpLogger);
		  }
		  catch(Exception e)
		  {
			  this.expimpLogger.logError(ctx," An error occured while recursive import ");
		  }
	  }
	  
	  
	  /**
	   * For each ContainerView node, builds the view and logs progress. count advances only on
	   * success, so progress counts imported views out of tatalentries, which is the node count
	   * for a normal import or the pending count for a retry.
	   */
	  protected void _import(AustinContext ctx, AustinNode austinNode, ExportImportLogger expimpLogger) throws AustinException
	  {
		  this.expimpLogger = expimpLogger;
		  AustinNode[] aNode = austinNode.getNodes(XML_CONTAINER_VIEW);
		  int count = 1;
		  int tatalentries = 0;
		  if(alPendingObjList == null)
		  {
			  tatalentries = aNode.length;
		  }
		  else
		  {
			  tatalentries = alPendingObjList.size();
		  }
		  for(int i= 0 ; i< aNode.length ; i++)
		    {
			    // The @name attribute is the view name, used both for the stored view and as the
			    // pending-object key.
			    String cnViewName =  aNode[i].getValue("@name", false, true);
			    if(this.buildContainerViewFromXML(ctx, aNode[i]) == true)
		        {
			    	// In retry mode a success removes the entry for this name from the pending
			    	// list of the matching type.
			    	if(alPendingObjList != null)
			    	{
			    		if(m_sCurrentExportType.equals(ExportTypeEnum.CATALOGVIEW_ENUM.db) == true)
			  			{
			    			this.m_envPendingObjects.removeObjectFromList(ExportTypeEnum.CATALOGVIEW_ENUM.db,new PendingImportObjInfo("filename is not important", cnViewName));
			  			}
			  			else
			  			{
			  				this.m_envPendingObjects.removeObjectFromList(ExportTypeEnum.HIERVIEW_ENUM.db,new PendingImportObjInfo("filename is not important", cnViewName));
			  			}	
			    	}
		        	this.expimpLogger.logMessage(ctx, new StringBuffer().append("imported [").append(cnViewName).append("]").toString(),count++,tatalentries);
		        } 
		        else
		        {
		        	// Only a normal import queues failures, keyed by the current file m_sFileName
		        	// and the view name, so a retry reads them back from that file; a failed retry
		        	// leaves its entry in place.
		        	if(alPendingObjList == null)
				    {
			        	if(m_sCurrentExportType.equals(ExportTypeEnum.CATALOGVIEW_ENUM.db) == true)
				  		{
			        		this.m_envPendingObjects.addObject(ExportTypeEnum.CATALOGVIEW_ENUM.db,new PendingImportObjInfo(m_sFileName, cnViewName));
				  		}
				  		else
				  		{
				  			this.m_envPendingObjects.addObject(ExportTypeEnum.HIERVIEW_ENUM.db,new PendingImportObjInfo(m_sFileName, cnViewName));
				  		}
				    }
		        	this.expimpLogger.logError(ctx, new StringBuffer().append("importing [").append(cnViewName).append("]").toString());
		        }
			  
		    }
			
	   }
	  
//	for exporting 
	  
	  protected void _export(AustinContext ctx, Writer writer, Collection json_data, ExportImportLogger expimpLogger ) throws AustinException
	  {
		  // Writes each selected view of the current type and logs progress against a precomputed
		  // total; json_data holds view names, or "*" for all views.
		  this.expimpLogger = expimpLogger;
		  String objectType =  null;
		  String describeStr = null;
		  boolean isAll = false;
		  isAll = json_data.contains("*");
	      // abortXML stays true unless at least one view is written successfully below.
	      this.abortXML = true; 
	      // A view row's object type tells which kind of container it belongs to: CTG rows for
	      // catalog views, CATTREE rows for hierarchy views.
	      if(m_sCurrentExportType.equals(ExportTypeEnum.CATALOGVIEW_ENUM.db) == true)
	      {
	    	  objectType = "CTG";
	    	  describeStr = "Catalog Views";
	      }
	      else
	      {
	    	  objectType = "CATTREE";
	    	  describeStr = "Hierarchy Views";
	      }
	      
	      GenSecCviCtgView ar[] =  GenSecCviCtgViewTable.getByCmp(ctx, ctx.getCompanyId());
	      // A null or empty result ends the export with an info message; && binds tighter than ||,
	      // so the test reads as empty-or-null.
	      if(ar != null && ar.length == 0 || ar == null  )
	      {
	    	this.expimpLogger.logInfo(ctx,new StringBuffer().append("No ").append(describeStr).append(" defined").toString());
	        return;
	      }
	      // count becomes the progress total and prgCount the running position; alCTREView
	      // collects requested names that match at least one row.
	      int count = 0;
	      int prgCount = 1;
	      // check if there is some invalid ctg or hier view name in the list
	      ArrayList alCTREView = new ArrayList();
	      // For a named selection, each matching row of the right type adds one, and a name
	      // matching no row still adds one. For example, requests A and B with two CTG rows named
	      // A and none named B give count 3.
	      if(isAll == false )
	      {
		      
		      Iterator it = json_data.iterator();
		     
		      while(it.hasNext())
		      {
		    	  String cvName = (String)it.next();
		    	  boolean isinValid = true;
		    	  for(int i = 0 ; i< ar.length; i++)
		          {
		    		
		        	 if(ar[i].getObjectType().equals(objectType) == false)		
		        		 continue;
		        	 {  
		        		if(cvName.equals(ar[i].getViewName()))
		        	  {	
		        		 // The name is recorded once, so duplicate rows add to count but appear
		        		 // only once in alCTREView.
		        		 if(isinValid == true)
		        		 {
		        			
		        			 alCTREView.add(ar[i].getViewName());
		        			 isinValid = false;
		        		 }
		        		 count++;
		        		 
		        	  } 
		        		else if(isAll == true)
		        		{
		        			count++ ;
		        		}
		        	 }
		         }
		    	  if(isinValid == true)
		    	  {
		    		  count++;
		    	  }
		       }
	        }
	        else
	        {
	        	// no validation needed for asterix
	        	for(int i = 0 ; i< ar.length; i++)
		          {
		    		
		        	 // With "*", the total is simply the number of rows of the right type.
		        	 if(ar[i].getObjectType().equals(objectType) == false)		
		        		 continue;
		        	 count++;
		       }
	        }
		  // Main pass: each selected row of the right type gets its container name looked up and
		  // is written.
		  for(int i = 0 ; i< ar.length; i++)
        {
        	 if(ar[i].getObjectType().equals(objectType) == false)		
        		 continue;
        	 if(ar[i].getObjectType().equals(objectType) && (isAll == true || json_data.contains(ar[i].getViewName())))
        	  {	
        		 
        		 String containerName = null;
				  try
				    {
    				  IContainer ic = null; 
    				  // A catalog that is not found leaves containerName null; for a category tree
    				  // a null result makes getName throw, and the catch also yields null, so both
    				  // are logged as export errors.
    				  if(m_sCurrentExportType.equals(ExportTypeEnum.CATALOGVIEW_ENUM.db) == true)
    				  {
    					  ic =  ctx.getCatalogMgr().getContainerByIdType(ar[i].getObjectId(), ContainerTypeEnum.CATALOG_ENUM);
    					  if(ic != null)
    					  {
    						  containerName = ic.getName();
    					  }
    				  }
        			   else
        			   {
        				   ic =  ctx.getCatalogMgr().getContainerByIdType(ar[i].getObjectId(), ContainerTypeEnum.CATEGORY_TREE_ENUM);
        				   containerName = ic.getName(); 
        			   }
				      
				    }
				    catch (Exception ae)
				    {
				    	containerName = null;
				    }
    				// The performance log iteration brackets each view and is ended after both
    				// success and failure.
    				ctx.getPerfLog().beginIteration( "Container Export: [" + ar[i].getViewName() + "]" );
        			// writeContainerViewToXML is only called when a container name was found.
        			if(containerName != null && writeContainerViewToXML(ctx, writer, ar[i], containerName) == true)
        		    {
            			this.expimpLogger.logMessage(ctx, new StringBuffer().append("exported [").append("View=").append(ar[i].getViewName()).append(",").append("ContainerName=").append(containerName).append("]").toString(),prgCount++,count);
            			this.abortXML = false;
        		    }
        			else
        			{
        				this.expimpLogger.logError(ctx, new StringBuffer().append("exporting [").append("View=").append(ar[i].getViewName()).append(",").append("ContainerName=").append(containerName).append("]").toString());
        			}
        				
    				ctx.getPerfLog().endIteration( "Container Export: [" + ar[i].getViewName() + "]" );
    				
        	  } 
         }
	      
         // Requested names that matched no row of the current type are reported as invalid after
         // the export.
         if(isAll == false )
	     {
		     Iterator it = json_data.iterator();
		     while(it.hasNext())
		     {
		    	  String cvName = (String)it.next();
		    	  if(alCTREView.contains(cvName) == false)
		    	  {
		    		  this.expimpLogger.logError(ctx, new StringBuffer().append("Invalid Container View name [").append(cvName).append("]").toString());
		    	  }
		     }
	     }
	    	
	       
	  }
	  
	  /**
	   * Writes one ContainerView group: the view name in the header, the container name, a Default
	   * flag taken from the edit view, then one section per view type in a fixed order. Returns
	   * false on any exception; what was already written stays in the writer without a closing
	   * footer.
	   */
	  private boolean writeContainerViewToXML(AustinContext ctx, Writer writer, GenSecCviCtgView gsc, String containerName)
	  {
		  boolean blRet = true;
		  try
		  {
			  String viewName = gsc.getViewName();
			  int viewType = 0;
			  writeGroupHeader(writer,XML_CONTAINER_VIEW,viewName);
			  writeEntityAttribute(writer,XML_CONTAINER_NAME, containerName);
			  
//			 this is catalog view
			  if(m_sCurrentExportType.equals(ExportTypeEnum.CATALOGVIEW_ENUM.db) == true)
			  {
				  viewType = 0;
				  // The integer viewType picks the CatalogViewEnum member; catalog views use 0, 1,
				  // 2, 3 and 6, and buildContainerViewFromXML reads them back with the same
				  // numbers.
				  ICtgView eEdit = ctx.getCtgViewMgr().getById(gsc.getViewId(), CatalogViewEnum.getEnumFromIntValue(viewType));
				  
				  // Only the edit view decides the Default flag for the whole container view.
				  if(eEdit.isDefaultView() == true)
				  {
					  writeEntityAttribute(writer, XML_DEFAULT, "true");
				  }
				  else
				  {
					  
					  writeEntityAttribute(writer, XML_DEFAULT, "false");
				  }
				 
				  buildXML(ctx, writer, eEdit, XML_EDIT_ITEM);
				  
				  viewType = 1;
				  ICtgView bulkView = ctx.getCtgViewMgr().getById(gsc.getViewId(), CatalogViewEnum.getEnumFromIntValue(viewType));
				  buildXML(ctx, writer, bulkView, XML_BULK_EDIT);
				  
				  viewType = 2;
				  ICtgView itemList = ctx.getCtgViewMgr().getById(gsc.getViewId(), CatalogViewEnum.getEnumFromIntValue(viewType));
				  buildXML(ctx, writer, itemList, XML_ITEM_LIST);
				  
				  viewType = 3;
				  ICtgView itemPopup = ctx.getCtgViewMgr().getById(gsc.getViewId(), CatalogViewEnum.getEnumFromIntValue(viewType));
				  buildXML(ctx, writer, itemPopup, XML_ITEM_POPUP);
				  
				  viewType = 6;
				  ICtgView itemRichSearch = ctx.getCtgViewMgr().getById(gsc.getViewId(), CatalogViewEnum.getEnumFromIntValue(viewType));
				  buildXML(ctx, writer, itemRichSearch, XML_ITEM_RICH_SEARCH);
			  }
			  //  this is category View
			  else
			  {
				  // Hierarchy views use types 4, 5 and 7; the Default flag comes from the category
				  // edit view.
				  viewType = 4;
				  ICtgView eEdit = ctx.getCtgViewMgr().getById(gsc.getViewId(), CatalogViewEnum.getEnumFromIntValue(viewType));
				 
				  if(eEdit.isDefaultView() == true)
				  {
					  writeEntityAttribute(writer, XML_DEFAULT, "true");
				  }
				  else
				  {
					  
					  writeEntityAttribute(writer, XML_DEFAULT, "false");
				  }
				 
				  buildXML(ctx, writer, eEdit, XML_CATEGORY_EDIT);
				  
				  viewType = 5;
				  ICtgView bulkEdit = ctx.getCtgViewMgr().getById(gsc.getViewId(), CatalogViewEnum.getEnumFromIntValue(viewType));
				  buildXML(ctx, writer, bulkEdit, XML_CATEGORY_BULK_EDIT);
				  
				  viewType = 7;
				  ICtgView richSearch = ctx.getCtgViewMgr().getById(gsc.getViewId(), CatalogViewEnum.getEnumFromIntValue(viewType));
				  buildXML(ctx, writer, richSearch, XML_CATEGORY_RICH_SEARCH);
			  }
			  writeGroupFooter(writer, XML_CONTAINER_VIEW);
			  blRet = true;
	    }
		  catch (Exception e)
		  {
//			  mark Container views as invalid
			  blRet = false; 
		  }
	    
	    return blRet;
	  }
	  
	  /**
	   * Writes one view-type section. A view with no attribute groups and no tabs produces no
	   * section at all, which import treats as absent. Group names are resolved through the
	   * catalog manager, and a lookup failure propagates to the caller's catch, marking the whole
	   * view as failed.
	   */
	  private void buildXML(AustinContext ctx ,Writer writer ,  ICtgView  ic, String tabType) throws IOException
	  {
		  
		  if(ic.getHmAttrGroupHolder().size() == 0 && ic.getTabs().size() == 0 )
			  return;
		  AttrGroupHolder  aAr = null;
		  String a_str = null;
		  writeGroupHeader(writer, tabType );
		  for(Iterator loo = ic.getHmAttrGroupHolder().entrySet().iterator() ; loo.hasNext();)
		  {
			  
			  Map.Entry mapEntry = (Map.Entry)loo.next();  
			  aAr = (AttrGroupHolder)mapEntry.getValue() ; 
			  String attrGrpName = ctx.getCatalogMgr().getAttrGroupById(aAr.getAttrGroupId()).getName();
			  // Edit and bulk edit sections carry per-group View and Edit flags; a holder marked
			  // 'V' is view-only and any other mark is written as editable.
			  if(tabType.equals(XML_EDIT_ITEM) == true || tabType.equals(XML_BULK_EDIT) == true || tabType.equals(XML_CATEGORY_EDIT) == true || tabType.equals(XML_CATEGORY_BULK_EDIT) == true)
			  {
				  writeGroupHeader(writer, XML_ATTRCOLLECTION , attrGrpName);
					a_str = aAr.getViewable() +"";
					if(a_str.equals("V") == true)
                    {
						
						writeEntityAttribute(writer, XML_ATTRCOLLECTION_VIEW, "true");
						writeEntityAttribute(writer, XML_ATTRCOLLECTION_EDIT, "false");
                    }
					else
				    {
						writeEntityAttribute(writer, XML_ATTRCOLLECTION_VIEW, "false");
						writeEntityAttribute(writer, XML_ATTRCOLLECTION_EDIT, "true");
				    }
					writeGroupFooter(writer, XML_ATTRCOLLECTION);
			  }
			  else
			  {
			  // Other section types list only the group name, which import reads back as an
			  // editable group.
			  writeEntityAttribute(writer, XML_ATTRCOLLECTION, attrGrpName);
			  }
		  }
		  // Tabs are written only for edit and rich search sections; each Tab lists its group
		  // names in the tab's stored order, which import restores.
		  if(tabType.equals(XML_EDIT_ITEM) == true || tabType.equals(XML_ITEM_RICH_SEARCH) == true ||  tabType.equals(XML_CATEGORY_EDIT) == true || tabType.equals(XML_CATEGORY_RICH_SEARCH) == true)
		  {
			  ArrayList alTabs = ic.getTabs();
				CtgTab  ctTab = null;
				if(alTabs != null && alTabs.size() != 0 )
				  {
					  writeGroupHeader(writer, XML_TABGROUP);
					  for(int i= 0 ; i<alTabs.size() ; i ++)
					  {
						  ctTab = (CtgTab)alTabs.get(i);
						  
						  writeGroupHeader(writer, XML_TAB, ctTab.getTabName());
						  ArrayList alObjs = AttrGroup.getNamesByIds(ctx, ctTab.getOrderedAttrGroupList());
						  if(alObjs != null && alObjs.size() != 0)
						  {
							  for(int j= 0 ; j<alObjs.size();j++)
							  {
								  IdName objO = (IdName)alObjs.get(j);
								  writeEntityAttribute(writer, XML_ATTRCOLLECTION, objO.getName());
						  }
						  
						  }
						  writeGroupFooter(writer, XML_TAB);
					  }
					  writeGroupFooter(writer, XML_TABGROUP);
				  }
		  }
		  
		  writeGroupFooter(writer, tabType );
		   
	  }
	  
	  /**
	   * Rebuilds one container view from its XML node and returns true on success. It resolves the
	   * container by name, then visits every CatalogViewEnum index, mapping only the indexes that
	   * belong to the current type onto their section names, and calls buildSubViews for each
	   * section node found. When no section lookup returns anything, an empty view is created
	   * instead.
	   */
	  private boolean buildContainerViewFromXML(AustinContext ctx, AustinNode austinContainerView )
	  {
	    IContainer ic = null;
	    boolean blRet = true;
	    String cvName = null;
	    boolean blDefault = false;
	    String viewName =  null; 
	    try
	    {
	      cvName = austinContainerView.getValue("@name", false, true); 
	      viewName = austinContainerView.getValue(XML_CONTAINER_NAME);
	      // Boolean parsing means anything other than "true", ignoring case, including a missing
	      // value, gives false.
	      blDefault = new Boolean(austinContainerView.getValue(XML_DEFAULT)).booleanValue();
	      int viewType = 0;
	      boolean blCreateEmptyView = true; 
	      AustinNode anAttrs[] = null;
	      if(m_sCurrentExportType.equals(ExportTypeEnum.CATALOGVIEW_ENUM.db) == true)
		  {
			  ic = ctx.getCatalogMgr().getCatalogByName(viewName);
		  }
	      else
		  {
		      ic = ctx.getCatalogMgr().getCategoryTreeByNameVersion(viewName, 999999999);
		  }
	      
	      // The index doubles as the view type number; an index with no case in the switch keeps
	      // skipChild true, so anAttrs left over from an earlier index is never reused.
	      for(int i=0; i < CatalogViewEnum.getEnums().length; i++)
	      {
	    	  boolean skipChild = true;
	    	  if(m_sCurrentExportType.equals(ExportTypeEnum.CATALOGVIEW_ENUM.db) == true)
			  {
	    		// view types of a catalog view
	    		switch(i)
	    		{
				    	case 0 :
				    		anAttrs = austinContainerView.getNodes(XML_EDIT_ITEM, false);
				    		skipChild = false;
				    	    viewType = 0;
				    		break;
				    	case 1 :
			    			anAttrs = austinContainerView.getNodes(XML_BULK_EDIT, false);
			    		    viewType = 1;
			    			skipChild = false;
				    		break;
				    	case 2 :
				    		anAttrs = austinContainerView.getNodes(XML_ITEM_LIST, false);
				    		skipChild = false;
				    		viewType = 2;
				    		break;
				    	case 3 :
				    		anAttrs = austinContainerView.getNodes(XML_ITEM_POPUP, false);
				    		skipChild = false;
				    		viewType = 3;
				    		break;
				    	case 6 :
				    		anAttrs = austinContainerView.getNodes(XML_ITEM_RICH_SEARCH, false);
				    		skipChild = false;
				    		viewType = 6;
				    		break;
	    		   
	    		}
	              
			   }
			  else
			  {
				
	    		// view types of a hierarchy view
	    		switch(i)
	    		{
				    	case 4 :
				    		anAttrs = austinContainerView.getNodes(XML_CATEGORY_EDIT, false);
				    		skipChild = false;
				    		viewType = 4;
				    		break;
				    	case 5 :
			    			anAttrs = austinContainerView.getNodes(XML_CATEGORY_BULK_EDIT, false);
			    			skipChild = false;
			    			viewType = 5;
				    		break;
				    	case 7 :
				    		anAttrs = austinContainerView.getNodes(XML_CATEGORY_RICH_SEARCH, false);
				    		skipChild = false;
				    		viewType = 7;
				    		break;
	    		   
	    		}
	              
			  }
	    	  if(skipChild == false )
	    	  {
			    		// A null lookup means the section is absent; any non-null result, even one
			    		// with no nodes, stops the empty view from being built.
			    		if(anAttrs == null)
			    			continue;
		    			if(blCreateEmptyView == true)
		    			{
		    				blCreateEmptyView = false; 
		    			}
		    			for(int k= 0 ; k< anAttrs.length ;k++)
		    			{
		    				buildSubViews(ctx, anAttrs[k], cvName, ic, blDefault, viewType);
		    			}	
	    	  }
	      }
	      
	      if(blCreateEmptyView == true)
	      {

	    	  
	    	  buildEmptyView(ctx, cvName, ic, blDefault);
	      }
	      
	    }
	    catch (Exception e)
	    {
	      // ic is null when the container lookup returned null or threw, and only then is the
	      // not-found message logged; other failures return false with no message here, and
	      // _import logs them.
	      blRet = false;
	      if(ic == null)
	      {
	    	  expimpLogger.logError(ctx, new StringBuffer().append(" Container [").append(viewName).append("] not found").toString());
	      }
	    }
	    return blRet;
	  }
	  
	  
	  /**
	   * Stores one view of the given type for a container view. It maps each listed attribute
	   * collection to a holder, passes the id of an existing view with the same name and type,
	   * saves the view in its own transaction, sets it as the user's default if asked, then saves
	   * its tabs. Errors are thrown as AustinException, which must be unchecked since the method
	   * declares no throws clause, and are caught by buildContainerViewFromXML.
	   */
	  private void buildSubViews(AustinContext ctx, AustinNode anAttrs,  String cvName, IContainer ic, boolean blDefault, int viewType)
	  {
		String strMap = null;
		int cvID = -1;
		AttrGroupHolder  aA = null;
        AustinNode[] anAttrCollects = anAttrs.getNodes(XML_ATTRCOLLECTION,false);   
        HashMap hachBool =  new HashMap();
        if(anAttrCollects != null && anAttrCollects.length != 0 )
		  {
		  for(int j= 0 ; j< anAttrCollects.length ; j++)
		  {
			String isView;
			String ts;
			// only edit and bulk edit views carry view/edit flags per collection
			if((viewType == 0) || (viewType == 1) ||(viewType == 4) || (viewType == 5))
			{
				// Edit and bulk edit sections hold a named group with View and Edit children;
				// other sections hold the group name as text and are treated as editable, not
				// view-only.
				strMap = anAttrCollects[j].getValue("@name", false, true);
				isView = anAttrCollects[j].getValue("View");
				ts = anAttrCollects[j].getValue("Edit");
				
			}
		    else
		    {
		    	strMap = anAttrCollects[j].getValue();
				isView = "false";
				ts = "true";
		    }
			
			  int attrId = AttrGroup.getIdByName(ctx, strMap);
			  // A collection name that does not resolve stops this view type before anything is
			  // saved.
			  if(attrId == Checks.ATTR_GROUP_ID_DEFAULT_VALUE)
				  throw new AustinException(new StringBuffer().append(" Attribute Collection [").append(strMap).append("] not found ").toString());
			  aA = null;
			  // View wins over Edit; when neither reads "true" the holder is null but the id is
			  // still put in the map.
			  if(isView.equals("true"))
				  aA = new AttrGroupHolder(attrId, 'V');
			  else if(ts.equals("true"))
				  aA = new AttrGroupHolder(attrId, 'E');
			  // Keys are the group id as a string, for example id 42 gives "42", so a collection
			  // listed twice keeps its last holder.
			  hachBool.put(attrId+"" , aA); 
		  } 
		  }
		    CtgView icc;
			// An existing view with this name and type under the container supplies its id to the
			// new CtgView; otherwise -1 is passed.
			ICtgView temp = ctx.getCtgViewMgr().getByName(ic, cvName, CatalogViewEnum.getEnumFromIntValue(viewType));
			if (temp != null)
			{
				cvID = temp.getViewId();
			}
			icc = new CtgView(ctx, cvID, cvName, ic, CatalogViewEnum.getEnumFromIntValue(viewType), null, hachBool, null, false);
			ctx.getDBContext().useTransaction();
			try
			{
				// The save is committed before tabs are processed, so a later tab failure does not
				// undo it.
				icc.toDB(2);   
				ctx.getDBContext().commit();	
			}
			catch (Exception e)
			{
				ctx.getDBContext().rollback();
                throw new AustinException("Error creating Catalog/Hierarchy View");
			}
			finally
			{
				ctx.getDBContext().cleanUp();                   
			}
			
			// The default is set for the current user only, with a different session bean value
			// for catalogs than for category trees.
			if(blDefault == true)
			{
				if(ic instanceof ICatalog)
				CtgView.setDefaultViewForUser(ctx, ctx.getCompanyId(),  ic.getId(), SessionBeanEnum.getEnumFromIntValue(8), ctx.getSecurityContext().getUserId(), icc.getViewId());
				else
				CtgView.setDefaultViewForUser(ctx, ctx.getCompanyId(),  ic.getId(), SessionBeanEnum.getEnumFromIntValue(4), ctx.getSecurityContext().getUserId(), icc.getViewId());   
				
			}
		  // only edit and rich search views have tabs
           if(viewType == 0 || viewType == 6 ||  viewType == 4 || viewType == 7)
            {
		  String cvNodeName;		
		  AustinNode an = anAttrs.getNode(XML_TABGROUP, false);
		  AustinNode[] jitems;
		  CtgTab tab;
		  if(an!=null)
		  {
			  jitems = an.getNodes(XML_TAB);
			  if(jitems != null) {
			   try
				{
					// Each tab opens its own transaction and commits after tabsToDB; a failure
					// rolls back only the current tab, and tabs committed earlier stay.
					for(int i=0; i < jitems.length; i++)
					{
						ArrayList attrid = null;
						ctx.getDBContext().useTransaction();                
						AustinNode[] jItemCollectoins = jitems[i].getNodes(XML_ATTRCOLLECTION, false);
						cvNodeName =  jitems[i].getValue("@name", false, true);
						if (jItemCollectoins != null)
						{
							attrid = new ArrayList();					
							for (int j=0; j < jItemCollectoins.length; j++)
							{    
								  String attrName = jItemCollectoins[j].getValue();

	                              int id = AttrGroup.getIdByName(ctx, attrName);
	                              if(id == Checks.ATTR_GROUP_ID_DEFAULT_VALUE)
	    	              			  throw new AustinException(new StringBuffer().append(" Attribute Collection [").append(attrName).append("] not found").toString());
	                             
	    	              		attrid.add(id+"");   
		                	}
						}
						// An existing tab of the same name is reused and added again; otherwise a
						// new one is created and added.
						tab = icc.getTabByName(cvNodeName);
						if(tab == null)
						{
							tab = new CtgTab(ctx, cvNodeName, icc);
							icc.addCtgTab(tab);
						}
						else
						{
							tab.setTabName(cvNodeName);
							icc.addCtgTab(tab);
						}
						// When the collection lookup returns null the tab's ordered list is left
						// unchanged; an empty result sets an empty list.
						if(attrid != null)
						tab.setOrderedAttrGroupList(attrid);
						icc.tabsToDB();
						ctx.getDBContext().commit();
	                }
	            }
				catch (Exception e)
				{
					ctx.getDBContext().rollback();
	                throw new AustinException("Error creating Catalog/Hierarchy Tab View");
				}
				finally
				{
					ctx.getDBContext().cleanUp();                   
				}
			}
		  }
	    }   
      
	  }
	  
	  /**
	   * Replaces any view with this name by one with no attribute groups. It looks for the
	   * existing view under the edit type of the container's kind, deletes it in one transaction
	   * and creates the new one in another, then sets it as the user's default if asked.
	   */
	  private void buildEmptyView(AustinContext ctx, String cvName, IContainer ic, boolean blDefault)
	  {
		int cvID = -1;
        ICtgView refreshIt = null;
        if(ic instanceof ICatalog)				  
        refreshIt = ctx.getCtgViewMgr().getByName(ic, cvName , CatalogViewEnum.getEnumFromIntValue(0));
		else
	     refreshIt = ctx.getCtgViewMgr().getByName(ic, cvName, CatalogViewEnum.getEnumFromIntValue(4));
        // The delete is committed before the create, so if the create fails no view of this name
        // remains.
        if(refreshIt != null)
        {
        	cvID =  refreshIt.getViewId();
        	ctx.getDBContext().useTransaction();
			try
			{
				 ctx.getCtgViewMgr().delById(cvID);
				ctx.getDBContext().commit();	
			}
			catch (Exception e)
			{
				ctx.getDBContext().rollback();
                throw new AustinException("Error deleting existing entry Catalog/Hierarchy View");
			}
			finally
			{
				ctx.getDBContext().cleanUp();                   
			}
			cvID 			 = -1;
        }
	    // No view type is given, and cvID is back to -1 after a delete, so the view is always
	    // built with id -1.
	    CtgView icc = new CtgView(ctx, cvID, cvName, ic, null, null, new HashMap(), null, false);
        
  		ctx.getDBContext().useTransaction();
		try
		{
			icc.toDB(2);   
			ctx.getDBContext().commit();	
		}
		catch (Exception e)
		{
			ctx.getDBContext().rollback();
            throw new AustinException("Error creating Catalog/Hierarchy View");
		}
		finally
		{
			ctx.getDBContext().cleanUp();                   
		}
		if(blDefault == true)
		{
			if(ic instanceof ICatalog)
			CtgView.setDefaultViewForUser(ctx, ctx.getCompanyId(),  ic.getId(), SessionBeanEnum.getEnumFromIntValue(8), ctx.getSecurityContext().getUserId(), icc.getViewId());
			else
			CtgView.setDefaultViewForUser(ctx, ctx.getCompanyId(),  ic.getId(), SessionBeanEnum.getEnumFromIntValue(4), ctx.getSecurityContext().getUserId(), icc.getViewId());   
			
		} 
	  }
}
