/*
 * Shows a script document's source in a collapsible panel with a line-numbered text area, and
 * tracks whether the displayed text differs from what was loaded. Setting the script path runs
 * readSource, which fetches the document from the doc store manager. On a hit, readSource keeps
 * the content as the baseline, pushes it into the text area, clears the modified flag and expands
 * the panel. Setting the source property, which is tied to the text area's value, compares the new
 * text with that baseline and updates the modified flag. The body shows a "no script selected"
 * message until a document has been found.
 */
package com.ibm.ccd.docstore.widgets;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.rendering.widgets.ExpandableInfoWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;

import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

public class ScriptSourceWidget extends ExpandableInfoWidget
{
	public static final String copyright =
		"Licensed Material - Property of Acme , 5724-I68. " +
		"(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or disclosure " +
		"restricted by GSA ADP Schedule Contract with Acme Corp.";

	protected static Logger logger= Logger.getLogger( ScriptSourceWidget.class.getName() );

	public static final IPropertyName PROPERTY_SCRIPT_PATH = new PropertyName("scriptPath");
	public static final IPropertyName PROPERTY_MODIFIED = new PropertyName("modified");
	public static final IPropertyName PROPERTY_SOURCE = new PropertyName("source");

	public static final IWidgetName WIDGET_WTEXTAREA = new WidgetName("wTextArea", "TXA", "rendering/TextBoxWidget" );

	protected TextBoxWidget wTextArea;
	protected boolean m_bScriptDefined = false;
	protected String m_sOriginalSource = "";

	/*
	 *  (non-Javadoc)
	 * @see com.ibm.ccd.rendering.widgets.AbstractWidget#_init()
	 */
	protected void _init() throws Exception {

		// The child text area is built, configured and tied to the source property before the base
		// initialisation runs.
		wTextArea = (TextBoxWidget) buildWidget( WIDGET_WTEXTAREA );
		wTextArea.setProperty( TextBoxWidget.PROPERTY_TEXTBOX_OR_TEXTAREA, 1 );
		wTextArea.setProperty( TextBoxWidget.PROPERTY_HEIGHT, "400" );
		wTextArea.setProperty( TextBoxWidget.PROPERTY_SHOW_LINE_NUMBERS, "true" );
		wTextArea.setProperty( TextBoxWidget.PROPERTY_ENABLED, true );
		wTextArea.setProperty( TextBoxWidget.PROPERTY_EXTRA, "style='width=100%'" );
		pullPropertyFromWidget( PROPERTY_SOURCE, wTextArea, TextBoxWidget.PROPERTY_VALUE );

		// Both the panel state and the modified flag are set only after the base class has
		// initialised, so the widget starts collapsed and unmodified.
		super._init();

		setProperty( ExpandableInfoWidget.PROPERTY_EXPANDED, false );
		setProperty( PROPERTY_MODIFIED, false );
	}

	/**
	 * @param property The property name from the interface
	 * @param value
	 * @param propertyFlag
	 * @throws Exception
	 */
	protected void _setProperty(IPropertyName property, Object value,
			ISetPropertyFlag propertyFlag) throws Exception {

		// A path change reloads the source; a source change is compared with the loaded baseline.
		// Both cases still fall through to the base setter below.
		if ( property.equals( PROPERTY_SCRIPT_PATH )) {
			readSource();
		} else if ( property.equals( PROPERTY_SOURCE )) {
			// For example, with a baseline of "a", a value of "a" gives modified false and a value
			// of "ab" gives true.
			boolean modified = !m_sOriginalSource.equals( extractString( value ));
			setProperty( PROPERTY_MODIFIED, modified );
		}

		super._setProperty(property, value, propertyFlag);
	}

	/* (non-Javadoc)
	 * @see com.ibm.ccd.rendering.widgets.ExpandableInfoWidget#getTitle()
	 */
	protected String getTitle() {
		return m_ctx.getMessage( ResourceList.DOCSTORE_INFO_SCRIPT_SOURCE).toString();
	}

	/**
	 * @param writer
	 * @throws Exception
	 */
	protected void _renderBody(Writer writer) throws Exception {

		// The flag is true only after readSource found a document, and it goes back to false when
		// a later lookup fails.
		if ( ! m_bScriptDefined ) {
			writer.write( m_ctx.getMessage( ResourceList.DOCSTORE_INFO_NO_SCRIPT_SELECTED).toString() );
		} else {
			wTextArea.render( writer, this );
		}
	}

	/**
	 * Load the source of the script
	 */
	protected void readSource() throws AustinException {
		// load the script
		String path = getPropertyAsString( PROPERTY_SCRIPT_PATH );

		// The lookup returns null when no document exists at the path, which the branch below
		// handles.
		IDoc doc = m_ctx.getDocStoreMgr().get(
				path, false );

		if ( null != doc ) {
			// The baseline is stored before the text area is updated, so any source update that
			// follows compares against the new content.
			m_sOriginalSource = doc.getContent();
			wTextArea.setProperty( TextBoxWidget.PROPERTY_VALUE, m_sOriginalSource );
			m_bScriptDefined = true;
			setProperty( PROPERTY_MODIFIED, false );
			setProperty( ExpandableInfoWidget.PROPERTY_EXPANDED, true );
		} else {
			// When nothing is found, the widget resets to an empty, unmodified source but leaves
			// the panel's expanded state as it is.
			m_sOriginalSource = "";
			wTextArea.setProperty( TextBoxWidget.PROPERTY_VALUE, m_sOriginalSource );
			m_bScriptDefined = false;
			setProperty( PROPERTY_MODIFIED, false );
		}
		
		// Marks the widget for re-rendering so the body switches between the message and the text
		// area.
		invalidate();
	}
}
