package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * Bean for one request row. The ints default to -1 and the strings to "", and each string is cut
 * to a fixed maximum length.
 */
public class GenAppReqRequest implements Cloneable
{
    /**
     * Shared zero-length array; it cannot be changed, so every caller can reuse it.
     */
    public static final GenAppReqRequest[] EMPTY_ARRAY = new GenAppReqRequest[0];

    // Constructors -----------------------------------------------------------

    /** default constructor. */
    public GenAppReqRequest()
    {
    }

    /** constructor taking values for all fields. */
    public GenAppReqRequest(int id, int cmpId, int requesterId, int approverId, Date requestDate, Date responseDate, String requestTxt, String responseTxt, String status, String type, String params)
    {
        m_id = id;
        m_cmpId = cmpId;
        m_requesterId = requesterId;
        m_approverId = approverId;
        m_requestDate = requestDate;
        m_responseDate = responseDate;
        // Limit of 4000 for request text, the same as in setRequestTxt.
        m_requestTxt = StringUtils.checkStringLength(StringUtils.checkString(requestTxt, ""), 4000);
        m_responseTxt = StringUtils.checkStringLength(StringUtils.checkString(responseTxt, ""), 4000);
        // Status is at most one character.
        m_status = StringUtils.checkStringLength(StringUtils.checkString(status, ""), 1);
        m_type = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 100);
        m_params = StringUtils.checkStringLength(StringUtils.checkString(params, ""), 1000);
    }

    // Accessor: Id -----------------------------------------------------------

    /** Getter for the field 'id'. */
    public int getId()
    {
        return m_id;
    }

    /** setter for the int field 'id' */
    public void setId(int id)
    {
        m_id = id;
    }

    // Accessor: CmpId --------------------------------------------------------

    /** Getter for the field 'cmpId'. */
    public int getCmpId()
    {
        return m_cmpId;
    }

    /** setter for the int field 'cmpId' */
    public void setCmpId(int cmpId)
    {
        m_cmpId = cmpId;
    }

    // Accessor: RequesterId --------------------------------------------------

    /** Getter for the field 'requesterId'. */
    public int getRequesterId()
    {
        return m_requesterId;
    }

    /** setter for the int field 'requesterId' */
    public void setRequesterId(int requesterId)
    {
        m_requesterId = requesterId;
    }

    // Accessor: ApproverId ---------------------------------------------------

    /** Getter for the field 'approverId'. */
    public int getApproverId()
    {
        return m_approverId;
    }

    /** setter for the int field 'approverId' */
    public void setApproverId(int approverId)
    {
        m_approverId = approverId;
    }

    // Accessor: RequestDate --------------------------------------------------

    /** Getter for the field 'requestDate'. */
    public Date getRequestDate()
    {
        return m_requestDate;
    }

    /** setter for the Date field 'requestDate' */
    public void setRequestDate(Date requestDate)
    {
        m_requestDate = requestDate;
    }

    // Accessor: ResponseDate -------------------------------------------------

    /** Getter for the field 'responseDate'. */
    public Date getResponseDate()
    {
        return m_responseDate;
    }

    /** setter for the Date field 'responseDate' */
    public void setResponseDate(Date responseDate)
    {
        m_responseDate = responseDate;
    }

    // Accessor: RequestTxt ---------------------------------------------------

    /** Getter for the field 'requestTxt'. */
    public String getRequestTxt()
    {
        return m_requestTxt;
    }

    /** setter for the String field 'requestTxt' */
    public void setRequestTxt(String requestTxt)
    {
        // Unlike the constructor, the setters do not turn null into "", so they keep whatever
        // checkStringLength returns for null.
        m_requestTxt = StringUtils.checkStringLength(requestTxt, 4000);
    }

    // Accessor: ResponseTxt --------------------------------------------------

    /** Getter for the field 'responseTxt'. */
    public String getResponseTxt()
    {
        return m_responseTxt;
    }

    /** setter for the String field 'responseTxt' */
    public void setResponseTxt(String responseTxt)
    {
        m_responseTxt = StringUtils.checkStringLength(responseTxt, 4000);
    }

    // Accessor: Status -------------------------------------------------------

    /** Getter for the field 'status'. */
    public String getStatus()
    {
        return m_status;
    }

    /** setter for the String field 'status' */
    public void setStatus(String status)
    {
        // Keeps the one-character limit that the constructor also applies.
        m_status = StringUtils.checkStringLength(status, 1);
    }

    // Accessor: Type ---------------------------------------------------------

    /** Getter for the field 'type'. */
    public String getType()
    {
        return m_type;
    }

    /** setter for the String field 'type' */
    public void setType(String type)
    {
        m_type = StringUtils.checkStringLength(type, 100);
    }

    // Accessor: Params -------------------------------------------------------

    /** Getter for the field 'params'. */
    public String getParams()
    {
        return m_params;
    }

    /** setter for the String field 'params' */
    public void setParams(String params)
    {
        m_params = StringUtils.checkStringLength(params, 1000);
    }

    // Overridden: Object -----------------------------------------------------

    /** generates a description of this object. */
    public String toString()
    {
        return new 
            StringBuffer()
            .append("<== object 'GenAppReqRequest'\n")
            .append("    m_id = '").append(m_id).append("'\n")
            .append("    m_cmpId = '").append(m_cmpId).append("'\n")
            .append("    m_requesterId = '").append(m_requesterId).append("'\n")
            .append("    m_approverId = '").append(m_approverId).append("'\n")
            .append("    m_requestDate = '").append(m_requestDate).append("'\n")
            .append("    m_responseDate = '").append(m_responseDate).append("'\n")
            .append("    m_requestTxt = '").append(m_requestTxt).append("'\n")
            .append("    m_responseTxt = '").append(m_responseTxt).append("'\n")
            .append("    m_status = '").append(m_status).append("'\n")
            .append("    m_type = '").append(m_type).append("'\n")
            .append("    m_params = '").append(m_params).append("'\n")
            .append("==>\n")
            .toString();
    }

    // Overridden: Object -----------------------------------------------------

    /**
     * Copies all values of this object into a new instance. For database fields
     * (strings) references are copied - because strings are immutable this is a
     * safe operation.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

    // Attributes -------------------------------------------------------------

    protected int m_id = -1;
    protected int m_cmpId = -1;
    protected int m_requesterId = -1;
    protected int m_approverId = -1;
    protected Date m_requestDate;
    protected Date m_responseDate;
    protected String m_requestTxt = "";
    protected String m_responseTxt = "";
    protected String m_status = "";
    protected String m_type = "";
    protected String m_params = "";
}
