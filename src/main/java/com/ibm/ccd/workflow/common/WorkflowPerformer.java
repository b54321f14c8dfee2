package com.ibm.ccd.workflow.common;

import common.context.AustinContext;
import common.enum_.gen.WorkflowPerformerTypeEnum;
import common.error.AustinException;
import common.gendb.GenSecRolRole;
import common.gendb.GenSecRolRoleTable;
import common.gendb.GenSecScuUser;
import common.gendb.GenSecScuUserTable;

/**
 * This is a helper class which contains the information pertaining
 * to the permissioned performers in a <code>WorkflowItem</code>.
 */

public class WorkflowPerformer
{
    /**
     * Holds one user or role performer. m_id is the user id or the role id depending on the type.
     */
    public static final String copyright = "Licensed Material - Property of IBM , 5724-I68." +
        " (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved." +
        " US Government Users Restricted Rights - Use, duplication or disclosure" +
        " restricted by GSA ADP Schedule Contract with IBM Corp.";
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/workflow/common/WorkflowPerformer.java#1 $";
    private static final String cvsTagName = "$Name$";

    private WorkflowPerformerTypeEnum m_performerType = null;

    String m_userName = null;
    String m_roleName = null;
    int m_id = -1;

    /**
     * Holds a GenSecScuUser or a GenSecRolRole depending on m_performerType, and stays null for
     * any other type.
     */
    Object m_db_performer = null;

    /**
     * Constructor with a given performer name.
     *
     * @param id of genSecScuUser or genSecRolRole record
     * @param uname the user or role name
     * @param WorkflowPerformerTypeEnum performer type
     *
     */
    public WorkflowPerformer(AustinContext cntx, int id, String uname, WorkflowPerformerTypeEnum p)
        throws AustinException
    {
        m_id = id;
        m_performerType = p;

        // get genSecScuUser/genSecRolRole object & set user name
        if (WorkflowPerformerTypeEnum.USER_ENUM == m_performerType)
        {
            // User records are cached in the session under "SCU_USERID" plus the id. The same key
            // is used by the two-argument constructor, so both share cached records.
            String key = "SCU_USERID" + id;
            GenSecScuUser obj = (GenSecScuUser)cntx.getSessionContext().getFromShortTermCache(key);

            if (obj == null)
            {
                obj = GenSecScuUserTable.getById(cntx, id);

                // A null result is cached as well, but the null test above still triggers a fresh
                // query next time.
                cntx.getSessionContext().putInShortTermCache(key, obj);
            }


            setDBPerformer(obj);
            // The name comes from the caller, not from the user record, so the two may differ.
            setUserName(uname);
        }
        else if (WorkflowPerformerTypeEnum.ROLE_ENUM == m_performerType)
        {
            String key = "ROL_ROLID" + id;

            GenSecRolRole obj = (GenSecRolRole)cntx.getSessionContext().getFromShortTermCache(key);

            if (obj == null)
            {
                obj = GenSecRolRoleTable.getById(cntx, id);

                cntx.getSessionContext().putInShortTermCache(key, obj);
            }

            setDBPerformer(obj);
            setRoleName(uname);
        }
    }

    /**
     * Constructor taking the performer name from the DB record.
     *
     * @param id of genSecScuUser or genSecRolRole record
     * @param WorkflowPerformerTypeEnum performer type
     *
     */
    public WorkflowPerformer(AustinContext cntx, int id, WorkflowPerformerTypeEnum p)
        throws AustinException
    {
        m_id = id;
        m_performerType = p;

        // get genSecScuUser object & set user name
        if (WorkflowPerformerTypeEnum.USER_ENUM == m_performerType)
        {
            String key = "SCU_USERID" + id;

            GenSecScuUser obj = (GenSecScuUser)cntx.getSessionContext().getFromShortTermCache(key);
            
            if (obj == null)
            {
                obj = GenSecScuUserTable.getById(cntx, id);

                cntx.getSessionContext().putInShortTermCache(key, obj);
            }

            // When the user is not found, the user name and the database object both stay null.
            if(null != obj)
            {
                setDBPerformer(obj);
                setUserName(obj.getUsername());
            }
        }
        else if (WorkflowPerformerTypeEnum.ROLE_ENUM == m_performerType)
        {
            // remembers whether the role exists, so missing roles are not looked up again
            String key = "ROL_NULL_CHECK"+ id;

            Boolean nullCheck = (Boolean)cntx.getSessionContext().getFromShortTermCache(key);

            // A cached FALSE means the role was already found missing in this session, so the
            // lookup is skipped and the name stays null.
            if(nullCheck != null && !nullCheck.booleanValue())
                return;

            String keyRole= "ROL_ROLID" + id;

            GenSecRolRole obj = (GenSecRolRole)cntx.getSessionContext().getFromShortTermCache(keyRole);
            
            if (obj == null)
            {
                obj = GenSecRolRoleTable.getById(cntx, id);

                cntx.getSessionContext().putInShortTermCache(keyRole, obj);
            }

            if(null != obj)
            {
                // Records that the role exists, so the check above only returns early for roles
                // that were missing.
                cntx.getSessionContext().putInShortTermCache(key, new Boolean(true));

                setDBPerformer(obj);
                setRoleName(obj.getRoleName());
            }
            else
                cntx.getSessionContext().putInShortTermCache(key, new Boolean(false));
        }
    }

    public int getId() { return m_id; }

    /**
     * Return the name of the performer <code>WorkflowPerformerTypeEnum</code>.
     *
     * @return String
     */
    public String getName()
    {
        // Any type other than user or role gives an empty name rather than null.
        if (WorkflowPerformerTypeEnum.USER_ENUM == m_performerType)
            return getUserName();
        else if (WorkflowPerformerTypeEnum.ROLE_ENUM == m_performerType)
            return getRoleName();
        
        return "";
    }

    /**
     * Return the user name <code>WorkflowPerformerTypeEnum</code>.
     *
     * @return String
     */
    public String getUserName() { return m_userName; }

    /**
     * Return the role name <code>WorkflowPerformerTypeEnum</code>.
     *
     * @return String
     */
    public String getRoleName() { return m_roleName; }

    /**
     * Return the type <code>WorkflowPerformerTypeEnum</code>.
     *
     * @return WorkflowPerformerTypeEnum the type of permission required for permitting
     */
    public WorkflowPerformerTypeEnum getType() { return m_performerType; }

    /**
     * Return the connected DB object for the performer type.
     *
     * @return Object genSecScuUser or genSecRolRole
     */
    public Object getDBPerformer()
    {
        if (WorkflowPerformerTypeEnum.USER_ENUM == m_performerType)
            return getUserDBPerformer();
        else if (WorkflowPerformerTypeEnum.ROLE_ENUM == m_performerType)
            return getRoleDBPerformer();

        return null;
    }

    /**
     * Return the type <code>GenSecScuUser</code>.
     *
     * @return GenSecScuUser
     */
    public GenSecScuUser getUserDBPerformer() { return (GenSecScuUser)m_db_performer; }

    /**
     * Return the type <code>GenSecRolRole</code>.
     *
     * @return GenSecRolRole
     */
    public GenSecRolRole getRoleDBPerformer() { return (GenSecRolRole)m_db_performer; }

    /**
     * Sets the id <code>key<code>.
     *
     * @param  int key
     */
    public void setId(int id) { m_id = id; }

    /**
     * Sets both the user and the role name of the performer.
     *
     * @param String uname
     */
    public void setName(String uname)
    {
        // Both fields are set so that getName returns this value whatever the type is.
        m_userName = uname;
        m_roleName = uname;
    }

    /**
     * Sets the user name.
     *
     * @param String uname
     */
    public void setUserName(String uname) { m_userName = uname; }

    /**
     * Sets the role name.
     *
     * @param String rname
     */
    public void setRoleName(String rname) { m_roleName = rname; }

    /**
     * Sets the performer type <code>WorkflowPerformerTypeEnum<code>.
     *
     * @param WorkflowPerformerTypeEnum p
     */
    public void setType(WorkflowPerformerTypeEnum p) { m_performerType = p; }

    /**
     * Sets the connected DB object.
     *
     * @param Object genSecRolRole or genSecScuUser
     */
    public void setDBPerformer(Object obj)
    {
        // The object is cast to the type that matches the performer type. A mismatched object
        // throws ClassCastException, and other types are ignored.
        if (WorkflowPerformerTypeEnum.USER_ENUM == m_performerType)
            setUserDBPerformer((GenSecScuUser)obj);
        else if (WorkflowPerformerTypeEnum.ROLE_ENUM == m_performerType)
            setRoleDBPerformer((GenSecRolRole)obj);
    }

    /**
     * Sets the connected DB user object.
     *
     * @param  GenSecScuUser
     */
    public void setUserDBPerformer(GenSecScuUser dbPerformer) { m_db_performer = dbPerformer; }

    /**
     * Sets the connected DB role object.
     *
     * @param  GenSecRolRole
     */
    public void setRoleDBPerformer(GenSecRolRole dbPerformer) { m_db_performer = dbPerformer; }

    public String toString()
    {
        StringBuffer toStringBuf = new StringBuffer();

        toStringBuf.append("<== object 'WorkflowPerformer'\n");

        // Throws NullPointerException if the type was never set.
        toStringBuf.append("type: [").append(getType().db).append("]\n");
        toStringBuf.append("id: ").append(getId()).append("\n");
        toStringBuf.append("name: ").append(getName()).append("\n");
        toStringBuf.append("dBPerformer: ").append(getDBPerformer()).append("\n");

        toStringBuf.append("==>\n");
        return toStringBuf.toString();
    }

} // End WorkflowPerformer
