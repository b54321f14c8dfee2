package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Add a sub node to a spec names AddSubNode
 * The return value is a Boolean.
 */
public class GenAddSubNodeOperation extends COperation 
{
   protected IOperation m_iopSpec = null;
   protected IOperation m_iopNode = null;

   /**
    * Used by COperation only.
    */
   public GenAddSubNodeOperation()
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
      m_iopSpec = (IOperation)iops.get(0);
      m_iopNode = (IOperation)iops.get(1);
   }

   /**
    * Makes the correct call on the underlying CCD object
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      // The spec must evaluate to non-null. The node is passed to addSubNode exactly as the
      // argument produced it.
      IMutableSpec spec = (m_iopSpec !=  null ? (IMutableSpec)m_iopSpec.invoke(context) : null);
      IMutableNode node = (m_iopNode !=  null ? (IMutableNode)m_iopNode.invoke(context) : null); 
      // The result is true only when addSubNode returns a node whose path is set. A null return,
      // or a node without a path, yields false.
      boolean rc = false;
      INode nodeAdded = spec.addSubNode(node);
      if (nodeAdded != null)
      {
          if (nodeAdded.getPath() != null) {
              rc = true;
          } else {
              String specName = spec.getName();
              String nodeName = nodeAdded.getRelativePath();
              String nodefind = specName + "/" + nodeName;
              if (spec.getINode(nodefind) != null) {
                  rc = false;
              }
          }
      }
      // The result is always a Boolean, never null.
      return new Boolean(rc);
   }
}
