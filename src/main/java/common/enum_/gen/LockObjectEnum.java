/*
 * Defines a closed set of eleven lock-object values whose display strings are fixed in the class
 * instead of coming from messages. Each instance is built from the same index of dbNames,
 * nonLocalizedStrValues and intValues. A static block builds three maps, by code, by integer text
 * and by display string. Every lookup returns null on a miss and none needs an AustinContext. The
 * drop-down factory takes a context only to pass it to SelectInputCtrl.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

public final class LockObjectEnum extends NonLocalizedEnum
{               
    public final static String[] dbNames =
        new String []
        {
        "CATALOG",
        "COLLABORATION_AREA",
        "CATEGORY_TREE",
        "SCHEDULE",
        "ITEM",
        "CATEGORY",
        "PATHS_FOR_CATEGORY",
        "ITEM_PK",
        "RESERVE",
        "RELEASE",
        "WORKFLOW_EVENT"
        };
        
    /**
     * Every entry matches the one at the same index in dbNames, so looking up by code and by
     * display string finds the same instance for the same text.
     */
    public final static String[] nonLocalizedStrValues =
        new String []
        {
        "CATALOG",
        "COLLABORATION_AREA",
        "CATEGORY_TREE",
        "SCHEDULE",
        "ITEM",
        "CATEGORY",
        "PATHS_FOR_CATEGORY",
        "ITEM_PK",
        "RESERVE",
        "RELEASE",
        "WORKFLOW_EVENT"
        };
         
    /**
     * Each value equals its position in the arrays, which the int constants below rely on to index
     * enums.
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
        6,
        7,
        8,
        9,
        10
        };
        
    //--------------------------------------------------------------------
    //  Engine
    //--------------------------------------------------------------------
    
    private final static LockObjectEnum [] enums = new LockObjectEnum[]
    {                    
        new LockObjectEnum ( dbNames[0], nonLocalizedStrValues[0], intValues[0] ),                 
        new LockObjectEnum ( dbNames[1], nonLocalizedStrValues[1], intValues[1] ),                 
        new LockObjectEnum ( dbNames[2], nonLocalizedStrValues[2], intValues[2] ),                 
        new LockObjectEnum ( dbNames[3], nonLocalizedStrValues[3], intValues[3] ),                 
        new LockObjectEnum ( dbNames[4], nonLocalizedStrValues[4], intValues[4] ),                 
        new LockObjectEnum ( dbNames[5], nonLocalizedStrValues[5], intValues[5] ),                 
        new LockObjectEnum ( dbNames[6], nonLocalizedStrValues[6], intValues[6] ),                 
        new LockObjectEnum ( dbNames[7], nonLocalizedStrValues[7], intValues[7] ),                 
        new LockObjectEnum ( dbNames[8], nonLocalizedStrValues[8], intValues[8] ),                 
        new LockObjectEnum ( dbNames[9], nonLocalizedStrValues[9], intValues[9] ),                 
        new LockObjectEnum ( dbNames[10], nonLocalizedStrValues[10], intValues[10] )                 
    };
    
    /**
     * Takes the display string itself rather than a message index, unlike the localized enums in
     * this package.
     */
    private LockObjectEnum ( String dbName, String nonLocalizedStrValue, int intValue )
    {
        super ( dbName, nonLocalizedStrValue, intValue );
    }
    
    private static Map dbNameToEnum = new HashMap();
    private static Map intValueToEnum = new HashMap();
    /**
     * Has no initializer; it is set in the static block below, so nothing may read it before class
     * loading finishes.
     */
    private static Map strValueToEnum;
    
    static
    {
        for ( int i = 0; i < dbNames.length; i++ )
        {
            dbNameToEnum.put ( dbNames[i], enums[i] );
            intValueToEnum.put ( "" + intValues[i], enums[i] );    
        }
        
        strValueToEnum = new HashMap();
        
        // The bound is dbNames.length while the index goes into nonLocalizedStrValues, so the two
        // arrays must stay the same length or class loading fails.
        for ( int i = 0; i < dbNames.length; i++ )
        {
            // Keys are the exact strings, so "ITEM" finds ITEM_ENUM but "item" finds nothing.
            strValueToEnum.put ( nonLocalizedStrValues[i], enums[i] );
        }
    }
    
    //--------------------------------------------------------------------
    //  Public static fields
    //--------------------------------------------------------------------
    
    public final static int CATALOG = 0;
    public final static int COLLABORATION_AREA = 1;
    public final static int CATEGORY_TREE = 2;
    public final static int SCHEDULE = 3;
    public final static int ITEM = 4;
    public final static int CATEGORY = 5;
    public final static int PATHS_FOR_CATEGORY = 6;
    public final static int ITEM_PK = 7;
    public final static int RESERVE = 8;
    public final static int RELEASE = 9;
    public final static int WORKFLOW_EVENT = 10;
        
    /**
     * CATALOG is 0, so this is the instance built from "CATALOG" at index 0; each constant follows
     * the same pattern up to WORKFLOW_EVENT at 10.
     */
    public final static LockObjectEnum CATALOG_ENUM = enums[CATALOG];
    public final static LockObjectEnum COLLABORATION_AREA_ENUM = enums[COLLABORATION_AREA];
    public final static LockObjectEnum CATEGORY_TREE_ENUM = enums[CATEGORY_TREE];
    public final static LockObjectEnum SCHEDULE_ENUM = enums[SCHEDULE];
    public final static LockObjectEnum ITEM_ENUM = enums[ITEM];
    public final static LockObjectEnum CATEGORY_ENUM = enums[CATEGORY];
    public final static LockObjectEnum PATHS_FOR_CATEGORY_ENUM = enums[PATHS_FOR_CATEGORY];
    public final static LockObjectEnum ITEM_PK_ENUM = enums[ITEM_PK];
    public final static LockObjectEnum RESERVE_ENUM = enums[RESERVE];
    public final static LockObjectEnum RELEASE_ENUM = enums[RELEASE];
    public final static LockObjectEnum WORKFLOW_EVENT_ENUM = enums[WORKFLOW_EVENT];
    
    //--------------------------------------------------------------------
    //  Drop-Down Factory
    //--------------------------------------------------------------------
    
    public static final SelectInputCtrl newDropDown ( AustinContext context, String name )
    {
        return newDropDown ( context, name, null );
    }
    
    public static final SelectInputCtrl newDropDown ( AustinContext context, String name, String defaultValue )
    {    
        // Labels are the fixed strings from getStrValues, not messages, so they read the same in
        // every context; option values are the codes at the same positions.
        SelectInputCtrl selectInputCtrl = new SelectInputCtrl ( context, name, getStrValues(), getDbNames() );
        
        if ( defaultValue != null )
        {
            selectInputCtrl.setValue ( defaultValue );
        }
    
        return selectInputCtrl;
    }
    
    //--------------------------------------------------------------------
    //  Getters
    //--------------------------------------------------------------------
    
    public static final LockObjectEnum[] getEnums()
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
    
    public static final LockObjectEnum getEnumFromDbName ( String dbName )
    {
        return ( LockObjectEnum ) dbNameToEnum.get ( dbName );
    }
    
    public static final LockObjectEnum getEnumFromIntValue ( int intValue )
    {
        // The integer becomes its text form, so 10 is looked up as "10"; anything outside 0 to 10
        // returns null.
        return ( LockObjectEnum ) intValueToEnum.get ( "" + intValue );
    }
    
    public static final String[] getStrValues()
    {
        // Returns the class's own array, not a copy, so writing into it would change the labels of
        // every drop-down built afterwards.
        return nonLocalizedStrValues;
    }
    
    public static final LockObjectEnum getEnumFromStrValue(String strValue)
    {
        // Returns null for unknown text instead of throwing, and unlike the localized enums it
        // takes no context.
        return (LockObjectEnum)strValueToEnum.get(strValue);
    }
    
}
