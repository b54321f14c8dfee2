/*
 * Declares one no-argument callback method; ACallBack implements it as an abstract base.
 */
package common.util.interfaces;

public interface ICallBack
{
	/**
	 * Every implementer inherits this constant, because interface fields are implicitly static and
	 * final.
	 */
	public static final String copyright =
	        "Licensed Material - Property of Example "
	        + ", 5724-I68. "
	        + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
	        + "US Government Users Restricted Rights "
	        + "- Use, duplication or disclosure restricted by "
	        + "GSA ADP Schedule Contract with Example Corp.";

/**
 * Performs the callback action.
 */
	public void callBack();
}
