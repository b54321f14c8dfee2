package common.util;

import common.context.AustinContext;
import common.enum_.gen.DirectoriesEnum;
import common.error.AustinException;
import common.logger.Logger;

import java.io.CharArrayWriter;
import java.io.FileOutputStream;
import java.io.PrintStream;

import org.w3c.dom.Document;

/** 
 * This class is used to keep copy of client POs and their response
 * back to client.
 * The copies are written into the PO directory under the supplier base
 * and into the doc store.
 */

public class POWriter {

    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    // logging facility 
	private static Logger logger =  Logger.getLogger(POWriter.class.getName()); 

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/POWriter.java#1 $";
    private static final String cvsTagName = "$Name:  $";
    private static String austin_home = System.getProperty("TOP");
    /**
     * This directory prefix is joined to the file names with no separator, so the value from
     * getDirOffSupplierBase must already end in one.
     */
    String poDir = "";

    public String poRequestFileName = "error_request.xml";
    public String poResponseFileName = "error_response.xml";
    private AustinContext m_ctx;

    /**
     * Constructor.
     */
    public POWriter(AustinContext ctx) throws AustinException
    {
        m_ctx = ctx;
        poDir = FileUtils.getDirOffSupplierBase(
                                                m_ctx,
                                                m_ctx.getSecurityContext().getEffCmpId(),
                                                DirectoriesEnum.PO_DIR_ENUM.str
                                                );

        // One unique number names both files, so a request and its response stay paired. For
        // example, 42 gives "42_request.xml" and "42_response.xml". If no number can be had, the
        // error_*.xml defaults stay, and every such writer uses the same two files.
        try
        {
            int uniqueNum = FileUtils.getUniqueNumber(m_ctx);
            poRequestFileName = uniqueNum + "_request.xml";
            poResponseFileName = uniqueNum + "_response.xml";
        }
        catch(AustinException ex){}
    }

    /**
     * Writes the String content to the file:
     *
     * poDir/poRequestFileName
     *
     * and to the doc store under the PO requests directory.
     */
    public void writeRequest(String poRequest)
    {
        try
        {
            // The local file is written before the doc store copy. If the file write throws, the
            // doc store is not written. Any failure is only logged and never reaches the caller.
            PrintStream POreq = new PrintStream( new FileOutputStream(poDir + poRequestFileName));
            POreq.print(poRequest);
            POreq.close();
            m_ctx.getDocStoreMgr()
                 .create(DirectoriesEnum.PO_REQUESTS_DIR_ENUM.str  + poRequestFileName)
                 .setContent(poRequest);
        }
        catch (Exception e)
        {
            logger.warn("Problem writing po request\n"
                         + poRequest);
        }
    }
    /**
     * Write the Document(DOM) as the request.
     */
    public void writeRequest(Document poRequest)
    {
        writeRequest(poRequest,null);
    }
    /**
     * Write the Document(DOM) as the request.
     * @param encoding Encoding used for writing.
     */
    public void writeRequest(Document poRequest, String encoding)
    {
        try
        {
            CharArrayWriter writer = new CharArrayWriter(1000);
            XMLUtils.write(poRequest, writer, encoding);
            // The DOM is serialized to a String and passed through the String overload, so it gets
            // the same file name and the same doc store path.
            String str = new String(writer.toCharArray());
            writeRequest(str);
            writer.close();
        }
        catch (Exception e)
        {
            logger.warn("Problem writing po request");
        }
    }

    /**
     * Writes the String content to the file:
     *
     * poDir/poResponseFileName
     *
     * and to the doc store under the PO responses directory.
     */
    public void writeResponse(String poResponse)
    {
        try
        {
            // Same order and failure handling as writeRequest: local file first, then doc store,
            // with errors only logged.
            PrintStream POresp = new PrintStream( new FileOutputStream(poDir+poResponseFileName));
            POresp.print(poResponse);
            POresp.close();
            m_ctx.getDocStoreMgr()
                 .create(DirectoriesEnum.PO_RESPONSES_DIR_ENUM.str + poResponseFileName)
                 .setContent(poResponse);
        }
        catch (Exception e)
        {
            logger.warn("Problem writing po response\n"
                         + poResponse);
        }
    }

    /**
     * Write the Document(DOM) as the response.
     */
    public void writeResponse(Document poResponse)
    {
        writeResponse(poResponse , null);
    }

    /**
     * Write the Document(DOM) as the response.
     * @param encoding Encoding used for writing.
     */
    public void writeResponse(Document poResponse, String encoding)
    {
        try
        {
            CharArrayWriter writer = new CharArrayWriter(1000);
            XMLUtils.write(poResponse, writer, encoding);
            String str = new String(writer.toCharArray());
            writeResponse(str);
            writer.close();
        }
        catch (Exception e)
        {
            logger.warn("Problem writing po response");
        }
    }

    /**
     * Simple test facility
     */
    public static void main(String args[])
    {
        POWriter w = null;
        try
        {
            w = new POWriter(new AustinContext());
        }
        catch (Exception e)
        {
            System.out.println(e);
        }

        w.writeRequest("request try");
        w.writeResponse("request try");

        System.exit(0);
    }
}
