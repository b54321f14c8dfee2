/*
 * Builds a demo page of widgets: _init creates each widget through buildWidget from the well-known
 * names below and sets its properties. For every widget except the back button, it then builds a
 * WidgetIntrospector and passes that widget to it as the introspected-widget property. _render
 * writes the back button, a rule and the ten introspectors in a fixed order, and never renders the
 * wrapped widgets directly. _render reads fields that only _init assigns, so _init must run first.
 * The output ends with a script that sets the top window's title to the runtime class name.
 */
package com.ibm.ccd.rendering.widgets.test;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.CheckBoxWidget;
import com.ibm.ccd.rendering.widgets.ClickableImageWidget;
import com.ibm.ccd.rendering.widgets.DropDownWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;
import com.ibm.ccd.rendering.widgets.LabelWidget;
import com.ibm.ccd.rendering.widgets.MultiPagerWidget;
import com.ibm.ccd.rendering.widgets.PureImageWidget;
import com.ibm.ccd.rendering.widgets.TabsWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;
import com.ibm.ccd.rendering.widgets.TextButtonWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.HashMap;

public class BasicTest extends AbstractWidget
{
    public static final String copyright = 
        "Licensed Material - Property of Example Corp , 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

//----------------------------------------------------- Logging

    private static Logger logger = Logger.getLogger(BasicTest.class.getName());

//----------------------------------------------------- Well Known Names

    public static final IWidget.IWidgetName WIDGET_WBACKBUTTON           = new IWidget.WidgetName ("wBackButton", "BKB", "rendering/BackButtonWidget");
    /**
     * Each name holds a first string equal to the field it fills, a three-letter code and a path;
     * no two codes in this list repeat, and every introspector name shares the same
     * WidgetIntrospector path, so only their first two strings differ.
     */
    public static final IWidget.IWidgetName WIDGET_WTEXTBTN              = new IWidget.WidgetName ("wTextBtn", "TBO", "rendering/TextButtonWidget");
    public static final IWidget.IWidgetName WIDGET_WTEXTBTNINTROSPECTOR  = new IWidget.WidgetName("wTextBtnIntrospector", "TXI", "rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WIMGBTN               = new IWidget.WidgetName ("wImgBtn", "IMB", "rendering/ImageButtonWidget");
    public static final IWidget.IWidgetName WIDGET_WIMGBTNINTROSPECTOR   = new IWidget.WidgetName("wImgBtnIntrospector", "IMI", "rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WCLKIMG               = new IWidget.WidgetName ("wClkImg", "CIM", "rendering/ClickableImageWidget");
    public static final IWidget.IWidgetName WIDGET_WCLKIMGINTROSPECTOR   = new IWidget.WidgetName("wClkImgIntrospector", "CII", "rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WPUREIMG              = new IWidget.WidgetName ("wPureImg", "PIM", "rendering/PureImageWidget");
    public static final IWidget.IWidgetName WIDGET_WPUREIMGINTROSPECTOR  = new IWidget.WidgetName("wPureImgIntrospector", "PII", "rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WCHKBOX               = new IWidget.WidgetName ("wChkBox",    "CHB", "rendering/CheckBoxWidget");
    public static final IWidget.IWidgetName WIDGET_WCHKBOXINTROSPECTOR   = new IWidget.WidgetName("wChkBoxIntrospector", "CHI", "rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WTEXTBOX              = new IWidget.WidgetName ("wTextBox",  "TXB", "rendering/TextBoxWidget");
    public static final IWidget.IWidgetName WIDGET_WTEXTBOXINTROSPECTOR  = new IWidget.WidgetName("wTextBoxIntrospector", "TOI", "rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WLABEL                = new IWidget.WidgetName ("wLabel",    "LBL", "rendering/LabelWidget");
    public static final IWidget.IWidgetName WIDGET_WLABELINTROSPECTOR    = new IWidget.WidgetName("wLabelIntrospector", "LBI", "rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WDROPDOWN             = new IWidget.WidgetName ("wDropDown", "DRD", "rendering/DropDownWidget");
    public static final IWidget.IWidgetName WIDGET_WDROPDOWNINTROSPECTOR = new IWidget.WidgetName("wDropDownIntrospector", "DDI", "rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WPAGER                = new IWidget.WidgetName ("wPager",    "PGR", "rendering/MultiPagerWidget");
    public static final IWidget.IWidgetName WIDGET_WPAGERINTROSPECTOR    = new IWidget.WidgetName("wPagerIntrospector", "PGI", "rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WTABS                 = new IWidget.WidgetName ("wTabs",    "TBS", "rendering/TabsWidget");
    public static final IWidget.IWidgetName WIDGET_WTABSINTROSPECTOR     = new IWidget.WidgetName("wTabsIntrospector", "TBI", "rendering/WidgetIntrospector");

//----------------------------------------------------- Members

    private BackButtonWidget wBackButton;
    /**
     * Widgets and introspectors come in pairs, and after _init each introspector field holds a
     * reference to the widget field declared just above it.
     */
    private TextButtonWidget wTextBtn;
    private WidgetIntrospector  wTextBtnIntrospector;
    private ImageButtonWidget wImgBtn;
    private WidgetIntrospector  wImgBtnIntrospector;
    private ClickableImageWidget  wClkImg;
    private WidgetIntrospector  wClkImgIntrospector;
    private PureImageWidget  wPureImg;
    private WidgetIntrospector  wPureImgIntrospector;
    private CheckBoxWidget    wChkBox;
    private WidgetIntrospector  wChkBoxIntrospector;
    private TextBoxWidget    wTextBox;
    private WidgetIntrospector  wTextBoxIntrospector;
    private LabelWidget      wLabel;
    private WidgetIntrospector  wLabelIntrospector;
    private DropDownWidget   wDropDown;
    private WidgetIntrospector  wDropDownIntrospector;
    private MultiPagerWidget   wPager;
    private WidgetIntrospector  wPagerIntrospector;
    private TabsWidget   wTabs;
    private WidgetIntrospector  wTabsIntrospector;

//----------------------------------------------------- Renderable Methods

    protected void _init() throws Exception
    {
        // The back button gets no properties here and is the only widget that _render writes
        // directly rather than through an introspector.
        wBackButton = (BackButtonWidget) buildWidget(WIDGET_WBACKBUTTON);

        // wTextBtn
        this.wTextBtn = (TextButtonWidget) buildWidget(BasicTest.WIDGET_WTEXTBTN);
        // Label and tooltip text come from the context's message lookup, so their wording follows
        // the resource list; calling toString() on the lookup result throws a NullPointerException
        // if that result is null.
        wTextBtn.setProperty(TextButtonWidget.PROPERTY_LABEL, 
            m_ctx.getMessage(ResourceList.RENDER_INFO_TEXTBUTTONWIDGET).toString());
        wTextBtn.setProperty(TextButtonWidget.PROPERTY_TOOLTIP,
           m_ctx.getMessage(ResourceList.RENDER_INFO_TEXTBUTTONWIDGET_TOOLTIP).toString());
        // Access keys on this page are T, I, C, D, N, P and G, all distinct, so a new widget
        // should not reuse any of them.
        wTextBtn.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "T");
        
        // wTextBtnIntrospector
        this.wTextBtnIntrospector = (WidgetIntrospector) buildWidget(BasicTest.WIDGET_WTEXTBTNINTROSPECTOR);
        // Links the introspector to the widget built just above; the same build-then-link pair
        // repeats for every widget below, and _render needs every introspector field set.
        wTextBtnIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, this.wTextBtn);

        // wImgBtn
        this.wImgBtn = (ImageButtonWidget) buildWidget(BasicTest.WIDGET_WIMGBTN);
        wImgBtn.setProperty(ImageButtonWidget.PROPERTY_LABEL, 
            m_ctx.getMessage(ResourceList.RENDER_INFO_IMAGEBUTTONWIDGET).toString());
        wImgBtn.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP,
            m_ctx.getMessage(ResourceList.RENDER_INFO_IMAGEBUTTONWIDGET_TOOLTIP).toString());
        wImgBtn.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "I");
        // Font size is given as a string with its unit, like the other size values set through
        // setProperty.
        wImgBtn.setProperty(ImageButtonWidget.PROPERTY_FONTSIZE, "8pt");
        
        // All four color properties receive one identical value.
        wImgBtn.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "b1bbcc");
        wImgBtn.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "b1bbcc");
        wImgBtn.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "b1bbcc");
        wImgBtn.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "b1bbcc");

        // wImgBtnIntrospector
        this.wImgBtnIntrospector = (WidgetIntrospector) buildWidget(BasicTest.WIDGET_WIMGBTNINTROSPECTOR);
        wImgBtnIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, this.wImgBtn);

        // wClkImg
        this.wClkImg = (ClickableImageWidget) buildWidget(BasicTest.WIDGET_WCLKIMG);
        // The source comes from getImageString rather than getMessage, so it is an image reference
        // from the resource list, not display text.
        wClkImg.setProperty(ClickableImageWidget.PROPERTY_SRC,
           m_ctx.getImageString(ResourceList.RENDER_IMAGE_RENDERING_REFRESH).toString());
        wClkImg.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "C");
        // Width and height are passed as strings ("200"), not as numbers.
        wClkImg.setProperty(ClickableImageWidget.PROPERTY_WIDTH, "200");
        wClkImg.setProperty(ClickableImageWidget.PROPERTY_HEIGHT, "200");
        wClkImg.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP,
           m_ctx.getMessage(ResourceList.RENDER_INFO_CLICKABLEIMAGEWIDGET_TOOLTIP).toString());
        
        // wClkImgIntrospector
        this.wClkImgIntrospector = (WidgetIntrospector) buildWidget(BasicTest.WIDGET_WCLKIMGINTROSPECTOR);
        wClkImgIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, this.wClkImg);
        
        // wPureImg
        this.wPureImg = (PureImageWidget) buildWidget(BasicTest.WIDGET_WPUREIMG);
        // The pure image is sized 200 wide by 180 high with a border of "2", and its alt text
        // reuses the pure-image tooltip message.
        wPureImg.setProperty(PureImageWidget.PROPERTY_WIDTH, "200");
        wPureImg.setProperty(PureImageWidget.PROPERTY_HEIGHT, "180");
        wPureImg.setProperty(PureImageWidget.PROPERTY_BORDER, "2");
        wPureImg.setProperty(PureImageWidget.PROPERTY_SRC,
           m_ctx.getImageString(ResourceList.RENDER_IMAGE_STATE_DIRTY).toString());
        wPureImg.setProperty(PureImageWidget.PROPERTY_ALT,
            m_ctx.getMessage(ResourceList.RENDER_INFO_PUREIMAGEWIDGET_TOOLTIP).toString());
        
        // wPureImgIntrospector
        this.wPureImgIntrospector = (WidgetIntrospector) buildWidget(BasicTest.WIDGET_WPUREIMGINTROSPECTOR);
        wPureImgIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, this.wPureImg);
        
        // wChkBox
        this.wChkBox = (CheckBoxWidget) buildWidget(BasicTest.WIDGET_WCHKBOX);        
        // The extra value is raw attribute text whose onchange handler calls submitForm(), a
        // script function this class does not define, so the page holding the widget must supply
        // it.
        wChkBox.setProperty(CheckBoxWidget.PROPERTY_EXTRA, "onchange='submitForm()'" );
        
        // wChkBoxIntrospector
        this.wChkBoxIntrospector = 
            (WidgetIntrospector) buildWidget(BasicTest.WIDGET_WCHKBOXINTROSPECTOR);
        wChkBoxIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, 
                                  this.wChkBox);

        // wTextBox
        this.wTextBox = (TextBoxWidget) buildWidget(BasicTest.WIDGET_WTEXTBOX);
        // The initial value is the literal text "TextBoxWidget"; the next line passes true, which
        // autoboxes to a Boolean.
        this.wTextBox.setProperty(TextBoxWidget.PROPERTY_VALUE, "TextBoxWidget");
        this.wTextBox.setProperty(TextBoxWidget.PROPERTY_ONENTER_SUBMIT, true);
        
        // wTextBoxIntrospector
        this.wTextBoxIntrospector = 
            (WidgetIntrospector) buildWidget(BasicTest.WIDGET_WTEXTBOXINTROSPECTOR);
        wTextBoxIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, 
                                  this.wTextBox);

        // wLabel
        this.wLabel = (LabelWidget) buildWidget(BasicTest.WIDGET_WLABEL);
        this.wLabel.setProperty(LabelWidget.PROPERTY_LABEL,"LabelWidget");
        
        // wLabelIntrospector
        this.wLabelIntrospector = 
            (WidgetIntrospector) buildWidget(BasicTest.WIDGET_WLABELINTROSPECTOR);
        wLabelIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, 
                                  this.wLabel);
        
        // wDropDown
        this.wDropDown = (DropDownWidget) buildWidget(BasicTest.WIDGET_WDROPDOWN);
        // options maps each value code to its display name; the raw HashMap holds three entries.
        HashMap options        = new HashMap();
        options.put("fr", "France");
        options.put("us", "United States");
        options.put("jp", "Japan");
        // HashMap has no defined iteration order, so a sequence is given separately: keys "0", "1"
        // and "2" are positions, and their values are keys of options, giving us, fr, jp in that
        // order.
        HashMap orderedOptions = new HashMap();
        orderedOptions.put("0", "us");
        orderedOptions.put("1", "fr");
        orderedOptions.put("2", "jp");
        this.wDropDown.setProperty(DropDownWidget.PROPERTY_OPTIONS, options);
        this.wDropDown.setProperty(DropDownWidget.PROPERTY_ORDERED_OPTIONS, orderedOptions);
        // The selected value "us" is one of the keys of options, so it names an existing entry.
        this.wDropDown.setProperty(DropDownWidget.PROPERTY_SELECTED_VALUE, "us");
        this.wDropDown.setProperty(DropDownWidget.PROPERTY_EXTRA, "onchange='submitForm()'");
        this.wDropDown.setProperty(DropDownWidget.PROPERTY_ACCESSKEY, "D");
        
        // wDropDownIntrospector
        this.wDropDownIntrospector = 
            (WidgetIntrospector) buildWidget(BasicTest.WIDGET_WDROPDOWNINTROSPECTOR);
        wDropDownIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, 
                                  this.wDropDown);
        // The suggestion text mixes "\n" with "<br>" so it breaks lines both as plain text and as
        // HTML; it shows script that reads the "options" and "orderedOptions" properties and adds
        // a "uk" entry to each.
        this.wDropDownIntrospector.setSuggestions(
           "// options \n" +
           "<br>hm = widget.getWidgetProperty(\"options\");\n" +
           "<br>hm[\"uk\"] = \"United Kingdom\"; \n" +
           "<br>return hm; \n\n" +
           "<br>// orderedOptions \n" +
           "<br>hm = widget.getWidgetProperty(\"orderedOptions\");\n" +
           "<br>hm.add(\"uk\"); \n" +
           "<br>return hm; \n\n" +
           "<br>");
        
        // wPager
        this.wPager = (MultiPagerWidget) buildWidget(BasicTest.WIDGET_WPAGER);
        // Multi mode is switched off with Boolean.FALSE, and the two 100 values below autobox to
        // Integer.
        this.wPager.setProperty(MultiPagerWidget.PROPERTY_MULTI_MODE, Boolean.FALSE);
        this.wPager.setProperty(MultiPagerWidget.PROPERTY_LISTSIZE, 100);
        this.wPager.setProperty(MultiPagerWidget.PROPERTY_MAXWINDOWSIZE, 100);
        // The next, previous and go controls each get their own access key: N, P and G.
        this.wPager.setProperty(MultiPagerWidget.PROPERTY_ACCESSKEY_NEXT, "N");
        this.wPager.setProperty(MultiPagerWidget.PROPERTY_ACCESSKEY_PREVIOUS, "P");
        this.wPager.setProperty(MultiPagerWidget.PROPERTY_ACCESSKEY_GO, "G");
        
        // wPagerIntrospector
        this.wPagerIntrospector = 
            (WidgetIntrospector) buildWidget(BasicTest.WIDGET_WPAGERINTROSPECTOR);
        wPagerIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, 
                                  this.wPager);
        
        // wTabs
        this.wTabs = (TabsWidget) buildWidget(BasicTest.WIDGET_WTABS);
        
        // wTabsIntrospector
        this.wTabsIntrospector = 
            (WidgetIntrospector) buildWidget(BasicTest.WIDGET_WTABSINTROSPECTOR);
        // The tabs widget gets no properties of its own; the suggestion script builds a list of
        // ten entries, "Tab #0" through "Tab #9", since i runs from 0 to 9.
        wTabsIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, 
                                  this.wTabs);
        this.wTabsIntrospector.setSuggestions(
           "hm = [];\n" +
           "<br>" +
           "for (i=0; i<10; i++) { hm.add(\"Tab #\" + i); }\n" +
           "<br>" +
           "return hm;\n\n" +
           "<br><br>");
    }
    
    /**
     * The write order here is the page order, and each render call passes this widget as its
     * second argument.
     */
    protected void _render(Writer out) throws Exception
    {
        wBackButton.render(out, this);
        // The horizontal rule separates the back button from the introspector section.
        out.write("<hr>");
        wTextBtnIntrospector.render(out, this);
        wImgBtnIntrospector.render(out, this);
        wClkImgIntrospector.render(out, this);
        wPureImgIntrospector.render(out, this);
        wChkBoxIntrospector.render(out, this);
        wTextBoxIntrospector.render(out, this);
        wLabelIntrospector.render(out, this);
        wDropDownIntrospector.render(out, this);
        wPagerIntrospector.render(out, this);
        wTabsIntrospector.render(out, this);
        // getClass() returns the runtime class, so a subclass would show its own name; the fully
        // qualified name is placed inside single quotes in the script.
        out.write("<script>top.document.title='" + this.getClass().getName() +"';</script>\n");
    }

}
