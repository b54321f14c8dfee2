package common.util;

import java.util.ArrayList;
import java.util.List;

/** <p>
 * An IdName is a pair of two elements: a String, with a name, and an int
 * with an id. 
 * <p>
 * With this class, it is possible to get a list of all the names out of 
 * a list of Ids and names (more precisely, a list of IdName).
 */
public class IdName  {
    public static final String copyright = "Licensed Material - Property of Examplesoft "
                   + ", 5724-I68. "
                   + "(C) Copyright Examplesoft Inc. 2000, 2004 - All Rights Reserved. "
                   + "US Government Users Restricted Rights - Use, duplication or disclosure "
                   + "restricted by GSA ADP Schedule Contract with Examplesoft Inc.";

    /** The id */
    private int m_id = -1;

    /** The name */
    private String m_name = null;

    /**<p>
     * Constructor.
     *
     * @param id The id
     * @param name The name
     */
    public IdName( int id, String name) {
        m_id = id;
        m_name = name;
    }

    /** <p>
     * Return the m_id.
     *
     * @return m_id  the Id
     */
    public int getId() {
        return m_id;
    }

    /** <p>
     * Return the m_name.
     *
     * @return m_name  the name
     */
    public String getName() {
        return m_name;
    }

    /**<p>
     * Creates a names list from the IdName list.
     *
     * @param lst List of IdName
     *
     * @return List of Strings
     */
    public static List getNames(List lst) {
        IdName tmp;

        // The input list must contain only IdName objects, otherwise a ClassCastException is
        // thrown. Order is preserved, and null names are copied as null.
        List names = new ArrayList( lst.size() );
        for ( int i = 0 ; i < lst.size() ; i++ ) {
            tmp = (IdName) lst.get( i );
            names.add( tmp.getName() );
        }
        return names;
    }

}
