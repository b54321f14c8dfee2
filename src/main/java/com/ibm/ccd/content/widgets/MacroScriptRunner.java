/*
 * Holds a script path and a work-list holder, shows an input-parameter form for the script, and
 * runs the script on the holder's marked entries once the form reports done. Setting the script
 * path clears the previous result and error and passes the path on to the form; the form's done
 * property reaches _onchange through a sync listener, which calls runScript. runScript stores the
 * error text and bumps a done counter, which MacroButton listens to in order to close its popup
 * and read the messages.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IClosableWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.error.AustinException;
import common.logger.Logger;

import java.io.Writer;
import java.util.HashMap;

/**
 * Widget UI to let the user run a macro script on the marked entries of
 * the work list. 
 * 
 */
public class MacroScriptRunner extends AbstractWidget implements IClosableWidget {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68." + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights - Use, duplication or disclosure restricted"
            + " by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(MacroScriptRunner.class.getName());

    public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");
    public static final IPropertyName PROPERTY_SCRIPT_PATH = new PropertyName("scriptPath");
    public static final IPropertyName PROPERTY_RESULT = new PropertyName("sResult");
    public static final IPropertyName PROPERTY_ERROR = new PropertyName("sError");
    public static final IWidgetName WIDGET_WINPUTPARAMS = new WidgetName("wInputParams", "IPR", "content/InputParamsWidget");

    /**
     * Published as PROPERTY_DONE; incremented on every run so each completion sets a new value
     * that listeners see as a change.
     */
    protected int m_nDone = 0;    
    protected WorkListHolder m_wWorkListHolder = null;
    protected InputParamsWidget wInputParams;

    protected void _init() throws AustinException {
        wInputParams = (InputParamsWidget)buildWidget(WIDGET_WINPUTPARAMS);
        wInputParams.addSyncListenerForProperty(this, InputParamsWidget.PROPERTY_DONE);
        
        // initialise properties
        setProperty(PROPERTY_SCRIPT_PATH, null, CANCEL);
        setProperty(PROPERTY_WORKLIST_HOLDER, null);
        // Done starts as the string 0; each later run publishes the incremented count.
        setProperty(IClosableWidget.PROPERTY_DONE, "" + m_nDone, CANCEL);
        setProperty(PROPERTY_RESULT, null, CANCEL);
        setProperty(PROPERTY_ERROR, null, CANCEL);       
    }

    protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
        if (name.equals(PROPERTY_WORKLIST_HOLDER)) {
            m_wWorkListHolder = (WorkListHolder)value;
            // Invalidates so _render, which shows nothing without a holder, is redone.
            invalidate();
        } else if (name.equals(PROPERTY_SCRIPT_PATH)) {
        	// A new script path clears the messages of the previous run.
        	setProperty(PROPERTY_RESULT, null, CANCEL);
        	setProperty(PROPERTY_ERROR, null, CANCEL);
            wInputParams.setProperty(PROPERTY_SCRIPT_PATH, value, flag);
            invalidate();
        }
    }

    /**
     * listen to the changes of the property
     * inputparam widget is done -- run the script
     * 
     * @param relativePath the relative path of the prop that changed
     */
    protected void _onchange(String relativePath) throws Exception {
        if (wInputParams.computeRelativePath(relativePath).equals(InputParamsWidget.PROPERTY_DONE)) {
            runScript();
        }
    }

    protected void _render(Writer writer) throws Exception {
    	// Nothing is rendered until a work-list holder is set.
    	if (m_wWorkListHolder == null) {
    		return;
    	}
        wInputParams.render(writer, this);
    }

    /**
     * run the selected 'scriptpath' using the parameters in the inputParams widget on the marked entries of the work list 
     * 
     */
    protected void runScript() {
        String sScriptPath = getPropertyAsString(MacroScriptRunner.PROPERTY_SCRIPT_PATH);
        if (null == m_wWorkListHolder) {
            return; // nothing to run the script on
        }
        String sError = null;
        String sResult = null;
        try {
                // Runs the script with the form's parameter map on the marked entries; the
                // returned text is stored as the error.
                sError = m_wWorkListHolder.runMacroOnMarked(sScriptPath, (HashMap)wInputParams.getProperty(InputParamsWidget.PROPERTY_INPUTPARAMS));
       } catch (AustinException e) {
            // A thrown AustinException is reported through the same error property.
            sError = e.getMessage();
        }
        setProperty(PROPERTY_ERROR, sError);
        // Pre-increment, so the first run publishes 1.
        setProperty(IClosableWidget.PROPERTY_DONE, ++m_nDone);
    }

}
