package common.setup;

import java.net.URL;
import java.nio.file.Path;
import java.rmi.registry.Registry;
import java.rmi.server.UnicastRemoteObject;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.jetty.server.Server;
import org.htmlunit.WebClient;
import org.htmlunit.html.DomElement;
import org.htmlunit.html.HtmlForm;
import org.htmlunit.html.HtmlPage;

/**
 * Test helper for the pages: a new database set up by bin/setup_db.sh, the RMI registry and the web
 * application in Jetty on free loopback ports, as start_all.sh starts the appsvr; and a browser
 * (HtmlUnit, scripts on) that signs in through /login.jsp as a user does.
 * Call start() in @BeforeClass and stop() in @AfterClass.
 */
public class WebAppFixture {

    /**
     * These are static, so one web app is shared per JVM, i.e. per test class.
     */
    public static Path tmp;
    public static int port;
    private static Registry registry;
    private static Server server;

    public static void start() throws Exception {
        start(new HashMap<String, String>());
    }

    /** As start(), with more settings for common.properties. */
    public static void start(Map<String, String> settings) throws Exception {
        int rmiPort = SetupFixture.freePort();
        port = SetupFixture.freePort();
        // The caller's map gains these keys, and create() then removes those it finds in the file,
        // so the map must be modifiable.
        settings.put("rmi_port", Integer.toString(rmiPort));
        settings.put("appsvr_port", Integer.toString(port));
        settings.put("trigo_web_url", "http://127.0.0.1:" + port);
        tmp = SetupFixture.create(settings);
        // This must be set before Jetty starts the application.
        System.setProperty("svc_name", "appsvr");
        // The registry is started before the web app.
        registry = SetupFixture.startRegistry(rmiPort);
        server = SetupFixture.startWebApp(tmp, port);
    }

    public static void stop() throws Exception {
        // The null checks let stop() run after a start() that failed part way.
        if (null != server) server.stop();
        // force=true unexports even while calls are in progress.
        if (null != registry) UnicastRemoteObject.unexportObject(registry, true);
        SetupFixture.delete(tmp);
    }

    public static URL url(String path) throws Exception {
        return new URL("http://127.0.0.1:" + port + path);
    }

    /** A browser signed in with the sign-in form; it stops at the first script error. */
    public static WebClient signIn(String user, String password) throws Exception {
        WebClient web = new WebClient();
        // A script error on any page throws instead of being logged.
        web.getOptions().setThrowExceptionOnScriptError(true);
        HtmlPage login = web.getPage(url("/login.jsp"));
        HtmlForm form = login.getForms().get(0);
        form.getInputByName("username").setValue(user);
        form.getInputByName("password").setValue(password);
        // This is the company code that login() also uses.
        form.getInputByName("company_code").setValue("trigo");
        form.getInputByValue("Sign in").click();
        return web;
    }

    /** Clicks the first element whose onclick holds the given text, as a user clicks that button; the page shown then. */
    public static HtmlPage click(HtmlPage page, String onclick) throws Exception {
        for (DomElement e : page.getDomElementDescendants()) {
            // The match is on any part of the onclick text, and the first match in document order
            // wins.
            if (e.getAttribute("onclick").contains(onclick)) {
                e.click();
                // The click may load a new page, so the page is taken from the window rather than
                // the old one.
                return (HtmlPage) page.getWebClient().getCurrentWindow().getEnclosedPage();
            }
        }
        throw new AssertionError("no button " + onclick + " in " + page.asXml());
    }
}
