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
 * Builds the submit link, hidden form and JavaScript submit function for browsing a lookup table,
 * posting catalog_id and version_id under form FORM_NAME.
 */
public class BrowseLookupTableWA extends WebAction {

  /**
   * FORM_NAME and JS_FCT_NAME must match between getForm, getJSAction and the generated onclick
   * calls, or the call finds no form or function.
   */
  public static final String FORM_NAME = "browselookuptable_webaction_form";
  public static final String JS_FCT_NAME = "browselookuptable_webaction";
  public static String DOIT = "NOT_USED";
  public static int ACTION = ResourceList.PAGE_OBJ_CAT_PREVIEW_SELECT;
  private static String ALT = "Browse this Lookup Table";
  private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_BROWSELOOKUPTABLE";
  private static String BUTTON_STRING = "null";
  private static String TARGET = null;
  private static final String CATALOG_ID_PARAM_NAME = "catalog_id";
  private static final String VERSION_ID_PARAM_NAME = "version_id";

  private int _catalogId;
  private int _versionId;

  public BrowseLookupTableWA(AustinContext ctx,int catalogId, int versionId){
    super();
    _catalogId = catalogId;
    _versionId = versionId;
    _ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON));
    setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  } // end constructor for object creation

  /**
   * Reads the two ids back from a submitted request; a missing or non-numeric parameter becomes -1
   * as passed to checkInt.
   */
  public BrowseLookupTableWA(AustinContext ctx,HttpServletRequest request){
    super();
    _catalogId = StringUtils.checkInt(request.getParameter(CATALOG_ID_PARAM_NAME),-1);
    _versionId = StringUtils.checkInt(request.getParameter(VERSION_ID_PARAM_NAME),-1);
    _ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_PREVIEW_BUTTON));
    setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  } // end constructor for object creation

  public int getCatalogId(){
  	return _catalogId;
  }

  public void setCatalogId(int catalogId){
    _catalogId = catalogId;
  }

  /**
   * Stores an expression instead of a number; once set, it takes precedence over the int value in
   * every generated call, and the int setter no longer affects the output.
   */
  public void setCatalogId(Exp catalogId){
    _expMap.put(CATALOG_ID_PARAM_NAME, catalogId);
  }

  public int getVersionId(){
    return _versionId;
  }

  public void setVersionId(int versionId){
    _versionId = versionId;
  }

  public void setVersionId(Exp versionId){
    _expMap.put(VERSION_ID_PARAM_NAME, versionId);
  }

  /**
   * returns the javascript function call to perform this action, with necessary parameters
   */
   public String getJsSubmit(){
	 // Argument order is catalog id, then version id, the same order as the name arrays passed to
	 // getForm and getJSAction; the generated function maps arguments to fields by that order.
	 // With no expressions set, ids 12 and 3 give "return
	 // browselookuptable_webaction(document.browselookuptable_webaction_form,12,3);".
	 return
	  ((getConfirm()!=null)?
  	  "if(!confirm('"+getConfirm()+"'))return false;":"")+
	  "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+
		(_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME)==null?(""+_catalogId):_expMap.get(CATALOG_ID_PARAM_NAME).toString()))+(_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")+"," +
		(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?(""+_versionId):_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")				+");";
  }


    /**
     * return the html code to display as an hyperlink
     * using the icon defined for this action
     */
    public String getSubmit(boolean orderByIcon){

      // 32768 acts as the "no tab index" marker: only another value adds a tabindex attribute.
      return UtilBean.getSubmitButtonJS(_ctx,_imageMap, _alt,
             (_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")
      + " oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\""
            + " onclick=\""
          +((getConfirm()!=null)?
          "if(!confirm('"+getConfirm()+"'))return false;":"")+

        "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+
        (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME)==null?(""+_catalogId):_expMap.get(CATALOG_ID_PARAM_NAME).toString()))+(_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?(""+_versionId):_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+");\""
      ,orderByIcon,_btnStr);

    }

    /**
     * return the html code to display according to the icon defined by the mapping link
     */
    public String getSubmit(MessageBundle.ImageMapLink imageMapLink, boolean orderByIcon){

      return UtilBean.getSubmitButtonJS(_ctx,imageMapLink, _alt,
             (_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")
          + " oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\""
            + " onclick=\""
          +((getConfirm()!=null)?
          "if(!confirm('"+getConfirm()+"'))return false;":"")+

        "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+
        (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME)==null?(""+_catalogId):_expMap.get(CATALOG_ID_PARAM_NAME).toString()))+(_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?(""+_versionId):_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+");\""
      ,orderByIcon,_btnStr);

    }

    /**
     * return the html code to display the string indicated as an hyperlink
     */
    public String getSubmit(String userString){
      // The link text is inserted as given, without escaping, so callers pass ready HTML.
      return "<a href=''"+
      (_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")
          + " oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\""
            + " onclick=\""
          +((getConfirm()!=null)?
          "if(!confirm('"+getConfirm()+"'))return false;":"")+

        "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+
        (_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CATALOG_ID_PARAM_NAME)==null?(""+_catalogId):_expMap.get(CATALOG_ID_PARAM_NAME).toString()))+(_expMap.get(CATALOG_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?(""+_versionId):_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+");\">"+
      userString+"</a>";

    }

    /**
     * get the html code to create the form necessary to submit this action with hidden variables.
     * The target is defined by TARGET in this class
     */
    public static String getForm(AustinContext ctx,BackLink backLink){
      // Uses the class TARGET, which is null here.
      return WebAction.getForm(ctx,new String[]{CATALOG_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},FORM_NAME,DOIT,ACTION,TARGET,backLink);
    }

    /**
     * get the html code to create the form necessary to submit this action with hidden variables.
     * The target is provided
     */
    public static String getForm(AustinContext ctx,BackLink backLink,String target){
      return WebAction.getForm(ctx,new String[]{CATALOG_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},FORM_NAME,DOIT,ACTION,target,backLink);
    }

    /**
     * get the prepared javascript function to call to submit the form.
     **/
    public static String getJSAction(){
      return WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},JS_FCT_NAME);
    }

    /**
     * get the prepared javascript function to call to submit the form.
     **/
    public static String getJSAction(boolean getConfirm){
      return WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},JS_FCT_NAME,getConfirm);
    }

    /**
     * concatenate the result of the getForm() and getJsAction methods
     */
    public static String getFormAndJS(AustinContext ctx,BackLink backLink){
      return getForm(ctx,backLink)+WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},JS_FCT_NAME);
    }

    /**
     * concatenate the result of the getForm() and getJsAction methods
     */
    public static String getFormAndJS(AustinContext ctx,BackLink backLink,String target){
      // The target goes only to the JavaScript part; the form itself is built with the class
      // TARGET.
      return getForm(ctx,backLink)+WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},JS_FCT_NAME,target);
    }

    /**
     * concatenate the result of the getForm() and getJsAction methods
     */
    public static String getFormAndJS(AustinContext ctx,BackLink backLink,boolean getConfirm){
      return getForm(ctx,backLink)+WebAction.getJSAction(new String[]{CATALOG_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},JS_FCT_NAME,getConfirm);
    }


  }
