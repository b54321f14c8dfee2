/*
 * Holds one profile-info row: company, user and profile ids, a profile name and a long start time.
 * Ids and start time default to -1 and the name to an empty string.
 */
package common.gendb;

import common.util.StringUtils;

// Pojo for database table 'ppiProfileInfo'
public class GenPfmPpiProfileInfo implements Cloneable
{
    protected int m_companyId;
    protected int m_userId;
    protected int m_profileId;
    protected String m_profileName;
    protected long m_startTime;

    /**
     * Each int id starts at -1 and the start time at -1L; the name starts empty rather than null.
     */
    public GenPfmPpiProfileInfo() {
        m_companyId = -1;
        m_userId = -1;
        m_profileId = -1;
        m_profileName = "";
        m_startTime = -1L;
    }

    public GenPfmPpiProfileInfo(
        int companyId$,
        int userId$,
        int profileId$,
        String profileName$,
        long startTime$
    ) {
        m_companyId = -1;
        m_userId = -1;
        m_profileId = -1;
        m_profileName = "";
        m_startTime = -1L;
        m_companyId = companyId$;
        m_userId = userId$;
        m_profileId = profileId$;
        // The name passes through StringUtils.checkString with "" and then checkStringLength with
        // 128, the declared length limit for this field.
        m_profileName = StringUtils.checkStringLength(StringUtils.checkString(profileName$, ""), 128);
        m_startTime = startTime$;
    }

    public int getCompanyId()
    {
        return m_companyId;
    }

    public void setCompanyId(int companyId$)
    {
        m_companyId = companyId$;
    }

    public int getUserId()
    {
        return m_userId;
    }

    public void setUserId(int userId$)
    {
        m_userId = userId$;
    }

    public int getProfileId()
    {
        return m_profileId;
    }

    public void setProfileId(int profileId$)
    {
        m_profileId = profileId$;
    }

    public String getProfileName()
    {
        return m_profileName;
    }

    public void setProfileName(String profileName$)
    {
        // Unlike the constructor, the setter applies only checkStringLength and not checkString.
        // The 128 limit appears in both places, so change them together.
        m_profileName = StringUtils.checkStringLength(profileName$, 128);
    }

    public long getStartTime()
    {
        return m_startTime;
    }

    public void setStartTime(long startTime$)
    {
        m_startTime = startTime$;
    }

    /**
     * Prints each field on its own line in the form m_userId = '12', between '<== object' and
     * '==>' marker lines.
     */
    public String toString()
    {
        String newline = "\n";
        return new StringBuffer()
            .append("<== object 'GenPfmPpiProfileInfo'")
            .append(newline)
            .append("    m_companyId = '")
            .append(m_companyId)
            .append("'")
            .append(newline)
            .append("    m_userId = '")
            .append(m_userId)
            .append("'")
            .append(newline)
            .append("    m_profileId = '")
            .append(m_profileId)
            .append("'")
            .append(newline)
            .append("    m_profileName = '")
            .append(m_profileName)
            .append("'")
            .append(newline)
            .append("    m_startTime = '")
            .append(m_startTime)
            .append("'")
            .append(newline)
            .append("==>")
            .append(newline)
            .toString();
    }

    /**
     * Object.clone copies the primitive fields and shares the profile name reference; String can't
     * be changed, so the two objects stay independent.
     */
    public Object clone()
        throws CloneNotSupportedException
    {
        return super.clone();
    }

    /**
     * Shared zero-length array of this type.
     */
    public static final GenPfmPpiProfileInfo EMPTY_ARRAY[] = new GenPfmPpiProfileInfo[0];

}
