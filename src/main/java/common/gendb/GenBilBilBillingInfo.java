package common.gendb;

/**
 *  Methods in this class:
 * 		public GenBilBilBillingInfo ();
 * 		public GenBilBilBillingInfo (int CmpId,String Usage,double Rate);
 * 		public void setCmpId (int CmpId);
 * 		public int getCmpId ();
 * 		public void setUsage (String Usage);
 * 		public String getUsage ();
 * 		public void setRate (double Rate);
 * 		public double getRate ();
 */
public class GenBilBilBillingInfo implements Cloneable {

    /**
     * Defaults of -1 and empty string mark fields never set by a caller.
     */
    protected int m_cmpId               = -1;
    protected String m_usage            = "";
    protected double m_rate             = -1.0;
    
    public static final common.gendb.GenBilBilBillingInfo[] EMPTY_ARRAY = new common.gendb.GenBilBilBillingInfo[0];
    public GenBilBilBillingInfo () { }
    public GenBilBilBillingInfo (int CmpId,String Usage,double Rate) {
        m_cmpId = CmpId;
        // A null usage becomes an empty string before the length check at 256, the width of
        // bil_usage; the setter below skips the null check.
        m_usage = common.util.StringUtils.checkStringLength(common.util.StringUtils.checkString(Usage, ""), 256);
        m_rate = Rate;
    }
    
    public void setCmpId (int CmpId) { m_cmpId = CmpId; }
    public int getCmpId () { return m_cmpId; }
    public void setUsage (String Usage) { m_usage = common.util.StringUtils.checkStringLength(Usage, 256); }
    public String getUsage () { return m_usage; }
    public void setRate (double Rate) { m_rate = Rate; }
    public double getRate () { return m_rate; }

    public String toString() {
        StringBuffer buff =  new StringBuffer("<== object 'GenBilBilBillingInfo'\n");
        buff.append("    m_cmpId = '").append(m_cmpId).append("'\n");
        buff.append("    m_usage = '").append(m_usage).append("'\n");
        buff.append("    m_rate = '").append(m_rate).append("'\n");
        buff.append("==>\n");
        return buff.toString();
    }

    /**
     * A shallow copy is enough since the fields are primitives and an immutable String.
     */
    public Object clone() throws CloneNotSupportedException {
        return super.clone();
    }

}
