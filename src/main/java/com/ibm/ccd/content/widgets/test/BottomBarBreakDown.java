/*
 * Assembles a test page for the worklist bottom-bar buttons out of widgets built by name through
 * buildWidget. _init creates a back button, a WorkListHolder, a viewer of that holder, and the
 * action buttons, and hands the same holder instance to the viewer and to most buttons so they all
 * act on one worklist. Each button, and the holder itself, is paired with a WidgetIntrospector
 * pointed at it. _render then writes the back button, the viewer and the introspectors in a fixed
 * order, so _init must already have run or the fields it dereferences are still null.
 */
package com.ibm.ccd.content.widgets.test;

import com.ibm.ccd.content.widgets.BulkAddWidget;
import com.ibm.ccd.content.widgets.CategoryPickerButton;
import com.ibm.ccd.content.widgets.CloneWidget;
import com.ibm.ccd.content.widgets.DeleteWidget;
import com.ibm.ccd.content.widgets.DropWidget;
import com.ibm.ccd.content.widgets.ExitWidget;
import com.ibm.ccd.content.widgets.MacroButton;
import com.ibm.ccd.content.widgets.PreviewButton;
import com.ibm.ccd.content.widgets.RefreshWidget;
import com.ibm.ccd.content.widgets.RevertWidget;
import com.ibm.ccd.content.widgets.SaveWidget;
import com.ibm.ccd.content.widgets.SpecPickerButton;
import com.ibm.ccd.content.widgets.WorkListActionWidget;
import com.ibm.ccd.content.widgets.WorkListHolder;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.BackButtonWidget;
import com.ibm.ccd.rendering.widgets.WidgetIntrospector;

import common.logger.Logger;

import java.io.Writer;

/**
 * Acts as a scratchpad to test the worklist bottom bar buttons. Each button
 * shares one WorkListHolder, and each WidgetIntrospector holds the code for
 * its button for testing.
 */

public class BottomBarBreakDown extends  AbstractWidget  {
    
    public static final String copyright =
        "Licensed Material - Property of Example Corp , " +
        "5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - " +
        "All Rights Reserved. US Government Users " +
        "Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * The logger name is the fully qualified class name, resolved once through classForName and
     * cached in bottomBarBreakDownClass. That cache field is declared further down, but it has no
     * initializer of its own, so the value assigned here during static initialization is not reset
     * afterwards.
     */
    private static Logger logger = Logger.getLogger(BottomBarBreakDown.bottomBarBreakDownClass == null ? (bottomBarBreakDownClass = classForName("com.ibm.ccd.content.widgets.test.BottomBarBreakDown")).getName() : BottomBarBreakDown.bottomBarBreakDownClass.getName());

    // <project_widget_list>
    
    // WidgetNames used in _init (). Each one is built with buildWidget(<widgetName>) and cast to
    // the class of the widget it names. In order to add a new widget properly, please add both the
    // WidgetName object and the corresponding assignment (obj = buildWidget(<widgetName>)) in _init ().
    
    public static final IWidget.IWidgetName WIDGET_WBACKBUTTON = new IWidget.WidgetName("wBackButton","BKB","rendering/BackButtonWidget");
    /**
     * Each name takes the field name, a three-letter code and a widget path. buildWidget receives
     * the whole name object, and the casts in _init must match the class that the path leads to.
     */
    public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDER = new IWidget.WidgetName("wWorkListHolder","WLH","content/WorkListHolder");
    /**
     * Every introspector entry shares the path rendering/WidgetIntrospector, so the introspector
     * names differ only in their field name and code, and each one yields a separate
     * WidgetIntrospector instance.
     */
    public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERINTROSPECTOR = new IWidget.WidgetName("wWorkListHolderIntrospector","WHI","rendering/WidgetIntrospector");
    /**
     * This path lies under content/test, and the viewer class is used below without an import, so
     * it lives in this same package.
     */
    public static final IWidget.IWidgetName WIDGET_WWORKLISTHOLDERVIEWER = new IWidget.WidgetName("wWorkListHolderViewer","WHV","content/test/WorkListHolderViewer");
    public static final IWidget.IWidgetName WIDGET_WBULKADD = new IWidget.WidgetName("wBulkAdd", "BAD", "content/BulkAddWidget");
    public static final IWidget.IWidgetName WIDGET_WBULKADDINTROSPECTOR = new IWidget.WidgetName("wBulkAddIntrospector","BAI","rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WCLONE = new IWidget.WidgetName("wClone", "CLO", "content/CloneWidget");
    public static final IWidget.IWidgetName WIDGET_WCLONEINTROSPECTOR = new IWidget.WidgetName("wCloneIntrospector","CLI","rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WDROP = new IWidget.WidgetName("wDrop", "DRP", "content/DropWidget");
    public static final IWidget.IWidgetName WIDGET_WDROPINTROSPECTOR = new IWidget.WidgetName("wDropIntrospector","DRI","rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WDELETE = new IWidget.WidgetName("wDelete", "DEL", "content/DeleteWidget");
    public static final IWidget.IWidgetName WIDGET_WDELETEINTROSPECTOR = new IWidget.WidgetName("wDeleteIntrospector","DLI","rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WSAVE = new IWidget.WidgetName("wSave", "SAV", "content/SaveWidget");
    public static final IWidget.IWidgetName WIDGET_WSAVEINTROSPECTOR = new IWidget.WidgetName("wSaveIntrospector","SVI","rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WREFRESH = new IWidget.WidgetName("wRefresh", "RFR", "content/RefreshWidget");
    public static final IWidget.IWidgetName WIDGET_WREFRESHINTROSPECTOR = new IWidget.WidgetName("wRefreshIntrospector","RFI","rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WREVERT = new IWidget.WidgetName("wRevert", "RVT", "content/RevertWidget");
    public static final IWidget.IWidgetName WIDGET_WREVERTINTROSPECTOR = new IWidget.WidgetName("wRevertIntrospector","RVI","rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WEXIT = new IWidget.WidgetName("wExit", "EXT", "content/ExitWidget");
    public static final IWidget.IWidgetName WIDGET_WEXITINTROSPECTOR = new IWidget.WidgetName("wExitIntrospector","EXI","rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WSPECPICKERBUTTON = new IWidget.WidgetName("wSpecPickerButton", "SPK", "content/SpecPickerButton");
    public static final IWidget.IWidgetName WIDGET_WSPECPICKERBUTTONINTROSPECTOR = new IWidget.WidgetName("wSpecPickerButtonIntrospector","SKI","rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WCATEGORYPICKERBUTTON = new IWidget.WidgetName("wCategoryPickerButton", "CPK", "content/CategoryPickerButton");
    public static final IWidget.IWidgetName WIDGET_WCATEGORYPICKERBUTTONINTROSPECTOR = new IWidget.WidgetName("wCategoryPickerButtonIntrospector","CBI","rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WMACRO = new IWidget.WidgetName("wMacro", "MAC", "content/MacroButton");
    public static final IWidget.IWidgetName WIDGET_WMACROINTROSPECTOR = new IWidget.WidgetName("wMacroIntrospector","MCI","rendering/WidgetIntrospector");
    public static final IWidget.IWidgetName WIDGET_WPREVIEW = new IWidget.WidgetName("wPreview", "PRV", "content/PreviewButton");
    public static final IWidget.IWidgetName WIDGET_WPREVIEWINTROSPECTOR = new IWidget.WidgetName("wPreviewIntrospector","PRI","rendering/WidgetIntrospector");
    // </project_widget_list>
    
    // <project_widget_declaration>
    private BackButtonWidget wBackButton;
    /**
     * Holds the single worklist holder that the viewer and the worklist buttons all receive as a
     * property, so state changed through one of them is the state the others see. It is protected,
     * unlike the other widget fields, so subclasses can reach it.
     */
    protected WorkListHolder wWorkListHolder;
    private WidgetIntrospector wWorkListHolderIntrospector;
    /**
     * Built only so that it can render the shared holder; it receives the holder under its own
     * PROPERTY_WORKLIST_HOLDER key.
     */
    private WorkListHolderViewer wWorkListHolderViewer;		
    private BulkAddWidget wBulkAdd;
    private WidgetIntrospector wBulkAddIntrospector;
    private CloneWidget wClone;
    private WidgetIntrospector wCloneIntrospector;
    private DropWidget wDrop;
    private WidgetIntrospector wDropIntrospector;
    private DeleteWidget wDelete;
    private WidgetIntrospector wDeleteIntrospector;
    private SaveWidget wSave;
    private WidgetIntrospector wSaveIntrospector;
    private RefreshWidget wRefresh;
    private WidgetIntrospector wRefreshIntrospector;
    private RevertWidget wRevert;
    private WidgetIntrospector wRevertIntrospector;
    private ExitWidget wExit;
    private WidgetIntrospector wExitIntrospector;
   	/**
   	 * The spec and category picker buttons are the two buttons that _init never binds to the
   	 * worklist holder; they are only wrapped by their introspectors.
   	 */
   	private SpecPickerButton wSpecPickerButton;
   	private WidgetIntrospector wSpecPickerButtonIntrospector;
   	private CategoryPickerButton wCategoryPickerButton;
   	private WidgetIntrospector wCategoryPickerButtonIntrospector;
   	private PreviewButton wPreview;
   	private WidgetIntrospector wPreviewIntrospector;
       private MacroButton wMacro;
   	private WidgetIntrospector wMacroIntrospector;
    // </project_widget_declaration>

    static Class bottomBarBreakDownClass;
    
/** Creates the widgets in the project */
	protected void _init() throws Exception {
	
	/**	
	 *	generated code for wBackButton	*/
		wBackButton = (BackButtonWidget)buildWidget(WIDGET_WBACKBUTTON);
		
	/** WorkListHolder kept like so we can test the toolbars */
		wWorkListHolder = (WorkListHolder) buildWidget(WIDGET_WWORKLISTHOLDER) ;
		// The holder must be built before this point because it is passed by reference as the
		// introspected widget; building the introspector before the holder would hand it a null.
		wWorkListHolderIntrospector = (WidgetIntrospector) buildWidget(WIDGET_WWORKLISTHOLDERINTROSPECTOR) ;
		wWorkListHolderIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wWorkListHolder);
		
		// The viewer is wired to the same holder instance that the buttons receive, so whatever
		// the buttons do to the worklist is what the viewer shows.
		wWorkListHolderViewer	= (WorkListHolderViewer) buildWidget(WIDGET_WWORKLISTHOLDERVIEWER);
		wWorkListHolderViewer.setProperty ( WorkListHolderViewer.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
	
		wBulkAdd = (BulkAddWidget) buildWidget (WIDGET_WBULKADD);
		// The holder is set under the WorkListActionWidget key. The same key is used for bulk add,
		// clone, drop, delete, save, refresh, revert and exit, and each of them gets the one
		// shared instance rather than a holder of its own.
		wBulkAdd.setProperty ( WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, wWorkListHolder ) ;		
		wBulkAddIntrospector = (WidgetIntrospector) buildWidget(WIDGET_WBULKADDINTROSPECTOR) ;
		wBulkAddIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wBulkAdd);
		
		// Every button from here on follows the same three steps: build it, give it the holder,
		// then build its introspector and point it at the button. A new button needs both its name
		// constant and these assignments.
		wClone = (CloneWidget) buildWidget ( WIDGET_WCLONE );
		wClone.setProperty ( WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );		
		wCloneIntrospector = (WidgetIntrospector) buildWidget(WIDGET_WCLONEINTROSPECTOR) ;
		wCloneIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wClone);
		
		wDrop = (DropWidget) buildWidget (WIDGET_WDROP );
		wDrop.setProperty ( WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );		
		wDropIntrospector = (WidgetIntrospector) buildWidget(WIDGET_WDROPINTROSPECTOR) ;
		wDropIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wDrop);
		
		wDelete = (DeleteWidget) buildWidget (WIDGET_WDELETE );
		wDelete.setProperty ( WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
		wDeleteIntrospector = (WidgetIntrospector) buildWidget(WIDGET_WDELETEINTROSPECTOR) ;
		wDeleteIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wDelete);
		
		wSave = (SaveWidget) buildWidget (WIDGET_WSAVE );
		wSave.setProperty ( WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
		wSaveIntrospector = (WidgetIntrospector) buildWidget(WIDGET_WSAVEINTROSPECTOR) ;
		wSaveIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSave);
		
		wRefresh = (RefreshWidget) buildWidget ( WIDGET_WREFRESH);
		wRefresh.setProperty ( WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
		wRefreshIntrospector = (WidgetIntrospector) buildWidget(WIDGET_WREFRESHINTROSPECTOR) ;
		wRefreshIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wRefresh);
		
		wRevert = (RevertWidget) buildWidget ( WIDGET_WREVERT );
		wRevert.setProperty ( WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
		wRevertIntrospector = (WidgetIntrospector) buildWidget(WIDGET_WREVERTINTROSPECTOR) ;
		wRevertIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wRevert);
		
		wExit = (ExitWidget) buildWidget ( WIDGET_WEXIT );
		wExit.setProperty ( WorkListActionWidget.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
		wExitIntrospector = (WidgetIntrospector) buildWidget(WIDGET_WEXITINTROSPECTOR) ;
		wExitIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wExit);
		
		// No holder property is set here, which matches the spec and category picker fields left
		// unbound to the worklist.
		wSpecPickerButton = (SpecPickerButton) buildWidget (WIDGET_WSPECPICKERBUTTON);
		wSpecPickerButtonIntrospector = (WidgetIntrospector) buildWidget (WIDGET_WSPECPICKERBUTTONINTROSPECTOR);
		wSpecPickerButtonIntrospector.setProperty (WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wSpecPickerButton);		

		wCategoryPickerButton = (CategoryPickerButton) buildWidget (WIDGET_WCATEGORYPICKERBUTTON);
		wCategoryPickerButtonIntrospector = (WidgetIntrospector) buildWidget (WIDGET_WCATEGORYPICKERBUTTONINTROSPECTOR);
		wCategoryPickerButtonIntrospector.setProperty (WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wCategoryPickerButton);	
		
		wPreview = (PreviewButton) buildWidget (WIDGET_WPREVIEW);
		// The preview button receives the shared holder under the key constant read through
		// MacroButton, not through WorkListActionWidget.
		wPreview.setProperty (  MacroButton.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
		wPreviewIntrospector = (WidgetIntrospector) buildWidget ( WIDGET_WPREVIEWINTROSPECTOR );
		wPreviewIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wPreview);
		
		wMacro = (MacroButton) buildWidget (WIDGET_WMACRO);
		// The macro button gets the same holder under the same MacroButton key that the preview
		// button uses just above.
		wMacro.setProperty (  MacroButton.PROPERTY_WORKLIST_HOLDER, wWorkListHolder );
		wMacroIntrospector = (WidgetIntrospector) buildWidget ( WIDGET_WMACROINTROSPECTOR );
		wMacroIntrospector.setProperty(WidgetIntrospector.PROPERTY_INTROSPECTED_WIDGET, wMacro);
		
		// fill in the suggested worklist script here in _init:
		setSuggestions();

	}
	
/** Renders the back button, the worklist viewer and the introspectors of the buttons */
	protected void _render(Writer writer) throws Exception {
        
        // Each child renders into the shared writer with this page passed as its parent. The calls
        // run in sequence, so their order is the order of the output.
        wBackButton.render(writer, this);
        
        // force a new line
        writer.write("<hr>");
     	
        // Placed between the two hr rules, so the worklist contents appear above every
        // introspector.
        wWorkListHolderViewer.render (writer, this );
        
        // force a new line
        writer.write("<hr>");

     	// the following will produce the introspector view
		wWorkListHolderIntrospector.render (writer, this );
		// The introspectors render in their own order, which differs from the build order in
		// _init: refresh comes before save, and preview and macro come before revert. Only the
		// introspectors are written here, never the button widgets themselves, so adding a button
		// to the page also needs a line in this list.
		wBulkAddIntrospector.render (writer, this);
		wCloneIntrospector.render (writer, this);
		wDropIntrospector.render (writer, this);
		wDeleteIntrospector.render(writer, this);
		wRefreshIntrospector.render(writer, this);
		wSaveIntrospector.render(writer, this);
		wPreviewIntrospector.render (writer, this);
		wMacroIntrospector.render (writer, this);
		wRevertIntrospector.render (writer, this);
		wExitIntrospector.render (writer, this);
		wSpecPickerButtonIntrospector.render (writer, this);
		wCategoryPickerButtonIntrospector.render (writer, this);
		
	}
	
	/** Fills in the WorkListHolder introspector with a suggested script that
	 * builds a test worklist.
	 */
	private void setSuggestions() {

		// The suggestion is one string of script lines, each ending in a newline and a br tag so
		// that it keeps its line breaks once rendered as HTML. It looks up the catalog
		// testCatalog001, adds the items with primary keys item_0, item_1 and item_2 at positions
		// 0, 1 and 2 of a WorkEntryList, and returns that list. This method must run after the
		// holder introspector exists, which is why _init calls it last.
		wWorkListHolderIntrospector.setSuggestions (	
			
				  "ctg = getCtgByName(\"testCatalog001\");\n<br>"
				+ "list = new WorkEntryList(ctg);\n<br>"
				+ "list.addWorkEntry(0, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_0\")));\n<br>"
				+ "list.addWorkEntry(1, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_1\")));\n<br>"
				+ "list.addWorkEntry(2, new WorkEntry(ctg.getCtgItemByPrimaryKey(\"item_2\")));\n<br>"
				+ "return list;\n\n<br><br>"

			);
	}
	

	/**
	 * Lets the static logger initializer load a class by name without a try block. The checked
	 * ClassNotFoundException is turned into an unchecked error, and since that error is an Error,
	 * a failure during class initialization propagates as itself rather than wrapped in
	 * ExceptionInInitializerError.
	 */
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			// Only the message of the original exception is carried over; the exception itself is
			// not attached as the cause of the new error.
			throw new NoClassDefFoundError(e.getMessage());
		}
	}	
	
}
