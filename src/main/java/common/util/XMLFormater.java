package common.util;

import common.error.AustinException;

import java.io.PrintWriter;
import java.util.LinkedList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** 
 *  Takes xml from STDIN and formats it to STDOUT.
 *  Outputs the result to STDOUT ...
 */

// - expects XML from STDIN
// - formats the XML
// - removes specified elements per command line specification

public class XMLFormater {
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/XMLFormater.java#1 $";
    private static final String cvsTagName = "$Name:  $";

    public static void main(String[] args) throws AustinException {
        // unused list of elements to remove
        List elem2StripList = new LinkedList();

        // An odd argument count cannot be "-s name" pairs; usage only prints, so processing
        // continues.
        if (args.length % 2 != 0) {
            usage();
        }

        try {
            Document doc = XMLUtils.read( new AustinReader( System.in ), false );

            for (int i = 0; i < args.length; i++) {
                if (args[i].equals("-s")) {
                    // The loop index moves past the element name. After an odd count, the last
                    // "-s" would read past the array and throw.
                    remEleHavingName(doc, args[++i]);
                } else {
                    // An unknown flag prints usage and the loop goes on with the next argument.
                    usage();
                }
            }

            // Whether the writer is flushed depends on XMLUtils.write.
            XMLUtils.write(doc, new PrintWriter(System.out));
            
        } catch (Exception e) {
            e.printStackTrace();
            throw new AustinException(e);
        }
    }

    public static void usage() {
        String newline = System.getProperty("line.separator");
        System.err
            .println(
                "Usage: java common.util.XMLFormater [-s nameOfElementToStrip]*"
                + newline
                + "       -s: specify the name of an element to strip from the processed document"
                + newline
                + newline
                + "Desc:  Simple XML document formatting utility. Formats the xml document received on STDIN "
                + newline
                + "       and outputs the result to STDOUT, striping specified elements from the document.");
    }

    /**
     * Scans through all elements in the document and removes any element with the specified name from its parent's list of child nodes.
     * 
     * @param _xmlDocument
     *            XML Document
     * @param _elementName
     *            name of element to remove
     * @return number of removed elements
     */
    public static int remEleHavingName(Document _xmlDocument, String _elementName) {
        return strip(_xmlDocument.getDocumentElement(), _elementName);
    }

    /**
     * Counts removed elements. A removed element's descendants are not counted or visited.
     */
    private static int strip(Element _element, String _elementName) {
        int numRemovedElem = 0;
        NodeList nodeList = _element.getChildNodes();
        try {
            // getLength is read again on every pass because removing a child shrinks the live
            // list.
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);
                if (node instanceof Element) {
                    if (node.getNodeName().equals(_elementName)) {
                        _element.removeChild(node);
                        numRemovedElem++;
                        // the live node list has shifted down by one
                        i--;
                    } else {
                        numRemovedElem += strip((Element)node, _elementName);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            // rethrow as unchecked exception
            throw new java.lang.RuntimeException();
        }
        return numRemovedElem;
    }
}
