/*
 * Builds the browser-side pieces that open the inheritance rule console for one catalog: a form, a
 * JavaScript function that submits it, and buttons or links whose onclick calls that function with
 * the catalog id. An instance gets its id either directly or from the ctg_id request parameter
 * through Checks.checkCatalogId, and both constructors load its icon and localized alt text
 * through the context. The int setter changes the rendered literal, while the Exp setter stores an
 * expression in the inherited _expMap that is rendered in its place. The static getForm and
 * getJSAction helpers output the form and function that every instance call names through
 * FORM_NAME and JS_FCT_NAME.
 */
package common.web.webactions.gen;

import common.locale.MessageBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Brings up a form to edit the inheritance rules for a catalog.
 *
**/

public class CatalogInheritanceRulesWA extends common.web.webactions.WebAction {

// ----------------------------------------------------------------------------------------------- Class variables

  public static final String FORM_NAME = "cataloginheritancerules_webaction_form";
  /**
   * Every submit string calls this function with document.FORM_NAME as its only form argument, so
   * both names must match what the static helpers emitted.
   */
  public static final String JS_FCT_NAME = "cataloginheritancerules_webaction";

  public static String DOIT = "NOT_USED";
  /**
   * Resource id handed to WebAction.getForm as the form's action value. Like DOIT, it is a
   * non-final static shared by every render.
   */
  public static int ACTION = common.locale.ResourceList.PAGE_OBJ_INHERITANCE_RULE_CONSOLE;

  private static String ALT = "Edit Inheritance Rules for this Catalog";
  /**
   * Resolved in both constructors through ResourceList.getId and the context's getMessage to
   * produce the alt text.
   */
  private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_CATALOGINHERITANCERULES";
  private static String BUTTON_STRING = "null";
  /**
   * Null target used by the two-argument getForm; the three-argument overload substitutes its own
   * target.
   */
  private static String TARGET = null;

  /**
   * Serves as both the request parameter name and the _expMap key. It is the single name given to
   * the static helpers and matches the one value argument of the generated call.
   */
  private static final String CTG_ID_PARAM_NAME = "ctg_id";

  /**
   * Rendered as a literal in the generated call unless an Exp for ctg_id is stored in _expMap.
   */
  private int _ctgId;

// ----------------------------------------------------------------------------------------------- Constructors

  public CatalogInheritanceRulesWA(final common.context.AustinContext context, final int ctg_id) {

    /* Set the required parameters */
    _ctgId = ctg_id;

    /* Set the context so that we can pull images and localized strings */
    _ctx = context;

    /* Set any default images/links */ 
    setIcon(_ctx.getImage(common.locale.ResourceList.CATALOG_IMAGE_ITEM_INHERIT));
    /* Set any default strings */ 
    setAlt(_ctx.getMessage(common.locale.ResourceList.getId(ALT_MSG_ID)).toString());
  }

  /**
   * Unlike the explicit constructor, the id here is whatever Checks.checkCatalogId returns for the
   * raw parameter string. _ctx is assigned before the icon and alt lookups because both read it.
   */
  public CatalogInheritanceRulesWA(final common.context.AustinContext context, final HttpServletRequest request) {

    /* Figure out all of our POSSIBLE parameters */
    _ctgId = common.util.Checks.checkCatalogId(request.getParameter(CTG_ID_PARAM_NAME));

    /* Set the context so that we can pull images and localized strings */
    _ctx = context;

    /* Set any default images/links */ 
    setIcon(_ctx.getImage(common.locale.ResourceList.CATALOG_IMAGE_ITEM_INHERIT));
    /* Set any default strings */ 
    setAlt(_ctx.getMessage(common.locale.ResourceList.getId(ALT_MSG_ID)).toString());
  }

// ----------------------------------------------------------------------------------------------- Public methods

  /* Methods getPARAMETERNAME/setPARAMETERNAME used to retrieve and set values
   * explicitly, as opposed to using the values sent in the HttpServletRequest
   * object. */


  /* --------------------------------------------------------- ctgId */
  public int getCtgId() { return _ctgId; }
  /**
   * Only changes the field, so an Exp stored earlier through the overload below still takes
   * precedence when rendering.
   */
  public void setCtgId(final int ctg_id) { _ctgId = ctg_id; }
  /**
   * From here on, every submit method renders ctg_id.toString() instead of _ctgId.
   */
  public void setCtgId(final common.web.webactions.Exp ctg_id) { _expMap.put(CTG_ID_PARAM_NAME, ctg_id); }



  /**
   * Returns bare handler JavaScript. For example, with no confirm text, no Exp and _ctgId 7, the
   * result is "return
   * cataloginheritancerules_webaction(document.cataloginheritancerules_webaction_form," followed
   * by escapeForJS("7") and ");".
   */
  public String getJsSubmit() {

    String s;

    // When confirm text is set, the call is prefixed with if(!confirm('...'))return false;, so
    // cancelling the dialog stops the handler before the action function runs.
    s = getConfirm() != null ? new StringBuffer().append("if(!confirm('").append(getConfirm()).append("'))return false;").toString() : "";
    s += "return " +
    JS_FCT_NAME + "(document." +
    FORM_NAME + "," + 
      /* --------------------------------------------------------- ctgId */
        (_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "" ) +
      common.util.StringUtils.escapeForJS(
      (_expMap.get(CTG_ID_PARAM_NAME) == null ?
          new StringBuffer().append("").append(_ctgId).toString()
        :
        _expMap.get(CTG_ID_PARAM_NAME).toString()
      )) +
      (_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "") + ");";

    return s;
  }


  public String getSubmit(boolean isButton) {
	// Embeds the call in an onclick attribute beside oncontextmenu, plus tabindex only when
	// _tabIdx is not 32768. UtilBean.getSubmitButtonJS renders it with _imageMap, _alt and
	// _btnStr.
	return common.jspTools.UtilBean.getSubmitButtonJS(
		_ctx, 
		_imageMap,
		_alt,
		(_tabIdx != 32768 ? new StringBuffer().append("tabindex=").append(_tabIdx).append(" ").toString() : "") 
		+ " oncontextmenu=\"" + (getContextMenu() != null ? new StringBuffer().append("'").append(getContextMenu()).append("'").toString() : "")
		+ "\" onclick=\"" + 
      (getConfirm() != null ? new StringBuffer().append("if(!confirm('").append(getConfirm()).append("'))return false;").toString() : "") +
      "return " +
    JS_FCT_NAME + "(document." +
    FORM_NAME + "," + 
      /* --------------------------------------------------------- ctgId */
        (_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "" ) +
      common.util.StringUtils.escapeForJS(
      (_expMap.get(CTG_ID_PARAM_NAME) == null ?
          new StringBuffer().append("").append(_ctgId).toString()
        :
        _expMap.get(CTG_ID_PARAM_NAME).toString()
      )) +
      (_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "") + ");\"",
		isButton,
		_btnStr
	);
  }

  public String getSubmit(MessageBundle.ImageMapLink selectLink, boolean isButton) {
	// Builds the same attributes as getSubmit(boolean), with the caller's image map link in place
	// of _imageMap.
	return common.jspTools.UtilBean.getSubmitButtonJS(
		_ctx, 
		selectLink,
		_alt,
		(_tabIdx != 32768 ? new StringBuffer().append("tabindex=").append(_tabIdx).append(" ").toString() : "") 
		+ " oncontextmenu=\"" + (getContextMenu() != null ? new StringBuffer().append("'").append(getContextMenu()).append("'").toString() : "")
		+ "\" onclick=\"" +
      (getConfirm() != null ? new StringBuffer().append("if(!confirm('").append(getConfirm()).append("'))return false;").toString() : "") +
      "return " +
    JS_FCT_NAME + "(document." +
    FORM_NAME + "," + 
      /* --------------------------------------------------------- ctgId */
        (_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "" ) +
      common.util.StringUtils.escapeForJS(
      (_expMap.get(CTG_ID_PARAM_NAME) == null ?
          new StringBuffer().append("").append(_ctgId).toString()
        :
        _expMap.get(CTG_ID_PARAM_NAME).toString()
      )) +
      (_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "") + ");\"",
		isButton,
		_btnStr
	);
  }


  public String getSubmit(String text) {

    String s;

    // Builds an anchor around text; the ");\">" after the single argument closes both the call and
    // the opening tag.
    s = new StringBuffer().append("<a href=''")
    	.append(_tabIdx != 32768 ? new StringBuffer().append("tabindex=").append(_tabIdx).append(" ").toString() : "")
    	.append(" oncontextmenu=\"")
    	.append(getContextMenu() != null ? new StringBuffer().append("'").append(getContextMenu()).append("'").toString() : "")
    	.append("\" onclick=\"")
    	.append(getConfirm() != null ? new StringBuffer().append("if(!confirm('").append(getConfirm()).append("'))return false;").toString() : "")
    	.append("return ")
    	.append(JS_FCT_NAME).append("(document.")
    	.append(FORM_NAME).append(",")
      	  /* --------------------------------------------------------- ctgId */
          .append(_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "")
          .append(common.util.StringUtils.escapeForJS((_expMap.get(CTG_ID_PARAM_NAME) == null ? new StringBuffer().append("").append(_ctgId).toString() : _expMap.get(CTG_ID_PARAM_NAME).toString())))
          .append((_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "")).append(");\">")
    	.append(text)
    	.append("</a>")
    	.toString();

    return s;
  }

/* --------------------------------------------------------------------------------- Static functions that output the JS/form code */

  /* The JavaScript and form code are output separately.  These functions return 
     the code needed to call this JS function */
  public static String getForm(final common.context.AustinContext context,
                            final common.selectBeans.BackLink _bl) {
    // Delegates to WebAction.getForm with the one parameter name, FORM_NAME, DOIT, ACTION, the
    // null TARGET and the back link.
    return common.web.webactions.WebAction.getForm(context, new String[]{ CTG_ID_PARAM_NAME },
                 FORM_NAME, DOIT, ACTION, TARGET, _bl);
  }

  public static String getForm(final common.context.AustinContext context,
                               final common.selectBeans.BackLink _bl, final String target) {
    return common.web.webactions.WebAction.getForm(context, new String[]{ CTG_ID_PARAM_NAME },
                 FORM_NAME, DOIT, ACTION, target, _bl);
  }

  public static String getJSAction() {
    // Asks WebAction.getJSAction for the function code keyed by JS_FCT_NAME and the single
    // parameter name.
    return common.web.webactions.WebAction.getJSAction(new String[]{ CTG_ID_PARAM_NAME },
                 JS_FCT_NAME);
  }

  public static String getJSAction(final boolean forJS) {
    return common.web.webactions.WebAction.getJSAction(new String[]{ CTG_ID_PARAM_NAME },
                 JS_FCT_NAME, forJS);
  }

  /* This is just a convenience function.  It returns both the form and JS code inside a single function */
  public static String getFormAndJS(final common.context.AustinContext context,
                                    final common.selectBeans.BackLink _bl) {
    // Joins the default-target form and the function code, so one call places everything later
    // submit strings refer to.
    return getForm(context, _bl) +
           common.web.webactions.WebAction.getJSAction(new String[]{ CTG_ID_PARAM_NAME },
                 JS_FCT_NAME);
  }

  public static String getFormAndJS(final common.context.AustinContext context,
                                    final common.selectBeans.BackLink _bl,
                                    final String target) {
    // The form uses TARGET from the two-argument getForm; target is passed only to the String
    // overload of getJSAction.
    return getForm(context, _bl) +
           common.web.webactions.WebAction.getJSAction(new String[]{ CTG_ID_PARAM_NAME },
                 JS_FCT_NAME, target);
  }

  public static String getFormAndJS(final common.context.AustinContext context,
                                    final common.selectBeans.BackLink _bl,
                                    final boolean forJS) {
    // Same pairing as the other overloads, with forJS passed through to getJSAction.
    return getForm(context, _bl) +
           common.web.webactions.WebAction.getJSAction(new String[]{ CTG_ID_PARAM_NAME },
                 JS_FCT_NAME, forJS);
  }

}
