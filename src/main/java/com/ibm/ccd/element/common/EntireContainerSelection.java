package com.ibm.ccd.element.common;

import com.ibm.ccd.element.interfaces.IEntrySelection;
import com.ibm.ccd.element.interfaces.IEntrySet;

import common.error.AustinException;

/**
 * Description:  super class of selections covering an entire container
 */
public abstract class EntireContainerSelection extends AbstractEntrySelection implements IEntrySelection {
  //---------------------------------------------------------------------------
  public final static String copyright = 
      "Licensed Material - Property of IBM " +
      ", 5724-I68. " +
      "(C) Copyright IBM Corp. 2000, 2004" +
      " - All Rights Reserved. US Government Users Restricted Rights - " +
      "Use, duplication or disclosure restricted by GSA ADP Schedule " +
      "Contract with IBM Corp.";


  //---------------------------------------------------------------------------
  /**
   * implementation of getEntryIds, for EntireContainer selection
   */
  public int [] getEntryIds() throws AustinException
  {
    // The selection always covers every entry of its container.
    return getContainer().getEntryIds();
  }

  //---------------------------------------------------------------------------
  /**
   * getEntrySet, for EntireContainer selection
   * @return the set of entries of this container
   */
   public IEntrySet getEntrySet() throws AustinException
  {
    // The container's entry set is returned directly, and this selection applies no filter.
    IEntrySet cup = getContainer().getEntrySet();
    return cup;
  }
  //---------------------------------------------------------------------------
  /**
   * set ID, this method does nothing - silouette service.  
   * an EntrySelection for this sort does not want to get persisted.
   */
  public void setId(int id) // for AbstractObject
  {
  } 


  //---------------------------------------------------------------------------
  /**
   * set name, this method does nothing - silouette service
   */
  public void setName (String name)
  {
  }
  

  //---------------------------------------------------------------------------
  public String getTopWithClause()
    throws AustinException {
    // An empty string adds no WITH clause to a query. setId, setName and toDB do nothing, so this
    // selection is never stored.
    return ""; 
  }


  //---------------------------------------------------------------------------
  /**
   * make this object persistent, this method does nothing - silouette service.
   * an EntrySelection for this sort does not want to get persisted.
   */
  public void toDB() throws AustinException {
  }


} // end of class EntireContainerSelection
