package common.generate;

import com.ibm.ccd.admin.util.SvcUtils;

import common.util.AustinNode;
import common.util.AustinReader;
import common.util.Const;
import common.util.FileListReader;
import common.util.StringUtils;
import common.util.TemplateLoader;
import common.util.XMLUtils;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.HashMap;

/**
 * Reads every operation module listed in build/tmp/script_operations_files_list.txt and writes one
 * XML entry per operation into script_operations.xml. For operations with no implementation class
 * it also writes a Gen...Operation Java source.
 */
public class GenScriptOperations {

  public GenScriptOperations() { }

  private static final String TAB = "    ";

  // Message Formatters
  private static MessageFormat MF_XML_ENTRY;
  private static MessageFormat MF_JAVA_SOURCE;
  private static MessageFormat MF_IMPORT;
  private static MessageFormat MF_MEMBER_DECLARATION;
  private static MessageFormat MF_MEMBER_INITIALIZATION;
  private static MessageFormat MF_OPTIONAL_MEMBER_INITIALIZATION;
  private static MessageFormat MF_ARGUMENT_INVOCATION;
  private static MessageFormat MF_ARGUMENT_INVOCATION_DOUBLE;
  private static MessageFormat MF_CONTEXT_INPUT;

  static {
    // Load in the templates from the .include file.
    // If there is an error, the GenScriptOperations operation will not work at all.
    HashMap map;
    try {
      String dst = new StringBuffer().append(Const.TOP).append("/src/java/common/generate/GenScriptOperations.include").toString();
      map = TemplateLoader.loadTemplates(dst);
      MF_XML_ENTRY = (MessageFormat) map.get("XMLEntry");
      MF_JAVA_SOURCE = (MessageFormat) map.get("JavaSource");
      MF_IMPORT = (MessageFormat) map.get("Import");
      MF_MEMBER_DECLARATION = (MessageFormat) map.get("MemberDeclaration");
      MF_MEMBER_INITIALIZATION = (MessageFormat) map.get("MemberInitialization");
      MF_OPTIONAL_MEMBER_INITIALIZATION = (MessageFormat) map.get("OptionalMemberInitialization");
      MF_ARGUMENT_INVOCATION = (MessageFormat) map.get("ArgumentInvocation");
      MF_ARGUMENT_INVOCATION_DOUBLE = (MessageFormat) map.get("ArgumentInvocationDouble");
      MF_CONTEXT_INPUT = (MessageFormat) map.get("ContextInput");
    }
    catch (Exception err) {
      err.printStackTrace();
      System.exit(1);
    }
  }

  /**
   * The name of the class to generate.
   * @param name operation name
   */
  private static String getGenClassName(final String name)
  {
    // Builds "Gen" + name with its first letter upper-cased and '$' removed + "Operation". For
    // example "foo$bar" gives "GenFoo$bar" minus the '$', which is "GenFoobarOperation". An empty
    // name throws StringIndexOutOfBoundsException at charAt(0).
    StringBuffer b = new StringBuffer();
    b.append("Gen");
    b.append(Character.toUpperCase(name.charAt(0)));
    String s = name.substring(1);
    b.append(StringUtils.replaceString(s,"$",""));
    b.append("Operation");
    return b.toString();
  }


  /**
   * Generate the XML entry for the operation.
   * @param writer output file.
   * @param nOperation operation definition.
   */
   private static void buildOperationXMLEntry(Writer writer, AustinNode nOperation) throws Exception {
    String name = nOperation.getValue("name");
    String className = nOperation.getValue("implementation@class", false);
    // The class name here must match the one buildOperationJavaFile writes, because both derive it
    // from getGenClassName. Changing one side alone breaks the XML reference to the generated
    // class.
    if (null == className) {
      className = new StringBuffer().append("common.interpreter.operation.generated.").append(getGenClassName(name)).toString();
    }
    String prototype = nOperation.getValue("prototype");
    String description = StringUtils.checkString(nOperation.getValue("description", false), "");
    String list = StringUtils.checkString(nOperation.getValue("list", false), "true");
    // The argument order must match the placeholder indexes {0} to {4} in the XMLEntry template.
    // "list" defaults to "true" when absent.
    String formatted = MF_XML_ENTRY.format(new String[] {name, className, prototype, description, list});
    writer.write(new StringBuffer().append(formatted).append("\n\n").toString()); // make some space
  }

  /**
   * Generate the Java source for the operation.
   * It required that the class implementation did not exist for this operation.
   *
   * @param nOperation operation definition.
   * @param filename module file the definition was found in.
   */
   private static void buildOperationJavaFile(final AustinNode nOperation, final String filename) throws Exception {

    String header = new StringBuffer().append("// generated from definition found in file: ").append(filename).append("\n").toString();

    String operationName = nOperation.getValue("name");
    // Value unused. The call only requires the type element, so an operation without it fails
    // here.
    nOperation.getValue("type");
    String genClassName = getGenClassName(operationName);

    // create all imports
    StringBuffer importsStr = new StringBuffer();
    AustinNode imports[] = nOperation.getNodes("implementation/imports/import", false);
    if (imports != null) {
      for (int i = 0; i < imports.length; i++) {
        String className = imports[i].getValue();
        importsStr.append(new StringBuffer().append(MF_IMPORT.format(new String [] {className})).append("\n").toString());
      }
    }

    // create all member declarations and initializations
    StringBuffer memberDeclarationsStr = new StringBuffer();
    StringBuffer memberInitializationsStr = new StringBuffer();
    StringBuffer argumentInvocationsStr = new StringBuffer();
    AustinNode members[] = nOperation.getNodes("implementation/input/argument", false);
    if (members != null) {
      for (int i = 0; i < members.length; i++) {

          String variableName = members[i].getValue("@variableName");
          String memberName = StringUtils.capitalizeFirst(variableName);
          boolean optional = StringUtils.checkBoolean(members[i].getValue("@optional", false), false);
          String type = members[i].getValue("@type");

          // The first line gets no indent because the template position already supplies it. Later
          // lines get TAB, and the initialization and invocation lines get it twice.
          String lineStart = (i == 0) ? "" : TAB;
          memberDeclarationsStr.append(new StringBuffer().append(lineStart).append(MF_MEMBER_DECLARATION.format(new String [] {memberName})).append("\n").toString());
          if (optional) {
            // The argument index i is passed as text so MessageFormat does not apply number
            // formatting. It is also the position the generated code reads the argument from, so
            // argument order in the XML is significant.
            memberInitializationsStr.append(new StringBuffer().append(lineStart).append(lineStart).append(MF_OPTIONAL_MEMBER_INITIALIZATION.format(new String [] {""+i, memberName, ""+i})).append("\n").toString());
          }
          else {
            memberInitializationsStr.append(new StringBuffer().append(lineStart).append(lineStart).append(MF_MEMBER_INITIALIZATION.format(new String [] {memberName, ""+i})).append("\n").toString());
          }

          // separate template for Double arguments.
          if ("Double".equals(type)) {
            argumentInvocationsStr.append(new StringBuffer().append(lineStart).append(lineStart).append(MF_ARGUMENT_INVOCATION_DOUBLE.format(new String [] {type, variableName, memberName, type, memberName})).append("\n").toString());
          }
          else {
            argumentInvocationsStr.append(new StringBuffer().append(lineStart).append(lineStart).append(MF_ARGUMENT_INVOCATION.format(new String [] {type, variableName, memberName, type, memberName})).append("\n").toString());
          }
        }
    }


    StringBuffer contextInputsStr = new StringBuffer();
    AustinNode contextInputs[] = nOperation.getNodes("implementation/input/context", false);
    if (null != contextInputs) {
      for (int i = 0 ; i < contextInputs.length ; i++) {

        String variableName = contextInputs[i].getValue("@variableName");
        String contextName = contextInputs[i].getValue("@contextName");
        String type = contextInputs[i].getValue("@type");

        contextInputsStr.append(new StringBuffer().append(MF_CONTEXT_INPUT.format(new String [] {type, variableName, type, contextName})).append("\n").toString());
      }
    }

    // get the code to execute the operation
    String codeStr = nOperation.getValue("implementation/code");

    // fill in the java template.
    String genStr = MF_JAVA_SOURCE.format(new String [] {
      importsStr.toString(),
      genClassName,
      memberDeclarationsStr.toString(),
      memberInitializationsStr.toString(),
      contextInputsStr.toString(),
      argumentInvocationsStr.toString(),
      codeStr,
    });

    String targetFile = new StringBuffer().append(Const.TOP).append("/src/java/common/interpreter/operation/generated/").append(genClassName).append(".java").toString();

    // write the Java operation file.
    Writer writer = new BufferedWriter(new FileWriter(targetFile));
    System.out.println(new StringBuffer().append("generating ").append(StringUtils.escapeTop(targetFile)).toString());
    writer.write(new StringBuffer().append(header).append(genStr).toString());
    writer.flush();
    writer.close();
  }

  /**
   * Process a module file.
   * @param writer output file.
   * @param filename of the module file (for diagnostic).
   */
  private static void processModuleFile(Writer writer, final String filename) throws Exception {

    // Get the operations for this file.
    writer.write(new StringBuffer().append("\n<!-- ").append(StringUtils.getNameFromPath(filename)).append(" -->\n\n").toString());

    AustinReader is = new AustinReader(filename);
    AustinNode root = new AustinNode(XMLUtils.read(is, true).getDocumentElement());
    AustinNode nOperations[] = root.getNodes("operation");
    for (int i = 0 ; i < nOperations.length ;  i++) {
      buildOperationXMLEntry(writer, nOperations[i]);
      // Java is generated only when no implementation class is given. Explicit classes are
      // expected to exist already.
      if (null == nOperations[i].getValue("implementation@class", false)){
	buildOperationJavaFile(nOperations[i], filename);
      }
    }
  }

  /**
   * generate Gen Java implementation if needed per module definition.
   */
  public static void run() throws Exception {

    // This file contains the list of all module files
    String filename = new StringBuffer().append(Const.TOP).append("/build/tmp/script_operations_files_list.txt").toString();


    // the output file
    String genFileName = SvcUtils.findFileInEtc("gen/script_operations.xml", false);

    // The root element opened here is closed only after every module is processed. An exception
    // midway leaves the XML unterminated.
    Writer w = new FileWriter(genFileName);
    System.out.println(new StringBuffer().append("generating ").append(StringUtils.escapeTop(genFileName)).toString());
    w.write("<?xml version=\"1.0\"?>\n<operations>\n");

    // get all module XML files from build/tmp/script_operations_files_list.txt
    String[] files = FileListReader.getListFromFile(filename);

    // iterate over all module XMLs and process them
    for (int i=0; i < files.length; i++){

      String file = files[i];
      System.out.println(new StringBuffer().append("reading ").append(StringUtils.escapeTop(file)).toString());
      processModuleFile(w, file);
    }

    w.write("</operations>");

    w.flush();
    w.close();
  }

  public static void main(String[] args)  {
    try {
      run();
    } catch (Exception e) {
      e.printStackTrace();
      System.exit(1);
    }
    // Exits with 0 only when run() succeeded, so the build can detect a failure from the exit
    // status.
    System.exit(0);
  }
}
