/*
 * Builds the HTML and JavaScript pieces that let a page start the edit action for one object
 * group, which is identified by a single integer id. An instance gets its id from the constructor
 * argument or from the request's obg_id parameter. Its render methods all emit a call to
 * editobjectgroup_webaction, passing document.editobjectgroup_webaction_form and the id; an Exp
 * stored through setObgId(Exp) takes the integer's place. The static methods hand the same
 * parameter list to inherited WebAction helpers, which build the form and the client function that
 * those calls name.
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

public class EditObjectGroupWA extends WebAction
{
    // page variables
    public static final String FORM_NAME ="editobjectgroup_webaction_form";
    /**
     * Every generated onclick calls this function name, and getJSAction is given the same name, so
     * the call and the function stay in step.
     */
    public static final String JS_FCT_NAME ="editobjectgroup_webaction";
    public static String DOIT = "edit";
    /**
     * Not final, so a change made at run time applies to every later getForm call from any
     * instance.
     */
    public static int ACTION = ResourceList.PAGE_OBJ_EDIT_ACCESS_CONTROL_GROUP;
    private static String ALT = "";
    private static String BUTTON_STRING = "null";
    /**
     * Null by default; only the two-argument getForm passes it on, and the target overloads
     * replace it.
     */
    private static String TARGET = null;
    

    // page parameters
    private static final String OBG_ID_PARAM_NAME ="obg_id";

    // member variables
    private int _obgId; 

    
    // constructors
    public EditObjectGroupWA(AustinContext ctx, int obgId) 
    {
        _obgId = obgId; 
    	
        // _ctx must be set before the next line, because the icon lookup reads it.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        // The alt text is copied from the icon, so setIcon has to run first.
        setAlt(getIcon().getAlt());
    }

    
    public EditObjectGroupWA(AustinContext ctx, HttpServletRequest request) 
    {
        // A request with no usable obg_id leaves the id at the -1 default that is passed to
        // checkInt.
        _obgId = StringUtils.checkInt(request.getParameter(OBG_ID_PARAM_NAME), -1); 
    	
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(getIcon().getAlt());
    }


    // getters and setters
    public int getObgId() 
    { 
    	return _obgId; 
    }

    public void setObgId(int obgId) 
    { 
    	_obgId = obgId; 
    }

    /**
     * An Exp stored here overrides _obgId in every render method, and a later setObgId(int) does
     * not remove it.
     */
    public void setObgId(Exp e) 
    { 
    	_expMap.put(OBG_ID_PARAM_NAME, e);
    }
    

    // methods
    public String getJsSubmit()
    {
        // With id 42 and no confirm text, this yields return
        // editobjectgroup_webaction(document.editobjectgroup_webaction_form,42); provided
        // escapeForJS leaves plain digits unchanged. With confirm text, an if(!confirm(...))return
        // false; guard comes first.
        return   (  (getConfirm()!=null)?"if(!confirm('"+getConfirm()+"'))return false;":"" )
        +     "return "+JS_FCT_NAME+"("
            +  "document."+FORM_NAME
            + ","
             + (  (_expMap.get(OBG_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(OBG_ID_PARAM_NAME)==null)?""+_obgId:_expMap.get(OBG_ID_PARAM_NAME).toString() ) +  ((_expMap.get(OBG_ID_PARAM_NAME)==null)? "":"" )
                 +");";
    }


    public String getSubmit(boolean enabled)
    {
        // The tabindex attribute is left out when _tabIdx is 32768. The onclick body is the same
        // call that getJsSubmit builds, and the inherited _imageMap, _alt and _btnStr are passed
        // through with the enabled flag.
        return UtilBean.getSubmitButtonJS(_ctx,
                _imageMap,
                _alt,
                (  (_tabIdx != 32768)?"tabindex="+_tabIdx+" ":"" )+" oncontextmenu=\"" 
                + ( (getContextMenu() != null)? "'"+getContextMenu()+"'":"") + "\" "
                +  "onclick=\"" +(  (getConfirm()!=null)?"if(!confirm('"+getConfirm()+"'))return false;":"" )
                +          "return "+JS_FCT_NAME+"("
                            +  "document."+FORM_NAME
                            + ","
                             + (  (_expMap.get(OBG_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(OBG_ID_PARAM_NAME)==null)?""+_obgId:_expMap.get(OBG_ID_PARAM_NAME).toString() ) +  ((_expMap.get(OBG_ID_PARAM_NAME)==null)? "":"" ) 
                                 +");\"", enabled, _btnStr);
    }

    public String getSubmit(MessageBundle.ImageMapLink img, boolean enabled)
    {
        // Matches getSubmit(boolean), except that the caller's image link replaces _imageMap.
        return UtilBean.getSubmitButtonJS(_ctx,
                img,
                _alt,
                (  (_tabIdx != 32768)?"tabindex="+_tabIdx+" ":"" )+" oncontextmenu=\"" 
                + ( (getContextMenu() != null)? "'"+getContextMenu()+"'":"") + "\" "
                +  "onclick=\"" +(  (getConfirm()!=null)?"if(!confirm('"+getConfirm()+"'))return false;":"" )
                +           "return "+JS_FCT_NAME+"("
                            +  "document."+FORM_NAME
                            + ","
                             + (  (_expMap.get(OBG_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(OBG_ID_PARAM_NAME)==null)?""+_obgId:_expMap.get(OBG_ID_PARAM_NAME).toString() ) +  ((_expMap.get(OBG_ID_PARAM_NAME)==null)? "":"" )
                                +");\"", enabled, _btnStr);
    }

    public String getSubmit(String text)
    {
        // Wraps the call in an anchor with an empty href. The onclick returns the function's
        // result, and text is placed between the tags as given.
        return "<a href=''"
        +  (  (_tabIdx != 32768)?"tabindex="+_tabIdx+" ":"" ) +" oncontextmenu=\"" 
        + ( (getContextMenu() != null)? "'"+getContextMenu()+"'":"") 
        + "\" "
        +  "onclick=\"" 
        +   (  (getConfirm()!=null)?"if(!confirm('"+getConfirm()+"'))return false;":"" )
        +   "return "+JS_FCT_NAME+"("
                    +  "document."+FORM_NAME
                    + ","
                    + (  (_expMap.get(OBG_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(OBG_ID_PARAM_NAME)==null)?""+_obgId:_expMap.get(OBG_ID_PARAM_NAME).toString() ) +  ((_expMap.get(OBG_ID_PARAM_NAME)==null)? "":"" )
                                            + ");\">" + text + "</a>";
    }


    public static String getForm(AustinContext ctx, BackLink bkLnk)
    {
        // The single-name array declares the form's parameters. getJSAction is given the same
        // name, so the form field and the function argument come from one list.
        return getForm(ctx,
                new String[] {OBG_ID_PARAM_NAME },
                FORM_NAME,
                DOIT,
                ACTION,
                TARGET,
                bkLnk);
    }

    public static String getForm(AustinContext ctx, BackLink bkLnk, String target)
    {
        // The caller's target takes the place of the TARGET default.
        return getForm(ctx,
                new String[] {OBG_ID_PARAM_NAME },
                FORM_NAME,
                DOIT,
                ACTION,
                target,
                bkLnk);
    }


    public static String getJSAction()
    {
        return getJSAction(new String[]{OBG_ID_PARAM_NAME}, JS_FCT_NAME);
    }


    public static String getJSAction(boolean confirm)
    {
        // The confirm flag is passed unchanged to the inherited builder.
        return getJSAction(new String[]{OBG_ID_PARAM_NAME}, JS_FCT_NAME, confirm);
    }


    public static String getFormAndJS(AustinContext ctx, BackLink bkLnk)
    {
        // Form markup comes first, then the client function. A page that renders this output needs
        // no separate getJSAction call.
        return getForm(ctx, bkLnk) + getJSAction(new String[] {OBG_ID_PARAM_NAME},  JS_FCT_NAME );
    }
    
    public static String getFormAndJS(AustinContext ctx, BackLink bkLnk, String target)
    {
        return getForm(ctx, bkLnk) + getJSAction(new String[] {OBG_ID_PARAM_NAME},  JS_FCT_NAME, target );
    }    
    
    public static String getFormAndJS(AustinContext ctx, BackLink bkLnk, boolean confirm)
    {
        // The confirm flag affects only the script part; the form is built with the default
        // TARGET.
        return getForm(ctx, bkLnk) + getJSAction(new String[] {OBG_ID_PARAM_NAME},  JS_FCT_NAME, confirm);
    }
}
