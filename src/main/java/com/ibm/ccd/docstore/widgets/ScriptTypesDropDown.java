/*
 * Drop-down for picking a script type filter, backed by an inner DropDownWidget whose options are
 * a "*" wildcard plus every ScriptTypeEnum value. The selected value is linked in both directions
 * with the inner widget, while the enabled flag is only pushed down to it. Rendering simply
 * delegates to the inner drop-down.
 */
package com.ibm.ccd.docstore.widgets;

import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.DropDownWidget;

import common.enum_.gen.ScriptTypeEnum;
import common.logger.Logger;

import java.io.Writer;
import java.util.HashMap;

public class ScriptTypesDropDown extends AbstractWidget
{
	public static final String copyright =
		"Licensed Material - Property of Acme , 5724-I68. " +
		"(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected static Logger logger= Logger.getLogger( ScriptSearchWidget.class.getName() );

	public static final IPropertyName PROPERTY_SELECTED_VALUE = new PropertyName("selectedValue");
	public static final IPropertyName PROPERTY_ENABLED = new PropertyName("enabled");

	public static final IWidgetName WIDGET_WTYPES = new WidgetName("wTypes","TYP","rendering/DropDownWidget");

	protected DropDownWidget wTypes;

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.ccd.rendering.widgets.AbstractWidget#_init()
	 */
	protected void _init() throws Exception {

		wTypes = (DropDownWidget) buildWidget( WIDGET_WTYPES );
		wTypes.setProperty( DropDownWidget.PROPERTY_OPTIONS, getTypes() );
		// The selected value is both pulled and pushed so that the outer and inner widgets agree
		// whichever side changes it. Enabled below is push-only.
		pullPropertyFromWidget(PROPERTY_SELECTED_VALUE, wTypes, DropDownWidget.PROPERTY_SELECTED_VALUE );
		pushPropertyToWidget(PROPERTY_SELECTED_VALUE, wTypes, DropDownWidget.PROPERTY_SELECTED_VALUE );
		pushPropertyToWidget( PROPERTY_ENABLED, wTypes, DropDownWidget.PROPERTY_ENABLED );
	}

	/**
	 * @param writer
	 * @throws Exception
	 */
	protected void _render(Writer writer) throws Exception {
		
		wTypes.render( writer, this );
	}

	/**
	 * @return A map used by DropDownWidget to render the list of types
	 */
	protected HashMap getTypes() {
		// Keys are the values a selection yields (a type's db name, or "*") and values are the
		// displayed labels. A HashMap keeps no particular option order.
		HashMap map = new HashMap();

		ScriptTypeEnum[] scriptTypes = ScriptTypeEnum.getEnums();
		
		// All or any folder
		map.put( "*", "* Any" );

		// Each type's label is localised through the current context.
		for( int i=0; i < scriptTypes.length; i++ ) {
			map.put(scriptTypes[i].db, scriptTypes[i].toString(m_ctx) );
		}
		return map;
	}
}
