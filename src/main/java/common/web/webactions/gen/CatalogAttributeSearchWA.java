/*
 * Builds the browser-side pieces that start a catalog search for one catalog id and version: a
 * form, a JavaScript function that submits it, and buttons or links whose onclick calls that
 * function. An instance gets its two values either directly or from the ctg_id and ctg_version
 * request parameters, and both constructors load its icon and localized alt text through the
 * context. Each value has an int setter, and an Exp setter that stores an expression in the
 * inherited _expMap; the stored expression takes the int's place whenever call code is rendered.
 * The static getForm and getJSAction helpers output the form and the function, and every instance
 * call names them through FORM_NAME and JS_FCT_NAME.
 */
package common.web.webactions.gen;

import common.locale.MessageBundle;

import javax.servlet.http.HttpServletRequest;

/**
 * Searches for items within this catalog.
 *
**/

public class CatalogAttributeSearchWA extends common.web.webactions.WebAction {

// ----------------------------------------------------------------------------------------------- Class variables

  public static final String FORM_NAME = "catalogattributesearch_webaction_form";
  /**
   * Name of the generated JavaScript function. Every submit string calls it with
   * document.FORM_NAME as its first argument, so both names must match what getForm and
   * getJSAction emitted on the page.
   */
  public static final String JS_FCT_NAME = "catalogattributesearch_webaction";

  /**
   * Passed unchanged to WebAction.getForm together with ACTION. Both are non-final statics, so
   * assigning them changes every form this class renders afterwards.
   */
  public static String DOIT = "NOT_USED";
  /**
   * Resource id handed to WebAction.getForm as the form's action value.
   */
  public static int ACTION = common.locale.ResourceList.PAGE_OBJ_CAT_FULL_SEARCH;

  private static String ALT = "Search For Items In this Catalog";
  /**
   * Resolved in both constructors through ResourceList.getId and the context's getMessage to
   * produce the alt text.
   */
  private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_CATALOGATTRIBUTESEARCH";
  private static String BUTTON_STRING = "null";
  /**
   * Null target used by the two-argument getForm; the three-argument overload passes its own
   * target argument instead.
   */
  private static String TARGET = null;

  /**
   * Serves as both the request parameter name and the _expMap key. The static helpers list the two
   * names in the same order in which the submit strings pass the values: id first, then version.
   */
  private static final String CTG_ID_PARAM_NAME = "ctg_id";
  private static final String CTG_VERSION_PARAM_NAME = "ctg_version";

  /**
   * Rendered as a literal in the generated call unless an Exp for the same parameter is stored in
   * _expMap.
   */
  private int _ctgId;
  private int _ctgVersion;

// ----------------------------------------------------------------------------------------------- Constructors

  public CatalogAttributeSearchWA(final common.context.AustinContext context, final int ctg_id, final int ctg_version) {

    /* Set the required parameters */
    _ctgId = ctg_id;
    _ctgVersion = ctg_version;

    /* Set the context so that we can pull images and localized strings */
    _ctx = context;

    /* Set any default images/links */ 
    setIcon(_ctx.getImage(common.locale.ResourceList.COMMON_IMAGE_SEARCH_BUTTON));
    /* Set any default strings */ 
    setAlt(_ctx.getMessage(common.locale.ResourceList.getId(ALT_MSG_ID)).toString());
  }

  /**
   * Reads both values from the request and hands -1 to checkInt as the fallback for each. _ctx is
   * assigned before setIcon and setAlt because both lookups read it.
   */
  public CatalogAttributeSearchWA(final common.context.AustinContext context, final HttpServletRequest request) {

    /* Figure out all of our POSSIBLE parameters */
    _ctgId = common.util.StringUtils.checkInt(request.getParameter(CTG_ID_PARAM_NAME), -1);
    _ctgVersion = common.util.StringUtils.checkInt(request.getParameter(CTG_VERSION_PARAM_NAME), -1);

    /* Set the context so that we can pull images and localized strings */
    _ctx = context;

    /* Set any default images/links */ 
    setIcon(_ctx.getImage(common.locale.ResourceList.COMMON_IMAGE_SEARCH_BUTTON));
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
   * Only changes the field. It does not remove an Exp stored by the overload below, so an Exp set
   * earlier still wins in rendered output.
   */
  public void setCtgId(final int ctg_id) { _ctgId = ctg_id; }
  /**
   * From here on, every submit method renders ctg_id.toString() in place of _ctgId.
   */
  public void setCtgId(final common.web.webactions.Exp ctg_id) { _expMap.put(CTG_ID_PARAM_NAME, ctg_id); }


  /* --------------------------------------------------------- ctgVersion */
  public int getCtgVersion() { return _ctgVersion; }
  public void setCtgVersion(final int ctg_version) { _ctgVersion = ctg_version; }
  /**
   * Same precedence as for ctgId: once an Exp is stored, _ctgVersion is no longer rendered.
   */
  public void setCtgVersion(final common.web.webactions.Exp ctg_version) { _expMap.put(CTG_VERSION_PARAM_NAME, ctg_version); }



  /**
   * Returns bare JavaScript for an event handler. For example, with no confirm text, no Exp set,
   * _ctgId 5 and _ctgVersion 2, the result is "return
   * catalogattributesearch_webaction(document.catalogattributesearch_webaction_form," followed by
   * escapeForJS("5"), a comma, escapeForJS("2") and ");".
   */
  public String getJsSubmit() {

    String s;

    // When confirm text is set, the call is prefixed with if(!confirm('...'))return false;, so
    // cancelling the browser dialog ends the handler before the action function runs.
    s = getConfirm() != null ? new StringBuffer().append("if(!confirm('").append(getConfirm()).append("'))return false;").toString() : "";
    // Each argument is either the int field converted to a string or the stored Exp's toString(),
    // and both pass through escapeForJS.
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
      (_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "") + "," +
    
      /* --------------------------------------------------------- ctgVersion */
        (_expMap.get(CTG_VERSION_PARAM_NAME) == null ? "" : "" ) +
      common.util.StringUtils.escapeForJS(
      (_expMap.get(CTG_VERSION_PARAM_NAME) == null ?
          new StringBuffer().append("").append(_ctgVersion).toString()
        :
        _expMap.get(CTG_VERSION_PARAM_NAME).toString()
      )) +
      (_expMap.get(CTG_VERSION_PARAM_NAME) == null ? "" : "") + ");";

    return s;
  }


  /**
   * Wraps the same call in an onclick attribute and adds an oncontextmenu attribute that holds the
   * context menu text in single quotes, or is empty when there is none. A tabindex attribute is
   * added only when _tabIdx is not 32768. UtilBean.getSubmitButtonJS then renders the result with
   * the instance's image map, alt text and button string.
   */
  public String getSubmit(boolean isButton) {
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
      (_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "") + "," +
    
      /* --------------------------------------------------------- ctgVersion */
        (_expMap.get(CTG_VERSION_PARAM_NAME) == null ? "" : "" ) +
      common.util.StringUtils.escapeForJS(
      (_expMap.get(CTG_VERSION_PARAM_NAME) == null ?
          new StringBuffer().append("").append(_ctgVersion).toString()
        :
        _expMap.get(CTG_VERSION_PARAM_NAME).toString()
      )) +
      (_expMap.get(CTG_VERSION_PARAM_NAME) == null ? "" : "") + ");\"",
		isButton,
		_btnStr
	);
  }

  /**
   * Builds the same attributes as getSubmit(boolean), but the caller's image map link replaces
   * _imageMap.
   */
  public String getSubmit(MessageBundle.ImageMapLink selectLink, boolean isButton) {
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
      (_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "") + "," +
    
      /* --------------------------------------------------------- ctgVersion */
        (_expMap.get(CTG_VERSION_PARAM_NAME) == null ? "" : "" ) +
      common.util.StringUtils.escapeForJS(
      (_expMap.get(CTG_VERSION_PARAM_NAME) == null ?
          new StringBuffer().append("").append(_ctgVersion).toString()
        :
        _expMap.get(CTG_VERSION_PARAM_NAME).toString()
      )) +
      (_expMap.get(CTG_VERSION_PARAM_NAME) == null ? "" : "") + ");\"",
		isButton,
		_btnStr
	);
  }


  /**
   * Renders an anchor with the same tabindex, oncontextmenu and onclick attributes as the button
   * forms. The text is appended as given between the opening and closing tags.
   */
  public String getSubmit(String text) {

    String s;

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
          .append((_expMap.get(CTG_ID_PARAM_NAME) == null ? "" : "")).append(",")
      	
      	  /* --------------------------------------------------------- ctgVersion */
          .append(_expMap.get(CTG_VERSION_PARAM_NAME) == null ? "" : "")
          .append(common.util.StringUtils.escapeForJS((_expMap.get(CTG_VERSION_PARAM_NAME) == null ? new StringBuffer().append("").append(_ctgVersion).toString() : _expMap.get(CTG_VERSION_PARAM_NAME).toString())))
          .append((_expMap.get(CTG_VERSION_PARAM_NAME) == null ? "" : ""))
      	.append(");\">")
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
    // Delegates to WebAction.getForm with both parameter names, FORM_NAME, DOIT, ACTION, the null
    // TARGET and the back link.
    return common.web.webactions.WebAction.getForm(context, new String[]{ CTG_ID_PARAM_NAME,CTG_VERSION_PARAM_NAME },
                 FORM_NAME, DOIT, ACTION, TARGET, _bl);
  }

  public static String getForm(final common.context.AustinContext context,
                               final common.selectBeans.BackLink _bl, final String target) {
    return common.web.webactions.WebAction.getForm(context, new String[]{ CTG_ID_PARAM_NAME, CTG_VERSION_PARAM_NAME },
                 FORM_NAME, DOIT, ACTION, target, _bl);
  }

  public static String getJSAction() {
    // Asks WebAction.getJSAction for the function code keyed by JS_FCT_NAME and the two parameter
    // names.
    return common.web.webactions.WebAction.getJSAction(new String[]{ CTG_ID_PARAM_NAME, CTG_VERSION_PARAM_NAME },
                 JS_FCT_NAME);
  }

  public static String getJSAction(final boolean forJS) {
    // Passes the forJS flag through to the matching WebAction.getJSAction overload.
    return common.web.webactions.WebAction.getJSAction(new String[]{ CTG_ID_PARAM_NAME, CTG_VERSION_PARAM_NAME },
                 JS_FCT_NAME, forJS);
  }

  /* This is just a convenience function.  It returns both the form and JS code inside a single function */
  public static String getFormAndJS(final common.context.AustinContext context,
                                    final common.selectBeans.BackLink _bl) {
    // Joins the default-target form and the function code, so one call places everything that
    // later getSubmit output refers to.
    return getForm(context, _bl) +
           common.web.webactions.WebAction.getJSAction(new String[]{ CTG_ID_PARAM_NAME, CTG_VERSION_PARAM_NAME },
                 JS_FCT_NAME);
  }

  public static String getFormAndJS(final common.context.AustinContext context,
                                    final common.selectBeans.BackLink _bl,
                                    final String target) {
    // The form comes from the two-argument getForm and so uses TARGET; target reaches only the
    // getJSAction overload that takes a String.
    return getForm(context, _bl) +
           common.web.webactions.WebAction.getJSAction(new String[]{ CTG_ID_PARAM_NAME, CTG_VERSION_PARAM_NAME },
                 JS_FCT_NAME, target);
  }

  public static String getFormAndJS(final common.context.AustinContext context,
                                    final common.selectBeans.BackLink _bl,
                                    final boolean forJS) {
    // Same pairing as the other overloads, with forJS passed to getJSAction.
    return getForm(context, _bl) +
           common.web.webactions.WebAction.getJSAction(new String[]{ CTG_ID_PARAM_NAME, CTG_VERSION_PARAM_NAME },
                 JS_FCT_NAME, forJS);
  }

}
