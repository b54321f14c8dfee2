/*
 * Holds an arbitrary object as a constant operation by setting the inherited constant flag and
 * storing the reference as given.
 */
package common.interpreter.operation;

/**
 * These operations handle object constants.
 */
public class ConstantObjectOperation extends COperation {
    public static final String copyright =
        "Licensed Material - Property of IBM" +
        " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004" +
        " - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or "
        +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."
        ;
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ConstantObjectOperation.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    
    /**
    * Construct the constant operation
    */
    public ConstantObjectOperation(Object o) {

        // Only the reference is stored, so later changes to the object itself are visible through
        // this operation.
        m_bConstant = true;
        m_oConstantValue = o;
    }
}
