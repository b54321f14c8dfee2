/*
 * Holds one subscription record: company id, txd id, subscription id and subscription name. The
 * no-argument constructor sets -1 and empty strings. The full constructor passes each string
 * through StringUtils.checkString with "" and then through checkStringLength with 100 for the id
 * and 200 for the name. The setters apply only the length check.
 */
package common.gendb;

import common.util.StringUtils;

public class GenTrxTxsSubscription 
    implements Cloneable
{
    /**
     * A shared zero-length array, suitable for typing toArray results as in the table classes.
     */
    public static final GenTrxTxsSubscription[] EMPTY_ARRAY = new GenTrxTxsSubscription[0];
    protected int m_companyId;
    protected int m_txdId;
    protected String m_subscriptionId;
    protected String m_subscriptionName;

    // Default constructor.
    public GenTrxTxsSubscription()
    {
        m_companyId = -1;
        
        m_txdId = -1;
        
        m_subscriptionId = "";
        
        m_subscriptionName = "";
        
    }
    
    // Constructor.
    public GenTrxTxsSubscription(
            int companyId
        ,   int txdId
        ,   String subscriptionId
        ,   String subscriptionName
    )
    {
        m_companyId = companyId;
        
        m_txdId = txdId;
        
        // The 100 and 200 limits match the ones the setters use, so the constructor and the
        // setters apply the same length rules.
        m_subscriptionId = StringUtils.checkStringLength(StringUtils.checkString(subscriptionId, ""), 100);
        
        m_subscriptionName = StringUtils.checkStringLength(StringUtils.checkString(subscriptionName, ""), 200);
        
    }


    public int getCompanyId() 
    {
        return m_companyId;
    }

    public void setCompanyId(int value) 
    {
        m_companyId = value;
    }

    public int getTxdId() 
    {
        return m_txdId;
    }

    public void setTxdId(int value) 
    {
        m_txdId = value;
    }

    public String getSubscriptionId() 
    {
        return m_subscriptionId;
    }

    public void setSubscriptionId(String value) 
    {
        // The setter skips checkString, so the value it stores has not been through the ""
        // substitution that the constructor applies.
        m_subscriptionId = StringUtils.checkStringLength(value, 100);
    }

    public String getSubscriptionName() 
    {
        return m_subscriptionName;
    }

    public void setSubscriptionName(String value) 
    {
        m_subscriptionName = StringUtils.checkStringLength(value, 200);
    }


    // print all fields on toString
    public String toString()
    {
        StringBuffer sb = new StringBuffer();
        sb.append("<== object 'GenTrxTxsSubscription'\n");
        sb.append("    m_companyId = '" + m_companyId + "'\n");
        
        sb.append("    m_txdId = '" + m_txdId + "'\n");
        
        sb.append("    m_subscriptionId = '" + m_subscriptionId + "'\n");
        
        sb.append("    m_subscriptionName = '" + m_subscriptionName + "'\n");
        
        sb.append("==>\n");
        return sb.toString();
    }

    // Object clone method.
    public Object clone()
        throws CloneNotSupportedException
    {
        // Object.clone copies the fields one by one, so the copy shares the same String instances;
        // the throws clause is kept even though this class implements Cloneable.
        return super.clone();
    }


}
