package common.gendb;

import common.util.StringUtils;

/**
 * This class represents a single sequence entry.
 */
public class GenCtgSeqSequence implements Cloneable
{
//INSTANCE VARS
protected int m_companyId = -1;
/**
 * -1 and "" are the values of an object made with the no-argument constructor.
 */
protected int m_objectId = -1;
protected String m_objectType = "";
protected String m_name = "";
protected long m_increment = -1;
protected long m_value = -1;
/**
 * Return the cloned GenCtgSeqSequence object
 */
public Object clone() throws CloneNotSupportedException
{
    // All fields are primitives or Strings, so the shallow copy shares no mutable state with the
    // original.
    return super.clone();
}
// Constructors 
/**
 * Creates a GenCtgSeqSequence.
 * @param aCompanyId  company id
 * @param aObjectId  object id
 * @param aObjectType  object type
 * @param aName  name
 * @param aIncrement  increment
 * @param aValue  value
 */
public GenCtgSeqSequence(int aCompanyId,
                         int aObjectId,
                         String aObjectType,
                         String aName,
                         long aIncrement,
                         long aValue)
{
    m_companyId = aCompanyId;
    m_objectId = aObjectId;
    // The constructor maps null to "" before applying the 100-character limit.
    m_objectType = StringUtils.checkString(aObjectType, "");
    m_objectType = StringUtils.checkStringLength(m_objectType, 100);
    m_name = StringUtils.checkString(aName, "");
    m_name = StringUtils.checkStringLength(m_name, 900);
    m_increment = aIncrement;
    m_value = aValue;
}
public GenCtgSeqSequence()
{
}
// GETTERS
public int getCompanyId()
{
    return m_companyId;
}
public int getObjectId()
{
    return m_objectId;
}
public String getObjectType()
{
    return m_objectType;
}
public String getName()
{
    return m_name;
}
public long getIncrement()
{
    return m_increment;
}
public long getValue()
{
    return m_value;
}
// SETTERS
public void setCompanyId( int aCompanyId )
{
    m_companyId = aCompanyId;
}
public void setObjectId( int aObjectId )
{
    m_objectId = aObjectId;
}
public void setObjectType( String aObjectType )
{
    // Unlike the constructor, the setters apply only the length limit, without the checkString
    // step.
    m_objectType = StringUtils.checkStringLength(aObjectType, 100);
}
public void setName( String aName )
{
    m_name = StringUtils.checkStringLength(aName, 900);
}
public void setIncrement( long aIncrement )
{
    m_increment = aIncrement;
}
public void setValue( long aValue )
{
    m_value = aValue;
}
/**
 * Return string value of the Java object of type 'class common.gendb.GenCtgSeqSequence'
 * @return String value of class
 */
public String toString()
{
    StringBuffer tmp = new StringBuffer();
    tmp.append( "<== " ).append( "object 'GenCtgSeqSequence'" ).append("\n");
    tmp.append( "    " ).append( "m_companyId" ).append( " = '" ).append( m_companyId ).append( "'" ).append("\n");
    tmp.append( "    " ).append( "m_objectId" ).append( " = '" ).append( m_objectId ).append( "'" ).append("\n");
    tmp.append( "    " ).append( "m_objectType" ).append( " = '" ).append( m_objectType ).append( "'" ).append("\n");
    tmp.append( "    " ).append( "m_name" ).append( " = '" ).append( m_name ).append( "'" ).append("\n");
    tmp.append( "    " ).append( "m_increment" ).append( " = '" ).append( m_increment ).append( "'" ).append("\n");
    tmp.append( "    " ).append( "m_value" ).append( " = '" ).append( m_value ).append( "'" ).append("\n");
    tmp.append( "==>" ).append("\n");
    return tmp.toString();
}
/**
 * Return empty GenCtgSeqSequence array.
 */
public static final GenCtgSeqSequence[] EMPTY_ARRAY = new GenCtgSeqSequence[0];
}
