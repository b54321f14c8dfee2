/*
 * Builds the HTML and JavaScript for an edit action that carries four values: a catalog name, a
 * view name, a view id and a sequence number. An instance gets its values from constructor
 * arguments or from request parameters. Any value can be replaced by an Exp, stored in the
 * inherited _expMap under the parameter's name; when the call is rendered, that Exp wins over the
 * field. The instance methods render a call to the JavaScript function editcatalogview_webaction,
 * passing the form document.editcatalogview_webaction_form. The static getForm, getJSAction and
 * getFormAndJS methods emit that form and function, so a page needs them once alongside any
 * rendered buttons or links.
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

/**
 * The standard Edit in WebAction
 * (editcatalogview_webaction() .... )
 */

public class EditCatalogViewWA extends WebAction {
  /**
   * The render methods and getForm write this name, and JS_FCT_NAME, out as literals instead of
   * reading these constants, so a rename has to change every copy.
   */
  public static final String FORM_NAME="editcatalogview_webaction_form";
  public static final String JS_FCT_NAME="editcatalogview_webaction";
  /**
   * DOIT and ACTION are handed to WebAction.getForm with the form; they are not final, so
   * assigning them affects every form rendered afterwards.
   */
  public static String DOIT="edit_view";
  public static int ACTION=ResourceList.PAGE_OBJ_CTG_VIEW;
  private static String ALT="Edit Selected View";
  private static String ALT_MSG_ID="WEBACTION_ALT_INFO_EDITCATALOGVIEW";
  private static String BUTTON_STRING="null";
  private static String TARGET=null;

  /**
   * These names are the request parameters read by the request constructor and the keys of the Exp
   * overrides in _expMap. getForm and getJSAction spell out the same four names in this order.
   */
  private static final String CATALOGNAME_PARAM_NAME="catalogname";
  private static final String VIEWNAME_PARAM_NAME="viewname";
  private static final String VIEWID_PARAM_NAME="viewid";
  private static final String SEQUENCE_PARAM_NAME="sequence";

  /**
   * Values used in the rendered call unless an Exp is registered for the same parameter; the
   * setters and getters touch only these fields, never _expMap.
   */
  private String _catalogname; //--- prefilled form
  private String _viewname; //--- prefilled form
  private int _viewid; //--- prefilled form
  private int _sequence; //--- prefilled form
/** Main Constructor */
  public EditCatalogViewWA( AustinContext ctx, 
			   String catalogname,
			   String viewname,
			   int viewid,
			   int sequence) {
    // Nothing is checked here. A null name reaches the rendered JavaScript as the text null,
    // because StringBuffer.append of a null String appends "null".
    _catalogname = catalogname;
    _viewname = viewname;
    _viewid = viewid;
    _sequence = sequence;
    // _ctx has to be assigned before the icon and alt text are looked up through it on the next
    // two lines.
    _ctx = ctx;
    setIcon( _ctx.getImage( ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    setAlt( _ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  }

  /**
   * Construct class from form fields and an existing Context; check parameters
   */
  public EditCatalogViewWA( AustinContext ctx,
			   HttpServletRequest request ) {
    // Missing parameters fall back to "" for the two names and -1 for the two numbers, via the
    // defaults passed to StringUtils.
    _catalogname = StringUtils.checkString(request.getParameter(CATALOGNAME_PARAM_NAME),"");
    _viewname = StringUtils.checkString(request.getParameter(VIEWNAME_PARAM_NAME),"");
    _viewid = StringUtils.checkInt(request.getParameter(VIEWID_PARAM_NAME),-1);
    _sequence = StringUtils.checkInt(request.getParameter(SEQUENCE_PARAM_NAME),-1);
    // Set after the parameters are read but before the icon and alt lookups, which use it.
    _ctx = ctx;
    setIcon( _ctx.getImage( ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    setAlt( _ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
   }

  public String getCatalogname() {
    return _catalogname;
  }
  public void setCatalogname( String catalogname ) {
    _catalogname = catalogname;
  }
  /**
   * Registers an expression instead of a value; _catalogname is left unchanged and still returned
   * by the getter, but every render method emits the Exp's text in its place.
   */
  public void setCatalogname( Exp exp ) {
    _expMap.put(CATALOGNAME_PARAM_NAME,exp);
  }

  public String getViewname() {
    return _viewname;
  }
  public void setViewname( String viewname ) {
    _viewname = viewname;
  }
  public void setViewname( Exp exp ) {
    _expMap.put(VIEWNAME_PARAM_NAME,exp);
  }

  public int getViewid() {
    return _viewid;
  }
  public void setViewid( int viewid ) {
    _viewid = viewid;
  }
  /**
   * For the numeric parameters the Exp text is emitted unquoted, just like the number it replaces,
   * so it should evaluate to a JavaScript value.
   */
  public void setViewid( Exp exp ) {
    _expMap.put(VIEWID_PARAM_NAME,exp);
  }

  public int getSequence() {
    return _sequence;
  }
  public void setSequence( int sequence ) {
    _sequence = sequence;
  }
  public void setSequence( Exp exp ) {
    _expMap.put(SEQUENCE_PARAM_NAME,exp);
  }

  /**
   * Returns only the JavaScript call, with no surrounding tag. String fields are wrapped in single
   * quotes, while numbers and Exp texts are inserted bare, each after escapeForJS. Example:
   * catalog "Main", view "All", id 7, sequence 2, no confirm and no Exp give return
   * editcatalogview_webaction(document.editcatalogview_webaction_form,'Main','All',7,2); and a
   * confirm text adds if(!confirm('...'))return false; in front.
   */
  public String getJsSubmit() {
  return new StringBuffer()
    .append((getConfirm()!=null?new StringBuffer()
	     .append("if(!confirm('")
	     .append(getConfirm())
	     .append("'))return false;")
	     .toString():""))
    .append("return ")
    .append("editcatalogview_webaction")
    .append("(document.")
    .append("editcatalogview_webaction_form")
    .append(",")
    .append((_expMap.get(CATALOGNAME_PARAM_NAME)==null?"'":""))
    .append(StringUtils.escapeForJS((_expMap.get(CATALOGNAME_PARAM_NAME)==null?new StringBuffer()
				     .append("")
				     .append(_catalogname)
				     .toString():_expMap.get(CATALOGNAME_PARAM_NAME).toString())))
    .append((_expMap.get(CATALOGNAME_PARAM_NAME)==null?"'":""))
    .append(",")
    .append((_expMap.get(VIEWNAME_PARAM_NAME)==null?"'":""))
    .append(StringUtils.escapeForJS((_expMap.get(VIEWNAME_PARAM_NAME)==null?new StringBuffer()
				     .append("")
				     .append(_viewname)
				     .toString():_expMap.get(VIEWNAME_PARAM_NAME).toString())))
    .append((_expMap.get(VIEWNAME_PARAM_NAME)==null?"'":""))
    .append(",")
    .append((_expMap.get(VIEWID_PARAM_NAME)==null?"":""))
    .append(StringUtils.escapeForJS((_expMap.get(VIEWID_PARAM_NAME)==null?new StringBuffer()
				     .append("")
				     .append(_viewid)
				     .toString():_expMap.get(VIEWID_PARAM_NAME).toString())))
    .append((_expMap.get(VIEWID_PARAM_NAME)==null?"":""))
    .append(",")
    .append((_expMap.get(SEQUENCE_PARAM_NAME)==null?"":""))
    .append(StringUtils.escapeForJS((_expMap.get(SEQUENCE_PARAM_NAME)==null?new StringBuffer()
				     .append("")
				     .append(_sequence)
				     .toString():_expMap.get(SEQUENCE_PARAM_NAME).toString())))
    .append((_expMap.get(SEQUENCE_PARAM_NAME)==null?"":""))
    .append(");")
    .toString();
  }

  /**
   * Builds the attribute text for the button and lets UtilBean.getSubmitButtonJS render it with
   * the inherited image map, alt text and button string. Any _tabIdx other than 32768 adds
   * tabindex. The oncontextmenu attribute is always written, empty when there is no context menu.
   * The onclick text is the same call getJsSubmit returns. Example: _tabIdx 3 with no menu or
   * confirm gives tabindex=3  oncontextmenu="" onclick="return editcatalogview_webaction(...);".
   */
  public String getSubmit(boolean enabled){
    return UtilBean.getSubmitButtonJS(_ctx, _imageMap, _alt,
				      new StringBuffer().append((_tabIdx != 32768?new StringBuffer()
								 .append("tabindex=")
								 .append(_tabIdx)
								 .append(" ")
								 .toString():""))
				      .append(" oncontextmenu=\"")
				      .append((getContextMenu()!=null?new StringBuffer()
					       .append("'")
					       .append(getContextMenu())
					       .append("'")
					       .toString():""))
				      .append("\" onclick=\"")
				      .append((getConfirm()!=null?new StringBuffer()
					       .append("if(!confirm('")
					       .append(getConfirm())
					       .append("'))return false;")
					       .toString():""))
				      .append("return ")
				      .append("editcatalogview_webaction")
				      .append("(document.")
				      .append("editcatalogview_webaction_form")
				      .append(",")
				      .append((_expMap.get(CATALOGNAME_PARAM_NAME)==null?"'":""))
				      .append(StringUtils.escapeForJS((_expMap.get(CATALOGNAME_PARAM_NAME)==null?new StringBuffer()
								       .append("")
								       .append(_catalogname)
								       .toString():_expMap.get(CATALOGNAME_PARAM_NAME).toString())))
				      .append((_expMap.get(CATALOGNAME_PARAM_NAME)==null?"'":""))
				      .append(",")
				      .append((_expMap.get(VIEWNAME_PARAM_NAME)==null?"'":""))
				      .append(StringUtils.escapeForJS((_expMap.get(VIEWNAME_PARAM_NAME)==null?new StringBuffer()
								       .append("")
								       .append(_viewname)
								       .toString():_expMap.get(VIEWNAME_PARAM_NAME).toString())))
				      .append((_expMap.get(VIEWNAME_PARAM_NAME)==null?"'":""))
				      .append(",")
				      .append((_expMap.get(VIEWID_PARAM_NAME)==null?"":""))
				      .append(StringUtils.escapeForJS((_expMap.get(VIEWID_PARAM_NAME)==null?new StringBuffer()
								       .append("")
								       .append(_viewid)
								       .toString():_expMap.get(VIEWID_PARAM_NAME).toString())))
				      .append((_expMap.get(VIEWID_PARAM_NAME)==null?"":""))
				      .append(",")
				      .append((_expMap.get(SEQUENCE_PARAM_NAME)==null?"":""))
				      .append(StringUtils.escapeForJS((_expMap.get(SEQUENCE_PARAM_NAME)==null?new StringBuffer()
								       .append("")
								       .append(_sequence)
								       .toString():_expMap.get(SEQUENCE_PARAM_NAME).toString())))
				      .append((_expMap.get(SEQUENCE_PARAM_NAME)==null?"":""))
				      .append(");\"")
				      .toString(), 
				      enabled,
				      _btnStr
				      );
  }

  /**
   * Same output as getSubmit(boolean), except that the caller's image map replaces _imageMap. The
   * argument-building code is repeated in each render method, so a change to the call must be made
   * in all four.
   */
  public String getSubmit(MessageBundle.ImageMapLink newImageMap, boolean enabled){
    return UtilBean.getSubmitButtonJS(_ctx, newImageMap, _alt,
				      new StringBuffer().append((_tabIdx != 32768?new StringBuffer()
								 .append("tabindex=")
								 .append(_tabIdx)
								 .append(" ")
								 .toString():""))
				      .append(" oncontextmenu=\"")
				      .append((getContextMenu()!=null?new StringBuffer()
					       .append("'")
					       .append(getContextMenu())
					       .append("'")
					       .toString():""))
				      .append("\" onclick=\"")
				      .append((getConfirm()!=null?new StringBuffer()
					       .append("if(!confirm('")
					       .append(getConfirm())
					       .append("'))return false;")
					       .toString():""))
				      .append("return ")
				      .append("editcatalogview_webaction")
				      .append("(document.")
				      .append("editcatalogview_webaction_form")
				      .append(",")
				      .append((_expMap.get(CATALOGNAME_PARAM_NAME)==null?"'":""))
				      .append(StringUtils.escapeForJS((_expMap.get(CATALOGNAME_PARAM_NAME)==null?new StringBuffer()
								       .append("")
								       .append(_catalogname)
								       .toString():_expMap.get(CATALOGNAME_PARAM_NAME).toString())))
				      .append((_expMap.get(CATALOGNAME_PARAM_NAME)==null?"'":""))
				      .append(",")
				      .append((_expMap.get(VIEWNAME_PARAM_NAME)==null?"'":""))
				      .append(StringUtils.escapeForJS((_expMap.get(VIEWNAME_PARAM_NAME)==null?new StringBuffer()
								       .append("")
								       .append(_viewname)
								       .toString():_expMap.get(VIEWNAME_PARAM_NAME).toString())))
				      .append((_expMap.get(VIEWNAME_PARAM_NAME)==null?"'":""))
				      .append(",")
				      .append((_expMap.get(VIEWID_PARAM_NAME)==null?"":""))
				      .append(StringUtils.escapeForJS((_expMap.get(VIEWID_PARAM_NAME)==null?new StringBuffer()
								       .append("")
								       .append(_viewid)
								       .toString():_expMap.get(VIEWID_PARAM_NAME).toString())))
				      .append((_expMap.get(VIEWID_PARAM_NAME)==null?"":""))
				      .append(",")
				      .append((_expMap.get(SEQUENCE_PARAM_NAME)==null?"":""))
				      .append(StringUtils.escapeForJS((_expMap.get(SEQUENCE_PARAM_NAME)==null?new StringBuffer()
								       .append("")
								       .append(_sequence)
								       .toString():_expMap.get(SEQUENCE_PARAM_NAME).toString())))
				      .append((_expMap.get(SEQUENCE_PARAM_NAME)==null?"":""))
				      .append(");\"")
				      .toString(), 
				      enabled,
				      _btnStr
				      );
  }

  /**
   * Renders a text link instead of an image button. The attributes and onclick call are built as
   * in getSubmit(boolean), and the label is appended as given between the opening and closing a
   * tags.
   */
  public String getSubmit(String label) {
    return new StringBuffer().append("<a href=''")
      .append((_tabIdx != 32768?new StringBuffer()
	       .append("tabindex=")
	       .append(_tabIdx)
	       .append(" ")
	       .toString():""))
      .append(" oncontextmenu=\"")
      .append((getContextMenu()!=null?new StringBuffer().append("'")
	       .append(getContextMenu())
	       .append("'")
	       .toString():""))
      .append("\" onclick=\"")
      .append((getConfirm()!=null?new StringBuffer()
	       .append("if(!confirm('")
	       .append(getConfirm())
	       .append("'))return false;")
	       .toString():""))
      .append("return ")
      .append("editcatalogview_webaction")
      .append("(document.")
      .append("editcatalogview_webaction_form")
      .append(",")
      .append((_expMap.get(CATALOGNAME_PARAM_NAME)==null?"'":""))
      .append(StringUtils.escapeForJS((_expMap.get(CATALOGNAME_PARAM_NAME)==null?new StringBuffer()
				       .append("")
				       .append(_catalogname)
				       .toString():_expMap.get(CATALOGNAME_PARAM_NAME).toString())))
      .append((_expMap.get(CATALOGNAME_PARAM_NAME)==null?"'":""))
      .append(",")
      .append((_expMap.get(VIEWNAME_PARAM_NAME)==null?"'":""))
      .append(StringUtils.escapeForJS((_expMap.get(VIEWNAME_PARAM_NAME)==null?new StringBuffer()
				       .append("")
				       .append(_viewname)
				       .toString():_expMap.get(VIEWNAME_PARAM_NAME).toString())))
      .append((_expMap.get(VIEWNAME_PARAM_NAME)==null?"'":""))
      .append(",")
      .append((_expMap.get(VIEWID_PARAM_NAME)==null?"":""))
      .append(StringUtils.escapeForJS((_expMap.get(VIEWID_PARAM_NAME)==null?new StringBuffer()
				       .append("")
				       .append(_viewid)
				       .toString():_expMap.get(VIEWID_PARAM_NAME).toString())))
      .append((_expMap.get(VIEWID_PARAM_NAME)==null?"":""))
      .append(",")
      .append((_expMap.get(SEQUENCE_PARAM_NAME)==null?"":""))
      .append(StringUtils.escapeForJS((_expMap.get(SEQUENCE_PARAM_NAME)==null?new StringBuffer()
				       .append("")
				       .append(_sequence)
				       .toString():_expMap.get(SEQUENCE_PARAM_NAME).toString())))
      .append((_expMap.get(SEQUENCE_PARAM_NAME)==null?"":""))
      .append(");\">")
      .append(label)
      .append("</a>")
      .toString();
  }

  /**
   * Emits the form that the rendered calls submit, using the class TARGET. The field list matches,
   * in order, the four arguments the render methods pass, so adding a parameter means updating
   * this list, the getJSAction lists and every render method together.
   */
  public static String getForm(AustinContext ctx, BackLink backmap){
    return WebAction.getForm(ctx,
			     new String[] {
			       "catalogname","viewname","viewid","sequence"} ,
			     "editcatalogview_webaction_form",
			     DOIT,
			     ACTION,
			     TARGET,
			     backmap);
  }

  /**
   * Same as getForm(ctx, backmap) but with the caller's target in place of TARGET.
   */
  public static String getForm(AustinContext ctx, BackLink backmap, String target){
    return WebAction.getForm(ctx,
			     new String[] {
			       "catalogname","viewname","viewid","sequence"} ,
			     "editcatalogview_webaction_form",
			     DOIT,
			     ACTION,
			     target,
			     backmap);
  }

  /**
   * Emits the definition of the editcatalogview_webaction function that the rendered onclick calls
   * invoke, built by WebAction from the same four field names.
   */
  public static String getJSAction(){
    return WebAction.getJSAction(new String[] {
      "catalogname","viewname","viewid","sequence"} ,
				 "editcatalogview_webaction");
  }
  
  /**
   * Same as getJSAction(), with the enabled flag passed through to WebAction.getJSAction.
   */
  public static String getJSAction(boolean enabled){
    return WebAction.getJSAction(new String[] {
      "catalogname","viewname","viewid","sequence"} ,
				 "editcatalogview_webaction",
				 enabled
				 );
  }
  
  /**
   * Concatenates getForm(ctx, backmap) and the same output as getJSAction(), so one call supplies
   * both pieces a page needs.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backmap){
    return new StringBuffer().append(getForm(ctx,backmap))
      .append(WebAction.getJSAction(new String[] {
	"catalogname","viewname","viewid","sequence"} ,
				    "editcatalogview_webaction"))
      .toString();
  }
  /**
   * The target goes only to WebAction.getJSAction; the form itself comes from getForm(ctx,
   * backmap), so it is built with the class TARGET.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backmap, String target){
    return new StringBuffer().append(getForm(ctx,backmap))
      .append(WebAction.getJSAction(new String[] {
	"catalogname","viewname","viewid","sequence"} ,
				    "editcatalogview_webaction", target))
      .toString();
  }
  /**
   * Form plus function definition as in getFormAndJS(ctx, backmap), with the enabled flag passed
   * to WebAction.getJSAction.
   */
  public static String getFormAndJS(AustinContext ctx, BackLink backmap, boolean enabled){
    return new StringBuffer().append(getForm(ctx,backmap))
      .append(WebAction.getJSAction(new String[] {
	"catalogname","viewname","viewid","sequence"} ,
				    "editcatalogview_webaction", enabled))
      .toString();
  }
}
