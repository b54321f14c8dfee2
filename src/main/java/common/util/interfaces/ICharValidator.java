package common.util.interfaces;

/**
 *
 * <p>Title: ICharValidator</p>
 * <p>Description: Character validator</p>
 */

public interface ICharValidator {

	/**
	 * Implementations decide which characters are acceptable; callers only receive a yes-or-no
	 * answer per character.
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
	/** Validate a charactere
     @param c character to test
     @return true if the character is valid
     */
	public boolean isValid(char c);

} // ICharValidator
