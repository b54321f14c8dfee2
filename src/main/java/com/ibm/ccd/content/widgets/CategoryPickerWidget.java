/*
 * A server-rendered widget that lets a user pick categories from one category tree, using a search
 * box, a checkbox list of search matches, a drill-down tree and a list of current choices, and
 * finishing with a Done button. Selected and focused category ids travel as "|"-joined strings in
 * hidden form fields. Setting either string property re-parses it into a list and invalidates the
 * widget so it re-renders. Button clicks reach _onchange, which runs search, clear search or done.
 * Rendering does nothing until a tree is set, and setting a tree resets selection, focus and
 * search.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IClosableWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;
import com.ibm.ccd.rendering.widgets.TextButtonWidget;

import common.db.Int1DProcessor;
import common.db.QueryExec;
import common.error.AustinException;
import common.jspTools.CategoryTreeView;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.Const;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class CategoryPickerWidget extends AbstractWidget implements
    IClosableWidget {
  public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. "
      + "(C) Copyright Examplesoft 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with Examplesoft.";

  private static Logger logger = Logger.getLogger(CategoryPickerWidget.class.getName());


  public static final IWidget.IPropertyName PROPERTY_CATEGORYTREE = new IWidget.PropertyName("categoryTree");
  public static final IWidget.IPropertyName PROPERTY_SELECTEDCATEGORIESIDS_STRING = new IWidget.PropertyName("selectedCategoriesIdsString");
  public static final IWidget.IPropertyName PROPERTY_FOCUSCATEGORYIDS_STRING = new IWidget.PropertyName("focusCategoriesIdsString");
  public static final IWidget.IPropertyName PROPERTY_SELECTED_ENTRY = new IWidget.PropertyName("entry");
  public static final IWidget.IPropertyName PROPERTY_ALLOW_EMPTY_SELECTION = new IWidget.PropertyName("bAllowEmptySelection");
  public static final IWidget.IPropertyName PROPERTY_ALLOW_ROOT_SELECTION = new IWidget.PropertyName("bAllowRootSelection");

  public static final IWidget.IWidgetName WIDGET_WSEARCHBOX = new IWidget.WidgetName("wSearchBox", "SRB", "rendering/TextBoxWidget");
  public static final IWidget.IWidgetName WIDGET_WCLEARSEARCH = new IWidget.WidgetName("wClearSearch", "CSR", "rendering/TextButtonWidget");
  public static final IWidget.IWidgetName WIDGET_WSEARCH = new IWidget.WidgetName("wSearch", "SRC", "rendering/TextButtonWidget");
  public static final IWidget.IWidgetName WIDGET_WDONE = new IWidget.WidgetName("wDone", "DON", "rendering/TextButtonWidget");
  public static final IWidget.IWidgetName WIDGET_WCANCEL = new IWidget.WidgetName("wCancel", "CAN", "rendering/TextButtonWidget");
  public static final IWidget.IWidgetName WIDGET_WSELECT = new IWidget.WidgetName("wSelect", "SEL", "rendering/TextButtonWidget");

  private static final String SEARCH_BOX_SPAN = "search_box_span";
  private static final String SEARCH_RESULTS_SPAN = "search_results_span";
  private static final String SELECTED_CATEGORIES_SPAN = "selected_categories_span";
  private static final String DONE_CANCEL_SPAN = "done_cancel_span";
  private static final String TREE_SPAN = "tree_span";

  /**
   * The instance hash code gives each picker its own checkbox group name. renderDrillDown passes
   * that name to the client script, so the script finds this picker's boxes only.
   */
  private final String CHECKBOX_ELT_NAME = "checkBox_" + hashCode();

  private TextBoxWidget wSearchBox;
  private TextButtonWidget wSearch, wSelect, wDone, wClearSearch, wCancel;
  private ICategoryTree m_ctr;
  /**
   * The selection string starts as "" and the focus string as null; _init's call to clear() sets
   * both through setProperty, so the parsed lists exist before any render.
   */
  private String m_sSelectedCategoriesIds = "", m_sFocusCategoriesIds;
  private ArrayList m_alSelectedCategoriesIds, m_alFocusCategoriesIds;
  /**
   * Null and empty mean different things: null renders no results section at all, while an empty
   * list renders the "no results found" paragraph.
   */
  private ArrayList m_alMatchedCategoriesIds = null;// null means not being searched

  /**
   * Counts Done clicks, so PROPERTY_DONE gets a new value on every click.
   */
  private int m_nDone = 0;

  /**
   * Passing null for the selected entry changes nothing, because _setProperty skips a null entry;
   * selection is emptied by the "" string instead.
   */
  public void clear() {
    runClearSearch();
    setProperty(PROPERTY_SELECTEDCATEGORIESIDS_STRING, "");
    setProperty(PROPERTY_FOCUSCATEGORYIDS_STRING, "");
    setProperty(PROPERTY_SELECTED_ENTRY, null);
  }

  public ArrayList getSelectedCategoriesIds() {
    return m_alSelectedCategoriesIds;
  }


  /**
   * The child widgets must be built before clear() runs. clear() uses wSearchBox, and the
   * selection property calls enableDisableDone, which uses wDone.
   */
  protected void _init() throws Exception {
    wSearchBox = (TextBoxWidget) buildWidget(WIDGET_WSEARCHBOX);

    wClearSearch = (TextButtonWidget) buildWidget(WIDGET_WCLEARSEARCH);
    wClearSearch.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CLEAR_SEARCH).toString());
    wClearSearch.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

    wSearch = (TextButtonWidget) buildWidget(WIDGET_WSEARCH);
    wSearch.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.GENERAL_INFO_SEARCH).toString());
    wSearch.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
    // Pressing Enter (key code 13) in the search box fires the search button's onclick, so Enter
    // behaves like clicking Search.
    wSearchBox.setProperty(TextBoxWidget.PROPERTY_ONKEYUP,
        " if (window.event.keyCode==13) { document.getElementById('" + wSearch.getButtonId() + "').onclick() }");

    wDone = (TextButtonWidget) buildWidget(WIDGET_WDONE);
    wDone.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_DONE).toString());
    wDone.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

    wCancel = (TextButtonWidget) buildWidget(WIDGET_WCANCEL);
    wCancel.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CANCEL).toString());
    wCancel.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

    wSelect = (TextButtonWidget) buildWidget(WIDGET_WSELECT);
    // The select button gets no server listener. Its JavaScript copies the checked result boxes
    // into the selection hidden field before the form posts, and the posted field then updates
    // PROPERTY_SELECTEDCATEGORIESIDS_STRING.
    wSelect.setProperty(TextButtonWidget.PROPERTY_ONCLICK_JS_BEFORE_POST,
        "getFunctionByName(\"addCheckedCategoriesToSelectedList\")()");
    wSelect.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_SELECT).toString());

    clear();

    // Setting the tree to null runs clear() again through _setProperty, so a picker without a tree
    // starts empty and renders nothing.
    setProperty(PROPERTY_CATEGORYTREE, null);
    setProperty(PROPERTY_ALLOW_EMPTY_SELECTION, false);
    setProperty(PROPERTY_ALLOW_ROOT_SELECTION, false);// default is to disallow selecting root
    setProperty(IClosableWidget.PROPERTY_DONE, "" + m_nDone, IWidget.CANCEL);
    // After the post that carries Done, the browser window is closed.
    setProperty(IClosableWidget.PROPERTY_JS_AFTER_POST, "window.close()");
  }

  protected void _setProperty(IPropertyName propName, Object propValue, ISetPropertyFlag flag) throws Exception {
    if (propName.equals(PROPERTY_CATEGORYTREE)) {
      m_ctr = (ICategoryTree) propValue;
      clear();
      invalidate();


    } else if (propName.equals(PROPERTY_SELECTEDCATEGORIESIDS_STRING)) {
      // The string is split on "|"; for example "12|40" becomes the list ["12","40"]. The list
      // holds strings, so later lookups compare string forms of ids.
      m_sSelectedCategoriesIds = extractString(propValue);
      m_alSelectedCategoriesIds = StringUtils.deserialize(m_sSelectedCategoriesIds, "|");
      enableDisableDone();
      invalidate();

    } else if (propName.equals(PROPERTY_ALLOW_EMPTY_SELECTION)) {
      // Re-checks whether Done should be enabled now that the empty-selection rule may have
      // changed.
      enableDisableDone();

    } else if (propName.equals(PROPERTY_FOCUSCATEGORYIDS_STRING)) {
      m_sFocusCategoriesIds = extractString(propValue);
      m_alFocusCategoriesIds = StringUtils.deserialize(m_sFocusCategoriesIds, "|");
      invalidate();

    } else if (propName.equals(PROPERTY_SELECTED_ENTRY)) {
      // The entry only seeds the selection. It is ignored when null or when no tree is set yet.
      if (propValue != null && m_ctr != null) {
        ArrayList al = new ArrayList();
        if (propValue instanceof IItem) {
          // For an item, the selection becomes the item's categories within this picker's tree.
          al = ((IItem) propValue).getCategoriesForCategoryTreeId(m_ctr.getId());

        } else if (propValue instanceof ICategory) {
          ICategory ct = (ICategory) propValue;
          // A category from the same tree seeds the selection with its parents. A category from
          // another tree seeds it with its mapped categories in this tree.
          if (ct.getCategoryTree().getId() == m_ctr.getId()) {
            al.addAll(ct.getParents().values());
          } else {
            al = ct.getMappedCategoriesForCategoryTreeId(m_ctr.getId());
          }
        }
        String s = "";
        // Joins the ids with "|"; for example ids 3 and 7 give "3|7". Going through setProperty
        // re-parses the list, updates Done and invalidates the widget.
        for (int i = 0; i < al.size(); i++) {
          s = s + (i > 0 ? "|" : "") + ((ICategory) al.get(i)).getId();
        }
        setProperty(PROPERTY_SELECTEDCATEGORIESIDS_STRING, s);
      }
    }
  }


  protected void _onchange(String relPath) throws Exception {
    // Each button reports its click under its own relative path, so comparing paths tells which
    // button fired.
    if (wSearch.computeRelativePath(relPath).equals(IActionWidget.PROPERTY_CLICKED)) {
      runSearch();

    } else if (wClearSearch.computeRelativePath(relPath).equals(IActionWidget.PROPERTY_CLICKED)) {
      runClearSearch();

    } else if (wDone.computeRelativePath(relPath).equals(IActionWidget.PROPERTY_CLICKED)) {
      runDone();
    }
  }

  /**
   * Writes the script includes needed by the picker.
   */
  protected void _renderForType(Writer w) throws Exception {
    w.write("<span refresh=true>");
    w.write("<script src=\"/js/includefiles/ccd_content/categorypicker_js_include.jsp\"></script>");
    w.write("<script src=\"/js/tree.js\"></script>");
    w.write("<script src=\"/ccd_content/categorypicker.js\"></script>");
    w.write("</span>");
  }

  protected void _render(Writer w) throws Exception {

    // Without a tree there is nothing to search or draw, so no markup is written.
    if (null == m_ctr) {
      return;
    }

    _renderForType(w);

    renderSelectedCategories(w);

    renderSearchBox(w);

    renderSearchResults(w);

    renderDrillDown(w);

    renderDoneCancel(w);

    // add hidden fields to store the list of selected and focused category ids
    w.write("<input type=hidden name='" + computeAbsolutePath(PROPERTY_SELECTEDCATEGORIESIDS_STRING) + "' value='"
        + escapeHtml(m_sSelectedCategoriesIds) + "' >");
    w.write("<input type=hidden name='" + computeAbsolutePath(PROPERTY_FOCUSCATEGORYIDS_STRING) + "' value='"
        + escapeHtml(m_sFocusCategoriesIds) + "' >");
  }

  private void renderSearchBox(Writer w) throws Exception {
    w.write("<span id='" + computeAbsolutePath(SEARCH_BOX_SPAN) + "'>");

    w.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(),
        m_ctx.getMessage(ResourceList.GENERAL_INFO_SEARCH).toString(), -1));

    w.write("<table cellspacing=0 cellpadding=0 border=0>");
    w.write("<tr>");

    w.write("<td>");
    w.write(m_ctx.getMessage(ResourceList.SEARCH_INFO_SEARCH_FOR_PRIMARY_KEY_VALUE).toString());
    w.write("</td>");

    w.write("<td>");
    wSearchBox.render(w, this);
    w.write("</td>");

    w.write("<td>");
    wSearch.render(w, this);
    w.write("</td>");

    w.write("</tr>");
    w.write("</table>");

    w.write(m_ctx.getGUIContext().getLook().endParagraph());
    w.write("</span>");
  }

  private void renderSearchResults(Writer w) throws Exception {
    // The locale used for category labels comes from the tree's context.
    Locale locale = UtilBean.getEntryDisplayLocale(m_ctr.getContext());
    w.write("<span id='" + computeAbsolutePath(SEARCH_RESULTS_SPAN) + "'>");

    // A null list means no search has run, so only the empty span is written.
    if (m_alMatchedCategoriesIds != null) {
      int nMatches = m_alMatchedCategoriesIds.size();
      if (nMatches != 0) {
        String[] sWidth = { "5%", "95%" };
        TableBean tb = new TableBean(null, m_ctx, m_rend.getSubMenu(), null, 0, null, sWidth, "width=100%");
        // Set the checkboxes for the selected categories
        for (int i = 0; i < nMatches; i++) {
          // Matched ids are stored as strings and are converted back to ints here.
          int id = Checks.checkCategoryId((String) m_alMatchedCategoriesIds.get(i));

          String s = displayCategory(id, locale);
          // A box is checked when its id string is already in the selection.
          boolean bChecked = m_alSelectedCategoriesIds.contains(id + "");
          String sCheckbox = "<input name=\"" + CHECKBOX_ELT_NAME + "\" type=checkbox value=\"" + id + "\"" + (bChecked ? " checked" : "")
              + ">";

          // Categories with no display paths produce an empty label and get no row. The count in
          // the heading still includes them.
          if (!"".equals(s)) {
            tb.addRow(new String[] { sCheckbox, s });
          }
        }

        w.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(),
            m_ctx.getMessage(ResourceList.SEARCH_INFO_SEARCH_RESULT_MATCHES, new Object[] { nMatches + "" }).toString(), -1));

        // Allows 26 pixels per row, capped at 105; for example 3 matches give 78 and 5 matches
        // give 105.
        w.write("<div id=\"categoryPickerSearchResults\" style='height=" + Math.min(nMatches * 26, 105) + "; overflow=auto'>");
        w.write(tb.displayTable());
        w.write("</div>");

        wSelect.render(w, this);
        wClearSearch.render(w, this);

        w.write(m_ctx.getGUIContext().getLook().endParagraph());

      } else {
        // No results to display
        w.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(),
            m_ctx.getMessage(ResourceList.SEARCH_INFO_SEARCH_RESULTS).toString(), -1));
        w.write(m_ctx.getMessage(ResourceList.SEARCH_INFO_NO_SEARCH_RESULTS_FOUND).toString());
        w.write(m_ctx.getGUIContext().getLook().endParagraph());
      }
    }

    w.write("</span>");

  }

  private void renderDrillDown(Writer w) throws Exception {
    w.write("<span refresh=true>");
    w.write("<script>");
    // Publishes the absolute hidden-field names and the checkbox group name as client globals. The
    // picker scripts use them to find this widget's form elements.
    w.write("setObjectByName(\"g_selectedCatIdsEltName\", \"" + computeAbsolutePath(PROPERTY_SELECTEDCATEGORIESIDS_STRING) + "\");");
    w.write("setObjectByName(\"g_focusCatIdsEltName\", \"" + computeAbsolutePath(PROPERTY_FOCUSCATEGORYIDS_STRING) + "\");");
    w.write("setObjectByName(\"g_catCheckBoxEltName\", \"" + CHECKBOX_ELT_NAME + "\");");
    w.write("</script>");
    w.write("</span>");

    w.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(),
        m_ctx.getMessage(ResourceList.CATEGORY_INFO_SELECT_A_CATEGORY).toString(), -1));

    // An empty placeholder span identified by the tree path.
    w.write("<span refresh=true id='" + computeAbsolutePath(TREE_SPAN) + "'></span>");

    w.write("<script>");
    w.write(CategoryTreeView.displayDrillDown(m_ctx, m_ctr,

    (m_alFocusCategoriesIds.size() == 0 ? new String[] { m_ctr.getRootCategory().getId() + "" } : (String[]) m_alFocusCategoriesIds
        .toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY))));

    // Writes the root-selection flag into the generated tree, so the client tree follows the same
    // rule that runSearch applies on the server.
    w.write("cnroot.isSelectable = " + getPropertyAsBoolean(PROPERTY_ALLOW_ROOT_SELECTION) + ";");

    w.write("document.write(\"<table cellspacing=0 cellpadding=0 border=0>\");");
    w.write("document.write(displayDrillDownNode(cnroot, \"\", true, true));");
    w.write("document.write(\"</table>\");");

    w.write("</script>");

    w.write(m_ctx.getGUIContext().getLook().endParagraph());
  }

  private void renderSelectedCategories(Writer w) throws Exception {
    Locale locale = UtilBean.getEntryDisplayLocale(m_ctr.getContext());
    w.write("<span id='" + computeAbsolutePath(SELECTED_CATEGORIES_SPAN) + "'>");

    if (m_alSelectedCategoriesIds.size() > 0) {
      int nMatches = m_alSelectedCategoriesIds.size();
      String[] sWidth = { "95%", "5%" };
      TableBean tb = new TableBean(null, m_ctx, m_rend.getSubMenu(), null, 0, null, sWidth, "width=100%");

      for (int i = 0; i < nMatches; i++) {
        // Selected ids are stored as strings and are converted to ints for lookup.
        int id = Checks.checkCategoryId((String) m_alSelectedCategoriesIds.get(i));

        String s = displayCategory(id, locale);
        // Each delete button removes its id from the selection field on the client and then
        // submits the form, so the server re-parses the shortened string.
        String deleteButton = UtilBean.getSubmitButtonJS(m_ctx,
            m_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
            "onClick='getFunctionByName(\"deleteCategoryFromSelectedList\")(\"" + id + "\"); submitForm(); return false;'", true, null);

        if (!"".equals(s)) {
          tb.addRow(new String[] { s, deleteButton });
        }
      }

      w.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(),
          m_ctx.getMessage(ResourceList.CATEGORY_INFO_SELECTED_CATEGORIES).toString(), -1));
      // Allows 28 pixels per row, capped at 105; for example 2 selections give 56.
      w.write("<div id=\"categoryPickerSelectedCategories\" style='height=" + Math.min(nMatches * 28, 105) + "; overflow=auto'>");
      w.write(tb.displayTable());
      w.write("</div>");
      w.write(m_ctx.getGUIContext().getLook().endParagraph());
    }
    w.write("</span>");
  }// end of renderSelectedCategories

  private void renderDoneCancel(Writer w) throws Exception {
    w.write("<span id='" + computeAbsolutePath(DONE_CANCEL_SPAN) + "'>");

    w.write("<table border=0 cellspacing=1 cellpadding=1>");
    w.write("<tr>");
    w.write("<td align=right>");
    wDone.render(w, this);
    w.write("</td>");
    w.write("</tr>");
    w.write("</table>");
    w.write("</span>");
  }

  private void runDone() {
    // Pre-increment means the first click sets the value to 1, so it always differs from the
    // initial "0".
    setProperty(PROPERTY_DONE, ++m_nDone);
    invalidate();
  }// end of runDone

  private void runClearSearch() {
    // Going back to null hides the results section entirely rather than showing an empty result.
    m_alMatchedCategoriesIds = null;
    // Empties the search text as well, so the next render shows a blank box.
    wSearchBox.setProperty(TextBoxWidget.PROPERTY_VALUE, "", IWidget.CANCEL);
    invalidate();
  }

  private void runSearch() throws AustinException {
    String sSearchFor = wSearchBox.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE);
    m_alMatchedCategoriesIds = new ArrayList();
    String s1 = null;
    // SQL LIKE special characters in the input are escaped first, then the user's "*" wildcards
    // become "%". For example "ab*" becomes "ab%", which is upper-cased before the query.
    String s2 = StringUtils.replaceString(StringUtils.escapeSqlLike(sSearchFor), "*", "%");
    boolean bAllowRootSelection = getPropertyAsBoolean(PROPERTY_ALLOW_ROOT_SELECTION);
    int nRootId = m_ctr.getRootCategory().getId();
    // The query matches display names in this tree and passes the tree's version id for both
    // version arguments. Its result is a flat int array of category ids.
    int rc[] = (int[]) QueryExec.getCategoryIdByDisplayNameQ(m_ctx, m_ctr.getId(), StringUtils.toSqlUpperCase(s2), m_ctr.getVersionId(),
        m_ctr.getVersionId()).execute(Int1DProcessor.inst());

    for (int i = 0; i < rc.length; i++) {
      int nCatId = rc[i];
      // The root is dropped from matches unless root selection is allowed.
      if (bAllowRootSelection || nCatId != nRootId)
        m_alMatchedCategoriesIds.add(nCatId + "");
    }

    invalidate();
  }

  private String displayCategory(int categoryId, Locale locale) throws AustinException {

    // Get the full path of the category, expanded
    List displayPaths = m_ctr.getDisplayPathsForCategory(categoryId, m_ctr.getVersionId(), m_ctx.getCategoryDisplayPathDelimiter(), "/", "/");
    StringBuffer sb = new StringBuffer();
    Iterator itr = displayPaths.iterator();
    while (itr.hasNext()) {
      String[] displayCategory = (String[]) itr.next();
      String entrySt = displayCategory[0];
      String displayPathSt = displayCategory[1];

      // One line per path, escaped, with the full path shown as the hover title. A category with
      // no paths yields "", which callers treat as "no row".
      sb.append("<map title='" + escapeHtml(displayPathSt) + "'>" + escapeHtml(entrySt) + "</map> </br>");

    }

    return sb.toString();

  }

  /**
   * Escapes the five HTML-special characters, so "a<'b" becomes "a&lt;&#39;b". Null is returned
   * unchanged.
   */
  private static String escapeHtml(String s) {
    // Null passes through, so a focus string that was never set renders as a null value rather
    // than failing.
    if (s == null) {
      return null;
    }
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
    return sb.toString();
  }

  private void enableDisableDone() {
    // Done is enabled when at least one category is selected or an empty selection is allowed.
    wDone.setProperty(IActionWidget.PROPERTY_ENABLED, (m_alSelectedCategoriesIds.size() > 0 || getPropertyAsBoolean(PROPERTY_ALLOW_EMPTY_SELECTION)));
  }

}
