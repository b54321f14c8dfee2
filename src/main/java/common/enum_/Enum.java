package common.enum_;

import common.context.AustinContext;
import common.logger.Logger;
import common.web.webobjects.controls.SelectInputCtrl;

/**
 * &nbsp&nbsp&nbsp&nbspAn enumeration.  This class represents an entry in a paradigm know as the <b>type-safe enum pattern</b>.  This
 * mechanism can be used to create simulated enumerations within the Java programming language.  Each entry wraps a database name,
 * the index of a localized string and an integer value.<p>
 * 
 * Warning: Never extend the enum itself.. unfortunately, we cannot enforce this restriction without exposing previous levels of the class hierarchy... so it is a judgement call to do all
 * things possible to not breakdown the functional advantage that this class provides.
 */
public abstract class Enum {

	public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. " + "(C) Copyright Examplesoft 2000, 2004 - All Rights " + "Reserved. US Government Users Restricted Rights - Use, "
			+ "duplication or disclosure restricted by GSA ADP " + "Schedule Contract with Examplesoft.";

	/**
	 * Direct accessor to the database name
	 */
	public static final int DB_NAME = 0;

	/**
	 * Direct accessor to the localized string value (context specific i18n)
	 */
	public static final int STR_VALUE = 1;

	/**
	 * Direct accessor to the integer value
	 */
	public static final int INT_VALUE = 2;

	private static Logger logger = Logger.getLogger(Enum.class.getName());
	
	/**
	 * Mapping data item
	 */
	public final String db;

	/**
	 * Localized (by context) string int
	 */
	public final int strIndex;

	/**
	 * Directly user specified numerical value
	 */
	public final int num;

	/**
	 * Protected constructor
	 */
	protected Enum(String dbName, int strIndex, int intValue) {
		// The three values are fixed for the life of the entry; subclasses build their shared
		// instances once in static initializers.
		db = dbName;
		this.strIndex = strIndex;
		num = intValue;
	}

	/**
	 * Returns the localized string of this entry, looked up through the
	 * given context.
	 */
	public String toString(AustinContext context) {
		// The entry's text is whatever the context holds for strIndex, so the same entry can read
		// differently in each context.
		return context.getMessage(strIndex, null);
	}

	/**
	 * Logs an error because no context object was passed, then returns
	 * the default object string.
	 */
	public final String toString () {
		// Plain toString cannot localize, so it logs the database name to help find the caller and
		// then returns the default Object string, never the label.
		logger.error("An enum has called the .toString() method without " + "passing a context object! (" + db + ")");
		// Callers that need readable text must use toString(AustinContext).
		return super.toString();
	}
	
	/**
	 * Returns a default drop-down element
	 * 
	 * @param name The name of the drop down
	 * @param enums The enumerations
	 * @return A select input control
	 */
	public static SelectInputCtrl newEnumDropDown(AustinContext context, String name, Enum[] enums) {
		return newEnumDropDown(context, name, enums, null);
	}

	/**
	 * Returns a default drop-down element
	 * 
	 * @param name The name of the drop down
	 * @param enums The enumerations
	 * @param value A default value to select
	 * @return A select input control
	 */
	public static SelectInputCtrl newEnumDropDown(AustinContext context, String name, Enum[] enums, String value) {
		// Labels and database names share one index, so position i in both arrays describes the
		// same entry; an empty array gives an empty control.
		String[] strValues = new String[enums.length];
		String[] dbNames = new String[enums.length];

		for (int i = 0; i < enums.length; i++) {
			strValues[i] = enums[i].toString(context);
			// The control submits the database name, not the localized label, so saved values do
			// not change with the locale.
			dbNames[i] = enums[i].db;
		}
		SelectInputCtrl ctrl = new SelectInputCtrl(context, name, strValues, dbNames);
		// A null value leaves the control's own default selection in place.
		if (value != null) {
			ctrl.setValue(value);
		}
		return ctrl;
	}
}
