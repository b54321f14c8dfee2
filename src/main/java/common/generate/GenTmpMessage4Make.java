package common.generate;

import common.util.Const;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

/*
  Copies the lines of the given resource files into build/tmp/messages.xml,
  inside a <trigoResources> root element.
  Files named in the deny list are skipped; files named in the UTF list
  are read as UTF-8.
*/
class GenTmpMessage4Make {
  /**
   * Each argument is a resource file path. Its lines are copied verbatim between the root tags, so
   * each file's content must be valid XML fragment text.
   */
  public static void main( String[] args ) {
    final String messagesFile = Const.TOP + "/build/tmp/messages.xml";

    try {
      BufferedWriter writer =
        new BufferedWriter
          (new OutputStreamWriter(
             new FileOutputStream(messagesFile), "UTF-8"));

      writer.write("<?xml version=\"1.0\"?><trigoResources>");
      
      BufferedReader utfListReader = null;
      utfListReader =
        new BufferedReader(
          new InputStreamReader(
            new FileInputStream(Const.TOP + "/build/tmp/utf_file_list")));
      
      // Only the first line of each list file is read. Matching is a substring test, so a path
      // that is part of a listed entry also matches. An empty list file makes readLine return
      // null, and indexOf then throws.
      String utfList = utfListReader.readLine();
      utfListReader.close();

      BufferedReader denyListReader = null;
      denyListReader = new BufferedReader(
          new InputStreamReader(
            new FileInputStream(Const.TOP + "/build/tmp/deny_file_list")));
      
      String denyList = denyListReader.readLine();
      denyListReader.close();
      
      for (int i = 0; i < args.length; i++) {

        String resFile = args[i];
        if (denyList.indexOf(resFile) >= 0) {
          continue;
        }
        
        BufferedReader reader;
        
        // If it is in UTF file list, read as UTF file
        if (utfList.indexOf(resFile) >= 0) {
          reader =
            new BufferedReader(
              new InputStreamReader(
                new FileInputStream(resFile), "UTF-8"));
        }
        else {
          
          // otherwise, read it as raw file
          reader =
            new BufferedReader(
              new InputStreamReader(
                new FileInputStream(resFile)));
        }

        String line = reader.readLine();
        while (line != null) {
          writer.write(line);
          writer.newLine();
          line = reader.readLine();
        }
        reader.close();
      }

      writer.write("</trigoResources>");
      writer.close();

    } catch (Exception e) { 
      // Errors are printed but not rethrown, and a partial messages.xml may remain without its
      // closing tag.
      e.printStackTrace(); 
      System.out.println(e.toString());
    }
  }
}
