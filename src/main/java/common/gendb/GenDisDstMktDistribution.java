package common.gendb;

import common.util.StringUtils;

/**
 * This class represents a value object for a market distribution.
 */
public class GenDisDstMktDistribution implements Cloneable
{
    /**
     * Shared zero-length array, usable as the typed target for toArray.
     */
    public static final GenDisDstMktDistribution[] EMPTY_ARRAY = new GenDisDstMktDistribution[0];

    /**
     * The defaults -1 and "" match those used when NULL columns are read, so an unset field and a
     * NULL column look the same.
     */
    protected int m_companyId = -1;
    protected int m_distributionId = -1;
    protected String m_distributionName = "";
    protected String m_destination = "";
    protected String m_type = "";
    protected String m_email = "";
    protected String m_hostname = "";
    protected String m_userid = "";
    protected String m_password = "";
    protected String m_path = "";
    protected String m_from = "";
    protected String m_to = "";
    protected String m_sub = "";
    protected String m_localpath = "";

    /**
     * Default constructor, sets all fields to default values.
     */
    public GenDisDstMktDistribution()
    {
    }

    /**
     * Constructor for all fields; null strings become empty and
     * values are limited to the field lengths.
     */
    public GenDisDstMktDistribution(
        int companyId,
        int distributionId,
        String distributionName,
        String destination,
        String type,
        String email,
        String hostname,
        String userid,
        String password,
        String path,
        String from,
        String to,
        String sub,
        String localpath)
    {
       m_companyId = companyId;
       m_distributionId = distributionId;
       // A null argument is first turned into "" and then cut to the field limit, so after
       // construction no field is null.
       m_distributionName = StringUtils.checkString(distributionName, "");
       m_distributionName = StringUtils.checkStringLength(m_distributionName, 100);
       m_destination = StringUtils.checkString(destination, "");
       // The length limits here (1, 100, 500) are the only bound on these values. They must be
       // kept the same as the ones in the matching setters.
       m_destination = StringUtils.checkStringLength(m_destination, 1);
       m_type = StringUtils.checkString(type, "");
       m_type = StringUtils.checkStringLength(m_type, 1);
       m_email = StringUtils.checkString(email, "");
       m_email = StringUtils.checkStringLength(m_email, 100);
       m_hostname = StringUtils.checkString(hostname, "");
       m_hostname = StringUtils.checkStringLength(m_hostname, 100);
       m_userid = StringUtils.checkString(userid, "");
       m_userid = StringUtils.checkStringLength(m_userid, 100);
       m_password = StringUtils.checkString(password, "");
       m_password = StringUtils.checkStringLength(m_password, 100);
       m_path = StringUtils.checkString(path, "");
       m_path = StringUtils.checkStringLength(m_path, 500);
       m_from = StringUtils.checkString(from, "");
       m_from = StringUtils.checkStringLength(m_from, 100);
       m_to = StringUtils.checkString(to, "");
       m_to = StringUtils.checkStringLength(m_to, 100);
       m_sub = StringUtils.checkString(sub, "");
       m_sub = StringUtils.checkStringLength(m_sub, 100);
       m_localpath = StringUtils.checkString(localpath, "");
       m_localpath = StringUtils.checkStringLength(m_localpath, 500);
    }

    /**
     * Accessor method for field m_companyId.
     * @return the value for field m_companyId
     */
    public int getCompanyId()
    {
       return m_companyId;
    }

    /**
     * Set method for m_companyId.
     * @param companyId - field value.
     */
    public void setCompanyId(int companyId)
    {
       m_companyId = companyId;
    }

    /**
     * Accessor method for field m_distributionId.
     * @return the value for field m_distributionId
     */
    public int getDistributionId()
    {
       return m_distributionId;
    }

    /**
     * Set method for m_distributionId.
     * @param distributionId - field value.
     */
    public void setDistributionId(int distributionId)
    {
       m_distributionId = distributionId;
    }

    /**
     * Accessor method for field m_distributionName.
     * @return the value for field m_distributionName
     */
    public String getDistributionName()
    {
       return m_distributionName;
    }

    /**
     * Set method for m_distributionName.
     * @param distributionName - field value.
     */
    public void setDistributionName(String distributionName)
    {
       // Unlike the constructor, the setters do not map null to "", so a setter can leave a field
       // null. That depends on how checkStringLength handles null.
       m_distributionName = StringUtils.checkStringLength(distributionName, 100);
    }

    /**
     * Accessor method for field m_destination.
     * @return the value for field m_destination
     */
    public String getDestination()
    {
       return m_destination;
    }

    /**
     * Set method for m_destination.
     * @param destination - field value.
     */
    public void setDestination(String destination)
    {
       m_destination = StringUtils.checkStringLength(destination, 1);
    }

    /**
     * Accessor method for field m_type.
     * @return the value for field m_type
     */
    public String getType()
    {
       return m_type;
    }

    /**
     * Set method for m_type.
     * @param type - field value.
     */
    public void setType(String type)
    {
       m_type = StringUtils.checkStringLength(type, 1);
    }

    /**
     * Accessor method for field m_email.
     * @return the value for field m_email
     */
    public String getEmail()
    {
       return m_email;
    }

    /**
     * Set method for m_email.
     * @param email - field value.
     */
    public void setEmail(String email)
    {
       m_email = StringUtils.checkStringLength(email, 100);
    }

    /**
     * Accessor method for field m_hostname.
     * @return the value for field m_hostname
     */
    public String getHostname()
    {
       return m_hostname;
    }

    /**
     * Set method for m_hostname.
     * @param hostname - field value.
     */
    public void setHostname(String hostname)
    {
       m_hostname = StringUtils.checkStringLength(hostname, 100);
    }

    /**
     * Accessor method for field m_userid.
     * @return the value for field m_userid
     */
    public String getUserid()
    {
       return m_userid;
    }

    /**
     * Set method for m_userid.
     * @param userid - field value.
     */
    public void setUserid(String userid)
    {
       m_userid = StringUtils.checkStringLength(userid, 100);
    }

    /**
     * Accessor method for field m_password.
     * @return the value for field m_password
     */
    public String getPassword()
    {
       return m_password;
    }

    /**
     * Set method for m_password.
     * @param password - field value.
     */
    public void setPassword(String password)
    {
       m_password = StringUtils.checkStringLength(password, 100);
    }

    /**
     * Accessor method for field m_path.
     * @return the value for field m_path
     */
    public String getPath()
    {
       return m_path;
    }

    /**
     * Set method for m_path.
     * @param path - field value.
     */
    public void setPath(String path)
    {
       m_path = StringUtils.checkStringLength(path, 500);
    }

    /**
     * Accessor method for field m_from.
     * @return the value for field m_from
     */
    public String getFrom()
    {
       return m_from;
    }

    /**
     * Set method for m_from.
     * @param from - field value.
     */
    public void setFrom(String from)
    {
       m_from = StringUtils.checkStringLength(from, 100);
    }

    /**
     * Accessor method for field m_to.
     * @return the value for field m_to
     */
    public String getTo()
    {
       return m_to;
    }

    /**
     * Set method for m_to.
     * @param to - field value.
     */
    public void setTo(String to)
    {
       m_to = StringUtils.checkStringLength(to, 100);
    }

    /**
     * Accessor method for field m_sub.
     * @return the value for field m_sub
     */
    public String getSub()
    {
       return m_sub;
    }

    /**
     * Set method for m_sub.
     * @param sub - field value.
     */
    public void setSub(String sub)
    {
       m_sub = StringUtils.checkStringLength(sub, 100);
    }

    /**
     * Accessor method for field m_localpath.
     * @return the value for field m_localpath
     */
    public String getLocalpath()
    {
       return m_localpath;
    }

    /**
     * Set method for m_localpath.
     * @param localpath - field value.
     */
    public void setLocalpath(String localpath)
    {
       m_localpath = StringUtils.checkStringLength(localpath, 500);
    }

    /**
     * toString() method for debugging,
     * @return string rep of this object.
     */
    public String toString()
    {
        StringBuffer result = new StringBuffer();
        result.append("<== object 'GenDisDstMktDistribution'\n");
        result.append("    m_companyId = '").append(m_companyId).append("'\n");
        result.append("    m_distributionId = '").append(m_distributionId).append("'\n");
        result.append("    m_distributionName = '").append(m_distributionName).append("'\n");
        result.append("    m_destination = '").append(m_destination).append("'\n");
        result.append("    m_type = '").append(m_type).append("'\n");
        result.append("    m_email = '").append(m_email).append("'\n");
        result.append("    m_hostname = '").append(m_hostname).append("'\n");
        result.append("    m_userid = '").append(m_userid).append("'\n");
        // The password is included as plain text in the debug output.
        result.append("    m_password = '").append(m_password).append("'\n");
        result.append("    m_path = '").append(m_path).append("'\n");
        result.append("    m_from = '").append(m_from).append("'\n");
        result.append("    m_to = '").append(m_to).append("'\n");
        result.append("    m_sub = '").append(m_sub).append("'\n");
        result.append("    m_localpath = '").append(m_localpath).append("'\n");
        result.append("==>\n");
        return result.toString();
    }

    /**
     * Makes a copy of the GenDisDstMktDistribution object.
     *
     * @return GenDisDstMktDistribution: the Cloned copy
     */
    public Object clone()  throws CloneNotSupportedException
    {
        // A shallow copy. The String fields are immutable, so the copy and the original share no
        // state that can change.
        Object returnObject = super.clone();
        return returnObject;
    }

}
