/*
 * Holds one user's working context: a set of service managers created by class name, plus flags
 * and lookups that the rest of the program reaches through this object. Each manager is built in
 * initContext and handed this context through its own initContext call, so managers can reach
 * their peers back through the getters. Message, image, page and menu lookups all pass straight to
 * the locale context, while the DB context, performance log, lock manager and date context are
 * fetched per thread from ThreadResource for this context. A static page-usage map is shared by
 * every context and is only touched under a lock on that map. Construction does a full
 * initialization; cleanContextForNewUser rebuilds the managers but keeps the security and locale
 * contexts, and cleanUp releases this context's per-thread resources.
 */
package common.context;

import com.ibm.ccd.concurrency.interfaces.ILockMgr;
import com.ibm.ccd.connectivity.interfaces.IQueueMgr;
import com.ibm.ccd.content.common.EntryProcessorStatusMgr;
import com.ibm.ccd.content.interfaces.ICatalogMgr;
import com.ibm.ccd.content.interfaces.ICtgViewMgr;
import com.ibm.ccd.content.interfaces.IInheritanceRulesMgr;
import com.ibm.ccd.content.interfaces.ILkpMgr;
import com.ibm.ccd.docstore.interfaces.IDocStoreMgr;
import com.ibm.ccd.perf.common.MemoryMonitor;
import com.ibm.ccd.perf.interfaces.IPerfLog;
import com.ibm.ccd.rendering.interfaces.IRenderingMgr;
import com.ibm.ccd.report.interfaces.IReportMgr;
import com.ibm.ccd.workflow.interfaces.IWorkflowMgr;

import common.context.common.LocaleContext;
import common.context.interfaces.IDBContext;
import common.context.interfaces.IDateContext;
import common.context.interfaces.IEventContext;
import common.context.interfaces.IGUIContext;
import common.context.interfaces.ILocalContext;
import common.context.interfaces.ILocaleContext;
import common.context.interfaces.IPageMgr;
import common.context.interfaces.ISecurityContext;
import common.context.interfaces.ISessionContext;
import common.db.DBManagerInstance;
import common.error.AustinException;
import common.gendb.GenSecCmpCompany;
import common.gendb.GenSecCmpCompanyTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;
import common.locale.AustinMessage;
import common.locale.AustinPage;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.logger.Logger;
import common.menu.SubMenu2;
import common.util.EncryptionUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;

import javax.servlet.http.HttpServletRequest;

/**
 * Holds context needed for each user
 */

public class AustinContext
{
  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
  public static String serviceBindString = null;
  
  /**
   * Passed to initContext: true builds a fresh security context and locale context, false keeps
   * the existing ones and only resets the security context's locale cache.
   */
  private final static boolean NEW_CONTEXT = true;
  private final static boolean REFRESH_CONTEXT = false;
  private static Logger logger = Logger.getLogger ( AustinContext.class.getName() );
  /**
   * Each manager field stays null until initContext creates it; if an earlier creation in
   * initContext fails, the fields after it keep their previous value, which is null on a brand-new
   * context.
   */
  private ICatalogMgr 							catalogMgr 				= null;
  private ICtgViewMgr								ctgViewMgr				= null;
  private IDocStoreMgr 							docStoreMgr 			= null;
  private IEventContext 						eventContext 			= null;
  private IGUIContext 							guiContext 				= null;
  private IInheritanceRulesMgr 					inheritanceRulesMgr 	= null;
  private ILkpMgr 								lkpMgr 				    = null;
  private ILocalContext							localContext			= null;
  private ILocaleContext						localeContext			= null;
  private IPageMgr								pageMgr					= null;
  private IRenderingMgr                      	renderingMgr  		    = null;
  private IReportMgr                         	reportMgr               = null;
  private ISecurityContext 						securityContext 		= null;
  private ISessionContext 						sessionContext 			= null;
  private IWorkflowMgr                          workflowMgr             = null;
  private IQueueMgr                          	queueMgr                = null;
  /**
   * Held as the concrete EntryProcessorStatusMgr class rather than an interface, unlike the other
   * managers.
   */
  private EntryProcessorStatusMgr				eps					    = null;
  private boolean 								_valid                  = true;
  private boolean								m_bIsInterrupted        = false;
  private boolean							    m_bIsInScript			= false;
  private boolean                               m_isProcessingWorkflowEvent = false;
  /**
   * Constructor
   */
  public AustinContext( )
  {
    // Runs a full initialization, so each manager receives a context whose later fields are still
    // null while its own initContext runs.
    this.initContext( NEW_CONTEXT );
  }

  /**
   * Method that creates and initializes the context's managers.
   *
   */
  public void initContext( boolean newContext )
  {
    // One try block covers every creation, so the first failure skips all remaining managers; the
    // exception is only printed, never rethrown, and the constructor still returns a partly built
    // context.
    try
    {
      // The session context is recreated on every call, including a refresh, so earlier session
      // state held by the old instance is dropped.
      this.sessionContext = (ISessionContext)Class.forName("common.context.common.SessionContext").newInstance(); //$NON-NLS-1$
      this.sessionContext.initContext( this );
      // the security context is only recreated for a new context; otherwise its locale cache is reset
      if ( newContext )
      {
        this.securityContext = (ISecurityContext)Class.forName("common.context.common.SecurityContext").newInstance(); //$NON-NLS-1$
        this.securityContext.initContext( this );
      }
      else
      {
        // A refresh requires that an earlier call already created the security context; if it is
        // null, the resulting NullPointerException lands in the catch below and no later manager
        // is rebuilt.
        this.securityContext.resetLocaleCache();
      }

      // Each manager is loaded by its fully qualified name through its no-argument constructor and
      // then bound to this context; a missing class or failing constructor throws here and ends
      // the whole initialization.
      this.catalogMgr = (ICatalogMgr)Class.forName("com.ibm.ccd.content.common.CatalogMgr").newInstance(); //$NON-NLS-1$
      this.catalogMgr.initContext( this );
      this.ctgViewMgr = (ICtgViewMgr)Class.forName("com.ibm.ccd.content.common.CtgViewMgr").newInstance(); //$NON-NLS-1$
      this.ctgViewMgr.initContext( this );	
      this.inheritanceRulesMgr = (IInheritanceRulesMgr)Class.forName("com.ibm.ccd.content.common.InheritanceRulesMgr").newInstance(); //$NON-NLS-1$
      this.inheritanceRulesMgr.initContext( this );
      this.docStoreMgr = (IDocStoreMgr)Class.forName("com.ibm.ccd.docstore.common.DocStoreMgr").newInstance(); //$NON-NLS-1$
      this.docStoreMgr.initContext( this );
      this.eventContext = (IEventContext)Class.forName("common.context.common.EventContext").newInstance(); //$NON-NLS-1$
      this.eventContext.initContext( this );
      this.guiContext = (IGUIContext)Class.forName("common.context.common.GUIContext").newInstance(); //$NON-NLS-1$
      this.guiContext.initContext( this );
      this.lkpMgr = (ILkpMgr)Class.forName("com.ibm.ccd.content.common.LkpMgr").newInstance(); //$NON-NLS-1$
      this.lkpMgr.initContext( this );

      this.localContext = (ILocalContext)Class.forName("common.context.common.LocalContext").newInstance(); //$NON-NLS-1$
      this.localContext.initContext( this );
      this.workflowMgr = (IWorkflowMgr)Class.forName("com.ibm.ccd.workflow.common.WorkflowMgr").newInstance(); //$NON-NLS-1$
      this.workflowMgr.initContext( this );
      this.queueMgr = (IQueueMgr)Class.forName("com.ibm.ccd.connectivity.common.QueueManager").newInstance(); //$NON-NLS-1$
      this.queueMgr.initContext( this );

      this.pageMgr = (IPageMgr)Class.forName("common.context.common.PageMgr").newInstance(); //$NON-NLS-1$
      this.pageMgr.initContext( this );

      this.reportMgr = (IReportMgr)Class.forName("com.ibm.ccd.report.common.ReportMgr").newInstance(); //$NON-NLS-1$
      this.reportMgr.initContext( this );
      this.renderingMgr = (IRenderingMgr)Class.forName("com.ibm.ccd.rendering.common.RenderingMgr").newInstance(); //$NON-NLS-1$
      this.renderingMgr.initContext( this );
      
      this.eps = (EntryProcessorStatusMgr)Class.forName("com.ibm.ccd.content.common.EntryProcessorStatusMgr").newInstance();
      this.eps.initContext(this);

      // The locale context is created last and only for a new context, so until this line has run,
      // every message, image and page getter below that goes through getLocaleContext would fail
      // on a null reference.
      if ( newContext )
      {
        this.localeContext = (ILocaleContext)Class.forName("common.context.common.LocaleContext").newInstance(); //$NON-NLS-1$
        this.localeContext.initContext( this );
      }
    }
    catch( Exception e )
    {
      // Failures are reported only to standard error; callers get no signal that initialization
      // stopped early.
      e.printStackTrace();
    }
  }

  /**
   * Method that does a light refresh of context for logout.
   */
  public void cleanUpContextForLogout( )
  {
    // 1. Cleans session context
    if( null != getSessionContext() )
    {
      // Logout does a lighter cleanup than cleanUp: only the session, the rendering manager and
      // the current thread's DB context are cleaned, each only if present, and the other managers
      // are left as they are.
      getSessionContext().cleanUp();
    }
    // 2. Cleans rendering manager
    if( null != getRenderingMgr() )
    {
      getRenderingMgr().cleanUp();
    }
    // 3. Cleans dbinterface
    if( null != getDBContext() )
    {
      // getDBContext resolves through ThreadResource, so this cleans the DB context of the calling
      // thread only.
      getDBContext().cleanUp();
    }
   
  }
  //*************************************************************************************************
  //  Services
  //*************************************************************************************************  
  public ICtgViewMgr getCtgViewMgr()
  {
    return ctgViewMgr;
  }

  public ILocalContext getLocalContext()
  {
    return localContext;
  }

  public ILocaleContext getLocaleContext()
  {
    return localeContext;
  }
  public IDBContext getDBContext()
  {
              // Unlike the field-backed getters, this asks ThreadResource for the resource tied to
              // the current thread and this context, so calls from different threads can reach
              // different DB contexts; the perf log, lock manager and date context getters work
              // the same way.
              return ThreadResource.getResourceForCurrentThread(this).getDBContext();
  }
  /**
   * 'performance logging service'
   *
   * @return IPerfLog
   */
  public IPerfLog getPerfLog()
  {
            return ThreadResource.getResourceForCurrentThread(this).getPerfLog();
  }
  /**
   * 'lock management service'
   *
   * @return ILockMgr
   */
  public ILockMgr getLockMgr()
  {
            return ThreadResource.getResourceForCurrentThread(this).getLockMgr();
  }

  public IGUIContext getGUIContext()
  {
    return guiContext;
  }

  public ISessionContext getSessionContext()
  {
    return sessionContext;
  }

  public IEventContext getEventContext()
  {
    return eventContext;
  }

  public ISecurityContext getSecurityContext()
  {
    return securityContext;
  }

  /**
   * 'catalog service'
   *
   * @returns ICatalogMgr
   */
  public ICatalogMgr getCatalogMgr()
  {
    return catalogMgr;
  }

  public IInheritanceRulesMgr getInheritanceRulesMgr()
  {
    return inheritanceRulesMgr;
  }

  public IDocStoreMgr getDocStoreMgr()
  {
    return docStoreMgr;
  }

  public IReportMgr getReportMgr()
  {
    return reportMgr;
  }
  public IRenderingMgr getRenderingMgr()
  {
    return renderingMgr;
  }

  public ILkpMgr getLkpMgr()
  {
    return lkpMgr;
  }
  
  public IDateContext getDateContext()
  {
              return ThreadResource.getResourceForCurrentThread(this).getDateContext();
  }  

  public IWorkflowMgr getWorkflowMgr()
  {
    return workflowMgr;
  }
  
  /** 
   * 'event queue manager service'
   * 
   * return IQueueMgr
   */
  public IQueueMgr getQueueMgr()
  {
	  return queueMgr;
  }
  

  /**
   * get the page table
   *
   * @returns PageMgr
   */
  public IPageMgr getPageMgr()
  {
    return pageMgr;
  }
  
  public EntryProcessorStatusMgr getEntryProcessorStatusMgr(){
	  return eps;
  }

  /**
   * Retrieves a message and optionally applies replacement values to its content if
   * additional arguments are specified.
   *
   * @param msgId  resource id (MessageId) of the message to retrieve
   * @param arrArgs  values to be used for substitution in the text of the message (if any)
   *
   * @return the requested message
   */
  public AustinMessage getMessage( int msgId )
  {
    // Both getMessage forms need the locale context; the id-only form returns the message object
    // and callers turn it into text with toString, while the form with arguments returns the
    // substituted text directly.
    return this.getLocaleContext().getMessage( msgId );
  }
  public String getMessage( int msgId, Object[] arrArgs )
  {
    return this.getLocaleContext().getMessage( msgId, arrArgs );
  }
  public String getCustomMessage( String customKey )
  {
    return this.getLocaleContext().getCustomMessage( customKey );
  }
  public String getCustomMessage( String customKey, Object[] arrArgs )
  {
    return this.getLocaleContext().getCustomMessage( customKey, arrArgs );
  }
  public String getMessageByNameAndLocale( String msgName, Locale locale )
  {
    return this.getLocaleContext().getMessageByNameAndLocale( msgName, locale );
  }
  public String getMessageByIdAndLocale( int msgId, Locale locale )
  {
    return this.getLocaleContext().getMessageByIdAndLocale( msgId, locale );
  }
  public String getCustomMessageByNameAndLocale( String customKey, Locale locale )
  {
    return getLocaleContext().getCustomMessageByNameAndLocale( customKey, locale );
  }
  public String getErrorMessageDescription( int msgId )
  {
    return this.getLocaleContext().getErrorMessageDescription( msgId );
  }
  public MessageBundle.Image getImage( int imgId )
  {
    return this.getLocaleContext().getImage( imgId );
  }
  public MessageBundle.Image getImage( int imgId, String sErrCode )
  {
    // Rather than returning the cached image unchanged, this passes it through MessageBundle.dup
    // along with this context and the error code, so the result carries sErrCode.
    return MessageBundle.dup( this, this.getLocaleContext().getImage( imgId ), null, -1, -1, null, sErrCode );
  }
  public String getImageSrc( int imgId )
  {
    return this.getLocaleContext().getImageSrc( imgId );
  }
  public String getImageAlt( int imgId )
  {
    return this.getLocaleContext().getImageAlt( imgId );
  }
  public String getImageString( int imgId )
  {
    return this.getLocaleContext().getImageString( imgId );
  }
  public String getImageString( int imgId, String sErrCode )
  {
    return this.getLocaleContext().getImageString( imgId, sErrCode );
  }
  public String getImageString( int imgId, String sErrCode, int vspace )
  {
    return this.getLocaleContext().getImageString( imgId, sErrCode, vspace );
  }
  public String getImageString( int imgId, String sErrCode, int vspace, int hspace,
    String align, int border )
  {
    return this.getLocaleContext().getImageString( imgId, sErrCode, vspace, hspace, align, border );
  }
  public String getImageString( int imgId, String sErrCode, String rowSpan, int colSpan )
  {
    return this.getLocaleContext().getImageString(imgId, sErrCode, colSpan);
  }
  public String getImageString( int imgId, int width, int height, int border )
  {
    return this.getLocaleContext().getImageString( imgId, width, height, border );
  }
  public String getImageString( int imgId, int width, int height, String sErrCode )
  {
    return this.getLocaleContext().getImageString( imgId, width, height, sErrCode );
  }
  public String getImageString( int imgId, int width, int height, String align, String sErrCode )
  {
    return this.getLocaleContext().getImageString( imgId, width, height, align, sErrCode );
  }
  public String getImageString( int imgId, String sErrCode, int width, int height, String align,
    String alt )
  {
    return this.getLocaleContext().getImageString( imgId, sErrCode, width, height, align, alt );
  }
  public MessageBundle.Map getMap( int mapId )
  {
    return this.getLocaleContext().getMap( mapId );
  }
  public String getMapText( int mapId )
  {
    return this.getLocaleContext().getMapText( mapId );
  }
  public String getMapAlt( int mapId )
  {
    return this.getLocaleContext().getMapAlt( mapId );
  }
  /**
   * @returns String of tags, full string for all lines and tags etc.
   */
  public String getMapString( int mapId )
  {
    return this.getLocaleContext().getMapString( mapId );
  }
  public AustinPage getPage( int pageId )
  {
    return this.getLocaleContext().getPage( pageId );
  }
  public String getPageId( int pageId )
  {
    return this.getLocaleContext().getPageId( pageId );
  }
  public String getPageId( String sPath )
  {
    return this.getLocaleContext().getPageId( sPath );
  }
  public String getPageName( int pageId )
  {
    return this.getLocaleContext().getPageName( pageId );
  }
  public String getPageName( String sPath )
  {
    return this.getLocaleContext().getPageName( sPath );
  }
  public String getPageTitle( int pageId )
  {
    return this.getLocaleContext().getPageTitle( pageId );
  }
  public String getPageURL( int pageId )
  {
    return this.getLocaleContext().getPageURL( pageId );
  }
  public String getPageURL( String sPagePath )
  {
    return this.getLocaleContext().getPageURL( sPagePath );
  }
  public String getPageDescription( int pageId )
  {
    return this.getLocaleContext().getPageDescription( pageId );
  }
  public boolean getPageAddFlag( int pageId )
  {
    return this.getLocaleContext().getPageAddFlag( pageId );
  }
  public boolean getPageExpandableFlag( int pageId )
  {
    return this.getLocaleContext().getPageExpandableFlag( pageId );
  }
  public boolean getPageAustinOnlyFlag( int pageId )
  {
    return this.getLocaleContext().getPageAustinOnlyFlag( pageId );
  }
  public boolean getPageAustinOnlyFlag( String sPath )
  {
    return this.getLocaleContext().getPageAustinOnlyFlag( sPath );
  }
  public String getPageColorScheme( int pageId )
  {
    return this.getLocaleContext().getPageColorScheme( pageId );
  }
  public String getPageAutoGen( int pageId )
  {
    return this.getLocaleContext().getPageAutoGen( pageId );
  }
  public String getLayoutPageMainPage( int pageId )
  {
	return this.getLocaleContext().getLayoutPageMainPage( pageId );
  }
  public SubMenu2 getMenu( int menuId )
  {
    return this.getLocaleContext().getMenu( menuId );
  }
  public ArrayList getTopMenus()
  {
    return this.getLocaleContext().getTopMenus();
  }
  
  /**
   * Returns the security context's effective company id, which is a different value from the raw
   * company id that isAustin checks.
   */
  public int getCompanyId()
  {
    return this.getSecurityContext().getEffCmpId();
  }
  public boolean isAustin()
  {
    // True only when the raw company id in the security context is 1, the value initializedContext
    // sets before it looks up the requested company.
    return (1 == this.getSecurityContext().getCompanyId());
  }
  public boolean isValid()
  {
    return _valid;
  }
  /**
   * set the valid flag so that it can be later checked and
   * invalid browser window can be reset to the logon page
   */
  public void setValid(boolean valid )
  {
    // Only stores the flag; nothing in this class reads it apart from isValid.
    _valid = valid;
  }


  /**
   * method that does some initial clearing of the context info
   * that is setup to make sure that this is a clean context for
   * a new user
   */
  public void cleanContextForNewUser()
  {
    // Rebuilds every manager but keeps the current security context (only its locale cache is
    // reset) and the existing locale context, so the user's locale survives the refresh.
    this.initContext( REFRESH_CONTEXT );
  }
  public void cleanUp()
  {
	  // The no-argument form always releases this context's thread resources as well.
	  cleanUp(true);
  }

  /**
   * Call to clean up the austinContext
   * This needs to be called when austin context is done to clean up any resources still in use
   */
  public void cleanUp(boolean cleanResources)
  {
    // The finally block makes sure that thread resources are released even when flushing the
    // session cache throws; Throwable is caught, so Errors are logged here and not passed on.
    try
    {
      if ( null != sessionContext )
      {
        sessionContext.flushShortTermCache();  // any special session clean up
      }
    }
    catch (Throwable e)
    {
      logger.error("Caught error in cleanUp", e);
      e.printStackTrace();
    }
    finally
    {
    	if ( cleanResources )
    	{
    		// With cleanResources false, only the session's short-term cache is flushed and the
    		// per-thread resources stay in place for later use.
    		ThreadResource.cleanUpResourcesForCtx( this );
    	}
    }
  }

  public boolean isInterrupted()
  {
    return m_bIsInterrupted;
  }
  public void setInterrupted( boolean bIsInterrupted )
  {
    m_bIsInterrupted = bIsInterrupted;
  }

  public static String getStatus()
  {
		// Forces a garbage collection first so that the used-memory figure is closer to live data
		// rather than uncollected garbage.
		System.gc();
		Runtime runtime = Runtime.getRuntime();
		// Used memory is total minus free heap, later shown divided by 1000 with a "k" suffix:
		// total 512,000,000 and free 112,000,000 give 400000k.
		long usedMemory = runtime.totalMemory() - runtime.freeMemory();
		// Being static, this method has no user locale, so every status text comes from the
		// default locale.
		MessageBundle message =	new MessageBundle( LocaleContext.getDefaultLocale() );
		String memoryUsage = message.getMessage(ResourceList.SYSSTATUS_INFO_MEMORY_USAGE).toString();

		StringBuffer memmon = new StringBuffer(1000);
		memmon.append( "<ul><li>" + ( message.getMessage(ResourceList.SYSSTATUS_INFO_STATUS_INFO).toString() + "<ul>"));
		// When the memory monitor is disabled the cache-usage HTML is left out, and the
		// status-info message text is appended in its place.
		if(!MemoryMonitor.getENABLE_MEMMON ()) memmon.append( message.getMessage(ResourceList.SYSSTATUS_INFO_STATUS_INFO).toString() );
		else memmon.append( MemoryMonitor.getHTMLCacheUsage ( ) );

		// Assembled in this order: memory line, database manager status, then the monitor section
		// built above.
		return "<ul><li><b>" + memoryUsage + "::" + (usedMemory/1000) + "k</b></li></ul>" + DBManagerInstance.getInstance().getStatus() + memmon.toString() ;
  }

  /**
   * Shared by every context in the JVM: key is "userId::contextHash", value is the set of page
   * names that context recorded; entries are only ever added in this class.
   */
  private static HashMap m_hmUsageSummary = null;  
  /**
   * Runs once when the class loads, so the memory monitor is initialized before any context exists
   * and the usage map is ready before the first recordSessionUsage call.
   */
  static 
  {
	  MemoryMonitor.init ( );
	  m_hmUsageSummary = new HashMap(64);
  }

  /**
   * Get Session Usage
   */	
  public static String getSessionUsage( )
  {
	  StringBuffer buffer = new StringBuffer(2000);
	  // Locks the same map that recordSessionUsage locks, so a report never iterates while another
	  // thread is adding a key or page.
	  synchronized ( m_hmUsageSummary )
	  {
	  
	  // The count is the number of distinct user-and-context keys, so one user with two contexts
	  // counts twice.
	  buffer.append ( "\n\n Session Count = " + m_hmUsageSummary.size ( ) + "\n" );
	  
	  for ( Iterator it = m_hmUsageSummary.keySet ( ).iterator ( ); it.hasNext(); )
	  {
		  String sSessionKey = (String)it.next();
		  Set setSessionHashcodes = (Set)m_hmUsageSummary.get ( sSessionKey );
		  // Guards against a key mapped to null, though recordSessionUsage itself always stores a
		  // set.
		  if (setSessionHashcodes != null) 
		  {
			  buffer.append ( "\n\t\tKey " + sSessionKey + " TOTAL [" + setSessionHashcodes.size ( ) + "]\n" );
		  
			  for ( Iterator itPage = setSessionHashcodes.iterator ( ); itPage.hasNext(); )
			  {
				  String sPageContextHashed = (String)itPage.next();
				  buffer.append ( "\t\t\t\t" + sPageContextHashed + "\n" );
			  }	  
		  }
	  }
	  }
	  return buffer.toString ( ) ;
  }
  
  public void recordSessionUsage( String sPageName )
  {
	  // The key pairs the user id with this object's hash code, which this class does not
	  // override, so separate contexts of one user stay apart: user 42 with hash 12345 gives
	  // "42::12345".
	  int iSessionId = getSecurityContext().getUserId();
	  int iSessionHashCode = hashCode ( );
	  String sSessionKey = iSessionId + "::" + iSessionHashCode;
	  synchronized ( m_hmUsageSummary )
	  {
	  
	  Set setSessionHashcodes = (Set)m_hmUsageSummary.get ( sSessionKey );
	  // The set is created the first time a key is seen; being a HashSet, recording the same page
	  // name again adds nothing.
	  if (setSessionHashcodes == null ) 
	  {
	  	setSessionHashcodes = new HashSet();
	  	m_hmUsageSummary.put ( sSessionKey, setSessionHashcodes);	  	
	  }
	  
	  setSessionHashcodes.add(sPageName);	  
	  }
  }
  
  /**
   * @return the delimiter to be placed between categories
   */
  public String getCategoryDisplayPathDelimiter()
  {
    // Renders the category path delimiter image as an HTML string with absmiddle alignment, using
    // the current locale's image.
    return getImage( ResourceList.CATALOG_IMAGE_DATA_ENTRY_CATEGORY_FULL_PATH_DELIMITER ).toString( -1, -1, "absmiddle" );
  }
  
  public boolean isInScript()
  {
    return m_bIsInScript;    
  }
  public void setIsInScript(boolean bIsInScript)
  {
    m_bIsInScript = bIsInScript;
  }
  public boolean isProcessingWorkflowEvent()
  {
    return m_isProcessingWorkflowEvent;
  }
  public void setProcessingWorkflowEvent( boolean isProcessingWorkflowEvent )
  {
    m_isProcessingWorkflowEvent = isProcessingWorkflowEvent;
  }
  /**
   * Method that uses the login info in the request URL to initialize the context
   */
  public boolean initializeContextFromRequest( HttpServletRequest request_)
  {
    // Rebuilds the full request URL: "/page.jsp" with query "a=1" becomes "/page.jsp?a=1", and an
    // empty or null query adds no "?".
    String sUrl = request_.getRequestURI();
    String sQueryStr = request_.getQueryString();
    if( (null!=sQueryStr) && ( 0!=sQueryStr.length() ) )
    {
      sUrl += "?"+sQueryStr; //$NON-NLS-1$
    }
    // Returns whatever EncryptionUtil reports; this method itself changes nothing in the context.
    boolean bInitialized = 
      EncryptionUtil.initializeContextUsingLoginInfo( this, sUrl );
    return bInitialized;
  }
  /**
   * method that sets austin security context to have the given user using the given company
   * code.
   * @param cmpCd company code
   * @param usrCd user code
   * @throws AustinException for any invalid parameter or errors using the context
   */
  public void initializedContext( String cmpCd, String usrCd ) throws AustinException
  {
    // company 1 is the Austin company (see isAustin)
    this.getSecurityContext().setCompanyId( 1 );
    
    
    // The company must be found first because the user lookup below is scoped by that company's
    // id; an unknown code throws with the code in the localized message.
    GenSecCmpCompany cmp = GenSecCmpCompanyTable.getByCode( this, cmpCd );
    if ( null == cmp )
    {
      throw new AustinException( this.getMessage( ResourceList.SECURITY_ERROR_INVALID_COMPANY, new Object[] { cmpCd } ) );
    }
    // A user code that is not found within that company throws, leaving the security context with
    // company id 1 but no user loaded.
    GenSecScuUser usr = GenSecScuUserTable.getByUserCompany( this, usrCd, cmp.getCompanyId() );
    if ( null == usr )
    {
      throw new AustinException( this.getMessage( ResourceList.SECURITY_ERROR_INVALID_USER, new Object[] { usrCd } ) );
    }
    // Loads the user into the security context using the ids stored on the user row, not the codes
    // that were passed in.
    this.getSecurityContext().getUserData( usr.getUserId(), usr.getCompanyId() );
  }
  /**
   * Static Method to get austin context for the given user and company.
   * @param cmpCd company code
   * @param usrCd user code
   * @return the initialized context
   * @throws AustinException for any invalid parameter or errors using the context
   */
  public static AustinContext getInitializedContext( String cmpCd, String usrCd ) throws AustinException
  {
    // Builds a fully initialized context and then binds the user; if either lookup fails the
    // exception propagates and the new context is dropped without cleanUp being called.
    AustinContext austinCtx = new AustinContext();
    austinCtx.initializedContext( cmpCd, usrCd );
    return austinCtx;
  }
}
