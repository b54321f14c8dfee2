package common.locale;

import java.text.MessageFormat;

/**
 * $Source: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinMessage.java $
 * $Revision: #1 $
 *
 * This basic class allows for a separation of the message id and the actual content of the message
 * so that translations can occur.
 */
public class AustinMessage {
	public static final String copyright =
		"Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinMessage.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	/**
	 * Protected so that AustinErrorMessage can format _description itself.
	 */
	protected int _messageId;
	protected String _description;
	protected String _name;

	/**
	 * Constructs an AustinMessage.
	 * 
	 * @param messageId
	 * @param name
	 * @param description
	 */
	public AustinMessage(int messageId, String name, String description) {
		_messageId = messageId;
		_name = name;
		_description = description;
	}

	public int getMessageId() {
		return _messageId;
	}
	
	public String getMessageName() {
		return _name;
	}

	/**
	 * Formats the string, replacing '{}' with the corresponding item in the Object array.
	 */
	public String toString(Object[] args) {
		// Example: "{0} of {1} done" with {3, 5} gives "3 of 5 done". Single quotes act as escapes
		// in the pattern.
		return MessageFormat.format(_description, args);
	}

	/**
	 *
	 * Returns the message.
	 * 
	 */
	public String toString() {
		// A null argument array leaves placeholders such as {0} unreplaced.
		return toString(null);
	}

}
