/*
 * Names integer codes for three currencies.
 */
package common.jspTools;

public interface CurrencyIF
{
	public static final String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	/**
	 * The codes are consecutive ints starting at zero.
	 */
	public static final int US_DOLLAR = 0;
	public static final int CANADIAN_DOLLAR = 1;
	public static final int UK_POUND = 2;
}
