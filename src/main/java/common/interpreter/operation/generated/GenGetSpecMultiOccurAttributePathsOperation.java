/*
 * Returns a script map built from the paths of a spec's multi-occurring attribute nodes. It
 * evaluates its argument to a spec, reads getMultiOcurringNodes, and copies each node's path in
 * list order into a growable list. That list is handed to ScriptUtils.buildHashMapFromArray, which
 * here receives an ArrayList, while the attribute operations pass it a String array.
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

public class GenGetSpecMultiOccurAttributePathsOperation extends COperation
{
  protected IOperation m_iopSpec = null;

  protected void _init(ArrayList arguments) throws AustinException
  {
    m_iopSpec = (IOperation) arguments.get(0);
  }
  
  /**
   * Implementation of operation getSpecMultiOccurAttributePaths
   * 
   * @param localVariables (HashMap)
   * 
   * @return HashMap built from the paths of the multi-occurring attributes
   */
  protected Object _invoke( HashMap localVariables ) throws AustinException
  {
    ISpec spec = ( m_iopSpec == null ) ? null : (ISpec) m_iopSpec.invoke( localVariables );
    ArrayList attributes = spec.getMultiOcurringNodes();
    // The list starts at default capacity and gains one path per node, so an empty node list
    // leaves it empty.
    ArrayList arrNames = new ArrayList();
    for ( int i = 0; i < attributes.size(); i++ )
    {
      INode attribute = (INode) attributes.get(i);
      arrNames.add(attribute.getPath());
    }

    return ScriptUtils.buildHashMapFromArray(arrNames);
  }
}
