/*
 * Builds the source text of an import script that reads an input file row by row, converts each
 * column into a mapped item attribute, and saves one item per row, then stores that text as a
 * document. generate chooses the parser line from the file type and emits header-skip lines. It
 * then walks the spec's ordered attribute paths twice: once for per-column conversion lines and
 * once for category mapping lines. The finished text goes to Script.getScript before the document
 * is created and tagged with the spec's id and name. generateDefault and getScriptPath derive the
 * same path, and main drives generation from the command line inside one database transaction.
 */
package common.interpreter.generation;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.BidiNumShapesEnum;
import common.enum_.gen.BidiOrientationEnum;
import common.enum_.gen.BidiSwapEnum;
import common.enum_.gen.BidiTextShapesEnum;
import common.enum_.gen.BidiTypeOfTextEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecAttributeEnum;
import common.enum_.gen.SpecFileTypeEnum;
import common.error.AustinException;
import common.interpreter.engine.Script;
import common.locale.ResourceList;
import common.util.BidiUtils;
import common.util.Const;
import common.util.LocaleUtils;
import common.util.StringUtils;
import common.util.TestUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

/**
 Generate the default import script for a spec.
 */
public class GenerateImportScript
{
  /** copyright */
  public static final String copyright = "Licensed Material - Property of IBM " +
    ", 5724-I68. " +
    "(C) Copyright IBM Corp. " +
    "2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - " +
    "Use, duplication or disclosure restricted by " +
    "GSA ADP Schedule Contract with IBM Corp.";

  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/generation/GenerateImportScript.java#1 $";
  private static final String cvsTagName = "$Name$";
  /** value for the generated property */
  public static final String VALUE_FOR_GENERATED_FIELD = "yes";

  /**
   * Supplies messages, the document store and the database and security contexts; every instance
   * method relies on it.
   */
  protected AustinContext m_ctx;
  protected ISpec m_spec;
  private int m_specmap_id;

  /**
   GenerateImportScript
   @param ctx ctx
   @param spec a spec
   */
  public GenerateImportScript(AustinContext ctx, ISpec spec)
  {
    m_ctx = ctx;
    m_spec = spec;
  }

  /**
   GenerateImportScript
   @param ctx ctx
   @param spec a spec
   @param specmap_id specmap id
   */
  public GenerateImportScript(AustinContext ctx, ISpec spec, int specmap_id)
  {
    m_ctx = ctx;
    m_spec = spec;
    m_specmap_id = specmap_id;
  }

  /**
   generateDefault
   @return path of generated script
   @exception common.error.AustinException on error
   */
  public String generateDefault()
    throws AustinException
  {
          // The path is a localized message filled with the import scripts directory followed by
          // the spec name, so it equals what getScriptPath returns for the same context and spec.
          String docPath =
          m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_IMPORT_SCRIPT,
              new Object[] {DirectoriesEnum.CTG_IMPORT_SCRIPTS_DIR_ENUM.str + m_spec.getName()});

    // Passing null for both file type and delimiter makes generate read them from the spec's
    // attributes.
    generate(docPath, null, null);

    return docPath;
  }

  /**
   getScriptPath
   @return path of generated script
   */
  public String getScriptPath()
  {
    return m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_IMPORT_SCRIPT,
          new Object[] {DirectoriesEnum.CTG_IMPORT_SCRIPTS_DIR_ENUM.str + m_spec.getName()});
  }

  /**
   generate
   @param path path
   @param fileType file type, or null to use the spec's file type
   @param delimiter file delimiter
   @exception common.error.AustinException on error
   */
  public void generate(String path, String fileType, String delimiter)
    throws AustinException
  {
    // Shared by the fixed-width loop and both attribute loops; each loop resets it to 0.
    int i;
    StringBuffer code = new StringBuffer();

    // A caller-supplied file type takes priority; the spec attribute is read only when none is
    // given, and a spec without one aborts generation.
    if (null == fileType)
    {
      fileType = m_spec.getAttributeValue(SpecAttributeEnum.FILE_TYPE_ENUM.db);
      if (fileType == null)
        throw new AustinException(m_ctx.getMessage(ResourceList.INTERPRETER_ERROR_UNABLE_TO_GET_FILE_TYPE, null));
    }

    // The value passed to checkInt as the fallback is 0. For example, an ignore-header value of 2
    // emits two in.nextLine() calls before the parser line.
    int numHeaderRow = StringUtils.checkInt( m_spec.getAttributeValue(SpecAttributeEnum.IGNORE_HEADER_ENUM.db), 0 );
    // For this file type the method returns before anything is emitted, so no script is checked
    // and no document is created.
    if (fileType.equals(SpecFileTypeEnum.GENERATED_DURING_FEED_ENUM.db) )
    {
    	return;
    }

    // Skip the header rows
    for ( int ii = 0; ii < numHeaderRow; ii++ )
    {
    	// These lines come before the parser declaration so the parser starts on the first data
    	// row.
    	code.append("in.nextLine();\n");
    }
    
    if (fileType.equals(SpecFileTypeEnum.DELIMITED_ENUM.db))
    {
      if (null == delimiter)
      {
        // The spec's delimiter is consulted only for delimited files and only when the caller gave
        // none.
        delimiter = m_spec.getAttributeValue(SpecAttributeEnum.DELIMITER_ENUM.db);
        if (delimiter == null)
          throw new AustinException(m_ctx.getMessage(ResourceList.INTERPRETER_ERROR_UNABLE_TO_GET_FILE_DELIMITER, null));
      }
	  // The delimiter sits inside a quoted literal of the generated script, hence escapeStringCst;
	  // a pipe delimiter yields var parser = newDelimParser(in, "|");
	  code.append("var parser = newDelimParser(in, \"" +
	     StringUtils.escapeStringCst(delimiter) + "\");\n");
    }
    else if (fileType.equals(SpecFileTypeEnum.TAB_DELIMITED_ENUM.db))
    {
      // The tab is fixed here, so any delimiter argument is ignored for this type.
      code.append("var parser = newDelimParser(in, \"\\t\");\n");
    }
    else if (fileType.equals(SpecFileTypeEnum.CSV_ENUM.db))
    {
      code.append("var parser = newCSVParser(in);\n");
    }
    else if (fileType.equals(SpecFileTypeEnum.FIXEDWIDTH_ENUM.db))
    {
      // Column widths come from the ordered attribute node list, comma separated; nodes of lengths
      // 10, 5 and 8 yield newFixedWidthParser(in, 10, 5, 8);
      code.append("var parser = newFixedWidthParser(in, ");

      ArrayList alNodes = m_spec.getOrderedAttributeNodeList();
      for (i = 0; i < alNodes.size(); ++i)
      {
        if (i > 0)
          code.append(", ");
        INode node = (INode) alNodes.get(i);
        code.append(node.getLength());
      }
      code.append(");\n");
    }
    else if (fileType.equals(SpecFileTypeEnum.XML_ENUM.db))
    { 
     System.err.println("XML Import Script not yet implemented.");
    }
    else
    {
      // Any unrecognized file type stops generation with a message naming that type.
      throw new AustinException(m_ctx.getMessage(ResourceList.INTERPRETER_ERROR_UNABLE_TO_GENERATE_SCRIPT_FOR_FILE_TYPE,
          new Object[] {fileType}));
    }
    

    // The generated loop ends when splitLine returns null; attrs is indexed by column position.
    code.append("var bDone = false;\n");
    code.append("while(!bDone)\n");
    code.append("{\n");
    code.append("    var attrs = parser.splitLine();\n");
    code.append("    bDone = (null == attrs);\n");
    code.append("    if (!bDone)\n");
    code.append("    {\n");
    code.append("        var itemAttrs = [];\n");
    // Index i in this list is used as column index i in attrs, so this ordering must match the
    // column order of the input file.
    ArrayList alPathList = m_spec.getOrderedAttributePathList();
    for (i = 0; i < alPathList.size(); ++i)
    {
      String xmlPath = (String) alPathList.get(i);
      INode node = m_spec.getINode(xmlPath);
      common.enum_.Enum attrType = node.getAttrType();

      String bidiTypeOfText     = node.getAttributeValue(SchemaFacetEnum.BIDI_TYPEOFTEXT_ENUM.db);
      String bidiOrientation    = node.getAttributeValue(SchemaFacetEnum.BIDI_ORIENTATION_ENUM.db);
      String bidiSwap           = node.getAttributeValue(SchemaFacetEnum.BIDI_SWAP_ENUM.db);
      String bidiNumeralShapes  = node.getAttributeValue(SchemaFacetEnum.BIDI_NUMSHAPES_ENUM.db);
      String bidiTextShapes     = node.getAttributeValue(SchemaFacetEnum.BIDI_TEXTSHAPES_ENUM.db);

      // A transform is emitted only when needBidiSupport accepts the five facets; any facet still
      // unset is then given a default before being written into the call.
      if(BidiUtils.needBidiSupport(bidiNumeralShapes,
        bidiOrientation,
        bidiSwap,
        bidiTextShapes,
        bidiTypeOfText
        ))
      {
        if (bidiTypeOfText== null)
        {
          bidiTypeOfText        = BidiTypeOfTextEnum.IMPLICIT_ENUM.db;
        }
        if (bidiOrientation  == null)
        {
          bidiOrientation       = BidiOrientationEnum.LTR_ENUM.db;
        }
        if (bidiSwap         == null)
        {
          bidiSwap              = BidiSwapEnum.YES_ENUM.db;
        }
        if (bidiNumeralShapes== null)
        {
          bidiNumeralShapes     = BidiNumShapesEnum.NOMINAL_ENUM.db;
        }
        if (bidiTextShapes   == null)
        {
          bidiTextShapes        = BidiTextShapesEnum.NOMINAL_ENUM.db;
        }

        // The script overwrites attrs[i] in place, so the date, number and category lines below
        // all see the transformed text.
        code.append("        attrs["+ i +"] = bidiTransform(attrs["+ i +"],\""+
          "IMPORT"+"\",\""+
          bidiTypeOfText+   "\",\""+
          bidiOrientation+  "\",\""+
          bidiSwap+         "\",\""+
          bidiNumeralShapes+"\",\""+
          bidiTextShapes+   "\");\n"
          );

        code.append("\n");
      }

      String localeString = node.getAttributeValue(SchemaFacetEnum.LOCALE_ENUM.db);
      String localeName = null;
      Object localeObj = null;
      // type number 3 is a date, 11 and 2 are numbers
      if ( attrType != null && (attrType.num == 3 || attrType.num == 11 || attrType.num == 2))
      {
        // The variable name is Locale.toString plus the column index; locale fr_FR at column 2
        // yields var fr_FR_2 =new Locale("fr","FR"). Without a locale facet, localeName stays null
        // and the literal null is written into the call.
        if (StringUtils.checkString(localeString, null) != null)
        {
          Locale locale = LocaleUtils.getLocaleFromLocaleString(localeString);
          code.append("        var " + locale + "_" + i + " =new Locale(\"" + locale.getLanguage() +
            "\",\"" + locale.getCountry() + "\");\n");
          localeName = locale + "_" + i;
        }else {
          code.append("        //using the locale of user setting " + "\n");
        }
      }
      if ( attrType != null && attrType.num == 3 )
      {
        String format = node.getAttributeValue(SchemaFacetEnum.DATE_FORMAT_ENUM.db);
        String f = null;
        // With a blank format, f stays null and concatenation writes the word null as the format
        // argument; otherwise the format is wrapped in double quotes as written.
        if (StringUtils.checkString(format, null) == null)
        {
          code.append("        //using the datetime output format of user setting " + "\n");
        } else {
          f = "\"" + format + "\"";
        }
        // For path /a/date at column 1 with format yyyy-MM-dd and no locale, this emits
        // itemAttrs["/a/date"] = reformatDate(attrs[1], "yyyy-MM-dd",null);
        code.append("        itemAttrs[\"" +
          xmlPath + "\"] = reformatDate(attrs[" + i + "], " + f + "," + localeName + ");\n");
        code.append("\n");
      }
      else if ( attrType != null && (attrType.num == 11 || attrType.num == 2))
      {
        String format = node.getAttributeValue(SchemaFacetEnum.NUMBER_FORMAT_ENUM.db);
        String f = null;
        if (StringUtils.checkString(format, null) == null)
        {
          code.append("        //using locale's default pattern" + "\n");
        } else {
          f = "\"" + format + "\"";
        }
        code.append("        itemAttrs[\"" +
           xmlPath + "\"] = parseNumber(attrs[" + i + "], " + f + "," + localeName + ");\n");
        code.append("\n");
      }
      // type number 4 is a time zone
      else if ( attrType != null && attrType.num == 4 )
      {
        code.append("        itemAttrs[\"" + xmlPath + "\"] = parseTimeZoneToDBValue(attrs[" + i + "]);\n");
        code.append("\n");
      }
      else
      {
        // Every remaining type, including a null type, copies the raw column value unchanged.
        code.append("        itemAttrs[\"" + xmlPath + "\"] = attrs[" + i + "];\n");
      }
    }
    // The item is built and saved only when validateMappedAttribs returns a non-null result.
    code.append("        var itemValidatedAttrs = validateMappedAttribs(itemAttrs);\n");
    code.append("        if (null != itemValidatedAttrs)\n");
    code.append("        {\n");
    code.append("            var item = buildCtgItem();\n");
    code.append("            item.setCtgItemMappedAttribs(itemValidatedAttrs);\n");
    // This second pass over the same path list handles category columns. A category node without a
    // category delimiter facet throws here, before the script is checked or any document is
    // created.
    for (i = 0; i < alPathList.size(); ++i)
    {
      String xmlPath = (String) alPathList.get(i);
      if (BasicTypeEnum.CATEGORY_ENUM == m_spec.getINode(xmlPath).getAttrType())
      {
        if (m_spec.getINode(xmlPath).getAttributeValue(SchemaFacetEnum.CATEGORY_DELIMITER_ENUM.db) == null)
          throw new AustinException(m_ctx.getMessage(ResourceList.INTERPRETER_ERROR_UNABLE_TO_GET_CATEGORY_DELIMITER, null));

        // Built from attrs[i], as changed by any bidi line above, rather than from itemAttrs.
        code.append("            var category = getCategoryTreeByName().buildCategory(attrs[" + i + "]);\n");
        code.append("            item.mapCtgItemToCategory(category, false, true);\n");
      }
    }
    code.append("            item.saveCtgItem();\n");
    code.append("        }\n");
    code.append("    }\n");
    code.append("}\n");

    // The complete text is handed to Script.getScript before the document store is touched.
    Script.getScript( m_ctx,
                              new StringReader(code.toString()),
                              false);

    // The spec id is stored as a string, and the generated flag is set after the content.
    IDoc doc = m_ctx.getDocStoreMgr().create(path, false);
    doc.setAttribute(DocAttrsEnum.ATTR_SPEC_ID_ENUM.db, m_spec.getId() + "");
    doc.setAttribute(DocAttrsEnum.ATTR_SPEC_NAME_ENUM.db, m_spec.getName());
    doc.setAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db, "false");
    doc.setAttribute(DocAttrsEnum.CHARSET_ENUM.db, Const.CHARSET_VALUE);
    doc.setContent(code.toString());
    doc.setAttribute(DocAttrsEnum.GENERATED_ENUM.db, VALUE_FOR_GENERATED_FIELD);
  }

  /**
   main function
   @param args command line arguments
   */
  static public void main(String[] args)
  {
    AustinContext ctx = new AustinContext();

    // No arguments, or a lone --help, prints usage and exits with status 0.
    if (0 == args.length ||
        (1 == args.length && "--help".equals(args[0])))
      printUsage(0);

    // All work runs in one transaction: committed after the try body, rolled back on any
    // exception, and cleaned up in every case.
    ctx.getDBContext().useTransaction();

    try
    {
      // -----------------------------------------------------------------------
      // Parse input parameters
      // -----------------------------------------------------------------------
      HashMap params = TestUtils.parseInputParameters(args);
      // new_script_path defaults to /tmp/script, and default is true only for the exact string
      // true. file_type and delimiter may stay null, which makes generate use the spec's values.
      String company_code = StringUtils.checkString((String) params.get("company_code"), "trigo");
      String spec_name    = StringUtils.checkString((String) params.get("spec_name"), "");
      String script_path  = StringUtils.checkString((String) params.get("new_script_path"), "/tmp/script");
      String file_type    =  (String) params.get("file_type");
      String delimiter    =  (String) params.get("delimiter");
      boolean dflt        = "true".equals(StringUtils.checkString((String) params.get("default"), "false"));

      // -----------------------------------------------------------------------
      // Initialize context to the given company
      // -----------------------------------------------------------------------
      ctx.getSecurityContext().setCompanyId(1);
      // An unknown company code or spec name only prints an error, and the transaction is still
      // committed.
      if (!ctx.getSecurityContext().setEffCmpUsingCode(company_code))
        System.err.println("--- Unknown company code <" + company_code + ">");

      // -----------------------------------------------------------------------
      // Set current spec from specified name
      // -----------------------------------------------------------------------
      else
      {
        ISpec spec = ctx.getCatalogMgr().getSpecByName(spec_name, ctx.getCompanyId());
        if (null == spec)
          System.err.println("--- Unknown spec <" + spec_name + ">");
        else
        {
          GenerateImportScript gen = new GenerateImportScript(ctx, spec);
          // With default=true, new_script_path, file_type and delimiter are all ignored and the
          // path comes from generateDefault.
          if (dflt)
          {
            gen.generateDefault();
            System.out.println("+++ Generated default script for <" + spec_name + ">");
          }
          else
          {
            gen.generate(script_path, file_type, delimiter);
            System.out.println("+++ Generated script <" + script_path + ">");
          }
        }
      }

      ctx.getDBContext().commit();
    }
    catch (Exception x)
    {
      ctx.getDBContext().rollback();
      x.printStackTrace();
    }
    finally
    {
      ctx.getDBContext().cleanUp();
    }

    // Exits with status 0 even when an exception was caught above.
    System.exit(0);
  }

  /**
   printUsage
   @param exitCode System.exit code
   */
  static public void printUsage(int exitCode)
  {
    // Lists the accepted parameters; main parses them as -name=value pairs via
    // TestUtils.parseInputParameters.
    System.out.println(
      "Usage:\n" +
      "-spec_name=xxx [-new_script_path=yyy -file_type=f -delimiter=d] [-default=true]\n" +
      "--help"
      );

    // Terminates the JVM, so main never continues past a usage request.
    System.exit(exitCode);
  }
}
