package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.AustinZipArchive;
import common.util.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The BuildZipArchiveOperation creates a new zip archive with the given file
 * name in the supplier's temporary directory, replacing any existing file.
 */
@SuppressWarnings({ "unchecked" })
public class BuildZipArchiveOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BuildZipArchiveOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    //variables -----------------------------------------------------------------------
    protected IOperation m_iopFileName = null; //the name of the archive file

    /**
     * initialize the operation
     * @param alChildren   the arguments to the operation
     * @return void
     */
    protected void _init(ArrayList alChildren) throws AustinException
    {
        // The only argument is the archive file name, relative to the supplier tmp directory.
        m_iopFileName = (IOperation)alChildren.get(0);
    }

    /**
     * Main operation - invokes the operation
     * @param hmContext  the context
     * @return the new AustinZipArchive
     */
    protected Object _invoke(HashMap hmContext) throws AustinException
    {
        //retrieve the context
        AustinContext context = (AustinContext)getVariable(hmContext,ScriptContextEnum.CTX_ENUM.db);

        //create archive
        String supplierTmp_path = FileUtils.getDirOffSupplierBase(context,context.getCompanyId(),DirectoriesEnum.TMP_DIR_ENUM.str);
        String fileName         = (String)m_iopFileName.invoke(hmContext);

        //make sure the file does not exist
        File existingFile = new File(supplierTmp_path+fileName);
        // The result of delete is ignored: a missing file is the expected case, and a failed
        // delete is not detected here.
        existingFile.delete();

        // The name is appended with no separator, so the directory path is expected to end with
        // one.
        AustinZipArchive zipper = new AustinZipArchive(context,supplierTmp_path+fileName);
        return zipper;
    }
}
