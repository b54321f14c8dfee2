/*
 * Reads a site XML document into two structures: page elements under page_list become Hashtables
 * keyed by their id, and layout elements under layout_list become Layout trees. unmarshall fills
 * both fields and the getters return them, so the getters and toString need a prior unmarshall.
 * unmarshallNode flattens a single element, while unmarshallPageTree does the same and also
 * recurses into nested layout_page elements.
 */
package common.menu;

import common.error.AustinException;
import common.util.StringUtils;
import common.util.XMLUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.Reader;
import java.util.ArrayList;
import java.util.Hashtable;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class SiteXMLBinder {

	public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/menu/SiteXMLBinder.java#1 $";
	
	private static final String cvsTagName = "$Name:  $";

	public static final String ROOT = "site"; 
	public static final String PAGE_LIST = "page_list";
	public static final String PAGE = "page";
	public static final String LAYOUT_LIST = "layout_list";
	public static final String LAYOUT = "layout";
	public static final String LAYOUT_PAGE = "layout_page";

	/**
	 * Maps each page's "id" value, taken from a child element or an attribute, to that page's
	 * flattened table.
	 */
	protected Hashtable m_htPages;
	/**
	 * One root Layout per layout element, kept in document order.
	 */
	protected ArrayList m_alLayouts;

	public SiteXMLBinder() {
	}
	
	public Hashtable getPages() {
		return m_htPages;
	}
	
	public ArrayList getLayoutList() {
		return m_alLayouts;
	}
	
	public void unmarshall(Reader input) throws AustinException {

		try {
			// Replaced on every call, so a second unmarshall discards earlier results; if parsing
			// fails, the partly filled new collections remain.
			m_htPages = new Hashtable();
			m_alLayouts = new ArrayList();

			Document doc = XMLUtils.read(input, true);
			
			// Normalize this XML
			doc.getDocumentElement().normalize();

			// Get the PAGE_LIST and LAYOUT_LIST subtrees
			Element rootNode = doc.getDocumentElement(); 
			Node pageListNode = XMLUtils.findNode(rootNode, PAGE_LIST);
			Node layoutListNode = XMLUtils.findNode(rootNode, LAYOUT_LIST);
			
			ArrayList pages;
			ArrayList layouts;
			
			pages = XMLUtils.findNodes(pageListNode, PAGE);
			layouts = XMLUtils.findNodes(layoutListNode, LAYOUT);

			// Unmarshall pages
			Hashtable pageHash;

			// A null page or layout list is skipped, leaving the matching collection empty.
			if (null != pages) {
				for (int i = 0; i < pages.size(); ++i) {
				
					pageHash = new Hashtable();
					unmarshallNode(pageHash, (Node) pages.get(i));
					// A page with no id gives a null key, which Hashtable rejects; that ends the
					// whole unmarshall as an AustinException. Pages with duplicate ids keep only
					// the last one.
					m_htPages.put(pageHash.get("id"), pageHash);
				}
			}

			if (null != layouts) {
				for (int i = 0; i < layouts.size(); ++i) {
					Layout layout = new Layout();
					unmarshallPageTree(layout, (Node) layouts.get(i));
					m_alLayouts.add(layout);
				}
			}
					
		} catch (Exception e) {
			// Every failure, whether from I/O, parsing or a null key, is rethrown wrapped in
			// AustinException.
			throw new AustinException(e);
		}
	}

	
	/**
	 * Flattens one element into name-to-text pairs. For example, <page
	 * id="7"><title>Home</title></page> gives {title=Home, id=7}.
	 */
	protected void unmarshallNode(Hashtable table, Node node) {

		Node subNode; 
		String name;

		if (null == node) {
			return;
		}
		
		// Unmarshall subnodes that are elements to the hashtable
		NodeList subNodes = node.getChildNodes();

		for (int i = 0; i < subNodes.getLength(); ++i) {
			subNode = subNodes.item(i);
			if (Node.ELEMENT_NODE == subNode.getNodeType()) {
				name = subNode.getNodeName();
				Node tmpNode = subNode.getFirstChild(); 
				// Only the first child's value is used, passed through checkString with an
				// empty-string default; an empty element maps to "". A repeated child name keeps
				// its last value.
				table.put(name, null != tmpNode ? StringUtils.checkString(tmpNode.getNodeValue(), "") : "");
			}				
		}

		// Move attributes to table too
		NamedNodeMap attributes = node.getAttributes();
		String pairName;
		String pairValue;
		
		// Attributes are stored after child elements, so an attribute overrides a child element
		// that has the same name.
		for (int i = 0; i < attributes.getLength(); ++i) {
			subNode = attributes.item(i);
			pairName = subNode.getNodeName();
			pairValue = subNode.getNodeValue();
			table.put(pairName, pairValue);
		}
	}
	
	protected void unmarshallPageTree(Layout layout, Node node) {

		Node subNode;
		
		if (null == node) {
			return;
		}

		// Unmarshall subnodes that are elements to the node's properties
		NodeList subNodes = node.getChildNodes();
		String name;

		for (int i = 0; i < subNodes.getLength(); ++i) {
			subNode = subNodes.item(i);
			if (Node.ELEMENT_NODE == subNode.getNodeType()) {

				// A layout_page becomes a new child Layout, linked to this one by its constructor,
				// and is filled recursively; nesting depth is limited only by the stack.
				if (LAYOUT_PAGE.equals(subNode.getNodeName())) {
					// Call on the sub layout
					unmarshallPageTree(new Layout(layout), subNode);

				} else {
				
					name = subNode.getNodeName();
					// Add the node value or an empty string if it's empty
					Node tmpNode = subNode.getFirstChild(); 
					layout.addProperty(name, null != tmpNode ? StringUtils.checkString(tmpNode.getNodeValue(), "") : "");
				}
			}				
		}

		// Move attributes to table too
		NamedNodeMap attributes = node.getAttributes();
		String pairName;
		String pairValue;
		
		for (int i = 0; i < attributes.getLength(); ++i) {
			subNode = attributes.item(i);
			pairName = subNode.getNodeName();
			pairValue = subNode.getNodeValue();
			// As in unmarshallNode, attributes override child elements with the same name.
			layout.addProperty(pairName, pairValue);
		}
	}
	
	public String toString() {
		// Throws NullPointerException if unmarshall has not run yet, since both fields start null.
		return "Pages:\n" + m_htPages.toString() + "\nLayouts:\n" + m_alLayouts.toString();
	}
	
	/**
	 * TEST Method
	 */
	
	public static void main(String args[]) {
		
		// Test driver: prints the raw file named by args[0], then unmarshalls it and prints the
		// result.
		SiteXMLBinder sxb;
		
		sxb = new SiteXMLBinder();
		String line = "";
				
		try {
			System.out.println("\n\n*\n* XML\n*\n");

			BufferedReader in = new BufferedReader(new FileReader(args[0]));
			// The first pass prints the initial empty line before reading; the loop ends when
			// readLine returns null at end of file.
			while (null != line) {
				System.out.println(line);
				line = in.readLine();
			}
			
			System.out.println("\n\n*\n* Inner Representation\n*\n");
			
			// Opens a fresh reader because the first one was read to the end.
			sxb.unmarshall(new FileReader(args[0]));
			System.out.println(sxb.toString());
			
		} catch (Exception e) {
			e.printStackTrace();
		}
				
		System.exit(0);
	}
}
