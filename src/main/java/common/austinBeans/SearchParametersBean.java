package common.austinBeans;

import com.ibm.ccd.element.common.CategorySpecAttrib;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.SearchTypeEnum;
import common.error.AustinException;
import common.locale.ResourceList;
import common.util.Checks;

/**
 * Contains parameters for a search.
 */
public class SearchParametersBean extends DocBean {

    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/" +
            "SearchParametersBean.java#1 $";

    private static final String cvsTagName = "$Name$";

    protected SearchBean sb;

    protected CatalogBean ctg;

    protected AustinContext ctx;

    public SearchParametersBean(AustinContext ctx, SearchBean sb,
            CatalogBean ctg) throws AustinException {
        // The context is set before the search bean because setType below reads the search type
        // through the search bean.
        this.ctx = ctx;
        setSearchBean(sb);
        setCatalogBean(ctg);
        // The search type indexes the SearchTypeEnum string array, so a search bean with an
        // out-of-range type fails here.
        setType(common.enum_.gen.SearchTypeEnum.getStrValues(ctx)[getSearchType()]);
        // init reads the catalog bean, so the catalog bean must be set and non-null before this
        // call.
        init();
    }

    /**
     * Get search bean.
     * 
     * @return sb search bean
     */
    public SearchBean getSearchBean() {
        return sb;
    }

    /**
     * Set search bean.
     * 
     * @param sb
     *            INPUT: holds the search bean
     */
    public void setSearchBean(SearchBean sb) {
        this.sb = sb;
    }

    /**
     * Get catalog bean.
     * 
     * @return ctg holds the catalog bean
     */
    public CatalogBean getCatalogBean() {
        return ctg;
    }

    /**
     * Set catalog bean.
     * 
     * @param ctg
     *            INPUT: holds the CatalogBean
     */
    public void setCatalogBean(CatalogBean ctg) {
        this.ctg = ctg;
    }

    /**
     * Get type for this document. <br>
     * Overrides DocBean to return the search type for this bean.
     * 
     * @return type the type of this document
     */
    public String getType() {
        String type = common.enum_.gen.SearchTypeEnum
                .getStrValues(ctx)[getSearchType()];
        return (type);
    }

    /**
     * Get the search type.
     * 
     * @return tp the type
     */
    public int getSearchType() {
        return getSearchBean().getSearchType();
    }

    /**
     * Get the directory.
     * 
     * @return dir the directory
     */
    public String getDir() {
        String dir = null;
        // Types 0, 1 and 2 each have their own directory; any other type, including the search
        // bean default of 3, falls back to the basic search directory.
        switch (getSearchType()) {
        case 0:
            dir = DirectoriesEnum.BASIC_SEARCH_PARAMETERS_DIR_ENUM.str;
            break;
        case 1:
            dir = DirectoriesEnum.ADVANCED_SEARCH_PARAMETERS_DIR_ENUM.str;
            break;
        case 2:
            dir = DirectoriesEnum.AGGREGATE_SEARCH_PARAMETERS_DIR_ENUM.str;
            break;
        default:
            dir = DirectoriesEnum.BASIC_SEARCH_PARAMETERS_DIR_ENUM.str;
        }
        return (dir);
    }

    /**
     * Initialize. <br>
     * Clears the content and takes the catalog ID from the catalog bean.
     * 
     * @throws AustinException
     */
    public void init() throws AustinException {
        setContent("");
        // The catalog ID is copied from the catalog bean once; later changes to that bean are not
        // reflected here.
        setCatalogId(getCatalogBean().getBean().getId());
    }

    /**
     * Set the content.
     * 
     * @param ctx
     *            the Austin context
     * @param sContent
     *            the content
     * @throws AustinException
     */
    public void setContent(AustinContext ctx, String sContent)
            throws AustinException {
        super.setContent(sContent);
    }

    /**
     * Persist to DB.
     * 
     * @param ctx
     *            the Austin context
     * @throws AustinException
     */

    public void toDB(AustinContext ctx) throws AustinException {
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
     * Get list of search parameter file names of this type.
     * 
     * @param ctx
     *            the Austin context
     * @return the names
     * @throws AustinException
     */
    public String[] getSearchParametersPaths(AustinContext ctx)
            throws AustinException {
        String[] paths;
        paths = ctx.getDocStoreMgr().getSubTree(getDir());
        return paths;
    }

    /**
     * Get list of search parameter file names of this type with the given
     * attributes.
     * 
     * @param ctx
     *            the Austin context
     * @return the names
     * @throws AustinException
     */
    public String[] getSearchParametersWithAttributes(AustinContext ctx,
            String[] attrs, String[] vals) throws AustinException {
        String[] paths;
        paths = ctx.getDocStoreMgr().getDocsWithAttributes(getDir(), attrs,
                vals);
        return paths;
    }

    /**
     * Set the Input Spec ID
     * 
     * @param ctx
     *            the Austin context
     * @param specId
     *            the Input Spec ID
     * @throws AustinException
     */

    public void setInputSpecId(AustinContext ctx, int specId)
            throws AustinException {
        setAttribute(DocAttrsEnum.ATTR_SEARCHPARAMETERS_INPUT_SPEC_ID_ENUM.db,
                Integer.toString(specId));
        ISpec spec = ctx.getCatalogMgr().getSpecById(specId);
        String s = (null == spec) ? ctx.getMessage(
                ResourceList.AUSTINBEANS_INFO_NONE).toString() : spec.getName();
        setAttribute(DocAttrsEnum.ATTR_SEARCHPARAMETERS_INPUT_SPEC_NAME_ENUM.db,
                s);

    }

    /**
     * Get the Input Spec ID.
     * 
     * @return specId the value of the Input Spec ID
     */
    public String getInputSpecId() {
        String specId = getAttribute(DocAttrsEnum.ATTR_SEARCHPARAMETERS_INPUT_SPEC_ID_ENUM.db,
                ""
                        + common.util.Checks.SPEC_ID_DEFAULT_VALUE);
        return (specId);
    }

    /**
     * Check if we need input parameters. <br>
     * 
     * @return status true if we need input parameters
     */
    public boolean needInputParameters() {
        return (common.util.Checks.isSpecIdValid(getInputSpecId()));
    }

    /**
     * Get the Input Spec Name.
     * 
     * @return nam the value of the Input Spec Name
     */
    public String getInputSpecName() {
        String nam = getAttribute(DocAttrsEnum.ATTR_SEARCHPARAMETERS_INPUT_SPEC_NAME_ENUM.db,
                ctx.getMessage(ResourceList.AUSTINBEANS_INFO_NONE).toString());
        return (nam);
    }

    /**
     * Get the Catalog ID.
     * 
     * @return catalogID the value of the catalog ID
     */
    public int getCatalogId() {
        String sCat = getAttribute(DocAttrsEnum.CATALOG_ID_ENUM.db,
                "" + common.util.Checks.CATALOG_ID_DEFAULT_VALUE);
        int catalogID = common.util.Checks.checkCatalogId(sCat);
        return catalogID;
    }

    /**
     * Set the catalog ID.
     * 
     * @param catalogID
     *            the values of the catalog ID
     * @throws AustinException
     * 
     */
    public void setCatalogId(int catalogID) throws AustinException {
        setAttribute(DocAttrsEnum.CATALOG_ID_ENUM.db,
                Integer.toString(catalogID));
    }

    /**
     * Get search parameters.
     * 
     * @param parameterID
     *            the parameterID
     * @return the search parameter
     */
    public CategorySpecAttrib getSearchParameter(int parameterID) {
        // Each parameter is kept under an attribute whose key is its number as a string, for
        // example parameter 2 under "2"; an absent key gives null to unflatten.
        String p = getAttribute("" + parameterID, null);
        return CategorySpecAttrib.unflatten(p);
    }

    /**
     * Set the search parameters.
     * 
     * @param n
     *            the parameterID
     * @param att
     *            the parameters
     * @throws AustinException
     */
    public void setSearchParameter(int n, CategorySpecAttrib att)
            throws AustinException {
        // A null parameter is ignored, so an earlier value under that number stays in place.
        if (null != att) {
            setAttribute("" + n, att.flatten());
        }
    }

    /**
     * Get the number of search parameters.
     * 
     * @return n the number of search parameters
     */
    public int getNumberOfSearchParameters() {
        // Returns -1 when the count was never set; a stored value that is not an integer makes
        // parseInt throw.
        int n = Integer.parseInt(getAttribute(DocAttrsEnum.ATTR_SEARCHPARAMETERS_NUMBER_OF_PARAMS_ENUM.db,
                "-1"));
        return (n);
    }

    /**
     * Set the number of search parameters.
     * 
     * @param n
     *            the number of the parameters
     */
    public void setNumberOfSearchParameters(int n) {
        setAttribute(DocAttrsEnum.ATTR_SEARCHPARAMETERS_NUMBER_OF_PARAMS_ENUM.db,
                n + "");
    }

    /**
     * Render to text.
     * 
     * @return s holds the string
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("SearchParametersBean [\n");
        sb.append("super:\n");
        sb.append(super.toString());
        sb.append("this:\n");
        sb.append("m_nSearchType: " + getSearchType() + "\n");
        sb.append("_ctgid: " + getCatalogId() + "\n");
        sb.append("]");
        return (sb.toString());
    }
}
