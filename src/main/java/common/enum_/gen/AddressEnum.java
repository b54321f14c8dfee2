/*
 * Defines six fixed address-field constants, each holding a stored name, an untranslated display
 * string and an int code, and lets callers find a constant by any of the three. The three parallel
 * arrays are read by position to build the instances, so entry i of each array describes the same
 * constant. A static block fills three lookup maps once when the class loads. The lookup methods
 * only read those maps, and the drop-down builder pairs the display strings with the stored names.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class AddressEnum extends NonLocalizedEnum
{
	             
  /**
   * These stored names are the keys for getEnumFromDbName and the values given to the drop-down.
   * "Postal Code" keeps its space here, while its display string uses an underscore.
   */
  public static final String[] dbNames = {   
						      "Address1",
						      "Address2",
						      "City",
						      "State",
						      "Country",
						      "Postal Code",
			                          };
  
  public static final String[] nonLocalizedStrValues = { 
						      "ADDRESS1",
						      "ADDRESS2",
						      "CITY",
						      "STATE",
						      "COUNTRY",
						      "POSTAL_CODE",
						       };
  
  /**
   * Each code equals its position in the array, and the index constants below rely on this. A code
   * that differed from its position would make enums[CITY] and getEnumFromIntValue(CITY) return
   * different constants.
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
   * Declared after the three arrays because static fields are initialized from top to bottom, so
   * the arrays must already hold their values when these constructors read them.
   */
  private static final AddressEnum[] enums = {   
						      new AddressEnum( dbNames[ 0 ], nonLocalizedStrValues[ 0 ], intValues[ 0 ] ),
						      new AddressEnum( dbNames[ 1 ], nonLocalizedStrValues[ 1 ], intValues[ 1 ] ),
						      new AddressEnum( dbNames[ 2 ], nonLocalizedStrValues[ 2 ], intValues[ 2 ] ),
						      new AddressEnum( dbNames[ 3 ], nonLocalizedStrValues[ 3 ], intValues[ 3 ] ),
						      new AddressEnum( dbNames[ 4 ], nonLocalizedStrValues[ 4 ], intValues[ 4 ] ),
						      new AddressEnum( dbNames[ 5 ], nonLocalizedStrValues[ 5 ], intValues[ 5 ] ),
						   };
                        
  /**
   * These are positions in enums that also equal the int codes. For example, CITY = 2 selects
   * enums[2], which was built from "City", "CITY" and 2.
   */
  public static final int ADDRESS1 = 0;
  public static final int ADDRESS2 = 1;
  public static final int CITY = 2;
  public static final int STATE = 3;
  public static final int COUNTRY = 4;
  public static final int POSTALCODE = 5;
	
  public static final AddressEnum ADDRESS1_ENUM     = enums[ ADDRESS1 ];
  public static final AddressEnum ADDRESS2_ENUM     = enums[ ADDRESS2 ];
  public static final AddressEnum CITY_ENUM     = enums[ CITY ];
  public static final AddressEnum STATE_ENUM     = enums[ STATE ];
  public static final AddressEnum COUNTRY_ENUM     = enums[ COUNTRY ];
  public static final AddressEnum POSTALCODE_ENUM     = enums[ POSTALCODE ];
                 
  /**
   * Keys are Strings in all three maps, including the int map, which is keyed by "0" to "5" rather
   * than by Integer.
   */
  private static Map dbNameToEnum = new HashMap();
  private static Map intValueToEnum = new HashMap();
  private static Map strValueToEnum;

  static
  {
    for ( int i = 0; i < dbNames.length; i++ )
    {
      dbNameToEnum.put( dbNames[ i ], enums[ i ] );
      // "" + intValues[i] turns each code into a String key, so 5 becomes "5". getEnumFromIntValue
      // builds its key the same way, which keeps the two in step.
      intValueToEnum.put( "" + intValues[ i ], enums[ i ] );
    }
    strValueToEnum = new HashMap();
    for ( int i = 0; i < dbNames.length; i++ )
    {
      strValueToEnum.put( nonLocalizedStrValues[ i ], enums[ i ] );
    }
  }
  
   private AddressEnum( String aDbName, String aNonLocalizedStrValue, int anIntValue )
   {
  	super( aDbName, aNonLocalizedStrValue, anIntValue );				
   }
   
   public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName )
	{
		// Passes null, so the three-argument form skips presetting a value.
		return newDropDown( context, ctrlName, null );
	}
    
	public static final SelectInputCtrl newDropDown( AustinContext context, String ctrlName, String selectedDbName )
	{
		// Display strings and stored names are passed as two parallel arrays, so their order must
		// stay aligned.
		SelectInputCtrl ctrl = new SelectInputCtrl( context, ctrlName, getStrValues(), getDbNames() );
	    if ( selectedDbName != null ) 
	    {					
			ctrl.setValue( selectedDbName );
		}
	    return ctrl;				
	}
   
   // Static Accessors
   public static final AddressEnum[] getEnums()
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

   public static final AddressEnum getEnumFromDbName( String aName )
	{
        return ( AddressEnum ) dbNameToEnum.get( aName );
   }

   /**
    * A code outside 0 to 5 matches no key, and HashMap.get then returns null rather than throwing.
    */
   public static final AddressEnum getEnumFromIntValue( int anIntValue )
   {
   	    return ( AddressEnum ) intValueToEnum.get( "" + anIntValue );
   }
	
	public static final String[] getStrValues()
	{
		return nonLocalizedStrValues;
	}
		
	public static final AddressEnum getEnumFromStrValue( String nonLocalizedStr )
	{
		return ( AddressEnum )strValueToEnum.get(nonLocalizedStr);
	}


}
