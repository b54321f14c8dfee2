/*
 * Copies a document to a path through the doc store manager of the context held in the variable
 * map, returning the result of that copy.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**********************************************************************
 * Copies an IDoc to the given path within the doc store.
 **********************************************************************/
public class GenCopyDocOperation extends COperation {
  protected IOperation m_iopDoc =  null ;
  protected IOperation m_iopSPath =  null ;

  protected void _init(ArrayList a) throws AustinException {
    m_iopDoc = (IOperation)a.get(0);
    m_iopSPath = (IOperation)a.get(1);
  }

  protected Object _invoke(HashMap h) throws AustinException {
    // The context is fetched from the variable map under the ScriptContextEnum.CTX_ENUM.db key
    // before any argument is evaluated, so it must be present.
    AustinContext ctx = 
        (AustinContext)COperation.getVariable(h, ScriptContextEnum.CTX_ENUM.db);
    IDoc inputDoc = null;
    if ( m_iopDoc != null) {
      inputDoc = (IDoc)m_iopDoc.invoke(h);
    }
    String sPath = null;
    if ( m_iopSPath != null) {
      sPath = (String)m_iopSPath.invoke(h);
    }
    // No checks are made here: the document and path, null or not, go straight to copy, and its
    // return value is passed back unchanged.
    return ctx.getDocStoreMgr().copy(inputDoc, sPath);
  }
}
