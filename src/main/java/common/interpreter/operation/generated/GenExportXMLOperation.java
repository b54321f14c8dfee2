package common.interpreter.operation.generated;

import com.ibm.ccd.content.impexp.SpecBridge;
import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.XMLUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Returns the spec serialised to an XML string through SpecBridge.
 */
public class GenExportXMLOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopSpc = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        m_iopSpc = (IOperation) _params.get(0);
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        AustinContext db = (AustinContext)COperation.getVariable(_ctx, ScriptContextEnum.CTX_ENUM.db);
        // Return data
        String rc_value = null;
        // Operations parameters' data
        IMutableSpec oSpcTmp = null;
        oSpcTmp = (m_iopSpc!=null)? (IMutableSpec) m_iopSpc.invoke(_ctx) : null;

        //The code to be run:
		SpecBridge bridge = new SpecBridge(db, oSpcTmp);
		// The DOM document is built in full before being turned into a string.
		org.w3c.dom.Document doc = bridge.toXML();
		rc_value = XMLUtils.docToString(doc);



        return rc_value;
    }

}
