/*
 * Writes the contents of a user-defined log to a writer. `_init` keeps four required
 * sub-operations: log, writer, delimiter and output type. A document tag and a map of node tags
 * are optional and kept only when the parameter list is long enough. `_invoke` evaluates them all,
 * turns the node-tag map into an array with `ScriptUtils`, and passes everything to the log's
 * `dump`. Nothing is returned.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.content.common.UserDefinedLog;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.interpreter.util.ScriptUtils;

import java.io.PrintWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashMap;

public class GenDumpUserDefinedLogOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopUdl = null;
    protected IOperation m_iopOut = null;
    protected IOperation m_iopDelim = null;
    protected IOperation m_iopOutputType = null;
    protected IOperation m_iopDocTag = null;
    protected IOperation m_iopHmNodeTags = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        // Indexes 0 to 3 must be present; a shorter list makes `get` throw.
        m_iopUdl = (IOperation) _params.get(0);
        m_iopOut = (IOperation) _params.get(1);
        m_iopDelim = (IOperation) _params.get(2);
        m_iopOutputType = (IOperation) _params.get(3);
			// With exactly four parameters both optional fields stay null, so their values below
			// evaluate to null.
			if ( _params.size() > 4)
			{
        m_iopDocTag = (IOperation) _params.get(4);
			}
			if ( _params.size() > 5)
			{
        m_iopHmNodeTags = (IOperation) _params.get(5);
			}
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        // Operations parameters' data
        UserDefinedLog oUdlTmp = null;
        Writer oOutTmp = null;
        String sDelimTmp = null;
        String sOutputTypeTmp = null;
        String sDocTagTmp = null;
        HashMap hmNodeTagsTmp = null;
        oUdlTmp = (m_iopUdl!=null)? (UserDefinedLog) m_iopUdl.invoke(_ctx) : null;
        // Typed as a `Writer` here, but it must really be a `PrintWriter`, because `dump` receives
        // it cast to that type.
        oOutTmp = (m_iopOut!=null)? (Writer) m_iopOut.invoke(_ctx) : null;
        sDelimTmp = (m_iopDelim!=null)? (String) m_iopDelim.invoke(_ctx) : null;
        sOutputTypeTmp = (m_iopOutputType!=null)? (String) m_iopOutputType.invoke(_ctx) : null;
        sDocTagTmp = (m_iopDocTag!=null)? (String) m_iopDocTag.invoke(_ctx) : null;
        // This is null when no sixth parameter was given, and it is still handed to
        // `buildArrayFromHashMap`.
        hmNodeTagsTmp = (m_iopHmNodeTags!=null)? (HashMap) m_iopHmNodeTags.invoke(_ctx) : null;

        //The code to be run:
		Object[] sNodeTags = ScriptUtils.buildArrayFromHashMap(hmNodeTagsTmp);
		// The arguments reach `dump` in this order: writer, delimiter, output type, document tag,
		// node-tag array.
		oUdlTmp.dump((PrintWriter)oOutTmp, sDelimTmp, sOutputTypeTmp, sDocTagTmp, sNodeTags);


        return null;
    }

}
