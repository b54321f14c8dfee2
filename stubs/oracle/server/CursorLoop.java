/*
 * Stands in for the Oracle server by handing on to H2: the PL/SQL blocks the code sends, all of one shape,
 * DECLARE CURSOR c IS <query>; BEGIN FOR r IN c LOOP <statements>; END LOOP; END; run as Oracle runs them:
 * the query once, then the statements for each of its rows in turn, r.<column> standing for that row's value.
 */
package oracle.server;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CursorLoop
{
    private static final Pattern BLOCK = Pattern.compile("(?is)\\s*DECLARE\\s+CURSOR\\s+(\\w+)\\s+IS\\s+(.*?);\\s*BEGIN\\s+FOR\\s+(\\w+)"
        + "\\s+IN\\s+(\\w+)\\s+LOOP\\s+(.*?);?\\s*END\\s+LOOP\\s*;\\s*END\\s*;?\\s*");
    private static final Pattern LITERAL_OR_END = Pattern.compile("'(?:[^']|'')*'|;");

    private final String m_query;
    private final List<String> m_statements = new ArrayList<String>();
    /** For each statement, the cursor columns it reads, in the order of its ?n parameters. */
    private final List<List<String>> m_fields = new ArrayList<List<String>>();

    private CursorLoop(String query)
    {
        m_query = query;
    }

    /** The block, or null if sql is not one. */
    static CursorLoop parse(String sql)
    {
        Matcher m = BLOCK.matcher(sql);
        if (!m.matches() || !m.group(1).equalsIgnoreCase(m.group(4))) {
            return null;
        }
        CursorLoop loop = new CursorLoop(m.group(2));
        Pattern field = Pattern.compile("(?i)'(?:[^']|'')*'|\\b" + m.group(3) + "\\.(\\w+)\\b");
        String body = m.group(5);
        Matcher end = LITERAL_OR_END.matcher(body);
        for (int from = 0; from <= body.length(); from = end.end()) {
            boolean found = end.find();
            while (found && !end.group().equals(";")) {
                found = end.find();
            }
            String statement = body.substring(from, found ? end.start() : body.length());
            if (statement.trim().length() > 0) {
                List<String> fields = new ArrayList<String>();
                StringBuffer h2 = new StringBuffer();
                Matcher f = field.matcher(statement);
                while (f.find()) {
                    String column = null == f.group(1) ? null : f.group(1).toUpperCase();
                    if (null != column && !fields.contains(column)) {
                        fields.add(column);
                    }
                    f.appendReplacement(h2, Matcher.quoteReplacement(null == column ? f.group() : "?" + (fields.indexOf(column) + 1)));
                }
                loop.m_statements.add(f.appendTail(h2).toString());
                loop.m_fields.add(fields);
            }
            if (!found) {
                break;
            }
        }
        return loop;
    }

    /** Runs the loop on H2 and returns the number of rows its statements changed. */
    int run(Connection h2) throws SQLException
    {
        List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
        Statement cursor = h2.createStatement();
        try {
            ResultSet rs = cursor.executeQuery(OracleSql.toH2(m_query, h2));
            ResultSetMetaData md = rs.getMetaData();
            while (rs.next()) {
                Map<String, Object> row = new HashMap<String, Object>();
                for (int i = 1; i <= md.getColumnCount(); i++) {
                    row.put(md.getColumnLabel(i).toUpperCase(), rs.getObject(i));
                }
                rows.add(row);
            }
        } finally {
            cursor.close();
        }
        List<PreparedStatement> statements = new ArrayList<PreparedStatement>();
        try {
            for (String sql : m_statements) {
                statements.add(h2.prepareStatement(OracleSql.toH2(sql, h2)));
            }
            int count = 0;
            for (Map<String, Object> row : rows) {
                for (int s = 0; s < statements.size(); s++) {
                    List<String> fields = m_fields.get(s);
                    for (int i = 0; i < fields.size(); i++) {
                        // Oracle rejects a block that reads a column the cursor lacks when it
                        // compiles it, before anything runs. Here the check comes only per row, so
                        // a cursor with no rows raises nothing, and earlier statements may already
                        // have run for the first row.
                        if (!row.containsKey(fields.get(i))) {
                            throw new SQLException("Column " + fields.get(i) + " not found in cursor: " + m_query);
                        }
                        statements.get(s).setObject(i + 1, row.get(fields.get(i)));
                    }
                    count += statements.get(s).executeUpdate();
                }
            }
            return count;
        } finally {
            for (PreparedStatement ps : statements) {
                ps.close();
            }
        }
    }
}
