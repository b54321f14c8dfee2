package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.SpecNodeId;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Add a spec to an attr group refresh the cache + invalidating picture group cache if needed
 */
public class GenAddSpecToAttrGroupOperation extends COperation
{
   protected IOperation m_iopAttrGroup = null;
   protected IOperation m_iopSpec      = null;
   protected IOperation m_iopBDynamic  = null;

   /**
    * Used by COperation only.
    */
   public GenAddSpecToAttrGroupOperation()
   { }

   /**
    * Called once by the parser to initialize the operation.
    * @param iops the arguments for this operation
    * @throws AustinException if not properly initialized
    */
   protected void _init(ArrayList iops) throws AustinException
   {
      m_iopAttrGroup = (IOperation)iops.get(0);
      m_iopSpec      = (IOperation)iops.get(1);
      // Unlike the optional flags of other operations, all three arguments, including the flag at
      // index 2, are required.
      m_iopBDynamic  = (IOperation)iops.get(2);
   }

   /**
    * Makes the correct call on the underlying CCD object.
    * @param context a map containing context sensitive information
    * @return the returned object(s) of the op
    * @throws AustinException if invoking this operation fails
    */
   protected Object _invoke(HashMap context) throws AustinException
   {
      AustinContext  oCtx      = (AustinContext)COperation.getVariable(context, ScriptContextEnum.CTX_ENUM.db);
      IAttrGroup     grp       = (m_iopAttrGroup != null ? (IAttrGroup)m_iopAttrGroup.invoke(context) : null);
      ISpec          spec      = (m_iopSpec != null ? (ISpec)m_iopSpec.invoke(context) : null);
      // The flag must evaluate to a non-null Boolean. A missing operation or a null result unboxes
      // to a NullPointerException.
      boolean        bDynamic  = ((m_iopBDynamic != null) ? (Boolean)m_iopBDynamic.invoke(context) : null).booleanValue();
      
      if (bDynamic)
      {
         // In the dynamic case the whole spec is registered by id in one call. No per-node adds or
         // cache cleanup are done here.
         AttrGroup.addDynamicSpec(oCtx, grp.getId(), spec.getId(), true);
      }
      else
      {
         // changes records whether any node was added. An empty node list therefore leaves the
         // group's view cache untouched.
         int changes = 0;
         ArrayList nodeList = spec.getNodeList();
         for (int i = 0; i < nodeList.size(); i++)
         {
            changes = 1;
            INode node = (INode) nodeList.get(i);
            // Each node is identified by the pair of its spec id and its node id.
            SpecNodeId sNid = new SpecNodeId(spec.getId(), node.getId());
            AttrGroup.add(oCtx, grp.getId(), sNid, false);
         }

         // The cache for the group is cleared once after the loop, not once per node.
         if (changes != 0)
         {
            oCtx.getCtgViewMgr().cleanCacheForAttrGroup(grp.getId());
         }
      }

      return null;
   }
}
