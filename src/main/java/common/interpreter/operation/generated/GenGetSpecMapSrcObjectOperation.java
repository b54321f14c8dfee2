/*
 * Evaluates its argument to a spec map and returns the map's source object from getSrcObject.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.ISpecMap;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSpecMapSrcObjectOperation extends COperation
{
  protected IOperation m_iopSpecmap = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    // Only arguments.get(0) is read, so at least one argument is needed; an empty list throws
    // IndexOutOfBoundsException here.
    m_iopSpecmap = (IOperation) arguments.get(0);
  }
  
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    ISpecMap sm = ( m_iopSpecmap == null ) ? null : (ISpecMap) m_iopSpecmap.invoke( localVariables );
    return sm.getSrcObject();
  }
}
