package common.generate.schema;

import common.error.AustinException;
import common.util.Const;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.StringTokenizer;

//
// Query class
//

class Query2 {
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // type can be: get,upd,del
    String type;
    String name;
    String where[];

    /** Columns used by the query. */
    String columns[];
    String orderby[];

    /** Contains the class name. */
    String class_name;
    String extra;

    boolean multiple;
    boolean hasBlob;

    Attribute atts[];

    /** String used for indenting the generated code. */
    private static final String TAB = "    ";

    // Used for get the real column name.
    TableAndRowAdapterClassesGenerator tableAndRow;
    String fullTableName;
    HashMap hm_att_names;

    private static final String val = "value";

    public Query2(TableAndRowAdapterClassesGenerator tableAndRow,
            String type, String name, String whereClause,
            String columnsClause, boolean multiple, String extra,
            String orderbyClause, String class_name, boolean hasBlob,
            Attribute[] atts) throws AustinException {

        // This map must be filled before the where and orderby clauses are parsed below, because
        // buildListOfColumns2 checks every token against it and rejects unknown names. A later
        // duplicate attribute name replaces the earlier one.
        hm_att_names = new HashMap(atts.length);
        for (int i = 0; i < atts.length; i++) {
            hm_att_names.put(atts[i].name, atts[i]);
        }

        // data
        this.tableAndRow = tableAndRow;
        // This is set before the clauses are parsed because the "Unknown column name" messages
        // include it.
        this.fullTableName = tableAndRow.getFullTableName();
        this.class_name = class_name;
        this.type = type;
        this.name = name;
        this.multiple = multiple;
        this.extra = extra;
        this.hasBlob = hasBlob;

        // keep the Attributes table.
        this.atts = atts;

        // build where, orderby and columns table.
        where = buildListOfColumns2(whereClause);
        orderby = buildListOfColumns2(orderbyClause);

        // A null, empty or "*" columns clause means all columns. For "upd" that becomes every
        // attribute name except the ones that appear word-for-word in the where list. For example,
        // attributes a, b, c with where "a" give SET columns b, c.
        if (columnsClause == null || columnsClause.equals("*")
                || columnsClause.equals("")) {
            columns = null;
            if (type.equals("upd")) {
                String[] temp = new String[atts.length];
                for (int i = 0; i < atts.length; i++) {
                    temp[i] = atts[i].name;
                }
                columns = removeList(temp, where);
            }
        } else
            columns = buildListOfColumns(columnsClause, where);
    }

    //
    // Splits the column input on space characters. Spaces inside brackets
    // are replaced by '#' so that an expression stays a single item.
    //
    String[] buildListOfColumns2(String s) throws AustinException {
        // Spaces inside [ ] become '#', so "b[u -lt l]" stays one token, "b[u#-lt#l]". Spaces
        // outside brackets still split tokens.
        StringBuffer sb = new StringBuffer();
        boolean bracketFound = false;
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);

            // A nested '[' does not count: the first ']' closes the bracket.
            if (bracketFound == false || c != ' ') {
                sb.append(c);
                if (c == '[')
                    bracketFound = true;
                else if (c == ']')
                    bracketFound = false;
            } else
                sb.append("#");
        }

        // Did we have a bracket that was opened but never closed?
        if (bracketFound == true)
            throw new AustinException("Mismatched expression delimiters [ ]");

        // Tokens keep their "[...]" part. Only the part before '[' is checked against the
        // attributes.
        String s2 = sb.toString();
        ArrayList retArrayList = new ArrayList();
        StringTokenizer st = new StringTokenizer(s2, " ");
        while (st.hasMoreElements()) {
            String t = st.nextToken();
            String columnTemp = extractColumnName(t);

            if (hm_att_names.containsKey(columnTemp)) {
                retArrayList.add(t);
            } else {
                throw new AustinException("Unknown column name '" + columnTemp
                        + "' in " + fullTableName);
            }
        }

        return (String[]) retArrayList
                .toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
    }

    /** Builds the list of columns from the columns clause, without the where columns. */
    String[] buildListOfColumns(String s, String s2[]) throws AustinException {
        // Check if the where list is empty.
        if (s2 == null) {
            // A null where list is treated as empty, so nothing is removed from the columns.
            s2 = Const.JAVA_LANG_STRING_EMPTY_ARRAY;
        }

        // Check if columns List (s) is empty.
        if (s == null) {
            // Here a null columns clause yields null, not an empty array. buildJavaFunction checks
            // for that.
            return null;
        }

        ArrayList retArrayList = new ArrayList();
        StringTokenizer st = new StringTokenizer(s, " ");
        while (st.hasMoreElements()) {
            String t = st.nextToken();
            // A token may hold up to three ';'-separated parts. Only the first is used as the
            // column, and the next two are read and ignored. For example, "name;x;y" contributes
            // "name". Any further parts are dropped along with the token.
            StringTokenizer st2 = new StringTokenizer(t, ";");

            String columnTemp = null;
            if (st2.hasMoreElements()) {
                t = st2.nextToken();

                // removes the [] info, if necessary.
                columnTemp = extractColumnName(t);

                // "count(*)" is the one entry accepted that is not an attribute name.
                if (columnTemp.equals("count(*)")
                        || hm_att_names.containsKey(columnTemp)) {
                    retArrayList.add(t);
                } else {
                    throw new AustinException("Unknown column name '"
                            + columnTemp + "' in " + fullTableName);
                }
            }
            if (st2.hasMoreElements()) {
                st2.nextToken();
            }
            if (st2.hasMoreElements()) {
                st2.nextToken();
            }
        }

        // Columns that also appear in the where list are dropped, so a column is not both set and
        // used as a condition.
        return removeList((String[]) retArrayList
                .toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY), s2);
    }

    /**
     * Returns the entries of the first list that are not contained in the second list.
     */
    public String[] removeList(String list[], String list2[]) {
        // Order from the first list is kept. removeAll drops every copy of a matching entry, so
        // duplicates in the first list vanish together.
        ArrayList arraylist = new ArrayList(Arrays.asList(list));
        ArrayList arraylist1 = new ArrayList(Arrays.asList(list2));
        arraylist.removeAll(arraylist1);
        return (String[]) arraylist
                .toArray(Const.JAVA_LANG_STRING_EMPTY_ARRAY);
    }

    // extracts the column name from the string. If the column contain
    // the symbol '[', it's considered that this is a column expression.
    // In this case we return only the content ahead of '['.
    //
    private String extractColumnName(String s) {
        int i = s.indexOf('[');
        if (i == -1)
            return s;
        else
            return s.substring(0, i);
    }

    /** Parse an orderbyClause from the XML file. */
    private String parseOrderbyClauseEntry(String arg) throws AustinException {
        String retval = "";

        // An orderby entry is either a plain attribute name or name[d]. The 'd' flag produces a
        // descending sort. For example, "date[d]" gives the SQL column name followed by " desc".
        int ss = arg.indexOf('[');

        // No expression.
        if (ss == -1) {
            if (arg.indexOf(']') != -1) // syntax error
                throw new AustinException(
                        "Syxtax error in where clause token: " + arg);

            retval = tableAndRow.getSqlColumnName(arg);
        } else {
            // This takes everything after '[' up to the last character, so the ']' is expected to
            // be the final character of the entry.
            String content = arg.substring(ss + 1, arg.length() - 1);
            StringTokenizer st2 = new StringTokenizer(content, "#");
            while (st2.hasMoreTokens()) {
                String t = st2.nextToken();
                // Any token other than "d" is rejected. When several '#'-separated "d" tokens
                // appear, the result is still just "desc".
                if (t.equals("d"))
                    content = "desc";
                else
                    throw new AustinException(
                            "got invalid expresion token in orderby expression: "
                                    + t);
            }

            retval = tableAndRow.getSqlColumnName(arg.substring(0, ss)) + " " + content;
        }

        return retval;
    }

    /**
     * Parse a whereClause from the XML file.
     * 
     * @param arg
     *            The clause to parse.
     * @return The parsed clause.
     */
    private String parseWhereClauseEntry(String arg) throws AustinException {
        String transfLeft = null, transfRight = null;
        // Without a bracketed expression, the comparison defaults to "=".
        String argLeft = arg, argRight = "=";
        String sqlColumn;
        arg = arg.trim();

        // Check if we have an expression.
        int ss = arg.indexOf('[');

        if (ss != -1) {
            // ']' must come after '['. The check that follows also requires at least one character
            // between them.
            if (arg.indexOf(']') <= ss)
                // Syntax error
                throw new AustinException(
                        "Syxtax error in where clause token: " + arg);

            // argLeft keeps only the attribute name. It is used below to find the attribute that
            // supplies the parameter placeholder.
            argLeft = arg.substring(0, ss);
            sqlColumn = tableAndRow.getSqlColumnName(arg.substring(0, ss));
            if (ss + 1 >= arg.length() - 1)
                throw new AustinException("Indexes screwed: " + (ss + 1) + ","
                        + (arg.length() - 1) + "," + arg);
            // As in the orderby parsing, the expression is assumed to end at the last character.
            String content = arg.substring(ss + 1, arg.length() - 1);
            // check for empty expression
            if (content.length() == 0)
                throw new AustinException(
                        "Syxtax error in where clause token: " + arg);

            // Worked example: "name[u#-ne#l]" gives the content "u#-ne#l". A leading 'u' sets
            // transfLeft to upper and a trailing 'l' sets transfRight to lower, leaving "#-ne#".
            // The operator loop turns that into "<>", so the result is "upper(COL) <>
            // lower(placeholder)".
            content = content.trim();
            // a leading or trailing 'u'/'l' applies upper()/lower()
            if (content.charAt(0) == 'u'
                    || (content.charAt(0) == 'U')) {
                transfLeft = "upper";
                content = content.substring(1);
            }
            else if (content.charAt(0) == 'l'
                    || content.charAt(0) == 'L') {
                transfLeft = "lower";
                content = content.substring(1);
            }
            if (content.charAt(content.length() - 1) == 'u'
                    || (content.charAt(content.length() - 1) == 'U')) {
                transfRight = "upper";
                content = content.substring(0, content.length() - 1);
            } else if (content.charAt(content.length() - 1) == 'l'
                    || (content.charAt(content.length() - 1) == 'L')) {
                transfRight = "lower";
                content = content.substring(0, content.length() - 1);
            }

            // Characters other than '#' and an operator are copied unchanged into the SQL between
            // the column and the placeholder.
            StringBuffer newContent = new StringBuffer();
            boolean gotOperator = false;
            for (int i = 0; i < content.length(); i++) {
                char t = content.charAt(i);
                switch (t) {
                // '#' separators are skipped
                case '#':
                    break;
                // '-' is always followed by a two-letter operator code, and those two characters
                // are consumed by advancing i by two. For example, "-ge" gives ">=".
                case '-': {
                    // translate the operator into its SQL symbol.
                    newContent.append(translateOperator(content.substring(i + 1, i + 3)));
                    i += 2;
                    gotOperator = true;
                    break;
                }
                default: {
                    newContent.append(t);
                    break;
                }
                }
            }
            if (!gotOperator && newContent.length() == 0)
                newContent.append("=");
            content = newContent.toString();
            argRight = content;
        } else if (arg.indexOf(']') != -1) { // syntax error
            throw new AustinException("Syxtax error in where clause token: "
                    + arg);
        } else {
            sqlColumn = tableAndRow.getSqlColumnName(arg);
        }

        int i;
        // Search 'argLeft' in atts[].
        for (i = 0; i < atts.length; i++) {
            if (argLeft.equals(atts[i].name))
                break;
        }

        // Build the where clause.
        String result = ((transfLeft == null) ? "" : transfLeft + "(")
                + sqlColumn
                + ((transfLeft == null) ? "" : ")")
                + " "
                + argRight
                + " "
                + ((transfRight == null) ? "" : transfRight + "(")
                // Placeholder for the prepared statement parameter.
                + atts[i].getPreparedStatementString()
                + ((transfRight == null) ? "" : ")");

        return result;
    }

    //
    // This function translates the operators lt le gt ge ne eq to their
    // corresponding symbols < <= > >= <> =. Note that eq and = does the same
    // thing but = is not part of the parser and cannot be placed in the xml
    // config file
    //
    String translateOperator(String op) throws AustinException {
        // handle all the different operator types.
        if (op.equals("lt")) {
            return "<";
        } else if (op.equals("le")) {
            return "<=";
        } else if (op.equals("gt")) {
            return ">";
        } else if (op.equals("ge")) {
            return ">=";
        } else if (op.equals("ne")) {
            return "<>";
        } else if (op.equals("eq")) {
            return "=";
        }

        throw new AustinException("where clause operator not supported: " + op);
    }

    /**
     * Build the SQL query.
     * 
     * @return It returns the building query.
     */
    String buildSqlQuery() throws AustinException {
        int i, n = where.length;

        // The same name is used as the QueryXML constant in the generated Java code, so the two
        // outputs refer to each other through it.
        String qName = tableAndRow.getSqlQryName(name);

        // The where clause is only added if there are where entries.
        String sWhere = "";
        if (n != 0)
            sWhere = "WHERE ";

        // the same idea apply for the orderBy.
        String sOrderBy = "";
        if (orderby.length != 0)
            sOrderBy = "ORDER BY ";

        String query = "";

        // generate the where clause
        for (i = 0; i < n; i++) {
            // Each condition ends with a newline. Conditions are joined with AND, and the last one
            // is followed by a plain newline before ORDER BY or extra.
            sWhere = sWhere + parseWhereClauseEntry(where[i]);
            if (i != n - 1)
                sWhere = sWhere + "\n  AND ";
            else
                sWhere = sWhere + "\n";
        }

        if (orderby.length >= 1)
            sOrderBy = sOrderBy + parseOrderbyClauseEntry(orderby[0]);

        // generate the remaining orderby entries.
        for (i = 1; i < orderby.length; i++) {
            sOrderBy = sOrderBy + ", " + parseOrderbyClauseEntry(orderby[i]);
        }

        // The "get" and "del" types ignore columns. Any type other than get, del or upd leaves the
        // query empty but still wraps it.
        if (type.equals("get")) {
            // no 'columns' for the query
            query = "SELECT *\nFROM " + fullTableName + "\n" + sWhere
                    + sOrderBy + extra + "\n";
        } else if (type.equals("del")) {
            // no 'columns' for the query
            query = "DELETE FROM " + fullTableName + "\n" + sWhere + extra
                    + "\n";
        } else if (type.equals("upd")) {
            // The order of the SET entries here must match the order in which buildJavaFunction
            // adds the column parameters. For example, columns b, c give "SET B = ?,\n    C = ?",
            // with placeholders from each attribute.
            String r = "SET ";
            for (i = 0; i < columns.length; i++) {
                String temp = tableAndRow.getSqlColumnName(columns[i]);
                r = r + temp + " = "
                        + ((Attribute) hm_att_names.get(columns[i]))
                                .getPreparedStatementString();

                if (i != (columns.length - 1))
                    r = r + ",\n    ";
            }

            query = "UPDATE " + fullTableName + "\n" + r + "\n" + sWhere
                    + extra + "\n";
        }

        // CDATA keeps operators such as "<" and "<>" from being read as XML markup.
        query = "<query name=\"" + qName + "\"><![CDATA[\n" + query
                + "]]></query>\n\n";

        return query;
    }

    /**
     * Build Java code for a specific query.
     * 
     * @return the string which contain the source code.
     */
    String buildJavaFunction() throws AustinException {
        String errMsg, javaFunc, javaProto;

        ArrayList paramsIndent = new ArrayList();
        ArrayList params = new ArrayList();

        // Initialization.
        javaProto = "";
        javaFunc = "";

        // qName is the XML query file name.
        String qName = tableAndRow.getSqlQryName(name);

        // Build the exception error message.
        errMsg = "\"Failed to execute '" + name + "' on '" + class_name
                + "'.\"";

        // If the function is 'upd' type then
        if (type.equals("upd")) {
            // Parameters are appended in the same order as the placeholders in buildSqlQuery: all
            // SET columns first, then the where entries.
            int i;
            boolean first = true;

            // Building declarations for parameters and their values.
            if (columns != null) {
                for (i = 0; i < columns.length; i++) {
                    // This lookup has no bounds check. It relies on every column having been
                    // validated against the attributes in the constructor.
                    int attrIndex = getAttrIndexForColumn(atts, getColumnName(columns[i]));

                    Utils.appendParams( paramsIndent, params,
                            Utils.convertToString(val + "."
                                + tableAndRow.getJavaColumnName(
                                        "get_" + columns[i])
                                + "()", atts[attrIndex].java_type), atts[attrIndex].java_type);
                }
            }

            // Building declarations for parameters and their values.
            if (where != null) {
                for (i = 0; i < where.length; i++) {
                    int attrIndex = getAttrIndexForColumn(atts, getColumnName(where[i]));

                    Utils.appendParams( paramsIndent, params,
                            Utils.convertToString(val + "."
                                + tableAndRow.getJavaColumnName(
                                        "get_" + where[i]) + "() ", atts[attrIndex].java_type), atts[attrIndex].java_type);
                }
            }

            javaProto = TAB + "public static int " + name
                    + "(AustinContext ctx, " + class_name + " " + val
                    + ") throws AustinException {\n";

            javaFunc += "        int resUpd = 0;\n";

            // Updates data int the database.
            javaFunc += "        resUpd = ctx.getDBContext()"
                    + ".executeUpdate(QueryXML." + qName
                    + ", aiParams, asParams, error);\n";

            // A generated update that affects zero rows throws an exception. The generated delete
            // below simply returns the count.
            javaFunc += TAB + TAB + "if (resUpd == 0)\n" + TAB + TAB + TAB
                    + "throw new AustinException(error);\n\n";
            // Returns the result of the update operation.
            javaFunc += TAB + TAB + "return resUpd;\n";
        } else if (type.equals("get")) {
            // the type is get and it should return this type in case that
            // we only generate 1 item, or else we just make it an array of
            // said class.
            String returnType = class_name;

            // The multiple flag sets both the return type and whether a single-row check is
            // generated.
            if (multiple == true) {
                returnType += "[]";
            }

            // add class name
            String proto = TAB + "public static " + returnType + " " + name
                    + "(AustinContext ctx";

            // add the optionnal list of items
            String argList = buildArgumentList(where, atts);
            if (!argList.equals(""))
                proto += ", ";
            javaProto = proto + argList + ") throws AustinException {\n";

            // Declarations for parameters and their values.
            //
            int i;
            // Unlike the "upd" branch, where is not checked for null here. The constructor always
            // sets it to an array.
            for (i = 0; i < where.length; i++) {
                int attrIndex = getAttrIndexForColumn(atts, getColumnName(where[i]));

                Utils.appendParams( paramsIndent, params,
                        Utils.convertToString(tableAndRow.getJavaColumnName(
                                where[i]), atts[attrIndex].java_type), atts[attrIndex].java_type);
            }

            //
            // Build the function of the query.
            //
            javaFunc += "        IQuery q = ctx.getDBContext().newQuery"
                    + "(QueryXML." + qName + ", aiParams, asParams);\n";

            // set the query to throw AustinException if failed.
            javaFunc += TAB + TAB + "q.setErrMsg(error);\n";

            javaFunc += TAB + TAB + class_name + "[] res = (" + class_name
                    + "[]) q.execute(inst());\n\n";
            // In the single-row form, zero rows returns null and more than one row throws an
            // exception.
            if (multiple)
                javaFunc += "        return res;\n";
            else {
                // if more than one, generate exception
                javaFunc += "        if(res.length > 1)\n            "
                        + "throw new AustinException"
                        + "(\"Too many values returned by " + class_name
                        + "." + name + "(...).\");\n";

                // else if we have one value, return it
                javaFunc += "        else if(res.length  == 1)\n"
                        + "            return res[0];\n";

                // else return null
                javaFunc += "        else\n            return null;\n";
            }
        } else if (type.equals("del")) {
            // type is del

            // add class name
            String proto = TAB + "public static int " + name
                    + "(AustinContext ctx";

            // add the optionnal list of items
            String argList = buildArgumentList(where, atts);
            if (!argList.equals(""))
                proto += ", ";
            javaProto = proto + argList + ") throws AustinException {\n";

            // Declarations for parameters and their values.
            //
            int i;
            for (i = 0; i < where.length; i++) {
                int attrIndex = getAttrIndexForColumn(atts, getColumnName(where[i]));

                Utils.appendParams( paramsIndent, params,
                        Utils.convertToString(tableAndRow.getJavaColumnName(
                                where[i]), atts[attrIndex].java_type), atts[attrIndex].java_type);
            }

            javaFunc += "        int resUpd = ctx.getDBContext()"
                    + ".executeUpdate(QueryXML." + qName
                    + ", aiParams, asParams"
                    + ", error);\n";
            // remove all items matching criteria and return the number
            javaFunc += TAB + TAB + "return resUpd;\n";
        }

        // Creates the comment (JavaDoc) of the function to be generated.
        StringBuffer tmpFunc;
        tmpFunc = new StringBuffer();
        // Parameter declarations go after the prototype and before the body, because the generated
        // body uses aiParams and asParams.
        tmpFunc.append(Utils.formatJavaDoc(name));

        // appending the function prototype
        tmpFunc.append(javaProto);

        // => Declare the parameters which are used in the query.
        Utils.appendParamsDeclarations( paramsIndent, params, tmpFunc );

        // Exception message
        // and the function body
        tmpFunc.append(
                "        String error = " + errMsg + ";\n"
                + javaFunc + TAB + "}\n\n");

        javaFunc = tmpFunc.toString();

        return javaFunc;
    }

    /**
     * Builds the arument list expected for a configparser query function. It receives an array of
     * arguments that should be passed along, and the attribute class where it should find the types for
     * these arguments.
     * 
     * @param args
     *            Names of requested arguments to be generated.
     * @param atts
     *            Reference for the types of each argument.
     * @return The complete list of arguments.
     */
    private String buildArgumentList(String args[], Attribute atts[]) {
        String ret;
        int i, attrIndex;
        boolean first = true;

        ret = "";
        if (args != null) {
            // The argument order follows the where list, which is also the order of the query
            // parameters.
            for (i = 0; i < args.length; i++) {
                // Watch for syntax.
                if (first)
                    first = false;
                else
                    ret += ", ";

                // Find the attribute
                attrIndex = getAttrIndexForColumn(atts, getColumnName(args[i]));
                // and print its complete name.
                ret += atts[attrIndex].java_type.getName()
                        + " " + tableAndRow.getJavaColumnName(args[i]);
            }
        }

        return ret;
    }

    // return the column name, without the "[...]" part.
    private String getColumnName(String arg) {
        int ss = arg.indexOf('[');
        if (ss != -1)
            return arg.substring(0, ss);
        else
            return arg;
    }

    private static int getAttrIndexForColumn(Attribute atts[], String columnName) {
        int attrIndex;
        // This loop stops only on a match, so columnName must be the name of one of the
        // attributes.
        for (attrIndex=0; !atts[attrIndex].name.equals(columnName); attrIndex++) { }

        return attrIndex;
    }

}
