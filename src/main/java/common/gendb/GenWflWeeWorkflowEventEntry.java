package common.gendb;

import common.util.StringUtils;

/**
 * Row object for twfl_wee_workflow_event_entry. Ids default to -1 and status to the empty string.
 */
public class GenWflWeeWorkflowEventEntry implements Cloneable
{

    public static final GenWflWeeWorkflowEventEntry[] EMPTY_ARRAY = new GenWflWeeWorkflowEventEntry[0];

    // wee_event_id
    protected int m_eventId = -1;

    // wee_entry_id
    protected int m_entryId = -1;

    // wee_event_entry_status
    protected String m_eventEntryStatus = "";


    //
    // empty constructor
    //
    public GenWflWeeWorkflowEventEntry() {

    }


    //
    // non empty constructor
    //
    public GenWflWeeWorkflowEventEntry(int in_eventId,
            int in_entryId,
            String in_eventEntryStatus) {
    	
    	
        m_eventId = in_eventId;
        m_entryId = in_entryId;
        // A null status becomes "", then the result is limited to 50 characters, the varchar2(50)
        // column width.
        m_eventEntryStatus = StringUtils.checkStringLength(StringUtils.checkString(in_eventEntryStatus, "" ), 50);
    }



    //-- int

    //
    // gets the m_eventId property
    //
    public int getEventId() {
        return (m_eventId);
    }


    //
    // sets the m_eventId property
    //
    public void setEventId(int in_eventId) {
    	
        m_eventId = in_eventId;
    }



    //-- int

    //
    // gets the m_entryId property
    //
    public int getEntryId() {
        return (m_entryId);
    }


    //
    // sets the m_entryId property
    //
    public void setEntryId(int in_entryId) {
    	
        m_entryId = in_entryId;
    }



    //-- String

    //
    // gets the m_eventEntryStatus property
    //
    public String getEventEntryStatus() {
        return (m_eventEntryStatus);
    }


    //
    // sets the m_eventEntryStatus property
    //
    public void setEventEntryStatus(String in_eventEntryStatus) {
    	
    	
        // Unlike the constructor, this does not replace null with "", so what is stored for null
        // depends on checkStringLength.
        m_eventEntryStatus = StringUtils.checkStringLength(in_eventEntryStatus, 50);	
	}


    //
    // prints out object values in readable format
    //
	public String toString() {

		return (
				"<== object 'GenWflWeeWorkflowEventEntry'\n"
				+ "    m_eventId = '" + m_eventId + "'\n"
				+ "    m_entryId = '" + m_entryId + "'\n"
				+ "    m_eventEntryStatus = '" + m_eventEntryStatus + "'\n"
				+ "==>\n"
		);

	}


    /**
     * Creates and returns a copy of this object.
     *
     * @return  a clone of this instance.
     * @exception  CloneNotSupportedException  if the object's class does not
     *               support the <code>Cloneable</code> interface. Subclasses
     *               that override the <code>clone</code> method can also
     *               throw this exception to indicate that an instance cannot
     *               be cloned.
     * @see java.lang.Cloneable
     */
    public Object clone() throws CloneNotSupportedException
    {
    	// This is a shallow copy. Only primitives and a String are copied, so the clone shares no
    	// mutable state with the original.
    	return (super.clone());
    }

}
