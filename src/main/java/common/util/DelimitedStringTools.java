package common.util;

import common.fastcollections.FastIntHashSet;
import common.fastcollections.FastIntIterator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.StringTokenizer;

/**
 *
 * DelimitedStringsTools
 * <p>
 * Delimited String Converters / Builders
 * <p>
 * This class is  made of static methods.
 */
public class DelimitedStringTools {

  public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

  public static final int IN_STATEMENT_MAX_ALLOWABLE_PARAMS_COUNT = 1000;

  /**
   * Constructor.
   * <p>
   */
  public DelimitedStringTools () {}

  /**
   *
   * Build a comma-separated-value from a String[]
   *
   */
  public static String buildCSV (String [] strs) {
    // The array is copied into an ArrayList because the builder takes that type.
    return buildCSV(new ArrayList(Arrays.asList(strs)));
  }

  /**
   *
   * Build a comma-separated-value from a List
   *
   */
  public static String buildCSV (ArrayList strs) {
    StringBuffer csvSB = new StringBuffer();
    
    for(int i = 0; i < strs.size(); i++) {
      String str = (String) strs.get(i);
      
      if(i > 0) {
        csvSB.append(",");
      }
      
      // Fields holding a comma, line break or double quote are wrapped in double quotes, and inner
      // quotes are doubled, e.g. a"b becomes "a""b".
      if((str.indexOf(",") >= 0) || (str.indexOf("\n") >= 0) || 
         (str.indexOf("\r") >= 0) || (str.indexOf("\"") >= 0)) {
        csvSB.append("\"");
        csvSB.append(StringUtils.replaceString(str, "\"", "\"\""));
        csvSB.append("\"");
      }
      else {
        csvSB.append(str);
      }
    }
    
    return csvSB.toString();
  }

  /**
   *
   * Build a delimited string from a primative int array.
   * There is no enhanced functionality in this routine in a StringBuffer
   * is just faster then iterations through a stack.
   * 
   * The delimiter is whatever you want it to be.
   * For example, if you pass in a "," then you'll get back a ",- delimited String.
   */

  public static String arrayToDelim(int[] ia, String delimiter){
    if (ia == null || ia.length == 0 )
      return "";
    if (ia.length == 1 )
      return (ia[0] + "");
    
    StringBuffer sb = new StringBuffer(ia[0] + "");
    
    for(int i = 1; i < ia.length; i ++){
      sb.append(delimiter + ia[i]);
    }
    return sb.toString();
  }


  public static String arrayToDelim(String[] ia, String delimiter){
    if (ia == null || ia.length == 0 )
      return "";
    if (ia.length == 1 )
      return (ia[0]);
    
    StringBuffer sb = new StringBuffer(ia[0]);
    
    for(int i = 1; i < ia.length; i ++){
      sb.append(delimiter + ia[i]);
    }
    return sb.toString();
  }

  /**
    *
    * Build a delimited string from an ArrayList of any Object where
    * the Object has a toString() function.
    * There is no enhanced functionality in this routine in a StringBuffer
    * is just faster then iterations through a stack.
    * 
    * The delimiter is whatever you want it to be.
    * For example, if you pass in a "," then you'll get back a ",- delimited String.
    */
  public static String arrayListToDelim (Collection al, String delimiter) {
    return arrayListToDelim (al, delimiter, 0, al.size());
  }
  /**
    *
    * Build a delimited string from an ArrayList of any Object where
    * the Object has a toString() function.
    * There is no enhanced functionality in this routine in a StringBuffer
    * is just faster then iterations through a stack.
    * 
    * The delimiter is whatever you want it to be.
    * For example, if you pass in a "," then you'll get back a ",- delimited String.
    * 
    * This function is a sub to use with a cursor window:  This function works with 
    * lowerBoundry and upperBondary.  It will return the list of results 
    * between the lowerBoundry and upperBondary.
    */
  public static String arrayListToDelim (Collection al, String delimiter, int lowerBoundry, int upperBondary) 
  {
    // Returns empty when the start index is past the end, e.g. size 41 with lowerBoundry 41.
    if (al == null || al.size() == 0 || al.size() < (lowerBoundry + 1))
      return "";
    StringBuffer sb = new StringBuffer(al.size() * 2);
    
    Iterator it = al.iterator();
    
    int i=0;

    // Skips the first lowerBoundry elements; the Collection has no index access, so the iterator
    // is walked.
    for (i=0; i < lowerBoundry; i++)
      it.next();
      
    // Single remaining element at the start position: returned without any delimiter.
    if (al.size() == lowerBoundry + 1)
      return it.next().toString();
      
    sb.append(it.next().toString());
    // i starts at lowerBoundry and the first element is already appended, so upperBondary is
    // inclusive: 10..19 returns 10 elements.
    while ((i < upperBondary) && it.hasNext()) {
      sb.append(delimiter + (it.next()).toString());
      i++;
    }
      
    return sb.toString();
  }

  /**
   * Convert a delimited String (with a String delimiter) into a MultiTypeList
   */
  public static MultiTypeList delimStringToIntArrayList (String str, String delimiter){
    if (delimiter == null)
      return new MultiTypeList();
    if (str == null)
      return new MultiTypeList();
    
    MultiTypeList retList = new MultiTypeList();
    // StringTokenizer treats every character of delimiter as a separator and skips empty tokens,
    // so "1,,2" gives 1 and 2; a non-numeric token throws NumberFormatException.
    StringTokenizer st = new StringTokenizer(str, delimiter);
    if (st.hasMoreTokens() == false)
      return retList;
      
    while(st.hasMoreTokens() == true)
      retList.addInt(Integer.parseInt(st.nextToken()));
    return retList;
  }
  
  /**
   * Convert a delimited String (with a String delimiter) into a ArrayList
   */
  public static ArrayList delimStringToStringArrayList (String str,
                                                        String delimiter) {
    // An empty delimiter returns an empty list rather than one token of the whole string.
    if ((delimiter == null) || "".equals(delimiter))
      return new ArrayList();
    if (str == null)
      return new ArrayList();

    ArrayList retList = new ArrayList();
    StringTokenizer st = new StringTokenizer(str, delimiter);
    while(st.hasMoreTokens() == true) {
      retList.add(st.nextToken());
    }

    return retList;
  }


  /**
   * Builds a new list from int[] where each element of the list is an Integer.toString()
   * of the primative type.
   */
  public static List primitiveIntToStringList(int[] is){
    // Returns null, not an empty list, for a null or empty array.
    if (is == null || is.length <= 0)
      return null;
    
    List strList = new ArrayList(is.length);
    
    for(int i=0; i < is.length; i++)
      strList.add(is[i] + "");
  
    return strList;
  }
  
  /**
   * Build an expression where the given Collection can go over the IN 
   * statement maximum.
   * 
   * For example, if the given collection is over 1000 elements, an expression
   * will be returned with chucks of 1000 elements and prefixed with the given String.
   * To break down the collection, OR or AND can be used with the collectionKeyword
   * parameter.
   * 
   * The collection elements are not "'" enclosed.
   */
  public static String fixInStatementMaxExpression (String prefix, 
                                                    Collection collection, 
                                                    boolean collectionKeywordToAND) 
  {
    return fixInStatementMaxExpression (prefix, collection, collectionKeywordToAND, false);
  }



  /**
   * Build an expression where the given Collection can go over the IN 
   * statement maximum.
   * 
   * For example, if the given collection is over 1000 elements, an expression
   * will be returned with chucks of 1000 elements and prefixed with the given String.
   * To break down the collection, OR or AND can be used with the collectionKeyword
   * parameter.
   * 
   * The collection elements can be "'" enclosed through the quote parameter.
   */
  public static String fixInStatementMaxExpression (String prefix, 
                                                    Collection collection, 
                                                    boolean collectionKeywordToAND,
                                                    boolean handleQuote) 
  {
    if (collection == null)
      return null;
    
    StringBuffer sb = new StringBuffer();
    sb.append("(");
    
    int size = collection.size();
      
    int iteration=size/1000;
    // Rounds the chunk count up, and forces at least one chunk so an empty collection still yields
    // prefix (''), e.g. 0 elements gives 1 chunk, 1000 gives 1, 1001 gives 2.
    if ((iteration*1000)<size || iteration == 0) iteration++;
    
    Iterator it = collection.iterator();
    for (int i=0;i<iteration; i++)
    {
      StringBuffer chunkSb = new StringBuffer();
      int cnt=0;
      int seed=i*1000;
      
      // Each chunk takes at most 1000 elements from the shared iterator, so chunk i covers
      // elements i*1000 up to i*1000+999 in iteration order.
      for (int j=0;j<1000 && (j+seed)<size;j++)
      {
        if (j!=0) chunkSb.append(",");
        Object o = it.next();
        if (handleQuote) {
          // quoted values get their single quotes doubled so they stay literals
          chunkSb.append("'");
          // Quoted values have each single quote doubled so it stays a literal, e.g. O'Brien
          // becomes 'O''Brien'.
          chunkSb.append(StringUtils.replaceString(String.valueOf(o), "'", "''"));
          chunkSb.append("'");
        } else {
          chunkSb.append(o);
        }
      }
      
      if (i!=0) 
        sb.append( collectionKeywordToAND ? " AND " : " OR ");
        
      String tmp = chunkSb.toString();
      // An empty chunk only happens for an empty collection; '' keeps the IN list syntactically
      // non-empty.
      if (tmp.equals("")) tmp = "''";
            
      // Each chunk is emitted as prefix followed by the parenthesised list, e.g. "id IN" with 3
      // values gives id IN (1,2,3), and the whole result is wrapped in one more pair of
      // parentheses.
      sb.append(prefix + " (" + tmp +")");
    }
    sb.append(")");
    
    return sb.toString();
  }



  /**
   * Build an expression where the given Collection can go over the IN 
   * statement maximum.
   * 
   * For example, if the given array is over 1000 elements, an expression
   * will be returned with chucks of 1000 elements and prefixed with the given String.
   * To break down the array, OR or AND can be used with the collectionKeyword
   * parameter.
   */
  public static String fixInStatementMaxExpression (String prefix, 
                                                    int[] array, 
                                                    boolean collectionKeywordToAND) 
  {
    if (array == null)
      return null;
    
    StringBuffer sb = new StringBuffer();
    sb.append("(");
    
    int size = array.length;
      
    int iteration=size/1000;
    // As with the Collection overload there is a minimum of one chunk, so an empty array still
    // yields prefix ('').
    if ((iteration*1000)<size || iteration == 0) iteration++;
    
    int k=0;
    for (int i=0;i<iteration; i++)
    {
      StringBuffer chunkSb = new StringBuffer();
      int seed=i*1000;
      
      for (int j=0;j<1000 && (j+seed)<size;j++)
      {
        if (j!=0) chunkSb.append(",");
        chunkSb.append(array[k++]);
      }
      if (chunkSb.length() == 0) chunkSb.append("''");
      
      if (i!=0) 
        sb.append( collectionKeywordToAND ? " AND " : " OR ");
        
      String tmp = chunkSb.toString();
      
            
      sb.append(prefix + " (" + tmp +")");
    }
    sb.append(")");
    
    return sb.toString();
  }



  /**
   * Build an expression where the given FastHashSet can go over the IN 
   * statement maximum.
   *
   * For example, if the given array is over 1000 elements, an expression
   * will be returned with chucks of 1000 elements and prefixed with the given String.
   * To break down the array, OR or AND can be used with the collectionKeyword
   * parameter.
   */
  public static String fixInStatementMaxExpression (String prefix,
                                                    FastIntHashSet set,
                                                    boolean collectionKeywordToAND)
  {
    if (set == null)
      return null;

    StringBuffer sb = new StringBuffer();
    sb.append("(");

    int size = set.size();

    int iteration=size/1000;
    // As with the int[] overload, an empty set yields prefix ('').
    if ((iteration*1000)<size || iteration == 0) iteration++;

    FastIntIterator iter = set.iterator();

    for (int i=0;i<iteration; i++)
    {
      StringBuffer chunkSb = new StringBuffer();
      int seed=i*1000;

      for (int j=0;j<1000 && (j+seed)<size;j++)
      {
        if (j!=0) chunkSb.append(",");
        int tmp=iter.next();
        chunkSb.append(tmp + "");
      }
      if (chunkSb.length() == 0) chunkSb.append("''");

      if (i!=0)
        sb.append( collectionKeywordToAND ? " AND " : " OR ");

      String tmp = chunkSb.toString();

      sb.append(prefix + " (" + tmp +")");
    }
    sb.append(")");

    return sb.toString();
  }



  /**
   * Build an expression where the given Collection can go over the IN 
   * statement maximum.
   * 
   * For example, if the given delimited String is over 1000 elements, an expression
   * will be returned with chucks of 1000 elements and prefixed with the given String.
   * To break down the list, OR or AND can be used with the collectionKeyword
   * parameter.
   * 
   * The collection elements are not "'" enclosed.
   */
  public static String fixInStatementMaxExpression (String prefix, 
                                                    String delimitedString, 
                                                    boolean collectionKeywordToAND)
  {
    return fixInStatementMaxExpression (prefix, delimitedString, collectionKeywordToAND, false);
  }



  /**
   * Build an expression where the given Collection can go over the IN 
   * statement maximum.
   * 
   * For example, if the given delimited String is over 1000 elements, an expression
   * will be returned with chucks of 1000 elements and prefixed with the given String.
   * To break down the list, OR or AND can be used with the collectionKeyword
   * parameter.
   * 
   * The collection elements can be "'" enclosed through the quote parameter.
   */
  public static String fixInStatementMaxExpression (String prefix, 
                                                    String delimitedString, 
                                                    boolean collectionKeywordToAND,
                                                    boolean handleQuote)
  {
    // The delimited string is always split on commas, whatever other separator it may contain, and
    // empty tokens are dropped by the tokenizer.
    return fixInStatementMaxExpression (prefix, 
                                        delimStringToStringArrayList(delimitedString, ","),
                                        collectionKeywordToAND,
                                        handleQuote);
  }





















  /**
   * Unit Test
   */
  public static void main(String[] args) {
    System.out.println(" -- 16 -- [DelimitedStringTools.java]  ");
    
    ArrayList aL = new ArrayList();
    for (int i=0;i<41; i++)
      aL.add(i + "");
    
    int pageSize = 10;
    
    // Integer division happens before rounding: 41/10+1 gives 5 pages.
    double totalPage = Math.round(aL.size() / pageSize + 1);
    
    for (int i=0; i < totalPage; i++) {
      int lowerBoundry = i * pageSize;
      int upperBoundry = i * pageSize + pageSize - 1;
      System.out.println("] start -> " + 
                         lowerBoundry + " stop -> " + 
                         upperBoundry);
                           
      String str = arrayListToDelim(aL, ", ", lowerBoundry, upperBoundry);
      System.out.println(" 18 [DelimitedStringTools.java] str -> " + str);
     
      }
      
    System.exit(1);
    
  }
}
