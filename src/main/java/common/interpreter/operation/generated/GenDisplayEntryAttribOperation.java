/*
 * Renders one attribute of an entry, found by an attribute path, as display text. `_init` keeps
 * the entry and path expressions. `_invoke` evaluates both, looks up the path's node and value on
 * the entry, and builds an `AttrView` from the context's `db`, the entry, the node's id and type,
 * and the value. It returns `toString(false)` of that view, or an empty string when the path has
 * no node.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.element.common.AttrValue;
import com.ibm.ccd.element.interfaces.IEntry;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.view.AttrView;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

public class GenDisplayEntryAttribOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopEntry = null;
    protected IOperation m_iopSEntryAttribPath = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        // Index 0 is the entry expression and index 1 the attribute path expression.
        m_iopEntry = (IOperation) _params.get(0);
        m_iopSEntryAttribPath = (IOperation) _params.get(1);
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
        IEntry oEntryTmp = null;
        String sEntryAttribPathTmp = null;
        oEntryTmp = (m_iopEntry!=null)? (IEntry) m_iopEntry.invoke(_ctx) : null;
        sEntryAttribPathTmp = (m_iopSEntryAttribPath!=null)? (String) m_iopSEntryAttribPath.invoke(_ctx) : null;

        //The code to be run:
		String sPath = sEntryAttribPathTmp;
		// The node decides whether anything is rendered; the value is fetched separately with the
		// same path on the next line.
		INode md = oEntryTmp.getNode(sPath);
		AttrValue oAttributeValue = oEntryTmp.getAttributeValueUsingPath(sPath);
		// A path with no node gives "" rather than null, so callers can append the result
		// directly.
		if (null == md)
			rc_value = "";
		else
			rc_value = new AttrView(db, oEntryTmp, md.getId(), -1,
							oAttributeValue, md.getAttrType()).toString(false);



        return rc_value;
    }

}
