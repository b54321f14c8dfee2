/*
 * Callback that FastIntIntHashMap.forEachEntry invokes once per key and value pair; returning true
 * continues the walk, and returning false stops the remaining visits.
 */
package common.fastcollections;

public interface FastIntIntProcedure {
	public static final String copyright = "Licensed Material - Property of Exemplar Corp " + 
    ", 5724-I68." + 
    " (C) Copyright Exemplar Corp. 2000, 2004" +
    " - All Rights Reserved. US Government Users Restricted Rights" +
    " - Use, duplication or disclosure restricted by GSA ADP Schedule" +
    " Contract with Exemplar Corp."; 
	
	boolean execute(int key, int value);
}
