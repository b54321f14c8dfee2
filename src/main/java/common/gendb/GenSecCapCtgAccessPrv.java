/*
 * Mutable value object for one row of access settings: company id, cap id, attribute group id and
 * a single-character viewable flag. The constructor and setters store values exactly as given,
 * with no checks. The ints start at -1 and the flag at '\0', the same values
 * GenSecCapCtgAccessPrvTable substitutes for SQL NULL.
 */
package common.gendb;

public class GenSecCapCtgAccessPrv implements Cloneable {
    protected int m_companyId = -1;

    protected int m_capId = -1;

    protected int m_attrGroupId = -1;

    protected char m_viewable = '\0';

    /**
     * Shared zero-length array passed to ArrayList.toArray, so result arrays have this element
     * type.
     */
    public static final GenSecCapCtgAccessPrv[] EMPTY_ARRAY = new GenSecCapCtgAccessPrv[0];

    public GenSecCapCtgAccessPrv() {
    }

    public GenSecCapCtgAccessPrv(int companyId,
                                 int capId,
                                 int attrGroupId,
                                 char viewable) {
        m_companyId = companyId;
        m_capId = capId;
        m_attrGroupId = attrGroupId;
        m_viewable = viewable;
    }

    public int getCompanyId() {
        return m_companyId;
    }

    public void setCompanyId(int v) {
        m_companyId = v;
    }

    public int getCapId() {
        return m_capId;
    }

    public void setCapId(int v) {
        m_capId = v;
    }

    public int getAttrGroupId() {
        return m_attrGroupId;
    }

    public void setAttrGroupId(int v) {
        m_attrGroupId = v;
    }

    public char getViewable() {
        return m_viewable;
    }

    public void setViewable(char v) {
        m_viewable = v;
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenSecCapCtgAccessPrv'\n");
        sb.append("    m_companyId = '").append(m_companyId).append("'\n");
        sb.append("    m_capId = '").append(m_capId).append("'\n");
        sb.append("    m_attrGroupId = '").append(m_attrGroupId).append("'\n");
        sb.append("    m_viewable = '").append(m_viewable).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }

    /**
     * Object.clone makes a shallow copy, and since every field is a primitive, the copy is fully
     * independent of the original.
     */
    public Object clone() throws java.lang.CloneNotSupportedException {
        return super.clone();
    }
}
