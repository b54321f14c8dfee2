/*
 * Loads documents into the document store from an XML manifest whose Doc elements each give a
 * type, a store path, an optional local file or inline content, and name/value attributes. readXML
 * parses the manifest, builds one attribute map per Doc, adds the charset, and passes it to
 * loadDocument, which dispatches on the DocLoaderTypesEnum number to a loader for scripts, lookup
 * tables, feeds, parameter documents or plain files. Most loaders upload or create the stored
 * document, rewrite name-based attributes into id-based DocAttrsEnum keys, and set the result on
 * the document. main builds an AustinContext for a company and user, runs readXML inside one
 * transaction, and ends the process with status 0 or 1. toggleExportImport, called before readXML,
 * replaces some console messages with progress entries on an ExportImportLogger.
 */
package com.ibm.ccd.docstore.util;

import com.ibm.ccd.connectivity.common.Aggregation;
import com.ibm.ccd.connectivity.common.Feed;
import com.ibm.ccd.content.interfaces.IMutableLookupTable;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.IUnique;
import com.ibm.ccd.envexpimp.utils.ExportImportLogger;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.DocLoaderTypesEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.interpreter.engine.Script;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Checks;
import common.util.Const;
import common.util.StringUtils;
import common.util.TestUtils;
import common.util.XMLUtils;

import java.io.BufferedReader;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class DocLoader {

	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Used only on readXML's export/import error path; every other progress or failure message
	 * goes to standard output or standard error.
	 */
	private static Logger logger = Logger.getLogger(DocDownloader.class.getName());
	
	/**
	 * Paths into the manifest: the root holds Doc elements, each with a type attribute, optional
	 * LocalPath and Content children, a StorePath child, and Attribs/Attrib children that carry
	 * name and value attributes.
	 */
	private static final String XPATH_DOC				= "Doc"; 
	private static final String XPATH_DOC_TYPE			= "@type";
	private static final String XPATH_DOC_LOCALPATH		= "LocalPath"; 
	private static final String XPATH_DOC_CONTENT		= "Content";
	private static final String XPATH_DOC_STOREPATH		= "StorePath"; 
	private static final String XPATH_DOC_ATTRIB		= "Attribs/Attrib";
	private static final String XPATH_DOC_ATTRIB_NAME	= "@name";
	private static final String XPATH_DOC_ATTRIB_VALUE	= "@value";
	
	/**
	 * Raw attribute names a manifest may use; loadScript, loadParams, loadFeed and loadLkp read
	 * them, and most are removed once their value or a looked-up id is stored under a DocAttrsEnum
	 * db name.
	 */
	private static final String ATTRIB_PO_STATUS				= "po_status";
	private static final String ATTRIB_PO_STATUS_POST_URL		= "po_status_post_url";	
	private static final String ATTRIB_MKTPLACE_CODE			= "mktplace_code";
	private static final String ATTRIB_SPEC_NAME				= "spec_name";
	private static final String ATTRIB_INPUT_SPEC_NAME			= "input_spec_name";
	private static final String ATTRIB_FEED_NAME				= "feed_name";
	private static final String ATTRIB_JSPLIKE					= "jsplike";
	private static final String ATTRIB_LKP_NAME					= "name";
	private static final String ATTRIB_LKP_TYPE					= "type";
	private static final String ATTRIB_LKP_SPEC					= "spec";
	private static final String ATTRIB_LKP_COL_COUNT			= "col_count";
	private static final String ATTRIB_LKP_SCRIPT_PATH			= "script_path";
	private static final String ATTRIB_CATALOG_ID_FROM_NAME		= "catalog_id_from_name";
	private static final String ATTRIB_CATEGORY_TREE_ID_FROM_NAME= "category_tree_id_from_name";
	private static final String ATTRIB_CATALOG_ID 				= "CATALOG_ID";
	private static final String ATTRIB_CATALOG_NAME 			= "CATALOG_NAME";
	private static final String CATALOG_ID						= "catalog_id";
	private static final String CATEGORY_TREE_ID				= "category_tree_id";
	private static final String CONTAINER_TYPE					= "container_type";
	private static final String CONTAINER_ID					= "container_id";

	/**
	 * 1-based position of the next successfully loaded Doc, reported to the export/import logger
	 * and incremented after each report.
	 */
	private int nCurrentCount = 1;
	/**
	 * Number of Doc elements in the last manifest read, used as the total in progress reports.
	 */
	private int nTotalCount = 0;

	/**
	 * Set only by toggleExportImport and never cleared; when true, loadAny and loadOther stop
	 * printing success lines and readXML reports to expimpLogger instead.
	 */
	private boolean m_bExportImport = false;

	/**
	 * Must be non-null whenever m_bExportImport is true, because readXML calls it without a null
	 * check.
	 */
	private ExportImportLogger expimpLogger = null;
	
	// Members
	private AustinContext m_ctx;

	/**
	 * The context supplies every manager the loaders use (catalog, doc store, lookup, DB); apart
	 * from loadLkp, committing is left to whoever owns the context's transaction.
	 */
	public DocLoader (AustinContext ctx) {
		super ();
		this.m_ctx = ctx;
	}
	
	// Sets the doc attributes according to mapping between local DB Id and Name
	private void loadDocAttributes (IDoc doc, HashMap attributes) throws Exception {
		
		// Builds a fresh map rather than editing the one being iterated, so entries can be renamed
		// or dropped without disturbing the iterator; doc.setAttributes then receives only this
		// new map.
		String sDocPath = doc.getPath ();
		HashMap newAttributes = new HashMap ();
		Iterator it = attributes.entrySet ().iterator ();
		while (it.hasNext ()) {
			Map.Entry attr = (Map.Entry) it.next ();
			String attributeName = (String) attr.getKey ();
			String attributeValue = (String) attr.getValue ();
			String sOtherAttributeName = null;
			String sOtherAttributeValue = null;
			// Names that DocAttrsEnum does not know give null here and reach the new map
			// unchanged.
			common.enum_.Enum eDocAttrsEnum = DocAttrsEnum.getEnumFromDbName(attributeName);

			try {				
				// Most cases rename the attribute to its id-based key and turn the name value into
				// an id; cases 7, 12, 14 and 18 keep the attribute as is and add a second id
				// attribute, when it resolves to non-null, from a companion name attribute.
				// Example: case 21 with value "Master" and a catalog id of 17 is stored under
				// CATALOG_ID's db name as "17".
				if (null != eDocAttrsEnum) {
					// Cases are DocAttrsEnum numbers
					switch (eDocAttrsEnum.num) {
						case 21:
							attributeName = DocAttrsEnum.CATALOG_ID_ENUM.db;
							attributeValue = this.getCatalogIdByName (attributeValue);
						break;
						case 48:
							attributeName = DocAttrsEnum.CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_ID_ENUM.db;
							attributeValue = this.getCatalogIdByName (attributeValue);
						break;
						case 50:
							attributeName = DocAttrsEnum.CATALOG_CATALOG_EXPORT_DEST_CATALOG_ID_ENUM.db;
							attributeValue = this.getCatalogIdByName (attributeValue);
						break;
						case 23:
							attributeName = DocAttrsEnum.CATEGORY_TREE_ID_ENUM.db;
							attributeValue = this.getCategoryTreeIdByName (attributeValue);
						break;
						case 55:
							attributeName = DocAttrsEnum.CONTAINER_ID_ENUM.db;
							// The container name is resolved against the CONTAINER_TYPE attribute
							// of the original map, so that type must be present there for an id to
							// come back.
							attributeValue = this.getContainerIdByName (attributeValue, (String) attributes.get (DocAttrsEnum.CONTAINER_TYPE_ENUM.db));
						break;
						case 28:
							attributeName = DocAttrsEnum.DATA_SOURCE_ID_ENUM.db;
							attributeValue = this.getDataSourceIdByName (attributeValue);
						break;
						case 5:
							attributeName = DocAttrsEnum.ATTR_LOOKUP_ID_ENUM.db;
							attributeValue = this.getLookupIdByName (attributeValue);
						break;
						case 46:
							attributeName = DocAttrsEnum.SPEC_ID_ENUM.db;
							attributeValue = this.getSpecIdByName(attributeValue);
						break;
						case 34:
							attributeName = DocAttrsEnum.FEED_ID_ENUM.db;
							attributeValue = this.getFeedIdByName (attributeValue);
						break;
						case 7:
							sOtherAttributeName = DocAttrsEnum.ATTR_MARKETPLACE_ID_ENUM.db;
							sOtherAttributeValue = this.getMarketplaceIdByName((String) attributes.get(DocAttrsEnum.ATTR_MARKETPLACE_NAME_ENUM.db));
						break;
						case 51:
							attributeName = DocAttrsEnum.MSG_ID_ENUM.db;
							attributeValue = this.getMsgIdByName (attributeValue);
						break;
						case 12:
							sOtherAttributeName = DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db;
							String sInputSpecName = (String) attributes.get(DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_NAME_ENUM.db);
							// An input spec name of "None" yields no input spec id attribute; any
							// other value, including a missing one, is passed to getSpecIdByName.
							if ("None".equals (sInputSpecName)) {
								sOtherAttributeValue = null;
							} else {
								sOtherAttributeValue = this.getSpecIdByName(sInputSpecName);
							}
						break;
						case 14:
							sOtherAttributeName = DocAttrsEnum.ATTR_SEARCHPARAMETERS_INPUT_SPEC_ID_ENUM.db;
							sOtherAttributeValue = this.getSpecIdByName((String) attributes.get(DocAttrsEnum.ATTR_SEARCHPARAMETERS_INPUT_SPEC_NAME_ENUM.db));
						break;
						case 18:
							sOtherAttributeName = DocAttrsEnum.ATTR_SPEC_ID_ENUM.db;
							sOtherAttributeValue = this.getSpecIdByName((String) attributes.get(DocAttrsEnum.ATTR_SPEC_NAME_ENUM.db));
						break;
					}
				}
			} catch (Throwable t) {
				// A failure while resolving one attribute drops that attribute and its companion
				// id and moves on, so one bad name never stops the others from being stored.
				System.err.println ("--- Skipping attribute <" + attributeName + "> for <" + sDocPath + ">");
				t.printStackTrace (System.err);
				attributeValue = null;
				sOtherAttributeValue = null;
			}
			// Null values are left out, so a lookup that yields null removes the attribute from
			// the map given to the document.
			if (null != attributeName && null != attributeValue) {
				newAttributes.put (attributeName, attributeValue);
			}
			if (null != sOtherAttributeName && null != sOtherAttributeValue) {
				newAttributes.put (sOtherAttributeName, sOtherAttributeValue);
			}
		}
		doc.setAttributes (newAttributes);
	}
	
	private String getMarketplaceIdByName (String marketplaceName) throws Exception {
		return null;
	}	
	
	// Retrieves catalog Id from the catalog name
	private String getCatalogIdByName (String sCatalogName) throws Exception {
		// A null name throws here, and loadDocAttributes then drops the attribute. The name "**All
		// Objects**" returns the fixed string "-2" without consulting the catalog manager.
		if (sCatalogName.equals ("**All Objects**")) {
			return "-2";
		}
		// Concatenating with "" turns the returned id into its string form, e.g. 17 becomes "17".
		return "" + this.m_ctx.getCatalogMgr ().getCatalogIdByName (sCatalogName);
	}	

	// Retrieves category tree Id from the category tree name
	private String getCategoryTreeIdByName (String sCategoryTreeName) throws Exception {
		// Same "**All Objects**" rule as getCatalogIdByName, resolved against category trees
		// instead.
		if (sCategoryTreeName.equals ("**All Objects**")) {
			return "-2";
		}
		return "" + this.m_ctx.getCatalogMgr ().getCategoryTreeIdByName (sCategoryTreeName);
	}	

	// Retrieves lookup Id from the lookup name
	private String getLookupIdByName (String lookupName) throws Exception {
		return "" + this.m_ctx.getCatalogMgr ().getCatalogIdByName (lookupName);
	}	

	// Retrieves Msg Id from the msg name
	private String getMsgIdByName (String msgName) {
		return null;
	}	

	// Retrieves DataSource Id from the datasource name
	private String getDataSourceIdByName (String dataSourceName) {
		return null;
	}
	
	// Retrieves Feed Id from the feed name
	private String getFeedIdByName (String feedName) {
		return null;
	}

	// Retrieves spec id from the spec name
	private String getSpecIdByName (String specName) throws Exception {
		return "" + this.m_ctx.getCatalogMgr ().getSpecIdByName (specName);
	}
	
	// Retrieves container id from the container name
	private String getContainerIdByName (String sContainerName, String sContainerType) throws Exception {
		// Only catalog and category tree types resolve; for any other or missing type both
		// branches are skipped and null is returned, which makes loadDocAttributes drop the
		// attribute.
		if (sContainerName.equals ("**All Objects**")) {
			return "-2";
		}
		ContainerTypeEnum containerType = ContainerTypeEnum.getEnumFromDbName (sContainerType);
		String sContainerId = null; 
		if (containerType == ContainerTypeEnum.CATALOG_ENUM) {
			sContainerId = "" + this.m_ctx.getCatalogMgr ().getCatalogIdByName (sContainerName);		
		} else if (containerType == ContainerTypeEnum.CATEGORY_TREE_ENUM) {
			sContainerId = "" + this.m_ctx.getCatalogMgr ().getCategoryTreeIdByName (sContainerName);		
		}
		return sContainerId;
	}
	
	// Loads any mime type
	private void loadAny (String localPath, String storePath, HashMap attributes, String charsetName) throws Exception {
		// Uploads the local file and runs the attributes through loadDocAttributes so name-based
		// values become ids; any failure is printed and swallowed, so the exception never reaches
		// readXML.
		try {
			IDoc doc = 
				this.m_ctx.getDocStoreMgr ().upload (localPath, storePath, charsetName);			
			attributes.put (DocAttrsEnum.CHARSET_ENUM.db, charsetName);			
			this.loadDocAttributes (doc, attributes);
			if (!this.m_bExportImport) {
				System.out.println ("+++ Loaded document <" + localPath + "> to <" + storePath + ">");
			}
		} catch (Throwable e) {
			System.out.println ("--- Failed to load document <" + localPath + "> to <" + storePath + ">");
			e.printStackTrace ();
		}
	}

	// Loads other documents
	private void loadOther (String localPath, String storePath, HashMap attributes, String charsetName) throws Exception {
		// Unlike loadAny, stores the manifest attributes exactly as given, with no name-to-id
		// translation; failures are likewise printed and not rethrown.
		try {
			IDoc doc = 
				this.m_ctx.getDocStoreMgr ().upload (localPath, storePath, charsetName);
			attributes.put (DocAttrsEnum.CHARSET_ENUM.db, charsetName);			
			doc.setAttributes (attributes);
			if (!this.m_bExportImport) {
				System.out.println ("+++ Loaded document <" + localPath + "> to <" + storePath + ">");
			}
		} catch (Throwable e) {
			System.out.println ("--- Failed to load document <" + localPath + "> to <" + storePath + ">");
			e.printStackTrace ();
		}
	}

	// Loads parameters
	private void loadParams (String localPath, String storePath, HashMap attributes, String charsetName) throws Exception {

		// Set the document attributes
		attributes.put (DocAttrsEnum.CHARSET_ENUM.db, charsetName);
		// Creates an empty store document at storePath instead of uploading, so localPath is never
		// read. This loader catches nothing: an unknown input spec throws out to readXML's catch,
		// and because the spec check runs before create, nothing is stored in that case.
		String sSpecName = (String) attributes.get (ATTRIB_INPUT_SPEC_NAME);
		if (null != sSpecName) {
			ISpec spec = this.m_ctx.getCatalogMgr ().getSpecByName (sSpecName, this.m_ctx.getCompanyId ());
			if (null == spec) {
				System.err.println ("--- Unknown spec <" + sSpecName + ">");
				throw new Exception ();
			}
			// The spec name is replaced by its id, e.g. input_spec_name=Params with spec id 42
			// becomes the input-spec-id key with value "42".
			attributes.put (DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db, spec.getId () + "");
			attributes.remove (ATTRIB_INPUT_SPEC_NAME);
		}

		// Store the document
		IDoc doc = this.m_ctx.getDocStoreMgr ().create (storePath, false);
		doc.setAttributes (attributes);
	}
		
	// Loads feed
	private void loadFeed (String localPath, String storePath, HashMap attributes) throws Exception {
		// The manifest attributes are used only for feed_name; they are not set on the uploaded
		// document, and the feed's own charset is used instead of charsetName.
		String sFeedName = (String) attributes.get (ATTRIB_FEED_NAME);
		try {
			// Keeps the last path segment together with its leading slash: "/feeds/in/a.csv" gives
			// "/a.csv". A store path with no slash makes substring(-1) throw, which the catch
			// below reports as a failed feed load.
			String sFtfShortName = storePath.substring (storePath.lastIndexOf ("/"));
			Feed feed = Feed.getByName (this.m_ctx, sFeedName);
			if (feed == null) {
				System.out.println ("--- Failed to load feed file: Feed Not Found <" + 
					localPath + "> for <" + sFeedName + ">");
			} else {
				this.m_ctx.getDocStoreMgr ().upload (localPath, storePath, feed.getCharsetName ());
				// Registers the just-uploaded store path with the feed's id under the short name
				// computed above.
				Aggregation.storeFtfForFeed (this.m_ctx, feed.getFeedId (), sFtfShortName, storePath);
				System.out.println ("+++ Loaded feed file <" + localPath + "> for <" + sFeedName + ">");
			}
		} catch (Throwable t) {
			System.out.println ("--- Failed to load feed file <" + 
				localPath + "> for <" + sFeedName + ">");
			t.printStackTrace ();
		}
	}
	
	// Loads lookup table
	private void loadLkp (String localPath, String storePath, HashMap attributes, String charsetName) throws Exception {
		// Runs in its own transaction: the upload, the attributes and the lookup table update are
		// committed together only when every step succeeds, and rolled back together otherwise.
		// Failures are printed, not rethrown.
		boolean bCommit = false;
		String sLkpName = (String) attributes.get (ATTRIB_LKP_NAME);
		this.m_ctx.getDBContext ().useTransaction ();
		try {
			// The upload happens before the required attributes are checked, so a missing name,
			// type, spec or script path still undoes the upload through the rollback in the
			// finally block.
			IDoc doc = this.m_ctx.getDocStoreMgr ().upload (localPath, storePath, charsetName);
			attributes.put (DocAttrsEnum.CHARSET_ENUM.db, charsetName);
			doc.setAttributes (attributes);
			System.out.println ("+++ Loaded lookup table file <" + 
				StringUtils.escapeTop (localPath) + "> to <" + storePath + ">");		
			String sLkpType = (String) attributes.get (ATTRIB_LKP_TYPE);
			String sLkpSpec = (String) attributes.get (ATTRIB_LKP_SPEC);
			String sLkpScriptPath = (String) attributes.get (ATTRIB_LKP_SCRIPT_PATH);
			// All four of name, type, spec and script_path are required; any missing one aborts
			// the load.
			if (null == sLkpName || null == sLkpType || null == sLkpSpec || null == sLkpScriptPath) {
				System.err.println ("--- Unspecified name, type, spec, or script path <" + attributes + ">");
				throw new Exception ();		
			}
			ISpec lkpSpec = null;
			if (null != sLkpSpec) {
				lkpSpec = this.m_ctx.getCatalogMgr ().getSpecByName (sLkpSpec, this.m_ctx.getCompanyId ());
				if (null == lkpSpec) {
					System.err.println ("--- Unknown spec <" + sLkpSpec + ">");
					throw new Exception ();
				}
			}
			// An existing table with this name is reused, and only otherwise is a new one created
			// with the resolved spec and type, so loading the same manifest again updates the
			// table rather than making a second one.
			IMutableLookupTable lkpTable = this.m_ctx.getLkpMgr ().getMutableByName (sLkpName);
			if (null == lkpTable) {
				lkpTable = this.m_ctx.getLkpMgr ().newLookupTable (sLkpName, lkpSpec, sLkpType);
			}
			lkpTable.update (sLkpScriptPath, storePath, null);
			System.out.println ("+++ Loaded lookup table file <" + 
				localPath + "> into <" + sLkpName + ">");				
			bCommit = true;
		} catch (Throwable t) {
			bCommit = false;		
			System.out.println ("--- Failed to load lookup table file <" + 
				localPath + "> into <" + sLkpName + ">");			
			t.printStackTrace ();
		} finally {
			// The flag is set only after the last step, so any throwable along the way leads to
			// rollback.
			if (bCommit) {
				this.m_ctx.getDBContext ().commit ();
			} else {
				this.m_ctx.getDBContext ().rollback ();
			}
		}
	}

	// Loads script
	private void loadScript (String localPath, String content, String storePath, HashMap attributes, String charsetName) throws Exception {

		// Exactly one of content and localPath must be set; inline scripts appear as "inline" in
		// messages. The script is first built through Script.getScript so a script that fails
		// there is never stored, then name-based attributes are rewritten into DocAttrsEnum keys
		// in a fixed order. Any failure is printed and swallowed.
		String displayName = content != null ? "inline" : StringUtils.escapeTop (localPath);
		try {
			// Verify or extract the jsplike attribute
			String sJsplike = 
				StringUtils.checkString ((String) attributes.get (ATTRIB_JSPLIKE), "false");
			// Boolean.valueOf is true only for "true" in any letter case; every other value reads
			// as false, while the original string is written back unchanged at the end.
			boolean jsplike = Boolean.valueOf (sJsplike).booleanValue ();
			IDoc doc;
			// Both set, or both null, falls to the else branch and throws.
			if ( null != content && null == localPath ) {
				// Use content for compilation validation
				Script.getScript (this.m_ctx, new StringReader ( content), jsplike);
				// Inline content needs no local file: an empty document is created and the text
				// set as its content.
				doc = this.m_ctx.getDocStoreMgr().create( storePath, false );
				doc.setContent (content);
			} else if ( null == content && null != localPath ) {
				// Load script
				Script.getScript (this.m_ctx, new AustinReader ( localPath, charsetName ), jsplike);
				doc = this.m_ctx.getDocStoreMgr ().upload (localPath, storePath, charsetName);
			} else {
				throw new AustinException ( "Content xor LocalPath must be defined" );
			}

			// Convert marketplace code into marketplace id
			String sMketplaceCode = (String) attributes.get (ATTRIB_MKTPLACE_CODE);
			// The document is already stored at this point, so a failure in any check below leaves
			// it in the store without these attributes, because setAttributes is reached only
			// after all of them pass.
			if (null != sMketplaceCode) {
				GenSecCmpCompany table = 
					GenSecCmpCompanyTable.getByCode (this.m_ctx, sMketplaceCode);
				if (null == table) {
					System.err.println ("--- Unknown company code <" + sMketplaceCode + ">");
					throw new Exception ();
				}
				// A marketplace code is replaced by both the company id and the company name
				// attributes.
				attributes.put (DocAttrsEnum.ATTR_MARKETPLACE_ID_ENUM.db, table.getCompanyId () + "");
				attributes.put (DocAttrsEnum.ATTR_MARKETPLACE_NAME_ENUM.db, table.getCompanyName ());				
				attributes.remove (ATTRIB_MKTPLACE_CODE);
			}
			
			// Copy po_status attribute
			String sPoStatus = (String) attributes.get (ATTRIB_PO_STATUS);
			if (null != sPoStatus) {
				attributes.put (DocAttrsEnum.ATTR_PO_STATUS_ENUM.db, sPoStatus);
				attributes.remove (ATTRIB_PO_STATUS);
			}

			// Copy po_status_post_url attribute
			String sPoStatusPostUrl = (String) attributes.get (ATTRIB_PO_STATUS_POST_URL);
			if (null != sPoStatusPostUrl) {
				attributes.put (DocAttrsEnum.ATTR_PO_STATUS_POST_URL_ENUM.db, sPoStatusPostUrl);
				attributes.remove (ATTRIB_PO_STATUS_POST_URL);
			}

			// Retrieve the spec from the spec name
			String sSpecName = (String) attributes.get (ATTRIB_SPEC_NAME);
			// Spec lookups are scoped to the context's company, and the spec's own name is stored
			// next to its id.
			if (null != sSpecName) {
				ISpec spec = this.m_ctx.getCatalogMgr ().getSpecByName (sSpecName, this.m_ctx.getCompanyId ());
				if (null == spec) {
					System.err.println ("--- Unknown spec <" + sSpecName + ">");
					throw new Exception ();
				}
				attributes.put (DocAttrsEnum.ATTR_SPEC_ID_ENUM.db, spec.getId () + "");
				attributes.put (DocAttrsEnum.ATTR_SPEC_NAME_ENUM.db, spec.getName ());
				attributes.remove (ATTRIB_SPEC_NAME);
			}
			
			// Retrieve the input spec from the spec name
			String sInputSpecName = (String) attributes.get (ATTRIB_INPUT_SPEC_NAME);
			if (null != sInputSpecName) {
				ISpec spec = 
					this.m_ctx.getCatalogMgr ().getSpecByName (sInputSpecName, this.m_ctx.getCompanyId ());
				if (null == spec) {
					System.err.println ("--- Unknown spec <" + sInputSpecName + ">");
					throw new Exception ();
				}
				attributes.put (DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db, spec.getId () + "");
				attributes.put (DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_NAME_ENUM.db, spec.getName ());
				attributes.remove (ATTRIB_INPUT_SPEC_NAME);
			}
			
			// Retrieve the catalog Id from the catalog name
			String sCatalogName = (String) attributes.get (ATTRIB_CATALOG_ID_FROM_NAME);
			// catalog_id_from_name, catalog_id and CATALOG_NAME all write the same CATALOG_ID key
			// in that order, so when several are given the last one present wins; CATALOG_NAME is
			// the only one of them left in the map.
			if (null != sCatalogName) {
				IUnique catalog = this.m_ctx.getCatalogMgr ().getCatalogByName(sCatalogName);
				if (null == catalog) {
					System.err.println ("--- Unknown catalog <" + sCatalogName + ">");
					throw new Exception ();
				}
				attributes.put (DocAttrsEnum.CATALOG_ID_ENUM.db, catalog.getId () + "");
				attributes.remove (ATTRIB_CATALOG_ID_FROM_NAME);
			}
			
			// Retrieve the category tree Id from the category tree name
			String sCategoryTreeName = (String) attributes.get (ATTRIB_CATEGORY_TREE_ID_FROM_NAME);
			if (null != sCategoryTreeName) {
				IUnique tree = this.m_ctx.getCatalogMgr().getCategoryTreeByName(sCategoryTreeName);
				if (null == tree) {
					System.err.println ("--- Unknown category tree <" + sCategoryTreeName + ">");
					throw new Exception ();
				}
				attributes.put (DocAttrsEnum.CATEGORY_TREE_ID_ENUM.db, tree.getId () + "");
				attributes.remove (ATTRIB_CATEGORY_TREE_ID_FROM_NAME);
			}
			
			// Copy catalog Id and only make sure it is valid
			String sCatalogId = (String) attributes.get (CATALOG_ID);
			// An id given directly is only checked with Checks.isCatalogIdValid and copied under
			// the DocAttrsEnum key; no name lookup takes place.
			if (null != sCatalogId) {
				if (!Checks.isCatalogIdValid (sCatalogId)) {
					System.err.println ("--- Unknown catalog id <" + sCatalogId + ">");
					throw new Exception ();
				}
				attributes.remove (CATALOG_ID);
				attributes.put (DocAttrsEnum.CATALOG_ID_ENUM.db, sCatalogId);
			}
			
			// Copy category_tree_id and only make sure it is valid
			String sCategoryTreeId = (String) attributes.get (CATEGORY_TREE_ID);
			if (null != sCategoryTreeId) {
				if (!Checks.isCategoryTreeIdValid (sCategoryTreeId)) {
					System.err.println ("--- Unknown category tree id <" + sCategoryTreeId + ">");
					throw new Exception ();
				}
				attributes.remove (CATEGORY_TREE_ID);
				attributes.put (DocAttrsEnum.CATEGORY_TREE_ID_ENUM.db, sCategoryTreeId);
			}
			
			// Retrieve the catalog Id from the catalog name
			String sCatalogNameOnly = (String) attributes.get (ATTRIB_CATALOG_NAME);
			// No check here: whatever getCatalogIdByName returns is stored as text.
			if (null != sCatalogNameOnly) {
				int nCatalogId = 
					this.m_ctx.getCatalogMgr ().getCatalogIdByName(sCatalogNameOnly);
				attributes.put (DocAttrsEnum.CATALOG_ID_ENUM.db, nCatalogId + "");
			}
			
			// Verify type and id of container
			String sContainerType = (String) attributes.get (CONTAINER_TYPE);
			// The container id must match its stated type: catalog with a valid catalog id, or
			// category tree with a valid category tree id; every other pairing aborts the load.
			if (null != sContainerType) {
				String sContainerId = (String) attributes.get (CONTAINER_ID);
				if (
					!(
						(sContainerType.equals (ContainerTypeEnum.CATALOG_ENUM.db) && Checks.isCatalogIdValid (sContainerId)) || 
						(sContainerType.equals (ContainerTypeEnum.CATEGORY_TREE_ENUM.db) && Checks.isCategoryTreeIdValid (sContainerId))
					)
				) {
					System.err.println ("--- Unknown container type of " + sContainerType + " and container id <" + sContainerId + ">");
					throw new Exception ();
				}
				// Copy container_type and only make sure it is valid
				attributes.remove (CONTAINER_TYPE);
				attributes.put (DocAttrsEnum.CONTAINER_TYPE_ENUM.db, sContainerType);
				attributes.remove (CONTAINER_ID);
				attributes.put (DocAttrsEnum.CONTAINER_ID_ENUM.db, sContainerId);
			}
			
			// Fix the jsplike attribute
			attributes.remove (ATTRIB_JSPLIKE);
			// jsplike is always stored, holding the string checkString returned, and the charset
			// is added last, just before the attributes are set on the document.
			attributes.put (DocAttrsEnum.ATTR_JSPLIKE_ENUM.db, sJsplike);
			attributes.put (DocAttrsEnum.CHARSET_ENUM.db, charsetName);
			// Set the document attributes
			doc.setAttributes (attributes);
			System.out.println ("+++ Loaded script <" + displayName + "> to <" + storePath + ">");	
		} catch (Throwable t) {
			System.out.println ("--- Failed to load script <" + displayName + "> to <" + storePath + ">");			
			t.printStackTrace ();
		}
	}

	// Loads a document; cases are DocLoaderTypesEnum numbers
	private void loadDocument (DocLoaderTypesEnum docType, String localPath, String content, String storePath, HashMap attributes, String charsetName) throws Exception {
		
		// Dispatches on the DocLoaderTypesEnum number: 0 script, 1 lookup table, 2 feed, 3
		// parameters, 4 other, 5 any. Only loadScript receives content, and loadFeed receives no
		// charset; any other number goes to Assertion.fellThroughSwitch.
		switch (docType.num) {
			case 0:
				this.loadScript (localPath, content, storePath, attributes, charsetName);
			break;
			case 1:
				this.loadLkp (localPath, storePath, attributes, charsetName);
			break;
			case 2:
				this.loadFeed (localPath, storePath, attributes);
			break;
			case 3:
				this.loadParams (localPath, storePath, attributes, charsetName);
			break;
			case 4:
				this.loadOther (localPath, storePath, attributes, charsetName);
			break;
			case 5:
				this.loadAny (localPath, storePath, attributes, charsetName);		
			break;
			default:
				Assertion.fellThroughSwitch (docType.num);
			break;
		}
	}
	
	// Toggle Export Import flag
	public void toggleExportImport (ExportImportLogger elogger) {
		// Call before readXML. The flag cannot be cleared on this instance; the given logger then
		// receives a progress entry for each Doc whose loadDocument call returns normally and an
		// error for each exception that escapes it.
		this.m_bExportImport = true;
		this.expimpLogger = elogger;
	}
	
	// Reads XML file
	public void readXML (String rootLocalPath, String xmlPath, String charsetName) throws Exception {
		
		// Open the XML file as AustinReader for character encoding
		BufferedReader reader = new BufferedReader (new AustinReader (xmlPath, charsetName));

		// Read the XML DOM and retrieve the list of Doc nodes
		AustinNode austinNode = new AustinNode (XMLUtils.read (reader, false).getDocumentElement ());
		// The manifest is decoded with charsetName, which is also handed to every loader as the
		// document charset. A manifest without Doc elements returns at once.
		AustinNode nodes [] = austinNode.getNodes (XPATH_DOC, false);
		if (null == nodes) {
			return;
		}
		// Set before the loop so each progress report can show a position out of the total.
		this.nTotalCount = nodes.length;
		
		// Loop on a per Doc element basis
		for (int i = 0; i < nodes.length; i++) {
			
			// Retrieve the document type
			String type = nodes [i].getValue (XPATH_DOC_TYPE);
			DocLoaderTypesEnum docType = DocLoaderTypesEnum.getEnumFromDbName (type);
			// An unknown type is reported and that Doc skipped; the loop continues with the next
			// one.
			if (docType == null) {
				System.err.println ("--- Unknown document type <" + type + ">");
			} else {

				// Retrieve data local path. This one may be null
				String local_path = nodes [i].getValue (XPATH_DOC_LOCALPATH, false);
				String localPath = null;
				// LocalPath is resolved under rootLocalPath and stays null when absent, which
				// loadScript accepts only if Content is given.
				if (local_path != null) {
					localPath = StringUtils.concatPath (rootLocalPath, local_path);
				}
				
				// Retrieve inline content if any. This one may be null
				String content = nodes [i].getValue (XPATH_DOC_CONTENT, false);
				
				// Retrieve the document store path
				String storePath = nodes [i].getValue (XPATH_DOC_STOREPATH);
				
				// Retrieve the document attributes
				HashMap attributes = new HashMap ();
				// A repeated attribute name overwrites the earlier value, since the map keeps one
				// value per key.
				AustinNode attributesNodes [] = nodes [i].getNodes (XPATH_DOC_ATTRIB, false);
				if (null != attributesNodes) {
					for (int j = 0; j < attributesNodes.length; j++) {
						attributes.put (attributesNodes [j].getValue (XPATH_DOC_ATTRIB_NAME), attributesNodes [j].getValue (XPATH_DOC_ATTRIB_VALUE));
					}
				}

				// Only exceptions escaping loadDocument land here, such as an unknown input spec
				// in loadParams; the other loaders report their own failures and return normally.
				// In either case the loop moves on to the next Doc.
				try {
					// Load the document				
					attributes.put (DocAttrsEnum.CHARSET_ENUM.db, charsetName);
					this.loadDocument (docType, localPath, content, storePath, attributes, charsetName);
					if (this.m_bExportImport) {
						// The counter advances only on success, so after a failure the reported
						// position trails the Doc's place in the manifest.
						this.expimpLogger.logMessage (this.m_ctx, "imported [" + storePath + "]", this.nCurrentCount++, this.nTotalCount);
					}
				} catch (Exception e) {
					if (this.m_bExportImport) {
						this.expimpLogger.logError (this.m_ctx, "importing " + storePath);
						logger.error ("ERROR importing " + storePath, e);
					}				
					e.printStackTrace (System.err);
				}
			}
		}
	}

	// Main entry point
	public static void main (String args []) {

		// Make sure there are enough parameters or call usage
		if (args.length < 1 || "--help".equals (args [0])) {
			// With no arguments or --help, usage is printed and the process exits with status 0
			// before any other work.
			printUsage (0);
		}
		
		// Build up the parameters and retrieve them
		HashMap paramsTable = getParameters (args);		
		// companycode and xmlfile have no fallback; username, rootlocalpath and encoding pass
		// through StringUtils.checkString with "Admin", src/db under Const.TOP, and
		// Const.CHARSET_VALUE as fallbacks.
		String companyCode = (String) paramsTable.get ("companycode");
		String userName = StringUtils.checkString ((String) paramsTable.get ("username"), "Admin");
		String xmlPath     = (String) paramsTable.get ("xmlfile");
		String rootLocalPath = StringUtils.checkString ((String) paramsTable.get ("rootlocalpath"), Const.TOP + "/src/db");
		String charsetName = StringUtils.checkString ((String) paramsTable.get ("encoding"), Const.CHARSET_VALUE);
		AustinContext ctx = null;
		int exitStatus = 0;
		try {
			// Instantiate AustinContext object as user from company code
			ctx = AustinContext.getInitializedContext (companyCode, userName);
			// One transaction spans the whole load and is committed only after readXML returns;
			// loadLkp commits or rolls back on this same DB context for each lookup table it
			// loads.
			ctx.getDBContext ().useTransaction ();
			
			// Verify that to company code is valid
			GenSecCmpCompany genSecCmpCompany = 
				GenSecCmpCompanyTable.getByCode (ctx, companyCode);
			// The company and user are checked against the security tables before anything is
			// loaded; a failure throws into the catch, which rolls back and exits with status 1.
			if (genSecCmpCompany == null) {
				System.err.println ("--- Unknown company code <" + companyCode + ">");
				throw new AustinException ("GenSecCmpCompanyTable.getByCode returned null");
			}
			// Verify that to user name is valid for this company
			GenSecScuUser genSecScuUser = 
				GenSecScuUserTable.getByUserCompany 
					(ctx, userName, genSecCmpCompany.getCompanyId ());
			if (genSecScuUser == null) {
				System.err.println ("--- Unknown user name <" + userName + ">");
				throw new AustinException ("GenSecScuUserTable.getByUserCompany returned null");
			}
			// Retrieve user information
			ctx.getSecurityContext ().getUserData 
				(genSecScuUser.getUserId (), genSecScuUser.getCompanyId ());
			
			// Instantiate DocLoader and Load parses XML and loads documents
			DocLoader docLoader = new DocLoader (ctx);
			docLoader.readXML (rootLocalPath, xmlPath, charsetName);
			ctx.getDBContext ().commit ();
		} catch (Exception e) {
			// If getInitializedContext threw, ctx is still null here, so there is nothing to
			// roll back or clean up.
			exitStatus = 1;
			if (ctx != null) {
				ctx.getDBContext ().rollback ();
			}
			e.printStackTrace (System.err);
			return;
		} finally {
			if (ctx != null) {
				// cleanUp runs whenever a context was built, before System.exit in this finally
				// block ends the process, which also takes over from the return in the catch.
				ctx.getDBContext ().cleanUp ();
			}
			// The exit happens with status 0 on success and 1 after a rollback.
			System.exit (exitStatus);
		}
	}
	
	// Usage prints usage and exits
	private static void printUsage (int status) {
		// Both argument forms share this text; status becomes the process exit code, and every
		// call in this class passes 0.
		System.out.println (
			"Usage:\n" +
			"-companycode=yyy -xmlfile=aaa [-encoding=ccc -username=ddd -rootlocalpath=bbb]\n" +
			"--help"
		);
		System.exit (status);
	}
	
	// Get parameters from command line arguments
	private static HashMap getParameters (String args []) {
		HashMap paramsTable = new HashMap ();
		// "-M" prints usage and exits. A first argument not starting with "-" selects the
		// positional form companycode, username, xmlfile and optional encoding, e.g. "C1 Admin
		// docs.xml UTF-8", where rootlocalpath keeps its fallback. Otherwise the arguments go to
		// TestUtils.parseInputParameters, matching the -key=value form in the usage text.
		if ( args[0].equals ( "-M" ) ) {
			printUsage ( 0 );
		} else if ( args[0].indexOf("-") != 0 ) {
			// Positional arguments
			paramsTable.put ("companycode", args[0]);
			paramsTable.put ("username", args[1]);
			paramsTable.put ("xmlfile", args[2]);
			if ( args.length > 3 ) { 
				paramsTable.put ("encoding", args[3]);
			}
		} else {
			paramsTable = TestUtils.parseInputParameters (args);
		}
		return paramsTable;
	}
}
