/*
 * Links a category to other categories listed in a script-supplied map, as one interpreter
 * operation. _init stores the argument operations by position. _invoke evaluates each one against
 * the same parameter map, turns the map into a list with ScriptUtils and calls mapToCategories on
 * the category.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICategory;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenMapCategoryToOrganizationsOperation extends COperation 
{
	protected IOperation m_iopCategory = null;
	protected IOperation m_iopList = null;
	protected IOperation m_iopBAdd = null;

	protected void _init( ArrayList arLParams ) throws AustinException 
	{
		m_iopCategory = ( IOperation )arLParams.get(0);
		m_iopList = ( IOperation )arLParams.get(1);
		// The third argument is optional; when it is absent m_iopBAdd stays null and the add flag
		// passed to mapToCategories defaults to false.
		if ( arLParams.size() > 2 )
			m_iopBAdd = ( IOperation )arLParams.get(2);
	}

	protected Object _invoke( HashMap hmSParams ) throws AustinException 
	{
		ICategory cty = ( ICategory )
			( ( null != m_iopCategory ) ? ( m_iopCategory.invoke( hmSParams ) ) : null );
		HashMap hmSList = ( ( null != m_iopList ) ? 
							( ( HashMap )m_iopList.invoke( hmSParams ) ) : null );
		Boolean bBAdd = 
			( ( null != m_iopBAdd ) ? ( ( Boolean )m_iopBAdd.invoke( hmSParams ) ) : null );
		
		cty.mapToCategories( 
			ScriptUtils.buildArrayListFromHashMap( hmSList ),
			
				( null == bBAdd ) ?
					false : bBAdd.booleanValue() );

		return null;
	}
}
