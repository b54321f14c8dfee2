package common.generate.schema;

import common.error.AustinException;
import common.util.Configuration;
import common.util.Const;
import common.util.DBConst;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.List;
import java.util.StringTokenizer;

import org.apache.regexp.RE;
import org.apache.regexp.RESyntaxException;
import org.w3c.dom.Node;

class TableAndRowAdapterClassesGenerator {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. " +
        "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. " +
        "US Government Users Restricted Rights - Use, duplication or disclosure " +
        "restricted by GSA ADP Schedule Contract with Example Corp.";
    private static final String TAB = "    ";
    private static final String val = "value";
    private static final String SQL_COMMENT = "-- ===================================================================\n";
    private static final String JAVA_COMMENT = "===================================================================";
    private static final String BLOB_TYPE = "BLOB";

    // default values are final in production code
    private static String sFinalOrNot = "true".equals(Configuration.getValue("production_code")) ? "final " : "";

    private HashMap tableConstraints = new HashMap(); // Key : Full table name (String) , Value : ArrayList containing constraint names
    private HashMap constraintColumns = new HashMap(); // Key : Constraint Name(String), Value : ArrayList containing key column names

    private StringBuffer index_string = new StringBuffer();
    private StringBuffer index_sanity_string = new StringBuffer();
    private StringBuffer query_string = new StringBuffer();
    private StringBuffer schema_string = new StringBuffer();

    private StringBuffer table_structure_buf = new StringBuffer();
    private StringBuffer devonly_constraint_string = new StringBuffer();
    private StringBuffer devonly_constraint_cleanup_string = new StringBuffer();
    private StringBuffer not_null_fields_string = new StringBuffer();

    private String mXMLFile;
    private String module_name;
    private String table_syn;
    private String row_object;
    private String full_name;
    private String fullTableName;
    private String class_name;
    private Attribute[] atts;              //  All attributes in the table
    private int nbColumns;                 //  nb_columns of the table

    private ArrayList constraints;
    private HashSet hs_query_names;        //  hash set with query's names
    private HashSet hs_att_names;          //  hash set with attribut's names
    private String[] att_names;            //   attribut's names
    private String[] att_constraints_type = null;
    private String[] att_constraints_keys = null;
    private String[] att_constraints_ref_table = null;
    private String[] att_constraints_ref_keys = null;
    private String[] att_constraints_devonly = null;

    private int number_of_prod_constraints = 0;

    private String[] add_query_name = null;
    private String[] add_query = null;

    boolean tableHasBlob = false;
    boolean tableHasMultiRow = false;
    boolean tableHasKey = false;
    boolean tableHasMultiRowOrder = false;
    boolean tableHasModUser = false;
    boolean tableHasModTime = false;
    boolean tableHasProcessor = true;

    private boolean db_tablespaces;

    private String m_table_default_tablespace;

    /**
     * Construct all common generator members
     * @param xmlFile
     * @param node
     */
    TableAndRowAdapterClassesGenerator(String mModuleName, String xmlFile, Node node)
            throws Exception
    {

        db_tablespaces = "true".equalsIgnoreCase(Configuration.getValue("db_tablespaces", "true"));
        m_table_default_tablespace = Configuration.getValue("user_tablespace_name", " USERS ");

        module_name = mModuleName;
        mXMLFile = xmlFile;
        buildTable(node);
    }


    // ------------------------------------------------------------
    //  package APIs

    StringBuffer getQueryString()
    {
        return query_string;
    }

    StringBuffer getSchemaString()
    {
        return schema_string;
    }

    StringBuffer getIndexString()
    {
        return index_string;
    }

    StringBuffer getIndexSanityCheckString()
    {
        return index_sanity_string;
    }

    StringBuffer getDevOnlyConstraintString()
    {
        return devonly_constraint_string;
    }

    StringBuffer getDevOnlyConstraintCleanupString()
    {
        return devonly_constraint_cleanup_string;
    }

    StringBuffer getNotNullColsLog()
    {
        return not_null_fields_string;
    }

    String getSqlQryName(final String columnName)
    {
        return "GEN_" + full_name.toUpperCase() + "_" + columnName.toUpperCase();
    }

    String getJavaColumnName(final String columnName)
    {
        String camelColumnName = StringUtils.toCamel(columnName, false);
        if (null != camelColumnName)
        {
            int idx;
            // strip any "[...]" suffix from the column name
            if (-1 != (idx = camelColumnName.indexOf('[')))
            {
                camelColumnName = camelColumnName.substring(0, idx);
            }
        }
        return camelColumnName;
    }

    private String genDefaultValues(int nb_cols, Attribute[] atts) {
        StringBuffer sbuf = new StringBuffer("\n");
        Attribute att;
        for(int i=0; i<nb_cols; i++){
            att = atts[i];
            String  strTypeName = att.java_type.getName();
            int len = strTypeName.length();

            // If the type is a BLOB type, we need to replace oracle.sql.BLOB_TYPE by oracle.sql.BLOB
            if (strTypeName.length() > BLOB_TYPE.length() &&
                    strTypeName.substring(len-4, len).equals(BLOB_TYPE)) {

                strTypeName = "oracle.sql.BLOB";
            }
            sbuf.append(TAB +  "public static " + strTypeName + " "
                        + StringUtils.toCstStyleString(att.name+"_DEFAULT_VALUE") +
                        " = " +  att.default_value + ";" + "\n");

        }
        sbuf.append( "\n" + "\n");
        return sbuf.toString();
    }


    private String genDynQueryMethod(String row_object) {
        StringBuffer sb = new StringBuffer();
        sb.append(TAB + "public static " + row_object + "[] execDynQuery(AustinContext ctx, String query)" + "\n");
        sb.append(TAB + TAB + "throws AustinException" + "\n");
        sb.append(TAB + "{" + "\n");
        sb.append(TAB + TAB + "return (" + row_object + "[]) ctx.getDBContext().newQuery(query).execute(inst());" + "\n");
        sb.append(TAB + "}" + "\n" + "\n");

        return sb.toString();
    }




    /**
     * Generates the result set processing part of the table class: the static
     * table structure, the process() method and the processRecord() method.
     */
    private String genToArray(final String strClassName,
                              final Attribute[] Attribute, 
                              final boolean apa_has_blob, 
                              final String row_object) 
    {
        StringBuffer sb_toArray = new StringBuffer();
        String tab =  "";
        StringBuffer sbuf_comment_java = new StringBuffer();

        if (Attribute != null) {
            for(int i=0; i< Attribute.length; i++) {
                if(Attribute[i].isMultiRow)
                    sbuf_comment_java.append(TAB +  "public static final int " 
                        + Attribute[i].name.toUpperCase() + "_SEARCH_LENGTH" + " = " + Attribute[i].maxSearchLength + ";" + "\n");

                if(Attribute[i].maxCharsOnRow > 0)
                    sbuf_comment_java.append(TAB +  "public static final int " 
                        + Attribute[i].name.toUpperCase() + "_MAX_CHARS_ON_ROW" + " = " + Attribute[i].maxCharsOnRow + ";" + "\n");
            }
        }

        String strTable_class_name = strClassName;

        sb_toArray.append(tab + new String(
            "\n    private Object[] _arrayTypeObj = " + row_object + ".EMPTY_ARRAY;"
            + "\n"
            + ""
            + "\n"
            + "    private static " + strTable_class_name + " _inst = new " + strTable_class_name + "();" 
            + "\n"
            + "    public static IRsProcessor inst() { return _inst;}" 
            + "\n"
            + "" 
            + "\n    static " 
            + "\n    { " 
            + "\n        ArrayList indexColumns;" 
            + "\n        HashMap info;" 
            + "\n        HashMap indexStructure;" 
            + "\n"
            + ""
            + "\n"
            + table_structure_buf.toString()
            + "\n" 
            + "    } " 
            + "\n"
            + "" 
            + "\n"
            + getProcessMethodString(row_object, Attribute)
            + "\n"
            + ""
            + "\n" 
            + sbuf_comment_java.toString()
            + "\n"
            + "" 
            + "\n"
            + ""
            + "\n    public static " + row_object + " processRecord(AustinContext ctx, ResultSet rs)"
            + "\n        throws AustinException, SQLException"
            + "\n    {" 
            + "\n        int intVal;"
            + "\n        String strVal;" 
            + "\n"));

        if (apa_has_blob)
            sb_toArray.append(new String(
                "        oracle.sql.BLOB blobVal = BLOB_DEFAULT_VALUE;\n"
            ));

        sb_toArray.append("");
        sb_toArray.append(TAB +  TAB + class_name + " rowValue =  new " + class_name + "(" + "\n");



        // Set default values
        // We have to take into consideration wether the table has a row_order column or a multi_row column

        int nb_cols_def = 0;
        if(tableHasMultiRowOrder) nb_cols_def++;
        if(tableHasModUser) nb_cols_def++;
        if(tableHasModTime) nb_cols_def++;

        int ROW_ORDER_ATTRIB_INDEX = -1;
        int USER_ATTRIB_INDEX = -1;
        int TIMESTAMP_ATTRIB_INDEX = -1;

        if(Attribute != null){
            for (int i = 0; i < Attribute.length; i++)  {
                boolean last = (i == nbColumns-1-nb_cols_def);
                Class javatype = Attribute[i].java_type;

                if(Attribute[i].db_type.substring(0, 4).equals("blob")){
                    javatype = DBConst.DB_BLOB_CLASS;
                }
                if (!Attribute[i].isRowOrder && !Attribute[i].isModUserId && !Attribute[i].isModTime && !Attribute[i].isSubstringOf)
                    {
                        sb_toArray.append(buildInitExpression(Attribute[i].name, i, javatype) + (last?"":",") + "\n");
                    }

                if(Attribute[i].isRowOrder)
                    {
                        ROW_ORDER_ATTRIB_INDEX = i;
                    }
                else if(Attribute[i].isModUserId)
                    {
                        USER_ATTRIB_INDEX = i;
                    }
                else if(Attribute[i].isModTime)
                    {
                        TIMESTAMP_ATTRIB_INDEX = i;
                    }
            }
        }


        String order_set = "";
        String mod_user_set = "";
        String mod_time_set = "";

        // The order, modifier and modification time columns are read by their column position

        int rsCount = 1;
        if(ROW_ORDER_ATTRIB_INDEX != -1){
            order_set = "        rowValue." + StringUtils.toCamel("set_" + Attribute[ROW_ORDER_ATTRIB_INDEX].name, false) + "(rs.getInt(" + (rsCount + ROW_ORDER_ATTRIB_INDEX) + "));";
        }

        if(USER_ATTRIB_INDEX != -1){
            mod_user_set = "        rowValue." + StringUtils.toCamel("set_" + Attribute[USER_ATTRIB_INDEX].name, false) + "(rs.getInt(" + (rsCount + USER_ATTRIB_INDEX) + "));";
        }

        if(TIMESTAMP_ATTRIB_INDEX != -1){
            mod_time_set = "        rowValue." + StringUtils.toCamel("set_" + Attribute[TIMESTAMP_ATTRIB_INDEX].name, false) + "(ctx.getDateContext().dateFromDB(" + "rs.getString(" + (rsCount + TIMESTAMP_ATTRIB_INDEX) + ")" + "));";
        }

        sb_toArray.append("\n        ); \n \n"
            + order_set + " \n" + mod_user_set + " \n" + mod_time_set + " \n"
            + "" + "\n"
        );

        sb_toArray.append("        return " + 
                          ((tableHasProcessor)
                           ? "new " + row_object + "(rowValue)"
                           : "rowValue") +
                          ";" + "\n     }\n\n");


        return sb_toArray.toString().toString();
    }

    /**
     * Returns the keys for the given value
     */
    private ArrayList getHashKeysForValue(Hashtable hashTable, String value)
    {

        ArrayList lst = new ArrayList();
        for (Enumeration e = hashTable.keys() ; e.hasMoreElements() ;) 
            {
                String key = (String)e.nextElement();
                if (((String)hashTable.get(key)).equals(value))
                    {
                        lst.add(key);
                    }
            }
        return lst;
    }

    /**
     * Keeps the columns meant for oracle and checks that every column meant
     * for another database also has an oracle definition
     * @param columns
     * @return the columns meant for oracle
     * @throws AustinException
     */
    private ArrayList checkDbNameAttribute(ArrayList columns) throws AustinException {
        int tableColumnSize = columns.size();
        ArrayList newColumns = new ArrayList();
        ArrayList usedColumns = new ArrayList();
        ArrayList colNames = new ArrayList();

        for (int columnCnt = 0; columnCnt < tableColumnSize; columnCnt++)
            {
                Node column = ((Node)columns.get(columnCnt));
                String name = XMLUtils.getAttribute(column, "name");
                String dbName = XMLUtils.getAttribute(column, "dbname");

                if (dbName.equals("") || dbName.equalsIgnoreCase("oracle"))
                    {
                        newColumns.add(column);

                        colNames.add(name);

                    }
                else
                    {
                        if (!usedColumns.contains(name))
                            usedColumns.add(name);
                    }
            }

        int remainingColsCnt = usedColumns.size();

        for (int cnt = 0; cnt < remainingColsCnt; cnt++)
            {
                String colName = (String)usedColumns.get(cnt);

                if (!colNames.contains(colName))
                    throw new AustinException("dbname attribute of the " + colName + " column (Table - "
                                              + fullTableName + ") does not match the TRIGO_DB switch");
            }
        return newColumns;
    }


    //
    //  build table information
    //  throw Exception in case of error
    //
    private void buildTable(Node table) throws Exception {
        hs_query_names = new HashSet();
        hs_att_names = new HashSet();

        hs_query_names.add("insert");
        hs_query_names.add("insertAll");

        table_syn = XMLUtils.getAttribute(table, "syn");
        if(table_syn.length() > 30) {
            System.err.println("Error: name exceeds max length for a synonym identifier: " + table_syn);
            System.exit(1);
        }

        String table_name = XMLUtils.getAttribute(table, "name");

        full_name = module_name + "_" + table_syn + "_" + table_name;
        fullTableName = "t" + full_name;


        not_null_fields_string.append( "\nTableName : " + fullTableName);

        if(fullTableName.length() > 30){
            System.err.println("Error: name exceeds max length for a table identifier: " + fullTableName);
            System.exit(1);
        }
        class_name = StringUtils.toCamel("Gen_"+ full_name, true);
        row_object = XMLUtils.getAttribute(table, "object");
        if(row_object == null || "".equals(row_object)){
            tableHasProcessor = false;
            row_object = class_name;
        }

        checksFileOutputStream = new PrintWriter(new FileOutputStream(checksDirectory
                                                                      + "/" +
                                                                      class_name + ".check"));
        PrintWriter sqlCleanupFileOutputStream =
            new PrintWriter(new FileOutputStream(m_sCleanupDirectory + "/" +
                                                 class_name + ".sql"));

        // get constraints nodes
        Node n = XMLUtils.findNode(table, "constraints");
        constraints = XMLUtils.findNodes(n, "constraint");
        if (constraints == null) {
            constraints = new ArrayList();
        }
        int nb_cst = constraints.size();
        att_constraints_type = new String[nb_cst];
        att_constraints_keys = new String[nb_cst];
        att_constraints_ref_table = new String[nb_cst];
        att_constraints_ref_keys = new String[nb_cst];
        att_constraints_devonly = new String[nb_cst];

        // initialize all constraints objects
        for (int i = 0; i < nb_cst; i++) {
            att_constraints_keys[i] = null;
            att_constraints_type[i] = null;
            att_constraints_ref_table[i] = null;
            att_constraints_ref_keys[i] = null;
            att_constraints_devonly[i] = null;
        }

        // build all constraints infos
        for (int i = 0; i < nb_cst; i++) {
            Node cst = (Node) constraints.get(i);
            att_constraints_type[i] = XMLUtils.getAttribute(cst, "type");
            att_constraints_keys[i] = XMLUtils.getAttribute(cst, "keys");
            att_constraints_ref_table[i] = XMLUtils.getAttribute(cst, "ref_table");
            att_constraints_ref_keys[i] = XMLUtils.getAttribute(cst, "ref_keys");
            String devonly = XMLUtils.getAttribute(cst, "devonly");
            att_constraints_devonly[i] = devonly;
            if (!"yes".equals(devonly)) {
                number_of_prod_constraints++;
            }
        }

        String seq_name =  "";
        String java_funcs = "";

        // get columns nodes
        n = XMLUtils.findNode(table, "columns");

        ArrayList columns = XMLUtils.findNodes(n, "column");
        if (columns == null) {
            columns = new ArrayList();
        }

        ArrayList newColumns =checkDbNameAttribute(columns);
        nbColumns = newColumns.size();
        atts = new Attribute[nbColumns];
        att_names = new String[nbColumns];

        String cmp_id_att = null; // for the cleanup script

        // build all columns objects
        for (int i = 0; i < nbColumns; i++) {
            Node col = (Node) newColumns.get(i);

           
            String col_name = XMLUtils.getAttribute(col, "name");
            String db_type = XMLUtils.getAttribute(col, "type");
            String length = XMLUtils.getAttribute(col, "length");
            String seq = XMLUtils.getAttribute(col, "seq");
            String cmpid = XMLUtils.getAttribute(col, "cmpid");
            String default_value = XMLUtils.getAttribute(col, "default");
            String keys = XMLUtils.getAttribute(col, "key");
            String row_order = XMLUtils.getAttribute(col, "order");
            String multi_row = XMLUtils.getAttribute(col, "multi_row");
            String maxSearchLength = XMLUtils.getAttribute(col, "max_search_length");
            String user_id = XMLUtils.getAttribute(col, "mod_user_id");
            String timestamp = XMLUtils.getAttribute(col, "mod_time");
            String max_chars_on_row = XMLUtils.getAttribute(col, "max_chars_on_row");
            String use_this_flag_val = XMLUtils.getAttribute(col, "usethis");
            // a value_string_search column with a usethis flag is always generated with the flag off
            if (! new String("").equals(use_this_flag_val) && col_name.equalsIgnoreCase("value_string_search")) {
                use_this_flag_val = "off";
            }
            String substring_of = XMLUtils.getAttribute(col, "substring_of");

            if(default_value.equals("")){
                default_value = null;
            }

            String test_suffix = XMLUtils.getAttribute(col, "check_suffix");

            att_names[i] = col_name;
            boolean isseq = seq.equals("yes");
            boolean ismod_user = user_id.equals("yes");
            boolean ismod_time = timestamp.equals("yes");

            if(ismod_user && tableHasModUser)
                throw new AustinException("column " + col_name + " in " + fullTableName + " is second column selected as a column to tack the modifier");
            if(ismod_time && tableHasModTime)
                throw new AustinException("column " + col_name + " in " + fullTableName + " is second column selected as a column to tack the last modified time");
            if(ismod_user && !"number".equals(db_type))
                throw new AustinException("column " + col_name + " in " + fullTableName + " must be of type number to be user_id");
            if(ismod_time && !"date".equals(db_type)) throw new AustinException("column " + col_name + " in " + fullTableName + " must be of type date to be last modified time");

            if(ismod_user) tableHasModUser = true;
            if(ismod_time) tableHasModTime = true;

            boolean iskeys = keys.equals("yes");
            boolean ismulti_row = multi_row.equals("yes");
            boolean isrow_order = row_order.equals("yes");
            boolean isSubstringOf = false;
            if(!substring_of.equals("")) isSubstringOf = true;

            if(tableHasMultiRowOrder && isrow_order)
                throw new AustinException(fullTableName + " has multiple columns defined as order");

            if(ismulti_row && iskeys) throw new AustinException("column " + col_name + " in " + fullTableName + " cannot be key and multi row at the same time");
            if(ismulti_row && !"varchar2".equals(db_type)) throw new AustinException("column " + col_name + " in " + fullTableName + " must be of type varchar2 to be multi row");
            if(ismulti_row && Integer.parseInt(length) < 3000 ) throw new AustinException("column " + col_name + " in " + fullTableName + " must be longer than 3000 to be multi row");
            if(ismulti_row && max_chars_on_row == null) throw new AustinException("column " + col_name + " is multi row. max_chars_on_row must be specified for it ");
		
            // check if that column contained within the same table
            if(isSubstringOf) {
                String attrName = "name";
                String referenceName = substring_of;
                String referenceCol = "";
                ArrayList list = XMLUtils.findNodeWithAttrValue(newColumns, attrName, referenceName);	
                if(list == null) throw new AustinException("cannot find column specified by col_substringOf = ( " + substring_of + " ) attribute in the table");
                if(list.size() > 1) throw new AustinException("error during check for col_substringOf value : table cannot have multiple columns with the same name");

                Node Column = (Node)(list.get(0));
                referenceCol = XMLUtils.getAttribute(Column, "type");
		

                if(!"varchar2".equals(db_type) && !"varchar2".equals(referenceCol)) throw new AustinException("column " + col_name +
                                                                                                              "and column " + substring_of + " in "
                                                                                                              + fullTableName + " must be of type varchar2 as the value of the column " + col_name + 
                                                                                                              " is a substring of column " + substring_of);
            }

            if(isrow_order && iskeys) throw new AustinException("column " + col_name + " in " + fullTableName + " cannot be key and order at the same time");
            if(isrow_order && !"number".equals(db_type)) throw new AustinException("column " + col_name + " in " + fullTableName + " must be of type number to be order");

	
            if(ismulti_row) tableHasMultiRow = true;
            if(iskeys) tableHasKey = true;
            if(isrow_order) tableHasMultiRowOrder = true;

            atts[i] = new Attribute(this, col_name, db_type, length, isseq, 
                                    iskeys, ismulti_row, isrow_order, ismod_user, ismod_time, default_value, 
                                    test_suffix, class_name, maxSearchLength, max_chars_on_row,
                                    use_this_flag_val, substring_of);
            if(hs_att_names.contains(col_name)) throw new AustinException("Duplicate column name '" +
                                                                          col_name + "' in " + fullTableName);
            hs_att_names.add  (col_name);

            // keep sequence name
            if(isseq) seq_name = "q"+module_name+"_"+atts[i].sql_name;
            if(seq_name.length() > 30){
                System.err.println("Error: name exceeds max length for a sequence identifier: " + seq_name);
                System.exit(1);
            }

            // remember whether the table has a blob column
            if (db_type.equals("blob")) {
                tableHasBlob = true;
            }

            // keep cmpid column name
            if (cmpid.equals("yes"))
                {
                    cmp_id_att = atts[i].sql_name;
                }
        }

        if(null != cmp_id_att)
            {
                sqlCleanupFileOutputStream.println("delete from " + fullTableName +
                                                   " where " + cmp_id_att + " = %CMP_ID%;" + "\n"
                                                   + "commit;");
            }
        else
            {
                sqlCleanupFileOutputStream.println("-- no company id found in table "
                                                   +
                                                   fullTableName);
            }

        // get additional queries nodes
        n = XMLUtils.findNode(table, "queries");
        ArrayList additional_queries = XMLUtils.findNodes(n, "additional_query");
        if (additional_queries == null) {
            additional_queries = new ArrayList();
        }
        int sz_add_query = additional_queries.size();
        add_query_name = new String[sz_add_query];
        add_query = new String[sz_add_query];

        // initialize all additional queries objects
        for (int i = 0; i < sz_add_query; i++) {
            add_query_name[i] = null;
            add_query[i] = null;
        }
        // build all additional queries infos
        for (int i = 0; i < sz_add_query; i++) {
            Node add_qry = (Node) additional_queries.get(i);
            add_query_name[i] = XMLUtils.getAttribute(add_qry, "name");
            add_query[i] = XMLUtils.getNodeValue(add_qry, "") + "\n";
        }

        // get queries nodes
        n = XMLUtils.findNode(table, "queries");
        ArrayList queries = XMLUtils.findNodes(n, "query");
        if (queries == null) {
            queries = new ArrayList();
        }
        int nb_query = queries.size();
        Query2[] qry = new Query2[nb_query];

        // build all queries objects
        for (int i = 0; i < nb_query; i++) {
            Node query = (Node) queries.get(i);
            String type = XMLUtils.getAttribute(query, "type");
            String query_name = XMLUtils.getAttribute(query, "name");
            String qwhere = XMLUtils.getAttribute(query, "where");
            String qcolumns = XMLUtils.getAttribute(query, "columns");
            String qmultiple = XMLUtils.getAttribute(query, "multiple");
            String qextra = XMLUtils.getAttribute(query, "extra");
            String qorderby = XMLUtils.getAttribute(query, "orderby");

            boolean qmulti = qmultiple.equals("yes");
            if(!type.equals("get") && 
               !type.equals("del") &&
               !type.equals("upd")) throw new AustinException("Unknow query type '" + type + "' in " + fullTableName);

            if(hs_query_names.contains(query_name))
                throw new AustinException("Duplicate query name '" + query_name + "' in " + fullTableName);

            hs_query_names.add(query_name);

            qry[i] = new Query2(this, type, query_name, qwhere, qcolumns, qmulti, qextra, qorderby, row_object, tableHasBlob, atts);
        }

        String err = new String();

        StringTokenizer st;
        String token;
        boolean exists;
        for (int i = 0; i < att_constraints_keys.length; i++) {
            st = new StringTokenizer(att_constraints_keys[i]);

            while(st.hasMoreTokens()) {
                token = st.nextToken();
                exists = false;
                if(hs_att_names.contains(token))
                    exists = true;
                if(!exists) {
                    err = "Invalid key: " + token;
                    System.out.println(err);
                    throw new AustinException(err);
                }
            }
        }

        buildCreateTableStatement(table);

        // build the index string (drop, create)
        buildIndexInformation(table, newColumns);

        // Generate the queries
        //
        String q_insert =  "GEN_"+full_name.toUpperCase()+"_INSERT";
        String insert_string = "INSERT INTO "+fullTableName+"\n"+"VALUES (";

        String q_getSequence =  "GEN_"+full_name.toUpperCase()+"_GETSEQUENCE";

        String q_insertAll =  "GEN_"+full_name.toUpperCase()+"_INSERTALL";

        // And now generate code itself
        String sequenceMethod = "";

        String sequenceQueryString = "";
        String insertAll_string = "";
        String insert_all_method = "";

        if( !seq_name.equals("") ){

            hs_query_names.add("getSequence");

            // An method get sequence for the table
            schema_string.append(DBConst.getDropSequenceStr(seq_name)
                                 + ";" + "\n" +
                                 "create sequence "+seq_name+
                                 " start with 1 increment by 1 nocache;"+"\n"+"\n");

            // insert/insertAll only if table get sequence
            String sequence_method = "getSequence";
            sequenceMethod = ""
                + Utils.formatJavaDoc(sequence_method)
                + TAB
                + "public static int getSequence(AustinContext ctx) throws AustinException {" + "\n";
            sequenceMethod = sequenceMethod + TAB+TAB + "String error = \"Failed to get sequence for '" 
                + class_name + "'\";" + "\n" + "\n"
                + TAB+TAB
                + "IQuery q = ctx.getDBContext().newQuery(QueryXML." + q_getSequence + ", null, null);" + "\n"
                + TAB+TAB
                + "q.setErrMsg(error);" + "\n"
                + TAB+TAB+"int[] res = (int[]) q.execute(Int1DProcessor.inst());" + "\n"
                + TAB+TAB
                + "if (res.length != 1)" + "\n"
                + TAB+TAB+TAB
                + "throw new AustinException(error);" + "\n"
                + TAB+TAB
                + "return res[0];" + "\n"
                + TAB
                + "}\n\n";

            // insert/insertAll only if table get sequence
            sequenceQueryString = ""
                + "<query name=\"" + q_getSequence + "\"><![CDATA[" + "\n"
                + "SELECT " + DBConst.getSequenceNextvalStr(seq_name) + " FROM dual" + "\n"
                + "]]></query>" + "\n\n";

            // insert/insertAll only if table get sequence
            insertAll_string =  "<query name=\"" + q_insertAll + "\"><![CDATA[" + "\n"
                + "INSERT INTO " +
                fullTableName + "\n"+"VALUES (";
        }

        ArrayList insParams = new ArrayList();
        ArrayList insParamsDecl = new ArrayList();
        //insParamsDecl used in insertAll
        ArrayList insParamsDeclForAll = new ArrayList();
        //insParamsForAll used in insertAll
        ArrayList insParamsForAll = new ArrayList();
        //insParamsForSubstringOf used in insert
        ArrayList substringOfInsParams = new ArrayList();

        //
        // Append get/set to declarations
        //
        StringBuffer constructor = new StringBuffer();

        constructor.append(Utils.formatJavaDoc("default constructor"));
        constructor.append(TAB + "public " + class_name + "() {" + "\n");
        constructor.append(TAB + "}" + "\n\n");

        constructor.append(Utils.formatJavaDoc("array constructor"));
        constructor.append(TAB + "public " + class_name + "(");

        int nb_cols_def = 0;
        if(tableHasMultiRowOrder) nb_cols_def++;
        if(tableHasModUser) nb_cols_def++;
        if(tableHasModTime) nb_cols_def++;

        for (int i=0; i<nbColumns; i++) {
            boolean last = (i == nbColumns-1-nb_cols_def);
            if(!atts[i].isRowOrder && !atts[i].isSubstringOf &&
               !atts[i].isModUserId && !atts[i].isModTime) {
                if (atts[i].db_type.substring(0, 4).equals("blob")){
                    constructor.append("oracle.sql.BLOB " + StringUtils.toCamel(atts[i].name, false) + (last?"":", "));
                } else {
                    constructor.append(atts[i].java_type.getName() + " " + StringUtils.toCamel(atts[i].name, false) + (last?"":", "));
                }
            }
        }
        //This is the end of the constructor signature
        constructor.append(")" + " {" + "\n");

        String classHeaderString = getClassHeaderString();
        // Collect the substring flags of the columns having both usethis and substring_of set
        Hashtable useThisFlagNames = new Hashtable();
        for (int i=0; i<nbColumns; i++) 
            {
                if(!atts[i].substringOfVal.equals("") && !atts[i].useThisFlagVal.equals(""))
                    {
                        if(atts[i].useThisFlag && atts[i].isSubstringOf)
                            {
                                useThisFlagNames.put(atts[i].name,"true");
                            }
                        else
                            {
                                useThisFlagNames.put(atts[i].name,"false");
                            }
                    }
            }

        String tableClassHeaderString = getTableClassHeaderString(useThisFlagNames);


        String toString = "" + Utils.formatJavaDoc("to string") + TAB + "public String toString() {" + "\n";
        toString = toString + TAB+TAB + "return \"\"" + "\n";
        toString = toString + TAB+TAB+TAB + "+ \"<== object '" + class_name + "'" +"\\n"+"\"" + "\n";

        String declaration = "";
        String getter_setter = "";
        String[] getter_methods = new String[nbColumns];


        boolean hasBlob = false;
        // Generate code for getter, setter and toString method
        for (int i=0; i<nbColumns; i++) {

            Attribute self = atts[i];
            String java_name = self.java_name;
            String insert_java_name = self.insert_java_name;

            declaration = declaration + atts[i].buildJavaDeclaration();
            getter_setter = getter_setter + atts[i].buildGetSet();
            getter_methods[i] = atts[i].buildGetters();


            toString = toString + TAB+TAB+"    + " + "\"" + "    " + java_name + " = '" + "\"" + " +" + " ";
            if(atts[i].db_type.substring(0, 4).equals("blob")){
                toString = toString +
                    "new String(" + DBConst.getBlobValueToStringStr(java_name) + ")" +
                    " + \"'" +"\\n"+"\"" + "\n";
            } else {
                toString = toString + java_name + " + \"'" +"\\n"+"\"" + "\n";
            }

            // Row order, modifier and modification time columns are not set by the constructor

            if(!atts[i].isRowOrder && !atts[i].isModUserId && !atts[i].isModTime){
                if (self.java_type==stringClass ){
                    String default_string = null;
                    int length = 0;
                    if(atts[i].db_type.equals("char") && atts[i].length.equals(""))
                        {
                            length = 1;
                        }
                    else
                        {
                            length = atts[i].getLength();
                        }
                    default_string = "StringUtils.checkString(" + StringUtils.toCamel(atts[i].name, false) + ", " +
                        atts[i].default_value + ")";

                    if(atts[i].isMultiRow)
                        {
                            constructor.append("        this." + java_name + " = " + "StringUtils.checkString(" + StringUtils.toCamel(atts[i].name, false)
                                               + ", " + atts[i].default_value + ")" + ";" + "\n");

                        }
                    else
                        {
                            if(!atts[i].isSubstringOf)
                                constructor.append("        this." + java_name + " = " + Utils.buildCheckStringLength(default_string, length) + ";"+"\n");
                        }
                }
                else {
                    constructor.append("        this." + java_name + "  = " + StringUtils.toCamel(atts[i].name, false)  + ";" + "\n");
                }
            }

            if(atts[i].isseq) {
                insert_string = insert_string + DBConst.getSequenceNextvalStr(seq_name);
            } else if(atts[i].useThisFlag && atts[i].isSubstringOf) {
                String referedcol = atts[i].substringOf;
                for(int ik=0; ik<atts.length; ik++){
                    if(atts[ik].name.equals(referedcol) && !(atts[ik].isMultiRow))
                        Utils.appendSubstringParams(substringOfInsParams,
                                                    Utils.convertToString("value." + getJavaColumnName("set_"+insert_java_name) + "({0})",atts[i].java_type),
                                                    Utils.convertToString("value." + getJavaColumnName("get_"+atts[ik].insert_java_name) + "()",atts[ik].java_type),
                                                    atts[i].maxCharsOnRow);
                }
                Utils.appendParams(insParamsDecl, insParams,
                                   Utils.convertToString("value." + getJavaColumnName("get_"+insert_java_name) + "()",atts[i].java_type),
                                   atts[i].java_type);

                insert_string = insert_string + atts[i].getPreparedStatementString();
            } else {
                if(atts[i].db_type.substring(0, 4).equals("blob"))
                    {
                        hasBlob = true;

                        insert_string = insert_string + atts[i].getPreparedStatementString();
                    }
                else
                    {
                        Utils.appendParams(insParamsDecl, insParams,
                                           Utils.convertToString("value." + getJavaColumnName("get_"+insert_java_name) + "()",atts[i].java_type),
                                           atts[i].java_type);

                        insert_string = insert_string + atts[i].getPreparedStatementString();
                    }
            }

            if(!atts[i].db_type.substring(0, 4).equals("blob")){
                Utils.appendParams(insParamsDeclForAll, insParamsForAll,
                                   Utils.convertToString("value." + getJavaColumnName("get_"+insert_java_name) + "()",atts[i].java_type),
                                   atts[i].java_type);
            }
            insertAll_string = insertAll_string + atts[i].getPreparedStatementString();


            if(i != nbColumns -1) {
                insert_string = insert_string + ", ";
                insertAll_string = insertAll_string + ", ";
            }

        }

        tableClassHeaderString = tableClassHeaderString + genToArray(class_name + "Table", atts, hasBlob, row_object);

        // Code that is static to the class
        tableClassHeaderString = tableClassHeaderString + genDynQueryMethod(row_object);

        StringBuffer insertSQL = new StringBuffer();
        insertSQL.append(insert_string +  ")" + "\n");

        constructor.append(TAB + "}" + "\n");

        String footer = "";
        footer = footer + TAB+TAB+TAB + "+ \"==>" +"\\n"+"\";" + "\n";
        footer = footer + TAB + "}" + "\n";

        query_string.append("<query name=\"" + q_insert + "\"><![CDATA[" + "\n" +
                            insertSQL.toString() + "]]></query>" + "\n\n");

        // Generate queries
        if(add_query_name.length != 0)
            {
                for(int i=0; i<add_query_name.length; i++)
                    {
                        query_string.append("<query name=\"" + add_query_name[i] + "\"><![CDATA[" + "\n"
                                            + add_query[i] + "]]></query>" + "\n\n");
                    }
            }


        if( !seq_name.equals("") ){

            insert_all_method =
                "" + Utils.formatJavaDoc("insertAll") +
                "    public static int insertAll(AustinContext ctx, " + row_object + " argVal) "
                + "throws AustinException {" + "\n";
            insert_all_method = insert_all_method +
                TAB+TAB + "String error = \"Failed to insert '" + row_object + "' object using insertAll().\";" + "\n" + TAB+TAB + class_name + " " + val +
                " =  " + ((tableHasProcessor)
                          ? "argVal.get" + class_name + "()"
                          : "argVal") +
                ";" + "\n";

            StringBuffer insertAll = new StringBuffer();
            Utils.appendParamsDeclarations(insParamsDeclForAll, insParamsForAll, insertAll);

            insert_all_method = insert_all_method
                + insertAll.toString()
                + TAB+TAB+"int resUpd = 0;" + "\n"
                + TAB+TAB+"resUpd = ctx.getDBContext().executeUpdate(QueryXML." + q_insertAll + ", aiParams, asParams, error);"
                + "\n"
                + TAB+TAB+"if (resUpd == 0)" + "\n"
                + TAB+TAB+TAB+"throw new AustinException(error);" + "\n\n"
                + TAB+TAB+"return resUpd;" + "\n"
                + TAB+"}" + "\n\n";

            query_string.append(sequenceQueryString);
            query_string.append(insertAll_string + ")\n"+
                                "]]></query>" + "\n\n");

            java_funcs = java_funcs +
                insert_all_method + sequenceMethod;
        }

        for(int i=0; i<nb_query; i++){
            Query2 q = qry[i];
            java_funcs = java_funcs + q.buildJavaFunction();
            query_string.append(q.buildSqlQuery());
        }

        String insertQueryName = "GEN_"+full_name.toUpperCase() + "_INSERT";

        String declaration2 = getInsertMethodString(row_object, insParamsDecl, insParams, substringOfInsParams,
                                                    insertQueryName,atts);

	
        String classDefinition = "" + classHeaderString +  // classDefinition
            "" + declaration 
            + "\n"
            + TAB + "//" +JAVA_COMMENT+ "\n"
            + TAB + "//\n"
            + TAB + "// constructors\n"
            + TAB + "//\n"
            + TAB + "//" +JAVA_COMMENT+ "\n\n"
            + constructor.toString()
            + "\n"
            + TAB + "//" +JAVA_COMMENT+ "\n"
            + TAB + "//\n"
            + TAB + "// getters/setters/toString()\n"
            + TAB + "//\n"
            + TAB + "//" +JAVA_COMMENT+ "\n\n" + getter_setter
            + toString + footer
            + TAB
            + "public Object clone() throws CloneNotSupportedException { return super.clone(); }\n"
            + "}";

        // - insert method is now located in the Table Class

        String tableClass = "" + tableClassHeaderString + // tableClass
            "" +
            "    //===================================================================" + "\n" +
            "    //" + "\n" +
            "    // queries" + "\n" +
            "    //" + "\n" +
            "    //===================================================================" + "\n" +
            "\n" +

            // generate default values for java fields
            genDefaultValues(nbColumns, atts) +

            // generate insert methods
            declaration2 + "\n"+
            java_funcs +
            // generate update methods for the huge blob

            buildBlobUpdateFunction(nbColumns, atts) +
	
            "" +
            "}";


        String sFilename = gendbOutputDir + class_name + ".java";
        String sFilenameTable = gendbOutputDir + class_name + "Table" +
            ".java";
        System.out.println("generating " +
                           StringUtils.escapeTop(sFilename));
        System.out.println("generating " +
                           StringUtils.escapeTop(sFilenameTable));
        FileWriter file;
        file = new FileWriter(sFilename);
        file.write(classDefinition);
        file.close();
        file =
            new FileWriter(sFilenameTable);
        file.write(tableClass);
        file.close();

        checksFileOutputStream.flush();
        checksFileOutputStream.close();
        sqlCleanupFileOutputStream.flush();
        sqlCleanupFileOutputStream.close();
    }


    private String buildBlobUpdateFunction(int nb_cols, Attribute[] atts) {
        StringBuffer retValue = new StringBuffer();
        Attribute att;
        for(int i=0; i < nb_cols; i++){
            att = atts[i];
            String strTypeName = att.java_type.getName();
            int len = strTypeName.length();
            if (strTypeName.length() > BLOB_TYPE.length()){
                if (strTypeName.substring(len-4, len).equals(BLOB_TYPE)){
                    retValue.append(DBConst.getBlobUpdateMethod());
                } else {
                    retValue.append("");
                }
            } else {
                retValue.append("");
            }
        }
        return retValue.toString();
    }

    //
    //  build the create table statement
    //
    private void buildCreateTableStatement(Node table)
        throws AustinException {

        StringBuffer columns_string = new StringBuffer();
        StringBuffer constraints_string = new StringBuffer();
        StringBuffer devonly_constraint_buf = new StringBuffer();
        StringBuffer devonly_cleanup_buf = new StringBuffer();

        //
        // Generate the table space assignment
        //

        String table_tablespace = StringUtils.checkString(XMLUtils.getAttribute(table, "tablespace"),
                                                          m_table_default_tablespace);

        index_sanity_string.append("\n        // Table: " + getFullTableName().toUpperCase() +
                                   "\n");
        table_structure_buf.append("        // Table: " + getFullTableName() + "\n");
        table_structure_buf.append(TAB+TAB+"indexes = new HashMap();" + "\n");
        table_structure_buf.append(TAB+TAB+"indexList = new ArrayList();" + "\n");
        table_structure_buf.append(TAB+TAB+"tableColumns = new ArrayList();" + "\n");
        table_structure_buf.append(TAB+TAB+"tableInfo = new HashMap();" + "\n");
        table_structure_buf.append(TAB+TAB+"indexInfo = new HashMap();" + "\n");

        ArrayList devonly_columns = new ArrayList();// Contains all columns participating in primary and unique key constraints
        ArrayList prodColumns = new ArrayList(); // Contains all columns participating in constraints that are to be supported in prod

        boolean hasDevOnlyConstraints = false;

        int nb_cst = constraints.size();

        int number_of_prod_constraints = this.number_of_prod_constraints;

        for (int ics = 0; ics < nb_cst; ics++)
            {
                StringBuffer constraint_clause = new StringBuffer();

                boolean isDevOnly = ("yes".equals(att_constraints_devonly[ics]));
                String indexType = null;
                boolean isForTable = false;

                if(!isDevOnly) number_of_prod_constraints--;

                String cst_name = null;

                if (att_constraints_type[ics].equalsIgnoreCase("primary_key"))
                    {
                        cst_name = table_syn+"_"+ics+"_pk";

                        if(cst_name.length() > 18)
                            {
                                System.err.println("Error: name exceeds max length for a constraint identifier: " + cst_name);
                                System.exit(1);
                            }
                        indexType = "PRIMARY_KEY";
                        isForTable = true;

                        if(!isDevOnly)
                            {
                                ArrayList indexes = (ArrayList) tableConstraints.get(fullTableName);
                                if (indexes == null)
                                    {
                                        indexes = new ArrayList();
                                        tableConstraints.put(fullTableName, indexes);
                                    }
                                indexes.add(cst_name.toUpperCase());
                            }

                        constraint_clause.append(
                            TAB+"constraint "+cst_name+"\n"+
                            TAB+TAB+"primary key "+"(");

                        StringTokenizer st = new StringTokenizer(att_constraints_keys[ics]);
                        boolean first = true;
                        ArrayList columnsInConstraint = new ArrayList(st.countTokens());
                        while(st.hasMoreTokens()) {
                            String attName = table_syn+"_"+st.nextToken();

                            if(!first)
                                constraint_clause.append(", ");
                            else
                                first = false;
		
                            constraint_clause.append(attName);

                            if(!isDevOnly)
                                prodColumns.add(attName);

                            devonly_columns.add(attName);
			
                            columnsInConstraint.add(attName.toUpperCase());
                        }

                        constraint_clause.append(")");
                        constraintColumns.put(cst_name.toUpperCase(), columnsInConstraint);
                    }
                else if (att_constraints_type[ics].equalsIgnoreCase("unique"))
                    {
                        cst_name = table_syn+"_"+ics+"_uk";
                        if(cst_name.length() > 18)
                            {
                                System.err.println("Error: name exceeds max length for a constraint identifier: " + cst_name);
                                System.exit(1);
                            }
                        indexType = "UNIQUE_KEY";
                        isForTable = true;

                        if(!isDevOnly)
                            {
                                ArrayList indexes = (ArrayList) tableConstraints.get(fullTableName);
                                if (indexes == null)
                                    {
                                        indexes = new ArrayList();
                                        tableConstraints.put(fullTableName, indexes);
                                    }
                                indexes.add(cst_name.toUpperCase());
                            }

                        constraint_clause.append(TAB+"constraint "+cst_name+"\n"+
                                                 TAB+TAB+"unique "+"(");

                        StringTokenizer st = new StringTokenizer(att_constraints_keys[ics]);

                        boolean first = true;
                        ArrayList columnsInConstraint = new ArrayList(st.countTokens());
                        while(st.hasMoreTokens()) {
                            String attName = table_syn+"_"+st.nextToken();

                            if(!first)
                                constraint_clause.append(", ");
                            else
                                first = false;
		
                            constraint_clause.append(attName);

                            if(!isDevOnly)
                                prodColumns.add(attName);
		
		
                            devonly_columns.add(attName);
			
                            columnsInConstraint.add(attName.toUpperCase());
                        }

                        constraint_clause.append(")");
                        constraintColumns.put(cst_name.toUpperCase(), columnsInConstraint);
                    }
                // Only primary keys, unique keys and foreign keys produce a constraint clause
                //
                else if (att_constraints_type[ics].equals("foreign_key"))
                    {
                        cst_name = table_syn+"_fk"+"_"+ics;
                        if(cst_name.length() > 18)
                            {
                                System.err.println("Error: name exceeds max length for a constraint identifier: " + cst_name);
                                System.exit(1);
                            }
                        constraint_clause.append("  constraint "+cst_name+"\n"+
                                                 TAB+"foreign key "+"(");

                        //create the keys section
                        StringTokenizer st = new StringTokenizer(att_constraints_keys[ics]);

                        boolean first = true;
                        while(st.hasMoreTokens())
                            {
                                if(!first)
                                    constraint_clause.append(", ");
                                else
                                    first = false;
                                constraint_clause.append(table_syn+"_"+st.nextToken());
                            }

                        //create the references of to
                        constraint_clause.append(")" + "\n" +
                                                 TAB +
                                                 "references " +
                                                 att_constraints_ref_table[ics] + " ("
                                                 );

                        StringTokenizer st4 = new StringTokenizer(att_constraints_ref_keys[ics]);

                        boolean first4 = true;
                        while(st4.hasMoreTokens())
                            {
                                if(!first4)
                                    constraint_clause.append(", ");
                                else
                                    first4 = false;
			
                                String ref_att = st4.nextToken();
                                constraint_clause.append(ref_att);
                            }
                        constraint_clause.append(")");
                    }
		
                String delete_statement = "alter table "+fullTableName+" drop \n"+TAB+"constraint "+cst_name+";";
                String create_statement = "alter table "+fullTableName+" add \n" + constraint_clause.toString() + ";";

                if(isDevOnly)
                    {
                        hasDevOnlyConstraints = true;
                        devonly_constraint_buf.append(create_statement + "\n\n");
                        devonly_cleanup_buf.append(delete_statement + "\n\n");
                    }
                else
                    {
                        constraints_string.append(constraint_clause.toString());
                    }

                if(!isDevOnly)
                    {
                        if (number_of_prod_constraints  > 0)
                            {
                                constraints_string.append(","+"\n");
                            }
                        else
                            {
                                constraints_string.append("\n");
                            }
                    }


                if(isForTable)
                    {
                        // Now that we have built the indexStructure for this index
                        // lets write the code to initialize the indexStructure
                        //
                        table_structure_buf.append(TAB+TAB+"indexStructure = new HashMap();" + "\n");
                        table_structure_buf.append(TAB+TAB+"indexStructure.put(\"TYPE\", " + "\"" + indexType + "\");" + "\n");
                        table_structure_buf.append(TAB+TAB+"indexStructure.put(\"DROP_STMT\", " + "\""  +
                                                   reBeg.subst(delete_statement, conversion_replace_string)
                                                   + "\");" + "\n");
                        table_structure_buf.append(TAB+TAB+"indexStructure.put(\"CREATE_STMT\", " + "\""  +
                                                   reBeg.subst(create_statement, conversion_replace_string)
                                                   + "\");" + "\n");
                        table_structure_buf.append(TAB+TAB+"indexInfo.put(\"" + cst_name.toUpperCase() + "\", indexStructure);" + "\n");
                    }
            }

        not_null_fields_string.append("\nNot Null Columns : \n" +
                                      prodColumns.toString() + "\n");



        for (int i=0; i<nbColumns; i++)
            {
                if ( (this.number_of_prod_constraints > 0) || (i < nbColumns -1))
                        columns_string.append(atts[i].buildSqlColumn(true,prodColumns));
                else
                        columns_string.append(atts[i].buildSqlColumn(false,prodColumns));                      

                // ArrayList of HashMap's of column-information - the HashMap of column-information IS
                // from String ("NAME", "TYPE", "LENGTH") to String values

                table_structure_buf.append(TAB+TAB+"info = new HashMap();" + "\n");
                table_structure_buf.append(TAB+TAB+"info.put(\"NAME\", \""   + atts[i].sql_name + "\");" + "\n");
                table_structure_buf.append(TAB+TAB+"info.put(\"TYPE\", \""   + atts[i].db_type +  "\");" + "\n");
                table_structure_buf.append(TAB+TAB+"info.put(\"LENGTH\", \"" + atts[i].length +   "\");" + "\n");
                table_structure_buf.append(TAB+TAB+"tableColumns.add(info);" + "\n");
            }


        if (hasDevOnlyConstraints)
            {
                StringBuffer devonly_columns_string = new StringBuffer();

                for (int i=0; i<nbColumns; i++){
                    if ( (this.number_of_prod_constraints > 0) || (i < nbColumns -1))
                        devonly_columns_string.append(atts[i].buildSqlColumn(true,devonly_columns));
                    else
                        devonly_columns_string.append(atts[i].buildSqlColumn(false,devonly_columns));
                }


                devonly_constraint_string.append(new StringBuffer("\n " + DBConst.getDropTableStr(fullTableName) + ";" + "\n"
                                                                  + " create table " + fullTableName + "\n" +
                                                                  " (" + "\n" +
                                                                  devonly_columns_string.toString() +
                                                                  constraints_string +
                                                                  " )" + "\n"));


                if(db_tablespaces) {
                    devonly_constraint_string.append(" " + DBConst.getTblSpcStr(table_tablespace, "indx", "TABLE") + ";" + "\n"
                                                     );
                }
            }
        devonly_constraint_string.append(devonly_constraint_buf);
        devonly_constraint_cleanup_string.append(devonly_cleanup_buf);

        String tableDesc = XMLUtils.getNodeValue(table, "desc", "");


        String drop_query = "\n" + DBConst.getDropTableStr(fullTableName) + ";";
        String create_query = new String("\ncreate table "+ fullTableName +"\n" 
                                         +"( \n"+ columns_string.toString() + constraints_string.toString()
                                         +") ");

        String tbs_clause = (db_tablespaces) ? "\n" + DBConst.getTblSpcStr(table_tablespace,
                                                                            "indx", "TABLE") : "";


        // Get "<extra><sql>" code info suited to all dbname
        String sqlExtraStmt = "";
        ArrayList sqlExtraNodes = XMLUtils.findNodes(XMLUtils.findNode(table,"extra"), "sql");

        if(sqlExtraNodes!= null)
            {
                for (int i = 0; i < sqlExtraNodes.size(); i++)
                    {
                        Node sqlExtraNode = ((Node)sqlExtraNodes.get(i));

                        String dbName = XMLUtils.getAttribute(sqlExtraNode, "dbname");

                        if (dbName.equals("") || dbName.equalsIgnoreCase("oracle"))
                            {
                                sqlExtraStmt += XMLUtils.getNodeValue(sqlExtraNode, "") + "\n";
                            }

                    }
            }

        if(!sqlExtraStmt.equals(""))
            {
                sqlExtraStmt = Utils.formatString(sqlExtraStmt, "", false);
            }


        String create_synonym =   new String(
            "\ndrop synonym "+table_syn+";"+"\n"+
            "create synonym "+table_syn+" for "+fullTableName+";"+"\n"+"\n");

        // Append description
        schema_string.append( formatDesc(tableDesc, fullTableName) +
                              drop_query + create_query + tbs_clause + sqlExtraStmt + ";" + "\n" + "\n" +
                              create_synonym);


        // insert this into the data structure
        table_structure_buf.append(TAB+TAB+"tableInfo.put(\"DROP_STMT\", "   + "\"" +
                                   reBeg.subst(drop_query, conversion_replace_string) + 
                                   "\");" + "\n");
        table_structure_buf.append(TAB+TAB+"tableInfo.put(\"CREATE_STMT\", " + "\"" +
                                   reBeg.subst(create_query + "{0}" + sqlExtraStmt + ";" + "\n" + "\n", conversion_replace_string) +
                                   "\");" + "\n");
        table_structure_buf.append(TAB+TAB+"tableInfo.put(\"SYNONYM_STMT\", " + "\"" +
                                   reBeg.subst(create_synonym, conversion_replace_string) +
                                   "\");" + "\n");

        index_sanity_string.append(TAB + TAB +"tableToClassInstance.put(\"" + getFullTableName().toUpperCase() +
                                   "\", " + class_name + "Table.inst());" +
                                   "\n");
    }

    //
    //  build the index information
    //  throw Exception in case of error
    //
    private void buildIndexInformation(Node table, ArrayList columns) throws AustinException
    {
        StringBuffer sqlIndexUpdCode = new StringBuffer();

        // get indexes nodes
        Node n = XMLUtils.findNode(table, "indexes");
        ArrayList indexes = XMLUtils.findNodes(n, "index");
        if (indexes == null) {
            indexes = new ArrayList();
        }
        int nb_indexes = indexes.size();
        String[] indexes_columns = new String[nb_indexes];
        String[] indexes_unique = new String[nb_indexes];

        // build all indexes objects
        for (int i = 0; i < nb_indexes; i++) 
            {
                indexes_columns[i] = null;
                indexes_unique[i] = null;
            }

        String index_dbname = "";

        for (int i = 0; i < nb_indexes; i++) 
            {
                Node index_node = (Node) indexes.get(i);

                // Get wether index has a DB_ID, regarded as one or more DBIDs
                index_dbname = XMLUtils.getAttribute(index_node,"dbname");

                // Check if the index cols contain col name which also does not exists in the xml
                String columnNameIfAny = XMLUtils.getAttribute(index_node, "use_this_if_column_on");

                String columnNameIfAny2 = XMLUtils.getAttribute(index_node,"use_this_if_column_off");

                if (index_dbname.equals("") || index_dbname.equalsIgnoreCase("oracle"))
                {
                    //   <index order="0" columns="request_id" unique="no" use_this_if_column_on="value_string_search" />
                    if(!columnNameIfAny.equals(""))
                    {   // The referenced column must exist; its usethis flag is taken as off
                        String attrName = "name";
                        String referenceName = columnNameIfAny;
                        ArrayList list = XMLUtils.findNodeWithAttrValue(columns, attrName, referenceName ); 
                        if(list == null) throw new AustinException("index cannot be created as (index_useThisIfColumnOn = ) " + columnNameIfAny
                                                                   + " attribute not found in any columns in the table");
                        if(list.size() > 1) throw new AustinException("error during index string creation : table cannot have multiple columns with the same name");

                        String referenceCol = "off";
                        if ( referenceCol.equalsIgnoreCase( "on" ) ) 
                        {
                            indexes_columns[i] = XMLUtils.getAttribute(index_node, "columns").trim();
                            indexes_unique[i] = XMLUtils.getAttribute(index_node, "unique").trim();
                        }
                    }
                    else if(!columnNameIfAny2.equals(""))
                    {  
                        // The referenced column must exist; its usethis flag is taken as off
                        String attrName = "name";
                        String referenceName = columnNameIfAny2;
                        ArrayList list = XMLUtils.findNodeWithAttrValue(XMLUtils.findNodes(XMLUtils.findNode(table, "columns"), "column"), attrName, referenceName ); 
                        if(list == null) throw new AustinException("index cannot be created as (index_useThisIfColumnOff = ) " + columnNameIfAny2
                                                                   + " attribute not found in any columns in the table");
                        if(list.size() > 1) throw new AustinException("error during index string creation : table cannot have multiple columns with the same name");

                        String referenceCol = "off";
                        if ( referenceCol.equalsIgnoreCase( "off" ) ) 
                        {
                            indexes_columns[i] = XMLUtils.getAttribute(index_node, "columns").trim();
                            indexes_unique[i] = XMLUtils.getAttribute(index_node, "unique").trim();
                        }
                    }
                    else
                    {  // No Change
                        indexes_columns[i] = XMLUtils.getAttribute(index_node, "columns").trim();
                        indexes_unique[i] = XMLUtils.getAttribute(index_node, "unique").trim();
                    }
                }
            }

        //
        // add the output for all indexes
        //
        for (int ics = 0; ics < nb_indexes; ics++) 
            {
                if(indexes_columns[ics] != null) 
                    {
                        // Generate Index Name
                        String ind_name = "i"+ module_name + "_" + table_syn+"_"+ics;

                        if(ind_name.length() > 18) 
                            {
                                System.err.println("Error: name exceeds max length for the index identifier: " + ind_name);
                                System.exit(1);
                            }

                        boolean uniq = "yes".equalsIgnoreCase(indexes_unique[ics]) ? true : false;

                        table_structure_buf.append("        // Index: " + ind_name + "\n");
                        table_structure_buf.append(TAB+TAB+"indexColumns = new ArrayList();" + "\n");
                        table_structure_buf.append(TAB+TAB+"indexStructure = new HashMap();" + "\n");

                        // Generate the drop statement
                        String drop_string = "drop index "+ind_name+";";

                        // Build SQL Statement to Create Index
                        String create_string = "create "+(uniq?"unique ":"")+"index "
                            + ind_name + " on "
                            + fullTableName + " "
                            + "(" + "\n";

                        // Write out the tokens
                        StringTokenizer keys = new StringTokenizer(indexes_columns[ics]);
                        boolean first = true;
                        String extraManipulation = "";

                        while(keys.hasMoreTokens()) 
                            {
                                String value = keys.nextToken();
                                // Check if the column has any manipulation attached to it
                                if (value.indexOf('[')!=-1)
                                    {
                                        if (value.indexOf(']')>value.indexOf('['))
                                            {
                                                String temp = value.substring(value.indexOf('[')+1,value.length()-1);
                                                value = value.substring(0,value.indexOf('['));
                                                temp = temp.trim(); 
                                                if (temp.charAt(0)=='u'||temp.charAt(0)=='U')
                                                    {
                                                        extraManipulation="upper";
                                                    }
                                            }
                                        else
                                            throw new AustinException("Syxtax error in where clause token: "+value);		
                                    }

                                // Sanity check
                                if(!hs_att_names.contains(value)) 
                                    {
                                        String err = "Invalid column name: '" + value + "' in '" +
                                            fullTableName + "::" + ind_name + "'";
                                        System.out.println(err);
                                        throw new AustinException(err);
                                    }

                                if(!first) {
                                    create_string = create_string + "," + "\n";
                                } else {
                                    first = false;
                                }
                                create_string = create_string + TAB + TAB;

                                if (!extraManipulation.equals("")) 
                                    create_string = create_string + extraManipulation +"(" +table_syn+"_"+value+")"; 
                                else 
                                    create_string = create_string + table_syn+"_"+value;	

                                // Add columns to output view
                                String table_name_column_name = "";
                                if(extraManipulation.equals("")) table_name_column_name = table_syn+"_"+value;
                                else table_name_column_name = extraManipulation +"("+table_syn+"_"+value+")";
		
                                table_structure_buf.append(TAB+TAB+"indexColumns.add(\"" + (table_name_column_name).toUpperCase() + "\");" + "\n");
                                extraManipulation = "";
                            }

                        // Write SQL Object to Capture
                        table_structure_buf.append(TAB+TAB+"indexes.put(\"" + ind_name.toUpperCase() + "\", indexColumns);" + "\n\n");
                        table_structure_buf.append(TAB+TAB+"indexList.add(\"" + ind_name.toUpperCase() + "\");" + "\n\n");
                        sqlIndexUpdCode.append(TAB+TAB+"indexToTable.put(\"" + ind_name.toUpperCase() + "\", " + class_name + "Table.inst());" +
                                               "\n");

                        String tbs_clause = null;
                        if(db_tablespaces) {
                            tbs_clause = "\n" + ")"+"\n"+
                                DBConst.getTblSpcStr(null, "indx", "INDEX") + "\n\n";
                        } else {
                            tbs_clause = "\n);\n\n";
                        }

                        // Append to String Buffer
                        index_string.append(drop_string+"\n"+
                                            create_string+tbs_clause
                                            );

                        // Create statement with a {0} placeholder for the table space clause
                        //
                        create_string = create_string + "\n";
                        create_string = create_string + ")" + "\n";
                        create_string = create_string + "{0}" + ";";

                        // insert this into the data structure
                        table_structure_buf.append(TAB+TAB+"indexStructure.put(\"TYPE\", " +
                                                   "\"" + (uniq ? "UNIQUE_INDEX" : "NON_UNIQUE_INDEX") + "\");" + "\n");
                        table_structure_buf.append(TAB+TAB+"indexStructure.put(\"DROP_STMT\", " + "\"" +
                                                   reBeg.subst(drop_string, conversion_replace_string) + "\");" + "\n");
                        table_structure_buf.append(TAB+TAB+"indexStructure.put(\"CREATE_STMT\", " + "\"" +
                                                   reBeg.subst(create_string, conversion_replace_string) + "\");" + "\n");
                        table_structure_buf.append(TAB+TAB+"indexInfo.put(\"" + ind_name.toUpperCase() + "\", indexStructure);" + "\n");
                    }
            }

	
        // Add the PK/UK to the index class if indexes are present
        ArrayList al_constraints = (ArrayList) tableConstraints.get(fullTableName);
        if (al_constraints != null)
            {
                for (int ii=0; ii < al_constraints.size(); ii ++)
                    {
                        String constraintString = (String) al_constraints.get(ii);
                        if(constraintString != null)
                            {
                                // Add index to output view for PK/UK
                                table_structure_buf.append("        // Index: " + constraintString + "\n");

                                table_structure_buf.append(TAB+TAB+"indexColumns = new ArrayList();" + "\n");

                                ArrayList constraint_cols = (ArrayList) constraintColumns.get(constraintString);

                                for(int cl=0; cl<constraint_cols.size(); cl++)
                                    {
                                        table_structure_buf.append(TAB+TAB+"indexColumns.add(\"" + constraint_cols.get(cl) + "\");" + "\n");
                                    }
			
                                table_structure_buf.append(TAB+TAB+"indexes.put(\"" + constraintString.toUpperCase() + "\", indexColumns);" + "\n\n");
                                table_structure_buf.append(TAB+TAB+"indexList.add(\"" + constraintString.toUpperCase() + "\");" + "\n\n");
                                sqlIndexUpdCode.append(TAB+TAB+"indexToTable.put(\"" + constraintString.toUpperCase() + "\", " + class_name + "Table.inst());" +
                                                       "\n");
                            }
                    }
            }

        if(nb_indexes > 0 || (al_constraints != null && al_constraints.size() != 0))
            {
                index_sanity_string.append(sqlIndexUpdCode);
            }
    }

    private static String buildInitExpression(String attName, int i, Class javatype) {
        if (javatype == Integer.TYPE)
            // a zero read from the db is checked with wasNull() to tell a null value from a real zero
            return   TAB + TAB + TAB + TAB + TAB
                + "((intVal = rs.getInt(" + (i+1) + ")) == 0 ? (rs.wasNull() ? "+ StringUtils.toCstStyleString(attName+"_DEFAULT_VALUE")+": intVal) : intVal)"
                + ""
                + "";
        else if (javatype == DBConst.DB_BLOB_CLASS)
            {
                return   TAB + TAB + TAB + TAB + TAB + "" +
                    "" +
                    DBConst.getProcessRecordGetterStr("blobVal",i,
                                                      StringUtils.toCstStyleString(attName+"_DEFAULT_VALUE"),
                                                      typeStringExpression("blobVal", javatype))
                    + "";
            }
        else
            return   TAB + TAB + TAB + TAB + TAB + "((strVal = rs.getString("+(i+1)+")) == null ? " + StringUtils.toCstStyleString(attName+"_DEFAULT_VALUE") + ":" + typeStringExpression("strVal", javatype) + ")";
    }

    private static String typeStringExpression(String val, Class valtype) {
        if (valtype == Integer.TYPE)
            return "Integer.parseInt("+val+"+\"\")";
        if (valtype == Long.TYPE)
            return "Long.parseLong("+val+"+\"\")";
        if (valtype == Double.TYPE)
            return "Double.parseDouble("+val+"+\"\")";
        if (valtype == dateClass)
            return "ctx.getDateContext().dateFromDB("+val+"+\"\")";
        if (valtype == Character.TYPE)
            return "("+val+").charAt(0)";

        return val;
    }

    // for the upd/ins/del methods
    protected static void genChecksFor(String columnName, Class type, String defStr)
    {
        StringBuffer s = new StringBuffer();
        String typeName = type.getName();
        int l = typeName.length();

        // If the type is a BLOB type, we need to replace oracle.sql.BLOB_TYPE by oracle.sql.BLOB
        if (typeName.length() > BLOB_TYPE.length() && typeName.substring(l-4,l).equals(BLOB_TYPE)) {
            typeName = "oracle.sql.BLOB";
        }

        s.append(TAB + "\n" + TAB + "public static " + sFinalOrNot + 
                 typeName + " " + columnName.toUpperCase()+"_DEFAULT_VALUE = " + defStr + ";" + "\n\n");


        s.append(TAB + "public static " + type.getName() + " check" + StringUtils.toCamel(columnName, true) +
                 "(String datum)" + " {" + "\n");
        if (type == Double.TYPE) {
            s.append(TAB+TAB +
                     "return StringUtils.checkDouble(datum, " + defStr + ");" + "\n");
        } else if (type == Integer.TYPE) {
            s.append(TAB+TAB +
                     "return StringUtils.checkInt(datum, " + defStr + ");" + "\n");
        } else if (type == Long.TYPE) {
            s.append(TAB+TAB +
                     "return StringUtils.checkLong(datum, " + defStr + ");" + "\n");
        } else {
            s.append(TAB+TAB +
                     "return StringUtils.checkString(datum, " + defStr + ");" + "\n");
        }
        s.append(TAB + "}" + "\n\n");

        s.append(TAB + "public static boolean is" + StringUtils.toCamel(columnName, true) +
                 "Valid(" + type.getName() + " datum)" + " {" + "\n");
        if (type == stringClass) {
            s.append(TAB+TAB +
                     "return !datum.equals(" + defStr + ");" + "\n");
        } else {
            s.append(TAB+TAB +
                     "return datum != " + defStr + ";" + "\n");
        }
        s.append(TAB + "}" + "\n\n");

        s.append(TAB + "public static boolean is" + StringUtils.toCamel(columnName, true) +
                 "Valid(String datum)" + " {" + "\n");
        s.append(TAB+TAB +
                 "return is" + StringUtils.toCamel(columnName, true) +
                 "Valid(check" + StringUtils.toCamel(columnName, true) +
                 "(datum));" + "\n");
        s.append(TAB + "}" + "\n\n\n");

        checksFileOutputStream.write(s.toString());
    }


    private static String formatDesc(String desc, String fTableName) {
        return
            SQL_COMMENT +
            "--" + "\n" +
            "-- Table " + fTableName + "\n" + 
            "--" + "\n" +
            Utils.formatString(desc, "-- ", true) +
            SQL_COMMENT;
    }

    String getSqlColumnName(final String aColumnName) {
        return table_syn + "_" + aColumnName;
    }

    String getJavaMemberColumnName(final String aColumnName) {
        return "m_" + StringUtils.toCamel(aColumnName, false);
    }


    String getTableSynonym() {
        return table_syn;
    }

    public String getFullTableName()
    {
        return fullTableName;
    }

    public String getProcessMethodString(String outRecordObject,
                                         Attribute[] atts)
    {
        StringBuffer list_decl = new StringBuffer();
        StringBuffer set_append = new StringBuffer();
        StringBuffer set_append2 = new StringBuffer();
        ArrayList primaryKeys = new ArrayList();
        ArrayList sr_columns = new ArrayList();
        String rowOrder = "";
        int index = -1;

        if (atts != null){
            for(int i=0; i<atts.length; i++){
                if(atts[i].isRowOrder){
                    index = i;
                    rowOrder = atts[i].name;
                }
		
                if(atts[i].isKey){
                    primaryKeys.add(atts[i].name);
                }

                if(atts[i].isMultiRow){
                    sr_columns.add(atts[i].name);
                    String columnName_camel_method = StringUtils.toCamel(atts[i].name,true);

                    int maxSearchLength = atts[i].maxSearchLength;
                    list_decl.append(TAB + TAB + TAB + " " +
                                     "StringBuffer sb_" + atts[i].name + " = new StringBuffer();" + "\n");
                    set_append2.append(TAB + TAB + TAB + " " + 
                                       "appendInstance.set" + columnName_camel_method + "(appendInstance.get" + 
                                       columnName_camel_method + "() + sb_" +
                                       atts[i].name + ");" + "\n");
                    
                    if(maxSearchLength != 0){
                        set_append.append(TAB + TAB + TAB + TAB + " " + 
                                          "sb_" + atts[i].name + ".append(o.get" + columnName_camel_method + "()" +
                                          ".substring(" + maxSearchLength + "));" + "\n");
                    } else {
                        set_append.append(TAB + TAB + TAB + TAB + " " + 
                                          "sb_" + atts[i].name + ".append(o.get" + columnName_camel_method + "());");
                    }
                }
            }
        }

        String row_order_getter = StringUtils.toCamel("get_"+rowOrder, false);

        StringBuffer buf = new StringBuffer("\"\"" + " + ");
        int length = primaryKeys.size();

        for(int i=0; i<length; i++){
            buf.append("o." + 
                       StringUtils.toCamel("get_"+primaryKeys.get(i),false)
                       + "()" + (i==length-1?"":" + \"|\" + "));
        }

        if(index != -1){
            return new String( "\n"
                               + getRowOrderComparator(outRecordObject, row_order_getter) + "\n"
                               + "" + "\n"
                               + "" + "\n"
                               + TAB + "public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException" + "\n"
                               + TAB + "{" + "\n"
                               + "" + "\n"
                               + TAB + TAB + "HashMap multiRowsList = new HashMap();" + "\n"
                               + TAB + TAB + "HashMap multiRowIndex = new HashMap();" + "\n"
                               + "" + "\n"
                               + TAB + TAB + "ArrayList results = new ArrayList();" + "\n"
                               + "" + "\n"
                               + TAB + TAB + "int i = 0;" + "\n"
                               + TAB + TAB + "ctx.getPerfLog().beginIteration(\"RsProcessor::ReadingResultSet\");" + "\n"
                               + TAB + TAB + "while(rs.next())" + "\n"
                               + TAB + TAB + "{" + "\n"
                               + TAB + TAB + TAB + outRecordObject + " o = processRecord(ctx, rs);" + "\n"
                               + TAB + TAB + TAB + "String key = " + buf + ";" + "\n"
                               + TAB + TAB + TAB + "if(o != null)" + "\n"
                               + TAB + TAB + TAB + "{" + "\n"
                               + "" + "\n"
                               + TAB + TAB + TAB + TAB + "int rowOrder = o." + row_order_getter + "();" + "\n"
                               + TAB + TAB + TAB + TAB + "if(rowOrder == -1)" + "\n"
                               + TAB + TAB + TAB + TAB + "{" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "// If the string is not multi row we just add it to the list" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "results.add(o);" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "i++;" + "\n"
                               + TAB + TAB + TAB + TAB + "}" + "\n"
                               + TAB + TAB + TAB + TAB + "else if(rowOrder == 0)" + "\n"
                               + TAB + TAB + TAB + TAB + "{" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "// If the string is multi row and this is the first fragment" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "// of the string then we add it to the list and note the index for this entry" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "results.add(o);" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "multiRowIndex.put(key, new Integer(i));" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "i++;" + "\n"
                               + TAB + TAB + TAB + TAB + "}" + "\n"
                               + TAB + TAB + TAB + TAB + "else if(rowOrder > 0)" + "\n"
                               + TAB + TAB + TAB + TAB + "{" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "// If the string is multi row and this is not the first fragment" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "// of the string then we don't add it to the main list, instead we" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "// keep it in another arraylist this needs to be done for the order by queries" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "ArrayList ar = (ArrayList)multiRowsList.get(key);" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "if(ar == null)" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "{" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "     ar = new ArrayList();" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "     multiRowsList.put(key, ar);" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "}" + "\n"
                               + "" + "\n"
                               + TAB + TAB + TAB + TAB + TAB + "ar.add(o);" + "\n"
                               + TAB + TAB + TAB + TAB + "}" + "\n"
                               + TAB + TAB + TAB + "}" + "\n"
                               + TAB + TAB + "}" + "\n"
                               + "" + "\n"
                               + TAB + TAB + "Iterator itr = multiRowsList.keySet().iterator();" + "\n"
                               + TAB + TAB + "while(itr.hasNext())" + "\n"
                               + TAB + TAB + "{" + "\n"
                               + TAB + TAB + TAB + " String key = (String)itr.next();" + "\n"
                               + TAB + TAB + TAB + " ArrayList ar = (ArrayList)multiRowsList.get(key);" + "\n"
                               + TAB + TAB + TAB + " int index = ((Integer)multiRowIndex.get(key)).intValue();" + "\n"
                               + "" + "\n"
                               + TAB + TAB + TAB + " if(ar == null)" + "\n"
                               + TAB + TAB + TAB + TAB + " continue;" + "\n"
                               + "" + "\n"
                               + TAB + TAB + TAB + " Collections.sort(ar, new RowOrderComparator());" + "\n"
                               + TAB + TAB + TAB + " int fragments = ar.size();" + "\n"
                               + list_decl + "\n"
                               + "" + "\n"
                               + TAB + TAB + TAB + " for(int j=0; j<fragments; j++)" + "\n"
                               + TAB + TAB + TAB + " {" + "\n"
                               + TAB + TAB + TAB + TAB + " " + outRecordObject + " o = (" + outRecordObject + ")ar.get(j);" + "\n"
                               + set_append + "\n"
                               + TAB + TAB + TAB + " }" + "\n"
                               + "" + "\n"
                               + TAB + TAB + TAB + " " + outRecordObject + " appendInstance = ("
                               + outRecordObject + ")results.get(index);" + "\n"
                               + set_append2 + "\n"
                               + "" + "\n"
                               + TAB + TAB + "}" + "\n"
                               + "" + "\n"
                               + "" + "\n"
                               + TAB + TAB + "Object res = results.toArray(_arrayTypeObj);" + "\n"
                               + TAB + TAB + "ctx.getPerfLog().endIteration(\"RsProcessor::ReadingResultSet\");" + "\n"
                               + "" + "\n"
                               + TAB + TAB + "return res;" 
                               + "\n"
                               + TAB + "}" );
        } else {
            return new String( ""
                               + "\n" + TAB + "public Object process(AustinContext ctx, ResultSet rs) throws AustinException, SQLException" + "\n"
                               + TAB + "{" + "\n"
                               + TAB + TAB + "ArrayList results = new ArrayList();" + "\n"
                               + "" + "\n"
                               + TAB + TAB + "int i = 0;" + "\n"
                               + TAB + TAB + "ctx.getPerfLog().beginIteration(\"RsProcessor::ReadingResultSet\");" + "\n"  
                               + TAB + TAB + "while(rs.next())" + "\n"
                               + TAB + TAB + "{" + "\n"
                               + TAB + TAB + TAB + "i++;" + "\n"
                               + TAB + TAB + TAB + "Object o = processRecord(ctx, rs);" + "\n"
                               + TAB + TAB + TAB + "if(o != null)" + "\n"
                               + TAB + TAB + TAB + TAB + "results.add(o);" + "\n"
                               + TAB + TAB + "}" + "\n"
                               + TAB + TAB + "Object res = results.toArray(_arrayTypeObj);" + "\n"
                               + TAB + TAB + "ctx.getPerfLog().endIteration(\"RsProcessor::ReadingResultSet\");" + "\n"
                               + "" + "\n"
                               + TAB + TAB + "return res;"
                               + "\n"
                               + TAB + "}" );
        }
    }

    String getRowOrderComparator(String outRecordObject, String row_order_getter) {
        return new String("\n"
                          + TAB + "class RowOrderComparator implements Comparator" + "\n"
                          + TAB + "{" + "\n"
                          + TAB + TAB + " public int compare(Object ob1, Object ob2)" + "\n"
                          + TAB + TAB + " {" + "\n"
                          + TAB + TAB + TAB + "  " + outRecordObject + " element1 = (" + outRecordObject + ") ob1;" + "\n"
                          + TAB + TAB + TAB + "  " + outRecordObject + " element2 = (" + outRecordObject + ") ob2;" + "\n"
                          + TAB + TAB + TAB + "  " + "return element1."+ row_order_getter + "() - element2." + row_order_getter + "();" + "\n"
                          + TAB + TAB + " }" + "\n"
                          + "" + "\n"
                          + TAB + TAB + " public boolean compare(Object ob1)" + "\n"
                          + TAB + TAB + " {" + "\n"
                          + TAB + TAB + TAB + "  " + "return false;" + "\n"
                          + TAB + TAB + " }" + "\n"
                          + TAB + "}" + "\n"
                          + "" + "\n"
                          + "" + "");
    }


    String getInsertMethodString(String argVal, List decl, List params, List substringParams, String qryName,Attribute[] atts) throws AustinException { 
    
        int order_col_index = -1;
        String order_col_name = "";
        String user_id_block = "";
        String timestamp_block = "";



        ArrayList mr_columns = new ArrayList();
        ArrayList list = new ArrayList();
        Hashtable hash = new Hashtable();
        if (atts != null){

            for(int i=0; i<atts.length; i++){
                if(atts[i].isRowOrder){
                    order_col_index = i;
                    order_col_name = atts[i].name;
                }

                else if(atts[i].isModUserId){
                    user_id_block = TAB + TAB + "value." + StringUtils.toCamel("set_" + atts[i].name, false) + 
                        "(" + "ctx.getSecurityContext().getUserId()" + ");";
                }

                else if(atts[i].isModTime){
                    timestamp_block = TAB + TAB + "value." + StringUtils.toCamel("set_" + atts[i].name, false) +
                        "(" + "new java.util.Date()" + ");";
                }
		
                else if(atts[i].isMultiRow){
                    mr_columns.add(atts[i]);
                }

                if(atts[i].useThisFlag && atts[i].isSubstringOf)
                    {
                        hash.put((atts[i].name) + "," + (atts[i].maxCharsOnRow), atts[i].substringOf);
                    }

            }
        }

        StringBuffer fragmentingBuf = new StringBuffer();
        StringBuffer doneBuf = new StringBuffer();

        for(int i=0; i< mr_columns.size(); i++){
            Attribute att = (Attribute)mr_columns.get(i);

            int maxSize = Integer.parseInt(att.length)/3;

            // a fragment may not be longer than the chars allowed on one row
            if(maxSize > att.maxCharsOnRow) throw new AustinException("The length of each fragment of " +
                                                                      "the multirow column, maxSize = " + maxSize + " is more than the limit on max chars per row " + att.maxCharsOnRow);

            int maxCharsOnRow = att.maxCharsOnRow;
            int maxSearchLength = att.maxSearchLength;

            fragmentingBuf.append("\n" + TAB + TAB + "// fragmenting " + att.name +
                                  "\n" + TAB + TAB + "String " + att.name + " = " + "value." + StringUtils.toCamel("get_" + att.name, false) +
                                  "();" + "\n" + TAB + TAB + "HashMap " + att.name + "_fragment = new HashMap();" + "\n\n");


            fragmentingBuf.append("" + "\n" + TAB
                                  + TAB + "if(" + att.name + " != null)" + "\n" + TAB + TAB + "{" + "\n" + TAB + TAB
                                  + TAB + "done = false;" + "\n" + TAB + TAB + TAB + "i=0;" + "\n" + TAB + TAB
                                  + TAB + "stringLength = " + att.name + ".length();" + "\n" + TAB + TAB + TAB
                                  + "while(!done)" + "\n" + TAB + TAB + TAB + "{" + "\n" + TAB + TAB + TAB
                                  + TAB + " int start = ((i)  * " + maxCharsOnRow + ") - (i * " + maxSearchLength
                                  + ");" + "\n" + TAB + TAB + TAB + TAB + " int end = start + " + maxCharsOnRow + ";"
                                  + "\n" + TAB + TAB + TAB + TAB + " if(end >= stringLength)" + "\n" + TAB + TAB
                                  + TAB + TAB + " {" + "\n" + TAB + TAB + TAB + TAB + TAB + " end = stringLength;"
                                  + "\n" + TAB + TAB + TAB + TAB + TAB + " done = true;" + "\n" + TAB + TAB + TAB
                                  + TAB + " }" + "\n" + "" + "\n" + TAB + TAB + TAB + TAB + " " + att.name
                                  + "_fragment.put(Integer.toString(i), " + att.name
                                  + ".substring(start, end));" + "\n" + "" + "\n" + TAB + TAB + TAB + TAB
                                  + " if(i > 0)" + "\n" + TAB + TAB + TAB + TAB + TAB + " hasFragments = true;"
                                  + "\n" + TAB + TAB + TAB + TAB + " i++;" + "\n" + TAB + TAB + TAB + " }" + "\n"
                                  + TAB + TAB + "}" + "\n" + "");



            // The fragments are set one by one on the value before each insert
            doneBuf.append( "\n" + TAB + TAB + TAB + "if(" + att.name + " != null)" + "\n"
                            + TAB + TAB + TAB + "{" + "\n"
                            + TAB + TAB + TAB + TAB + "// checking fragments for " + att.name + "\n"
                            + TAB + TAB + TAB + TAB + "stringFragment = (String)" + att.name
                            + "_fragment.get(Integer.toString(i));" + "\n"
                            + TAB + TAB + TAB + TAB + "if(stringFragment != null)" + "\n" 
                            + TAB + TAB + TAB + TAB + TAB + "done = false;"
                            + "\n" + "" + "\n" + TAB + TAB + TAB + TAB + "value."
                            +  StringUtils.toCamel("set_" + att.name, false) + "(stringFragment);" + "\n"
                            + TAB + TAB + TAB + "}" + "\n" + "");

        }

        StringBuffer parameterBuf = new StringBuffer();
        Utils.appendSubstringParamsDeclarations(substringParams, parameterBuf);
        Utils.appendParamsDeclarations(decl, params, parameterBuf);

        String methodName = "insert";
        String methodSQL = "";

        if(order_col_index != -1){
            argVal = class_name;
            methodName = "_insert";
            methodSQL =
                "\n" + Utils.formatJavaDoc("insert") + "\n" +
                "    public static void insert(AustinContext ctx, " + row_object + " argVal) "
                + "throws AustinException" + "\n" + TAB + "{" + "\n" 
                + "" + "\n" + TAB + TAB + class_name + " " + val +
                " =  " + ((tableHasProcessor)
                          ? "argVal.get" + class_name + "()"
                          : "argVal") +
                ";" + "\n"+ "\n" +
                TAB + TAB + "int i;" + "\n"
                + TAB + TAB + "int stringLength;" + "\n"
                + TAB + TAB + "boolean done = false;" + "\n"
                + TAB + TAB + "boolean hasFragments = false;" + "\n"  + fragmentingBuf.toString()
                + "\n" + "" + "\n" + TAB + TAB
                + "// If there are no fragments then we insert the column as we got it" + "\n" + TAB + TAB 
                + "if(!hasFragments)" + "\n" + TAB + TAB + "{";


            for(int i=0; i< mr_columns.size(); i++){
                Attribute att = (Attribute)mr_columns.get(i);
                if(hash.containsValue(att.name)){
                    list = getHashKeysForValue(hash, att.name);
                }
                if(list.size()>0){
                    String subStringColStatments = "";
                    for(int k=0;k<list.size();k++){
                        String listName = (String)list.get(k);
                        if(listName!=null){
                            StringTokenizer stk = new StringTokenizer(listName,",");
                            String subStringColName = stk.nextToken();
                            int subStringColNameLength = Integer.parseInt(stk.nextToken());
                            subStringColStatments = "\n"
                                + TAB + TAB + TAB + "// setting the value of the substring column -- will be first " + subStringColNameLength + " characters of the " + att.name + " column" + "\n"
                                + TAB + TAB + TAB + "String subStringFor" + StringUtils.toCamel(subStringColName, true) + ";" + "\n"
                                +  "" + "\n"
                                +  TAB + TAB + TAB + "if (" + att.name + " == null)" + "\n"
                                +  TAB + TAB + TAB + TAB + "subStringFor" + StringUtils.toCamel(subStringColName, true) + " = " + att.name + ";" + "\n"
                                +  TAB + TAB + TAB + "else if (" + att.name + ".length() > " + subStringColNameLength + ")" + "\n"
                                +  TAB + TAB + TAB + TAB + "subStringFor" + StringUtils.toCamel(subStringColName, true) + " = " + att.name + ".substring(0, " + subStringColNameLength + ").toUpperCase();" + "\n"
                                +  TAB + TAB + TAB + "else" + "\n"
                                +  TAB + TAB + TAB + TAB + "subStringFor" + StringUtils.toCamel(subStringColName, true) + " = " + att.name + ".toUpperCase();" + "\n"
                                +  "" + "\n"
                                + TAB + TAB + TAB + "value." + StringUtils.toCamel("set_" + subStringColName, false) + "(subStringFor" + StringUtils.toCamel(subStringColName, true) + ");";
                            methodSQL += subStringColStatments;
                        }
                    }
                }
            }


            methodSQL += "" + "\n"
                + TAB + TAB + TAB + "value." + StringUtils.toCamel("set_" + order_col_name, false) + "(-1);" + "\n"
                + TAB + TAB + TAB + methodName + "(ctx, value);" + "\n"
                + TAB + TAB + TAB + "return;" + "\n"
                + TAB + TAB + "}" + "\n" + "" + "\n"
                + TAB + TAB + "done = false;" + "\n"
                + TAB + TAB + "i=0;" + "\n"
                + TAB + TAB + "String stringFragment;" + "\n"
                + TAB + TAB + "while(!done)" + "\n" + TAB + TAB + "{" + "\n"
                + TAB + TAB + TAB + "done = true;" + "\n" + ""
                + "\n" + doneBuf + "\n" + ""
                + "\n" + TAB + TAB + TAB + "if(!done) // This means that we still have at least one more fragment "
                + "\n" + TAB + TAB + TAB + "{";


            for(int i=0; i< mr_columns.size(); i++){
                Attribute att = (Attribute)mr_columns.get(i);
                if(hash.containsValue(att.name)){
                    list = getHashKeysForValue(hash, att.name);
                }
                if(list.size()>0){
                    String subStringColStatments = "";
                    for(int k=0;k<list.size();k++){
                        String listName = (String)list.get(k);
                        if(listName!=null){
                            StringTokenizer stk = new StringTokenizer(listName,",");
                            String subStringColName = stk.nextToken();
                            int subStringColNameLength = Integer.parseInt(stk.nextToken());
                            subStringColStatments = "\n"
                                + TAB + TAB + TAB + TAB + "if (value." + StringUtils.toCamel("get_" + order_col_name, false) + "()" + " < 0)" + "\n"
                                +  TAB + TAB + TAB + TAB + "{" + "\n"
                                + TAB + TAB + TAB + TAB + TAB + "// setting the value of the substring column -- will be first " + subStringColNameLength + " characters of the " + att.name + " column fragment" + "\n"
                                + TAB + TAB + TAB + TAB + TAB + "String colFragment = value." + StringUtils.toCamel("get_" + att.name, false) + "();" + "\n"
                                + TAB + TAB + TAB + TAB + TAB + "String sStringFor" + StringUtils.toCamel(subStringColName, true) + ";" + "\n"  
                                +  "" + "\n"
                                +  TAB + TAB + TAB + TAB + TAB + "if ((colFragment != null) && (colFragment.length() > " + subStringColNameLength + "))" + "\n"
                                +  TAB + TAB + TAB + TAB + TAB + TAB + "sStringFor" + StringUtils.toCamel(subStringColName, true) + " = " + "colFragment" + ".substring(0, " + subStringColNameLength + ").toUpperCase();" + "\n"
                                +  TAB + TAB + TAB + TAB + TAB + "else" + "\n"
                                +  TAB + TAB + TAB + TAB + TAB + TAB + "sStringFor" + StringUtils.toCamel(subStringColName, true) + " = " + "colFragment" + ";" + "\n"  
                                +  "" + "\n" 
                                +  TAB + TAB + TAB + TAB + TAB + "value." + StringUtils.toCamel("set_" + subStringColName, false) + "(sStringFor" + StringUtils.toCamel(subStringColName, true) + ");" + "\n"  
                                +  TAB + TAB + TAB + TAB + "}" + "\n" 
                                +  TAB + TAB + TAB + TAB + "else" + "\n"
                                +  TAB + TAB + TAB + TAB + TAB + " " + "value.setValueStringSearch(\"\");";

                            methodSQL += subStringColStatments;
                        }}
                }
            }

            methodSQL += "" + "\n" + "" + "\n"
                + TAB + TAB + TAB + TAB + "value." + StringUtils.toCamel("set_" + order_col_name,false) + "(i);" + "\n"
                + TAB + TAB + TAB + TAB + methodName + "(ctx, value);" + "\n"
                + TAB + TAB + TAB + "}" + "\n" + "" + "\n"
                + TAB + TAB + TAB + "i++;" + "\n" + TAB + TAB + "}"
                + "\n" + TAB + "}";

        }

        return new String( "\n"
                           + methodSQL + "\n" + ""+ "\n"
                           + Utils.formatJavaDoc(methodName) + "\n"  + "    public static int " + methodName + "(AustinContext ctx, " + argVal + " argVal) "
                           + "throws AustinException" + "\n" + "    " + "{" + "\n" 
                           + "        " + class_name + " " + val + " =  " + 
                           ((tableHasProcessor)
                            ? "argVal.get" + class_name + "()"
                            : "argVal") + ";" + "\n" 
                           + "" + "\n"
                           + TAB + TAB + "String error = \"Failed to insert '" + argVal + "' object.\";"  
                           + "\n" + user_id_block + "\n"
                           + timestamp_block + "\n"
                           + "" + "\n"
                           + parameterBuf.toString() + "\n"
                           + TAB + TAB + "int resUpd = 0;" + "\n"
                           + TAB + TAB + "resUpd = ctx.getDBContext().executeUpdate(QueryXML." + qryName + ", aiParams, asParams, error);" + "\n"
                           + TAB + TAB + "if (resUpd == 0)" + "\n"
                           + TAB + TAB + TAB + "throw new AustinException(error);" + "\n"
                           + TAB + TAB + "return resUpd;" + "\n"
                           + TAB + "}" + "\n"
                           + "" + "\n"
                           + "" + "\n"
                           + ""  + "");
    }

    /**
     *  Returns the class header for generating the row class
     */
    private String getClassHeaderString() {
        String header = new String( ""
                                    + "\n"
                                    + "// This file is generated by GenSchema!! DO NOT EDIT!!!" + "\n"
                                    + "// This file is generated by GenSchema!! DO NOT EDIT!!!" + "\n"
                                    + "" + "\n"
                                    + "package common.gendb;" + "\n"
                                    + "" + "\n"
                                    + "import common.error.*;" + "\n"
                                    + "import common.db.*;" + "\n"
                                    + "import common.context.*;" + "\n"
                                    + "import common.util.*;" + "\n"
                                    + "import common.logger.*;" + "\n"
                                    + "import java.io.*;" + "\n"
                                    + "" + "\n"
                                    + "import java.sql.*;" + "\n"
                                    + "import java.util.zip.*;" + "\n"
                                    + "import oracle.sql.*;" + "\n"
                                    + "" + "\n"
                                    + "/**" + "\n"
                                    + " * This file is auto-generated by GenSchema. DO NOT EDIT!!!"  + "\n"
                                    + " *" + "\n" 
                                    + " * generated by GenSchema from file: "+mXMLFile
									+""+"\n"
                                    + " * sql table: " + fullTableName + "" + "\n"
                                    + " */" + "\n"
                                    + "" + "\n"
                                    + "public class " + class_name + " implements Cloneable {"
                                    + "\n" + "    public static final " + class_name + "[] EMPTY_ARRAY" +
                                    " = new " + class_name + "[0];" + "\n"
                                    + "" + "");
        return header;
    }

    private String getTableClassHeaderString(Hashtable useThisFlagNames){
        String header = new String( ""
                                    + "\n" 
                                    + "// This file is generated by GenSchema!! DO NOT EDIT!!!"  + "\n"
                                    + "// This file is generated by GenSchema!! DO NOT EDIT!!!"  + "\n"
                                    + "package common.gendb;" + "\n"
                                    + "" + "\n"
                                    + "" + "\n"                                 
                                    + "import common.db.*;" + "\n"
                                    + "import common.error.*;" + "\n"
                                    + "import common.context.*;" + "\n"
                                    + "import common.util.*;" + "\n"
                                    + "import common.logger.*;" + "\n"
                                    + "import common.context.AustinContext;"
                                    + "\n"
                                    + "" + "\n"
                                    + "import java.sql.*;" + "\n"
                                    + "import java.util.*;" + "\n"
                                    + "import oracle.sql.*;" + "\n"
                                    + "" + "" + "" + "" + "" + "\n"
                                    + "/**" + "\n"
                                    + " * This file is auto-generated by GenSchema. DO NOT EDIT!!!"  + "\n"
                                    + " *" + "\n" 
                                    + " * generated by GenSchema from file: "+ mXMLFile
									+""+"\n"
                                    + " * sql table: " + fullTableName + "" + "\n"
                                    + " */" + "\n"
                                    + "public class " + class_name + "Table" + " implements IRsProcessor, IGenDBTable" + "\n"
                                    + "{" + "\n"
                                    + "    private static Logger logger = Logger.getLogger("+class_name + "Table.class.getName());" +
                                    "\n"
                                    + " " + "\n" 
                                    + "    public static HashMap indexes; \n"
                                    + "    public static ArrayList indexList; \n"
                                    + "    public static ArrayList tableColumns; \n"
                                    + "    public static HashMap tableInfo; \n"
                                    + "    public static HashMap indexInfo; \n"

                                    + " " + "\n"
                                    + "    public String getTableName() " + "\n"
                                    + "    { " + "\n"
                                    + "        return \"" + getFullTableName() + "\"; " + "\n"
                                    + "    } " + "\n"
                                    + " " + "\n"

                                    + "    // ArrayList of HashMap's of column-information - the HashMap of " + "\n"
                                    + "    // column-information is from String (\"NAME\", \"TYPE\", \"LENGTH\") to " + "\n"
                                    + "    // String values " + "\n"
                                    + "    public ArrayList getColumns() " + "\n"
                                    + "    { " + "\n"
                                    + "        return tableColumns; " + "\n"
                                    + "    } " + "\n"
                                    + " " + "\n"
                                    
                                    + "    // HashMap from String index names to ArrayList of index columns " + "\n"
                                    + "    public HashMap getIndexes() " + "\n"
                                    + "    { " + "\n"
                                    + "        return indexes; " + "\n"
                                    + "    } " + "\n"
                                    + " " + "\n"
                                    
                                    + "    // ArrayList of String names of indexes " + "\n"
                                    + "    public ArrayList getIndexList() " + "\n"
                                    + "    { " + "\n"
                                    + "        return indexList; " + "\n"
                                    + "    } " + "\n"
                                    + " " + "\n"

                                    + "    public String getIndexType(String indexName) " + "\n"
                                    + "    { " + "\n"
                                    + "        HashMap indexStructure = (HashMap) indexInfo.get(indexName); " + "\n"
                                    + "        if ( null != indexStructure ) " + "\n"
                                    + "        { " + "\n"
                                    + "            return (String) indexStructure.get(\"TYPE\");" + "\n"
                                    + "        } " + "\n"
                                    + "        return null; " + "\n"
                                    + "    } " + "\n"
                                    + " " + "\n"
                                    
                                    + "    public boolean isIndexUnique(String indexName) " + "\n"
                                    + "    { " + "\n"
                                    + "        String type = getIndexType(indexName); " + "\n"
                                    + "        return \"UNIQUE_INDEX\".equals(type) || \"UNIQUE_KEY\".equals(type); " + "\n"
                                    + "    } " + "\n"
                                    + " " + "\n"
                                    
                                    + "    // ArrayList of String names of index columns " + "\n"
                                    + "    public ArrayList getIndexColumns(String indexName) " + "\n"
                                    + "    { " + "\n"
                                    + "        return (ArrayList) getIndexes().get(indexName); " + "\n"
                                    + "    } " + "\n"
                                    + " " + "\n"
                                    
                                    + "    public String getDropSql() " + "\n"
                                    + "    { " + "\n"
                                    + "        if ( null != tableInfo ) " + "\n"
                                    + "        { " + "\n"
                                    + "            return (String) tableInfo.get(\"DROP_STMT\"); " + "\n"
                                    + "        } " + "\n"
                                    + "        return null; " + "\n"
                                    + "    } " + "\n"
                                    + " " + "\n"

                                    + "    public String getCreateSql() " + "\n"
                                    + "    { " + "\n"
                                    + "        if ( null != tableInfo ) " + "\n"
                                    + "        { " + "\n"
                                    + "            return (String) tableInfo.get(\"CREATE_STMT\"); " + "\n"
                                    + "        } " + "\n"
                                    + "        return null; " + "\n"
                                    + "    } " + "\n"
                                    + " " + "\n"

                                    + "    public String getSynonymSql() " + "\n"
                                    + "    { " + "\n"
                                    + "        if ( null != tableInfo ) " + "\n"
                                    + "        { " + "\n"
                                    + "            return (String) tableInfo.get(\"SYNONYM_STMT\"); " + "\n"
                                    + "        } " + "\n"
                                    + "        return null; " + "\n"
                                    + "    } " + "\n"

                                    + "    public String getIndexDropSql(String indexName) " + "\n"
                                    + "    { " + "\n"
                                    + "        HashMap indexStructure = (HashMap) indexInfo.get(indexName); " + "\n"
                                    + "        if ( null != indexStructure ) " + "\n"
                                    + "        { " + "\n"
                                    + "            return (String) indexStructure.get(\"DROP_STMT\");" + "\n"
                                    + "        } " + "\n"
                                    + "        return null; " + "\n"
                                    + "    } " + "\n"
                                    + " " + "\n"

                                    + "    public String getIndexCreateSql(String indexName) " + "\n"
                                    + "    { " + "\n"
                                    + "        HashMap indexStructure = (HashMap) indexInfo.get(indexName); " + "\n"
                                    + "        if ( null != indexStructure ) " + "\n"
                                    + "        { " + "\n"
                                    + "            return (String) indexStructure.get(\"CREATE_STMT\");" + "\n"
                                    + "        } " + "\n"
                                    + "        return null; " + "\n"
                                    + "    } " + "\n"
                                    + "" + "");


        if( !useThisFlagNames.isEmpty()){
            Enumeration names = useThisFlagNames.keys();
            while(names.hasMoreElements()){
                String key = (String)names.nextElement();
                String value = (String)useThisFlagNames.get(key);
                String flagVar = key+"_substring_flag";           //value_string_search_substring_flag
                header += ""
                    + "" + "\n"
                    + "    public static final boolean " + flagVar.toUpperCase()+" = " + value + ";"  + "\n"
                    + "" + "";
            }
        }
        return header;
    }


    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException ex) {
            throw new NoClassDefFoundError(ex.getMessage());
        }
    }

    private static RE reBeg;
    static {
        try { reBeg = new RE("\n"); }
        catch (RESyntaxException ex) { ex.printStackTrace(); }
    }
    private static String  conversion_replace_string = "\"\n                      + \"\\n\" + \" ";

    private static String checksDirectory = Const.TOP + "/src/java/common/gendb/checks/";
    private static String m_sCleanupDirectory = Const.TOP + "/src/java/common/gendb/cleanup/";
    private static String gendbOutputDir = Const.TOP + "/src/java/common/gendb/";

    static Class stringClass = classForName("java.lang.String");
    static Class dateClass = classForName("java.util.Date");
    private static PrintWriter checksFileOutputStream;

}
