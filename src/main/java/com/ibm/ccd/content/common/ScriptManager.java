/*
 * Maps each script type to its docstore directory and lists the scripts stored there.
 * getScriptDirectoryByType is the one mapping from ScriptTypeEnum.num to a DirectoriesEnum path.
 * The static getScriptPath and both listing methods build on it, and the listing methods then ask
 * the context's docstore manager for that directory's subtree. Listings are trimmed to bare names
 * or to paths relative to the directory, and a null listing becomes an empty array.
 */
package com.ibm.ccd.content.common;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.util.Const;
import common.util.StringUtils;

/**
 * @see AustinContext
 */
public class ScriptManager {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private AustinContext _ctx;

    /**
     * Constructor for ScriptManager
     * @param context Reference to AustinContext
     */
    public ScriptManager(AustinContext context) {
        _ctx = context;
    }

    /**
     * Get list of scripts using ScriptType
     */
    public String[] getScriptNames(ScriptTypeEnum scriptType) throws AustinException {
        String scriptDir = getScriptDirectoryByType(scriptType);
        // Returns full docstore paths under the directory, or null when the store returns none.
        String[] scriptNames = _ctx.getDocStoreMgr().getSubTree(scriptDir);
        if (scriptNames != null) {
            for (int i = 0; i < scriptNames.length; i++) {
                // Overwrites each full path in place with the name part that
                // StringUtils.getNameFromPath extracts, so the returned array is the same array
                // the docstore manager gave back.
                scriptNames[i] = StringUtils.getNameFromPath(scriptNames[i]);
            }
            return scriptNames;
        } else {
            // A null subtree yields a shared empty array instead of null, so callers can loop
            // without a null check.
            return Const.JAVA_LANG_STRING_EMPTY_ARRAY;
        }
    }

    /**
     * Get list of scripts using ScriptType, each with the given doc attribute;
     * names are made relative to the script directory
     */
    public String[][] getScriptNamesWithAttrib(ScriptTypeEnum scriptType, DocAttrsEnum attr) throws AustinException {
        String dir = getScriptDirectoryByType(scriptType);
        // Each row's first element holds a full path; the listing methods rewrite only that
        // element.
        String subTree[][] = _ctx.getDocStoreMgr().getSubTreeWithAttribute(dir, attr);

        if (subTree != null) {
            for (int ii = 0; ii < subTree.length; ii++) {
                // Removes the directory plus one separator character. With dir "/scripts/import"
                // and the path "/scripts/import/a.js", the result is "a.js". Every returned path
                // must therefore begin with dir and one further character.
                subTree[ii][0] = subTree[ii][0].substring(dir.length() + 1);
            }
            return subTree;
        } else {
            return Const.JAVA_LANG_STRING_EMPTY_ARRAY_2D;
        }
    }

    /**
     * Constructs the fully qualified docstore path for a script file
     *
     */
    public static String getScriptPath(ScriptTypeEnum scriptType, String fileName) throws AustinException {
        StringBuffer scriptPath = new StringBuffer();
        // fileName is appended directly after the directory with no separator added. For example,
        // a directory "/scripts/import/" and the file "a.js" give "/scripts/import/a.js", so any
        // separator must already be part of one of the two strings.
        scriptPath.append(getScriptDirectoryByType(scriptType));
        scriptPath.append(fileName);
        return scriptPath.toString();
    }

    /**
     * Get directory name based upon ENUM 
     */
    public static String getScriptDirectoryByType(ScriptTypeEnum scriptType) throws AustinException {
        String dirName = null;

        // Switches on the enum's number. The numbers 19 and 23 have no case here, so they reach
        // the default branch like any other unmapped number.
        switch (scriptType.num) {
            case 0 :
                dirName = DirectoriesEnum.CTG_IMPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 1 :
                dirName = DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 2 :
                dirName = DirectoriesEnum.CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 3 :
                dirName = DirectoriesEnum.CTG_SCRIPTS_DIR_ENUM.str;
                break;
            case 4 :
                dirName = DirectoriesEnum.CTR_SCRIPTS_DIR_ENUM.str;
                break;
            case 5 :
                dirName = DirectoriesEnum.ENTRY_PREVIEW_SCRIPTS_DIR_ENUM.str;
                break;
            case 6 :
                dirName = DirectoriesEnum.CATALOG_PREVIEW_SCRIPTS_DIR_ENUM.str;
                break;
            case 7 :
                dirName = DirectoriesEnum.ENTRY_BUILD_SCRIPTS_DIR_ENUM.str;
                break;
            case 8 :
                dirName = DirectoriesEnum.ENTRY_MACRO_SCRIPTS_DIR_ENUM.str;
                break;
            case 9 :
                dirName = DirectoriesEnum.PO_IMPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 10 :
                dirName = DirectoriesEnum.PO_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 11 :
                dirName = DirectoriesEnum.PO_STATUS_UPDATE_IMPORT_SCRIPTS_DIR_ENUM.str;
                break;

            case 12 :
                dirName = DirectoriesEnum.IMG_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;

            case 13 :
                dirName = DirectoriesEnum.IMG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;

            case 14 :
                dirName = DirectoriesEnum.CTR_IMPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 15 :
                dirName = DirectoriesEnum.LKP_IMPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 16 :
                dirName = DirectoriesEnum.AGGREGATE_UPDATE_SCRIPTS_DIR_ENUM.str;
                break;
            case 17 :
                dirName = DirectoriesEnum.DISTRIBUTION_SCRIPTS_DIR_ENUM.str;
                break;
            case 18 :
                dirName = DirectoriesEnum.REPORT_SCRIPTS_DIR_ENUM.str;
                break;
            case 20 :
                dirName = DirectoriesEnum.TRIGGER_SCRIPTS_DIR_ENUM.str;
                break;
            case 21 :
                dirName = DirectoriesEnum.SECURE_TRIGGER_SCRIPTS_DIR_ENUM.str;
                break;
            case 22 :
                dirName = DirectoriesEnum.WORKFLOW_SCRIPTS_DIR_ENUM.str;
                break;
            case 24 :
                dirName = DirectoriesEnum.CTLG_CTLG_EXPORT_SCRIPTS_DIR_ENUM.str;
                break;

            case 25 :
                dirName = DirectoriesEnum.TRIGO_APP_SCRIPTS_DIR_ENUM.str;
                break;
                
            default :
                // For an unmapped number the assertion helper is called; if that call returns,
                // dirName is still null and null is returned.
                Assertion.fellThroughSwitch(scriptType.num);
        }
        return dirName;
    }
}
