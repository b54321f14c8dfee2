/*
 * Holds a catalog id and a container id as a pair of ints with plain accessors and a one-line
 * debug string; the fields are public, so they can also be written directly.
 */
package com.ibm.ccd.content.common;

// Pairs a catalog id with a container id.
class SelectionContainerInfo {
    public int m_ctgId, m_ctrId;

    public SelectionContainerInfo(int ctgId, int ctrId) {
        super();
        this.setCtgId(ctgId);
        this.setCtrId(ctrId);
    }

    public int getCtgId() {
        return m_ctgId;
    }

    public void setCtgId(int ctgId) {
        m_ctgId = ctgId;
    }

    public int getCtrId() {
        return m_ctrId;
    }

    public void setCtrId(int ctrId) {
        m_ctrId = ctrId;
    }

    /**
     * For example, ctgId 5 and ctrId 7 print as "<= ----------  SelectionContainerInfo\tctgId =
     * 5\tctrId = 7--------- =>".
     */
    public String toString() {
        StringBuffer str = new StringBuffer();
        str.append("<= ----------  SelectionContainerInfo");
        str.append("\tctgId = " + this.getCtgId());
        str.append("\tctrId = " + this.getCtrId());
        str.append("--------- =>");

        return str.toString();
    }

}
