package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.enum_.gen.TableRowsPerPageEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.logger.Logger;
import common.util.StringUtils;

import java.io.Writer;

/**
 * Widget which maps to HTML input element of type TEXT.  This widget
 * can optionally display itself as a TEXTAREA.  When this widget is
 * displayed within a form, the user is presented with a text entry field.
 * This widget has a value which is set by the user or internal application
 * code.  Either common.enum_.gen.UserSettingEnum.TEXT_FIELD_THRESHHOLD_ENUM
 * or maxLength will determine whether this widget displays itself as
 * as a TEXTAREA or HTML INPUT field.  If this widget can accept
 * many characters, it will display itself as a text area.
 *
 */
public class TextBoxWidget extends AbstractWidget {

    public static final String copyright =
        "Licensed Material - Property of IBM "+
        ", 5724-I68. "+
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users "+
        "Restricted Rights - Use, duplication or disclosure restricted by "+
        "GSA ADP Schedule Contract with IBM Corp.";

    private static Logger logger = Logger.getLogger(TextBoxWidget.class.getName());

    /** Property Name: Whether or not the form element of this widget
        is enabled.  A disabled form element is rendered readonly;
        the user is not allowed to enter data into it.

        Default: true.
     **/
    public static final IWidget.IPropertyName PROPERTY_ENABLED
                                        = new IWidget.PropertyName("enabled");

    /** Property Name: Keyboard accelerator key for bringing focus to this
        widget.

        Default: no default.
     **/
    public static final IWidget.IPropertyName PROPERTY_ACCESSKEY
                                        = new IWidget.PropertyName("accesskey");

    /** Property Name: Length of this widget when displayed as an
        input element.

        Default: 32.
     **/
    public static final IWidget.IPropertyName PROPERTY_SIZE
                                        = new IWidget.PropertyName("size");

    /** Property Name: Maximum length accepted by this widget.
        If PROPERTY_SIZE is set to a value greater than the
        current PROPERTY_MAXLENGTH, then the same value will be
        automatically set to PROPERTY_MAXLENGTH.

        Default: 32.
     **/
    public static final IWidget.IPropertyName PROPERTY_MAXLENGTH
                                        = new IWidget.PropertyName("maxlength");

    /** Property Name: Extra interface attributes to be specified for
        this window's form element, such as "disabled" or "readonly".

        Default: empty.
     **/
    public static final IWidget.IPropertyName PROPERTY_EXTRA
                                        = new IWidget.PropertyName("extra");

    /** Property Name:  The value of the HTML "onfocus" event
     *  for this widget's form element.
     **/
    public static final IWidget.IPropertyName PROPERTY_ONFOCUS
                                        = new IWidget.PropertyName("onfocus");

    /** Property Name:  The value of the HTML "onchange" event
     *  for this widget's form element.
     **/
    public static final IWidget.IPropertyName PROPERTY_ONCHANGE
                                        = new IWidget.PropertyName("onchange");

    /** Property Name:  The value of the HTML "onkeydown" event
     *  for this widget's form element.
     **/
    public static final IWidget.IPropertyName PROPERTY_ONKEYDOWN
                                        = new IWidget.PropertyName("onkeydown");

    /** Property Name:  The value of the HTML "onkeypress" event
     *  for this widget's form element.
     **/
    public static final IWidget.IPropertyName PROPERTY_ONKEYPRESS
                                        = new IWidget.PropertyName("onkeypress");

    /** Property Name:  The value of the HTML "onkeyup" event
     *  for this widget's form element.
     **/
    public static final IWidget.IPropertyName PROPERTY_ONKEYUP
                                        = new IWidget.PropertyName("onkeyup");

    /** Property Name:  The value of the HTML "onpaste" event
     *  for this widget's form element.
     **/
    public static final IWidget.IPropertyName PROPERTY_ONPASTE
                                        = new IWidget.PropertyName("onpaste");

    /** Property Name:  The text value of this widget.
     *  Default: empty.
     **/
    public static final IWidget.IPropertyName PROPERTY_VALUE
                                        = new IWidget.PropertyName("value");

    /** Property Name:  True if pressing Enter in this widget
     *  should submit the form.  False otherwise.
     *  Default: false.
     **/
    public static final IWidget.IPropertyName PROPERTY_ONENTER_SUBMIT
                                        = new IWidget.PropertyName("onenter_submit");

    /** Property Name: The HTML "id" which is assigned to this widget
     *  as it is rendered, which allows JavaScript code inserted into
     *  other widgets to affect the HTML DOM property for this widget.
     *
     *  Default: auto-generated name specific to the widget instance.
     **/
    public static final IWidget.IPropertyName PROPERTY_HTML_FIELD_ID
                                        = new IWidget.PropertyName("htmlFieldId");

    /** Property Name: Indicates whether this textbox should be rendered
        as a textbox or a textarea.  Numeric values have meanings as follows:
          < 0: textbox
          = 0: according to threshold
          > 0: textarea

        Default: 0, which means it will
        be displayed either as an INPUT or TEXTAREA
        based on its field length and the user setting
        TEXT_FIELD_THRESHHOLD_ENUM (the default for
        TEXT_FIELD_THRESHHOLD_ENUM is 80).
     **/
    public static final IWidget.IPropertyName PROPERTY_TEXTBOX_OR_TEXTAREA
                                        = new IWidget.PropertyName("textBoxOrTextArea");

    /** Property Name: Indicates whether this textarea should be rendered
        with line numbers in an adjoining text area.  It has no effect
        unless it is rendered as a textarea.

        Default: false.
     **/
    public static final IWidget.IPropertyName PROPERTY_SHOW_LINE_NUMBERS
                                        = new IWidget.PropertyName("showLineNumbers");

    /** Property Name: Height of the line-number text area.

        Default: 68.
     **/
    public static final IWidget.IPropertyName PROPERTY_HEIGHT
                                        = new IWidget.PropertyName("height");

    /** Property Name: Whether this textbox is to be displayed
        as a textarea.
     **/
    public static final IWidget.IPropertyName PROPERTY_ALWAYS_TEXTAREA
                                        = new IWidget.PropertyName("bAlwaysTextArea");

    /** Property Name: Whether this textbox is a password textbox.

        Default: false.
     **/
    public static final IWidget.IPropertyName PROPERTY_IS_PASSWORD
                                        = new IWidget.PropertyName("isPassword");

    /** Numeric value for display only as a textbox.
     **/
    public static final int ALWAYS_TEXTBOX                  = -1;

    /** Numeric value for display only as a textarea.
     **/
    public static final int ALWAYS_TEXTAREA                 =  1;

    private boolean m_bTextArea = false;

    private boolean m_bShowLineNumbers = false;

    private boolean isPassword = false;

    private int m_nCols;
    private int m_nRows;

    private String m_sId =
            "textboxwidget_"+hashCode();

    private String m_sLNId =
           "linenumbers_"+hashCode();

    public String getDomId(){
        return m_sId;
    }

    protected void _init()
        throws Exception
    {
        // default TextBoxWidget always enabled
        setProperty(PROPERTY_ENABLED, true);

        setProperty(PROPERTY_SIZE, "32");
        setProperty(PROPERTY_MAXLENGTH, "32");
        setProperty(PROPERTY_VALUE, "");

        // no extra attributes by default
        setProperty(PROPERTY_EXTRA, "");

        // default "onfocus" is empty
        setProperty(PROPERTY_ONFOCUS, "");

        // default "onchange" is empty
        setProperty(PROPERTY_ONCHANGE, "");

        // default "onkeydown" is empty
        setProperty(PROPERTY_ONKEYDOWN, "");

        // default "onkeypress" is empty
        setProperty(PROPERTY_ONKEYPRESS, "");

        // default "onkeyup" is empty
        setProperty(PROPERTY_ONKEYUP, "");

        // we don't want onenter_submit by default
        setProperty(PROPERTY_ONENTER_SUBMIT, false);

        // by default, the HTML id is the unique id of this widget
        setProperty(PROPERTY_HTML_FIELD_ID, m_sId);

        // by default, this widget will be displayed as
        // either a TEXTBOX or a TEXTAREA according to this widget's
        // maxlength, and the user's TEXTAREA_THRESHHOLD
        setProperty(PROPERTY_TEXTBOX_OR_TEXTAREA, 0);

        // by default, line numbers are off
        setProperty(PROPERTY_SHOW_LINE_NUMBERS, false);

        // by default, textarea height
        setProperty(PROPERTY_HEIGHT, 68);

        // by default, not a password textbox
        setProperty(PROPERTY_IS_PASSWORD, false);
    }

    protected void _setProperty(IWidget.IPropertyName     sPropName,
                                Object                    property,
                                IWidget.ISetPropertyFlag  flag)
        throws Exception
    {
        // Raising SIZE above the current maxlength also raises maxlength to the same value, so a
        // visible field is never wider than what it accepts; for example, size 40 over maxlength
        // 32 makes maxlength 40. The fallback 16 applies only when maxlength has no value yet.
        if (sPropName.equals(PROPERTY_SIZE))
        {
            // If new size is greater than
            //     MAXLENGTH, then set the MAXLENGTH to SIZE as well.
            if (extractInt(property) > getPropertyAsInt(PROPERTY_MAXLENGTH, 16))
            {
                // This recursive call re-enters this method with MAXLENGTH, so the
                // textbox-or-textarea decision is recomputed for the new length.
                setProperty(PROPERTY_MAXLENGTH, property);
            }
        }
        else if (sPropName.equals(PROPERTY_MAXLENGTH)
              || sPropName.equals(PROPERTY_TEXTBOX_OR_TEXTAREA))
        {
            // The display mode depends on both maxlength and the mode property, so changing either
            // one re-runs the whole decision.
            int maxlength = getPropertyAsInt(PROPERTY_MAXLENGTH);
            int tbOrTA    = getPropertyAsInt(PROPERTY_TEXTBOX_OR_TEXTAREA, 0);

            // Decide whether to display as a textbox or textarea
            boolean b;
            // Any negative mode forces a textbox, whatever the maxlength is.
            if (-1 >= tbOrTA) // if tbOrTA is negative
            {
                b = false; // show textbox
            }
            else if (0 < tbOrTA // if tbOrTA is positive
                     ||
                     (0   ==tbOrTA
                      &&
                      maxlength  > getTextAreaThreshold()
                     )
                    )
            {
                // A positive mode forces a textarea. Mode 0 picks a textarea only when maxlength
                // is strictly above the user threshold; with the fallback of 80, maxlength 80
                // stays a textbox and 81 becomes a textarea.
                b = true;  // show textarea
            }
            else
            {
                b = false;
            }
            m_bTextArea = b;

            // Rows and columns are read from user settings only when the widget becomes a
            // textarea. After a switch back to a textbox, they keep their last values, which the
            // textbox renderer never uses.
            if (m_bTextArea)
            {
                // Compute number of rows and columns for TEXTAREA
                m_nCols = getTextAreaCols();
                m_nRows = getTextAreaRows();
            }
        }
        else if (sPropName.equals(PROPERTY_SHOW_LINE_NUMBERS))
        {
            // This only records the flag; line numbers are drawn only when the widget is also a
            // textarea.
            m_bShowLineNumbers = extractBoolean(property);
        }
        else if (sPropName.equals(PROPERTY_IS_PASSWORD))
        {
            isPassword = extractBoolean(property);
        }

        // Make sure we get the changes redisplayed.
        invalidate();
    }

    protected void _render(Writer out)
        throws Exception
    {
        // The textarea flag was computed when the properties were set, so the layout chosen here
        // follows the last maxlength or mode change.
        if (m_bTextArea)
        {
            if (m_bShowLineNumbers)
            {
                // Table that holds the line numbers and the text area
                // side by side as adjacent columns
                out.write("<table border=0 cellspacing=0 cellpadding=0> ");

                // Columns
                out.write("<tr>");

                // Line-number column
                out.write("<td>");
                renderLineNumbersTextArea(out);
                out.write("</td>");

                // Text area column
                out.write("<td width=95%>");
                // On scroll, the line-number column is extended and kept in step with the text.
                // Both scripts address the elements by the two ids built from hashCode, so these
                // ids must match the ones written into the rendered textareas.
                renderTextArea(out,
                               "onscroll='"
                              +"adjustTextAreaRows(\"" + m_sLNId + "\", \"" + m_sId + "\"); "
                              +"syncDivs(\"" + m_sLNId + "\", \"" + m_sId + "\"); "
                              +"' ");
                out.write("</td>");

                // End horizontal columns, one row
                out.write("</tr>");

                // End table with two columns
                out.write("</table>");
            }
            else
            {
                renderTextArea(out, "");
            }
        }
        else
        {
            if (isPassword)
            {
                renderTextBox(out, "password");
            }
            else
            {
                renderTextBox(out, "text");
            }
        }

        // A shortcut script is emitted only when an access key has been set, since _init gives no
        // default for it.
        String sShortCuts = "";
        if (getProperty(PROPERTY_ACCESSKEY)!=null)
        {
            sShortCuts = sShortCuts
                         + "registerShortcut("
                         + "\"" + getProperty(PROPERTY_ACCESSKEY) + "\", "
                         + "\"" + m_sId + "\", "
                         + "\"focus\""
                         + ");";
        }

        if (!"".equals(sShortCuts))
        {
            out.write("<script>");
            out.write(sShortCuts);
            out.write("</script>\n");
        }
    }

    protected void _renderForType(Writer out) throws Exception
    {
        // adjustTextAreaRows is emitted once per widget type, and the per-instance onscroll
        // handler relies on it. It appends numbers until the line-number area has 50 lines past
        // the text's line count, and it does this only once the area falls within 25 lines of that
        // count.
        out.write("<script>");
        /** Synchronize number of rows in text area and line numbers
            text area */
        out.write("function adjustTextAreaRows("
                + "lineNumbersTextArea, textArea) ");
        out.write("{ ");
        out.write("    var lnTaRows = getElement(lineNumbersTextArea).value.split(\"\\n\").length; ");
        out.write("    var taRows = getElement(textArea).value.split(\"\\n\").length; ");
        out.write("    if (lnTaRows < taRows+25) ");
        out.write("    { ");
        out.write("        var s = \"\"; ");
        // For example, with 10 text lines and 30 numbered lines, 30 < 35, so lines 31 to 60 are
        // appended.
        out.write("        for (var j=lnTaRows+1; j<=taRows+50; j++) ");
        out.write("        { ");
        out.write("            s += j + \":\\n\"; ");
        out.write("        } ");
        out.write("        getElement(lineNumbersTextArea).value += s; ");
        out.write("    } ");
        out.write("} ");
        out.write("</script>");
    }

    /**
     * The line count is one more than the number of newlines, so an empty value counts as 1 line.
     */
    private int getLinesCount() {
        return 1 + StringUtils.countOccurences(getPropertyAsString(PROPERTY_VALUE), "\n");
    }

    private void renderLineNumbersTextArea(Writer out) throws Exception
    {
        // The initial numbering covers the current lines plus 50 spare lines and starts at 0; for
        // example, 3 lines render 0: through 52:.
        int c = getLinesCount();

        out.write("<textarea ");

        // class='form'
        out.write("class='form' ");

        // readonly
        out.write("readonly ");

        // overflow=hidden
        out.write("style='overflow=hidden; width=40' ");

        // height
        out.write("style='height="+getPropertyAsString(PROPERTY_HEIGHT)+"' ");

        // id
        out.write("id='"+m_sLNId+"' ");

        /* end of attributes */
        out.write(">");

        // Line numbers
        for (int i=0; i<c+50; i++)
        {
            out.write(i+":\n");
        }

        out.write("</textarea>");
    }

    /**
     * Nothing in the shown code calls this method; the textarea and textbox renderers write these
     * attributes inline.
     */
    private void renderClassIdNameEnabledExtra(Writer out) throws Exception
    {
        // Class (for look-n-style)
        out.write("class='form' ");

        // ID
        out.write("id='"+m_sId+"' ");

        // name
        out.write("name='"+computeAbsolutePath(PROPERTY_VALUE)+"' ");

        // readonly when disabled, then extra attributes
        out.write(getPropertyAsBoolean(PROPERTY_ENABLED) ? ""
                                                         : " readonly ");
        out.write(" ");
        out.write(getPropertyAsString(PROPERTY_EXTRA));
        out.write(" ");
    }

    private void renderOnFocusChangeKeyDown(Writer out) throws Exception
    {
        // onfocus=
        out.write("onfocus='"
                + getPropertyAsJSSafeString(PROPERTY_ONFOCUS)
                + "' ");

        // onchange=
        out.write("onchange='"
                + getPropertyAsJSSafeString(PROPERTY_ONCHANGE)
                + "' ");

        // onkeyup=
        out.write(" onkeyup='"
                + getPropertyAsJSSafeString(PROPERTY_ONKEYUP)
                + "' ");

        // onkeydown='code'
        out.write("onkeydown='"
                  +getPropertyAsJSSafeString(PROPERTY_ONKEYDOWN)
                  +(getPropertyAsBoolean(PROPERTY_ONENTER_SUBMIT)
                    ? " if (getEvent().keyCode==13) { submitForm(); } "
                    : "")
                 +"' ");
    }

    private void renderTextArea(Writer out, String sOnScroll) throws Exception
    {
        // The id written here must equal m_sId, because registerShortcut and the scroll scripts
        // look the element up by that id.
        out.write("<textarea " + "class=\"form\" " + "id=\"" + m_sId + "\" ");

        out.write(getPropertyAsBoolean(PROPERTY_ENABLED) ? ""
                                                         : " readonly ");
        out.write(" ");

        out.write(getPropertyAsString(PROPERTY_EXTRA) + " ");

        // Event-handling properties
        out.write(" onfocus='"
                + getPropertyAsJSSafeString(PROPERTY_ONFOCUS)
                + "' ");
        out.write(" onchange='"
                + getPropertyAsJSSafeString(PROPERTY_ONCHANGE)
                + "' ");
        out.write(" onkeyup='"
                      + getPropertyAsJSSafeString(PROPERTY_ONKEYUP)
                      + "' ");
        // A textarea has no native maxlength limit, so paste and keypress are refused in script
        // once the current value is longer than maxlength. The limit is baked into the markup at
        // render time.
        out.write(" onpaste='"
                + getPropertyAsJSSafeString(PROPERTY_ONPASTE)
                      +"; if (this.value.length > "
                      +getPropertyAsInt(PROPERTY_MAXLENGTH)
                          +") { event.returnValue = false; }' ");
        out.write(" onkeypress='"
                + getPropertyAsJSSafeString(PROPERTY_ONKEYPRESS)
                      +"; if (this.value.length > "
                      +getPropertyAsInt(PROPERTY_MAXLENGTH)
                          +") { event.returnValue = false; }' ");
        out.write(" onkeydown='"
                  +getPropertyAsJSSafeString(PROPERTY_ONKEYDOWN)
                  +(getPropertyAsBoolean(PROPERTY_ONENTER_SUBMIT)
                    ? " if (getEvent().keyCode==13) { submitForm(); } "
                    : "")
                 +"' ");
        // m_nRows and m_nCols stay 0 unless the widget has been switched to a textarea through
        // _setProperty.
        out.write(" rows="+m_nRows
                +" cols="+m_nCols);
        out.write(" name='"+computeAbsolutePath(PROPERTY_VALUE)+"' ");

        /* End of attributes */
        out.write(">");
        // The value is escaped for HTML before it is written as the textarea body, so characters
        // such as < in the value do not break the surrounding markup.
        out.write(StringUtils.escapeForHTML(getPropertyAsString(PROPERTY_VALUE)));
        out.write("</textarea>\n");
    }

    private void renderTextBox(Writer out, String sType) throws Exception
    {
        out.write("<input " + "class=\"form\" " + "type='"+sType+"' " + "id=\"" + m_sId + "\"");

        // The id attribute is written with no trailing space, so for a disabled widget the text
        // renders as id="..."readonly.
        out.write(getPropertyAsBoolean(PROPERTY_ENABLED) ? ""
                                                         : "readonly");
        out.write(" ");

        out.write(getPropertyAsString(PROPERTY_EXTRA) + " ");

        // Event-handling properties
        out.write(" onfocus='"
                + getPropertyAsJSSafeString(PROPERTY_ONFOCUS)
                + "' ");
        out.write(" onchange='"
                + getPropertyAsJSSafeString(PROPERTY_ONCHANGE)
                + "' ");
        out.write(" onkeyup='"
                      + getPropertyAsJSSafeString(PROPERTY_ONKEYUP)
                      + "' ");
        out.write(" onkeypress='"
                + getPropertyAsJSSafeString(PROPERTY_ONKEYPRESS)
                + "' ");
        out.write(" onpaste='"
                + getPropertyAsJSSafeString(PROPERTY_ONPASTE)
                + "' ");
        out.write(" onkeydown='"
                  +getPropertyAsJSSafeString(PROPERTY_ONKEYDOWN)
                  +(getPropertyAsBoolean(PROPERTY_ONENTER_SUBMIT)
                    ? " if (getEvent().keyCode==13) { submitForm(); } "
                    : "")
                 +"' ");
        // For a textbox, size and maxlength are written raw from the properties; the browser
        // enforces maxlength here, unlike in the textarea.
        out.write(" size="+getProperty(PROPERTY_SIZE)+" ");
        out.write(" maxlength="+getProperty(PROPERTY_MAXLENGTH)+" ");
        out.write(" name='"+computeAbsolutePath(PROPERTY_VALUE)+"' ");
        out.write(" value=\""+StringUtils.escapeForHTML(getPropertyAsString(PROPERTY_VALUE))+"\" ");

        /* End of attributes */
        out.write(">\n");
    }

    /**
        The maximum number of characters that TextBox
        will output before it displays itself as a Textarea instead.
        Falls back to 80.
     **/
    private int getTextAreaThreshold() throws AustinException
    {
        // If the user setting is missing or not an integer, checkInt falls back to 80 characters.
        return StringUtils.checkInt(m_ctx.getSecurityContext().getUserSettingValue(
                    UserSettingEnum.TEXT_FIELD_THRESHHOLD_ENUM.db,
                    "DEFAULT_INSTANCE"), 80);
    }

    /**
        The number of rows shown in the text area.
     **/
    protected int getTextAreaRows() throws AustinException
    {
        // Rows fall back to 5 and columns to 70 when the user setting does not parse as an
        // integer.
        return StringUtils.checkInt(m_ctx.getSecurityContext().getUserSettingValue(
                    UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db,
                    TableRowsPerPageEnum.TEXTAREA_ROWS_ENUM.db), 5);
    }

    /**
        The number of columns shown in the text area.
     **/
    protected int getTextAreaCols() throws AustinException
    {
        return StringUtils.checkInt(m_ctx.getSecurityContext().getUserSettingValue(
                    UserSettingEnum.TABLE_ROWS_PER_PAGE_ENUM.db,
                    TableRowsPerPageEnum.TEXTAREA_COLS_ENUM.db), 70);
    }

}
