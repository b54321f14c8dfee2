/*
 * Takes no arguments and returns the object stored in the local variables under the source-catalog
 * script context key, cast to ICatalog.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ICatalog;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSourceCatalogOperation extends COperation
{
  /**
   * There is nothing to prepare here, because the result comes entirely from the local variables
   * when the operation is invoked.
   */
  protected void _init(ArrayList arguments) throws AustinException
  {
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    return (ICatalog) super.getVariable( localVariables, ScriptContextEnum.SOURCE_CATALOG_ENUM.db);
  }
}
