// Script scanner: JFlex input for Lexer.java. In JSP-like mode text outside <% %> is echoed; <%= expr %> echoes expr.
package common.interpreter.engine;

import java_cup.runtime.Symbol;

%%

%class Lexer
%public
%implements java_cup.runtime.Scanner
%function next_token
%type Symbol
%unicode
%line
%char

%state TEXT, STRING

%{
  private boolean m_bJspLike = false;
  private boolean m_bEcho = false;
  private StringBuffer m_sb = new StringBuffer();
  private int m_iStart;

  public Lexer(java.io.InputStream in) { this(new java.io.InputStreamReader(in)); }

  public void setMode(boolean bJspLike) { m_bJspLike = bJspLike; yybegin(bJspLike ? TEXT : YYINITIAL); }

  public boolean getMode() { return m_bJspLike; }

  public int getLine() { return yyline; }

  private Symbol sym(int type) { return sym(type, null); }

  private Symbol sym(int type, Object value) { return new Symbol(type, (int)yychar, (int)yychar + yylength(), value); }

  private Symbol text() {
    Symbol s = new Symbol(sym.ECHO_TEXT, m_iStart, (int)yychar, m_sb.toString());
    m_sb.setLength(0);
    return s;
  }
%}

Id = [A-Za-z_][A-Za-z_0-9]*
Int = [0-9]+
Double = [0-9]+ "." [0-9]+ ([eE] [+-]? [0-9]+)?

%%

<YYINITIAL> {
  [ \t\r\n\f]+             { }
  "//" [^\r\n]*            { }
  "/*" ~"*/"               { }
  "var"                    { return sym(sym.VAR); }
  "function"               { return sym(sym.FUNCTION); }
  "if"                     { return sym(sym.IF); }
  "else"                   { return sym(sym.ELSE); }
  "while"                  { return sym(sym.WHILE); }
  "for"                    { return sym(sym.FOR); }
  "return"                 { return sym(sym.RETURN); }
  "break"                  { return sym(sym.BREAK); }
  "continue"               { return sym(sym.CONTINUE); }
  "new"                    { return sym(sym.NEW); }
  "null"                   { return sym(sym.NULL); }
  "toString"               { return sym(sym.TOSTRING); }
  "toInteger"              { return sym(sym.TOINTEGER); }
  "toDouble"               { return sym(sym.TODOUBLE); }
  "true"                   { return sym(sym.BOOL_LITERAL, Boolean.TRUE); }
  "false"                  { return sym(sym.BOOL_LITERAL, Boolean.FALSE); }
  {Id}                     { return sym(sym.ID, yytext()); }
  {Int}                    { return sym(sym.INT_LITERAL, Integer.valueOf(yytext())); }
  {Double}                 { return sym(sym.DOUBLE_LITERAL, Double.valueOf(yytext())); }
  \"                       { m_sb.setLength(0); m_iStart = (int)yychar; yybegin(STRING); }
  ";"                      { return sym(sym.SEMI); }
  ","                      { return sym(sym.COMMA); }
  "."                      { return sym(sym.DOT); }
  "("                      { return sym(sym.LPAREN); }
  ")"                      { return sym(sym.RPAREN); }
  "{"                      { return sym(sym.LBRACE); }
  "}"                      { return sym(sym.RBRACE); }
  "["                      { return sym(sym.LBRACKET); }
  "]"                      { return sym(sym.RBRACKET); }
  "="                      { return sym(sym.ASSIGN); }
  "++"                     { return sym(sym.PLUSPLUS); }
  "--"                     { return sym(sym.MINUSMINUS); }
  "+"                      { return sym(sym.PLUS); }
  "-"                      { return sym(sym.MINUS); }
  "*"                      { return sym(sym.TIMES); }
  "/"                      { return sym(sym.DIVIDE); }
  "=="                     { return sym(sym.EQ); }
  "!="                     { return sym(sym.NE); }
  ">="                     { return sym(sym.GE); }
  "<="                     { return sym(sym.LE); }
  ">"                      { return sym(sym.GT); }
  "<"                      { return sym(sym.LT); }
  "&&"                     { return sym(sym.AND); }
  "||"                     { return sym(sym.OR); }
  "!"                      { return sym(sym.NOT); }
  "?"                      { return sym(sym.QUESTION); }
  ":"                      { return sym(sym.COLON); }
  "%>"                     { if (!m_bJspLike) return sym(sym.error, yytext());
                             m_iStart = (int)yychar + 2;
                             m_sb.setLength(0);
                             yybegin(TEXT);
                             if (m_bEcho) { m_bEcho = false; return sym(sym.ECHO_END); } }
  [^]                      { return sym(sym.error, yytext()); }
}

<TEXT> {
  "<%="                    { m_bEcho = true; yybegin(YYINITIAL); if (m_sb.length() > 0) return text(); }
  "<%"                     { yybegin(YYINITIAL); if (m_sb.length() > 0) return text(); }
  [^<]+ | "<"              { m_sb.append(yytext()); }
  <<EOF>>                  { if (m_sb.length() > 0) return text(); return null; }
}

<STRING> {
  \"                       { yybegin(YYINITIAL); return new Symbol(sym.STRING_LITERAL, m_iStart, (int)yychar + 1, m_sb.toString()); }
  [^\"\\]+                 { m_sb.append(yytext()); }
  "\\n"                    { m_sb.append('\n'); }
  "\\t"                    { m_sb.append('\t'); }
  "\\r"                    { m_sb.append('\r'); }
  \\[^]                    { m_sb.append(yytext().charAt(1)); }
  <<EOF>>                  { yybegin(YYINITIAL); return sym(sym.error); }
}
