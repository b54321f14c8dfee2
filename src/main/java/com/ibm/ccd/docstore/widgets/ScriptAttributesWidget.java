/*
 * Shows a read-only summary of one script: its type, name and JSP-like flag. Setting the
 * script-path property re-reads the script from the document store and loads the three child
 * widgets. A boolean flag records whether a document was found, and the body renders either a "no
 * script selected" message or a three-row label/value table built from the child widgets.
 */
package com.ibm.ccd.docstore.widgets;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.CheckBoxWidget;
import com.ibm.ccd.rendering.widgets.ExpandableInfoWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;

import common.enum_.gen.DocAttrsEnum;
import common.error.AustinException;
import common.interpreter.util.ScriptManager;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;

public class ScriptAttributesWidget extends ExpandableInfoWidget {

	public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. " +
											"(C) Copyright Example Vendor 2000, 2004 - " +
											"All Rights Reserved. US Government Users " +
											"Restricted Rights - Use, duplication or disclosure " +
											"restricted by GSA ADP Schedule Contract with Example Vendor.";
	

	/**
	 * Class-wide logger shared by every instance.
	 */
	protected static Logger logger = Logger.getLogger(ScriptAttributesWidget.class.getName());
	
	/**
	 * Script path to display; each assignment triggers readAttributes through _setProperty.
	 */
	public static final IPropertyName PROPERTY_SCRIPT_PATH = new PropertyName("scriptPath");

	public static final IWidgetName WIDGET_WTYPES = new WidgetName("wTypes", "TYP", "docstore/ScriptTypesDropDown");
	public static final IWidgetName WIDGET_WNAME = new WidgetName("wName", "NAM", "rendering/TextBoxWidget");
	public static final IWidgetName WIDGET_WJSPLIKE = new WidgetName("wJSPLike", "JSP", "rendering/CheckBoxWidget"); 

	protected ScriptTypesDropDown wTypes;
	protected TextBoxWidget wName;
	protected CheckBoxWidget wJSPLike;
	
	/**
	 * True only after readAttributes has found a document at the current path; _renderBody uses it
	 * to choose between the message and the attribute table.
	 */
	protected boolean m_bScriptDefined = false;
	
	/**
	 * ExpandableInfoWidget#_init
	 */
	protected void _init() throws Exception {
		
		// Child widgets are built and disabled before super._init(), so they exist and are
		// configured when the expandable base initializes; they only display values that
		// readAttributes writes into them.
		wTypes = (ScriptTypesDropDown) buildWidget(WIDGET_WTYPES);
		wTypes.setProperty(ScriptTypesDropDown.PROPERTY_ENABLED, false);
		
		wName = (TextBoxWidget) buildWidget(WIDGET_WNAME);
		wName.setProperty(TextBoxWidget.PROPERTY_SIZE, 96);
		wName.setProperty(TextBoxWidget.PROPERTY_MAXLENGTH, 512);
		wName.setProperty(TextBoxWidget.PROPERTY_ENABLED, false);
		wName.setProperty(TextBoxWidget.PROPERTY_TEXTBOX_OR_TEXTAREA, -1);
		
		wJSPLike = (CheckBoxWidget) buildWidget(WIDGET_WJSPLIKE);
		wJSPLike.setProperty(CheckBoxWidget.PROPERTY_ENABLED, false);
		
		super._init();
		
		// The panel starts collapsed; readAttributes expands it once a script is found.
		setProperty(PROPERTY_EXPANDED, false);
		
	}
	
	/**
	 * ExpandableInfoWidget#_setProperty(IPropertyName, Object, ISetPropertyFlag)
	 */
	protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
		
		// Any change to the script path reloads the attributes before the base class handles the
		// assignment; other properties go straight to the base class.
		if (name.equals(PROPERTY_SCRIPT_PATH)) {
			readAttributes();
		}
		
		super._setProperty(name, value, flag);
	
	}
	

	/* (non-Javadoc)
	 * @see com.ibm.ccd.rendering.widgets.ExpandableInfoWidget#getTitle()
	 */
	protected String getTitle() {
		return m_ctx.getMessage(ResourceList.DOCSTORE_INFO_SCRIPT_ATTRIBUTES).toString();
	}

	/**
	 * ExpandableInfoWidget#_renderBody(Writer)
	 */
	protected void _renderBody(Writer out) throws Exception {
		
		// With no script found, the body is just the localized "no script selected" text and the
		// child widgets are not rendered.
		if (!m_bScriptDefined) {
			out.write(m_ctx.getMessage(ResourceList.DOCSTORE_INFO_NO_SCRIPT_SELECTED).toString());
		}
		else {
			// Two equal columns: localized label on the left, the child widget's rendered HTML on
			// the right.
			String[] widths = new String[] { "50%", "50%" };
			TableBean table = new TableBean(null, m_ctx, m_rend.getSubMenu(), null, 0, null, widths, "width=300");
			table.addRow(new String[] { m_ctx.getMessage(ResourceList.DOCSTORE_INFO_SCRIPT_TYPE).toString(), renderAsString(wTypes) });
			table.addRow(new String[] { m_ctx.getMessage(ResourceList.DOCSTORE_INFO_SCRIPT_NAME).toString(), renderAsString(wName) });
			table.addRow(new String[] { m_ctx.getMessage(ResourceList.DOCSTORE_INFO_JSP_LIKE).toString(), renderAsString(wJSPLike) });
			
			out.write(table.displayTable());
			
		}
		
	}
	
	protected void readAttributes () throws AustinException {
		
		String scriptPath = getPropertyAsString(PROPERTY_SCRIPT_PATH);
		// A null result means no document exists at this path, which leads to the else branch and
		// the empty-state message.
		IDoc node = m_ctx.getDocStoreMgr().get(scriptPath, false);
		
		if (null != node) {
			
			// The type is looked up from the parent directory without its leading character and
			// with a trailing slash, e.g. parent "/scripts/x" becomes "scripts/x/".
			String scriptDir = StringUtils.getParentPath(scriptPath).substring(1) + "/";
			String scriptName = StringUtils.getNameFromPath(scriptPath);
			common.enum_.Enum type = ScriptManager.getScriptTypeByDirectory(scriptDir);
			
			boolean jsplike = AbstractWidget.extractBoolean(node.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM));
			
			wName.setProperty(TextBoxWidget.PROPERTY_VALUE, scriptName);
			wJSPLike.setProperty(CheckBoxWidget.PROPERTY_CHECKED, jsplike);
			// A directory that maps to no script type selects the "*" entry instead.
			wTypes.setProperty(ScriptTypesDropDown.PROPERTY_SELECTED_VALUE, type != null ? type.db : "*");
			
			setProperty(PROPERTY_EXPANDED, true);
			m_bScriptDefined = true;
		
		}
		else {
			// The child widgets keep their previous values here; they are simply not rendered
			// while the flag is false.
			m_bScriptDefined = false;
		}
		
		// Marks the widget for re-render whether or not a script was found.
		invalidate();

	}
	
}
