/*
 * Holds one event's identifiers, message, time stamp and a map of named parameters, each kept as
 * an inner EventParams with a type, a string value and a view flag. Parameters go in through
 * addParam and come back by name through lookups that return an empty string or false when the
 * name is absent. sixthDay builds a new Event with the same fields and a fresh map, re-adding
 * every parameter.
 */
package common.event;

import java.util.Date;
import java.util.HashMap;

public class Event {

	public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/event/Event.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	public int id; // this id is used to index into the per-event EventXML arrays
	public String message;
	public Date timeStamp;
	public int _db_id;
	public int userId;
	public int cmpId;

	/**
	 * Keys are parameter names as Strings and values are EventParams; being a HashMap, iteration
	 * order is unspecified, so getParamNames and getNameValueString list parameters in no fixed
	 * order.
	 */
	public HashMap vars;

	public class EventParams {
		public String type;
		public String value;
		public boolean view;

		public EventParams(String type, String value, String viewable) {
			this.type = type;
			this.value = value;
			// viewable must not be null; only the exact string "true" sets view, so "TRUE" or
			// "yes" gives false.
			if (viewable.equals("true"))
				this.view = true;
			else
				this.view = false;
		}
	}

	public Event (int id, int intId, String message, int userId, int cmpId, Date timeStamp) {		
		// The first argument goes to _db_id and the second to id, the reverse of what the
		// parameter names suggest.
		_db_id = id;
		this.id = intId;
		this.message = message;
		this.userId = userId;
		this.cmpId = cmpId;
		this.timeStamp = timeStamp;
		vars = new HashMap();
	}

	public Event sixthDay() { // returns a copy of this event including its parameters
		Event event = new Event(this._db_id, this.id, this.message, this.userId, this.cmpId, this.timeStamp);
		Object objs[] = vars.keySet().toArray();
		EventParams p;
		for (int i = 0; i < objs.length; i ++){
			// Keys are Strings, so the concatenation gives back the same key; the flag is turned
			// back into "true"/"false" so the constructor rebuilds the same view value in a new
			// EventParams.
			p = (EventParams) vars.get(""+objs[i]);
			event.addParam("" + objs[i], p.type, p.value, p.view ? "true" : "false");
		}
		return event;
	}

	public String[] getParamNames() {
		Object objs[] = vars.keySet().toArray();
		String names[] = new String[objs.length];
		// Every key put through addParam is a String, so this cast holds for maps filled only that
		// way.
		for (int i = 0; i < objs.length; i ++)
			names[i] = (String) objs[i];
		return names;
	}

	public String getNameValueString() {
		String result = "";
		Object objs[] = vars.keySet().toArray();
		for (int i = 0; i < objs.length; i ++) {
			// Names and values alternate with "|" between them, so a=1 and b=2 give "a|1|b|2" in
			// map order; an empty map gives "".
			result += "" + ((i > 0) ? "|" : "") + (String) objs[i] + "|" + ((EventParams) vars.get(objs[i])).value;
		}
		return result;
	}

	public boolean containsName(String name) {
		return vars.containsKey(name);
	}

	public void addParam(String name, String type, String value, String viewable) {
		vars.put(name, new EventParams(type, value, viewable));
	}

	public String getParamValue (String name) {
		Object obj = vars.get(name);
		// A missing name returns "", which looks the same as a parameter stored with an empty
		// value.
		return (obj == null) ? "" : ((EventParams) obj).value;
	}

	public String getParamType(String name) {
		Object obj = vars.get(name);
		return (obj == null) ? "" : ((EventParams) obj).type;
	}

	public boolean isParamViewable(String name) {
		Object obj = vars.get(name);
		return (obj == null) ? false : ((EventParams) obj).view;
	}

	public static class UnitTest01 { // the simplest way possible to unit test this stuff
		public static void main(String a[]) {
			int NUM_TEST_CASES = 10;
			System.out.println("Starting");
			Event event = new Event(1, 1, "This is just a friendly (userfriendly.org) test", 2220011, 2220001, new Date());

			for (int i = 0; i < NUM_TEST_CASES; i ++) {
				event.addParam("foo" + i, "int", "" + i, "true");
			}

			for (int i = 0; i < NUM_TEST_CASES; i ++) {
				event.addParam("bar" + i, "string", "number" + i, "true");
			}
			
			// The event is replaced by its copy, so the lines printed below exercise sixthDay.
			event = event.sixthDay();

			EventParams p = null;
			System.out.println(""+ event.message + " " + event.timeStamp + " " + event.userId + " " + event.cmpId);
			String[] s = event.getParamNames();
			for (int i = 0; i < s.length; i ++) {
				System.out.println(""+ s[i] + " " + event.getParamType(s[i]) + " " + event.getParamValue(s[i])); 
			}

			System.exit(1);
		}
	}
}
