/*
 * Receives an HTTP request aimed at a named message queue and records it as a synchronously
 * processed queue message. It stores the request body or the uploaded files in the document store,
 * runs the queue's sync script over a context map built from the request, and writes either a bare
 * reply or an HTML diagnostic page. handleIncomingHTTPMessage drives this flow and calls
 * saveMultipartData for multipart bodies. The six-argument saveMultipartData uploads each file in
 * its own transaction, saves the form parameters as a text document and enqueues a summary event.
 * outputRequestData logs request parameters outside production runs.
 */
package com.ibm.ccd.connectivity.common;

import com.ibm.ccd.connectivity.interfaces.IMessage;
import com.ibm.ccd.docstore.interfaces.IDoc;

import common.appsvr.current.context.FuzaoRequest;
import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.enum_.gen.DocAttrsEnum;
import common.enum_.gen.MsgStatusEnum;
import common.enum_.gen.ScriptContextEnum;
import common.error.AustinException;
import common.event.Enqueue;
import common.gendb.GenQueMquQueue;
import common.gendb.GenQueMquQueueTable;
import common.gendb.GenQueMsgMessageTable;
import common.interpreter.engine.Script;
import common.interpreter.util.ScriptUtils;
import common.jspTools.TableBean;
import common.locale.ResourceList;
import common.logger.Logger;
import common.util.AustinNode;
import common.util.AustinReader;
import common.util.AustinTokenizer;
import common.util.Configuration;
import common.util.Const;
import common.util.Debug;
import common.util.FuzaoThread;
import common.util.MultipartRequest;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;

import org.w3c.dom.Document;

public class HTTPUtils
{

    public static final String copyright = "Licensed Material - Property of Example " +
                                           ", 5724-I68. (C) Copyright Example Corp. " +
                                           "2000, 2004 - All Rights Reserved. US Government " +
                                           "Users Restricted Rights - Use, duplication or disclosure restricted " +
                                           "by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Shared by all calls; used to write the info line recorded when a queue script has been
     * invoked.
     */
    private static Logger logger
        = Logger.getLogger("com.ibm.ccd.connectivity.common.HTTPUtils");

    /**
     * Handles incoming HTTP request to output proper HTTP output as appropriate
     * for the incoming HTTP messages.
     *
     * @param request  HttpServletRequest
     * @param response HttpServletResponse
     * @param out      output writer
     */
    public static void handleIncomingHTTPMessage(HttpServletRequest request,
                                                 HttpServletResponse response,
                                                 JspWriter out)
        throws IOException
    {
        // Only the exact string "true" selects the HTML diagnostic page. Any other value, or a
        // missing parameter (defaulted to "false"), gives the bare reply of script output or
        // "SUCCESS".
        boolean bUserOutput = "true".equals(
            StringUtils.checkString(request.getParameter("bUserOutput"), "false"));
        // Page id passed to every TableBean and used to register the page URL with the current
        // thread once a script has run.
        int JSPID = ResourceList.PAGE_OBJ_INVOKE_QUEUE;
        HashMap scriptContext = new HashMap();
        // Starts as the fixed admin context. It is replaced below when invoking_user is given, so
        // every later call, including the rollback in the catch block, uses whichever context was
        // assigned last.
        AustinContext context = AustinContext.getInitializedContext("trigo", "Admin");

        try
        {

            IMessage msg;
            Script scr = null;
            IDoc currentAttachment = null;
            Map attachments = null;
            boolean hasScript = false;
            // The request is wrapped first; for multipart bodies the wrapper itself is wrapped
            // again, so later reads go through the outermost object.
            HttpServletRequest wrappedRequest = new FuzaoRequest(request);

            String strContentType = wrappedRequest.getContentType();
            boolean isMultipartRequest = false;

            System.out.println("content-type = "+strContentType);
            if(null != strContentType)
            {
                // The content type is lowered before the prefix test, so "Multipart/Form-Data;
                // boundary=..." also takes the multipart path.
                strContentType = strContentType.toLowerCase();
                if(strContentType.startsWith("multipart/form-data"))
                {
                    // its a multipart request. It should be a post method. 
                    String tmpPath = Configuration.getValue("tmp_dir");
                    // Files of the multipart body are spooled under the configured tmp_dir;
                    // saveMultipartData deletes each temp file after trying to upload it.
                    wrappedRequest = new MultipartRequest(wrappedRequest, context, tmpPath, true);
                    isMultipartRequest = true;
                }
            }


            // Company id 1 is set before the default queue user and company code are read from the
            // admin context; these defaults are kept unless invoking_user names exactly two parts.
            context.getSecurityContext().setCompanyId(1);
            String strQueueUser = context.getSecurityContext().getUsername();
            String strQueueUserCmp = context.getSecurityContext().getCompanyCode();

            String qName = StringUtils.checkString(wrappedRequest.getParameter("queue"), "");
            // A missing "queue" parameter becomes "" and an unknown name throws, which the catch
            // block turns into an "ERROR" reply and a rollback.
            GenQueMquQueue que = GenQueMquQueueTable.getByName(context, qName);
            if(que == null)
            {
                throw new AustinException("Invalid Queue Name Given: " + qName);
            }

            String rUser = StringUtils.checkString(
                wrappedRequest.getParameter("invoking_user"), "");

            // invoking_user is split on "/": "u1/c1" gives user u1 and company c1. Any other token
            // count, such as "u1", keeps the defaults, but the context is still re-initialized
            // with them.
            if(null != rUser && (!rUser.equals("")))
            {
                AustinTokenizer at = new AustinTokenizer(rUser, "/");
                if(at.countTokens() == 2)
                {
                    strQueueUser = at.nextToken();
                    strQueueUserCmp = at.nextToken();
                }
                context = AustinContext.getInitializedContext(strQueueUserCmp, strQueueUser);

            }
            else
            {
                // Without invoking_user the admin context takes the queue's company as its
                // effective company; a false result aborts the request.
                boolean autherized =
                    context.getSecurityContext().setEffCmpUsingId(que.getCmpId());
                if(!autherized)
                {
                    throw new AustinException("Could Not Set The Effective Company For The Queue");
                }
            }

            // The message exists before the script runs so the script can see it and its id can
            // tag saved attachments.
            msg = context.getQueueMgr()
                .newMessage(que.getQueueId(), false, MsgStatusEnum.MSG_SYNC_PROCESSING_ENUM, null);

            // An empty sync script path means no script runs, the reply is "SUCCESS", and the
            // message status is never moved to done.
            String scriptPath = StringUtils.checkString(que.getSyncScriptPath(), "");

            System.out.println("Script for queue is " + scriptPath);
            hasScript = !scriptPath.equals("");

            if(hasScript)
            {
                IDoc sfile = context.getDocStoreMgr().get(scriptPath);
                // The script is parsed in JSP-like mode only when the document's jsplike attribute
                // is exactly "true".
                boolean jspLike = "true".equals(
                    sfile.getAttribute(DocAttrsEnum.ATTR_JSPLIKE_ENUM.db));
                scr = Script.getScript(context, sfile.getContentReader(), jspLike);
            }

            // Populate the script context with request values:
            scriptContext.put("remote_addr", wrappedRequest.getRemoteAddr());
            scriptContext.put("remote_host", wrappedRequest.getRemoteAddr());
            scriptContext.put("scheme", wrappedRequest.getScheme());
            scriptContext.put("protocol", wrappedRequest.getProtocol());
            scriptContext.put("is_secure", new Boolean(wrappedRequest.isSecure()));

            // Each parameter is stored twice, at the top level of the script context and inside
            // the request map. Puts happen in order, so a parameter named like remote_addr or
            // scheme replaces those entries, while the enum-keyed entries put after the loop win
            // over parameters with the same names.
            HashMap requestParams = new HashMap();
            Enumeration e = wrappedRequest.getParameterNames();
            while(e.hasMoreElements())
            {
                String s = (String) e.nextElement();
                String a[] = wrappedRequest.getParameterValues(s);
                // A single value is kept as a plain string; several values are turned into a map
                // by ScriptUtils.buildHashMapFromArray.
                Object obj = a.length == 1 ? a[0] : ScriptUtils.buildHashMapFromArray(a);
                requestParams.put(s, obj);
                scriptContext.put(s, obj);
            }
            scriptContext.put(ScriptContextEnum.HTTP_RESPONSE_ENUM.db, response);
            scriptContext.put(ScriptContextEnum.REQUEST_ENUM.db, requestParams);
            scriptContext.put(ScriptContextEnum.HTTP_REQUEST_ENUM.db, wrappedRequest);

            scriptContext.put(ScriptContextEnum.CURRENT_MESSAGE_ENUM.db, msg);

            if(isMultipartRequest)
            {
                System.out.println("Multipart message");

                scriptContext.put(ScriptContextEnum.MULTI_REQUEST_ENUM.db, wrappedRequest);
                MultipartRequest multiRequest = (MultipartRequest) wrappedRequest;
                // A null subdir makes saveMultipartData use the date-named directory, and the
                // message id is written on each saved attachment.
                Map savedDocs = saveMultipartData(
                    context,
                    wrappedRequest,
                    multiRequest,
                    null,
                    StringUtils.checkString(Const.FILE_DOWNLOAD_DEFAULT_CHARSET_VALUE),
                    msg.getMsgId());
                // if only one file was uploaded, then the msgs docpath should
                // be set to this document path
                if(savedDocs.size() > 0)
                {
                    // Exactly one saved file becomes the message's document path; two or more
                    // leave it unset. Zero saved files, which also happens when every upload
                    // failed, aborts the request.
                    if(savedDocs.size() == 1)
                    {
                        msg.setDocPath((
                            (IDoc) savedDocs.values().toArray()[0]).getPath());
                    }
                }
                else
                {
                    throw new AustinException("Could not handle multipart message.");
                }

                scriptContext.put(ScriptContextEnum.MSG_ATTACHMENTS_ENUM.db, savedDocs);

            }
            else
            {

                System.out.println("Messasge is NOT multipart.");
                // request data is not multipart.
                // look for the XML in the request.
                String strContent = "";

                // The body is read only for a positive content length. An unknown length of -1
                // leaves the body empty.
                if(wrappedRequest.getContentLength() > 0)
                {
                    BufferedReader reader = new AustinReader(wrappedRequest.getInputStream());

                    StringBuffer strContents = new StringBuffer();
                    String tmp = "";
                    while(null != (tmp = reader.readLine()))
                    {
                        // readLine drops line terminators and a "\n" is appended after each line,
                        // so a body "a\r\nb" is stored as "a\nb\n".
                        strContents.append(tmp);
                        strContents.append("\n");
                    }
                    strContent = strContents.toString();
                }
                System.out.println("Request body is " + strContent);

                // The script reads the stored copy of the body, because the request stream has
                // already been consumed.
                scriptContext.put(ScriptContextEnum.IN_ENUM.db,
                                  new BufferedReader(new StringReader(strContent)));
                String docPath = DirectoriesEnum.DOCSTORE_DIR_ENUM.str
                    + DirectoriesEnum.INCOMING_MSG_SUBDIR_ENUM.str
                    + "httpMessage";

                // getUniquePath keeps each plain-body request from overwriting an earlier
                // httpMessage document.
                docPath = context.getDocStoreMgr().getUniquePath(docPath);
                System.out.println("Saving message in docstore at " + docPath);
                IDoc sfile = context.getDocStoreMgr().create(docPath, true);
                // save the message in docstore
                sfile.setContent(strContent);
                msg.setDocPath(docPath);

                try
                {
                    // Parsing is only attempted. Any failure is printed and ignored, so non-XML
                    // bodies still reach the script, just without the XML root entry.
                    Document doc = XMLUtils
                                   .read(new BufferedReader(new StringReader(strContent)),
                                         false, true);
                    if(null != doc)
                    {
                        AustinNode root = new AustinNode(doc.getDocumentElement());

                        scriptContext.put(ScriptContextEnum.XML_ROOT_ENUM.db
                            , root);
                    }
                }
                catch(Throwable t)
                {
                    t.printStackTrace();
                }

            }

            // The body contents is now specified by "in" in script interpreter context
            // put in script "out" so it can return a response:
            StringWriter strOut = new StringWriter();
            // Collects whatever the script writes; in bare mode this text is the whole response,
            // so a script can reply with XML or other content.
            scriptContext.put(ScriptContextEnum.OUT_ENUM.db, strOut);

            // now run the script with the script context:
            context.getDBContext().useTransaction();

            if(hasScript)
            {
                System.out.println("running the script at:" + scriptPath);
                scr.run(context, scriptPath, scriptContext);
            }

            // commit all the changes made by the script
            context.getDBContext().commit();

            if(hasScript)
            {
                // This user string feeds only the log line and the trigger event. A null result
                // falls back to the literal "Remote User".
                String user = StringUtils
                              .checkString(rUser, wrappedRequest.getRemoteUser());
                if(user == null)
                {
                    user = "Remote User";
                }

                String remoteUser = user + "@" + wrappedRequest.getRemoteHost() + ":" +
                                    wrappedRequest.getRemoteAddr();
                // Uses Date.toString, so the time is in the server's default zone and format.
                String timeinvoked = new Date() + "";

                String logmsg = context.getMessage(
                    ResourceList.ENQUEUE_INFO_TRIGGERSCRIPTINVOKED,
                    new Object[]
                    {
                    remoteUser, timeinvoked});

                logger.info(logmsg);
                // The same message text is both logged and enqueued as a trigger-script-invoked
                // event, together with the remote user, script path and time.
                Enqueue.enQueueTriggerScriptInvoked(context, logmsg, remoteUser,
                    scriptPath, timeinvoked, null);

                // Status and completion time are set on the message object, then written together
                // with its document path through the generated message table.
                msg.setStatus(MsgStatusEnum.MSG_SYNC_PROCESSING_DONE_ENUM);
                msg.setSyncCompletionTime(new Date());
                GenQueMsgMessageTable.updateSyncCompletionWithDocPath(context, msg.getDBObject());

                FuzaoThread.registerJSP(context.getPageURL(JSPID));

            }
            if(bUserOutput)
            {
                // The opening tags are written only inside the try block, while the closing tags
                // are written after it, so on error the page can end up holding partial tables
                // followed by "ERROR".
                out.println("<html>" +
                    "     <body>" +
                    "     <table border=0 with=\"100%\">" +
                    "  <tr>" +
                    " <td>");

                // Each TableBean is a two-column labelled table rendered with displayTable and
                // placed in its own row of the outer table.
                TableBean tB = new TableBean(null, context, JSPID, "Client",
                                             2, null, null, "width=\"100%\"");
                tB.addRow(new String[]
                          {
                          "Remote Addr", wrappedRequest.getRemoteAddr()});
                tB.addRow(new String[]
                          {
                          "Remote Host", wrappedRequest.getRemoteHost()});
                out.println(tB.displayTable());
                out.println("" +
                    " </td>" +
                    "   </tr>" +
                    " <tr>" +
                    " <td>");

                tB = new TableBean(null, context, JSPID, "Server",
                                   2, null, null, "width=\"100%\"");
                tB.addRow(new String[]
                          {
                          "Server Name", wrappedRequest.getServerName()});
                tB.addRow(new String[]
                          {
                          "Server Port",
                          wrappedRequest.getServerPort() + ""});
                out.println(tB.displayTable());
                out.println("" +
                    " </td>" +
                    "  </tr>" +
                    " <tr>" +
                    " <td>" +
                    " ");

                tB = new TableBean(null, context, JSPID, "Request",
                                   2, null, null, "width=\"100%\"");
                tB.addRow(new String[]
                          {
                          "Protocol", wrappedRequest.getProtocol()});
                tB.addRow(new String[]
                          {
                          "Scheme", wrappedRequest.getScheme()});
                tB.addRow(new String[]
                          {
                          "IsSecure",
                          wrappedRequest.isSecure() + ""});
                out.println(tB.displayTable());
                out.println("" +
                    "  </td>" +
                    " </tr>" +
                    "   <tr>" +
                    "   <td>" +
                    " ");

                tB = new TableBean(null, context, JSPID, "Parameters",
                                   2, null, null, "width=\"100%\"");

                e = wrappedRequest.getParameterNames();
                while(e.hasMoreElements())
                {
                    String s = (String) e.nextElement();
                    // getParameter returns only the first value, so multi-valued parameters show
                    // one entry here even though the script received them all.
                    tB.addRow(new String[]
                              {
                              s,
                              wrappedRequest.getParameter(s)});
                }

                out.println(tB.displayTable());
                out.println("" +
                    "  </td>" +
                    "   </tr>" +
                    " ");
                if(scriptContext != null)
                {

                    out.println("<tr>" +
                        "   <td>" +
                        " ");

                    tB = new TableBean(null, context, JSPID, "Script Context",
                                       2, null, null, "width=\"100%\"");

                    // Each value is printed with its toString, so the response, request and
                    // message objects appear as object strings.
                    Iterator it = scriptContext.keySet().iterator();
                    while(it.hasNext())
                    {
                        Object keyO = it.next();
                        tB.addRow(new String[]
                                  {
                                  keyO + "",
                                  scriptContext.get(keyO) + ""});
                    }

                    out.println(tB.displayTable());
                    out.println("" +
                        " </td>" +
                        "   </tr>");
                }

                scriptContext.put(ScriptContextEnum.OUT_ENUM.db, strOut);
                if(strOut != null)
                {

                    out.println("<tr>" +
                        "  <td>" +
                        " ");

                    // A one-column table holding the raw script output, which is empty when no
                    // script ran.
                    tB = new TableBean(null, context, JSPID, "Script Output",
                                       1, null, null, "width=\"100%\"");
                    tB.addRow(new String[]
                              {
                              strOut.toString()});

                    out.println(tB.displayTable());
                    out.println("" +
                        " </td>" +
                        " </tr>" +
                        " ");

                }
            }
            else
            {
                // Bare mode: the script's output is sent exactly as written; with no script only
                // the literal "SUCCESS" is sent.
                if(hasScript)
                {
                    // this way we can send content back as xml etc.
                    out.println(strOut.toString());
                }
                else
                {
                    out.println("SUCCESS");
                }
            }

        }
        catch(Exception t)
        {
            // Every Exception, including an invalid queue or a failed script, gives the reply
            // "ERROR" and rolls back the current context's transaction.
            out.println("ERROR");
            t.printStackTrace();
            context.getDBContext().rollback();
        }

        // unregister thread from the FuzaoThread pool 
        FuzaoThread.unregisterThread();

        // Closes the HTML page in both the success and the error case.
        if(bUserOutput)
        {
            out.println("</body></html>");
        }
    }

    /**
     * saves the data from the MultipartRequest into docstore.
     *
     * @param context
     * @param request   HttpServletRequest
     * @param multipartRequest
     * @param subdir    optional subdir. if a directory name is passed then that is used, otherwise
     *                  the date formatted directory is used.
     * @return Map keyed by the names of the attachments and values
     * @throws IOException
     */
    public static Map saveMultipartData(AustinContext context, HttpServletRequest request,
                                         MultipartRequest multipartRequest,
                                         String subdir, String charset)
        throws IOException
    {
        // Delegates with message id -1, so files saved through this overload get a message id
        // attribute of "-1".
        return saveMultipartData(context, request, multipartRequest, subdir, charset, -1);
    }

    /**
     * saves the data from the MultipartRequest into docstore.
     *
     * @param request   HttpServletRequest
     * @param multipartRequest
     * @param subdir    optional subdir. if a directory name is passed then that is used, otherwise
     *                  the date formatted directory is used.
     * @param msgId The id of the message to which the attachment is attached.
     * @return Map keyed by the names of the attachments and values
     */
    public static Map saveMultipartData(AustinContext context, HttpServletRequest request,
                                         MultipartRequest multipartRequest,
                                         String subdir, String charset, int msgId)
        throws IOException
    {

        String strAust = "";
        Date date = new Date();
        // HTML summary for the enqueued event. Its script function fills docstore_selected_path in
        // a form named sel_file_form and submits it, and each saved file's link calls that
        // function with its path.
        String strReceivedMsg =
            "<script language='JavaScript'>\n" +
            "function submit_sel_file_form_by_path(sPath)\n" +
            "{\n" + "    var f = document.sel_file_form;\n" +
            "    f.docstore_selected_path.value = sPath;\n" +
            "    f.submit();\n" + "}\n" + "</script>\n"
            + "The following files were saved through multipart request at " + date + " :\n";

        strReceivedMsg += "<table border=1 cellpadding=1>";
        // One formatted date string is used both as the default directory name and as a prefix for
        // every saved document name.
        String strDateGenDir = context.getDateContext().formatAustinFilename(date);
        HashMap attributes = new HashMap();

        IDoc docOut;
        // With subdir "x", date string D and display name "a.txt", a file is saved at the
        // multipart base directory plus "x/" + D + "a.txt"; with subdir null the directory part
        // becomes D + "/".
        String strDirName = DirectoriesEnum.DOCSTORE_DIR_ENUM.str +
                            DirectoriesEnum.MULTIPART_DATA_SUBDIR_ENUM.str;
        if(null != subdir)
        {
            strDirName = strDirName + subdir + "/";
        }
        else
        {
            strDirName = strDirName + strDateGenDir + "/";
        }

        Enumeration e = multipartRequest.getFileNames();

        Map files = new HashMap();
        // A null file enumeration is tolerated and yields no saved files.
        while(null != e && e.hasMoreElements())
        {
            String _name = (String) e.nextElement();

            // The display name builds the document path, while the path of the spooled temp file
            // is the upload source.
            String _fname = multipartRequest.getDisplayFileName(_name);
            String _pathname = strDirName;
            String _filename = multipartRequest.getFile(_name).getPath();

            // get the file length
            long length = multipartRequest.getFile(_name).length();

            String _docPath = _pathname + strDateGenDir + _fname;

            // Each file gets its own transaction. An AustinException rolls back that file only and
            // leaves it out of the returned map; any other exception propagates after the finally
            // block runs.
            context.getDBContext().useTransaction();
            try
            {
                docOut = context.getDocStoreMgr().upload(_filename, _docPath, charset);

                // The same attribute map is reused for every file and only ever holds the charset.
                attributes.put(DocAttrsEnum.CHARSET_ENUM.db, charset);

                docOut.setAttributes(attributes);

                // The path is entity-escaped and then JavaScript-escaped because it sits inside a
                // quoted string in an onclick attribute; the visible link text needs only entity
                // escaping.
                String escapedPath = StringUtils.escapeForJS(StringUtils.escapeWithEntities(_docPath));
                strReceivedMsg += "<tr><td><a href='' onclick='submit_sel_file_form_by_path(\"" +
                                  escapedPath + "\"); return false;'>" +
                                  StringUtils.escapeWithEntities(_docPath) + "</a></td><td align=right>" + length +
                                  "</td></tr><br>";

                // Tags the document with its owning message id and the form field name, so
                // attachments can be matched back to the message.
                docOut.setAttribute(DocAttrsEnum.MSG_ID_ENUM.db, msgId+"");
                docOut.setAttribute(DocAttrsEnum.MSG_ATTACHMENT_NAME_ENUM.db, _name);

                System.out.println("Saving attachment ID = "+msgId);
                System.out.println("               name  = "+_name);


                context.getDBContext().commit();
                // The returned map is keyed by form field name, not by file name, and holds only
                // files whose transaction committed.
                files.put(_name, docOut);

            }
            catch(AustinException exception)
            {
                context.getDBContext().rollback();
            }
            finally
            {
                // Cleanup and deletion of the temp file run whether the upload succeeded or
                // failed.
                context.getDBContext().cleanUp();
                if(null != _filename)
                {
                    new File(_filename).delete();
                }
            }

        }

        // now save the parameters as a text file

        HashMap parameters = new HashMap();
        // Built the same way as the file directory, so the parameter document sits next to the
        // uploaded files.
        String strPathname =
            DirectoriesEnum.DOCSTORE_DIR_ENUM.str +
            DirectoriesEnum.MULTIPART_DATA_SUBDIR_ENUM.str;

        if(null != subdir)
        {
            strPathname = strPathname + subdir + "/";
        }
        else
        {
            strPathname = strPathname + strDateGenDir + "/";
        }

        // With date string D the parameter document is named D + "http-params.txt".
        String strFileName = strDateGenDir + "http-params.txt";
        String strDocPath = strPathname + strFileName;

        String strContents = "";

        Enumeration eParams = multipartRequest.getParameterNames();
        while(null != eParams && eParams.hasMoreElements())
        {
            String param = (String) eParams.nextElement();
            String value = multipartRequest.getParameter(param);
            // Writes one line per parameter using its first value, for example "param = queue,
            // value = q1".
            strContents += "param = " + param + ", value = " + value + "\n";
        }

        // The parameter document has its own transaction; a failure is rolled back and ignored,
        // and the saved files are still returned.
        context.getDBContext().useTransaction();
        try
        {

            docOut = null;
            docOut = context.getDocStoreMgr().create(strDocPath);

            parameters.put(DocAttrsEnum.CHARSET_ENUM.db, charset);

            docOut.setAttributes(parameters);

            docOut.setContent(strContents);
            context.getDBContext().commit();
        }
        catch(AustinException aex)
        {
            context.getDBContext().rollback();
        }
        finally
        {
            context.getDBContext().cleanUp();
        }

        strReceivedMsg += "</table>";
        // The summary event is enqueued even when no file was saved, in which case its table is
        // empty.
        Enqueue.enQueueMultipartDataSaved(context, strReceivedMsg);
        return files;
    }

    /**
     * Debug helper: returns at once in production runs; otherwise it writes every request
     * parameter to the "jsp_request" logger at debug level.
     */
    public static void outputRequestData(HttpServletRequest request)
    {
        if(Configuration.isProductionRun())
        {
            return;
        }

        StringBuffer output = new StringBuffer(1000);

        output.append("request parameters for: " + request.getRequestURI() + "\n");

        Enumeration eNames = request.getParameterNames();
        while(eNames.hasMoreElements())
        {
            String strName = (String) eNames.nextElement();
            String[] eValue = request.getParameterValues(strName);
            // A single value is printed as itself; several values, or a null array, are passed
            // whole to Debug.toStr.
            if((null != eValue) && (eValue.length == 1))
            {
                output.append("\t")
                    .append(Debug.toStr(strName)).append(" [")
                    .append(Debug.toStr(eValue[0])).append("]")
                    .append("\n");
            }
            else
            {
                output.append("\t").append(Debug.toStr(strName))
                    .append(" [").append(Debug.toStr(eValue)).append("]")
                    .append("\n");
            }
        }
        Logger.getLogger("jsp_request").debug(output.toString());
    }
}
