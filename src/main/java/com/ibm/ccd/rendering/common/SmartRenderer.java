/*
 * Turns a widget tree into HTML and script, either as a full main page or as an incremental
 * response for a hidden iframe. processRequest reads the posted parameters: it sets the
 * main/iframe mode and, unless bUpdate is false, pushes every parameter into the widget owning its
 * path and then runs the manager's async notification. render then chooses renderForMain or
 * renderForIFrame from that mode flag. Widget lookup, creation and change tracking are delegated
 * to the WidgetsManager built in the constructor. Strings placed inside generated script or HTML
 * pass through jsString and htmlAttr.
 */
package com.ibm.ccd.rendering.common;

import com.ibm.ccd.rendering.interfaces.IRenderer;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.interfaces.IWidgetsManager;

import common.context.AustinContext;
import common.error.AustinException;
import common.interpreter.util.ScriptUtils;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.StringUtils;

import java.io.Writer;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

public class SmartRenderer implements IRenderer {

public    static        final     String          copyright                       = "Licensed Material - Property of Example Corp. All Rights Reserved.";
          private         static            Logger logger                         = Logger.getLogger( SmartRenderer.class.getName() );

  /**
   * Request parameter naming the iframe mode; renderForMain writes it as a hidden input with value
   * true, so posts from the main page's form come back in iframe mode.
   */
  public static final String B_POSTEDFORIFRAME = "bPostedForIFrame";
  /**
   * Sub-widget path of the current or last render call, kept for the error log and
   * getSubWidgetPath.
   */
  protected   String                   m_sSubWidgetPath = null;
  protected   boolean                  m_bPostedForIFrame;
  protected   int                      m_subMenu;
  protected   AustinContext            m_ctx;
  protected   IWidgetsManager                  m_wmgr = null;
  protected   String                   m_sTopWidgetType = null;
  protected   String                   m_sTopWidgetPath = null;
  protected   boolean                  m_bDebug = false;
  /**
   * Holds the request only while processRequest is updating values and notifying listeners; it is
   * null outside that window.
   */
  protected   HttpServletRequest       m_request = null;

/**
 * SmartRenderer constructor comment.
 */
public SmartRenderer(AustinContext ctx, String sTopWidgetType, String sTopWidgetPath, int subMenu) {
  super();
  
  m_bPostedForIFrame = false;
  m_ctx = null;
  m_wmgr = null;
  m_ctx = ctx;
  m_wmgr = new WidgetsManager( m_ctx, this );
  m_sTopWidgetType = sTopWidgetType;
  // The top path is stored with a "/" prefix joined in, and later code drops the first character
  // of widget paths when building element ids.
  m_sTopWidgetPath = StringUtils.concatPath("/", sTopWidgetPath);
  m_subMenu = subMenu;
}
public void setDebug(boolean bDebug) {
  m_bDebug = bDebug;
}

public int getSubMenu() {
  return(m_subMenu);
}
public boolean isDebug() {
  return(m_bDebug);
}
public HttpServletRequest getRequest() {
  return(m_request);
}
public IWidgetsManager getWidgetsManager() {
  return(m_wmgr);
}
public IWidget getTopWidget() {
  // The manager returns the widget registered at the top path if its type matches; otherwise it
  // deletes that subtree and creates a new widget, so this call can build the top widget.
  return(m_wmgr.getWidget(m_sTopWidgetType, m_sTopWidgetPath));
}

public void render(Writer out) {
  render(out, getTopWidget().getWidgetPath());
}

public void processRequest(HttpServletRequest request) {
  // A missing parameter counts as false, so a plain request is treated as a main-page render.
  m_bPostedForIFrame = StringUtils.checkBoolean(((ServletRequest)request).getParameter(B_POSTEDFORIFRAME), false);

  // A missing bUpdate counts as true; only an explicit false skips updating values and notifying
  // listeners.
  if (StringUtils.checkBoolean(((ServletRequest)request).getParameter("bUpdate"), true)) {
    m_request = request;

    // First reset as not changed.
    updateValues(request);
    // Must run after updateValues, since the async listeners are driven by the paths that the
    // property updates marked as modified.
    m_wmgr.notifyAsyncListeners();

    m_request = null;
  }
}

public String getSubWidgetPath() { return( m_sSubWidgetPath ); }

/**
 * Synchronized because m_sSubWidgetPath is shared state written by each call. Any Throwable is
 * logged and not rethrown, and the perf-log iteration is closed in every case.
 */
public synchronized void render(Writer out, String subWidgetPath) {
  m_ctx.getPerfLog().beginIteration("SmartRenderer::render");

  Writer w = out;
  try {
    m_sSubWidgetPath = subWidgetPath;
    IWidget w1 = m_wmgr.getExistingWidget(subWidgetPath);

    if (!m_bPostedForIFrame) {
      renderForMain(out, w1);
    } else {
      renderForIFrame(out, w1);
    }
  } catch (Throwable t) {
    logger.error("      [render][topWidgetType=" + m_sTopWidgetType + "][subWidgetPath=" + m_sSubWidgetPath + "]",t);
  } finally {
    m_ctx.getPerfLog().endIteration("SmartRenderer::render");
  }
}

protected void updateValues(HttpServletRequest request) {
  // Clearing first means only the paths changed by this request drive the async notifications that
  // follow.
  m_wmgr.clearChanged();
  for (Enumeration enmKeys = ((ServletRequest)request).getParameterNames(); enmKeys.hasMoreElements(); ) {
    String sKey = (String)enmKeys.nextElement();
    String sPath = decodePath(sKey);
    String[] vsValues = ((ServletRequest)request).getParameterValues(sKey);
    // A single value is passed on as a String; two or more values are converted into a map by
    // ScriptUtils.
    Object values = (vsValues.length == 1 ? (Object)vsValues[0] : ScriptUtils.buildHashMapFromArray(vsValues));

    IWidget widgetOwningPath = m_wmgr.getWidgetOwningPath(sPath);
    if (null == widgetOwningPath) {
      // We can get Request values for paths we have no widget associated with
      // They can only have been posted in a previous form, so assume this is the case and forward them
      getTopWidget().setProperty(new IWidget.PropertyName( "$fromRequest$" + sPath ), values);
    } else {
      // The widget receives the path relative to itself, not the full request path.
      widgetOwningPath.setProperty(widgetOwningPath.computeRelativePath(sPath), values);
    }
  }
}
/**
 * Returns one widget for each distinct widget type; which widget represents a type depends on the
 * hash-set order of the paths.
 */
protected Set getWidgetsForType() {
  Set hs = new HashSet();
  Set hsTypes = new HashSet();
  Iterator iter = getWidgetsManager().getWidgetsPaths().iterator();
  while (iter.hasNext()) {
    String sPath = (String)iter.next();
    IWidget w = getWidgetsManager().getExistingWidget(sPath);
    String sType = w.getWidgetType();
    if (!hsTypes.contains(sType)) {
      hs.add(w);
      hsTypes.add(sType);
    }
  }
  return(hs);
}
protected void renderForType(Set widgetsPaths, Writer out) throws AustinException {
  for (Iterator enm = widgetsPaths.iterator(); enm.hasNext(); ) {
    IWidget w = (IWidget)enm.next();
    // Type-level output is emitted once per type, not once per widget instance.
    w.renderForType(out);
  }
}

protected void renderForMain(Writer out, IWidget w) throws Exception {
  String sSubWidgetPath = w.getWidgetPath();

  // Drops the leading character and replaces slashes, so the path "/top/grid" gives the id
  // "top_grid", the frame "frame_top_grid" and the form "form_top_grid".
  String sId = StringUtils.replaceString(sSubWidgetPath.substring(1), "/", "_");
  String sJSFrame = "frame_" + sId;
  String sJSForm = "form_" + sId;
  // In debug mode the iframe is 800 by 100; otherwise it is 0 by 0 and stays hidden.
  String sJSWidth = (m_bDebug ? "800" : "0");
  String sJSHeight = (m_bDebug ? "100" : "0");

  out.write("<script src=\"/js/includefiles/js/menu_jsp_include.jsp\"></script>");
  out.write("<script src=\"/js/includefiles/ccd_rendering/smartrenderer_js_include.jsp\"></script>");

  out.write("<script src=\"/js/modules/utils.js\"></script>");
  out.write("<script src=\"/js/menu.jsp\"></script>");
  out.write("<script src=\"/ccd_rendering/smartrenderer.js\"></script>");
  out.write("<script src=\"/ccd_rendering/renderingutils.jsp\"></script>");
  out.write("<script> ");
  out.write("window.onbeforeunload = freeTopWidgetIfMain;");

  out.write("g_rend = new Renderer(\"" + jsString(sJSFrame) + "\", \"" + jsString(sJSForm) + "\", " + (false) + "); ");
  out.write("</script> ");


  // Call render for all al list of widgets, outputting whatever is needed
  renderForType(getWidgetsForType(), out);

  out.write("<script> ");
  out.write("document.onkeydown= handleShortcuts;");

  out.write("document.writeln(\"<table border=0 cellspacing=0 cellpadding=0 width='100%'><tr>\");");
  out.write("document.writeln(\"<iframe src='/blank.html' application=yes style='height:" + sJSHeight + "; width:" + sJSWidth + ";' name='" + jsString(htmlAttr(sJSFrame)) + "'></iframe>\"); ");
  out.write("document.writeln(\"<form name='" + jsString(htmlAttr(sJSForm)) + "' method=post target='" + jsString(htmlAttr(sJSFrame)) + "' action='" + Tools.getURL(m_ctx,ResourceList.PAGE_OBJ_RENDERER)+ "' blocked=false>\"); ");
  out.write("document.writeln(\"<input type=hidden name='bPostedForIFrame' value='true'>\"); ");
  out.write("document.writeln(\"<input type=hidden name='bUpdate' value='true'>\"); ");
  out.write("document.writeln(\"<input type=hidden name='type' value='" + jsString(htmlAttr(m_sTopWidgetType)) + "'>\"); ");
  out.write("document.writeln(\"<input type=hidden name='name' value='" + jsString(htmlAttr(m_sTopWidgetPath)) + "'>\"); ");
  out.write("document.writeln(\"<input type=hidden name='subwidgetpath' value='" + jsString(htmlAttr(sSubWidgetPath)) + "'>\"); ");
  out.write("document.writeln(\"<input type=hidden name='freetopwidget' value='false'>\"); ");
  out.write("</script> ");
  out.write("<td>");

   // Invalidating first forces a full render of the whole widget for the main page.
   w.invalidate();
   w.render(out,null);
   out.write("</td>");

  out.write("</form> ");
  out.write("</tr></table>");
}
protected void renderForIFrame(Writer out, IWidget w) throws Exception {
  // Uses the same id rule as renderForMain, so this form name matches the form created by the main
  // page.
  String sId = StringUtils.replaceString(w.getWidgetPath().substring(1), "/", "_");
  String sJSForm = "form_" + sId;

  out.write("<script src=\"/js/includefiles/ccd_rendering/smartrenderer_js_include.jsp\"></script>");
  out.write("<script src=\"/ccd_rendering/smartrenderer.js\"></script>");
  out.write("<script> ");
  // The frame argument is null and the flag is true in iframe mode, unlike the main-page call.
  out.write("g_rend = new Renderer(null, \"" + jsString(sJSForm) + "\", " + (true) + "); ");
  out.write("</script> ");


  // Call render for all al list of widgets, outputting whatever is needed
  renderForType(getWidgetsForType(), out);

  // Only invalidated widgets are written here; the script below then calls flush and resets the
  // parent page's cursor.
  smartRender(out, w);
  out.write("<script> ");
  out.write("flush(); ");
  out.write("parent.document.body.style.cursor = 'default'; ");
  out.write("</script> ");
}
/**
 * Walks down the tree from w. A widget that is not invalidated is skipped, but its children are
 * visited. An invalidated widget is rendered whole, and its span is synced into the parent
 * document, without visiting its children. For example, if the root is valid and only child A is
 * invalidated, only A's markup is emitted. Each recursion level wraps a thrown exception in a new
 * AustinException.
 */
protected void smartRender(Writer out, IWidget w) throws Exception {
  m_ctx.getPerfLog().beginIteration( new StringBuffer().append( "SmartRenderer::smartRender::path=" ).append(  w.getWidgetPath()  ).toString() );

  try {
    if (!w.isInvalidated()) {
      for (int i = 0; i < w.getChildrenWidgets().size(); i++) {
        IWidget wChild = (IWidget)w.getChildrenWidgets().get(i);
        smartRender(out, wChild);
      }
    } else {
      w.render(out, null);
      out.write("<script>syncElements(document, parent.document, \"" + jsString(w.getSpanId()) + "\"); </script>");
    }
  } catch (Exception e) {
    AustinException ce = new AustinException(e);
    throw( ce );
  } finally{
    m_ctx.getPerfLog().endIteration(new StringBuffer().append( "SmartRenderer::smartRender::path=" ).append(  w.getWidgetPath()  ).toString() );
  }
}
/**
 * Returns the path unchanged, and decodePath does the same, so request keys are used as widget
 * paths as they are.
 */
public static String encodePath(String sPath) {
  // Don't have nice path decoding, as / separate everything, and we don't want to delete 
  // legitimate $ signs that a user would type in a TB
  return(sPath);
}
public static String decodePath(String sPath) {
  // Don't have nice path decoding, as / separate everything, and we don't want to delete 
  // legitimate $ signs that a user would type in a TB
  return(sPath);
}
public boolean isInMain() {
  return(!m_bPostedForIFrame);
}

private static String jsString(String s) {
  if (null == s) return(null);
  StringBuffer sb = new StringBuffer(s.length());
  for (int i = 0; i < s.length(); i++) {
    char c = s.charAt(i);
    if (Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '/' || c == '.' || c == ' ') {
      sb.append(c);
    } else {
      String hex = Integer.toHexString(c);
      sb.append("\\u");
      for (int j = hex.length(); j < 4; j++) sb.append('0');
      sb.append(hex);
    }
  }
  return(sb.toString());
}

/**
 * Replaces the five characters & < > " ' with entities and leaves all others unchanged; a null
 * input returns null.
 */
private static String htmlAttr(String s) {
  if (null == s) return(null);
  StringBuffer sb = new StringBuffer(s.length());
  for (int i = 0; i < s.length(); i++) {
    char c = s.charAt(i);
    switch (c) {
      case '&': sb.append("&amp;"); break;
      case '<': sb.append("&lt;"); break;
      case '>': sb.append("&gt;"); break;
      case '"': sb.append("&quot;"); break;
      case '\'': sb.append("&#39;"); break;
      default: sb.append(c);
    }
  }
  return(sb.toString());
}

}
