/*
 * Script operation that switches the tabular display of a tab row on or off. It resolves the row's
 * spec through the catalog manager of the context found in the info map, and changes the row only
 * when that spec exists and the row's node is a grouping node; it returns null either way.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.CtgTabRow;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.logger.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class GenSetTabularOperation extends COperation
{
    protected IOperation m_iopTabRow = null;
    protected IOperation m_iopStr = null;

    protected void _init(ArrayList pParamList) throws AustinException
    {
        m_iopTabRow = (IOperation) pParamList.get(0);
        m_iopStr = (IOperation) pParamList.get(1);
    }

    protected Object _invoke(HashMap pInfo) throws AustinException
    {
        AustinContext ctx = (AustinContext) getVariable(pInfo, ScriptContextEnum.CTX_ENUM.db);

        CtgTabRow tabrow = (m_iopTabRow != null) ? (CtgTabRow) m_iopTabRow.invoke(pInfo) : null;
        String str = (m_iopStr != null) ? (String) m_iopStr.invoke(pInfo) : null;
        // Failures from here on, including null operands or a missing context, are printed and
        // logged rather than thrown; the operand evaluations above sit outside the try, so their
        // exceptions still propagate.
        try {
            ISpec spec = ctx.getCatalogMgr().getMutableSpecById( tabrow.getSpecId() );
            if (spec != null) {
                INode node = spec.getINode(tabrow.getNodeId());
                if ((node != null) && (node.isGrouping())) {
                    // Only the exact string "T" turns display on; "t", "true" or any other value
                    // turns it off.
                    tabrow.setDisplayTabular( (str.equals("T")) );
                }
            }
        } catch (Exception e) {
            System.out.println("settabular Exception thrown->"+e);
            Logger logger = Logger.getLogger("GenSetTabular");
            logger.error("Exception caught", e);
        }
        return null;
    }

}
