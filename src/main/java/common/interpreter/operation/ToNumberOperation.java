/*
 * Converts its single operand to an Integer or a Double, chosen by the op code given to the
 * constructor, by parsing the operand's string form.
 */
package common.interpreter.operation;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

public class ToNumberOperation extends COperation
{
	public static final String copyright="Licensed Material - Property of Example "+
		", 5724-I68. (C) Copyright Example Corp."+" 2000, 2004"+
		" - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or"+
		" disclosure restricted by GSA ADP Schedule Contract"+
		" with Example Corp.";
	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/ToNumberOperation.java#1 $";
	private static final String cvsTagName="$Name$";
	/**
	 * Op codes passed to the constructor: 0 yields an Integer, 1 a Double.
	 */
	public static final int TOINTEGER=0;
	public static final int TODOUBLE=1;
	protected int m_op;
	protected IOperation m_iop;
	
	public ToNumberOperation( int op, IOperation iop ) 
	{
		m_alChildren = new ArrayList();
		m_alChildren.add( iop );
		m_op=op;
		m_iop=iop;
	}

	protected Object _invoke(HashMap hmVars) throws AustinException
	{
		AustinContext ctx=(AustinContext)getVariable( hmVars,
			ScriptContextEnum.CTX_ENUM.db);
		try {
			// Parsing through Double first lets text such as "3.7" become 3, truncated toward
			// zero, and also accepts plain integer text.
			if(TOINTEGER==m_op)
				return new Integer( (new Double(""+m_iop.invoke(hmVars))).intValue());
			else if(TODOUBLE==m_op)
				return new Double(""+m_iop.invoke(hmVars));
		} catch(NumberFormatException nfe) {
			nfe.printStackTrace();
			// A null operand turns into the text "null", which fails to parse and ends up here as
			// a wrapped NumberFormatException.
			throw new AustinException( nfe);
		}
		// Any op code other than the two constants gives null.
		return null;
	}
} //	ToNumberOperation
