package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IWorkEntry;
import com.ibm.ccd.element.interfaces.IWorkEntryList;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Script operation that inserts a work entry into a work entry list at a given position. The
 * arguments are list, index and entry, and all three are required.
 */
public class GenAddWorkEntryOperation extends COperation 
{
   protected IOperation m_iopWorkList = null;
   protected IOperation m_iopIndex = null;
   protected IOperation m_iopWorkEntry = null;

   /**
    * Used by COperation only.
    */
   public GenAddWorkEntryOperation()
   {
      super();
   }

   /**
    * Called once by the parser to initialize the operation.
    * @param iops the arguments for this operation
    * @throws AustinException if not properly initialized
    */
   protected void _init(ArrayList iops) throws AustinException
   {
      m_iopWorkList = (IOperation)iops.get(0);
      m_iopIndex = (IOperation)iops.get(1);
      m_iopWorkEntry = (IOperation)iops.get(2);
   }

   /**
    * Makes the correct call on the underlying CCD WorkEntry object
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      IWorkEntryList workList = (m_iopWorkList !=  null ? (IWorkEntryList)m_iopWorkList.invoke(context) : null);
      Integer nIndex = (m_iopIndex !=  null ? (Integer)m_iopIndex.invoke(context) : null);
      IWorkEntry entry = (m_iopWorkEntry !=  null ? (IWorkEntry)m_iopWorkEntry.invoke(context) : null);
      
      // The index must evaluate to a non-null Integer, because a null unboxes to a
      // NullPointerException. The allowed range is decided by the list's add.
      workList.add(nIndex.intValue(),entry);
      
      return null;
   }
}
