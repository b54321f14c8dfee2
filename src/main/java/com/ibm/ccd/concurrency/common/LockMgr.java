/*
 * Coordinates database-backed locks on entities, where each lock row carries an entity type, an
 * entity id, a master or slave marker and the owning thread name and JVM id. A master lock is
 * taken by a single update whose affected-row count says whether it was obtained. Slave locks are
 * inserted as extra rows and are refused whenever a master lock is seen. The waiting overloads
 * poll the non-waiting ones up to a configured limit, and acquireLock and isLocked dispatch on a
 * LockInfo and record the outcome in it. Each writing method takes a new connection from the
 * context, commits after every statement and hands the connection back in a finally block.
 */
package com.ibm.ccd.concurrency.common;

import com.ibm.ccd.concurrency.interfaces.ILockMgr;
import com.ibm.ccd.content.interfaces.IItem;

import common.context.AustinContext;
import common.db.Query;
import common.db.QueryExec;
import common.db.QueryXML;
import common.enum_.gen.LockObjectEnum;
import common.error.AustinException;
import common.gendb.GenCtgItmItemTable;
import common.gendb.GenUtlLckLock;
import common.gendb.GenUtlLckLockTable;
import common.logger.Logger;
import common.util.Configuration;
import common.util.FuzaoThread;
import common.util.StringUtils;

import java.sql.Connection;
import java.sql.SQLException;

public class LockMgr
    implements
    ILockMgr
{

    public static final String copyright = "Licensed Material - Property of Acme Software , "+ //$NON-NLS-1$
        "5724-I68."+ //$NON-NLS-1$
        " (C) Copyright Acme Software 2000, 2004 - All Rights Reserved."+          //$NON-NLS-1$
        " US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Software."; //$NON-NLS-1$



    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/concurrency/common/LockMgr.java#1 $";
    private static final String cvsTagName = "$Name$";
    private static Logger logger = Logger.getLogger(LockMgr.class.getName());

    /**
     * Markers written into or matched against lock rows to tell master locks from slave locks;
     * most queries here receive one of them as a parameter.
     */
    private static final String MASTER_DB_VALUE = "M";
    private static final String SLAVE_DB_VALUE = "S";

    /**
     * Passed as a pair to the master-lock queries, to initForEntity's insert and to both lock
     * lookups.
     */
    public static final String DEFAULT_RESOURCE_ID = "-1";

    /**
     * Read once at class load. A value that is not an integer makes Integer.parseInt throw, and
     * class initialisation fails. With the defaults, a waiting acquire tries 60 times with 1000 ms
     * sleeps between tries before giving up.
     */
    public static final int WAIT_POLL_TIME = Integer.parseInt(Configuration.getValue("wait_poll_time","1000"));
    public static final int WAIT_MAX_TIME = Integer.parseInt(Configuration.getValue("wait_max_time","60000"));


    /**
     * Owner identity for every lock this instance writes or checks. The thread name is captured in
     * the constructor, so an instance used from another thread still records the constructing
     * thread's name. The JVM id is copied from ResourceRegistrar at that moment.
     */
    AustinContext m_ctx;
    String m_threadName;
    String m_jvmId;

    public LockMgr(AustinContext ctx)
    {
		m_ctx = ctx;
         m_threadName = FuzaoThread.getCurrentThreadName();
         m_jvmId = ResourceRegistrar.m_jvmId;
    }

    /**
     * Checks if the passed in LockObjectEnum is one on which a slave lock is
     * permitted.
     * @param entityType
     * @return boolean
     */
    private static final boolean isSlaveLockable(LockObjectEnum entityType)
    {
		// Entity types with enum number 4, 5 or 6 never take slave locks. acquireSlaveLock refuses
		// them, and acquireMasterLock uses the query variant that ignores slave rows for them.
		switch(entityType.num)
		{
			case 4:
			case 5:
			case 6:
				return false;

			default:
				return true;
		}
	}

    /**
     * An interrupt is logged and swallowed, so the caller's loop just moves on to its next attempt
     * early; the thread's interrupt flag is not set again.
     */
    private void wait(int time)
    {
       try{
               Thread.sleep(time);
       }
       catch(InterruptedException e)
       {
               logger.debug("wait for acquireLock is interrupted...");
       }
    }


    public boolean acquireMasterLock(LockObjectEnum entityType,int entityId,boolean waitForLock) throws AustinException
    {
	boolean acquired = acquireMasterLock(entityType,entityId);
	if (waitForLock)
	{
	    // i counts the attempts made so far, and a retry happens only while i times the poll
	    // interval stays below the maximum. With 1000 and 60000, the check passes for i = 1 to 59.
	    // That gives 59 sleeps and 60 attempts in all; when i reaches 60 the exception is thrown.
	    // Without waitForLock the first result is returned, false included.
	    int i = 1;
	    while(acquired == false)
	    {
		if((i*WAIT_POLL_TIME ) < WAIT_MAX_TIME)
		{
		    i++;
		    wait(WAIT_POLL_TIME);
		    acquired = acquireMasterLock(entityType,entityId);
		}
		else
		{
		    throw new AustinException("acquireMasterLock failed.");
		}
	    }
	}
	return acquired;
    }

    public boolean acquireMasterLock(LockObjectEnum entityType,int entityId)
    {
	boolean trueFalse = false;
	Connection conn = null;
	try
	{
	    // The update is committed on this fresh connection before the method returns, and the
	    // finally block hands the connection back on every path, including failures.
	    conn = m_ctx.getDBContext().getNewConnection();
	    int numAffected = -1;

		    // These are positional parameters shared by both query variants, so their order must
		    // match the placeholders of each; the entity id fills both integer slots.
		    String[] strParams = new String[]
		    {
			m_threadName
			, m_jvmId
			, entityType.db
			, MASTER_DB_VALUE
			, m_threadName
			, m_jvmId
			, DEFAULT_RESOURCE_ID
			, DEFAULT_RESOURCE_ID
			, entityType.db
			, SLAVE_DB_VALUE
			, m_threadName
			, m_jvmId
			, m_jvmId
		    };

		    int[] intParams = new int[] {entityId, entityId};

	    try
	    {
		    if(isSlaveLockable(entityType))
		    {
			numAffected = Query.executeUpdate(m_ctx, QueryXML.ACQUIRE_MASTER_LOCK, intParams, strParams, conn);
		    }
		    else
		    {
			numAffected = Query.executeUpdate(m_ctx, QueryXML.ACQUIRE_MASTER_LOCK_IGNORE_SLAVE, intParams, strParams, conn);
		    }

		    conn.commit();

		    // When no row changed, the lock check suited to the type decides the outcome: slave
		    // locks for slave-lockable types, master locks otherwise. If a lock is found, false is
		    // returned quietly. If none is found, the error is logged with a stack trace, and the
		    // AustinException thrown here is caught by the outer handler, so the method still
		    // returns false instead of throwing.
		    if (numAffected == 0)
		    {
			boolean isLocked = false;

			if(isSlaveLockable(entityType))
			{
			    isLocked = isSlaveLocked(entityType,entityId);
			}
			else
			{
			    isLocked = isMasterLocked(entityType, entityId);
			}

			if (!isLocked)
			{
			    logger.error("Incorrectly called acquireMasterLock for entityType = "+entityType.db+", entityId = "+entityId, new Throwable());
			    throw (new AustinException("Tried to acquire a lock that does not exist."));
			}
		    }
	    }
	    catch (SQLException sqle)
	    {
		sqle.printStackTrace();
                if(isSlaveLockable(entityType))
                {
                    logger.logDBError(QueryXML.ACQUIRE_MASTER_LOCK, QueryExec.getParamsAsStringArray(QueryXML.ACQUIRE_MASTER_LOCK, intParams, strParams));
                }
                else
                {
                    logger.logDBError(QueryXML.ACQUIRE_MASTER_LOCK_IGNORE_SLAVE, QueryExec.getParamsAsStringArray(QueryXML.ACQUIRE_MASTER_LOCK_IGNORE_SLAVE, intParams, strParams));
                }
		throw ( new AustinException("Update failed, the operation has been rolled back: ", sqle));
	    }

	    trueFalse =  (numAffected > 0);

	}
	catch(AustinException e)
	{
		logger.error("Could not acquireMasterLock for " + entityType.db + "-" + entityId, e);
		trueFalse =  false;
	}
	finally
	{
		try{
		m_ctx.getDBContext().releaseNewConnection(conn);
		}
		catch(AustinException aee)
		{
			logger.error("Error in releasing new connection",aee);
		}
	}

	return trueFalse;
    }

    /**
     * Results 1 and 2 from the worker both count as success, so an item for which no stored row is
     * found also yields true; only 0 yields false.
     */
    public boolean acquireMasterLockForItem(IItem item)
    {
		int returnValue = acquireMasterLockForItemWorker(item);
		if (returnValue == 0)
		{
			return false;
		}
		else
		{
			return true;
		}
	}

    /**
     * Returns 2 when the lock update changed a row, 1 when the item has no id and the
     * catalog-and-key lookup finds nothing, and 0 on failure or when nothing changed. Items with
     * an assigned id take the ordinary id-based path, which yields only 2 or 0.
     */
    public int acquireMasterLockForItemWorker(IItem item)
    {
		if (item.getId() != GenCtgItmItemTable.ID_DEFAULT_VALUE)
		{
			return acquireMasterLock(LockObjectEnum.ITEM_ENUM, item.getId()) ? 2 : 0;
		}

		int result = 0;
		Connection conn = null;
		String itemPk = null;
		try
		{
				conn = m_ctx.getDBContext().getNewConnection();
				itemPk = item.getPrimaryKey();
				// If this lookup returns null, the method reports 1 without touching the lock
				// table.
				if (GenCtgItmItemTable.getByPrimaryKeyVersion(m_ctx, m_ctx.getCompanyId(), item.getCatalogId(), itemPk, 999999999, 999999999) != null)
				{
					int numAffected = -1;
					// The primary key goes through escapeSqlExact before binding, and the catalog
					// id is the only integer parameter, so this update receives catalog and key
					// rather than an item id.
					String[] strParams = new String[]
					{
						m_threadName
						, m_jvmId
						, StringUtils.escapeSqlExact(itemPk)
						, LockObjectEnum.ITEM_ENUM.db
						, MASTER_DB_VALUE
						, m_threadName
						, m_jvmId
						, DEFAULT_RESOURCE_ID
						, DEFAULT_RESOURCE_ID
					};
					int[] intParams = new int[] {item.getCatalogId()};
					try
					{
						numAffected = Query.executeUpdate(m_ctx, QueryXML.ACQUIRE_MASTER_LOCK_FOR_ITEM, intParams, strParams, conn);
						conn.commit();
						if (numAffected > 0)
						{
							result = 2;
						}
						else
						{
							result = 0;
						}
					}
					catch (SQLException sqle)
					{
						sqle.printStackTrace();
						logger.logDBError(QueryXML.ACQUIRE_MASTER_LOCK_FOR_ITEM, QueryExec.getParamsAsStringArray(QueryXML.ACQUIRE_MASTER_LOCK_FOR_ITEM, intParams, strParams));
						throw ( new AustinException("Update failed, the operation has been rolled back: ", sqle));
					}
				}
				else
				{
					result = 1;
				}
		}
		catch(AustinException ae)
		{
			logger.error("Could not acquireMasterLockForItem for " + itemPk + " of catalog " + item.getCatalogId(), ae);
			result = 0;
		}
		finally
		{
			try{
			m_ctx.getDBContext().releaseNewConnection(conn);
			}
			catch(AustinException aee)
			{
				logger.error("Error in releasing new connection",aee);
			}
		}

		return result;
    }

    public boolean acquireSlaveLock(LockObjectEnum entityType,int entityId,boolean waitForLock)  throws AustinException
    {
	// Same polling as the master overload: with default settings at most 60 attempts and 59
	// sleeps, then AustinException.
	boolean acquired = acquireSlaveLock(entityType,entityId);
	if (waitForLock)
	{
	    int i = 1;
	    while(acquired == false)
	    {
		if((i*WAIT_POLL_TIME ) < WAIT_MAX_TIME)
		{
		    i++;
		    wait(WAIT_POLL_TIME);
		    acquired = acquireSlaveLock(entityType,entityId);
		}
		else
		{
		    throw new AustinException("acquireSlaveLock failed.");
		}
	    }
	}
	return acquired;
    }

    public boolean acquireSlaveLock(LockObjectEnum entityType,int entityId)
    {
		// Types 4, 5 and 6 are refused at once. With waitForLock set, the waiting overload
		// therefore keeps retrying until its limit and throws for them.
		if(!isSlaveLockable(entityType))
		{
	    		return false;
		}

		boolean trueFalse = true;
		Connection conn = null;
		try
		{
			// A failed master check counts as locked (see isMasterLocked), so errors lead to
			// refusal rather than to a new slave row.
			if (isMasterLocked(entityType, entityId) == false)
			{
					conn = m_ctx.getDBContext().getNewConnection();
					int[] intParams = {entityId};
					String[] strParams = new String[] {entityType.db, SLAVE_DB_VALUE, m_threadName, m_jvmId};

					try
					{
						// The row is inserted and committed before the second master check below,
						// so a master lock that appears between the first check and the insert is
						// still seen afterwards. The insert's row count is not examined.
						Query.executeUpdate(m_ctx, QueryXML.GEN_UTL_LCK_LOCK_INSERT, intParams, strParams, conn);
						conn.commit();
					}
					catch(SQLException e)
					{
						logger.logDBError(QueryXML.GEN_UTL_LCK_LOCK_INSERT, QueryExec.getParamsAsStringArray(QueryXML.GEN_UTL_LCK_LOCK_INSERT, intParams, strParams));
						throw (new AustinException("Update failed, the operation has been rolled back: ", e));
					}



					if(isMasterLocked(entityType, entityId)) //a master lock was taken meanwhile, so remove the slave entry again
					{
						intParams = new int[] {entityId};
						strParams = new String[] {entityType.db, SLAVE_DB_VALUE, m_threadName, m_jvmId };

						try
						{
							// Uses the same entity id, type, slave marker, thread name and JVM id
							// as the insert above.
							Query.executeUpdate(m_ctx, QueryXML.GEN_UTL_LCK_LOCK_DELBYIDTYPETHREADJVMID, intParams, strParams, conn);
							conn.commit();
						}
						catch(SQLException e)
						{
							logger.logDBError(QueryXML.GEN_UTL_LCK_LOCK_DELBYIDTYPETHREADJVMID, QueryExec.getParamsAsStringArray(QueryXML.GEN_UTL_LCK_LOCK_DELBYIDTYPETHREADJVMID, intParams, strParams));
							throw (new AustinException("Update failed, the operation has been rolled back: ", e));
						}

						trueFalse = false;
					}

			}
			else
			{
				// Nothing is written when a master lock is already seen.
				trueFalse = false;
			}
		}
		catch(AustinException e)
		{
			logger.error("Could not acquireSlaveLock for " + entityType.db + "-" + entityId, e);
			trueFalse = false;
		}
		finally
		{
			try{
			m_ctx.getDBContext().releaseNewConnection(conn);
			}
			catch(AustinException aee)
			{
				logger.error("Error in releasing new connection",aee);
			}
		}

		return trueFalse;
    }

    public boolean acquireLock(LockInfo lockInfo)
    {
	// Non-waiting form: a lock that cannot be taken yields false at once.
	return acquireLock(lockInfo,false);
    }

    /**
     * Any lock type other than 0 or 1 is logged and leaves false, which is also recorded in
     * lockInfo. With waitForLock, the waiting overloads can throw AustinException after their
     * limit, and then setAcquired is never reached.
     */
    public boolean acquireLock(LockInfo lockInfo, boolean waitForLock) throws AustinException
    {
	    boolean shouldExecute = false;
	    switch (lockInfo.getLockType())
	    {
			    case 0: // slave lock
				    shouldExecute = this.acquireSlaveLock(lockInfo.getEntityType(), lockInfo.getEntityId(),waitForLock);
				    break;
			    case 1: // master lock
				    shouldExecute = this.acquireMasterLock(lockInfo.getEntityType(), lockInfo.getEntityId(),waitForLock);
				    break;
			    default:
				    logger.error("Unknown lock type" + lockInfo.getLockType());
	    }
	    lockInfo.setAcquired(shouldExecute); //record whether the lock was acquired
	    return shouldExecute;
    }

    /**
     * Unlike the acquire methods, failures here, including a failed connection release in the
     * finally block, propagate to the caller as AustinException.
     */
    public void releaseMasterLockForThread(LockObjectEnum entityType, int entityId) throws AustinException
    {
		Connection conn=null;
		try
		{
				conn = m_ctx.getDBContext().getNewConnection();
				String[] strParams = new String[] {
										DEFAULT_RESOURCE_ID
										, DEFAULT_RESOURCE_ID
										, entityType.db
										, MASTER_DB_VALUE
										, m_threadName
										, m_jvmId};
				int[] intParams = new int[] {entityId};
				try
				{
					Query.executeUpdate(m_ctx, QueryXML.RELEASE_MASTER_LOCK_FOR_ENTITY_THREAD_JVM, intParams, strParams, conn);
					conn.commit();
				}
				catch(SQLException e)
				{
				        logger.logDBError(QueryXML.RELEASE_MASTER_LOCK_FOR_ENTITY_THREAD_JVM, QueryExec.getParamsAsStringArray(QueryXML.RELEASE_MASTER_LOCK_FOR_ENTITY_THREAD_JVM, intParams, strParams));
					throw (new AustinException("Update failed, the operation has been rolled back: Could not releaseMasterLockForThread", e));
				}
		}
		finally
		{
			m_ctx.getDBContext().releaseNewConnection(conn);
		}

	}


    /**
     * Slave rows are cleared and committed first, then master rows are released and committed
     * separately; if the first statement fails, the second never runs. Both use this instance's
     * captured thread name and JVM id, and no integer parameters.
     */
    public void releaseLocksForThread() throws AustinException
    {
		Connection conn=null;
		try
		{
				conn = m_ctx.getDBContext().getNewConnection();
				String[] strParams = new String[] {SLAVE_DB_VALUE, m_threadName, m_jvmId};
				int[] intParams = null;

				try
				{
					Query.executeUpdate(m_ctx, QueryXML.RELEASE_SLAVE_LOCKS_FOR_THREAD_JVM, intParams, strParams, conn);
					conn.commit();
				}
				catch(SQLException e)
				{
					logger.logDBError(QueryXML.RELEASE_SLAVE_LOCKS_FOR_THREAD_JVM, QueryExec.getParamsAsStringArray(QueryXML.RELEASE_SLAVE_LOCKS_FOR_THREAD_JVM, intParams, strParams));
					throw (new AustinException("Update failed, the operation has been rolled back: Could not releaseLocksForThread", e));
				}

				strParams = new String[] {
						DEFAULT_RESOURCE_ID
						, DEFAULT_RESOURCE_ID
						, MASTER_DB_VALUE
						, m_threadName
						, m_jvmId};
				intParams = null;
				try
				{
					Query.executeUpdate(m_ctx, QueryXML.RELEASE_MASTER_LOCKS_FOR_THREAD_JVM, intParams, strParams, conn);
					conn.commit();
				}
				catch(SQLException e)
				{
					logger.logDBError(QueryXML.RELEASE_MASTER_LOCKS_FOR_THREAD_JVM, QueryExec.getParamsAsStringArray(QueryXML.RELEASE_MASTER_LOCKS_FOR_THREAD_JVM, intParams, strParams));
					throw (new AustinException("Update failed, the operation has been rolled back: Could not releaseLocksForThread", e));
				}

		}
		finally
		{
				m_ctx.getDBContext().releaseNewConnection(conn);
		}

	}
    /**
     * Works on the JVM id passed in, not on this instance's own. Every row for that id is logged
     * before anything changes. Slave rows are then deleted and master rows reset in two separate
     * commits, and each count is logged.
     */
    public void releaseLocksForJVM(String SLAVE_JVM_ID)
    	throws AustinException
    {
	//identifies the stale locks
	GenUtlLckLock[] l = GenUtlLckLockTable.getByJvmId(m_ctx, SLAVE_JVM_ID);
	for(int i=0; i<l.length; i++)
	{
	    logger.info("Stale Lock Identified, will be removing it soon: " + l[i].toString());
	}

	Connection conn=null;
	try
		{
				conn = m_ctx.getDBContext().getNewConnection();
				String[] strParams = new String[] {SLAVE_DB_VALUE, SLAVE_JVM_ID};
				int[] intParams = null;
		//deletes the stale slave locks
				try
				{
					int deletedLocks = Query.executeUpdate(m_ctx, QueryXML.GEN_UTL_LCK_LOCK_DELBYTYPEJVMID, intParams, strParams, conn);
					conn.commit();
					logger.info("" + deletedLocks + " Stale Slave Locks Were Removed");
				}
				catch(SQLException e)
				{
					logger.logDBError(QueryXML.GEN_UTL_LCK_LOCK_DELBYTYPEJVMID, QueryExec.getParamsAsStringArray(QueryXML.GEN_UTL_LCK_LOCK_DELBYTYPEJVMID, intParams, strParams));
					throw (new AustinException("Update failed, the operation has been rolled back: Could not releaseLocksForJVM", e));
				}

		//update the stale master locks to default values
				strParams = new String[] {
						DEFAULT_RESOURCE_ID
						, DEFAULT_RESOURCE_ID
						, MASTER_DB_VALUE
						, SLAVE_JVM_ID};
				intParams = null;
				try
				{
					int updatedLocks = Query.executeUpdate(m_ctx, QueryXML.RELEASE_MASTER_LOCKS_FOR_JVM, intParams, strParams, conn);
					conn.commit();
					logger.info("" + updatedLocks + " Stale Master Locks Were Reset");
				}
				catch(SQLException e)
				{
					logger.logDBError(QueryXML.RELEASE_MASTER_LOCKS_FOR_JVM, QueryExec.getParamsAsStringArray(QueryXML.RELEASE_MASTER_LOCKS_FOR_JVM, intParams, strParams));
					throw (new AustinException("Update failed, the operation has been rolled back: Could not releaseLocksForJvm", e));
				}
		}
		finally
		{
			m_ctx.getDBContext().releaseNewConnection(conn);
		}


    }

	/**
	 * A failed lookup is logged and reported as locked, so acquireSlaveLock refuses instead of
	 * proceeding.
	 */
	public boolean isMasterLocked(LockObjectEnum entityType,int entityId)
	{
		try
		{
		 	return QueryExec.isLocked(m_ctx, entityId, entityType.db, MASTER_DB_VALUE, m_threadName, m_jvmId, DEFAULT_RESOURCE_ID, DEFAULT_RESOURCE_ID).length > 0;
		}
		catch (AustinException ae)
		{
			logger.error("Could not check isMasterLocked for " + entityType.db + "-" + entityId, ae);
			return true;
		}
	}

	/**
	 * Catches every Exception, not only AustinException, and also answers true on failure. In
	 * acquireMasterLock this means a failed check counts as an existing lock, so false is returned
	 * without the missing-lock error.
	 */
	public boolean isSlaveLocked(LockObjectEnum entityType,int entityId)
	{
		try
		{
		 	return QueryExec.isLocked(m_ctx, entityId, entityType.db, SLAVE_DB_VALUE, m_threadName, m_jvmId, DEFAULT_RESOURCE_ID, DEFAULT_RESOURCE_ID).length > 0;
		}
		catch (Exception ae)
		{
			logger.error("Could not check isSlaveLocked for " + entityType.db + "-" + entityId, ae);
			return true;
		}
	}

    /**
     * An unknown lock type is logged, not thrown, and false is both recorded in lockInfo and
     * returned.
     */
    public boolean isLocked(LockInfo lockInfo)
    {
	boolean b = false;
	switch (lockInfo.getLockType())
	{
			case 0: // slave lock
				b =  isSlaveLocked(lockInfo.getEntityType(), lockInfo.getEntityId());
				break;
			case 1: // master lock
				b =  isMasterLocked(lockInfo.getEntityType(), lockInfo.getEntityId());
				break;
			default:
				logger.error("Unknown lock type" + lockInfo.getLockType());
	}
	lockInfo.setAcquired(b); //record whether the lock is held
	return b;
    }

    /**
     * Inserts a master-marked row with the default resource ids for the entity; the integer
     * parameters are the entity id and 0. Any SQL failure is only logged, so the method returns
     * normally. acquireMasterLock reports a lock that does not exist when its update changes
     * nothing and no lock is found.
     */
    public void initForEntity(LockObjectEnum entityType, int entityId) throws AustinException
    {
		Connection conn =null;
		try
		{
			conn = m_ctx.getDBContext().getNewConnection();
			String[] strParams = new String[]
			{
				entityType.db
				, MASTER_DB_VALUE
				, DEFAULT_RESOURCE_ID
				, DEFAULT_RESOURCE_ID
			};
			int[] intParams = new int[] {entityId, 0};
			try
			{
				Query.executeUpdate(m_ctx, QueryXML.GEN_UTL_LCK_LOCK_INSERTALL, intParams, strParams, conn);
				conn.commit();
			}
			catch(SQLException sqle)
			{
				logger.logDBError(QueryXML.GEN_UTL_LCK_LOCK_INSERTALL, QueryExec.getParamsAsStringArray(QueryXML.GEN_UTL_LCK_LOCK_INSERTALL, intParams, strParams));
				logger.debug("Could not insert an entry lck for " + entityType.db + "/" + entityId + ". Probably because of a unique constraint violation which would happen if an item/category was deleted and then added");
			}
		}
		finally
		{
				m_ctx.getDBContext().releaseNewConnection(conn);
		}
    }

    /**
     * Only the type and id are passed, so every lock row for this entity is deleted, master and
     * slave alike, whichever thread or JVM owns it.
     */
    public void cleanupForEntity(LockObjectEnum entityType, int entityId) throws AustinException
    {
		Connection conn=null;
		try
		{
			conn = m_ctx.getDBContext().getNewConnection();
			String[] strParams = new String[]
			{
				entityType.db
			};
			int[] intParams = new int[] {entityId};
			try
			{
					Query.executeUpdate(m_ctx, QueryXML.GEN_UTL_LCK_LOCK_DELBYIDTYPE, intParams, strParams, conn);
					conn.commit();
			}
			catch(SQLException e)
			{
				logger.logDBError(QueryXML.GEN_UTL_LCK_LOCK_DELBYIDTYPE, QueryExec.getParamsAsStringArray(QueryXML.GEN_UTL_LCK_LOCK_DELBYIDTYPE, intParams, strParams));
				throw (new AustinException("Update failed, the operation has been rolled back: Could not cleanupForEntity", e));
			}

		}
		finally
		{
				m_ctx.getDBContext().releaseNewConnection(conn);
		}
	}

}
