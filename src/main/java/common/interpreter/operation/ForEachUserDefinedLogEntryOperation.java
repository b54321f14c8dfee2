/*
 * Queries the rows of a user-defined log's table, ordered by entry id and date, and groups
 * consecutive rows that share an entry id. The loop body runs once per group, with the group's log
 * lines bound to a map variable. Grouping works by comparing each row's id with the previous one:
 * a change flushes the collected lines through invokeIteration and starts a new list, and the last
 * group is flushed after the result set is exhausted. An optional boolean child chooses whether
 * the map holds all lines of an entry or only the first. The statement and result set are closed
 * in the finally block.
 */
package common.interpreter.operation;

import com.ibm.ccd.content.common.UserDefinedLog;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.ScriptUtils;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;

public class ForEachUserDefinedLogEntryOperation extends COperation
{
  public static final  String  copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp."; 
  private static final String  cvsHeader = "$Header: //depot/dev/main/src/java/common/interpreter/operation/ForEachUserDefinedLogEntryOperation.java#15 $";
  private static final String  cvsTagName = "$Name$";


  IOperation     m_iopUDLObj             = null;
  IOperation     m_iopEntryArrayNameObj  = null;
  IOperation     m_iopReturnMultipleEntriesObj = null;
  IOperation     m_iop                   = null;

  protected void _init(ArrayList alChildren) throws AustinException
  {
    // Three children mean log, map variable and body, while four insert the boolean flag before
    // the body. Any other count leaves the fields null.
    if (alChildren.size()==3)
    {
      m_iopUDLObj          = (IOperation) alChildren.get (0);
      m_iopEntryArrayNameObj=(IOperation) alChildren.get (1);
      m_iop                = (IOperation) alChildren.get (2);
    }
    else if (alChildren.size()==4)
    {
      m_iopUDLObj                 = (IOperation) alChildren.get (0);
      m_iopEntryArrayNameObj      = (IOperation) alChildren.get (1);
      m_iopReturnMultipleEntriesObj = (IOperation) alChildren.get (2);
      m_iop                       = (IOperation) alChildren.get (3);
    }
  }
  
  protected Object _invoke(HashMap hmScriptContext) throws AustinException
  {
    String sOperationName="ForEachUserDefinedLogEntry";
    AustinContext aContext=(AustinContext)getVariable(hmScriptContext,ScriptContextEnum.CTX_ENUM.db);
    UserDefinedLog udlog=(UserDefinedLog)m_iopUDLObj.invoke(hmScriptContext);
    String sEntryArrayName=((GetOperation)m_iopEntryArrayNameObj).getObjName();
    // Without the flag child, all lines of each entry are returned.
    boolean bReturnMultipleEntries= m_iopReturnMultipleEntriesObj==null ? true : ((Boolean)m_iopReturnMultipleEntriesObj.invoke(hmScriptContext)).booleanValue();
    String sSqlQuery="SELECT ule_log, ule_entry_id   FROM "+udlog.getContainerLogTableName()+"  ORDER BY ule_entry_id, ule_date";


    ResultSet rs=null;
    Statement stmt=null;
    try
    {
      stmt=aContext.getDBContext().getConnection().createStatement();
      rs=stmt.executeQuery(sSqlQuery);
      pushStackFrame(hmScriptContext);
      ArrayList alCurEntryLines=new ArrayList();
      boolean bHasRows=false;
      boolean bStopped=false;
      boolean bNewEntry=false;
      boolean bSameEntry=false;
      int iEntry=0;
      // -1 marks that no row has been seen yet, so the first row counts as the same entry and
      // never flushes an empty group.
      int iPrevEntryId=-1;
      int iEntryId;
      while (rs.next())
      {
        bHasRows=true;
        try
        {

          iEntryId=rs.getInt("ule_entry_id");
          bNewEntry=iPrevEntryId!=iEntryId;
          bSameEntry=iPrevEntryId==-1 || iEntryId==iPrevEntryId;
          iPrevEntryId=iEntryId;
          // Example: ids 5, 5, 7 cause one flush of the two lines of entry 5 when 7 arrives, and
          // the line of entry 7 is flushed after the loop.
          if (!bSameEntry)
          {
            iEntry++;
            invokeIteration(hmScriptContext, sEntryArrayName, bReturnMultipleEntries, alCurEntryLines);
            alCurEntryLines=new ArrayList();
          }
          alCurEntryLines.add(rs.getString("ule_log"));
        }
        catch(ReturnBreakContinueException excp)
        {
            if (excp.isReturn())
                throw excp;
            else if (excp.isBreak())
            {
                // bStopped keeps the trailing flush from running after a break.
                bStopped=true;
                break;
            }
            else if (excp.isContinue())
            {
            }
        }
      }
      
      // bHasRows skips the flush for an empty table, where the list is empty. In this final call
      // only return is passed on, because break and continue have nothing left to affect.
      if (bHasRows && !bStopped)
      {
        try
        {
          invokeIteration(hmScriptContext, sEntryArrayName, bReturnMultipleEntries, alCurEntryLines);
        }
        catch(ReturnBreakContinueException excp)
        {
            if (excp.isReturn())
                throw excp;
        }
      }
      return null;
    }
    catch(SQLException sqle)
    {
        sqle.printStackTrace();
        throw new AustinException("Query Failed",sqle);
    }
    finally
    {
      try
      {
        if (rs!=null)
          rs.close();
        if (stmt!=null)
          stmt.close();
      }
      catch(Exception e)
      {
      }
    }
  }

  /**
   * Binds the lines of one entry to sEntryArrayName and runs the body; signals thrown by the body
   * pass straight to the caller. With multiple entries the whole list goes through
   * ScriptUtils.buildHashMapFromArray, and otherwise the map holds only the first line under key
   * "0". Calls from _invoke always pass a non-empty list, and the single-line branch depends on
   * that.
   */
  public void invokeIteration(HashMap hmScriptContext, String sEntryArrayName, boolean bReturnMultipleEntries, ArrayList alCurEntryLines)
  {
    HashMap hmCurEntryLines=null;
    if (bReturnMultipleEntries)
    {
      hmCurEntryLines=ScriptUtils.buildHashMapFromArray(alCurEntryLines);
    }
    else
    {
      hmCurEntryLines=new HashMap();
      hmCurEntryLines.put("0", alCurEntryLines.get(0));
    }
    setVariable(hmScriptContext, sEntryArrayName, hmCurEntryLines);
    m_iop.invoke(hmScriptContext);
  }
}
