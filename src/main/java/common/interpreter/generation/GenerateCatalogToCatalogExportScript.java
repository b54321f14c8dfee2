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
 * Builds script text that exports catalog items for one spec, checks that it parses, and stores it
 * as a generated doc in the doc store.
 */
public class GenerateCatalogToCatalogExportScript
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/interpreter/generation/GenerateCatalogToCatalogExportScript.java#2 $";
    private static final String cvsTagName = "$Name$";
    /** AustinContext */
    protected AustinContext m_ctx = null;
    /** Spec to generate export scripts for */
    protected ISpec m_spec = null;
    /** Type of syndication (image or content/full or differences) */
    protected SyndicationTypeEnum m_enSyndType = null;

    /**
     * Constructor
     *
     * @param ctx      AustinContext
     * @param spec     Spec
     * @param syndType Type of syndication (image or content/full or
     *                 differences)
     */
    public GenerateCatalogToCatalogExportScript(AustinContext ctx, ISpec spec, SyndicationTypeEnum syndType)
    {
        m_ctx = ctx;
        m_spec = spec;
        m_enSyndType = syndType;
    }

    /**
     * Constructor
     *
     * @param ctx  AustinContext
     * @param spec Spec
     */
    public GenerateCatalogToCatalogExportScript(AustinContext ctx, ISpec spec)
    {
        m_ctx = ctx;
        m_spec = spec;
    }

    /**
     * Generate all Script
     *
     * @throws AustinException
     */
    public void generateAll() throws AustinException
    {
        // This ignores m_enSyndType and builds every variant. Differences content is produced as
        // CSV only, and image scripts are skipped when the spec has no attribute of an image type.
        generateContentScripts();
        generateContentDifferencesScripts();
        if (doesSpecHaveImageAttrib())
        {
            generateImageScripts();
            generateImageDifferencesScripts();
        }
    }

    /**
     * Generate Script
     *
     * @throws AustinException
     */
    public void generate() throws AustinException
    {
        // m_enSyndType must be set, so call this only on an object built with the three-argument
        // constructor, because the two-argument one leaves it null. Codes 1 and 2 both produce the
        // content differences script, and codes 4 and 5 both produce the image differences script.
        // Any code not listed throws.
        switch (m_enSyndType.num)
        {
            case 0:
                generateContentScripts();
                break;
            case 1:
            case 2:
                generateContentDifferencesScripts();
                break;
            case 3:
                generateImageScripts();
                break;
            case 4:
            case 5:
                generateImageDifferencesScripts();
                break;
            default:
                throw (new AustinException("Invalid Arguments"));
        }
    }

    /**
     * Generate export content script
     *
     * @throws AustinException
     */
    public void generateContentScripts() throws AustinException
    {
        // generate script for comma separated values
        generateContentScriptCSV(false);

        // generate script for fixed width
        generateContentScriptFW(false);

        // generate script for tab delimiter
        generateContentScriptTab(false);

    }//end of generateContentScripts()

    /**
     * Generate export content differences script
     *
     * @throws AustinException
     */
    public void generateContentDifferencesScripts() throws AustinException
    {
        // generate script for comma separated values
        generateContentScriptCSV(true);

    }//end of generateContentDifferencesScripts()

    /**
     * Generate export images script
     *
     * @throws AustinException
     */
    public void generateImageScripts() throws AustinException
    {
        generateImagesScript(false);
    }//end of generateImageScripts()

    /**
     * Generate export image differences script
     *
     * @throws AustinException
     */
    public void generateImageDifferencesScripts() throws AustinException
    {
        generateImagesScript(true);
    }//end of generateImageDifferencesScripts()

    /**
     * Check to see if spec has an image attribute
     * in it so we don't create image scripts if there isn't one
     *
     * @return true if spec has an image attribute. Otherwise, return false
     * @throws AustinException
     */
    private boolean doesSpecHaveImageAttrib() throws AustinException
    {
        boolean bFoundImageAttribute = false;

        ArrayList attrPaths = m_spec.getOrderedAttributePathList();
        for (int i = 0; (i < attrPaths.size()) && !bFoundImageAttribute; i++)
        {
            String strAttrPath = (String)attrPaths.get(i);
            INode node = m_spec.getINode(strAttrPath);
            common.enum_.Enum attrType = node.getAttrType();
            // The loop condition stops at the first attribute whose type matches one of these
            // codes. The image script generator tests the same three codes.
            if ((attrType.num == 7) ||
                (attrType.num == 19) ||
                (attrType.num == 0))
            {
                bFoundImageAttribute = true;
            }
        }

        return bFoundImageAttribute;
    }//end of doesSpecHaveImageAttrib()

    /**
     * Generate export script
     * in Comma Separated Value file format
     *
     * @param bIsDifferences where this script is for creating differences (true)
     *                       or for full (false)
     * @return script path
     * @throws AustinException
     */
    public String generateContentScriptCSV(boolean bIsDifferences) throws AustinException
    {
        // Get script path
        String scriptName = bIsDifferences ?
            m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_DIFFERENCES_EXPORT_SCRIPT_CSV, new Object[]{m_spec.getName()}) :
            m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_EXPORT_SCRIPT_CSV, new Object[]{m_spec.getName()});
        // The script path is the directory for full or differences exports plus a localized name
        // that includes the spec name.
        String scriptPath = bIsDifferences ?
            DirectoriesEnum.CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str + scriptName :
            DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str + scriptName;

        // Generate exported script
        generateContentScript(scriptPath, SpecFileTypeEnum.CSV_ENUM.db, null, bIsDifferences);

        return scriptPath;
    }//end of generateContentScriptCSV()

    /**
     * Generate export script
     * in Fixed With file format
     *
     * @param bIsDifferences where this script is for creating differences
     *                       (true) or for full (false)
     * @return script path
     * @throws AustinException
     */
    public String generateContentScriptFW(boolean bIsDifferences) throws AustinException
    {
        // Get script path
        String scriptName = bIsDifferences ?
            m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_DIFFERENCES_EXPORT_SCRIPT_FIXEDWIDTH, new Object[]{m_spec.getName()}) :
            m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_EXPORT_SCRIPT_FIXEDWIDTH, new Object[]{m_spec.getName()});
        String scriptPath = bIsDifferences ?
            DirectoriesEnum.CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str + scriptName :
            DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str + scriptName;

        // Generate exported script
        generateContentScript(scriptPath, SpecFileTypeEnum.FIXEDWIDTH_ENUM.db, null, bIsDifferences);

        return scriptPath;
    }//end of generateContentScriptFW()

    /**
     * Generate export script
     * in Tab Delimiter file format
     *
     * @param bIsDifferences where this script is for creating differences (true)
     *                       or for full (false)
     * @return script path
     * @throws AustinException
     */
    public String generateContentScriptTab(boolean bIsDifferences) throws AustinException
    {
        // Get script path
        String scriptName = bIsDifferences ?
            m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_DIFFERENCES_EXPORT_SCRIPT_TAB, new Object[]{m_spec.getName()}) :
            m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_EXPORT_SCRIPT_TAB, new Object[]{m_spec.getName()});
        String scriptPath = bIsDifferences ?
            DirectoriesEnum.CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str + scriptName :
            DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str + scriptName;

        // Generate exported script
        generateContentScript(scriptPath, SpecFileTypeEnum.TAB_DELIMITED_ENUM.db, null, bIsDifferences);

        return scriptPath;
    }//end of generateContentScriptTab()

    /**
     * Generate export script
     * in Pipe Delimiter file format
     *
     * @param bIsDifferences where this script is for creating differences (true)
     *                       or for full (false)
     * @return script path
     * @throws AustinException
     */
    public String generateContentScriptPipeDelim(boolean bIsDifferences) throws AustinException
    {
        // Get script path
        String scriptName = bIsDifferences ?
            m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_DIFFERENCES_EXPORT_SCRIPT_PIPE, new Object[]{m_spec.getName()}) :
            m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_EXPORT_SCRIPT_PIPE, new Object[]{m_spec.getName()});
        String scriptPath = bIsDifferences ?
            DirectoriesEnum.CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str + scriptName :
            DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str + scriptName;

        // Generate exported script
        generateContentScript(scriptPath, SpecFileTypeEnum.DELIMITED_ENUM.db, "|", bIsDifferences);

        return scriptPath;
    }//end of generateContentScriptPipeDelim()

    /**
     * Generate exported script
     * for the spec for the desired file type and optional delimiter
     *
     * @param scriptPath     full path to the script file
     * @param fileType       String of the desired file type (defined by
     *                       calling db)
     * @param delimiter      delimiter only when generating for file type
     *                       delimited
     * @param bIsDifferences indicates if this script is for creating
     *                       differences (true) or for full (false)
     * @throws AustinException
     */
    public void generateContentScript(String scriptPath, String fileType, String delimiter, boolean bIsDifferences) throws AustinException
    {
        // The generated script iterates every catalog item and skips items whose mapped attributes
        // fail validation.
        StringBuffer scriptString = new StringBuffer();

        scriptString.append("var item;\n");
        scriptString.append("forEachCtgItem(item)\n");
        scriptString.append("{\n");
        scriptString.append("    var itemAttrs = item.getCtgItemMappedAttribs();\n");
        scriptString.append("    var itemValidatedAttrs = validateMappedAttribs(itemAttrs);\n");
        scriptString.append("    if (null != itemValidatedAttrs)\n");
        scriptString.append("    {\n");

        //check if we need to do some andjustements to date/number on this item
        //if the spec has  a xchange date/number attributes
        for (int n = 0; n < m_spec.getOrderedAttributePathList().size(); n++)
        {
            String attrPath = (String)m_spec.getOrderedAttributePathList().get(n);
            INode node = m_spec.getINode(attrPath);
            common.enum_.Enum attrType = node.getAttrType();
            String localeString = node.getAttributeValue(SchemaFacetEnum.LOCALE_ENUM.db);
            if (localeString == null)
            {
                // An attribute without its own locale facet is formatted with the locale of the
                // current context.
                localeString = m_ctx.getLocaleContext().getLocale().toString();
            }
            //get the java locale object
            Locale locale = LocaleUtils.getLocaleFromLocaleString(localeString);
            //is it an xchange date and do we need to apply formatting?
            if (attrType != null && attrType.num == 3)
            {
                String dateFormat = node.getAttributeValue(SchemaFacetEnum.DATE_FORMAT_ENUM.db);
                if (dateFormat != null)
                {
                    //we generate the creation of the Locale object in that script
                    //we create the new jsobject type Locale(language,country)
                    scriptString.append("        var ").append(locale + "_" + n).append(" =new Locale(\"").
                        append(locale.getLanguage()).append("\",\"").append(locale.getCountry()).append("\");\n");
                    //we run the javascript method on that xchange date to change date format
                    scriptString.append("        itemValidatedAttrs[\"").append(attrPath).append("\"] = \n        itemValidatedAttrs[\"").
                        append(attrPath).append("\"].formatDate(\"").append(dateFormat).append("\",").append(locale + "_" + n).append(");\n\n");
                }
            }

            //is it an xchange number and do we need to apply formatting?
            if (attrType != null && attrType.num == 11)
            {
                String numberFormat = node.getAttributeValue(SchemaFacetEnum.NUMBER_FORMAT_ENUM.db);
                String precision = node.getAttributeValue(SchemaFacetEnum.PRECISION_ENUM.db);
                if (numberFormat != null)
                {
                    //we generate the creation of the Locale object in that script
                    //we create the new jsobject type Locale(language,country)
                    scriptString.append("        var ").append(locale + "_" + n).append(" =new Locale(\"").
                        append(locale.getLanguage()).append("\",\"").append(locale.getCountry()).append("\");\n");
                    //we run the javascript method on that xchange number to change number format
                    scriptString.append("        itemValidatedAttrs[\"").append(attrPath).append("\"] = \n        itemValidatedAttrs[\"").
                        append(attrPath).append("\"].formatNumber(\"").append(numberFormat).append("\",").append(locale + "_" + n).
                        append(",").append(precision).append(");\n\n");
                }
            }

            //if the attr is time zone we need to convert it to java if possible
            if (attrType != null && attrType.num == 4)
            {
                // This rewrites the stored value as a time zone offset, and an absent value is
                // passed on as an empty string.
                scriptString.append("        itemValidatedAttrs[\"").append(attrPath).append("\"] = \n        getTimeZoneOffsetFromDBValue(checkString(itemValidatedAttrs[\"").append(attrPath).append("\"], \"\"));\n\n");
            }

            //	BIDI
            //bidi attributes
            String inTypeOfTextValue = node.getAttributeValue(SchemaFacetEnum.BIDI_TYPEOFTEXT_ENUM.db);
            String inOrientationValue = node.getAttributeValue(SchemaFacetEnum.BIDI_ORIENTATION_ENUM.db);
            String inSwapValue = node.getAttributeValue(SchemaFacetEnum.BIDI_SWAP_ENUM.db);
            String inNumShapesValue = node.getAttributeValue(SchemaFacetEnum.BIDI_NUMSHAPES_ENUM.db);
            String inTextShapesValue = node.getAttributeValue(SchemaFacetEnum.BIDI_TEXTSHAPES_ENUM.db);

            //does it need to be BIDIfied, meaning it is BIDI and has some BIDI attributes?
            if (BidiUtils.needBidiSupport(inNumShapesValue, inOrientationValue, inSwapValue, inTextShapesValue, inTypeOfTextValue))
            {
                // Defaults are filled in only after needBidiSupport has accepted the facets as
                // given. Any facet still missing then falls back to implicit text, left-to-right
                // orientation, swap yes and nominal shapes.
                if (inTypeOfTextValue == null)
                {
                    inTypeOfTextValue = BidiTypeOfTextEnum.IMPLICIT_ENUM.db;
                }
                if (inOrientationValue == null)
                {
                    inOrientationValue = BidiOrientationEnum.LTR_ENUM.db;
                }
                if (inSwapValue == null)
                {
                    inSwapValue = BidiSwapEnum.YES_ENUM.db;
                }
                if (inNumShapesValue == null)
                {
                    inNumShapesValue = BidiNumShapesEnum.NOMINAL_ENUM.db;
                }
                if (inTextShapesValue == null)
                {
                    inTextShapesValue = BidiTextShapesEnum.NOMINAL_ENUM.db;
                }
                scriptString.append("        itemValidatedAttrs[\"").append(attrPath).
                    append("\"] =\n        bidiTransform(checkString(itemValidatedAttrs[\"").append(attrPath).
                    append("\"], \"\"),\n   \"EXPORT\",\"").append(inTypeOfTextValue).append("\",\"").
                    append(inOrientationValue).append("\",\"").append(inSwapValue).append("\",\"").
                    append(inNumShapesValue).append("\",\"").append(inTextShapesValue).append("\");\n\n");


            }
        }

        // The file type is checked only after the per-attribute formatting text is built. An
        // unknown type throws here, before anything is parsed or stored.
        if (fileType.equals(SpecFileTypeEnum.DELIMITED_ENUM.db))
        {
            // The delimiter is escaped so it can sit inside a script string literal. The second
            // argument is a double-quote character.
            scriptString.append("        out.writeln(buildDelim(\"").append(StringUtils.escapeStringCst(delimiter)).append("\" , \"\\\"\", \n");
        }
        else if (fileType.equals(SpecFileTypeEnum.TAB_DELIMITED_ENUM.db))
        {
            scriptString.append("        out.writeln(buildDelim(\"\\t\", \"\\\"\", \n");
        }
        else if (fileType.equals(SpecFileTypeEnum.CSV_ENUM.db))
        {
            scriptString.append("        out.writeln(buildCSV(\n");
        }
        else if (fileType.equals(SpecFileTypeEnum.FIXEDWIDTH_ENUM.db))
        {
            scriptString.append("        out.writeln(buildFixedWidth(\n");
        }
        else
        {
            throw (new AustinException(m_ctx.getMessage(ResourceList.INTERPRETER_ERROR_UNABLE_TO_GENERATE_SCRIPT_FOR_FILE_TYPE, new Object[]{fileType})));
        }

        //If we are generating differences export script, give the differences
        //flag as the first parameter
        if (bIsDifferences)
        {
            // The differences status goes first so the consumer can tell added, changed and
            // removed rows apart before reading the columns.
            scriptString.append("            item.getCtgItemDiffStatus()");
            if (fileType.equals(SpecFileTypeEnum.FIXEDWIDTH_ENUM.db))
            {
                scriptString.append(", 1");
            }
        }

        // Columns are written in the spec's ordered attribute path order, the same order the
        // formatting loop above walks.
        ArrayList orderedAttributePathList = m_spec.getOrderedAttributePathList();
        for (int i = 0; i < orderedAttributePathList.size(); i++)
        {
            //Add comma all the way through if doing differences
            if (i > 0 || bIsDifferences)
            {
                scriptString.append(",\n");
            }

            String strAttrPath = (String)orderedAttributePathList.get(i);
            scriptString.append("            checkString(itemValidatedAttrs[\"").append(strAttrPath).append("\"], \"\")");

            //add length of the attribute
            if (fileType.equals(SpecFileTypeEnum.FIXEDWIDTH_ENUM.db))
            {
                // Fixed width takes a length after every value, so a node of length 10 emits
                // ", 10". In a differences export the diff status field has width 1.
                scriptString.append(", ").append(m_spec.getINode(strAttrPath).getLength());
            }
        }
        // These lines close the build call, the writeln, the validation if and the item loop, in
        // that order.
        scriptString.append("));\n");
        scriptString.append("    }\n");
        scriptString.append("}\n");

        //Ensure that generated content is valid script
        Script.getScript(m_ctx, new StringReader(scriptString.toString()), false);

        // Finally, Append content to the Doc and save
        IDoc scriptDoc = m_ctx.getDocStoreMgr().create(scriptPath, false);
        // The spec id is stored as a string because doc attributes take string values.
        scriptDoc.setAttribute(DocAttrsEnum.ATTR_SPEC_ID_ENUM.db, m_spec.getId() + "");
        scriptDoc.setAttribute(DocAttrsEnum.ATTR_SPEC_NAME_ENUM.db, m_spec.getName());
        scriptDoc.setAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db, "false");
        scriptDoc.setAttribute(DocAttrsEnum.CHARSET_ENUM.db, Const.CHARSET_VALUE);
        scriptDoc.setAttribute(DocAttrsEnum.GENERATED_ENUM.db, "yes");
        scriptDoc.setContent(scriptString.toString());
    }//end of generateContentScript()

    /**
     * Generate script to tar images that are
     * included in the exported changes
     *
     * @param bIsDifferences where this script is for creating differences (true)
     *                       or for full (false)
     * @return script path
     * @throws AustinException
     */
    public String generateImagesScript(boolean bIsDifferences) throws AustinException
    {
        StringBuffer scriptString = new StringBuffer();

        if (bIsDifferences)
        {
            // Full and differences runs write to differently named archives, so both can exist
            // side by side.
            scriptString.append("var tar_archive = new ZipArchive(\"updated_images.tar\"); \n");
        }
        else
        {
            scriptString.append("var tar_archive = new ZipArchive(\"images.tar\"); \n");
        }
        scriptString.append("var hm_image_file_name_list = []; \n");
        scriptString.append("var hm_no_image_found_list = []; \n");
        scriptString.append("\n");
        scriptString.append("var item;\n");
        scriptString.append("forEachCtgItem(item) \n");
        scriptString.append("{ \n");
        scriptString.append("    itemAttrs = item.getCtgItemMappedAttribs(); \n");
        scriptString.append("    itemValidatedAttrs = validateMappedAttribs(itemAttrs); \n");
        scriptString.append("    if (null != itemValidatedAttrs) \n");
        scriptString.append("    { \n");
        ArrayList orderedAttributePathList = m_spec.getOrderedAttributePathList();
        for (int i = 0; i < orderedAttributePathList.size(); i++)
        {
            String strAttrPath = (String)orderedAttributePathList.get(i);
            INode node = m_spec.getINode(strAttrPath);

            common.enum_.Enum attrType = node.getAttrType();
            // Only attributes with these type codes get archive logic, which is the same test
            // doesSpecHaveImageAttrib uses. If no attribute matches, the script only iterates
            // items and closes an empty archive.
            if ((attrType.num == 7) ||
                (attrType.num == 19) ||
                (attrType.num == 0))
            {
                scriptString.append("        var image_file_name = checkString(itemValidatedAttrs[\"").append(strAttrPath).append("\"], \"\"); \n");
                // Both lists are keyed by file name. A file name is handled at most once per run,
                // either added to the archive or reported as missing, however many items or image
                // attributes refer to it. An empty value is skipped.
                scriptString.append("        if ((image_file_name != \"\") && (hm_image_file_name_list[image_file_name] == null) \n");
                scriptString.append("                                    && (hm_no_image_found_list[image_file_name] == null)");
                if (bIsDifferences)
                {
                    // In differences mode the condition also needs the file's diff status, and
                    // this line closes the if parenthesis that the full branch closes on the next
                    // line.
                    scriptString.append("\n                                    && getCtgFileDiffStatus(image_file_name))");
                }
                else
                {
                    scriptString.append(") \n");
                }
                scriptString.append("        { \n");
                scriptString.append("            if (getCtgFileExists(image_file_name)) \n");
                scriptString.append("            { \n");
                scriptString.append("                if (tar_archive.addCtgFile(image_file_name)) \n");
                scriptString.append("                { \n");
                scriptString.append("                    out.println(image_file_name); \n");
                scriptString.append("                    hm_image_file_name_list[image_file_name] = true; \n");
                scriptString.append("                } \n");
                scriptString.append("                else \n");
                scriptString.append("                { \n");
                scriptString.append("                    logError(image_file_name, \"Unable to add file to tar archive\"); \n");
                scriptString.append("                    hm_no_image_found_list[image_file_name] = true; \n");
                scriptString.append("                } \n");
                scriptString.append("            } \n");
                scriptString.append("            else \n");
                scriptString.append("            { \n");
                scriptString.append("                logError(image_file_name, \"Physical file with this name does not exist\"); \n");
                scriptString.append("                hm_no_image_found_list[image_file_name] = true; \n");
                scriptString.append("            } \n");
                scriptString.append("        } \n");
                scriptString.append("\n");
            }
        }
        scriptString.append("    } \n");
        scriptString.append("} \n");
        scriptString.append("\n");
        // The archive is closed once, after every item has been processed.
        scriptString.append("tar_archive.closeZipArchive(); \n");

        // Get script path
        String scriptName = bIsDifferences ?
            m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_DIFFERENCES_EXPORT_SCRIPT_IMAGES, new Object[]{m_spec.getName()}) :
            m_ctx.getMessage(ResourceList.INTERPRETER_INFO_GENERATED_EXPORT_SCRIPT_IMAGES, new Object[]{m_spec.getName()});
        // Image scripts are stored under their own directories, apart from the content export
        // scripts.
        String scriptPath = bIsDifferences ?
            DirectoriesEnum.IMG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str + scriptName :
            DirectoriesEnum.IMG_EXPORT_SCRIPTS_DIR_ENUM.str + scriptName;

        //Ensure that generated content is valid script
        Script.getScript(m_ctx, new StringReader(scriptString.toString()), false);

        // Finally, Append content to the Doc and save
        IDoc scriptDoc = m_ctx.getDocStoreMgr().create(scriptPath, false);
        scriptDoc.setAttribute(DocAttrsEnum.ATTR_SPEC_ID_ENUM.db, m_spec.getId() + "");
        scriptDoc.setAttribute(DocAttrsEnum.ATTR_SPEC_NAME_ENUM.db, m_spec.getName());
        scriptDoc.setAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db, "false");
        scriptDoc.setAttribute(DocAttrsEnum.CHARSET_ENUM.db, Const.CHARSET_VALUE);
        scriptDoc.setAttribute(DocAttrsEnum.GENERATED_ENUM.db, "yes");
        scriptDoc.setContent(scriptString.toString());

        return scriptPath;
    }//end of generateImagesScript()

    /**
     * Main method
     *
     * @param args[]
     */
    public static void main(String args[])
    {
        AustinContext ctx = new AustinContext();

        //Show usage if we have no parameters at all
        if ((0 == args.length) || ((1 == args.length) && "--help".equals(args[0]))) printUsage(0);

        //Start a transaction
        ctx.getDBContext().useTransaction();
        try
        {
            //Parse the parameters
            HashMap htParams = TestUtils.parseInputParameters(args);
            String company_code = StringUtils.checkString((String)htParams.get("company_code"), "trigo");
            String specName = StringUtils.checkString((String)htParams.get("spec_name"), "");
            String newScriptPath = StringUtils.checkString((String)htParams.get("new_script_path"), "/tmp/script");
            String fileType = (String)htParams.get("file_type");
            String deliminator = (String)htParams.get("delimiter");
            // All scripts are generated only when the all parameter is exactly "true", and any
            // other value selects the single-script path.
            boolean all = "true".equals(StringUtils.checkString((String)htParams.get("all"), "false"));

            // The company id is set to 1 before the effective company is switched by its code.
            ctx.getSecurityContext().setCompanyId(1);
            if (!ctx.getSecurityContext().setEffCmpUsingCode(company_code))
            {
                System.err.println("--- Unknown company code <" + company_code + ">");
            }
            else
            {
                ISpec spec = ctx.getCatalogMgr().getSpecByName(specName, ctx.getCompanyId());
                if (null == spec)
                {
                    System.err.println("--- Unknown spec <" + specName + ">");
                }
                else
                {
                    // Create generator
                    GenerateCatalogToCatalogExportScript cti = new GenerateCatalogToCatalogExportScript(ctx, spec);
                    if (all)
                    {
                        // Generate all
                        cti.generateAll();
                        System.out.println("+++ Generated all scripts for <" + specName + ">");
                    }
                    else
                    {
                        // Generate script
                        cti.generateContentScript(newScriptPath, fileType, deliminator, false);
                        System.out.println("+++ Generated script <" + newScriptPath + ">");
                    }
                }
            }

            //Commit the transaction
            ctx.getDBContext().commit();
        }
        catch (Exception e)
        {
            // Any failure rolls back the whole transaction, so no partly generated docs are
            // committed.
            ctx.getDBContext().rollback();
            e.printStackTrace();
        }
        finally
        {
            //Cleanup the connection
            ctx.getDBContext().cleanUp();
        }

        //Done
        System.exit(0);
    }//end of main()

    /**
     * Prints usage
     *
     * @param scriptionCode
     */
    public static void printUsage(int scriptionCode)
    {
        System.out.println("Usage:\n" +
            "-spec_name=xxx [-new_script_path=yyy] (-file_type=f -delimiter=d | -all=true)\n" +
            "--help");
        // This ends the JVM with the given status and never returns to the caller.
        System.exit(scriptionCode);
    }//end of printUsage
}
