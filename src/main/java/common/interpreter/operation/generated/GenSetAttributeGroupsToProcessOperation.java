/*
 * Limits which attribute groups a catalog or hierarchy container will process. It passes the
 * values of the script's map, or null when no map is given, to setAttributeGroupsToProcess. It
 * then adds the container's default core and user-defined core attribute group ids on top of that
 * selection.
 */
package common.interpreter.operation.generated;

import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class GenSetAttributeGroupsToProcessOperation extends COperation {

    protected IOperation m_iopCatalogOrHierarchy = null;
    protected IOperation m_iopHmAttrGroups = null;

    public GenSetAttributeGroupsToProcessOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopCatalogOrHierarchy = (IOperation) listParameters.get(0);
        m_iopHmAttrGroups = (IOperation) listParameters.get(1);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {
        com.ibm.ccd.element.interfaces.IContainer cth = (com.ibm.ccd.element.interfaces.IContainer) (m_iopCatalogOrHierarchy != null ? m_iopCatalogOrHierarchy.invoke(hmVariables) : null);
        HashMap hmAttrGroups = (HashMap) (m_iopHmAttrGroups != null ? m_iopHmAttrGroups.invoke(hmVariables) : null);

        Collection colAttrGroups = null;
        if (null != hmAttrGroups) {
            colAttrGroups = hmAttrGroups.values();
        }
        cth.setAttributeGroupsToProcess(colAttrGroups);
        // The two core groups are added after the set call, so moving the set below them would
        // discard them; keep this order.
        cth.addToAttributeGroupsToProcess(cth.getDefaultCoreAttributeGroupId());
        cth.addToAttributeGroupsToProcess(cth.getUserDefinedCoreAttributeGroupId());

        return null;
    }

}
