package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * catch_error(msgObj, {
 *    stmts
 * });
 * <p>
 * stmts is executed. If an exception occurs, msgObj is set to the
 * exception message (e.getMessage), or to the exception class name if
 * there is no message.
 * </p>
 * <p>
 * If no exception occurs, msgObj is set to *null*
 * </p>
 */
@SuppressWarnings({ "unchecked" })
public class CatchErrorOperation extends COperation
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  
    private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/CatchErrorOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    /** The name of the variable */
    IOperation m_iopErrMsgObj;
    IOperation m_iopStmts;
    
    protected void _init(ArrayList alArguments) throws AustinException
    {
        m_iopErrMsgObj = (IOperation)alArguments.get(0);
        m_iopStmts     = (IOperation)alArguments.get(1);
    }

    protected Object _invoke(HashMap context) throws AustinException
    {
        // The first argument must be a GetOperation naming the variable; anything else fails here
        // with ClassCastException.
        String strObjName = ((GetOperation)m_iopErrMsgObj).getObjName();
    
        String errMsg = null;
        // Run the statements and catch any exception
        try {
            // Catching Throwable here also swallows interruption and script errors, so a failing
            // block never aborts the script.
            m_iopStmts.invoke(context);
        } catch(ReturnBreakContinueException rbce) { 
            // Just rethrow allowed exceptions 
            throw rbce;
        } catch (AustinException e) {
            e.printStackTrace();
            // Catch any error which occurs
            errMsg = e.getMessage();
            // Exceptions with no message fall back to the class name, so a caught error never
            // leaves the variable null.
            if (null == errMsg) errMsg = e.getClass().getName();
        } catch (Throwable e) {
            // Catch any error which occurs
            errMsg = e.getMessage();
            if (null == errMsg) errMsg = e.getClass().getName();
        }

        // Set variable equal to the message if we caught an exception
        //   or to NULL if no exception was caught 
        // This sets variable in nearest frame
        setVariable(context,strObjName,errMsg);
    
        return null;
    }
}
