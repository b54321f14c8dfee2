/*
 * Holds one category-map detail record: company, categmap and detail ids, plus file attribute,
 * isregexp and expression strings. Unset fields are -1 and "". The full constructor first passes
 * each string through StringUtils.checkString with "" as the default, then through
 * checkStringLength with limits of 300, 5 and 300. The setters apply only the length check.
 * toString lists every field, and clone makes a field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenCtgCmdCategmapDetail implements Cloneable {
    protected int m_companyId;
    protected int m_categmapId;
    protected int m_detailId;
    protected String m_fileAttr;
    protected String m_isregexp;
    protected String m_expression;
    /**
     * This shared zero-length array serves as the typed array for toArray calls and as an empty
     * result.
     */
    public static final GenCtgCmdCategmapDetail[] EMPTY_ARRAY;
    
    public GenCtgCmdCategmapDetail()
    {
        this.m_companyId = -1;
        this.m_categmapId = -1;
        this.m_detailId = -1;
        this.m_fileAttr = "";
        this.m_isregexp = "";
        this.m_expression = "";
    }
    
    public GenCtgCmdCategmapDetail(final int companyId, final int categmapId, final int detailId, final String fileAttr, final String isregexp, final String expression)
    {
        this.m_companyId = -1;
        this.m_categmapId = -1;
        this.m_detailId = -1;
        this.m_fileAttr = "";
        this.m_isregexp = "";
        this.m_expression = "";
        this.m_companyId = companyId;
        this.m_categmapId = categmapId;
        this.m_detailId = detailId;
        // The same limits of 300, 5 and 300 are used again in the matching setters below.
        this.m_fileAttr = StringUtils.checkStringLength(StringUtils.checkString(fileAttr, ""), 300);
        this.m_isregexp = StringUtils.checkStringLength(StringUtils.checkString(isregexp, ""), 5);
        this.m_expression = StringUtils.checkStringLength(StringUtils.checkString(expression, ""), 300);
    }
    
    public int getCompanyId() {
        return this.m_companyId;
    }
    
    public void setCompanyId(final int companyId) {
        this.m_companyId = companyId;
    }
    
    public int getCategmapId() {
        return this.m_categmapId;
    }
    
    public void setCategmapId(final int categmapId) {
        this.m_categmapId = categmapId;
    }
    
    public int getDetailId() {
        return this.m_detailId;
    }
    
    public void setDetailId(final int detailId) {
        this.m_detailId = detailId;
    }
    
    public String getFileAttr() {
        return this.m_fileAttr;
    }
    
    /**
     * Unlike the constructor, this skips the checkString default step, so the argument goes
     * directly to checkStringLength.
     */
    public void setFileAttr(final String fileAttr) {
        this.m_fileAttr = StringUtils.checkStringLength(fileAttr, 300);
    }
    
    public String getIsregexp() {
        return this.m_isregexp;
    }
    
    public void setIsregexp(final String isregexp) {
        this.m_isregexp = StringUtils.checkStringLength(isregexp, 5);
    }
    
    public String getExpression() {
        return this.m_expression;
    }
    
    public void setExpression(final String expression) {
        this.m_expression = StringUtils.checkStringLength(expression, 300);
    }
    
    public String toString() {
        return new StringBuffer().append("<== object 'GenCtgCmdCategmapDetail'\n    m_companyId = '").append(this.m_companyId).append("'\n").append("    m_categmapId = '").append(this.m_categmapId).append("'\n").append("    m_detailId = '").append(this.m_detailId).append("'\n").append("    m_fileAttr = '").append(this.m_fileAttr).append("'\n").append("    m_isregexp = '").append(this.m_isregexp).append("'\n").append("    m_expression = '").append(this.m_expression).append("'\n").append("==>\n").toString();
    }
    
    @Override
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    static {
        EMPTY_ARRAY = new GenCtgCmdCategmapDetail[0];
    }
}
