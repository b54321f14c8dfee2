package common.selectBeans;

import common.context.AustinContext;
import common.jspTools.UtilBean;
import common.util.Separator;
import common.util.StringUtils;

import java.util.Enumeration;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/**
 *
 * Manages the chain of back links carried from page to page in the
 * sBackLink request parameter.
 *
 */
public class BackLink {
   public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

   private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/BackLink.java#1 $";
   private static final String cvsTagName="$Name$";


    //helping to define request parameters
    public static final String sBL_NAME = "sBackLink";

    /**
     * Shared by all instances; each new BackLink takes the next number, so the form names it
     * produces differ on one page.
     */
    private static int seq=0;
    private static final char cDELIM = '$';
    private static final char cINNER_DELIM = '|';
    /**
     * "$$" separates links in the chain, and "||" separates the url, message and hidden HTML
     * inside one link.
     */
    private static final String sDELIM = ""+cDELIM +cDELIM ;
    private static final String sINNER_DELIM = ""+cINNER_DELIM +cINNER_DELIM ;


    /**
     * used to display back links + new link
     */
    private String sLink; // current link
    private String sFormName; // this form name

    public BackLink (String request) {
	// for security: check if the sBL_NAME variable has the good type
	// convert it into &quot;, so it won't be able to get out of the value="..." definition
	sLink = StringUtils.checkString(request,"");
	// Quotes become &quot; so the chain can sit inside value="..." in getIntoForm and
	// getBackButtonForm.
	sLink = StringUtils.replaceString(sLink,"\"","&quot;");
	// since this string is based one the delimiter sDELIM, "$$", it is unbreakable
	sFormName = "form" + seq++;

    } // public BackLink

    public BackLink (HttpServletRequest request) {this(request.getParameter(sBL_NAME));}

    public String getCurrent() {return sLink;} // public String current

    public BackLink addNewLink (String newURL,
				String newMessage,
				String newHiddenHTML) {
	// Example: adding "a","b","c" to an empty chain gives "a||b||c". Adding "d","e","f" after that
	// gives "d||e||f$$a||b||c".
	String newLine = encodeTxt(newURL) + sINNER_DELIM +
			 encodeTxt(newMessage) + sINNER_DELIM +
			 encodeTxt(newHiddenHTML);
	// The newest link always goes in front, so getFirstLink reads the most recent one. An empty
	// chain gets no trailing "$$".
	if (sLink.equals("")) return new BackLink (newLine);
	else return new BackLink (newLine + sDELIM + sLink);
    } // public String addNewLink

    public static String makeHiddenOutOfRequestParameters (ServletRequest request) {
	StringBuffer st = new StringBuffer ();
	Enumeration<?> e = request.getParameterNames ();
	for (;e.hasMoreElements ();) {
	    String name = (String)e.nextElement ();
	    String[] values = request.getParameterValues (name);
	    if (values!=null)
       for (int i=0;i<values.length;i++)
	    st.append (
       "<input type=\"hidden\" name=\""+escapeHtml(name)+"\" value=\""+escapeHtml(values[i])+"\">" );
	} // public String for (java.util.Enumeration e
	return st.toString ();
    } // public String makeHiddenOutOfRequestParameters

    /** same as makeHiddenOutOfRequestParameters, without the back link parameter */
    public static String makeHiddenOutOfRequestParameters2 (ServletRequest request) {
	StringBuffer st = new StringBuffer ();
	Enumeration<?> e = request.getParameterNames ();
	for (;e.hasMoreElements ();) {
	    String name = (String)e.nextElement ();
	    String[] values = request.getParameterValues (name);

	    // Leaves out sBackLink so the caller can write its own back link field without a
	    // duplicate.
	    if ((values!=null)&&(!sBL_NAME.equals(name)))
	       for (int i=0;i<values.length;i++)
			    st.append (
		       "<input type=\"hidden\" name=\""+escapeHtml(name)+"\" value=\""+escapeHtml(values[i])+"\">" );
	} // public String for (java.util.Enumeration e
	return st.toString ();
    } // public String makeHiddenOutOfRequestParameters2


    public String displayBackButton (AustinContext ctx) {
	// With no back link there is no form and no button.
	if (sLink.equals("")) return "";
	getFirstLink();
	return "" +
	"" + getBackButtonForm () +
	"<td>" + getBackButtonWithoutFormWithoutTable(ctx) + "</td>" +
	"";
    } // public String displayBackButton

    public String getBackButtonWithoutFormWithoutTable (AustinContext ctx) {
	// The button is labelled with the most recent link's message and submits the form named
	// sFormName.
	return UtilBean.getBackLinkButton (ctx, getFirstLink().sMsg, sFormName);
    } // public String getBackButtonWithoutFormWithoutTable

    public String getBackButtonFormName () {
		return sFormName;
    }

    public String getBackButtonForm () {
	// Posts to the most recent URL and replays its hidden HTML. Only the older links go on as
	// sBackLink, so each back step removes one link.
	UrlMsgHtmlRest firstLink = getFirstLink();
	return "" +
	"<form method=post name='" + sFormName + "' action=\"" + escapeHtml(firstLink.sUrl) +
	    "\" onsubmit='return true'>\n" +
	    firstLink.sHtml +
	    "\n<input type=hidden name=" + sBL_NAME + " value=\"" + firstLink.sRest + "\">\n" +
	"</form>\n" +
	"";

    } // public String getBackButtonForm

    /** for detail pages */
    public String getIntoForm () {
	return "<input type=hidden name="+sBL_NAME+" value=\""+sLink+"\">";
    } // public String getIntoForm

    /** for title line */

    public String displayBackTable (AustinContext ctx) {
		return
	    "<table border=0 cellspacing=0 cellpadding=0><tr>" +
	    displayBackButton (ctx) +
	    "</tr></table>";
    }

    // -- private section --------------------------------------------------

    /**
     * escapes the delimiters so the text can be stored in a link
     */
    private static String encodeTxt (String str) {
		// Null and empty both encode to "".
		if (str==null||str.length()==0) return "";
		// Backslashes are escaped first, so the backslashes added by the later steps are not
		// doubled again.
		str = StringUtils.replaceString(str,"\\","\\\\");
		str = StringUtils.replaceString(str,cDELIM+"",
					    "\\" + cDELIM);
		/* this is for <input onsubmit="possible $$ problem"> */
		str = StringUtils.replaceString(str,cINNER_DELIM+"",
					    "\\" + cINNER_DELIM);
		str = StringUtils.replaceString(str,"\"","&quot;");
		str = StringUtils.replaceString(str,"'","\\\'");
		return str;
    } // private static String encodeTxt

    /**
     * Undoes encodeTxt one step at a time, in the reverse order.
     */
    private static String decodeTxt (String str) {
	// WARNING: orders are important
		if (str==null||str.length()==0) return "";
		str = StringUtils.replaceString(str,"\\\'","\'");
		str = StringUtils.replaceString(str,"&quot;","\"");
		str = StringUtils.replaceString(str,"\\" + cINNER_DELIM,
					    cINNER_DELIM+"");
		str = StringUtils.replaceString(str,"\\" + cDELIM,
					    cDELIM+"");
		str = StringUtils.replaceString(str,"\\\\","\\");
		return str;
    } // private static String decodeTxt () {

    /** escapes text for use inside an HTML attribute value */
    static String escapeHtml (String str) {
		if (str==null) return str;
		// "&" goes first so the entities added by the next steps are not escaped twice.
		str = StringUtils.replaceString(str,"&","&amp;");
		str = StringUtils.replaceString(str,"<","&lt;");
		str = StringUtils.replaceString(str,">","&gt;");
		return StringUtils.replaceString(str,"\"","&quot;");
    } // static String escapeHtml

    // --
    public UrlMsgHtmlRest getFirstLink () {return new UrlMsgHtmlRest ();}
    /**
     * Each instance is parsed from the current sLink when it is created. The newest link's fields
     * are decoded; sRest keeps the older links still encoded.
     */
    public class UrlMsgHtmlRest {
	public String sUrl=null;
	public String sMsg=null;
	public String sHtml=null;
	public String sRest=null;

	public UrlMsgHtmlRest () {
	    Separator sep = new Separator (sLink,sDELIM);
	    String first = sep.sBefore;
	    sRest = sep.sAfter;
	    Separator sep2 = new Separator (first,sINNER_DELIM);
	    sUrl = decodeTxt (sep2.sBefore);
	    // The hidden HTML is everything after the second "||".
	    sep2 = new Separator (sep2.sAfter,sINNER_DELIM);
	    sMsg = decodeTxt (sep2.sBefore);
	    sHtml = decodeTxt (sep2.sAfter);
	} // public UrlMsgHtmlRest ()

    } // public class UrlMsgHtmlRest

    // [doc] test purpose
    public static void main (String args[]) {
	try {
	    // Builds a three-link chain whose texts contain the delimiters and quotes, then prints the
	    // encoded result.
	    BackLink b = (new BackLink ("")).
		addNewLink ("a","b","<input onsubmit='$$hello||world'>").
		addNewLink ("d","e","f").
		addNewLink ("g","h","onsubmit=\"i='$i'; " +
			    "b=\\\"jane $$ doe ||\\\"\"")
		;

	    System.out.println(b.sLink);

	} catch (Exception e) {
	    e.printStackTrace ();
	}
	System.exit (0);
    } // public static void main (String args[]) {

    // --------------------------------------------------
} // public class BackLink
