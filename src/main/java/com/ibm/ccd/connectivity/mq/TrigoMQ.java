package com.ibm.ccd.connectivity.mq;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import common.error.AustinException;
import common.logger.Logger;
import common.util.Configuration;
import common.util.StringUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;

import org.apache.xerces.parsers.AbstractSAXParser;
import org.apache.xerces.parsers.SAXParser;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Utilities for MQ access.
 */
public class TrigoMQ
{
public static final String	copyright	= "Licensed Material - Property of Example Corp "
							+ ", 5724-I68. (C) Copyright Example Corp."
							+ " 2000, 2004 - All Rights Reserved. US "
							+ "Government Users Restricted Rights - Use,"
							+ " duplication or disclosure restricted by GSA "
							+ "ADP Schedule Contract with Example Corp.";

	private static Logger		s_logger	= Logger.getLogger ("com.ibm.ccd.connectivity.mq.TrigoMQ");
	
	public static final Object [] FEEDBACK_CODES = {"SUCCESS",                    new Integer (65536),
													"FAIL",                       new Integer (65537),
													"VALCHANGE",                  new Integer (65538),
													"VALDUPES",                   new Integer (65539),
													"MULTIPLE_HITS",              new Integer (65540),
													"FAIL_RETRIEVE_BY_CONTENT",   new Integer (65541),
													"BO_DOES_NOT_EXIST",          new Integer (65542),
													"UNABLE_TO_LOGIN",            new Integer (65543),
													"APP_RESPONSE_TIMEOUT",       new Integer (65544),
													"NONE",                       new Integer (0)
	};

	private static Map s_feedbackCodeMap = new HashMap ();


	/*
	 * Static Initializer
	 */
	static 
	{
		// FEEDBACK_CODES is read as name/code pairs, so it must keep an even length; an odd length
		// makes i+1 overrun and class initialization fails. A repeated name keeps the code of its
		// last occurrence.
		for (int i=0; i<FEEDBACK_CODES.length; i+=2)
		{
			s_feedbackCodeMap.put (FEEDBACK_CODES[i], FEEDBACK_CODES[i+1]);
		}
	}

	/*
	 * Constructor
	 */
	public TrigoMQ (){}

   /*****************************************************************************
	* This getQueueManager function takes the following arguments:
    *   Host name
    *   Port number
    *   channel
    *   Queue Manager
	******************************************************************************/
	public static synchronized MQQueueManager mqGetQueueMgr (String sHostName,
															 String sPortNumber,
                                                             String sChannel,
                                                             String sQueueMgr)
	{
		MQQueueManager queueMgr = null;

		try
		{
			// MQEnvironment fields are process-wide statics read by the MQQueueManager
			// constructor, so they must be set before it runs. The method is synchronized so two
			// callers of this class cannot interleave their host, port and channel. It gives no
			// protection against other code that writes MQEnvironment directly.
			MQEnvironment.hostname       = sHostName;
			// A non-numeric port throws NumberFormatException, which the catch below turns into a
			// logged error and a null return.
			MQEnvironment.port           = Integer.parseInt(sPortNumber);
			MQEnvironment.channel        = sChannel;

			MQEnvironment.properties.put (MQC.TRANSPORT_PROPERTY, MQC.TRANSPORT_MQSERIES);

			queueMgr = new MQQueueManager (sQueueMgr);

			return queueMgr;
		}
		catch (Exception e)
		{
			s_logger.error ("Could not get MQ Queue Manager with following arguments: \n"
								+ " Hostname           = " + sHostName      + "\n"
								+ " Port               = " + sPortNumber    + "\n"
								+ " Channel            = " + sChannel       + "\n"
								+ " Queue Manager Name = " + sQueueMgr);
			// Any connection failure yields null rather than an exception, so callers must check
			// the result before use.
			return null;
		}
	} // mqGetQueueMgr

	/*****************************************************************************
	* This mqDisconnect function takes the following arguments:
	* Queue Manager
	******************************************************************************/
	public static synchronized void mqDisconnect (MQQueueManager qMgr)
	{
		try
		{
			// A null qMgr raises NullPointerException here, which is caught and only logged.
			qMgr.disconnect ();
		}
		catch (Exception e)
		{
			s_logger.error ("Could disconnect from MQ Queue Manager queueMgr");
		}
	} // mqDisconnect


	/**
	 * Return true if the queue is empty and false otherwise.
	 */
	public static boolean isEmpty (MQQueue queue)
	{
		try
		{
			// The depth is read at call time and can change as soon as this returns.
			return queue.getCurrentDepth() == 0;
		}
		catch (MQException e)
		{
			throw new AustinException (e);
		}
	} // isEmpty


	/** current code is minimal -- only handles string case. */
	public static MQMessage sendTextMsg (MQQueueManager subsystem,
										 String          messageDirective,
										 String          targetQueue,
										 String          openOptions,
										 String          queuePutOptions)
	{
		return sendTextMsg (subsystem,
			messageDirective,
			targetQueue,
			null,
			openOptions,
			queuePutOptions
			);

	} // sendTextMsg

	/** current code is minimal -- only handles string case. */
	public static MQMessage sendTextMsg (MQQueueManager subsystem,
										 String          messageDirective,
										 String          targetQueue,
										 String          replyToQueue,
										 String          openOptions,
										 String          queuePutOptions)
	{
		MQMessage message = new MQMessage ();

		message.replyToQueueName = replyToQueue;
		// The reply is addressed back to the manager that sends the message.
		message.replyToQueueManagerName = subsystem.name;

		return sendMQMessage (subsystem, message, messageDirective, targetQueue, openOptions, queuePutOptions);
	}

	public static MQMessage sendMQMessage (MQQueueManager subsystem,
								           MQMessage       message,
										   String          replyString,
										   String          targetQueue,
										   String          openOptions,
										   String          queuePutOptions)
	{

		// targetQueue must not be null; trim() is outside the try, so a null throws
		// NullPointerException to the caller unwrapped.
		targetQueue = targetQueue.trim ();

		s_logger.info ("Sending message to queue '"
		               + targetQueue + "'");

		boolean queueOpened = false;
		MQQueue queue = null;
		try
		{
			// Open options are chosen in this order: the openOptions argument, then the
			// mq_queue_put_open_options setting, then MQOO_OUTPUT. A non-numeric value fails
			// parseInt and ends in the AustinException below.
			int putOpenOptions = MQC.MQOO_OUTPUT;

			// get the open Options from the message profile
			if((null == openOptions) || "".equals(openOptions))
			{
				// If we didn't get them from the profile
				//  try to get them from the configuration
				String openOptionsString = Configuration.getValue("mq_queue_put_open_options", null);

				// If we got the field, translate it to int.
				if((null != openOptionsString) && !"".equals(openOptionsString))
				{
					putOpenOptions = Integer.parseInt(openOptionsString);
				}
			}
			else
			{
				putOpenOptions = Integer.parseInt(openOptions);
			}

			s_logger.info("about to get queue");
			try
			{
			//access the send queue
				queue = subsystem.accessQueue (targetQueue,
												putOpenOptions,
												null, // default q manager
												null,  // no dynamic q name
												null); // no alternate user id
			}
			catch(Exception e)
			{
				s_logger.error("Exception in accessing queue:  '"
						        + targetQueue + "'");
				// A queue that cannot be opened gives null, while any later failure throws
				// AustinException, so callers see two different failure signals.
				return null;
			}
			s_logger.info("got queue");

			if (null == queue)
			{
				throw new AustinException ("ERROR: Queue could not be accessed");
			}

			// signal successful opening of the queue
			queueOpened = true;

			// Make message be a "MQSTR " format.
			message.format = MQC.MQFMT_STRING;

			//Get the character set from the configuration.
			String mq_charset = Configuration.getValue("mq_charset", null);
			// If it isn't there, just write the lenghty string.
			if(null == mq_charset)
			{
				message.writeString (replyString);
			}
			else
			{
				// Treat charset 1208 as a special case
				//  We set the character set on the message
				if(mq_charset.equals("1208"))
				{
					// When mq_charset is 1208, mq_use_utf picks writeUTF or writeString.
					// getTextFromMsg reads the same flag to pick readUTF, so sender and receiver
					// must share that setting or the text will not decode.
					message.characterSet = 1208;
					//Get the use utf flag from the configuration.
					String mq_use_utf = Configuration.getValue("mq_use_utf", "false");

					if("true".equals(mq_use_utf))
					{
						// write using method that sets layout and treats as utf
						message.writeUTF (replyString);
					}
					else
					{
						// write as a plain string
						message.writeString (replyString);
					}
				}
				else
				{
					// else, treat the field as any other.
					if(null != mq_charset)
					{
						// Any other mq_charset must be numeric; otherwise parseInt fails and the
						// send ends in AustinException.
						message.characterSet = Integer.parseInt(mq_charset);

						// Write the string using the new charset.
						message.writeString (replyString);
					}
				}
			}

			// With no argument and no mq_message_put_options setting, the put uses the options
			// object's default value.
			MQPutMessageOptions queuePutMsgOpts = new MQPutMessageOptions ();
			// Let's get the options if we have them
			if((null == queuePutOptions) || "".equals(queuePutOptions))
			{
				String queuePutOptionsString = Configuration.getValue("mq_message_put_options", null);

				// If we got the field, translate it to int.
				if((null != queuePutOptionsString) && !"".equals(queuePutOptionsString))
				{
					queuePutMsgOpts.options = Integer.parseInt(queuePutOptionsString);
				}
			}
			else
			{
				queuePutMsgOpts.options = Integer.parseInt(queuePutOptions);
			}

			//now put the message
			queue.put (message, queuePutMsgOpts);

			// The queue is closed here on success. The catch closes it on failure, but only when
			// queueOpened is set.
			queue.close ();

			return message;
		}
		catch (Exception e)
		{
			try
			{
				if (queueOpened)
				{
					queue.close ();
				}
			}
			catch (Exception e2)
			{
				throw new AustinException ("sendTextMsg::Exception closing queue");
			}

			throw new AustinException ("sendTextMsg::Exception: ");

		}
	} // sendMQMessage

	/** Convenience method for getReceivedMsg */
	public static MQMessage getReceivedMsg (MQQueueManager subsystem,
			                                String         targetQueue,
			                                String         openOptions,
										    String         queueGetOptions)
	{
		return getReceivedMsg
			( subsystem,
			targetQueue,
			new MQMessage(),
			openOptions,
			queueGetOptions
			);
	}

	/**
	 * Convenience method for getReceivedMsg.
	 * The MQMessage contains the reply-to queue name. We use that as the target queue.
	 */
	public static MQMessage getResponseToMsg (MQQueueManager subsystem,
			                                  MQMessage      inputMessage,
			                                  String         openOptions,
										      String         queueGetOptions)
	{
		// The reply is looked up by correlation ID equal to the request's message ID, which is how
		// sendMQReply fills outbound.correlationId. replyToQueueName must not be null.
		return getReceivedMsgByCorrelID
			( subsystem,
			inputMessage.replyToQueueName.trim(),
			inputMessage.messageId,
			openOptions,
			queueGetOptions
			);
	}


	/**
	 * Convenience method for getReceivedMsg.
	 * Message ID is a string representation in hex
	 */
	public static MQMessage getReceivedMsgByMessageID (MQQueueManager subsystem,
			                                           String         targetQueue,
			                                           String         messageIdString,
			                                           String         openOptions,
										               String         queueGetOptions)
	{
		return getReceivedMsgByMessageID (subsystem, targetQueue,
			  StringUtils.stringToByteArray(messageIdString), openOptions, queueGetOptions);
	}

	/** Convenience method for getReceivedMsg */
	public static MQMessage getReceivedMsgByMessageID (MQQueueManager subsystem,
			                                           String         targetQueue,
                                                       byte []        messageID,
			                                           String         openOptions,
										               String         queueGetOptions)
	{
		MQMessage message = new MQMessage();

		// copy the message ID
		message.messageId = new byte[messageID.length];
		// The ID is copied so the request does not share the caller's array.
		System.arraycopy (messageID, 0, message.messageId, 0, messageID.length);
		return getReceivedMsg
			( subsystem,
			 targetQueue,
			 message,
			 openOptions,
			 queueGetOptions,
			 MQC.MQMO_MATCH_MSG_ID
			);

   	}

	/** This method gets a response message from targetQueue that matches
	 *  the given correlID. */
	public static MQMessage getReceivedMsgByCorrelID (MQQueueManager subsystem,
		                                              String         targetQueue,
		 										     byte []        correlID,
													 String         openOptions,
													 String         queueGetOptions)
	{
		s_logger.info ( "Looking for message with correlation ID "
						+ StringUtils.byteArrayToString (correlID)
						+ " on queue '"
						+ targetQueue + "'"
			);
		MQMessage message = new MQMessage();

		// copy the correlation ID
		message.correlationId = new byte[correlID.length];
		System.arraycopy (correlID, 0, message.correlationId, 0, correlID.length);

		// Only the correlation ID is matched. The other fields of the new message stay at their
		// defaults.
		return getReceivedMsg (subsystem, targetQueue, message, openOptions, queueGetOptions, MQC.MQMO_MATCH_CORREL_ID);
	}


	/** current code is minimal -- only handles string case. */
	public static MQMessage getReceivedMsg (
		MQQueueManager subsystem, String targetQueue, MQMessage message,
		String openOptions, String queueGetOptions
		)
	{
		return getReceivedMsg (subsystem,
							   targetQueue,
							   message,
							   openOptions,
							   queueGetOptions,
							   0);
	}


	/**
	 * Accepts filter parameters to find message:
	 * <ul>
	 * <li> MQC.MQMO_MATCH_CORREL_ID
	 * <li> MQC.MQMO_MATCH_GROUP_ID
	 * <li> MQC.MQMO_MATCH_MSG_ID
	 * <li> MQC.MQMO_MATCH_MSG_SEQ_NUMBER
	 * <li> MQC.MQMO_MATCH_TOKEN
	 * </ul>
	 *
	 */
	public static MQMessage getReceivedMsg (MQQueueManager subsystem,
		                                    String         targetQueue,
	                                        MQMessage      message,
		                                    String         openOptions,
										    String         queueGetOptions,
										    int            matchCondition)
	{
		s_logger.info ( "Looking for a message on queue '" + targetQueue
						+ "' with correlation ID "
			            + StringUtils.byteArrayToString(message.correlationId)
		                );

		boolean queueOpened = false;
		MQQueue queue = null;
		try
		{
			// Open options are chosen in this order: the argument, then mq_queue_get_open_options,
			// then MQOO_INPUT_AS_Q_DEF.
			int getOpenOptions = MQC.MQOO_INPUT_AS_Q_DEF;

			// get the open Options from the message profile
			if((null == openOptions) || "".equals(openOptions))
			{
				// If we didn't get them from the profile
				//  try to get them from the configuration
				String openOptionsString = Configuration.getValue("mq_queue_get_open_options", null);

				// If we got the field, translate it to int.
				if((null != openOptionsString) && !"".equals(openOptionsString))
				{
					getOpenOptions = Integer.parseInt(openOptionsString);
				}
			}
			else
			{
				getOpenOptions = Integer.parseInt(openOptions);
			}

			try
			{

				//access the reply queue
				queue = subsystem.accessQueue (targetQueue,
												getOpenOptions,
												null, // default q manager
												null,  // no dynamic q name
												null); // no alternate user id
			}
			catch(Exception e)
			{
				s_logger.error("Exception accessing queue "
			                  + targetQueue);
				// As in sendMQMessage, a queue that cannot be opened gives null, while a null
				// queue reference throws.
				return null;
			}
			if (null == queue)
			{
				throw new AustinException ("Queue " + targetQueue + " could not be accessed");
			}

			// signal successful opening of the queue
			queueOpened = true;

			MQGetMessageOptions queueMgrMsgOpts = new MQGetMessageOptions ();

			// Let's get the options if we have them
			if((null == queueGetOptions) || "".equals(queueGetOptions))
			{
				String queueGetOptionsString = Configuration.getValue("mq_message_get_options", null);

				// If we got the field, translate it to int.
				if((null != queueGetOptionsString) && !"".equals(queueGetOptionsString))
				{
					queueMgrMsgOpts.options = Integer.parseInt(queueGetOptionsString);
				}
			}
			else
			{
				queueMgrMsgOpts.options = Integer.parseInt(queueGetOptions);
				// matchCondition is applied only when queueGetOptions is passed explicitly. When
				// the options come from configuration or the default, matchOptions keeps the
				// MQGetMessageOptions default.
				queueMgrMsgOpts.matchOptions = matchCondition;
			}

			//now get the message
			queue.get (message, queueMgrMsgOpts);

			queue.close ();

		}
		catch (Exception e)
		{
			try
			{
				if (queueOpened)
				{
					queue.close ();
				}
			}
			catch (Exception e2)
			{
				s_logger.error ("receiveTextMsg::Exception closing queue: " + targetQueue);
			}

			// Every failure after opening, including an empty queue or no matching message, comes
			// back as null.
			return null;

		} // end try-catch

		// A message whose body cannot be read as text is also reported as null.
		if (getTextFromMsg (message) == null)
		{
			return null;
		}
		else
		{
			return message;
		}

	} // getReceivedMsg

	/**
	 * Obtains the text of an MQMessage.
	 * @param message a Message object
	 * @return String A String object that is the body of the MQMessage
	 */
	public static String getTextFromMsg (MQMessage message)
	{
		/*
		 * To get at the content of the message use getBytes() or getDataLength()
		 * If the content of the message is text then you can convert the
		 * contents of the message into a string.
		 * If not then you can get the content of the message an array of
		 * bytes and the convert as appropriate.
		 * You need to ask questions like:
		 *  is this string?
		 *  If it is, what encoding is it in? UNICODE? UTF-8? et cetera..?
		 */
		if (message == null)
		{
			return null;
		}

		StringBuffer messageData = null;

		// The message must be position at the 0 byte
		try
		{
			// The read position is reset to the start, so the body can be read again after an
			// earlier read.
			message.seek(0);
		}
		catch (java.io.IOException excp)
		{
			// If for some reason we couldn't get to the 0 byte
			s_logger.error("Unable to read text from message");
			return null;
		}
		try
		{
			String content;

			// Get the use utf flag from the configuration.
			String mq_use_utf = Configuration.getValue("mq_use_utf", "false");
			// This flag must match the one sendMQMessage used when writing.
			if("true".equals(mq_use_utf))
			{
				// When we convert it to UTF Java doesn't give us the null byte.
				content = message.readUTF();
			}
			else
			{
				// The length is read before any bytes, so the buffer below holds the whole
				// message.
				int mesgLength = message.getMessageLength();

				s_logger.info ("About to read message with length: " + mesgLength);

				if(message.characterSet == 1208)
				{
					// If character set is UTF-8, read as a byte array and convert to string.
					byte []  mesgBytes = new byte[mesgLength];
					message.readFully(mesgBytes);
					// For character set 1208, raw bytes are decoded as UTF-8 here rather than
					// through readString.
					content = new String(mesgBytes, "UTF-8");
				}
				else
				{
					content = message.readString(mesgLength);
				}
			}
			return content;
		}
		catch(Exception e)
		{
			s_logger.error("Error receiving message.");
			return null;
		}
	}

	/**
	 * Return the real part of an xml string.
	 *
	 * @param possible_xml_string Possible XML string.
	 * @return String The part of possible_xml_string starting at the first '<'
	 *  from which it parses as XML, or null if there is none.
	 */
	public static String getXMLMessageContent(String possible_xml_string)
	{
		AbstractSAXParser parser = new SAXParser ();
		// keep message content from pulling in external entities or DTDs
		try
		{
			// These features stop message content from pulling in external entities or DTDs while
			// it is parsed.
			parser.setFeature ("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature ("http://xml.org/sax/features/external-parameter-entities", false);
			parser.setFeature ("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (SAXException errsax)
		{
			throw new AustinException ("Could not configure XML parser: ", errsax);
		}
		boolean            gotException = false;
		int                offset = -1;
		// If start of message is invalid, this skips the
		// garbage (heuristic).

		String contents = null;
		// Every failed attempt below makes Xerces print its own errors, and this line warns about
		// that.
		System.err.println("Using Xerces to parse XML:  ignore parser error messages.");
		// Each '<' from the left is tried in turn until the rest of the string parses. For
		// example, "ab<x/>" fails at no '<' before offset 2, so the result is "<x/>" and 2
		// characters are logged as discarded. A string with many '<' is reparsed once per '<'.
		// With no parsable suffix, the result is null.
		do {
			gotException = false;

			offset = possible_xml_string.indexOf("<", offset + 1);

			if (offset < 0) return null;

			try
			{
				contents = possible_xml_string.substring (offset);
				parser.parse (new InputSource (new StringReader (contents)));
			}
			catch (SAXException errsax)
			{
				gotException = true;
			}
			catch (IOException errio)
			{
				// An IOException aborts the search instead of moving on to the next '<'.
				throw new AustinException ("IOException in parse: ", errio);
			}
		} while (gotException);
		// offset equals the number of leading characters skipped.
		s_logger.info ("Discarded " + offset + " characters at start of message");
		return contents;

	}




	/** calls sendMQReply with feedback = 0 */
	public static MQMessage sendMQReply (MQQueueManager subsystem,
        MQMessage originalMsg, String reply, String openOptions, String queuePutOptions)
	{
		return sendMQReply (subsystem, originalMsg, reply, 0, openOptions, queuePutOptions);
	}

    /** converts status String into feedback int. */
    public static MQMessage sendMQReplyWithStatus (MQQueueManager subsystem, MQMessage originalMsg,
		                                           String reply, String status,
                                                   String openOptions, String queuePutOptions)
    {
        // Upper-casing lets "success" map to SUCCESS. A null status throws NullPointerException,
        // and an unknown status throws AustinException from getFeedbackCode.
        String normedStatus = status.toUpperCase ();
        int feedback = getFeedbackCode (normedStatus);

        return sendMQReply (subsystem, originalMsg, reply, feedback, openOptions, queuePutOptions);
    }

	// send a reply to the reply-to queue presumably for the msg
	public static MQMessage sendMQReply (MQQueueManager subsystem,
		                                 MQMessage      originalMsg,
		                                 String         replyMsg,
										 int            feedback,
										 String         openOptions,
										 String         queuePutOptions)
	{
		// A reply-to name that is missing or only blanks means no reply is sent, and the result is
		// null.
		String replyTo = (originalMsg.replyToQueueName == null)
		                 ? null
	                     : originalMsg.replyToQueueName.trim();

		if ((replyTo == null) || (replyTo.length() == 0))
		{
			s_logger.info ("No reply-to queue given: will not reply." );
			return null;
		}


		MQMessage outbound = new MQMessage();
		outbound.messageType = MQC.MQMT_REPLY;
		// The reply's correlation ID is the original message ID, which is what getResponseToMsg
		// matches on. originalMsg.messageId must not be null.
		outbound.correlationId = new byte[originalMsg.messageId.length];
		System.arraycopy (originalMsg.messageId, 0, outbound.correlationId, 0, originalMsg.messageId.length);
		outbound.feedback = feedback;

		// The untrimmed name is passed on, which is fine because sendMQMessage trims it.
		return sendMQMessage (subsystem, outbound, replyMsg, originalMsg.replyToQueueName, openOptions, queuePutOptions);

	}

	/**
	 * This function gets the Message id as a printable
	 * @param m Message whose id we want
	 * @return String Printable message id
	 */
	public static String getMessageIdAsHex(MQMessage m)
	{
		return StringUtils.byteArrayToString(m.messageId);
	}

	/** Returns diagnostic info as a string */
	public static String getMessageDiagnostics (MQMessage mqm)
	{
		if (mqm == null)
		{
			return "Message is NULL";
		}

		StringBuffer buf = new StringBuffer();
		buf.append ("Message ID                  = ");
		// Raw ID bytes are turned into text with the platform default charset, so this line may be
		// unprintable. The hex form follows it.
		buf.append (new String (mqm.messageId));
		buf.append ("\nMessage ID (hex)            = ");
		buf.append (StringUtils.byteArrayToString(mqm.messageId));
		buf.append ("\nCorrelation ID              = ");
		buf.append (new String (mqm.correlationId));
		buf.append ("\nCorrelation ID (hex)        = ");
		buf.append (StringUtils.byteArrayToString(mqm.correlationId));
		buf.append ("\nReply-To Queue Name         = ");
		buf.append (mqm.replyToQueueName);
		buf.append ("\nReply-To Queue Manager Name = ");
		buf.append (mqm.replyToQueueManagerName);
		buf.append ("\nMessage Length (bytes)      = ");
		buf.append (mqm.getTotalMessageLength());
		buf.append ("\n");

		return buf.toString ();
	}


    /**
     * Looks up feedback code.
     * @param code name of code
     * @return int feedback code
     * @exception AustinException if name not found.
     */
    public static int getFeedbackCode (String code)
    {
        // Lookup is case-sensitive; sendMQReplyWithStatus upper-cases the name first.
        Integer feedbackCode = (Integer) s_feedbackCodeMap.get (code);

        if (feedbackCode == null)
        {
            throw new AustinException ("No feedback code found for status " + code);
        }

        return feedbackCode.intValue ();
    }



	/** Hello world program. For testing */
	public static void oldmain (String [] args)
	{
		if (args[0].equals ("SEND"))
		{
			String messageString = "";

			String _SUCCESS_ = "SUCCESS";

			// substring throws StringIndexOutOfBoundsException when the string is shorter than
			// "SUCCESS".
			if (messageString.substring(0, _SUCCESS_.length()).equals (_SUCCESS_))
			{
				s_logger.info ("Message sent successfully: " + args[1]);
			}
			else
			{
				s_logger.error ("Could not send message: " + args[1] + ". Result: " + messageString);
			}
		}
		else if (args[0].equals ("RECV"))
		{
			String msg = "";

			if (msg != null)
			{
				s_logger.info ("Message received successfully: " + msg);
			}
			else
			{
				s_logger.error ("Could not receive message");
			}
		}
		else
		{
			s_logger.error ("TrigoMQ: Could not initialize");
		}

		System.exit (0);
	}

	/**
	 * Each sample is passed through stringToByteArray and back, so the output shows how that round
	 * trip handles odd lengths, empty input, blanks and non-hex text.
	 */
	public static void main (String [] args)
	{
		// test the string to bytearray and back
		String [] test_input = new String [] {
			"046789234abcdefedcbefefefea364343728942343f5f6f738233232",
			"",
			"000000000000000000000000000000000000000000000",
			"046789234abcdefedcbefefefea364343728942343f5f6f73823323",
			"1",
			"FFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFFF",
			"the quick brown fox",
			"         "
		};

		for (int i = 0; i < test_input.length; i++)
		{
			System.out.println ("Input is             \n" + test_input[i]);
			System.out.println ("Processed result is  \n"
				+ StringUtils.byteArrayToString(StringUtils.stringToByteArray(test_input[i])));
			System.out.println ();
		}

		// The process ends here, so the XML samples below are never reached.
		System.exit (0);

		String [] xml_test_input = new String [] {
			"asdjkfl;asdjfklas;df<xml>garbage</xml>",
			"<xml>garbage</xml>",
			"<<<<<<<<<<<<<<<<<<<<<<<<<<<<<hello><goodbye>this</goodbye></hello>",
			"<<<<<<<<<<<<<<<<<<<<<<<<<<<<<hello><goodbye>this</goodbye></hello>  ",
			"<<<<<<<<<<<<<<<<<<<<<<<<<<<<<hello><goodbye>this</goodbye></hello>as"
		};
		for (int i = 0; i < test_input.length; i++)
		{
			System.out.println ("Input is \n" + test_input[i]);
			System.out.println ("Message is \n" + getXMLMessageContent(test_input[i]));
			System.out.println ();
		}


	}

} // EOF TrigoMQ
