/*
 * Holds one object-action row in memory: an id, name, description, object type id, company type
 * and default flag. The full constructor passes each string through StringUtils.checkString with
 * an empty default and then StringUtils.checkStringLength with limits of 60, 200, 1 and 1. The
 * setters apply only the length check. toString writes each field on its own line for logging, and
 * clone gives a field-by-field copy.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecOacObjectAction implements Cloneable
{
    /**
     * A shared zero-length array of this type, usable wherever a typed empty array is needed, for
     * example as the toArray argument.
     */
    public static final GenSecOacObjectAction[] EMPTY_ARRAY = new GenSecOacObjectAction[0];

    /**
     * Defaults for the no-argument constructor are -1 for ids and the empty string for text
     * fields.
     */
    protected int    m_id = -1;
    protected String m_name = "";
    protected String m_desc = "";
    protected int    m_objectTypeId = -1;
    protected String m_companyType = "";
    protected String m_defaultObg = "";

    public GenSecOacObjectAction(){
    }

    public GenSecOacObjectAction(int id, String name, String desc, int objectTypeId, String companyType, String defaultObg){
            m_id = id;
            m_name = StringUtils.checkStringLength(StringUtils.checkString(name, ""), 60);
            m_desc = StringUtils.checkStringLength(StringUtils.checkString(desc, ""), 200);
            m_objectTypeId = objectTypeId;
            m_companyType = StringUtils.checkStringLength(StringUtils.checkString(companyType, ""), 1);
            m_defaultObg = StringUtils.checkStringLength(StringUtils.checkString(defaultObg, ""), 1);
    }

    public int getId(){
        return m_id;
    }
    public void setId(int id){
        m_id = id;
    }

    public String getName(){
        return m_name;
    }
    /**
     * Unlike the constructor, the setters do not pass the value through checkString first.
     */
    public void setName(String name){
        m_name = StringUtils.checkStringLength(name, 60);
    }

    public String getDesc(){
        return m_desc;
    }
    public void setDesc(String desc){
        m_desc = StringUtils.checkStringLength(desc, 200);
    }

    public int getObjectTypeId(){
        return m_objectTypeId;
    }
    public void setObjectTypeId(int objectTypeId){
        m_objectTypeId = objectTypeId;
    }

    public String getCompanyType(){
        return m_companyType;
    }
    public void setCompanyType(String companyType){
        m_companyType = StringUtils.checkStringLength(companyType, 1);
    }

    public String getDefaultObg(){
        return m_defaultObg;
    }
    public void setDefaultObg(String defaultObg){
        m_defaultObg = StringUtils.checkStringLength(defaultObg, 1);
    }


    public String toString(){
        StringBuffer sb = new StringBuffer(64);

        sb.append("<== object 'GenSecOacObjectAction'\n");
        sb.append("    m_id = '");
        sb.append(m_id);
        sb.append("'\n");
        sb.append("    m_name = '");
        sb.append(m_name);
        sb.append("'\n");
        sb.append("    m_desc = '");
        sb.append(m_desc);
        sb.append("'\n");
        sb.append("    m_objectTypeId = '");
        sb.append(m_objectTypeId);
        sb.append("'\n");
        sb.append("    m_companyType = '");
        sb.append(m_companyType);
        sb.append("'\n");
        sb.append("    m_defaultObg = '");
        sb.append(m_defaultObg);
        sb.append("'\n");
        sb.append("==>\n");

        return sb.toString();
    }

    /**
     * Object.clone copies the field values as they are; the fields are ints and Strings, so the
     * copy and the original share no mutable state.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
