/*
 * Saves a script for a workflow step and hands back a working copy of it. The source text comes
 * from an optional writer argument, or else from the workflow's default script for the step. It is
 * copied into two temporary script files: one is parsed and stored as a document under the
 * workflow's script folder and then deleted, while the other is returned. The step's script path
 * is updated and the workflow saved afterwards, and any failure is rethrown wrapped in an
 * AustinException.
 */
package common.interpreter.operation;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.workflow.interfaces.IWorkflow;
import com.ibm.ccd.workflow.interfaces.IWorkflowStep;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptFileTools;
import common.util.Const;
import common.util.StringUtils;
import common.util.TmpFileWriter;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

public class AddScriptOperation extends COperation
{
    public static final String copyright = "Licensed Material - "
            + "Property of IBM , 5724-I68."
            + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: /cvs/repo/common/src/java/common/interpreter/operation/Attic/AddScriptOperation.java,v 1.1.2.1 2003/07/24 20:08:10 devuser Exp $";
    private static final String cvsTagName = "$Name:  $";

    protected IOperation m_iopWflStep = null;
    protected IOperation m_iopSourceScriptWriter = null;

    /**
     * The first argument yields the workflow step; the second, when present, yields the
     * TmpFileWriter holding the script to use.
     */
    protected void _init(ArrayList alArgs)
        throws AustinException
    {
        // retrieve operations
        m_iopWflStep = (IOperation) alArgs.get(0);
        if(alArgs.size() > 1)
        {
            m_iopSourceScriptWriter = (IOperation) alArgs.get(1);
        }
    }

    protected Object _invoke(HashMap hmParameters)
        throws AustinException
    {
        try
        {
            // Retrieve parameters
            String strEncoding = StringUtils.checkString((String)hmParameters.get(ScriptContextEnum.CHARSET_ENUM.db),Const.FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE);
            IWorkflowStep wflStep = (IWorkflowStep) m_iopWflStep.invoke(hmParameters);
            IWorkflow wfl = wflStep.getWorkflow();
            String strScriptPath = "scripts/workflow/" + wfl.getName() + "/";
            String strStepName = wflStep.getName();
         // Reading default script if not given a location to get a script
            TmpFileWriter tmpFileWriter = null;
            if(null != m_iopSourceScriptWriter)
            {
                tmpFileWriter = (TmpFileWriter) m_iopSourceScriptWriter.invoke(hmParameters);
            }
            else
            {
                // The new writer uses the encoding taken from the script's charset parameter,
                // passed through StringUtils.checkString with a default constant.
                tmpFileWriter = new TmpFileWriter(strEncoding);
                tmpFileWriter.write(wfl.getDefaultScriptForStep());
            }
            //Create step script file
            TmpFileWriter paramsFile = (TmpFileWriter) ScriptFileTools.newScriptFile(hmParameters,
                            strStepName,strStepName,null,strEncoding);
            //Create return value script file
            String strReturnStepName = "addScriptReturn_"+ strStepName;
            TmpFileWriter returnFile = (TmpFileWriter) ScriptFileTools.newScriptFile(hmParameters,
                            strReturnStepName,strReturnStepName,null,strEncoding);
            //Copy script into both files
            dumpWriter(tmpFileWriter,paramsFile);
            dumpWriter(tmpFileWriter,returnFile);
         // Save the script
            int nEffCmpId = ((AustinContext)COperation.getVariable(hmParameters,
                            ScriptContextEnum.CTX_ENUM.db)).getSecurityContext().getCompanyId();
            // The document is saved through a fresh context that starts as company 1 and then
            // takes the caller's company as its effective company; if that id is rejected, the
            // operation stops before anything is stored.
            AustinContext ctx = new AustinContext();
            ctx.getSecurityContext().setCompanyId(1);
            if(!ctx.getSecurityContext().setEffCmpUsingId(nEffCmpId))
            {
               System.err
                            .println("--- Unknown company id <"
                                            + nEffCmpId + ">");
               // An unknown company id fails this script.
               throw new AustinException(new IllegalArgumentException("Unknown company id <"
                                            + nEffCmpId + ">"));
            }
            // For workflow W and step S, the document is created at /scripts/workflow/W/S, while
            // the step records scripts/workflow/W/S without the leading slash.
            String strScriptDbPath = strScriptPath + strStepName;
            toDB(ctx,paramsFile, "/" + strScriptDbPath);
            // Only the stored copy is deleted; the return copy stays on disk for the caller.
            ScriptFileTools.deleteScriptFile(hmParameters,paramsFile);
            wflStep.setScriptPath(strScriptDbPath);
            wfl.toDB(2);
            return returnFile;
        } 
        catch (Exception ex)
        {
            // AustinExceptions raised above, including the unknown company case, are wrapped again
            // inside a new one.
            throw new AustinException(ex);
        }
    
    }

    /**
     * Reads the writer's whole content, appends a newline and runs the text through
     * Script.getScript before creating the document, so an exception from that call prevents the
     * document from being created. When the store returns no document, the content is not saved
     * and no error is raised.
     */
    public void toDB(AustinContext ctx,TmpFileWriter bw,String strDocPath)
                    throws AustinException
    {
        String t = dumpWriter(bw,null);
        String strToDb = t +"\n";
        Script.getScript(ctx,new StringReader(strToDb),false);
        IDoc doc = ctx.getDocStoreMgr().create(strDocPath,false);
        if(null != doc)
        {
            doc.setAttribute(DocAttrsEnum.CHARSET_ENUM.db,Const.CHARSET_VALUE);
            doc.setContent(strToDb);
        }
    }

    /**
     * Flushes the source writer and reads its file back in the writer's own encoding in
     * 1024-character chunks. The chunks go to the target writer when one is given, or are
     * collected into a string otherwise. Returns that string, or null when copying to a target or
     * when the source is null.
     */
    protected String dumpWriter(TmpFileWriter tmpFileWriter,
                    TmpFileWriter oTmpFileWriter) throws AustinException
    {
        String st = "";
        if(tmpFileWriter == null)
            return null;
        try
        {
            String strFile = tmpFileWriter.getPath();
            String strEncoding = tmpFileWriter.getEncoding();
            tmpFileWriter.flush();
            char[] ca = new char[1024];
            int nRead = -1;
            FileInputStream oFis = new FileInputStream(strFile);
            InputStreamReader oIsr = new InputStreamReader(oFis,strEncoding);
            BufferedReader oBr = new BufferedReader(oIsr);
            while((nRead = oBr.read(ca)) != -1)
            {
                if(oTmpFileWriter != null)
                {
                    oTmpFileWriter.write(ca,0,nRead);
                }
                else
                    st = st + new String(ca,0,nRead);
            }
            oBr.close();
        }
        catch(Exception e)
        {
            e.printStackTrace();
            throw new AustinException(e);
        }
        return (oTmpFileWriter != null) ? null : st;
    }

}
