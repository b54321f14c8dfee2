/*
 * Holds one distribution group: a company id, a group id and a name of at most 100 characters. The
 * fields start as -1, -1 and an empty string. The constructor and the setter handle the name
 * slightly differently.
 */
package common.gendb;

import common.util.StringUtils;

public class GenDisDgpDistributionGroup implements Cloneable {

    /**
     * A shared zero-length array, usable as a typed toArray argument or as an empty result.
     */
    public static final GenDisDgpDistributionGroup[] EMPTY_ARRAY = new GenDisDgpDistributionGroup[0];

    protected int m_companyId = -1;
    protected int m_distributionGroupId = -1;
    protected String m_distributionGroupName = "";

    public GenDisDgpDistributionGroup() {
    }


    public GenDisDgpDistributionGroup(int _companyId, int _distributionGroupId, String _distributionGroupName) {
        this.m_companyId = _companyId;
        this.m_distributionGroupId = _distributionGroupId;
        // Runs the name through checkString with an empty-string fallback before cutting it to 100
        // characters. The setter skips that first step, so the same input can end up stored
        // differently.
        this.m_distributionGroupName = StringUtils.checkStringLength(StringUtils.checkString(_distributionGroupName , ""), 100);
    }


    public int getCompanyId() {
        return this.m_companyId;
    }
    public void setCompanyId(int _companyId) {
        this.m_companyId = _companyId;
    }

    public int getDistributionGroupId() {
        return this.m_distributionGroupId;
    }
    public void setDistributionGroupId(int _distributionGroupId) {
        this.m_distributionGroupId = _distributionGroupId;
    }

    public String getDistributionGroupName() {
        return this.m_distributionGroupName;
    }
    public void setDistributionGroupName(String _distributionGroupName) {
        this.m_distributionGroupName = StringUtils.checkStringLength(_distributionGroupName , 100);
    }

    public String toString() {
        StringBuffer sb = new StringBuffer();
        return
            sb.append("<== object 'GenDisDgpDistributionGroup'\n")
                .append("    m_companyId = '").append(this.m_companyId).append("'\n")
                .append("    m_distributionGroupId = '").append(this.m_distributionGroupId).append("'\n")
                .append("    m_distributionGroupName = '").append(this.m_distributionGroupName).append("'\n")
                .append("==>\n")
                .toString();
    }

    /**
     * Object.clone copies each field, so the copy shares the same name String, which cannot
     * change.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
