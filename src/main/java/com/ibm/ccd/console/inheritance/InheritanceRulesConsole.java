/*
 * Renders an HTML console that lists inheritance rules with their source catalog or hierarchy,
 * optionally narrowed to one container named by the ctg_id or ctr_id request parameter. initialize
 * reads those ids, sets the table title and calls the base initialization. When doit=del it also
 * deletes the checked rules in one transaction and prints a result message. The search and sort
 * criteria built here supply the SQL that yields rule ids. getTrigoObjectSet loads the names for a
 * range of those ids, and processTrigoObject turns each loaded rule into the three cells named by
 * getColumnHearders. display writes ctg_id and ctr_id back as hidden fields, so a reload keeps the
 * same container filter.
 */
package com.ibm.ccd.console.inheritance;

import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.element.common.AbstractTrigoObjectSet;
import com.ibm.ccd.element.common.ArrayIdSource;
import com.ibm.ccd.element.common.InheritanceRule;
import com.ibm.ccd.element.interfaces.INamed;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.db.IQuery;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.fastcollections.FastIntIntHashMap;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.web.webactions.gen.EditInheritanceRuleWA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * Inheritance Rules Console
 * <p>
 * The console lists inheritance rules together with their source catalog or hierarchy.
 */
public class InheritanceRulesConsole extends AbstractConsole {
    //---------------------------------------------------------------
    //-------------------- INSTANCES VARIABLES ----------------------
    //---------------------------------------------------------------
    private static Logger logger = Logger.getLogger(InheritanceRulesConsole.class.getName());

    /**
     * One entry per column, matching the three headers of getColumnHearders. The first is a master
     * checkbox whose onclick sets every del_grp_ids row checkbox in table_bean_form to its own
     * state; the other two columns get no extra data.
     */
    private static final String[] ms_aColumnHeadersExtraData =
        {
            "<input type=checkbox name=master_check_box onclick='set_all_checkboxes(document.table_bean_form.del_grp_ids, this.checked)'>",
            "", "" };

    /** Search criteria enum values: default all, by rule name, by container name */
    private static final int[] ms_aSearchColumnEnumInts =
        {
            0,
            40,
            41 };
    /** Sorting criteria enum values: default all, by rule name, by container name */
    private static final int[] ms_aSortingColumnEnumInts =
        {
            0,
            24,
            25 };

    public String[] ms_aColumnHeaders;

    /**
     * Source catalog id from the ctg_id parameter, or -1 when absent. It is passed to the
     * default-all search criterion and echoed by display.
     */
    private int m_srcCtgId = -1;
    /**
     * Source hierarchy id from the ctr_id parameter, or -1 when absent. It is used the same way as
     * m_srcCtgId.
     */
    private int m_srcCtrId = -1;

    /**
     * Constructs a new object.
     * @param ctx AustinContext
     * @param request
     * @param out
     * @param iVersionId
     */
    public InheritanceRulesConsole(AustinContext ctx,
        HttpServletRequest request, JspWriter out, int iVersionId)
    {
        super(ctx, request, out, iVersionId);
    }

    /**
     * Initialize
     * @throws AustinException
     */
    public void initialize() throws AustinException {
        // Only the exact value "del" triggers deletion below; any other value, or a missing
        // parameter, just shows the list.
        String sDoIt = getStringParameter("doit", "");
        m_srcCtgId = getIntParameter("ctg_id", -1);
        m_srcCtrId = getIntParameter("ctr_id", -1);

        // The catalog id is checked first, so if both ids are given the title names the catalog.
        // The default-all search still receives both ids.
        if (m_srcCtgId != -1) {
            INamed catalog = m_ctx.getCatalogMgr().getCatalogById(m_srcCtgId);
           m_consoleTable.setTitle(m_ctx.getMessage(ResourceList.INHERITANCE_INFO_INHERITANCE_RULE_FOR_CATALOG,new Object[]{catalog.getName()}).toString());
        }
        else if (m_srcCtrId != -1)
        {
        	INamed categoryTree= m_ctx.getCatalogMgr().getCategoryTreeById(m_srcCtrId);
            m_consoleTable.setTitle(m_ctx.getMessage(ResourceList.INHERITANCE_INFO_INHERITANCE_RULE_FOR_HIERARCHY,new Object[]{categoryTree.getName()}).toString());
        }
        super.initialize();

        // Deletion runs after the base initialization, and its result message is printed before
        // the table is displayed.
        if (sDoIt != null && sDoIt.equals("del"))
        {
            String sResult;
            // The row checkboxes carry rule ids as their values. No checked box gives null, which
            // is replaced by an empty array before the delete.
            String[] pvalinp = ((ServletRequest) m_request)
                .getParameterValues("del_grp_ids");

            // The delete either commits as a whole or, on AustinException, is rolled back. The
            // failure is reported to the user as a message and is not rethrown.
            m_ctx.getDBContext().useTransaction();
            try
            {
                InheritanceRule.delete(m_ctx, new ArrayIdSource(null == pvalinp ? new String[0] : pvalinp));
                m_ctx.getDBContext().commit();
                sResult = m_ctx.getMessage(ResourceList.INHERITANCE_INFO_INHERITANCE_RULE_DELETED ).toString();
            }
            catch (AustinException ae)
            {
                m_ctx.getDBContext().rollback();
                sResult = m_ctx.getMessage(ResourceList.INHERITANCE_INFO_INHERITANCE_RULE_DELETED_FAILED).toString();
            }

            try
            {
                // The write can only fail with IOException, which is wrapped so that callers see
                // AustinException as declared.
                m_out.println(UtilBean.showResult(m_ctx, sResult));
            }
            catch (IOException e)
            {
                throw new AustinException(e);
            }
        }
    }

    /**
     * Get column header for inheritance rules console.
     * @return String[]
     */
    public String[] getColumnHearders()
    {
        // The leading empty header belongs to the checkbox column. The array length also fixes how
        // many cells processTrigoObject fills for each row.
        return new String[]
            {
                "",m_ctx.getMessage(ResourceList.INHERITANCE_INFO_RULE).toString(),
                    m_ctx.getMessage(ResourceList.WORKFLOW_INFO_CONTAINER).toString()};
    }

    /**
     * Get column header extra data
     * @return String[]
     */
    public String[] getColumnHeadersExtraData()
    {
        return ms_aColumnHeadersExtraData;
    }

    /**
     * Get sort columns for inheritance rules console
     * @return int[]
     */
    public int[] getSortColumns()
    {
        return ms_aSortingColumnEnumInts;
    }

    /**
     * Get default sort column for inheritance rules console
     * @return int
     */
    public int getDefaultSortColumn()
    {
        // 24 is the sort value that InheritanceRulesSortCriteria maps to rule-name sorting, so
        // rows start out ordered by rule name.
        return 24;
    }

    /**
     * Get search columns for inheritance rules console
     * @return int[]
     */
    public int[] getSearchColumns()
    {
        return ms_aSearchColumnEnumInts;
    }

    /**
     * Get the default all search criterion for inheritance rules console
     * @return List
     */
    public List getBasicSearchCriterions()
    {
        // The single default-all criterion carries both source ids. When either id is not -1, the
        // query is limited to rules from that exact source pair.
        List <ISearchCriteria> lst = new ArrayList <ISearchCriteria>();

        lst.add(new InheritanceRulesSearchCriteria(m_ctx,
            ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM,
            999999999, m_srcCtgId, m_srcCtrId));

        return lst;
    } //end of getBasicSearchCriterions()

    /**
     * Builds the search criterion for the given search type.
     */
    public ISearchCriteria getSearchCriterion(ConsoleSearchCriteriaEnum csce,
        boolean nonSearch, SearchPredicateEnum spe, String sSearchValue)
    {
        AbstractSearchCriteria scs;

        // The two-argument constructor passes -1 for both source ids. A default-all search built
        // here therefore uses the company-wide query rather than this console's container filter.
        scs = new InheritanceRulesSearchCriteria(m_ctx, csce);
        scs.setNegated(nonSearch);
        scs.setPredicate(spe);
        scs.setSearchData(sSearchValue, true);

        return scs;
    }

    /**
     * Display the inheritance rules console.
     * <p>
     * Do not delete hidden field ctg_id and ctr_id. They are used in reloading
     * console.
     *
     * @exception AustinException
     */
    public void display() throws AustinException
    {
        try
        {
            super.display();

            // The ids are written after the base output and are plain ints, so a console with no
            // filter posts -1 for both.
            m_out.write("<input type=hidden name=ctg_id value=" + m_srcCtgId + ">");
            m_out.write("<input type=hidden name=ctr_id value=" + m_srcCtrId + ">");
        }
        catch (IOException e)
        {
            throw new AustinException(e);
        }
        // end of display()
    }

    /**
     * Builds the sort criteria for the given sorting type and order.
     */
    public ISortCriteria getSortCriteria(ConsoleSortingCriteriaEnum csce,
        SortingOrderEnum soe)
    {
        // Uses the same version value, 999999999, as the search criteria and the fetch query, so
        // sorting covers the same rule rows.
        return new InheritanceRulesSortCriteria(m_ctx, 999999999,
            csce, soe);
    }

    /**
     * Get trigo object set
     * @param ids int[]
     * @return ITrigoObjectSet
     */
    public ITrigoObjectSet getTrigoObjectSet(final int[] ids)
    {
        // The object set is backed by the given ids. Each call to fetchTrigoObjects loads display
        // data for one index range of them.
        return new AbstractTrigoObjectSet(m_ctx, new ArrayIdSource(ids), true)
        {
            /* (non-Javadoc)
             * @see
             * com.ibm.ccd.element.common.AbstractTrigoObjectSet#fetchTrigoObjects(int, int)
             */
            protected void fetchTrigoObjects(int startIndex, int endIndex) throws AustinException
            {
                // Ids for the requested range only. Their order defines the positions in
                // m_trigoObjectArray.
                int[] aObjectIds = m_idSource.getIds(startIndex, endIndex);
                int versionId = 999999999;
                int nIds = aObjectIds.length;
                // For example, ids [12, 7] become "12,7", which fixInStatementMaxExpression turns
                // into the condition on RUL_ID that both union branches reuse.
                String sIdsCommaSepList =
                    DelimitedStringTools.arrayToDelim(aObjectIds, ",");
                String inStatement = DelimitedStringTools.fixInStatementMaxExpression(
                    "RUL_ID IN", sIdsCommaSepList, false);

                // The first branch returns catalog-sourced rules (RUL_SRC_CTR_ID = -1) tagged 'C'
                // with the catalog name. The second returns hierarchy-sourced rules
                // (RUL_SRC_CTG_ID = -1) tagged 'T' with the tree name. A rule that matches neither
                // branch yields no row.
                IQuery query =
                    m_ctx
                        .getDBContext()
                        .newQuery(
                            "\n"
                                + "SELECT RUL_ID, RUL_NAME, CTG_NAME, 'C'\n"
                                + "  FROM TCTG_RUL_INHERITANCE_RULE, TCTG_CTG_CATALOG \n"
                                + "  WHERE " + inStatement + "\n"
                                + "    AND RUL_NEXT_VERSION_ID >=  " + versionId
                                + "\n" + "    AND RUL_VERSION_ID <=  " + versionId
                                + "\n" + "    AND RUL_SRC_CTG_ID = CTG_ID"
                                + "\n"
                                + "    AND RUL_SRC_CTR_ID = -1"
                                + "\n"
                                + "UNION ALL "
                                + "\n"
                                + "SELECT RUL_ID, RUL_NAME, CTR_NAME, 'T'"
                                + "\n"
                                + "  FROM TCTG_RUL_INHERITANCE_RULE, TCTG_CTR_CATEGORY_TREE "
                                + "\n" + "  WHERE " + inStatement + "\n"
                                + "    AND RUL_NEXT_VERSION_ID >=  " + versionId
                                + "\n" + "    AND RUL_VERSION_ID <=  " + versionId
                                + "\n" + "    AND RUL_SRC_CTG_ID = -1"
                                + "\n"
                                + "    AND RUL_SRC_CTR_ID = CTR_ID" );

                // Sized to the requested ids, not to the result rows. Slots whose id returns no
                // row stay null, and processTrigoObject turns them into a null row.
                m_trigoObjectArray = new InheritanceRuleInfo[nIds];

                // Maps each id to its position, because result rows can come back in any order.
                // With ids [12, 7], the map holds 12→0 and 7→1, so a row for rule 7 lands in slot
                // 1.
                FastIntIntHashMap map = new FastIntIntHashMap(nIds);
                for (int i = 0; i < nIds; i++)
                {
                    map.put(aObjectIds[i], i);
                }

                final String[][] arr = (String[][]) query.execute();
                // nIds is reused here as the number of result rows.
                nIds = arr.length;
                for (int i = 0; i < nIds; i++)
                {
                    int id = Integer.parseInt(arr[i][0]);
                    // The fourth column is the branch tag, so only "C" rows are marked as catalog
                    // rules.
                    m_trigoObjectArray[map.get(id)] =
                        new InheritanceRuleInfo(id, arr[i][1], arr[i][2],
                            arr[i][3].equals("C"));
                }
            }
        };
    }

    /* (non-Javadoc)
     * @see com.ibm.ccd.console.common.AbstractConsole#processTrigoObjectSet(com.ibm.ccd.element.interfaces.ITrigoObjectSet)
     */
    public void processTrigoObjectSet(ITrigoObjectSet ts) throws AustinException
    {
    }

    /*
     * (non-Javadoc)
     *
     * @see com.ibm.ccd.console.common.AbstractConsole#processTrigoObject(java.lang.Object, int)
     */
    public String[] processTrigoObject(Object o, int variantIdx)
        throws AustinException
    {
        // A null object, from an id that had no row, produces a null row instead of cells.
        InheritanceRuleInfo ci = (InheritanceRuleInfo) o;
        int col = 0;

        if (ci != null)
        {
            String[] sFields = new String[getColumnHearders().length];

            // The checkbox value is the rule id that initialize reads back from del_grp_ids on
            // delete. Clicking it clears the master checkbox.
            sFields[col++] =
                "<input type=checkbox  onclick='document.table_bean_form.master_check_box.checked=0'"
                    + " name='del_grp_ids' " + "value='" + ci.ruleId + "'>";


            // The second cell is the edit-rule web action's submit control, labelled with the rule
            // name.
            EditInheritanceRuleWA webact = new EditInheritanceRuleWA(m_ctx, ci.ruleId);
            sFields[col++] = webact.getSubmit(ci.ruleName);

           // The icon follows isCatalog: a catalog image for 'C' rows and a category image
           // otherwise, both 16 by 20 and aligned absmiddle.
           String imageProperties = ci.isCatalog?m_ctx.getImageString(ResourceList.CATALOG_IMAGE_INHERITANCE_TREE_CATALOG,16,20,"absmiddle",""):
        	   m_ctx.getImageString(ResourceList.CATEGORY_IMAGE_INHERITANCE_TREE_CATEGORY,16,20,"absmiddle","");
            // Only the container name is escaped here. The rule name reaches the page through the
            // web action's submit markup.
            sFields[col++] = imageProperties+"&nbsp;"+escapeHtml(ci.containerName);

            return sFields;
        }
        return null;
    }

    /* (non-Javadoc)
     * @see com.ibm.ccd.console.common.AbstractConsole#getRowArgumentsForTrigoObject(java.lang.Object)
     */
    public String[] getRowArgumentsForTrigoObject(Object object)
    {
        // Fixes only the checkbox column's width. The other two columns get no row arguments.
        return new String[]
            { "width=10px", "", "" };
    }

    /**
     * @see com.ibm.ccd.console.common.AbstractConsole#getConsoleParameters()
     */
    public String[][] getConsoleParameters()
    {
        return Const.JAVA_LANG_STRING_EMPTY_ARRAY_2D;
    }

    /**
     * Escapes the five HTML-significant characters. A null input returns null. For example,
     * A<B&"C" becomes A&lt;B&amp;&quot;C&quot;.
     */
    private static String escapeHtml(String s)
    {
        if (s == null)
        {
            return null;
        }
        // The builder starts at the input length and grows when an entity replaces a character.
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            switch (c)
            {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Immutable holder for one fetched row. isCatalog is true when the row came from the catalog
     * branch of the fetch query.
     */
    private static class InheritanceRuleInfo
    {
        final int ruleId;
        final String ruleName;
        final String containerName;
        final boolean isCatalog;

        InheritanceRuleInfo(int ruleId, String ruleName, String containerName,
	        boolean isCatalog)
        {
            this.ruleId = ruleId;
            this.ruleName = ruleName;
            this.containerName = containerName;
	        this.isCatalog = isCatalog;
        }
    }

}
