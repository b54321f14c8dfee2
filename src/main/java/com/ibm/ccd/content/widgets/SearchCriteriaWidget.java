/*
 * A single search-criterion row that binds one AbstractEntrySearchCriteria to an include checkbox,
 * a negate checkbox, a predicate control and a value input, which is either a text box or a
 * drop-down. _init builds the children and registers this widget as their sync listener.
 * _setProperty pushes criteria values down into the children, and _onchange copies child edits
 * back into the criteria. Setting the possible-values property switches between text-box and
 * drop-down mode, and _render writes the HTML table around the children. _onchange and the
 * predicate branch write straight into m_criteria, so the criteria property must be set before
 * edits arrive.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.common.AbstractEntrySearchCriteria;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.CheckBoxWidget;
import com.ibm.ccd.rendering.widgets.DropDownWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;

import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;
import common.view.HTMLWidget;
import common.web.webobjects.controls.Ctrl;

import java.io.Writer;
import java.util.HashMap;

public class SearchCriteriaWidget extends AbstractWidget {
  public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
  private static Logger logger = Logger.getLogger(SearchCriteriaWidget.class.getName());
  public static final IWidget.IPropertyName PROPERTY_LABEL = new IWidget.PropertyName("label");
  public static final IWidget.IPropertyName PROPERTY_SHOW_NOT = new IWidget.PropertyName("bShowNot");
  public static final IWidget.IPropertyName PROPERTY_SHOW_INPUT_CTRL = new IWidget.PropertyName("bShowInputCtrl");
  public static final IWidget.IPropertyName PROPERTY_CRITERIA = new IWidget.PropertyName("criteria");
  public static final IWidget.IPropertyName PROPERTY_CRITERIA_POSSIBLE_VALUES = new IWidget.PropertyName("hmPossibleValues");
  public static final IWidget.IWidgetName WIDGET_INCLUDE = new IWidget.WidgetName("wInclude", "INC", "rendering/CheckBoxWidget");
  public static final IWidget.IWidgetName WIDGET_NEGATE = new IWidget.WidgetName("wNegate", "NEG", "rendering/CheckBoxWidget");
  public static final IWidget.IWidgetName WIDGET_TEXT = new IWidget.WidgetName("wText", "TEX", "rendering/TextBoxWidget"); 
  public static final IWidget.IWidgetName WIDGET_LEVEL = new IWidget.WidgetName("wDropDown", "DRD", "rendering/DropDownWidget");
  protected static final String CTRL = "ctrl";
  protected static final String CTRL_SELECTED_VALUE = "selectedValue";
  protected static final String CTRL_UNIQUEID = "uniqueId";
  /**
   * Exists only in text-box mode: buildText creates it and buildDropDown sets it to null, so every
   * use must allow for null.
   */
  private Ctrl predCtrl;
  private CheckBoxWidget wInclude;
  private CheckBoxWidget wNegate;
  private TextBoxWidget wText;
  private DropDownWidget wDropDown;
  /**
   * Shared model that every child edit is written into; null until PROPERTY_CRITERIA is set.
   */
  private AbstractEntrySearchCriteria m_criteria;

  protected void _init() throws Exception {
    // wInclude must be built first, because getJSToCheckInclude (used on the next lines and in
    // buildText) reads its absolute path.
    wInclude = (CheckBoxWidget)buildWidget(SearchCriteriaWidget.WIDGET_INCLUDE);
    wInclude.addSyncListenerForProperty(this, CheckBoxWidget.PROPERTY_CHECKED);
    wNegate  = (CheckBoxWidget)buildWidget(SearchCriteriaWidget.WIDGET_NEGATE);
    // Clicking negate also ticks include, so negating a criterion implies using it.
    wNegate.setProperty(CheckBoxWidget.PROPERTY_ONCLICK, getJSToCheckInclude());
    wNegate.addSyncListenerForProperty(this, CheckBoxWidget.PROPERTY_CHECKED);
    buildText();
    setProperty(SearchCriteriaWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_UNDEFINED).toString());
    setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA_POSSIBLE_VALUES, null);
    setProperty(SearchCriteriaWidget.PROPERTY_SHOW_NOT, true);
    setProperty(SearchCriteriaWidget.PROPERTY_SHOW_INPUT_CTRL, true);
  }
  
  
  // keeps everything in sync
  protected void _setProperty(IWidget.IPropertyName name, Object value, IWidget.ISetPropertyFlag flag) throws Exception {
    if (name.equals(SearchCriteriaWidget.PROPERTY_CRITERIA)) {
      m_criteria = (AbstractEntrySearchCriteria)value;
      // A null criteria only clears the field: the children keep their values and nothing is
      // invalidated.
      if (m_criteria != null) {
        wInclude.setProperty(CheckBoxWidget.PROPERTY_CHECKED, m_criteria.isIncluded());
        wNegate.setProperty(CheckBoxWidget.PROPERTY_CHECKED, m_criteria.isNegated());        
        if (predCtrl != null) {
          predCtrl.setProperty(SearchCriteriaWidget.CTRL_SELECTED_VALUE, m_criteria.getPredicate().toString(m_ctx));
        }
        // At most one of wText and wDropDown is non-null, because each build method frees the
        // other.
        if (wText != null) {
          wText.setProperty(TextBoxWidget.PROPERTY_VALUE, m_criteria.getSearchData());
        }
        if (wDropDown != null) {
          wDropDown.setProperty(DropDownWidget.PROPERTY_SELECTED_VALUE, m_criteria.getSearchData());
        }
        invalidate();
      }
    }
    else if (name.equals(PROPERTY_LABEL)) {
      invalidate();
    }
    else if (name.getName().equals(StringUtils.concatPath(SearchCriteriaWidget.CTRL, SearchCriteriaWidget.CTRL_SELECTED_VALUE))) {
      // Turns the localized predicate string back into the enum for the criteria, then mirrors the
      // string into predCtrl so the next render shows the choice.
      m_criteria.setPredicate(SearchPredicateEnum.getEnumFromStrValue(m_ctx, extractString(value)));
      predCtrl.setProperty(SearchCriteriaWidget.CTRL_SELECTED_VALUE, extractString(value));
    }
    else if (name.equals(PROPERTY_CRITERIA_POSSIBLE_VALUES)) {
      // Null selects free-text entry; a HashMap of options selects a drop-down holding those
      // options.
      if (value == null) {
        buildText();
      }
      else {
        buildDropDown((HashMap)value);
      }
      invalidate();
    }
    else if ((name.equals(SearchCriteriaWidget.PROPERTY_SHOW_NOT)) || (name.equals(SearchCriteriaWidget.PROPERTY_SHOW_INPUT_CTRL))) {
      invalidate();
    }
  }


  /**
   * Each child resolves the changed path relative to itself, and the first child whose checked or
   * value property matches wins.
   */
  protected void _onchange(String path) throws Exception {
    if (wInclude.computeRelativePath(path).equals(CheckBoxWidget.PROPERTY_CHECKED)) {
      m_criteria.setIncluded(wInclude.getPropertyAsBoolean(CheckBoxWidget.PROPERTY_CHECKED));
    }
    else if (wNegate.computeRelativePath(path).equals(CheckBoxWidget.PROPERTY_CHECKED)) {
      m_criteria.setNegated(wNegate.getPropertyAsBoolean(CheckBoxWidget.PROPERTY_CHECKED));
    }
    else if ((wDropDown != null) && wDropDown.computeRelativePath(path).equals(DropDownWidget.PROPERTY_SELECTED_VALUE)) {
      m_criteria.setSearchData(wDropDown.getPropertyAsString(DropDownWidget.PROPERTY_SELECTED_VALUE));
    } 
    else if ((wText != null) && wText.computeRelativePath(path).equals(TextBoxWidget.PROPERTY_VALUE)) {
      m_criteria.setSearchData(wText.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE));
    }
  }


  /**
   * Left cell, 287 wide: include checkbox, bold label, then optionally the NOT caption with the
   * negate checkbox and the predicate control. Right cell: the value input.
   */
  protected void _render(Writer writer) throws Exception {
    writer.write("<table cellspacing=0 cellpadding=0 border=0 width='100%' style='border-top=1 solid #a4a4a4; border-left=1 solid #a4a4a4'>");
    writer.write("<tr>");
    writer.write("<td width=287>");
    writer.write("<table border=0 cellpadding=0 cellspacing=0 width=287>");
    writer.write("<tr>");
    writer.write("<td>");
    wInclude.render(writer, this);
    writer.write("</td>");
    writer.write("<td nowrap>");
    writer.write("&nbsp;<b>");
    writer.write(getPropertyAsString(SearchCriteriaWidget.PROPERTY_LABEL));
    writer.write("</b>&nbsp;");
    writer.write("&nbsp;");
    writer.write("</td>");
    writer.write("<td nowrap width=100% align=right>");
    writer.write("<table border=0>");
    writer.write("<tr>");
    if (getPropertyAsBoolean(SearchCriteriaWidget.PROPERTY_SHOW_NOT)) {
      writer.write("<td>");
      writer.write("<font size=1><b>" + m_ctx.getMessage(ResourceList.TABLE_INFO_NOT).toString() + "&nbsp;</b></font>");
      writer.write("</td>");
      writer.write("<td>");
      wNegate.render(writer, this);
      writer.write("</td>");
    }
    if (getPropertyAsBoolean(SearchCriteriaWidget.PROPERTY_SHOW_INPUT_CTRL)) {
      writer.write("<td>");
      // In drop-down mode predCtrl is null, so no predicate selector is written.
      if (predCtrl != null) {
        writer.write(predCtrl.toString());
      }
      writer.write("</td>");
    }
    writer.write("</tr>");
    writer.write("</table>");
    writer.write("</td>");
    writer.write("</tr>");
    writer.write("</table>");
    writer.write("</td>");
    writer.write("<td>");
    // The value input is omitted when PROPERTY_SHOW_INPUT_CTRL is false. Otherwise the text box is
    // written if present, else the drop-down.
    if (getPropertyAsBoolean(SearchCriteriaWidget.PROPERTY_SHOW_INPUT_CTRL)) {
      if (wText != null) {
        wText.render(writer, this);
      }
      else if (wDropDown != null) {
        wDropDown.render(writer, this);
      }
    }
    writer.write("</td>");
    writer.write("</tr>");
    writer.write("</table>");
  }

  /**
   * Frees any text box, reuses an existing drop-down if there is one, and refreshes its options
   * and change script.
   */
  private void buildDropDown(HashMap map) throws Exception {
    if (null == wText) {
      // no text box to free
    }
    else {
     wText.freeWidget();
     wText = null;
    }
    if (null == wDropDown) {
      wDropDown = (DropDownWidget)buildWidget(SearchCriteriaWidget.WIDGET_LEVEL);
    }
    wDropDown.setProperty(DropDownWidget.PROPERTY_OPTIONS, map);
    // Changing the selection ticks include in the browser.
    wDropDown.setProperty(DropDownWidget.PROPERTY_ONCHANGE, getJSToCheckInclude());
    wDropDown.addSyncListenerForProperty(this, DropDownWidget.PROPERTY_SELECTED_VALUE);
    // Drop-down mode has no predicate choice, so the predicate control is dropped.
    predCtrl = null;
  }
  
  
  /**
   * Frees any drop-down, reuses an existing text box if there is one, and creates a new string
   * predicate control on each call.
   */
  private void buildText() throws Exception {
    if (null == wDropDown) {
      // no drop down to free
    }
    else {
      wDropDown.freeWidget();
      wDropDown = null;
    }
    if (null == wText) {
      wText = (TextBoxWidget)buildWidget(SearchCriteriaWidget.WIDGET_TEXT);
    }
    // The box is 32 characters wide and accepts at most 128 characters.
    wText.setProperty(TextBoxWidget.PROPERTY_SIZE, "32");
    wText.setProperty(TextBoxWidget.PROPERTY_MAXLENGTH, "128");
    wText.setProperty(TextBoxWidget.PROPERTY_TEXTBOX_OR_TEXTAREA, new Integer(-1));
    // Pasting or typing into the value ticks include, the same as the negate and drop-down hooks
    // do.
    wText.setProperty(TextBoxWidget.PROPERTY_ONPASTE, getJSToCheckInclude());
    wText.setProperty(TextBoxWidget.PROPERTY_ONKEYPRESS, getJSToCheckInclude());
    
    wText.addSyncListenerForProperty(this, TextBoxWidget.PROPERTY_VALUE);
    // Begins-with is both the default and the selected value of the new predicate control.
    String beginsWithText = SearchPredicateEnum.BEGINS_WITH_ENUM.toString(m_ctx);
    HashMap map = new HashMap();
    map.put("font-size", "8pt");
    map.put("width", "150");
    predCtrl = HTMLWidget.getPredicateWidgetForType(m_ctx, BasicTypeEnum.STRING_ENUM, beginsWithText , beginsWithText, true);
    // The control's id is this widget's path joined with "ctrl", so its posted selection comes
    // back under the ctrl/selectedValue name handled in _setProperty.
    predCtrl.setProperty(SearchCriteriaWidget.CTRL_UNIQUEID, StringUtils.concatPath(getWidgetPath(), SearchCriteriaWidget.CTRL));
    predCtrl.setStyle(map);
  }
  
  
  /**
   * Builds client script that finds the include checkbox by its absolute checked-property path,
   * sets it to true and fires its onchange. The sync listener then reports the change, and
   * _onchange calls setIncluded on the criteria.
   */
  private String getJSToCheckInclude() {
    return "var wInclude = getElement(\"" + wInclude.computeAbsolutePath(CheckBoxWidget.PROPERTY_CHECKED) + "\"); " + 
           "if (wInclude) { wInclude.value = true; wInclude.onchange(); }";    
  }
  
  
}
