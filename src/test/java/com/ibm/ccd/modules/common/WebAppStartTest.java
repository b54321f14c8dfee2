/*
 * Drives the running web application over raw HTTP. It logs in, reads the home page and
 * ModuleStateServer with the session cookie, signs out, opens console pages, rejects a bad
 * password and finds the app server in the RMI registry. The fixture is started once per class.
 * request builds each connection against the captured port, and body reads the response as text.
 */
package com.ibm.ccd.modules.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ccd.admin.util.RMIUtils;
import common.setup.WebAppFixture;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Creates a database with bin/setup_db.sh, starts the web application in-process in Jetty as
 * start_appsvr.sh does, and signs in, shows the home page and calls ModuleStateServer.
 */
public class WebAppStartTest {

    /**
     * Port of the running fixture, copied once in start; request builds every URL from it.
     */
    private static int webPort;

    @BeforeClass
    public static void start() throws Exception {
        WebAppFixture.start();
        webPort = WebAppFixture.port;
    }

    @AfterClass
    public static void stop() throws Exception {
        WebAppFixture.stop();
    }

    @Test
    public void signInShowsHomeAndModuleList() throws Exception {
        // With redirects off, a successful login shows as a 302 to the home page rather than the
        // page itself.
        HttpURLConnection login = request("/login.jsp", "username=Admin&password=admin&company_code=trigo", null);
        assertEquals(302, login.getResponseCode());
        assertTrue(login.getHeaderField("Location").endsWith("/jspTools/my_home.jsp"));
        // Only the name=value part before the first semicolon is kept, to send back as the Cookie
        // header.
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];

        HttpURLConnection home = request("/jspTools/my_home.jsp", null, cookie);
        assertEquals(200, home.getResponseCode());
        assertTrue(body(home).contains("Admin@trigo"));

        HttpURLConnection modules = request("/servlet/ModuleStateServer?doit=REFRESH_MODULE_LIST", null, cookie);
        String xml = body(modules);
        assertTrue(xml, xml.contains("<moduleStateServer>"));
        assertFalse(xml, xml.contains("<error"));

        // After sign-out the same cookie no longer opens the home page, which now redirects to the
        // login page.
        assertEquals(302, request("/sign_out.jsp", null, cookie).getResponseCode());
        HttpURLConnection after = request("/jspTools/my_home.jsp", null, cookie);
        assertEquals(302, after.getResponseCode());
        assertTrue(after.getHeaderField("Location").endsWith("/login.jsp"));
    }

    @Test
    public void consolePagesShowTheirTables() throws Exception {
        HttpURLConnection login = request("/login.jsp", "username=Admin&password=admin&company_code=trigo", null);
        String cookie = login.getHeaderField("Set-Cookie").split(";")[0];
        // Each pair is a console path and a table-header fragment; each page must also contain No
        // data found.
        String[][] pages = {
            { "/web/lkp_main.jsp", "|Spec* |" }, { "/selectBeans/selections_console.jsp", "Selection name* |" },
            { "/web/inheritance_rule_console.jsp", "|Rule* |" }, { "/ccd_console/ctg_access_console.jsp", "Catalog name* |" },
            { "/web/ctr_access_console.jsp", "Hierarchy name* |" } };
        for (String[] page : pages) {
            HttpURLConnection c = request(page[0], null, cookie);
            assertEquals(page[0], 200, c.getResponseCode());
            String html = body(c);
            assertTrue(page[0], html.contains(page[1]) && html.contains("No data found"));
        }
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        HttpURLConnection login = request("/login.jsp", "username=Admin&password=wrong&company_code=trigo", null);
        // A refused login is not redirected: the login page comes back with status 200 and an
        // error message.
        assertEquals(200, login.getResponseCode());
        assertTrue(body(login).contains("Invalid user name"));
    }

    @Test
    public void appsvrIsListedInTheRegistry() {
        String name = null;
        // Names come back as plain objects and are cast; if several end in /appsvr/appsvr, the
        // last one is kept.
        for (Object svc : RMIUtils.findSvcFullNames()) {
            if (((String) svc).endsWith("/appsvr/appsvr")) name = (String) svc;
        }
        assertTrue(null != name);
        // checkSvc yields an enum whose db value is compared with RUNNING.
        assertEquals("RUNNING", RMIUtils.checkSvc(RMIUtils.getSvc(name)).db);
    }

    private static HttpURLConnection request(String path, String form, String cookie) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + webPort + path).openConnection();
        // Redirects are not followed, so the tests can assert the 302 status and the Location
        // header themselves.
        c.setInstanceFollowRedirects(false);
        if (null != cookie) c.setRequestProperty("Cookie", cookie);
        // A form body turns the request into a URL-encoded POST; without one, the request stays a
        // GET.
        if (null != form) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // The connection is returned unread; the caller's getResponseCode or body call reads the
        // response.
        return c;
    }

    private static String body(HttpURLConnection c) throws Exception {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            byte[] b = new byte[8192];
            // Copies the stream in 8192-byte chunks until read reports the end of the stream.
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        // Bytes are decoded only after all have been collected, so a multi-byte UTF-8 character
        // split across two chunks stays intact.
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }
}
