/*
 * Checks that a search-entry widget drawn twice still passes a predicate, set later as a property,
 * into the criteria it returns for an attribute node. A proxy renderer hands out a single widgets
 * manager. A spec with one string attribute is built in memory. The widget and its predicate
 * control are rendered in two passes before the property named after the node's path is set.
 */
package com.ibm.ccd.content.widgets;

import static org.junit.Assert.assertEquals;

import com.ibm.ccd.element.interfaces.IMutableNode;
import com.ibm.ccd.element.interfaces.IMutableSpec;
import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IRenderer;
import com.ibm.ccd.rendering.interfaces.IWidget;

import common.context.AustinContext;
import common.enum_.gen.BasicTypeEnum;
import common.enum_.gen.NodeTypeEnum;
import common.enum_.gen.SchemaFacetEnum;
import common.enum_.gen.SearchPredicateEnum;
import common.setup.SetupFixture;

import java.io.StringWriter;
import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

public class SearchEntryNodeWidgetTest
{
    private static AustinContext ctx;

    @BeforeClass
    public static void settings() throws Exception {
        SetupFixture.settings(null);
        ctx = new AustinContext();
    }

    /** A predicate chosen after the widget is drawn a second time reaches the attribute's criteria. */
    @Test
    public void predicateChangedAfterSecondRender() throws Exception
    {
        final WidgetsManager[] wm = new WidgetsManager[1];
        // The proxy answers only getWidgetsManager, returning the manager from the one-element
        // array, and gives null for every other call. The array lets the lambda reach a manager
        // that is built after the proxy, since the manager itself needs the renderer.
        IRenderer rend = (IRenderer) Proxy.newProxyInstance(IRenderer.class.getClassLoader(),
            new Class[] { IRenderer.class },
            (p, m, a) -> m.getName().equals("getWidgetsManager") ? wm[0] : null);
        wm[0] = new WidgetsManager(ctx, rend);

        IMutableSpec spec = ctx.getCatalogMgr().newSpec();
        spec.setName("Pens");
        IMutableNode node = spec.newNode("title");
        node.setNodeType(NodeTypeEnum.ATTRIBUTE_ENUM);
        node.addToAttributeValues(SchemaFacetEnum.TYPE_ENUM.db, BasicTypeEnum.STRING_ENUM.db);

        SearchEntryNodeWidget w = new SearchEntryNodeWidget();
        w.init(ctx, rend, "/top/sen");
        // Two passes draw the predicate control a second time, and the property set afterwards
        // must still reach the node's criteria.
        for (int i = 0; i < 2; i++) {
            StringWriter out = new StringWriter();
            w._render(out);
            w.renderSearchPredCtrl(out, node);
        }
        w.setProperty(new IWidget.PropertyName("ctrl_" + node.getPath() + "/selectedValue"),
            SearchPredicateEnum.CONTAINS_ENUM.toString(ctx));
        assertEquals(SearchPredicateEnum.CONTAINS_ENUM, w.getCriteria(node).getPredicate());
    }
}
