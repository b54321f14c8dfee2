/*
 * Renders the browser side of a web action that sends a catalog id, category tree id, category id,
 * sorting node id and sorting order to the item data entry page under the command
 * "edit_category_selection". An instance is filled either from plain values or from an incoming
 * request, and its getters render a JavaScript call that passes the five values, in that fixed
 * order, to the function named JS_FCT_NAME with the form named FORM_NAME. The static getForm and
 * getJSAction methods emit that form and that function. A page must contain both, or the rendered
 * buttons and links call nothing. An Exp set for a parameter replaces its stored field in every
 * rendered call.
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

public class ModifyCategorySelectionInDataEntryScreenWA extends WebAction
{
   public static final String FORM_NAME = "modifycategoryselectionindataentryscreen_webaction_form";
   public static final String JS_FCT_NAME = "modifycategoryselectionindataentryscreen_webaction";
   /**
    * DOIT and ACTION are public and not final and are read on every getForm call, so reassigning
    * either changes every form rendered afterwards.
    */
   public static String DOIT = "edit_category_selection";
   public static int ACTION = ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY;
   private static String ALT = "";
   private static String BUTTON_STRING = "null";
   /**
    * getForm(ctx, back) passes this null in the slot where getForm(ctx, back, action) passes the
    * caller's p_action.
    */
   private static String TARGET = null;
   /**
    * Each name below has three roles. It is a request parameter read by the request constructor, a
    * key in _expMap, and a field name in the arrays given to WebAction.getForm and getJSAction.
    * The order of those arrays matches the argument order of the rendered JavaScript call.
    */
   private static final String CATALOG_ID_PARAM_NAME = "catalog_id";
   private static final String CATEGORY_TREE_ID_PARAM_NAME = "category_tree_id";
   private static final String CATEGORY_ID_PARAM_NAME = "category_id";
   private static final String SORTING_NODE_ID_PARAM_NAME = "sorting_node_id";
   private static final String SORTING_ORDER_PARAM_NAME = "sorting_order";
   private int _catalogId;
   private int _categoryTreeId;
   private int _categoryId;
   private int _sortingNodeId;
   private String _sortingOrder;

   /**
    * Takes values as given, with no checks. The icon comes from the context's edit button image
    * and the alt text from that icon, so ctx must not be null or getImage throws a
    * NullPointerException.
    */
   public ModifyCategorySelectionInDataEntryScreenWA(AustinContext ctx, int p_catalogId, int p_categoryTreeId, int p_categoryId, int p_sortingNodeId, String p_sortingOrder)
   {
      _catalogId = p_catalogId;
      _categoryTreeId = p_categoryTreeId;
      _categoryId = p_categoryId;
      _sortingNodeId = p_sortingNodeId;
      _sortingOrder = p_sortingOrder;
      _ctx = ctx;
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
      setAlt(getIcon().getAlt());
   }

   /**
    * The three ids are validated by the Checks helpers. The sorting node id and sorting order go
    * through StringUtils with -1 and "" as default arguments, so a request without those two
    * parameters still builds an instance.
    */
   public ModifyCategorySelectionInDataEntryScreenWA(AustinContext ctx, HttpServletRequest p_request)
   {
      _catalogId = Checks.checkCatalogId(p_request.getParameter(CATALOG_ID_PARAM_NAME));
      _categoryTreeId = Checks.checkCategoryTreeId(p_request.getParameter(CATEGORY_TREE_ID_PARAM_NAME));
      _categoryId = Checks.checkCategoryId(p_request.getParameter(CATEGORY_ID_PARAM_NAME));
      _sortingNodeId = StringUtils.checkInt(p_request.getParameter(SORTING_NODE_ID_PARAM_NAME), -1);
      _sortingOrder = StringUtils.checkString(p_request.getParameter(SORTING_ORDER_PARAM_NAME), "");
      _ctx = ctx;
      setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
      setAlt(getIcon().getAlt());
   }

   public int getCatalogId()
   {
      return _catalogId;
   }

   public void setCatalogId(int p_catalogId)
   {
      _catalogId = p_catalogId;
   }

   /**
    * The expression is stored under the parameter name. From then on every rendered call uses its
    * toString() in place of _catalogId, so setCatalogId(int) no longer changes the output. The
    * other Exp setters below work the same way for their own parameters.
    */
   public void setCatalogId(Exp p_exp)
   {
      _expMap.put(CATALOG_ID_PARAM_NAME, p_exp);
   }

   public int getCategoryTreeId()
   {
      return _categoryTreeId;
   }

   public void setCategoryTreeId(int p_categoryTreeId)
   {
      _categoryTreeId = p_categoryTreeId;
   }

   public void setCategoryTreeId(Exp p_exp)
   {
      _expMap.put(CATEGORY_TREE_ID_PARAM_NAME, p_exp);
   }

   public int getCategoryId()
   {
      return _categoryId;
   }

   public void setCategoryId(int p_categoryId)
   {
      _categoryId = p_categoryId;
   }

   public void setCategoryId(Exp p_exp)
   {
      _expMap.put(CATEGORY_ID_PARAM_NAME, p_exp);
   }

   public int getSortingNodeId()
   {
      return _sortingNodeId;
   }

   public void setSortingNodeId(int p_sortingNodeId)
   {
      _sortingNodeId = p_sortingNodeId;
   }

   public void setSortingNodeId(Exp p_exp)
   {
      _expMap.put(SORTING_NODE_ID_PARAM_NAME, p_exp);
   }

   public String getSortingOrder()
   {
      return _sortingOrder;
   }

   public void setSortingOrder(String p_sortingOrder)
   {
      _sortingOrder = p_sortingOrder;
   }

   public void setSortingOrder(Exp p_exp)
   {
      _expMap.put(SORTING_ORDER_PARAM_NAME, p_exp);
   }

   /**
    * Builds the onclick body without the attribute around it. A confirm guard comes first when
    * getConfirm() is not null. Example with catalog 5, tree 2, category 9, node -1, order "asc",
    * no confirm and no Exp: the JS function is called with document.<FORM_NAME> followed by
    * 5,2,9,-1,'asc'. Only the sorting order taken from the field is wrapped in single quotes. An
    * Exp value goes in unquoted, so the browser evaluates it as an expression. A null
    * _sortingOrder becomes the text "null" before escapeForJS.
    */
   public String getJsSubmit()
   {
      return (((getConfirm()==null)?"":"if(!confirm(\'"+getConfirm()+"\'))return false;")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOG_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME) == null?(""+_catalogId):_expMap.get("catalog_id").toString()))+(_expMap.get(CATALOG_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?(""+_categoryTreeId):_expMap.get("category_tree_id").toString()))+(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(CATEGORY_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_ID_PARAM_NAME) == null?(""+_categoryId):_expMap.get("category_id").toString()))+(_expMap.get(CATEGORY_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?(""+_sortingNodeId):_expMap.get("sorting_node_id").toString()))+(_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(SORTING_ORDER_PARAM_NAME) == null?"'":"")+StringUtils.escapeForJS((_expMap.get(SORTING_ORDER_PARAM_NAME) == null?(""+_sortingOrder):_expMap.get("sorting_order").toString()))+(_expMap.get(SORTING_ORDER_PARAM_NAME) == null?"'":"")+");");
   }

   /**
    * Wraps the same call in an onclick attribute and hands it to UtilBean.getSubmitButtonJS
    * together with this action's _imageMap, _alt, p_withFrame and _btnStr. A tabindex is added
    * unless _tabIdx equals 32768. The oncontextmenu attribute holds the quoted getContextMenu()
    * text, or is empty when that is null.
    */
   public String getSubmit(boolean p_withFrame)
   {
      return (UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, ((_tabIdx==32768)?"":("tabindex="+_tabIdx+" "))+" oncontextmenu=\""+((getContextMenu()!=null)?("\'"+getContextMenu()+"\'"):"")+"\" onclick=\""+((getConfirm()==null)?"":"if(!confirm(\'"+getConfirm()+"\'))return false;")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOG_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME) == null?(""+_catalogId):_expMap.get("catalog_id").toString()))+(_expMap.get(CATALOG_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?(""+_categoryTreeId):_expMap.get("category_tree_id").toString()))+(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(CATEGORY_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_ID_PARAM_NAME) == null?(""+_categoryId):_expMap.get("category_id").toString()))+(_expMap.get(CATEGORY_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?(""+_sortingNodeId):_expMap.get("sorting_node_id").toString()))+(_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(SORTING_ORDER_PARAM_NAME) == null?"'":"")+StringUtils.escapeForJS((_expMap.get(SORTING_ORDER_PARAM_NAME) == null?(""+_sortingOrder):_expMap.get("sorting_order").toString()))+(_expMap.get(SORTING_ORDER_PARAM_NAME) == null?"'":"")+");\"", p_withFrame, _btnStr));
   }

   /**
    * Same markup as getSubmit(boolean), except that the caller's image map replaces the instance's
    * _imageMap.
    */
   public String getSubmit(MessageBundle.ImageMapLink p_imageMap, boolean p_withFrame)
   {
      return (UtilBean.getSubmitButtonJS(_ctx, p_imageMap, _alt, ((_tabIdx==32768)?"":("tabindex="+_tabIdx+" "))+" oncontextmenu=\""+((getContextMenu()!=null)?("\'"+getContextMenu()+"\'"):"")+"\" onclick=\""+((getConfirm()==null)?"":"if(!confirm(\'"+getConfirm()+"\'))return false;")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOG_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME) == null?(""+_catalogId):_expMap.get("catalog_id").toString()))+(_expMap.get(CATALOG_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?(""+_categoryTreeId):_expMap.get("category_tree_id").toString()))+(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(CATEGORY_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_ID_PARAM_NAME) == null?(""+_categoryId):_expMap.get("category_id").toString()))+(_expMap.get(CATEGORY_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?(""+_sortingNodeId):_expMap.get("sorting_node_id").toString()))+(_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(SORTING_ORDER_PARAM_NAME) == null?"'":"")+StringUtils.escapeForJS((_expMap.get(SORTING_ORDER_PARAM_NAME) == null?(""+_sortingOrder):_expMap.get("sorting_order").toString()))+(_expMap.get(SORTING_ORDER_PARAM_NAME) == null?"'":"")+");\"", p_withFrame, _btnStr));
   }

   /**
    * Renders a text link instead of a button. The link has an empty href, and its onclick returns
    * the result of the JavaScript call, so a false result from the confirm guard or the function
    * keeps the link from being followed. p_text is inserted as given, without escaping.
    */
   public String getSubmit(String p_text)
   {
      return ("<a href=\'\'"+((_tabIdx==32768)?"":("tabindex="+_tabIdx+" "))+" oncontextmenu=\""+((getContextMenu()!=null)?("\'"+getContextMenu()+"\'"):"")+"\" onclick=\""+((getConfirm()==null)?"":"if(!confirm(\'"+getConfirm()+"\'))return false;")+"return "+JS_FCT_NAME+"(document."+FORM_NAME+","+(_expMap.get(CATALOG_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME) == null?(""+_catalogId):_expMap.get("catalog_id").toString()))+(_expMap.get(CATALOG_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?(""+_categoryTreeId):_expMap.get("category_tree_id").toString()))+(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(CATEGORY_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(CATEGORY_ID_PARAM_NAME) == null?(""+_categoryId):_expMap.get("category_id").toString()))+(_expMap.get(CATEGORY_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?"":"")+StringUtils.escapeForJS((_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?(""+_sortingNodeId):_expMap.get("sorting_node_id").toString()))+(_expMap.get(SORTING_NODE_ID_PARAM_NAME) == null?"":"")+","+(_expMap.get(SORTING_ORDER_PARAM_NAME) == null?"'":"")+StringUtils.escapeForJS((_expMap.get(SORTING_ORDER_PARAM_NAME) == null?(""+_sortingOrder):_expMap.get("sorting_order").toString()))+(_expMap.get(SORTING_ORDER_PARAM_NAME) == null?"'":"")+");\">"+p_text+"</a>");
   }

   /**
    * Emits the form that the rendered calls fill, with one field per parameter, and passes
    * FORM_NAME, DOIT, ACTION and TARGET to WebAction.getForm. The BackLink is passed along with
    * them.
    */
   public static String getForm(AustinContext ctx, BackLink p_back)
   {
      return (WebAction.getForm(ctx, new String[]{CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, FORM_NAME, DOIT, ACTION, TARGET, p_back));
   }

   /**
    * Same form, with p_action passed where the two-argument overload passes TARGET.
    */
   public static String getForm(AustinContext ctx, BackLink p_back, String p_action)
   {
      return (WebAction.getForm(ctx, new String[]{CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, FORM_NAME, DOIT, ACTION, p_action, p_back));
   }

   /**
    * Emits the definition of the function named JS_FCT_NAME over the five parameters. This is the
    * function that getJsSubmit and every getSubmit overload call.
    */
   public static String getJSAction()
   {
      return (WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, JS_FCT_NAME));
   }

   /**
    * As getJSAction(), with p_withFrame handed on to WebAction.getJSAction.
    */
   public static String getJSAction(boolean p_withFrame)
   {
      return (WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, JS_FCT_NAME, p_withFrame));
   }

   public static String getFormAndJS(AustinContext ctx, BackLink p_back)
   {
      // Joins the output of getForm(ctx, p_back) and the JavaScript function into one string, so a
      // page can include both in one step.
      return (new StringBuffer(getForm(ctx, p_back)).append(WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, JS_FCT_NAME)).toString());
   }

   public static String getFormAndJS(AustinContext ctx, BackLink p_back, String p_action)
   {
      // p_action goes only to WebAction.getJSAction. The form part is still built by getForm(ctx,
      // p_back), which uses TARGET.
      return (new StringBuffer(getForm(ctx, p_back)).append(WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, JS_FCT_NAME, p_action)).toString());
   }

   public static String getFormAndJS(AustinContext ctx, BackLink p_back, boolean p_withFrame)
   {
      // Like the two-argument overload, with p_withFrame handed to WebAction.getJSAction. The form
      // part is unchanged.
      return (new StringBuffer(getForm(ctx, p_back)).append(WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME, CATEGORY_TREE_ID_PARAM_NAME, CATEGORY_ID_PARAM_NAME, SORTING_NODE_ID_PARAM_NAME, SORTING_ORDER_PARAM_NAME}, JS_FCT_NAME, p_withFrame)).toString());
   }
}
