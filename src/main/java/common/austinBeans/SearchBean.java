package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.enum_.gen.SearchTypeEnum;
import common.locale.ResourceList;

/**
 * Contains information about a search context - type, ID, etc.
 */
public class SearchBean implements INamed {
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/" +
            "SearchBean.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    int searchType;

    protected AustinContext ctx;

    /**
     * Construct a search bean for the given Austin context.
     * 
     * @param ctx
     *            the Austin context
     */
    public SearchBean(AustinContext ctx) {
        this.ctx = ctx;
        // Every new search bean starts with search type 3 until setBean changes it.
        searchType = 3;
    }

    /**
     * Get search type bean.
     * 
     * @return the search type
     */
    public Integer getBean() {
        // Returns the search type boxed as an Integer, not a separate bean object.
        return (new Integer(searchType));
    }

    /**
     * Set search type bean.
     * 
     * @param bean
     *            INPUT: the search type
     */
    public void setBean(int bean) {
        searchType = bean;
    }

    /**
     * Get bean type.
     * 
     * @return the type
     */
    public String getType() {
        return (ctx.getMessage(ResourceList.GENERAL_INFO_SEARCH_TYPE)
                .toString());
    }

    /**
     * Get search type.
     * 
     * @return searchType the search type
     */
    public int getSearchType() {
        return (searchType);
    }

    /**
     * Get search type name
     * 
     * @return patchName the search type name
     */
    public String getName() {
        String patchName = common.enum_.gen.SearchTypeEnum
                .getEnumFromIntValue(searchType).toString(ctx);
        return (patchName);
    }

}
