package com.ibm.ccd.admin.util;

import common.util.Configuration;
import common.util.Const;
import common.util.StringUtils;

import java.io.File;
import java.util.HashMap;

/**
 * This is a class that contains service utility functions. <br>
 * The class name is <code>SvcUtils</code>. <br>
 *
 */
public class SvcUtils
{

  /**
   * Full copyright notice.
   */
  public static final String copyright =
          "Licensed Material - Property of IBM , 5724-I68. " +
          "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
          "US Government Users Restricted Rights - Use, duplication or " +
          "disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  /**
   * CVS Header
   */
  private final static String cvsHeader = "$Header: //depot/dev/main/src/java/common/util/TrigoModule.java#15 $";
  
  /**
   * CVS TagName
   */
  private final static String cvsTagName = "$Name:  $";

  /**
   * Caches the resolved path per file name for the life of the JVM, so a file added or removed
   * after the first lookup is not seen again. The key is the name after the leading slash is
   * stripped, so "/x" misses the cache on every call while "x" hits it.
   */
  private static HashMap m_hmFileToRealLocation = new HashMap();

  /**
  * Default value for RMI port.
  */
  public static final int DEFAULT_RMI_PORT = 0;

  /**
   * Resolves a file under CCD_ETC_DIR, trying the service-specific directory first and then
   * "default". With checkSvcDir false, the default path is returned without checking that it
   * exists.
   */
  public static String findFileInEtc (String fileName, boolean checkSvcDir)
  {
    // A null fileName reaches this lookup before the null check below; the default-directory path
    // then gets the text "null" appended.
    String realLocation = (String) m_hmFileToRealLocation.get (fileName);
    if(null != realLocation)
      return realLocation;
    try
    {
      // A leading slash is dropped so the name joins cleanly after the directory separator.
      if(null != fileName && fileName.startsWith("/"))
        fileName = fileName.substring(1);
      String currentSvcShortName = getCurrentSvcShortName();
      if(true == checkSvcDir)
      {
        // Look for a service specific file in ETC_DIR!
        realLocation = Const.CCD_ETC_DIR+"/"+currentSvcShortName+"/"+fileName;
        if((new File (realLocation)).exists())
        {
          // Only non-default services log the chosen file, keeping the default setup quiet.
          if(!"default".equals(currentSvcShortName))
            System.err.println ("Using file: "+realLocation);
          m_hmFileToRealLocation.put(fileName, realLocation);
          return realLocation;
        }
      }
      // Fall back to the default dir in ETC_DIR
      realLocation = Const.CCD_ETC_DIR+"/default/"+fileName;
      // When service lookup is off, the default path is accepted even if missing, so this branch
      // never falls through to the fatal path.
      if((new File (realLocation)).exists() || (false == checkSvcDir))
      {
        if(!"default".equals(currentSvcShortName))
          System.err.println ("Using file: "+realLocation);
        m_hmFileToRealLocation.put(fileName, realLocation);
        return realLocation;
      }
    }
    catch(Throwable t)
    {
      System.err.println ("Error in finding file in etc "+t);
      t.printStackTrace();
    }

    String msg = "Fatal error. File '$CCD_ETC_DIR/default/"+fileName+"' not found ("+
      "CCD_ETC_DIR='"+Const.CCD_ETC_DIR+"')";
    System.err.println (msg);

    // Only the exact value "NO", in any letter case, keeps the JVM running; an unset or any other
    // value exits.
    String exitIfConfigFileNotFound = System.getProperty("exit_if_config_file_not_found");
    if(null != exitIfConfigFileNotFound && 0 == "NO".compareToIgnoreCase(exitIfConfigFileNotFound))
    {
      System.err.println("Please stop the trigo application.");
    }
    else
    {
      System.err.println ("Exiting.");
      // Exit status is 0 even though the file was not found.
      System.exit(0);
    }
    // Reached only when exit is suppressed; callers must handle null.
    return null;
  }
  
  public static String findFileInEtc (String fileName)
  {
    return findFileInEtc(fileName, true);
  }

  /**
   * getCurrentSvcShortName.
   * Value will not be null.
   *
   * @return String
   */
  public static String getCurrentSvcShortName ()
  {
    // An empty or missing svc_name is written back as "default", so later reads of the system
    // property agree with this result.
    String svcShortName = System.getProperty("svc_name");
    if((null == svcShortName) || ("".equals(svcShortName)))
    {
      svcShortName = "default";
      System.setProperty("svc_name",svcShortName);
    }
    return svcShortName;
  }

  /**
   * getCurrentSvcType.
   * Value will not be null.
   *
   * @return String
   */
  public static String getCurrentSvcType ()
  {
    // Same defaulting as the service name, applied to svc_type.
    String svcType = System.getProperty("svc_type");
    if((null == svcType) || ("".equals(svcType)))
    {
      svcType = "default";
      System.setProperty("svc_type",svcType);
    }
    return svcType;
  }

  /**
   * getCurrentRmiPort.
   * Falls back to DEFAULT_RMI_PORT if the configured value is not an int.
   *
   * @return int
   */
  public static int getCurrentRmiPort ()
  {
    // Reads "<svc_name>_rmi_port", e.g. "default_rmi_port" when no service is set.
    return StringUtils.checkInt (
      Configuration.getValue(getCurrentSvcShortName()+"_rmi_port"),
      DEFAULT_RMI_PORT);
  }
}
