package common.selectBeans;

import common.austinBeans.DocBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;

import javax.servlet.http.HttpServletRequest;

/**
 * This class allows a document to be uploaded to the server from the
 * local hard disk. The document is saved in the repository as specified in
 * the document bean.
 * 
 * The bean needs to be a doc bean so that the view and cancel pages can be
 * used
 */
public class SelectDocUpload 
extends ISelectBeanAdapter 
{
	protected DocBean bean;
    
    //  ---------------- CLASS CONSTANTS ----------------

	public static final String copyright =
            "Licensed Material - Property of IBM , 5724-I68. " +
            "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, " +
                "duplication or disclosure restricted by GSA ADP Schedule " +
                "Contract with IBM Corp.";

    /** RCS version string for this file, filled in by the CVS system */
	private static final String cvsHeader =
            "$Header: //depot/dev/release/5_1_0_x_patches/main/src/" +
            "java/common/selectBeans/SelectDocUpload.java#1 $";

	/** The Rational Clearcase tag name */
	private static final String cvsTagName = "$Name$";
	
    //  ---------------- CLASS VARIABLES ----------------
	
	protected String sUploadURL;

	/**
	 * These flags are read only when getCurrent runs, so callers set them before rendering. When
	 * both are false, only the filled-in check is made.
	 */
	public boolean lkp_import = false;
	
	public boolean lkp_add = false;
	
	//  ---------------- CONSTRUCTORS ----------------

	/**
	 *  The constructor method 
	 * 
	 * @param ctx   austin context
	 * @param bean  the document bean
	 * @param sUrl  the url to post the data to (in the page that is shown)
	 */
	public SelectDocUpload(
    	AustinContext ctx,
        DocBean bean, 
        String sUrl)
	{
		setAustinContext(ctx);
        this.bean = bean;
		prefix = "doc_upload";
        sUploadURL = sUrl;
	}	// end Constructor (ctx)	

	//	---------------- PUBLIC INSTANCE METHODS ----------------
	
	/**
	* Constructs the selection text before the user selects
	*/
	public StringBuffer getBefore()
	{
		StringBuffer sb = new StringBuffer( "\n<table> <tr>\n" );
		String msg = ctx.getMessage( ResourceList.SELECTBEANS_INFO_SELECT_FILE_TO_UPLOAD ).toString();
		sb.append( "<td>" + msg + ".</td>\n" );
		sb.append( "</tr></table>\n" );
		return sb;
	}	// end getBefore()
    
    /**
     * Return the StringBuffer containing the upload form
     * 
     * @param request The servlet request
     * @return  StringBuffer The StringBuffer containing the HTML required
     * @throws AustinException
     */
    public StringBuffer getCurrent(HttpServletRequest request) throws AustinException
    {
        // some html / javascript code to check that a file name has been
        // entered on the form
        
        StringBuffer ret = new StringBuffer();
        StringBuffer sb = new StringBuffer( "" );
        
        sb.append("<script language=\"JavaScript\">\n");
        sb.append("function check_doc_upload()\n");
        sb.append("{\n");
        sb.append("     var s = \"\";\n");
        sb.append("     var f = document.doc_upload;\n");
        sb.append("\n");
        sb.append("     s += checkText(f.file, \"" + ctx.getMessage( ResourceList.FILE_INFO_FILE ).toString() + "\");\n" ); 
        sb.append("\n");
        sb.append("\n");

        // add
        if(lkp_add)
        {
            sb.append("var msg='"+ctx.getMessage(ResourceList.LOOKUP_INFO_LOOKUP_TABLE_IMPORT_WARNING_MESSAGE1).toString()+"';\n" );
            // The generated "if" guards only "return true". When the check fails or the user
            // cancels the confirm, control falls through to showFormError(s) and returns false, so
            // the form is not sent.
            sb.append("if (s== \"\" && confirm(msg))\n" );
        }
        else // import
        if(lkp_import)
        {
            sb.append("var msg='"+ctx.getMessage(ResourceList.LOOKUP_INFO_LOOKUP_TABLE_IMPORT_WARNING_MESSAGE2).toString()+"';\n" );
            sb.append("if (s== \"\" && confirm(msg))\n" );
        }
        else 
        {
        	// Without a lookup flag, the form is submitted as soon as a file name is present.
        	sb.append("if (s == \"\")\n" );
        }
        sb.append("return true;\n");
        sb.append("showFormError(s);\n");
        sb.append("return false;\n");
        sb.append("}\n");
        sb.append("</script>\n");
         
        // Show the info and buttons
        ret.append("<form method=post name=doc_upload " +
        "action=" + sUploadURL + " enctype='multipart/form-data' " +
        "onsubmit='return check_doc_upload()'"  +
        ">\n");
        ret.append("\t<table border=0>\n");
        ret.append("\t\t<tr>\n");
		ret.append("\t\t<td colspan=2>" + ctx.getMessage(
        ResourceList.SELECTBEANS_INFO_SELECT_FILE_UPLOAD_PRESS_UPLOAD
        ).toString() + "</td>\n" );  
        ret.append("\t\t</tr>\n");

       	ret.append("\t\t<tr>\n");
       	ret.append("\t\t<td>" + 
       			ctx.getMessage( ResourceList.LOOKUP_INFO_FILE ).toString() +
       			"</td>\n");
        ret.append("\t\t<td><input type=file name=file>  </td>\n" );
        ret.append("\t\t</tr>\n");
        ret.append("\t</table>\n");
        // Fixed to "doc_upload", the same value as this bean's prefix.
        ret.append("\t<input type=hidden name=doit value=doc_upload>\n");
        ret.append("  <input type=hidden name=fromfile value=1>\n");
  		ret.append(  newBackLinks.getIntoForm() + "\n");
        
        ret.append( 
                UtilBean.getSubmitButton(ctx, 
                        ctx.getMap( ResourceList.SELECTBEANS_MAP_UPLOAD),
                        "doc_upload",true) + "\n"); 
        ret.append("</form>\n");
        
		// The script is placed before the form, because onsubmit calls check_doc_upload.
		return sb.append( ret );
    }
    
	/**
	*  Constructs the end HTML to show which info has been selected   
	*/
	public StringBuffer getAfter()
	{
		StringBuffer sb = new StringBuffer( "\n<table> <tr>\n" );
		sb.append( "<td>" + 
                   ctx.getMessage(ResourceList.SELECTBEANS_INFO_UPLOADED_FILE ).toString() + 
                   ":<b>" + 
                   bean.getName() + 
                   "</b></td>\n" );
		sb.append( "</tr></table>\n" );
		return sb;
	} // end getAfter()   

} // end SelectDocUpload
