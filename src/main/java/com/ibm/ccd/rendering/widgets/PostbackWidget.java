/*
 * Renders a link-style button that posts the page back when clicked, with a hidden input that
 * carries the postback value. `_init` adds colour and extra-attribute defaults after the
 * superclass defaults. `_render` writes the superclass output first, then an optional tooltip
 * wrapper, the anchor and, when enabled, the hidden input. An enabled button swaps between the out
 * and over label colours on mouse events and, on click, writes the next click count into a form
 * element before submitting the form.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;

/**
 * Widget that acts as a postback button.
 */
public class PostbackWidget
extends AbstractButtonWidget
{
	/** copyright notice */
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc." ;

	/** logger */
	private static Logger logger = Logger.getLogger(PostbackWidget.class.getName());
	
	/*-------------------- Constants ---------------------------*/

	/** label */
	public static final IWidget.IPropertyName PROPERTY_LABEL=
	new IWidget.PropertyName("label");

	/** tool tip */
	public static final IWidget.IPropertyName PROPERTY_TOOLTIP=
	new IWidget.PropertyName("toolTip");

	/** postback data */
	public static final IWidget.IPropertyName PROPERTY_POSTBACK=
	new IWidget.PropertyName("postback");

	/** extra things such as style to use or name */
	public static final IWidget.IPropertyName PROPERTY_EXTRA=
	new IWidget.PropertyName("extra");

	/** link to follow when clicked */
	public static final IWidget.IPropertyName PROPERTY_LINK=
	new IWidget.PropertyName("link");

	/** allows customization of color */
	public static final IWidget.IPropertyName PROPERTY_LABELCOLOR_OUT=
	new IWidget.PropertyName("labelColorOut");

	/** allows customization of color */
	public static final IWidget.IPropertyName PROPERTY_LABELCOLOR_OVER=
	new IWidget.PropertyName("labelColorOver");

	/*-------------------- Methods --------------------------*/

	/**
	 * Sets the default property values.
	 */
	protected void _init() throws Exception
	{
		// The superclass defaults are set first, and this class then adds its own.
		super._init();

		// The extra value is pasted raw into the anchor tag, so the empty default adds nothing.
		setProperty(PROPERTY_EXTRA,"");

		// The out colour is the normal and mouseout colour, and the over colour is used on
		// mouseover; both apply only while enabled.
		setProperty(PROPERTY_LABELCOLOR_OUT,"#000000");
		setProperty(PROPERTY_LABELCOLOR_OVER,"#cc0000");
	}



	protected void _render(Writer out) throws Exception
	{
		super._render(out);

		// The click handler writes ct+1 into the element named by the clicked property's absolute
		// path, so a count of 3 posts "4" and the server sees a changed value.
		int ct=getPropertyAsInt(IActionWidget.PROPERTY_CLICKED);
		boolean enabled=getPropertyAsBoolean(IActionWidget.PROPERTY_ENABLED);
		// With the defaults, enabled gives "cursor:hand; color:#000000"; a disabled button is
		// always grey, whatever the colour properties hold.
		String sStyle=(enabled?"cursor:hand; color:"+getPropertyAsString(PROPERTY_LABELCOLOR_OUT)+"":"color:#a4a4a4");

		String sToolTip=getPropertyAsString(PROPERTY_TOOLTIP);


		// A non-empty tooltip wraps the anchor in a titled map element, and the same test below
		// closes it, so both checks must stay alike.
		if (sToolTip.equals("")==false)
		{
			out.write("<map title=\""+sToolTip+"\">");
		}
		// The click does nothing while isFormBlocked() is true; otherwise it greys the text and
		// clears its own mouse and click handlers before submitting, so later clicks on the same
		// page do nothing.
		out.write("<a tabindex=0 onkeydown=\"keyboardClick(this)\"  name=\""+computeAbsolutePath(PROPERTY_LINK)+"\" "+
			" id=\""+getButtonId()+"\" "+
			" style=\""+sStyle+"\" "+getProperty(PROPERTY_EXTRA)+
			 (enabled?(" onclick='if (!isFormBlocked()) {this.style.color=\"eeeeee\";this.onmouseover=null; this.onmouseout=null; this.onclick=null; setEltValue(\""+
			computeAbsolutePath(IActionWidget.PROPERTY_CLICKED)+"\", \"value\", \""+(ct+1)+"\"); submitForm() } '"
			):("onclick=\"\"")) +
			(enabled?(" onmouseover='this.style.color=\""+getPropertyAsString(PROPERTY_LABELCOLOR_OVER)+"\"' onmouseout='this.style.color=\""+getPropertyAsString(PROPERTY_LABELCOLOR_OUT)+"\"'"):("")) +
			"> "+getProperty(PROPERTY_LABEL)+" </a> ");
		if (sToolTip.equals("")==false)
		{
			out.write("</map>");
		}

		// Only an enabled button posts its postback value; the value is HTML-escaped, and
		// String.valueOf turns a null property into "null".
		if (enabled)
		{

    		out.write("<input type=hidden ");
	    	out.write(" name='"+computeAbsolutePath(PROPERTY_POSTBACK)+"'");
		    out.write(" value='"+StringUtils.escapeForHTML(String.valueOf(getProperty(PROPERTY_POSTBACK)))+"'>\n");
		}
	}
}
