/*
 * Builds one string by evaluating each child operation in order against the variable map and
 * appending each result.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.HashMap;

/**
 * CATEGORY: core
 * 
 * Class to handle String concatenation
 * All arguments are converted to strings and concatenated
 * Returns: String
 */
public class ConcatOperation extends COperation {
    public static final String copyright =
        "Licensed Material - Property of IBM"
            + " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004"
            + " - All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ConcatOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
    * Concatenate all of the arguments
    */
    protected Object _invoke(HashMap map) throws AustinException {
        StringBuffer sb = new StringBuffer();
        
        for (int i = 0; i < m_alChildren.size(); i++) {
            // Prefixing an empty string converts each result with String.valueOf, so a null result
            // appears as the text null; for example, children yielding "a", 1 and null give
            // "a1null".
            sb.append("" + ((IOperation) m_alChildren.get(i)).invoke(map));
        }
        return sb.toString();
    }
}
