/*
 * Carries control flow out of running script code as an exception. A type code marks it as a
 * return, break or continue, and a return can also carry the value being returned. The int
 * constructor builds a bare break or continue with a null value. The Object constructor always
 * builds a return. The is- methods let a catcher tell the three kinds apart.
 */
package common.interpreter.engine;

import common.error.AustinException;
import common.util.StringUtils;

/** <p><strong>ReturnBreakContinueException</strong> is thrown when a "return" statement, or the "break" and "continue"
 * pseudo-functions are encountered during the execution of a script.
 */
public class ReturnBreakContinueException extends AustinException {
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/engine/ReturnBreakContinueException.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Type codes stored in m_nType; the protected constructor accepts any int, not only these
     * three.
     */
    public static final int RETURN = 0;
    public static final int BREAK = 1;
    public static final int CONTINUE = 2;

    Object m_returnValue = null;
    int m_nType;

    public ReturnBreakContinueException(int nType) {
        this(null, nType);
    }

    public ReturnBreakContinueException(Object returnValue) {
        this(returnValue, RETURN);
    }

    protected ReturnBreakContinueException(Object returnValue, int nType) {
        super(null, null, false);

        m_returnValue = returnValue;
        m_nType = nType;
    }

    /** <p>Returns the value returned by the function while throwing this exception.</p>
     * @return Object
     */
    public Object getReturnValue() {
        return m_returnValue;
    }

    public boolean isReturn() {
        return m_nType == RETURN;
    }

    public boolean isBreak() {
        return m_nType == BREAK;
    }

    public boolean isContinue() {
        return m_nType == CONTINUE;
    }

    /**
     * Builds the message from the type code, e.g. a return of 5 gives
     * "ReturnBreakContinueException around [5]". For a code other than the three constants, msg
     * stays null.
     */
    public String toString() {
        String msg = null;

        switch(m_nType) {
        case RETURN:
            msg = new StringBuffer("ReturnBreakContinueException around [").append(StringUtils.checkString(m_returnValue, "null")).append("]").toString();
            break;
        case BREAK:
            msg = "ReturnBreakContinueException around [break]";
            break;
        case CONTINUE:
            msg = "ReturnBreakContinueException around [continue]";
            break;
        }
        return(msg);
    }
}
