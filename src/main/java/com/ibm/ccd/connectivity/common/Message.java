/*
 * Message wraps one GenQueMsgMessage row and exposes it through IMessage, converting between
 * stored text and typed values. Processable is kept as "TRUE"/"FALSE" and status as a
 * MsgStatusEnum db name, and each document field is kept as a path that is resolved to an IDoc
 * through the context's doc store manager on every read. Static lookups load a row by company and
 * id. Setters only pass values to the wrapped row, and no insert or update is issued here. The
 * queue is looked up lazily, and attachments come from a separate query keyed on the message id.
 */
package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.connectivity.interfaces.IMessage;
import com.ibm.ccd.connectivity.interfaces.IMsgQueue;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.context.AustinContext;
import common.db.HmStrStrProcessor;
import common.db.QueryXML;
import common.enum_.gen.MsgStatusEnum;
import common.error.AustinException;
import common.gendb.GenQueMsgMessage;
import common.gendb.GenQueMsgMessageTable;

import java.util.Date;
import java.util.Map;

public class Message implements IMessage
{
    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    /**
     * Every getter and setter goes through dbMsg, so a null row makes them throw; the static
     * lookups only call this with a row they found.
     */
    public Message( AustinContext ctx, GenQueMsgMessage dbMsg )
    {
        m_ctx = ctx;
        m_dbMessage = dbMsg;
    }
    
    /**
     * A message id that does not parse as an int is printed and ignored, so for example "abc" is
     * looked up as id -1.
     */
    public static IMessage getByMsgId( AustinContext ctx, String msgId )
    throws AustinException
    {
        int msgIdInt = -1;
        try
        {
            msgIdInt = Integer.parseInt(msgId);
        }
        catch(Exception e){ e.printStackTrace(); }
        return getByMsgId(ctx, msgIdInt);
    }

    public static IMessage getByMsgId( AustinContext ctx, int msgId )
    throws AustinException
    {
        // The context's company id is passed along with the message id, so the row is matched on
        // both; no row gives null instead of a Message.
        GenQueMsgMessage dbMsg = GenQueMsgMessageTable.getByCompanyAndId(ctx, ctx.getCompanyId(), msgId);
        if( null != dbMsg ) return new Message(ctx, dbMsg);
        return null;
    }

    public AustinContext getContext(){ return m_ctx; }
    public GenQueMsgMessage getDBObject(){ return m_dbMessage; }
    public int getMsgId()
    {
        return getDBObject().getMsgId();
    }
    public int getQueueId()
    {
        return getDBObject().getQueueId();
    }
    public IMsgQueue getQueue()
    {
        try
        {
            // The queue is fetched only on the first call and cached in m_queue. If the lookup
            // throws, the error is printed and null is returned, and because m_queue is still null
            // the next call tries again.
            if( null == m_queue )
                m_queue = getContext().getQueueMgr().getMsgQueueById(getDBObject().getQueueId());
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        return m_queue;
    }
    public boolean getProcessable()
    {
        // The comparison ignores case, and any other stored value, null included, counts as not
        // processable.
        return "TRUE".equalsIgnoreCase(this.getDBObject().getProcessable());
    }
    public MsgStatusEnum getStatus()
    {
        return MsgStatusEnum.getEnumFromDbName(
                this.getDBObject().getStatus());
    }
    public String getDocPath()
    {
        return getDBObject().getDocPath();
    }
    
    public IDoc getDoc()
    throws AustinException 
    {
        return getContext().getDocStoreMgr().get(getDocPath());
    }
    
    public int getCmpId()
    {
        return getDBObject().getCmpId();
    }
    public int getUserId()
    {
        return getDBObject().getUserId();
    }
    public String getProtocolRspPath()
    {
        return getDBObject().getProtocolRspPath();
    }
    public IDoc getProtocolResponseDoc()
    throws AustinException
    {
        String path = this.getProtocolRspPath();
        // A null or empty path returns null without asking the doc store.
        if( null == path || 0 == path.length() ) return null;
        else return getContext().getDocStoreMgr().get(path);
    }
    public String getAppRspPath()
    {
        return getDBObject().getAppRspPath();
    }
    public IDoc getAppResponseDoc()
    throws AustinException
    {
        String path = this.getAppRspPath();
        // Same rule as the protocol response: a null or empty path gives null.
        if( null == path || 0 == path.length() ) return null;
        else return getContext().getDocStoreMgr().get(path);
    }
    public Date getArrivalTime()
    {
        return getDBObject().getArrivalTime();
    }
    public String getArrivalInfo()
    {
        return getDBObject().getArrivalInfo();
    }
    public Date getSendPickupTime()
    {
        return getDBObject().getSendPickupTime();
    }
    public Date getSyncCompletionTime()
    {
        return getDBObject().getSyncCompletionTime();
    }
    public String getSyncStatusType()
    {
        return getDBObject().getSyncStatusType();
    }
    public String getSyncStatus()
    {
        return getDBObject().getSyncStatus();
    }
    
    public String toString()
    {
        return getDBObject().toString();
    }

    public void setMsgId( int msgId )
    {
        getDBObject().setMsgId(msgId);
    }

    public void setCmpId( int cmpId )
    {
        getDBObject().setCmpId(cmpId);
    }

    public void setUserId( int userId )
    {
        getDBObject().setUserId(userId);
    }

    public void setQueueId( int queueId )
    {
        getDBObject().setQueueId(queueId);
    }

    public void setProcessable( boolean processable )
    {
        // Written as the exact strings that getProcessable reads back, so true round-trips as
        // "TRUE".
        this.getDBObject().setProcessable(
                processable ? "TRUE" : "FALSE"
        );

    }

    public void setStatus( MsgStatusEnum mse  )
    {
        // A null status clears the stored value, and getStatus then maps that null back through
        // getEnumFromDbName.
        if( null != mse )
            this.getDBObject().setStatus(mse.db);
        else
            this.getDBObject().setStatus(null);
    }

    public void setDocPath( String docPath )
    {
        getDBObject().setDocPath(docPath);
    }
    
    public void setDoc( IDoc document )
    throws AustinException{
        // Only the document's path is stored, and getDoc fetches the document again from the doc
        // store on each call.
        if( null != document )
            getDBObject().setDocPath(document.getPath());
        else
            getDBObject().setDocPath(null);
    }

    public void setProtocolRspPath( String protocolRspPath )
    {
        getDBObject().setProtocolRspPath(protocolRspPath);
    }

    public void setProtocolResponseDoc( IDoc protocolResponseDoc )
    throws AustinException{
        if( null != protocolResponseDoc )
            getDBObject().setProtocolRspPath(protocolResponseDoc.getPath());
        else
            getDBObject().setProtocolRspPath(null);
    }

    public void setAppRspPath( String appRspPath )
    {
        getDBObject().setAppRspPath(appRspPath);
    }

    public void setAppResponseDoc( IDoc appResponseDoc )
    throws AustinException{
        if( null != appResponseDoc )
            getDBObject().setAppRspPath(appResponseDoc.getPath());
        else
            getDBObject().setAppRspPath(null);
    }

    public void setArrivalTime( Date arrivalTime )
    {
        getDBObject().setArrivalTime(arrivalTime);
    }

    public void setArrivalInfo( String arrivalInfo )
    {
        getDBObject().setArrivalInfo(arrivalInfo);
    }

    public void setSendPickupTime( Date sendPickupTime )
    {
        getDBObject().setSendPickupTime(sendPickupTime);
    }

    public void setSyncCompletionTime( Date syncCompletionTime )
    {
        getDBObject().setSyncCompletionTime(syncCompletionTime);
    }

    public void setSyncStatusType( String syncStatusType )
    {
        getDBObject().setSyncStatusType(syncStatusType);
    }

    public void setSyncStatus( String syncStatus )
    {
        getDBObject().setSyncStatus(syncStatus);
    }
    
    public Map getAttachments()
    {
        String[] args = new String[1];
        args[0] = getMsgId() + "";
        int[] nullSpecs = new int[0];
        // Runs GET_MESSAGE_ATTACHMENTS with the message id, as text, as its only argument and an
        // empty null-spec array; HmStrStrProcessor builds the map that is returned.
        Map attachments = (Map)m_ctx.getDBContext().newQuery(QueryXML.GET_MESSAGE_ATTACHMENTS, nullSpecs, args)
                .execute(HmStrStrProcessor.inst());
        return attachments;
    }

    AustinContext m_ctx;
    GenQueMsgMessage m_dbMessage;
    /**
     * Cache filled by getQueue; it is left null until a lookup succeeds.
     */
    IMsgQueue m_queue;
}
