/*
 * Connection manager that keeps no per-thread state. Connections come straight from m_broker and
 * go back to it through freeConnection. A missing connection is an error rather than a wait.
 * Thread registration calls are accepted but have no effect.
 */
package common.db;

import common.error.AustinException;

import java.sql.Connection;
import java.sql.SQLException;

/**
 * A  class for managing database connections using the simple connection
 * broker strategy. 
 */
public class LiteDBManager
        extends AbstractDBManager
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";
    /**
     * Threads are not tracked, so every name counts as registered, the register, unregister and
     * free hooks do nothing, and the count is zero.
     */
    public boolean isThreadRegistered(String threadName)
    {
        return true;
    }

    public void registerThreadWithPool(
        String threadName, 
        String poolName, 
        boolean blockMode)
    {
        return;
    }

    public void freeAllConnectionsForThread(String threadName)
    {
        return;
    }

    public void unregisterThreadWithPool(String threadName)
    {
        return;
    }

    public int getRegisteredThreadCount()
    {
        return 0;
    }

    public Connection getConnection()
        throws AustinException
    {
        Connection conn = null;
        conn = m_broker.getConnection();
        // A null from the broker is logged and then thrown as an AustinException, with
        // _getStatus() appended to the message.
        if (conn == null)
        {
            logError("could not get connection in non block mode for thread '" +
                Thread.currentThread().getName() + "'.");
            throw new AustinException("Error trying to get a connection for thread '" +
                Thread.currentThread().getName() + "'\n" + _getStatus());
        }

        return conn;
    }

    public void closeConnection(Connection conn)
    {
        if (null == conn)
        {
            return;
        }
        try
        {
            // A connection handed back with auto-commit off has its open work rolled back and
            // auto-commit restored, and then a RuntimeException is thrown. The finally block still
            // passes it to m_broker.freeConnection. A SQLException raised by these checks is only
            // logged.
            if (!conn.getAutoCommit())
            {
                logError("Freed connection in non auto-commit mode");
                conn.rollback();
                conn.setAutoCommit(true);
                throw new RuntimeException("Freed connection in non auto-commit mode");
            }
        }
        catch (SQLException e)
        {
            logger.error("Unexpected SQL Error",e);
        }
        finally
        {
            m_broker.freeConnection(conn);        
        }
    }
}
