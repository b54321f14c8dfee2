/*
 * Checks the statement table in QueryXML against two rules: the number of '?' placeholders in each
 * SQL string equals the length of that statement's parameter descriptor in QueryExec, and every
 * statement prepares without error on a database built from the schema script. The database is
 * installed once for the class, and each test opens its own connection.
 */
package common.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

public class QueryXMLTest
{
    private static TestDatabase db;

    @BeforeClass
    public static void installDatabase() throws Exception
    {
        db = TestDatabase.install();
    }

    @Test
    public void eachStatementHasOneDescriptorEntryPerPlaceholder()
    {
        // The descriptor array needs one slot per statement index, and the LAST index must be
        // named "LAST", so a loop bounded by LAST covers every real statement.
        assertEquals(QueryXML.LAST, QueryExec.paramsDescriptors.length);
        assertEquals("LAST", QueryXML.QueryName[QueryXML.LAST]);
        for (int i = 0; i < QueryXML.LAST; i++) {
            String sql = QueryXML.statements[i];
            int marks = 0;
            for (int k = 0; k < sql.length(); k++) {
                if (sql.charAt(k) == '?') {
                    marks++;
                }
            }
            int[] descriptor = QueryExec.paramsDescriptors[i];
            // A null descriptor counts as zero parameters, so a statement without placeholders may
            // leave its slot empty.
            assertEquals(QueryXML.QueryName[i], marks, descriptor == null ? 0 : descriptor.length);
        }
    }

    @Test
    public void everyStatementCompilesAgainstTheShippedSchema() throws Exception
    {
        Connection conn = db.open();
        // Failures are collected rather than thrown at the first one, so a single run lists every
        // statement that does not compile, each as "name: message".
        List failed = new ArrayList();
        try {
            for (int i = 0; i < QueryXML.LAST; i++) {
                try {
                    // Preparing only compiles the statement against the schema. Nothing is
                    // executed, and the statement is closed at once.
                    conn.prepareStatement(QueryXML.statements[i]).close();
                } catch (SQLException e) {
                    failed.add(QueryXML.QueryName[i] + ": " + e.getMessage());
                }
            }
        } finally {
            // This is in a finally block so that an error the inner catch does not handle still
            // closes the connection.
            conn.close();
        }
        assertTrue(failed.toString(), failed.isEmpty());
    }
}
