package common.web.webobjects.controls;

import common.context.AustinContext;
import common.locale.ResourceList;
import common.util.StringUtils;
import common.web.webactions.Exp;
import common.web.webobjects.WebWidgetRenderer;

import java.text.MessageFormat;

/**
 * This ctrl builds up an editor pane to edit and enter
 * data into.
 */
public class EditorPaneCtrl extends TextInputCtrl
{
    public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/EditorPaneCtrl.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Title for the rule editor
     */
    private String _title = _ctx.getMessage(ResourceList.GENERAL_INFO_SCRIPT_PANE).toString();
    
    /**
     * The number of rows.
     */
    private int _rows = 10;
    
    /**
     * Inline style for the text input area.
     */
    private String _style = "width=100%";
    
    /**
     * The number of columns.
     */
    private int _cols = 80;
    

    /**
     * <p>Constructor for <code>EditorPaneCtrl</code>.</p>
     *
     * @param ctx a {@link common.context.AustinContext} object.
     * @param name a {@link java.lang.String} object.
     * @param value a {@link java.lang.String} object.
     */
    public EditorPaneCtrl(AustinContext ctx, String name, String value) 
    {
        // Passes a width of 0; the textarea sets its own size through cols and rows.
        super(ctx, name, value, 0);
    } 
    
    /**
     * <p>getJSName.</p>
     *
     * @return script name
     */
    public String getJSName()
    {
        // The script name is a fixed string, so every instance shares it whatever its control
        // name.
        return "editor_pane_ctrl";
    }
    
    /**
     * <p>Setter for the field <code>title</code>.</p>
     *
     * @param title a {@link java.lang.String} object.
     */
    public void setTitle(String title)
    {
        _title = title;
    }
    
    /**
     * <p>Setter for the field <code>style</code>.</p>
     *
     * @param style a {@link java.lang.String} object.
     */
    public void setStyle(String style)
    {
        _style = style;
    }
    
    /**
     * <p>Setter for the field <code>rows</code>.</p>
     *
     * @param value a int.
     */
    public void setRows(int value)
    {
        _rows = value;
    }
    
    
    /**
     * <p>setValueExp.</p>
     *
     * @param attrib a {@link common.web.webactions.Exp} object.
     * @return a {@link common.web.webactions.Exp} object.
     */
    public Exp setValueExp(Exp attrib)
    {
        // The result is a call to the generated <name>_add_operator function, so it only works on
        // pages where toString has already rendered that script.
        return new Exp(this.getName()+"_add_operator("+attrib+")");
    }
    
    /**
     * <p>Setter for the field <code>valueExp</code>.</p>
     *
     * @param value a {@link java.lang.String} object.
     * @return a {@link common.web.webactions.Exp} object.
     */
    public Exp setValueExp(String value)
    {
        return setValueExp(new Exp(value));
    }

    /**
     * Call the jscript that will add an attribute specific script snippet
     * @param attribs the attributes for the script snippet
     * @param attribText the snippet
     * @param getNameFromPath whether the attribute path is taken from the attributes
     * @return Exp script to be rendered
     */
    public Exp addSpecAttr(Exp attribs, Exp attribText, Exp getNameFromPath)
    {
        // The arguments are Exp objects concatenated as script text, not as quoted strings. The
        // called function treats a null third argument as true.
        return new Exp(this.getName()+"_add_spec_attribute("+attribs+", "+attribText+", "+getNameFromPath+")");
    }
    
    /**
     * <p>init.</p>
     *
     * @param args an array of {@link java.lang.String} objects.
     */
    public void init(String[] args)
    {
        super.init(args);
    }

    /** {@inheritDoc} */
    public String toString()
    {
        String tableTemplate = "\n" + 
        "<table width='100%'>\n" + 
        "   <tr>\n" + 
            "       <td><b>{0}</b></td>\n" +
        "   </tr>\n" +
        "   <tr>\n" +
        "       <td>{1}</td>\n" +
        "   </tr>\n" +
        "</table>";

        
        StringBuffer editCtrl = new StringBuffer();
//      add a textarea control.
        editCtrl.append( "<textarea " +
            "name=" + getName() + 
                " style='" + _style + "'" +
                " cols='" + _cols + "'" +
                " rows='" + _rows + "'" +
                (isDisabled() ? " readonly" : ""));
        WebWidgetRenderer.renderJSEventHandlers(editCtrl, getMappedHandlers());
        editCtrl.append( ">" + 
                StringUtils.escapeForHTML(getValue()) +
            "\n</textarea>\n");
        
        String editCtrlStr = editCtrl.toString();
        
        StringBuffer strBuf = new StringBuffer();
        // The title is placed into the table through MessageFormat and is not HTML-escaped.
        // Apostrophes in a title affect MessageFormat quoting.
        strBuf.append(MessageFormat.format(tableTemplate, new Object[] {
            _title,
            editCtrlStr }));

        strBuf.append( 
        "\n" +
        "<script language='JavaScript'>\n" +
        "   function "+ getName()+"_add_operator(stringToAdd)     " + 
        "\n" + 
        "   {     " +
        "\n" +
        "       getActiveText();     " +
        "\n" +
        "       var selected_text = active_text;     " +
        "\n" +
        "       var after = '';     " +
        "\n" +
        "       var attribute_handle = '" + 
                StringUtils.replaceString("#s", "#s", "' + stringToAdd + '") + "';     " +
        "\n" +
        "       var old_rule = "+getJSHandle()+".value;     " +
        "\n" +
        "       if ('' == old_rule || '' == selected_text)     " +
        "\n" +
        "           after = attribute_handle;     " +
        "\n" +
        "       else     " +
        "\n" +
        "           old_rule = old_rule.replace(selected_text, attribute_handle);     " +
        "\n" +
        "       "+getJSHandle()+".value = old_rule + after + ' ';     " + 
        "\n" + 
        "   }     " +
        "\n" +
        "      "+
        "\n"+
        "      "+
        "\n"+
        "   function "+ getName()+"_add_spec_attribute(value, pattern, parsePath)     " + 
        "\n" + 
        "   {     " +
        "\n" +
        "       if ( null == parsePath )     " +
        "\n" +
        "          parsePath = true;     " +
        "\n" +
        "       getActiveText();     " +
        "\n" +
        "       var selected_text = active_text;     " +
        "\n" +
        "       var selected_attribute='';     " +
        "\n" +
        "       selected_attribute = value.text;     " +
        "\n" +
        "       if (selected_attribute != '')     "   + "\n" +
        "       {     "   + "\n" +
        "           var after = '';     " +   
          "\n" +
        "           var attribute_handle = '';     " + 
          "\n" +
        "           var old_rule = "+getJSHandle()+".value;     "   + "\n" +
        
        "           if ( parsePath )  " + "\n" +
        "           {                 "   + "\n" +
        "               var attribs = unflattenAttribs(value.value);  " +     "\n" +
        "               selected_attribute = attribs[\"trigo_path\"]; "    +  "\n" +
        "           }                 "   + "\n" +
        
        "           var escapeStr = /" + "#s" +"/g;"+ "\n" +
        "           attribute_handle = pattern.replace(escapeStr, selected_attribute);    " + "\n" +

        "           if ('' == old_rule || '' == selected_text)     "   + "\n" +
        "               after = attribute_handle;     "   + "\n" +
        "           else     " + "\n" +
        "               old_rule = old_rule.replace(selected_text, attribute_handle);     "   + "\n" +
        "       " + "\n" +
        "           "+getJSHandle()+".value = old_rule + after + ' ';     " +    "\n" +
        "       }     "    + "\n" +
        "       else     " + "\n" +
        "           showError('No category specific attribute was selected');     "    + "\n" +
        "   }     " +
          "\n" +
        "</script>");
        
        return(strBuf.toString());
    }
}
