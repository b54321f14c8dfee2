package common.util.common;

import common.util.Separator;
import common.util.StringUtils;
import common.util.interfaces.IAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

/*****************************************************************************
* This class will hold a collection of named and valued attributes.
* of class form : &nbsp; Attribute -> one (or more) value(s).
* ******************************************************************************
*/

public class Attributes implements common.util.interfaces.IAttributes {
    public static final String copyright =
        "Licensed Material - Property of Example "
            + ", 5724-I68. "
            + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";

//*******************************************************************
//
//                          C O N S T A N T S
//
//*******************************************************************

    private static final String cvsHeader =
    "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/common/Attributes.java#1 $";

    private static final String cvsTagName = "$Name$";

//*******************************************************************
//
//                    S T A T I C   F I E L D S
//
//*******************************************************************

// delimiters separating the attribute entries from each other and an
// attribute name from its values
    private static final char cDELIM = '|';
    private static final char cINNER_DELIM = ':';

    private static final String sDELIM = "||"; // 2 delimiters to convert to a String
    private static final String sINNER_DELIM = "::"; // 2 delimiters to convert to a String

//*******************************************************************
//
//                    I N S T A N C E   F I E L D S
//
//*******************************************************************

    Object m_holder = null;

    HashMap m_hmAttribs = new HashMap();
    // key -> attribute name
    // value -> ArrayList: vector of values for the given attribute name

//*******************************************************************
//
//                C O N S T R U C T O R (S)
//
//*******************************************************************
    public Attributes() { this(null); }

    public Attributes(Object holder) {
        setHolder(holder);
    }

    /** This method set the object that is related to these attributes.
     @param holder object linked to these attributes.
     */
    public void setHolder(Object holder) { m_holder = holder; }

    /** This method return the object that is related to these attributes.
     @return object linked to these attributes.
     */
    public Object getHolder() { return m_holder; }

    /** This method sets the new value for the given attribute name.
     @param name Name of the attribute which value will be set.
     @param sNewValue the value to set.
     */
    public void setValue (String name, String sNewValue) {
        // A null name or null value is ignored silently, leaving any existing entry untouched.
        if ((null == name) ||
            (null == sNewValue)) {
            return;
        }

        ArrayList alValues = new ArrayList();

        alValues.add(sNewValue);

        // Replaces any existing list, so earlier values for this name are discarded rather than
        // merged.
        m_hmAttribs.put(name, alValues);

    } // setValue


    /** This method adds the new value to the values of the given attribute name.
     @param name Name of the attribute which values will be set.
     @param iNewValue the value to add.
     */
    public void addToValues (String name, int iNewValue) {
        // The int is stored as its decimal text, so 7 and "7" count as the same value for
        // duplicate checks.
        addToValues(name, ""+iNewValue);
    } // addToValues

    /** This method add the new given value to the array list of values linked
     to the given attribute name already existing.
     @param name Name of the attribute which values will be added.
     @param sNewValue the value to add.
     */
    public void addToValues (String name, String sNewValue) {

        if ((null == name) ||
            (null == sNewValue)) {
            return;
        }

        // get the existing list of values
        ArrayList alValues =
                (ArrayList)
                m_hmAttribs.get(name);

        // When the name is absent, the first value creates a fresh one-element list through
        // setValue.
        if (null == alValues) {
            // the attribute does not exist yet...
            setValue(name, sNewValue);
            return;
        }

        // Values are kept unique per name: adding "a" twice leaves one "a", and the existing order
        // is preserved.
        if (false == alValues.contains(sNewValue)) {
            // append the new value
            alValues.add(sNewValue);
            // then set the list of values back in the HashMap
            setValues(name, alValues);
        } // if

    } // addToValues


    /** This method sets the new ArrayList of values for the given attribute
    name.
     @param name Name of the attribute which values will be set.
     @param newValues ArrayList of values to set.
     */
    public void setValues (String name, ArrayList newValues) {

        if ((null == name) ||
            (null == newValues)) {
            return;
        }

        // check that the list does not contain null.
        if (newValues.contains(null)) {

            // The caller's list is only copied when it holds a null; otherwise the caller's own
            // list object is stored and later changes to it show up here.
            ArrayList newCleanedList = new ArrayList(newValues.size());
            // need to rebuild a new list that does not contain a null.
            for (int iIndex = 0;
                 iIndex < newValues.size();
                 iIndex++) {

                String sValue = (String) newValues.get(iIndex);

                if (null != sValue) {
                    newCleanedList.add(sValue);
                } // if

            } // for

            // Now replace Array List by the new list.
            m_hmAttribs.put(name, newCleanedList);

            return;
        } // if

        // simply set a new list
        m_hmAttribs.put(name, newValues);

    } // setValues

    /** This method deleted the selected attribute and its values
     @param attributeName Name of the attribute which list of values will
     be removed.
     @return the ArrayList of values linked to the deleted attribute name.
     */
    public ArrayList deleteAttribute (String attributeName) {
        ArrayList deletedValues = null;

        if (attributeName == null) {
            return deletedValues;
        }

        // delete the list of values and return them
        deletedValues = (ArrayList) m_hmAttribs.remove(attributeName);

        return deletedValues;
    } // deleteAttribute

    /** Delete value
    @param attributeName attribute name where value is to be removed
    @param valueToDelete value to delete for given attribute
    @return Returns the index of the value that got deleted for that attribute,
    if no value was deleted (value was not found for the given attribute) the
    method will return -1.
    */
    public int deleteValue (String attributeName, String valueToDelete) {

        int deletedIndex = -1;

        if (attributeName == null) {
            return deletedIndex;
        }

        // get the list of values of this attribute
        ArrayList alValues = (ArrayList) m_hmAttribs.get(attributeName);

        // An empty list is treated like a missing attribute and also yields -1.
        if ((alValues == null) ||
            (0 == alValues.size())) {
            // return -1
            return deletedIndex;
        }

        // remove the value from the list of values of this attribute
        deletedIndex = alValues.indexOf(valueToDelete);

        // Only the first matching occurrence is removed, and the returned index is its position
        // before removal.
        if (deletedIndex != -1) {
            // remove that value
            alValues.remove(deletedIndex);
        }

        return deletedIndex;
    } // deleteValue




    /** This method sets the whole HashMap structure with the one given.
     @param hmAttributes HashMap containing the attributes (keys) and
     their values (ArrayLists of Strings)
     */
    public void setAll (HashMap hmAttributes) {
        // The given map is stored as is, so later changes by the caller affect these attributes,
        // and a null map makes most methods throw.
        this.m_hmAttribs = hmAttributes;
    }

    /** This method returns the whole HashMap structure of these attributes.
     @return HashMap containing the attributes (keys) and
     their values (ArrayLists of Strings)
     */
    public HashMap getAll() { return m_hmAttribs; }

    /**
     * Get set of names currently represented...
     */
    public Set getAllNames(){ return m_hmAttribs.keySet(); }

    /** This method allows to retrieve a single value of a given attribute name
     @param name name of the attribute for which the value is required.
     @return the available single value for the attribute name.
     */
    public String getValue (String name) {

        ArrayList alValues = getValues(name);

        if (null == alValues) {
            // the name does not exist...
            // return null as requested...
            return null;
        } //if


        // A name with an empty list returns "" so callers can tell it apart from an unknown name,
        // which returns null.
        if (alValues.size() <= 0) {
            return "";
        } // if

        // return one of the __available__ values.
        return (String) alValues.get(0);

    } // getValue

    /** This method allows to retrieve the ArrayList of values for a given
    attributeName.
     @param name name of the attribute for which the list of values is required.
     @return ArrayList of values for the given attribute name.
     */
    public ArrayList getValues (String name) {

        if (null == name)
        {
            return null;
        }

        // The live stored list is returned, so callers that modify it change these attributes
        // directly.
        return
        (ArrayList)
        m_hmAttribs.get(name);

    } // getValues

    /** Get the String representation of these attributes
     @return a String representing the known attributes.
     */
    public String toString () {

        // create an empty string buffer that can expand if needed
        StringBuffer result = new StringBuffer(5000);

        result.append("<== attributes");

        // The holder appears only in this readable dump; flatten does not record it, so unflatten
        // always yields a null holder.
        if (m_holder != null) {
            // report on the holder
            result.append(" for '" + m_holder.toString() + "'");
        } // if

        result.append("\n");

        Set keysCollection = m_hmAttribs.keySet();
        Iterator iter = keysCollection.iterator();

        String name = null;
        String value = null;
        int valuesNb = 0;
        int i = 0;

        // get one name after the other until this is not possible anymore
        while (iter.hasNext()) {

            name = (String) iter.next();
            result.append("\"" + name + "\" -> {");

            ArrayList lValues = (ArrayList) m_hmAttribs.get(name);

            if (null == lValues) {
                result.append("null"); // null
            }
            else {
                valuesNb = lValues.size();

                if (0 != valuesNb) {
                    // get the value one after the other
                    for (i = 0; i < valuesNb; i++) {
                        value = (String) lValues.get(i);

                        if (0 != i) {
                            result.append(", ");
                        } // if

                        if (null == value) {
                            result.append("null");
                        } // if

                        else {
                        // put quotes around a non-null value
                            result.append("\"" + value + "\"");
                        } // if

                    } // for

                } // if
                else {
                // the array list is empty...
                    result.append("empty");
                } // else

            } // if

            result.append("}\n");

        } // while

        result.append("==>\n");

        return result.toString();
    } // toString



    /** This method will return the attributes and their values
     in a string that can be passed to the unflatten method.
     */
    public String flatten() {
        return flatten(false);
    } // flatten

    /** flatten
     @param ignoreEmpty set to true, the method will ignore the empty
     values of the attributes and only flatten the ones with values set.
     @return a flatten string with a special format that can be passed
     to the unflatten method to recreate the attributes object.
     */
    public String flatten(boolean ignoreEmpty) {

        // create an empty string buffer that can expand if needed
        StringBuffer result = new StringBuffer(1000);

        // loop through knows attributes and dump flattening info
        Set keysCollection = m_hmAttribs.keySet();
        Iterator iter = keysCollection.iterator();

        String name = null;
        String value = null;
        int valuesNb = 0;
        int i = 0;

        // first time around we don't pre-pend delimiter
        boolean firstTime = true;

        // get one name after the other until this is not possible anymore
        while (iter.hasNext()) {

            name = (String) iter.next();

            ArrayList lValues =
                    (ArrayList)
                    m_hmAttribs.get(name);

            // A name mapped to a null list is left out entirely, so it does not reappear after
            // unflatten.
            if (null == lValues) {
                continue; // skip over null values
            }

            // Without ignoreEmpty, a name with no values is written bare, for example "cars", and
            // comes back as an empty list.
            if ((ignoreEmpty) && (lValues.size() == 0)) {
                continue;
            }

            // Attributes are joined by "||" and a name is followed by "::" before each value, for
            // example a=[x,y] and b=[z] flatten to "a::x::y||b::z".
            if (firstTime == false) {
                result.append(sDELIM); // separate from the previous attribute
            } // if

            // encode each attribute name to ensure no delimiters inside txt
            result.append(encodeTxt(name));

            firstTime = false;

            valuesNb = lValues.size();

            // get the value one after the other, including the null values
            for (i = 0; i < valuesNb; i++) {
                value = (String) lValues.get(i);
                result.append(sINNER_DELIM);
                // A null value encodes to "", so after unflatten it becomes an empty string rather
                // than null.
                result.append(encodeTxt(value));

            } // for

        } // while

        return result.toString();
    } // flatten


    /** This method will return the attributes and their values
     and their values stored in the flatStr parameter.
     @param flatStr Special format it has to be created only by calling the
     flatten method from an IAttributes object!
     */
    public static IAttributes unflatten(String flatStr) {

        // create an instance of the attributes
        IAttributes result = new Attributes();

        if (null == flatStr) {
            return result;
        } //if

        // loop through attributes and set then in a new attribute object
        ArrayList names = Separator.split(flatStr, sDELIM);

        for (int i = 0; i < names.size(); i++) {
            String namePart = (String) names.get(i);

            // The first part is always the name and every following part is one value.
            ArrayList parts = Separator.split(namePart, sINNER_DELIM);

            String name = (String) parts.get(0);

            name = decodeTxt(name);

            int size = parts.size();
            ArrayList values = new ArrayList(size);

            for (int k = 1; k < size; k++) {
                String partName = (String) parts.get(k);

                String attrValue = decodeTxt(partName);

                values.add(attrValue);

            } // for

            result.setValues(name, values);

        } // for

        return result;
    } // unflatten

    /**
     * Backslash must be escaped first; doing it after the delimiters would double the backslashes
     * just added in front of them, e.g. "a|b" becomes "a\|b".
     */
    private static String encodeTxt(String str) {
        if ((str == null) ||
            (0 == str.length())) {
            return "";
        } // if

        // escape the backslash and the delimiter characters
        String result = str;

        // Turns "\" into "\\" so a literal backslash cannot be mistaken for an escape on decoding.
        result = StringUtils.replaceString(result, "\\", "\\\\");
        result = StringUtils.replaceString(result, "" + cDELIM, "\\" + cDELIM);
        result =
                StringUtils.replaceString(result, "" + cINNER_DELIM,
                                          "\\" + cINNER_DELIM);

        return result;

    } // encodeTxt

    /**
     * An empty or null piece decodes to "", matching how encodeTxt writes null and empty values.
     */
    private static String decodeTxt(String str) {

        if ((str == null) ||
            (0 == str.length())) {
            return "";
        } // if

        // decode the text

        String result = str;

        // NOTE: do these in reverse
        result =
                StringUtils.replaceString(result, "\\" + cINNER_DELIM, "" +
                                                             cINNER_DELIM);
        result = StringUtils.replaceString(result, "\\" + cDELIM, "" + cDELIM);
        result = StringUtils.replaceString(result, "\\\\", "\\");

        return result;

    } // decodeTxt


    // main method is used below JUST FOR UNIT TESTING

    public static void main(String args[]) {
        // make an Attribute object and put some assorted content in
        IAttributes attribs = new Attributes();

        attribs.setHolder("my object");
        attribs.setValue("name", "jordan");
        attribs.addToValues("name", "hacker" + cDELIM); // for test

        // attributes with multiple values
        ArrayList alValues = new ArrayList();
        alValues.add("me:|" + sINNER_DELIM + sDELIM); // for test
        alValues.add("myself");
        alValues.add("and robin");
        alValues.add(null); // for test
        attribs.setValues("titles", alValues);

        attribs.setValues("address", null); // for test
        attribs.setValue("address2", null); // for test

        alValues = new ArrayList();
        alValues.add(null); // for test
        alValues.add(null); // for test
        alValues.add(null); // for test
        attribs.setValues("roomates", alValues); // for test

        alValues = new ArrayList();

        attribs.setValues("cars", alValues); // for test

        attribs.setValue("bik" + sINNER_DELIM + sDELIM + "e", ""); // for test

        System.out.println(attribs.toString());

        String flat = attribs.flatten();

        System.out.println(flat);

        IAttributes attribs2 = unflatten(flat);

        System.out.println(attribs2.toString());
    } //main
} // class Attributes
