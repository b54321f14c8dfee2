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

/**
 * Web action that opens a document-store document by its selected path. It takes a single string
 * parameter.
 */
public class ViewDocStoreDocWA extends WebAction {

    public static final String FORM_NAME = "viewdocstoredoc_webaction_form";
    public static final String JS_FCT_NAME = "viewdocstoredoc_webaction";

    // Action vars.
    public static String DOIT = "NOT_USED";
    /**
     * Page id for the form. Submitting shows the document content.
     */
    public static int ACTION = ResourceList.PAGE_OBJ_ADM_VIEW_DOCUMENT_CONTENT;
    private static String ALT = "";
    private static String BUTTON_STRING = "null";
    /**
     * The form opens its result in a window named _new, unless a target is given to getForm.
     */
    private static String TARGET = "_new";

    // Parameters.
    private static final String DOCSTORE_SELECTED_PATH_PARAM_NAME = "docstore_selected_path";

    // Param variables.
    private String _docstoreSelectedPath;

    /**
     * Stores the param values and sets the icon and alt.
     */
    public ViewDocStoreDocWA(AustinContext ctx, String docstoreSelectedPath) {
        // The path is written quoted into the submit call unless an Exp replaces it.
        _docstoreSelectedPath = docstoreSelectedPath;
        // Must be assigned before setIcon, which loads the image through _ctx.
        _ctx = ctx; // Used in setIcon() below.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON));
        // The alt text is copied from the icon, so setIcon must run first.
        setAlt(getIcon().getAlt());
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
    public ViewDocStoreDocWA(AustinContext ctx, HttpServletRequest req) {
        // Set params from the request.
        _docstoreSelectedPath = StringUtils.checkString(req.getParameter(DOCSTORE_SELECTED_PATH_PARAM_NAME), "");

        // Set the icon and alt.
        _ctx = ctx; // Used in setIcon() below.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON));
        // Relies on the icon set on the line above. Reordering these lines would read the icon
        // before it exists.
        setAlt(getIcon().getAlt());
    }

    // /////////////////////////////////////////////////////////////
    // Bean Getters and Setters
    // /////////////////////////////////////////////////////////////

    public String getDocstoreSelectedPath() {
        return _docstoreSelectedPath;
    }

    public void setDocstoreSelectedPath(String val) {
        _docstoreSelectedPath = val;
    }

    /**
     * An Exp set here takes precedence over the string field and is written unquoted as a
     * browser-side expression.
     */
    public void setDocstoreSelectedPath(Exp val) {
        _expMap.put(DOCSTORE_SELECTED_PATH_PARAM_NAME, val);
    }

    // /////////////////////////////////////////////////////////////
    // Action Setup Methods
    // /////////////////////////////////////////////////////////////
    public String getJsSubmit() {
        // For example, the path docs/a.txt gives "return
        // viewdocstoredoc_webaction(document.viewdocstoredoc_webaction_form,'docs/a.txt');". A
        // cancelled confirm returns false and skips the submit.
        return
(getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
        "return "+JS_FCT_NAME+"(document."+
            FORM_NAME+","+
            (_expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ? "'" : "")+
             StringUtils.escapeForJS( _expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ?
                ""+_docstoreSelectedPath : _expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME).toString())+
            (_expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ? "'" : "")+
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
        // Button form of the submit call. The tabindex attribute is omitted while _tabIdx is
        // 32768.
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
            (_tabIdx != 32768 ? "tabindex="+_tabIdx+" " : "")+
            " oncontextmenu=\""+
                (getContextMenu() != null ? "'"+getContextMenu()+"'" : "")+
            "\" onclick=\""+
            (getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
            "return "+JS_FCT_NAME+"(document."+
            FORM_NAME+","+
            (_expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ? "'" : "")+
             StringUtils.escapeForJS( _expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ?
                ""+_docstoreSelectedPath : _expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME).toString())+
            (_expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ? "'" : "")+
                ");\"" , enabled, _btnStr);
    }

    /**
     * Create a button for the form.
     * @param mapLink the image map for the button.
     * @param enabled true if the button is enabled; false otherwise.
     * @return the client side code for the button.
     */
    public String getSubmit(MessageBundle.ImageMapLink mapLink, boolean enabled) {
        return UtilBean.getSubmitButtonJS(_ctx, mapLink, _alt,
            (_tabIdx != 32768 ? "tabindex="+_tabIdx+" " : "")+
            " oncontextmenu=\""+
                (getContextMenu() != null ? "'"+getContextMenu()+"'" : "")+
            "\" onclick=\""+
            (getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
            "return "+JS_FCT_NAME+"(document."+
            FORM_NAME+","+
            (_expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ? "'" : "")+
             StringUtils.escapeForJS( _expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ?
                ""+_docstoreSelectedPath : _expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME).toString())+
            (_expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ? "'" : "")+
                ");\"" , enabled, _btnStr);
    }

    /**
     * Generate text client side code to submit the form.
     * @param sub text string to print.
     * @return the client side code for the button.
     */
    public String getSubmit(String sub) {
        // Text link form. Returning false in onclick stops the empty href from being followed.
        return "<a href=''"+
            (_tabIdx != 32768 ? "tabindex="+_tabIdx+" " : "")+
            " oncontextmenu=\""+
                (getContextMenu() != null ? "'"+getContextMenu()+"'" : "")+
            "\" onclick=\""+
            (getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "")+
            "return "+JS_FCT_NAME+"(document."+
            FORM_NAME+","+
            (_expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ? "'" : "")+
             StringUtils.escapeForJS( _expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ?
                ""+_docstoreSelectedPath : _expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME).toString())+
            (_expMap.get(DOCSTORE_SELECTED_PATH_PARAM_NAME) == null ? "'" : "")+
                ");\">"+sub+"</a>";
    }

    /**
     * Generate the html form.
     * @param ctx AustinContext
     * @param backLink BackLink passed through from the web action originator.
     * @return String buffer containing the form string in html
     */
    public static String getForm(AustinContext ctx, BackLink backLink) {
        // The hidden field names must match the array given to getJSAction, since the script fills
        // the fields by these names.
        return WebAction.getForm(ctx, new String[]{DOCSTORE_SELECTED_PATH_PARAM_NAME},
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
        return WebAction.getForm(ctx, new String[]{DOCSTORE_SELECTED_PATH_PARAM_NAME},
                FORM_NAME, DOIT, ACTION, target, backLink);
    }

    /**
     * Generate the javascript for the hidden parameters.
     * @return String buffer containing the javascript function.
     */
    public static String getJSAction() {
        return WebAction.getJSAction(new String[]{DOCSTORE_SELECTED_PATH_PARAM_NAME}, JS_FCT_NAME);
    }

    /**
     * Generate the javascript for the hidden parameters.
     * @param enabled true if the button is enabled; false otherwise.
     * @return String buffer containing the javascript function.
     */
    public static String getJSAction(boolean enabled) {
        return WebAction.getJSAction(new String[]{DOCSTORE_SELECTED_PATH_PARAM_NAME}, JS_FCT_NAME, enabled);
    }

    /**
     * Call this function to encode the form and the hidden parameters.
     * @param ctx AustinContext
     * @param backLink BackLink passed through from the web action originator.
     * @return String buffer containing the form and hidden parameters.
     */
    public static String getFormAndJS(AustinContext ctx, BackLink backLink) {
        return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{DOCSTORE_SELECTED_PATH_PARAM_NAME},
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
        // The target goes to the script generator only. The form keeps its default "_new" target.
        return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{DOCSTORE_SELECTED_PATH_PARAM_NAME},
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
        return getForm(ctx, backLink)+WebAction.getJSAction(new String[]{DOCSTORE_SELECTED_PATH_PARAM_NAME},
                JS_FCT_NAME, enabled);
    }

}
