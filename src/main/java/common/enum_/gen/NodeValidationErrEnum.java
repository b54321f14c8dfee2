/*
 * Defines a fixed set of sixteen node validation error members, each built from the entry at the
 * same index in three parallel arrays: a database name, a ResourceList message index and an int
 * value. Static fields initialize in textual order, so the arrays are filled first, then the
 * members, then the named references, and last the static block fills two lookup maps. Callers
 * resolve a member by database name or int value through those maps, or by localized text through
 * a scan that calls context.getMessage for each entry. The drop-down factory pairs localized
 * labels with database names at matching indices.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.error.AustinException;
import common.locale.ResourceList;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * Instances exist only in the enums array because the constructor is private, so members can be
 * compared by reference.
 */
public final class NodeValidationErrEnum extends common.enum_.Enum {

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
   public static final String[] dbNames = {  "LENGTH",
         "TYPE",
         "INVALID_SEQUENCE",
         "MIN_OCCURENCE",
         "ATTRIBUTE_CHECKEDOUT",
         "PATTERN",
         "VALIDATION_RULE",
         "INVALID_VALUE_FOR_TYPE",
         "LOOKUP_KEY_RANGE_OVERLAP",
         "UNIQUENESS",
         "VALUE_RULE",
         "DEFAULT_VALUE",
         "NON_PERSISTED_ATTRIBUTE_RULE",
         "RELATIONSHIP",
         "INVALID_PERIOD",
         "MISSING_PRIMARY_KEY"
   };

   /**
    * Each index must sit at the same position as its name in dbNames; getStrValues and
    * getEnumFromStrValue rely on that alignment, so position 5 pairs PATTERN with its pattern
    * message.
    */
   public static final int[] strIndices = {  ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_LENGTH,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_TYPE,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_INVALID_SEQUENCE,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_MIN_OCCURENCE,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_ATTRIBUTE_CHECKEDOUT,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_PATTERN,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_VALIDATION_RULE,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_INVALID_VALUE_FOR_TYPE,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_LOOKUP_KEY_RANGE_OVERLAP,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_UNIQUENESS,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_VALUE_RULE,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_DEFAULT_VALUE,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_NON_PERSISTED_ATTRIBUTE_RULE,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_RELATIONSHIP,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_INVALID_PERIOD,
         ResourceList.NODEVALIDATIONERRENUM_ENUM_STR_MISSING_PRIMARY_KEY
   };

   /**
    * Each value equals its array position, so getEnumFromIntValue(n) yields enums[n] for n from 0
    * to 15; the int constants below repeat these numbers and must stay in step.
    */
   public static final int[] intValues = {  0,
         1,
         2,
         3,
         4,
         5,
         6,
         7,
         8,
         9,
         10,
         11,
         12,
         13,
         14,
         15
   };

   /**
    * Relies on the three arrays above being declared and filled first, because static fields
    * initialize in textual order.
    */
   private static final NodeValidationErrEnum[] enums = {  new NodeValidationErrEnum(dbNames[0], strIndices[0], intValues[0]),
         new NodeValidationErrEnum(dbNames[1], strIndices[1], intValues[1]),
         new NodeValidationErrEnum(dbNames[2], strIndices[2], intValues[2]),
         new NodeValidationErrEnum(dbNames[3], strIndices[3], intValues[3]),
         new NodeValidationErrEnum(dbNames[4], strIndices[4], intValues[4]),
         new NodeValidationErrEnum(dbNames[5], strIndices[5], intValues[5]),
         new NodeValidationErrEnum(dbNames[6], strIndices[6], intValues[6]),
         new NodeValidationErrEnum(dbNames[7], strIndices[7], intValues[7]),
         new NodeValidationErrEnum(dbNames[8], strIndices[8], intValues[8]),
         new NodeValidationErrEnum(dbNames[9], strIndices[9], intValues[9]),
         new NodeValidationErrEnum(dbNames[10], strIndices[10], intValues[10]),
         new NodeValidationErrEnum(dbNames[11], strIndices[11], intValues[11]),
         new NodeValidationErrEnum(dbNames[12], strIndices[12], intValues[12]),
         new NodeValidationErrEnum(dbNames[13], strIndices[13], intValues[13]),
         new NodeValidationErrEnum(dbNames[14], strIndices[14], intValues[14]),
         new NodeValidationErrEnum(dbNames[15], strIndices[15], intValues[15])
   };

   //int values
   public static final int LENGTH = 0;
   /**
    * Like LENGTH above, each plain int matches its intValues entry, so it can serve as a switch
    * label or be passed to getEnumFromIntValue.
    */
   public static final int TYPE = 1;
   public static final int INVALID_SEQUENCE = 2;
   public static final int MIN_OCCURENCE = 3;
   public static final int ATTRIBUTE_CHECKEDOUT = 4;
   public static final int PATTERN = 5;
   public static final int VALIDATION_RULE = 6;
   public static final int INVALID_VALUE_FOR_TYPE = 7;
   public static final int LOOKUP_KEY_RANGE_OVERLAP = 8;
   public static final int UNIQUENESS = 9;
   public static final int VALUE_RULE = 10;
   public static final int DEFAULT_VALUE = 11;
   public static final int NON_PERSISTED_ATTRIBUTE_RULE = 12;
   public static final int RELATIONSHIP = 13;
   public static final int INVALID_PERIOD = 14;
   public static final int MISSING_PRIMARY_KEY = 15;

   //refs
   public static final NodeValidationErrEnum LENGTH_ENUM = enums[0];
   /**
    * Each reference points into enums by position, so it must come after enums and its index must
    * match the int constant of the same name.
    */
   public static final NodeValidationErrEnum TYPE_ENUM = enums[1];
   public static final NodeValidationErrEnum INVALID_SEQUENCE_ENUM = enums[2];
   public static final NodeValidationErrEnum MIN_OCCURENCE_ENUM = enums[3];
   public static final NodeValidationErrEnum ATTRIBUTE_CHECKEDOUT_ENUM = enums[4];
   public static final NodeValidationErrEnum PATTERN_ENUM = enums[5];
   public static final NodeValidationErrEnum VALIDATION_RULE_ENUM = enums[6];
   public static final NodeValidationErrEnum INVALID_VALUE_FOR_TYPE_ENUM = enums[7];
   public static final NodeValidationErrEnum LOOKUP_KEY_RANGE_OVERLAP_ENUM = enums[8];
   public static final NodeValidationErrEnum UNIQUENESS_ENUM = enums[9];
   public static final NodeValidationErrEnum VALUE_RULE_ENUM = enums[10];
   public static final NodeValidationErrEnum DEFAULT_VALUE_ENUM = enums[11];
   public static final NodeValidationErrEnum NON_PERSISTED_ATTRIBUTE_RULE_ENUM = enums[12];
   public static final NodeValidationErrEnum RELATIONSHIP_ENUM = enums[13];
   public static final NodeValidationErrEnum INVALID_PERIOD_ENUM = enums[14];
   public static final NodeValidationErrEnum MISSING_PRIMARY_KEY_ENUM = enums[15];


   /**
    * Keyed by database name; filled only by the static block below.
    */
   private static Map dbNameToEnum = new HashMap();
   /**
    * Keyed by the decimal text of the int value rather than an Integer, so every lookup must build
    * the same text form.
    */
   private static Map intValueToEnum = new HashMap();

   static {
   	// Runs after all fields above, so enums and both maps already exist; the bound uses dbNames,
   	// and all three arrays and enums share its length of sixteen.
   	for( int i = 0; i < dbNames.length; i++ ) {
   		dbNameToEnum.put(dbNames[i], enums[i]);
         // The int is turned into its decimal text, so 14 becomes the key "14" for
         // INVALID_PERIOD_ENUM.
         intValueToEnum.put(new StringBuffer().append("").append(intValues[i]).toString(), enums[i]);
   	}
   }


   //~ Constructors --------------------------------------------------------------------------------------------------------

   private NodeValidationErrEnum(String dbName, int strIndex, int intValue) {
   	super(dbName, strIndex, intValue);
   }

   //~ Methods -------------------------------------------------------------------------------------------------------------

   /**
    * Return a SelectInputCtrl with content CONSTRUCTED FROM this enum class
    * 
    * @return SelectInputCtrl
    */
   public static final SelectInputCtrl newDropDown(AustinContext context, String name) {
   	// Passes a null value, so the three-argument form makes no setValue call.
   	return newDropDown(context, name, null);
   }

   public static final SelectInputCtrl newDropDown(AustinContext context, String name, String value) {
   	// Labels come from getStrValues in the caller's locale and option values from dbNames, matched
   	// by index, so a submitted choice is a database name that getEnumFromDbName can resolve.
   	SelectInputCtrl ctrl = new SelectInputCtrl(context, name, getStrValues(context), getDbNames());
   	// A non-null value should be a database name, since those are the option values.
   	if( value != null ) {
   		ctrl.setValue(value);
   	}
   	return ctrl;
   }


   /**
    * @return the entire enum array
    */
   public static final NodeValidationErrEnum[] getEnums() {
   	return enums;
   }

   public static final String[] getDbNames() {
   	return dbNames;
   }
   public static final int[] getIntValues() {
   	return intValues;
   }

   public static final NodeValidationErrEnum getEnumFromDbName(String dbName) {
   	// Returns null for an unknown or null name, since HashMap.get does so rather than throwing.
   	return (NodeValidationErrEnum) dbNameToEnum.get(dbName);
   }
   public static final NodeValidationErrEnum getEnumFromIntValue(int intValue) {
      // Builds the same decimal text used as the key, so 15 finds MISSING_PRIMARY_KEY_ENUM; values
      // outside 0 to 15 give null.
      return (NodeValidationErrEnum) intValueToEnum.get(new StringBuffer().append("").append(intValue).toString());
   }


   /**
    * Translate the strIndices from the resource List into an array of Strings
    * that contain the values of these messages IN THE CALLER'S LOCALE
    */
   public static final String[] getStrValues(AustinContext context) {
   	// A fresh array is built on each call, so the result follows the given context's locale.
   	String strValues[] = new String[strIndices.length];
   	for( int i = 0; i < strIndices.length; i++ ) {
   		// The null argument means these messages take no substitution parameters.
   		strValues[i] = context.getMessage(strIndices[i], null);
   	}
   	return strValues;
   }

   /**
    * Convenience method for translating from a String value to an Enum
    * member
    */
   public static final NodeValidationErrEnum getEnumFromStrValue(AustinContext context, String str)
         throws AustinException {

      // Resolves each message anew, so the match is against text in the context's locale; the
      // first equal entry wins.
      for( int i = 0; i < strIndices.length; i++ ) {
         // The comparison is exact and case sensitive, and equals returns false for a null str.
         if( context.getMessage(strIndices[i], null).equals(str) ) {
            return enums[i];
         }
      }

      // Reached when no label matches; the unmatched text is passed as the message's substitution
      // argument.
      throw new AustinException(context.getMessage(ResourceList.ENUM_ERROR_NO_STRING_FOUND, new Object[] { str }));
   }
}
