package common.util.interfaces;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

/*****************************************************************************
* Implementers of 'Attributes' hold a collection of named and valued attributes
* of class form.
*/

public interface IAttributes {

    public static final String copyright =
        "Licensed Material - Property of Example "
            + ", 5724-I68. "
            + "(C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. "
            + "US Government Users Restricted Rights "
            + "- Use, duplication or disclosure restricted by "
            + "GSA ADP Schedule Contract with Example Corp.";



/** This method set the object that is related to these attributes.
 @param holder object linked to these attributes.
 */
public void setHolder(Object holder);

/** This method return the object that is related to these attributes.
 * @return the object linked to these attributes.
 */
public Object getHolder();

/** This method sets the new value for the given attribute name.
 @param name Name of the attribute which value will be set.
 @param sNewValue the value to set.
 */
public void setValue (String name, String sNewValue);


/** This method adds the new value to the values of the given attribute name.
 @param name Name of the attribute which values will be set.
 @param iNewValue the value to add.
 */
public void addToValues (String name, String iNewValue);

/** This method adds the new value to the values of the given attribute name.
 @param name Name of the attribute which values will be set.
 @param iNewValue the value to add.
 */
public void addToValues (String name, int iNewValue);

/** This method sets the new ArrayList of values for the given attribute
name.
 @param name Name of the attribute which values will be set.
 @param newValues ArrayList of values to set.
 */
public void setValues (String name, ArrayList newValues);

/** This method sets the whole HashMap structure with the one given.
 @param hmAttributes HashMap containing the attributes (keys) and
 their values (ArrayLists of Strings)
 */
public void setAll (HashMap hmAttributes);

/** This method deletes the given attribute and its values.
 @param attributeName name of the attribute to delete
 @return array list of deleted value(s)
 */
public ArrayList deleteAttribute (String attributeName);

/** This method deletes a value of the given attribute.
 @param attributeName name of the attribute
 @param valueToDelete value to delete
 @return index of the deleted value, or -1 if none was deleted
 */
public int deleteValue (String attributeName, String valueToDelete);


/** This method returns the whole HashMap structure of these attributes.
 @return HashMap containing the attributes (keys) and
 their values (ArrayLists of Strings)
 */
public HashMap getAll();


/**
 * Get set of names currently represented...
 */
public Set getAllNames();

/** This method allows to retrieve a single value of a given attribute name
 @param name name of the attribute for which the value is required.
 @return the available single value for the attribute name.
 */
public String getValue (String name);


/** This method allows to retrieve the ArrayList of values for a given
attributeName.
 @param name name of the attribute for which the list of values is required.
 @return ArrayList of values for the given attribute name.
 */
public ArrayList getValues (String name);


/** This method returns a String representation of the attributes and
 their values.
 */
public String toString ();

/** This method will return the attributes and their values
 @return a flatten string with a special format that can be passed
 to the unflatten method to recreate the attributes object.
 */
public String flatten ();

/** This method will return the attributes and their values
 @param ignoreEmpty set to true, the method will ignore the empty
 values of the attributes and only flatten the ones with values set.
 @return a flatten string with a special format that can be passed
 to the unflatten method to recreate the attributes object.
 */
public String flatten(boolean ignoreEmpty);

} // IAttributes
