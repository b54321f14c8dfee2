/*
 * Declares a versioned mapping from categories of a source tree to categories of a destination
 * tree. Mappings are added, replaced or removed per source category, given as objects or as int
 * ids, and toDB writes the result. The tree ends and the company are read back through the
 * getters.
 */
package com.ibm.ccd.content.interfaces;

import com.ibm.ccd.element.interfaces.IVersioned;

import common.error.AustinException;
import common.util.MultiTypeList;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;

public interface ICategoryTreeMap extends IVersioned
{
   public static final String copyright = "Licensed Material - Property of Northwind , 5724-I68. (C) Copyright Northwind Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Northwind Corp.";

   /**
   adds a mapping from the source category to the destination category
   */
   public void addMapping(ICategory aSrcCtg, ICategory aDstCtg)
   throws AustinException;
   /**
    * Object and int-id overloads remove every mapping for one source category.
    */
   public void removeMappings(ICategory aSrcCtg) throws AustinException;
   public void revertMappingsFromCategory(ICategory aSrcCtg)
   throws AustinException;
   public void toDB(HashMap ssiContextFacts) throws AustinException;
   public void removeMapping (int aSrcCtgId, int aDstCtgId)
   throws AustinException;
   public void removeMappings (int aSrcCtgId)
   throws AustinException;
   public void removeAllMappings ()
   throws AustinException;
   /**
    * Forward lookup returns destination ids for one source id; getSrcCategoryIdSet lists the
    * sources that have mappings.
    */
   public MultiTypeList  getDstCategoryIdList(int srcCategoryId)
      throws AustinException;
   public Set getSrcCategoryIdSet()
      throws AustinException;
   public void delete() throws AustinException;
   public void setMappings(ICategory src, ArrayList dsts)
      throws AustinException;
   public ICategoryTree getSrc();
   public ICategoryTree getDst();
   public int getSrcId();
   public int getDstId();
   public int getCompanyId();

}  // end public interface ICategoryTreeMap
