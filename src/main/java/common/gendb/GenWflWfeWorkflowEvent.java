package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * Data bean holding the values of one workflow event record.
 */
public class GenWflWfeWorkflowEvent implements Cloneable {

   /**
    * A clean array of type <i>GenWflWfeWorkflowEvent</i> never referencing any
    * objects.  This provides a single empty array reference which can be
    * used accross all references, thus sharing a single object.
    */
    public static final GenWflWfeWorkflowEvent[] EMPTY_ARRAY = new GenWflWfeWorkflowEvent[0];

    /**
     * These initial values apply only when the default constructor is used. The full constructor
     * overwrites every one of them, including with null Dates.
     */
    protected int m_cmpId = -1;
    protected int m_id = -1;
    protected String m_eventType = "";
    protected String m_eventStatus = "";
    /**
     * The Date fields get no default and stay null until set. All other fields start at -1, "" or
     * the zero char.
     */
    protected Date m_startTime;
    protected Date m_finishTime;
    /**
     * The zero char is the initial value for the lock flag, so a bean that was never set carries
     * (char)0 rather than any printable flag.
     */
    protected char m_acquireLock = (char)0;
    protected int m_collaborationAreaId = -1;
    protected String m_comment = "";
    protected int m_sourceStepAtPathId = -1;
    protected String m_destStepAtPathIds = "";
    protected int m_priorStepAtPathId = -1;
    protected int m_deadlineStepAtPathId = -1;
    protected String m_exitValue = "";
    protected int m_userId = -1;
    protected String m_errorMessage = "";

   /**
    * Default constructor.
    */
    public GenWflWfeWorkflowEvent() {
    }

   /**
    * Constructor that takes an argument for all object attributes.
    * Null strings are replaced by empty strings; event type and status are
    * limited to 50 characters, comment, exit value and error message to 3000.
    */
    public GenWflWfeWorkflowEvent(int cmpId, int id, String eventType, String eventStatus, Date startTime, Date finishTime, char acquireLock, int collaborationAreaId, String comment, int sourceStepAtPathId, String destStepAtPathIds, int priorStepAtPathId, int deadlineStepAtPathId, String exitValue, int userId, String errorMessage) {
        this.m_cmpId = cmpId;
        this.m_id = id;
        // The order matters: null is first turned into "" and only then limited to 50 characters.
        // That way checkStringLength always receives a non-null string on this path.
        this.m_eventType = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(eventType, ""), 50);
        this.m_eventStatus = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(eventStatus, ""), 50);
        this.m_startTime = startTime;
        this.m_finishTime = finishTime;
        this.m_acquireLock = acquireLock;
        this.m_collaborationAreaId = collaborationAreaId;
        // The comment, exit value and error message share a limit of 3000 characters, against 50
        // for the type and status.
        this.m_comment = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(comment, ""), 3000);
        this.m_sourceStepAtPathId = sourceStepAtPathId;
        // Unlike the other strings, the destination step ids are only null-checked and never
        // length-limited. Any length passed in here is stored as is.
        this.m_destStepAtPathIds = common.util.StringUtils.checkString(destStepAtPathIds, "");
        this.m_priorStepAtPathId = priorStepAtPathId;
        this.m_deadlineStepAtPathId = deadlineStepAtPathId;
        this.m_exitValue = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(exitValue, ""), 3000);
        this.m_userId = userId;
        this.m_errorMessage = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(errorMessage, ""), 3000);
    }

    public int getCmpId() {
        return m_cmpId;
    }

    public void setCmpId(int value) {
        m_cmpId = value;
    }

    public int getId() {
        return m_id;
    }

    public void setId(int value) {
        m_id = value;
    }

    public String getEventType() {
        return m_eventType;
    }

    public void setEventType(String value) {
        // The setters only apply the length limit and skip the null-to-empty step the constructor
        // uses. A null passed here is therefore handled by checkStringLength alone and may not
        // become "".
        m_eventType = common.util.StringUtils.checkStringLength(value, 50);
    }

    public String getEventStatus() {
        return m_eventStatus;
    }

    public void setEventStatus(String value) {
        m_eventStatus = common.util.StringUtils.checkStringLength(value, 50);
    }

    public Date getStartTime() {
        return m_startTime;
    }

    public void setStartTime(Date value) {
        m_startTime = value;
    }

    public Date getFinishTime() {
        return m_finishTime;
    }

    public void setFinishTime(Date value) {
        m_finishTime = value;
    }

    public char getAcquireLock() {
        return m_acquireLock;
    }

    public void setAcquireLock(char value) {
        m_acquireLock = value;
    }

    public int getCollaborationAreaId() {
        return m_collaborationAreaId;
    }

    public void setCollaborationAreaId(int value) {
        m_collaborationAreaId = value;
    }

    public String getComment() {
        return m_comment;
    }

    public void setComment(String value) {
        m_comment = common.util.StringUtils.checkStringLength(value, 3000);
    }

    public int getSourceStepAtPathId() {
        return m_sourceStepAtPathId;
    }

    public void setSourceStepAtPathId(int value) {
        m_sourceStepAtPathId = value;
    }

    public String getDestStepAtPathIds() {
        return m_destStepAtPathIds;
    }

    public void setDestStepAtPathIds(String value) {
        // This setter neither replaces null nor limits length, so it can store null or a longer
        // string than the constructor would.
        m_destStepAtPathIds = value;
    }

    public int getPriorStepAtPathId() {
        return m_priorStepAtPathId;
    }

    public void setPriorStepAtPathId(int value) {
        m_priorStepAtPathId = value;
    }

    public int getDeadlineStepAtPathId() {
        return m_deadlineStepAtPathId;
    }

    public void setDeadlineStepAtPathId(int value) {
        m_deadlineStepAtPathId = value;
    }

    public String getExitValue() {
        return m_exitValue;
    }

    public void setExitValue(String value) {
        m_exitValue = common.util.StringUtils.checkStringLength(value, 3000);
    }

    public int getUserId() {
        return m_userId;
    }

    public void setUserId(int value) {
        m_userId = value;
    }

    public String getErrorMessage() {
        return m_errorMessage;
    }

    public void setErrorMessage(String value) {
        m_errorMessage = common.util.StringUtils.checkStringLength(value, 3000);
    }

   /**
    * Generate a <b>String</b> containing the values of all members.
    * @return A string of the form   :<pre>
    * &lt; == object 'GenWflWfeWorkflowEvent'
    *     m_cmpId = '11111'
    *     m_id = '11111'
    *     m_eventType = 'abcdefg...'
    *     m_eventStatus = 'abcdefg...'
    *     m_startTime = 'Wed Dec 31 16:00:00 PST'
    *     m_finishTime = 'Wed Dec 31 16:00:00 PST'
    *     m_acquireLock = 'a'
    *     m_collaborationAreaId = '1111'
    *     m_comment = 'abcdefg...'
    *     m_sourceStepAtPathId = '11111'
    *     m_destStepAtPathIds = 'abcdefg...'
    *     m_priorStepAtPathId = '11111'
    *     m_deadlineStepAtPathId = '11111'
    *     m_exitValue = 'abcdefg...'
    *     m_userId = '11111'
    *     m_errorMessage = 'abcdefg...'
    * ==&gt;
    * </pre>
    */
    public String toString() {
        // StringBuffer appends a null Date as the text "null", so unset start or finish times
        // print without failing.
        StringBuffer buf = new StringBuffer();
        buf.append("<== object 'GenWflWfeWorkflowEvent'\n");
        buf.append("    m_cmpId = '").append(m_cmpId).append("'\n");
        buf.append("    m_id = '").append(m_id).append("'\n");
        buf.append("    m_eventType = '").append(m_eventType).append("'\n");
        buf.append("    m_eventStatus = '").append(m_eventStatus).append("'\n");
        buf.append("    m_startTime = '").append(m_startTime).append("'\n");
        buf.append("    m_finishTime = '").append(m_finishTime).append("'\n");
        buf.append("    m_acquireLock = '").append(m_acquireLock).append("'\n");
        buf.append("    m_collaborationAreaId = '").append(m_collaborationAreaId).append("'\n");
        buf.append("    m_comment = '").append(m_comment).append("'\n");
        buf.append("    m_sourceStepAtPathId = '").append(m_sourceStepAtPathId).append("'\n");
        buf.append("    m_destStepAtPathIds = '").append(m_destStepAtPathIds).append("'\n");
        buf.append("    m_priorStepAtPathId = '").append(m_priorStepAtPathId).append("'\n");
        buf.append("    m_deadlineStepAtPathId = '").append(m_deadlineStepAtPathId).append("'\n");
        buf.append("    m_exitValue = '").append(m_exitValue).append("'\n");
        buf.append("    m_userId = '").append(m_userId).append("'\n");
        buf.append("    m_errorMessage = '").append(m_errorMessage).append("'\n");
        // The closing marker matches the opening "<==" line, so one bean's dump can be told apart
        // when several are logged together.
        buf.append("==>\n");
        return buf.toString();
    }

   /**
    * Beans can be cloned in order to provide a <i>copy</i> of this
    * object.  This is a "shallow-copy" and only the
    *<code>GenWflWfeWorkflowEvent</code> object is duplicated.  It is like a
    * container that holds the data and members of this object, but does not
    * attempt to copy the members themselves.
    * @return A shallow-copy clone of <code>GenWflWfeWorkflowEvent</code>.
    */
    public Object clone() throws CloneNotSupportedException {
        // The copy is shallow, so the clone shares the same Date objects for start and finish time
        // as the original. Mutating one of those Dates through either bean changes both beans.
        // Strings and primitives are not affected, because strings are immutable and primitives
        // are copied.
        return super.clone();
    }

}
