/*
 * Script operation that returns every full path of a category as a map keyed by index strings. The
 * delimiter defaults to the script's category-delimiter variable and can be overridden by a second
 * child. A third child, a Boolean, says whether the root is included.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.interfaces.ICategory;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GetCategoryPathsOperation extends COperation
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp " +
        ", 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    IOperation m_iopCategoryObj = null;
    IOperation m_iopCatDelimiterObj = null;
    IOperation m_iopWithRoot = null;

    protected void _init(ArrayList alChildren) throws AustinException
    {
        m_iopCategoryObj = (IOperation) alChildren.get(0);
        if (alChildren.size() > 1)
            m_iopCatDelimiterObj = (IOperation) alChildren.get(1);
        if (alChildren.size() > 2)
            m_iopWithRoot = (IOperation) alChildren.get(2);
    }

    protected Object _invoke(HashMap scheduledVariables)
        throws AustinException
    {
        ICategory iCategory = (ICategory) m_iopCategoryObj.invoke(scheduledVariables);
        String cat_delimiter = (String) getVariable(scheduledVariables, ScriptContextEnum.CAT_DELIMITER_ENUM.db);
        boolean withRoot = false;

        // The override is applied after the default lookup, so an explicit delimiter child always
        // wins.
        if ( null != m_iopCatDelimiterObj )
            cat_delimiter = (String)m_iopCatDelimiterObj.invoke(scheduledVariables);

        if ( null != m_iopWithRoot  )
            withRoot = ((Boolean)m_iopWithRoot.invoke(scheduledVariables)).booleanValue();

        ArrayList fullPaths = iCategory.getFullPaths(cat_delimiter, withRoot);

        // turn arraylist into hashmap
        HashMap paths = new HashMap();
        // Keys are the decimal index as a string, so paths [a, b] become {"0": a, "1": b}. An
        // empty list gives an empty map.
        for (int i = 0; i < fullPaths.size(); i++)
        {
            paths.put("" + i, fullPaths.get(i));
        }

        return paths;
    }
}
