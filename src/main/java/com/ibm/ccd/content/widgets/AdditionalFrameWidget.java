/*
 * Shows, as an expandable block, the frame HTML that a script info holder builds for the current
 * data entry element. The holder and the entry are both kept as properties, and setting either one
 * marks the widget for redraw. The holder supplies the title, and the holder and entry together
 * produce the body. Any other property goes to the parent widget.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.content.common.DataEntryScriptUtils;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.util.Debug;

import java.io.Writer;

/**
 *
 * AdditionalFrameWidget 
 * Expandable widget rendering the frame provided by a script info holder for the current entry
 *
 */
public class   AdditionalFrameWidget   
    extends ExpandableInfoWidget
{
  public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. "
      + "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
      + "US Government Users Restricted Rights - Use, duplication or disclosure restricted "
      + "by GSA ADP Schedule Contract with IBM Corp.";



  private static final String cvsHeader = "$Header: //depot/dev/main/src/java/com/ibm/ccd/content/widgets/UOMBrowser.java#1 $";
  private static final String cvsTagName = "$Name$";


  /** script info holder providing the title and the frame content. */
  public static final IPropertyName  PROPERTY_SCRIPT_INFO_HOLDER= new PropertyName("scriptInfoHolder");

  /** 
  * dataentry element the frame is rendered for
  **/
  public static final IPropertyName  PROPERTY_ENTRY                 = new PropertyName("entry");
  
  protected IEntry                   m_entry = null;
  protected DataEntryScriptUtils.ScriptInfoHolder         m_scriptInfoHolder = null;


  protected void _init() throws Exception
  {
    // The parent is initialised first, and then both properties start as null, so the body renders
    // empty until both are set.
    super._init();
    setProperty(PROPERTY_SCRIPT_INFO_HOLDER, null );
    setProperty(PROPERTY_ENTRY, null );
  }  

  

  
  protected void _setProperty(IPropertyName propertyName, Object propertyValue, ISetPropertyFlag op)
    throws Exception
  {
    if ( propertyName.equals(PROPERTY_ENTRY) )
    {
      m_entry = (IEntry) propertyValue; 
      Debug.print("AdditionalFrameWidget :: entry changed");
      invalidate();
    }
    else if ( propertyName.equals(PROPERTY_SCRIPT_INFO_HOLDER) )
    {
      m_scriptInfoHolder = (DataEntryScriptUtils.ScriptInfoHolder) propertyValue; 
      invalidate();
    } 
    else  // delegate to parent
    {
      // Only the two properties above are kept here; the parent handles everything else.
      super._setProperty(propertyName, propertyValue, op);
    }
  }


  /*
   * (non-Javadoc)
   *
   * @see com.ibm.ccd.content.widgets.ExpandableInfoWidget#getTitle()
   */
  protected String getTitle()
  {
    // With no holder set, the title falls back to the literal "Undefined".
    return null == m_scriptInfoHolder ? "Undefined" : m_scriptInfoHolder.getTitle();
  }

 protected void _renderBody(Writer writer) throws Exception 
 { 

    // The body needs both the holder and the entry. If either is missing, nothing is written, and
    // no empty frame markup appears.
    if (null == m_scriptInfoHolder  || null == m_entry ) return;
 
    String html = m_scriptInfoHolder.getIFrameForEntry( m_entry);
    // The holder may return no HTML for an entry, and in that case the body stays empty.
    if ( null != html )
    {
      writer.write(html);
    }
 }
}
