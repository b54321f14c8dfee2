package common.util.interfaces;

/*****************************************************************************
* The IAustinCounter provides the info on increments and decrements
* of the thread states.
*/

public interface IAustinCounter
{

	/**
	 * Counts are reported per thread state through increments and decrements keyed by thread name.
	 */
	public static final String copyright =
	        "Licensed Material - Property of Example "
	        + ", 5724-I68. "
	        + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
	        + "US Government Users Restricted Rights "
	        + "- Use, duplication or disclosure restricted by "
	        + "GSA ADP Schedule Contract with Example Corp.";

	/** increment
 @param threadName txt
 */
	public void increment(String threadName);

	/** decrement
 @param threadName txt
 */
	public void decrement(String threadName);

	/** getCounts
 @return array of counts
 */
	public int[] getCounts();


} // interface IAustinCounter
