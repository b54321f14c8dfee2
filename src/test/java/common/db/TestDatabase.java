package common.db;

import common.setup.SetupFixture;

import java.io.FileReader;
import java.io.Reader;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import org.h2.tools.RunScript;

/**
 * Test helper: a new H2 database (Oracle mode, in memory, through the Oracle server's stand-in driver) made
 * from the shipped etc/default/schema.sql, installed as the program's DBManager.
 */
public class TestDatabase implements DBManager
{
    private final String m_url;

    private TestDatabase(String url)
    {
        m_url = url;
    }

    public static TestDatabase install() throws Exception
    {
        // Settings are loaded before the driver class is loaded.
        SetupFixture.settings(null);
        // in memory and never closed: closing a file store compacts it, which with -ea can fail and empty it
        Class.forName("oracle.server.Driver");
        // nanoTime gives each install a new database. DB_CLOSE_DELAY=-1 keeps it alive between the
        // open and close of each connection. NON_KEYWORDS=VALUE lets VALUE be used as a column
        // name. DEFAULT_NULL_ORDERING=HIGH sorts nulls as the largest values.
        String url = "jdbc:oracle-h2:mem:catalog" + System.nanoTime() + ";MODE=Oracle;DB_CLOSE_DELAY=-1;NON_KEYWORDS=VALUE;DEFAULT_NULL_ORDERING=HIGH";
        TestDatabase db = new TestDatabase(url);
        Connection conn = db.open();
        Reader schema = new FileReader("etc/default/schema.sql");
        try {
            RunScript.execute(conn, schema);
        } finally {
            schema.close();
            conn.close();
        }
        // The latest install replaces the program-wide DBManager. Rows made through an earlier
        // instance are no longer visible through it.
        DBManagerInstance.instance = db;
        return db;
    }

    public Connection open() throws SQLException
    {
        // Every call opens a new connection, and nothing is pooled.
        return DriverManager.getConnection(m_url, "sa", "");
    }

    public Connection getConnection()
    {
        try {
            return open();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    public void closeConnection(Connection con)
    {
        try {
            con.close();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The thread pool calls do nothing, and every thread counts as registered.
     */
    public void registerThreadWithPool(String events_id, String eventName, boolean bBlocking) {}

    public void unregisterThreadWithPool(String events_id) {}

    public boolean isThreadRegistered(String events_id)
    {
        return true;
    }

    public void freeAllConnectionsForThread(String events_id) {}

    public String getStatus()
    {
        return m_url;
    }

    public int getRegisteredThreadCount()
    {
        return 0;
    }
}
