/*
 * Tests the click handling of a button widget through TextButtonWidget, with a renderer built as a
 * dynamic proxy and no real page behind it.
 */
package com.ibm.ccd.rendering.widgets;

import static org.junit.Assert.assertEquals;

import com.ibm.ccd.rendering.common.WidgetsManager;
import com.ibm.ccd.rendering.interfaces.IActionWidget;
import com.ibm.ccd.rendering.interfaces.IRenderer;
import common.setup.SetupFixture;

import java.lang.reflect.Proxy;

import org.junit.BeforeClass;
import org.junit.Test;

public class AbstractButtonWidgetTest
{

    @BeforeClass
    public static void settings() throws Exception {
        SetupFixture.settings(null);
    }

    /** A click posted for the button's "clicked" property sets "done"; a change elsewhere does not. */
    @Test
    public void clickSetsDone()
    {
        // The one-element array lets the lambda reach a manager that can only be built after the
        // proxy it needs exists.
        final WidgetsManager[] wm = new WidgetsManager[1];
        IRenderer rend = (IRenderer) Proxy.newProxyInstance(IRenderer.class.getClassLoader(),
            new Class[] { IRenderer.class },
            (p, m, a) -> m.getName().equals("getWidgetsManager") ? wm[0] : null);
        wm[0] = new WidgetsManager(null, rend);

        TextButtonWidget w = new TextButtonWidget();
        w.init(null, rend, "/top/btn");
        // clicked is set before either onchange call; only a change on the widget's clicked path
        // copies it into done, as the string 1.
        w.setProperty(IActionWidget.PROPERTY_CLICKED, 1);
        w.onchange("/top/btn/label");
        assertEquals(null, w.getProperty(IActionWidget.PROPERTY_DONE));
        w.onchange("/top/btn/clicked");
        assertEquals("1", w.getProperty(IActionWidget.PROPERTY_DONE));
    }
}
