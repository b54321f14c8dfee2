/*
 * Defines an enumeration with one entry, built from index 0 of three parallel arrays: a stored
 * code, a message index and an integer. A static block maps the code and the integer text to that
 * single instance. Its label is fetched through an AustinContext, so the one-option drop-down and
 * getEnumFromStrValue depend on the context passed in.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class LookEnum extends common.enum_.Enum
{               
    /**
     * The only code; position 0 here, in strIndices and in intValues makes up the single instance.
     */
    public final static String[] dbNames =
        new String []
        {
        "ProfLook"
        };
        
    public final static int[] strIndices =
        new int []
        {
        ResourceList.LOOKENUM_ENUM_STR_PROF_LOOK
        };
         
    public final static int[] intValues =
        new int []
        {
        0
        };
        
    //--------------------------------------------------------------------
    //  Engine
    //--------------------------------------------------------------------
    
    private final static LookEnum [] enums = new LookEnum[]
    {                    
        new LookEnum ( dbNames[0], strIndices[0], intValues[0] )                 
    };
    
    private LookEnum ( String dbName, int strAccessor, int intValue )
    {
        super ( dbName, strAccessor, intValue );
    }
    
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
        
    static
    {
        // With one entry the loop runs once, putting "ProfLook" and "0" into the maps.
        for ( int i = 0; i < dbNames.length; i++ )
        {
            dbNameToEnum.put ( dbNames[i], enums[i] );
            intValueToEnum.put ( "" + intValues[i], enums[i] );    
        }
    }
    
    //--------------------------------------------------------------------
    //  Public static fields
    //--------------------------------------------------------------------
    
    public final static int PROF_LOOK = 0;
        
    /**
     * PROF_LOOK is 0, which is both the index into enums and the entry's intValue.
     */
    public final static LookEnum PROF_LOOK_ENUM = enums[PROF_LOOK];
    
    //--------------------------------------------------------------------
    //  Drop-Down Factory
    //--------------------------------------------------------------------
    
    public static final SelectInputCtrl newDropDown ( AustinContext context, String name )
    {
        return newDropDown ( context, name, null );
    }
    
    public static final SelectInputCtrl newDropDown ( AustinContext context, String name, String defaultValue )
    {    
        // The control gets exactly one label and one option value, "ProfLook".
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
    
    public static final LookEnum[] getEnums()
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
    
    public static final LookEnum getEnumFromDbName ( String dbName )
    {
        return ( LookEnum ) dbNameToEnum.get ( dbName );
    }
    
    public static final LookEnum getEnumFromIntValue ( int intValue )
    {
        // Only 0 has an entry, stored as "0"; any other integer returns null.
        return ( LookEnum ) intValueToEnum.get ( "" + intValue );
    }
    
    public static final String[] getStrValues ( AustinContext context )
    {
        String[] strValues = new String [ strIndices.length ];
        
        for ( int i = 0; i < strIndices.length; i++ )
        {
            strValues[i] = context.getMessage ( strIndices[i], null );
        }
        
        return strValues;
    }
    
    public static final LookEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException
    {
        for ( int i = 0; i < strIndices.length; i++ )
        {
            // Only one message is compared; text that is not exactly equal, or null, falls through
            // to the exception.
            if ( (context.getMessage(strIndices[i], null)).equals(strValue) )
            {
                return enums[i];
            }
        }
        
        // The message is built from ENUM_ERROR_NO_STRING_FOUND with the unmatched text as its only
        // argument.
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
    }
    
}
