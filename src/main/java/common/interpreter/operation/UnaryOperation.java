/*
 * Applies negation, logical not, increment or decrement to one operand and picks the behaviour by
 * the operand's runtime type. Boolean supports only NOT, while Double and Integer support NEG, INC
 * and DEC. Any other type, or an op that the type does not support, yields null. When the operand
 * is constant, the constructor evaluates once with no variable map and keeps the result as this
 * node's constant value.
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class UnaryOperation extends COperation
{
	public static final String copyright="Licensed Material - Property of Example "+
		", 5724-I68. (C) Copyright Example Corp."+" 2000, 2004"+
		" - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"+
		" disclosure restricted by GSA ADP Schedule Contract"+
		" with Example Corp.";
	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/UnaryOperation.java#1 $";
	private static final String cvsTagName="$Name$";
	public static final int NEG = 0;
	public static final int NOT = 1;
	public static final int INC = 2;
	public static final int DEC = 3;
	protected int m_op;
	protected IOperation m_iop1;

	public UnaryOperation( int op, IOperation iop1)
		throws AustinException
	{
		m_alChildren = new ArrayList();
		m_alChildren.add( iop1 );
		m_op=op;
		m_iop1=iop1;
		// Folding calls _invoke with a null variable map, which can only work when the constant
		// operand needs no variables; an AustinException leaves the node non-constant, to be
		// evaluated at run time.
		if (iop1.isConstant())
		{
			try {
				m_oConstantValue = _invoke(null);
				m_bConstant = true;
			} catch (AustinException ae) {} // we tried; couldn't fold; no problem
		}
	}

	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		boolean bool = false;
		double dbl = 0.0D;
		int i = 0;

		// Returns a result depending on the operand's type.
		Object rc=m_iop1.invoke(hmVars);
		// Only Boolean, Double and Integer are handled; other Number types such as Long fall
		// through to null.
		if( rc instanceof Boolean )
		{
			bool=((Boolean)rc).booleanValue();
			switch(m_op)
			{
		    		case NOT:
					return new Boolean(!bool);
				default:
					break; // unsupported op
			} // switch
		}
		else if( rc instanceof Double )
		{
			dbl=((Number)rc).doubleValue();
			switch(m_op)
			{
				case NEG:
					return new Double(-dbl);
		    		case INC:
					return new Double(dbl+1.0D);
				case DEC:
					return new Double(dbl-1.0D);
				default:
					break; // unsupported op
			} // switch
		}
		else if( rc instanceof Integer )
		{
			// Integer arithmetic wraps: NEG of Integer.MIN_VALUE stays Integer.MIN_VALUE, and INC
			// of Integer.MAX_VALUE gives Integer.MIN_VALUE.
			i=((Number)rc).intValue();
			switch(m_op)
			{
				case NEG:
					return new Integer(-i);
		    		case INC:
					return new Integer(i+1);
				case DEC:
					return new Integer(i-1);
				default:
					break; // unsupported op
			} // switch
		}
		//------------------------------------------------------
		return null; // unsupported type or op
	}
} // UnaryOperation
