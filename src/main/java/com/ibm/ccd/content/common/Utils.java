package com.ibm.ccd.content.common;

import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.UserSettingEnum;
import common.error.AustinException;
import common.util.AustinTokenizer;
import common.util.DateUtils;
import common.util.NumberUtils;
import common.util.StringUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/** The common utils class. */
public class Utils {

  public static final String copyright = "Licensed Material - Property of Acme , 5724-I68. (C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Acme Corp.";
  
  private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/common/Utils.java#1 $";
  private static final String cvsTagName = "$Name:  $";
  
  /**
   * Determines whether insert/update is permitted for an attribute of the given
   * basic type <code>sDbAttType</code>.
   * 
   * @param sDbAttType the db datatype as a string
   * @return true/false
   */
  public static boolean containsInUpdateableType(String sDbAttType) {

    boolean res;
    BasicTypeEnum bte = BasicTypeEnum.getEnumFromDbName(sDbAttType);
    // The numbers are BasicTypeEnum num codes; any other code, including ones added to the enum
    // later, is not updatable.
    switch (bte.num) {

      case 2 :
      case 5 :
      case 9 :
      case 11 :
      case 12 :
      case 17 :
      case 18 :
        res = true;
        break;

      default :
        res = false;
    }

    return res;

  }

  /**
   * Splits <code>sData</code> at <code>delim</code>, converts each token with
   * {@link #parseValue} and joins the results with <code>delim</code> again.
   * 
   * @param mtc the context
   * @param node the spec node containing the type information
   * @param sData the data value as a <code>String</code>
   * @param delim the multi-select list delimiter
   * @return a conformed string representation
   */
  public static String parsePath(
    AustinContext mtc,
    INode node,
    String sData,
    String delim) {

    StringBuffer subPathBuffer = new StringBuffer();
    // tokensLength is taken up front so the delimiter goes between tokens only, e.g. "1;2;3" gives
    // "1" ";" "2" ";" "3" with no trailing ";".
    AustinTokenizer st = new AustinTokenizer(sData,delim);
    int tokensLength = st.countTokens();
    int i = 0;
    while (st.hasMoreTokens()) {
        String tempValue = st.nextToken();
        tempValue = parseValue(node,tempValue,mtc);
        subPathBuffer.append(tempValue);
        if (i != tokensLength-1) {
           subPathBuffer.append(delim);
        }
        i++;

    }
    return subPathBuffer.toString();
  }

   /**
   * Parses the <code>String</code> <code>sData</code> according to the node's data type and
   * converts the data to a format which can be stored in the database..
   * 
   * @param node the spec node containing the type information
   * @param sData the data value as a <code>String</code>
   * @param mtc the context
   * @return a conformed string representation
   */
  public static String parseValue(INode node, 
                                   String sData,
                                   AustinContext mtc) {

    try {
      String strRet = null;

      // Codes 11 and 2 are parsed as locale-formatted numbers and re-emitted through
      // String.valueOf, dropping locale grouping.
      if (node.getAttrType().num == 11
          || node.getAttrType().num == 2) {

         String sBuffer = String.valueOf(NumberUtils.parseNumber(sData, null,
                                        mtc.getLocaleContext().getLocale()));


        strRet = sBuffer;

      } else if (node.getAttrType().num == 3) {

        String outputDateFormat =
          mtc
            .getSecurityContext()
            .getUserSettingValue(
              UserSettingEnum.DATETIMEOUTPUTFORMAT_ENUM.db,
              "DEFAULT_INSTANCE");
        // Falls back to "dd-MM-yyyy HH:mm:ss" when the user has no usable output format set.
        outputDateFormat =
          StringUtils.checkString(outputDateFormat, "dd-MM-yyyy HH:mm:ss");
          
        Date date = DateUtils.parseDate(sData, outputDateFormat,
        				mtc.getLocaleContext().getLocale(), true);

        String sSwitchLocateFormat = "EEE MMM dd HH:mm:ss zzz yyyy";
        // Output uses Locale.US so day, month and zone names do not depend on the user's locale,
        // matching the form Date.toString produces.
        strRet = new SimpleDateFormat(sSwitchLocateFormat, Locale.US)
          .format(date);

      } else { // other types are returned unchanged
        strRet = sData;
      }
      return strRet;
    } catch (ParseException e) {
      // A ParseException from number or date parsing is rethrown wrapped, so callers get an
      // AustinException instead of the raw value.
      throw new AustinException(e);
    }
  }

}
