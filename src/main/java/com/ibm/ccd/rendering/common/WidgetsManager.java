/*
 * Keeps a registry from slash-separated paths to widget instances, together with two maps from
 * paths to listener widgets. New widgets are loaded by class name from their type and fall back to
 * a scripted widget. Creating a widget at a path first frees the widget at that path, its whole
 * subtree and every listener entry tied to them. notifySyncListeners calls sync listeners right
 * away and records the touched paths. notifyAsyncListeners then works through those paths in
 * rounds, deepest first, until no further changes are recorded. The renderer clears the modified
 * set before each request update.
 */
package com.ibm.ccd.rendering.common;

import com.ibm.ccd.rendering.interfaces.IRenderer;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.interfaces.IWidgetsManager;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ScriptedWidget;

import common.context.AustinContext;
import common.logger.Logger;
import common.util.Const;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class WidgetsManager implements IWidgetsManager {

public    static        final     String          copyright                       = "Licensed Material - Property of Example Corp. All Rights Reserved.";
          private         static            Logger logger                         = Logger.getLogger( WidgetsManager.class.getName() );

  private AustinContext      m_ctx = null;
  private IRenderer          m_rend = null;
  /**
   * Maps each path to its widget, with one widget per path.
   */
  private HashMap    m_hmPathsWidgets;

  /**
   * Paths marked as changed and waiting for async notification; notifySyncListeners adds to it,
   * and each async round empties it.
   */
  protected HashSet  m_hsModifiedPaths;
  // Listeners are asynchronous listeners who wait until all changes are done, 
  // and are then notified because they changed. They only hands over the paths that have
  // changed (i.e. master paths)
  protected HashMap  m_hmPathsAsyncListeners;

  // Listeners that are synchronous 1 by 1, and must know what value just changed.
  // Such listeners bind the information regarding what they are listening
  // to in them, by generating themselves an IChangeCommand, and calling
  // this listener when everything notifies all its listeners.
  protected HashMap  m_hmPathsSyncListeners;
  


/**
 * WidgetsManager constructor comment.
 */
public WidgetsManager(AustinContext ctx, IRenderer rend) {
  super();

  m_hsModifiedPaths = new HashSet();
  m_hmPathsAsyncListeners = new HashMap();
  m_hmPathsSyncListeners = new HashMap();
  
  m_ctx = ctx;
  m_rend = rend;
  m_hmPathsWidgets = new HashMap();
}
public IWidget getExistingWidget(String path) {
  return((IWidget)m_hmPathsWidgets.get(path));
}
/**
 * Deleting first ensures the new widget replaces, rather than sits beside, any widget and subtree
 * previously at this path. A native class is tried first, and a scripted widget is the fallback.
 */
public IWidget getNewWidget(String widgetType, String widgetPath) {
  IWidget w = null;

  // Free our widgets, and registered paths
  deleteWidgets( widgetPath );

  if (null == w) { w = getNewNativeWidget(widgetType, widgetPath); }
  if (null == w) { w = getNewScriptedWidget(widgetType, widgetPath); }
  
  return(w);
}
public IWidget getWidget(String sWidgetType, String sPath) {
  IWidget w = getExistingWidget(sPath);
  // A widget registered at the path is reused only if its type matches; otherwise a new one
  // replaces it.
  if ((null != w) && !(w.getWidgetType().equals(sWidgetType))) { w = null; }
  if (null == w) { w = getNewWidget(sWidgetType, sPath); }
  return(w);
}
public boolean hasWidget(String sPath) {
  return(m_hmPathsWidgets.keySet().contains(sPath));
}
public Set getWidgetsPaths() {
  // Returns the map's live key view, so later widget creation or deletion is visible through it.
  return(m_hmPathsWidgets.keySet());
}
/**
 * Climbs from the given path towards the root until a registered path is found. For example, with
 * widgets at "/top" and "/top/grid", the path "/top/grid/row1/cell" resolves to the "/top/grid"
 * widget. It stops at "/" and returns that widget, or null if none is registered there. A path not
 * starting with '/' returns null.
 */
public IWidget getWidgetOwningPath(String sPath) {
  if (sPath.charAt(0)=='/') {
  String sMasterPath = sPath;
  while (!m_hmPathsWidgets.keySet().contains(sMasterPath) && !sMasterPath.equals("/")) {
    sMasterPath = StringUtils.concatPath("/", StringUtils.getParentPath(sMasterPath));
  }
  return((IWidget)m_hmPathsWidgets.get(sMasterPath));
  } else return(null);
}
public void deleteWidgets(String path) {
  // freeSubTree may include a null entry when nothing is registered at the path itself;
  // freeListeners skips it.
  freeListeners(freeSubTree(m_hmPathsWidgets, path));
}
/**
 * Marks "/" and every ancestor of the master path as modified, and calls sync listeners from the
 * deepest path upwards. The loop stops before "/", so sync listeners registered on "/" are not
 * called here.
 */
public void notifySyncListeners(String sMasterPath) {
  m_hsModifiedPaths.add("/");
  String sPath = sMasterPath;
   while (!sPath.equals("/")) {
    m_hsModifiedPaths.add(sPath);
    _notifyListeners(m_hmPathsSyncListeners, sPath, -1);
    sPath = StringUtils.concatPath("/", StringUtils.getParentPath(sPath));
  }
}

/**
 * Each round takes a snapshot of the modified paths and clears the set, so changes made by
 * listeners during a round are handled in the next round. The loop ends only when a round records
 * no new changes.
 */
public void notifyAsyncListeners() {
  int iRound = 0;
  while (_hasChanged()) {
    _notifyAsyncListenersOneRound(iRound);
    iRound++;
  }
}
public void removeListener(String sDestPath, IWidget listener) {
  _removeListener(m_hmPathsAsyncListeners, sDestPath, listener);
  _removeListener(m_hmPathsSyncListeners, sDestPath, listener);
}
public void addSyncListener(String sDestPath, IWidget listener) {
  _addListener(m_hmPathsSyncListeners, sDestPath, listener);
}
public void addAsyncListener(String sDestPath, IWidget listener) {
  _addListener(m_hmPathsAsyncListeners, sDestPath, listener);
}
public void clearChanged() {
    m_hsModifiedPaths.clear();
  }
public static void setPropertyOfWidgetsInCollection(Collection col, IWidget.IPropertyName name, Object svValues) {
  setPropertyOfWidgetsInCollection(col, name, svValues, IWidget.AUTO);
}
public static void setPropertyOfWidgetsInCollection(Collection col, IWidget.IPropertyName name, Object svValues, IWidget.ISetPropertyFlag spf) {
  for (Iterator enm = col.iterator(); enm.hasNext(); ) {
    IWidget w = (IWidget)enm.next();
    w.setProperty(name, svValues, spf);
  }
}
public static void freeWidgetsInCollection(Collection col) {
  for (Iterator enm = col.iterator(); enm.hasNext(); ) {
    AbstractWidget w = (AbstractWidget)enm.next();
    w.freeWidget();
  }
}
/**
 * Removes the parent path and every path under it from the map and returns the values that were
 * removed. The prefix check means "/a" takes "/a/b" but not "/ab". Keys are collected first and
 * removed afterwards, so the key set is not changed while it is being iterated. The parent is
 * added even if absent, which can place null in the result. This is used on both the widget map
 * and the listener maps.
 */
public static Collection freeSubTree(HashMap hm, String sParentPath) {
  Set hsRet = new HashSet();
  ArrayList vKeys = new ArrayList();
  String sPrefix = StringUtils.concatPath(sParentPath, "/");
  for (Iterator enm = hm.keySet().iterator(); enm.hasNext(); ) {
    String sSubPath = (String)enm.next();
    if (sSubPath.startsWith(sPrefix)) {
      vKeys.add(sSubPath);
      hsRet.add(hm.get(sSubPath));
    }
  }
  vKeys.add(sParentPath);
  hsRet.add(hm.get(sParentPath));

  for (int i = 0; i< vKeys.size(); i++) hm.remove(vKeys.get(i));
  return(hsRet);
}
/**
 * Collects listeners on any path whose nearest registered owner is w, from both the sync and async
 * maps, without duplicates.
 */
public Set getWidgetsListeningTo(IWidget w) {
  String sWidgetPath = w.getWidgetPath();
  HashSet hs = new HashSet();
  HashSet hsPaths = new HashSet();
  hsPaths.addAll(m_hmPathsAsyncListeners.keySet());
  hsPaths.addAll(m_hmPathsSyncListeners.keySet());
  for (Iterator enm = hsPaths.iterator(); enm.hasNext(); ) {
    String sPath = (String)enm.next();
    if (getWidgetOwningPath(sPath) == w) {
    ArrayList vAsyncListeners = (ArrayList)m_hmPathsAsyncListeners.get(sPath);
    ArrayList vSyncListeners = (ArrayList)m_hmPathsSyncListeners.get(sPath);
    hs.addAll(null != vAsyncListeners ? vAsyncListeners : new ArrayList());
    hs.addAll(null != vSyncListeners ? vSyncListeners : new ArrayList());
    }
  }
  return(hs);
}
/**
 * The result can contain null when a listened-to path has no registered owner.
 */
public Set getWidgetsListenedToBy(IWidget w) {
  HashSet hsRet = new HashSet();
  HashSet hsPaths = new HashSet();
  hsPaths.addAll(m_hmPathsAsyncListeners.keySet());
  hsPaths.addAll(m_hmPathsSyncListeners.keySet());
  for (Iterator enmPath = hsPaths.iterator(); enmPath.hasNext(); ) {
    String sPath = (String)enmPath.next();
    if (_hasListener(m_hmPathsSyncListeners, sPath, w) || _hasListener(m_hmPathsAsyncListeners, sPath, w)) {
      IWidget wOwner = getWidgetOwningPath(sPath);
      hsRet.add(wOwner);
    }
  }
  return(hsRet);
}
/**
 * Builds a class name from the widget type. For example, the type "x/y/z" keeps "x" before the
 * first slash, adds ".widgets", and turns "/y/z" into ".y.z", all after the fixed package prefix.
 * A type with no slash makes substring throw, which getNewNativeWidget catches.
 */
private String getClassNameFromType(String widgetType) {
  return("com.ibm.ccd." + widgetType.substring(0, widgetType.indexOf("/")) + ".widgets"
      + StringUtils.replaceString(widgetType.substring(widgetType.indexOf("/")), "/", "."));
}

private IWidget getNewScriptedWidget(String widgetType, String widgetPath) {
  IWidget w = new ScriptedWidget( widgetType );
  ((AbstractWidget)w).setWidgetType(widgetType);
  // The widget is registered before init runs, so during init the manager already maps this path
  // to it.
  m_hmPathsWidgets.put(widgetPath, w);
  w.init(m_ctx, m_rend, widgetPath);
  return(w);
}
private IWidget getNewNativeWidget(String widgetType, String widgetPath) {
  Class pwidget = null;
  IWidget w = null;
  try {
    // Needs a public no-argument constructor. Any failure, including a missing class or a bad type
    // string, is logged and returns null, so the scripted fallback is used.
    w = (IWidget)(Class.forName(getClassNameFromType(widgetType))).newInstance();
  } catch (Exception e) {
    logger.error("getNewNativeWidget Exception instantiating native widget=" + e);
    w = null;
  }

  if (null != w) {
    ((AbstractWidget)w).setWidgetType(widgetType);
    m_hmPathsWidgets.put(widgetPath, w);
    w.init(m_ctx, m_rend, widgetPath);
  }
  return(w);
}
private void _notifyAsyncListenersOneRound(int iRound) {
  String[] valsPaths = (String[])m_hsModifiedPaths.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
  m_hsModifiedPaths.clear();
    
  // Deepest paths first, longest paths first among equal depth
  Arrays.sort(valsPaths, new Comparator() { 
    public int compare(Object o1, Object o2) {
      int ret = StringUtils.countOccurences((String)o2, "/") - StringUtils.countOccurences((String)o1, "/");
      if (ret == 0) ret = ((String)o2).length() - ((String)o1).length();
      return(ret);
    }
  });
  for (int i = 0; i < valsPaths.length; i++) {
    _notifyListeners(m_hmPathsAsyncListeners, valsPaths[i], iRound);
  }
}
/**
 * Iterates by index over the live list and skips null entries; the round number is not used inside
 * this method.
 */
private void _notifyListeners(HashMap hmPathsListeners, String sDestPath, int iRound) {
  ArrayList vListeners = (ArrayList)hmPathsListeners.get(sDestPath);
  if (null != vListeners) {
    for (int i = 0; i < vListeners.size(); i++) {
      IWidget l = (IWidget)vListeners.get(i);
      if (null != l) l.onchange(sDestPath);
    }
  }
}
private void _addListener(HashMap hmPathsListeners, String sDestPath, IWidget listener) {
  ArrayList vListeners = (ArrayList)hmPathsListeners.get(sDestPath);
  if (null == vListeners) {
    vListeners = new ArrayList();
    hmPathsListeners.put(sDestPath, vListeners);
  }
  // Adding a listener that is already present has no effect, so each listener is notified once per
  // path.
  if (!vListeners.contains(listener)) vListeners.add(listener);
}
private boolean _hasChanged() {
  return(m_hsModifiedPaths.size() > 0);
}
private void _removeListener(HashMap hmPathsListeners, String sDestPath, IWidget listener) {
  ArrayList vListeners = (ArrayList)hmPathsListeners.get(sDestPath);
  if (null != vListeners) {
    if (vListeners.contains(listener)) {
      vListeners.remove(listener);
      // Empty lists are removed, so the key sets of the listener maps contain only paths that
      // still have listeners.
      if (vListeners.size() == 0) hmPathsListeners.remove(sDestPath);
    }
  }
}
private boolean _hasListener(HashMap hmPathsListeners, String sDestPath, IWidget listener) {
  ArrayList vListeners = (ArrayList)hmPathsListeners.get(sDestPath);
  if (null != vListeners) {
    return(vListeners.contains(listener));
  } else return(false);
}
private void freeByValue(HashMap hm, Object value) {
  ArrayList v = new ArrayList();
  for (Iterator enm = hm.keySet().iterator(); enm.hasNext(); ) {
    Object key = enm.next();
    // The value is taken out of each listener list; lists left empty are removed with their paths.
    ArrayList vListeners = (ArrayList)hm.get(key);
    if (null != vListeners && vListeners.remove(value) && vListeners.size() == 0) v.add(key);
  }
  // Keys are removed after iteration, to avoid changing the map while it is being traversed.
  for (int i = 0; i < v.size(); i++) hm.remove(v.get(i));
}
private void freeListeners(Collection cEachWidget) {
  for (Iterator enm = cEachWidget.iterator(); enm.hasNext(); ) {
    IWidget eachWidget = (IWidget)enm.next();
    if (eachWidget != null) {
      // Drops listener entries for paths inside each freed widget's subtree, then the widget
      // itself from every listener list.
      freeSubTree(m_hmPathsSyncListeners, eachWidget.getWidgetPath());
      freeSubTree(m_hmPathsAsyncListeners, eachWidget.getWidgetPath());

      freeByValue(m_hmPathsSyncListeners, eachWidget);
      freeByValue(m_hmPathsAsyncListeners, eachWidget);
    }
  }
}

}
