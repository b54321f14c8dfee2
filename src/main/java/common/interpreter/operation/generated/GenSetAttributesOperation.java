/*
 * Sets a multi-valued attribute on a node or spec. It evaluates the target, an attribute name and
 * a map of values, and builds both a list and a set from the map. It checks that the target is an
 * INode or ISpec and that it is the mutable form of that type. A mutable node receives the set and
 * a mutable spec receives the list; null is returned.
 */
package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class GenSetAttributesOperation extends COperation {

    protected IOperation m_iopNode = null;
    protected IOperation m_iopSAttributeName = null;
    protected IOperation m_iopSValues = null;

    public GenSetAttributesOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopNode = (IOperation) listParameters.get(0);
        m_iopSAttributeName = (IOperation) listParameters.get(1);
        m_iopSValues = (IOperation) listParameters.get(2);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {
        com.ibm.ccd.element.interfaces.IUnique node = (com.ibm.ccd.element.interfaces.IUnique) (m_iopNode != null ? m_iopNode.invoke(hmVariables) : null);
        String attributeName = (String) (m_iopSAttributeName != null ? m_iopSAttributeName.invoke(hmVariables) : null);
        HashMap hmValues = (HashMap) (m_iopSValues != null ? m_iopSValues.invoke(hmVariables) : null);

        // Both collections are built up front because which one is used depends on the target type
        // checked below: the set for nodes, the list for specs.
        ArrayList listValues = ScriptUtils.buildArrayListFromHashMap(hmValues);
        HashSet setValues = ScriptUtils.buildHashSetFromHashMap(hmValues);

        // Check if Node is of type INode/ISpec
        if (! (node instanceof com.ibm.ccd.element.interfaces.INode) &&
            ! (node instanceof com.ibm.ccd.element.interfaces.ISpec)) {
            // A null target also ends here, since instanceof is false for null.
            throw new AustinException("Node is of wrong type");
        }

        // Check if Node is Mutable
        if ((node instanceof com.ibm.ccd.element.interfaces.INode) &&
            ! (node instanceof com.ibm.ccd.element.interfaces.IMutableNode)) {
            throw new AustinException("Node is not editable");
        }
        if ((node instanceof com.ibm.ccd.element.interfaces.ISpec) &&
            ! (node instanceof com.ibm.ccd.element.interfaces.IMutableSpec)) {
            throw new AustinException("Node is not editable");
        }

        // After the checks above exactly one branch runs; a target that is both a mutable node and
        // a mutable spec takes the node branch with the set.
        if (node instanceof com.ibm.ccd.element.interfaces.IMutableNode) {
            ((com.ibm.ccd.element.interfaces.IMutableNode) node).
                setAttributeValues(attributeName, setValues);
        } else
        if (node instanceof com.ibm.ccd.element.interfaces.IMutableSpec) {
            ((com.ibm.ccd.element.interfaces.IMutableSpec) node).
                setAttributeValues(attributeName, listValues);
        }

        return null;
    }

}
