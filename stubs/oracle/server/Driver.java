/*
 * Stands in for the Oracle server by handing on to H2: a JDBC driver for URLs jdbc:oracle-h2:<H2 database URL
 * without its jdbc:h2: prefix>. It opens H2 connections and hands every call on to them, the SQL text first
 * rewritten by OracleSql where it holds an Oracle-only construct, PL/SQL cursor loops run by CursorLoop, and
 * numbers read back as Oracle gives them (H2 reads a bare NUMBER column as DECFLOAT, 10 as "1E+1", and keeps the
 * scale of a decimal, 1.50 for 1.5).
 */
package oracle.server;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.math.BigDecimal;
import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Logger;
import java.util.regex.Pattern;

public class Driver implements java.sql.Driver
{
    private static final String PREFIX = "jdbc:oracle-h2:";

    private static final org.h2.Driver H2 = new org.h2.Driver();

    static {
        try {
            DriverManager.registerDriver(new Driver());
        } catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    public Connection connect(String url, Properties info) throws SQLException
    {
        if (!acceptsURL(url)) {
            return null;
        }
        Connection h2 = H2.connect("jdbc:h2:" + url.substring(PREFIX.length()), info);
        return (Connection) Calls.wrap(h2, h2);
    }

    public boolean acceptsURL(String url)
    {
        return null != url && url.startsWith(PREFIX);
    }

    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info)
    {
        return new DriverPropertyInfo[0];
    }

    /**
     * This stub reports H2's driver version, where Oracle's driver reports its own.
     */
    public int getMajorVersion()
    {
        return H2.getMajorVersion();
    }

    public int getMinorVersion()
    {
        return H2.getMinorVersion();
    }

    /**
     * Oracle's driver reports itself JDBC compliant (true); this stub reports false.
     */
    public boolean jdbcCompliant()
    {
        return false;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException
    {
        throw new SQLFeatureNotSupportedException();
    }

    /** Hands the calls on a connection, statement or result set on to its H2 object. */
    private static class Calls implements InvocationHandler
    {
        /** The calls whose first argument is SQL text. */
        private static final Set<String> SQL = new HashSet<String>(Arrays.asList("prepareStatement", "prepareCall",
            "nativeSQL", "execute", "executeQuery", "executeUpdate", "executeLargeUpdate", "addBatch"));

        /** Number text that Oracle gives otherwise: with an exponent, or with zeros ending its fraction. */
        private static final Pattern NUMBER_TEXT = Pattern.compile("-?[0-9.]+E[-+]?[0-9]+|-?[0-9]*\\.[0-9]*0");

        private final Object m_target;
        private final Connection m_h2;

        private Calls(Object target, Connection h2)
        {
            m_target = target;
            m_h2 = h2;
        }

        static Object wrap(Object target, Connection h2)
        {
            Class<?> type = target instanceof CallableStatement ? CallableStatement.class
                : target instanceof PreparedStatement ? PreparedStatement.class
                : target instanceof Statement ? Statement.class
                : target instanceof ResultSet ? ResultSet.class
                : target instanceof Connection ? Connection.class : null;
            return null == type ? target
                : Proxy.newProxyInstance(Driver.class.getClassLoader(), new Class<?>[] { type }, new Calls(target, h2));
        }

        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable
        {
            String name = method.getName();
            if (name.equals("equals")) {
                return proxy == args[0];
            }
            if (name.equals("hashCode")) {
                return System.identityHashCode(proxy);
            }
            if (SQL.contains(name) && null != args && args[0] instanceof String) {
                String sql = (String) args[0];
                boolean run = m_target instanceof Statement && !name.equals("addBatch");
                CursorLoop loop = run ? CursorLoop.parse(sql) : null;
                if (null != loop) {
                    int count = loop.run(m_h2);
                    return name.equals("execute") ? (Object) Boolean.FALSE
                        : name.equals("executeLargeUpdate") ? (Object) Long.valueOf(count) : (Object) Integer.valueOf(count);
                }
                args[0] = OracleSql.toH2(sql, m_h2);
                if (null == args[0] && run && !name.equals("executeQuery")) {
                    return name.equals("execute") ? (Object) Boolean.FALSE
                        : name.equals("executeLargeUpdate") ? (Object) Long.valueOf(0) : (Object) Integer.valueOf(0);
                }
            }
            Object result;
            try {
                result = method.invoke(m_target, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            if (m_target instanceof ResultSet && result instanceof BigDecimal) {
                return oracleNumber((BigDecimal) result);
            }
            if (m_target instanceof ResultSet && name.equals("getString") && null != result && NUMBER_TEXT.matcher((String) result).matches()) {
                Object value = ((ResultSet) m_target).getObject(args[0] instanceof Integer ? (Integer) args[0] : ((ResultSet) m_target).findColumn((String) args[0]));
                return value instanceof BigDecimal ? oracleNumber((BigDecimal) value).toPlainString() : result;
            }
            return wrap(result, m_h2);
        }

        /** A number as Oracle reads it back: no zeros ending its fraction, an integer with no exponent. */
        private static BigDecimal oracleNumber(BigDecimal n)
        {
            n = n.stripTrailingZeros();
            return n.scale() < 0 ? n.setScale(0) : n;
        }
    }
}
