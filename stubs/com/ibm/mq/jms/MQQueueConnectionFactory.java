// Stand-in for the MQ JMS library (not available here); see MQConnectionFactory.
package com.ibm.mq.jms;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;

public class MQQueueConnectionFactory extends MQConnectionFactory implements QueueConnectionFactory
{
    public QueueConnection createQueueConnection() throws JMSException
    {
        return broker().createQueueConnection();
    }

    public QueueConnection createQueueConnection(String user, String password) throws JMSException
    {
        return broker().createQueueConnection(user, password);
    }
}
