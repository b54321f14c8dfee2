package common.web.webactions.gen;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.selectBeans.BackLink;
import common.web.webactions.WebAction;

import javax.servlet.http.HttpServletRequest;

/**
 * Web action that opens the page for creating a new lookup table. It takes no parameters, so the
 * form and the JavaScript call carry no fields.
 */
public class LookupTableNewWA extends WebAction {

    public static final String FORM_NAME = "lookuptablenew_webaction_form";
    public static final String JS_FCT_NAME = "lookuptablenew_webaction";


    /**
     * DOIT is passed to getForm() as the form's action value. ACTION is the page the form submits
     * to.
     */
    public static String DOIT = "NOT_USED";
    public static int ACTION = ResourceList.PAGE_OBJ_LKP_ADD;


    private static String ALT = "Create New Lookup Table";
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_LOOKUPTABLENEW";

    private static String BUTTON_STRING = "New";
    private static String BUTTON_STRING_MSG_ID = "WEBACTION_BTNSTR_INFO_LOOKUPTABLENEW";




    private static String TARGET = null;


    /**
        * Constructor without request
    **/
    public LookupTableNewWA (AustinContext ctx) {
        super();

        _ctx = ctx;
        
        // Icon, tooltip and button label come from the context, so they follow its locale. The ALT
        // and BUTTON_STRING literals are not read here.
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG));
                setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
                setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
    }



    /**
        * Constructor with request
        * This action has no parameters, so the request is not read.
    **/
    public LookupTableNewWA (AustinContext ctx, HttpServletRequest request) {
        super();
        
        _ctx = ctx;
        
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_NEW_BUTTON_LONG));
		setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
		setBtnStr(_ctx.getMessage(ResourceList.getId(BUTTON_STRING_MSG_ID)).toString());
    }


    /**
      * Returns ONLY the javascript call that executes the action.
      * This call is not contained in a <a> tag.
     **/
    public String getJsSubmit () {

        // The confirm prefix returns false when the user cancels, so the action function never
        // runs. With no confirm and no fields the call is "return
        // lookuptablenew_webaction(document.lookuptablenew_webaction_form);".
        StringBuffer sb =
            new StringBuffer()
            
                    .append(getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
                    .append("return ")
                    .append(JS_FCT_NAME)
                    .append("(document.")
                    .append(FORM_NAME);

        
        // No arguments follow the form, because the field list given to getJSAction() is empty.
        sb.append(");");
        return sb.toString();
    }




    /**
        Builds the submit button through UtilBean.getSubmitButtonJS(), using the
        image map of this action and an onclick that executes the action.
        A tab index of 32768 means that none was set.
     **/
    public String getSubmit (boolean isEnable) {
        // The onclick value is wrapped in double quotes. The confirm text and the context menu are
        // inserted as they are, so they must not contain a double quote or an unescaped single
        // quote.
        StringBuffer sb =
                    new StringBuffer()
                    .append((_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : ""))
                    .append(" oncontextmenu=\"").append((getContextMenu() != null ? "'" + getContextMenu() + "'" : "")).append("\"")

                        .append(" onclick=")

                        .append("\"")
                            .append(getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
                            .append("return ")
                            .append(JS_FCT_NAME)
                            .append("(document.")
                                .append(FORM_NAME);

                            

                    sb.append(");")
                    .append("\"");
        return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
                    sb.toString(),
                    isEnable,
                    _btnStr);

    }



    /**
        This is the same method as getSubmit(boolean isEnable), but it uses
        the given image map instead of the one of this action
    **/
    public String getSubmit (MessageBundle.ImageMapLink imap, boolean isEnable) {
        // Builds the same onclick as getSubmit(boolean). Only the image map passed to UtilBean
        // differs.
        StringBuffer sb =
                    new StringBuffer()
                        .append((_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : ""))
                        .append(" oncontextmenu=\"").append((getContextMenu() != null ? "'" + getContextMenu() + "'" : "")).append("\"")
                        .append(" onclick=")
                        .append("\"").append((getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "")).append("return ").append(JS_FCT_NAME)
                        .append("(document.").append(FORM_NAME);

                            

                    sb.append(");")
                    .append("\"");
        return UtilBean.getSubmitButtonJS(_ctx, imap, _alt,
                    sb.toString(),
                    isEnable,
                    _btnStr);

    }




    
    /**
         * returns the execution string associated with a link
    **/
    public String getSubmit (String linkValue) {

        // The onclick returns the result of the action function. The empty href only gives the
        // anchor a link target.
        StringBuffer sb =
            new StringBuffer()
            .append("<a href=''")
            .append((_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : ""))
                .append(" oncontextmenu=\"").append((getContextMenu() != null ? "'" + getContextMenu() + "'" : "")).append("\"")
                .append(" onclick=")

                .append("\"")
                    .append(getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
                    .append("return ")
                    .append(JS_FCT_NAME)
                    .append("(document.")
                        .append(FORM_NAME);

                    
			sb.append(");")
                        .append("\">").append(linkValue).append("</a>");
        return sb.toString();
    }






	 /**
	* Static methods here
	*/
    /**
        This method will build the form of this action.
        This method return the string associated the form
     **/
    public static String getForm ( AustinContext ctx, BackLink bl ) {
        // The empty field list must match the empty argument list that getJsSubmit() builds.
        String[] fields = new String[]{};
        return getForm( ctx, fields, FORM_NAME, DOIT, ACTION, TARGET, bl );
    }

	public static String getForm ( AustinContext ctx, BackLink bl, String target ) {
        String[] fields = new String[]{};
        return getForm( ctx, fields, FORM_NAME, DOIT, ACTION, target, bl );
    }


   /**
    This method return the string associated with the javascript of this
    action.
    **/
   public static String getJSAction () {
        String[] fields = new String[]{};
        return getJSAction( fields, JS_FCT_NAME );
    }


   /**
    * Returns the javascript of this action, optionally for a sub-frame callback
    **/
   public static String getJSAction(boolean isSubFrameCallBack) {
        String[] fields = new String[]{};
        return getJSAction( fields, JS_FCT_NAME, isSubFrameCallBack );
   }






    /**
        This method return a concatenation of the form and the js methods
    **/
    public static String getFormAndJS ( AustinContext ctx, BackLink bl ) {
        // The form is emitted before the script that defines the function named JS_FCT_NAME.
        return new StringBuffer()
                .append(getForm(ctx, bl))
                .append(getJSAction(new String[]{}, JS_FCT_NAME))
                .toString();
    }

	public static String getFormAndJS ( AustinContext ctx, BackLink bl, String target ) {
        return new StringBuffer()
                .append(getForm(ctx, bl))
                .append(getJSAction(new String[]{}, JS_FCT_NAME, target))
                .toString();                
    }




    public static String getFormAndJS ( AustinContext ctx, BackLink bl, boolean isSubFrameCallBack ) {
        return new StringBuffer()
                .append(getForm(ctx, bl))
                .append(getJSAction(new String[]{}, JS_FCT_NAME, isSubFrameCallBack))
                .toString();
    }


    
	
}
