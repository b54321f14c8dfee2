package com.ibm.ccd.content.interfaces;

import common.error.AustinException;

import java.util.HashMap;

/**
 * The ICategoryDifferences provides a handle onto category differences
 * so that clients can quickly see what's different.
 */
public interface ICategoryDifferences
{
   /**
    * Holds the outcome of comparing categories; the map keys and values are defined by the
    * implementation.
    */
   public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

   /**
    * Returns the differences that were found.
    */
    public HashMap getDifferences() throws AustinException;

} // end public interface ICategoryDifferences
