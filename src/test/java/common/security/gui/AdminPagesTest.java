/*
 * Drives the administration pages of the web application, which is started once for the class, as
 * a signed-in user clicks them. Forms are filled by input name, and links are followed by finding
 * the text of their JavaScript calls through WebAppFixture. Each outcome is then checked both in
 * the returned page and by reading tables through the generated database classes or the security
 * context. The shared context ctx, signed in as Admin, seeds roles, users and logs before a page
 * is opened and reads the results back afterwards. Rows a test adds stay for later tests unless
 * that test deletes them.
 */
package common.security.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ibm.ccd.content.common.UserDefinedLog;
import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.perf.common.PerfLog;
import common.context.AustinContext;
import common.enum_.gen.SaveEventTypeEnum;
import common.error.AustinException;
import common.gendb.GenCtgUleUserLogEntry;
import common.gendb.GenEvtCcpCalendarCmpPrefTable;
import common.gendb.GenPfmPpiProfileInfoTable;
import common.gendb.GenSecObgObjectGroupTable;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.gendb.GenSecUrmUserRoleMap;
import common.gendb.GenSecUrmUserRoleMapTable;
import common.locale.ResourceList;
import common.security.ObjectActionInfo;
import common.setup.SetupFixture;
import common.setup.WebAppFixture;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.TreeSet;

import javax.servlet.http.HttpServletRequest;

import org.htmlunit.CollectingAlertHandler;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlCheckBoxInput;
import org.htmlunit.html.HtmlInput;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The pages of the user, role, access-control, user-defined log, company-setting and administration
 * jobs, used as a user clicks them on the in-process web application; each result is read in the
 * next page and in the database.
 */
public class AdminPagesTest {

    /**
     * Signed in as Admin in start() and shared by every test, so it is only usable after start()
     * has run.
     */
    private static AustinContext ctx;

    /**
     * The web application is started before login(), which asserts that Admin/admin validates and
     * so fails the whole class if that sign-in is refused.
     */
    @BeforeClass
    public static void start() throws Exception {
        // the performance pages show what is collected at depth 5
        WebAppFixture.start(new HashMap<String, String>(Collections.singletonMap("profiling_info_collection_depth", "5")));
        ctx = SetupFixture.login();
    }

    @AfterClass
    public static void stop() throws Exception {
        WebAppFixture.stop();
    }

    /** Opens a page from the site map, the menu of every page that the home page links to. */
    public static HtmlPage open(WebClient web, String page) throws Exception {
        // Every navigation starts again from the home page, so what can be reached depends on the
        // link text and on what the signed-in user is shown; getAnchorByText throws when no anchor
        // has that text.
        HtmlPage home = web.getPage(WebAppFixture.url("/jspTools/my_home.jsp"));
        HtmlPage map = home.getAnchorByText("Site map").click();
        // The anchor is matched by its whole visible text, such as "Adm sec users".
        return map.getAnchorByText(page).click();
    }
    /**
     * Sets inputs from alternating name/value arguments: set(page, "email", "a@b") sets the first
     * element named email. An odd count throws ArrayIndexOutOfBoundsException at the last name,
     * and an element that is not an HtmlInput throws ClassCastException.
     */
    public static void set(HtmlPage page, String... nameValues) {
        for (int i = 0; i < nameValues.length; i += 2) {
            ((HtmlInput) page.getElementsByName(nameValues[i]).get(0)).setValue(nameValues[i + 1]);
        }
    }

    /**
     * Several boxes share a name such as role_stat and differ only by value, for example a role
     * id, so the box is picked by both.
     */
    public static void check(HtmlPage page, String name, String value, boolean checked) {
        // With no matching box this gives null, and setChecked then throws NullPointerException.
        HtmlCheckBoxInput box = page.getFirstByXPath("//input[@name='" + name + "' and @value='" + value + "']");
        box.setChecked(checked);
    }

    /**
     * Replaces the client's alert handler with one that appends each alert message to the returned
     * list, so later clicks can be inspected; a second call detaches the list returned earlier.
     */
    public static List<String> alerts(WebClient web) {
        List<String> alerts = new ArrayList<String>();
        web.setAlertHandler(new CollectingAlertHandler(alerts));
        return alerts;
    }

    /**
     * Looks the user up by name within ctx's company; the tests treat a null result as "no such
     * user".
     */
    static GenSecScuUser user(String name) throws Exception {
        return GenSecScuUserTable.getByUserCompany(ctx, name, ctx.getCompanyId());
    }

    /** The names of the roles the database gives a user. */
    static String roles(int userId) throws Exception {
        List<String> names = new ArrayList<String>();
        // One name per role-map row, in the order getByUser returns them; a user holding only
        // Clerk gives "[Clerk]", which the tests compare as a string.
        for (GenSecUrmUserRoleMap urm : GenSecUrmUserRoleMapTable.getByUser(ctx, userId)) {
            names.add(GenSecRolRoleTable.getById(ctx, urm.getRoleId()).getRoleName());
        }
        return names.toString();
    }

    /**
     * Adds jdoe twice to see the duplicate refused, then enables him, swaps Clerk for Admin,
     * resets his password and deletes him, checking the database after each step.
     */
    @Test
    public void userIsAddedEnabledGivenRolesAndDeleted() throws Exception {
        // The role is made directly so its id is known and its checkbox can be found by value.
        int clerk = ctx.getSecurityContext().addRole("Clerk", "clerks");
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        // The collected alerts are not read in this test.
        alerts(web);
        // Counted before the adds, so the later check shows exactly one row was added across two
        // attempts.
        int users = GenSecScuUserTable.getByCompanyOrderedLastName(ctx, ctx.getCompanyId()).length;
        for (int attempt = 0; attempt < 2; attempt++) {
            HtmlPage form = WebAppFixture.click(open(web, "Adm sec users"), "new_user(");
            set(form, "user_name", "jdoe", "first_name", "John", "last_name", "Doe", "email", "jdoe@localhost",
                    "new_password", "first", "confirm_password", "first");
            // Concatenating with "" turns the role id into the checkbox value.
            check(form, "role_stat", "" + clerk, true);
            String shown = WebAppFixture.click(form, "add_new_user(").asNormalizedText();
            // the second time the name is taken
            assertTrue(shown, shown.contains(attempt == 0 ? "User view user added: jdoe" : "Duplicate username: jdoe"));
        }
        GenSecScuUser jdoe = user("jdoe");
        assertEquals("jdoe@localhost", jdoe.getUserEmail());
        assertEquals(users + 1, GenSecScuUserTable.getByCompanyOrderedLastName(ctx, ctx.getCompanyId()).length);
        // The Clerk box ticked in the form is the only role stored.
        assertEquals("[Clerk]", roles(jdoe.getUserId()));

        // The enable link is found by its call carrying jdoe's id; the active flag is then read
        // back from the database as "Y".
        HtmlPage console = WebAppFixture.click(open(web, "Adm sec users"), "enable_user(" + jdoe.getUserId() + ")");
        assertEquals("Y", user("jdoe").getActive());
        // A new context validates against stored data, showing that the password typed into the
        // form was saved.
        assertTrue(new AustinContext().getSecurityContext().validate("jdoe", "first", "trigo"));

        // The view_user call quotes the id, hence the escaped quote in the search text.
        HtmlPage view = WebAppFixture.click(console, "view_user(\"" + jdoe.getUserId() + "\"");
        // Clerk is cleared and Admin ticked, so the saved set must be exactly [Admin].
        check(view, "role_stat", "" + clerk, false);
        check(view, "role_stat", "" + GenSecRolRoleTable.getByRoleName(ctx, "Admin", ctx.getCompanyId()).getRoleId(), true);
        view = WebAppFixture.click(view, "modify_user_roles_form(");
        assertEquals("[Admin]", roles(jdoe.getUserId()));
        set(view, "new_password", "second", "confirm_password", "second");
        WebAppFixture.click(view, "check_reset_password_form(");
        assertTrue(new AustinContext().getSecurityContext().validate("jdoe", "second", "trigo"));

        console = open(web, "Adm sec users");
        // Checkbox values have the form id#name; an id of 7 gives 7#jdoe.
        check(console, "user_chkbox", jdoe.getUserId() + "#jdoe", true);
        WebAppFixture.click(console, "delete_users_form(");
        // After the delete, the lookup finds no user.
        assertNull(user("jdoe"));
    }

    /** The organization table of a user just added shows the organization he was added to. */
    @Test
    public void newUserOrganizationTableShowsHisOrganization() throws Exception {
        // The hierarchy comes from SetupFixture.hierarchy already saved with its root, so the
        // added child needs this second toDB.
        ICategoryTree orgs = SetupFixture.hierarchy(ctx, "Branches");
        orgs.getCategory(orgs.getRootCategoryId()).addChild(orgs.newCategory("Harbour", "Harbour"));
        orgs.toDB(2, new ArrayList(), SaveEventTypeEnum.SCRIPT_SAVE_CTR_ENUM);
        // The child is read back by path to get the id it was stored under.
        int harbour = ctx.getCatalogMgr().getCategoryTreeByName("Branches").getCategoryByPath("Branches/Harbour", "/", true, true).getId();
        int user = ctx.getSecurityContext().addUser("hal", "Hal", "Bour", harbour, orgs.getId());
        // a user whose id the category has too would show it either way
        if (user == harbour) user = ctx.getSecurityContext().addUser("hank", "Hank", "Bour", harbour, orgs.getId());
        // A dynamic proxy answers every HttpServletRequest method with null, except that methods
        // returning an Enumeration, such as getParameterNames, get an empty one. This lets the
        // table be built without a servlet container.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] { HttpServletRequest.class },
                (proxy, m, args) -> m.getReturnType() == java.util.Enumeration.class ? Collections.emptyEnumeration() : null);
        String html = new UserParentOrganizationsTable().getHtmlforNewUser(request, ctx, ResourceList.PAGE_OBJ_ADM_USER_VIEW, user, orgs.getId()).toString();
        // The organization appears as a map element titled with its full path in the hierarchy.
        assertTrue(html, html.contains("<map title='Branches/Harbour'>"));
    }

    /**
     * Creates Editor with screen-view and modify-users rights and removes one screen. It then
     * shows that a user of the role sees only the allowed menu, gets 403 on the removed page, and
     * loses the user checkboxes once modify-users is taken away.
     */
    @Test
    public void roleGetsPrivilegesAndScreensAndATakenRightStopsItsUser() throws Exception {
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        HtmlPage role = WebAppFixture.click(open(web, "Adm sec roles"), "add_roles_form(");
        set(role, "roleNameField", "Editor", "roleDescField", "edits users");
        ((HtmlCheckBoxInput) role.getElementsByName("obg_cb_new_Screen__view").get(0)).setChecked(true);
        ((HtmlCheckBoxInput) role.getElementsByName("obg_cb_new_Security__modify_users").get(0)).setChecked(true);
        role = WebAppFixture.click(role, "save_role(");
        int editor = GenSecRolRoleTable.getByRoleName(ctx, "Editor", ctx.getCompanyId()).getRoleId();
        assertTrue(ctx.getSecurityContext().hasAccessToObjectActionForRole(editor, ObjectActionInfo.Security__modify_users));

        // The screens page is opened from the saved role's page through its edit_screens call.
        HtmlPage screens = WebAppFixture.click(role, "edit_screens(\"edit_role\"");
        // Only the roles screen is cleared, so the two asserts below tell it apart from the users
        // screen, which stays.
        check(screens, "oacCheckBox", "PAGE_OBJ_ADM_SEC_ROLES__view", false);
        WebAppFixture.click(screens, "chk_role_privileges_form.submit(");
        // The rights are read through a context signed in after the change.
        AustinContext fresh = SetupFixture.login();
        assertFalse(fresh.getSecurityContext().hasAccessToObjectActionForRole(editor, ObjectActionInfo.PAGE_OBJ_ADM_SEC_ROLES__view));
        assertTrue(fresh.getSecurityContext().hasAccessToObjectActionForRole(editor, ObjectActionInfo.PAGE_OBJ_ADM_SEC_USERS__view));

        int ed = ctx.getSecurityContext().addUser("ed", "Ed", "Itor", -1, -1);
        // A password, the active flag "Y" and the Editor role are all set before ed signs in.
        ctx.getSecurityContext().resetPasswordForUser(ed, "pw");
        ctx.getSecurityContext().setActiveForUser(ed, "Y");
        ctx.getSecurityContext().modifyUserRoles(ed, new String[] {"" + editor});
        WebClient edWeb = WebAppFixture.signIn("ed", "pw");
        // The System administration page of ed lists the users screen but not the roles screen.
        HtmlPage edTop = ((HtmlPage) edWeb.getPage(WebAppFixture.url("/jspTools/my_home.jsp"))).getAnchorByText("System administration").click();
        assertTrue(edTop.asNormalizedText().contains("Adm sec users"));
        assertFalse(edTop.asNormalizedText().contains("Adm sec roles"));
        // Without this, HtmlUnit throws on a 403 instead of returning the page, and the status
        // could not be asserted.
        edWeb.getOptions().setThrowExceptionOnFailingStatusCode(false);
        assertEquals(403, edWeb.getPage(WebAppFixture.url("/ccd_console/adm_sec_roles.jsp")).getWebResponse().getStatusCode());
        // While modify_users is granted, the users console shows a selection checkbox per user.
        assertNotNull(open(edWeb, "Adm sec users").getFirstByXPath("//input[@name='user_chkbox']"));

        // The role is edited from Admin's client, whose session is separate from ed's.
        role = WebAppFixture.click(open(web, "Adm sec roles"), "edit_role(\"" + editor + "\"");
        ((HtmlCheckBoxInput) role.getFirstByXPath("//input[contains(@name, '_Security__modify_users')]")).setChecked(false);
        WebAppFixture.click(role, "save_role(");
        // the rights of a user are read when he signs in
        assertNull(open(WebAppFixture.signIn("ed", "pw"), "Adm sec users").getFirstByXPath("//input[@name='user_chkbox']"));

        // The users-of-role page lists ed by his last name, Itor.
        HtmlPage roleUsers = WebAppFixture.click(open(web, "Adm sec roles"), "displayUsersForRole(\"" + editor + "\"");
        assertTrue(roleUsers.asNormalizedText().contains("Itor"));
        HtmlPage roles = open(web, "Adm sec roles");
        // The box value is the role id, then #, then the role name.
        check(roles, "role_chkbox", editor + "#Editor", true);
        WebAppFixture.click(roles, "delete_roles(");
        assertNull(GenSecRolRoleTable.getByRoleName(ctx, "Editor", ctx.getCompanyId()));
    }

    /**
     * A description holding double quotes must reach the role_desc input of the screens page
     * unchanged.
     */
    @Test
    public void roleDescribedWithQuotesOpensItsScreens() throws Exception {
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        HtmlPage role = WebAppFixture.click(open(web, "Adm sec roles"), "add_roles_form(");
        set(role, "roleNameField", "Buyer", "roleDescField", "buys \"EU\" goods");
        ((HtmlCheckBoxInput) role.getElementsByName("obg_cb_new_Screen__view").get(0)).setChecked(true);
        role = WebAppFixture.click(role, "save_role(");
        HtmlPage screens = WebAppFixture.click(role, "edit_screens(\"edit_role\"");
        assertEquals("buys \"EU\" goods", ((HtmlInput) screens.getElementsByName("role_desc").get(0)).getValue());
    }

    /** A delete of two roles that the user cancels leaves them, also when he then deletes a third. */
    @Test
    public void cancelledRoleDeleteKeepsItsRoles() throws Exception {
        // Three roles are seeded directly so their ids give the checkbox values id#name.
        int north = ctx.getSecurityContext().addRole("North", "north");
        int south = ctx.getSecurityContext().addRole("South", "south");
        int west = ctx.getSecurityContext().addRole("West", "west");
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        // Every confirm dialog is answered with Cancel for the rest of the test.
        web.setConfirmHandler((page, message) -> false);
        HtmlPage roles = open(web, "Adm sec roles");
        check(roles, "role_chkbox", north + "#North", true);
        check(roles, "role_chkbox", south + "#South", true);
        // The page returned by the cancelled delete is used, and the North and South boxes are
        // cleared on it before West is ticked.
        roles = WebAppFixture.click(roles, "delete_roles(");
        check(roles, "role_chkbox", north + "#North", false);
        check(roles, "role_chkbox", south + "#South", false);
        check(roles, "role_chkbox", west + "#West", true);
        // This delete is expected to remove West while North and South stay.
        WebAppFixture.click(roles, "delete_roles(");
        assertNull(GenSecRolRoleTable.getByRoleName(ctx, "West", ctx.getCompanyId()));
        assertNotNull(GenSecRolRoleTable.getByRoleName(ctx, "North", ctx.getCompanyId()));
        assertNotNull(GenSecRolRoleTable.getByRoleName(ctx, "South", ctx.getCompanyId()));
    }

    /** The role console sorted by its assigned-to column puts a role of 2 users before one of 10. */
    @Test
    public void roleConsoleSortsByAssignedUsersAsNumbers() throws Exception {
        // PairRole gets two users and CrewRole ten; compared as text, "10" would sort before "2",
        // so the order shows that the column is compared as numbers.
        int pair = ctx.getSecurityContext().addRole("PairRole", "two users");
        int crew = ctx.getSecurityContext().addRole("CrewRole", "ten users");
        for (int i = 0; i < 12; i++) {
            int user = ctx.getSecurityContext().addUser("member" + i, "Mem", "Ber" + i, -1, -1);
            // i < 2 picks PairRole for i = 0 and 1, and CrewRole for i = 2 through 11.
            ctx.getSecurityContext().modifyUserRoles(user, new String[] {"" + (i < 2 ? pair : crew)});
        }
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        // The sort is requested through URL parameters rather than by clicking a column header.
        String roles = ((HtmlPage) web.getPage(WebAppFixture.url("/ccd_console/adm_sec_roles.jsp?table_sort_column=3&table_sort_order=0"))).asNormalizedText();
        // (?s) lets .* cross line breaks, so the match only needs PairRole to appear somewhere
        // before CrewRole.
        assertTrue(roles, roles.matches("(?s).*PairRole.*CrewRole.*"));
    }

    @Test
    public void accessControlGroupIsCreatedAndRenamed() throws Exception {
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        HtmlPage group = WebAppFixture.click(open(web, "Access control group console"), "newobjectgroup_webaction(");
        set(group, "obg_name", "Buyers", "obg_desc", "buying");
        WebAppFixture.click(group, "obg_form.submit(");
        // The group is found by name to get the id that the edit call carries.
        int id = GenSecObgObjectGroupTable.getByName(ctx, "Buyers", ctx.getCompanyId()).getId();
        group = WebAppFixture.click(open(web, "Access control group console"), "submitObgForm(\"edit\", " + id + ")");
        set(group, "obg_name", "Buyers EU");
        WebAppFixture.click(group, "obg_form.submit(");
        // Reading by id shows the same row was renamed rather than a new one added.
        assertEquals("Buyers EU", GenSecObgObjectGroupTable.getById(ctx, id).getName());
    }

    @Test
    public void userDefinedLogEntryIsListedAndDeleted() throws Exception {
        // made in a script run that then fails, refused a second log of its name, and is rolled back
        ctx.getDBContext().useTransaction();
        UserDefinedLog made = new UserDefinedLog(ctx, "audit", 1, 0, "checks", true);
        made.toDb(0);
        assertThrows(AustinException.class, () -> made.toDb(0));
        // The lookup below must still find the log after the rollback, or getLogEntrySequence
        // throws.
        ctx.getDBContext().rollback();
        UserDefinedLog log = UserDefinedLog.getLogByName(ctx, "audit", 1, made.getContainerTypeDb());
        GenCtgUleUserLogEntry entry = new GenCtgUleUserLogEntry(log.getLogEntrySequence(), new Date(), "CATALOG", 1, "ITEM", 2, "first run");
        log.insertLogEntry(entry);
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        HtmlPage page = web.getPage(WebAppFixture.url("/ccd_console/user_defined_logs_detail.jsp?udl_id=" + log.getId()));
        assertTrue(page.asNormalizedText().contains("first run"));
        // The delete call carries the entry id in single quotes.
        WebAppFixture.click(page, "submitDeleteLogEntry('" + entry.getLogEntryId() + "')");
        // No entries remain in the log after the delete.
        assertEquals(0, log.getEntireLogEntry().length);
    }

    @Test
    public void companyLocalesAndCalendarEventsAreSaved() throws Exception {
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        HtmlPage company = open(web, "Adm company attributes");
        assertNotNull(((HtmlSelect) company.getElementByName("locale_selection")).getOptionByValue("en_US"));
        HtmlSelect countries = company.getElementByName("countries");
        // fr_FR is selected in the countries list and then moved into the company's locales by the
        // page's own script before submit.
        countries.setSelectedAttribute(countries.getOptionByValue("fr_FR"), true);
        WebAppFixture.click(company, "copyOptionHorizLocalization(");
        WebAppFixture.click(company, "company_attributes_form.submit(");
        TreeSet<String> locales = new TreeSet<String>();
        // Locales are read by a freshly signed-in context and sorted, so the comparison does not
        // depend on the order returned.
        for (Object locale : SetupFixture.login().getSecurityContext().getCompanyLocales()) locales.add(locale.toString());
        assertEquals("[en_US, fr_FR]", locales.toString());

        HtmlPage calendar = open(web, "Cal company preference");
        // The first checkbox that has a value attribute is taken, whichever event it is, and its
        // value is later compared with the saved event name.
        HtmlCheckBoxInput event = calendar.getFirstByXPath("//input[@type='checkbox' and @value]");
        event.setChecked(true);
        WebAppFixture.click(calendar, "cal_company_preference_form.submit(");
        // Only the first saved preference row is compared, so the ticked event must be the first
        // one stored for the company.
        assertEquals(event.getValueAttribute(), GenEvtCcpCalendarCmpPrefTable.getByCompanyId(ctx, ctx.getCompanyId())[0].getEventName());
    }

    /** A profile's drill-down closes as many divs as it opens, so the page around it stays whole. */
    @Test
    public void profileDrillDownClosesTheDivsItOpens() throws Exception {
        String[][] rows = { { "1", "0", "0", "0", "load", "5", "1", "5", "5", "5" },
                            { "1", "1", "0", "1", "query", "3", "1", "3", "3", "3" } };
        String html = com.ibm.ccd.perf.view.PerfLogViewer.getPerfLogDetailCollapsable(ctx, 0, rows, false);
        // split with limit -1 keeps trailing empty strings, so each count is the number of tags
        // plus one. Equal counts mean as many <div openings as </div> closings, and "<div" never
        // matches inside "</div>".
        assertEquals(html.split("<div", -1).length, html.split("</div>", -1).length);
    }

    @Test
    public void ownProfileAndPasswordAreChangedAndPerformancePagesShowWhatWasMeasured() throws Exception {
        WebClient web = WebAppFixture.signIn("Admin", "admin");
        // Alerts raised by the profile forms are collected; none is expected.
        List<String> alerts = alerts(web);
        HtmlPage profile = open(web, "Adm usr profile");
        set(profile, "email", "admin@localhost");
        profile = WebAppFixture.click(profile, "modify_usr_profile_form(");
        assertEquals("admin@localhost", user("Admin").getUserEmail());
        set(profile, "old_password", "admin", "new_password", "nimda", "confirm_password", "nimda");
        profile = WebAppFixture.click(profile, "check_reset_password_form(");
        assertTrue(new AustinContext().getSecurityContext().validate("Admin", "nimda", "trigo"));
        set(profile, "old_password", "nimda", "new_password", "admin", "confirm_password", "admin");
        WebAppFixture.click(profile, "check_reset_password_form(");
        assertTrue(new AustinContext().getSecurityContext().validate("Admin", "admin", "trigo"));
        assertTrue(alerts.toString(), alerts.isEmpty());

        HtmlPage perf = open(web, "Adm db perf info");
        // Opening the profile page above was measured, so the performance page lists it.
        assertTrue(perf.asNormalizedText(), perf.asNormalizedText().contains("Adm usr profile (Adm usr profile)"));
        // The detail is expanded by the profile page's resource id.
        perf = WebAppFixture.click(perf, "submitExpandDetail(" + common.locale.ResourceList.PAGE_OBJ_ADM_USR_PROFILE + ")");
        HtmlPage query = WebAppFixture.click(perf, "queryDetailForm(");
        assertTrue(query.asNormalizedText(), query.asNormalizedText().contains("SELECT"));
        // The query list offers sort links.
        assertNotNull(query.getFirstByXPath("//a[contains(@onclick, 'queryListSortForm(')]"));

        // A profile named "nightly check" is begun and dumped, so a profile row exists to pick.
        PerfLog log = new PerfLog(ctx);
        log.begin("nightly check");
        log.dump();
        HtmlPage profilePage = open(web, "Adm perf profile");
        set(profilePage, "profile_id", "" + GenPfmPpiProfileInfoTable.execDynQuery(ctx, "select * from tpfm_ppi_profile_info")[0].getProfileId());
        // The submit input is clicked directly rather than through WebAppFixture.click.
        profilePage = ((HtmlInput) profilePage.getFirstByXPath("//input[@type='submit']")).click();
        assertTrue(profilePage.asNormalizedText(), profilePage.asNormalizedText().contains("nightly check"));
    }
}
