/*
 * Renders a drop-down chooser as one StringBuffer: a script block of check functions followed by a
 * table of forms. getCurrent builds the two buffers side by side. For each FormMapping that is
 * set, it appends the mapping's form to the table and the mapping's check function to the script,
 * so each button form copies the drop-down choice into its hidden fields on submit. Subclasses
 * supply the option arrays, the flags and the mappings. setRequest must reach the mappings before
 * rendering so that they can echo the doit2 parameter.
 */
package common.selectBeans;

import com.ibm.ccd.element.interfaces.INamed;

import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;

import javax.servlet.http.HttpServletRequest;

/**
 * drop -down select bean
 */

public abstract class DropDownSelectBean extends SelectNamedBean {
   public final static String copyright = "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    // to be implemented in subclasses
    String selectTxts[] = null;
    String selectValues[] = null;
    String initialValue = null;
    String dispname = null;
    boolean viewOnly = false;
    boolean sort = true;

    // to be implemented in the beans itself
    // WARNING: can be null
    FormMapping fmSelect = null; // select button
    FormMapping fmEdit = null; // edit button
    FormMapping fmNew = null; // new button
    FormMapping fmView = null; // view button (if viewOnly)
    FormMapping fmSkip = null; // skip button

    // constructor
    public DropDownSelectBean (AustinContext ctx, INamed bean) {
	super (ctx, bean);
    } // public DropDownSelectBean

    public DropDownSelectBean (AustinContext ctx, INamed bean, String dispname) {
	super (ctx, bean, dispname);
	this.dispname = dispname;

    } // public DropDownSelectBean

    //-- methods
    public StringBuffer getCurrent (HttpServletRequest request) throws AustinException {
	return getCurrent (request,"");
    } // public StringBuffer getCurrent

    public StringBuffer getCurrent (HttpServletRequest request,String customComment)
	throws AustinException {

	// Every form name derives from the inherited prefix, so two beans on one page need different
	// prefixes. The view, edit and new check functions read dd_sel from the form named
	// selectFormName.
	String selectFormName = prefix + "_sel_form";
	String viewFormName = prefix + "_view_form";
	String editFormName = prefix + "_edit_form";
	String newFormName = prefix + "_new_form";
	String skipFormName = prefix + "_skip_form";

	StringBuffer ret = new StringBuffer (5000);
	// Script text is gathered separately and placed in front of the table at the end, so every
	// check_ function is defined before its form appears.
	StringBuffer js = new StringBuffer (5000);
	js.append ("<script language=\"JavaScript\">\n");



	ret.append ("<table border=0>\n<tr>\n<td>\n");


	// With no options there is no select form, only a message naming dispname (or the bean type
	// when dispname is null), plus a skip button when fmSkip is set.
	if (selectValues==null || selectValues.length == 0) {

	    if (dispname!=null) {
		ret.append ("<td nowrap>" +
			    ctx.getMessage (ResourceList.SELECTBEANS_INFO_NO_BEAN_AVAILABLE,
					    new Object[]{dispname}).toString()+
			    "</td>\n" +
			    (fmSkip==null?"":
			       "<td>"+
			       UtilBean.getSubmitButton (ctx, ctx.getMap (ResourceList.SELECTBEANS_MAP_SKIP),
					  getAltSkip (), skipFormName, true)+
			       "</td>\n") +
			    "<td width=100% ></td>\n");
	    } // if (dispname!=null
	    else {
		ret.append ("<td nowrap>" +
			    ctx.getMessage (ResourceList.SELECTBEANS_INFO_NO_BEAN_AVAILABLE,
					    new Object[]{bean.getType ()}).toString()+
			    "</td>\n" +
			    (fmSkip==null?"":
			       "<td>"+
			       UtilBean.getSubmitButton (ctx, ctx.getMap (ResourceList.SELECTBEANS_MAP_SKIP),
					  getAltSkip (), skipFormName, true)+
			       "</td>\n") +
			    "<td width=100% ></td>\n");
	    } // if (dispname!=null

	} // if (selectValues==null ||

	else {
	// select button
	    if (null!=fmSelect) {
		// Handing over the request first lets getHTMLFrom copy the incoming doit2 parameter into
		// this form.
		fmSelect.setRequest (request);
	    // The select and skip forms carry the current back-link chain, while the view, edit and
	    // new forms carry newBackLinks.
	    String comment = "" // not on purpose, previous info anyway in current link
		+ currentBackLinks.getIntoForm ()
		+ "<td nowrap>" +
		   (this.noSelect ?
		      ctx.getMessage (ResourceList.SELECTBEANS_INFO_AVAILABLE_BEANS,
					     new Object[]{bean.getType ()}).toString()
		    : ctx.getMessage (ResourceList.SELECTBEANS_INFO_SELECT_BEAN,
					     new Object[]{bean.getType ()}).toString())+
		"</td>\n" +
		"<td>" +
	       UtilBean.dropDown (ctx, "dd_sel", selectValues,
			selectTxts, initialValue, "", sort) +
		"</td>\n" +
		(this.noSelect?"":
		   "<td>"+ UtilBean.getSubmitButton (ctx,
					ctx.getImage (ResourceList.SELECTBEANS_IMAGE_SELECT_BUTTON),
					getAltSelect (), selectFormName,true,
					ctx.getMessage (ResourceList.CATALOG_INFO_BUTTON_STRING_SELECT).toString()
			)+
		    "</td>\n")+ // UtilBean.getSubmitButton
		(fmSkip==null?"":
		   "<td>" + UtilBean.getSubmitButton (ctx, ctx.getMap (ResourceList.SELECTBEANS_MAP_SKIP),
				      getAltSkip (), skipFormName, true)+
		    "</td>\n")+
		"";
		// select button
		ret.append (fmSelect.getHTMLFrom (selectFormName,comment + customComment) );
		js.append (fmSelect.getJS (selectFormName, selectFormName) );
	    } // if (null!=fmSelect) {

	    // view button if viewOnly = true
	    if (viewOnly) {
		// viewOnly swaps the edit button for a view button; the new button further down is also
		// withheld in that mode.
		if (null!=fmView) {
		    fmView.setRequest (request);
		    String sView =
			    newBackLinks.getIntoForm ()+
			    "<td width=100%></td>\n"+
			    "<td>"+
			    UtilBean.getSubmitButton (ctx,
				ctx.getImage (ResourceList.COMMON_IMAGE_VIEW_BUTTON),
				getAltView (), viewFormName, true, null)+
			    "</td>\n";
		    ret.append (fmView.getHTMLFrom (viewFormName,sView) );
		    js.append (fmView.getJS (viewFormName, selectFormName) );
		}
		else ret.append ("<td width=100%></td>\n") ;

	    } // view button if viewOnly = true
	    // edit button if not viewOnly
	    else {
		if (null!=fmEdit) {
		    fmEdit.setRequest (request);
		    String sEdit =
			    newBackLinks.getIntoForm ()+
			    "<td width=100%></td>\n"+
			    "<td>"+
			    UtilBean.getSubmitButton (ctx,
				ctx.getImage (ResourceList.COMMON_IMAGE_EDIT_BUTTON),
				getAltEdit (), editFormName, true, null)+
			    "</td>\n";
		    ret.append (fmEdit.getHTMLFrom (editFormName,sEdit) );
		    js.append (fmEdit.getJS (editFormName, selectFormName) );
		}
		else ret.append ("<td width=100%></td>\n") ;

	    } // else edit button

	} // else

	// skip button
	if (null!=fmSkip) {
	    fmSkip.setRequest (request);
	    String comment = "" // not on purpose, previous info anyway in current link
		+ currentBackLinks.getIntoForm () +
		"";
	    // skip button
	    ret.append (fmSkip.getHTMLFrom (skipFormName,comment ) );
	    // The skip check function is given skipFormName in both arguments, so it reads from the
	    // skip form rather than the select form.
	    js.append (fmSkip.getJS (skipFormName, skipFormName) );
	} // if (null!=fmSkip) {



	// new button if not viewOnly
	if (!viewOnly && null!=fmNew) {
	    fmNew.setRequest (request);
	    String sNew = "" // not on purpose, previous info anyway in current link
		+ newBackLinks.getIntoForm ()+
		"<td>"+
		UtilBean.getSubmitButton (ctx,
				ctx.getImage (ResourceList.COMMON_IMAGE_NEW_BUTTON),
				getAltNew (), newFormName, true, null)+
		"</td>\n";
	    ret.append (fmNew.getHTMLFrom (newFormName,sNew) );
	    js.append (fmNew.getJS (newFormName, selectFormName) );
	} // new button

	js.append ("</script>\n\n");
	ret.append ("</td>\n</tr>\n</table>\n\n");
	// Appending the table to the script buffer returns a single buffer with the script first.
	return js.append (ret);
    } // public StringBuffer getCurrent

    /**
     * Forwards the request to the superclass and to each mapping that is set; mappings assigned
     * after this call do not receive it.
     */
    public void setRequest (HttpServletRequest request) {
        super.setRequest (request);
    	if (null!=fmSelect) fmSelect.setRequest (request);
    	if (null!=fmEdit) fmEdit.setRequest (request);
    	if (null!=fmNew) fmNew.setRequest (request);
    	if (null!=fmView) fmView.setRequest (request);
    	if (null!=fmSkip) fmSkip.setRequest (request);
    } // public void setRequest

} // public abstract DropDownSelectBean extends SelectNamedBean
