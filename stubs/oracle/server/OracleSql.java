/*
 * Stands in for the Oracle server by handing on to H2: the SQL rules of the stand-in. A statement that holds
 * an Oracle-only construct H2 rejects, or that H2 runs otherwise than Oracle, is rewritten into what H2 runs
 * with Oracle's result; every other statement is handed on as it is. Parsing is handed on to JSqlParser.
 */
package oracle.server;

import java.sql.Connection;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Types;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.sf.jsqlparser.JSQLParserException;
import net.sf.jsqlparser.expression.Alias;
import net.sf.jsqlparser.expression.BinaryExpression;
import net.sf.jsqlparser.expression.Expression;
import net.sf.jsqlparser.expression.ExpressionVisitorAdapter;
import net.sf.jsqlparser.expression.Function;
import net.sf.jsqlparser.expression.OracleHierarchicalExpression;
import net.sf.jsqlparser.expression.Parenthesis;
import net.sf.jsqlparser.expression.operators.arithmetic.Subtraction;
import net.sf.jsqlparser.expression.operators.conditional.AndExpression;
import net.sf.jsqlparser.expression.operators.relational.OldOracleJoinBinaryExpression;
import net.sf.jsqlparser.parser.CCJSqlParserUtil;
import net.sf.jsqlparser.schema.Column;
import net.sf.jsqlparser.schema.Table;
import net.sf.jsqlparser.statement.select.FromItem;
import net.sf.jsqlparser.statement.select.Join;
import net.sf.jsqlparser.statement.select.OrderByElement;
import net.sf.jsqlparser.statement.select.ParenthesedSelect;
import net.sf.jsqlparser.statement.select.PlainSelect;
import net.sf.jsqlparser.statement.select.SelectItem;
import net.sf.jsqlparser.util.TablesNamesFinder;

final class OracleSql
{
    private static final Pattern LITERAL = Pattern.compile("'(?:[^']|'')*'");
    private static final Pattern ALTER_SESSION = Pattern.compile("(?is)\\s*ALTER\\s+SESSION\\b.*");
    private static final Pattern ANALYZE_TABLE = Pattern.compile("(?is)\\s*ANALYZE\\s+TABLE\\s+(\\S+).*");
    private static final Pattern ANALYZE_INDEX = Pattern.compile("(?is)\\s*ANALYZE\\s+INDEX\\s+(\\S+)\\s*(VALIDATE\\s+STRUCTURE)?.*");
    private static final Pattern CREATE = Pattern.compile("(?is)\\s*CREATE\\b.*");
    private static final Pattern SEQUENCE_DDL = Pattern.compile("(?is)\\s*(CREATE|ALTER)\\s+SEQUENCE\\b.*");
    private static final Pattern STORAGE = Pattern.compile("(?i)\\s+(TABLESPACE\\s+\\w+|NOLOGGING)\\b");
    private static final Pattern ROWID = Pattern.compile("(?i)\\bROWID\\b");
    private static final Pattern OUTER_JOIN = Pattern.compile("\\(\\s*\\+\\s*\\)");
    private static final Pattern CONNECT_BY = Pattern.compile("(?i)\\bCONNECT\\s+BY\\b");
    private static final Pattern ORDER_BY_EXPRESSION = Pattern.compile("(?i)\\bORDER\\s+BY\\b[^()]*\\(");
    private static final Pattern DATE_DIFFERENCE =
        Pattern.compile("(?i)(\\bSYSDATE|\\bTO_DATE\\s*\\([^()]*\\))\\s*-|-\\s*(SYSDATE|TO_DATE)\\b");

    /** Names the rewritten hierarchical walk gives its parts; the path holds the rows walked to a row. */
    private static final String WALK = "connect_by", CHILD = "connect_child", PRIOR = "connect_prior", PATH = "connect_path";

    private OracleSql() {}

    /**
     * The statement as H2 runs it, or null for one that has no effect on H2 (ALTER SESSION, ANALYZE INDEX
     * ... STATISTICS).
     */
    static String toH2(String sql, Connection h2) throws SQLException
    {
        String code = LITERAL.matcher(sql).replaceAll("''");
        // Oracle applies ALTER SESSION settings, NLS formats among them, to the rest of the
        // session. This stub drops them, so any result they would change keeps H2's behaviour.
        if (ALTER_SESSION.matcher(code).matches()) {
            return null;
        }
        if (SEQUENCE_DDL.matcher(code).matches()) {
            // Oracle commits before and after every DDL statement; H2 does so for all but these, which it runs inside
            // the open transaction, where a rollback takes the sequence's row out of H2's SYS table: half made for good
            return "COMMIT; " + sql + "; COMMIT";
        }
        Matcher m = ANALYZE_TABLE.matcher(code);
        if (m.matches()) {
            // Whatever follows the table name is ignored. VALIDATE STRUCTURE, which Oracle runs as
            // a check, and DELETE STATISTICS, which removes statistics in Oracle, both gather H2
            // statistics here.
            return "ANALYZE TABLE " + m.group(1);
        }
        m = ANALYZE_INDEX.matcher(code);
        if (m.matches()) {
            // INDEX_STATS (etc/default/schema.sql) shows the index that the session validated last
            return null == m.group(2) ? null : "SET @INDEX_STATS_NAME = '" + m.group(1).toUpperCase() + "'";
        }
        if (CREATE.matcher(code).matches() && STORAGE.matcher(code).find()) {
            // H2 has no tablespaces or redo logging, so where Oracle places a table or skips
            // logging, the clause simply has no effect here.
            sql = replaceOutsideLiterals(sql, STORAGE, "");
        }
        if (ROWID.matcher(code).find()) {
            // The values differ in kind. H2's _ROWID_ is a number, while Oracle's ROWID is an
            // 18-character row address, so only equality and path checks on it behave alike.
            sql = replaceOutsideLiterals(sql, ROWID, "_ROWID_");
        }
        if (OUTER_JOIN.matcher(code).find() || CONNECT_BY.matcher(code).find()
            || ORDER_BY_EXPRESSION.matcher(code).find() || DATE_DIFFERENCE.matcher(code).find()) {
            sql = rewrite(sql, h2);
        }
        return sql;
    }

    private static String replaceOutsideLiterals(String sql, Pattern p, String replacement)
    {
        StringBuilder out = new StringBuilder();
        Matcher literal = LITERAL.matcher(sql);
        int from = 0;
        while (literal.find()) {
            out.append(p.matcher(sql.substring(from, literal.start())).replaceAll(replacement)).append(literal.group());
            from = literal.end();
        }
        return out.append(p.matcher(sql.substring(from)).replaceAll(replacement)).toString();
    }

    /** Rewrites the parsed statement; one that JSqlParser cannot read, or that needs nothing, stays as it is. */
    private static String rewrite(String sql, Connection h2) throws SQLException
    {
        net.sf.jsqlparser.statement.Statement st;
        try {
            st = CCJSqlParserUtil.parse(sql);
        } catch (JSQLParserException e) {
            return sql;
        }
        Rewriter r = new Rewriter(h2);
        try {
            r.getTableList(st);
        } catch (RuntimeException e) {
            if (e.getCause() instanceof SQLException) {
                throw (SQLException) e.getCause();
            }
            // a statement JSqlParser cannot walk stays as it is
            return sql;
        }
        return r.changed ? st.toString() : sql;
    }

    /** Walks every query of a statement and rewrites each that holds an Oracle-only construct. */
    private static class Rewriter extends TablesNamesFinder
    {
        private final Connection h2;
        private boolean changed;
        private PlainSelect current;

        Rewriter(Connection h2)
        {
            this.h2 = h2;
        }

        @Override
        public void visit(PlainSelect ps)
        {
            PlainSelect outer = current;
            current = ps;
            try {
                connectBy(ps);
                outerJoins(ps);
                orderByAliases(ps);
            } catch (SQLException e) {
                throw new IllegalStateException(e);
            } catch (JSQLParserException e) {
                throw new IllegalStateException(e);
            }
            super.visit(ps);
            current = outer;
        }

        /** Oracle subtracts two dates into the days between them: each date becomes its day number. */
        @Override
        public void visit(Subtraction s)
        {
            if (isDate(s.getLeftExpression()) && isDate(s.getRightExpression())) {
                try {
                    s.setLeftExpression(CCJSqlParserUtil.parseExpression("EXTRACT(EPOCH FROM " + s.getLeftExpression() + ") / 86400"));
                    s.setRightExpression(CCJSqlParserUtil.parseExpression("EXTRACT(EPOCH FROM " + s.getRightExpression() + ") / 86400"));
                } catch (JSQLParserException e) {
                    throw new IllegalStateException(e);
                }
                changed = true;
            }
            super.visit(s);
        }

        private boolean isDate(Expression e)
        {
            if (e instanceof Function) {
                return "TO_DATE".equalsIgnoreCase(((Function) e).getName());
            }
            if (!(e instanceof Column)) {
                return false;
            }
            Column c = (Column) e;
            if (null == c.getTable() && "SYSDATE".equalsIgnoreCase(c.getColumnName())) {
                return true;
            }
            try {
                FromItem owner = null == current ? null : owner(c, fromItems(current));
                Integer type = null == owner ? null : columns(owner).get(c.getColumnName().toUpperCase());
                return null != type && (Types.TIMESTAMP == type || Types.DATE == type);
            } catch (SQLException x) {
                throw new IllegalStateException(x);
            }
        }

        /**
         * FROM t START WITH s CONNECT BY c becomes FROM (WITH RECURSIVE walk: the rows of s at LEVEL 1, then
         * the rows joined by c to a row of the walk, its PRIOR side read from that row, one LEVEL deeper);
         * the query's own WHERE applies after the walk, as in Oracle. A row already on the path to a row is
         * not walked again, where Oracle stops with ORA-01436, so a loop in the data cannot walk forever.
         */
        private void connectBy(PlainSelect ps) throws SQLException, JSQLParserException
        {
            OracleHierarchicalExpression h = ps.getOracleHierarchical();
            if (null == h || !(ps.getFromItem() instanceof Table) || null != ps.getJoins() && !ps.getJoins().isEmpty()) {
                return;
            }
            Table t = (Table) ps.getFromItem();
            String name = null == t.getAlias() ? t.getName() : t.getAlias().getName();
            h.getConnectExpression().accept(new ExpressionVisitorAdapter() {
                @Override
                public void visitBinaryExpression(BinaryExpression b)
                {
                    if (b instanceof OldOracleJoinBinaryExpression && 0 != ((OldOracleJoinBinaryExpression) b).getOraclePriorPosition()) {
                        OldOracleJoinBinaryExpression prior = (OldOracleJoinBinaryExpression) b;
                        qualify(prior.getOraclePriorPosition() == OldOracleJoinBinaryExpression.ORACLE_PRIOR_START
                                ? b.getLeftExpression() : b.getRightExpression(), PRIOR);
                        prior.setOraclePriorPosition(OldOracleJoinBinaryExpression.NO_ORACLE_PRIOR);
                    }
                    super.visitBinaryExpression(b);
                }

                @Override
                public void visit(Column c)
                {
                    if (null == c.getTable() || !PRIOR.equals(c.getTable().getName())) {
                        c.setTable(new Table(CHILD));
                    }
                }
            });
            String columns = String.join(", ", columns(t).keySet());
            // Without an ORDER BY, Oracle returns hierarchical rows depth first, each row directly
            // after its parent. This recursive walk gives no such order. CONNECT_BY_ROOT and
            // SYS_CONNECT_BY_PATH are not rewritten.
            String walk = "(WITH RECURSIVE " + WALK + "(" + columns + ", LEVEL, " + PATH + ") AS (SELECT " + name + ".*, 1, '/' || "
                + name + "._ROWID_ || '/' FROM " + t.getFullyQualifiedName() + " " + name
                + (null == h.getStartExpression() ? "" : " WHERE " + h.getStartExpression())
                + " UNION ALL SELECT " + CHILD + ".*, " + PRIOR + ".LEVEL + 1, " + PRIOR + "." + PATH + " || " + CHILD + "._ROWID_ || '/' FROM "
                + t.getFullyQualifiedName() + " " + CHILD + " JOIN " + WALK + " " + PRIOR + " ON (" + h.getConnectExpression()
                + ") AND LOCATE('/' || " + CHILD + "._ROWID_ || '/', " + PRIOR + "." + PATH + ") = 0) SELECT * FROM " + WALK + ") " + name;
            ps.setFromItem(((PlainSelect) CCJSqlParserUtil.parse("SELECT * FROM " + walk)).getFromItem());
            ps.setOracleHierarchical(null);
            changed = true;
        }

        private static void qualify(Expression e, final String table)
        {
            e.accept(new ExpressionVisitorAdapter() {
                @Override
                public void visit(Column c)
                {
                    c.setTable(new Table(table));
                }
            });
        }

        /**
         * The WHERE terms that mark a column with (+) become the ON of a LEFT JOIN of the table that column
         * belongs to; the other FROM items are CROSS JOINed before it, and the other terms stay in the WHERE.
         */
        private void outerJoins(PlainSelect ps) throws SQLException
        {
            List<FromItem> items = fromItems(ps);
            if (null == items || null == ps.getWhere()) {
                return;
            }
            List<Expression> terms = new ArrayList<Expression>();
            andTerms(ps.getWhere(), terms);
            Map<FromItem, List<Expression>> outer = new LinkedHashMap<FromItem, List<Expression>>();
            List<Expression> rest = new ArrayList<Expression>();
            for (Expression term : terms) {
                int side = term instanceof OldOracleJoinBinaryExpression ? ((OldOracleJoinBinaryExpression) term).getOldOracleJoinSyntax() : 0;
                if (0 == side) {
                    rest.add(term);
                    continue;
                }
                BinaryExpression b = (BinaryExpression) term;
                Expression marked = side == OldOracleJoinBinaryExpression.ORACLE_JOIN_RIGHT ? b.getLeftExpression() : b.getRightExpression();
                FromItem owner = marked instanceof Column ? owner((Column) marked, items) : null;
                if (null == owner) {
                    return;
                }
                if (!outer.containsKey(owner)) {
                    outer.put(owner, new ArrayList<Expression>());
                }
                outer.get(owner).add(term);
            }
            if (outer.isEmpty()) {
                return;
            }
            List<Join> joins = new ArrayList<Join>();
            FromItem first = null;
            for (FromItem item : items) {
                if (outer.containsKey(item)) {
                    continue;
                }
                if (null == first) {
                    first = item;
                } else {
                    Join cross = new Join();
                    cross.setCross(true);
                    joins.add(cross.setFromItem(item));
                }
            }
            for (FromItem item : items) {
                if (outer.containsKey(item)) {
                    for (Expression term : outer.get(item)) {
                        ((OldOracleJoinBinaryExpression) term).setOldOracleJoinSyntax(OldOracleJoinBinaryExpression.NO_ORACLE_JOIN);
                    }
                    Join left = new Join();
                    left.setLeft(true);
                    joins.add(left.setFromItem(item).addOnExpression(and(outer.get(item))));
                }
            }
            ps.setFromItem(first);
            ps.setJoins(joins);
            ps.setWhere(and(rest));
            changed = true;
        }

        /** H2 takes a select alias in ORDER BY alone, not inside an expression: there it becomes what it names. */
        private void orderByAliases(PlainSelect ps)
        {
            if (null == ps.getOrderByElements()) {
                return;
            }
            final Map<String, Expression> aliased = new LinkedHashMap<String, Expression>();
            for (SelectItem<?> item : ps.getSelectItems()) {
                if (null != item.getAlias()) {
                    aliased.put(item.getAlias().getName().toUpperCase(), item.getExpression());
                }
            }
            for (OrderByElement o : ps.getOrderByElements()) {
                if (o.getExpression() instanceof Column) {
                    continue;
                }
                o.getExpression().accept(new ExpressionVisitorAdapter() {
                    @Override
                    public void visit(Column c)
                    {
                        Expression named = null == c.getTable() ? aliased.get(c.getColumnName().toUpperCase()) : null;
                        if (named instanceof Column) {
                            c.setTable(((Column) named).getTable());
                            c.setColumnName(((Column) named).getColumnName());
                            changed = true;
                        } else if (null != named) {
                            c.setColumnName("(" + named + ")");
                            changed = true;
                        }
                    }
                });
            }
        }

        /** The FROM items of a query that joins them all by commas, else null. */
        private static List<FromItem> fromItems(PlainSelect ps)
        {
            if (null == ps.getFromItem()) {
                return null;
            }
            List<FromItem> items = new ArrayList<FromItem>();
            items.add(ps.getFromItem());
            if (null != ps.getJoins()) {
                for (Join j : ps.getJoins()) {
                    if (!j.isSimple()) {
                        return null;
                    }
                    items.add(j.getFromItem());
                }
            }
            return items;
        }

        /** The FROM item a column belongs to: by its qualifier, else the one that has a column of its name. */
        private FromItem owner(Column c, List<FromItem> items) throws SQLException
        {
            if (null == items) {
                return null;
            }
            String qualifier = null == c.getTable() ? null : c.getTable().getName();
            for (FromItem item : items) {
                String name = null != item.getAlias() ? item.getAlias().getName() : item instanceof Table ? ((Table) item).getName() : null;
                if (null != qualifier ? qualifier.equalsIgnoreCase(name) : columns(item).containsKey(c.getColumnName().toUpperCase())) {
                    return item;
                }
            }
            return null;
        }

        /** Upper-case column names of a FROM item with their JDBC types: as H2 has the table, or from a subquery's select list. */
        private Map<String, Integer> columns(FromItem item) throws SQLException
        {
            Map<String, Integer> columns = new LinkedHashMap<String, Integer>();
            if (item instanceof Table) {
                Statement s = h2.createStatement();
                try {
                    ResultSetMetaData md = s.executeQuery("SELECT * FROM " + ((Table) item).getFullyQualifiedName() + " WHERE 1 = 0").getMetaData();
                    for (int i = 1; i <= md.getColumnCount(); i++) {
                        columns.put(md.getColumnName(i).toUpperCase(), md.getColumnType(i));
                    }
                } finally {
                    s.close();
                }
            } else if (item instanceof ParenthesedSelect && ((ParenthesedSelect) item).getSelect() instanceof PlainSelect) {
                for (SelectItem<?> si : ((ParenthesedSelect) item).getPlainSelect().getSelectItems()) {
                    Alias a = si.getAlias();
                    String name = null != a ? a.getName() : si.getExpression() instanceof Column ? ((Column) si.getExpression()).getColumnName() : null;
                    if (null != name) {
                        columns.put(name.toUpperCase(), Types.OTHER);
                    }
                }
            }
            return columns;
        }

        private static void andTerms(Expression e, List<Expression> terms)
        {
            if (e instanceof AndExpression) {
                andTerms(((AndExpression) e).getLeftExpression(), terms);
                andTerms(((AndExpression) e).getRightExpression(), terms);
            } else if (e instanceof Parenthesis && ((Parenthesis) e).getExpression() instanceof AndExpression) {
                andTerms(((Parenthesis) e).getExpression(), terms);
            } else {
                terms.add(e);
            }
        }

        private static Expression and(List<Expression> terms)
        {
            Expression all = null;
            for (Expression term : terms) {
                all = null == all ? term : new AndExpression(all, term);
            }
            return all;
        }
    }
}
