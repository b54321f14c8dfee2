package com.ibm.ccd.content.selections;

import common.context.AustinContext;

import java_cup.runtime.lr_parser;

/**
 * This class reads list query expressions into a <code>SelectionExpr</code> object.
 * @see Lexer
 * @see SelectionExpr
 */
public class Parser extends lr_parser
{
/**
 * @see java_cup.runtime.lr_parser#lr_parser()
 */
public Parser() 
{
	super();
}

/**
 * @see java_cup.runtime.lr_parser#lr_parser(java_cup.runtime.Scanner)
 */
public Parser(java_cup.runtime.Scanner scanner)
{
	super(scanner);
}

/** Production table. */
protected static final short _production_table[][] = 
	unpackFromStrings(new String[] {""});

/** Access to production table. */
public short[][] production_table() 
{
	return _production_table;
}

/** Parse-action table. */
protected static final short[][] _action_table =
	unpackFromStrings(new String[] {""});


/** Access to <code>parse action</code> table. */
public short[][] action_table() 
{
	return _action_table;
}

/** <code>reduce_goto</code> table. */
protected static final short[][] _reduce_table =
	unpackFromStrings(new String[] {""});

/** Access to <code>reduce_goto</code> table. */
public short[][] reduce_table() 
{
	return _reduce_table;
}

/** Instance of action encapsulation class. */
protected CUPParseractions action_obj;

/** Action encapsulation object initializer. */
protected void init_actions() 
{
	action_obj = new CUPParseractions(this);
}

/** Invoke a user supplied parse action. */
public java_cup.runtime.Symbol do_action(
	int                actionNum,
	java_cup.runtime.lr_parser      parser,
	java.util.Stack    stack,
	int                topIndex)
	throws java.lang.Exception
{
	return action_obj.CUPParserdo_action(actionNum, parser, stack, topIndex);
}

/** Indicates start state. */
public int start_state() 
{
	return 0;
}
/** Indicates start production. */
public int start_production() 
{
	return 1;
}

/** <code>EOF</code> Symbol index. */
public int EOF_sym() 
{
	return 0;
}

/** <code>error</code> Symbol index. */
public int error_sym() 
{
	return 1;
}

/**
 * Prints the offending symbol to standard error.
 */
public void syntax_error(java_cup.runtime.Symbol sym)
{
	System.err.println(sym + "");
}

/**
 * Get selection expression
 */
public SelectionExpr getSelectionExpr()
{
	return selectionExpr;
}

// member decl
SelectionExpr selectionExpr;

public void setContext(AustinContext ctx)
{
	this.ctx = ctx;
}

AustinContext ctx;
}
