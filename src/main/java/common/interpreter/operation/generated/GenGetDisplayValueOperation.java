/*
 * Script operation that returns an entry's display value. It uses a given locale when a second
 * argument supplies one, and otherwise the no-argument form of getDisplayValueForLocale.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.IEntry;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class GenGetDisplayValueOperation extends COperation
{
  protected IOperation m_iopEntry = null;
  /**
   * Optional; this stays null when no second argument is passed.
   */
  protected IOperation m_iopLocale = null;
    
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    m_iopEntry = (IOperation) alArgs.get(0);
    if ( alArgs.size() > 1 )
    {
      m_iopLocale = (IOperation) alArgs.get(1);
    }
  }
  
  protected Object _invoke(HashMap customVariables) throws AustinException
  {
    IEntry e = (IEntry) (m_iopEntry != null ? m_iopEntry.invoke( customVariables ) : null);
    Locale l = (Locale) (m_iopLocale != null ? m_iopLocale.invoke( customVariables ) : null);
    
    // A locale argument that evaluates to null takes the same path as no locale argument, so the
    // no-argument overload is used.
    if ( l != null )
    {
      return e.getDisplayValueForLocale( l );
    }
    else
    {
      return e.getDisplayValueForLocale();
    }
  }
}
