package com.ibm.ccd.content.controls;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * A class that implements a simple Hello tag.
 **/
public class SimpleTag extends TagSupport { 
	 	
    public static final String copyright = "Licensed Material - Property of Sample Vendor , 5724-I68. (C) Copyright Sample Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Sample Vendor Inc.";
    
	static final private String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/content/controls/SimpleTag.java#1 $";
	static final private String cvsTagName = "$Name:  $";
	 
	/**
	 * Method doStartTag.
	 * 
	 * @return int
	 * @throws JspException
	 */
	 public int doStartTag() throws JspException {
	  // Any write failure is rethrown as a JspTagException with the original message only.
	  try {
	    // Get the writer object for output.        
	    JspWriter out = super.pageContext.getOut(); 
	    // Perform the tag's function.        
	    out.print( "Hello." );
	  } catch ( Exception e ) {                
	    throw new JspTagException( "SimpleTag: " + e.getMessage() );        
	  }        
	// SKIP_BODY means do not read the body of the tag.        
	return SKIP_BODY;    
	}
	
	/**
	 * Method doEndTag.
	 * 
	 * @return int
	 */
	 public int doEndTag() {
	    // EVAL_PAGE lets the rest of the page continue after the tag.
	    return EVAL_PAGE;    
	}
}
