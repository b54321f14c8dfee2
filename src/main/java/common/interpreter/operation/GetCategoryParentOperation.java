/*
 * Script operation that returns one parent of a category, or null when it has none. An optional
 * second child supplies a category cache, which is passed to getParents only if the cache belongs
 * to the same category tree as the category.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryCache;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GetCategoryParentOperation
    extends COperation
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp " +
        ", 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/GetCategoryParentOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    IOperation m_iopCategoryObj = null;
    IOperation m_iopCategoryCacheObj = null;

    protected void _init(ArrayList alChildren)
        throws AustinException
    {
        m_iopCategoryObj = (IOperation) alChildren.get(0);
        if (alChildren.size() > 1)
            m_iopCategoryCacheObj = (IOperation) alChildren.get(1);

    }

    protected Object _invoke(HashMap scheduledVariables)
        throws AustinException
    {
        ICategory iCategory = (ICategory) m_iopCategoryObj.invoke(scheduledVariables);

        ICategoryCache iCatCache = null;
        if (null != m_iopCategoryCacheObj)
            iCatCache = (ICategoryCache)m_iopCategoryCacheObj.invoke(scheduledVariables);

        HashMap hmParentCats = null;
        // A cache from a different tree is not used; the getParents call without a cache runs
        // instead.
        if (null != iCatCache && iCatCache.getCategoryTree().getId() == iCategory.getCategoryTreeId())
            hmParentCats = iCategory.getParents(iCatCache);
        else
            hmParentCats = iCategory.getParents();
        
        ICategory iCategoryParent = null;
        if (null != hmParentCats && hmParentCats.size() > 0)
            iCategoryParent = (ICategory) hmParentCats.get(hmParentCats.keySet().iterator().next());

        return iCategoryParent;
    }
   
}
