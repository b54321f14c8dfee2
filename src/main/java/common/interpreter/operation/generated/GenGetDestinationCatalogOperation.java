/*
 * Script operation with no arguments that returns the destination catalog held in the script
 * variables, unchanged.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDestinationCatalogOperation extends COperation
{
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    // No init needed.
  }

  protected Object _invoke(HashMap customVariables) throws AustinException
  {
    // Casting to ICatalog here means a variable of another type fails at this point with
    // ClassCastException, not later in the script.
    ICatalog cat = (ICatalog) COperation.getVariable( customVariables, ScriptContextEnum.DESTINATION_CATALOG_ENUM.db );
    return cat;
  }
}
