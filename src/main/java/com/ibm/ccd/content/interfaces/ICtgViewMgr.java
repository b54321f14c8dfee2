/*
 * Declares the manager that stores, finds, deletes and caches catalog views per container. Views
 * are fetched by id or by name together with a sub-view enum. One view per container can be set
 * and read as the default, either as an ICtgView or as its GenSecCviCtgView database form. The
 * cleanCache methods drop cached entries at several scopes, from a single sub-view, view,
 * container, spec or attribute group up to the whole cache. The last two methods return
 * ICtgAccessPrv objects for a container, by role or by user.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.interfaces.IManager;
import common.enum_.gen.CatalogViewEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenSecCviCtgView;

public interface ICtgViewMgr extends IManager {
	public static final String copyright = com.ibm.ccd.element.common.CopyrightConstants.COPYRIGHT;
	// Filter Constants
	public static final boolean FILTER_WITH_CAP = true;

	public void setDefault(IContainer container, ICtgView ctgView) throws AustinException;
	public void setDefault(SessionBeanEnum sessionBeanType, int containerId, int viewId) throws AustinException;
	// Retrieval Methods
	public ICtgView getDefault(IContainer container, CatalogViewEnum subView) throws AustinException;
	public GenSecCviCtgView getDefaultDbView(SessionBeanEnum sessionBeanType, int containerId) throws AustinException;
	/**
	 * FILTER_WITH_CAP is the named constant for passing true as isFilterWithCAP.
	 */
	public ICtgView getById(IContainer container, int viewId, CatalogViewEnum subView, boolean isFilterWithCAP) throws AustinException;
	public ICtgView getById(int viewId, CatalogViewEnum subView) throws AustinException;

	public ICtgView getByName(IContainer container, String viewName, CatalogViewEnum subView) throws AustinException;
	public ICtgView getByName(IContainer container, String viewName, CatalogViewEnum subView, IWorkflowStep step) throws AustinException;
	public boolean isDefaultView(IContainer container, int viewId) throws AustinException;
	/**
	 * Takes the same parameters as the getDefaultDbView above, in swapped order. Since one is an
	 * enum and the other an int, Java picks between the two overloads by argument order alone.
	 */
	public GenSecCviCtgView getDefaultDbView(int containerId, SessionBeanEnum sessionBeanType) throws AustinException;

	public void delById(int viewId) throws AustinException;

	public void cleanCache();
	public void cleanCacheForDefaultView(SessionBeanEnum sessionBeanType, int containerId);
	public void cleanCacheForCtg(SessionBeanEnum sessionBeanType, int containerId);
	public void cleanCacheForView(SessionBeanEnum sessionBeanType, int containerId, int viewId);
	public void cleanCacheForSubView(SessionBeanEnum sessionBeanType, int containerId, int viewId, int subViewId);
	public void cleanCacheForSpec(ISpec spec);
	public void cleanCacheForAttrGroup(int attrGroupId);

	public ICtgAccessPrv getCAPByCtgRole(IContainer container, int roleId) throws AustinException;
	public ICtgAccessPrv getCAPByCtgUser(IContainer container) throws AustinException;	
}
