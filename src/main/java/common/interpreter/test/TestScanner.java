/*
 * Tokenizes script text read from standard input with the Lexer and prints each token as
 * "TOKEN(...)" until next_token returns null. The single required argument sets the lexer mode
 * before any token is read: -jsp_like turns it on and -normal turns it off.
 */
package common.interpreter.test;

import common.interpreter.engine.Lexer;

import java_cup.runtime.Symbol;

public class TestScanner
{
  public static final String copyright = "Licensed Material - Property of Example Vendor"
      +" , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. "
      +"US Government Users Restricted Rights - Use, duplication or disclosure "+
      "restricted by GSA ADP Schedule Contract with Example Vendor.";
  private static final String cvsHeader ="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/test/TestScanner.java#1 $";
  private static final String cvsTagName ="$Name:  $";

  public static void main(String args[])
  {
    // With any argument count other than one, usage is printed and the JVM exits with status 0.
    if(args.length != 1)
    {
      printUsage(0);
    }

    try
    {
      Lexer lexer = new Lexer(System.in);

      // "--help" prints usage and exits. Any other unrecognized flag leaves the lexer in its
      // default mode.
      if((1<=args.length) && !args[0].equals("--help"))
      {
        if(args[0].equals("-jsp_like"))
        {
          lexer.setMode(true);
        }
        else if(args[0].equals("-normal"))
        {
          lexer.setMode(false);
        }
      }
      else
      {
        printUsage(0);
      }


      while(true)
      {
        Symbol symb = lexer.next_token();
        if(null==symb) break;

        System.out.println("TOKEN(" + symb + ")");
      }
    }
    catch(Throwable t)
    {
      // An exception from reading or lexing ends the loop and prints its stack trace.
      t.printStackTrace();
    }
  }

  /**
   * Provide help to the invoker
   *
   * @param nExitCode exit code of the JVM
   */
  public static void printUsage(int nExitCode)
  {
    System.out.println("Usage:\n"
      + "\t-jsp_like\n"
      +"\t-normal\n"
      + "\t--help");

    System.exit(nExitCode);
  }
}
