/*
 * Defines three check-result constants, each pairing an upper-case stored name with a lower-case
 * readable phrase and an int code. A static block indexes the constants by all three forms when
 * the class loads, and a drop-down builder shows the phrases against the stored names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class AdminCheckEnum extends NonLocalizedEnum
{
	             
  /**
   * Stored names differ from the display phrases in both case and wording.
   * getEnumFromDbName("RUNNING") finds RUNNING_ENUM, but getEnumFromStrValue needs "running".
   */
  public static final String[] dbNames = {   
						      "RUNNING",
						      "NOT_FOUND",
						      "FOUND_NOT_RESPONDING",
			                          };
  
  public static final String[] nonLocalizedStrValues = { 
						      "running",
						      "not found",
						      "found but not responding",
						       };
  
  public static final int[] intValues = {   
                                            0,
                                            1,
                                            2,
                                        };
  /**
   * Built from the arrays above in their order. Entry i here must match the index constants, so
   * FOUND_NOT_RESPONDING = 2 resolves to the instance made from "FOUND_NOT_RESPONDING".
   */
  private static final AdminCheckEnum[] enums = {   
						      new AdminCheckEnum( dbNames[ 0 ], nonLocalizedStrValues[ 0 ], intValues[ 0 ] ),
						      new AdminCheckEnum( dbNames[ 1 ], nonLocalizedStrValues[ 1 ], intValues[ 1 ] ),
						      new AdminCheckEnum( dbNames[ 2 ], nonLocalizedStrValues[ 2 ], intValues[ 2 ] ),
						   };
                        
  public static final int RUNNING = 0;
  public static final int NOT_FOUND = 1;
  public static final int FOUND_NOT_RESPONDING = 2;
	
  public static final AdminCheckEnum RUNNING_ENUM     = enums[ RUNNING ];
  public static final AdminCheckEnum NOT_FOUND_ENUM     = enums[ NOT_FOUND ];
  public static final AdminCheckEnum FOUND_NOT_RESPONDING_ENUM     = enums[ FOUND_NOT_RESPONDING ];
                 
  /**
   * The first two maps are created when their fields are initialized, before the static block
   * below runs.
   */
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  private static Map strValueToEnum;

  /**
   * Runs once when the class loads, after every field initializer above it. The third map is
   * created inside the block, just before its loop fills it.
   */
  static
  {
    for ( int i = 0; i < dbNames.length; i++ )
    {
      dbNameToEnum.put( dbNames[ i ], enums[ i ] );
      intValueToEnum.put( "" + intValues[ i ], enums[ i ] );
    }
    strValueToEnum = new HashMap();
    // Both loops stop at dbNames.length, so the string and int arrays must hold at least as many
    // entries as dbNames.
    for ( int i = 0; i < dbNames.length; i++ )
    {
      strValueToEnum.put( nonLocalizedStrValues[ i ], enums[ i ] );
    }
  }
  
   private AdminCheckEnum( String aDbName, String aNonLocalizedStrValue, int anIntValue )
   {
  	super( aDbName, aNonLocalizedStrValue, anIntValue );				
   }
   
   public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName )
	{
		return newDropDown( context, ctrlName, null );
	}
    
	public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName, String selectedDbName )
	{
		SelectInputCtrl ctrl = new SelectInputCtrl( context, ctrlName, getStrValues(), getDbNames() );
	    // With null, no value is set, and the control keeps whatever state its constructor gives
	    // it.
	    if ( selectedDbName != null ) 
	    {					
			ctrl.setValue( selectedDbName );
		}
	    return ctrl;				
	}
   
   // Static Accessors
   public static final AdminCheckEnum[] getEnums()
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

   public static final AdminCheckEnum getEnumFromDbName( String aName )
	{
        return ( AdminCheckEnum ) dbNameToEnum.get( aName );
   }

   public static final AdminCheckEnum getEnumFromIntValue( int anIntValue )
   {
   	    return ( AdminCheckEnum ) intValueToEnum.get( "" + anIntValue );
   }
	
	public static final String[] getStrValues()
	{
		return nonLocalizedStrValues;
	}
		
	/**
	 * The match is exact and case-sensitive on the readable phrase, so "Running" returns null.
	 */
	public static final AdminCheckEnum getEnumFromStrValue( String nonLocalizedStr )
	{
		return ( AdminCheckEnum )strValueToEnum.get(nonLocalizedStr);
	}


}
