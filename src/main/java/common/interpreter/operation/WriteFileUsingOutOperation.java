/*
 * Copies everything written so far to one temporary-file writer into another writer. Both argument
 * operations must evaluate to TmpFileWriter instances. The source writer is flushed, and then the
 * file at its path is reread with the source writer's own encoding. That text is copied in
 * 1024-char chunks into the destination.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.TmpFileWriter;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;

public class WriteFileUsingOutOperation
extends COperation 
{

    protected IOperation m_iopOutDstWriter = null;
    protected IOperation m_iopOutSrcWriter = null;

    protected void _init(ArrayList args) throws AustinException
    {
        m_iopOutDstWriter = (IOperation) args.get(0);
        m_iopOutSrcWriter = (IOperation) args.get(1);
    }


    protected Object _invoke(HashMap ctx) throws AustinException
    {
        AustinContext db = (AustinContext)this.getVariable(ctx,ScriptContextEnum.CTX_ENUM.db);

        try
        {
            // The result is cast to TmpFileWriter, so any other kind of PrintWriter here fails
            // with ClassCastException, which the catch block wraps.
            PrintWriter dstWriter = (TmpFileWriter) m_iopOutDstWriter.invoke(ctx);
            TmpFileWriter srcWriter = (TmpFileWriter) m_iopOutSrcWriter.invoke(ctx);

            String srcPath = srcWriter.getPath();
            String encoding = srcWriter.getEncoding();

            // The flush has to come before the file is opened, so that text still buffered in the
            // writer reaches the file and is part of the copy.
            srcWriter.flush();

            char[] buf = new char[1024];
            
            int len = -1;
            FileInputStream fis = new FileInputStream(srcPath);
            InputStreamReader reader = new InputStreamReader(fis,encoding);
            BufferedReader in = new BufferedReader(reader);

            // read returns -1 at end of file. Only len chars are written each time because the
            // last chunk can be partial: 2500 chars are copied as 1024, 1024 and 452.
            while ( (len = in.read(buf)) != -1 ) 
            {
                dstWriter.write(buf,0,len);
            }

            in.close();

        }
        catch (Exception ex)
        {
            ex.printStackTrace();
            throw new AustinException(ex);
        }

        return null;
    }

}
