package common.interpreter.operation.generated;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;
import common.util.Const;
import common.util.StringUtils;

import java.io.DataInputStream;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Returns the last N lines of a file under the logs directory, with less-than characters removed
 * from each line.
 */
public class GenDumpSystemLogOperation extends COperation
{

    // Operation parameters are persistent for the options
    protected IOperation m_iopSName = null;
    protected IOperation m_iopNbLines = null;

    /**
     * Operation parameters are stored during initialization
     */
    protected void _init(ArrayList _params) throws AustinException
    {
        m_iopSName = (IOperation) _params.get(0);
        m_iopNbLines = (IOperation) _params.get(1);
    }

    /**
     * Invoke this operation
     * @throws AustinException
     */
    protected Object _invoke(HashMap _ctx) throws AustinException
    {
        // Operations parameters' data
        String sNameTmp = null;
        Integer iNbLinesTmp = null;
        sNameTmp = (m_iopSName!=null)? (String) m_iopSName.invoke(_ctx) : null;
        iNbLinesTmp = (m_iopNbLines!=null)? (Integer) m_iopNbLines.invoke(_ctx) : null;

        //The code to be run:
		StringBuffer sb = new StringBuffer();
		try
		{
			// Only the name part of the supplied path is used, which keeps the file inside the
			// logs directory.
			String sName = StringUtils.getNameFromPath(sNameTmp);
			// arguments are passed separately so a name with spaces cannot add extra arguments
			String[] cmd = new String[] { "tail", "-" + iNbLinesTmp, Const.TOP + "/logs/" + sName };

			Process p = Runtime.getRuntime().exec(cmd);
			DataInputStream processInput = new DataInputStream(p.getInputStream());

			String line = null;
			// Output is read until end of stream and the process is never waited on or destroyed.
			// readLine here is the deprecated DataInputStream form.
			while ((line = processInput.readLine()) != null)
			{
				sb.append(StringUtils.getRidOfLessThan(line));
				sb.append("\n");
			}
		} catch (Exception e)
		{
			e.printStackTrace();
		}


        return "" + sb.toString();
    }

}
