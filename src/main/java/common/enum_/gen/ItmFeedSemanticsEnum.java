/*
 * Defines a closed set of three feed values whose stored code, message index and integer sit at
 * matching positions in parallel arrays. The instances are created once in enums, and a static
 * block indexes them by code and by the text form of the integer. Lookups by code or integer
 * return null when nothing matches. Lookups by display text throw an AustinException instead.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class ItmFeedSemanticsEnum extends common.enum_.Enum
{               
    public final static String[] dbNames =
        new String []
        {
        "U",
        "R",
        "D"
        };
        
    /**
     * Each index is later passed to context.getMessage, so the text a user sees depends on the
     * context given, not on this class.
     */
    public final static int[] strIndices =
        new int []
        {
        ResourceList.ITMFEEDSEMANTICSENUM_ENUM_STR_FEED_UPDATE,
        ResourceList.ITMFEEDSEMANTICSENUM_ENUM_STR_FEED_REPLACE,
        ResourceList.ITMFEEDSEMANTICSENUM_ENUM_STR_FEED_DELETE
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
    
    private final static ItmFeedSemanticsEnum [] enums = new ItmFeedSemanticsEnum[]
    {                    
        new ItmFeedSemanticsEnum ( dbNames[0], strIndices[0], intValues[0] ),                 
        new ItmFeedSemanticsEnum ( dbNames[1], strIndices[1], intValues[1] ),                 
        new ItmFeedSemanticsEnum ( dbNames[2], strIndices[2], intValues[2] )                 
    };
    
    /**
     * Private, and the class is final, so the three entries in enums are the only instances and
     * can be compared by reference.
     */
    private ItmFeedSemanticsEnum ( String dbName, int strAccessor, int intValue )
    {
        super ( dbName, strAccessor, intValue );
    }
    
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
        
    static
    {
        for ( int i = 0; i < dbNames.length; i++ )
        {
            dbNameToEnum.put ( dbNames[i], enums[i] );
            // The "" + concatenation turns 1 into "1"; any lookup must use the same text form, or
            // it finds nothing.
            intValueToEnum.put ( "" + intValues[i], enums[i] );    
        }
    }
    
    //--------------------------------------------------------------------
    //  Public static fields
    //--------------------------------------------------------------------
    
    public final static int FEED_UPDATE = 0;
    public final static int FEED_REPLACE = 1;
    public final static int FEED_DELETE = 2;
        
    /**
     * FEED_REPLACE_ENUM is enums[1], the entry built from "R" and the second message index; this
     * holds only while the int constants match positions in enums.
     */
    public final static ItmFeedSemanticsEnum FEED_UPDATE_ENUM = enums[FEED_UPDATE];
    public final static ItmFeedSemanticsEnum FEED_REPLACE_ENUM = enums[FEED_REPLACE];
    public final static ItmFeedSemanticsEnum FEED_DELETE_ENUM = enums[FEED_DELETE];
    
    //--------------------------------------------------------------------
    //  Drop-Down Factory
    //--------------------------------------------------------------------
    
    public static final SelectInputCtrl newDropDown ( AustinContext context, String name )
    {
        return newDropDown ( context, name, null );
    }
    
    public static final SelectInputCtrl newDropDown ( AustinContext context, String name, String defaultValue )
    {    
        // Labels and option values are passed as two arrays matched by position, so the label at
        // index 2 goes with option "D".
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
    
    public static final ItmFeedSemanticsEnum[] getEnums()
    {
        // Returns the array the class itself uses, not a copy, so writing into it changes what
        // getEnums and getEnumFromStrValue return afterwards.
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
    
    public static final ItmFeedSemanticsEnum getEnumFromDbName ( String dbName )
    {
        // A code outside "U", "R" and "D", or null, has no map entry, so this returns null.
        return ( ItmFeedSemanticsEnum ) dbNameToEnum.get ( dbName );
    }
    
    public static final ItmFeedSemanticsEnum getEnumFromIntValue ( int intValue )
    {
        return ( ItmFeedSemanticsEnum ) intValueToEnum.get ( "" + intValue );
    }
    
    public static final String[] getStrValues ( AustinContext context )
    {
        String[] strValues = new String [ strIndices.length ];
        
        for ( int i = 0; i < strIndices.length; i++ )
        {
            // Passes null as the message arguments, so each label is the plain message for its
            // index.
            strValues[i] = context.getMessage ( strIndices[i], null );
        }
        
        return strValues;
    }
    
    public static final ItmFeedSemanticsEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException
    {
        for ( int i = 0; i < strIndices.length; i++ )
        {
            if ( (context.getMessage(strIndices[i], null)).equals(strValue) )
            {
                return enums[i];
            }
        }
        
        // Reached only after every entry failed to match; the unmatched text goes into the error
        // message as its single argument.
        throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[]{strValue}));
    }
    
}
