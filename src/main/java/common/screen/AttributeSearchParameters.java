/*
 * Holds the search input for one category spec attribute, where the predicate is a plain int
 * rather than an enum. A shorter constructor defaults the condition to not negated.
 */
package common.screen;

import com.ibm.ccd.element.common.CategorySpecAttrib;

/**
 * Holds the search input for a single attribute: the attribute, whether the
 * condition is negated, the data to search for and the predicate.
 */
public class AttributeSearchParameters
{
   public static final String copyright = 
      "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor.";
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/screen/AttributeSearchParameters.java#1 $";
   private static final String cvsTagName = "$Name$";

   private final boolean _negated;
   private final Object _searchData;
   private final int _predicate;
   private CategorySpecAttrib _csa;
   
   

   /**
    * Delegates to the four-argument constructor with negated fixed to false.
    */
   public AttributeSearchParameters(CategorySpecAttrib csa,
                                    Object searchData,
                                    int predicate)
   {
      this(csa, false, searchData, predicate);
   }
   
   
   public AttributeSearchParameters(CategorySpecAttrib csa,
                                    boolean negated,
                                    Object searchData,
                                    int predicate)
   {
      _csa = csa;
      _negated = negated;


      _searchData = searchData;
      _predicate = predicate;
   }
   

   /**
    * Builds a bracketed, comma-separated dump of all four fields by string concatenation, so null
    * fields print as "null"; for example, a null csa, negated false, data "abc" and predicate 3
    * give "[csa = null ,negated = false ,searchData = abc ,predicate = 3 ]".
    */
   public String toString()
   {
      String str = "[";
      str += "csa = " + _csa + " ,";
      str += "negated = " + _negated + " ,";
      str += "searchData = " + _searchData + " ,";
      str += "predicate = " + _predicate + " ";
      str += "]";

      return str;
   }


   
   /**
    * The getters return the stored values and references directly.
    */
   public final int getPredicate() { return _predicate; }
   public final boolean getNegated() { return _negated; }
   public final Object getSearchData() { return _searchData; }
   public final CategorySpecAttrib getCsa() { return _csa; }
}
