/*
 * Maps script types to DocStore directory paths and back, and lists the scripts stored under a
 * type's directory. Instances hold an AustinContext to reach the DocStore manager, while the
 * static helpers need no context. Both listing methods first resolve the directory with
 * getScriptDirectoryByType, then cut full paths down to names. When the DocStore gives null, they
 * return the shared empty arrays from Const. getScriptTypeByDirectory goes the other way and
 * returns null for directories it does not map.
 */
package common.interpreter.util;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.util.Const;
import common.util.StringUtils;

/**
 * Lists scripts and maps script types to their directories.
 */
public class ScriptManager {
    /**
    * Static identifier for Copyright.
    */
    public static final String copyright = "" +
        "Licensed Material - Property of IBM , 5724-I68. " +
        "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /**
     * Needed only by the instance listing methods to reach the DocStore manager.
     */
    private AustinContext _ctx;

    /**
     * Ctor.
     */
    public ScriptManager(AustinContext ctx) {
        // The context is stored as given and used on each listing call, so it must stay valid for
        // the lifetime of this manager.
        _ctx = ctx;
    }

    /**
     ** Gets script names from the docstore based on a given type
     * @param scriptType ScriptTypeEnum constant
     * @return String array of script names
     **/
    public String[] getScriptNames(ScriptTypeEnum scriptType) throws AustinException {
        // A type with no mapping fails inside getScriptDirectoryByType before the DocStore is
        // queried.
        String sScriptDirectory = getScriptDirectoryByType(scriptType);
        String[] strAr = _ctx.getDocStoreMgr().getSubTree(sScriptDirectory);
        // A null subtree becomes the shared empty array. Otherwise the DocStore's array is
        // rewritten in place and returned, each full path reduced by StringUtils.getNameFromPath.
        if (strAr != null) {            
            for (int i = 0; i < strAr.length; ++i) {
                strAr[i] = StringUtils.getNameFromPath(strAr[i]);
            }
            return strAr;
        } else {
            // A shared constant, so callers must not modify the array they get back.
            return Const.JAVA_LANG_STRING_EMPTY_ARRAY;
        }
    }
    
    /**
     ** Gets name and attribute values (2D array) for each 
     ** document (name of doc is element 0 of array) we wish to retrieve 
     ** via DocStore
     * @param scriptType ScriptTypeEnum constant
     * @param attrib DocAttrsEnum constant
     * @return String array of script names and their attribute values
     **/
    public String[][] getScriptNamesWithAttrib(
        ScriptTypeEnum scriptType,
        DocAttrsEnum attrib) 
        throws AustinException {
        String sScriptDirectory = getScriptDirectoryByType(scriptType);
        String[][] strAr = _ctx.getDocStoreMgr().getSubTreeWithAttribute(
            sScriptDirectory, attrib);
        // Rows are changed in place: column 0 loses the directory plus one more character, the
        // separator after it, and the attribute columns stay as returned. For example, with a
        // directory of length 9 and the path scripts/x/foo, substring(10) leaves foo. Every path
        // must start with the directory and be longer than it, or substring throws.
        if (strAr != null) {
            for (int i = 0; i < strAr.length; ++i) {
                strAr[i][0] = strAr[i][0].substring(
                    sScriptDirectory.length() + 1);
            }
            return strAr;
        } else {
            // Same shared constant pattern as the one-dimensional listing, so it must not be
            // modified.
            return Const.JAVA_LANG_STRING_EMPTY_ARRAY_2D;
        }
    }
    
    /**
     ** Utility function to get the path for a specific script name
     */
    public static String getScriptPath(ScriptTypeEnum st, String moduleName)
        throws AustinException {
        // Directory and module name are joined with no separator inserted between them.
        return new StringBuffer().
            append(getScriptDirectoryByType(st)).
            append(moduleName).
            toString();
    }

    /**
     ** Utility function to get the directory by type
     */
    public static String getScriptDirectoryByType(ScriptTypeEnum st)
        throws AustinException {
        // Switches on the type's num rather than the constant, so the case labels must follow
        // ScriptTypeEnum's numbering; their order does not matter. A num with no case reaches
        // Assertion.fellThroughSwitch, and if that call returns, null is the result.
        String ret = null;

        // Each case sets ret and breaks, so exactly one directory string is chosen per known num.
        switch(st.num) {
            case 3:
                ret = DirectoriesEnum.CTG_SCRIPTS_DIR_ENUM.str;
                break;
            case 4:
                ret = DirectoriesEnum.CTR_SCRIPTS_DIR_ENUM.str;
                break;
            case 20:
                ret = DirectoriesEnum.TRIGGER_SCRIPTS_DIR_ENUM.str;
                break;
	      case 21:
		  ret = DirectoriesEnum.SECURE_TRIGGER_SCRIPTS_DIR_ENUM.str;
		  break;
            case 19:
                ret = DirectoriesEnum.WBS_SCRIPTS_DIR_ENUM.str;
                break;
            case 22:
                ret = DirectoriesEnum.WORKFLOW_SCRIPTS_DIR_ENUM.str;
                break;
            case 23:
                ret = DirectoriesEnum.QMSG_PROCESSOR_SCRIPTS_DIR_ENUM.str;
                break;
            case 5:
                ret = DirectoriesEnum.ENTRY_PREVIEW_SCRIPTS_DIR_ENUM.str;
                break;
            case 6:
                ret = DirectoriesEnum.CATALOG_PREVIEW_SCRIPTS_DIR_ENUM.str;
                break;
            case 7:
                ret = DirectoriesEnum.ENTRY_BUILD_SCRIPTS_DIR_ENUM.str;
                break;
            case 8:
                ret = DirectoriesEnum.ENTRY_MACRO_SCRIPTS_DIR_ENUM.str;
                break;
            case 0:
                ret = DirectoriesEnum.CTG_IMPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 1:
                ret = DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 2:
                ret = DirectoriesEnum.CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 9:
                ret = DirectoriesEnum.PO_IMPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 11:
                ret = DirectoriesEnum.PO_STATUS_UPDATE_IMPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 10:
                ret = DirectoriesEnum.PO_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 12:
                ret = DirectoriesEnum.IMG_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 13:
                ret = DirectoriesEnum.IMG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 14:
                ret = DirectoriesEnum.CTR_IMPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 15:
                ret = DirectoriesEnum.LKP_IMPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 16:
                ret = DirectoriesEnum.AGGREGATE_UPDATE_SCRIPTS_DIR_ENUM.str;
                break;
            case 17:
                ret = DirectoriesEnum.DISTRIBUTION_SCRIPTS_DIR_ENUM.str;
                break;
            case 24:
                ret = DirectoriesEnum.CTLG_CTLG_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 18:
                ret = DirectoriesEnum.REPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 25:
                ret = DirectoriesEnum.TRIGO_APP_SCRIPTS_DIR_ENUM.str;
                break;
            // Reached by any num added to ScriptTypeEnum without a case here.
            default: 
                Assertion.fellThroughSwitch(st.num);
        }

        return ret;
    }

    /**
     ** Utility function to get the script type by directory
     */
    public static ScriptTypeEnum getScriptTypeByDirectory(String directory)
        throws AustinException {
        // Reverse lookup keyed on the num of the matched DirectoriesEnum value, so its case labels
        // differ from those in getScriptDirectoryByType.
        ScriptTypeEnum ret = null;

        // A string that matches no DirectoriesEnum value gives null. The switch turns that into
        // -1, which reaches the default branch.
        common.enum_.Enum dirEnum =
            DirectoriesEnum.getEnumFromStrValue(directory);
        // For example, a directory whose DirectoriesEnum num is 12 yields CATALOG_ENUM, and one
        // whose num is 49 yields REPORT_ENUM.
        switch(dirEnum==null?-1:dirEnum.num) {
            case 12:
                ret = ScriptTypeEnum.CATALOG_ENUM;
                break;
            case 16:
                ret = ScriptTypeEnum.CATEGORY_TREE_ENUM;
                break;
            case 55:
                ret = ScriptTypeEnum.TRIGGER_ENUM;
                break;
	      case 50:
		  ret = ScriptTypeEnum.SECURE_TRIGGER_ENUM;
		  break;
            case 64:
                ret = ScriptTypeEnum.WBS_ENUM;
                break;
            case 58:
                ret = ScriptTypeEnum.WORKFLOW_STEP_ENUM;
                break;
            case 60:
                ret = ScriptTypeEnum.QMSG_PROCESSOR_ENUM;
                break;
            case 14:
                ret = ScriptTypeEnum.ENTRY_PREVIEW_ENUM;
                break;
            case 15:
                ret = ScriptTypeEnum.CATALOG_PREVIEW_ENUM;
                break;
            case 23:
                ret = ScriptTypeEnum.ENTRY_BUILD_ENUM;
                break;
            case 11:
                ret = ScriptTypeEnum.ENTRY_MACRO_ENUM;
                break;
            case 10:
                ret = ScriptTypeEnum.CTG_IMPORT_ENUM;
                break;
            case 8:
                ret = ScriptTypeEnum.CTG_EXPORT_ENUM;
                break;
            case 7:
                ret = ScriptTypeEnum.CTG_DIFF_EXPORT_ENUM;
                break;
            case 37:
                ret = ScriptTypeEnum.PO_IMPORT_ENUM;
                break;
            case 44:
                ret = ScriptTypeEnum.PO_STATUS_UPDATE_IMPORT_ENUM;
                break;
            case 36:
                ret = ScriptTypeEnum.PO_EXPORT_ENUM;
                break;
            case 27:
                ret = ScriptTypeEnum.IMG_EXPORT_ENUM;
                break;
            case 26:
                ret = ScriptTypeEnum.IMG_DIFF_EXPORT_ENUM;
                break;
            case 19:
                ret = ScriptTypeEnum.CTR_IMPORT_ENUM;
                break;
            case 30:
                ret = ScriptTypeEnum.LKP_IMPORT_ENUM;
                break;
            case 4:
                ret = ScriptTypeEnum.AGGREGATE_UPDATE_ENUM;
                break;
            case 21:
                ret = ScriptTypeEnum.DISTRIBUTION_ENUM;
                break;
            case 18:
                ret = ScriptTypeEnum.CTLG_CTLG_EXPORT_ENUM;
                break;
            case 49:
                ret = ScriptTypeEnum.REPORT_ENUM;
                break;
            case 59:
                ret = ScriptTypeEnum.TRIGO_APP_ENUM;
                break;
            default: 
                // DO NOT assert: directories without a script type yield null
                ret=null;
        }

        // Null here covers both unknown strings and known directories with no script type, so
        // callers cannot tell the two apart.
        return ret;
    }
}
