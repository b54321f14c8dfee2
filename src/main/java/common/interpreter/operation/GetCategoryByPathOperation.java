/*
 * Script operation that finds a category in a category tree from a path relative to the tree's
 * root. It evaluates the tree, path and delimiter children, plus an optional light flag. It then
 * prefixes the path with the delimiter and the root category's name and asks the tree for the
 * category at that full path. A lookup that throws AustinException yields null.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.interfaces.INamed;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GetCategoryByPathOperation extends COperation
//=======================================================
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp " +
        ", 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    IOperation m_iopCtrObj;
    IOperation m_iopPath;
    IOperation m_iopDelim;
    IOperation m_iopLight;
    IOperation m_iopReadOnly;

    protected void _init(ArrayList alChildren)
             throws AustinException
    //----------------------------------------------------------------
    {
        m_iopCtrObj = (IOperation) alChildren.get(0);
        m_iopPath = (IOperation) alChildren.get(1);
        m_iopDelim = (IOperation) alChildren.get(2);

        // A fourth child, when present, must evaluate to a Boolean. Children past the fourth are
        // ignored.
        if (alChildren.size() > 3)
            m_iopLight = (IOperation) alChildren.get(3);
    }

    protected Object _invoke(HashMap scheduledVariables)
        throws AustinException
    //-----------------------------------------------
    {
        ICategoryTree ctr = (ICategoryTree) m_iopCtrObj.invoke(scheduledVariables);
        String sPath = (String) m_iopPath.invoke(scheduledVariables);
        String sDel = (String) m_iopDelim.invoke(scheduledVariables);
        boolean isLight = false;
        boolean readOnly = false;

        if (m_iopLight != null)
            isLight = ((Boolean) m_iopLight.invoke(scheduledVariables)).booleanValue();

        if (m_iopReadOnly != null)
            readOnly = ((Boolean) m_iopReadOnly.invoke(scheduledVariables)).booleanValue();

        // Example: root "Products", delimiter "/" and path "Shoes/Boots" give
        // "Products/Shoes/Boots". With an empty path the full path is just the root name, and with
        // an empty delimiter the path is appended directly.
        if (!"".equals(sDel) && !"".equals(sPath))
            sPath = sDel + sPath;

        INamed rootCategory = ctr.getRootCategory(true);

        String fullPath = rootCategory.getName() + sPath;

        ICategory cat = null;

        try
        {cat = ctr.getCategoryByPath(fullPath, sDel, isLight, readOnly);}
        catch (AustinException a) {}

        return cat; // May be null if the category does not exist
    }
}
