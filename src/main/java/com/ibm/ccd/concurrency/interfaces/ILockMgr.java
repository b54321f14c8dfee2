package com.ibm.ccd.concurrency.interfaces;

import com.ibm.ccd.concurrency.common.LockInfo;
import com.ibm.ccd.content.interfaces.IItem;

import common.enum_.gen.LockObjectEnum;
import common.error.AustinException;

/**
 * The ILockMgr interface specifies the interface for a Lock Manager, which
 * provides an abstracted interface to the underlying locking infrastructure.
 */
public interface ILockMgr
{
    /**
     * Licence text kept as a constant on the interface, so every implementing class inherits it as
     * a field.
     */
    String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";

    /**
     * Constants to represent what happens inside the acquire master lock method
     */
    int DID_NOT_GET_ITEM_LOCK = 0;
    /**
     * The three results of acquireMasterLockForItemWorker; zero alone means the lock was not
     * taken, so callers that only need success can test for a non-zero result.
     */
    int GOT_ITEM_LOCK_FOR_NEW_ITEM = 1;
    /**
     * Nonzero results separate an item that is being created from one that already exists, so the
     * caller can tell which case won the lock.
     */
    int GOT_ITEM_LOCK_FOR_EXISTING_ITEM = 2;

/**
 * The acquireMasterLock method acquires a lock for a lock object of a certain
 * lock type (that is, either DB2_ITEM or CATALOG).
 * 
 * @param lockObject
 *            lock type (DB2_ITEM or CATALOG)
 * @param entityId
 *            The entityID , which is the item ID or catalog ID
 */
    boolean acquireMasterLock(LockObjectEnum lockObject, int entityId);


/**
 * The acquireMasterLock method acquires a lock for an ILockObject.
 * 
 * @param lockObject
 *            lock type (DB2_ITEM, CATALOG or MASTER_CATALOG)
 * @param entityId
 *            The entityID , which is the item ID or catalog ID
 */
boolean acquireMasterLock(LockObjectEnum lockObject, int entityId, boolean block)  throws AustinException;


/**
 * Acquires the master lock for an item.
 */
boolean acquireMasterLockForItem( IItem item);

/**
 * The acquireMasterLockForItemWorker method tries to acquire the master lock
 * for an item. In case the lock could not be acquired the method will find the
 * reason why the lock couldn't be acquired.
 */
int acquireMasterLockForItemWorker( IItem item);

/**
 * Acquire the slave lock for this lock object.
 * 
 * @param lockObject
 *            lock type (DB2_ITEM or CATALOG)
 * @param entityId
 *            The entityID , which is the item ID or catalog ID
 * @return Returns false if the lock could not be acquired.
 */
boolean acquireSlaveLock(LockObjectEnum lockObject, int entityId);


/**
 * The acquireSlaveLock method acquires a lock for an ILockObject.
 * Slave lock is used only for a
 * CATALOG or ORGANIZATION lock type.
 * 
 * @param lockObject
 *            lock type (CATALOG or ORGANIZATION)
 * @param entityId
 *            The entityID , which is the catalog ID, or organization ID.
 */
boolean acquireSlaveLock(LockObjectEnum lockObject, int entityId, boolean block)  throws AustinException;

/**
 * The acquireLock method acquires a lock for an ILockObject.
 * @param lockInfo the LockInfo object containing the lock information.
 * 
 * @return true if the lock was acquired
 */
boolean acquireLock(LockInfo lockInfo);

/**
 * The acquireLock method acquires a lock for an ILockObject.
 * 
 * @param lockInfo
 *            the LockInfo object containing the lock information.
 */
boolean acquireLock(LockInfo lockInfo, boolean block)  throws AustinException;

/**
 * The releaseMasterLockForThread method releases master lock for a thread only
 * the lock object has been locked by this same calling thread.
 * 
 * @param lockObject
 *            The ILockobject to unlock
 * @param entityId
 *            The entityID , which is the item ID or catalog ID
 */
void releaseMasterLockForThread(LockObjectEnum lockObject, int entityId)  throws AustinException;

/**
 * The releaseLocksForThread method releases locks for a thread: that is, it
 * unlocks all the locks that are locked by the calling thread.
 */
void releaseLocksForThread()  throws AustinException;

/**
 * The releaseLocksForJVM method releases all locks for a JVM
 * 
 * @param jvmId Name of the JVM
 */
void releaseLocksForJVM(String jvmId) throws AustinException;


/**
 * The isMasterLocked method check to determine whether the lockObject is
 * locked.
 * 
 * @param lockObject
 *            The ILockobject to be checked for lock
 * @param entityId
 *            The entityID , which is the item ID or catalog ID
 */
boolean isMasterLocked(LockObjectEnum lockObject, int entityId);


/**
 * The isSlaveLocked method check to determine whether the lockObject is slave
 * locked
 * 
 * @param lockObject
 *            The ILockobject to be checked for lock
 * @param entityId
 *            The entityID , which is the item ID or catalog ID
 */
boolean isSlaveLocked(LockObjectEnum lockObject, int entityId);

/**
 * The isLocked method check to determine whether the lockObject is
 * locked.
 * 
 * @param lockInfo The LockInfo object containing the locking information
 * @return True if the object is locked
 */
boolean isLocked(LockInfo lockInfo);


/**
 * Prepares the locking for the given entity.
 */
void initForEntity(LockObjectEnum lockObjectEnum, int entityId) throws AustinException ;

/**
 * Cleans up the locking for the given entity.
 */
void cleanupForEntity(LockObjectEnum lockObjectEnum, int entityId) throws AustinException;

}
