/*
 * Defines six service-type constants, where each stored name is the same lower-case word as its
 * display string, along with an int code equal to its position. A static block loads these into
 * three maps when the class loads. After that, the name, display-string and code lookups only read
 * the maps, and the drop-down builder reuses the same arrays.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class AdminSvcTypeEnum extends NonLocalizedEnum
{
	             
  /**
   * Each stored name here also appears unchanged as its display string, so either lookup accepts
   * "scheduler".
   */
  public static final String[] dbNames = {   
						      "admin",
						      "eventprocessor",
						      "queuemanager",
						      "scheduler",
						      "appsvr",
						      "workflowengine",
			                          };
  
  public static final String[] nonLocalizedStrValues = { 
						      "admin",
						      "eventprocessor",
						      "queuemanager",
						      "scheduler",
						      "appsvr",
						      "workflowengine",
						       };
  
  /**
   * Each code equals its position, so intValues[i] == i for every entry.
   */
  public static final int[] intValues = {   
                                            0,
                                            1,
                                            2,
                                            3,
                                            4,
                                            5,
                                        };
  /**
   * Must stay below the arrays it reads, because static fields are initialized in the order they
   * are written.
   */
  private static final AdminSvcTypeEnum[] enums = {   
						      new AdminSvcTypeEnum( dbNames[ 0 ], nonLocalizedStrValues[ 0 ], intValues[ 0 ] ),
						      new AdminSvcTypeEnum( dbNames[ 1 ], nonLocalizedStrValues[ 1 ], intValues[ 1 ] ),
						      new AdminSvcTypeEnum( dbNames[ 2 ], nonLocalizedStrValues[ 2 ], intValues[ 2 ] ),
						      new AdminSvcTypeEnum( dbNames[ 3 ], nonLocalizedStrValues[ 3 ], intValues[ 3 ] ),
						      new AdminSvcTypeEnum( dbNames[ 4 ], nonLocalizedStrValues[ 4 ], intValues[ 4 ] ),
						      new AdminSvcTypeEnum( dbNames[ 5 ], nonLocalizedStrValues[ 5 ], intValues[ 5 ] ),
						   };
                        
  /**
   * These constants index into enums, for example APPSVR = 4 selects the instance built from
   * "appsvr".
   */
  public static final int ADMIN = 0;
  public static final int EVENTPROCESSOR = 1;
  public static final int QUEUEMANAGER = 2;
  public static final int SCHEDULER = 3;
  public static final int APPSVR = 4;
  public static final int WORKFLOWENGINE = 5;
	
  /**
   * Each handle is resolved once from enums and is the same object that the lookup maps return.
   */
  public static final AdminSvcTypeEnum ADMIN_ENUM     = enums[ ADMIN ];
  public static final AdminSvcTypeEnum EVENTPROCESSOR_ENUM     = enums[ EVENTPROCESSOR ];
  public static final AdminSvcTypeEnum QUEUEMANAGER_ENUM     = enums[ QUEUEMANAGER ];
  public static final AdminSvcTypeEnum SCHEDULER_ENUM     = enums[ SCHEDULER ];
  public static final AdminSvcTypeEnum APPSVR_ENUM     = enums[ APPSVR ];
  public static final AdminSvcTypeEnum WORKFLOWENGINE_ENUM     = enums[ WORKFLOWENGINE ];
                 
  /**
   * The maps are never changed after the static block, so every lookup sees the same six entries.
   */
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  private static Map strValueToEnum;

  static
  {
    // A single pass fills the name map and the code map together; the display-string map gets its
    // own pass below.
    for ( int i = 0; i < dbNames.length; i++ )
    {
      dbNameToEnum.put( dbNames[ i ], enums[ i ] );
      intValueToEnum.put( "" + intValues[ i ], enums[ i ] );
    }
    strValueToEnum = new HashMap();
    for ( int i = 0; i < dbNames.length; i++ )
    {
      strValueToEnum.put( nonLocalizedStrValues[ i ], enums[ i ] );
    }
  }
  
   /**
    * The constructor is private, so no instances exist beyond the six listed above.
    */
   private AdminSvcTypeEnum( String aDbName, String aNonLocalizedStrValue, int anIntValue )
   {
  	super( aDbName, aNonLocalizedStrValue, anIntValue );				
   }
   
   public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName )
	{
		return newDropDown( context, ctrlName, null );
	}
    
	/**
	 * A non-null selectedDbName goes to the control unchanged. Values meant to match an entry
	 * should come from dbNames, for example "queuemanager".
	 */
	public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName, String selectedDbName )
	{
		SelectInputCtrl ctrl = new SelectInputCtrl( context, ctrlName, getStrValues(), getDbNames() );
	    if ( selectedDbName != null ) 
	    {					
			ctrl.setValue( selectedDbName );
		}
	    return ctrl;				
	}
   
   // Static Accessors
   public static final AdminSvcTypeEnum[] getEnums()
   {
        return enums;
   }

   /**
    * Returns the array field itself rather than a copy. A caller that writes into it changes what
    * later callers and every later drop-down see.
    */
   public static final String[] getDbNames()
   {
        return dbNames;
   }

   public static final int[] getIntValues()
   {
        return intValues;
   }

   public static final AdminSvcTypeEnum getEnumFromDbName( String aName )
	{
        return ( AdminSvcTypeEnum ) dbNameToEnum.get( aName );
   }

   /**
    * The int is turned into a String key such as "3" for SCHEDULER_ENUM, and any code outside 0 to
    * 5 yields null.
    */
   public static final AdminSvcTypeEnum getEnumFromIntValue( int anIntValue )
   {
   	    return ( AdminSvcTypeEnum ) intValueToEnum.get( "" + anIntValue );
   }
	
	public static final String[] getStrValues()
	{
		return nonLocalizedStrValues;
	}
		
	public static final AdminSvcTypeEnum getEnumFromStrValue( String nonLocalizedStr )
	{
		return ( AdminSvcTypeEnum )strValueToEnum.get(nonLocalizedStr);
	}


}
