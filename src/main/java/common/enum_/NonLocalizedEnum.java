package common.enum_;

import common.context.AustinContext;

/**
 * A special type of an enumeration that does not allow for i18n and can not be localized.
 * This class still has the capabilities of extending the <code>common.enum_.Enum</code>
 * 
 * @see common.enum_.Enum
 *
 */
public abstract class NonLocalizedEnum extends Enum {

	public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. " + "(C) Copyright Examplesoft 2000, 2004 - All Rights " + "Reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Examplesoft.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/enum/NonLocalizedEnum.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	/**
	 * The non localized string that will be returned
	 */
	private String nonLocalizedStr;

	/**
	 * A direct accessor to the strings
	 */
	public final String str;

	/**
	 * Protected constructor for the non-localized string enum
	 */
	protected NonLocalizedEnum(String db, String nonLocalizedStr, int num) {
		// Index -1 marks that no message is looked up; toString(AustinContext) is overridden so
		// the base lookup never runs with it.
		super(db, -1, num);
		this.nonLocalizedStr = nonLocalizedStr;
		// The public field and the private one are assigned the same string, so
		// getNonLocalizedString and str return it alike.
		this.str = nonLocalizedStr;
	}

	/**
	 * Returns the non-localized string for the entry specified
	 */
	public final String toString(AustinContext context) {
		return nonLocalizedStr;
	}

	/**
	 * Returns the non-localized string
	 */
	public final String getNonLocalizedString() {
		// The context is ignored by the override, so passing null here is fine.
		return toString(null);
	}
}
