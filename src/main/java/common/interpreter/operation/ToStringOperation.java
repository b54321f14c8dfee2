/*
 * Converts its single operand to a string by concatenating it with an empty string; a null operand
 * passes through as null rather than becoming the text "null".
 */
package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class ToStringOperation extends COperation
{
	public static final String copyright="Licensed Material - Property of Example "+
		", 5724-I68. (C) Copyright Example Corp."+" 2000, 2004"+
		" - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"+
		" disclosure restricted by GSA ADP Schedule Contract"+
		" with Example Corp.";
	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ToStringOperation.java#1 $";
	private static final String cvsTagName="$Name$";
	protected IOperation m_iop;
	public ToStringOperation( IOperation iop ) 
		throws AustinException
	{
		// The operand is recorded as this node's only child as well as kept in its own field.
		m_alChildren = new ArrayList();
		m_alChildren.add( iop );
		m_iop=iop;
	}

	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		Object to=m_iop.invoke(hmVars);
		// Without this check, concatenation would turn null into the four-letter text "null".
		if(null!=to)
			return ""+to;
		return to;
	}
} // ToStringOperation
