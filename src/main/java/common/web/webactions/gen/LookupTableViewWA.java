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
 * Web action that opens the detail page for one lookup table, identified by its name.
 */
public class LookupTableViewWA extends WebAction {

    public static final String FORM_NAME = "lookuptableview_webaction_form";
    public static final String JS_FCT_NAME = "lookuptableview_webaction";


    /**
     * DOIT selects the view operation on the detail page that rollback also uses.
     */
    public static String DOIT = "view";
    public static int ACTION = ResourceList.PAGE_OBJ_LKP_DETAIL;


    private static String ALT = "View Lookup Table";
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_LOOKUPTABLEVIEW";

    private static String BUTTON_STRING = "null";




    private static String TARGET = null;



    /* Beans properties name constantes  */
    private static final String LKP_TABLE_NAME_PARAM_NAME = "lkp_table_name";



    /* Beans properties */
    

    private String _lkpTableName;






    /**
        * Constructor without request
    **/
    public LookupTableViewWA (AustinContext ctx, String lkpTableName) {
        super();
        

        _lkpTableName = lkpTableName;


        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }



    /**
        * Constructor with request
        * The parameters of the action are read from the request.
    **/
    public LookupTableViewWA (AustinContext ctx, HttpServletRequest request) {
        super();
        
        // A missing lkp_table_name parameter becomes "".
        _lkpTableName = StringUtils.checkString(request.getParameter(LKP_TABLE_NAME_PARAM_NAME), "");

        _ctx = ctx;

        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON));
		setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }




	 /**
	* get methods here
	*/
	public String getLkpTableName () {
		return _lkpTableName;
	}




    /**
        * set methods here
    **/
    public void setLkpTableName (String lkpTableName) {
        _lkpTableName = lkpTableName;
    }




   /**
       Set the Expression which will be evaluated to find the lkpTableName
     **/
    public void setLkpTableName (Exp exp) {
        // An expression, once set, replaces the literal name in every generated call. It is
        // emitted unquoted as script code.
        _expMap.put(LKP_TABLE_NAME_PARAM_NAME, exp);
    }






    /**
      * Returns ONLY the javascript call that executes the action.
      * This call is not contained in a <a> tag.
     **/
    public String getJsSubmit () {

        StringBuffer sb =
            new StringBuffer()
            
                    .append(getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
                    .append("return ")
                    .append(JS_FCT_NAME)
                    .append("(document.")
                    .append(FORM_NAME);

        
        // A single argument follows the form. A literal name is escaped and single-quoted, so
        // "ABC" gives ",'ABC'". An expression is emitted as its text.
        sb.append(",")
                .append( (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : "") + StringUtils.escapeForJS(_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "" + _lkpTableName : _expMap.get(LKP_TABLE_NAME_PARAM_NAME).toString()) + (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : ""));
        sb.append(");");
        return sb.toString();
    }




    /**
        Builds the submit button through UtilBean.getSubmitButtonJS(), using the
        image map of this action and an onclick that executes the action.
        A tab index of 32768 means that none was set.
     **/
    public String getSubmit (boolean isEnable) {
        // The tab index 32768 means none was set. The onclick carries the same call that
        // getJsSubmit() returns.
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

                            
                            // Without the escaping, a quote in the table name would end the
                            // JavaScript string or the onclick attribute.
                            sb.append(",")
                                    .append( (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : "") + StringUtils.escapeForJS(_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "" + _lkpTableName : _expMap.get(LKP_TABLE_NAME_PARAM_NAME).toString()) + (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : ""));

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
        // Same as getSubmit(boolean) except for the image map passed to UtilBean.
        StringBuffer sb =
                    new StringBuffer()
                        .append((_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : ""))
                        .append(" oncontextmenu=\"").append((getContextMenu() != null ? "'" + getContextMenu() + "'" : "")).append("\"")
                        .append(" onclick=")
                        .append("\"").append((getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "")).append("return ").append(JS_FCT_NAME)
                        .append("(document.").append(FORM_NAME);

                            
                            sb.append(",")
                                    .append( (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : "") + StringUtils.escapeForJS(_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "" + _lkpTableName : _expMap.get(LKP_TABLE_NAME_PARAM_NAME).toString()) + (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : ""));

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

        // linkValue is written unescaped as the anchor's contents.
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

                    
                    sb.append(",")
                            .append( (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : "") + StringUtils.escapeForJS(_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "" + _lkpTableName : _expMap.get(LKP_TABLE_NAME_PARAM_NAME).toString()) + (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : ""));

			sb.append(");")
                        .append("\">").append(linkValue).append("</a>");
        return sb.toString();
    }






	 /**
	* Static methods here
	*/
    /**
        This method will build the form of this action.
        The fields are the parameters of the action.
        This method return the string associated the form
     **/
    public static String getForm ( AustinContext ctx, BackLink bl ) {
        // The one field here must match the one argument written by the submit methods.
        String[] fields = new String[]{LKP_TABLE_NAME_PARAM_NAME};
        return getForm( ctx, fields, FORM_NAME, DOIT, ACTION, TARGET, bl );
    }

	public static String getForm ( AustinContext ctx, BackLink bl, String target ) {
        String[] fields = new String[]{LKP_TABLE_NAME_PARAM_NAME};
        return getForm( ctx, fields, FORM_NAME, DOIT, ACTION, target, bl );
    }


   /**
    This method return the string associated with the javascript of this
    action.
    **/
   public static String getJSAction () {
        String[] fields = new String[]{LKP_TABLE_NAME_PARAM_NAME};
        return getJSAction( fields, JS_FCT_NAME );
    }


   /**
    * Returns the javascript of this action, optionally for a sub-frame callback
    **/
   public static String getJSAction(boolean isSubFrameCallBack) {
        String[] fields = new String[]{LKP_TABLE_NAME_PARAM_NAME};
        return getJSAction( fields, JS_FCT_NAME, isSubFrameCallBack );
   }






    /**
        This method return a concatenation of the form and the js methods
    **/
    public static String getFormAndJS ( AustinContext ctx, BackLink bl ) {
        // The form is emitted before the script that defines the submit function.
        return new StringBuffer()
                .append(getForm(ctx, bl))
                .append(getJSAction(new String[]{LKP_TABLE_NAME_PARAM_NAME}, JS_FCT_NAME))
                .toString();
    }

	public static String getFormAndJS ( AustinContext ctx, BackLink bl, String target ) {
        return new StringBuffer()
                .append(getForm(ctx, bl))
                .append(getJSAction(new String[]{LKP_TABLE_NAME_PARAM_NAME}, JS_FCT_NAME, target))
                .toString();                
    }




    public static String getFormAndJS ( AustinContext ctx, BackLink bl, boolean isSubFrameCallBack ) {
        return new StringBuffer()
                .append(getForm(ctx, bl))
                .append(getJSAction(new String[]{LKP_TABLE_NAME_PARAM_NAME}, JS_FCT_NAME, isSubFrameCallBack))
                .toString();
    }


    
	
}
