/*
 * Wraps a GenSecRolRole so a role can act as an ITrigoObject row in the role console, and carries
 * a user count that is set separately. Its identity comes from the role id and its company from
 * the context, while the attribute accessors do nothing.
 */
package com.ibm.ccd.console.role;

import com.ibm.ccd.element.interfaces.ITrigoObject;

import common.context.AustinContext;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.logger.Logger;

public class RoleObject implements ITrigoObject
{
    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Corp.";

    private static Logger logger = Logger.getLogger(RoleObject.class.getName());

    public AustinContext m_ctx;

    private GenSecRolRole m_genSecRolRole;
    /**
     * Stays 0 until setNumberOfUsers is called; RoleConsole shows 0 as no users.
     */
    private int m_iNumberOfUsers;

    public RoleObject(AustinContext ctx, GenSecRolRole ai)
    {
        m_ctx = ctx;
        m_genSecRolRole = ai;
    }

    public String getType()
    {
        return "TDB";
    }

    /**
     * Returns the id as text, so role 42 gives "42"; the role's own name is not used.
     */
    public String getName()
    {
        return this.getId() + "";
    }

    public int getId()
    {
        // Needs a non-null role datum, or this call throws NullPointerException.
        return m_genSecRolRole.getRoleId();
    }

    public ScriptContextEnum getScriptContextType()
    {
        return ScriptContextEnum.CURRENT_ROLE_ENUM;
    }

    public int getCompanyId()
    {
        // Taken from the context, not from the role record.
        return this.getContext().getCompanyId();
    }

    public AustinContext getContext() { return m_ctx; }
    
    /**
     * Always returns an empty string, and setAttributeValue ignores its input.
     */
    public String getAttributeValue(String selectedExec)
        throws AustinException
    {
      return "";
    }

    public void setAttributeValue(String selectedExec, String selectedValue)
        throws AustinException
    {
    }

    /**
     * Gets the m_genSecRolRole.
     * @return Returns a GenSecRolRole
     */
    public GenSecRolRole getGenSecRolRole()
    {
        return m_genSecRolRole;
    }

    /**
     * Returns the numberOfUsers.
     * @return int
     */
    public int getNumberOfUsers()
    {
        return m_iNumberOfUsers;
    }

    /**
     * Sets the numberOfUsers.
     * @param iNumberOfUsers The numberOfUsers to set
     */
    public void setNumberOfUsers(int iNumberOfUsers)
    {
        this.m_iNumberOfUsers = iNumberOfUsers;
    }

}
