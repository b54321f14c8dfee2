/*
 * Holds one user setting: company id, user id, a user-settable field limited to length 1, and
 * setting, instance and value strings limited to 100, 100 and 3000. The full constructor passes
 * each string through checkString with default "" and then checkStringLength. The setters apply
 * only the length check. Ints default to -1 and strings to "" when the no-argument constructor is
 * used.
 */
package common.gendb;

/**
 * Object Name : GenSecUstUserSetting.java
 * Class : GenSecUstUserSetting
 */
public class GenSecUstUserSetting implements Cloneable
{
    /**
     * Shared zero-length array, usable as the typed target for toArray.
     */
    public static final GenSecUstUserSetting[] EMPTY_ARRAY = new GenSecUstUserSetting[0];
    protected int m_companyId = -1;
    protected int m_userId = -1;
    protected String m_userSettable = "";
    protected String m_setting = "";
    protected String m_instance = "";
    protected String m_value = "";
    
    public GenSecUstUserSetting(){}
    
    public GenSecUstUserSetting(int companyId, int userId, String userSettable, String setting, 
                                String instance, String value) 
    { 
        m_companyId = companyId;
        m_userId = userId;
        m_userSettable = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(userSettable, ""), 1);
        m_setting = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(setting, ""), 100);
        m_instance = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(instance, ""), 100);
        m_value = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(value, ""), 3000);
    }
    
    public int getCompanyId()
    {
        return m_companyId;
    }
    
    public void setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }
    
    public int getUserId()
    {
        return m_userId;
    }
    
    public void setUserId(int userId)
    {
        m_userId = userId;
    }
    
    public String getUserSettable()
    {
        return m_userSettable;
    }
    
    /**
     * Skips the checkString step the constructor applies, so the argument goes straight to
     * checkStringLength.
     */
    public void setUserSettable(String userSettable)
    {
        m_userSettable = common.util.StringUtils.checkStringLength(userSettable, 1);
    }
    
    public String getSetting()
    {
        return m_setting;
    }
    
    public void setSetting(String setting)
    {
        m_setting = common.util.StringUtils.checkStringLength(setting, 100);
    }
    
    public String getInstance()
    {
        return m_instance;
    }
    
    public void setInstance(String instance)
    {
        m_instance = common.util.StringUtils.checkStringLength(instance, 100);
    }
    
    public String getValue()
    {
        return m_value;
    }
    
    public void setValue(String value)
    {
        m_value = common.util.StringUtils.checkStringLength(value, 3000);
    }
    
    public String toString()
    {
        return "<== " + "object 'GenSecUstUserSetting'\n" +
               "    m_companyId = '" + m_companyId + "'\n" +
               "    m_userId = '" + m_userId + "'\n" +
               "    m_userSettable = '" + m_userSettable + "'\n" +
               "    m_setting = '" + m_setting + "'\n" +
               "    m_instance = '" + m_instance + "'\n" +
               "    m_value = '" + m_value + "'\n" +
               "==>\n";
    }
    
    /**
     * Object.clone makes a field-by-field copy; every field is an int or a String, so the copy
     * shares nothing mutable with the original.
     */
    public Object clone() throws CloneNotSupportedException
    {
        return super.clone();
    }
}
