package com.ibm.ccd.content.selections;

import common.context.AustinContext;
import common.error.AustinException;

import java.io.StringReader;

import java_cup.runtime.Scanner;
import java_cup.runtime.lr_parser;

/**
 * Encapsulates the AST for a list query expression.
 */
public class SelectionExpr
{
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

/**
 * used for searches with no criteria at all
 */
public static SelectionExpr EMPTY = new SelectionExpr();
	
/**
 * Empty selection expression
 */
protected SelectionExpr() {}

/**
 * <p>Gets a string representation of this expression.
 * @return an empty string for the base expression
 */
public String toString()
{
	return "";
}
	
/** 
 * <p>SelectionExpr factory
 *
 * <p>Throws an <code>IllegalArgumentException</code> if the <code>expr</code> argument is <code>null</code>.
 *
 * @param ctx the austin context to use
 * @param expr the selection expression text
 * @exception AustinException if <code>expr</code> does not parse
 * @return an object representative of the expr
 * @see Lexer
 * @see Parser
 */
public static SelectionExpr newExpr(AustinContext ctx, String expr) throws AustinException
{
	if (expr == null)
		throw new IllegalArgumentException("got null for newExpr");
				
	try
	{
		java.io.Reader exprStream = new StringReader(expr);	
		Scanner scn = new Lexer(exprStream);
		lr_parser parser = new Parser(scn);
		((Parser) parser).setContext(ctx);
		parser.parse();
	
		return ((Parser) parser).getSelectionExpr();
	}
	catch (Exception e)
	{
		throw new AustinException("failed to parse selection expression", e);
	}
}
	
/**
 * Used for processing selection expressions in a tree traversal
 * @param visitor the visitor
 */
public void accept(ISelectionExprVisitor visitor)
{
}

}
