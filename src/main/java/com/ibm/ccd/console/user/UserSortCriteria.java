package com.ibm.ccd.console.user;

import com.ibm.ccd.console.common.AbstractSortCriteria;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SortingOrderEnum;

/**
 * Sort criteria for the user console.
 */
public class UserSortCriteria extends AbstractSortCriteria {

    /** copyright statement */
    public static final String
        copyright = "Licensed Material - Property of IBM "
                    + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - "
                    + "All Rights Reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** austin context */
    protected AustinContext m_ctx;

    /**
     * constructor
     * @param ctx austin context
     * @param csce sorting criteria enum
     * @param seo sorting order enum
     */
    public UserSortCriteria(AustinContext ctx, ConsoleSortingCriteriaEnum csce,
                            SortingOrderEnum seo) {
        // Every sort value is declared as VARCHAR2, matching the text columns selected below.
        super(csce, seo, DbTypeEnum.VARCHAR2_ENUM);
        m_ctx = ctx;
    }

    /**
     * get sort query
     * @return string  query
     */
    public String getSortQuery() {
        String sResult = null;
        // 10, 11 and 12 must match the num values of ConsoleSortingCriteriaEnum for user name,
        // first name and last name; any other type sorts by user name.
        switch (getSortType().num) {
            case 10 :
                 sResult = getSortQueryByUserName();
                 break;
            case 11 :
                 sResult = getSortQueryByFirstName();
                break;
            case 12 :
               sResult = getSortQueryByLastName();
               break;
            default:
                sResult = getSortQueryByUserName();

         }
         return sResult;
    }

    /**
     * get sort query by user name
     * @return string query
     */
    private String getSortQueryByUserName() {

       // Each sort query returns ID and VALUE columns for all users of the current company; the
       // ordering itself is left to the caller using VALUE.
       String sResult =            "\n SELECT SCU_USER_ID AS ID, SCU_USERNAME AS VALUE "
                                 + "\n   FROM TSEC_SCU_USER "
                                 + "\n  WHERE SCU_COMPANY_ID = "
                                 + m_ctx.getCompanyId();

       return sResult;
    }

    /**
    * get sort query by first name
    * @return string query
    */
   private String getSortQueryByFirstName() {

      String sResult =            "\n SELECT SCU_USER_ID AS ID, SCU_FIRST_NAME AS VALUE "
                                + "\n   FROM TSEC_SCU_USER "
                                + "\n  WHERE SCU_COMPANY_ID = "
                                + m_ctx.getCompanyId();

      return sResult;
   }
   /**
    * get sort query by last name
    * @return string query
    */
   private String getSortQueryByLastName() {

      String sResult =            "\n SELECT SCU_USER_ID AS ID, SCU_LAST_NAME AS VALUE "
                                + "\n   FROM TSEC_SCU_USER "
                                + "\n  WHERE SCU_COMPANY_ID = "
                                + m_ctx.getCompanyId();

      return sResult;
   }
}
