/*
 * Evaluates an XPath expression against a reference node and runs the loop body once per matching
 * node. Each match becomes the current XML root of the script context and, when a variable child
 * is given, is also bound to that variable. The reference node is either the first child's result
 * or the current XML root, so nested loops without a reference start from the enclosing loop's
 * current node. An empty expression iterates over the reference node alone.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;
import common.util.AustinNode;

import java.util.ArrayList;
import java.util.HashMap;

public class ForEachXMLNodeOperation extends COperation
{
  public static final String copyright="Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ForEachXMLNodeOperation.java#1 $";
  private static final String cvsTagName="$Name$";
  
  IOperation m_iopReferenceXMLNodeObj;
  IOperation m_iopPath;
  IOperation m_iopXMLNodeObj;
  IOperation m_iop;
  
  protected void _init(ArrayList alChildren) throws AustinException
  {
    // There are three child forms: two children are path and body, three add a node variable
    // between them, and four put a reference node first. The first two assignments cover the
    // two-child form and are overwritten by the larger forms.
    m_iopPath=(IOperation)alChildren.get(0);
    m_iop=(IOperation)alChildren.get(1);
    if (alChildren.size()==3)
    {
      m_iopPath=(IOperation)alChildren.get(0);
      m_iopXMLNodeObj=(IOperation)alChildren.get(1);
      m_iop=(IOperation)alChildren.get(2);
    }
    if (alChildren.size()==4)
    {
      m_iopReferenceXMLNodeObj=(IOperation)alChildren.get(0);
      m_iopPath=(IOperation)alChildren.get(1);
      m_iopXMLNodeObj=(IOperation)alChildren.get(2);
      m_iop=(IOperation)alChildren.get(3);
    }
  }
  
  protected Object _invoke(HashMap hmContext) throws AustinException
  {
    
    String xpathExpression=(String)m_iopPath.invoke(hmContext);
    AustinNode xmlRoot=(AustinNode)getVariable(hmContext, ScriptContextEnum.XML_ROOT_ENUM.db);
    // Without a reference child, the search starts from the XML root variable.
    AustinNode referenceNode=null==m_iopReferenceXMLNodeObj ? xmlRoot : (AustinNode)m_iopReferenceXMLNodeObj.invoke(hmContext);
    String sXMLRootName;
    if (null!=m_iopXMLNodeObj)
      sXMLRootName=((GetOperation)m_iopXMLNodeObj).getObjName();
    else
      sXMLRootName=null;
    AustinContext aContext=(AustinContext)getVariable(hmContext, ScriptContextEnum.CTX_ENUM.db);
    
    
    try
    {
      AustinNode foundNodes[];
      if ("".equals(xpathExpression))
      { 
          //Special handling for when xpathExpression is empty: use the base node itself.
          foundNodes = new AustinNode[1];
          foundNodes[0] = referenceNode;
      } else
      {
          foundNodes = referenceNode.getNodes(xpathExpression, false, true);
      }
      // When getNodes yields null, the method returns before any stack frame is pushed, and the
      // body never runs.
      if (null==foundNodes)
        return null;
      pushStackFrame(hmContext);
      for (int i=0; i < foundNodes.length; i++)
      {
        try
        {
          // Each match is stored as the XML root before the body runs, so a nested loop in the
          // body without a reference child searches from this match.
          createVariable(hmContext, ScriptContextEnum.XML_ROOT_ENUM.db, foundNodes[i]);
          if (null!=sXMLRootName)
            setVariable(hmContext, sXMLRootName, foundNodes[i]);
          m_iop.invoke(hmContext);
        }
        catch (ReturnBreakContinueException excp)
        {
          // Return is rethrown, break stops at the current match, and continue moves to the next
          // one.
          if (excp.isReturn())
            throw excp;
          else if (excp.isBreak())
            break;
          else if (excp.isContinue())
          {
          }
        }
      }
      return null;
    }
    catch (Exception e)
    {
      // Every other failure is printed and rethrown wrapped in an AustinException.
      e.printStackTrace();
      throw new AustinException(e);
    }
  }
}
