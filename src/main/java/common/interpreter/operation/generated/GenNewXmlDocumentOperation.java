/*
 * Parses XML given as a string or an IDoc into a DOM document and publishes its root element.
 * _init takes the source and an optional flag. _invoke builds the document with DocUtils, wraps
 * its document element in an AustinNode, stores that node in the script context under the XML root
 * key and returns it. Later operations that share the same context can then find the current XML
 * root there.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.docstore.util.DocUtils;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.AustinNode;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;

public class GenNewXmlDocumentOperation extends COperation
{
  protected IOperation m_iopObj=null;
  protected IOperation m_iopBIgnoreSAXException=null;

  protected void _init( ArrayList params )
              throws AustinException
  {
    m_iopObj = (IOperation)params.get(0);
    if (params.size() > 1)
      m_iopBIgnoreSAXException = (IOperation)params.get(1);
  }

  protected Object _invoke( HashMap ctx )
                 throws AustinException
  {
    AustinContext u  = (AustinContext)getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);
    Object obj = (
      m_iopObj == null ?
      null :
      m_iopObj.invoke(ctx));

    // evaluated but no longer used: SAX exceptions are not ignored
    Boolean bIgnoreSAXException = (Boolean)(
      m_iopBIgnoreSAXException == null ?
      null :
      m_iopBIgnoreSAXException.invoke(ctx));

    Document d = null;

    // The two type checks are independent. A source of any other type, or null, leaves d null, and
    // the getDocumentElement call below then throws.
    if (obj instanceof String)
    {
      d =  DocUtils.newDocument((String)obj);
    }

    if (obj instanceof IDoc)
    {
      d =  DocUtils.newDocument((IDoc)obj);
    }

    AustinNode node = new AustinNode( d.getDocumentElement() );
    // This replaces any XML root stored earlier in the same context.
    ctx.put(ScriptContextEnum.XML_ROOT_ENUM.db,node);

    return node;
  }
}
