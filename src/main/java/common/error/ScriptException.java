/*
 * Wraps a failure raised while evaluating an interpreter operation. The message names the
 * operation and the class of the underlying cause. Construction goes through the parent's
 * message-and-cause constructor, which logs the error.
 */
package common.error;

import common.interpreter.interfaces.IOperation;

/**
 * This class represents an exception that occurs when evaluating an operation.
 **/

public class ScriptException extends AustinException {
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "+
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted " +
        "by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/error/ScriptException.java#1 $";
    private static final String cvsTagName =
        "$Name:  $";

    private IOperation m_iop;

    /**
    * Constructs a <code>ScriptException</code> for the specified operation.
    *
    **/
    public ScriptException(IOperation operation, Throwable cause) {
        // The message is built before the parent constructor runs, so a null operation or null
        // cause throws NullPointerException instead of creating this exception.
        super( "Script execution failed on: " + operation.toString() + " (" + cause.getClass().getName() + ")", cause );
        m_iop = operation;
    }
}
