/*
 * Builds a map from template name to a precompiled MessageFormat out of an XML document.
 * loadTemplates parses the XML, takes every "template" node under the root element, and passes
 * each node's text through makeMessageFormatTemplate before compiling it.
 */
package common.util;

import java.text.MessageFormat;
import java.util.HashMap;

import org.w3c.dom.Document;

public class TemplateLoader {
    public static final String copyright = "Licensed Material - Property of Examplesoft , 5724-I68. (C) Copyright Examplesoft Ltd. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Examplesoft Ltd.";

    private static final String cvsHeader = "$Header: //depot/dev/release/5_1_0_x_patches/main/src/java/common/util/TemplateLoader.java#1 $";
    private static final String cvsTagName = "$Name$";

    /**     
     * Load templates from an XML source 
     */
    public static HashMap loadTemplates( String templates_xml ) throws Exception {
        HashMap retval = new HashMap();
        
        // Load the templates and pre-compile them

        AustinReader templatesXMLReader = new AustinReader( templates_xml );
        Document templatesDoc = XMLUtils.read( templatesXMLReader, false );
        AustinNode root = new AustinNode( templatesDoc.getDocumentElement() );
        for( AustinNode n : root.getNodes( "template" ) ) {
            // The key is the node's "@name" value, and a repeated name replaces the earlier entry
            // because HashMap.put keeps only the last one.
            retval.put( n.getValue("@name"), new MessageFormat( makeMessageFormatTemplate( n.getValue() ) ) );
        }
        return retval;
    }

    /**
     *  make something that MessageFormat will swallow...
     */
    private static String makeMessageFormatTemplate( String s ) {
        // The order of replacements matters: literal braces are quoted before [[ and ]] turn into
        // braces, so the new argument braces stay unquoted. For example, "x {y} [[0]]" becomes "x
        // '{'y'}' {0}".
        String retval = s;

        // literal braces have to be quoted for MessageFormat
        retval = StringUtils.replaceString( retval, "{", "'{'" );
        retval = StringUtils.replaceString( retval, "}", "'}'" );

        // [[n]] in the template marks the message argument {n}
        retval = StringUtils.replaceString( retval, "[[", "{" );
        retval = StringUtils.replaceString( retval, "]]", "}" );

        // The CDATA markers are swapped last, so the "]]" inside the inserted "]]>" is not turned
        // into a closing brace.
        retval = StringUtils.replaceString( retval, "___START___CDATA___", "<![CDATA[" );
        retval = StringUtils.replaceString( retval, "___END___CDATA___", "]]>" );

        return retval;
    }
}
