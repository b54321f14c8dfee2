/*
 * Builds a test page where two script runners share one WorkListHolder with the holder viewer,
 * while a spec picker and a category picker stand apart from it. _init creates each widget from
 * its name constant, binds the runners and the viewer to that single holder, and wraps each widget
 * in its own WidgetIntrospector. _render writes the back button and the holder viewer, then all
 * five introspectors in the order their fields are declared. setSuggestions puts sample script
 * text on four of the introspectors and leaves the spec picker's without one. _render uses fields
 * that only _init assigns, so _init must run first.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.CategoryPickerWidget;
import com.ibm.ccd.content.widgets.MacroScriptRunner;
import com.ibm.ccd.content.widgets.PreviewScriptRunner;
import com.ibm.ccd.content.widgets.SpecPickerWidget;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.logger.Logger;

import java.io.Writer;

public class PopupsTest extends AbstractWidget {

  public static final String copyright = 
		"Licensed Material - Property of IBM , 5724-I68. " +
		"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(PopupsTest.class.getName());

	/**
	 * The first four constants repeat those of ItemSingleEditBreakDown string for string. The rest
	 * add the runner and picker widgets, each paired with an introspector name that points at
	 * rendering/WidgetIntrospector.
	 */
	public static final IWidget.IWidgetName WIDGET_WBACKBUTTON = new IWidget.WidgetName("wBackButton","BKB","rendering/BackButtonWidget");
	public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDER = new IWidget.WidgetName("wWorkListHolder","WLH","content/WorkListHolder");
	public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERINTROSPECTOR = new IWidget.WidgetName("wWorkListHolderIntrospector","WHI","rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERVIEWER = new IWidget.WidgetName("wWorkListHolderViewer","WHV","content/test/WorkListHolderViewer");
	public static final IWidget.IWidgetName WIDGET_WPREVIEWSCRIPTRUNNER = new IWidget.WidgetName("wPreviewScriptRunner","PSR","content/PreviewScriptRunner");
	public static final IWidget.IWidgetName WIDGET_WPREVIEWSCRIPTRUNNERINTROSPECTOR = new IWidget.WidgetName("wPreviewScriptRunnerIntrospector","PSI","rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName WIDGET_WMACROSCRIPTRUNNER = new IWidget.WidgetName("wMacroScriptRunner","MSR","content/MacroScriptRunner");
	public static final IWidget.IWidgetName WIDGET_WMACROSCRIPTRUNNERINTROSPECTOR = new IWidget.WidgetName("wMacroScriptRunnerIntrospector","MSI","rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName WIDGET_WSPECPICKER = new IWidget.WidgetName("wSpecPicker","SPK","content/SpecPickerWidget");
	public static final IWidget.IWidgetName WIDGET_WSPECPICKERINTROSPECTOR = new IWidget.WidgetName("wSpecPickerIntrospector","SPI","rendering/WidgetIntrospector");
	public static final IWidget.IWidgetName WIDGET_WCATEGORYPICKER = new IWidget.WidgetName("wCategoryPicker","CPK","content/CategoryPickerWidget");
	public static final IWidget.IWidgetName WIDGET_WCATEGORYPICKERINTROSPECTOR = new IWidget.WidgetName("wCategoryPickerIntrospector","CPI","rendering/WidgetIntrospector");

	private BackButtonWidget wBackButton;
	protected WorkListHolder wWorkListHolder;
	private WidgetIntrospector wWorkListHolderIntrospector;
	private WorkListHolderViewer wWorkListHolderViewer;

	private PreviewScriptRunner wPreviewScriptRunner;
	private WidgetIntrospector wPreviewScriptRunnerIntrospector;
	private MacroScriptRunner wMacroScriptRunner;
	private WidgetIntrospector wMacroScriptRunnerIntrospector;
	private SpecPickerWidget wSpecPicker;
	private WidgetIntrospector wSpecPickerIntrospector;
	private CategoryPickerWidget wCategoryPicker;
	private WidgetIntrospector wCategoryPickerIntrospector;

	protected void _init() throws Exception {
		wBackButton = (BackButtonWidget)buildWidget(WIDGET_WBACKBUTTON);

		// Unlike ItemSingleEditBreakDown, this page sets no active pane on the holder.
		wWorkListHolder = (WorkListHolder)buildWidget(WIDGET_WWORKLISTHOLDER);
		wWorkListHolderIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WWORKLISTHOLDERINTROSPECTOR);
		wWorkListHolderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wWorkListHolder);
		wWorkListHolderViewer = (WorkListHolderViewer)buildWidget(WIDGET_WWORKLISTHOLDERVIEWER);
		wWorkListHolderViewer.setProperty(WorkListHolderViewer.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);

		// Both runners are bound to the same holder instance that the viewer receives, so all
		// three share its state.
		wPreviewScriptRunner = (PreviewScriptRunner)buildWidget(WIDGET_WPREVIEWSCRIPTRUNNER);
		wPreviewScriptRunner.setProperty(MacroScriptRunner.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wPreviewScriptRunnerIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WPREVIEWSCRIPTRUNNERINTROSPECTOR);
		wPreviewScriptRunnerIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wPreviewScriptRunner);
		wMacroScriptRunner = (MacroScriptRunner)buildWidget(WIDGET_WMACROSCRIPTRUNNER);
		wMacroScriptRunner.setProperty(MacroScriptRunner.PROPERTY_WORKLIST_HOLDER, wWorkListHolder);
		wMacroScriptRunnerIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WMACROSCRIPTRUNNERINTROSPECTOR);
		wMacroScriptRunnerIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wMacroScriptRunner);
		// Neither picker is given the holder; each one is only wrapped in its introspector.
		wSpecPicker = (SpecPickerWidget)buildWidget(WIDGET_WSPECPICKER);
		wSpecPickerIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WSPECPICKERINTROSPECTOR);
		wSpecPickerIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSpecPicker);
		wCategoryPicker = (CategoryPickerWidget)buildWidget(WIDGET_WCATEGORYPICKER);
		wCategoryPickerIntrospector = (WidgetIntrospector)buildWidget(WIDGET_WCATEGORYPICKERINTROSPECTOR);
		wCategoryPickerIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wCategoryPicker);

		// Runs only after every introspector has been built, because setSuggestions writes to four
		// of them.
		setSuggestions();
	}

	/**
	 * No title script is written here, unlike ItemSingleEditBreakDown. The holder's own
	 * introspector is drawn ahead of the runner and picker introspectors.
	 */
	protected void _render(Writer writer) throws Exception {
		wBackButton.render(writer,this);
		writer.write("<hr>");
		wWorkListHolderViewer.render(writer,this);
		writer.write("<hr>");
		wWorkListHolderIntrospector.render(writer,this);
		wPreviewScriptRunnerIntrospector.render(writer,this);
		wMacroScriptRunnerIntrospector.render(writer,this);
		wSpecPickerIntrospector.render(writer,this);
		wCategoryPickerIntrospector.render(writer,this);
	}

	/**
	 * Each suggestion is script text in which every line ends with a newline and a <br>. The
	 * holder, macro and category samples close with a doubled pair. The holder sample builds a
	 * three-entry list from testCatalog001. The two runner samples each just return a script path
	 * string. The category picker sample returns the tree named testCategoryTree001.
	 */
	private void setSuggestions() {
		wWorkListHolderIntrospector.setSuggestions(
			"ctg = getCtgByName(\"testCatalog001\");\n<br>" +
			"list = new WorkEntryList(ctg);\n<br>" +
			"list.addWorkEntry(0, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_0\")));\n<br>" +
			"list.addWorkEntry(1, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_1\")));\n<br>" +
			"list.addWorkEntry(2, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_2\")));\n<br>" +
			"return list;\n\n<br><br>");
		wPreviewScriptRunnerIntrospector.setSuggestions("return \"/scripts/entry_preview/Sample HTML Item Preview\";\n<br>");
		wMacroScriptRunnerIntrospector.setSuggestions("return \"/scripts/entry_macro/Category Replace String\";\n\n<br><br>");
		wCategoryPickerIntrospector.setSuggestions("ctr = getCategoryTreeByName(\"testCategoryTree001\");\n<br>return ctr;\n\n<br><br>");
	}
}
