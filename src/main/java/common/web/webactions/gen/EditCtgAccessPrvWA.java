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
 * Builds the client-side pieces for the edit_access action on a catalog role: a hidden form, the
 * JavaScript function that fills and submits it, and buttons or links that call that function with
 * catalogid, roleid and rolename in that fixed order.
 */
public class EditCtgAccessPrvWA extends WebAction{
    /**
    * Name representing the form
    */
    public static final String FORM_NAME = "editctgaccessprv_webaction_form";

    /**
    * Name of the javascript function used to submit
    */
    public static final String JS_FCT_NAME = "editctgaccessprv_webaction";

    /**
     * DOIT and ACTION go into the generated form through getForm, so they choose which operation
     * and page handle the submitted catalogid, roleid and rolename.
     */
    public static String DOIT = "edit_access";
    public static int ACTION = ResourceList.PAGE_OBJ_CTG_ACCESS_PRV;

    //Designer fields
    private static String ALT = "";
    /**
     * This is the literal four-letter text "null", not a null reference.
     */
    private static String BUTTON_STRING = "null";
    /**
     * A null TARGET is what the two-argument getForm passes on; the overload taking a target
     * replaces it for that one call.
     */
    private static String TARGET = null;


    /**
    * Name of the parameter used to represent the value of the catalogid action parameter
    */
    private static final String CATALOGID_PARAM_NAME = "catalogid";

    /**
    * Name of the parameter used to represent the value of the roleid action parameter
    */
    private static final String ROLEID_PARAM_NAME = "roleid";

    /**
    * Name of the parameter used to represent the value of the roleName action parameter
    */
    private static final String ROLENAME_PARAM_NAME = "rolename";


    /**
    * Stores the value of the catalogid parameter
    */
    private int _catalogid;

    /**
    * Stores the value of the roleid parameter
    */
    private int _roleid;

    /**
    * Stores the value of the roleName parameter
    */
    private String _rolename;



    /**
    * Constructor
    * @param ctx the context
    */
    public EditCtgAccessPrvWA(AustinContext ctx, int catalogid, int roleid, String roleName){
        // Values passed in are stored as given: a null roleName is not replaced by an empty string
        // here, unlike in the request constructor.
        super();
        _catalogid = catalogid;
        _roleid = roleid;
        _rolename = roleName;
        // init the context and the icon.
        _ctx = ctx;
        // The context must already be assigned, because the icon is looked up through _ctx; the
        // alt text is then copied from that icon, so the icon must be set first.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        // init the alternate value from the content of the icon.
        setAlt(getIcon().getAlt());
    }

    /**
    * Constructor
    * @param ctx the context
    * @param req the request
    */
    public EditCtgAccessPrvWA(AustinContext ctx, HttpServletRequest req){
        super();
        // A missing or unparsable catalogid or roleid becomes -1, and a missing rolename becomes
        // "", so this constructor can still be built from an incomplete request.
        _catalogid = StringUtils.checkInt((String)req.getParameter(CATALOGID_PARAM_NAME), - 1);
        _roleid = StringUtils.checkInt((String)req.getParameter(ROLEID_PARAM_NAME), - 1);
        _rolename = StringUtils.checkString((String)req.getParameter(ROLENAME_PARAM_NAME), "");
        // init the context and the icon.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        // init the alternate value from the content of the icon.
        setAlt(getIcon().getAlt());
    }

    /**
    * getter for the catalogid.
    */
    public int getCatalogid(){
        return _catalogid;
    }

    /**
    * setter for the catalogid.
    */
    public void setCatalogid(int catalogid){
        _catalogid = catalogid;
    }

    /** setter for the catalogid.
    */

    public void setCatalogid(Exp catalogid){
        // An expression stored here takes precedence over the int field in every generated call,
        // and is written as its toString() text rather than as a number.
        _expMap.put(CATALOGID_PARAM_NAME, catalogid);
    }
    /**
    * getter for the roleid.
    */
    public int getRoleid(){
        return _roleid;
    }

    /**
    * setter for the roleid.
    */
    public void setRoleid(int roleid){
        _roleid = roleid;
    }

    /** setter for the roleid.
    */

    public void setRoleid(Exp roleid){
        // Once set, this expression replaces _roleid in the generated JavaScript, even if
        // setRoleid(int) is called afterwards.
        _expMap.put(ROLEID_PARAM_NAME, roleid);
    }
    /**
    * getter for the roleName.
    */
    public String getRolename(){
        return _rolename;
    }

    /**
    * setter for the roleName.
    */
    public void setRolename(String roleName){
        _rolename = roleName;
    }

    /** setter for the roleName.
    */

    public void setRolename(Exp roleName){
        // With an expression set, rolename is written without the surrounding single quotes, so
        // the expression's text is evaluated as script instead of being passed as a string
        // literal.
        _expMap.put(ROLENAME_PARAM_NAME, roleName);
    }


    /**
     * Returns only the onclick script, without the element markup. For plain values with no
     * confirm and no expressions: catalogid 12, roleid 3 and rolename Admin give return
     * editctgaccessprv_webaction(document.editctgaccessprv_webaction_form,12,3,'Admin');
     */
    public String getJsSubmit(){
        StringBuffer button = new StringBuffer();
        // add confirmation.
        if(getConfirm() != null){
            // Returning false when the user cancels stops the submit call from running.
            button.append("if(!confirm('");
            button.append(getConfirm());
            button.append("'))return false;");

        }

        button.append("return ");

        button.append(JS_FCT_NAME);

        // create form and javascript function invocation, with the javascript
        // function name held in JS_FCT_NAME,
        // and the form in FORM_NAME.
        button.append("(document.");
        button.append(FORM_NAME);
        button.append(",");

        // create primary key parameters.
        // add catalogid parameter
        button.append(_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "");
         // The ids are written without quotes, so the field values appear as numeric literals in
         // the call, for example 12.
         button.append(StringUtils.escapeForJS(_expMap.get(CATALOGID_PARAM_NAME) == null ? ""+_catalogid : _expMap.get(CATALOGID_PARAM_NAME).toString()));
        button.append(_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "");
        button.append(",");
        // add roleid parameter
        button.append(_expMap.get(ROLEID_PARAM_NAME) == null ? "" : "");
         button.append(StringUtils.escapeForJS(_expMap.get(ROLEID_PARAM_NAME) == null ? ""+_roleid : _expMap.get(ROLEID_PARAM_NAME).toString()));
        button.append(_expMap.get(ROLEID_PARAM_NAME) == null ? "" : "");
        button.append(",");
        // add rolename parameter
        button.append(_expMap.get(ROLENAME_PARAM_NAME) == null ? "'" : "");
         button.append(StringUtils.escapeForJS(_expMap.get(ROLENAME_PARAM_NAME) == null ? ""+_rolename : _expMap.get(ROLENAME_PARAM_NAME).toString()));
        button.append(_expMap.get(ROLENAME_PARAM_NAME) == null ? "'" : "");


        button.append(");");
        return button.toString();
    }


    /**
    * Return the javascript that corresponds to an image button
    */
    public String getSubmit(boolean luNa){
        // A _tabIdx of 32768 means no tabindex attribute is written; any other value is emitted as
        // tabindex=N. The argument list is built the same way as in getJsSubmit.
        return UtilBean.getSubmitButtonJS(_ctx,_imageMap,_alt,
                                          // add tabindex and oncontextmenu.
                                          (_tabIdx != 32768 ? ("tabindex="+_tabIdx + " ") : "") +
                                          " oncontextmenu=\""+(getContextMenu() != null ? ("'"+getContextMenu()+"'") : "")+"\" onclick=\""+
                                          // add confirmation.
                                          (getConfirm() != null ? ("if(!confirm('"+getConfirm()+"'))return false;") : "") +
                                          // create form and javascript function invocation, with the javascript
                                          // function name held in JS_FCT_NAME,
                                          // and the form in FORM_NAME.
                                          "return " + JS_FCT_NAME + "(document."+FORM_NAME+","+
                                          // create primary key parameters.
                                              // add parameter catalogid with value _catalogid
                                            (_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+
                                             StringUtils.escapeForJS(_expMap.get(CATALOGID_PARAM_NAME) == null ? ""+_catalogid : _expMap.get(CATALOGID_PARAM_NAME).toString())+
                                            (_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+","+
                                              // add parameter roleid with value _roleid
                                            (_expMap.get(ROLEID_PARAM_NAME) == null ? "" : "")+
                                             StringUtils.escapeForJS(_expMap.get(ROLEID_PARAM_NAME) == null ? ""+_roleid : _expMap.get(ROLEID_PARAM_NAME).toString())+
                                            (_expMap.get(ROLEID_PARAM_NAME) == null ? "" : "")+","+
                                              // add parameter roleName with value _rolename
                                            (_expMap.get(ROLENAME_PARAM_NAME) == null ? "'" : "")+
                                             StringUtils.escapeForJS(_expMap.get(ROLENAME_PARAM_NAME) == null ? ""+_rolename : _expMap.get(ROLENAME_PARAM_NAME).toString())+
                                            (_expMap.get(ROLENAME_PARAM_NAME) == null ? "'" : "")+");\"",
                                          luNa,_btnStr);
    }


    /**
    * Return the javascript that corresponds to an image button
    * Use the image specified by the parameter
    */
    public String getSubmit(MessageBundle.ImageMapLink imageMap, boolean luNa){
        // Same output as getSubmit(boolean), but draws the given image map instead of the
        // instance's _imageMap.
        return UtilBean.getSubmitButtonJS(_ctx,imageMap,_alt,
                                          // add tabindex and oncontextmenu.
                                          (_tabIdx != 32768 ? ("tabindex="+_tabIdx + " ") : "") +
                                          " oncontextmenu=\""+(getContextMenu() != null ? ("'"+getContextMenu()+"'") : "")+"\" onclick=\""+
                                          // add confirmation.
                                          (getConfirm() != null ? ("if(!confirm('"+getConfirm()+"'))return false;") : "") +
                                          // create form and javascript function invocation, with the javascript
                                          // function name held in JS_FCT_NAME,
                                          // and the form in FORM_NAME.
                                          "return " + JS_FCT_NAME + "(document."+FORM_NAME+","+
                                          // create primary key parameters.
                                              // add parameter catalogid with value _catalogid
                                            (_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+
                                             StringUtils.escapeForJS(_expMap.get(CATALOGID_PARAM_NAME) == null ? ""+_catalogid : _expMap.get(CATALOGID_PARAM_NAME).toString())+
                                            (_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+","+
                                              // add parameter roleid with value _roleid
                                            (_expMap.get(ROLEID_PARAM_NAME) == null ? "" : "")+
                                             StringUtils.escapeForJS(_expMap.get(ROLEID_PARAM_NAME) == null ? ""+_roleid : _expMap.get(ROLEID_PARAM_NAME).toString())+
                                            (_expMap.get(ROLEID_PARAM_NAME) == null ? "" : "")+","+
                                              // add parameter roleName with value _rolename
                                            (_expMap.get(ROLENAME_PARAM_NAME) == null ? "'" : "")+
                                             StringUtils.escapeForJS(_expMap.get(ROLENAME_PARAM_NAME) == null ? ""+_rolename : _expMap.get(ROLENAME_PARAM_NAME).toString())+
                                            (_expMap.get(ROLENAME_PARAM_NAME) == null ? "'" : "")+");\"",
                                          luNa,_btnStr);

    }

    /**
    * Return the javascript that corresponds to a label link
    */
    public String getSubmit(String label){
        // The empty href keeps the anchor clickable, while the onclick's return value decides
        // whether the submit call proceeds; label is appended exactly as passed.
        return "<a href=''" + 
                            (_tabIdx != 32768 ? ("tabindex="+_tabIdx + " ") : "") +
                            " oncontextmenu=\""+(getContextMenu() != null ? ("'"+getContextMenu()+"'") : "")+"\" onclick=\""+
                            (getConfirm() != null ? ("if(!confirm('"+getConfirm()+"'))return false;") : "") +
                            "return " + JS_FCT_NAME + "(document."+FORM_NAME+","+
                            // create primary key parameters
                                              // add parameter catalogid with value _catalogid
                                            (_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+
                                             StringUtils.escapeForJS(_expMap.get(CATALOGID_PARAM_NAME) == null ? ""+_catalogid : _expMap.get(CATALOGID_PARAM_NAME).toString())+
                                            (_expMap.get(CATALOGID_PARAM_NAME) == null ? "" : "")+","+
                                              // add parameter roleid with value _roleid
                                            (_expMap.get(ROLEID_PARAM_NAME) == null ? "" : "")+
                                             StringUtils.escapeForJS(_expMap.get(ROLEID_PARAM_NAME) == null ? ""+_roleid : _expMap.get(ROLEID_PARAM_NAME).toString())+
                                            (_expMap.get(ROLEID_PARAM_NAME) == null ? "" : "")+","+
                                              // add parameter roleName with value _rolename
                                            (_expMap.get(ROLENAME_PARAM_NAME) == null ? "'" : "")+
                                             StringUtils.escapeForJS(_expMap.get(ROLENAME_PARAM_NAME) == null ? ""+_rolename : _expMap.get(ROLENAME_PARAM_NAME).toString())+
                                            (_expMap.get(ROLENAME_PARAM_NAME) == null ? "'" : "")+");\">"+
                            label + "</a>";

    }



    /**
    * Return the form part of the servlet call
    */
    public static String getForm(AustinContext ctx, BackLink bl){
        // The names in this array set the form fields, and their order matches the argument order
        // of the generated button calls.
        return WebAction.getForm(ctx,new String[]{CATALOGID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},FORM_NAME,DOIT,ACTION,TARGET,bl);
    }

    /**
    * Return the form part of the servlet call
    * Use target specified by the parameter
    * @param target the target
    */
    public static String getForm(AustinContext ctx, BackLink bl, String target){
        return WebAction.getForm(ctx,new String[]{CATALOGID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},FORM_NAME,DOIT,ACTION,target,bl);
    }

    /**
    * Return the javascript function that creates and submits the form
    * when the button is pressed
    */
    public static String getJSAction(){
        return WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},JS_FCT_NAME);
    }

    /**
    * Return the javascript function that creates and submits the form
    * when the button is pressed
    */
    public static String getJSAction(boolean luNa){
        return WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},JS_FCT_NAME,luNa);
    }

    /**
    * Return the form along with the javascript function that
    * creates and submits it when the button is pressed
    */
    public static String getFormAndJS(AustinContext ctx, BackLink bl){

        StringBuffer sB = new StringBuffer();
        sB.append(getForm(ctx,bl));
        // The form and its submit function are emitted together, so JS_FCT_NAME and FORM_NAME
        // agree on the page.
        sB.append(WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},JS_FCT_NAME));
        return sB.toString();
    }

    /**
    * Return the form along with the javascript function that
    * creates and submits it when the button is pressed
    * Use the target specified by the parameter
    * @param target the target
    */
    public static String getFormAndJS(AustinContext ctx, BackLink bl, String target){

        StringBuffer sB = new StringBuffer();
        // The target is passed only to the JavaScript part; the form itself is built through the
        // two-argument getForm.
        sB.append(getForm(ctx,bl));
        sB.append(WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},JS_FCT_NAME,target));
        return sB.toString();
    }

    /**
    * Return the form along with the javascript function that
    * creates and submits it when the button is pressed
    */
    public static String getFormAndJS(AustinContext ctx, BackLink bl, boolean luNa){

        StringBuffer sB = new StringBuffer();
        sB.append(getForm(ctx,bl));
        sB.append(WebAction.getJSAction(new String[]{CATALOGID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},JS_FCT_NAME,luNa));
        return sB.toString();
    }

}
