/*
 * Servlet that answers GET and POST alike with an XML document describing one document-store
 * directory. The request's method parameter is mapped through DocStoreExplorerEnum, and only the
 * value numbered 0 is handled, by list. list reads the path parameter and the session's ctx
 * attribute, then writes directory entries and file entries with their attributes. The response
 * always opens and closes a docStoreService element, holding either the list or an error element.
 * The thread is registered for the request and unregistered in finally.
 */
package com.ibm.ccd.modules.common;

import com.ibm.ccd.docstore.interfaces.IDocStoreMgr;

import common.appsvr.current.context.FuzaoRequest;
import common.context.AustinContext;
import common.enum_.gen.DocStoreExplorerEnum;
import common.error.AustinException;
import common.util.FuzaoThread;
import common.util.StringUtils;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DocStoreExplorer extends HttpServlet
{
    public static final String copyright =
        "Licensed Material - Property of IBM , 5724-I68. (C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    public void doGet( HttpServletRequest req, HttpServletResponse res )
        throws IOException { doPost( req, res ); }

    public void doPost( HttpServletRequest req, HttpServletResponse res )
        throws IOException
    {
        res.setContentType( "text/xml;charset=UTF-8" );
        PrintWriter out = res.getWriter();
        out.println( "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" );
        out.println( "<docStoreService>" );
        try
        {
            FuzaoThread.registerJSP( "DocStoreExplorer" );
            req = new FuzaoRequest( req );
            common.enum_.Enum request = DocStoreExplorerEnum.getEnumFromDbName(
                req.getParameter( "method" ) );
            // list writes into this buffer rather than the response, so if it throws part way,
            // nothing partial is printed and only the error element appears.
            StringBuffer sb = new StringBuffer();
            switch (request.num )
            {
            case 0: list( req, res, sb ); out.println( sb.toString() ); break;
            default:
                reportError( req, res, "Unknown Method" ); break;
            }
        }
        catch ( Exception e )
        {
            e.printStackTrace();
            reportError( req, res, "Exception Occurred" );
        }
        finally { FuzaoThread.unregisterThread(); }
        // Written after the try block, so the root element is closed on both success and error.
        out.println( "</docStoreService>" );
    }

    private static final void reportError( HttpServletRequest req,
                                           HttpServletResponse res, String err )
        throws IOException
    {
        PrintWriter out = res.getWriter();
        // Emits one empty error element whose str attribute carries the message.
        out.println( "  <error str=\"" + err + "\"/>" );
    }

    private static final void list( HttpServletRequest req,
                                    HttpServletResponse res, StringBuffer sb )
        throws AustinException, IOException
    {
        String path = req.getParameter( "path" );
        // A missing path throws, which doPost turns into an Exception Occurred error.
        if ( path == null )
            throw new AustinException();
        // The AustinContext is expected in the session under ctx and supplies the document store
        // manager.
        AustinContext ctx = (AustinContext)req.getSession().getAttribute( "ctx" );
        IDocStoreMgr dsMgr = ctx.getDocStoreMgr();
        PrintWriter out = res.getWriter();
        sb.append( "  <list>\n" );
        {
            String[] dirs = dsMgr.getDirsInDir( path );
            if ( dirs != null )
                for ( int i = 0; i < dirs.length; ++i )
                {
                    String name = dirs[i];
                    if ( name == null )
                        continue;
                    // A trailing slash is stripped before taking the last segment, so
                    // docs/reports/ becomes docs/reports and then the name reports.
                    if ( name.endsWith( "/" ) )
                        name = name.substring( 0, name.length() - 1 );
                    int index = name.lastIndexOf( '/' );
                    sb.append( "    <entry type=\"d\" name=\"" +
                               StringUtils.escapeForHTML(name.substring(index + 1)) + "\"/>\n" );
                }
        }
        {
            String[] files = dsMgr.getFilesInDir( path );
            for ( int i = 0; i < files.length; ++i )
            {
                String name = files[i];
                // lastIndexOf returns -1 for a name with no slash, so substring(0) keeps the whole
                // name.
                int index = name.lastIndexOf( '/' );
                name = files[i].substring( index + 1 );
                // Each file is fetched by its full path to read its attribute map; every key and
                // value is rendered with String.valueOf, so a null becomes the text null, and is
                // then HTML-escaped.
                HashMap attribs = dsMgr.get( files[i] ).getAttributes();
                sb.append( "    <entry type=\"f\" name=\"" +
                           StringUtils.escapeForHTML( name ) + "\">\n" );
                for ( Iterator it = attribs.entrySet().iterator();
                      it.hasNext(); )
                {
                    Map.Entry entry = (Map.Entry)it.next();
                    sb.append( "     <attrib name=\"" + StringUtils.escapeForHTML( String.valueOf( entry.getKey() ) ) +
                               "\" value=\"" + StringUtils.escapeForHTML( String.valueOf( entry.getValue() ) ) + "\"/>\n" );
                }
                sb.append( "    </entry>\n" );
            }
        }
        sb.append( "  </list>\n" );
    }
}
