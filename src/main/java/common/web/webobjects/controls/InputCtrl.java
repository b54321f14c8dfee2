/*
 * Abstract base for form input controls that render as HTML and carry a name, a string value, an
 * owning form and a context. Script handlers for change, focus, keypress and paste are kept as
 * lists of JSEventHandler objects in a map that is created on first use, keyed by the event's
 * integer constant written as a string. The generic getProperty and setProperty pair converts
 * between those lists and property names, while focus and help text live in plain fields.
 * Validators collect into one aggregate that can be detached and handed back. Static helpers load
 * a control class's JavaScript from a file and build a button that opens the field's value in a
 * new window.
 */
package common.web.webobjects.controls;

import com.ibm.ccd.admin.util.SvcUtils;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webobjects.Form;
import common.web.webobjects.JSEventHandler;
import common.web.webobjects.validators.AggregateCtrlValidator;
import common.web.webobjects.validators.IInputValidator;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class InputCtrl extends Ctrl {

   public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   private String	   _name;
   /**
    * Maps an event index string to a List of JSEventHandler. It stays null until getMappedHandlers
    * is first called, so read it only through that method.
    */
   protected Map    _mappedHandlers;

   protected Form   _form;
   protected String _value;
   public AustinContext 	_ctx;

   /**
    * Empty, so a plain input control declares no properties of its own to be posted back.
    */
   private static String[] kPostBackProps = new String[0];
   
   public static final String PROPERTY_ONCHANGE = "onchange";
   public static final String PROPERTY_ONFOCUS = "onfocus";
   public static final String PROPERTY_ONKEYPRESS = "onkeypress";
   public static final String PROPERTY_ONPASTE = "onpaste";
   public static final String PROPERTY_FOCUS = "focus";
   public static final String PROPERTY_HELPTEXT = "helptext";
   
	 /**
	  * These names are what hasProperty reports for this class. Help text is read and written by
	  * getProperty and setProperty but is not in this list.
	  */
	 private static final String[] kPropertyStrings = {PROPERTY_ONCHANGE, PROPERTY_ONFOCUS, PROPERTY_ONKEYPRESS,  PROPERTY_ONPASTE, PROPERTY_FOCUS };
   
   private static final Set kProperties = initPropertySet(kPropertyStrings);
   
   // Focus on control
   private boolean _focus;	

   // Control help text which could be added to Input Controls
   private String _helptext = null; 
  	
   public boolean getFocus() { return _focus; }
   public String getHelpText() { return _helptext; }
   /**
    * Returns a setFocusOnElement call for the given element id when focus is set, and an empty
    * string otherwise, so callers can concatenate the result without checking.
    */
   public String getFocusJs(String idTag) { 
   	return ((_focus) ? "setFocusOnElement('" + idTag + "');" : ""); 
   } 
   public String getHelpTextJS() { 
		// Builds a space-padded helptext attribute with the text escaped for JavaScript, for
		// example text Name gives " helptext='Name' ". Returns an empty string when no help text
		// is set.
		return (null!=getHelpText() ? " helptext='" +StringUtils.escapeForJS(getHelpText())+"' " : ""); 
   }
   public boolean hasProperty(String name){
	    return kProperties.contains(name) || super.hasProperty(name);
	  }
	
	   public String[] getPostBackProps() {
	     return kPostBackProps;
	   }
	
	   /**
	    * Joins every handler for one event by its string form, each followed by ';'. For example,
	    * handlers a() and b() give "a();b();". Returns null rather than an empty string when none
	    * are registered, and getProperty passes that null on.
	    */
	   private String formatHandler(int prop){
	     List handlers =(List) getMappedHandlers().get(prop + "");
	     if (handlers!=null && handlers.size()>0){
	       StringBuffer sb = new StringBuffer();
	       Iterator it =handlers.iterator();
	       while (it.hasNext()){
	         sb.append(it.next() + ";");
	       }
	       return sb.toString();
	     } else {
	       return null;
	     }
	   }
	
	   /**
	    * Replaces the whole list for this event, so setting a handler property discards handlers
	    * added earlier through addJSEventHandler. A null value leaves an empty list, which
	    * formatHandler then reports as null.
	    */
	   private void addToHandler(int prop, Object stringHandler){
	     List handlers = new ArrayList(1);
	     if(stringHandler!=null){
	       handlers.add(new JSEventHandler(stringHandler + ""));
	     }
	     getMappedHandlers().put(prop + "", handlers);
	   }
	
	   /**
	    * Returns the joined handler script for the four event names, a Boolean for focus and the
	    * raw help text. Any other name goes to Ctrl. A null name yields null.
	    */
	   public Object getProperty(String name){
     if(name!=null) {
	       if(name.equals(PROPERTY_ONCHANGE)){
	         return formatHandler(JSEventHandler.ONCHANGE);
	       }else if(name.equals(PROPERTY_ONKEYPRESS)){
           return formatHandler(JSEventHandler.ONKEYPRESS);
         }else if(name.equals(PROPERTY_ONPASTE)){
           return formatHandler(JSEventHandler.ONPASTE);
         }else if(name.equals(PROPERTY_ONFOCUS)){
           return formatHandler(JSEventHandler.ONFOCUS);
         }else if(name.equals(PROPERTY_FOCUS)){
            return new Boolean(_focus);
         }else if(name.equals(PROPERTY_HELPTEXT)){
            return _helptext;
         } else {
	         return super.getProperty(name);
	       }
	     } else
	       return null;
	   }
	
	   /**
	    * Mirrors getProperty, and a null name is ignored. Values are turned into text with +"", so
	    * a null value for focus or helptext arrives as the four-letter text "null".
	    */
	   public void setProperty(String name, Object value){
     if(name!=null){
       	if(name.equals(PROPERTY_ONCHANGE)){
           addToHandler(JSEventHandler.ONCHANGE, value);
       	} else
		if(name.equals(PROPERTY_ONFOCUS)){
				addToHandler(JSEventHandler.ONFOCUS, value);
             } else	if(name.equals(PROPERTY_ONKEYPRESS)){
             addToHandler(JSEventHandler.ONKEYPRESS, value);
         } else	if(name.equals(PROPERTY_ONPASTE)){
             addToHandler(JSEventHandler.ONPASTE, value);
         } else if(name.equals(PROPERTY_FOCUS)){
             _focus = StringUtils.checkBoolean(value+"", _focus);
         } else if(name.equals(PROPERTY_HELPTEXT)){
             _helptext = StringUtils.checkString(value+"", null); 
         } else {
		    super.setProperty(name, value);
	       }
	     }
	   }


   public InputCtrl() {
   };

   /**
    * Stores the context and name only. The value and form stay null until setValue or init and
    * setForm are called.
    */
   public InputCtrl(AustinContext ctx, String name) {
      super();
      _ctx = ctx;
      _name = name;
   }

   /**
    * Subclasses read their initial or posted values here, and defaultInit gives the common
    * single-value behavior.
    */
   public abstract void init(String[] params);

   /**
    * The name argument is ignored, so the control keeps the name given at construction or by
    * setName.
    */
   public void init(String name, String[] params) {
      init(params);
   }

   public String getValue() {
      return _value;
   }

   public void setValue(String value) {
      _value = value;
   }

   public String getName() {
      return _name;
   }

   /**
    * @see common.web.webobjects.controls.Ctrl#getParameterNames()
    */
   public String[] getParameterNames() {
      // A single-valued control posts exactly one parameter, under its own name.
      return new String[] { getName()};
   }

   public void setName(String name) {
      _name = name;
   }
   
   public Form getForm() {
	  return _form;
   }

   public void setForm(Form form) {
      _form = form;
   }

   public abstract String getJSName();

   public String getJSHandle() {
      // setForm must have been called first, because the form name is read here. For example, form
      // f1 and name qty give "document.f1.qty".
      return "document." + getForm().getName() + "." + getName();
   }

   public Exp getJSValueHandle() {
      return new Exp(getJSHandle() + ".value");
   }

   public String getHidden() {
      StringBuffer sb = new StringBuffer();
      // Writes the current value, HTML-escaped, into a hidden field under the escaped control name
      // so it is posted with the form.
      sb.append("<input type=\"hidden\" name=\"").append(StringUtils.escapeForHTML(getName())).append( "\" value=\"").append( StringUtils.escapeForHTML(getValue() ==null?"\"\"":getValue())).append("\">");
      return sb.toString();
   }

   /**
    * Appends to the event's list, creating it on first use, so several handlers for one event are
    * joined in insertion order by getProperty.
    */
   public void addJSEventHandler(int idx, JSEventHandler handler) {
      Map m = getMappedHandlers();
      String key = Integer.toString(idx);
      List l = (List) m.get(key);
      if (l == null) {
         l = new ArrayList(2);
         m.put(key, l);
      }
      l.add(handler);
   }

   /**
    * @return Returns the mapped handlers.
    */
   public Map getMappedHandlers() {
      // Created on demand, so controls without handlers allocate no map.
      if (_mappedHandlers == null)
      	_mappedHandlers = new HashMap(4);
      return _mappedHandlers;
   }

   private AggregateCtrlValidator _validator;
   /**
    * Every added validator goes into a single AggregateCtrlValidator, which is created on the
    * first add.
    */
   public void addValidator(IInputValidator validator) {
      if (_validator == null)
         _validator = new AggregateCtrlValidator();
      _validator.addValidator(validator);
   }

   /**
    * clear all the declared validors on this Ctrl. 
    * @return the validators that were declared, in case the caller wants to 
    * re-add them.
    */
   public IInputValidator clearValidator() {
      // Returns null if nothing was ever added. Passing the returned aggregate back to
      // addValidator places it inside a new aggregate.
      AggregateCtrlValidator val = _validator;
      _validator = null;
      return val;
   }
   
   public IInputValidator getCtrlValidator() {
      return _validator;
   }
   
   protected void defaultInit(String[] params) {
      // Takes the first parameter as the value. A null or empty array yields an empty string
      // rather than null.
      if (params != null && params.length > 0)
         _value = params[0];
      else
         _value = "";
   }

   /**
    * Returns false in this class; subclasses may override it.
    */
   public boolean isDisabled() {
      return false;
   }
   
   
   public AustinContext getContext() {
    return _ctx;
	}


   /**
    * Shared static context used by loadJs only to build its error message.
    */
   private static AustinContext _systemctx = new AustinContext();
	   
	/**
	 *  Builds the path of the file that contains the JS of a control class.
	 */
	private static String getJsFilenameForClass(String ctrlClass) {
		// Drops the package, so "common.web.webobjects.controls.PagerCtrl" becomes "PagerCtrl".
		// StringUtils.toUnderscore then turns that into the file's base name under the web_ctrl_js
		// directory.
		String cname = ctrlClass.substring(ctrlClass.lastIndexOf('.') + 1);
		return SvcUtils.findFileInEtc("web_ctrl_js/") + StringUtils.toUnderscore(cname) + ".js";
	}
	
	/**
	 * Reads the whole file line by line and ends every line with '\n'. Any IOException, including
	 * a missing file, becomes an unchecked RuntimeException whose localized message names the file
	 * and the class. When called from a static initializer, this makes class initialization fail.
	 */
	public static String loadJs(String ctrlClass) {
    String jsFile = getJsFilenameForClass(ctrlClass);
    try {
      StringBuffer js = new StringBuffer();
      BufferedReader  br = new BufferedReader(new FileReader(jsFile));
      String line = null;
      while ( (line=br.readLine()) != null ) {
      		js.append(line).append("\n");
      }
      return js.toString();
    }
    catch (IOException e) {
      throw new RuntimeException(_systemctx.getMessage(ResourceList.WEB_ERROR_JAVASCRIPT_FILE_NOT_FOUND, new Object[] { jsFile, ctrlClass }));
    }
  }
  
  protected String getUrlPopUpFromForm(AustinContext context, String formName, String fieldId) {
   // With a null URL prefix, the popup opens the field's value itself as the address.
   return getUrlPopUpFromForm(context, null, formName, fieldId);
  }
  
  protected String getUrlPopUpFromForm(AustinContext context, String urlBegin, String formName, String fieldId) {
   String fieldRef;
   // With a unique id, the field is found by id through getElement; otherwise it is found by name
   // within the named form. The quotes are written as &#x27; because this text ends up inside a
   // single-quoted onClick attribute.
   if (getUniqueId() != null)
     fieldRef = "getElement(&#x27;" + fieldId + "&#x27;)";
   else 
     fieldRef = "document." + formName + "[&#x27;" + fieldId + "&#x27;]";
   boolean isEnabled = isEnabled();
   String ret;
   // Both branches build the same view button. They differ only in the tooltip message and in
   // whether urlBegin is put in front of the field value before the popup opens. A disabled
   // control gets an onclick that only returns false, so a click neither opens a window nor
   // submits the form.
   if (urlBegin == null)
     ret = UtilBean.getSubmitButtonJS(context, 
                                      context.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON), 
                                      context.getMessage(ResourceList.WIDGETS_INFO_VIEW_CONTENT_IN_NEW_WINDOW).toString(), 
                                      "" + (isEnabled ? "onClick='if (" + fieldRef + ".value != \"\") " + 
                                         " {" + 
                                         "   var image_win = openTrigoPopupWin( " + 
                                         "      " + fieldRef + ".value);" + 
                                         " }; return false;'" : "onclick='return false;'"), 
                                      true/*should this readonly instead of up to the creator to embed that*/, 
                                      null);
    else
      ret = UtilBean.getSubmitButtonJS(context, 
                          context.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON), 
                          context.getMessage(ResourceList.WIDGETS_INFO_VIEW_CONTENTS_IN_NEW_WINDOW).toString(), 
                          "" + (isEnabled ? "onClick='if (" + fieldRef + ".value != \"\") " + 
                             " {" + 
                             "   var image_win = openTrigoPopupWin( " + 
                             "      \"" + urlBegin + "\" + " + fieldRef + ".value);" + 
                             " }; return false;'" : "onclick='return false;'"), 
                          true/*should this readonly instead of up to the creator to embed that*/, 
                          null);	
    return ret;
  }

  
}
