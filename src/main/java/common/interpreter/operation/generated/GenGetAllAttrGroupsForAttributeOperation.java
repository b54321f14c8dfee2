package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public class GenGetAllAttrGroupsForAttributeOperation
    extends common.interpreter.operation.COperation 
{

    /**
     * No-arg constructor.
     */
    public GenGetAllAttrGroupsForAttributeOperation()
    {
        super();
    }



    protected IOperation m_iopAttrPath   = null;   

    protected void _init(ArrayList listArgParseInfo) throws AustinException
    {
        m_iopAttrPath = (IOperation) listArgParseInfo.get(0);
    }

    protected Object _invoke(HashMap mpVariables) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(mpVariables, ScriptContextEnum.CTX_ENUM.db);
        String asAttrPath = (m_iopAttrPath != null ? (String) m_iopAttrPath.invoke(mpVariables) : null);




        // First, we need to parse the match string, which is an attribute path (like "APO/Software/Version Number").

        String sRootName = common.util.StringUtils.getRootNameFromPath(asAttrPath, "/");

        // When the helper finds no root segment, the path has no "/" and the whole path is taken
        // as the spec name.
        if (common.util.StringUtils.isEmpty(sRootName))
            sRootName = asAttrPath; // If there's no "/" in the path, then it must be the root node



        // Specs are looked up by name within the current company only.
        ISpec spec = ctx.getCatalogMgr().getSpecByName(sRootName, ctx.getCompanyId());

        boolean bInvalid = true;

        // If we found a spec for the given name
        if (spec != null)
        {
            // Now see if we can find the node by it's path, starting at the spec root node
            INode loNode = (INode) spec.getINode(asAttrPath);

            if (null != loNode) 
            {
                bInvalid = false;
                // Ids are fetched first and then loaded in one bulk call rather than one group at
                // a time.
                int[] attrGroupIds = AttrGroup.getAttributeGroupIdsForSpecNode(ctx, spec.getId(), loNode.getId());
                Set attrGroupSet = AttrGroup.bulkGetByIds(ctx, attrGroupIds);
                HashMap scriptcontextTemp = common.interpreter.util.ScriptUtils.buildHashMapFromSet(attrGroupSet);
                return scriptcontextTemp;
            }
        }

        // Reached only when the spec or the node was not found; both cases report the same
        // message.
        if (bInvalid)
            throw new AustinException("Invalid path: " + asAttrPath);


        return null;
    }

}
