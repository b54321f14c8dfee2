/*
 * Renders an edit button or text link whose click handler posts six integer parameters (catalog,
 * item, version, ctr, active tab, cat) through a named JavaScript function, and emits that
 * function and its hidden form as static markup. An instance gets its values either from explicit
 * arguments or by parsing an incoming request. Each value can be replaced by an Exp stored in the
 * inherited _expMap, whose text is emitted instead of the int. The handler refers to
 * document.FORM_NAME and to JS_FCT_NAME, so the page must also contain the output of getForm and
 * getJSAction, or of getFormAndJS, for a click to work.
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


/**
 * The fields _ctx, _expMap, _tabIdx, _alt, _imageMap and _btnStr are not declared here and are
 * inherited from WebAction, which also supplies getConfirm, getContextMenu and the icon accessors.
 */
public class ModifyItemInDataEntryScreenWA extends WebAction {
	/**
	 * Must match the form name that getForm writes, because every click handler passes
	 * document.FORM_NAME as the first argument.
	 */
	public static final String FORM_NAME = "modifyitemindataentryscreen_webaction_form";
	/**
	 * The function that getJSAction defines and that the click handlers call with the form plus
	 * six values.
	 */
	public static final String JS_FCT_NAME = "modifyitemindataentryscreen_webaction";

	/**
	 * Sent with the form by getForm together with ACTION, to identify this action on submit.
	 */
	public static String DOIT = "modify_item_in_data_entry";

	/**
	 * Resource id of the page that getForm passes on as the form's action.
	 */
	public static int ACTION = ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY;

	private static String ALT="";
	private static String BUTTON_STRING = "null";
	/**
	 * Default target used by getForm(ctx, bl); it stays null unless a caller uses an overload that
	 * takes a target.
	 */
	private static String TARGET = null;


	/**
	 * These six names keep one order everywhere: the field arrays in getForm and getJSAction and
	 * the argument list in the click handlers. The JS function receives its values by position, so
	 * reordering one place without the others shifts the values.
	 */
	private static final String CATALOG_ID_PARAM_NAME = "catalog_id";
	private static final String ITEM_ID_PARAM_NAME = "item_id";
	private static final String VERSION_ID_PARAM_NAME = "version_id";
	private static final String CTR_ID_PARAM_NAME = "ctr_id";
	private static final String ACTIVE_TAB_PARAM_NAME = "active_tab";
	private static final String CAT_ID_PARAM_NAME = "cat_id";


	private int _catalogId  	;
	private int _itemId  	;
	private int _versionId  	;
	private int _ctrId  	;
	private int _activeTab  	;
	private int _catId  	;


	/**
	 * Stores the values unchanged. _ctx must be set before the icon lookup because getImage is
	 * called on it, and the alt text is then copied from that edit-button icon.
	 */
	public ModifyItemInDataEntryScreenWA(AustinContext ctx ,int catalogId,int itemId,int versionId,int ctrId,int activeTab,int catId)
	{
		_catalogId = catalogId;
		_itemId = itemId;
		_versionId = versionId;
		_ctrId = ctrId;
		_activeTab = activeTab;
		_catId = catId;

		_ctx = ctx;
		setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
		setAlt(getIcon().getAlt());
	}

	public ModifyItemInDataEntryScreenWA(AustinContext ctx , HttpServletRequest req)
	{
		// Ids are parsed through the Checks helpers, one per kind of id; what they return on bad
		// input is decided there.
		_catalogId = Checks.checkCatalogId(req.getParameter(CATALOG_ID_PARAM_NAME));
		_itemId = Checks.checkItemId(req.getParameter(ITEM_ID_PARAM_NAME));
		_versionId = Checks.checkVersionId(req.getParameter(VERSION_ID_PARAM_NAME));
		_ctrId = Checks.checkCategoryTreeId(req.getParameter(CTR_ID_PARAM_NAME));
		// active_tab and cat_id pass -1 as checkInt's default, the value used when the parameter
		// is absent or not a number.
		_activeTab = StringUtils.checkInt(req.getParameter(ACTIVE_TAB_PARAM_NAME), -1);
		_catId = StringUtils.checkInt(req.getParameter(CAT_ID_PARAM_NAME), -1);

		// As in the other constructor, the context is set before the icon is looked up through it.
		_ctx = ctx;
		setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
		setAlt(getIcon().getAlt());
	}


	public  int getCatalogId()
	{
		return _catalogId;
	}
	public  void setCatalogId(int v)
	{
		_catalogId=v;
	}
	/**
	 * Leaves _catalogId untouched. The Exp is kept under "catalog_id", and every render method
	 * checks that key first, so once set the Exp wins over the int.
	 */
	public  void setCatalogId(Exp v)
	{
		_expMap.put("catalog_id",v);
	}

	public  int getItemId()
	{
		return _itemId;
	}
	public  void setItemId(int v)
	{
		_itemId=v;
	}
	/**
	 * Same pattern as the catalog setter. Each map key is a literal that has to equal the key the
	 * render methods look up.
	 */
	public  void setItemId(Exp v)
	{
		_expMap.put("item_id",v);
	}

	public  int getVersionId()
	{
		return _versionId;
	}
	public  void setVersionId(int v)
	{
		_versionId=v;
	}
	public  void setVersionId(Exp v)
	{
		_expMap.put("version_id",v);
	}

	public  int getCtrId()
	{
		return _ctrId;
	}
	public  void setCtrId(int v)
	{
		_ctrId=v;
	}
	public  void setCtrId(Exp v)
	{
		_expMap.put("ctr_id",v);
	}

	public  int getActiveTab()
	{
		return _activeTab;
	}
	public  void setActiveTab(int v)
	{
		_activeTab=v;
	}
	public  void setActiveTab(Exp v)
	{
		_expMap.put("active_tab",v);
	}

	public  int getCatId()
	{
		return _catId;
	}
	public  void setCatId(int v)
	{
		_catId=v;
	}
	/**
	 * The map keys equal the *_PARAM_NAME values but are written out as literals. Renaming a
	 * parameter therefore means changing the key in the setters and in all four render methods.
	 */
	public  void setCatId(Exp v)
	{
		_expMap.put("cat_id",v);
	}


	/**
	 * Builds the onclick body. If getConfirm is non-null, a confirm('...') guard comes first and
	 * returns false on cancel. Each value is the Exp text if one is set, else the int in decimal,
	 * passed through escapeForJS and emitted unquoted. For example, with no confirm or Exp and
	 * values 3, 7, 1, 2, -1, -1, the body reads return
	 * modifyitemindataentryscreen_webaction(document.modifyitemindataentryscreen_webaction_form,3,7,1,2,-1,-1);
	 */
	public String getJsSubmit()
	{
		return  (getConfirm()==null ? "" : "if(!confirm('"+getConfirm()+"'))return false;")+"return "+ModifyItemInDataEntryScreenWA.JS_FCT_NAME +"("+"document."+ModifyItemInDataEntryScreenWA.FORM_NAME+","+(_expMap.get("catalog_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("catalog_id") == null ? _catalogId + "" : _expMap.get("catalog_id").toString())+(_expMap.get("catalog_id")==null?"":"")+","+(_expMap.get("item_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("item_id") == null ? _itemId + "" : _expMap.get("item_id").toString())+(_expMap.get("item_id")==null?"":"")+","+(_expMap.get("version_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("version_id") == null ? _versionId + "" : _expMap.get("version_id").toString())+(_expMap.get("version_id")==null?"":"")+","+(_expMap.get("ctr_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("ctr_id") == null ? _ctrId + "" : _expMap.get("ctr_id").toString())+(_expMap.get("ctr_id")==null?"":"")+","+(_expMap.get("active_tab")==null?"":"") + StringUtils.escapeForJS(_expMap.get("active_tab") == null ? _activeTab + "" : _expMap.get("active_tab").toString())+(_expMap.get("active_tab")==null?"":"")+","+(_expMap.get("cat_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("cat_id") == null ? _catId + "" : _expMap.get("cat_id").toString())+(_expMap.get("cat_id")==null?"":"")+");";
	}


	// a tab index of 32768 means none was set
	public String getSubmit(boolean isAppBeforeForm)
	{
		// UtilBean renders the button from _imageMap, _alt, an attribute string and _btnStr. The
		// attribute string holds an optional tabindex, an oncontextmenu attribute (the menu text
		// in single quotes, or empty), and an onclick with the same call that getJsSubmit builds.
		// That call is repeated inline here and in the next two methods, so any change to the
		// argument list has to be made in all four.
		return UtilBean.getSubmitButtonJS(_ctx,_imageMap,_alt,(_tabIdx==32768?"":"tabindex="+_tabIdx+" ")+" oncontextmenu=\""+(getContextMenu()==null?"":"'"+getContextMenu()+"'")+"\" onclick=\""+(getConfirm()==null ? "" : "if(!confirm('"+getConfirm()+"'))return false;")+"return "+ModifyItemInDataEntryScreenWA.JS_FCT_NAME +"("+"document."+ModifyItemInDataEntryScreenWA.FORM_NAME+","+(_expMap.get("catalog_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("catalog_id") == null ? _catalogId + "" : _expMap.get("catalog_id").toString())+(_expMap.get("catalog_id")==null?"":"")+","+(_expMap.get("item_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("item_id") == null ? _itemId + "" : _expMap.get("item_id").toString())+(_expMap.get("item_id")==null?"":"")+","+(_expMap.get("version_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("version_id") == null ? _versionId + "" : _expMap.get("version_id").toString())+(_expMap.get("version_id")==null?"":"")+","+(_expMap.get("ctr_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("ctr_id") == null ? _ctrId + "" : _expMap.get("ctr_id").toString())+(_expMap.get("ctr_id")==null?"":"")+","+(_expMap.get("active_tab")==null?"":"") + StringUtils.escapeForJS(_expMap.get("active_tab") == null ? _activeTab + "" : _expMap.get("active_tab").toString())+(_expMap.get("active_tab")==null?"":"")+","+(_expMap.get("cat_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("cat_id") == null ? _catId + "" : _expMap.get("cat_id").toString())+(_expMap.get("cat_id")==null?"":"")+");\"",isAppBeforeForm,_btnStr);
	}


	public String getSubmit(MessageBundle.ImageMapLink icon,boolean isAppBeforeForm)
	{
		// Same as the previous overload except that the caller's icon replaces _imageMap.
		return UtilBean.getSubmitButtonJS(_ctx,icon,_alt,(_tabIdx==32768?"":"tabindex="+_tabIdx+" ")+" oncontextmenu=\""+(getContextMenu()==null?"":"'"+getContextMenu()+"'")+"\" onclick=\""+(getConfirm()==null ? "" : "if(!confirm('"+getConfirm()+"'))return false;")+"return "+ModifyItemInDataEntryScreenWA.JS_FCT_NAME +"("+"document."+ModifyItemInDataEntryScreenWA.FORM_NAME+","+(_expMap.get("catalog_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("catalog_id") == null ? _catalogId + "" : _expMap.get("catalog_id").toString())+(_expMap.get("catalog_id")==null?"":"")+","+(_expMap.get("item_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("item_id") == null ? _itemId + "" : _expMap.get("item_id").toString())+(_expMap.get("item_id")==null?"":"")+","+(_expMap.get("version_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("version_id") == null ? _versionId + "" : _expMap.get("version_id").toString())+(_expMap.get("version_id")==null?"":"")+","+(_expMap.get("ctr_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("ctr_id") == null ? _ctrId + "" : _expMap.get("ctr_id").toString())+(_expMap.get("ctr_id")==null?"":"")+","+(_expMap.get("active_tab")==null?"":"") + StringUtils.escapeForJS(_expMap.get("active_tab") == null ? _activeTab + "" : _expMap.get("active_tab").toString())+(_expMap.get("active_tab")==null?"":"")+","+(_expMap.get("cat_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("cat_id") == null ? _catId + "" : _expMap.get("cat_id").toString())+(_expMap.get("cat_id")==null?"":"")+");\"",isAppBeforeForm,_btnStr);
	}

	public String getSubmit(String label)
	{
		// Returns an anchor with an empty href and the same handler, with the label placed between
		// the tags as given. Because the handler returns the JS function's result, a false result
		// stops the browser from following the empty href.
		return "<a href=''"+(_tabIdx==32768?"":"tabindex="+_tabIdx+" ")+" oncontextmenu=\""+(getContextMenu()==null?"":"'"+getContextMenu()+"'")+"\" onclick=\""+(getConfirm()==null ? "" : "if(!confirm('"+getConfirm()+"'))return false;")+"return "+ModifyItemInDataEntryScreenWA.JS_FCT_NAME +"("+"document."+ModifyItemInDataEntryScreenWA.FORM_NAME+","+(_expMap.get("catalog_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("catalog_id") == null ? _catalogId + "" : _expMap.get("catalog_id").toString())+(_expMap.get("catalog_id")==null?"":"")+","+(_expMap.get("item_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("item_id") == null ? _itemId + "" : _expMap.get("item_id").toString())+(_expMap.get("item_id")==null?"":"")+","+(_expMap.get("version_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("version_id") == null ? _versionId + "" : _expMap.get("version_id").toString())+(_expMap.get("version_id")==null?"":"")+","+(_expMap.get("ctr_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("ctr_id") == null ? _ctrId + "" : _expMap.get("ctr_id").toString())+(_expMap.get("ctr_id")==null?"":"")+","+(_expMap.get("active_tab")==null?"":"") + StringUtils.escapeForJS(_expMap.get("active_tab") == null ? _activeTab + "" : _expMap.get("active_tab").toString())+(_expMap.get("active_tab")==null?"":"")+","+(_expMap.get("cat_id")==null?"":"") + StringUtils.escapeForJS(_expMap.get("cat_id") == null ? _catId + "" : _expMap.get("cat_id").toString())+(_expMap.get("cat_id")==null?"":"")+");\">"+label+"</a>";
	}


	public static String getForm(AustinContext ctx,BackLink bl)
	{
		// Emits a form with one field per parameter name, using DOIT and ACTION and the default
		// TARGET, which is null.
		return WebAction.getForm(ctx,new String[]{CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME,CAT_ID_PARAM_NAME}, ModifyItemInDataEntryScreenWA.FORM_NAME,ModifyItemInDataEntryScreenWA.DOIT,ModifyItemInDataEntryScreenWA.ACTION,ModifyItemInDataEntryScreenWA.TARGET,bl);
	}


	public static String getForm(AustinContext ctx, BackLink bl,String target)
	{
		// Identical to the previous overload, except that the caller's target replaces TARGET.
		return WebAction.getForm(ctx,new String[]{CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME,CAT_ID_PARAM_NAME}, ModifyItemInDataEntryScreenWA.FORM_NAME,ModifyItemInDataEntryScreenWA.DOIT,ModifyItemInDataEntryScreenWA.ACTION,target,bl);
	}


	public static String getJSAction()
	{
		// Emits the JS_FCT_NAME function, which takes the form and then the six values in the
		// order listed.
		return WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME,CAT_ID_PARAM_NAME},JS_FCT_NAME);
	}


	public static String getJSAction(boolean isOpenInNewWindow)
	{
		// Passes isOpenInNewWindow on to WebAction.getJSAction, which decides how it changes the
		// submit.
		return WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME,CAT_ID_PARAM_NAME},JS_FCT_NAME,isOpenInNewWindow);

	}


	public static String getFormAndJS(AustinContext ctx, BackLink bl)
	{
		// Output in one piece so a page needs a single include for the click handlers to find both
		// the form and the function.
		return getForm(ctx,bl)+WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME,CAT_ID_PARAM_NAME},JS_FCT_NAME);

	}

	public static String getFormAndJS(AustinContext ctx, BackLink bl,String target)
	{
		// The target reaches only getJSAction. The form itself comes from getForm(ctx, bl) and so
		// keeps the default TARGET.
		return getForm(ctx,bl)+WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME,CAT_ID_PARAM_NAME},JS_FCT_NAME,target);

	}

	public static String getFormAndJS(AustinContext ctx, BackLink bl,boolean isOpenInNewWindow)
	{
		// Like the target overload, except that the flag goes to getJSAction and the form still
		// uses the default TARGET.
		return getForm(ctx,bl)+WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME,CAT_ID_PARAM_NAME},JS_FCT_NAME,isOpenInNewWindow);

	}


}
