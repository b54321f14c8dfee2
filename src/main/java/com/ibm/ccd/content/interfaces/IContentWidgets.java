/*
 * Declares string constants that name UI widgets by path. Each value is "content/" followed by a
 * widget name, and the test widgets sit one level deeper under "content/test/". The interface has
 * no methods, so its only role is to hold shared fields, which code reads as
 * IContentWidgets.CONTENT_X. Interface fields are implicitly public, static and final. These
 * string literals are compile-time constants, so Java inlines them into every class that reads
 * them, and a changed value reaches such a class only after it is recompiled.
 */
package com.ibm.ccd.content.interfaces;

public interface IContentWidgets
{
   public static final String  copyright = com.ibm.ccd.element.common.CopyrightConstants.COPYRIGHT;
   // Catalog Component
   public static final String CONTENT_ACTIVELOCKSTATUSICON = "content/ActiveLockStatusIcon";   
   /**
    * Each value keeps the widget name's mixed case, while the constant name is CONTENT_ plus that
    * name in upper case. For example, CONTENT_ADDITIONALFRAMEWIDGET holds
    * "content/AdditionalFrameWidget". String comparison is case-sensitive, so a new entry must
    * copy the exact casing, such as the all-caps "UOM" in the UOMBrowser value below.
    */
   public static final String CONTENT_ADDITIONALFRAMEWIDGET = "content/AdditionalFrameWidget";
   public static final String CONTENT_CATEGORYCOMMONATTRIBUTES = "content/CategoryCommonAttributes";
   public static final String CONTENT_CATEGORYMAPPINGSLIST = "content/CategoryMappingsList";
   public static final String CONTENT_CATEGORYMULTIEDITGRID = "content/CategoryMultiEditGrid";
   public static final String CONTENT_CATEGORYNAMEWIDGET = "content/CategoryNameWidget";
   public static final String CONTENT_CATEGORYPICKERWIDGET = "content/CategoryPickerWidget";
   public static final String CONTENT_ENTRYCOMMONATTRIBUTES = "content/EntryCommonAttributes";
   public static final String CONTENT_ENTRYDETAILSWIDGET = "content/EntryDetailsWidget";   
   public static final String CONTENT_ENTRYNODEWIDGET = "content/EntryNodeWidget";
   public static final String CONTENT_ENTRYSTATUSICON = "content/EntryStatusIcon";   
   public static final String CONTENT_GRIDCOLHEADER = "content/GridColHeader";
   public static final String CONTENT_GRIDROWHEADER = "content/GridRowHeader";
   public static final String CONTENT_INHERITOVERRIDEBUTTON = "content/InheritOverrideButton";
   public static final String CONTENT_INPUTPARAMSWIDGET = "content/InputParamsWidget";
   public static final String CONTENT_ITEMCATEGORYSPECSLIST = "content/ItemCategorySpecsList";
   public static final String CONTENT_ITEMMULTIEDITGRID = "content/ItemMultiEditGrid";
   public static final String CONTENT_LINKEDITEMSLIST = "content/LinkedItemsList";   
   public static final String CONTENT_LOCKSTATUSICON = "content/LockStatusIcon";
   public static final String CONTENT_MACROSCRIPTRUNNER = "content/MacroScriptRunner";
   public static final String CONTENT_PREVIEWSCRIPTRUNNER = "content/PreviewScriptRunner";
   public static final String CONTENT_RELATIONSHIPWIDGET = "content/RelationshipWidget";
   public static final String CONTENT_SEARCHBYCATEGORYMAPPING = "content/SearchByCategoryMapping";
   public static final String CONTENT_SEARCHBYSPEC = "content/SearchBySpec";
   public static final String CONTENT_SEARCHCONFIGURE = "content/SearchConfigure";
   public static final String CONTENT_SEARCHCRITERIAWIDGET = "content/SearchCriteriaWidget";
   public static final String CONTENT_SEARCHENTRYCOMMONATTRIBUTES = "content/SearchEntryCommonAttributes";
   public static final String CONTENT_SEARCHENTRYNODEWIDGET = "content/SearchEntryNodeWidget";
   public static final String CONTENT_SINGLEENTRYSTATEDISPLAY = "content/SingleEntryStateDisplay";
   public static final String CONTENT_SPECPICKERWIDGET = "content/SpecPickerWidget";     
   public static final String CONTENT_STANDALONESPECSLIST = "content/StandAloneSpecsList";
   public static final String CONTENT_UOMBROWSER = "content/UOMBrowser";   
   /**
    * The values across every group here differ from one another, so each constant names exactly
    * one widget path and no two constants can be swapped without a visible change.
    */
   public static final String CONTENT_WORKLISTPAGER = "content/WorkListPager";
   // Catalog TopLevel Components
   public static final String CONTENT_SEARCHITEMHOLDER = "content/SearchItemHolder";
   public static final String CONTENT_SEARCHCATEGORYHOLDER = "content/SearchCategoryHolder";
   public static final String CONTENT_WORKENTRYHOLDER = "content/WorkEntryHolder";
   public static final String CONTENT_WORKFLOWWORKLISTHOLDER = "content/WorkflowWorkListHolder";
   public static final String CONTENT_WORKLISTHOLDER = "content/WorkListHolder";
   // Catalog Component Skeletons
   public static final String CONTENT_CATEGORYDATAENTRYBOTTOMBAR = "content/CategoryDataEntryBottomBar";
   /**
    * The item and category bottom bars differ only by the "Category" prefix in both the name and
    * the value. The workflow step bars below follow the same pairing.
    */
   public static final String CONTENT_ITEMDATAENTRYBOTTOMBAR = "content/ItemDataEntryBottomBar";
   public static final String CONTENT_EDITTOPBAR = "content/EditTopBar";   
   public static final String CONTENT_SEARCHTOPBAR = "content/SearchTopBar";
   public static final String CONTENT_WORKFLOWSTEPBOTTOMBAR = "content/WorkflowStepBottomBar";
   public static final String CONTENT_CATEGORYWORKFLOWSTEPBOTTOMBAR = "content/CategoryWorkflowStepBottomBar";
   // Catalog Top Level Skeletons
   public static final String CONTENT_TABSWIDGET = "content/EntryNodeTabsWidget";
   /**
    * Unlike most constants, this one and CONTENT_TABSWIDGET above it do not spell out their
    * values. They hold "content/SearchEntryNodeTabsWidget" and "content/EntryNodeTabsWidget", so a
    * search for the constant name will not turn up the widget name.
    */
   public static final String CONTENT_SEARCHTABSWIDGET = "content/SearchEntryNodeTabsWidget";
   // Catalog Button Proxy Widgets
   public static final String CONTENT_BULKADDWIDGET = "content/BulkAddWidget";
   public static final String CONTENT_CATEGORYBULKADDWIDGET = "content/CategoryBulkAddWidget";
   public static final String CONTENT_CATEGORYCLONEWIDGET = "content/CategoryCloneWidget";
   public static final String CONTENT_CATEGORYDELETEWIDGET = "content/CategoryDeleteWidget";
   public static final String CONTENT_CATEGORYPICKERBUTTON = "content/CategoryPickerButton";
   /**
    * CONTENT_CHECKOUT holds "content/CheckoutWidget", which has a Widget suffix that the constant
    * name lacks.
    */
   public static final String CONTENT_CHECKOUT = "content/CheckoutWidget";
   public static final String CONTENT_CLONEWIDGET = "content/CloneWidget";
   public static final String CONTENT_DELETEWIDGET = "content/DeleteWidget";
   public static final String CONTENT_DROPWIDGET = "content/DropWidget";
   public static final String CONTENT_EXITWIDGET = "content/ExitWidget";
   public static final String CONTENT_MACROBUTTON = "content/MacroButton";
   public static final String CONTENT_PREVIEWBUTTON = "content/PreviewButton";      
   public static final String CONTENT_REFRESHWIDGET = "content/RefreshWidget";
   public static final String CONTENT_REVERTWIDGET = "content/RevertWidget"; 
   public static final String CONTENT_SAVEWIDGET = "content/SaveWidget";
   public static final String CONTENT_SEARCHWIDGET = "content/SearchWidget";
   /**
    * SelectAll, SelectView and SortByState carry no Widget or Button suffix. The suffix is
    * therefore no guide to which header group a value belongs to.
    */
   public static final String CONTENT_SELECTALL = "content/SelectAll";
   public static final String CONTENT_SELECTVIEW = "content/SelectView";
   public static final String CONTENT_SORTBYSTATE = "content/SortByState";   
   public static final String CONTENT_SPECPICKERBUTTON = "content/SpecPickerButton";   
   /**
    * CONTENT_STEPSELECT holds the longer "content/CollaborationAreaStepSelectWidget" rather than a
    * value built from its own name.
    */
   public static final String CONTENT_STEPSELECT = "content/CollaborationAreaStepSelectWidget";
   public static final String CONTENT_USERLOGSWIDGET = "content/UserLogsWidget";   
   public static final String CONTENT_SYNCHRONIZEWIDGET = "content/SynchronizeWidget";
   public static final String CONTENT_VERSIONSUMMARYWIDGET = "content/VersionSummaryWidget";
   public static final String CONTENT_WORKFLOWSTEPBULKADDWIDGET = "content/WorkflowStepBulkAddWidget";
   public static final String CONTENT_WORKFLOWSTEPEXITVALUE = "content/WorkflowStepExitValue";
   // Catalog Data Entry Components
   public static final String CONTENT_RESERVEWIDGET = "content/ReserveWidget";
   public static final String CONTENT_RELEASEWIDGET = "content/ReleaseWidget";   
   public static final String CONTENT_CATEGORYDATAENTRYWIDGET = "content/CategoryDataEntryWidget";
   public static final String CONTENT_CATEGORYMULTIEDIT = "content/CategoryMultiEdit";
   public static final String CONTENT_CATEGORYSINGLEEDIT = "content/CategorySingleEdit";
   public static final String CONTENT_CATEGORYRICHSEARCH = "content/CategoryRichSearch";
   public static final String CONTENT_ITEMDATAENTRYWIDGET = "content/ItemDataEntryWidget";
   public static final String CONTENT_ITEMMULTIEDIT = "content/ItemMultiEdit";
   public static final String CONTENT_ITEMRICHSEARCH = "content/ItemRichSearch";
   public static final String CONTENT_ITEMSINGLEEDIT = "content/ItemSingleEdit";
   public static final String CONTENT_STANDALONECATEGORYEDIT = "content/StandAloneCategoryEdit";   
   public static final String CONTENT_STANDALONEITEMEDIT = "content/StandAloneItemEdit";   
   public static final String CONTENT_WORKFLOWSTEPWIDGET = "content/WorkflowStepWidget";
   /**
    * The underscore in CONTENT_WORKFLOWSTEP_RICHSEARCH appears only in the constant name. The
    * value "content/WorkflowStepRichSearch" has none, and the same holds for the category variant
    * on the next line.
    */
   public static final String CONTENT_WORKFLOWSTEP_RICHSEARCH = "content/WorkflowStepRichSearch";
   public static final String CONTENT_CATEGORYWORKFLOWSTEP_RICHSEARCH = "content/CategoryWorkflowStepRichSearch";
   /**
    * This name and its value diverge: CONTENT_WFLSTEPENTRYRESERVE_STATUSWIDGET holds
    * "content/WorkflowReserveStatus", which contains neither "Entry" nor "Widget".
    */
   public static final String CONTENT_WFLSTEPENTRYRESERVE_STATUSWIDGET = "content/WorkflowReserveStatus";
   public static final String CONTENT_CATEGORYWORKFLOWSTEPWIDGET = "content/CategoryWorkflowStepWidget";
   // Catalog Error Handling Components
   public static final String CONTENT_VALIDATIONERRORWIDGET = "content/ValidationErrorWidget";
   /**
    * CONTENT_VIEWSEARCHWIDGET sits under the error-handling header, but its value follows the same
    * plain "content/" plus name pattern as the rest.
    */
   public static final String CONTENT_VIEWSEARCHWIDGET = "content/ViewSearchWidget";
   // Catalog Incoporated Components
   public static final String CONTENT_CATEGORYDATAENTRYSCREEN = "content/CategoryDataEntryScreen";
   /**
    * The "Screen" values in this group end in Screen in both the constant name and the value,
    * unlike the renamed entries above.
    */
   public static final String CONTENT_ITEMDATAENTRYSCREEN = "content/ItemDataEntryScreen";
   public static final String CONTENT_ITEMWORKFLOWSTEPSCREEN = "content/ItemWorkflowStepScreen";      
   // Test Catalog Components
   public static final String CONTENT_TEST_WORKENTRYHOLDERVIEWER = "content/test/WorkEntryHolderViewer";   
   /**
    * Test values add the second segment "test/", which keeps them apart from every non-test value.
    * For example, CONTENT_TEST_POPUPSTEST maps to "content/test/PopupsTest".
    */
   public static final String CONTENT_TEST_WORKLISTHOLDERVIEWER = "content/test/WorkListHolderViewer";
   public static final String CONTENT_TEST_BOTTOMBARBREAKDOWN = "content/test/BottomBarBreakDown";
   public static final String CONTENT_TEST_ITEMDATAENTRYWIDGETTEST = "content/test/ItemDataEntryWidgetTest";
   public static final String CONTENT_TEST_ITEMMULTIEDITBREAKDOWN = "content/test/ItemMultiEditBreakDown";        
   public static final String CONTENT_TEST_ITEMSINGLEEDITBREAKDOWN = "content/test/ItemSingleEditBreakDown";
   public static final String CONTENT_TEST_POPUPSTEST = "content/test/PopupsTest";
   public static final String CONTENT_TEST_SEARCHCATEGORYTEST = "content/test/SearchCategoryTest";
   public static final String CONTENT_TEST_SEARCHENTRYTEST = "content/test/SearchEntryTest";
   public static final String CONTENT_TEST_SEARCHITEMTEST = "content/test/SearchItemTest";
   public static final String CONTENT_TEST_SINGLEENTRYTEST = "content/test/SingleEntryTest";
   public static final String CONTENT_TEST_STANDALONEITEMEDITTEST = "content/test/StandAloneItemEditTest";      
   public static final String CONTENT_TEST_TOPBARBREAKDOWN = "content/test/TopBarBreakDown";
}
