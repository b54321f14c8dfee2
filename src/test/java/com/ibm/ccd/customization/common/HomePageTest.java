/*
 * Drives the running web application through HtmlUnit, page by page. It covers navigation through
 * the left column and site map, building a home page of modules and changing their minimised state
 * and parameters, landing on a requested page through a login link or the sign-in form, and
 * deleting pages that have no modules. The application starts once for the class, and each browser
 * test opens and closes its own client. Results are checked both on the returned pages and in
 * database rows read through a fresh login context.
 */
package com.ibm.ccd.customization.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import common.context.AustinContext;
import common.db.QueryExec;
import common.gendb.GenPerPagPagesTable;
import common.gendb.GenPgcPgcPageCustomizationTable;
import common.setup.SetupFixture;
import common.setup.WebAppFixture;
import common.util.EncryptionUtil;

import org.htmlunit.Page;
import org.htmlunit.WebClient;
import org.htmlunit.html.HtmlAnchor;
import org.htmlunit.html.HtmlForm;
import org.htmlunit.html.HtmlPage;
import org.htmlunit.html.HtmlSelect;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The frame of the pages as a user clicks through it: sign in, the menus and the left column, the
 * home page made of modules (customize, minimise, parameters), signing in with a trigo_login link
 * and landing on the page first asked for.
 */
public class HomePageTest {

    @BeforeClass
    public static void start() throws Exception {
        WebAppFixture.start();
    }

    @AfterClass
    public static void stop() throws Exception {
        WebAppFixture.stop();
    }

    @Test
    public void leftColumnAndSiteMapLeadToAConsole() throws Exception {
        try (WebClient web = WebAppFixture.signIn("Admin", "admin")) {
            HtmlPage home = web.getPage(WebAppFixture.url("/jspTools/my_home.jsp"));
            HtmlPage admin = home.getAnchorByText("System administration").click();
            assertTrue(admin.getUrl().getPath().endsWith("/jspTools/adm_system_status.jsp"));
            HtmlPage siteMap = admin.getAnchorByText("Site map").click();
            HtmlPage console = siteMap.getAnchorByText("Lkp main").click();
            assertTrue(console.getUrl().getPath().endsWith("/web/lkp_main.jsp"));
            assertTrue(console.asNormalizedText().contains("No data found"));
            // no link of the site map fails (pages not written answer 404)
            web.getOptions().setThrowExceptionOnFailingStatusCode(false);
            web.getOptions().setJavaScriptEnabled(false);
            for (HtmlAnchor a : siteMap.getAnchors()) {
                if (a.getHrefAttribute().contains("sign_out")) continue;
                Page page = web.getPage(siteMap.getFullyQualifiedUrl(a.getHrefAttribute()));
                assertNotEquals(a.getHrefAttribute(), 500, page.getWebResponse().getStatusCode());
            }
        }
    }

    @Test
    public void moduleAddedToTheHomePageIsShownMinimisedAndSetUp() throws Exception {
        try (WebClient web = WebAppFixture.signIn("Admin", "admin")) {
            HtmlPage customize = ((HtmlPage) web.getPage(WebAppFixture.url("/jspTools/my_home.jsp")))
                .getAnchorByText("Customize").click();
            HtmlForm form = customize.getFormByName("per_form");
            form.getInputByName("page_name").setValue("Start");
            HtmlSelect modules = form.getSelectByName("availableList");
            // Options 3 and 2 are chosen from the available list one at a time. Option 3 is
            // deselected before 2 is selected, so each copyOptionHoriz click moves a single module
            // and the modules keep that order on the page.
            modules.setSelectedAttribute(modules.getOptionByValue("3"), true);
            WebAppFixture.click(customize, "copyOptionHoriz");
            modules.setSelectedAttribute(modules.getOptionByValue("3"), false);
            modules.setSelectedAttribute(modules.getOptionByValue("2"), true);
            WebAppFixture.click(customize, "copyOptionHoriz");
            HtmlPage home = WebAppFixture.click(customize, "per_form.onsubmit");
            // The save lands on the home page with a query that holds only page_id, so stripping
            // the prefix leaves the id. For example, "page_id=12" becomes "12".
            String pageId = home.getUrl().getQuery().replace("page_id=", "");
            assertTrue(home.asNormalizedText().contains("Company event list not configured"));
            // Company Activity History can be set up, the Approval Module after it cannot
            assertEquals(2, home.getWebResponse().getContentAsString().split("f=document.edit_form;").length);

            // In the pageDetails rows, column 7 is the minimised flag. After the my_home_form
            // action it reads "1", and the "not configured" text is no longer shown.
            home = WebAppFixture.click(home, "my_home_form");
            assertEquals("1", pageDetails(pageId)[0][7]);
            assertTrue(!home.asNormalizedText().contains("Company event list not configured"));

            HtmlPage params = WebAppFixture.click(home, "edit_form");
            HtmlSelect view = params.getFormByName("per_form").getSelectByName("drop_view");
            // Choosing option 3 of drop_view and saving stores a parameter row. The loop scans
            // every module row for parameter name doit (column 5) with value 3 (column 6), because
            // any row may carry it.
            view.setSelectedAttribute(view.getOptionByValue("3"), true);
            WebAppFixture.click(params, "per_form.onsubmit");
            String[][] rows = pageDetails(pageId);
            boolean threeMonths = false;
            for (String[] row : rows) threeMonths |= "doit".equals(row[5]) && "3".equals(row[6]);
            assertTrue(threeMonths);
        }
    }

    @Test
    public void loginLinkAndFormLandOnThePageAskedFor() throws Exception {
        // Builds a login link for Admin that carries the target page and opens it in a new client
        // that has not signed in. Landing on lkp_main with "Admin@trigo" shown proves that the
        // link both signs in and forwards.
        String link = EncryptionUtil.getFullLoginString(SetupFixture.login(), "/web/lkp_main.jsp", null, "Admin");
        try (WebClient web = new WebClient()) {
            HtmlPage page = web.getPage(WebAppFixture.url(link));
            assertTrue(page.getUrl().getPath().endsWith("/web/lkp_main.jsp"));
            assertTrue(page.asNormalizedText().contains("Admin@trigo"));
        }
        try (WebClient web = new WebClient()) {
            // A client without a session that asks for a page gets the sign-in form first. getFile
            // compares path and query, so radio_lkp_id=7 must survive the sign-in.
            HtmlPage login = web.getPage(WebAppFixture.url("/web/lkp_main.jsp?radio_lkp_id=7"));
            HtmlForm form = login.getForms().get(0);
            form.getInputByName("username").setValue("Admin");
            form.getInputByName("password").setValue("admin");
            form.getInputByName("company_code").setValue("trigo");
            HtmlPage page = form.getInputByValue("Sign in").click();
            assertEquals("/web/lkp_main.jsp?radio_lkp_id=7", page.getUrl().getFile());
        }
    }

    /** A page without modules is deleted from its customize page. */
    @Test
    public void pageWithoutModulesIsDeleted() throws Exception {
        try (WebClient web = WebAppFixture.signIn("Admin", "admin")) {
            HtmlPage customize = ((HtmlPage) web.getPage(WebAppFixture.url("/jspTools/my_home.jsp")))
                .getAnchorByText("Customize").click();
            customize.getFormByName("per_form").getInputByName("page_name").setValue("Bare");
            // Saving the customize form with only a name and no modules creates a page, and its id
            // is read from the landing URL's query.
            String pageId = WebAppFixture.click(customize, "per_form.onsubmit").getUrl().getQuery().replace("page_id=", "");
            // The delete action on that page's customize screen is clicked. A fresh login context
            // then reads the pages table directly to check that the row is gone.
            WebAppFixture.click((HtmlPage) web.getPage(WebAppFixture.url("/jspTools/customize.jsp?page_id=" + pageId)), "deletePage(");
            AustinContext ctx = SetupFixture.login();
            assertNull(GenPerPagPagesTable.getById(ctx, ctx.getCompanyId(), Integer.parseInt(pageId)));
        }
    }

    /** The other customization's page without module instances is deleted too. */
    @Test
    public void customizedPageWithoutInstancesIsDeleted() throws Exception {
        AustinContext ctx = SetupFixture.login();
        int user = ctx.getSecurityContext().getUserId();
        // Called with page id 0, makePageChanges creates "Bare2" and returns its id. The second
        // call passes that id with a last argument of "1", after which no page-customization row
        // may remain for the page.
        int pageId = com.ibm.ccd.customization.common2.SaveCustomize.makePageChanges(ctx, user, ctx.getCompanyId(), 0, "Bare2", "-1", "-1", "-1", "0");
        com.ibm.ccd.customization.common2.SaveCustomize.makePageChanges(ctx, user, ctx.getCompanyId(), pageId, "Bare2", "-1", "-1", "-1", "1");
        assertNull(GenPgcPgcPageCustomizationTable.getByPageId(ctx, ctx.getCompanyId(), pageId));
    }

    /** The modules of a home page: instance, ..., parameter name, value, minimised. */
    private static String[][] pageDetails(String pageId) throws Exception {
        // Each call logs in afresh to get a context for querying the company's page details.
        AustinContext ctx = SetupFixture.login();
        return QueryExec.getPageDetails(ctx, ctx.getCompanyId(), Integer.parseInt(pageId));
    }
}
