/*
 * Script operation that turns an inheritance rule's attribute group ids into a map of attribute
 * group names. _init stores the first parameter as a sub-operation, and _invoke evaluates it to
 * get the rule. It looks up each id's name through AttrGroup.getNameById with the database context
 * and hands the collected names to ScriptUtils.buildHashMapFromArray. A null rule, or an id that
 * has no name, stops the call with an AustinException.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrGroup;
import com.ibm.ccd.element.common.InheritanceRule;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

//getMappedAttributeGroups = require;
public class GenGetMappedAttributeGroupsOperation extends COperation
{

    protected IOperation m_iopRule = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {

        m_iopRule = (IOperation) iParams.get(0);
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(iVars, ScriptContextEnum.CTX_ENUM.db);

        InheritanceRule rule = null;
        if (null != m_iopRule)
        {
            rule = (InheritanceRule) m_iopRule.invoke(iVars);
        }

        // Names are added in the order the rule's id list iterates, so the map built at the end
        // follows that order.
        ArrayList attrGroupList = new ArrayList();
        String groupName;

        // Container has mapped attribute groups
        if (null != rule)
        {
            List attrGroupIds = rule.getAttrGroups();

            // A rule whose group list is null yields an empty name list, and so a map built from
            // no names.
            if (null != attrGroupIds)
            {
                int[] groupIds = new int[attrGroupIds.size()];
                Iterator itr = attrGroupIds.iterator();

                while (itr.hasNext())
                {
                    // Each id is held as a String and parsed to an int before the lookup, so a
                    // non-numeric entry makes parseInt throw NumberFormatException.
                    groupName = AttrGroup.getNameById(ctx, Integer
                            .parseInt((String) itr.next()));

                    if (groupName != null)
                    {
                        attrGroupList.add(groupName);
                    }
                    else
                    {
                        // TODO- i18n the exception
                        throw new AustinException("Attribute Collection not found");
                    }
                }
            }
        }
        else
        {
            throw new AustinException("Rule / Container is null");
        }

        HashMap map = ScriptUtils.buildHashMapFromArray(attrGroupList);

        return map;
    }
}
