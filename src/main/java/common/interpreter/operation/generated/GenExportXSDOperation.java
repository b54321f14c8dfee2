package common.interpreter.operation.generated;

import com.ibm.ccd.content.impexp.xml_schema.impl.ccd.CreateXMLSchema;
import com.ibm.ccd.element.interfaces.IMutableSpec;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Returns an XML schema string generated from the spec.
 */
public class GenExportXSDOperation extends COperation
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
        // Return data
        String rc_value = null;
        // Operations parameters' data
        IMutableSpec oSpcTmp = null;
        oSpcTmp = (m_iopSpc!=null)? (IMutableSpec) m_iopSpc.invoke(_ctx) : null;

        //The code to be run:
		rc_value = CreateXMLSchema.createXMLSchema(oSpcTmp, true);



        return rc_value;
    }

}
