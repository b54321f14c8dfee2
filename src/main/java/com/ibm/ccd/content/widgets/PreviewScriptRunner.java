/*
 * Runs a script through the work-list holder's previewMarked call, passing the input-parameter
 * widget's values, and shows either the result or an error. runScript stores the output or builds
 * an error message, then calls invalidate so _render runs again. _render writes any pending error
 * once, then shows either the input-parameter widget (no output yet) or an iframe that client-side
 * script fills with the output. Changing the script path clears both stored values, so the input
 * form returns.
 */
package com.ibm.ccd.content.widgets;

import com.ibm.ccd.rendering.interfaces.IWidget;

import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.Debug;
import common.util.LocaleUtils;
import common.util.StringUtils;

import java.io.Writer;
import java.util.HashMap;

public class PreviewScriptRunner extends MacroScriptRunner
{
	private static Logger logger = Logger.getLogger(PreviewScriptRunner.class.getName());
  public static final String copyright = "Licensed Material - Property of IBM "
                     + ", 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - "
                     + "All Rights Reserved. US Government Users Restricted "
                     + "Rights - Use, duplication or disclosure restricted by "
                     + "GSA ADP Schedule Contract with IBM Corp.";

  protected String m_sError = null;
  protected String m_sOutput = null;

//	----------------------------------------------------------------------
//	Override base methods
//	----------------------------------------------------------------------
  /**
   * Clears the previous error and output when the script path changes.
   */
  protected void _setProperty(IWidget.IPropertyName propName, Object value, IWidget.ISetPropertyFlag flag)
  throws Exception
  {
  	if ( propName.equals(MacroScriptRunner.PROPERTY_SCRIPT_PATH) )
  	{
  		m_sError = null;
  		m_sOutput = null;
  	}
  	
    super._setProperty(propName, value, flag);
  }


  protected void _render(Writer out)
     throws Exception
  {
    // Without a work-list holder nothing is written at all, not even a pending error.
    if (m_wWorkListHolder==null) return;
      
    if( m_sError != null )
    {
      out.write( "<span refresh=true>" );
      out.write(UtilBean.showError( m_ctx, m_sError ));
      out.write( "</span>" );
      // The error is cleared after it is written, so it appears on one render only.
      m_sError = null;
    }

    if( m_sOutput == null )
    {
      // No output yet, or the last run failed: the input-parameter form is shown so the user can
      // run again.
      wInputParams.render( out, this );
    }
    else
    {
      out.write( "<span refresh=true>" );
				out.write("<iframe border=1 bordercolor='#000000' width='100%' " + 
						"style=\"height: expression(document.body.clientHeight-30)\" " + 
						"id=frm></iframe>"); 
      
      // '<' is replaced by a placeholder so the output can be embedded in
      // the script; the client-side replaceAll restores it.
      String from = "__lt__";
      String to = "<";
      String s = StringUtils.replaceString( 
         StringUtils.escapeForJS( m_sOutput ), to, from );

      out.write( "<script>" );

      // Set right-to-left direction for bidi locales.
      if (LocaleUtils.isBidiRegion(m_ctx.getLocaleContext().getLocale())) {
        // Written before the output so that, in bidi locales, the iframe document opens with an
        // RTL html tag.
        out.write ("frm.document.write('<html dir=\"RTL\" >');");
      }
      
      // The client-side replaceAll turns each "__lt__" back into '<' before document.write; frm is
      // the iframe id written above.
      out.write( 
         "frm.document.write(replaceAll(\"" + s + 
						"\", \"" + from + "\", \"" + to + "\"));" +
         "</script>" );

      out.write( "</span>" );
    }
  }


//	----------------------------------------------------------------------
//	Child methods
//	----------------------------------------------------------------------
  /**
  * Execute the script using the PROPERTY_SCRIPT_PATH property value of this widget.
  */  
  protected void runScript()
  {
    String sPath = getPropertyAsString( PROPERTY_SCRIPT_PATH );      
    
    try
    {
      // Returns before invalidate, so a missing holder causes no repaint.
      if(null == m_wWorkListHolder) return;
			m_sOutput = m_wWorkListHolder.previewMarked(sPath, (HashMap)wInputParams.getProperty(InputParamsWidget.PROPERTY_INPUTPARAMS));
      Debug.print("runScript - m_sOutput", m_sOutput); 
    }
    catch( Throwable e )
    {
      // The localized failure message has the exception text appended. Clearing the output makes
      // _render show the error followed by the input form.
      m_sError = 
    		m_ctx.getMessage(ResourceList.WIDGETS_INFO_SCRIPT_FAIL, new String[]{sPath}).toString() + e.getMessage();
      m_sOutput = null;
    } 
    // Reached on both success and failure, so the widget is redrawn with the new output or error.
    invalidate();
  }
}
