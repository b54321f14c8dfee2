/*
 * Provides an ILockMgr in which every operation does nothing: each acquire and is-locked query
 * returns false, the item worker acquire returns 0, and each release, init and cleanup method
 * returns at once. Callers reach it through one shared instance created when the class loads, so
 * there is no state to set up or tear down and no call order to follow.
 */
package com.ibm.ccd.concurrency.common;

import com.ibm.ccd.concurrency.interfaces.ILockMgr;
import com.ibm.ccd.content.interfaces.IItem;

import common.enum_.gen.LockObjectEnum;
import common.error.AustinException;

/**
 * <p>
 * Lock manager that does nothing: no lock is ever acquired or reported as held.
 * <p>
 *
 */
public class DummyLockMgr implements ILockMgr {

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
  private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/concurrency/common/DummyLockMgr.java#1 $";
  
  /**
   * CVS TagName
   */
  private final static String cvsTagName = "$Name:  $";

  /**
   * Created eagerly in the static initializer, so getInstance never returns null and needs no
   * synchronization.
   */
  private static ILockMgr m_instance = new DummyLockMgr();

  /**
   * Returns the shared DummyLockMgr instance.
   *
   * @return the shared instance
   */
  public static final ILockMgr getInstance() {
    // Every call returns the same object; it holds no state, so sharing it across threads is
    // harmless.
    return m_instance;
  }

  /**
   * False reports that the lock was not obtained, so callers that gate work on this result will
   * see every attempt fail.
   */
  public boolean acquireMasterLock(LockObjectEnum entityType, int entityId){return false;}

  public boolean acquireMasterLock(LockObjectEnum entityType, int entityId,
     boolean IsWriteLock){return false;}

  public boolean acquireMasterLockForItem(IItem item){return false;}


  /**
   * Returns 0 for any item, including null, since the argument is never read.
   */
  public int acquireMasterLockForItemWorker(IItem item){return 0;}


  public boolean acquireSlaveLock(LockObjectEnum entityType, int entityId){return false;}

  public boolean acquireSlaveLock(LockObjectEnum entityType, int entityId,
     boolean IsWriteLock){return false;}

  /**
   * The given LockInfo is left untouched, so its acquired flag keeps whatever value it already
   * had.
   */
  public boolean acquireLock(LockInfo lockInfo){return false;}

  public boolean acquireLock(LockInfo lockInfo,
     boolean isMaster){return false;}

  public void releaseMasterLockForThread(LockObjectEnum entityType, int entityId) throws
     AustinException{}

  public void releaseLocksForThread() throws AustinException{}

  /**
   * Declares AustinException but never throws it, because there are no locks to release.
   */
  public void releaseLocksForJVM(String jvmId) throws AustinException{}

  public boolean isMasterLocked(LockObjectEnum entityType, int entityId){return false;}

  public boolean isSlaveLocked(LockObjectEnum entityType, int entityId){return false;}

  /**
   * Reports unlocked for any LockInfo, including null, since the argument is never read.
   */
  public boolean isLocked(LockInfo lockInfo){return false;}

  public void initForEntity(LockObjectEnum entityType, int entityId) throws AustinException {}

  public void cleanupForEntity(LockObjectEnum entityType, int entityId) throws AustinException {}
  

}
