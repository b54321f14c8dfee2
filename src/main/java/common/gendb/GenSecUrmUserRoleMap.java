/*
 * Holds one user-to-role mapping row: company, user and role ids plus a one-character role request
 * flag. The no-argument constructor uses -1 for each id and an empty flag. The full constructor
 * passes the flag through StringUtils.checkString and then checkStringLength with a cap of 1. The
 * flag setter applies only the cap, and clone copies the fields through Object.clone.
 */
package common.gendb;

import common.util.StringUtils;

public class GenSecUrmUserRoleMap implements Cloneable
{
    // ---------------------------------------- static vars -------------------------------------
    public static final GenSecUrmUserRoleMap[] EMPTY_ARRAY = new GenSecUrmUserRoleMap[0];

    // ---------------------------------------- members ----------------------------------------- //

    protected int m_companyId;
    protected int m_userId;
    protected int m_roleId;
    protected String m_roleRequestFlag;


    // ------------------------------------ 'tors ------------------------------------------------//

    public GenSecUrmUserRoleMap()
    {
        m_companyId = -1;
        m_userId = -1;
        m_roleId = -1;
        m_roleRequestFlag = "";
    }

    public GenSecUrmUserRoleMap(int companyId,
                                int userId,
                                int roleId,
                                String roleRequestFlag)
    {
        m_companyId = companyId;
        m_userId = userId;
        m_roleId = roleId;
        // The inner call is given the empty string as its fallback and the outer call caps the
        // flag at 1 character.
        m_roleRequestFlag = StringUtils.checkStringLength(StringUtils.checkString(roleRequestFlag, ""), 1);
    }

    // --------------------------------------- getter/setter -----------------------------------------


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


    public int getRoleId()
    {
        return m_roleId;
    }


    public void setRoleId(int roleId)
    {
        m_roleId = roleId;
    }


    public String getRoleRequestFlag()
    {
        return m_roleRequestFlag;
    }


    public void setRoleRequestFlag(String roleRequestFlag)
    {
        // Only the length cap applies here, not the checkString step used in the constructor.
        m_roleRequestFlag = StringUtils.checkStringLength(roleRequestFlag, 1);
    }

    // --------------------------------------- Overidden methods -----------------------------------------

    public String toString()
    {
        // Prints the four fields one per line between the <== and ==> markers.
        return new StringBuffer().append("<== object 'GenSecUrmUserRoleMap'\n").append("    m_companyId = '").
                append(m_companyId).append("'\n").append("    m_userId = '").
                append(m_userId).append("'\n").append("    m_roleId = '").
                append(m_roleId).append("'\n").append("    m_roleRequestFlag = '").
                append(m_roleRequestFlag).append("'\n").append("==>\n").toString();
    }


    public Object clone() throws CloneNotSupportedException
    {
        // The copy holds the same int values and shares the flag String, which is immutable.
        return super.clone();
    }

}
