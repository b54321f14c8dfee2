/*
 * Parses list query expression text with the java_cup LR runtime, which pulls tokens from the
 * scanner and steps through the three packed tables, each decoded once when the class loads. On
 * each reduce the runtime calls do_action, which passes the work to the CUPParseractions object
 * made in init_actions. SelectionExpr.newExpr sets the order of calls: build the parser with a
 * Lexer, call setContext, run parse, then read getSelectionExpr.
 */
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
	// Leaves the parser with no token source; newExpr uses the scanner constructor instead.
	super();
}

/**
 * @see java_cup.runtime.lr_parser#lr_parser(java_cup.runtime.Scanner)
 */
public Parser(java_cup.runtime.Scanner scanner)
{
	// newExpr passes a Lexer that reads from a StringReader over the expression text.
	super(scanner);
}

/** Production table. */
protected static final short _production_table[][] = 
	unpackFromStrings(new String[] {
	"\000\036\000\002\006\003\000\002\002\004\000\002\006" +
	"\003\000\002\006\003\000\002\007\002\000\002\004\005" +
	"\000\002\004\005\000\002\004\004\000\002\004\005\000" +
	"\002\004\005\000\002\002\003\000\002\002\003\000\002" +
	"\002\003\000\002\002\003\000\002\002\003\000\002\002" +
	"\003\000\002\002\003\000\002\002\003\000\002\002\003" +
	"\000\002\003\003\000\002\005\006\000\002\005\005\000" +
	"\002\005\005\000\002\005\004\000\002\010\005\000\002" +
	"\011\003\000\002\011\003\000\002\011\003\000\002\011" +
	"\003\000\002\011\003"});

/** Access to production table. */
public short[][] production_table() 
{
	// Hands out the shared static array itself, so every Parser instance reads the same decoded
	// table.
	return _production_table;
}

/** Parse-action table. */
protected static final short[][] _action_table =
	unpackFromStrings(new String[] {
	"\000\053\000\012\002\ufffd\005\012\011\013\031\005\001" +
	"\002\000\004\002\055\001\002\000\010\005\012\011\013" +
	"\031\005\001\002\000\004\002\ufffe\001\002\000\004\002" +
	"\uffff\001\002\000\030\011\026\012\031\013\033\014\037" +
	"\015\036\016\023\017\027\020\030\021\024\022\025\023" +
	"\034\001\002\000\010\002\001\007\016\010\015\001\002" +
	"\000\004\004\021\001\002\000\006\011\013\031\005\001" +
	"\002\000\012\002\ufffa\007\ufffa\010\ufffa\032\ufffa\001\002" +
	"\000\006\011\013\031\005\001\002\000\006\011\013\031" +
	"\005\001\002\000\012\002\ufffc\007\ufffc\010\ufffc\032\ufffc" +
	"\001\002\000\012\002\ufffb\007\016\010\ufffb\032\ufffb\001" +
	"\002\000\004\006\022\001\002\000\030\011\uffe9\012\uffe9" +
	"\013\uffe9\014\uffe9\015\uffe9\016\uffe9\017\uffe9\020\uffe9\021" +
	"\uffe9\022\uffe9\023\uffe9\001\002\000\014\024\ufff7\025\ufff7" +
	"\026\ufff7\027\ufff7\030\ufff7\001\002\000\014\024\ufff4\025" +
	"\ufff4\026\ufff4\027\ufff4\030\ufff4\001\002\000\014\024\ufff3" +
	"\025\ufff3\026\ufff3\027\ufff3\030\ufff3\001\002\000\026\012" +
	"\031\013\033\014\037\015\036\016\023\017\027\020\030" +
	"\021\024\022\025\023\034\001\002\000\014\024\ufff6\025" +
	"\ufff6\026\ufff6\027\ufff6\030\ufff6\001\002\000\014\024\ufff5" +
	"\025\ufff5\026\ufff5\027\ufff5\030\ufff5\001\002\000\014\024" +
	"\ufff1\025\ufff1\026\ufff1\027\ufff1\030\ufff1\001\002\000\006" +
	"\002\uffea\032\uffea\001\002\000\014\024\ufff0\025\ufff0\026" +
	"\ufff0\027\ufff0\030\ufff0\001\002\000\014\024\ufff2\025\ufff2" +
	"\026\ufff2\027\ufff2\030\ufff2\001\002\000\014\024\045\025" +
	"\044\026\042\027\041\030\040\001\002\000\006\002\uffee" +
	"\032\uffee\001\002\000\014\024\uffef\025\uffef\026\uffef\027" +
	"\uffef\030\uffef\001\002\000\006\002\uffe4\032\uffe4\001\002" +
	"\000\006\002\uffe5\032\uffe5\001\002\000\006\002\uffe6\032" +
	"\uffe6\001\002\000\006\002\uffec\032\uffec\001\002\000\006" +
	"\002\uffe7\032\uffe7\001\002\000\006\002\uffe8\032\uffe8\001" +
	"\002\000\006\002\uffeb\032\uffeb\001\002\000\014\024\045" +
	"\025\044\026\042\027\041\030\040\001\002\000\006\002" +
	"\uffed\032\uffed\001\002\000\004\032\054\001\002\000\010" +
	"\007\016\010\015\032\053\001\002\000\012\002\ufff9\007" +
	"\ufff9\010\ufff9\032\ufff9\001\002\000\012\002\ufff8\007\ufff8" +
	"\010\ufff8\032\ufff8\001\002\000\004\002\000\001\002"});


/** Access to <code>parse action</code> table. */
public short[][] action_table() 
{
	// Shared like the production table; the runtime looks up the next shift, reduce or error step
	// here by current state and token code.
	return _action_table;
}

/** <code>reduce_goto</code> table. */
protected static final short[][] _reduce_table =
	unpackFromStrings(new String[] {
	"\000\053\000\014\004\010\005\006\006\003\007\005\010" +
	"\007\001\001\000\002\001\001\000\010\004\051\005\050" +
	"\010\007\001\001\000\002\001\001\000\002\001\001\000" +
	"\006\002\034\003\031\001\001\000\002\001\001\000\002" +
	"\001\001\000\004\004\013\001\001\000\002\001\001\000" +
	"\004\004\017\001\001\000\004\004\016\001\001\000\002" +
	"\001\001\000\002\001\001\000\002\001\001\000\002\001" +
	"\001\000\002\001\001\000\002\001\001\000\002\001\001" +
	"\000\006\002\046\003\045\001\001\000\002\001\001\000" +
	"\002\001\001\000\002\001\001\000\002\001\001\000\002" +
	"\001\001\000\002\001\001\000\004\011\042\001\001\000" +
	"\002\001\001\000\002\001\001\000\002\001\001\000\002" +
	"\001\001\000\002\001\001\000\002\001\001\000\002\001" +
	"\001\000\002\001\001\000\002\001\001\000\004\011\047" +
	"\001\001\000\002\001\001\000\002\001\001\000\002\001" +
	"\001\000\002\001\001\000\002\001\001\000\002\001\001" +
	""});

/** Access to <code>reduce_goto</code> table. */
public short[][] reduce_table() 
{
	// Consulted after a reduce to find the state to enter for the reduced nonterminal.
	return _reduce_table;
}

/** Instance of action encapsulation class. */
protected CUPParseractions action_obj;

/** Action encapsulation object initializer. */
protected void init_actions() 
{
	// do_action depends on this object, and the java_cup runtime calls this method at the start of
	// parse, before any reduce.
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
	// Passes the action number, stack and top index on unchanged; an exception from the action
	// propagates out of parse, and newExpr wraps it in an AustinException.
	return action_obj.CUPParserdo_action(actionNum, parser, stack, topIndex);
}

/** Indicates start state. */
public int start_state() 
{
	// Parsing begins in state 0 of the action table.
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
	// Matches sym.EOF, the code the scanner returns when the text is used up.
	return 0;
}

/** <code>error</code> Symbol index. */
public int error_sym() 
{
	// Matches sym.error.
	return 1;
}

/**
 * Prints the offending symbol to standard error.
 */
public void syntax_error(java_cup.runtime.Symbol sym)
{
	// Only prints the token that did not fit; in newExpr, any exception that parse then throws
	// becomes an AustinException.
	System.err.println(sym + "");
}

/**
 * Get selection expression
 */
public SelectionExpr getSelectionExpr()
{
	// Nothing in this class assigns selectionExpr, so it is null until it is set.
	return selectionExpr;
}

// member decl
SelectionExpr selectionExpr;

/**
 * newExpr calls this after construction and before parse; a later call replaces the stored
 * context.
 */
public void setContext(AustinContext ctx)
{
	this.ctx = ctx;
}

/**
 * Holds the context from setContext; nothing in this class reads it.
 */
AustinContext ctx;
}
