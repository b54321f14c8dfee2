/*
 * Exports docs of the store to local files and writes an XML manifest rooted at DocListXML. The
 * manifest names each exported file, its store path and its attributes, with id-valued attributes
 * rewritten as names. writeXML drives the work: for each path it downloads the doc, then emits the
 * entry and calls writeDocAttributes, which uses the private name lookups. The context given to
 * the constructor supplies every manager, and toggleExportImport, called before writeXML, switches
 * file naming and progress reporting. main runs all of this from the command line inside one
 * database transaction.
 */
package com.ibm.ccd.docstore.util;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.DocLoaderTypesEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class DocDownloader
{
	public static final String copyright = "Licensed Material - Property of Acmesoft , 5724-I68. (C) Copyright Acmesoft 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acmesoft.";

	/**
	 * writeXML and writeDocAttributes splice LocalPath, StorePath, Attribs and Attrib into their
	 * tags but spell Doc, type, name and value inline, so renaming one of those means editing the
	 * tag text too.
	 */
	private static final String XPATH_DOC = "Doc";
	private static final String XPATH_DOC_TYPE = "type";
	private static final String XPATH_DOC_LOCALPATH = "LocalPath";
	private static final String XPATH_DOC_CONTENT = "Content";
	private static final String XPATH_DOC_STOREPATH = "StorePath";

	private static final String XPATH_DOC_ATTRIBS = "Attribs";
	private static final String XPATH_DOC_ATTRIB = "Attrib";
	private static final String XPATH_DOC_ATTRIB_NAME = "name";
	private static final String XPATH_DOC_ATTRIB_VALUE = "value";

	private AustinContext m_ctx = null;
	/**
	 * Starts false and is set only by toggleExportImport; no shown method sets it back.
	 */
	private boolean m_bImportExport = false;
	private ExportImportLogger expimpLogger = null;
	private static Logger logger = Logger.getLogger(DocDownloader.class.getName());

	public DocDownloader(AustinContext ctx)
	{
		m_ctx = ctx;
	}

	/**
	 * Must come before writeXML to take effect; the given logger then receives one progress
	 * message per exported doc and one error per failed doc.
	 */
	public void toggleExportImport(ExportImportLogger logger)
	{
		this.m_bImportExport = true;
		this.expimpLogger = logger;
	}


	/**
	 * @param localDir The directory that will contain all the downloaded files.
	 * @param xmlFile The xml file used to describe all the elem docs that were downloaded.
	 */
	public
	void writeXML(String localDir, String xmlFile, String[] paths) throws Exception
	{
		// Creates the manifest's parent directories so the FileOutputStream below can open the
		// file.
		String dirName = StringUtils.getParentPath(xmlFile);
		if (StringUtils.isEmpty(dirName) == false) {
			File dirFile = new File(dirName);
			dirFile.mkdirs();
		}

		File file = new File( xmlFile );
		Object oFile;
		// written in the encoding the XML declaration announces
		BufferedWriter bufWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));
		bufWriter.write("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		bufWriter.write("<DocListXML>\n");

		// Counts successes only and starts at 1, so with three paths where the second fails the
		// progress messages read 1 of 3 and 2 of 3.
		int i = 1;
		for (int c=0; c < paths.length; c ++) {
			oFile = null;

			String fileNameShort;
			if(m_bImportExport){
				// In export mode the name is the current millisecond, a dash, the doc's position
				// in paths, a dash and the doc's last path segment. Otherwise "/a/b c" becomes
				// "__a__b_c".
				fileNameShort = Long.toString( System.currentTimeMillis() ) +
				"-" + c + "-" + StringUtils.getNameFromPath(paths[c]);
			} else
				fileNameShort = StringUtils.replaceString(
					StringUtils.replaceString( paths[c], "/", "__" ),
					" ",
					"_");

			// The file goes to localDir, but the manifest records only the short name, so a reader
			// has to resolve LocalPath against that same directory.
			String fileName = StringUtils.concatPath(localDir, fileNameShort);

			String writeFileName = fileNameShort;

			// This lookup sits outside the try, so whatever it throws leaves writeXML instead of
			// skipping just this doc.
			IDoc doc = this.m_ctx.getDocStoreMgr().get( paths[c] );

			try {
				// Downloading first means a doc whose file could not be written gets no manifest
				// entry.
				this.m_ctx.getDocStoreMgr().download( doc, fileName );

				bufWriter.write("\t<Doc type=\"" + DocLoaderTypesEnum.TYPE_ANY_ENUM.db + "\">\n");
				bufWriter.write("\t\t<"+XPATH_DOC_LOCALPATH+">" + escapeXml(writeFileName) + "</"+XPATH_DOC_LOCALPATH+">\n");
				bufWriter.write("\t\t<"+XPATH_DOC_STOREPATH+">" + escapeXml(paths[c]) + "</"+XPATH_DOC_STOREPATH+">\n");
				bufWriter.write("\t\t<"+XPATH_DOC_ATTRIBS+">\n");

				this.writeDocAttributes(paths[c], bufWriter, doc.getAttributes());

				bufWriter.write("\t\t</"+XPATH_DOC_ATTRIBS+">\n");
				bufWriter.write("\t</Doc>\n");
				if(m_bImportExport){
					expimpLogger.logMessage(
							m_ctx, "exported [" + paths[c] + "]" , i++ , paths.length
						);
				} else
					System.out.println("+++ downloaded doc to " + fileName);
			} catch (Exception exc) {
				// A failure here costs only this doc: it is printed, logged in export mode, and
				// the loop goes on with the next path.
				exc.printStackTrace();
				if(m_bImportExport){
					expimpLogger.logError(m_ctx, "exporting " + fileName );
					logger.error( "ERROR exporting " + fileName, exc );
				}
				System.out.println("FAILED to download doc to " + fileName);
			}
		} // for

		bufWriter.write("</DocListXML>\n");
		bufWriter.flush();
		bufWriter.close();
	} // writeXML()

	public
	String[] getFileListUnderSubTree(String subTreePath)
	{
		return this.m_ctx.getDocStoreMgr().getSubTree( subTreePath );
	}

	// Same as writeXML, but reports failures instead of throwing them.
	public void getAllfiles(String localDir, String xmlFile, String[] filesList){
		// Any exception from writeXML, including a failed manifest open, is printed and not passed
		// on.
		try {
			writeXML( localDir, xmlFile, filesList );
		} catch (Exception exc) {
			exc.printStackTrace();
			System.out.println("FAILED to download doc to " + exc);
		}

	}

	/**
	 * Writes one Attrib element per map entry. A name with a matching DocAttrsEnum constant is
	 * routed by that constant's num: some nums drop the attribute, others replace the stored id
	 * with a name attribute and a looked-up name. Names without a constant are written unchanged.
	 */
	private
	void writeDocAttributes(String storePath, Writer bufWriter, HashMap attribs) throws Exception
	{
		Set keySet = attribs.entrySet();
		Iterator it = keySet.iterator();
		Map.Entry entry;
		String name;
		String value;
		common.enum_.Enum docAttrEnum;
		while (it.hasNext()) {
			entry = (Map.Entry)it.next();
			name = (String)entry.getKey();
			value = (String)entry.getValue();
			docAttrEnum = DocAttrsEnum.getEnumFromDbName(name);
			boolean bWriteAttribute = true;

			try {
				if (docAttrEnum != null) {
					switch (docAttrEnum.num) {
						case 6:
						case 13:
						case 17:
							// Attributes whose constant has num 6, 13 or 17 are left out of the
							// manifest.
							bWriteAttribute = false; // continue...
							break;

						case 4:
							name = DocAttrsEnum.ATTR_LOOKUP_NAME_ENUM.db;
							// The stored value must be a decimal id; a value such as "abc" makes
							// parseInt throw, which the catch below turns into a skipped
							// attribute.
							value = this.getLookupNameById( Integer.parseInt(value) );
							break;

						case 11:
							name = DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_NAME_ENUM.db;
							value = this.getSpecNameById( Integer.parseInt(value) );
							// Only this case drops the attribute on a null name; in the other
							// cases a null name goes on to checkString with "" as its fallback.
							if (null == value) {
								bWriteAttribute = false;
							} // if
							break;

						case 20:
							name = DocAttrsEnum.CATALOG_NAME_ENUM.db;
							value = this.getCatalogNameById( Integer.parseInt(value) );
							break;

						case 22:
							name = DocAttrsEnum.CATEGORY_TREE_NAME_ENUM.db;
							value = this.getCategoryTreeNameById( Integer.parseInt(value) );
							break;

						case 27:
							name = DocAttrsEnum.DATA_SOURCE_NAME_ENUM.db;
							value = this.getDataSourceNameById( Integer.parseInt(value) );
							break;

						case 33:
							name = DocAttrsEnum.FEED_NAME_ENUM.db;
							value = this.getFeedNameById( Integer.parseInt(value) );
							break;

						case 45:
							name = DocAttrsEnum.SPEC_NAME_ENUM.db;
							value = this.getSpecNameById( Integer.parseInt(value) );
							break;

						case 47:
							name = DocAttrsEnum.CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_NAME_ENUM.db;
							value = this.getCatalogNameById( Integer.parseInt(value) );
							break;

						case 49:
							name = DocAttrsEnum.CATALOG_CATALOG_EXPORT_DEST_CATALOG_NAME_ENUM.db;
							value = this.getCatalogNameById( Integer.parseInt(value) );
							break;

						case 52:
							name = DocAttrsEnum.MSG_NAME_ENUM.db;
							value = this.getMsgNameById( Integer.parseInt(value) );
							break;

						case 54:
							name = DocAttrsEnum.CONTAINER_NAME_ENUM.db;
							// The container type read from the same attribute map decides whether
							// the id is looked up as a catalog or as a category tree.
							value = this.getContainerNameById(
								Integer.parseInt(value) ,
								(String)attribs.get( DocAttrsEnum.CONTAINER_TYPE_ENUM.db )
							);
							break;

					} // switch
				} // if
			} catch (Throwable tExc) {
				System.err.println("--- Skipping attribute <" + name + "> for <" + storePath + ">");
				tExc.printStackTrace(System.err);
				bWriteAttribute = false;
			}

			if (bWriteAttribute) {
				// Each attribute becomes a self-closing Attrib element with name and value
				// attributes inside the doc's Attribs element.
				bufWriter.write("\t\t\t<"+XPATH_DOC_ATTRIB+" name=\""+name+"\" ");
				bufWriter.write("value=\""+escapeXml(StringUtils.checkString(value, ""))+"\"/>\n");
			} // if
		} // while
	} // writeDocAttributes()

	// Escapes the characters that are special in XML text and attribute values.
	private static String escapeXml(String text)
	{
		if (text == null) return null;
		StringBuffer buf = new StringBuffer(text.length());
		for (int c = 0; c < text.length(); c++) {
			char ch = text.charAt(c);
			// For example a<b & 'c' becomes a&lt;b &amp; &apos;c&apos;, so paths and values can
			// sit in element text or quoted attributes.
			switch (ch) {
				case '&': buf.append("&amp;"); break;
				case '<': buf.append("&lt;"); break;
				case '>': buf.append("&gt;"); break;
				case '"': buf.append("&quot;"); break;
				case '\'': buf.append("&apos;"); break;
				default: buf.append(ch);
			} // switch
		} // for
		return buf.toString();
	}


	// An id of -2 stands for all objects.
	private String getCatalogNameById(int id) throws Exception
	{
		// Answered without asking the catalog manager; any other id goes to getCatalogNameById.
		if (id == -2) {
			return "**All Objects**";
		}
		return this.m_ctx.getCatalogMgr().getCatalogNameById( id );
	}

	private String getCategoryTreeNameById(int id) throws Exception
	{
		if (id == -2) {
			return "**All Objects**";
		}
		return this.m_ctx.getCatalogMgr().getCategoryTreeNameById( id );
	}

	private String getLookupNameById(int lookupId) throws Exception
	{
		return this.m_ctx.getCatalogMgr().getCatalogNameById( lookupId );
	}

	private String getMsgNameById(int id)
	{
		return null;
	}

	private String getDataSourceNameById(int id)
	{
		return null;
	}

	private String getFeedNameById(int id)
	{
		return null;
	}

	private String getSpecNameById(int specId) throws Exception
	{
		return this.m_ctx.getCatalogMgr().getSpecNameById( specId );
	}

	private String getContainerNameById(int containerId, String containerType) throws Exception
	{
		// The -2 shortcut applies before the type is consulted, so it answers for both container
		// types.
		if (containerId == -2) return "**All Objects**";

		ContainerTypeEnum ct = ContainerTypeEnum.getEnumFromDbName( containerType );
		// Any parsed type other than catalog or category tree yields null.
		if (ct == ContainerTypeEnum.CATALOG_ENUM) {
			return this.m_ctx.getCatalogMgr().getCatalogNameById( containerId );
		}
		else if (ct == ContainerTypeEnum.CATEGORY_TREE_ENUM) {
			return this.m_ctx.getCatalogMgr().getCategoryTreeNameById( containerId );
		}
		else {
			return null;
		}
	} // getContainerNameById


	/**
	 * Command-line entry point; see printUsage for the parameters.
	 */
	public static void main(String[] args)
	{
		// printUsage ends the process, so with no arguments or --help nothing else runs and the
		// exit status is 0.
		if (args.length < 1 || "--help".equals(args[0])) printUsage(0);
		
		// Options are read under the keys companycode, xmlfile, subtree and rootlocalpath,
		// matching the usage text.
		HashMap inputParameters = TestUtils.parseInputParameters(args);
		String companyCode = (String)inputParameters.get("companycode");
		String pathXMLDescriptionFile = (String)inputParameters.get("xmlfile");
		String subTreePath = StringUtils.checkString(inputParameters.get("subtree"), "/");
		String localFilesPath = (String)inputParameters.get("rootlocalpath");

		AustinContext ctx = null;
		
		try {
			// All store work happens inside one transaction, committed after writeXML returns and
			// rolled back on any exception.
			ctx = AustinContext.getInitializedContext("trigo", "Admin");
			ctx.getDBContext().useTransaction();
	
			// An unknown company code is reported and turned into an exception, which rolls the
			// transaction back and ends the run.
			if (!ctx.getSecurityContext().setEffCmpUsingCode( companyCode )) {
				System.err.println("--- Unknown company code <" + companyCode + ">");
				throw new AustinException("ctx.getSecurityContext.setEffCmpUsingCode failed");
			} // if
	
			DocDownloader docDownLoader = new DocDownloader(ctx);
			
			String[] paths = docDownLoader.getFileListUnderSubTree( subTreePath );
			docDownLoader.writeXML( localFilesPath, pathXMLDescriptionFile, paths );
			
			ctx.getDBContext().commit();
		} // try
		catch (Exception exc) {
			ctx.getDBContext().rollback();
			exc.printStackTrace( System.err );
		}
		finally {
			ctx.getDBContext().cleanUp();
			// Exiting from finally gives status 0 whether the export succeeded or not.
			System.exit(0);
		}
	} // main()
    
    private static void printUsage(int status)
    {
        System.out.println("Usage:\n"
                         +  "-companycode=yyy -subtree=zzz -xmlfile=aaa -rootlocalpath=ddd\n"
                         +  "--help");
        System.exit(status);
    } // printUsage()
} // DocDownloader
