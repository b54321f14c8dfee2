package common.gendb;

import common.util.StringUtils;

import java.util.Date;

/**
 * The VerVersion object. 
 */
 public class GenCtgVerVersion implements Cloneable
{

	public static final GenCtgVerVersion[] EMPTY_ARRAY = new GenCtgVerVersion[0];
	
     /**
      * The -1 and "" values are what the no-arg constructor leaves in place.
      */
     protected int m_companyId = -1;    protected int m_objectId = -1;    protected String m_objectType = "";    protected int m_id = -1;    protected String m_name = "";    protected String m_type = "";    protected java.util.Date m_date;

    /**
     * Constructor.
     */
     public GenCtgVerVersion() { }

    /**
     * Constructor.
     */
	 public GenCtgVerVersion(
		int companyId
        , int objectId
        , String objectType
        , int id
        , String name
        , String type
        , java.util.Date date
     ) {
		    // The constructor maps a null string to "" before capping it. The setters only cap, so
		    // they can store null.
		    m_companyId = companyId;		m_objectId = objectId;		m_objectType = StringUtils.checkStringLength( StringUtils.checkString( objectType, "" ), 100 );		m_id = id;		m_name = StringUtils.checkStringLength( StringUtils.checkString( name, "" ), 100 );		m_type = StringUtils.checkStringLength( StringUtils.checkString( type, "" ), 100 );		m_date = date;
	 }
    /**
     * Get companyId.
     * @return companyId
     */
     public int getCompanyId() {
		    return m_companyId;
    }
    /**
     * Set companyId.
	 * @param  companyId the value to set.
     */
     public void setCompanyId(int companyId) {
		    m_companyId = companyId;
    }
    /**
     * Get objectId.
     * @return objectId
     */
     public int getObjectId() {
		    return m_objectId;
    }
    /**
     * Set objectId.
	 * @param  objectId the value to set.
     */
     public void setObjectId(int objectId) {
		    m_objectId = objectId;
    }
    /**
     * Get objectType.
     * @return objectType
     */
     public String getObjectType() {
		    return m_objectType;
    }
    /**
     * Set objectType.
	 * @param  objectType the value to set.
     */
     public void setObjectType(String objectType) {
		    // Does not replace null with "", unlike the constructor.
		    m_objectType = StringUtils.checkStringLength( objectType, 100 );
    }
    /**
     * Get id.
     * @return id
     */
     public int getId() {
		    return m_id;
    }
    /**
     * Set id.
	 * @param  id the value to set.
     */
     public void setId(int id) {
		    m_id = id;
    }
    /**
     * Get name.
     * @return name
     */
     public String getName() {
		    return m_name;
    }
    /**
     * Set name.
	 * @param  name the value to set.
     */
     public void setName(String name) {
		    m_name = StringUtils.checkStringLength( name, 100 );
    }
    /**
     * Get type.
     * @return type
     */
     public String getType() {
		    return m_type;
    }
    /**
     * Set type.
	 * @param  type the value to set.
     */
     public void setType(String type) {
		    m_type = StringUtils.checkStringLength( type, 100 );
    }
    /**
     * Get date.
     * @return date
     */
     public java.util.Date getDate() {
		    return m_date;
    }
    /**
     * Set date.
	 * @param  date the value to set.
     */
     public void setDate(java.util.Date date) {
		    m_date = date;
    }

   /**
     * To string.
     */
     public String toString() {
        StringBuffer rval = new StringBuffer("<== object 'GenCtgVerVersion'\n");
                    rval.append("    m_companyId = '")            .append( m_companyId)            .append( "'\n");                    rval.append("    m_objectId = '")            .append( m_objectId)            .append( "'\n");                    rval.append("    m_objectType = '")            .append( m_objectType)            .append( "'\n");                    rval.append("    m_id = '")            .append( m_id)            .append( "'\n");                    rval.append("    m_name = '")            .append( m_name)            .append( "'\n");                    rval.append("    m_type = '")            .append( m_type)            .append( "'\n");                    rval.append("    m_date = '")            .append( m_date)            .append( "'\n");            rval.append( "==>\n");
        return rval.toString();
    }

   /**
     * Clone, to create a copy of the object.
     */
     public Object clone() throws CloneNotSupportedException {
        Object rval = super.clone();
        return rval;
    }

}
