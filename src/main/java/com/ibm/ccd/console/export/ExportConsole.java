/*
 * Runs the console that lists export definitions (syndications), built on the base console's
 * request, writer and context. initialize acts on the posted doit action for the rows ticked in
 * syn_checkbox: it either runs each runnable definition in its own transaction or deletes it, then
 * prints one count message per outcome. getBasicSearchCriterions reads the chosen catalog or
 * category tree from the request into two fields and builds the opening search; unless the user is
 * an admin, that search is limited to the object groups allowed to export. Each hit becomes an
 * ExportSet member, and processTrigoObject turns each syndication bean into one HTML cell per
 * column, index-aligned with getColumnHearders and ms_aRowArguments. getConsoleParameters echoes
 * the stored ids so the filter carries over to the next request.
 */
package com.ibm.ccd.console.export;

import com.ibm.ccd.connectivity.common.Distribution;
import com.ibm.ccd.connectivity.common.DistributionGroup;
import com.ibm.ccd.connectivity.common.Syndication;
import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.content.interfaces.ICatalog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.docstore.interfaces.IDoc;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;
import com.ibm.ccd.scheduler.common.JobStatus;
import com.ibm.ccd.scheduler.common.RunningInfo;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.DiffTypeEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.RequestStatusEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SelectionTypeEnum;
import common.enum_.gen.SortingOrderEnum;
import common.enum_.gen.SyndicationTypeEnum;
import common.error.AustinException;
import common.event.Alerts;
import common.event.EventXML;
import common.gendb.GenAppReqRequest;
import common.gendb.GenAppReqRequestTable;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenCtgObmObjectMap;
import common.gendb.GenCtgObmObjectMapTable;
import common.gendb.GenCtgSelSelection;
import common.gendb.GenCtgSelSelectionTable;
import common.gendb.GenCtgSynSyndication;
import common.gendb.GenCtgSynSyndicationTable;
import common.jspTools.UtilBean;
import common.locale.AustinMessage;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.per.modules.ApprovalModule;
import common.security.ObjectActionInfo;
import common.util.ButtonList;
import common.util.Checks;
import common.util.Const;
import common.util.DelimitedStringTools;
import common.util.PersistUtils;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

public class ExportConsole
  extends AbstractConsole
{
  public static final String copyright = "Licensed Material - Property of Example Vendor" + " , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US " + "Government Users Restricted Rights - Use, duplication or disclosure " + "restricted by GSA ADP Schedule Contract with Example Vendor.";
  /**
   * Caches the Class found by classForName so the logger initializer below resolves it only once;
   * it is package-visible and not final.
   */
  static Class feedConsoleClass;
  /**
   * The logger name comes from the class loaded by name, not from ExportConsole; if that class
   * cannot be found, class initialization fails with the NoClassDefFoundError raised by
   * classForName.
   */
  private static Logger logger = Logger.getLogger((feedConsoleClass == null ? (feedConsoleClass = classForName("com.ibm.ccd.console.feed.FeedConsole")) : feedConsoleClass).getName());
  /**
   * Set only by getBasicSearchCriterions. Until that runs it stays 0, and getChosenCatalog and
   * getConsoleParameters report that value.
   */
  private int m_iChosenCatalogId;
  /**
   * Filled the same way as m_iChosenCatalogId. A catalog choice wins over a tree choice when the
   * search is built, but both fields are still stored.
   */
  private int m_iChosenCategoryTreeId;
  /**
   * Despite the prefix this is a per-instance cache, built lazily from localized messages on first
   * use. It holds 13 entries, one per cell that processTrigoObject fills.
   */
  private String[] ms_aColumnHeaders = null;
  /**
   * Attributes for each table cell, in the same column order as the headers. Every row gets this
   * one shared array, so changing an entry affects all rows.
   */
  private static String[] ms_aRowArguments
      = new String[] {
      "align=left",
      "align=left",
      "align=left",
      "",
      "",
      "align=left",
      "",
      "align=left",
      "",
      "align=left",
      "align=left",
      "",
      ""
      };
  /**
   * One search enum code per column, index-aligned with the 13 headers; only the third column
   * carries a nonzero code.
   */
  private static final int[] ms_aSearchColumnEnumInts
      = new int[] {
      0,
      0,
      11,
      0,
      0,
      0,
      0,
      0,
      0,
      0,
      0,
      0,
      0 };
  /**
   * One sort enum code per column, in the same 13-column order; only the second and third columns
   * carry nonzero codes.
   */
  private static final int[] ms_aSortingColumnEnumInts = {
      0,
      2,
      8,
      0,
      0,
      0,
      0,
      0,
      0,
      0,
      0,
      0,
      0 };
  /**
   * Values of the doit request parameter that initialize compares against: this one runs the
   * checked exports and sRM deletes them. Both are public and non-final.
   */
  public static String sGO = "go_sel";
  public static String sRM = "rm_sel";
  /**
   * Constructor.
   *
   * @param ctx An austin context object.
   * @param req An HttpServletRequest object.
   * @param out A JspWriter object.
   * @param sequence A sequence number.
   */
  public ExportConsole(
      AustinContext ctx,
      HttpServletRequest req,
      JspWriter out,
      int sequence)
  {
    super(ctx, req, out, sequence);
  }

  /**
   * Calls the base initialize first so that request parameters and m_ctx are ready. When doit
   * matches neither action, or no checkbox was posted, nothing is run or deleted.
   */
  public void initialize()
      throws AustinException
  {
    super.initialize();
    String sAction = getStringParameter("doit", "");
    // All values posted for the checkbox name. This is null when no row was ticked, and the null
    // is carried into aiSyndicationIds so both action branches are skipped.
    String[] aSyndicationIds
        = m_request.getParameterValues("syn_checkbox");
    int[] aiSyndicationIds;
    if (null != aSyndicationIds)
    {
      aiSyndicationIds
          = new int[aSyndicationIds.length];
      for (int iCounter = 0; iCounter < aSyndicationIds.length; iCounter++)
      {
        // Each posted string goes through checkSyndicationId, so any value the helper rejects
        // turns into its default id rather than stopping the loop here.
        int iSyndicationId
            = Checks.checkSyndicationId(aSyndicationIds[iCounter]);
        aiSyndicationIds[iCounter] = iSyndicationId;
      }
    }
    else
    {
      aiSyndicationIds = null;
    }
    try
    {
      if (sGO.equals(sAction) && null != aiSyndicationIds)
      {

        // The stored value is read and the posted one is saved before they are compared. A second
        // post with the same magic number therefore matches the stored value and runs nothing. A
        // missing stored value falls back to "???" through checkString.
        String sMagicNumberInDB =
            StringUtils.checkString(PersistUtils.getParameter(
                null, m_ctx, null, "magic_number"), "???");
        String sMagicNumber = getStringParameter("magic_number", "");
        PersistUtils.saveParameter(m_ctx, null, "magic_number", sMagicNumber);
        if (!sMagicNumberInDB.equals(sMagicNumber))
        {
          int iSuccess = 0;
          int iFail = 0;
          int iPending = 0;
          // Job ids and run results are collected per checked row at the same index as
          // aiSyndicationIds. Rows that are skipped or fail leave 0 there.
          int[] aiJobIds = new int[aiSyndicationIds.length];
          int[] aiResults = new int[aiSyndicationIds.length];
          for (int i = 0; i < aiSyndicationIds.length; ++i)
          {
            int iSyndicationId = aiSyndicationIds[i];
            // Definitions that canRunSyndication refuses are only counted as pending. No
            // transaction is opened for them and nothing is written.
            if (canRunSyndication(iSyndicationId))
            {
              // Each definition gets its own transaction, so a failure rolls back only that
              // definition's request update and run; earlier commits stay in place.
              m_ctx.getDBContext().useTransaction();
              try
              {
                // get syndication bean by syndication id
                GenCtgSynSyndication genCtgSynSyndication = GenCtgSynSyndicationTable.getById(m_ctx, m_ctx.getSecurityContext().getEffCmpId(), iSyndicationId);
                // update request bean if valid request id
                if (genCtgSynSyndication != null)
                {
                  // Only a definition with a valid linked approval request has that request reset.
                  // It becomes a fresh request by the current user, dated now, with cleared
                  // response fields, status NEW and the export-started message as its text.
                  int iMktMgrRequestId = genCtgSynSyndication.getRequestId();
                  if (Checks.isRequestIdValid(iMktMgrRequestId))
                  {
                    // get mkt mgr request bean
                    GenAppReqRequest genAppReqRequest = GenAppReqRequestTable.getById(m_ctx, m_ctx.getSecurityContext().getEffCmpId(), iMktMgrRequestId);
                    // set values
                    genAppReqRequest.setRequesterId(
                        m_ctx.getSecurityContext().getUserId());
                    genAppReqRequest.setRequestDate(new Date());
                    genAppReqRequest.setRequestTxt(null);
                    genAppReqRequest.setResponseTxt(null);
                    genAppReqRequest.setResponseDate(null);
                    genAppReqRequest.setStatus(RequestStatusEnum.NEW_ENUM.db);
                    genAppReqRequest.setRequestTxt(
                        m_ctx.getMessage(ResourceList.DISTRIBUTION_INFO_GENERATION_OF_CATALOG_EXPORT_STARTED).
                        toString());
                    // update mkt mgr request bean
                    GenAppReqRequestTable.updateAll(m_ctx, genAppReqRequest);
                  }
                }
                Syndication syndication = Syndication.getById(m_ctx,
                    iSyndicationId);
                // runNow is called before commit, so the request update and the scheduling are
                // committed together. The job id is read afterwards from the bean fetched above.
                int iResult = syndication.runNow(m_ctx);
                m_ctx.getDBContext().commit();
                aiJobIds[i] = genCtgSynSyndication.getJobId();
                aiResults[i] = iResult;
                ++iSuccess;
              }
              catch (Exception e)
              {
                // On any failure the transaction is rolled back and the row's id is replaced with
                // the helper's default for a null id. The loop then moves on to the next row.
                m_ctx.getDBContext().rollback();
                ++iFail;
                aiSyndicationIds[i] = Checks.checkSyndicationId(null);
              }
              finally
              {
                // cleanUp runs whether the definition succeeded or failed, before the next
                // definition opens its own transaction.
                m_ctx.getDBContext().cleanUp();
              }
            }
            else ++iPending;
          }
          // For one success the plain localized message is printed. For several, the count is
          // prepended with no separator, so three successes print "3" directly followed by the
          // message text. The fail and pending blocks below follow the same pattern.
          if (iSuccess > 0)
          {
            if (iSuccess == 1)
            {
              AustinMessage sb = m_ctx.getMessage(
                  ResourceList.
                  SCHEDULER_INFO_JOB_SCHEDULED_TO_RUN_IMMEDIATELY);
              m_out.println(UtilBean.showResult(m_ctx, sb.toString()));
            }
            else
            {
              StringBuffer sb = new StringBuffer();
              sb.append(iSuccess);
              sb.append(m_ctx.getMessage(
                  ResourceList.
                  SCHEDULER_INFO_JOB_SCHEDULED_TO_RUN_IMMEDIATELY));
              m_out.println(UtilBean.showResult(m_ctx, sb.toString()));
            }
          }
          if (iFail > 0)
          {
            if (iFail == 1)
            {
              AustinMessage sb = m_ctx.getMessage(
                  ResourceList.SCHEDULER_INFO_JOB_COULD_NOT_BE_RUN);
              m_out.println(UtilBean.showResult(m_ctx, sb.toString()));
            }
            else
            {
              StringBuffer sb = new StringBuffer();
              sb.append(iFail);
              sb.append(m_ctx.getMessage(
                  ResourceList.SCHEDULER_INFO_JOB_COULD_NOT_BE_RUN));
              m_out.println(UtilBean.showResult(m_ctx, sb.toString()));
            }
          }
          if (iPending > 0)
          {
            if (iPending == 1)
            {
              AustinMessage sb = m_ctx.getMessage(
                  ResourceList.SCHEDULER_INFO_JOB_COULD_NOT_BE_RUN_AS_THEY_ARE_CURRENTLY_PENDING);
              m_out.println(UtilBean.showResult(m_ctx, sb.toString()));
            }
            else
            {
              StringBuffer sb = new StringBuffer();
              sb.append(iPending);
              sb.append(m_ctx.getMessage(
                  ResourceList.SCHEDULER_INFO_JOB_COULD_NOT_BE_RUN_AS_THEY_ARE_CURRENTLY_PENDING));
              m_out.println(UtilBean.showResult(m_ctx, sb.toString()));
            }
          }
        }
      }
      // The delete path runs independently of the magic-number check. Each id is deleted on its
      // own, so one failure does not stop the rest.
      if (sRM.equals(sAction) && null != aiSyndicationIds)
      {
        // remove all of the export catalog defs
        int iSuccess = 0;
        int iFail = 0;
        for (int i = 0; i < aiSyndicationIds.length; ++i)
        {
          int iSyndicationId = aiSyndicationIds[i];
          try
          {
            Syndication.deleteById(m_ctx, iSyndicationId);
            ++iSuccess;
          }
          catch (Exception e)
          {
            ++iFail;
            aiSyndicationIds[i] = Checks.checkSyndicationId(null);
          }
        }
        // Unlike the run path, the count is always prepended here, even when it is 1.
        if (iSuccess > 0)
        {
          StringBuffer sb = new StringBuffer();
          sb.append(iSuccess);
          sb.append(m_ctx.getMessage(ResourceList.DISTRIBUTION_INFO_EXPORTS_DELETED_SUCCESSFULLY));
          m_out.println(UtilBean.showResult(m_ctx, sb.toString()));
        }
        if (iFail > 0)
        {
          StringBuffer sb = new StringBuffer();
          sb.append(iFail);
          sb.append(m_ctx.getMessage(ResourceList.DISTRIBUTION_INFO_EXPORTS_CANNOT_DELETE));
          m_out.println(UtilBean.showResult(m_ctx, sb.toString()));
        }
        // Returns right after deleting, so no further setup in this method runs after a delete.
        return;
      }
    }
    catch (Exception e)
    {
      // Any exception from the actions or from printing the messages is wrapped, so callers only
      // see AustinException.
      throw new AustinException(e);
    }
  }

  /**
   * The array is built once per console instance on first call, from m_ctx messages in the current
   * locale. processTrigoObject sizes each row from its length.
   */
  public String[] getColumnHearders()
  {
    if (null == ms_aColumnHeaders)
    {
      ms_aColumnHeaders = new String[] {
      "",
      m_ctx.getMessage(ResourceList.SYNDICATION_LEXICON_TYPE, null),
      "" + m_ctx.getMessage(ResourceList.
                            CATALOG_INFO_IMPORT_NAME_FIELD_TXT, null) + "",
      m_ctx.getMessage(ResourceList.SYNDICATION_LEXICON_CATALOG_ITEMS, null),
      m_ctx.getMessage(ResourceList.SYNDICATION_LEXICON_VERSION, null),
      m_ctx.getMessage(ResourceList.SYNDICATION_LEXICON_MAPPING, null),
      m_ctx.getMessage(ResourceList.SYNDICATION_LEXICON_DESTINATION_SPEC, null),
      m_ctx.getMessage(ResourceList.SYNDICATION_LEXICON_FILE_TYPE, null),
      m_ctx.getMessage(ResourceList.SYNDICATION_LEXICON_CATEGORY_TREE, null),
      m_ctx.getMessage(ResourceList.SYNDICATION_LEXICON_JOB_INFO, null),
      m_ctx.getMessage(ResourceList.SYNDICATION_LEXICON_APPROVAL, null),
      m_ctx.getMessage(ResourceList.SYNDICATION_LEXICON_ALERTS, null),
      m_ctx.getMessage(ResourceList.SYNDICATION_LEXICON_DESTINATION, null),
      };
    }
    return ms_aColumnHeaders;
  }

  public int[] getSortColumns()
  {
    return ms_aSortingColumnEnumInts;
  }

  /**
   * Returns a fixed value; the base console decides how it is used.
   */
  public int getDefaultSortColumn()
  {
    return 8;
  }

  public int[] getSearchColumns()
  {
    return ms_aSearchColumnEnumInts;
  }

  /**
   * Side effect first: the chosen catalog id is read from syn_ctg_id and, if that is not valid,
   * from ctg_id; the category tree id uses syn_ctr_id, then ctr_id. These fields must be set
   * before getChosenCatalog, getChosenCategoryTree or getConsoleParameters can reflect the
   * request. The method returns exactly one criterion either way.
   */
  public List getBasicSearchCriterions()
  {
    m_iChosenCatalogId = Checks.checkCatalogId(
                           getStringParameter("syn_ctg_id", null));
    if (!Checks.isCatalogIdValid(m_iChosenCatalogId))
    {
      m_iChosenCatalogId = Checks.checkCatalogId(
                             getStringParameter("ctg_id", null));
    }
    m_iChosenCategoryTreeId = Checks.checkCategoryTreeId(
                                getStringParameter("syn_ctr_id", null));
    if (!Checks.isCategoryTreeIdValid(m_iChosenCategoryTreeId))
    {
      m_iChosenCategoryTreeId = Checks.checkCategoryTreeId(
                                  getStringParameter("ctr_id", null));
    }
    // on load, include this search criteria
    List l = new ArrayList();
    // Non-admins are limited to the object groups the security context grants the catalog export
    // action. Admins skip the group filter entirely.
    if (!m_bIsAdmin)
    {
      int iObjActId = ObjectActionInfo.Catalog__export;
      ArrayList arrayList
          = m_ctx.getSecurityContext().getObjectGroupsWithObjectAction(
          iObjActId);
      // The group ids are joined with commas for the IN predicate. If no group is found,
      // checkString substitutes "-1", so the IN list is never empty.
      String sObjectGroups
          = DelimitedStringTools.arrayListToDelim(arrayList, ",");
      sObjectGroups = StringUtils.checkString(sObjectGroups , "-1");
      ExportSearchCriteria gobc = null;
      // Precedence: a valid catalog id picks the catalog-scoped criterion, otherwise a valid tree
      // id picks the tree-scoped one, otherwise the unscoped one is used. The same order is
      // repeated in the admin branch below.
      if (Checks.isCatalogIdValid(m_iChosenCatalogId))
      {
        gobc = new ExportSearchCriteria(m_ctx,
            ConsoleSearchCriteriaEnum.USER_ACCESSIBLE_CATALOG_EXPORTS_ENUM,
            999999999);
        gobc.setChosenCatalogId(m_iChosenCatalogId);
      }
      else if (Checks.isCategoryTreeIdValid(m_iChosenCategoryTreeId))
      {
        gobc = new ExportSearchCriteria(m_ctx,
            ConsoleSearchCriteriaEnum.USER_ACCESSIBLE_CATEGORY_TREE_EXPORTS_ENUM,
            999999999);
        gobc.setChosenCategoryTreeId(m_iChosenCategoryTreeId);
      }
      else
      {
        gobc = new ExportSearchCriteria(m_ctx,
            ConsoleSearchCriteriaEnum.USER_ACCESSIBLE_ENUM,
            999999999);
      }
      gobc.setPredicate(SearchPredicateEnum.IN_ENUM);
      gobc.setSearchData(sObjectGroups);
      l.add(gobc);
    }
    else
    {
      // set up a dummy criteria to return default all exports
      ExportSearchCriteria bobc = null;
      if (Checks.isCatalogIdValid(m_iChosenCatalogId))
      {
        bobc = new ExportSearchCriteria(m_ctx,
            ConsoleSearchCriteriaEnum.ALL_CATALOG_EXPORTS_ENUM,
            999999999);
        bobc.setChosenCatalogId(m_iChosenCatalogId);
      }
      else if (Checks.isCategoryTreeIdValid(m_iChosenCategoryTreeId))
      {
        bobc = new ExportSearchCriteria(m_ctx,
            ConsoleSearchCriteriaEnum.ALL_CATEGORY_TREE_EXPORTS_ENUM,
            999999999);
        bobc.setChosenCategoryTreeId(m_iChosenCategoryTreeId);
      }
      else
      {
        bobc = new ExportSearchCriteria(m_ctx,
            ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM,
            999999999);
      }
      l.add(bobc);
    }
    return l;
  }

  /**
   * Builds a user-entered criterion from the given type, negation flag, predicate and data. The
   * true flag is passed to setSearchData together with the raw data.
   */
  public ISearchCriteria getSearchCriterion(ConsoleSearchCriteriaEnum type,
      boolean negated,
      SearchPredicateEnum predicate,
      String data)
  {
    AbstractSearchCriteria gp = null;
    gp = new ExportSearchCriteria(m_ctx, type);
    gp.setNegated(negated);
    gp.setPredicate(predicate);
    gp.setSearchData(data, true);
    return gp;
  }

  /**
   * Every sort uses the same fixed number alongside the caller's column type and order.
   */
  public ISortCriteria getSortCriteria(ConsoleSortingCriteriaEnum type,
      SortingOrderEnum order)
  {
    return new ExportSortCriteria(m_ctx,
                                  999999999,
                                  type, order);
  }

  /**
   * Wraps the search result ids in an ExportSet. The elements that come back from it are cast to
   * GenCtgSynSyndication in processTrigoObject.
   */
  public ITrigoObjectSet getTrigoObjectSet(int[] aSearchResults)
  {
    ExportSet set = new ExportSet(m_ctx, aSearchResults,
                                  false);
    return set;
  }

  public void processTrigoObjectSet(ITrigoObjectSet set)
  {
    // Do Nothing
  }

  /**
   * The argument is ignored; every row shares the same static attribute array.
   */
  public String[] getRowArgumentsForTrigoObject(Object o)
  {
    return ms_aRowArguments;
  }

  /**
   * Fills columns strictly in header order, with i advanced after each cell. Any exception while
   * building a row is logged and null is returned for the whole row. A null bean yields an array
   * of nulls of header length.
   */
  public String[] processTrigoObject(Object o,
      int iRowCounter)
  {
    GenCtgSynSyndication genSyn = (GenCtgSynSyndication)o;
    String[] columns = new String[getColumnHearders().length];
    int i = 0;
    if (genSyn != null)
    {
      try
      {
        // get essential fields
        int iSyndicationId = genSyn.getSyndicationId();
        int iJobId = genSyn.getJobId();
        String sDisabled = "";
        // An empty array stands in when the job id is not valid, so the running test and the later
        // job button work without a null check.
        RunningInfo[] rips = new RunningInfo[0];
        if (Checks.isJobIdValid(iJobId))
        {
          rips = JobStatus.getRunningByJobId(iJobId);
        }
        // A job with any running entry disables the checkbox; sDisabled holds the localized
        // message text, which is inserted directly into the input tag.
        boolean bIsCurrentlyRunning = rips.length > 0 ? true : false;
        if (bIsCurrentlyRunning)
        {
          sDisabled = m_ctx.getMessage(
              ResourceList.CATALOG_INFO_DISABLED).toString();
        }
        // if request id is valid then get request bean
        int iMktMgrRequestId = genSyn.getRequestId();
        GenAppReqRequest genReq = null;
        RequestStatusEnum rse = null;
        // The request bean and its status are looked up only for a valid request id. rse is then
        // used both for the checkbox state here and for the approval column further down.
        if (Checks.isRequestIdValid(iMktMgrRequestId))
        {
          genReq = GenAppReqRequestTable.getById(
              m_ctx, m_ctx.getSecurityContext().getEffCmpId(),
              iMktMgrRequestId);
          rse = RequestStatusEnum.getEnumFromDbName(
              genReq.getStatus());
        }
        // also disable the checkbox while the request has status 4 or 0
        if (genReq != null && rse != null &&
            (rse.num == 4 ||
             rse.num == 0))
        {
          sDisabled = m_ctx.getMessage(
              ResourceList.CATALOG_INFO_DISABLED).toString();
        }
        // set checkbox
        StringBuffer sbTemp = new StringBuffer();
        sbTemp.append("<input type='checkbox' name='syn_checkbox'");
        sbTemp.append(" value='");
        sbTemp.append(iSyndicationId);
        sbTemp.append("' ");
        sbTemp.append(sDisabled);
        sbTemp.append(">");
        columns[ i++ ] = sbTemp.toString();
        // type of syndication
        SyndicationTypeEnum ste = SyndicationTypeEnum.
            getEnumFromDbName(
            genSyn.getType());
        // Six known type numbers each map to a type image. Any other number falls to the default
        // case, which shows the stored db value behind a non-breaking space.
        switch (ste.num)
        {
          case 1:
          {
            columns[ i ] =
                m_ctx.getImageString(
                ResourceList.CATALOG_IMAGE_SYN_TYPE_ITEM_DIFF_VERSIONS, -1, -1,
                "absmiddle");
            break;
          }
          case 2:
          {
            columns[ i ] =
                m_ctx.getImageString(
                ResourceList.CATALOG_IMAGE_SYN_TYPE_ITEM_DIFF_LASTSYN, -1, -1,
                "absmiddle");
            break;
          }
          case 0:
          {
            columns[ i ] =
                m_ctx.getImageString(
                ResourceList.CATALOG_IMAGE_SYN_TYPE_ITEM_ALL, -1, -1,
                "absmiddle");
            break;
          }
          case 3:
          {
            columns[ i ] =
                m_ctx.getImageString(
                ResourceList.CATALOG_IMAGE_SYN_TYPE_IMAGE_ALL, -1, -1,
                "absmiddle");
            break;
          }
          case 4:
          {
            columns[ i ] =
                m_ctx.getImageString(
                ResourceList.CATALOG_IMAGE_SYN_TYPE_IMAGE_UPDATE_VERSIONS, -1,
                -1, "absmiddle");
            break;
          }
          case 5:
          {
            columns[ i ] =
                m_ctx.getImageString(
                ResourceList.CATALOG_IMAGE_SYN_TYPE_IMAGE_UPDATE_LASTSYN, -1,
                -1, "absmiddle");
            break;
          }
          default:
          {
            columns[ i ] = "&nbsp;" + ste.db;
            break;
          }
        }
        ++i;

        // selection (though synd. is for a portion of a cat.)
        GenCtgSelSelection disp_selection = null;
        ICatalog disp_catalog = null;
        int disp_catalogId = Checks.CATALOG_ID_DEFAULT_VALUE;
        int disp_specId = Checks.checkSpecId(null);
        StringBuffer disp_set =
            new StringBuffer();
        // fetch the selection
        if (!Checks.isSelectionIdValid(genSyn.getSelectionId()))
        {
          // create the dummy header selection object for
          // displaying the header
          disp_selection = new GenCtgSelSelection(
              m_ctx.getCompanyId(),
              genSyn.getCatalogId(),
              -1,
              m_ctx.getMessage(
              ResourceList.GENERAL_INFO_ENTIRE_CATALOG).toString(),
              Checks.checkSelectionId(null),
              SelectionTypeEnum.ENTIRECATALOG_ENUM.db,
              GenCtgCtrCategoryTreeTable.ID_DEFAULT_VALUE,
              "N",
              -1);
        }
        else
        {
          disp_selection =
              GenCtgSelSelectionTable.getById(
              m_ctx, m_ctx.getCompanyId(),
              genSyn.getSelectionId());
        }
        // check if valid
        if (disp_selection != null)
        {
          // info to display
          disp_catalogId = genSyn.getCatalogId();
          disp_catalog =
              m_ctx.getCatalogMgr().getCatalogById(
              disp_catalogId);
          // The object map is fetched by the syndication's spec map id with the same fixed number
          // used for both lookup arguments. Its source object id replaces the default spec id only
          // when that id is valid.
          GenCtgObmObjectMap disp_map =
              GenCtgObmObjectMapTable.getByIdVersion(
              m_ctx, m_ctx.getCompanyId(),
              genSyn.getSpecMapId(),
              999999999,
              999999999);
          if (disp_map != null &&
              Checks.isSpecIdValid(disp_map.getSrcObjectId()))
          {
            disp_specId = disp_map.getSrcObjectId();
          }
          String sCollaborationArea = "";
          // add collaboration area indicator
          if (disp_catalog.isCollaborationArea())
          {
            sCollaborationArea = " (Collaboration Area) ";
          }
          // Builds the cell text as the catalog name, a collaboration marker if the catalog is
          // one, a colon, and then the selection name.
          disp_set.append(disp_catalog.getName() + sCollaborationArea + ": ");
          disp_set.append(disp_selection.getSelectionName());
        }
        // Only types 1 and 2 list diffs. Each character of the stored diff string is looked up as
        // a DiffTypeEnum db name, so two characters give "(first, second Items)" with localized
        // names.
        if (ste.num == 1 ||
            ste.num == 2)
        {
          // show the diffs
          disp_set.append("<br>");
          disp_set.append("(");
          boolean first = true;
          char[] adt = genSyn.getDiffTypes().toCharArray();
          for (int counter = 0; counter < adt.length;
               ++counter)
          {
            if (first)
              first = false;
            else
              disp_set.append(", ");
            DiffTypeEnum dte = DiffTypeEnum.
                getEnumFromDbName("" + adt[ counter ]);
            disp_set.append(dte.toString(m_ctx));
          }
          disp_set.append(" Items)");
        }
        // syndication name and charset
        columns[ i ] = genSyn.getName();
        String sEncoding = genSyn.getCharsetName();
        // The encoding is added to the name cell only when one is set and it differs from the
        // default download charset.
        if (sEncoding.length() != 0 &&
            !sEncoding.equals(
            Const.FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE))
        {
          columns[ i ] =
              columns[ i ] + " <br>[encoding: " + sEncoding + "]";
        }
        ++i;

        // catalog, everything
        columns[ i++ ] = disp_set.toString();
        // version
        StringBuffer versionTxt = new StringBuffer();
        String disp_v_name =
            m_ctx.getCatalogMgr().getVersionDisplayName(
            disp_catalog,
            genSyn.getVersionId());
        String disp_v2_name = null;
        // Types 0 and 3 show a single version. Types 1, 2, 4 and 5 show the second version first,
        // then a line break and the first version; unknown types fall back to the single version.
        switch (ste.num)
        {
          case 0:
          case 3:
          {
            versionTxt.
                append(disp_v_name);
            break;
          }
          case 1:
          case 4:
          case 5:
          case 2:
          {
            disp_v2_name =
                m_ctx.getCatalogMgr().getVersionDisplayName(
                disp_catalog,
                genSyn.getVersionId2());

            versionTxt.
                append(disp_v2_name);
            versionTxt.
                append("<br>");
            versionTxt.
                append(disp_v_name);
            break;
          }
          default:
          {
            versionTxt.
                append(disp_v_name);
            break;
          }
        }
        columns[ i++ ] = versionTxt.toString();
        // mapping
        // submit the spec mapping form
        String linkJavascript =
          UtilBean.
          getSubmitButtonJS(m_ctx, m_ctx.getImage(
          ResourceList.
          COMMON_IMAGE_MAPPING_BUTTON),
                            "onClick='submit_ctg_mkt_map_form(" +
                            genSyn.getSpecMapId() + ", " + disp_catalogId + "," + disp_specId + "," + genSyn.getMktplaceSpecId() + "); return false'", true, null);
        columns[ i++ ] = linkJavascript;
        // destination spec
        String disp_spec_name =
            m_ctx.getCatalogMgr().getSpecNameById(genSyn.getMktplaceSpecId());
        disp_spec_name =
            "<a href='' onClick='submit_view_spec_form(\"" +
            genSyn.getMktplaceSpecId()
            + "\"); return false'>" +
            disp_spec_name + "</a>";
        columns[ i++ ] = disp_spec_name;
        // script and parameters
        String sScriptName = genSyn.getFileType();
        common.enum_.Enum e =
            Syndication.mapSyndicationTypeToScriptType(ste);
        String sParamsDocPath = genSyn.getParamsDocPath();
        String sParamsFileName =
            StringUtils.getNameFromPath(StringUtils.
                                        checkString(sParamsDocPath, ""));
        String sInputSpecId = "" + Checks.SPEC_ID_DEFAULT_VALUE;
        // The parameters document is looked up by its stored path. When no document comes back,
        // the file name is cleared so only the script link is shown, and the input spec id stays
        // at its default.
        IDoc doc = m_ctx.getDocStoreMgr().get(sParamsDocPath, false);
        if (null != doc)
        {
          sInputSpecId =
              doc.getAttribute(
              DocAttrsEnum.
              ATTR_SCRIPT_INPUT_SPEC_ID_ENUM.db);
        }
        else
        {
          sParamsFileName = "";
        }
        // Builds the script link, passing the script type number from
        // mapSyndicationTypeToScriptType. When a parameters file name exists, a second link to
        // that document is appended after " / ".
        String sDelimitedText =
            "<a href='' onClick='submit_view_script_form(\"" + sScriptName +
            "\", \"" +
            e.num + "\"); return false'>" + sScriptName + "</a>" +
            (("".equals(sParamsFileName)) ? "" :
             " / " +
             "<a href='' onClick='submit_view_params_form(\"" +
             sParamsDocPath + "\",\"" + sInputSpecId +
             "\"); return false'>" + sParamsFileName + "</a>");
        columns[ i++ ] = sDelimitedText;
        // category tree
        ICategoryTree ctr =
            null;
        // Uses the syndication's own tree when that id is valid, otherwise the catalog's primary
        // tree. The NA message is shown when neither gives a tree with a valid id.
        if (Checks.isCategoryTreeIdValid(genSyn.getCatTreeId()))
        {
          ctr =
              disp_catalog.getCategoryTree(genSyn.getCatTreeId());
        }
        else
        {
          ctr =
              disp_catalog.getPrimaryCategoryTree();
        }
        if (ctr != null && Checks.isCategoryTreeIdValid(ctr.getId()))
        {
          String ctrds =
              "<a href='' onClick='submit_ctr_edit_form(\"" + ctr.getId() +
              "\"); return false'>" +
              ctr.getName() + "</a>";
          columns[ i++ ] = ctrds;
        }
        else
        {
          columns[ i++ ] =
              m_ctx.getMessage(ResourceList.
                               APPROVALS_INFO_NA).toString();
        }
        // job log
        ButtonList even_buttons = new ButtonList();
        // The job button is added only for a valid job id. It reuses the running-info array
        // fetched at the top, so the job status is checked once per row.
        if (Checks.isJobIdValid(iJobId))
        {
          even_buttons.addButton(JobStatus.getHTMLforJob(m_ctx,
              iJobId,
              m_ctx.getMessage(
              ResourceList.DISTRIBUTION_INFO_VIEW_INFO_FOR_EXPORT_JOB).
              toString(), rips));
        }
        String even_butt = even_buttons.toString();
        columns[ i++ ] = even_butt;
        // approval status
        if (!Checks.isRequestIdValid(iMktMgrRequestId))
        {
          String sNA =
              m_ctx.getMessage(ResourceList.
                               APPROVALS_INFO_NA).toString();
          columns[ i ] = sNA;
        }
        else
        {
          if (genReq != null && rse != null)
          {
            if (rse.num == 5)
            {
              columns[ i ] = "-";
            }
            else
            {
              MessageBundle.Image im =
                  ApprovalModule.getStatusImage(m_ctx, rse);
              if (im != null)
              {
                String sImage =
                    UtilBean.
                    getSubmitButtonJS(m_ctx, im,
                "onClick='submit_request_detail_form(\"" + iMktMgrRequestId +
                    "\"); return false'", true, null).toString();
                columns[ i ] = sImage;
              }
            }
          }
        }
        ++i;
        // The alert cell is built from the DB_TO_MKT event name, keyed by this syndication's id.
        columns[ i++ ] = Alerts.checkAlert(m_ctx,
                                           EventXML.eventName[ EventXML.DB_TO_MKT ], "synid",
                                           Integer.toString(iSyndicationId));
        // distribution
        Distribution[] distributions =
            Distribution.getByIdList(m_ctx, genSyn.getDistributions());
        DistributionGroup[] distributionGroups =
            DistributionGroup.getByIdList(m_ctx,
                                          genSyn.getDistributionGroups());
        StringBuffer sbDistributions = new StringBuffer();
        // Null entries are skipped among the distributions, while every group's display string is
        // appended; all of them are concatenated into the last cell.
        for (int j = 0; j < distributions.length; j++)
        {
          if (distributions[ j ] != null ) sbDistributions.append(distributions[ j ].getHtmlDisplayString("submit_edit_distribution"));
        }
        for (int j = 0; j < distributionGroups.length; j++)
        {
          sbDistributions.append(distributionGroups[ j ].
                                 getHtmlDisplayString("submit_edit_distribution_group"));
        }
        columns[ i++ ] = sbDistributions.toString();
      }
      catch (Exception e)
      {
        logger.error("Error processing export for syn id: "+genSyn.getSyndicationId() , e);
        return null;
      }
    }
    return columns;
  }

  /**
   * Returns false when the syndication bean is missing, when its request bean cannot be loaded, or
   * when the request status is unknown or number 4. Returns true when there is no valid request id
   * or the status is anything else.
   */
  private boolean canRunSyndication(int iSyndicationId)
      throws AustinException
  {
    boolean bCanRun = false;
    // get syndication bean by syndication id
    GenCtgSynSyndication genCtgSynSyndication =
        GenCtgSynSyndicationTable.getById(m_ctx,
        m_ctx.getSecurityContext().getEffCmpId(),
        iSyndicationId);
    if (genCtgSynSyndication != null)
    {
      int iMktMgrRequestId = genCtgSynSyndication.getRequestId();
      if (!Checks.isRequestIdValid(iMktMgrRequestId))
      {
        // if there is no request then it can be run
        return true;
      }
      // get request bean
      GenAppReqRequest genAppReqRequest = GenAppReqRequestTable.getById(
          m_ctx, m_ctx.getSecurityContext().
          getEffCmpId(), iMktMgrRequestId);
      if (genAppReqRequest != null)
      {
        RequestStatusEnum rse =
                                RequestStatusEnum.getEnumFromDbName(
                                genAppReqRequest.getStatus());
        // definition is runnable unless its request is still pending
        if (rse != null && rse.num != 4)
        {
          bCanRun = true;
        }
      }
    }
    return bCanRun;
  }

  public int getChosenCatalog()
  {
    return m_iChosenCatalogId;
  }

  public int getChosenCategoryTree()
  {
    return m_iChosenCategoryTreeId;
  }

  /**
   * The parameter names match the ones getBasicSearchCriterions reads first, so passing these
   * values back keeps the chosen catalog or tree on the next request. The sequence is always "1".
   */
  public String[][] getConsoleParameters()
  {
    String[][] s = new String[][]
    { {"sequence", "1"},
    {
    "syn_ctg_id", m_iChosenCatalogId + ""},
    {
    "syn_ctr_id", m_iChosenCategoryTreeId + ""}
    };
    return s;
  }
  /**
   * Turns the checked ClassNotFoundException into an unchecked NoClassDefFoundError, so that it
   * can be thrown from a static field initializer.
   */
  static Class classForName(String name) { try { return Class.forName(name); } catch (ClassNotFoundException cnfe) { throw new NoClassDefFoundError(cnfe.getMessage()); } }
}
