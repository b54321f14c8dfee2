/*
 * Holds a map literal and returns a fresh shallow copy of it on each invocation, so a script that
 * adds or removes entries in the result leaves the stored map unchanged.
 */
package common.interpreter.operation;

import java.util.HashMap;

/**
 * These operations handle cloning maps.
 */
public class ConstantMapOperation extends COperation {
    public static final String copyright =
        "Licensed Material - Property of IBM"
            + " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004"
            + " - All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or "
            + "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ConstantMapOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
    * Construct the constant operation
    */
    public ConstantMapOperation(HashMap h) {

        // The flag is left false so _invoke below runs each time instead of the constant handling
        // that would hand out the stored map itself.
        m_bConstant = false;
        m_oConstantValue = h;
    }

    /**
    * Do not use the constant logic
    */
    public Object _invoke(HashMap map) {
        HashMap h = (HashMap) m_oConstantValue;
        // HashMap.clone copies only the map structure; keys and values remain shared with the
        // stored map.
        return h.clone();
    }
}
