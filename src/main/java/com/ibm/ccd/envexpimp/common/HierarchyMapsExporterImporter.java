/*
 * Moves hierarchy maps, which link categories of a source hierarchy to categories of a destination
 * hierarchy, between environments as XML. Export either walks every map the company has (selection
 * key "*") or only the requested source/destination name pairs, writing one entity per map with a
 * SourceHierarchy group per mapped source category holding its DestinationHierarchy paths. Import
 * reads those entities back, resolves trees and categories by name and "/" path, and stores the
 * mappings in the database. Entities that fail on a first import pass are queued as pending under
 * the key "source*destination", and importPendingObjects later replays only those keys from the
 * same file.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.content.common.CategoryTreeMap;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Checks;
import common.util.MultiTypeList;
import common.util.XMLUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Category;

public class HierarchyMapsExporterImporter 
	extends AbstractExporterImporter
{
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

        /**
         * Used only in the catch blocks of the XML writer and builder, cast to log4j Category to
         * record unexpected exceptions.
         */
        private static Logger logger = Logger.getLogger(CmpAttrExporterImporter.class.getName());

         /**
          * Element names below are shared by the writer and the reader, so renaming one breaks
          * reading of files exported with the other name.
          */
         private static final String XML_HIERMAPS = "HierarchyMap";
         private static final String XML_HIERMAP = ExportTypeEnum.HIERARCHYMAPS_ENUM.db;
         private static final String XML_SRC_HIERTREE = "SourceHierarchyTree";
         private static final String XML_DST_HIERTREE = "DestinationHierarchyTree"; 
         private static final String XML_SRC_HIER= "SourceHierarchy";
         private static final String XML_DST_HIER= "DestinationHierarchy";

  	/**
  	 * Set by each public entry point before use, so the private helpers log through the caller's
  	 * logger.
  	 */
  	private ExportImportLogger expimpLogger = null;
	/**
	 * Stays null on a normal import; once importPendingObjects fills it, _import processes only
	 * the keys it holds and never re-queues failures.
	 */
	private ArrayList alPendingObjList = null;
	
	protected String getExportImportType() {
     		return XML_HIERMAPS;
	}
	
	protected String getEntityType() {
		return XML_HIERMAP;
	}	

	/**
	 * Gathers the queued "source*destination" keys, then re-parses the export file and runs
	 * _import restricted to those keys.
	 */
	public void importPendingObjects(AustinContext context, EnvObjectContainer envObj, ExportImportLogger logger) throws AustinException 
	{
	 	try
	 	{
                	expimpLogger = logger;
			Iterator iter = envObj.getObjIterator(ExportTypeEnum.HIERARCHYMAPS_ENUM.db);
			// No queued hierarchy maps means nothing to retry.
			if ( iter == null ) return;
			alPendingObjList = new ArrayList();
			PendingImportObjInfo importObj;
			boolean bFirstObj = true; AustinReader in = null;
			String sFileName = null;
			while ( iter.hasNext() )
			{
				importObj = (PendingImportObjInfo)iter.next();
				alPendingObjList.add(importObj.sObjName);
		               if ( bFirstObj)
		               {
                        		// Only the first queued object's file is read, so every pending
                        		// key is expected to come from that one file.
                        		sFileName = importObj.sFilePath;
                        		bFirstObj = false;
                		}
			}
 			in = new AustinReader(sFileName);
			AustinNode xmlRootNode  = new AustinNode(XMLUtils.read(in, false).getDocumentElement());
                	_import(context, xmlRootNode, logger );
               }
               catch (IOException ioe)
               {
                       expimpLogger.logError(context, " An IO Error has occured ");

               }
	}

	/**
	 * Each HierarchyMap element is imported on its own, so one failure does not stop the rest; the
	 * progress total is the pending-key count on a retry pass and the element count otherwise.
	 */
	protected void _import(AustinContext context, AustinNode xmlRootNode, ExportImportLogger logger) throws AustinException
	{
		expimpLogger = logger;
			
		AustinNode[] hiermapNodeList;
		int index = 0;
		hiermapNodeList = xmlRootNode.getNodes(XML_HIERMAP);
		String srcHierName = null;
		String destHierName = null;
		int itemCount = 1;
		int tot = 0;
		if ( alPendingObjList != null )
			tot = alPendingObjList.size(); 
		else
			tot = hiermapNodeList.length;
		String sObjId = null;
		for (index = 0; index < hiermapNodeList.length; index++)
		{
			srcHierName = hiermapNodeList[index].getValue(XML_SRC_HIERTREE);
			destHierName = hiermapNodeList[index].getValue(XML_DST_HIERTREE);
			sObjId = srcHierName + "  " + destHierName; 
			if ( alPendingObjList != null )
			{	
				// The key must match the form used when queueing, e.g. trees "Colors" and "Web"
				// give "Colors*Web".
				if ( !alPendingObjList.contains(srcHierName + "*" + destHierName) ) 
					continue; 
			}
			context.getPerfLog().beginIteration("HierarchyMap Import: [" + sObjId  + "]");
			if ( buildHierMapFromXML ( context, hiermapNodeList[index] ) )
			{
                           // On a retry pass a success removes the key from the pending list; the
                           // file name is not compared when removing.
                           if ( alPendingObjList != null )
                           {
                                m_envPendingObjects.removeObjectFromList(ExportTypeEnum.HIERARCHYMAPS_ENUM.db, new PendingImportObjInfo("filename is not important", srcHierName + "*" + destHierName));
                           }
				expimpLogger.logMessage(context, "imported [" + sObjId  + "]",itemCount++, tot);
			}
			else
			{
                           // Only a first pass queues failures, so a retry pass cannot add the
                           // same key again.
                           if ( alPendingObjList == null ) 
                           {
                                m_envPendingObjects.addObject(ExportTypeEnum.HIERARCHYMAPS_ENUM.db,new PendingImportObjInfo(m_sFileName,srcHierName + "*"  + destHierName )); 
                           }

				expimpLogger.logError(context, "importing [" + sObjId  + "]");
			}
			context.getPerfLog().endIteration("HierarchyMap Import: [" + sObjId  + "]");
		}

	}

	/**
	 * The first element of entityCol decides the mode: a map holding key "*" exports every map of
	 * the company, otherwise each element's first entry is a source-name to destination-name pair.
	 */
	protected void _export(AustinContext context, Writer pw, Collection entityCol, ExportImportLogger logger) throws AustinException
	{
		int itemCount=1;
                expimpLogger = logger;
		boolean isExportAll = false;

        	HashMap map = (HashMap)entityCol.iterator().next();
                if ( map.containsKey("*") ) 
			isExportAll = true;
                // Rows give the source tree id in column 0 and the destination tree id in column
                // 1.
                String[][]  srcDstCCMList = QueryExec.getCcmByCompany(context, context.getCompanyId(), 999999999,999999999);

		// An empty result ends the export even when specific pairs were requested.
		if ( srcDstCCMList == null || srcDstCCMList.length == 0 ) 
		{
			expimpLogger.logInfo(context," No Hierarchy Mapping defined");
			return;
		}
		
		Iterator entityIter;
		HashMap entityMap;

		// Export-all counts every company map; a selection counts the requested pairs.
		int tot = isExportAll ? srcDstCCMList.length: entityCol.size(); 
		int index = 0;
		itemCount = 1;
		Iterator iter = null;
		Map.Entry mapEntry = null;
		abortXML = true; // cleared once any map is exported

		ICategoryTree srcTree, destTree;

		if ( !isExportAll )
		{
			entityIter = entityCol.iterator();
			while(entityIter.hasNext() ) 
 			{
				entityMap = (HashMap)entityIter.next();
				iter = entityMap.entrySet().iterator();
				// Only the first entry of each selection map is read; further entries in the same
				// map are ignored.
				mapEntry = (Map.Entry)iter.next();
				/*	For export all cases, entityCol would hve just  1 element,
				with that element having a key called "*". Only for when 
				selection to be exported from given lists, one or more than one
				element in the collection and element key is not "*".
				*/
				srcTree = null; destTree = null;
				try
				{	
					srcTree = context.getCatalogMgr().getCategoryTreeByName((String)mapEntry.getKey());
					destTree = context.getCatalogMgr().getCategoryTreeByName((String)mapEntry.getValue());
				}
				finally 
				{
					// Because the null checks sit in finally, a lookup that throws is handled like
					// one that returns null: continue drops the exception and the pair is skipped.
					if ( srcTree == null	) 
					{
						expimpLogger.logError(context, "Invalid Source Hierarchy name [" + mapEntry.getKey() + "]");
						continue;
					}
					else if ( destTree == null	) 
					{
						expimpLogger.logError(context, "Invalid Destination Hierarchy name [" + mapEntry.getValue() + "]");
						continue;
					}
					else
					{
						ExportHierMap(context, pw, srcTree, destTree, itemCount, tot);
					}
				}
			}
		}
		else 
		{
			for (index = 0; index < srcDstCCMList.length; index++)
			{
				// Ids arrive as strings and are parsed here; a non-numeric value throws
				// NumberFormatException out of _export.
				srcTree= context.getCatalogMgr().getCategoryTreeById(Integer.parseInt(srcDstCCMList[index][0]));
				destTree= context.getCatalogMgr().getCategoryTreeById(Integer.parseInt(srcDstCCMList[index][1]));
				ExportHierMap(context, pw, srcTree, destTree, itemCount, tot);
			}
		}
	}

	/**
	 * Wraps one map's write in a perf-log iteration and clears abortXML on success.
	 */
	private void ExportHierMap(AustinContext context, Writer pw, ICategoryTree srcTree, ICategoryTree destTree, int itemCount, int tot)
	{
		String sObjId = srcTree.getName() + "  " + destTree.getName(); 

        	context.getPerfLog().beginIteration("HierarchyMap Export: [" + sObjId  + "]");
        	if (writeHierMapToXML ( context, pw, srcTree, destTree ) )
        	{
                	expimpLogger.logMessage(context, "exported [" + sObjId  + "]",itemCount++, tot); 
                	abortXML = false;
        	}
		else
		{
			expimpLogger.logError(context, "exporting [" + sObjId  + "]");
		}
        	context.getPerfLog().endIteration("HierarchyMap Export: [" + sObjId  + "]");
	}

        /**
         * Writes the tree names, then one group per mapped source category with an attribute per
         * destination category; any exception is logged and reported as false.
         */
        private boolean writeHierMapToXML(AustinContext context, Writer pw, ICategoryTree srcCatTree, ICategoryTree destCatTree ) 
        {
                try
                {
                        writeEntityHeader(pw);
                	writeEntityAttribute(pw, XML_SRC_HIERTREE, srcCatTree.getName());
                	writeEntityAttribute(pw, XML_DST_HIERTREE, destCatTree.getName());
			
	   		ICategoryTreeMap map = srcCatTree.getCategoryTreeMap(destCatTree);
			ICategory srcCat;
			int srcCatId;
			Iterator srcCatIter = null;
			List delimRawPathList = null;
			MultiTypeList destCatList= null;
			StringBuffer sbDelimPath = null;
			for (srcCatIter = map.getSrcCategoryIdSet().iterator() ; srcCatIter.hasNext();)
			{
				// Source ids from the map's key set are validated through Checks before lookup.
				srcCatId = Checks.checkCategoryId(srcCatIter.next().toString());
				srcCat = srcCatTree.getCategory(srcCatId);
                		// Element [1] of each display/raw path pair is the raw "/"-delimited path.
                		// When a category has several paths, only the first one is written.
                		delimRawPathList = srcCat.getFullDisplayPathsAndRawPathsSorted(context.getCategoryDisplayPathDelimiter(), "/", "/");
				sbDelimPath = new StringBuffer();
				// The loop continues until something non-empty is appended, so an empty first raw
				// path falls through to the next pair.
				for ( int i =0; i < delimRawPathList.size() && sbDelimPath.length() == 0; i++ )
					sbDelimPath.append(((String[]) delimRawPathList.get(i))[1]);
		       		writeGroupHeader( pw, XML_SRC_HIER, sbDelimPath.toString());

				// A source with no destinations still gets an empty group.
				destCatList = map.getDstCategoryIdList(srcCatId);
				if ( destCatList == null || destCatList.size() == 0 )
					;
				else
				{
					for (int i = 0; i < destCatList.size(); i++ )
					{
						delimRawPathList = destCatTree.getCategory(destCatList.getInt(i)).getFullDisplayPathsAndRawPathsSorted(context.getCategoryDisplayPathDelimiter(), "/", "/");
						sbDelimPath = new StringBuffer();
						for ( int j =0; j < delimRawPathList.size() && sbDelimPath.length() == 0; j++ )
							sbDelimPath.append(((String[]) delimRawPathList.get(j))[1]);
						writeEntityAttribute(pw, XML_DST_HIER, sbDelimPath.toString());
					}
                        	}
		       		writeGroupFooter(pw, XML_SRC_HIER);
                        }
                	writeEntityFooter(pw);
                }
                catch (Exception e)
                {
                        ((Category)logger).error(" Error while exporting Hierarchy Map " + e );
                        return false;
                }
                return true;
        }

        /**
         * Returns false on any missing tree or category or on an exception; the caller then logs
         * and may queue the entity.
         */
        private boolean buildHierMapFromXML(AustinContext context, AustinNode xmlRootNode ) 
        {
		// The transaction is committed per source group below and always released in the outer
		// finally.
		context.getDBContext().useTransaction();
                try
                {
			String srcHierName = xmlRootNode.getValue(XML_SRC_HIERTREE);
			String destHierName = xmlRootNode.getValue(XML_DST_HIERTREE);

			ICategoryTree srcTree = null;
			ICategoryTree destTree =  null;
			ICategory srcCategory =  null;
			ICategory destCategory =  null;

			try
			{
				srcTree = context.getCatalogMgr().getCategoryTreeByName(srcHierName);
			}
			finally
			{
				// A return inside finally discards any exception from the lookup, so a failing
				// lookup just yields false.
				if ( srcTree ==  null )
				{
					expimpLogger.logInfo(context, "Hierarchy [" +srcHierName+ "] not found");
			        	return false;
				}
			}
			try
			{
				destTree = context.getCatalogMgr().getCategoryTreeByName(destHierName);
			}
			finally
			{
				if ( destTree ==  null )
				{
					expimpLogger.logInfo(context, "Hierarchy [" +destHierName+ "] not found");
			        	return false;
				}
			}

	   		// The existing map between the two trees is loaded so setMappings updates it per
	   		// source category.
	   		CategoryTreeMap map = CategoryTreeMap.getMap(context, srcTree, destTree, 999999999);
		
                	AustinNode[] srcHGList = null;
                	AustinNode[] dstHGList = null;

                	srcHGList = xmlRootNode.getNodes(XML_SRC_HIER);
			int i = 0;
			for (i = 0; i < srcHGList.length; i++)
			{

				ArrayList dstCatList = new ArrayList();
				// The source path is read from the name attribute written by writeGroupHeader,
				// while destination paths are element values.
				String srcPath = srcHGList[i].getValue("@name", false, true);

				
              			srcCategory =  null;
				try
				{
					srcCategory = srcTree.getCategoryByPath(srcPath,"/");
				}
				finally
				{
                       			if ( srcCategory ==  null )
                        		{
                                		expimpLogger.logInfo(context, "Source Hierarchy [" +srcPath+ "] not found");
                                		// Returning here skips rollback, so groups already
                                		// committed in earlier iterations stay saved.
                                		return false;
                        		}
				}

				dstHGList = srcHGList[i].getNodes(XML_DST_HIER);
				for (int j = 0; j < dstHGList.length; j++)
                        	{
					String dstPath = dstHGList[j].getValue();
              				destCategory =  null;
					try
					{
						destCategory = destTree.getCategoryByPath(dstPath,"/");
					}
					finally
					{
                        			if ( destCategory ==  null )
                        			{
                                			expimpLogger.logInfo(context, "Destination Hierarchy [" +dstPath+ "] not found");
                                			return false;
                        			}
					}
					dstCatList.add(destCategory);
				}
				// Replaces the source category's mappings with the destinations collected for this
				// group, then commits before the next group.
				map.setMappings(srcCategory, dstCatList);
				context.getDBContext().commit();
			}
                }
                catch (Exception e)
                {
			// Only exceptions reach this rollback, which undoes work since the last per-group
			// commit.
			context.getDBContext().rollback();
                       	((Category)logger).error(" Error while importing Hierarchy Map " + e );
			return false;
		}
		finally {
			context.getDBContext().cleanUp();
		}
		return true;
	}
}
