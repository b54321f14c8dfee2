/*
 * Grants or withdraws view permission for one attribute collection on a catalog access privilege
 * object. It resolves the collection name to an id, then edits the privilege's holder map, which
 * is keyed by that id as a string. A non-null permission puts a new AttrGroupHolder carrying the
 * view flag, and a null permission removes the entry. The result is Boolean true on success, and
 * false when the privilege or name is null or any exception is raised.
 */
package common.interpreter.operation.generated;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;
import common.util.Checks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class GenSetAccessPrvOperation extends COperation {

    protected IOperation m_iopCap = null;
    protected IOperation m_iopAttrGroupName = null;
    protected IOperation m_iopPermission = null;

    public GenSetAccessPrvOperation() {
    }

    protected void _init(ArrayList listParameters) throws common.error.AustinException {
        m_iopCap = (IOperation) listParameters.get(0);
        m_iopAttrGroupName = (IOperation) listParameters.get(1);
        m_iopPermission = (IOperation) listParameters.get(2);
    }

    protected Object _invoke(HashMap hmVariables) throws common.error.AustinException {

        AustinContext context = (AustinContext)COperation.getVariable(hmVariables, ScriptContextEnum.CTX_ENUM.db);

        com.ibm.ccd.content.interfaces.ICtgAccessPrv cap = (com.ibm.ccd.content.interfaces.ICtgAccessPrv) (m_iopCap != null ? m_iopCap.invoke(hmVariables) : null);
        String attrGroupName = (String) (m_iopAttrGroupName != null ? m_iopAttrGroupName.invoke(hmVariables) : null);
        String permission = (String) (m_iopPermission != null ? m_iopPermission.invoke(hmVariables) : null);

        try {
            // A missing privilege or collection name is not treated as an error; the script simply
            // receives false.
            if (cap == null || attrGroupName == null) {
                return new Boolean(false);
            }

            Map hmAttrGroupHolder = cap.getHmAttrGroupHolder();
            int attrGroupId = com.ibm.ccd.element.common.AttrGroup.getIdByName(
                    context, attrGroupName);
            // An unknown name comes back as the Checks default id; the exception thrown here is
            // caught below, logged, and turned into false rather than reaching the script.
            if (attrGroupId == Checks.ATTR_GROUP_ID_DEFAULT_VALUE) {
                throw new AustinException(
                    "Invalid Attribute Collection Name: " + attrGroupName);
            }

            if (null != permission) {
                com.ibm.ccd.element.common.AttrGroupHolder agh =
                    new com.ibm.ccd.element.common.AttrGroupHolder(attrGroupId);

                // Only the first character of the permission string is used, so "V" and "View" set
                // the same flag; an empty string throws inside charAt, which the catch below turns
                // into false.
                agh.setViewable(permission.charAt(0));
                // The key is the decimal id as a string, for example id 42 becomes "42", the same
                // form the removal branch uses.
                hmAttrGroupHolder.put(attrGroupId + "", agh);
            } else {
                hmAttrGroupHolder.remove(attrGroupId + "");
            }

            return new Boolean(true);
        } catch (Exception e) {
            Logger logger = Logger.getLogger("setAccessPrv");
            logger.error("Exception caught", e);
        }

        return new Boolean(false);
    }

}
