package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.connectivity.interfaces.IMessage;
import com.ibm.ccd.connectivity.interfaces.IMessageProcessor;
import com.ibm.ccd.connectivity.interfaces.IMsgQueue;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.enum_.gen.MsgQueueProtocolEnum;
import common.error.AustinException;
import common.gendb.GenQueMquQueue;
import common.gendb.GenQueMquQueueTable;
import common.gendb.GenQueQmmQueueMessageMap;
import common.gendb.GenQueQmmQueueMessageMapTable;
import common.gendb.GenQueQtmQueTypeMessageMap;
import common.gendb.GenQueQtmQueTypeMessageMapTable;

/**
 * This class represents a message queue. It follows the design of a DAO 
 * (Data Access Object) which can be constructed using the two methods
 * {@link #getMsgQueueByName(AustinContext, String)}, {@link #getMsgQueueById(AustinContext, int)}
 * or alternatively it can be constructed as a completely new object which
 * isn't in the database 'yet'.
 * 
 * This class is intended for database-related operations involving 
 * message queues, such as finding and instantiating queues and reading 
 * message queue configuration information.
 */
public class MsgQueue implements IMsgQueue
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
    
    /**
     * Sending is not implemented here.
     * @param message   The message to send
     * @return          always <code>null</code>
     */
    public IMessage sendMsgOnQueue(String message)
    {
        return null;
    }
    
    /**
     * Sending is not implemented here.
     * @param docMsg    The message to send
     * @return          always <code>null</code>
     * @see IDoc
     */
    public IMessage sendMsgOnQueue(IDoc docMsg)
    {
        return null;
    }
    
    /**
     * 
     * @return the queue id
     */
    public int getQueueId()
    {
        return m_dbMqu.getQueueId();
    }
    
    /**
     * @return {@link String}
     */
    public String getName()
    {
        return m_dbMqu.getName();
    }
    
    /**
     * 
     * @return {@link String}
     */
    public String getDesc()
    {
        return m_dbMqu.getDesc();
    }
    
    /**
     * 
     * @return {@link MsgQueueProtocolEnum}
     */
    public MsgQueueProtocolEnum getProtocol()
    {
        return MsgQueueProtocolEnum.getEnumFromDbName(m_dbMqu.getProtocol());
    }
    
    /**
     * 
     * @return {@link String}
     */
    public String getSyncScriptPath()
    {
        return m_dbMqu.getSyncScriptPath();
    }
    
    /**
     * Every protocol (JMS point-to-point, JMS publish-subscribe, HTTP, HTTPS) uses the same processor.
     * @return the sync processor for this queue's messages
     */
    public IMessageProcessor getMessageProcessor()
    {
        // Every protocol gets the same processor type, and each call creates a new instance.
        MsgQueueProtocolEnum queueProt = getProtocol();
        return new MessageProcessor();
    }

    /**
     * 
     * @return the associated queue messages
     */
    public GenQueQmmQueueMessageMap[] getQueueMessages()
    {
        // Returns the array loaded at construction, not a copy.
        return m_queueMessags;
    }
    
    /**
     * 
     * @return the associated queue type messages
     */
    public GenQueQtmQueTypeMessageMap[] getTypeMessages()
    {
        return m_queueTypeMessages;
    }

    // SETTER methods
    
    /**
     * @param name new name for this message queue
     */
    public void setName( String name )
    {
        m_dbMqu.setName( name );
    }
    
    /**
     * @param desc new description for this message queue
     */
    public void setDesc( String desc )
    {
        m_dbMqu.setDesc( desc );
    }
    
    /**
     * @param protocol new protocol for this message queue
     */
    public void setProtocol( MsgQueueProtocolEnum protocol )
    {
        // protocol must not be null. The type message map loaded at construction is not reloaded
        // for the new protocol.
        m_dbMqu.setProtocol( protocol.db );
    }

    /**
     * @param syncScriptPath new sync script path for this message queue 
     */
    public void setSyncScriptPath( String syncScriptPath )
    {
        m_dbMqu.setSyncScriptPath( syncScriptPath );
    }
    
    // Constructors
    
    /**
     * @param ctx AustinContext instance 
     * @param queueId queue id for the new message queue
     * @param name name of the new message queue
     * @param desc description for the new message queue 
     * @param protocol protocol for the new message queue
     * @param syncScriptPath sync script path for the new message queue
     */
    protected MsgQueue( AustinContext ctx, int queueId, String name,
                        String desc, MsgQueueProtocolEnum protocol, String syncScriptPath )
    {
        m_ctx = ctx;
        // protocol must not be null. The company id comes from ctx, not from the caller. Both
        // message maps are read from the database once, here, so later setter calls do not refresh
        // them.
        m_dbMqu = new GenQueMquQueue( queueId, ctx.getCompanyId(), name, desc, protocol.db, syncScriptPath );
        // Associated messages
        m_queueTypeMessages = GenQueQtmQueTypeMessageMapTable.getByQueueType( ctx, protocol.db );
        m_queueMessags = GenQueQmmQueueMessageMapTable.getByQueueId( ctx, queueId );
    }
    
    /**
     * This method gets a message queue with the given name
     * @param ctx AustinContext instance
     * @param queueName name of the message queue
     * @return a new MsgQueue object, or <code>null</code> if no queue is found
     */
    protected static MsgQueue getMsgQueueByName( AustinContext ctx, String queueName )
    throws AustinException
    {
        // The name lookup is limited to the context's company, and no match returns null.
        GenQueMquQueue queueObj = GenQueMquQueueTable.getQueueByName(ctx, ctx.getCompanyId(), queueName);
        if(queueObj != null)
        {
            return new MsgQueue( ctx, queueObj.getQueueId(), queueObj.getName(), queueObj.getDesc(), MsgQueueProtocolEnum.getEnumFromDbName( queueObj.getProtocol() ), queueObj.getSyncScriptPath() );
        }
        return null;
    }
    
    /**
     * This method gets a message queue with the given queue id 
     * @param ctx AustinContext instance
     * @param queueId id of the message queue to get
     * @return a new MsgQueue object, or <code>null</code> if no queue is found
     */
    protected static MsgQueue getMsgQueueById( AustinContext ctx, int queueId )
    throws AustinException
    {
        // Looked up by id alone. The new object takes its company id from ctx.
        GenQueMquQueue queueObj = GenQueMquQueueTable.getQueueById(ctx, queueId);
        if(queueObj != null)
        {
            return new MsgQueue( ctx, queueObj.getQueueId(), queueObj.getName(), queueObj.getDesc(), MsgQueueProtocolEnum.getEnumFromDbName( queueObj.getProtocol() ), queueObj.getSyncScriptPath() );
        }
        return null;
    }
    
    /**
     * This method inserts a queue object into the database.
     * @see MsgQueue#MsgQueue(AustinContext, int, String, String, MsgQueueProtocolEnum, String)
     */
    public void dbInsert()
    {
        // Inserts the row with the queue id given to the constructor. The message maps are not
        // written.
        GenQueMquQueueTable.insert(m_ctx, m_dbMqu);
    }

    public void dbUpdate()
    {
        // Writes every column of the row that matches this queue id.
        GenQueMquQueueTable.updateAllById(m_ctx, m_dbMqu);
    }
    
    // Members
    
    /** Austin context */
    AustinContext m_ctx                     =   null;
    /** Database queue object - represents this type */
    GenQueMquQueue m_dbMqu                  =   null;
    /** Associated queue type messages */
    GenQueQtmQueTypeMessageMap[] m_queueTypeMessages   =   null;
    /** Associated queue messages */
    GenQueQmmQueueMessageMap[] m_queueMessags          =   null;
}
