/*
 * Holds a numeric literal as a constant operation; the two constructors accept an Integer or a
 * Double and store it unchanged in the inherited constant fields.
 */
package common.interpreter.operation;

/**
 * These operations handle number constants.
 */
public class ConstantNumberOperation extends COperation {
    public static final String copyright =
        "Licensed Material - Property of IBM" +
        " , 5724-I68. (C) Copyright IBM Corp. 2000, 2004" +
        " - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or "
        + "disclosure restricted " 
        +
        "by GSA ADP Schedule Contract with IBM Corp."
        ;
    private static final String cvsHeader =
        "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ConstantNumberOperation.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    /**
    * Construct the constant operation
    */
    public ConstantNumberOperation(Integer i) {

        // Integer and Double values keep their own types here, with no conversion to a common
        // numeric type.
        m_bConstant = true;
        m_oConstantValue = i;
    }
    /**
    * Construct the constant operation
    */
    public ConstantNumberOperation(Double d) {

        m_bConstant = true;
        m_oConstantValue = d;
    }

}
