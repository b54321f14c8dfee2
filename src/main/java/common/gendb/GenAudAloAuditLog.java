/*
 * Holds one audit log entry (id, company, event name, timestamp, user and description) as a plain
 * mutable object. Text fields are passed through StringUtils length checks at 100 and 4000
 * characters, and clone() gives a shallow copy.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenAudAloAuditLog implements Cloneable {

    /**
     * A shared zero-length array, used as a typed toArray argument or as an empty result.
     */
    public static final GenAudAloAuditLog[] EMPTY_ARRAY = new GenAudAloAuditLog[0];

    /**
     * Ints default to -1 and strings to "" when the no-argument constructor is used.
     */
    protected int m_id = -1;

    protected int m_companyId = -1;

    protected String m_eventName = "";

    protected Date m_timestamp;

    protected int m_userId = -1;

    protected String m_description = "";

    public GenAudAloAuditLog() {
    }

    /**
     * Strings first go through checkString with "" as the fallback and then through the length
     * check.
     */
    public GenAudAloAuditLog(
        int id,
        int companyId,
        String eventName,
        Date timestamp,
        int userId,
        String description) {
        this.m_id = id;
        this.m_companyId = companyId;
        this.m_eventName = StringUtils.checkStringLength( StringUtils.checkString( eventName, "" ), 100 );
        this.m_timestamp = timestamp;
        this.m_userId = userId;
        this.m_description = StringUtils.checkStringLength( StringUtils.checkString( description, "" ), 4000 );
    }

    public int getId() {
        return m_id;
    }

    public void setId( int id ) {
        this.m_id = id;
    }

    public int getCompanyId() {
        return m_companyId;
    }

    public void setCompanyId( int companyId ) {
        this.m_companyId = companyId;
    }

    public String getEventName() {
        return m_eventName;
    }

    public void setEventName( String eventName ) {
        // The setters apply only checkStringLength, without the checkString step the constructor
        // uses.
        this.m_eventName = StringUtils.checkStringLength( eventName, 100 );
    }

    public Date getTimestamp() {
        return m_timestamp;
    }

    public void setTimestamp( Date timestamp ) {
        this.m_timestamp = timestamp;
    }

    public int getUserId() {
        return m_userId;
    }

    public void setUserId( int userId ) {
        this.m_userId = userId;
    }

    public String getDescription() {
        return m_description;
    }

    public void setDescription( String description ) {
        this.m_description = StringUtils.checkStringLength( description, 4000 );
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();

        sb.append( "<== object 'GenAudAloAuditLog'" );

        sb.append( "\n    m_id = '" ).append( m_id ).append( "'" );

        sb.append( "\n    m_companyId = '" ).append( m_companyId ).append( "'" );

        sb.append( "\n    m_eventName = '" ).append( m_eventName ).append( "'" );

        sb.append( "\n    m_timestamp = '" ).append( m_timestamp ).append( "'" );

        sb.append( "\n    m_userId = '" ).append( m_userId ).append( "'" );

        sb.append( "\n    m_description = '" ).append( m_description ).append( "'" );

        sb.append( "\n" ).append( "==>\n" );

        return sb.toString();
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares the same Date instance in
     * m_timestamp.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
