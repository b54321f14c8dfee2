/*
 * Bundles the inputs for one search across several attributes (a predicate, the attribute names,
 * their shared basic type and the search text) into an object that is immutable apart from an
 * optional node-id filter. The constructor fixes every field except the node ids, which callers
 * attach afterwards through the setter.
 */
package common.screen;

import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.SearchPredicateEnum;

import java.util.List;

/**
 * Combines a search predicate, the attribute names to search, their type,
 * the search data and an optional set of node ids into one object.
 */
public class AggregateSearchParameters
{
   public static final String copyright = 
      "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/screen/AggregateSearchParameters.java#1 $";
   private static final String cvsTagName = "$Name:  $";


   private final SearchPredicateEnum _predicate;
   private final List _attributeNames;
   private final BasicTypeEnum _type;
   /**
    * The only non-final field; it stays null until setNodeIdsToIncludeInSearch is called.
    */
   private int[] _nodeIds;
   private final Object _searchData;


   /**
    * The search data is accepted only as a String but is stored and returned as Object, and the
    * attribute list reference is kept as passed, so later changes to that list show through
    * getAttributeNames.
    */
   public AggregateSearchParameters(SearchPredicateEnum p,
                                    List attributeNames,
                                    BasicTypeEnum type,
                                    String searchData)
   {
      _predicate = p;
      _attributeNames = attributeNames; 
      _type = type;
      _searchData = searchData;
   }

   public final SearchPredicateEnum getPredicate() { return _predicate; }
   public final Object getSearchData() { return _searchData; }
   public final BasicTypeEnum getType() { return _type; }
   public final List getAttributeNames() { return _attributeNames; }
   /**
    * Returns null if the setter has not been called, and otherwise the same array reference that
    * was passed in.
    */
   public final int[] getNodeIdsToIncludeInSearch() { return _nodeIds; }
   public final void setNodeIdsToIncludeInSearch(int[] nids) { _nodeIds = nids; }

}
