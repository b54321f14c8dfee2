/*
 * Builds the HTML and JavaScript pieces that start the script edit page. They carry six values in
 * a fixed order: script type, selected script name, sequence, spec id, ctg id and a new-script
 * flag. Each render method emits editscript_webaction(document.editscript_webaction_form, ...)
 * with those six values. A value taken from a string field is wrapped in single quotes; an Exp
 * stored through a setter is inserted in place of its field, without quotes. The static methods
 * pass the same six-name list, in the same order, to the inherited WebAction builders for the form
 * and the client function. The new-script flag has no setter, so only the request constructor can
 * change it from its "false" default.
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

public class EditScriptWA extends WebAction
{
    // page variables
    public static final String FORM_NAME ="editscript_webaction_form";
    /**
     * Every generated onclick calls this name, and getJSAction defines a function with it, so both
     * sides read this one constant.
     */
    public static final String JS_FCT_NAME ="editscript_webaction";
    public static String DOIT = "edit";
    /**
     * Not final, so a change made at run time affects every later getForm call.
     */
    public static int ACTION = ResourceList.PAGE_OBJ_EDIT_SCRIPT;
    private static String ALT = "";
    private static String BUTTON_STRING = "null";
    /**
     * Null unless the target overloads are used, and only the two-argument getForm passes it on.
     */
    private static String TARGET = null;
    

    // page parameters
    private static final String SCRIPT_TYPE_PARAM_NAME ="script_type";
    private static final String SEL_SCRIPT_NAME_PARAM_NAME ="sel_script_name";
    private static final String SEQUENCE_PARAM_NAME ="sequence";
    private static final String SPEC_ID_PARAM_NAME ="spec_id";
    private static final String CTG_ID_PARAM_NAME ="ctg_id";
    private static final String NEW_SCRIPT_PARAM_NAME ="new_script";

    // member variables
    private int _scriptType; 
    /**
     * If this is null, string concatenation renders it as null inside quotes, so the call gets the
     * text 'null'.
     */
    private String _selScriptName; 
    private int _sequence; 
    private int _specId; 
    private int _ctgId; 
    /**
     * Emitted in quotes, so the client receives the string 'false', not a boolean. The value
     * constructor never changes this field.
     */
    private String _newScript = "false"; 

    
    // constructors
    public EditScriptWA(AustinContext ctx, int scriptType, String selScriptName, int sequence, int specId, int ctgId) 
    {
        // This constructor takes no new-script argument, so _newScript keeps its "false"
        // initializer.
        _scriptType = scriptType; 
        _selScriptName = selScriptName; 
        _sequence = sequence; 
        _specId = specId; 
        _ctgId = ctgId; 
    	
        // _ctx is assigned before the icon lookup below, which reads it.
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        // The alt text comes from the icon, so setIcon must run first.
        setAlt(getIcon().getAlt());
    }

    
    public EditScriptWA(AustinContext ctx, HttpServletRequest request) 
    {
        // Each integer parameter that is missing or unusable falls back to the -1 passed to
        // checkInt.
        _scriptType = StringUtils.checkInt(request.getParameter(SCRIPT_TYPE_PARAM_NAME), -1); 
        // The string parameters fall back to the empty string given to checkString, so they are
        // never left at the Java default.
        _selScriptName = StringUtils.checkString(request.getParameter(SEL_SCRIPT_NAME_PARAM_NAME), ""); 
        _sequence = StringUtils.checkInt(request.getParameter(SEQUENCE_PARAM_NAME), -1); 
        _specId = StringUtils.checkInt(request.getParameter(SPEC_ID_PARAM_NAME), -1); 
        _ctgId = StringUtils.checkInt(request.getParameter(CTG_ID_PARAM_NAME), -1); 
        // A request without new_script replaces the "false" initializer with the "" default passed
        // here, and the call then gets ''.
        _newScript = StringUtils.checkString(request.getParameter(NEW_SCRIPT_PARAM_NAME), ""); 
    	
        _ctx = ctx;
        setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
        setAlt(getIcon().getAlt());
    }


    // getters and setters
    public int getScriptType() 
    { 
    	return _scriptType; 
    }

    public void setScriptType(int scriptType) 
    { 
    	_scriptType = scriptType; 
    }

    /**
     * Each Exp setter stores its expression under the parameter name. Render methods then prefer
     * it over the field, and the int setter does not clear it.
     */
    public void setScriptType(Exp e) 
    { 
    	_expMap.put(SCRIPT_TYPE_PARAM_NAME, e);
    }
    

    public String getSelScriptName() 
    { 
    	return _selScriptName; 
    }

    public void setSelScriptName(String selScriptName) 
    { 
    	_selScriptName = selScriptName; 
    }

    /**
     * Unlike the field value, the Exp's toString is inserted without surrounding quotes. The
     * expression must therefore already be valid JavaScript for that argument.
     */
    public void setSelScriptName(Exp e) 
    { 
    	_expMap.put(SEL_SCRIPT_NAME_PARAM_NAME, e);
    }
    

    public int getSequence() 
    { 
    	return _sequence; 
    }

    public void setSequence(int sequence) 
    { 
    	_sequence = sequence; 
    }

    public void setSequence(Exp e) 
    { 
    	_expMap.put(SEQUENCE_PARAM_NAME, e);
    }
    

    public int getSpecId() 
    { 
    	return _specId; 
    }

    public void setSpecId(int specId) 
    { 
    	_specId = specId; 
    }

    public void setSpecId(Exp e) 
    { 
    	_expMap.put(SPEC_ID_PARAM_NAME, e);
    }
    

    public int getCtgId() 
    { 
    	return _ctgId; 
    }

    public void setCtgId(int ctgId) 
    { 
    	_ctgId = ctgId; 
    }

    public void setCtgId(Exp e) 
    { 
    	_expMap.put(CTG_ID_PARAM_NAME, e);
    }
    

    // methods
    public String getJsSubmit()
    {
        // Example: scriptType 1, name "a", sequence 2, spec 3, ctg 4 and the default flag give
        // return editscript_webaction(document.editscript_webaction_form,1,'a',2,3,4,'false');
        // provided escapeForJS leaves these characters unchanged. The argument order must match
        // the name arrays in the static methods.
        return   (  (getConfirm()!=null)?"if(!confirm('"+getConfirm()+"'))return false;":"" )
        +     "return "+JS_FCT_NAME+"("
            +  "document."+FORM_NAME
            + ","
             + (  (_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)?""+_scriptType:_expMap.get(SCRIPT_TYPE_PARAM_NAME).toString() ) +  ((_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)? "":"" )
            + ","
             + ((_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME) == null)? "'" : "") + StringUtils.escapeForJS( (_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME)==null)?""+_selScriptName:_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME).toString() )  + ((_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME)==null)? "'" :"" )
            + ","
             + (  (_expMap.get(SEQUENCE_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SEQUENCE_PARAM_NAME)==null)?""+_sequence:_expMap.get(SEQUENCE_PARAM_NAME).toString() ) +  ((_expMap.get(SEQUENCE_PARAM_NAME)==null)? "":"" )
            + ","
             + (  (_expMap.get(SPEC_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SPEC_ID_PARAM_NAME)==null)?""+_specId:_expMap.get(SPEC_ID_PARAM_NAME).toString() ) +  ((_expMap.get(SPEC_ID_PARAM_NAME)==null)? "":"" )
            + ","
             + (  (_expMap.get(CTG_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(CTG_ID_PARAM_NAME)==null)?""+_ctgId:_expMap.get(CTG_ID_PARAM_NAME).toString() ) +  ((_expMap.get(CTG_ID_PARAM_NAME)==null)? "":"" )
            + ","
             + (  (_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)? "'":"")+ StringUtils.escapeForJS ( (_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)?""+_newScript:_expMap.get(NEW_SCRIPT_PARAM_NAME).toString() ) +  ((_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)? "'":"" )
                 +");";
    }


    public String getSubmit(boolean enabled)
    {
        // Puts the same call that getJsSubmit builds into the onclick attribute. Tabindex is left
        // out when _tabIdx is 32768, and oncontextmenu holds the context menu text in single
        // quotes, or nothing. The inherited _imageMap, _alt and _btnStr are passed with the
        // enabled flag.
        return UtilBean.getSubmitButtonJS(_ctx,
                _imageMap,
                _alt,
                (  (_tabIdx != 32768)?"tabindex="+_tabIdx+" ":"" )+" oncontextmenu=\"" 
                + ( (getContextMenu() != null)? "'"+getContextMenu()+"'":"") + "\" "
                +  "onclick=\"" +(  (getConfirm()!=null)?"if(!confirm('"+getConfirm()+"'))return false;":"" )
                +          "return "+JS_FCT_NAME+"("
                            +  "document."+FORM_NAME
                            + ","
                             + (  (_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)?""+_scriptType:_expMap.get(SCRIPT_TYPE_PARAM_NAME).toString() ) +  ((_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)? "":"" )
                                + ","
                                 + ((_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME) == null)? "'" : "") + StringUtils.escapeForJS( (_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME)==null)?""+_selScriptName:_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME).toString() )  + ((_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME)==null)? "'" :"" )
                                + ","
                                 + (  (_expMap.get(SEQUENCE_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SEQUENCE_PARAM_NAME)==null)?""+_sequence:_expMap.get(SEQUENCE_PARAM_NAME).toString() ) +  ((_expMap.get(SEQUENCE_PARAM_NAME)==null)? "":"" )
                                + ","
                                 + (  (_expMap.get(SPEC_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SPEC_ID_PARAM_NAME)==null)?""+_specId:_expMap.get(SPEC_ID_PARAM_NAME).toString() ) +  ((_expMap.get(SPEC_ID_PARAM_NAME)==null)? "":"" )
                                + ","
                                 + (  (_expMap.get(CTG_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(CTG_ID_PARAM_NAME)==null)?""+_ctgId:_expMap.get(CTG_ID_PARAM_NAME).toString() ) +  ((_expMap.get(CTG_ID_PARAM_NAME)==null)? "":"" )
                                + ","
                                 + (  (_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)? "'":"")+ StringUtils.escapeForJS ( (_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)?""+_newScript:_expMap.get(NEW_SCRIPT_PARAM_NAME).toString() ) +  ((_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)? "'":"" ) 
                                 +");\"", enabled, _btnStr);
    }

    public String getSubmit(MessageBundle.ImageMapLink img, boolean enabled)
    {
        // Same markup as getSubmit(boolean), but the caller's image link replaces _imageMap.
        return UtilBean.getSubmitButtonJS(_ctx,
                img,
                _alt,
                (  (_tabIdx != 32768)?"tabindex="+_tabIdx+" ":"" )+" oncontextmenu=\"" 
                + ( (getContextMenu() != null)? "'"+getContextMenu()+"'":"") + "\" "
                +  "onclick=\"" +(  (getConfirm()!=null)?"if(!confirm('"+getConfirm()+"'))return false;":"" )
                +           "return "+JS_FCT_NAME+"("
                            +  "document."+FORM_NAME
                            + ","
                             + (  (_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)?""+_scriptType:_expMap.get(SCRIPT_TYPE_PARAM_NAME).toString() ) +  ((_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)? "":"" )
                                + ","
                                 + ((_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME) == null)? "'" : "") + StringUtils.escapeForJS( (_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME)==null)?""+_selScriptName:_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME).toString() )  + ((_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME)==null)? "'" :"" )
                                + ","
                                 + (  (_expMap.get(SEQUENCE_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SEQUENCE_PARAM_NAME)==null)?""+_sequence:_expMap.get(SEQUENCE_PARAM_NAME).toString() ) +  ((_expMap.get(SEQUENCE_PARAM_NAME)==null)? "":"" )
                                + ","
                                 + (  (_expMap.get(SPEC_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SPEC_ID_PARAM_NAME)==null)?""+_specId:_expMap.get(SPEC_ID_PARAM_NAME).toString() ) +  ((_expMap.get(SPEC_ID_PARAM_NAME)==null)? "":"" )
                                + ","
                                 + (  (_expMap.get(CTG_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(CTG_ID_PARAM_NAME)==null)?""+_ctgId:_expMap.get(CTG_ID_PARAM_NAME).toString() ) +  ((_expMap.get(CTG_ID_PARAM_NAME)==null)? "":"" )
                                + ","
                                 + (  (_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)? "'":"")+ StringUtils.escapeForJS ( (_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)?""+_newScript:_expMap.get(NEW_SCRIPT_PARAM_NAME).toString() ) +  ((_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)? "'":"" )
                                +");\"", enabled, _btnStr);
    }

    public String getSubmit(String text)
    {
        // Builds an anchor with an empty href whose onclick returns the function's result. Text is
        // placed between the tags as given, and the six arguments follow the same quoting rules as
        // the button forms.
        return "<a href=''"
        +  (  (_tabIdx != 32768)?"tabindex="+_tabIdx+" ":"" ) +" oncontextmenu=\"" 
        + ( (getContextMenu() != null)? "'"+getContextMenu()+"'":"") 
        + "\" "
        +  "onclick=\"" 
        +   (  (getConfirm()!=null)?"if(!confirm('"+getConfirm()+"'))return false;":"" )
        +   "return "+JS_FCT_NAME+"("
                    +  "document."+FORM_NAME
                    + ","
                     + (  (_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)?""+_scriptType:_expMap.get(SCRIPT_TYPE_PARAM_NAME).toString() ) +  ((_expMap.get(SCRIPT_TYPE_PARAM_NAME)==null)? "":"" )
                    + ","
                     + ((_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME) == null)? "'" : "") + StringUtils.escapeForJS( (_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME)==null)?""+_selScriptName:_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME).toString() )  + ((_expMap.get(SEL_SCRIPT_NAME_PARAM_NAME)==null)? "'" :"" )
                    + ","
                     + (  (_expMap.get(SEQUENCE_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SEQUENCE_PARAM_NAME)==null)?""+_sequence:_expMap.get(SEQUENCE_PARAM_NAME).toString() ) +  ((_expMap.get(SEQUENCE_PARAM_NAME)==null)? "":"" )
                    + ","
                     + (  (_expMap.get(SPEC_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(SPEC_ID_PARAM_NAME)==null)?""+_specId:_expMap.get(SPEC_ID_PARAM_NAME).toString() ) +  ((_expMap.get(SPEC_ID_PARAM_NAME)==null)? "":"" )
                    + ","
                     + (  (_expMap.get(CTG_ID_PARAM_NAME)==null)? "":"")+ StringUtils.escapeForJS ( (_expMap.get(CTG_ID_PARAM_NAME)==null)?""+_ctgId:_expMap.get(CTG_ID_PARAM_NAME).toString() ) +  ((_expMap.get(CTG_ID_PARAM_NAME)==null)? "":"" )
                    + ","
                     + (  (_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)? "'":"")+ StringUtils.escapeForJS ( (_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)?""+_newScript:_expMap.get(NEW_SCRIPT_PARAM_NAME).toString() ) +  ((_expMap.get(NEW_SCRIPT_PARAM_NAME)==null)? "'":"" ) 
                                                + ");\">" + text + "</a>";
    }


    public static String getForm(AustinContext ctx, BackLink bkLnk)
    {
        // The six names are listed in the same order in which the render methods emit their
        // values.
        return getForm(ctx,
                new String[] {SCRIPT_TYPE_PARAM_NAME, SEL_SCRIPT_NAME_PARAM_NAME, SEQUENCE_PARAM_NAME, SPEC_ID_PARAM_NAME, CTG_ID_PARAM_NAME, NEW_SCRIPT_PARAM_NAME },
                FORM_NAME,
                DOIT,
                ACTION,
                TARGET,
                bkLnk);
    }

    public static String getForm(AustinContext ctx, BackLink bkLnk, String target)
    {
        // The caller's target replaces the TARGET default; the field list is unchanged.
        return getForm(ctx,
                new String[] {SCRIPT_TYPE_PARAM_NAME, SEL_SCRIPT_NAME_PARAM_NAME, SEQUENCE_PARAM_NAME, SPEC_ID_PARAM_NAME, CTG_ID_PARAM_NAME, NEW_SCRIPT_PARAM_NAME },
                FORM_NAME,
                DOIT,
                ACTION,
                target,
                bkLnk);
    }


    public static String getJSAction()
    {
        // Uses the same six-name order as getForm, so the generated function's arguments line up
        // with the calls built above.
        return getJSAction(new String[]{SCRIPT_TYPE_PARAM_NAME, SEL_SCRIPT_NAME_PARAM_NAME, SEQUENCE_PARAM_NAME, SPEC_ID_PARAM_NAME, CTG_ID_PARAM_NAME, NEW_SCRIPT_PARAM_NAME}, JS_FCT_NAME);
    }


    public static String getJSAction(boolean confirm)
    {
        // The confirm flag is passed unchanged to the inherited builder.
        return getJSAction(new String[]{SCRIPT_TYPE_PARAM_NAME, SEL_SCRIPT_NAME_PARAM_NAME, SEQUENCE_PARAM_NAME, SPEC_ID_PARAM_NAME, CTG_ID_PARAM_NAME, NEW_SCRIPT_PARAM_NAME}, JS_FCT_NAME, confirm);
    }


    public static String getFormAndJS(AustinContext ctx, BackLink bkLnk)
    {
        // Form markup first, then the function, joined into one string for a single page insert.
        return getForm(ctx, bkLnk) + getJSAction(new String[] {SCRIPT_TYPE_PARAM_NAME, SEL_SCRIPT_NAME_PARAM_NAME, SEQUENCE_PARAM_NAME, SPEC_ID_PARAM_NAME, CTG_ID_PARAM_NAME, NEW_SCRIPT_PARAM_NAME},  JS_FCT_NAME );
    }
    
    public static String getFormAndJS(AustinContext ctx, BackLink bkLnk, String target)
    {
        // Here the target goes to the inherited getJSAction, while the form part is built by the
        // two-argument getForm.
        return getForm(ctx, bkLnk) + getJSAction(new String[] {SCRIPT_TYPE_PARAM_NAME, SEL_SCRIPT_NAME_PARAM_NAME, SEQUENCE_PARAM_NAME, SPEC_ID_PARAM_NAME, CTG_ID_PARAM_NAME, NEW_SCRIPT_PARAM_NAME},  JS_FCT_NAME, target );
    }    
    
    public static String getFormAndJS(AustinContext ctx, BackLink bkLnk, boolean confirm)
    {
        // The confirm flag affects only the script part; the form is built with the default
        // TARGET.
        return getForm(ctx, bkLnk) + getJSAction(new String[] {SCRIPT_TYPE_PARAM_NAME, SEL_SCRIPT_NAME_PARAM_NAME, SEQUENCE_PARAM_NAME, SPEC_ID_PARAM_NAME, CTG_ID_PARAM_NAME, NEW_SCRIPT_PARAM_NAME},  JS_FCT_NAME, confirm);
    }
}
