/*
 * Builds the HTML for a dynamic-rule editor: an editor pane for the rule text, wrapped in a table
 * whose rows hold attribute pickers for a catalog and a spec, an expression builder for operators,
 * and a button for a destination attribute. getHTML registers each control with the form and calls
 * displayAttributeSelectCtrl once per picker kind (catalog, spec, destination). It collects each
 * row's HTML into a list and then renders the list as one table. Choosing an attribute fires a
 * JavaScript handler that inserts text into the editor pane. For validation, value, string
 * enumeration, aggregate update script and catalog script rules, a get/set radio decides whether a
 * getter or a setter call is inserted.
 */
package common.view;

import com.ibm.ccd.content.controls.AttributeSelectionCtrl;
import com.ibm.ccd.content.controls.CatalogAttrsCtrl;
import com.ibm.ccd.content.controls.SpecAttrsCtrl;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.DynamicRuleTypeEnum;
import common.enum_.gen.SpecTypeEnum;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.web.webobjects.controls.EditorPaneCtrl;
import common.web.webobjects.controls.ExpressionBuilderCtrl;
import common.web.webobjects.controls.RadioGroupCtrl;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * Builds the html source for editing dynamic rules.
 */

public class DynamicRuleTable {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * The logger is named after this class; the class object is looked up once by name through
   * classForName and cached in dynamicRuleTableClass.
   */
  private static Logger logger = Logger.getLogger((DynamicRuleTable.dynamicRuleTableClass == null ? (DynamicRuleTable.dynamicRuleTableClass = classForName("common.view.DynamicRuleTable")) : DynamicRuleTable.dynamicRuleTableClass).getName());

  /**
   * Selector values passed as kindOfRuleTable to displayAttributeSelectCtrl: _SPEC builds a spec
   * attribute picker, _DEST_ATTR builds the destination button and _CTG builds a catalog attribute
   * picker.
   */
  private static int _SPEC = 0;
  private static int _DEST_ATTR = 1;
  private static int _CTG = 2;

  /**
   * Returns the HTML for one picker, chosen by kindOfRuleTable. For _CTG and _SPEC it builds a
   * selection control, adds it to the form and wires its event when it has entries. For _DEST_ATTR
   * it adds a button to buttons and returns the list's HTML. Any other value yields only a
   * newline. attrSrcObj must be an ICatalog for _CTG and an ISpec for _SPEC, or the cast fails.
   */
  private static StringBuffer displayAttributeSelectCtrl(
    AustinContext ctx,
    common.web.webobjects.Form form,
    DynamicRuleTypeEnum dynRuleType,
    Object attrSrcObj,
    int kindOfRuleTable,
    String attrCtgAttrName,
    EditorPaneCtrl fullDynamicRuleTableFormCtrl,
    common.util.ButtonList buttons)
    throws common.error.AustinException {
    //
    //attrCtgAttrName defaults to #s when null or empty
    //
    StringBuffer ruleAttrCtrl = new StringBuffer();
    SelectInputCtrl sac = null;
    // The name carries kindOfRuleTable, so the catalog and spec pickers get separate radios
    // (get_set_radio2 and get_set_radio0) on one form; it is created on each call but added to the
    // form only on the script-type path below.
    RadioGroupCtrl getOrSetRadio = new RadioGroupCtrl(ctx, "get_set_radio" + kindOfRuleTable, new String[]{ctx.getMessage(ResourceList.LOOK_INFO_GET_VALUE).toString(), ctx.getMessage(ResourceList.LOOK_INFO_SET_VALUE).toString()}, new String[]{"get", "set"}, true);
    ruleAttrCtrl.append("");
    // Example: null or "" becomes "#s", while "price" stays "price"; the result feeds the
    // destination button text and the inserted text for rule types without the radio.
    String attrCtgAttrNameDefaulted = (attrCtgAttrName == null || "".equals(attrCtgAttrName)) ? "#s" : attrCtgAttrName;
    if (_CTG == kindOfRuleTable) {
      ICatalog catalog = (ICatalog) attrSrcObj;
      java.util.ArrayList ctgAttrs = null;
      // Selection rules fetch attributes through the overloads taking two false flags, other rule
      // types through the shorter overloads; link-category attributes are appended to the same
      // list either way.
      if (DynamicRuleTypeEnum.SELECTION_RULE_ENUM == dynRuleType) {
        ctgAttrs = CategorySpecAttrib.getCtgSpecAttribs(ctx, catalog, false, false);
        ctgAttrs.addAll(CategorySpecAttrib.getLinkCtgSpecAttribs(ctx, catalog, false, false));
      } else {
        ctgAttrs = CategorySpecAttrib.getCtgSpecAttribs(ctx, catalog);
        ctgAttrs.addAll(CategorySpecAttrib.getLinkCtgSpecAttribs(ctx, catalog));;
      }
      sac = new CatalogAttrsCtrl(ctx, (CategorySpecAttrib[]) ctgAttrs.toArray(new CategorySpecAttrib[0]), "attributes", 2, false);
      sac.setTitle(ctx.getMessage(ResourceList.LOOK_INFO_CATALOG_SPEC_ATTRIBUTES).toString());
    } else if (_SPEC == kindOfRuleTable) {
      sac = new SpecAttrsCtrl(ctx, (ISpec) attrSrcObj, "spec_attributes", 2);
      sac.setTitle(ctx.getMessage(ResourceList.LOOK_INFO_SPEC_ATTRIBUTES).toString());
    } else if (_DEST_ATTR == kindOfRuleTable) {
      // A null list is replaced only locally, so the caller's reference stays null.
      if (null == buttons) buttons = new common.util.ButtonList();
      // The onclick runs the JavaScript from setValueExp with the quoted text, e.g. 'price = ' for
      // destAttr "price", then returns false so the browser skips the default action.
      buttons.addButton(common.jspTools.UtilBean.getSubmitButtonJS(ctx, ctx.getMap(ResourceList.UTILS_MAP_POPULATE_DESTINATION_NODE), ctx.getMessage(ResourceList.LOOK_INFO_POPULATE_DESTINATION_TEXT_AREA).toString(), "onclick=\"" + fullDynamicRuleTableFormCtrl.setValueExp("'" + attrCtgAttrNameDefaulted + " = '") + ";return false;\"", false, null));
      // Caller-supplied buttons are rendered only here, so they appear only when getHTML receives
      // a non-empty destination attribute.
      ruleAttrCtrl.append(buttons.toString());
    }
    if (sac != null) {
      form.addCtrl(sac);
      sac.setSize(5);

      sac.setEmptyMsg(ctx.getMessage(ResourceList.LOOK_INFO_NONE_AVAILABLE).toString());
      // The insert handler and the get/set radio are attached to the form only when the control
      // has entries.
      if (!sac.isEmpty()) {
        String getterName = "item.getCtgItemAttrib";
        
        common.web.webactions.Exp attrWithType = null;
        common.web.webactions.Exp isSelectedExp = new common.web.webactions.Exp("true");

        if (DynamicRuleTypeEnum.VALIDATION_RULE_ENUM == dynRuleType
          || DynamicRuleTypeEnum.VALUE_RULE_ENUM == dynRuleType
          || DynamicRuleTypeEnum.STRING_ENUMERATION_RULE_ENUM == dynRuleType
          || DynamicRuleTypeEnum.AGGREGATE_UPDATE_SCRIPT_ENUM == dynRuleType
          || DynamicRuleTypeEnum.CATALOG_SCRIPT_ENUM == dynRuleType) {
          form.addCtrl(getOrSetRadio);
          // The browser evaluates this expression: with the radio on 'get' it yields
          // item.getCtgItemAttrib("#s"), otherwise item.setCtgItemAttrib("#s", VALUE); the &quot;
          // entities keep the quotes valid inside the HTML attribute, and attrCtgAttrName is not
          // used on this path.
          attrWithType = new common.web.webactions.Exp("(" + getOrSetRadio.getJSHandle() + ".value == 'get' "
          		+ "?  'item.getCtgItemAttrib(&quot;" + "#s" + "&quot;)' "
          		+ ": 'item.setCtgItemAttrib(&quot;" + "#s" + "&quot;, VALUE)') ");
          if (_SPEC == kindOfRuleTable && SpecTypeEnum.PRIMARY_SPEC_ENUM.db.equals(((ISpec) attrSrcObj).getType())) {
            attrWithType = new common.web.webactions.Exp("(" + getOrSetRadio.getJSHandle() + ".value == 'get' "
            	  + "?  '" + getterName + "(&quot;" + "#s" + "&quot;)' "
            	  + ": 'item.setCtgItemAttrib(&quot;" + "#s" + "&quot;, VALUE)') ");
          }

        } else {
          // The inserted text is the defaulted name as a JavaScript string literal, e.g. '#s' when
          // no name was given.
          attrWithType = new common.web.webactions.Exp("'" + attrCtgAttrNameDefaulted + "'");
        }
        // Event 1 of the control runs the JavaScript from addSpecAttr with the selected option,
        // the text expression and the constant true.
        sac.addJSEventHandler(1, new common.web.webobjects.JSEventHandler(fullDynamicRuleTableFormCtrl.addSpecAttr(sac.getJSSelectedOption(), attrWithType, isSelectedExp)));
      }

      // For the script types the control and the shaded radio row are stacked in a nested table;
      // the radio cell stays empty when the control is empty, matching the radio not being added
      // to the form.
      if (DynamicRuleTypeEnum.VALIDATION_RULE_ENUM == dynRuleType
         || DynamicRuleTypeEnum.VALUE_RULE_ENUM == dynRuleType
         || DynamicRuleTypeEnum.STRING_ENUMERATION_RULE_ENUM == dynRuleType
         || DynamicRuleTypeEnum.AGGREGATE_UPDATE_SCRIPT_ENUM == dynRuleType
         || DynamicRuleTypeEnum.CATALOG_SCRIPT_ENUM == dynRuleType) {
        ruleAttrCtrl.append("<table>");
        ruleAttrCtrl.append("<tr><td>" + sac.toString() + "</td></tr>");
        ruleAttrCtrl.append("<tr><td bgcolor='#b4b4b4'>" + (sac.isEmpty() == true ? "" : (getOrSetRadio.toString(true))) + "</td></tr>");
        ruleAttrCtrl.append("</table>");
      } else {
        ruleAttrCtrl.append(sac.toString());
      }
    }
    // Every return value ends with this newline, including the empty result for an unknown
    // kindOfRuleTable.
    ruleAttrCtrl.append("\n");

    return ruleAttrCtrl;
  }

  /**
   * Creates a text area with additional controls around it for graphically selecting attributes
   * of catalogs, specs and the destination attribute.
   * @param catalog		if not null and enabled in the configuration, selection of catalog attributes is shown
   * @param catalogAttr	attribute text inserted when a catalog attribute is selected
   * @param spec			if not null, selection of spec attributes is shown
   * @param specAttr		attribute text inserted when a spec attribute is selected, #s if null or empty
   * @param dynRuleType	type of the dynamic rule being edited
   * @param destAttr		if not null or empty, a button is shown that inserts the assignment to this destination attribute
   * @param disabled		should the contents be enabled or disabled
   * @param buttons		any custom buttons to be included with the generated table
   * @return	the StringBuffer containing the corresponding html source for the given and selected fields
   */
  public static StringBuffer getHTML(common.context.AustinContext ctx,
                                     common.web.webobjects.Form form,
                                     javax.servlet.http.HttpServletRequest servReq,
                                     String textAreaName,
                                     int extraRows,
                                     ICatalog catalog,
                                     String catalogAttr,
                                     ISpec spec,
                                     String specAttr,
                                     DynamicRuleTypeEnum dynRuleType,
                                     String value,
                                     String nodeType,
                                     String destAttr,
                                     boolean disabled,
                                     common.util.ButtonList buttons) throws common.error.AustinException {
    // Holds one String[] per output row, each element becoming a cell; rows are added in display
    // order: catalog pickers, spec picker, expression builder, destination button, editor pane.
    LinkedList table = new LinkedList();
    String[] table_row = null;
    StringBuffer table_cell = new StringBuffer("");
    ExpressionBuilderCtrl eb = new ExpressionBuilderCtrl(ctx, "builder", "");
    EditorPaneCtrl fullDynamicRuleTableFormCtrl = new EditorPaneCtrl(ctx, textAreaName, common.util.StringUtils.checkString(value, ""));
    fullDynamicRuleTableFormCtrl.setRows(extraRows);
    // Both controls join the form before populateCtrls runs below, even when the editor is
    // disabled.
    form.addCtrl(eb);
    form.addCtrl(fullDynamicRuleTableFormCtrl);
    if (disabled) {
      fullDynamicRuleTableFormCtrl.setDisabled(true);
    }
    // When disabled, no picker, builder or button rows are built, so the custom buttons are not
    // rendered either.
    if (!disabled) {
      // The configuration value is compared case-sensitively to "true", so "false" or "TRUE" both
      // hide the catalog pickers.
      if ((null != catalog) && Configuration.getValue("display_attributes_in_rule_editor", "true").equals("true")) {
        StringBuffer catalogAttributeTable = new StringBuffer();
        catalogAttributeTable.append("<table width='100%' valign='top'>");

        // First cell: the catalog's own attributes, from the helper in _CTG mode.
        catalogAttributeTable.append("<tr valign='top'><td valign='top'>" + displayAttributeSelectCtrl(ctx, form, dynRuleType, catalog, _CTG, catalogAttr, fullDynamicRuleTableFormCtrl, buttons).toString() + "</td>");

        // Second cell: the other spec attributes; its radio is named get_set_radioqqq so it does
        // not clash with get_set_radio2 from the helper.
        AttributeSelectionCtrl sic = new AttributeSelectionCtrl(ctx, "qqq", catalog, form, ctx.getMessage(ResourceList.LOOK_INFO_OTHER_SPEC_ATTRIBUTES).toString(), dynRuleType, true, true, true);
        common.web.webactions.Exp isSelectedExp = new common.web.webactions.Exp("true");
        common.web.webactions.Exp attrWithType = null;
        RadioGroupCtrl getOrSetRadio = new RadioGroupCtrl(ctx, "get_set_radioqqq", new String[]{ctx.getMessage(ResourceList.LOOK_INFO_GET_VALUE).toString(), ctx.getMessage(ResourceList.LOOK_INFO_SET_VALUE).toString()}, new String[]{"get", "set"}, true);
        if (DynamicRuleTypeEnum.VALIDATION_RULE_ENUM == dynRuleType
          || DynamicRuleTypeEnum.VALUE_RULE_ENUM == dynRuleType
          || DynamicRuleTypeEnum.STRING_ENUMERATION_RULE_ENUM == dynRuleType
          || DynamicRuleTypeEnum.AGGREGATE_UPDATE_SCRIPT_ENUM == dynRuleType
          || DynamicRuleTypeEnum.CATALOG_SCRIPT_ENUM == dynRuleType) {
          form.addCtrl(getOrSetRadio);
          attrWithType = new common.web.webactions.Exp("(" + getOrSetRadio.getJSHandle() + ".value == 'get' "
          		+ "?  'item.getCtgItemAttrib(&quot;" + "#s" + "&quot;)' "
          		+ ": 'item.setCtgItemAttrib(&quot;" + "#s" + "&quot;, VALUE)') ");
        } else {
          // Unlike the helper, catalogAttr is quoted as is, with no "#s" default for null or
          // empty.
          attrWithType = new common.web.webactions.Exp("'" + catalogAttr + "'");
        }

        // Event 3 of the selection control inserts the chosen attribute option; here the handler
        // is attached without checking for entries, and the radio below is always rendered.
        sic.addJSEventHandler(3, new common.web.webobjects.JSEventHandler(fullDynamicRuleTableFormCtrl.addSpecAttr(sic.getJSAttributeOption(), attrWithType, isSelectedExp)));
        if (DynamicRuleTypeEnum.VALIDATION_RULE_ENUM == dynRuleType
          || DynamicRuleTypeEnum.VALUE_RULE_ENUM == dynRuleType
          || DynamicRuleTypeEnum.STRING_ENUMERATION_RULE_ENUM == dynRuleType
          || DynamicRuleTypeEnum.AGGREGATE_UPDATE_SCRIPT_ENUM == dynRuleType
          || DynamicRuleTypeEnum.CATALOG_SCRIPT_ENUM == dynRuleType) {
          catalogAttributeTable.append("<td valign='top'><table><tr><td>" + sic.toString() + "</td></tr><tr><td bgcolor='#b4b4b4'>" + getOrSetRadio.toString(true) + "</td></tr></table>" + "</td>");
        } else {
          catalogAttributeTable.append("<td valign='top'>" + sic.toString() + "</td>");
        }
        catalogAttributeTable.append("</tr></table>");
        table_row = new String[]{catalogAttributeTable.toString()};
        table.add(table_row);
      }
      if (null != spec) {
        table_row = new String[]{displayAttributeSelectCtrl(ctx, form, dynRuleType, spec, _SPEC, specAttr, fullDynamicRuleTableFormCtrl, buttons).toString()};
        table.add(table_row);
      }
      //add operator
      eb.addJSEventHandler(2, new common.web.webobjects.JSEventHandler(new StringBuffer().append(textAreaName).append("_add_operator(").append(eb.getValueExp()).append(")").toString()));
      table_cell.append(eb);
      table_row = new String[]{table_cell.toString()};
      table.add(table_row);

      //find out any dest nodes
      if (null != destAttr && !"".equals(destAttr)) {
        table_row = new String[]{displayAttributeSelectCtrl(ctx,
                                                            form,
                                                            dynRuleType,
                                                            null,
                                                            _DEST_ATTR,
                                                            destAttr,
                                                            fullDynamicRuleTableFormCtrl,
                                                            buttons).toString()};
        table.add(table_row);
      }
    }

    //take care of populateCtrls for new text area if non-null
    if (null != servReq.getParameter(textAreaName)) {
      form.populateCtrls(servReq);
    }

    //add dynamic rule formula text area
    table_cell.setLength(0);
    table_cell.append("<table cellspacing=1>");
    table_cell.append("<tr>");
    table_cell.append("<td valign=top><b>");
    // The pane's title is the rule type's text for this context.
    fullDynamicRuleTableFormCtrl.setTitle(dynRuleType.toString(ctx));
    table_cell.append("</table>");
    table_cell.append(fullDynamicRuleTableFormCtrl.toString());
    table_row = new String[]{table_cell.toString()};
    table.add(table_row);

    //generate html
    table_cell.setLength(0);
    // Each row becomes a tr and each element a td; three one-element rows give three single-cell
    // rows in a full-width table.
    table_cell.append("<table width=100%>");
    Iterator itor = table.iterator();
    while (itor.hasNext()) {
      table_cell.append("<tr>");
      table_row = (String[]) itor.next();
      for (int i = 0; i < table_row.length; i++) {
         table_cell.append("<td>").append(table_row[i]).append("</td>");
      }
      table_cell.append("</tr>");
    }
    table_cell.append("</table>");

    return table_cell;
  }

  // support for the java compiler class literals feature
  static Class dynamicRuleTableClass;

  /**
   * A missing class becomes a NoClassDefFoundError carrying the message, an unchecked Error, so
   * the static logger initializer needs no try block and a failure stops class initialization.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
}
