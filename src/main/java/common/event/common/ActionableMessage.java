/*
 * Wraps one actionable-message row together with a map of named attributes. The public constructor
 * builds the row from an IMessage with the default id and an empty map. log() takes a sequence id
 * and inserts the row once, and getById rebuilds an object from a stored row and its attribute
 * rows. The attribute setters write only to the map, and log() hands only the row object to
 * insertAll.
 */
package common.event.common;

import com.ibm.ccd.connectivity.interfaces.IMessage;

import common.context.AustinContext;
import common.enum_.gen.ActionableStatusEnum;
import common.enum_.gen.RecipientTypeEnum;
import common.error.AustinException;
import common.gendb.GenEvtAcaActionableAttributes;
import common.gendb.GenEvtAcaActionableAttributesTable;
import common.gendb.GenEvtAcmActionableMessages;
import common.gendb.GenEvtAcmActionableMessagesTable;
import common.logger.Logger;
import common.util.Checks;
import common.util.StringUtils;

import java.util.Date;
import java.util.HashMap;

public class ActionableMessage{

	/** Copyright */
	public static final String copyright = Copyright.copyright;

	/** Austin SandBox TIM */
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/event/common/ActionableMessage.java#1 $";
	
	/** Austin SandBox TIM tag*/
	private static final String cvsTagName = "$Name: twice_cooked_tag_before_dev_merge_20030616 $";
		
	private static Logger logger = Logger.getLogger(ActionableMessage.class.getName());    
	
	/**
	 * Backing row; its id keeps the default value until log() assigns a sequence number.
	 */
	private GenEvtAcmActionableMessages m_genAcm=null;
	/**
	 * Attributes keyed by the constant names below; getById replaces this whole map.
	 */
	private HashMap m_hmAttributes = new HashMap();
	private AustinContext m_ctx = null;

	/**
	 * Keys into m_hmAttributes, shared by the matching setters and getters.
	 */
	private final String ACTION = "ACTION";
	private final String QUEUE_ID = "QUEUE_ID";
	private final String MESSAGE_ID = "MESSAGE_ID";
	private final String STATE = "STATE";	
	private final String ENTRY_IDENTIFIER = "ENTRY_IDENTIFIER";

	/**
	 * Company id comes from the context and queue and message ids from msg; both enums are stored
	 * by their db codes. The attribute map starts empty, so getAction returns null until setAction
	 * is called.
	 */
	public ActionableMessage (AustinContext a_ctx, IMessage msg, String action, String state, String entryIdentifier, RecipientTypeEnum rTypeEnum, ActionableStatusEnum actEnum, Date timestamp, String messageDesc)
	{
		this(a_ctx, new GenEvtAcmActionableMessages(
			Checks.ACTIONABLE_MESSAGES_ID_DEFAULT_VALUE, 
			a_ctx.getCompanyId(),
			msg.getQueueId(), 
			msg.getMsgId(),
			action,
			state,
			entryIdentifier,
			rTypeEnum.db,
			actEnum.db,
			timestamp,
			messageDesc));
		
		// notes that there is no setting of the attribute here
		
	}

	
	
	/**
	 * Used by getById to wrap a row already read from the table.
	 */
	private ActionableMessage (AustinContext a_ctx, GenEvtAcmActionableMessages a_acm)
	{
		this.m_ctx = a_ctx;
		this.m_genAcm = a_acm;
	}

	private void setAttribute(Object a_key, Object a_value)
	{
		this.m_hmAttributes.put(a_key, a_value);
	}
	
	private Object getAttribute(Object a_key)
	{
		return this.m_hmAttributes.get(a_key);
	}
	
	/**
	 * Keeps the given map itself rather than copying it.
	 */
	private void setAllAttributes(HashMap hmAttributes)
	{
		this.m_hmAttributes = hmAttributes;
	}
	
	private void setId(int id)
	{
		this.m_genAcm.setId(id);
	}
	
	public void setState(String a_state)
	{
		this.setAttribute(STATE, a_state);
	}
	
	public void setAction(String a_action)
	{
		this.setAttribute(ACTION, a_action);
	}
	
	/**
	 * Stored as a decimal string so every map value is a String; getQueueId parses it back.
	 */
	public void setQueueId(int a_queueId)
	{
		this.setAttribute(QUEUE_ID, (a_queueId + ""));
	}
	
	public void setMessageId(int a_messageId)
	{
		this.setAttribute(MESSAGE_ID, (a_messageId + ""));
	}

	public void setEntryIdentifier(String a_entryId)
	{
		this.setAttribute(ENTRY_IDENTIFIER, a_entryId);
	}


	public int getId()
	{
		return m_genAcm.getId();
	}
	
	public String getRecipientType()
	{
		return m_genAcm.getRecipientType();
	}
	
	public Date getTimeStamp()
	{
		return m_genAcm.getTimeStamp();
	}
	
	public String getStatus()
	{
		return m_genAcm.getStatus();
	}					

	public String getAction()
	{
		return (String) this.getAttribute(ACTION);
	}
	
	/**
	 * Parses the string written by setQueueId, passing -1 to checkInt as the fallback value.
	 */
	public int getQueueId()
	{
		return StringUtils.checkInt((String) this.getAttribute(QUEUE_ID), -1);
	}
	
	public int getMessageId()
	{
		return StringUtils.checkInt((String) this.getAttribute(MESSAGE_ID), -1);
	}

	public String getEntryIdentifier()
	{
		return (String) this.getAttribute(ENTRY_IDENTIFIER);
	}

	/**
	 * Returns false without writing once the id differs from the default, so a second call on the
	 * same object inserts nothing. The sequence is fetched before the insert so the row is written
	 * with its id.
	 */
	public boolean log() throws AustinException
	{
		if (this.getId() != Checks.ACTIONABLE_MESSAGES_ID_DEFAULT_VALUE)
		{
			return false;
		}

		this.setId(GenEvtAcmActionableMessagesTable.getSequence(m_ctx));
		GenEvtAcmActionableMessagesTable.insertAll(this.m_ctx, this.m_genAcm);
		
		return true;
	}

	/**
	 * Returns null when the context's company has no row with this id. Attribute rows are read by
	 * the row's id, and a repeated attribute name keeps the last value read.
	 */
	public static ActionableMessage getById(
		AustinContext a_ctx, 
		int a_id)
		throws AustinException
		{
			GenEvtAcmActionableMessages genAcm = GenEvtAcmActionableMessagesTable.getById(
				a_ctx, 
				a_ctx.getCompanyId(), 
				a_id);
			
			if (genAcm == null)
			{
				return null;
			}
		
			ActionableMessage acm = new ActionableMessage(a_ctx, genAcm);
			
			GenEvtAcaActionableAttributes [] genAcaArray = GenEvtAcaActionableAttributesTable.getByActionableId(a_ctx, a_ctx.getCompanyId(), genAcm.getId());
		
			HashMap hmAttributes = new HashMap(genAcaArray.length);
		
			for(int i=0; i<genAcaArray.length; i++)
			{
					hmAttributes.put(genAcaArray[i].getName(), genAcaArray[i].getValue());
			}
			
			acm.setAllAttributes(hmAttributes);
			
			return acm;
		}
}
