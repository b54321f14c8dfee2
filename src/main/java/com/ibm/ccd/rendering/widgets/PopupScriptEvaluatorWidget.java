/*
 * Provides a 20x20 edit image that opens a 600x400 popup holding a script evaluator. _init builds
 * all three child widgets and wires them together, and it must run before _setProperty, which
 * forwards enabled to the image and hmContext to the evaluator without null checks. The
 * evaluator's apply button is given to the popup as its commit button, so clicking it makes the
 * popup content run its after-post script. When the evaluator's done property changes, its value
 * is copied into this widget's value property.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;

import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

/**
 * Clickable edit image that opens a ScriptEvaluatorWidget in a popup window.<br>
 * When the evaluator reports 'done', its value is copied to this widget's value property.<br>
 */
public class PopupScriptEvaluatorWidget extends AbstractWidget {

	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with "
		+ "IBM Corp.";
	private static Logger logger = common.logger.Logger.getLogger(PopupScriptEvaluatorWidget.class.getName());

    public static final IPropertyName PROPERTY_INITIAL_CONTEXT = new PropertyName("hmContext");
    public static final IPropertyName PROPERTY_VALUE = new PropertyName("value");	
    public static final IPropertyName PROPERTY_ENABLED = new PropertyName("enabled");
	
	private PopupWidget wPopup;
	private ClickableImageWidget wClkImg;
	private ScriptEvaluatorWidget wScriptEval;
    
	// sub widget names
	public static final IWidgetName WIDGET_WPOPUP = new WidgetName("wPopup", "POP", "rendering/PopupWidget");
	public static final IWidgetName WIDGET_WSCRIPTEVAL = new WidgetName("wScriptEval", "SRV", "rendering/ScriptEvaluatorWidget");
	public static final IWidgetName WIDGET_WCLKIMG = new WidgetName("wClkImg", "CIM", "rendering/ClickableImageWidget");
    
	protected void _init() throws Exception {
		// The image becomes the popup's open button, so clicking it opens the popup.
		wClkImg = (ClickableImageWidget) buildWidget(WIDGET_WCLKIMG);
		wClkImg.setProperty(ClickableImageWidget.PROPERTY_SRC, m_ctx.getImageString(ResourceList.RENDER_IMAGE_ACTION_EDIT).toString());
		wClkImg.setProperty(ClickableImageWidget.PROPERTY_WIDTH, "20");
		wClkImg.setProperty(ClickableImageWidget.PROPERTY_HEIGHT, "20");
		wClkImg.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.RENDER_INFO_POPULATE_USING_SCRIPTLET).toString());							
		
		wScriptEval = (ScriptEvaluatorWidget) buildWidget(WIDGET_WSCRIPTEVAL);
		// This is the listener that makes _onchange see the evaluator's done property.
		wScriptEval.addSyncListenerForProperty(this, ScriptEvaluatorWidget.PROPERTY_DONE);
		wScriptEval.setProperty(ScriptEvaluatorWidget.PROPERTY_ONLY_SHOW_EVAL, false);
				
		wPopup = (PopupWidget) buildWidget(WIDGET_WPOPUP);
		// setContent wraps the evaluator in a PopupContentWidget. The evaluator's apply button sub
		// widget becomes the commit button, so the popup content listens for its click.
		wPopup.setContent(m_ctx.getMessage(ResourceList.RENDER_INFO_SCRIPT_EVALUATOR).toString(), 
		                  wScriptEval, 
		                  wClkImg, 
		                  (IActionWidget)wScriptEval.getSubWidget(ScriptEvaluatorWidget.WIDGET_WAPPLYBTN));
		wPopup.setProperty(PopupWidget.PROPERTY_HEIGHT, "400");
		wPopup.setProperty(PopupWidget.PROPERTY_WIDTH, "600");
	}

	protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
		if (name.equals(PROPERTY_ENABLED)) {
			// The enabled value goes to the image through IActionWidget's property name, so a
			// disabled image cannot open the popup.
			wClkImg.setProperty(IActionWidget.PROPERTY_ENABLED, value);
		} else if (name.equals(PROPERTY_INITIAL_CONTEXT)) {
			// The initial context is only passed on to the evaluator. This widget keeps no copy.
			wScriptEval.setProperty(ScriptEvaluatorWidget.PROPERTY_INITIAL_CONTEXT, value);				
		} 
    }

	protected void _onchange(String path) {
		// Only the evaluator's done property is handled here. Other changes reported to this
		// widget are ignored.
		if (wScriptEval.computeRelativePath(path).equals(ScriptEvaluatorWidget.PROPERTY_DONE)) {
			// Value is not one of the names handled in _setProperty, so the copied value stays on
			// this widget and is not forwarded to any child.
			setProperty(PROPERTY_VALUE, wScriptEval.getProperty(ScriptEvaluatorWidget.PROPERTY_VALUE));
		}
	}

	protected void _render(Writer writer) throws Exception {
		// Rendering the popup also renders the image, because the image is the popup's open
		// button.
		wPopup.render(writer, this);
	}
    
}
