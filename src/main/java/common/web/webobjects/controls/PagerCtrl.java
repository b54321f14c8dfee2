/*
 * Renders a row of paging buttons: first, back by the fast-forward step, previous, next, forward
 * by the step, last, and an optional go-to box. Each click calls a function from the pager's JS
 * file. Paging state comes through the setters or the generic property methods and is written into
 * each button's onclick as literal arguments. The only value posted back is the page index, held
 * in a hidden field named uniqueId/pageIndex and read back by init(request). With a form name the
 * buttons submit that form; without one the pager renders in light mode, calling submitForm() and
 * setting the hidden value by script.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;

import java.util.Set;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 * Pager control. Each button is a map that, when clicked, runs a JS
 * check and, depending on the result, submits the corresponding form.
 */
public class PagerCtrl extends Ctrl {
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private AustinContext _ctx;
  
  private int _first = 0;
  private int _size = 0;
  private int _fastForwardSize = 10;
  private int _pageIndex = 0;
  /**
   * Subtracted from the typed go-to number in light mode before it reaches the script function.
   */
  private int _offset = 0; 

  private boolean _hideGoto = false;
  
  /**
   * Null selects light rendering; see renderLight.
   */
  private String _formName;
  
  // Property names
    public static final String PROPERTY_FIRST = "first";
    public static final String PROPERTY_SIZE = "size";
    public static final String PROPERTY_FAST_FORWARD_SIZE = "fastForwardSize";
    public static final String PROPERTY_PAGE_INDEX = "pageIndex";
    public static final String PROPERTY_PRESENTATION_OFFSET = "presentationOffset";
    
    // The String names of properties
	private static final String[] PROPERTY_STRINGS =
    { PROPERTY_FIRST, PROPERTY_SIZE, PROPERTY_FAST_FORWARD_SIZE, PROPERTY_PAGE_INDEX,
		PROPERTY_PRESENTATION_OFFSET };

	/**
	 * Only the page index is posted back; the constructor merges in Ctrl's postback properties.
	 */
	private static String[] POSTBACK_PROPERTIES =
    { 
    PROPERTY_PAGE_INDEX,
    };

	private static final Set PROPERTY_SET = initPropertySet(
			PROPERTY_STRINGS);
  
  /**
   * Constructor must find form or if null, indicate a "light"
   * form pager.
   * @param formName
   */
  public PagerCtrl(AustinContext ctx, String uniqueId, String formName) {
		_ctx = ctx;
		// initPostBackProperties combines this class's list with Ctrl's, and the result is stored
		// in the static field shared by every pager.
		POSTBACK_PROPERTIES = initPostBackProperties(POSTBACK_PROPERTIES, super.getPostBackProps());
    setUniqueId(uniqueId);
    _formName = formName;
  }

  /** 
   * Reads the page index posted for this pager.
   * 
   * @param request
   */
  public void init(HttpServletRequest request) {
    // Looks the parameter up by the full name uniqueId/pageIndex, matching the hidden field
    // written by toString. A missing parameter keeps the current index, and a non-numeric one
    // throws NumberFormatException.
    String idx = ((ServletRequest) request).getParameter(getFullPropertyName(PROPERTY_PAGE_INDEX));
    if (idx != null) {
      _pageIndex = Integer.parseInt(idx);
    }
  }

  /**
   * @param first The first to set.
   */
  public void setFirst(int first) {
    _first = first;
  }
  /**
   * @return Returns the first.
   */
  public int getFirst() {
    return _first;
  }
  /**
   * @param size The size to set.
   */
  public void setSize(int size) {
    _size = size;
  }
  /**
   * @return Returns the size.
   */
  public int getSize() {
    return _size;
  }
  /**
   * @param fastForwardSize The fastForwardSize to set.
   */
  public void setFastForwardSize(int fastForwardSize) {
    _fastForwardSize = fastForwardSize;
  }
  /**
   * @return Returns the fastForwardSize.
   */
  public int getFastForwardSize() {
    return _fastForwardSize;
  }
  /**
   * @param pageIndex The pageIndex to set.
   */
  public void setPageIndex(int pageIndex) {
    _pageIndex = pageIndex;
  }
  /**
   * @return Returns the pageIndex.
   */
  public int getPageIndex() {
    return _pageIndex;
  }

	public void setHideGoto(boolean prop) {
		_hideGoto = prop;
	}
	

  /**
   * Every value is turned into text and parsed as an int, so a null or non-numeric value throws
   * NumberFormatException. Unknown names are ignored and never reach Ctrl.
   */
  public void setProperty(String name, Object val) {
    if (name != null) {
      String sval = val + "";
      if(name.equals(PROPERTY_FIRST)){
        _first = Integer.parseInt(sval);
      } else if(name.equals(PROPERTY_SIZE)){
        _size = Integer.parseInt(sval);
      } else if(name.equals(PROPERTY_FAST_FORWARD_SIZE)){
        _fastForwardSize = Integer.parseInt(sval);
      } else if(name.equals(PROPERTY_PAGE_INDEX)){
        _pageIndex = Integer.parseInt(sval);
      } else if(name.equals(PROPERTY_PRESENTATION_OFFSET)){
        _offset = Integer.parseInt(sval);
      }
    }
  }

	/**
	 * Returns boxed ints for the five pager properties and null for any other name, including
	 * names Ctrl knows.
	 */
	public Object getProperty(String name) {
		if (name != null) {
			if (name.equals(PROPERTY_FIRST)) {
				return new Integer(_first);
			} else if (name.equals(PROPERTY_SIZE)) {
				return new Integer(_size);
			} else if (name.equals(PROPERTY_FAST_FORWARD_SIZE)) {
				return new Integer(_fastForwardSize);
			} else if (name.equals(PROPERTY_PAGE_INDEX)) {
				return new Integer(_pageIndex);
			} else if (name.equals(PROPERTY_PRESENTATION_OFFSET)) {
				return new Integer(_offset);
			}
		}
		return null;
	}
  
  
  private boolean renderLight() {
    return _formName == null;
  }
  /**
   * Wraps the given markup in a map titled mapText that holds a clickable anchor. The onclick
   * calls func with the page-index element, the go-to element or value, and the current first,
   * size, step and index, and submits only when func returns true. In light mode the go-to text
   * minus _offset is passed; for example, typed 12 with offset 1 gives 11 in the browser, and the
   * box is cleared before submitForm().
   */
  private void renderButton(StringBuffer rez, String text, String mapText, String func) {
    rez.append("<map title=\"" + mapText + "\">");
    rez.append("<a style=\"cursor:hand;\" onclick=\"");
    String onClick;
    if (!renderLight()) {
      String formRef = "document.forms['" + _formName + "']";
      onClick = "if(" + func + "(" + formRef + ".elements['" + getFullPropertyName(PROPERTY_PAGE_INDEX) + 
        "'],"  + formRef + ".elements['" + getUniqueId() + "/gotext']," +
        _first + ",  " + _size + ", " + _fastForwardSize + ", " + _pageIndex + ")){" + formRef + ".submit();}"; 
    } else {
      
      onClick = "var goto = document.all['" + getUniqueId() + "/gotext'];if(" +
      	func + "(document.all['" + getFullPropertyName(PROPERTY_PAGE_INDEX) + "'],(goto ? goto.value : '') - " + _offset + ", " +
          _first + ",  " + _size + ", " + _fastForwardSize + ", " + _pageIndex + ")){if(goto)goto.value=''" +
          ";submitForm();}";
    }
    rez.append(onClick);
    rez.append("\">");
    rez.append(text);
    rez.append("</a>");
    rez.append("</map>");
    
  }
  
  /**
   * Prefixes a property with the control's unique id, for example id p1 gives "p1/pageIndex", so
   * several pagers on one page post distinct fields.
   */
  private String getFullPropertyName(String name) {
    return getUniqueId() + "/" + name;
  }
  
  public String toString() {
    StringBuffer rez = new StringBuffer();
	// The pager's JS file is read again and inlined on every render, so an unreadable file raises
	// a RuntimeException here.
	rez.append("<script>").append(InputCtrl.loadJs(PagerCtrl.class.getName())).append("</script>");
    
    // Each glyph is a numeric character reference drawn in the webdings font with a hover colour
    // change. The third argument becomes the tooltip and the last names the script function to
    // call.
    renderButton(rez, "<span " +
		" onmouseover='this.style.color=\"C80000\"'" + 
		" onmouseout='this.style.color=\"000000\"'" +
    	" style=\"font-family:webdings;color:rgb(0,0,0)\">" + "&#057;" +
    	"</span>", "first", "pagerCtrl_first");
    renderButton(rez, "<span " +
		" onmouseover='this.style.color=\"C80000\"'" + 
		" onmouseout='this.style.color=\"000000\"'" +
    	" style=\"font-family:webdings;color:rgb(0,0,0)\">" + "&#055;" +
    	"</span>", "backward " + _fastForwardSize, "pagerCtrl_backwardn");
    renderButton(rez, "<span " +
		" onmouseover='this.style.color=\"C80000\"'" + 
		" onmouseout='this.style.color=\"000000\"'" +
    	" style=\"font-family:webdings;color:rgb(0,0,0)\">" + "&#051;" +
    	"</span>", "previous", "pagerCtrl_previous");
    renderButton(rez, "<span " +
		" onmouseover='this.style.color=\"C80000\"'" + 
		" onmouseout='this.style.color=\"000000\"'" +
    	" style=\"font-family:webdings;color:rgb(0,0,0)\">" + "&#052;" +
    	"</span>", "next", "pagerCtrl_next");
    renderButton(rez, "<span " +
		" onmouseover='this.style.color=\"C80000\"'" + 
		" onmouseout='this.style.color=\"000000\"'" +
    	" style=\"font-family:webdings;color:rgb(0,0,0)\">" + "&#056;" +
    	"</span>", "forward " + _fastForwardSize, "pagerCtrl_forwardn");
    renderButton(rez, "<span " +
		" onmouseover='this.style.color=\"C80000\"'" + 
		" onmouseout='this.style.color=\"000000\"'" +
    	" style=\"font-family:webdings;color:rgb(0,0,0)\">" + "&#058;" +
    	"</span>", "last", "pagerCtrl_last");

    // The go-to field is named uniqueId/gotext, which is how renderButton's onclick finds it.
    if (!_hideGoto) {
    	rez.append("&nbsp;<input lenght=4 size=4 maxlenght=4 maxsize=4" +
      		" style=\"border-style:none\" type=text name=\"" + getUniqueId() + "/gotext\"" +
      		"  value=\"\">");

    	renderButton(rez, "&nbsp;<span " +
    		" onmouseover='this.style.color=\"C80000\"'" + 
    		" onmouseout='this.style.color=\"000000\"'" +
      		" style=\"color:rgb(0,0,0)\">Go</span>", "Go to the item Specified", "pagerCtrl_goto");
    }
    
    // In light mode the hidden field starts empty and is filled by the script written just below;
    // in form mode the index is written directly.
    rez.append("<input type=\"hidden\" name=\"" + getFullPropertyName(PROPERTY_PAGE_INDEX) + 
      "\" value=\"" + (renderLight() ? "" : _pageIndex + "") + "\">");

    if (renderLight()) {
      rez.append("<span refresh='true'><script>\n");
      rez.append("setEltValue('" + getFullPropertyName(PROPERTY_PAGE_INDEX) +
      		"', 'value', " + _pageIndex + ");\n");
      rez.append("</script></span>\n");
    }
    return rez.toString();
  }
  
  public String[] getPostBackProps() {
    return POSTBACK_PROPERTIES;
  }

  /**
   * Checks the pager's own properties first, then whatever Ctrl recognizes.
   */
  public boolean hasProperty(String name){
	    return PROPERTY_SET.contains(name) || super.hasProperty(name);
	  }

}
