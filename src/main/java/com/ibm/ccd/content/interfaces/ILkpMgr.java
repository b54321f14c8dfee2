/*
 * Manager for lookup tables. It finds them by id, optionally scoped to a company, or by name,
 * optionally at a given version, and creates new ones from a name, a spec and a key name. exists
 * answers whether a name is already used.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.ISpec;

import common.context.interfaces.IManager;
import common.error.AustinException;

public interface ILkpMgr extends IManager {
  
  public ILookupTable getById(int companyId, int id) throws AustinException;
  
  public ILookupTable getById(int id) throws AustinException;

  public ILookupTable getByName(String name, int versionId) throws AustinException;

  /**
   * The getMutable methods return IMutableLookupTable, which is the type that allows rows to be
   * added, deleted or updated; getById and getByName return the read-only ILookupTable.
   */
  public IMutableLookupTable getMutableByName(String name) throws AustinException;

  public IMutableLookupTable getMutableById(int id) throws AustinException;
  
  public ILookupTable getByName(String name) throws AustinException;

  public IMutableLookupTable newLookupTable(String name, ISpec spec, String keyName) throws AustinException;
  
  public boolean exists(String name) throws AustinException;

   public static final String copyright =
       "Licensed Material - Property of Sample Vendor , 5724-I68. "
       + "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. "
       + "US Government Users Restricted Rights - Use, duplication or "
       + "disclosure restricted by GSA ADP Schedule Contract with Sample Vendor.";


}
