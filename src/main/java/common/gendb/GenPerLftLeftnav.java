/*
 * Holds one left-navigation window record: window, company and user ids, a module moniker and
 * state, a maximized flag, and previous and next window ids. Numeric fields start at -1 and text
 * fields at "". Text values set through the constructor or setters pass through StringUtils length
 * checks at 256, 1000 and 1, the sizes given in the column comments.
 */
package common.gendb;

import common.util.StringUtils;

public class GenPerLftLeftnav implements Cloneable {

    /**
     * A shared zero-length array that can serve as an empty result without a new allocation.
     */
    public static final GenPerLftLeftnav[] EMPTY_ARRAY = new GenPerLftLeftnav[0];

    /**
     * -1 is the value every id field holds after the default constructor until a setter assigns
     * one.
     */
    protected int m_windowId = -1;
    protected int m_companyId = -1;
    protected int m_userId = -1;
    protected String m_moduleMoniker = "";
    protected String m_moduleState = "";
    protected String m_windowMaximized = "";
    /**
     * windowPrev and windowNext hold further window ids and default to -1, like the other id
     * fields.
     */
    protected int m_windowPrev = -1;
    protected int m_windowNext = -1;

    //--- Default constructor
    public GenPerLftLeftnav() {
    }

    //--- Constructors

    public GenPerLftLeftnav(int in_windowId, int in_companyId, int in_userId, String in_moduleMoniker, String in_moduleState, String in_windowMaximized, int in_windowPrev, int in_windowNext) {

        m_windowId = in_windowId;
        m_companyId = in_companyId;
        m_userId = in_userId;
        // The constructor passes each string first through StringUtils.checkString with "" as the
        // fallback and then through checkStringLength. The setters below call only
        // checkStringLength, so a value given to a setter skips the checkString step.
        m_moduleMoniker = StringUtils.checkStringLength(StringUtils.checkString(in_moduleMoniker, ""), 256);
        m_moduleState = StringUtils.checkStringLength(StringUtils.checkString(in_moduleState, ""), 1000);
        m_windowMaximized = StringUtils.checkStringLength(StringUtils.checkString(in_windowMaximized, ""), 1);
        m_windowPrev = in_windowPrev;
        m_windowNext = in_windowNext;
    }

    //--- Getters

    //windowId - number(9, 0)
    public int getWindowId() { return m_windowId; }

    //companyId - number(9, 0)
    public int getCompanyId() { return m_companyId; }

    //userId - number(9,0)
    public int getUserId() { return m_userId; }

    //moduleMoniker - varchar2(256)
    public String getModuleMoniker() { return m_moduleMoniker; }

    //moduleState - varchar2(1000)
    public String getModuleState() { return m_moduleState; }

    //windowMaximized - char(1)
    public String getWindowMaximized() { return m_windowMaximized; }

    //windowPrev - number(9, 0)
    public int getWindowPrev() { return m_windowPrev; }

    //windowNext - number(9, 0)
    public int getWindowNext() { return m_windowNext; }

    //--- Setters

    //windowId - number(9, 0)
    public void setWindowId(int in_windowId) { m_windowId = in_windowId; }

    //companyId - number(9, 0)
    public void setCompanyId(int in_companyId) { m_companyId = in_companyId; }

    //userId - number(9, 0)
    public void setUserId(int in_userId) { m_userId = in_userId; }

    //moduleMoniker - varchar2(256)
    public void setModuleMoniker(String in_moduleMoniker) { m_moduleMoniker = StringUtils.checkStringLength(in_moduleMoniker, 256); }

    //moduleState - varchar2(1000)
    public void setModuleState(String in_moduleState) { m_moduleState = StringUtils.checkStringLength(in_moduleState, 1000); }

    //windowMaximized - char(1)
    public void setWindowMaximized(String in_windowMaximized) { m_windowMaximized = StringUtils.checkStringLength(in_windowMaximized, 1); }

    //windowPrev - number(9, 0)
    public void setWindowPrev(int in_windowPrev) { m_windowPrev = in_windowPrev; }

    //windowNext - number(9, 0)
    public void setWindowNext(int in_windowNext) { m_windowNext = in_windowNext; }

    //--- Overrides

    public String toString() {

        // Builds a multi-line dump framed by "<==" and "==>" lines. Each field is printed on its
        // own line with its value between single quotes.
        StringBuffer returnStr = new StringBuffer();

        returnStr.append("<== object 'GenPerLftLeftnav'\n");
        returnStr.append("    m_windowId = '").append(m_windowId).append("'\n");
        returnStr.append("    m_companyId = '").append(m_companyId).append("'\n");
        returnStr.append("    m_userId = '").append(m_userId).append("'\n");
        returnStr.append("    m_moduleMoniker = '").append(m_moduleMoniker).append("'\n");
        returnStr.append("    m_moduleState = '").append(m_moduleState).append("'\n");
        returnStr.append("    m_windowMaximized = '").append(m_windowMaximized).append("'\n");
        returnStr.append("    m_windowPrev = '").append(m_windowPrev).append("'\n");
        returnStr.append("    m_windowNext = '").append(m_windowNext).append("'\n");
        returnStr.append("==>\n");

        return returnStr.toString();
    }

    /**
     * super.clone makes a field-by-field copy. Every field is an int or an immutable String, so
     * the copy shares no mutable state with the original.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
