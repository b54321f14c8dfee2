/*
 * Holds one step-performer row as four int ids (cmp, step, role, user), each defaulting to -1
 * until a constructor or setter sets it. It follows the same plain get/set pattern as the other
 * entity classes, with no checks on the values.
 */
package common.gendb;

public class GenWflStpStepPerformer implements Cloneable {
    /**
     * A shared zero-length array of this type, usable as a typed toArray template or as an empty
     * result.
     */
    public static final GenWflStpStepPerformer[] EMPTY_ARRAY =
                                                      new GenWflStpStepPerformer[0];

    /**
     * Every id is -1 after the no-argument constructor, so -1 marks a field that was never set.
     */
    protected int m_cmpId = -1;
    protected int m_stepId = -1;
    protected int m_roleId = -1;
    protected int m_userId = -1;

    public GenWflStpStepPerformer() {
    }

    /**
     * All four ids are stored as given, with no range or consistency checks between role and user.
     */
    public GenWflStpStepPerformer(int cmpId, int stepId, int roleId,
                                  int userId) {
        m_cmpId = cmpId;
        m_stepId = stepId;
        m_roleId = roleId;
        m_userId = userId;
    }

    public int getCmpId() {
        return m_cmpId;
    }

    public void setCmpId(int cmpId) {
        m_cmpId = cmpId;
    }

    public int getStepId() {
        return m_stepId;
    }

    public void setStepId(int stepId) {
        m_stepId = stepId;
    }

    public int getRoleId() {
        return m_roleId;
    }

    public void setRoleId(int roleId) {
        m_roleId = roleId;
    }

    public int getUserId() {
        return m_userId;
    }

    public void setUserId(int userId) {
        m_userId = userId;
    }

    /**
     * Prints each field on its own quoted line between markers, so empty or -1 values stay
     * visible.
     */
    public String toString() {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenWflStpStepPerformer'\n")
          .append("    m_cmpId = '")
          .append(m_cmpId)
          .append("'\n")
          .append("    m_stepId = '")
          .append(m_stepId)
          .append("'\n")
          .append("    m_roleId = '")
          .append(m_roleId)
          .append("'\n")
          .append("    m_userId = '")
          .append(m_userId)
          .append("'\n")
          .append("==>\n");
        return sb.toString();
    }

    /**
     * The field copy is independent of the source, because all four fields are primitive ints.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }
}
