package common.jspTools;

import common.error.AustinException;

/**
  * IFilterModule Interface:
  * Used to interface a filter module to the Filter Toolbar framework
  * Description of the whole framework is in FilterToolbar.java
 */

public interface IFilterModule {

    public static final String copyright =
        "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";


    /**
     * Produce a nice toString-like result
    */
    public String toString();

    /**
      * Wrap the incoming query expression with the conditions
      * specified in this object.
      *
      * @return A SQL expression
     */
    public String wrapQuery(String query)
        throws AustinException;

    /**
      * getName
      *
      * @return the name of this filter module
     */
    public String getName()
        throws AustinException;

}
