/*
 * Renders an expandable info pane that shows an entry's primary key and display attribute as a
 * table of titled rows. During init the widget declares a chain of pulled properties: container to
 * work-list holder, then to the active work-entry holder, and from that to the work entry, entry
 * and state. When an entry arrives or the single edit pane becomes active, initEntryNodeWidgets
 * binds child node widgets to the entry's nodes and fills an ordered path-to-title map. renderRows
 * then walks that map to emit heading rows and widget rows. A state change enables or disables the
 * child widgets.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;

import common.enum_.gen.WorkEntryStateEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.apache.commons.collections.map.LinkedMap;

/**
 * Custom info pane widget which shows common attributes for entries: primary key and display name.
 */
public class EntryCommonAttributes extends ExpandableInfoWidget
{
	public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

	/** Logger */
	private static Logger logger = Logger.getLogger(EntryCommonAttributes.class.getName()); 	/** Property: worklist holder */
	/**
	 * Pulled from the container, and itself the source of the active work-entry holder, the edit
	 * state, the active pane and the collaboration area.
	 */
	public static final IPropertyName PROPERTY_WORKLIST_HOLDER = new PropertyName("workListHolder"); /** Property: worklist entry holder */
	public static final IPropertyName PROPERTY_WORKENTRY_HOLDER = new PropertyName("workEntryHolder"); /** Property: enabled? */
	public static final IPropertyName PROPERTY_ENABLED = new PropertyName("enabled"); /** Primary key widget */
	/**
	 * Fixed name of the child widget built in _init and bound to the primary key attribute's entry
	 * node.
	 */
	public static final IWidgetName WIDGET_WPKNODEWIDGET = new WidgetName("wPkNodeWidget", "PKNW", "content/EntryNodeWidget"); /** Display values widget. */
	/**
	 * Base name from which getDisplayNodeWidgetName derives one name per display widget by
	 * appending an index.
	 */
	public static final IWidgetName WIDGET_WDISPLAYNODEWIDGET = new WidgetName("wDisplayNodeWidget", "DNW", "content/EntryNodeWidget"); /** Worklist entry holder */
    /**
     * Holder forwarded to every node widget so they edit against the same work entry.
     */
    protected WorkEntryHolder m_wWorkEntryHolder; /** Current entry. */
	protected IEntry m_entry = null; /** Current active pane. */
	/**
	 * Stays 0 until PROPERTY_ACTIVE_PANE is set. Node widgets are only built while it equals
	 * getPaneWhereShown().
	 */
	protected int m_iActivePane; 	/** Primary key value widget */
	protected EntryNodeWidget m_wPkNodeWidget; /** Display nodes widget */
	/**
	 * Null before initialization or when the display attribute has no entry node. Otherwise it
	 * holds one widget per shown locale child, or a single widget.
	 */
	protected List m_listDisplayNodeWidgets; /** Property: container */
	protected final static IPropertyName PROPERTY_CONTAINER = new PropertyName("container"); /** Property: entry */
	protected final static IPropertyName PROPERTY_ENTRY = new PropertyName("entry"); /** Property: collaboration area */
	protected final static IPropertyName PROPERTY_COLLABORATION_AREA = new PropertyName("collaborationArea"); /** Property: worklist active entry */
	protected final static IPropertyName PROPERTY_WORKENTRY = new PropertyName("workEntry"); /** Property: WorkEntryHolder's WorkEntry state */
	protected final static IPropertyName PROPERTY_WORKENTRY_STATE = new PropertyName("workEntryState"); /** Property: worklist active pane */
	protected final static IPropertyName PROPERTY_ACTIVE_PANE = new PropertyName("activePane"); /** Property: single edit state */
	protected final static IPropertyName PROPERTY_HTML_ELT_SINGLE_EDIT_STATE = new PropertyName("htmlEltSinglEditState"); /** Path to title mapping. */
	/**
	 * LinkedMap keeps insertion order, so rows render primary key first. Each value is {title,
	 * widget | list of widgets | null}. m_workEntryState holds a Boolean enabled flag, not the raw
	 * state, and stays null until a state is set.
	 */
	protected Map m_pathToTitle = null; private Object m_workEntryState;

	/**
	 * Calls the superclass init method.
	 */
	protected void _init_super()
		throws Exception
	{
		super._init();
	} /** Initializes this widget. */
	/**
	 * The primary key widget is built before the superclass init runs. The pull relations below
	 * wire the container-to-holder-to-entry chain, so later holder changes flow into _setProperty.
	 */
	protected void _init()
		throws Exception
	{
		// create widgets
		m_wPkNodeWidget = (EntryNodeWidget) buildWidget(WIDGET_WPKNODEWIDGET); 		// init super class
		_init_super();

		// init properties
		setProperty(PROPERTY_WORKLIST_HOLDER, null);
		setProperty(PROPERTY_WORKENTRY_HOLDER, null);
		setProperty(PROPERTY_ENTRY, null);

		// default relations
		pullPropertyFromWidget(PROPERTY_CONTAINER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_CONTAINER);
		pullPropertyFromWidget(PROPERTY_WORKENTRY_HOLDER, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_HOLDER);
		pullPropertyFromWidget(PROPERTY_WORKENTRY, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKENTRY);
		pullPropertyFromWidget(PROPERTY_ENTRY, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_ENTRY);
		pullPropertyFromWidget(PROPERTY_WORKENTRY_STATE, PROPERTY_WORKENTRY_HOLDER, WorkEntryHolder.PROPERTY_WORKENTRY_STATE);
		pullPropertyFromWidget(PROPERTY_HTML_ELT_SINGLE_EDIT_STATE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_HTML_ELT_SINGLE_EDIT_STATE);
		pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_PANE);
		pullPropertyFromWidget(PROPERTY_COLLABORATION_AREA, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_COLLABORATION_AREA);
	} /** Sets a property. */
	protected void _setProperty(IPropertyName name, Object value, ISetPropertyFlag flag)
		throws Exception
	{
		// Dispatches on the property name; anything not handled here goes to the superclass.
		if(name.equals(PROPERTY_WORKENTRY_HOLDER))
		{
			if(m_wWorkEntryHolder == null || value == null)
				invalidate();
			// A null value clears the holder, and null is then forwarded to the node widgets as
			// well.
			m_wWorkEntryHolder = (WorkEntryHolder) value;
			// The holder is only pushed to child widgets while the pane that shows them is active.
			if(m_iActivePane == getPaneWhereShown())
			{
				if(m_wPkNodeWidget != null)
					m_wPkNodeWidget.setProperty(EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder, flag);
				if(m_listDisplayNodeWidgets != null)
					WidgetsManager.setPropertyOfWidgetsInCollection(m_listDisplayNodeWidgets, EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder, flag);
			}
			invalidate();
		} else
		if(name.equals(PROPERTY_ENTRY))
		{
			m_entry = (IEntry) value;
			// Rebuilds node widgets with the caller's flag, but only if the pane is active and an
			// entry exists.
			if(m_iActivePane == getPaneWhereShown() && m_entry != null)
				initEntryNodeWidgets(flag);
		} else
		if(name.equals(PROPERTY_WORKENTRY_STATE))
		{
			invalidate();
			// The enabled value (false only while the state is PROCESSING) is stored so display
			// widgets built later in initializeDisplayWidgets get the same enabled value.
			m_workEntryState = Boolean.valueOf(!WorkEntryStateEnum.PROCESSING_ENUM.db.equals(extractString(value)));
			if(m_wPkNodeWidget != null)
				m_wPkNodeWidget.setProperty(EntryNodeWidget.PROPERTY_ENABLED, m_workEntryState);
			if(m_listDisplayNodeWidgets != null)
				WidgetsManager.setPropertyOfWidgetsInCollection(m_listDisplayNodeWidgets, EntryNodeWidget.PROPERTY_ENABLED, m_workEntryState);
		} else
		if(name.equals(PROPERTY_ACTIVE_PANE))
		{
			// Switching to the shown pane with an entry already set rebuilds the node widgets
			// using FORCE.
			m_iActivePane = AbstractWidget.extractInt(value);
			if(m_iActivePane == getPaneWhereShown() && m_entry != null)
				initEntryNodeWidgets(FORCE);
		} else
		{
			super._setProperty(name, value, flag);
		}
	} /** Called when a property changes. */
	/**
	 * Adds nothing beyond the superclass handling.
	 */
	protected void _onchange(String name)
		throws Exception
	{
		super._onchange(name);
	} /** Returns the widget title. */
	/**
	 * Localized title of the pane header.
	 */
	protected String getTitle()
	{
		return m_ctx.getMessage(ResourceList.WIDGETS_INFO_COMMON_ATTRIBUTES).toString();
	} /** Renders the content. */
	/**
	 * The table is always emitted, even when renderRows writes no rows.
	 */
	protected void _renderBody(Writer writer)
		throws Exception
	{
		writer.write("<table cellspacing='0' cellpadding='0' border='0' width='100%'>");
		renderRows(writer);
		writer.write("</table>\n");
	} /** Renders the widget rows. */
	protected void renderRows(Writer writer)
		throws Exception
	{
		// Before initEntryNodeWidgets has run there is no map, so the table stays empty.
		if(m_pathToTitle == null)
			return;
		// Example: with a localized display attribute showing two locales, this writes the primary
		// key heading and row, then the display heading, first locale row, and second locale row.
		for(Iterator i = m_pathToTitle.values().iterator(); i.hasNext();)
		{
			Object arr[] = (Object []) i.next();
			String title = (String) arr[0];
			Object o = arr[1];
			// A null widget slot means only a heading is written; this is used for the
			// display-attribute-not-in-view message.
			if(o != null)
				if(o instanceof IWidget)
				{
					renderRowWithHeading(writer, title, (IWidget) o);
				} else
				{
					List list = (List) o;
					for(int j = 0; j < list.size(); j++)
					{
						IWidget widget = (IWidget) list.get(j);
						// Only the first widget of a list gets the shared heading; the rest render
						// as plain rows beneath it.
						if(j == 0)
							renderRowWithHeading(writer, title, widget);
						else
							renderRow(writer, widget);
					}

				}
			else
				renderHeading(writer, title);
		}

	} /** Renders a title row followed by a widget row. */
	protected void renderRowWithHeading(Writer writer, String title, IWidget widget)
		throws IOException
	{
		renderHeading(writer, title);
		renderRow(writer, widget);
	} /** Renders the title row. */
	private void renderHeading(Writer writer, String title)
		throws IOException
	{
		writer.write("<tr bgColor='#b1bbcc'>");
		writer.write("<td align='left' style='border-top: 1px solid #a4a4a4; border-left: 1px solid #a4a4a4'>");
		writer.write((new StringBuffer()).append("<b>&nbsp;&nbsp;").append(title).append("</b>").toString());
		writer.write("</td>");
		writer.write("</tr>");
	} /** Renders a row with the given widget. */
	protected void renderRow(Writer writer, IWidget widget)
		throws IOException
	{
		writer.write("<tr>");
		writer.write("<td bgcolor='#e4e4e4'>");
		// The widget renders itself into the cell with this pane passed as its parent.
		widget.render(writer, this);
		writer.write("</td>");
		writer.write("</tr>");
	} /** Retrieves the pane where entry node widgets are shown. These widgets display pk and display values. */
	/**
	 * Subclasses can override this to show the node widgets on a different pane.
	 */
	protected int getPaneWhereShown()
	{
		return WorkListHolder.SINGLE_EDIT_PANE;
	} /** Initializes entry node widgets: pk and display node widgets. */
	/**
	 * Requires m_entry to be non-null; both callers in _setProperty check this first. The map is
	 * rebuilt from scratch on every call.
	 */
	protected void initEntryNodeWidgets(ISetPropertyFlag flag)
		throws AustinException
	{
		m_wPkNodeWidget.setProperty(EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder, flag);
		EntryNode masterNode = m_entry.getMasterNode();
		// The primary key path comes from the container's spec, while the display attribute comes
		// from the container itself.
		String primaryKeyAttributePath = m_entry.getContainer().getSpec().getPrimaryKeyAttributePath();
		EntryNode entryNode = masterNode.getEntryNode(primaryKeyAttributePath);
		m_wPkNodeWidget.setProperty(EntryNodeWidget.PROPERTY_ENTRY_NODE, entryNode, flag);
		m_pathToTitle = new LinkedMap();
		INode displayAttribute = m_entry.getContainer().getDisplayAttribute();
		String path = displayAttribute.getPath();
		// When the display attribute is the primary key, one map entry with a combined title
		// replaces the two separate rows.
		if(path.equals(primaryKeyAttributePath))
		{
			m_pathToTitle.put(primaryKeyAttributePath, (new Object [] {
				m_ctx.getMessage(ResourceList.WIDGETS_INFO_PK_AND_DISPLAY).toString(), m_wPkNodeWidget
			}));
		} else
		{
			// Display widgets are built before the map entries are added, so the null check below
			// can choose between a widget row and a heading-only row. Insertion order still puts
			// the primary key first.
			initializeDisplayWidgets(displayAttribute, masterNode, flag);
			m_pathToTitle.put(primaryKeyAttributePath, (new Object [] {
				m_ctx.getMessage(ResourceList.SPEC_INFO_PRIMARY_KEY).toString(), m_wPkNodeWidget
			}));
			if(m_listDisplayNodeWidgets != null)
			{
				m_pathToTitle.put(path, (new Object [] {
					m_ctx.getMessage(ResourceList.WIDGETS_INFO_DISPLAY).toString(), m_listDisplayNodeWidgets
				}));
			} else
			{
				// Falls back to the attribute's name when it has no display name, for use in the
				// not-in-view message.
				String displayName = displayAttribute.getDisplayName() == null ? displayAttribute.getName() : displayAttribute.getDisplayName();
				m_pathToTitle.put(path, (new Object [] {
					m_ctx.getMessage(ResourceList.WIDGETS_INFO_DISPLAY_ATTRIBUTE_NOT_IN_VIEW, (new Object [] {
						displayName
					})).toString(), null
				}));
			}
		}
		// Pushes the holder once more with FORCE after all widgets exist, whatever flag the caller
		// passed.
		if(m_wPkNodeWidget != null)
			m_wPkNodeWidget.setProperty(EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder, FORCE);
		if(m_listDisplayNodeWidgets != null)
			WidgetsManager.setPropertyOfWidgetsInCollection(m_listDisplayNodeWidgets, EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder, FORCE);
	} /** Initializes display node widgets. */
	private void initializeDisplayWidgets(INode displayAttribute, EntryNode masterNode, ISetPropertyFlag flag)
	{
		// A null entry node leaves m_listDisplayNodeWidgets null, which initEntryNodeWidgets turns
		// into a heading-only row.
		EntryNode entryNode = masterNode.getEntryNode(displayAttribute.getPath());
		if(entryNode != null)
		{
			// A localized attribute has one child node per locale. Only children that pass
			// bDisplayNodeForLocale against the entry's valid locales get a widget.
			if(displayAttribute.isLocalized())
			{
				m_listDisplayNodeWidgets = new ArrayList();
				int widgetIndex = 0;
				ArrayList children = entryNode.getChildren();
				int size = children.size();
				Set validLocaleSet = entryNode.getEntry().getValidLocaleSet();
				for(int index = 0; index < size; index++)
				{
					EntryNode childNode = (EntryNode) children.get(index);
					if(childNode.getNode().bDisplayNodeForLocale(m_ctx, validLocaleSet))
					{
						// widgetIndex counts only built widgets, so names stay contiguous. For
						// example, with three children where the second is filtered out, the
						// suffixes are 0 and 1.
						IWidget widget = buildWidget(getDisplayNodeWidgetName(widgetIndex++));
						m_listDisplayNodeWidgets.add(widget);
						widget.setProperty(EntryNodeWidget.PROPERTY_ENTRY_NODE, childNode, flag);
					}
				}

			} else
			{
				// A non-localized attribute gets exactly one widget, bound directly to the
				// attribute's entry node.
				m_listDisplayNodeWidgets = new ArrayList(1);
				IWidget widget = buildWidget(getDisplayNodeWidgetName(0));
				m_listDisplayNodeWidgets.add(widget);
				widget.setProperty(EntryNodeWidget.PROPERTY_ENTRY_NODE, entryNode, flag);
			}
			WidgetsManager.setPropertyOfWidgetsInCollection(m_listDisplayNodeWidgets, EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder, flag);
			// Applies the stored enabled flag so that widgets built after a state change match it.
			// The flag is null if no state has been set yet.
			WidgetsManager.setPropertyOfWidgetsInCollection(m_listDisplayNodeWidgets, EntryNodeWidget.PROPERTY_ENABLED, m_workEntryState);
			WidgetsManager.setPropertyOfWidgetsInCollection(m_listDisplayNodeWidgets, EntryNodeWidget.PROPERTY_WORKENTRY_HOLDER, m_wWorkEntryHolder, flag);
		} else
		{
			m_listDisplayNodeWidgets = null;
		}
	} /** Retrieve the name of a display node widget. */
	protected IWidgetName getDisplayNodeWidgetName(int index)
	{
		// Appends the decimal index to the base display name; for example, index 2 yields suffix
		// "2".
		return new WidgetName(WIDGET_WDISPLAYNODEWIDGET, (new StringBuffer()).append(index).append("").toString());
	} /** Retrieve the name of a primary key node widget. */
	/**
	 * Returns the same fixed name that _init uses to build the primary key widget.
	 */
	protected IWidgetName getPkNodeWidgetName()
	{
		return WIDGET_WPKNODEWIDGET;
	}

}
