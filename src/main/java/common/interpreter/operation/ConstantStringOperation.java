/*
 * Holds a string literal as a constant operation by setting the inherited constant flag and value.
 */
package common.interpreter.operation;

/**
 * These operations handle string constants.
 */
public class ConstantStringOperation extends COperation {
    public static final String copyright =
        "Licensed Material - Property of IBM" +
        " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004" +
        " - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or "
        +
        "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."
        ;
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ConstantStringOperation.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    /**
    * Construct the constant operation
    */
    public ConstantStringOperation(String s) {

        // Strings are immutable, so storing the reference fixes the value for every later use.
        m_bConstant = true;
        m_oConstantValue = s;
    }    

}
