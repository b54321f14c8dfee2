package common.util;

import common.error.AustinException;

import java.io.PrintWriter;
import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * AustinNode is an utility class used to facilitate {@link org.w3c.dom.Node} 
 * manipulations. It gives easy access to Node from their path in the XML and
 * more specifically, you can get/set attribute easily using the syntax "@nameAttribute".
 * <p>
 * Note that it only has a light layer of manipulation on top of Node, for extended details,
 * see {@link org.w3c.dom.Node}
 */
public class AustinNode {
    
    /**
     * This module's Copyright
     */
    public static final String copyright = 
        "Licensed Material - Property of Acme , 5724-I68. "
        + "(C) Copyright Acme Corp. 2000, 2004 - All Rights Reserved. "
        + "US Government Users Restricted Rights - Use, duplication " 
        + "or disclosure restricted by GSA ADP Schedule Contract "
        + "with Acme Corp.";

    /**
     * Unused keyword-expansion strings.
     */
    private final static String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/AustinNode.java#1 $";
    private final static String cvsTagName = "$Name$";

    Node node;

    /**
     * Create an AustinNode from a Document
     */
    public AustinNode(Document doc) {
        this(doc.getDocumentElement());
    }

    /**
     * Create an AustinNode from a Node, this method is only used
     * inside the class for now, I haven't had the need to create
     * one outside but it doesn't mean it might not be needed for
     * your code.
     */
    public AustinNode(Node node) {
        this.node = node;
    }

    // this is the core routine for anything in AustinNode: it resolves a path
    // like "emps/emp#1/name" relative to the base node, each step being
    // "name", "name#index", "name#-index" (from the end) or "name#+" (new one),
    // and optionally creates the missing elements.
    protected Node gotoNode(Node base, String sPath) {
        return gotoNode(base, sPath, false, false);
    }

    protected Node gotoNode(Node base, String sPath, boolean bCreateIfNeeded) {
        return gotoNode(base, sPath, bCreateIfNeeded, false);
    }

    /**
     * Resolves one path step per call and recurses on the rest. Without "#" the index is 0; "#-1"
     * with 3 matches gives 2; "#+" gives list.size(), so it always creates one new element. With
     * bCreateIfNeeded, "emp#5" under 2 existing emp elements appends 4, indexes 2 to 5. Returns
     * null for an unparsable index or when findNodes fails. Only the first step uses bRecursve;
     * later steps pass false.
     */
    protected Node gotoNode(Node base, String sPath, boolean bCreateIfNeeded, boolean bRecursve) {
        if (sPath.length() == 0) {
            return base;
        }

        // Separator splits at the first delimiter; iIndex is -1 when the delimiter is absent,
        // which is how a missing "#" is detected.
        Separator sp = new Separator(sPath, '/');
        Separator spIndex = new Separator(sp.sBefore, '#');
        String sNodeName = spIndex.sBefore;
        String sNodeIndex = spIndex.sAfter;
        String sNextPath = sp.sAfter;

        ArrayList list = null;
        try {
            list = XMLUtils.findNodes(base, sNodeName, false, bRecursve);
            if (list == null) {
                list = new ArrayList();
            }
        } catch (AustinException e) {
            return null;
        }
        int iIndex = 0;
        if (spIndex.iIndex != -1) {
            if ("+".equals(sNodeIndex)) {
                iIndex = list.size();
            } else {
                try {
                    iIndex = Integer.parseInt(sNodeIndex);
                } catch (NumberFormatException e3) {
                    return null;
                }
                if (iIndex < 0) {
                    iIndex = list.size() + iIndex;
                    if (iIndex < 0) {
                        if (!bCreateIfNeeded) {
                            return null;
                        }
                        iIndex = list.size();
                    }
                }
            }
        }
        if (list.size() <= iIndex) {
            if (!bCreateIfNeeded) {
                return null;
            } else {
                for (int i2 = list.size(); i2 <= iIndex; i2++) {
                    list.add(XMLUtils.addElement(base, sNodeName));
                }
            }
        }
        Node n2 = (Node) list.get(iIndex);
        return gotoNode(n2, sNextPath, bCreateIfNeeded);
    }

    /**
     * Retrieves a node from its path relative to this node.
     * It will trow an exception (AustinException) if the node
     * cannot be found.
     */
    public AustinNode getNode(String sPath) throws AustinException {
        return getNode(sPath, true, false);
    }

    /**
     * Retrieves a node from its path relative to this node.
     * You can choose if you want to throw an exception (AustinException)
     * in case the node is not found here or not.
     */
    public AustinNode getNode(String sPath, boolean throwOnNotFound) throws AustinException {
        return getNode(sPath, throwOnNotFound, false);
    }

    /**
     * Retrieves a node from its path relative to this node.
     * You can choose if you want to do a recursive search to
     * find this node here or not.
     */
    public AustinNode getNode(String sPath, boolean throwOnNotFound, boolean recursive) throws AustinException {
        // Lookup never creates nodes; a missing path gives null or an exception, depending on
        // throwOnNotFound.
        Node alt = gotoNode(node, sPath, false, recursive);
        if (null == alt) {
            if (throwOnNotFound == true) {
                throw new AustinException("Error finding node: " + sPath);
            } else {
                return null;
            }
        }
        return new AustinNode(alt);
    }

    /**
     * Find nodes at a specific path.
     * For example :
     *   <PRE>
     *      &lt;emps>
     *        &lt;emp@name="emp1">
     *        &lt;emp@name="emp2">
     *        &lt;emp@name="emp3">     
     *        &lt;emp@name="emp2">
     *      &lt;/emps>
     *   </PRE>
     *   If you pass "emps/emp" you'll get back an array of size 4 
     *   with all the emp element found at this location.
     *
     */    
    public AustinNode[] getNodes(String sPath) throws AustinException {
        return getNodes(sPath, true);

    }

    public AustinNode[] getNodes(String sPath, boolean throwOnNotFound) throws AustinException {
        return getNodes(sPath, throwOnNotFound, false);
    }

    /**
     * Resolves the path to a single node, then returns all children of that node's parent with the
     * same name. Any "#index" on the last step therefore only selects which sibling locates the
     * parent.
     */
    public AustinNode[] getNodes(String sPath, boolean throwOnNotFound, boolean bRecursve) throws AustinException {
        // search using the last entry of the path: get the entry name
        // (index is currently not supported), then find the parent node,
        // finally call XMLUtils.findNodes on the parent node with that name
        AustinNode austinNode = this.getNode(sPath, throwOnNotFound, bRecursve);

        if (austinNode == null) {
            return null;
        }

        if (bRecursve) {
            // An attribute found in a recursive search has no parent element to search, so it is
            // returned alone.
            if (austinNode.getNode().getNodeType() == Node.ATTRIBUTE_NODE) {
                return new AustinNode[] { austinNode };
            }
        }
        String sName = austinNode.node.getNodeName();
        ArrayList listRef = XMLUtils.findNodes(austinNode.node.getParentNode(), sName, throwOnNotFound);
        AustinNode nodes[] = new AustinNode[listRef.size()];
        for (int i = 0; i < listRef.size(); i++) {
            nodes[i] = new AustinNode((Node) listRef.get(i));
        }
        return nodes;
    }

    /**
     * Get the value of this node
     * 
     * @return The scalar value as a {@link java.lang.String}	 
     *
     */    
    public String getValue() throws AustinException {
        return (getValue("", true));
    }

    /**
     * Get the value of this node relative to this <CODE>AustinNode</code>,
     * throws {code AustinException} when node not found 
     * 
     * @return The value as a {@link java.lang.String}	 
     *
     */    
    public String getValue(String sPath) throws AustinException {
        return (getValue(sPath, true));
    }

    /**
     * Get the value of this node relative to this AustinNode.
     * If throwOnNotFound is true, it will throw an exception if the
     * node is not found, 
     * 
     * In addition to the content of an element (works like getNode("elementName"),
     * you can pass attribute like get("user@id") to retrieve the id.
     * 
     * @return The value as a {code String} 
     *
     */    
    public String getValue(String sPath, boolean throwOnNothingFound) throws AustinException {
        return (getValue(sPath, throwOnNothingFound, false));
    }

    /**
     * Get the first value found in a a recursive search.
     * 
     * So for example, in the XML below you can get 4 with the following
     * getValue("deep1/deep2/deep3/deep4",true;true)
     *  -ok it's a dumb example but you can put jokes about MS XML requirement for nesting
     *   down here..-
     *  <PRE>  
     *        &lt;deep1>
     *          &lt;deep2>
     *            &lt;deep3>
     *              &lt;deep4>4&lt;/deep4>    
     *            &lt;/deep3>
     *          &lt;/deep2>
     *        &lt;/deep1>
     *  </PRE>  
     *                     
     */        
    public String getValue(String sPath, boolean throwOnNothingFound, boolean bRecursive) throws AustinException {
        // "a/b@id" reads attribute id of a/b; with no "@" the element's text is read.
        Separator sp = new Separator(sPath, '@');
        String sNode = sp.sBefore;
        String sAttr = sp.sAfter;

        AustinNode n = this.getNode(sNode, throwOnNothingFound, bRecursive);
        if (n == null) {
            return null;
        }
        String sValue = null;
        if ("".equals(sAttr)) {
            // A CDATA child takes precedence over the first child of any type.
            Node alt = XMLUtils.findNode(n.node, "#cdata-section", false);
            if (null == alt) {
                alt = n.node.getFirstChild();
            }
            if (alt == null) {
                // An element with no children reads as "", not null.
                return ""; // return empty string instead of NULL
            }
            sValue = alt.getNodeValue();
        } else {
            sValue = XMLUtils.getAttribute(n.node, sAttr, throwOnNothingFound);
            // An empty or absent attribute value is returned as null, unlike element text.
            if ("".equals(sValue)) {
                return null;
            }
        }

        return sValue;
    }

    /**
     * Sets the value of this element.
     * 
     * @return The AustinNode for the element set   	 
     *
     */    
    public AustinNode setValue(String sPath) {
        return (setValue(sPath, null));
    }

    /**
     * Sets the value of this element, the value will be 
     * stored as text in the XML
     * 
     * @return The AustinNode for the element set   	 
     *
     */    
    public AustinNode setValue(String sPath, String value) {
        return (setValue(sPath, value, false));
    }

    /**
     * Sets the value of this element, the value will be stored in CDATA section is 
     * asked, else it will be stored as text.
     * 
     * E.g.
     *  <PRE>
     *    &lt;test@attribute test&lt;![CDATA[elementValue]]&gt;&lt;\test
     *  </PRE>
     * 
     * @return The AustinNode for the element set   	 
     *
     */    
    public AustinNode setValue(String sPath, String sValue, boolean bCDATA) {

        Separator sp = new Separator(sPath, '@');
        String sNode = sp.sBefore;
        String sAttr = sp.sAfter;

        // Always creates the missing elements, so the node is never null here.
        Node n = gotoNode(node, sNode, true); // create it if not found
        if ("".equals(sAttr)) { // good, this is a value
            // An existing first child is overwritten whatever its type, and bCDATA is ignored;
            // bCDATA only applies when the element has no child yet.
            Node alt = n.getFirstChild();
            if (alt != null) {
                alt.setNodeValue(sValue);
            } else {
                if (bCDATA) {
                    n.appendChild(n.getOwnerDocument().createCDATASection(sValue));
                } else {
                    n.appendChild(n.getOwnerDocument().createTextNode(sValue));
                }
            }
        } else { // hey that's an attribute
            // The cast below assumes the path ends at an element, which gotoNode guarantees by
            // creating elements.
            Node alt = n.getAttributes().getNamedItem(sAttr);

            if (alt != null) {
                alt.setNodeValue(sValue);
            } else {
                ((Element) n).setAttribute(sAttr, sValue);
            }
        }
        return new AustinNode(n);
    }

    /**
     * @return org.w3c.dom.Node   
     *
     */    
    public Node getNode() {
        return node;
    }

    /**
     * For debugging purposes, returns the path of an <CODE>AustinNode</code>.
     * 
     * @return Path as a <CODE>String</CODE>   	 
     */    
    public String getPath() {
        Node currentNode = getNode();
        String path = "";
        // Walks up to the document node, so the path starts at the root element, e.g.
        // "myXML/emps/emp".
        while ((null != currentNode) && (Node.DOCUMENT_NODE != currentNode.getNodeType())) {
            if (path.length() == 0) {
                path = currentNode.getNodeName();
            } else {
                path = currentNode.getNodeName() + "/" + path;
            }
            currentNode = currentNode.getParentNode();
        }
        return path;
    }

    /**
     * For debugging purposes
     * 
     * @return Path as a <CODE>String</CODE>   	 
     *
     */    
    public String toString() {
        return getPath();
    }

    //----------------------------------------------------------------------------------------------------
    // testing code...
    //---------------------------------------------------------------------------------------------------- 
    public static void main(String args[]) {
        UnitTest01.main(args);
    }

    // simple unit test for setValue, getNodes, getNode & getValue
    public static class UnitTest01 {
        public static void main(String args[]) {
            try {
                Document xml = XMLUtils.createDocument("myXML");
                AustinNode en2 = new AustinNode(xml);

                AustinNode en3 = en2;
                en3.setValue("@name", "marco");

                en3.setValue("emps/emp/name", "marco");
                en3.setValue("emps/emp/role", "engineer");

                // "#+" appends a new emp; the "#-1" lines after it then address that same new
                // element.
                en3.setValue("emps/emp#+/role", "semi business guy");
                en3.setValue("emps/emp#-1/name", "lucas");
                en3.setValue("emps/emp#-1/nickname", "lucky");

                // Creates the emp elements missing up to index 5.
                en3.setValue("emps/emp#5/name", "nora");
                en3.setValue("emps/emp#5/nickname", "norie");
                en3.setValue("emps/emp#5/role", "business guy");

                en3.setValue("cars/car@name", "ford tempo");
                en3.setValue("cars/car@alias", "migthy ford");

                en3.setValue("cars/car/quality", "crappy");
                en3.setValue("cars/car/quality", "very crappy");
                en3.setValue("cars/car#+");
                en3.setValue("cars/car#-1/name", "x");
                en3.setValue("cars/car#-1/type", "y");

                en3.setValue("cars/car#+");
                en3.setValue("cars/car#-1/name", "x2");
                en3.setValue("cars/car#-1/type", "y2");

                
                
                AustinNode[] set = en2.getNodes("emps/emp");
                                              
                for (int i = 0; i < set.length; i++) {
                    String value = set[i].getValue("role" , false);
                    if (null != value) {
                        set[i].setValue("role", "super " + value);
                    	set[i].setValue("@company", "examplecorp");
                    }
                }
               
                XMLUtils.write(xml, new PrintWriter(System.out));

                // simple gotoNode
                en3 = en2.getNode("emps/emp#-1");
                System.out.println(en3.getValue("name") + " is a " + en3.getValue("role") + " for "
                        + en3.getValue("@company") );
                System.out.println ( en2.getValue("@name")  );
             
            } catch (Exception e) {
                e.printStackTrace();
            }
            System.exit(0);
        }

    }

}
