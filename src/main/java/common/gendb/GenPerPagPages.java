/*
 * Holds one row of the pages table as a mutable value object: three int ids and a page name, with
 * -1 and "" as the unset values. The table class builds instances from result sets through the
 * four-argument constructor. It reads them back through the getters to bind insert and update
 * parameters.
 */
package common.gendb;

import common.util.StringUtils;

/**
* The <code>GenPerPagPages</code> stores information that is used in GenPerPagPages.
*/
public class GenPerPagPages implements Cloneable
{
    /**
     * Zero-length array the table class passes to toArray as the type token for typed result
     * arrays.
     */
    public static final GenPerPagPages[] EMPTY_ARRAY;
    protected int m_companyId;
    protected int m_userId;
    protected int m_pageId;
    protected String m_pageName;
    
    public GenPerPagPages() {
        this.m_companyId = -1;
        this.m_userId = -1;
        this.m_pageId = -1;
        this.m_pageName = "";
    }
    
    public GenPerPagPages(final int m_companyId, final int m_userId, final int m_pageId, final String s) {
        // Fields are first reset to their defaults and then overwritten by the arguments; the name
        // goes through StringUtils.checkString with an empty-string fallback, then
        // checkStringLength with limit 100, the width of the pag_page_name column.
        this.m_companyId = -1;
        this.m_userId = -1;
        this.m_pageId = -1;
        this.m_pageName = "";
        this.m_companyId = m_companyId;
        this.m_userId = m_userId;
        this.m_pageId = m_pageId;
        this.m_pageName = StringUtils.checkStringLength(StringUtils.checkString(s, ""), 100);
    }
    
    public int getCompanyId() {
        return this.m_companyId;
    }
    
    public void setCompanyId(final int m_companyId) {
        this.m_companyId = m_companyId;
    }
    
    public int getUserId() {
        return this.m_userId;
    }
    
    public void setUserId(final int m_userId) {
        this.m_userId = m_userId;
    }
    
    public int getPageId() {
        return this.m_pageId;
    }
    
    public void setPageId(final int m_pageId) {
        this.m_pageId = m_pageId;
    }
    
    public String getPageName() {
        return this.m_pageName;
    }
    
    /**
     * The setter applies only checkStringLength with limit 100, not the checkString step the
     * constructor uses.
     */
    public void setPageName(final String s) {
        this.m_pageName = StringUtils.checkStringLength(s, 100);
    }
    
    public String toString() {
        final StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenPerPagPages'\n");
        sb.append("    m_companyId = '").append(this.m_companyId).append("'\n");
        sb.append("    m_userId = '").append(this.m_userId).append("'\n");
        sb.append("    m_pageId = '").append(this.m_pageId).append("'\n");
        sb.append("    m_pageName = '").append(this.m_pageName).append("'\n");
        sb.append("==>\n");
        return sb.toString();
    }
    
    /**
     * super.clone copies the fields; since they are ints and immutable Strings, the copy shares
     * nothing that can change.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
    
    static {
        EMPTY_ARRAY = new GenPerPagPages[0];
    }
}
