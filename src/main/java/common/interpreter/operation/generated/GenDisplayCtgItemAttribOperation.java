/*
 * Renders one attribute of an item, found by an attribute path, as display text. `_init` keeps the
 * item and path expressions. `_invoke` evaluates both, looks up the path's node and value on the
 * item, and builds an `AttrView` from the context's `db`, the item, the node's id and type, and
 * the value. It returns `toString(false)` of that view, or an empty string when the path has no
 * node.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.interfaces.IItem;
import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.view.AttrView;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenDisplayCtgItemAttribOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopItem = null;
    protected IOperation m_iopSItemAttribPath = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        // Index 0 is the item expression and index 1 the attribute path expression.
        m_iopItem = (IOperation) _params.get(0);
        m_iopSItemAttribPath = (IOperation) _params.get(1);
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        // The context's `db` is needed only to build the `AttrView` below.
        AustinContext db = (AustinContext)COperation.getVariable(_ctx, ScriptContextEnum.CTX_ENUM.db);
        // Return data
        String rc_value = null;
        // Operations parameters' data
        IItem oItemTmp = null;
        String sItemAttribPathTmp = null;
        oItemTmp = (m_iopItem!=null)? (IItem) m_iopItem.invoke(_ctx) : null;
        sItemAttribPathTmp = (m_iopSItemAttribPath!=null)? (String) m_iopSItemAttribPath.invoke(_ctx) : null;

        //The code to be run:
		String sPath = sItemAttribPathTmp;
		// The node decides whether anything is rendered; the value is fetched separately with the
		// same path on the next line.
		INode md = oItemTmp.getNode(sPath);
		AttrValue oAttributeValue = oItemTmp.getAttributeValueUsingPath(sPath);
		// A path with no node gives "" rather than null, so callers can append the result
		// directly.
		if (null == md)
			rc_value = "";
		else
			rc_value = new AttrView(db, oItemTmp, md.getId(), -1,
							oAttributeValue, md.getAttrType()).toString(false);



        return rc_value;
    }

}
