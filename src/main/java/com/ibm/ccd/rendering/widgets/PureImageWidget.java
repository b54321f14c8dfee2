/*
 * Renders a plain image tag followed by a hidden input that holds the value property, or nothing
 * when visible is false. The constructor fixes an element id from the instance hash code, and
 * getImgEltId exposes it so other markup can address the image. Every property change invalidates
 * the widget, whatever property was set.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;

/**
 * Image widget
 */
public class PureImageWidget
extends AbstractWidget
{
	/** copyright notice */
	public static final String copyright = 
		"Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc." ;

	/** logger */
	private static Logger logger = Logger.getLogger(PureImageWidget.class.getName());
	
	/*-------------------- Constants --------------------*/

	/** visible */
	public static final IWidget.IPropertyName PROPERTY_VISIBLE=
	new IWidget.PropertyName("visible");

	/** access key */
	public static final IWidget.IPropertyName PROPERTY_ACCESSKEY=
	new IWidget.PropertyName("accesskey");

	/** border size */
	public static final IWidget.IPropertyName PROPERTY_BORDER=
	new IWidget.PropertyName("border");

	/** source */
	public static final IWidget.IPropertyName PROPERTY_SRC=
	new IWidget.PropertyName("src");

	/** alternate tooltip for image */
	public static final IWidget.IPropertyName PROPERTY_ALT=
	new IWidget.PropertyName("alt");

	/** width */
	public static final IWidget.IPropertyName PROPERTY_WIDTH=
	new IWidget.PropertyName("width");

	/** height */
	public static final IWidget.IPropertyName PROPERTY_HEIGHT=
	new IWidget.PropertyName("height");

	/** top/bottom/absmiddle */
	public static final IWidget.IPropertyName PROPERTY_ALIGN=
	new IWidget.PropertyName("align");

	/** value written to a hidden input next to the image */
	public static final IWidget.IPropertyName PROPERTY_VALUE=
	new IWidget.PropertyName("value");

	/** path name of the image element */
	public static final String IMG = "img";

	/*------------------- Member Variables ------------------*/
	/** unique identifier */
	private String m_sId=null;

	/*------------------- Methods -----------------------*/
	public PureImageWidget()
	{
		// The id is "pureimagewidget_" plus this object's hashCode, for example
		// "pureimagewidget_12345", and it stays fixed for the widget's lifetime.
		m_sId = "pureimagewidget_"+hashCode();
	}

	/**
	 * @return unique identifier of image element in HTML.
	 */
	public String getImgEltId()
	{
		// Matches the id attribute written by _render.
		return m_sId;
	}


	/**
	 * Sets the default property values.
	 */
	protected void _init() throws Exception
	{
		// Border and align are written unquoted, defaulting to "0" and "absmiddle"; empty width
		// and height leave those attributes out.
		setProperty(PROPERTY_BORDER,"0");
		setProperty(PROPERTY_SRC,"");
		setProperty(PROPERTY_WIDTH,"");
		setProperty(PROPERTY_HEIGHT,"");
		setProperty(PROPERTY_ALIGN,"absmiddle");
		// Starts visible, so the widget renders unless a caller sets this to false.
		setProperty(PROPERTY_VISIBLE,true);
	}

	protected void _setProperty(IWidget.IPropertyName name, Object value, IWidget.ISetPropertyFlag flag) throws Exception
	{
		// Called for every property regardless of name, value or flag, so any change marks the
		// widget for re-rendering.
		invalidate();
	}

	/**
	 * Generate html for this widget.
	 */
	protected void _render(Writer out) throws Exception
	{
		// not visible
		if ( getPropertyAsBoolean(PROPERTY_VISIBLE) == false)
			return;

		// pure image
		String sWidth=getPropertyAsString(PROPERTY_WIDTH);
		// Empty strings omit the attribute; width "32" gives " width=32".
		String sHeight=getPropertyAsString(PROPERTY_HEIGHT);


		// The id is unquoted, while alt and src go inside double quotes as given.
		out.write("<img id="+m_sId+" alt=\""+getPropertyAsString(PROPERTY_ALT)+"\" src=\"");

		out.write(""+getPropertyAsString(PROPERTY_SRC)+"");
			// The image element's name is this widget's absolute path joined with "img".
			out.write("\" name=\""+computeAbsolutePath(IMG)+"\"");
			
		if (sWidth.equals("")==false) out.write(" width="+sWidth);
		if (sHeight.equals("")==false) out.write(" height="+sHeight);

		out.write(" border=");
		// getProperty is concatenated directly, so a null border prints as "null".
		out.write(""+getProperty(PROPERTY_BORDER)+"");
		out.write(" align=");
		out.write(""+getProperty(PROPERTY_ALIGN)+"");


		out.write(">");

		// The hidden input is written whenever the image is, named by the value property's
		// absolute path and holding the HTML-escaped value.
		out.write("<input type=hidden");
		out.write(" name='"+computeAbsolutePath(PROPERTY_VALUE)+"' value='"+StringUtils.escapeForHTML(getPropertyAsString(PROPERTY_VALUE))+"'");
		out.write(">\n");	
	}

}
