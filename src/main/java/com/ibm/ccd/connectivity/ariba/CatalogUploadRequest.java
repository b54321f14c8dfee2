package com.ibm.ccd.connectivity.ariba;

import common.error.AustinException;
import common.logger.Logger;
import common.util.Configuration;
import common.util.XMLUtils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.xerces.dom.DocumentImpl;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class CatalogUploadRequest {
	

    public static final String copyright = "Licensed Material - Property of Example Vendor , 5724-I68. (C) Copyright Example Vendor Inc. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Vendor Inc.";
    
    /** CVS Headers and Tags */
    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/com/ibm/ccd/connectivity/ariba/CatalogUploadRequest.java#1 $";
    private static final String cvsTagName = "$Name$";

    // Error handling
    static final String DEFAULT_ERROR = "Error parsing cXML Header";

    /**
     * Read once when the class loads; changing the option afterwards has no effect on send until
     * the class is loaded again.
     */
    private static boolean m_bRemoteMessageDelivery =
        Configuration.isOptionOn("remote_message_delivery");

// The MIME content ID of the attachment
	public String m_attachmentContentID;

// The headers used during the attachment processing
	private HashMap attachmentHeaders = new HashMap();

// The byte array that represents the attached file
	private byte[] attachment = null;

/** Storing the response information **/
    protected String m_sResponse = "";
    protected org.w3c.dom.Document m_xmlResponse = null;
    protected int m_nResponseCode = -1;

	private static Logger logger = Logger.getLogger(CatalogUploadRequest.class.getName());

	public CatalogUploadRequest(){
	}

/**
 * Loads the given file as the attachment and sets its MIME headers.
 */   
    public void setAttachment(String contentType, File file) throws IOException {
		// only one attachment is supported currently
		String fileName = file.getName();
		// Uses whatever content ID buildRequest last stored, so buildRequest must run first or the
		// header becomes "<null>".
		String contentId = m_attachmentContentID;

		// The whole file is read into memory before any header is set, so a read failure leaves
		// the earlier headers unchanged.
		this.attachment = CxmlUtils.getFile(file);
		
		// Set the headers for a standard MIME attachment
		this.attachmentHeaders.put("Content-ID", "<" + contentId + ">");
		this.attachmentHeaders.put(
			"Content-Disposition",
			"attachment; filename=" + fileName);
		this.attachmentHeaders.put("Content-transfer-encoding", "binary");
		// Taken from the file length on disk, which matches the bytes read above only if the file
		// does not change in between.
		this.attachmentHeaders.put("Content-Length", String.valueOf(file.length()));
		this.attachmentHeaders.put("Content-Type", contentType);
	}

/**
 * Builds a MIME content ID for the given part number; empty if the local host name is unknown.
 */
	public String generateAttachmentContentID(int attachNum) {
		// Stays empty when the host name cannot be resolved, giving a content ID with no unique
		// part.
		String contentId = "";

		try {
			Date date = new Date();
			// Part number, current time in milliseconds and host name together; for example part 1
			// at 1000 ms on host h gives "part1.1000@h".
			contentId = "part" + attachNum + "." + date.getTime() + "@" + InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			e.printStackTrace();
		}

		return contentId;
	}
/**
 * Builds the cXML CatalogUploadRequest document.
 */
	public Document buildRequest(String catalogName, String description, String domain, String identity, String shareSecret, String operation, String autoPublish) {
		String credentialFromDomain = domain;
		String credentialSenderDomain = domain;
		String credentialToDomain = "NetworkID";

		String credentialFromID = identity;
		String credentialSenderID = identity;
		// The To and Sender identities are fixed here; only the From and Sender credentials come
		// from the caller.
		String credentialToID = "AN01000000001";

		String userAgent = "Example Vendor Inc.";
		String commodityCode = "44";

  		//first, create a new doc
		Document doc = new DocumentImpl();
		// create the document root node
		Element base = doc.createElement("cXML");


		doc.appendChild(base);
		// The payload ID and timestamp go on the cXML root as attributes; the Header and Request
		// are built under the node returned here.
		Node node = XMLUtils.setElement(base, null, new String[]{"payloadID", "timestamp"}, new String[]{CxmlUtils.newPayloadId(), CxmlUtils.Now()}, null);        

	 // < Header >
		 Node header = XMLUtils.addElement(node, "Header");

		 //Header /From
		 Node from	= XMLUtils.addElement(header,"From");
		 Node credential = XMLUtils.addElement(from,"Credential",null,new String[]{"domain"},new String[]{credentialFromDomain},null);	
		 XMLUtils.addElement(credential,"Identity",credentialFromID);
		 
		 //Header/ To
		 Node too = XMLUtils.addElement(header,"To");
		 credential = XMLUtils.addElement(too,"Credential",null,new String[]{"domain"},new String[]{credentialToDomain},null);	
		 XMLUtils.addElement(credential,"Identity",credentialToID);

		 //Header / Sender					 
		 Node sender = XMLUtils.addElement(header,"Sender");

		 credential = XMLUtils.addElement(sender,"Credential",null,new String[]{"domain"},new String[]{credentialSenderDomain},null);	
		 XMLUtils.addElement(credential,"Identity",credentialSenderID);
		 XMLUtils.addElement(credential,"SharedSecret",shareSecret);


		 //Header /UserAgent
		 XMLUtils.addElement(sender,"UserAgent",userAgent);
	 //</Header>

	 //<Request>
		 // Request -Top Element
		 Node request = XMLUtils.addElement(node,"Request");

		 //Request/CatalogUploadRequest
		 Node catalog = XMLUtils.addElement(request,"CatalogUploadRequest",null,new String[]{"operation"},new String[]{operation},null);

		 Node catalogName1 = XMLUtils.addElement(catalog,"CatalogName",catalogName,new String[]{"xml:lang"},new String[]{"en"},null);
	
		 Node description1 = XMLUtils.addElement(catalog,"Description",description,new String[]{"xml:lang"},new String[]{"en"},null);

		 //CatalogUploadRequest/Attachment
		 Node attachmentNode = XMLUtils.addElement(catalog,"Attachment");
		  //Attachment/URL
		  m_attachmentContentID = generateAttachmentContentID(1);
		  // The URL refers to the attachment by its content ID, so the same m_attachmentContentID
		  // must be used later as the attachment's Content-ID header.
		  String contenID = "cid:" + m_attachmentContentID;
		  XMLUtils.addElement(attachmentNode,"URL",contenID);

		 //CatalogUploadRequest/Commodities
		 Node commodities = XMLUtils.addElement(catalog,"Commodities");
		  //Commodities/CommodityCode
		  XMLUtils.addElement(commodities,"CommodityCode",commodityCode);
		   
		 //Request/AutoPublish
		 XMLUtils.addElement(catalog,"AutoPublish",null,new String[]{"enabled"},new String[]{autoPublish},null);
		 
		 //Request/Notification
		 Node notification  = XMLUtils.addElement(catalog,"Notification");
		  XMLUtils.addElement(notification,"Email","catalog-notify@vendor.example");

		  XMLUtils.addElement(notification,"URLPost",null,new String[]{"enabled"}, new String[]{"false"}, null);
		 
		 
	 //</Request>	

		return doc;
	}
/**
 * Posts the request document and the catalog file as a multipart/related
 * message to the given URL and stores the response.
 */
	public int send(Document doc, String filePath, String url) throws AustinException {
		// With remote delivery turned off nothing is sent; the method logs the target and returns
		// the unchanged response code, which is -1 unless set elsewhere.
		if (m_bRemoteMessageDelivery == false) {
            logger.warn( "Remote message delivery off: should send XMLConnect (file: '" + filePath + "') to '" + url + "'" );
			return m_nResponseCode;
		}

		try {		
			StringBuffer buffer = new StringBuffer();

			StringWriter writer = new StringWriter();
			// Serialised with a DOCTYPE that points to the cXML DTD, before the MIME wrapping is
			// added.
			XMLUtils.write(doc, writer, "http://xml.cXML.org/schemas/cXML/1.2.004/cXML.dtd");

			String envelope = writer.toString();
			
			String mimeBoundary = "kdflkajfdksadjfklasdjfkljdfdsfdkf";

			//Attach to output XML stream
			byte[] envelopeByte = envelope.getBytes();
			// Part 0 is the envelope, and part 1 matches the attachment ID that buildRequest wrote
			// into the document.
			String contentIDType = "<" + generateAttachmentContentID(0) + ">";
			HashMap mimeHeaders = new HashMap();
			mimeHeaders.put("Content-ID",contentIDType);
			mimeHeaders.put("Content-Length",String.valueOf(envelopeByte.length));
			// Content-Length is the byte count of the envelope in the platform default encoding,
			// the same encoding used when it is written below.
			mimeHeaders.put("Content-Type", "\"text/xml\"; charset=\"UTF-8\"");



			URL urlObject = new URL(url);
			HttpURLConnection urlConn = (HttpURLConnection)urlObject.openConnection();
			urlConn.setRequestMethod("POST");
			urlConn.setUseCaches(false);
			urlConn.setDoInput(true);
			urlConn.setDoOutput(true);

			// The start parameter points to the envelope part by its Content-ID, so the two
			// strings have to stay identical.
			String contentType =
				"multipart/related; boundary=\""
					+ mimeBoundary
					+ "\""
					+ "; type=\"text/xml\"; start=\""
					+ contentIDType + "\"";

	        urlConn.setRequestProperty("Content-Type", contentType);

	        urlConn.setRequestProperty("MIME-Version", "1.0");

	        // All request properties have to be set before connect; after connect they can no
	        // longer be changed.
	        urlConn.connect();
	        DataOutputStream outStream = new DataOutputStream(urlConn.getOutputStream());
	        PrintStream output = new PrintStream(outStream);

			
			//Write to output
	        
	        //part 1 - Envelope				
			output.println("--" + mimeBoundary);
	         
			// HashMap iteration order is not fixed, so the header lines of each part can come out
			// in any order.
			for (Iterator mit = mimeHeaders.keySet().iterator(); mit.hasNext();) {
				String key = (String) mit.next();
				String value = (String) mimeHeaders.get(key);
				output.println(key + ": " + value);
			}
			// separate the headers from the content
			output.println();

			// The bytes are turned back into a String with the default charset and written through
			// the PrintStream, which encodes with that same charset.
			output.print(new String(envelopeByte));

			// One crlf line to complete the entry, then the boundary marker
			output.println();
			//End write Envelope
			
			//Start write attachments
			output.println("--" + mimeBoundary);

			// Loading the file here overwrites any attachment and headers set earlier on this
			// instance.
			this.setAttachment("application/octet-stream", new File(filePath));
			for (Iterator it = this.attachmentHeaders.keySet().iterator();
				it.hasNext();
				) {
				String key = (String) it.next();
				String value = (String) this.attachmentHeaders.get(key);
				output.println(key + ": " + value);
			}
			// separate the attachment headers from the attachment
			output.println();

			// now the actual attachment and the final boundary delimiter
			output.write(this.attachment, 0, this.attachment.length);
			// ... followed by a return and new line
			output.println();    	        
	        //End write - Attachment
	        
	        
	        output.println("--" + mimeBoundary + "--");
	        output.flush();		
	        output.close();
	        
	        // Get the response
            BufferedReader canReader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
            String sLine = "";
            buffer = new StringBuffer("");
            // Blank lines in the response are dropped, and every line that is kept ends with a
            // newline.
            while ( null != (sLine = canReader.readLine()) ) {
				if ( !("".equals(sLine)) ) {
					buffer.append( sLine );
					buffer.append( "\n" );
				}
			}
            
            //store the response
    		m_sResponse = buffer.toString();
            logger.info("Response xml:\n"+ m_sResponse);
    		m_xmlResponse = XMLUtils.read(new StringReader(m_sResponse), false);
		}
		catch (Exception e) {
			// Any failure, whether connecting, writing or parsing, reaches the caller.
			throw new AustinException(e);
		}

		// Nothing in send sets m_nResponseCode, so the value returned is the field's current
		// value.
		return m_nResponseCode;
	}
	/**
	 * Sends a test catalog upload request.
	 * 
	 * @param args
	 */
	public static void main(String[] args) {
		try {
			String URL = "https://service.ariba.com/ANCatalogProcessor.aw/ad/catalog";
			String filePath = "catalog.cif";		
			CatalogUploadRequest client = new CatalogUploadRequest();

			Document doc = client.buildRequest("Test Auto Up Ctg", "some description", "NetworkID", "<ARIBA_NETWORK_ID>", "<SHARED_SECRET>", "new", "false");
     	    client.send(doc, filePath, URL);
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		// Exits the JVM on purpose even when the upload fails.
		System.exit(0);
    }
}
