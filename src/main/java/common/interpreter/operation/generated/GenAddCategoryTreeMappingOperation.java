/*
 * Adds one more destination category to a source category's mapping in a category tree map, while
 * keeping the source's existing destinations. _invoke reads the current destination ids for the
 * source. It resolves each id to a category through the map's destination tree, appends the new
 * destination, and hands the whole list to setMappings. Three required operands come in order: the
 * map, the source, and the destination. The result is null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;
import com.ibm.ccd.content.interfaces.ICategoryTreeMap;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.HashMap;

/*
* Description: This Method will create a map between a Source Category and Destination Category.
* Mappings that already exist for the source category are kept.
*/

public class GenAddCategoryTreeMappingOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopCm = null;
  protected IOperation m_iopCateg1 = null;
  protected IOperation m_iopCateg2 = null;

  //--------------------------------------------------------------------------

  public GenAddCategoryTreeMappingOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    m_iopCm = (IOperation) alProps_p.get(i++);
    m_iopCateg1 = (IOperation) alProps_p.get(i++);
    m_iopCateg2 = (IOperation) alProps_p.get(i++);

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    ICategoryTreeMap ictmCm = null;
    ICategory iclCateg1 = null;
    ICategory iclCateg2 = null;

    // Get input param values
    ictmCm = m_iopCm != null ? ( ICategoryTreeMap )m_iopCm.invoke( hmVars_p ) : ictmCm;
    iclCateg1 = m_iopCateg1 != null ? ( ICategory )m_iopCateg1.invoke( hmVars_p ) : iclCateg1;
    iclCateg2 = m_iopCateg2 != null ? ( ICategory )m_iopCateg2.invoke( hmVars_p ) : iclCateg2;
    
    // setMappings receives the full list, so the source's current destinations are collected first
    // and passed along with the new one.
    MultiTypeList mtlCat = ictmCm.getDstCategoryIdList( iclCateg1.getId() );
    
    ArrayList alCat = new ArrayList();
    
    for ( int i = 0; i < mtlCat.size(); i++ ) 
    {
      // Each id is resolved through the map's destination side; for example, ids [4, 9] become two
      // categories before the new one is appended as the third entry.
      alCat.add  ( ictmCm.getDst().getCategory( mtlCat.getInt( i ) ) );
    }

    // The new destination is appended without a duplicate check, so a category that is already
    // mapped appears twice in the list passed on.
    alCat.add( iclCateg2 );
    
    // The source category is the key and the combined list is the value.
    ictmCm.setMappings( iclCateg1, alCat );

    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
