package common.interpreter.engine;

import common.error.AustinException;
import common.util.Const;

import java.util.ArrayList;

import java_cup.runtime.Symbol;
import java_cup.runtime.lr_parser;

public class Parser extends lr_parser
{
	
	protected CUPParseractions action_obj;
	
	protected Script m_script = null;
	protected ArrayList m_alNonFatalErrors = new ArrayList();
	protected CompileTimeContext m_ctv = new CompileTimeContext();
	
  public Parser() {super();}
  public Parser(java_cup.runtime.Scanner s) {super(s);}
  
  /** Production table. */
  
  protected static final short _production_table[][] = 
	lr_parser.unpackFromStrings(new String[] {
	""
});
  
  /** Access to production table. */
  
  public short [][] production_table() {return _production_table;}
  
  /** Parse-action table. */
  
  protected static final short[][] _action_table = 
  lr_parser.unpackFromStrings(new String[] {
  ""
});
  
  /** Access to parse-action table. */
  
  public short[][] action_table() {return _action_table;}
  
  /** <code>reduce_goto</code> table. */
  
  protected static final short[][] _reduce_table = 
  lr_parser.unpackFromStrings(new String[] {
  ""
});
  
  /** Access to <code>reduce_goto</code> table. */
  
  public short[][] reduce_table() {return _reduce_table;}
  
  /** Action encapsulation object initializer. */
  
  protected void init_actions()
    { action_obj = new CUPParseractions(this); }
  
  /** Invoke a user supplied parse action. */
  
  public java_cup.runtime.Symbol do_action(
    int                        act_num,
    java_cup.runtime.lr_parser parser,
    java.util.Stack            stack,
    int                        top)
    throws java.lang.Exception
  {
    return action_obj.CUPParserdo_action(act_num,parser,stack,top);
  }
  
  /** Indicates start state. */
  
  public int start_state() {
	  
	return 0;
	  
  	
  }
  
  /** Indicates start production. */
  
  public int start_production() { 
	  
	  return 1;
	  
	  }
  
  /** <code>EOF</code> Symbol index. */
  
  public int EOF_sym() { return 0; }
  
  /** <code>error</code> Symbol index. */
  
  public int error_sym() { return 1; }
  
  
  public Script getScript()
  {
  	if (null == m_script)
  	{
  		m_script = new Script(((Lexer)getScanner()).getMode());
  	}
  	return m_script;
  }
  
  /** One-based line number reported by the lexer. */
  public int getLine()
  {
	return ((Lexer)getScanner()).getLine()+1;
  }
  
  public void syntax_error(Symbol cur_token)
    {
	  ScriptError sError = new ScriptError("Syntax Error", getLine(), cur_token.left, cur_token.right);
	  m_alNonFatalErrors.add(sError);
	  report_error(sError.toString(), cur_token);
    }
  
  public ArrayList getNonFatalErrors()
  {
  	return m_alNonFatalErrors;
  }
  
  public void report_fatal_error(
    String message,
    Object info)
    throws AustinException
  {
    done_parsing();
    report_error(message, info);
    
    throw new AustinException("Fatal Parsing Error: "+message);
  }
  
  public void pushScope()
  {
	m_ctv.pushScope();  
  }
  
  public void popScope()
  {
	m_ctv.popScope();
  }
  
  public void createVariable(String varName)
  {
	m_ctv.createVariable(varName);  
  }
  
  public void checkVariable(String varName)
  {
	if (Const.SCRIPT_CHECK_VARIABLES)
	{
		if (!m_ctv.checkVariable(varName))
		{
			ScriptError sError = new ScriptError("Undeclared variable: "+varName, getLine(),
				cur_token.left, cur_token.right);
			m_alNonFatalErrors.add(sError);
			report_error(sError.toString(), cur_token);
		}
	}
	
  }
};
