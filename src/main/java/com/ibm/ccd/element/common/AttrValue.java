package com.ibm.ccd.element.common;

import com.ibm.ccd.perf.common.MemoryMonitor;

import common.context.AustinContext;
import common.context.common.DateContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.DbTypeEnum;
import common.enum_.gen.SessionBeanEnum;
import common.error.AustinException;
import common.gendb.GenCtgCabCategoryAttributes;
import common.gendb.GenCtgItaItemAttributes;
import common.util.DBConst;
import common.util.DateUtils;
import common.util.SQLConstJava;
import common.util.StringUtils;

import java.util.Date;
import java.util.HashMap;

/**
 * AttrValue represent the datatype of an Attribute
 */
public final class AttrValue implements Cloneable, Comparable {

    public static final String copyright = "Licensed Material - Property of Exemplar , 5724-I68. (C) Copyright Exemplar Corp. 2000, 2004 - All Rights " + "Reserved. US Government Users Restricted Rights - Use," + " duplication or disclosure restricted by GSA ADP Schedule " + "Contract with Exemplar Corp.";
    //-------------------------------------------------------------------
    // MEMBER VARIABLES
    //-------------------------------------------------------------------
    final private static String CLASSNAME = AttrValue.class.getName();

    private static final int FAILED_TYPE_CONVERSION_FLAG = 2;

    //BasicType of the AttrValue
    private BasicTypeEnum _basic_type;
    //the data
    private double _doubleAttr = Double.MIN_VALUE;
    private long _longAttr = Long.MIN_VALUE;
    private Date _dateAttr;
    private String _stringAttr;
    //HashMap for data fragments of a long string value, keyed by row number
    private HashMap m_hmDataFragments;

    //modification information from ita
    private int _modUserId = -1;
    private Date _modTime = null;
    private boolean _isFromDb = false;

    //advanced information
    private int flags = 0;

    /* constant nullness objects to be shared. see getAttrValue.
     */
    private static final AttrValue NULL_NUMBER_ATTRVALUE = new AttrValue(BasicTypeEnum.NUMBER_ENUM);
    private static final AttrValue NULL_INTEGER_ATTRVALUE = new AttrValue(BasicTypeEnum.INTEGER_ENUM);
    private static final AttrValue NULL_STRING_ATTRVALUE = new AttrValue(BasicTypeEnum.STRING_ENUM);
    private static final AttrValue NULL_DATE_ATTRVALUE = new AttrValue(BasicTypeEnum.DATE_ENUM);

    // THESE NEVER CHANGE HACK JUST TO DIFFERENTIATE NULL OBJECTS BUT LOOK THE SAME... see getAttrValue
    private static final AttrValue NULL_NUMBER_ATTRVALUE_IS_REALLY_NULL_HACK_SET = new AttrValue(BasicTypeEnum.NUMBER_ENUM);
    private static final AttrValue NULL_INTEGER_ATTRVALUE_IS_REALLY_NULL_HACK_SET = new AttrValue(BasicTypeEnum.INTEGER_ENUM);
    private static final AttrValue NULL_STRING_ATTRVALUE_IS_REALLY_NULL_HACK_SET = new AttrValue(BasicTypeEnum.STRING_ENUM);
    private static final AttrValue NULL_DATE_ATTRVALUE_IS_REALLY_NULL_HACK_SET = new AttrValue(BasicTypeEnum.DATE_ENUM);

    /**
     * helper method to return a null'd AttrValue
     * avoiding the weight of garbage collection...
     *
     * @param basic_type the type of the value
     * @return a shared null AttrValue for the type; it must not be modified
     */
    public static AttrValue getAttrValue(BasicTypeEnum basic_type) {
        return getAttrValue(basic_type, false);
    }

    /**
     * @param basic_type     the type of the value
     * @param really_is_null true to get the shared object marking that the value really is empty
     * @return a shared null AttrValue for the type; it must not be modified
     */
    public static AttrValue getAttrValue(BasicTypeEnum basic_type, boolean really_is_null) {
        // A null or unknown type maps to the invalid db type, whose number matches no case below,
        // so it falls through to the string object.
        DbTypeEnum dbType = AttrValue.getDbTypeFor(basic_type);

        // shared nullness object - do not properly clone
        // so either set this only when your item really is null
        // or if you still want a null'd object, always clone it
        // db type numbers: 1 number, 2 integer, 3 varchar2, 4 date
        if (!really_is_null) {
            switch (dbType.num) {
                case 1:
                    return NULL_NUMBER_ATTRVALUE;
                case 2:
                    return NULL_INTEGER_ATTRVALUE;
                case 3:
                    return NULL_STRING_ATTRVALUE;
                case 4:
                    return NULL_DATE_ATTRVALUE;
            }
            // Fallback for a type with no db mapping.
            return NULL_STRING_ATTRVALUE;
        }

        switch (dbType.num) {
            case 1:
                return NULL_NUMBER_ATTRVALUE_IS_REALLY_NULL_HACK_SET;
            case 2:
                return NULL_INTEGER_ATTRVALUE_IS_REALLY_NULL_HACK_SET;
            case 3:
                return NULL_STRING_ATTRVALUE_IS_REALLY_NULL_HACK_SET;
            case 4:
                return NULL_DATE_ATTRVALUE_IS_REALLY_NULL_HACK_SET;
        }
        return NULL_STRING_ATTRVALUE_IS_REALLY_NULL_HACK_SET;

    } // end getAttrValue


    /**
     * Constructor for AttrValue
     *
     * @param _value_numeric the numeric value
     * @param _value_date    the date value
     * @param _value_string  the string value
     * @param _basic_type    the db name of the basic type
     * @param _mod_user_id   the id of the modifying user
     * @param _mod_date      the modification time
     * @throws AustinException any thrown exception from the set methods
     */
    public AttrValue(double _value_numeric, Date _value_date, String _value_string, String _basic_type, int _mod_user_id, Date _mod_date) throws AustinException {
        _init();

        // !!initialze the types pieces FIRST!!
        if (null != _basic_type) {
            this._basic_type = BasicTypeEnum.getEnumFromDbName(_basic_type);
        }
        // Values to modify
        setValueString(_value_string);
        setValueDate(_value_date);
        // For an integer type the double is truncated into the long field, so 22.9 is stored as
        // 22; any other type keeps it as a double.
        setValueNumeric(_value_numeric);
        _modUserId = _mod_user_id;
        _modTime = _mod_date;
    }

    /**
     * the constructor method for AttrValue
     * set value to null. This is for instantiating an attrValue without a value
     *
     * @param basic_type the type of the value
     */
    private AttrValue(BasicTypeEnum basic_type) {
        _init();
        // Values to modify
        _basic_type = basic_type;
        setNull();
    }


    private void _init() {
        // Raises the per-class memory counter; finalize is the matching decrement, so the two must
        // stay paired.
        MemoryMonitor.getAustinCounter().increment(CLASSNAME);
    }

    /**
     * Balances the increment made in _init when the object is collected.
     */
    public void finalize() {
        MemoryMonitor.getAustinCounter().decrement(AttrValue.class.getName());
    }

    /**
     * the "value with expection handling" constructor method for AttrValue
     */
    public AttrValue(double value) throws AustinException {
        this(BasicTypeEnum.NUMBER_ENUM);
        setValueDouble(value);
    }

    /**
     * the "value with expection handling" constructor method for AttrValue
     */
    public AttrValue(long value) throws AustinException {
        this(BasicTypeEnum.INTEGER_ENUM);
        setValueLong(value);
    }

    /**
     * the "value with expection handling" constructor method for AttrValue
     */
    public AttrValue(String value) throws AustinException {
        this(BasicTypeEnum.STRING_ENUM);
        setValueString(value);
    }

    /**
     * the "value with expection handling" constructor method for AttrValue
     */
    public AttrValue(Date value) throws AustinException {
        this(BasicTypeEnum.DATE_ENUM);
        setValueDate(value);

    }

    /**
     * the "value with expection handling" constructor method for AttrValue
     *
     * @param the_value   the value of the attribute
     * @param _basic_type the type of the value
     * @throws AustinException
     */
    public AttrValue(String the_value, BasicTypeEnum _basic_type) throws AustinException {
        this(the_value, _basic_type, true);
    }

    /**
     * @param hackStringConversions if FALSE, do not error out when string conversion doesn't work
     *                              instead treat it like a string and let that value be saved
     */
    public AttrValue(String the_value, BasicTypeEnum _basic_type, boolean hackStringConversions)
            throws AustinException {
        this(_basic_type);
        // When true, a bad value throws AustinException to the caller. When false, the failure is
        // caught and the raw text is kept instead.
        if (hackStringConversions) {
            setValue(the_value);
        } else {
            try {
                setValue(the_value);
            } catch (Exception failedTypeConversion) {
                // if we get here our type conversion crashed and burned
                // we'll save the string as is, but tag the problem
                setFlag(FAILED_TYPE_CONVERSION_FLAG);
                setValueString(the_value);
            }
        }
    }

    /**
     * Always marks the conversion as failed, whatever type_conversion_failed holds, and stores the
     * text as is.
     */
    public AttrValue(String the_value, boolean type_conversion_failed, BasicTypeEnum _basic_type) throws AustinException {
        this(_basic_type);
        setFlag(FAILED_TYPE_CONVERSION_FLAG);
        setValueString(the_value);
    }

    /**
     * @param _basic_type
     * @param an_item_attr
     * @throws AustinException
     */
    public AttrValue(BasicTypeEnum _basic_type, GenCtgItaItemAttributes an_item_attr) throws AustinException {
        // Item attributes carry no modification data, so the user id is -1 and the time is null.
        this(an_item_attr.getValueNumeric(), an_item_attr.getValueDate(), an_item_attr.getValueString(), _basic_type.db, -1, null);
    }

    /**
     * @param _basic_type
     * @param a_cat_attr
     * @throws AustinException
     */
    public AttrValue(BasicTypeEnum _basic_type, GenCtgCabCategoryAttributes a_cat_attr) throws AustinException {
        this(a_cat_attr.getValueNumeric(), a_cat_attr.getValueDate(), a_cat_attr.getValueString(), _basic_type.db, a_cat_attr.getModUserId(), a_cat_attr.getModDate());
    }

    public boolean didTypeConversionFail() {
        return isFlagSet(FAILED_TYPE_CONVERSION_FLAG);
    }

    /**
     * Determines if item attribute values are valid for a type.
     *
     * @param aContext         unused
     * @param _basic_type      the intended basic type of the values
     * @param an_item_attr_ctg the item attributes to test the validity of
     * @return <tt>true</tt> if the values are valid, <tt>false</tt> if they are invalid.
     */
    public static boolean isValid(AustinContext aContext, BasicTypeEnum _basic_type, GenCtgItaItemAttributes an_item_attr_ctg) {
        try {
            new AttrValue(_basic_type, an_item_attr_ctg);
            return true;
        } catch (Exception x) {
            return false;
        }
    }

    /**
     * Determines if a string is valid for a type.
     *
     * @param aContext    unused
     * @param _basic_type the intended basic type of the string
     * @param src         the string to test the validity of
     * @return <tt>true</tt> if the string is valid, <tt>false</tt> if the string is invalid.
     */
    public static boolean isValid(AustinContext aContext, BasicTypeEnum _basic_type, String src) {
        try {
            new AttrValue(src, _basic_type);
            return true;
        } catch (Exception x) {
            return false;
        }
    }

    /**
     * True for any of the eight shared null objects. setValue and setType return early for them,
     * so they are never changed.
     */
    private boolean isStaticNull() {
        return isReallyNullHackSet() || (this == NULL_NUMBER_ATTRVALUE) || (this == NULL_INTEGER_ATTRVALUE) || (this == NULL_STRING_ATTRVALUE) || (this == NULL_DATE_ATTRVALUE);
    }

    /**
     * Compares by identity only; an ordinary object holding no value still returns false.
     */
    public boolean isReallyNullHackSet() {
        return ((this == NULL_NUMBER_ATTRVALUE_IS_REALLY_NULL_HACK_SET) || (this == NULL_INTEGER_ATTRVALUE_IS_REALLY_NULL_HACK_SET) || (this == NULL_STRING_ATTRVALUE_IS_REALLY_NULL_HACK_SET) || (this == NULL_DATE_ATTRVALUE_IS_REALLY_NULL_HACK_SET));
    }

    /**
     * flags is a bit mask. Each flag value must be its own bit, or isFlagSet would answer for
     * several flags at once.
     */
    private void setFlag(int flagval) {
        flags |= flagval;
    }

    /**
     * All bits of flagval must be set, not just one of them.
     */
    private boolean isFlagSet(int flagval) {
        return ((flags & flagval) == flagval);
    }

    /**
     * Plain ordering with no context, so strings are compared by their char values and not by a
     * locale collator.
     */
    public int compareTo(Object an_object) {
        return compareTo(an_object, false, null);
    }

    /**
     * for sorting
     *
     * @return 1 if this AttrValue is greater then an_attr_value, 0 if they are the same value, -1 if it is lesser
     */
    public int compareTo(Object an_object, boolean case_insensitive, AustinContext context) {
        // Throws ClassCastException when given anything other than an AttrValue.
        AttrValue an_attr_value = (AttrValue) an_object;
        // Values of different db types give 1 whichever side is asked, so they have no stable
        // order between them.
        if (this.getDbType() != an_attr_value.getDbType()) {
            return 1;
        }
        // Null sorts before any value, and two nulls are equal.
        if (this.isNull() && an_attr_value.isNull()) {
            return 0;
        }
        if (an_attr_value.isNull()) {
            return 1;
        }
        if (this.isNull()) {
            return -1;
        }
        switch (this.getDbType().num) {
            case 2: {
                Long longClass = new Long(this.getValueLong());
                Long longClassArg = new Long(an_attr_value.getValueLong());
                return longClass.compareTo(longClassArg);
            }
            case 1: {
                Double doubleClass = new Double(this.getValueDouble());
                Double doubleClassArg = new Double(an_attr_value.getValueDouble());
                return doubleClass.compareTo(doubleClassArg);
            }
            case 3: {
                // Without a context the plain String comparisons are used.
                if (context == null) {
                    // no locale collator available without a context
                    return case_insensitive
                            ? this.getValueString().compareToIgnoreCase(an_attr_value.getValueString())
                            : this.getValueString().compareTo(an_attr_value.getValueString());
                }
                if (case_insensitive) {
                    // Both sides are upper-cased before collation, so case-insensitive order
                    // follows the locale and not char codes.
                    return context.getLocaleContext().getCollator().compare(this.getValueString().toUpperCase(), an_attr_value.getValueString().toUpperCase());
                } else {
                    return context.getLocaleContext().getCollator().compare(this.getValueString(), an_attr_value.getValueString());
                }
            }
            case 4: {
                return this.getValueDate().compareTo(an_attr_value.getValueDate());
            }
        }
        // Reached only for a db type none of the cases handle.
        return 1;
    }

    /**
     * A value that failed conversion always counts as present, even when its text is empty.
     */
    public boolean isNull() {
        if (this.didTypeConversionFail()) {
            return false;
        }
        if (this.getDbType() == null) {
            return true;
        }
        switch (this.getDbType().num) {
            case 2:
                return AttrValue.isLongNull(this.getValueLong());
            case 1:
                return AttrValue.isDoubleNull(this.getValueDouble());
            case 3:
                // An empty string counts as null, so null and "" compare and test as equal.
                return StringUtils.isEmpty(this.getValueString());
            case 4:
                return this.getValueDate() == null;
        }
        // A missing or invalid db type counts as null.
        return true;
    }

    /**
     * Set the value for a numeric attribute. This routine will determine whether we should place it in
     * <b>_doubleAttr</b> or <b>_longAttr</b>, depending on the db type.
     */
    private void setValueNumeric(double a_value) {
        // Check for implicit conversion
        if (null != this.getDbType() && DbTypeEnum.INTEGER_ENUM == this.getDbType()) {
            // Double.MIN_VALUE marks a null number
            if (a_value != Double.MIN_VALUE) {
                Double d = new Double(a_value);
                setValueLong(d.longValue());
            } else {
                setValueLong(Long.MIN_VALUE);
            }
        } else {
            setValueDouble(a_value);
        }
    }

    private void setValueDouble(double the_double) {
        _doubleAttr = the_double;
    }

    private void setValueLong(long the_long) {
        _longAttr = the_long;
    }

    private void setValueDate(Date the_Date) {
        _dateAttr = the_Date;
    }

    /**
     * Any direct string set drops the stored row fragments, so the string always wins over them.
     */
    private void setValueString(String the_String) {
        _stringAttr = the_String;
        // ditch the data fragments
        m_hmDataFragments = null;
        // A null string clears every field, including the number and date fields, not just the
        // string.
        if (the_String == null) {
            setNull();
        }
    }

    /**
     * sets the type of the object, converting types if necessary
     * This is really here to handle the case when the type is not known when its instantiated
     * but now is known
     *
     * @param new_type the new type
     */
    void setType(BasicTypeEnum new_type) throws AustinException {
        if (isStaticNull() || didTypeConversionFail()) {
            return;
        }
        if (this.getBasicType() == new_type) {
            return;
        }

        // set this value
        this._basic_type = new_type;
        switch (this.getDbType().num) {
            case 2: {
                // Both fields are read before setNull clears them. A value that was held as a
                // double (long still at its null marker) is carried over from the double field and
                // truncated.
                long origLongVal = this.getValueLong();
                double origDoubleVal = this.getValueDouble();
                this.setNull();
                if (origLongVal == Long.MIN_VALUE) {
                    this.setValueNumeric(origDoubleVal);
                } else {
                    this.setValueNumeric(origLongVal);
                }
                break;
            }
            case 1: {
                double origDoubleVal = this.getValueDouble();
                this.setNull();
                // A value held only in the long field is not carried over, so an integer moving to
                // a number type comes back null.
                this.setValueNumeric(origDoubleVal);
                break;
            }
            case 3: {
                String origStringVal = this.getValueString();
                this.setNull();
                this.setValueString(origStringVal);
                break;
            }
            case 4: {
                Date origDateVal = this.getValueDate();
                this.setNull();
                this.setValueDate(origDateVal);
                break;
            }
            default:
                // The new type has already been stored when this is thrown.
                throw new AustinException("Invalid type passed " + new_type.db);
        }

    }

    public int getModUserId() {
        return _modUserId;
    }

    public Date getModTime() {
        return _modTime;
    }

    public void setIsFromDb(boolean isFromDb) {
        _isFromDb = isFromDb;
    }

    public boolean isFromDb() {
        return _isFromDb;
    }

    /**
     * Clears all values. Need to call it internally from the constructor
     * therefore it must be private
     */
    private final void setNull() {
        _stringAttr = null;
        m_hmDataFragments = null;
        _longAttr = Long.MIN_VALUE;
        _doubleAttr = Double.MIN_VALUE;
        _dateAttr = null;
    }

    //Set the value from a string
    private void setValue(String the_value) throws AustinException {
        // Keeps the shared null objects from being changed by a value set.
        if (isStaticNull()) {
            // the shared null objects are never modified
            return;
        }
        switch (this.getDbType().num) {
            case 2:
                if (StringUtils.isEmpty(the_value)) {
                    this.setNull();
                } else {
                    try {
                        // Long.parseLong accepts no decimal point, so "22.0" for an integer type
                        // is rejected.
                        _longAttr = Long.parseLong(the_value);
                    } catch (NumberFormatException e) {
                        throw new AustinException("Invalid Number: [" + the_value.toString() + "]");
                    }
                }
                break;
            case 1:
                if (StringUtils.isEmpty(the_value)) {
                    this.setNull();
                } else {
                    try {
                        // The parsed value is stored before the range check, so when the check
                        // throws the field already holds it.
                        _doubleAttr = Double.parseDouble(the_value);
                        if (!isNumberInRange(the_value)) {
                            throw new AustinException("Number [" + the_value + "] out of range");
                        }
                    } catch (NumberFormatException e) {
                        throw new AustinException("Invalid Number: [" + the_value.toString() + "]");
                    }
                }
                break;
            case 3:
                if (this.getBasicType() == BasicTypeEnum.FLAG_ENUM) {
                    // Flag values are stored as the exact text "TRUE" or "FALSE" whatever the case
                    // of the input; anything else throws.
                    if (the_value == null || the_value.length() == 0) {
                        setNull();
                    } else if ("TRUE".equalsIgnoreCase(the_value)) {
                        setValueString("TRUE");
                    } else if ("FALSE".equalsIgnoreCase(the_value)) {
                        setValueString("FALSE");
                    } else {
                        throw new AustinException("Invalid value specified for flag attribute");
                    }
                    break;
                }
                if (this.getBasicType() == BasicTypeEnum.TIMEZONE_ENUM) {
                    if (the_value == null || the_value.length() == 0) {
                        setNull();
                    } else {
                        // Time zone text is stored as the parser returns it, not as it was typed.
                        the_value = DateUtils.parseTimeZoneValue(the_value);
                    }
                    // With empty input this sets the string to null or "" after setNull has
                    // already run; the result is the same empty value.
                    setValueString(the_value);
                    break;
                }
                this.setValueString(the_value);
                break;
            case 4:
                Date the_date = null;
                // An empty string gives a null date rather than a parse error.
                if (the_value != null && !the_value.equals("")) {
                    the_date = DateUtils.parseDate(the_value);
                }
                this._dateAttr = the_date;
                break;
        }
    }


    /**
     * Caps the number text at 15 characters, not counting one decimal point, and at 12 digits
     * after the point. A minus sign or an exponent counts toward the 15. For example "123.45" has
     * 5 counted characters and 2 decimals and passes, while "1234567890123456" has 16 and fails.
     */
    private static boolean isNumberInRange(String the_value) {
        // see if its a decimal
        int decimalpos = the_value.indexOf(".");
        if ((the_value.length() - ((decimalpos != -1) ? 1 : 0)) > 15) {
            // trying to save number that is out of range
            return false;
        }
        if (decimalpos != -1) {
            int decimals = the_value.length() - (decimalpos + 1);
            if (decimals > 12) {
                return false;
            }
        }
        return true;
    }

    /**
     * Copy a AttrValue to an ItaItemAttributes Object
     *
     * @param the_ita ItaItemAttributes to populate
     */
    public final void populateIta(GenCtgItaItemAttributes the_ita) {
        // All three columns are cleared first so only the one for this db type carries a value,
        // using the same null markers as this class.
        the_ita.setValueString(null);
        the_ita.setValueNumeric(Double.MIN_VALUE);
        the_ita.setValueDate(null);
        switch (this.getDbType().num) {
            case 1:
                the_ita.setValueNumeric(this.getValueDouble());
                break;
            case 2:
                // The long is widened to a double, because the row has one numeric column for both
                // integer and number types.
                the_ita.setValueNumeric(this.getValueLong());
                break;
            case 3:
                the_ita.setValueString(this.getValueString());
                break;
            case 4:
                the_ita.setValueDate(this.getValueDate());
                break;
        }
    }

    /**
     * Copy a AttrValue to an CabCategoryAttributes Object
     *
     * @param the_cab CabCategoryAttributes to populate
     */
    public final void populateCab(GenCtgCabCategoryAttributes the_cab) {
        // Same clearing as populateIta, so the stale columns of a reused row do not survive.
        the_cab.setValueString(null);
        the_cab.setValueNumeric(Double.MIN_VALUE);
        the_cab.setValueDate(null);
        switch (this.getDbType().num) {
            case 1:
                the_cab.setValueNumeric(this.getValueDouble());
                break;
            case 2:
                the_cab.setValueNumeric(this.getValueLong());
                break;
            case 3:
                the_cab.setValueString(this.getValueString());
                break;
            case 4:
                the_cab.setValueDate(this.getValueDate());
                break;
        }
    }

    /**
     * Built from the same text as getSimpleValueString, so values with equal text share a hash.
     * Note that equals here takes an AttrValue and does not override Object.equals.
     */
    public int hashCode() {
        return this.getSimpleValueString().hashCode();
    }

    public String getSimpleValueString() {
        // Every null value gives "", whatever its type.
        if (this.isNull()) {
            return "";
        }
        switch (this.getDbType().num) {
            case 3:
                return this.getValueString();
            case 1:
                return this.getValueDouble() + "";
            case 4:
                return this.getValueDate() + "";
            case 2:
                return this.getValueLong() + "";
        }
        return "";
    }

    /**
     * This overload is only picked when the argument's static type is AttrValue; a call through
     * Object uses identity instead.
     */
    public boolean equals(AttrValue av) {
        if (av == null) {
            return false;
        }
        // A value whose conversion failed is never equal to anything, itself included.
        if (this.didTypeConversionFail()) {
            return false;
        }
        if (this.getDbType() != av.getDbType()) {
            return false;
        }
        if (!this.isNull() && !av.isNull()) {
            switch (this.getDbType().num) {
                case 1:
                    return (this.getValueDouble() == av.getValueDouble());
                case 2:
                    return (this.getValueLong() == av.getValueLong());
                case 3:
                    // Line endings are normalized first, so text that differs only in its carriage
                    // returns and line feeds counts as equal.
                    String s1 = StringUtils.normalizeCarriageReturnsAndLineFeeds(this.getValueString());
                    String s2 = StringUtils.normalizeCarriageReturnsAndLineFeeds(av.getValueString());
                    return (s1.equals(s2));
                case 4:
                    return this.getValueDate().equals(av.getValueDate());
            }
            return false;
        }
        // Reached when at least one side is null; it is equal only when both are.
        return this.isNull() && av.isNull();
    }

    /**
     * Get the contents of the AttrValue object.
     *
     * @return double-precision, depending on the type of
     *         the attribute.
     */
    public final double getValueDouble() {
        return _doubleAttr;
    }

    /**
     * Get the contents of the AttrValue object.
     *
     * @return long, depending on the type of
     *         the attribute.
     */
    public final long getValueLong() {
        return _longAttr;
    }

    /**
     * Get the contents of the AttrValue object.
     *
     * @return Date, depending on the type of
     *         the attribute.
     */
    public final Date getValueDate() {
        return _dateAttr;
    }

    /**
     * Get the contents of the AttrValue object.
     *
     * @return String, depending on the type of
     *         the attribute. (empty if there is no string value)
     */
    public final String getValueString() {
        // Fragments are rebuilt only when no string is held. The rebuild goes through
        // setValueString, which keeps the result and drops the fragments.
        if (!didTypeConversionFail()) {
            // recompute the string value if neccesary
            int rowSize = 256;
            if ((_stringAttr == null) && (m_hmDataFragments != null)) {
                int count = m_hmDataFragments.size();
                StringBuffer stringMap = new StringBuffer();
                for (int i = 0; i < count; i++) {
                    if (i == 0) {
                        stringMap.append((String) m_hmDataFragments.get(Integer.toString(i)));
                    } else {
                        stringMap.append(((String) m_hmDataFragments.get(Integer.toString(i))).substring(rowSize));
                    }
                }
                setValueString(stringMap.toString());
            }
        }
        // Never returns null; a missing string comes back as "".
        return (_stringAttr != null) ? _stringAttr : "";
    }


    /**
     * Get the contents of the AttrValue object.
     *
     * @return Object, depending on the type of
     *         the attribute.
     */
    public final Object getValue() {
        // Number types return null for their null marker rather than the marker itself. Strings
        // come back as "" and not null.
        switch (this.getDbType().num) {
            case 1:
                if (this.getValueDouble() == Double.MIN_VALUE) {
                    return null;
                } else {
                    return new Double(this.getValueDouble());
                }
            case 2:
                if (this.getValueLong() == Long.MIN_VALUE) {
                    return null;
                } else {
                    return new Long(this.getValueLong());
                }
            case 3:
                return this.getValueString();
            case 4:
                return this.getValueDate();
        }
        return null;
    }

    //Store one row fragment of a long string value
    protected void addRowFragment(String listValue, int rowNum) {
        // The first fragment clears every value field through setNull before the map is made.
        // Later fragments only add or replace entries by row number.
        if (m_hmDataFragments == null) {
            setValueString(null);
            m_hmDataFragments = new HashMap();
        }
        m_hmDataFragments.put(Integer.toString(rowNum), listValue);
    }


    //--------------------------------------------------
    // toString - convert back to a String
    //--------------------------------------------------
    public final String toString() {
        try {
            // Failed conversions print the raw text kept at that time.
            if (this.didTypeConversionFail()) {
                return this.getValueString();
            }
            // Without a valid type, only the string field is shown.
            if (this.getDbType() == null) {
                return "" + this.getValueString();
            }
            switch (this.getDbType().num) {
                case 1:
                    if (this.getValueDouble() == Double.MIN_VALUE) {
                        return "";
                    }
                    return Double.toString(this.getValueDouble());
                case 2:
                    if (this.getValueLong() == Long.MIN_VALUE) {
                        return "";
                    }
                    return Long.toString(this.getValueLong());
                case 3:
                    return this.getValueString() != null ? this.getValueString() : "";
                case 4: {
                    // the date context is thread local, so this is thread safe
                    return ((DateContext) m_dateContext.get()).formatJava4DBDateTimeForAttrValue(this.getValueDate());
                }
            }
            return "INVALID VALUE";
        } catch (Exception x) {
            x.printStackTrace();
            return "Error Converting to String " + this.getValueString();
        }
    }

    /**
     * Get the type of the attribute.
     *
     * @return DbType of the attribute, or null if it is invalid.
     */
    public final DbTypeEnum getDbType() {
        DbTypeEnum localType = AttrValue.getDbTypeFor(_basic_type);
        if ((localType == null) || (localType == DbTypeEnum.INVALID_TYPE_ENUM)) {
            return null;
        } else {
            return localType;
        }
    }

    /**
     * Get the basic type of the attribute.
     */
    public final BasicTypeEnum getBasicType() {
        return _basic_type;
    }

    /**
     * True only for the four storable db types; INVALID_TYPE_ENUM and null give false.
     */
    private static boolean isDbTypeValid(DbTypeEnum _datatype) {
        if (_datatype == DbTypeEnum.NUMBER_ENUM || _datatype == DbTypeEnum.INTEGER_ENUM || _datatype == DbTypeEnum.VARCHAR2_ENUM || _datatype == DbTypeEnum.DATE_ENUM) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * @param _basic_type the basic type to test
     * @return true if the basic type is stored as an integer
     */
    private static boolean isIntegerType(BasicTypeEnum _basic_type) {
        // Must list the same type numbers that getDbTypeFor maps to the integer db type.
        return (null != _basic_type) && ((9 == _basic_type.num) || (16 == _basic_type.num) || (15 == _basic_type.num));
    }

    /**
     * Turns "DB type" enum into a SQL null value of that type
     *
     * @param _datatype
     * @return
     */
    public static String getDbNullValueForType(DbTypeEnum _datatype) {
        // Gives a typed SQL null so the value keeps its column type in the statement; integer and
        // number share the numeric form.
        switch (_datatype.num) {
            case 1:
                return "TO_NUMBER(NULL)";
            case 2:
                return "TO_NUMBER(NULL)";
            case 3:
                return "NULL";
            case 4:
                return "TO_DATE(NULL)";
        }
        return "invalid type";
    }

    /**
     * @param _session_enum
     * @param _datatype
     * @param searchable
     * @return
     */
    public static String getColumnNameForType(SessionBeanEnum _session_enum, DbTypeEnum _datatype, boolean searchable) {
        // category sessions use the cab columns, everything else the ita columns
        String col_root = "ita";
        // Category sessions use the cab columns; every other session uses the ita columns.
        if ((SessionBeanEnum.CATTREE_ENUM == _session_enum) || (SessionBeanEnum.CAT_ENUM == _session_enum)) {
            col_root = "cab";
        }
        switch (_datatype.num) {
            case 2:
            case 1:
                return col_root + "_value_numeric";
            case 3:
                // the searchable string column is switched off
                if (searchable && false) {
                    return col_root + "_value_string_search";
                } else {
                    return col_root + "_value_string";
                }
            case 4:
                return col_root + "_value_date";
        }
        return "invalid type";
    }

    /**
     * @param _session_enum
     * @param _datatype
     * @return
     */
    public static String getColumnNameForType(SessionBeanEnum _session_enum, DbTypeEnum _datatype) {
        return AttrValue.getColumnNameForType(_session_enum, _datatype, true);
    }

    /**
     * Turns "DB type" enum into a db column name
     *
     * @param _datatype
     * @param searchable
     * @return
     */
    public static String getColumnNameForType(DbTypeEnum _datatype, boolean searchable) {
        // With no session given, the catalog session is used, which picks the ita columns.
        return getColumnNameForType(SessionBeanEnum.CTG_ENUM, _datatype, searchable);
    }

    /**
     * Turns "DB type" enum into a db column name
     *
     * @param _datatype
     * @return
     */
    public static String getColumnNameForType(DbTypeEnum _datatype) {
        return getColumnNameForType(SessionBeanEnum.CTG_ENUM, _datatype);
    }

    /**
     * Turns "DB type" enum into a db column name
     *
     * @param _datatype
     * @param searchable
     * @return
     */
    public static String getCABColumnNameForType(DbTypeEnum _datatype, boolean searchable) {
        switch (_datatype.num) {
            case 2:
            case 1:
                return "cab_value_numeric";
            case 3:
                // the searchable string column is switched off
                if (searchable && false) {
                    return "cab_value_string_search";
                } else {
                    return "cab_value_string";
                }
            case 4:
                return "cab_value_date";
        }
        return "invalid type";
    }


    /**
     * Turns "DB type" enum into a batch db column name
     *
     * @param _datatype
     * @return
     */
    public static String getBatchColumnNameForType(DbTypeEnum _datatype) {
        // Integer and number types share one numeric column in the batch table.
        String retVal = "invalid type";

        switch (_datatype.num) {
            case 2:
            case 1:
                retVal = "IAT_VALUE_NUMERIC";
                break;
            case 3:
                retVal = "IAT_VALUE_STRING";
                break;
            case 4:
                retVal = "IAT_VALUE_DATE";
                break;
        }
        return retVal;
    }

    //--------------------------------------------------
    // columnToString
    // helper method for dealing with the fact TO_CHAR
    // needs to give us a format mask for dates
    //--------------------------------------------------
    public static String columnToString(DbTypeEnum _datatype, String column_name) {
        // Dates get an explicit format mask so the text is the same whatever the session date
        // format. Numbers go through the integer-to-char helper.
        if (_datatype == DbTypeEnum.DATE_ENUM) {
            return DBConst.getDateToChar(DBConst.getDateFormatStr(column_name, "DD-MON-RRRR HH24:MI:SS"));
        } else if (_datatype == DbTypeEnum.VARCHAR2_ENUM) {
            return column_name;
        } else {
            return DBConst.getIntToChar(column_name);
        }
    } // end columnToString


    public static String stringToColumnExact(DbTypeEnum _datatype, String a_value) {
        if (_datatype == DbTypeEnum.DATE_ENUM) {
            return DBConst.getTimestampBindStr(a_value);
        } else if (_datatype == DbTypeEnum.INTEGER_ENUM) {
            // The value is escaped and quoted before the cast, so it always reaches SQL as a
            // literal.
            return SQLConstJava.formatIntegerCast("'" + StringUtils.escapeSqlExact(a_value) + "'");
        } else if (_datatype == DbTypeEnum.NUMBER_ENUM) {
            return SQLConstJava.formatNumberCast("'" + StringUtils.escapeSqlExact(a_value) + "'");
        } else {
            return "'" + StringUtils.escapeSqlExact(a_value) + "'";
        }
    } // end stringToColumnExact


    /**
     * Converts between our two type systems
     *
     * @param the_type the basic type of the attribute.
     * @return the db type for the basic type
     */
    public static DbTypeEnum getDbTypeFor(BasicTypeEnum the_type) {
        /* ~~VITAL ACCURACY NOTE ~~
       if/when more types are added to there must be changes here and at getColumnNameForType
       */
        if (the_type == null) {
            return DbTypeEnum.INVALID_TYPE_ENUM;
        }

        switch (the_type.num) {
            case 9:
            case 15:
            case 16:
                return DbTypeEnum.INTEGER_ENUM;


            case 2:
            case 11:
            case 12:
                return DbTypeEnum.NUMBER_ENUM;

            case 0:
            case 1:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 10:
            case 13:
            case 14:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
                return DbTypeEnum.VARCHAR2_ENUM;
            case 3:
                return DbTypeEnum.DATE_ENUM;
            default: {
                return DbTypeEnum.INVALID_TYPE_ENUM;
            }
        }
    }

    public static boolean isLongNull(long longVal) {
        return (longVal == Long.MIN_VALUE);
    }


    /**
     * Double.MIN_VALUE is the smallest positive double, not the most negative one; it is used here
     * only as the null marker.
     */
    public static boolean isDoubleNull(double doubleVal) {
        return (doubleVal == Double.MIN_VALUE);
    }


    public Object clone()
            throws CloneNotSupportedException {
        // Built through the private constructor, so the clone is counted and starts null before
        // the fields are copied.
        AttrValue newAttrValue = null;
        try {
            newAttrValue = new AttrValue(this._basic_type);
            newAttrValue._doubleAttr = this._doubleAttr;
            newAttrValue._longAttr = this._longAttr;
            newAttrValue._stringAttr = this._stringAttr;
            // The dates are copied so the clone's dates can change without touching this object's.
            newAttrValue._dateAttr = this._dateAttr == null ? null : (Date) this._dateAttr.clone();
            // Fragments are copied, so a value held only as fragments can still be rebuilt in the
            // clone.
            newAttrValue.m_hmDataFragments = this.m_hmDataFragments == null ? null : (HashMap) this.m_hmDataFragments.clone();
            newAttrValue._modUserId = this._modUserId;
            newAttrValue._modTime = this._modTime == null ? null : (Date) this._modTime.clone();
            newAttrValue._isFromDb = this._isFromDb;
            newAttrValue.flags = this.flags;
        } catch (Exception x) {
        }
        return newAttrValue;
    }

    /**
     * Prints success or failure for each case rather than asserting.
     */
    public static class UnitTest01 {
        public static void main(String[] args)
                throws Exception {
            // Builds a context first, presumably to set up the shared state the checks need.
            new AustinContext();
            int testNumber = 1;
            // an equal pair
            AttrValue averleft = new AttrValue("22.03", BasicTypeEnum.CURRENCY_ENUM);
            AttrValue averright = new AttrValue("22.03", BasicTypeEnum.CURRENCY_ENUM);
            boolean passes = averleft.equals(averright) && (averleft.compareTo(averright) == 0);
            System.out.println("Test " + (testNumber++) + ": " + (passes ? "success" : "failure"));
            // a pair of different types
            averleft = new AttrValue("22.0", BasicTypeEnum.CURRENCY_ENUM);
            averright = new AttrValue("22", BasicTypeEnum.INTEGER_ENUM);
            passes = !(averleft.equals(averright)) && (averleft.compareTo(averright) != 0);
            System.out.println("Test " + (testNumber++) + ": " + (passes ? "success" : "failure"));
            // a null object
            averleft = new AttrValue((String) null, BasicTypeEnum.CURRENCY_ENUM);
            averright = new AttrValue("22.03", BasicTypeEnum.CURRENCY_ENUM);
            passes = !(averleft.equals(averright)) && (averleft.compareTo(averright) != 0);
            System.out.println("Test " + (testNumber++) + ": " + (passes ? "success" : "failure"));
            // a null null
            averleft = new AttrValue((String) null, BasicTypeEnum.CURRENCY_ENUM);
            averright = new AttrValue((String) null, BasicTypeEnum.CURRENCY_ENUM);
            passes = averleft.equals(averright) && (averleft.compareTo(averright) == 0);
            System.out.println("Test " + (testNumber++) + ": " + (passes ? "success" : "failure"));
            // a negative number
            averleft = new AttrValue("-22.0", BasicTypeEnum.CURRENCY_ENUM);
            averright = new AttrValue("22", BasicTypeEnum.CURRENCY_ENUM);
            passes = !(averleft.equals(averright)) && (averleft.compareTo(averright) < 0);
            System.out.println("Test " + (testNumber++) + ": " + (passes ? "success" : "failure"));
            // two null strings
            averleft = new AttrValue((String) null, BasicTypeEnum.STRING_ENUM);
            averright = new AttrValue("", BasicTypeEnum.STRING_ENUM);
            passes = averleft.equals(averright) && (averleft.compareTo(averright) == 0);
            System.out.println("Test " + (testNumber++) + ": " + (passes ? "success" : "failure"));
            // string to string comparison 1
            averleft = new AttrValue("b", BasicTypeEnum.STRING_ENUM);
            averright = new AttrValue("a", BasicTypeEnum.STRING_ENUM);
            passes = !(averleft.equals(averright)) && (averleft.compareTo(averright) > 0);
            System.out.println("Test " + (testNumber++) + ": " + (passes ? "success" : "failure"));
            // string to string comparison 2
            averleft = new AttrValue("b", BasicTypeEnum.STRING_ENUM);
            averright = new AttrValue((String) null, BasicTypeEnum.STRING_ENUM);
            passes = !(averleft.equals(averright)) && (averleft.compareTo(averright) > 0);
            System.out.println("Test " + (testNumber++) + ": " + (passes ? "success" : "failure"));
            // two null dates
            averleft = new AttrValue((String) null, BasicTypeEnum.DATE_ENUM);
            averright = new AttrValue((String) null, BasicTypeEnum.DATE_ENUM);
            passes = averleft.equals(averright) && (averleft.compareTo(averright) == 0);
            System.out.println("Test " + (testNumber++) + ": " + (passes ? "success" : "failure"));
            // date to date with two different times
            Date time1 = new Date();
            // The short sleep is there so the two dates differ and the ordering check is
            // meaningful.
            Thread.sleep(2);
            Date time2 = new Date();
            averleft = new AttrValue(time1);
            averright = new AttrValue(time2);
            passes = !(averleft.equals(averright)) && (averleft.compareTo(averright) < 0);
            System.out.println("Test " + (testNumber++) + ": " + (passes ? "success" : "failure"));
            // date with two of the same times
            Date time3 = new Date();
            averleft = new AttrValue(time3);
            averright = new AttrValue(time3);
            passes = averleft.equals(averright) && (averleft.compareTo(averright) == 0);
            System.out.println("Test " + (testNumber++) + ": " + (passes ? "success" : "failure"));
        }
    } // end static class UnitTest01

    // DATA MEMBERS
    private static ThreadLocal m_dateContext = new ThreadLocal() {
        protected Object initialValue() {
            return new DateContext();
        }
    };
}
