/*
 * Stores a feed file for a named import: it looks up the feed by name and stores the file at the
 * given path under the feed's id. Any Throwable is caught, so the script receives the string
 * "Done" or "Error" rather than an exception.
 */
package common.interpreter.operation.generated;

import com.ibm.ccd.connectivity.common.Aggregation;
import com.ibm.ccd.connectivity.common.Feed;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.operation.COperation;

public class GenLoadImportOperation extends COperation {

	protected IOperation m_iopSImportName = null;
	protected IOperation m_iopSPath = null;

	protected void _init(java.util.ArrayList args)
    throws AustinException
    {
		m_iopSImportName = (IOperation) args.get(0);
		m_iopSPath = (IOperation) args.get(1);
	}

	protected Object _invoke(java.util.HashMap ctx)
    throws AustinException
    {
		AustinContext context = (AustinContext) getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);
		String sImportName = null;
		if (null != m_iopSImportName) {
			sImportName = (String) m_iopSImportName.invoke(ctx);
		}
		String sPath = null;
		if (null != m_iopSPath) {
			sPath = (String) m_iopSPath.invoke(ctx);
		}
        try {
	        // The tail is everything after the last slash: "/in/data.csv" gives "data.csv". A path
	        // with no slash gives lastIndexOf -1, so the start index is 0 and the whole path is
	        // used.
	        String sTail = sPath.substring(sPath.lastIndexOf("/")+1);
	        Feed feed = Feed.getByName(context,sImportName);
			Aggregation.storeFtfForFeed(context,feed.getFeedId(),sTail,sPath);
	        System.out.println("+++ Loaded feed file <"+sPath+"> for <"+sImportName+">");
			return "Done";
		}
		catch (Throwable ex) {
	        System.out.println("--- Failed to load feed file <"+sPath+"> for <"+sImportName+">");
			ex.printStackTrace();
			return "Error";
		}
	}
}
