/*
 * Renders an open button. After that button's clicked property fires, the next render also writes
 * a script that opens a centred browser window. That window's URL asks the renderer for only the
 * PopupContentWidget built by setContent. setContent must run before any click or render, because
 * _onchange and _render use the open button without a null check. The bring flag set in _onchange
 * is one-shot: _render clears it and resets cancel_popup to false every time, so cancel_popup
 * suppresses only the next opening.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.StringUtils;

import java.io.Writer;

/**
 * Renders an open button; when it is clicked, a popup window is opened that shows
 * the content widget wrapped in a PopupContentWidget.<br>
 * <br>
 *   PopupWidget wPopup = (PopupWidget) buildWidget(...);<br>
 *   wPopup.setContent("title", widget_shown_in_popup, wClkImg, wCommitButton);<br>
 */
public class PopupWidget extends AbstractWidget {

	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with "
		+ "IBM Corp.";
	private static Logger logger = common.logger.Logger.getLogger(PopupWidget.class.getName());

	public static final IWidgetName WIDGET_WPOPUPCONTENT = new WidgetName("wPopupContent", "PCN", "rendering/PopupContentWidget");
  public static final IPropertyName PROPERTY_MODELESS = new PropertyName("bModeless");
  public static final IPropertyName PROPERTY_FEATURES = new PropertyName("features");
  public static final IPropertyName PROPERTY_CANCEL_POPUP = new PropertyName("cancel_popup");
  public static final IPropertyName PROPERTY_HEIGHT = new PropertyName("height");
  public static final IPropertyName PROPERTY_WIDTH = new PropertyName("width");
  public static final IPropertyName PROPERTY_ENABLED = new PropertyName("enabled");
  public static final IPropertyName PROPERTY_OPEN_BUTTON = new PropertyName("openButton");
  public static final IPropertyName PROPERTY_CONTENT = new PropertyName("contentWidget");
  public static final IPropertyName PROPERTY_TITLE = new PropertyName("title");

  private boolean m_bBringPopup = false;
  private boolean m_bCancelPopup = false;

  private IActionWidget wOpenButton;

  private PopupContentWidget wPopupContent;

/**
 * With no commit button, only closable content reporting done can trigger the popup content's
 * after-post script.
 */
public void setContent(String title, IWidget content, IActionWidget openButton) {
  setContent(title, content, openButton, null);
}

public void setContent(String title, IWidget content, IActionWidget openButton, IActionWidget commitButton) {
  // Each call builds a new content wrapper and replaces the previous one.
  wPopupContent = (PopupContentWidget)buildWidget(WIDGET_WPOPUPCONTENT);
  wPopupContent.setProperty(PopupContentWidget.PROPERTY_CONTENT, content);
  wPopupContent.setProperty(PopupContentWidget.PROPERTY_COMMIT_BUTTON, commitButton);

  setProperty(PROPERTY_TITLE, title);
  setProperty(PROPERTY_CONTENT, wPopupContent);
  // The open button must be non-null, because _setProperty registers a click listener on it
  // without checking.
  setProperty(PROPERTY_OPEN_BUTTON, openButton);
  // Modeless defaults to true, so the modal argument written in _render is false unless this
  // property is later set to false.
  setProperty(PROPERTY_MODELESS, true);
  setProperty(PROPERTY_FEATURES, "");
}

protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
  if (name.equals(PROPERTY_ENABLED)) {
    // Enabled set before an open button exists is ignored, apart from the invalidate below.
    if (null!=wOpenButton) wOpenButton.setProperty(IActionWidget.PROPERTY_ENABLED, value);
  } else if (name.equals(PROPERTY_OPEN_BUTTON)) {
    wOpenButton = (IActionWidget)value;
    wOpenButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
  } else if (name.equals(PROPERTY_CONTENT)) {
    wPopupContent = (PopupContentWidget)value;
  } else if (name.equals(PROPERTY_CANCEL_POPUP)) {
    // A true value blocks only the next popup opening, because _render resets this property to
    // false.
    m_bCancelPopup = extractBoolean(value);
  } else if (name.equals(PROPERTY_ENABLED) &&
  			wOpenButton != null) {
    wOpenButton.setProperty(IActionWidget.PROPERTY_ENABLED, value);
  }
  invalidate();
}

protected void _onchange(String path) throws Exception {
  // The path is resolved relative to the open button. Only its clicked property sets the one-shot
  // flag.
  if (wOpenButton.computeRelativePath(path).equals(IActionWidget.PROPERTY_CLICKED)) {
    m_bBringPopup = true;
    invalidate();
  }
}

protected void _render(Writer writer) throws Exception {
  wOpenButton.render(writer, this);

  // Cancel takes precedence over a click: with both set, nothing is opened, and both are reset
  // below.
  if (m_bBringPopup && !m_bCancelPopup) {
  	  writer.write("<span refresh=true>");
	  // open the popup window centred on the screen, showing the popup content widget
	  writer.write("<script>");
	  writer.write("cancelRestoreFocus();");
	  // t is the top offset that centres the window vertically; for example, with a height of
	  // "400" and a screen height of 1080, t = 540 - 200 = 340.
	  writer.write(new StringBuffer().append("var t = (((screen.height)/2)-((")
	   .append(getProperty(PROPERTY_HEIGHT)).append(")/2));").toString());
	  // l is the left offset that centres the window horizontally; for example, with a width of
	  // "600" and a screen width of 1920, l = 960 - 300 = 660.
	  writer.write(new StringBuffer().append("var l = (((screen.width)/2)-((")
	   .append(getProperty(PROPERTY_WIDTH)).append(")/2));").toString());
	  writer.write("");
	  // The popup URL points back at the renderer with the top widget's type and path plus this
	  // content's sub widget path, so the window renders only the PopupContentWidget. Modal is the
	  // negation of bModeless. The title is escaped twice, as it sits in a double quoted string
	  // inside the single quoted delayedEval argument.
	  writer.write(new StringBuffer().append("delayedEval('")
	   .append("var w = openTrigoPopupWin(\"")
	   .append(Tools.getURL(m_ctx,ResourceList.PAGE_OBJ_RENDERER))
	   .append("?type=").append(m_rend.getTopWidget().getWidgetType())
       .append("&name=").append(m_rend.getTopWidget().getWidgetPath())
	   .append("&subwidgetpath=").append(wPopupContent.getWidgetPath()).append("\", ")
     .append("\"")
     .append(getProperty(PROPERTY_HEIGHT)).append("\", ")
     .append("\"")
	   .append(getProperty(PROPERTY_WIDTH)).append("\", ")
	   .append(" t, ")
	   .append(" l, ")
     .append("\"")
	   .append(getPropertyAsString(PROPERTY_FEATURES)).append("\", ")
     .append(" null, ")
     .append(" null, ")
     .append("\"")
     .append(StringUtils.escapeForJS(StringUtils.escapeForJS(getPropertyAsString(PROPERTY_TITLE)))).append("\", ")
     .append(!getPropertyAsBoolean(PROPERTY_MODELESS))
	   .append(" );')").append(";").toString());
	  writer.write("</script>");
  	  writer.write("</span>");
  }
  // Both resets happen after every render, whether or not the popup was written, so each click
  // opens the window once.
  m_bBringPopup = false;
  setProperty(PROPERTY_CANCEL_POPUP, false);
}

}
