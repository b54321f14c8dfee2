/*
 * Renders the single-entry edit view of a work list: a top bar, then, when an active work entry
 * exists, the fixed attributes, script-driven additional frames, tabs, the root entry node tree
 * and linked items, or otherwise an empty-workset message. _init builds the child widgets and
 * wires the properties. A worklist holder set on this widget flows down to the children, while its
 * active work entry holder, that holder's entry and state, and the active pane and container are
 * pulled back up. _setProperty reacts to each of these and forwards the holder and entry to the
 * tab and node widgets only while the active pane is the one this widget is shown in.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.DataEntryScriptUtils;
import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * contains all attribute widgets for a given wentry  
 * See also: <code>WorkListHolder</code>
 */


public class ItemSingleEdit extends AbstractWidget {
	public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. " +
	"(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure " +
	"restricted by GSA ADP Schedule Contract with IBM Corp."; 
	private static Logger logger = Logger.getLogger("com.ibm.ccd.content.widgets.ItemSingleEdit");
	//java.lang.Object PROPERTIES
	public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder");
	//java.lang.String PROPERTIES
	public static final IPropertyName PROPERTY_EDIT_HEIGHT_EXPRESSION = new PropertyName("heightExpression");
	//local properties
	//java.lang.Object PROPERTIES
	protected static final IPropertyName PROPERTY_WORKENTRY_HOLDER = new PropertyName("workEntryHolder");
	//java.lang.String PROPERTIES
	protected static final IPropertyName PROPERTY_WORKENTRY_STATE = new PropertyName("workEntryState");
	protected static final IPropertyName PROPERTY_ENTRY = new PropertyName("entry");
	protected static final IPropertyName PROPERTY_ACTIVE_PANE = new PropertyName("activePane");
	protected static final IPropertyName PROPERTY_CONTAINER = new PropertyName("container");
	//WIDGETS
	public static final IWidgetName WIDGET_WENTRYCOMMONATTRIBUTES = new WidgetName("wEntryCommonAttributes","ECA","content/EntryCommonAttributes");
	public static final IWidgetName WIDGET_WEDITTOPBAR = new WidgetName("wEditTopBar","ETB","content/EditTopBar");
	public static final IWidgetName WIDGET_TABS = new WidgetName("wTabs","TBS","content/EntryNodeTabsWidget");
	public static final IWidgetName WIDGET_WENTRYNODEWIDGET = new WidgetName("wRootNodeWidget","RNW","content/EntryNodeWidget");
	public static final IWidgetName WIDGET_WCATEGORYMAPPINGSLIST = new WidgetName("wCategoryMappingsList","CML","content/CategoryMappingsList");
	public static final IWidgetName WIDGET_WLINKEDITEMSLIST = new WidgetName("wLinkedItemsList","LIL","content/LinkedItemsList");
	//top level widget
	protected WorkEntryHolder  m_wWorkEntryHolder;
	protected WorkListHolder m_wWorkListHolder;
	
	protected EditTopBar wEditTopBar;   
	protected EntryNodeTabsWidget wTabs;
	protected EntryNodeWidget wRootNodeWidget;
	protected CategoryMappingsList wCategoryMappingsList;
	protected LinkedItemsList wLinkedItemsList;
	
	/**
	 * Entry of the active work entry holder. initEntryNodeWidgets dereferences it, so each caller
	 * checks it is non-null first.
	 */
	protected IEntry m_entry = null;   // current entry
	/**
	 * Pane currently active in the work list, compared with getPaneWhereShown to decide whether
	 * the children get the holder and entry. It starts at 0, and that value is also set as the
	 * initial PROPERTY_ACTIVE_PANE.
	 */
	protected int m_iActivePane = 0;
	
	/**
	 * Holds one AdditionalFrameWidget per script info holder of the current container, in holder
	 * order. It is null when the container has none, which renderAdditionalFrames treats as
	 * nothing to render.
	 */
	protected ArrayList m_alAdditionalFrameWidget;
	
	protected EntryCommonAttributes wEntryCommonAttributes;
	
	/**
	 * <code>_init</code> builds the child widgets of this widget and
	 *  connects their properties.
	 * @exception <code>Exception</code>
	 */
	 
	protected void _init() throws Exception {
		// Built outside _init_super, so _init_super creates only the remaining children. The
		// worklist holder push to it is set up after _init_super has initialised
		// PROPERTY_WORKLIST_HOLDER.
		wEntryCommonAttributes = (EntryCommonAttributes) buildWidget(WIDGET_WENTRYCOMMONATTRIBUTES);
		_init_super();
		
		//connect the worklist holder to wEntryCommonAttributes
		pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER,
							 wEntryCommonAttributes,
							 EntryCommonAttributes.PROPERTY_WORKLIST_HOLDER);		
	}	
	protected void _init_super() {
		
		// build this widget
		wEditTopBar = (EditTopBar) buildWidget(WIDGET_WEDITTOPBAR);
		wEditTopBar.setProperty(EditTopBar.PROPERTY_MULTI_MODE, false); //special property to indicate that we are viewing one attribute at a time instead of multiple rows at once.
		
		wTabs = (EntryNodeTabsWidget)buildWidget(WIDGET_TABS);
		wRootNodeWidget = (EntryNodeWidget)buildWidget(WIDGET_WENTRYNODEWIDGET);
		// The node widget is handed the tabs widget directly, which links the two before any
		// holder arrives.
		wRootNodeWidget.setProperty(EntryNodeWidget.PROPERTY_TABS_WIDGET, wTabs);
		wCategoryMappingsList = (CategoryMappingsList)buildWidget(WIDGET_WCATEGORYMAPPINGSLIST);
		wLinkedItemsList = (LinkedItemsList)buildWidget(WIDGET_WLINKEDITEMSLIST);
		// initialize the properties for this widget
		setProperty(PROPERTY_WORKLIST_HOLDER, null);
		// Default height expression. getDivHeightExpression inserts this string verbatim into the
		// CSS height expressions, so it must be a valid script expression, such as a pixel count.
		setProperty(PROPERTY_EDIT_HEIGHT_EXPRESSION, "600");
		
		//initialize the properties for local properties
		setProperty(PROPERTY_WORKENTRY_HOLDER, null);
		setProperty(PROPERTY_ENTRY, null);
		setProperty(PROPERTY_ACTIVE_PANE, m_iActivePane);
		
		//pull the property from the attribute widgets
		pullPropertyFromWidget(PROPERTY_WORKENTRY_HOLDER, //local property
				           	   PROPERTY_WORKLIST_HOLDER, //external property
				               WorkListHolder.PROPERTY_ACTIVE_HOLDER); //internal property
		// These pulls form a chain: the work entry holder comes from the worklist holder's active
		// holder, and the state and entry come from that holder. Changing the active holder
		// therefore updates all three local properties, and each one's _setProperty branch runs.
		pullPropertyFromWidget(PROPERTY_WORKENTRY_STATE, PROPERTY_WORKENTRY_HOLDER,	WorkEntryHolder.PROPERTY_WORKENTRY_STATE);
		pullPropertyFromWidget(PROPERTY_ENTRY, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_ENTRY);
		// Active pane and container come straight from the worklist holder. A container change
		// rebuilds the additional frames in _setProperty.
		pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_PANE);
		pullPropertyFromWidget(PROPERTY_CONTAINER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_CONTAINER);
		
		//pushProperties to  widgets
		pushPropertyToWidget(PROPERTY_WORKENTRY_HOLDER, //local property
							 wEditTopBar, //external widget
							 EditTopBar.PROPERTY_WORKENTRY_HOLDER); //external property

		pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER, //local property
				 wEditTopBar, //external widget
				 EditTopBar.PROPERTY_WORKLIST_HOLDER); //external property

		// Both the category mappings list and the linked items list receive the worklist holder.
		pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER,  
							 wCategoryMappingsList, 
								CategoryMappingsList.PROPERTY_WORKLIST_HOLDER);
		pushPropertyToWidget(PROPERTY_WORKLIST_HOLDER,
				wLinkedItemsList, 
				CategoryMappingsList.PROPERTY_WORKLIST_HOLDER);
		
	}
	/**
	 * Dispatches on the property name, and names not listed here are ignored. For holder and entry
	 * changes, bBackPush is passed on to the child widgets.
	 */
	protected void _setProperty(IPropertyName name, Object value,
								ISetPropertyFlag bBackPush) throws Exception {
		if (name.equals(PROPERTY_CONTAINER)){
			initAdditionalFrameWidget((IContainer)value);
			invalidate();
		}
		else if (name.equals(PROPERTY_WORKLIST_HOLDER)){
			m_wWorkListHolder = (WorkListHolder)value;
			invalidate();
		}
		else if (name.equals(PROPERTY_WORKENTRY_HOLDER)){
			if (m_wWorkEntryHolder == null || value == null) invalidate();
			m_wWorkEntryHolder = (WorkEntryHolder)value;
			// The tabs and root node widget receive the new holder only while this widget's pane
			// is active. Otherwise they keep the previous one until PROPERTY_ACTIVE_PANE switches
			// to this pane.
			if (m_iActivePane == getPaneWhereShown()) {
				wTabs.setProperty(EntryNodeTabsWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder,bBackPush);
				wRootNodeWidget.setProperty(EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder,  bBackPush);
			}
			invalidate();
		}
		else if (name.equals(PROPERTY_ENTRY)){
			// if entry changes in model we must tell the entry node widget.
			m_entry = (IEntry)value;
			// A null entry leaves the entry node widgets unchanged, because initEntryNodeWidgets
			// reads the entry's master node.
			if (m_iActivePane == getPaneWhereShown() && m_entry != null) {
				initEntryNodeWidgets(bBackPush);
			}
		}
		else if (name.equals(PROPERTY_WORKENTRY_STATE)){
			boolean bEnabled = false;
			String strWorkEntryState = extractString(value);
			if (!strWorkEntryState.equals(WorkEntryStateEnum.PROCESSING_ENUM.db)){
				bEnabled = true;
			}
			// The node widget and the common attributes both get a boolean that is true unless
			// the state equals the PROCESSING db value.
			wRootNodeWidget.setProperty(EntryNodeWidget.PROPERTY_ENABLED, bEnabled);
			wEntryCommonAttributes.setProperty(EntryCommonAttributes.PROPERTY_ENABLED, !strWorkEntryState.equals(WorkEntryStateEnum.PROCESSING_ENUM.db));
		}
		else if (name.equals(PROPERTY_ACTIVE_PANE)){
			// Switching to this pane resends the holder and, with FORCE, the entry node setup, so
			// changes skipped while another pane was active reach the children.
			m_iActivePane = extractInt(value);
			if (m_iActivePane == getPaneWhereShown()) {
				wTabs.setProperty(EntryNodeTabsWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder);
				wRootNodeWidget.setProperty(EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder, FORCE);
				if (m_entry != null) {
					initEntryNodeWidgets(FORCE);					
				}
			}
		}				
		else if (name.equals(PROPERTY_EDIT_HEIGHT_EXPRESSION)){
			// Only a re-render is needed, because the height string is read each time the div
			// styles are built.
			invalidate();
		}
	} 
  
	// render the top bar, the fixed attributes, the tabs and the entry node widgets
	protected void _render(Writer writer) throws Exception {
		
		// Without a worklist holder nothing is written, not even the top bar.
		if (m_wWorkListHolder == null){
			return;
		}
		
		// Span id of the fixed part above the node tree. The style expressions look this element
		// up by id to measure its height.
		String	strFixedAttributesSpanId = getSpanId() + "/fixedAttributesSpan";	
		
		renderTopBar(writer);
		// The fixed attributes, additional frames and tabs are written inside the span, so all of
		// them count toward the measured height. The node tree and linked items go in the inner
		// div, which gets the remaining height.
		if (m_wWorkEntryHolder != null) {
			writer.write(
				"<div id=\"singleEditDiv\" class=\"single_edit_div\" style=\"" 
				+ getOuterDivStyle(strFixedAttributesSpanId)
				+ "\" onafterupdate='document.recalc(true);'>");
			writer.write("<span id='" + strFixedAttributesSpanId + "'>");
			renderFixedAttributes(writer);
            renderAdditionalFrames(writer);
			wTabs.render(writer, this);
			writer.write("</span>");
			writer.write(
					"<div id=\"singleEditDiv\" class=\"single_edit_div\" style=\"" 
					+ getInnerDivStyle(strFixedAttributesSpanId)
					+ "\" onafterupdate='document.recalc(true);'>");			
			wRootNodeWidget.render(writer, this);
			renderWidgetsAfterRootNodeWidget(writer);
			writer.write("</div>");
			writer.write("</div>");				
		}
		else {
			// With no active work entry, only the top bar and the empty-workset message are shown,
			// inside a scrolling div sized by the full height expression.
			writer.write("<div id=\"emptySingleEditDiv\" style=\"height=expression("+getDivHeightExpression() +"); width:100%; overflow:auto;\">");
			writer.write(m_ctx.getMessage(ResourceList.WIDGETS_INFO_EMPTY_WORKSET).toString());
			writer.write("</div>");
		}
	}
	/**
	 * Hook for content after the node tree. Subclasses may override it to render other widgets
	 * there.
	 */
	protected void renderWidgetsAfterRootNodeWidget(Writer writer) throws Exception{
		wLinkedItemsList.render(writer,this);
	}
	protected void renderFixedAttributes(Writer writer) throws Exception{
		if (wCategoryMappingsList != null) {
			wCategoryMappingsList.render(writer, this);
		}
		wEntryCommonAttributes.render(writer, this);
	}

    protected void renderAdditionalFrames(Writer writer) throws Exception {
        if(null != m_alAdditionalFrameWidget && m_alAdditionalFrameWidget.size() > 0){
            for(int i=0; i<m_alAdditionalFrameWidget.size(); i++ ){
                ((AdditionalFrameWidget)m_alAdditionalFrameWidget.get(i)).render(writer, this);
            }
        }
    }
	
	protected void renderTopBar(Writer writer){
		wEditTopBar.render(writer, this);
	}
	
	/**
	 * Builds the outer div's CSS height expression. When the fixed span is shorter than 70% of the
	 * height expression, the height is '' and so left unset; otherwise it is the full height. With
	 * "600", a 300px span (below 420) leaves the outer height unset, while a 500px span fixes it
	 * at 600.
	 */
	protected String getOuterDivStyle(String strFixedAttributesSpanId ){
		return "height:expression( (" +
			"(document.getElementById('" +
			strFixedAttributesSpanId +
			"').offsetHeight < ( " +
			getDivHeightExpression() +
			" ) * .7) "+
			"                   ? '' " +
			"                   : " +
			getDivHeightExpression() +
			") ); " +
			"width:expression(document.body.clientWidth-9); border:0px solid #444444;";
	}
	/**
	 * Complements getOuterDivStyle. When the fixed span is under 70% of the height, the inner div
	 * gets the height minus the span height; otherwise it gets ''. With "600" and a 300px span the
	 * inner div is 300 high, while with a 500px span the outer div fixes the height instead. A
	 * null span id gives the full height expression.
	 */
	protected String getInnerDivStyle(String strFixedAttributesSpanId){
		return "height:expression(" +
		(strFixedAttributesSpanId != null ?
				("((document.getElementById('" +
						strFixedAttributesSpanId + 
						"').offsetHeight < ( " +
						getDivHeightExpression() + 
						" ) * .7) " +
						" ? " + 
						getDivHeightExpression() +
						" - document.getElementById('"+ 
						strFixedAttributesSpanId +
						"').offsetHeight " +
						" : '' ) "
				)
				: getDivHeightExpression()
		) + 
		"); " +
		"width:expression(document.body.clientWidth-9); border:0px solid #444444;";

	}
	protected String getDivHeightExpression(){
		return getPropertyAsString(PROPERTY_EDIT_HEIGHT_EXPRESSION);
	}
	/**
	 * Pane number this widget is shown in, compared with the active pane. Subclasses may override
	 * it to appear in another pane.
	 */
	protected int getPaneWhereShown(){
		return WorkListHolder.SINGLE_EDIT_PANE;
	}
	/**
	 * Gives the root node widget the entry's master node and a list of nodes to skip. The list
	 * holds the primary key node and either the display attribute node or, if that node is
	 * localized, each of its children. Requires m_entry to be non-null.
	 */
	protected void initEntryNodeWidgets(ISetPropertyFlag bBackPush) throws AustinException{
		EntryNode masterEN = m_entry.getMasterNode();
		//pass the root entry node to the EntryNodeWidget
		wRootNodeWidget.setProperty(EntryNodeWidget.PROPERTY_ENTRY_NODE, masterEN, bBackPush);
		
        EntryNode primaryKey = masterEN.getEntryNode(m_entry.getContainer().getSpec().getPrimaryKeyAttributePath());
		EntryNode displayNode = masterEN.getEntryNode(m_entry.getContainer().getDisplayAttribute().getPath());
        List enList = new ArrayList();
        enList.add(primaryKey);
		// If the display attribute path resolves to no node, only the primary key is skipped.
		if (displayNode != null) {
			if (!displayNode.getNode().isLocalized()) {			
				enList.add(displayNode);
			} else {
				//skip every localized child of the display attribute
				Iterator it = displayNode.getChildren().iterator();
				while (it.hasNext()) {
					EntryNode working = (EntryNode)it.next();
					enList.add(working);
				}
			}
		}
		wRootNodeWidget.setProperty(EntryNodeWidget.PROPERTY_ENTRY_NODES_TO_SKIP, enList, bBackPush);
	}

    /**
     * Frees the previous AdditionalFrameWidgets and builds one
     * for each script info holder of the container, setting its PROPERTY_ENTRY
     * @throws AustinException
     */
    protected void initAdditionalFrameWidget(IContainer container) throws AustinException {
        // Old frames are freed before the list is replaced, so each container change discards the
        // frames built for the previous container.
        if (null != m_alAdditionalFrameWidget) {
            // free each AdditionalFrameWidget
            for (int i = 0; i < m_alAdditionalFrameWidget.size(); i++) {
                IWidget widget = (IWidget) m_alAdditionalFrameWidget.get(i);
                widget.freeWidget();
                widget = null;
            }
        }

        ArrayList arrayList = DataEntryScriptUtils.getScriptInfoHolderForContainer(container);
        if (null != arrayList && arrayList.size() != 0) {
            // Create Widget each ScriptInfoHolder
            m_alAdditionalFrameWidget = new ArrayList(arrayList.size());
            for (int i = 0; i < arrayList.size(); i++) {
                DataEntryScriptUtils.ScriptInfoHolder holder = (DataEntryScriptUtils.ScriptInfoHolder) arrayList.get(i);
            	// Each frame gets an index-suffixed widget name (wAdditionalFrameWidget0,
            	// wAdditionalFrameWidget1, ...), so the names differ within one build.
            	AdditionalFrameWidget widget = (AdditionalFrameWidget)buildWidget(new WidgetName("wAdditionalFrameWidget" + i,"AFW","content/AdditionalFrameWidget"));
            	widget.setProperty(AdditionalFrameWidget.PROPERTY_SCRIPT_INFO_HOLDER,holder);
                // The push carries later entry changes to the frame, while the direct set right
                // after gives it the entry already held.
                pushPropertyToWidget(PROPERTY_ENTRY,widget,AdditionalFrameWidget.PROPERTY_ENTRY);
                widget.setProperty(AdditionalFrameWidget.PROPERTY_ENTRY, m_entry);
                m_alAdditionalFrameWidget.add(widget);
            }
        } else {
            // set to null
            m_alAdditionalFrameWidget = null;
        }
        
    }
}
