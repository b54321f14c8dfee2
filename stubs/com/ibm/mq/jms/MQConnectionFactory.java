// Stand-in for the MQ JMS library (not available here): connections go to an in-process ActiveMQ
// broker named after the queue manager, started on first use and kept for the life of the JVM.
package com.ibm.mq.jms;

import java.util.HashMap;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.broker.BrokerService;

public class MQConnectionFactory implements ConnectionFactory
{
    private static final Map s_brokers = new HashMap();

    private int    transportType;
    private String queueManager;
    private String hostName;
    private String channel;
    private int    port;

    /**
     * The transport type, host, channel and port are stored but never read, so every connection
     * goes to the in-process broker. MQ uses these settings to reach the queue manager.
     */
    public void setTransportType(int transportType) throws JMSException { this.transportType = transportType; }
    public void setQueueManager(String queueManager) throws JMSException { this.queueManager = queueManager; }
    public void setHostName(String hostName) throws JMSException { this.hostName = hostName; }
    public void setChannel(String channel) throws JMSException { this.channel = channel; }
    public void setPort(int port) throws JMSException { this.port = port; }

    protected ActiveMQConnectionFactory broker() throws JMSException
    {
        synchronized (s_brokers)
        {
            if (!s_brokers.containsKey(queueManager))
            {
                try
                {
                    BrokerService broker = new BrokerService();
                    broker.setBrokerName(queueManager);
                    broker.setPersistent(false);
                    broker.setUseJmx(false);
                    broker.start();
                    s_brokers.put(queueManager, broker);
                }
                catch (Exception e)
                {
                    JMSException je = new JMSException("cannot start queue manager " + queueManager);
                    je.setLinkedException(e);
                    throw je;
                }
            }
        }
        return new ActiveMQConnectionFactory("vm://" + queueManager + "?create=false");
    }

    public Connection createConnection() throws JMSException
    {
        return broker().createConnection();
    }

    public Connection createConnection(String user, String password) throws JMSException
    {
        return broker().createConnection(user, password);
    }
}
