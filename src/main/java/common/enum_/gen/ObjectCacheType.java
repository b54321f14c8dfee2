package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed set of cache types built from parallel arrays; position i across dbNames, strIndices and
 * intValues defines one member, so all three must change together.
 */
public final class ObjectCacheType extends common.enum_.Enum {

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
   public static final String[] dbNames = { "SPEC",
         "LOOKUP_TABLE",
         "ROLE",
         "ACCESS",
         "ATTRGROUP"
   };

   /**
    * The order must match dbNames; entry 3 labels "ACCESS".
    */
   public static final int[] strIndices = { ResourceList.OBJECTCACHETYPE_ENUM_STR_SPEC,
         ResourceList.OBJECTCACHETYPE_ENUM_STR_LOOKUP_TABLE,
         ResourceList.OBJECTCACHETYPE_ENUM_STR_ROLE,
         ResourceList.OBJECTCACHETYPE_ENUM_STR_ACCESS,
         ResourceList.OBJECTCACHETYPE_ENUM_STR_ATTRGROUP
   };

   public static final int[] intValues = {
         0,
         1,
         2,
         3,
         4
   };

   /**
    * Must follow the arrays it indexes because static initialization runs top to bottom; it must
    * precede the refs and maps that read it.
    */
   private static final ObjectCacheType[] enums = {
      new ObjectCacheType(dbNames[0],strIndices[0],intValues[0]),
      new ObjectCacheType(dbNames[1],strIndices[1],intValues[1]),
      new ObjectCacheType(dbNames[2],strIndices[2],intValues[2]),
      new ObjectCacheType(dbNames[3],strIndices[3],intValues[3]),
      new ObjectCacheType(dbNames[4],strIndices[4],intValues[4])
   };

   //int values
   public static final int SPEC = 0;
   /**
    * Must match intValues[1]; these constants and the members' int values are two views of the
    * same numbers.
    */
   public static final int LOOKUP_TABLE = 1;
   public static final int ROLE = 2;
   public static final int ACCESS = 3;
   public static final int ATTRGROUP = 4;

   //refs
   public static final ObjectCacheType SPEC_ENUM = enums[0];
   public static final ObjectCacheType LOOKUP_TABLE_ENUM = enums[1];
   public static final ObjectCacheType ROLE_ENUM = enums[2];
   public static final ObjectCacheType ACCESS_ENUM = enums[3];
   public static final ObjectCacheType ATTRGROUP_ENUM = enums[4];


   /**
    * Filled once by the static block below; it must appear after enums is built or the puts would
    * store nulls.
    */
   private static Map dbNameToEnum = new HashMap();
   private static Map intValueToEnum = new HashMap();

   static {
   	for( int i = 0; i < dbNames.length; i++ ) {
   		dbNameToEnum.put(dbNames[i], enums[i]);
         // Keys are decimal strings, e.g. 4 becomes "4"; the lookup below must produce the same
         // form.
         intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
   	}
   }


   //~ Constructors --------------------------------------------------------------------------------------------------------

   private ObjectCacheType(String dbName, int strIndex, int intValue) {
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
   	// The control pairs each localized label with the dbName at the same index.
   	SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
   	if( value != null ) {
   		ctrl.setValue(value);
   	}
   	return ctrl;
   }


   /**
    * @return the entire enum array
    */
   public static final ObjectCacheType[] getEnums() {
   	// Returns the shared internal array.
   	return enums;
   }

   public static final String[] getDbNames() {
   	return dbNames;
   }
   public static final int[] getIntValues() {
   	return intValues;
   }

   public static final ObjectCacheType getEnumFromDbName(String dbName) {
   	// Yields null for an unknown or null name.
   	return (ObjectCacheType) dbNameToEnum.get(dbName);
   }
   public static final ObjectCacheType getEnumFromIntValue(int intValue) {
      // Yields null for values outside 0 to 4.
      return (ObjectCacheType) intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
   }


   /**
    * Translate the strIndices from the resource List into an array of Strings
    * that contain the values of these messages IN THE CALLER'S LOCALE
    */
   public static final String[] getStrValues(AustinContext context) {
   	String strValues[] = new String[strIndices.length];
   	for( int i = 0; i < strIndices.length; i++ ) {
   		// Resolved per call in the caller's locale.
   		strValues[i] = context.getMessage(strIndices[i], null);
   	}
   	return strValues;
   }

   /**
    * Convenience method for translating from a String value to an Enum
    * member 
    */
   public static final ObjectCacheType getEnumFromStrValue(AustinContext context, String str)
         throws AustinException {

      for( int i = 0; i < strIndices.length; i++ ) {
         // Matches only the label text in the context's locale, exactly.
         if( context.getMessage(strIndices[i], null).equals(str) ) {
            return enums[i];
         }
      }
      
      // Unmatched input always throws; null is never returned.
      throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { str }));
   }
}
