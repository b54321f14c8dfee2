package common.util;

import common.logger.Logger;

import java.io.CharArrayWriter;
import java.io.PrintWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.regexp.RE;

/** A bunch of String utility methods */

public class StringUtils {

    public static final String copyright = "Licensed Material - Property of Northwind Software , 5724-I68. "
        + "(C) Copyright Northwind Software 2000, 2004 - All Rights Reserved. US Government Users "
        + "Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule "
        + "Contract with Northwind Software.";

    public static final char PATH_OCCURANCE_DELIM = '#';
    public static final char PATH_NODE_DELIM = '/';
    public static final char DEFAULT_SQL_ESCAPE_CHAR = '\\';
    public static final boolean USE_CRLF_LINES = true;

    /**
     * A direct map from a key to a arrayList of strings - an "arrayListMap" -
     * this routine will turn it into a map of the strings contained in the arrayLists
     * to the list of keys.
     */
    public static final HashMap reverseHashMapOfArrayList (HashMap hmSrc)
    {
        if (null == hmSrc) return null;
        ArrayList alVals;
        ArrayList alKeys;
        String sKey;
        String sVal;
        HashMap hmDst = new HashMap ();

        for (Iterator it = hmSrc.keySet().iterator(); it.hasNext();)
        {
            sKey = (String)it.next();
            alVals = (ArrayList)hmSrc.get(sKey);
            for (int i = 0; i < alVals.size(); i++)
            {
                sVal = (String)alVals.get(i);
                alKeys = (ArrayList)hmDst.get(sVal);
                if (null == alKeys)
                {
                    alKeys = new ArrayList();
                    hmDst.put(sVal, alKeys);
                }
                // A key listed twice under one value is added twice.
                alKeys.add(sKey);
            }
        }

        return hmDst;
    } // end of reverseHashMapOfArrayList ()


    public static final HashMap convertArrayListToHashMap (ArrayList al)
    {
        HashMap hm = new HashMap(al.size());
        Object o;
        for (int i = 0; i < al.size(); i++)
        {
            o = al.get(i);
            // Keys are the index as a string: "0", "1", and so on.
            hm.put("" + i, o);
        }
        return hm;
    } // end of convertArrayListToHashMap ()


    /** Increments the values to a hashMap of a) accepts incremental value,
     * b) if there is no entry for the passed sKey, it creates one with a
     * value of 0 and then does the increment by iIncr.
     */
    public static final HashMap forceIncrementInHm (HashMap hm, String sKey, int iIncr)
    {
        if (null == hm) return null;
        HashMap hmSomething = hm;
        Integer oInt = (Integer)hmSomething.get (sKey);
        if (null == oInt)
            oInt = new Integer (0);
        // The stored value is replaced with a new Integer; a missing key starts from 0.
        hmSomething.put (sKey, new Integer(oInt.intValue() + iIncr));
        return hmSomething;
    } // end of forceIncrementInHm ()


    /** Delegates to DelimitedStringTools.delimStringToStringArrayList ().
     */
    public static final ArrayList deserialize (String s, String delim)
    {
        return DelimitedStringTools.delimStringToStringArrayList (s, delim);
    } // end of deserialize ()

    /** Delegates to DelimitedStringTools.arrayListToDelim ().
     */
    public static final String serialize (Collection al, String delim)
    {
        return DelimitedStringTools.arrayListToDelim (al, delim);
    }


    public static final boolean isEmpty (String s)
    {
        return s == null || s.length() == 0;
    } // end of isEmpty ()


    /** True if sCheckMe has no lowercase characters.
     * NOTE - this check of course does not check an extension and so it's up
     *   to the user to verify the file extension accordingly.
     */
    public static final boolean isUpperCase (String sCheckMe)
    {
        boolean bIsUpperCase = true;
        // An empty string passes, and chars that are not letters are ignored.
        for (int i = 0; i < sCheckMe.length(); i++)
        {
            if (Character.isLowerCase (sCheckMe.charAt(i)))
            {
                bIsUpperCase = false;
                break;
            }
        }
        return bIsUpperCase;
    } // end of isUpperCase ()

    /** True if sCheckMe has no uppercase characters.
     * NOTE - this check of course does not check an extension and so it's up
     *   to the user to verify the file extension accordingly.
     */
    public static final boolean isLowerCase (String sCheckMe)
    {
        boolean bIsLowerCase = true;
        // An empty string passes, and chars that are not letters are ignored.
        for (int i = 0; i < sCheckMe.length(); i++)
        {
            if (Character.isUpperCase (sCheckMe.charAt(i)))
            {
                bIsLowerCase = false;
                break;
            }
        }
        return bIsLowerCase;
    } // end of isLowerCase ()

    /**
     * Zero gives sWord and any other count gives the digits.
     */
    public static final String someOrNone (int i, String sWord)
    {
        if (0 == i)
            return sWord;
        else
            return "" + i;
    }

    public static final String oneOrMore (int i, String sWord)
    {
        // 0 gives "No words", 1 gives "1 word", and any other value including negatives uses the
        // plural.
        if (0 == i)
            return "No " + sWord + "s";
        else if (1 == i)
            return i + " " + sWord;
        else
            return i + " " + sWord + "s";

    }

    public static final String escapeTop (String s)
    {
        return replaceString (s, Const.TOP, "${TOP}");
    } // end of escapeTop


    /**
     * split string into strings based on delm
     */
    public static final List split (String s, String delm)
    {
        List split = new ArrayList ();
        // delm is a set of delimiter chars, not a sequence: "a,;b" with ",;" splits on both ','
        // and ';'.
        StringTokenizer st = new StringTokenizer (s, delm);
        while (st.hasMoreTokens ())
            split.add (st.nextToken ());
        // StringTokenizer drops empty tokens, so a trailing delimiter would otherwise leave no
        // trace; in that case an empty string is added as an extra last element.
        if (s.endsWith (delm))
        {
            split.add ("");
        }
        return split;
    } // end of split


    /**
     * split string into strings based on delm
     */
    public static final List split (String s, char delm)
    {
        return split (s, delm + "");
    } // end of split


    public static final List endWithDelimSplit (String s, String delm)
    {
        List split = new ArrayList ();
        // Same tokenizing as split without the trailing-delimiter element; empty fields are
        // dropped.
        StringTokenizer st = new StringTokenizer (s, delm);
        while (st.hasMoreTokens ())
            split.add (st.nextToken ());
        return split;
    } // end of endWithDelimSplit

    /** Appends "<br>" after every interval characters of s.
     * Returns s unchanged if it is shorter than interval.
     */
    public static final String breakString (String s, int interval)
    {
        String result = "";

        // A string exactly interval long still goes through the loop and ends with "<br>".
        if (s.length() >= interval)
        {
            // Each chunk is interval chars long, the last one may be shorter, and each is followed
            // by "<br>": "abcde" with 2 gives "ab<br>cd<br>e<br>".
            for (int x = 0; x < s.length(); x += interval)
            {
                String tr = result;
                // substring is clamped at s.length() so the last chunk cannot overrun.
                if ( (x + interval) < s.length() )
                    tr += s.substring (x, x + interval);
                else
                    tr += s.substring (x, s.length());
                result = tr + "<br>";
            }
        }
        else
        {
            result = s;
        }

        return result;
    } // end of breakString


    /** padding string. see javadoc in padRight and padLeft */
    public static final String padString (String s, int capacity, char padChar, boolean appendPad)
    {
        StringBuffer buff = new StringBuffer (capacity);
        int len = s.length();
        // padLen is negative when s is longer than capacity; the guard below then adds no padding
        // and s is returned whole, not truncated.
        int padLen = capacity - len;

        // When appendPad is true s comes first and the padding follows on the right; otherwise the
        // padding comes first.
        if (appendPad)
            buff.append (s);

        if (len < capacity)
        {
            for (int i = 0; i < padLen; i++)
                buff.append (padChar);
        }

        if (false == appendPad)
            buff.append (s);

        return buff.toString();
    } // end of padString (...)


    /** pad s so that if gives capacity length using padChar. append the string on the
     * right
     *
     * @param s the string to pad
     * @param capacity how long you want the result to be
     * @param padChar the char use to pad s with
     */
    public static final String padRight (String s, int capacity, char padChar)
    {
        return padString (s, capacity, padChar, true);
    } // end of padRight (...)


    /** pad s so that if gives capacity length using padChar. append the string on the
     * left
     *
     * @param s the string to pad
     * @param capacity how long you want the result to be
     * @param padChar the char use to pad s with
     */
    public static final String padLeft (String s, int capacity, char padChar)
    {
        return padString (s, capacity, padChar, false);
    } // end of padLeft (...)


    /** A routine that recurses to look for a string  with wildcards
     *  and replace the matching string with a target or nowt.
     * Returns -1 if there was no match, else the position just past the match.
     * @see #replaceStringWithWildcard
     */
    private static int returnLastMatch (String sToSearch, String sReplaceMe, int iPositionScheckingAt)
    {
        // An exhausted pattern means every char matched; the position now points just past the
        // match.
        if (0 == sReplaceMe.length()) return iPositionScheckingAt;
        // Input ran out before the pattern did, so a match cannot finish at this start position.
        if (0 == sToSearch.length()) return -1;
        // '?' matches any single char, but never an empty one, so "s?" cannot match a trailing
        // "s".
        if (   ('?' == sReplaceMe.charAt (0))
            || (sToSearch.charAt (0) == sReplaceMe.charAt (0)))
        {
            return returnLastMatch (sToSearch.substring (1), sReplaceMe.substring (1), iPositionScheckingAt + 1);
        }
        return -1;
    } // end of returnLastMatch ()


    /**
     * replaces sTarget with sReplacement across s allowing a wildcard
     * character, "?", which will match any one character.
     */
    public static final String replaceStringWithWildcard (String s, String sTarget, String sReplacement)
    {
        if (sReplacement == null) sReplacement = "";
        // An equal target and replacement would leave s unchanged anyway, so it is returned
        // straight away.
        if (sTarget == null || "".equals (sTarget) || sTarget.equals (sReplacement)) return s;
        // Targets without '?' go to the faster indexOf-based replacement.
        if (sTarget.indexOf ("?") == -1) return replaceString (s, sTarget, sReplacement);

        // A null input becomes "", and whitespace is trimmed here before matching, unlike in
        // replaceString.
        String sRealInput = checkString (s);
        StringBuffer result = new StringBuffer ();
        for (int i = 0; i < sRealInput.length();)
        {
            // returnLastMatch gets the absolute index i, so a match hands back the absolute
            // position just past it, and i can jump straight there.
            int iLastSkip = returnLastMatch (sRealInput.substring (i), sTarget, i);
            // With no match at i, one char is copied and matching resumes at i+1, so overlapping
            // candidates are still tried.
            if (-1 == iLastSkip)
            {
                result.append(sRealInput.charAt(i));
                i++;
            }
            else
            {
                result.append (sReplacement);
                i = iLastSkip;
            }
        }
        return result.toString();
    } // end of replaceStringWithWildcard ()


    /**
     * replaces sTarget with sReplacement across s
     */
    public static final String replaceString (String s, String sTarget, String sReplacement)
    {
        if (sReplacement == null) sReplacement = "";
        if (sTarget == null || "".equals (sTarget) || sTarget.equals (sReplacement)) return s;
        // Returns "" for null s only after the target checks, so a null s with a null target is
        // returned as null.
        if (s == null || "".equals (s)) return "";

        StringBuffer result = new StringBuffer ();
        int startIndex = 0;
        int foundTargetAt = s.indexOf (sTarget);

        // With no occurrence the original instance is returned and no new string is built.
        if (foundTargetAt < 0) return s;

        do
        {
            result.append(s.substring (startIndex, foundTargetAt));
            result.append (sReplacement);
            // Searching resumes after the whole match, so matches do not overlap: "aaaa" with
            // target "aa" is replaced twice, not three times.
            startIndex = foundTargetAt + sTarget.length();
            foundTargetAt = s.indexOf (sTarget, startIndex);
        } while (foundTargetAt >= 0);

        // Appends whatever follows the last match, or "" when the match ends the string.
        result.append(s.substring(startIndex));

        return result.toString();

    } // end of replaceString


    /** A method to return the xpath like representation of a path with the occurence
     * markers removed
     */
    public static final String getNodePathFromPathWithOccurences (String s)
    {
        String sResult = s;
        // Paths without '#' come back unchanged as the same instance.
        if (s.indexOf(PATH_OCCURANCE_DELIM) < 0)
            return sResult;

        int iStart = 0;
        int iEnd;
        StringBuffer result = new StringBuffer (s.length());

        // iStart becomes -1 when no '/' follows a '#', which ends the loop and drops the trailing
        // occurrence number.
        while (iStart >= 0)
        {
            iEnd = s.indexOf (PATH_OCCURANCE_DELIM, iStart);
            if (iEnd < 0)
            {
                result.append (s.substring (iStart));
                break;
            }
            // Keeps text up to the '#'; the next segment starts at the '/', so that delimiter is
            // kept.
            result.append (s.substring (iStart, iEnd));
            // skip the occurence number up to the next node
            iStart = s.indexOf (PATH_NODE_DELIM, iEnd);
        }
        sResult = result.toString();

        return sResult;
    } // end of getNodePathFromPathWithOccurences


    /**
     * counts the occurences of sTarget in s
     */
    public static final int countOccurences (String s, String sTarget)
    {
        int result = 0;

        // An empty target would match at every index, so it counts as zero.
        if (sTarget == null || "".equals (sTarget))
            return result;

        // A null s becomes "", and whitespace is trimmed before counting.
        String sRealInput = checkString (s);

        int startIndex = 0;
        int foundTargetAt = sRealInput.indexOf (sTarget);

        if (foundTargetAt < 0)
            return result;

        do
        {
            result++;
            // Counting resumes after the full match, so matches never overlap: "aaa" counts "aa"
            // once.
            startIndex = foundTargetAt + sTarget.length();
            foundTargetAt = sRealInput.indexOf (sTarget, startIndex);
        } while (foundTargetAt >= 0);

        return result;

    } // end of countOccurences


    public static final String getRootNameFromPath (String sPath, String sDelimiter)
    {
        int iIndex = sPath.indexOf(sDelimiter);
        // A missing delimiter, or one only at the last position, gives "".
        if (iIndex == -1 || iIndex == sPath.length() - 1)
            return "";

        return sPath.substring (0, iIndex);

    } // end of getRootNameFromPath ()


    public static final String getRidOfRootNameInPath (String sPath, String sDelimiter)
    {
        int iIndex = sPath.indexOf(sDelimiter);
        // "hello/" and "hello" both give ""; "hello/world" gives "world".
        if (iIndex == -1 || iIndex == sPath.length() - 1)
            return "";

        return sPath.substring (iIndex + 1);

    } // end of getRidOfRootNameInPath ()


    /**
     * truncates a string to a given length
     */
    public static final String truncate (String s, int len)
    {
        // A len equal to the length goes to substring and returns the full string; a negative len
        // throws.
        if (len > s.length()) return s;
        return s.substring (0, len);
    } // end of truncate


    public static final String capitalizeFirst (String sIn)
    {
        if (null == sIn || sIn.length() == 0)
            return sIn;
        else if (sIn.length() == 1)
            return sIn.toUpperCase();
        else
            return Character.toUpperCase(sIn.charAt(0)) + sIn.substring(1);
    }


    /** convert a string to title case
     *  example : <br>
     *    "hello jsp world" is converted to "Hello Jsp World" <br>
     *    "LESS JOY MORE KEY" is converted to "Less Joy More Key"
     */
    public static final String toTitleCase (String s)
    {
        String main = s.toLowerCase();
        int size = main.length();
        StringBuffer result = new StringBuffer (size);
        // True at the start and after each non-letter, so the next letter is title-cased; digits
        // also reset it.
        boolean saw = true;

        for (int i =0; i < size; i++)
        {
            char c = main.charAt (i);

            if (Character.isLetter (c) && saw)
            {
                result.append (Character.toTitleCase (c));
                saw = false;
            }
            else
            {
                result.append (c);
                if (!Character.isLetter (c))
                    saw = true;
            }
        }

        return result.toString();
    } // end of toTitleCase



    /** A method to convert a string named like "aNewObject" -> "a_new_object"
     */
    public static final String toUnderscore(String s)
    {
        StringBuffer resultStr = new StringBuffer();
        char[] sa = s.toCharArray();
        for (int i = 0; i < sa.length; i++)
        {
            char c = sa[i];
            // The first char is lowercased with no underscore, so "AaaBbb" gives "aaa_bbb".
            if (Character.isUpperCase (c) && (i != 0))
            {
                resultStr.append('_');
            }
            resultStr.append (Character.toLowerCase (c));
        }
        return resultStr.toString();
    } // end of toUnderscore ()


    /**
     * convert s_like_this to SLikeThis.
     */
    public static final String toCamel (String s, boolean beginWithUpper)
    {
        StringBuffer result = new StringBuffer ();

        boolean upperNext = beginWithUpper;
        char[] chars = s.toCharArray ();
        for (int i = 0; i < chars.length; i++)
        {
            char c = chars [i];

            // Underscores are dropped and the next char is uppercased; other chars are lowercased,
            // so "AAA" gives "aaa".
            if (c == '_')
            {
                upperNext = true;
            }
            else
            {
                c = upperNext ? Character.toUpperCase (c) : Character.toLowerCase (c);
                result.append (c);
                upperNext = false;
            }
        }

        return result.toString ();
    } // end of toCamel


    /**
     * check s for chars that are invalid in file names
     */
    public static final boolean checkValidChars (String s)
    {
        // The Java literal holds one backslash twice; the repeat does no harm.
        char[] invalids = "[]{}:\\\\/\"'#@<>,*|".toCharArray();
        return checkValidChars (s, invalids);
    } // end of checkValidChars


    /**
     * @param invalids a string interperated as a list of invalid chars.
     */
    public static final boolean checkValidChars (String s, String invalids)
    {
        return checkValidChars (s, invalids.toCharArray());
    } // end of checkValidChars


    /**
     * @param invalids a char[] of the set of invalid chars
     */
    public static final boolean checkValidChars (String s, char[] invalids)
    {
        if (s == null || invalids == null)
            return false;

        char[] target = s.toCharArray();

        for (int i = 0; i < target.length; i++)
        {
            char c = target[i];
            for (int jj = 0; jj < invalids.length; jj++)
            {
                if (c == invalids[jj])
                    return false;
            }
        }
        return true;
    } // end of checkValidChars


    public static final String replaceCharWithStr (String s, char found, String rep)
    {
        StringBuffer buff = new StringBuffer (s.length());
        for (int j = 0; j < s.length(); j ++)
        {
           if (s.charAt (j) == found)
           {
               buff.append (rep);
           }
           else
           {
               buff.append (s.charAt(j));
           }

        }
        return buff.toString();
    } // end of replaceCharWithStr


    /*
     * takes a string and returns the ascii representation
     * by stripping out non ascii chars.
     */
    public static final String stripOutNonAscii (String s)
    {
        String tmp = (s == null ? "" : s);
        char c;
        StringBuffer buff = new StringBuffer (tmp.length ());
        for (int i = 0; i < tmp.length(); i++)
        {
            c = tmp.charAt (i);
            // Keeps only chars 0-127 and drops everything above, with nothing put in their place.
            if (c < 128) buff.append (c);
        }
        return buff.toString ();
    } // end of stripOutNonAscii ()


    /** Another version of oneLiner ()
     */
    public static final String oneLiner (String s)
    {
        return oneLiner (s, "_%_");
    } // end of oneLiner ()


    /** Joins the non-empty lines of s with sReplaceMe so that you can have
     * a multi-line string on one line.
     */
    public static final String oneLiner (String s, String sReplaceMe)
    {
        StringBuffer oResult = new StringBuffer (s.length());
        // Empty lines disappear because StringTokenizer drops empty tokens; "\r" stays in place
        // and each line is trimmed.
        StringTokenizer st = new StringTokenizer (s, "\n");
        boolean bFirst = true;
        while (st.hasMoreElements())
        {
            if (true == bFirst) bFirst = false;
            else
            {
                oResult.append(sReplaceMe);
            }
            // A line made only of whitespace turns into "" but still adds a separator.
            oResult.append(checkString (st.nextToken(), ""));
        }
        return oResult.toString();
    } // end of oneLiner ()

    /** Removes returns at the end of s
     */
    public static final String removeTrailingReturns (String s)
    {
        // A null input is handled as "", and the value is trimmed first.
        String oResult = checkString (s, "");
        int i = oResult.length();

        while ((i > 0) && ('\n' == oResult.charAt(i - 1)) ) i--;
        if (i != oResult.length())
            oResult = oResult.substring(0, i);

        return oResult;
    } // end of removeTrailingReturns ()


    /**
     * is s normal, that is alphanumeric(may begin with a number) and underscore only.
     */
    public static final boolean stringIsNormal (String s)
    {
        // The first char must be a letter or digit, so "_world" fails while "1world" passes.
        if (s.length() > 0 && !Character.isLetterOrDigit (s.charAt (0)))
            return false;

        // check text
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt (i);
            // Character.isLetterOrDigit also accepts non-ASCII letters and digits.
            if (!Character.isLetterOrDigit (c) && c != '_')
                return false;
        }
        return true;
    } // end of stringIsNormal


    /** converts a string into cst style. ie lowercase goes to uppercase and spaces go to '_'
     */
    public static final String toCstStyleString (String s)
    {
        // Only spaces become '_'; tabs and other whitespace inside the text are kept.
        return s.trim().replace (' ','_').toUpperCase();
    } // end of toCstStyleString


    /** escape single-quotes (by doubling them) for an exact match in an SQL statement.
     * Use escapeSqlLike(sInput) if the string is expected to be used in an "LIKE"
     * SQL statement.
     */
    public static final String escapeSqlExact (String s)
    {
        int l = s.length();
        StringBuffer result = new StringBuffer(l);
        char c;
        for (int ii = 0; ii < l; ii++)
        {
            c = s.charAt (ii);
            // Each single quote is written twice: "it's" gives "it''s".
            if ('\'' == c)
            {
                result.append(c);
            }
            result.append (c);
        }

        return result.toString ();
    } // end of escapeSqlExact ()


    /** Handy pass through.
     */
    public static final String escapeSqlLike (String s)
    {
        return escapeSqlLike (s, DEFAULT_SQL_ESCAPE_CHAR);
    } // end of escapeSqlLike ()


    /** doubles single-quotes and escapes the escape character, '_' and '%'.
     * This escaped string is good for if the string is
     * expected to be used in an "LIKE" SQL statement.  Use escapeSqlExact(sInput)
     * if the string is expected to be compared exactly.
     *
     * @see #escapeSqlExact (String)
     * @see #DEFAULT_SQL_ESCAPE_CHAR
     */
    public static final String escapeSqlLike (String s, char escapeChar)
    {
        int len = s.length ();
        StringBuffer result = new StringBuffer (len);
        for (int ii = 0; ii < len; ii++)
        {
            char c = s.charAt (ii);
            // Quotes are doubled and not escaped with escapeChar; the escape char itself is
            // doubled, e.g. "a_b" gives "a\_b".
            if ('\'' == c)
            {
                result.append(c);
            }
            else if ('_' == c || '%' == c || escapeChar == c)
            {
                result.append (escapeChar);
            }
            result.append (c);
        }

        return result.toString ();
    } // end of escapeSqlLike


    /**
     * escape a string that is being used in an sql search; '*' becomes the '%' wildcard.
     * @param upper converts the return string to all uppercase first
     */
    public static final String escapeSqlSearch (String s, boolean upper)
    {
        if (s != null)
        {
            if (upper)
            {
                // Uppercasing happens before escaping so the added escape chars are not affected.
                s = toSqlUpperCase (s);
            }
            // Escaping happens before '*' is turned into '%', so the wildcard '%' added here is
            // not escaped itself.
            s = escapeSqlLike (s).trim ().replace ('*', '%');
            return s;
        }
        return null;
    } // end of escapeSqlSearch ()


    /**
     * uppercases s; if that changes the length, each char is uppercased on its own
     * so the result keeps the length of s.
     */
    public static final String toSqlUpperCase (String s)
    {
        String sres = null;
        if (s != null)
        {
            int l = s.length ();
            char[] ca;
            sres = s.toUpperCase ();
            // Some chars uppercase into more than one char (e.g. 'ß' to "SS"); the per-char path
            // keeps the length the same, at the cost of leaving such chars unchanged.
            if (l != sres.length ())
            {
                ca = new char[l];
                s.getChars (0, l, ca, 0);
                StringBuffer result = new StringBuffer (l);
                for (int ii = 0; ii < l; ii++)
                {
                    result.append (Character.toUpperCase (ca[ii]));
                }
                sres = result.toString ();
            }
        }
        return sres;
    } // end of toSqlUpperCase


    /**
     * escape a string that is being used in an sql search.
     */
    public static final String escapeSqlSearch (String s)
    {
        return escapeSqlSearch (s, true);
    } // end of escapeSqlSearch



    /**
     * checks to see if all the characters in s are normal, [A-Z0-9_] (uppercase alphanumeric plus _ - underbar).
     */
    public static final boolean checkCstStyleString (String s)
    {
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt (i);

            // Accepts only ASCII 'A'-'Z' (65-90), '0'-'9' (48-57) and '_' (95); lowercase or
            // non-ASCII letters fail.
            if ((c > 90 || c < 65) && (c > 57 || c < 48) && c != 95)
            {
                return false;
            }
        }
        return true;
    } // end of checkCstStyleString


    /**
     * escapes double quotes in a string that will be used as a java string
     */
    public static final String escapeStringCst (String s)
    {
        StringBuffer result = new StringBuffer (s.length ());
        char c;

        for (int i = 0; i < s.length(); i++)
        {
            c = s.charAt (i);
            if (c == 34)
                result.append ("\\\"");
            else
                result.append (c);
        }

        return result.toString();
    } // end of escapeStringCst



    /**
     * replaces each run of whitespace in s with an underscore.
     */
    public static final String removeSpaces (String s)
    {
        StringTokenizer st = new StringTokenizer (s);

        // A single token returns s unchanged, including any leading or trailing whitespace.
        if (st.countTokens() > 1)
        {
            StringBuffer buff = new StringBuffer ("");
            buff.append (st.nextToken());

            while (st.hasMoreTokens())
            {
                buff.append ("_" + st.nextToken());
            }
            return buff.toString();
        }

        return s;
    } // end of removeSpaces


    /**
     * removes all spaces in a string.
     */
    public static final String stripSpaces (String s)
    {
        if (s == null) return null;
        StringBuffer buff = new StringBuffer ();

        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt (i);
            if (c != ' ')
                buff.append (c);
        }

        return buff.toString();
    } // end of stripSpaces


    /**
     * converts \r\n to \n.
     */
    public static final String normalizeCarriageReturnsAndLineFeeds (String s)
    {
        return normalizeCarriageReturnsAndLineFeeds (s, false);
    } // end of normalizeCarriageReturnsAndLineFeeds


    /**
     * removes carriage returns; if useCRLF, line feeds are then written as the
     * escaped text "\r\n".
     */
    public static final String normalizeCarriageReturnsAndLineFeeds (String s,
                                                                     boolean useCRLF)
    {
        String newString = s;
        if (useCRLF)
        {
            newString = replaceString (s, "\r", "");  // get rid of any existing
            // The written text is the escaped "\r\n", not real CR LF characters.
            newString = replaceString (newString, "\n", "\\r\\n");  // add the proper
        }
        else
        {
            newString = replaceString (s, "\r", "");
        }
        return newString;
    } // endl of normalizeCarriageReturnsAndLineFeeds


    /**
     * Remove carriage returns and line feeds, and replace with a space.
     */
    public static final String removeCarriageReturnsAndLineFeeds (String s)
    {
        // Each char becomes one space, so CRLF turns into two spaces.
        s = s.replace ('\r', ' ');
        s = s.replace ('\n', ' ');
        return s;
    } // end of removeCarriageReturnsAndLineFeeds ()


    public static final String removeHTML (String htmlString)
    {
        char [] sArray = htmlString.toCharArray ();
        // The output can never be longer than the input, so a buffer of the same length is enough.
        char [] buffer = new char[sArray.length];
        int iPosition = 0;
        boolean bTag = false;
        for (int i = 0; i < sArray.length; i++)
        {
            // Chars from '<' through the next '>' are dropped, including the brackets; a '>'
            // outside a tag is kept.
            if ('<' == sArray [i]) bTag = true;
            if (false == bTag)
            {
                buffer[iPosition] = sArray [i];
                iPosition++;
            }
            if ('>' == sArray [i]) bTag = false;
        }
        return (new String (buffer, 0, iPosition));
    } // end of removeHTML


    public static final String removeAnchors (String htmlString)
    {
        String revString = htmlString;
        try {
            // "<a .*?>" is non-greedy with single-line matching, so a tag that spans line breaks
            // ends at its first '>'.
            RE reA = new RE ( "<a .*?>" ,RE.MATCH_CASEINDEPENDENT | RE.MATCH_SINGLELINE);
            revString = reA.subst ( revString , "");
            reA = new RE ( "</a>" ,RE.MATCH_CASEINDEPENDENT | RE.MATCH_SINGLELINE);
            revString = reA.subst ( revString , "");
        } catch (Exception e) {
            // couldnt remove the html anchor tags, return original string
            revString = htmlString;
        }
        return revString;
    } // end of removeAnchors

    /**
     * Turns a doubled delim into a single delim and delim followed by
     * altEscape into altEscape; any other altEscape is replaced by altReplace.
     * Returns "" if type is null or empty.
     */

    public static final String escapeDelimiter (String type, String delim, String altEscape, String altReplace)
    {
        if (type == null || "".equals(type)) return "";
        StringBuffer buff = new StringBuffer ();
        // delim is assumed to be one char, since a match advances j by two in total.
        for (int j = 0; j < type.length(); j ++)
        {
           // A doubled delim becomes one delim; j++ and the loop's own increment skip both chars.
           if (type.startsWith (""+delim+delim,j))
           {
               j++;
               buff.append (delim);
           }
           else if (type.startsWith (""+delim+altEscape, j))
           {
               j++;
               buff.append (altEscape);
           }
           else if (type.startsWith (""+altEscape, j))
           {
               buff.append (altReplace);
           }
           else
           {
               buff.append (type.charAt(j));
           }

        }
        return buff.toString();
    } // end of escapeDelimiter


    public static final String escapeForJS (String javaString)
    {
        return escapeForJS (javaString, false);
    }

      public static final String escapeForJS (String javaString, boolean allowMultiline)
      {
          // Backslashes are doubled first so the backslashes added by later replacements are not
          // doubled again.
          javaString = StringUtils.replaceString (javaString, "\\", "\\\\");

          if (allowMultiline)
          {
              javaString = StringUtils.replaceString (javaString, "\r", "");
              // With allowMultiline, newlines become the escaped text "\r\n"; the later "\n"
              // replacement does not touch them because they are now literal backslashes.
              javaString = StringUtils.replaceString (javaString, "\n", "\\r\\n");
          }
          else
          {
              javaString = StringUtils.replaceString (javaString, "\r", "");
          }

          // In the other mode each newline becomes the two-char escape "\n", so the result stays
          // on one line.
          javaString = StringUtils.replaceString (javaString, "\n", "\\n");
          javaString = StringUtils.replaceString (javaString, "'", "\\'");
          javaString = StringUtils.replaceString (javaString, "\"", "\\\"");
          return javaString;
      } // end of escapeForJS



    /** Writes a set as a comma delimited string
     * @see #getSetForCSVString
     */
    public static String getCSVStringForSet (java.util.Set bag)
    {
        int size = bag.size();
        java.util.Iterator it = bag.iterator();
        Object obj = null;
        StringBuffer buff = new StringBuffer ();
        // Uses size() and the iterator together, so the set must not change during the call.
        for (int j=0; j < size; j++)
        {
            obj = it.next();
            buff.append ((j == 0 ? "" : ",") + obj);
        }
        return buff.toString();
    } // end of getCSVStringForSet (java.util.Set bag)


    /** Read in a comma delimited set of strings
     * @see #getCSVStringForSet
     */
    public static Set getSetForCSVString (String s)
    {
        HashSet set = new HashSet ();
        if (s != null)
        {
            StringTokenizer st = new StringTokenizer (s, ",");
            String token = null;
            while (st.hasMoreTokens ())
            {
                token = st.nextToken ();
                // Empty fields are dropped here anyway; duplicates merge because the result is a
                // set.
                if (!"".equals (token))
                    set.add (token);
            }

            return set;
        }
        else return set;
    } // end of getSetForCSVString (String s)


    /**
     * Creates a comma-separated-value line from the passed string.
     * - leaves the string as is, if underlying value is alphanumeric
     * - If value contains comma, cr/lf, or quote char ", then it is enclosed in
     * double quotes, ", and double quotes, ", contained in the actual value are
     * encoded as double double quotes, "".
     */
    public static final String escapeForCSV (String s)
    {
        StringBuffer line = new StringBuffer ();
        if (s != null)
        {
            // Quoting is only needed for comma, CR, LF or a quote; other values are written as
            // they are.
            if (s.indexOf (",")>=0 || s.indexOf ("\n")>=0 || s.indexOf("\r")>=0 || s.indexOf ("\"")>=0)
            {
                line.append ("\"");
                // Inner quotes are doubled the CSV way: a"b becomes "a""b".
                line.append (replaceString (s, "\"", "\"\""));
                line.append ("\"");
            }
            else
                line.append (s);
        }
        return line.toString ();
    } // end of escapeForCSV (String s)


    /* does 5 replacements, namely replacing
     * "&" with "&#38;", "<" with "&#60;", '>' with "&#62;",
     * '"' with "&#34;" and finally "'" with "&#39;"
     */
    public static final String escapeForHTML (String sOriginal)
    {
        String sTemp;
        // '&' has to be replaced first, otherwise the '&' in the entities added afterwards would
        // be escaped again.
        sTemp = replaceString (sOriginal, "&", "&#38;");
        sTemp = replaceString (sTemp, "<", "&#60;");
        sTemp = replaceString (sTemp, ">", "&#62;");
        sTemp = replaceString (sTemp, "\"", "&#34;");
        sTemp = replaceString (sTemp, "'", "&#39;");
        return sTemp;
    } // end of escapeForHTML


    /**
     * replaces "<" with "&#60;"
     */
    public static final String getRidOfLessThan (String input)
    {
        return replaceString(input, "<","&#60;");
    }


    public static final boolean isSubPath (String parentPath, String otherPath, String delimiter)
    {
        // The parent is joined with the delimiter as an empty second part, giving "p/", so "p2/x"
        // does not count as being under "p".
        return otherPath.startsWith (concatPath (parentPath, "", delimiter));
    } // end of isSubPath


    public static final String getParentPath (String path)
    {
        return getParentFromDelimitedPath (path, "/");
    } // end of getParentPath


    public static final String getNameFromPath (String path)
    {
        return getNameFromDelimitedPath (path, "/");
    } // end of getNameFromPath


    /**
     * returns a substring after the last folder delmiter eg.
     * given "/usr/local/some dir/foobar2.out" the returned substring
     * would be "foobar2.out"
     */
    public static final String getNameFromDelimitedPath (String path, String folderDelim)
    {
        if (null == path)
            return null;

        int cut = path.lastIndexOf (folderDelim);
        if (-1 == cut)
        {
            // string doesn't have a folder delimiter in it...
            // so just return the string
            return path;
        }
        else
        {
            // A trailing delimiter gives "": "/usr/" has the name "".
            return path.substring (cut + 1, path.length ());
        }
    } // end of getNameFromDelimitedPath


    /**
     * returns a substring of the path excluding the last folder name .
     * given "/usr/local/vim/foobar2.out" the returned substring
     * would be "/usr/local/vim"
     * returns "" is there is only one element in string when using folderDelim to separate.
     *  "/usr" => "".
     */
    public static final String getParentFromDelimitedPath (String path, String folderDelim)
    {
        if (null == path)
            return null;

        int cut = path.lastIndexOf (folderDelim);
        if (-1 == cut)
        {
            // string doesn't have a folder delimiter in it...
            // so just return ""
            cut = 0;
        }
        // With no delimiter, cut becomes 0 and "" comes back; "/usr" also gives "" since the
        // delimiter is at 0.
        return path.substring (0, cut);
    } // end of getParentFromDelimitedPath


    public static final String concatPath (String part1, String part2, String folderDelim)
    {
        int first = part1.length ();
        int second = part2.length ();
        StringBuffer buff = new StringBuffer (first + second );
        int offset = 0;

        // At most one delimiter is trimmed from each side; "a//" + "b" gives "a//b" minus one
        // slash, i.e. "a/" then "/" then "b" = "a//b".
        offset = (part1.endsWith (folderDelim) ? 1 : 0);
        buff.append (part1.substring (0, first - offset));

        // Exactly one delimiter is placed between the parts, so "a" + "b" gives "a/b".
        buff.append (folderDelim);

        offset = (part2.startsWith (folderDelim) ? 1 : 0);
        buff.append (part2.substring (offset, second));

        return buff.toString ();
    } // end of concatPath


    public static final String concatPath (String part1, String part2)
    {
        return concatPath (part1, part2, "/");
    } // end of concatPath


    /**
     * Replace illegal characters with underscores
     */
    public static final String escapeFileName (String incomingName)
    {
        String newName = incomingName;
        char[] test = new char [] { '?', ' ', '<', '>', ':', '*', '\\', '/', '|'};

        for (int i=0; i< test.length; i++)
        {
            // Each char is replaced in turn; the result can contain runs of '_'.
            newName = StringUtils.replaceString (newName, "" + test[i], "_");
        }
        return newName;
    } // end of escapeFileName ()


    /**
     * Get price of a string variable by stripping out common accounting symbols.
     *  (ie. $4.54 is the same as (4.54) or 4.54 )
     *  Returns Double.MIN_VALUE if the result is not parseable
     */
    public static final double getPrice (String s)
    {
      // Double.MIN_VALUE is the smallest positive double, not a negative number; callers must
      // compare against it exactly.
      return getPrice (s, Double.MIN_VALUE);
    } // end of getPrice (String s)

    /**
     * Get price of a string variable by stripping out common accounting symbols.
     * (ie. $4.54 is the same as (4.54) or 4.54 )
     */
    public static final double getPrice (String s, double incoheranceDefault)
    {
        // Removes '+', '$', ',', spaces and parentheses, so "(4.54)" parses as positive 4.54, not
        // negative.
        return checkDouble (replaceString (replaceString (replaceString (replaceString
            (replaceString (replaceString (s, "+", ""), "$", ""), ",", ""), " ", ""),
            "(", ""), ")", ""), incoheranceDefault);
    } // end of getPrice (...)


    /**
     * try to parse string into boolean. if not returns defaultVal
     */
    public static final boolean checkBoolean (String s, boolean defaultVal)
    {
        if (s == null)
            return defaultVal;

        String t = s.trim();
        if (t.equals(""))
            return defaultVal;

        boolean result = defaultVal;

        // Matching ignores case after trimming; any other text leaves defaultVal.
        if (t.toUpperCase().equals("TRUE"))
            result = true;
        else if (t.toUpperCase().equals("FALSE"))
            result = false;

        return result;
    } // end of checkBoolean


    /**
     * try convert s into int
     */
    public static final int checkInt (String s, int defaultVal)
    {
        if (s == null) return defaultVal;
        String t = s.trim();

        if (t.equals("")) return defaultVal;
        int val = defaultVal;

        try
        {
            val = Integer.parseInt (t);
        }
        catch (NumberFormatException ex)
        {
            val = defaultVal;
        }
        return val;
    } // end of checkInt


    /**
     * try convert s into long
     */
    public static final long checkLong (String s, long defaultVal)
    {
        if (s == null) return defaultVal;
        String t = s.trim();

        if (t.equals("")) return defaultVal;
        long val = defaultVal;

        try
        {
            val = Long.parseLong (t);
        }
        catch (NumberFormatException ex)
        {
            val = defaultVal;
        }
        return val;
    } // end of checkLong


    /**
     * try convert s into float
     */
    public static final float checkFloat (String s, float defaultVal)
    {
        if (s == null) return defaultVal;
        String t = s.trim();

        if (t.equals("")) return defaultVal;
        float val = defaultVal;

        try
        {
            val = Float.parseFloat (t);
        }
        catch (NumberFormatException ex)
        {
            val = defaultVal;
        }
        return val;
    } // end of checkFloat


    public static final double checkDouble (String s, double defaultVal)
    {
        if (s == null) return defaultVal;
        String t = s.trim();

        if (t.equals("")) return defaultVal;
        double val = defaultVal;

        try
        {
            val = Double.parseDouble (t);
        }
        catch (NumberFormatException ex)
        {
            val = defaultVal;
        }
        return val;
    } // end of checkDouble (String s, double defaultVal)


    static Class stringUtilsClass;
    public static final String checkStringLength (String checkMe, int maxLength)
    {
        if (null == checkMe)
            return null;
        if (checkMe.length() > maxLength)
        {
            // log this - so that we can see trouble spots
            String sBigrr = "truncated_strings";
            // The class reference is looked up once and cached in stringUtilsClass for the logger
            // name.
            Logger.getLogger(( null == stringUtilsClass ? (stringUtilsClass = loadClass("common.util.StringUtils")) : stringUtilsClass).getName())
              .warn("Had to truncate string to insert into db varchar2 of length: " + maxLength +
              "\nLength of string:" + checkMe.length() +
              "\nString: " + checkMe, new RuntimeException());
            // Truncation counts chars, not bytes, so multi-byte encodings can still overflow a
            // byte-sized column.
            return checkMe.substring(0, maxLength);
        }
        return checkMe;
    } // end of checkStringLength (...)


    /**
     * Checks a string for null.
     */
    public static final String checkString (String input)
    {
        return checkString (input, "", false);
    } // end of checkString (String input)


    /**
     * Handy override.
     */
    public static final String checkString (Object input, String replaceStr)
    {
        if (input == null) return replaceStr;
        // Non-string objects are converted with toString and then trimmed and checked like
        // strings.
        return checkString (input + "", replaceStr, false);
    } // end of checkString (Object input, String replaceStr)


    /**
     * Checks a string for null.
     */
    public static final String checkString (String input, String replaceStr)
    {
        return checkString (input, replaceStr, false);
    } // end of checkString (String input, String replaceStr)


    /**
     * Checks a string for null or empty.
     * @param isSetSpaces if true the string is not trimmed, so a string of only
     *  blank spaces is returned as is
     */
    public static final String checkString (String input, String replaceStr, boolean isSetSpaces)
    {
        // null, or a value that is empty after trimming, gives replaceStr; a non-empty value comes
        // back trimmed unless isSetSpaces is set.
        if (input == null)
            return replaceStr;

        if (!isSetSpaces)
            input = input.trim();

        if (input.equals(""))
            return replaceStr;

        return input;
    } // end of checkString (String input, String replaceStr, boolean isSetSpaces)

    /**
     * parses s with Integer.parseInt and returns the result as an integer as a string.
     * protects against bad cast & null pointer exception.
     */
    public static final String parseInt (String s)
    {
        return parseInt (s, Integer.MIN_VALUE, "");
    } // end of parseInt


    /**
     * parses s with Integer.parseInt and returns the result as an integer as a
     * string.  protects against bad cast & null pointer exception.
     * @return if there is a error during the parsing or the parsed value equals
     * incoheranceDefault the function will return defaultZeroReturn
     */
    public static final String parseInt (String s, int incoheranceDefault, String defaultZeroReturn)
    {
        int nVal = checkInt (s, incoheranceDefault);

        // Integer.MIN_VALUE is the default marker, so parsing that exact value also yields
        // defaultZeroReturn.
        if (nVal == incoheranceDefault)
            return defaultZeroReturn;

        return nVal + "";
    } // end of parseInt (...)


    /**
     * parses s with Double.parseDouble and returns the result as a string
     * without trailing zeros.  protects against bad cast & null pointer exception.
     * Works with negatives and decimials as well
     */
    public static final String parseDouble (String s)
    {
        return parseDouble (s, Double.MIN_VALUE, "");
    } // end of parseDouble


    /**
     * parses s with Double.parseDouble and returns the result as a string
     * without trailing zeros.  protects against bad cast & null pointer exception.
     * Works with negatives and decimials as well
     * @return if there is a error during the parsing or the parsed value equals
     * incoheranceDefault the function will return defaultZeroReturn
     */
    public static final String parseDouble (String s, double incoheranceDefault, String defaultZeroReturn)
    {
        double nVal = checkDouble (s, incoheranceDefault);

        // A real parse that happens to equal incoheranceDefault is also reported as
        // defaultZeroReturn.
        if (nVal == incoheranceDefault)
            return defaultZeroReturn;
        else
        {
            String sResult = nVal + "";
            // Double.toString always writes a '.', but this check keeps the plain form when there
            // is none.
            if (sResult.indexOf(".") == -1)
                return sResult;

            // Trailing zeros are trimmed from the right: "1.50" becomes "1.5" and "3.0" becomes
            // "3".
            int index = sResult.length() - 1;
            while(index >= 0)
            {
                if (sResult.charAt(index) == '0')
                    index--;
                else
                    break;
            }

            // The index stays above zero here in practice, since Double.toString puts a digit
            // before the '.'.
            if (index > 0)
            {
                // Dropping the '.' when every fractional digit was zero leaves an integer look,
                // e.g. "3.0" gives "3".
                if (sResult.charAt(index) == '.')
                    return sResult.substring(0, index);
                else
                    return sResult.substring(0, index + 1);
            }
            else
                return sResult;
        }
    } // end of parseDouble (...)


    /**
     * parses s with Float.parseFloat and returns the result as a string.
     * protects against bad cast & null pointer exception.
     */
    public static final String parseFloat (String s)
    {
        return parseFloat (s, Float.MIN_VALUE, "");
    } // end of parseFloat


    /**
     * parses s with Float.parseFloat and returns the result as a
     * string.  protects against bad cast & null pointer exception.
     * Works with negatives and decimials as well
     * @return if there is a error during the parsing or the parsed value equals
     * incoheranceDefault the function will return defaultZeroReturn
     */
    public static final String parseFloat (String s, float incoheranceDefault, String defaultZeroReturn)
    {
        // The float is widened to double, so the result text shows double precision, e.g. 0.1f
        // prints as 0.10000000149011612.
        double nVal = checkFloat (s, incoheranceDefault);

        if (nVal == incoheranceDefault)
            return defaultZeroReturn;

        return nVal + "";
    } // end of parseFloat (...)


    /**
     * parses sInput into an int[].
     */
    public static final int[] toIntArray (String[] sInput)
    {
        int[] result = new int [sInput.length];
        for (int i = 0; i < sInput.length; i++)
        {
            result [i] = Integer.parseInt (sInput[i]);
        }
        return result;
    } // end of toIntArray


    public static final int[] toIntArray(String[][] sInput)
    {
        int[] result = new int [sInput.length];
        for (int i=0; i<sInput.length; i++)
        {
            // Only the first column of each row is read; an empty row throws.
            result [i] = Integer.parseInt(sInput[i][0]);
        }
        return result;
    } // end of toIntArray


    public static final int[] toIntArray(java.util.Collection al_)
    {
        int[] res = new int [al_.size()];
        // Every element must be a String holding an int, or a ClassCastException or
        // NumberFormatException follows.
        int i = 0;
        for (Iterator it = al_.iterator(); it.hasNext();)
        {
            res[i] = Integer.parseInt((String)it.next());
            i++;
        }
        return res;
    } // end of toIntArray


    /**
     * creates comma delimited set of ids. like "1, 2, 3, 4"
     */
    public static final String getCommaSeperatedEntryIds (int[] ids_)
    {
        StringBuffer buff = new StringBuffer ();
        for (int i = 0; i < ids_.length; i++)
        {
            if (i != 0)
               buff.append (", ");
            buff.append (ids_[i]);
        }
        return buff.toString ();
    } // end of getCommaSeperatedEntryIds


    /**
     * creates delimeter seperated set of ids. like "1|2|3|4"
     */
    public static final String getDelimiterSeperatedEntryIds (String[] ids_, String delim)
    {
        StringBuffer buff= new StringBuffer ();
        for (int i = 0; i < ids_.length; i++)
        {
            if (i != 0)
                buff.append (delim);
            buff.append (ids_[i]);
        }
        return buff.toString ();
    } // end of getDelimiterSeperatedEntryIds (...)


    public static final String getCommaSeperatedEntryIds (String[] ids_)
    {return getDelimiterSeperatedEntryIds(ids_, ",");} // end of getCommaSeperatedEntryIds (...)


    public static String getCommaSeparatedEntryStrings(String[] ids_)
    {
        StringBuffer buff = new StringBuffer();
        for(int i = 0; i < ids_.length; i++)
        {
            // Values are only wrapped in quotes; quotes inside them are not escaped.
            buff.append(i==0 ? "'" : ", '").append(ids_[i]).append("'");
        }
        return buff.toString();
    } // end of getCommaSeparatedEntryStrings


    /**
     * creates comma seperated set of ids. like "1, 2, 3, 4"
     */
    public static final String getCommaSeperatedEntryIds (ArrayList idsv_)
    {return getDelimiterSeperatedEntryIds(idsv_, ", ");} // end of getCommaSeperatedEntryIds (ArrayList idsv_)


    /**
     * creates delimeter seperated set of ids. like "1|2|3|4"
     */
    public static final String getDelimiterSeperatedEntryIds (ArrayList idsv_, String delim)
    {
        StringBuffer buff= new StringBuffer ();
        for (int i = 0; i < idsv_.size(); i++)
        {
            if (i != 0)
                buff.append (delim);
            buff.append (idsv_.get(i));
        }
        return buff.toString ();
    } // end of getDelimiterSeperatedEntryIds (ArrayList idsv_, String delim)


    public static final String getCommaSeperatedEntryIds (Collection c_)
    {
        StringBuffer buf_ = new StringBuffer();
        Iterator it_ = c_.iterator();
        boolean first = true;
        while(it_.hasNext())
        {
            if(!first)
                buf_.append(",");
            else
                first = false;
            // Each element is cast to String, so other types throw ClassCastException.
            buf_.append((String)it_.next());
        }
        return buf_.toString();
    } // end of getCommaSeperatedEntryIds (Collection c_)


    /**
     * replaces &#Nnn; with the char with the corresponding unicode char and returns
     * the new String.
     */
    public static final String unescapeEntities (String sOriginal)
    {
        StringBuffer buff = new StringBuffer (sOriginal.length());
        int iOpHtml = 0;
        int iClHtml = 0;

        int iStartEnt = 0;

        while (true)
        {
            iOpHtml = sOriginal.indexOf ("&#", iStartEnt);
            if (iOpHtml < 0)
            {
                buff.append (sOriginal.substring (iStartEnt));
                break;
            }

            buff.append(sOriginal.substring (iStartEnt, iOpHtml));

            // A ';' found anywhere later ends the entity candidate, even far beyond the "&#".
            iClHtml = sOriginal.indexOf (";", iOpHtml);
            if (iClHtml >= 0)
            {
                try {

                    // Only decimal digits work; a hex form such as "&#x41;" fails new Integer and
                    // is copied through.
                    String sEntity = sOriginal.substring (iOpHtml + 2, iClHtml);
                    // The cast to char keeps the low 16 bits, so values above 65535 wrap instead
                    // of failing.
                    buff.append((char)(new Integer (sEntity)).intValue());

                } catch (NumberFormatException e) {
                    // On a parse failure "&#" is kept and the scan restarts just past the '#', so
                    // "&#&#64;" gives "&#@".
                    buff.append ("&#");
                    iClHtml = iOpHtml + 1;
                }
            }
            else
            {
                // An "&#" with no ';' after it is copied unchanged to the end of the string.
                buff.append (sOriginal.substring(iOpHtml));
                break;
            }
            // Scanning continues after the ';' that was used.
            iStartEnt = iClHtml + 1;
        }

        return buff.toString();
    } // end of unescapeEntities


    public static final boolean enclosedIn (String sWholeKit, String sPrefix, String sSuffix)
    {
      // Requires at least one char between prefix and suffix, so "<>" is not enclosed in "<" and
      // ">".
      return (  (null != sWholeKit)
             && (sWholeKit.length() > sPrefix.length() + sSuffix.length())
             && sWholeKit.startsWith (sPrefix)
             && sWholeKit.endsWith (sSuffix));
    }


    public static final Locale getLocaleFromLocaleString (String sLocaleString)
    {
        // Expects the "ll_CC" form: chars 0-1 are the language, char 2 is skipped, chars 3-4 are
        // the country; anything longer is ignored.
        if (null == sLocaleString || sLocaleString.length() < 5)
        {
          return null;
        }
        return  new Locale(sLocaleString.substring(0,2),sLocaleString.substring(3,5));
    }


    /**
     * Returns a string as the code representation of it's characters.
     * Put in for testing escaped strings.
     */
    public static final String getStringAsCodes (String sToConvert)
    {
        if (null == sToConvert)
            return "<null>";
        StringBuffer buff = new StringBuffer ();
        for (int i = 0; i < sToConvert.length(); i++)
        {
            buff.append("\\u" + Integer.toHexString (sToConvert.charAt (i)));
        }
        return buff.toString();
    } // end of getStringAsCodes


    /**
     * Returns a string where each escapted character is instead represented with the appropriate entity
     * ex: <b>escapeWithEntities ("aÊ")</b> returns <b>"a&#202;"</b>
     */
    public static final String escapeWithEntities (String sToConvert)
    {
        StringBuffer result = new StringBuffer();
        for (int i=0; i < sToConvert.length(); i++)
        {
            char c = sToConvert.charAt(i);
            // The test is c > 128, so char 128 itself is not escaped; escapeWithHTMLEntities gives
            // an explicit range instead.
            if (c > 128)
                result.append("&#" + (int)c + ";");
            else
                result.append(sToConvert.charAt(i));
        }
        return result.toString();
    } // end of escapeWithEntities


    /**
     * Utility method that restores a query string
     * packed into one parameter by packQueryString.
     */
    public static final String unpackQueryString(String sToPack)
    {
        String sResult =  replaceString(sToPack, "__amp__", "&");
        // Replacements run in reverse order to packQueryString; a value that already held
        // "__amp__" cannot be told apart.
        sResult = replaceString(sResult, "__equal__", "=");
        return sResult;
    } // end of unpackQueryString ()


    /**
     * Attempts to pack a valid query string into one param.
     */
    public static final String packQueryString(String s)
    {
        String sResult = StringUtils.replaceString (s, "&","__amp__");
        sResult = StringUtils.replaceString (sResult, "=", "__equal__");
        return sResult;
    } // end of packQueryString


    /**
     * Returns the fields of the string - just like the split does - except fields
     * that are empty are returned as ""
     */
    public static final String[] getFields (String sFullKitForSplitting, String sSplitHere)
    {
        final ArrayList alFields = new ArrayList ();
        int iOldIndex = 0;
        int iSplitterIndex = 0;

        // if the string starts with sSplitHere then there is an empty first field
        // .. and that first field is "". If it's empty in the middle it's "" too...
        if (null != sFullKitForSplitting && sFullKitForSplitting.length() > 0)
        {
            while (true)
            {
                // Unlike split, this searches for sSplitHere as a whole string, so empty fields
                // between adjacent separators are kept as "".
                iSplitterIndex = sFullKitForSplitting.indexOf (sSplitHere, iOldIndex);
                if (iSplitterIndex < 0)
                    break;
                alFields.add(sFullKitForSplitting.substring(iOldIndex, iSplitterIndex));
                // An empty sSplitHere would leave iOldIndex unchanged and loop forever.
                iOldIndex = iSplitterIndex + sSplitHere.length();
            }
            // The text after the last separator is always added, so "a," gives {"a", ""}.
            alFields.add(sFullKitForSplitting.substring(iOldIndex));
        }
        return (String[])alFields.toArray(new String[0]);
    } // end of getFields (...)


    /**
     * See if unescaping works.
     */
    public static final void testUnescape (String sDisplay, String sOriginal)
    {
        System.out.println ("sDisplay is [" + sDisplay + "]");
        System.out.println ("sOriginal is [" + sOriginal + "]");
        String sCodes = getStringAsCodes (sOriginal);
        System.out.println ("sCodes is [" + sCodes + "]");
        String sUnescaped = unescapeEntities (sOriginal);
        System.out.println ("sUnescaped is [" + sUnescaped + "]");
        String sCodesUnescaped = getStringAsCodes (sUnescaped);
        System.out.println ("sCodesUnescaped is [" + sCodesUnescaped + "]");
        System.out.println ("------------------------------");
    } // end of testUnescape


    /** Returns the stack trace in a string which came from a printed stack trace
     */
    public static final String getStackTrace()
    {
        return getStackTrace(false);
    }


    /** Returns the stack trace in a string which came from a printed stack trace,
     * optionally on one line with " | " between the lines
     */
    public static final String getStackTrace(boolean bSingleLine)
    {
        CharArrayWriter taos = new CharArrayWriter(1000);
        PrintWriter ps = new PrintWriter(taos);

        // The trace includes this method's own frame at the top.
        new Exception().printStackTrace(ps);
        ps.close();

        String sResult = taos.toString();
        if (bSingleLine)
        {
            // Only '\n' is replaced, so CRLF output keeps its '\r'.
            sResult = replaceString(sResult, "\n", " | ");
        }
        return sResult;
    } // end of getStackTrace


    /**
     * Returns a string where each character outside [iIgnoreLower, iIgnoreUpper]
     * is instead represented with the appropriate entity
     */
    public static final String escapeWithHTMLEntities (String sToConvert, int iIgnoreLower, int iIgnoreUpper)
    {
        StringBuffer result = new StringBuffer();
        for (int i=0; i < sToConvert.length(); ++i)
        {
            char c = sToConvert.charAt(i);
            // Both bounds are inclusive; every char outside the range becomes a decimal entity.
            if (c >= iIgnoreLower && c <= iIgnoreUpper)
                result.append(sToConvert.charAt(i));
            else
                result.append("&#" + (int)c + ";");
        }
        return result.toString();
    } // end of escapeWithHTMLEntities


    public static class UnitTest01
    {
        public static final void main (String[] args)
        {
            System.out.println (StringUtils.replaceString ("didier's <h1>chair's", "<", "&lt;"));
            System.out.println (StringUtils.replaceString ("12300000", "00", ""));
            System.out.println (StringUtils.getPrice ("$1,123.12"));
            System.out.println (StringUtils.breakString ("THIS IS THE REAL LIFE THIS IS NOT FANTASY>> CAUGHT IN A LANDSLIE NO ESCAPE FROM REALITY", 10));

            // Test toCamel() and toUnderscore()
            System.out.println (StringUtils.toCamel ("aaa_bbb_ccc", false));
            System.out.println (StringUtils.toCamel ("aaa_bbb_ccc", true));
            System.out.println (StringUtils.toUnderscore ("aaaBbbCcc"));
            System.out.println (StringUtils.toUnderscore ("AaaBbbCcc"));
            System.out.println (StringUtils.toUnderscore ("aTreeFor"));

            // Test UnitTest for stringIsNormal method from StringUtils class.
            System.out.println (StringUtils.stringIsNormal ("hello world"));
            System.out.println (StringUtils.stringIsNormal ("hello_world"));
            System.out.println (StringUtils.stringIsNormal ("hello12world"));
            System.out.println (StringUtils.stringIsNormal ("1world"));
            System.out.println (StringUtils.stringIsNormal ("_world"));

            System.out.println (StringUtils.escapeSqlLike ("%aabb_%_dd_\\"));
            System.out.println (StringUtils.escapeSqlLike ("%aabb_%_dd_$$", '$'));

        } // end of main ()
    } // end of class UnitTest01


    public static String formatErrors(List errorList)
    {
        // null or an empty list gives ""; otherwise each item is followed by a newline.
        if ( errorList == null  ||  errorList.size() <= 0 )
            return "";
        StringBuffer buffer = new StringBuffer();
        Iterator it = errorList.iterator();
        while ( it.hasNext() )
        {
            buffer.append( it.next() );
            buffer.append( "\n" );
        }
        return buffer.toString();


    } // end of formatErrors ()


    /**
     * Converts a byte array to a hex string of two-chars per byte.
     */
    public static String byteArrayToString(byte[] ba)
    {
        // The initial capacity is only a hint; the result is 2 * ba.length chars long.
        StringBuffer sb = new StringBuffer(ba.length);
        for (int i=0; i<ba.length; i++)
        {
            // Masking with 0x00FF stops sign extension, so byte -1 becomes "ff" and not
            // "ffffffff".
            String s = Integer.toHexString(ba[i] & 0x00FF);  //need only low 8 bits
            // Pads single-digit values so every byte takes exactly two chars, e.g. 0x0a gives
            // "0a"; stringToByteArray depends on this width.
            if (s.length() < 2)
                sb.append("0");
            sb.append(s);
        }
        return sb.toString();
    } // end of byteArrayToString ()

    /**
     * Converts a hex string of two-chars per byte to a byte array.
     * For an odd length the first char fills the low-order bits of the first byte.
     */
    public static byte[] stringToByteArray(String hexString)
    {
        int strLen = hexString.length();
        // Byte count rounds up for odd lengths: 5 hex digits give (5+1)/2 = 3 bytes, 4 digits give
        // 2.
        int baLen = (strLen+1)/2;  //& 1's place rounds up
        byte[] ba = new byte[baLen];
        // With an even length the first digit is a high nibble; with an odd length the first digit
        // stands alone as the low nibble of byte 0, so "abc" gives {0x0a, 0xbc}.
        boolean lowOrder = (strLen % 2 == 0);
        int baIdx = 0;
        for (int i=0; i<strLen; i++)
        {
            // Throws NumberFormatException from _hexDigitValue on any non-hex character, so a
            // partly filled array is never returned.
            byte b = _hexDigitValue(hexString.charAt(i));
            if (lowOrder)  // this digit goes into the high-order bits
                b = (byte)(b << 4);
            // OR-ing works because each byte starts at zero and receives at most one high and one
            // low nibble.
            ba[baIdx] |= b;
            if (!lowOrder)
                baIdx++;
            lowOrder = !lowOrder;
        }
        return ba;

    } // end of stringToByteArray (...)


    public static byte _hexDigitValue(char ch)
    {
        if (Character.isDigit(ch))
            return (byte)(ch - '0');
        if ('a' <= ch && ch <= 'f')
            return (byte)(ch - 'a' + 10);
        if ('A' <= ch && ch <= 'F')
            return (byte)(ch - 'A' + 10);
        // Only 0-9, a-f and A-F are accepted; Character.isDigit also passes non-ASCII digits,
        // which give values outside 0-15.
        throw new NumberFormatException("Character '" + ch + "' is not a hex digit.");

    } // end of _hexDigitValue (char ch)


    /**
     * returns the first token of input ending with localeSuffix, with
     * localeSuffix removed; "" if there is none
     */
    public static String getLocalizedMsg(String localeSuffix, String input, String delim)
    {
        String result = "";

        // Empty tokens are skipped; the first token ending with the suffix wins.
        StringTokenizer st = new StringTokenizer(input, delim, false);
        String token = "";
        String sLocaleTest = "";
        while(st.hasMoreTokens())
        {
            token = st.nextToken();

            if(token.endsWith(localeSuffix))
            {
                // replaceString removes every occurrence of the suffix in the token, not only the
                // last one.
                result = replaceString(token, localeSuffix, sLocaleTest);
                break;
            }
        }

        return result;
    } // end of getLocalizedMsg (...)


    static Class loadClass(String sClassName)
    {
        try
        {
            return Class.forName(sClassName);
        }
        catch(ClassNotFoundException classnotfoundexception)
        {
            // The checked exception is turned into an Error, so callers do not have to handle it.
            throw new NoClassDefFoundError(classnotfoundexception.getMessage());
        }
    } // end of loadClass


    /**
     * Main for testing.
     */
    public static final void main (String[] args)
    {
        String s = "/archives/\u0888\u0666";
        String sEscape = escapeWithEntities(s);
        String sEncoded = URLEncoder.encode(sEscape);
        String sDecoded = URLDecoder.decode(sEncoded);
        String sRecovered = unescapeEntities(sDecoded);

          {
              String sUnico = "\u00C0\u00C1\u00C7\u00C7";
              System.out.println(sUnico);
              String sUnicoEsc = escapeWithHTMLEntities(sUnico, 0x20, 0x7d);
              System.out.println(sUnicoEsc);
              String sUnicoUnesc = unescapeEntities(sUnicoEsc);
              System.out.println(sUnicoUnesc);
          }
        {
            String path="abc/def/ghi/jkl";
            System.out.println("sPath " + "parent is [" + getParentPath(path) + "]"
                + " name is [" + getNameFromDelimitedPath(path, "/") + "]");
        }

        System.out.println ("sOriginal is [" + s + "] as codes is [" + getStringAsCodes (s) + "]");
        System.out.println ("sEscaped is [" + sEscape + "]");
        System.out.println ("sEncoded is [" + sEncoded + "]");
        System.out.println ("sDecoded is [" + sDecoded + "]");
        System.out.println ("sRecovered is [" + s + "] as codes is ["
                + getStringAsCodes (sRecovered) + "]\n\n");

        testUnescape ("\\u0065Hello\\u0066", "eHellof");
        testUnescape ("&#64;Hello&#&#64;", "&#64;Hello&#&#65;");
        testUnescape ("&#8482;", "&#8482;");

        UnitTest01.main (args);

        System.out.println (getNameFromPath ("/usr/local/vim/catalog.out"));
        System.out.println (getNameFromPath ("/usr/local"));
        System.out.println (getNameFromPath ("/usr/"));
        System.out.println (getParentPath ("/usr/"));

        System.out.println (removeAnchors ("the catalog <a hREF\n='dsssss'>master ctg</a> is ready for <li>upload to <a href='ssss'>ariba</A>"));
        System.out.println (removeHTML ("the catalog <a hREF\n='dsssss'>master ctg</a> is ready for <li>upload to <a href='ssss'>ariba</A>"));
        System.out.println ("--" + removeTrailingReturns ("hello\n\n") + "--");

        System.out.println ("isUpperCase(ABcDDe): " + isUpperCase ("ABcDDe"));
        System.out.println ("isUpperCase(): " + isUpperCase (""));
        System.out.println ("isUpperCase(a): " + isUpperCase ("a"));
        System.out.println ("isUpperCase(A): " + isUpperCase ("A"));
        System.out.println ("isUpperCase(AAA_123.JPG)): " + isUpperCase ("AAA_123.JPG"));

        System.out.println ("isLowerCase(ABcDDe): " + isLowerCase ("ABcDDe"));
        System.out.println ("isLowerCase(): " + isLowerCase (""));
        System.out.println ("isLowerCase(A): " + isLowerCase ("A"));
        System.out.println ("isLowerCase(a): " + isLowerCase ("a"));
        System.out.println ("isLowerCase(aaa_123.jpg): " + isLowerCase ("aaa_123.jpg"));

        System.out.println ("getRidOfRootNameInPath(\"hello/\", \"/\") is ["
            + getRidOfRootNameInPath ("hello/", "/") + "]");
        System.out.println ("getRidOfRootNameInPath(\"hello\", \"/\") is ["
            + getRidOfRootNameInPath ("hello", "/") + "]");
        System.out.println ("getRidOfRootNameInPath(\"hello/world\", \"/\") is ["
            + getRidOfRootNameInPath ("hello/world", "/") + "]");
        System.out.println ("getNodePathFromPathWithOccurences(\"/foo/bar#4/car#0/can#4/we/eat/now#2\") is ["
            + getNodePathFromPathWithOccurences ("/foo/bar#4/car#0/can#4/we/eat/now#2") + "]");


        System.out.println("without wildcard->"+replaceString ("mystring","s?","ST"));
        System.out.println("with with wildcard->"+replaceStringWithWildcard ("mystring sz_St","s?","ST"));

        // print every entity below 256 next to its unescaped char
        for (int i = 0; i < 256; ++i)
        {
            String s_ = "&#" + i + ";";
            System.out.println(s_ + " " + StringUtils.unescapeEntities(s_));
        }

    } // end of main

} // end of StringUtils
