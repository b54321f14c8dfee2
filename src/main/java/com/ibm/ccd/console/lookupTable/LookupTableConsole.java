/*
 * Drives the lookup table console. It declares six columns with their search, sort and required
 * flags, and supplies the search and sort criteria objects that turn those columns into SQL. It
 * renders one HTML row per lookup table. initialize also handles a doit=delete request by queuing
 * an immediate catalog-delete job rather than deleting in the request. processTrigoObject records
 * the table whose id matches the radio_lkp_id parameter, and getSelectedLookupTable returns it, so
 * that getter only has a value after rows have been processed.
 */
package com.ibm.ccd.console.lookupTable;

import com.ibm.ccd.console.catalog.CatalogSet;
import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.content.controls.CatalogCtrls;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ILookupTable;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.scheduler.common.Job;
import com.ibm.ccd.scheduler.common.Schedule;

import common.context.AustinContext;
import common.enum_.gen.CatalogAttributeEnum;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.ExecutableEnum;
import common.enum_.gen.ScheduleTypeEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.common.Attributes;
import common.web.webactions.Exp;
import common.web.webactions.gen.BrowseLookupTableWA;
import common.web.webactions.gen.ViewSpecWA;
import common.web.webobjects.Form;
import common.web.webobjects.controls.SelectIdCtrl;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class LookupTableConsole extends AbstractConsole
{
    public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static Logger logger = Logger.getLogger(LookupTableConsole.class.getName());
    /**
     * Filled again on every getColumnHearders call.
     */
    private String[] ms_aColumnHeaders = null;
    // Search criteria enum number for each column
    private static final int ms_aSearchColumnEnumInts[] =
                                            {
                                                0,
                                                45,
                                                0,
                                                46, 0,
                                                0, };

    // Sorting criteria enum number for each column
    private static final int ms_aSortingColumnEnumInts[] =
        {
            0,
            27, 2, 28,
            0,
            0, };

    // Indicate which columns are required for the view
    private static final boolean ms_aRequiredColumns[] = { true, false, false, false, true, false };

    /**
     * Set as a side effect of processTrigoObject, and it stays null if no row matched the
     * submitted radio id.
     */
    private ICatalog m_selectedLookupTable = null;

    public LookupTableConsole(AustinContext ctx, HttpServletRequest request, JspWriter writer, int skeletonGroupId)
    {
        super(ctx, request, writer, skeletonGroupId);
    }

    /**
     * Runs the base initialization first. It then acts only when the doit parameter equals delete,
     * and any other value, or none (defaulting to empty), does nothing more.
     */
    public void initialize() throws AustinException
    {
        super.initialize();

        String strDoIt = getStringParameter("doit", "");

        if (strDoIt.equals("delete"))
        {
            // lkp_id goes through Checks.checkCatalogId before the lookup. The table itself is
            // read only to put its name into the job description.
            int lkpId = Checks.checkCatalogId(m_request.getParameter("lkp_id"));

            ILookupTable lkp = m_ctx.getLkpMgr().getById(lkpId);

            try
            {
                try
                {
                    // generate job object
                    int userId = m_ctx.getSecurityContext().getUserId();

                    // The delete is queued as a catalog-delete job that carries the table id as
                    // catalog_id, not performed in this request.
                    ExecutableEnum executable = ExecutableEnum.CATALOG_DELETE_ENUM;

                    Attributes params = new Attributes();
                    params.addToValues("catalog_id", lkpId);

                    // The job description is the localized deleting message with the table name
                    // filled in. The user and effective company come from the security context.
                    Job newJob =
                        new Job(m_ctx, executable, m_ctx.getMessage(ResourceList.LOOKUP_INFO_DELETING, new Object[] { lkp.getName() })
                            .toString(), userId, m_ctx.getSecurityContext().getEffCmpId(), params, 'N');

                    // The schedule is built with -1 as its id argument and type IMMEDIATE. It is
                    // attached to the job before insertToDb, and its id is read only after that
                    // call.
                    Schedule immediateSchedule =
                        new Schedule(m_ctx, -1, m_ctx.getMessage(ResourceList.LOOKUP_INFO_LOOKUP_TABLE_DELETE).toString(),
                            ScheduleTypeEnum.IMMEDIATE_ENUM);

                    newJob.addSchedule(immediateSchedule);

                    newJob.insertToDb();

                    // The schedule id feeds a JavaScript call to the parent frame, so the success
                    // message carries a button that opens this schedule's information.
                    String jobScheduleId = "" + immediateSchedule.getScheduleId();
                    String onClick = "onClick='parent.submit_schedule_information_form(" + jobScheduleId + "); return false'";
                    String imgView =
                        UtilBean.getSubmitButtonJS(m_ctx, m_ctx.getImage(ResourceList.COMMON_IMAGE_SCHEDULE_VIEW), onClick, true, null);

                    m_out.println(UtilBean.showResult(m_ctx, m_ctx
                        .getMessage(ResourceList.LOOKUP_INFO_LOOKUP_TABLE_DELETE_SCHEDULED, new Object[] { imgView }).toString()));

                }
                catch (AustinException ae)
                {
                    // A failure while building or inserting the job is shown as an error message
                    // on the page instead of being thrown.
                    m_out.println(UtilBean.showError(m_ctx, m_ctx
                        .getMessage(ResourceList.LKP_ERROR_LOOKUP_TABLE_SCHEDULE_FAILED).toString(), ae));
                }
            }
            catch (IOException e)
            {
                // Only I/O errors from writing to the page escape, wrapped in AustinException.
                throw new AustinException(e);
            }
        }

    }

    /**
     * Rebuilds the six localized headers on every call. Their order is select, name, type, spec,
     * version, action, and that order fixes the index used by the column arrays and by
     * processTrigoObject.
     */
    public String[] getColumnHearders()
    {
        ms_aColumnHeaders =
            new String[] {
                m_ctx.getMessage(ResourceList.LOOKUP_INFO_SELECT).toString(),
                m_ctx.getMessage(ResourceList.LOOKUP_INFO_NAME).toString(),
                m_ctx.getMessage(ResourceList.LOOKUP_INFO_TYPE).toString(),
                m_ctx.getMessage(ResourceList.LOOKUP_INFO_SPEC).toString(),
                m_ctx.getMessage(ResourceList.LOOKUP_INFO_VERSION).toString(),
                m_ctx.getMessage(ResourceList.LOOKUP_INFO_ACTION).toString(), };

        return ms_aColumnHeaders;
    }

    /**
     * Indexed like the headers: name sorts by 27, type by 2 and spec by 28, the numbers
     * LookupTableSortCriteria switches on. The other columns hold 0.
     */
    public int[] getSortColumns()
    {
        return ms_aSortingColumnEnumInts;
    }

    /**
     * The same number as the name column's entry in ms_aSortingColumnEnumInts.
     */
    public int getDefaultSortColumn()
    {
        // sort by lookup table name
        return 27;
    }

    /**
     * Indexed like the headers: name searches by 45 and spec by 46, the numbers
     * LookupTableSearchCriteria switches on. The other columns hold 0.
     */
    public int[] getSearchColumns()
    {
        return ms_aSearchColumnEnumInts;
    }

    /**
     * Only the select and version columns are flagged true.
     */
    public boolean[] getRequiredColumns()
    {
        return ms_aRequiredColumns;
    }

    /**
     * The basic search is a single DEFAULT_ALL criterion, which LookupTableSearchCriteria answers
     * with every lookup table of the company.
     */
    public List getBasicSearchCriterions()
    {
        List list = new ArrayList();
        list.add(new LookupTableSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM));
        return list;
    }

    public ISearchCriteria getSearchCriterion(ConsoleSearchCriteriaEnum enSearchType, boolean bNot, SearchPredicateEnum searching,
        String valueToSearch)
    {
        // Each search becomes one LookupTableSearchCriteria, whose type picks the query. The
        // negation, predicate and search text are stored on it through the base-class setters.
        AbstractSearchCriteria asc = new LookupTableSearchCriteria(m_ctx, enSearchType);

        asc.setNegated(bNot);
        asc.setPredicate(searching);
        asc.setSearchData(valueToSearch, true);

        return asc;
    }

    public ISortCriteria getSortCriteria(ConsoleSortingCriteriaEnum csce, SortingOrderEnum soe)
    {
        return new LookupTableSortCriteria(m_ctx, csce, soe);
    }

    public ITrigoObjectSet getTrigoObjectSet(int[] anActiveIndices)
    {
        CatalogSet catalogSet = new CatalogSet(m_ctx, anActiveIndices, false);

        return catalogSet;
    }

    public void processTrigoObjectSet(ITrigoObjectSet trigoObjectSet)
    {
    }

    public String[] getRowArgumentsForTrigoObject(Object trigoObject)
    {
        return null;
    }

    /**
     * Builds one row's six cells in header order for a catalog passed as Object. A null object
     * yields an array of six nulls. Any exception while building logs the table id and returns
     * null for the whole row.
     */
    public String[] processTrigoObject(Object trigoObject, int rowCount)
    {
        ICatalog lookupTable = (ICatalog) trigoObject;
        // The cell array is sized from the headers, which also rebuilds them for each row.
        String[] aRowArguments = new String[getColumnHearders().length];
        int i = 0;
        if (lookupTable != null)
        {
            try
            {
                String lkpTableName = lookupTable.getName();
                int lkpTableId = lookupTable.getId();

                boolean bIsSelected = false;

                // A row is checked, and remembered as the selected table, when its id equals the
                // submitted radio_lkp_id.
                if (lkpTableId == getIntParameter("radio_lkp_id", -1))
                {
                    bIsSelected = true;
                    m_selectedLookupTable = lookupTable;
                }

                aRowArguments[i++] =
                    "<input type=radio name=radio_lkp_id value='" + lkpTableId + "'" + (bIsSelected ? " checked" : "") + ">";

                aRowArguments[i++] = lkpTableName;
                // The stored key-type attribute is mapped back to its enum and shown in the
                // context's locale.
                String keyType =
                    CatalogAttributeEnum.getEnumFromDbName(
                        lookupTable.getAttributeValue(CatalogAttributeEnum.LOOKUP_KEY_TYPE_ENUM.db))
                        .toString(m_ctx);
                aRowArguments[i++] = keyType;

                int iSpecId = lookupTable.getSpecId();

                // The spec cell is a submit action that opens the spec, labelled with the spec
                // name.
                ViewSpecWA viewSpecWA = new ViewSpecWA(m_ctx, iSpecId, SpecTypeEnum.LKP_SPEC_ENUM.toString(m_ctx));

                aRowArguments[i++] = viewSpecWA.getSubmit(m_ctx.getCatalogMgr().getSpecNameById(iSpecId));

                // The handle is made unique per row from rowCount, so each row's dropdown can be
                // addressed separately. For example, row 3 gives version_id_3.
                String strVersionIdsJsHandle = "version_id_" + rowCount;

                SelectIdCtrl versionCtrl = CatalogCtrls.newDropDownVersions(m_ctx, strVersionIdsJsHandle, lkpTableId);

                // The dropdown is placed in the console table's form and filled from the request,
                // so a version picked before resubmission stays selected.
                Form versionForm = new Form(m_ctx, m_consoleTable.getTableBeanFormName());
                versionForm.addCtrl(versionCtrl);
                versionForm.populateCtrls(m_request);

                aRowArguments[i++] = versionCtrl.toString();

                BrowseLookupTableWA blkpWA = new BrowseLookupTableWA(m_ctx, lkpTableId, -1);

                // The version is passed as a JavaScript expression that reads this row's dropdown,
                // so the browse action uses whatever version is selected when it is clicked.
                blkpWA.setVersionId(new Exp(versionCtrl.getJSHandle() + ".value"));

                aRowArguments[i++] = blkpWA.getSubmit(true);
            }
            catch (Exception e)
            {
                logger.error("Error processing lookup table for id: " + lookupTable.getId(), e);
                return null;
            }

        }
        return aRowArguments;
    }

    public ICatalog getSelectedLookupTable()
    {
        return m_selectedLookupTable;
    }
}
