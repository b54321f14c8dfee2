/*
 * Attaches one category as a child of another and reports the outcome as a Boolean. It takes two
 * required operands in order, the parent and then the child. _invoke evaluates both and calls
 * addChild on the parent.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**  _ADD_CHILD_CATEGORY_NAME_
  *  Method: _ADD_CHILD_CATEGORY_NAME_(input category, input child category)
  *
  *  <description>
  *  		This method add child category to the category. It returns true or false.
  *			
  *		
  */
public class GenAddChildCategoryOperation extends COperation
{

	//--------------------------------------------------------------------------

  protected IOperation m_iopParentCat = null;
  protected IOperation m_iopChildCat = null;

  //--------------------------------------------------------------------------

  public GenAddChildCategoryOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    // The parent comes first and the child second; swapping the script arguments reverses the
    // relationship.
    m_iopParentCat = (IOperation) alProps_p.get(i++);
    m_iopChildCat = (IOperation) alProps_p.get(i++);

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    ICategory iclCatParent = null;
   	ICategory iclCatChild = null;


    // Get input param values
    iclCatParent = m_iopParentCat != null ? ( ICategory )m_iopParentCat.invoke( hmVars_p ) : iclCatParent;
    iclCatChild = m_iopChildCat != null ? ( ICategory )m_iopChildCat.invoke( hmVars_p ) : iclCatChild;

    try
    {
    	// An AustinException from addChild becomes FALSE, so callers test the result instead of
    	// catching. Other exceptions still propagate, such as a NullPointerException from a null
    	// parent.
    	iclCatParent.addChild( iclCatChild );
    	// TRUE is set only after addChild returns normally.
    	opObj = Boolean.TRUE;
    }
    catch( AustinException me )
    {
      opObj = Boolean.FALSE;
    }
    
    // When this line is reached, the result is TRUE or FALSE, never null.
    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
