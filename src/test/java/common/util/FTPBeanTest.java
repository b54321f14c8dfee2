/*
 * Runs an Apache FtpServer on loopback with one user whose home is a temp folder, and drives
 * FTPBean uploads and fetches against it. startServer points the settings at a copied
 * configuration, turns remote_message_delivery on, creates a remote root with an "in" folder plus
 * a local folder, and starts the server on a port the system picks. stopServer stops the server
 * and clears the property. An upload returns a boolean and keeps a message. A fetch returns a list
 * whose first element is the success flag and whose third element, on failure, is a numeric code.
 */
package common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ibm.ccd.docstore.interfaces.IDocStoreMgr;

import common.context.AustinContext;
import common.setup.SetupFixture;

import java.io.File;
import java.lang.reflect.Proxy;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.Authority;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class FTPBeanTest {

    private static FtpServer server;
    /**
     * Kept as a String because FTPBean takes the port in that form.
     */
    private static String port;
    private static File remoteRoot;
    private static File localDir;

    @BeforeClass
    public static void startServer() throws Exception {
        SetupFixture.settings(null);
        // Set for the whole class and cleared again in stopServer.
        System.setProperty("remote_message_delivery", "on");
        remoteRoot = Files.createTempDirectory("ftp-remote").toFile();
        localDir = Files.createTempDirectory("ftp-local").toFile();
        // "in" is the remote folder that the tests upload to and fetch from. "missing" is never
        // created.
        new File(remoteRoot, "in").mkdir();

        FtpServerFactory factory = new FtpServerFactory();
        ListenerFactory listener = new ListenerFactory();
        listener.setServerAddress("127.0.0.1");
        // Port 0 lets the system choose. The real port is read only after the server has started,
        // since the listener learns it only when it binds.
        listener.setPort(0);
        factory.addListener("default", listener.createListener());
        UserManager users = new PropertiesUserManagerFactory().createUserManager();
        BaseUser user = new BaseUser();
        user.setName("feed");
        user.setPassword("secret");
        user.setHomeDirectory(remoteRoot.getAbsolutePath());
        // WritePermission lets the user store and delete files, which the upload test and the
        // delete-on-fetch test both need.
        user.setAuthorities(Collections.<Authority>singletonList(new WritePermission()));
        users.save(user);
        factory.setUserManager(users);
        server = factory.createServer();
        server.start();
        port = String.valueOf(factory.getListener("default").getPort());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty("remote_message_delivery");
    }

    @Test
    public void uploadsAFileAndFindsItInTheRemoteListing() throws Exception {
        byte[] data = "sku,price\n1,2.50\n".getBytes("UTF-8");
        Files.write(new File(localDir, "prices.csv").toPath(), data);

        FTPBean bean = new FTPBean(1, "127.0.0.1", port);
        assertTrue(bean.getMessage(), bean.putFile("feed", "secret", "BINARY", localDir.getAbsolutePath(), "in", "prices.csv"));
        // The bytes must match exactly, as a BINARY transfer keeps them.
        assertArrayEquals(data, Files.readAllBytes(new File(remoteRoot, "in/prices.csv").toPath()));
    }

    @Test
    public void uploadFailuresAreReported() throws Exception {
        Files.write(new File(localDir, "a.txt").toPath(), new byte[] {1});
        // gone.txt exists on the remote side but not in localDir, so that upload must fail on the
        // local side.
        Files.write(new File(remoteRoot, "in/gone.txt").toPath(), new byte[] {1});

        FTPBean badLogin = new FTPBean(1, "127.0.0.1", port);
        // The login fails because the password is wrong.
        assertFalse(badLogin.putFile("feed", "wrong", "BINARY", localDir.getAbsolutePath(), "in", "a.txt"));

        FTPBean noDir = new FTPBean(1, "127.0.0.1", port);
        assertFalse(noDir.putFile("feed", "secret", "BINARY", localDir.getAbsolutePath(), "missing", "a.txt"));
        assertTrue(noDir.getMessage(), noDir.getMessage().contains("Unable to change to remote directory"));

        FTPBean noFile = new FTPBean(1, "127.0.0.1", port);
        assertFalse(noFile.putFile("feed", "secret", "BINARY", localDir.getAbsolutePath(), "in", "gone.txt"));
        assertTrue(noFile.getMessage(), noFile.getMessage().contains("not found in the local machine"));
    }

    @Test
    public void fetchFailuresCarryTheirCodes() throws Exception {
        int closed;
        // The socket binds a free port and closes it, leaving a port where nothing listens, so
        // connecting to it fails.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        // The codes are -1 when the connection fails, 530 for a bad login and also for a missing
        // remote folder, and 550 when the file is missing from an existing folder.
        assertEquals(-1, code(new FTPBean(1, "127.0.0.1", String.valueOf(closed)), "secret", "in", "x.csv"));
        assertEquals(530, code(new FTPBean(1, "127.0.0.1", port), "wrong", "in", "x.csv"));
        assertEquals(530, code(new FTPBean(1, "127.0.0.1", port), "secret", "missing", "x.csv"));
        assertEquals(550, code(new FTPBean(1, "127.0.0.1", port), "secret", "in", "x.csv"));
    }

    @Test
    public void fetchReadsOnlyTheGivenDirAndDeletesTheRemoteFileWhenAsked() throws Exception {
        // The same file name exists at the root and in "in", with different contents.
        Files.write(new File(remoteRoot, "feed.csv").toPath(), new byte[] {1});
        Files.write(new File(remoteRoot, "in/feed.csv").toPath(), new byte[] {1, 2});
        // The proxy answers every IDocStoreMgr call with null, so the fetch can hand the file on
        // without a real document store.
        final IDocStoreMgr docs = (IDocStoreMgr) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {IDocStoreMgr.class}, (p, m, a) -> null);
        AustinContext cx = new AustinContext() {
            public IDocStoreMgr getDocStoreMgr() {
                return docs;
            }
        };
        assertFalse(new FTPBean(1, "127.0.0.1", port).getFile(cx, "feed", "secret", "BINARY", "missing", "feed.csv", "/dst/f", true));
        // The fetch from "missing" fails, and the root copy of feed.csv is still there, so the
        // fetch did not fall back to the user's home folder.
        assertTrue(new File(remoteRoot, "feed.csv").exists());
        List result = new FTPBean(1, "127.0.0.1", port).getFile(cx, "feed", "secret", "BINARY", "in", "feed.csv", "/dst/f", true, false, false);
        assertEquals(result.toString(), Boolean.TRUE, result.get(0));
        // Once fetched, the remote file is gone because the flag after the target path was true.
        // No copy is left behind in tmp_dir either.
        assertFalse(new File(remoteRoot, "in/feed.csv").exists());
        assertFalse(new File(Configuration.getValue("tmp_dir"), "feed.csv").exists());
    }

    private static int code(FTPBean bean, String password, String remoteDir, String file) {
        // This runs with a null context and delete off. The helper asserts the false flag and then
        // returns the code held at index 2.
        List result = bean.getFile(null, "feed", password, "BINARY", remoteDir, file, "/dst/" + file, false, false, false);
        assertEquals(Boolean.FALSE, result.get(0));
        return ((Integer) result.get(2)).intValue();
    }
}
