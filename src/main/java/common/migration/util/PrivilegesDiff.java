/*
 * Compares two object-type XML files and reports the privileges that were removed or added between
 * them. main loads the object_type elements of the old and the new file, then hands both lists to
 * diff. diff flattens each list into a set of string keys and subtracts one set from the other. It
 * prints both results to standard error, sorted.
 */
package common.migration.util;

import common.error.AustinException;
import common.util.AustinNode;
import common.util.XMLUtils;

import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.w3c.dom.NodeList;

public class
PrivilegesDiff
{
	public static final String copyright =
		    "Licensed Material - Property of Sample Vendor , 5724-I68. " +
			"(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	/**
	 * getElementsByTagName collects object_type elements at any depth in the document, not only
	 * direct children of the root.
	 */
	private static NodeList getObjectTypes(String inputFileName)
	        throws Exception
	{
	    return XMLUtils.read(new FileReader(inputFileName), false)
		      .getElementsByTagName("object_type");
	}
	
	public static void
	main(String args[])
        throws IOException, Exception
    {
	    // The old file must come first and the new file second; any other argument count prints
	    // usage and exits with status 1.
	    if(args.length == 2) {
	        NodeList oldTypes = getObjectTypes(args[0]);
	        NodeList newTypes = getObjectTypes(args[1]);
	        
	        diff(oldTypes, newTypes);
	    }
	    else {
	        printUsage();
	        System.exit(1);
	    }
    }
	
	
	private static void
	printUsage()
	{
	    System.err.println("Prints a report list the added/removed privileges.");
	    System.err.println("Usage: PrivilegesDiff" +
                " object_types_old.xml object_types_new.xml");

	}
	
	private static void
	diff(NodeList oldTypes, NodeList newTypes)
	    throws AustinException
	{
	    Set oldPrivs = new HashSet();
	    Set newPrivs = new HashSet();
	    
	    // Each action of a type becomes the key "type__action"; a type with no action children
	    // becomes just its name. For example, invoice with view and edit gives invoice__view and
	    // invoice__edit, while report with no actions gives report.
	    for(int entryIdx=0; entryIdx < oldTypes.getLength(); entryIdx++) {
	        AustinNode   oldType = new AustinNode(oldTypes.item(entryIdx));
	        
	        String  oldName = oldType.getValue("@name");
	        
	        AustinNode[]  oldActions = oldType.getNodes("action", false);
	       
	        if(oldActions == null || oldActions.length == 0) {
	            oldPrivs.add(oldName);
	        }
	        else {
		        for(int actionIdx=0; actionIdx < oldActions.length; actionIdx++) {
		            String oldActionName = oldActions[actionIdx].getValue("@name");
		            
		            oldPrivs.add(oldName + "__" + oldActionName);
		        }
	        }
	    }
	    
		// The same key rule is applied to the new file, so keys from both files compare as equal
		// strings.
		for(int entryIdx=0; entryIdx < newTypes.getLength(); entryIdx++) {
		    AustinNode   newType = new AustinNode(newTypes.item(entryIdx));
	        
	        String  newName = newType.getValue("@name");
	        
	        AustinNode[]  newActions = newType.getNodes("action", false);
	        
	        if(newActions == null || newActions.length == 0) {
	            newPrivs.add(newName);
	        }
	        else {
		        for(int actionIdx=0; actionIdx < newActions.length; actionIdx++) {
		            String newActionName = newActions[actionIdx].getValue("@name");
		            
		            newPrivs.add(newName + "__" + newActionName);
		        }
	        }
	    }
		
		List added = new ArrayList();
		List removed = new ArrayList();
		
		Iterator   newPrivsIter = newPrivs.iterator();
		// Each key that matches is removed from oldPrivs. After the loop, oldPrivs holds only keys
		// missing from the new file. Because sets drop duplicates, a key repeated in a file is
		// reported at most once.
		while(newPrivsIter.hasNext()) {
		    String newPriv = (String)newPrivsIter.next();
		    
		    if(oldPrivs.contains(newPriv)) {
		        oldPrivs.remove(newPriv);
		    }
		    else {
		        added.add(newPriv);
		    }
		}
		
		removed.addAll(oldPrivs);
		
		System.err.println("Removed Privileges:");
		// Both sections use natural string order, so keys of the same type appear next to each
		// other.
		Collections.sort(removed);
		for(Iterator remIter = removed.iterator(); remIter.hasNext();) {
		    System.err.println((String)remIter.next());
		}
		
		System.err.println("Added Privileges:");
		Collections.sort(added);
		for(Iterator addIter = added.iterator(); addIter.hasNext();) {
		    System.err.println((String)addIter.next());
		}
	}
}
