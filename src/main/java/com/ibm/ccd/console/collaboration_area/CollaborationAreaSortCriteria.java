package com.ibm.ccd.console.collaboration_area;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.ContainerTypeEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

public class CollaborationAreaSortCriteria extends AbstractSortCriteria {
    public final static String copyright =
        "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";
    private static final String cvsHeader =
        "$Header: //depot/dev/main/src/java/com/ibm/ccd/console/catalog/CollaborationAreaSortCriteria.java#7 $";
    private static final String cvsTagName = "$Name:  $";

    protected AustinContext m_ctx;
    protected boolean m_bCatalogContainer = true;

    public CollaborationAreaSortCriteria(AustinContext ctx, boolean bCatalogContainer,
        ConsoleSortingCriteriaEnum sortingType, SortingOrderEnum sortingOrder)

    {
        super(sortingType, sortingOrder, DbTypeEnum.VARCHAR2_ENUM);

        m_ctx = ctx;
        m_bCatalogContainer = bCatalogContainer;
    }

    /**
     *
     * @return String - contains the query used for sorting
     */
    public String getSortQuery() {
        String query = null;

        // Cases are the numeric values of ConsoleSortingCriteriaEnum; any other sort type returns
        // null, so callers must handle a missing sort query.
        switch (getSortType().num) {
            case 6:
                query = getSortQueryForACGName();
                break;
            case 19:
                query = getSortQueryForWorkflowName();
                break;
            case 15:
                query = getSortQueryForCollaborationAreaName();
                break;
            case 16:
                query = getSortQueryForCollaborationAreaDesc();
                break;
            case 17:
                query = getSortQueryForCollaborationAreaType();
                break;
            case 18:
                query = getSortQueryForSourceContainerName();
                break;
            default:
                break;
        }

        return query;
    }

    /**
     * Get the search query for collaboration area type.
     * @return String - query to get the filtered/sorted list of Collaboration Area Type
     */
    private String getSortQueryForCollaborationAreaType() {
        StringBuffer buf = new StringBuffer("");

        // Every sort query returns the two columns ID and VALUE; callers rely on these aliases to
        // order the ids.
        buf
            .append("\n SELECT COA_ID AS ID, COA_CONTAINER_TYPE AS VALUE " + "\n") 
            .append("   FROM ").append("TWFL_COA_COLLABORATION_AREA ").append("\n")
            .append("  WHERE COA_CMP_ID = " + m_ctx.getCompanyId()); 

        return buf.toString();
    }

    /**
     * Get the search query for collaboration area name.
     * @return String - query to get the filtered/sorted list of Collaboration Area Name
     */
    private String getSortQueryForCollaborationAreaName() {
        StringBuffer buf = new StringBuffer("");

        buf
            .append("\n SELECT COA_ID AS ID, COA_NAME AS VALUE "
                + "\n")
            .append("   FROM ").append("TWFL_COA_COLLABORATION_AREA ").append("\n")
            .append("  WHERE COA_CMP_ID = " + m_ctx.getCompanyId()); 

        return buf.toString();
    }

    /**
     * Get the search query for collaboration area description.
     * @return String - query to get the filtered/sorted list of Collaboration Area Description
     */
    private String getSortQueryForCollaborationAreaDesc() {
        StringBuffer buf = new StringBuffer("");

        buf
            .append("\n SELECT COA_ID AS ID, COA_DESC AS VALUE "
                + "\n")
            .append("   FROM ").append("TWFL_COA_COLLABORATION_AREA ").append("\n")
            .append("  WHERE COA_CMP_ID = " + m_ctx.getCompanyId()); 
        return buf.toString();
    }

    /**
     * Get the search query for source container name.
     * Based on the container type we can get the container names details
     * from the corresponding tables.
     * A Union of these tables will give the full picture.
     * @return String - query to get the filtered/sorted list of Container Name
     */
    private String getSortQueryForSourceContainerName() {
        StringBuffer buf = new StringBuffer("");
        // Catalog and category tree containers are stored in different tables, so one SELECT per
        // container type is joined with UNION; a collaboration area of any other container type
        // has no row and drops out of this sort.
        buf
            .append(
                "\n SELECT COA_ID AS ID, CTG_NAME AS VALUE "
                    + "\n")
            .append("   FROM ").append("TWFL_COA_COLLABORATION_AREA, ").append("TCTG_CTG_CATALOG ").append("\n")
            .append("  WHERE COA_CMP_ID = " + m_ctx.getCompanyId())
            .append("\n")
            .append("    AND COA_CONTAINER_TYPE = '" + ContainerTypeEnum.CATALOG_ENUM.db + "' ")
            .append("\n")
            .append("    AND COA_SRC_CONTAINER_ID = CTG_ID ")
            .append("\n")
            .append("    AND CTG_COMPANY_ID = " + m_ctx.getCompanyId())
            .append("\n")
            .append(" UNION ")
            .append("\n")
            .append(" SELECT COA_ID AS ID, CTR_NAME AS VALUE " 
                    + "\n")
            .append("   FROM ")
            .append("TWFL_COA_COLLABORATION_AREA, ")
            .append("TCTG_CTR_CATEGORY_TREE ")
            .append("\n")
            .append("  WHERE COA_CMP_ID = " + m_ctx.getCompanyId())
            .append("\n")
            .append("    AND COA_CONTAINER_TYPE = '" + ContainerTypeEnum.CATEGORY_TREE_ENUM.db + "' ")
            .append("\n")
            .append("    AND COA_SRC_CONTAINER_ID = CTR_ID ")
            .append("\n")
            .append("    AND CTR_COMPANY_ID = " + m_ctx.getCompanyId());

        return buf.toString();
    }

    /**
     * Get the search query for workflow name.
     * @return String - query to get the filtered/sorted list of Workflow Name
     */
    private String getSortQueryForWorkflowName() {
        StringBuffer buf = new StringBuffer("");

        buf
            .append("\n SELECT DISTINCT COA_ID AS ID, WFD_NAME AS VALUE "
                + "\n")
            .append("   FROM ").append("TWFL_COA_COLLABORATION_AREA, ").append("TWFL_WFD_WORKFLOW_DEF ").append("\n")
            .append("  WHERE COA_CMP_ID = " + m_ctx.getCompanyId())
            .append("\n")
            .append("    AND WFD_ID = COA_WFL_ID ");

        return buf.toString();
    }

    /**
     * Get the search query for Access Control Group.
     * @return String - query to get the filtered/sorted list of Access Control Group
     */
    private String getSortQueryForACGName() {
        StringBuffer buf = new StringBuffer("");
        buf
            .append("\n SELECT COA_ID AS ID, OBG_NAME AS VALUE "
                + "\n")
            .append("   FROM ").append("TWFL_COA_COLLABORATION_AREA, ").append("TSEC_OBG_OBJECT_GROUP ").append("\n")
            .append("  WHERE COA_CMP_ID = " + m_ctx.getCompanyId())
            .append("\n")
            .append("    AND COA_OBJECT_GROUP_ID = OBG_ID ")
            .append("\n")
            .append("    AND OBG_COMPANY_ID = " + m_ctx.getCompanyId());

        return buf.toString();
    }

}
