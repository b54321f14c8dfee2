/*
 * Holds one page customization row as a company id, a page id and a page name. The ints start at
 * -1 and the name starts as an empty string. Both the constructor and setPageName pass the name
 * through StringUtils.checkStringLength with a limit of 100, but only the constructor first
 * applies checkString with an empty default. The copy made by clone shares the same name String.
 */
package common.gendb;

import common.util.StringUtils;

/**
 * Java bean representing the 'GenPgcPgcPageCustomization' object.
 */
public class GenPgcPgcPageCustomization implements Cloneable 
{
   /**
     * An empty array of GenPgcPgcPageCustomization.
     */
    public static final GenPgcPgcPageCustomization[] EMPTY_ARRAY = new GenPgcPgcPageCustomization[0];
    
	/**
	 * Initializing constructor.
	 */
	public GenPgcPgcPageCustomization (
		int companyId, int pageId,
		String pageName
	) {
		m_companyId = companyId;
		m_pageId = pageId;
		/* null becomes empty, then the length limit is enforced */
		m_pageName = StringUtils.checkStringLength(StringUtils.checkString(pageName, ""), 100);		
	}
    /**
     * Default constructor.
     */
    public GenPgcPgcPageCustomization () {
    }
    
    protected int m_companyId = -1;

	public int getCompanyId() {
		return m_companyId;
	}

	public void setCompanyId(int newCompanyId) {
		m_companyId = newCompanyId;
	}
	
    protected int m_pageId = -1;

	public int getPageId() {
		return m_pageId;
	}

	public void setPageId(int newPageId) {
		m_pageId = newPageId;
	}
	
    protected String m_pageName = "";

	public String getPageName() {
		return m_pageName;
	}

	public void setPageName(String newPageName) {
		/* enforce the length limit */
		newPageName = StringUtils.checkStringLength(newPageName, 100);
		
		// No checkString default is applied here, so what gets stored for a null argument is
		// whatever checkStringLength returns, not a forced empty string.
		m_pageName = newPageName;
	}
	

    /**
     * @see java.lang.Object#toString()
     */
    public String toString () {
        return new StringBuffer()
            .append("<== object 'GenPgcPgcPageCustomization'\n")
            .append("    m_companyId = '").append(m_companyId).append("'\n")
            .append("    m_pageId = '").append(m_pageId).append("'\n")
            .append("    m_pageName = '").append(m_pageName).append("'\n")
            .append("==>\n")
            .toString();
    }

    /**
     * Clones the entity.
     */
    public Object clone()
    throws CloneNotSupportedException
    {
        // The copy holds the same page name String, which is immutable, so renaming one bean
        // through setPageName does not change the other.
        return super.clone();
    }
}
