/*
 * Ends the current pass of a loop by throwing ReturnBreakContinueException carrying the type code
 * given to the constructor. The operation has no children and never returns normally, so whatever
 * encloses it must catch that exception.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.engine.ReturnBreakContinueException;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Throws the break or continue directive out of a loop.
 */

public class BreakContinueOperation extends COperation {
    public static final String copyright = "Licensed Material - "
            + "Property of IBM , 5724-I68."
            + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BreakContinueOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * The -1 default is always replaced by the constructor's argument; the meaning of the code is
     * decided by whoever catches the exception.
     */
    protected int m_nType = -1;

    public BreakContinueOperation(int nType) throws AustinException {
        m_alChildren = new ArrayList();
        m_nType = nType;
    }

    protected Object _invoke(HashMap hmParameters) throws AustinException {
        throw new ReturnBreakContinueException(m_nType);
    }

}
