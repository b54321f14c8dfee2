/*
 * Imports DocStore content from an index XML written by the exporter, reading the file data from
 * the FILES directory beside it. importEnv uses only the first path in the list. It runs
 * DocLoader.readXML inside one transaction, which is committed on success, rolled back on any
 * exception and always cleaned up. main is a command-line driver that builds a context for a
 * company code and calls importEnv with a single path.
 */
package com.ibm.ccd.envexpimp.common;

import com.ibm.ccd.docstore.util.DocLoader;
import com.ibm.ccd.envexpimp.interfaces.IEnvImporter;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.ExportTypeEnum;
import common.error.AustinException;
import common.util.Const;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class DocStoreImporter implements IEnvImporter {
	
	 public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";
	//Error Logging
	private ExportImportLogger expimpLogger;
	
	/**
	 * Imports the DocStore from the first XML file in the list and the FILES directory beside it.
	 */
	public void importEnv(AustinContext ctx, ArrayList alXMLFiles, EnvObjectContainer pendingObjects, ExportImportLogger expimpLogger) throws AustinException {
		this.expimpLogger = expimpLogger;		
		// Only the first list entry is used; an empty list throws IndexOutOfBoundsException before
		// the try block, so that exception reaches the caller.
		String xmlFile =(String) alXMLFiles.get(0);
		String xmlFile1 = xmlFile;
		String sParentDir = StringUtils.getParentPath(xmlFile);
		// For example, ".../DOCSTORE/DOCSTORE.xml" gives ".../DOCSTORE/FILES", matching the
		// exporter's layout.
		String fileDir = sParentDir + "/FILES";
		
				
			try {
				
				this.expimpLogger.logStartAction(ctx, "import of " + ExportTypeEnum.DOCSTORE_ENUM.db);
				
				// The transaction is started before loading, so every DocStore write commits or
				// rolls back together.
				ctx.getDBContext().useTransaction();

				DocLoader dL = new DocLoader(ctx);
				dL.toggleExportImport(this.expimpLogger);
				// The index is read with the default charset constant.
				dL.readXML(fileDir, xmlFile1, Const.CHARSET_VALUE);
				
				ctx.getDBContext().commit();
				
				this.expimpLogger.logSuccessEndAction(ctx, "import of" + ExportTypeEnum.DOCSTORE_ENUM.db);

			} catch (Exception e) {
				// Exceptions are not rethrown: the rollback undoes partial writes, the failure is
				// logged, and importEnv returns normally.
				ctx.getDBContext().rollback();
				e.printStackTrace(System.err);
				this.expimpLogger.logFailedEndAction(ctx, ExportTypeEnum.DOCSTORE_ENUM.db);
			} finally {
				// Cleanup runs after either the commit or the rollback.
				ctx.getDBContext().cleanUp();
			}

	}

	public static void main(String[] args) {

		if (args.length <  1 || "--help".equals(args[0]))
		{
			// Usage text is printed but execution continues with whatever arguments were given.
			System.out.println("hey check the Usage in the code ");
		}
		
		HashMap params = TestUtils.parseInputParameters(args);
		String sCompanyCode = (String)params.get("companycode");
		String sUserId = StringUtils.checkString(params.get("username"), "Admin");
		String sFilePath = (String)params.get("path");
		String sEncoding = StringUtils.checkString(params.get("encoding"), Const.CHARSET_VALUE);
		AustinContext ctx = null;
		ExportImportLogger exportImportLogger = new ExportImportLogger();

		try {
			ctx = AustinContext.getInitializedContext("trigo", "Admin");

			if (!ctx.getSecurityContext().setEffCmpUsingCode(sCompanyCode)) {
				System.err.println("--- Unknown company code <" + sCompanyCode + ">");
				throw new AustinException("ctx.getSecurityContext.setEffCmpUsingCode failed");
			}

			ArrayList alFiles = new ArrayList();
			// The path argument is the index XML file; the FILES directory is derived from it
			// inside importEnv.
			alFiles.add(sFilePath);

			DocStoreImporter obj = new DocStoreImporter();
			obj.importEnv(ctx, alFiles, new EnvObjectContainer() , exportImportLogger);

		} catch (Exception ex) {
			ex.printStackTrace(System.err);
		}
	}	
	
}
