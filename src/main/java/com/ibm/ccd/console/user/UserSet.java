package com.ibm.ccd.console.user;

import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;

import common.context.AustinContext;
import common.db.Query;
import common.error.AustinException;
import common.logger.Logger;
import common.security.common.User;
import common.util.DelimitedStringTools;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class is a collection of user objects.
 */
public class UserSet extends AbstractTrigoObjectSet {

    /** copyright statement */
    public static final String
        copyright = "Licensed Material - Property of IBM "
                    + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - "
                    + "All Rights Reserved. US Government Users "
                    + "Restricted Rights - Use, duplication or disclosure "
                    + "restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** Logger */
    private static Logger logger = Logger.getLogger(UserSet.class.getName());

    /** the set of user Ids */
    private Set m_userIdSet = null;

    /**
     * Constructor for UserSet.
     * @param ctx AustinContext
     * @param ids an array of ids
     * @param readOnly indicates whether this object is used in readonly mode
     * @throws  AustinException   if the initialization fails
     */
    public UserSet(AustinContext ctx, int[] ids, boolean readOnly)
        throws AustinException {
        m_ctx = ctx;
        setReadOnly(readOnly);
        // Ids are served from the given array by position, so the order of the array is the order
        // of the set.
        m_idSource = new ArrayIdSource(ids);
    }

    /**
     * Creates Map of ids and user pairs.
     *
     * @param idList id list
     * @return map
     * @throws  AustinException   if the query fails
     */
    private Map populateGenScuMap(String idList) throws AustinException {

        // fixInStatementMaxExpression builds the IN condition from the comma-separated id list.
        String sql =
            "\n SELECT tsec_scu_user.* "
            + "\n   FROM tsec_scu_user"
            + "\n  WHERE "
            + DelimitedStringTools.fixInStatementMaxExpression("scu_user_id in",
                                                               idList,
                                                               false)
            + "\n" + "    AND scu_company_id = "
            + m_ctx.getCompanyId();

        // The processor result is cast to a Map keyed by the user id as a string, which is how
        // fetchTrigoObjects looks it up.
        Query query = new Query(m_ctx, sql, null);
        return (Map)query.execute(new GetGenScuByIdProcessor());
    }

    /* (non-javadoc)
     * @see
     * com.ibm.ccd.element.common.AbstractTrigoObjectSet#fetchTrigoObjects(int, int)
     */
    protected void fetchTrigoObjects(int startIndex,
                                     int numElements) throws AustinException {

        int[] arrIds = m_idSource.getIds(startIndex, numElements);
        String strIds = DelimitedStringTools.arrayToDelim(arrIds, ",");

        //Map of user id and gen scu pairs
        Map genScuMap = populateGenScuMap(strIds);

        // The array keeps one slot per requested id, in request order; an id with no matching row
        // for this company leaves its slot null.
        m_trigoObjectArray = new User[arrIds.length];

        //create user array for user ids
        for (int i = 0; i < arrIds.length; i++) {
            // The map key is the id written as a string, so the lookup must use the same string
            // form.
            String key = arrIds[i] + "";
            m_trigoObjectArray[i] = genScuMap.get(key);
        }
    }
    public String toString() {

        StringBuffer buf = new StringBuffer("");
       

        // Any failure while iterating is printed and the partial text built so far is returned, so
        // toString never throws.
        try {
            buf.append("UserSet: size[" +  getSize() );
            Iterator userIterator = getIterator();

            while (userIterator.hasNext()) {
                User user = (User)userIterator.next();
                buf.append("\n" + user);
            }

            buf.append("]");
        }catch (Exception e) {
            e.printStackTrace();
        }

        return buf.toString();
    }
}
