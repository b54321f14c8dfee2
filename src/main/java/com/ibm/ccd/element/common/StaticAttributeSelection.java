/*
 * Parses a selection XML string once, in the constructor, into three collections: attribute
 * spec/node pairs from attrs/attr, localized attribute pairs from localized/attr, and plain spec
 * ids from specs/spec. The getters return those collections as stored, and getAllSpecIds merges
 * the spec ids of all three into one set. While parsing, the first identifier met across the three
 * sections is kept as the first spec node added. The sections are read in that order, so an attrs
 * entry wins over a localized one, which wins over a specs one.
 */
package com.ibm.ccd.element.common;

import common.context.AustinContext;
import common.util.XMLUtils;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

/**
 * This is the XML parser and object that houses the selection info for a STATIC selection
 * with attribute values.
 */
public class StaticAttributeSelection {

    public static final String copyright = "Licensed Material - Property of Example Corp , 5724-I68. (C) Copyright Example Corp. 2000, 2004 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

    private AustinContext m_ctx;
    /**
     * Holds SpecNodeId values in document order, with duplicates kept; stays null if the
     * attrs/attr query yields no list.
     */
    private List m_attrs;
    private SpecNodeId m_localized[];
    private List m_specIds;
    /**
     * Stays null when the XML has no entries in any of the three sections.
     */
    private SpecNodeId m_firstSpecNodeAdded = null;

    /*
     * Constructor - parses the selection XML
     */
    public StaticAttributeSelection(AustinContext ctx, String selectionXml) 
        throws Exception {

        m_ctx = ctx;
        Document theDoc = null;

        // Parse Text for selection
        theDoc = XMLUtils.read(new StringReader(selectionXml), false, false);

        // Paths are relative to the root element, so the root's own name is not checked. Each
        // matched attr needs numeric sid and nid attributes. A missing attribute makes
        // selectSingleNode return null, so getNodeValue throws. A non-numeric value makes
        // Integer.parseInt throw NumberFormatException. Either way the constructor fails.
        NodeList nl1 = XPathAPI.selectNodeList(theDoc.getDocumentElement(), "attrs/attr");
        if(nl1 != null) {
            int l1 = nl1.getLength();
            m_attrs = new ArrayList(l1);
            if(l1 > 0) {
               for(int i=0;i<l1;i++) {
                  org.w3c.dom.Node an = nl1.item(i); // attr
                  String sid = XPathAPI.selectSingleNode(an, "@sid").getNodeValue();
                  String nid = XPathAPI.selectSingleNode(an, "@nid").getNodeValue();

                  SpecNodeId sni = new SpecNodeId(Integer.parseInt(sid), Integer.parseInt(nid));
                  m_attrs.add(sni);

                  // set my first one I find
                  if(m_firstSpecNodeAdded == null) {
                      // Only the first attrs entry is kept here, since later passes find the field
                      // already set.
                      m_firstSpecNodeAdded = sni;
                  }
               }
            }
        }

        NodeList nl2 = XPathAPI.selectNodeList(theDoc.getDocumentElement(), "localized/attr");
        if(nl2 != null) {
            int l2 = nl2.getLength();
            // Sized exactly to the match count, so each index i is filled once; an empty section
            // gives a zero-length array rather than null.
            m_localized = new SpecNodeId[l2];
            if(l2 > 0) {
                for(int i=0;i<l2;i++) {
                    org.w3c.dom.Node an = nl2.item(i); // attr
                    String sid = XPathAPI.selectSingleNode(an, "@sid").getNodeValue();
                    String nid = XPathAPI.selectSingleNode(an, "@nid").getNodeValue();

                    SpecNodeId sni = new SpecNodeId(Integer.parseInt(sid), Integer.parseInt(nid));
                    m_localized[i] = sni;

                    // set my first one I find
                    if(m_firstSpecNodeAdded == null) {
                        // Reached only when the attrs section had no entries, since any attrs
                        // entry has already set the field.
                        m_firstSpecNodeAdded = sni;
                    }
                }
            }
        }

        NodeList nl3 = XPathAPI.selectNodeList(theDoc.getDocumentElement(), "specs/spec");
        if(nl3 != null) {
            int l3 = nl3.getLength();
            // Stores Integer objects so getAllSpecIds can merge this list straight into its set
            // alongside the Integer spec ids taken from the node pairs.
            m_specIds = new ArrayList(); 
            if( l3 > 0) {
                for(int i=0;i<l3;i++) {
                    org.w3c.dom.Node s = nl3.item(i); // spec
                    String sid = XPathAPI.selectSingleNode(s, "@id").getNodeValue();
                    m_specIds.add(new Integer(Integer.parseInt(sid)));

                    // set my first
                    if(m_firstSpecNodeAdded == null) {
                        // A spec entry carries no node, so -1 is used as the node id; this runs
                        // only when neither attrs nor localized had entries. Example: with no attr
                        // entries and specs 5 then 9, the first spec node added is 5::-1.
                        m_firstSpecNodeAdded = new SpecNodeId(Integer.parseInt(sid), -1);
                    }
                }
            }
        }
    }

    /*
     * Gets Spec IDs list
     */
    public List getSpecIds( ) {
        // Returns the live list, so changes a caller makes show up in later getAllSpecIds calls;
        // null if the section query gave no list.
        return m_specIds;
    }

    /*
     * Gets localized attributes array
     */
    public SpecNodeId[] getLocalized( ) {
        return m_localized;
    }

    /*
     * Gets Attributes list
     */
    public List getAttributes( ) {
        return m_attrs;
    }

    /*
     * Get set of all the spec IDs
     */
    public Set getAllSpecIds( ) {
        // A HashSet drops repeats because Integer equality is by value, so a spec named by two
        // attrs and a spec entry counts once. Example: attrs 3::7 and 3::8, localized 4::1, and
        // specs 3 and 5 give {3, 4, 5}.
        Set specIds = new HashSet();

        // add attributes
        List attributes = getAttributes();
        // Each section is null-checked, since a section whose query gave no list leaves its field
        // null.
        if(attributes != null && attributes.size() > 0) {
            for(Iterator iter = attributes.iterator(); iter.hasNext();) {
                SpecNodeId sni = (SpecNodeId) iter.next();
                Integer sid = new Integer(sni.getSpecId());
                specIds.add(sid);
            }
        }

        // add localized
        SpecNodeId localized[] = getLocalized();
        if(localized != null && localized.length > 0) {
            for(int iCnt=0; iCnt < localized.length; iCnt++) {
                Integer sid = new Integer(localized[iCnt].getSpecId());
                specIds.add(sid);
            }
        }

        // add other specs
        List specs = getSpecIds();
        if(specs != null && specs.size() > 0) {
            specIds.addAll(specs);
        }

        return specIds;
    }

    /*
     * Returns the first spec node added
     */
    public SpecNodeId getFirstSpecNodeAdded() {
        return m_firstSpecNodeAdded;
    }
}
