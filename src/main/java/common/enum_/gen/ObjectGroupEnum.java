package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Single-member enum; it has the same parallel-array structure as the others, so adding a group
 * means appending to all three arrays and adding the matching constants.
 */
public final class ObjectGroupEnum extends common.enum_.Enum {

   //~ Static fields/initializers ---------------------------------------------------------------------------------------

   /*
    * The components of the Enum, kept apart so that gathering
    * them is easy.
    * 
    * strIndices is an array of index numbers
    * in the ResourceList, resolved through context.getMessage.
    * 
    * These MUST be initialized BEFORE the enum array below
    */
   public static final String[] dbNames = { "Default"
   };

   public static final int[] strIndices = { ResourceList.OBJECTGROUPENUM_ENUM_STR_DEFAULT
   };

   public static final int[] intValues = {
         0
   };

   /**
    * Must stay below the arrays it reads, since static fields initialize in textual order.
    */
   private static final ObjectGroupEnum[] enums = {
      new ObjectGroupEnum(dbNames[0],strIndices[0],intValues[0])
   };

   //int values
   public static final int DEFAULT = 0;

   //refs
   public static final ObjectGroupEnum DEFAULT_ENUM = enums[0];


   /**
    * Both maps hold one entry after the static block runs.
    */
   private static Map dbNameToEnum = new HashMap();
   private static Map intValueToEnum = new HashMap();

   static {
   	for( int i = 0; i < dbNames.length; i++ ) {
   		dbNameToEnum.put(dbNames[i], enums[i]);
         // Key is the decimal string of the int value, "0" for DEFAULT; the lookup uses the same
         // form.
         intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
   	}
   }


   //~ Constructors --------------------------------------------------------------------------------------------------------

   private ObjectGroupEnum(String dbName, int strIndex, int intValue) {
   	super(dbName, strIndex, intValue);
   }

   //~ Methods -------------------------------------------------------------------------------------------------------------

   /**
    * Return a SelectInputCtrl with content CONSTRUCTED FROM this enum class
    * 
    * @return SelectInputCtrl
    */
   public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
   	return newDropDown(context, name, null);
   }

   public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
   	// Produces a one-option control: the localized label with the value "Default".
   	SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
   	if( value != null ) {
   		ctrl.setValue(value);
   	}
   	return ctrl;
   }


   /**
    * @return the entire enum array
    */
   public static final ObjectGroupEnum[] getEnums() {
   	// Returns the internal array rather than a copy.
   	return enums;
   }

   public static final String[] getDbNames() {
   	return dbNames;
   }
   public static final int[] getIntValues() {
   	return intValues;
   }

   public static final ObjectGroupEnum getEnumFromDbName(String dbName) {
   	// Case-sensitive: only "Default" matches; anything else, or null, gives null.
   	return (ObjectGroupEnum) dbNameToEnum.get(dbName);
   }
   public static final ObjectGroupEnum getEnumFromIntValue(int intValue) {
      // Any value but 0 gives null.
      return (ObjectGroupEnum) intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
   }


   /**
    * Translate the strIndices from the resource List into an array of Strings
    * that contain the values of these messages IN THE CALLER'S LOCALE
    */
   public static final String[] getStrValues(AustinContext context) {
   	String strValues[] = new String[strIndices.length];
   	for( int i = 0; i < strIndices.length; i++ ) {
   		strValues[i] = context.getMessage(strIndices[i], null);
   	}
   	return strValues;
   }

   /**
    * Convenience method for translating from a String value to an Enum
    * member
    */
   public static final ObjectGroupEnum getEnumFromStrValue(AustinContext context, String str)
         throws AustinException {

      for( int i = 0; i < strIndices.length; i++ ) {
         // Compares with the label in the context's locale; any other text falls through to the
         // exception.
         if( context.getMessage(strIndices[i], null).equals(str) ) {
            return enums[i];
         }
      }

      throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { str }));
   }
}
