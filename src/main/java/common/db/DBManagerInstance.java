/*
 * Picks the DBManager implementation once, when the class loads, and hands the same object to
 * every caller. Only the exact string "true" in debug_profile_db_connections selects
 * ThinPoolDBManager; any other value picks LiteDBManager.
 */
package common.db;

import common.util.Configuration;
import common.util.StringUtils;

/**
 * Holds the DBManager implementation used by the application.
 */
public class DBManagerInstance {
    public static final String copyright = "Licensed Material - Property of Example Holdings" +
    " , 5724-I68. (C) Copyright Example Holdings 2000, 2004 - All Rights Reserved."+
    " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
    "Contract with Example Holdings.";
    // Auto CVS Info
    // ===========================
    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/db/DBManagerInstance.java#1 $";
    private final static String cvsTagName= "$Name$";
    
    /**
     * checkString is given "false" as its fallback, and the result is compared case-sensitively,
     * so "TRUE" does not enable profiling.
     */
    public final static boolean PROFILE_DB_CONNECTIONS = 
            StringUtils.checkString(Configuration.getValue("debug_profile_db_connections"), "false").equals("true");

    // static instance
    static DBManager instance;
    static {
        if (PROFILE_DB_CONNECTIONS){
            instance = new ThinPoolDBManager();
        }else{
            instance = new LiteDBManager();
        }
    }

    /**
     * Returns the instance of the DBManager.
     * 
     * @return DBManager
     */
    static public DBManager getInstance() {

      // No lazy creation or locking is needed, since the static block has already set the
      // instance.
      return instance;

    }	
}
