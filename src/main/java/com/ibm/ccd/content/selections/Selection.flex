// Selection expression scanner: JFlex input for Lexer.java, e.g. (([a/b] = 'x') AND ([c] NOT ISEMPTY)).
package com.ibm.ccd.content.selections;

import common.enum_.gen.SelectionExprEnum;
import java_cup.runtime.Symbol;

%%

%class Lexer
%implements java_cup.runtime.Scanner
%function next_token
%type Symbol
%unicode
%ignorecase
%char

%state PATHST

%{
  private Symbol sym(int type, Object value) { return new Symbol(type, (int)yychar, (int)yychar + yylength(), value); }
%}

Number = "-"? [0-9]+ ("." [0-9]+)? ([eE] [+-]? [0-9]+)?

%%

<YYINITIAL> {
  [ \t\r\n\f]+          { }
  "["                   { yybegin(PATHST); return sym(sym.PATH_BEGIN, null); }
  "("                   { return sym(sym.SYNTAX_LPAREN, null); }
  ")"                   { return sym(sym.SYNTAX_RPAREN, null); }
  "AND"                 { return sym(sym.OPER_AND, SelectionExprEnum.AND_ENUM); }
  "OR"                  { return sym(sym.OPER_OR, SelectionExprEnum.OR_ENUM); }
  "NOT"                 { return sym(sym.OPER_NOT, SelectionExprEnum.NOT_ENUM); }
  "BEGINSWITH"          { return sym(sym.OPER_BEGINSWITH, SelectionExprEnum.BEGINSWITH_ENUM); }
  "ENDSWITH"            { return sym(sym.OPER_ENDSWITH, SelectionExprEnum.ENDSWITH_ENUM); }
  "CONTAINS"            { return sym(sym.OPER_CONTAINS, SelectionExprEnum.CONTAINS_ENUM); }
  "ISEMPTY"             { return sym(sym.OPER_ISEMPTY, SelectionExprEnum.ISEMPTY_ENUM); }
  "="                   { return sym(sym.OPER_EQ, SelectionExprEnum.EQ_ENUM); }
  "!="                  { return sym(sym.OPER_NE, SelectionExprEnum.NE_ENUM); }
  "<"                   { return sym(sym.OPER_LT, SelectionExprEnum.LT_ENUM); }
  "<="                  { return sym(sym.OPER_LE, SelectionExprEnum.LE_ENUM); }
  ">"                   { return sym(sym.OPER_GT, SelectionExprEnum.GT_ENUM); }
  ">="                  { return sym(sym.OPER_GE, SelectionExprEnum.GE_ENUM); }
  "TRUE"                { return sym(sym.LITERAL_TRUE, null); }
  "FALSE"               { return sym(sym.LITERAL_FALSE, null); }
  "NULL"                { return sym(sym.LITERAL_NULL, null); }
  "'" ([^'] | "''")* "'" { return sym(sym.LITERAL_STR, yytext().substring(1, yylength() - 1).replaceAll("''", "'")); }
  {Number}              { return sym(sym.LITERAL_NUMBER, Double.valueOf(yytext())); }
  [^]                   { return sym(sym.error, yytext()); }
}

<PATHST> {
  [^\]]+                { return sym(sym.PATH, yytext()); }
  "]"                   { yybegin(YYINITIAL); return sym(sym.PATH_END, null); }
}
