/*
 * Defines a closed set of three item-state values, each built from the same position in three
 * parallel arrays: a stored code, a message index and an integer. A static block indexes the
 * instances by code and by integer so a stored value can be turned back into the shared instance.
 * Display text is not kept; it is fetched through an AustinContext each time. The drop-down
 * factory pairs that text with the codes, so a chosen option gives a code that getEnumFromDbName
 * accepts.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class ItemStateEnum extends common.enum_.Enum
{               
    /**
     * Position i here, in strIndices, in intValues and in enums must describe the same entry,
     * because each instance is built from index i of every array; these codes are also the option
     * values of the drop-down.
     */
    public final static String[] dbNames =
        new String []
        {
        "C",
        "O",
        "D"
        };
        
    public final static int[] strIndices =
        new int []
        {
        ResourceList.ITEMSTATEENUM_ENUM_STR_CURRENT,
        ResourceList.ITEMSTATEENUM_ENUM_STR_OLD,
        ResourceList.ITEMSTATEENUM_ENUM_STR_DELETED
        };
         
    public final static int[] intValues =
        new int []
        {
        0,
        1,
        2
        };
        
    //--------------------------------------------------------------------
    //  Engine
    //--------------------------------------------------------------------
    
    private final static ItemStateEnum [] enums = new ItemStateEnum[]
    {                    
        new ItemStateEnum ( dbNames[0], strIndices[0], intValues[0] ),                 
        new ItemStateEnum ( dbNames[1], strIndices[1], intValues[1] ),                 
        new ItemStateEnum ( dbNames[2], strIndices[2], intValues[2] )                 
    };
    
    private ItemStateEnum ( String dbName, int strAccessor, int intValue )
    {
        super ( dbName, strAccessor, intValue );
    }
    
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
        
    /**
     * Java runs static initializers in source order, so the maps above exist before this loop
     * fills them. The bound comes from dbNames, so enums must have at least as many entries or
     * class loading fails with an index error.
     */
    static
    {
        for ( int i = 0; i < dbNames.length; i++ )
        {
            dbNameToEnum.put ( dbNames[i], enums[i] );
            // The key is the decimal text of the integer, so intValue 2 is stored under "2";
            // getEnumFromIntValue builds its key the same way.
            intValueToEnum.put ( "" + intValues[i], enums[i] );    
        }
    }
    
    //--------------------------------------------------------------------
    //  Public static fields
    //--------------------------------------------------------------------
    
    public final static int CURRENT = 0;
    public final static int OLD = 1;
    public final static int DELETED = 2;
        
    /**
     * Indexing enums by the int constant works only while each intValues entry equals its own
     * position (0, 1, 2).
     */
    public final static ItemStateEnum CURRENT_ENUM = enums[CURRENT];
    public final static ItemStateEnum OLD_ENUM = enums[OLD];
    public final static ItemStateEnum DELETED_ENUM = enums[DELETED];
    
    //--------------------------------------------------------------------
    //  Drop-Down Factory
    //--------------------------------------------------------------------
    
    public static final SelectInputCtrl newDropDown ( AustinContext context, String name )
    {
        return newDropDown ( context, name, null );
    }
    
    public static final SelectInputCtrl newDropDown ( AustinContext context, String name, String defaultValue )
    {    
        SelectInputCtrl selectInputCtrl = new SelectInputCtrl ( context, name, getStrValues ( context ), getDbNames() );
        
        // The two-argument overload passes null here, so setValue is skipped and the control keeps
        // whatever selection its constructor sets.
        if ( defaultValue != null )
        {
            selectInputCtrl.setValue ( defaultValue );
        }
    
        return selectInputCtrl;
    }
    
    //--------------------------------------------------------------------
    //  Getters
    //--------------------------------------------------------------------
    
    public static final ItemStateEnum[] getEnums()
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
    
    public static final ItemStateEnum getEnumFromDbName ( String dbName )
    {
        return ( ItemStateEnum ) dbNameToEnum.get ( dbName );
    }
    
    public static final ItemStateEnum getEnumFromIntValue ( int intValue )
    {
        return ( ItemStateEnum ) intValueToEnum.get ( "" + intValue );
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
    
    public static final ItemStateEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException
    {
        for ( int i = 0; i < strIndices.length; i++ )
        {
            // Fetches each message again and returns the first match in array order, so if two
            // indices yield the same text the earlier entry wins; a null strValue never matches
            // and ends in the exception below.
            if ( (context.getMessage(strIndices[i], null)).equals(strValue) )
            {
                return enums[i];
            }
        }
        
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
    }
    
}
