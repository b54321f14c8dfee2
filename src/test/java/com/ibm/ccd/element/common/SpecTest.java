/*
 * Builds a small in-memory spec named Shirt and checks how it behaves: node navigation, facet
 * reading, refused facet values, type, precision and order changes, validation of entry trees
 * against the spec, and the kind of an entry map built from a category-organization row. Each test
 * starts from a fresh spec made by shirtSpec, so no test sees another's changes. Only the static
 * context is shared, and it is created once before any test runs. Entry trees are built by the
 * entry and leaf helpers to mirror the spec's shape, and then they are passed to an
 * EntryValidator.
 */
package com.ibm.ccd.element.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.INode;
import com.ibm.ccd.element.interfaces.ISpec;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.MapTypeEnum;
import common.enum_.gen.NodeValidationErrEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SpecTypeEnum;
import common.error.AustinException;
import common.gendb.GenOrgComCategoryOrgMap;
import common.setup.SetupFixture;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.BeforeClass;
import org.junit.Test;

public class SpecTest {

    /**
     * Shared by every test. MutableSpec and EntryValidator both take it, so it must exist before
     * any of them is built.
     */
    private static AustinContext ctx;

    @BeforeClass
    public static void createContext() throws Exception {
        // The fixture call comes first, and only then is the context constructed.
        SetupFixture.settings(null);
        ctx = new AustinContext();
    }

    /** Shirt/Size (string, at most 3 chars), Shirt/Sleeve (integer), Shirt/Colors/Primary (upper case letters). */
    private static MutableSpec shirtSpec() {
        // The spec is built fresh on each call. That is why maxLengthMustBePositive and the type
        // and order test can change it freely.
        MutableSpec spec = new MutableSpec(ctx);
        spec.setName("Shirt");
        // Path and facet are joined as "path@facet". The tests show that setting a facet on
        // Shirt/Colors/Primary also creates the intermediate Shirt/Colors node, because getINode
        // finds it and it has children.
        spec.setAttrValueUsingPathAttr("Shirt/Size@" + SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.STRING_ENUM.db);
        // The max length is given as the string "3", but getMaxLength later returns the int 3.
        spec.setAttrValueUsingPathAttr("Shirt/Size@" + SchemaFacetEnum.MAXLENGTH_ENUM.db, "3");
        spec.setAttrValueUsingPathAttr("Shirt/Sleeve@" + SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.INTEGER_ENUM.db);
        spec.setAttrValueUsingPathAttr("Shirt/Colors/Primary@" + SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.STRING_ENUM.db);
        spec.setAttrValueUsingPathAttr("Shirt/Colors/Primary@" + SchemaFacetEnum.PATTERN_ENUM.db, "^[A-Z]+$");
        // Ids are given in array order as i + 1: Size gets 1, Sleeve 2, Colors 3 and Primary 4.
        // Every node that shirtSpec creates gets a distinct positive id.
        String[] paths = { "Shirt/Size", "Shirt/Sleeve", "Shirt/Colors", "Shirt/Colors/Primary" };
        for (int i = 0; i < paths.length; i++) {
            ((IMutableNode) spec.getINode(paths[i])).setId(i + 1);
        }
        return spec;
    }

    @Test
    public void nodeTreeAndAttributePaths() {
        ISpec spec = shirtSpec();
        INode root = spec.getRootNode();
        assertTrue(root.isRoot());
        assertEquals("Shirt", root.getPath());

        // The names go into a set, so the check does not depend on the order of getChildren.
        Set names = new HashSet();
        INode[] children = root.getChildren();
        for (int i = 0; i < children.length; i++) {
            names.add(children[i].getName());
            assertSame(root, children[i].getParent());
        }
        // Only the three direct children appear here. Primary hangs under Colors and is not one of
        // them.
        assertEquals(new HashSet(java.util.Arrays.asList(new String[] { "Size", "Sleeve", "Colors" })), names);

        INode colors = spec.getINode("Shirt/Colors");
        INode primary = spec.getINode("Shirt/Colors/Primary");
        assertSame(colors, primary.getParent());
        // The relative path drops the root segment, so "Shirt/Colors/Primary" becomes
        // "Colors/Primary".
        assertEquals("Colors/Primary", primary.getRelativePath());
        assertEquals("Primary", primary.getName());
        assertTrue(primary.isLeaf());
        assertFalse(colors.isLeaf());
        // isAncestor asks whether its argument is an ancestor of the receiver. Colors is above
        // Primary, but Size is a sibling branch.
        assertTrue(primary.isAncestor(colors));
        assertFalse(primary.isAncestor(spec.getINode("Shirt/Size")));

        assertEquals("3", spec.getAttrValueUsingPathAttr("Shirt/Size@" + SchemaFacetEnum.MAXLENGTH_ENUM.db));
        assertEquals(3, spec.getINode("Shirt/Size").getMaxLength());
        assertSame(BasicTypeEnum.INTEGER_ENUM, spec.getINode("Shirt/Sleeve").getAttrType());
        assertTrue(primary.hasPattern());
        // A path that names no node gives null rather than an exception.
        assertNull(spec.getINode("Shirt/Collar"));
        // A path with no "@facet" part gives null from the multi-value getter.
        assertNull(spec.getAttrValuesUsingPathAttr("Shirt/Size"));
    }

    @Test
    public void maxLengthMustBePositive() {
        MutableSpec spec = shirtSpec();
        try {
            // A max length of 0 must throw AustinException. The following assertion then shows
            // that the refused set left the earlier value 3 in place.
            spec.setAttrValueUsingPathAttr("Shirt/Size@" + SchemaFacetEnum.MAXLENGTH_ENUM.db, "0");
            fail("a max length of 0 is refused");
        } catch (AustinException expected) {
        }
        assertEquals(3, spec.getINode("Shirt/Size").getMaxLength());
    }

    /**
     * A period node changed to a date stays a date without its date children, a localized node reports a
     * precision of 2 on every call, and a node with a negative order is left out of the ordered list.
     */
    @Test
    public void nodeTypePrecisionAndOrderAfterChanges() {
        MutableSpec spec = shirtSpec();
        // The spec is made a primary spec before its nodes are changed.
        spec.setType(SpecTypeEnum.PRIMARY_SPEC_ENUM.db);
        IMutableNode size = (IMutableNode) spec.getINode("Shirt/Size");
        // Making Size a period gives it two child nodes. Changing it to a date right after must
        // drop them again, leaving zero.
        size.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.PERIOD_ENUM.db);
        assertEquals(2, size.getChildren().length);
        size.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.DATE_ENUM.db);
        assertSame(BasicTypeEnum.DATE_ENUM, size.getAttrType());
        assertEquals(0, size.getChildren().length);

        // The spec is made localized, and Sleeve is marked localized too. Sleeve is then expected
        // to report a precision of 2, even though 5 was set.
        spec.setLocalized(true);
        IMutableNode sleeve = (IMutableNode) spec.getINode("Shirt/Sleeve");
        sleeve.addToAttributeValues(SchemaFacetEnum.PRECISION_ENUM.db, "5");
        sleeve.setAttributeValue(SchemaFacetEnum.LOCALIZED_ENUM.db, "yes");
        // This is asked twice to show the reported precision of 2 holds across calls and is not
        // changed by being read.
        assertEquals(2, sleeve.getPrecision());
        assertEquals(2, sleeve.getPrecision());

        // A negative order takes Sleeve out of getOrderedNodeList, while Size, with its order
        // untouched, stays in.
        sleeve.setOrder(-1);
        List ordered = spec.getOrderedNodeList();
        assertFalse(ordered.contains(sleeve));
        assertTrue(ordered.contains(size));
    }

    /**
     * Mirrors the spec's shape. The root holds the Size and Sleeve leaves and a Colors group, and
     * the group holds the Primary leaf. Each entry node points at the spec node of the same path.
     */
    private static EntryNode entry(ISpec spec, String size, String sleeve, String primary) {
        EntryNode root = new EntryNode(spec.getRootNode(), null);
        root.addToChildren(leaf(spec, "Shirt/Size", size, BasicTypeEnum.STRING_ENUM), true);
        root.addToChildren(leaf(spec, "Shirt/Sleeve", sleeve, BasicTypeEnum.INTEGER_ENUM), true);
        EntryNode colors = new EntryNode(spec.getINode("Shirt/Colors"), null);
        root.addToChildren(colors, true);
        colors.addToChildren(leaf(spec, "Shirt/Colors/Primary", primary, BasicTypeEnum.STRING_ENUM), true);
        return root;
    }

    private static EntryNode leaf(ISpec spec, String path, String value, BasicTypeEnum type) {
        EntryNode en = new EntryNode(spec.getINode(path), null);
        // The value is always given as a string with the node's basic type. An integer node given
        // "long" is what makes a type error.
        en.setValue(new AttrValue(value, type, false));
        return en;
    }

    @Test
    public void entryValuesValidatedAgainstSpec() {
        ISpec spec = shirtSpec();
        EntryValidator validator = new EntryValidator(ctx, true, false, false, false, true, true, false, false);

        List errors = new ArrayList();
        // Every value fits: "XL" has 2 characters, within the limit of 3; "34" is an integer;
        // "RED" matches ^[A-Z]+$. So the call returns true and adds nothing.
        assertTrue(validator._validate(entry(spec, "XL", "34", "RED"), errors));
        assertEquals(0, errors.size());

        // The errors list is reused, but it was still empty after the valid entry, so it now holds
        // only this entry's errors. "XXXL" has 4 characters, more than 3, giving a length error;
        // "long" is no integer, giving a type error; "red1" has lowercase letters and a digit,
        // giving a pattern error.
        assertFalse(validator._validate(entry(spec, "XXXL", "long", "red1"), errors));
        Set failed = new HashSet();
        for (int i = 0; i < errors.size(); i++) {
            ValidationError err = (ValidationError) errors.get(i);
            // Each error becomes "path:type", so the comparison ignores error order and
            // duplicates. For example, "Shirt/Size" with a length error becomes "Shirt/Size:"
            // followed by the length value.
            failed.add(err.getEntryNode().getNode().getPath() + ":" + err.getType().db);
        }
        Set expected = new HashSet();
        expected.add("Shirt/Size:" + NodeValidationErrEnum.LENGTH_ENUM.db);
        expected.add("Shirt/Sleeve:" + NodeValidationErrEnum.TYPE_ENUM.db);
        expected.add("Shirt/Colors/Primary:" + NodeValidationErrEnum.PATTERN_ENUM.db);
        assertEquals(expected, failed);
    }

    /** A category-organization map row becomes an entry map of the category-organization kind. */
    @Test
    public void categoryOrganizationMapKeepsItsKind() {
        // The row's numeric fields are passed as they stand. Only the map type that results is
        // checked.
        DbEntryToEntryMap map = new DbEntryToEntryMap(new GenOrgComCategoryOrgMap(1, 10, 2, 20, 3));
        assertEquals(MapTypeEnum.COM_ENUM.db, map.getMapType());
    }
}
