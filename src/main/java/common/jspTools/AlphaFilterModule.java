/*
 * Provides a first-letter filter for listings by rendering an alphabet picker and narrowing a SQL
 * query by the chosen letter. The choice comes from the "alpha" request parameter, which the
 * constructor reads once and defaults to "All". Clicking a letter in the picker runs selectAlpha,
 * which writes the choice into a hidden alpha field of the given form, so the next request carries
 * it back. wrapQuery then wraps the caller's query as a subquery filtered on the column named by
 * getName.
 */
package common.jspTools;

import common.error.AustinException;
import common.util.StringUtils;
import common.web.webobjects.Form;

import javax.servlet.http.HttpServletRequest;

public class AlphaFilterModule implements IFilterModule
{
   public static final String copyright =
      "Licensed Material - Property of Sample Vendor , 5724-I68. " +
      "(C) Copyright Sample Vendor 2000, 2004 - All Rights Reserved. " +
      "US Government Users Restricted Rights - Use, duplication or disclosure " +
      "restricted by GSA ADP Schedule Contract with Sample Vendor.";


   /** CVS version information
    */

   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/jspTools/AlphaFilterModule.java#1 $";
   private static final String cvsTagName = "$Name:  $";

   /**
    * Holds only the 26 unaccented uppercase letters; "Other" means a value that starts with none
    * of them.
    */
   private static final char [] alphabet = new char[] {'A','B','C','D',
         				'E','F','G','H','I','J','K','L','M','N','O','P','Q',
	               'R','S','T','U','V','W','X','Y','Z'};

   private HttpServletRequest _request = null;
   private Form _form = null;
   private String _alpha = null;

   private static final String _name = "FILTER_ALPHA";

   public AlphaFilterModule(HttpServletRequest request, Form form)
   {
      _request = request;
      _form = form;
      // Stored as sent, so it may be any string, not only a letter.
      _alpha =
         StringUtils.checkString(_request.getParameter("alpha"), "All");
   }

   /*
   ** Renders the alphabet picker as HTML.
   */
   public String toString()
   {
      String full_str;

      full_str =
          " <script>\n"
        + "   function selectAlpha(select_alpha)\n"
        + "   {\n"
        + "      alert(select_alpha);\n"
        + "      document." + _form.getName() + ".alpha.value" + "=select_alpha;\n"
        + "      alert(document." + _form.getName() + ".alpha.value" + ");\n"
        + "   }\n"
        + " </script>\n"
        ;

      full_str +=
          " <input type=hidden name=alpha>\n"
        + " <table width='100%' border='0' cellspacing='0' cellpadding='1'>\n"
        + "   <tr> \n"
        + "     <td> \n"
        + "       <table width='100%' border='0' cellspacing='0' cellpadding='0' height='20'>\n"
        + "         <tr>\n"
        + "           <td rowspan='5' width=20><img src='/images/nav/type_picker_ABC_left_cap.gif' height=20 width=20 border=0></td>\n"
        + "           <td height='1' bgcolor='e4e4e4'><img src='/images/newlook/spacer.gif' width='1' height='1'></td>\n"
        + "           <td rowspan='5' width=20><img src='/images/nav/type_picker_ABC_right_cap.gif' height=20 width=20 border=0></td>\n"
        + "         </tr>\n"
        + "         <tr>\n"
        + "           <td height='1' bgcolor='d4d4d4'><img src='/images/newlook/spacer.gif' width='1' height='1'></td>\n"
        + "         </tr>\n"
        + "         <tr>\n"
        + "           <td height='16' bgcolor='c4c4c4' nowrap valign='middle' align='center'><font color='#000000' face='Arial, Helvetica, sans-serif' size='1'>\n"
        ;

      // The current choice is shown in red, and with the default "All" only this link is
      // highlighted.
      full_str += "<b>" + ".&nbsp;"
                + "<a href='#' onclick='selectAlpha(\"All\"); return false;'>"
                + (("All".equals(_alpha) == true) ? "<font color=#FF0000>" : "")
                + "All"
                + (("All".equals(_alpha) == true) ? "</font>" : "")
                + "</a>\n";

      for( int i=0; i < alphabet.length; i++ )
      {
         // Compares the whole parameter to the one-letter string, so a lowercase "b" highlights
         // nothing.
         full_str +=
                "&nbsp;" + ".&nbsp;"
                + "<a href='#' onclick='selectAlpha(\"" + alphabet[i] + "\"); return false;'>"
                + ((_alpha.equals("" + alphabet[i]) == true) ? "<font color=#FF0000>" : "")
                + alphabet[i]
                + ((_alpha.equals("" + alphabet[i]) == true) ? "</font>" : "")
                + "</a>\n";
      }

      full_str += "&nbsp;" + ".&nbsp;"
               + "<a href='#' onclick='selectAlpha(\"Other\"); return false;'>"
                + ((_alpha.equals("Other") == true) ? "<font color=#FF0000>" : "")
                + "Other"
                + ((_alpha.equals("Other") == true) ? "</font>" : "")
                + "</a>\n"
                ;

      full_str += ".</b>";

      full_str += 
           "           </font></td>\n"
        + "         </tr>\n"
        + "         <tr>\n"
        + "           <td height='1' bgcolor='949494'><img src='/images/newlook/spacer.gif' width='1' height='1'></td>\n"
        + "         </tr>\n"
        + "         <tr>\n"
        + "           <td height='1' bgcolor='545454'><img src='/images/newlook/spacer.gif' width='1' height='1'></td>\n"
        + "         </tr>\n"
        + "       </table>\n"
        + "     </td>\n"
        + "   </tr>\n"
        + " </table>\n"
        ;

      return full_str;
   }


   public String wrapQuery(String aQuery)
   throws AustinException
   {
      if ("All".equals(_alpha))
         return aQuery;

      if ("Other".equals(_alpha))
      {
         // For a query q this gives SELECT * from (q) WHERE 1=1 AND FILTER_ALPHA NOT LIKE 'A%' and
         // so on through 'Z%'; the 1=1 lets every letter add the same AND clause.
         String otherQuery = "SELECT * from (" + aQuery + ") WHERE 1=1";
         for (int i = 0; i < alphabet.length; i++)
            otherQuery += " AND " + getName() + " NOT LIKE '" + alphabet[i] + "%'";
         return otherQuery;
      }

      // Alpha "B" gives SELECT * from (q) WHERE FILTER_ALPHA LIKE 'B%'. Single quotes are doubled,
      // so O'K becomes LIKE 'O''K%'.
      String finalQuery =
         "SELECT * from (" + aQuery + ") WHERE "
         + getName()
         + " LIKE '" + _alpha.replace("'", "''") + "%'";

      return finalQuery;
   }

   /**
    * The same name is the column the wrapped query filters on, so the inner query must return a
    * column called FILTER_ALPHA.
    */
   public String getName()
   throws AustinException
   {
      return _name;
   }
}
