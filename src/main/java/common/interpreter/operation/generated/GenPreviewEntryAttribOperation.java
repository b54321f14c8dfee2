/*
 * Produces a display value for one attribute of an entry, addressed by path. _invoke looks up the
 * node for the path and returns an empty string when there is none. Otherwise it chooses by the
 * node's numeric attribute type: some types are rendered to text by AttrView, type 13 is masked,
 * and the rest return the raw stored value.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.view.AttrView;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Ignores idx
 *
 * This will do for AttrView.toString, but we may have to call the one for
 * a specific attr type, but wrap value in AttrValue
 */
public class GenPreviewEntryAttribOperation
    extends COperation {
  protected IOperation m_iopEntry = null;
  protected IOperation m_iopSEntryAttribPath = null;

  protected void _init( ArrayList params )
      throws AustinException {
    m_iopEntry = (IOperation)params.get(0);
    m_iopSEntryAttribPath = (IOperation)params.get(1);
  }

  protected Object _invoke( HashMap ctx)
      throws AustinException {
    AustinContext u  = (AustinContext)getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);

    IEntry theEntry = (IEntry)(
      m_iopEntry == null ? 
      null : 
      m_iopEntry.invoke(ctx));

    String path = (String)(
      m_iopSEntryAttribPath == null ? 
      null :
      m_iopSEntryAttribPath.invoke(ctx));

    INode node = theEntry.getNode(path);
    if ( null == node )
        return "";

    int type = node.getAttrType().num;
    // The value is fetched once and used by both branches. AttrView receives the node id followed
    // by -1, and toString(false) produces its text.
    AttrValue av = theEntry.getAttributeValueUsingPath(path);
    
    // these attribute types are rendered through AttrView
    if ( (type == 3) ||
        (type == 11) ||
        (type == 12) ||
        (type == 2) ||
        (type == 9) ||
        (type == 4) ||
        (type == 16) )
        return (new AttrView(u, theEntry, node.getId(), -1, av, node.getAttrType())).toString(false);

    else
    {
      // legacy
      Object strValue = (av == null) ? null : av.getValue(); 

      // password values are masked
      if ( (type == 13) && (strValue != null) )
      {
        // The mask has the same length as the value's text; for example, a 6-character value gives
        // "******". A StringBuffer is returned, not a String.
        int len = strValue.toString().length();
        StringBuffer sMask = new StringBuffer(len);
        for (int i = 0; i < len; i++)
          sMask.append ( "*" );
        return sMask;
      }

      // A missing value returns null here, unlike the empty string returned for a missing node.
      return strValue;
    }
  }
}
