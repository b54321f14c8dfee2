/*
 * Script operation that maps one category of a source category tree to the categories it
 * corresponds to in a destination tree. _init stores two sub-operations, the source category first
 * and the destination tree second. _invoke evaluates both and takes the source tree from the
 * category. It then fetches the tree map between the source and destination trees for the source
 * tree's current version and reads the destination category ids recorded for the source category's
 * id.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Return the mapped categories from a source category tree to a destination category tree
 * 
 * 
 */
//getMappedCategories = require source_category destination_tree;
public class GenGetMappedCategoriesOperation extends COperation
{

    protected IOperation m_iopSrcCateg = null;
    protected IOperation m_iopDstCtr = null;

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_init(java.util.ArrayList)
     */
    protected void _init(ArrayList iParams) throws AustinException
    {
        m_iopSrcCateg = (IOperation) iParams.get(0);
        m_iopDstCtr = (IOperation) iParams.get(1);
    }

    /*
     * (non-Javadoc)
     * 
     * @see common.interpreter.operation.COperation#_invoke(java.util.HashMap)
     */
    protected Object _invoke(HashMap iVars) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(iVars, ScriptContextEnum.CTX_ENUM.db);

        ICategory srcCateg = null;
        ICategoryTree srcTree = null;
        ICategoryTree dstTree = null;

        if (null != m_iopSrcCateg)
        {
            srcCateg = (ICategory) m_iopSrcCateg.invoke(iVars);
        }
        if (null != m_iopDstCtr)
        {
            dstTree = (ICategoryTree) m_iopDstCtr.invoke(iVars);
        }

        srcTree = srcCateg.getCategoryTree();

        MultiTypeList mappedCatIds = null;
        mappedCatIds = srcTree.getCategoryTreeMapByVersion(dstTree,
                srcTree.getVersionId()).getDstCategoryIdList(srcCateg.getId());

        HashMap mappedCatList = new HashMap();

        // The result map is keyed by position as strings, so ids at positions 0, 1 and 2 become
        // keys "0", "1" and "2", each holding the destination tree's category for that id.
        for (int i = 0; i < mappedCatIds.size(); i++)
        {
            mappedCatList
                    .put("" + i, dstTree.getCategory(mappedCatIds.getInt(i)));
        }

        return mappedCatList;
    }
}
