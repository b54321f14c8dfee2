package common.util;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecCotCompanyAttrib;
import common.gendb.GenSecCotCompanyAttribTable;
import common.locale.ResourceList;

/**
 * This class handles basic company retrieval, etc.
 * 
 */
public class Companies {
    /**
     * contains the copyright notice
     */
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. " + "(C) Copyright Examplesoft Inc. 2000, 2004 - " + "All Rights Reserved. " + "US Government Users Restricted Rights - " + "Use, duplication or disclosure restricted by GSA ADP "
            + "Schedule Contract with Examplesoft Inc.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/Companies.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    /**
     * 
     * @param c
     * @return whether the company id is valid
     */
    public static boolean isValid(int c) {
        // The table's default id marks an unset or unknown company.
        return c != GenSecCmpCompanyTable.COMPANY_ID_DEFAULT_VALUE;
    }

    /**
     * checks a company id
     * 
     * @param s
     * @return a valid, checked company id
     */
    public static int check(String s) {
        // Unparseable or missing input gives the default id, which isValid rejects.
        return StringUtils.checkInt(s, GenSecCmpCompanyTable.COMPANY_ID_DEFAULT_VALUE);
    }

    /**
     * returns the company id for a company name
     * 
     * @param r
     * @param s
     * @return the company id, -2 for all companies
     * @throws common.error.AustinException
     */
    public static int getCmpIdFromName(AustinContext r, String s) throws AustinException {
        int companyId = -1;
        // The literal "**All Companies**" maps to -2 without a lookup; getCmpNameFromId reverses
        // this, so both literals must stay in sync.
        if ("**All Companies**".equals(s)) {
            companyId = -2;
        } else {
            GenSecCmpCompany gsc = GenSecCmpCompanyTable.getByName(r, s);
            if (null == gsc) {
                throw new AustinException(r.getMessage(ResourceList.GENERIC_ERROR_UNABLE_TO_GET_COMPANY_ID, new Object[] { s }));
            }
            companyId = gsc.getCompanyId();
        }
        return companyId;
    }

    /**
     * 
     * @param r
     * @param companyId
     * @return the company name from an id
     * @throws common.error.AustinException
     */
    public static String getCmpNameFromId(AustinContext r, int companyId) throws AustinException {
        String companyName = null;
        // -2 is the all-companies marker produced by getCmpIdFromName.
        if (-2 == companyId) {
            companyName = "**All Companies**";
        } else {
            GenSecCmpCompany gsc = GenSecCmpCompanyTable.getById(r, companyId);
            if (null == gsc) {
                throw new AustinException(r.getMessage(ResourceList.GENERIC_ERROR_UNABLE_TO_GET_COMPANY_NAME, new Object[] { "" + companyId }));
            }
            companyName = gsc.getCompanyName();
        }
        return companyName;
    }

    /**
     * gets the company id from the code
     * 
     * @param r
     * @param parCode
     * @return the company id from the code
     * @throws common.error.AustinException
     */
    public static int getCmpIdFromCode(AustinContext r, String parCode) throws AustinException {
        GenSecCmpCompany gscGenSecCmpCompany = GenSecCmpCompanyTable.getByCode(r, parCode);
        if (null == gscGenSecCmpCompany) {
            throw new AustinException(
                    r.getMessage(ResourceList.GENERIC_ERROR_COULD_NOT_FIND_COMPANY_WITH_CODE, new Object[] { parCode }).toString());
        }
        return gscGenSecCmpCompany.getCompanyId();
    }

    /**
     * sets an attribute of the context's company, replacing any existing value
     * 
     * @param r
     * @param name
     * @param value
     * @throws common.error.AustinException
     */

    public static void setCompanyAttribute(AustinContext r, String name, String value) throws AustinException {
        // Delete then insert, so at most one value per name remains; if the insert fails after the
        // delete, the attribute is left absent.
        GenSecCotCompanyAttrib cat = new GenSecCotCompanyAttrib(r.getCompanyId(), name, value);
        GenSecCotCompanyAttribTable.delByCompanyAttribName(r, r.getCompanyId(), name);
        GenSecCotCompanyAttribTable.insert(r, cat);
    }

    /**
     * 
     * @param r
     * @param name
     * @return company attributes based on their name
     * @throws common.error.AustinException
     */
    public static String getCompanyAttribute(AustinContext r, String name) throws AustinException {
        GenSecCotCompanyAttrib gsca = GenSecCotCompanyAttribTable.getByCompanyAttribName(r, r.getCompanyId(), name);
        if (gsca == null) {
            // A missing attribute returns null rather than throwing.
            return null;
        }
        return gsca.getAttribValue();
    }

}
