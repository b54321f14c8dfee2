package common.util;

public interface IProgress {
    public static final String copyright = "Licensed Material - Property of Examplesoft "
                   + ", 5724-I68. " 
                   + "(C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. "
                   + "US Government Users Restricted Rights - Use, duplication or disclosure "
                   + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

	/**
	 * Gets the percentage completed.
	 *
	 * @return int indicating the percentage completed.
	 */
	public int getPercentCompleted();


	/**
	 * Signifies that the job is <code>percent</code> completed.
	 *
	 * @param percent An int indicating the percentage completed.
	 */
	void setPercentCompleted(int percent);
}
