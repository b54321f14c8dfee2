/*
 * Renders an "edit collaboration area item" control in the same style as the other WebAction
 * subclasses. It carries three int ids: caId, wflStepId and entryId. These come from the
 * constructor, the request or the setters, and any id can be overridden by an Exp kept in _expMap.
 * The submit methods turn the current values into a call to editcolareaitem_webaction, while the
 * static methods produce the form and function that this call targets.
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

public class EditColAreaItemWA extends WebAction {
    /**
     * Shared between the static form output and the instance submit output. A change here must
     * keep the two in step.
     */
    public final static String FORM_NAME = "editcolareaitem_webaction_form";
    public final static String JS_FCT_NAME = "editcolareaitem_webaction";
    /**
     * DOIT and ACTION are handed to WebAction.getForm along with the form.
     */
    public static String DOIT = "edit_col_area_item";
    public static int ACTION = ResourceList.PAGE_OBJ_ITEM_WORKFLOW_STEP;
    private static String ALT = "Edit Col. Area Item";
    /**
     * setAlt resolves this id through the context. ALT itself is not read by the code shown.
     */
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_EDITCOLAREAITEM";
    private static String BUTTON_STRING = "null";
    private static String TARGET = null;
    
    /**
     * These names key the request parameters, the _expMap entries and the field arrays given to
     * the form and JavaScript builders.
     */
    private static final String CA_ID_PARAM_NAME = "ca_id";
    private static final String WFL_STEP_ID_PARAM_NAME = "wfl_step_id";
    private static final String ENTRY_ID_PARAM_NAME = "entry_id";
    
    private int _caId;
    private int _wflStepId;
    private int _entryId;

    /**
     * _ctx must be set before setIcon and setAlt, which read it.
     */
    public EditColAreaItemWA(AustinContext context, int caId, int wflStepId, int entryId) {
        super();
	
	_caId = caId;
	_wflStepId = wflStepId;
	_entryId = entryId;
	_ctx = context;
	
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
	
    }

    /**
     * Each id is read with StringUtils.checkInt and -1 as the fallback, so a form without these
     * parameters still yields an instance.
     */
    public EditColAreaItemWA(AustinContext context, HttpServletRequest request) {
        super();
	
	_caId = StringUtils.checkInt(request.getParameter(CA_ID_PARAM_NAME), -1);
	_wflStepId = StringUtils.checkInt(request.getParameter(WFL_STEP_ID_PARAM_NAME), -1);
	_entryId = StringUtils.checkInt(request.getParameter(ENTRY_ID_PARAM_NAME), -1);
	_ctx = context;
	
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    public int getCaId() { return _caId; }
    public void setCaId(int i) { _caId = i; }
    /**
     * Stores an Exp under "ca_id". The render methods then output its toString instead of _caId
     * until the map entry changes.
     */
    public void setCaId(Exp e) {_expMap.put(CA_ID_PARAM_NAME, e); }
    public int getWflStepId() { return _wflStepId; }
    public void setWflStepId(int i) { _wflStepId = i; }
    public void setWflStepId(Exp e) {_expMap.put(WFL_STEP_ID_PARAM_NAME, e); }
    public int getEntryId() { return _entryId; }
    public void setEntryId(int i) { _entryId = i; }
    public void setEntryId(Exp e) {_expMap.put(ENTRY_ID_PARAM_NAME, e); }

    /**
     * Gives the bare script call with no attribute wrapper. For caId 7, wflStepId 12 and entryId 5
     * with no Exp, the arguments after the form reference are built from "7", "12" and "5", each
     * run through StringUtils.escapeForJS.
     */
    public String getJsSubmit() {
        StringBuffer buf = new StringBuffer();
        // A cancelled confirmation returns false, so editcolareaitem_webaction is never called.
        if (getConfirm()!=null) buf.append("if(!confirm('"+getConfirm()+"'))return false;");
        // The three arguments follow the order of the name arrays in getForm and getJSAction:
        // area, workflow step, entry.
        buf.append("return " + JS_FCT_NAME + "(document." + FORM_NAME + "," + 
	    (_expMap.get(CA_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CA_ID_PARAM_NAME)==null?""+_caId:_expMap.get(CA_ID_PARAM_NAME).toString()))+(_expMap.get(CA_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?""+_wflStepId:_expMap.get(WFL_STEP_ID_PARAM_NAME).toString()))+(_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(ENTRY_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(ENTRY_ID_PARAM_NAME)==null?""+_entryId:_expMap.get(ENTRY_ID_PARAM_NAME).toString()))+(_expMap.get(ENTRY_ID_PARAM_NAME)==null?"":"")+");");
        return buf.toString();
    }

    /**
     * Builds the attribute string and lets UtilBean.getSubmitButtonJS render the button using
     * _imageMap, _alt and _btnStr. showText is passed through unchanged.
     */
    public String getSubmit(boolean showText) {
        StringBuffer buf = new StringBuffer();
        // tabindex appears only when _tabIdx is not 32768. A missing context menu leaves
        // oncontextmenu as an empty attribute.
        buf.append(((_tabIdx!=32768)?("tabindex="+_tabIdx+" "):"")+" oncontextmenu=\""+(getContextMenu()==null?"":("'"+getContextMenu()+"'"))+"\" "+"onclick=\"");
        if (getConfirm()!=null) buf.append("if(!confirm('"+getConfirm()+"'))return false;");
        buf.append("return " + JS_FCT_NAME + "(document." + FORM_NAME + "," + 
	    (_expMap.get(CA_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CA_ID_PARAM_NAME)==null?""+_caId:_expMap.get(CA_ID_PARAM_NAME).toString()))+(_expMap.get(CA_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?""+_wflStepId:_expMap.get(WFL_STEP_ID_PARAM_NAME).toString()))+(_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(ENTRY_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(ENTRY_ID_PARAM_NAME)==null?""+_entryId:_expMap.get(ENTRY_ID_PARAM_NAME).toString()))+(_expMap.get(ENTRY_ID_PARAM_NAME)==null?"":"")+");\"");
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt, buf.toString(), showText?true: false, _btnStr);
    }

    /**
     * Identical to getSubmit(boolean) apart from using the caller's image link instead of
     * _imageMap.
     */
    public String getSubmit(MessageBundle.ImageMapLink link, boolean showText) {
        StringBuffer buf = new StringBuffer();
        buf.append(((_tabIdx!=32768)?("tabindex="+_tabIdx+" "):"")+" oncontextmenu=\""+(getContextMenu()==null?"":("'"+getContextMenu()+"'"))+"\" "+"onclick=\"");
        if (getConfirm()!=null) buf.append("if(!confirm('"+getConfirm()+"'))return false;");
        buf.append("return " + JS_FCT_NAME + "(document." + FORM_NAME + "," + 
	    (_expMap.get(CA_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CA_ID_PARAM_NAME)==null?""+_caId:_expMap.get(CA_ID_PARAM_NAME).toString()))+(_expMap.get(CA_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?""+_wflStepId:_expMap.get(WFL_STEP_ID_PARAM_NAME).toString()))+(_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(ENTRY_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(ENTRY_ID_PARAM_NAME)==null?""+_entryId:_expMap.get(ENTRY_ID_PARAM_NAME).toString()))+(_expMap.get(ENTRY_ID_PARAM_NAME)==null?"":"")+");\"");
        return UtilBean.getSubmitButtonJS(_ctx, link, _alt, buf.toString(), showText?true: false, _btnStr);
    }

    /**
     * Produces an anchor with an empty href whose onclick runs the same call. A false result keeps
     * the browser from following the link.
     */
    public String getSubmit(String str) {
        StringBuffer buf = new StringBuffer("<a href=''"+(_tabIdx!=32768?("tabindex="+_tabIdx+" "):"")+" oncontextmenu=\""+(getContextMenu()==null?"":("'"+getContextMenu()+"'"))+"\" "+"onclick=\"");
        if (getConfirm()!=null) buf.append("if(!confirm('"+getConfirm()+"'))return false;");
        buf.append("return " + JS_FCT_NAME + "(document." + FORM_NAME + "," + 
	    (_expMap.get(CA_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CA_ID_PARAM_NAME)==null?""+_caId:_expMap.get(CA_ID_PARAM_NAME).toString()))+(_expMap.get(CA_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?""+_wflStepId:_expMap.get(WFL_STEP_ID_PARAM_NAME).toString()))+(_expMap.get(WFL_STEP_ID_PARAM_NAME)==null?"":"")+","+
	    (_expMap.get(ENTRY_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(ENTRY_ID_PARAM_NAME)==null?""+_entryId:_expMap.get(ENTRY_ID_PARAM_NAME).toString()))+(_expMap.get(ENTRY_ID_PARAM_NAME)==null?"":"")+");\">");
        // The link text is appended without escaping.
        buf.append(str).append("</a>");
        return buf.toString();
    }

    /**
     * Form with the three id fields, using DOIT, ACTION and the null TARGET.
     */
    public static String getForm(AustinContext context, BackLink b) {
        return WebAction.getForm(context, new String[]{CA_ID_PARAM_NAME, WFL_STEP_ID_PARAM_NAME, ENTRY_ID_PARAM_NAME}, FORM_NAME, DOIT, ACTION, TARGET, b);
    }

    public static String getForm(AustinContext context, BackLink b, String target) {
        return WebAction.getForm(context, new String[]{CA_ID_PARAM_NAME, WFL_STEP_ID_PARAM_NAME, ENTRY_ID_PARAM_NAME}, FORM_NAME, DOIT, ACTION, target, b);
    }

    /**
     * The function the submit methods call, generated for the same three field names.
     */
    public static String getJSAction() {
        return WebAction.getJSAction(new String[]{CA_ID_PARAM_NAME, WFL_STEP_ID_PARAM_NAME, ENTRY_ID_PARAM_NAME}, JS_FCT_NAME);
    }

    public static String getJSAction(boolean sel) {
        return WebAction.getJSAction(new String[]{CA_ID_PARAM_NAME, WFL_STEP_ID_PARAM_NAME, ENTRY_ID_PARAM_NAME}, JS_FCT_NAME, sel);
    }

    /**
     * Form followed by function in one string, ready to place on a page.
     */
    public static String getFormAndJS(AustinContext context, BackLink b) {
        StringBuffer buf = new StringBuffer();
        buf.append(getForm(context, b));
        buf.append(WebAction.getJSAction(new String[]{CA_ID_PARAM_NAME, WFL_STEP_ID_PARAM_NAME, ENTRY_ID_PARAM_NAME}, JS_FCT_NAME));
        return buf.toString();
    }

    /**
     * target reaches only the JavaScript part, because the form comes from the two-argument
     * getForm.
     */
    public static String getFormAndJS(AustinContext context, BackLink b, String target) {
        StringBuffer buf = new StringBuffer();
        buf.append(getForm(context, b));
        buf.append(WebAction.getJSAction(new String[]{CA_ID_PARAM_NAME, WFL_STEP_ID_PARAM_NAME, ENTRY_ID_PARAM_NAME}, JS_FCT_NAME, target));
        return buf.toString();
    }

    /**
     * sel is forwarded to WebAction.getJSAction; the form part is unchanged.
     */
    public static String getFormAndJS(AustinContext context, BackLink b, boolean sel) {
        StringBuffer buf = new StringBuffer();
        buf.append(getForm(context, b));
        buf.append(WebAction.getJSAction(new String[]{CA_ID_PARAM_NAME, WFL_STEP_ID_PARAM_NAME, ENTRY_ID_PARAM_NAME}, JS_FCT_NAME, sel));
        return buf.toString();
    }

}
