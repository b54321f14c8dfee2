/*
 * Moves catalog syndication definitions between the database and an XML file. On export, _export
 * picks the company's syndication rows by name, or all of them for "*". writeSyndicationToXML then
 * turns each row's stored ids into names (spec, catalog, versions, hierarchy, spec map,
 * distributions, approver) and writes one element per syndication. On import, _import walks those
 * elements, and buildSyndicationFromXML resolves the names back to ids and replaces any same-named
 * syndication inside one transaction. Elements that fail a first import are queued as pending;
 * importPendingObjects later reruns _import on the file recorded with the first queued entry,
 * limited to the queued names.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.connectivity.common.DistributionGroup;
import com.ibm.ccd.connectivity.common.Syndication;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICatalogMgr;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.DiffTypeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.enum_.gen.SyndicationTypeEnum;
import common.error.AustinException;
import common.gendb.GenAppReqRequest;
import common.gendb.GenAppReqRequestTable;
import common.gendb.GenCtgSelSelection;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenCtgSynSyndication;
import common.gendb.GenCtgSynSyndicationTable;
import common.gendb.GenCtgVerVersion;
import common.gendb.GenCtgVerVersionTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Checks;
import common.util.Const;
import common.util.XMLUtils;

import org.w3c.dom.Document;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

/**
 * Supplies the base class with its type label and element name, and implements _export and _import
 * for syndications.
 */
public class SyndicationExporterImporter  extends AbstractExporterImporter
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. "
            + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - "
            + "Use, duplication or disclosure restricted by GSA ADP Schedule "
            + "Contract with Example Corp.";
    private static Logger   logger          = Logger
                                            .getLogger(SyndicationExporterImporter.class
                                                .getName());

    /**
     * Label returned by getExportImportType; it is separate from XML_EXPORT, which names each
     * per-syndication element.
     */
    private static final String XML_EXPORTS = "Syndication";
    /**
     * Element name for one syndication, taken from the export type enum's database value; the same
     * enum value keys the pending-object list, so export, import and pending tracking agree on it.
     */
    private static final String XML_EXPORT = ExportTypeEnum.EXPORTS_ENUM.db;

    private static final String XML_NAME = "Name";
    private static final String XML_DESTINATION_SPEC = "DestinationSpec";
    private static final String XML_CATALOG_NAME = "CatalogName";
    private static final String XML_CATALOG_VERSION = "CatalogVersion";
    private static final String XML_CATALOG_VERSION2 = "CatalogVersion2";
    private static final String XML_DIFF_TYPES = "DiffTypes";
    private static final String XML_CATALOG_GROUP_ITEMS = "CatalogGroupItems";
    private static final String XML_CATALOG_GROUP_ITEMS_TYPE = "CatalogGroupItemsType";
    private static final String XML_HIERARCHY_NAME = "HierarchyName";
    private static final String XML_SYNDICATION_TYPE = "SyndicationType";
    private static final String XML_CHARSET_NAME = "CharsetName";
    private static final String XML_SPEC_MAPPING = "SpecMapping";
    private static final String XML_DISTRIBUTION_GROUPS = "DistributionGroups";
    private static final String XML_DISTRIBUTION_GROUP_NAME = "DistributionGroupName";
    private static final String XML_DISTRIBUTIONS = "Distributions";
    private static final String XML_DISTRIBUTION_NAME = "DistributionName";
    private static final String XML_CATALOG_EXPORT_SCRIPT_PATH = "CatalogExportScriptPath";
    private static final String XML_APPROVING_AUTHORITY = "ApprovingAuthority";
    private static final String XML_APPROVER_NAME = "ApproverName";
    private static final String XML_REQUEST_TYPE = "RequestType";
    private static final String XML_REQUEST_STATUS = "RequestStatus";
    private static final String XML_FILE_TYPE = "FileType";
    private static final String XML_PARAMS_DOC_PATH = "ParamsDocPath";
    /**
     * Set by each entry point before any helper runs; the private helpers log through it, so they
     * rely on an entry point having set it first.
     */
    private ExportImportLogger expimpLogger;

    /**
     * Null during a normal import, so every syndication element is processed; importPendingObjects
     * fills it with queued names so that _import handles only those and counts progress against
     * their number.
     */
    private ArrayList          alPendingObjList = null;

    protected String getExportImportType() {
       return XML_EXPORTS;
    }
    protected String getEntityType() { return XML_EXPORT; }


    /**
     * Retries syndications that failed an earlier import: it collects the names queued under the
     * syndication type, reads the file recorded with the first queued entry and reruns _import
     * limited to those names. Every exception is logged and swallowed here, so the caller sees no
     * failure from this pass.
     */
    public void importPendingObjects(AustinContext ctx,EnvObjectContainer pendingObjects,ExportImportLogger expimpLogger)
    throws AustinException
    {
 

             try {
                 this.expimpLogger = expimpLogger;
                 // A null iterator means nothing was queued for syndications, so there is nothing
                 // to retry.
                 Iterator im=pendingObjects.getObjIterator(ExportTypeEnum.EXPORTS_ENUM.db);
                 if (im == null)  return;

                 alPendingObjList =  new ArrayList();
                 PendingImportObjInfo objInfo=null;
                 String sFileName=null;  int incr=0;
                 while(im.hasNext()) {
                    objInfo=(PendingImportObjInfo)im.next();
                    alPendingObjList.add(objInfo.sObjName);
                    // Only the first entry's path is kept; all queued names are then looked up in
                    // that single file.
                    if (incr == 0) {
                        sFileName = objInfo.sFilePath;
                        incr++;                
                    }
                 }
                 // Reached when the iterator exists but yields no entries.
                 if (sFileName == null) {                     
                     this.expimpLogger.logError(ctx," Filename not found ");
                     return;
                 }

                 AustinReader rdr = new AustinReader(sFileName);
                 Document doc=XMLUtils.read(rdr,false);
                 AustinNode rootNode = new AustinNode(doc.getDocumentElement());

                 // alPendingObjList is now non-null, so _import skips unqueued names and removes
                 // successes from the queue instead of queueing failures again.
                 _import(ctx,rootNode,expimpLogger );
             
            }
            catch (Exception e) {
                // Parse errors, missing files and failures inside _import all end here with one
                // generic message.
                this.expimpLogger.logError(ctx," An error occured while recursive import ");

            }

            return;        
    }


   /**
    * Imports each syndication element under root in one of two modes keyed on alPendingObjList.
    * When it is null, every element is imported and each failure is queued under m_sFileName for a
    * later retry. When it is set, only listed names are imported, each success is removed from the
    * queue and failures simply stay queued.
    */
   protected void _import(AustinContext ctx, AustinNode root, ExportImportLogger expimpLogger)
        throws AustinException 
    {
        this.expimpLogger = expimpLogger;
        // get list of syndication nodes
        AustinNode marketplaceNodes[] = root.getNodes(XML_EXPORT);
        int          count            = 1;
        String       name;        
        // Progress denominator: a file with 5 elements and no pending list gives 5; a retry of 2
        // queued names gives 2 even though the file still holds 5.
        int total = (alPendingObjList == null)? marketplaceNodes.length: alPendingObjList.size();
        for (int i = 0; i < marketplaceNodes.length; i++) {
            // The name attribute identifies the syndication and is the key for both the filter and
            // the pending queue.
            name = marketplaceNodes[i].getValue("@name", false, true);
            if((alPendingObjList != null) && !alPendingObjList.contains(name)) continue;

            ctx.getPerfLog().beginIteration("Syndication Import: ["+name+"]");
            
            // count advances only on success, so logged positions skip failed elements.
            if (buildSyndicationFromXML(ctx, marketplaceNodes[i])) {
                if(alPendingObjList != null) m_envPendingObjects.removeObjectFromList(ExportTypeEnum.EXPORTS_ENUM.db,new PendingImportObjInfo("filename is not important",name));
                expimpLogger.logMessage(ctx,"imported ["+name+"]",count++,total);
            } else {
                // Failures are queued only on the first pass; during a retry the name is already
                // queued and stays there.
                if(alPendingObjList == null) m_envPendingObjects.addObject(ExportTypeEnum.EXPORTS_ENUM.db,new PendingImportObjInfo(m_sFileName,name));
                expimpLogger.logError(ctx,"importing ["+name+"]");
            }
            // Ends the timing begun above for every element processed, success or failure.
            ctx.getPerfLog().endIteration("Syndication Import: ["+name+"]");
        }        
    }

    /**
     * Writes syndications of the current company to out, where objects holds the requested names,
     * or "*" for all. abortXML starts true and is cleared only by a successful write, so it stays
     * true when nothing at all was written.
     */
    protected void _export(AustinContext context, Writer out, Collection objects, ExportImportLogger expimpLogger)
        throws AustinException 
    {
        this.expimpLogger = expimpLogger;       
        abortXML = true;        
        boolean hashFind=objects.contains("*");  
        int          count            = 1;
        ArrayList exportedObjList = new ArrayList();
        GenCtgSynSyndication rows[] = GenCtgSynSyndicationTable.getByCompany(context, context.getCompanyId());
              
        // A null result and an empty one are handled alike: nothing is written and abortXML
        // remains true.
        if ((rows!= null && rows.length == 0) || rows == null){

            expimpLogger.logInfo(context,"No Syndications defined");
            return;
        }

        // With "*" and 8 rows the total is 8; a request for 3 names gives 3.
        int total = hashFind ? rows.length : objects.size();

        for (int i = 0; i < rows.length; i++) {
            
            if((hashFind == false) && (objects.contains(rows[i].getName()) == false))continue;            
            // A name counts as matched even if its write then fails, so the later check reports
            // only names with no row at all.
            exportedObjList.add(rows[i].getName());
            

            context.getPerfLog().beginIteration("Syndication Export: ["+rows[i].getName()+"]");
            if (writeSyndicationToXML(context, out, rows[i])) {
                expimpLogger.logMessage(context, "exported ["+rows[i].getName()+"]",count++,total);
                abortXML = false;

            } else {
                expimpLogger.logError(context, "exporting ["+rows[i].getName()+"]");
            }
            context.getPerfLog().endIteration("Syndication Export: ["+rows[i].getName()+"]");
        }

        // With "*" no requested name can be missing, so the check runs only for explicit names.
        if(hashFind == false) {
            Iterator it=objects.iterator();
            String name="";
            while (it.hasNext()){
                name=(String)it.next();
                if(exportedObjList.contains(name) == false)
                  expimpLogger.logError(context, "Invalid Export name ["+name+"]");

            }
        }

   }

    /**
     * Writes one syndication element for rowSyn, replacing each stored id with the name the
     * importer looks up again. Every lookup runs before any output, so a missing version or
     * approver returns false without writing anything; IOException and AustinException also give
     * false.
     */
    private boolean writeSyndicationToXML( AustinContext context, Writer out,
        GenCtgSynSyndication rowSyn) 
    {
        if (rowSyn == null) {
            return false;
        }

        String destSpecName = null;
        String catalogName = null;
        String catalogVersionName = null;
        String catalogVersionName2 = null;
        String diffTypes = null;
        String catalogGroupItemsType = null;
        String catalogGroupItems = null;
        String hierarchyName = null;
        String syndicationType = null;
        String charsetName = null;
        String specMapping = null;
        Distribution distributions[] = null;
        DistributionGroup distributionGroups[] = null;
        String catalogExportScriptPath = null;
        String approverName = null;
        String requestType = null;
        String requestStatus = null;
        String fileType = null;
        String paramsDocPath = null;

        try {
            ICatalogMgr cm =context.getCatalogMgr();
            ICatalog catalog = cm.getCatalogById(rowSyn.getCatalogId());
            String name = rowSyn.getName(); 
            destSpecName = cm.getSpecById(rowSyn.getMktplaceSpecId()).getName();
            catalogName = catalog.getName();

            // The first version is required; a row whose version id no longer resolves is not
            // exported.
            GenCtgVerVersion ver = cm.getVerByIdForObject(catalog,rowSyn.getVersionId());
            if(ver == null) {
                expimpLogger.logError(context," Version name not found from version Id ["+rowSyn.getVersionId()+"]");
                return false;
            }
            catalogVersionName = ver.getName();

            // checkVersionId(null) gives the no-version value, and verId2 keeps it unless the
            // syndication type uses a second version.
            int verId2=Checks.checkVersionId(null);
            String diffT="";
            // Types numbered 1 and 2 carry a second version and diff types, 4 and 5 a second
            // version only, and any other type neither; so for type 4 diffT stays empty and no
            // DiffTypes element is written.
            switch(SyndicationTypeEnum.getEnumFromDbName( rowSyn.getType()).num){
                case 1:
                case 2:
                    verId2 = rowSyn.getVersionId2();
                    diffT = rowSyn.getDiffTypes();
                break;
                case 4:
                case 5:
                    verId2 = rowSyn.getVersionId2();
                break;
                default:
                break;
            }

            // get version2 name only if not null  
            if(verId2 != Checks.checkVersionId(null) ) {
                // ver is reused here, after the first version's name has already been saved.
                ver=cm.getVerByIdForObject(catalog,rowSyn.getVersionId2());
                if(ver == null) {
                    expimpLogger.logError(context," VersionName2 not found from version Id ["+rowSyn.getVersionId2()+"]");
                    return false;
                }

                catalogVersionName2  = ver.getName();
            }
            
            diffTypes = diffT;
            // A diff type string equal to the localized label of the all value is written as that
            // value's database form instead.
            if(diffTypes.equals( DiffTypeEnum.ALL_ENUM.toString(context)))
                diffTypes = DiffTypeEnum.ALL_ENUM.db;
            // An invalid selection id means the whole catalog; the literal "Entire catalog"
            // written below is the exact string buildSyndicationFromXML checks before it skips the
            // selection lookup.
            if(Checks.isSelectionIdValid(rowSyn.getSelectionId())) {
                GenCtgSelSelection row = GenCtgSelSelectionTable.getById(context,
                                        context.getCompanyId(), rowSyn.getSelectionId());
                catalogGroupItems = row.getSelectionName();
                catalogGroupItemsType = row.getSelectionType();
            }
            else {
                catalogGroupItems="Entire catalog";
                catalogGroupItemsType=SelectionTypeEnum.ENTIRECATALOG_ENUM.db;
            }
            
            hierarchyName = cm.getCategoryTreeById(rowSyn.getCatTreeId()).getName();            
            syndicationType = rowSyn.getType(); 
            charsetName = rowSyn.getCharsetName();  
            // An empty charset is exported as Const.CHARSET_VALUE, so the imported row gets an
            // explicit charset.
            if("".equals(charsetName)) charsetName= Const.CHARSET_VALUE;
            
            specMapping= cm.getSpecMapById(rowSyn.getSpecMapId()).getName();           
            // The stored distribution and group id lists become objects here so that their names,
            // not ids, go into the file.
            distributions=Distribution.getByIdList(context,rowSyn.getDistributions());            
            distributionGroups=DistributionGroup.getByIdList(context,rowSyn.getDistributionGroups());
            catalogExportScriptPath=rowSyn.getScriptPath();
            int requestId=rowSyn.getRequestId();
            // Approver details are exported only for a valid request id; otherwise approverName
            // stays null and the approving authority group is left out.
            if (Checks.isRequestIdValid(requestId)) {
                GenAppReqRequest request = null;
                try{
                    request  = GenAppReqRequestTable.getById(context,
                                    context.getSecurityContext().getEffCmpId(),requestId); 
                    approverName = GenSecScuUserTable.getById(context,request.getApproverId()).getUsername();
                       
                } finally {
                    // Because this return sits in finally, an exception from getById that leaves
                    // request null is discarded and the method returns false; if request was found
                    // but the user lookup throws, that exception propagates as usual.
                    if(request == null) {
                        expimpLogger.logError(context, "could not retrieve Approver Name");
                        return false;
                    }
                }
                requestType=request.getType();
                requestStatus=request.getStatus();            
            }

            fileType= rowSyn.getFileType();
            paramsDocPath =rowSyn.getParamsDocPath();             

            // Output begins only here, after every lookup has succeeded.
            writeGroupHeader(out, XML_EXPORT, name);
            writeEntityAttribute(out,XML_DESTINATION_SPEC,destSpecName);
            writeEntityAttribute(out,XML_CATALOG_NAME,catalogName);
            writeEntityAttribute(out,XML_CATALOG_VERSION,catalogVersionName);
            // write version2 attribute  only if its found
            if(catalogVersionName2 != null )
               writeEntityAttribute(out,XML_CATALOG_VERSION2,catalogVersionName2);
            
            // write diff type attribute  only if its found
            if(diffTypes != null && !(diffTypes.equals("")))
                writeEntityAttribute(out,XML_DIFF_TYPES,diffTypes);

            writeEntityAttribute(out,XML_CATALOG_GROUP_ITEMS,catalogGroupItems);
            writeEntityAttribute(out,XML_CATALOG_GROUP_ITEMS_TYPE,catalogGroupItemsType);
            writeEntityAttribute(out,XML_HIERARCHY_NAME,hierarchyName);
            writeEntityAttribute(out,XML_SYNDICATION_TYPE,syndicationType);
            writeEntityAttribute(out,XML_CHARSET_NAME,charsetName);
            writeEntityAttribute(out,XML_SPEC_MAPPING,specMapping);       
            // Sub-groups are written only when non-empty; the importer reads a missing
            // Distributions or DistributionGroups node as none.
            if(distributions != null && distributions.length != 0) {            
                writeGroupHeader(out,XML_DISTRIBUTIONS);
                for(int dist=0;dist<distributions.length;dist++)
                    writeEntityAttribute(out,XML_DISTRIBUTION_NAME,distributions[dist].getName());            
                writeGroupFooter(out,XML_DISTRIBUTIONS);
            }

            if(distributionGroups != null && distributionGroups.length !=0) {            
                writeGroupHeader(out,XML_DISTRIBUTION_GROUPS);
                for(int dist=0;dist<distributionGroups.length;dist++)
                    writeEntityAttribute(out,XML_DISTRIBUTION_GROUP_NAME,distributionGroups[dist].getDistributionGroupName());
                writeGroupFooter(out,XML_DISTRIBUTION_GROUPS);
            }
            // The script path is always written, even when empty, because the importer reads it as
            // a required value.
            writeEntityAttribute(out,XML_CATALOG_EXPORT_SCRIPT_PATH,catalogExportScriptPath);
            
            // write apporver attributes only if not null
            if (approverName != null) {
            // Request type and status travel together with the approver name, because the importer
            // creates a new request from all three.
            writeGroupHeader(out,XML_APPROVING_AUTHORITY);
                writeEntityAttribute(out,XML_APPROVER_NAME,approverName);
                writeEntityAttribute(out,XML_REQUEST_TYPE,requestType);
                writeEntityAttribute(out,XML_REQUEST_STATUS,requestStatus);
            writeGroupFooter(out,XML_APPROVING_AUTHORITY);            
            }           
            
            // FileType is always written, but ParamsDocPath only when non-empty; the importer
            // turns a missing ParamsDocPath back into "".
            writeEntityAttribute(out,XML_FILE_TYPE,fileType);            
            if(paramsDocPath != null && paramsDocPath.length() !=0)
                writeEntityAttribute(out,XML_PARAMS_DOC_PATH,paramsDocPath);

            writeGroupFooter(out, XML_EXPORT);
            return true;
           
        } catch(IOException e) {

            return false;
        } catch(AustinException e) { 
             return false;
        }
    }

   /**
    * Rebuilds one syndication from its element in two phases. First it reads all values and
    * resolves distribution and group names to ids, returning false on any parse or lookup problem
    * before a transaction starts. Then, inside a transaction, it resolves the remaining names,
    * inserts an approval request when one is given, replaces any same-named syndication and
    * commits.
    */
   private boolean buildSyndicationFromXML( AustinContext ctx, AustinNode synNode) 
   {    
        
        String synName = null;
        String destSpecName = null;
        String catalogName = null;
        String catalogVersionName = null;
        String catalogVersionName2 = null;
        String diffTypes = null;
        String catalogGroupItemsType = null;
        String catalogGroupItems = null;
        String hierarchyName = null;
        String syndicationType = null;
        String charsetName = null;
        String specMapping = null;
        StringBuffer distributionIds=new StringBuffer("");
        StringBuffer distributionGroupIds= new StringBuffer("");
        String catalogExportScriptPath = null;
        AustinNode approvingAuthorityNode = null;
        String approverName = null;
        String requestType = null;
        String requestStatus = null;
        String fileType = null;
        String paramsDocPath = null;

        try{
            // Elements read with a false second argument are the ones treated as optional: each
            // such result is checked for null before use.
            synName = synNode.getValue("@name", false, true);
            destSpecName = synNode.getValue(XML_DESTINATION_SPEC);
            catalogName = synNode.getValue(XML_CATALOG_NAME);
            catalogVersionName = synNode.getValue(XML_CATALOG_VERSION);
            catalogVersionName2 = synNode.getValue(XML_CATALOG_VERSION2,false);
            diffTypes = synNode.getValue(XML_DIFF_TYPES,false);
            // A missing DiffTypes becomes empty, the same value the exporter leaves for types
            // without diff types.
            if(diffTypes==null) diffTypes="";            
            catalogGroupItems = synNode.getValue(XML_CATALOG_GROUP_ITEMS);
            catalogGroupItemsType = synNode.getValue(XML_CATALOG_GROUP_ITEMS_TYPE);    
            hierarchyName = synNode.getValue(XML_HIERARCHY_NAME);
            syndicationType = synNode.getValue(XML_SYNDICATION_TYPE);    
            charsetName = synNode.getValue(XML_CHARSET_NAME);    
            specMapping = synNode.getValue(XML_SPEC_MAPPING);           
            // Both list nodes are optional, since the exporter omits empty lists; a missing node
            // leaves its id string empty.
            AustinNode distNode = synNode.getNode(XML_DISTRIBUTIONS, false);
            AustinNode distGroupNode = synNode.getNode(XML_DISTRIBUTION_GROUPS, false);
           
            // resolve distribution names to their ids
            if(distNode != null) {  
            AustinNode[] distList = distNode.getNodes(XML_DISTRIBUTION_NAME);  
            Distribution dist = null;
                for (int i = 0; i < distList.length; i++) {
                    // Each name becomes an id followed by "|", so ids 3 and 7 give "3|7|". An
                    // unknown name fails the whole syndication before the database is touched.
                    dist=Distribution.getByName(ctx,distList[i].getValue());            
                        if(dist == null) {
                            expimpLogger.logError(ctx," No distribution found with name "+distList[i].getValue());
                            return false;
                        }
                       distributionIds.append(dist.getDistributionId()+"|");
                }
            }

           if(distGroupNode != null) {  // distribution group node has list similar to distribution
           AustinNode[] distList = distGroupNode.getNodes(XML_DISTRIBUTION_GROUP_NAME);
               DistributionGroup dist = null;
               for (int i = 0; i < distList.length; i++) {
                      dist=DistributionGroup.getByName(ctx,distList[i].getValue());            

                      if(dist == null) {
                          expimpLogger.logError(ctx," No distribution Group found with name "+distList[i].getValue());
                          return false;
                      }

                      // Built the same way as the distribution list, e.g. group ids 2 and 5 give
                      // "2|5|".
                      distributionGroupIds.append(dist.getDistributionGroupId()+"|");

               } 
           }
            catalogExportScriptPath = synNode.getValue(XML_CATALOG_EXPORT_SCRIPT_PATH);            
            // When ApprovingAuthority is absent, approverName stays null; later steps test
            // approvingAuthorityNode rather than approverName.
            approvingAuthorityNode = synNode.getNode(XML_APPROVING_AUTHORITY, false);
            if (approvingAuthorityNode != null) {
                approverName = approvingAuthorityNode.getValue(XML_APPROVER_NAME);
                requestType = approvingAuthorityNode.getValue(XML_REQUEST_TYPE);
                requestStatus = approvingAuthorityNode.getValue(XML_REQUEST_STATUS);
            }          
             
            fileType = synNode.getValue(XML_FILE_TYPE);    

            paramsDocPath = synNode.getValue(XML_PARAMS_DOC_PATH,false);   

            // Stored as empty rather than null, matching the exporter, which omits the element
            // when empty.
            if (paramsDocPath == null) paramsDocPath ="";          

       } catch(Exception e) {
             // Any exception while reading values, for example from a required element read, ends
             // here before a transaction is used.
             expimpLogger.logError(ctx," Error while parsing input XML file ");
           return false;
        }
        // main part calling business logic
        ctx.getDBContext().useTransaction();

        // -1 marks an id not yet resolved; the checks below compare against it to tell which
        // lookup failed.
        int destSpecId = -1;
        int catalogId = -1;
        int specMappingId = -1;
        // 999999999 stands for the latest version
        int catalogVersionId = 999999999;
        // The no-second-version value; it stays so when CatalogVersion2 is absent.
        int catalogVersionId2 = Checks.checkVersionId(null) ;
        int hierarchyId = -1;
        // Kept at the no-selection value for "Entire catalog", which the exporter reads back as
        // the whole catalog.
        int CatalogGroupItemsId = Checks.checkSelectionId(null);
        boolean versionFound= false;
        // Starts true so a syndication without a second version needs no search; it is cleared
        // below only when a second version name was given.
        boolean version2Found = true;
        int requestId=Checks.checkRequestId(null);
        int approverID = -1;

        try {
            ICatalogMgr cm =ctx.getCatalogMgr();
            int cmpID = ctx.getCompanyId();
            try {
                // The three lookups run in order, so when one throws, the first id still at -1
                // names the culprit. For example, if getCatalogIdByName throws, destSpecId is
                // already set and catalogId is -1, so the catalog error is logged. If all three
                // are set, the exception is rethrown to the outer handler, which rolls back.
                destSpecId = cm.getSpecByName(destSpecName,cmpID).getId(); 
                catalogId=cm.getCatalogIdByName(catalogName);
                specMappingId=cm.getSpecMapByName(specMapping).getId();

            } catch(Throwable e) {

                if(destSpecId == -1){
                    expimpLogger.logError(ctx," Destination Spec ["+destSpecName+"] not found ");
                    return false;
                }

               if(catalogId == -1) {
                    expimpLogger.logError(ctx," Catalog ["+catalogName+"] not found ");
                    return false;
               }

                if(specMappingId == -1){ 
                    expimpLogger.logError(ctx," SpecMap ["+specMapping+"] not found ");
                    return false;
               }
                throw e;
            } 

            // These checks repeat the ones in the catch to cover lookups that return -1 without
            // throwing.
            if(destSpecId == -1){
                expimpLogger.logError(ctx," Destination Spec ["+destSpecName+"] not found ");
                return false;
            }

            if(catalogId == -1) {
                expimpLogger.logError(ctx," Catalog ["+catalogName+"] not found ");
                return false;
            }

            if(specMappingId == -1){ 
                expimpLogger.logError(ctx," SpecMap ["+specMapping+"] not found ");
                return false;
            }

            if(catalogVersionName2 !=null ) version2Found = false;
            // "Latest Version" maps straight to the latest-version id without searching; the match
            // is exact and case-sensitive.
            if((catalogVersionName.equals("Latest Version"))){
                catalogVersionId = 999999999;
                versionFound=true;
            }
            if(catalogVersionName2 != null)
                if(catalogVersionName2.equals("Latest Version")){
                   catalogVersionId2 = 999999999;
                   version2Found=true;
                }

            // Catalog versions are searched by name only for names still unresolved, and every
            // name seen is logged. The loop stops once both are found: CatalogVersion "V3" with no
            // CatalogVersion2 scans only until V3.
            if(versionFound == false || version2Found == false) {
                GenCtgVerVersion verArr[] = GenCtgVerVersionTable.getByObjectIdType(ctx,cmpID,catalogId,"CTG");
                for(int i=0;i<verArr.length;i++) {
                  expimpLogger.logInfo(ctx," vers "+verArr[i].getName());
                  if((versionFound==false)  && (verArr[i].getName()).equals(catalogVersionName)){
                      catalogVersionId=verArr[i].getId();
                      versionFound=true;
                  }
                  if((version2Found==false)  && verArr[i].getName().equals(catalogVersionName2)) {
                       catalogVersionId2=verArr[i].getId();
                       version2Found=true;
                  }

                  if(versionFound==true && version2Found==true)
                    break;
                }
            }
   
            // A name that matched no version of this catalog fails the import before anything is
            // written.
            if(versionFound == false){ 
               expimpLogger.logError(ctx," Catalog Version ["+catalogVersionName+"] not found ");
               return false; 
            }
            if(version2Found == false){
               expimpLogger.logError(ctx," Catalog Version2 ["+catalogVersionName2+"] not found ");
               return false;  
            }
            
            try {
                 // Uses the same pattern as above: a throw with the id still at -1 is reported as
                 // not found, and any other throw goes to the rollback handler.
                 hierarchyId=cm.getCategoryTreeIdByName(hierarchyName);
            } catch(Throwable e) {

                 if(hierarchyId == -1){
                     expimpLogger.logError(ctx," Hierarchy ["+hierarchyName+"] not found ");
                     return false;
                 }
                 throw e;
            }

            if(hierarchyId == -1){
                expimpLogger.logError(ctx," Hierarchy ["+hierarchyName+"] not found ");
                return false;
            }
           
            // Only an exact "Entire catalog" skips the lookup; any other name must match a
            // selection of the given type in this company.
            if(!(catalogGroupItems.equals("Entire catalog"))) {
                GenCtgSelSelection row = GenCtgSelSelectionTable.getByNameType(ctx,cmpID, catalogGroupItems,catalogGroupItemsType);
                if (row == null) {
                    expimpLogger.logError(ctx," Selection (GroupItems) ["+catalogGroupItems+"] not found ");
                    return false;
                }
                CatalogGroupItemsId=row.getSelectionId();
            }
     
            if(approvingAuthorityNode != null) {
                GenSecScuUser user = null;
                try {
                    // If the user lookup returns null, getUserId throws, the catch sees user still
                    // null, and the approver is reported as not found.
                    user=GenSecScuUserTable.getByUserCompany(ctx,approverName,cmpID); 
                    approverID = user.getUserId();
                 
                } catch(Throwable e) {
                    if(user  == null) {
                        expimpLogger.logError(ctx," User ["+approverName+"] not found ");
                        return false;
                    }
                    throw e;
                }

                if(user  == null) {
                   expimpLogger.logError(ctx," User ["+approverName+"] not found ");
                   return false;
                }

            }

            // The approval request is inserted before the syndication inside the same transaction,
            // so an exception later rolls it back with the rest; its sequence id becomes the
            // syndication's requestId.
            if(approvingAuthorityNode != null) {
                GenAppReqRequest request = new  GenAppReqRequest();
                       request.setApproverId(approverID);
                       request.setStatus(requestStatus);
                       request.setType(requestType);
                       request.setCmpId(ctx.getCompanyId());
                       requestId  = GenAppReqRequestTable.getSequence(ctx);      
                       request.setId(requestId);                
                       GenAppReqRequestTable.insertAll(ctx,request);                
            }  
            //if Syndication with same name exists, delete it
            GenCtgSynSyndication id = GenCtgSynSyndicationTable.getByName(ctx,ctx.getCompanyId(),
                                      synName);
            // The lookup is by name within the current company, so import replaces rather than
            // duplicates a syndication of the same name.
            if(id != null) {
                // An existing syndication with the same name is deleted in the same transaction as
                // the insert, so a failure in the insert rolls the delete back and keeps the old one.
                Syndication.deleteById(ctx,id.getSyndicationId());
                    
            }
            //insert
            GenCtgSynSyndication row = new  GenCtgSynSyndication (ctx.getCompanyId(),Checks.checkSyndicationId(null),
                                       syndicationType,destSpecId,catalogExportScriptPath,fileType,catalogId,specMappingId,
                                       catalogVersionId,hierarchyId,catalogVersionId2,diffTypes,CatalogGroupItemsId,
                                       Checks.checkJobId(null),distributionIds.toString(),distributionGroupIds.toString(),requestId,         
                                       charsetName,paramsDocPath,synName);
            // The new row takes its syndication and job ids from the Checks defaults rather than
            // from the file, plus the version, selection and request ids resolved above.
            new Syndication(ctx, row).insert(ctx);
            // Commit is reached only after the insert returns; every early false return above
            // exits without committing.
            ctx.getDBContext().commit();
            return true;
       
       } catch(Exception e) { 
            // Any exception rolls back the delete of a same-named syndication together with the
            // insert.
            ctx.getDBContext().rollback();
            expimpLogger.logError(ctx," Misc error while inserting in Database");
            return false;
         
       }
        finally {
        // Runs on every exit, including the early false returns, all of which happen before the
        // first write in this transaction.
        ctx.getDBContext().cleanUp();
        }
    }
}
