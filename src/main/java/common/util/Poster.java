/*
 * Sends HTTP requests and returns a reader over the response body. doGet issues a GET. sendString
 * and sendFile wrap a string or a local file in a Reader and hand it to sendReaderContents, which
 * streams it as a POST body with the given content type. sendFile sends only when the remote
 * delivery option, read once when the class loads, is on. main is a command-line driver that
 * chooses POST or GET and prints the whole response.
 */
package common.util;

import common.logger.Logger;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

public class Poster
{
    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private static Logger logger = Logger.getLogger("common.util.Poster");
    /**
     * Read once during class initialization, so sendFile never sees later changes to this option.
     */
    private static boolean m_bRemoteMessageDelivery = Configuration.isOptionOn("remote_message_delivery");

    public static BufferedReader doGet(String sURL)
        throws IOException
    {
        URL url = new URL(sURL);
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setDoOutput(false);
        connection.setRequestMethod("GET");
        int iHTTPResponseCode = connection.getResponseCode();

        String encoding = null;
        if (null != (encoding = connection.getContentEncoding()))
        {
        }
        else
        {
            encoding = Const.CHARSET_VALUE;
        }

        // The response bytes are decoded with the platform default charset, and the caller owns
        // the returned reader and the stream behind it.
        return new BufferedReader( new InputStreamReader( connection.getInputStream() ) );
    }

    public static BufferedReader sendString(String sURL,String sPost,String sContentType) throws IOException
    {
        StringReader sRead = new StringReader(sPost);
        BufferedReader br = sendReaderContents(sURL,sRead,sContentType);
        sRead.close();
        return br;
    }

    public static BufferedReader sendFile(String sURL,String localFilePathKey,String sContentType) throws IOException
    {
        if(m_bRemoteMessageDelivery)
        {
            // The file is read with the platform default charset and closed only after
            // sendReaderContents has opened the response stream.
            InputStreamReader isR = new InputStreamReader(new FileInputStream(localFilePathKey));
            BufferedReader br = sendReaderContents(sURL,isR,sContentType);
            isR.close();
            return br;
        }
        else
        {
            logger.warn("Remote message delivery off: should send post (file: '" + localFilePathKey + "') to '" + sURL + "'");
            // When delivery is off, callers get null instead of a reader and must check for it
            // before reading.
            return null;
        }
    }

   /**
    * Sending via post to a the passed URL the contents of the reader
    * passed to this Method.
    *
    * It is important to note that connection is opened for read/write
    * for this method, this will cause the header to be a POST (vs GET for example).
    * In addition we also set the content-type to that which's passed to the method.
    **/
    public static BufferedReader sendReaderContents(String sURL,Reader buffReader,String sContentType) throws IOException
    {
        URL url = new URL(sURL);
        HttpURLConnection connection = (HttpURLConnection)url.openConnection();
        connection.setDoOutput(true);
        connection.setRequestMethod("POST");
        connection.setRequestProperty("content-type",sContentType);

        PrintWriter pWriter = null;
        pWriter = new PrintWriter(connection.getOutputStream());
        char[] buf = new char[1024];
        int i=-1;
	    	int read;
	    	// Copies up to 1024 chars at a time until read returns -1; a 2500-char body is written
	    	// as 1024, 1024 and then 452 chars.
	    	while ((read=buffReader.read(buf)) != -1)
	    	{
                    pWriter.write(buf,0,read);
	    	}
	    	// Closing the writer completes the request body, so the response is requested only
	    	// after the full body is sent.
	    	pWriter.close();
	    	// For an HTTP error status, getInputStream throws IOException instead of returning the
	    	// error body.
	    	return new BufferedReader( new InputStreamReader( connection.getInputStream() ) );
    }


    public static void main(String[] args)
    {
        if ( (args.length < 1) || (("--help").equals(args[0])) )
        {
            printUsage(0);
        }

        HashMap hMa = TestUtils.parseInputParameters(args);
        try
        {
            String sFile_path = (String) hMa.get("file_path");
            String sURL = (String) hMa.get("url");
            String sContent_type = (String) hMa.get("content_type");

            // printUsage ends the JVM, so execution never reaches the send with a null URL.
            if (null == sURL)
            {
                printUsage(0);
            }

            BufferedReader br = null;

            // A file path selects a POST of that file, and without one the URL is fetched with
            // GET.
            if (null != sFile_path)
            {
                br = sendFile(sURL, sFile_path, sContent_type );
            }
            else
            {
                br = doGet(sURL);
            }

            String sLastReadLine = "";

            StringBuffer sbResponse = new StringBuffer("");
            // readLine strips line terminators, so each line is joined back with a newline.
            while ( (null != (sLastReadLine = br.readLine())) )
            {
                sbResponse.append(sLastReadLine);
                sbResponse.append("\n");
            }
            System.out.println("sbResponse is [" + sbResponse + "]");
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
    }

    public static void printUsage(int iReturnCode)
    {
        System.out.println("Usage:"
                                +"\n" +"-file_path=xxx -content_type=yyy -url=zzz"
                                +"\n" + "--help");
        System.exit(iReturnCode);
    }

}
