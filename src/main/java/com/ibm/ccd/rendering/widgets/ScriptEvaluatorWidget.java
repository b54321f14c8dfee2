/*
 * Provides a small script console made of a source box, an Eval button, a result box, an output
 * box and an Apply button. Eval runs the source text as a Script, using a copy of the initial
 * context plus a StringWriter that captures printed output. The captured output goes to the output
 * box, and the returned value or a failure message goes to the result box and the value property.
 * Apply is enabled only after a script ends in a return, and clicking it force-sets done. The
 * only-show-eval flag, true by default, makes _render leave out the Apply button and the result
 * box.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.enum_.gen.ScriptContextEnum;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.engine.Script;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.HashMap;

/**
 * Script Evaluator Widget
 * 
 */
public class ScriptEvaluatorWidget
    extends AbstractWidget
{
    /** copyright notice */
    public static final String copyright =
        "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /** logger */
    private static Logger logger = Logger.getLogger(ScriptEvaluatorWidget.class.getName());

    /*-------------------- Constant Property Names ------------------*/

    /** initial context for the evaluated script */
    public static final IWidget.IPropertyName PROPERTY_INITIAL_CONTEXT =
        new IWidget.PropertyName("hmContext");

    /** Value out */
    public static final IWidget.IPropertyName PROPERTY_VALUE =
        new IWidget.PropertyName("value");

    /**
     * fired when "Apply" is clicked 
     */
    public static final IWidget.IPropertyName PROPERTY_DONE =
        new IWidget.PropertyName("done");

    /**
     * When true, render leaves out the Apply button and the result box; the value is mirrored into
     * m_bOnlyShowEval.
     */
    public static final IWidget.IPropertyName PROPERTY_ONLY_SHOW_EVAL =
        new IWidget.PropertyName("bOnlyShowEval");

    /*----------------- Constant Widget Names ------------------*/

    public static final IWidget.IWidgetName WIDGET_WEVALBTN =
        new IWidget.WidgetName("wEvalBtn", "ELB", "rendering/TextButtonWidget");

    public static final IWidget.IWidgetName WIDGET_WSRCBOX =
        new IWidget.WidgetName("wSrcBox", "RCB", "rendering/TextBoxWidget");

    public static final IWidget.IWidgetName WIDGET_WRESULTBOX =
        new IWidget.WidgetName("wResultBox", "RSB", "rendering/TextBoxWidget");

    public static final IWidget.IWidgetName WIDGET_WOUTBOX =
        new IWidget.WidgetName("wOutBox", "OTB", "rendering/TextBoxWidget");

    public static final IWidget.IWidgetName WIDGET_WAPPLYBTN =
        new IWidget.WidgetName("wApplyBtn", "APB", "rendering/TextButtonWidget");

    /*----------------Member Variables --------------------*/
    /** script source box */
    protected TextBoxWidget wSrcBox;

    /**
     * Display-only box showing the returned value or the failure message.
     */
    protected TextBoxWidget wResultBox;

    /** output box */
    protected TextBoxWidget wOutBox;

    /** evaluate button*/
    protected TextButtonWidget wEvalBtn;

    /** apply button*/
    protected TextButtonWidget wApplyBtn;

    protected boolean m_bRefreshMain = false;

    /**
     * Cached copy of the only-show-eval property, written by _setProperty and read by _render.
     */
    protected boolean m_bOnlyShowEval = false;

    /*--------------------- Methods --------------------------*/

    /**
     * Builds the child widgets and sets the default property values.
     */
    protected void _init() throws Exception
    {
        // Both buttons register this widget as an async listener for their clicked property, which
        // is how clicks reach _onchange.
        wEvalBtn =
            (TextButtonWidget) buildWidget(WIDGET_WEVALBTN);
        wEvalBtn.setProperty(
            TextButtonWidget.PROPERTY_LABEL,
            m_ctx.getMessage(ResourceList.CATALOG_LEXICON_CAPS_EVAL).toString());
        wEvalBtn.setProperty(
            TextButtonWidget.PROPERTY_TOOLTIP,
            m_ctx.getMessage(ResourceList.CATALOG_LEXICON_EVAL).toString());
        wEvalBtn.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

        wSrcBox =
            (TextBoxWidget) buildWidget(WIDGET_WSRCBOX);
        wSrcBox.setProperty(TextBoxWidget.PROPERTY_VALUE, "");
        wSrcBox.setProperty(TextBoxWidget.PROPERTY_SIZE, "600");
        // The extra value goes into the text box's markup unchanged.
        wSrcBox.setProperty(TextBoxWidget.PROPERTY_EXTRA, "style='width=100%'");

        wResultBox =
            (TextBoxWidget) buildWidget(WIDGET_WRESULTBOX);
        wResultBox.setProperty(TextBoxWidget.PROPERTY_VALUE, "");
        wResultBox.setProperty(TextBoxWidget.PROPERTY_SIZE, "30");
        // The result and output boxes are disabled because they only display results.
        wResultBox.setProperty(TextBoxWidget.PROPERTY_ENABLED, false);

        wOutBox =
            (TextBoxWidget) buildWidget(WIDGET_WOUTBOX);
        wOutBox.setProperty(TextBoxWidget.PROPERTY_ENABLED, false);
        wOutBox.setProperty(TextBoxWidget.PROPERTY_VALUE, "");
        wOutBox.setProperty(TextBoxWidget.PROPERTY_SIZE, "600");
        wOutBox.setProperty(TextBoxWidget.PROPERTY_EXTRA, "style='width=100%; height=100%'");

        wApplyBtn =
            (TextButtonWidget) buildWidget(WIDGET_WAPPLYBTN);
        wApplyBtn.setProperty(
            TextButtonWidget.PROPERTY_LABEL,
            m_ctx.getMessage(ResourceList.CATALOG_LEXICON_CAPS_APPLY).toString());
        wApplyBtn.setProperty(
            TextButtonWidget.PROPERTY_TOOLTIP,
            m_ctx.getMessage(ResourceList.CATALOG_LEXICON_APPLY).toString());
        // Apply starts disabled and is enabled only when a run ends with a return.
        wApplyBtn.setProperty(IActionWidget.PROPERTY_ENABLED, false);
        wApplyBtn.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

        // _onchange casts this property to HashMap, so any replacement must be a HashMap.
        setProperty(PROPERTY_INITIAL_CONTEXT, new HashMap());
        setProperty(PROPERTY_VALUE, "");
        // Done starts empty, and Apply later sets it to the same empty string with FORCE, so only
        // the flag distinguishes the second set from the first.
        setProperty(PROPERTY_DONE, "", IWidget.CANCEL);
        // The console hides Apply and the result box unless a caller sets this to false.
        setProperty(PROPERTY_ONLY_SHOW_EVAL, true);

    }

    protected void _setProperty(IWidget.IPropertyName name, Object value, IWidget.ISetPropertyFlag flag) throws Exception
    {
        // Other property names are ignored; extractBoolean turns the raw value into the cached
        // flag.
        if (name.equals(PROPERTY_ONLY_SHOW_EVAL))
            m_bOnlyShowEval = AbstractWidget.extractBoolean(value);
    }

    /**
     * Evaluates the script or fires the done property depending on the clicked button.
     */
    protected void _onchange(String sPropertyToCheck) throws Exception
    {
        // Maps the full path of the changed property onto the child, and the Eval button is
        // checked before Apply.
        if (wEvalBtn.computeRelativePath(sPropertyToCheck).equals(IActionWidget.PROPERTY_CLICKED))
        {
            Object res = null;
            StringWriter writer = new StringWriter();

            // A fresh map for each run keeps the script's top-level additions out of the
            // initial-context property, since putAll only copies its entries.
            HashMap hmContext = new HashMap();
            // Apply is disabled before each run, so a value from an earlier run can't be applied
            // after a run that fails or doesn't return.
            wApplyBtn.setProperty(IActionWidget.PROPERTY_ENABLED, false);

            try
            {
                hmContext.putAll((HashMap) getProperty(PROPERTY_INITIAL_CONTEXT));

                // Output the script writes under the out key is collected here and shown in the
                // output box.
                hmContext.put(ScriptContextEnum.OUT_ENUM.db, writer);
                Script script =
                    Script.getScript(m_ctx, new StringReader(wSrcBox.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE)));

                // A run that finishes without throwing leaves res null and Apply disabled.
                script.run(m_ctx, hmContext);
            }
            catch (ReturnBreakContinueException e)
            {
                // only a return yields a result that can be applied
                if (e.isReturn())
                {

                    try
                    {
                        // A return value arrives through the exception, and only this path enables
                        // Apply; a break or continue that reaches here leaves res null.
                        res = e.getReturnValue();
                        wApplyBtn.setProperty(IActionWidget.PROPERTY_ENABLED, true);
                    }
                    catch (Throwable e1)
                    {
                        // If reading the return value fails, res becomes a failure message and
                        // Apply stays disabled.
                        res = "SCRIPT FAILED: " + e1;
                    }
                }
            }
            catch (Throwable e)
            {
                // Any other error becomes text, for example "SCRIPT FAILED: " followed by the
                // exception's toString.
                res = "SCRIPT FAILED: " + e;
            }
            finally
            {
                // always show output
                wOutBox.setProperty(TextBoxWidget.PROPERTY_VALUE, writer.toString());
            }
            // The result box and the value property get the same res: null, the returned object
            // (for example 5 from a script returning 5), or the failure text.
            wResultBox.setProperty(TextBoxWidget.PROPERTY_VALUE, res);

            setProperty(PROPERTY_VALUE, res);
        }
        else if (wApplyBtn.computeRelativePath(sPropertyToCheck).equals(IActionWidget.PROPERTY_CLICKED))
        {
            // The Apply click force-sets done, then invalidates this widget so it renders again.
            setProperty(PROPERTY_DONE, "", IWidget.FORCE);
            invalidate();
        }

    }

    protected void _render(Writer out) throws Exception
    {
        // Lays out the source box, the button row, the optional result box and the output box as
        // stacked rows of one grey table.
        out.write("<table border=0 width='100%' height='100%' bgColor='#c4c4c4' >");
        out.write("<tr>");

        out.write("<td valign=center align=center>");
        wSrcBox.render(out, this);
        out.write("</td>");
        out.write("</tr>");

        out.write("<tr>");
        out.write("<td valign=center align=center>");

        out.write("<table border=0 width='100%'>");
        out.write("<tr>");
        out.write("<td valign=center>");
        wEvalBtn.render(out, this);
        out.write("</td>");

        // Apply gets its own cell only when the only-show-eval flag is false.
        if (m_bOnlyShowEval == false)
        {
            out.write("<td valign=center align=left>");
            wApplyBtn.render(out, this);
            out.write("</td>");
        }

        out.write("</tr>");
        out.write("</table>");

        out.write("</td>");
        out.write("</tr>");

        // The result row follows the same flag as the Apply cell.
        if (m_bOnlyShowEval == false)
        {
            out.write("<tr>");
            out.write("<td valign=center align=center>");
            wResultBox.render(out, this);
            out.write("</td>");
            out.write("</tr>");
        }

        // The output row is given a fixed height of 200 through its style.
        out.write("<tr style='height=200'>");
        out.write("<td valign=center align=center>");
        wOutBox.render(out, this);
        out.write("</td>");
        out.write("</tr>");
        out.write("<tr>");
        out.write("</tr>");

        out.write("</table>");
    }

}
