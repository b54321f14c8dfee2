/*
 * Serves XML requests that keep a user's left navigation module windows in the database and list
 * the modules the user may open. doPost picks one of four handlers from the doit parameter, runs
 * it inside a database transaction, and writes either the handler's buffered XML or a single error
 * element inside a moduleStateServer root. A user's window rows form a doubly linked list through
 * previous and next window ids, with -1 marking either end; add appends at the tail and
 * removeWindow unlinks a row by relinking its neighbours. refreshModuleList stores its context in
 * a static field that both _sort helpers read for collation and access checks, so those helpers
 * work only after that assignment.
 */
package com.ibm.ccd.modules.common;

import com.ibm.ccd.content.controls.CatalogCtrls;
import com.ibm.ccd.element.common.DbContainer;

import common.appsvr.current.context.FuzaoRequest;
import common.context.AustinContext;
import common.db.IQuery;
import common.db.QueryExec;
import common.enum_.gen.CategoryTreeTypeEnum;
import common.enum_.gen.ModuleStateServerEnum;
import common.enum_.gen.ModuleStateServerErrEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.gendb.GenCtgCtrCategoryTreeTable;
import common.gendb.GenPerLftLeftnav;
import common.gendb.GenPerLftLeftnavTable;
import common.logger.Logger;
import common.security.ObjectActionInfo;
import common.util.Configuration;
import common.util.Const;
import common.util.FuzaoThread;
import common.util.StringUtils;
import common.util.common.Attributes;
import common.util.interfaces.IAttributes;
import common.web.webobjects.controls.SelectInputCtrl;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ModuleStateServer extends HttpServlet {
    public final static String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = Logger.getLogger(ModuleStateServer.class.getName());

    private final static int TIMEOUT = 3;
    /**
     * Shared by every request; set by refreshModuleList just before the _sort helpers run, because
     * their comparators and access checks read it instead of taking a parameter. refreshModuleList
     * is synchronized so that no other call replaces it mid-sort.
     */
    private static AustinContext _ctx;
    /**
     * Permission checked against each tree's object group in the DbContainer _sort helper; trees
     * without it are left out of the module list.
     */
    private static int objectActionId = ObjectActionInfo.Hierarchy__list;

    /*
	* service method that overrides the default method of  the HTTPServlet class.
	* This method calls the doPost, which is in this class
	*/

    public void doGet(HttpServletRequest request, HttpServletResponse response) throws IOException {
        doPost(request, response);
    }

    /*
	* doPost reads the context object from the session
	* This method builds the XML output to be served up by the servlet
	*/

    public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException {
        response.setContentType("text/xml;charset=UTF-8");
        PrintWriter out = response.getWriter();
        try {
            FuzaoThread.registerJSP("ModuleStateServer");

            request = new FuzaoRequest(request);

            // The context must already be in the session under "ctx"; if it is absent, the first
            // use inside the inner try fails, which is caught there and answered with the generic
            // error.
            AustinContext ctx = (AustinContext) request.getSession().getAttribute("ctx");

            //The requested operation
            String doit = StringUtils.checkString(request.getParameter("doit"), "");

            // Every path through the inner try and its catch assigns this before it is read below.
            common.enum_.Enum retval;
            //generate xml and puts into StringBuffer.
            StringBuffer content = new StringBuffer();

            //output the xml
            out.println("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
            out.println("<moduleStateServer>\n");

            try {
                // Starts the transaction that the commit below or the rollback in the catch ends;
                // all handler database work shares it.
                ctx.getDBContext().useTransaction();

                // Maps the doit text through the enum's database names; the enum's number then
                // selects the handler, so 0 means windowState, 1 add, 2 remove and 3
                // refreshModuleList.
                common.enum_.Enum op = ModuleStateServerEnum.getEnumFromDbName(doit);
                if (op != null) {
                    switch (op.num) {
                        case 0:
                            retval = windowState(request, response, content, ctx);
                            break;
                        case 1:
                            retval = add(request, response, content, ctx);
                            break;
                        case 2:
                            retval = remove(request, response, content, ctx);
                            break;
                        case 3:
                            retval = refreshModuleList(request, response, content, ctx);
                            break;
                        default:
                            retval = ModuleStateServerErrEnum.E_UNKNOWN_METHOD_ENUM;
                            break;
                    }
                } else {
                    retval = ModuleStateServerErrEnum.E_UNKNOWN_METHOD_ENUM;
                }

                // Reached whenever a handler returns normally, including when it returns a non-OK
                // value such as a timeout, so work done before that return is committed.
                ctx.getDBContext().commit();
            } catch (Throwable t) {

                // Any Throwable lands here, including a NumberFormatException from a missing or
                // non-numeric windowId and the AustinExceptions thrown for unexpected row counts.
                // A failed rollback is only logged and the generic error is still reported.
                try {
                    ctx.getDBContext().rollback();
                } catch (Exception e) {
                    logger.error("failed to rollback");
                }
                retval = ModuleStateServerErrEnum.E_GENERIC_ENUM;
            }

            if (retval != ModuleStateServerErrEnum.E_OK_ENUM) {
                // The enum's database name becomes the id attribute, so the client receives an
                // error code rather than a message.
                out.println("  <error id=\"" + retval.db + "\"/>");
            } else {
                out.println(content);
            }

            out.println("</moduleStateServer>");

            out.close();
        } finally {
            // Runs even when getting the writer or writing output throws, undoing the registerJSP
            // call above.
            FuzaoThread.unregisterThread();
        }
    }

    /*
	* remove deletes the given window from the user's module list
	*/

    private static ModuleStateServerErrEnum remove(HttpServletRequest request, HttpServletResponse response, StringBuffer content, AustinContext ctx) throws AustinException {

        // A missing or non-numeric windowId throws here, which doPost reports as the generic
        // error.
        int windowId = Integer.parseInt(request.getParameter("windowId"));

        // If no row has this id, nothing is locked or deleted and the call still reports success.
        GenPerLftLeftnav pl = GenPerLftLeftnavTable.getByWindowId(ctx, ctx.getCompanyId(), windowId);

        if (pl != null) {
            //lock the table for concurrency control
            IQuery q = QueryExec.leftNavLockUserModulesQ(ctx, ctx.getCompanyId(), ctx.getSecurityContext().getUserId());
            try {
                // A failure to take the lock on the user's module rows is reported as a timeout
                // rather than rethrown, so doPost commits instead of rolling back.
                q.execute();
            } catch (AustinException exe) {
                return ModuleStateServerErrEnum.E_TIMEOUT_ENUM;
            }

            //normalize windows and maintain linked list	
            removeWindow(ctx, pl);

            // Catalog explorer windows may have a remembered category tree stored under their
            // window id, which is cleared so it does not outlive the window.
            if (pl.getModuleMoniker().indexOf("CatalogExplorer") != -1) {
                removeUsrSettingForLastSavedCtrTree(ctx, windowId);
            }
        }

        return ModuleStateServerErrEnum.E_OK_ENUM;
    }

    private static boolean removeUsrSettingForLastSavedCtrTree(AustinContext ctx, int windowId) {

        boolean removed = false;

        try {
            // The user setting holds a flattened attribute set keyed by window id; an absent
            // setting becomes "" before unflattening.
            IAttributes inst = Attributes.unflatten(StringUtils.checkString(ctx.getSecurityContext().getUserSettingValue(UserSettingEnum.REMEMBERED_CATEGORY_TREE_ID_ENUM.db, "DEFAULT_INSTANCE"), ""));
            if (inst != null) {
                if (windowId != -1) {
                    // The setting is written back only when a key was actually deleted, so a
                    // window with no remembered tree causes no write.
                    if (inst.deleteAttribute(windowId + "") != null) {
                        removed = true;
                        ctx.getSecurityContext().setUserSettingValue(UserSettingEnum.REMEMBERED_CATEGORY_TREE_ID_ENUM.db, "DEFAULT_INSTANCE", inst.flatten());
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as an unparsable setting, is reported only as false and does not
            // abort the removal.
            removed = false;
        }

        return removed;

    }

    public static void removeWindows(AustinContext ctx, IQuery q1, int company_id) throws AustinException {

        //lock the table for concurrency control
        IQuery q = QueryExec.leftNavLockCmpModulesQ(ctx, ctx.getCompanyId());
        // Locks the rows for the whole company before the rows selected by q1 are fetched and
        // unlinked one by one.
        q.execute();
        GenPerLftLeftnav[] gpll = (GenPerLftLeftnav[]) q1.execute(GenPerLftLeftnavTable.inst());
        for (int i = 0; i < gpll.length; i++) {
            // Each row is read again by id before unlinking, because earlier removals in this loop
            // may have changed its previous and next links.
            removeWindow(ctx, GenPerLftLeftnavTable.getByWindowId(ctx, ctx.getCompanyId(), gpll[i].getWindowId()));
        }
    }

    private static void removeWindow(AustinContext context, GenPerLftLeftnav gpl) throws AustinException {

        if (gpl == null) return; //just say no.  Dont really want to throw an exception

        // Neighbours are fetched before the delete so their links can be repaired afterwards. For
        // example, with windows 3, 5 and 7 linked in order, removing 5 deletes it, sets 3's next
        // to 7 and sets 7's prev to 3.
        int prevId = gpl.getWindowPrev();

        GenPerLftLeftnav prevGpl = null;
        if (prevId != -1) {
            prevGpl = GenPerLftLeftnavTable.getByWindowId(context, context.getCompanyId(), prevId);
        }

        int nextId = gpl.getWindowNext();
        GenPerLftLeftnav nextGpl = null;
        if (nextId != -1) {
            nextGpl = GenPerLftLeftnavTable.getByWindowId(context, context.getCompanyId(), nextId);
        }

        //remove the main window
        int i = GenPerLftLeftnavTable.delByWindowId(context, context.getCompanyId(), gpl.getWindowId());

        // Any count other than one aborts the transaction through doPost's rollback, leaving the
        // list unchanged.
        if (i != 1) throw new AustinException("Got unexpected delete count [" + i + "] for " + gpl);

        //fix up the left
        if (prevGpl != null) {

            // When the removed row was the tail, nextId is -1, so the previous row becomes the new
            // tail.
            prevGpl.setWindowNext(nextId);

            i = GenPerLftLeftnavTable.updateWindowPrevNext(context, prevGpl);
            if (i != 1) throw new AustinException("Got unexpected update count [" + i + "] for " + prevGpl);
        }

        //fix up the right
        if (nextGpl != null) {

            // When the removed row was the head, prevId is -1, so the next row becomes the new
            // head.
            nextGpl.setWindowPrev(prevId);

            i = GenPerLftLeftnavTable.updateWindowPrevNext(context, nextGpl);
            if (i != 1) throw new AustinException("Got unexpected update count [" + i + "] for " + nextGpl);
        }
    }

    private static ModuleStateServerErrEnum add(HttpServletRequest request, HttpServletResponse response, StringBuffer content, AustinContext ctx) throws AustinException {

        String moniker = StringUtils.checkString(request.getParameter("moniker"), "");
        String save_param = StringUtils.checkString(request.getParameter("save_param"), "");

        int previd = -1;
        int nextid = -1;
        GenPerLftLeftnav gpln = null;
        //fetch the last window for this user

        IQuery q = QueryExec.leftNavGetLastWindowQ(ctx, ctx.getCompanyId(), ctx.getSecurityContext().getUserId());
        GenPerLftLeftnav[] gpls = null;

        try {
            // A failure of the last-window query is reported as a timeout, so doPost commits
            // rather than rolling back.
            gpls = (GenPerLftLeftnav[]) q.execute(GenPerLftLeftnavTable.inst());
        } catch (AustinException exe) {
            return ModuleStateServerErrEnum.E_TIMEOUT_ENUM;
        }

        // With no existing windows, previd stays -1 and the new window becomes both head and tail
        // of the list.
        if (gpls != null && gpls.length > 0) {
            gpln = gpls[0];
            previd = gpln.getWindowId();
        }

        int windowid = GenPerLftLeftnavTable.getSequence(ctx);

        // The new window is appended at the tail and opens maximized. For example, if the last
        // window is 7 and the sequence gives 9, then 9 is inserted with prev 7 and next -1, and
        // 7's next becomes 9.
        GenPerLftLeftnav gpln1 = new GenPerLftLeftnav(windowid, ctx.getCompanyId(), ctx.getSecurityContext().getUserId(), moniker, save_param, "Y", previd, nextid);

        if (gpln != null) {
            //Update the last window by setting the next window
            gpln.setWindowNext(windowid);
            int i = GenPerLftLeftnavTable.updateWindowPrevNext(ctx, gpln);
            // An update count other than one means the old tail row vanished after it was read;
            // the exception makes doPost roll back.
            if (i != 1) throw new AustinException("concurrent delete");
        }

        GenPerLftLeftnavTable.insertAll(ctx, gpln1);

        // The new id is returned to the client so later windowState and remove requests can name
        // this window.
        content.append("<windowId>" + windowid + "</windowId>\n");

        return ModuleStateServerErrEnum.E_OK_ENUM;
    }

    private static ModuleStateServerErrEnum windowState(HttpServletRequest request, HttpServletResponse response, StringBuffer content, AustinContext ctx) throws AustinException {

        int windowId = Integer.parseInt(request.getParameter("windowId"));
        String save_param = StringUtils.checkString(request.getParameter("save_param"), "");

        // Only the value "true", in any case, stores "Y"; every other value, including an absent
        // parameter whose default is "Y", stores "N".
        String maximized = StringUtils.checkString(request.getParameter("maximized"), "Y").toUpperCase();
        if (maximized.equals("TRUE")) {
            maximized = "Y";
        } else {
            maximized = "N";
        }

        // Only the maximized flag is saved from this object, so the empty moniker and the -1 links
        // are placeholders.
        GenPerLftLeftnav gpln = new GenPerLftLeftnav(windowId, ctx.getCompanyId(), ctx.getSecurityContext().getUserId(), "", save_param, maximized, -1, -1);


        GenPerLftLeftnavTable.updateMaximizedState(ctx, gpln);

        return ModuleStateServerErrEnum.E_OK_ENUM;
    }


    private static synchronized ModuleStateServerErrEnum refreshModuleList(HttpServletRequest request, HttpServletResponse response, StringBuffer content, AustinContext ctx) throws AustinException {

        content.append("<module moniker=\"Alerts\"/>\n");
        content.append("<module moniker=\"Bookmarks\"/>\n");
        // The Document Store module is listed only when the enable_docstore_browser setting is
        // "true", in any case.
        if ("true".equalsIgnoreCase(Configuration.getValue("enable_docstore_browser", "false")))  // there is a config option
        {
            content.append("<module moniker=\"Document Store\"/>\n");
        }
        content.append("<module moniker=\"Last Visited\"/>\n");
        content.append("<module moniker=\"Selections\"/>\n");
        if (ctx.getSecurityContext().hasAccess(ObjectActionInfo.PAGE_OBJ_SPECS_CONSOLE__view)) {
            content.append("<module moniker=\"Spec Explorer\"/>\n");
        }
        content.append("<module moniker=\"WPC Applications\"/>\n");
        SelectInputCtrl ctCtrl = CatalogCtrls.newDropDownCatalogs(ctx, "ctg_id");
        _ctx = ctx;
        // Catalog names come from the labels of the catalog drop-down, sorted with the user's
        // locale collator through _ctx.
        String[] cats = _sort(ctCtrl.getOptionLabels());
        for (int i = 0; i < cats.length; i++) {
            content.append("<module moniker=\"CatalogExplorer::" + StringUtils.escapeForHTML(cats[i]) + "\"/>\n");
        }

        // Organization trees are listed from both the user's company and company -2, each set
        // sorted separately, and category trees come last.
        DbContainer[] orgs = GenCtgCtrCategoryTreeTable.getByType(ctx, ctx.getCompanyId(), CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM.db);
        // organization trees stored under company id -2
        DbContainer[] constantOrgs = GenCtgCtrCategoryTreeTable.getByType(ctx, -2, CategoryTreeTypeEnum.ORGANIZATION_TREE_ENUM.db);
        DbContainer[] trees = GenCtgCtrCategoryTreeTable.getByType(ctx, ctx.getCompanyId(), CategoryTreeTypeEnum.CATEGORY_TREE_ENUM.db);

        content.append(_sort(orgs, "OrganizationExplorer"));
        content.append(_sort(constantOrgs, "OrganizationExplorer"));
        content.append(_sort(trees, "CategoryTreeExplorer"));

        return ModuleStateServerErrEnum.E_OK_ENUM;
    }

    private static String[] _sort(String[] sa) {
        ArrayList list = new ArrayList();
        // Copying into a list lets Collections.sort reorder the names; an empty input gives an
        // empty array.
        for (int i = 0; i < sa.length; i++) {
            list.add(sa[i]);
        }

        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return _ctx.getLocaleContext().getCollator().compare((String) o1, (String) o2);
            }
        });
        return (String[]) list.toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
    }

    private static String _sort(DbContainer[] dbContainers, String module) {

        StringBuffer buf = new StringBuffer();
        ArrayList list = new ArrayList();

        //First check if user can access all the trees/populate list
        for (int i = 0; i < dbContainers.length; i++) {
            int objGroup = dbContainers[i].getObjectGroupId();
            // Trees whose object group lacks the list permission are dropped before sorting, so
            // they never appear in the output.
            if (_ctx.getSecurityContext().hasAccess(objectActionId, objGroup)) {
                list.add(dbContainers[i]);
            }
        }

        Collections.sort(list, new Comparator() {
            public int compare(Object o1, Object o2) {
                return _ctx.getLocaleContext().getCollator().compare(((DbContainer) o1).getName(), ((DbContainer) o2).getName());
            }
        });

        for (int i = 0; i < list.size(); i++) {
            // Each moniker joins the module prefix and the HTML-escaped tree name with "::", for
            // example OrganizationExplorer::Sales.
            buf.append("<module moniker=\"" + module + "::" + StringUtils.escapeForHTML(((DbContainer) list.get(i)).getName()) + "\"/>\n");
        }
        return buf.toString();
    }
}
