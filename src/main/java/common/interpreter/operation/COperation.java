package common.interpreter.operation;

import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.error.InterruptedAustinException;
import common.error.ScriptException;
import common.interpreter.engine.ReturnBreakContinueException;
import common.interpreter.interfaces.IOperation;
import common.interpreter.util.OperationInfo;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements IOperation by providing a base operation class with common 
 * functionality.
 */
@SuppressWarnings({ "unchecked" })
public abstract class COperation implements IOperation
{
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/COperation.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    protected static final boolean B_STATIC = true;

    /** Indicates whether or not text-offset info is set. */
    protected boolean m_bSet = false;
    /** The line in the AST. */
    protected int     m_iLine  = -1;
    /** The begin offset in the AST. */
    protected int     m_iBegin = -1;
    /** The end offset in the AST. */
    protected int     m_iEnd   = -1;

    /** If we are a constant. */
    protected boolean    m_bConstant      = false;
    /** Our constant value, null unless m_bConstant is true */
    protected Object     m_oConstantValue = null;
    /** Children operations. */
    protected ArrayList  m_alChildren     = null;

    /*=====================================================================
     * GENERAL BEHAVIOR
     *=====================================================================*/

    /**
     * Performs required generic behavior of initialize method, and delegates
     * to specific derived-operation _init method.
     * 
     * @param arguments             the arguments to the operation
     * @throws AustinException      throws an exception if any error occurs
     * @return void
     */
    public void init(ArrayList arguments) throws AustinException
    {
        // Children are stored before validation, so getChildren returns them even when init then
        // throws.
        m_alChildren = arguments;

        if (!_validateArguments(arguments))
        {
            throw new AustinException("Invalid arguments passed to "+OperationInfo.getAliasFromOperation(this));
        }

        try
        {
            // Subclasses read arguments by index; a list that is too short surfaces here as an
            // argument-count error instead of a raw index exception.
            _init(arguments);
        }
        catch (IndexOutOfBoundsException ioobe)
        {
            throw new AustinException("Invalid number arguments passed to "+OperationInfo.getAliasFromOperation(this));
        }
    }

    /**
     * Derived-operations should override this method to validate the
     * arguments passed to the operation.
     * 
     * @param alChildren            the arguments to the operation
     * @return true if the arguments are valid
     */
    protected boolean _validateArguments(ArrayList alChildren)
    {
        return true;
    }

    /**
     * Derived-operations should override this method to perform any
     * operation specific initialization.  This should mainly be assigning
     * children.
     * 
     * @param arguments             the arguments to the operation
     * @throws AustinException      throws an exception if any error occurs
     * @return void
     */
    protected void _init(ArrayList arguments) throws AustinException
    {
        // nothing, this method is supposed to be overwritten
    }

    /**
     * Returns true if this operation is considered constant.
     * 
     * @return true if this operation is constant
     */
    public boolean isConstant()
    {
        return m_bConstant;
    }

    /**
     * Return the constant value of this operation if one exists. This should
     * be overridden in operations which build up constants.
     * 
     * @return the constant value
     */
    public Object getConstantValue()
    {
        return m_oConstantValue;
    }

    /**
     * Returns our children if we are not a constant.
     * 
     * @return the children, or null if we are a constant
     */
    public ArrayList getChildren()
    {
        return (m_bConstant) ? null : m_alChildren;
    }

    /**
     * Main operation method, invokes the operation passing in the 
     * hash map context.
     * 
     * @param context               the context of the operation
     * @throws AustinException      throws an exception if any error occurs
     * @return the result of the operation
     */
    public Object invoke(HashMap context) throws AustinException
    {
        // Checked before every operation, so an interrupted script thread stops at the next
        // evaluated node.
        if (Thread.currentThread().isInterrupted()) throw new InterruptedAustinException();

        // Constants short-circuit without calling _invoke, so no stack frame is popped for them.
        if (m_bConstant)
        {
            return m_oConstantValue;
        }

        Object oResult;
        // Control-flow, script and interrupt exceptions pass through unchanged; anything else is
        // wrapped in ScriptException that records this operation.
        try { oResult = _invoke(context); }
        catch (ReturnBreakContinueException rbce) { throw rbce; }
        catch (ScriptException se) { throw se; }
        catch (InterruptedAustinException iae) { throw iae; }
        catch (Throwable e)
        {
            //TODO: throw a more appropriate SE
            e.printStackTrace();
            throw new ScriptException(this, e);
        }
        finally
        {
            // Runs on every exit, including exceptions, so frames pushed during this call never
            // leak; when no frame was pushed for this operation the pop is a no-op.
            popStackFrame(context);
        }

        return oResult;
    }

    /**
     * Derived-operations should perform their operation-specific
     * task in this method. Main operation method.
     * 
     * @param context                   the context of the operation
     * @throws AustinException          throws an exception if any error occurs
     * @return the result of the operation
     */
    protected Object _invoke(HashMap context) throws AustinException
    {
        return null;
    }

    /**
     * Adds a new stack frame on to the stack frame list in the context.
     * 
     * @param context                   the context of the operation
     * @return void
     */
    public void pushStackFrame(HashMap context)
    {
        pushStackFrame(context, this);
    }

    /**
     * Adds a new stack frame on to the stack frame list in the context.
     * 
     * @param context the context of the operation.
     * @param frame the object which the frame is relevant to, which is
     *      saved as the map key in operationStackFrameMap.
     * @return void
     */
    public void pushStackFrame(HashMap context, Object frame)
    {
        ArrayList alStackFrames = (ArrayList)  context.get(ScriptContextEnum.STACK_FRAMES_ENUM.db);
        alStackFrames.add(new HashMap());
        HashMap   hmOpStackFrames = (HashMap)   context.get(ScriptContextEnum.OPERATION_STACK_FRAMES_MAP_ENUM.db);
        // The frame index is stored as a string and is later parsed by popStackFrame.
        hmOpStackFrames.put(frame,""+(alStackFrames.size()-1));

    }

    /**
     * Removes the top of the stack frame list in the context.
     * 
     * @param context           the context of the operation
     * @return void
     */
    private void popStackFrame(HashMap context)
    {
        popStackFrame(context, this);
    }

    /**
     * Removes the frame of the stack frame list corresponding to the given
     * object.
     * 
     * @param context the context of the operation
     * @param frame the object which the desired frame is relative to.
     * @return void
     */
    public void popStackFrame(HashMap context, Object frame)
    {
        ArrayList alStackFrames = (ArrayList) context.get(ScriptContextEnum.STACK_FRAMES_ENUM.db);
        HashMap   hmOpStackFrames = (HashMap)   context.get(ScriptContextEnum.OPERATION_STACK_FRAMES_MAP_ENUM.db);

        String    strStackIndex = (String) hmOpStackFrames.get(frame);
        // With no recorded frame the index defaults to the list size, so the loop removes nothing.
        int       iStackIndex   = StringUtils.checkInt(strStackIndex,alStackFrames.size());
        // Removes the frame and every frame pushed above it, so an unbalanced inner push is
        // cleaned up by the outer pop.
        for (int i = alStackFrames.size()-1; i >= iStackIndex; i--)
        {
            alStackFrames.remove(i);
        }

        hmOpStackFrames.remove(frame);
    }

    /**
     * Returns the variable with the given name or null if none exists.
     * 
     * @param context           the context of the operation.
     * @param name              the name of the variable
     * @return the value of the variable, or null
     */
    public static Object getVariable(HashMap context, String name)
    {
        ArrayList alStackFrames = (ArrayList)  context.get(ScriptContextEnum.STACK_FRAMES_ENUM.db);
        HashMap   hmContext      = context;
        // Searches from the innermost frame outward, so inner variables shadow outer ones; the
        // base context map is used only when no frame has the name.
        for (int i = alStackFrames.size()-1; i >= 0; i--)
        {
            HashMap hmStackFrame = (HashMap) alStackFrames.get(i);
            if (hmStackFrame.containsKey(name))
            {
                hmContext = hmStackFrame;
                break;
            }
        }

        // Returns null both for an unknown name and for a variable explicitly set to null.
        return hmContext.get(name);
    }

    /**
     * Sets the variable with the given name to the given value. If there
     * is a stack frame whose scope contains a variable of this name, that
     * value is overwritten.  If there is no variable of this name found
     * it is set in the context itself.
     * 
     * @param context           the context of the operation.
     * @param name              the name of the variable
     * @param value             the new value of the variable
     * @return void
     */
    public static void setVariable(HashMap context, String name, Object value)
    {
        ArrayList alStackFrames = (ArrayList)  context.get(ScriptContextEnum.STACK_FRAMES_ENUM.db);
        HashMap   hmContext      = context;
        // Updates the nearest frame that already defines the name; an unknown name is written into
        // the base context, not the top frame.
        for (int i = alStackFrames.size()-1; i >= 0; i--)
        {
            HashMap hmStackFrame = (HashMap) alStackFrames.get(i);
            if (hmStackFrame.containsKey(name))
            {
                hmContext = hmStackFrame;
                break;
            }
        }

        hmContext.put(name, value);
    }

    /**
     * Explicitly creates a new variable in the top stack frame, or in the
     * context itself if there are no stack frames.
     * 
     * @param context           the context of the operation.
     * @param name              the name of the variable
     * @param value             the new value of the variable
     * @return void
     */
    public void createVariable(HashMap context, String name, Object value)
    {
        ArrayList alStackFrames = (ArrayList) context.get(ScriptContextEnum.STACK_FRAMES_ENUM.db);
        HashMap   hmContext      = context;
        // Unlike setVariable, this always writes into the innermost frame, shadowing any outer
        // variable with the same name.
        if (alStackFrames.size() > 0)
        {
            hmContext = (HashMap)alStackFrames.get(alStackFrames.size()-1);
        }

        hmContext.put(name, value);
    }

    /*=====================================================================
     * HELPER BEHAVIOR
     *=====================================================================*/

    /**
     * Inserts the text offset info between lexer and parser.
     * 
     * @param line                      the line in the AST
     * @param begin                     the begin offset in the AST
     * @param end                       the end offset in the AST
     * @return void
     */
    public void setOffset(int line, int begin, int end)
    {
        m_bSet   = true;
        m_iLine  = line;
        m_iBegin = begin;
        m_iEnd   = end;
    }

    /**
     * Return the 0-based line number in script where this element occurred.
     * @return the 0-based line number in script where this element occurred.
     */
    public int getLine()
    {
        return m_iLine;
    }

    /**
     * Return the 0-based offset to the beginning of string this element occurred at.
     * @return the 0-based offset to the beginning of line this element occurred at.
     */
    public int getBeginOffset()
    {
        return m_iBegin;
    }

    /**
     * Return the 0-based offset to the end of string this element occurred at.
     * @return the 0-based offset to the end of line this element occurred at.
     */
    public int getEndOffset()
    {
        return m_iEnd;
    }

    /**
     * Returns true if setOffset was previously called.
     * @return true if setOffset was previously called.
     */
    public boolean setOffsetWasCalled()
    {
        return m_bSet;
    }

    /**
     * Returns a string representation of this object.
     * @return a string representation of this object.
     */
    public String toString()
    {
        StringBuffer sb = new StringBuffer();

        String sAlias = StringUtils.checkString(OperationInfo.getAliasFromOperation(this),this.getClass().getName());
        sb.append(sAlias+" [line "+m_iLine+"] [chars "+m_iBegin+" to "+m_iEnd+"]");

        return sb.toString();
    }
}
