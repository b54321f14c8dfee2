/*
 * Static helpers for building, querying, parsing and serializing DOM documents with the Xerces
 * parser and serializer. Query methods look only at the direct children of a node, and a strict
 * flag turns a miss into an AustinException, while lenient calls return null, an empty string or a
 * caller's default. addElement creates each child through the parent's owner document before
 * appending it, so the two belong to the same document. The read overloads all end in the
 * five-argument read, which configures a new DOMParser and a new AustinXMLHandler on every call
 * and turns the handler's recorded errors into exceptions; validateXMLContent follows the same
 * path but adds a SAX re-parse for documents without a doctype. flatten and incrementName together
 * turn a tree into path-keyed hashtable entries.
 */
package common.util;

import common.error.AustinException;
import common.logger.Logger;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Reader;
import java.io.StringReader;
import java.io.StringWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.xerces.dom.DocumentImpl;
import org.apache.xerces.parsers.AbstractDOMParser;
import org.apache.xerces.parsers.AbstractSAXParser;
import org.apache.xerces.parsers.DOMParser;
import org.apache.xerces.parsers.SAXParser;
import org.apache.xml.serialize.BaseMarkupSerializer;
import org.apache.xml.serialize.OutputFormat;
import org.apache.xml.serialize.XMLSerializer;
import org.w3c.dom.Document;
import org.w3c.dom.DocumentType;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLUtils {

	public static final String copyright =
	  "Licensed Material - Property of IBM " +
	  ", 5724-I68. " +
	  "(C) Copyright IBM Corp. 2000, 2004 - All Rights Reserved. " +
	  "US Government Users Restricted Rights - Use, duplication or disclosure " +
	  "restricted by GSA ADP Schedule Contract with IBM Corp.";
	private static final String cvsHeader =
	  "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/XMLUtils.java#1 $";
	private static final String cvsTagName = "$Name$";

	/**
	 * The logger for the entire XMLUtils class.
	 */
	private static Logger logger =
	  Logger.getLogger((XMLUtils.xmlUtilsClass == null
	    ? (XMLUtils.xmlUtilsClass = classForName("common.util.XMLUtils"))
	    : XMLUtils.xmlUtilsClass).getName());
	public static final boolean DISABLE_NAMESPACES = true;
	public static final boolean VALIDATE = true;

	/**
	 * Lenient form: a missing node or attribute yields an empty string instead of an exception.
	 */
	public static String getAttribute(Node node, String name) 
			throws AustinException {
		return getAttribute(node, name, false);
	}

	public static String getAttribute(Node node, String name, boolean strict)
	  throws AustinException {
		String val = null;
		Node attr = null;
		// A null node skips the lookup and falls through to the strict or empty-string handling
		// below.
		if (node != null) {
			NamedNodeMap map = node.getAttributes();
			attr = map.getNamedItem(name);
			if (attr != null) {
				val = attr.getNodeValue();
			}
		}
		// An attribute that exists is returned as is, even when its value is empty; only an absent
		// attribute reaches this branch.
		if (val == null) {
			if (strict) {
				throw new AustinException("attribute '" + name + "' missing");
			}
			else {
				val = "";
			}
		}
		return val;
	}

	/**
	 * Method: findNode<br>
	 * Description: Finds a child node with the given name
	 */
	public static Node findNode(Node parent, String name) throws AustinException {
		return findNode(parent, name, false);
	}

	/**
	 * Only direct children are scanned, never deeper descendants, and the first child whose node
	 * name matches wins. For elements, getNodeName is the qualified tag name, so a prefixed tag
	 * must be looked up with its prefix.
	 */
	public static Node findNode(Node parent, String name, boolean strict)
	  throws AustinException {
		Node node = null;
		if (null != parent) {
			NodeList allChildren = parent.getChildNodes();
			int i = 0;
			while (i < allChildren.getLength()) {
				Node child = allChildren.item(i);
				if (child.getNodeName().equals(name)) {
					node = child;
					break;
				}
				i++;
			}
		}
		// With strict false, a null parent and a name with no match both return null.
		if ((node == null) && strict) {
			throw new AustinException("node '" + name + "' missing");
		}
		return node;
	}

	public static ArrayList findNodes(Node parent, String name) throws AustinException {
		return findNodes(parent, name, false);
	}

	public static ArrayList findNodes(Node parent, String name, boolean strict)
	  throws AustinException {
		return findNodes(parent, name, strict, false);
	}

	/**
	 * Collects every direct child with the given name, in document order. When checkAttribute is
	 * set, a same-named attribute of the parent is appended after the children, so one call can
	 * gather both forms of a value.
	 */
	public static ArrayList findNodes(
	  Node parent,
	  String name,
	  boolean strict,
	  boolean checkAttribute)
	  throws AustinException {
		ArrayList list = null;
		if (null != parent) {
			list = new ArrayList();
			NodeList allChildren = parent.getChildNodes();
			int i = 0;
			while (i < allChildren.getLength()) {
				Node child = allChildren.item(i);
				if (child.getNodeName().equals(name)) {
					list.add(child);
				}
				i++;
			}
			if (checkAttribute) {
				// getAttributes is taken from the parent here, so the attribute check applies to
				// the parent node itself and not to its children.
				Node node = parent.getAttributes().getNamedItem(name);
				if (node != null) {
					list.add(node);
				}
			}
		}
		// The list is created whenever parent is non-null, so strict only throws for a null
		// parent; a parent with no matching child yields an empty list.
		if ((list == null) && strict) {
			throw new AustinException("node '" + name + "' missing");
		}
		return list;
	}

	/**
	 * Filters an existing list rather than searching the tree: a null list gives null, and
	 * otherwise a new list holds the nodes whose attrName attribute equals value exactly.
	 */
	public static ArrayList findNodeWithAttrValue(
	  ArrayList nodelist,
	  String 	attrName,
	  String 	value) {
		ArrayList list=null;
		if( nodelist!=null) {
			list = new ArrayList();
			for(int i=0; i<nodelist.size(); i++ ) {
				Node node = (Node)nodelist.get(i);
				NamedNodeMap attrs = node.getAttributes();
				// Nodes without an attribute map, such as text nodes, get a null value here and
				// are left out instead of failing.
				Node attr = (attrs == null) ? null : attrs.getNamedItem(attrName);
				String val = (attr == null) ? null : attr.getNodeValue();
				if(val != null && val.equals(value)) {
					list.add(node);
				}
			}
		}
		return list;
	}
	/**
	 * Resolves the first direct child named name and returns its text, or defaultValue when the
	 * parent, the child or its content is absent.
	 */
	public static String getNodeValue(Node parent, String name, String defaultValue)
	  throws AustinException {
		if (parent == null) {
			return defaultValue;
		}
		else {
			return getNodeValue(findNode(parent, name), defaultValue);
		}
	}

	public static String getNodeValue(Node node, String defaultValue) {
		// Only the first child is read, so with mixed content only the leading node counts. For
		// example, the element b in <a><b/>x</a> becomes the first child and the text after it is
		// not read.
		if (node == null || node.getFirstChild() == null) {
			return defaultValue;
		}
		else {
			return StringUtils.checkString(node.getFirstChild().getNodeValue(), defaultValue);
		}
	}

	/**
	 * Writes each non-blank text value into h under a slash path built from element names,
	 * starting from prefix. For example, a root r with two item children holding 1 and 2 and an
	 * empty prefix gives /r/item for 1 and /r/item_2 for 2.
	 */
	public static void flatten(Hashtable h, Node node, String prefix) {
		String nodeName = node.getNodeName();
		String fullName = prefix + "/" + nodeName;
		NodeList allChildren = node.getChildNodes();
		// A path is renamed only once a value is already stored under it; an element whose path
		// holds nothing yet keeps its plain name, and each later clash moves on to _2, _3 and so
		// on.
		while (null != h.get(fullName)) {
			fullName = incrementName(fullName);
		}
		for (int i = 0; i < allChildren.getLength(); i++) {
			Node child = allChildren.item(i);
			switch (child.getNodeType()) {
				case Node.ELEMENT_NODE :
					flatten(h, child, fullName);
					break;
				case Node.TEXT_NODE :
					String nodeVal = child.getNodeValue();
					// Whitespace-only text, such as indentation between tags, is skipped, but a
					// value that is kept is stored untrimmed.
					if (!"".equals(nodeVal.trim())) {
						h.put(fullName, nodeVal);
					}
					break;
				// CDATA sections and every other node kind listed here contribute nothing to the
				// table.
				case Node.CDATA_SECTION_NODE :
					break;
				case Node.ENTITY_REFERENCE_NODE :
					break;
				case Node.ENTITY_NODE :
					break;
				case Node.PROCESSING_INSTRUCTION_NODE :
					break;
				case Node.COMMENT_NODE :
					break;
				case Node.DOCUMENT_NODE :
					break;
				case Node.DOCUMENT_TYPE_NODE :
					break;
				case Node.DOCUMENT_FRAGMENT_NODE :
					break;
				case Node.NOTATION_NODE :
					break;
				case Node.ATTRIBUTE_NODE :
					String name = fullName + "/" + child.getNodeName();
					nodeVal = child.getNodeValue();
					h.put(name, nodeVal);
					break;
				default :
					break;
			}
		}
	}

	/**
	 * Raises a numeric suffix after the last underscore, or adds _2 when there is none. For
	 * example, /a/item_2 becomes /a/item_3 and /a/item becomes /a/item_2.
	 */
	public static String incrementName(String name) {
		String stem = name;
		int cnt = 1;
		try {
			int i = name.lastIndexOf("_");
			if (i >= 0) {
				String suffix = name.substring(i + 1);
				// When the text after the underscore is not a number, parseInt throws before cnt
				// or stem change, so my_name becomes my_name_2 rather than replacing the suffix.
				cnt = Integer.parseInt(suffix);
				stem = name.substring(0, i);
			}
		}
		catch (NumberFormatException nfe) {
			// no numeric suffix: the whole name is kept as the stem
		}
		return stem + "_" + (cnt + 1);

	}

	/**
	 * Fills an existing element: attributes are set by index from the parallel arrays, and a text
	 * node is appended when value is non-null.
	 */
	public static Node setElement(
	  Element element,
	  String value,
	  String[] attrNames,
	  String[] attrValues,
	  boolean[] attrRequired) {
		Document document = element.getOwnerDocument();
		if (null != attrNames) {
			for (int i = 0; i < attrNames.length; i++) {
				// An empty attribute value is written only when attrRequired marks it; a null
				// attrRequired array means no attribute is required, so empty values are dropped.
				if (!attrValues[i].equals("") || ((null != attrRequired) && attrRequired[i])) {
					element.setAttribute(attrNames[i], StringUtils.getRidOfLessThan(attrValues[i]));
				}
			}
		}
		if (null != value) {
			element.appendChild(document.createTextNode(StringUtils.getRidOfLessThan(value)));
		}
		return element;
	}

	/**
	 * The element is created by rootDoc but not attached anywhere; the caller must append it.
	 */
	public static Node createElement(
	  Document rootDoc,
	  String elementName,
	  String value,
	  String[] attrNames,
	  String[] attrValues,
	  boolean[] attrRequired) {
		Element element = rootDoc.createElement(elementName);
		return setElement(element, value, attrNames, attrValues, attrRequired);
	}

	/**
	 * Method: addElement<br>
	 * Description: Creates an element and appends it to the given parent.
	 */
	public static Node addElement(
	  Node parent,
	  String elementName,
	  String value,
	  String[] attrNames,
	  String[] attrValues,
	  boolean[] attrRequired) {
		// The child is made by the parent's owner document, so the node can be appended without
		// importing it.
		Node me = createElement(parent.getOwnerDocument(), elementName, value, attrNames, attrValues, attrRequired);
		parent.appendChild(me);
		return me;
	}

	public static Node addElement(Node parent, String elementName) {
		return addElement(parent, elementName, null, null, null, null);
	}

	public static Node addElement(Node parent, String elementName, String value) {
		return addElement(parent, elementName, value, null, null, null);
	}

	/**
	 * Returns null when the element is absent and strict is false, and an empty string when the
	 * element exists but has no content.
	 */
	public static String getSimpleXMLValue(Node scheduleNode, String elementKey, boolean strict)
	  throws AustinException {
		Node elementKeyNode = XMLUtils.findNode(scheduleNode, elementKey, strict);
		if (elementKeyNode == null) {
			return null;
		}
		else {
			return XMLUtils.getNodeValue(elementKeyNode, "");
		}
	}

	public static Document read(Reader in, boolean bValidate, boolean returnNull)
	  throws AustinException {

		return read(in, bValidate, returnNull, null);
	}

	public static Document read(
	  Reader in,
	  boolean bValidate,
	  boolean returnNull,
	  StringBuffer errHolder)
	  throws AustinException {
		return read(in, bValidate, returnNull, errHolder,  false);
	}
	public static Document read(
	  Reader in,
	  boolean bValidate,
	  boolean returnNull,
	  StringBuffer errHolder,
	  boolean disableNamespaces )
	  
	  throws AustinException {
		// A new parser and handler are built for every call, so no parse state is carried over
		// between calls.
		DOMParser parser = new DOMParser();
		AustinXMLHandler xmlHandler = new AustinXMLHandler();
		try {
			parser.setErrorHandler(xmlHandler);
			if( disableNamespaces ) { 
				parser.setFeature("http://xml.org/sax/features/namespaces",false);
			}
			// The validation, external DTD and DTD grammar features all follow bValidate, so a
			// non-validating read does not load the DTD either.
			parser.setFeature("http://xml.org/sax/features/validation", bValidate);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", bValidate);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", bValidate);
			// external general entities are not resolved
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// external parameter entities are only resolved when validating against the DTD
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", bValidate);
			parser.parse(new InputSource(in));
			// errHolder receives only the handler's error text, not its warnings or fatal
			// messages, and only when the parse finished without an exception.
			if (errHolder != null)
				errHolder.append(xmlHandler.sbError);
		}
		catch (SAXException se) {
			// The collected messages are logged only when the handler flagged an error; returnNull
			// then decides between returning null and wrapping the SAXException.
			if (xmlHandler.bError) {
				String sErrMsg = xmlHandler.sbWarning + "" + xmlHandler.sbError + "" + xmlHandler.sbFatal;
				logger.error(sErrMsg);
			}
			if (returnNull) {
				return null;
			}
			se.printStackTrace();
			throw new AustinException(
			  "Encountered error while processing an XML data "
			    + "structure:\n"
			    + se.getMessage(),
			  se);
		}
		catch (IOException ioe) {
			throw new AustinException("Error reading XML file.", ioe);
		}
		// A parse that finished but left bError set still throws, and returnNull does not cover
		// this case.
		if (xmlHandler.bError) {
			String sErrMsg = xmlHandler.sbWarning + "" + xmlHandler.sbError + "" + xmlHandler.sbFatal;
			throw new AustinException("Error parsing XML:" + sErrMsg);
		}
		return ((AbstractDOMParser) parser).getDocument();
	}

	/**
	 * Parses a string with the same feature setup as read, but copies diagnostics into errHolder
	 * at each outcome before returning or throwing.
	 */
	public static Document validateXMLContent(
	  String sInput,
	  boolean bValidate,
	  boolean returnNull,
	  StringBuffer errHolder,
	  boolean disableNamespaces)
	  throws AustinException {
		DOMParser parser = new DOMParser();
		AustinXMLHandler xmlHandler = new AustinXMLHandler();
		StringReader sinput = new StringReader(sInput);
		try {
			parser.setErrorHandler(xmlHandler);
			if( disableNamespaces ) { 
				parser.setFeature("http://xml.org/sax/features/namespaces",false);
			}	
			parser.setFeature("http://xml.org/sax/features/validation", bValidate);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", bValidate);
			parser.setFeature("http://apache.org/xml/features/nonvalidating/load-dtd-grammar", bValidate);
			// external general entities are not resolved
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// external parameter entities are only resolved when validating against the DTD
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", bValidate);
			parser.parse(new InputSource(sinput));
			if (errHolder != null) {
				// The doctype is read from the finished DOM; the SAX re-parse below runs only when
				// errors were collected and the document has no doctype.
				Document xmlDocument = parser.getDocument();
				DocumentType docType = xmlDocument.getDoctype();
				// without a doctype, retry with a SAX parser to report the error
				if (xmlHandler.sbError.length() > 0 && null == docType) {
	 
					// The retry parser loads no external entities or external DTD, and a
					// SAXException from it is written into errHolder and logged instead of being
					// thrown.
					AbstractSAXParser sParser = new SAXParser();
					StringReader readerInput = new StringReader(sInput);
					try {
						sParser.setFeature("http://xml.org/sax/features/external-general-entities", false);
						sParser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
						sParser.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
						sParser.parse(new InputSource(readerInput));
					}
					catch (SAXException se) {
						errHolder.append("XML pasring using DOM parser failed. Attempt to use SAX Parser");
						errHolder.append("encoutered SAXException - " + se);
						logger.error("SAX Parse Error " + errHolder.toString());
					}
					catch (IOException ioe) {
						throw new AustinException("IOException in SAX Parse attmempt after DOM Parse error: ", ioe);
					}
				}
				else {
					// Reached whenever no retry runs, including when sbError is empty, so the log
					// line is written after every parse that finishes with errHolder set.
					errHolder.append(xmlHandler.sbError);
					logger.error("sbError - " + errHolder.toString());
				}
			}
		}
		catch (SAXException se) {
			se.printStackTrace();
			if (xmlHandler.bError) {
				String sErrMsg = xmlHandler.sbWarning + "" + xmlHandler.sbError + "" + xmlHandler.sbFatal;
				if (errHolder != null) {
					// Only the fatal-message buffer goes into errHolder here, while the log line
					// gets warnings, errors and fatal messages together.
					errHolder.append("Fatal Parsing Error");
					errHolder.append(xmlHandler.sbFatal);
				}
				logger.error(sErrMsg);
			}
			if (returnNull) {
				return null;
			}
			else {
				throw new AustinException(
				  "Encountered error while processing an XML data "
				    + "structure:\n"
				    + se.getMessage(),
				  se);
			}
		}
		catch (IOException ioe) {
			throw new AustinException("Error reading XML file.", ioe);
		}
		// When the handler flagged an error, the combined text goes into errHolder and an
		// exception is thrown, so a flagged document is never returned.
		if (xmlHandler.bError) {
			String sErrMsg = xmlHandler.sbWarning + "" + xmlHandler.sbError + "" + xmlHandler.sbFatal;
			if (errHolder != null) {
				errHolder.append("XML Parsing Error");
				errHolder.append(sErrMsg); 
			}
			throw new AustinException("Error parsing XML:" + sErrMsg);
		}
		return ((AbstractDOMParser) parser).getDocument();
	}
	/**
	 * Method: read<br>
	 * Description: Create Document from given Reader.
	 */
	public static Document read(Reader in, boolean bValidate) throws AustinException {
		return read(in, bValidate, false, null, false);
	}
	/**
	 * Method: write<br>
	 * Description: Write a Document.
	 */
	public static void write(
	  Document doc,
	  Writer out,
	  String sPublicDtdUrl,
	  boolean bSsitrimmble)
	  throws AustinException {

		// The PrintWriter gets a flush after serializing so that buffered text reaches out; out
		// itself is not closed.
		PrintWriter printwriter = new PrintWriter(out);
		OutputFormat outputformat = new OutputFormat(doc);
		if (null != sPublicDtdUrl) {
			// Only the system identifier of the doctype is set, and only when a DTD URL is passed.
			outputformat.setDoctype(null, sPublicDtdUrl);
		}
		outputformat.setIndenting(true);
		// The serializer indents each level, and a line width of zero turns off line wrapping.
		outputformat.setLineWidth(0);
		BaseMarkupSerializer xMLSerializer = new XMLSerializer(outputformat);
		xMLSerializer.setOutputCharStream(printwriter);
		try {
			xMLSerializer.serialize(doc);
		}
		catch (IOException ioe) {
			throw new AustinException("Error writing XML file", ioe);
		}
		printwriter.flush();
	}
    /**
     * Serializes with the same indenting settings as write, but with no doctype option, into an
     * in-memory string.
     */
    public static String docToString(Document doc) {
		StringWriter strWrt = new StringWriter();
        OutputFormat outputformat = new OutputFormat(doc);
		outputformat.setIndenting(true);
		outputformat.setLineWidth(0);
		BaseMarkupSerializer xMLSerializer = new XMLSerializer(outputformat);
		xMLSerializer.setOutputCharStream(strWrt);
		try {
			xMLSerializer.serialize(doc);
		}
		catch (IOException ioe) {
			throw new AustinException("Error writing XML file to String", ioe);
		}	
        return strWrt.toString();
		
    }
	/**
	 * Method: write<br>
	 * Description: Write a Document.
	 */
	public static void write(Document doc, Writer out, String sPublicDtdUrl)
	  throws AustinException {
		write(doc, out, sPublicDtdUrl, false);
	}
	/**
	 * Method: write<br>
	 * Description: Write a Document.
	 */
	public static void write(Document doc, Writer out)
	  throws AustinException {
		write(doc, out, null, false);
	}

	/**
	 * Method: createDocument<br>
	 * Description: Creates a Document with a root element of the given name.
	 */
	public static Document createDocument(String rootElementName) {
		// DocumentImpl is the Xerces DOM implementation, so this builds a document without going
		// through a parser.
		DocumentImpl document = new DocumentImpl();
		Element element = document.createElement(rootElementName);
		document.appendChild(element);
		return document;
	}

	/**
	 * Builds a small sample document and writes it to standard output.
	 */
	public static void main(String[] args) throws Exception {
		// Builds a root with an attribute, a text value and two children, then writes it with a
		// DTD system identifier to show the output format.
		DocumentImpl document = new DocumentImpl();
		Element element = document.createElement("cXML");
		document.appendChild(element);
		Element topElement =
		  (Element) setElement(
		    element,
		    "ahahah",
		    new String[] { "name", },
		    new String[] { "didier", }, null);
		addElement(topElement, "name", "didier");
		addElement(topElement, "last", "prophete");
		write(document, (Writer) (new PrintWriter(System.out)), "http://xml.cXML.org/schemas/cXML/1.1.007/cXML.dtd");
		System.exit(0);

	}

	//cached class reference, used to name the logger.
	static Class xmlUtilsClass;

	/**
	 * Wraps ClassNotFoundException in NoClassDefFoundError, an unchecked Error, so a failure here
	 * stops the class from initializing. xmlUtilsClass is declared below the logger, so it still
	 * holds null when the logger is set up, and this method runs there.
	 */
	static Class classForName(String s) {
		try {
			return Class.forName(s);
		}
		catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	public static final boolean IGNORE_SAX_EXCEPTION = true;
}
