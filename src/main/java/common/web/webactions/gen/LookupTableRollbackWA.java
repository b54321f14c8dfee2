/*
 * Produces the HTML and JavaScript for a web action that carries two parameters, ctg_ver_id and
 * lkp_table_name. The static methods build the form and script of the action, and an instance
 * builds a button, a link or a bare script call that submits that form. An instance takes its
 * values from constructor arguments or from request parameters. Each value can be replaced by an
 * Exp stored in the inherited _expMap, and the Exp then wins over the field. Every instance method
 * emits the same call, JS_FCT_NAME applied to document.FORM_NAME followed by the two values, so
 * the page is expected to hold the output of getForm and getJSAction (or getFormAndJS) for that
 * call to resolve.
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

public class LookupTableRollbackWA extends WebAction {

    /**
     * FORM_NAME and JS_FCT_NAME link the instance output to the static output. The submit methods
     * reference document.FORM_NAME and call JS_FCT_NAME, and the static methods pass these same
     * names to the inherited builders, so renaming one side alone breaks the call.
     */
    public static final String FORM_NAME = "lookuptablerollback_webaction_form";
    public static final String JS_FCT_NAME = "lookuptablerollback_webaction";


    /**
     * DOIT and ACTION are handed unchanged to the inherited getForm by both getForm overloads.
     */
    public static String DOIT = "rollback";
    public static int ACTION = ResourceList.PAGE_OBJ_LKP_DETAIL;


    private static String ALT = "Rollback to this version";
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_LOOKUPTABLEROLLBACK";

    private static String BUTTON_STRING = "null";




    /**
     * Null target used by the two-argument getForm and getFormAndJS overloads; the getForm
     * overload that takes a target passes that value instead.
     */
    private static String TARGET = null;



    /* Beans properties name constantes  */
    private static final String CTG_VER_ID_PARAM_NAME = "ctg_ver_id";

    /**
     * Each name is used three ways: as a request parameter read by the request constructor, as a
     * key of _expMap, and as an entry in the field list given to the static builders.
     */
    private static final String LKP_TABLE_NAME_PARAM_NAME = "lkp_table_name";



    /* Beans properties */
    
    private int _ctgVerId;

    private String _lkpTableName;






    /**
        * Constructor without request
    **/
    public LookupTableRollbackWA (AustinContext ctx, int ctgVerId, String lkpTableName) {
        super();
        

        _ctgVerId = ctgVerId;

        _lkpTableName = lkpTableName;


        // _ctx is assigned before setIcon and setAlt because both calls read their image and
        // localized message through it. Neither constructor sets a button string.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_ROLLBACK_BUTTON));
        setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }



    /**
        * Constructor with request
        * The parameters of the action are read from the request.
    **/
    public LookupTableRollbackWA (AustinContext ctx, HttpServletRequest request) {
        super();
        
        // The second arguments, -1 for the id and the empty string for the name, are the fallback
        // values handed to StringUtils for these request parameters.
        _ctgVerId = StringUtils.checkInt(request.getParameter(CTG_VER_ID_PARAM_NAME), -1);
        _lkpTableName = StringUtils.checkString(request.getParameter(LKP_TABLE_NAME_PARAM_NAME), "");

        _ctx = ctx;

        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_ROLLBACK_BUTTON));
		setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
    }




	 /**
	* get methods here
	*/
	public int getCtgVerId () {
		return _ctgVerId;
	}




    /**
        * set methods here
    **/
    public void setCtgVerId (int ctgVerId) {
        // Changes only the field. An Exp already stored under ctg_ver_id still wins in the
        // generated script, because the submit methods check _expMap first.
        _ctgVerId = ctgVerId;
    }




   /**
       Set the Expression which will be evaluated to find the ctgVerId
     **/
    public void setCtgVerId (Exp exp) {
        // The Exp's toString() text, after escapeForJS, is written into the JavaScript call
        // without quotes, so the browser evaluates it instead of receiving a literal.
        _expMap.put(CTG_VER_ID_PARAM_NAME, exp);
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
        // As with setCtgVerId(int), an Exp already set for lkp_table_name overrides this value in
        // the output.
        _lkpTableName = lkpTableName;
    }




   /**
       Set the Expression which will be evaluated to find the lkpTableName
     **/
    public void setLkpTableName (Exp exp) {
        // Once set, the table name argument is emitted unquoted as script text rather than as a
        // quoted string.
        _expMap.put(LKP_TABLE_NAME_PARAM_NAME, exp);
    }






    /**
      * Returns ONLY the javascript call that executes the action.
      * This call is not contained in a <a> tag.
     **/
    public String getJsSubmit () {

        // With no confirm text, no Exp, ctgVerId 7 and lkpTableName rates (values that escaping
        // leaves unchanged), the result is return
        // lookuptablerollback_webaction(document.lookuptablerollback_webaction_form,7,'rates');
        StringBuffer sb =
            new StringBuffer()
            
                    .append(getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
                    .append("return ")
                    .append(JS_FCT_NAME)
                    .append("(document.")
                    .append(FORM_NAME);

        
        // For ctg_ver_id, both outer ternaries yield "", so the id is never quoted, whether it is
        // the int field or an Exp. For lkp_table_name, single quotes wrap the value only when no
        // Exp is stored, which makes the field a string literal and the Exp a script expression.
        sb.append(",")
                .append( (_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" + _ctgVerId : _expMap.get(CTG_VER_ID_PARAM_NAME).toString()) + (_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" : ""))
                .append(",")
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

                            
                            // Same two arguments as in getJsSubmit, here placed inside the
                            // double-quoted onclick attribute.
                            sb.append(",")
                                    .append( (_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" + _ctgVerId : _expMap.get(CTG_VER_ID_PARAM_NAME).toString()) + (_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" : ""))
                                    .append(",")
                                    .append( (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : "") + StringUtils.escapeForJS(_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "" + _lkpTableName : _expMap.get(LKP_TABLE_NAME_PARAM_NAME).toString()) + (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : ""));

                    sb.append(");")
                    .append("\"");
        // The finished attribute string goes to UtilBean together with this action's image map,
        // alt text, enable flag and button string, and UtilBean builds the button markup.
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
        StringBuffer sb =
                    new StringBuffer()
                        .append((_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : ""))
                        .append(" oncontextmenu=\"").append((getContextMenu() != null ? "'" + getContextMenu() + "'" : "")).append("\"")
                        .append(" onclick=")
                        .append("\"").append((getConfirm() != null ? "if(!confirm('" + getConfirm() + "'))return false;" : "")).append("return ").append(JS_FCT_NAME)
                        .append("(document.").append(FORM_NAME);

                            
                            // Identical argument building to getSubmit(boolean). Only the image
                            // map handed to UtilBean differs.
                            sb.append(",")
                                    .append( (_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" + _ctgVerId : _expMap.get(CTG_VER_ID_PARAM_NAME).toString()) + (_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" : ""))
                                    .append(",")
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

                    
                    // Same arguments again, this time inside the onclick of an anchor element.
                    sb.append(",")
                            .append( (_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" : "") + StringUtils.escapeForJS(_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" + _ctgVerId : _expMap.get(CTG_VER_ID_PARAM_NAME).toString()) + (_expMap.get(CTG_VER_ID_PARAM_NAME) == null ? "" : ""))
                            .append(",")
                            .append( (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : "") + StringUtils.escapeForJS(_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "" + _lkpTableName : _expMap.get(LKP_TABLE_NAME_PARAM_NAME).toString()) + (_expMap.get(LKP_TABLE_NAME_PARAM_NAME) == null ? "'" : ""));

			// The closing quote and bracket end both the onclick attribute and the opening tag.
			// linkValue is then appended as the link text exactly as given.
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
        // The field order matches the argument order the instance methods append after the form:
        // ctg_ver_id first, then lkp_table_name.
        String[] fields = new String[]{CTG_VER_ID_PARAM_NAME, LKP_TABLE_NAME_PARAM_NAME};
        return getForm( ctx, fields, FORM_NAME, DOIT, ACTION, TARGET, bl );
    }

	public static String getForm ( AustinContext ctx, BackLink bl, String target ) {
        String[] fields = new String[]{CTG_VER_ID_PARAM_NAME, LKP_TABLE_NAME_PARAM_NAME};
        return getForm( ctx, fields, FORM_NAME, DOIT, ACTION, target, bl );
    }


   /**
    This method return the string associated with the javascript of this
    action.
    **/
   public static String getJSAction () {
        // Uses the same two fields in the same order as getForm, so the generated function lines
        // up with the generated form.
        String[] fields = new String[]{CTG_VER_ID_PARAM_NAME, LKP_TABLE_NAME_PARAM_NAME};
        return getJSAction( fields, JS_FCT_NAME );
    }


   /**
    * Returns the javascript of this action, optionally for a sub-frame callback
    **/
   public static String getJSAction(boolean isSubFrameCallBack) {
        String[] fields = new String[]{CTG_VER_ID_PARAM_NAME, LKP_TABLE_NAME_PARAM_NAME};
        return getJSAction( fields, JS_FCT_NAME, isSubFrameCallBack );
   }






    /**
        This method return a concatenation of the form and the js methods
    **/
    public static String getFormAndJS ( AustinContext ctx, BackLink bl ) {
        // Equivalent to getForm(ctx, bl) followed by getJSAction(), since both use the default
        // TARGET and the same field list.
        return new StringBuffer()
                .append(getForm(ctx, bl))
                .append(getJSAction(new String[]{CTG_VER_ID_PARAM_NAME, LKP_TABLE_NAME_PARAM_NAME}, JS_FCT_NAME))
                .toString();
    }

	public static String getFormAndJS ( AustinContext ctx, BackLink bl, String target ) {
        return new StringBuffer()
                .append(getForm(ctx, bl))
                .append(getJSAction(new String[]{CTG_VER_ID_PARAM_NAME, LKP_TABLE_NAME_PARAM_NAME}, JS_FCT_NAME, target))
                .toString();                
    }




    /**
     * Equivalent to getForm(ctx, bl) followed by getJSAction(isSubFrameCallBack).
     */
    public static String getFormAndJS ( AustinContext ctx, BackLink bl, boolean isSubFrameCallBack ) {
        return new StringBuffer()
                .append(getForm(ctx, bl))
                .append(getJSAction(new String[]{CTG_VER_ID_PARAM_NAME, LKP_TABLE_NAME_PARAM_NAME}, JS_FCT_NAME, isSubFrameCallBack))
                .toString();
    }


    
	
}
