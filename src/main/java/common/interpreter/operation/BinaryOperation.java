/*
 * Evaluates a two-operand script expression whose operator is one of the int codes declared below.
 * The constructor records both operands as children and, when both are constant, evaluates once at
 * build time and keeps the result as a constant. At run time _invoke picks a branch by operand
 * types in a fixed order: a null operand, any String, two Booleans, a Double with another Number,
 * two Integers, and anything else. An operator that the chosen branch does not handle yields null.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;
import common.util.Const;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

public class BinaryOperation extends COperation {

    public static final String copyright = "Licensed Material - "
            + "Property of IBM , 5724-I68."
            + " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
            + " US Government Users Restricted Rights - Use, duplication or disclosure"
            + " restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/BinaryOperation.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**
     * Operator codes are consecutive from 0; _invoke tells them apart with switch and == only.
     */
    public static final int PLUS = 0;
    public static final int MINUS = PLUS + 1;
    public static final int MULT = PLUS + 2;
    public static final int DIV = PLUS + 3;
    public static final int EQEQ = PLUS + 4;
    public static final int NEQ = PLUS + 5;
    public static final int GEQ = PLUS + 6;
    public static final int LEQ = PLUS + 7;
    public static final int GT = PLUS + 8;
    public static final int LT = PLUS + 9;
    public static final int AND = PLUS + 10;
    public static final int OR = PLUS + 11;

    public static final int CONTAINS = PLUS + 12;
    public static final int STARTSWITH = PLUS + 13;
    public static final int ENDSWITH = PLUS + 14;
    public static final int INDEXOF = PLUS + 15;
    public static final int LASTINDEXOF = PLUS + 16;

    protected int m_op;
    protected IOperation m_iop1;
    protected IOperation m_iop2;

    public BinaryOperation(int m_op, IOperation m_iop1, IOperation m_iop2)
            throws AustinException {

        m_alChildren = new ArrayList();
        m_alChildren.add(m_iop1);
        m_alChildren.add(m_iop2);

        this.m_op = m_op;
        this.m_iop1 = m_iop1;
        this.m_iop2 = m_iop2;

        // Folding calls _invoke with null parameters, which the constant operands must tolerate.
        // Only AustinException is caught, and it leaves the node non-constant; a runtime
        // exception, such as integer division by a constant zero, escapes the constructor.
        if (m_iop1.isConstant() && m_iop2.isConstant()) {
            try {
                m_oConstantValue = _invoke(null);
                m_bConstant = true;
            } catch (AustinException e) {
            }
        }
    }

    protected Object _invoke(HashMap hmParameters) throws AustinException {

        Object o1, o2;
        // for && and || use short circuit evaluation
        if (m_op == AND || m_op == OR) {
            // AND stops after a false Boolean left operand and OR after a true one, returning that
            // value without evaluating the right operand. A non-Boolean left operand leads to
            // evaluating both operands.
            o1 = m_iop1.invoke(hmParameters);
            if ((o1 instanceof Boolean)
                    && (((Boolean) o1).booleanValue() == (m_op == OR))) {
                return new Boolean((m_op == OR));
            }
            o2 = m_iop2.invoke(hmParameters);
        } else {
            o1 = m_iop1.invoke(hmParameters);
            o2 = m_iop2.invoke(hmParameters);
        }

        // With a null operand only == and != give a result, and they compare by reference, so null
        // == null is true; every other operator returns null.
        if ((null == o1 || null == o2)) {
            switch (m_op) {
            case EQEQ:
                return new Boolean(o1 == o2);
            case NEQ:
                return new Boolean(o1 != o2);
            }
            return null;
        }
        // If either side is a String, both are turned into text, with Doubles going through the
        // no-scientific format, so comparisons are lexicographic: "10" < "9" is true.
        if ((o1 instanceof String) || (o2 instanceof String)) {
            String s1, s2;
            if (o1 instanceof Double) {
                s1 = Const.NUMBER_FORMAT_DOUBLE_NO_SCIENTIFIC
                        .format(((Double) o1).doubleValue());
            } else {
                s1 = o1 + "";
            }
            if (o2 instanceof Double) {
                s2 = Const.NUMBER_FORMAT_DOUBLE_NO_SCIENTIFIC
                        .format(((Double) o2).doubleValue());
            } else {
                s2 = o2 + "";
            }
            switch (m_op) {
            case PLUS:
                return s1 + s2;
            // String repetition needs an Integer on one side, and the right side is checked first.
            // "ab" * 3 gives "ababab", a count of 0 or below gives an empty string, and no Integer
            // at all gives null.
            case MULT:
                StringBuffer sbRes = new StringBuffer();
                int nTimes = 0;
                String s;
                if (o2 instanceof Integer) {
                    nTimes = ((Number) o2).intValue();
                    s = "" + o1;
                } else if (o1 instanceof Integer) {
                    nTimes = ((Number) o1).intValue();
                    s = "" + o2;
                } else
                    return null;
                for (int i = 0; i < nTimes; i++) {
                    sbRes.append(s);
                }
                return sbRes.toString();
            case EQEQ:
                return new Boolean(s1.equals(s2));
            case NEQ:
                return new Boolean(!s1.equals(s2));
            case GEQ:
                return new Boolean(s1.compareTo(s2) >= 0);
            case LEQ:
                return new Boolean(s1.compareTo(s2) <= 0);
            case GT:
                return new Boolean(s1.compareTo(s2) > 0);
            case LT:
                return new Boolean(s1.compareTo(s2) < 0);
            case STARTSWITH:
                return new Boolean(s1.startsWith(s2));
            case ENDSWITH:
                return new Boolean(s1.endsWith(s2));
            case CONTAINS:
                return new Boolean(s1.indexOf(s2) >= 0);
            case INDEXOF:
                return new Integer(s1.indexOf(s2));
            case LASTINDEXOF:
                return new Integer(s1.lastIndexOf(s2));
            }
        } else if ((o1 instanceof Boolean) && (o2 instanceof Boolean)) {
            // Two Booleans support only ==, !=, && and ||; any other operator returns null.
            boolean b1 = ((Boolean) o1).booleanValue();
            boolean b2 = ((Boolean) o2).booleanValue();
            switch (m_op) {
            case EQEQ:
                return new Boolean(b1 == b2);
            case NEQ:
                return new Boolean(b1 != b2);
            case AND:
                return new Boolean(b1 && b2);
            case OR:
                return new Boolean(b1 || b2);
            }
        } else if (((o1 instanceof Double) || (o2 instanceof Double))
                && (o1 instanceof Number) && (o2 instanceof Number)) {
            // When at least one operand is a Double, both become BigDecimals built from their
            // decimal strings, and the result is converted back to a Double. So 0.1 + 0.2 gives
            // 0.3 rather than the binary sum. A NaN or infinite Double makes the BigDecimal
            // constructor throw NumberFormatException.
            BigDecimal bd1 = new BigDecimal(((Number) o1) + "");
            BigDecimal bd2 = new BigDecimal(((Number) o2) + "");
            switch (m_op) {
            case PLUS:
                return new Double((bd1.add(bd2)) + "");
            case MINUS:
                return new Double((bd1.add(bd2.negate())) + "");
            case MULT:
                return new Double((bd1.multiply(bd2)) + "");
            case DIV:
                // Division keeps 100 decimal places before the conversion back; a zero divisor
                // throws ArithmeticException.
                return new Double((bd1.divide(bd2, 100, 4)) + "");
            case EQEQ:
                return new Boolean(bd1.compareTo(bd2) == 0);
            case NEQ:
                return new Boolean(bd1.compareTo(bd2) != 0);
            case GEQ:
                return new Boolean(bd1.compareTo(bd2) >= 0);
            case LEQ:
                return new Boolean(bd1.compareTo(bd2) <= 0);
            case GT:
                return new Boolean(bd1.compareTo(bd2) > 0);
            case LT:
                return new Boolean(bd1.compareTo(bd2) < 0);
            }
        } else if ((o1 instanceof Integer) && (o2 instanceof Integer)) {
            // Two Integers use int arithmetic: sums wrap on overflow and division truncates, so 7
            // / 2 gives 3, and a zero divisor throws ArithmeticException.
            int n1 = ((Number) o1).intValue();
            int n2 = ((Number) o2).intValue();
            switch (m_op) {
            case PLUS:
                return new Integer(n1 + n2);
            case MINUS:
                return new Integer(n1 - n2);
            case MULT:
                return new Integer(n1 * n2);
            case DIV:
                return new Integer(n1 / n2);
            case EQEQ:
                return new Boolean(n1 == n2);
            case NEQ:
                return new Boolean(n1 != n2);
            case GEQ:
                return new Boolean(n1 >= n2);
            case LEQ:
                return new Boolean(n1 <= n2);
            case GT:
                return new Boolean(n1 > n2);
            case LT:
                return new Boolean(n1 < n2);
            }
        } else {
            // Other combinations, such as an Integer with a Long, compare only through equals;
            // arithmetic and ordering give null.
            switch (m_op) {
            case EQEQ:
                return new Boolean(o1.equals(o2));
            case NEQ:
                return new Boolean(!o1.equals(o2));
            case PLUS:
            case MINUS:
            case MULT:
            case DIV:
            case GEQ:
            case LEQ:
            case GT:
            case LT:
                return null;
            }
        }
        return null;
    }
}
