package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Const;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

/**
 * Perform a deep copy of all the nodes in a subspec from one spec to another names AddSubSpec
 * The return value is a Boolean.
 */
public class GenAddSubSpecOperation extends COperation 
{
   protected IOperation m_iopSpec = null;
   protected IOperation m_iopSubSpec = null;

   /**
    * Used by COperation only.
    */
   public GenAddSubSpecOperation()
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
      m_iopSubSpec = (IOperation)iops.get(1);
   }

   /**
    * Makes the correct call on the underlying CCD object.
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      IMutableSpec spec = (m_iopSpec !=  null ? (IMutableSpec)m_iopSpec.invoke(context) : null);
      ISpec tempSpec = (m_iopSubSpec !=  null ? (IMutableSpec)m_iopSubSpec.invoke(context) : null); 
      // rc starts true and is only ever set to false, so a single failure decides the result.
      boolean rc = true;
      // rudimentary error checking - is the spec really a subspec?
      String type = tempSpec.getType();
      // Any type other than sub spec returns FALSE before anything is copied into the target spec.
      if (!SpecTypeEnum.SUB_SPEC_ENUM.db.equals(type))
      {
         return Boolean.FALSE;
      }
      HashMap map = tempSpec.getPathMap();
      // The keys are sorted so that a parent path comes before any path that extends it. For
      // example, "S/a" sorts before "S/a/b", which lets parents be added first.
      String[] keys = (String[]) map.keySet().toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
      Arrays.sort(keys);
      // Index 0, the smallest key after sorting, is skipped. A path that is a prefix of every
      // other path sorts there. A map with zero or one key copies nothing and returns true.
      for (int i = 1; i< keys.length; i++)
      {
         IMutableNode node = (IMutableNode)map.get(keys[i]);
         INode nodeAdded = spec.addSubNode(node);
         if (nodeAdded != null)
         {
             if (nodeAdded.getPath() == null) {
                 String specName = spec.getName();
                 String nodeName = nodeAdded.getRelativePath();
                 String nodefind = specName + "/" + nodeName;
                 if (spec.getINode(nodefind) != null) {
                     rc = false;
                 }
             }
         }
         else
         {
            // A null from addSubNode marks the result false, but the loop goes on, so the
            // remaining nodes are still added.
            rc = false;
         }
      }
      return new Boolean(rc);
   }
}
