/*
 * Tracks a user's session in the login-times table. When the listener is bound to an HTTP session,
 * it takes a new sequence number as the session id, inserts a login row with the user, effective
 * company, time and current service, and enqueues a login message. When it is unbound, it updates
 * that row with the logout time and a method code, enqueues and logs a logout message, and deletes
 * that session's temp files for the company. It then cleans up the context and unregisters the
 * thread in finally blocks. setLogoutTimesOnServerRestart deletes the rows left behind for a given
 * service.
 */
package common.security;

import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.admin.util.SvcUtils;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenSecLotLoginTimes;
import common.gendb.GenSecLotLoginTimesTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.FileUtils;
import common.util.FuzaoThread;

import java.io.File;
import java.util.Date;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.log4j.Category;

public class LoginLogoutListener implements HttpSessionBindingListener {

	   public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68." +
	                                     " (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted "   +
	                                     "Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	   private static final String cvsHeader  = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/security/LoginLogoutListener.java#1 $";
	   private static final String cvsTagName = "$Name$";

	   private AustinContext m_ctx;
	   /**
	    * Set in valueBound from the table sequence and used by valueUnbound both to update the row
	    * and to pick which temp files to delete. It stays 0 if binding failed before the sequence
	    * was read.
	    */
	   private int           iSessionId;

	   /**
	    * Unless setUserLoggedOutManually(true) is called before unbinding, the logout is recorded
	    * with method T instead of U.
	    */
	   private boolean bUserLoggedOutManually = false;

	   public static final String NAME = "LoginLogoutListener";

	   public LoginLogoutListener(AustinContext ctx) {
	      super();
	      this.m_ctx = ctx;
	   }

	   public void setUserLoggedOutManually(boolean bUserLoggedOutManually) {
	   	this.bUserLoggedOutManually = bUserLoggedOutManually;
	   }
			
	   /**
	    * Function name : setLogoutTimesOnServerRestart
	    * Description   : Removes the login records left for the given
	    * service when the server was shut down without logging
	    * the users out
	    * 
	    * @param ctx -context
	    * @param svcId - service name
	    */
	   public static void setLogoutTimesOnServerRestart(AustinContext ctx, String svcId) {
	
	      try {
					// The leftover rows for the service are deleted rather than given a logout
					// time, so sessions cut off by a shutdown keep no login record.
					GenSecLotLoginTimesTable.delByService(ctx, svcId);
	       } catch (AustinException e) {
	          e.printStackTrace();
	       }
	   }
			
	   public int getSessionId() {
	      return iSessionId;
	   }

	   public void valueBound(HttpSessionBindingEvent event) {
	      try {
	         Date date = new Date();
	         // The sequence value becomes both the key of the login row and the prefix of the temp
	         // files removed at logout.
	         iSessionId = GenSecLotLoginTimesTable.getSequence(m_ctx);

	         // The full service name stored here is the same kind of id that
	         // setLogoutTimesOnServerRestart deletes by.
	         String svcId = RMIUtils.findSvcFullName(SvcUtils.getCurrentSvcShortName());

					// The logout time and method are left null here; valueUnbound fills them in.
					GenSecLotLoginTimesTable.insertAll(m_ctx, new GenSecLotLoginTimes(
																	iSessionId,                         // session_id
																	m_ctx.getSecurityContext().getUserId(),       // user_id
																	m_ctx.getSecurityContext().getEffCmpId(),     // company_id
																	date,                         // login_time
																	null,                         // logout_time
																	null,                         // login_method
																	svcId));                      // service_id

					String sName = m_ctx.getSecurityContext().getFirstName() + " " +
												 m_ctx.getSecurityContext().getLastName();

					Object args[] = { sName };
					String msg = m_ctx.getMessage(ResourceList.ENQUEUE_INFO_USERLOGIN, args);
					Enqueue.enQueueUserLogin(m_ctx, msg, sName);

	      } catch (AustinException e) {
	      }
	   }

	   public void valueUnbound(HttpSessionBindingEvent event) {
	      try {
					// Registers the unbinding thread; unregisterThread in the innermost finally
					// undoes this on every path.
					FuzaoThread.registerJSP("logoutListener");

					GenSecLotLoginTimes lt = new GenSecLotLoginTimes();
					lt.setSessionId(iSessionId);
					lt.setLogoutTime(new Date());
					if (bUserLoggedOutManually) {
						lt.setLogoutMethod("U");
					} else {
						lt.setLogoutMethod("T");
					}

					// lt carries only the session id, logout time and method to the update.
					GenSecLotLoginTimesTable.updateLogout(m_ctx, lt);

					String sName = m_ctx.getSecurityContext().getFirstName() + " " + m_ctx.getSecurityContext().getLastName();
 
					// The logout message takes the user name, full name, company name and current
					// time as its arguments, in that order.
					Object args[] = { m_ctx.getSecurityContext().getUsername(), 
												 sName,
												 m_ctx.getSecurityContext().getCompanyName(),
												 new Date() };

					String msg = m_ctx.getMessage(ResourceList.ENQUEUE_INFO_USERLOGOUT, args);
					Enqueue.enQueueUserLogout(m_ctx, msg, sName);
					// for trigo
					((Category)Logger.getLogger("jsp.signout")).error(msg);

					// clean up the local input output files
					int iCompanyId = m_ctx.getCompanyId();
					String strTmpDirForCmp =
						 FileUtils.getDirOffSupplierBase(m_ctx, iCompanyId,
																			DirectoriesEnum.TMP_DIR_ENUM.str);
					File parent = new File(strTmpDirForCmp);
					String[] kids = parent.list();
					// Only files whose names begin with tmp_ plus the id plus an underscore are
					// deleted, such as tmp_42_ for session 42. The trailing underscore keeps
					// session 4 from matching the files of session 42.
					String  strBaseName = getBaseNameForTmpFile();
					for (int i = 0; i < kids.length; i++) {
						if (kids[i].startsWith(strBaseName)) {
							try {
								File tmpfile = new File(parent, kids[i]);
								tmpfile.delete();
							} catch (Exception e) {
							}
						}
					}
				} catch (Throwable e) {
				} finally {
					// Context cleanup runs even when the update, the messages or the file deletion
					// failed.
					try {
						if (m_ctx != null) {
							m_ctx.cleanUpContextForLogout();
						}
					} catch (Throwable t) {
						t.printStackTrace();
					} finally {
						FuzaoThread.unregisterThread();	    	
					}
				}
	   }

	   /**
	    * Function name : getBaseNameForTmpFile
	    * Description   : gets the base name for the files which starts with tmp_sessionId
	    *
	    */
	   public String getBaseNameForTmpFile() {

	      // Builds the prefix shared by this session's temp files; session 7 gives tmp_7_.
	      return "tmp_" + iSessionId +"_";
	   }
	}
