package common.util.interfaces;

/**
 *
 * <p>Title: IStringValidator</p>
 * <p>Description: String validator</p>
 */

public interface IStringValidator {

	/**
	 * Implementations apply their own rules to a whole string and report only whether it passes.
	 */
	public static final String copyright =
	        "Licensed Material - Property of Example "
	        + ", 5724-I68. "
	        + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
	        + "US Government Users Restricted Rights "
	        + "- Use, duplication or disclosure restricted by "
	        + "GSA ADP Schedule Contract with Example Corp.";

//*******************************************************************
//*******************************************************************
//
//            M E T H O D   I M P L E M E N T A T I O N (S)
//
//*******************************************************************
//*******************************************************************
	/** Validate the string by applying rules on it.
     @param s String
     @return boolean
     */
	public boolean isValid(String s);

} // IStringValidator
