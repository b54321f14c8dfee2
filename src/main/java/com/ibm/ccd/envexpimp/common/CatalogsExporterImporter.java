/*
 * Exports catalogs or lookup tables of the current company to XML and rebuilds them from it;
 * m_sCurrentExportType, from the base class, picks which of the two. Export loads the database
 * rows of the matching catalog type, keeps those asked for or all of them on "*", and writes one
 * entity per catalog through the base class's writeEntity and writeGroup helpers. Import reads
 * each entity node, resolves the spec, ACG and hierarchies it names, and saves a new or existing
 * catalog in its own transaction; failures are queued as pending objects keyed by file and name.
 * importPendingObjects later re-reads each queued file with m_alPendingObj set, so _import retries
 * only the queued names and drops each success from the queue.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.CatalogTypeEnum;
import common.enum_.gen.ContainerAttributeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgAtgAttrGroup;
import common.gendb.GenCtgAtgAttrGroupTable;
import common.gendb.GenCtgCtgCatalogTable;
import common.gendb.GenSecObgObjectGroup;
import common.gendb.GenSecObgObjectGroupTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Checks;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * XML_CATALOGS and XML_CATALOG keep their catalog defaults until getExportImportType runs, so tag
 * names and log text describe lookup tables only after that call.
 */
public class CatalogsExporterImporter extends AbstractExporterImporter
{
  public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

  private static Logger logger = Logger.getLogger(CatalogsExporterImporter.class.getName());

  // XML tag names
  private String XML_CATALOGS = "Catalogs";
  /**
   * Not final: the element name of each entity node and the key under which pending objects are
   * queued and fetched, so it must match between the first import pass and the retry.
   */
  private String XML_CATALOG = ExportTypeEnum.CATALOG_ENUM.db;
  private static final String XML_NAME = "Name";
  private static final String XML_USE_INHERITANCE = "UsesInheritance";
  private static final String XML_SPEC_NAME = "Spec";
  private static final String XML_ACG_NAME = "ACG";
  private static final String XML_PCTR_NAME = "PrimaryCategoryTree";
  private static final String XML_SCTR_NAMES = "SecondaryCategoryTrees";
  private static final String XML_SCTR_NAME = "SecondaryCategoryTree";
  private static final String XML_DISPLAY_ATTRIBUTE = "DisplayAttribute";
  private static final String XML_ATTR_GROUP = "AttributeGroup";
  private static final String XML_ENTRY_BUILD_SCRIPT = "EntryBuildScript";
  private static final String XML_PRE_PROC_SCRIPT = "PreProcessingScript";
  private static final String XML_POST_PROC_SCRIPT = "PostProcessingScript";
  private static final String XML_POST_SAVE_SCRIPT = "PostSaveScript";
  
  /**
   * Set at the start of each entry point so the private helpers log through the logger of the run
   * in progress.
   */
  private ExportImportLogger expimpLogger;
  /**
   * Null during a normal import, so every node is tried and failures get queued; a non-null list
   * of names switches _import into retry mode, where only those names are tried and successes
   * leave the queue.
   */
  private ArrayList m_alPendingObj = null; // for imports contains list of pending objects to be imported, in the current file

  /**
   * When the type matches neither enum value the two fields keep whatever values they last held.
   */
  protected String getExportImportType()
  {
    // XML_CATALOGS and XML_CATALOG are set here from the current export type of this instance;
    // tag names and log text elsewhere follow that type.
    if ( m_sCurrentExportType.equals(ExportTypeEnum.CATALOG_ENUM.db) )
    {
      XML_CATALOGS = "Catalogs";
      XML_CATALOG = ExportTypeEnum.CATALOG_ENUM.db;
    } 
    else if ( m_sCurrentExportType.equals(ExportTypeEnum.LOOKUPTABLE_ENUM.db) )
    {
      XML_CATALOGS = "LookupTables";
      XML_CATALOG = ExportTypeEnum.LOOKUPTABLE_ENUM.db;
    }
    return XML_CATALOGS;
  }
  
  /**
   * Returns XML_CATALOG as last set, so the result depends on whether getExportImportType has run.
   */
  protected String getEntityType()
  {
    return XML_CATALOG;
  }

  /**
   * Each node is built and saved on its own, so one bad catalog does not stop the rest of the
   * file.
   */
  protected void _import(AustinContext context, AustinNode node, ExportImportLogger expimpLogger) throws AustinException
  {
    this.expimpLogger = expimpLogger;
    int iMsgCnt = 0;  
    int nCount = 0, iteration = 1;
    String sName = "";

    AustinNode[] xmlNodes = node.getNodes("" + XML_CATALOG, false);      
    // A file without the expected structure is logged once and nothing is imported from it.
    if (xmlNodes == null) 
    {
      logger.error("Error importing " + XML_CATALOGS +". Invalid XML file ["+m_sFileName+"]");
      this.expimpLogger.logError(context, "reading Archive file");
      return;
    }
    
    // Total for the progress messages; iteration advances only on success. Example: a retry of a
    // file with 5 nodes of which 2 are queued gives nCount 2, and the messages read 1 of 2, 2 of
    // 2.
    nCount =   (m_alPendingObj != null) ? m_alPendingObj.size() : xmlNodes.length;                      
    for ( int i=0; i < xmlNodes.length; i++ )
    {
      sName = xmlNodes[i].getValue(XML_NAME);
      
      // In retry mode names not queued for this file are skipped; a name appearing twice in the
      // file is tried twice.
      if ( m_alPendingObj != null && !m_alPendingObj.contains(sName) ) {
        continue;
      }
      
      context.getPerfLog().beginIteration(XML_CATALOG + " Import: [" + sName + "]");

      if (buildCtgFromXML(context, xmlNodes[i], XML_CATALOG) == true )
      {
        if ( m_alPendingObj != null )
        {
          // A retried catalog that now saves is taken off the queue for this file and name.
          m_envPendingObjects.removeObjectFromList(XML_CATALOG, new PendingImportObjInfo(  m_sFileName, sName));
        }
        expimpLogger.logMessage(context, "imported [" + sName +"]", iteration++, nCount);
      }
      else
      {
        // Only the first pass queues a failure; in retry mode a failing entry is simply left
        // queued, which avoids adding it a second time.
        if ( m_alPendingObj == null )
        {
          m_envPendingObjects.addObject(XML_CATALOG, new PendingImportObjInfo(  m_sFileName, sName));
        }
      }
      context.getPerfLog().endIteration(XML_CATALOG + " Import: [" + sName + "]");
    }
  }

  /*
  * Export Set of passed in Catalogs
  */
  protected void _export(AustinContext context, Writer w, Collection sNames, ExportImportLogger expimpLogger ) throws AustinException
  {
    // Writes each matching catalog of the current type, then, when names were given, reports each
    // name with no catalog; all exceptions end up in the catch below, so the caller is not told of
    // a failure.
    this.expimpLogger = expimpLogger;
    try
    {
      DbContainer dbCatalogs[] = null;     // catalog DB object
      int nCount;
      int iteration = 1;
      String sCatalogName;
      boolean bExportAll = sNames.contains("*"); // are we exporting all?
      Iterator iter; // Iterator object for the named catalogs

      dbCatalogs = null;
      abortXML = true; // no tags have been writen, so abort rather than flush

      // Any export type other than the catalog one reads lookup-table rows.
      if ( m_sCurrentExportType.equals(ExportTypeEnum.CATALOG_ENUM.db) )
      {
        dbCatalogs = GenCtgCtgCatalogTable.getByType(context, context.getCompanyId(), CatalogTypeEnum.CATALOG_ENUM.db);
      } else
      {
        dbCatalogs = GenCtgCtgCatalogTable.getByType(context, context.getCompanyId(), CatalogTypeEnum.LOOKUP_TABLE_ENUM.db);
      }
      if (dbCatalogs == null || dbCatalogs.length == 0)
      {
        expimpLogger.logInfo(context, "No "+ XML_CATALOGS +" defined");
        return;
      }

      // With "*" the total is the number of rows; otherwise it is the number of requested names,
      // which may include names that do not exist. Example: requesting A, B and X where X is
      // missing gives 1 of 3 and 2 of 3.
      nCount = (bExportAll) ? dbCatalogs.length : sNames.size();

      // iterate all the dbCatalogs
      for (int iLen = 0; iLen < dbCatalogs.length; iLen++)
      {

        // if exporting all, or name in Catalog list ..
        if (  bExportAll || sNames.contains(dbCatalogs[iLen].getName()))
        {
          ICatalog catalog;

          // is the Catalog name valid?
          catalog = context.getCatalogMgr().getCatalogByName(dbCatalogs[iLen].getName());
          sCatalogName = dbCatalogs[iLen].getName();
          // The manager lookup by the row's name can still return null; that catalog is logged as
          // not found and skipped.
          if (catalog != null)
          {
            // export the Catalog
            context.getPerfLog().beginIteration(XML_CATALOG + " Export: [" + sCatalogName + "]");
            if (writeCtgToXML(context, w, catalog) == true)
            {
              // used for flushing XML or tags
              abortXML = false;
              expimpLogger.logMessage(context, "exported [" + sCatalogName +"]", iteration++, nCount);
            }
            catalog = null;
            context.getPerfLog().endIteration(XML_CATALOG + " Export: [" + sCatalogName + "]");

          } else
          {
            if (catalog == null)
            {
              expimpLogger.logError(context, XML_CATALOG + " [" + sCatalogName + "] not found");
            }
          }
        }

      } // end for


      // print errors
      if (bExportAll == false)
      {
        // Second pass over the requested names so that names matching no row of this type are
        // still reported.
        iter = sNames.iterator();
        while (iter.hasNext()) // check each named catalog
        {
          Object oName = iter.next(); // get name to process
          sCatalogName = (String) oName;

          ICatalog catalog = null;
          // No catch here: if the lookup throws, the name is logged as invalid in the finally
          // block and the exception then ends the whole export in the outer catch.
          try
          {
            catalog = context.getCatalogMgr().getCatalogByName(sCatalogName);
          } finally
          {
            if (catalog == null) // no catalog for this name?
            {
              expimpLogger.logError(context, "Invalid "+ XML_CATALOG +" name [" + sCatalogName + "]");
            }
          }
        } // end while
      }
    } catch (Exception e) 
    {
      // Logged and swallowed; abortXML keeps whatever value it had when the failure happened.
      expimpLogger.logError(context, "exporting [" + XML_CATALOGS + "]" );
      logger.error("ERROR exporting [" + XML_CATALOGS +"]", e);
    }
  }

  /**
   * Writes one entity in a fixed order: Name, UsesInheritance, Spec, ACG, PrimaryCategoryTree, the
   * SecondaryCategoryTrees group, DisplayAttribute, then the optional group and scripts. Only
   * IOException turns into false; other exceptions reach _export's catch.
   */
  private boolean writeCtgToXML(AustinContext context, Writer w, ICatalog catalog )
  {
    try
    {
      //get all the attributes info from table via catalog object

      String sCtgName = catalog.getName();
      // These lookups run before writeEntityHeader, so an exception from one of them leaves no
      // partial entity in the output.
      String sSpecName = catalog.getSpec().getName();
      String sACGName = GenSecObgObjectGroupTable.getById(context, catalog.getObjectGroupId()).getName();
      String sPCTRName  = catalog.getPrimaryCategoryTree().getName();
      String sUseInheritance = String.valueOf( catalog.hasInheritanceDefined() );
      String sDisplayAttribute = catalog.getDisplayAttribute().getPath();
      String sAttrGroupId = catalog.getAttributeValue(ContainerAttributeEnum.USER_DEFINED_CORE_ATTRIBUTE_GROUP_ENUM.db );
      String sEntryBuildScript = catalog.getAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db);
      String sPreProcessScript = catalog.getAttributeValue(ContainerAttributeEnum.PRE_SCRIPT_NAME_ENUM.db);
      String sPostProcessScript = catalog.getAttributeValue(ContainerAttributeEnum.SCRIPT_NAME_ENUM.db);
      String sPostSaveScript = catalog.getAttributeValue(ContainerAttributeEnum.POST_SAVE_SCRIPT_NAME_ENUM.db);
      
      
      writeEntityHeader(w);
      writeEntityAttribute(w, XML_NAME, sCtgName);
      writeEntityAttribute(w, XML_USE_INHERITANCE, sUseInheritance);
      writeEntityAttribute(w, XML_SPEC_NAME, sSpecName);
      writeEntityAttribute(w, XML_ACG_NAME, sACGName);
      
      writeEntityAttribute(w, XML_PCTR_NAME, sPCTRName);
      
      String sAttrGrpName = null;
      // The stored attribute is a group id; it is turned into a name here because import resolves
      // the group by name and stores its id again.
      GenCtgAtgAttrGroup calsAttrGroup = GenCtgAtgAttrGroupTable.getById(context, Checks.checkAttrGroupId(sAttrGroupId));
      if(null == calsAttrGroup)
        sAttrGrpName = null;
      else
        sAttrGrpName = calsAttrGroup.getName();
      // The group is written whenever the list is non-null, even if it ends up empty. The primary
      // tree is skipped by id: a list of P, S1 and S2 with P primary writes two
      // SecondaryCategoryTree entries.
      Collection catg = catalog.getCategoryTreeList();
      if(null != catg)
      {
        this.writeGroupHeader(w, XML_SCTR_NAMES);
        for(Iterator itr=catg.iterator(); itr.hasNext();){
          ICategoryTree ctr=(ICategoryTree)itr.next();
          if(ctr.getId() != catalog.getPrimaryCategoryTree().getId())
            writeEntityAttribute(w, XML_SCTR_NAME, ctr.getName());
        }
        this.writeGroupFooter(w, XML_SCTR_NAMES);        
      }
      
      writeEntityAttribute(w, XML_DISPLAY_ATTRIBUTE, sDisplayAttribute);
      
      // Blank or null optional values are left out, which is why import reads these tags with the
      // two-argument getValue.
      if(sAttrGrpName != null && !sAttrGrpName.trim().equals(""))
        writeEntityAttribute(w, XML_ATTR_GROUP, sAttrGrpName);
      if(sEntryBuildScript != null && !sEntryBuildScript.trim().equals(""))
        writeEntityAttribute(w, XML_ENTRY_BUILD_SCRIPT, sEntryBuildScript);
      if(sPreProcessScript != null && !sPreProcessScript.trim().equals(""))
        writeEntityAttribute(w, XML_PRE_PROC_SCRIPT, sPreProcessScript);
      if(sPostProcessScript != null && !sPostProcessScript.trim().equals(""))
        writeEntityAttribute(w, XML_POST_PROC_SCRIPT, sPostProcessScript);
      if(sPostSaveScript != null && !sPostSaveScript.trim().equals(""))
        writeEntityAttribute(w, XML_POST_SAVE_SCRIPT, sPostSaveScript);
        
                      
      writeEntityFooter(w);
    }
    catch (IOException e)
    {
      expimpLogger.logError(context, "exporting [" + catalog.getName() + "]");
      return false;
    }
    return true;
  }
  

  /**
   * Returns true only after commit; any exception rolls back and returns false, which makes
   * _import queue or keep the catalog as pending.
   */
  private boolean buildCtgFromXML(AustinContext context, AustinNode catalognode, String s_Type )
  {
    String sName, sSpecName, sACGName, sPCTRName, sDisplayAttribute, sEntryBuildScript, sAttrGroupName;
    String sPreProcessScript = "", sPostProcessScript = "", sPostSaveScript = "";
    String sUseInheritance;
    boolean useInheritance;
    sName = sSpecName = sACGName = sPCTRName = sDisplayAttribute = sEntryBuildScript = sAttrGroupName ="";

    sName = catalognode.getValue(XML_NAME);
    sUseInheritance = catalognode.getValue(XML_USE_INHERITANCE);
    // Parsed with false as the fallback value.
    useInheritance = StringUtils.checkBoolean(sUseInheritance, false);
    
    sACGName = catalognode.getValue(XML_ACG_NAME);
    sSpecName = catalognode.getValue(XML_SPEC_NAME);
    sPCTRName = catalognode.getValue(XML_PCTR_NAME);
    
    // The optional tags, which export omits when blank, are read with the two-argument form; the
    // other tags use the one-argument form.
    sAttrGroupName = catalognode.getValue(XML_ATTR_GROUP, false);
    sDisplayAttribute = catalognode.getValue(XML_DISPLAY_ATTRIBUTE);
    sEntryBuildScript = catalognode.getValue(XML_ENTRY_BUILD_SCRIPT, false);
    sPreProcessScript = catalognode.getValue(XML_PRE_PROC_SCRIPT, false);
    sPostProcessScript = catalognode.getValue(XML_POST_PROC_SCRIPT, false);
    sPostSaveScript = catalognode.getValue(XML_POST_SAVE_SCRIPT, false);

    

    // Only catalogs get primary and secondary hierarchies and inheritance; lookup tables skip all
    // three.
    boolean bCatalog = s_Type.equals(ExportTypeEnum.CATALOG_ENUM.db);
    try {
      ISpec Spec = null;
      GenSecObgObjectGroup ACG = null;
      ICategoryTree PCTR = null;
      // validate the following
      try
      {
        // The checks below only log at info level and never stop the import. A missing spec or ACG
        // later fails on a null dereference, caught below, while a missing hierarchy is passed on
        // as null.
        if (bCatalog == true)
        {
          PCTR = context.getCatalogMgr().getCategoryTreeByName(sPCTRName);
        }
      } finally
      {
        if (bCatalog == true && PCTR == null)
        {
          expimpLogger.logInfo(context, "Primary Hierarchy" + " [" + sPCTRName + "] not found");
        }
      }
      try
      {
        Spec = context.getCatalogMgr().getSpecByName(sSpecName, context.getCompanyId());
      } finally
      {
        if (Spec == null)
        {
          expimpLogger.logInfo(context, "Spec" + " [" + sSpecName + "] not found");
        }
      }
      try
      {
        // The ACG is looked up under the security context's effective company id, while the spec
        // uses the context's company id.
        ACG = GenSecObgObjectGroupTable.getByName(context, sACGName, context.getSecurityContext().getEffCmpId());
      } finally
      {
        if (ACG == null)
        {
          expimpLogger.logInfo(context, "ACG" + " [" + sACGName + "] not found");
        }
      }

      int iSaveMode = 2; // save mode for an existing catalog

      // make changes
      context.getDBContext().useTransaction();

      // look up an existing catalog of this name
      ICatalog oCatalog = context.getCatalogMgr().getCatalogByName(sName);
      ICatalog newCatalog;
      // An existing catalog of the same name is updated in place rather than duplicated.
      if (oCatalog == null )
      {
        iSaveMode = 0; // save mode for a new catalog
        newCatalog = context.getCatalogMgr().newCatalog();      
      }else{
        newCatalog = oCatalog;
      }

      newCatalog.setName(sName);
      newCatalog.setSpec(Spec);
      
      // Lookup tables get a single-string key type and their catalog type here; for catalogs the
      // type is left as created or as stored.
      if ( !s_Type.equals(ExportTypeEnum.CATALOG_ENUM.db) )
      {
        newCatalog.setAttributeValue(CatalogAttributeEnum.LOOKUP_KEY_TYPE_ENUM.db, CatalogAttributeEnum.LOOKUP_SINGLE_STRING_ENUM.db);
        newCatalog.setCatalogType(CatalogTypeEnum.LOOKUP_TABLE_ENUM.db);
      }

      if (bCatalog == true)
      {
        newCatalog.setPrimaryCategoryTree(PCTR);
        AustinNode[] xmlCatTrees = catalognode.getNodes(XML_SCTR_NAMES+"/"+XML_SCTR_NAME, false);
        if(xmlCatTrees != null){
          for(int ndx = 0 ;  ndx < xmlCatTrees.length; ndx++){
            ICategoryTree tmpCatg = null;
            String sTreeName = xmlCatTrees[ndx].getValue();
            try
            {
              tmpCatg = context.getCatalogMgr().getCategoryTreeByName(sTreeName);
            } finally
            {
              if (tmpCatg == null)
              {
                expimpLogger.logInfo(context, "Secondary Hierarchy" + " [" + sTreeName + "] not found");
              }
            }
            // A tree that was not found is still passed in, as null.
            newCatalog.addToCategoryTreeList(tmpCatg);            
          }          
        }
        // Inheritance is keyed on the spec's primary key attribute, so a null spec fails here when
        // inheritance is on.
        if(useInheritance)
          newCatalog.setInheritanceKeyNodeId(Spec.getPrimaryKeyAttribute());
      }
      newCatalog.setObjectGroupId(ACG.getId());
      newCatalog.setDisplayAttribute( Spec.getINode(sDisplayAttribute) );
      // Scripts are set unconditionally, unlike on export, so the file's values, empty ones
      // included, replace those already on the catalog.
      newCatalog.setAttributeValue(ContainerAttributeEnum.ENTRY_BUILD_SCRIPT_ENUM.db, sEntryBuildScript);
      newCatalog.setAttributeValue(ContainerAttributeEnum.PRE_SCRIPT_NAME_ENUM.db, sPreProcessScript);
      newCatalog.setAttributeValue(ContainerAttributeEnum.SCRIPT_NAME_ENUM.db, sPostProcessScript);
      newCatalog.setAttributeValue(ContainerAttributeEnum.POST_SAVE_SCRIPT_NAME_ENUM.db, sPostSaveScript);
      
      // user defined core attribute group
      GenCtgAtgAttrGroup calsAttrGroup = GenCtgAtgAttrGroupTable.getByName(context, context.getCompanyId(), sAttrGroupName);
      // The group is stored by id, mirroring export's id-to-name step; if the name is not found,
      // the attribute is left as it was.
      if(null != calsAttrGroup)
        newCatalog.setAttributeValue(ContainerAttributeEnum.USER_DEFINED_CORE_ATTRIBUTE_GROUP_ENUM.db, ""+calsAttrGroup.getId());        

      // The save mode chosen above decides between an insert and an update of the catalog.
      newCatalog.toDB( iSaveMode);

      context.getDBContext().commit();

      newCatalog = null;
      return true;
    } 
    catch (AustinException e)
    {
      context.getDBContext().rollback();
      expimpLogger.logError(context, "importing " +  XML_CATALOG + " ["+ sName +"]");
      logger.error("ERROR importing "+ XML_CATALOG + " [" + sName + "]", e);
    } catch (Exception e)
    {
      context.getDBContext().rollback();
      expimpLogger.logError(context, "importing " +  XML_CATALOG + " ["+ sName +"]");
      logger.error("ERROR importing " + XML_CATALOG + " [" + sName + "]", e);
    }
    return false;
  }
  
  /**
   * Retries every queued catalog; pending names are grouped by the file they were queued from,
   * and each of those files is read in turn.
   */
  public void importPendingObjects(AustinContext context, EnvObjectContainer envPendingObjects, ExportImportLogger expimpLogger) throws AustinException 
  {
      this.expimpLogger = expimpLogger;
      try
      {
          Iterator objIterator = envPendingObjects.getObjIterator(XML_CATALOG);

          if ( objIterator == null )
          {
              return; // no pending objects to import !!!
          }
          
          // All entries are copied out before any _import call, since _import removes entries from
          // the pending container as retries succeed.
          ArrayList alPending = new ArrayList();
          ArrayList alFiles = new ArrayList();
          while (objIterator.hasNext()) 
          {
              PendingImportObjInfo objPendingImport = (PendingImportObjInfo)objIterator.next();
              alPending.add(objPendingImport);
              // Files are kept distinct in first-seen order so each file is parsed once.
              if ( !alFiles.contains(objPendingImport.sFilePath) )
              {
                  alFiles.add(objPendingImport.sFilePath);
              }
          }
          for ( int f = 0; f < alFiles.size(); f++ )
          {
              String sFileName = (String)alFiles.get(f);
              // A fresh name list per file. Example: pending (f1,A), (f2,B), (f1,C) gives f1 with
              // A and C, then f2 with B.
              m_alPendingObj = new ArrayList();
              for ( int p = 0; p < alPending.size(); p++ )
              {
                  PendingImportObjInfo objPendingImport = (PendingImportObjInfo)alPending.get(p);
                  if ( sFileName.equals(objPendingImport.sFilePath) )
                  {
                      m_alPendingObj.add(objPendingImport.sObjName);
                  }
              }
              AustinReader reader = new AustinReader(sFileName);
              // The parsed root element is handed to _import, the same entry point a normal import
              // uses.
              AustinNode xmlNode = new AustinNode(XMLUtils.read(reader, false).getDocumentElement());       
              _import(context, xmlNode, expimpLogger);
          }
      }
      catch (IOException e)
      {
          // Only a read failure is caught here; an AustinException from _import goes to the
          // caller.
          expimpLogger.logError(context, "importing Pending " + XML_CATALOGS );
      }

  }
}
