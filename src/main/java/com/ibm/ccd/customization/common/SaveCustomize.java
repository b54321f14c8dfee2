/*
 * Applies a user's edits of a customizable page to the database in one transaction. The edits are
 * creating or renaming the page, removing, reordering and adding module instances, or deleting the
 * page. makePageChanges is the public entry point: it opens the transaction, calls the private
 * helpers in a fixed order, and commits or rolls back. Helpers throw AustinException when a write
 * touches no rows, which undoes everything done so far. A duplicate page name is signalled with
 * StayOnCustomizeThisPage, and removed instances also get their module class's cleanUpInstance
 * callback.
 */
package com.ibm.ccd.customization.common;

import common.context.AustinContext;
import common.error.AustinException;
import common.gendb.GenPerPagPages;
import common.gendb.GenPerPagPagesTable;
import common.gendb.GenPerParParamsTable;
import common.gendb.GenPerPrfPreferences;
import common.gendb.GenPerPrfPreferencesTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Checks;
import common.util.SQLCommonConst;
import common.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.StringTokenizer;

public class SaveCustomize {
 
  public static final String copyright =
    "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Used to record which module class and instance failed a cleanup.
   */
  private static Logger logger =
    Logger.getLogger(SaveCustomize.class.getName());
  /**
   *  Deletes a page.
   */
  private static void deletePage(AustinContext context, int pageId)
    throws AustinException {
    // Deleting zero rows, for example for a page id not in the context's company, is treated as a
    // failure.
    if (GenPerPagPagesTable.delById(
      context,
      context.getCompanyId(),
      pageId) == 0) {
      throw new AustinException("Error in deleting the page.");
    }
  }

  /**
   *  Creates a new page for the User
   *
   * @return                  The id of the new page
   */
  private static int createNewPageForUser(
    AustinContext context,
    String pageName,
    int userId)
    throws AustinException {
    // Names must be unique within the company, not just per user, so any existing page with this
    // name blocks creation.
    if (GenPerPagPagesTable.getByName(
      context,
      context.getCompanyId(),
      pageName)
      != null) {
      throw new StayOnCustomizeThisPage(
        context.getMessage(
          ResourceList.CUSTOMIZATION_ERROR_PAGE_NAME_ALREADY_EXISTS).toString());
    }

    // The id is taken from the table's sequence before the insert, so it is known for the return
    // value and for the instance steps that follow.
    int pageId = GenPerPagPagesTable.getSequence(context);

    if (GenPerPagPagesTable.insertAll(
      context,
      new GenPerPagPages(
        context.getCompanyId(),
        userId,
        pageId,
        pageName)) == 0) {
      throw new AustinException("Error in creating a new page.");
    }
    return pageId;
  }

  /**
   *  Changes the name of the page.
   */
  private static void changePageName(
    AustinContext context,
    int pageId,
    String pageName)
    throws AustinException {
    GenPerPagPages tempPage =
      GenPerPagPagesTable.getByName(context, context.getCompanyId(), pageName);
    // A page that already carries the name is a conflict only when it is a different page, so
    // saving a page under its own name passes.
    if (tempPage != null && tempPage.getPageId() != pageId) {
      throw new StayOnCustomizeThisPage(
        context.getMessage(
          ResourceList.CUSTOMIZATION_ERROR_PAGE_NAME_ALREADY_EXISTS).toString());
    }

    if (GenPerPagPagesTable.changePageName(
      context,
      new GenPerPagPages(
        context.getCompanyId(),
        Checks.checkUserId(null),
        pageId,
        pageName)) == 0) {
      throw new AustinException("Error in changing the page name.");
    }
  }

  /**
   *  This method calls the cleanUpInstance method of the UserModule as a callback to do its clean up stuff.
   */
  private static void callModuleCleanUps(
    AustinContext context,
    ArrayList instance_id,
    int userId,
    int effCmpId)
    throws AustinException {
    // The map is shared by every callback; only __instance_id__ changes per instance, and it is
    // removed after each call.
    HashMap paramsMap = new HashMap();
    ArrayList temp;
    int i = 0;
    // adding parameters map
    temp = new ArrayList();
    temp.add(Integer.toString(userId));
    paramsMap.put("__user_id__", temp);
    temp = new ArrayList();
    temp.add(Integer.toString(effCmpId));
    paramsMap.put("__effCmpId__", temp);
    // comma separated ids, without the list brackets
    String instance_idList = instance_id.toString();
    // For example, ids 17 and 18 reach the query as "17, 18". Each result row gives an instance id
    // in column 0 and its module class name in column 1.
    String cleanUpInfo_CTL =
      SQLCommonConst.getSvCustomize2QueryStr(
        instance_idList.substring(1, instance_idList.length() - 1));
    String[][] cleanUpInfo =
      context.getDBContext().executeQuery(cleanUpInfo_CTL);
    try {
      // The first failing callback ends the loop, so later instances are not cleaned up. i still
      // points at the failing row for the log message.
      for (i = 0; i < cleanUpInfo.length; ++i) {
        temp = new ArrayList();
        temp.add(cleanUpInfo[i][0]);
        // adding parameters map
        paramsMap.put("__instance_id__", temp);
        UserModule tempUsrModule = 
          (UserModule) Class.forName(
          cleanUpInfo[i][1]).newInstance();
        tempUsrModule.cleanUpInstance(paramsMap);
        paramsMap.remove("__instance_id__");
      }
    } catch (Exception e) {
      logger.warn(
        new StringBuffer().append(
          "Error in cleaning up by module class: ").append(
          ((i < cleanUpInfo.length) ? cleanUpInfo[i][1] : "none")).append(
          " for instance_id: ").append(
          ((i < cleanUpInfo.length) ? cleanUpInfo[i][0] : "none")).append(
          e).toString());
      // The cause is only logged; the thrown exception carries a fixed message.
      throw new AustinException("Error in cleaning up by module class");
    }
  }

  /**
   *  Removes the specified modules from the page and clears up the the parameters data.
   */
  private static void removeInstances(
    AustinContext context,
    int pageId,
    String inst_str,
    int userId,
    int effCmpId)
    throws AustinException {
    ArrayList instance_id = new ArrayList();
    // Ids are comma separated, and a token that isn't a number becomes
    // GenPerPrfPreferencesTable.INSTANCE_ID_DEFAULT_VALUE.
    StringTokenizer stok = new StringTokenizer(inst_str, ",", false);

    while (stok.hasMoreTokens()) {
      int instanceId =
        StringUtils.checkInt(
          stok.nextToken(),
          GenPerPrfPreferencesTable.INSTANCE_ID_DEFAULT_VALUE);
      instance_id.add(new StringBuffer().append(instanceId).append("").toString());

      // The preference row must exist or the whole change fails. The instance's stored parameters
      // are then deleted without checking a count.
      if (GenPerPrfPreferencesTable.delById(context, context.getCompanyId(), instanceId)
        == 0) {
        throw new AustinException("Error in deleting module instances from the page.");
      }
      GenPerParParamsTable.delByInstance(context, context.getCompanyId(), instanceId);
    }
    // Cleanup callbacks run once for all collected ids, after their rows were deleted within the
    // same transaction.
    callModuleCleanUps(context, instance_id, userId, effCmpId);
  }

  /**
   *  Moves the specified instances to their specific orders.
   */
  private static void moveInstances(
    AustinContext context,
    int pageId,
    String inst_str)
    throws AustinException {
    // The list holds order,instanceId pairs, so "2,17,1,18" moves instance 17 to order 2 and
    // instance 18 to order 1. An odd token count makes the second nextToken throw
    // NoSuchElementException, which makePageChanges turns into a rollback.
    StringTokenizer stok = new StringTokenizer(inst_str, ",", false);
    int order;
    while (stok.hasMoreTokens()) {
      order = Checks.checkOrder(stok.nextToken());
      int instanceId =
        StringUtils.checkInt(
          stok.nextToken(),
          GenPerPrfPreferencesTable.INSTANCE_ID_DEFAULT_VALUE);

      if (GenPerPrfPreferencesTable.changeModuleInstanceOrder(
        context,
        new GenPerPrfPreferences(
          context.getCompanyId(),
          instanceId,
          Checks.checkPageId(null),
          Checks.checkModuleId(null),
          order,
          -1))
        == 0) {
        throw new AustinException(
          "Error in moving module instances on the page.");
      }
    }
  }

  /**
   *  Adds the new instances in the page
   */
  private static void addInstances(
    AustinContext context,
    int pageId,
    String inst_str)
    throws AustinException {
    int newInstId;
    // The list holds moduleId,order pairs, so "4,1,9,2" adds module 4 at order 1 and module 9 at
    // order 2, each with minimized 0. An odd token count throws NoSuchElementException, as in
    // moveInstances.
    StringTokenizer stok = new StringTokenizer(inst_str, ",", false);
    while (stok.hasMoreTokens()) {
      // The instance id is StringUtils.checkInt applied to null with default
      // INSTANCE_ID_DEFAULT_VALUE; no token is consumed for it.
      newInstId =
        StringUtils.checkInt(
          null,
          GenPerPrfPreferencesTable.INSTANCE_ID_DEFAULT_VALUE);

      if (GenPerPrfPreferencesTable.insert(
        context,
        new GenPerPrfPreferences(
          context.getCompanyId(),
          newInstId,
          pageId,
          Checks.checkModuleId(stok.nextToken()),
          Checks.checkOrder(stok.nextToken()),
          0))
        == 0) {
        throw new AustinException(
          "Error in adding new module instances to the page.");
      }
    }
  }

  /**
   *  Makes all the changes specified in the input fields of the html
   *  and the database. There can be new pages
   *  created or the existing ones changed. The changes that can be
   *  made are as follows: <ul><li> Add & remove modules </li><li>
   *  Change the order of the modules</li><li> Change the page
   *  name</li><li> Delete the page</li></ul>
   *
   * @return                  The id of the page, 0 if it was deleted
   */
  public static int makePageChanges(
    AustinContext context,
    int userId,
    int effCmpId,
    int pageId,
    String pageName,
    String removedInstances,
    String movedInstances,
    String addedInstances,
    String deleteFlag)
    throws AustinException {

    // Every helper below writes through this transaction, so a failure in any step undoes all
    // earlier steps, including a newly created page.
    context.getDBContext().useTransaction();
    try {
      // "1" deletes the page. Its instances are removed first when a removal list is given; the
      // page itself is removed either way, and 0 is returned.
      if (deleteFlag.equals("1")) {
        if (!removedInstances.equals("-1")) {
          removeInstances(context, pageId, removedInstances, userId, effCmpId);
        }
        deletePage(context, pageId);
        pageId = 0;
      } else {
        // Page id 0 means a new page. It is created under pageName, and its new id is used by the
        // instance steps below; otherwise the existing page is renamed.
        if (pageId == 0) {
          pageId = createNewPageForUser(context, pageName, userId);
        } else {
          changePageName(context, pageId, pageName);
        }
        // A list equal to "-1" skips its step. Removals run before moves, and moves before
        // additions.
        if (!removedInstances.equals("-1")) {
          removeInstances(
            context,
            pageId,
            removedInstances,
            userId,
            effCmpId);
        }
        if (!movedInstances.equals("-1")) {
          moveInstances(context, pageId, movedInstances);
        }
        if (!addedInstances.equals("-1")) {
          addInstances(context, pageId, addedInstances);
        }
      }
      context.getDBContext().commit();
    } catch (StayOnCustomizeThisPage e) {
      // The duplicate-name exception is rethrown unchanged so its localized message reaches the
      // caller. It is caught before the general handler, which would otherwise wrap it, since it
      // is also an AustinException.
      context.getDBContext().rollback();
      throw e;
    } catch (Exception e) {
      context.getDBContext().rollback();
      // Anything else, including a null argument, is wrapped with a generic not-saved message and
      // keeps the original as cause.
      throw new AustinException("<br>Your changes have not been saved.", e);
    } finally {
      // Runs on every path, after the commit or the rollback.
      context.getDBContext().cleanUp();
    }
    // Returns 0 after a deletion, the new id after a creation, and otherwise the id passed in.
    return pageId;
  }
  /**
   * Thrown by both page creation and renaming when the page name is already used in the company.
   */
  public static class StayOnCustomizeThisPage extends AustinException {
    public StayOnCustomizeThisPage(String s) {
      super(s);
    }
  }
}
