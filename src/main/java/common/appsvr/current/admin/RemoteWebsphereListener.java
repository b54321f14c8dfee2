/*
 * Servlet context listener that creates a RemoteWebsphere when the web application starts and
 * calls unbind on it when the application stops.
 */
package common.appsvr.current.admin;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

/**
 * Start-up hook of the web application: binds the application server's RemoteWebsphere service.
 */
public class RemoteWebsphereListener implements ServletContextListener {

    /**
     * Static, so the object is shared by every instance of this listener class.
     */
    private static RemoteWebsphere m_server;

    public void contextInitialized(ServletContextEvent event) {
        try {
            m_server = new RemoteWebsphere();
        } catch (Exception e) {
            // The failure is only logged. m_server then stays null, and contextDestroyed skips
            // unbind.
            event.getServletContext().log("could not start RemoteWebsphere", e);
        }
    }

    public void contextDestroyed(ServletContextEvent event) {
        if (null != m_server) {
            m_server.unbind();
        }
    }
}
