/*
 * Renders a link whose onclick calls pop_up_input_ctrl__popup with this control's field handle, a
 * page URL made from a page id plus an attribute suffix, a window name and the window geometry.
 * The popup script is appended inline after the link. That script is read once when the class
 * loads and shared by every instance. setSizes and setWindowName adjust the window before toString
 * is called.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.menu.Tools;

public class PopUpInputCtrl extends InputCtrl {
	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// RCS Strings for CVS
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/PopUpInputCtrl.java#1 $";
	private static final String cvsTagName = "$" + "Name:  $";

   /**
    * Default window width, height and position, passed to the script as quoted strings.
    */
   private int _width = 100;
   private int _height = 100;
   
   private int _left = 50; 
   private int _top = 50; 
   
   private boolean _resizable = false; 
   private boolean _scroll = false;
      
   /**
    * Page identifier that getJsp turns into a URL through Tools.getURL.
    */
   private int _jsp;

   protected AustinContext _ctx;

   /**
    * Appended as-is to the page URL, for example URL /a.jsp with attribs ?x=1 gives /a.jsp?x=1.
    */
   protected String _attribs;
   
   private static String _js = "";
   
   static {
     // Runs once per class. If the file cannot be read, loadJs throws and class initialization
     // fails.
     _js = loadJs(PopUpInputCtrl.class.getName());
   }
   
   public PopUpInputCtrl(AustinContext ctx, String attribs, String name, int jsp) {
      super(ctx, name);
      _ctx = ctx;
      _jsp = jsp;
  	  _attribs = attribs;
   }
   
   private String _windowName;
   public String getWindowName() { return _windowName; }
   public void setWindowName(String windowName) { _windowName = windowName; }
   
   public void setSizes(int width, int height, int left, int top, boolean resizable, boolean scroll) {
      _width = width;
      _height = height;
      _left = left;
      _top = top;
      _resizable = resizable;
      _scroll = scroll;
   }

   /* (non-Javadoc)
    * @see common.web.webobjects.controls.InputCtrl#getJSName()
    */
   public String getJSName() {
      return "win_popup_input_ctrl";
   }

   /* (non-Javadoc)
    * @see common.web.webobjects.controls.InputCtrl#init(java.lang.String[])
    */
   public void init(String[] params) {
    
   }


   /**
    * Reports true whatever the value.
    */
   public boolean isEmpty() {
      return true;
   }

   public String getJsp() {
      return Tools.getURL(_ctx, _jsp);
   }   


   public String toString() {
     return toString(null);
   }
   
   /**
    * Uses the window name if one is set, otherwise the control name, and a null text falls back to
    * the localized click-here message. getJSHandle needs a form to have been set. The empty href
    * together with "return false" keeps the browser on the page.
    */
   public String toString(String text) {
      StringBuffer sb = new StringBuffer();

      String resizableStr = _resizable ? "yes" : "no";
      String scrollStr = _scroll ? "yes" : "no";

      String jsp = getJsp();
      String fullJsp = jsp + _attribs;
      
      String windowName = (_windowName != null) ? _windowName : getName();
      
      sb.append("<a tabindex='-1' href='' onclick=\"pop_up_input_ctrl__popup('" + getJSHandle() +
         "', '" + fullJsp + "', '" + windowName + "', '" 
         + _width + "', '" + _height +  "', '" + _left + "', '" 
         + _top + "', '" + resizableStr + "', '" + scrollStr + "'" 
         + "); return false;\">").append("")
         .append(text != null ? text : _ctx.getMessage(ResourceList.GENERAL_INFO_CLICK_HERE).toString())
         .append("</a>");
      
      // The script is appended after the link on every render, so each instance on a page repeats
      // it.
      sb.append("<script language=\"JavaScript\">").append(_js).append("</script>");
      
      return sb.toString();
   }


}
