/*
 * Defines ten administrative command constants whose stored name and display string are the same
 * text, each with an int code equal to its position. When the class loads, a static block indexes
 * every constant by name, by display string and by code. Callers then turn an incoming command
 * word or code back into the shared constant and compare it against the named handles. A drop-down
 * builder lists the commands using the same arrays.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class AdminCmdEnum extends NonLocalizedEnum
{
	             
  /**
   * Every stored name equals its display string. getEnumFromDbName and getEnumFromStrValue
   * therefore return the same constant for the same text, so "rmi_status" gives RMI_STATUS_ENUM
   * either way.
   */
  public static final String[] dbNames = {   
						      "start",
						      "stop",
						      "stop_thread",
						      "abort",
						      "status",
						      "check",
						      "unbind",
						      "rmi_status",
						      "start_local",
						      "stop_local",
			                          };
  
  public static final String[] nonLocalizedStrValues = { 
						      "start",
						      "stop",
						      "stop_thread",
						      "abort",
						      "status",
						      "check",
						      "unbind",
						      "rmi_status",
						      "start_local",
						      "stop_local",
						       };
  
  /**
   * Codes run from 0 to 9 in order, matching the index constants below.
   */
  public static final int[] intValues = {   
                                            0,
                                            1,
                                            2,
                                            3,
                                            4,
                                            5,
                                            6,
                                            7,
                                            8,
                                            9,
                                        };
  /**
   * Adding a command means appending to all three arrays, adding an instance here and adding an
   * index constant at the same position. Otherwise the index constants point at the wrong
   * instance.
   */
  private static final AdminCmdEnum[] enums = {   
						      new AdminCmdEnum( dbNames[ 0 ], nonLocalizedStrValues[ 0 ], intValues[ 0 ] ),
						      new AdminCmdEnum( dbNames[ 1 ], nonLocalizedStrValues[ 1 ], intValues[ 1 ] ),
						      new AdminCmdEnum( dbNames[ 2 ], nonLocalizedStrValues[ 2 ], intValues[ 2 ] ),
						      new AdminCmdEnum( dbNames[ 3 ], nonLocalizedStrValues[ 3 ], intValues[ 3 ] ),
						      new AdminCmdEnum( dbNames[ 4 ], nonLocalizedStrValues[ 4 ], intValues[ 4 ] ),
						      new AdminCmdEnum( dbNames[ 5 ], nonLocalizedStrValues[ 5 ], intValues[ 5 ] ),
						      new AdminCmdEnum( dbNames[ 6 ], nonLocalizedStrValues[ 6 ], intValues[ 6 ] ),
						      new AdminCmdEnum( dbNames[ 7 ], nonLocalizedStrValues[ 7 ], intValues[ 7 ] ),
						      new AdminCmdEnum( dbNames[ 8 ], nonLocalizedStrValues[ 8 ], intValues[ 8 ] ),
						      new AdminCmdEnum( dbNames[ 9 ], nonLocalizedStrValues[ 9 ], intValues[ 9 ] ),
						   };
                        
  /**
   * STOP_LOCAL = 9 selects enums[9], whose int code is also 9.
   */
  public static final int START = 0;
  public static final int STOP = 1;
  public static final int STOP_THREAD = 2;
  public static final int ABORT = 3;
  public static final int STATUS = 4;
  public static final int CHECK = 5;
  public static final int UNBIND = 6;
  public static final int RMI_STATUS = 7;
  public static final int START_LOCAL = 8;
  public static final int STOP_LOCAL = 9;
	
  /**
   * These handles are the same objects that the maps store. A constant returned by any lookup can
   * therefore be compared to them with ==.
   */
  public static final AdminCmdEnum START_ENUM     = enums[ START ];
  public static final AdminCmdEnum STOP_ENUM     = enums[ STOP ];
  public static final AdminCmdEnum STOP_THREAD_ENUM     = enums[ STOP_THREAD ];
  public static final AdminCmdEnum ABORT_ENUM     = enums[ ABORT ];
  public static final AdminCmdEnum STATUS_ENUM     = enums[ STATUS ];
  public static final AdminCmdEnum CHECK_ENUM     = enums[ CHECK ];
  public static final AdminCmdEnum UNBIND_ENUM     = enums[ UNBIND ];
  public static final AdminCmdEnum RMI_STATUS_ENUM     = enums[ RMI_STATUS ];
  public static final AdminCmdEnum START_LOCAL_ENUM     = enums[ START_LOCAL ];
  public static final AdminCmdEnum STOP_LOCAL_ENUM     = enums[ STOP_LOCAL ];
                 
  /**
   * HashMap.put keeps only the last value for a repeated key. If two stored names were the same,
   * the earlier constant could no longer be reached by name.
   */
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  private static Map strValueToEnum;

  static
  {
    for ( int i = 0; i < dbNames.length; i++ )
    {
      dbNameToEnum.put( dbNames[ i ], enums[ i ] );
      // The code becomes a String key, so 7 is stored under "7".
      intValueToEnum.put( "" + intValues[ i ], enums[ i ] );
    }
    strValueToEnum = new HashMap();
    for ( int i = 0; i < dbNames.length; i++ )
    {
      strValueToEnum.put( nonLocalizedStrValues[ i ], enums[ i ] );
    }
  }
  
   /**
    * The private constructor means the ten instances built above are the only ones that can exist.
    */
   private AdminCmdEnum( String aDbName, String aNonLocalizedStrValue, int anIntValue )
   {
  	super( aDbName, aNonLocalizedStrValue, anIntValue );				
   }
   
   public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName )
	{
		return newDropDown( context, ctrlName, null );
	}
    
	public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName, String selectedDbName )
	{
		// Both arrays reach the control in index order, so the label at each position belongs to
		// the stored name at the same position.
		SelectInputCtrl ctrl = new SelectInputCtrl( context, ctrlName, getStrValues(), getDbNames() );
	    if ( selectedDbName != null ) 
	    {					
			ctrl.setValue( selectedDbName );
		}
	    return ctrl;				
	}
   
   // Static Accessors
   public static final AdminCmdEnum[] getEnums()
   {
        return enums;
   }

   public static final String[] getDbNames()
   {
        return dbNames;
   }

   public static final int[] getIntValues()
   {
        return intValues;
   }

   public static final AdminCmdEnum getEnumFromDbName( String aName )
	{
        return ( AdminCmdEnum ) dbNameToEnum.get( aName );
   }

   /**
    * Builds the same String key as the static block, so 7 becomes "7" and returns RMI_STATUS_ENUM.
    * A negative code or one of 10 or more returns null.
    */
   public static final AdminCmdEnum getEnumFromIntValue( int anIntValue )
   {
   	    return ( AdminCmdEnum ) intValueToEnum.get( "" + anIntValue );
   }
	
	public static final String[] getStrValues()
	{
		return nonLocalizedStrValues;
	}
		
	/**
	 * Because the display strings equal the stored names, this gives the same result as
	 * getEnumFromDbName for the same text.
	 */
	public static final AdminCmdEnum getEnumFromStrValue( String nonLocalizedStr )
	{
		return ( AdminCmdEnum )strValueToEnum.get(nonLocalizedStr);
	}


}
