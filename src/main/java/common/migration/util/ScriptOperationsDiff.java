/*
 * Compares two script-operation XML files by operation name. An operation only in the old file is
 * reported as removed, and one only in the new file as added. One in both files whose prototype
 * strings differ is reported as changed. main loads each file into a list of OperationInfo and
 * passes both lists to diff, which prints three sorted sections to standard error.
 */
package common.migration.util;

import common.interpreter.util.OperationInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class
ScriptOperationsDiff {
    public static final String copyright =
		    "Licensed Material - Property of Sample Vendor , 5724-I68. " +
			"(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " +
			"US Government Users Restricted Rights - Use, duplication or disclosure " +
			"restricted by GSA ADP Schedule Contract with Sample Vendor.";
	
	public static void
	main(String args[])
        throws IOException, Exception
    {
	    // The old file must come first and the new file second; any other argument count prints
	    // usage and exits with status 1.
	    if(args.length == 2) {
	        List oldOps = OperationInfo.loadOperationXML(args[0]);
	        List newOps = OperationInfo.loadOperationXML(args[1]);
	        
	        diff(oldOps, newOps);
	    }
	    else {
	        printUsage();
	        System.exit(1);
	    }
    }
	
	
	private static void
	printUsage()
	{
	    System.err.println("Prints a report list the added/removed/changed script operations.");
	    System.err.println("Usage: ScriptOperationsDiff" +
                " script_operations_old.xml script_operations_new.xml");

	}

    private static void
    diff(List oldOps, List newOps)
    {
        // If two old operations share a name, the later one replaces the earlier in this map, so
        // only one of them can be matched or reported.
        Map oldOpsByName = new HashMap();
        
        Iterator   iter = oldOps.iterator();
        while(iter.hasNext())
        {
            OperationInfo  oldOp = (OperationInfo)iter.next();
            
            oldOpsByName.put(oldOp.getName(), oldOp);
        }
        
        List added = new ArrayList();
		List changed = new ArrayList();
		List removed = new ArrayList();
		
		Map oldByChanged = new HashMap();
		
		iter = newOps.iterator();
		while(iter.hasNext())
		{
		    OperationInfo  newOp = (OperationInfo)iter.next();
		    String opName = newOp.getName();
		    
		    if(oldOpsByName.containsKey(opName))
		    {
		        // Removing the matched entry leaves exactly the removed operations in the map at
		        // the end. If the new list holds X twice and the old list holds X once, the first
		        // X matches and the second counts as added.
		        OperationInfo  oldOp = (OperationInfo)oldOpsByName.remove(opName);
		        
		        // an operation counts as changed when its prototype differs
		        if(!newOp.getPrototype().equals(oldOp.getPrototype()))
		        {
                    // Keeps the old counterpart of each changed operation so the changed section
                    // can print the old and new prototypes together.
                    oldByChanged.put(newOp, oldOp);
		            changed.add(newOp);
		        }
		    } else {
		        added.add(newOp);
		    }
		}
		
		removed.addAll(oldOpsByName.values());
		
		System.err.println("Removed Operations:");
		// All three sections sort by qualifiedNameComparator; the changed section prints an
		// old/new prototype pair instead of a name.
		Collections.sort(removed, OperationInfo.qualifiedNameComparator);
		for(iter = removed.iterator(); iter.hasNext();)
		{
		    OperationInfo  remOp = (OperationInfo)iter.next();
		    System.err.println(remOp.getQualifiedName());
		}
		
		System.err.println("Added Operations:");
		Collections.sort(added, OperationInfo.qualifiedNameComparator);
		for(iter = added.iterator(); iter.hasNext();) {
		    OperationInfo addOp = (OperationInfo)iter.next();
		    System.err.println(addOp.getQualifiedName());
		}
		
		System.err.println("Changed Operations:");
		Collections.sort(changed, OperationInfo.qualifiedNameComparator);
		for(iter = changed.iterator(); iter.hasNext();) {
		    OperationInfo   changeOp = (OperationInfo)iter.next();
			OperationInfo oldOp = (OperationInfo)oldByChanged.get(changeOp);
			
		    System.err.println("old: " + oldOp.getPrototype());
            System.err.println("new: " + changeOp.getPrototype());
		}
    }
}
