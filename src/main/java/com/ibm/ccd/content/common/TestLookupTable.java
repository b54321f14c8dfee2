package com.ibm.ccd.content.common;

public class TestLookupTable {
	public static final String copyright =  "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved."+
		                                               " US Government Users Restricted Rights - Use, duplication or disclosure"+
		                                               " restricted by GSA ADP Schedule Contract with Acme Corp."; 
	private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/common/TestLookupTable.java#1 $";
	private static final String cvsTagName="$Name:  $";
	public static void main(String[] args) {
		// System.exit halts the whole JVM with status 0, so anything placed after this call in
		// main never runs.
		System.exit(0);

	}  
}
