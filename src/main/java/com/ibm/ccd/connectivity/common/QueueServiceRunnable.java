package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.connectivity.interfaces.IMessage;
import com.ibm.ccd.connectivity.interfaces.IMessageProcessor;
import com.ibm.ccd.connectivity.interfaces.IMsgQueue;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.MsgStatusEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenQueMsgMessage;
import common.gendb.GenQueMsgMessageTable;
import common.interpreter.engine.Script;
import common.logger.Logger;
import common.util.Const;
import common.util.IFuzaoRunnable;
import common.util.StringUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * Runs one claimed message on a pool thread, inside a database transaction of that thread's own
 * context.
 */
public class QueueServiceRunnable implements IFuzaoRunnable
{

    public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private static Logger s_logger = Logger.getLogger(QueueServiceRunnable.class.getName());

    AustinContext  m_ctx       = null; // austin context

    IMessage       m_msg       = null; // the message object

    GenQueMsgMessage m_db_msg     = null; // the database message object

	// one context per pool thread, keyed by thread name
	static HashMap contexts = new HashMap();
	
	public String getRunnableName()
	{
		return "QueueServiceRunnable";
	}

  public IMessage getMessage()
  {
    // Built lazily because m_ctx is only known once fuzaoRun runs on a pool thread.
    if (null==m_msg)
    {
      m_msg = new Message(m_ctx, m_db_msg);
    }
    return m_msg;
  }

	public QueueServiceRunnable(GenQueMsgMessage dbMsg)
	{
			System.out.println("QMR constructor "+dbMsg.toString());
			this.m_db_msg = dbMsg;
	}


	/**
	 * Processes the message: runs the queue's sync processor and the
	 * optional sync script, then stores the updated message.
	 */
	public void fuzaoRun()
	{
		// Reusing the context by thread name keeps one context per pool thread across runs.
		synchronized (contexts) { m_ctx = (AustinContext) contexts.get(Thread.currentThread().getName()); }
		System.err.println("Thread.currentThread().getName():[" + Thread.currentThread().getName() + "]");		
		if (m_ctx == null)
		{
			System.err.println("m_ctx is NULL");
			m_ctx = new AustinContext();
			synchronized (contexts) { contexts.put(Thread.currentThread().getName(), m_ctx); }
		}
        m_ctx.getDBContext().useTransaction();
        try {
			// load the user data of the message's user
			m_ctx.getSecurityContext().setCompanyId(1);
			m_ctx.getSecurityContext().getUserData(this.getMessage().getUserId(),
			                                       this.getMessage().getCmpId());

            //Get then execute the message processor, if it's necessary
            IMsgQueue queue = m_ctx.getQueueMgr().
                                getMsgQueueById(this.getMessage().getQueueId());
			IMessageProcessor msgProcessor = queue.getMessageProcessor();
			System.out.println("this.getMessage().getStatus() is ["
			                    +this.getMessage().getStatus().toString(m_ctx)+"]");
			// Only messages claimed by the poll loop are processed; anything else is just written
			// back unchanged.
			if (MsgStatusEnum.MSG_PICKED_UP_FOR_SEND_ENUM ==
										this.getMessage().getStatus())
			{
				System.out.println("before processSync call");
				msgProcessor.processSync(m_ctx,this.getMessage());
				System.out.println("after processSync call");
				// get the sync processing script...if exists
				String sScriptPath = queue.getSyncScriptPath();
				System.out.println("sScriptPath is ["+sScriptPath+"]");
				if (!StringUtils.isEmpty(sScriptPath))
				{
					// get the script now ...
					IDoc doc = m_ctx.getDocStoreMgr().get(sScriptPath);
					// Only the exact attribute value "true", ignoring case, makes the script
					// JSP-like.
					boolean bJspLike = "true".equalsIgnoreCase(doc.
											getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db));
					Script script = Script.getScript(m_ctx,doc.getContentReader(),bJspLike);
					//context values for the script
					HashMap hmContext = new HashMap();
					System.out.println("2 this.getMessage() is ["+this.getMessage()+"]");
					hmContext.put("message",this.getMessage());
					//dummy values for the rest context values
					hmContext.put(ScriptContextEnum.OUT_ENUM.db,Const.SYSTEM_ERR_PW);
					hmContext.put(ScriptContextEnum.ERR_ENUM.db,Const.SYSTEM_ERR_PW);
					hmContext.put(ScriptContextEnum.WRN_ENUM.db,Const.SYSTEM_ERR_PW);
					// run it
					script.run(m_ctx,sScriptPath,hmContext);
				}
				// done with sync part ...
				this.getMessage().setStatus(MsgStatusEnum.MSG_SYNC_PROCESSING_DONE_ENUM);
				// The status is set only after the processor and the script both return without an
				// exception, so a failure rolls back and leaves the message picked up.
				this.getMessage().setSyncCompletionTime(new Date());
			}

			// store the updated message
			GenQueMsgMessageTable.updateProcessed(m_ctx,this.getMessage().getDBObject());


            //Commit all the work that we've done
            m_ctx.getDBContext().commit();

        } catch (AustinException abex) {
            m_ctx.getDBContext().rollback();
            System.out.println("AustinException in QueueServiceRunnable: " + abex);
            abex.printStackTrace();
        } finally {
            // Runs on success and on failure, because the context is reused for this thread's next
            // message.
            m_ctx.getDBContext().cleanUp();
            System.out.println("Done processing");
        }
	}
}
