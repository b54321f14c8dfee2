/*
 * Decides whether an event triggers an alert and, if so, records and sends it. handleAlert tests
 * each term of the alert condition with Oper against the event's parameters. When every term
 * holds, fireAlert writes actionable rows for the subscribed users and the alert owner, then sends
 * the message to the subscription's distributions. logActionable is a separate path that logs a
 * single ActionableMessage.
 */
package common.event.common;

import com.ibm.ccd.connectivity.common.QueueManager;
import com.ibm.ccd.connectivity.interfaces.IMessage;

import common.context.AustinContext;
import common.enum_.gen.ActionableStatusEnum;
import common.enum_.gen.ActionableTypeEnum;
import common.enum_.gen.RecipientTypeEnum;
import common.error.AustinException;
import common.event.Event;
import common.event.EventXML;
import common.event.interfaces.IAlertHandler;
import common.gendb.GenEvtActActionables;
import common.gendb.GenEvtActActionablesTable;
import common.gendb.GenEvtAdsAlertSubscription;
import common.gendb.GenEvtAdsAlertSubscriptionTable;
import common.gendb.GenEvtAldAlertDescription;
import common.util.Checks;

import java.util.Date;
import java.util.HashMap;
import java.util.StringTokenizer;

public class GenericAlertHandler implements IAlertHandler
{

	/** Copyright*/
	public static final String copyright = Copyright.copyright;

	public GenericAlertHandler() {
	}

	/**
	 * Returns the new actionable id as a string, or "" when the condition fails. For example,
	 * "price|0|100&qty|5|3" fires only if price exceeds 100 and qty equals "3". If a term throws,
	 * the remaining terms are skipped and flag keeps the result of the terms already checked, so
	 * an empty condition leaves it true and the alert fires.
	 */
	public String handleAlert(AustinContext ctx, GenEvtAldAlertDescription alert, Event event) throws AustinException
	{
		StringTokenizer tokenizer, tk;
		boolean flag = true;
		Oper op = new Oper();
		String condition = alert.getCondition();
		// condition: "param|operIdx|value" terms joined by "&", all must hold
		tokenizer = new StringTokenizer(condition,"&");
		try{
			while(tokenizer.hasMoreTokens()) {
				tk = new StringTokenizer( tokenizer.nextToken(),"|");
				// check is placed before && so it runs for every term even after one has failed.
				flag = op.check(event.getParamValue(tk.nextToken()),
					Integer.parseInt(tk.nextToken()),tk.nextToken()) && flag;
        }
		}
		catch (Exception e)
		{
		}
		String actionableId ="";
		if(flag) {
			actionableId = Integer.toString(fireAlert(ctx, alert, event));
		}
		return actionableId;

	}

	/**
	 * Writes one row for each subscribed user and one for the alert owner, then sends the message;
	 * the owner row's id is returned.
	 */
	private static int fireAlert(AustinContext ctx, GenEvtAldAlertDescription alert , Event event) throws AustinException
	{
		int id = event.id;
		GenEvtAdsAlertSubscription subs =
			GenEvtAdsAlertSubscriptionTable.getById(
			ctx, alert.getArlDescId(),alert.getCmpId());
		// The user list is "|"-separated; each user gets a row whose id comes from
		// checkActionableId(null).
		StringTokenizer tokenizer = new StringTokenizer(subs.getUserIdList(), "|");

		while(tokenizer.hasMoreTokens()) {
			GenEvtActActionablesTable.insert(ctx,
				new GenEvtActActionables(Checks.checkActionableId(null),
				alert.getCmpId(),
				ActionableTypeEnum.TRIGO_EVENT_ALERT_ENUM.db,
				alert.getArlDescId(),
				RecipientTypeEnum.USER_ENUM.db,
				Checks.checkUserId(tokenizer.nextToken()),
				EventXML.eventLevel[id],
				EventXML.eventGroup[id],
				EventXML.eventName[id],
				event.getNameValueString(),
				event.timeStamp,
				event.message,
				ActionableStatusEnum.UNREAD_ENUM.db));
		}

		// This sequence value becomes the id of the owner's row and is what handleAlert returns.
		int actionableId = GenEvtActActionablesTable.getSequence(ctx);

		GenEvtActActionablesTable.insertAll(ctx,
			new GenEvtActActionables(
			actionableId,
			alert.getCmpId(),
			ActionableTypeEnum.TRIGO_EVENT_ALERT_ENUM.db,
			alert.getArlDescId(),
			RecipientTypeEnum.USER_ENUM.db,
			alert.getUserId(),
			EventXML.eventLevel[id],
			EventXML.eventGroup[id],
			EventXML.eventName[id],
			event.getNameValueString(),
			event.timeStamp,
			event.message,
			ActionableStatusEnum.UNREAD_ENUM.db));

		new HashMap();
		ctx.getSecurityContext().getUserData(alert.getUserId(),
		alert.getCmpId());

		//Constructing the message with the description here
		String messageStr = "";
		if(alert != null)
			if(alert.getAlertDescription() != null)
		    messageStr += "Alert Description: " + alert.getAlertDescription() + "\n"; 
		// The text is an optional "Alert Description" line followed by the event message.
		messageStr += event.message;
		
		// Sends to the subscription's distributions and distribution groups.
		QueueManager.handleOutBound(ctx, null, subs.getDists(), 
		subs.getDistGrps(), 
		messageStr);

		return actionableId;
	}

	/**
	 * Logs a message for all recipients with status UNREAD and the current time, and returns the
	 * id that log() assigned.
	 */
	public static int logActionable(AustinContext ctx, String identifier, String action, String desc, IMessage msg, String state) throws AustinException
	{
		ActionableMessage actMsg = new ActionableMessage(ctx, msg, action, state, identifier, RecipientTypeEnum.ALL_ENUM, ActionableStatusEnum.UNREAD_ENUM, new Date(), desc);
		actMsg.log();
		return actMsg.getId();
	}
}
