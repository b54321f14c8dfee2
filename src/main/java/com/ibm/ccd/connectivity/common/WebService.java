package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.soap.common.SOAPWebService;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.WebServiceProtocolEnum;
import common.error.AustinException;
import common.gendb.GenWbsWbsWebservice;
import common.gendb.GenWbsWbsWebserviceTable;
import common.gendb.GenWbsWtrTransaction;
import common.gendb.GenWbsWtrTransactionTable;
import common.interpreter.engine.Script;
import common.logger.Logger;
import common.util.Configuration;
import common.util.SQLConstJava;
import common.web.webobjects.controls.DateInputCtrl;

import java.io.Reader;
import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

import org.apache.xerces.parsers.DOMParser;
import org.xml.sax.InputSource;

public abstract class WebService {

	public final static String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft.";

	public static String TRIGO_URL_PROPERTY = "trigo_web_url";
	
	private static Logger logger = Logger.getLogger(WebService.class.getName());
	
	private AustinContext m_ctx = null;
	private GenWbsWbsWebservice m_dbWbs = null;
	
	/******************************
	 * Static methods: access webservices in a company
	 */
	
	/**
	 * Creates a Web Service associated with the current company and
	 * returns it.  The WSDL path is picked by convention: the
	 * WBS_WSDL_DIR_ENUM directory followed by the service name and the first
	 * counter value that is not yet used in the docstore.
	 * 
	 * Also provides a storage name for the service implementation script.
	 * 
	 * @param ctx The AustinContext to be associated with this service. 
	 * @param name The name of the service
	 * @param desc The description of the service
	 * @param protocol the protocol used by the web service
	 */
	public static WebService createWebService(AustinContext ctx, String name,
			String desc, String protocol, boolean storeIncoming,
			boolean storeOutgoing, boolean deployed) {

		// pick a default location for the document
		String wsdlDocPath = _getWsdlDocPathForName(ctx, name);
		
		return createWebService(ctx, name, desc, wsdlDocPath, protocol,
				_getImplScriptPathForName(ctx, name),
				storeIncoming, storeOutgoing, deployed);
	}
	
	/**
	 * Creates a Web Service associated with the current company and
	 * returns it.  The WSDL is expected at the path specified.
	 * 
	 * @param ctx The AustinContext to be associated with this service. 
	 * @param name The name of the service
	 * @param desc The description of the service
	 * 
	 * @param wsdlPath The location in the docstore of the WSDL for the
	 *                 service.
	 * 
	 * @param protocol the protocol used by the web service 
	 */
	public static WebService createWebService(AustinContext ctx, String name,
			String desc, String wsdlPath, String protocol,
			String implementationScriptPath, boolean storeIncoming,
			boolean storeOutgoing, boolean deployed) {
		
		// validate name
		WebService webService =
			WebService.getWebServiceByName(ctx, name);
		// Names are unique across all companies, so a clash is reported even when the existing
		// service belongs to a different company.
		if (null != webService) {
			if (webService.getCmpId() != ctx.getCompanyId()) {
				throw new AustinException(
					"A Web Service with the name '" + name + "'has already " +
					"been created in another company ");
			}
			
			throw new AustinException(
					"A Web Service with the name '" + name + "' already exists");
		}
			
		// Only the SOAP over HTTP protocol has a concrete subclass; any other value is rejected
		// before anything is initialized.
		if (WebServiceProtocolEnum.SOAP_HTTP_ENUM.db.equals(
				protocol)) {
			webService = new SOAPWebService();
		} else {
			throw new AustinException("Tried to create Web Service with unknown" +
					" protocol " + protocol);
		}
							 
		// An id of -1 marks a service that has not been stored yet; nothing is written to the
		// database here, so save() must be called to persist it.
		webService._initialize(ctx, -1, ctx.getCompanyId(), name, desc,
				wsdlPath, protocol, implementationScriptPath, storeIncoming,
				storeOutgoing, deployed);
		
		return webService;	
	}
	
	/**
	 * Returns the web service with the given name, or null if there is none.
	 */
	public static WebService getWebServiceByName (AustinContext ctx,
			String name) {
		
		GenWbsWbsWebservice dbWbs =
			GenWbsWbsWebserviceTable.getWebServiceByName(ctx, name);

		WebService webservice = null;
		if (dbWbs != null) {
			String protocol = dbWbs.getProtocol();
			if (WebServiceProtocolEnum.SOAP_HTTP_ENUM.db.equals(
					protocol)) {
				webservice = new SOAPWebService();
			} else {
				throw new AustinException("Tried to get Web Service with unknown" +
						" protocol " + protocol);
			}
			
			// Database flags are stored as "Y"/"N"; any other value, including null, reads as
			// false.
			webservice._initialize(
					ctx, 
					dbWbs.getId(),
					dbWbs.getCmpId(),
					dbWbs.getName(),
					dbWbs.getDesc(),
					dbWbs.getWsdlDocPath(),
					dbWbs.getProtocol(),
					dbWbs.getImplScriptPath(),
					"Y".equals(dbWbs.getStoreIncoming()),
					"Y".equals(dbWbs.getStoreOutgoing()),
					"Y".equals(dbWbs.getDeployed()));
		}
		
		return webservice;
	}

	/**
	 * Returns a web service with the given Id in the current company
	 * @param ctx
	 * @param id
	 * @return the web service, or null if there is none
	 */
	public static WebService getWebServiceById (AustinContext ctx, int id) {
		// Unlike lookup by name, this lookup is restricted to the current company, so an id from
		// another company returns null.
		GenWbsWbsWebservice dbWbs =
			GenWbsWbsWebserviceTable.getWebServiceByCompanyAndId(
					ctx, ctx.getCompanyId(), id);
		
		WebService webservice = null;
		if (dbWbs != null) {
			String protocol = dbWbs.getProtocol();
			if (WebServiceProtocolEnum.SOAP_HTTP_ENUM.db.equals(
					protocol)) {
				webservice = new SOAPWebService();
			} else {
				throw new AustinException("Tried to get Web Service with unknown" +
						" protocol " + protocol);
			}
			
			webservice._initialize(
					ctx, 
					dbWbs.getId(),
					dbWbs.getCmpId(),
					dbWbs.getName(),
					dbWbs.getDesc(),
					dbWbs.getWsdlDocPath(),
					dbWbs.getProtocol(),
					dbWbs.getImplScriptPath(),
					"Y".equals(dbWbs.getStoreIncoming()),
					"Y".equals(dbWbs.getStoreOutgoing()),
					"Y".equals(dbWbs.getDeployed()));
		}
		
		return webservice;
	}

	/**
	 * Return transactions associated with the current company 
	 * and for the given web service id
	 *  
	 * @param ctx
	 * @param wbsId - Web service id. If <code>null</code> or blank, return
	 * transactions for all web services of the current company.
	 * @param startDate - ignored if empty or starting with <code>"-----"</code>
	 * @param endDate - inclusive; ignored if empty or starting with
	 * <code>"-----"</code>
	 * @return
	 */
	public static GenWbsWtrTransaction[] getTransactions (AustinContext ctx,
			String wbsId, String startDate, String endDate) {

		StringBuffer query = new StringBuffer();
		query.append("SELECT * FROM wtr \n");
		query.append("WHERE wtr_cmp_id = " + ctx.getCompanyId() + "\n");

		if (wbsId != null && wbsId.trim().length() > 0) {
			// Parsing to an int rejects any non-numeric id with a NumberFormatException before it
			// reaches the query text.
			query.append(" AND wtr_wbs_id = " + Integer.parseInt(wbsId.trim()) + " \n");
		}

		// Both an empty string and a value starting with "-----" mean no lower bound, so the
		// filter is simply left out.
		if (startDate != null &&
				! "".equals(startDate) && ! startDate.startsWith("-----")) {
			Date beginDate = null;
			try {
				beginDate = DateInputCtrl.dateOnlyFormat.parse(startDate);
			} catch (ParseException e) {
				throw new AustinException(e);
			}
			
			// The date is inserted through SQLConstJava.formatDate so the literal matches the
			// database in use for this context.
			query.append(" AND wtr_arrival_time >= " + 
					SQLConstJava.formatDate(ctx, beginDate) + "\n");
		}

		if (endDate != null &&
				! "".equals(endDate) && ! endDate.startsWith("-----")) {
			
			Date endDate1 = null;
			try {
				endDate1 = DateInputCtrl.dateOnlyFormat.parse(endDate);
			} catch (ParseException e) {
				throw new AustinException(e);
			}

			Calendar c = Calendar.getInstance();
			c.setTime(endDate1);
			// The end date is inclusive, so the bound is moved to the start of the following day
			// and compared with "<"; e.g. an end date of the 10th keeps arrivals up to just before
			// midnight on the 11th, and month or year ends roll over correctly.
			c.add(Calendar.DAY_OF_MONTH, 1);
			endDate1 = c.getTime();
			
			query.append(" AND wtr_arrival_time < " + 
					SQLConstJava.formatDate(ctx, endDate1) + " \n ");
		}
		
		// Newest transactions come first.
		query.append(" ORDER BY wtr_arrival_time DESC");
		String queryStr = query.toString(); 

		logger.debug("Query is " + queryStr);
		
		return GenWbsWtrTransactionTable.execDynQuery(ctx, queryStr);
	}


	
	/******************************
	 * Instance methods: access webservices in a company
	 */
	
	/**
	 * Lists transactions for this web service.  Currently, just dumps them to
	 * the console
	 */
	public void listTransactions() {
		GenWbsWtrTransaction[] transactions =
			GenWbsWtrTransactionTable.getTransactionByWbsId(m_ctx, getId());

		for (int i = 0; i < transactions.length; i++) {
			GenWbsWtrTransaction trans = transactions[i];

			String path = trans.getIncomingPath();
			// Either path may be null or empty when that direction was not stored for the
			// transaction; those are skipped.
			if (!"".equals(path) && null != path) {
				IDoc content = m_ctx.getDocStoreMgr().get(path);
				// Assumes the docstore still holds the document at a recorded path; a missing one
				// would fail on the null result.
				content.getContent(System.out);
			}

			path = trans.getOutgoingPath();
			if (!"".equals(path) && null != path) {
				IDoc content = m_ctx.getDocStoreMgr().get(path);
				content.getContent(System.out);
			}
			
			logger.debug("Date:" + trans.getArrivalTime());
		}
	}

	/**
	 * Inserts the current web service into the web service table in the
	 * database.
	 */
	public void dbInsert() {
		GenWbsWbsWebserviceTable.insert(m_ctx, m_dbWbs);
	}

	/**
	 * Updates the current web service in the web service table in the
	 * database.
	 */
	public void dbUpdate () {
		GenWbsWbsWebserviceTable.updateAllById(m_ctx, m_dbWbs);
	}
	
	/**
	 * Validates the web service and saves its data to the database.  Invalid
	 * data causes an exception to be thrown.
	 * 
	 * The service is deployed or undeployed according to its deployed flag.
	 * If that fails, the flag is reset to the value stored in the database,
	 * or to not deployed for a new service.
	 */
	public void save() {
		// The validations that read only the object and the docstore run before the transaction
		// begins, so invalid input fails without opening one.
		_validateProtocol();
		_validateProtocolVariables();
		_validateWSDL();
		_validateImplScript();
		
		// Everything after this point runs in one database transaction: the name check, the lookup
		// of the stored record and the insert or update are committed together.
		m_ctx.getDBContext().useTransaction();
		// The name check runs inside the transaction so the uniqueness lookup and the later write
		// belong to the same unit of work.
		_validateName();
		
		// The stored record tells whether this is a new service (null) or an edit, and supplies
		// the previous deployed flag if deployment fails.
		GenWbsWbsWebservice dbWbs =
			GenWbsWbsWebserviceTable.getWebServiceByCompanyAndId(m_ctx,
					m_ctx.getCompanyId(), getId());
		
		// here we deploy or undeploy the webservice.  Any failure is
		// captured and the deployed state is reset instead of reporting it.
		try {
			// A deployment failure is not rethrown; the flag is rolled back so the saved record
			// matches the actual deployment state, and the save continues.
			_deploy(isDeployed());
		} catch (AustinException e) {
			// deployment failed.  reset it to the old state
			if (dbWbs == null) {
				// This is a new webservice
				setDeployed(false);
			} else {
				// We are editing, so just check what the deployed state is in
				// the DB
				setDeployed("Y".equals(dbWbs.getDeployed()));
			}
		}	
		
		if (dbWbs == null) {
			dbInsert();
		} else {
			dbUpdate();
		}
		
		m_ctx.getDBContext().commit();

	}
		
	/**
	 * Undeploys the web service and deletes it from the database.
	 * Throws an exception if the web service could not be undeployed.
	 *
	 */
	public void delete () {
		// undeploy it first.  If we can't undeploy the web service
		// then throw an exception
		try {
			// Undeployment must succeed before the row is removed, so a deployed service never
			// loses its database record.
			_deploy(false);
		} catch (AustinException e) {
			throw new AustinException("Deletion of service '" + getName() + 
					"' failed because it could not be undeployed.");
		}
		
		GenWbsWbsWebserviceTable.delByCompanyAndId(m_ctx,
				m_ctx.getCompanyId(), m_dbWbs.getId());
	}

	
	/****************************************************************************
	 * Accessor methods
	 ****************************************************************************/
	
	public int getId() { return m_dbWbs.getId(); }
	
	public int getCmpId() { return m_dbWbs.getCmpId(); }
	public void setCmpId(int cmpId) { m_dbWbs.setCmpId(cmpId); }
	
	public String getName() { return m_dbWbs.getName(); }
	public void setName(final String name) { m_dbWbs.setName(name); }
	
	public String getDesc() { return m_dbWbs.getDesc(); }
	public void setDesc(final String desc) { m_dbWbs.setDesc(desc); }
	
	/**
	 * The URL is always derived from the protocol and the name; the "url" values given to the
	 * record in _initialize are not read here.
	 */
	public String getUrl() { return _getUrlForProtocol(getProtocol(), getName()); }

	public String getWsdlUrl() { return getUrl() + "?wsdl"; }
	
	public String getWsdlDocPath() { return m_dbWbs.getWsdlDocPath(); }
	public void setWsdlDocPath(final String path) { m_dbWbs.setWsdlDocPath(path); } 
	
	public String getProtocol() { return m_dbWbs.getProtocol(); }
	public void setProtocol(final String protocol) { m_dbWbs.setProtocol(protocol); }
	
	public String getImplScriptPath() { return m_dbWbs.getImplScriptPath(); }
	public void setImplScriptPath(final String implPath) { m_dbWbs.setImplScriptPath(implPath); }
	
	public boolean getStoreIncoming() { return "Y".equals(m_dbWbs.getStoreIncoming()); }
	public void setStoreIncoming(boolean store) { m_dbWbs.setStoreIncoming((store ? "Y":"N")); }

	public boolean getStoreOutgoing() { return "Y".equals(m_dbWbs.getStoreOutgoing()); }
	public void setStoreOutgoing(boolean store) { m_dbWbs.setStoreOutgoing((store ? "Y":"N")); }
	
	public void setDeployed(boolean deployed) {
		logger.debug("Setting deployed to " + deployed + " for object " + m_dbWbs.hashCode());
		m_dbWbs.setDeployed((deployed ? "Y":"N"));
	}
	public boolean isDeployed() { return "Y".equals(m_dbWbs.getDeployed()); }

	public Script getImplScript() {
		String implPath = getImplScriptPath();
		IDoc doc = m_ctx.getDocStoreMgr().get(implPath);
		if (null == doc) {
			throw new AustinException(
					"No script defined for web service " + getName() + 
					". Expected location was " + implPath);
		}
		
		// Only the exact attribute value "true" selects JSP-like parsing; a missing attribute
		// means plain script.
		boolean jspLike = "true".equals(
				doc.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db));
		Script s = Script.getScript(m_ctx, doc.getContentReader(), jspLike);
		
		return s;
	}
	

	/****************************************************************************
	 * Abstract methods
	 ****************************************************************************/

	/**
	 * Deploys or undeploys the web service.
	 * 
	 * @param deployed "true" to deploy the web service, "false" to undeploy it
	 */
	protected abstract void _deploy(boolean deployed);

	
	
	/****************************************************************************
	 * Overridable methods
	 ****************************************************************************/
	
	/**
	 * Initializes the web service's context and database record.
	 *
	 */
	protected void _initialize(
			AustinContext ctx, int id, int cmpId, final String name,
			final String desc, final String wsdlPath, final String protocol,
			final String implementationScriptPath, boolean storeIncoming,
			boolean storeOutgoing, boolean deployed) {
		m_ctx = ctx;
		
		// The url and wsdl url fields are filled with placeholder text; the real values come from
		// getUrl() and getWsdlUrl().
		m_dbWbs =
			new GenWbsWbsWebservice(id,
					cmpId, name, desc,
					"url", "wsdl url", wsdlPath,
					protocol, implementationScriptPath,
					(storeIncoming ? "Y" : "N"),
					(storeOutgoing ? "Y" : "N"),
					(deployed ? "Y" : "N"));
	}

	/**
	 * Performs validation on protocol-specific variables.  Throws an exception
	 * if they are invalid.
	 */
	protected void _validateProtocolVariables() { }
	
	/****************************************************************************
	 * Private methods
	 ****************************************************************************/
	
	
	private static String _getUrlForProtocol(final String protocol,
			final String name) {
		String url = null;
		
		if (WebServiceProtocolEnum.SOAP_HTTP_ENUM.db.equals(protocol)) {
			url = SOAPWebService.getSoapBaseUrl() + "/" + name;
		} else {
			throw new AustinException(
					"Tried to get default URL for unknown protocol " + protocol);
		}
		
		return url;
		
	}

	private static String _getWsdlDocPathForName (AustinContext ctx,
			final String name) {
		IDoc doc = null;
		String path;
		int counter = 0;
		do {
			// The counter starts at 0 and increments until the docstore has no document at that
			// path, e.g. "name0" is taken, so "name1" is returned. The path is only probed, not
			// reserved.
			path = DirectoriesEnum.WBS_WSDL_DIR_ENUM.str + name + counter++;
			doc = ctx.getDocStoreMgr().get(path, false);
		} while (null != doc);
		
		return path;	
	}
	
	private static String _getImplScriptPathForName(AustinContext ctx, final String name) {
		IDoc doc = null;
		String path;
		int counter = 0;
		do {
			// Same probing scheme as the WSDL path, but in the scripts directory; the two counters
			// are independent.
			path = DirectoriesEnum.WBS_SCRIPTS_DIR_ENUM.str + name + counter++;
			doc = ctx.getDocStoreMgr().get(path, false);
		} while (null != doc);
		
		return path;	
		
	}
	
	public static String getTrigoUrl() {
		
		String url = Configuration.getValue(TRIGO_URL_PROPERTY);
		// The configuration value takes precedence; the "trigo_url" system property is only
		// consulted when it is missing or blank.
		if (null == url || 0 == url.trim().length()) {
			url = System.getProperty("trigo_url");
		}
		
		// A system property consisting only of spaces passes this check and is trimmed to an empty
		// URL below.
		if (null == url || 0 == url.length()) {
			throw new AustinException("Property '" +
					TRIGO_URL_PROPERTY + "' needs to be set.");
		}
		
		url = url.trim();
		
		// Only one trailing slash is removed, so callers can append "/" plus a path without
		// doubling it.
		if (url.endsWith("/")) {
			url = url.substring(0, url.length() - 1);
		}
		
		return url;
	}

	/**
	 * Throws an exception if the current protocol is not valid
	 */
	private void _validateProtocol () {
		String protocol = getProtocol();
		if (!WebServiceProtocolEnum.SOAP_HTTP_ENUM.db.equals(protocol)) {
			throw new AustinException("Protocol '" + protocol +
					"' is not a valid Web Service protocol.");
		}
	}

	/**
	 * Throws an exception if the current WSDL is missing or not valid XML
	 */
	private void _validateWSDL () {
		try {
			String wsdlPath = getWsdlDocPath();

			IDoc doc = m_ctx.getDocStoreMgr().get(wsdlPath);
			
			if (doc == null) {
				throw new AustinException(
						"Could not find WSDL in docstore; expected location" +
						" was '" + wsdlPath + "'");
			}
			
			Reader wsdlReader = doc.getContentReader();
			
			DOMParser parser = new DOMParser();
			// do not resolve external entities or DTDs
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			parser.parse(new InputSource(wsdlReader));
			parser.getDocument();
		} catch (Exception e) {
			// Any failure in the block, including the missing-document exception above, is
			// reported with this single message.
			throw new AustinException("WSDL is not valid XML");
		}
		
		// we need to validate that the WSDL entry actually points to XML,
		// but other than that, we don't do any explicit validation
	}
	
	/**
	 * Throws an exception if the implementation script is not in the docstore
	 */
	private void _validateImplScript () {
		String scriptPath = getImplScriptPath();
		IDoc doc = m_ctx.getDocStoreMgr().get(scriptPath);
		if (null == doc) {
			throw new AustinException(
				"Could not find implementation script in docstore; expected" +
				" location was '" + scriptPath + "'");
		}
	}
	
	/**
	 * Trims the name of this web service and throws an exception if it is
	 * empty, contains whitespace or is already used by another web service.
	 */
	private void _validateName () {
		String name = getName();
		name = name.trim();
		// The trimmed name is written back, so the stored name never has leading or trailing
		// whitespace.
		setName(name);
		
		if ("".equals(name)) {
			throw new AustinException("Web Service Name is empty");
		}
		
		for (int i = 0; i < name.length(); i++) {
			if (Character.isWhitespace(name.charAt(i))) {
				throw new AustinException("A Web Service Name may not contain" +
						" whitespace");
			}
		}
		
		WebService existingWs = getWebServiceByName(m_ctx, name);
		
		// A match with the same id is this service itself, which happens when an existing service
		// is saved again.
		if (null != existingWs && existingWs.getId() != getId()) {
			if (existingWs.getCmpId() != getCmpId()) {
				throw new AustinException(
					"A Web Service with the name '" + name + "'has already " +
					"been created in another company ");
			}
			
			throw new AustinException(
					"A Web Service with the name '" + name + "' already exists");
		}
	}

	/**
	 * Loads a class by name, turning a ClassNotFoundException into NoClassDefFoundError.
	 */
	static Class class$(String class_name) {
		try {
			return Class.forName( class_name );
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
