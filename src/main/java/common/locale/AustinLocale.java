package common.locale;

import java.util.Locale;

/**
 * $Source: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinLocale.java $
 * $Revision: #1 $
 * 
 * This wraps the standard Locale object with an extra description
 */

public class AustinLocale {

	public static final String copyright =
		"Licensed Material - Property of Example , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";
	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/locale/AustinLocale.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	private Locale internalLocale;
	private String localeDescription;

	/*
	 * Creates a normal locale and keeps a reference to it but ALSO
	 * allows a description for elements other than getDisplayName to
	 * allow for self describing strings.
	 *
	 * @param    language    the language of the Locale
	 * @param    country     the country of the Locale
	 * @param    variant     the variant of the Locale
	 * @param    localeDescription     description of the language - EN, JA, etc
	 *
	 */
	public AustinLocale(
		String language,
		String country,
		String variant,
		String localeDescription) {
			// Locale lowercases the language and uppercases the country, so ("EN", "us", "") wraps
			// en_US; null arguments throw.
			internalLocale = new Locale(language, country, variant);
			this.localeDescription = localeDescription;
	}

	/**
	 * The description is kept as given and never derived from the locale.
	 */
	public String getLocaleDescription() {
		return localeDescription;
	}

	public Locale getLocale() {
		return internalLocale;
	}

	/*
	 * Returns the string form of the wrapped locale.
	 */

	public String toString()
	{
		// Only the wrapped locale shows, e.g. "en_US"; the description is not part of the result.
		return internalLocale.toString();
	}

}
