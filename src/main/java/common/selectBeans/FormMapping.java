/*
 * Describes one button form of a select bean: its target URL, the doit value, an optional sequence
 * number and hidden fields to be filled from a drop-down. getHTMLFrom writes the form, whose
 * onsubmit calls check_<formName>(), and getJS writes that function, so both must be emitted with
 * the same form name. setRequest should come before getHTMLFrom, or doit2 is written empty.
 */
package common.selectBeans;

import javax.servlet.http.HttpServletRequest;

/**
 * FormMapping class
 *
 */


public class FormMapping {
   public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
   private static final String cvsHeader="$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/FormMapping.java#1 $";
   private static final String cvsTagName="$Name$";

   String url;
   String selectBeanString;
   String mapping[];
   /**
    * A value of -1 leaves out the hidden sequence field.
    */
   int nextSequence;


   String sExtraHTML;
   /**
    * Read as name, value pairs, so an even length is expected; these are used only once setExtraJS
    * has set extraflag.
    */
   String sExtraVars[];
   boolean extraflag = false;

    HttpServletRequest request = null;


    /**
     * @param newurl url where you go
     * @param newSelBeanStr selectbeanString
     * @param newNext nextSequence (in order to access the table)
     * @param newMap mapping (get Current values in js form, with mapped values) + hidden
     */
    public FormMapping (String newurl,
			String newSelBeanStr,
			int newNext,
			String newMap[]) {
	this (newurl,newSelBeanStr,newNext,newMap,null);
    } // public FormMapping

    public FormMapping (String newurl,
			String newSelBeanStr,
			int newNext,
			String newMap[],
			String newExtra) {
	url = newurl;
	selectBeanString = newSelBeanStr;
	nextSequence = newNext;
	mapping = newMap;
	sExtraHTML = newExtra;
    } // public FormMapping

    public void setExtraJS (String newExtra[]) {
	extraflag = true;
	sExtraVars = newExtra;
    } // public void setExtraJS

    public void setRequest (HttpServletRequest request) {
    	this.request = request;
    } // public void setRequest


    //-- methods
    public StringBuffer getHTMLFrom (String formName,String sTopVars) {
	StringBuffer st = new StringBuffer 
	("<form method=post name=" + formName + " action='" + url +
	    "' onsubmit='return check_" + formName + "()'>\n" +
	    "<input type=hidden name=doit value="+selectBeanString+">\n"
	    );
		
		String strDoit2 = "";
		// doit2 from the incoming request is carried forward, escaped. With no request or no such
		// parameter, the field is written empty.
		if (null != request && null != request.getParameter ("doit2")) strDoit2 = request.getParameter ("doit2");
		st.append ("<input type=hidden name=\"doit2\" value=\"" + BackLink.escapeHtml (strDoit2) + "\">\n");
	// sequence
	
	if (-1!=nextSequence) {
	    st
		.append ("<input type=hidden name=sequence value="+nextSequence+">\n");
	} // if (-1!=nextSequence
	// mapping
	if (null!=mapping)
	    for (int i=0;i<mapping.length;i++) {
		    // Mapped fields get no value here; check_<formName>() fills them when the form is
		    // submitted. Null or empty names are skipped.
		    if (null!=mapping[i] && !"".equals(mapping[i]))
			st
       .append ("<input type=hidden name="+mapping[i]+">\n");
	} // for (int i=0;i<mapping.length
	// extra JS
	if (extraflag)
	    for (int i=0;i<sExtraVars.length; i+=2)
		st.append ("<input type=hidden name="+sExtraVars[i]+" value="+sExtraVars[i+1]+">\n");

		// sTopVars
	if (null!=sTopVars && !"".equals(sTopVars))
		st.append(sTopVars);
	// sExtraHTML
	if (null!=sExtraHTML && !"".equals(sExtraHTML))
		st.append(sExtraHTML);

	st
	    .append ("</form>\n");
	return st;
    } // public String getHTMLFrom

    // -- JS
    public StringBuffer getJS (String formName,String selectFormName) {
	StringBuffer st = new StringBuffer (5000);
	// JS
	st.append ("" +
       "function check_"+formName+"() {\n");
	// The chosen option's text and value are joined with '|' and then split, so text 'Shoes' and
	// value '42' give ['Shoes','42']. A '|' inside the text shifts the later positions.
	if (null!=mapping) st.append ("" +
       "  var fSelect = document."+selectFormName+";\n" +
       "  var fThis = document."+formName+";\n" +
       "  var selectValue = getSelectedValue(fSelect.dd_sel).value;\n" +
       "  var selectTxt = getSelectedValue(fSelect.dd_sel).text;\n"  +
       "  var selectValues = (selectTxt + '|' + selectValue).split('|');\n");
	if (null!=mapping)
	    for (int i=0;i<mapping.length;i++) {
		    // Position i of mapping takes element i, so a null or empty entry leaves a gap that
		    // keeps later names aligned. For example, mapping {"name","id"} sets name to 'Shoes'
		    // and id to '42'.
		    if (null!=mapping[i] && !"".equals(mapping[i]))
			st
       .append ("  fThis."+mapping[i]+".value = selectValues["+ i + "];\n");
	} // for (int i=0;i<mapping.length
	st.append ("" +
       "  return true;\n" +
       "}\n");
	return st;
    } // public String getJS
} // public class FormMapping
