/*
 * Holds static tables that describe usage counters and how events feed them. The index of usages
 * is the usage id, and drivenByArray and resetArray are read at that same index. usgEvtMap links a
 * usage name to an event name, and evtAttMap links an event name to an attribute. getUsageId turns
 * a usage name into the index used to read the parallel arrays.
 */
package common.event;

/**
 * Class to encapsulate all the usage related metadata
**/ 
public class UsageXML 
{
	/**
	 * The position in this array is the usage id, so drivenByArray and resetArray must keep the
	 * same order and length.
	 */
	public static String [] usages = {"NO_OF_SYNDICATIONS",				//0
						"NO_OF_PURCHASE_ORDERS",						//1
						"NO_OF_CATALOGS_MANAGED",						//2
						"NO_OF_ITEMSKUS_MANAGED"};						//3
	
	public static String [] drivenByArray ={
		"direct",
		"direct",
		"multiple",
		"scheduler" };
	
	public static boolean[] resetArray = {true,
				true,
				false,
				false};
	
	/**
	 * Each entry is "usage|event", split on "|"; two events can feed one usage, as the catalog
	 * entries do.
	 */
	public static String [] usgEvtMap = {"NO_OF_SYNDICATIONS|SYNDICATION_ADDED", 	//0
							"NO_OF_PURCHASE_ORDERS|PROCESS_PO", 				//1
							"NO_OF_CATALOGS_MANAGED|CATALOG_ADDED", 			//2
							"NO_OF_CATALOGS_MANAGED|CATALOG_DELETED"};			//3
	/**
	 * Each entry is "event|attribute"; the attribute part may be empty.
	 */
	public static String [] evtAttMap = {	"SYNDICATION_ADDED|", 				//0
							"PROCESS_PO|", 										//1
							"CATALOG_ADDED|increment", 							//2
							"CATALOG_DELETED|decrement"}; 						//3
							
	public static String [] executables = {"NO_OF_ITEMSKUS_MANAGED|com.ibm.ccd.connectivity.common.CtgToDb"+
											"|daily|0|0"}; //daily run 12:00am

	public UsageXML()
	{
		// default constructor
	}
	
	/**
	 * Linear search that returns the first matching index, or -1 when no name matches (a null name
	 * matches nothing); for example "NO_OF_CATALOGS_MANAGED" gives 2.
	 */
	public static int getUsageId(String name)
	{
		int idx = -1;
		
		for(int i=0;i<usages.length;i++)
		{
			if(usages[i].equals(name))
			{
				idx = i;
				break;
			}
		}
		return idx;
	}
	
}
