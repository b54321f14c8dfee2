/*
 * Holds one row of the tpgc_pfr_preferences table as five int fields: company, instance, page,
 * module and order. Every field starts at -1. Fields are then set either through the five-argument
 * constructor, which the table class uses when it reads rows, or through the setters. toString
 * lists all five values. Because every field is a primitive, the copy made by clone shares nothing
 * with the original.
 */
package common.gendb;

/**
 * Java bean representing the 'GenPgcPfrPreferences' object.
 */
public class GenPgcPfrPreferences implements Cloneable 
{
   /**
     * An empty array of GenPgcPfrPreferences.
     */
    public static final GenPgcPfrPreferences[] EMPTY_ARRAY = new GenPgcPfrPreferences[0];
    
	/**
	 * Initializing constructor.
	 */
	public GenPgcPfrPreferences (
		int companyId, int instanceId,
		int pageId, int moduleId,
		int order
	) {
		// Arguments are stored as given with no range check, so -1 or any other int passes
		// straight through.
		m_companyId = companyId;
		m_instanceId = instanceId;
		m_pageId = pageId;
		m_moduleId = moduleId;
		m_order = order;
	}
    /**
     * Default constructor.
     */
    public GenPgcPfrPreferences () {
    }
    
    /**
     * column 'pfr_company_id'.
     */
    protected int m_companyId = -1;

	public int getCompanyId() {
		return m_companyId;
	}

	public void setCompanyId(int newCompanyId) {
		m_companyId = newCompanyId;
	}

    /**
     * column 'pfr_instance_id'.
     */
    protected int m_instanceId = -1;

	public int getInstanceId() {
		return m_instanceId;
	}

	public void setInstanceId(int newInstanceId) {
		m_instanceId = newInstanceId;
	}

    /**
     * column 'pfr_page_id'.
     */
    protected int m_pageId = -1;

	public int getPageId() {
		return m_pageId;
	}

	public void setPageId(int newPageId) {
		m_pageId = newPageId;
	}

    /**
     * column 'pfr_module_id'.
     */
    protected int m_moduleId = -1;

	public int getModuleId() {
		return m_moduleId;
	}

	public void setModuleId(int newModuleId) {
		m_moduleId = newModuleId;
	}

    /**
     * column 'pfr_order'.
     */
    protected int m_order = -1;

	public int getOrder() {
		return m_order;
	}

	public void setOrder(int newOrder) {
		m_order = newOrder;
	}


    /**
     * @see java.lang.Object#toString()
     */
    public String toString () {
        // Each field gets one line, with its value quoted, between the '<==' and '==>' markers;
        // for example, a bean made with the default constructor shows m_order = '-1'.
        return new StringBuffer()
            .append("<== object 'GenPgcPfrPreferences'\n")
            .append("    m_companyId = '").append(m_companyId).append("'\n")
            .append("    m_instanceId = '").append(m_instanceId).append("'\n")
            .append("    m_pageId = '").append(m_pageId).append("'\n")
            .append("    m_moduleId = '").append(m_moduleId).append("'\n")
            .append("    m_order = '").append(m_order).append("'\n")
            .append("==>\n")
            .toString();
    }

    /**
     * Clones the entity.
     */
    public Object clone()
    throws CloneNotSupportedException
    {
        // Object.clone succeeds only because the class implements Cloneable; without that marker
        // it would throw CloneNotSupportedException.
        return super.clone();
    }
}
