/*
 * Renders the inner page of a popup window: the wrapped content widget centred, followed by a
 * script that clears window.onbeforeunload. Setting the commit button registers an async listener
 * on its clicked property, and setting closable content registers a sync listener on its done
 * property. Either event sets a flag that makes the next render append the after-post script,
 * which is the default from _init plus any script the closable content supplies. Render then
 * clears the flag, so the script is written once per triggering event.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IClosableWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;

/**
 * Content shown inside the window opened by a PopupWidget.<br>
 * Renders the content widget and, once the commit button is clicked or a closable
 * content widget reports 'done', writes the js_after_post script (followed by the
 * content's own js_after_post, if any).<br>
 */
public class PopupContentWidget extends AbstractWidget {

	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or "
		+ "disclosure restricted by GSA ADP Schedule Contract with "
		+ "IBM Corp.";
	private static Logger logger = common.logger.Logger.getLogger(PopupContentWidget.class.getName());

    public static final IPropertyName PROPERTY_COMMIT_BUTTON = new PropertyName("commitButton");
    public static final IPropertyName PROPERTY_CONTENT = new PropertyName("contentWidget");
    public static final IPropertyName PROPERTY_JS_AFTER_POST = new PropertyName("js_after_post");
    
	private IWidget wContent = null;
	private IActionWidget wCommitButton = null;
    private boolean m_bUseAfterPost = false;

	protected void _init() {
		// The default after-post script calls submitFormNoUpdate on the popup's opener window, but
		// only when the opener exists and defines that function.
		setProperty(PROPERTY_JS_AFTER_POST, "var opener = top.document.expression_popupWin.opener; if (opener && opener.submitFormNoUpdate) { opener.submitFormNoUpdate();};");
	}

	protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
		if (name.equals(PROPERTY_COMMIT_BUTTON)) {
			wCommitButton = (IActionWidget) value;
			// A null commit button is allowed; PopupWidget's three-argument setContent passes
			// null. No click listener is registered then, so only a done event from closable
			// content can trigger the after-post script.
			if (null!=wCommitButton)
				wCommitButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
		} else if (name.equals(PROPERTY_CONTENT)) {
			wContent = (IWidget)value;
            // Content that is not an IClosableWidget gets no done listener, so it can never
            // trigger the after-post script by itself.
            if (wContent instanceof IClosableWidget)
                wContent.addSyncListenerForProperty(this, IClosableWidget.PROPERTY_DONE);
		} 
        // Runs for every property set, matched or not, so any change causes a re-render.
        invalidate();
    }

	protected void _onchange(String path) {
		// computeRelativePath turns the changed path into a name relative to that child. A match
		// on either child's property sets the flag.
		if ((wCommitButton != null && wCommitButton.computeRelativePath(path).equals(IActionWidget.PROPERTY_CLICKED))
                || (wContent != null && wContent.computeRelativePath(path).equals(IClosableWidget.PROPERTY_DONE))) {
            m_bUseAfterPost = true;
            invalidate();
        }
	}

	protected void _render(Writer writer) throws Exception {
		if (null!=wContent) {
			writer.write("<center>");
			wContent.render(writer, this);
			writer.write("</center>");
		}		
		// Removes any beforeunload handler, so closing or leaving this window is not interrupted.
		writer.write("<script>window.onbeforeunload = null;</script>");	
        if (m_bUseAfterPost) {
            String jsAfterPost = getPropertyAsString(PROPERTY_JS_AFTER_POST);
            if (wContent instanceof IClosableWidget) {
                String contentJsAfterPost = wContent.getPropertyAsString(IClosableWidget.PROPERTY_JS_AFTER_POST);
                // For example, if the content returns "x();", the written script is the default
                // followed by "x();". An empty content script leaves the default unchanged.
                if (!StringUtils.isEmpty(contentJsAfterPost))
                    jsAfterPost += contentJsAfterPost;
            }
            writer.write("<script>");
            writer.write(jsAfterPost);
            writer.write("</script>");
            // Resetting here means a later render for another reason does not run the after-post
            // script again.
            m_bUseAfterPost = false;
        }
	}
    
}
