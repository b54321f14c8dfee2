/*
 * Applies HTTP request parameters to a tree of widgets kept by a WidgetsManager and leaves the
 * actual output to subclasses through the abstract render and path methods. processRequest keeps
 * the request only while it runs: it clears change flags, routes each parameter to the widget that
 * owns its path, then notifies async listeners. Parameters that no widget owns land on the top
 * widget as "$fromRequest$"-prefixed properties. The top widget is looked up by the root type and
 * a path built from the root name, and setDebug swaps a no-op debugger for a RenderingDebugger.
 */
package com.ibm.ccd.rendering.common;

import com.ibm.ccd.rendering.interfaces.IRenderer;
import com.ibm.ccd.rendering.interfaces.IRenderingDebugger;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.interfaces.IWidgetsManager;

import common.context.AustinContext;
import common.interpreter.util.ScriptUtils;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.Enumeration;

import javax.servlet.http.HttpServletRequest;

/**
 * Base implementation of the IRenderer interface.
 */
public abstract class AbstractRenderer implements IRenderer {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger.getLogger(AbstractRenderer.class
			.getName());

	protected AustinContext m_ctx = null;

	protected IWidgetsManager m_wmgr = null;

	protected IRenderingDebugger m_dbg = null;

	protected String m_sTopWidgetType = null;

	protected String m_sTopWidgetPath = null;

	protected int m_subMenu;

	protected boolean m_bDebug = false;

	/**
	 * Non-null only during processRequest, so getRequest returns the live request to code called
	 * from updateValues or the listeners, and null at any other time.
	 */
	protected HttpServletRequest m_request = null;

	/**
	 * Constructor method for the AbstractRenderer.
	 * 
	 * @param ctx
	 * @param sRootWidgetType
	 * @param sRootWidgetName
	 * @param intW
	 */
	public AbstractRenderer(AustinContext ctx, String sRootWidgetType,
			String sRootWidgetName, int intW) {

		m_ctx = ctx;

		// The manager is handed this renderer, so it exists before the subclass constructor body
		// runs.
		m_wmgr = new WidgetsManager(m_ctx, this);
		m_dbg = new DummyRenderingDebugger(this); // by default, NO debug

		m_sTopWidgetType = sRootWidgetType;
		m_sTopWidgetPath = StringUtils
				.concatPath("/", sRootWidgetName);
		m_subMenu = intW;

	}

	public int getSubMenu() {

		return m_subMenu;

	}

	public void setDebug(boolean b) {

		m_bDebug = b;

		if (m_bDebug) {
			// Each call with true installs a fresh RenderingDebugger, even if one is already set.
			m_dbg = new RenderingDebugger(this); // YES, set debuger
		} else if (m_dbg instanceof RenderingDebugger) {
			// Only a RenderingDebugger is replaced, so any other non-dummy debugger a subclass
			// assigned to m_dbg survives setDebug(false).
			m_dbg = new DummyRenderingDebugger(this); // NO, restore to dummy
		}

	}

	public boolean isDebug() {

		return m_bDebug;

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderer#getRequest()
	 */
	public HttpServletRequest getRequest() {

		return m_request;

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderer#getWidgetsManager()
	 */
	public IWidgetsManager getWidgetsManager() {

		return m_wmgr;

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderer#getDebugger()
	 */
	public IRenderingDebugger getDebugger() {

		return m_dbg;

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderer#getTopWidget()
	 */
	public IWidget getTopWidget() {

		// The widget is looked up by type and path on every call rather than cached, so it always
		// reflects the manager's current contents.
		return m_wmgr.getWidget(m_sTopWidgetType, m_sTopWidgetPath);

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderer#processRequest(javax.servlet.http.HttpServletRequest)
	 */
	public void processRequest(HttpServletRequest request) {

		// The order matters: the request must be stored before updating so widgets can reach it,
		// and it is cleared afterwards so it is not held between requests.
		m_request = request;
		updateValues(m_request);
		m_wmgr.notifyAsyncListeners();
		m_request = null;

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderer#render(java.io.Writer)
	 */
	public void render(Writer out) {
		// Renders from the top widget's own path rather than m_sTopWidgetPath, so it follows
		// whatever path the widget reports.
		render(out, getTopWidget().getWidgetPath());

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderer#render(java.io.Writer, java.lang.String)
	 */
	public abstract void render(Writer out, String sWidgetPath);

	/**
	 * For the child implementations.
	 * 
	 */
	abstract public String getSubWidgetPath();

	/**
	 * Identity mapping, so request parameter names are used as widget paths unchanged; decodePath
	 * below is the matching inverse.
	 */
	public static String encodePath(String sPath) {

		return sPath;

	}

	public static String decodePath(String sPath) {

		return sPath;

	}

	/**
	 * Update widgets with request parameters.
	 */
	private void updateValues(HttpServletRequest request) {

		// 0) reset change status for all widgets

		m_wmgr.clearChanged();

		// 1) loop through all the parameters - find the changed widgets

		Enumeration eEncodedNames = request.getParameterNames();

		while (eEncodedNames.hasMoreElements()) {

			String sEncodedName = (String) eEncodedNames.nextElement();
			String sName = decodePath(sEncodedName);
			String[] sValues = request.getParameterValues(sEncodedName);

			Object oValue = null;
			// A parameter sent once, such as "x=1", passes the plain string "1"; one sent twice,
			// such as "x=1&x=2", passes the map ScriptUtils builds from both values.
			if (sValues.length == 1) { //single value for this parameter.
				oValue = sValues[0];
			} else { //multi value. 见getParameterValues的说明
				oValue = ScriptUtils.buildHashMapFromArray(sValues);
			}

			// Parameters are matched to widgets by path, so a widget only sees parameters named
			// under its own path.
			IWidget obsrv = m_wmgr.getWidgetOwningPath(sName);
			if (null == obsrv) {
				getTopWidget().setProperty(
						new IWidget.PropertyName(
								"$fromRequest$" + sName),
						oValue);
			} else {
				// The owning widget receives the name relative to its own path, not the full path.
				obsrv.setProperty(obsrv.computeRelativePath(sName), oValue);
			}

		}

	}

	public abstract boolean isInMain();

}
