/*
 * Integer token codes shared by the scanner and Parser, whose tables index terminals by these
 * values.
 */
package com.ibm.ccd.content.selections;

public class sym
{
    /**
     * Must stay equal to what Parser.EOF_sym and error_sym return, 0 and 1.
     */
    public static final int EOF = 0 ;
    public static final int error = 1 ;
    public static final int PATH = 2 ;
    public static final int PATH_BEGIN = 3 ;
    public static final int PATH_END = 4 ;
    /**
     * Operator codes run from 5 to 17 and literal codes from 18 to 22; renumbering a code would
     * put it out of step with the packed parser tables.
     */
    public static final int OPER_AND = 5 ;
    public static final int OPER_OR = 6 ;
    public static final int OPER_NOT = 7 ;
    public static final int OPER_BEGINSWITH = 8 ;
    public static final int OPER_ENDSWITH = 9 ;
    public static final int OPER_CONTAINS = 10 ;
    public static final int OPER_ISEMPTY = 11 ;
    public static final int OPER_EQ = 12 ;
    public static final int OPER_NE = 13 ;
    public static final int OPER_LT = 14 ;
    public static final int OPER_LE = 15 ;
    public static final int OPER_GT = 16 ;
    public static final int OPER_GE = 17 ;
    public static final int LITERAL_TRUE = 18 ;
    public static final int LITERAL_FALSE = 19 ;
    public static final int LITERAL_NULL = 20 ;
    public static final int LITERAL_STR = 21 ;
    public static final int LITERAL_NUMBER = 22 ;
    public static final int SYNTAX_LPAREN = 23 ;
    public static final int SYNTAX_RPAREN = 24 ;
}
