/*
 * Script operation, taking no arguments, that returns the name of the spec map found in the script
 * variables under the spec-map context key.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISpecMap;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetDefaultSpecMapNameOperation extends COperation
{
  protected void _init( ArrayList alArgs ) throws AustinException
  {
    // Nothing to set up; the spec map is read on each invoke.
  }

  protected Object _invoke(HashMap customVariables) throws AustinException
  {
    // The cast throws ClassCastException if the variable under the spec-map key holds an object of
    // another type.
    ISpecMap localSpecMap = (ISpecMap)COperation.getVariable(customVariables, ScriptContextEnum.SPECMAP_ENUM.db);
    return localSpecMap.getName();
  }
}
