/*
 * Opens a document from the context's document store by path and wraps its content reader in a
 * BufferedReader for the script. An optional charset operand selects the charset-aware content
 * reader. The returned reader is not closed here and is left to the caller.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;

public class GenNewReaderOperation extends COperation
{
   //Attributes
   protected IOperation m_iopDocumentPath = null;
   protected IOperation m_iopCharsetName = null;

   /**
    * The document path is required, and the charset is optional.
    */
   protected void _init( ArrayList operands ) throws AustinException
   {
      m_iopDocumentPath = (IOperation)operands.get(0);
      if ( operands.size() > 1 )
         m_iopCharsetName = (IOperation)operands.get(1);
   }

    protected Object _invoke(HashMap scope) throws AustinException
    {
              AustinContext ctx = (AustinContext)getVariable(scope, ScriptContextEnum.CTX_ENUM.db);

        String sDocPath = null;
          String sCharset =  null;

          sDocPath = m_iopDocumentPath == null ? null : (String)m_iopDocumentPath.invoke(scope);
          sCharset = m_iopCharsetName == null ? null : (String)m_iopCharsetName.invoke(scope);

          // Get the document
          IDoc doc             = (IDoc) ctx.getDocStoreMgr().get(sDocPath);
          BufferedReader rtn;

          // A null charset and an empty charset both take the default getContentReader path; any
          // other value goes to getContentReader(true, sCharset).
          if ((null != sCharset) && (sCharset.length() > 0))
             rtn = new BufferedReader(doc.getContentReader(true, sCharset) );
          else
             rtn = new BufferedReader(doc.getContentReader() );

         return rtn;
        
    }



}
