/*
 * Describes a search over a category tree for categories carrying a spec-related system attribute.
 * It produces an SQL string that selects the matching category ids at the tree's current version.
 * The negated form instead selects the tree's categories that lack any such attribute.
 */
package com.ibm.ccd.content.common;

import com.ibm.ccd.content.interfaces.ICategoryTree;
import com.ibm.ccd.element.common.AbstractEntrySearchCriteria;
import com.ibm.ccd.element.interfaces.IContainer;

import common.logger.Logger;

/**
 * Search criteria class to retrieve the categories that have any spec attributes associated
 */
public class AnySpecSearchCriteria extends AbstractEntrySearchCriteria
{

public static final String copyright = "Licensed Material - Property of Example Corp. All Rights Reserved.";

private static Logger logger = Logger.getLogger(AnySpecSearchCriteria.class.getName());

public AnySpecSearchCriteria(IContainer _container)
{
  // Passes the container and a fixed display label to the superclass, which keeps the container as
  // m_container.
  super(_container, "[Any Spec]");
}

public String getSearchData()
{
	// Returns the same fixed string for every container and negation state.
	return "xyz";
}

public String getId()
{
  String name = "";
  // A container id of 42 gives "42_searchByMappedAnySpec".
  name = m_container.getId() + "_searchByMappedAnySpec";
  return name;
}

public String getQuery()
{
  String ret = "";
  // Only category trees get a query; for any other container the empty string is returned.
  if (m_container instanceof ICategoryTree)
    if (this.isNegated()) //@todo convert to database Q
       ret = " SELECT CSA_CATEGORY_ID CAT_ID"+
           " FROM TCTG_CSA_CAT_SYS_ATTR"+
           " WHERE CSA_CAT_TREE_ID = "+m_container.getId()+
           " AND   CSA_VERSION_ID <= "+m_container.getVersionId()+
           " AND   CSA_NEXT_VERSION_ID >= "+m_container.getVersionId()+
           " AND   CSA_CATEGORY_ID NOT IN"+
           " (" +
           "   SELECT CSA_CATEGORY_ID CAT_ID" +
           "   FROM TCTG_CSA_CAT_SYS_ATTR" +
           "   WHERE CSA_CAT_TREE_ID = "+m_container.getId()+
           "   AND   CSA_VERSION_ID <= "+m_container.getVersionId()+
           "   AND   CSA_NEXT_VERSION_ID >= "+m_container.getVersionId()+
           // search over either attribute
           "   AND   (CSA_NAME = 'ITEM_SPEC_ID' OR CSA_NAME LIKE 'spec_ctg_')"+
           " )";
    else
      ret = " SELECT CSA_CATEGORY_ID CAT_ID"+
         " FROM TCTG_CSA_CAT_SYS_ATTR"+
         " WHERE CSA_CAT_TREE_ID = "+m_container.getId()+
         " AND   CSA_VERSION_ID <= "+m_container.getVersionId()+
         " AND   CSA_NEXT_VERSION_ID >= "+m_container.getVersionId()+
         // search over either attribute
         " AND   (CSA_NAME = 'ITEM_SPEC_ID' OR CSA_NAME LIKE 'spec_ctg_')";
  return ret;
}
}
