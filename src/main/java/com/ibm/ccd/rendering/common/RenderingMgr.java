/*
 * Creates and caches per-session standalone widgets, each wrapping a new SmartRenderer, keyed by
 * root widget type and name joined with an underscore. The cache is a MonitoredCacheLRU built with
 * this manager and the size 100. initContext must be called first, because widget creation and
 * getSessionCacheKey both read the context. The public lookups funnel into a private method that
 * returns the cached widget, or builds one only when asked to. freeStandAloneWidget and cleanUp
 * remove entries.
 */
package com.ibm.ccd.rendering.common;

import com.ibm.ccd.element.common.MonitoredCacheLRU;
import com.ibm.ccd.element.interfaces.ISessionCacheMgr;
import com.ibm.ccd.rendering.interfaces.IRenderingMgr;
import com.ibm.ccd.rendering.interfaces.IStandAloneWidget;
import com.ibm.ccd.rendering.widgets.StandAloneWidget;

import common.context.AustinContext;
import common.error.AustinException;
import common.logger.Logger;
import common.util.StringUtils;

import java.util.Collection;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * This class implements the IRenderingMgr interface. it provides 
 * manipulation and creation of standalone widgets.<br>
 * <br>
 * 
 * this renderer manager is configured to use the <code>SmartRenderer</code>
 * implementation.
 *
 */
public class RenderingMgr implements IRenderingMgr, ISessionCacheMgr {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger.getLogger(RenderingMgr.class
			.getName());

	/**
	 * Stays null until initContext runs, and it is passed to every renderer and widget created
	 * here.
	 */
	private AustinContext m_ctx = null;

	/**
	 * @standAloneWidgets
	 * 		the list of standalone widgets the mgr is managing.
	 */
	private Map m_hmStandAloneWidgets = new MonitoredCacheLRU(this, 100);

	/**
	 * Constructor method for the RenderingMgr.
	 */
	public RenderingMgr() {
	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingMgr#initContext(AustinContext)
	 */
	public void initContext(AustinContext ctx) {

		m_ctx = ctx;

	}

	/**
	 * @see com.ibm.ccd.element.interfaces.ISessionCacheMgr#getSessionCacheKey()
	 */
	public String getSessionCacheKey() {

		// "None Available" is the fallback passed to checkString for the session user's name.
		String sUserId = StringUtils.checkString(
				m_ctx.getSecurityContext().getUsername(),
				"None Available");
		// Adding the identity hash code keeps keys distinct for two managers of the same user; for
		// example, user "user1" gives a key like "RenderingMgr: user1[12345]".
		int hashCode = this.hashCode();
		StringBuffer sb = new StringBuffer();
		sb.append("RenderingMgr: ").append(sUserId).append("[").append(
				hashCode).append("]");
		return sb.toString();

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingMgr#getExistingStandAloneWidget
	 */
	public IStandAloneWidget getExistingStandAloneWidget(String sRootWidgetType, String sRootWidgetName) {

		// get the stand alone widget
		return (IStandAloneWidget) m_hmStandAloneWidgets.get(sRootWidgetType
				+ "_" + sRootWidgetName);

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingMgr#getNewStandAloneWidget
	 */
	public IStandAloneWidget getNewStandAloneWidget(HttpServletRequest request, String sRootWidgetType, String sRootWidgetName, int intW)
		throws AustinException {

		logger.debug("getNewStandAloneWidget entry, sRootWidgetType="
				+ sRootWidgetType
				+ ", sRootWidgetName="
				+ sRootWidgetName
				+ ", subMenu=" + intW);

		// create the standAloneWidget
		String key = sRootWidgetType + "_" + sRootWidgetName;

		// A new renderer is built on each call, so two widgets never share widget state.
		SmartRenderer renderer = new SmartRenderer(
				m_ctx,
				sRootWidgetType,
				sRootWidgetName, intW);

		IStandAloneWidget saWidget = new StandAloneWidget(m_ctx, renderer);
		logger.debug("getNewStandAloneWidget, widget=" + saWidget);

		// The key matches the one getExistingStandAloneWidget builds; for example, type "menu" and
		// name "main" give "menu_main". An existing entry under that key is replaced in the map.
		saWidget.setKey(key);

		// put the widget in the hashMap
		m_hmStandAloneWidgets.put(saWidget.getKey(), saWidget);
		return saWidget;
		

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingMgr#getStandAloneWidget
	 */
	public IStandAloneWidget getStandAloneWidget(HttpServletRequest request, String sRootWidgetType, String sRootWidgetName, int intW)
		throws AustinException {

		// Returns the cached widget when one exists; otherwise it builds and caches a new one.
		return getStandAloneWidget(
				request,
				sRootWidgetType,
				sRootWidgetName, intW, true);

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingMgr#getExistingStandAloneWidget
	 */
	public IStandAloneWidget getExistingStandAloneWidget(HttpServletRequest request, String sRootWidgetType, String sRootWidgetName, int intW)
		throws AustinException {

		// Never creates a widget, so request and intW are not used and the result is null when
		// nothing is cached under the key.
		return getStandAloneWidget(
				request,
				sRootWidgetType,
				sRootWidgetName, intW, false);

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingMgr#freeStandAloneWidget
	 */
	public void freeStandAloneWidget(IStandAloneWidget widget) {

		// Removing the entry first stops lookups from handing out the widget while it is being
		// freed and marked invalid.
		m_hmStandAloneWidgets.remove(widget.getKey());
		widget.freeWidget();
		widget.setValid(false);

	}

	/**
	 * @see com.ibm.ccd.rendering.interfaces.IRenderingMgr#getWidgets
	 */
	public IStandAloneWidget[] getWidgets() {
		// Copies the current values into a new array, so later cache changes do not alter the
		// returned array.
		Collection col = m_hmStandAloneWidgets.values();
		return (IStandAloneWidget[]) col.toArray(new IStandAloneWidget[col
				.size()]);

	}


	//===========================================================================
	// private methods
	//===========================================================================

	private IStandAloneWidget getStandAloneWidget(
			HttpServletRequest request,
			String sRootWidgetType,
			String sRootWidgetName,
			int intW,
			boolean bCreate)
			throws AustinException {

		IStandAloneWidget widget = null;

		// check if exist
		widget = getExistingStandAloneWidget(sRootWidgetType, sRootWidgetName);

		// if bCreate
		if (null == widget && bCreate) {
			// Reached only when the cache misses and creation was requested; the new widget is
			// also stored in the cache.
			widget = getNewStandAloneWidget(
					request,
					sRootWidgetType,
					sRootWidgetName,
					intW);
		}

		return widget;
	}


	//===========================================================================
	// clean up methods
	//===========================================================================

	/**
	 * @see com.ibm.ccd.element.interfaces.ISessionCacheMgr#cleanUp
	 */
	public void cleanUp() {

		//
		// clear the hash map to allow all the widgets to be garbage collected
		//

		m_hmStandAloneWidgets.clear();

	}

}
