/*
 * Builds the client-side pieces for an edit-view action on a category tree: a hidden form, a
 * JavaScript submit function, and buttons or links whose onclick handler calls that function with
 * four values. An instance holds the category tree name, view name, view id and sequence, filled
 * either from constructor arguments or from request parameters of the same names. Every render
 * method emits a call to editcategorytreeview_webaction on
 * document.editcategorytreeview_webaction_form with the four values in fixed order, so the output
 * of the static getForm and getJSAction must be on the same page for that call to find its form
 * and function. Per-parameter Exp objects in the inherited _expMap replace the stored values at
 * render time.
 */
package common.web.webactions.gen;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

public class EditCategoryTreeViewWA extends WebAction {

	
	/**
	 * FORM_NAME and JS_FCT_NAME tie the rendered handlers to the form from getForm and the
	 * function from getJSAction; changing one without the other breaks the call made from the
	 * page.
	 */
	public static final String FORM_NAME="editcategorytreeview_webaction_form";
	public static final String JS_FCT_NAME="editcategorytreeview_webaction";

	/**
	 * DOIT and ACTION are handed to WebAction.getForm on every call; they are public and
	 * non-final, so assigning them changes every form this class renders afterwards.
	 */
	public static String DOIT="edit_view";
	public static int ACTION=ResourceList.PAGE_OBJ_CTR_VIEW;
	private static String ALT="Edit Selected View";
	private static String ALT_MSG_ID="WEBACTION_ALT_INFO_EDITCATEGORYTREEVIEW";
	private static String BUTTON_STRING="null";
	private static String TARGET=null;
	
	// PARAMETERS
			
	private static final String CATEGORY_TREE_NAME_PARAM_NAME="category_tree_name";
	/**
	 * Each *_PARAM_NAME constant is used as the request key in the request constructor, as the
	 * _expMap key, and in the field list given to getForm and getJSAction, so a name must match in
	 * all three places.
	 */
	private String _categoryTreeName;
						
	private static final String VIEWNAME_PARAM_NAME="viewname";
	private String _viewname;
						
	private static final String VIEWID_PARAM_NAME="viewid";
	/**
	 * _viewid and _sequence are ints and are written into the handler without quotes, for example
	 * 7 rather than '7', while the two string fields are single-quoted.
	 */
	private int _viewid;
						
	private static final String SEQUENCE_PARAM_NAME="sequence";
	private int _sequence;
					
	
	/**
	 * Builds the action from known values; the context is required because the icon and alt text
	 * are looked up through it immediately.
	 */
	public EditCategoryTreeViewWA(AustinContext ctx,
			 String category_tree_name, String viewname, int viewid, int sequence) {
		super();
		_categoryTreeName = category_tree_name;
		_viewname = viewname;
		_viewid = viewid;
		_sequence = sequence;

		// _ctx must be assigned before the two lookups below, which read it.
		_ctx=ctx;
	
		setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
		// The alt text is the localized message registered under ALT_MSG_ID, converted with
		// toString().
		setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
	}
	
	
	/**
	 * Rebuilds the action from a submitted form: each field is read from the request parameter of
	 * the same name, with "" passed as the fallback for the two strings and -1 for the two ints to
	 * StringUtils.checkString and checkInt.
	 */
	public EditCategoryTreeViewWA(AustinContext ctx,  HttpServletRequest req) {
		super();
		
			     		
		_categoryTreeName = StringUtils.checkString(req.getParameter(CATEGORY_TREE_NAME_PARAM_NAME), "");
	     		
		_viewname = StringUtils.checkString(req.getParameter(VIEWNAME_PARAM_NAME), "");
	     		
		_viewid = StringUtils.checkInt(req.getParameter(VIEWID_PARAM_NAME), -1);
	     		
		_sequence = StringUtils.checkInt(req.getParameter(SEQUENCE_PARAM_NAME), -1);
	     		

		_ctx=ctx;

		setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
		setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
	}
	
	public String getCategoryTreeName() {
		return  _categoryTreeName;
	}
	
	public void setCategoryTreeName(String category_tree_name) {
		_categoryTreeName = category_tree_name;
	}
	
	/**
	 * Stores an Exp under the parameter's name; while it is present, every render method writes
	 * its toString() text, unquoted, in place of the stored field, and a later
	 * setCategoryTreeName(String) does not remove it.
	 */
	public void setCategoryTreeName(Exp exp) {
		_expMap.put(CATEGORY_TREE_NAME_PARAM_NAME, exp);
	}
	
	
	public String getViewname() {
		return  _viewname;
	}
	
	public void setViewname(String viewname) {
		_viewname = viewname;
	}
	
	public void setViewname(Exp exp) {
		_expMap.put(VIEWNAME_PARAM_NAME, exp);
	}
	
	
	public int getViewid() {
		return  _viewid;
	}
	
	public void setViewid(int viewid) {
		_viewid = viewid;
	}
	
	public void setViewid(Exp exp) {
		_expMap.put(VIEWID_PARAM_NAME, exp);
	}
	
	
	public int getSequence() {
		return  _sequence;
	}
	
	public void setSequence(int sequence) {
		_sequence = sequence;
	}
	
	public void setSequence(Exp exp) {
		_expMap.put(SEQUENCE_PARAM_NAME, exp);
	}
	
	
	/**
	 * Returns only the onclick script. A non-null getConfirm() prepends a confirm test that
	 * returns false on cancel, so the call never runs. Example with no Exp, no confirm, and tree
	 * "main", view "v1", id 7, sequence 2 that escapeForJS leaves unchanged: return
	 * editcategorytreeview_webaction(document.editcategorytreeview_webaction_form,'main','v1',7,2);
	 */
	public String getJsSubmit() {
			return new StringBuffer(
				(getConfirm()!=null?new StringBuffer("if(!confirm('")
				.append(getConfirm())
				.append("'))return false;").toString():"") 
			).append("return ").append(JS_FCT_NAME)
		.append("(document.").append(FORM_NAME)
		.append(",")
		.append((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?"'":"")
		.append(StringUtils.escapeForJS((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?(new StringBuffer().append("").append(_categoryTreeName)).toString(): _expMap.get(CATEGORY_TREE_NAME_PARAM_NAME).toString()))
		.append((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?"'":"")
		.append(",")
		.append((_expMap.get(VIEWNAME_PARAM_NAME)==null)?"'":"")
		.append(StringUtils.escapeForJS((_expMap.get(VIEWNAME_PARAM_NAME)==null)?(new StringBuffer().append("").append(_viewname)).toString(): _expMap.get(VIEWNAME_PARAM_NAME).toString()))
		.append((_expMap.get(VIEWNAME_PARAM_NAME)==null)?"'":"")
		.append(",")
		.append((_expMap.get(VIEWID_PARAM_NAME)==null)?"":"")
		.append(StringUtils.escapeForJS((_expMap.get(VIEWID_PARAM_NAME)==null)?(new StringBuffer().append("").append(_viewid)).toString(): _expMap.get(VIEWID_PARAM_NAME).toString()))
		.append((_expMap.get(VIEWID_PARAM_NAME)==null)?"":"")
		.append(",")
		.append((_expMap.get(SEQUENCE_PARAM_NAME)==null)?"":"")
		.append(StringUtils.escapeForJS((_expMap.get(SEQUENCE_PARAM_NAME)==null)?(new StringBuffer().append("").append(_sequence)).toString(): _expMap.get(SEQUENCE_PARAM_NAME).toString()))
		.append((_expMap.get(SEQUENCE_PARAM_NAME)==null)?"":"")
		.append(");").toString();
	}
	
	/**
	 * Wraps the same call in an onclick attribute and passes it, with the inherited image map, alt
	 * text and button string, to UtilBean.getSubmitButtonJS. A tabindex is added only when _tabIdx
	 * is not 32768, and the context-menu text, when set, is written in single quotes inside
	 * oncontextmenu.
	 */
	public String getSubmit(boolean enabled) {
		return UtilBean.getSubmitButtonJS(
			_ctx, _imageMap,_alt,
			new StringBuffer((_tabIdx!=32768)?new StringBuffer().append("tabindex=").append(_tabIdx).append(" ").toString():"")
			.append(" oncontextmenu=\"")
			.append((getContextMenu()!=null)?new StringBuffer().append("'").append(getContextMenu()).append("'").toString():"")
			.append("\" onclick=\"")
			.append(
				(getConfirm()!=null?new StringBuffer("if(!confirm('")
				.append(getConfirm())
				.append("'))return false;").toString():"") 
				).append("return ").append(JS_FCT_NAME)
			.append("(document.").append(FORM_NAME)
			.append(",")
			.append((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?"'":"")
			.append(StringUtils.escapeForJS((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?(new StringBuffer().append("").append(_categoryTreeName)).toString(): _expMap.get(CATEGORY_TREE_NAME_PARAM_NAME).toString()))
			.append((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?"'":"")
			.append(",")
			.append((_expMap.get(VIEWNAME_PARAM_NAME)==null)?"'":"")
			.append(StringUtils.escapeForJS((_expMap.get(VIEWNAME_PARAM_NAME)==null)?(new StringBuffer().append("").append(_viewname)).toString(): _expMap.get(VIEWNAME_PARAM_NAME).toString()))
			.append((_expMap.get(VIEWNAME_PARAM_NAME)==null)?"'":"")
			.append(",")
			.append((_expMap.get(VIEWID_PARAM_NAME)==null)?"":"")
			.append(StringUtils.escapeForJS((_expMap.get(VIEWID_PARAM_NAME)==null)?(new StringBuffer().append("").append(_viewid)).toString(): _expMap.get(VIEWID_PARAM_NAME).toString()))
			.append((_expMap.get(VIEWID_PARAM_NAME)==null)?"":"")
			.append(",")
			.append((_expMap.get(SEQUENCE_PARAM_NAME)==null)?"":"")
			.append(StringUtils.escapeForJS((_expMap.get(SEQUENCE_PARAM_NAME)==null)?(new StringBuffer().append("").append(_sequence)).toString(): _expMap.get(SEQUENCE_PARAM_NAME).toString()))
			.append((_expMap.get(SEQUENCE_PARAM_NAME)==null)?"":"")
			.append(");\"").toString(),enabled,_btnStr);
	}
	
	/**
	 * Same output as getSubmit(boolean), except that the given image map link is used instead of
	 * the inherited _imageMap.
	 */
	public String getSubmit(MessageBundle.ImageMapLink link,boolean enabled) {
	
		return UtilBean.getSubmitButtonJS(
			_ctx, link,_alt,
			new StringBuffer((_tabIdx!=32768)?new StringBuffer().append("tabindex=").append(_tabIdx).append(" ").toString():"")
			.append(" oncontextmenu=\"")
			.append((getContextMenu()!=null)?new StringBuffer().append("'").append(getContextMenu()).append("'").toString():"")
			.append("\" onclick=\"")
			.append(
				(getConfirm()!=null?new StringBuffer("if(!confirm('")
				.append(getConfirm())
				.append("'))return false;").toString():"") 
				).append("return ").append(JS_FCT_NAME)
			.append("(document.").append(FORM_NAME)
			.append(",")
			.append((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?"'":"")
			.append(StringUtils.escapeForJS((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?(new StringBuffer().append("").append(_categoryTreeName)).toString(): _expMap.get(CATEGORY_TREE_NAME_PARAM_NAME).toString()))
			.append((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?"'":"")
			.append(",")
			.append((_expMap.get(VIEWNAME_PARAM_NAME)==null)?"'":"")
			.append(StringUtils.escapeForJS((_expMap.get(VIEWNAME_PARAM_NAME)==null)?(new StringBuffer().append("").append(_viewname)).toString(): _expMap.get(VIEWNAME_PARAM_NAME).toString()))
			.append((_expMap.get(VIEWNAME_PARAM_NAME)==null)?"'":"")
			.append(",")
			.append((_expMap.get(VIEWID_PARAM_NAME)==null)?"":"")
			.append(StringUtils.escapeForJS((_expMap.get(VIEWID_PARAM_NAME)==null)?(new StringBuffer().append("").append(_viewid)).toString(): _expMap.get(VIEWID_PARAM_NAME).toString()))
			.append((_expMap.get(VIEWID_PARAM_NAME)==null)?"":"")
			.append(",")
			.append((_expMap.get(SEQUENCE_PARAM_NAME)==null)?"":"")
			.append(StringUtils.escapeForJS((_expMap.get(SEQUENCE_PARAM_NAME)==null)?(new StringBuffer().append("").append(_sequence)).toString(): _expMap.get(SEQUENCE_PARAM_NAME).toString()))
			.append((_expMap.get(SEQUENCE_PARAM_NAME)==null)?"":"")
			.append(");\"").toString(),enabled,_btnStr);
	}
	
	/**
	 * Renders a text link rather than a button: s is inserted as given as the anchor body, and the
	 * handler is the same call the buttons use.
	 */
	public String getSubmit(String s) {
		return new StringBuffer().append("<a href=''").append((_tabIdx!=32768)?new StringBuffer().append("tabindex=").append(_tabIdx).append(" ").toString():"")
		.append(" oncontextmenu=\"")
		.append((getContextMenu()!=null)?new StringBuffer().append("'").append(getContextMenu()).append("'").toString():"")
		.append("\" onclick=\"")
		.append(
			(getConfirm()!=null?new StringBuffer("if(!confirm('")
				.append(getConfirm())
				.append("'))return false;").toString():"") 
				).append("return ").append(JS_FCT_NAME)
		.append("(document.").append(FORM_NAME)
		.append(",")
		.append((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?"'":"")
		.append(StringUtils.escapeForJS((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?(new StringBuffer().append("").append(_categoryTreeName)).toString(): _expMap.get(CATEGORY_TREE_NAME_PARAM_NAME).toString()))
		.append((_expMap.get(CATEGORY_TREE_NAME_PARAM_NAME)==null)?"'":"")
		.append(",")
		.append((_expMap.get(VIEWNAME_PARAM_NAME)==null)?"'":"")
		.append(StringUtils.escapeForJS((_expMap.get(VIEWNAME_PARAM_NAME)==null)?(new StringBuffer().append("").append(_viewname)).toString(): _expMap.get(VIEWNAME_PARAM_NAME).toString()))
		.append((_expMap.get(VIEWNAME_PARAM_NAME)==null)?"'":"")
		.append(",")
		.append((_expMap.get(VIEWID_PARAM_NAME)==null)?"":"")
		.append(StringUtils.escapeForJS((_expMap.get(VIEWID_PARAM_NAME)==null)?(new StringBuffer().append("").append(_viewid)).toString(): _expMap.get(VIEWID_PARAM_NAME).toString()))
		.append((_expMap.get(VIEWID_PARAM_NAME)==null)?"":"")
		.append(",")
		.append((_expMap.get(SEQUENCE_PARAM_NAME)==null)?"":"")
		.append(StringUtils.escapeForJS((_expMap.get(SEQUENCE_PARAM_NAME)==null)?(new StringBuffer().append("").append(_sequence)).toString(): _expMap.get(SEQUENCE_PARAM_NAME).toString()))
		.append((_expMap.get(SEQUENCE_PARAM_NAME)==null)?"":"")
		.append(");\">").append(s).append("</a>").toString();	
	}
	
	/**
	 * Emits the form with the four parameter names in the order in which the handler passes its
	 * arguments; TARGET is null here, while the overload below passes the caller's target.
	 */
	public static String getForm(AustinContext ctx, BackLink back) {
		return  WebAction.getForm(ctx,
				new String[]{CATEGORY_TREE_NAME_PARAM_NAME,
						VIEWNAME_PARAM_NAME,
						VIEWID_PARAM_NAME,
						SEQUENCE_PARAM_NAME},FORM_NAME,EditCategoryTreeViewWA.DOIT,ACTION, TARGET, back);
	}
	
	public static String getForm(AustinContext ctx, BackLink back, String target) {
		return  WebAction.getForm(ctx,
				new String[]{CATEGORY_TREE_NAME_PARAM_NAME,
						VIEWNAME_PARAM_NAME,
						VIEWID_PARAM_NAME,
						SEQUENCE_PARAM_NAME},FORM_NAME,EditCategoryTreeViewWA.DOIT,ACTION, target, back);
	}
	

	/**
	 * Emits the JavaScript function that the handlers call; the boolean overload forwards its flag
	 * to WebAction.getJSAction.
	 */
	public static String getJSAction() {
		return WebAction.getJSAction(new String[]{CATEGORY_TREE_NAME_PARAM_NAME,
						VIEWNAME_PARAM_NAME,
						VIEWID_PARAM_NAME,
						SEQUENCE_PARAM_NAME},JS_FCT_NAME);
	}
		
	public static String getJSAction(boolean enabled) {
		return WebAction.getJSAction(new String[]{CATEGORY_TREE_NAME_PARAM_NAME,
						VIEWNAME_PARAM_NAME,
						VIEWID_PARAM_NAME,
						SEQUENCE_PARAM_NAME},JS_FCT_NAME,enabled);
	}
	
	/**
	 * Concatenates the getForm output and the script, so one call covers both pieces the handlers
	 * need.
	 */
	public static String getFormAndJS(AustinContext ctx, BackLink back){
		return new StringBuffer(getForm(ctx,back))
			.append(WebAction.getJSAction(new String[]{CATEGORY_TREE_NAME_PARAM_NAME,
							VIEWNAME_PARAM_NAME,
							VIEWID_PARAM_NAME,
							SEQUENCE_PARAM_NAME},JS_FCT_NAME))
			.toString();
	}
	
	/**
	 * The target reaches only getJSAction; the form part is built with getForm(ctx, back).
	 */
	public static String getFormAndJS(AustinContext ctx, BackLink back, String target){
		return new StringBuffer(getForm(ctx,back))
			.append(WebAction.getJSAction(new String[]{CATEGORY_TREE_NAME_PARAM_NAME,
							VIEWNAME_PARAM_NAME,
							VIEWID_PARAM_NAME,
							SEQUENCE_PARAM_NAME},JS_FCT_NAME,target))
			.toString();
	}
		
	public static String getFormAndJS(AustinContext ctx, BackLink back, boolean enabled){
		return new StringBuffer(getForm(ctx,back))
			.append(WebAction.getJSAction(new String[]{CATEGORY_TREE_NAME_PARAM_NAME,
							VIEWNAME_PARAM_NAME,
							VIEWID_PARAM_NAME,
							SEQUENCE_PARAM_NAME},JS_FCT_NAME,enabled))
			.toString();
	}
}
