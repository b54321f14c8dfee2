/*
 * A web action that carries a catalog id, a selection text, a sorting node id and a sorting order,
 * and renders them as a JavaScript call that submits a shared HTML form. Values come from the
 * first constructor's arguments or are read from request parameters by the second, and any field
 * can be replaced by a client-side expression through its Exp setter. getJsSubmit builds the call,
 * and the getSubmit variants wrap it in button or link markup. The static form and script methods
 * emit the form and function that call targets, so a page needs both for the call to work.
 */
package common.web.webactions.gen;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.util.Checks;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

public class ModifySelectionInDataEntryScreenWA
    extends WebAction
{
  /**
   * The form and function names are shared between the markup from getSubmit and the output of
   * getForm and getJSAction, so both sides must agree.
   */
  public static final String FORM_NAME = "modifyselectionindataentryscreen_webaction_form";
  public static final String JS_FCT_NAME = "modifyselectionindataentryscreen_webaction";

  /**
   * DOIT and ACTION are passed into every form built by getForm.
   */
  public static String DOIT = "edit_selection";
  public static int ACTION = ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY;
  private static String ALT = "";
  private static String BUTTON_STRING = "null";
  private static String TARGET = null;

  /**
   * Each name serves as the request parameter key, the _expMap key and a form field. Every array
   * below lists them in the same order as the arguments in getJsSubmit.
   */
  private static final String CATALOG_ID_PARAM_NAME = "catalog_id";
  private static final String SELECTION_TEXT_PARAM_NAME = "selection_text";
  private static final String SORTING_NODE_ID_PARAM_NAME = "sorting_node_id";
  private static final String SORTING_ORDER_PARAM_NAME = "sorting_order";

  private int _catalogId;
  private String _selectionText;
  private int _sortingNodeId;
  private String _sortingOrder;

  /**
   * The icon is the common edit button image, and the alt text is copied from that icon.
   */
  public ModifySelectionInDataEntryScreenWA(AustinContext ctx, int catalogId, String selectionText, int sortingNodeId, String sortingOrder)
  {
    _catalogId = catalogId;
    _selectionText = selectionText;
    _sortingNodeId = sortingNodeId;
    _sortingOrder = sortingOrder;
    _ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    setAlt(getIcon().getAlt());
  }

  /**
   * A missing selection text or sorting order becomes "", and a missing sorting node id becomes
   * the default -1.
   */
  public ModifySelectionInDataEntryScreenWA(AustinContext ctx, HttpServletRequest request)
  {
    _catalogId = Checks.checkCatalogId(request.getParameter(CATALOG_ID_PARAM_NAME));
    _selectionText = StringUtils.checkString(request.getParameter(SELECTION_TEXT_PARAM_NAME), "");
    _sortingNodeId = StringUtils.checkInt(request.getParameter(SORTING_NODE_ID_PARAM_NAME), -1);
    _sortingOrder = StringUtils.checkString(request.getParameter(SORTING_ORDER_PARAM_NAME), "");
    _ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    setAlt(getIcon().getAlt());
  }

  public int getCatalogId()
  {
    return _catalogId;
  }

  public void setCatalogId(int catalogId)
  {
    _catalogId = catalogId;
  }

  /**
   * The expression is kept in _expMap and the int field stays unchanged. getJsSubmit then emits
   * the expression in place of the field.
   */
  public void setCatalogId(Exp catalogId)
  {
    _expMap.put(CATALOG_ID_PARAM_NAME, catalogId);
  }

  public String getSelectionText()
  {
    return _selectionText;
  }

  public void setSelectionText(String selectionText)
  {
    _selectionText = selectionText;
  }

  public void setSelectionText(Exp selectionText)
  {
    _expMap.put(SELECTION_TEXT_PARAM_NAME, selectionText);
  }

  public int getSortingNodeId()
  {
    return _sortingNodeId;
  }

  public void setSortingNodeId(int sortingNodeId)
  {
    _sortingNodeId = sortingNodeId;
  }

  public void setSortingNodeId(Exp sortingNodeId)
  {
    _expMap.put(SORTING_NODE_ID_PARAM_NAME, sortingNodeId);
  }

  public String getSortingOrder()
  {
    return _sortingOrder;
  }

  public void setSortingOrder(String sortingOrder)
  {
    _sortingOrder = sortingOrder;
  }

  public void setSortingOrder(Exp sortingOrder)
  {
    _expMap.put(SORTING_ORDER_PARAM_NAME, sortingOrder);
  }

  /**
   * Example with no expressions and no confirm, and values 5, "abc", -1 and "asc": return
   * modifyselectionindataentryscreen_webaction(document.modifyselectionindataentryscreen_webaction_form,5,'abc',-1,'asc');
   * A confirm text adds a prefix that returns false when the user cancels.
   */
  public String getJsSubmit()
  {
    String ret = "";
    if (getConfirm() != null)
    {
      ret += "if(!confirm('" + getConfirm() + "'))return false;";
    }

    ret += "return " + JS_FCT_NAME + "(document." + FORM_NAME;

    // string values are quoted unless an expression was set for them
    ret += "," + (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? "" : "");
    // The numeric parameters add empty pieces on both branches, so a number or an expression is
    // emitted bare. escapeForJS is applied to either one.
    ret += StringUtils.escapeForJS(_expMap.get(CATALOG_ID_PARAM_NAME) == null ? "" + _catalogId : _expMap.get(CATALOG_ID_PARAM_NAME).toString());
    ret += _expMap.get(CATALOG_ID_PARAM_NAME) == null ? "" : "";

    // Without an expression the text is wrapped in single quotes. With an expression it is emitted
    // unquoted so the browser evaluates it.
    ret += "," + (_expMap.get(SELECTION_TEXT_PARAM_NAME) == null ? "'" : "");
    ret += StringUtils.escapeForJS(_expMap.get(SELECTION_TEXT_PARAM_NAME) == null ? "" + _selectionText : _expMap.get(SELECTION_TEXT_PARAM_NAME).toString());
    ret += _expMap.get(SELECTION_TEXT_PARAM_NAME) == null ? "'" : "";

    ret += "," + (_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null ? "" : "");
    ret += StringUtils.escapeForJS(_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null ? "" + _sortingNodeId : _expMap.get(SORTING_NODE_ID_PARAM_NAME).toString());
    ret += _expMap.get(SORTING_NODE_ID_PARAM_NAME) == null ? "" : "";

    ret += "," + (_expMap.get(SORTING_ORDER_PARAM_NAME) == null ? "'" : "");
    ret += StringUtils.escapeForJS(_expMap.get(SORTING_ORDER_PARAM_NAME) == null ? "" + _sortingOrder : _expMap.get(SORTING_ORDER_PARAM_NAME).toString());
    ret += _expMap.get(SORTING_ORDER_PARAM_NAME) == null ? "'" : "";

    ret += ");";

    return ret;
  }

  /**
   * The tabindex attribute is left out when _tabIdx equals 32768. oncontextmenu gets the quoted
   * context menu text, or is left empty when there is none.
   */
  public String getSubmit(boolean active)
  {
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
      (_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : "") +
      " oncontextmenu=\"" + (getContextMenu() != null? "'" + getContextMenu() + "'" : "") + "\" " +
      "onclick=\"" + getJsSubmit() + "\"", active, _btnStr);
  }

  /**
   * Same as above, but with the given image map link in place of _imageMap.
   */
  public String getSubmit(MessageBundle.ImageMapLink iml, boolean active)
  {
    return UtilBean.getSubmitButtonJS(_ctx, iml, _alt,
      (_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : "") +
      " oncontextmenu=\"" + (getContextMenu() != null? "'" + getContextMenu() + "'" : "") + "\" " +
      "onclick=\"" + getJsSubmit() + "\"", active, _btnStr);
  }

  /**
   * Renders a text link whose onclick runs the same call as the buttons.
   */
  public String getSubmit(String text)
  {
    String ret = "<a href=''" + (_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : "") +
           " oncontextmenu=\"" + (getContextMenu() != null? "'" + getContextMenu() + "'" : "") + "\"" +
           " onclick=\"" + getJsSubmit() + "\">" + text + "</a>";
    return ret;
  }

  /**
   * Uses the default TARGET, which is null.
   */
  public static String getForm(AustinContext ctx, BackLink backLink)
  {
    return WebAction.getForm(ctx, new String[]{CATALOG_ID_PARAM_NAME, SELECTION_TEXT_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, FORM_NAME, DOIT, ACTION, TARGET, backLink);
  }

  public static String getForm(AustinContext ctx, BackLink backLink, String target)
  {
    return WebAction.getForm(ctx, new String[]{CATALOG_ID_PARAM_NAME, SELECTION_TEXT_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, FORM_NAME, DOIT, ACTION, target, backLink);
  }

  public static String getJSAction()
  {
    return WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, SELECTION_TEXT_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, JS_FCT_NAME);
  }

  /**
   * The confirm flag is handed to WebAction.getJSAction together with the same parameter list.
   */
  public static String getJSAction(boolean confirm)
  {
    return WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, SELECTION_TEXT_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, JS_FCT_NAME, confirm);
  }

  /**
   * Returns the hidden form and its matching JS function as one string.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLink)
  {
    return getForm(ctx, backLink) +
           WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, SELECTION_TEXT_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, JS_FCT_NAME);
  }

  /**
   * The target goes only to the JS function. The form itself is built by getForm without a target,
   * so it uses TARGET.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLink, String target)
  {
    return getForm(ctx, backLink) +
           WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, SELECTION_TEXT_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, JS_FCT_NAME, target);
  }

  /**
   * The form uses the default TARGET, and the confirm flag goes to the JS function.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean confirm)
  {
    return getForm(ctx, backLink) +
           WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, SELECTION_TEXT_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, JS_FCT_NAME, confirm);
  }

}
