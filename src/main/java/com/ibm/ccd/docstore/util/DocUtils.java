/*
 * Parses XML into a DOM Document, either from a string or from the content reader of a stored
 * document.
 */
package com.ibm.ccd.docstore.util;

import com.ibm.ccd.docstore.interfaces.IDoc;

import common.error.AustinException;
import common.util.XMLUtils;

import java.io.StringReader;

import org.w3c.dom.Document;

/**
 * Builds XML documents from text and from documents of the store.
 */
public class DocUtils
{
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    public static Document newDocument(String xml) throws AustinException
    {
        // Both overloads pass false to XMLUtils.read, so a string and a stored document are parsed
        // with the same setting.
        return XMLUtils.read(new StringReader(xml), false);
    }

    public static Document newDocument(IDoc doc) throws AustinException
    {
        // Reads through the document's content reader instead of first building a String.
        return XMLUtils.read(doc.getContentReader(), false);
    }
}
