/*
 * Shows a multi-line text area for a named bean and stores what the user typed. The element name
 * "ta_" plus prefix is rebuilt in getBefore, getAfter, getCurrent and doSelect, so the posted
 * field matches the rendered one as long as prefix does not change between calls. getCurrent
 * renders the editable form and doSelect puts the posted text into elementValue. getAfter then
 * echoes that text read-only, with an optional result message set through setResult. Text written
 * into the markup passes through the local escapeHtml.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.MessageBundle;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

public class SelectTextAreaBean extends ISelectBeanAdapter { 
	public static final String copyright =
		"Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	private static final String cvsHeader =
		"$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectTextAreaBean.java#1 $";
	private static final String cvsTagName =
		"$Name$";

	/**
	 * Bean whose getType supplies both the default prefix and the label text.
	 */
	INamed		    bean = null;
	String			sSelectFormName = null;
	String elementName = null;
	String elementValue = null;

	MessageBundle.Map buttonText = null;
	String			displayString = null;
	String          sResult = null;
    /**
     * cRows is set to 4 by the constructor; a cCols of 0 renders as cols=80 with a full-width
     * style instead of a fixed width.
     */
    int             cRows = 0;
    int             cCols = 0;
    /**
     * When true, the textarea is marked readonly and no submit button is emitted.
     */
    boolean         viewOnly = false;

	public SelectTextAreaBean(AustinContext actx, INamed smb) {
        // Uses the bean's type as the prefix, so a type "notes" yields the element name
        // "ta_notes".
        this(actx, smb, smb.getType() );
	}
	public SelectTextAreaBean(AustinContext actx, INamed smBean, String nam) {
        setAustinContext(actx);
		bean = smBean;
		prefix = nam;

		displayString = smBean.getType();
		elementValue = "";
		// Default button label from the NEXT map; setButtonText can replace it before getCurrent
		// runs.
		buttonText = actx.getMap( ResourceList.SELECTBEANS_MAP_NEXT );
                cRows = 4;
                sResult = "";
	}
	public StringBuffer getBefore() {
		StringBuffer html;
        this.elementName = new StringBuffer().append( "ta_").append( prefix).toString();
		html = new StringBuffer( "<table> <tr>\n");
		html.append( 
			new StringBuffer().append( "<td>").append( ctx.getMessage(ResourceList.SELECTBEANS_INFO_CREATE_EDIT).toString()) 
				.append(" ").append( bean.getType()).append(".</td>\n")
				.toString());
		html.append("</tr></table>\n");
		return html;
	}

	public StringBuffer getAfter() {
        StringBuffer back = null;
		StringBuffer html;
        this.elementName = new StringBuffer().append( "ta_" ).append( prefix).toString();
		html = new StringBuffer( "<table width=100%>\n");
		// Capitalizes the first letter of the label, so "description" becomes "Description:".
		// displayString must not be empty, or charAt(0) throws.
		back = new StringBuffer( displayString.trim());
		back.setCharAt(0, Character.toUpperCase(displayString.charAt(0)));
        html.append( 
			new StringBuffer().append( "<tr><td>")
				.append( back.toString())
				.append( ":</td></tr>\n")
				.toString());
        html.append( 
             new StringBuffer().append( "<tr><td width=100%>")
                        .append("<textarea readonly name=").append( this.elementName )
                        .append( cCols > 0 ? new StringBuffer().append( " cols=").append( cCols).toString() : " cols=80 style=\"width=100%\"" )
                        .append( " rows=").append( cRows)
                        .append( ">").append( escapeHtml( this.elementValue))
                        .append( "</textarea>").append( "</td></tr>\n")
                        .toString() );
        // The result row appears only after setResult has stored a string other than "".
        if( !"".equals( sResult) )
            html.append(
                new StringBuffer().append( "<tr><td>" ).append( UtilBean.showResult(ctx, sResult) ).append( "</td></tr>\n" ).toString() );
		html.append("</table>\n");
		return html;
	}

	/**
	 * Get what the user choose or ask the user for the choice.
	 *
	 * <br><i>parameters:</i><ul>
	 * @param <b>req</b> request which contains URL parameter of this bean
	 * @return <b>html</b> html sequence specific to this bean.
	 * </ul>
	 * @exception <b>AustinException</b> if there are any exceptions set the request
	 */
	public StringBuffer getCurrent(HttpServletRequest req) throws AustinException {
		
		StringBuffer form = new StringBuffer(5000);
        StringBuffer back = new StringBuffer(displayString.trim());
		String sSelectBeanName = getSelectBeanString();

        this.sSelectFormName = new StringBuffer().append( "ta_").append( prefix).append(  "_form").toString();
        this.elementName = new StringBuffer().append( "ta_").append( this.prefix ).toString();
		
		// doit2 from the incoming request is escaped and echoed into a hidden field so it travels
		// with the next post; a null req or a missing parameter gives "".
		String doit2 = "";
		if ( req != null && req.getParameter("doit2") != null )
			doit2 = req.getParameter("doit2");
		form.append("<table border=0 width=100%>\n");
       	form.append( 
			new StringBuffer().append( "<form method=post name=\"").append( this.sSelectFormName)
				.append( "\" action=\"").append( url)
				.append( "\" onsubmit='return true'>\n")
				.toString());
        form.append( 
			new StringBuffer().append( "<input type=hidden name=\"doit\" value=\"").append( sSelectBeanName )
				.append( "\">\n")
				.toString());
		form.append(
			new StringBuffer().append( "<input type=hidden name=\"doit2\" value=\"").append( escapeHtml( doit2 ) )
				.append( "\">\n")
				.toString());
		form.append( 
            new StringBuffer().append( "<input type=hidden name=\"sequence\" value=\"").append( nextSequence )
                .append( "\">\n")
                .toString());
        form.append(
            new StringBuffer().append( currentBackLinks.getIntoForm() ).append("\n").toString());
        // Same capitalization as getAfter, but without the trailing colon.
        back.setCharAt(0, Character.toUpperCase(displayString.charAt(0)));
        form.append( 
            new StringBuffer().append( "<tr><td>")
                .append( back.toString())
                .append( "</td></tr>").toString());
        form.append( 
             new StringBuffer().append( "<tr><td width=100%><textarea")
                        .append( viewOnly ? " readonly" : "")
                        .append( " name=").append( this.elementName )
                        .append( cCols > 0 ? new StringBuffer().append( " cols=").append( cCols).toString() : " cols=80 style=\"width=100%\"" )
                        .append( " rows=").append( cRows)
                        .append( ">").append( escapeHtml( this.elementValue))
                        .append( "</textarea>").append( "</td></tr>\n")
                        .toString());
 		// The submit button targets this form by sSelectFormName, which is why the form name is
 		// built before this point.
 		if( !viewOnly ) {
            form.append( new StringBuffer().append( "<td>")
                    .append( UtilBean.getSubmitButton( ctx, this.buttonText, this.sSelectFormName, true ))
                    .append( "</td>\n")
                    .toString());
        }
		form.append( "</form>\n");
		form.append("</tr>\n</table>\n\n");
		return form;
	}
	public void setElementValue(String str) {
		this.elementValue = str;
	}
	public void setButtonText(MessageBundle.Map map) {
		this.buttonText = map;
	}
    public void setResult(String result) { sResult = result; }
	/**
	 * Get what the user choose.
	 *
	 * <br><i>parameters:</i><ul>
	 * @param <b>req</b> HTTP request object which has the selections yet to be parsed.
	 * </ul>
	 * @exception <b>AustinException</b> if there are any exceptions set the request
	 */
	public void doSelect(HttpServletRequest req) throws  AustinException {
			setRequest(req);
						 
			// Rebuilds the element name so doSelect reads the right field even when no render
			// method has run on this instance.
			this.elementName = new StringBuffer().append( "ta_").append( prefix).toString();
			String tempWhich = common.util.StringUtils.checkString(
					req.getParameter(this.elementName), "");
			setElementValue(tempWhich); 
	}

	/**
	 * Replaces the five HTML-special characters with entities, so a<"b" becomes
	 * a&lt;&quot;b&quot;, and returns null unchanged. It is applied to the textarea content and to
	 * the doit2 attribute value.
	 */
	private static String escapeHtml(String s) {
		if (s == null)
			return s;
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&': sb.append("&amp;"); break;
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
