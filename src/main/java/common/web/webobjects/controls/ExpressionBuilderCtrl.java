/*
 * Renders a composite expression-builder widget with a category list, a second list whose options
 * depend on the chosen category, and two labels that show the prototype and description of a
 * selected script operation. The constructor builds the child controls, fills the second list with
 * one option set per category, and wires client-side onchange handlers that clear the labels,
 * repopulate the second list and, for script operations, fill the labels. setForm registers the
 * children with the owning form. toString emits the operation-info script map followed by the
 * layout table, which embeds each child's markup. getValueExp gives callers a client expression
 * for the current selection.
 */
package common.web.webobjects.controls;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.interpreter.engine.Script;
import common.interpreter.util.OperationInfo;
import common.locale.ResourceList;
import common.screen.Search;
import common.web.webactions.Exp;
import common.web.webobjects.Form;
import common.web.webobjects.JSEventHandler;

import java.text.MessageFormat;

/**
 * This Expression Builder control offers lists of script and search building
 * blocks, and shows the prototype and description of a selected script
 * operation.
 * 
 */
public class ExpressionBuilderCtrl extends InputCtrl
{
    public static final String copyright = "Licensed Material - Property of Acme Software , 5724-I68. (C) Copyright Acme Software 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/web/webobjects/controls/ExpressionBuilderCtrl.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Localized category labels, loaded in the constructor; each serves as the visible option
     * text, the option value and the key for the second list's option sets, and is compared as a
     * quoted string inside the generated JavaScript.
     */
    private String SEARCH_CONSTANTS = "";
    private String SEARCH_OPERATORS = "";
    private String SCRIPT_CONSTANTS = "";
    private String SCRIPT_IMPLICIT_VARIABLES = "";
    private String SCRIPT_OPERATIONS = "";
    private String SCRIPT_OPERATORS = "";

    /**
     * Used as both option names and option values, so each implicit-variable option shows and
     * submits the same db string.
     */
    private static final String[] script_implicit_variables = 
    {ScriptContextEnum.CURRENT_ITEM_ENUM.db, ScriptContextEnum.ERR_ENUM.db, 
            ScriptContextEnum.RULE_VALUE_ENUM.db, ScriptContextEnum.RULE_RESULT_ENUM.db,
            ScriptContextEnum.CURRENT_CATEGORY_ENUM.db};

    /**
     * HTML controls used by the expression builder
     */
    private SelectInputCtrl buildingBlocksCtrl;
    private DynamicSelectInputCtrl buildingBlockValuesCtrl;
    private LabelCtrl prototypeCtrl;
    private LabelCtrl descriptionCtrl;
    /**
     * Names of the building block categories shown in the first list.
     */
    private String[] buildingBlocks = null;

    /**
     * <p>Constructor for <code>ExpressionBuilderCtrl</code>.</p>
     * 
     * <p>Create a component representing an expression builder:</p>
     * <table border="1" solid rows="1">
     * <tr><td style="background-color:#EEEEEE;">ctx</td><td>context object for this component</td></tr>
     * <tr><td style="background-color:#EEEEEE;">name</td><td>name to be assigned to this component</td></tr>
     * <tr><td style="background-color:#EEEEEE;">value</td><td>value to display on this component</td></tr>
     * </table>
     * 
     * @param ctx
     * @param name
     * @param value
     */
    public ExpressionBuilderCtrl(AustinContext ctx, String name, String value)
    {
        super(ctx, name);

        // The labels must be loaded before buildingBlocks and the staticPopulate calls, because
        // the array and the generated script capture their current values.
        SCRIPT_CONSTANTS = _ctx.getMessage(ResourceList.LOOK_INFO_SCRIPT_CONSTANTS).toString();
        SCRIPT_IMPLICIT_VARIABLES = _ctx.getMessage(ResourceList.LOOK_INFO_SCRIPT_IMPLICIT_VARIABLES).toString();
        SCRIPT_OPERATIONS = _ctx.getMessage(ResourceList.LOOK_INFO_SCRIPT_OPERATIONS).toString();
        SCRIPT_OPERATORS = _ctx.getMessage(ResourceList.LOOK_INFO_SCRIPT_OPERATORS).toString();
        SEARCH_CONSTANTS = _ctx.getMessage(ResourceList.LOOK_INFO_SEARCH_CONSTANTS).toString();
        SEARCH_OPERATORS = _ctx.getMessage(ResourceList.LOOK_INFO_SEARCH_OPERATORS).toString();

        // The array order is the order of the first list. Because names and values are the same
        // array, the selected value equals the label and can be passed straight to the populate
        // function as the key.
        buildingBlocks = new String[] {
                SCRIPT_CONSTANTS,
                SCRIPT_IMPLICIT_VARIABLES,
                SCRIPT_OPERATIONS,
                SCRIPT_OPERATORS,
                SEARCH_CONSTANTS,
                SEARCH_OPERATORS };

        setValue(value);

        buildingBlocksCtrl = new SelectInputCtrl(ctx, "NAME", buildingBlocks, buildingBlocks, false, false);
        buildingBlockValuesCtrl = new DynamicSelectInputCtrl(ctx, "NAME2");

        // Option lists of the second list, keyed by the selected category.
        buildingBlockValuesCtrl.staticPopulate(SCRIPT_CONSTANTS, Script.CONSTANTS, Script.CONSTANTS);
        // Each staticPopulate call appends one if(key == ...) block. If two categories had the
        // same localized label, both blocks would match and the later one would overwrite names
        // and values.
        buildingBlockValuesCtrl.staticPopulate(SCRIPT_IMPLICIT_VARIABLES, script_implicit_variables,
                script_implicit_variables);
        buildingBlockValuesCtrl.staticPopulate(SCRIPT_OPERATORS, Script.OPERATORS, Script.OPERATORS);
        buildingBlockValuesCtrl.staticPopulate(SEARCH_CONSTANTS, Search.CONSTANTS, Search.CONSTANTS);
        buildingBlockValuesCtrl.staticPopulate(SEARCH_OPERATORS, Search.OPERATORS, Search.OPERATORS);

        // Unlike the other categories, operation names and values are separate arrays. The value
        // is what the prototype label and getValueExp use.
        buildingBlockValuesCtrl.staticPopulate(SCRIPT_OPERATIONS, OperationInfo.getScriptOperationNames(),
                OperationInfo.getScriptOperationValues());

        // list layout
        buildingBlockValuesCtrl.setDropDown(false);
        buildingBlocksCtrl.setWidth("200 px ");
        buildingBlockValuesCtrl.setWidth("275 px ");
        // Both lists get the same size, so they line up side by side in the template row.
        buildingBlocksCtrl.setSize(6);
        buildingBlockValuesCtrl.setSize(6);

        prototypeCtrl = new LabelCtrl(ctx, "prototype", "prototype");
        prototypeCtrl.setSpan("100%");

        descriptionCtrl = new LabelCtrl(ctx, "description", "description");
        descriptionCtrl.setSpan("100%");

        // Clears both labels on every category change, so details of an earlier operation are not
        // left showing under a different category.
        buildingBlocksCtrl.addJSEventHandler(JSEventHandler.ONCHANGE, new JSEventHandler()
        {
            public void render(StringBuffer content)
            {
                content.append(descriptionCtrl.getJSHandle() + ".value='';"
                        + prototypeCtrl.getJSHandle() + ".value='';");
            }
        });

        buildingBlocksCtrl.addJSEventHandler(JSEventHandler.ONCHANGE, new JSEventHandler()
        {
            public void render(StringBuffer content)
            {
                // Passes the selected category and the operations label to page functions that
                // toggle the loading and details rows around the call to the generated populate
                // function.
                content.append(" showScriptOpsLoadingRow(" + buildingBlocksCtrl.getJSHandle() + ".value, '"
                        + SCRIPT_OPERATIONS + "'); ");
                content.append(buildingBlockValuesCtrl.getStaticPopulateJsName() + "(this.value);");
                content.append(" showScriptOpsDetailsRow(" + buildingBlocksCtrl.getJSHandle() + ".value, '"
                        + SCRIPT_OPERATIONS + "');");
            }
        });

        buildingBlockValuesCtrl.addJSEventHandler(JSEventHandler.ONCHANGE, new JSEventHandler()
        {
            // Runs only while the operations category is selected. The selected value becomes the
            // prototype text, and the description is read from the page-level mapper object keyed
            // by that value.
            public void render(StringBuffer content)
            {
                // Update the prototype and description when the selected
                // script operation in the second list changes.
                content.append("if(" + buildingBlocksCtrl.getJSHandle() + ".value == '" + SCRIPT_OPERATIONS + "') {\n"
                        + " " + prototypeCtrl.getJSHandle() + ".value=this.value;\n" + " "
                        + descriptionCtrl.getJSHandle() + ".value=mapper[this.value];\n" + "}\n");
            }
        });

    } // method ExpressionBuilderCtrl

    /**
     * <p>init.</p>
     *
     * @param args an array of {@link java.lang.String} objects.
     */
    public void init(String[] args)
    {
        defaultInit(args);
    }

    /**
     * <p>Getter for the field <code>JSName</code>.</p>
     *
     * @return a {@link java.lang.String} object.
     */
    public String getJSName()
    {
        return "script_builder_ctrl";
    }

    /**
     * <p>addJSEventHandler.</p>
     *
     * @param jsEventName a int.
     * @param handler a {@link common.web.webobjects.JSEventHandler} object.
     */
    public void addJSEventHandler(int jsEventName, JSEventHandler handler)
    {
        // Only the expression-selected event id is handled, and it becomes a double-click handler
        // on the value list. Any other event id is silently ignored, so none reach this control
        // itself.
        if (jsEventName == JSEventHandler.EXPRESSION_BUILDER_CTRL_ON_EXPRESSION_SELECTED) buildingBlockValuesCtrl.addJSEventHandler(JSEventHandler.ONDBLCLICK,
                handler);

    }

    /**
     * <p>getValueExp.</p>
     *
     * @return a {@link common.web.webactions.Exp} object.
     */
    public Exp getValueExp()
    {
        // For example, with the operations category selected and an operation value selected, the
        // expression yields parsedPrototypes[value]. With a constant selected, it yields the value
        // unchanged.
        return new Exp("(" + buildingBlocksCtrl.getJSHandle() + ".value == '" + SCRIPT_OPERATIONS
                + "' ? parsedPrototypes[" + buildingBlockValuesCtrl.getJSHandle() + ".value] : "
                + buildingBlockValuesCtrl.getJSHandle() + ".value)");
    }

    /**
     * Need to call superclass method and add building block ctrls.
     * 
     * {@inheritDoc}
     */
    public void setForm(Form form)
    {
        // super.setForm must run first so that getForm() returns the form that the four child
        // controls are then registered with.
        super.setForm(form);
        getForm().addCtrl(buildingBlockValuesCtrl);
        getForm().addCtrl(buildingBlocksCtrl);
        getForm().addCtrl(prototypeCtrl);
        getForm().addCtrl(descriptionCtrl);
    }

    /** {@inheritDoc} */
    public String toString()
    {
        // Placeholders {0} to {4} receive the title and the four child controls. The message row
        // and the prototype row start hidden and carry fixed ids that client script can toggle.
        String expressionBuilderTemplate = 
        "\n<table width='100%'>\n"
                + "    <tr><td colspan='2'><b>{0}:</b></td></tr>\n"
                + "    <tr>\n"
                + "        <td colspan='2'>\n"
                + "            <table cellpadding=0 cellspacing=0>\n"
                + "              <tr>\n"
                + "                  <td>{1}</td>\n" 
                + "                  <td>{2}</td>\n" 
                + "              </tr>\n" 
                + "            </table>\n\n" 
                + "        </td>\n"
                + "    </tr>\n"
                + "    <tr id='script_ops_msg_row' style='display:none;'><td colspan='2' style='color:#cc0000; padding:3px;'><b>" +
                       _ctx.getMessage(ResourceList.GENERAL_INFO_LOADING_SCRIPT_OPERATIONS).toString() + 
                     "</b></td></tr>"
                + "\n"
                + "    <tr id='script_ops_prototype_row' style='display:none;'>" 
                + "\n"
                + "        <td width='*'><b>"+
                      _ctx.getMessage(ResourceList.LOOK_INFO_PROTOTYPE).toString() + 
                    ":</b><br>{3}</td>" 
                + "\n"
                + "        <td width='*'><b>"+
                    _ctx.getMessage(ResourceList.LOOK_INFO_DESCRIPTION).toString() + 
                    ":</b><br>{4}</td>" 
                + "\n"
                + "    </tr>" 
                + "\n" 
                + "</table>";

        // Every single quote is doubled because MessageFormat treats a single quote as a quoting
        // character; this keeps the HTML attribute quotes literal. MessageFormat calls toString on
        // each child control, which embeds their rendered markup.
        return(OperationInfo.getMs_objectInfoJavascriptMap() + 
        MessageFormat.format(expressionBuilderTemplate.replace("'", "''"), 
        new Object[] 
        { 
            _ctx.getMessage(ResourceList.LOOK_INFO_EXPRESSION_BUILDER).toString(),
            buildingBlocksCtrl, 
            buildingBlockValuesCtrl, 
            prototypeCtrl, 
            descriptionCtrl 
        }));
    }
}
