/*
 * Defines a fixed set of 47 console search criteria as instances of a NonLocalizedEnum subclass.
 * Each instance is built from the entries at one position of three parallel arrays: a database
 * name, a display string and an integer id. During class initialization the arrays are filled
 * first and the instance array is built from them. The shortcut fields then point into that array,
 * and two static blocks index every instance in three hash maps. The lookup methods read those
 * maps to turn a database name, an integer or a display string back into an instance, returning
 * null when nothing matches. The newDropDown methods hand the display strings and database names
 * to a SelectInputCtrl, optionally setting a selected value.
 */
package common.enum_.gen;

import common.context.AustinContext;
import common.enum_.NonLocalizedEnum;
import common.web.webobjects.controls.SelectInputCtrl;

import java.util.HashMap;
import java.util.Map;

/**
 * The constructor is private, so the only instances are the ones in the enums array. For every i,
 * enums[i] holds dbNames[i], nonLocalizedStrValues[i] and intValues[i], and the int constant and
 * shortcut field for that criterion use the same i. Adding a criterion means appending to every
 * array and adding a constant and a shortcut at that same index. Each string must stay unique so
 * the map lookups stay one-to-one.
 */
public final class ConsoleSearchCriteriaEnum extends NonLocalizedEnum {
	/** array of the db values. */
	public final static String[] dbNames = { 
		"DEFAULT_ALL", // 0
		"CATALOG_NAME", // 1
		"CATALOG_SPEC_NAME", // 2
		"PRIMARY_CATEGORY_TREE_NAME", // 3
		"USER_ACCESSIBLE", // 4
		"ACG_NAME", // 5
		"FEED_NAME", // 6
		"USER_ACCESSIBLE_CATALOG_FEEDS", // 7
		"USER_ACCESSIBLE_CATEGORY_TREE_FEEDS", // 8
		"ALL_CATALOG_FEEDS", // 9
		"ALL_CATEGORY_TREE_FEEDS", // 10
		"EXPORT_NAME", // 11
		"USER_ACCESSIBLE_CATALOG_EXPORTS", // 12
		"USER_ACCESSIBLE_CATEGORY_TREE_EXPORTS", // 13
		"ALL_CATALOG_EXPORTS", // 14
		"ALL_CATEGORY_TREE_EXPORTS", // 15
		"SELECTION_NAME", // 16
		"USER_NAME", // 17
		"USER_FIRSTNAME", // 18
		"USER_LASTNAME", // 19
		"USER_FOR_ROLE", // 20
		"ROLE_NAME", // 21
		"DESCRIPTION", // 22
		"COLLABORATION_AREA_NAME", // 23
		"COLLABORATION_AREA_DESC", // 24
		"COLLABORATION_AREA_TYPE", // 25
		"SOURCE_CONTAINER_NAME", // 26
		"WORKFLOW_NAME", // 27
		"CREATED_BY", // 28
		"CREATED_BY_USERID", // 29
		"INFORMATION", // 30
		"ACTION", // 31
		"ALL_STEPS", // 32
		"ALL_STEPS_HIDE_EMTPY_CA", // 33
		"STEPS_WITH_ITEMS", // 34
		"STEPS_WITH_ITEMS_HIDE_EMTPY_CA", // 35
		"STEPS_WITH_ME_AS_PERFORMER", // 36
		"STEPS_WITH_ME_AS_PERFORMER_HIDE_EMTPY_CA", // 37
		"STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER", // 38
		"STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER_HIDE_EMTPY_CA", // 39
		"RULE_NAME", // 40
		"CONTAINER_NAME", // 41
		"ATTRIBUTE_COLLECTION_NAME", // 42
		"ATTRIBUTE_COLLECTION_TYPE", // 43
		"ATTRIBUTE_COLLECTION_DESCRIPTION", // 44
		"LOOKUP_TABLE_NAME", // 45
		"LOOKUP_TABLE_SPEC" // 46
	};

	/** array of non-localized string values used to generate a value-list for a dropdown. */
	public final static String[] nonLocalizedStrValues = { 
		"DEFAULT_ALL", // "DEFAULT_ALL",0
		"CATALOG_NAME", // "CATALOG_NAME",1
		"CATALOG_SPEC_NAME", // "CATALOG_SPEC_NAME",2
		"PRIMARY_CATEGORY_TREE_NAME", // "PRIMARY_CATEGORY_TREE_NAME",3
		"USER_ACCESSIBLE", // "USER_ACCESSIBLE",4
		"ACG_NAME", // "ACG_NAME",5
		"FEED_NAME", // "FEED_NAME",6
		"USER_ACCESSIBLE_CATALOG_FEEDS", // "USER_ACCESSIBLE_CATALOG_FEEDS",7
		"USER_ACCESSIBLE_CATEGORY_TREE_FEEDS", // "USER_ACCESSIBLE_CATEGORY_TREE_FEEDS",8
		"ALL_CATALOG_FEEDS", // "ALL_CATALOG_FEEDS",9
		"ALL_CATEGORY_TREE_FEEDS", // "ALL_CATEGORY_TREE_FEEDS",10
		"EXPORT_NAME", // "EXPORT_NAME",11
		"USER_ACCESSIBLE_CATALOG_EXPORTS", // "USER_ACCESSIBLE_CATALOG_EXPORTS",12
		"USER_ACCESSIBLE_CATEGORY_TREE_EXPORTS", // "USER_ACCESSIBLE_CATEGORY_TREE_EXPORTS",13
		"ALL_CATALOG_EXPORTS", // "ALL_CATALOG_EXPORTS",14
		"ALL_CATEGORY_TREE_EXPORTS", // "ALL_CATEGORY_TREE_EXPORTS",15
		"SELECTION_NAME", // "SELECTION_NAME",16
		"USER_NAME", // "USER_NAME",17
		"USER_FIRSTNAME", // "USER_FIRSTNAME",18
		"USER_LASTNAME", // "USER_LASTNAME",19
		"USER_FOR_ROLE", // "USER_FOR_ROLE",20
		"ROLE_NAME", // "ROLE_NAME",21
		"DESCRIPTION", // "DESCRIPTION",22
		"COLLABORATION_AREA_NAME", // "COLLABORATION_AREA_NAME",23
		"COLLABORATION_AREA_DESC", // "COLLABORATION_AREA_DESC",24
		"COLLABORATION_AREA_TYPE", // "COLLABORATION_AREA_TYPE",25
		"SOURCE_CONTAINER_NAME", // "SOURCE_CONTAINER_NAME",26
		"WORKFLOW_NAME", // "WORKFLOW_NAME",27
		"CREATED_BY", // "CREATED_BY",28
		"CREATED_BY_USERID", // "CREATED_BY_USERID",29
		"INFORMATION", // "INFORMATION",30
		"ACTION", // "ACTION",31
		"ALL_STEPS", // "ALL_STEPS",32
		"ALL_STEPS_HIDE_EMTPY_CA", // "ALL_STEPS_HIDE_EMTPY_CA",33
		"STEPS_WITH_ITEMS", // "STEPS_WITH_ITEMS",34
		"STEPS_WITH_ITEMS_HIDE_EMTPY_CA", // "STEPS_WITH_ITEMS_HIDE_EMTPY_CA",35
		"STEPS_WITH_ME_AS_PERFORMER", // "STEPS_WITH_ME_AS_PERFORMER",36
		"STEPS_WITH_ME_AS_PERFORMER_HIDE_EMTPY_CA", // "STEPS_WITH_ME_AS_PERFORMER_HIDE_EMTPY_CA",37
		"STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER", // "STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER",38
		"STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER_HIDE_EMTPY_CA", // "STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER_HIDE_EMTPY_CA",39
		"RULE_NAME", // "RULE_NAME",40
		"CONTAINER_NAME", // "CONTAINER_NAME",41
		"ATTRIBUTE_COLLECTION_NAME", // "ATTRIBUTE_COLLECTION_NAME",42
		"ATTRIBUTE_COLLECTION_TYPE", // "ATTRIBUTE_COLLECTION_TYPE",43
		"ATTRIBUTE_COLLECTION_DESCRIPTION", // "ATTRIBUTE_COLLECTION_DESCRIPTION",44
		"LOOKUP_TABLE_NAME", // "LOOKUP_TABLE_NAME",45
		"LOOKUP_TABLE_SPEC" // "LOOKUP_TABLE_SPEC",46
	};

	/** array of the integer values. */
	public final static int[] intValues = { 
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
		10, 
		11, 
		12, 
		13, 
		14, 
		15, 
		16, 
		17, 
		18, 
		19, 
		20, 
		21, 
		22, 
		23, 
		24, 
		25, 
		26, 
		27, 
		28, 
		29, 
		30, 
		31, 
		32, 
		33, 
		34, 
		35, 
		36, 
		37, 
		38, 
		39, 
		40, 
		41, 
		42, 
		43, 
		44, 
		45, 
		46
	};

	/** array of all the enums. */
	final private static ConsoleSearchCriteriaEnum[] enums = { 
		 new ConsoleSearchCriteriaEnum(dbNames[0], nonLocalizedStrValues[0], intValues[0]), 
		 new ConsoleSearchCriteriaEnum(dbNames[1], nonLocalizedStrValues[1], intValues[1]), 
		 new ConsoleSearchCriteriaEnum(dbNames[2], nonLocalizedStrValues[2], intValues[2]), 
		 new ConsoleSearchCriteriaEnum(dbNames[3], nonLocalizedStrValues[3], intValues[3]), 
		 new ConsoleSearchCriteriaEnum(dbNames[4], nonLocalizedStrValues[4], intValues[4]), 
		 new ConsoleSearchCriteriaEnum(dbNames[5], nonLocalizedStrValues[5], intValues[5]), 
		 new ConsoleSearchCriteriaEnum(dbNames[6], nonLocalizedStrValues[6], intValues[6]), 
		 new ConsoleSearchCriteriaEnum(dbNames[7], nonLocalizedStrValues[7], intValues[7]), 
		 new ConsoleSearchCriteriaEnum(dbNames[8], nonLocalizedStrValues[8], intValues[8]), 
		 new ConsoleSearchCriteriaEnum(dbNames[9], nonLocalizedStrValues[9], intValues[9]), 
		 new ConsoleSearchCriteriaEnum(dbNames[10], nonLocalizedStrValues[10], intValues[10]), 
		 new ConsoleSearchCriteriaEnum(dbNames[11], nonLocalizedStrValues[11], intValues[11]), 
		 new ConsoleSearchCriteriaEnum(dbNames[12], nonLocalizedStrValues[12], intValues[12]), 
		 new ConsoleSearchCriteriaEnum(dbNames[13], nonLocalizedStrValues[13], intValues[13]), 
		 new ConsoleSearchCriteriaEnum(dbNames[14], nonLocalizedStrValues[14], intValues[14]), 
		 new ConsoleSearchCriteriaEnum(dbNames[15], nonLocalizedStrValues[15], intValues[15]), 
		 new ConsoleSearchCriteriaEnum(dbNames[16], nonLocalizedStrValues[16], intValues[16]), 
		 new ConsoleSearchCriteriaEnum(dbNames[17], nonLocalizedStrValues[17], intValues[17]), 
		 new ConsoleSearchCriteriaEnum(dbNames[18], nonLocalizedStrValues[18], intValues[18]), 
		 new ConsoleSearchCriteriaEnum(dbNames[19], nonLocalizedStrValues[19], intValues[19]), 
		 new ConsoleSearchCriteriaEnum(dbNames[20], nonLocalizedStrValues[20], intValues[20]), 
		 new ConsoleSearchCriteriaEnum(dbNames[21], nonLocalizedStrValues[21], intValues[21]), 
		 new ConsoleSearchCriteriaEnum(dbNames[22], nonLocalizedStrValues[22], intValues[22]), 
		 new ConsoleSearchCriteriaEnum(dbNames[23], nonLocalizedStrValues[23], intValues[23]), 
		 new ConsoleSearchCriteriaEnum(dbNames[24], nonLocalizedStrValues[24], intValues[24]), 
		 new ConsoleSearchCriteriaEnum(dbNames[25], nonLocalizedStrValues[25], intValues[25]), 
		 new ConsoleSearchCriteriaEnum(dbNames[26], nonLocalizedStrValues[26], intValues[26]), 
		 new ConsoleSearchCriteriaEnum(dbNames[27], nonLocalizedStrValues[27], intValues[27]), 
		 new ConsoleSearchCriteriaEnum(dbNames[28], nonLocalizedStrValues[28], intValues[28]), 
		 new ConsoleSearchCriteriaEnum(dbNames[29], nonLocalizedStrValues[29], intValues[29]), 
		 new ConsoleSearchCriteriaEnum(dbNames[30], nonLocalizedStrValues[30], intValues[30]), 
		 new ConsoleSearchCriteriaEnum(dbNames[31], nonLocalizedStrValues[31], intValues[31]), 
		 new ConsoleSearchCriteriaEnum(dbNames[32], nonLocalizedStrValues[32], intValues[32]), 
		 new ConsoleSearchCriteriaEnum(dbNames[33], nonLocalizedStrValues[33], intValues[33]), 
		 new ConsoleSearchCriteriaEnum(dbNames[34], nonLocalizedStrValues[34], intValues[34]), 
		 new ConsoleSearchCriteriaEnum(dbNames[35], nonLocalizedStrValues[35], intValues[35]), 
		 new ConsoleSearchCriteriaEnum(dbNames[36], nonLocalizedStrValues[36], intValues[36]), 
		 new ConsoleSearchCriteriaEnum(dbNames[37], nonLocalizedStrValues[37], intValues[37]), 
		 new ConsoleSearchCriteriaEnum(dbNames[38], nonLocalizedStrValues[38], intValues[38]), 
		 new ConsoleSearchCriteriaEnum(dbNames[39], nonLocalizedStrValues[39], intValues[39]), 
		 new ConsoleSearchCriteriaEnum(dbNames[40], nonLocalizedStrValues[40], intValues[40]), 
		 new ConsoleSearchCriteriaEnum(dbNames[41], nonLocalizedStrValues[41], intValues[41]), 
		 new ConsoleSearchCriteriaEnum(dbNames[42], nonLocalizedStrValues[42], intValues[42]), 
		 new ConsoleSearchCriteriaEnum(dbNames[43], nonLocalizedStrValues[43], intValues[43]), 
		 new ConsoleSearchCriteriaEnum(dbNames[44], nonLocalizedStrValues[44], intValues[44]), 
		 new ConsoleSearchCriteriaEnum(dbNames[45], nonLocalizedStrValues[45], intValues[45]), 
		 new ConsoleSearchCriteriaEnum(dbNames[46], nonLocalizedStrValues[46], intValues[46])
	};

	/** integer value for each of the enum values. */
	public static final int DEFAULT_ALL = 0;
	/**
	 * Each int constant equals its index in every array, so it works both as an id for
	 * getEnumFromIntValue and directly as an index into enums. Because these are compile-time
	 * constants, they can also serve as switch case labels. Example: CATALOG_NAME is 1,
	 * intValues[1] is 1, and enums[1] was built from "CATALOG_NAME".
	 */
	public static final int CATALOG_NAME = 1;
	public static final int CATALOG_SPEC_NAME = 2;
	public static final int PRIMARY_CATEGORY_TREE_NAME = 3;
	public static final int USER_ACCESSIBLE = 4;
	public static final int ACG_NAME = 5;
	public static final int FEED_NAME = 6;
	public static final int USER_ACCESSIBLE_CATALOG_FEEDS = 7;
	public static final int USER_ACCESSIBLE_CATEGORY_TREE_FEEDS = 8;
	public static final int ALL_CATALOG_FEEDS = 9;
	public static final int ALL_CATEGORY_TREE_FEEDS = 10;
	public static final int EXPORT_NAME = 11;
	public static final int USER_ACCESSIBLE_CATALOG_EXPORTS = 12;
	public static final int USER_ACCESSIBLE_CATEGORY_TREE_EXPORTS = 13;
	public static final int ALL_CATALOG_EXPORTS = 14;
	public static final int ALL_CATEGORY_TREE_EXPORTS = 15;
	public static final int SELECTION_NAME = 16;
	public static final int USER_NAME = 17;
	public static final int USER_FIRSTNAME = 18;
	public static final int USER_LASTNAME = 19;
	public static final int USER_FOR_ROLE = 20;
	public static final int ROLE_NAME = 21;
	public static final int DESCRIPTION = 22;
	public static final int COLLABORATION_AREA_NAME = 23;
	public static final int COLLABORATION_AREA_DESC = 24;
	public static final int COLLABORATION_AREA_TYPE = 25;
	public static final int SOURCE_CONTAINER_NAME = 26;
	public static final int WORKFLOW_NAME = 27;
	public static final int CREATED_BY = 28;
	public static final int CREATED_BY_USERID = 29;
	public static final int INFORMATION = 30;
	public static final int ACTION = 31;
	public static final int ALL_STEPS = 32;
	/**
	 * String lookups must use this exact spelling, EMTPY included, because that is the text held
	 * in dbNames and nonLocalizedStrValues at index 33.
	 */
	public static final int ALL_STEPS_HIDE_EMTPY_CA = 33;
	public static final int STEPS_WITH_ITEMS = 34;
	public static final int STEPS_WITH_ITEMS_HIDE_EMTPY_CA = 35;
	public static final int STEPS_WITH_ME_AS_PERFORMER = 36;
	public static final int STEPS_WITH_ME_AS_PERFORMER_HIDE_EMTPY_CA = 37;
	public static final int STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER = 38;
	public static final int STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER_HIDE_EMTPY_CA = 39;
	public static final int RULE_NAME = 40;
	public static final int CONTAINER_NAME = 41;
	public static final int ATTRIBUTE_COLLECTION_NAME = 42;
	public static final int ATTRIBUTE_COLLECTION_TYPE = 43;
	public static final int ATTRIBUTE_COLLECTION_DESCRIPTION = 44;
	public static final int LOOKUP_TABLE_NAME = 45;
	/**
	 * The highest id, 46, is one less than the 47 entries in each array, so getEnumFromIntValue
	 * returns null for anything outside 0 to 46.
	 */
	public static final int LOOKUP_TABLE_SPEC = 46;

	// convenient objects
	public static final ConsoleSearchCriteriaEnum DEFAULT_ALL_ENUM = enums[0];
	/**
	 * Each shortcut reads enums at the matching index, so it is the very object the lookup maps
	 * return. For example, WORKFLOW_NAME_ENUM and getEnumFromDbName("WORKFLOW_NAME") are both
	 * enums[27]. These fields must stay below the enums declaration, since reading enums by simple
	 * name before it is declared does not compile as a forward reference.
	 */
	public static final ConsoleSearchCriteriaEnum CATALOG_NAME_ENUM = enums[1];
	public static final ConsoleSearchCriteriaEnum CATALOG_SPEC_NAME_ENUM = enums[2];
	public static final ConsoleSearchCriteriaEnum PRIMARY_CATEGORY_TREE_NAME_ENUM = enums[3];
	public static final ConsoleSearchCriteriaEnum USER_ACCESSIBLE_ENUM = enums[4];
	public static final ConsoleSearchCriteriaEnum ACG_NAME_ENUM = enums[5];
	public static final ConsoleSearchCriteriaEnum FEED_NAME_ENUM = enums[6];
	public static final ConsoleSearchCriteriaEnum USER_ACCESSIBLE_CATALOG_FEEDS_ENUM = enums[7];
	public static final ConsoleSearchCriteriaEnum USER_ACCESSIBLE_CATEGORY_TREE_FEEDS_ENUM = enums[8];
	public static final ConsoleSearchCriteriaEnum ALL_CATALOG_FEEDS_ENUM = enums[9];
	public static final ConsoleSearchCriteriaEnum ALL_CATEGORY_TREE_FEEDS_ENUM = enums[10];
	public static final ConsoleSearchCriteriaEnum EXPORT_NAME_ENUM = enums[11];
	public static final ConsoleSearchCriteriaEnum USER_ACCESSIBLE_CATALOG_EXPORTS_ENUM = enums[12];
	public static final ConsoleSearchCriteriaEnum USER_ACCESSIBLE_CATEGORY_TREE_EXPORTS_ENUM = enums[13];
	public static final ConsoleSearchCriteriaEnum ALL_CATALOG_EXPORTS_ENUM = enums[14];
	public static final ConsoleSearchCriteriaEnum ALL_CATEGORY_TREE_EXPORTS_ENUM = enums[15];
	public static final ConsoleSearchCriteriaEnum SELECTION_NAME_ENUM = enums[16];
	public static final ConsoleSearchCriteriaEnum USER_NAME_ENUM = enums[17];
	public static final ConsoleSearchCriteriaEnum USER_FIRSTNAME_ENUM = enums[18];
	public static final ConsoleSearchCriteriaEnum USER_LASTNAME_ENUM = enums[19];
	public static final ConsoleSearchCriteriaEnum USER_FOR_ROLE_ENUM = enums[20];
	public static final ConsoleSearchCriteriaEnum ROLE_NAME_ENUM = enums[21];
	public static final ConsoleSearchCriteriaEnum DESCRIPTION_ENUM = enums[22];
	public static final ConsoleSearchCriteriaEnum COLLABORATION_AREA_NAME_ENUM = enums[23];
	public static final ConsoleSearchCriteriaEnum COLLABORATION_AREA_DESC_ENUM = enums[24];
	public static final ConsoleSearchCriteriaEnum COLLABORATION_AREA_TYPE_ENUM = enums[25];
	public static final ConsoleSearchCriteriaEnum SOURCE_CONTAINER_NAME_ENUM = enums[26];
	public static final ConsoleSearchCriteriaEnum WORKFLOW_NAME_ENUM = enums[27];
	public static final ConsoleSearchCriteriaEnum CREATED_BY_ENUM = enums[28];
	public static final ConsoleSearchCriteriaEnum CREATED_BY_USERID_ENUM = enums[29];
	public static final ConsoleSearchCriteriaEnum INFORMATION_ENUM = enums[30];
	public static final ConsoleSearchCriteriaEnum ACTION_ENUM = enums[31];
	public static final ConsoleSearchCriteriaEnum ALL_STEPS_ENUM = enums[32];
	public static final ConsoleSearchCriteriaEnum ALL_STEPS_HIDE_EMTPY_CA_ENUM = enums[33];
	public static final ConsoleSearchCriteriaEnum STEPS_WITH_ITEMS_ENUM = enums[34];
	public static final ConsoleSearchCriteriaEnum STEPS_WITH_ITEMS_HIDE_EMTPY_CA_ENUM = enums[35];
	public static final ConsoleSearchCriteriaEnum STEPS_WITH_ME_AS_PERFORMER_ENUM = enums[36];
	public static final ConsoleSearchCriteriaEnum STEPS_WITH_ME_AS_PERFORMER_HIDE_EMTPY_CA_ENUM = enums[37];
	public static final ConsoleSearchCriteriaEnum STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER_ENUM = enums[38];
	public static final ConsoleSearchCriteriaEnum STEPS_WITH_ITEMS_AND_ME_AS_PERFORMER_HIDE_EMTPY_CA_ENUM = enums[39];
	public static final ConsoleSearchCriteriaEnum RULE_NAME_ENUM = enums[40];
	public static final ConsoleSearchCriteriaEnum CONTAINER_NAME_ENUM = enums[41];
	public static final ConsoleSearchCriteriaEnum ATTRIBUTE_COLLECTION_NAME_ENUM = enums[42];
	public static final ConsoleSearchCriteriaEnum ATTRIBUTE_COLLECTION_TYPE_ENUM = enums[43];
	public static final ConsoleSearchCriteriaEnum ATTRIBUTE_COLLECTION_DESCRIPTION_ENUM = enums[44];
	public static final ConsoleSearchCriteriaEnum LOOKUP_TABLE_NAME_ENUM = enums[45];
	/**
	 * This shortcut takes the last element, index 46, so a new criterion needs a new shortcut at
	 * index 47 along with the array entries.
	 */
	public static final ConsoleSearchCriteriaEnum LOOKUP_TABLE_SPEC_ENUM = enums[46];

	/**
	 * Constructor.
	 * @param dbName - a unique value that corresponds to this enum value in the db.
	 * @param nonLocalizedStrValue - text to display in a non-localized value-list for a drop-down.
	 * @param id - the integer ID value for this enum.
	 */
	private ConsoleSearchCriteriaEnum(String dbName, String nonLocalizedStrValue, int id) {
		// All three values go unchanged to the NonLocalizedEnum constructor. Being private, this
		// constructor is only reached from the enums array initializer, which fixes the set of
		// instances at the 47 built there.
		super(dbName, nonLocalizedStrValue, id);
	}

	/**
	 * Create a new SelectInputCtrl using all the enum values.
	 * @param ac -- a AustinContext.
	 * @param name -- the name of the drop-down.
	 * @return a SelectInputCtrl.
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ac, String name) {
		// Passing null as the selection makes the three-argument overload skip setValue. The
		// control is therefore built from getStrValues() and getDbNames() with no value set by
		// this class. The other overload calls setValue only when its selected argument is
		// non-null.
		return newDropDown(ac, name, null);
	}

	/**
	 * Create a new SelectInputCtrl using all the enum values.
	 * @param ac -- a AustinContext.
	 * @param name -- the name of the drop-down.
	 * @param selected -- the value to select, or null for none.
	 * @return a SelectInputCtrl.
	 */
	public static final SelectInputCtrl newDropDown(AustinContext ac, String name, String selected) {
		// create the DropDown.
		SelectInputCtrl selectCtrl = new SelectInputCtrl(ac, name, getStrValues(),
				getDbNames());

		// select the appropriate value.
		if (selected != null)
			selectCtrl.setValue(selected);

		// return the SelectInputCtrl.
		return selectCtrl;
	}

	/** return the array of enum values. */
	public static final ConsoleSearchCriteriaEnum[] getEnums() {
		// Returns the static array itself rather than a copy. Element i was built with id i, so
		// the array order matches the int constants.
		return enums;
	}

	/** return the array of db values. */
	public static final String[] getDbNames() {
		// This is the same array newDropDown passes to the SelectInputCtrl and the first static
		// block reads when building dbNameToEnum.
		return dbNames;
	}

	/** return the array of integer values. */
	public static final int[] getIntValues() {
		// Holds 0 through 46 in order, so each element equals its own index.
		return intValues;
	}

	/** Get this enum from a db name value.
	 * @param dbName -- a unique value that corresponds to this enum value in the db.
	 * @return ConsoleSearchCriteriaEnum enum value if found. Otherwise null.
	 */
	public static final ConsoleSearchCriteriaEnum getEnumFromDbName(String dbName) {
		// Matches the exact string stored in dbNames, case included, through the HashMap filled in
		// the first static block. An unknown name or null yields null, because no null key is ever
		// stored. Example: "RULE_NAME" returns enums[40].
		return (ConsoleSearchCriteriaEnum) dbNameToEnum.get(dbName);
	}

	/** Get this enum from an integer value.
	 * @param intValue -- a unique integer value that corresponds to this enum value.
	 * @return ConsoleSearchCriteriaEnum enum value if found. Otherwise null.
	 */
	public static final ConsoleSearchCriteriaEnum getEnumFromIntValue(int intValue) {
		// The map keys are decimal strings, so the int is turned into the same form the static
		// block used. For example, 27 becomes "27" and returns WORKFLOW_NAME_ENUM, while 47 or -1
		// find no key and return null.
		return (ConsoleSearchCriteriaEnum) intValueToEnum.get("" + intValue);
	}

	/** return the array of non-localized string values. */
	public static final String[] getStrValues() {
		// Each entry equals the dbNames entry at the same index. As a result, a given string
		// currently resolves to the same instance through either getEnumFromStrValue or
		// getEnumFromDbName.
		return nonLocalizedStrValues;
	}

	/** Get this enum from a non-localized value.
	 * @param strValue -- a non-localized string value that corresponds to this enum value.
	 * @return ConsoleSearchCriteriaEnum enum value if found. Otherwise null.
	 */
	public static final ConsoleSearchCriteriaEnum getEnumFromStrValue(String strValue) {
		// Reads strValueToEnum, which the second static block fills. Only an exact match is found;
		// any other string, null included, returns null.
		return (ConsoleSearchCriteriaEnum) strValueToEnum.get(strValue);
	}

	/** map db name to enum */
	private static Map dbNameToEnum = new HashMap();
	/**
	 * Keyed by the decimal string of each id rather than by a number, so every reader must convert
	 * its int with the same "" + value form that getEnumFromIntValue uses.
	 */
	private static Map intValueToEnum = new HashMap();
	static {
		// The loop bound comes from dbNames alone but also indexes intValues and enums, so all
		// these arrays must have the same length. A shorter array would throw
		// ArrayIndexOutOfBoundsException here, and class initialization would fail with
		// ExceptionInInitializerError.
		for (int i = 0; i < dbNames.length; i++) {
			// A repeated database name would let the later put overwrite the earlier, so only the
			// last instance with that name would be found.
			dbNameToEnum.put(dbNames[i], enums[i]);
			// Example: at i = 5 the key is "5" and the value is enums[5], the same object as
			// ACG_NAME_ENUM.
			intValueToEnum.put("" + intValues[i], enums[i]);
		}
	}
	/**
	 * Filled by the static block below, which runs after the first one because static initializers
	 * execute in textual order. The field is still null until that block runs.
	 */
	private static Map strValueToEnum;
	static {
		// The map is created here rather than at the declaration, so this block alone both creates
		// and fills it.
		strValueToEnum = new HashMap();
		// Bounded by dbNames.length, so nonLocalizedStrValues must be at least as long as dbNames,
		// just as in the first loop.
		for (int i = 0; i < dbNames.length; i++) {
			// Keyed by the display string; as with the database names, a repeated string would
			// leave only the later instance reachable.
			strValueToEnum.put(nonLocalizedStrValues[i], enums[i]);
		}
	}
}
