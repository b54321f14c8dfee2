package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.widgets.ImageButtonWidget;
import com.ibm.ccd.rendering.widgets.PopupWidget;

import common.enum_.gen.DirectoriesEnum;
import common.locale.ResourceList;
import common.logger.Logger;

/**
 * Widget encapsulating the UI which lets the user pick a preview from all 
 * of the available scripts to run on the checked entries. Pops up a 
 * script runner to let the user give inputs and observe the results. 
 * 
 */
public class PreviewButton extends MacroButton {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68." + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
            + " by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(PreviewButton.class.getName());

    public static final IWidgetName WIDGET_WPREVIEWSCRIPTRUNNER = new WidgetName("wPreviewScriptRunner", "PSR", "content/PreviewScriptRunner");

    /**
     * @see com.ibm.ccd.content.widgets.MacroButton#getScriptRunner()
     * 
     * @return the IWidgetName for the preview script runner to use for this
     *         button 
     * 
     */
    protected IWidgetName getScriptRunner() {
        return WIDGET_WPREVIEWSCRIPTRUNNER;
    }

    protected void _init() throws Exception {
        super._init();

        // These colours match the ones the parent class already sets. Only the label, tooltip and
        // access key differ.
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR, "cccccc");
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_BGCOLOR_OVER, "d4d4d4");
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_HIGHLIGHTCOLOR, "cccccc");
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_SHADOWCOLOR, "cccccc");
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.CATALOG_INFO_ACTION).toString());
        wGoButton.setProperty(ImageButtonWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_TAKE_ACTION_ON_CHECKED_ENTRIES).toString());
        wGoButton.setProperty(IActionWidget.PROPERTY_ACCESSKEY, "W");

        // Unlike the modeless macro popup, the preview popup is modal, so it must be closed before
        // the page can be used again.
        wPopup.setProperty(PopupWidget.PROPERTY_MODELESS, false);
    }
        
    /**
     * encapsulate the hardcoded value to allow subclasses to change it 
     * 
     */
    protected String getScriptRootPath() {
        // Preview scripts come from their own root, so all lookups and session cache keys for this
        // button are kept apart from those of macros.
        return DirectoriesEnum.ENTRY_PREVIEW_SCRIPTS_DIR_ENUM.str;
    }

}
