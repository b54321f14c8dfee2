/*
 * Script operation that builds a category set from the descendants of a given category. It
 * evaluates the category argument and an optional read-only flag, then reads the category's tree.
 * It queries the database for the descendant ids, using the company, tree, category and tree
 * version ids. The resulting int array is wrapped in a category set over that same tree.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CategorySet;
import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.ArrayIdSource;

import common.context.AustinContext;
import common.db.Int1DProcessor;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.CallDebrisMethods;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDescendentCategorySetForCategoryOperation extends COperation
{
  protected IOperation m_iopCat = null;
  /**
   * Optional second argument; it stays null when only one argument is passed.
   */
  protected IOperation m_iopBReadOnly = null;
  
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopCat = (IOperation) alArgs.get(0);

    if ( alArgs.size() > 1 )
    {
      m_iopBReadOnly = (IOperation) alArgs.get(1);
    }
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
	AustinContext ctx = (AustinContext) COperation.getVariable(customVariables, ScriptContextEnum.CTX_ENUM.db);
	ICategory cat = (ICategory) (m_iopCat != null ? m_iopCat.invoke( customVariables ) : null);
    Boolean bReadOnly = (Boolean) (m_iopBReadOnly != null ? m_iopBReadOnly.invoke( customVariables ) : null);
    // Defaults to false both when the flag argument is absent and when it evaluates to null.
    boolean bReadOnlyValue = false;
    if ( bReadOnly != null )
    {
      bReadOnlyValue = bReadOnly.booleanValue();
    }

	ICategoryTree catTree = cat.getCategoryTree();
    // Fetch the descendent category ids directly from the database.
    int iCatTreeId = catTree.getId();
    int iCompanyId = ctx.getCompanyId();

    int iVersionId = catTree.getVersionId();
    
    int iCatId = cat.getId();
    // The query runs with Int1DProcessor, and its result is cast to int[], holding one category id
    // per element.
    int[] catArray = (int[]) CallDebrisMethods.getDescendentCatIdsQ( ctx, iCompanyId, iCatTreeId, iCatId, iVersionId ).execute(Int1DProcessor.inst());

    ArrayIdSource ias = new ArrayIdSource( catArray );

    // The set is bound to the same context and tree, and it takes its ids from the array source
    // above.
    CategorySet cs = new CategorySet( ctx, catTree, ias, bReadOnlyValue );
    
    return cs;
  }
}
