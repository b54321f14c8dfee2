package com.ibm.ccd.content.widgets;

import com.ibm.ccd.element.common.EntryNode;
import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IClosableWidget;
import com.ibm.ccd.rendering.interfaces.IWidget;
import com.ibm.ccd.rendering.widgets.AbstractWidget;
import com.ibm.ccd.rendering.widgets.PostbackWidget;

import common.error.AustinException;
import common.logger.Logger;

import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.List;

/**
* abstract class for widgets displaying a list of EntryNode postbacks to highlight during DataEntry
* purpose of this class is to list the widgets instances representing EntryNode possibly in error, which become highlighted as the user  
* clicks on them.
**/
abstract public class AbstractHighlightEntryNodeWidget extends AbstractWidget implements IClosableWidget
{
  public static final String copyright = 
      "Licensed Material - Property of IBM , 5724-I68. "
    + "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
    + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
    + "by GSA ADP Schedule Contract with IBM Corp.";

  private static Logger logger = Logger.getLogger(AbstractHighlightEntryNodeWidget.class.getName());

  /** object containing work data for current DataEntry session */
  public static final IPropertyName  PROPERTY_WORKENTRY_HOLDER = new PropertyName("workEntryHolder");

  /** 
  * EntryNode postback linked to a given entry and SECTION_INDEX_FIELD div/tabname 
  * clicking on it should move the user the page and tab containing the entry which
  * value is in error or needs update  
  **/
  public static final IPropertyName  PROPERTY_ENTRY_NODE = new PropertyName("entryNode");


  /**
  * allows to associate the java-script postback tab names with the entrynode
  * 
  **/
  public static final IPropertyName  PROPERTY_TABNAME = new PropertyName("tabName");

  /**
  * pulled from the entry property of the workEntryHolder;
  * a change clears the caches
  **/
  public static final IPropertyName  PROPERTY_ENTRY = new PropertyName("entry");

  
  /**
  * allows to request DataEntry page to switch tab, when an entryNode error is requested
  * no relationship with PROPERTY_TABNAME
  **/
  public static final IPropertyName  PROPERTY_SELECTED_TAB_NAME = new PropertyName("selectedTabName");
  
  /**
  * a javascript script to run right after executing the postback js script (submit form to the server)
  **/
  public static final IPropertyName  PROPERTY_JS_AFTER_POST  = new PropertyName("js_after_post");

 
 /** object containing work data for current DataEntry session */
  protected WorkEntryHolder m_wWorkEntryHolder = null;

  /** 
  * EntryNode postback linked to a given entry and SECTION_INDEX_FIELD div/tabname 
  * clicking on it should move the user the page and tab containing the entry which
  * value is in error or needs update  
  **/
  public static final IWidgetName WIDGET_POSTBACK = new WidgetName("wPostBack", "PBK", "rendering/PostbackWidget");


  /**
  * counter incremented on each postback so that the done property
  * changes every time a postback occurs.
  */
  private int _doneCount = 0;
  
  private  List  m_PostBackWidgetsList ; 
  private String m_selectedTabName;
  protected void _init() throws AustinException
  {
    m_PostBackWidgetsList =  new  ArrayList();
    // The entry property is mirrored from the work entry holder's entry, so a new entry reaches
    // _setProperty and triggers clearCaches.
    pullPropertyFromWidget(this.PROPERTY_ENTRY,PROPERTY_WORKENTRY_HOLDER,WorkEntryHolder.PROPERTY_ENTRY);
    // Starts with no holder; _onchange and buildUID dereference m_wWorkEntryHolder, so one must be
    // set before postbacks are built or clicked.
    setProperty(PROPERTY_WORKENTRY_HOLDER,null);
    setProperty(PROPERTY_SELECTED_TAB_NAME,null);     
  }


  /*
  * listen for the postback widgets clicks
  * responds to a postback by highlighting its entry node in the work entry holder,
  * selecting its tab and marking this widget done
  **/
  protected void _onchange(String sPath) throws Exception
  {
    // Any watched path is mapped back to its owning widget; only widgets built by
    // getEntryNodeDisplayString are acted on.
    IWidget wPostBack = m_rend.getWidgetsManager().getWidgetOwningPath(sPath);
 
    if ( m_PostBackWidgetsList != null && m_PostBackWidgetsList.contains(wPostBack) )
    {
      EntryNode NodeToHighlight = (EntryNode) wPostBack.getProperty(PROPERTY_ENTRY_NODE);
      String    nodeTabName = (String) wPostBack.getProperty(PROPERTY_TABNAME);
      
      // FORCE re-fires the highlight even when the same node is clicked twice in a row.
      m_wWorkEntryHolder.setProperty(WorkEntryHolder.PROPERTY_HIGHLIGHTED_ENTRYNODE , NodeToHighlight , IWidget.FORCE);                                                         
      if ( nodeTabName != null )
      {
        // A null tab name leaves the selected tab unchanged; getEntryNodeDisplayString stores ""
        // rather than null, so this branch is skipped only for postbacks built elsewhere.
        setProperty(PROPERTY_SELECTED_TAB_NAME , nodeTabName , IWidget.FORCE);      
      }
      // Post-increment gives a new value on every click (0, 1, 2, ...), so listeners on done
      // always see a change.
      setProperty(IClosableWidget.PROPERTY_DONE , _doneCount++);
    }
  }
  
  /**
   * Every property change, known or not, invalidates the widget so it is rendered again.
   */
  protected void _setProperty(IPropertyName propertyName, Object propertyValue, ISetPropertyFlag op) throws Exception
  {
    if ( propertyName.equals(PROPERTY_ENTRY) )
    {
      clearCaches();
    }  
    if ( propertyName.equals(PROPERTY_SELECTED_TAB_NAME) )
    {
      m_selectedTabName=(String)propertyValue;
    } 
    if ( propertyName.equals(PROPERTY_WORKENTRY_HOLDER) )
    {
      m_wWorkEntryHolder=(WorkEntryHolder)propertyValue;
    }            
    invalidate();
  }  

/**
* the render is implemented by child classes which are likely tabbed sections containing postbacks
**/
  abstract protected void _render(Writer writer) throws Exception;

  /**
  * as the constant entrynodes, the associated postbacks need to get a constant id
  **/
  protected String buildUID(EntryNode pnode ,String tabname )
  {
    // The id is the holder's UID for the node followed by the tab name, e.g. UID "N12" and tab
    // "Main" give "N12Main", so the same node on two tabs gets two distinct postbacks.
    return new StringBuffer().append( m_wWorkEntryHolder.getUID(pnode)).append(tabname).toString();
  }
  /**
  * called when a new entry is received; does nothing by default
  **/
  protected void clearCaches()
  {
  }

  /**
  * frees the postback widgets and empties their list
  **/
  protected void clearWidgetMap()
  {
    if ( m_PostBackWidgetsList  != null ) 
    {
      // Widgets are freed before the list is emptied; clearing first would lose the references
      // needed to free them.
      WidgetsManager.freeWidgetsInCollection(m_PostBackWidgetsList);
      m_PostBackWidgetsList.clear();
    }
  }


  
  /**
  * returns a String containing the result of postback widget rendering.
  * the widget is connected to the generic _onchange listeners.  
  **/    
  protected String getEntryNodeDisplayString( EntryNode pnode , String inputTabName)
  {
    if ( inputTabName == null )
    {
      // Null becomes "" so the UID and the stored tab name never hold the text "null".
      inputTabName = "";
    }
    PostbackWidget nodePostBack   = (PostbackWidget) buildWidget(new WidgetName(WIDGET_POSTBACK,  buildUID(pnode,inputTabName ) ));
    // Registering the postback here is what lets _onchange accept its clicks; widgets stay in the
    // list until clearWidgetMap is called.
    m_PostBackWidgetsList.add(nodePostBack);

    nodePostBack.setProperty(   PostbackWidget.PROPERTY_LABEL , (pnode.getNode().getPath())  );
 
    // This listener routes the postback's clicked property back into _onchange.
    nodePostBack.addAsyncListenerForProperty( this , IActionWidget.PROPERTY_CLICKED);    
    nodePostBack.setProperty(   PROPERTY_ENTRY_NODE , pnode );
    // FORCE stores the tab name even if it equals the current value, so a reused widget id still
    // carries its tab.
    nodePostBack.setProperty(   PROPERTY_TABNAME , inputTabName ,IWidget.FORCE );
    StringWriter tempRender = new StringWriter();
    // The postback is rendered into a buffer so subclasses can embed the markup in their own
    // output.
    nodePostBack.render(tempRender, this);

    return tempRender.toString();
 
   }


}
