package com.ibm.ccd.console.collaboration_area;

import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.common.SortedQueryIdSource;
import com.ibm.ccd.content.common.Catalog;
import com.ibm.ccd.element.common.AbstractQueryIdSource;
import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;
import com.ibm.ccd.element.interfaces.IIdSource;

import common.context.AustinContext;
import common.db.Query;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.gendb.GenWflCoaCollaborationArea;
import common.logger.Logger;
import common.util.Checks;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.util.TestUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * This class is used to retrieve a collection of collaboration areas
 */
public class CollaborationAreaSet extends AbstractTrigoObjectSet {
    public final static String copyright =
        "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract " +
        "with IBM Corp.";
    private static final String cvsHeader =
        "$Header: //depot/dev/main/src/java/com/ibm/ccd/console/collaboration_area/CollaborationAreaSet.java#62 $";
    private static final String cvsTagName = "$Name:  $";

    private static Logger logger = Logger.getLogger(CollaborationAreaSet.class.getName());

    // Set of all ColAreaIds in this set. Used in containsByName(String name)
    private Set m_colAreaIdSet = null;

    /**
     * <p> Alternate constructor</p>
     * @param ctx context
     * @param ids  array of object ids of type int
     * @param readOnly
     */
    public CollaborationAreaSet(AustinContext ctx, int[] ids, boolean readOnly) throws AustinException {

        m_ctx = ctx;
        setReadOnly(readOnly);
        m_idSource = new ArrayIdSource(ids);
    }

    /**
     * <p> Alternate constructor</p>
     * @param ctx context
     * @param objectIdStrings  array of object ids of type String
     * @param readOnly
     */
    public CollaborationAreaSet(AustinContext ctx, String[] objectIdStrings, boolean readOnly)
        throws AustinException {
        // Convert string objectIds to integer objectIds
        m_ctx = ctx;
        setReadOnly(readOnly);
        // Each string must parse as a decimal int; Integer.parseInt throws NumberFormatException
        // on a null, empty or non-numeric entry, so the set is never built from partially
        // converted ids. Duplicates are kept as given.
        int[] objectIds = new int[objectIdStrings.length];
        for (int idx = 0; idx < objectIds.length; idx++) {
            objectIds[idx] = Integer.parseInt(objectIdStrings[idx]);
        }
        m_idSource = new ArrayIdSource(objectIds);
    }

    /**
     * <p> Alternate constructor</p>
     * @param ctx context
     * @param objectIdStrings  ArrayList of object ids of type String
     * @param readOnly
     */
    public CollaborationAreaSet(AustinContext ctx, ArrayList objectIdStrings, boolean readOnly)
        throws AustinException {
        // Convert string objectIds to integer objectIds
        m_ctx = ctx;
        setReadOnly(readOnly);
        // A null entry or a non-String element fails here, the cast with ClassCastException and a
        // null with NumberFormatException, before any id source is assigned.
        int[] objectIds = new int[objectIdStrings.size()];
        for (int idx = 0; idx < objectIds.length; idx++) {
            objectIds[idx] = Integer.parseInt((String) objectIdStrings.get(idx));
        }
        m_idSource = new ArrayIdSource(objectIds);
    }

    /**
     * Returns a map of TWFL_COA_COLLABORATION_AREA generated db object, map key=coa id, and map value =coza.
     * @param idList - string of Ids that needs to be looked up
     * @return Map of genCOA
     * @exception AustinException
     */
    private Map populateGenCOAMap(String idList) throws AustinException {

        StringBuffer query = new StringBuffer("\n SELECT * " + "\n   FROM twfl_coa_collaboration_area "
            + "\n  WHERE " + DelimitedStringTools.fixInStatementMaxExpression("coa_id in", idList, false) + "\n"
            + "    AND coa_cmp_id = " + m_ctx.getCompanyId());

        Map map = (Map) new Query(m_ctx, query.toString(), null).execute(new GetGenCoaByIdProcessor());
        return map;
    }

    /**
     * Retrieves start ->start+count generated TWFL_COA_COLLABORATION_AREA objects from the datastore.
     *
     * @param start Beginning index of the objectIds list to retrieve.
     * @param count Number of objects to retrieve.
     * @exception AustinException
     */

    protected void fetchTrigoObjects(int start, int count) throws AustinException {
        // Get the subset of ids in this range
        int[] ids = m_idSource.getIds(start, count);
        // Ids are joined as "12,34,56" and used to build an IN clause; fixInStatementMaxExpression
        // splits the list when it grows past what one IN expression may hold, so large ranges
        // still produce one query.
        Map map = populateGenCOAMap(DelimitedStringTools.arrayToDelim(ids, ","));

        m_trigoObjectArray = null;
        m_trigoObjectArray = new GenWflCoaCollaborationArea[ids.length];

        for (int idx = 0; idx < ids.length; idx++) {

            // Keys are the decimal string of the id, matching the keys GetGenCoaByIdProcessor
            // builds from getId(); changing either side to Integer keys breaks every lookup.
            String key = ids[idx] + "";
            GenWflCoaCollaborationArea gen_coza = (GenWflCoaCollaborationArea) map.get(key);

            // A missing row means the id is not in the table or belongs to another company, since
            // the query filters on coa_cmp_id. The whole fetch fails rather than leaving a null
            // slot in the array.
            if (null == gen_coza) {
                throw new AustinException("Could not find collaboration area for id = " + key + ", map contains: "
                    + map);
            }

            // The array keeps the order of the id source, not the order rows came back from the
            // database, so sorting done by the id source is preserved.
            m_trigoObjectArray[idx] = gen_coza;

        }
        map = null;
    }

    /**
     * Returns "true" if the catalog id looked up by the name specified is one of
     * the Collaboration Areas in this set.
     *
     * @param name Name to match against.
     * @return boolean Returns true if name matches.
     */
    public boolean containsByName(String name) throws AustinException {

        boolean retVal = false;

        int id = Catalog.getIdByName(m_ctx, name);

        // The id set is built lazily on first call and then cached; ids added to the id source
        // afterwards are not seen by later calls.
        if (null == m_colAreaIdSet) {
            m_colAreaIdSet = new HashSet();

            // Get ALL ids from this CollaborationAreaSet
            int[] ids = m_idSource.getIds();

            // Enter all of those ids in set
            for (int idx = 0; idx < ids.length; idx++) {
                m_colAreaIdSet.add(ids[idx] + "");
            }
        }

        // An invalid id, such as a name with no catalog, always yields false without probing the
        // set.
        if (Checks.isCatalogIdValid(id) && null != m_colAreaIdSet) {
            retVal = m_colAreaIdSet.contains("" + id);
        }

        return retVal;
    }

    public String toString() {
        StringBuffer buf = new StringBuffer("");

        try {
            // Any failure while fetching objects is caught below, so toString never throws; the
            // output is then cut short and lacks the closing bracket.
            buf.append("CollaborationAreaSet: size[" + getSize());
            Iterator it = getIterator();
            while (it.hasNext()) {
                GenWflCoaCollaborationArea colArea = (GenWflCoaCollaborationArea) it.next();
                buf.append("\n" + colArea);
            }

            buf.append("]");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buf.toString();
    }

    /**
     * Sort collaboration area ids.
     */
    public void sortColAreaIds() {
        sortTrigoObjectIds();
    }

    public static void printUsage(int exitCode) {
        System.out.println("Usage:" + "\n" + "--company_code=cmp" + "\n" + "--help");
        System.exit(exitCode);
    }

    public static void main(String[] args) {
        // With no arguments or a first argument of "--help" the program prints usage and exits
        // before touching the database.
        if (args.length < 1 || "--help".equals(args[0])) {
            printUsage(0);
        }

        Map map = TestUtils.parseInputParameters(args);

        String compCode = (String) map.get("company_code");
        // The value falls back to "trigo" when absent, so the null check below is a guard only if
        // checkString can return null.
        compCode = StringUtils.checkString(compCode, "trigo");

        if (null == compCode) {
            printUsage(1);
        }

        AustinContext ctx = new AustinContext();
        ctx.getDBContext().useTransaction();
        try {
            // The context created above is replaced here; the transaction started on the first
            // context does not carry over to this one.
            ctx = AustinContext.getInitializedContext("trigo", "Admin");
            System.out.println("ctx.getCompanyId() is [" + ctx.getCompanyId() + "]");
            // Switches the effective company, which changes getCompanyId() and so every company
            // filter in the queries built afterwards.
            ctx.getSecurityContext().setEffCmpUsingCode(compCode);
            System.out.println("ctx.getCompanyId() is [" + ctx.getCompanyId() + "]");

            // CollaborationAreaSearchCriteria ACG Name contains Default
            // And content name contains my
            ArrayList srcCriteriaArr = new ArrayList();
            AbstractSearchCriteria crit = new CollaborationAreaSearchCriteria(ctx,
                ConsoleSearchCriteriaEnum.ACG_NAME_ENUM, true);
            crit.setPredicate(SearchPredicateEnum.CONTAINS_ENUM);
            crit.setSearchData("Default", true);
            srcCriteriaArr.add(crit);

            crit = new CollaborationAreaSearchCriteria(ctx, ConsoleSearchCriteriaEnum.CATALOG_NAME_ENUM, true);
            crit.setPredicate(SearchPredicateEnum.CONTAINS_ENUM);
            crit.setSearchData("my", true);
            srcCriteriaArr.add(crit);

            CollaborationAreaSortCriteria sortCriteria = new CollaborationAreaSortCriteria(ctx, true,
                ConsoleSortingCriteriaEnum.CATALOG_NAME_ENUM, SortingOrderEnum.ASCENDING_ENUM);

            IIdSource idSource = new SortedQueryIdSource(ctx, srcCriteriaArr, sortCriteria);
            System.out.println("Final query: \n" + ((AbstractQueryIdSource) idSource).getQuery().toString());
            System.out.println("Final size query: \n" + ((AbstractQueryIdSource) idSource).getCountQuery().toString());

            System.out.println("Total ids = " + (idSource).size());
            int[] ids = idSource.getIds();
            String idList = DelimitedStringTools.arrayToDelim(ids, ",");
            System.out.println("idList is [" + idList + "]");

            System.out.println("Total ids = " + (idSource).size());

            //Add all the record to search result
            CollaborationAreaSet progressCollaborationAreaSet = new CollaborationAreaSet(ctx, ids, false);
            System.out.println(progressCollaborationAreaSet);

            // Exiting here skips the finally block, so cleanUp does not run on the success path.
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
            ctx.getDBContext().rollback();
        } finally {
            // Always close your resources. This is just test code, but it's a good habit to always be in.
            ctx.getDBContext().cleanUp();
            System.exit(0);
        }
    }
}
