package com.ibm.ccd.rendering.interfaces;

public interface IWidgetsManager
{
	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";

	public IWidget getExistingWidget(String sPath);

	public IWidget getNewWidget(String sPropertyName, String sWidgetType);

	/**
	 * getExistingWidget only looks a widget up; getNewWidget always creates one; this call does
	 * one or the other.
	 */
	public IWidget getWidget(String sPropertyName, String sWidgetType);

	public boolean hasWidget(String sPropertyName);

	/**
	 * Returning the widget that owns the substructure in the path sPath
	 * @param sPath - the path including a subproperty of the widget
	 * @return the widget that owns the subproperty path.
	 */
	public IWidget getWidgetOwningPath(String sPath);

	/**
	 * Removes the widgets at sPath; only the path is given.
	 */
	public void deleteWidgets(String sPath);

	public java.util.Set getWidgetsPaths();

	public void addSyncListener(String sPropertyName, IWidget aWidget);

	public void addAsyncListener(String sPropertyName, IWidget aWidget);

	public void removeListener(String sPropertyName, IWidget aWidget);

	/**
	 * Async listeners are notified in one batch here, while sync listeners are notified per
	 * property name.
	 */
	public void notifyAsyncListeners();

	public void notifySyncListeners(String sPropertyName);

	/**
	 * Clearing the "changed" status saved in the manager.
	 */
	public void clearChanged();

	/**
	 * Return the set of widgets listening to the given widget
	 *
	 * @param widget is the widget listened to
	 * @return A set of widgets
	 */
	public java.util.Set getWidgetsListeningTo(IWidget widget);

	public java.util.Set getWidgetsListenedToBy(IWidget widget);
}
