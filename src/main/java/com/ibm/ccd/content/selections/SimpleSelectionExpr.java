package com.ibm.ccd.content.selections;

import com.ibm.ccd.element.common.AttrPath;

import common.enum_.gen.SelectionExprEnum;

class SimpleSelectionExpr
extends SelectionExpr
{
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * Used when calling the SimpleSelectionExpr constructor to indicate that the operator
	 * should be negated.
	 */
	public static final boolean NEGATE = true;

	private AttrPath _path; 
	private SelectionExprEnum _op;
	private SelectionLiteral _literal;
	private boolean _negate = false;

	/**
	 * <p>Creates a non-negated criterion on the given path
	 *
	 */
	SimpleSelectionExpr(SelectionExprEnum op, AttrPath path, SelectionLiteral literal)
	{
		this(op, path, literal, false);
	}

	/**
	 * <p>Creates a criterion on the given path, optionally negated
	 *
	 */
	SimpleSelectionExpr(SelectionExprEnum op, AttrPath path, SelectionLiteral literal, boolean negate)
	{
		super();
		_op = op;
		_path = path;
		_literal = literal;
		_negate = negate;
	}	

	AttrPath getAttrPath()
	{
		return _path;
	}

	SelectionExprEnum getOperator()
	{
		return _op;
	}

	SelectionLiteral getLiteral()
	{
		return _literal;
	}

	public void accept(ISelectionExprVisitor visitor)
	{
		visitor.visit(this);
	}

	public String toString()
	{
		return "([" + _path + "] " + (_negate?"NOT ":"") + _op.getNonLocalizedString() + (_literal != null?(" "+_literal.toString()):"") + ")";
	}
}
