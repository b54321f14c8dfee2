package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.admin.interfaces.IRemoteQueueManager;
import com.ibm.ccd.admin.interfaces.IRemoteSvc;
import com.ibm.ccd.admin.util.RMIUtils;
import com.ibm.ccd.admin.util.SvcUtils;

import common.context.AustinContext;
import common.enum_.gen.MsgStatusEnum;
import common.error.AustinException;
import common.gendb.GenQueMsgMessage;
import common.gendb.GenQueMsgMessageTable;
import common.locale.ResourceList;
import common.logger.Logger;
import common.thread.AustinThreadPool;
import common.util.Configuration;
import common.util.FuzaoThread;

import java.rmi.RemoteException;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;

/**
 * An implementation for the messaging queue manager.
 *
 * The Queue service is in charge of pretty much all of the
 * messaging within the system.  It reads the MSG table and
 * queues up every message that is marked processable.
 */
public class QueueService
	extends UnicastRemoteObject
	implements IRemoteQueueManager, IRemoteSvc
{

    public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    /** How often should we check for more messages */
    public static final int s_pollTime = Integer.parseInt(Configuration.getValue("queuemanager_poll_time","5000"));
    /** How many threads that we should keep in the pool*/
    public static final int s_numThreads = Integer.parseInt(Configuration.getValue("queuemanager_num_threads","10"));
    /** Maximum number of waiting jobs. */
    public static final int s_maxJobs = Integer.parseInt(Configuration.getValue("queuemanager_max_jobs","1000"));


    /** The name that this service was bound as in the registry */
    private static String s_rmiName = null;
    /** Tells if the queue manager is running or not */
    private static boolean s_queueServiceRunning = true;
    /** Logger for this class */
    private static Logger s_logger = Logger.getLogger(QueueService.class.getName());

	// The AustinContext object
	private AustinContext    m_ctx         = null;

    /**
    Thread pool used to process the actual MSG records in the
    MSG table.
    */
    private AustinThreadPool m_pool        = null;

	/**
	 * Basic constructor, exports the service on the current RMI port.
	 */
	public QueueService() throws Exception
	{
		// The object is exported for RMI on the current service port as soon as it is built.
		super(SvcUtils.getCurrentRmiPort());
	}

	// sets the context of the helper
    public void initContext(AustinContext ctx)
    {
        m_ctx = ctx;
    }

	/** Initializes the thread pool that we will pass
	runnables into.
	*/
	public void initializePool()
	{
		m_pool = new AustinThreadPool(
			s_numThreads,				// number of threads
			s_maxJobs,					// max number of jobs
			"queuemanager pool"
			);
	}

    /**
     * @see com.ibm.ccd.admin.interfaces.IRemoteSvc#getSvcFullName()
     */
    public String getSvcFullName() throws RemoteException {
        return s_rmiName;
    }

    /**
     * This method returns the current status of the QueueManager Service
     * @returns String a basic, textual status report
     */
    public String getSvcStatus() throws RemoteException {
        return m_ctx.getMessage(ResourceList.QUEUE_INFO_NO_OF_JOBS_THAT_ARE_WAITING,
        new Object[] {AustinContext.getStatus()}).toString();
    }

    /**
     * This method returns a value representing the type of service that this is
     * @returns int A constant value representing the type of service
     */
    public int getSvcType() throws RemoteException {
        // Fixed value naming this service's type.
        return 2;
    }

    /**
     * This method serves as a heartbeat for this service.
     */
    public void heartBeat() throws RemoteException {
    }

    /**
     * Stops the service when the passed in id is -1; stopping a single
     * runnable in the thread pool is not supported.
     * @param iRunnableId The id of the runnable to stop or kill.
     * @returns A string that represents the success or failure of the operation.
     */
    public String stopSvc(int iRunnableId) throws RemoteException{
        if (iRunnableId == -1) {
            // Only clears the flag; the poll loop finishes its current pass and sleep before it
            // sees it and exits.
            s_queueServiceRunning = false;
            return m_ctx.getMessage(ResourceList.QUEUE_INFO_QUEUE_MANAGER_WILL_STOP).toString();
        } else {
            return m_ctx.getMessage(ResourceList.QUEUE_INFO_THREAD_KILL_NOT_SUPPORTED).toString();
        }
    }

	/**
	 * Main method, this where the queue manager polls
	 */
	private void pollForMessages()
	{
		while (s_queueServiceRunning) {
			try {
				int iIndex = 0;
				GenQueMsgMessage dbarrMessages[] = null;
                m_ctx.getDBContext().useTransaction();
				try {
                    // all the processables
                    GenQueMsgMessage oMsgs[] = GenQueMsgMessageTable.getProcessable(m_ctx, "TRUE");
					s_logger.debug("In QMgr: got " + oMsgs.length + " messages to be processed");

                    // capacity is capped by the pool's maximum thread count
					int iCapacity = m_pool.getMaxThreadCount();
					s_logger.debug("In QMgr: capacity = " + iCapacity);
					if (iCapacity > oMsgs.length) {
						// Example: 10 threads and 3 rows gives a capacity of 3; 10 threads and 50
						// rows gives 10, and the other 40 wait for later passes.
						iCapacity = oMsgs.length;
					}
					s_logger.debug("In QMgr: capacity = " + iCapacity);

					// Sized to the capacity; only the first iIndex slots are filled, since rows
					// with an unexpected status are skipped.
					dbarrMessages = new GenQueMsgMessage[iCapacity];
                    //Loop through all the messages that were returned
					for (int iMsg = 0; iMsg < iCapacity; iMsg++) {
						s_logger.debug("In QMgr: Looping = " + iMsg);

                        //First, mark the message as not processable
                        oMsgs[iMsg].setProcessable("FALSE");

                        //Next, make sure the status is one that we're expecting
                        if (MsgStatusEnum.MSG_ARRIVED_ENUM.db.equals(oMsgs[iMsg].getStatus())) {
    						//Next, change the status
                            s_logger.debug("+++ setting to MSG_PICKED_UP_FOR_SEND");
                            oMsgs[iMsg].setStatus(MsgStatusEnum.MSG_PICKED_UP_FOR_SEND_ENUM.db);
                            oMsgs[iMsg].setSendPickupTime(new Date());

                            // Only rows still in MSG_ARRIVED_ENUM are handed to the pool; the rest
                            // are still marked not processable so they are not read again.
                            dbarrMessages[iIndex++] = oMsgs[iMsg];
                        } else{
                        //Log an error
                        //Put a message on the log
                            s_logger.debug("+++ status was messed up:" + oMsgs[iMsg].toString());
                            // alertOnQueue always throws, so reaching this line ends the pass,
                            // and the updates made in this pass are rolled back.
                            alertOnQueue(oMsgs[iMsg].getQueueId(), m_ctx.getMessage(ResourceList.QUEUE_INFO_INVALID_STATUS_WHEN_MESSAGE,
                            new Object[] {new Integer(oMsgs[iMsg].getMsgId()), oMsgs[iMsg].getStatus()}).toString());

                        }

                        //Update the record
						GenQueMsgMessageTable.updateProcessed(
/*1*/                       m_ctx,
/*2*/                       oMsgs[iMsg]);
					}

                    //Commit all the updates
                    m_ctx.getDBContext().commit();

				} catch (AustinException aexc) {
					s_logger.debug("Exception in QueueService: " + aexc);
                    m_ctx.getDBContext().rollback();
                    aexc.printStackTrace();

					// After a rollback nothing is dispatched, so no runnable works on a row whose
					// claim was not committed.
					iIndex = 0;
				} catch (RuntimeException rexc) {
					s_logger.debug("Exception in QueueService: " + rexc);
                    m_ctx.getDBContext().rollback();
					iIndex = 0;
				}

                //Now queue the messages that we just retrieved
				for (int j = 0; j < iIndex; j++) {
					s_logger.debug("Queueing " + j);

                    QueueServiceRunnable qsrd = new QueueServiceRunnable(dbarrMessages[j]);
    				// The claim is already committed, so a message the pool refuses stays not
    				// processable and is not picked up again by this loop.
    				if (!m_pool.run(qsrd)) {
                        alertOnQueue(dbarrMessages[j].getQueueId(),
                                     m_ctx.getMessage(ResourceList.QUEUE_INFO_UNABLE_TO_QUEUE_MESSAGE,
                                                  new Object[] {new Integer(dbarrMessages[j].getMsgId()), dbarrMessages[j].getStatus()}).toString());
                    }
				}

				// sleep for some time
				Thread.sleep(s_pollTime);

			} catch (Exception oExc) {
				// Any failure, including an interrupted sleep, is logged and the loop goes on.
				s_logger.debug("Exception in queuemanager pollForMessages(): " + oExc);
			}
		}

		s_logger.debug("Unbinding queue manager");
		RMIUtils.unbindSvc(this);
		s_logger.debug("Queue manager is now exiting safely");
		// Unbinding comes first so clients stop reaching this service before the JVM exits.
		System.exit(0);
	}

    /**
    Not implemented; always throws.
    */
    private void alertOnQueue(int queueId, String alertTxt)
    {
        throw new RuntimeException("QueueService.alertOnQueue() is not implemented." +
                    "Please see Alex and ask him to implement this.\n" +
                    "queueId = " + queueId + ", alertTxt = " + alertTxt);
    }

	/**
	 * main does nothing fancy
	 * It only starts the thread service
	 */
	public static void main(String args[])
	{
		// Must run before binding so bindLocalSvc registers the service under the queue manager's
		// type.
		RMIUtils.setSvcTypeAndName(IRemoteQueueManager.SVC_ENUM);
		FuzaoThread.registerThreadWithPool("qmgr_root", "system", true);
		AustinContext oSystemContext = null;
		try
		{
			oSystemContext = new AustinContext();
			QueueService queueService = new QueueService();

			queueService.initContext(oSystemContext);
			//Initialize the pool that the runnables will be
			//placed into
			queueService.initializePool();
			//Bind ourself to the naming registry for incoming requests
			s_rmiName = RMIUtils.bindLocalSvc(null, queueService);

			//Now do our job
			queueService.pollForMessages();
		}
		catch (Exception e)
		{
			s_logger.debug(e);
			e.printStackTrace();
            s_logger.debug("QueueService exiting due to exception");
            // Any startup failure ends the JVM with status 0.
            System.exit(0);
		}
	}
}
