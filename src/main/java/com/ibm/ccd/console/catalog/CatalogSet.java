/*
 * Holds a set of catalogs as a list of ids and loads Catalog objects for a window of those ids on
 * demand. Most constructors store the context and read-only flag and turn their input into an
 * ArrayIdSource; the ICatalog[] constructor instead hands ready objects to the superclass.
 * fetchTrigoObjects reads the requested ids from m_idSource, runs one query on the catalog table
 * and one on the attribute table at the set's version, and pairs the results by id string into
 * Catalog objects. containsByName resolves a name to an id and checks it against a lazily built id
 * cache. main runs a sample search end to end from the command line.
 */
package com.ibm.ccd.console.catalog;

import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.common.SortedQueryIdSource;
import com.ibm.ccd.content.common.Catalog;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.element.common.AbstractQueryIdSource;
import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;
import com.ibm.ccd.element.common.DbContainer;
import com.ibm.ccd.element.interfaces.IIdSource;
import com.ibm.ccd.element.interfaces.ITrigoObject;

import common.context.AustinContext;
import common.db.Query;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.gendb.GenCtgCaaCatalogAttributes;
import common.gendb.GenCtgCtgCatalog;
import common.locale.ResourceList;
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
 * <p>Description: Catalog's TrigoObjectSet</p>
 */

public class CatalogSet extends AbstractTrigoObjectSet  {

        public static final String copyright =
        "Licensed Material - Property of Acme "
        + ", 5724-I68. "
        + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
        + "US Government Users Restricted Rights - "
                + "Use, duplication or disclosure restricted by GSA "
                + "ADP Schedule Contract with Acme Corp.";

        // CVS string
        private static final String cvsHeader = "$Header: //depot/dev/main/src/java/trigo_console/catalog/CatalogSet.java#62 $";
        private static final String cvsTagName = "$Name:  $";

        private static Logger logger = Logger.getLogger(CatalogSet.class.getName());

    /**
     * Decimal strings of every id in m_idSource. The set is built on the first containsByName call
     * and reused on later calls without being rebuilt.
     */
    private Set m_catalogIdSet = null;



    /**
     * Constructor
     * @param ctx AustinContext
     * @param catalogSet array of string rows whose first element is the id of a catalog
     * @throws AustinException
     */
    public CatalogSet(AustinContext ctx, String[][] catalogSet, boolean isReadOnly) throws AustinException {
        m_ctx = ctx;
        setReadOnly(isReadOnly);
        // Only the first column of each row is read. If an entry is not a decimal integer,
        // Integer.parseInt throws NumberFormatException; an empty outer array yields an id source
        // with no ids.
        int[] catalogIdSet = new int[catalogSet.length];
        for (int i = 0; i < catalogIdSet.length; i++)
            catalogIdSet[i] = Integer.parseInt(catalogSet[i][0]);
        m_idSource = new ArrayIdSource(catalogIdSet);
    }


    /**
     * Constructor
     * @param ctx AustinContext
     * @param gctgRecords array of generated catalog records
     * @throws AustinException
     */


    protected CatalogSet(AustinContext ctx, GenCtgCtgCatalog[] gctgRecords, boolean isReadOnly) throws
        AustinException {
        m_ctx = ctx;
        setReadOnly(isReadOnly);
        // Ids are taken from each generated record's getId() in array order, so the set lists them
        // in the same order as the records.
        int[] catalogIdSet = new int[gctgRecords.length];
        for (int i = 0; i < catalogIdSet.length; i++)
            catalogIdSet[i] = gctgRecords[i].getId();
        m_idSource = new ArrayIdSource(catalogIdSet);
    }

    /**
     * Constructor
     * @param ctx AustinContext
     * @param catalogIdSet array of catalog ids
     * @throws AustinException
     */
        public CatalogSet(AustinContext ctx, int[] catalogIdSet, boolean isReadOnly) throws AustinException
        {
                m_ctx = ctx;
        setReadOnly(isReadOnly);
                // The given int array goes directly to ArrayIdSource with no conversion or checks.
                m_idSource = new ArrayIdSource(catalogIdSet);
        }

    /**
     * Constructor
     * @param ctx AustinContext
     * @param catalogIdSet array of catalog ids presented as strings
     * @throws AustinException
     */
        public CatalogSet(AustinContext ctx, String[] catalogIdSet, boolean isReadOnly) throws AustinException
        {
                m_ctx = ctx;
        setReadOnly(isReadOnly);
        // Each string must be a decimal integer such as "42". Anything else, including an empty
        // string, makes Integer.parseInt throw NumberFormatException.
        int[] arrayId = new int[catalogIdSet.length];
        for (int i = 0; i < arrayId.length; i++)
            arrayId[i] = Integer.parseInt(catalogIdSet[i]);
                m_idSource = new ArrayIdSource(arrayId);
        }

    /**
     * Constructor
     * @param ctx AustinContext
     * @param catalogSet ArrayList of catalog ids presented as strings
     * @throws AustinException
     */


    public CatalogSet(AustinContext ctx, ArrayList catalogSet, boolean isReadOnly) throws AustinException {
            m_ctx = ctx;
        setReadOnly(isReadOnly);
        int[] catalogIdSet = new int[catalogSet.size()];
        for (int i = 0; i < catalogIdSet.length; i++)
            catalogIdSet[i] = Integer.parseInt((String)catalogSet.get(i));
            m_idSource = new ArrayIdSource(catalogIdSet);
        }

    /**
     * Constructor
     * @param ctx AustinContext
     * @param itrigoCatalogs array of catalogs
     * @throws AustinException
     */
    public CatalogSet(AustinContext ctx, ICatalog[] itrigoCatalogs, boolean isReadOnly) throws AustinException
    {  
            m_ctx = ctx;
        setReadOnly(isReadOnly);
        // This constructor builds no ArrayIdSource. It casts the catalogs to ITrigoObject[] and
        // passes them to the superclass, which stores them and sets the ids from them.
        super.setLocalTrigoObjectsAndPopulateTrigoObjectIds((ITrigoObject[]) itrigoCatalogs);
    }

    /**
     * fetches an array of trigo objects given offset and count
     * @param start int
     * @param count int
     * @throws AustinException
     */
    protected void
        fetchTrigoObjects(int start, int count) throws AustinException {

        // Get IDs requested for fetching
        int[] requestedIds = m_idSource.getIds(start, count);
        // get the genattributes and catalogs
        String strRequestedIds = DelimitedStringTools.arrayToDelim(requestedIds,
            ",");
        // Both lookups share one comma-separated id list; for example, ids 7, 12 and 30 become
        // "7,12,30". DelimitedStringTools.fixInStatementMaxExpression turns this list into the IN
        // clause for each query.
        Map searchGctgMap = populateGenCTGMap(strRequestedIds); // gen catalogs
        // Maps each catalog id string to the list of attribute rows valid at m_version_id.
        // GetGenCaaByCtgIdProcessor builds this map.
        Map searchGcaaMap = populateGenCAAMap(strRequestedIds); // gen attributes
        ArrayList genCaaList = null;

        m_trigoObjectArray = null;

        // The array is replaced on every call and sized to the requested window, so slot i holds
        // the catalog for requestedIds[i] or stays null.
        m_trigoObjectArray = new Catalog[requestedIds.length];
        for (int i = 0; i < requestedIds.length; i++) {
            genCaaList = null;
            Catalog cat = null;
            // Appending the int to an empty buffer gives its decimal text, such as "12". This is
            // the same form the attribute processor uses for its map keys, so the lookups line up.
            String idString = new StringBuffer().append(requestedIds[i]).
              append("").toString();
            DbContainer catDbc = (DbContainer) searchGctgMap.get(idString);
            genCaaList = (ArrayList) searchGcaaMap.get(idString);
            // A slot stays null unless the id has at least one attribute row at this version and
            // also a catalog row for this company. A catalog with no matching attribute rows is
            // therefore never built.
            if (null != genCaaList) {
                // convert the attribute list to an array
                GenCtgCaaCatalogAttributes genCaaArr[] = (
                    GenCtgCaaCatalogAttributes[]) genCaaList.toArray(
                    GenCtgCaaCatalogAttributes.EMPTY_ARRAY);
                if (null != catDbc) {
                    // The Catalog is built from its table row, its attribute rows in the order
                    // they were read, and this set's version id.
                    cat = new Catalog(m_ctx, catDbc, genCaaArr,
                                      this.m_version_id);
                    m_trigoObjectArray[i] = cat;
                }
            }
        }

        // clean up
        searchGctgMap = null;
        searchGcaaMap = null;

        // done
        return;
    }

    /**
     * Runs a SELECT * on the catalog table, limited to the given ids and the context's company,
     * and returns the map that GetGenCtgByIdProcessor builds. fetchTrigoObjects reads that map by
     * id string and expects DbContainer values.
     */
    private Map populateGenCTGMap(String strRequestedIds) throws AustinException {
        Map<String, DbContainer> searchGctgMap = null;


        // populate the catalog search catalogMap
        StringBuffer sbSql = new StringBuffer()
            .append("\n SELECT * \n")
            .append("   FROM tctg_ctg_catalog \n")
            .append("  WHERE ")
            .append(DelimitedStringTools.fixInStatementMaxExpression(
                "ctg_id in",
                strRequestedIds, false))
            .append("\n")
            .append("    AND ctg_company_id = ")
            .append(m_ctx.getCompanyId());

        searchGctgMap = (Map<String, DbContainer>) new Query(m_ctx,
            sbSql.toString(), null).execute(
            new GetGenCtgByIdProcessor());

        return searchGctgMap;
    }

    /**
     * An attribute row is kept only when its version range includes m_version_id at both ends. For
     * example, version 4 matches a row spanning 2 to 4 but not one spanning 5 to 8. The rows are
     * also limited to the given catalog ids and the company, and they arrive sorted by catalog id.
     */
    private Map populateGenCAAMap(String strRequestedIds) throws AustinException {
        Map<String, ArrayList> searchGcaaMap = null;

        // populate the catalog search attributeMap
        StringBuffer sbSql = new StringBuffer()
            .append("\n SELECT * \n")
            .append("   FROM tctg_caa_catalog_attributes \n")
            .append("  WHERE ")
            .append(DelimitedStringTools.fixInStatementMaxExpression(
                                "caa_catalog_id in", strRequestedIds,
                                false))
            .append("\n")
            .append("    AND caa_next_version_id >= ").append(m_version_id)
                .append("\n")
            .append("    AND caa_version_id <= ").append(m_version_id).append(
                "\n")
            .append("    AND caa_company_id = ")
            .append(m_ctx.getCompanyId())
            .append("\n")
            .append("  ORDER BY caa_catalog_id ");

        // The processor returns a HashMap from each catalog id string to an ArrayList of
        // GenCtgCaaCatalogAttributes in result order. A catalog with no matching rows gets no key
        // at all.
        searchGcaaMap = (Map) new Query(m_ctx,
                                        sbSql.toString(), null).
            execute(new GetGenCaaByCtgIdProcessor());
        
        return searchGcaaMap;
    }

    /**
     * @param catalogName
     * @return true if a catalog with given name is contain in this set otherwise false
     * @throws common.error.AustinException
     */
    public boolean containsByName(String catalogName) throws AustinException {
        boolean flag = false;
        int catId = Catalog.getIdByName(m_ctx, catalogName);
        // The cache is filled only on the first call. It copies every id from m_idSource as a
        // string; for example, ids 12 and 40 become "12" and "40".
        if(null == m_catalogIdSet){
            m_catalogIdSet = new HashSet();
            int[] ids = m_idSource.getIds();
            for(int i = 0 ; i < ids.length; i++){
                m_catalogIdSet.add(ids[i]+"");
            }
        }
        // The name's id is compared as a string too. With the cache above, a name resolving to 40
        // gives true and one resolving to 41 gives false. An id that Checks.isCatalogIdValid
        // rejects gives false without consulting the cache.
        if(Checks.isCatalogIdValid(catId) && null != m_catalogIdSet)
            flag = m_catalogIdSet.contains(""+catId);
        return flag;
    }
    /** toString **********************************************************************************
     */
    public String toString(){
        // Shows the size followed by each catalog's own text on a new line. If sizing or iterating
        // throws, the stack trace is printed and the text built so far is returned without the
        // closing bracket.
        StringBuffer sbMessage = new StringBuffer("");
        try{
            sbMessage.append("CatalogSet: size[").append(getSize());
            Iterator<ICatalog> ite = getIterator();
            while(ite.hasNext()){
                ICatalog catalog = ite.next();
                sbMessage.append("\n").append(catalog);
            }
            sbMessage.append("]");

        }catch(Exception err){
            err.printStackTrace();
        }
        return sbMessage.toString();
    }
        /**
         * Sort the list of ids in the CatalogSet.
         */
        public void sortCatalogIds() {
                // Sorts the stored ids through the superclass; any Catalog objects already loaded
                // are not reloaded by this call.
                sortTrigoObjectIds();
        }

        ////////////////
        // Commond Line
        ////////////////
        /**
         *
         * @param exitStatus int
         */
        public static void printUsage(int exitStatus)
        {
                // Prints the accepted options and ends the JVM with the given status, so no caller
                // continues past this call.
                System.out.println("Usage:\n"
                                                        + "--company_code=cmp\n"
                                                        + "--help");
                System.exit(exitStatus);
        }

        /**
         * Just exercise this TrigoObjectSet.
         * Update the Usage when adding/removing input params.
         * @param args String[]
         */
        public static void main(String[] args)
        {
                // check length of args
                if ( args.length < 1 || "--help".equals(args[0]) )
                {
                        // With no arguments, or with --help as the first one, the usage is printed
                        // and the program exits with status 0.
                        printUsage(0);
                }

                // company_code is read from the parsed parameters. StringUtils.checkString is
                // given a fallback value, so the null check below triggers only if checkString
                // itself returns null.
                Map params = TestUtils.parseInputParameters(args);
                String companyCode = StringUtils.checkString(
                        (String) params.get("company_code"),
                        "trigo");
                if ( null == companyCode )
                {
                        printUsage(1);
                }

                AustinContext ctx;

                ctx = new AustinContext();
                // A transaction is opened on this first context before ctx is replaced by the
                // initialized context below. The rollback and cleanUp calls act on whichever
                // context ctx refers to at that moment.
                ctx.getDBContext().useTransaction();
                try
                {
                        // set the company!
                        ctx = AustinContext.getInitializedContext(
                                "trigo"
                                ,"Admin"
                                );
                        System.out.println("ctx.getCompanyId() is [" + ctx.getCompanyId() + "]");
                        // Switches the effective company using the given code. The prints around
                        // this call show the company id before and after the switch.
                        ctx.getSecurityContext().setEffCmpUsingCode(companyCode);
                        System.out.println("ctx.getCompanyId() is [" + ctx.getCompanyId() + "]");


                        // create search criteria
                        ArrayList criteriaList = new ArrayList();
                        // First criterion: an ACG_NAME_ENUM search with the CONTAINS predicate on
                        // the text of the CONSOLE_INFO_DEFAULT message. The second criterion
                        // searches catalog names containing "my".
                        AbstractSearchCriteria searchCriteria = new CatalogSearchCriteria(ctx,
                                                                ConsoleSearchCriteriaEnum.ACG_NAME_ENUM,
                                                                999999999);
                        searchCriteria.setPredicate(SearchPredicateEnum.CONTAINS_ENUM);
                        searchCriteria.setSearchData(ctx.getMessage(ResourceList.CONSOLE_INFO_DEFAULT).toString(),true);
                        criteriaList.add(searchCriteria);

                        searchCriteria = new CatalogSearchCriteria(ctx,
                                                                ConsoleSearchCriteriaEnum.CATALOG_NAME_ENUM,
                                                                999999999);
                        searchCriteria.setPredicate(SearchPredicateEnum.CONTAINS_ENUM);
                        searchCriteria.setSearchData("my",true);
                        criteriaList.add(searchCriteria);

                        // Results are sorted by catalog name in ascending order, at the same
                        // version number used by both search criteria.
                        CatalogSortCriteria sortingCriteria = new CatalogSortCriteria(
                                                                ctx,
                                                                999999999,
                                                                ConsoleSortingCriteriaEnum.CATALOG_NAME_ENUM,
                                                                SortingOrderEnum.ASCENDING_ENUM);


                        // create source
                        IIdSource iIdSource = new SortedQueryIdSource(ctx, criteriaList, sortingCriteria);


                        // print query
                        System.out.println("Final query: \n" + ((AbstractQueryIdSource) iIdSource).
                                getQuery().toString());
                        // The combined id query and its count query are printed before either one
                        // runs, which shows the SQL that the criteria and sort produce.
                        System.out.println("Final size query: \n" + ((AbstractQueryIdSource) iIdSource).
                                getCountQuery().toString());
                        System.out.println("Total ids = " + iIdSource.size());

                        // create TrigoObjectSet
                        int[] idList;
                        // Runs the query for every matching id. The ids are printed, then used to
                        // build a writable CatalogSet, whose toString prints each catalog.
                        idList = iIdSource.getIds();
                        System.out.println("idList is [" + DelimitedStringTools.arrayToDelim(idList,",") + "]");
                        System.out.println("Total ids = " + iIdSource.size());

                        CatalogSet catalogSet = new CatalogSet(ctx, idList, false);

                       // print
                      System.out.println(catalogSet);

                      System.exit(0);
                }
                catch (Exception error)
                {
                        // print the detailed error.
                        error.printStackTrace();

                        // On any exception, the stack trace is printed first and then the
                        // transaction is rolled back.
                        ctx.getDBContext().rollback();
                }
                finally
                {
                        // attempt to clean up the db.
                        ctx.getDBContext().cleanUp();
                        System.exit(0);
                }
        }
}
