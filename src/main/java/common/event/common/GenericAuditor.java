package common.event.common;

import common.context.AustinContext;
import common.error.AustinException;
import common.event.Event;
import common.event.EventXML;
import common.event.interfaces.IAuditor;
import common.gendb.GenAudAloAuditLog;
import common.gendb.GenAudAloAuditLogTable;
import common.locale.ResourceList;

/**
 * $Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/event/common/GenericAuditor.java#1 $
 * $Name$
 * 
 * A Generic Auditing service.
 * 
 * This will audit all the events for all the companies other than company 1.
 */
public class GenericAuditor implements IAuditor
{
	/** Copyright*/
	public static final String copyright = Copyright.copyright;

	/** Austin SandBox TIM */
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/event/common/GenericAuditor.java#1 $";
	
	/** Austin SandBox TIM tag*/
	private static final String cvsTagName = "$Name$";

	/**
	 * Called by Event.raise() automatically. 
   * This will audit all the events for all the companies other than company 1.
	 */
	public void audit(AustinContext ctx, Event event) throws AustinException
	{
		// Every company except company 1 gets an audit log row; -1 is passed as the row id.
		if(event.cmpId != 1){
			int id = event.id;
			//inserts the auditor info into DB
			GenAudAloAuditLog genAudAloAuditLog 
					= new GenAudAloAuditLog(-1, event.cmpId, EventXML.eventName[id],
											event.timeStamp, event.userId, ctx.getMessage(ResourceList.EVENTS_INFO_AUDIT_DESCRIPTION_AND_MESSAGE,
											new Object[]{event.message}));
			GenAudAloAuditLogTable.insert(ctx, genAudAloAuditLog);
		}
	}
}
