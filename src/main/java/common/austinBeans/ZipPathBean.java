package common.austinBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.locale.ResourceList;

/**
 * Bean to hold zip path information used in drop down list
 */
public class ZipPathBean implements INamed
{
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/austinBeans/ZipPathBean.java#1 $"; //$NON-NLS-1$
  private static final String cvsTagName = "$Name:  $"; //$NON-NLS-1$

  /**
   * The value always has the form left by setDocStorePath: empty, or ending in exactly one slash
   * and starting with none.
   */
  private String m_sDocStorePath = ""; //$NON-NLS-1$
  private boolean m_bKeepPath = false;
  private AustinContext  m_ctx = null;
  
  /**
   * Constructor
   *
   * @param ctx - austin context
   */
  public ZipPathBean( AustinContext ctx )
  {
    // getType and getName both read this context, so only beans built through this constructor can
    // be asked for them.
    m_ctx = ctx;
  }
  
  /**
   * Default Constructor
   *
   */
  public ZipPathBean()
  {
  }  

  /**
   * Get the bean Type
   *
   */
  public String getType()
  {
    // localized
    return m_ctx.getMessage( ResourceList.AUSTINBEANS_INFO_ZIP_PATH ).toString();
  }

  /**
   * Get the bean Name
   *
   */
  public String getName()
  {
    // localized
    return m_ctx.getMessage( ResourceList.AUSTINBEANS_INFO_ZIP_PATH, new Object[] { new Boolean(m_bKeepPath), m_sDocStorePath } ).toString();
  }

  /**
   * Get the docstore path (ends with '/' unless empty)
   *
   */
  public String getDocStorePath()
  {
    return m_sDocStorePath;
  }
  
  /**
   * Set the docstore path
   *
   */
  public void setDocStorePath( String docStorePath )
  {
    // A null path is stored as empty, so getDocStorePath never returns null. For example "//a/b//"
    // becomes "a/b/", and "///" becomes "".
    if ( null == docStorePath )
      docStorePath = ""; //$NON-NLS-1$
    // strip prefix slashes
    while ( docStorePath.startsWith("/") ) //$NON-NLS-1$
      docStorePath = docStorePath.substring( 1 );
    // strip suffix slashes
    while ( docStorePath.endsWith("/") ) //$NON-NLS-1$
      docStorePath = docStorePath.substring( 0, docStorePath.length() - 1 );
    // a non-empty path ends with a single suffix slash
    if ( !docStorePath.equals( "" ) ) //$NON-NLS-1$
      docStorePath += "/";  //$NON-NLS-1$
    // The slashes are trimmed first so that callers can join the stored path to a file name
    // without checking for a slash.
    m_sDocStorePath = docStorePath;
  }
  
  /**
   * Get whether the path is kept
   *
   */
  public boolean getKeepPath()
  {
    return m_bKeepPath;
  }
  
  /**
   * Set whether the path is kept
   *
   */
  public void setKeepPath( boolean keepPath )
  {
    m_bKeepPath = keepPath;
  }    
  
}
