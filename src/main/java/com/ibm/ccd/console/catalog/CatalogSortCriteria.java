/*
 * Supplies the SQL that pairs each catalog id with the text value to sort on, as columns ID and
 * VALUE, for one console sort type. getSortQuery picks a builder by the sort enum's number, and
 * the superclass receives the sort type, order and VARCHAR2 as the value type. Every query is
 * limited to the context's company. The spec and category-tree queries also keep only attribute
 * rows whose version range includes m_iVersionId.
 */
package com.ibm.ccd.console.catalog;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.util.SQLConstJava;

public class CatalogSortCriteria extends AbstractSortCriteria {

     public static final String copyright =
     "Licensed Material - Property of Acme "
       + ", 5724-I68. "
       + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
       + "US Government Users Restricted Rights - "
       + "Use, duplication or disclosure restricted by GSA "
       + "ADP Schedule Contract with Acme Corp.";

     //CVS String
     private static final String cvsHeader =
          "$Header: //depot/dev/main/src/java/com/ibm/ccd/console/catalog/CatalogSortCriteria.java#7 $";
     private static final String cvsTagName =
          "$Name:  $";

     //Variable member data
     protected AustinContext m_ctx =null;
     /**
      * Version for the attribute range checks; the constructor always overwrites this initial
      * value.
      */
     protected int m_iVersionId  = 999999999;


     /**
      * CatalogSortCriteria
      * @param ctx
      */
     public CatalogSortCriteria(AustinContext ctx, int iVersionId, ConsoleSortingCriteriaEnum sortType, SortingOrderEnum sortingOrder) {

          // VARCHAR2 is passed for every sort type, which matches the text VALUE column returned
          // by each builder.
          super(sortType, sortingOrder, DbTypeEnum.VARCHAR2_ENUM);
          m_ctx = ctx;
          m_iVersionId = iVersionId;
     }

     /**
      * getSortQuery()
      */
     public String getSortQuery() {

          String sRetVal=null;
          // These numbers belong to the sort enum, not the search enum: 3 is catalog name, 4 spec
          // name, 5 primary category tree and 6 ACG name. Any other number leaves the result null.
          switch (getSortType().num) {
              case 3: // catalog name
                  sRetVal = getSortQueryForCatalogName();
                  break;
              case 4: // catalog spec name
                  sRetVal = getSortQueryForCatalogSpecName();
                  break;
              case 5: // primary category tree name
                  sRetVal = getSortQueryForPrimaryCategoryTreeName();
                  break;
              case 6: // ACG name
                  sRetVal = getSortQueryForACGName();
                  break;
              default:
                              break;

          }
          return sRetVal;
     }

     /**
      * Pairs each catalog row of the company with its name; no CTG_TYPE filter is applied here.
      */
     private String getSortQueryForCatalogName() {

          StringBuffer sb = new StringBuffer();
          sb.append("\n SELECT CTG_ID AS ID, CTG_NAME AS VALUE \n");
          sb.append("   FROM TCTG_CTG_CATALOG \n");
          sb.append("  WHERE CTG_COMPANY_ID = ").append(m_ctx.getCompanyId());

          return sb.toString();
     }

     /**
      * Uses the SPEC_ID attribute valid at m_iVersionId and matches its value to the company's
      * specification by id, so VALUE is the spec name. A catalog without such an attribute row
      * produces no row.
      */
     private String getSortQueryForCatalogSpecName() {

          StringBuffer sb = new StringBuffer();
          sb.append("\n SELECT CAA_CATALOG_ID AS ID, SPC_NAME AS VALUE \n");
          sb.append("   FROM TCTG_CAA_CATALOG_ATTRIBUTES, TCTG_SPC_SPECIFICATION \n");
          sb.append("  WHERE CAA_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
          // The range is inclusive: version 5 matches a row with CAA_VERSION_ID 5 and
          // CAA_NEXT_VERSION_ID 9.
          sb.append("    AND CAA_VERSION_ID <= ").append(m_iVersionId).append("\n");
          sb.append("    AND CAA_NEXT_VERSION_ID >= ").append(m_iVersionId).append("\n");
          sb.append("    AND CAA_NAME = 'SPEC_ID' ").append("\n");
          sb.append("    AND SPC_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
          sb.append("    AND SPC_ID = ").append(SQLConstJava.formatIntegerCast(("CAA_VALUE")));

          return sb.toString();
     }

     /**
      * Same join as the spec sort, but through the PRIMARY_CATEGORY_TREE_ID attribute to the
      * company's category tree, so VALUE is the tree name.
      */
     private String getSortQueryForPrimaryCategoryTreeName() {

          StringBuffer sb = new StringBuffer();
          sb.append("\n SELECT CAA_CATALOG_ID AS ID, CTR_NAME AS VALUE \n");
          sb.append("   FROM TCTG_CAA_CATALOG_ATTRIBUTES, TCTG_CTR_CATEGORY_TREE \n");
          sb.append("  WHERE CAA_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
          sb.append("    AND CAA_VERSION_ID <= ").append(m_iVersionId).append("\n");
          sb.append("    AND CAA_NEXT_VERSION_ID >= ").append(m_iVersionId).append("\n");
          sb.append("    AND CAA_NAME = 'PRIMARY_CATEGORY_TREE_ID' ").append("\n");
          sb.append("    AND CTR_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
          sb.append("    AND CTR_ID = ").append (SQLConstJava.formatIntegerCast(("CAA_VALUE")));

          return sb.toString();
     }

     /**
      * Joins each 'CATALOG' row to its object group and returns the group name as VALUE. Both
      * tables are limited to the company.
      */
     private String getSortQueryForACGName() {

          StringBuffer sb = new StringBuffer();
          sb.append("\n SELECT CTG_ID AS ID, OBG_NAME AS VALUE \n");
          sb.append("   FROM TCTG_CTG_CATALOG, TSEC_OBG_OBJECT_GROUP \n");
          sb.append("  WHERE CTG_COMPANY_ID = ").append(m_ctx.getCompanyId()).append("\n");
          sb.append("    AND CTG_TYPE = 'CATALOG' ").append("\n");
          sb.append("    AND CTG_OBJECT_GROUP_ID = OBG_ID ").append("\n");
          sb.append("    AND OBG_COMPANY_ID = ").append(m_ctx.getCompanyId());

          return sb.toString();
     }

}
