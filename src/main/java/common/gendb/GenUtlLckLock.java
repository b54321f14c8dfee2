package common.gendb;

import common.util.StringUtils;

/**
 * One row of tutl_lck_lock. Field sizes mirror the column sizes: object type 50, type 1, thread
 * and jvm id 200.
 */
public class GenUtlLckLock implements Cloneable{

	public static final GenUtlLckLock[] EMPTY_ARRAY = new GenUtlLckLock[0];

	/**
	 * -1 and empty strings mark values never set; they match the table's read defaults for NULL
	 * columns.
	 */
	protected int m_objectId = -1;
	protected String m_objectType = "";
	protected String m_type = "";
	protected int m_readCounter = -1;
	protected String m_threadId = "";
	protected String m_jvmId = "";

	public GenUtlLckLock (){
		//default constructor does nothing
	}
	//data based constructor; null strings become empty
	public GenUtlLckLock
		(
			int p_objectId,
			String p_objectType,
			String p_type,
			int p_readCounter,
			String p_threadId,
			String p_jvmId
		)
	{
		m_objectId = p_objectId;
		// Null becomes an empty string before truncation, so constructed objects never hold null
		// strings. For example, a 60-character type value is cut to 50.
		m_objectType = StringUtils.checkStringLength(StringUtils.checkString(p_objectType, ""), 50);
		m_type = StringUtils.checkStringLength(StringUtils.checkString(p_type, ""), 1);
		m_readCounter = p_readCounter;
		m_threadId = StringUtils.checkStringLength(StringUtils.checkString(p_threadId, ""), 200);
		m_jvmId = StringUtils.checkStringLength(StringUtils.checkString(p_jvmId, ""), 200);
	}

	/**
	* Returns  value of the field: `OBJECT_ID`
	*/
	public int getObjectId(){
		return m_objectId;
	}

	/**
	* Sets  value of the field: `OBJECT_ID`
	* error checking should be taken care while calling this method
	*/
	public void setObjectId(int p_objectId){
		m_objectId = p_objectId;
	}

	/**
	* Returns  value of the field: `OBJECT_TYPE`
	*/
	public String getObjectType(){
		return m_objectType;
	}

	/**
	* Sets  value of the field: `OBJECT_TYPE`
	* error checking should be taken care while calling this method
	*/
	public void setObjectType(String p_objectType){
		// Unlike the constructor, the setters only limit length and do not turn null into an empty
		// string.
		m_objectType = StringUtils.checkStringLength(p_objectType, 50);
	}

	/**
	* Returns  value of the field: `TYPE`
	*/
	public String getType(){
		return m_type;
	}

	/**
	* Sets  value of the field: `TYPE`
	* error checking should be taken care while calling this method
	*/
	public void setType(String p_type){
		m_type = StringUtils.checkStringLength(p_type, 1);
	}

	/**
	* Returns  value of the field: `READ_COUNTER`
	*/
	public int getReadCounter(){
		return m_readCounter;
	}

	/**
	* Sets  value of the field: `READ_COUNTER`
	* error checking should be taken care while calling this method
	*/
	public void setReadCounter(int p_readCounter){
		m_readCounter = p_readCounter;
	}

	/**
	* Returns  value of the field: `THREAD_ID`
	*/
	public String getThreadId(){
		return m_threadId;
	}

	/**
	* Sets  value of the field: `THREAD_ID`
	* error checking should be taken care while calling this method
	*/
	public void setThreadId(String p_threadId){
		m_threadId = StringUtils.checkStringLength(p_threadId, 200);
	}

	/**
	* Returns  value of the field: `JVM_ID`
	*/
	public String getJvmId(){
		return m_jvmId;
	}

	/**
	* Sets  value of the field: `JVM_ID`
	* error checking should be taken care while calling this method
	*/
	public void setJvmId(String p_jvmId){
		m_jvmId = StringUtils.checkStringLength(p_jvmId, 200);
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer("");
		sb.append("<== object 'GenUtlLckLock'\n");
		sb.append("    m_objectId = '").append(m_objectId).append("'\n");
		sb.append("    m_objectType = '").append(m_objectType).append("'\n");
		sb.append("    m_type = '").append(m_type).append("'\n");
		sb.append("    m_readCounter = '").append(m_readCounter).append("'\n");
		sb.append("    m_threadId = '").append(m_threadId).append("'\n");
		sb.append("    m_jvmId = '").append(m_jvmId).append("'\n");
		sb.append("==>\n");
		return sb.toString();
	}
	/**
	 * Shallow copy, which is enough because every field is an int or an immutable String.
	 */
	public Object clone() throws CloneNotSupportedException{
		return super.clone();
	}
}
