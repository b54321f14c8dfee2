package common.interpreter.operation;

import common.error.AustinException;
import common.interpreter.interfaces.IOperation;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Holds statements that must run strictly in the order they were added.
 */
public class SequenceOperation extends COperation {
	public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/operation/SequenceOperation.java#1 $";

	private static final String cvsTagName = "$Name$";

	/************************************************/
	/*
	 * SequenceOperation constructor - creates the list of children - this is for
	 * statements in a particular sequence that need to be run in that order.
	 */
	/************************************************/
	public SequenceOperation() {
		m_alChildren = new ArrayList();
	}

	/************************************************/
	/*
	 * add - appends an operation object to the children list; consecutive
	 * comments are merged into one comment node
	 * 
	 * Params - opObject - the operations object to add
	 */
	/************************************************/
	public void add(IOperation opObject) {
		// If supplied object is comment, then append to comment node if last
		// element.
		if (opObject instanceof CommentOperation && m_alChildren.size() > 0) {
			IOperation opLast = (IOperation) m_alChildren
					.get(m_alChildren.size() - 1);
			if (opLast instanceof CommentOperation) {
				((CommentOperation) opLast)
						.appendComment(((CommentOperation) opObject)
								.getComment());
				((CommentOperation) opLast).setOffset(opObject.getLine(),
						((CommentOperation) opLast).getBeginOffset(),
						opObject.getEndOffset());
			} else
				m_alChildren.add(opObject);
		} else
			m_alChildren.add(opObject);
	}

	/************************************************/
	/*
	 * _invoke - invokes each child
	 * 
	 * returns null
	 * 
	 * Params - cxt - the enviromental context of variables that are needed to
	 * run through the operation for this instance.
	 */
	/************************************************/
	protected Object _invoke(HashMap cxt) throws AustinException {
		// Children run in insertion order. An exception from one child stops the rest and
		// propagates to the caller.
		for (int iEx = 0; iEx < m_alChildren.size(); iEx++) {
			((IOperation) m_alChildren.get(iEx)).invoke(cxt);
		}
		return null;
	}
}
