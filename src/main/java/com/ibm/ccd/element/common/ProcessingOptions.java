/*
 * Represents a set of processing options as bits in one int, where each single option owns one bit
 * from 1 << 0 to 1 << 19, NONE is 0 and ALL sets those twenty low bits. Instances never change:
 * add and remove build a new instance with OR and AND-NOT, and hasOptions tests whether every bit
 * of its argument is set. A static map ties each option name to its constant, so getOptionForStr
 * can parse a name and toString can list the names of the single options a set contains.
 */
package com.ibm.ccd.element.common;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * This class represents the various options one can pass in to doElement calls.
 */
public class ProcessingOptions
{

  public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  /**
   * Each single option takes a distinct bit, so any combination built with add keeps every member
   * recoverable by hasOptions.
   */
  public static final ProcessingOptions PRE_SCRIPT = new ProcessingOptions(1 << 0);
  public static final ProcessingOptions POST_SCRIPT = new ProcessingOptions(1 << 1);
  public static final ProcessingOptions VALUE_RULES = new ProcessingOptions(1 << 2);
  public static final ProcessingOptions VALIDATION_RULES = new ProcessingOptions(1 << 3);
  public static final ProcessingOptions SEQUENCES = new ProcessingOptions(1 << 4);
  public static final ProcessingOptions DEFAULT_VALUES = new ProcessingOptions(1 << 5);
  public static final ProcessingOptions POSSIBLE_VALUES = new ProcessingOptions(1 << 6);
  public static final ProcessingOptions TYPE_VALIDATION = new ProcessingOptions(1 << 7);
  public static final ProcessingOptions MERGE_WITH_OLD_VERSION = new ProcessingOptions(1 << 8);
  public static final ProcessingOptions MERGE_PROVIDED_ATTRIBUTES_ONLY = new ProcessingOptions(1 << 9);
  public static final ProcessingOptions MIN_MAX_LENGTH = new ProcessingOptions(1 << 10);
  public static final ProcessingOptions MIN_MAX_OCCURANCE = new ProcessingOptions(1 << 11);
  public static final ProcessingOptions PATTERN_VALIDATION = new ProcessingOptions(1 << 12);
  public static final ProcessingOptions UNIQUE_VALIDATION = new ProcessingOptions(1 << 13);
  public static final ProcessingOptions COL_AREA_LOCKS_VALIDATION = new ProcessingOptions(1 << 14);

  public static final ProcessingOptions LOCK_CATEGORIES_FOR_ITEM_SAVE = new ProcessingOptions(1 << 15);
  public static final ProcessingOptions POST_SAVE_SCRIPT = new ProcessingOptions(1 << 16);
  public static final ProcessingOptions ENTRY_BUILD_SCRIPT = new ProcessingOptions(1 << 17);
  public static final ProcessingOptions LOCKING = new ProcessingOptions(1 << 18);
  public static final ProcessingOptions VERSIONING = new ProcessingOptions(1 << 19);

  public static final ProcessingOptions NONE = new ProcessingOptions(0);
  /**
   * (1 << 20) - 1 sets bits 0 through 19 only, so an option given bit 20 or higher would not be
   * part of ALL unless this shift grows with it.
   */
  public static final ProcessingOptions ALL = new ProcessingOptions((1 << 20) - 1);

  public static final String PRE_SCRIPT_STR = "PRE_SCRIPT";
  public static final String POST_SCRIPT_STR = "POST_SCRIPT";
  public static final String VALUE_RULES_STR = "VALUE_RULES";
  public static final String VALIDATION_RULES_STR = "VALIDATION_RULES";
  public static final String SEQUENCES_STR = "SEQUENCES";
  public static final String DEFAULT_VALUES_STR = "DEFAULT_VALUES";
  public static final String POSSIBLE_VALUES_STR = "POSSIBLE_VALUES";
  public static final String TYPE_VALIDATION_STR = "TYPE_VALIDATION";
  public static final String MERGE_WITH_OLD_VERSION_STR = "MERGE_WITH_OLD_VERSION";
  public static final String MERGE_PROVIDED_ATTRIBUTES_ONLY_STR = "MERGE_PROVIDED_ATTRIBUTES_ONLY";
  public static final String MIN_MAX_LENGTH_STR = "MIN_MAX_LENGTH";
  public static final String MIN_MAX_OCCURANCE_STR = "MIN_MAX_OCCURANCE";
  public static final String PATTERN_VALIDATION_STR = "PATTERN_VALIDATION";
  public static final String UNIQUE_VALIDATION_STR = "UNIQUE_VALIDATION";
  public static final String COL_AREA_LOCKS_VALIDATION_STR = "COL_AREA_LOCKS_VALIDATION";
  public static final String LOCK_CATEGORIES_FOR_ITEM_SAVE_STR = "LOCK_CATEGORIES_FOR_ITEM_SAVE";
  public static final String POST_SAVE_SCRIPT_STR = "POST_SAVE_SCRIPT";
  public static final String ENTRY_BUILD_SCRIPT_STR = "ENTRY_BUILD_SCRIPT";
  public static final String LOCKING_STR = "LOCKING";
  public static final String VERSIONING_STR = "VERSIONING";

  public static final String NONE_STR = "NONE";
  public static final String ALL_STR = "ALL";

  /**
   * Declared after every constant, so by the time the static block below runs all the values it
   * stores are already built and non-null.
   */
  private static final Map strToOpts = new HashMap();
  static
  {
    strToOpts.put(PRE_SCRIPT_STR, PRE_SCRIPT);
    strToOpts.put(POST_SCRIPT_STR, POST_SCRIPT);
    strToOpts.put(VALUE_RULES_STR, VALUE_RULES);
    strToOpts.put(VALIDATION_RULES_STR, VALIDATION_RULES);
    strToOpts.put(SEQUENCES_STR, SEQUENCES);
    strToOpts.put(DEFAULT_VALUES_STR, DEFAULT_VALUES);
    strToOpts.put(POSSIBLE_VALUES_STR, POSSIBLE_VALUES);
    strToOpts.put(TYPE_VALIDATION_STR, TYPE_VALIDATION);
    strToOpts.put(MERGE_WITH_OLD_VERSION_STR, MERGE_WITH_OLD_VERSION);
    strToOpts.put(MERGE_PROVIDED_ATTRIBUTES_ONLY_STR, MERGE_PROVIDED_ATTRIBUTES_ONLY);
    strToOpts.put(MIN_MAX_LENGTH_STR, MIN_MAX_LENGTH);
    strToOpts.put(MIN_MAX_OCCURANCE_STR, MIN_MAX_OCCURANCE);
    strToOpts.put(PATTERN_VALIDATION_STR, PATTERN_VALIDATION);
    strToOpts.put(UNIQUE_VALIDATION_STR, UNIQUE_VALIDATION);
    strToOpts.put(COL_AREA_LOCKS_VALIDATION_STR, COL_AREA_LOCKS_VALIDATION);
    strToOpts.put(LOCK_CATEGORIES_FOR_ITEM_SAVE_STR, LOCK_CATEGORIES_FOR_ITEM_SAVE);
    strToOpts.put(POST_SAVE_SCRIPT_STR, POST_SAVE_SCRIPT);
    strToOpts.put(ENTRY_BUILD_SCRIPT_STR, ENTRY_BUILD_SCRIPT);
    strToOpts.put(LOCKING_STR, LOCKING);
    strToOpts.put(VERSIONING_STR, VERSIONING);

    strToOpts.put(NONE_STR, NONE);
    strToOpts.put(ALL_STR, ALL);
  }

  /**
   * Bit mask of the options in this set; hashCode and equals read only this value.
   */
  private int m_val;

  /**
   * Private, so the only instances are the constants above and the results of add and remove.
   */
  private ProcessingOptions(int val)
  {
    m_val = val;
  }

  /**
   * Returns true if these options contain every option set in opts.
   */
  public boolean hasOptions(ProcessingOptions opts)
  {
    if (opts == null) throw new IllegalArgumentException("opts can't be null");
    // Subset test: with m_val 0b101 and opts PRE_SCRIPT (0b1), 0b101 & 0b1 is 0b1, so true; opts
    // NONE gives 0 == 0, so any set has NONE.
    return ((m_val & opts.m_val) == opts.m_val);
  }

  public ProcessingOptions add(ProcessingOptions opts)
  {
    if (opts == null) throw new IllegalArgumentException("opts can't be null");
    // Returns a new instance and leaves this one as it was, so combined sets must be compared with
    // equals rather than ==.
    return new ProcessingOptions(m_val | opts.m_val);
  }

  public ProcessingOptions remove(ProcessingOptions opts)
  {
    if (opts == null) throw new IllegalArgumentException("opts can't be null");
    // Clears the bits of opts; ALL.remove(PRE_SCRIPT) gives 0xFFFFE, and removing bits that are
    // not set changes nothing.
    return new ProcessingOptions(m_val & ~(opts.m_val));
  }

  public boolean equals(Object o)
  {
    // Also returns false for null, since instanceof is false for null.
    if (!(o instanceof ProcessingOptions)) return false;
    ProcessingOptions other = (ProcessingOptions)o;
    return other.m_val == m_val;
  }

  /**
   * Equal bit masks give equal hash codes, which keeps this consistent with equals.
   */
  public int hashCode() { return m_val; }

  public String toString()
  {
    return toStringHelper(this);
  }

  public static ProcessingOptions getOptionForStr(String optStr)
  {
    if (optStr == null) throw new IllegalArgumentException("optStr can't be null");
    // The lookup matches case exactly and returns null for a name that is not in the map.
    return (ProcessingOptions)strToOpts.get(optStr);
  }

  private static String toStringHelper(ProcessingOptions opts)
  {
    StringBuffer buff = new StringBuffer("[");
    boolean isFirst = true;
    // HashMap iteration order is unspecified, so the names may come out in any order, not in bit
    // order.
    for (Iterator i = strToOpts.entrySet().iterator(); i.hasNext();)
    {
      Map.Entry e = (Map.Entry)i.next();
      ProcessingOptions checkOpt = (ProcessingOptions)e.getValue();
      // NONE is skipped because every set contains it, and ALL because it would print alongside
      // the single options; the identity check works because the map holds these very instances.
      if (checkOpt == ALL || checkOpt == NONE) continue;

      // For a set with bits 0b11 this appends PRE_SCRIPT and POST_SCRIPT; NONE appends nothing and
      // prints "[]".
      if (opts.hasOptions(checkOpt))
      {
        String s = (String)e.getKey();
        // The separator goes before every name but the first, so there is no trailing comma.
        if (isFirst)
        {
          isFirst = false;
        }
        else
        {
          buff.append(", ");
        }
        buff.append(s);
      }
    }
    buff.append("]");
    return buff.toString();
  }
}
