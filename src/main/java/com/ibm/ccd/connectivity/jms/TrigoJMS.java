package com.ibm.ccd.connectivity.jms;

import com.ibm.mq.jms.MQConnectionFactory;
import com.ibm.mq.jms.MQQueueConnectionFactory;

import common.error.AustinException;
import common.logger.Logger;
import common.util.StringUtils;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

//
//  Provides a set of static methods to perform JMS operations.  Methods are provided to
//  send and receive messages on a queue.
//  A caller may provide a valid JNDI context to look up connection factories and queues,
//  or use getMQConnectionFactory() to connect to an MQ Series queue manager directly.
//

public class TrigoJMS {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger _logger = Logger.getLogger( TrigoJMS.class.getName() );

    // Property map key whose value names the queue replies should be sent to
    public static final String TRIGO_INCOMING_REPLY_QUEUE = "TRIGO_INCOMING_REPLY_QUEUE";

//
//  Creates and returns an InitialContext which can be used to obtain a JMS connection
//  factory.
//
//    Parameters:
//      providerUrl IN all JMS resource providers will need some way to identify the
//                     provider, such as a network address.
//      initialFactory  IN the factory used to instantiate your InitialContext.
//    Returns:
//      In case of success, returns an InitialContext, which can be used to obtain a JMS
//      connection factory and, thereby, a JMS connection.
//    Throws:
//      javax.naming.NamingException
//    See Also:
//      getConnectionFactory(), getQueueConnection(), getQueueSession(), getQueue()
//

    public static synchronized InitialContext getInitialContext(String providerUrl,
                                                        String initialFactory)
    throws NamingException {
      // Only the factory class and provider URL are set; any credentials must come from elsewhere.
      Hashtable env = new Hashtable();
      env.put( Context.INITIAL_CONTEXT_FACTORY, initialFactory );
      env.put( Context.PROVIDER_URL, providerUrl );
      return( new InitialContext( env ) );
    }

    //
    //  Looks up the JMS connection factory in the initial context.
    //  Client must know the lookup name.
    //
    //    Parameters:
    //      initialContext  IN the InitialContext generated in getInitialContext().
    //      jndiLookupName   IN the lookup name for the connection factory.
    //    Returns:
    //      In case of success, returns a connection factory.  This factory is used to
    //      obtain a connection through which a JMS session may be obtained.
    //    Throws:
    //      javax.naming.NamingException if the name cannot be found in the InitialContext.
    //    See Also:
    //      getInitialContext(), getQueueConnection(), getQueueSession(), getQueue()
    //

    public static synchronized QueueConnectionFactory getConnectionFactory(
    Context initialContext, String jndiLookupName
    )
    throws NamingException, JMSException {
        // The cast throws ClassCastException if the bound object is not a QueueConnectionFactory.
        return (QueueConnectionFactory)( initialContext.lookup( jndiLookupName ) );
    }

    //
    //  Creates a QueueConnection which can be used to generate JMS sessions.
    //
    //    Parameters:
    //      connectionFactory  IN the connection factory returned by getConnectionFactory()
    //    Returns:
    //      In case of success, returns a javax.jms.QueueConnection.
    //    See Also:
    //      getQueueSession(), getInitialContext(), getConnectionFactory(), getQueue()
    //

    public static synchronized QueueConnection getQueueConnection(
    QueueConnectionFactory connectionFactory
    )
    throws NamingException, JMSException {
      return( connectionFactory.createQueueConnection() );
    }

    //
    //  Creates a non-transacted, auto-acknowledge QueueSession from the connection
    //  and starts the connection.
    //
    //    Parameters:
    //      connection   IN the queue connection obtained via a call to getQueueConnection().
    //    Returns:
    //      In case of success, returns a javax.jms.QueueSession.
    //    See Also:
    //      getQueueConnection(), getInitialContext(), getConnectionFactory(), getQueue()
    //

    public static synchronized QueueSession getQueueSession(QueueConnection connection)
    throws NamingException, JMSException {
      // Starting the connection is required before receivers get messages; it is done here so
      // callers need not.
      QueueSession session = connection.createQueueSession(false, Session.AUTO_ACKNOWLEDGE);
      ( (Connection) connection ).start();
      return session;
    }

    //
    //  Returns the queue, looked up in the context if one is given, otherwise
    //  created through the session.
    //
    //    Parameters:
    //      initialContext   IN the JNDI context, may be null.
    //      queueSession     IN the queue session used when no context is given.
    //      queueName    IN an exact queue name.
    //    Returns:
    //      returns the JMS Queue.
    //    Throws:
    //      NamingException.
    //

    public static Queue getQueue( Context initialContext, QueueSession queueSession,
                                    String queueName )
    throws NamingException, JMSException {
      Queue queue = null;
      // JNDI lookups are serialised on the class lock, as the other synchronized static methods
      // are; session-created queues are not.
      if (null != initialContext) {
          synchronized(TrigoJMS.class) {
              queue = (Queue) initialContext.lookup( queueName );
          }
      } else {
        // createQueue only names a provider queue; it does not create one on the server.
        queue = queueSession.createQueue(queueName);
      }
      return queue;
    }

    //
    //  Closes the queue session and connection.
    //
    //  Parameters:
    //      queueSession   IN the session obtained in getQueueSession().
    //      queueConnection  IN the connection obtained in getQueueConnection().
    //

    public static void closeConnection(QueueSession queueSession,
                                         QueueConnection queueConnection)
    throws JMSException {
      ( (Session) queueSession ).close();
      ( (Connection) queueConnection ).close();
    }

    //
    //  Creates and returns a MQ Series connection factory using client TCP/IP transport.
    //
    //    Parameters:
    //      queueMgrName  IN the name of the queue manager.
    //      host     IN the host name to which the connection needs to be made.
    //      channel  IN the name of the channel.
    //      port     IN the port number.
    //    Returns:
    //      In case of success, returns a MQQueueConnectionFactory. If the queue manager,
    //      host or channel is missing, an exception is raised.
    //

    public static synchronized QueueConnectionFactory getMQConnectionFactory(
             String queueMgrName, String host, String channel, int port
    ) throws Exception {
      // Creating with new never yields null, so only the three name checks can fail here; port is
      // not checked.
      MQQueueConnectionFactory mqConnFactory = new MQQueueConnectionFactory();
      if (null == mqConnFactory || null == queueMgrName || null == host || null == channel)  {
        throw new AustinException( "Error in getMQConnectionFactory(). Could either not get the connection factory" );
      }
      // 1 selects the client TCP/IP transport
      ((MQConnectionFactory)mqConnFactory).setTransportType(1);
      ((MQConnectionFactory)mqConnFactory).setQueueManager(queueMgrName);
      ((MQConnectionFactory)mqConnFactory).setHostName(host);
      ((MQConnectionFactory)mqConnFactory).setChannel(channel);
      ((MQConnectionFactory)mqConnFactory).setPort(port);
      return mqConnFactory;
    }

    //
    //  Creates and returns a TextMessage holding the given text.
    //
    //    Parameters:
    //      queueSession  IN the queue session obtained from a queue connection.
    //      text            IN the value of the text message.
    //    Returns:
    //      the new javax.jms.TextMessage.
    //    See Also:
    //      setMessageText()
    //

    public static Message createTextMessage(QueueSession queueSession, String text)
    throws JMSException {
      // The new message is always a TextMessage, so setMessageText cannot throw here.
      return setMessageText(((Session) queueSession).createTextMessage(), text);
    }

    //
    //  Returns a message's text.
    //
    //    Parameters:
    //      jmsMessage  IN the JMS message.
    //    Returns:
    //      the text of a text message, otherwise the message's string form.
    //    See Also:
    //      createTextMessage(), setMessageText()
    //

    public static String getTextFromMessage(Message jmsMessage)
    throws JMSException {
      String retval;

      if ( jmsMessage instanceof TextMessage ) {
        retval = ((TextMessage) jmsMessage).getText();
      } else {
        // Non-text messages give toString(), whose form depends on the JMS provider.
        retval = jmsMessage.toString();
      }

      return retval;
    }

    //
    //  Returns the message id.
    //
    //    Parameters:
    //      jmsMessage  IN the JMS message.
    //    Returns:
    //      a message id.
    //

    public static String getMessageID(Message jmsMessage)
    throws JMSException {
      return jmsMessage.getJMSMessageID();
    }

    //
    //  Returns the correlation ID.
    //
    //    Parameters:
    //      jmsMessage  IN the JMS message.
    //    Returns:
    //      a correlation id.
    //

    public static String getMessageCorrelationID(Message jmsMessage)
    throws JMSException {
      return jmsMessage.getJMSCorrelationID();
    }

    //
    //  Returns all the properties of a given message.
    //
    //    Parameters:
    //      jmsMessage  IN the JMS message.
    //    Returns:
    //      a java.util.HashMap containing the property names and their string values.
    //

    public static HashMap getMessageProperties(Message jmsMessage)
    throws JMSException {
      // Each property is read via getStringProperty, so numeric and boolean values come back as
      // their string forms.
      HashMap retObject = new HashMap();
      Enumeration msgProps = jmsMessage.getPropertyNames();
      String msgProperty = null;

      while (msgProps.hasMoreElements()) {
          msgProperty = (String) msgProps.nextElement();
          retObject.put(msgProperty, jmsMessage.getStringProperty(msgProperty));
      }
      return retObject;
    }

    //
    //  Sets a message's text.
    //
    //    Parameters:
    //      jmsMessage  IN the jms message obtained from createTextMessage().
    //      text            IN the text of the jms message.
    //    Returns:
    //      In case of success, returns a javax.jms.Message (same as the one passed in).
    //    Throws:
    //      AustinException if the message is not a javax.jms.TextMessage.
    //    See Also:
    //      getTextFromMessage(), createTextMessage()
    //

    public static Message setMessageText(Message jmsMessage,
                                           String text)
    throws JMSException, AustinException {
      // The same object is returned so calls can be chained.
      Message retObject = jmsMessage;
      if ( jmsMessage instanceof TextMessage ) {
        ((TextMessage) jmsMessage).setText(text);
      } else {
        throw new AustinException( "JMS Message type ["+ jmsMessage.getClass().getName() + "] not supported" );
      }
      return retObject;
    }

    //
    //  Sets the correlation id of the target message to the message id of the source message.
    //
    //    Parameters:
    //      jmsMessageSource  IN the jms message containing the source message id
    //      jmsMessageTarget  OUT the jms message receiving the correlation id
    //

    private static void copyMessageId(Message jmsMessageSource,
                                        Message jmsMessageTarget)
    throws JMSException {
      // The reply carries the request's message id as its correlation id; receiveJMSMsg filters on
      // exactly this.
      jmsMessageTarget.setJMSCorrelationID(jmsMessageSource.getJMSMessageID());
    }

    //
    //  Sends a JMS message on the named queue.
    //
    //    Parameters:
    //      queueSession IN the JMS session.
    //      jmsMessage      IN an arbitrary JMS message.
    //      queueName   IN the exact queue name for the message.
    //      propertyMap IN a set of properties; a TRIGO_INCOMING_REPLY_QUEUE entry names
    //                     the reply queue and is replaced by that queue.
    //      replyToMessage IN the message to which the jms message is a reply.
    //      initialContext IN the context used to look up queues, may be null.
    //    Returns:
    //      the javax.jms.Message passed in.
    //    See Also:
    //      receiveJMSMsg(), getInitialContext()
    //

    public static Message sendJMSMsg(QueueSession queueSession, Message jmsMessage,
                                       String queueName, HashMap propertyMap,
                                       Message replyToMessage, Context initialContext)
    throws JMSException, NamingException {
      Queue currentQueue = null;
      Object propertyValue = null;
      String propertyKey = null;
      // With no session or no name the queue stays null, and the overload below falls back to the
      // reply-to queue.
      if (null != queueSession && queueName != null) {
        currentQueue = getQueue(initialContext, queueSession, queueName);
          if (currentQueue == null ) {
              throw new AustinException( "Could not create queue " + queueName );
          }
      }
      if (null != propertyMap) {
        // The caller's map is changed in place: the reply queue name is replaced by a Queue
        // object, so the same map cannot be passed twice.
        String replyQueueName = (String)(propertyMap.get(TRIGO_INCOMING_REPLY_QUEUE));
        if (null != replyQueueName) {
          propertyMap.put(TRIGO_INCOMING_REPLY_QUEUE,
                          getQueue(initialContext, queueSession, replyQueueName));
        }
      }
      return sendJMSMsg(queueSession, jmsMessage, currentQueue,
                        propertyMap, replyToMessage);
    }

    //
    //  Sends a JMS message on the given queue, or on the reply-to queue of
    //  replyToMessage if no queue is given.
    //
    //    Parameters:
    //      queueSession IN the JMS session.
    //      jmsMessage      IN an arbitrary JMS message.
    //      sendToQueue IN the exact queue for the message.
    //      propertyMap IN a set of properties; a TRIGO_INCOMING_REPLY_QUEUE entry holds
    //                     the queue set as the message's reply-to destination.
    //      replyToMessage IN the message to which the jms message is a reply.
    //    Returns:
    //      the javax.jms.Message passed in.
    //    See Also:
    //      receiveJMSMsg(), getInitialContext()
    //

    public static Message sendJMSMsg(QueueSession queueSession, Message jmsMessage,
                                       Queue sendToQueue, HashMap propertyMap,
                                       Message replyToMessage)
    throws JMSException {
      Message result = null;
      QueueSender qSender = null;
      Queue targetQueue = null;
      try
      {
        // With a null session nothing is sent and the message is returned unchanged.
        if (null != queueSession) {
          if (sendToQueue != null ) {
            targetQueue = sendToQueue;
          } else {
              if (replyToMessage == null) {
                  throw new AustinException( "No destination queue specified in sendJMSMsg()"  );
              } else {
                  // Destination falls back to where the request asked replies to go.
                  targetQueue = (Queue)(replyToMessage.getJMSReplyTo());
                  if( targetQueue ==  null ) {
                      throw new AustinException( "Could not get reply queue for message " + replyToMessage);
                  }
              }
          }
          if ( null != propertyMap ) {
            Object propertyValue = null;
            String propertyKey = null;
            // Only TRIGO_INCOMING_REPLY_QUEUE is used; every other entry and any null value is
            // ignored, and none is set as a message property.
            for ( Iterator iterator = propertyMap.entrySet().iterator(); iterator.hasNext(); ) {
              Map.Entry entry = (Map.Entry) iterator.next();
              propertyKey = (String) entry.getKey();
              propertyValue = entry.getValue();
              if ((null != propertyValue)) {
                if (TRIGO_INCOMING_REPLY_QUEUE.equals(propertyKey)) {
                  jmsMessage.setJMSReplyTo((Queue)propertyValue);
                }
              }
            }
          }
          if (null != targetQueue) {
            qSender = queueSession.createSender(targetQueue);
            if (null != qSender) {
              if (null != replyToMessage) {
                // Must run before send so the correlation id travels with the message.
                copyMessageId(replyToMessage, jmsMessage);
              }
              qSender.send(jmsMessage);
              try {
                // Closed here with errors logged, and closed again in finally, which also covers a
                // failed send; the second close's exception is not caught.
                qSender.close();
              } catch (Exception e) {
                _logger.error("sendTextMsg::Exception closing queue sender: " + e);
              }
            } else {
                throw new AustinException( "Could not build queue sender." );
            }
          }
        }
      } finally {
        if (qSender != null) {
          qSender.close();
        }
      }
      // The message returned is the one passed in, now carrying provider-set fields such as its
      // id.
      return jmsMessage;
    }

    //
    //  Receives a JMS message from the named queue.
    //
    //    Parameters:
    //      queueSession IN the JMS session.
    //      queueName    IN the exact queue name for the message.
    //      msgSelector  IN a standard JMS selector expression.
    //      replyToMessage IN the message to which the expected message is a reply.
    //      recvTimeout  IN number of milliseconds (0 == forever)
    //      initialContext IN the context used to look up queues, may be null.
    //    Returns:
    //      the received javax.jms.Message, or null if none arrived in time.
    //    See Also:
    //      sendJMSMsg(), getInitialContext()
    //

    public static Message receiveJMSMsg(QueueSession queueSession,
                                          String queueName, String msgSelector,
                                          Message replyToMessage, int recvTimeout, Context initialContext)
    throws JMSException, NamingException {
      Queue softReceiveQueue = null;
      // A null session or name leaves the queue null, so the overload uses the reply-to queue of
      // replyToMessage.
      if (null != queueSession && queueName != null) {
        softReceiveQueue = getQueue(initialContext, queueSession, queueName);
          if (softReceiveQueue == null ) {
              throw new AustinException( "Could not create queue " + queueName );
          }
      }
      return( receiveJMSMsg(queueSession, softReceiveQueue, msgSelector, replyToMessage, recvTimeout));
    }

    //
    //  Receives a JMS message from the given queue, or from the reply-to queue of
    //  replyToMessage if no queue is given.  When replyToMessage is given, only
    //  messages correlated to its message id are received.
    //
    //    Parameters:
    //      queueSession IN the JMS session.
    //      fromQueue    IN the queue to receive from.
    //      msgSelector  IN a standard JMS selector expression.
    //      replyToMessage IN the message to which the expected message is a reply.
    //      recvTimeout  IN number of milliseconds (0 == forever)
    //    Returns:
    //      the received javax.jms.Message, or null if none arrived in time.
    //    See Also:
    //      sendJMSMsg(), getInitialContext()
    //

    public static Message receiveJMSMsg(QueueSession queueSession,
                                          Queue fromQueue, String msgSelector,
                                          Message replyToMessage, int recvTimeout)
    throws JMSException {
      Message resultMsg = null;
      QueueReceiver qReceiver = null;
      Queue targetQueue = null;
      try {
        if (null != queueSession) {
          if (fromQueue != null ) {
            targetQueue = fromQueue;
          } else {
              if (replyToMessage == null) {
                  throw new AustinException( "No queue specified in receiveJMSMsg()" );
              } else {
                  targetQueue = (Queue)(replyToMessage.getJMSReplyTo());
                  if( targetQueue == null ) {
                      throw new AustinException( "Could not get reply-to queue from message " + replyToMessage);
                  }
              }
          }
          if (null != targetQueue) {
            // A null, empty or blank selector is treated as no selector.
            boolean useNullMsgSelector = ( StringUtils.isEmpty( msgSelector ) || ( 0 == msgSelector.trim().length() ));
            boolean useNullMessage = (null == replyToMessage);
            if (useNullMessage && useNullMsgSelector) {
              qReceiver = queueSession.createReceiver(targetQueue);
            } else {
              String incomingMessageIdSelector = useNullMessage ? null :
                " JMSCorrelationID = '" + replyToMessage.getJMSMessageID() + "'";
              String finalMessageSelector = null;
              if (useNullMsgSelector && useNullMessage ) {
                finalMessageSelector = null ;
              }
              if (useNullMsgSelector && !useNullMessage) {
                finalMessageSelector = incomingMessageIdSelector;
              }
              if (!useNullMsgSelector && useNullMessage) {
                finalMessageSelector = msgSelector ;
              }
              // Both given: combine the correlation id selector with the caller's selector
              if (!useNullMsgSelector && !useNullMessage) {
                // The caller's selector is bracketed so an OR inside it cannot escape the
                // correlation id match.
                finalMessageSelector = incomingMessageIdSelector + " AND ( " + msgSelector + " ) ";
              }

              _logger.debug( "finalMessageSelector is ["+ finalMessageSelector + "]" );
              if (null == finalMessageSelector) {
                qReceiver = queueSession.createReceiver(targetQueue);
              } else {
                qReceiver = queueSession.createReceiver(targetQueue,
                                                                   finalMessageSelector);
              }
            }
            if (null != qReceiver) {
                // Blocks up to recvTimeout ms; 0 waits forever; null means nothing arrived in
                // time.
                resultMsg = qReceiver.receive(recvTimeout);
                try {
                    qReceiver.close();
                } catch (Exception e) {
                    _logger.error("Exception closing queue receiver: " + e);
                }
            } else {
                throw new AustinException( "Could not build queue receiver" );
            }
          }
        }
      } finally {
        // Second close after the one above; an error here is not caught and replaces any earlier
        // exception.
        if (qReceiver != null) {
          qReceiver.close();
        }
      }
      return resultMsg;
    }

    public static void main(String[] args){
     // Exits at once; it runs no JMS operation.
     System.exit(0);
    }
}
