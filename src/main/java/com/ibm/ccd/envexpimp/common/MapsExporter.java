/*
 * Exports the current company's spec maps, each to its own XML file in a subfolder named after the
 * entity type, and lists every written file in a control file MAPS.xml in that folder. exportEnv
 * selects either all maps or those named in the container's list and calls exportSpecMaps for
 * each. That method serialises the map through SpecMapBridge and appends the file path to the
 * control file, so the controlfile field must be opened by exportEnv before any map is written.
 * The returned list holds only the control file path, or is null when the company has no maps or
 * an exception occurs.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.content.impexp.SpecMapBridge;
import com.ibm.ccd.content.interfaces.ISpecMap;
import com.ibm.ccd.envexpimp.interfaces.IEnvExporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenCtgObmObjectMap;
import common.gendb.GenCtgObmObjectMapTable;
import common.logger.Logger;
import common.util.AustinWriter;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.File;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;

public class MapsExporter implements IEnvExporter {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = Logger.getLogger(MapsExporter.class
            .getName());

    /**
     * Set at the start of exportEnv and used for all progress and error messages.
     */
    private ExportImportLogger expimpLogger;
    
    // here we keep a list of all the files that need to
    // be exported
    AustinWriter controlfile = null;

    /**
     * The entity type comes from the container's current type, and its object list gives either
     * "*" or the map names to export.
     */
    public List exportEnv(AustinContext context, EnvObjectContainer eoc,
            String dirName, ExportImportLogger expimpLogger)
            throws AustinException {
        try {
            this.expimpLogger = expimpLogger;
            GenCtgObmObjectMap ret[] = null;
            ArrayList retval = new ArrayList();
            String entity = eoc.getCurrentType();
            List list = eoc.getObjList(entity);
            int listSize = 0;

            // Files go into a subfolder named after the entity type, created together with any
            // missing parent folders.
            dirName = StringUtils.concatPath(dirName, entity);

            if (!StringUtils.isEmpty(dirName)){
            	File dir = new File(dirName);
                dir.mkdirs();
            }
            String fName = StringUtils.concatPath(dirName, "MAPS.xml");
            controlfile = new AustinWriter(fName);
            // "*" anywhere in the list selects all maps and ignores the other names.
            boolean exportAll = list.contains("*");
            this.expimpLogger.logStartAction(context, "export of Maps");
            int exportedCount = 1;

            if (exportAll) {
                ret = GenCtgObmObjectMapTable.getByCompanyIdVersion(context, context.getCompanyId(),999999999);
                if (ret.length == 0 || ret == null) {
                    this.expimpLogger.logInfo(context, "No Maps defined");
                    this.expimpLogger.logFailedEndAction(context, "export of Maps");
                    // Returns null after logging a failed end, so no file list is returned when
                    // the company has no maps.
                    return null;
                }
                // The total counts every map, including skipped ones, so progress numbers can stop
                // short of it.
                listSize = ret.length;
                for (int i = 0; i < ret.length; i++) {
                    ISpecMap specMap = context.getCatalogMgr().getSpecMapById(
                            ret[i].getId());
                    String mapName = specMap.getName();
                    // Maps whose source object name contains " (generated during feed)" are
                    // skipped and logged instead of exported.
                    if (specMap.getSrcObject().getName().indexOf(" (generated during feed)") == -1 && 
                            specMap.getSrcObject().getName().indexOf(" (generated during feed)") == -1) {
                        if (exportSpecMaps(context, specMap, dirName)) {
                            this.expimpLogger.logMessage(context, "exported ["
                                    + mapName + "]", exportedCount++, listSize);
                        } else {
                            this.expimpLogger.logError(context, "exporting ["
                                    + mapName + "]");
                        }
                    } else {
                        this.expimpLogger.logInfo(context, "skipping export of ["
                                + mapName + "]");
                    }
                }

            } else if (list != null) { // process the given list of map names
                listSize = list.size();
                for (int i = 0; i < listSize; i++) {
                    GenCtgObmObjectMap map = null;
                    String title = (String) list.get(i);
                    // If the lookup throws, map is still null, so the finally block logs an
                    // invalid name and the exception then reaches the outer catch, ending the
                    // whole export with null.
                    try {
                        map = GenCtgObmObjectMapTable.getByNameVersion(context,
                                context.getCompanyId(), (String) list.get(i),
                                999999999, 999999999);

                    } finally {
                        if (map == null) {
                            this.expimpLogger
                                    .logError(context, "Invalid map name ["
                                            + (String) list.get(i) + "]");
                        } else {
                            // if no exception occurs in the above statement
                            // export MAPS
                            ISpecMap specMap = context.getCatalogMgr()
                                    .getSpecMapByName((String) list.get(i));
                            if (exportSpecMaps(context, specMap, dirName)) {
                                this.expimpLogger.logMessage(context,
                                        "exported [" + title + "]", exportedCount++,
                                        listSize);
                            } else {
                                this.expimpLogger.logError(context, "exporting ["
                                        + title + "]");
                            }
                        }
                    }
                }
            }

            // The control file is closed only on this successful path.
            controlfile.close();
            this.expimpLogger.logSuccessEndAction(context, "export of Maps");
            retval.add(StringUtils.concatPath(dirName, "MAPS.xml"));
            return retval;
        } catch (Exception e) {
            // Any exception during selection or writing ends the whole export and returns null.
            this.expimpLogger.logError(context, "exporting MAPS" + e);
            logger.error("ERROR exporting MAPS", e);
            e.printStackTrace();
			return null;
        }

    }

    /**
     * Writes one map to "<map name>.xml" in dirName and appends that path to the control file. It
     * returns false after printing the stack trace, and a map whose writing fails is not listed in
     * the control file.
     */
    protected boolean exportSpecMaps(AustinContext context, ISpecMap map,
            String dirName) {

        try {

            /*
             * Create an XML document
             */
            Document doc = new SpecMapBridge(context, map).toXML();

            /*
             * Write the XML document to its own file
             */

            String fileName = StringUtils.concatPath(dirName,map.getName() + ".xml");
            PrintWriter out = new AustinWriter(fileName);
            XMLUtils.write(doc, out);

            out.close();
            // The path is appended only after the map file has been written and closed.
            controlfile.write(fileName + "\n");

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return true;
    }

}
