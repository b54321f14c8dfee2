package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * 
 * ActionableTypeEnum
 * 
 */
public final class ActionableTypeEnum extends common.enum_.Enum {

	// Database names
    public static final String[] dbNames = { "TRIGO_EVENT_ALERT","SYNC_FROM_EXTERNAL" };
    // String indices for the drop down elements
    public static final int[] strIndices = { ResourceList.ACTIONABLETYPEENUM_ENUM_STR_TRIGO_EVENT_ALERT,ResourceList.ACTIONABLETYPEENUM_ENUM_STR_SYNC_FROM_EXTERNAL };
    // Integer values
    public static final int[] intValues = { 0, 1 };
    // Enumerations
    private static final ActionableTypeEnum[] enums = { new ActionableTypeEnum(dbNames[0], strIndices[0], intValues[0]), new ActionableTypeEnum(dbNames[1], strIndices[1], intValues[1]) };

    // Static constants
    public static final int TRIGO_EVENT_ALERT = 0;

    
    /**
     * Must equal the position of its entry in enums and the parallel arrays.
     */
    public static final int SYNC_FROM_EXTERNAL = 1;

    /**
     * Reads enums, which is declared above, so the entries already exist here.
     */
    public static final ActionableTypeEnum TRIGO_EVENT_ALERT_ENUM = enums[TRIGO_EVENT_ALERT];

    
    public static final ActionableTypeEnum SYNC_FROM_EXTERNAL_ENUM = enums[SYNC_FROM_EXTERNAL];
	
	
    // Mapping from keys to enums
    private static Map dbNameToEnum = new HashMap();
    /**
     * Keys are decimal strings, for example 1 as "1", matching getEnumFromIntValue.
     */
    private static Map intValueToEnum = new HashMap();

	 // Initialize the maps
    static {
        // The maps are filled from the parallel arrays by position, so the arrays must stay the
        // same length.
        for (int i = 0; i < dbNames.length; i++) {
            dbNameToEnum.put(dbNames[i], enums[i]);
            // The empty-string append yields the int's decimal text as the key.
            intValueToEnum.put((new StringBuffer().append("").append(intValues[i]).toString()), enums[i]);
        }
    }
	
    /**
     * Private constructor to bind the database values
     */
    private ActionableTypeEnum(String dbName, int strValueIndex, int intValue) {
        super(dbName, strValueIndex, intValue);
    }
	
    
 /**
     * Returns a drop-down element
     * @param name name
     * @return the control
     */
    public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
        return newDropDown(context, name, null);
    }
    
    /**
    * Returns a drop-down element
    * @param name name
    * @param value value
    * @return the control
    */
   public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
       // The control shows localized labels and submits the matching database names.
       SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
       if (value != null) {
           ctrl.setValue(value);
       }
       return ctrl;
   }
   
   
   // Accessor methods
   /**
    * Static accessor method for enums
    * @return the enums
    */
   public static final ActionableTypeEnum[] getEnums() {
       // The shared array itself is returned; altering it affects every lookup.
       return enums;
   }

   /**
    * Static accessor method for dbNames
    * @return the names
    */
   public static final String[] getDbNames() {
       return dbNames;
   }

   /**
    * Static accessor method for intValues
    * @return the values
    */
   public static final int[] getIntValues() {
       return intValues;
   }



   // Lookups from the static constants
   /**
    * Get enum by db name
    * @param dbName dbName
    * @return the enum
    */
   public static final ActionableTypeEnum getEnumFromDbName(String dbName) {
       // Gives null for an unknown or null name.
       return (ActionableTypeEnum) dbNameToEnum.get(dbName);
   }

   /**
    * Get enum by value
    * @param intValue intValue
    * @return the enum
    */
   public static final ActionableTypeEnum getEnumFromIntValue(int intValue) {
       // Gives null for any value other than 0 or 1.
       return (ActionableTypeEnum) intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
   }

   /**
    * Gets the string values
    * @param context the context
    * @return from string values
    */
   public static final String[] getStrValues(AustinContext context) {
       String[] values = new String[strIndices.length];
       for (int i = 0; i < strIndices.length; i++) {
           values[i] = context.getMessage(strIndices[i], null);
       }
       return values;
   }

   /**
    * Get enum by localized string
    * @param context the context
    * @param strValue strValue
    * @return the enum
    * @throws AustinException if no entry matches
    */
   public static final ActionableTypeEnum getEnumFromStrValue(AustinContext context, String strValue) throws AustinException {
       for (int i = 0; i < strIndices.length; i++) {
           // Exact match against the label in the caller's context only.
           if (context.getMessage(strIndices[i], null).equals(strValue)) {
               return enums[i];
           }
       }
       // Reached only when no label matches; the given string is included in the message.
       throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { strValue }));
   }
	

	
	
}
