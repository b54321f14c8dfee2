package common.selectBeans;

import common.austinBeans.ServerBean;
import common.context.AustinContext;
import common.error.AustinException;
import common.jspTools.UtilBean;
import common.locale.ResourceList;
import common.util.StringUtils;

import javax.servlet.http.HttpServletRequest;

// SelectServer is the specific bean used to get server info
public class SelectServer extends ISelectBeanAdapter {
   // Copyright Notice
   public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

   
   // Track history of this file in CVS
   private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/selectBeans/SelectServer.java#1 $";

   // The name of the tag under which this file was last committed in CVS
   private static final String cvsTagName = "$Name$";
   
   // The bean information
   private ServerBean serverInfo = null;

   // Constructor...Just need server info and a context
   public SelectServer(AustinContext ctx, ServerBean serverInfo) {
      // The prefix set below names this bean's form fields and has to stay fixed between rendering
      // and selection.
      setAustinContext(ctx);
      this.serverInfo = serverInfo;
      prefix = "server"; //$NON-NLS-1$
   }

   // A title specific to this type of selectBean
   public StringBuffer getBefore() {
      StringBuffer part = new StringBuffer("\n<table border=0>\n");
      part.append("<tr><td>Enter server information.</td></tr>\n"); //$NON-NLS-1$
      part.append("</table>\n"); //$NON-NLS-1$
      return part;
   }


   // The current view/interaction for an item to be selected
   public StringBuffer getCurrent(HttpServletRequest request) throws AustinException {

      StringBuffer part = new StringBuffer("\n<table border=0>\n"); //$NON-NLS-1$
      StringBuffer bufJavascript = new StringBuffer(""); //$NON-NLS-1$
      bufJavascript.append("<script language=\"JavaScript\">\n"); //$NON-NLS-1$
      bufJavascript.append("function set_default_port() {\n"); //$NON-NLS-1$
      bufJavascript.append("   var f = document.sel_server_form;\n"); //$NON-NLS-1$
      // The values compared below have to match the option values that serverInfo.typeOfServerDD()
      // renders for i_method. Any other value falls through to the error alert.
      bufJavascript.append("   var selectedMethod = f.i_method.options[f.i_method.selectedIndex].value;\n"); //$NON-NLS-1$
      bufJavascript.append("   if (selectedMethod == ").append("\"ftp\"").append(") {\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      bufJavascript.append("      f.i_port.value = ").append("\"21\"").append(";\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      bufJavascript.append("   } else if (selectedMethod == ").append("\"db-oracle\"").append(") {\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      bufJavascript.append("      f.i_port.value = ").append("\"1521\"").append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      bufJavascript.append("   } else if (selectedMethod == ").append("\"db-informix\"").append(") {\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      // Informix and Sybase leave the port empty, so the submit check then asks the user to type a
      // port by hand.
      bufJavascript.append("      f.i_port.value = ").append("\"\"").append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      bufJavascript.append("   } else if (selectedMethod == ").append("\"db-sybase\"").append(") {\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      bufJavascript.append("      f.i_port.value = ").append("\"\"").append(";\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      bufJavascript.append("   } else if (selectedMethod == ").append("\"db-postgresql\"").append(") {\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      // The postgresql branch carries no semicolon, which JavaScript accepts through automatic
      // semicolon insertion before the closing brace.
      bufJavascript.append("      f.i_port.value = ").append("\"5432\"").append("\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      bufJavascript.append("   } else {\n"); //$NON-NLS-1$ 
      bufJavascript.append("      alert(\"An error has occured processing this form.\");\n"); //$NON-NLS-1$
      bufJavascript.append("   }\n"); //$NON-NLS-1$ 
      bufJavascript.append("}\n"); //$NON-NLS-1$

      bufJavascript.append("function check_sel_server_form() {\n"); //$NON-NLS-1$
      bufJavascript.append("   var f = document.sel_server_form;\n"); //$NON-NLS-1$
      // Since serverIndex must be 0, the match has to begin at the first character, and it needs
      // at least one dot followed by a word character. For example "ftp.a" gives 0, while " ftp.a"
      // or "localhost" fail.
      bufJavascript.append("   var serverIndex = f.i_address.value.search(").append("/[\\w-]+(\\.[\\w])+/)").append(";\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      bufJavascript.append("   var username = f.i_username.value;\n"); //$NON-NLS-1$
      bufJavascript.append("   var password = f.i_password.value;\n"); //$NON-NLS-1$
      bufJavascript.append("   var address = f.i_address.value;\n");  //$NON-NLS-1$
      // Each failed check alerts once and falls through to return false, which cancels the submit.
      // Only a form that passes every check returns true.
      bufJavascript.append("   if (serverIndex != 0) {\n"); //$NON-NLS-1$
      bufJavascript.append("      alert(").append("\"'\" + address + \"' does not appear to be a valid domain.\\nPlease enter a domain of the form 'ftp.contoso.example'\"").append(");\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
      bufJavascript.append("   } else if (f.i_port.value == null || f.i_port.value == \"\") {\n"); //$NON-NLS-1$
      bufJavascript.append("      alert(").append("\"Please enter a port number for the '\" + address + \"' \" + f.i_method.options[f.i_method.selectedIndex].text + \" server.\\nIf you do not know the number, simply click the 'Use Default Port' button to use the default port number.\"").append(");\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
      bufJavascript.append("   } else if (username == null || username == \"\") {"); //$NON-NLS-1$
      bufJavascript.append("      alert(").append("\"Please enter a username to use for accessing the '\" + address + \"' \" + f.i_method.options[f.i_method.selectedIndex].text + \" server.\"").append(");\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
      bufJavascript.append("   } else if (password == null || password == \"\") {\n"); //$NON-NLS-1$
      bufJavascript.append("      alert(").append("\"Please enter a password for user '\" + username + \"' on '\" + address + \"'.\"").append(");\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
      bufJavascript.append("   } else {\n"); //$NON-NLS-1$
      bufJavascript.append("      return true;\n"); //$NON-NLS-1$
      bufJavascript.append("   }\n"); //$NON-NLS-1$
      bufJavascript.append("   return false;\n"); //$NON-NLS-1$
      bufJavascript.append("}\n"); //$NON-NLS-1$
      bufJavascript.append("</script>\n"); //$NON-NLS-1$


      // Form tag
      part.append("<form method=post name=\"sel_server_form\" action=\"").append(url).append("\" onsubmit='return check_sel_server_form()'>\n") //$NON-NLS-1$ //$NON-NLS-2$
          .append("<input type=hidden name=\"doit\" value=\"sel_server\">\n") //$NON-NLS-1$
          .append("<input type=hidden name=\"sequence\" value=").append(nextSequence).append(">\n");      //$NON-NLS-1$ //$NON-NLS-2$


      // The server type selector
      part.append("<tr>\n   <td colspan=2>Enter information about the server from which Contoso will access the catalog, and then click on 'Next'.</td>\n</tr>\n" +
                  "<tr>\n   <td>Server type: </td>\n   <td>").append(serverInfo.typeOfServerDD()).append("</td>\n").append("</tr>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

      // The server address input box
      part.append("<tr>\n   <td>Server domain: </td>\n   <td><input type=text name=\"i_address\" value=\"").append(escapeHtml(serverInfo.address)).append("\"> </td>\n").append("</tr>\n");   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

      // The server port input box
      part.append("<tr>\n").append("   <td>Port: </td>\n").append("   <td>\n").append("      <table border=0><tr>\n").append("         <td><input type=text name=\"i_port\" size=\"5\" maxlength=\"5\" value=\"").append(escapeHtml(serverInfo.port)).append("\"> </td>\n").append("         <td>").append(serverInfo.defaultPortBTN()).append("</td>\n").append("      </tr></table>\n").append("   </td>\n").append("</tr>\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$

      // The username input box
      part.append("<tr>\n   <td>Username: </td>\n   <td><input type=text name=\"i_username\" value=\"").append(escapeHtml(serverInfo.username)).append("\"> </td>\n").append("</tr>\n");    //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

      // The password input box
      part.append("<tr>\n").append("   <td>Password: </td>\n").append("   <td><input type=password name=\"i_password\" value=\"").append(escapeHtml(serverInfo.password)).append("\"> </td>\n").append("</tr>\n"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

      // The next submit button to enter
      part.append("<tr>\n").append("   <td colspan=2>").append(UtilBean.getSubmitButton(ctx, ctx.getMap(ResourceList.SELECTBEANS_MAP_NEXT), "sel_server_form", true)).append("</td>\n").append("</tr>\n");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

      // End of the form
      part.append("</form>\n"); //$NON-NLS-1$
      part.append("</table>\n"); //$NON-NLS-1$
      // The script goes in front of the form, so check_sel_server_form and set_default_port are
      // already defined when the form's onsubmit and the default-port button reach them; the table
      // closes after the form.
      bufJavascript.append(part);
      // Return the script followed by the form
      return bufJavascript;
   }


   
   // The view after being selected
   public StringBuffer getAfter() {
      // The address and port are joined with ':' and both escaped. An empty port leaves a trailing
      // colon.
      StringBuffer part = new StringBuffer("\n<table border=0>\n"); //$NON-NLS-1$
      part.append(new StringBuffer().append("<tr><td>Selected server: <b>").append(escapeHtml(serverInfo.address)).append(":").append(escapeHtml(serverInfo.port)).append("</b>.</td></tr>\n").toString());
      part.append("</table>\n"); //$NON-NLS-1$
      return part;
   }

   // Encodes text for use in HTML content and quoted attribute values
   private static String escapeHtml(String s) {
      // A null value is passed through unchanged. The caller's append then writes it as the text
      // "null".
      if (s == null) {
         return s;
      }
      // The capacity is only a starting size; each escaped character grows the output, for example
      // '&' becomes 5 characters.
      StringBuffer out = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
         char c = s.charAt(i);
         switch (c) {
            case '&': out.append("&amp;"); break; //$NON-NLS-1$
            case '<': out.append("&lt;"); break; //$NON-NLS-1$
            case '>': out.append("&gt;"); break; //$NON-NLS-1$
            case '"': out.append("&quot;"); break; //$NON-NLS-1$
            // Escaping both quote kinds keeps a value inside a double-quoted attribute and inside
            // any single-quoted JavaScript it is placed in.
            case '\'': out.append("&#39;"); break; //$NON-NLS-1$
            default: out.append(c);
         }
      }
      return out.toString();
   }

   
   // The action to perform on selection
   public void doSelect(HttpServletRequest request) throws AustinException {
      setRequest(request);
      // A missing parameter is stored as "" rather than null, so later rendering and escaping
      // always get a string. The password is kept exactly as it was submitted.
      serverInfo.typeOfServer = StringUtils.checkString(request.getParameter("i_method"), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      serverInfo.address = StringUtils.checkString(request.getParameter("i_address"), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      serverInfo.port = StringUtils.checkString(request.getParameter("i_port"), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      serverInfo.username = StringUtils.checkString(request.getParameter("i_username"), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
      serverInfo.password = StringUtils.checkString(request.getParameter("i_password"), ""); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
   }

}
