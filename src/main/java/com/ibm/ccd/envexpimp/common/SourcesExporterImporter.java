/*
 * Moves a company's data source definitions between the database and an XML document, in both
 * directions. Export writes one XML group per data source. It covers every source of the company
 * when the requested collection holds "*", or only the listed names otherwise. It clears the
 * inherited abortXML flag once any group is written. Import walks the group nodes, inserts or
 * updates each source through a DataSourceBean, and records failures as pending objects.
 * importPendingObjects can then re-read the same file and retry only those names. The pending-name
 * list, the logger and the running export total are instance fields carried from one call to the
 * next.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.austinBeans.DataSourceBean;
import common.context.AustinContext;
import common.db.QueryExec;
import common.enum_.gen.DataSourceEnum;
import common.enum_.gen.DataSourceTypeEnum;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgDsoDataSource;
import common.gendb.GenCtgDsoDataSourceTable;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class SourcesExporterImporter extends AbstractExporterImporter {
    public static final String copyright =
        "Licensed Material - Property of IBM "
            + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US "
            + "Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA "
            + "ADP Schedule Contract with IBM Corp.";
    /**
     *  logging for SourcesExporterImporter
     */
    private static Logger logger =
        Logger.getLogger(SourcesExporterImporter.class.getName());
    /**
     * XML_TYPES is the wrapper name returned by getExportImportType. XML_TYPE, taken from the data
     * source export enum, names each per-source node and equals the key under which pending data
     * sources are stored.
     */
    private final static String XML_TYPES = "DataSources";
    private final static String XML_TYPE = ExportTypeEnum.DATASOURCE_ENUM.db;
    /**
     * Element names for the per-source fields; the FTP address, port, user, password, file and
     * directory elements are written and read only for pull-FTP sources.
     */
    private final static String XML_NAME = "Name";
    private final static String XML_SOURCETYPE = "SourceType";
    private final static String XML_FTPADDRESS = "FtpAddress";
    private final static String XML_FTPPORT = "FtpPort";
    private final static String XML_FTPUSERNAME = "UserName";
    private final static String XML_FTPUSERPASSWORD = "PassWord";
    private final static String XML_FTPFILENAME = "fileName";
    private final static String XML_FTPDIR = "Directory";
    private final static String XML_DOCSTOREPATH = "DocStorePath";
    private final static String XML_FEEDNAME = "FeedName";
    private final static String XML_FTP = "FTPUpload";
    private final static String XML_DOCSTORE = "DocStore";
    private final static String XML_BROWSER = "Browser";
    private final static String XML_FEED = "Feed";
    private final static String XML_STAGING = "StagingArea";
    /**
     * Number of sources an export intends to write, set before any writing and used as the
     * progress denominator. With an explicit name list it also counts names that later prove
     * invalid.
     */
    private int iTotalCount = 0;
    /**
     * Assigned by each entry point before any work; buildSourcesFromXML and writeToXML log through
     * it, so they must only run after _import, _export or importPendingObjects has set it.
     */
    private ExportImportLogger expimpLogger;
    /**
     * Null during a normal import, which means every node is processed. Once importPendingObjects
     * fills it, _import handles only the names it holds. Nothing in this class sets it back to
     * null, so later _import calls on the same instance stay filtered.
     */
    private ArrayList alPendingObjList = null;
    /**
     * return the type of the exported values
     */
    protected String getExportImportType() {
        return XML_TYPES;
    }
    /**
     * return the name of the exported XML nodes name
     */
    protected String getEntityType() {
        return XML_TYPE;
    }
    /**
     * imports data sources
     * @param ac :	Austin Context
     * @param austinNode : data sources node
     * @throws AustinException
     */
    protected void _import(
        AustinContext ac,
        AustinNode austinNode,
        ExportImportLogger expimpLogger)
        throws AustinException {
        this.expimpLogger = expimpLogger;
        int i = 0;
        String sUserName = null;
        try {
            AustinNode[] nodes = austinNode.getNodes(XML_TYPE);
            // Denominator for progress messages: the pending-name count in a retry pass, otherwise
            // the node count. The numerator i + 1 is the node's position among all nodes, so with
            // 10 nodes and 2 pending names the denominator is 2 while positions run up to 10.
            int count = (alPendingObjList != null) ? alPendingObjList.size() : nodes.length;
            for (i = 0; i < nodes.length; i++) {
                sUserName = nodes[i].getValue(XML_NAME);
                if ((alPendingObjList == null)
                        || (alPendingObjList.contains(sUserName))) {
                    ac.getPerfLog().beginIteration("DataSources Import: [" + sUserName + "]");
                    // In a retry pass, a successful import removes the name from the pending
                    // container so it is not retried again.
                    if (buildSourcesFromXML(nodes[i], ac)) {
                        if (alPendingObjList != null) {
                            m_envPendingObjects.removeObjectFromList(
                                ExportTypeEnum.DATASOURCE_ENUM.db,
                                new PendingImportObjInfo(
                                    "filename is not imported",
                                    sUserName));
                        }
                        expimpLogger.logMessage(
                            ac,
                            "imported [" + sUserName + "]",
                            i + 1,
                            count);
                    } else {
                        // In a first pass, a failed name is queued with the current m_sFileName so
                        // importPendingObjects can reopen that file. In a retry pass it is not
                        // added again, since it is already in the container.
                        if (alPendingObjList == null) {
                            m_envPendingObjects.addObject(
                                ExportTypeEnum.DATASOURCE_ENUM.db,
                                new PendingImportObjInfo(
                                    m_sFileName,
                                    sUserName));
                        }
                        expimpLogger.logError(
                            ac,
                            "importing [" + sUserName + "]");
                    }
                    // Ends the per-source timing begun above; this pairing runs only for nodes
                    // that passed the pending filter.
                    ac.getPerfLog().endIteration("DataSource Import: [" + sUserName + "]");
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            expimpLogger.logFailedEndAction(
                ac,
                "Error Occured while importing Data Source");

        }
    }
    /**
     * Returns true only when the insert or update ran without an exception. The source is looked
     * up by name; the first match's id loads the bean for an update, and no match means a new
     * source is inserted.
     */
    private boolean buildSourcesFromXML(AustinNode austinNode, AustinContext ac) {
        try {
            String name = austinNode.getValue(XML_NAME);
            boolean add = false;
            String sSourceType = austinNode.getValue(XML_SOURCETYPE);
            GenCtgDsoDataSource ds = null;
            GenCtgDsoDataSource gdso[] =
                GenCtgDsoDataSourceTable.getByName(ac, ac.getCompanyId(), name);
            DataSourceBean dsBean = new DataSourceBean(ac, ac.getCompanyId());
            if ((gdso != null) && (gdso.length != 0)) {
                dsBean.getById(gdso[0].getId());
            } else {
                add = true;
            }

            // Collects the type-specific properties; they are applied in one setAll call after the
            // name and type are set on the bean.
            HashMap hmap = new HashMap();
            // A node without a SourceType element gives a null sSourceType here, so equals throws;
            // the catch below turns that into a false result.
            if (sSourceType.equals(DataSourceTypeEnum.PULL_FTP_ENUM.db)) {
                hmap.put(
                    DataSourceEnum.SERVER_ADDRESS_ENUM.db,
                    austinNode.getValue(XML_FTPADDRESS));
                hmap.put(
                    DataSourceEnum.SERVER_PORT_ENUM.db,
                    austinNode.getValue(XML_FTPPORT));
                hmap.put(
                    DataSourceEnum.USERNAME_ENUM.db,
                    austinNode.getValue(XML_FTPUSERNAME));
                hmap.put(
                    DataSourceEnum.PASSWORD_ENUM.db,
                    austinNode.getValue(XML_FTPUSERPASSWORD));
                hmap.put(
                    DataSourceEnum.FILENAME_ENUM.db,
                    austinNode.getValue(XML_FTPFILENAME));
                hmap.put(
                    DataSourceEnum.DIRECTORY_ENUM.db,
                    austinNode.getValue(XML_FTPDIR));
                dsBean.set(DataSourceEnum.SOURCE_NAME_ENUM.db, name);
                dsBean.set(
                    DataSourceEnum.SOURCE_TYPE_ENUM.db,
                    DataSourceTypeEnum.PULL_FTP_ENUM.db);

            }
            if (sSourceType.equals(DataSourceTypeEnum.DOC_STORE_ENUM.db)) {
                hmap.put(
                    DataSourceEnum.DOC_STORE_PATH_ENUM.db,
                    austinNode.getValue(XML_DOCSTOREPATH));
                dsBean.set(DataSourceEnum.SOURCE_NAME_ENUM.db, name);
                dsBean.set(
                    DataSourceEnum.SOURCE_TYPE_ENUM.db,
                    DataSourceTypeEnum.DOC_STORE_ENUM.db);

            }
            // Push-WWW sources carry no extra properties, so hmap stays empty for them.
            if (sSourceType.equals(DataSourceTypeEnum.PUSH_WWW_ENUM.db)) {
                dsBean.set(DataSourceEnum.SOURCE_NAME_ENUM.db, name);
                dsBean.set(
                    DataSourceEnum.SOURCE_TYPE_ENUM.db,
                    DataSourceTypeEnum.PUSH_WWW_ENUM.db);
            }
            // For a type matching none of the three branches, neither name nor type is set here
            // and hmap is empty. The bean then keeps only what it loaded, or nothing for a new
            // source.
            dsBean.setAll(hmap);

            //Add or Update the DataSources

            if (add) {
                dsBean.insert();
            } else {
                dsBean.update();
            }
        } catch (Exception e) {
            // Logs the failure and returns false; the caller then logs the name as an error and,
            // in a first pass, queues it as pending.
            e.printStackTrace(System.err);
            expimpLogger.logFailedEndAction(ac, "failed importing");
            return false;
        }
        return true;

    }

    protected void _export(
        AustinContext ac,
        Writer writer,
        Collection oCollection,
        ExportImportLogger expimpLogger)
        throws AustinException {
        this.expimpLogger = expimpLogger;
        // Starts true and is cleared by the first successful writeToXML. It stays true when
        // nothing was written, for example when no sources exist or every listed name is invalid.
        this.abortXML = true;
        // Position passed to the progress log; it advances only for sources actually handed to
        // writeToXML. With names [A, bad, B] the positions are 1 and 2 out of a total of 3.
        int i = 1;
        try {
            // A "*" anywhere in the collection means export every source of the company; any other
            // names in it are ignored.
            if (oCollection.contains("*")) {
                GenCtgDsoDataSource gdso_ds[] =
                    GenCtgDsoDataSourceTable.getDataSourcesList(
                        ac,
                        ac.getCompanyId());
                if ((gdso_ds == null) || (gdso_ds.length == 0)) {
                    expimpLogger.logInfo(ac, "No DataSources defined");
                    return;
                }
                iTotalCount = gdso_ds.length;
                for (int j = 0; j < gdso_ds.length; j++) {
                    if (writeToXML(ac, writer, gdso_ds[j], i++)) {
                        this.abortXML = false;
                    }
                }
            } else {
                iTotalCount = oCollection.size();
                // The collection must be a List when "*" is absent; any other type fails this
                // cast, and the catch below logs it.
                List lNames = (List) oCollection;
                for (int j = 0; j < iTotalCount; j++) {
                    String sName = (String) lNames.get(j);
                    GenCtgDsoDataSource gdso_ds[] =
                        GenCtgDsoDataSourceTable.getByName(
                            ac,
                            ac.getCompanyId(),
                            sName);
                    if ((gdso_ds == null) || (gdso_ds.length == 0)) {
                        expimpLogger.logError(
                            ac,
                            "Invalid DataSource name [" + sName + "]");
                        continue;
                    }
                    // When several sources share a name, only the first match is exported.
                    if (writeToXML(ac, writer, gdso_ds[0], i++)) {
                        this.abortXML = false;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
            expimpLogger.logFailedEndAction(
                ac,
                "Error Occured while exporting Sources");
        }
    }
    /**
     * Loads the full bean by id for the property values, and uses the row's protocol id to choose
     * which fields to write. Returns false after logging if writing throws.
     */
    private boolean writeToXML(
        AustinContext ac,
        Writer writer,
        GenCtgDsoDataSource gdso_ds,
        int nth) {
        DataSourceBean data_bean = new DataSourceBean(ac, ac.getCompanyId());
        data_bean.getById(gdso_ds.getId());
        String sSourceType = gdso_ds.getProtocolId();
        QueryExec.getFeedsUsingDataSrc(
            ac,
            ac.getCompanyId(),
            gdso_ds.getId());
        String sName = gdso_ds.getName();
        try {
            // The group header is written before the type is checked. A source of any other type
            // therefore gets a header and a footer with no attributes, and still returns true.
            writeGroupHeader(writer, XML_TYPE);
            if (DataSourceTypeEnum.PULL_FTP_ENUM.db.equals(sSourceType)) {
                writeEntityAttribute(
                    writer,
                    XML_SOURCETYPE,
                    DataSourceTypeEnum.PULL_FTP_ENUM.db);
                writeEntityAttribute(writer, XML_NAME, sName);
                String sAddress =
                    data_bean.get(DataSourceEnum.SERVER_ADDRESS_ENUM.db);
                writeEntityAttribute(writer, XML_FTPADDRESS, sAddress);
                String sPort = data_bean.get(DataSourceEnum.SERVER_PORT_ENUM.db);
                writeEntityAttribute(writer, XML_FTPPORT, sPort);
                String sUserName =
                    data_bean.get(DataSourceEnum.USERNAME_ENUM.db);
                writeEntityAttribute(writer, XML_FTPUSERNAME, sUserName);
                String sPwd = data_bean.get(DataSourceEnum.PASSWORD_ENUM.db);
                writeEntityAttribute(writer, XML_FTPUSERPASSWORD, sPwd);
                String sFileName =
                    data_bean.get(DataSourceEnum.FILENAME_ENUM.db);
                writeEntityAttribute(writer, XML_FTPFILENAME, sFileName);
                String sDirectory =
                    data_bean.get(DataSourceEnum.DIRECTORY_ENUM.db);
                writeEntityAttribute(writer, XML_FTPDIR, sDirectory);
            }
            if (DataSourceTypeEnum.STAGING_AREA_ENUM.db.equals(sSourceType)) {
            }

            if (DataSourceTypeEnum.DOC_STORE_ENUM.db.equals(sSourceType)) {
                writeEntityAttribute(
                    writer,
                    XML_SOURCETYPE,
                    DataSourceTypeEnum.DOC_STORE_ENUM.db);
                writeEntityAttribute(
                    writer,
                    XML_NAME,
                    sName);
                String sPath =
                    data_bean.get(DataSourceEnum.DOC_STORE_PATH_ENUM.db);
                writeEntityAttribute(writer, XML_DOCSTOREPATH, sPath);
            }
            if (DataSourceTypeEnum.PUSH_WWW_ENUM.db.equals(sSourceType)) {
                writeEntityAttribute(
                    writer,
                    XML_SOURCETYPE,
                    DataSourceTypeEnum.PUSH_WWW_ENUM.db);
                writeEntityAttribute(writer, XML_NAME, sName);
            }

            // Closes the group, then reports progress as nth of iTotalCount.
            writeEntityFooter(writer);
            expimpLogger.logMessage(
                ac,
                "exported [" + sName + "]",
                nth,
                iTotalCount);
        } catch (Exception e) {
            e.printStackTrace(System.err);
            expimpLogger.logFailedEndAction(
                ac,
                "Error Occured while writing XML for Sources");
            return false;
        }
        return true;
    }
    /**
     * @see com.ibm.ccd.envexpimp.common.AbstractExporterImporter#importPendingObjects(AustinContext, EnvObjectContainer, ExportImportLogger)
     */
    public void importPendingObjects(
        AustinContext ac,
        EnvObjectContainer peo,
        ExportImportLogger expimpLogger)
        throws AustinException {
        // Only IOException is caught here; _import handles its own exceptions, but a runtime
        // exception from the reading steps would propagate.
        try {
            this.expimpLogger = expimpLogger;
            Iterator iter =
                peo.getObjIterator(ExportTypeEnum.DATASOURCE_ENUM.db);
            // No pending data sources: returns without creating the filter list, so
            // alPendingObjList keeps its previous value.
            if (iter == null) {
                return;
            }
            alPendingObjList = new ArrayList();
            PendingImportObjInfo poi;
            int i = 0;
            String sFileName = null;
            // Collects every pending name. Only the first entry's file path is kept, so all
            // pending names are looked up in that one file.
            while (iter.hasNext()) {
                poi = (PendingImportObjInfo)iter.next();
                alPendingObjList.add(poi.sObjName);
                if (i == 0) {
                    sFileName = poi.sFilePath;
                    i++;
                }
            }
            // A null sFileName reaches this reader when the iterator is non-null but empty.
            AustinReader ar = new AustinReader(sFileName);
            // Re-parses the whole file and runs _import in filter mode; each name that now
            // succeeds is removed from the pending container.
            _import(ac, new AustinNode(XMLUtils.read(ar, false).getDocumentElement()), expimpLogger);
        } catch (IOException e) {
            this.expimpLogger.logError(ac, " An IO Error has occured ");
        }

    }

    /**
     * Command-line harness. The company_code and function parameters select a company context
     * opened as Admin. "export" writes every source to ./Source.xml, and "import" reads that same
     * file back.
     */
    public static void main(String[] args) throws AustinException {
        AustinContext ac = null;
        HashMap h = TestUtils.parseInputParameters(args);
        String company_code =
            StringUtils.checkString((String)h.get("company_code"));
        String sfunction = StringUtils.checkString((String)h.get("function"));
        ac = AustinContext.getInitializedContext(company_code, "Admin");
        SourcesExporterImporter exp = new SourcesExporterImporter();
        ExportImportLogger logger = new ExportImportLogger();
        try {
            if (sfunction.equals("export")) {
                // The writer is closed in the finally block, so the file is flushed and released
                // even if the export throws.
                Writer bw = new BufferedWriter(new FileWriter("./Source.xml"));
                ArrayList list = new ArrayList();
                // The single "*" entry selects the export-all path in _export.
                list.add("*");
                System.out.println(" ...........Export Started");
                try {
                    exp._export(ac, bw, list, logger);
                } finally {
                    bw.close();
                }
            }
            if (sfunction.equals("import")) {
                AustinReader ar = new AustinReader("./Source.xml");
                AustinNode next_node = new AustinNode(XMLUtils.read(ar, false).getDocumentElement());
                System.out.println(" ...........Import Started");
                exp._import(ac, next_node, logger);
            }
        } catch (Exception ex) {
            System.out.println("the error was generated and caught: " + ex);
            ex.printStackTrace();
        }
        // Exits with status 1 after either function, whether it succeeded or not.
        System.exit(1);

    }
}
