package common.locale;

import java.text.MessageFormat;

/**
 * $Source: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinErrorMessage.java $
 * $Revision: #1 $
 *
 * An AustinMessage that also carries an error id, a long description and whether it may be shown to the user.
 */
public class AustinErrorMessage
	extends AustinMessage {
	public static final String copyright =
		"Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinErrorMessage.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	// long description of the error, formatted like the short one
	private String _longDescription;

	/** the error id, without the "AUS-" prefix */
	private String _errorId;
	
	private boolean _userViewable;

	/**
	 * Constructs an AustinErrorMessage, which is the common name for all the error messages.
	 * 
	 * @param messageId
	 * @param name
	 * @param description
	 * @param longDescription
	 * @param errorId
	 * @param userViewable
	 */
	public AustinErrorMessage(int messageId, String name, String description, String longDescription, String errorId, boolean userViewable) {
		super(messageId, name, description);
		_longDescription = longDescription;
		_errorId = errorId;
		_userViewable = userViewable;
	}

	/**
	 * Formats the string, replacing '{}' with the corresponding item in the Object array.
	 */
	private String getDescription(Object[] args) {
		// Single quotes in the pattern are MessageFormat escapes, so a literal apostrophe must be
		// written as two.
		return MessageFormat.format(_description, args);
	}

	/**
	 *
	 * Returns the Austin error message.
	 * 
	 */
	public String toString(Object[] args) {
		// Example: error id "0042", description "File {0} missing" and args {"a.txt"} give
		// "AUS-0042: File a.txt missing".
		return new StringBuffer().append(getErrorId()).append(": ").append(getDescription(args)).toString();
	}

	/**
	 *
	 * Returns the Austin error message without format arguments.
	 * 
	 */
	public String toString() {
		// A null argument array leaves placeholders such as {0} in the text unreplaced.
		return toString(null);
	}

	/**
	 * Formats the long text the same way as the short description, but adds no error id prefix.
	 */
	public String getLongDescription(Object[] args) {
		return MessageFormat.format(_longDescription, args);
	}

	public String getLongDescription() {
		return getLongDescription(null);
	}

	/**
	 * Formats the error Id description for the UI.
	 */
	public String getErrorId() {
		// A null error id yields "AUS-null".
		return new StringBuffer()
		.append("AUS-").append(_errorId).toString();
	}

	public String getErrorIdNum() {
		return _errorId;
	}

	public boolean isUserViewable()
	{
		return _userViewable;
	}
}
