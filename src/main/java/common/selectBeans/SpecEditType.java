package common.selectBeans;

/**
 *  Field type of an editing form, with optional data
 *  and whether it is shown when read only.
 **/
public class SpecEditType {

	static public final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. "
			+ "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
			+ "GSA ADP Schedule Contract with IBM Corp.";

	/**
	 *  Stores the version for CVS.
	 */
	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SpecEditType.java#1 $";

	private static final String cvsTagName = "$Name:  $";
	/**textfied */
	public static final int TEXT_FIELD = 0;
	/**drop down box */
	public static final int DROP_DOWN = 1;
	/**
	 *  button
	 */
	public static final int BUTTON = 2;
	/**provide button for 'up' action */
	public static final int UP = 3;
	/**
	 *  to be used as filler
	 */
	public static final int STATIC = 4;
	/**as previous, but can hold multiple (distinct) statics */
	public static final int MULTIPLE_STATIC = 5;
	/**ID field */
	public static final int ID = 6;
	/**hidden text field */
	public static final int HIDDEN = 7;
	/**row number */
	public static final int ROW_NUMBER = 8;
	/** use radio button*/
	public static final int RADIO_BUTTON = 9;
	/**
	 *  read-only text field
	 */
	public static final int TEXT_FIELD_RO = 10;
	/**check box */
	public static final int CHECK_BOX = 11;
	/** a more flexible button */
	public static final int GENERIC_BUTTON = 12;
	/** grote field */
	public static final int GROTE_FIELD = 13;

	/**field type */
	public int type;
	/**used for the data field
	used for
	array of strings (drop down/radio)
	and for the two string of the button */
	public Object data;

	/**whether the field is shown when read only
	**/
	public boolean showWhenReadOnly = true;

	/**
	 * showWhenReadOnly
	 * default for the given field type.
	*/
	public static boolean showWhenReadOnly(int ty)
	{
		// Buttons, the ID, hidden, radio, check box and grote fields are hidden in read-only mode
		// by default; all other types are shown.
		return ty == TEXT_FIELD
			|| ty == TEXT_FIELD_RO
			|| ty == DROP_DOWN
			|| ty == STATIC
			|| ty == ROW_NUMBER
			|| ty == MULTIPLE_STATIC;
	}

	/**constructor
	 * <li> initialize showWhenReadOnly
	 * @param ty type of field
	**/
	public SpecEditType(int ty) {
		this(ty, null);
	}

	/** constructor.
	 * @param ty type of field
	 * @param da data of the field
	 */
	public SpecEditType(int ty, Object da) {
		// When no flag is given, it is taken from the field type, e.g. TEXT_FIELD is shown and
		// BUTTON is not.
		this(ty, da, showWhenReadOnly(ty));
	}
	/** constructor.
	 * @param ty type of field
	 * @param da data of the field
	 * @param showWhenRO show when read only
	 */
	public SpecEditType(int ty, Object da, boolean showWhenRO) {
		super();
		type = ty;
		data = da;
		showWhenReadOnly = showWhenRO;
	}

}
