/*
 * Describes one database table: its name, columns and indexes, plus the SQL text to drop or create
 * it, add a synonym, and drop or create each index.
 */
package common.db;

import java.util.ArrayList;
import java.util.HashMap;

public interface IGenDBTable
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";
    
    public String getTableName();
    public ArrayList getColumns();
    public HashMap getIndexes();
    public ArrayList getIndexList();
    /**
     * Each per-index method takes the index name as its key.
     */
    public String getIndexType(String name);
    public boolean isIndexUnique(String name);
    public ArrayList getIndexColumns(String name);
    public String getDropSql();
    public String getCreateSql();
    public String getSynonymSql();
    public String getIndexDropSql(String name);
    public String getIndexCreateSql(String name);
}
