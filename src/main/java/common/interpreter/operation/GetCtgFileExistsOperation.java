/*
 * Script operation that checks whether a named file exists in the current company's catalog
 * directory and returns a Boolean. The single child supplies the file name, which is appended to
 * the directory path from FileUtils.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

public class GetCtgFileExistsOperation extends COperation
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp " +
        ", 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/GetCtgFileExistsOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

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
        String rootPath = FileUtils.getDirOffSupplierBase(context,
                                                          context.getCompanyId(),
                                                          DirectoriesEnum.CATALOG_DIR_ENUM.str);
        // Plain concatenation adds no separator, so any separator between the directory and the
        // name must already be part of rootPath or fileName. A name with subfolders, such as
        // "in/a.csv", resolves below the catalog directory.
        String ctgfilepath = rootPath + fileName;
        File ctgfile = new File(ctgfilepath);
        // exists() is true for a directory as well as a regular file, so a name that points to a
        // folder also returns TRUE.
        return new Boolean(ctgfile.exists());
    }
}
