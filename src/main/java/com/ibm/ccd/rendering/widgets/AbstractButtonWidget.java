/*
 * Gives button widgets their shared HTML behaviour. Initialisation sets default properties and
 * subscribes the widget to its own click counter, whose changes are copied into the done property.
 * When enabled, each render writes hidden fields for the counter, the confirmed flag and the
 * selected value. It then emits at most one pending script (an alert, else a confirm, else
 * one-time JS) and clears that property so the script runs once. getOnclick builds the client
 * handler that increments the counter and submits, optionally through a dropdown of options, and
 * any property set invalidates the widget.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;
import java.util.HashMap;

/** A base class for buttons  */
public abstract class AbstractButtonWidget extends AbstractWidget implements IActionWidget
{
    private static Logger logger =  Logger.getLogger(AbstractButtonWidget.class.getName());

    public static final String copyright =
        "Licensed Material - Property of IBM " +
        ", 5724-I68." +
        " (C) Copyright IBM Corp. 2000, 2004" +
        " - All Rights Reserved. US Government Users Restricted Rights" +
        " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
        " Contract with IBM Corp." ;

    /**
     * The click counter starts as the string "0" and is the only property this widget registers
     * itself as an asynchronous listener for, which is the property _onchange tests.
     */
    protected void _init ( )  throws Exception
    {
        // initialize properties
        setProperty(PROPERTY_ACCESSKEY, "");
        setProperty(PROPERTY_ALERT, "");
        setProperty(PROPERTY_CLICKED, "0", CANCEL);
        setProperty(PROPERTY_CONFIRM, "");
        setProperty(PROPERTY_CONFIRMED, false );
        setProperty(PROPERTY_CONFIRM_WITH_OK, true );
        setProperty(PROPERTY_ENABLED, true );
        setProperty(PROPERTY_SUBMIT_ALTERNATE, "" );
        setProperty(PROPERTY_VISIBLE, true );
        setProperty(PROPERTY_OPTIONS, new HashMap() );
        setProperty(PROPERTY_SELECTED_VALUE, "" );

        addAsyncListenerForProperty(this, PROPERTY_CLICKED);
    }

    protected void _onchange(String changedPropAbsPath)
    {
        // throw away the parent path
        IPropertyName changedProp = computeRelativePath(changedPropAbsPath);

        if ( changedProp.equals(PROPERTY_CLICKED) )
        {
            // 'done' is set iff the button was clicked
            setProperty( PROPERTY_DONE, getProperty( PROPERTY_CLICKED ), FORCE );
        }
    }

    /**
     * Every property set invalidates the widget, whatever the name, value or flags.
     */
    protected void _setProperty(IPropertyName propName, Object newValue, ISetPropertyFlag flags) throws Exception
    {
        invalidate();
    }

    /** Elemental rendering. Writes the hidden fields and any pending scripts. */

    protected void _render(Writer out) throws Exception
    {
            // An invisible button writes nothing, so pending alert, confirm or one-time JS
            // properties stay set until a visible render.
            if (!getPropertyAsBoolean(PROPERTY_VISIBLE))
                return;

        if ( getPropertyAsBoolean(PROPERTY_ENABLED) )
        {
            // hidden click counter
            out.write("<input type=hidden ");
            out.write(" name='" + computeAbsolutePath(PROPERTY_CLICKED) + "'");
            // The rendered value is the current count, and the onclick handler overwrites it with
            // count plus one: a count of 2 renders "2" and a click sets "3", so the submitted
            // value differs from the stored one.
            out.write(" value='" + getPropertyAsInt(PROPERTY_CLICKED) + "'>\n");

            // register button with the document so that it knows to make a click
            //    on the button when the shortcut is pressed
            if ( !getPropertyAsString(PROPERTY_ACCESSKEY).equals("") )
            {
                out.write("<script>\n");
                out.write("registerShortcut(\"" + getPropertyAsString(PROPERTY_ACCESSKEY )
                             + "\", \"" + m_sId + "\", \"onclick\");" );
                out.write("</script>\n");
            }

            // reset the confirmed flag to false
            out.write("<input type=hidden ");
            // This field is rendered as false on every render, so "true" is submitted only after
            // the confirm script below accepts.
            out.write(" name='" + computeAbsolutePath(PROPERTY_CONFIRMED) + "' value='false'>");

            // blank hidden field for the selected value
            out.write("<input type=hidden ");
            out.write(" name='" + computeAbsolutePath(PROPERTY_SELECTED_VALUE) + "'>");
        }

        String alert = getPropertyAsString( PROPERTY_ALERT );
        String confirm = getPropertyAsString( PROPERTY_CONFIRM );
        String ontimeJS = getPropertyAsString( PROPERTY_ONE_TIME_JS );

        // pop up the alert if needed
        if ( !alert.equals("") ) 
        {
            out.write("<script>\n");

            out.write("alert('" + StringUtils.escapeForJS( alert ) + "');");
            
            out.write("</script>\n");

            setProperty( PROPERTY_ALERT, "" );
        }
        // else pop up the confirmation window if needed
        else if ( !confirm.equals("") )
        {
            out.write("<script>\n");

            StringBuffer confirmJSSB = new StringBuffer();
            
            // With PROPERTY_CONFIRM_WITH_OK false, the result is negated, so pressing Cancel in
            // the dialog counts as acceptance.
            confirmJSSB.append("var res = " + 
                (getPropertyAsBoolean(PROPERTY_CONFIRM_WITH_OK)?"":"!") + 
                "confirm(\"" + StringUtils.escapeForJS( confirm ) + "\");\n" );
            confirmJSSB.append("if(res) {\n" );
            confirmJSSB.append("    getElement(\"" + computeAbsolutePath(PROPERTY_CONFIRMED) + "\").value = \"true\" ;\n" );
            // On acceptance, the script marks the confirmed field true and fires the button's
            // onclick again, which runs the counter update and the submit.
            confirmJSSB.append("    getElement(\"" + m_sId + "\").fireEvent(\"onclick\");\n" );
            confirmJSSB.append("};" );

            // everything escaped into two layers of quotes
            out.write("delayedEval('" + StringUtils.escapeForJS( confirmJSSB.toString() ) + "');" );
            
            out.write("</script>\n");

            setProperty( PROPERTY_CONFIRM, "" );
        }
        // else check for a one-time js expression
        else if ( !ontimeJS.equals("") )
        {
            out.write("<script>\n");

            out.write( ontimeJS );
            
            out.write("</script>\n");

            setProperty( PROPERTY_ONE_TIME_JS, "" );
        }
    }

    /**
     * Writes the two script includes the button's client-side functions come from.
     */
    protected void _renderForType(Writer out) throws Exception
    {
        out.write("<script src=\"/js/includefiles/ccd_rendering/abstractbuttonwidget_js_include.jsp\"></script>\n");
        out.write("<script src=\"/ccd_rendering/abstractbuttonwidget.js\"></script>\n");
    }

    public String getButtonId( )
    {
        return m_sId;
    }

    protected String getOnclick()
    {
        return getOnclick( "" );
    }

    /** The onclick that might pop up an option dropdown. */
    protected String getOnclick( String addOnClicked )
    {
        String onclickedJS = "";

        String clickedPath = computeAbsolutePath(PROPERTY_CLICKED);
        // The next count is computed at render time from the server-side value, not read from the
        // page.
        onclickedJS += " setEltValue(\"" + clickedPath + "\", \"value\", " + "\"" + (1 +getPropertyAsInt(PROPERTY_CLICKED)) + "\"); ";

        boolean ontimeSPPresent = !getPropertyAsString( PROPERTY_SUBMIT_ALTERNATE ).equals("");
        // A non-empty PROPERTY_SUBMIT_ALTERNATE replaces the default submitForm() call entirely.
        String onsubmitJS = " " + (ontimeSPPresent ? getPropertyAsString( PROPERTY_SUBMIT_ALTERNATE ) : "submitForm();");

        HashMap options = (HashMap)getProperty( PROPERTY_OPTIONS );
        // With options, the handler only opens a dropdown. The click-and-submit script goes in as
        // a double-quoted string argument, with every double quote in it replaced by "|||".
        if ( options.size() > 0 )
        {
            //sort and order the options
            String[] orderedKeys = DropDownWidget.getOrderedOptionValues( 
                                                        options, 
                                                        (HashMap)getProperty( PROPERTY_ORDERED_OPTIONS ),
                                                        m_ctx );
            String[] orderedValues = DropDownWidget.getOrderedOptionNames( 
                                                        orderedKeys, 
                                                        options );

            // make a dropdown select
            String selectedElementName = computeAbsolutePath(PROPERTY_SELECTED_VALUE);
            String jsDisplayValues = buildJSArray(orderedValues);
            String jsDisplayKeys = buildJSArray(orderedKeys);

            return " showDropDown(this, " +
                        "\"" + selectedElementName + "\", " + 
                        jsDisplayValues + ", " +
                        jsDisplayKeys + ", " +
                        "\"" + StringUtils.replaceString(onclickedJS + "; "  + addOnClicked + "; " + onsubmitJS,"\"", "|||") + "\"" + "); ";
        }
        else
        {
            // Without options, the three parts are joined with "; ". An empty addOnClicked
            // therefore yields "...; ; submitForm();".
            return onclickedJS + "; " + addOnClicked + "; " + onsubmitJS;
        }
    }

    /**
     * Builds a JavaScript array literal of escaped strings followed by two -1 entries. For
     * example, {"a","b"} gives new Array("a", "b", -1, -1), and an empty array gives new Array(-1,
     * -1).
     */
    protected String buildJSArray( 
                        String[] elements)
    {
        StringBuffer ret = new StringBuffer();
        ret.append( "new Array(" );
        for ( int i = 0 ; i < elements.length ; i++ )
        {
            ret.append("\"" + StringUtils.escapeForJS("" + elements[i]) + "\"");
            if ( i < elements.length - 1 )
            {
                ret.append( ", " );
            }
        }
        if ( elements.length > 0 )
        {
            ret.append( ", " );
        }
        ret.append( "-1, -1" );
        ret.append(")");
        return ret.toString();
    }

    /**
     * Element id used by the shortcut registration and the confirm script to find this button on
     * the page.
     */
    private String m_sId;

    /*
     * create a unique id that identifies this button on the page.
     */
    public AbstractButtonWidget( )
    {
        super();
        
        // add a buttonId
        m_sId = "buttonwidget_" + hashCode();
    }
}
