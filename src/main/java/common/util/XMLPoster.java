package common.util;

import common.error.AustinException;
import common.logger.Logger;

import java.io.FileReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.w3c.dom.Document;

/**
 * Posts a DOM document as text/xml to one fixed URL. Each instance holds only the status, text and
 * parsed reply of its last send.
 */
public class XMLPoster {

	public static final String copyright =
	  "Licensed Material - Property of IBM " +
	  ", 5724-I68. " +
	  "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String cvsHeader =
	  "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/XMLPoster.java#1 $";
	private static final String cvsTagName = "$Name:  $";

	/**
	 * The logger for the entire XMLPoster class.
	 */
	private static Logger logger =
	  Logger.getLogger((XMLPoster.xmlPosterClass == null
	    ? (XMLPoster.xmlPosterClass = classForName("common.util.XMLPoster"))
	    : XMLPoster.xmlPosterClass).getName());
	//Instance data
	protected String m_sURL; //URL to post to.
	protected String m_sResponse = ""; //String response from host.
	protected Document m_xmlResponse = null; //XML response from host.
	protected int m_nResponseCode = -1; //Last response code returned.

	/**
	 * Construct XMLPoster passing in URL to be used when sending.
	 */
	public XMLPoster(String sURL) {
		this.m_sURL = sURL;
	}

	/**
	 * Return 'response' from last send as an XML document.
	 */
	public Document getXmlResponse() {
		return m_xmlResponse;
	}

	/**
	 * Return HTTP response after sending request.
	 */
	public int getResponseCode() {
		return m_nResponseCode;
	}

	/**
	 * Get raw response of last send request.<br>
	 * (The response from host as a raw textual string).
	 */
	public String getResponse() {
		return m_sResponse;
	}

	/**
	 * Method: send<br>
	 * Description:Sends given request to current URL<br>
	 * and returns response code.
	 */
	public int send(Document xmlRequest) throws AustinException {
		// Results are cleared first so a failed send never leaves the previous reply visible; -1
		// means no status was received.
		m_nResponseCode = -1;
		m_sResponse = "";
		m_xmlResponse = null;
		try {
			HttpURLConnection c = null;
			URL u = new URL(m_sURL);
			c = (HttpURLConnection) u.openConnection();
			c.setDoOutput(true);
			c.setRequestProperty("content-type", "text/xml");
			PrintStream outXml = new PrintStream(c.getOutputStream());
			XMLUtils.write(xmlRequest, new PrintWriter(outXml));
			outXml.close();
			m_nResponseCode = c.getResponseCode();
			AustinReader rd = new AustinReader(c.getInputStream());
			String line = "";
			StringBuffer buffer = new StringBuffer("");
			while (null != (line = rd.readLine())) {
				// Blank lines are dropped, and each kept line gets a trailing newline.
				if ("".equals(line))
					continue;
				buffer.append(line);
				buffer.append("\n");
			}
			m_sResponse = buffer.toString();
			// Parsed without validation; if this fails, m_sResponse keeps the text and
			// m_xmlResponse stays null.
			m_xmlResponse = XMLUtils.read(new StringReader(m_sResponse), false);
		}
		catch (Exception e) {
			// Every failure lands here and is only logged. A status of 400 or above makes
			// getInputStream throw, so the returned code can be real while the response text stays
			// empty and the XML null.
			logger.warn("URL Connection error: " + e.toString());
		}
		return m_nResponseCode;
	}

	/**
	 * Posts the XML file named by the second argument to the URL given as
	 * the first argument and prints the request and the response.
	 */
	public static void main(String[] args) {
		try {
			String sURL = args[0];
			Document xml = XMLUtils.read(new FileReader(args[1]), true);
			System.out.println("url: " + sURL);
			XMLPoster p = new XMLPoster(sURL);
			p.send(xml);
			XMLUtils.write(xml, new PrintWriter(System.out));
			System.out.println("===\nResponse code:\n" + p.getResponseCode());
			System.out.println("===\nResponse String:\n" + p.getResponse());
			System.out.println("===\nResponse XML:\n");
			XMLUtils.write(p.getXmlResponse(), new PrintWriter(System.out));
		}
		catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}

	//cached class reference, used to name the logger.
	static Class xmlPosterClass;

	/**
	 * Turns a missing class into NoClassDefFoundError, raised while the static logger is set up.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

}
