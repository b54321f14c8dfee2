/*
 * Holds one preferences row as six int fields for company, instance, page, module, order and
 * minimized state. Each field starts at -1 when built with the no-argument constructor, the same
 * value the table class substitutes for SQL NULL. The setters let callers change fields before
 * passing the object to an insert or update call.
 */
package common.gendb;

public class GenPerPrfPreferences implements Cloneable
{

  protected int m_companyId=-1;

  protected int m_instanceId=-1;

  protected int m_pageId=-1;

  protected int m_moduleId=-1;

  protected int m_order=-1;

  protected int m_minimized=-1;


  public GenPerPrfPreferences( )
  {
    super();
  }
  public GenPerPrfPreferences( int companyId,
	 int instanceId,
	 int pageId,
	 int moduleId,
	 int order,
	 int minimized)
  {
    super();
    m_companyId = companyId;
    m_instanceId = instanceId;
    m_pageId = pageId;
    m_moduleId = moduleId;
    m_order = order;
    m_minimized = minimized;
  }

  public int getCompanyId() { return m_companyId; }

  public void setCompanyId (int companyId) { m_companyId = companyId; }

  public int getInstanceId() { return m_instanceId; }

  public void setInstanceId (int instanceId) { m_instanceId = instanceId; }

  public int getPageId() { return m_pageId; }

  public void setPageId (int pageId) { m_pageId = pageId; }

  public int getModuleId() { return m_moduleId; }

  public void setModuleId (int moduleId) { m_moduleId = moduleId; }

  public int getOrder() { return m_order; }

  public void setOrder (int order) { m_order = order; }

  public int getMinimized() { return m_minimized; }

  public void setMinimized (int minimized) { m_minimized = minimized; }


/**
 * Prints each field on its own line, quoted, between <== and ==> markers.
 */
public String toString( )
  {
    return( new StringBuffer()
		.append( "<== object 'GenPerPrfPreferences'\n" )
		.append( "    m_companyId = '" )
		.append( m_companyId )
		.append( "'\n" )
		.append( "    m_instanceId = '" )
		.append( m_instanceId )
		.append( "'\n" )
		.append( "    m_pageId = '" )
		.append( m_pageId )
		.append( "'\n" )
		.append( "    m_moduleId = '" )
		.append( m_moduleId )
		.append( "'\n" )
		.append( "    m_order = '" )
		.append( m_order )
		.append( "'\n" )
		.append( "    m_minimized = '" )
		.append( m_minimized )
		.append( "'\n" )
		.append( "==>\n"  )
		.toString( ));
  }
  /**
   * All fields are primitives, so the shallow copy from super.clone is a full copy.
   */
  public Object clone( ) throws CloneNotSupportedException
  {
    return( super.clone() );
  }

  /**
   * Zero-length array passed to toArray by the table class, so results come back typed as
   * GenPerPrfPreferences[].
   */
  public static final GenPerPrfPreferences [ ] EMPTY_ARRAY = 
	new GenPerPrfPreferences[0];

}
