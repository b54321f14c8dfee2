/*
 * Adds locales, given as a comma-separated string, to an attribute group and then saves the group.
 * The operands are the attribute group and then the string. LocaleUtils parses the string into a
 * set, addLocales applies the set using the context from the variable map, and save stores the
 * group. The operation returns null.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IAttrGroup;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.LocaleUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

/*
* Description: This method will add locales in attr group based on the CSV string passed.
*/

public class GenAddLocalesToAttrGroupOperation extends COperation
{
	//--------------------------------------------------------------------------

  protected IOperation m_iopAttrGroup = null;
  protected IOperation m_iopLocalesCSVString = null;

  //--------------------------------------------------------------------------

  public GenAddLocalesToAttrGroupOperation()
  {
  }

	//--------------------------------------------------------------------------

  // For internal initialisation
  protected void _init( ArrayList alProps_p ) throws AustinException
  {
  	int i = 0;

    m_iopAttrGroup = (IOperation) alProps_p.get(i++);
    // Both operands are required; a shorter property list makes get throw.
    m_iopLocalesCSVString = (IOperation) alProps_p.get(i++);

  }

	//--------------------------------------------------------------------------

  protected Object _invoke( HashMap hmVars_p ) throws AustinException
  {                                             
    // Output Param
    Object opObj = null;

    // Input Params - Set defaults
    AustinContext ctx = (AustinContext)getVariable( hmVars_p, ScriptContextEnum.CTX_ENUM.db );
 		IAttrGroup iAttrGroup = null;
 		String sLocalesCSVString = null;

    // Get input param values
    iAttrGroup = m_iopAttrGroup != null ? ( IAttrGroup )m_iopAttrGroup.invoke( hmVars_p ) : iAttrGroup;
    sLocalesCSVString = m_iopLocalesCSVString != null ? ( String )m_iopLocalesCSVString.invoke( hmVars_p ) : sLocalesCSVString;

    // The string is parsed before the group is touched, so if parsing throws, the group is left
    // unchanged.
    java.util.Set vecLocales = LocaleUtils.getLocalesFromCSVLocaleString( sLocalesCSVString );
    
    // The context is passed through unchanged to addLocales and then to save.
    iAttrGroup.addLocales( ctx, vecLocales );
    // save runs right after addLocales, with the same context, so each call of this operation
    // stores its change.
    iAttrGroup.save( ctx );

    return opObj;
    
  }

  //--------------------------------------------------------------------------
}
