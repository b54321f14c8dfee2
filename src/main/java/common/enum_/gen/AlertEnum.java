/*
 * Defines two alert-state constants whose stored names are "E" and "D". Their display text is not
 * held in the class; each constant keeps a message index that the context resolves whenever text
 * is needed. Only the name and code lookups use maps. Lookup by display text scans the resolved
 * messages and throws when none match, whereas the map lookups return null.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class AlertEnum extends common.enum_.Enum
{
	             
  public static final String[] dbNames = {   
						      "E",
						      "D",
			                          };
  
  /**
   * These are message indices from ResourceList rather than strings. The readable text depends on
   * what the context returns for each index at call time.
   */
  public static final int[] strIndices = { 
						      ResourceList.ALERTENUM_ENUM_STR_ENABLED,
						      ResourceList.ALERTENUM_ENUM_STR_DISABLE,
						       };
  
  public static final int[] intValues = {   
                                            0,
                                            1,
                                        };
  private static final AlertEnum[] enums = {   
						      new AlertEnum( dbNames[ 0 ], strIndices[ 0 ], intValues[ 0 ] ),
						      new AlertEnum( dbNames[ 1 ], strIndices[ 1 ], intValues[ 1 ] ),
						   };
                        
  public static final int ENABLED = 0;
  public static final int DISABLE = 1;
	
  public static final AlertEnum ENABLED_ENUM     = enums[ ENABLED ];
  public static final AlertEnum DISABLE_ENUM     = enums[ DISABLE ];
                 
  /**
   * There is no display-string map, because the text comes from the context on each call and is
   * not known when the class loads.
   */
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();

  static
  {
    for ( int i = 0; i < dbNames.length; i++ )
    {
      dbNameToEnum.put( dbNames[ i ], enums[ i ] );
      intValueToEnum.put( "" + intValues[ i ], enums[ i ] );
    }
  }
  
   private AlertEnum( String aDbName, int aStrIndex, int anIntValue )
   {
  	super( aDbName, aStrIndex, anIntValue );				
   }
   
   public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName )
	{
		return newDropDown( context, ctrlName, null );
	}
    
	public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName, String selectedDbName )
	{
		// The labels are resolved through this context every time the drop-down is built.
		SelectInputCtrl ctrl = new SelectInputCtrl( context, ctrlName, getStrValues( context ), getDbNames() );
	    if ( selectedDbName != null ) 
	    {					
			ctrl.setValue( selectedDbName );
		}
	    return ctrl;				
	}
   
   // Static Accessors
   public static final AlertEnum[] getEnums()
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

   public static final AlertEnum getEnumFromDbName( String aName )
	{
        return ( AlertEnum ) dbNameToEnum.get( aName );
   }

   public static final AlertEnum getEnumFromIntValue( int anIntValue )
   {
   	    return ( AlertEnum ) intValueToEnum.get( "" + anIntValue );
   }
	
	/**
	 * Builds a new array on each call with one getMessage per index and no arguments, so position
	 * i lines up with dbNames[i].
	 */
	public static final String[] getStrValues( AustinContext context )
	{
		String[] strValues = new String[ strIndices.length ];
		for ( int i = 0; i < strIndices.length; i++ )
		{
			strValues[ i ] = context.getMessage( strIndices[ i ], null );
		}
		return strValues;
	}
		
	/**
	 * Resolves each message in order and returns the first one that equals name; the match is
	 * exact and case-sensitive. If the context gives "Enabled" for index 0, then "Enabled" returns
	 * ENABLED_ENUM.
	 */
	public static final AlertEnum getEnumFromStrValue( AustinContext context, String name ) throws AustinException
	{
		for ( int i = 0; i < strIndices.length; i++ )
		{
			if ( context.getMessage( strIndices[ i ], null ).equals( name ) )
			{
				return enums[ i ];
			}
		}
		// Text that matches no message ends here. The error text itself is fetched through the
		// context, with the unmatched name as its only argument.
		throw new AustinException( context.getMessage( ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{ name } ) );
	}


}
