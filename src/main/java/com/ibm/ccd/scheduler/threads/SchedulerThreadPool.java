/*
 * Keeps a fixed number of slots for SchedulerThread workers, where a null slot is free.
 * GetAvailableThread fills the first free slot with a new worker, or waits on the pool's own lock
 * until ReturnThread empties a slot and calls notifyAll. Workers signal that they have finished on
 * the separate m_monitor, and a caller then finds them with GetDoneThread and hands them to
 * ReturnThread. The methods that read or change the slots are synchronized on the pool.
 */
package com.ibm.ccd.scheduler.threads;

import com.ibm.ccd.scheduler.common.Scheduler;

import common.logger.Logger;

import java.util.ArrayList;

/**
 * A class running a queue of Threads
 */

public class SchedulerThreadPool {
	private static Logger logger =
		Logger.getLogger(SchedulerThreadPool.class.getName());
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM " +
		"Corp. 2000, 2004 - All Rights Reserved. " +
		"US Government Users Restricted Rights - Use, duplication or " +
		"disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * Set once in the constructor; it is also the length of ThreadPool.
	 */
	private int NumOfThreads;
	private SchedulerThread[] ThreadPool;
	private String m_sSvcShortName;
	private Scheduler m_sch;

	/**
	 * Passed to every worker, which notifies on it when its job ends. It is separate from the pool
	 * object that GetAvailableThread waits on.
	 */
	public Object m_monitor = new Object();

	public SchedulerThreadPool(String svcShortName, int numOfThreads,Scheduler sch) {
		m_sSvcShortName = svcShortName;
		NumOfThreads = numOfThreads;
		this.m_sch = sch;
		ThreadPool = new SchedulerThread[NumOfThreads];
		for (int i = 0; i < NumOfThreads; i++) {
			ThreadPool[i] = null;
		}
	}

	public Scheduler getScheduler(){
		return m_sch;
	}
	
	/**
	 * May return null for an empty slot. An index outside 0 to NumOfThreads-1 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public synchronized SchedulerThread getThreadById(int i){
		return this.ThreadPool[i];
	}

	/**
	 * Creates a fresh worker for each call instead of reusing one. Waiting releases the pool lock,
	 * so ReturnThread can free a slot and wake this loop.
	 */
	public synchronized SchedulerThread GetAvailableThread() {
		while (true) {
			for (int i = 0; i < NumOfThreads; i++) {
				if (ThreadPool[i] == null) {
					ThreadPool[i] = new SchedulerThread(m_sSvcShortName, i,m_monitor);
					logDebugMessage("Created new thread = " + ThreadPool[i]);
					return ThreadPool[i]; //here we returning the thread to the caller
				}
			}
			try {
				// An interrupt is ignored, and the loop scans the slots again.
				this.wait();
			} catch (InterruptedException ie) {
				// keep waiting for a free slot
			}
		}
	}


	/**
	 * Returns the first finished worker in slot order, or null. It leaves the slot occupied until
	 * ReturnThread is called.
	 */
	public synchronized SchedulerThread GetDoneThread() {
		for(int i=0;i<NumOfThreads;i++) {
			if(ThreadPool[i] != null) { //check that the current reference is not null
				if(ThreadPool[i].isDone()) {
					return ThreadPool[i];
				}
			}
		}
		return null;
	}

	public synchronized SchedulerThread[] GetBusyThreads() {
		ArrayList busyThreads = new ArrayList();
		for(int i=0;i<NumOfThreads;i++) {
			if(ThreadPool[i] != null) { //check that the current reference is not null
				if(ThreadPool[i].isBusy()) {
					busyThreads.add(ThreadPool[i]);
				}
			}
		}

		// Passing an empty typed array makes toArray return a SchedulerThread[] sized to the list.
		SchedulerThread[] retVal = new SchedulerThread[0];
		retVal = (SchedulerThread[])busyThreads.toArray(retVal);

		return retVal;
	}

	public synchronized SchedulerThread[] getAllThreads() {
		ArrayList allThreads = new ArrayList();
		for(int i=0;i<NumOfThreads;i++) {
			if(ThreadPool[i] != null) { //check that the current reference is not null
				allThreads.add(ThreadPool[i]);
			}
		}

		SchedulerThread[] retVal = new SchedulerThread[0];
		retVal = (SchedulerThread[])allThreads.toArray(retVal);

		return retVal;
	}

	public synchronized int getNumberOfBusyThreads() {
		int retVal = 0;
		for(int i=0;i<NumOfThreads;i++) {
			if(ThreadPool[i] != null) { //check that the current reference is not null
				if(ThreadPool[i].isBusy()) {
					retVal++;
				}
			}
		}
		return retVal;
	}

	private void logDebugMessage(String message){
		logger.debug("this="+this+"]: "+message);
	}

	/**
	 * Frees the slot given by the worker's own index, clears the worker's references and wakes any
	 * caller blocked in GetAvailableThread. A null argument is ignored.
	 */
	public synchronized void ReturnThread(SchedulerThread doneThread) {
		if(null != doneThread) {
			logDebugMessage("ReturnThread doneThread = " + doneThread);
			ThreadPool[doneThread.getIndex()] = null;
			doneThread._finalCleanUp();
			logger.debug("ReturnThread returning " + doneThread+"and notify on " + this);
			doneThread = null;
			System.gc();
			this.notifyAll();
		}
	}
}
