/*
 * Loads an XML schema from a reader through the Xerces XSLoader and copies its element
 * declarations into an XSDNode tree under a given root. createTree loads the model, sets the
 * repetition limit on the root, then adds either the named top-level element or every top-level
 * element, each with occurrence 1..1. addElement and addParticle recurse through complex types and
 * model groups. They carry optional and repeated flags down, so nested elements inherit looser
 * occurrence bounds. Simple content and attributes end in texts whose built-in type, facets and
 * default or fixed value setType fills in.
 */
package com.ibm.ccd.content.impexp.xml_schema;

import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDAttribute;
import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDChildText;
import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDNode;
import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDText;

import java.io.Reader;

import org.apache.xerces.dom.DOMInputImpl;
import org.apache.xerces.impl.xs.XSImplementationImpl;
import org.apache.xerces.xs.StringList;
import org.apache.xerces.xs.XSAttributeUse;
import org.apache.xerces.xs.XSComplexTypeDefinition;
import org.apache.xerces.xs.XSConstants;
import org.apache.xerces.xs.XSElementDeclaration;
import org.apache.xerces.xs.XSLoader;
import org.apache.xerces.xs.XSModel;
import org.apache.xerces.xs.XSModelGroup;
import org.apache.xerces.xs.XSNamedMap;
import org.apache.xerces.xs.XSObjectList;
import org.apache.xerces.xs.XSParticle;
import org.apache.xerces.xs.XSSimpleTypeDefinition;
import org.apache.xerces.xs.XSTypeDefinition;

/**
 * Reads an XML schema with the Xerces schema API and builds the XSDNode tree of one top-level
 * element (or of all of them when no name is given) below the given root.
 */
public class ParseXMLSchema
{
    public static final String copyright = "Licensed Material - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

    /**
     * Namespace of the built-in schema types; setType walks base types until it reaches one in
     * this namespace.
     */
    private static final String W3C_XSD_NAMESPACE = "http://www.w3.org/2001/XMLSchema";

    /**
     * Names and codes are paired by index, so both arrays must list the same facets in the same
     * order. The loop in setType runs over the names, so the codes array must be at least as long.
     */
    private static final String[] SIMPLE_FACET_NAMES = XSDNode.SIMPLE_FACETS;
    private static final short[] SIMPLE_FACET_CODES = {
        XSSimpleTypeDefinition.FACET_LENGTH, XSSimpleTypeDefinition.FACET_MINLENGTH,
        XSSimpleTypeDefinition.FACET_MAXLENGTH, XSSimpleTypeDefinition.FACET_WHITESPACE,
        XSSimpleTypeDefinition.FACET_MAXINCLUSIVE, XSSimpleTypeDefinition.FACET_MAXEXCLUSIVE,
        XSSimpleTypeDefinition.FACET_MININCLUSIVE, XSSimpleTypeDefinition.FACET_MINEXCLUSIVE,
        XSSimpleTypeDefinition.FACET_TOTALDIGITS, XSSimpleTypeDefinition.FACET_FRACTIONDIGITS };

    private XSDNode m_root;
    private int m_levels;
    private String m_topNamespace;
    private String m_topName;

    /**
     * @param levels how often one type may repeat on a path, which bounds recursive types
     */
    public ParseXMLSchema(XSDNode root, int levels, String topNamespace, String topName)
    {
        m_root = root;
        m_levels = levels;
        // An empty namespace becomes null, which the Xerces lookup takes as no namespace.
        m_topNamespace = (topNamespace == null || topNamespace.length() == 0) ? null : topNamespace;
        m_topName = topName;
    }

    /**
     * Throws when no model is loaded or the named top-level element is absent; file serves as the
     * system id and appears in the error messages.
     */
    public void createTree(String file, Reader reader) throws Exception
    {
        XSLoader loader = new XSImplementationImpl().createXSLoader(null);
        DOMInputImpl input = new DOMInputImpl();
        input.setCharacterStream(reader);
        input.setSystemId(file);
        XSModel model = loader.load(input);
        if (model == null)
            throw new Exception("Could not read the XML schema " + file);

        // Set before any child is added, since addElement relies on addChildNode returning null
        // once the limit cuts a branch.
        m_root.setMaxRepetitions(m_levels);
        if (m_topName != null && m_topName.length() > 0)
        {
            XSElementDeclaration top = model.getElementDeclaration(m_topName, m_topNamespace);
            if (top == null)
                throw new Exception("The XML schema " + file + " has no top-level element " + m_topName);
            // A named top element is added alone and the method returns, so the other global
            // elements are left out.
            addElement(m_root, top, 1, 1);
            return;
        }
        // Without a name, every global element declaration becomes a child of the root.
        XSNamedMap elements = model.getComponents(XSConstants.ELEMENT_DECLARATION);
        for (int i = 0; i < elements.getLength(); i++)
            addElement(m_root, (XSElementDeclaration) elements.item(i), 1, 1);
    }

    /**
     * Adds one element node, then fills it from its type: a simple type gives a child text, and a
     * complex type gives attributes and then either simple content or nested particles.
     */
    private void addElement(XSDNode parent, XSElementDeclaration decl, int minOccurs, int maxOccurs)
    {
        XSTypeDefinition type = decl.getTypeDefinition();
        XSDNode node = parent.addChildNode(new XSDQualifiedName(decl.getNamespace(), decl.getName()),
                                           type, minOccurs, maxOccurs);
        // null: the repetition limit cut this branch
        if (node == null)
            return;

        if (type.getTypeCategory() == XSTypeDefinition.SIMPLE_TYPE)
        {
            // The element's own default or fixed value is carried onto its text.
            addChildText(node, (XSSimpleTypeDefinition) type, decl.getConstraintType(), decl.getConstraintValue());
            return;
        }
        XSComplexTypeDefinition complex = (XSComplexTypeDefinition) type;
        XSObjectList uses = complex.getAttributeUses();
        // Each attribute use becomes an XSDAttribute with its name, required flag, type facets and
        // the use's default or fixed value.
        for (int i = 0; i < uses.getLength(); i++)
        {
            XSAttributeUse use = (XSAttributeUse) uses.item(i);
            XSDAttribute attr = node.createNewAttribute();
            attr.setName(use.getAttrDeclaration().getName());
            attr.setRequired(use.getRequired());
            setType(attr, use.getAttrDeclaration().getTypeDefinition(), use.getConstraintType(), use.getConstraintValue());
            node.addAttribute(attr);
        }
        // Simple content gets no default or fixed value (VC_NONE). A complex type with neither
        // simple content nor a particle, such as an empty one, gets no children.
        if (complex.getContentType() == XSComplexTypeDefinition.CONTENTTYPE_SIMPLE)
            addChildText(node, complex.getSimpleType(), XSConstants.VC_NONE, null);
        else if (complex.getParticle() != null)
            addParticle(node, complex.getParticle(), false, false);
    }

    /**
     * Elements of a choice or of an optional group become optional, those of a repeated group
     * repeat.
     */
    private void addParticle(XSDNode parent, XSParticle particle, boolean optional, boolean repeated)
    {
        // Flags from enclosing groups only widen bounds: once a group is optional, every element
        // below gets min 0, and once it repeats, every element below is unbounded.
        boolean isOptional = optional || particle.getMinOccurs() == 0;
        boolean isUnbounded = repeated || particle.getMaxOccursUnbounded();
        // Terms other than elements and model groups, such as wildcards, match neither branch and
        // add nothing.
        if (particle.getTerm() instanceof XSElementDeclaration)
        {
            // For example, a sequence with minOccurs 0 holding element a (1..1) adds a as 0..1,
            // and a group with maxOccurs 3 holding c (1..1) adds c as 1..unbounded.
            addElement(parent, (XSElementDeclaration) particle.getTerm(),
                       isOptional ? 0 : particle.getMinOccurs(),
                       isUnbounded ? XSDNode.MAX_OCCURS_UNBOUNDED : particle.getMaxOccurs());
        }
        else if (particle.getTerm() instanceof XSModelGroup)
        {
            XSModelGroup group = (XSModelGroup) particle.getTerm();
            // Every branch of a choice is made optional, since any one of them may be absent.
            boolean choice = group.getCompositor() == XSModelGroup.COMPOSITOR_CHOICE;
            XSObjectList particles = group.getParticles();
            // A group whose maxOccurs is above 1 makes all its members repeat.
            for (int i = 0; i < particles.getLength(); i++)
                addParticle(parent, (XSParticle) particles.item(i), isOptional || choice,
                            isUnbounded || particle.getMaxOccurs() > 1);
        }
    }

    private void addChildText(XSDNode node, XSSimpleTypeDefinition type, short constraintType, String constraintValue)
    {
        XSDChildText text = node.createNewChildText();
        setType(text, type, constraintType, constraintValue);
        node.setChildText(text);
    }

    private void setType(XSDText text, XSSimpleTypeDefinition type, short constraintType, String constraintValue)
    {
        XSTypeDefinition builtIn = type;
        // Walks up the base types to a built-in one; for example, a type restricting xs:string
        // through two user types ends at xs:string. If the walk reaches null, no primitive type is
        // set.
        while (builtIn != null && !W3C_XSD_NAMESPACE.equals(builtIn.getNamespace()))
            builtIn = builtIn.getBaseType();
        if (builtIn != null)
            text.setPrimitiveType(new XSDQualifiedName(builtIn.getNamespace(), builtIn.getName()));

        for (int i = 0; i < SIMPLE_FACET_NAMES.length; i++)
        {
            // Only facets defined on this type are set, with their lexical text.
            if (type.isDefinedFacet(SIMPLE_FACET_CODES[i]))
                text.setSimpleFacet(SIMPLE_FACET_NAMES[i], type.getLexicalFacetValue(SIMPLE_FACET_CODES[i]));
        }
        // Pattern and enumeration are set on every call, as an empty array when the type has none.
        text.setFacetArray("pattern", toArray(type.getLexicalPattern()));
        text.setFacetArray("enumeration", toArray(type.getLexicalEnumeration()));

        // Any other constraint type, such as VC_NONE, leaves both the default and the fixed value
        // unset.
        if (constraintType == XSConstants.VC_DEFAULT)
            text.setDefaultValue(constraintValue);
        else if (constraintType == XSConstants.VC_FIXED)
            text.setFixedValue(constraintValue);
    }

    private static String[] toArray(StringList list)
    {
        // A null list yields an empty array, never null.
        String[] result = new String[list == null ? 0 : list.getLength()];
        for (int i = 0; i < result.length; i++)
            result[i] = list.item(i);
        return result;
    }
}
