/*
 * Builds the client-side pieces that submit a modify-item request carrying five integer values: a
 * catalog id, item id, version id, ctr id and active tab. An instance is filled either directly
 * from ints or from the parameters of a submitted request. Any single value may instead be
 * replaced by an Exp registered in the inherited _expMap under its parameter name. The getJsSubmit
 * and getSubmit variants each render a call to the JavaScript function JS_FCT_NAME, passing the
 * form FORM_NAME and the five values in a fixed order. The static getForm, getJSAction and
 * getFormAndJS helpers emit the form and the matching function, using the same parameter names in
 * that same order.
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


public class ModifyItemWA extends WebAction {

/**
 * FORM_NAME and JS_FCT_NAME are shared by the instance renderers and the static form and function
 * helpers, so the rendered call only works if the page holds a form and a function under exactly
 * these names.
 */
public final static String FORM_NAME= "modifyitem_webaction_form";
public final static String JS_FCT_NAME= "modifyitem_webaction";
/**
 * DOIT and ACTION are mutable statics read by both getForm overloads, so reassigning them changes
 * the form for all instances at once.
 */
public static  String DOIT= "modify_item";
public static  int ACTION= ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM;
private static String ALT= "";
private static String BUTTON_STRING= "null";
/**
 * TARGET is what the getForm overload without a target argument passes on; it is null here.
 */
private static String TARGET= null;

/**
 * The request parameter names double as the keys of _expMap, but the renderers look the keys up
 * with literal strings of the same text, so a rename has to be made in both places.
 */
private final static String CATALOG_ID_PARAM_NAME= "catalog_id";
private final static String ITEM_ID_PARAM_NAME= "item_id";
private final static String VERSION_ID_PARAM_NAME= "version_id";
private final static String CTR_ID_PARAM_NAME= "ctr_id";
private final static String ACTIVE_TAB_PARAM_NAME= "active_tab";

/**
 * Plain int values, rendered only when no Exp is registered for the matching parameter.
 */
private int _catalogId;
private int _itemId;
private int _versionId;
private int _ctrId;
private int _activeTab;



/**
 * Builds the action from known values; _ctx is assigned before setIcon because the edit-button
 * image is fetched through it, and the alt text is then copied from that icon.
 */
public ModifyItemWA( AustinContext ctx, int catalogId, int itemId, int versionId, int ctrId, int activeTab ) {
	_catalogId= catalogId;
	_itemId= itemId;
	_versionId= versionId;
	_ctrId= ctrId;
	_activeTab= activeTab;

	_ctx= ctx;
	setIcon( _ctx.getImage( ResourceList.COMMON_IMAGE_EDIT_BUTTON ) );
	setAlt( getIcon().getAlt() );
	
}

/**
 * Rebuilds the action from a submitted request: the four ids go through their Checks validators,
 * while the active tab is parsed by StringUtils.checkInt with -1 given as the fallback value.
 */
public ModifyItemWA( AustinContext ctx, HttpServletRequest request ) {
	_catalogId= Checks.checkCatalogId( request.getParameter( CATALOG_ID_PARAM_NAME ) );
	_itemId= Checks.checkItemId( request.getParameter( ITEM_ID_PARAM_NAME ) );
	_versionId= Checks.checkVersionId( request.getParameter( VERSION_ID_PARAM_NAME ) );
	_ctrId= Checks.checkCategoryTreeId( request.getParameter( CTR_ID_PARAM_NAME ) );
	_activeTab= StringUtils.checkInt( request.getParameter( ACTIVE_TAB_PARAM_NAME ), -1 );

	_ctx= ctx;
	setIcon( _ctx.getImage( ResourceList.COMMON_IMAGE_EDIT_BUTTON ) );
	setAlt( getIcon().getAlt() );
	
}


public int getCatalogId() {
	return _catalogId;
}


public void setCatalogId( int catalogId ) {
	_catalogId= catalogId;
}

/**
 * Registers an expression rendered in place of the catalog id; once set it wins over
 * setCatalogId(int), because every renderer checks _expMap first.
 */
public void setCatalogId( Exp exp ) {
	_expMap.put( CATALOG_ID_PARAM_NAME, exp );
}


public int getItemId() {
	return _itemId;
}


public void setItemId( int itemId ) {
	_itemId= itemId;
}

/**
 * Same override rule as for the catalog id, for the item id argument.
 */
public void setItemId( Exp exp ) {
	_expMap.put( ITEM_ID_PARAM_NAME, exp );
}


public int getVersionId() {
	return _versionId;
}


public void setVersionId( int versionId ) {
	_versionId= versionId;
}

/**
 * Same override rule, for the version id argument.
 */
public void setVersionId( Exp exp ) {
	_expMap.put( VERSION_ID_PARAM_NAME, exp );
}


public int getCtrId() {
	return _ctrId;
}


public void setCtrId( int ctrId ) {
	_ctrId= ctrId;
}

/**
 * Same override rule, for the ctr id argument.
 */
public void setCtrId( Exp exp ) {
	_expMap.put( CTR_ID_PARAM_NAME, exp );
}


public int getActiveTab() {
	return _activeTab;
}


public void setActiveTab( int activeTab ) {
	_activeTab= activeTab;
}

/**
 * Same override rule, for the active tab argument.
 */
public void setActiveTab( Exp exp ) {
	_expMap.put( ACTIVE_TAB_PARAM_NAME, exp );
}


/**
 * Returns bare JavaScript for an onclick handler. Each of the five arguments is the Exp's toString
 * when one is registered under its key, otherwise the int field, and is passed through
 * escapeForJS. For example catalogId 5, itemId 12, versionId 3, ctrId 7 and activeTab -1, with no
 * Exp and no confirm text, give the unescaped arguments 5,12,3,7,-1 after
 * document.modifyitem_webaction_form. A non-null getConfirm prefixes a confirm test that returns
 * false when the user cancels, so the function is then not called.
 */
public String getJsSubmit() {
	return new StringBuffer()
	.append(( (getConfirm()!=null)?("if(!confirm('"+ getConfirm() +"'))return false;"):("")))
	.append("return ")
	.append(JS_FCT_NAME)
	.append("(document.")
	.append(FORM_NAME)
	.append(",")
	.append(_expMap.get("catalog_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("catalog_id")==null?(""+ _catalogId):(_expMap.get("catalog_id").toString()) )) )
	.append(_expMap.get("catalog_id")==null?"":"")
	.append(",")
	.append(_expMap.get("item_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("item_id")==null?(""+ _itemId):(_expMap.get("item_id").toString()) )) )
	.append(_expMap.get("item_id")==null?"":"")
	.append(",")
	.append(_expMap.get("version_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("version_id")==null?(""+ _versionId):(_expMap.get("version_id").toString()) )) )
	.append(_expMap.get("version_id")==null?"":"")
	.append(",")
	.append(_expMap.get("ctr_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("ctr_id")==null?(""+ _ctrId):(_expMap.get("ctr_id").toString()) )) )
	.append(_expMap.get("ctr_id")==null?"":"")
	.append(",")
	.append(_expMap.get("active_tab")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("active_tab")==null?(""+ _activeTab):(_expMap.get("active_tab").toString()) )) )
	.append(_expMap.get("active_tab")==null?"":"")
	.append(");")
	.toString();
}


/**
 * Wraps the same call in attribute text for UtilBean.getSubmitButtonJS, together with the
 * inherited image map, alt and button string. A tabindex attribute is emitted only when _tabIdx
 * differs from 32768, and oncontextmenu gets the quoted context menu text or stays empty. The
 * attribute text ends with a closing quote after the call, so the onclick value is complete before
 * it is handed on.
 */
public String getSubmit( boolean getSpanTag ) {
	return UtilBean.getSubmitButtonJS( _ctx,_imageMap, _alt,
	new StringBuffer()
	.append((_tabIdx != 32768) ? ("tabindex="+ _tabIdx +" ") : (""))
	.append(" oncontextmenu=\"")
	.append( (getContextMenu() != null)?("'"+ getContextMenu() +"'"):("") )
	.append("\" onclick=\"")
	.append( (getConfirm() != null)?("if(!confirm('"+ getConfirm() +"'))return false;"):("") )
	.append("return ")
	.append(JS_FCT_NAME)
	.append("(document.")
	.append(FORM_NAME)
	.append(",")
	.append(_expMap.get("catalog_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("catalog_id")==null?(""+ _catalogId):(_expMap.get("catalog_id").toString()) )) )
	.append(_expMap.get("catalog_id")==null?"":"")
	.append(",")
	.append(_expMap.get("item_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("item_id")==null?(""+ _itemId):(_expMap.get("item_id").toString()) )) )
	.append(_expMap.get("item_id")==null?"":"")
	.append(",")
	.append(_expMap.get("version_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("version_id")==null?(""+ _versionId):(_expMap.get("version_id").toString()) )) )
	.append(_expMap.get("version_id")==null?"":"")
	.append(",")
	.append(_expMap.get("ctr_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("ctr_id")==null?(""+ _ctrId):(_expMap.get("ctr_id").toString()) )) )
	.append(_expMap.get("ctr_id")==null?"":"")
	.append(",")
	.append(_expMap.get("active_tab")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("active_tab")==null?(""+ _activeTab):(_expMap.get("active_tab").toString()) )) )
	.append(_expMap.get("active_tab")==null?"":"")
	.append(");\"")
	.toString(),getSpanTag,_btnStr );
}

/**
 * Identical to the overload above except that the caller's image-map link replaces the inherited
 * _imageMap.
 */
public String getSubmit( MessageBundle.ImageMapLink archorLink, boolean getSpanTag ) {
	return UtilBean.getSubmitButtonJS( _ctx,archorLink, _alt,
	new StringBuffer()
	.append((_tabIdx != 32768) ? ("tabindex="+ _tabIdx +" ") : (""))
	.append(" oncontextmenu=\"")
	.append( (getContextMenu() != null)?("'"+ getContextMenu() +"'"):("") )
	.append("\" onclick=\"")
	.append( (getConfirm() != null)?("if(!confirm('"+ getConfirm() +"'))return false;"):("") )
	.append("return ")
	.append(JS_FCT_NAME)
	.append("(document.")
	.append(FORM_NAME)
	.append(",")
	.append(_expMap.get("catalog_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("catalog_id")==null?(""+ _catalogId):(_expMap.get("catalog_id").toString()) )) )
	.append(_expMap.get("catalog_id")==null?"":"")
	.append(",")
	.append(_expMap.get("item_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("item_id")==null?(""+ _itemId):(_expMap.get("item_id").toString()) )) )
	.append(_expMap.get("item_id")==null?"":"")
	.append(",")
	.append(_expMap.get("version_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("version_id")==null?(""+ _versionId):(_expMap.get("version_id").toString()) )) )
	.append(_expMap.get("version_id")==null?"":"")
	.append(",")
	.append(_expMap.get("ctr_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("ctr_id")==null?(""+ _ctrId):(_expMap.get("ctr_id").toString()) )) )
	.append(_expMap.get("ctr_id")==null?"":"")
	.append(",")
	.append(_expMap.get("active_tab")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("active_tab")==null?(""+ _activeTab):(_expMap.get("active_tab").toString()) )) )
	.append(_expMap.get("active_tab")==null?"":"")
	.append(");\"")
	.toString(),getSpanTag,_btnStr );
}


/**
 * Renders a plain anchor instead of a button: the same onclick call goes into the opening tag, and
 * label is appended unchanged by this method as the link body before the closing tag.
 */
public String getSubmit(String label) {
	return new StringBuffer()
	.append("<a href=''")
	.append((_tabIdx != 32768) ? ("tabindex="+ _tabIdx +" ") : (""))
	.append(" oncontextmenu=\"")
	.append( (getContextMenu() != null)?("'"+ getContextMenu() +"'"):("") )
	.append("\" onclick=\"")
	.append( (getConfirm() != null)?("if(!confirm('"+ getConfirm() +"'))return false;"):("") )
	.append("return ")
	.append(JS_FCT_NAME)
	.append("(document.")
	.append(FORM_NAME)
	.append(",")
	.append(_expMap.get("catalog_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("catalog_id")==null?(""+ _catalogId):(_expMap.get("catalog_id").toString()) )) )
	.append(_expMap.get("catalog_id")==null?"":"")
	.append(",")
	.append(_expMap.get("item_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("item_id")==null?(""+ _itemId):(_expMap.get("item_id").toString()) )) )
	.append(_expMap.get("item_id")==null?"":"")
	.append(",")
	.append(_expMap.get("version_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("version_id")==null?(""+ _versionId):(_expMap.get("version_id").toString()) )) )
	.append(_expMap.get("version_id")==null?"":"")
	.append(",")
	.append(_expMap.get("ctr_id")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("ctr_id")==null?(""+ _ctrId):(_expMap.get("ctr_id").toString()) )) )
	.append(_expMap.get("ctr_id")==null?"":"")
	.append(",")
	.append(_expMap.get("active_tab")==null?"":"")
	.append( (StringUtils.escapeForJS( _expMap.get("active_tab")==null?(""+ _activeTab):(_expMap.get("active_tab").toString()) )) )
	.append(_expMap.get("active_tab")==null?"":"")
	.append(");\">")
	.append(label)
	.append("</a>")
	.toString();
}



/**
 * Emits the form for this action by passing the five parameter names, in the same order as the
 * arguments of the rendered call, to WebAction.getForm along with FORM_NAME, DOIT, ACTION and the
 * static TARGET.
 */
public static String getForm(AustinContext ctx, BackLink backLink ) {
	return WebAction.getForm(ctx, new String[]{ CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME }, FORM_NAME, DOIT, ACTION, TARGET, backLink );
}

public static String getForm(AustinContext ctx, BackLink backLink, String  target ) {
	return WebAction.getForm(ctx, new String[]{ CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME }, FORM_NAME, DOIT, ACTION, target, backLink );
}
/**
 * Emits the JavaScript function named JS_FCT_NAME over the same five names; the output of
 * getJsSubmit and getSubmit calls it, so it has to be on the page as well.
 */
public static String getJSAction() {
	return WebAction.getJSAction( new String[]{ CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME }, JS_FCT_NAME );
}
public static String getJSAction( boolean popup ) {
	return WebAction.getJSAction( new String[]{ CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME }, JS_FCT_NAME, popup );
}
/**
 * Concatenates the form and the function so a page can include both with one call.
 */
public static String getFormAndJS(AustinContext ctx, BackLink backLink ) {
	return new StringBuffer().append(getForm(ctx, backLink )).append(WebAction.getJSAction( new String[]{ CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME }, JS_FCT_NAME )).toString();
}
/**
 * Here target goes only to getJSAction; the form itself comes from the two-argument getForm and so
 * uses TARGET.
 */
public static String getFormAndJS(AustinContext ctx, BackLink backLink, String  target ) {
	return new StringBuffer().append(getForm(ctx, backLink )).append(WebAction.getJSAction( new String[]{ CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME }, JS_FCT_NAME, target )).toString();
}
/**
 * Like the overload above, but the popup flag is what reaches getJSAction.
 */
public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean popup ) {
	return new StringBuffer().append(getForm(ctx, backLink )).append(WebAction.getJSAction( new String[]{ CATALOG_ID_PARAM_NAME,ITEM_ID_PARAM_NAME,VERSION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,ACTIVE_TAB_PARAM_NAME }, JS_FCT_NAME, popup )).toString();
}

}
