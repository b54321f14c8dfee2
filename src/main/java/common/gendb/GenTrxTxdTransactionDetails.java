/*
 * Holds one transaction-detail record as a mutable value object with a getter and setter per
 * column. The full constructor replaces each null String with an empty string and passes it
 * through StringUtils.checkStringLength with a per-column limit: 100, 200, or 1000 for the status.
 * The setters apply only the length check, and the int, Date and char fields are stored unchecked.
 * toString lists every field in declaration order, and clone makes a field-by-field shallow copy.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenTrxTxdTransactionDetails implements Cloneable {
    /**
     * A shared zero-length array, for example to give toArray its element type without allocating
     * a new array each time.
     */
    public static final GenTrxTxdTransactionDetails[] EMPTY_ARRAY = new GenTrxTxdTransactionDetails[0];
    // column data
    protected int m_companyId = -1;
    protected int m_id = -1;
    protected String m_transactionId = "";
    protected String m_entryId = "";
    protected String m_stepId = "";
    protected Date m_transactionTime = null;
    protected char m_dateFlag = '\0';
    protected String m_versionId = "";
    protected String m_workflowName = "";
    protected String m_stepName = "";
    protected String m_status = "";
    protected String m_userAction = "";
    protected int m_userId = -1;
    protected String m_type = "";



    public GenTrxTxdTransactionDetails()
    {
    }

    /**
     * Arguments are positional, and several neighbouring ones share type String, so swapping two
     * of them compiles but stores the values in the wrong fields.
     */
    public GenTrxTxdTransactionDetails(int companyId, int id, String transactionId, String entryId, String stepId, Date transactionTime, char dateFlag, String versionId, String workflowName, String stepName, String status, String userAction, int userId, String type)
    {
        m_companyId = companyId;
        m_id = id;
        // checkString substitutes "" for a null value before the length check, so the string
        // fields built here do not start out null.
        m_transactionId = StringUtils.checkStringLength(StringUtils.checkString(transactionId, ""), 100);
        m_entryId = StringUtils.checkStringLength(StringUtils.checkString(entryId, ""), 200);
        m_stepId = StringUtils.checkStringLength(StringUtils.checkString(stepId, ""), 100);
        m_transactionTime = transactionTime;
        m_dateFlag = dateFlag;
        m_versionId = StringUtils.checkStringLength(StringUtils.checkString(versionId, ""), 100);
        m_workflowName = StringUtils.checkStringLength(StringUtils.checkString(workflowName, ""), 200);
        m_stepName = StringUtils.checkStringLength(StringUtils.checkString(stepName, ""), 200);
        m_status = StringUtils.checkStringLength(StringUtils.checkString(status, ""), 1000);
        m_userAction = StringUtils.checkStringLength(StringUtils.checkString(userAction, ""), 100);
        m_userId = userId;
        m_type = StringUtils.checkStringLength(StringUtils.checkString(type, ""), 100);
    }


    public int getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }

    public int getId()
    {
        return m_id;
    }

    public void setId(int id)
    {
        m_id = id;
    }

    public String getTransactionId()
    {
        return m_transactionId;
    }

    public void setTransactionId(String transactionId)
    {
        // Unlike the constructor, the setters skip checkString, so a null goes straight to
        // checkStringLength.
        m_transactionId = StringUtils.checkStringLength(transactionId, 100);
    }

    public String getEntryId()
    {
        return m_entryId;
    }

    public void setEntryId(String entryId)
    {
        m_entryId = StringUtils.checkStringLength(entryId, 200);
    }

    public String getStepId()
    {
        return m_stepId;
    }

    public void setStepId(String stepId)
    {
        m_stepId = StringUtils.checkStringLength(stepId, 100);
    }

    public Date getTransactionTime()
    {
        return m_transactionTime;
    }

    public void setTransactionTime(Date transactionTime)
    {
        // The Date is stored by reference, so later changes to the caller's Date object show
        // through this getter.
        m_transactionTime = transactionTime;
    }

    public char getDateFlag()
    {
        return m_dateFlag;
    }

    public void setDateFlag(char dateFlag)
    {
        m_dateFlag = dateFlag;
    }

    public String getVersionId()
    {
        return m_versionId;
    }

    public void setVersionId(String versionId)
    {
        m_versionId = StringUtils.checkStringLength(versionId, 100);
    }

    public String getWorkflowName()
    {
        return m_workflowName;
    }

    public void setWorkflowName(String workflowName)
    {
        m_workflowName = StringUtils.checkStringLength(workflowName, 200);
    }

    public String getStepName()
    {
        return m_stepName;
    }

    public void setStepName(String stepName)
    {
        m_stepName = StringUtils.checkStringLength(stepName, 200);
    }

    public String getStatus()
    {
        return m_status;
    }

    public void setStatus(String status)
    {
        // The status has the largest limit, 1000, compared with 100 or 200 for the other strings.
        m_status = StringUtils.checkStringLength(status, 1000);
    }

    public String getUserAction()
    {
        return m_userAction;
    }

    public void setUserAction(String userAction)
    {
        m_userAction = StringUtils.checkStringLength(userAction, 100);
    }

    public int getUserId()
    {
        return m_userId;
    }

    public void setUserId(int userId)
    {
        m_userId = userId;
    }

    public String getType()
    {
        return m_type;
    }

    public void setType(String type)
    {
        m_type = StringUtils.checkStringLength(type, 100);
    }

    /**
     * A null transaction time is printed as the text null, and the default '\0' flag is appended
     * as a raw NUL character between the quotes.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<== object ").append("'GenTrxTxdTransactionDetails'").append("\n");
        buffer.append("    m_companyId = '");
        buffer.append(m_companyId);
        buffer.append("'\n");
        buffer.append("    m_id = '");
        buffer.append(m_id);
        buffer.append("'\n");
        buffer.append("    m_transactionId = '");
        buffer.append(m_transactionId);
        buffer.append("'\n");
        buffer.append("    m_entryId = '");
        buffer.append(m_entryId);
        buffer.append("'\n");
        buffer.append("    m_stepId = '");
        buffer.append(m_stepId);
        buffer.append("'\n");
        buffer.append("    m_transactionTime = '");
        buffer.append(m_transactionTime);
        buffer.append("'\n");
        buffer.append("    m_dateFlag = '");
        buffer.append(m_dateFlag);
        buffer.append("'\n");
        buffer.append("    m_versionId = '");
        buffer.append(m_versionId);
        buffer.append("'\n");
        buffer.append("    m_workflowName = '");
        buffer.append(m_workflowName);
        buffer.append("'\n");
        buffer.append("    m_stepName = '");
        buffer.append(m_stepName);
        buffer.append("'\n");
        buffer.append("    m_status = '");
        buffer.append(m_status);
        buffer.append("'\n");
        buffer.append("    m_userAction = '");
        buffer.append(m_userAction);
        buffer.append("'\n");
        buffer.append("    m_userId = '");
        buffer.append(m_userId);
        buffer.append("'\n");
        buffer.append("    m_type = '");
        buffer.append(m_type);
        buffer.append("'\n");
        buffer.append("==>\n");
        return buffer.toString();
    }

    /**
     * Object.clone copies fields one by one, so the clone shares the same Date instance. Changing
     * that Date through either object affects both.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }

}
