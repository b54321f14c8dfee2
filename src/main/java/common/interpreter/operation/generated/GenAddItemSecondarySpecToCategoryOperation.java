/*
 * Links a secondary item spec, named by a string, to a category, optionally limited to linked
 * catalogs. The context's catalog manager resolves the spec name to an id. The optional third
 * operand may be a single catalog or a HashMap whose values are catalogs; their ids are collected
 * as strings. addItemSpecById receives the spec id and that list, and the operation returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategory;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**  _ADD_ITEM_SECONDARY_SPEC_TO_CATEGORY_NAME_
  *  Method: _ADD_ITEM_SECONDARY_SPEC_TO_CATEGORY_NAME_(input Category, input string spec name, input linked catalog(s))
  *
  *  <description>
  *  		This method will add seconday spec to category
  *		
  */
public class GenAddItemSecondarySpecToCategoryOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopCategory = null;
  protected IOperation m_iopSSpecName = null;
  protected IOperation m_iopCtgs = null;
  //--------------------------------------------------------------------------

  public GenAddItemSecondarySpecToCategoryOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

		m_iopCategory = (IOperation) alProps_p.get(i++);
		m_iopSSpecName = (IOperation) alProps_p.get(i++);

		if ( alProps_p.size() > i )
		{
			// Optional operand; when it is absent, an empty catalog list is passed on.
			m_iopCtgs = (IOperation) alProps_p.get(i++);
		}

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    AustinContext ctx = (AustinContext)getVariable( hmVars_p, ScriptContextEnum.CTX_ENUM.db );
   	ICategory iclCategory = null;
   	String sSSpecName = null;
   	// Held as Object because the operand may yield either one catalog or a map of catalogs.
   	Object ictsCatalogs = null;


    // Get input param values
    iclCategory = m_iopCategory != null ? ( ICategory )m_iopCategory.invoke( hmVars_p ) : iclCategory;

    sSSpecName = m_iopSSpecName != null ? ( String )m_iopSSpecName.invoke( hmVars_p ) : sSSpecName;

 
    ictsCatalogs = m_iopCtgs != null ?  m_iopCtgs.invoke( hmVars_p ) : ictsCatalogs;
    
    // Catalog ids are stored as strings; for example, catalog id 12 becomes "12".
    ArrayList alCatalogIds = new ArrayList();
    // The spec id goes to addItemSpecById without any check here.
    int nSecondarySpecId = ctx.getCatalogMgr().getSpecIdByName( sSSpecName );
    
    
    // A null value, or any type other than ICatalog or HashMap, leaves the list empty without
    // error.
    if( null != ictsCatalogs )
    {
    	if( ictsCatalogs instanceof ICatalog )
     	{
       	alCatalogIds.add (((ICatalog)ictsCatalogs).getId()+"");
     	}
     	else if( ictsCatalogs instanceof HashMap )
     	{
     		// Only the map's values are read and the keys are ignored; each value must be an
     		// ICatalog, or the cast throws.
     		Iterator iter = ((HashMap)ictsCatalogs).values().iterator();
     		while( iter.hasNext() )
     		{
     		 	alCatalogIds.add( ((ICatalog) iter.next()).getId()+"");
     		}
     	}
    }
    // A null category throws NullPointerException here, after the spec lookup has already run.
    iclCategory.addItemSpecById( nSecondarySpecId, alCatalogIds );
    
    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
