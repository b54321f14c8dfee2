/*
 * Builds script source text from a spec's ordered attribute list and stores each script as a
 * generated document in the doc store. generateAll and generate dispatch to per-format public
 * methods. Each of those derives a localized file name, prefixes it with an export directory, and
 * calls generateContentScript or generateImagesScript. Those two append script lines to a
 * StringBuffer attribute by attribute, pass the text to Script.getScript, then create an IDoc and
 * set its attributes and content. All of them read the context and spec fields set by the
 * constructors. main runs the generator from the command line inside one database transaction.
 */
package common.interpreter.generation;

import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.BidiNumShapesEnum;
import common.enum_.gen.BidiOrientationEnum;
import common.enum_.gen.BidiSwapEnum;
import common.enum_.gen.BidiTextShapesEnum;
import common.enum_.gen.BidiTypeOfTextEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecFileTypeEnum;
import common.enum_.gen.SyndicationTypeEnum;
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
 * GenerateExportScript class implements scripts generation
 */
public class GenerateExportScript
{
    public static final String copyright =
    "Licensed Material - Property of Example , 5724-I68. " +
    "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
    "US Government Users Restricted Rights - Use, duplication or " +
    "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * CVS header
     */
    private static final String cvsHeader =
        "$Header: "
            + "//depot/dev/release/5_1_0_x_patches/main/src/java/common/"
            + "interpreter/generation/GenerateExportScript.java#2 $";

    /**
     * CVS tag name
     */
    private static final String cvsTagName = "$Name$";

    /**
     * the AustinContext
     */
    protected AustinContext m_ctx = null;

    /**
     * the spec 
     */
    protected ISpec m_spec;

    /**
     * the syndication type
     */
    protected SyndicationTypeEnum m_enSyndType;

    /**
     * constructor
     *
     * @param ctx the AustinContext
     * @param spec the spec
     * @param enSyndType the syndication type
     */
    public GenerateExportScript(
        AustinContext ctx,
        ISpec spec,
        SyndicationTypeEnum enSyndType)
    {
        // The context supplies localized messages and the doc store manager, and in main the
        // database transaction. The spec supplies the attribute paths and facets behind every
        // generated line.
        m_ctx = ctx;
        m_spec = spec;
        // Only generate reads the syndication type. The other public methods take their variant
        // from their own arguments.
        m_enSyndType = enSyndType;
    }

    /**
     * constructor
     *
     * @param ctx the AustinContext
     * @param spec the spec
     */
    public GenerateExportScript(AustinContext ctx, ISpec spec)
    {
        m_ctx = ctx;
        // m_enSyndType stays null with this constructor. generate dereferences it, while
        // generateAll and the per-format methods do not.
        m_spec = spec;
    }

    /**
     * Generate both sets of scripts for this spec.
     * 
     * @throws AustinException
     */
    public void generateAll() throws AustinException
    {
        // Content scripts are produced for every spec: three full scripts (CSV, fixed width, tab)
        // and one CSV differences script.
        generateContentScripts();
        generateContentDifferencesScripts();

        // if spec has image attribute then generate scripts
        // otherwise do not
        if (doesSpecHaveImageAttrib())
        {
            // Both image scripts are skipped when no attribute has one of the type numbers
            // doesSpecHaveImageAttrib checks.
            generateImageScripts();
            generateImageDifferencesScripts();
        }
    }

    /**
     * Generates one of the script files (content or images)
     * depending on the SyndicationTypeEnum
     *
     * @throws AustinException
     */
    public void generate() throws AustinException
    {
        // Get script type from enum
        switch (m_enSyndType.num)
        {
            // The cases map m_enSyndType.num to one generator. 0 gives the three full content
            // scripts, 1 and 2 the CSV differences script, 3 the full image script, and 4 and 5
            // the image differences script.
            case 0 :
                generateContentScripts();
                break;
            case 1 :
            case 2 :
                generateContentDifferencesScripts();
                break;
            case 3 :
                generateImageScripts();
                break;
            case 4 :
            case 5 :
                generateImageDifferencesScripts();
                break;

            // Any other number, for example 6, reaches this exception and no document is created.
            default :
                throw new AustinException("Invalid Arguments");
        }
    }

    /**
     * Generate the file export scripts for the content.
     * 
     * @throws AustinException
     */
    public void generateContentScripts() throws AustinException
    {
        // Each call builds and stores its own document. If the fixed-width call throws, the tab
        // script is never built, but the CSV script has already been handed to the doc store.
        generateContentScriptCSV(false);
        generateContentScriptFW(false);
        generateContentScriptTab(false);
    }

    /**
     * Generate the file export scripts for the content differences.
     * 
     * @throws AustinException
     */
    public void generateContentDifferencesScripts() throws AustinException
    {
        // Only the CSV format gets a differences variant here. The true flag makes each generated
        // output row start with the item's diff status.
        generateContentScriptCSV(true);
    }

    /**
     * Generate the file export scripts for the images.
     * 
     * @throws AustinException
     */
    public void generateImageScripts() throws AustinException
    {
        // The false flag selects the plain archive name, the plain image scripts directory and a
        // condition without a diff status test.
        generateImagesScript(false);
    }

    /**
     * Generate the file export scripts for the images differences.
     * 
     * @throws AustinException
     */
    public void generateImageDifferencesScripts() throws AustinException
    {
        // The true flag switches the archive name and the stored directory, and adds a per-file
        // diff status test to the generated condition.
        generateImagesScript(true);
    }

    /**
     * Does this spec have an Image attribute
     * 
     * @return true or false
     * @throws AustinException
     */
    private boolean doesSpecHaveImageAttrib() throws AustinException
    {
        // The loop condition also tests hasImageAttrib, so the scan stops at the first matching
        // attribute instead of visiting the rest.
        boolean hasImageAttrib = false;

        //Get the ordered attribute paths of the specification.
        ArrayList attributesList = m_spec.getOrderedAttributePathList();

        // Iterate through attributes to see if one is an image
        for (int nAttribCnt = 0;
            nAttribCnt < attributesList.size() && !hasImageAttrib; nAttribCnt++)
        {
            //Get attribute path
            String strAttribPath = (String) attributesList.get(nAttribCnt);

            //Get the attribute that exists at this attribute path
            INode attrNode = m_spec.getINode(strAttribPath);

            //Get the type of the attribute
            common.enum_.Enum enAttrType = attrNode.getAttrType();
            // These are the same three type numbers generateImagesScript tests. Keeping the two
            // lists identical means generateAll makes image scripts exactly when the generated
            // loop would contain file handling.
            if (enAttrType.num == 7
                || enAttrType.num == 19
                || enAttrType.num == 0)
            {
                hasImageAttrib = true;
            }
        }

        // An empty attribute list returns false.
        return hasImageAttrib;

    }

    /**
     * Generate a content export script in CSV format for this spec.
     * 
     * @param boolDifferencesScript : true if to generate a delta script.
     * @return value the script name
     * @throws AustinException
     */
    public String generateContentScriptCSV(boolean boolDifferencesScript)
        throws AustinException
    {
        // Set the script name
        String strScriptFileName =
            (boolDifferencesScript)
                ? m_ctx.getMessage(
                    ResourceList.INTERPRETER_INFO_GENERATED_DIFFERENCES_EXPORT_SCRIPT_CSV,
                    new Object[] { m_spec.getName()})
                : m_ctx.getMessage(
                    ResourceList.INTERPRETER_INFO_GENERATED_EXPORT_SCRIPT_CSV,
                    new Object[] { m_spec.getName()});
        // The localized name, built from the spec name, is prefixed with the differences or the
        // plain export directory. The concatenated string is both the doc store path and the
        // return value.
        String strScriptName =
            (boolDifferencesScript)
                ? DirectoriesEnum.CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str
                    + strScriptFileName
                : DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str
                    + strScriptFileName;

        // Generate the script
        generateContentScript(
            strScriptName,
            SpecFileTypeEnum.CSV_ENUM.db,
            null,
            boolDifferencesScript);

        // Callers get the full path, so they can locate the stored document.
        return strScriptName;
    }

    /**
     * Generate a content export script in fixed with format for this spec.
     * 
     * @param boolDifferencesScript : true if to generate a delta script.
     * @return value the script name
     * @throws AustinException
     */
    public String generateContentScriptFW(boolean boolDifferencesScript)
        throws AustinException
    {
        // Set the script name
        String strScriptFileName =
            (boolDifferencesScript)
                ? m_ctx.getMessage(
                    ResourceList
                        .INTERPRETER_INFO_GENERATED_DIFFERENCES_EXPORT_SCRIPT_FIXEDWIDTH,
                    new Object[] { m_spec.getName()})
                : m_ctx.getMessage(
                    ResourceList.INTERPRETER_INFO_GENERATED_EXPORT_SCRIPT_FIXEDWIDTH,
                    new Object[] { m_spec.getName()});
        // Same naming rule as the CSV method, with the fixed-width message keys.
        String strScriptName =
            (boolDifferencesScript)
                ? DirectoriesEnum.CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str
                    + strScriptFileName
                : DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str
                    + strScriptFileName;

        // Generate the script
        generateContentScript(
            strScriptName,
            SpecFileTypeEnum.FIXEDWIDTH_ENUM.db,
            null,
            boolDifferencesScript);

        return strScriptName;
    }

    /**
     * Generate a content export script in tab delimited format for this spec.
     * 
     * @param boolDifferencesScript : true if to generate a delta script.
     * @return value the script name
     * @throws AustinException
     */
    public String generateContentScriptTab(boolean boolDifferencesScript)
        throws AustinException
    {
        // Set the script name
        String strScriptFileName =
            (boolDifferencesScript)
                ? m_ctx.getMessage(
                    ResourceList
                        .INTERPRETER_INFO_GENERATED_DIFFERENCES_EXPORT_SCRIPT_TAB,
                    new Object[] { m_spec.getName()})
                : m_ctx.getMessage(
                    ResourceList.INTERPRETER_INFO_GENERATED_EXPORT_SCRIPT_TAB,
                    new Object[] { m_spec.getName()});
        // Same naming rule as the CSV method; only the message keys and the file type passed on
        // differ.
        String strScriptName =
            (boolDifferencesScript)
                ? DirectoriesEnum.CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str
                    + strScriptFileName
                : DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str
                    + strScriptFileName;

        // Generate the script
        generateContentScript(
            strScriptName,
            SpecFileTypeEnum.TAB_DELIMITED_ENUM.db,
            null,
            boolDifferencesScript);

        return strScriptName;
    }

    /**
     * Generate a content export script in pipe delimited format for this spec.
     * 
     * @param boolDifferencesScript : true if to generate a delta script.
     * @return value the script name
     * @throws AustinException
     */
    public String generateContentScriptPipeDelim(boolean boolDifferencesScript)
        throws AustinException
    {
        // Set the script name
        String strScriptFileName =
            (boolDifferencesScript)
                ? m_ctx.getMessage(
                    ResourceList
                        .INTERPRETER_INFO_GENERATED_DIFFERENCES_EXPORT_SCRIPT_PIPE,
                    new Object[] { m_spec.getName()})
                : m_ctx.getMessage(
                    ResourceList.INTERPRETER_INFO_GENERATED_EXPORT_SCRIPT_PIPE,
                    new Object[] { m_spec.getName()});
        // generateContentScripts does not call this method, so a pipe script is made only on
        // explicit request. It is the only per-format method that passes a delimiter, which the
        // DELIMITED file type needs.
        String strScriptName =
            (boolDifferencesScript)
                ? DirectoriesEnum.CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str
                    + strScriptFileName
                : DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str
                    + strScriptFileName;

        // Generate the script
        generateContentScript(
            strScriptName,
            SpecFileTypeEnum.DELIMITED_ENUM.db,
            "|",
            boolDifferencesScript);

        return strScriptName;
    }

    /**
     * Generate a content export script.
     * 
     * @param scriptName the name of the node under which to save the script
     * @param fileType the output file type
     * @param strDelimitedChar the delimiter for the delimited file type
     * @param boolDifferencesScript : to generate a delta script.
     * 
     * @throws AustinException
     */
    public void generateContentScript(
        String scriptName,
        String fileType,
        String strDelimitedChar,
        boolean boolDifferencesScript)
        throws AustinException
    {
        // Builds the script in three parts. First comes an item loop header that fetches and
        // validates the mapped attributes. Then one formatting block per attribute, and finally a
        // single out.writeln call whose builder function is chosen from fileType. An unknown
        // fileType throws before any document is created.
        StringBuffer sb = new StringBuffer();

        // Declare the item variable
        sb.append("var item;\n");

        // Call the foreach ctg item
        sb.append("forEachCtgItem(item)\n");

        // Open the item loop
        sb.append("{\n");

        // Get the mapped attributes
        sb.append("    var itemAttrs = item.getCtgItemMappedAttribs();\n");

        // Validate the item
        sb.append("    var itemValidatedAttrs = validateMappedAttribs(itemAttrs);\n");

        // Only process items whose attributes validated
        sb.append("    if (null != itemValidatedAttrs)\n");
        // Everything appended up to the matching closing brace runs only for items whose
        // validateMappedAttribs result is not null. Other items produce no output line.
        sb.append("    {\n");

                
        // apply some formatting on the attributes
        for (int cnt = 0; cnt < m_spec.getOrderedAttributePathList().size(); cnt++)
        {
            // cnt also goes into the generated locale variable name, so two attributes with the
            // same locale still get distinct variables.
            String strAttributePath =
                (String) m_spec.getOrderedAttributePathList().get(cnt);

            // Get the node(attribute) that this attribute path refers to
            INode attrNode = m_spec.getINode(strAttributePath);

            // Get the type of this attribute(Date, Number, String etc)
            common.enum_.Enum attributeType = attrNode.getAttrType();
            // The locale facet is read for every attribute but used only for type numbers 3, 11
            // and 2, which get a formatDate or formatNumber call below.
            String strAttrLocaleStr =
                attrNode.getAttributeValue(
                    SchemaFacetEnum.LOCALE_ENUM.db);

            // convert loacle string to locale object
            String strLocalVariable = null;
            // Both stay null when no usable locale facet is set. strLocalVariable is then appended
            // as the text null, so the generated format call gets null as its locale argument.
            Locale attrLocale = null;

            // constract variable for the locale of this attribute
            if (attributeType != null 
                && (attributeType.num == 3
                    || attributeType.num == 11
                    || attributeType.num == 2))
            {
                // A locale variable is declared only when StringUtils.checkString does not map the
                // facet value to null. Otherwise a script comment is written instead.
                if (null != StringUtils.checkString(strAttrLocaleStr, null))
                {
                    // Example: a facet parsed to the locale en_US on the attribute at index 3
                    // yields the script line var en_US_3 =new Locale("en","US"); and
                    // strLocalVariable en_US_3.
                    attrLocale =
                        LocaleUtils.getLocaleFromLocaleString(strAttrLocaleStr);

                    // construct a local variable name
                    sb.append("        var ").append(
                        new StringBuffer().append(attrLocale).append("_").append(
                            cnt).toString()).append(" =new Locale(\"").append(
                        attrLocale.getLanguage()).append("\",\"").append(
                        attrLocale.getCountry()).append("\");\n");

                    // This must be built the same way as the name declared just above, because the
                    // format call later references the variable by this text.
                    strLocalVariable =
                        new StringBuffer()
                            .append(attrLocale)
                            .append("_")
                            .append(cnt)
                            .toString();
                }
                else
                {
                    // no attribute locale is configured, use user locale
                    sb.append("        //using the locale of user setting \n");
                }
            }

            // Date Format
            if (attributeType != null 
                && attributeType.num == 3)
            {
                // Type number 3 gets a formatDate call. A pattern facet, if present, is wrapped in
                // double quotes so it becomes a string literal in the script.
                String strAttrFormatStr =
                    attrNode.getAttributeValue(
                        SchemaFacetEnum.DATE_FORMAT_ENUM.db);

                // Left null, this is appended as the text null, e.g. formatDate(null,en_US_3) when
                // only a locale is set.
                String patternInFormatCall = null;
                if (null != StringUtils.checkString(strAttrFormatStr, null))
                {
                    patternInFormatCall =
                        new StringBuffer().append("\"").append(
                            strAttrFormatStr).append("\"").toString();
                }
                else
                {
                    // The emitted line is a script comment recording which fallback applies; it
                    // adds no executable code.
                    sb
                        .append("        //using the datetime output format of user setting \n");
                }

                // Example for path a/d with pattern yyyy and no locale: itemValidatedAttrs["a/d"]
                // = itemValidatedAttrs["a/d"].formatDate("yyyy",null); The value is replaced in
                // place, so the output call below writes the formatted text.
                sb
                    .append(
                        new StringBuffer()
                            .append("        itemValidatedAttrs[")
                            .append("\"")
                            .append(strAttributePath)
                            .append("\"")
                            .append("] = \n        itemValidatedAttrs[")
                            .append("\"")
                            .append(strAttributePath)
                            .append("\"")
                            .append("].formatDate(")
                            .append(patternInFormatCall)
                            .append(",")
                            .append(strLocalVariable)
                            .append(");\n\n")
                            .toString());
            }

            // Number Format
            if (attributeType != null 
                && (attributeType.num == 11
                    || attributeType.num == 2))
            {
                // Type numbers 11 and 2 share the number format facet and get a formatNumber call,
                // built the same way as the date case.
                String strAttrFormatStr =
                    attrNode
                        .getAttributeValue(
                            SchemaFacetEnum.NUMBER_FORMAT_ENUM.db);

                String patternInFormatCall = null;
                if (null != StringUtils.checkString(strAttrFormatStr, null))
                {
                    patternInFormatCall =
                        new StringBuffer().append("\"").append(
                            strAttrFormatStr).append("\"").toString();
                }
                else
                {
                    sb
                        .append("        //using locale's default pattern \n");
                }

                // The assignment overwrites the validated value, so a later block for the same
                // attribute, such as the bidi transform, works on the formatted string.
                sb
                    .append(
                        new StringBuffer()
                            .append("        itemValidatedAttrs[")
                            .append("\"")
                            .append(strAttributePath)
                            .append("\"")
                            .append("] = \n        itemValidatedAttrs[")
                            .append("\"")
                            .append(strAttributePath)
                            .append("\"")
                            .append("].formatNumber(")
                            .append(patternInFormatCall)
                            .append(",")
                            .append(strLocalVariable)
                            .append(");\n\n")
                            .toString());
            }

            // time format
            if (attributeType != null 
                && attributeType.num == 4)
            {
                // Type number 4 is rewritten through getTimeZoneOffsetFromDBValue, with the value
                // first wrapped in checkString with an empty-string default.
                sb.append(
                    new StringBuffer().append("        itemValidatedAttrs[")
                        .append("\"").append(strAttributePath)
                        .append("\"").append("] = \n        getTimeZoneOffsetFromDBValue(checkString(itemValidatedAttrs[")
                        .append("\"").append(strAttributePath)
                        .append("\"").append("], \"\"));\n\n")
                        .toString());
            }

            // bidi transformation
            String strBidiTypeOfText =
                attrNode
                    .getAttributeValue(
                        SchemaFacetEnum.BIDI_TYPEOFTEXT_ENUM
                            .db);

            String strBidiOrientation =
                attrNode
                    .getAttributeValue(
                        SchemaFacetEnum.BIDI_ORIENTATION_ENUM
                            .db);

            String strBidiSwap =
                attrNode
                    .getAttributeValue(
                        SchemaFacetEnum.BIDI_SWAP_ENUM.db);
            String strBidiNumShapes =
                attrNode
                    .getAttributeValue(
                        SchemaFacetEnum.BIDI_NUMSHAPES_ENUM
                            .db);
            String strBidiTextShapes =
                attrNode
                    .getAttributeValue(
                        SchemaFacetEnum.BIDI_TEXTSHAPES_ENUM
                            .db);

            // The five bidi facets are read for every attribute regardless of type. A transform
            // line is emitted only when BidiUtils.needBidiSupport accepts them.
            if (BidiUtils.needBidiSupport(
                strBidiNumShapes,
                strBidiOrientation,
                strBidiSwap,
                strBidiTextShapes,
                strBidiTypeOfText))
            {
                // Use default bidi settings for any that are not set

                if (null == strBidiTypeOfText)
                {
                    // Once a transform is needed, each facet left null takes a default. These are
                    // implicit text type, left-to-right orientation, swap yes, and nominal number
                    // and text shapes. As a result, no argument position is filled from a null
                    // facet.
                    strBidiTypeOfText =
                        BidiTypeOfTextEnum.IMPLICIT_ENUM.db;
                }

                if (null == strBidiOrientation)
                {
                    strBidiOrientation =
                        BidiOrientationEnum.LTR_ENUM.db;
                }

                if (null == strBidiSwap)
                {
                    strBidiSwap = BidiSwapEnum.YES_ENUM.db;
                }

                if (null == strBidiNumShapes)
                {
                    strBidiNumShapes =
                        BidiNumShapesEnum.NOMINAL_ENUM.db;
                }

                if (null == strBidiTextShapes)
                {
                    strBidiTextShapes =
                        BidiTextShapesEnum.NOMINAL_ENUM.db;
                }

                // The generated call passes the constant EXPORT followed by text type,
                // orientation, swap, number shapes and text shapes. Since the arguments are
                // positional, reordering these appends changes what each parameter receives.
                sb
                    .append(
                        new StringBuffer()
                            .append("        itemValidatedAttrs[")
                            .append("\"")
                            .append(strAttributePath)
                            .append("\"")
                            .append(
                                "] =\n        bidiTransform(checkString(itemValidatedAttrs[")
                            .append("\"")
                            .append(strAttributePath)
                            .append("\"")
                            .append("], \"\"),\n   \"EXPORT\",\"")
                            .append(strBidiTypeOfText)
                            .append("\",\"")
                            .append(strBidiOrientation)
                            .append("\",\"")
                            .append(strBidiSwap)
                            .append("\",\"")
                            .append(strBidiNumShapes)
                            .append("\",\"")
                            .append(strBidiTextShapes)
                            .append("\");\n\n")
                            .toString());
            }
        }
        
        
        // add the formatted attribute values to the output stream
        if (fileType.equals(SpecFileTypeEnum.DELIMITED_ENUM.db))
        {
            // The delimiter goes through StringUtils.escapeStringCst because it is placed inside a
            // script string literal. The second argument is a one-character script string holding
            // a double quote.
            sb
                .append(
                    new StringBuffer()
                        .append("        out.writeln(buildDelim(\"")
                        .append(StringUtils.escapeStringCst(strDelimitedChar))
                        .append("\" , \"\\\"\", \n").toString());
        }
        else if (fileType.equals(SpecFileTypeEnum.TAB_DELIMITED_ENUM.db))
        {
            // Tab output uses the same buildDelim call with the script escape \t as delimiter, so
            // strDelimitedChar is ignored here.
            sb.append("        out.writeln(buildDelim(\"\\t\", \"\\\"\", \n");
        }
        else if (fileType.equals(SpecFileTypeEnum.CSV_ENUM.db))
        {
            // CSV and fixed-width builders take no delimiter arguments; only the field list
            // follows.
            sb.append("        out.writeln(buildCSV(\n");
        }
        else if (fileType.equals(SpecFileTypeEnum.FIXEDWIDTH_ENUM.db))
        {
            sb.append("        out.writeln(buildFixedWidth(\n");
        }
        else
        {
            // An unrecognized fileType throws with the type in the localized message, before any
            // document is created.
            throw new AustinException(
                m_ctx.getMessage(
                    ResourceList
                        .INTERPRETER_ERROR_UNABLE_TO_GENERATE_SCRIPT_FOR_FILE_TYPE,
                    new Object[] { fileType }));
        }
        
        // for the differences scripts write the diff status field
        if (boolDifferencesScript)
        {
            // The diff status becomes the first field, ahead of every attribute. It is appended
            // once, outside the attribute loop.
            sb.append("            item.getCtgItemDiffStatus()");
            if (fileType.equals(SpecFileTypeEnum.FIXEDWIDTH_ENUM.db))
            {
                // Fixed-width builders take value and width pairs, and the status is given width
                // 1.
                sb.append(", 1");
            }
        }


        // Iterate through all the attributes
        ArrayList attributesList = m_spec.getOrderedAttributePathList();
        // This is a second pass over the same ordered list, so fields appear in each row in the
        // spec's attribute order.
        for (int nAttribCnt = 0; nAttribCnt < attributesList.size();
                nAttribCnt++)
        {
            // A separator is needed before every field except the very first. When the diff status
            // was written, even attribute 0 gets one. Example with two attributes: without diff
            // the output is field0, field1; with diff it is status, field0, field1.
            if (nAttribCnt > 0 || boolDifferencesScript)
            {
                sb.append(",\n");
            }
            
            // append each attribute value to the output stream
            //Get attribute path
            String strAttribPath =
                (String) attributesList.get(nAttribCnt);
            
            // Each field is the validated, possibly reformatted value, defaulted through
            // checkString to an empty string.
            sb.append(
                new StringBuffer()
                    .append("            checkString(itemValidatedAttrs[")
                    .append("\"").append(strAttribPath)
                    .append("\"").append("]")
                    .append(", \"\")")
                    .toString());
            
            // Add the attribute length when writing a fixed width format
            if (fileType.equals(SpecFileTypeEnum.FIXEDWIDTH_ENUM.db))
            {
                // Every fixed-width field is followed by its width, taken from the spec length.
                // In a differences script the diff status field has width 1.
                int nLen = m_spec.getINode(strAttribPath).getLength();
                // Example: attributes a/x of length 10 and a/y of length 5 in a differences script
                // give buildFixedWidth(item.getCtgItemDiffStatus(), 1,
                // checkString(itemValidatedAttrs["a/x"], ""), 10,
                // checkString(itemValidatedAttrs["a/y"], ""), 5).
                sb.append(
                    new StringBuffer().append(", ").append(nLen).toString());
            }
        }

        // Close the build call and the writeln
        sb.append("));\n");

        // Close the validated attributes check
        sb.append("    }\n");

        // Close the forEachCtgItem loop
        sb.append("}\n");

        // Validate the gnerated script
        Script.getScript(m_ctx, new StringReader(sb.toString()), false);

        // create an IDoc
        IDoc scriptNode
            = m_ctx.getDocStoreMgr().create(scriptName, false);

        // set the attributes
        scriptNode.setAttribute(
            DocAttrsEnum.ATTR_SPEC_ID_ENUM.db, m_spec.getId() + "");
        // The spec id and name stored on the document tie it back to the spec it was generated
        // from.
        scriptNode.setAttribute(
            DocAttrsEnum.ATTR_SPEC_NAME_ENUM.db, m_spec.getName());
        scriptNode.setAttribute(
            DocAttrsEnum.ATTR_JSPLIKE_ENUM.db, "false");
        scriptNode.setAttribute(
            DocAttrsEnum.CHARSET_ENUM.db, Const.CHARSET_VALUE);
        // The document is marked as generated. generateImagesScript writes the same five
        // attributes.
        scriptNode.setAttribute(
            DocAttrsEnum.GENERATED_ENUM.db, "yes");

        // Content is set last, after the attributes, and is the same text that was passed to
        // Script.getScript. If that call throws, the document is never created.
        scriptNode.setContent(sb.toString());

    }

    /**
     * Generate an image export script.
     * 
     * @param boolDeltasScript : true if to generate a delta script.
     * @return value the script name
     * @throws AustinException
     */
    public String generateImagesScript(boolean boolDeltasScript)
        throws AustinException
    {
        // Builds one script that walks every item and collects each distinct file name from
        // attributes of the three file-like type numbers. It adds files that exist to an archive,
        // prints their names, and closes the archive once after the loop.
        StringBuffer sb = new StringBuffer();

        // Only the archive file name differs between the full and the differences variant at this
        // point.
        if (boolDeltasScript)
            sb.append(
                "var tar_archive = new ZipArchive(\"updated_images.tar\"); \n");
        else
            sb.append("var tar_archive = new ZipArchive(\"images.tar\"); \n");

        // Both arrays act as sets keyed by file name. The first marks names already archived, the
        // second names that failed. Each name is therefore tried at most once per run, even if
        // many items reference it.
        sb.append("var hm_image_file_name_list = []; \n");
        sb.append("var hm_no_image_found_list = []; \n");
        sb.append("\n");

        sb.append("var item;\n");

        sb.append("forEachCtgItem(item) \n");
        sb.append("{ \n");
        sb.append("    var itemAttrs = item.getCtgItemMappedAttribs(); \n");
        sb.append(
            "    var itemValidatedAttrs = validateMappedAttribs(itemAttrs); \n");
        sb.append("    if (null != itemValidatedAttrs) \n");
        sb.append("    { \n");

        //Get the ordered attribute paths of the specification.
        ArrayList attributesList = m_spec.getOrderedAttributePathList();

        // Iterate through the attributes looking for file attributes
        for (int nAttribCnt = 0; nAttribCnt < attributesList.size();
                nAttribCnt++)
        {
            //Get attribute path
            String strAttribPath =
                (String) attributesList.get(nAttribCnt);
            //Get the attribute that exists at this attribute path
            INode attrNode = m_spec.getINode(strAttribPath);

            //Get the type of the attribute
            common.enum_.Enum enAttrType = attrNode.getAttrType();

            //Process if it is image/file data type
            if (enAttrType.num == 7
                || enAttrType.num == 19
                || enAttrType.num == 0)
            {
                // One block is emitted per qualifying attribute, each reusing the single script
                // variable image_file_name. The blocks run in attribute order inside the item
                // loop.
                sb.append(
                    new StringBuffer()
                        .append(
                            "        var image_file_name = checkString(itemValidatedAttrs[")
                        .append("\"")
                        .append(strAttribPath)
                        .append("\"")
                        .append("], \"\"); \n")
                        .toString());

                // An empty name, or a name already in either set, is skipped.
                sb
                    .append("        if ((image_file_name != \"\") && (hm_image_file_name_list[image_file_name] == null) \n");
                sb
                    .append("                                    && (hm_no_image_found_list[image_file_name] == null)");

                // In the differences script the condition gains a getCtgFileDiffStatus test plus
                // its closing parenthesis. In the full script the parenthesis closes right after
                // the set tests. Either way the if condition is closed exactly once.
                if (boolDeltasScript)
                {
                    sb
                        .append("\n                                    && getCtgFileDiffStatus(image_file_name))");
                }
                else
                {
                	sb.append(") \n");
                }
                sb.append("        { \n");

                // A file that does not exist is logged and marked as not found, so later items
                // naming the same file do not log it again.
                sb.append(
                    "            if (getCtgFileExists(image_file_name)) \n");
                sb.append("            { \n");
                sb
                    .append(
                        "                if (tar_archive.addCtgFile(image_file_name)) \n");
                sb.append("                { \n");
                // Only names actually added to the archive are printed to out, so the output lists
                // the archive contents.
                sb.append("                    out.println(image_file_name); \n");
                sb
                    .append(
                        "                    hm_image_file_name_list[image_file_name] = true; \n");
                sb.append("                } \n");
                sb.append("                else \n");
                sb.append("                { \n");
                // A failed add is also recorded in the not-found set, so the file is not retried
                // for later items.
                sb
                    .append(
                        "                    logError(image_file_name, \"Unable to add file to tar archive\"); \n");
                sb
                    .append(
                        "                    hm_no_image_found_list[image_file_name] = true; \n");
                sb.append("                } \n");
                sb.append("            } \n");
                sb.append("            else \n");
                sb.append("            { \n");
                sb
                    .append(
                        "                logError(image_file_name, \"Physical file with this name does not exist\"); \n");
                sb
                    .append(
                        "                hm_no_image_found_list[image_file_name] = true; \n");
                sb.append("            } \n");
                sb.append("        } \n");
                sb.append("\n");
            }
        }

        // Closes the validated-attributes if and the item loop. With no file attributes the loop
        // body is empty, but the archive is still opened and closed.
        sb.append("    } \n");
        sb.append("} \n");
        sb.append("\n");

        // Closing the archive after the loop rather than inside it keeps one archive for all
        // items.
        sb.append("tar_archive.closeZipArchive(); \n");

        // Generate the script name
        String strScriptName =
            (boolDeltasScript)
                ? m_ctx.getMessage(
                    ResourceList
                        .INTERPRETER_INFO_GENERATED_DIFFERENCES_EXPORT_SCRIPT_IMAGES,
                    new Object[] { m_spec.getName()})
                : m_ctx.getMessage(
                    ResourceList.INTERPRETER_INFO_GENERATED_EXPORT_SCRIPT_IMAGES,
                    new Object[] { m_spec.getName()});

        // The doc store path joins the differences or plain image scripts directory with the
        // localized name. This full path is what gets returned.
        String strScriptFullName =
            (boolDeltasScript)
                ? DirectoriesEnum.IMG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str
                    + strScriptName
                : DirectoriesEnum.IMG_EXPORT_SCRIPTS_DIR_ENUM.str
                    + strScriptName;
        
        // Validate the gnerated script
        Script.getScript(m_ctx, new StringReader(sb.toString()), false);

        // create an IDoc
        IDoc scriptNode
            = m_ctx.getDocStoreMgr().create(strScriptFullName, false);

        // set the attributes
        scriptNode.setAttribute(
            DocAttrsEnum.ATTR_SPEC_ID_ENUM.db, m_spec.getId() + "");
        scriptNode.setAttribute(
            DocAttrsEnum.ATTR_SPEC_NAME_ENUM.db, m_spec.getName());
        scriptNode.setAttribute(
            DocAttrsEnum.ATTR_JSPLIKE_ENUM.db, "false");
        scriptNode.setAttribute(
            DocAttrsEnum.CHARSET_ENUM.db, Const.CHARSET_VALUE);
        scriptNode.setAttribute(
            DocAttrsEnum.GENERATED_ENUM.db, "yes");

        // As in generateContentScript, the content is stored only after Script.getScript has
        // returned for the text, and after the attributes are set.
        scriptNode.setContent(sb.toString());

        // return the script name
        return strScriptFullName;
    }

    /**
     * Command-line entry point. Reads parameters via TestUtils.parseInputParameters, resolves the
     * company and the spec, and generates either every script or one content script at a given
     * path, all in one transaction.
     */
    public static void main(String[] args)
    {
        AustinContext ctx = new AustinContext();

        // printUsage calls System.exit, so with no arguments, or with only --help, the process
        // ends here before any database work.
        if (0 == args.length
            || (1 == args.length && "--help".equals(args[0])))
            printUsage(0);

        // The transaction started here is committed only after generation returns. Any exception
        // rolls it back, and cleanUp runs in either case.
        ctx.getDBContext().useTransaction();

        try
        {
            // Read input parameters from args.
            HashMap mapParams = TestUtils.parseInputParameters(args);

            // A missing company code falls back to a fixed default code. A missing spec name
            // becomes an empty name, which the lookup below reports as unknown if no spec has it.
            String strCompanyCode =
                StringUtils.checkString(
                    (String)mapParams.get("company_code"), "trigo");

            String strSpecName =
                StringUtils.checkString(
                    (String)mapParams.get("spec_name"), "");

            // The script path is used only in the single-script branch, as the doc store name
            // passed to generateContentScript.
            String strScriptPath =
                StringUtils.checkString(
                    (String)mapParams.get("new_script_path"),
                    // Default scripts path
                    "/tmp/script");

            // file_type and delimiter have no defaults. Without -all=true, file_type must match
            // one of the four types generateContentScript accepts, or that call throws and the
            // transaction is rolled back.
            String strFileType = (String)mapParams.get("file_type");
            String strDelimitedChar =  (String)mapParams.get("delimiter");

            // create all forms of the scripts
            boolean allScripts = "true".equals(
                StringUtils.checkString(
                    (String)mapParams.get("all"), "false"));

            // Set the security context to the given company code
            ctx.getSecurityContext().setCompanyId(1);
            // The company id is first set to 1, then replaced by the company resolved from the
            // code. An unknown code only prints a message, and the commit below still runs with
            // nothing generated.
            if (!ctx.getSecurityContext().setEffCmpUsingCode(strCompanyCode))
            {
                System.err.println(
                    "--- Unknown company code <"
                        + strCompanyCode
                        + ">");
            }
            
            else
            {
                ISpec spec 
                    = ctx.getCatalogMgr().getSpecByName(
                        strSpecName, ctx.getCompanyId());

                // A null spec likewise prints a message and generates nothing before the commit.
                if (null == spec)
                {
                    System.err.println(
                        "--- Unknown spec <" + strSpecName + ">");
                }
                else
                {
                    // The two-argument constructor is used, and main never calls generate, the one
                    // method that reads the syndication type.
                    GenerateExportScript scriptGen
                        = new GenerateExportScript(ctx, spec);
                    
                    if (allScripts)
                    {
                        scriptGen.generateAll();                            
                            
                        System.out.println(
                            "+++ Generated all scripts for <"
                                + strSpecName + ">");
                    }
                    else
                    {
                        // The single script is always a full script (differences false), stored at
                        // the given path rather than under an export directory.
                        scriptGen.generateContentScript(
                            strScriptPath, strFileType, strDelimitedChar, false);
                            
                        System.out.println(
                            "+++ Generated script <"
                                + strScriptPath + ">");
                    }
                }
            }
                    
            ctx.getDBContext().commit();
        }
        catch (Exception e)
        {
        	ctx.getDBContext().rollback();
            e.printStackTrace();
        }
        finally
        {
            ctx.getDBContext().cleanUp();
        }

        // The process exits with status 0 whether generation succeeded or failed. A failure shows
        // only through the printed stack trace.
        System.exit(0);
    }

    public static void printUsage(int nExitValue)
    {
        // Prints the usage text and ends the process with the given status; main passes 0.
        System.out.println("Usage:\n"
            + "-spec_name=xxx [-new_script_path=yyy] (-file_type=f -delimiter=d | -all=true)\n"
            + "--help");

        System.exit(nExitValue);
    }
}
