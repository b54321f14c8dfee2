/*
 * Parses a small XML Schema held in a string into a spec tree and checks the nodes it yields. The
 * parse helper builds a fresh context and a spec named Order for each call. It creates a root node
 * for that spec, hands it with the top element name to ParseXMLSchema, and has createTree read the
 * schema. The tests then look nodes up by slash path and check occurrence bounds, attribute types,
 * a length facet and how deep the recursive type is expanded. One test adds children to a root
 * node directly, and one checks that a missing top element raises an error.
 */
package com.ibm.ccd.content.impexp.xml_schema;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.fail;

import com.ibm.ccd.content.impexp.xml_schema.impl.ccd.TrigoXSDNode;
import com.ibm.ccd.content.impexp.xml_schema.interfaces.XSDNode;
import com.ibm.ccd.element.common.MutableSpec;
import com.ibm.ccd.element.interfaces.INode;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.setup.SetupFixture;

import java.io.StringReader;

import org.junit.BeforeClass;
import org.junit.Test;

public class ParseXMLSchemaTest {

    @BeforeClass
    public static void settings() throws Exception {
        // Runs once before any test in the class, so every parse below happens after this setup.
        SetupFixture.settings(null);
    }

    /**
     * An order element holding a sequence: item repeats without bound and has string content plus
     * a required int attribute qty; note is optional with a 20-character limit; part is optional
     * and of type Part, whose own optional part child makes the type recursive.
     */
    private static final String XSD =
        "<xs:schema xmlns:xs='http://www.w3.org/2001/XMLSchema'>"
        + " <xs:element name='order'><xs:complexType><xs:sequence>"
        + "  <xs:element name='item' maxOccurs='unbounded'><xs:complexType><xs:simpleContent>"
        + "   <xs:extension base='xs:string'><xs:attribute name='qty' type='xs:int' use='required'/></xs:extension>"
        + "  </xs:simpleContent></xs:complexType></xs:element>"
        + "  <xs:element name='note' minOccurs='0'><xs:simpleType><xs:restriction base='xs:string'>"
        + "   <xs:maxLength value='20'/></xs:restriction></xs:simpleType></xs:element>"
        + "  <xs:element name='part' type='Part' minOccurs='0'/>"
        + " </xs:sequence></xs:complexType></xs:element>"
        + " <xs:complexType name='Part'><xs:sequence>"
        + "  <xs:element name='part' type='Part' minOccurs='0'/>"
        + " </xs:sequence></xs:complexType>"
        + "</xs:schema>";

    /**
     * Each call builds its own context and spec, so the tests share no tree; the parser fills the
     * returned spec through the root node, and topName picks which top-level element becomes the
     * child of Order.
     */
    private static MutableSpec parse(String topName) throws Exception {
        AustinContext ctx = new AustinContext();
        MutableSpec spec = new MutableSpec(ctx);
        spec.setName("Order");
        spec.setXSDImport(true);
        // The root is created under the name Order, so every path looked up below starts with
        // Order/ and then follows the element names.
        ParseXMLSchema parser = new ParseXMLSchema(new TrigoXSDNode(ctx, spec, "Order").createRootNode(), 2, "", topName);
        parser.createTree("order.xsd", new StringReader(XSD));
        return spec;
    }

    @Test
    public void schemaBecomesSpecTree() throws Exception {
        MutableSpec spec = parse("order");

        INode item = spec.getINode("Order/order/item");
        assertEquals(1, item.getMinOccurrence());
        // With no minOccurs the minimum is 1, and maxOccurs='unbounded' is expected to come back
        // as Integer.MAX_VALUE.
        assertEquals(Integer.MAX_VALUE, item.getMaxOccurrence());
        INode qty = spec.getINode("Order/order/item/qty");
        // The xs:int attribute maps to the integer type, and use='required' gives it a minimum
        // occurrence of 1.
        assertSame(BasicTypeEnum.INTEGER_ENUM, qty.getAttrType());
        assertEquals(1, qty.getMinOccurrence());
        // The string content of a simpleContent element becomes its own child node under the name
        // TrigoXSDNode.CHILD_TEXT.
        assertSame(BasicTypeEnum.STRING_ENUM, spec.getINode("Order/order/item/" + TrigoXSDNode.CHILD_TEXT).getAttrType());

        assertEquals(0, spec.getINode("Order/order/note").getMinOccurrence());
        // The maxLength facet of the restriction lands on the text child of note, not on note
        // itself.
        assertEquals(20, spec.getINode("Order/order/note/" + TrigoXSDNode.CHILD_TEXT).getMaxLength());

        // the recursive type is expanded as often as the levels allow
        assertNotNull(spec.getINode("Order/order/part/part"));
        assertNull(spec.getINode("Order/order/part/part/part"));
    }

    /** Without a repetition limit set on the root, children are added all the same. */
    @Test
    public void childrenAddedWithoutRepetitionLimit() throws Exception {
        AustinContext ctx = new AustinContext();
        MutableSpec spec = new MutableSpec(ctx);
        spec.setName("Order");
        spec.setXSDImport(true);
        XSDNode root = new TrigoXSDNode(ctx, spec, "Order").createRootNode();
        // Each child takes a qualified name with a null namespace, a second name, then the minimum
        // and maximum occurrence.
        XSDNode order = root.addChildNode(new XSDQualifiedName(null, "order"), "Order", 1, 1);
        assertNotNull(order);
        assertNotNull(order.addChildNode(new XSDQualifiedName(null, "note"), "Note", 0, 1));
        assertNotNull(spec.getINode("Order/order/note"));
    }

    @Test
    public void unknownTopElementIsRefused() throws Exception {
        try {
            parse("invoice");
            fail("no such top-level element");
        } catch (Exception expected) {
            // The error message must name the requested element, here invoice, which the schema
            // does not declare.
            assertEquals(true, expected.getMessage().indexOf("invoice") >= 0);
        }
    }
}
