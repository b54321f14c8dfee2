/*
 * Builds the page pieces for a web action that submits five integer parameters (selected category,
 * ctg, selection, ctr and version) through a hidden form. An instance gets its five values from
 * the first constructor or from request parameters. Its getJsSubmit and getSubmit methods then
 * render a JavaScript call to the function named JS_FCT_NAME, passing document.FORM_NAME and the
 * five values in a fixed order. The static getForm, getJSAction and getFormAndJS methods give
 * WebAction the same names and the same ordered parameter list, so the rendered call and the
 * generated form and function stay matched. Any value registered as an Exp in _expMap replaces the
 * matching int in every rendered call.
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

public class CatItemListWA extends WebAction {

  /**
   * Every rendered call embeds these two names, and the static methods pass them to WebAction, so
   * a change here must keep the call, the form and the function in step.
   */
  public static final String FORM_NAME = "catitemlist_webaction_form";
  public static final String JS_FCT_NAME = "catitemlist_webaction";
  /**
   * DOIT and ACTION are read each time getForm runs, so reassigning them changes only forms
   * rendered after the change.
   */
  public static String DOIT = "get_items";
  public static int ACTION = ResourceList.PAGE_OBJ_CAT_ITEM_LIST;
  private static String ALT = "Browse all items in a category";
  private static String ALT_MSG_ID = "WEBACTION_ALT_INFO_CATITEMLIST";
  private static String BUTTON_STRING = "null";
  private static String TARGET = null;
  /**
   * Each parameter name is used three ways: as the request key read by the second constructor, as
   * the _expMap key used by the Exp setters, and as an entry in the names array handed to
   * WebAction.
   */
  private static final String SELECTED_CATEGORY_PARAM_NAME = "selected_category";
  private static final String CTG_ID_PARAM_NAME = "ctg_id";
  private static final String SELECTION_ID_PARAM_NAME = "selection_id";
  private static final String CTR_ID_PARAM_NAME = "ctr_id";
  private static final String VERSION_ID_PARAM_NAME = "version_id";

  /**
   * These ints are rendered into the call only when no Exp is registered under the matching
   * parameter name.
   */
  private int _selectedCategory;
  private int _ctgId;
  private int _selectionId;
  private int _ctrId;
  private int _versionId;

  /**
   * The icon and the alt text both come from the context, and the alt text is looked up by the
   * WEBACTION_ALT_INFO_CATITEMLIST message id rather than taken from ALT.
   */
  public CatItemListWA(AustinContext ctx,int selectedCategory, int ctgId, int selectionId, int ctrId, int versionId){
    super();
    _selectedCategory = selectedCategory;
    _ctgId = ctgId;
    _selectionId = selectionId;
    _ctrId = ctrId;
    _versionId = versionId;
    _ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  } // end constructor for object creation

  /**
   * Each field is parsed from its request parameter by StringUtils.checkInt, with -1 given as the
   * fallback argument, so any field may hold -1 after this constructor.
   */
  public CatItemListWA(AustinContext ctx,HttpServletRequest request){
    super();
    _selectedCategory = StringUtils.checkInt(request.getParameter(SELECTED_CATEGORY_PARAM_NAME),-1);
    _ctgId = StringUtils.checkInt(request.getParameter(CTG_ID_PARAM_NAME),-1);
    _selectionId = StringUtils.checkInt(request.getParameter(SELECTION_ID_PARAM_NAME),-1);
    _ctrId = StringUtils.checkInt(request.getParameter(CTR_ID_PARAM_NAME),-1);
    _versionId = StringUtils.checkInt(request.getParameter(VERSION_ID_PARAM_NAME),-1);
    _ctx = ctx;
    setIcon(_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON));
    setAlt(_ctx.getMessage(ResourceList.getId(ALT_MSG_ID)).toString());
  } // end constructor for object creation

  public int getSelectedCategory(){
  	return _selectedCategory;
  }

  public void setSelectedCategory(int selectedCategory){
    _selectedCategory = selectedCategory;
  }

  /**
   * After an Exp is registered, every rendered call uses it in place of the int. A later
   * setSelectedCategory(int) updates the field but not the output, because the map entry is
   * checked first and nothing here removes it.
   */
  public void setSelectedCategory(Exp selectedCategory){
    _expMap.put(SELECTED_CATEGORY_PARAM_NAME, selectedCategory);
  }

  public int getCtgId(){
    return _ctgId;
  }

  public void setCtgId(int ctgId){
    _ctgId = ctgId;
  }

  public void setCtgId(Exp ctgId){
    _expMap.put(CTG_ID_PARAM_NAME, ctgId);
  }

  public int getSelectionId(){
    return _selectionId;
  }

  public void setSelectionId(int selectionId){
    _selectionId = selectionId;
  }

  public void setSelectionId(Exp selectionId){
    _expMap.put(SELECTION_ID_PARAM_NAME, selectionId);
  }

  public int getCtrId(){
    return _ctrId;
  }

  public void setCtrId(int ctrId){
    _ctrId = ctrId;
  }

  public void setCtrId(Exp ctrId){
    _expMap.put(CTR_ID_PARAM_NAME, ctrId);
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
	 // Adds a confirm guard only when getConfirm() is non-null; the guard returns false if the
	 // user cancels. Each of the five values then comes either from its Exp's toString() or from
	 // the int field, and passes through StringUtils.escapeForJS in a fixed order. Example with no
	 // Exp and no confirm, and fields 3, 7, -1, 12, 2: return
	 // catitemlist_webaction(document.catitemlist_webaction_form,3,7,-1,12,2);
	 return
	  ((getConfirm()!=null)?
  	  "if(!confirm('"+getConfirm()+"'))return false;":"")+
	  "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+
		(_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?(""+_selectedCategory):_expMap.get(SELECTED_CATEGORY_PARAM_NAME).toString()))+(_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?"":"")+"," +
		(_expMap.get(CTG_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTG_ID_PARAM_NAME)==null?(""+_ctgId):_expMap.get(CTG_ID_PARAM_NAME).toString()))+(_expMap.get(CTG_ID_PARAM_NAME)==null?"":"")+"," +
		(_expMap.get(SELECTION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(SELECTION_ID_PARAM_NAME)==null?(""+_selectionId):_expMap.get(SELECTION_ID_PARAM_NAME).toString()))+(_expMap.get(SELECTION_ID_PARAM_NAME)==null?"":"")+"," +
		(_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null?(""+_ctrId):_expMap.get(CTR_ID_PARAM_NAME).toString()))+(_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+"," +
		(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?(""+_versionId):_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")				+");";
  }


    /**
     * return the html code to display as an hyperlink
     * using the icon defined for this action
     */
    public String getSubmit(boolean orderByIcon){

      // Builds the attribute string that UtilBean.getSubmitButtonJS receives, together with
      // _imageMap, _alt, orderByIcon and _btnStr. A tabindex attribute is added only when _tabIdx
      // differs from 32768. The oncontextmenu attribute is always written; it is empty when
      // getContextMenu() is null and otherwise holds that value in single quotes. The onclick
      // handler is the same call that getJsSubmit produces.
      return UtilBean.getSubmitButtonJS(_ctx,_imageMap, _alt,
             (_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")
      + " oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\""
            + " onclick=\""
          +((getConfirm()!=null)?
          "if(!confirm('"+getConfirm()+"'))return false;":"")+

        "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+
        (_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?(""+_selectedCategory):_expMap.get(SELECTED_CATEGORY_PARAM_NAME).toString()))+(_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(CTG_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTG_ID_PARAM_NAME)==null?(""+_ctgId):_expMap.get(CTG_ID_PARAM_NAME).toString()))+(_expMap.get(CTG_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(SELECTION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(SELECTION_ID_PARAM_NAME)==null?(""+_selectionId):_expMap.get(SELECTION_ID_PARAM_NAME).toString()))+(_expMap.get(SELECTION_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null?(""+_ctrId):_expMap.get(CTR_ID_PARAM_NAME).toString()))+(_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?(""+_versionId):_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+");\""
      ,orderByIcon,_btnStr);

    }

    /**
     * return the html code to display according to the icon defined by the mapping link
     */
    public String getSubmit(MessageBundle.ImageMapLink imageMapLink, boolean orderByIcon){

      // Identical to the icon variant above, except that the caller's imageMapLink replaces this
      // action's _imageMap, so one action can be drawn with several icons.
      return UtilBean.getSubmitButtonJS(_ctx,imageMapLink, _alt,
             (_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")
          + " oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\""
            + " onclick=\""
          +((getConfirm()!=null)?
          "if(!confirm('"+getConfirm()+"'))return false;":"")+

        "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+
        (_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?(""+_selectedCategory):_expMap.get(SELECTED_CATEGORY_PARAM_NAME).toString()))+(_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(CTG_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTG_ID_PARAM_NAME)==null?(""+_ctgId):_expMap.get(CTG_ID_PARAM_NAME).toString()))+(_expMap.get(CTG_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(SELECTION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(SELECTION_ID_PARAM_NAME)==null?(""+_selectionId):_expMap.get(SELECTION_ID_PARAM_NAME).toString()))+(_expMap.get(SELECTION_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null?(""+_ctrId):_expMap.get(CTR_ID_PARAM_NAME).toString()))+(_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?(""+_versionId):_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+");\""
      ,orderByIcon,_btnStr);

    }

    /**
     * return the html code to display the string indicated as an hyperlink
     */
    public String getSubmit(String userString){
      // Wraps userString in an anchor whose onclick returns the action function's result, so
      // whether the empty href is followed depends on that return value. userString is appended as
      // given.
      return "<a href=''"+
      (_tabIdx!=32768?"tabindex="+_tabIdx+" ":"")
          + " oncontextmenu=\"" + (getContextMenu() != null ? "'" + getContextMenu() + "'" : "") + "\""
            + " onclick=\""
          +((getConfirm()!=null)?
          "if(!confirm('"+getConfirm()+"'))return false;":"")+

        "return "+JS_FCT_NAME+"(document."+FORM_NAME+","+
        (_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?(""+_selectedCategory):_expMap.get(SELECTED_CATEGORY_PARAM_NAME).toString()))+(_expMap.get(SELECTED_CATEGORY_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(CTG_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTG_ID_PARAM_NAME)==null?(""+_ctgId):_expMap.get(CTG_ID_PARAM_NAME).toString()))+(_expMap.get(CTG_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(SELECTION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(SELECTION_ID_PARAM_NAME)==null?(""+_selectionId):_expMap.get(SELECTION_ID_PARAM_NAME).toString()))+(_expMap.get(SELECTION_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(CTR_ID_PARAM_NAME)==null?(""+_ctrId):_expMap.get(CTR_ID_PARAM_NAME).toString()))+(_expMap.get(CTR_ID_PARAM_NAME)==null?"":"")+"," +
        (_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+StringUtils.escapeForJS((_expMap.get(VERSION_ID_PARAM_NAME)==null?(""+_versionId):_expMap.get(VERSION_ID_PARAM_NAME).toString()))+(_expMap.get(VERSION_ID_PARAM_NAME)==null?"":"")+");\">"+
      userString+"</a>";

    }

    /**
     * get the html code to create the form necessary to submit this action with hidden variables.
     * The target is defined by TARGET in this class
     */
    public static String getForm(AustinContext ctx,BackLink backLink){
      // The order of this names array must match the argument order in getJsSubmit and getSubmit,
      // because the generated function receives the values by position. The target is the class
      // TARGET, which is null here.
      return WebAction.getForm(ctx,new String[]{SELECTED_CATEGORY_PARAM_NAME,CTG_ID_PARAM_NAME,SELECTION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},FORM_NAME,DOIT,ACTION,TARGET,backLink);
    }

    /**
     * get the html code to create the form necessary to submit this action with hidden variables.
     * The target is provided
     */
    public static String getForm(AustinContext ctx,BackLink backLink,String target){
      // Same form as the overload above, but the caller-supplied target is used in place of
      // TARGET.
      return WebAction.getForm(ctx,new String[]{SELECTED_CATEGORY_PARAM_NAME,CTG_ID_PARAM_NAME,SELECTION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},FORM_NAME,DOIT,ACTION,target,backLink);
    }

    /**
     * get the prepared javascript function to call to submit the form.
     **/
    public static String getJSAction(){
      // Produces the function that the rendered onclick and getJsSubmit calls invoke, declared
      // with these five parameter names in call order.
      return WebAction.getJSAction(new String[]{SELECTED_CATEGORY_PARAM_NAME,CTG_ID_PARAM_NAME,SELECTION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},JS_FCT_NAME);
    }

    /**
     * get the prepared javascript function to call to submit the form.
     **/
    public static String getJSAction(boolean getConfirm){
      // The getConfirm flag is passed through to WebAction unchanged, together with the same
      // ordered names.
      return WebAction.getJSAction(new String[]{SELECTED_CATEGORY_PARAM_NAME,CTG_ID_PARAM_NAME,SELECTION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},JS_FCT_NAME,getConfirm);
    }

    /**
     * concatenate the result of the getForm() and getJsAction methods
     */
    public static String getFormAndJS(AustinContext ctx,BackLink backLink){
      // Joins the default-target form with the plain function, so one string gives a page
      // everything an instance's rendered call needs.
      return getForm(ctx,backLink)+WebAction.getJSAction(new String[]{SELECTED_CATEGORY_PARAM_NAME,CTG_ID_PARAM_NAME,SELECTION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},JS_FCT_NAME);
    }

    /**
     * concatenate the result of the getForm() and getJsAction methods
     */
    public static String getFormAndJS(AustinContext ctx,BackLink backLink,String target){
      return getForm(ctx,backLink)+WebAction.getJSAction(new String[]{SELECTED_CATEGORY_PARAM_NAME,CTG_ID_PARAM_NAME,SELECTION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},JS_FCT_NAME,target);
    }

    /**
     * concatenate the result of the getForm() and getJsAction methods
     */
    public static String getFormAndJS(AustinContext ctx,BackLink backLink,boolean getConfirm){
      // Joins the default-target form with a function built using the given getConfirm flag.
      return getForm(ctx,backLink)+WebAction.getJSAction(new String[]{SELECTED_CATEGORY_PARAM_NAME,CTG_ID_PARAM_NAME,SELECTION_ID_PARAM_NAME,CTR_ID_PARAM_NAME,VERSION_ID_PARAM_NAME},JS_FCT_NAME,getConfirm);
    }


  }
