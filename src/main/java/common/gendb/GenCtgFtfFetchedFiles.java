/*
 * A value object for one fetched-file record: company and feed ids, a file name, a storage path
 * and the date the file was fetched. The full constructor passes each string through checkString
 * with an empty default and then through checkStringLength with a limit of 1000. The setters apply
 * only the length check. The no-arg constructor leaves the ids at -1 and the strings empty.
 */
package common.gendb;

import common.util.StringUtils;

import java.util.Date;

public class GenCtgFtfFetchedFiles implements Cloneable {

    /**
     * An array with no elements, so a single instance can be shared by every caller.
     */
    public static final GenCtgFtfFetchedFiles[] EMPTY_ARRAY = new GenCtgFtfFetchedFiles[0];

    /**
     * These are the starting values when the no-arg constructor is used. m_dateFetched starts as
     * null.
     */
    protected int m_companyId = -1;
    protected int m_feedId = -1;
    protected String m_filename= "";
    protected String m_docStorePath= "";
    protected Date m_dateFetched;


    public GenCtgFtfFetchedFiles() {
    }

    /**
     * All arg constructor for the object.
     */
    public GenCtgFtfFetchedFiles(
            int companyId,
            int feedId,
            String filename,
            String docStorePath,
            Date dateFetched
    ) {
        this.m_companyId = companyId;
        this.m_feedId = feedId;
        this.m_filename = StringUtils.checkStringLength(StringUtils.checkString(filename, ""), 1000);
        this.m_docStorePath = StringUtils.checkStringLength(StringUtils.checkString(docStorePath, ""), 1000);
        this.m_dateFetched = dateFetched;
    }

    public int getCompanyId() {
        return m_companyId;
    }

    public void setCompanyId(int companyId) {
        this.m_companyId = companyId;
    }

    public int getFeedId() {
        return m_feedId;
    }

    public void setFeedId(int feedId) {
        this.m_feedId = feedId;
    }

    public String getFilename() {
        return m_filename;
    }

    /**
     * Only the length check is applied here, unlike in the constructor.
     */
    public void setFilename(String filename) {
        this.m_filename = StringUtils.checkStringLength(filename, 1000);
    }

    public String getDocStorePath() {
        return m_docStorePath;
    }

    public void setDocStorePath(String docStorePath) {
        this.m_docStorePath = StringUtils.checkStringLength(docStorePath, 1000);
    }

    public Date getDateFetched() {
        return m_dateFetched;
    }

    public void setDateFetched(Date dateFetched) {
        this.m_dateFetched = dateFetched;
    }


    /**
     * Each value is wrapped in single quotes, and a null date prints as 'null'.
     */
    public String toString() {
        StringBuffer buff = new StringBuffer();
        buff.append("<== object 'GenCtgFtfFetchedFiles'\n");
        buff.append("    m_companyId = '").append(m_companyId).append("'\n");
        buff.append("    m_feedId = '").append(m_feedId).append("'\n");
        buff.append("    m_filename = '").append(m_filename).append("'\n");
        buff.append("    m_docStorePath = '").append(m_docStorePath).append("'\n");
        buff.append("    m_dateFetched = '").append(m_dateFetched).append("'\n");
        buff.append("==>\n");
        return buff.toString();
    }

    /**
     * Object.clone copies fields shallowly, so the clone and the original share the same Date
     * object.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
