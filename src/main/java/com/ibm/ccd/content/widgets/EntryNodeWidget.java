/*
 * Renders an entry's attribute tree as nested HTML tables and manages the child widgets that make
 * the tree editable. A render starts at the bound entry node and recurses through renderEntryNode,
 * which picks one of four layouts from two facts: whether a node is a leaf and whether it may
 * occur more than once. Expand buttons, pagers, add, delete, link and inherit/override buttons,
 * relationship widgets and attribute controls are built lazily on first render and cached in maps
 * keyed by entry node; setting a new entry node frees and clears them. Clicks arrive in _onchange
 * and typed values in _setProperty. Both edit the entry through the work entry holder, then mark
 * either one subtree or the whole tree for the next render. Expand states are also kept in a
 * session map keyed by spec id and node id.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.CtgTab;
import com.ibm.ccd.content.controls.AttrCtrl;
import com.ibm.ccd.content.controls.RelationshipCtrl;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICtgView;
import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.common.EntryNodeValidationErrors;
import com.ibm.ccd.element.common.InheritanceValue;
import com.ibm.ccd.element.common.ValidationError;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;
import com.ibm.ccd.element.interfaces.ISpecDriven;
import com.ibm.ccd.element.view.NodeView;
import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ClickableImageWidget;
import com.ibm.ccd.rendering.widgets.ExpandCollapseButton;
import com.ibm.ccd.rendering.widgets.MultiPagerWidget;
import com.ibm.ccd.rendering.widgets.PostbackWidget;
import com.ibm.ccd.rendering.widgets.TabsWidget;

import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecTypeEnum;
import common.enum_.gen.UserSettingEnum;
import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.gendb.GenCtgItmItemTable;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.Tools;
import common.util.Checks;
import common.util.Configuration;
import common.util.LocaleUtils;
import common.util.StringUtils;
import common.view.HTMLWidget;
import common.web.webobjects.Form;

import java.io.Writer;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

/**
 * Widget whose properties (entry node, work entry holder, view, active view tab, highlighted node)
 * drive rendering. Every layout change ends in invalidate(), and m_entryNodeInvalidated decides
 * whether the next _render writes the whole tree or one subtree.
 */
public class EntryNodeWidget extends AbstractWidget 
{

public static final String copyright = "Licensed Material - Property of Example Corp " +
", 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved." +
" US Government " +
"Users Restricted Rights - Use, duplication or disclosure restricted " +
"by GSA ADP Schedule Contract with Example Corp.";

	private static Logger logger = Logger.getLogger(EntryNodeWidget.class.getName());
    
    /**
     * Read once when the class loads from the trim_entry_attribute_values configuration key, with
     * "true" given to checkString as the fallback. It is true only when the resulting string
     * equals "true". _setProperty passes its negation as the third checkString argument when
     * converting posted control values.
     */
    public static final boolean TRIM_ENTRY_ATTRIBUTE_VALUES = StringUtils.checkString(Configuration.getValue("trim_entry_attribute_values"), "true").equals("true");
	
    private static final int MAX_DEPTH_INITIALLY_SHOWN = 10;  // Groups are expanded by default 
	                                                           // if their path depth does not exceed this value.
    private static final int SHOW_FIRST = -1;
    /**
     * Window modes returned by readMultiValueUserSetting and switched on in renderMultiValuePager.
     * SHOW_FIRST gives a one-element window at index 0, SHOW_LAST a one-element window at the last
     * index, and SHOW_ALL (also the default case) starts from the whole list.
     */
    private static final int SHOW_ALL = 0;
    private static final int SHOW_LAST = 1;
    /**
     * Short CSS class names written into class attributes. getCSSClassForEntryNode returns HL for
     * the highlighted node when it has no validation error, and VE when it has one.
     */
    private static final String SEARCH_FOCUS_CSS_CLASS = "HL"; //Highlight
    private static final String VALIDATIONERROR_FOCUS_CSS_CLASS = "VE"; //Validation error

    /**
     * Ready-made class attribute that renderTabularChildEntryNodeTD passes as the fallback for a
     * cell whose entry node has a validation error but is not the highlighted node.
     */
    private static final String VALIDATIONERROR_CSS = "class='" + VALIDATIONERROR_FOCUS_CSS_CLASS + "'";
    private static final String INTERNAL_BORDERS = "#888888";
    private static final String TEST_BORDERS = "#cc0000";
    private static final String INTERNAL_CELL_BORDERS = "#c4c4c4";

    private static final String ROWCOLOR_0 = "#fbfbfb";
    private static final String ROWCOLOR_1 = "#f0f0f0";
    private static final String HEADERCOLOR_LIGHT = "#c1ccde";
    private static final String HEADERCOLOR_DARK = "#c1ccde";
    private static final String SPECCOLOR_DARK = "#555666";  

    private static final String FONTCOLOR_SPEC = "#ffffff";  

    /**
     * Session attribute name under which getSessionMap stores the map of expand/collapse states.
     * Being a constant, the same map is shared by every instance of this widget in one session.
     */
    private static final String SESSION_CACHE_KEY = "ENTRY_NODE_EXPAND_COLLAPSE";

	/**
	 * _render always writes a script calling setFocusOnElement with this id.
	 * getFocusIdStringForEntryNode places the id only on the element of the highlighted node, so
	 * at most one element carries it per render.
	 */
	private static final String SEARCH_FOCUS_ELE_ID = "search_focus_ele_id"; //Unique id which is given to the element to be focused

    /**
     * Properties
     */
    public static final IPropertyName PROPERTY_TABS_WIDGET = new PropertyName("tabsWidget");
    /**
     * Names of the properties this widget handles in _setProperty. The entry node, skip list,
     * no-menu node, view, active tab and highlight branches all request a full re-render when set.
     * The holder and enabled branches only store their value.
     */
    public static final IPropertyName PROPERTY_WORKENTRY_HOLDER = new PropertyName("workEntryHolder");
    public static final IPropertyName PROPERTY_ENTRY_NODE = new PropertyName("entryNode");
    public static final IPropertyName PROPERTY_ENTRY_NODES_TO_SKIP = new PropertyName("entryNodesToSkip");
    public static final IPropertyName PROPERTY_ENTRY_NODE_NO_MENU = new PropertyName("pkEntryNodeNoMenu");
    public static final IPropertyName PROPERTY_ENABLED = new PropertyName("enabled");
    public static final IPropertyName PROPERTY_EXPANDED = new PropertyName("expanded");
    /**
     * Filled by _init from the tabs widget's selected tab index. It holds -1 when no tab is
     * selected, which makes getChildrenForList and populatePersisted use all attributes instead of
     * one tab's.
     */
    private static final IPropertyName PROPERTY_ACTIVE_VIEW_TAB = new PropertyName("activeViewTab");
    protected static final IPropertyName PROPERTY_VIEW = new PropertyName("view");
    /**
     * Pulled from the work entry holder in _init.
     */
    private static final IPropertyName PROPERTY_WORKENTRY_STATE = new PropertyName("workEntryState");
	public static final IPropertyName PROPERTY_HIGHLIGHTED_ENTRYNODE = new PropertyName("highlight_entrynode");
    

    /**
     * Child Widgets Names
     */
    public static final IWidgetName WIDGET_TABS = new WidgetName("wTabs","CTW","content/EntryNodeTabsWidget");
    /**
     * Names of the child widgets built by this widget. Each combines a base name, a short code and
     * a widget type path, and is paired with an entry node UID through new WidgetName(name, uid),
     * so each entry node gets its own instance.
     */
    public static final IWidgetName WIDGET_EXPANDBUTTON = new WidgetName("wExpandButton","EBT","rendering/ExpandCollapseButton");
    public static final IWidgetName WIDGET_INHERITOVERRIDEBUTTON = new WidgetName("wIOButton","IOB","content/InheritOverrideButton");
    public static final IWidgetName WIDGET_PAGER = new WidgetName("wPager","PGR","rendering/MultiPagerWidget");
    public static final IWidgetName WIDGET_ADDBUTTON = new WidgetName("wAddButton","ABT","rendering/ClickableImageWidget");
    public static final IWidgetName WIDGET_DELETEBUTTON = new WidgetName("wDelButton","DBT","rendering/ClickableImageWidget");

    public static final IWidgetName WIDGET_LINKBUTTON = new WidgetName("wLinkButton","LBT","rendering/ClickableImageWidget");
    
	public static final IWidgetName WIDGET_RELATION = new WidgetName("wRelation","RLN","content/RelationshipWidget");

    /**
     * Names used to build the ids of the attribute controls and of their properties.
     * The property ids are stored in m_hmCtrlPropEntryNodes to find the corresponding entry node.
     */
    protected static final String CTRL = "ctrl_";
    protected static final String CTRL_UNIQUEID = "uniqueId";
    protected static final String CTRL_IN_MAIN = "inMain";
    protected static final String CTRL_HELPTEXT = "helptext";
    protected static final String CTRL_SELECTED_VALUE = "selectedValue";
    protected static final String CTRL_CHECKED = "checked";
    protected static final String CTRL_VALUE = "value";
    protected static final String CTRL_TEXT = "text";
    protected static final String CTRL_DATE = "_date";
    
    
    /**
     * Widget member variables
     */
    
    // Hashmaps of the child widgets
    protected HashMap m_hmExpandButtonsByPath = new HashMap();
    /**
     * Keys are paths made of a control name and one of its property suffixes. getAttrCtrl
     * registers five such keys per control, so one entry node appears here several times.
     */
    protected HashMap m_hmCtrlPropEntryNodes = new HashMap(); // Map of the id of the ctrl to EntryNode.
    /**
     * The remaining maps cache one child widget or control per EntryNode key, found with the map's
     * equals lookup. They must be emptied together: the PROPERTY_ENTRY_NODE branch of _setProperty
     * frees the widgets and clears every map, so no widget from a previous entry outlives the
     * change.
     */
    protected HashMap m_hmExpandButtons = new HashMap();
    protected HashMap m_hmInheritOverrideButtons = new HashMap();
    protected HashMap m_hmCtrls = new HashMap();
    protected HashMap m_hmCtrlWidgets = new HashMap();
    protected HashMap m_hmLinkWidgets = new HashMap();
    protected HashMap m_hmPagers = new HashMap();
	protected HashMap m_hmAddButtons = new HashMap();
    protected HashMap m_hmDelButtons = new HashMap();

	
    /**
     * Boolean read-only answers per entry node, filled by isReadOnly. It is cleared only when a
     * new entry node is set, so a change in read-only state during one binding is not seen until
     * then.
     */
    protected HashMap m_hmReadOnlyCache = new HashMap(); 
    
    protected EntryNode m_entryNodeInvalidated = null; // Entry node whose subtree alone is 
                                                        // re-rendered on the next render, 
                                                        // e.g. when a pager window changes 
                                                        // or an attribute is added/deleted. 
                                                        // null means the whole tree.
                                                        
                                                                                                    
    // Main property values                                                 
    protected boolean m_bEnabled = false;
    /**
     * When null, getChildrenForList keeps the children in their own order instead of ordering them
     * through the view.
     */
    protected ICtgView m_ctgView = null;
    /**
     * -1 means no view tab is active. Other values index into m_ctgView.getTabs() and are
     * range-checked only in populatePersisted.
     */
    protected int m_iActiveViewTab = -1;
    protected EntryNode m_entryNode = null;
    /**
     * Entry nodes removed from every child list by getChildrenForList, matched with List.contains.
     * null skips nothing.
     */
    protected List m_entryNodesToSkip = null; 
    /**
     * Compared by identity in renderAttributeMenuTD; this one entry node gets no attribute menu
     * cell.
     */
    protected EntryNode m_pkEntryNodeNoMenu = null;   
    protected WorkEntryHolder m_wWorkEntryHolder = null; 

    // Other member variables:
    protected IContainer m_container = null; // Cached for optimization purposes.
    /**
     * Set from the holder's highlighted entry node and reset to null at the end of every _render,
     * so a highlight affects one render only. While it is set, setInvalidatedEntryNode forces full
     * renders.
     */
    protected EntryNode m_highlightEntryNode = null;
    /**
     * Id of the element written by the last render: the outer span id after a full render, or the
     * widget path of the re-rendered subtree after a partial one.
     */
    protected String m_sSpanId = null;
    
    
    /**
     * Returns the id recorded by the last _render, so after a partial render the reported span is
     * the subtree's element rather than the widget's own span. Before the first render it falls
     * back to the superclass id.
     */
    public String getSpanId()
    {
    	return (m_sSpanId==null)?super.getSpanId():m_sSpanId;
    }
    
    //------------------------------
    // AbstractWidget implementation:
    //------------------------------
    protected void _init() 
        throws Exception
    {
        
        // Links properties to other widgets. The active view tab follows the selected index of the
        // widget held in PROPERTY_TABS_WIDGET, and the highlighted entry node follows the
        // highlight property of the work entry holder.
        pullPropertyFromWidget( PROPERTY_ACTIVE_VIEW_TAB, PROPERTY_TABS_WIDGET, TabsWidget.PROPERTY_SELECTED_TAB_INDEX );
        pullPropertyFromWidget( PROPERTY_HIGHLIGHTED_ENTRYNODE, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_HIGHLIGHTED_ENTRYNODE);
        // Defaults go through setProperty, so they pass through _setProperty. For example, setting
        // the entry node to null frees any cached child widgets and clears every cache.
        setProperty( PROPERTY_EXPANDED, true );
        setProperty( PROPERTY_ENABLED, true );   
        setProperty( PROPERTY_ENTRY_NODE, null );   
        setProperty( PROPERTY_ENTRY_NODES_TO_SKIP, null );   
        setProperty( PROPERTY_ENTRY_NODE_NO_MENU, null );   
        setProperty( PROPERTY_WORKENTRY_HOLDER, null ); 
        setProperty( PROPERTY_VIEW, null);
        
        // Work entry state is taken from the holder. getEntryNodeValidationError reads the same
        // state directly from the holder when deciding whether errors are shown.
        pullPropertyFromWidget(
            PROPERTY_WORKENTRY_STATE, 
            PROPERTY_WORKENTRY_HOLDER, 
            WorkEntryHolder.PROPERTY_WORKENTRY_STATE );      
            
        // The view is pulled from the holder's single-view property through a separate protected
        // method so the source of the view can be changed by overriding it.
        pullViewPropertyFromWidget();
        
        // Turns off the superclass span wrapper; _render writes its own span with
        // super.getSpanId() when the root is rendered or the entry node is missing.
        wrapInSpan(false);
    }
    
    /**
     * Makes PROPERTY_VIEW follow the work entry holder's single-view property, which lands in
     * m_ctgView through _setProperty.
     */
    protected void pullViewPropertyFromWidget() {
        pullPropertyFromWidget( 
            PROPERTY_VIEW, 
            PROPERTY_WORKENTRY_HOLDER, 
            WorkEntryHolder.PROPERTY_SINGLE_VIEW );                
    }
    
    /**
     * Routes each property change. Named properties update the matching field and most of them
     * request a full re-render. Any other name that matches a registered control property path is
     * treated as a value typed by the user and written to the bound entry node through the holder.
     * Names matching neither are ignored.
     */
    protected void _setProperty(
        IPropertyName iPropName, 
        Object ppValue, 
        ISetPropertyFlag iFlag  ) 
        throws Exception
    {                
        // Identify the basic properties
        if ( iPropName.equals(PROPERTY_ENTRY_NODE) )
        {
            // The container is cached here so rendering code such as renderLinkButton and
            // buildAttrCtrl does not fetch it from the entry each time. It keeps its old value
            // when the new entry node is null.
            m_entryNode = (EntryNode)ppValue;            
            if ( m_entryNode != null )
            {
                m_container = m_entryNode.getEntry().getContainer();
            }
            // Child widgets from the previous entry node are freed before the maps are cleared.
            // Clearing alone would drop the references without releasing the widgets through the
            // widgets manager.
            WidgetsManager.freeWidgetsInCollection( m_hmExpandButtons.values() );            
            WidgetsManager.freeWidgetsInCollection( m_hmInheritOverrideButtons.values() );
            WidgetsManager.freeWidgetsInCollection( m_hmPagers.values() );
            WidgetsManager.freeWidgetsInCollection( m_hmAddButtons.values() );
            WidgetsManager.freeWidgetsInCollection( m_hmDelButtons.values() );
            WidgetsManager.freeWidgetsInCollection( m_hmCtrlWidgets.values() );            
            WidgetsManager.freeWidgetsInCollection( m_hmLinkWidgets.values() );               
            // m_hmCtrls holds AttrCtrl objects rather than widgets, so it is only cleared. The
            // read-only cache is cleared too, because its answers belong to the old entry node.
            m_hmCtrlPropEntryNodes.clear();
            m_hmExpandButtons.clear();
            m_hmInheritOverrideButtons.clear();
            m_hmCtrls.clear();
            m_hmPagers.clear();
            m_hmAddButtons.clear();
            m_hmDelButtons.clear();            
            m_hmCtrlWidgets.clear();   
            m_hmLinkWidgets.clear();             
            m_hmReadOnlyCache.clear();
            // A new entry node always needs a full render, so any pending subtree invalidation is
            // dropped.
            setInvalidatedEntryNode( null );
            invalidate();
        }        
        else if ( iPropName.equals(PROPERTY_ENTRY_NODES_TO_SKIP) ) 
        {
            // Changing the skip list changes which children getChildrenForList returns at every
            // level, so only a full render is consistent.
            m_entryNodesToSkip = (List)ppValue;
            setInvalidatedEntryNode( null );                
            invalidate();
        }         
        else if ( iPropName.equals(PROPERTY_ENTRY_NODE_NO_MENU) ) 
        {
            m_pkEntryNodeNoMenu = (EntryNode)ppValue;
            setInvalidatedEntryNode( null );                
            invalidate();
        }                
        else if ( iPropName.equals(PROPERTY_VIEW) ) 
        {
            m_ctgView = (ICtgView)ppValue;
            setInvalidatedEntryNode( null );                
            invalidate();
        }            
        else if ( iPropName.equals(PROPERTY_ACTIVE_VIEW_TAB) )
        {
            // extractInt falls back to -1, the no-tab value, when the pulled value cannot be read
            // as an int.
            m_iActiveViewTab = AbstractWidget.extractInt(ppValue, -1);
            setInvalidatedEntryNode( null );
            invalidate();   
        }
        else if ( iPropName.equals(PROPERTY_HIGHLIGHTED_ENTRYNODE) )
        {
            // A null highlight is ignored, so the previous highlight is not cleared here. It is
            // cleared by _render instead. A non-null highlight expands every group above the node
            // and forces a full render so the highlighted element is written with its focus id.
            if (ppValue != null) {
                m_highlightEntryNode = (EntryNode)ppValue;
                setExpandedToEntryNode(m_highlightEntryNode);
                setInvalidatedEntryNode( null );
                invalidate();
            }    
        }
        else if ( iPropName.equals(PROPERTY_WORKENTRY_HOLDER) )
        {
            // Stored without invalidating. The holder is required for rendering: _render writes
            // only an empty span while it is null.
            m_wWorkEntryHolder = (WorkEntryHolder)ppValue;
        }
        else if ( iPropName.equals(PROPERTY_ENABLED) )
        {
            // extractBoolean converts the posted or pulled value into the enabled flag.
            m_bEnabled = AbstractWidget.extractBoolean(ppValue); 
        }
        // Values entered in the attribute controls
        else if ( m_hmCtrlPropEntryNodes.keySet().contains( iPropName.getName() ) ) 
        {        	
        	// The property name is the control path registered by getAttrCtrl, for example the
        	// control name joined with the text suffix. It maps back to the entry node whose value
        	// should change. Nothing is written while no holder is set.
        	EntryNode entryNode = (EntryNode) m_hmCtrlPropEntryNodes.get( iPropName.getName() );
        	if ( null != entryNode && null != m_wWorkEntryHolder) {
				// The posted value is converted to a string through checkString with an empty
				// default, and the third argument is the negation of the trim flag read at class
				// load.
				String sValue = StringUtils.checkString(ppValue.toString(), "", !TRIM_ENTRY_ATTRIBUTE_VALUES);
				
				// Writing the value does not invalidate the widget; the browser already shows what
				// the user typed.
				m_wWorkEntryHolder.setEntryNodeValue(entryNode, sValue);
        	}
        }         
    }   
    
    /**
     * Handles events from child widgets. The widget owning the fired path is found through the
     * widgets manager and matched against each cache of child widgets. Each branch reads the entry
     * node stored on the fired widget, applies the change through the holder, chooses the subtree
     * to re-render and calls invalidate().
     */
    protected void _onchange(String sPath) throws Exception
    {  
        // sPath is a widget path; the widgets manager resolves it to the child widget that fired.
        IWidget wFiredWidget = m_rend.getWidgetsManager().getWidgetOwningPath( sPath );
        
        if ( m_hmExpandButtons.containsValue(wFiredWidget) )
        {
            EntryNode entryNode = (EntryNode) wFiredWidget.getProperty( PROPERTY_ENTRY_NODE );
            // Toggling a group re-renders only that group unless a highlight is pending. In that
            // case the target is left as it is, and invalidate() still runs.
            if (m_highlightEntryNode == null) {
                setInvalidatedEntryNode( entryNode );
            }
            invalidate();
        }
        else if ( m_hmPagers.containsValue(wFiredWidget) )
        {
            EntryNode entryNode = (EntryNode) wFiredWidget.getProperty( PROPERTY_ENTRY_NODE );   
            // Moving the pager window only changes which occurrences of that group are shown, so
            // only the group headed by the pager's entry node is re-rendered.
            setInvalidatedEntryNode( entryNode );
            invalidate();
        }   
        else if ( m_hmAddButtons.containsValue(wFiredWidget) )
        {
            // Add a new entryNode.
            EntryNode entryNode = (EntryNode) wFiredWidget.getProperty( PROPERTY_ENTRY_NODE );   
            // A new occurrence of the node is added under the same parent. The pager and expand
            // button are looked up by this entry node, which for groups is the multi-value header.
            m_wWorkEntryHolder.addEntryNode( entryNode.getParent(), entryNode.getNode() );   
            
            // Increase the pager's listsize property to reflect the addition and move it to the right window: 
            MultiPagerWidget wPager = (MultiPagerWidget) m_hmPagers.get( entryNode );
            // Example: a pager with list size 3 is set to 4, then moved to its end so the new last
            // occurrence is inside the window. A leaf header has no pager, so this step is skipped
            // for leaves.
            if (wPager != null) {
                wPager.setProperty( 
                    MultiPagerWidget.PROPERTY_LISTSIZE, 
                    wPager.getPropertyAsInt( MultiPagerWidget.PROPERTY_LISTSIZE ) + 1 ); 
                // moveToEnd runs after the list size is raised, so the window is placed against
                // the new size.
                wPager.moveToEnd();
            }
            
            // In case we need the expand control
            ExpandCollapseButton wExpandButton = (ExpandCollapseButton) m_hmExpandButtons.get( entryNode ); 
            // The header group is forced open and the open state is saved in the session, so the
            // newly added occurrence is visible after the re-render.
            if (wExpandButton != null) {
                wExpandButton.setProperty( ExpandCollapseButton.PROPERTY_EXPANDED, true );
                saveExpandSettingIntoSession( entryNode, true );
            }
            
            // The first child with the same node id is the header of the multi-value block. The
            // whole block is re-rendered because the list of occurrences changed.
            setInvalidatedEntryNode( getChildForMultiValue(entryNode.getParent(), entryNode.getNode()) );
            
            invalidate();
        }
        else if ( m_hmDelButtons.containsValue(wFiredWidget) )
        {
            // The occurrence is removed through the holder.
            EntryNode entryNode = (EntryNode) wFiredWidget.getProperty( PROPERTY_ENTRY_NODE );   
            m_wWorkEntryHolder.delEntryNode( entryNode );
            // The delete button of the removed entry node is dropped from the cache and freed.
            // Without this, its entry node key would keep a widget for a node that no longer
            // exists.
            ClickableImageWidget oldDelWidget = (ClickableImageWidget) m_hmDelButtons.remove(entryNode);
            if (null != oldDelWidget) {  
                oldDelWidget.freeWidget();
            }
            // The header is looked up after the deletion, so when the first occurrence was
            // deleted, the next occurrence becomes the header that is re-rendered.
            setInvalidatedEntryNode( getChildForMultiValue(entryNode.getParent(), entryNode.getNode()) );
            invalidate();
        }
        else if ( m_hmInheritOverrideButtons.containsValue(wFiredWidget) )
        {
            EntryNode entryNode = (EntryNode) wFiredWidget.getProperty( PROPERTY_ENTRY_NODE );          
            // The new overridden flag is read back from the button that fired and stored on the
            // entry node by the holder.
            m_wWorkEntryHolder.setUseOverriden( 
                entryNode, wFiredWidget.getPropertyAsBoolean( InheritOverrideButton.PROPERTY_OVERRIDDEN ) );

            // Below the top level the whole tree is re-rendered, at the top level
            // only the node's multi-value group.
            if (!(entryNode.getParent().getNode().isRoot()) ) {
            	// The whole tree is re-rendered.
            	setInvalidatedEntryNode(null);
            } else {
            	setInvalidatedEntryNode( getChildForMultiValue(entryNode.getParent(), entryNode.getNode()) );
            }
            invalidate();
        }
        else if ( m_hmLinkWidgets.containsValue(wFiredWidget) )
        {
            EntryNode entryNode = (EntryNode) wFiredWidget.getProperty( PROPERTY_ENTRY_NODE );   
            // Builds the one-time script for the link button. It finds the catalog linked to this
            // node, looks up the item whose primary key equals the node's value, checks that
            // currencies match when both keys are currency typed, and then sets either a
            // popup-opening script or an alert on the fired button.
            INode node = entryNode.getNode();
            
            // Find out if a linked catalog is associated with this node
            ICatalog linkedCatalog = ((IItem)entryNode.getEntry()).getCatalog().getLinkedCatalogForNode(node.getId());
            // Use DEFAULT_VALUES when there is no associated linked catalog
            int linkedCatalogId = linkedCatalog != null ? linkedCatalog.getId() : Checks.CATALOG_ID_DEFAULT_VALUE;
            // Use DEFAULT_VALUES when there is no associated linked item
            int linkedItemId = linkedCatalog != null ? linkedCatalog.getItemIdByPrimaryKey(entryNode.getValue() + "") : Checks.ITEM_ID_DEFAULT_VALUE;
                        
            // Stays true unless both primary keys are currency typed and their currency facets
            // differ.
            boolean openLinkedItemValid = true;            
            
            // Only when an item id other than -1 was found is the primary key node of that item's
            // catalog spec fetched for the currency comparison.
            if (linkedItemId != -1) {
                INode pkNode = linkedCatalog.getItemById(linkedItemId).getCatalog().getSpec().getPrimaryKeyNode();
                
                // If the node is a currency type node, be sure to compare its currency name before 
                // displaying a link to the item
                           
                if (BasicTypeEnum.CURRENCY_ENUM == pkNode.getAttrType() && (pkNode.getAttrType().equals(node.getAttrType()) ))
                {
                    // Missing currency facets are treated as empty strings, so two nodes without a
                    // currency facet compare equal and the link stays valid.
                    String sPKCurrencyName = pkNode.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db);
                    sPKCurrencyName = sPKCurrencyName == null? "" : sPKCurrencyName;
                    String sNodeCurrencyName = node.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db);
                    sNodeCurrencyName = sNodeCurrencyName == null? "" : sNodeCurrencyName;
                    if ( !(sPKCurrencyName.equals(sNodeCurrencyName))  )
                    {
                        openLinkedItemValid = false;
                    }
                }
                
            }

            ClickableImageWidget wLinked = (ClickableImageWidget) wFiredWidget;            
            
            if (openLinkedItemValid)
            {
                // The link opens only when a linked catalog exists and GenCtgItmItemTable finds a
                // row for the company, catalog id and item id with the version arguments shown.
                boolean isValidLinkedItem = linkedCatalog != null && null != GenCtgItmItemTable.getByIdCtgVersion(m_ctx, m_ctx.getCompanyId(), linkedCatalogId, linkedItemId, 999999999, 999999999);
    
                if (isValidLinkedItem) {
                   // These values become the query parameters of the item data entry page opened
                   // in a popup. The popup name is derived from the top widget's path without its
                   // first character.
                   int LnkItemId = linkedItemId;
                   int LnkVersionId= 999999999;
                   int LnkCatalogId=linkedCatalogId;
                   String sName= "bStandAlone";//bStandAlone=true
                   // The URL goes into a JavaScript string in the one-time script, which the
                   // button runs once on the client.
                   StringBuffer sbOnclick = new StringBuffer()
                            .append("openTrigoWin(\"").append( Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY) ).append("?name=popup_")
                            .append(getTopWidget().getWidgetPath().substring(1)).append("&").append(sName).append("=true")
                            .append("&doit=modify_item_in_data_entry")
                            .append("&item_id=").append(LnkItemId)
                            .append("&version_id=").append(LnkVersionId)
                            .append("&catalog_id=").append(LnkCatalogId)
                            .append("&").append("bCloseOnExit").append("=true")
                            .append("\", 768, 1024, 0, 0);");
                    wLinked.setProperty(IActionWidget.PROPERTY_ONE_TIME_JS,sbOnclick.toString());
                } else {
                    // The alert text shows the no-linked-attribute message when no catalog is
                    // linked and the item-does-not-exist message otherwise.
                    StringBuffer sbOnclick = new StringBuffer()
                        .append("alert(\"")
                        .append(linkedCatalog == null ?m_ctx.getMessage(ResourceList.WIDGETS_INFO_NO_LINKED_ATTRIBUTE_IN_CATALOG_PAGE).toString():m_ctx.getMessage(ResourceList.WIDGETS_INFO_ITEM_NOT_EXIST).toString())
                        .append("\");");
                    wLinked.setProperty(IActionWidget.PROPERTY_ONE_TIME_JS,sbOnclick.toString());
                }
            }
            else
            {   
                // Reached when the currencies differ. The same message choice applies; with a
                // catalog linked, the item-does-not-exist message is shown.
                StringBuffer sbOnclick = new StringBuffer()
                    .append("alert(\"")
                    .append(linkedCatalog == null ?m_ctx.getMessage(ResourceList.WIDGETS_INFO_NO_LINKED_ATTRIBUTE_IN_CATALOG_PAGE).toString():m_ctx.getMessage(ResourceList.WIDGETS_INFO_ITEM_NOT_EXIST).toString())
                    .append("\");");
                wLinked.setProperty(IActionWidget.PROPERTY_ONE_TIME_JS,sbOnclick.toString());
            }
        }
    }
    
    /**
     * Writes the two script includes that the client side of this widget needs, including
     * setFocusOnElement and the help-text popup functions called from rendered markup.
     */
    protected void _renderForType( Writer wWriter ) 
        throws Exception
    {  
        wWriter.write("<script src=\"/js/includefiles/ccd_content/entrynodewidget_js_include.jsp\"></script>");
        wWriter.write("<script src=\"/ccd_content/entrynodewidget.js\"></script>");        
    }
        
    protected void _render( Writer wWriter ) 
        throws Exception
    {
        // With no entry node or no holder only an empty span with the widget's id is written, but
        // the focus script after this branch still runs.
        if ( m_entryNode == null || m_wWorkEntryHolder == null)
        { 
            // super.getSpanId() is used instead of getSpanId(), because the override may return a
            // subtree path left from an earlier render.
            wWriter.write("<span id='" + super.getSpanId() + "'>");   
            wWriter.write("</span>");
        }
        else
        {
            // No pending subtree means a full render starting from the bound entry node.
            if (this.m_entryNodeInvalidated == null)
            {
                boolean isRoot = m_entryNode.isRoot();
                if ( isRoot ) 
                {
                    // Only a root render gets the outer span. When the user setting always shows
                    // help text, that span also gets an onactivate handler that opens the help
                    // popup.
                    wWriter.write
                    ("<span id='"+super.getSpanId()+"' "
                        +(alwaysShowHelpText()?" onactivate='getFunctionByName(\"popup_help_text_event\")(event);'":""
                        )+">");                   
                    
                    // Variable used by the help text popups
                    wWriter.write("<script>");
                    // Declares the client global used by the help-text popups, once per full root
                    // render.
                    wWriter.write("var g_helpTextWindow;");
                    wWriter.write("</script>");
                }
	        
	            // The returned subtree path is ignored here; a full render always reports the
	            // outer span id.
	            renderEntryNode(wWriter, m_entryNode);
                
                if ( isRoot )
                {
                    wWriter.write("</span>");
                }
                // Records the default span id so getSpanId reports it after this full render.
                m_sSpanId=super.getSpanId();
            } 
            else
            {
                // The pending node is read and cleared before rendering, so a failure during
                // rendering does not leave it pending for the next render.
                EntryNode entryNodeInvalidated = m_entryNodeInvalidated;
                m_entryNodeInvalidated = null;
                
                // A partial render reports the path of the element it wrote, for example the
                // "multiValue" path of a multi-value block.
                m_sSpanId=renderEntryNode(wWriter, entryNodeInvalidated);                
            }
        }
        //always call setFocusOnElement
        wWriter.write("<script>setFocusOnElement('" + SEARCH_FOCUS_ELE_ID + "');</script>");   
        // The highlight is dropped after one render, so later renders no longer mark or focus that
        // node.
        m_highlightEntryNode = null;
    }
    
    //----------------------------------
    // Utility methods related to widget
    //----------------------------------  
    
    protected void setInvalidatedEntryNode(EntryNode entryNodeInvalidated) {
        // A subtree is kept only when one is given and no highlight is pending. Otherwise the next
        // render is a full one, because a highlight may need groups above the subtree to open.
        if (entryNodeInvalidated != null && m_highlightEntryNode == null) {
            m_entryNodeInvalidated = entryNodeInvalidated;
        } else {
            m_entryNodeInvalidated = null;
        } 
    }

    /**
     * Fills non-persisted values only when rendering starts at the root. With no active tab all of
     * them are filled; otherwise only those of the active tab, and an index outside the view's tab
     * list fills nothing.
     */
    protected void populatePersisted(EntryNode entryNode) throws AustinException {
        if ( null != entryNode && entryNode.isRoot() ) {
            if ( m_iActiveViewTab == -1 ) {
                entryNode.populateAllNonPersisted();
            } else {
                ArrayList al = m_ctgView.getTabs();
                if ( al.size() > 0 && m_iActiveViewTab < al.size() ) {
                    entryNode.populateTabNonPersisted((CtgTab)al.get(m_iActiveViewTab));
                }
            }
        }
    }    
    
    /**
     * Returns the highlight or validation class attribute of the node, or the given fallback when
     * the node is not the highlighted one.
     */
    protected String getCSSClassForEntryNode(EntryNode en, String defaultForClass) throws Exception {
        String res = getCSSClassForEntryNode(en);
        if ("".equals(res)) {
            return defaultForClass;
        }
        
        return res;
    }

    /**
     * Compares by identity with the highlighted entry node. The highlighted node gets class HL
     * when it has no validation error and VE when it has one; every other node gets the empty
     * string.
     */
    protected String getCSSClassForEntryNode(EntryNode en) throws Exception {
        EntryNode searchedEN = m_highlightEntryNode;
    	if (searchedEN != null) {
	        if (en == searchedEN) {
	            if (getEntryNodeValidationError(en) == null) {
	                return "class='" + SEARCH_FOCUS_CSS_CLASS + "'";
	            }
	            else {
	                return "class='" + VALIDATIONERROR_FOCUS_CSS_CLASS + "'";
	            }
	        }
	    }
    	return "";
    }

        
    /**
     * Only the highlighted entry node, compared by identity, gets the id targeted by the
     * setFocusOnElement script written in _render.
     */
    protected String getFocusIdStringForEntryNode(EntryNode en) {
        EntryNode searchedEN = m_highlightEntryNode;
    	if (searchedEN != null) {    	
	        if (en == searchedEN) {
	            return "id='" + SEARCH_FOCUS_ELE_ID + "'";
	        }
    	}
    	return "";
    }
    
    /**
     * Dispatches a node to one of four layouts and returns the element id the layout wrote.
     * Example: a leaf with maximum occurrence 1 goes to renderSingleValue; a grouping node with
     * maximum occurrence 5 goes to renderGroupMultiValue. A null node is neither leaf nor multi
     * and is rendered as a group.
     */
    protected String renderEntryNode(Writer wWriter, EntryNode entryNode) throws Exception
    {
        String sSpanId="";
        INode node = entryNode.getNode();
        
        boolean isLeaf = isNodeLeaf(node);
        // A node counts as multi only when its maximum occurrence is greater than 1; null nodes
        // are not multi.
        boolean multi = ( (node != null) && node.getMaxOccurrence() > 1 );        
        
        // Runs before any layout so that values of the root are filled before the children are
        // read. For nodes other than the root it does nothing.
        populatePersisted(entryNode);      
        
        // The four branches cover every combination of multi and isLeaf, so sSpanId is always set
        // by one of them.
        if ( !multi && isLeaf )
        {
            sSpanId=renderSingleValue( wWriter, entryNode );
        }
        else if ( !multi && !isLeaf )
        {
            sSpanId=renderGroup( wWriter, entryNode );
        } 
        else if ( multi && !isLeaf )
        {
            sSpanId=renderGroupMultiValue( wWriter, entryNode );
        }
        else // if ( multi && isLeaf )
        {        
            sSpanId=renderLeafMultiValue( wWriter, entryNode );
        }
        return sSpanId;
    }
    
    
    /**
     * Writes one leaf as a one-row table holding label, value control and link button, wrapped in
     * a span whose id starts with "singleValue". The span carries the highlight class when the
     * node is highlighted, and the table carries the focus id.
     */
    protected String renderSingleValue(Writer wWriter, EntryNode entryNode) 
        throws Exception
    {
        INode node = entryNode.getNode();
        String singleValueFlag = "singleValue";

        // The exact path tells occurrences of the same node apart, so each occurrence gets its own
        // span id.
        String widgetPath = m_sWidgetPath + "/" + singleValueFlag + entryNode.getExactPath();
        wWriter.write("<span id='" + widgetPath + "' " + getCSSClassForEntryNode(entryNode) + ">");
        wWriter.write("<table cellpadding=0 " + getFocusIdStringForEntryNode(entryNode) + " cellspacing=0 class=\"tplft\">");
        wWriter.write("<tr>");

        // The label column width depends on how many grouping ancestors the node has; see
        // computeLabelWidth.
        wWriter.write("<td width=" + computeLabelWidth(node, "LABEL_WIDTH") + ">");
        renderLabel(wWriter, entryNode);
        wWriter.write("</td>");
        
        wWriter.write("<td>");
        // The onchange script marks the work list as dirty when a work list holder is present.
        renderSingleValueCtrl(wWriter, entryNode, getJSOnchange());
        wWriter.write("</td>");
        
        // The link button cell is always written and stays empty for nodes that are not links.
        wWriter.write("<td>&nbsp;");
        renderLinkButton(wWriter, entryNode);                
        wWriter.write("</td>");
        
        wWriter.write("<td>&nbsp;");
        wWriter.write("</td>");
        wWriter.write("</tr>");
        wWriter.write("</table>");
        wWriter.write("</span>");
        
        return widgetPath;
    }

    /**
     * Chooses between the read-only and the editable rendering of a leaf's value.
     */
    protected void renderSingleValueCtrl(Writer wWriter, EntryNode entryNode, String onchange) 
        throws Exception
    {
        // Read-only and non-overriden (inherited) values are rendered read-only:
        if ( isReadOnly(entryNode) || !entryNode.getUseOverriden() ) {
            // Inherited values are never edited in place; the user must switch the node to
            // overridden first.
            renderSingleValueViewCtrl(wWriter, entryNode);
        }
        else {
            // An overridden node whose value carries the really-null marker has no local value
            // yet, so the view rendering is used, which shows the inherited value.
            if (entryNode.getValue() != null && entryNode.getValue().isReallyNullHackSet()) {
                renderSingleValueViewCtrl(wWriter, entryNode);
            }
            else {
                renderSingleValueEditCtrl(wWriter, entryNode, onchange);
            }
        }

    }

    /**
     * Writes the edit control. Nodes that are not relationships use a cached AttrCtrl rendered
     * with toString(); relationship nodes use a cached RelationshipWidget that renders itself.
     */
    protected void renderSingleValueEditCtrl(Writer wWriter, EntryNode entryNode, String onchange) 
        throws Exception
    {            
        INode node = entryNode.getNode();
        // The comparison uses the enum's db values, not the enum instances.
        if ( node.getAttrType().db != BasicTypeEnum.RELATIONSHIP_ENUM.db )
        {
            AttrCtrl ctrl = getAttrCtrl(entryNode, onchange);
            
            // Currency attributes show the currency symbol in front of the control.
            if (BasicTypeEnum.CURRENCY_ENUM == node.getAttrType())
            {
                // The symbol is written before the control only when the node has a currency facet
                // and LocaleUtils returns a symbol for it.
                if ( node.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db) != null )
                {
                	String sCurrencySymbol = LocaleUtils.getSelectedCurrencySymbol(m_ctx, node.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db));
                	if (sCurrencySymbol != null){
                		wWriter.write(sCurrencySymbol);
                	}
                }
            }
            
            // getAttrCtrl has already bound the control to this entry node, so the HTML reflects
            // its current value.
            wWriter.write( ctrl.toString() );
        }
        else
        {
            // The relationship widget is rendered as a child of this widget.
            getRelationshipWidget(entryNode, onchange).render(wWriter, this);
        }
    }
    
    /**
     * This method is called in place of renderSingleValueEditCtrl when a given node is r/o
     */
    protected void renderSingleValueViewCtrl(Writer wWriter, EntryNode entryNode) throws Exception
    {            
        // Picks the value to show and writes it as read-only HTML. The formatting depends on the
        // attribute type number: relationship, three types formatted with precision, lookup table,
        // or the default.
        INode node = entryNode.getNode();

        AttrValue av = null;
        InheritanceValue iv = null;

        // An overridden node shows its localized value. A non-overridden node, or one whose value
        // carries the really-null marker, shows its inherited value, or an empty value of its type
        // when nothing is inherited.
        if (entryNode.getUseOverriden())
        {
            if (entryNode.getValue() != null && entryNode.getValue().isReallyNullHackSet())
            {
                // No local value: take the inherited value, or an empty value of the attribute's type.
                iv = entryNode.getInheritedValue();
                av = (iv != null)? iv.getAttrValue() : AttrValue.getAttrValue( entryNode.getNode().getAttrType() );
            }
            else
            {
                av = entryNode.getLocalizedValue();
            }
        }
        else
        {
            iv = entryNode.getInheritedValue();
            av = (iv != null)? iv.getAttrValue() : AttrValue.getAttrValue( entryNode.getNode().getAttrType() );
        }

        if (av != null)
        {
            // Two strings are kept: the display string and the raw value string.
            String sDisplayValue = av.toString();
            String sValue = av.getValueString();

            // The string-type check compares the db type's number with 4.
            boolean isStringAttrValue = av.getDbType().num == 4;
            
            if (isStringAttrValue && sDisplayValue == "")
            {
                sDisplayValue = "";
            }            
            
            // For type number 2 with a currency symbol available, the display string becomes
            // symbol, underscore, value. Example: a symbol S and value 10 give "S_10".
            if (node.getAttrType().num == 2)
            {
                String sCurrencySymbol = LocaleUtils.getSelectedCurrencySymbol(
                    m_ctx, node.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db));
                    
                if (sCurrencySymbol != null)
                {
                    LocaleUtils.getSelectedCurrencySymbol(
                        m_ctx, node.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db));

                    // sValue takes the display string before the prefix is added.
                    sValue = sDisplayValue;

                    // Prepend currency symbol in front of the string value.
                    sDisplayValue = (new StringBuffer())
                    .append(LocaleUtils.getSelectedCurrencySymbol(m_ctx, node.getAttributeValue(SchemaFacetEnum.CURRENCY_ENUM.db)))
                    .append("_")
                    .append(sDisplayValue)
                    .toString();
                }                    
            }

            // Type number 15 is shown through a RelationshipCtrl built for this node id and the
            // container's version, initialised with the display string.
            if (node.getAttrType().num == 15)
            {
                RelationshipCtrl rc = new RelationshipCtrl( m_ctx, node.getId() + "",
                                                            m_container.getVersionId() );
                rc.init(new String[]{sDisplayValue});
                wWriter.write( rc.getDisplayString(false) );  
            }
            else 
            if (node.getAttrType().num == 11 || node.getAttrType().num == 2 || node.getAttrType().num == 12 )
            {
                // Type numbers 11, 2 and 12 pass the node's precision to the view widget. A null
                // result writes nothing.
                String sHTML = HTMLWidget.getViewWidget(
                    m_ctx, node.getAttrType(), sDisplayValue, "", DirectoriesEnum.CATALOG_DIR_ENUM, node.getPrecision());

                if (sHTML != null) {
                    wWriter.write(sHTML);
                }
            }
            else
            if (node.getAttrType().num == 10)
            {
                // Get the lookup table ID
                int lookup_id = StringUtils.checkInt( node.getAttributeValue(SchemaFacetEnum.LOOKUP_TABLE_ENUM.db), -1 );                                                        
                        
                // Use the lookup catalog manager to get the catalog
                ISpecDriven lkpCatalog = null;
                // The lookup table id comes from the node's lookup-table facet, with -1 when it is
                // missing or not a number. A failed lookup is logged at debug level and leaves the
                // catalog null, so nothing is written.
                try {                            
                    lkpCatalog = m_ctx.getLkpMgr().getById(lookup_id, 999999999);                    
                }
                catch (AustinException ignore) {
                    logger.debug("Attribute is associated with an invalid lookup table " + ignore);
                }

                String value = null;
                if (lkpCatalog != null)
                {
                    // Get the primary key
                    INode pkNode = lkpCatalog.getSpec().getPrimaryKeyNode();
                    // The value is formatted with the type and precision of the lookup table's
                    // primary key node, not the attribute's own type.
                    value = HTMLWidget.getViewWidget(m_ctx, pkNode.getAttrType(), sDisplayValue, "", DirectoriesEnum.CATALOG_DIR_ENUM, pkNode.getPrecision());
                }                                                                    
                        
                if (value != null)
                {
                    wWriter.write( value );
                }                                                     
            }
            else {
                String sHTML = HTMLWidget.getViewWidget(m_ctx, node.getAttrType(), sDisplayValue, "", DirectoriesEnum.CATALOG_DIR_ENUM);
                if (sHTML != null) {
                    wWriter.write(sHTML);
                }
            }
        }
    }    

	
    /**
     * Renders the button opening the item linked by the given attribute.
     */
    protected void renderLinkButton(Writer wWriter, EntryNode entryNode) 
        throws Exception
    {
        // Writes the link button only for link nodes outside category trees. The button is built
        // once per entry node and then reused.
        INode node = entryNode.getNode();

        // Uses the cached m_container, so it needs an entry node to have been set.
        if ( node != null && node.isLink() && m_container.getContainerType()
             != ContainerTypeEnum.CATEGORY_TREE_ENUM )
        {
	        ClickableImageWidget wLink
	            = (ClickableImageWidget) m_hmLinkWidgets.get(entryNode);
	         
	        if (null == wLink)
	        {
                MessageBundle.Image img = m_ctx.getImage(ResourceList.COMMON_IMAGE_VIEW_BUTTON);
                
                // The widget name joins the link button name with the entry node's UID from the
                // holder, so each occurrence gets its own button.
                wLink = (ClickableImageWidget) buildWidget(
	                new WidgetName(
	                    WIDGET_LINKBUTTON,
	                    buildUID(entryNode) ) );
	
	            wLink.setProperty(ClickableImageWidget.PROPERTY_SRC, img.getSrc());
	            wLink.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_LINKED_ITEM_TOOLTIP).toString());
	            wLink.setProperty( PROPERTY_ENTRY_NODE, entryNode );
	            // Clicks come back asynchronously to _onchange, where the link branch builds the
	            // script to run.
	            wLink.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
	            
	            m_hmLinkWidgets.put(entryNode, wLink);
	        }    
	                
            
	        // The script set in _onchange runs once on the client after this render.
	        wLink.render(wWriter, this);
        }        
    } 

    /**
     * Writes every occurrence of a multi-value leaf, one after another, each as its own
     * single-value row, inside one span. The span id uses the first occurrence, so partial
     * re-renders of the block from _onchange target this id.
     */
    protected String renderLeafMultiValue(Writer wWriter, EntryNode entryNodeSingleValue) 
        throws Exception
    {
        // First, choose the first valid child as the multi-value-header.
        EntryNode entryNodeHeader = getChildForMultiValue( 
            entryNodeSingleValue.getParent(), entryNodeSingleValue.getNode() );
        
        INode nodeSingleValue = entryNodeSingleValue.getNode();

        // Occurrences are siblings under the same parent that share the node's id, kept in the
        // parent's child order.
        List children = 
            getChildrenForMultiValue( entryNodeSingleValue.getParent(), nodeSingleValue );
        int nChildren = children.size();
        
        String multiValueFlag = "multiValue";

        // The header is looked up by node id under the parent, so every occurrence of the same
        // node maps to the same span id. This method assumes at least one such sibling exists.
        String widgetPath = m_sWidgetPath + "/" + multiValueFlag  + entryNodeHeader.getExactPath();
        wWriter.write( "<span id='" + widgetPath + "'>" );
        
        for (int i = 0; i < nChildren; i++)
        {            
            // No pager limits the leaves: all occurrences are written.
            renderSingleValue(wWriter, (EntryNode)children.get(i));
        }
        
        wWriter.write("</span>");
        
        return widgetPath;
    }
    
    /**
     * Writes a multi-value group: a dark header row with expand button, label and validation mark,
     * then the occurrences inside the pager window when the header is expanded. Every occurrence
     * shares the expand and pager state of the first occurrence, the header.
     */
    protected String renderGroupMultiValue(Writer wWriter, EntryNode entryNodeGroup) 
        throws Exception
    {
        // First, choose the first valid child as the multi-value-header.
        EntryNode entryNodeHeader = getChildForMultiValue( 
            entryNodeGroup.getParent(), entryNodeGroup.getNode() );
        
        INode nodeGroup = entryNodeGroup.getNode();

        List children = 
            getChildrenForMultiValue( entryNodeGroup.getParent(), nodeGroup );
        int nChildren = children.size();
        
        String multiValueFlag = "multiValue";
        
        // Same id scheme as renderLeafMultiValue, so _onchange can target the block through its
        // first occurrence.
        String widgetPath = m_sWidgetPath + "/"+ multiValueFlag + entryNodeHeader.getExactPath();
        wWriter.write( "<span id='" + widgetPath + "'>" );
        wWriter.write("<table cellpadding=0 cellspacing=0 class=\"tplft\">");
        wWriter.write("<tr bgColor='" + HEADERCOLOR_DARK + "'>");
        
        wWriter.write("<td bgcolor='" + HEADERCOLOR_DARK + "' nowrap valign=center>");
        
        // Display status images and group node's name
        
        wWriter.write("<table border=0 cellpadding=0 cellspacing=0>");
        wWriter.write("<tr>");
        
        wWriter.write("<td width='12'>");
        // The expand button is keyed by the header, so one button controls all occurrences of the
        // group.
        renderExpandButton(wWriter, entryNodeHeader); 
        wWriter.write("</td>");
        
        wWriter.write("<td>");
        // Call order matters: renderLabel, through renderMultiOccurencesControlsInLabelTDs,
        // creates the pager for this header. renderGroupMultiValueChildren reads that pager from
        // m_hmPagers without creating it.
        renderLabel(wWriter, entryNodeHeader); 
        wWriter.write("</td>");
        
        wWriter.write("</tr>");
        wWriter.write("</table>");
        wWriter.write("</td>");
        
        // Display validation info images (right aligned)
        // => Groups validation error image
        wWriter.write("<td>&nbsp;</td>");
        wWriter.write("<td bgcolor='" + HEADERCOLOR_DARK + "' align=right>");
        // Only the header's first validation error is shown here; errors of other occurrences are
        // not shown in this header.
        renderValidationLabel(wWriter, entryNodeHeader);        
        wWriter.write("</td>");
        
        wWriter.write("</tr>");
        wWriter.write("</table>");
        
        // A collapsed block shows only its header row.
        if ( isExpanded(entryNodeHeader) ) 
        {
            // Occurrences are written in pager window order, each with its own delete button.
            renderGroupMultiValueChildren(wWriter, entryNodeHeader, children);
        }
        
        wWriter.write("</span>");
        
        return widgetPath;
    }

    /**
     * Writes two cells for one leaf in a tabular row: a cell with the inherit/override button,
     * attribute menu and value control, then a cell with the link button. A node with an error
     * gets VE or the fallback validation class, and the highlighted node gets its highlight class.
     */
    protected void renderTabularChildEntryNodeTD(Writer wWriter, EntryNode childEN) 
        throws Exception
    {
        // The fallback applies only when this node is not the highlighted one, because
        // getCSSClassForEntryNode returns the highlight class first.
        if ( getEntryNodeValidationError(childEN) != null) {
            wWriter.write("<td "+ getCSSClassForEntryNode(childEN, VALIDATIONERROR_CSS) + ">");
        }
        else {
            wWriter.write("<td "+ getCSSClassForEntryNode(childEN) + ">");
        }
        
        wWriter.write("<table cellpadding=0 cellspacing=0>");
        wWriter.write("<tr>");

        // false keeps the button cell left aligned, because these cells are narrow.
        renderInheritOverrideTD(wWriter, childEN, false); // not align right
        renderAttributeMenuTD(wWriter, childEN);

        wWriter.write("<td>");
        renderSingleValueCtrl(wWriter, childEN, getJSOnchange());
        wWriter.write("</td>");
        
        wWriter.write("</tr>");
        wWriter.write("</table>");

        wWriter.write("</td>");

        // The right border of the link cell closes the column of this attribute.
        wWriter.write("<td " + getCSSClassForEntryNode(childEN) + " style='border-right:1px solid " + INTERNAL_BORDERS + "'>&nbsp;");
        renderLinkButton(wWriter, childEN);    
        wWriter.write("</td>");
    }

    
    /**
     * Writes group occurrences as a grid: one header row of attribute names, then one row per
     * occurrence with add and delete buttons followed by two cells per leaf child. The list must
     * not be empty, because the header row reads the first occurrence's children to get the column
     * names.
     */
    protected void renderGroupMultiValueChildrenTabular(Writer wWriter, List children) 
        throws Exception
    {
        // Draw the left boundary of all the tabular attribs
        wWriter.write("<table cellpadding=0 cellspacing=0 class=\"lft\">");
        wWriter.write("<tr>");
        
        wWriter.write("<td bgcolor='" + HEADERCOLOR_DARK + "' width='12'>");            
        wWriter.write( m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 12, -1, 0));                
        wWriter.write("</td>");                    
        wWriter.write("<td style='border-top:1px solid " + INTERNAL_BORDERS + "'>");
        
        // Specify the layout of the inner fixed-width tabular attrib content.
        wWriter.write("<table cellpadding=0 cellspacing=0 class=\"lftfix1\">");
        
        int nChildEN = children.size();
        
        // Index -1 is the header row; indexes 0 to size-1 are the occurrence rows.
        for (int i = -1; i < nChildEN; i++ )
        {   
            // The header row uses occurrence 0 only to list the leaf children's names.
            EntryNode childEN = (EntryNode)children.get((i != -1)? i:0);
            
            // In Java -1 % 2 is -1, so the header would take ROWCOLOR_0, but it is overridden with
            // a grey colour. Rows then alternate: row 0 gets ROWCOLOR_1, row 1 ROWCOLOR_0, row 2
            // ROWCOLOR_1.
            String brothColor = ( (i % 2) != 0 )? ROWCOLOR_0 : ROWCOLOR_1;
            
            // i == -1 render the 1st row containing only attribute names.
            wWriter.write("<tr bgcolor='" + ((i == -1)? "#dfdfdf" : brothColor) + "'>");
                
            wWriter.write("<td " + ((i == -1)?  
                "class='brd_br'" : "class='brd_r'" ) + ">");

            // Buttons belong only to occurrence rows; the header's first cell is a non-breaking
            // space.
            if (i >= 0)
            {
                wWriter.write("<table border=0 cellpadding=0 cellspacing=0>");    
                wWriter.write("<tr>");     
                
                // Write add button
                wWriter.write("<td>");                        
                renderMultiValueAdd(wWriter, childEN, nChildEN);                            
                wWriter.write("</td>");            
                
                // Write del button
                wWriter.write("<td>");                        
                renderMultiValueDel(wWriter, childEN, nChildEN);                            
                wWriter.write("</td>");            
                
                wWriter.write("</tr>");    
                wWriter.write("</table>");    
            } 
            else
            {
                wWriter.write("&nbsp;");
            }
            
            wWriter.write("</td>");                    
            
            // Children come through getChildrenForList, so hidden, skipped and duplicate nodes do
            // not add columns. Non-leaf children are skipped entirely in the grid.
            List childrenL = getChildrenForList(childEN, m_ctgView);                
            int nSLChildEN = childrenL.size();                                         
            
            for (int j = 0; j < nSLChildEN; j++ )
            {
                EntryNode childENL = (EntryNode)childrenL.get(j);   
                INode node = childENL.getNode();        
                boolean isLeaf = isNodeLeaf(node);
                
                if (isLeaf)
                {                            
                    if (i >= 0) // Render all the other rows containing this row's child entryNode
                    {                       
                        renderTabularChildEntryNodeTD(wWriter, childENL);
                    }
                    else // Render the 1st row containing only attribute names
                    {
                        // Header cells span two columns, matching the two cells
                        // renderTabularChildEntryNodeTD writes per leaf.
                        wWriter.write("<td colspan=2  " + getFocusIdStringForEntryNode(childENL)
                                      + " " + getCSSClassForEntryNode(childENL, "bgcolor='" + "#dfdfdf" + "'")
                                      + " style='border-bottom:1px solid " + INTERNAL_BORDERS
                                      + "; border-right:1px solid " + INTERNAL_BORDERS
                                      + ";'>");    
                        renderAttributeName(wWriter, childENL.getNode(), false);
                        wWriter.write("</td>");    
                    }
                }
            }

            wWriter.write("</tr>"); 
        }
                
        wWriter.write("</table>");
        
        wWriter.write("</td>");
        wWriter.write("</tr>");
        wWriter.write("</table>");
    }  
        
    /**
     * Writes each occurrence in the pager window as a table row: a header-coloured cell with the
     * delete button, then the occurrence rendered as a group.
     */
    protected void renderGroupMultiValueChildren(Writer wWriter, EntryNode entryNodeHeader, List children) 
        throws Exception
    {
        // Loop through the children to display within the pager window
        // A different table row is created for each child.
                
        MultiPagerWidget wPager = (MultiPagerWidget) m_hmPagers.get(entryNodeHeader); 
        // The pager must already be in m_hmPagers under this header; renderLabel creates it
        // earlier in renderGroupMultiValue.
        int nStartEntryNodeIndex = wPager.getWindowStart();   
        // This is the window end index (exclusive), so the loop shows children
        // from start up to end, also capped by the child count.
        int nWindowEnd           = wPager.getWindowEnd();    
              
        wWriter.write("<table cellpadding=0 cellspacing=0 class=\"lft\">");
        
        int nChildEN = children.size();
        
        // Example: window 2..5 over 4 children shows indexes 2 and 3, because the loop also stops
        // at the child count.
        for (int i = nStartEntryNodeIndex; 
                i < nWindowEnd && i < nChildEN; 
                i++ )
        {   
            // Init loop variables
            EntryNode childEN = (EntryNode)children.get(i);                        
            wWriter.write("<tr>");
            // Every row except the first in the window gets a top border, which separates
            // occurrences.
            wWriter.write("<td bgcolor='" + HEADERCOLOR_DARK + "' align='center' width=18 " + ((i == nStartEntryNodeIndex)? "" : "style='border-top:1px solid " + INTERNAL_BORDERS + "'") + ">");     
            
            // Delete buttons are keyed by each occurrence, so each row deletes its own entry node.
            renderMultiValueDel(wWriter, childEN, nChildEN);
            wWriter.write("</td>");    
            wWriter.write("<td " + (i > nStartEntryNodeIndex? "style='border-top:" + 0 + "px solid " 
                                                                                + INTERNAL_BORDERS + "'" : "") + ">");  
            // Each occurrence node has maximum occurrence above 1, so renderGroup writes its
            // children without another label or expand button.
            renderGroup(wWriter, childEN);
            wWriter.write("</td>");    
            wWriter.write("</tr>");    
        }
                
        wWriter.write("</table>");
    }
    
    /**
     * Wraps a group in a span whose id starts with "list" and the exact path, and returns that id.
     */
    protected String renderGroup(Writer wWriter, EntryNode entryNodeHeader) 
        throws Exception
    {
        INode node = entryNodeHeader.getNode();
        
        String groupNodeFlag = "list";
        // The exact path gives each occurrence of a repeated group its own id.
        String widgetPath = m_sWidgetPath + "/" + groupNodeFlag  + entryNodeHeader.getExactPath();
        wWriter.write( "<span id='" + widgetPath + "'>" );
        
        // Occurrences of a multi-value group and null nodes get only their children, because the
        // label sits in the shared multi-value header. Single groups get their own label and
        // expand button.
        if (node == null || node.getMaxOccurrence() > 1)
        {
            renderGroupChildren(wWriter, entryNodeHeader);
        }
        else // node's maxOccurrence is at most 1
        {
            renderGroupChildrenWithLabel(wWriter, entryNodeHeader);
        }
        
        wWriter.write("</span>");
        
        return widgetPath;
    }  

    /**
     * Creates the pager for a multi-value header on first use and sets its window, list size and
     * visibility on every render. The window comes from the user's first/last/all setting and, for
     * all, from the node's occurrences-to-display value. It is then clamped to the list.
     */
    protected void renderMultiValuePager(Writer wWriter, EntryNode entryNodeHeader, int nChildEN) 
        throws Exception 
    {
        MultiPagerWidget wPager
            = (MultiPagerWidget) m_hmPagers.get(entryNodeHeader);

        int nStart;
        int nEnd;
        
        // Instantiate pager widget if we have to

        if (null == wPager)
        {
            // One pager per header entry node; later renders reuse it and keep its window.
            wPager = (MultiPagerWidget) buildWidget(
                new WidgetName(
                    WIDGET_PAGER,
                    buildUID(entryNodeHeader) ) );
 
            wPager.setProperty( PROPERTY_ENTRY_NODE, entryNodeHeader );    
            // Window changes come back to _onchange, which re-renders only this group.
            wPager.addAsyncListenerForProperty(this, MultiPagerWidget.PROPERTY_WINDOW);
            
            m_hmPagers.put(entryNodeHeader, wPager);
            
            // Initial multivalued attribute display setting handling
            int nDefaultOccDisplayValue = 0;
            // The user setting picks the first window only when the pager is created; later
            // renders keep the window the user moved to.
            switch( readMultiValueUserSetting() ) 
                {
                case SHOW_FIRST: 
                    nStart = 0; 
                    nEnd = nStart + 1;
                    break;
                case SHOW_LAST: 
                    // Example: with 5 children SHOW_LAST gives window 4..5. With 0 children it
                    // gives -1..0, which the clamping below fixes.
                    nStart = nChildEN - 1; 
                    nEnd = nStart + 1;
                    break;
                default: // a.k.a. SHOW_ALL:
                    nStart = 0; 
                    nEnd = nChildEN;
                    INode node = entryNodeHeader.getNode();
                    
                    if ( node != null ) 
                    {
                        // -1 and -2 are excluded as window limits. Example: 5 children and a value
                        // of 2 give window 3..5, the last two. A value of 7 is not smaller than 5,
                        // so all five are shown.
                        nDefaultOccDisplayValue = node.getOccurrencesToDisplay();
                        
                        if (nDefaultOccDisplayValue != -1 && 
                            nDefaultOccDisplayValue != -2 &&
                            (nChildEN - nDefaultOccDisplayValue) > 0)
                        {
                            nStart = nChildEN - nDefaultOccDisplayValue;
                        }
                    }
            } /* End of switch */
        }
        else
        {
            // An existing pager keeps its window; the list size may have changed since, so the
            // same clamping applies.
            nStart = wPager.getWindowStart();
            nEnd = wPager.getWindowEnd();
        }
                
        // Normalize pager window start/end according to list size
        
        nEnd = Math.min(nChildEN, nEnd);
        // Clamping keeps at least one index in the window. Example: 0 children give end 0, then
        // start max(0, min(-1, s)) = 0, then end max(1, 0) = 1, so the window is 0..1.
        nStart = Math.max(0, Math.min(nEnd - 1, nStart));
        nEnd = Math.max(nStart + 1, nEnd);
                
        // Setup the pager widget and render
        
        INode node = entryNodeHeader.getNode();
        // The maximum window size is the node's maximum occurrence, or 0 when the header has no
        // node.
        wPager.setProperty(MultiPagerWidget.PROPERTY_MAXWINDOWSIZE, (node != null)?node.getMaxOccurrence():0 );
        
        wPager.setProperty(MultiPagerWidget.PROPERTY_LISTSIZE, nChildEN);
        
        wPager.setWindow(nStart, nEnd);
        // The pager is hidden when there is only one occurrence or none.
        wPager.setProperty(IActionWidget.PROPERTY_VISIBLE, "" + (nChildEN > 1));
        
        wPager.render(wWriter, this);
   
    }       

    /**
     * Writes the inherit/override toggle for an entry node, built once per node. Its first state
     * is the node's override flag, except that a value carrying the really-null marker starts as
     * not overridden. Later state comes from the widget itself.
     */
    protected void renderInheritOverride(Writer wWriter, EntryNode entryNode) 
        throws Exception
    {        
        InheritOverrideButton wInheritOverride
            = (InheritOverrideButton) m_hmInheritOverrideButtons.get(entryNode);
         
        INode node = entryNode.getNode();         
        // Multiple and grouping are read from the node before the cache check, but only the first
        // build uses them.
        boolean isMultiple = node.getMaxOccurrence() > 1;
        boolean isGrouping = node.isGrouping();            
        boolean value = entryNode.getUseOverriden();
        
        if (null == wInheritOverride)
        {
            wInheritOverride = (InheritOverrideButton) buildWidget(
                new WidgetName(
                    WIDGET_INHERITOVERRIDEBUTTON, 
                    buildUID(entryNode)));

            // A node without a real local value must start inheriting, so the toggle starts off
            // whatever the stored flag says.
            if (entryNode.getValue() != null && entryNode.getValue().isReallyNullHackSet()) {
                value = false;
            }

            wInheritOverride.setProperty( InheritOverrideButton.PROPERTY_OVERRIDDEN, value );           
            wInheritOverride.setProperty( PROPERTY_ENTRY_NODE, entryNode );    
            
            // Read-only nodes and multi-value leaves get a disabled toggle; multi-value groups
            // keep theirs enabled.
            if ( isReadOnly(entryNode) || 
                    ( !isGrouping && isMultiple ) ) {
                wInheritOverride.setProperty( InheritOverrideButton.PROPERTY_ENABLED, false );   
            }
            
            // Toggling comes back to _onchange, which stores the flag through the holder.
            wInheritOverride.addAsyncListenerForProperty(this, InheritOverrideButton.PROPERTY_OVERRIDDEN);
            
            m_hmInheritOverrideButtons.put(entryNode, wInheritOverride);
        }
         
        wInheritOverride.render(wWriter, this);
   
    }   
    
    /**
     * Writes the add button for a multi-value node, built once per header and then shown or hidden
     * on every render.
     */
    protected void renderMultiValueAdd(Writer wWriter, EntryNode entryNodeHeader, int nChildEN) 
        throws Exception
    {           
        // Create widget
        AbstractWidget wAdd
            = (ClickableImageWidget) m_hmAddButtons.get(entryNodeHeader);
         
        if (null == wAdd)
        {
            MessageBundle.Image img = m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_ADD);
            
    		wAdd = (ClickableImageWidget) buildWidget(
            	new WidgetName(
                    WIDGET_ADDBUTTON,
                    buildUID(entryNodeHeader) ) );
    
    		wAdd.setProperty(ClickableImageWidget.PROPERTY_SRC, img.getSrc());
            wAdd.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_ADD_TOOLTIP).toString());
            wAdd.setProperty( PROPERTY_ENTRY_NODE, entryNodeHeader );
    		wAdd.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
    		
    		m_hmAddButtons.put(entryNodeHeader, wAdd);
        }    
                
        // Render widget
        INode node = entryNodeHeader.getNode();
        // Visible only while the node may repeat, adding is allowed, and the count is below the
        // maximum. Example: maximum 3 with 3 occurrences hides the button; with 2 it shows.
        boolean bVisible = node.getMaxOccurrence() > 1 && !isAddDisabled(entryNodeHeader) && nChildEN < node.getMaxOccurrence();
        wAdd.setProperty(IActionWidget.PROPERTY_VISIBLE, bVisible + "");
        wAdd.render(wWriter, this);
    }  

    /**
     * Writes the delete button for an occurrence, built once per entry node and then shown or
     * hidden on every render.
     */
    protected void renderMultiValueDel(Writer wWriter, EntryNode entryNodeHeader, int nChildEN) 
        throws Exception
    {           
        // Create widget
        AbstractWidget wDelete
            = (ClickableImageWidget) m_hmDelButtons.get(entryNodeHeader);
         
        if (null == wDelete)
        {
            MessageBundle.Image img = m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_DELETE);
            
    		wDelete = (ClickableImageWidget) buildWidget(
            	new WidgetName(
                    WIDGET_DELETEBUTTON,
                    buildUID(entryNodeHeader) ) );
    
    		wDelete.setProperty(ClickableImageWidget.PROPERTY_SRC, img.getSrc());
            wDelete.setProperty(ClickableImageWidget.PROPERTY_TOOLTIP, m_ctx.getMessage(ResourceList.WIDGETS_INFO_DEL_TOOLTIP).toString());
            wDelete.setProperty( PROPERTY_ENTRY_NODE, entryNodeHeader );
    		wDelete.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
    		
    		m_hmDelButtons.put(entryNodeHeader, wDelete);
        }    
                
        // Render widget
        boolean bVisible = isDeleteEnabled(entryNodeHeader) && nChildEN > 1;
        // Shown only when isDeleteEnabled allows it and more than one occurrence exists, so the
        // last remaining occurrence cannot be deleted from here.
        wDelete.setProperty(IActionWidget.PROPERTY_VISIBLE, bVisible + "");
        wDelete.render(wWriter, this);
    }    
        

    /**
     * Every group's children go through the non-tabular layout here, whatever isTabular would
     * report.
     */
    protected void renderGroupChildren(Writer wWriter, EntryNode entryNode) 
        throws Exception
    {        
        renderGroupChildrenNonTabular(wWriter, entryNode);
    }

    /**
     * Writes each visible child in its own full-width row and recurses through renderEntryNode, so
     * nested groups and multi-value blocks use their own layouts.
     */
    protected void renderGroupChildrenNonTabular(Writer wWriter, EntryNode entryNode) 
        throws Exception
    {
        wWriter.write("<table cellpadding=0 border=0 cellspacing=0 width=\"100%\">");

        // Duplicate node ids are already removed, so a repeated child appears once here and its
        // layout writes all of its occurrences.
        List children = getChildrenForList(entryNode, m_ctgView);        
        
        for (int i = 0; i < children.size(); i++)
        {             
            // Rows alternate colours: row 0 gets ROWCOLOR_1, row 1 ROWCOLOR_0, and so on.
            String color = ( ( i % 2) != 0 )? ROWCOLOR_0 : ROWCOLOR_1;
            EntryNode childEntryNode = (EntryNode)children.get(i);
            
            wWriter.write("<tr bgcolor=" + color + ">");
                
            // colspan=4 lets the nested layout use the full width.
            wWriter.write("<td colspan=4>");
            
            // Recursively render 
            
            renderEntryNode(wWriter, childEntryNode);
            
            wWriter.write("</td>");
            wWriter.write("</tr>");
        }

        wWriter.write("</table>");    
    }


    /**
     * Writes a group's leaf children side by side: one row of attribute names, each spanning two
     * columns, then one row with the two value cells of each child from
     * renderTabularChildEntryNodeTD.
     */
    protected void renderGroupChildrenTabular( Writer wWriter, EntryNode entryNode ) 
        throws Exception
    {
        wWriter.write("<table cellpadding=0 cellspacing=0 class=\"tplftfix1\">");

        List children = getChildrenForList(entryNode, m_ctgView);
        
        wWriter.write ("<tr>");

        // Header cells carry the focus id and highlight class of their child, so a highlighted
        // column header can receive the focus.
        for (int i = 0; i < children.size(); i++) 
        {
            // Tabular case: loop through the node children
            EntryNode childEN = (EntryNode) children.get(i);

            wWriter.write("<td " + getCSSClassForEntryNode(childEN, "bgcolor='" + "#dfdfdf" + "'")
                                 + " style='border-bottom:1px solid " + INTERNAL_BORDERS 
                                 + "; border-right:1px solid " + INTERNAL_BORDERS + "' "
                                 + getFocusIdStringForEntryNode(childEN)
                                 + " colspan=2>");
            renderAttributeName(wWriter, childEN.getNode(), false);
            wWriter.write("</td>");
        }
        
        wWriter.write("</tr>");
        wWriter.write("<tr>");
        
        for ( int i = 0; i < children.size(); i++ ) {
            EntryNode childEN = (EntryNode) children.get(i);            
            renderTabularChildEntryNodeTD(wWriter, childEN);
        }
        
        wWriter.write("</tr>");        
        wWriter.write("</table>");
    }

    /**
     * Writes a single group as a header row with expand button and label. When the group is
     * expanded, a second row holds a spacer cell and the group's children.
     */
    protected void renderGroupChildrenWithLabel(Writer wWriter, EntryNode entryNode) 
        throws Exception
    {
        INode node = entryNode.getNode();
        // A node without an attribute type is shown with the dark spec colour; any other node uses
        // the light header colour.
        String brothColor = ( node.getAttrType() == null ) ? SPECCOLOR_DARK : HEADERCOLOR_LIGHT;
        
        // Group header: expand button and label
        
        wWriter.write( "<table cellpadding=0 cellspacing=0 class=\"tplft\">" );

        wWriter.write("<tr bgColor='" + brothColor + "'>");

        wWriter.write("<td width='12'>");
        renderExpandButton(wWriter, entryNode);            
        wWriter.write("</td>");
        
        wWriter.write("<td>");
        renderLabel(wWriter, entryNode);       
        wWriter.write("</td>"); 
        wWriter.write("</tr>"); 
        
        // Reading the expand state also creates the button and saves its state in the session, if
        // renderExpandButton above has not done so already.
        boolean isExpanded = isExpanded(entryNode);       

        if (isExpanded) 
        {   
            wWriter.write("<tr>");
            
            wWriter.write("<td bgcolor='" + HEADERCOLOR_LIGHT + "' width='12'>");            
            // The 12-pixel spacer lines up with the 12-pixel expand button column, which indents
            // the children.
            wWriter.write( m_ctx.getImageString(ResourceList.DATA_ENTRY_IMAGE_SPACER, 12, -1, 0)); 
            wWriter.write("</td>");
            
            wWriter.write("<td bgcolor='" + ROWCOLOR_1 + "'>");
            renderGroupChildren(wWriter, entryNode);
            wWriter.write("</td>");
            wWriter.write("</tr>");
        }

        wWriter.write("</table>\n"); 
    }
    
    /**
     * Returns the first validation error recorded for the entry node, or null. Errors are looked
     * up only while the holder's work entry state equals the validation-failed value, so stale
     * errors are not shown after any other state. It needs a holder to be set.
     */
    protected ValidationError getEntryNodeValidationError(EntryNode entryNode) 
        throws AustinException
    {
        // The state is read as a string from the holder and compared with the enum's db value.
        if ( m_wWorkEntryHolder.getPropertyAsString(WorkEntryHolder.PROPERTY_WORKENTRY_STATE)
                .equals(WorkEntryStateEnum.VALIDATION_FAILED_ENUM.db) )
        {
            EntryNodeValidationErrors errors
                = m_wWorkEntryHolder.getWorkEntry().getValidationErrors();
            
            // A work entry with no error collection counts as having no errors.
            List errorList = (null != errors)? errors.getErrorsFor(entryNode):null;
            
            if ( errorList != null && errorList.size() > 0 ) {
                
                // Only the first error of the entryNode is shown.
                ValidationError error = (ValidationError)errorList.get(0);
                
                return error;
            }
        }
        
        return null;
    }    

    /**
     * Writes a red glyph in a wingdings font whose title carries the HTML-escaped error text, so
     * the message appears as a tooltip. Nothing is written when the node has no error.
     */
    protected void renderValidationLabel(Writer wWriter, EntryNode entryNode) 
        throws Exception
    {
        ValidationError error = getEntryNodeValidationError(entryNode);
        
        if ( error != null ) 
        {
            // valign on a font element is passed through as written.
            wWriter.write("<font style=\"font-size:12pt;font-family:wingdings;color:red;\" valign=center>");

            // The message is escaped because it is placed inside a double-quoted attribute.
            wWriter.write("<map title=\"" 
                + StringUtils.escapeForHTML(error.toString(m_ctx)) + "\">");
    
            wWriter.write("&#xD5;");
            
            wWriter.write("</map>");
            wWriter.write("</font>");
        }
    }       

    /**
     * Builds the session key of a node's expand state from spec id and node id, for example spec
     * 12 and node 345 give "12:::345". Every occurrence of the same node in the same spec shares
     * one key.
     */
    protected String buildMapKey(EntryNode entryNode) 
        throws AustinException
    {
        // Throw exceptions to help debugging, just in case.

        int nNodeId = -1;
        int nSpecId = -1;

        // A null entry node fails before the try block, so its message reaches the caller as
        // written.
        if ( entryNode == null ) 
        {
            throw new AustinException("Unexpected null entryNode argument");
        }

        // Every failure inside, including the AustinExceptions thrown here, is caught and rethrown
        // as a new AustinException whose message contains the original.
        try 
        {
            INode node = null;
            node = entryNode.getNode();

            if (node == null) 
            {
                throw new AustinException("Unexpected null entryNode Node");
            }

            nNodeId = node.getId();

            if ( !Checks.isNodeIdValid(nNodeId) ) 
            {
                throw new AustinException("Invalid entryNode Node id");
            }

            ISpec spec = null;
            spec = node.getSpec();

            if ( spec == null ) 
            {
                throw new AustinException("Unexpected null entryNode Spec");
            }

            nSpecId = spec.getId();

            if ( !Checks.isSpecIdValid(nNodeId) ) {
                throw new AustinException("Invalid entryNode Spec id");
            }
        }
        catch (Throwable t) 
        {
            // Catching Throwable also turns runtime exceptions from the node or spec into
            // AustinException.
            throw new AustinException("Exception getting entryNode's Node or Spec = " + t);
        }

        // Use the Node AND Spec id as keys since a Node
        // could be used in several specs ...

        StringBuffer sbKey = new StringBuffer()
            .append(nSpecId)
            .append(":::")
            .append(nNodeId);

        // The spec id comes first, so the same node id under different specs gives different keys.
        return sbKey.toString();
    }
    
    /**
     * Returns the expand-state map stored in the user's session, creating and storing an empty one
     * on first use. The same map object is returned on every later call, so changes to it are
     * kept.
     */
    protected HashMap getSessionMap() 
    {
        String cacheSectionName = SESSION_CACHE_KEY;

        HashMap hashm 
            = (HashMap) m_ctx.getSessionContext().getFromSession(cacheSectionName);
        
        // Created only when missing, so states saved by earlier requests survive.
        if (hashm == null) 
        {
            hashm = new HashMap();
            m_ctx.getSessionContext().saveIntoSession(cacheSectionName, hashm);
        }
        
        return hashm;
    }
    
    /**
     * Stores the expand state under the node's spec/node key, which affects every occurrence of
     * that node the next time its button is created.
     */
    protected void saveExpandSettingIntoSession(EntryNode entryNode, boolean bExpanded) 
    throws Exception
    {
        HashMap hashm = getSessionMap();
        String key = buildMapKey(entryNode);
        
        // A boolean wrapper is stored, matching what getExpandCollapseButton reads back.
        Boolean val = new Boolean(bExpanded);
        hashm.put(key, val);
    }  
    
    /**
     * Returns the expand button of an entry node, building it on first use. The first state comes
     * from the session when one was saved, otherwise from defaults. Every call writes the button's
     * current state back to the session, so the session follows the latest toggle.
     */
    protected ExpandCollapseButton getExpandCollapseButton(EntryNode entryNode)
        throws Exception
    {
        HashMap hashm = getSessionMap();
        String key = buildMapKey(entryNode);

        // The cache is keyed per entry node, while the session key is per spec and node, so a new
        // button for another occurrence starts from the state saved by an earlier one.
        ExpandCollapseButton wButton
            = (ExpandCollapseButton) m_hmExpandButtons.get(entryNode);
         
        if (null == wButton)
        {
            wButton = (ExpandCollapseButton) buildWidget (
                new WidgetName(
                    WIDGET_EXPANDBUTTON,
                    buildUID(entryNode) ) );
            
            // Root nodes are always expanded when no saved state exists, and get the spec font
            // colour.
            boolean bNodeIsRoot = entryNode.getNode().isRoot();
            
            // Depth is the number of "/" in the entry node's path. Example: "/a/b/c" has 3, which
            // is within the limit of 10, so the group is expanded unless the user setting says
            // collapsed.
            boolean isNearSessionRoot = ( StringUtils.countOccurences(entryNode.getPath(), 
                                                                      "/")
                <= MAX_DEPTH_INITIALLY_SHOWN);
            
            // The grouped attribute display setting collapses groups by default when it equals
            // "Collapsed", ignoring case.
            boolean isCollapsed = 
                "Collapsed"
                .equalsIgnoreCase(
                    StringUtils.checkString(
                        m_ctx.getSecurityContext().getUserSettingValue(
                            UserSettingEnum.GROUPED_ATTRIBUTE_DISPLAY_ENUM.db, 
                            "DEFAULT_INSTANCE")));
            
            // A saved value wins over every default.
            Boolean val = (Boolean) hashm.get(key);
            boolean bRestorePrevious = (val != null);
            // Example: with no saved value, a non-root node at depth 12 starts collapsed, and one
            // at depth 3 starts expanded unless the setting collapses it.
            boolean bExpanded 
                = bRestorePrevious?
                    val.booleanValue():(bNodeIsRoot || (isNearSessionRoot && !isCollapsed));
             
            wButton.setProperty(PROPERTY_ENTRY_NODE, entryNode);
            wButton.setProperty(ExpandCollapseButton.PROPERTY_EXPANDED, bExpanded);
            wButton.addAsyncListenerForProperty(this, ExpandCollapseButton.PROPERTY_EXPANDED);
    
            // Overrides the label colour set when the button was built.
            if (bNodeIsRoot) 
            {   
                // Overwrite defaut values to set when the above properties were initialized
                wButton.setProperty( PostbackWidget.PROPERTY_LABELCOLOR_OUT, FONTCOLOR_SPEC );        
            }
            
            m_hmExpandButtons.put(entryNode, wButton);
            // Also stored by exact path.
            m_hmExpandButtonsByPath.put(entryNode.getExactPath(), wButton);
        }
        
        // Put the value into the session
        boolean bExpanded = wButton.getPropertyAsBoolean(PROPERTY_EXPANDED);
        // The state read back may be a toggle made since the last render, so the session keeps the
        // newest value.
        Boolean val = new Boolean(bExpanded);
        hashm.put(key, val);
        
        return wButton;
    }

    /**
     * Building the button through getExpandCollapseButton also stores its state in the session
     * before it is rendered.
     */
    protected void renderExpandButton(Writer wWriter, EntryNode entryNode)
    throws Exception
    {
        ExpandCollapseButton wButton = getExpandCollapseButton(entryNode);
        
        wButton.render(wWriter, this);
    }

    /**
     * Passes null as the entry node, so no validation mark can be found for it.
     */
    protected void renderAttributeName(Writer wWriter, INode node, boolean setColWidth) 
        throws Exception
    {
        renderAttributeName(wWriter, node, null, setColWidth);
    }

	protected void renderAttributeName(Writer wWriter, INode node, EntryNode entryNode, boolean setColWidth) 
	    throws Exception 
	{
        // Display spec name
        if ( null == node.getAttrType() )
        {
            // A node without an attribute type is shown as a spec: its display name in bold,
            // followed by a link icon that opens the spec tree.
            wWriter.write("&nbsp;");
            wWriter.write("<b>" + StringUtils.escapeForHTML(node.getEntryNodeDisplayName(m_ctx)) + "</b>");
            wWriter.write("&nbsp;");
            wWriter.write(getIconForSpec(node)); 
            wWriter.write("&nbsp;");
        }
        else
        {
            // Attribute names go into a table whose width comes from computeLabelWidth only when
            // setColWidth is true; renderLabel passes true for leaves.
            wWriter.write("<table cellpadding=0 "
                + (setColWidth ? ("width=" 
                               + computeLabelWidth(node, "ATTRIB_WIDTH")
                               + "")
                             : "") + " class='attrlbl'><tr><td nowrap>&nbsp;");
            
            wWriter.write(StringUtils.escapeForHTML(node.getEntryNodeDisplayName(m_ctx)));

            // Add attributes
            wWriter.write("&nbsp;&nbsp;");
            // The validation mark sits right after the name. With a null entry node no error is
            // found, though a holder must still be set.
            renderValidationLabel(wWriter, entryNode);            
            wWriter.write("&nbsp;");
            // Any further attribute markup comes from the node itself.
            wWriter.write(  node.getHTMLForAttributes(m_ctx) );
            wWriter.write("&nbsp;</td>");
            
	        
	        // Conditional rendering of the datatype column
	        
	        if (!(node.getAttrType() == BasicTypeEnum.GROUPING_ENUM)) 
	        { 
	            // The type icon column is written only for non-grouping nodes and only when the
	            // attribute type display user setting is exactly "true".
	            String sVal = m_ctx.getSecurityContext().
                    getUserSettingValue(
                        UserSettingEnum.ATTRIB_DISPLAY_TYPE_ENUM.db, "DEFAULT_INSTANCE");
                
	            sVal = StringUtils.checkString(sVal,"");
                
	            if (sVal.equals("true")) 
	            { 
	                wWriter.write("<td width='26'>");
	                wWriter.write(NodeView.getAttrTypeImg(m_ctx, node));
	                wWriter.write("&nbsp;</td>");
	            }
	        }
	        else
	        { 
	            wWriter.write(""); 
	        }                       
	        wWriter.write("</tr></table>");
        }
	    
    }
    
    
    /**
     * Writes a right-aligned help link cell only when help text is not always shown and the node
     * has a help URL. When help text is always shown, the help option moves into the attribute
     * menu instead.
     */
    protected void renderHelpLinkTD(Writer wWriter, EntryNode entryNode)
    throws Exception
    {
        INode node = entryNode.getNode();

        // getHelpLink returns a script, which is written into the cell as it is.
        if ( !alwaysShowHelpText() && node.getHelpURL() != null ) 
            {
            wWriter.write("<td align=right>");
            wWriter.write( getHelpLink(entryNode) );
            wWriter.write("&nbsp;");
            wWriter.write("</td>");
            }
    }
    
    /**
     * Writes inheritance cells for a non-grouping node. An inherited node gets its inheritance
     * path and source cells; an overridden, shared, inheritance-enabled node with a localized
     * value gets a reverse-inheritance cell.
     */
    protected void renderInheritInfoTDs(Writer wWriter, EntryNode entryNode)
    throws Exception
    {
        // Groups have no value of their own, so they get no inheritance cells.
        if (entryNode.getNode().isGrouping())
                {
            return;
                }
        
        // The path and source helpers both read the node's inherited value.
        if (!entryNode.getUseOverriden())
        {
            wWriter.write("<td align=right>");
            wWriter.write( getButtonForInheritancePath(entryNode) );
            wWriter.write("");
            wWriter.write("</td>");

            wWriter.write("<td align=right>");
            wWriter.write( getButtonForInheritanceSource(entryNode) );
            wWriter.write("");
            wWriter.write("</td>");
        }
        else if (entryNode.getEntry().getContainer().hasInheritanceDefined()
              && entryNode.getNode().isSharedNode()
              && entryNode.getEntry().getContainer().isInheritanceDefinedForNodeId( entryNode.getId() )
              && entryNode.hasLocalizedValue() )
        {
            wWriter.write("<td align=right>");
            wWriter.write( getButtonForReverseInheritance(entryNode) );
            wWriter.write("");
            wWriter.write("</td>");
        } 
                else 
                {
            wWriter.write("");
                }
            }
    
    /**
     * Delegates with right alignment, the layout used in label rows.
     */
    protected void renderInheritOverrideTD(Writer wWriter, EntryNode entryNode)
    throws Exception
            {
        renderInheritOverrideTD( wWriter, entryNode, true );
    }
    
    /**
     * Writes a cell with the inherit/override toggle for a non-grouping node that has an inherited
     * value and is not a primary key. Otherwise it writes nothing, so the column count of the row
     * varies.
     */
    protected void renderInheritOverrideTD(
        Writer wWriter, EntryNode entryNode, boolean alignRight )
    throws Exception
    {
        INode node = entryNode.getNode();
        
        // Groups have no value to override, so they get no toggle.
        if (node.isGrouping()) 
                {
            return;
        }
        // Nodes without an inherited value have nothing to override.
        if ( entryNode.hasInheritedValue() && 
             // Primary key nodes always use the entry node value,
             // so it is not overridden in the UI.
             !node.isPrimaryKey())
             {
            if (alignRight) {
                wWriter.write("<td align=right>");
            } else {
                wWriter.write("<td>");
             }
            renderInheritOverride(wWriter, entryNode);
            wWriter.write("&nbsp;");
            wWriter.write("</td>");
                }
            }
    
    /**
     * Writes the attribute options menu icon. Its onclick passes ids and flags to
     * AttrOptions.showMenu on the client. The flags decide which menu entries appear: edit,
     * inherit, override, help and string edit.
     */
    protected void renderAttributeMenuTD(Writer wWriter, EntryNode entryNode)
    throws Exception
                {
        INode node = entryNode.getNode();
        boolean isGrouping = node.isGrouping();
        // Categories are told apart from items by the entry's type; the flag goes to the menu and
        // suppresses the edit option.
        boolean isCategory = entryNode.getEntry() instanceof ICategory;
        int containerId = -1;
        int tstObjectId = -1;
        boolean isCatalog = false;
        String sPath = "";
        if (entryNode != null ) 
                {
            // When a value is inherited, the menu also gets the inheritance path key, the source
            // entry id and container id, and whether the source is a catalog.
            InheritanceValue iv = entryNode.getInheritedValue();
            if (iv != null) 
                    {
                // inheritance path
                sPath = "" + getButtonForInheritancePath(entryNode);

                // The names swap meaning: containerId holds the source entry id and tstObjectId
                // the source container id, in the order showMenu receives them.
                containerId = iv.getEntryId();
                tstObjectId = iv.getContainerId();
                isCatalog = iv.isContainerCatalog();

                }
                }

        // The top widget's path without its first character identifies the page's render tree to
        // the menu.
        String uniqueCtrId = getTopWidget().getWidgetPath().substring(1);
        String doitParam = "bCloseOnExit";
        // Path of the value control's text element, matching the CTRL and CTRL_TEXT scheme used in
        // getAttrCtrl and getHelpLink.
        String textCtrlId
            = "" + StringUtils.concatPath(
                    StringUtils.concatPath(getWidgetPath(), CTRL + buildUID(entryNode)),
                    CTRL_TEXT);
        String sHelpURL="" + node.getHelpURL();
        boolean bShowEdit = false, bShowInherit = false, bShowOverride = false;
        boolean bShowHelpURL = false, bShowEditStrV = false;
        // Groups get no edit, inherit or override options.
        if (!isGrouping) 
                {
            // A non-overridden node offers inherit, and edit as well unless the entry is a
            // category.
            if ( !entryNode.getUseOverriden() ) 
                    {
                if ( !isCategory ) 
                    {
                    bShowEdit = true;
                    }
                bShowInherit = true;
            }
            else if ( entryNode.getEntry().getContainer().hasInheritanceDefined() 
                    && entryNode.getNode().isSharedNode() 
                    && entryNode.getEntry().getContainer().
                            isNodeTargetOfInheritance( entryNode.getId() )
                    && entryNode.hasLocalizedValue() ) 
                {
                    // Override is offered for an overridden shared node that the container marks
                    // as an inheritance target and that has a localized value.
                    bShowOverride = true;
            }
        }
        // When help text is always shown, help moves into the menu instead of a separate link
        // cell.
        if ( alwaysShowHelpText() && node.getHelpURL() != null ) {
            bShowHelpURL = true;
        }
        // By operator precedence this reads: string type, not read-only, and either (no
        // inheritance for this node id and none in the container) or overridden.
        if ( ( node.getAttrType()==BasicTypeEnum.STRING_ENUM) && !isReadOnly(entryNode) 
             && ( (!entryNode.getEntry().getContainer().isInheritanceDefinedForNodeId(entryNode.getId()) 
                     && !entryNode.getEntry().getContainer().hasInheritanceDefined() 
                     || entryNode.getUseOverriden() ) ) )
        {
            bShowEditStrV = true;  
        }
        
        // The primary key node chosen through PROPERTY_ENTRY_NODE_NO_MENU, compared by identity,
        // gets no menu; groups never get one.
        if ( !isGrouping && entryNode != m_pkEntryNodeNoMenu ) {
        wWriter.write("<td>");
                    wWriter.write
                    ("<img src=\""         +"/images/rendering/attr_level_menus.gif\" "
                    +"class=\"attropts\" " 
                    +
                    "tabindex=0 onkeydown=\"keyboardClick(this)\" "
                    +      "onclick=\"AttrOptions.showMenu("
                            +entryNode.getId()+", "+entryNode.getEntry().getContainerId()+", " 
                            +entryNode.getEntry().getId() + ", "
                            +entryNode.getEntry().getVersionId() + ", "
                            +containerId+", "
                            +tstObjectId+", "
                            +isCategory+", "
                            +isCatalog+", "
                            +"'"+StringUtils.escapeForJS(uniqueCtrId)+"', '"
                            +StringUtils.escapeForJS(doitParam)+"', '"
                            +StringUtils.escapeForJS(sPath)+"', '"
                            +StringUtils.escapeForJS(textCtrlId)+"', '"
                            +StringUtils.escapeForJS( sHelpURL ) + "', "
                            +""+bShowEdit+", "
                            +bShowInherit+", "
                            +bShowOverride+", "
                            +bShowHelpURL+", "
                            +bShowEditStrV+", "
                            + "false"
                            +");\">&nbsp;&nbsp;"+"</td>");
                }            
    }
                
                
    /**
     * Adds the add and delete buttons for multi-value leaves, or the add button and pager for
     * multi-value groups, to the label row. Single nodes get nothing.
     */
    protected void renderMultiOccurencesControlsInLabelTDs( Writer wWriter, EntryNode entryNode )
    throws Exception
    {
		INode node = entryNode.getNode();
        
        boolean isMultiOccurences = node.getMaxOccurrence() > 1;
        boolean isLeaf = isNodeLeaf(node);
        
        if (isMultiOccurences)
            {
            EntryNode leafNode = null;
            EntryNode headerNode = null;

            EntryNode parentNode = entryNode.getParent();
            // The count covers every sibling with the same node id, which the add and delete
            // visibility rules and the pager window use.
            int nChildren = getChildrenForMultiValue(parentNode, node).size();

            // For leaves each occurrence gets its own add and delete buttons.
            if (isLeaf) {
                leafNode = entryNode;
                
                // Render Multi value add button for this.
                wWriter.write("<td align=right>");            
                renderMultiValueAdd(wWriter, entryNode, nChildren);
                wWriter.write("&nbsp;");
                wWriter.write("</td>");
                
                // Mutli value del button.
                wWriter.write("<td align=right>");            
                renderMultiValueDel(wWriter, leafNode, nChildren);
                wWriter.write("&nbsp;");
                wWriter.write("</td>");
            }
            else { // !isLeaf
                // Groups use the first occurrence as header, so the add button and pager are
                // shared by all occurrences. The pager created here is the one
                // renderGroupMultiValueChildren later reads.
                headerNode = getChildForMultiValue(parentNode, node);

                // Display an add button
                wWriter.write("<td>");            
                renderMultiValueAdd(wWriter, headerNode, nChildren);
                wWriter.write("&nbsp;");
                wWriter.write("</td>");

                // Display a Pager for group case
                wWriter.write("<td>");
                // Also fixes the pager window used by the rows written afterwards.
                renderMultiValuePager(wWriter, headerNode, nChildren);
                wWriter.write("</td>");
            }
        }	
    }
    
    
    /**
     * Writes the label table of an entry node: name cell, inherit/override cell, multi-value
     * controls and menu. Only leaves get a computed width, so leaf labels line up across nesting
     * levels.
     */
    protected void renderLabel(Writer wWriter, EntryNode entryNode) 
        throws Exception
    {
        INode node = entryNode.getNode();

        boolean isLeaf = isNodeLeaf(node);
        boolean isGroupNode = node.isGrouping();
        boolean isCategory = entryNode.getEntry() instanceof ICategory;
        
    	// A newline after the table tag keeps the generated HTML readable; browsers ignore it.
    	wWriter.write( "<table cellpadding=0 cellspacing=0 class=\"attrlbl\" " 
                + (isLeaf? ("width=" + computeLabelWidth(node, "LABEL_WIDTH") + "") : "") + ">\n" );
        wWriter.write("<tr>");

        // Display attribute name
        
        wWriter.write("<td class='attrnme'>");
        renderAttributeName(wWriter, node, entryNode, isLeaf);
        wWriter.write("</td>");
        
            // Right-aligned variant; the toggle appears only for inherited, non-key, non-group
            // nodes.
            renderInheritOverrideTD( wWriter, entryNode );
            
            // For a multi-value group header this creates its pager, which must happen before its
            // children are written.
            renderMultiOccurencesControlsInLabelTDs(wWriter, entryNode);
            renderAttributeMenuTD(wWriter, entryNode);
        wWriter.write("</tr>");
        wWriter.write("</table>");
    }
    
    /**
     * Returns the relationship widget of an entry node, built once with the holder, entry node and
     * onchange script. Later calls return the cached widget unchanged, so a different onchange
     * script passed later is ignored.
     */
    protected RelationshipWidget getRelationshipWidget(EntryNode entryNode, String onchange) 
        throws Exception
    {
        RelationshipWidget ctrl = (RelationshipWidget) m_hmCtrlWidgets.get(entryNode);
        
        if (null == ctrl) 
        {            
            // One widget per entry node UID.
            ctrl = (RelationshipWidget) buildWidget (
                new WidgetName(
                    WIDGET_RELATION,
                    buildUID(entryNode) ) );
            
            // WorkEntryHolder is required
            
            ctrl.setProperty( RelationshipWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder );
            // The widget reads and writes the value through the holder set above.
            ctrl.setProperty( RelationshipWidget.PROPERTY_ENTRY_NODE, entryNode);

            ctrl.setProperty( RelationshipWidget.PROPERTY_ONCHANGE, onchange );
            
            // Freed with the other child widgets when the entry node changes.
            m_hmCtrlWidgets.put(entryNode, ctrl);
        }
        
        return ctrl;
    }
    
    /**
     * Returns the AttrCtrl of an entry node, built once. On creation it gets its unique id, client
     * event scripts and help text, and its property paths are registered so values it posts reach
     * _setProperty. Each call rebinds it to the entry node, so its HTML shows the current value.
     */
    protected AttrCtrl getAttrCtrl(EntryNode entryNode, String onchange) 
        throws AustinException
    {
        AttrCtrl ctrl = (AttrCtrl) m_hmCtrls.get(entryNode);
        
        if (null == ctrl) 
        {           
            INode node = entryNode.getNode();
            // Example: a UID u gives the control name "ctrl_" + u, used both for the unique id
            // below and as the prefix of the registered property paths.
            String ctrlName = CTRL + buildUID(entryNode);
                                    
            // Should only be called once!
            ctrl = buildAttrCtrl(entryNode);
            
            // Set again before every bind below.
            ctrl.setProperty(CTRL_IN_MAIN, new Boolean(true));
            ctrl.setProperty( CTRL_UNIQUEID, StringUtils.concatPath(getWidgetPath(), ctrlName) );
            
            // The same script runs on change, keypress and paste, so the work list is marked dirty
            // as soon as the user types or pastes.
            ctrl.setProperty( "onchange", onchange );
            ctrl.setProperty( "onkeypress", onchange );
            ctrl.setProperty( "onpaste", onchange );
            // On focus the client remembers the control's text element id in g_rend.
            ctrl.setProperty( "onfocus", "g_rend.m_sActiveElementName = '" 
                + ctrl.getProperty( CTRL_UNIQUEID ) + "/text';" );
            
            ctrl.setProperty(CTRL_HELPTEXT, node.getHelpURL());
                        
            // Five property paths are registered, one for each kind of value a control can post:
            // text, date, value, selected value and checked. Any of them routes back to this entry
            // node in _setProperty.
            String key = StringUtils.concatPath(ctrlName, CTRL_TEXT);
            m_hmCtrlPropEntryNodes.put(key, entryNode);

            key = StringUtils.concatPath(ctrlName, CTRL_DATE);
            m_hmCtrlPropEntryNodes.put(key, entryNode);

            key = StringUtils.concatPath(ctrlName, CTRL_VALUE);
            m_hmCtrlPropEntryNodes.put(key, entryNode);
            
            key = StringUtils.concatPath(ctrlName, CTRL_SELECTED_VALUE);
            m_hmCtrlPropEntryNodes.put(key, entryNode);
            
            key = StringUtils.concatPath(ctrlName, CTRL_CHECKED);
            m_hmCtrlPropEntryNodes.put(key, entryNode);
                    
            // The control is ready.
            m_hmCtrls.put(entryNode, ctrl);
        }

        // Set again on each call, including for cached controls.
        ctrl.setProperty( CTRL_IN_MAIN, new Boolean(true) );

        // Binding copies the entry node's current value into the control before it is rendered.
        ctrl.bind(entryNode);
        
        return ctrl;
    }
    
    /**
     * Builds an edit-mode AttrCtrl for the node's attribute type against the cached container,
     * using a placeholder form named "dummy". It needs m_container to have been set through the
     * entry node property.
     */
    protected AttrCtrl buildAttrCtrl(EntryNode entryNode) 
        throws AustinException
    {
        INode node = entryNode.getNode();
    
        // The third argument is an empty name.
        return new AttrCtrl(
            m_ctx, new Form(m_ctx, "dummy"), "", node, false, 
            HTMLWidget.EDIT_VIEW, node.getAttrType(), /*catalog=*/ m_container, false);        
    }
    
    // Compute the suitable label width based on nested grouping nodes.
    
    protected int computeLabelWidth(INode node, String prefix) 
        throws Exception
    {
        // Starts at 200 for "ATTRIB_WIDTH" and at 300 for any other prefix. Callers pass string
        // literals, which the reference comparison matches.
        int width = 0;
        
        if (prefix == "ATTRIB_WIDTH") {
            width = 200;		
        }
        else {
            width = 300;            
        }
        
        // Walks from the node itself up through its parents.
        while ( node != null )
        {
            // Each enclosing group increases the left margin of its child nodes.
            if ( node.isGrouping() || 
                 node.getAttrType() == BasicTypeEnum.PERIOD_ENUM ||
                 node.getAttrType() == null) 
            {
                // Example: with LABEL_WIDTH, a leaf inside one single group inside one multi-value
                // group gives 300 - 13 - 19 = 268, if no higher ancestor qualifies.
                if ( node.getMaxOccurrence() > 1 )
                {
                    width = width - 19;
                }
                else 
                {
                    width = width - 13;
                }
            }
            
            // The loop ends when a node has no parent.
            node = node.getParent();
        }
        
        return width;
    }
    

    /**
     * Returns the first child of entryNode whose node id equals child's id, or null when none
     * matches. Because it is the first in the parent's child order, it serves as the stable header
     * of a multi-value block.
     */
    protected EntryNode getChildForMultiValue(EntryNode entryNode, INode child) 
        throws AustinException 
    {
        EntryNode headerChild = null;
        int childNodeId = child.getId();
        
        // Matching is by node id, not by identity, so any occurrence of the node can be used to
        // find the header.
        Iterator it = entryNode.getChildren().iterator();

        while ( it.hasNext() ) 
        {                
            EntryNode tmp = (EntryNode) it.next();
            
            if ( tmp.getNode().getId() == childNodeId )
            {
                return tmp;
            }
        }
        // Null only when no child matched.
        return headerChild;    
    } 
    

    /**
     * Returns every child of entryNode whose node id equals child's id, in child order. Empty when
     * none match.
     */
    protected List getChildrenForMultiValue(EntryNode entryNode, INode child) 
        throws AustinException 
    {
        List childrenForMV = new ArrayList();
        int childNodeId = child.getId();

        // The parent's own child list is read and not changed; matches are copied into a new list.
        ArrayList children = entryNode.getChildren();
        
        for (Iterator it = children.iterator(); it.hasNext();)
        {                
            EntryNode tmp = (EntryNode)it.next();
            
            if ( tmp.getNode().getId() == childNodeId )
            {
                childrenForMV.add(tmp);
            }
        }
        
        return childrenForMV;       
    } 
    
    /**
     * Returns the children of an entry node to display: ordered through the view when there is
     * one, then filtered to drop skipped nodes, hidden nodes and second occurrences of a node id.
     * A null entry node gives an empty list.
     */
    protected List getChildrenForList(EntryNode entryNode, ICtgView tabView)
        throws AustinException
    {
        // The empty list returned is a new list, so callers may change it.
        if (entryNode == null) 
                {
            return new ArrayList();
                }
        List temp = new ArrayList();
        ArrayList children;
        
        // An entry node without a node uses its plain child list; others use the spec-driven
        // display list.
        if ( entryNode.getNode() == null )
        {
            children = entryNode.getChildren();
        } 
        else
        {
            children = entryNode.getChildrenForSpecDrivenDisplay();
               }
        
            // With no view the children stay in order. With no active tab the view orders them
            // with the constant 7, and with a tab it orders them for that tab.
            ArrayList liTabAttrs 
                = tabView==null? children
                        :(m_iActiveViewTab == -1)
                            ? tabView.orderAttribsAsEntryNodes(children, 
                                    7)
                            : tabView.orderAttribsAsEntryNodesForTab(children, 
                                m_iActiveViewTab);
                    
        // Remove skipped, duplicated and hidden nodes from the list of children
        HashSet hsProcessedNodeId = new HashSet();
        // Only the first occurrence of each node id is kept. Example: children with node ids 5, 5,
        // 8 give the entries for 5 and 8, and the layout of node 5 later collects both of its
        // occurrences itself.
        for (int i = 0; i < liTabAttrs.size(); i++) 
        {
            EntryNode childEN = (EntryNode) liTabAttrs.get(i);
            INode childNode = childEN.getNode();
            
            // Node ids are compared as strings in the set.
            if ((m_entryNodesToSkip == null || !m_entryNodesToSkip.contains(childEN))
                 && !hsProcessedNodeId.contains(childNode.getId() + "")
                 && !childNode.isHidden())
            {
                temp.add(childEN);
                hsProcessedNodeId.add(childNode.getId() + "");
            }
        } 
        
        return temp;
    }
    
    /**
     * Returns a script, not markup, that calls the client function popup_help_text_url with the
     * node's help URL and the id of its text control, then returns false.
     */
    protected String getHelpLink( EntryNode entryNode ) 
        throws AustinException
                    {
        // The control id is rebuilt with the same CTRL and CTRL_TEXT scheme as in getAttrCtrl, so
        // the popup can find the control.
        String ctrlUId = buildUID(entryNode);
        String lid = CTRL + ctrlUId;
        String tlid = CTRL_TEXT;
        String textCtrlId = StringUtils.concatPath( getWidgetPath(), lid );
        textCtrlId = StringUtils.concatPath( textCtrlId, tlid );
        INode iNode = entryNode.getNode();
        String helpURL = iNode.getHelpURL();
        
        // Both strings are escaped for JavaScript because they go inside double-quoted script
        // strings.
        StringBuffer sb = new StringBuffer()
            .append("getFunctionByName(\"popup_help_text_url\")(\"")
            .append( StringUtils.escapeForJS(helpURL) )
            .append("\", \"")
            .append( StringUtils.escapeForJS(textCtrlId) )
            .append("\"); return false;");
        
        return sb.toString();
        }
        
    /**
     * Maps the multi-valued attribute display user setting to a window mode. "First" and "Last"
     * are matched ignoring case; anything else, including a missing value, gives SHOW_ALL.
     */
    protected int readMultiValueUserSetting() 
        throws AustinException
            {
        int initialMultiValueEventWindow;  
                        
        String sUserValue = m_ctx.getSecurityContext().getUserSettingValue(
                                        UserSettingEnum.MULTIVALUED_ATTRIBUTE_DISPLAY_ENUM.db, 
                                        "DEFAULT_INSTANCE");
                
        // checkString is applied before the comparisons.
        if (StringUtils.checkString(sUserValue).equalsIgnoreCase("First")) {
            initialMultiValueEventWindow = SHOW_FIRST;
        }
        else if (StringUtils.checkString(sUserValue).equalsIgnoreCase("Last")) {
            initialMultiValueEventWindow = SHOW_LAST;
            }
        else {
            initialMultiValueEventWindow = SHOW_ALL;
        }
            
        return initialMultiValueEventWindow;
    }
    
    /**
     * True only when the always-display-help-text user setting equals "Yes" exactly, case
     * included.
     */
    protected boolean alwaysShowHelpText() 
        throws AustinException
    {
        String userSettingValue =
            m_ctx.getSecurityContext().getUserSettingValue(
                        UserSettingEnum.ALWAYS_DISPLAY_HELP_TEXT_ENUM.db, "DEFAULT_INSTANCE");
        
        // Comparing from the literal side gives false for a null setting instead of failing.
        boolean value = "Yes".equals(userSettingValue);
    
        return value;    
    }
    


    /**
     * UIDs come from the work entry holder, so a holder must be set before any child widget or
     * control is built.
     */
    protected String buildUID(EntryNode entryNode) 
            {
        return m_wWorkEntryHolder.getUID(entryNode);
            }
    
    /**
     * The node's path is returned as its UID.
     */
    protected String buildUID(INode node) 
            {
        return node.getPath();
    }
                
    /**
     * A leaf is a non-null node whose attribute type is set and is neither grouping nor period;
     * nodes without a type count as groups.
     */
    protected boolean isNodeLeaf(INode node)
        throws AustinException
    {
        return ( ( node != null ) && 
                 (node.getAttrType() != null && 
                  node.getAttrType() != BasicTypeEnum.GROUPING_ENUM    &&
                  node.getAttrType() != BasicTypeEnum.PERIOD_ENUM ) 
               );
            }
        
    /**
     * Tabular only when a tab is active and the view marks the node tabular for that tab. It needs
     * a view whenever the active tab is not -1.
     */
    protected boolean isTabular(INode node)
        throws AustinException
        {
        return (node != null
                && m_iActiveViewTab != -1
                && m_ctgView.isTabular(node, m_iActiveViewTab));
                    }
    /**
     * Tells whether adding occurrences of the given node is not allowed.
     */
    protected boolean isAddDisabled(EntryNode entryNode)
        throws Exception
    {
        INode node = entryNode.getNode();           
        IEntry entry = entryNode.getEntry();

        // Adding is disabled for a missing node, a node that is not editable, or a node the view
        // does not allow editing for this entry. With no view only the node's own flag counts.
        boolean isDisabled 
            = ( node == null || 
                ( !node.isEditable() ) ||
                ( ( m_ctgView != null)?
                    (!(m_ctgView.isEditable(node, entry))) :
                    false )
               );
        
        return isDisabled;
    }
    
    /**
     * Returns TRUE if specified node or their sub Nodes (if node is a grouping node name) have 
     * any inherited data.
     * 
     * @param entryNode  Specfied Entry Node
     * @return           TRUE if specified node or their sub Nodes (if node is a grouping node name) 
     *                   have any inherited data or FALSE otherwise. 
     *                   
     * @throws AustinException
     */
    private static boolean hasInheritedData(EntryNode entryNode) 
        throws AustinException
    {
        // Checks the node first, then its children depth first, and stops at the first inherited
        // value found.
        boolean bHasInherited = entryNode.hasInheritedValue();
        
        if (!bHasInherited)
        {
            // A node with a null or empty child list and no inherited value gives false.
            ArrayList alChildren = entryNode.getChildren();
            
            // Test the children as well to do so.
            if (alChildren != null && alChildren.size() > 0) 
            {
                for (int i = 0; i < alChildren.size(); i++) 
                {
                    EntryNode entryNodeChild = (EntryNode)alChildren.get(i);
                    bHasInherited = hasInheritedData(entryNodeChild);
                    
                    if (bHasInherited) return bHasInherited;
                }
            }
        }        
        return bHasInherited;
    }

    protected boolean isDeleteEnabled(EntryNode entryNode)
        throws Exception
    {
        // Returns true when deletion is allowed: the node must be
        // multi-occurrence, addable, and free of inherited data in itself and its descendants.
        boolean bEnable = entryNode.getNode().getMaxOccurrence() > 1 && !isAddDisabled(entryNode);
        
        // The tree walk runs only when the cheaper checks already allow deletion.
        if (bEnable) 
        {
            bEnable = !hasInheritedData(entryNode);
        }
        
        return bEnable;
    }    
    
    /**
     * Tells whether the given node is read-only; the answer is cached per entry node.
     */
    protected boolean isReadOnly( EntryNode entryNode )
        throws Exception
    {
        // The answer is computed once per entry node and reused until the entry node changes.
        Boolean ro = (Boolean) m_hmReadOnlyCache.get(entryNode);
        // With no holder every node is read-only. Otherwise the holder decides by the node's exact
        // path.
        if (ro == null) {
            // Without WorkEntryHolder: everything is read-only
            ro = new Boolean(
                m_wWorkEntryHolder == null ||
                m_wWorkEntryHolder.isReadOnly(entryNode.getExactPath()) );
            
            // Cached as a boolean wrapper.
            m_hmReadOnlyCache.put(entryNode, ro);
        }
        
        return ro.booleanValue();       
    }
    
    /**
     * Reports whether the node's expand button is open. Getting the button builds it if needed and
     * saves its state in the session.
     */
    protected boolean isExpanded(EntryNode entryNode) 
        throws Exception
    {
        boolean expanded = true;        
        // The button is built on first use, so asking about a node's state also saves that state
        // in the session.
        AbstractWidget wExpandCollapseButton = getExpandCollapseButton(entryNode);
        
        if (null != wExpandCollapseButton)
        {
            expanded = wExpandCollapseButton.getPropertyAsBoolean(PROPERTY_EXPANDED);
        }
           
        return expanded;
    }
    
    
    // Sets the entry node expanded all the way up.
    protected void setExpandedToEntryNode(EntryNode entryNode) throws Exception {
        // Forces the node's own expand button open, then walks upward: for the parent, the entry
        // node with the same node path in the entry's master node, and the parent itself, are both
        // opened the same way. The walk stops at a parent that is null or has no node.
        AbstractWidget wExpandCollapseButton = getExpandCollapseButton(entryNode);
        if (wExpandCollapseButton != null) {
                    wExpandCollapseButton.setProperty(ExpandCollapseButton.PROPERTY_EXPANDED, true, FORCE);
        }
        // The parent's node path is used to find the matching entry node in the master node.
        EntryNode superEN = entryNode.getParent();
        if (superEN != null && superEN.getNode() != null) {
            String entryNodePath = superEN.getNode().getPath();
            EntryNode correspondingEN = null;
            // The matching master entry node and the real parent both get their expand buttons
            // opened, so the highlighted node is visible whichever of them is rendered.
            correspondingEN = m_wWorkEntryHolder.getEntry().getMasterNode().getEntryNode(entryNodePath);
            
            setExpandedToEntryNode(correspondingEN);
            setExpandedToEntryNode(entryNode.getParent());
        }
    }
    
    /**
     * Returns a link that opens a popup listing the entries inheriting this node's value, with
     * container id, node id, entry type ("cat" or "itm") and entry id as query parameters. A null
     * entry node gives an empty string.
     */
    protected String getButtonForReverseInheritance( EntryNode entryNode )
        throws AustinException
    {
        if (entryNode == null) 
        {
            return "";
        }
        
        // The image carries the localized tooltip text and is aligned with absmiddle.
        MessageBundle.Image img = m_ctx.getImage(ResourceList.SPECS_IMAGE_INHERITANCE_DETAILS);
        boolean isCategory = entryNode.getEntry() instanceof ICategory;
        
        // The URL sits inside a double-quoted JavaScript string in a single-quoted onclick
        // attribute.
        StringBuffer sb = new StringBuffer()                
            .append("<a tabindex=0 onkeydown='keyboardClick(this)' ")
            .append(" style=\"cursor:hand\" onclick='openTrigoPopupWin(\"")
            .append( Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_SHOW_INHERITANCE_ENTRIES) )
            .append("?container_id=").append(entryNode.getEntry().getContainerId())        
            .append("&node_id=").append(entryNode.getId())
            .append("&entry_type=").append( isCategory ? "cat" : "itm" )
            .append("&entry_id=").append(entryNode.getEntry().getId())                        
            .append("\", ").append("430, 300, 50, 50)'")
            .append(" >")
            .append( img.toString(m_ctx.getMessage(ResourceList.WIDGETS_INFO_DISPLAY_ENTRIES_INHERITING).toString(), -1, -1, "absmiddle"))
            .append("</a>");
            
        return sb.toString();
    }    
    
    /**
     * Returns, for an item, the URL-encoded key "nodeId|containerId|CATALOGX" or "...|CATEGORYX"
     * depending on the source container type. renderAttributeMenuTD passes it to the menu as the
     * inheritance path. Categories and null entry nodes give an empty string.
     */
    protected String getButtonForInheritancePath( EntryNode entryNode )
        throws AustinException
                {
        // The node must have an inherited value, because value is read without a null check.
        if ( entryNode == null || entryNode.getEntry() instanceof ICategory ) {
            return "";
                }
        
        InheritanceValue value = entryNode.getInheritedValue();            
        
            MessageBundle.Image img = m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_INHERITANCE_POPUP);
            // Example: node 7 inheriting from catalog 3 gives "7|3|CATALOGX" before encoding.
            String key = 
            "" + entryNode.getNode().getId() 
                + "|" + value.getContainerId() 
                +  (value.isContainerCatalog() ? "|CATALOGX" : "|CATEGORYX");
            
            StringBuffer sb = new StringBuffer()
            .append("" + URLEncoder.encode(key) + "");

            return sb.toString();
        }
    
    /**
     * Returns a link that opens the source of the inherited value: the item data entry page for a
     * catalog source, or the category data entry page otherwise. The version passed is the current
     * entry's version.
     */
    protected String getButtonForInheritanceSource( EntryNode entryNode )
        throws AustinException
        {
        // Needs an inherited value on the node, because value is read without a null check.
        if (entryNode == null) return "";
        
        InheritanceValue value = entryNode.getInheritedValue();
        
        
            MessageBundle.Image img;
            StringBuffer sb = new StringBuffer();        
            // The source entry id goes to item_id for catalogs or category_id for categories, and
            // the source container id to catalog_id or ctr_id.
            if (value.isContainerCatalog()) {
                img = m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_INHERITANCE_CATALOG);        
                sb.append("<a tabindex=0 onkeydown='keyboardClick(this)' ")
                .append(" style=\"cursor:hand\" onclick='openTrigoWin(\"")
                .append( Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_ITEM_DATA_ENTRY) ).append("?name=popup_item_")
                .append(getTopWidget().getWidgetPath().substring(1)).append("&").append("bStandAlone").append("=true")
                .append("&doit=modify_item_in_data_entry")
                .append("&item_id=").append(value.getEntryId())
                .append("&version_id=").append(entryNode.getEntry().getVersionId())
                .append("&catalog_id=").append(value.getContainerId())
                .append("&").append("bCloseOnExit").append("=true")
                .append("\", 768, 1024, 0, 0)'>")
                
                // The image markup is written on the client from srcInh
                .append("<script>document.writeln(srcInh)</script>")
                .append("</a>");
            }
            else {
                // Same link shape as the catalog case, using the category page and its parameter
                // names.
                img = m_ctx.getImage(ResourceList.CATALOG_IMAGE_ITEM_DETAIL_INHERITANCE_CATEGORY);
                sb.append("<a tabindex=0 onkeydown='keyboardClick(this)' ")
                .append(" style=\"cursor:hand\" onclick='openTrigoWin(\"")
                .append(Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_CATEGORY_DATA_ENTRY))
                .append("?name=popup_category_")
                .append(getTopWidget().getWidgetPath().substring(1)).append("&").append("bStandAlone").append("=true")
                .append("&doit=view_category")
                .append("&category_id=").append(value.getEntryId())
                .append("&version_id=").append(entryNode.getEntry().getVersionId())
                .append("&ctr_id=").append(value.getContainerId())
                .append("&").append("bCloseOnExit").append("=true")
                .append("\", 768, 1024, 0, 0)'>")

                // The image markup is written on the client from srcInh
                .append("<script>document.writeln(srcInh)</script>")
                .append("</a>");
            }
            
            return sb.toString();
        }
    
    		
    /**
     * Returns a link that opens the spec tree popup for the node's spec. The icon depends on
     * whether the spec type is secondary, and its tooltip is the localized spec type name.
     */
    protected String getIconForSpec( INode node )
    {
        // The spec type's db value is also passed as the spec_type query parameter.
        common.enum_.Enum enumSpecType = node.getSpec().getSpecType();
        MessageBundle.Image img = m_ctx.getImage( 
            enumSpecType == SpecTypeEnum.SECONDARY_SPEC_ENUM? 
                ResourceList.CATALOG_IMAGE_SECONDARY_SPEC_WIDGET_ICON:
                ResourceList.CATALOG_IMAGE_CATALOG_SPEC_WIDGET_ICON );
        
        // The URL sits inside a double-quoted JavaScript string in a single-quoted onclick
        // attribute.
        StringBuffer sb = new StringBuffer()
            .append("<a tabindex=0 onkeydown='keyboardClick(this)' ")
            .append(" style='cursor:hand;' onclick='openTrigoPopupWin(\"") 
            .append( Tools.getURL(m_ctx, ResourceList.PAGE_OBJ_SPEC_TREE) )
            .append("?doit=view&specid=")
            .append( node.getSpec().getId() )
            .append("&spec_type=")
            .append( enumSpecType.db )
            .append("\", 800, 600, 0, 0)' >")
            .append( img.toString(enumSpecType.toString(m_ctx), -1, -1, "absmiddle") )
            .append("</a>");
        
        return sb.toString(); 
    }
    
    /**
     * Returns the client script that marks the work list's single-edit state image as dirty, or an
     * empty string when there is no holder or no work list holder.
     */
    protected String getJSOnchange() {
        // On Change JS
        String onchange = "";
        // Catalog JSWidgets
        if ( m_wWorkEntryHolder != null && 
             m_wWorkEntryHolder.getProperty(WorkEntryHolder.PROPERTY_WORKLIST_HOLDER) != null) 
        {
              // The image name comes from the work list holder's single-edit state property and is
              // placed into the dirtyImg call.
              String imgName = ((WorkListHolder) m_wWorkEntryHolder.getProperty(WorkEntryHolder.PROPERTY_WORKLIST_HOLDER)).getPropertyAsString( WorkListHolder.PROPERTY_HTML_ELT_SINGLE_EDIT_STATE );
              onchange = "dirtyImg('" + imgName + "'); ";
        }
        return onchange;
    }
}
