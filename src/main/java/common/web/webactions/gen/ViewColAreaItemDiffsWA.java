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
 * Web action that shows the differences for one workflow step. It renders a button, link or script
 * call that fills the hidden form FORM_NAME through the script function JS_FCT_NAME and submits
 * it.
 */
public class ViewColAreaItemDiffsWA extends WebAction {

    public static final String FORM_NAME = "viewcolareaitemdiffs_webaction_form";
    public static final String JS_FCT_NAME = "viewcolareaitemdiffs_webaction";

    // Action vars.
    public static String DOIT = "view_col_area_item_diffs";
    /**
     * Page id passed to the generated form, so a submit from this action opens the differences
     * page.
     */
    public static int ACTION = ResourceList.PAGE_OBJ_COL_AREA_ITEM_DIFFERENCES;
    private static String ALT = "View Workflow Step Differences";
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_VIEWCOLAREAITEMDIFFS";
    private static String BUTTON_STRING = "null";
    private static String TARGET = null;

    // Parameters.
    private static final String SRC_CATALOG_ID_PARAM_NAME = "src_catalog_id";
    private static final String COL_AREA_ID_PARAM_NAME = "col_area_id";
    private static final String SRC_ITEM_ID_PARAM_NAME = "src_item_id";
    private static final String COL_AREA_ITEM_ID_PARAM_NAME = "col_area_item_id";
    private static final String STEP_PATH_PARAM_NAME = "step_path";

    // Param variables.
    private int _srcCatalogId;
    private int _colAreaId;
    private int _srcItemId;
    private int _colAreaItemId;
    private String _stepPath;

    /**
     * Stores the param values and sets the icon and alt.
     */
    public ViewColAreaItemDiffsWA(AustinContext ctx, int srcCatalogId,
 int colAreaId,
 int srcItemId,
 int colAreaItemId,
 String stepPath) {
        // The four numeric ids and the step path are written into the submit call in the order set
        // by the name arrays passed to getForm and getJSAction.
        _srcCatalogId = srcCatalogId;
        _colAreaId = colAreaId;
        _srcItemId = srcItemId;
        _colAreaItemId = colAreaItemId;
        _stepPath = stepPath;
        // Must be set before setIcon and setAlt, since both read images and messages from _ctx.
        _ctx = ctx; // Used in setAlt() below.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_SMALL_DIFFERENCE_BUTTON));
        // The alt text comes from the localized message for ALT_MSG_ID.
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    // /////////////////////////////////////////////////////////////
    // Constructor from the request object
    // /////////////////////////////////////////////////////////////
    /**
     * Constructor for initialization from the request object.
     * 
     * @param ctx AustinContext for locale.
     * @param req Http Request
     */
    public ViewColAreaItemDiffsWA(AustinContext ctx, HttpServletRequest req) {
        // Set params from the request.
        _srcCatalogId = Checks.checkCatalogId(req.getParameter(SRC_CATALOG_ID_PARAM_NAME));
        // Each id is checked when it is read from the request.
        _colAreaId = Checks.checkCatalogId(req.getParameter(COL_AREA_ID_PARAM_NAME));
        _srcItemId = Checks.checkItemId(req.getParameter(SRC_ITEM_ID_PARAM_NAME));
        _colAreaItemId = Checks.checkItemId(req.getParameter(COL_AREA_ITEM_ID_PARAM_NAME));
        // A missing step_path parameter becomes an empty string, so getStepPath is not null for
        // request-built instances.
        _stepPath = StringUtils.checkString(req.getParameter(STEP_PATH_PARAM_NAME), "");

        // Set the icon and alt.
        _ctx = ctx; // Used in setAlt() below.
        // _ctx is assigned on the line above because this call and the next one depend on it.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_SMALL_DIFFERENCE_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }

    // /////////////////////////////////////////////////////////////
    // Bean Getters and Setters
    // /////////////////////////////////////////////////////////////

    public int getSrcCatalogId() {
        return _srcCatalogId;
    }

    public void setSrcCatalogId(int val) {
        _srcCatalogId = val;
    }

    /**
     * An Exp set here takes precedence over the int field when the submit code is rendered. Its
     * text goes into the script call as is, not the number.
     */
    public void setSrcCatalogId(Exp val) {
        _expMap.put(SRC_CATALOG_ID_PARAM_NAME, val);
    }

    public int getColAreaId() {
        return _colAreaId;
    }

    public void setColAreaId(int val) {
        _colAreaId = val;
    }

    public void setColAreaId(Exp val) {
        _expMap.put(COL_AREA_ID_PARAM_NAME, val);
    }

    public int getSrcItemId() {
        return _srcItemId;
    }

    public void setSrcItemId(int val) {
        _srcItemId = val;
    }

    public void setSrcItemId(Exp val) {
        _expMap.put(SRC_ITEM_ID_PARAM_NAME, val);
    }

    public int getColAreaItemId() {
        return _colAreaItemId;
    }

    public void setColAreaItemId(int val) {
        _colAreaItemId = val;
    }

    public void setColAreaItemId(Exp val) {
        _expMap.put(COL_AREA_ITEM_ID_PARAM_NAME, val);
    }

    public String getStepPath() {
        return _stepPath;
    }

    public void setStepPath(String val) {
        _stepPath = val;
    }

    /**
     * A step path given as an Exp is written unquoted, so the expression is evaluated in the
     * browser. The plain string is written in single quotes.
     */
    public void setStepPath(Exp val) {
        _expMap.put(STEP_PATH_PARAM_NAME, val);
    }

    // /////////////////////////////////////////////////////////////
    // Action Setup Methods
    // /////////////////////////////////////////////////////////////
    public String getJsSubmit() {
        // Builds the script call with the optional confirm prefix. A cancelled confirm returns
        // false and nothing is submitted. The argument order must match the name array used in
        // getJSAction. For example, ids 12, 3, 45 and 67 with step path a/b give "return
        // viewcolareaitemdiffs_webaction(document.viewcolareaitemdiffs_webaction_form,12,3,45,67,'a/b');".
        return
(getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
        "return "+JS_FCT_NAME+"(document."+
            FORM_NAME+","+
            (_expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ?
                ""+_srcCatalogId : _expMap.get(SRC_CATALOG_ID_PARAM_NAME).toString())+
            (_expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(COL_AREA_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(COL_AREA_ID_PARAM_NAME) == null ?
                ""+_colAreaId : _expMap.get(COL_AREA_ID_PARAM_NAME).toString())+
            (_expMap.get(COL_AREA_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ?
                ""+_srcItemId : _expMap.get(SRC_ITEM_ID_PARAM_NAME).toString())+
            (_expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ?
                ""+_colAreaItemId : _expMap.get(COL_AREA_ITEM_ID_PARAM_NAME).toString())+
            (_expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(STEP_PATH_PARAM_NAME) == null ? "'" : "")+
             StringUtils.escapeForJS( _expMap.get(STEP_PATH_PARAM_NAME) == null ?
                ""+_stepPath : _expMap.get(STEP_PATH_PARAM_NAME).toString())+
            (_expMap.get(STEP_PATH_PARAM_NAME) == null ? "'" : "")+
                ");";
    }

    // /////////////////////////////////////////////////////////////
    // Action Generators -- for icons, text, forms, javascript
    // /////////////////////////////////////////////////////////////
    /**
     * Create a button for the form.
     * @param enabled true if the button is enabled; false otherwise.
     * @return the client side code for the button.
     */
    public String getSubmit(boolean enabled) {
        // Same call as getJsSubmit, wrapped in onclick for a submit button using the icon's image
        // map. The tabindex attribute is left out while _tabIdx is 32768.
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
            (_tabIdx != 32768 ? "tabindex="+_tabIdx+" " : "")+
            " oncontextmenu=\""+
                (getContextMenu() != null ? "'"+getContextMenu()+"'" : "")+
            "\" onclick=\""+
            (getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
            "return "+JS_FCT_NAME+"(document."+
            FORM_NAME+","+
            (_expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ?
                ""+_srcCatalogId : _expMap.get(SRC_CATALOG_ID_PARAM_NAME).toString())+
            (_expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(COL_AREA_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(COL_AREA_ID_PARAM_NAME) == null ?
                ""+_colAreaId : _expMap.get(COL_AREA_ID_PARAM_NAME).toString())+
            (_expMap.get(COL_AREA_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ?
                ""+_srcItemId : _expMap.get(SRC_ITEM_ID_PARAM_NAME).toString())+
            (_expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ?
                ""+_colAreaItemId : _expMap.get(COL_AREA_ITEM_ID_PARAM_NAME).toString())+
            (_expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(STEP_PATH_PARAM_NAME) == null ? "'" : "")+
             StringUtils.escapeForJS( _expMap.get(STEP_PATH_PARAM_NAME) == null ?
                ""+_stepPath : _expMap.get(STEP_PATH_PARAM_NAME).toString())+
            (_expMap.get(STEP_PATH_PARAM_NAME) == null ? "'" : "")+
                ");\"" , enabled, _btnStr);
    }

    /**
     * Create a button for the form.
     * @param mapLink the image map for the button.
     * @param enabled true if the button is enabled; false otherwise.
     * @return the client side code for the button.
     */
    public String getSubmit(MessageBundle.ImageMapLink mapLink, boolean enabled) {
        // Same as getSubmit(boolean), except the caller supplies the image map instead of
        // _imageMap.
        return UtilBean.getSubmitButtonJS(_ctx, mapLink, _alt,
            (_tabIdx != 32768 ? "tabindex="+_tabIdx+" " : "")+
            " oncontextmenu=\""+
                (getContextMenu() != null ? "'"+getContextMenu()+"'" : "")+
            "\" onclick=\""+
            (getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
            "return "+JS_FCT_NAME+"(document."+
            FORM_NAME+","+
            (_expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ?
                ""+_srcCatalogId : _expMap.get(SRC_CATALOG_ID_PARAM_NAME).toString())+
            (_expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(COL_AREA_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(COL_AREA_ID_PARAM_NAME) == null ?
                ""+_colAreaId : _expMap.get(COL_AREA_ID_PARAM_NAME).toString())+
            (_expMap.get(COL_AREA_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ?
                ""+_srcItemId : _expMap.get(SRC_ITEM_ID_PARAM_NAME).toString())+
            (_expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ?
                ""+_colAreaItemId : _expMap.get(COL_AREA_ITEM_ID_PARAM_NAME).toString())+
            (_expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(STEP_PATH_PARAM_NAME) == null ? "'" : "")+
             StringUtils.escapeForJS( _expMap.get(STEP_PATH_PARAM_NAME) == null ?
                ""+_stepPath : _expMap.get(STEP_PATH_PARAM_NAME).toString())+
            (_expMap.get(STEP_PATH_PARAM_NAME) == null ? "'" : "")+
                ");\"" , enabled, _btnStr);
    }

    /**
     * Generate text client side code to submit the form.
     * @param sub text string to print.
     * @return the client side code for the button.
     */
    public String getSubmit(String sub) {
        // Renders a text link whose onclick runs the submit call. Returning false from the handler
        // stops the empty href from being followed.
        return "<a href=''"+
            (_tabIdx != 32768 ? "tabindex="+_tabIdx+" " : "")+
            " oncontextmenu=\""+
                (getContextMenu() != null ? "'"+getContextMenu()+"'" : "")+
            "\" onclick=\""+
            (getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
            "return "+JS_FCT_NAME+"(document."+
            FORM_NAME+","+
            (_expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ?
                ""+_srcCatalogId : _expMap.get(SRC_CATALOG_ID_PARAM_NAME).toString())+
            (_expMap.get(SRC_CATALOG_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(COL_AREA_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(COL_AREA_ID_PARAM_NAME) == null ?
                ""+_colAreaId : _expMap.get(COL_AREA_ID_PARAM_NAME).toString())+
            (_expMap.get(COL_AREA_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ?
                ""+_srcItemId : _expMap.get(SRC_ITEM_ID_PARAM_NAME).toString())+
            (_expMap.get(SRC_ITEM_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ? "" : "")+
             StringUtils.escapeForJS( _expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ?
                ""+_colAreaItemId : _expMap.get(COL_AREA_ITEM_ID_PARAM_NAME).toString())+
            (_expMap.get(COL_AREA_ITEM_ID_PARAM_NAME) == null ? "" : "")+","+
            (_expMap.get(STEP_PATH_PARAM_NAME) == null ? "'" : "")+
             StringUtils.escapeForJS( _expMap.get(STEP_PATH_PARAM_NAME) == null ?
                ""+_stepPath : _expMap.get(STEP_PATH_PARAM_NAME).toString())+
            (_expMap.get(STEP_PATH_PARAM_NAME) == null ? "'" : "")+
                ");\">"+sub+"</a>";
    }

    /**
     * Generate the html form.
     * @param ctx AustinContext
     * @param backLink BackLink passed through from the web action originator.
     * @return String buffer containing the form string in html
     */
    public static String getForm(AustinContext ctx, BackLink backLink) {
        // The parameter names here become the hidden fields. They must list the same names, in the
        // same order, as getJSAction and the submit call.
        return WebAction.getForm(ctx, new String[]{SRC_CATALOG_ID_PARAM_NAME,COL_AREA_ID_PARAM_NAME,SRC_ITEM_ID_PARAM_NAME,COL_AREA_ITEM_ID_PARAM_NAME,STEP_PATH_PARAM_NAME},
                FORM_NAME, DOIT, ACTION, TARGET, backLink);
    }

    /**
     * Generate the html form.
     * @param ctx AustinContext
     * @param backLink BackLink passed through from the web action originator.
     * @param target for top level form
     * @return String buffer containing the form string in html
     */
    public static String getForm(AustinContext ctx, BackLink backLink, String target) {
        // The caller's target replaces the default TARGET, which is null here.
        return WebAction.getForm(ctx, new String[]{SRC_CATALOG_ID_PARAM_NAME,COL_AREA_ID_PARAM_NAME,SRC_ITEM_ID_PARAM_NAME,COL_AREA_ITEM_ID_PARAM_NAME,STEP_PATH_PARAM_NAME},
                FORM_NAME, DOIT, ACTION, target, backLink);
    }

    /**
     * Generate the javascript for the hidden parameters.
     * @return String buffer containing the javascript function.
     */
    public static String getJSAction() {
        // Generates the script function that copies its arguments into the hidden fields of
        // FORM_NAME in this array order.
        return WebAction.getJSAction(new String[]{SRC_CATALOG_ID_PARAM_NAME,COL_AREA_ID_PARAM_NAME,SRC_ITEM_ID_PARAM_NAME,COL_AREA_ITEM_ID_PARAM_NAME,STEP_PATH_PARAM_NAME}, JS_FCT_NAME);
    }

    /**
     * Generate the javascript for the hidden parameters.
     * @param enabled true if the button is enabled; false otherwise.
     * @return String buffer containing the javascript function.
     */
    public static String getJSAction(boolean enabled) {
        return WebAction.getJSAction(new String[]{SRC_CATALOG_ID_PARAM_NAME,COL_AREA_ID_PARAM_NAME,SRC_ITEM_ID_PARAM_NAME,COL_AREA_ITEM_ID_PARAM_NAME,STEP_PATH_PARAM_NAME}, JS_FCT_NAME, enabled);
    }

    /**
     * Call this function to encode the form and the hidden parameters.
     * @param ctx AustinContext
     * @param backLink BackLink passed through from the web action originator.
     * @return String buffer containing the form and hidden parameters.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLink) {
        // The form always uses the default TARGET. The only variations between these overloads are
        // in the script part.
        return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{SRC_CATALOG_ID_PARAM_NAME,COL_AREA_ID_PARAM_NAME,SRC_ITEM_ID_PARAM_NAME,COL_AREA_ITEM_ID_PARAM_NAME,STEP_PATH_PARAM_NAME},
                JS_FCT_NAME);
    }

    /**
     * Call this function to encode the form and the hidden parameters.
     * @param ctx AustinContext
     * @param backLink BackLink passed through from the web action originator.
     * @param target passed through to the javascript action.
     * @return String buffer containing the form and hidden parameters.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLink, String target) {
        // The target is passed only to the script generator. The form itself is still built with
        // the default TARGET.
        return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{SRC_CATALOG_ID_PARAM_NAME,COL_AREA_ID_PARAM_NAME,SRC_ITEM_ID_PARAM_NAME,COL_AREA_ITEM_ID_PARAM_NAME,STEP_PATH_PARAM_NAME},
                JS_FCT_NAME, target);
    }

    /**
     * Call this function to encode the form and the hidden parameters.
     * @param ctx AustinContext
     * @param backLink BackLink passed through from the web action originator.
     * @param enabled true if the button is enabled; false otherwise.
     * @return String buffer containing the form and hidden parameters.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLink, boolean enabled) {
        return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{SRC_CATALOG_ID_PARAM_NAME,COL_AREA_ID_PARAM_NAME,SRC_ITEM_ID_PARAM_NAME,COL_AREA_ITEM_ID_PARAM_NAME,STEP_PATH_PARAM_NAME},
                JS_FCT_NAME, enabled);
    }

}
