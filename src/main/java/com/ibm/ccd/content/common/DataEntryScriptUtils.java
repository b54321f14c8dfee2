package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.FileReader;
import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;

/**
 *This class will contain all the info about which scripts to execute for companies in the CCD instance
 *which will be used to allow customized item data entry.
 */
public class DataEntryScriptUtils {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	
	private static Logger logger = Logger.getLogger(DataEntryScriptUtils.class.getName());
	
	/**
	 * One configured script for a container. Type "url" or "content" selects whether the script's
	 * getURL or getContent function is called.
	 */
	public static class ScriptInfoHolder {
		private static final String FUNCTION_NAME_GETURL = "getURL";
		private static final String FUNCTION_NAME_GETCONTENT = "getContent";			
		private static final String TYPE_URL = "url";
		private static final String TYPE_CONTENT = "content";
		private String m_sType = null;
		private String m_sTitle = null;
		private String m_sScriptPath = null;
		private String m_sExtra = null;

		/**
		 *constructor
		 * @param sType
		 * @param sTitle
		 * @param sScriptPath
		 * @param sExtra
		 */
		public ScriptInfoHolder(String sType, String sTitle, String sScriptPath, String sExtra) {
			m_sType = sType;
			m_sTitle = sTitle;
			m_sScriptPath = sScriptPath;
			m_sExtra = sExtra;
		}

		/**
		 *gets the type for this script (url, content)
		 */
		public String getType() {
			return m_sType;
		}

		/**
		 *gets the title for the script
		 */
		public String getTitle() {
			return m_sTitle;
		}

		/**
		 *gets the path for the script in the doc store
		 */
		public String getScriptPath() {
			return m_sScriptPath;
		}

		/**
		 *gets any extra attributes in string format for this script
		 */
		public String getExtra() {
			return m_sExtra;
		}

		/**
		 *represents this object as a String
		 */
		public String toString() {
			StringBuffer sbToString = new StringBuffer();
			sbToString.append("ScriptInfoHolder (");
			sbToString.append(m_sType).append(", ");
			sbToString.append(m_sTitle).append(", ");
			sbToString.append(m_sScriptPath).append(", ");
			sbToString.append(m_sExtra);
			sbToString.append(")");
			return sbToString.toString();
		}

		/**
		 *helper method which executes this scripts associated with this entry to either get
		 *the url or the content for the script based on type.
		 *@param inEntry entry to execute the script for.
		 *@return url or content for script context loaded or null if none was able to be got.
		 */
		private String executeScriptForEntry(IEntry inEntry) {
			try {
				AustinContext context = inEntry.getContext();
				IDoc script = context.getDocStoreMgr().get(m_sScriptPath);
				// The script is parsed JSP-like only when its doc attribute is exactly the string
				// "true".
				boolean bIsJSPLikeScript = "true".equals(script.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db));			
				common.interpreter.engine.Script engine = common.interpreter.engine.Script.getScript(context, script.getContentReader(), bIsJSPLikeScript);
				String sFunction = null;
				if (com.ibm.ccd.content.common.DataEntryScriptUtils.ScriptInfoHolder.TYPE_URL.equals(m_sType)) {
					sFunction = com.ibm.ccd.content.common.DataEntryScriptUtils.ScriptInfoHolder.FUNCTION_NAME_GETURL;
				} else if (com.ibm.ccd.content.common.DataEntryScriptUtils.ScriptInfoHolder.TYPE_CONTENT.equals(m_sType)) {
					sFunction = com.ibm.ccd.content.common.DataEntryScriptUtils.ScriptInfoHolder.FUNCTION_NAME_GETCONTENT;					
				} else {
					logger.error(new StringBuffer("invalid script type '").append(m_sType).append("' for script '").append(m_sScriptPath).append("'").toString());
					return null;
				}
				// The entry is passed as the only argument. Every failure is logged and returns
				// null rather than throwing.
				if (engine.hasFunction(sFunction)) {
					ArrayList al = new ArrayList();
					al.add(inEntry);
					HashMap hmLocalVariables = new HashMap();					
					try {
						Object returnValue = engine.runFunction(context, hmLocalVariables, sFunction, al);
						if (null == returnValue) {
							return null;
						}
						return returnValue.toString();
					} catch (AustinException aex) {
						logger.error(new StringBuffer("error running function '").append(sFunction).append("' for script '").append(m_sScriptPath).append("'").toString());						
						return null;
					}
				} else {
					logger.error(new StringBuffer("function '").append(sFunction).append("' not defined").toString());
					return null;
				}					
			} catch (AustinException aex) {
				logger.error(new StringBuffer("script '").append(m_sScriptPath).append("' not defined").toString());				
				return null;
			}
		}

		/**
		 *gets an iframe for the script in scope for this entry.
		 *@param inEntry the entry to get the iframe for
		 *@return iframe HTML for the associated script or null if type not recognized
		 */
		public String getIFrameForEntry(IEntry inEntry) {
			// A null entry, a null script result or an unknown type all produce null.
			if (null == inEntry) {
				return null;
			}
			String s = executeScriptForEntry(inEntry);
			if (null == s) {
				return null;
			}
			if (com.ibm.ccd.content.common.DataEntryScriptUtils.ScriptInfoHolder.TYPE_URL.equals(m_sType)) {
				// m_sExtra and the script result are inserted into the markup without any
				// escaping.
				String sIFrame =
					"<iframe frameborder=0 width='100%' " + m_sExtra + " src='" + s + "'></iframe>";
				return sIFrame;
			} else if (com.ibm.ccd.content.common.DataEntryScriptUtils.ScriptInfoHolder.TYPE_CONTENT.equals(m_sType)) {
				String sIFrame = "<div width='100%' " + m_sExtra + ">" + s + "</div>";				
				return sIFrame;
			}
			return null;
		}
	}

	/** this class will collect and store all the script information for each company and key
	 *HashMap (company code) of HashMaps (prefixed catalog or category tree names)
	 *of arraylists of ScriptInfoHolders
	 */
	private static HashMap m_hmInfo = new HashMap();

	/**
	 * Catalogs and hierarchies share one map per company, so prefixes keep equal names apart.
	 */
	private static final String PREFIX_CTG = "CTG::";
	private static final String PREFIX_HIERARCHY = "HIERARCHY::";	
	
	/**
	 *initializer which reads in the config file and fills up the HashMap
	 */
	static {
		// Runs once at class load. Any failure is only printed, leaving the map empty, so every
		// lookup returns null.
		try {
			String sXMLFileName = "data_entry_properties.xml";
			String sPath = com.ibm.ccd.admin.util.SvcUtils.findFileInEtc(sXMLFileName);
			FileReader reader = new FileReader(sPath);
			Document sFile = XMLUtils.read(reader, false);
			AustinNode topNode = new AustinNode(sFile);
			ArrayList alTempHolder = new ArrayList();
			AustinNode[] arrCompanies = topNode.getNodes("company", false);
			if (null != arrCompanies && arrCompanies.length > 0) {
				for (int i = 0; i < arrCompanies.length; i++) {
					boolean bProcessedAtLeast1Comapany = false;
					AustinNode anCompany = arrCompanies[i];
					String sCompanyCode = anCompany.getValue("@code");
					HashMap hmScriptHolder = new HashMap();
					AustinNode[] arrCatalogNodes = anCompany.getNodes("catalog", false);
					AustinNode[] arrHierarchyNodes = anCompany.getNodes("hierarchy", false);
					parseContainerNodes(hmScriptHolder, arrCatalogNodes, PREFIX_CTG);
					parseContainerNodes(hmScriptHolder, arrHierarchyNodes, PREFIX_HIERARCHY);
					// Companies with no scripted containers are not stored.
					if (!hmScriptHolder.isEmpty()) {
						m_hmInfo.put(sCompanyCode, hmScriptHolder);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *helper method to parse out catalog or category tree nodes
	 *@param hmScriptInfoHolder HashMap to put results in
	 *@param arrNodes array of AustinNode in input
	 *@param sPrefix string
	 */
	private static void parseContainerNodes(HashMap hmScriptInfoHolder, AustinNode[] arrNodes, String sPrefix) throws AustinException {
		if (null != arrNodes && arrNodes.length > 0) {
			for (int j = 0; j < arrNodes.length; j++) {
				AustinNode anNode = arrNodes[j];
				String sName = anNode.getValue("@name");
				AustinNode[] arrScriptInfoNodes = anNode.getNodes("script", false);
				if (null != arrScriptInfoNodes && arrScriptInfoNodes.length > 0) {
					ArrayList alScriptInfoHolders = new ArrayList();
					// A later element with the same prefixed name replaces the earlier list.
					hmScriptInfoHolder.put(sPrefix + sName, alScriptInfoHolders);
					for (int k = 0; k < arrScriptInfoNodes.length; k++) {
						AustinNode anScriptNode = arrScriptInfoNodes[k];
						String sType = anScriptNode.getValue("type");
						String sPath = anScriptNode.getValue("path");
						String sTitle = anScriptNode.getValue("title");
						String sExtra = anScriptNode.getValue("extra", false);
						// A missing extra attribute becomes an empty string, so it can be
						// concatenated into markup.
						String sExtraVerified = StringUtils.checkString(sExtra, "");
						alScriptInfoHolders.add(new ScriptInfoHolder(sType, sTitle, sPath, sExtraVerified));
					}
				}
			}
		}
	}
	/**
	 *lookup method to return the ArrayList of ScriptInfoHolders for a company/container
	 *@param ctr container that is catalog or category tree
	 *@return array list of script info holders or null if none
	 */
	public static ArrayList getScriptInfoHolderForContainer(IContainer ctr) {
		if (null == ctr) {
			return null;
		}
		String sEffCmpCode = ctr.getContext().getSecurityContext().getEffCmpCode();
		HashMap hmScriptHolder = (HashMap)m_hmInfo.get(sEffCmpCode);
		if (null == hmScriptHolder) {
			return null;
		}
		String sName = ctr.getName();
		// Any container that is not a catalog is looked up as a hierarchy.
		String sLookupKey = (ctr instanceof ICatalog) ? PREFIX_CTG + sName : PREFIX_HIERARCHY + sName;
		ArrayList asa = (ArrayList)hmScriptHolder.get(sLookupKey);
		return asa;
	}
}
