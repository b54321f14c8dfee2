package common.db;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbcp.ConnectionFactory;
import org.apache.commons.dbcp.PoolableConnectionFactory;
import org.apache.commons.pool.KeyedObjectPoolFactory;
import org.apache.commons.pool.ObjectPool;

/**
 * Extends the PoolableConnectionFactory to add an additional check.  Specifically, we want the
 * validateConnection method to check to see if the connection is closed.
 *
 */
public class CustomPoolableConnectionFactory extends PoolableConnectionFactory {

	// Use the parent constructors.
	
	public CustomPoolableConnectionFactory(
			ConnectionFactory connFactory,
			ObjectPool pool, 
			KeyedObjectPoolFactory stmtPoolFactory,
			String validationQuery,
			boolean defaultReadOnly, 
			boolean defaultAutoCommit) {
		
		super(connFactory, pool, stmtPoolFactory, validationQuery, defaultReadOnly, defaultAutoCommit);
		
	}

	public CustomPoolableConnectionFactory(
			ConnectionFactory connFactory,
			ObjectPool pool, 
			KeyedObjectPoolFactory stmtPoolFactory,
			String validationQuery,
			boolean defaultReadOnly, 
			boolean defaultAutoCommit, 
			int defaultTransactionIsolation) {
		// The extra argument sets the transaction isolation applied to new connections.
		super(connFactory, pool, stmtPoolFactory, validationQuery, defaultReadOnly, defaultAutoCommit, defaultTransactionIsolation);
	}


	/**
	 * Validate that the connection is open as well as already implemented.
	 * 
	 * @param conn
	 * @throws SQLException
	 */
	public synchronized void validateConnection(Connection conn)
			throws SQLException {

		// Validate using parent method
		super.validateConnection(conn);

		// clear any warnings and make sure the conn is open.
		conn.clearWarnings();
		// Opening and closing a statement makes the driver touch the connection, which can reveal
		// it as broken before the isClosed check.
		conn.createStatement().close();
		if (conn.isClosed()) {
			throw new SQLException("Validation failed since connection is closed.");
		}
	
    }

}
