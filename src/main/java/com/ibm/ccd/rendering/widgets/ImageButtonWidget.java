/*
 * Writes the HTML for a push button made of nested tables inside an anchor, with scripted
 * recolouring on hover, press, release and click. Most look properties are optional: _render tests
 * each one for null and falls back to a fixed hex colour, then bakes the chosen values into the
 * inline handlers. A disabled button gets the same nesting with grey text and no handlers. An
 * invisible button produces only what the superclass renders. _renderForType adds the script
 * include.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

public class ImageButtonWidget extends AbstractButtonWidget {
  
	private static Logger logger = Logger.getLogger(ImageButtonWidget.class.getName());

  
  
  public static final IWidget.IPropertyName PROPERTY_BGCOLOR = new IWidget.PropertyName("bgColor");
  public static final IWidget.IPropertyName PROPERTY_BGCOLOR_OVER = new IWidget.PropertyName("bgColorOver");
  public static final IWidget.IPropertyName PROPERTY_BGCOLOR_DOWN = new IWidget.PropertyName("bgColorDown");
  /**
   * Shares the name "bgColor" with PROPERTY_BGCOLOR, so both constants address the same value. The
   * highlight and shadow _OUT constants pair up the same way.
   */
  public static final IWidget.IPropertyName PROPERTY_BGCOLOR_OUT = new IWidget.PropertyName("bgColor");
  public static final IWidget.IPropertyName PROPERTY_BGCOLOR_CLICKED = new IWidget.PropertyName("bgColorClicked");
  
  public static final IWidget.IPropertyName PROPERTY_HIGHLIGHTCOLOR = new IWidget.PropertyName("highlightColor");
  public static final IWidget.IPropertyName PROPERTY_HIGHLIGHTCOLOR_OVER = new IWidget.PropertyName("highlightColorOver");
  public static final IWidget.IPropertyName PROPERTY_HIGHLIGHTCOLOR_DOWN = new IWidget.PropertyName("highlightColorDown");
  public static final IWidget.IPropertyName PROPERTY_HIGHLIGHTCOLOR_OUT = new IWidget.PropertyName("highlightColor");
  public static final IWidget.IPropertyName PROPERTY_HIGHLIGHTCOLOR_CLICKED = new IWidget.PropertyName("highlightColorClicked");
  
  public static final IWidget.IPropertyName PROPERTY_SHADOWCOLOR = new IWidget.PropertyName("shadowColor");
  public static final IWidget.IPropertyName PROPERTY_SHADOWCOLOR_OVER = new IWidget.PropertyName("shadowColorOver");
  public static final IWidget.IPropertyName PROPERTY_SHADOWCOLOR_DOWN = new IWidget.PropertyName("shadowColorDown");
  public static final IWidget.IPropertyName PROPERTY_SHADOWCOLOR_OUT = new IWidget.PropertyName("shadowColor");
  public static final IWidget.IPropertyName PROPERTY_SHADOWCOLOR_CLICKED = new IWidget.PropertyName("shadowColorClicked");
  
  public static final IWidget.IPropertyName PROPERTY_LABEL = new IWidget.PropertyName("label");
  public static final IWidget.IPropertyName PROPERTY_FONTSIZE = new IWidget.PropertyName("fontSize");
  
  public static final IWidget.IPropertyName PROPERTY_EXTRA = new IWidget.PropertyName("extra");
  
  public static final IWidget.IPropertyName PROPERTY_TOOLTIP = new IWidget.PropertyName("tooltip");
  
  
  /**
   * Superclass initialisation runs first. The three string properties then default to empty, which
   * means no extra attributes, a blank label and no tooltip wrapper.
   */
  protected void _init() throws Exception {
    super._init();
    
    setProperty(PROPERTY_EXTRA, "");
    
    setProperty(PROPERTY_LABEL, "");
    
    setProperty(PROPERTY_TOOLTIP, "");
  }
  
  protected void _render(Writer writer) throws Exception {
    // Superclass output is written even for an invisible button; only this class's markup is
    // skipped below.
    super._render(writer);
    
    if (!getPropertyAsBoolean(IActionWidget.PROPERTY_VISIBLE)) {
      return;
    }
    
    String sSpacer = m_ctx.getImageString(ResourceList.RENDER_IMAGE_SPACER,1,1,0).toString();
    
    int iClicked = getPropertyAsInt(IActionWidget.PROPERTY_CLICKED);
    
    boolean bEnabled = getPropertyAsBoolean(IActionWidget.PROPERTY_ENABLED);
    boolean bSubmitAltUsed = !getPropertyAsString(IActionWidget.PROPERTY_SUBMIT_ALTERNATE).equals("");

    // Each flag records whether the caller set that property; an unset one falls back to a fixed
    // default below.
    boolean bFontSize = (getProperty(PROPERTY_FONTSIZE) != null);
    boolean bBgColor = (getProperty(PROPERTY_BGCOLOR) != null);
    boolean bBgColorOver = (getProperty(PROPERTY_BGCOLOR_OVER) != null);
    boolean bBgColorDown = (getProperty(PROPERTY_BGCOLOR_DOWN) != null);
    boolean bBgColorOut = (getProperty(PROPERTY_BGCOLOR_OUT) != null);
    boolean bBgColorClicked = (getProperty(PROPERTY_BGCOLOR_CLICKED) != null);
    boolean bHighlightColor = (getProperty(PROPERTY_HIGHLIGHTCOLOR) != null);
    boolean bHighlightColorOver = (getProperty(PROPERTY_HIGHLIGHTCOLOR_OVER) != null);
    boolean bHighlightColorDown = (getProperty(PROPERTY_HIGHLIGHTCOLOR_DOWN) != null);
    boolean bHighlightColorOut = (getProperty(PROPERTY_HIGHLIGHTCOLOR_OUT) != null);
    boolean bHighlightColorClicked = (getProperty(PROPERTY_HIGHLIGHTCOLOR_CLICKED) != null);
    boolean bShadowColor = (getProperty(PROPERTY_SHADOWCOLOR) != null);
    boolean bShadowColorOver = (getProperty(PROPERTY_SHADOWCOLOR_OVER) != null);
    boolean bShadowColorDown = (getProperty(PROPERTY_SHADOWCOLOR_DOWN) != null);
    boolean bShadowColorOut = (getProperty(PROPERTY_SHADOWCOLOR_OUT) != null);
    boolean bShadowColorClicked = (getProperty(PROPERTY_SHADOWCOLOR_CLICKED) != null);
    
    String cursorStyle = (bEnabled ? "cursor:hand" : "");
    String tooltip = getPropertyAsString(PROPERTY_TOOLTIP);
    // A non-empty tooltip wraps the whole button in a titled map element, which is closed at the
    // end of this method.
    if (!tooltip.equals("")) writer.write("<map title=\""+tooltip+"\">");
    
    // Example: a hash code of 1234 gives the ids main_1234 and super_1234, which name the inner
    // and outer cells that the script handlers recolour.
    String uid = "" + this.hashCode();
    String mainId = "main_" + uid;
    String superId = "super_" + uid;
    
    // Example with nothing set: hover passes e4e4e4, ffffff, 000000 and press passes d4d4d4,
    // 000000, ffffff, so highlight and shadow swap between the two states. Colours are passed as
    // bare hex with no leading hash.
    String bgColorOver = "" + (bBgColorOver ? getProperty(PROPERTY_BGCOLOR_OVER) : "e4e4e4");
    String highlightColorOver = "" + (bHighlightColorOver ? getProperty(PROPERTY_HIGHLIGHTCOLOR_OVER) : "ffffff");
    String shadowColorOver = "" + (bShadowColorOver ? getProperty(PROPERTY_SHADOWCOLOR_OVER) : "000000");
    String bgColorDown = "" + (bBgColorDown ? getProperty(PROPERTY_BGCOLOR_DOWN) : "d4d4d4");
    String highlightColorDown = "" + (bHighlightColorDown ? getProperty(PROPERTY_HIGHLIGHTCOLOR_DOWN) : "000000");
    String shadowColorDown = "" + (bShadowColorDown ? getProperty(PROPERTY_SHADOWCOLOR_DOWN) : "ffffff");
    // The out colours are applied on mouse out. Before any mouse event, the cell shows the bgcolor
    // written below, which defaults to d4d4d4.
    String bgColorOut = "" + (bBgColorOut ? getProperty(PROPERTY_BGCOLOR) : "e4e4e4");
    String highlightColorOut = "" + (bHighlightColorOut ? getProperty(PROPERTY_HIGHLIGHTCOLOR) : "444444");
    String shadowColorOut = "" + (bShadowColorOut ? getProperty(PROPERTY_SHADOWCOLOR) : "444444");
    String bgColorClicked = "" + (bBgColorClicked ? getProperty(PROPERTY_BGCOLOR_CLICKED) : "c4c4c4");
    String highlightColorClicked = "" + (bHighlightColorClicked ? getProperty(PROPERTY_HIGHLIGHTCOLOR_CLICKED) : "646464");
    String shadowColorClicked = "" + (bShadowColorClicked ? getProperty(PROPERTY_SHADOWCOLOR_CLICKED) : "646464");
    
    // PROPERTY_EXTRA is written raw inside the anchor start tag, so it must be valid attribute
    // text.
    writer.write("<a tabindex=0 onkeydown=\"keyboardClick(this)\"  id=\""+getButtonId()+"\" ");
    writer.write(getPropertyAsString(PROPERTY_EXTRA));
    if(bEnabled){
      // Only enabled buttons get a click handler. It first blurs a focused form element, then,
      // unless isFormBlocked() returns true, runs the script getOnclick builds around the
      // dataEntryClick recolouring call.
      writer.write(" onclick='var ele = document.activeElement; if(ele != null && ele.form){if(ele.blur)ele.blur();} if (!isFormBlocked()) { "+
            getOnclick("dataEntryClick(\"" + mainId+"\",\""+superId+"\",\""+bgColorClicked+"\",\""+highlightColorClicked+"\",\""+shadowColorClicked+"\"); ")+"} ' >");
    }else{
      writer.write(" > ");
    }
    
    if (bEnabled) {
      // The span carries the hover, press and release handlers, each receiving both cell ids and
      // its matching colour triple.
      writer.write("\n<span style=\""+cursorStyle+"\" id=\"span_"+getButtonId()+"\" ");
      writer.write("onMouseOver='dataEntryMouseOver(\"" + mainId+"\",\""+superId+"\",\""+bgColorOver+"\",\""+highlightColorOver+"\",\""+shadowColorOver+"\")' ");
      writer.write("onMouseDown=' if (!isFormBlocked()) { dataEntryMouseDown(\"" + mainId+"\",\""+superId+"\",\""+bgColorDown+"\",\""+highlightColorDown+"\",\""+shadowColorDown+"\"); }' ");
      writer.write("} ' ");
      writer.write("onMouseOut='dataEntryMouseOut(\"" + mainId+"\",\""+superId+"\",\""+bgColorOut+"\",\""+highlightColorOut+"\",\""+shadowColorOut+"\")' ");
      writer.write(">\n");
      // The outer super_ cell and the inner main_ cell are the elements the handlers recolour. The
      // inner cell holds the bold label between non-breaking spaces.
      writer.write( "<table border=0 cellspacing=0 cellpadding=0><tr><td id=\""+superId+"\" class=\"btn\">");
      writer.write( "<table border=0 cellspacing=0 cellpadding=0><tr>");    
      // Font size defaults to 7pt. The border colour uses the out shadow colour, or 444444 if it
      // is unset.
      writer.write( "<td id='"+mainId+"' nowrap style=\"font-size:" +(bFontSize ? getProperty(PROPERTY_FONTSIZE) : "7pt"));
      writer.write( "; color:#242424; border-color:" + (bShadowColorOut ? getPropertyAsString(PROPERTY_SHADOWCOLOR_OUT) : "444444") + "; " +
                    "\" class=\"btntxt\" bgcolor=" + (bBgColor ? getProperty(PROPERTY_BGCOLOR) : "d4d4d4")+">&nbsp;");
      writer.write("<b>"+getProperty(PROPERTY_LABEL)+"</b>");
      writer.write("&nbsp;</td>");
      writer.write("</tr>"); 
      writer.write("</table>");
      writer.write("</td></tr></table>"); 
      writer.write("</span>");
      writer.write("</a>\n");
    } else {           
      //disabled state
      writer.write("\n<span style=\""+cursorStyle+"\" "+">\n");
        // Disabled markup has no handlers and no span id, and uses grey upper-case text. Its
        // border and background come from the clicked colours. With no clicked shadow colour the
        // border width is 0px, and with no clicked background the bgcolor is left empty.
        writer.write( "<table border=0 cellspacing=0 cellpadding=0><tr><td id=\""+superId+"\" class=\"btn\">");
        writer.write( "<table border=0 cellspacing=0 cellpadding=0><tr>");    
        writer.write( "<td id='"+mainId+"' nowrap style=\"font-size:" +(bFontSize?getProperty(PROPERTY_FONTSIZE):"7pt"));
        writer.write( "; color:#848484; border-color:" + (bShadowColorClicked ? getProperty(PROPERTY_SHADOWCOLOR_CLICKED) : "") +
                      "; border-style:solid; border-width:" + (bShadowColorClicked ? "1px" : "0px") + "; text-transform:uppercase; \" bgcolor=" + (bBgColorClicked ? getProperty(PROPERTY_BGCOLOR_CLICKED) : "")+">&nbsp;");
        writer.write("<b>"+getProperty(PROPERTY_LABEL)+"</b>");
        writer.write("&nbsp;</td>");
        writer.write("</tr>"); 
        writer.write("</table>");
        writer.write("</td></tr></table>"); 
        writer.write("</span>");
        writer.write("</a>\n");

    }
    // Closes the map opened above, under the same non-empty tooltip test.
    if (!tooltip.equals("")) {
      writer.write("</map>");
    }
  }
  
  protected void _renderForType(Writer w)
  throws Exception
  {
    super._renderForType(w);
    // Emits the script include after the superclass's type-level output.
    w.write("<script src=\"/ccd_rendering/imagebutton.js\"></script>\n");
  }
  
}
