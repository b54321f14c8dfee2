/*
 * Script operation that tells whether a catalog file was last modified within the window between
 * the start and end versions held in the script's variables. It resolves the file under the
 * company's catalog directory. It then compares the file's modification time with the two version
 * dates in milliseconds, inclusive at both ends.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.context.common.DateContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenCtgVerVersion;
import common.interpreter.interfaces.IOperation;
import common.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class GetCtgFileDiffStatusOperation  extends COperation
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp " +
        ", 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    protected IOperation m_iopCtgFileName = null;

    protected void _init(ArrayList alChildren)
        throws AustinException
    {
        m_iopCtgFileName = (IOperation) alChildren.get(0);
    }

    protected Object _invoke(HashMap scheduledVariables)
        throws AustinException
    {
        String fileName = (String) m_iopCtgFileName.invoke(scheduledVariables);

        AustinContext context = (AustinContext) getVariable(scheduledVariables,ScriptContextEnum.CTX_ENUM.db);

        // Get start and end versions
        GenCtgVerVersion stVersion = (GenCtgVerVersion)getVariable(scheduledVariables,ScriptContextEnum.START_VER_ENUM.db);
        // Both version variables must be set. A missing one fails with a NullPointerException when
        // its date is read below.
        GenCtgVerVersion endVersion = (GenCtgVerVersion)getVariable(scheduledVariables,ScriptContextEnum.END_VER_ENUM.db);

        // get date of two file versions
        Date stDate = DateContext.checkDate(stVersion.getDate());
        Date endDate = DateContext.checkDate(endVersion.getDate());

        String rootPath = FileUtils.getDirOffSupplierBase(context, context.getCompanyId(),
                                                          DirectoriesEnum.CATALOG_DIR_ENUM.str);
        String ctgfilepath = rootPath + fileName;
        File ctgfile = new File(ctgfilepath);
        // Example: with the start at 1000 ms and the end at 5000 ms, a file modified at 5000 ms
        // counts as changed. A missing file reports a lastModified of 0, so it counts only when
        // the start date is at or before the epoch.
        if( ctgfile.lastModified() <= endDate.getTime()
            && ctgfile.lastModified() >= stDate.getTime() )
        {
            return Boolean.TRUE;
        }

        return Boolean.FALSE;
    }

}
