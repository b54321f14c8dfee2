/*
 * Returns a script map built from the paths of a spec's attributes, in the order given by
 * getOrderedAttributeNodeList. It evaluates its argument to a spec, copies each node's path into
 * an array of the same size, and passes that array to ScriptUtils.buildHashMapFromArray. It
 * differs from the names operation only in calling getPath.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GenGetSpecAttribPathsOperation extends COperation
{
  protected IOperation m_iopSpec = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    m_iopSpec = (IOperation) arguments.get(0);
  }
  
  /**
   * Implementation of operation getSpecAttribPaths
   * 
   * @param localVariables (HashMap)
   * 
   * @return HashMap built from the ordered attribute paths
   */
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    ISpec spec = ( m_iopSpec == null ) ? null : (ISpec) m_iopSpec.invoke( localVariables );
    ArrayList attributes = spec.getOrderedAttributeNodeList();
    String[] arrNames = new String[attributes.size()];
    for ( int i = 0; i < arrNames.length; i++ )
    {
      // Each list element is cast to INode, so an element of any other type raises
      // ClassCastException.
      INode attribute = (INode) attributes.get(i);
      arrNames[i] = attribute.getPath();
    }

    return ScriptUtils.buildHashMapFromArray(arrNames);
  }
}
