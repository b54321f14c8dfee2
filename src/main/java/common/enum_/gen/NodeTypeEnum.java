package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Fixed set of node types built from three parallel arrays; entry i of dbNames, strIndices and
 * intValues together form enums[i], so the arrays must stay the same length and order.
 */
public final class NodeTypeEnum extends common.enum_.Enum {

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
   public static final String[] dbNames = { "ATTRIBUTE",
         "TYPE",
         "ROOTNODE"
   };

   public static final int[] strIndices = { ResourceList.NODETYPEENUM_ENUM_STR_ATTRIBUTE,
         ResourceList.NODETYPEENUM_ENUM_STR_TYPE,
         ResourceList.NODETYPEENUM_ENUM_STR_ROOTNODE
   };

   public static final int[] intValues = {
         0,
         1,
         2
   };

   /**
    * Static initializers run in textual order, so this array must follow the three arrays it
    * reads; placed above them, it would see null or unset values.
    */
   private static final NodeTypeEnum[] enums = {
      new NodeTypeEnum(dbNames[0],strIndices[0],intValues[0]),
      new NodeTypeEnum(dbNames[1],strIndices[1],intValues[1]),
      new NodeTypeEnum(dbNames[2],strIndices[2],intValues[2])
   };

   //int values
   public static final int ATTRIBUTE = 0;
   /**
    * These constants must equal intValues at the same position; TYPE is 1 because TYPE_ENUM is
    * built from intValues[1].
    */
   public static final int TYPE = 1;
   public static final int ROOTNODE = 2;

   //refs
   public static final NodeTypeEnum ATTRIBUTE_ENUM = enums[0];
   public static final NodeTypeEnum TYPE_ENUM = enums[1];
   public static final NodeTypeEnum ROOTNODE_ENUM = enums[2];


   /**
    * Not final, but assigned only here; filled by the static block below, which must come after
    * enums is built.
    */
   private static Map dbNameToEnum = new HashMap();
   private static Map intValueToEnum = new HashMap();

   static {
   	for( int i = 0; i < dbNames.length; i++ ) {
   		dbNameToEnum.put(dbNames[i], enums[i]);
         // Int values are stored as decimal string keys, e.g. 2 becomes "2"; getEnumFromIntValue
         // must build its key the same way or lookups miss.
         intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
   	}
   }


   //~ Constructors --------------------------------------------------------------------------------------------------------

   private NodeTypeEnum(String dbName, int strIndex, int intValue) {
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
   	// Labels and submitted values are paired by index: the user sees the localized text, and the
   	// form posts the dbName.
   	SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
   	if( value != null ) {
   		ctrl.setValue(value);
   	}
   	return ctrl;
   }


   /**
    * @return the entire enum array
    */
   public static final NodeTypeEnum[] getEnums() {
   	// Returns the internal array itself, so writing to it changes the shared members.
   	return enums;
   }

   public static final String[] getDbNames() {
   	return dbNames;
   }
   public static final int[] getIntValues() {
   	return intValues;
   }

   public static final NodeTypeEnum getEnumFromDbName(String dbName) {
   	// Returns null for an unknown or null name instead of throwing; the match is exact and
   	// case-sensitive.
   	return (NodeTypeEnum) dbNameToEnum.get(dbName);
   }
   public static final NodeTypeEnum getEnumFromIntValue(int intValue) {
      // Returns null for any value outside 0 to 2.
      return (NodeTypeEnum) intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
   }


   /**
    * Translate the strIndices from the resource List into an array of Strings
    * that contain the values of these messages IN THE CALLER'S LOCALE
    */
   public static final String[] getStrValues(AustinContext context) {
   	String strValues[] = new String[strIndices.length];
   	for( int i = 0; i < strIndices.length; i++ ) {
   		// Resolved on every call in the context's locale, so results differ per caller and are not
   		// cached.
   		strValues[i] = context.getMessage(strIndices[i], null);
   	}
   	return strValues;
   }

   /**
    * Convenience method for translating from a String value to an Enum
    * member
    */
   public static final NodeTypeEnum getEnumFromStrValue(AustinContext context, String str)
         throws AustinException {

      for( int i = 0; i < strIndices.length; i++ ) {
         // Compares against the localized label, so a string from a different locale finds no
         // match; an exact match is needed.
         if( context.getMessage(strIndices[i], null).equals(str) ) {
            return enums[i];
         }
      }

      // Thrown, never null, when no label matches; the message includes the string that was not
      // found.
      throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { str }));
   }

}
