/*
 * Defines a closed set of seven location-mode values, each built from the same index of three
 * parallel arrays. A static block fills two maps so a stored code or an integer leads back to the
 * shared instance. Localized labels are fetched through an AustinContext on each call to
 * getStrValues or getEnumFromStrValue. The drop-down factory shows those labels but submits the
 * codes, so a selection can be fed straight to getEnumFromDbName.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class LocModeEnum extends common.enum_.Enum
{               
    /**
     * Seven codes whose order must match strIndices and intValues entry for entry; adding a mode
     * means adding it to all three arrays, to enums and to the int and instance constants.
     */
    public final static String[] dbNames =
        new String []
        {
        "F",
        "E",
        "P",
        "A",
        "T",
        "C",
        "S"
        };
        
    public final static int[] strIndices =
        new int []
        {
        ResourceList.LOCMODEENUM_ENUM_STR_FTP,
        ResourceList.LOCMODEENUM_ENUM_STR_EMAIL,
        ResourceList.LOCMODEENUM_ENUM_STR_POST,
        ResourceList.LOCMODEENUM_ENUM_STR_ARIBA_CATALOG_UPLOAD,
        ResourceList.LOCMODEENUM_ENUM_STR_INCOMING_FTP,
        ResourceList.LOCMODEENUM_ENUM_STR_CUSTOM,
        ResourceList.LOCMODEENUM_ENUM_STR_STAGING_AREA
        };
         
    /**
     * Each value equals its position, and the int constants below index enums with them, so
     * STAGING_AREA (6) picks the seventh instance.
     */
    public final static int[] intValues =
        new int []
        {
        0,
        1,
        2,
        3,
        4,
        5,
        6
        };
        
    //--------------------------------------------------------------------
    //  Engine
    //--------------------------------------------------------------------
    
    private final static LocModeEnum [] enums = new LocModeEnum[]
    {                    
        new LocModeEnum ( dbNames[0], strIndices[0], intValues[0] ),                 
        new LocModeEnum ( dbNames[1], strIndices[1], intValues[1] ),                 
        new LocModeEnum ( dbNames[2], strIndices[2], intValues[2] ),                 
        new LocModeEnum ( dbNames[3], strIndices[3], intValues[3] ),                 
        new LocModeEnum ( dbNames[4], strIndices[4], intValues[4] ),                 
        new LocModeEnum ( dbNames[5], strIndices[5], intValues[5] ),                 
        new LocModeEnum ( dbNames[6], strIndices[6], intValues[6] )                 
    };
    
    private LocModeEnum ( String dbName, int strAccessor, int intValue )
    {
        super ( dbName, strAccessor, intValue );
    }
    
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
        
    static
    {
        // Fills both maps once at class load; if two codes were equal, HashMap.put would keep only
        // the later instance under that code.
        for ( int i = 0; i < dbNames.length; i++ )
        {
            dbNameToEnum.put ( dbNames[i], enums[i] );
            // Keys are strings, so intValue 4 is stored under "4".
            intValueToEnum.put ( "" + intValues[i], enums[i] );    
        }
    }
    
    //--------------------------------------------------------------------
    //  Public static fields
    //--------------------------------------------------------------------
    
    public final static int FTP = 0;
    public final static int EMAIL = 1;
    public final static int POST = 2;
    public final static int ARIBA_CATALOG_UPLOAD = 3;
    public final static int INCOMING_FTP = 4;
    public final static int CUSTOM = 5;
    public final static int STAGING_AREA = 6;
        
    /**
     * These fields are read after enums is built, since it is declared above them and static
     * fields initialize in source order.
     */
    public final static LocModeEnum FTP_ENUM = enums[FTP];
    public final static LocModeEnum EMAIL_ENUM = enums[EMAIL];
    public final static LocModeEnum POST_ENUM = enums[POST];
    public final static LocModeEnum ARIBA_CATALOG_UPLOAD_ENUM = enums[ARIBA_CATALOG_UPLOAD];
    public final static LocModeEnum INCOMING_FTP_ENUM = enums[INCOMING_FTP];
    public final static LocModeEnum CUSTOM_ENUM = enums[CUSTOM];
    public final static LocModeEnum STAGING_AREA_ENUM = enums[STAGING_AREA];
    
    //--------------------------------------------------------------------
    //  Drop-Down Factory
    //--------------------------------------------------------------------
    
    public static final SelectInputCtrl newDropDown ( AustinContext context, String name )
    {
        return newDropDown ( context, name, null );
    }
    
    public static final SelectInputCtrl newDropDown ( AustinContext context, String name, String defaultValue )
    {    
        // Labels come from getStrValues in the caller's context and option values from dbNames, so
        // picking the label at index 1 submits "E".
        SelectInputCtrl selectInputCtrl = new SelectInputCtrl ( context, name, getStrValues ( context ), getDbNames() );
        
        if ( defaultValue != null )
        {
            selectInputCtrl.setValue ( defaultValue );
        }
    
        return selectInputCtrl;
    }
    
    //--------------------------------------------------------------------
    //  Getters
    //--------------------------------------------------------------------
    
    public static final LocModeEnum[] getEnums()
    {
        // Hands out the class's own array, so callers must not write into it.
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
    
    public static final LocModeEnum getEnumFromDbName ( String dbName )
    {
        return ( LocModeEnum ) dbNameToEnum.get ( dbName );
    }
    
    public static final LocModeEnum getEnumFromIntValue ( int intValue )
    {
        // Converts the int to the same text form used as the key; a value outside 0 to 6, such as
        // 7, gives "7", which has no entry, so the result is null.
        return ( LocModeEnum ) intValueToEnum.get ( "" + intValue );
    }
    
    public static final String[] getStrValues ( AustinContext context )
    {
        String[] strValues = new String [ strIndices.length ];
        
        for ( int i = 0; i < strIndices.length; i++ )
        {
            // One getMessage call per entry with no arguments; the array is new on each call, so
            // callers may change it freely.
            strValues[i] = context.getMessage ( strIndices[i], null );
        }
        
        return strValues;
    }
    
    public static final LocModeEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException
    {
        for ( int i = 0; i < strIndices.length; i++ )
        {
            // A linear scan that calls getMessage again for every entry on every lookup; an exact
            // equals match is needed, so text differing only in case does not match.
            if ( (context.getMessage(strIndices[i], null)).equals(strValue) )
            {
                return enums[i];
            }
        }
        
        // Unlike the code and integer lookups, a miss here throws rather than returning null.
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
    }
    
}
