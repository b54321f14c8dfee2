/*
 * Holds one attribute-group row with its group id, company id and name, where -1 marks an unset id
 * and the name defaults to an empty string. The table class turns database rows into these objects
 * and reads their fields back out to bind parameters for inserts.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSynAgrAttrGroup implements Cloneable
{
public static final GenSynAgrAttrGroup[] EMPTY_ARRAY = new GenSynAgrAttrGroup[0];
protected int m_attrGroupId = -1;
protected int m_cmpId = -1;
protected String m_attrGroupName = "";

public GenSynAgrAttrGroup()
{

}

public GenSynAgrAttrGroup(int attrGroupId,
                        int cmpId,
                        String attrGroupName)
{

    m_attrGroupId = attrGroupId;
    m_cmpId = cmpId;
    // A null name becomes an empty string before StringUtils.checkStringLength applies the limit
    // of 100, which matches the varchar2(100) column defined for agr_attr_group_name.
    m_attrGroupName = StringUtils.checkStringLength( StringUtils.checkString( attrGroupName, "") , 100);

}

public int getAttrGroupId()
{
    return m_attrGroupId;
}

public void setAttrGroupId(int attrGroupId) { m_attrGroupId = attrGroupId; }

public int getCmpId()
{
    return m_cmpId;
}

public void setCmpId(int cmpId) { m_cmpId = cmpId; }

public String getAttrGroupName()
{
    return m_attrGroupName;
}

/**
 * This setter passes the value straight to checkStringLength with the same limit of 100, without
 * the checkString null default the constructor applies.
 */
public void setAttrGroupName(String attrGroupName) { m_attrGroupName = StringUtils.checkStringLength(attrGroupName, 100); }

public String toString()
{
    StringBuffer sb = new StringBuffer();
    sb.append( "<== object 'GenSynAgrAttrGroup'" + '\n');
    sb.append( "    m_attrGroupId = '" + m_attrGroupId + "'" + '\n');
    sb.append( "    m_cmpId = '" + m_cmpId + "'" + '\n');
    sb.append( "    m_attrGroupName = '" + m_attrGroupName + "'" + '\n');
    sb.append( "==>" + '\n');
    return sb.toString();
}

/**
 * Object.clone copies the two ints and the String reference, and Strings are immutable, so
 * changing a field through a setter on the copy leaves the original as it was.
 */
public Object clone() throws CloneNotSupportedException
{
        return super.clone();
    }

}
