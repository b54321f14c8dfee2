/*
 * Renders the access-privilege console for catalogs or for hierarchies. The constructor picks the
 * container type once from the submenu and keeps it in m_iContainerType, and every query,
 * criterion, set and row action built later follows it. initialize handles a returning delete
 * action: it reads container and role ids from the matching delete web action, removes the
 * role-object mapping and its capability in one transaction, and prints a success or error
 * message. The overrides supply header labels, search and sort column codes and criteria, and
 * non-admin users are limited to object groups they may list. Result ids become a
 * CatalogAccessSet, whose String[] rows processTrigoObject turns into name, role and edit/delete
 * button cells.
 */
package com.ibm.ccd.console.security;

import com.ibm.ccd.console.common.AbstractConsole;
import com.ibm.ccd.console.common.AbstractSearchCriteria;
import com.ibm.ccd.console.interfaces.ISearchCriteria;
import com.ibm.ccd.console.interfaces.ISortCriteria;
import com.ibm.ccd.element.interfaces.ITrigoObjectSet;

import common.context.AustinContext;
import common.enum_.gen.ConsoleSearchCriteriaEnum;
import common.enum_.gen.ConsoleSortingCriteriaEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.enum_.gen.SessionBeanEnum;
import common.enum_.gen.SortingOrderEnum;
import common.error.AustinException;
import common.gendb.GenSecCapCtgAccessPrvTable;
import common.gendb.GenSecCmaCapRoleObjectMap;
import common.gendb.GenSecCmaCapRoleObjectMapTable;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.DelimitedStringTools;
import common.util.StringUtils;
import common.web.webactions.WebAction;
import common.web.webactions.gen.DeleteCtgAccessPrvWA;
import common.web.webactions.gen.DeleteCtrAccessPrvWA;
import common.web.webactions.gen.EditCtgAccessPrvWA;
import common.web.webactions.gen.EditCtrAccessPrvWA;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;

/**
 * The ACG Console, allowing search, sorting
 * and displaying of query results.
 *
 * This class extends <code>AbstractConsole</code> class.
 * Major text strings used in this class are localized.
 * Please refer <code>ResourceList</code> for details.
 *
 */
public class CatalogAccessConsole extends AbstractConsole
{
	public static final String copyright =
        "Licensed Material - Property of Sample Vendor , 5724-I68. " +
        "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Sample Vendor.";
  private static Logger  logger = Logger.getLogger(CatalogAccessConsole.class.getName());

  // search criteria: catalog name, role name, default
  private static final int ms_aSearchColumnEnumInts[] =
  {
    1,
    21,
    0
  };

  // sorting criteria: catalog name, role name, default
  private static final int ms_aSortingColumnEnumInts[] =
  {
    3,
    13,
    0
  };

  // container type: 8 for catalog, 4 for hierarchy
  private int m_iContainerType;

  /**
   * Constructor for CatalogAccessConsole.
   * @param ctx                      AustinContext
   * @param request            HttpServletRequest
   * @param out                     JspWriter
   * @param iSubMenu                        int
   */
  public CatalogAccessConsole(AustinContext ctx, HttpServletRequest request, JspWriter out, int iSubMenu)
  {
    super(ctx, request, out, iSubMenu);
    // Any submenu other than the catalog access page, including an unexpected one, falls to
    // hierarchy type 4.
    m_iContainerType = (m_iSubMenu == ResourceList.PAGE_OBJ_CTG_ACCESS_CONSOLE) ? 8 : 4;
  }

  /**
   * @see AbstractConsole#initialize()
   */
  public void initialize() throws AustinException
  {
    // The base initialization runs before the delete handling, so the context and request fields
    // used below are already set when the web actions are built.
    super.initialize();
    String sDoit = getStringParameter ("doit", "");

    //process for action query from web action and need to display result
    if (DeleteCtgAccessPrvWA.DOIT.equals(sDoit)          ||
        DeleteCtrAccessPrvWA.DOIT.equals(sDoit))
    {
      try
      {
        //get ids
        int iContainerId, iRoleId;
        // Either delete action's DOIT enters this block, but whose parameters are read depends on
        // the container type, not on which DOIT matched.
        if (m_iContainerType == 8)
        {
          DeleteCtgAccessPrvWA webActionCtg = new DeleteCtgAccessPrvWA(m_ctx, m_request);
          iContainerId    = webActionCtg.getCtgId();
          iRoleId         = webActionCtg.getRoleId();
        }
        else
        {
          DeleteCtrAccessPrvWA webActionCtr = new DeleteCtrAccessPrvWA(m_ctx, m_request);
          iContainerId    = webActionCtr.getCtrId();
          iRoleId         = webActionCtr.getRoleId();
        }


        //update
        boolean bIsCommit = false;
        try
        {
          // Both deletes below share this transaction, so the mapping and its capability are
          // removed together or not at all.
          m_ctx.getDBContext().useTransaction();

          //check existed
          GenSecCmaCapRoleObjectMap cmaCapRole =
            GenSecCmaCapRoleObjectMapTable.getByObjectRole(m_ctx,
                                                           iContainerId,
                                                           SessionBeanEnum.getEnumFromIntValue(m_iContainerType).db,
                                                           iRoleId);

          // The lookup is needed because it yields the capability id for the second delete. When
          // no mapping exists, nothing is deleted, the empty transaction still commits and success
          // is reported.
          if (cmaCapRole != null)
          {
            //delete relationship
            GenSecCmaCapRoleObjectMapTable.delByObjectRole(m_ctx,
                                                           iContainerId,
                                                           SessionBeanEnum.getEnumFromIntValue(m_iContainerType).db,
                                                           iRoleId);

            //delete cap
            GenSecCapCtgAccessPrvTable.delByCapId(m_ctx, cmaCapRole.getCapId());
          }
          
          m_ctx.getDBContext().commit();
          // This is set only after commit returns. An AustinException anywhere earlier in the try
          // leaves it false.
          bIsCommit = true;
        }
        catch (AustinException ae)
        {
          //do nothing
        }
        finally
        {
          // The rollback runs on every path that did not commit. This includes runtime exceptions,
          // which still propagate once the rollback is done.
          if (bIsCommit == false) //not commit yet
          {
            m_ctx.getDBContext().rollback();
          }
        }

        // The message depends only on whether the commit happened, so a missing mapping and a real
        // deletion show the same success text.
        if (bIsCommit)
        {
          //update successful
          m_out.println
            (
              UtilBean.showResult
              (
                m_ctx,
                m_ctx.getMessage(ResourceList.ACG_INFO_ACG_SUCCESSFULLY_DELETED).toString()
              )
            );
        }
        else
        {
          //update failed
          m_out.println
            (
              UtilBean.showError
              (
                m_ctx,
                m_ctx.getMessage(ResourceList.CATALOG_ERROR_FAILED_DELETE_ACG).toString()
              )
            );
        }
      }
      catch (IOException ioe)
      {
        // A failure to write the message to the JSP output is rethrown wrapped, since
        // AustinException is the only checked exception initialize declares.
        throw new AustinException(ioe);
      }
    }
  }

  /**
   * @see AbstractConsole#getColumnHearders()
   */
  public String[] getColumnHearders()
  {
    String aRetCol[] = null;

    //determine column
    if (m_iSubMenu == ResourceList.PAGE_OBJ_CTG_ACCESS_CONSOLE)
    {
      // Both branches return three headers, and that count fixes the length of each row array that
      // processTrigoObject builds.
      aRetCol = new String[]
      {
        m_ctx.getMessage(ResourceList.CATALOG_INFO_CATALOG_NAME).toString(),
        m_ctx.getMessage(ResourceList.GENERAL_INFO_ROLE).toString(),
        m_ctx.getMessage(ResourceList.CONSOLE_INFO_ACTION).toString()
      };
    }
    else
    {
      aRetCol = new String[]
      {
        m_ctx.getMessage(ResourceList.CATEGORY_INFO_HIERARCHY_NAME).toString(),
        m_ctx.getMessage(ResourceList.GENERAL_INFO_ROLE).toString(),
        m_ctx.getMessage(ResourceList.CONSOLE_INFO_ACTION).toString()
      };
    }

    return aRetCol;
  }

  /**
   * @see AbstractConsole#getSortColumns()
   */
  public int[] getSortColumns()
  {
    return  ms_aSortingColumnEnumInts;
  }

  /**
   * @see AbstractConsole#getDefaultSortColumn()
   */
  public int getDefaultSortColumn()
  {
    // Code 3 is the first entry of the sort columns, and CatalogAccessSortCriteria orders it by
    // container name, so results start sorted by catalog or hierarchy name.
    return  3;
  }

  /**
   * @see AbstractConsole#getSearchColumns()
   */
  public int[] getSearchColumns()
  {
    return  ms_aSearchColumnEnumInts;
  }

  /**
   * @see AbstractConsole#getBasicSearchCriterions()
   */
  public List getBasicSearchCriterions()
  {
    List aBasicSearchCriterions = new ArrayList();

    // Admins see every privilege of the container type. Other users get a criterion limited to the
    // object groups on which they hold the list action.
    if (m_bIsAdmin == false)
    {
      // The action checked follows the container type: the catalog list action for 8, the
      // hierarchy list action otherwise.
      ArrayList aAuthorizedObjectGroupId
        = m_ctx.getSecurityContext().getObjectGroupsWithObjectAction
            (
              m_iContainerType == 8
                ? ObjectActionInfo.Catalog__list
                : ObjectActionInfo.Hierarchy__list
            );

      CatalogAccessSearchCriteria catalogAccessSearchCriteria =
        new CatalogAccessSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.USER_ACCESSIBLE_ENUM, m_iContainerType);

      catalogAccessSearchCriteria.setPredicate(SearchPredicateEnum.IN_ENUM);
      // The group ids are joined with commas for the IN predicate; for example, groups 5 and 9
      // become "5,9". checkString is given "-1" as the fallback for the joined list. The
      // user-accessible query in CatalogAccessSearchCriteria applies this list to the container's
      // object group id column.
      catalogAccessSearchCriteria.setSearchData(StringUtils.checkString(DelimitedStringTools.arrayListToDelim(aAuthorizedObjectGroupId,","), "-1"));

      // add default search criterion
      aBasicSearchCriterions.add(catalogAccessSearchCriteria);
    }
    else
    {
      // This criterion makes CatalogAccessSearchCriteria return its unfiltered query for the
      // company and object type.
      CatalogAccessSearchCriteria catalogAccessSearchCriteria =
        new CatalogAccessSearchCriteria(m_ctx, ConsoleSearchCriteriaEnum.DEFAULT_ALL_ENUM, m_iContainerType);

      // add default search criterion
      aBasicSearchCriterions.add(catalogAccessSearchCriteria);
    }

    return aBasicSearchCriterions;
  }

  /**
   * @see AbstractConsole#getSearchCriterion(ConsoleSearchCriteriaEnum, boolean, SearchPredicateEnum, String)
   */
  public ISearchCriteria getSearchCriterion(ConsoleSearchCriteriaEnum enConsoleSearchCriteria, boolean bIsNegated,
                                            SearchPredicateEnum enSearchPredicate, String sSearchText)
  {
    CatalogAccessSearchCriteria acgsc =
      new CatalogAccessSearchCriteria(m_ctx, enConsoleSearchCriteria, m_iContainerType);

    // A criterion entered by the user carries its own negation and predicate, and the container
    // type is passed on so that the right table and columns are queried.
    acgsc.setNegated(bIsNegated);
    acgsc.setPredicate(enSearchPredicate);
    acgsc.setSearchData(sSearchText, true);

    return acgsc;
  }

  /**
   * @see AbstractConsole#getSortCriteria(ConsoleSortingCriteriaEnum, SortingOrderEnum)
   */
  public ISortCriteria getSortCriteria(ConsoleSortingCriteriaEnum enConsoleSortingCriteria,
                                       SortingOrderEnum enSortingOrder)
  {
    CatalogAccessSortCriteria acgsc = new CatalogAccessSortCriteria(m_ctx, enConsoleSortingCriteria, enSortingOrder, m_iContainerType);

    return acgsc;
  }

  /**
   * @see AbstractConsole#getTrigoObjectSet(int[])
   */
  public ITrigoObjectSet getTrigoObjectSet(int[] aIds)
  {
    // The set is created writable, and it uses the same container type so that its fetch query
    // matches the tables that were searched.
    ITrigoObjectSet cas = new CatalogAccessSet(m_ctx, aIds, false, m_iContainerType);

    return cas;
  }

  /**
   * @see AbstractConsole#processTrigoObjectSet(ITrigoObjectSet)
   */
  public void processTrigoObjectSet(ITrigoObjectSet cgts)
  {

  }

  /**
   * @see AbstractConsole#getRowArgumentsForTrigoObject(Object)
   */
  public String[] getRowArgumentsForTrigoObject(Object cga)
  {
    return null;
  }

  /**
   * @see AbstractConsole#processTrigoObject(Object, int)
   */
  public String[] processTrigoObject(Object trigoObject, int iColumnId)
  {
    String aRetCol[] = null;
    // Each row is a String[] indexed by the CatalogAccessSet column constants, with the capability
    // id at CMA_CAP_ID.
    String aCatalogAccessArray[] = ((String[])trigoObject);
    try
    {
      int iCol = 0;
      // Sizing from the headers keeps the row and the header count equal. A null row yields an
      // array of three nulls rather than null.
      aRetCol = new String[getColumnHearders().length];
      if (aCatalogAccessArray != null)
      {
        String sContainerName = aCatalogAccessArray[CatalogAccessSet.CONTAINER_NAME];
        // A missing or non-numeric id becomes -1 through checkInt's fallback and still goes into
        // the action buttons.
        int iContainerId = StringUtils.checkInt(aCatalogAccessArray[CatalogAccessSet.CONTAINER_ID], -1);
        String sRoleName = aCatalogAccessArray[CatalogAccessSet.ROL_ROLE_NAME];
        int iRoleId = StringUtils.checkInt(aCatalogAccessArray[CatalogAccessSet.ROL_ROLE_ID], -1);

        aRetCol[iCol++] = sContainerName;
        aRetCol[iCol++] = sRoleName;

        WebAction waEditAcg;
        WebAction waDelAcg;
        // The delete actions created here carry the DOIT values that initialize matches when the
        // button is submitted. The edit action also receives the role name shown in the row.
        if (m_iContainerType == 8)
        {
          waEditAcg = new EditCtgAccessPrvWA(m_ctx, iContainerId, iRoleId, sRoleName);
          waDelAcg  = new DeleteCtgAccessPrvWA(m_ctx, iContainerId, iRoleId);
        }
        else
        {
          waEditAcg = new EditCtrAccessPrvWA(m_ctx, iContainerId, iRoleId, sRoleName);
          waDelAcg  = new DeleteCtrAccessPrvWA(m_ctx, iContainerId, iRoleId);
        }

        //set action for the row
        aRetCol[iCol++] =
          new StringBuffer()
          .append("<table cellpadding=0 cellspacing=0><tr><td>")
          .append(waEditAcg.getSubmit(true))
          .append("</td>")
          .append("<td>")
          .append(waDelAcg.getSubmit(true))
          .append("</td>")
          .append("</tr></table>")
          .toString();
      }
    }
    catch (Exception e)
    {
      // Any exception while building the row is logged with the row's capability id, and the whole
      // row is returned as null.
      logger.error(new StringBuffer().append("Error processing catalog access privilege for id: ").append(((String[])trigoObject)[CatalogAccessSet.CMA_CAP_ID]).toString(), e);
      aRetCol = null;
    }

    return aRetCol;
  }
}
