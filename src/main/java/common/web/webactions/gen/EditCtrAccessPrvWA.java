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
 * Same as the catalog variant, but the first argument is category_tree_id and the action page is
 * PAGE_OBJ_CTR_ACCESS_PRV. For plain values, 7, 3 and Admin give return
 * editctraccessprv_webaction(document.editctraccessprv_webaction_form,7,3,'Admin');
 */
public class EditCtrAccessPrvWA extends WebAction{
    /**
    * Name representing the form
    */
    public static final String FORM_NAME = "editctraccessprv_webaction_form";

    /**
    * Name of the javascript function used to submit
    */
    public static final String JS_FCT_NAME = "editctraccessprv_webaction";

    /**
     * DOIT matches the catalog variant, so the two are told apart only by ACTION and the form and
     * function names.
     */
    public static String DOIT = "edit_access";
    public static int ACTION = ResourceList.PAGE_OBJ_CTR_ACCESS_PRV;

    //Designer fields
    private static String ALT = "";
    /**
     * This is the literal four-letter text "null", not a null reference.
     */
    private static String BUTTON_STRING = "null";
    /**
     * A null TARGET is what the two-argument getForm passes on.
     */
    private static String TARGET = null;


    /**
    * Name of the parameter used to represent the value of the category_tree_id action parameter
    */
    private static final String CATEGORY_TREE_ID_PARAM_NAME = "category_tree_id";

    /**
    * Name of the parameter used to represent the value of the roleid action parameter
    */
    private static final String ROLEID_PARAM_NAME = "roleid";

    /**
    * Name of the parameter used to represent the value of the roleName action parameter
    */
    private static final String ROLENAME_PARAM_NAME = "rolename";


    /**
    * Stores the value of the category_tree_id parameter
    */
    private int _categoryTreeId;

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
    public EditCtrAccessPrvWA(AustinContext ctx, int categoryTreeId, int roleid, String roleName){
        // Values passed in are stored as given; a null roleName stays null.
        super();
        _categoryTreeId = categoryTreeId;
        _roleid = roleid;
        _rolename = roleName;
        // init the context and the icon.
        _ctx = ctx;
        // The icon lookup needs _ctx, and setAlt reads the icon, so the order of these steps
        // matters.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        // init the alternate value from the content of the icon.
        setAlt(getIcon().getAlt());
    }

    /**
    * Constructor
    * @param ctx the context
    * @param req the request
    */
    public EditCtrAccessPrvWA(AustinContext ctx, HttpServletRequest req){
        super();
        // A missing or unparsable category_tree_id or roleid becomes -1, and a missing rolename
        // becomes "".
        _categoryTreeId = StringUtils.checkInt((String)req.getParameter(CATEGORY_TREE_ID_PARAM_NAME), - 1);
        _roleid = StringUtils.checkInt((String)req.getParameter(ROLEID_PARAM_NAME), - 1);
        _rolename = StringUtils.checkString((String)req.getParameter(ROLENAME_PARAM_NAME), "");
        // init the context and the icon.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        // init the alternate value from the content of the icon.
        setAlt(getIcon().getAlt());
    }

    /**
    * getter for the category_tree_id.
    */
    public int getCategoryTreeId(){
        return _categoryTreeId;
    }

    /**
    * setter for the category_tree_id.
    */
    public void setCategoryTreeId(int categoryTreeId){
        _categoryTreeId = categoryTreeId;
    }

    /** setter for the category_tree_id.
    */

    public void setCategoryTreeId(Exp categoryTreeId){
        // This expression overrides _categoryTreeId in all generated calls and is written as its
        // toString() text.
        _expMap.put(CATEGORY_TREE_ID_PARAM_NAME, categoryTreeId);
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
        // This expression overrides _roleid in all generated calls.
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
        // With an expression set, no quotes are added, so the text is evaluated as script.
        _expMap.put(ROLENAME_PARAM_NAME, roleName);
    }


    /**
     * Returns only the onclick script; confirm, if set, runs first and cancels the call when the
     * user declines.
     */
    public String getJsSubmit(){
        StringBuffer button = new StringBuffer();
        // add confirmation.
        if(getConfirm() != null){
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
        // add category_tree_id parameter
        button.append(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? "" : "");
         // The id is written unquoted, as a numeric literal such as 7.
         button.append(StringUtils.escapeForJS(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? ""+_categoryTreeId : _expMap.get(CATEGORY_TREE_ID_PARAM_NAME).toString()));
        button.append(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? "" : "");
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
        // A tabindex value of 32768 means no tabindex attribute is written.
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
                                              // add parameter category_tree_id with value _categoryTreeId
                                            (_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? "" : "")+
                                             StringUtils.escapeForJS(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? ""+_categoryTreeId : _expMap.get(CATEGORY_TREE_ID_PARAM_NAME).toString())+
                                            (_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? "" : "")+","+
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
        // Same as getSubmit(boolean), but uses the given image map.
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
                                              // add parameter category_tree_id with value _categoryTreeId
                                            (_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? "" : "")+
                                             StringUtils.escapeForJS(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? ""+_categoryTreeId : _expMap.get(CATEGORY_TREE_ID_PARAM_NAME).toString())+
                                            (_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? "" : "")+","+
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
        // The empty href with a returning onclick makes the label act as a submit link; label is
        // inserted as passed.
        return "<a href=''" + 
                            (_tabIdx != 32768 ? ("tabindex="+_tabIdx + " ") : "") +
                            " oncontextmenu=\""+(getContextMenu() != null ? ("'"+getContextMenu()+"'") : "")+"\" onclick=\""+
                            (getConfirm() != null ? ("if(!confirm('"+getConfirm()+"'))return false;") : "") +
                            "return " + JS_FCT_NAME + "(document."+FORM_NAME+","+
                            // create primary key parameters
                                              // add parameter category_tree_id with value _categoryTreeId
                                            (_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? "" : "")+
                                             StringUtils.escapeForJS(_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? ""+_categoryTreeId : _expMap.get(CATEGORY_TREE_ID_PARAM_NAME).toString())+
                                            (_expMap.get(CATEGORY_TREE_ID_PARAM_NAME) == null ? "" : "")+","+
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
        // The array order of category_tree_id, roleid and rolename must match the button call
        // arguments.
        return WebAction.getForm(ctx,new String[]{CATEGORY_TREE_ID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},FORM_NAME,DOIT,ACTION,TARGET,bl);
    }

    /**
    * Return the form part of the servlet call
    * Use target specified by the parameter
    * @param target the target
    */
    public static String getForm(AustinContext ctx, BackLink bl, String target){
        return WebAction.getForm(ctx,new String[]{CATEGORY_TREE_ID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},FORM_NAME,DOIT,ACTION,target,bl);
    }

    /**
    * Return the javascript function that creates and submits the form
    * when the button is pressed
    */
    public static String getJSAction(){
        return WebAction.getJSAction(new String[]{CATEGORY_TREE_ID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},JS_FCT_NAME);
    }

    /**
    * Return the javascript function that creates and submits the form
    * when the button is pressed
    */
    public static String getJSAction(boolean luNa){
        return WebAction.getJSAction(new String[]{CATEGORY_TREE_ID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},JS_FCT_NAME,luNa);
    }

    /**
    * Return the form along with the javascript function that
    * creates and submits it when the button is pressed
    */
    public static String getFormAndJS(AustinContext ctx, BackLink bl){

        StringBuffer sB = new StringBuffer();
        sB.append(getForm(ctx,bl));
        sB.append(WebAction.getJSAction(new String[]{CATEGORY_TREE_ID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},JS_FCT_NAME));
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
        // The target is passed only to the JavaScript part; the form comes from the two-argument
        // getForm.
        sB.append(getForm(ctx,bl));
        sB.append(WebAction.getJSAction(new String[]{CATEGORY_TREE_ID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},JS_FCT_NAME,target));
        return sB.toString();
    }

    /**
    * Return the form along with the javascript function that
    * creates and submits it when the button is pressed
    */
    public static String getFormAndJS(AustinContext ctx, BackLink bl, boolean luNa){

        StringBuffer sB = new StringBuffer();
        sB.append(getForm(ctx,bl));
        sB.append(WebAction.getJSAction(new String[]{CATEGORY_TREE_ID_PARAM_NAME,ROLEID_PARAM_NAME,ROLENAME_PARAM_NAME},JS_FCT_NAME,luNa));
        return sB.toString();
    }

}
