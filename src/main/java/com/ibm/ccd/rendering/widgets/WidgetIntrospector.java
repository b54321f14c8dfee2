/*
 * Builds an HTML panel that lists the properties and related widgets of one other widget and lets
 * the user edit them and write them back. The target is stored through
 * PROPERTY_INTROSPECTED_WIDGET, but its rows are only built when the introspect button is clicked,
 * via introspect(). That call frees the old row widgets and fills four text-box lists plus one map
 * from each text box to its popup. _render reads those lists, and _onchange writes box or popup
 * values back to the target or refreshes the boxes when the target changes.
 */
package com.ibm.ccd.rendering.widgets;

import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Const;

import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Widget that displays and edits the properties of another widget.
 */
public class WidgetIntrospector extends AbstractWidget
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	// Logger
	private static Logger logger = Logger.getLogger(WidgetIntrospector.class.getName());

    private static final String INTROSPECTOR    = "Introspector";

    /** 
     * PROPERTY_EXPANDED         : boolean : is this display expanded
     */
    public static final IPropertyName  PROPERTY_EXPANDED    = new PropertyName("expanded");
    /** 
     * PROPERTY_RENDER_INTROSPECTED         : boolean : is the introspected widgeted also rendered on the screen
     */
    public static final IPropertyName  PROPERTY_RENDER_INTROSPECTED    = new PropertyName("renderIntrospected");
    /** 
     * PROPERTY_READONLY         : boolean : is this display read-only
     */
    public static final IPropertyName  PROPERTY_READONLY    = new PropertyName("readOnly");
    /** 
     * PROPERTY_INTROSPECTED_WIDGET:  widget : widget that is introspected
     */
    public static final IPropertyName  PROPERTY_INTROSPECTED_WIDGET        = new PropertyName("introspectedWidget");
    /**
     * Property used on TextBoxWidget that are displaying the property values ( TextBoxWidget-definition-PropertyName and PropertyValue
     * PROPERTY_INTROSPECTED_PROPERTY: PropertyName : name of the property, and gives the name of the property of the referenced widget
     */
    public static final IPropertyName PROPERTY_INTROSPECTED_PROPERTY        = new PropertyName("introspectedProperty");
    /**
     * Input Widget : expand button 
     */
    public static final IWidgetName WIDGET_EXPANDBUTTON               = 
                   new WidgetName ("wExpandButton", "EBT", "rendering/ExpandCollapseButton" );
    /**
     * Input Widget : text box for introspected properties
     */
    public static final IWidgetName WIDGET_INTROSPECTED_PROPERTY        = 
                   new WidgetName ("introspectedProperty", "INP", "rendering/TextBoxWidget" );
    /**
     * Input Widget : property popup
     */
    public static final IWidgetName WIDGET_PROPERTY_POPUP               = 
                   new WidgetName ("propertyPopup", "PRP", "rendering/PopupScriptEvaluatorWidget" );
                   
    /**
     * Input Widget : text box for introspected subwidgets
     */
    public static final IWidgetName WIDGET_INTROSPECTED_SUBWIDGET        = 
                   new WidgetName ("introspectedSubWidget", "ISW", "rendering/TextBoxWidget" );
    /**
     * Input Widget : popup for subwidget introspection
     */
    public static final IWidgetName WIDGET_SUBWIDGET_POPUP        = 
                   new WidgetName ("subWidgetPopup", "SWP", "rendering/PopupWidgetIntrospector" );
    /**
     * Input Widget : apply button 
     */
    public static final IWidgetName WIDGET_APPLYBUTTON               = 
                   new WidgetName ("wApplyButton", "ALB", "rendering/TextButtonWidget" );                                  
    /**
     * Input Widget : introspect button 
     */
    public static final IWidgetName WIDGET_INTROSPECTBUTTON               = 
                   new WidgetName ("wIntrospectButton", "ITB", "rendering/TextButtonWidget" );                                  



    /**
     * wExpandButton: ExpandCollapse button that is used to tell whether we should do the display
     */
    private ExpandCollapseButton wExpandButton          = null;
    /**
     * wIntrospectedWidget: widget that is introspected
     */
    private IWidget              wIntrospectedWidget    = null;
    /**
     * wApplyButton: button used to apply the property changes
     */
    private TextButtonWidget wApplyButton;
    /**
     * wIntrospectButton: button used to start or restart introspection
     */
    private TextButtonWidget wIntrospectButton;
   /**
     * m_alTextBoxesForProperties: Array of TextBoxWidget    (one for each property)
     */
    private ArrayList            m_alTextBoxesForProperties		    = new ArrayList();       
    /**
     * m_alTextBoxesForChildrenWidgets: Array of TextBoxWidget   
     */
    private ArrayList            m_alTextBoxesForChildrenWidgets		= new ArrayList();                
    /**
     * m_alTextBoxesForListeningWidgets: Array of TextBoxWidget   
     */
    private ArrayList            m_alTextBoxesForListeningWidgets    = new ArrayList();                
    /**
     * m_alTextBoxesForListenedWidgets: Array of TextBoxWidget   
     */
    private ArrayList            m_alTextBoxesForListenedWidgets		= new ArrayList();                
     /**
     * m_hmTextBoxPopupButton: HashMap of popup widgets keyed by the TextBoxWidget that they are associated with
     */
    private HashMap              m_hmTextBoxPopupButton		        = new HashMap();                
 	/**
	 * m_sSuggestions: this is text suggestions displayed once if defined.
     */
    private String   			m_sSuggestions                     = "";
    /**
     * Text set here is shown once, in a preformatted row above the property table, and only while
     * the panel is expanded and the text is not empty.
     */
    public void setSuggestions(String pSuggestions) 
    {
        m_sSuggestions = pSuggestions;
    }
    /**
     * Build the buttons and set the default property values.
     */
    protected void _init()
      throws Exception
    {
        // The buttons are built before the defaults below are set, because the PROPERTY_EXPANDED
        // and PROPERTY_READONLY branches of _setProperty write to wExpandButton and wApplyButton.
        wApplyButton = (TextButtonWidget)buildWidget(WIDGET_APPLYBUTTON);
        wApplyButton.setProperty(TextButtonWidget.PROPERTY_LABEL,m_ctx.getMessage(ResourceList.CATALOG_LEXICON_APPLY).toString());
        // Both buttons report clicks to this widget asynchronously, so _onchange tells them apart
        // by path.
        wApplyButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        wIntrospectButton = (TextButtonWidget)buildWidget(WIDGET_INTROSPECTBUTTON);
        wIntrospectButton.setProperty(TextButtonWidget.PROPERTY_LABEL,m_ctx.getMessage(ResourceList.RENDER_INFO_INTROSPECT).toString());
        wIntrospectButton.addAsyncListenerForProperty(this, IActionWidget.PROPERTY_CLICKED);
        wExpandButton = (ExpandCollapseButton)buildWidget(WIDGET_EXPANDBUTTON);
        wExpandButton.addAsyncListenerForProperty(this, ExpandCollapseButton.PROPERTY_EXPANDED);
        // The panel starts collapsed, editable, showing the introspected widget, and with no
        // target.
        setProperty(PROPERTY_EXPANDED,false);
        setProperty(PROPERTY_RENDER_INTROSPECTED,true);
        setProperty(PROPERTY_READONLY,false);
        setProperty(PROPERTY_INTROSPECTED_WIDGET,null);
    }
    /**
     *Set a property value
     */
    protected void _setProperty(IPropertyName pPropertyName, Object pPropertyValue,
    				ISetPropertyFlag pFlag )
      throws Exception
    {
    	if ( PROPERTY_INTROSPECTED_WIDGET.equals(pPropertyName) )
    	{
            // Storing the target builds no rows; the introspect button must be clicked before any
            // properties appear.
            wIntrospectedWidget = (IWidget)pPropertyValue;
    	}
    	else if ( pPropertyName.equals(PROPERTY_EXPANDED) )
    	{
    		// The expanded state is pushed to the button so the toggle and the panel agree, and
    		// invalidate() causes a redraw.
    		wExpandButton.setProperty(ExpandCollapseButton.PROPERTY_EXPANDED,pPropertyValue);
    		invalidate();
    		
    	}
    	else if ( PROPERTY_READONLY.equals(pPropertyName) )
    	{
    		// isReadWrite is the inverse of the read-only flag; enabled flags here are passed as
    		// the strings "true" or "false".
    		boolean isReadWrite = !extractBoolean(pPropertyValue);
    		wApplyButton.setProperty(IActionWidget.PROPERTY_ENABLED,""+isReadWrite);
    		for ( int i = 0; i < m_alTextBoxesForProperties.size(); ++i )
    		{
    			TextBoxWidget twProperty = (TextBoxWidget)m_alTextBoxesForProperties.get(i);
                // A box that has a popup stays disabled even when editing is allowed, because its
                // value is edited through the popup rather than typed in; only the popup follows
                // isReadWrite.
                twProperty.setProperty(TextBoxWidget.PROPERTY_ENABLED, ""+(isReadWrite && !m_hmTextBoxPopupButton.containsKey(twProperty)));
                PopupScriptEvaluatorWidget popup = (PopupScriptEvaluatorWidget)m_hmTextBoxPopupButton.get(twProperty);
                if ( popup != null )
                    popup.setProperty(PopupScriptEvaluatorWidget.PROPERTY_ENABLED,""+isReadWrite);
    		}
    		
    		invalidate();
    	}
    }
    /**
     * React to an event.
     */
    protected void _onchange(String path)
        throws Exception
    {
    	// A change reported by the target itself (heard through the listener added in
    	// introspect()) reloads every property box from the target's current values, so the boxes
    	// do not show stale text.
    	if ( wIntrospectedWidget.getWidgetPath().equals(path) )
    	{
            for ( int i = 0; i < m_alTextBoxesForProperties.size(); ++i )
            {
                TextBoxWidget twProperty = (TextBoxWidget)m_alTextBoxesForProperties.get(i);
                IPropertyName nameProperty = (IPropertyName)twProperty.getProperty(PROPERTY_INTROSPECTED_PROPERTY);
                
                twProperty.setProperty(TextBoxWidget.PROPERTY_VALUE,wIntrospectedWidget.getProperty(nameProperty));
            }
    		return;
    	}
    	// Apply copies each box's value back to the target property named by its
    	// PROPERTY_INTROSPECTED_PROPERTY tag.
    	if ( wApplyButton.computeRelativePath(path).equals(IActionWidget.PROPERTY_CLICKED) )
        {
            for ( int i = 0; i < m_alTextBoxesForProperties.size(); ++i )
            {
                TextBoxWidget twProperty = (TextBoxWidget)m_alTextBoxesForProperties.get(i);
                IPropertyName nameProperty = (IPropertyName)twProperty.getProperty(PROPERTY_INTROSPECTED_PROPERTY);
                // Only enabled boxes are written, so read-only mode writes nothing, and non-scalar
                // properties are never replaced by text. For example, with a String property and a
                // list property, only the String box is enabled, so only that property is set.
                if ( twProperty.getPropertyAsBoolean(TextBoxWidget.PROPERTY_ENABLED) )
                    wIntrospectedWidget.setProperty(nameProperty, twProperty.getProperty(TextBoxWidget.PROPERTY_VALUE));
            }
    		return;
        }
    	else if ( wIntrospectButton.computeRelativePath(path).equals(IActionWidget.PROPERTY_CLICKED) )
        {
    		// The rows are rebuilt from the target's current state rather than updated in place.
    		introspect();
        }
    	else if ( wExpandButton.computeRelativePath(path).equals(ExpandCollapseButton.PROPERTY_EXPANDED) )
    	{
    		// The button's new state is routed through setProperty so the PROPERTY_EXPANDED branch
    		// of _setProperty runs.
    		setProperty(PROPERTY_EXPANDED,wExpandButton.getProperty(ExpandCollapseButton.PROPERTY_EXPANDED));	
    		invalidate();
    	}
    	else
    	{
            // Any other event may come from a popup; the widgets manager maps the path to its
            // owning widget, and the map's values identify the popups this panel built.
            IWidget wPopup = m_rend.getWidgetsManager().getWidgetOwningPath(path);
            if ( m_hmTextBoxPopupButton.containsValue(wPopup) && wPopup.computeRelativePath(path).equals(PopupScriptEvaluatorWidget.PROPERTY_VALUE) )
            {
                // The popup carries the same PROPERTY_INTROSPECTED_PROPERTY tag as its box, which
                // tells which target property receives the evaluated value.
                IPropertyName nameProperty = (IPropertyName)wPopup.getProperty(PROPERTY_INTROSPECTED_PROPERTY);
                wIntrospectedWidget.setProperty(nameProperty,wPopup.getProperty(PopupScriptEvaluatorWidget.PROPERTY_VALUE));
            }
    	}
    }    
    /**
     * Render this widget.
     */
    protected void _render(Writer writer)
        throws Exception
    {
    	// The header row is always written, lighter when expanded and darker when collapsed, with
    	// the toggle and the target's toString().
    	boolean bExpanded = getPropertyAsBoolean(ExpandCollapseButton.PROPERTY_EXPANDED);
    	writer.write("<table width='100%' height='100%' cellpadding=0 cellspacing=0 style='border:1 solid black'>");
    	writer.write("<tr bgcolor=\""+(bExpanded ? "#dddddd":"#bbbbbb")+"\">");
    	writer.write("<td>");
    	writer.write("<table width='100%'>");
    	writer.write("<tr>");
    	writer.write("<td width='12'>");
    	wExpandButton.render(writer, this);
    	writer.write("</td>");
    	writer.write("<td><b>");
    	writer.write(wIntrospectedWidget.toString());
    	writer.write("</b></td>");
    	writer.write("</tr>");
    	writer.write("</table>");
    	writer.write("</td>");
    	writer.write("</tr>");
    	// The body (suggestions, the property table in a 600-wide cell, and optionally the live
    	// target) is only written when expanded.
    	if ( bExpanded )
    	{
    		displaySuggestionsTR(writer);
	    	writer.write("<tr>");
	    	writer.write("<td align=center valign=center height='80%'>");
	    	writer.write("<table width='100%' height='100%'>");
	    	writer.write("<tr>");
	    	writer.write("<td width=600>");
	        renderIntrospector(writer);
	    	writer.write("</td>");
            // When PROPERTY_RENDER_INTROSPECTED is true, the target is rendered inside a
            // red-bordered cell next to the table, so edits can be checked by eye.
            if ( 	getPropertyAsBoolean(PROPERTY_RENDER_INTROSPECTED) )
            {
        		writer.write("<td valign=center align=center>");
        		writer.write("<table style='border=1 solid red'>");
        		writer.write("<tr>");
        		writer.write("<td>");
                wIntrospectedWidget.render(writer, this);
        		writer.write("</td>");
        		writer.write("</tr>");
        		writer.write("</table>");
        		writer.write("</td>");
            }
	    	writer.write("</tr>");
	    	writer.write("</table>");
	    	writer.write("</td>");
	    	writer.write("</tr>");
    	}
    	writer.write("</table>");
    }
    private void introspect()
    {
        // With no target set, clicking introspect does nothing.
        if ( wIntrospectedWidget != null )
        {
            // All previously built boxes and popups are freed before new ones are built with the
            // same name patterns. The map values are copied into a list because
            // freeWidgetsInCollection takes a collection of widgets.
            WidgetsManager.freeWidgetsInCollection(m_alTextBoxesForProperties);
            WidgetsManager.freeWidgetsInCollection(m_alTextBoxesForChildrenWidgets);
            WidgetsManager.freeWidgetsInCollection(m_alTextBoxesForListenedWidgets);
            WidgetsManager.freeWidgetsInCollection(m_alTextBoxesForListeningWidgets);
            WidgetsManager.freeWidgetsInCollection(new ArrayList(m_hmTextBoxPopupButton.values()));
            m_hmTextBoxPopupButton.clear();
            
            // The build order fills the property list first, then children, listened and
            // listening. Each builder adds its popups to the map that was just cleared.
            buildIntrospectingWidgets();
            buildChildrenWidgetsIntrospectors();
            buildListenedWidgetsIntrospectors();
            buildListeningWidgetsIntrospectors();
            // Listening to the target is what makes the first branch of _onchange refresh the
            // boxes when the target changes.
            wIntrospectedWidget.addAsyncListener(this);
            invalidate();
        }

    }
    private void displayRow(Writer writer,int nRow,String colFirst,TextBoxWidget colSecond,IWidget colThird)
    throws Exception
    {
    	// Row colours alternate by index: row 0 gets #ddddf2, row 1 gets #dddddd, row 2 gets
    	// #ddddf2 again.
    	writer.write("<tr bgColor=\""+((nRow%2==0) ? "#ddddf2":"#dddddd")+"\">");
    	writer.write("<td width=200>");
    	// The label is clipped to 200 pixels, and its full text is also put in the title attribute
    	// so it shows on hover.
    	writer.write("<span style=\"overflow:hidden;width:200\" title=\""+colFirst+"\">");
    	writer.write(colFirst);
    	writer.write("</span>");
    	writer.write("</td>");
    	writer.write("<td align=center valign=center>");    	
        colSecond.render(writer, this);
    	writer.write("</td>");
    	writer.write("<td width=30 align=center valign=center>");    	
    	// The third column is left empty for rows without a popup, such as scalar properties.
    	if ( colThird != null )
            colThird.render(writer, this);
    	writer.write("</td>");
    	writer.write("</tr>");

    }
    private void renderIntrospector(Writer writer)
        throws Exception
    {
    	writer.write("<table cellpadding=1 cellspacing=1 bgcolor=\"#000000\" >\n");
    	// The property header is written only when there are property rows, and each related
    	// section checks its own list. A target with no properties still gets the button row.
    	if ( m_alTextBoxesForProperties.size() > 0 )
    	{
	    	writer.write("<tr bgcolor=\"#bbbbbb\">");
	    	writer.write("<td><b>Property</b></td><td><b>Value</b></td><td></td></tr>\n");
	        for ( int i = 0; i < m_alTextBoxesForProperties.size(); ++i )
	        {
	            TextBoxWidget          twField = (TextBoxWidget)m_alTextBoxesForProperties.get(i);
                PopupScriptEvaluatorWidget popup = (PopupScriptEvaluatorWidget)m_hmTextBoxPopupButton.get(twField);
	            IPropertyName         name  = (IPropertyName)twField.getProperty(PROPERTY_INTROSPECTED_PROPERTY);
                // The row label is the property name taken from the box's tag, so it matches the
                // property that Apply writes to.
                displayRow(writer,i,name.getName(),twField,popup);
	            
	        }
    	}
    	renderRelatedWidgets( writer, m_alTextBoxesForChildrenWidgets,
                    m_ctx.getMessage(ResourceList.RENDER_INFO_CHILDREN_WIDGETS).toString());
        renderRelatedWidgets( writer, m_alTextBoxesForListeningWidgets,
                    m_ctx.getMessage(ResourceList.RENDER_INFO_WIDGETS_LISTENING_TO_THIS).toString());
        renderRelatedWidgets( writer, m_alTextBoxesForListenedWidgets,
                    m_ctx.getMessage(ResourceList.RENDER_INFO_WIDGET_LISTENS_TO).toString());
    	// The Apply and Introspect buttons sit in one last row spanning all three columns.
    	writer.write("<tr bgcolor=\"#bbbbbb\">");
    	writer.write("<td align=center colspan=3>");
    	writer.write("<table border=0><tr>");
    	writer.write("<td align=right>");
    	wApplyButton.render(writer, this);
    	writer.write("</td>");
    	writer.write("<td align=left>");
        wIntrospectButton.render(writer, this);        
    	writer.write("</td>");
    	writer.write("</tr></table>");
    	writer.write("</td></tr>\n");
    	writer.write("</table>\n");
    }

	
    /**
     * Create a text box for each property of the introspected widget, plus a popup
     * for values that are not strings, numbers or booleans.
	 */
	private void buildIntrospectingWidgets()
	{
        // A fresh list replaces the old one, whose widgets introspect() has already freed.
        m_alTextBoxesForProperties         = new ArrayList();       
		// isReadWrite holds the inverse of PROPERTY_READONLY, so it is true when
		// editing is allowed, and it is written as the enabled flag of each box and popup.
		boolean isReadWrite = !getPropertyAsBoolean(PROPERTY_READONLY);
		// Names are sorted so rows appear alphabetically, and the index i used in each widget name
		// follows that order. For example, the third name in sorted order gets the suffix "2".
		String[] propNames = (String[])wIntrospectedWidget.getPropertyNames().toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
		Arrays.sort(propNames);
		for ( int i = 0; i < propNames.length; ++i)
		{
			IPropertyName nameProperty = new PropertyName(propNames[i]);
			Object prop = wIntrospectedWidget.getProperty(nameProperty);

          	// Each box is named from the WIDGET_INTROSPECTED_PROPERTY pattern plus the index,
          	// giving a distinct name per row.
          	TextBoxWidget twBox = (TextBoxWidget)buildWidget(new WidgetName(WIDGET_INTROSPECTED_PROPERTY,""+i));
            twBox.setProperty(TextBoxWidget.PROPERTY_SIZE,"50");
            twBox.setProperty(TextBoxWidget.PROPERTY_TEXTBOX_OR_TEXTAREA,-1);
            twBox.setProperty(TextBoxWidget.PROPERTY_VALUE,prop);
            twBox.setProperty(TextBoxWidget.PROPERTY_ENABLED,""+isReadWrite);
            // The tag lets Apply, the refresh branch and rendering find the target property from
            // the box alone.
            twBox.setProperty(PROPERTY_INTROSPECTED_PROPERTY,nameProperty);
            m_alTextBoxesForProperties .add(twBox);
            // String, Number and Boolean values are edited directly in the box; any other value,
            // including null, gets a popup.
            if ( (prop instanceof String)      ||
                 (prop instanceof  Number)      ||
                 (prop instanceof  Boolean)      )
                continue;
            // A box with a popup is disabled so Apply skips it and its value is set only through
            // the popup.
            twBox.setProperty(TextBoxWidget.PROPERTY_ENABLED,false);
           // We need a popup
            PopupScriptEvaluatorWidget popup = (PopupScriptEvaluatorWidget)buildWidget(new WidgetName(WIDGET_PROPERTY_POPUP,""+i));
            popup.addAsyncListenerForProperty(this, PopupScriptEvaluatorWidget.PROPERTY_VALUE);
            popup.setProperty(PopupScriptEvaluatorWidget.PROPERTY_ENABLED,""+isReadWrite);
            // The popup's starting context exposes the top widget, the target and the property
            // name under the keys "top", "widget" and "property".
            HashMap context = new HashMap();
            context.put("top",getTopWidget());
            context.put("widget",wIntrospectedWidget);
            context.put("property",nameProperty.getName());
            popup.setProperty(PopupScriptEvaluatorWidget.PROPERTY_INITIAL_CONTEXT,context);
            popup.setProperty(PROPERTY_INTROSPECTED_PROPERTY,nameProperty); //Property of TextBoxWidget holding this one
            // The map entry marks this box as having a popup, which _setProperty uses to keep the
            // box disabled.
            m_hmTextBoxPopupButton.put(twBox,popup);

		}
	}

    private void buildListenedWidgetsIntrospectors() 
    {
        ArrayList listenedWidgets = new ArrayList();
        // The manager's result is copied into an ArrayList because buildWidgetsIntrospectors takes
        // one.
        listenedWidgets.addAll(m_rend.getWidgetsManager().getWidgetsListenedToBy(wIntrospectedWidget));
        m_alTextBoxesForListenedWidgets = new ArrayList();
        // The string "listened" prefixes the created widget names, so they do not clash with the
        // children or listening rows built from the same name patterns.
        buildWidgetsIntrospectors(listenedWidgets,m_alTextBoxesForListenedWidgets,"listened");
    
    }
    private void buildListeningWidgetsIntrospectors() 
    {
        ArrayList listeningWidgets = new ArrayList();
        listeningWidgets.addAll(m_rend.getWidgetsManager().getWidgetsListeningTo(wIntrospectedWidget));
        m_alTextBoxesForListeningWidgets = new ArrayList();
        buildWidgetsIntrospectors(listeningWidgets,m_alTextBoxesForListeningWidgets,"listening");
    }
    private void buildChildrenWidgetsIntrospectors() 
    {
        // The children list is passed as it is; sorting happens on an array copy, so this list is
        // not reordered.
        ArrayList childrenWidgets = wIntrospectedWidget.getChildrenWidgets();
        m_alTextBoxesForChildrenWidgets = new ArrayList();
        buildWidgetsIntrospectors(childrenWidgets,m_alTextBoxesForChildrenWidgets,"child");
    }
    /**
     * Create a text box and an introspector popup for each widget not under this one.
     * @param widgets widgets to list, sorted by path
     * @param textBoxes receives the created text boxes
     * @param context prefix of the created widget names
     */
    private void buildWidgetsIntrospectors(ArrayList widgets,ArrayList textBoxes,String context)
    {
        // Rows are sorted by widget path on a copy of the list, so sections read in path order.
        IWidget[]widgetArray = (IWidget[])widgets.toArray(new IWidget[0]);
        Arrays.sort(widgetArray, 
            new Comparator() 
            {
                public int compare(Object a, Object b)
                {
                    return ((IWidget)a).getWidgetPath().compareTo(((IWidget)b).getWidgetPath());
                }
                // Equality is identity, so this comparator is equal only to itself.
                public boolean equals(Object a) 
                {
                    return a == this;
                }
            });
        for ( int iChild = 0; iChild < widgetArray.length; ++iChild)
        {
            IWidget widget = widgetArray[iChild];
            // Widgets whose path starts with this introspector's path are skipped, which keeps the
            // introspector's own buttons, boxes and popups out of the lists.
            if ( widget.getWidgetPath().indexOf(getWidgetPath()) == 0)
                continue;
            
            // The name suffix is the context plus the sorted index, and skipped widgets still use
            // up an index. For example, if entry 1 is skipped, the boxes are named child0 and
            // child2.
            TextBoxWidget twChild = (TextBoxWidget)buildWidget(new WidgetName(WIDGET_INTROSPECTED_SUBWIDGET,context+iChild));
            twChild.setProperty(PROPERTY_INTROSPECTED_WIDGET,widget);
            twChild.setProperty(TextBoxWidget.PROPERTY_SIZE,"50");
            twChild.setProperty(TextBoxWidget.PROPERTY_TEXTBOX_OR_TEXTAREA,-1);
            // The box shows the widget's class name and is always disabled; the related widget is
            // reached only through its popup.
            twChild.setProperty(TextBoxWidget.PROPERTY_VALUE,widget.getClass().getName());
            twChild.setProperty(TextBoxWidget.PROPERTY_ENABLED,false);
            textBoxes.add(twChild);

            
            // We need a popup
            PopupWidgetIntrospector subWidget = (PopupWidgetIntrospector)buildWidget(new WidgetName(WIDGET_SUBWIDGET_POPUP,context+iChild));
            // Each popup introspects the listed widget in its own panel, which gives nested
            // browsing of related widgets.
            subWidget.setProperty(PROPERTY_INTROSPECTED_WIDGET,widget);
            m_hmTextBoxPopupButton.put(twChild,subWidget);
        }
    }
    private void renderRelatedWidgets(Writer writer,ArrayList arWidgets,String title) 
    throws Exception
    {
        // An empty section writes nothing, not even its header.
        if ( arWidgets.size() > 0 )
        {
        
            writer.write("<tr bgcolor=\"#bbbbbb\">");
            writer.write("<td><b>"+title+"</b></td>"+
                    "<td><b>Type</b></td><td></td></tr>\n");
            for ( int i = 0; i < arWidgets.size(); ++i)
          	{
              TextBoxWidget          twField = (TextBoxWidget)arWidgets.get(i);
                PopupWidgetIntrospector popup = (PopupWidgetIntrospector)m_hmTextBoxPopupButton.get(twField);
              IWidget                 widget  = (IWidget)twField.getProperty(PROPERTY_INTROSPECTED_WIDGET);
              // The first column is the widget path taken from the box's
              // PROPERTY_INTROSPECTED_WIDGET, and the second is the class-name box.
              displayRow(writer,i,widget.getWidgetPath(),twField,popup);
          	}
        }
    }
    private void displaySuggestionsTR(Writer writer) throws Exception
    {
    	// The default empty string writes no row.
    	if ( m_sSuggestions.length() > 0)
    	{
    		writer.write("<tr>");
    		writer.write("<td width='100%'>");
    		writer.write("<pre style=\"background-color: #dddddd\">");
    		writer.write(m_sSuggestions);
    		writer.write("</pre>");
    		writer.write("</td>");
    		writer.write("</tr>");
    	}
    }


}
