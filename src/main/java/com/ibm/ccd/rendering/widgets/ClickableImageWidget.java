/*
 * Renders a clickable image as an anchor wrapping a span and an img tag, on top of what the parent
 * button widget renders first. The anchor's onclick is chosen in order: a raw javascript_onclick
 * script if one is set; otherwise, for an enabled widget showing the catalog add or delete image,
 * a script that bumps the clicked counter and submits the form; otherwise the parent's
 * getOnclick(). A non-empty tooltip wraps the whole output in a titled map element.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;

public class ClickableImageWidget extends AbstractButtonWidget {

	private static Logger logger = Logger.getLogger(ClickableImageWidget.class.getName());

	// Properties
	public static final IWidget.IPropertyName PROPERTY_TOOLTIP = new IWidget.PropertyName( "tooltip" );
	public static final IWidget.IPropertyName PROPERTY_EXTRA = new IWidget.PropertyName( "extra" );
	public static final IWidget.IPropertyName PROPERTY_BORDER = 
		new IWidget.PropertyName( "border" );
	public static final IWidget.IPropertyName PROPERTY_SRC = new IWidget.PropertyName( "src" );
	public static final IWidget.IPropertyName PROPERTY_WIDTH = new IWidget.PropertyName( "width" );
	public static final IWidget.IPropertyName PROPERTY_HEIGHT = new IWidget.PropertyName( "height" );
	public static final IWidget.IPropertyName PROPERTY_ALIGN = new IWidget.PropertyName( "align" );
	/**
	 * Contrarily to "onclick", JavaScript here should not be enclosed into double quotes and no need to end the script with ";"
	 * It allows to have onclick scripts like:
	 * 		var a=3;a++;someFunction();setValueInField("toto", a)
	 */
	public static final IWidget.IPropertyName PROPERTY_JAVASCRIPT_ONCLICK = 
                                        new IWidget.PropertyName("javascript_onclick");

	
	/**
	 * The parent's defaults are applied first. A null javascript_onclick marks that no custom
	 * script is set, which makes _render fall back to the built-in onclick choices.
	 */
	protected void _init() throws Exception {
        super._init();

		setProperty(PROPERTY_BORDER, "0");
		setProperty(PROPERTY_SRC, "");
		setProperty(PROPERTY_WIDTH, "");
		setProperty(PROPERTY_HEIGHT, "");
		setProperty(PROPERTY_ALIGN, "absmiddle");
		setProperty(PROPERTY_EXTRA, "");
		setProperty(PROPERTY_JAVASCRIPT_ONCLICK, null);
	}

    protected void _render(Writer rw) throws Exception {

        // The parent renders before the visibility check runs, so its output is written even when
        // this widget is hidden.
        super._render(rw);

        if ( !getPropertyAsBoolean(IActionWidget.PROPERTY_VISIBLE) )
            return;

		// The current click count; the add/delete onclick writes this value plus one into the
		// hidden clicked field, so a count of 2 is submitted as 3.
		int val = getPropertyAsInt(IActionWidget.PROPERTY_CLICKED);
		boolean submit = !getPropertyAsString(IActionWidget.PROPERTY_SUBMIT_ALTERNATE).equals("");
		boolean isEnabled = getPropertyAsBoolean(IActionWidget.PROPERTY_ENABLED);						
		// The hand cursor is only applied when the widget is enabled, so a disabled image does not
		// look clickable.
		String style = isEnabled ? "cursor:hand" : "";
		String toolTip = getPropertyAsString(PROPERTY_TOOLTIP) ;
		String width = getPropertyAsString(PROPERTY_WIDTH);
		String height = getPropertyAsString(PROPERTY_HEIGHT);
		String src = getPropertyAsString(PROPERTY_SRC);
		// The add and delete images are looked up so that src can be compared with their sources;
		// only these two images get the counter-and-submit onclick.
		MessageBundle.Image addImg = 
			m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_ADD);
		MessageBundle.Image deleteImg = 
			m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_DELETE);

        // The title is HTML-escaped because it is placed inside a double-quoted attribute.
        if ( !toolTip.equals("") )
            rw.write( "<map title=\"" + StringUtils.escapeForHTML(toolTip) + "\">" );
		rw.write("<a tabindex=0 onkeydown='keyboardClick(this)' id='" + getButtonId() + "' ");
		rw.write("" + getProperty(PROPERTY_EXTRA) + "");

		// If a script is associated with the onclick, it will overwrite the submit behaviour
		Object onclickScript = getProperty(PROPERTY_JAVASCRIPT_ONCLICK);
		// A custom script is written even when the widget is disabled. When the widget is disabled
		// and there is no custom script, no onclick attribute is written.
		if (onclickScript != null){
			rw.write("onclick='" + onclickScript + "' ");
		} else {
			if (isEnabled) {
				if (src.equals(addImg.getSrc()) || src.equals(deleteImg.getSrc())) {
					// Clearing the active element name before submitting, then setting the clicked
					// field to val+1, lets the server see a changed clicked value.
					rw.write(" onclick=' g_rend.m_sActiveElementName = \"\" ;setEltValue(\"" + 
							 computeAbsolutePath(IActionWidget.PROPERTY_CLICKED) + 
							 "\",\"value\",\"" + (val+1) + "\");submitForm();;'");
				} else {
					rw.write(" onclick='" + getOnclick() + "' ");
				}
			}
		}
		rw.write(" >\n");
		
		rw.write("<span id='" + computeAbsolutePath("_img") + "' style=\"" + style + "\">");
		rw.write("<img id=img_" + hashCode() + " src=\"");
		rw.write("" + StringUtils.escapeForHTML(getPropertyAsString(PROPERTY_SRC)) + "");
		rw.write("\" name=\"" + computeAbsolutePath("img") + "\"");
		
		// Width and height are only written when they are non-empty, so by default the image keeps
		// its natural size.
		if (!width.equals("")) {
			rw.write(" width=" + width);
		}
		if (!height.equals("")) {
			rw.write(" height=" + height);
		}
		// Border and align are written without quotes; they default to "0" and "absmiddle".
		rw.write(" border=");
		rw.write("" + getProperty(PROPERTY_BORDER) + "");
		rw.write(" align=");
		rw.write("" + getProperty(PROPERTY_ALIGN) + "");
		
		rw.write("></span></a>");
        if ( !toolTip.equals("") )
            rw.write ( "</map>" ) ;
    }
}
