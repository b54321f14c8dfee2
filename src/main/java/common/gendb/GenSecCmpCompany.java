/*
 * Holds one company's id, name, code, type, directory and URL. The full constructor replaces null
 * strings with the empty string and then applies a per-field length check through
 * StringUtils.checkStringLength. The setters apply only the length check, so they can store a null
 * that the constructor would have replaced. clone makes a shallow copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecCmpCompany implements Cloneable
{
    /**
     * Has no elements to change, so one instance can stand for an empty result wherever a
     * GenSecCmpCompany[] is needed.
     */
    public static final GenSecCmpCompany[] EMPTY_ARRAY = new GenSecCmpCompany[0];
    /**
     * The no-arg constructor leaves these initial values as they are, including the id -3 and the
     * empty name. The full constructor uses the same empty default name.
     */
    protected int m_companyId = -3;
    /**
     * Length limits applied by the constructor and setters are 60 for name, 20 for code, 1 for
     * type, 1000 for directory and 200 for URL.
     */
    protected String m_companyName = "";
    protected String m_companyCode = "";
    protected String m_companyType = "";
    protected String m_directory = "";
    protected String m_companyUrl = "";

    public GenSecCmpCompany() {}

    /**
     * Each string goes through checkString first, so a null argument becomes the empty string
     * before the length check; the id is stored as given.
     */
    public GenSecCmpCompany
(
    int companyId,
    String companyName,
    String companyCode,
    String companyType,
    String directory,
    String companyUrl
)
    {
                            
                    m_companyId = companyId;
                    this.m_companyName = StringUtils.checkString(companyName, "");
                    m_companyName = StringUtils.checkStringLength(m_companyName, 60);
                    this.m_companyCode = StringUtils.checkString(companyCode, "");
                    m_companyCode = StringUtils.checkStringLength(m_companyCode, 20);
                    this.m_companyType = StringUtils.checkString(companyType, "");
                    m_companyType = StringUtils.checkStringLength(m_companyType, 1);
                    this.m_directory = StringUtils.checkString(directory, "");
                    m_directory = StringUtils.checkStringLength(m_directory, 1000);
                    this.m_companyUrl = StringUtils.checkString(companyUrl, "");
                    m_companyUrl = StringUtils.checkStringLength(m_companyUrl, 200);
                }

        public int getCompanyId() {
                            return m_companyId;
                    }
                    /**
                     * The id setter does no checking, so any int, including the -3 initial value,
                     * can be set.
                     */
                    public void setCompanyId(int v) {
                            m_companyId = v;
                    }
                public String getCompanyName() {
                            return m_companyName;
                    }
                    /**
                     * Unlike the constructor, this does not call checkString, so a null argument
                     * reaches checkStringLength directly.
                     */
                    public void setCompanyName(String v) {
                            m_companyName = StringUtils.checkStringLength(v, 60);
                    }
                public String getCompanyCode() {
                            return m_companyCode;
                    }
                    public void setCompanyCode(String v) {
                            m_companyCode = StringUtils.checkStringLength(v, 20);
                    }
                public String getCompanyType() {
                            return m_companyType;
                    }
                    public void setCompanyType(String v) {
                            m_companyType = StringUtils.checkStringLength(v, 1);
                    }
                public String getDirectory() {
                            return m_directory;
                    }
                    public void setDirectory(String v) {
                            m_directory = StringUtils.checkStringLength(v, 1000);
                    }
                public String getCompanyUrl() {
                            return m_companyUrl;
                    }
                    public void setCompanyUrl(String v) {
                            m_companyUrl = StringUtils.checkStringLength(v, 200);
                    }

    /**
     * Prints every field on its own quoted line between "<== object 'GenSecCmpCompany'" and "==>",
     * so an empty string shows as ''.
     */
    public String toString()
    {
        return new StringBuffer().append("<== object 'GenSecCmpCompany'\n")
                .append("    m_companyId = '").append(m_companyId).append("'\n")
                .append("    m_companyName = '").append(m_companyName).append("'\n")
                .append("    m_companyCode = '").append(m_companyCode).append("'\n")
                .append("    m_companyType = '").append(m_companyType).append("'\n")
                .append("    m_directory = '").append(m_directory).append("'\n")
                .append("    m_companyUrl = '").append(m_companyUrl).append("'\n")
                .append("==>\n").toString();
    }
    /**
     * Uses Object.clone, so the copy shares the same String instances; since Strings are
     * immutable, changing a field on one copy does not affect the other.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
