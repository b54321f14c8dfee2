/*
 * Script operation that collects the attribute paths of every spec node belonging to an attribute
 * group. It asks AttrGroup for the group's spec node ids. For each id it resolves the spec through
 * the catalog manager and then the node within that spec. Each node found has its path stored in a
 * map keyed by a running counter rendered as a string. Ids whose spec or node cannot be found are
 * skipped, and the keys leave no gap for them.
 */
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class GenGetAllAttributePathsFromAttrGroupOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetAllAttributePathsFromAttrGroupOperation()
    {
        super();
    }



    protected IOperation m_iopAttrGroup   = null;   

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopAttrGroup = (IOperation) listArgParseInfo.get(0);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);
        IAttrGroup loAttrGroup = (m_iopAttrGroup != null ? (IAttrGroup) m_iopAttrGroup.invoke(mpVariables) : null);

        int MAX_DEPTH = 999999999;

       // The depth bound is handed to getSpecNodeIdSet as is. The returned set is also used below
       // to size the result map.
       Set nodeIds = AttrGroup.getSpecNodeIdSet(ctx, loAttrGroup.getId(), MAX_DEPTH);
        // Keys are "0", "1" and so on, assigned in the set's iteration order.
        java.util.Map mpAttrGroup = new java.util.HashMap( nodeIds.size()); 
        int i=0;

        Iterator it = nodeIds.iterator();

        while (it.hasNext())
        {
            SpecNodeId snId = (SpecNodeId)it.next();

            // Each id carries its own spec id, so the spec is fetched anew for every node and one
            // group may span several specs.
            ISpec loSpec = ctx.getCatalogMgr().getSpecById(snId.getSpecId());

            // If we found a spec for the given id
            if (loSpec != null)
            {
                INode loNode = (INode) loSpec.getINode(snId.getNodeId());
               
 
                if (null != loNode)
                {
                    // add this tree node to our collection
                    mpAttrGroup.put(i +"",loNode.getPath());
                    // The counter advances only on a successful lookup. With three ids where the
                    // second has no node, the keys are "0" and "1", holding the first and third
                    // paths.
                    i++;
                } 
            }
        } // while



        return mpAttrGroup;
   }

}
