/*
 * Shows an expandable panel with three search criteria widgets (any spec, spec name and spec
 * attribute name), each editing a criteria object registered with a search entry holder. _init
 * builds the widgets, then sets the holder and active-pane properties, and pulls the active pane
 * from the work-list holder and a cleared signal from the entry holder. _setProperty creates the
 * criteria through initCriteria once a holder is set and the rich-search pane is active. A cleared
 * signal sends the same criteria objects to the widgets again. _renderBody writes the three
 * widgets as rows of one table.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.AnySpecSearchCriteria;
import com.ibm.ccd.content.common.SpecAttrNameSearchCriteria;
import com.ibm.ccd.content.common.SpecNameSearchCriteria;
import com.ibm.ccd.element.interfaces.IContainer;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.ExpandableInfoWidget;

import common.locale.ResourceList;
import common.logger.Logger;

import java.io.Writer;

/**
 * Widget for entry of search criteria by spec.
 */
public class SearchBySpec extends ExpandableInfoWidget {

   public static final String copyright = "Licensed Material - Property of Example Vendor. All Rights Reserved.";

   private static Logger logger = Logger.getLogger(SearchBySpec.class.getName());

   public final static IWidget.IPropertyName PROPERTY_WORKLIST_HOLDER = new IWidget.PropertyName("workListHolder");
   public final static IWidget.IPropertyName PROPERTY_SEARCHENTRY_HOLDER = new IWidget.PropertyName("searchEntryHolder");
   public final static IWidget.IPropertyName PROPERTY_ACTIVE_PANE = new IWidget.PropertyName("activePane");
   
   /**
    * Private because it is set only through the pull from the entry holder in _init; its value is
    * ignored, and its arrival alone makes _setProperty send the criteria to the widgets again.
    */
   private final static IWidget.IPropertyName PROPERTY_CRITERIA_CLEARED = new IWidget.PropertyName("criteriaCleared");
   
   /**
    * buildWidget in _init creates one child widget from each of these names, and the result is
    * cast to SearchCriteriaWidget.
    */
   public final static IWidget.IWidgetName WIDGET_WANYSPEC_CRITERIA = new IWidget.WidgetName("wAnySpecCriteria", "SPC", "content/SearchCriteriaWidget");
   public final static IWidget.IWidgetName WIDGET_WSPECNAME_CRITERIA = new IWidget.WidgetName("wSpecNameCriteria", "SNC", "content/SearchCriteriaWidget");
   public final static IWidget.IWidgetName WIDGET_WSPECATTRNAME_CRITERIA = new IWidget.WidgetName("wSpecAttrNameCriteria", "SAC", "content/SearchCriteriaWidget");
   
   /**
    * Stays null until PROPERTY_SEARCHENTRY_HOLDER gets a non-null value; while it is null,
    * initCriteria returns at once.
    */
   private SearchEntryHolder m_wSearchEntryHolder = null;

   private SearchCriteriaWidget wAnySpecCriteria;
   private SearchCriteriaWidget wSpecAttrNameCriteria;
   private SearchCriteriaWidget wSpecNameCriteria;
   
   /**
    * Each criteria field is created at most once by initCriteria and then reused, so later pane
    * switches hand the same objects to the widgets instead of registering duplicates with the
    * holder.
    */
   private AnySpecSearchCriteria m_anySpecCriteria;
   private SpecNameSearchCriteria m_specNameCriteria;
   private SpecAttrNameSearchCriteria m_specAttrNameCriteria;
   /**
    * Starts at 0 and is replaced by each active-pane value pulled from the work-list holder; only
    * WorkListHolder.RICH_SEARCH_PANE triggers initCriteria.
    */
   private int m_iActivePane = 0;

/**
 * Builds the criteria widgets and wires the properties pulled from other widgets.
 */
protected void _init()
   throws Exception
{
   // Base initialization runs before any child widget is built or any property is set.
   super._init();

   wAnySpecCriteria = (SearchCriteriaWidget) buildWidget(WIDGET_WANYSPEC_CRITERIA);
   wAnySpecCriteria.setProperty(SearchCriteriaWidget.PROPERTY_LABEL
                                 ,m_ctx.getMessage(ResourceList.WIDGETS_INFO_ANY_SPEC).toString());
   // Only the any-spec row hides its input control, while the two name rows instead hide the NOT
   // option.
   wAnySpecCriteria.setProperty(SearchCriteriaWidget.PROPERTY_SHOW_INPUT_CTRL
                                 ,false);

   wSpecNameCriteria = (SearchCriteriaWidget) buildWidget(WIDGET_WSPECNAME_CRITERIA);
   wSpecNameCriteria.setProperty(SearchCriteriaWidget.PROPERTY_LABEL
                                 ,m_ctx.getMessage(ResourceList.WIDGETS_INFO_SPEC_NAME).toString());
   wSpecNameCriteria.setProperty(SearchCriteriaWidget.PROPERTY_SHOW_NOT
                                 ,false);

   wSpecAttrNameCriteria = (SearchCriteriaWidget) buildWidget(WIDGET_WSPECATTRNAME_CRITERIA);
   wSpecAttrNameCriteria.setProperty(SearchCriteriaWidget.PROPERTY_LABEL
                                 ,m_ctx.getMessage(ResourceList.WIDGETS_INFO_SPEC_ATTRIBUTE_NAME).toString());
   wSpecAttrNameCriteria.setProperty(SearchCriteriaWidget.PROPERTY_SHOW_NOT
                                 ,false);

   // MUST follow creation of all other widgets!  Will forward to these...
   setProperty(PROPERTY_SEARCHENTRY_HOLDER, null);

   // Follow super/creation...
   setProperty(PROPERTY_ACTIVE_PANE, m_iActivePane);
   // Each later active-pane change on the work-list holder reaches _setProperty, so moving to the
   // rich-search pane can create the criteria then.
   pullPropertyFromWidget(PROPERTY_ACTIVE_PANE, PROPERTY_WORKLIST_HOLDER, WorkListHolder.PROPERTY_ACTIVE_PANE);
   
   // Links the holder's criteria-cleared property to the private property, routing each clear to
   // the branch that sends the criteria to the widgets again.
   pullPropertyFromWidget(PROPERTY_CRITERIA_CLEARED, PROPERTY_SEARCHENTRY_HOLDER, SearchEntryHolder.PROPERTY_CRITERIA_CLEARED);
}
/**
 * 
 * @param propertyName IPropertyName
 * @param value Object
 * @param flag ISetPropertyFlag
 * @exception Exception
 */
protected void _setProperty(IPropertyName propertyName, Object value, ISetPropertyFlag flag)
   throws Exception
{
   if (propertyName.equals(PROPERTY_SEARCHENTRY_HOLDER))
   {
      // Criteria are only initialized while the first pane is active.
      m_wSearchEntryHolder = (SearchEntryHolder) value;
      // Setting the holder to null, as _init does, still passes this pane check, but initCriteria
      // then returns without creating anything.
      if(m_iActivePane==WorkListHolder.RICH_SEARCH_PANE)
         initCriteria();
   }
   else if (propertyName.equals(PROPERTY_ACTIVE_PANE))
   {
      // Criteria are only initialized when switching to the first pane.
      m_iActivePane = AbstractWidget.extractInt(value);
      // Moving to any other pane leaves the existing criteria in place; they are neither removed
      // from the holder nor cleared here.
      if(m_iActivePane==WorkListHolder.RICH_SEARCH_PANE)
         initCriteria();
   }
   else if (propertyName.equals(PROPERTY_CRITERIA_CLEARED))
   {
      // Sends the existing criteria objects to their widgets again with the FORCE flag; if
      // initCriteria has not yet run, these fields are still null and null is sent.
      wAnySpecCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA
                                   ,m_anySpecCriteria
                                   ,FORCE);
      wSpecNameCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA
                                   ,m_specNameCriteria
                                   ,FORCE);
      wSpecAttrNameCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA
                                   ,m_specAttrNameCriteria
                                   ,FORCE);
   }
   else
      super._setProperty(propertyName, value, flag);
}
/**
 * Get the title for this class. 
 * @return the localized title
 */
protected String getTitle()
{
   return m_ctx.getMessage(ResourceList.ITEM_INFO_ITEM_HIERARCHY_SPECS).toString();
}
/**
 * Initialize the data contained in this panel.
 * @throws Exception
 */
protected void initCriteria()
   throws Exception
{
   // Nothing can be created without a holder, because both the container and the registration come
   // from it.
   if(m_wSearchEntryHolder==null)
      return;
   
   // Get the container of the search entry holder.  This is the object to query.
   IContainer tableContainer = m_wSearchEntryHolder.getContainer();

   // Grab an instances of all the "known" criteria if they
   // haven't been defined.
   if(null==m_anySpecCriteria)
   {
      // All three criteria use the same holder container, and a later holder change does not
      // rebuild them, so they stay tied to the first holder that created them.
      m_anySpecCriteria = new AnySpecSearchCriteria(tableContainer);            
      m_wSearchEntryHolder.addCriteria(m_anySpecCriteria);
   }

   if(null==m_specNameCriteria)
   {
      m_specNameCriteria = new SpecNameSearchCriteria(tableContainer);
      m_wSearchEntryHolder.addCriteria(m_specNameCriteria);
   }

   if(null==m_specAttrNameCriteria)
   {
      m_specAttrNameCriteria = new SpecAttrNameSearchCriteria(tableContainer);
      m_wSearchEntryHolder.addCriteria(m_specAttrNameCriteria);
   }

   // Hand each criteria to its widget so user changes reach the
   // criteria registered with the entry holder.
   wAnySpecCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA, m_anySpecCriteria);
   wSpecNameCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA, m_specNameCriteria);
   wSpecAttrNameCriteria.setProperty(SearchCriteriaWidget.PROPERTY_CRITERIA, m_specAttrNameCriteria);
}
/**
 * Renders the criteria widgets as rows of a simple table.
 */
protected void _renderBody(Writer writer)
   throws Exception
{
   // Widgets...
   writer.write("<table border=0 cellspacing=0 cellpadding=0 width=\"100%\">");   	
 
   //-----------------------------------------------------------
   //           Spec row
   //-----------------------------------------------------------
   writer.write("<tr>");
   // The rows alternate between two grey backgrounds, giving the first and third rows the same
   // shade.
   writer.write("<td bgcolor=\"#e4e4e4\">");
   // Each criteria widget writes its own markup into the cell, with this panel passed as the
   // second argument.
   wAnySpecCriteria.render(writer, this);
   writer.write("</td>");
   writer.write("</tr>");

   //-----------------------------------------------------------
   //           Spec name row
   //-----------------------------------------------------------
   writer.write("<tr>");
   writer.write("<td bgcolor=\"#f4f4f4\">");
   wSpecNameCriteria.render(writer, this);
   writer.write("</td>");
   writer.write("</tr>");

   //-----------------------------------------------------------
   //           Spec attr row
   //-----------------------------------------------------------
   writer.write("<tr>");
   writer.write("<td bgcolor=\"#e4e4e4\">");
   wSpecAttrNameCriteria.render(writer, this);
   writer.write("</td>");
   writer.write("</tr>");
   
   // The table is closed only after all three rows are written, so the panel body is always one
   // complete table.
   writer.write("</table>");
}
}
