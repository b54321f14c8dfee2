/*
 * Holds one status-to-image mapping for an object type within a company and object container, as a
 * mutable bean with getters, setters, a field-by-field toString and a shallow clone. The full
 * constructor runs each string through StringUtils.checkString with "" and then through
 * checkStringLength with limits 50, 300 and 500, while the setters apply only the length check.
 */
package common.gendb;

public class GenCtgSimStatusImageMap implements Cloneable {
    /**
     * Shared zero-length array, usable as the type argument to toArray.
     */
    public static final GenCtgSimStatusImageMap[] EMPTY_ARRAY = new GenCtgSimStatusImageMap[0];

    /**
     * An instance built with the no-arg constructor keeps -1 ids and empty strings until setters
     * run.
     */
    protected int	m_companyId = -1;
    protected int	m_objectContainerId = -1;
    protected String	m_objectType = "";
    protected String	m_status = "";
    protected String	m_imageUrl = "";
    
    public GenCtgSimStatusImageMap() {
    }
    public GenCtgSimStatusImageMap(int companyId, int objectContainerId, String objectType, String status, String imageUrl) {
        m_companyId = companyId;
        m_objectContainerId = objectContainerId;
        m_objectType = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(objectType, ""), 50);
        m_status = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(status, ""), 300);
        m_imageUrl = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(imageUrl, ""), 500);
    }
    public int getCompanyId() {
        return m_companyId;
    }
    public void setCompanyId(int p_field) {
        m_companyId = p_field;
    }
    public int getObjectContainerId() {
        return m_objectContainerId;
    }
    public void setObjectContainerId(int p_field) {
        m_objectContainerId = p_field;
    }
    public String getObjectType() {
        return m_objectType;
    }
    /**
     * Unlike the constructor, no checkString call happens here, so the argument goes straight to
     * the length check.
     */
    public void setObjectType(String p_field) {
        m_objectType = common.util.StringUtils.checkStringLength(p_field, 50);
    }
    public String getStatus() {
        return m_status;
    }
    public void setStatus(String p_field) {
        m_status = common.util.StringUtils.checkStringLength(p_field, 300);
    }
    public String getImageUrl() {
        return m_imageUrl;
    }
    public void setImageUrl(String p_field) {
        m_imageUrl = common.util.StringUtils.checkStringLength(p_field, 500);
    }
    /**
     * Prints each field as name = 'value' on its own line between the <== and ==> markers.
     */
    public String toString() {
        StringBuffer result = new StringBuffer();
        result.append("<== object 'GenCtgSimStatusImageMap'\n");
        result.append("    m_companyId = '").append(m_companyId).append("'\n");
        result.append("    m_objectContainerId = '").append(m_objectContainerId).append("'\n");
        result.append("    m_objectType = '").append(m_objectType).append("'\n");
        result.append("    m_status = '").append(m_status).append("'\n");
        result.append("    m_imageUrl = '").append(m_imageUrl).append("'\n");        
        result.append("==>\n");
        return (result.toString());
    }
    /**
     * Object.clone copies the fields one by one; the String fields are immutable, so sharing them
     * leaves the original unaffected.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
