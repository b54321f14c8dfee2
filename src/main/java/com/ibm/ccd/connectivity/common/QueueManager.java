package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.connectivity.interfaces.IMessage;
import com.ibm.ccd.connectivity.interfaces.IMsgQueue;
import com.ibm.ccd.connectivity.interfaces.IQueueMgr;
import com.ibm.ccd.connectivity.queuemgr.EmailDaemon;
import com.ibm.ccd.connectivity.queuemgr.QueMgrDaemon;
import com.ibm.ccd.connectivity.queuemgr.QueueEntry;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.MsgQueueProtocolEnum;
import common.enum_.gen.MsgStatusEnum;
import common.error.AustinException;
import common.gendb.GenQueMquQueueTable;
import common.gendb.GenQueMsgMessage;
import common.gendb.GenQueMsgMessageTable;
import common.logger.Logger;
import common.util.EmailBean;
import common.util.Queue;
import common.util.SQLConstJava;
import common.util.StringUtils;
import common.web.webobjects.controls.DateInputCtrl;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Date;

/**
 * Creates, looks up and updates message queues and messages for the context set by initContext,
 * and feeds the static document and email daemons.
 */
public class QueueManager implements IQueueMgr
{

    public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	// sets the context of the helper
    public void initContext(AustinContext ctx)
    {
        m_ctx = ctx;
    }

	// takes a msg queue name as input and returns a MsgQueue object for the user
    public IMsgQueue getMsgQueueByName(String sMsgQueueName) throws AustinException
    {
        return MsgQueue.getMsgQueueByName(m_ctx, sMsgQueueName);
    }

    // takes the ID of a msg queue and returns a MsgQueue object for the user
    public IMsgQueue getMsgQueueById(int iId) throws AustinException
    {
        return MsgQueue.getMsgQueueById(m_ctx, iId);
    }

	public IMsgQueue createMsgQueue(String sQueueName,
    		String sQueueDesc,
    		MsgQueueProtocolEnum protocol,
    		String sSyncScriptPath) throws AustinException {
		// Stays false on any failed check or exception, so the finally block rolls back and
		// throws; only a committed insert returns normally.
		boolean boolAllDone = false;
        String sError = "";
        MsgQueue q = null;

        try {
			// Create a new transaction
			m_ctx.getDBContext().useTransaction();

            //Do some checking
            if ("".equals(sQueueName)) {//Must give it a name
            	// Only the empty string is caught here; a null name passes on to the later checks.
            	sError = "No name provided.";
            } else if(!StringUtils.checkValidChars(sQueueName)){
                //The name can't have certain chars in it
                sError = "Name cannot contain one of the following character: []{}:\\\\/\"'#@<>,*|";
            } else if(GenQueMquQueueTable.getByName(m_ctx, sQueueName) != null){
                // The duplicate name check and the insert run in the same transaction, but a
                // concurrent insert can still win between them.
                sError = "A queue already exists with the given name '" + sQueueName + "'.";
            } else {
                //We've passed.  Create the queue
                //Insert the queue to the database
    	        q = new MsgQueue(m_ctx, -1, sQueueName, sQueueDesc, protocol, sSyncScriptPath);
                q.dbInsert();

                //Commit everything
                m_ctx.getDBContext().commit();
                boolAllDone = true;
            }
		} catch (AustinException e) {
			// The exception is not rethrown here; the finally block turns its message into a new
			// AustinException after the rollback.
			sError = e.getMessage();
		} finally {
			if(!boolAllDone){
                //Roll everything back
                m_ctx.getDBContext().rollback();
                s_logger.warn(sError);
				// Throwing from finally means a queue is returned only when boolAllDone was set
				// after the commit.
				throw new AustinException(sError);
            }
        }

        return q;
	}

	public IMsgQueue updateMsgQueue(int iQueueId,
			String sQueueName, String sQueueDesc, MsgQueueProtocolEnum protocol, String sSyncScriptPath) {

        // The transaction starts before the lookup so that the lookup, the setters and the update
        // share one commit or rollback.
        m_ctx.getDBContext().useTransaction();
        //First, get the msg queue object
        IMsgQueue q = this.getMsgQueueById(iQueueId);

        //Make sure a queue object exists
        if(q == null){
            //Roll back the transaction
            m_ctx.getDBContext().rollback();
            //No queue can be found with the given id
            s_logger.warn("No queue with ID '" + iQueueId + "' was found.");
            // A missing id gives null rather than an exception, unlike createMsgQueue.
            return null;
        }

        //Update the object
        q.setName(sQueueName);
        q.setDesc(sQueueDesc);
        q.setProtocol(protocol);
        q.setSyncScriptPath(sSyncScriptPath);

        //Persist the changes
        try {
            q.dbUpdate();
            m_ctx.getDBContext().commit();
        } catch (AustinException e) {
            //We've probably gotten a unique constraint error
            m_ctx.getDBContext().rollback();
            // Every failure of dbUpdate or commit is reported as a duplicate name, whatever its
            // real cause.
            throw new AustinException("A queue with the name '" + sQueueName + "' already exists.", e);
        }
        return q;
    }



    /**
	 * @see com.ibm.ccd.connectivity.interfaces.IQueueMgr#getMsgQueueListByName(String)
	 */
	public IMsgQueue[] getMsgQueueListByName(String sMsgQueueName) throws AustinException {
		return null;
	}

    public int inactivateMsgQueue(String sMsgQueueName) throws AustinException {
        return 1;
    }

	/**
	 * This method changes the status of the
	 * new message to MSG_ARRIVED_ENUM and makes it processable.
	 *
	 * @param sQueueName
	 * @param sMsgContent
	 * @return the queued message, or null if no queue has the given name
	 */
	public IMessage queueOutboundMessage(String sQueueName, String sMsgContent)
			throws AustinException {
		// An unknown queue name gives null, not an exception.
		IMsgQueue q = this.getMsgQueueByName(sQueueName);
		if (q != null) {
			return queueOutboundMessage(q.getQueueId(), sMsgContent);
		} else {
			return null;
		}
	}

	/**
	 * Create a new message object that represents a message that was just
	 * received.  The msg_id will be automatically generated by the system.
	 * You must specify the queue_id; company and user are taken from the context.
	 *
	 * @param iQueueId - Must be a valid queue id
	 * @param boolIsProcessable - Mark the message as processable or not
	 * @param statusStatus - Enum constant representing the status.
	 *  Not null.
     * @param sMsgContent - Message content.  Not null.
     *
     * @return - The newly created message
	 * @throws AustinException
	 */
    public IMessage newMessage(int iQueueId, boolean boolIsProcessable,
                                MsgStatusEnum statusStatus,
                                String sMsgContent)
			throws AustinException {
		// The id comes from the table sequence before the insert, so the returned Message already
		// carries its msg_id.
		GenQueMsgMessage dbMsg = new GenQueMsgMessage
		(
			GenQueMsgMessageTable
				.getSequence(m_ctx),
			m_ctx.getCompanyId(),
			m_ctx.getSecurityContext().getUserId(),
			iQueueId,
			boolIsProcessable?"TRUE":"FALSE",
			statusStatus.db,
			sMsgContent,
			null,	//sent
			null,	//new txt destination
			new Date(),	//arrival time
			null, //send pickup time
			null, //sent timestamp
			null,	// sync pickup timestamp
			null,	// sync completion timestamp
			null	// last update
		);
		GenQueMsgMessageTable.insertAll(m_ctx, dbMsg);
		return new Message(m_ctx, dbMsg);
	}

	/**
	 * @see com.ibm.ccd.connectivity.interfaces.IQueueMgr#queueOutboundMessage(int,String)
	 */
    public IMessage queueOutboundMessage(int iQueueId, String sMsgContent)
			throws AustinException {
		// Outbound messages start processable with status MSG_ARRIVED_ENUM; these are the rows
		// QueueService.pollForMessages picks up.
		return newMessage(iQueueId, true, MsgStatusEnum.MSG_ARRIVED_ENUM, sMsgContent);
	}

	/**
		@param msgId
	*/
	public IMessage getMsgById(String msgId) throws AustinException {
		return Message.getByMsgId(m_ctx, msgId);
	}


	private static  QueMgrDaemon queDaemon;
	private static  EmailDaemon emailDaemon;
    /**
     * Creates each queue and daemon at most once per JVM; synchronized so two first callers cannot
     * start two daemons on different queues.
     */
    private static synchronized void checkSetup()
    {
        // Each queue is created before its daemon because the daemon is built around that queue
        // object.
        if(documentQue == null)
        {
          documentQue = new Queue();
        }
        if(queDaemon == null)
        {
            queDaemon = new QueMgrDaemon(documentQue);
            queDaemon.start();
            System.out.println("Queue Manager Daemon started");
        }

        if(emailQue == null)
        {
            emailQue = new Queue();
        }
        if(emailDaemon == null)
        {
            emailDaemon = new EmailDaemon(emailQue);
            emailDaemon.start();
            System.out.println("Email Sending Daemon started");
        }

	 }

    private static Queue emailQue;
    private static Queue documentQue;

	public static boolean sendEmail(AustinContext ctx, EmailBean bean)
	{
        // The bean is only handed to the email daemon's queue; true means it was queued, not that
        // it was sent.
        checkSetup();
		emailQue.put(bean);
		return true;
	}

    public static boolean handleOutBound(AustinContext ctx,IDoc[] docs,String action, String docId, String docType)
    {
        String[] paths = null;
        if(null  != docs)
        {
          // A null docs array is passed on as null paths, not as an empty array.
          paths = new String[docs.length];
          for(int i=0; i<docs.length; i++)
          {
            paths[i]= docs[i].getPath();
          }
        }

        QueueEntry entry = new QueueEntry( ctx.getSecurityContext().getUserId(),
                                         ctx.getCompanyId(), action, docId, docType,paths);

        // Setup runs after the entry is built, so a failure building the entry never starts the
        // daemons.
        checkSetup();
        documentQue.put(entry);

        return true;
    }
    private static final String s_cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/common/QueueManager.java#1 $";
    private static final String s_cvsTagName  = "$Name:  $";

    private static Logger s_logger = Logger.getLogger(QueueManager.class.getName());

    private AustinContext    m_ctx             = null;    // the context for this cb
    private static boolean s_queueMgrRunning = true;
    
    public static GenQueMsgMessage[] getMessagesFromQueue(AustinContext ctx,
            String queue, String startDate,String endDate )
    {
    		StringBuffer sb = new StringBuffer();
    		sb.append("SELECT * FROM msg \n");
    		sb.append("WHERE msg_cmp_id = "+ctx.getCompanyId() + "\n");
    		// The query is always limited to the context's company; each other filter is added
    		// only when given.
    		if (queue != null && queue.trim().length()>0) {
    			// the queue id is numeric; parsing keeps arbitrary text out of the query
    			sb.append(" AND msg_queue_id = "+Integer.parseInt(queue.trim())+" \n");
    		}
    		// A value starting with "-----" is treated like an empty date and adds no bound.
    		if (startDate != null && !"".equals(startDate) && !startDate.startsWith("-----")) {
    			Date sDate = null;
    			try{
    				sDate = DateInputCtrl.dateOnlyFormat.parse(startDate);
    			}catch(ParseException pe)
    			{
    				// An unparseable date comes back as an AustinException, not a ParseException.
    				throw new AustinException(pe);
    			}
    			sb.append(" AND msg_arrival_time >= ");
    			sb.append(SQLConstJava.formatDate(ctx,sDate));
    			sb.append("\n");
    		}
    		if (endDate != null && !"".equals(endDate)  && !endDate.startsWith("-----")) {
    			Date eDate = null;
    			try{
    				eDate = DateInputCtrl.dateOnlyFormat.parse(endDate);
    			}catch(ParseException pe)
    			{
					throw new AustinException(pe);
    			}
    			Calendar eCal = Calendar.getInstance();
    			eCal.setTime(eDate);
    			// The end date is inclusive: one day is added and compared with "<", so an end
    			// date of the 5th keeps arrivals until midnight starting the 6th.
    			eCal.add(Calendar.DATE, 1);
    			sb.append(" AND msg_arrival_time < ");
    			sb.append(SQLConstJava.formatDate(ctx,eCal.getTime()));
    			sb.append(" \n ");
    		}
    		// Newest messages are listed first.
    		sb.append(" ORDER BY msg_arrival_time DESC");
    		return GenQueMsgMessageTable.execDynQuery(ctx,sb.toString());
    }
}
