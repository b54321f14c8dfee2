/*
 * Reads a BufferedReader line by line and runs the loop body once per line, binding the line both
 * to a named variable and to the shared line variable of the script context. Along the way it
 * keeps running counters in the script context: total characters read, the file row number and,
 * when a ScriptStats object is present, the count of processed lines. The reader comes from the
 * first child, the line variable from the second and the body from the third.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptStats;
import common.util.StringUtils;

import java.io.BufferedReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ForEachLnOperation extends COperation
{
  public static final String  copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ForEachLnOperation.java#1 $";
  private static final String cvsTagName = "$Name$";

  protected IOperation m_iopIn = null;
  protected IOperation m_iopLineObj = null;
  protected IOperation m_iop = null;
  
  protected void _init(ArrayList alChildren) throws AustinException
  {
    m_iopIn       = (IOperation) alChildren.get (0);
    m_iopLineObj  = (IOperation) alChildren.get (1);
    m_iop         = (IOperation) alChildren.get (2);
  }
  
  protected Object _invoke(HashMap hmScriptContext) throws AustinException
  {
    BufferedReader br=(BufferedReader)m_iopIn.invoke(hmScriptContext);
    String sLineVarName=((GetOperation)m_iopLineObj).getObjName();

    // The character count continues from an existing value rather than restarting, and a missing
    // value starts at 0. For example, a prior count of 10 followed by lines "abc" and "de" becomes
    // 13 and then 15. readLine strips line terminators, so they are not counted.
    Long lInReadObj=(Long)getVariable(hmScriptContext, ScriptContextEnum.IN_READ_ENUM.db);
    long lInRead=null != lInReadObj ? lInReadObj.longValue():0;

    AustinContext aContext=(AustinContext)getVariable(hmScriptContext,ScriptContextEnum.CTX_ENUM.db);
    ScriptStats ss=(ScriptStats)hmScriptContext.get(ScriptContextEnum.SCRIPT_STATS_ENUM.db);


    String sLine=null;
    

    try
    {
        pushStackFrame(hmScriptContext);
        // The loop ends when readLine returns null at the end of input, and the reader is not
        // closed here. The stats counter is bumped before the body runs, so lines that the body
        // skips with continue or stops at with break are still counted.
        while((sLine=br.readLine())!=null)
        {
            // stats
            if(null != ss)
                ss.incrLinesProcessedCnt();

            try
            {
                setVariable(hmScriptContext, sLineVarName, sLine);
                setVariable(hmScriptContext, ScriptContextEnum.LINE_ENUM.db, sLine);

                lInRead+=sLine.length();
                setVariable(hmScriptContext, ScriptContextEnum.IN_READ_ENUM.db,new Long(lInRead));

                // The row number entry is incremented by 1 in the script context for every line,
                // before the body sees it.
                StringUtils.forceIncrementInHm(hmScriptContext, ScriptContextEnum.FILE_ROW_NUMBER_ENUM.db,1);

                m_iop.invoke(hmScriptContext);
            }
            catch(ReturnBreakContinueException excp)
            {
                // Return is rethrown, break ends the read loop and leaves the rest of the input
                // unread, and continue reads the next line.
                if (excp.isReturn())
                    throw excp;
                else if (excp.isBreak())
                    break;
                else if (excp.isContinue())
                {
                }
            }
        }
    }
    catch(AustinException ae)
    {
      // Interpreter errors pass through unchanged. Any other exception, such as an IOException
      // from readLine or a failed cast, is printed and wrapped in an AustinException.
      throw ae;
    }
    catch(Exception e)
    {
        e.printStackTrace();
        throw new AustinException(e);
    }
    return null;
  }
}
