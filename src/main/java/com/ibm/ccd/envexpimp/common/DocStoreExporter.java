/*
 * Exports DocStore content for an environment export. It writes DOCSTORE/DOCSTORE.xml under the
 * environment directory, with file data under DOCSTORE/FILES. A request of exactly "*" exports the
 * whole tree from "/". Otherwise each requested path is kept as-is if it is a file, expanded
 * through getSubTree if it is a directory, and logged and skipped if it is neither. The resulting
 * paths go to DocDownloader.writeXML, and the method returns the list holding the XML path, or
 * null on any failure.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.docstore.util.DocDownloader;
import com.ibm.ccd.envexpimp.interfaces.IEnvExporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DocStoreExporter implements IEnvExporter {
	
	 public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
 // Variables required for Logging purposes 
    
	private Logger logger = Logger.getLogger(DocStoreExporter.class.getName());
	
	//Error Logging
	private ExportImportLogger expimpLogger;
	

	/**
	 * Exports the requested DocStore files and returns the list of written XML files.
	 */
	public List exportEnv(AustinContext ctx, EnvObjectContainer eoConfig,
		String sEnvDir, ExportImportLogger expimpLogger) throws AustinException {
	
			this.expimpLogger = expimpLogger;
			
			String[] sSubFiles = null ;
			
			ArrayList alXMLFiles = new ArrayList();
			try {
				String sXMLFile = 
					StringUtils.concatPath(sEnvDir, "DOCSTORE/DOCSTORE.xml");
				// The index file is added before any work, so the returned list always names it
				// unless an exception leads to a null return.
				alXMLFiles.add(sXMLFile);
				
				String sDataFilesDir =
					StringUtils.concatPath(sEnvDir, "/DOCSTORE/FILES");

				this.expimpLogger.logStartAction(ctx,"Export of DocStore");

				List objList = eoConfig.getObjList(eoConfig.getCurrentType());
				// The whole-tree path is taken only for a list of exactly one "*". A list such as
				// ["*", "/scripts"] goes to the else branch, where "*" is looked up as an ordinary
				// path.
				if ( ( objList.size() == 1 ) && ( objList.contains("*") ) ) {
					DocDownloader downloader = new DocDownloader(ctx);
					downloader.toggleExportImport(this.expimpLogger);
					String[] sAllFiles = downloader.getFileListUnderSubTree("/");
					int numFiles = sAllFiles.length;
					downloader.writeXML(sDataFilesDir, sXMLFile, sAllFiles);

					this.expimpLogger.logSuccessEndAction(ctx,"Export of DocStore");
					return alXMLFiles;

				} else {
					ArrayList sck = new ArrayList();
					Iterator it = null;
					for (it = objList.iterator(); it.hasNext() ; ) {
						String sSubTreeName = (String) it.next();
						String skySubTreeName = null;
						// A trailing slash is dropped for the lookups, so "/scripts/" is looked up
						// as "/scripts".
						if ( sSubTreeName.endsWith("/") ) {
							skySubTreeName = sSubTreeName.substring(0,sSubTreeName.length()-1);
						} else {
							skySubTreeName = sSubTreeName;
						}
						// if the subtree does not represent a directory then add this
						// to files list and continue on ...
						IDoc iFile = null;
						String[] sSubFiles1  = null;
						try {
							// A failed file lookup is logged and leaves iFile null, so the name is
							// tried as a directory next.
							iFile = ctx.getDocStoreMgr().get(skySubTreeName);
						} catch (AustinException ce) {
							logger.error("ERROR: File ["+skySubTreeName+"] not found in Doc Store",ce);
						}
						if ( null ==  iFile ) {
							try {
								sSubFiles1 = ctx.getDocStoreMgr().getSubTree(skySubTreeName);
							} catch (AustinException cz) {
								logger.error("ERROR: Directory ["+skySubTreeName+"] not found in Doc Store",cz);
							}
							// A null or empty subtree means the entry is neither a file nor a
							// non-empty directory, so it is reported and skipped.
							if ( sSubFiles1 == null || sSubFiles1.length == 0 ) {
								this.expimpLogger.logInfo(ctx,skySubTreeName+" is not a valid Directory or a File");
								continue;
							} else {
								for ( int i=0; i<sSubFiles1.length; i++ ) {
									sck.add(sSubFiles1[i]);
								}
							}
						} else {
							// For a file, the name exactly as requested is kept, including any
							// trailing slash.
							sck.add(sSubTreeName);
						}
					}
					DocDownloader downloader = new DocDownloader(ctx);
					downloader.toggleExportImport(this.expimpLogger);

					for (int i=0; i<sck.size(); i++) {
						sSubFiles = new String[sck.size()];
					}
					// The collected paths are copied into the array that writeXML expects.
					System.arraycopy(sck.toArray(), 0, sSubFiles, 0, sck.size());

					downloader.writeXML(sDataFilesDir, sXMLFile, sSubFiles);

					int numFiles = sSubFiles.length;
				}

				// Only the selective branch reaches this point, because the whole-tree branch has
				// already returned.
				this.expimpLogger.logSuccessEndAction(ctx,"DocStore Export");

				
				ArrayList alForXmlFiles = new ArrayList();
				for ( int i=0; i<sSubFiles.length; i++ ) {
					alForXmlFiles.add(sSubFiles[i]);
				}

			} catch (Exception e) {
				this.expimpLogger.logError(ctx, "exporting the files from the DocStore");
				logger.error("ERROR exporting the files from the DocStore",e);
				// Any exception is logged and returns null instead of the file list, so callers
				// must handle a null result.
				return null;
			}

		return alXMLFiles;
	}
	
	
	/**
	 * Standalone driver: it reads companycode from the arguments, opens an Admin context in a
	 * transaction and sets the effective company. An unknown company code throws into the catch,
	 * which rolls back; the finally block cleans up and exits the JVM.
	 */
	public static void main(String[] args) {
        
        if(args.length  < 1)
        {
            System.out.println(" --companycode=somethings & path is set in the code ");
            System.exit(0);
        }
        HashMap params = TestUtils.parseInputParameters(args);
        String sCompanyCode = (String)params.get("companycode");
        String sDocStoreRootDirName = StringUtils.checkString(params.get("subtree"),"/");
        String sRootLocalPath = (String)params.get("rootlocalpath");
    
        AustinContext ctx = null;
        try {
            ctx =AustinContext.getInitializedContext("trigo", "Admin");
            ctx.getDBContext().useTransaction();
            
            if( ! ctx.getSecurityContext().setEffCmpUsingCode(sCompanyCode) )
            {
                System.out.println("--- Unknown company code <" + sCompanyCode + ">" );
                throw new AustinException("ctx.getSecurityContext.setEffCmpUsingCode failed");
            }

            ArrayList subtrees = new ArrayList();
			subtrees.add("/scripts");

			HashMap hm = new HashMap();
			hm.put("DocStore",subtrees);

			DocStoreExporter obj = new DocStoreExporter();

        } catch (Exception ex){
            ctx.getDBContext().rollback();    
            ex.printStackTrace(System.err);
        } finally {
            ctx.getDBContext().cleanUp();
            System.exit(0);
        }
    }   
    
}
