/*
 * Holds one user row in memory: ids, flags, name, password and contact fields. The no-argument
 * constructor defaults each field to -1 or an empty string. The full constructor runs every String
 * through StringUtils.checkString with an empty-string fallback and then through
 * StringUtils.checkStringLength with a per-field cap, whereas the setters call only
 * checkStringLength with the same caps. Int fields are stored unchanged. toString lists all
 * fifteen fields, and clone makes a field-by-field copy through Object.clone.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecScuUser implements Cloneable
{
    // ---------------------------------------- static vars -------------------------------------
    public static final GenSecScuUser[] EMPTY_ARRAY = new GenSecScuUser[0];

    // ---------------------------------------- members ----------------------------------------- //

    protected int m_userId;
    protected String m_active;
    protected String m_username;
    protected String m_password;
    protected String m_firstName;
    protected String m_lastName;
    protected int m_companyId;
    protected String m_userPhone;
    protected String m_userAddress;
    protected String m_userEmail;
    protected String m_userTitle;
    protected String m_userFax;
    protected int m_logFlag;
    protected String m_ldapFlag;
    protected String m_notifyEmail;


    // ------------------------------------ 'tors ------------------------------------------------//

    public GenSecScuUser()
    {
        // No-argument defaults are -1 for each int field and an empty string for each String
        // field, so an object built this way holds no null.
        m_userId = -1;
        m_active = "";
        m_username = "";
        m_password = "";
        m_firstName = "";
        m_lastName = "";
        m_companyId = -1;
        m_userPhone = "";
        m_userAddress = "";
        m_userEmail = "";
        m_userTitle = "";
        m_userFax = "";
        m_logFlag = -1;
        m_ldapFlag = "";
        m_notifyEmail = "";
    }

    public GenSecScuUser(int userId,
                         String active,
                         String username,
                         String password,
                         String firstName,
                         String lastName,
                         int companyId,
                         String userPhone,
                         String userAddress,
                         String userEmail,
                         String userTitle,
                         String userFax,
                         int logFlag,
                         String ldapFlag,
                         String notifyEmail)
    {
        // userId, companyId and logFlag are copied as given, with no range check.
        m_userId = userId;
        // The inner call is given the empty string as its fallback and the outer call applies the
        // cap. The caps are 1 for the two flags; 20 for username, phone and fax; 32 for password;
        // 40 for email, title and notify email; 100 for each name; and 200 for address.
        m_active = StringUtils.checkStringLength(StringUtils.checkString(active, ""), 1);
        m_username = StringUtils.checkStringLength(StringUtils.checkString(username, ""), 20);
        m_password = StringUtils.checkStringLength(StringUtils.checkString(password, ""), 32);
        m_firstName = StringUtils.checkStringLength(StringUtils.checkString(firstName, ""), 100);
        m_lastName = StringUtils.checkStringLength(StringUtils.checkString(lastName, ""), 100);
        m_companyId = companyId;
        m_userPhone = StringUtils.checkStringLength(StringUtils.checkString(userPhone, ""), 20);
        m_userAddress = StringUtils.checkStringLength(StringUtils.checkString(userAddress, ""), 200);
        m_userEmail = StringUtils.checkStringLength(StringUtils.checkString(userEmail, ""), 40);
        m_userTitle = StringUtils.checkStringLength(StringUtils.checkString(userTitle, ""), 40);
        m_userFax = StringUtils.checkStringLength(StringUtils.checkString(userFax, ""), 20);
        m_logFlag = logFlag;
        m_ldapFlag = StringUtils.checkStringLength(StringUtils.checkString(ldapFlag, ""), 1);
        m_notifyEmail = StringUtils.checkStringLength(StringUtils.checkString(notifyEmail, ""), 40);
    }

    // --------------------------------------- getter/setter -----------------------------------------


    public int getUserId()
    {
        return m_userId;
    }


    public void setUserId(int userId)
    {
        // No validation; any int, including the -1 default, is accepted.
        m_userId = userId;
    }


    public String getActive()
    {
        return m_active;
    }


    public void setActive(String active)
    {
        // The setters apply only the length cap and skip the checkString step the constructor
        // uses, so a null passed here goes straight to checkStringLength.
        m_active = StringUtils.checkStringLength(active, 1);
    }


    public String getUsername()
    {
        return m_username;
    }


    public void setUsername(String username)
    {
        m_username = StringUtils.checkStringLength(username, 20);
    }


    public String getPassword()
    {
        return m_password;
    }


    public void setPassword(String password)
    {
        // Same 32 cap as in the constructor, so both paths bound the password field equally.
        m_password = StringUtils.checkStringLength(password, 32);
    }


    public String getFirstName()
    {
        return m_firstName;
    }


    public void setFirstName(String firstName)
    {
        m_firstName = StringUtils.checkStringLength(firstName, 100);
    }


    public String getLastName()
    {
        return m_lastName;
    }


    public void setLastName(String lastName)
    {
        m_lastName = StringUtils.checkStringLength(lastName, 100);
    }


    public int getCompanyId()
    {
        return m_companyId;
    }


    public void setCompanyId(int companyId)
    {
        m_companyId = companyId;
    }


    public String getUserPhone()
    {
        return m_userPhone;
    }


    public void setUserPhone(String userPhone)
    {
        m_userPhone = StringUtils.checkStringLength(userPhone, 20);
    }


    public String getUserAddress()
    {
        return m_userAddress;
    }


    public void setUserAddress(String userAddress)
    {
        m_userAddress = StringUtils.checkStringLength(userAddress, 200);
    }


    public String getUserEmail()
    {
        return m_userEmail;
    }


    public void setUserEmail(String userEmail)
    {
        m_userEmail = StringUtils.checkStringLength(userEmail, 40);
    }


    public String getUserTitle()
    {
        return m_userTitle;
    }


    public void setUserTitle(String userTitle)
    {
        m_userTitle = StringUtils.checkStringLength(userTitle, 40);
    }


    public String getUserFax()
    {
        return m_userFax;
    }


    public void setUserFax(String userFax)
    {
        m_userFax = StringUtils.checkStringLength(userFax, 20);
    }


    public int getLogFlag()
    {
        return m_logFlag;
    }


    public void setLogFlag(int logFlag)
    {
        // Stored unchanged; -1 is the value the no-argument constructor uses.
        m_logFlag = logFlag;
    }


    public String getLdapFlag()
    {
        return m_ldapFlag;
    }


    public void setLdapFlag(String ldapFlag)
    {
        // 1-character cap, the same as for m_active.
        m_ldapFlag = StringUtils.checkStringLength(ldapFlag, 1);
    }


    public String getNotifyEmail()
    {
        return m_notifyEmail;
    }


    public void setNotifyEmail(String notifyEmail)
    {
        m_notifyEmail = StringUtils.checkStringLength(notifyEmail, 40);
    }

    // --------------------------------------- Overidden methods -----------------------------------------

    public String toString()
    {
        // Prints every field, m_password included, between single quotes, one field per line,
        // framed by the <== and ==> lines.
        return new StringBuffer().append("<== object 'GenSecScuUser'\n").append("    m_userId = '").
                append(m_userId).append("'\n").append("    m_active = '").
                append(m_active).append("'\n").append("    m_username = '").
                append(m_username).append("'\n").append("    m_password = '").
                append(m_password).append("'\n").append("    m_firstName = '").
                append(m_firstName).append("'\n").append("    m_lastName = '").
                append(m_lastName).append("'\n").append("    m_companyId = '").
                append(m_companyId).append("'\n").append("    m_userPhone = '").
                append(m_userPhone).append("'\n").append("    m_userAddress = '").
                append(m_userAddress).append("'\n").append("    m_userEmail = '").
                append(m_userEmail).append("'\n").append("    m_userTitle = '").
                append(m_userTitle).append("'\n").append("    m_userFax = '").
                append(m_userFax).append("'\n").append("    m_logFlag = '").
                append(m_logFlag).append("'\n").append("    m_ldapFlag = '").
                append(m_ldapFlag).append("'\n").append("    m_notifyEmail = '").
                append(m_notifyEmail).append("'\n").append("==>\n").toString();
    }


    public Object clone() throws CloneNotSupportedException
    {
        // Object.clone copies each field value, so the copy shares the original's String objects.
        // Because Strings are immutable, calling a setter on the copy does not affect the
        // original.
        return super.clone();
    }

}
