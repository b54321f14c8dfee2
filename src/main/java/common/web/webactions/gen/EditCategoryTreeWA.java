/*
 * Renders an edit action for a single category tree identified by an integer id: a hidden form
 * with one ctr_id field, its JavaScript submit function, and buttons or links whose onclick calls
 * that function with the id. The id comes from the constructor or from the ctr_id request
 * parameter, and an Exp set through setCtrId(Exp) takes its place in every rendered call. The
 * handlers work only when the output of getForm and getJSAction, which use the same form and
 * function names, appears on the same page.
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

public class EditCategoryTreeWA extends WebAction {

	
	public static final String FORM_NAME="editcategorytree_webaction_form";
	public static final String JS_FCT_NAME="editcategorytree_webaction";

	/**
	 * DOIT and ACTION go to WebAction.getForm on every call; they are public and non-final, so
	 * reassigning them affects all later forms.
	 */
	public static String DOIT="edit";
	public static int ACTION=ResourceList.PAGE_OBJ_CATEGORY_TREE_DETAIL;
	private static String ALT="";
	private static String BUTTON_STRING="null";
	private static String TARGET=null;
	
	// PARAMETERS
			
	private static final String CTR_ID_PARAM_NAME="ctr_id";
	/**
	 * Written into the handler without quotes; with id 12 and no Exp or confirm, getJsSubmit
	 * yields return editcategorytree_webaction(document.editcategorytree_webaction_form,12);
	 */
	private int _ctrId;
					
	
	public EditCategoryTreeWA(AustinContext ctx,
			 int ctr_id) {
		super();
		_ctrId = ctr_id;

		// _ctx must be set before setIcon and setAlt below, which read it.
		_ctx=ctx;
	
		setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
		// The alt text is copied from the icon just set, so setIcon must run first.
		setAlt(getIcon().getAlt());
	}
	
	
	public EditCategoryTreeWA(AustinContext ctx,  HttpServletRequest req) {
		super();
		
			     		
		// The id is taken from the ctr_id parameter through Checks.checkCategoryTreeId, and the
		// handling of a missing or malformed value is decided there.
		_ctrId = Checks.checkCategoryTreeId(req.getParameter(CTR_ID_PARAM_NAME));
	     		

		_ctx=ctx;

		setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
		setAlt(getIcon().getAlt());		
	}
	
	public int getCtrId() {
		return  _ctrId;
	}
	
	public void setCtrId(int ctr_id) {
		_ctrId = ctr_id;
	}
	
	/**
	 * While an Exp is stored under ctr_id, its toString() text replaces _ctrId in all render
	 * methods; setCtrId(int) does not clear it.
	 */
	public void setCtrId(Exp exp) {
		_expMap.put(CTR_ID_PARAM_NAME, exp);
	}
	
	
	public String getJsSubmit() {
			return new StringBuffer(
				(getConfirm()!=null?new StringBuffer("if(!confirm('")
				.append(getConfirm())
				.append("'))return false;").toString():"") 
			).append("return ").append(JS_FCT_NAME)
		.append("(document.").append(FORM_NAME)
		.append(",")
		.append((_expMap.get(CTR_ID_PARAM_NAME)==null)?"":"")
		.append(StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null)?(new StringBuffer().append("").append(_ctrId)).toString(): _expMap.get(CTR_ID_PARAM_NAME).toString()))
		.append((_expMap.get(CTR_ID_PARAM_NAME)==null)?"":"")
		.append(");").toString();
	}
	
	/**
	 * A tabindex is written only when _tabIdx differs from 32768, and a confirm text adds a cancel
	 * check ahead of the call.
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
			.append((_expMap.get(CTR_ID_PARAM_NAME)==null)?"":"")
			.append(StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null)?(new StringBuffer().append("").append(_ctrId)).toString(): _expMap.get(CTR_ID_PARAM_NAME).toString()))
			.append((_expMap.get(CTR_ID_PARAM_NAME)==null)?"":"")
			.append(");\"").toString(),enabled,_btnStr);
	}
	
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
			.append((_expMap.get(CTR_ID_PARAM_NAME)==null)?"":"")
			.append(StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null)?(new StringBuffer().append("").append(_ctrId)).toString(): _expMap.get(CTR_ID_PARAM_NAME).toString()))
			.append((_expMap.get(CTR_ID_PARAM_NAME)==null)?"":"")
			.append(");\"").toString(),enabled,_btnStr);
	}
	
	/**
	 * Anchor variant of the button: s becomes the link body as given, followed by the same call.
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
		.append((_expMap.get(CTR_ID_PARAM_NAME)==null)?"":"")
		.append(StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null)?(new StringBuffer().append("").append(_ctrId)).toString(): _expMap.get(CTR_ID_PARAM_NAME).toString()))
		.append((_expMap.get(CTR_ID_PARAM_NAME)==null)?"":"")
		.append(");\">").append(s).append("</a>").toString();	
	}
	
	public static String getForm(AustinContext ctx, BackLink back) {
		return  WebAction.getForm(ctx,
				new String[]{CTR_ID_PARAM_NAME},FORM_NAME,EditCategoryTreeWA.DOIT,ACTION, TARGET, back);
	}
	public static String getForm(AustinContext ctx, BackLink back, String target) {
		return  WebAction.getForm(ctx,
				new String[]{CTR_ID_PARAM_NAME},FORM_NAME,EditCategoryTreeWA.DOIT,ACTION, target, back);
	}
	

	public static String getJSAction() {
		return WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME},JS_FCT_NAME);
	}
		
	public static String getJSAction(boolean enabled) {
		return WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME},JS_FCT_NAME,enabled);
	}
	
	public static String getFormAndJS(AustinContext ctx, BackLink back){
		return new StringBuffer(getForm(ctx,back))
			.append(WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME},JS_FCT_NAME))
			.toString();
	}
	
	/**
	 * The target reaches only getJSAction; getForm is called without it.
	 */
	public static String getFormAndJS(AustinContext ctx, BackLink back, String target){
		return new StringBuffer(getForm(ctx,back))
			.append(WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME},JS_FCT_NAME,target))
			.toString();
	}
		
	public static String getFormAndJS(AustinContext ctx, BackLink back, boolean enabled){
		return new StringBuffer(getForm(ctx,back))
			.append(WebAction.getJSAction(new String[]{CTR_ID_PARAM_NAME},JS_FCT_NAME,enabled))
			.toString();
	}
}
