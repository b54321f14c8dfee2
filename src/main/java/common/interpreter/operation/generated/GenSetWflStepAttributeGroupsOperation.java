/*
 * Script operation that sets the attribute groups of a workflow step from a script map. A script
 * helper flattens the map to a list, each element is resolved to an attribute group, and the
 * resolved groups replace the step's groups through its setter; it returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.interfaces.IAttrGroup;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetWflStepAttributeGroupsOperation extends COperation
{
    protected IOperation m_iopWflStep = null;
    protected IOperation m_iopHmAttrGroups = null;

    protected void _init(ArrayList pParamList) throws AustinException
    {
        m_iopWflStep = (IOperation) pParamList.get(0);
        m_iopHmAttrGroups = (IOperation) pParamList.get(1);
    }

    protected Object _invoke(HashMap pInfo) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(pInfo, ScriptContextEnum.CTX_ENUM.db);

        //
        //  Get all of the params.
        //
        IWorkflowStep paramWflStep = (m_iopWflStep != null) ? (IWorkflowStep) m_iopWflStep.invoke(pInfo) : null;
        HashMap paramHmAttrGroups = (m_iopHmAttrGroups != null) ? (HashMap) m_iopHmAttrGroups.invoke(pInfo) : null;
        ArrayList paramAttrColls = ScriptUtils.buildArrayListFromHashMap(paramHmAttrGroups);

        //  Fill out the list.
        ArrayList al = new ArrayList(paramAttrColls.size());
        IAttrGroup attrGrp = null;
        // Strings are looked up by name and AttrGroup instances are taken as they are; an element
        // of any other type, or a name with no match, is reported on standard output and skipped.
        // For example, a known name, an AttrGroup and the number 5 give a two-entry list.
        for (int i = 0;i < paramAttrColls.size();i++)
        {
            Object thisItem = paramAttrColls.get(i);
            // Reset on each pass so a group found for the previous element is never carried over
            // to one that does not resolve.
            attrGrp = null;
            if (thisItem instanceof String)
            {
                attrGrp = AttrGroup.getByName(ctx, (String) thisItem);
            }
            if (thisItem instanceof AttrGroup)
            {
                attrGrp = (AttrGroup) thisItem;
            }

            if (attrGrp == null)
            {
                System.out.println("Attribute Collection: [" + thisItem + "] not found");
            }
            else
            {
                al.add(attrGrp);
            }
        }

        //  Call method.
        paramWflStep.setAttributeGroups(al);

        return null;
    }

}
