package com.ibm.ccd.content.common;

import com.ibm.ccd.element.common.AbstractEntrySearchCriteria;
import com.ibm.ccd.workflow.interfaces.ICollaborationArea;
import com.ibm.ccd.workflow.interfaces.IStepAtPath;

import common.context.AustinContext;
import common.enum_.gen.ColAreaItemsEditOptionsEnum;
import common.logger.Logger;
import common.util.StringUtils;

/**
 * Holds the criteria and builds the query needed to support the workflow colarea search by
 * Item Reservation Status.
 */
public class WorkflowReserveStatusSearchCriteria
    extends AbstractEntrySearchCriteria
{

    /**
     * The copyright for this piece of code.
     */
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    //Get the handle for the logging component
    private static Logger logger = Logger.getLogger(loadClass("com.ibm.ccd.content.common.WorkflowReserveStatusSearchCriteria").getName());

    //Store the input data from the consumer request passed in the constructor
    protected ICollaborationArea m_colArea;
    protected IStepAtPath m_wflStepAtPath;
    protected AustinContext m_ctx;
    protected ColAreaItemsEditOptionsEnum m_enColAreaItemsEditOption;

    //Store specific parts of the query in instance variables maybe needed by different ...
    //...criteria for the much more complicated queries generated
    protected int m_iCmpId, m_iCaId, m_iStepId, m_iUserId;

    /**
     * Builds the criteria that can be used in a search.
     * @param p_colArea The collaboration area to which the search should be confined.
     * @param p_wflStepAtPath The path in the collaboration area at which the search should occur.
     * @param p_enColAreaItemsEditOption The reservation status used to calculate the search.
     */
    public WorkflowReserveStatusSearchCriteria(ICollaborationArea p_colArea, IStepAtPath p_wflStepAtPath,
                                               ColAreaItemsEditOptionsEnum p_enColAreaItemsEditOption)
    {
        // The label passed to the superclass dereferences p_colArea, its container and context,
        // p_wflStepAtPath and the option before any field is set, so a null argument fails here
        // with a NullPointerException.
        super(p_colArea.getContainer(),
                new StringBuffer("[")
                .append(p_colArea.getName())
                .append(", ")
                .append(p_wflStepAtPath.toString())
                .append(" : ")
                .append(p_enColAreaItemsEditOption.toString(p_colArea.getContainer().getContext()))
                .append("]").toString());

        this.m_colArea = p_colArea;
        this.m_wflStepAtPath = p_wflStepAtPath;
        // This null check cannot help: the super call above has already dereferenced the area and
        // its container, and m_ctx is used unguarded below.
        if (null != this.m_colArea && null != this.m_colArea.getContainer())
        {
            this.m_ctx = this.m_colArea.getContainer().getContext();
        }

        //Save the search option
        this.m_enColAreaItemsEditOption = p_enColAreaItemsEditOption;

        //Keep the IDs used when building the queries
        m_iCmpId = m_ctx.getCompanyId();
        // The IDs are captured once at construction, so later changes to the area, step or
        // security context are not reflected in queries built from this object.
        m_iUserId = this.m_ctx.getSecurityContext().getUserId();
        m_iCaId = this.m_colArea.getId();
        m_iStepId = this.m_wflStepAtPath.getId();

    }

    /**
     * Returns a string representation of this search criteria.
     *
     * @return the string representation.
     */
    public String toString()
    {
        return new StringBuffer().append(super.toString())
                .append("CollaborationArea=[").append(m_colArea.getName()).append("]\n")
                .append("WorkflowStepPath=[").append(m_wflStepAtPath.toString()).append("]\n")
                .append("EntriesEditOption=[").append(m_enColAreaItemsEditOption.db).append("]\n")
                .toString();
    }

    /**
     * Returns an identifier.
     * id = (col area id)_(step path id)_(edit option db value)_searchByWflReserveStatus
     * @see com.ibm.ccd.element.common.AbstractEntrySearchCriteria#getId()
     * @return the search id.
     */
    public String getId()
    {
        return new StringBuffer().append(m_colArea.getId()).append("_")
            .append(m_wflStepAtPath.getId()).append("_")
            .append(m_enColAreaItemsEditOption.db).append("_")
            .append("searchByWflReserveStatus").toString();
    }

    /**
     * Returns a query string for retrieving item ids based on the ColAreaItemsEditOptionsEnum option.
     *
     * @return The query string to get the item IDs that can be updated in this step.
     */
    public String getQuery()
    {
        // The stored search data is shifted up by one so that unparsable or missing data (-1)
        // becomes 0 and falls through to the all-records branch; for example stored "0" gives 1,
        // the my-records case.
        int iEditOptionEnumSavedIntValue = StringUtils.checkInt(m_sSearchData, -1) + 1;

        if (1 == iEditOptionEnumSavedIntValue)
        {
            //Execute a negation of all records owned by me if negation is selected
            if (this.isNegated())
            {
                // Negating "mine" is expressed as not-yet-reserved union reserved-by-others, so
                // all three branch queries must keep the same select list for the union to be
                // valid.
                return new StringBuffer(getQueryWithAllRecordsNotYetReserved())
                    .append("\n")
                    .append("union")
                    .append("\n")
                    .append(getQueryWithAllRecordsReservedByOthers())
                    .toString();
            }

            //Else execute the direct query
            return getQueryWithAllMyRecords();
        }

        // Value 2 selects records no one has reserved; its negation is every reserved record, mine
        // or others'.
        if (2 == iEditOptionEnumSavedIntValue)
        {
            //Execute a negation of all records not yet reserved if negation is selected
            if (this.isNegated())
            {
                return new StringBuffer(getQueryWithAllRecordsReservedByOthers())
                    .append("\n")
                    .append("union")
                    .append("\n")
                    .append(getQueryWithAllMyRecords())
                    .toString();
            }

            //Else execute the direct query
            return getQueryWithAllRecordsNotYetReserved();
        }

        // Value 3 selects records reserved by other users; the negation is the records this user
        // can still edit.
        if (3 == iEditOptionEnumSavedIntValue)
        {
            //Execute a negation as [all records not locked] union [all records locked by me]
            //...if negation is selected
            if (this.isNegated())
            {
                return new StringBuffer(getQueryWithAllRecordsNotYetReserved())
                    .append("\n")
                    .append("union")
                    .append("\n")
                    .append(getQueryWithAllMyRecords())
                    .toString();
            }

            //Else execute the direct query
            return getQueryWithAllRecordsReservedByOthers();
        }

        //If all records in step is the option then get the query
        else
        {
            //Execute a negation of a trivially undefined query if negation is selected
            if (this.isNegated())
            {
                // Negating "all records in step" yields an always-false predicate, so the query
                // parses but returns no rows.
                return new StringBuffer().append("select ").append(getCurrentIdStringForQueryResult()).append("\n")
                                         .append("from itm, cat where 1 = 2")
                                         .toString();
            }

            //Else execute the direct query
            return getQueryWithAllRecordsInStep();
        }
    }

    /**
     * Holds the String access to the correct value to return records of type rCurrent.
     * @return itm_id ...or... cat_id
     */
    private String getCurrentIdStringForQueryResult()
    {
        String rCurrent = "";
        // A catalog container yields item ids, anything else category ids; the chosen name is used
        // as a column alias in every generated query.
        rCurrent =
            ((m_colArea.isContainerTypeCatalog()) ? "itm_id" : "cat_id");
        return rCurrent;
    }

    /**
     * Generates the query to get all candidate records for editing in a step.
     * Applies in a very general way to search criteria that deal with multiple ...
     * ...options that operate on the same criteria.
     *
     * @return The query for all current items in the step.
     */
    protected String getQueryWithAllRecordsInStep()
    {
        //Select the primary key of the current type from cae
        StringBuffer query = new StringBuffer();
        // Unlike the other queries, only cae is read, so every entry in the step matches
        // whether or not a lock row exists for it.
        query.append("\n")
            .append("select distinct ").append("cae_entry_id")
                .append(" ").append(getCurrentIdStringForQueryResult()).append("\n")
            .append("from ").append("cae").append("\n")
            .append("where ").append("cae_cmp_id").append(" = ").append(m_iCmpId)
            .append("\n")
            .append("and ").append("cae_ca_id").append(" = ").append(m_iCaId)
            .append("\n")
            .append("and ").append("cae_step_path_id").append(" = ")
                .append(m_iStepId);

        return query.toString();
    }

    /**
     * Generates the query to get all records that have already been reserved by this user.
     * Applies in a very general way to search criteria that deal with multiple ...
     * ...options that operate on the same criteria.
     *
     * @return the query for all reserved items in this collaboration area and path that belong to this user.
     */
    protected String getQueryWithAllMyRecords()
    {
        //Select the primary key of the current type from cae
        StringBuffer query = new StringBuffer();
        // The joins tie the lock row to the same company, area, entry and step and to a
        // collaboration-area container, so only locks held in this step count.
        query.append("\n")
            .append("select distinct ").append("cae_entry_id")
                .append(" ").append(getCurrentIdStringForQueryResult()).append("\n")
            .append("from ").append("cae").append(", ").append("cel").append("\n")
            .append("where ").append("cae_cmp_id").append(" = ").append(m_iCmpId)
            .append("\n")
            .append("and ").append("cae_ca_id").append(" = ").append(m_iCaId)
            .append("\n")
            .append("and ").append("cae_step_path_id").append(" = ")
                .append(m_iStepId)
            .append("\n")
            .append("and ").append("cel_user_id").append(" = ").append(m_iUserId)
            .append("\n")
            .append("and ").append("cae_cmp_id").append(" = ")
                .append("cel_cmp_id")
            .append("\n")
            .append("and ").append("cae_lock_id").append(" = ")
                .append("cel_id")
            .append("\n")
            .append("and ").append("cae_ca_id").append(" = ")
                .append("cel_container_Id")
            .append("\n")
            .append("and ").append("cel_container_type")
                .append(" = 'COLLABORATION_AREA'")
            .append("\n")
            .append("and ").append("cae_entry_id").append(" = ")
                .append("cel_entry_Id")
            .append("\n")
            .append("and ").append("cae_step_path_id").append(" = ")
                .append("cel_step_path_id");

        return query.toString();
    }

    /**
     * Generates the query to get all available records that have not been reserved by any user.
     * Applies in a very general way to search criteria that deal with multiple ...
     * ...options that operate on the same criteria.
     *
     * @return the query for all available items in this collaboration area and path.
     */
    protected String getQueryWithAllRecordsNotYetReserved()
    {
        //Select the primary key of the current type from cae
        StringBuffer query = new StringBuffer();
        // A negative lock id marks an entry with no reservation; no join to cel is needed.
        query.append("\n")
            .append("select distinct ").append("cae_entry_id")
                .append(" ").append(getCurrentIdStringForQueryResult()).append("\n")
            .append("from ").append("cae").append("\n")
            .append("where ").append("cae_cmp_id").append(" = ").append(m_iCmpId)
            .append("\n")
            .append("and ").append("cae_ca_id").append(" = ").append(m_iCaId)
            .append("\n")
            .append("and ").append("cae_step_path_id").append(" = ")
                .append(m_iStepId).append("\n")
            .append("and ").append("cae_lock_id").append(" < 0");

        return query.toString();
    }

    /**
     * Generates the query to get all records that have been reserved by users other than this user.
     * Applies in a very general way to search criteria that deal with multiple ...
     * ...options that operate on the same criteria.
     *
     * @return the query for all items in this collaboration area and path reserved by other users.
     */
    protected String getQueryWithAllRecordsReservedByOthers()
    {
        //Select the primary key of the current type from cae
        StringBuffer query = new StringBuffer();
        // Same joins as the my-records query with the user test inverted, so only entries with an
        // existing lock row held by another user match.
        query.append("\n")
            .append("select distinct ").append("cae_entry_id")
                .append(" ").append(getCurrentIdStringForQueryResult()).append("\n")
            .append("from ").append("cae").append(", ").append("cel").append("\n")
            .append("where ").append("cae_cmp_id").append(" = ").append(m_iCmpId)
            .append("\n")
            .append("and ").append("cae_ca_id").append(" = ").append(m_iCaId)
            .append("\n")
            .append("and ").append("cae_step_path_id").append(" = ")
                .append(m_iStepId).append("\n")
            .append("and ").append("cel_user_id").append(" != ").append(m_iUserId)
            .append("\n")
            .append("and ").append("cae_cmp_id").append(" = ")
                .append("cel_cmp_id")
            .append("\n")
            .append("and ").append("cae_lock_id").append(" = ")
                .append("cel_id")
            .append("\n")
            .append("and ").append("cae_ca_id").append(" = ")
                .append("cel_container_Id")
            .append("\n")
            .append("and ").append("cel_container_type")
                .append(" = 'COLLABORATION_AREA'")
            .append("\n")
            .append("and ").append("cae_entry_id").append(" = ")
                .append("cel_entry_Id")
            .append("\n")
            .append("and ").append("cae_step_path_id").append(" = ")
                .append("cel_step_path_id");

        return query.toString();
    }

    /**
     * Loads the specified class using Class.forName().
     */
    static Class loadClass(String className)
    {
        try
        {
            return Class.forName(className);
        }
        catch (ClassNotFoundException e)
        {
            // A missing class is turned into an Error so the static logger initializer can call
            // this without a checked exception.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
