/*
 * Builds a script editor page from three stacked panels: a search panel, an attributes panel and a
 * source panel. The editor's script-path property is linked to the search panel's selected path
 * and to the script-path properties of the other two panels. A selection made in search is thereby
 * routed to the panels that display that script.
 */
package com.ibm.ccd.docstore.widgets;

import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ExpandableInfoWidget;

import common.logger.Logger;

import java.io.Writer;

public class ScriptEditorWidget extends AbstractWidget {

	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. " +
											"(C) Copyright Example Vendor 2000, 2004 - " +
											"All Rights Reserved. US Government Users " +
											"Restricted Rights - Use, duplication or disclosure " +
											"restricted by GSA ADP Schedule Contract with Example Vendor.";
	
	protected static Logger logger = Logger.getLogger(ScriptEditorWidget.class.getName());
	
	public static final IPropertyName PROPERTY_SCRIPT_PATH = new PropertyName("scriptPath");
	
	public static final IWidgetName WIDGET_WSCRIPTSEARCH = new WidgetName("wScriptSearch", "SCS", "docstore/ScriptSearchWidget");
	public static final IWidgetName WIDGET_WSCRIPTATTRIBUTES = new WidgetName("wScriptAttributes", "SCA", "docstore/ScriptAttributesWidget");
	public static final IWidgetName WIDGET_WSCRIPTSOURCE = new WidgetName("wScriptSource", "SSR", "docstore/ScriptSourceWidget");

	protected ScriptSearchWidget wScriptSearch;
	protected ScriptAttributesWidget wScriptAttributes;
	protected ScriptSourceWidget wScriptSource;
	
	/**
	 * ScriptEditorWidget#_init
	 */
	protected void _init() throws Exception {
		
		// Only the search panel starts expanded; the attributes and source panels start collapsed
		// until a script is chosen.
		wScriptSearch = (ScriptSearchWidget) buildWidget(WIDGET_WSCRIPTSEARCH);
		wScriptSearch.setProperty(ExpandableInfoWidget.PROPERTY_EXPANDED, true);
		
		wScriptAttributes = (ScriptAttributesWidget) buildWidget(WIDGET_WSCRIPTATTRIBUTES);
		wScriptAttributes.setProperty(ExpandableInfoWidget.PROPERTY_EXPANDED, false);
		
		wScriptSource = (ScriptSourceWidget) buildWidget(WIDGET_WSCRIPTSOURCE);
		wScriptSource.setProperty(ExpandableInfoWidget.PROPERTY_EXPANDED, false);
		
        // The editor's path is read from the search panel and pushed to both display panels, so
        // the editor holds no script state of its own.
        pullPropertyFromWidget(PROPERTY_SCRIPT_PATH, wScriptSearch, ScriptSearchWidget.PROPERTY_SELECTED_PATH);
        pushPropertyToWidget(PROPERTY_SCRIPT_PATH, wScriptAttributes, ScriptAttributesWidget.PROPERTY_SCRIPT_PATH);
        pushPropertyToWidget(PROPERTY_SCRIPT_PATH, wScriptSource, ScriptSourceWidget.PROPERTY_SCRIPT_PATH);
		
	}
	

	/**
	 * ScriptEditorWidget#_render(Writer)
	 */
	protected void _render(Writer out) throws Exception {
		
		// Render order fixes the page layout: search first, then attributes, then source.
		wScriptSearch.render(out, this);
		wScriptAttributes.render(out, this);
		wScriptSource.render(out, this);
		
	}
	
}
