package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.ScriptTypeEnum;
import common.error.Assertion;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.interpreter.engine.Script;
import common.locale.ResourceList;
import common.util.Checks;

import java.io.StringReader;
import java.util.HashMap;

/**
 * Contains all information about a script - type, description, content,
 * attributes etc.
 */
public class ScriptBean extends DocBean {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/" +
            "ScriptBean.java#1 $";

    private static final String cvsTagName = "$Name$";

    /** Constant for EDIT mode, as opposed to NEW mode. */
    public static final int EDIT = 1;

    /** Constant for NEW mode, as opposed to EDIT mode. */
    public static final int NEW = 0;

    protected boolean m_bEditingMode;

    protected AustinContext ctx;

    protected int m_nScriptType;

    private int m_accessMode;

    /**
     * Construct a script bean of the given type.
     * 
     * @param ctx
     *            the Austin context
     * @param nScType
     *            the script type
     * @throws AustinException
     */
    public ScriptBean(AustinContext ctx, int nScType) throws AustinException {
        this.ctx = ctx;
        m_bEditingMode = false;
        m_nScriptType = nScType;
        // The type string is taken from the ScriptTypeEnum string values indexed by the script
        // type, so nScType must be a valid index into that array or this throws before init runs.
        setType(ScriptTypeEnum.getStrValues(ctx)[m_nScriptType]);
        // Passing -1 means the access mode is never 0, so the generated attribute is not set for
        // beans built this way.
        init(nScType, -1); // -1 == Access modes not needed for scripts.
    }

    /**
     * Set the script type.
     * 
     * @param nType
     *            the script type
     */
    public void setScriptType(int nType) {
        m_nScriptType = nType;
    }

    /**
     * Get the script type.
     * 
     * @return nType the script type
     */
    public int getScriptType() {
        return (m_nScriptType);
    }

    /**
     * Returns true if the script type provides a list of parameters.
     * 
     * @return rc true if the script type provides a list of parameters.
     */
    public boolean scriptTypeRequiresParams() {
        // 18 is the report script type
        boolean rc = (m_nScriptType == 18);
        return (rc);
    }

    /**
     * Initialize a script bean for the given type.
     * 
     * @param nType
     *            the script type
     * @param nAccessMode
     *            the access mode
     * @throws AustinException
     */
    public void init(int nType, int nAccessMode) throws AustinException {
        // Content and attributes are reset first, so calling init again on an existing bean
        // discards everything set before.
        setContent("");
        setAttributes(new HashMap());
        m_nScriptType = nType;
        m_accessMode = nAccessMode;
        // Only access mode 0 marks the document with an empty generated attribute; any other mode
        // leaves it absent.
        if (m_accessMode == 0) {
            setAttribute(DocAttrsEnum.GENERATED_ENUM.db, "");
        }
        // Each script type number maps to exactly one document store directory; the numbering must
        // stay in step with ScriptTypeEnum, since the constructor indexes that enum with the same
        // value.
        switch (m_nScriptType) {
        case 0:
            setDir(DirectoriesEnum.CTG_IMPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 1:
            setDir(DirectoriesEnum.CTG_EXPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 2:
            setDir(DirectoriesEnum.CTG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 3:
            setDir(DirectoriesEnum.CTG_SCRIPTS_DIR_ENUM.str);
            break;
        case 4:
            setDir(DirectoriesEnum.CTR_SCRIPTS_DIR_ENUM.str);
            break;
        case 5:
            setDir(DirectoriesEnum.ENTRY_PREVIEW_SCRIPTS_DIR_ENUM.str);
            break;
        case 6:
            setDir(DirectoriesEnum.CATALOG_PREVIEW_SCRIPTS_DIR_ENUM.str);
            break;
        case 7:
            setDir(DirectoriesEnum.ENTRY_BUILD_SCRIPTS_DIR_ENUM.str);
            break;
        case 8:
            setDir(DirectoriesEnum.ENTRY_MACRO_SCRIPTS_DIR_ENUM.str);
            break;
        case 9:
            setDir(DirectoriesEnum.PO_IMPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 10:
            setDir(DirectoriesEnum.PO_EXPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 11:
            setDir(DirectoriesEnum.PO_STATUS_UPDATE_IMPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 12:
            setDir(DirectoriesEnum.IMG_EXPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 13:
            setDir(DirectoriesEnum.IMG_DIFF_EXPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 14:
            setDir(DirectoriesEnum.CTR_IMPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 15:
            setDir(DirectoriesEnum.LKP_IMPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 16:
            setDir(DirectoriesEnum.AGGREGATE_UPDATE_SCRIPTS_DIR_ENUM.str);
            break;
        case 17:
            setDir(DirectoriesEnum.DISTRIBUTION_SCRIPTS_DIR_ENUM.str);
            break;
        case 18:
            setDir(DirectoriesEnum.REPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 19:
            setDir(DirectoriesEnum.WBS_SCRIPTS_DIR_ENUM.str);
            break;
        case 20:
            setDir(DirectoriesEnum.TRIGGER_SCRIPTS_DIR_ENUM.str);
            break;
        case 21:
            setDir(DirectoriesEnum.SECURE_TRIGGER_SCRIPTS_DIR_ENUM.str);
            break;
        case 22:
            setDir(DirectoriesEnum.WORKFLOW_SCRIPTS_DIR_ENUM.str);
            break;
        case 23:
            setDir(DirectoriesEnum.QMSG_PROCESSOR_SCRIPTS_DIR_ENUM.str);
            break;
        case 24:
            setDir(DirectoriesEnum.CTLG_CTLG_EXPORT_SCRIPTS_DIR_ENUM.str);
            break;
        case 25:
            setDir(DirectoriesEnum.TRIGO_APP_SCRIPTS_DIR_ENUM.str);
            break;
        // A type outside 0 to 25 has no directory, and the assertion reports the unhandled value.
        default:
            Assertion.fellThroughSwitch(m_nScriptType);
        }
    }

    /**
     * Set the content. <br>
     * Override to append a new line at the end.
     * 
     * @param ctx
     * @param sContent
     *            the content
     * @throws AustinException
     */
    public void setContent(AustinContext ctx, String sContent)
            throws AustinException {
        // A trailing newline is always appended, so content read back is one character longer than
        // what was passed in.
        super.setContent(sContent + "\n");
    }

    /**
     * Persist to DB. <br>
     * Override to parse the contents of the script, which is a side-effect of
     * processing.
     * 
     * @param ctx
     *            the Austin context
     * @throws AustinException
     */

    public void toDB(AustinContext ctx) throws AustinException {
        // The script is parsed before saving so that a parse failure raises an exception and the
        // document is never written; the parsed result itself is discarded.
        String sCont = getContent() + "\n";
        // Any attribute value other than a case-insensitive "true" counts as not JSP-like,
        // including the "false" default when the attribute is absent.
        boolean bJspLike = (Boolean.valueOf(getJspLike())).booleanValue();
        Script.getScript(ctx, new StringReader(sCont), bJspLike);
        super.toDB(ctx);
    }

    /**
     * Get from DB.
     * 
     * @param ctx
     *            the Austin context
     * @throws AustinException
     * @see common.austinBeans.DocBean#fromDb
     */
    public void fromDb(AustinContext ctx) throws AustinException {
        super.fromDb(ctx);
    }

    /**
     * Get list of script file names of this type.
     * 
     * @param ctx
     *            the Austin context
     * @return the names
     * @throws AustinException
     */
    public String[] getScriptPaths(AustinContext ctx) throws AustinException {
        String[] paths;
        paths = ctx.getDocStoreMgr().getSubTree(getDir());
        return paths;
    }

    /**
     * Get list of script file names of this type with the given attributes.
     * 
     * @param ctx
     *            the Austin context
     * @return the names
     * @throws AustinException
     */
    public String[] getScriptWithAttributes(AustinContext ctx, String[] attrs,
            String[] vals, boolean[] bNegated) throws AustinException {
        String[] paths;
        paths = ctx.getDocStoreMgr()
                .getDocsWithAttributes(getDir(), attrs, vals, bNegated);
        return paths;
    }

    /**
     * Get the JSP-like attribute.
     * 
     * @return att the value of the JSP-like attribute
     */
    public String getJspLike() {
        String att = getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db,
                "false");
        return att;
    }

    /**
     * Set the JSP-like attribute.
     * 
     * @param s
     *            value for the flag
     */
    public void setJspLike(String s) {
        setAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db, s);
    }

    /**
     * Set the Input Spec ID
     * 
     * @param ctx
     *            the Austin context
     * @param sValue
     *            the Input Spec ID
     * @throws AustinException
     */
    public void setInputSpecId(AustinContext ctx, int sValue)
            throws AustinException {
        setAttribute(DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db,
                Integer.toString(sValue));
        INamed trob = null;
        int iType = 1;
        ISpec spec = ctx.getCatalogMgr().getSpecById(sValue);
        String s = (null == spec) ? ctx.getMessage(
                ResourceList.AUSTINBEANS_INFO_NONE).toString() : spec.getName();
        setAttribute(DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_NAME_ENUM.db,
                s);

    }

    /**
     * Get the Input Spec ID.
     * 
     * @return sInput the value of the Input Spec ID
     */
    public String getInputSpecId() {
        String sInput = getAttribute(DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db,
                ""
                        + common.util.Checks.SPEC_ID_DEFAULT_VALUE);
        return (sInput);
    }

    /**
     * Check if input parameters needed.
     * 
     * @return true if input parameters are needed.
     */
    public boolean needInputParameters() {
        return (common.util.Checks.isSpecIdValid(getInputSpecId()));
    }

    /**
     * Get the Input Spec Name
     * 
     * @return a String representing the input spec name.
     */
    public String getInputSpecName() {
        // Reads the context saved by the constructor, not one passed in, to build the default.
        String sAttr = getAttribute(DocAttrsEnum.ATTR_SCRIPT_INPUT_SPEC_NAME_ENUM.db,
                ctx.getMessage(ResourceList.AUSTINBEANS_INFO_NONE).toString());
        return (sAttr);
    }

    /**
     * Get the (specification) name.
     * 
     * @return a String representing the specification name.
     */
    public String getSpecName() {
        String sAttr = getAttribute(DocAttrsEnum.ATTR_SPEC_NAME_ENUM.db,
                "");
        return (sAttr);
    }

    /**
     * Get the (specification) ID.
     * 
     * @return a String representing the specification ID.
     */
    public String getSpecId() {
        String sAttr = getAttribute(DocAttrsEnum.ATTR_SPEC_ID_ENUM.db,
                "");
        return (sAttr);
    }

    /**
     * Set the Spec ID
     * 
     * @param ctx
     *            the Austin context
     * @param sValue
     *            the Spec ID
     * @throws AustinException
     */
    public void setSpecId(AustinContext ctx, int sValue) throws AustinException {
        setAttribute(DocAttrsEnum.ATTR_SPEC_ID_ENUM.db,
                Integer.toString(sValue));
        INamed trob = null;
        int iType = 1;
        ISpec spec = ctx.getCatalogMgr().getSpecById(sValue);
        String s = (null == spec) ? "-" : spec.getName();
        setAttribute(DocAttrsEnum.ATTR_SPEC_NAME_ENUM.db, s);

    }

    /**
     * Get Catalog ID.
     * 
     * @return catalogID the value of Catalog ID
     */
    public int getCatalogId() {
        String sCat = getAttribute(DocAttrsEnum.CATALOG_ID_ENUM.db,
                "" + common.util.Checks.CATALOG_ID_DEFAULT_VALUE);
        int catalogID = common.util.Checks.checkCatalogId(sCat);
        return catalogID;
    }

    /**
     * Set the Catalog ID.
     * 
     * @param catalogID
     * @throws AustinException
     */
    public void setCatalogId(int catalogID) throws AustinException {
        setAttribute(DocAttrsEnum.CATALOG_ID_ENUM.db,
                Integer.toString(catalogID));
    }

    /**
     * Get the source catalog ID. <br>
     * Used for catalog to catalog export.
     * 
     * @return catalogID the value of source catalog ID
     */
    public int getSourceCatalogId() {
        String sCat = getAttribute(DocAttrsEnum.CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_ID_ENUM.db,
                "" + common.util.Checks.CATALOG_ID_DEFAULT_VALUE);
        int catalogID = common.util.Checks.checkCatalogId(sCat);
        return catalogID;
    }

    /**
     * Set the source Catalog ID. <br>
     * Used for catalog to catalog export.
     * 
     * @param catalogID
     * @throws AustinException
     */
    public void setSourceCatalogId(int catalogID) throws AustinException {
        setAttribute(DocAttrsEnum.CATALOG_CATALOG_EXPORT_SOURCE_CATALOG_ID_ENUM.db,
                Integer.toString(catalogID));
    }

    /**
     * Get the destination catalog ID. <br>
     * Used for catalog to catalog export.
     * 
     * @return catalogID the value of destination catalog ID
     */
    public int getDestinationCatalogId() {
        String sCat = getAttribute(DocAttrsEnum.CATALOG_CATALOG_EXPORT_DEST_CATALOG_ID_ENUM.db,
                "" + common.util.Checks.CATALOG_ID_DEFAULT_VALUE);
        int catalogID = common.util.Checks.checkCatalogId(sCat);
        return catalogID;
    }

    /**
     * Set the destination Catalog ID. <br>
     * Used for catalog to catalog export.
     * 
     * @param catalogID
     * @throws AustinException
     */
    public void setDestinationCatalogId(int catalogID) throws AustinException {
        setAttribute(DocAttrsEnum.CATALOG_CATALOG_EXPORT_DEST_CATALOG_ID_ENUM.db,
                Integer.toString(catalogID));
    }

    /**
     * Get the category tree ID.
     * 
     * @return categoryTreeId the value of the category tree ID
     */
    public int getCategoryTreeId() {
        String sCat = getAttribute(DocAttrsEnum.CATEGORY_TREE_ID_ENUM.db,
                "" + common.util.Checks.CATEGORY_TREE_ID_DEFAULT_VALUE);
        int categoryTreeId = common.util.Checks.checkCategoryTreeId(sCat);
        return categoryTreeId;
    }

    /**
     * Set the category tree ID.
     * 
     * @param categoryTreeId
     *            the value of the category tree ID
     * @throws AustinException
     */
    public void setCategoryTreeId(int categoryTreeId) throws AustinException {
        setAttribute(DocAttrsEnum.CATEGORY_TREE_ID_ENUM.db,
                Integer.toString(categoryTreeId));
    }

    /**
     * Get the container ID.
     * 
     * @return containerId the value of the container ID
     */
    public int getContainerId() {
        String sCat = getAttribute(DocAttrsEnum.CONTAINER_ID_ENUM.db,
                "" + common.util.Checks.ID_DEFAULT_VALUE);
        // The container ID is checked with the category tree ID check, not a container-specific
        // one.
        int containerId = common.util.Checks.checkCategoryTreeId(sCat);
        return containerId;
    }

    /**
     * Set the container ID.
     * 
     * @param containerId
     *            the value of the container ID
     */
    public void setContainerId(int containerId) {
        setAttribute(DocAttrsEnum.CONTAINER_ID_ENUM.db,
                Integer.toString(containerId));
    }

    /**
     * Get the container type.
     * 
     * @return containerType the container type
     */
    public ContainerTypeEnum getContainerType() {
        // Returns null when the container type attribute is absent; otherwise the stored database
        // name is mapped back to its enum.
        String s = getAttribute(DocAttrsEnum.CONTAINER_TYPE_ENUM.db,
                null);
        ContainerTypeEnum containerType = null;
        if (s != null) {
            containerType = ContainerTypeEnum
                    .getEnumFromDbName(s);
        }
        return (containerType);
    }

    /**
     * Set the container type.
     * 
     * @param containerType
     *            the value of the container type
     */
    public void setContainerType(int containerType) {
        // The int is converted to its enum and the enum's database name is what gets stored, which
        // is the form getContainerType reads back.
        common.enum_.Enum e = ContainerTypeEnum.getEnumFromIntValue(containerType);
        setAttribute(DocAttrsEnum.CONTAINER_TYPE_ENUM.db,
                e.db);
    }

    /**
     * Get the marketplace name.
     * 
     * @return marketplace the value of the marketplace NAME
     */
    public String getMarketplaceName() {
        String sAttr = getAttribute(DocAttrsEnum.ATTR_MARKETPLACE_NAME_ENUM.db,
                "");
        return (sAttr);
    }

    /**
     * Get the marketplace ID
     * 
     * @return marketplace the value of the marketplace ID
     */
    public String getMarketplaceId() {
        // With no attribute the ID is returned as the string "-1".
        String sAttr = getAttribute(DocAttrsEnum.ATTR_MARKETPLACE_ID_ENUM.db,
                "-1");
        return (sAttr);
    }

    /**
     * Get the editing mode flag.
     * 
     * @return m_bEditingMode the value of the flag
     */
    public boolean getEditingMode() {
        return (m_bEditingMode);
    }

    /**
     * Set the editing mode flag.
     * 
     * @param val
     *            edit mode flag
     */
    public void setEditingMode(boolean val) {
        m_bEditingMode = val;
    }

    /**
     * Set the Marketplace ID and the matching marketplace name.
     * 
     * @param ctx
     *            the Austin context
     * @param mpid
     *            the Marketplace ID
     * @throws AustinException
     */
    public void setMarketplaceId(AustinContext ctx, int mpid)
            throws AustinException {
        setAttribute(DocAttrsEnum.ATTR_MARKETPLACE_ID_ENUM.db,
                mpid + "");
        GenSecCmpCompany mp = null;
        mp = GenSecCmpCompanyTable.getById(ctx, mpid);
        String s = (null == mp) ? "-" : mp.getCompanyName();
        setAttribute(DocAttrsEnum.ATTR_MARKETPLACE_NAME_ENUM.db,
                s);

    }

    /**
     * Get the access mode.
     * 
     * @return the access mode
     */
    public int getAccessMode() {
        return (m_accessMode);
    }

    /**
     * Set the access mode.
     * 
     * @param accessMode
     *            the access mode
     */
    public void setAccessMode(int accessMode) {
        m_accessMode = accessMode;
    }

    /**
     * Render as text.
     * 
     * @return the text
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("ScriptBean [\n");
        sb.append("super:\n");
        sb.append(super.toString());
        sb.append("this:\n");
        sb.append("m_bEditingMode: " + m_bEditingMode + "\n");
        sb.append("m_nScriptType: " + m_nScriptType + "\n");
        // The catalog ID shown is read from the attributes through getCatalogId, so it goes
        // through the same default and check.
        sb.append("_ctgid: " + getCatalogId() + "\n");
        sb.append("]");
        return (sb.toString());
    }

}
