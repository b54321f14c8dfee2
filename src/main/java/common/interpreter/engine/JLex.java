/*
 * Command-line entry that runs CLexGen on the file named by the first argument and prints the
 * message of any Error it throws.
 */
package common.interpreter.engine;

import java.io.IOException;

public class JLex {

  public static void main(String[] argv) throws IOException
  {
    if (argv.length < 1)
      {
        System.out.println("Usage: JLex.Main <filename>");
        return;
      }
    try {
      CLexGen gen = new CLexGen(argv[0]);
      gen.generate();
    } catch (Error e) {
      System.out.println(e.getMessage());
    }
  }
}
