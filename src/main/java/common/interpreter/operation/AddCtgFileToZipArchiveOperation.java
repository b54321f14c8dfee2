/*
 * Adds a catalog file of the current company to a zip archive from inside a script. The archive
 * and the file name come from evaluating the first two argument operations. The directory comes
 * from FileUtils for the script context's company and the catalog directory kind, and the joined
 * path is passed to the archive together with an optional Boolean flag. The archive call's result
 * is returned boxed as a Boolean.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.AustinZipArchive;
import common.util.FileUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class AddCtgFileToZipArchiveOperation extends COperation
{
    public static final String copyright = 
        "Licensed Material - Property of IBM , 5724-I68."
        + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
        + " US Government Users Restricted Rights - Use, duplication or disclosure"
        + " restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/AddCtgFileToZipArchiveOperation.java#1 $";
    private static final String cvsTagName =
        "$Name$";

    protected IOperation m_iopZipArchive = null;
    protected IOperation m_iopFileName = null;
    protected IOperation m_iopUpperCaseName = null;

    /**
     * Expects at least two argument operations; the flag operation is kept only when exactly three
     * are given, so any other count leaves it null and the flag false.
     */
    protected void _init(ArrayList alArgs)
        throws AustinException
    {
        // retrieve operations
        m_iopZipArchive = (IOperation) alArgs.get(0);
        m_iopFileName   = (IOperation) alArgs.get(1);
        if (3 == alArgs.size())
        {
            m_iopUpperCaseName = (IOperation) alArgs.get(2);
        }
    }

    protected Object _invoke(HashMap hmParameters)
        throws AustinException
    {
        // retrieve zip archive
        AustinZipArchive archive = (AustinZipArchive)m_iopZipArchive.invoke(hmParameters);
        // retrieve context
        AustinContext ctx =
            (AustinContext)COperation.getVariable(hmParameters,
                                                  ScriptContextEnum.CTX_ENUM.db);
        // The directory is joined directly to the file name, with no separator added between them.
        String strPath = FileUtils.getDirOffSupplierBase(
            ctx,
            ctx.getCompanyId(),
            DirectoriesEnum.CATALOG_DIR_ENUM.str);
                 
        String strFileName = (String) m_iopFileName.invoke(hmParameters);
        boolean bUpperCaseName = true;

        if (null == m_iopUpperCaseName)
        {
            bUpperCaseName = false;
        }
        else
        {
            // The third argument must evaluate to a Boolean; a null or any other type fails here
            // with a runtime exception.
            bUpperCaseName = ((Boolean)m_iopUpperCaseName.invoke(hmParameters)).booleanValue();
        }
        boolean bResult =
            archive.addFileToZipArchive(
                ctx,
                strPath + strFileName,
                bUpperCaseName);
        return new Boolean(bResult);
    }

}
