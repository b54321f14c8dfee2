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

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * This is the view item WebAction.<p>
 */
public class  ViewItemWA  extends WebAction
{
    /**
     * Form name
     **/
    public static final String FORM_NAME = "viewitem_webaction_form";

    /**
     * JavaScript submit function name
     **/
    public static final String JS_FCT_NAME = "viewitem_webaction";

    /**
     * Do it
     **/
    public static String DOIT = "view_item";

    /**
     * Page/command associated with this webaction
     **/
    public static int ACTION = ResourceList.PAGE_OBJ_CAT_ADD_MOD_ITEM;

    /**
     * Alt text
     **/
    private static String ALT = "";

    /**
     * Button text
     **/
    private static String BUTTON_STRING = "null";

    /**
     * Target
     **/
    private static String TARGET = null;

    /**
     * Request parameter name of the catalog id
     **/
    private static final String CATALOG_ID_PARAM_NAME = "catalog_id";

    /**
     * Request parameter name of the item id
     **/
    private static final String ITEM_ID_PARAM_NAME = "item_id";

    /**
     * Request parameter name of the version id
     **/
    private static final String VERSION_ID_PARAM_NAME = "version_id";

    /**
     * Request parameter name of the refresh entry
     **/
    private static final String REFRESH_ENTRY_PARAM_NAME = "refresh_entry";

    /**
     * CatalogId
     **/
    private int _catalogId;

    /**
     * ItemId
     **/
    private int _itemId;

    /**
     * VersionId
     **/
    private int _versionId;

    /**
     * RefreshEntry
     **/
    private String _refreshEntry;

    /**
     * View Item - Web Action Constructor
     *
     * @param ctx context
     * @param catalogId catalog identifier
     * @param itemId item identifier
     * @param versionId version identifier
     * @param refreshEntry refresh entry
     */
    public ViewItemWA(AustinContext ctx, int catalogId, int itemId,int versionId, String refreshEntry)
    {
        // Set
        _catalogId = catalogId;
        
        // Set
        _itemId = itemId;
        
        // Set
        _versionId = versionId;
        
        // Set Refresh Entry
        _refreshEntry = refreshEntry;
        
        // Set AustinContext
        _ctx = ctx;
       
        // The icon is set before the alt text because the alt is read back from that icon;
        // swapping the two lines would read an unset icon.
        setIcon(_ctx.getImage(common.locale.ResourceList.COMMON_IMAGE_VIEW_BUTTON));
        // The alt text comes from the view button image, so changing the image also changes the
        // tooltip; no button text is set here, so whatever the parent class holds stays in place.
        setAlt(getIcon().getAlt());
        
    } // ViewItem Constructor */

    /**
     * View Item - Web Action Constructor
     *
     * @param httpServletRequest request containing the parameters to pass to the WA
     */
    public ViewItemWA(AustinContext ctx, HttpServletRequest httpServletRequest)
    {
        // Set
        _catalogId = Checks.checkCatalogId( ((ServletRequest)httpServletRequest).getParameter(CATALOG_ID_PARAM_NAME) );

        // Set
        _itemId = Checks.checkItemId( ((ServletRequest)httpServletRequest).getParameter(ITEM_ID_PARAM_NAME) );
        
        // Set
        _versionId = Checks.checkVersionId( ((ServletRequest)httpServletRequest).getParameter(VERSION_ID_PARAM_NAME) );
        
        // A missing refresh entry parameter becomes an empty string, not null, so the submit code
        // later writes '' rather than 'null' into the JavaScript call.
        _refreshEntry = StringUtils.checkString( ((ServletRequest)httpServletRequest).getParameter(REFRESH_ENTRY_PARAM_NAME), "");

        //  Set AustinContext
        _ctx = ctx;
       
        // Same order as the other constructor: the icon must exist before its alt text is copied.
        setIcon(_ctx.getImage(common.locale.ResourceList.COMMON_IMAGE_VIEW_BUTTON));
        setAlt(getIcon().getAlt());

    } // ViewItem Constructor */

    /**
     * CatalogId accessor method
     *
     * @return get CatalogId
     */
    public int getCatalogId()
    {
        // Returns the plain field even when an expression was set for the catalog id; the
        // expression only affects the generated JavaScript.
        return _catalogId;
        
    } // getCatalogId */

    /**
     * CatalogId mutator method
     *
     * @param catalogId
     */
    public void setCatalogId(int catalogId)
    {
        // Set
        _catalogId = catalogId;
        
    } // setCatalogId */

    /**
     * CatalogId mutator method
     *
     * @param exp expression for the catalog id
     */
    public void setCatalogId(Exp exp)
    {
        // Set
        _expMap.put( CATALOG_ID_PARAM_NAME, exp );
        
    } // setCatalogId */

    /**
     * ItemId accessor method
     *
     * @return get ItemId
     */
    public int getItemId()
    {
        // Returns the plain field; an expression set through the Exp overload does not change this
        // value.
        return _itemId;
        
    } // getItemId */

    /**
     * ItemId mutator method
     *
     * @param itemId
     */
    public void setItemId(int itemId)
    {
        // Set
        _itemId = itemId;
        
    } // setItemId */

    /**
     * ItemId mutator method
     *
     * @param exp expression for the item id
     */
    public void setItemId(Exp exp)
    {
        // Set
        _expMap.put( ITEM_ID_PARAM_NAME, exp );
        
    } // setItemId */

    /**
     * VersionId accessor method
     *
     * @return get VersionId
     */
    public int getVersionId()
    {
        // Returns the plain field; an expression set through the Exp overload does not change this
        // value.
        return _versionId;
        
    } // getVersionId */

    /**
     * VersionId mutator method
     *
     * @param versionId
     */
    public void setVersionId(int versionId)
    {
        // Set
        _versionId = versionId;
        
    } // setVersionId */

    /**
     * VersionId mutator method
     *
     * @param exp expression for the version id
     */
    public void setVersionId(Exp exp)
    {
        // Set
        _expMap.put( VERSION_ID_PARAM_NAME, exp );
        
    } // setVersionId */

    /**
     * RefreshEntry accessor method
     *
     * @return get RefreshEntry
     */
    public String getRefreshEntry()
    {
        // May be null when the first constructor or the setter was given null; the request
        // constructor never stores null.
        return _refreshEntry;
        
    } // getRefreshEntry */

    /**
     * RefreshEntry mutator method
     *
     * @param refreshEntry
     */
    public void setRefreshEntry(String refreshEntry)
    {
        // Set
        _refreshEntry = refreshEntry;
        
    } // setRefreshEntry */

    /**
     * RefreshEntry mutator method
     *
     * @param exp expression for the refresh entry
     */
    public void setRefreshEntry(Exp exp)
    {
        // Set
        _expMap.put( REFRESH_ENTRY_PARAM_NAME, exp );
        
    } // setRefreshEntry */

    /**
     * Get javascript submit call stmt.
     */
    public String getJsSubmit()
    {
        // Builds the call viewitem_webaction(document.viewitem_webaction_form, catalog, item,
        // version, refresh). When an expression is stored for a parameter, its text is used in
        // place of the field value. The three ids are written without quotes as numbers, and the
        // refresh entry is quoted only when no expression is set. For example, catalog 3, item 12,
        // version 1 and refresh entry "x" give "return
        // viewitem_webaction(document.viewitem_webaction_form,3,12,1,'x');". The arguments must
        // stay in the same order as the name array passed to getForm and getJSAction.
        return
            ( (getConfirm() != null ) ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
            + "return "
            + JS_FCT_NAME
            + "(document."
            + FORM_NAME
            + ","
            + (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? ""+_catalogId : _expMap.get(CATALOG_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(ITEM_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(ITEM_ID_PARAM_NAME) == null ? ""+_itemId : _expMap.get(ITEM_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(ITEM_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(VERSION_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(VERSION_ID_PARAM_NAME) == null ? ""+_versionId : _expMap.get(VERSION_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(VERSION_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? "'" : "")
            + StringUtils.escapeForJS( (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? ""+_refreshEntry : _expMap.get(REFRESH_ENTRY_PARAM_NAME).toString() ) )
            + (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? "'" : "")
            + ");"
            ;
    } // getJSSubmit

    /**
     * Get the submit button.
     *
     * @param check passed on to the submit button builder
     * @return the HTML Script
     */
    public String getSubmit(boolean check)
    {
        // Uses the instance image map. The tab index 32768 means no tab index is given, so the
        // attribute is left out. The context menu and confirm text are put into the attributes
        // without escaping, while the parameter values are escaped for JavaScript.
        return UtilBean.getSubmitButtonJS(
            _ctx,
            _imageMap,
            _alt,
            ( (_tabIdx != 32768 ) ? "tabindex=" + _tabIdx + " " : "")
            + " oncontextmenu=\""
            + ( (getContextMenu() != null) ? "'" + getContextMenu() + "'" : "")
            + "\" onclick=\""
            + ( (getConfirm() != null ) ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
            + "return "
            + JS_FCT_NAME
            + "(document."
            + FORM_NAME
            + ","
            + (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? ""+_catalogId : _expMap.get(CATALOG_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(ITEM_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(ITEM_ID_PARAM_NAME) == null ? ""+_itemId : _expMap.get(ITEM_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(ITEM_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(VERSION_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(VERSION_ID_PARAM_NAME) == null ? ""+_versionId : _expMap.get(VERSION_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(VERSION_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? "'" : "")
            + StringUtils.escapeForJS( (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? ""+_refreshEntry : _expMap.get(REFRESH_ENTRY_PARAM_NAME).toString() ) )
            + (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? "'" : "")
            + ");\"",
            check,
            _btnStr);

    } // getSubmit

    /**
     * Get the submit button, using parameter imageMap.
     *
     * @param imageMap is helps select the button image.
     * @param check passed on to the submit button builder
     * @return the HTML Script
     */
    public String getSubmit(MessageBundle.ImageMapLink imageMap, boolean check)
    {
        // Same markup as the other button builder, except that the image map passed in by the
        // caller replaces the instance one.
        return UtilBean.getSubmitButtonJS(
            _ctx,
            imageMap,
            _alt,
            ( (_tabIdx != 32768 ) ? "tabindex=" + _tabIdx + " " : "")
            + " oncontextmenu=\""
            + ( (getContextMenu() != null) ? "'" + getContextMenu() + "'" : "")
            + "\" onclick=\""
            + ( (getConfirm() != null ) ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
            + "return "
            + JS_FCT_NAME
            + "(document."
            + FORM_NAME
            + ","
            + (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? ""+_catalogId : _expMap.get(CATALOG_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(ITEM_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(ITEM_ID_PARAM_NAME) == null ? ""+_itemId : _expMap.get(ITEM_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(ITEM_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(VERSION_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(VERSION_ID_PARAM_NAME) == null ? ""+_versionId : _expMap.get(VERSION_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(VERSION_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? "'" : "")
            + StringUtils.escapeForJS( (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? ""+_refreshEntry : _expMap.get(REFRESH_ENTRY_PARAM_NAME).toString() ) )
            + (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? "'" : "")
            + ");\"",
            check,
            _btnStr);

    } // getSubmit

    /**
     * Get screen hyperlink to submit the action
     *
     * @param link text of the hyperlink
     * @return script
     */
    public String getSubmit(String link)
    {
        // Builds an anchor whose onclick runs the same call as the buttons. The link text is added
        // as given, with no escaping.
        return( "<a href=''"
                + ( (_tabIdx != 32768 ) ? "tabindex=" + _tabIdx + " " : "")
                + " oncontextmenu=\""
                + ( (getContextMenu() != null) ? "'" + getContextMenu() + "'" : "")
                + "\" onclick=\""
                + ( (getConfirm() != null ) ? "if(!confirm('" + getConfirm() + "'))return false;" : "")
                + "return "
                + JS_FCT_NAME
                + "(document."
                + FORM_NAME
                + ","
            + (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? ""+_catalogId : _expMap.get(CATALOG_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(CATALOG_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(ITEM_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(ITEM_ID_PARAM_NAME) == null ? ""+_itemId : _expMap.get(ITEM_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(ITEM_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(VERSION_ID_PARAM_NAME) == null ? "" : "")
            + StringUtils.escapeForJS( (_expMap.get(VERSION_ID_PARAM_NAME) == null ? ""+_versionId : _expMap.get(VERSION_ID_PARAM_NAME).toString() ) )
            + (_expMap.get(VERSION_ID_PARAM_NAME) == null ? "" : "")
            + ","
            + (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? "'" : "")
            + StringUtils.escapeForJS( (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? ""+_refreshEntry : _expMap.get(REFRESH_ENTRY_PARAM_NAME).toString() ) )
            + (_expMap.get(REFRESH_ENTRY_PARAM_NAME) == null ? "'" : "")
                + ");\">"
                + link
                + "</a>"
                );

    } // getSubmit */

    /**
     * Get a form from this webaction to submit the action. The form tag is open
     * after the call of this method. You can add form input like hidden,
     * images...
     *
     * @param ctx context
     * @param specs list of back links.
     * @return the form
     */
    public static String getForm(AustinContext ctx, BackLink specs)
    {
        // The name array must list the parameters in the same order as the arguments of the
        // generated submit call, since the two are matched by position. This overload uses the
        // class default TARGET, which is null.
        return getForm(
            ctx,
            new String[]
            {
                    CATALOG_ID_PARAM_NAME,
                    ITEM_ID_PARAM_NAME,
                    VERSION_ID_PARAM_NAME,
                    REFRESH_ENTRY_PARAM_NAME
            },
            FORM_NAME,
            DOIT,
            ACTION,
            TARGET,
            specs);
    } // getForm

    /**
     * Get a form from this webaction to submit the action. The form tag is open
     * after the call of this method. You can add form input like hidden,
     * images...
     *
     * @param ctx context
     * @param specs list of back links.
     * @param target form target
     * @return the form
     */
    public static String getForm(AustinContext ctx, BackLink specs, String target)
    {
        // Same as the overload above, but the caller's target replaces the default.
        return getForm(
            ctx,
            new String[]
            {
                    CATALOG_ID_PARAM_NAME,
                    ITEM_ID_PARAM_NAME,
                    VERSION_ID_PARAM_NAME,
                    REFRESH_ENTRY_PARAM_NAME
            },
            FORM_NAME,
            DOIT,
            ACTION,
            target,
            specs);
    } // getForm

    /**
     * Get the JS of this webaction.
     */
    public static String getJSAction()
    {
        // The name array must match the array given to getForm and the argument order of the
        // submit call.
        return getJSAction(
            new String[]
            {
                    CATALOG_ID_PARAM_NAME,
                    ITEM_ID_PARAM_NAME,
                    VERSION_ID_PARAM_NAME,
                    REFRESH_ENTRY_PARAM_NAME
            },
            JS_FCT_NAME);
    } // getJSAction

    /**
     * Get the JS of this webaction.
     */
    public static String getJSAction(boolean enable)
    {
        // Same parameter list as the other overload; the enable flag is passed on unchanged.
        return getJSAction(
            new String[]
            {
                    CATALOG_ID_PARAM_NAME,
                    ITEM_ID_PARAM_NAME,
                    VERSION_ID_PARAM_NAME,
                    REFRESH_ENTRY_PARAM_NAME
            },
            JS_FCT_NAME,
            enable);
    } // getJSAction

    /**
     * Get the Form and the JS of this webaction. The purpose of these methods
     * is to make it simple to use the WebAction. However, the JS is
     * not coded for manipulation.
     * If you need to manipulate the JS or add a field to the form, you won't be
     * able to use this methods.
     *
     * @param ctx context
     * @param specs list of back links.
     * @return the form and the JS
     */
    public static String getFormAndJS(AustinContext ctx, BackLink specs)
    {
        // Returns the still-open form tag followed by the script, so no fields can be added to the
        // form between the two.
        return
            getForm(ctx,specs)
            + getJSAction(
                new String[]
                {
                         CATALOG_ID_PARAM_NAME,
                         ITEM_ID_PARAM_NAME,
                         VERSION_ID_PARAM_NAME,
                         REFRESH_ENTRY_PARAM_NAME
                },
                JS_FCT_NAME)
            ;

    } // getFormAndJS

    /**
     * Get the Form and the JS of this webaction. The purpose of these methods
     * is to make it simple to use the WebAction. However, the JS is
     * not coded for manipulation.
     * If you need to manipulate the JS or add a field to the form, you won't be
     * able to use this methods.
     *
     * @param ctx context
     * @param specs list of back links.
     * @param target passed on to the JS action
     * @return the form and the JS
     */
    public static String getFormAndJS(AustinContext ctx, BackLink specs, String target)
    {
        // The target is given only to the JS action; the form itself is built with the default
        // TARGET.
        return getForm(ctx,specs)
            + getJSAction(
                new String[]
                {
                         CATALOG_ID_PARAM_NAME,
                         ITEM_ID_PARAM_NAME,
                         VERSION_ID_PARAM_NAME,
                         REFRESH_ENTRY_PARAM_NAME
                },
                JS_FCT_NAME,
                target
                 );

    } // getFormAndJS

    /**
     * Get the Form and the JS of this webaction. The purpose of these methods
     * is to make it simple to use the WebAction. However, the JS is
     * not coded for manipulation.
     * If you need to manipulate the JS or add a field to the form, you won't be
     * able to use this methods.
     *
     * @param ctx context
     * @param specs list of back links.
     * @param enable passed on to the JS action
     * @return the form and the JS
     */
    public static String getFormAndJS(AustinContext ctx, BackLink specs, boolean enable)
    {
        // The form uses the default target; the enable flag goes only to the JS action.
        return getForm(ctx,specs)
            + getJSAction(
                new String[]
                {
                         CATALOG_ID_PARAM_NAME,
                         ITEM_ID_PARAM_NAME,
                         VERSION_ID_PARAM_NAME,
                         REFRESH_ENTRY_PARAM_NAME
                },
                JS_FCT_NAME,
                enable
                 );

    } // getFormAndJS
} // ViewItem
