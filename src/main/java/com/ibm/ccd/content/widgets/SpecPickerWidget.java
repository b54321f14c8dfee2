/*
 * Lets a user choose which specs belong to a category or stand alone, by searching existing specs,
 * picking from the results, creating a simple one-attribute spec, and removing picks. Child
 * widgets built in _init report clicks and selections back through _onchange, which dispatches to
 * the run* methods; those update the shared state (selected id string and list, search results,
 * one-shot messages) and invalidate so _render redraws. The selected ids travel as one "|"-joined
 * string in a hidden field that the page script edits, and _setProperty turns it back into a list.
 * _init must run before anything else, because every other method uses the child widgets it
 * creates.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IClosableWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.CheckBoxWidget;
import com.ibm.ccd.rendering.widgets.DropDownWidget;
import com.ibm.ccd.rendering.widgets.TextBoxWidget;
import com.ibm.ccd.rendering.widgets.TextButtonWidget;

import common.db.QueryExec;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.jspTools.TableBean;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.Checks;
import common.util.StringUtils;

import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Closable picker widget: pressing Done raises IClosableWidget.PROPERTY_DONE, and the enclosing
 * code reads the chosen ids through getSelectedSpecsIds.
 */
public class SpecPickerWidget extends AbstractWidget implements IClosableWidget {
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    private static Logger logger = Logger.getLogger(SpecPickerWidget.class.getName());
       
    /**
     * Properties handled in _setProperty or bound to child widgets. The two add-to flags and
     * restrictToContainer are filled from the checkboxes and the catalog dropdown by
     * pullPropertyFromWidget in _init.
     */
    public static final IPropertyName
                 PROPERTY_SPECTYPE = new PropertyName("specType"),
                 PROPERTY_SELECTEDSPECSIDS_STRING = new PropertyName("selectedSpecsIdsString"),
                 PROPERTY_SELECTED_ENTRY = new PropertyName("entry"),
                 PROPERTY_ADDTOCHILDREN = new PropertyName("bAddToChildren"),
                 PROPERTY_ADDTOCOUSINS = new PropertyName("bAddToCousins"),
                 PROPERTY_RESTICTTOCONTAINER = new PropertyName("restrictToContainer");
    
    /**
     * Names for each child widget, each giving a field name, a short code and the rendering widget
     * it is built from by buildWidget.
     */
    public static final IWidgetName
                 WIDGET_WSPECTYPE = new WidgetName("wSpecType", "SPT", "rendering/DropDownWidget"),
                 WIDGET_WSEARCHBOX = new WidgetName("wSearchBox", "SRB", "rendering/TextBoxWidget"),
                 WIDGET_WCLEARSEARCH = new WidgetName("wClearSearch", "CSR", "rendering/TextButtonWidget"),
                 WIDGET_WSEARCH = new WidgetName("wSearch", "SRC", "rendering/TextButtonWidget"),
                 WIDGET_WCREATEBOX = new WidgetName("wCreateBox", "CRB", "rendering/TextBoxWidget"),
                 WIDGET_WCREATE = new WidgetName("wCreate", "CRT", "rendering/TextButtonWidget"),
                 WIDGET_WDONE = new WidgetName("wDone", "DON", "rendering/TextButtonWidget"),
                 WIDGET_WCANCEL = new WidgetName("wCancel", "CAN", "rendering/TextButtonWidget"),
                 WIDGET_WSELECT = new WidgetName("wSelect", "SEL", "rendering/TextButtonWidget"),
                 WIDGET_WCHECKCHILDREN = new WidgetName("wCheckChildren", "CCH", "rendering/CheckBoxWidget"),
                 WIDGET_WCHECKCOUSINS = new WidgetName("wCheckCousins", "CCO", "rendering/CheckBoxWidget"),
                 WIDGET_WCATALOGS = new WidgetName("wContainers", "CTN", "rendering/DropDownWidget");
    
    /**
     * Includes this instance's hash code so that two pickers on one page normally get different
     * checkbox names; the page script finds the result checkboxes by this name.
     */
    private final String CHECKBOX_ELT_NAME = "checkBox_" + hashCode();
    
    /**
     * Keys for the spec-type dropdown and for m_hmTypeMappedSpecIds. The dropdown value is
     * compared against these to decide whether the propagation options are shown.
     */
    public static final String ITEM_CATEGORY_SPEC = "0";
    public static final String STAND_ALONE_SPEC = "1";
    
    /**
     * Suffixes passed to computeAbsolutePath, so each section's span id is tied to this widget's
     * path.
     */
    private static final String SEARCH_BOX_SPAN = "search_box_span",
                                SEARCH_RESULTS_SPAN = "search_results_span",
                                SELECTED_SPECS_SPAN = "selected_categories_span",
                                CREATE_SPEC_SPAN = "create_spec_span",
                                DONE_CANCEL_SPAN = "done_cancel_span";
    
    private DropDownWidget wSpecType,
                           wCatalogs;
    private CheckBoxWidget wCheckChildren,
                           wCheckCousins;
    private TextBoxWidget wSearchBox, 
                          wCreateBox;
    private TextButtonWidget wSearch,
                             wSelect,
                             wDone,
                             wClearSearch,
                             wCancel,
                             wCreate;
    
    
    /**
     * Selected spec ids joined with "|", e.g. "7|9|42"; this is the value written to the hidden
     * field.
     */
    private String m_sSelectedSpecsIds = "";
    /**
     * List form of m_sSelectedSpecsIds. It is rebuilt on every set of
     * PROPERTY_SELECTEDSPECSIDS_STRING, so the two fields always change together.
     */
    private ArrayList/*<String>*/ m_alSelectedSpecsIds;
    /**
     * Rows of the last search, with the id in column 0 and the name in column 1. Null means no
     * search is showing, and an empty array means a search that found nothing.
     */
    private String[][] m_aasMatchingSpecs = null;
    /**
     * One-shot messages from runCreate; renderCreateSpec shows each once and then resets it to
     * null.
     */
    private String m_sSuccess = null, m_sError = null;
    /**
     * Stored "|"-joined ids per spec type ("0" or "1"), loaded from the selected category, so
     * switching type swaps in that type's ids.
     */
    private HashMap/*<String, String>*/ m_hmTypeMappedSpecIds = new HashMap();
    /**
     * Counter behind PROPERTY_DONE; each Done click raises it, so every click sets a new value.
     */
    private int m_nDone = 0;
    
    /**
     * Full reset, including the spec type and the per-type id map.
     */
    public void clear(){
        clear(true);
    }
   
    /**
     * Returns the list field itself, so callers see later changes made by this widget.
     */
    public ArrayList/*<String>*/ getSelectedSpecsIds(){
        return m_alSelectedSpecsIds;
    }
    
    /**
     * Builds and wires all child widgets, then resets state. clear(true) has to come last because
     * it sets properties on every child built above.
     */
    protected void _init() throws AustinException {
        wSpecType = (DropDownWidget)buildWidget(WIDGET_WSPECTYPE);
        HashMap/*<String, String>*/ hmOptions = new HashMap();
        hmOptions.put(ITEM_CATEGORY_SPEC, m_ctx.getMessage(ResourceList.WIDGETS_INFO_ITEM_HIERARCHY_SPECS).toString());
        hmOptions.put(STAND_ALONE_SPEC, m_ctx.getMessage(ResourceList.WIDGETS_INFO_STANDALONE_SPECS).toString());
        wSpecType.setProperty(DropDownWidget.PROPERTY_OPTIONS, hmOptions);
        // A change of type submits the form at once, and the async listener routes it to
        // _onchange.
        wSpecType.setProperty(DropDownWidget.PROPERTY_ONCHANGE, "submitForm()");
        wSpecType.addAsyncListenerForProperty(this, DropDownWidget.PROPERTY_SELECTED_VALUE);
                
        wSearchBox = (TextBoxWidget)buildWidget(WIDGET_WSEARCHBOX);
        wClearSearch = (TextButtonWidget)buildWidget(WIDGET_WCLEARSEARCH);
        wClearSearch.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CLEAR_SEARCH).toString());
        wClearSearch.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        wSearch = (TextButtonWidget)buildWidget(WIDGET_WSEARCH);
        wSearch.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.GENERAL_INFO_SEARCH).toString());
        wSearch.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        
        wCreateBox = (TextBoxWidget)buildWidget(WIDGET_WCREATEBOX);
        wCreate = (TextButtonWidget)buildWidget(WIDGET_WCREATE);
        wCreate.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.GENERAL_INFO_CREATE).toString());
        wCreate.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        
        wDone = (TextButtonWidget)buildWidget(WIDGET_WDONE);
        wDone.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_DONE).toString());
        wDone.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);

        wCancel = (TextButtonWidget)buildWidget(WIDGET_WCANCEL);
        wCancel.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_CANCEL).toString());
        wCancel.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        
        wSelect = (TextButtonWidget)buildWidget(WIDGET_WSELECT);
        // The Select button has no server listener. Its script copies the checked result boxes
        // into the hidden id field before posting, and that posted field carries the new
        // selection.
        wSelect.setProperty(TextButtonWidget.PROPERTY_ONCLICK_JS_BEFORE_POST, "getFunctionByName(\"addCheckedSpecsToSelectedList\")()");
        wSelect.setProperty(TextButtonWidget.PROPERTY_LABEL, m_ctx.getMessage(ResourceList.WIDGETS_INFO_SELECT).toString());
        
        wCheckChildren = (CheckBoxWidget)buildWidget(WIDGET_WCHECKCHILDREN);
        pullPropertyFromWidget(PROPERTY_ADDTOCHILDREN, wCheckChildren, CheckBoxWidget.PROPERTY_CHECKED);
        wCheckCousins = (CheckBoxWidget)buildWidget(WIDGET_WCHECKCOUSINS);
        pullPropertyFromWidget(PROPERTY_ADDTOCOUSINS, wCheckCousins, CheckBoxWidget.PROPERTY_CHECKED);
        
        wCatalogs = (DropDownWidget)buildWidget(WIDGET_WCATALOGS);
        // "-3" is the catalog option that clear restores; the real catalogs are keyed by their id
        // as a string.
        HashMap/*<String, String>*/ hmCatalogs = new HashMap();
        hmCatalogs.put("-3", "All Catalogs");
        ICatalog [] cs = m_ctx.getCatalogMgr().getCatalogs();
        for (int i=0;i<cs.length;i++) {
            hmCatalogs.put(""+cs[i].getId(), cs[i].getName());
        }
        wCatalogs.setProperty(DropDownWidget.PROPERTY_OPTIONS, hmCatalogs);
        pullPropertyFromWidget(PROPERTY_RESTICTTOCONTAINER, wCatalogs, DropDownWidget.PROPERTY_SELECTED_VALUE);
        
        clear(true);
        // Publishes the starting done count ("0") with the CANCEL flag, as the other quiet resets
        // in this class do.
        setProperty(IClosableWidget.PROPERTY_DONE, ""+m_nDone, CANCEL);
    }

    /**
     * Handles the three widget-specific properties. Setting the spec type or the entry ends by
     * setting PROPERTY_SELECTEDSPECSIDS_STRING again, so the list, hidden field and table refresh
     * through one path.
     */
    protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag) throws Exception {
        if (name.equals(PROPERTY_SELECTEDSPECSIDS_STRING)) {
            m_sSelectedSpecsIds = AbstractWidget.extractString(value);
            // Splits the joined string on "|", e.g. "7|9" becomes ["7","9"].
            m_alSelectedSpecsIds = StringUtils.deserialize(m_sSelectedSpecsIds, "|");
            invalidate(); // to refresh selected specs table + selected specs ids string field
        } else if (name.equals(PROPERTY_SPECTYPE)) {
            // clear(false) wipes the search, create box, options and selection but keeps the
            // per-type map, so the ids stored for the new type can be loaded next.
            clear(false);
            wSpecType.setProperty(DropDownWidget.PROPERTY_SELECTED_VALUE, value);
            setProperty(PROPERTY_SELECTEDSPECSIDS_STRING, m_hmTypeMappedSpecIds.get(value));
        } else if (name.equals(PROPERTY_SELECTED_ENTRY)) {
            // For a category, both lists are stored at once: item spec ids under "0" and secondary
            // spec ids under "1". Only the list for the current type is then loaded into the
            // selection.
            if (value != null && value instanceof ICategory) {
                ICategory cat = (ICategory)value;
                m_hmTypeMappedSpecIds.put(ITEM_CATEGORY_SPEC, StringUtils.serialize(cat.getItemSpecIds(), "|"));
                m_hmTypeMappedSpecIds.put(STAND_ALONE_SPEC, StringUtils.serialize(cat.getSecondarySpecIdsDefiningMyAttrs(), "|"));
                setProperty(PROPERTY_SELECTEDSPECSIDS_STRING, m_hmTypeMappedSpecIds.get(getPropertyAsString(PROPERTY_SPECTYPE)));
            } else {
                // Any other entry, including null from clear(true), empties the map, so later type
                // switches load no stored ids.
                m_hmTypeMappedSpecIds = new HashMap();
            }
        }
    }
    
    /**
     * Matches the changed path against each child's watched property in turn; only the first match
     * is handled.
     */
    protected void _onchange(String sRelativePath) throws Exception {
        if (wDone.computeRelativePath(sRelativePath).equals(IActionWidget.PROPERTY_CLICKED)) {
            runDone();
        } else if (wCancel.computeRelativePath(sRelativePath).equals(IActionWidget.PROPERTY_CLICKED)) {
            // cancel does nothing
        } else if (wSearch.computeRelativePath(sRelativePath).equals(IActionWidget.PROPERTY_CLICKED)) {            
            // Search and create redraw the whole widget afterward; the other handlers invalidate
            // inside their own methods or through setProperty.
            runSearch();
            this.invalidate();
        } else if (wClearSearch.computeRelativePath(sRelativePath).equals(IActionWidget.PROPERTY_CLICKED)) {            
            runClearSearch();
        } else if (wCreate.computeRelativePath(sRelativePath).equals(IActionWidget.PROPERTY_CLICKED)) {
            runCreate();            
            this.invalidate();
        } else if (wSpecType.computeRelativePath(sRelativePath).equals(DropDownWidget.PROPERTY_SELECTED_VALUE)) {
            // The dropdown value ("0" or "1") is pushed back in as the spec type, which loads that
            // type's stored ids.
            setProperty(PROPERTY_SPECTYPE, wSpecType.getPropertyAsString(DropDownWidget.PROPERTY_SELECTED_VALUE));
        }
    }
    
    /**
     * Emits the two script includes that the page functions called by this widget rely on.
     */
    protected void _renderForType(Writer writer) throws Exception {     
        writer.write("<span refresh=true>");
        writer.write("<script src=\"/js/tree.js\"></script>");
        writer.write("<script src=\"/ccd_content/specpicker.js\"></script>");
        writer.write("</span>");
    }
        
    /**
     * Draws the sections in page order. The hidden field at the end holds the HTML-escaped joined
     * ids under the property's absolute path.
     */
    protected void _render(Writer writer) throws Exception {
        _renderForType(writer);
        renderSpecTypeChooser(writer);
        renderSelectedSpecs(writer);
        
        renderSearchBox(writer);
        renderSearchResults(writer);
        
        renderCreateSpec(writer);
        renderDoneCancel(writer);
        
        writer.write("<input type=hidden name='"+computeAbsolutePath(PROPERTY_SELECTEDSPECSIDS_STRING)+"' value='" + escapeHtml(m_sSelectedSpecsIds) + "' >");
    }
    
    /**
     * Shows the spec-type dropdown inside a titled paragraph.
     */
    private void renderSpecTypeChooser(Writer writer) throws Exception {
        writer.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(),
                                                                    m_ctx.getMessage(ResourceList.WIDGETS_INFO_TYPE_OF_SPEC).toString(), -1));
        
        writer.write("<table border=0 cellspacing=1 cellpadding=1>");
        writer.write("<tr>");
        writer.write("<td>");
        wSpecType.render(writer, this);
        writer.write("</td>");
        writer.write("</tr>");
        writer.write("</table>");
        
        writer.write(m_ctx.getGUIContext().getLook().endParagraph());
    }
    
    /**
     * Search text box and Search button in one table row.
     */
    private void renderSearchBox(Writer writer) throws Exception {
        writer.write("<span id='"+computeAbsolutePath(SEARCH_BOX_SPAN)+"'>");
        
        writer.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(),
                                                                    m_ctx.getMessage(ResourceList.GENERAL_INFO_SEARCH).toString(), -1));
        
        writer.write("<table border=0 cellspacing=1 cellpadding=1>");
        writer.write("<tr>");
        writer.write("<td>");
        writer.write(m_ctx.getMessage(ResourceList.WIDGETS_INFO_SEARCH_FOR).toString());
        writer.write("</td>");
        writer.write("<td>");
        wSearchBox.render(writer, this);
        writer.write("</td>");
        writer.write("<td>");
        wSearch.render(writer, this);
        writer.write("</td>");
        writer.write("</tr>");
        writer.write("</table>");
        
        writer.write(m_ctx.getGUIContext().getLook().endParagraph());
        
        writer.write("</span>");
    }
    
    /**
     * First writes script that tells the page script the names of the hidden id field and the
     * result checkboxes. Then, only when a search has run, it writes either the results table or a
     * "no results" notice.
     */
    private void renderSearchResults(Writer writer) throws Exception {
        // load in some js
        writer.write("<span refresh=true>");
        writer.write("<script>");
        writer.write("setObjectByName(\"g_selectedSpecIdsEltName\", \""+computeAbsolutePath(PROPERTY_SELECTEDSPECSIDS_STRING)+"\");");
        writer.write("setObjectByName(\"g_specCheckBoxEltName\", \""+CHECKBOX_ELT_NAME+"\");");
        writer.write("</script>");
        writer.write("</span>");
        
        writer.write("<span id='"+computeAbsolutePath(SEARCH_RESULTS_SPAN)+"'>");
        if (m_aasMatchingSpecs != null){
            int nTempCount = m_aasMatchingSpecs.length;
            
            if (nTempCount != 0) {
                
                String[] asStyles = new String[]{"5%", "90%", "5%"};
                               
                TableBean tbl = new TableBean(null, m_ctx, m_rend.getSubMenu(), null, 0, null, asStyles, "width=100%");
                
                for (int i=0; i<nTempCount ; i++){
                    String specId = m_aasMatchingSpecs[i][0];
                    String specName = m_aasMatchingSpecs[i][1];
                    // A result is pre-checked when its id is already selected, so searching again
                    // does not appear to drop earlier picks.
                    boolean bChecked = m_alSelectedSpecsIds.contains(specId);
                    String checkBox = "<input name=\""+CHECKBOX_ELT_NAME+"\" type=checkbox value=\""+escapeHtml(specId)+"\""+(bChecked?" checked":"")+">";
                    String image = getIconForSpec(specId);
                    
                    tbl.addRow(new String[]{ checkBox, escapeHtml(specName), image });
                }
                
                writer.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(),
                                                    m_ctx.getMessage(ResourceList.WIDGETS_INFO_SEARCH_RESULTS).toString() + nTempCount +
                                                    m_ctx.getMessage(ResourceList.WIDGETS_INFO_SEARCH_RESULTS).toString(), -1));
                
                // The scroll box grows 26 per row up to 105. With 3 rows the height is 78; with 5
                // rows it is 105, since 130 is capped.
                writer.write("<div id=\"specPickerSearchResults\" style='height="+Math.min(nTempCount*26, 105)+"; overflow=auto'>");
                writer.write(tbl.displayTable());
                writer.write("</div>");
                
                
                wSelect.render(writer, this);
                wClearSearch.render(writer, this);
                
                
                writer.write(m_ctx.getGUIContext().getLook().endParagraph());
                
            } else {                
                writer.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(), "Search Results", -1));
                writer.write(m_ctx.getMessage(ResourceList.SEARCH_INFO_NO_SEARCH_RESULTS_FOUND).toString());
                writer.write(m_ctx.getGUIContext().getLook().endParagraph());
            }
        }
        writer.write("</span>");
    }
    
    /**
     * Lists the selected specs, each with its name, an edit icon and a delete button. This needs
     * m_alSelectedSpecsIds to be set, which happens in _init through clear.
     */
    private void renderSelectedSpecs(Writer writer) throws Exception{
        writer.write("<span id='"+computeAbsolutePath(SELECTED_SPECS_SPAN)+"'>");
        if (m_alSelectedSpecsIds.size() > 0){
            int nTempCount = m_alSelectedSpecsIds.size();
            
            String[] asStyles = new String[]{"90%", "5%", "5%"};
            
            TableBean tbl = new TableBean(null, m_ctx, m_rend.getSubMenu(), null, 0, null, asStyles, "width=100%");
            
            for (int i=0; i<nTempCount ; i++){
                String specId = (String)m_alSelectedSpecsIds.get(i);
                // Each id goes through Checks.checkSpecId before the name lookup, so an id in the
                // posted string that is not a spec id can make this call fail.
                String specName = m_ctx.getCatalogMgr().getSpecNameById(Checks.checkSpecId(specId));
                
                String image = getIconForSpec(specId);
                
                // The delete button runs the page script that removes the id from the hidden
                // field, then submits. The server sees the removal only as a new value of
                // PROPERTY_SELECTEDSPECSIDS_STRING.
                String button = UtilBean.getSubmitButtonJS(m_ctx, 
                                                           m_ctx.getImage(ResourceList.COMMON_IMAGE_DELETE_BUTTON),
                                                           "onClick='getFunctionByName(\"deleteSpecFromSelectedList\")(\"" + escapeJsString(specId) + "\"); submitForm(); return false;'", 
                                                           true /*for CCD: do ajax postback*/,
                                                           null /*for CCD: no vwElementId*/);
                
                tbl.addRow(new String[]{ escapeHtml(specName), image, button });
            }
            
            writer.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(),
                                                           m_ctx.getMessage(ResourceList.WIDGETS_INFO_SELECTED_SPECS).toString(), -1));
            
            // The propagation options sit inside the selected-specs paragraph, so they appear only
            // when at least one spec is selected.
            renderSpecPropagationOptions(writer);
            
            
            // Same sizing rule as the results box, but 28 per row: 3 rows give 84, and 4 rows give
            // 105 instead of 112.
            writer.write("<div id=\"specPickerSelectedSpecs\" style='height="+Math.min(nTempCount*28, 105)+"; overflow=auto'>");
            writer.write(tbl.displayTable());
            writer.write("</div>");
            
            writer.write(m_ctx.getGUIContext().getLook().endParagraph());
        }
        writer.write("</span>");
    }
    
    /**
     * The cousins, children and catalog choosers apply only to item/category specs ("0"); for
     * stand-alone specs nothing is written.
     */
    private void renderSpecPropagationOptions(Writer writer) throws Exception {
        if (getPropertyAsString(PROPERTY_SPECTYPE).equals(ITEM_CATEGORY_SPEC)) {
            // render children, materialize across, restricted catalog, etc choosers
            writer.write("<table border=0>");
            
            writer.write("<tr>");
            writer.write("<td>");
            writer.write(m_ctx.getMessage(ResourceList.WIDGETS_INFO_ADD_SPECS_ACROSS_MAPPING).toString());
            writer.write("</td>");
            writer.write("<td>");
            wCheckCousins.render(writer, this);
            writer.write("</td>");            
            writer.write("</tr>");
            
            writer.write("<tr>");
            writer.write("<td>");
            writer.write(m_ctx.getMessage(ResourceList.WIDGETS_INFO_ADD_SPECS_TO_CHILDREN).toString());
            writer.write("</td>");
            writer.write("<td>");
            wCheckChildren.render(writer, this);
            writer.write("</td>");
            writer.write("</tr>");
            
            writer.write("<tr>");
            writer.write("<td>");
            writer.write(m_ctx.getMessage(ResourceList.WIDGETS_INFO_APPLY_SPECS_TO_ITEMS_IN).toString());
            writer.write("</td>");
            writer.write("<td>");
            wCatalogs.render(writer, this);
            writer.write("</td>");
            writer.write("</tr>");
            
            writer.write("</table>");
        }        
    }
    
    /**
     * Create form plus any pending success or error message. Each message is cleared after it is
     * written, so it shows on one render only.
     */
    private void renderCreateSpec(Writer writer) throws Exception {
        writer.write("<span id='"+computeAbsolutePath(CREATE_SPEC_SPAN)+"'>");
        
        writer.write(m_ctx.getGUIContext().getLook().startParagraph(m_rend.getSubMenu(),
                                                    m_ctx.getMessage(ResourceList.WIDGETS_INFO_CREATE_SIMPLE_SPEC).toString(), -1));
        
        writer.write("<table border=0 cellspacing=1 cellpadding=1>");
        writer.write("<tr>");
        writer.write("<td>");
        writer.write(m_ctx.getMessage(ResourceList.WIDGETS_INFO_NAME).toString());
        writer.write("</td>");
        writer.write("<td>");
        wCreateBox.render(writer, this);
        writer.write("</td>");
        writer.write("<td>");
        wCreate.render(writer, this);
        writer.write("</td>");
        writer.write("</tr>");
        writer.write("</table>");
        
        if (m_sSuccess != null) {
            writer.write("<span refresh=true>");
            writer.write(UtilBean.showAlert(m_sSuccess));
            writer.write("</span>");
            m_sSuccess = null;
        }
        
        if (m_sError != null) {
            writer.write("<span refresh=true>");
            writer.write(UtilBean.showError(m_ctx, m_sError));
            writer.write("</span>");
            m_sError = null;
        }
        
        writer.write(m_ctx.getGUIContext().getLook().endParagraph());
        
        
        writer.write("</span>");
    }
    
    /**
     * Only Done is drawn here; Cancel is built and listened to but never rendered.
     */
    private void renderDoneCancel(Writer writer) throws Exception {
        writer.write("<span id='"+computeAbsolutePath(DONE_CANCEL_SPAN)+"'>");
        
        writer.write("<table border=0 cellspacing=1 cellpadding=1>");
        
        writer.write("<tr>");
        
        writer.write("<td align=right>");
        wDone.render(writer, this);
        writer.write("</td>");
        
        writer.write("</tr>");
        writer.write("</table>");
        
        writer.write("</span>");
    }
    
    
    /**
     * Creates a secondary spec named after the typed text and adds it to the selection. A blank
     * name does nothing, and a name already used in this company sets the error message and
     * creates nothing.
     */
    private void runCreate() throws Exception {      
        String sSpecName = wCreateBox.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE);
        
        if (StringUtils.checkString(sSpecName, "").equals("")) {
            return;
        }
        
        if (m_ctx.getCatalogMgr().getSpecByName(sSpecName, m_ctx.getCompanyId()) != null) {
            m_sError = m_ctx.getMessage(ResourceList.WIDGETS_ERROR_FAILED_TO_CREATE_SPEC).toString();
        } else {
            try {
                // create spec with node of name sSpecName - of type Attribute, String
                IMutableSpec newSpec = m_ctx.getCatalogMgr().newSpec();
                newSpec.setName(sSpecName);
                newSpec.setType(SpecTypeEnum.SECONDARY_SPEC_ENUM.db);
                newSpec.setCompanyId(m_ctx.getCompanyId());
                
                
                // The single attribute node is a path under the spec's own name, e.g.
                // "Color/Color". It is an optional string (0 to 1 occurrences) of up to 3000
                // characters, placed at order 0.
                IMutableNode attrNode = newSpec.newNode(sSpecName + "/" + sSpecName);
                attrNode.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
                attrNode.addToAttributeValues(SchemaFacetEnum.MAX_OCCURRENCE_ENUM.db, "1");
                attrNode.addToAttributeValues(SchemaFacetEnum.MIN_OCCURRENCE_ENUM.db, "0");
                attrNode.addToAttributeValues(SchemaFacetEnum.MAXLENGTH_ENUM.db, "3000");
                attrNode.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.STRING_ENUM.db);
                attrNode.setOrder(0);
                
                newSpec.toDB(0);
                
                m_sSuccess = m_ctx.getMessage(ResourceList.WIDGETS_INFO_CREATED_NEW_SPEC).toString() + sSpecName + "].";
                // Clearing the box happens only after a successful save, so on failure the typed
                // name stays for another try.
                wCreateBox.setProperty(TextBoxWidget.PROPERTY_VALUE, "", CANCEL);
                
                // add newSpec as one of the selected specs
                setProperty(PROPERTY_SELECTEDSPECSIDS_STRING, m_sSelectedSpecsIds + (m_sSelectedSpecsIds.length() > 0?"|":"") + newSpec.getId());
                invalidate(); // refresh selected spec's table
            } catch (Exception e) {
                // Any exception while building or saving ends up as the generic error message; the
                // exception itself is not kept.
                m_sError = m_ctx.getMessage(ResourceList.WIDGETS_ERROR_FAILED_TO_CREATE_NEW_SPEC).toString() + "].";
            }
        }
    }
    
    /**
     * Raising the counter before setting it makes every click give a new value: the first click
     * sets 1 and the second sets 2.
     */
    private void runDone() {
        setProperty(IClosableWidget.PROPERTY_DONE, ++m_nDone);
        invalidate();
    }
    
    /**
     * Turns the user's pattern into a SQL pattern: it is uppercased and "*" becomes "%", so "col*"
     * is sent as "COL%". The result is matched against secondary specs of this company by spec or
     * attribute name.
     */
    private void runSearch() throws Exception {
        String sTempPattern = wSearchBox.getPropertyAsString(TextBoxWidget.PROPERTY_VALUE);
        sTempPattern = StringUtils.toSqlUpperCase(sTempPattern);
        sTempPattern = StringUtils.replaceString(sTempPattern, "*", "%");
      
        m_aasMatchingSpecs = QueryExec.getSpecBySpecNameOrAttributeName(m_ctx, sTempPattern, SpecTypeEnum.SECONDARY_SPEC_ENUM.db, m_ctx.getCompanyId());
    }
    
    /**
     * Setting the results to null hides the results section entirely, which is different from an
     * empty search result.
     */
    private void runClearSearch() {
        m_aasMatchingSpecs = null;
        wSearchBox.setProperty(TextBoxWidget.PROPERTY_VALUE, "", CANCEL);
        invalidate();
    }
    
    /**
     * Builds an edit icon link that opens the spec tree page for this id in an 800 by 600 popup.
     * The id is JavaScript-escaped because it is placed inside a quoted script string.
     */
    private String getIconForSpec(String specId) {
        MessageBundle.Image image = m_ctx.getImage(ResourceList.COMMON_IMAGE_EDIT_BUTTON);
        String out = "<a tabindex=0 onkeydown='keyboardClick(this)' onclick='openTrigoPopupWin(\"" + Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_SPEC_TREE) + "?doit=view&specid=" + escapeJsString(specId) + "&spec_type=" + SpecTypeEnum.SECONDARY_SPEC_ENUM.db + "\", 800, 600, 0, 0)' >" + 
        image.toString(SpecTypeEnum.SECONDARY_SPEC_ENUM.toString(m_ctx), -1, -1, "absmiddle") + 
        "</a>";
        
        return out;
    }
    
    /**
     * Replaces the five HTML-special characters with entities, e.g. "a<b" becomes "a&lt;b". Null
     * returns null.
     */
    private static String escapeHtml(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }
    
    private static String escapeJsString(String s) {
        if (s == null) {
            return null;
        }
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')) {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        return sb.toString();
    }
    
    /**
     * Resets the search, selection, create box and propagation options. With true it also resets
     * the type to "0" and empties the per-type map through PROPERTY_SELECTED_ENTRY.
     */
    private void clear(boolean bPickerType){
        if (bPickerType) {
            wSpecType.setProperty(DropDownWidget.PROPERTY_SELECTED_VALUE, ITEM_CATEGORY_SPEC);
            setProperty(PROPERTY_SELECTED_ENTRY, null);
        }
        
        runClearSearch();        
        // Setting the property, rather than the fields directly, keeps the string, the list and
        // the redraw in step.
        setProperty(PROPERTY_SELECTEDSPECSIDS_STRING, "");
        
        wCreateBox.setProperty(TextBoxWidget.PROPERTY_VALUE, "", CANCEL);
        
        wCheckChildren.setProperty(CheckBoxWidget.PROPERTY_CHECKED, false);
        wCheckCousins.setProperty(CheckBoxWidget.PROPERTY_CHECKED, false);
        // Returns the catalog restriction to the "-3" option added in _init.
        wCatalogs.setProperty(DropDownWidget.PROPERTY_SELECTED_VALUE, "-3");
    }
}
