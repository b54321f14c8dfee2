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
 * A web action for editing a category in the data entry screen.
 */
public class EditCategoryInDataEntryScreenWA extends WebAction
{
    /**
     * The form name is used both when rendering the form and in the "document.<FORM_NAME>"
     * reference built by every submit method. Changing it here keeps the two in step, but any page
     * script that names the form directly would lose it.
     */
    public static final String FORM_NAME = "editcategoryindataentryscreen_webaction_form";

    /**
     * The JavaScript function name emitted by getJSAction must equal the name the submit methods
     * call. Both read this constant, so the page must include getJSAction or getFormAndJS output,
     * or the click handler calls an undefined function.
     */
    public static final String JS_FCT_NAME = "editcategoryindataentryscreen_webaction";

    /**
     * This is the action value passed to WebAction.getForm with the form; it is non-final, so code
     * elsewhere can reassign it for every instance.
     */
    public static String DOIT = "view_category";

    /**
     * This is the page resource passed to WebAction.getForm alongside DOIT. It is non-final and
     * shared by all instances.
     */
    public static int ACTION = ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY;

    private static String ALT = "Edit this Category";

    /**
     * The alternate text is looked up through this message id in both constructors; the ALT string
     * above is not read in this class.
     */
    private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_EDITCATEGORYINDATAENTRYSCREEN";

    private static String BUTTON_STRING = "null";

    /*
    * Target of this webAction.
    * When set to null (default), the current window or frame is used.
    */
    private static String TARGET = null;

    /**
     * The four parameter names below are the request parameter names read by the request
     * constructor, the keys of _expMap, and the field list given to getForm and getJSAction. The
     * arrays list them in the same order as the arguments written by the submit methods, so
     * reordering one place without the others would shift values into the wrong fields.
     */
    private static final String CTR_ID_PARAM_NAME = "ctr_id";
    private static final String CATEGORY_ID_PARAM_NAME = "category_id";
    private static final String VERSION_ID_PARAM_NAME = "version_id";
    private static final String ACTIVE_TAB_PARAM_NAME = "active_tab";

    private int _ctrId;
    private int _categoryId;
    private int _versionId;
    private int _activeTab;

    /*
    * Constructor when the parameters are known
    * at compile time (ie: not defined by the user)
    * @param ctrId which category tree this is.
    * @param categoryId the category id.
    * @param versionId the version
    * @param activeTab the active tab
    */
    public EditCategoryInDataEntryScreenWA( AustinContext context, int ctrId, int categoryId, int versionId, int activeTab )
    {
        // These fields are written into the generated JavaScript call unless an expression has
        // been set for the same parameter name.
        _ctrId = ctrId;
        _categoryId = categoryId;
        _versionId = versionId;
        _activeTab = activeTab;

        // _ctx must be set before the icon and alt lookups below, which read it. A null context
        // throws here.
        _ctx = context;
        setIcon( _ctx.getImage( ResourceList.COMMON_IMAGE_EDIT_BUTTON ) );
        setAlt( _ctx.getMessage(ResourceList.getId( ALT_MSG_ID )).toString() );
    }

    /*
    * Constructor when the parameters are given by the user
    * via POST or GET with a Form
    * @param context AustinContext
    * @param request HttpServletRequest
    */
    public EditCategoryInDataEntryScreenWA( AustinContext context, HttpServletRequest request )
    {
        // Values from the request pass through the Checks helpers, so the fields hold whatever
        // those helpers return for missing or malformed input.
        _ctrId = Checks.checkCategoryTreeId( request.getParameter(CTR_ID_PARAM_NAME) );
        _categoryId = Checks.checkCategoryId( request.getParameter(CATEGORY_ID_PARAM_NAME) );
        _versionId = Checks.checkVersionId( request.getParameter(VERSION_ID_PARAM_NAME) );
        // A missing or non-numeric active tab becomes -1 rather than failing.
        _activeTab = StringUtils.checkInt( request.getParameter(ACTIVE_TAB_PARAM_NAME), -1 );

        // This is the same order as the other constructor: the context comes before the icon and
        // alt lookups that use it.
        _ctx = context;
        setIcon( _ctx.getImage( ResourceList.COMMON_IMAGE_EDIT_BUTTON ) );
        setAlt( _ctx.getMessage(ResourceList.getId( ALT_MSG_ID )).toString() );
    }

    /**
    * @return int, which category tree this is.
    */
    public int getCtrId()
    {
        return _ctrId;
    }

    /**
    * @param ctrId which category tree this is.
    */
    public void setCtrId( int ctrId )
    {
        // Setting the int does not clear an expression set through setCtrId(Exp). While that
        // expression is in _expMap, it wins over this value in every submit method.
        _ctrId = ctrId;
    }

    /**
    * @param exp expression giving which category tree this is.
    */
    public void setCtrId( Exp exp )
    {
        // The expression's toString() output, after escapeForJS, is written as this argument in
        // place of _ctrId. That lets the value be computed in the browser rather than fixed at
        // render time.
        _expMap.put( CTR_ID_PARAM_NAME, exp );
    }

    /**
    * @return int, the category id.
    */
    public int getCategoryId()
    {
        return _categoryId;
    }

    /**
    * @param categoryId the category id.
    */
    public void setCategoryId( int categoryId )
    {
        // An expression set through setCategoryId(Exp) still overrides this value in the generated
        // call.
        _categoryId = categoryId;
    }

    /**
    * @param exp expression giving the category id.
    */
    public void setCategoryId( Exp exp )
    {
        _expMap.put( CATEGORY_ID_PARAM_NAME, exp );
    }

    /**
    * @return int, the version
    */
    public int getVersionId()
    {
        return _versionId;
    }

    /**
    * @param versionId the version
    */
    public void setVersionId( int versionId )
    {
        // An expression set through setVersionId(Exp) still overrides this value in the generated
        // call.
        _versionId = versionId;
    }

    /**
    * @param exp expression giving the version
    */
    public void setVersionId( Exp exp )
    {
        _expMap.put( VERSION_ID_PARAM_NAME, exp );
    }

    /**
    * @return int, the active tab
    */
    public int getActiveTab()
    {
        return _activeTab;
    }

    /**
    * @param activeTab the active tab
    */
    public void setActiveTab( int activeTab )
    {
        // An expression set through setActiveTab(Exp) still overrides this value in the generated
        // call.
        _activeTab = activeTab;
    }

    /**
    * @param exp expression giving the active tab
    */
    public void setActiveTab( Exp exp )
    {
        _expMap.put( ACTIVE_TAB_PARAM_NAME, exp );
    }

    /**
    * @return a string of JavaScript to submit the HTML form rendered
    * with the JS function ({@link EditCategoryInDataEntryScreenWA#getForm(AustinContext, BackLink)})
    */
    public String getJsSubmit()
    {
        // This builds "return <JS_FCT_NAME>(document.<FORM_NAME>,a,b,c,d);", with an optional
        // confirm guard in front. For example, with no expressions and no confirm, and fields 3,
        // 17, 2 and -1, the result is "return
        // editcategoryindataentryscreen_webaction(document.editcategoryindataentryscreen_webaction_form,3,17,2,-1);".
        // The order of the arguments must match the parameter array given to getJSAction.
        return( new StringBuffer()
                .append( (getConfirm() != null ? "if(!confirm('"+getConfirm()+"'))return false;" : "") )
                .append( "return " ).append( JS_FCT_NAME ).append( "(document." ).append( FORM_NAME ).append( "," )
                .append( ( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? ""+_ctrId : _expMap.get(CTR_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? ""+_categoryId : _expMap.get(CATEGORY_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? ""+_versionId : _expMap.get(VERSION_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? ""+_activeTab : _expMap.get(ACTIVE_TAB_PARAM_NAME).toString()))
                .append( ( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? "" : "" ) )
               .append( ");" )
               .toString() );
    }

    /**
    * @return a string of the HTML to produce button
    */
    public String getSubmit( boolean enabled )
    {
        // 32768 marks an unset tab index
        return( UtilBean.getSubmitButtonJS( _ctx, _imageMap, _alt, new StringBuffer().append(_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : "")
               .append(" oncontextmenu=\"" + ((getContextMenu() != null) ? "\'" + getContextMenu() + "\'" : "") + "\"")
               .append( " onclick=\"" + (getConfirm() != null ? "if(!confirm(\'"+getConfirm()+"\'))return false;" : "") )
               .append( "return " ).append( JS_FCT_NAME ).append( "(document." ).append( FORM_NAME ).append( "," )
                .append( ( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? ""+_ctrId : _expMap.get(CTR_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? ""+_categoryId : _expMap.get(CATEGORY_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? ""+_versionId : _expMap.get(VERSION_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? ""+_activeTab : _expMap.get(ACTIVE_TAB_PARAM_NAME).toString()))
                .append( ( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? "" : "" ) )
               .append( ");\"" )
               .toString(), enabled, _btnStr) );
    }

    /**
    * @return a string of the HTML to produce button
    */
    public String getSubmit( MessageBundle.ImageMapLink imageMap, boolean enabled )
    {
        // 32768 marks an unset tab index, so no tabindex attribute is written. This overload takes
        // its image map from the caller instead of _imageMap and otherwise emits the same onclick
        // call as getSubmit(boolean).
        return( UtilBean.getSubmitButtonJS( _ctx, imageMap, _alt, new StringBuffer().append(_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : "")
               .append(" oncontextmenu=\"" + ((getContextMenu() != null) ? "\'" + getContextMenu() + "\'" : "") + "\"")
               .append( " onclick=\"" + (getConfirm() != null ? "if(!confirm(\'"+getConfirm()+"\'))return false;" : "") )
               .append( "return " ).append( JS_FCT_NAME ).append( "(document." ).append( FORM_NAME ).append( "," )
                .append( ( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? ""+_ctrId : _expMap.get(CTR_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? ""+_categoryId : _expMap.get(CATEGORY_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? ""+_versionId : _expMap.get(VERSION_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? ""+_activeTab : _expMap.get(ACTIVE_TAB_PARAM_NAME).toString()))
                .append( ( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? "" : "" ) )
               .append( ");\"" )
               .toString(), enabled, _btnStr) );
    }

    /**
    * @return a string with an HTML anchor (link)
    */
    public String getSubmit( String text )
    {
        // The anchor's onclick returns whatever the generated function returns. The text argument
        // is appended as given, without escaping.
        return( new StringBuffer()
               .append( "<a href=''" )
               .append(_tabIdx != 32768 ? "tabindex=" + _tabIdx + " " : "")
               .append(" oncontextmenu=\"" + ((getContextMenu() != null) ? "\'" + getContextMenu() + "\'" : "") + "\"")
               .append( " onclick=\"" + (getConfirm() != null ? "if(!confirm(\'"+getConfirm()+"\'))return false;" : "") )
               .append( "return " ).append( JS_FCT_NAME ).append( "(document." ).append( FORM_NAME ).append( "," )
                .append( ( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? ""+_ctrId : _expMap.get(CTR_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(CTR_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? ""+_categoryId : _expMap.get(CATEGORY_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(CATEGORY_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? ""+_versionId : _expMap.get(VERSION_ID_PARAM_NAME).toString()))
                .append( ( (_expMap.get(VERSION_ID_PARAM_NAME) == null) ? "" : "" ) ).append( "," )
                .append( ( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? "" : "" ) )
                .append( StringUtils.escapeForJS( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? ""+_activeTab : _expMap.get(ACTIVE_TAB_PARAM_NAME).toString()))
                .append( ( (_expMap.get(ACTIVE_TAB_PARAM_NAME) == null) ? "" : "" ) )
               .append( ");\">" )
               .append( text )
               .append( "</a>" )
               .toString() );
    }

    /**
    * Builds a HTML form to render this WebAction button
    * @see common.web.webactions.WebAction#getForm(AustinContext, String[], String, String, int, String, BackLink)
    */
    public static String getForm( AustinContext ctx, BackLink backLink )
    {
        // The field names and their order here must match getJSAction and the argument order of
        // the submit methods. TARGET is null, which uses the current window or frame.
        return( WebAction.getForm( ctx,
                        new String[] { CTR_ID_PARAM_NAME,
                        CATEGORY_ID_PARAM_NAME,
                        VERSION_ID_PARAM_NAME,
                        ACTIVE_TAB_PARAM_NAME }, FORM_NAME,
                        DOIT, ACTION, TARGET, backLink ) );
    }

    /**
    * Builds a HTML form to render this WebAction button
    * @see common.web.webactions.WebAction#getForm(AustinContext, String[], String, String, int, String, BackLink)
    */
    public static String getForm( AustinContext ctx, BackLink backLink, String target )
    {
        // This is the same as getForm(ctx, backLink), but the given target replaces the class
        // default.
        return( WebAction.getForm( ctx,
                        new String[] { CTR_ID_PARAM_NAME,
                        CATEGORY_ID_PARAM_NAME,
                        VERSION_ID_PARAM_NAME,
                        ACTIVE_TAB_PARAM_NAME }, FORM_NAME,
                        DOIT, ACTION, target, backLink ) );
    }

    /**
    * Builds the JavaScript function to be used in the JavaScript
    * @see common.web.webactions.WebAction#getJSAction( String[] params, String jsFctName )
    */
    public static String getJSAction()
    {
        // The parameter list must stay identical to the one in getForm, because the generated
        // function fills the form fields in this order.
        return( WebAction.getJSAction(
                   new String[] { CTR_ID_PARAM_NAME,
                        CATEGORY_ID_PARAM_NAME,
                        VERSION_ID_PARAM_NAME,
                        ACTIVE_TAB_PARAM_NAME },
                        JS_FCT_NAME ) );
    }

    /**
    * Builds the JavaScript function to be used in the JavaScript
    * @see common.web.webactions.WebAction#getJSAction( String[] params, String jsFctName, boolean reload )
    */
    public static String getJSAction( boolean reload )
    {
        // This passes the reload flag through to WebAction.getJSAction; the parameter list is the
        // same as above.
        return( WebAction.getJSAction(
                   new String[] { CTR_ID_PARAM_NAME,
                        CATEGORY_ID_PARAM_NAME,
                        VERSION_ID_PARAM_NAME,
                        ACTIVE_TAB_PARAM_NAME },
                        JS_FCT_NAME, reload) );
    }

    /**
    * Returns both the JavaScript function AND the HTML form
    * for the new Button.
    * @see #getForm( AustinContext ctx, BackLink backLink )
    * @see #getJSAction()
    *
    * @param ctx the context
    * @param backLink A BackLink object
    *
    * @return a String with the full HTML Form and the JavaScript associated
    */
    public static String getFormAndJS( AustinContext ctx, BackLink backLink )
    {
        // The form is emitted before the function that submits it. Output of this call is enough
        // for any of the submit methods on the page.
        return( new StringBuffer()
                    .append( getForm( ctx, backLink ) )
                    .append( getJSAction() )
                    .toString() );
    }

    /**
    * @see #getForm( AustinContext ctx, BackLink backLink )
    * @see common.web.webactions.WebAction#getJSAction( String[] params, String jsFctName, String target )
    */
    public static String getFormAndJS( AustinContext ctx, BackLink backLink, String target )
    {
        // The target here goes only to the JavaScript builder; the form itself is built by
        // getForm(ctx, backLink).
        return( new StringBuffer()
                    .append( getForm( ctx, backLink ) )
                    .append( WebAction.getJSAction(
                        new String[] { CTR_ID_PARAM_NAME,
                        CATEGORY_ID_PARAM_NAME,
                        VERSION_ID_PARAM_NAME,
                        ACTIVE_TAB_PARAM_NAME },
                        JS_FCT_NAME, target ) )
                    .toString() );
    }

    /**
    * @see #getForm( AustinContext ctx, BackLink backLink )
    * @see #getJSAction( boolean reload )
    */
    public static String getFormAndJS( AustinContext ctx, BackLink backLink, boolean reload )
    {
        // This combines the form with getJSAction(reload), in the same order as the other
        // getFormAndJS overloads.
        return( new StringBuffer()
                    .append( getForm( ctx, backLink ) )
                    .append( getJSAction(reload) )
                    .toString() );
    }
}
