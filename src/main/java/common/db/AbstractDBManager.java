/*
 * Sets up, when the class loads, one database connection broker shared by every subclass, and
 * leaves getting and closing connections and registering threads to the subclasses. The static
 * blocks run in text order. The first takes the database instance from db_url, and the second
 * turns the service type into a property-name suffix. The third uses that suffix to read the pool
 * sizes, creates a fresh connection log file and builds the broker. A missing pool size, or a
 * failure to make the log file or the broker, ends the process through System.exit. getStatus
 * turns broker and memory figures into an HTML fragment.
 */
package common.db;

import com.ibm.ccd.admin.util.SvcUtils;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;

import java.io.CharArrayWriter;
import java.io.File;
import java.sql.Connection;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * DBManager is the abstraction layer between the 
 * rest of the application and the connection implementation.  
 */
public abstract class AbstractDBManager implements DBManager
{
  public static final String copyright = "Licensed Material - Property of Example Holdings" +
  " , 5724-I68. (C) Copyright Example Holdings 2000, 2004 - All Rights Reserved."+
  " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "+
  "Contract with Example Holdings.";

  protected static Logger logger = Logger.getLogger("DBManager");

  
  protected static DbConnectionBroker m_broker;


  protected static final String m_sClassName = Configuration.getValue("db_class_name");
  protected static final String m_sUrl = Configuration.getValue("db_url");
  protected static final String m_sUserName = Configuration.getValue("db_userName");
  protected static final String m_sPassword = Configuration.getValue("db_password");
  /**
   * Given in days: the broker multiplies by 24*60*60*1000, so 0.5 becomes 43,200,000 ms.
   */
  protected static final double m_dMaxConnTime = Double.parseDouble(Configuration.getValue("db_maxConnTime"));
    

  /**
   * Assigned once in the third static block, after a file with this exact name has been created.
   */
  protected static final String m_sConnLogFile;
  
  protected static String m_sDbInstance;
  static
  {
    // The instance is whatever follows the last colon, so "jdbc:oracle:thin:@dbhost:1521:prod"
    // gives "prod". A URL with no colon is used whole. A null db_url makes lastIndexOf throw and
    // class loading fail.
    int inx = m_sUrl.lastIndexOf(":");
    if (-1 == inx)
    {
      m_sDbInstance = m_sUrl;
    } else
    {
      m_sDbInstance = m_sUrl.substring(inx + 1);
    }
  }  



  protected static final int m_iMinConnection;
  protected static final int m_iMaxConnection;
  
  protected static String m_sSvcType;
  // used as suffices for property names
  //
  static
  {
   
    // The "default" service keeps property names bare. Any other type, such as "x", adds "_x", so
    // the lookup becomes db_minConnection_x. A null type also lands here and yields "_null"
    // through string concatenation.
    if ("default".equals(SvcUtils.getCurrentSvcType())){
        m_sSvcType = "";
    }else{
    	System.err.println("DBManager: using service type '" +
              StringUtils.checkString(SvcUtils.getCurrentSvcType()) + "'");
    	
		m_sSvcType = '_' + SvcUtils.getCurrentSvcType();
	    
    }


  }




  protected final static AustinContext m_ctx = new AustinContext();

  public abstract Connection getConnection() throws AustinException;

  


  public abstract void closeConnection(Connection con);

  /**
   * Register the current thread with the pool.
   * @param system_events_id
   * @param sEventName
   * @param blocking
   */
  public abstract void registerThreadWithPool(String system_events_id, String sEventName, boolean blocking);



  /**
   * Unregister the current thread from the pool.
   * @param system_events_id
   */
  public abstract void unregisterThreadWithPool(String system_events_id);

  public abstract boolean isThreadRegistered(String system_events_id);

  public abstract void freeAllConnectionsForThread(String system_events_id);


  /**
   * Builds day, month, hour, minute and second plus a random 0–999, all upper-cased. It is only
   * used as a suffix for the log file name.
   */
  static protected String getRandomName()
  {
    final SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM_HH_mm_ss");
    return (sdf.format(new Date()) + "_" + (int) (Math.random() * 1000.)).toUpperCase();
  }

  /**
   * A new Exception is created only to capture the caller's stack. The message and trace go to
   * both stderr and the logger, so the error shows even if logging is not set up yet.
   */
  static void logError(String s)
  {
    String logString = s;
    CharArrayWriter w = new CharArrayWriter(1000);
    java.io.PrintWriter pr = new java.io.PrintWriter(w);
    Exception E = new Exception();
    E.printStackTrace(pr);
    logString = logString + "\n" + w.toString();
    pr.close();
    System.err.println(logString);
    logger.error(logString);
  }

  static
  {
    // using service type to create a file name for
    // lame-duck log file
    //
    String sbuf = Const.TOP+"/logs/"+SvcUtils.getCurrentSvcShortName() + "/db_pool/db_pool.txt";
    // create the directory BEFORE picking up the random name!!!
    // create a random name for lame-duck log file,
    // so a new log file is used every time the service is started
    //
    final File f = new File(sbuf);
    // The db_pool directory must exist before createNewFile, or every attempt would throw and end
    // the process.
    f.getParentFile().mkdirs();
    String fullName;
    // Retries until createNewFile makes a file that did not exist, so two starts in the same
    // second get different log files; any exception means the file cannot be made, so startup stops.
    while (true)
    {
      try
      {
        fullName = sbuf + "." + getRandomName();
        if ((new File(fullName)).createNewFile())
        {
          break;
        }
      } catch (Exception e)
      {
        logger.error("Can not create connection log file " + sbuf, e);
        logError("Can not create connection log file " + sbuf);
        System.exit(0);
      }
    }
    m_sConnLogFile = fullName;

    String sMin, sMax;
    sMin = Configuration.getValue("db_minConnection" + m_sSvcType);
    sMax = Configuration.getValue("db_maxConnection" + m_sSvcType);
    // This check runs before parseInt, so an absent value exits cleanly. A present but non-numeric
    // value instead throws NumberFormatException and fails class loading.
    if (sMax == null || sMin == null)
    {
      logError("Could not get db_min/m_iMaxConnection for service type'" + m_sSvcType + "'");
      System.exit(0);
    }
    m_iMinConnection = Integer.parseInt(sMin);
    m_iMaxConnection = Integer.parseInt(sMax);

    Configuration.getValue("db_TCP_NO_DELAY" + m_sSvcType);
   
    try
    {
      // The broker constructor opens m_iMinConnection connections at once. It retries up to 30
      // times with 10-second sleeps, so this block can hold class loading for about five minutes
      // before it gives up.
      m_broker = new DbConnectionBroker(m_sClassName, m_sUrl,
          m_sUserName, m_sPassword,
          m_iMinConnection, m_iMaxConnection,
          m_sConnLogFile, 
          m_dMaxConnTime,
          false,
          DbConnectionBroker.LOG_INFO);

    } catch (Exception e)
    {
      logger.error("Can not initialize broker", e);
      logError("Can not initialize broker");
      System.exit(0);
    }
  }
  
  public String getStatus()
  {
    // Collects garbage before the memory figures in _getStatus are read, so "used" is closer to
    // the live heap.
    System.gc();
    if (null == m_broker)
    {
      return "broker not yet created";
    }
    StringBuffer status = new StringBuffer(5000);
    status.append("<ul>\n");
    status.append(_getStatus());
    status.append("</ul>\n");

    return status.toString();
  }



  /**
   * Subclasses can override this to add items. getStatus wraps the result in an outer list.
   */
  protected StringBuffer _getStatus()
  {
    StringBuffer status = new StringBuffer(5000);
    // debug information
    status.append("<li>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_CONNECTION_POOL_STATUS) + "\t\n");
    status.append("<ul>\n");
    status.append("<li>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_LOCAL_DATE) + ": " + (new Date()) + "</li>\n");
    // Divides by 1000, not 1024, so 52,428,800 bytes are shown as 52428.
    status.append("<li>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_MEMORY_IN_KB) + ":" + " " +
    		m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_USED) + ": " + ((int) ((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1000L)) + ", " +
    		m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_FREE) + ": " + ((int) (Runtime.getRuntime().freeMemory() / 1000L)) + ", " +
    		m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_TOTAL) + ": " + ((int) (Runtime.getRuntime().totalMemory() / 1000L)) + "</li>\n");
    // The same figures go out again as raw bytes inside an HTML comment. They are hidden on the
    // rendered page but present in its source.
    status.append("\n<!-- #trigo_ops#mem_stats# " + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_USED) + ": " + (int)(Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) +
    							", " + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_FREE) + ": " + (int)Runtime.getRuntime().freeMemory() +
    							", " + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_TOTAL) + ": " + (int)Runtime.getRuntime().totalMemory() + ", " +
    							"-->\n");
    
    status.append("<li>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_SERVICE_TYPE) + ": " + SvcUtils.getCurrentSvcType() + "</li>\n");
    status.append("<li>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_DB_INSTANCE) + ": " + m_sDbInstance + "</li>\n");
    status.append("<li>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_DB_USER) + ": " + m_sUserName + "</li>\n");

    status.append("<li>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_BROKER_SIZE) + ": " + m_broker.getSize() + "</li>\n");
    status.append("<li>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_BROKER_IN_USE) + ": " + m_broker.getUseCount() + "</li>\n");
    status.append("\n<!-- #trigo_ops#broker# size: " + m_broker.getSize() + ", in-use: " + m_broker.getUseCount() + ", -->\n");
    // The log path is put into the link as it stands, with no URL encoding.
    status.append("<li>" + m_ctx.getMessage(ResourceList.SYSSTATUS_INFO_CONN_FILE) + ": <a href='/administration/proc_tail.jsp?filename=" + 
      														m_sConnLogFile + "&entire_file=true' target=_new>" + m_sConnLogFile + "</a></li>\n");

    status.append("</ul>\n");
    status.append("</li>\n");

    return status;
  }

  
  // Methods that require specific implementations
  
  public abstract int getRegisteredThreadCount();

 
}
